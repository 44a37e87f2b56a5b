package com.ibm.etools.multicore.tuning.views.hotspots.view.util;

import com.ibm.etools.multicore.tuning.views.hotspots.comparison.ImpactCalculator;
import com.ibm.etools.multicore.tuning.views.hotspots.comparison.ResourceData;
import com.ibm.etools.multicore.tuning.views.nl.Messages;

import java.text.DecimalFormat;

import org.eclipse.osgi.util.NLS;

public class ViewUtil {
	public static final String copyright = "(c) Copyright IBM Corp 2010."; //$NON-NLS-1$
	public static final DecimalFormat formatTwo = new DecimalFormat("#0.00"); //$NON-NLS-1$
	public static final DecimalFormat formatThree = new DecimalFormat("#0.000"); //$NON-NLS-1$
	public static final DecimalFormat formatZero = new DecimalFormat("#0"); //$NON-NLS-1$
	/**
	 * Smallest nonzero step that formatThree can show.
	 */
	public static final double minDiff_formatThree = 0.001;
	 
	/**
	 * Creates a string which represents a float value as a percent.
	 * 
	 * @param percent The percent value as a float.
	 * 
	 * @return the created string. If the percent is NaN of Inf "n/a" is returned.
	 */
	public static String makePercentString( float percent )
	{
		// The value is not scaled by 100 and no percent sign is added. For example, 3.14159 gives
		// "3.14".
		if( Float.isInfinite( percent ) || Float.isNaN( percent ) )
			return Messages.NL_ViewUtil_na;

		return formatTwo.format( percent );
	}
	
	/**
	 * Creates a string which represents a float value as a percent.
	 * 
	 * @param percent The percent value as a float.
	 * 
	 * @return the created string. If the percent is NaN of Inf "n/a" is returned.
	 */
	public static String makePercentString( float percent, DecimalFormat df )
	{
		if( Float.isInfinite( percent ) || Float.isNaN( percent ) )
			return Messages.NL_ViewUtil_na;

		return df.format( percent );
	} 
	


	/**
	 * Creates a percent string as integer value.
	 * 
	 * @param percent The percent value as a float.
	 * 
	 * @return the created string. If the percent is NaN of Inf "n/a" is returned.
	 * 
	 */
	public static String makePercentIntegerString( float percent )
	{
		if( Float.isInfinite( percent ) || Float.isNaN( percent ) )
			return Messages.NL_ViewUtil_na;

		// Math.round rounds halves up, so 2.5 gives "3" and -2.5 gives "-2".
		return formatZero.format( Math.round( percent ) ); 
	}
	
	

	/**
	 * Creates a string from a speedup value.
	 * 
	 * @param speedup The speedup as float value.
	 * @param isTimeBased Whether the result is worded as faster/slower rather than better/worse.
	 * 
	 * @return a string representation of the speedup.
	 * If speedup is NaN or Infinity the string n/a is returned.  
	 */  
	public static String makeSpeedupString( float speedup, boolean isTimeBased )
	{ 
		if( Float.isInfinite( speedup ) || Float.isNaN( speedup ) )
			return Messages.NL_ViewUtil_na;
 
		// Checked before the sign, so near-zero values read as approximately equal rather than
		// faster or slower.
		if (ImpactCalculator.isApproximatelyEqual(speedup)) {
			return Messages.NL_Compare_Hotspots_Activity_Result_ApproximatelyEqual; 
		} else if (speedup > 0.0) {
			// The sign picks the wording and only the magnitude is shown. For example, -1.5 gives
			// "1.500x" followed by the slower or worse text.
			StringBuffer b = new StringBuffer(formatThree.format( Math.abs(speedup) ) );
			b.append("x").append(" ").append(isTimeBased ? Messages.NL_Compare_Hotspots_Activity_Result_Faster : Messages.NL_Compare_Hotspots_Activity_Result_Better);
			return b.toString();
		} else if (speedup < 0.0) {
			StringBuffer b = new StringBuffer(formatThree.format( Math.abs(speedup) ) );
			b.append("x").append(" ").append(isTimeBased ? Messages.NL_Compare_Hotspots_Activity_Result_Slower : Messages.NL_Compare_Hotspots_Activity_Result_Worse);
			return b.toString();
		} else {
			return Messages.NL_Compare_Hotspots_Activity_Result_Equal; 
		}
	}
	
