/*
 * Counts down on the given text view, ticking each second and ending on 0.
 */
package com.jaldafen.logic;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import java.util.Locale;

public class TrafficLightCountDown extends CountDownTimer
{
	TextView textView;

	public TrafficLightCountDown(TextView textView, long milliseconds)
	{
		super(milliseconds, 1000);
		this.textView = textView;
	}

	@Override
	public void onTick(long msRemaining)
	{
		// Truncates to whole seconds, e.g. 7400 ms remaining shows 7.
		if (textView != null)
			textView.setText(String.format(Locale.getDefault(), "%d", msRemaining / 1000));
	}

	@Override
	public void onFinish()
	{
		if (textView != null)
			textView.setText(String.format(Locale.getDefault(), "%s", 0));
	}

	public void hideCountdown()
	{
		textView.setVisibility(View.INVISIBLE);
	}
}
