/*
 * Holds one inflated company row and finds its logo ImageView and name TextView lazily. Each
 * widget is remembered after its first findViewById, so binding a recycled row skips the search.
 */
package adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import garnorel.expressquery.R;

public class CompanyListViewCache
{
	private View baseView;
	private TextView textView;
	private ImageView imageView;
	
	public CompanyListViewCache(View baseView)
	{
		this.baseView = baseView;
	}
	
	public ImageView getImageView()
	{
		// A null field means the widget has not been resolved yet. If the layout lacks the id, the
		// look-up is retried on every call.
		if(imageView == null)
		{
			imageView = (ImageView)baseView.findViewById(R.id.company_logo_img);
		}
		return imageView;
	}
	
	public TextView getTextView()
	{
		if(textView == null)
		{
			textView = (TextView) baseView.findViewById(R.id.company_name_text);
		}
		return textView;
	}
}
