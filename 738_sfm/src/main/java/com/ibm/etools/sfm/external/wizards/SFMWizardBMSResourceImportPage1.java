package com.ibm.etools.sfm.external.wizards;

import com.ibm.etools.bms.wizards.WizardBMSResourceImportPage1;
import com.ibm.etools.sfm.controls.NeoProjectCombo;
import com.ibm.etools.sfm.controls.SFMTerminalAppProjectCombo;
import com.ibm.etools.terminal.common.util.ServiceFlowModelerUtils;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.internal.ide.IDEWorkbenchMessages;

/**
 * 
 * Subclass of WizardBMSResourceImportPage1 to restrict the destination to
 * terminal app projects, and focus the default project on the selection
 * 
 **/
public class SFMWizardBMSResourceImportPage1 extends WizardBMSResourceImportPage1 {
    public static final String copyright = "Licensed Materials - Property of IBM " + //$NON-NLS-1$
            "AIMCSFM00 (C) Copyright IBM Corp. 2005" + //$NON-NLS-1$
            " All Rights Reserved. " + //$NON-NLS-1$
            "US Government Users Restricted Rights - Use, duplication or " + //$NON-NLS-1$
            "disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

    private NeoProjectCombo destinationCombo;
    private IProject initialSelection;

    /**
     * This is true, so every call to initSelection prints to standard output.
     */
    private static final boolean debug = true;

    /**
     * This is cached lazily by initSelection on first use and shared by all instances.
     */
    static Class resourceClass;

    /**
     * @param pageName
     * @param theWorkbench
     * @param theSelection
     */
    public SFMWizardBMSResourceImportPage1(String pageName, IWorkbench theWorkbench, IStructuredSelection theSelection) {
        super(pageName, theWorkbench, theSelection);
        // This runs after the superclass constructor, so initialSelection is ready before
        // createControl fills the combo.
        initSelection(theSelection);
    }

    /**
     * @param workbench
     * @param selection
     */
    public SFMWizardBMSResourceImportPage1(IWorkbench workbench, IStructuredSelection selection) {
        super(workbench, selection);
        initSelection(selection);
    }

    /**
     * Determines the terminal app project to preselect from the given
     * selection.
     * <p>
     * 
     * @return the project to preselect, or null
     */
    public IResource initSelection(IStructuredSelection selection) {
        if (debug)
            System.out.println("SFMWizardBMSResourceImportPage1.initSelection: selection=" + selection);
        initialSelection = null;
        IResource selectedResource = null;
        // Only a single selected element is used; an empty or multiple selection gives no
        // preselection.
        if (selection.size() == 1) {
            Object firstElement = selection.getFirstElement();
            if (firstElement instanceof IAdaptable) {
                // adapt the selected element to a resource
                Object adaptedResource = ((IAdaptable) firstElement).getAdapter(resourceClass == null ? (resourceClass = classForName("org.eclipse.core.resources.IResource")) : resourceClass);
                if (adaptedResource != null) {
                    selectedResource = (IResource) adaptedResource;
                }
            }
        }

        if (selectedResource != null) {
            if (selectedResource instanceof IProject) {
                initialSelection = (IProject) selectedResource;
            } else
                if (selectedResource.getType() == IResource.FILE || selectedResource.getType() == IResource.FOLDER) {

                    initialSelection = selectedResource.getProject();

                }

            // Closed or missing resources are dropped even when a project was found for them.
            if (!selectedResource.isAccessible()) {
                initialSelection = null;
            }
            try {
                // terminal app projects are left alone; others are mapped to their terminal app project
                if (initialSelection != null && !initialSelection.hasNature("com.ibm.etools.sfm.TerminalAppNature")) { //$NON-NLS-1$
                    // map a message project to its flow project
                    if (initialSelection.hasNature("com.ibm.etools.sfm.MessageNature") || initialSelection.hasNature("com.ibm.etools.sfm.InterfaceMessageNature")) //$NON-NLS-1$ //$NON-NLS-2$
                        initialSelection = ServiceFlowModelerUtils.getFlowProjectFromReferencedProject(initialSelection);
                    // now see if it's a flow project and if so get terminal app project
                    if (initialSelection.hasNature("com.ibm.etools.sfm.FlowNature")) //$NON-NLS-1$
                        initialSelection = ServiceFlowModelerUtils.getTerminalAppProjectFromFlowProject(initialSelection);
                }
            } catch (CoreException e) {
                // A CoreException leaves initialSelection as it was at the failing step, which may
                // be only partly mapped.
                e.printStackTrace();
            }
        }

        if (debug)
            System.out.println("SFMWizardBMSResourceImportPage1.initSelection: initialSelection=" + initialSelection);

        return initialSelection;
    }

    public void createControl(Composite parent) {

        initializeDialogUnits(parent);

        Composite composite = new Composite(parent, SWT.NULL);
        composite.setLayout(new GridLayout());
        composite.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL));

        composite.setSize(composite.computeSize(SWT.DEFAULT, SWT.DEFAULT));
        composite.setFont(parent.getFont());

        createSourceGroup(composite);
        // uses the SFM destination panel
        createDestinationGroup2(composite);

        createOptionsGroup(composite);

        restoreWidgetValues();
        updateWidgetEnablements();
        setPageComplete(determinePageCompletion());

        setControl(composite);
    }

    /**
     * Create and insert SFM version of the destination controls
     * 
     * <p>
     * 
     * @param parent
     */
    protected void createDestinationGroup2(Composite parent) {
        Composite composite = new Composite(parent, SWT.NULL);
        GridLayout layout = new GridLayout();
        layout.numColumns = 2;
        composite.setLayout(layout);
        composite.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL));
        composite.setFont(parent.getFont());

        Label resourcesLabel = new Label(composite, SWT.NONE);
        resourcesLabel.setText(IDEWorkbenchMessages.WizardImportPage_folder); //$NON-NLS-1$
        resourcesLabel.setFont(parent.getFont());
        
        destinationCombo = new SFMTerminalAppProjectCombo(composite); 
        // If initSelection found nothing, the combo keeps its own default.
        if (initialSelection != null)
            destinationCombo.setSelection(initialSelection);
        GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL);

        destinationCombo.setLayoutData(data);
        // The page listens for combo changes so that completion is re-evaluated when the
        // destination changes.
        destinationCombo.addListener(SWT.Modify, this);
    }

    /** 
     * redirect to selected project in Combo
     * 
     */
    protected IPath getResourcePath() {
        // The destination path is the full path of the selected project; this fails if the combo
        // has no selection.
        IProject proj = this.destinationCombo.getSelection();
        return proj.getFullPath();
    }

    /**
     * Loads a class by name.
     * <p>
     * 
     * @param className
     * @return the loaded class
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // A missing class is turned into an Error, so callers need not handle a checked
            // exception.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
