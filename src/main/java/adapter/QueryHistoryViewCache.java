/*
 * Wraps one inflated history row and resolves its title, description and time TextViews on first
 * request. Each one is kept in a field, so repeated getView calls on a recycled row do not search
 * the view tree again. The constructor looks nothing up.
 */
package adapter;

import android.view.View;
import android.widget.TextView;

import garnorel.expressquery.R;

public class QueryHistoryViewCache
{
	private View baseView;

	private TextView titleTextView;
	private TextView descTextView;
	private TextView timeDescTextView;

	public QueryHistoryViewCache(View baseView)
	{
		this.baseView = baseView;
	}

	public TextView getDescTextView()
	{
		// A null field marks a view not yet found. An id missing from the layout is searched again
		// on every call.
		if (descTextView == null)
		{
			descTextView = (TextView) baseView
					.findViewById(R.id.query_result_desc_textview);
		}
		return descTextView;
	}

	public TextView getTimeDescTextView()
	{
		if (timeDescTextView == null)
		{
			timeDescTextView = (TextView) baseView
					.findViewById(R.id.query_result_desc_time_textview);
		}
		return timeDescTextView;
	}

	public TextView getTitleTextView()
	{
		if (titleTextView == null)
		{
			titleTextView = (TextView) baseView
					.findViewById(R.id.query_result_title_textview);
		}
		return titleTextView;
	}
}
