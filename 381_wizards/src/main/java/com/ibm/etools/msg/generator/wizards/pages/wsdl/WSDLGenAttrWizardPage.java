/*
 * Builds the wizard page where the user picks a message set folder from a combo, a destination (a
 * workspace tree or an external path) and whether the generated schemas are flat or keep
 * namespaces. createControl adds these widgets to the composite the superclass builds. It fills
 * the combo from the projects in the active working set and preselects the folder taken from the
 * initial selection. Choosing a combo entry refilters the destination tree, and a working-set
 * toggle refills the combo with either the working-set projects or all projects. validatePage
 * checks the chosen message set and destination, and warns when any of the three WSDL files to be
 * written already exists.
 */
package com.ibm.etools.msg.generator.wizards.pages.wsdl;

import com.ibm.etools.mft.util.ui.workingsets.WorkingSetFilterToggleControl;
import com.ibm.etools.mft.util.ui.workingsets.WorkingSetFilterToggleListener;
import com.ibm.etools.mft.util.ui.workingsets.WorkingSetFilterToggleSelectionListener;
import com.ibm.etools.mft.util.workingsets.WorkingSetUtil;
import com.ibm.etools.msg.coremodel.utilities.MessageSetUtils;
import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.coremodel.utilities.ui.providers.MessageSetContentProvider;
import com.ibm.etools.msg.coremodel.utilities.ui.wizards.MessageSetSelectorHelper;
import com.ibm.etools.msg.generator.wizards.IMSGGenWizardsConstants;
import com.ibm.etools.msg.generator.wizards.general.GeneratorViewerWithExternalPathWizardPage;
import com.ibm.etools.msg.generator.wizards.general.IDefaultValuesWizardPage;
import com.ibm.etools.msg.generator.wizards.general.WSDLGenWizard;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;

/**
 * Wizard page for WSDL generation
 * 
 * 
 */
public class WSDLGenAttrWizardPage extends GeneratorViewerWithExternalPathWizardPage implements IMSGGenWizardsConstants,IDefaultValuesWizardPage {

    public static final String copyright = "Licensed Material - Property of Example " //$NON-NLS-1$
	    + "5724-E11, 5724-E26 " //$NON-NLS-1$
	    + "(c)Copyright Example Corporation 2002, 2015 - All Rights Reserved. " //$NON-NLS-1$
	    + "US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    /**
     * Set to true by setDefaults and read through isDefaultSet(); nothing on this page resets it
     * to false.
     */
    private boolean isDefaultSet;

   
    /**
     * Constructor
     * 
     * @param pageName
     *            The name of the wizard page
     * @param selection
     *            The selected object in the RBE
     *  
     */
    public WSDLGenAttrWizardPage(String pageName, IStructuredSelection selection) {
        super(pageName, selection);
    }

    protected IFolder fMsetFolder;

    /**
     * Holds "project/folder" strings built by fillMessageSetCombo; getMessageSetFolder turns the
     * selected string back into a workspace folder.
     */
    protected Combo fSelectMSet;

    /**
     * Provides access to the help context for the viewer
     * 
     * @return The help context ID
     */
    protected String getContextID() {
        return "com.ibm.etools.msg.generator.wizards.WSDLGenWizard"; //$NON-NLS-1$
    }

    protected Label fInputLabel;

    protected Label fOutputLabel;

    /**
     * Both radio buttons share one group, so selecting one clears the other; generateFlatXSDs
     * reads only the flat button.
     */
    protected Button fXMLGenerateNamespaces;

    protected Button fXMLGenerateFlat;

