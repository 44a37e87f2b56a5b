package com.ibm.etools.multicore.tuning.views.hotspots.view;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

/**
 * A tree viewer that exposes the function name column's label provider.
 *
 */
public class FunctionsViewer extends TreeViewer
{
    public static final String copyright = "(c) Copyright Example Vendor 2010."; //$NON-NLS-1$
    private ILabelProvider _functionNameColLableProvider;

    /**
     * SWT.VIRTUAL means items are created on demand, so label providers may be asked for elements
     * before their data is loaded.
     */
    public FunctionsViewer(Composite parent)
    {
        super(parent, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER | SWT.FULL_SELECTION | SWT.VIRTUAL);
    }

    /**
     * Configures the label provider for the function name column.
     * 
     * @param labelProvider
     *            the label provider for the function name column.
     */
    public void setFunctionNameColumnLabelProvider(ILabelProvider labelProvider)
    {
        _functionNameColLableProvider = labelProvider;
    }

    /**
     * Accessor for the function name column label provider.
     * 
     * @return the label provider
     */
    public ILabelProvider getFunctionNameColumnLabelProvider()
    {
        return _functionNameColLableProvider;
    }
}
