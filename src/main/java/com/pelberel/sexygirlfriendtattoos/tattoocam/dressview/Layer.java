/*
 * Plain serializable record pairing an int type with a thumbnail bitmap; the type can be read
 * back, while the thumbnail can only be set.
 */
package com.pelberel.sexygirlfriendtattoos.tattoocam.dressview;

import android.graphics.Bitmap;

import java.io.Serializable;

public class Layer implements Serializable
{
    private int type;
    private Bitmap thumbnail;



    public int getType()
    {
        return type;
    }

    public void setType(int type)
    {
        this.type = type;
    }

    public void setThumbnail(Bitmap thumbnail)
    {
        this.thumbnail = thumbnail;
    }
}
