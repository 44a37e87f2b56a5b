/*
 * Base operation that runs a fixed sequence over a shared ModelModifier. doInitialize builds the
 * modifier from the data model's optional editing domain. execute then lets the subclass add
 * helpers to it, runs it, and calls a post-execute hook. execute depends on the modifier field
 * having been set first.
 */
package com.ibm.etools.jsf.library.internal.operations;

import com.ibm.etools.common.frameworks.internal.datamodel.WTPOperation;
import com.ibm.etools.common.frameworks.internal.datamodel.WTPOperationDataModel;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.wst.common.internal.emfworkbench.integration.ModelModifier;

public abstract class FacesLibraryOperation extends WTPOperation {

    protected ModelModifier modifier;

    public FacesLibraryOperation(WTPOperationDataModel operationDataModel) {
        super(operationDataModel);
    }

    protected void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {
    	addHelpers();
    	// A failure here propagates out of execute and skips postExecuteCommands.
    	modifier.execute();
    	postExecuteCommands(monitor);
    }
    
    protected abstract void addHelpers() throws CoreException;
    
    /**
     * Empty by default; a subclass overrides it to act after the modifier has run.
     */
    protected void postExecuteCommands(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
    }
    
    /**
     * Final so that subclasses customize initialization through doInitialize.
     * @param monitor
     */
    protected final void initialize(IProgressMonitor monitor) {
    	doInitialize(monitor);
    }
    
    /**
     * An override must still assign modifier, or the modifier.execute() call in execute throws on
     * null.
     */
    protected void doInitialize(IProgressMonitor monitor) {
        EditingDomain domain = null;
        // If the data model lacks the editing-domain property, the modifier is built with a null
        // domain.
        if(getOperationDataModel().isProperty(FacesLibraryDataModel.EDITING_DOMAIN)) {
            domain = (EditingDomain)getOperationDataModel().getProperty(FacesLibraryDataModel.EDITING_DOMAIN);
        }
        modifier = new ModelModifier(domain);
    }
}
