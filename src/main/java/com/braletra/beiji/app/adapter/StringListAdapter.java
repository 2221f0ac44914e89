/*
 * Supplies one text row per string for a CustomAdapter container. For an empty list it still
 * reports one row and hides it, so the container always gets at least one view.
 */
package com.braletra.beiji.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.custom.vg.list.CustomAdapter;
import com.braletra.beiji.R;

import java.util.List;

public class StringListAdapter extends CustomAdapter
{

  private LayoutInflater inflater;
  private Context context;
  private List items;

  public StringListAdapter(Context context, List list)
  {
    super();
    this.context = context;
    items = list;
    inflater = LayoutInflater.from(context);
  }

  @Override
  public int getCount()
  {
    int count;
    if (items.size() == 0)
      count = 1;
    else
      count = items.size();
    return count;
  }

  @Override
  public View getView(int position, View view, ViewGroup parent)
  {
    ViewHolder holder;
    // A recycled view already holds its ViewHolder as a tag, set when it was first inflated, so no
    // lookup is repeated.
    if (view != null)
    {
      holder = (ViewHolder)view.getTag();
    } else
    {
      holder = new ViewHolder(this);
      view = inflater.inflate(R.layout.content_list_item_normal, null);
      holder.label = (TextView)view.findViewById(R.id.history_item_text);
      view.setTag(holder);
    }
    if (items.size() == 0)
    {
      // The placeholder row is hidden; a recycled one is made visible again once items are added.
      view.setVisibility(View.GONE);
    } else
    {
      view.setVisibility(View.VISIBLE);
      // Each item is cast to String, so any other element type throws ClassCastException.
      holder.label.setText((String)items.get(position));
    }
    return view;
  }
}
