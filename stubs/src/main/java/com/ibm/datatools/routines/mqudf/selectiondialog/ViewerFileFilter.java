/*
 * Stand-in for IBM Data Studio's data development tools (com.ibm.datatools.*), the maker's
 * library, which is not fetched. No database connection can be had here. Only the members the
 * project calls are present.
 */
package com.ibm.datatools.routines.mqudf.selectiondialog;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

/** Shows only the files whose names end with one of the patterns (e.g. ".dad"); other elements pass. */
public class ViewerFileFilter extends ViewerFilter
{
    private String[] patterns = new String[0];

    public void setPatterns(String[] patterns)
    {
        this.patterns = patterns == null ? new String[0] : patterns;
    }

    public String[] getPatterns()
    {
        return patterns;
    }

    public boolean select(Viewer viewer, Object parentElement, Object element)
    {
        if (!(element instanceof IFile))
            return true;
        String name = ((IFile)element).getName();
        for (int i = 0; i < patterns.length; i++)
            if (name.endsWith(patterns[i]))
                return true;
        return false;
    }
}
