/*
 * Dialog that shows a program list and switches between loading, error and list panels. onCreate
 * inflates the layout, shows the loading panel, starts a spinning image and asks an Updater to
 * refresh the list. The Updater callbacks move to the UI thread and call loadSpinnerData, which
 * reads the stored programs through DBRequester and picks the panel to show. The cancel button
 * dismisses the dialog and then notifies the exit listener, and the refresh button reruns the
 * update. parent is the Activity whose runOnUiThread carries every view change.
 */
package com.telvovel.coralads;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.telvovel.coralads.tools.DBRequester;
import com.telvovel.coralads.tools.DBRequesterListener;
import com.telvovel.coralads.tools.ExitListiner;
import com.telvovel.coralads.tools.Updater;
import com.telvovel.coralads.tools.UpdaterListener;
import com.telvovel.coralads.types.Program;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class AlertDialogClassInterstitial extends Dialog implements View.OnClickListener {
	public Activity parent;
	public AlertDialogClassInterstitial(Activity parent) {
		super(parent);
		this.parent = parent;
	}

	LinearLayout lytLoading;
	LinearLayout lytError;
	TextView tvErrorResult;
	ListView lstProgram;
	/**
	 * Raw list of Program items, replaced on each load.
	 */
	List items;
	public Dialog d;

	ExitListiner exitListiner;
	Updater updater;

	/**
	 * With readFromWebSuccess true the list panel is shown even when it is empty. With false the
	 * list is shown only if the stored programs are not empty, and otherwise the error panel
	 * appears.
	 */
	public void loadSpinnerData(final boolean readFromWebSuccess) {

		new DBRequester(new DBRequesterListener() {

			@Override
			public void onReadPrograms(final List programItemList) {
				// Copies the callback's items into a new list that the adapter keeps.
				items = new LinkedList();
				for (Iterator iterator = programItemList.iterator(); iterator.hasNext();) {
					Program programItem = (Program) iterator.next();
					items.add(programItem);
				}
				final ProgramItmAdptPrograms programListAdapter = new ProgramItmAdptPrograms(getContext(), items);
				try {
					// Sleeps 100 ms on whatever thread delivers the callback before posting the
					// view changes.
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				parent.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Thread.currentThread().setPriority(Thread.MAX_PRIORITY);
						lstProgram.setAdapter(programListAdapter);
						if (readFromWebSuccess) {
							lytLoading.setVisibility(View.GONE);
							lytError.setVisibility(View.GONE);
							lstProgram.setVisibility(View.VISIBLE);
						} else {
							if (programItemList.size() > 0) {
								lytLoading.setVisibility(View.GONE);
								lytError.setVisibility(View.GONE);
								lstProgram.setVisibility(View.VISIBLE);
							} else {
								lytLoading.setVisibility(View.GONE);
								lytError.setVisibility(View.VISIBLE);
								lstProgram.setVisibility(View.GONE);
							}
						}
					}
				});
			}
		}).readPrograms(getContext());
	}

	@Override
	public void onClick(View v) {
		// The dialog is dismissed before the exit listener runs, and a null listener is skipped.
		if (v.getId() == R.id.btnCancelMahAds) {
			this.dismiss();
			if (exitListiner != null)
				exitListiner.onYes();
		} else if (v.getId() == R.id.btnErrorRefreshMAHAds) {
			// Ignored until onCreate has created the updater.
			if (updater == null)
				return;
			lytLoading.setVisibility(View.VISIBLE);
			lytError.setVisibility(View.GONE);
			lstProgram.setVisibility(View.GONE);
			// The result comes back through the listener set in onCreate, which reloads the list.
			updater.updateProgramList(parent);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.i("Test", "Created ");
		super.onCreate(savedInstanceState);
		// Must run before setContentView, because Android rejects window features requested once
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.interstitial);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		lytLoading = (LinearLayout) findViewById(R.id.lytLoadingMahAds);
		lytError = (LinearLayout) findViewById(R.id.lytErrorMAHAds);
		tvErrorResult = (TextView) findViewById(R.id.tvErrorResultMAHAds);
		ImageButton btnCancelMahAds = (ImageButton) findViewById(R.id.btnCancelMahAds);
		btnCancelMahAds.setOnClickListener(this);
		lstProgram = (ListView) findViewById(R.id.lstMahAds);
		TextView btnErrorRefreshMAHAds = (TextView) findViewById(R.id.btnErrorRefreshMAHAds);
		btnErrorRefreshMAHAds.setOnClickListener(this);

		updater = new Updater();
		updater.setUpdaterListiner(new UpdaterListener() {

			@Override
			public void onSuccsess() {
				parent.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Log.i("Test", "------Success");
						loadSpinnerData(true);
					}
				});
			}

			@Override
			public void onError(final String errorStr) {
				parent.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Log.i("Test", "--------onError");
						// The error text is set first but is seen only when loadSpinnerData shows
						// the error panel, which happens when there are no stored programs.
						tvErrorResult.setText(errorStr);
						loadSpinnerData(false);
					}
				});
			}
		});
		lytLoading.setVisibility(View.VISIBLE);
		lytError.setVisibility(View.GONE);
		lstProgram.setVisibility(View.GONE);
		updater.updateProgramList(parent);

		// One full turn about the image's centre every 350 ms, at constant speed, repeating
		// forever while loading.
		RotateAnimation rotate = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		rotate.setDuration(350);
		rotate.setInterpolator(new LinearInterpolator());
		rotate.setRepeatCount(Animation.INFINITE);
		ImageView ivLoadingMahAds = (ImageView) findViewById(R.id.ivLoadingMahAds);
		ivLoadingMahAds.startAnimation(rotate);
	}

	/**
	 * May be set to null, since onClick checks for it before calling.
	 */
	public void setExitListiner(ExitListiner exitListiner) {
		this.exitListiner = exitListiner;
	}
}
