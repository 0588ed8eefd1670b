/*
 * Spinner that tracks whether its dropdown is open and reports changes to an optional
 * ActionListener. performClick sets the flag and calls onRetry before normal handling. Only
 * closeSpinner clears the flag and calls onCancel, so the owner must call it.
 */
package com.elretec.Valencia.history.main.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSpinner;

import listeners.ActionListener;

public class HistorySpinner extends AppCompatSpinner
{
  private ActionListener eventsListener;
  private boolean opened = false;

  public HistorySpinner(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public boolean isOpened()
  {
    return this.opened;
  }

  public void closeSpinner()
  {
    this.opened = false;
    if (this.eventsListener != null)
      this.eventsListener.onCancel();
  }

  @Override
  public boolean performClick()
  {
    this.opened = true;
    if (this.eventsListener != null)
      this.eventsListener.onRetry();
    return super.performClick();
  }

  public void setSpinnerEventsListener(ActionListener eventsListener)
  {
    this.eventsListener = eventsListener;
  }
}
