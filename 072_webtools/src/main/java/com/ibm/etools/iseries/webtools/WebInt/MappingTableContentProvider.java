/*
 * Feeds a JFace structured viewer its rows from a WTMappingsData input by copying each mapping its
 * iterator yields into an array. The viewer is refreshed whenever a non-null input is set.
 */
package com.ibm.etools.iseries.webtools.WebInt;

import java.util.Iterator;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class MappingTableContentProvider implements IStructuredContentProvider {

    public static final String Copyright = "(C) Copyright Example Vendor 2002  All Rights Reserved.";

    public MappingTableContentProvider() {
        super();
    }

    public void dispose() {
    }

    public Object[] getElements(Object inputElement) {

        // A null input yields this empty array, so the viewer shows no rows.
        Object [] elements = new Object[0];
        if (inputElement != null) {
            WTMappingsData mappingsData = (WTMappingsData)inputElement;
            // Filling relies on getMappingCount equalling the number of mappings the iterator
            // yields.
            elements = new Object[mappingsData.getMappingCount()];
            int nMappingIndex = 0;
            for (Iterator itr = mappingsData.getMappings();
                 itr.hasNext();
                ) {
                elements[nMappingIndex++] = itr.next();
            }
        }
        return elements;
    }

    public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
    	
        // Setting the input to null skips the refresh.
        if (newInput != null) {
            viewer.refresh();
        }
    }
}
