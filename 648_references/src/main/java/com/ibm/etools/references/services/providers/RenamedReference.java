package com.ibm.etools.references.services.providers;

import org.eclipse.core.runtime.IStatus;

/**
 *
 * Class has the reference link text and its validation status
 *
 * 
 */
@Deprecated
public final class RenamedReference {
    /**
     * Only the constructor and the setter assign this, so it is null only when null is passed in.
     */
    private String newLinkText;
    /**
     * Stays null until setRenamedValidationStatus is called; callers must not assume a status is
     * present.
     */
    private IStatus renamedValidationStatus;
    
    public RenamedReference(String newString){
        newLinkText = newString;
    }
   

    /**
    * 
    * <p>
    * Get the new link text of the reference.</p>
    * 
    * @return String
    */ 
    public String getNewLinkText() {
        return newLinkText;
    }

    /**
     * <p>Set the new link text of the reference.</p>
     *
     * @param newLinkText
     */
    public void setNewLinkText(String newLinkText) {
        this.newLinkText = newLinkText;
    }
    
    
    /**
     * <p>Get the validation status for the rename.</p>
     * @return IStatus 
     */
    public IStatus getRenamedValidationStatus() {
        return renamedValidationStatus;
    }


    /**
     * <p>Set the validation status for the rename.</p>
     * @param renamedValidationStatus 
     */
    public void setRenamedValidationStatus(IStatus renamedValidationStatus) {
        this.renamedValidationStatus = renamedValidationStatus;
    }
    
}
