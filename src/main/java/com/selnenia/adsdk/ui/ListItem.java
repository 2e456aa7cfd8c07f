package com.selnenia.adsdk.ui;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The views of one app list row that show its download state, handed in by the list's caller.
 */
public class ListItem {

    /**
     * All fields are final and set once. The list's caller owns these views; this class only
     * groups them for state updates.
     */
    public final View itemLayout;
    public final View infoLayout;
    public final View progressLayout;
    public final View actionButton;
    public final TextView buttonText;
    public final ProgressBar progressBar;
    public final TextView percentText;

    public ListItem(View itemLayout, View infoLayout, View progressLayout, View actionButton,
            TextView buttonText, ProgressBar progressBar, TextView percentText) {
        this.itemLayout = itemLayout;
        this.infoLayout = infoLayout;
        this.progressLayout = progressLayout;
        this.actionButton = actionButton;
        this.buttonText = buttonText;
        this.progressBar = progressBar;
        this.percentText = percentText;
    }
}
