/*
 * Adapts a list of Program objects to an AdapterView. Each row is inflated from
 * coralads_program_row once, reused when the view is recycled, and then filled with the program's
 * name and description.
 */
package com.telvovel.coralads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telvovel.coralads.types.Program;

import java.util.List;

/**
 * List adapter with one row per program, showing its name and description.
 */
public class ProgramItmAdptPrograms extends BaseAdapter {
	Context context;
	/**
	 * A raw list that getView casts to Program, so an element of any other type throws
	 * ClassCastException when its row is shown.
	 */
	List items;

	public ProgramItmAdptPrograms(Context context, List items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an item's id changes if the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// With attachToRoot false, the parent's layout params apply while adding the view is
			// left to the AdapterView.
			convertView = LayoutInflater.from(context).inflate(R.layout.coralads_program_row, parent, false);
		}
		Program program = (Program) items.get(position);
		((TextView) convertView.findViewById(R.id.tvProgramNameMahAds)).setText(program.getName());
		((TextView) convertView.findViewById(R.id.tvProgramDescriptionMahAds)).setText(program.getDescription());
		return convertView;
	}
}
