/*
 * Tracks, for the implementation-types table, which registered types are available, which were
 * selected at the start and which are selected now. Callers fill the available and original sets,
 * and the composite updates the current selection on check changes. selectionChanged compares the
 * current selection with the original one, and restoreOriginalSelection discards the user's edits.
 */
package com.ibm.etools.sca.internal.ui.controls.implementationTypes;

import com.ibm.etools.sca.internal.core.SCAPlatform;
import com.ibm.etools.sca.internal.core.platform.extensions.IImplementationType;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ImplementationTypesModel {

    private Set<IImplementationType> availableImplementationTypes;
    private Set<IImplementationType> originalSelection;
    private Set<IImplementationType> selectedImplementationTypes;
    
    public ImplementationTypesModel() {
        super();
        availableImplementationTypes = new HashSet<IImplementationType>();
        originalSelection = new HashSet<IImplementationType>();
        selectedImplementationTypes = new HashSet<IImplementationType>();
    }
    
    public IImplementationType[] getRegisteredImplementationTypes() {
        // Reads the platform's registered types on each call instead of storing them in the model.
        return (IImplementationType[]) SCAPlatform.getRegisteredImplementationTypes().toArray(new IImplementationType[0]);
    }
    
    public IImplementationType[] getAvailableImplementationTypes() {
        return availableImplementationTypes.toArray(new IImplementationType[0]);
    }
    
    public void setAvailableImplementationTypes(List<IImplementationType> implementationTypes) {
        // Adds to the set rather than replacing it, so repeated calls accumulate and duplicates
        // collapse in the HashSet.
        availableImplementationTypes.addAll(implementationTypes);
    }
    
    public void setOriginalSelection(Set<IImplementationType> implementationTypes) {
        originalSelection.addAll(implementationTypes);
        // Also seeds the current selection, so before any change isSelected is true exactly for
        // the original types.
        selectedImplementationTypes.addAll(originalSelection);
    }
    
    public void selectImplementationType(IImplementationType implementationType) {
        selectedImplementationTypes.add(implementationType);
    }
    
    public void unselectImplementationType(IImplementationType implementationType) {
        selectedImplementationTypes.remove(implementationType);
    }
    
    public boolean isSelected(IImplementationType implementationType) {
        return selectedImplementationTypes.contains(implementationType);
    }

    public Set<IImplementationType> getSelectedImplementationTypes() {
        // Returns the live set, so changes made by the caller alter the model.
        return selectedImplementationTypes;
    }
    
    public void restoreOriginalSelection() {
        selectedImplementationTypes.clear();
        selectedImplementationTypes.addAll(originalSelection);
    }
    
    public boolean isAvailable(IImplementationType implementationType) {
        return availableImplementationTypes.contains(implementationType);
    }
    
    public boolean selectionChanged() {
        
        Set<IImplementationType> implementationTypes = new HashSet<IImplementationType>(originalSelection);
        implementationTypes.removeAll(selectedImplementationTypes);
        // True when some originally selected type is no longer selected.
        boolean removed = !implementationTypes.isEmpty();

        implementationTypes = new HashSet<IImplementationType>(selectedImplementationTypes);
        implementationTypes.removeAll(originalSelection);
        // True when some type is newly selected. For original {A, B} and current {B, C}, removed
        // is {A} and added is {C}, so the result is true; equal sets give false.
        boolean added = !implementationTypes.isEmpty();
            
        if (added || removed) {
            return true;
        }
        return false;
    }
}