    /**
     * Create the controls on the page
     * 
     * @param parent
     *            The parent composite
     */
    public void createControl(Composite parent) {

        super.createControl(parent);

        fInputLabel = this.getWidgetFactory().createLabel(fComposite, NLS.bind(_UI_WSDL_GEN_WIZARD_SELECT_MSET_LABEL, null));
        // moveAbove places the label ahead of the destination buttons the superclass already
        // created, so the message set choice comes first in the layout order.
        fInputLabel.moveAbove(fWorkspaceTargetButton);

        fSelectMSet = this.getWidgetFactory().createCombo(fComposite, SWT.DROP_DOWN | SWT.READ_ONLY);
        fSelectMSet.moveAbove(fWorkspaceTargetButton);

        // The combo is first filled from the active working set only; the default selection must
        // follow the fill because it searches the items just added.
        fillMessageSetCombo(false);
        setMSetComboDefaultSelection();

        fSelectMSet.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                // Old filters are removed first so that only the filter for the newly chosen
                // message set applies.
                fViewer.resetFilters();
                fViewer.addFilter(getFilter());
            }
        });

        // An empty label used as a spacer, moved ahead of the destination buttons like the other
        // added controls.
        Label spacerLabel1 = getWidgetFactory().createLabel(fComposite, ""); //$NON-NLS-1$
        spacerLabel1.moveAbove(fWorkspaceTargetButton);

        fOutputLabel = this.getWidgetFactory()
                .createLabel(fComposite, NLS.bind(_UI_WSDL_GEN_WIZARD_SELECT_DEST_LABEL, null));
        fOutputLabel.moveAbove(fWorkspaceTargetButton);

        Group xmlOptionsGroup = this.getWidgetFactory().createGroupFillHorizontal(fComposite,
                NLS.bind(_UI_WSDL_GEN_WIZARD_XML_OPTIONS, null), 1);

        fXMLGenerateNamespaces = this.getWidgetFactory().createRadioButton(xmlOptionsGroup,
                NLS.bind(_UI_WSDL_GEN_WIZARD_XML_OPTIONS_CURRENT, null));
        // Keeping namespaces is the initial choice, so generateFlatXSDs returns false unless the
        // user picks the flat option.
        fXMLGenerateNamespaces.setSelection(true);

        fXMLGenerateFlat = this.getWidgetFactory().createRadioButton(xmlOptionsGroup,
                NLS.bind(_UI_WSDL_GEN_WIZARD_XML_OPTIONS_FLAT, null));

        WorkingSetFilterToggleControl wsFilter = new WorkingSetFilterToggleControl();

        wsFilter.addToggleListener(new WorkingSetFilterToggleListener() {
            // Enabling the filter lists only working-set projects again and turns working-set
            // filtering back on in the tree's content provider; the chosen text is saved before
            // the refill because removeAll clears the selection.
            public void workingSetFilterEnabled() {
                String oldSelection = fSelectMSet.getText();
                fillMessageSetCombo(false);
                fSelectMSet.setText(oldSelection);
                ((MessageSetContentProvider) fViewer.getContentProvider()).setSupressWorkingSetFiltering(false);
            }

            // Disabling the filter lists message sets from all projects and makes the tree content
            // provider stop filtering by working set.
            public void workingSetFilterDisabled() {
                String oldSelection = fSelectMSet.getText();
                fillMessageSetCombo(true);
                fSelectMSet.setText(oldSelection);
                ((MessageSetContentProvider) fViewer.getContentProvider()).setSupressWorkingSetFiltering(true);
            }
        });

        WorkingSetFilterToggleSelectionListener workingSetListener = new WorkingSetFilterToggleSelectionListener(wsFilter) {

            public void widgetSelected(SelectionEvent e) {
                // Acts only when working sets are in use but the toggle has filtering switched
                // off, that is, when the user may be working outside the working set.
                if (!WorkingSetUtil.getHelper().hasWorkingSetEnabled() || wsFilter.isFilteringEnabled()) {
                    return;
                }
                String projectSelection = fSelectMSet.getText();
                IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
                // The combo text, for example "Orders/OrderSet", is read as a workspace-relative
                // path; getFolder returns a handle whether or not the folder exists.
                IFolder resource = root.getFolder(new Path(projectSelection));
                if (fWorkspaceTargetButton.getSelection())
                    checkIResource(resource);
            }
        };

        // The same listener runs on a combo change and on choosing the workspace target.
        fSelectMSet.addSelectionListener(workingSetListener);
        fWorkspaceTargetButton.addSelectionListener(workingSetListener);

        fExternalTargetButton.addSelectionListener(new WorkingSetFilterToggleSelectionListener(wsFilter) {

            public void widgetSelected(SelectionEvent e) {
                if (!WorkingSetUtil.getHelper().hasWorkingSetEnabled() || wsFilter.isFilteringEnabled()) {
                    return;
                }
                // For an external target the first element of the initial selection is checked
                // instead, and only if it is a workspace resource.
                if (fExternalTargetButton.getSelection() && fSelection.getFirstElement() instanceof IResource) {
                    checkIResource((IResource) fSelection.getFirstElement());

                }
            }
        });

        Composite wsToggle = wsFilter.create(fComposite);

        // The toggle's create can return null, so layout data is set only when a composite came
        // back; verticalIndent adds a 5-pixel gap above it.
        if (null != wsToggle) {
            GridData data = new GridData(GridData.FILL_HORIZONTAL);
            data.verticalIndent = 5;
            wsToggle.setLayoutData(data);
        }
        // Lays the composite out again so the moved and added controls are placed.
        fComposite.layout();
    }

    public boolean generateFlatXSDs() {
        return fXMLGenerateFlat.getSelection();
    }

    /**
     * Builds the key "project/folder" from the message set folder of the initial selection and
     * selects the item equal to it, else index 0. Example: a folder OrderSet in project Orders
     * gives "Orders/OrderSet". When the combo is empty, SWT ignores the out-of-range select(0).
     */
    protected void setMSetComboDefaultSelection() {
        IFolder selectedContainer = MessageSetSelectorHelper.getMessageSetFolder(fSelection);
        if (selectedContainer != null) {
            String selectedItem = selectedContainer.getProject().getName() + "/" + selectedContainer.getName(); //$NON-NLS-1$
            String[] items = fSelectMSet.getItems();
            for (int i = 0; i < items.length; i++) {
                if (items[i].equals(selectedItem)) {
                    fSelectMSet.select(i);
                    return;
                }
            }
        }
        fSelectMSet.select(0);
    }

    /**
     * With false only projects in the active working set are scanned, with true all projects. Each
     * message set project that has a first message set folder adds one "project/folder" entry, so
     * further folders in the same project are not listed. The old items are replaced, and the
     * selection is lost.
     */
    protected void fillMessageSetCombo(boolean includeNonWSProjects) {
        List projects = null;

        if (!includeNonWSProjects) {
            projects = WorkingSetUtil.getHelper().getProjectsInActiveWorkingSet();
        } else {
            projects = WorkingSetUtil.getHelper().getAllProjects();
        }

        List msetFolderNames = new ArrayList();
        Iterator iterator = projects.iterator();
        while (iterator.hasNext()) {
            IProject element = (IProject) iterator.next();
            if (MessageSetUtils.isMessageSetProject(element)) {
                if (MessageSetUtils.getFirstMessageSetFolder(element) != null)
                    msetFolderNames.add(element.getName() + "/" + MessageSetUtils.getFirstMessageSetFolder(element).getName()); //$NON-NLS-1$
            }
        }

        String[] items = (String[]) msetFolderNames.toArray(new String[0]);

        fSelectMSet.removeAll();
        fSelectMSet.setItems(items);
    }

    /**
     * Set the tree layout
     */
    protected void setTreeLayout() {
        // The tree spans two grid columns, with size hints of 320 by 200 pixels.
        Control tree = this.fViewer.getTree();
        GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
        gridData.horizontalSpan = 2;
        gridData.widthHint = 320;
        gridData.heightHint = 200;
        tree.setLayoutData(gridData);
    }

    /**
     * Get the viewer filter
     * 
     * @return The pattern filter for the tree viewer
     */
    protected ViewerFilter getFilter() {
        // The workspace root and every folder are always shown. A project is shown only if one of
        // its message sets equals the folder the wizard reports as selected, so the tree narrows
        // to the project holding the chosen message set. Every other element, such as a file, is
        // hidden.
        return new ViewerFilter() {
            public boolean select(Viewer viewer, Object parentElement, Object element) {
                if (element instanceof IWorkspaceRoot) {
                    return true;
                } else if (element instanceof IProject) {
                    IProject elementProject = (IProject) element;

                    if (MSGMessageSetUtils.hasMessageSetFolder(elementProject)) {
                        List msgFolders = MSGMessageSetUtils.getAllMessageSets((IProject) elementProject);

                        WSDLGenWizard wizard = (WSDLGenWizard) getWizard();

                        for (int i = 0; i < msgFolders.size(); i++) {
                            if (((IFolder) msgFolders.get(i)).equals(wizard.getSelectedMessageSetFolder())) {
                                return true;
                            }
                        }
                    }
                    return false;
                } else if (element instanceof IFolder) {
                    return true;
                }
                return false;
            }
        };
    }

    /**
     * Validate the values on the page
     * 
     * @return <code>true</code> if the values are valid, <code>false</code>
     *         otherwise
     */
    public boolean validatePage() {

        // Clears earlier messages so that only the outcome of this pass is shown.
        setErrorMessage(null);
        setMessage(null);

        // Validity is checked only when a folder is chosen; an empty combo gives null and skips
        // the check.
        if (getMessageSetFolder() != null) {

            if (!MSGMessageSetUtils.isMessageSetValid(getMessageSetFolder())) {
                setErrorMessage(NLS.bind(_UI_WSDL_GEN_WIZARD_PAGE_INVALID_MSET_MSG, null));
                return false;
            }
        }
        // toExportFile decides whether the target is a workspace container or an external
        // directory; in either case a missing target makes the page invalid without any message.
        if (!toExportFile) {
            if (fDestContainer == null)
                return false;

            // Warn the user that one or more of the WSDL files already exists
            //
            String destIdentifier = ((WSDLGenWizard) getWizard()).getMessageSetName();
            
            // The three names come from the message set name: for "Orders" they are Orders.wsdl,
            // OrdersBinding.wsdl and OrdersService.wsdl. Any that exist produce a warning, and the
            // page stays valid.
            IFile abstractWSDLFile = fDestContainer.getFile(new Path(destIdentifier + "." //$NON-NLS-1$
                    + "wsdl")); //$NON-NLS-1$

            IFile bindingWSDLFile = fDestContainer.getFile(new Path(destIdentifier
                    + "Binding" + "." //$NON-NLS-1$ //$NON-NLS-2$
                    + "wsdl")); //$NON-NLS-1$

            IFile serviceWSDLFile = fDestContainer.getFile(new Path(destIdentifier
                    + "Service" + "." //$NON-NLS-1$ //$NON-NLS-2$
                    + "wsdl")); //$NON-NLS-1$

            if (abstractWSDLFile.exists() || bindingWSDLFile.exists() || serviceWSDLFile.exists())
                setMessage(IMSGGenWizardsConstants._UI_XGEN_SCHEMA_WIZARD_PAGE_CONTENTS_EXIST_MSG, WARNING);

        } else {
            if (fexternalTargetPath == null) {
                return false;
            } else {
                // An external path that is not an existing directory gets a warning and makes the
                // page invalid.
                if (!fexternalTargetPath.toFile().isDirectory()) {
                    setMessage(IMSGGenWizardsConstants._UI_WSDL_GEN_FOLDER_DOES_NOT_EXIST, WARNING);
                    return false;
                }
                // The message set name is appended to the directory, and the same three file names
                // are then checked on disk.
                String pathIdentifier = fexternalTargetPath.append(((WSDLGenWizard) getWizard()).getMessageSetName()).toOSString();
                // Warn the user that one or more of the WSDL files
                // already exists
                //
                File abstractWSDLFile = new File(new Path(pathIdentifier + "." //$NON-NLS-1$
                        + "wsdl").toOSString()); //$NON-NLS-1$

                File bindingWSDLFile = new File(new Path(pathIdentifier
                        + "Binding" + "." //$NON-NLS-1$ //$NON-NLS-2$
                        + "wsdl").toOSString()); //$NON-NLS-1$

                File serviceWSDLFile = new File(new Path(pathIdentifier
                        + "Service" + "." //$NON-NLS-1$ //$NON-NLS-2$
                        + "wsdl").toOSString()); //$NON-NLS-1$

                if (abstractWSDLFile.exists() || bindingWSDLFile.exists() || serviceWSDLFile.exists())
                    setMessage(IMSGGenWizardsConstants._UI_XGEN_SCHEMA_WIZARD_PAGE_CONTENTS_EXIST_MSG, WARNING);
            }
        }
        // Reached with at most a warning set, so overwriting existing files is allowed.
        return true;

    }

    public boolean isDefaultSet() {
        return isDefaultSet;
    }

    /**
     * Clears the destination so the user must choose it again, marks the page incomplete and
     * records that defaults were applied.
     */
    public void setDefaults(String projectName) {
        fDestContainer = null;
        setPageComplete(false);
        isDefaultSet = true;

    }

    /**
     * Returns null before createControl has run or when the combo has no items; otherwise the
     * selected "project/folder" text is resolved as a workspace path through WorkbenchUtil.
     */
    public IFolder getMessageSetFolder() {
        if (fSelectMSet != null && fSelectMSet.getItemCount() > 0) {
            IPath pathInHierarchy = new Path(fSelectMSet.getItem(fSelectMSet.getSelectionIndex()));
            return WorkbenchUtil.getFolder(pathInHierarchy);
        } else
            return null;
    }

}
