/*
 * Adapter that fills each row from the list_single layout, setting its text view to
 * titles[position] and its image view to imageId[position].
 */
package com.dalrotix.fruits.archery;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * titles and imageId are parallel arrays. imageId must be at least as long as titles, or getView
 * throws ArrayIndexOutOfBoundsException.
 */
public class GridViewAdapter extends ArrayAdapter<String> 
{

	private final Activity context;
	private final String[] titles;
	private final Integer[] imageId;

	public GridViewAdapter(Activity context, String[] titles, Integer[] imageId) 
	{
		super(context, R.layout.list_single, titles);
		this.context = context;
		this.titles = titles;
		this.imageId = imageId;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent)
	{
		LayoutInflater inflater = context.getLayoutInflater();
		// A new row is inflated on every call and the recycled view is ignored. With a null
		// parent, attachToRoot has no effect and the row's root view is returned.
		View rowView = inflater.inflate(R.layout.list_single, null, true);
		TextView txtTitle = rowView.findViewById(R.id.txt);

		ImageView imageView = rowView.findViewById(R.id.img);
		txtTitle.setText(titles[position]);
		imageView.setImageResource(imageId[position]);
		return rowView;
	}
}
