package com.ibm.etools.iseries.dds.dom.dev;

/**
 * The state in which a device record is written: the device it is written to (a display size or
 * the printer) and which indicators are on, so conditioned keywords and positions can be chosen.
 */
public interface IDeviceWriteContext {

	/** The device written to; null when any device will do. */
	Device getDevice();

	/** Whether indicator <code>indicator</code> (1-99) is on at the write. */
	boolean isIndicatorOn(int indicator);

	/** Whether indicator conditions are not to be checked (conditioned keywords all apply). */
	default boolean isIgnoringIndicators() {
		return false;
	}

	/**
	 * Whether a model indicator expression holds in the context. The expression is terms joined by
	 * 'A' (and) and 'O' (or), a term being an optional 'N' (not) and a two-digit indicator, for
	 * example "N10A15O20"; AND binds tighter than OR. An empty expression always holds.
	 */
	static boolean isExpressionSatisfied(String expression, IDeviceWriteContext context) {
		if (expression == null || expression.trim().length() == 0)
			return true;
		for (String group : expression.split("O")) { //$NON-NLS-1$
			boolean all = true;
			for (String term : group.split("A")) { //$NON-NLS-1$
				term = term.trim();
				if (term.length() == 0)
					continue;
				boolean not = term.charAt(0) == 'N';
				String number = (not ? term.substring(1) : term).trim();
				int indicator;
				try {
					indicator = Integer.parseInt(number);
				} catch (NumberFormatException e) {
					all = false;
					break;
				}
				if (context.isIndicatorOn(indicator) == not) {
					all = false;
					break;
				}
			}
			if (all)
				return true;
		}
		return false;
	}
}
