package com.ibm.etools.webedit.commands.factories;

import com.ibm.etools.webedit.common.commands.factories.AbstractNodeFactory;

/**
 * Makes the SPAN that SpanRangeCommand wraps text in, carrying the pushed attributes (class,
 * style...) (written: in no part; the constructor the callers use).
 */
public class SpanFactory extends AbstractNodeFactory {
	public SpanFactory() {
		super("SPAN"); //$NON-NLS-1$
	}
}
