package com.ibm.etools.references.services.providers;

import java.util.Map;

import org.eclipse.core.runtime.IStatus;

/**
 *
 * <p> Class has the rename parameters of a reference and its validation status</p>
 *
 * 
 */
public final class CheckedReferenceRename {
    /**
     * Stays null until setRenameValidationStatus is called, since neither constructor sets it;
     * callers must handle a null status.
     */
    private IStatus renameValidationStatus;

    private Map<String, Object> renameParameters;
    
    public CheckedReferenceRename(){
        
    }
    
    /**
     * The map is stored as given, not copied, so later changes by the caller show through
     * getRenameParameters.
     */
    public CheckedReferenceRename(Map<String, Object> parameters){
        renameParameters = parameters;
    }
   

    /**
    * 
    * <p>Get the rename parameters of the reference.</p>
    * 
    * @return Map
    */ 
    public Map<String, Object> getRenameParameters() {
        return renameParameters;
    }

    /**
     * <p>Set the rename parameters of the reference.</p>
     * @param renameParameters
     */
    public void setRenameParameters(Map<String, Object> renameParameters) {
        this.renameParameters = renameParameters;
    }
    
    
    /**
     * <p>Get the validation status for the rename.</p>
     * @return IStatus 
     */
    public IStatus getRenameValidationStatus() {
        return renameValidationStatus;
    }


    /**
     * <p>Set the validation status for the rename.</p>
     * @param renameValidationStatus 
     */
    public void setRenameValidationStatus(IStatus renameValidationStatus) {
        this.renameValidationStatus = renameValidationStatus;
    }
    
}
