/*
 * Combines seven scope and object filters into one JFace viewer filter whose chosen set is kept in
 * the plugin preference "filters" as comma-separated filter names. The constructor restores the
 * chosen set from that preference. select then lets an element through only when every chosen
 * filter accepts it. getContentProvider, getSelection and setSelection expose the filters by name,
 * and setSelection writes the new choice back to the preference.
 */
package com.ibm.etools.jsf.debug.internal.views;

import com.ibm.etools.jsf.debug.JSFDebugPlugin;
import com.ibm.etools.jsf.debug.internal.views.filter.AbstractViewFilter;
import com.ibm.etools.jsf.debug.internal.views.filter.ApplicationScopeFilter;
import com.ibm.etools.jsf.debug.internal.views.filter.ChangedObjectsFilter;
import com.ibm.etools.jsf.debug.internal.views.filter.RequestScopeFilter;
import com.ibm.etools.jsf.debug.internal.views.filter.SessionScopeFilter;
import com.ibm.etools.jsf.debug.internal.views.filter.SystemObjectFilter;
import com.ibm.etools.jsf.debug.internal.views.filter.ViewAttributesFilter;
import com.ibm.etools.jsf.debug.internal.views.filter.ViewTreeFilter;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

public class DebugViewFilter extends ViewerFilter {
    
    private IStructuredContentProvider contentProvider;
    private ArrayList<AbstractViewFilter> filters = new ArrayList<AbstractViewFilter>(6);
    
    public DebugViewFilter() {
        filters.add(new ApplicationScopeFilter());
        filters.add(new SessionScopeFilter());
        filters.add(new RequestScopeFilter());
        filters.add(new SystemObjectFilter());
        filters.add(new ViewAttributesFilter());
        filters.add(new ViewTreeFilter());
        filters.add(new ChangedObjectsFilter());

        String prefFilters = JSFDebugPlugin.getDefault().getPreferenceStore().getString("filters"); //$NON-NLS-1$
        // A name that matches no filter is ignored, so stale or misspelled entries simply leave
        // nothing selected for them.
        String[] selectedFilters = prefFilters.split(",");
        for (String selectedFilter : selectedFilters) {
            for (AbstractViewFilter filter : filters) {
                // Matching is by exact, case-sensitive name, and only the first filter with that
                // name is marked.
                if (filter.getName().equals(selectedFilter)) {
                    filter.setSelected(true);
                    break;
                }
            }
        }

        contentProvider = new FilterContentProvider();
    }

    /**
     * Logical AND over the selected filters, stopping at the first rejection. With none selected,
     * every element is shown.
     */
    public boolean select(Viewer viewer, Object parentElement, Object element) {
        for (AbstractViewFilter filter : filters) {
            if (filter.isSelected()) {
                boolean ret = filter.select(viewer, parentElement, element);
                if (!ret) {
                    return false;
                }
            }
        }
        return true;
    }
    
    public IStructuredContentProvider getContentProvider() {
        return contentProvider;
    }
    
    /**
     * Returns names, not filter objects, in list order; these are the same strings getElements
     * offers and setSelection matches.
     */
    public Object[] getSelection() {
        List<String> list = new ArrayList<String>();
        for (AbstractViewFilter filter : filters) {
            if (filter.isSelected()) {
                list.add(filter.getName());
            }
        }
        return list.toArray();
    }

    /**
     * Clears every filter first, so the call replaces the choice rather than adding to it. Each
     * element's toString is the name matched.
     */
    public void setSelection(Object[] elements) {
        for (AbstractViewFilter filter: filters) {
            filter.setSelected(false);
        }
        StringBuilder filterString = new StringBuilder();
        for (Object object: elements) {
            String name = object.toString();
            // Every name is appended, matched or not, so unknown names are still written to the
            // preference.
            filterString.append(name).append(",");
            for (AbstractViewFilter filter: filters) {
                if (filter.getName().equals(name)) {
                    filter.setSelected(true);
                    break;
                }
            }
        }
        if (filterString.length() > 0) {
            // Drops the trailing comma, so names A and B are stored as "A,B". An empty array
            // stores an empty string.
            filterString.deleteCharAt(filterString.length()-1);
        }
        JSFDebugPlugin.getDefault().getPreferenceStore().setValue("filters", filterString.toString()); //$NON-NLS-1$
    }

    class FilterContentProvider implements IStructuredContentProvider {
        /**
         * Ignores the input and always lists all seven filter names in the order the constructor
         * added them.
         */
        public Object[] getElements(Object inputElement) {
            List<String> list = new ArrayList<String>();
            for (AbstractViewFilter filter : filters) {
                list.add(filter.getName());
            }
            return list.toArray();
        }
        public void dispose() {
        }
        public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
        }
    }

}
