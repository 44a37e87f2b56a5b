package com.ibm.etools.multicore.tuning.views.hotspots.view;

import com.ibm.etools.multicore.tuning.views.hotspots.FunctionEntry;

import org.eclipse.core.internal.propertytester.StringMatcher;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

/**
 * Filters function names in the function viewer tree based on the given filter text.
 *
 */
public class FunctionsViewerFilter extends ViewerFilter
{
    private String _filterText;

    /*
     * Overrides ViewerFilter.select
     */
    public boolean select(Viewer viewer, Object parentElement, Object element)
    {
        return isElementVisible(viewer, element);
    }

    /**
     * Checks if a given viewer element matches the filter text.
     *
     * @param viewer current viewer instance (assuming that its the function viewer)
     * @param element current element to be analyzed
     * @return true if the element matches the filter, false otherwise
     */
    private boolean isElementVisible(Viewer viewer, Object element)
    {
        if (element instanceof FunctionEntry)
        {
            String labelText = ((FunctionEntry) element).getLabel();
            // A null filter text shows every function; non-function elements are always shown so
            // their parents stay reachable.
            if (_filterText != null)
            {
                // Matching is against the label, which the label provider also uses for the name
                // column.
                StringMatcher matcher = new StringMatcher(_filterText);
                return matcher.match(labelText);
            }
            return true;
        }
        
        return true;
    }
    
    /**
     * Sets the filter text to be used to filter functions in the viewer.
     * 
     * @param filterText
     *             the string to be used for filtering functions
     */
    public void setFilterText(String filterText)
    {
        if (filterText != null && !filterText.equals("")) //$NON-NLS-1$
        {
            // The trailing "*" turns the text into a prefix match: "foo" matches "foobar".
            _filterText = filterText + "*"; //$NON-NLS-1$
        }
        else
        {
            _filterText = null;
        }
    }
}