	/**
	 * Returns <code>name</code> with its path shortened to "...".
	 * 
	 * @param name
	 * 		The full path of a resource.
	 */
	public static String getShortName (String name)
	{
		String separator = "/"; //$NON-NLS-1$

		// Falls back to a backslash only when no "/" occurs at all, so mixed paths split on "/".
		if (name.indexOf(separator) == -1)
		{
			separator = "\\"; //$NON-NLS-1$
		}

		return hidePath(name, separator);
	}

	/**
	 * Replaces path by "...".
	 * 
	 * @param name
	 * 		The name including its path.
	 * @param pathSeparator
	 * 		Either "/" or "\".
	 * 
	 * @return
	 * 		A new string where the path to a method is replaced by "...".
	 */
	public static String hidePath (String name, String pathSeparator)
	{
		// The result keeps everything from the last separator on. For example, "/usr/lib/foo.c"
		// with "/" gives "/.../foo.c".
		int index = name.lastIndexOf(pathSeparator);

		if(index == -1)
		{
			return name;
		}

		boolean hasStartingChar = false;

		if(name.trim().startsWith(pathSeparator))
		{
			hasStartingChar = true;

			// Replacing fewer than three leading characters with "..." would not shorten the name;
			// a leading separator is kept, so one more is needed.
			if(index < 4)
			{
				return name;
			}
		}
		else
		{
			if(index < 3)
			{
				return name;
			}
		}

		StringBuilder tmp = new StringBuilder();

		if(hasStartingChar)
			tmp.append(pathSeparator);

		tmp.append("..."); //$NON-NLS-1$
		tmp.append(name.substring(index));
		
		return tmp.toString();
	}

	
	/**
	 * Creates string for a certain delta entry.
	 * 
	 * @param delta The entry of the delta. 
	 * @param baseActivityName The name of the base activity.
	 * @param secondActivityName The name of the second activity.
	 * 
	 * @return the created string.  
	 */
	public static String createToolTip(ResourceData delta, String baseActivityName, String secondActivityName) {
	
		// Special handling for new items
		if (delta.getBaselineScore() == null) {
			Double secondScore = delta.getScore();
			String secondScoreStr = ViewUtil.makePercentIntegerString(secondScore.floatValue());
			Object[] bindings = {delta.getResourceName(), secondActivityName, secondScoreStr};
			return NLS.bind(Messages.NL_Compare_Hotspots_Ticks_Newly_Detected_Tooltip, bindings);
		}
		// Special handling for missing items
		else if (delta.getScore() == null) {
			Double baseScore = delta.getBaselineScore();
			String baseScoreStr = ViewUtil.makePercentIntegerString(baseScore.floatValue());
			Object[] bindings = {delta.getResourceName(), baseScoreStr, baseActivityName, secondActivityName};
			return NLS.bind(Messages.NL_Compare_Hotspots_Ticks_Not_Detected_Tooltip, bindings);
		}
		
		// Positive means the second activity scored higher. For example, a baseline of 12 and a
		// score of 20 give 8, reported as increased.
		Double dTicks = delta.getScore() - delta.getBaselineScore();
		String deltaTicksStr = ViewUtil.makePercentIntegerString((float)Math.abs(dTicks));
		Object[] bindings = {delta.getResourceName(), 
							 deltaTicksStr,
							 ViewUtil.makePercentIntegerString((float)delta.getBaselineScore().floatValue()), 
							 baseActivityName, 
							 ViewUtil.makePercentIntegerString((float)delta.getScore().floatValue()), 
							 secondActivityName};
		
		// The sign comes from the unrounded difference, so a delta of 0.3 reads as increased by
		// "0".
		if (dTicks > 0) {
			return NLS.bind(Messages.NL_Compare_Hotspots_Ticks_Increased_Delta_Tooltip, bindings);
		} else if (dTicks < 0) {
			return NLS.bind(Messages.NL_Compare_Hotspots_Ticks_Decreased_Delta_Tooltip, bindings);
		} else {
			// The equal case binds only the name and the baseline score.
			return NLS.bind(Messages.NL_Compare_Hotspots_Ticks_Equal_Delta_Tooltip, delta.getResourceName(), ViewUtil.makePercentIntegerString(delta.getBaselineScore().floatValue()));
		}

	}
	

	/**
	 * A percent property: "&lt;percent&gt; on &lt;category&gt;" when the category is known, else the percent alone.
	 */
	public static String renderPropertyPercent(String percent, String categoryName)
	{
		return categoryName == null ? percent : percent + " " + Messages.NL_ON + " " + categoryName; //$NON-NLS-1$ //$NON-NLS-2$
	}
}
