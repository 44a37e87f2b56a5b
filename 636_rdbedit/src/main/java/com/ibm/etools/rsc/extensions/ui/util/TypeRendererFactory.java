package com.ibm.etools.rsc.extensions.ui.util;

import org.eclipse.swt.widgets.Composite;

import com.ibm.etools.rdbschema.SQLVendor;

/**
 * Makes the composites that show and edit a column's data type for a vendor (see TypeRenderer).
 */
public class TypeRendererFactory {
	private static TypeRendererFactory instance;

	/** The factory (one for all editors). */
	public static synchronized TypeRendererFactory instanceOf() {
		if (instance == null)
			instance = new TypeRendererFactory();
		return instance;
	}

	/** A type renderer in the parent, with the style, for the vendor's data types. */
	public TypeRenderer getFormatterFor(Composite parent, int style, SQLVendor domain) {
		return new TypeRenderer(parent, style, domain);
	}
}
