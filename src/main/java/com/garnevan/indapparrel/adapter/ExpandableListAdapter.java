/*
 * Backs an expandable list with two parallel lists: the group titles, and at the same index the
 * items under each title. addItem keeps the two lists in step and tells the list to redraw. The
 * view methods fill reused row layouts with a title or an item name.
 */
package com.garnevan.indapparrel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.garnevan.indapparrel.activity.R;
import com.garnevan.indapparrel.activity.SubItem;

import java.util.ArrayList;

/**
 * Groups SubItems under their group titles, in the order the titles are first added.
 */
public class ExpandableListAdapter extends BaseExpandableListAdapter {
	private final LayoutInflater inflater;
	private final ArrayList<String> groups;
	private final ArrayList<ArrayList<SubItem>> children;

	/**
	 * The lists are kept by reference, not copied, so the caller's lists grow as items are added.
	 * They must start with equal lengths for the indexes to line up.
	 */
	public ExpandableListAdapter(Context context, ArrayList<String> groups,
			ArrayList<ArrayList<SubItem>> children) {
		this.inflater = LayoutInflater.from(context);
		this.groups = groups;
		this.children = children;
	}

	public void addItem(SubItem item) {
		// indexOf compares titles with equals. With groups ["A"], an item of group "B" gives -1,
		// so "B" and an empty list are appended and the item lands at index 1.
		int index = groups.indexOf(item.getGroup());
		if (index < 0) {
			groups.add(item.getGroup());
			children.add(new ArrayList<SubItem>());
			index = groups.size() - 1;
		}
		children.get(index).add(item);
		// Without this, the list on screen would keep its old rows until something else refreshed
		// it.
		notifyDataSetChanged();
	}

	public Object getChild(int groupPosition, int childPosition) {
		return children.get(groupPosition).get(childPosition);
	}

	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
			View convertView, ViewGroup parent) {
		// A recycled row is reused as it is; only its text is set again below.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.child_layout, parent, false);
		}
		SubItem item = (SubItem) getChild(groupPosition, childPosition);
		((TextView) convertView.findViewById(R.id.tvChild)).setText(item.getName());
		return convertView;
	}

	public int getChildrenCount(int groupPosition) {
		return children.get(groupPosition).size();
	}

	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	public int getGroupCount() {
		return groups.size();
	}

	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
			ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.group_layout, parent, false);
		}
		((TextView) convertView.findViewById(R.id.tvGroup)).setText(groups.get(groupPosition));
		return convertView;
	}

	public boolean hasStableIds() {
		return true;
	}

	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
