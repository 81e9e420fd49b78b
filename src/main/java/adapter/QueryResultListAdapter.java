/*
 * Supplies row views for query results from the list given to the constructor. Rows are inflated
 * from search_book_contents_header only when no recycled view is passed in. Each new row gets a
 * QueryResultViewCache as its tag, and recycled rows recover that cache from the tag.
 */
package adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import garnorel.expressquery.R;

public class QueryResultListAdapter
{
	/**
	 * The constructor replaces this initial list, so a null argument makes getCount throw.
	 */
	private List dataList = new ArrayList();
	private LayoutInflater layoutInflater = null;

	public QueryResultListAdapter(Activity context, List dataList)
	{
		this.layoutInflater = LayoutInflater.from(context);
		this.dataList = dataList;
	}

	public int getCount()
	{
		return dataList.size();
	}

	public long getItemId(int position)
	{
		// The row's position serves as its id.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent)
	{
		View cacheview = convertView;
		QueryResultViewCache cache = null;
		// A null convertView means a new row must be built. Otherwise the recycled view and the
		// cache in its tag are reused.
		if (cacheview == null)
		{
			cacheview = layoutInflater.inflate(
					R.layout.search_book_contents_header, null);
			cache = new QueryResultViewCache(cacheview);
			cacheview.setTag(cache);

			if (dataList != null && position >= 0 && position < dataList.size())
			{
			}
		}
		else
		{
			cache = (QueryResultViewCache) cacheview.getTag();
		}
		return cacheview;
	}
}
