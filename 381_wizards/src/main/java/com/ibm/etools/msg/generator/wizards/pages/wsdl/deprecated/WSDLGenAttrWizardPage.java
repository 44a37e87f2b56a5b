/*
 * Wizard page where the user picks a message set and a destination for generated WSDL files,
 * either a workspace container or an external directory. createControl adds a read-only combo of
 * "project/folder" entries above the destination controls from the base page. A working-set toggle
 * refills the combo from either the active working set or every project. getMessageSetFolder turns
 * the selected entry back into a workspace folder, and validatePage uses it along with the chosen
 * destination. The destination tree filter asks the owning wizard which message set is currently
 * selected.
 */
package com.ibm.etools.msg.generator.wizards.pages.wsdl.deprecated;

import com.ibm.etools.mft.util.ui.workingsets.WorkingSetFilterToggleControl;
import com.ibm.etools.mft.util.ui.workingsets.WorkingSetFilterToggleListener;
import com.ibm.etools.mft.util.workingsets.WorkingSetUtil;
import com.ibm.etools.msg.coremodel.utilities.MessageSetUtils;
import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.coremodel.utilities.ui.wizards.MessageSetSelectorHelper;
import com.ibm.etools.msg.generator.wizards.IMSGGenWizardsConstants;
import com.ibm.etools.msg.generator.wizards.general.GeneratorViewerWithExternalPathWizardPage;
import com.ibm.etools.msg.generator.wizards.general.IDefaultValuesWizardPage;
import com.ibm.etools.msg.generator.wizards.general.WSDLGenWizard602;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

