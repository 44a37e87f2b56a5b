package com.ibm.etools.sdo.ui.provisional.datahandlers;

import org.eclipse.jface.operation.IRunnableWithProgress;

/**
 * Supplies a model-specific save operation and holds the wizard model it
 * works on.
 */
public interface SaveHelper {
    /**
     * @param lastFileName
     *            the filename that the model should be persisted into.
     * @return a model-specific IRunnableWithProgress
     */
    public IRunnableWithProgress getSaveOperation( String lastFileName );

    /**
     * Hands the wizard model to the implementor of this interface.
     * 
     * @param wizardModel
     */
    public void setWizardModel( Object wizardModel );
    
    /**
     * Returns the object given to setWizardModel, or whatever the implementor holds before that
     * call.
     */
    public Object getWizardModel();
}
