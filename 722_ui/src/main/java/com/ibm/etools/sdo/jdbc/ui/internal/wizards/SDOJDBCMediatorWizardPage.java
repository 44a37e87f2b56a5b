/*
 * Asks for a workspace folder and an .xml file name for the metadata, prefills both from the
 * current selection, and checks them again on each edit or Browse choice. dialogChanged checks in
 * order that the folder is given, that the first segment of its path names an accessible workspace
 * member, that a name is given and that the name ends in .xml. When all of these pass, it hands
 * the project, and whether the file already exists, to the SDOWizard's ISDOData. Through
 * updateStatus, the page is complete exactly when there is no error message.
 */
package com.ibm.etools.sdo.jdbc.ui.internal.wizards;

import com.ibm.etools.sdo.jdbc.ui.internal.nls.ResourceHandler;
import com.ibm.etools.sdo.jdbc.ui.internal.util.DialogUtil;
import com.ibm.etools.sdo.ui.internal.data.ISDOData;
import com.ibm.etools.sdo.ui.internal.wizard.SDOWizard;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.ContainerSelectionDialog;

/**
 * First page of the SDO relational (JDBC mediator) wizard: the folder and name of the metadata
 * file. The folder's project becomes the project of the wizard's data.
 */
public class SDOJDBCMediatorWizardPage extends WizardPage implements Listener {
	/** The metadata files' extension. */
	public static final String EXTENSION = "xml"; //$NON-NLS-1$

	/**
	 * Holds a workspace full path, such as /Proj/WebContent.
	 */
	private Text fContainerText;
	private Text fFileText;
	private Button fBrowseButton;
	/**
	 * May be null, or hold something other than a resource; initialize then leaves the folder
	 * empty.
	 */
	private final IStructuredSelection fSelection;

	public SDOJDBCMediatorWizardPage(IStructuredSelection selection) {
		super("SDOJDBCMediatorWizardPage"); //$NON-NLS-1$
		setTitle(ResourceHandler.SDOJDBCMediatorWizardPage_0);
		setDescription(ResourceHandler.SDOJDBCMediatorWizardPage_1);
		fSelection = selection;
	}

	public void createControl(Composite parent) {
		// Three columns: label, text and Browse button; the file field spans two columns so that
		// it lines up with the folder field.
		Composite composite = DialogUtil.createComposite(parent, 3);
		DialogUtil.createLabel(composite, ResourceHandler.SDOJDBCMediatorWizardPage_2);
		fContainerText = new Text(composite, SWT.BORDER | SWT.SINGLE);
		fContainerText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		fBrowseButton = DialogUtil.createPushButton(composite, ResourceHandler.SDOJDBCMediatorWizardPage_3);
		DialogUtil.createLabel(composite, ResourceHandler.SDOJDBCMediatorWizardPage_4);
		fFileText = new Text(composite, SWT.BORDER | SWT.SINGLE);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		fFileText.setLayoutData(data);
		// Prefills before the listeners are attached, so no events fire; dialogChanged then runs
		// once by hand.
		initialize();
		fContainerText.addListener(SWT.Modify, this);
		fFileText.addListener(SWT.Modify, this);
		fBrowseButton.addListener(SWT.Selection, this);
		dialogChanged();
		setControl(composite);
	}

	/** Starts from the selected folder or file, and the name metadata.xml. */
	private void initialize() {
		// Selecting /Proj/WebContent/meta.xml gives the folder /Proj/WebContent and the name
		// meta.xml; selecting /Proj/src/A.java gives /Proj/src and metadata.xml.
		Object element = fSelection != null ? fSelection.getFirstElement() : null;
		if (element instanceof IResource) {
			IResource resource = (IResource) element;
			IContainer container = resource instanceof IContainer ? (IContainer) resource : resource.getParent();
			fContainerText.setText(container.getFullPath().toString());
			if (resource instanceof IFile && EXTENSION.equalsIgnoreCase(resource.getFileExtension())) {
				fFileText.setText(resource.getName());
				return;
			}
		}
		fFileText.setText("metadata." + EXTENSION); //$NON-NLS-1$
	}

	public void handleEvent(Event event) {
		if (event.widget == fBrowseButton) {
			// The false argument gives a dialog that does not let the user type a new folder name;
			// its result is an array of IPath.
			ContainerSelectionDialog dialog = new ContainerSelectionDialog(getShell(), ResourcesPlugin.getWorkspace().getRoot(), false,
					ResourceHandler.SDOJDBCMediatorWizardPage_5);
			// Only a single chosen folder is used; a cancel or any other result leaves the field
			// unchanged.
			if (dialog.open() == Window.OK && dialog.getResult() != null && dialog.getResult().length == 1) {
				fContainerText.setText(((IPath) dialog.getResult()[0]).toString());
			}
		}
		dialogChanged();
	}

	/** Checks the folder and name and hands the project to the wizard's data. */
	private void dialogChanged() {
		String containerName = getContainerName();
		String fileName = getFileName();
		IPath containerPath = new Path(containerName);
		// Only the first segment is looked up: /Proj/WebContent becomes /Proj, which finds the
		// project. An empty path has no segments and gives null. The folder itself is not checked
		// for existence.
		IResource project = containerPath.segmentCount() > 0
				? ResourcesPlugin.getWorkspace().getRoot().findMember(containerPath.uptoSegment(1)) : null;
		// An empty folder is reported before the missing project, because both give a null
		// project.
		if (containerName.length() == 0) {
			updateStatus(ResourceHandler.SDOJDBCMediatorWizardPage_9);
			return;
		}
		if (project == null || !project.isAccessible()) {
			updateStatus(ResourceHandler.SDOJDBCMediatorWizardPage_10);
			return;
		}
		if (fileName.length() == 0) {
			updateStatus(ResourceHandler.SDOJDBCMediatorWizardPage_11);
			return;
		}
		IPath filePath = new Path(fileName);
		// The extension is compared ignoring case, so Meta.XML passes; a name with no extension
		// has a null extension and fails.
		if (!EXTENSION.equalsIgnoreCase(filePath.getFileExtension())) {
			updateStatus(ResourceHandler.SDOJDBCMediatorWizardPage_14);
			return;
		}
		// With any other wizard, the page still becomes complete, but no data is handed on.
		if (getWizard() instanceof SDOWizard) {
			ISDOData data = ((SDOWizard) getWizard()).getSDOData();
			data.setProject(project.getProject());
			// For example, /Proj/WebContent plus metadata.xml gives /Proj/WebContent/metadata.xml.
			IResource file = ResourcesPlugin.getWorkspace().getRoot().findMember(containerPath.append(filePath));
			data.setUseExistingFile(file != null && file.exists());
			if (file != null && file.exists()) {
				// The file's location in the file system, in the operating system's form.
				data.setExistingFilePath(file.getLocation().toOSString());
			}
		}
		updateStatus(null);
	}

	private void updateStatus(String message) {
		setErrorMessage(message);
		setPageComplete(message == null);
	}

	/**
	 * Empty before the controls exist, so dialogChanged can read it safely.
	 */
	public String getContainerName() {
		return fContainerText == null ? "" : fContainerText.getText().trim(); //$NON-NLS-1$
	}

	public String getFileName() {
		return fFileText == null ? "" : fFileText.getText().trim(); //$NON-NLS-1$
	}
}
