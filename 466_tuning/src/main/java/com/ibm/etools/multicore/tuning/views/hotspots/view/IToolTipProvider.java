package com.ibm.etools.multicore.tuning.views.hotspots.view;

/**
 * Provides the tooltip to display for the given element.
 */
public interface IToolTipProvider
{
    /**
     * Callers treat null as no tooltip, not as an empty one.
     */
    public static final String copyright = "(c) Copyright Example Vendor 2011."; //$NON-NLS-1$
    
    /**
     * Return the tooltip to use for the element, return null to not specify one.
     * @param element
     * @return The tooltip.
     */
    public String getToolTipText(Object element);
}
