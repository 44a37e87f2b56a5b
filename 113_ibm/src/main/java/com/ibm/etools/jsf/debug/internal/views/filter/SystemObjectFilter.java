/*
 * Hides elements whose text PrefUtil classifies as a system object and keeps all others.
 */
package com.ibm.etools.jsf.debug.internal.views.filter;

import com.ibm.etools.jsf.debug.internal.nls.Messages;
import com.ibm.etools.jsf.debug.internal.util.PrefUtil;

import org.eclipse.jface.viewers.Viewer;

public class SystemObjectFilter extends AbstractViewFilter
{
    public SystemObjectFilter()
    {
        super("SystemObject", Messages.DebugViewFilter_3); //$NON-NLS-1$
    }

    /**
     * @see com.ibm.etools.jsf.debug.internal.views.filter.AbstractViewFilter#select(org.eclipse.jface.viewers.Viewer, java.lang.Object, java.lang.Object)
     */
    public boolean select(Viewer viewer, Object parentElement, Object element)
    {
        // If the element is a system object, then remove it.
        String name = element.toString();
        // Matching uses the element's toString text, so the result depends on what each tree
        // object returns from toString, and PrefUtil alone decides which names count.
        if(PrefUtil.isSystemObject(name))
        {
            return false;
        }
        return true;        
    }
}
