package com.ibm.etools.iseries.dds.tui.adapters;

/**
 * A way for a DesignerAdapter object to know that it can
 * be cloned as well as a way of identifying a DesignerAdapter
 * object to be copyable.
 */
public interface IDesignerAdapterCopyable
{
    public static final String copyright =
        "(c) Copyright Example Vendor 2005, 2009."; //$NON-NLS-1$
	
	DesignerAdapter createCopy();
}
