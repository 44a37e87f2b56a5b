/*
 * Destination page for documentation generation. It shows a tree of workspace containers, filtered
 * to folders and to the projects that hold the message set folder chosen earlier in the wizard,
 * and it has a button that creates a new subfolder in the selected container. Selecting a node
 * sets fDestContainer, enables the button and recomputes completion. The page needs only a
 * non-null destination to complete. If a folder named after the wizard's message set already
 * exists there, a warning is shown but the page still completes. The filter and validatePage cast
 * getWizard() to DocGenWizard, so the page relies on being hosted by that wizard.
 */
package com.ibm.etools.msg.generator.wizards.pages.doc;

import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.coremodel.utilities.ui.providers.MessageSetLabelProvider;
import com.ibm.etools.msg.generator.wizards.MSGGenWizardsPlugin;
import com.ibm.etools.msg.generator.wizards.general.DocGenWizard;
import com.ibm.etools.msg.generator.wizards.general.GeneratorViewerWizardPage;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetUtils;

import java.text.MessageFormat;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.model.WorkbenchContentProvider;

/**
 * Page on which the user selects the folder that the generated documentation 
 * should go to.
 * 
 */
public class DocGenWizardPage extends GeneratorViewerWizardPage {

	public static final String copyright = "Licensed Material - Property of IBM " + "5724-E11, 5724-E26 " + "(c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. "
			+ "US Government Users Restricted Rights - " + "Use,duplication or disclosure restricted by "
			+ "GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * Current destination. It is null until the user selects a container, and it is replaced by
	 * the new folder after a successful create.
	 */
	IContainer fDestContainer;

	private Button fCreateFolderButton;

	/**
	 * Held in a field so the workspace listener added on folder creation can forward resource
	 * changes to the tree.
	 */
	WorkbenchContentProvider fContentProvider;

	/**
	 * Constructor for DocGenWizardPage.
	 * @param pageName
	 */
	public DocGenWizardPage(String pageName, IStructuredSelection selection) {
		super(pageName, selection);
	}

	/*
	 * (non-Javadoc)
	 * @see GeneratorViewerWizardPage#getContextID()
	 */
	public String getContextID() {
		return "com.ibm.etools.msg.generator.wizards.DocGenWizard"; //$NON-NLS-1$
	}

