package com.ibm.etools.mft.navigator.resource.actions;

import com.ibm.etools.mft.navigator.NavigatorMessages;

import org.eclipse.core.resources.IResource;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.actions.MoveProjectAction;
import org.eclipse.ui.PlatformUI;

/**
 * This console action moves a resource, folder or project of files
 */

public class ResourceMoveAction extends ResourceBaseCompoundAction {

    /** 
     * @generated This field should not be modified 
     */
    public final static String copyright =
        "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. " //$NON-NLS-1$
            + "US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    /** 
     * @generated This field should not be modified 
     */
    protected final static String PROPERTY_QUALIFIER = "ResourceMoveAction."; //$NON-NLS-1$

    /**
     * Constructs a move action for the given shell.
     */
    public ResourceMoveAction(Shell shell) {
        super(shell);

        setText(NavigatorMessages.getString(PROPERTY_QUALIFIER + "text"));//$NON-NLS-1$

        setToolTipText(
            NavigatorMessages.getString(PROPERTY_QUALIFIER + "toolTip"));//$NON-NLS-1$

        PlatformUI.getWorkbench().getHelpSystem().setHelp(
            shell,
            "com.ibm.etools.mft.navigator.ResourceMoveAction"); //$NON-NLS-1$
    }

    /**
     * Function to see if the action is enabled
     * 
     * @param selection - the structured slection list
     * @return boolean
     */
    protected boolean updateSelection(IStructuredSelection selection) {
        clearActions();

        if (selection.isEmpty())
            return false;

        Class commonClass = getCommonClass(selection.toList());

        if (commonClass == null)
            return false;

        if (selectionContainsClass(
            selection,
            new Class[] {
                getCachedDefaultFlowNamespaceClass(),
                getCachedMessageSetFileClass(),
                getCachedMessageSetFolderClass(),
                getCachedMessageNamespaceClass()}))
            return false;

        if (getCachedFlowNamespaceClass().isAssignableFrom(commonClass))
            addAction(
                new FlowMoveNamespaceAction(shell),
                selection);

        else if (getCachedIProjectClass().isAssignableFrom(commonClass))
            addAction(new MoveProjectAction(shell), selection);

        else if (getCachedESQLModuleClass() == commonClass)
            addAction(
                new FlowMoveESQLModuleAction(shell),
                selection);

        else if (
            getCachedIAdaptableClass().isAssignableFrom(commonClass)
                && selectionIsOfType(IResource.FILE | IResource.FOLDER))
            addAction(new MoveResourceAction(shell), selection);

        if (!super.updateSelection(selection))
            return false;

        return canRun() ? true : false;
    }

    /*******************************************************************************
     * CACHED CLASSES - START
     ******************************************************************************/

    /** 
     * @generated This field should not be modified 
     */
    static Class cachedDefaultFlowNamespaceClass;

    /** 
     * @generated This method should not be modified 
     */
    static Class getCachedDefaultFlowNamespaceClass() {
        if (cachedDefaultFlowNamespaceClass == null)
            try {
                cachedDefaultFlowNamespaceClass =
                    Class
                        .forName("com.ibm.etools.mft.navigator.resource.element.DefaultFlowNamespace");//$NON-NLS-1$
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        return cachedDefaultFlowNamespaceClass;
    }

    /** 
     * @generated This field should not be modified 
     */
    static Class cachedMessageSetFileClass;

    /** 
     * @generated This method should not be modified 
     */
    static Class getCachedMessageSetFileClass() {
        if (cachedMessageSetFileClass == null)
            try {
                cachedMessageSetFileClass =
                    Class
                        .forName("com.ibm.etools.mft.navigator.resource.element.MessageSetFile");//$NON-NLS-1$
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        return cachedMessageSetFileClass;
    }

    /** 
     * @generated This field should not be modified 
     */
    static Class cachedMessageSetFolderClass;

    /** 
     * @generated This method should not be modified 
     */
    static Class getCachedMessageSetFolderClass() {
        if (cachedMessageSetFolderClass == null)
            try {
                cachedMessageSetFolderClass =
                    Class
                        .forName("com.ibm.etools.mft.navigator.resource.element.MessageSetFolder");//$NON-NLS-1$
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        return cachedMessageSetFolderClass;
    }

    /** 
     * @generated This field should not be modified 
     */
    static Class cachedMessageNamespaceClass;

    /** 
     * @generated This method should not be modified 
     */
    static Class getCachedMessageNamespaceClass() {
        if (cachedMessageNamespaceClass == null)
            try {
                cachedMessageNamespaceClass =
                    Class
                        .forName("com.ibm.etools.mft.navigator.resource.element.MessageNamespace");//$NON-NLS-1$
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        return cachedMessageNamespaceClass;
    }

    /** 
     * @generated This field should not be modified 
     */
    static Class cachedFlowNamespaceClass;

    /** 
     * @generated This method should not be modified 
     */
    static Class getCachedFlowNamespaceClass() {
        if (cachedFlowNamespaceClass == null)
            try {
                cachedFlowNamespaceClass =
                    Class
                        .forName("com.ibm.etools.mft.navigator.resource.element.FlowNamespace");//$NON-NLS-1$
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        return cachedFlowNamespaceClass;
    }

    /** 
     * @generated This field should not be modified 
     */
    static Class cachedIProjectClass;

    /** 
     * @generated This method should not be modified 
     */
    static Class getCachedIProjectClass() {
        if (cachedIProjectClass == null)
            try {
                cachedIProjectClass =
                    Class
                        .forName("org.eclipse.core.resources.IProject");//$NON-NLS-1$
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        return cachedIProjectClass;
    }

    /** 
     * @generated This field should not be modified 
     */
    static Class cachedESQLModuleClass;

    /** 
     * @generated This method should not be modified 
     */
    static Class getCachedESQLModuleClass() {
        if (cachedESQLModuleClass == null)
            try {
                cachedESQLModuleClass =
                    Class
                        .forName("com.ibm.etools.mft.navigator.resource.element.ESQLModule");//$NON-NLS-1$
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        return cachedESQLModuleClass;
    }

    /** 
     * @generated This field should not be modified 
     */
    static Class cachedIAdaptableClass;

    /** 
     * @generated This method should not be modified 
     */
    static Class getCachedIAdaptableClass() {
        if (cachedIAdaptableClass == null)
            try {
                cachedIAdaptableClass =
                    Class
                        .forName("org.eclipse.core.runtime.IAdaptable");//$NON-NLS-1$
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        return cachedIAdaptableClass;
    }
    /*******************************************************************************
     * CACHED CLASSES - END
     ******************************************************************************/
}
