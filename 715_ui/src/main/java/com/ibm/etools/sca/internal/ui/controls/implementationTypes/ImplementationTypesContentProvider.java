package com.ibm.etools.sca.internal.ui.controls.implementationTypes;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * Rows of the implementation types table: every registered implementation type of the model
 * (the unavailable ones are shown greyed by the composite).
 */
public class ImplementationTypesContentProvider implements IStructuredContentProvider {

    public Object[] getElements(Object inputElement) {
        if (inputElement instanceof ImplementationTypesModel) {
            return ((ImplementationTypesModel) inputElement).getRegisteredImplementationTypes();
        }
        return new Object[0];
    }

    public void dispose() {
    }

    public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
    }
}