	public void createControl(Composite parent) {
		super.createControl(parent);

		fComposite.setLayout(new GridLayout());
		fComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.GRAB_VERTICAL | GridData.VERTICAL_ALIGN_FILL));

		fContentProvider = new WorkbenchContentProvider();
		MessageSetLabelProvider labelProv = new MessageSetLabelProvider();

		createTreeViewer(fComposite, fContentProvider, labelProv);
		createNewFolderButton(fComposite);

		this.setControl(fComposite);

		// Starts incomplete; unlike the message set page, nothing is preselected from the
		// workbench selection.
		this.setPageComplete(false);
	}

	/**
	 * Creates the button that makes a new folder in the selected container.
	 */
	private void createNewFolderButton(Composite parent) {
		fCreateFolderButton = getWidgetFactory().createPushButton(parent, MSGGenWizardsPlugin.getMSGString("WizardPage.Create.Folder.Button.Label")); //$NON-NLS-1$
		// The selection listener enables the button only while a container is selected.
		fCreateFolderButton.setEnabled(false);

		final IInputValidator validator = new IInputValidator() {
			/**
			 *  check for validity of the typed in folder name
			 *   
			 *   - check for path separators
			 *   - check that the folder does not already exist
			 */
			public String isValid(String newText) {

				String retMsg = null;
				IFolder testFolder = null;

				// Empty or null text produces no error message from the validator.
				if (newText == null || newText.equals("")) { //$NON-NLS-1$
					return null;
				}

				if (fDestContainer != null) {
					testFolder = fDestContainer.getFolder(new Path(newText));
				}

				// Separators are checked before existence, so the name must be a single path
				// segment. For example, "a/b" gets the separator message, and an existing "docs"
				// under the destination gets the already-exists message.
				if (newText.indexOf('/') != -1 || newText.indexOf('\\') != -1) {
					retMsg = (new MessageFormat(MSGGenWizardsPlugin.getStringNoFormat("WizardPage.Create.New.Folder.Error.Msg2"))).format(new String[] { newText }); //$NON-NLS-1$
				} else if (testFolder.exists()) {
					retMsg = (new MessageFormat(MSGGenWizardsPlugin.getStringNoFormat("WizardPage.Create.New.Folder.Error.Msg1"))).format(new String[] { newText }); //$NON-NLS-1$
				}

				return retMsg;
			}
		};

		fCreateFolderButton.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent event) {
				// The button is normally disabled when no destination is set; this guard covers
				// that case as well.
				if (fDestContainer == null) {
					return;
				}

				String dialogTitle = MSGGenWizardsPlugin.getMSGString("WizardPage.Create.Folder.Dialog.Title"); //$NON-NLS-1$
				String dialogMessage = MSGGenWizardsPlugin.getMSGString("WizardPage.Create.Folder.Dialog.Message"); //$NON-NLS-1$

				InputDialog dialog = new InputDialog(WorkbenchUtil.getActiveWorkbenchShell(), dialogTitle, dialogMessage, null, validator);
				if (dialog.open() == Window.OK) {
					String newFolderName = dialog.getValue();
					IFolder folder = null;

					if (fDestContainer != null) {
						folder = fDestContainer.getFolder(new Path(newFolderName));
					}

					// Forwards workspace change events to the tree's content provider so the newly
					// created folder appears in the viewer.
					IResourceChangeListener resourceChangeListener = new IResourceChangeListener() {
						public void resourceChanged(IResourceChangeEvent event) {
							fContentProvider.resourceChanged(event);
						}
					};

					WorkbenchUtil.getWorkspace().addResourceChangeListener(resourceChangeListener);
					try {
						// IFolder.create(force, local, monitor). If it throws CoreException, the
						// selection and destination stay as they were and no message is shown.
						folder.create(true, true, null);
						fViewer.setSelection(new StructuredSelection(folder), true);
						// Once the folder exists, it becomes both the viewer selection and the
						// destination before the page is revalidated.
						fDestContainer = folder;
						setPageComplete(validatePage());
					} catch (CoreException e) {
					}

				}
			}
		});

		fCreateFolderButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_END));
	}

	/**
	 * Shows the workspace root, folders, and only those projects that hold
	 * the message set selected in the wizard.
	 */
	protected ViewerFilter getFilter() {

		// The workspace root and every folder pass the filter. A project passes only if one of its
		// message set folders equals the folder returned by the wizard's
		// getSelectedMessageSetFolder. For example, a project holding sets A and B is shown when B
		// was chosen, and a project with no message set folder is hidden. Anything else, such as a
		// file, is filtered out.
		ViewerFilter filter = new ViewerFilter() {
			public boolean select(Viewer viewer, Object parentElement, Object element) {

				if (element instanceof IWorkspaceRoot) {
					return true;
				}

				if (element instanceof IProject) {
					IProject project = (IProject) element;
					if (MSGMessageSetUtils.hasMessageSetFolder(project)) {
						List messageSetFolders = MSGMessageSetUtils.getAllMessageSets(project);
						DocGenWizard wiz = (DocGenWizard) getWizard();
						for (int i = 0; i < messageSetFolders.size(); i++) {
							if (((IFolder) messageSetFolders.get(i)).equals(wiz.getSelectedMessageSetFolder())) {
								return true;
							}
						}
					}
					return false;
				}

				if (element instanceof IFolder) {
					return true;
				}

				return false;
			}
		};
		return filter;
	}

	/*
	 * @see GeneratorViewerWizardPage#getSelectionChangedListener()
	 */
	protected ISelectionChangedListener getSelectionChangedListener() {
		ISelectionChangedListener selectionChangedListener = new ISelectionChangedListener() {

			public void selectionChanged(SelectionChangedEvent event) {
				Object selectedObject = WorkbenchUtil.getSelection(fViewer.getSelection());
				// The filter lets through only the root, projects and folders, all of which are
				// containers. A null selection disables the button and makes the page incomplete.
				fDestContainer = (IContainer) selectedObject;

				fCreateFolderButton.setEnabled(fDestContainer != null);

				setPageComplete(validatePage());
			}
		};

		return selectionChangedListener;

	}

	public boolean validatePage() {
		boolean isPageComplete = false;
		// Clears any earlier warning so it disappears when the destination changes.
		setMessage(null);
		if (fDestContainer != null) {

			// Looks for a subfolder named after the wizard's message set. For example, destination
			// /P/out with message set "MySet" checks /P/out/MySet.
			IFolder folder = fDestContainer.getFolder(new Path(((DocGenWizard) getWizard()).getMessageSetName()));

			if (folder.exists()) {
				String message = MSGGenWizardsPlugin.getStringNoFormat("DocGen.WizardPage.Contents.Exist.Msg"); //$NON-NLS-1$
				setMessage(new MessageFormat(message).format(new String[] { folder.getFullPath().toOSString() }), IMessageProvider.WARNING);
			}

			// Completion does not depend on the warning; an existing folder only produces the
			// message.
			isPageComplete = true;
		}
		return isPageComplete;
	}

	/**
	 * @return Returns the destContainer.
	 */
	public IContainer getDestinationContainer() {
		return fDestContainer;
	}

	public void setVisible(boolean visible) {
		super.setVisible(visible);
		// The filter result depends on the message set chosen on the earlier page, which can
		// change between visits, so the tree is refreshed each time the page is shown.
		fViewer.refresh();
	}

}
