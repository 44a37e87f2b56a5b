package com.ibm.etools.performance.optimize.ui.internal.editor.providers;

import com.ibm.etools.performance.optimize.core.IOptimizeWorkspaceResult;
import com.ibm.etools.performance.optimize.core.OptimizeResultPriority;
import com.ibm.etools.performance.optimize.ui.SuggestionSection;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;

/**
 * A sorter for the between suggestion sections. Each section is sorted by its
 * rule's result priority.
 */
public class SectionSorter extends ViewerSorter {

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.viewers.ViewerSorter#category(java.lang.Object)
     */
    @Override
    public int category(Object element) {
        // Sections with no result or no priority, and any other element, fall into category 0.
        int result = 0;

        if (element instanceof SuggestionSection) {
            SuggestionSection section = (SuggestionSection) element;
            IOptimizeWorkspaceResult opResult = section.getResults();

            if (opResult != null) {
                OptimizeResultPriority priority =
                        opResult.getPriority();

                if (priority != null) {
                    result = priority.getPriorityLevel();
                }
            }
        }

        return result;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.viewers.ViewerSorter#compare(org.eclipse.jface.
     * viewers.Viewer, java.lang.Object, java.lang.Object)
     */
    @Override
    public int compare(Viewer viewer, Object e1, Object e2) {
        int cat1 = category(e1);
        int cat2 = category(e2);

        int returnValue = 0;

        // Equal categories return 0, so sections of the same priority keep no defined order among
        // themselves.
        if (cat1 != cat2) {
            // reverse the normal sorting order and return higher indexes first
            returnValue = cat2 - cat1;
        }
        return returnValue;
    }

}
