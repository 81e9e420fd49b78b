/*
 * Holds one inflated result row and resolves its context and time TextViews on first use. Each one
 * is cached in a field, so later binds of the same view skip findViewById.
 */
package adapter;

import android.view.View;
import android.widget.TextView;

import garnorel.expressquery.R;

public class QueryResultViewCache
{
	private View baseView;
	private TextView timeTextView;
	private TextView contextTextView;
	
	public QueryResultViewCache(View baseView)
	{
		this.baseView = baseView;
	}
	
	public TextView getContextTextView()
	{
		// A null field marks a view not yet found, and a missing id is looked up again on every
		// call.
		if(contextTextView == null)
		{
			contextTextView = (TextView)baseView.findViewById(R.id.query_result_context_textView);
		}
		return contextTextView;
	}
	
	public TextView getTimeTextView()
	{
		if(timeTextView == null)
		{
			timeTextView = (TextView)baseView.findViewById(R.id.query_result_time_textView);
		}
		return timeTextView;
	}
}
