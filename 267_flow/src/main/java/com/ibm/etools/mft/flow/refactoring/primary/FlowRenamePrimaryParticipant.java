/*
 * Turns a flow element rename into a primary change that also names the flow file the rename
 * implies. initParticipant must wrap the arguments first. createChangesFor then builds a sibling
 * path from the new local name and the old extension, and passes the element, the old file and the
 * renamed file to FlowRenamePrimaryChange.
 */
package com.ibm.etools.mft.flow.refactoring.primary;

import com.ibm.etools.mft.refactor.ui.change.RenameArguments;
import com.ibm.etools.mft.refactor.ui.participant.AbstractElementLevelParticipant;
import com.ibm.etools.mft.refactor.ui.util.ElementRenameArgWrapper;
import com.ibm.wbit.refactor.elementlevel.IElement;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;

public class FlowRenamePrimaryParticipant extends AbstractElementLevelParticipant {
    public static final String copyright = "Licensed Material - Property of Acme Software  5724-I66 (C) Copyright Acme Software 2006, 2012. - All Rights Reserved. Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
            + "restricted by GSA ADP Schedule Contract with Acme Software.".intern(); //$NON-NLS-1$

    private ElementRenameArgWrapper args;
    
    @Override
    protected void initParticipant() {
    	super.initParticipant();
        args = new ElementRenameArgWrapper(getChangeArguments());
    }
    
	protected void createChangesFor(IElement elementToProcess) {

    	String fName =  args.getNewName().getLocalName();

        // This is the file that contains the element being renamed. The cast through Object allows
        // the cast to RenameArguments from the wrapper's declared type.
        IFile flowFile = ((RenameArguments) (Object) args.getChangeArguments()).getChangingElement().getContainingFile();
        String fExt = flowFile.getFileExtension();

        // Keeps the folder and extension and swaps the name, so renaming /P/a/Order.msgflow to
        // Order2 gives /P/a/Order2.msgflow.
        IPath newPath = flowFile.getFullPath().removeLastSegments(1).append(fName + "." + fExt); //$NON-NLS-1$
        // getFile only makes a handle, so the renamed file need not exist yet.
        IFile renamedFlowFile = ResourcesPlugin.getWorkspace().getRoot().getFile(newPath);
        
        addChange(new FlowRenamePrimaryChange(elementToProcess,flowFile, renamedFlowFile));
	}
	
}
