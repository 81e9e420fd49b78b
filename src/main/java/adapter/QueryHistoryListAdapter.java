/*
 * A BaseAdapter over past queries whose items are cast to QryHistoryEntity. The count, items and
 * ids come from the list given to the constructor. getView inflates query_result_item for new rows
 * and attaches a QueryHistoryViewCache as the tag. Recycled rows get their cache back from that
 * tag instead.
 */
package adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import entity.QryHistoryEntity;

import java.util.ArrayList;
import java.util.List;

import garnorel.expressquery.R;

public class QueryHistoryListAdapter extends BaseAdapter
{
	/**
	 * The constructor replaces this empty list, so passing null makes getCount throw.
	 */
	private List dataList = new ArrayList();
	private LayoutInflater layoutInflater = null;

	public QueryHistoryListAdapter(Activity context, List dataList)
	{
		this.layoutInflater = LayoutInflater.from(context);
		this.dataList = dataList;
	}

	public int getCount()
	{
		return dataList.size();
	}

	public QryHistoryEntity getItem(int position)
	{
		// An element of any other type raises ClassCastException, and an out-of-range position
		// throws from List.get.
		QryHistoryEntity item = (QryHistoryEntity) dataList.get(position);
		return item;
	}

	public long getItemId(int position)
	{
		// The row's position serves as its id.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent)
	{
		View cacheview = convertView;
		QueryHistoryViewCache cache = null;
		if (cacheview == null)
		{
			cacheview = layoutInflater.inflate(
					R.layout.query_result_item, null);
			cache = new QueryHistoryViewCache(cacheview);
			cacheview.setTag(cache);

			// The entity is read only for freshly inflated rows, and only inside the bounds check.
			// Recycled rows skip this step.
			if (dataList != null && position >= 0 && position < dataList.size())
			{
				QryHistoryEntity entity = this.getItem(position);

			}
		}
		else
		{
			cache = (QueryHistoryViewCache) cacheview.getTag();
		}
		return cacheview;
	}
}
