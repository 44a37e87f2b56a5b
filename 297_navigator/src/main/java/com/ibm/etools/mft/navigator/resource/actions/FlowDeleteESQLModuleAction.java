/*
 * Deletes ESQL elements selected in the navigator from the ESQL files that contain them. run first
 * asks the user to confirm through confirmDelete, and only on yes hands over to the superclass
 * run. For that run, this class supplies the element list through getActionObjects and the
 * per-element work through invokeOperation. invokeOperation sends each element, by its numeric
 * type, to the matching delete call on the ESQL processor from NavigatorFlowUtils.
 */
package com.ibm.etools.mft.navigator.resource.actions;

import com.ibm.etools.mft.navigator.NavigatorPluginMessages;
import com.ibm.etools.mft.navigator.interfaces.IESQLProcessor;
import com.ibm.etools.mft.navigator.resource.element.ESQLModule;
import com.ibm.etools.mft.navigator.utils.NavigatorFlowUtils;

import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * This action deletes the selected ESQL Modules from a file resource.
 */
public class FlowDeleteESQLModuleAction extends ResourceBaseProgressAction {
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
         * Message keys are built by appending a suffix to this prefix, e.g. "progress", "title1"
         * or "confirmN".
         */
        private static final String PROPERTY_QUALIFIER = "FlowDeleteESQLModuleAction_"; //$NON-NLS-1$

        /**
         * Constructor.
         * 
         * @param shell
         *            the parent Shell used in the error message box.
         */
        public FlowDeleteESQLModuleAction(Shell shell) {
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
            // An element is skipped without error if it is not an ESQLModule, if its parent does
            // not adapt to an IFile, or if no ESQL processor is available.
            if (object instanceof ESQLModule == false) return;
            ESQLModule esqlObject=(ESQLModule)object;

            IResource res=getAdaptedResource(esqlObject.getParent());
            if (res instanceof IFile == false) return;
            IFile file = (IFile)res;

            IESQLProcessor esqlProc = NavigatorFlowUtils.getESQLProcessor();
            if (esqlProc==null) return;

            // dispatch on the ESQL element type
            switch (esqlObject.getType()) {
	        // The element's text is passed as the name. Types 1 and 2 both go to
	        // deleteRoutineFromResource, and types 3 to 5 all go to deleteConstantFromResource. A
	        // value outside 0 to 6 matches no case and deletes nothing.
	        case 0:
	            esqlProc.deleteModuleFromResource(file, esqlObject.getText());
	            break;
	        case 1:
	            esqlProc.deleteRoutineFromResource(file, esqlObject.getText());
	            break;
	        case 2:
	            esqlProc.deleteRoutineFromResource(file, esqlObject.getText());
	            break;
	        case 3:
	        case 4:
	        case 5:
	            esqlProc.deleteConstantFromResource(file, esqlObject.getText());
	            break;
	        case 6:
	            esqlProc.deleteSharedFromResource(file, esqlObject.getText());
	            break;
            }
        }

        /**
         * Confirm the delete action with the user.
         * 
         * @return the delete confirmation response
         */
        boolean confirmDelete() {
                // The count comes from getActionObjects, so it is the number of non-resource
                // selections. Exactly 1 picks the singular title and message; any other count,
                // including 0, picks the plural ones.
                int listSize = getActionObjects().size();
                String title;
                String confirmMsg;
                if (listSize == 1) {
                        title = NavigatorPluginMessages.getString(PROPERTY_QUALIFIER + "title1", (Object[]) null); //$NON-NLS-1$
                        confirmMsg = NavigatorPluginMessages.getString(PROPERTY_QUALIFIER + "confirm1", (Object[]) null); //$NON-NLS-1$
                } else {
                        title = NavigatorPluginMessages.getString(PROPERTY_QUALIFIER + "titleN", (Object[]) null); //$NON-NLS-1$
                        confirmMsg = NavigatorPluginMessages.getString(PROPERTY_QUALIFIER + "confirmN", (Object[]) null); //$NON-NLS-1$
                }
                // openQuestion returns true only when the user answers yes.
                return MessageDialog.openQuestion(shell, title, confirmMsg);
        }

        /**
         * @see Action#run()
         */
        public void run() {
            // Confirmation comes before super.run, so declining leaves every file untouched.
            if (confirmDelete() == false) return;
            super.run();
        }
}
