/*
 * Holds the label of one StringListAdapter row and is stored as that row view's tag.
 */
package com.braletra.beiji.app.adapter;

import android.widget.TextView;

public class ViewHolder
{
  final StringListAdapter adapter;
  public TextView label;

  public ViewHolder(StringListAdapter adapter)
  {
    super();
    this.adapter = adapter;
  }
}
