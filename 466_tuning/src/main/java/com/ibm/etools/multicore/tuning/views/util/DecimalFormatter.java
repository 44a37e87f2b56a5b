package com.ibm.etools.multicore.tuning.views.util;

import com.ibm.etools.multicore.tuning.views.nl.Messages;

import java.text.DecimalFormat;

import org.eclipse.osgi.util.NLS;

/**
 * Formats tick counts and percentages for rulers, outlines and labels; values that are not
 * numbers show as "n/a".
 */
public class DecimalFormatter {

	private static final String TICKS_PATTERN = "#,##0"; //$NON-NLS-1$
	private static final String PERCENT_PATTERN = "#0.00%"; //$NON-NLS-1$ (percentages come as fractions)

	public static String formatTicksString(double ticks) {
		if (Double.isNaN(ticks) || Double.isInfinite(ticks))
			return Messages.NL_DecimalFormatter_na1;
		return new DecimalFormat(TICKS_PATTERN).format(ticks);
	}

	public static String formatPercentageString(double percent) {
		if (Double.isNaN(percent) || Double.isInfinite(percent))
			return Messages.NL_DecimalFormatter_na2;
		return new DecimalFormat(PERCENT_PATTERN).format(percent);
	}

	public static String formatTicksPercentString(double ticks, double percent) {
		if (Double.isNaN(ticks) || Double.isInfinite(ticks) || Double.isNaN(percent) || Double.isInfinite(percent))
			return Messages.NL_DecimalFormatter_na3;
		return NLS.bind(Messages.NL_MessageFormatter_formatTicksPercent, formatTicksString(ticks), formatPercentageString(percent));
	}
}