public class WSDLGenAttrWizardPage
		extends GeneratorViewerWithExternalPathWizardPage
		implements IMSGGenWizardsConstants, IDefaultValuesWizardPage {

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)"
		+ "Copyright IBM Corporation 2002, 2015 - All Rights Reserved. "
		+ "US Government Users Restricted Rights - Use," + "duplication or disclosure restricted by GSA ADP "
		+ "Schedule Contract with IBM Corp.";

	// whether the defaults have been set for this page
	private boolean isDefaultSet;

	protected IFolder fMsetFolder;
	protected Combo fSelectMSet;
	protected Label fInputLabel;
	protected Label fOutputLabel;

	public WSDLGenAttrWizardPage(String pageName, IStructuredSelection selection) {
		super(pageName, selection);

	}

	protected String getContextID() {
		return "com.ibm.etools.msg.generator.wizards.WSDLGenWizard"; //$NON-NLS-1$
	}

	/**
	 * Builds the base page first, because the new labels and combo are placed relative to
	 * fWorkspaceTargetButton, which must already exist.
	 */
	public void createControl(Composite parent) {
		super.createControl(parent);

		// create a combo box for selecting a message set
		fInputLabel = getWidgetFactory().createLabel(fComposite,
			NLS.bind(_UI_WSDL_GEN_WIZARD_SELECT_MSET_LABEL, null));

		// moveAbove puts each new control before the workspace target button in the composite's
		// child order, so the message set choice appears ahead of the destination controls.
		fInputLabel.moveAbove(fWorkspaceTargetButton);
		fSelectMSet = getWidgetFactory().createCombo(fComposite, SWT.DROP_DOWN | SWT.READ_ONLY);
		fSelectMSet.moveAbove(fWorkspaceTargetButton);

		// The first fill uses only the active working set; the default selection can be made only
		// after the items exist.
		fillMessageSetCombo(false);
		setMSetComboDefaultSelection();

		// An empty label fills one grid cell, so the output label starts on a fresh row.
		getWidgetFactory().createLabel(fComposite, "").moveAbove(fWorkspaceTargetButton); //$NON-NLS-1$

		fOutputLabel = getWidgetFactory().createLabel(fComposite,
			NLS.bind(_UI_WSDL_GEN_WIZARD_SELECT_DEST_LABEL, null));
		fOutputLabel.moveAbove(fWorkspaceTargetButton);

		WorkingSetFilterToggleControl toggleControl = new WorkingSetFilterToggleControl();

		toggleControl.addToggleListener(new WorkingSetFilterToggleListener() {
			public void workingSetFilterEnabled() {
				// Refilling the combo clears its selection, so the current text is saved and put
				// back after the refill.
				String oldSelection = fSelectMSet.getText();
				fillMessageSetCombo(false);
				fSelectMSet.setText(oldSelection);
			}

			public void workingSetFilterDisabled() {
				String oldSelection = fSelectMSet.getText();
				// With the filter off, the combo lists message sets from all projects.
				fillMessageSetCombo(true);
				fSelectMSet.setText(oldSelection);
			}
		});

		Composite toggleComposite = toggleControl.create(fComposite);

		// The toggle composite gets layout data only when create returns a composite.
		if (toggleComposite != null) {
			GridData gd = new GridData(GridData.FILL_HORIZONTAL);
			gd.verticalIndent = 5;
			toggleComposite.setLayoutData(gd);
		}

		// Lays the composite out again, since controls were added and reordered after the base
		// page built it.
		fComposite.layout();

	}

	/**
	 * Selects the combo entry that matches the message set folder found from the wizard's initial
	 * selection, falling back to the first entry.
	 */
	protected void setMSetComboDefaultSelection() {
		IFolder selectedMSet = MessageSetSelectorHelper.getMessageSetFolder(fSelection);

		if (selectedMSet != null) {
			// Builds the key in the same "project/folder" form that fillMessageSetCombo uses, for
			// example "Orders/OrdersSet".
			String selectedMSetPath = selectedMSet.getProject().getName() + '/' + selectedMSet.getName();
			String[] items = fSelectMSet.getItems();

			for (int i = 0; i < items.length; i++) {
				if (items[i].equals(selectedMSetPath)) {
					fSelectMSet.select(i);
					return;
				}
			}
		}

		fSelectMSet.select(0);
	}

	/**
	 * Replaces the combo items with one entry for each message set project that has a message set
	 * folder, using only that project's first message set folder.
	 */
	protected void fillMessageSetCombo(boolean allProjects) {
		List<IProject> projectsWithMSetFolders = null;

		if (!allProjects) {
			projectsWithMSetFolders = (List<IProject>) WorkingSetUtil.getHelper().getProjectsInActiveWorkingSet();
		} else {
			projectsWithMSetFolders = (List<IProject>) WorkingSetUtil.getHelper().getAllProjects();
		}

		List<String> messageSetList = new ArrayList<String>();

		for (IProject prj : projectsWithMSetFolders) {
			// Projects that are not message set projects, or that have no message set folder, are
			// left out.
			if (MessageSetUtils.isMessageSetProject(prj) && MessageSetUtils.getFirstMessageSetFolder(prj) != null) {
				messageSetList.add(prj.getName() + '/' + MessageSetUtils.getFirstMessageSetFolder(prj).getName());
			}
		}

		String[] messageSetArray = messageSetList.toArray(new String[] {});
		fSelectMSet.removeAll();
		fSelectMSet.setItems(messageSetArray);

	}

	/**
	 * The tree spans both grid columns, with a size hint of 320 by 200.
	 */
	protected void setTreeLayout() {
		Control control = fViewer.getTree();
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		data.widthHint = 320;
		data.heightHint = 200;
		control.setLayoutData(data);
	}

	/*
	 * Define filters for the set of messagesets.
	 */
	protected ViewerFilter getFilter() {
		return new ViewerFilter() {
			public boolean select(Viewer viewer, Object parentElement, Object element) {
				// The workspace root is always kept so that its projects can be shown.
				if (element instanceof IWorkspaceRoot) {
					return true;
				}

				if (element instanceof IProject) {
					IProject project = (IProject) element;

					// A project with message set folders is shown only if one of them equals the
					// wizard's selected message set folder; any other project, and any element
					// that is neither a project nor a folder, is hidden.
					if (MSGMessageSetUtils.hasMessageSetFolder(project)) {
						List messagesets = MSGMessageSetUtils.getAllMessageSets(project);
						WSDLGenWizard602 thisWizard = (WSDLGenWizard602) getWizard();

						for (int i = 0; i < messagesets.size(); i++) {
							if (((IFolder) messagesets.get(i)).equals(thisWizard.getSelectedMessageSetFolder())) {
								return true;
							}
						}

						return false;
					}
				}

				else if (element instanceof IFolder) {
					return true;
				}

				return false;
			}

		};
	}

	/**
	 * Clears earlier messages, then checks the message set and whichever destination is active.
	 * Existing output files only raise a warning, so the page can still return true.
	 */
	@Override
	public boolean validatePage() {
		setErrorMessage(null);
		setMessage(null);

		if ((getMessageSetFolder() != null) && !MSGMessageSetUtils.isMessageSetValid(getMessageSetFolder())) {
			setErrorMessage(NLS.bind(_UI_WSDL_GEN_WIZARD_PAGE_INVALID_MSET_MSG, null));
			return false;
		}

		// A workspace destination needs a container; the three names checked are "<name>.wsdl",
		// "<name>Binding.wsdl" and "<name>Service.wsdl".
		if (!toExportFile) {
			if (fDestContainer == null) {
				return false;
			}
			
			String msName = (((WSDLGenWizard602) getWizard()).getMessageSetName());
			// Do File Exists Check
			IFile serviceFile = fDestContainer.getFile(new Path(msName + "." + "wsdl")); //$NON-NLS-1$ //$NON-NLS-2$
			IFile bindingFile = fDestContainer.getFile(new Path(msName + "Binding" + "." + "wsdl")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			IFile wsdlFile = fDestContainer.getFile(new Path(msName + "Service" + "." + "wsdl")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

			if (serviceFile.exists() || bindingFile.exists() || wsdlFile.exists()) {
				setMessage(_UI_XGEN_SCHEMA_WIZARD_PAGE_CONTENTS_EXIST_MSG, IMessageProvider.WARNING);
			}
		} else {
			// An external destination must be an existing directory; otherwise a warning is shown
			// and the page is invalid.
			if (fexternalTargetPath == null) {
				return false;
			}
			
			File file = fexternalTargetPath.toFile();

			if (!file.isDirectory()) {
				setMessage(_UI_WSDL_GEN_FOLDER_DOES_NOT_EXIST, IMessageProvider.WARNING);
				return false;
			}
			
			String msName = (((WSDLGenWizard602) getWizard()).getMessageSetName());
			// With message set name "Orders" and target directory "out", this gives "out/Orders",
			// and the checks then look for Orders.wsdl, OrdersBinding.wsdl and OrdersService.wsdl
			// in "out".
			String osTargetPath = fexternalTargetPath.append(msName).toOSString();
			
 			// Do File Exists Check
			File serviceFile = new File(new Path(osTargetPath + "." + "wsdl").toOSString()); //$NON-NLS-1$ //$NON-NLS-2$
			File bindingFile = new File(new Path(osTargetPath + "Binding" + "." + "wsdl").toOSString()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			File wsdlFile = new File(new Path(osTargetPath + "Service" + "." + "wsdl").toOSString()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

			if (serviceFile.exists() || bindingFile.exists() || wsdlFile.exists()) {
				setMessage(_UI_XGEN_SCHEMA_WIZARD_PAGE_CONTENTS_EXIST_MSG, IMessageProvider.WARNING);
			}
			
		}

		return true;
	}

	/**
	 * @see com.ibm.etools.msg.generator.wizards.general.IDefaultValuesWizardPage#isDefaultSet()
	 */
	public boolean isDefaultSet() {
		return isDefaultSet;
	}

	/**
	 * Set the defaults for this page.
	 * 
	 * @see com.ibm.etools.msg.generator.wizards.general.IDefaultValuesWizardPage#setDefaults(String)
	 */
	public void setDefaults(String cwmFileName) {
		fDestContainer = null;
		setPageComplete(false);
		isDefaultSet = true;
	}

	/**
	 * Returns null if the combo has not been created yet or is empty; otherwise the selected
	 * "project/folder" text is resolved as a workspace path.
	 */
	public IFolder getMessageSetFolder() {
		if (fSelectMSet != null) {
			if (fSelectMSet.getItemCount() > 0) {
				return WorkbenchUtil.getFolder(new Path(fSelectMSet.getItem(fSelectMSet.getSelectionIndex())));
			}
		}

		return null;
	}
}
