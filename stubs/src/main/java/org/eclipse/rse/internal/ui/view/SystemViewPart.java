/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.internal.ui.view;

import java.util.Vector;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.part.ViewPart;

/** The Remote Systems view: its tree of connections (the registry's hosts here). */
public class SystemViewPart extends ViewPart
{
    public static final String ID = "org.eclipse.rse.ui.view.systemView"; //$NON-NLS-1$

    private SystemView systemView;

    public void createPartControl(Composite parent)
    {
        systemView = new SystemView(parent, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL);
        systemView.setSystemViewPart(this);
        SystemViewLabelAndContentProvider provider = new SystemViewLabelAndContentProvider();
        systemView.setLabelAndContentProvider(provider);
        systemView.setInput(org.eclipse.rse.core.RSECorePlugin.getTheSystemRegistry().getHosts());
        getSite().setSelectionProvider(systemView);
    }

    public void setFocus()
    {
        if (systemView != null)
            systemView.getControl().setFocus();
    }

    public SystemView getSystemView()
    {
        return systemView;
    }

    /** The parts of the string between the delimiters (the delimiter is a whole string, e.g. "///"). */
    public static Vector<String> tokenize(String input, String delimiter)
    {
        Vector<String> v = new Vector<String>();
        int start = 0;
        int idx;
        while ((idx = input.indexOf(delimiter, start)) >= 0)
        {
            if (idx > start)
                v.add(input.substring(start, idx));
            start = idx + delimiter.length();
        }
        if (start < input.length())
            v.add(input.substring(start));
        return v;
    }
}
