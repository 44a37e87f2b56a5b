/*
 * Moves ESQL elements selected in the navigator from the ESQL files that hold them into a
 * destination ESQL file. The destination is set in one of two ways: run asks the user for it
 * through queryDestination(3), and setDestAndRun takes it from a caller. Both stop when the
 * destination is null and otherwise continue with the superclass run. invokeOperation then maps
 * each element's numeric type to the matching move call on the ESQL processor, passing the source
 * file, the destination and the element's text.
 */
package com.ibm.etools.mft.navigator.resource.actions;

import com.ibm.etools.mft.navigator.NavigatorPluginMessages;
import com.ibm.etools.mft.navigator.interfaces.IESQLProcessor;
import com.ibm.etools.mft.navigator.resource.dialogs.ResourceContainerSelectionDialog;
import com.ibm.etools.mft.navigator.resource.element.ESQLModule;
import com.ibm.etools.mft.navigator.utils.NavigatorFlowUtils;

import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.widgets.Shell;

/**
 * This action moves the selected ESQL Modules from one ESQL file to another.
 */
public class FlowMoveESQLModuleAction extends ResourceBaseProgressAction {
        /**
         * A copyright statement.
         */
        public static final String copyright =
        	"Licensed Material - Property of IBM " + //$NON-NLS-1$ 
        	"5724-E11, 5724-E26 " + //$NON-NLS-1$
        	"(c)Copyright IBM Corp. 2002, 2012 " + //$NON-NLS-1$
        	"- All Rights Reserved. " + //$NON-NLS-1$
        	"US Government Users Restricted Rights - " + //$NON-NLS-1$
        	"Use,duplication or disclosure restricted " + //$NON-NLS-1$
        	"by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
        
        /**
         * Written by run or setDestAndRun and read by invokeOperation for every element; it keeps
         * its last value from one run to the next.
         */
        private IFile destination;
        
        /**
         * Message keys are built by appending a suffix to this prefix, e.g. "progress",
         * "dialogTitle" or "dialogMessage".
         */
        private static final String PROPERTY_QUALIFIER = "FlowMoveESQLModuleAction_"; //$NON-NLS-1$

        /**
         * Constructor.
         * 
         * @param shell
         *            the parent Shell used in the error message box.
         */
        public FlowMoveESQLModuleAction(Shell shell) {
                super(shell);
        }

        /*
         * (non-Javadoc)
         * 
         * @see com.ibm.etools.mft.navigator.resource.actions.ResourceBaseProgressAction#getActionObjects()
         */
        protected List getActionObjects() {
                // The elements come from the non-resource part of the selection; invokeOperation
                // ignores any entry that is not an ESQLModule.
                return getSelectedNonResources();
        }

        /**
         * @see ResourceBaseProgressAction#getOperationMessage()
         */
        protected String getOperationMessage() {
                return NavigatorPluginMessages.getString(PROPERTY_QUALIFIER + "progress", (Object[]) null); //$NON-NLS-1$
        }

        /**
         * @see ResourceBaseProgressAction#invokeOperation(Object, IProgressMonitor)
         */
        protected void invokeOperation(Object object, IProgressMonitor monitor) throws CoreException {
            // An element is skipped without error if no destination is set, if it is not an
            // ESQLModule, if its parent does not adapt to an IFile, or if no ESQL processor is
            // found.
            if (destination==null) return;
            if (object instanceof ESQLModule == false) return;
            ESQLModule esqlObject=(ESQLModule)object;

            IResource res=getAdaptedResource(esqlObject.getParent());
            if (res instanceof IFile == false) return;
            IFile file = (IFile)res;

            IESQLProcessor esqlProc = NavigatorFlowUtils.getESQLProcessor();
            if (esqlProc==null) return;

            // dispatch on the ESQL element type
            switch (esqlObject.getType()) {
	        // Types 1 and 2 both go to moveRoutineBetweenResource, and types 3 to 5 all go to
	        // moveConstantBetweenResource. A value outside 0 to 6 matches no case and moves
	        // nothing.
	        case 0:
	            esqlProc.moveModuleBetweenResource(file, destination, esqlObject.getText());
	            break;
	        case 1:
	            esqlProc.moveRoutineBetweenResource(file, destination, esqlObject.getText());
	            break;
	        case 2:
	            esqlProc.moveRoutineBetweenResource(file, destination, esqlObject.getText());
	            break;
	        case 3:
	        case 4:
	        case 5:
	            esqlProc.moveConstantBetweenResource(file, destination, esqlObject.getText());
	            break;
	        case 6:
	            esqlProc.moveSharedBetweenResource(file, destination, esqlObject.getText());
	            break;
            }
        }

        /**
         * Opens a resource selection dialog and returns the selected resource.
         * 
         * @param type the kind of resource to select: 1 container, 2 project, 3 file
         * @return the selected resource, or <code>null</code> if the dialog
         *         was canceled or the selection does not match the type.
         */
        protected IResource queryDestination(int type) {
                IWorkspaceRoot frameRoot = ResourcesPlugin.getWorkspace().getRoot();
                
                // The dialog shows only projects with the message flow nature id and files
                // matching "*.esql", and starts from the current selection. The type argument says
                // which kind of resource the caller expects.
                ResourceContainerSelectionDialog dialog = new ResourceContainerSelectionDialog(shell, frameRoot, true,
                        new String[]{"com.ibm.etools.mft.flow.messageflownature"}, type, new String[]{"*.esql"},  //$NON-NLS-1$ //$NON-NLS-2$
                        getStructuredSelection(), 
                        NavigatorPluginMessages.getString(PROPERTY_QUALIFIER + "dialogTitle", (Object[]) null), //$NON-NLS-1$
                        NavigatorPluginMessages.getString(PROPERTY_QUALIFIER + "dialogMessage", (Object[]) null)); //$NON-NLS-1$
                dialog.open();
                // return code 1 means the dialog was cancelled
                if (dialog.getReturnCode() == 1) return null;
                // Only the first result is checked. With type 3, choosing a folder returns null;
                // null is also returned for an empty result or for a type other than 1, 2 or 3.
                Object[] result = dialog.getResult();
                if (result != null && result.length > 0) {
                    if (type==1) {
                        if (result[0] instanceof IContainer)
                            return (IContainer)result[0];
                        return null;
                    }
                    if (type==2) {
                        if (result[0] instanceof IProject)
                            return (IProject)result[0];
                        return null;
                    }
                    if (type==3) {
                        if (result[0] instanceof IFile)
                            return (IFile)result[0];
                        return null;
                    }
                    return null;
                }
                return null;
        }

        /**
         * @see org.eclipse.jface.action.Action#run()
         */
        public void run() {
            // The cast is valid because queryDestination(3) returns only an IFile or null.
            destination = (IFile)queryDestination(3);
            if (destination==null) return;
            super.run();
        }
        
        /** 
         * Sets the destination, then calls superclass run.
         * 
         * @param dest destination file
         */
        public void setDestAndRun (IFile dest)
        {
        	// No dialog is shown here. A null dest still replaces the stored destination before
        	// the method returns.
        	destination = dest;
        	if (destination==null) return;
        	super.run();
        }
}
