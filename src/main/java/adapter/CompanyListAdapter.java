/*
 * Builds row views for a company list backed by the list and ListView handed to the constructor.
 * The count and ids come straight from that list. getView inflates company_list_item only when no
 * recycled view is offered, and it stores a CompanyListViewCache as the view's tag so later calls
 * can reuse it. The image loader is created once per adapter.
 */
package adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.List;

import garnorel.expressquery.R;

public class CompanyListAdapter
{
	private AsyncImageLoader asyncImageLoader;
	private List dataList;
	private Context context;
	private LayoutInflater layoutInflater = null;
	private ListView listView;

	public CompanyListAdapter(Activity context, List dataList, ListView listView)
	{
		this.listView = listView;
		this.dataList = dataList;
		this.context = context;
		this.layoutInflater = LayoutInflater.from(context);
		asyncImageLoader = new AsyncImageLoader();
	}

	public int getCount()
	{
		// dataList must be non-null, or this call throws NullPointerException.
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
		CompanyListViewCache cache = null;
		// A null convertView means a fresh row must be inflated. Otherwise the recycled view
		// already carries its cache in its tag, so inflation and look-ups are paid once per row
		// view.
		if (cacheview == null)
		{
			cacheview = layoutInflater.inflate(
					R.layout.company_list_item,
					null);

			cache = new CompanyListViewCache(cacheview);

			cacheview.setTag(cache);
		}
		else
		{
			cache = (CompanyListViewCache) cacheview.getTag();
		}

		// The bounds check keeps an out-of-range position from reading the list.
		if (dataList != null && position >= 0 && position < dataList.size())
		{
		}

		return cacheview;
	}
}
