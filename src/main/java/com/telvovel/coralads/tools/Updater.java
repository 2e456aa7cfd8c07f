package com.telvovel.coralads.tools;

import android.app.Activity;

import com.ads.mediation.sdk.http.HttpUtil;
import com.telvovel.coralads.types.Program;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fetches the program list from the server and stores it in the local DB.
 */
public class Updater {
	/** Address of the program list server: GET server + "/programs" answers a JSON array of {name, description}. */
	public static String server = "http://programs.example";

	UpdaterListener updaterListiner;

	public void setUpdaterListiner(UpdaterListener updaterListiner) {
		this.updaterListiner = updaterListiner;
	}

	/**
	 * On a new thread: fetches the list, replaces the stored programs with it and calls
	 * onSuccsess, or calls onError with the failure's message when the fetch or the parse fails.
	 */
	public void updateProgramList(final Activity activity) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				List programs = new LinkedList();
				try {
					String result = HttpUtil.doGet(activity, server, "/programs", null);
					// A body that is not an array, or an entry lacking name or description, throws
					// and ends in onError. Nothing is stored then.
					JSONArray array = new JSONArray(result);
					for (int i = 0; i < array.length(); i++) {
						JSONObject programObj = array.getJSONObject(i);
						programs.add(new Program(programObj.getString("name"), programObj.getString("description")));
					}
				} catch (Exception e) {
					updaterListiner.onError(e.getMessage());
					// Returning here, before the DB, keeps the stored list when the fetch fails.
					return;
				}
				// An empty array still replaces the stored list, which leaves no programs.
				new ProgramsDB(activity).replacePrograms(programs);
				updaterListiner.onSuccsess();
			}
		}).start();
	}
}
