/*
 * Collects a workspace folder or project path and hosts a connection data object's own controls on
 * one page, merging validation from both. createControl builds the path field and browse button,
 * wires the page and the connection data as listeners of each other, and has the connection data
 * add its controls to the same composite. validationErrors keeps the name and path errors in slots
 * 0 and 1, followed by the connection data's control errors. validatePath fills the first two
 * slots, getConnectDataErrors rebuilds the rest, and validatePage(int) shows the first non-empty
 * message. The default container, host address and default connection data are read when
 * createControl runs.
 */
package com.ibm.etools.rft.internal.wizard.page;

import com.ibm.etools.rft.api.IConnectionData;
import com.ibm.etools.rft.event.internal.ConnectDataControlChangedEvent;
import com.ibm.etools.rft.event.internal.IPropertyChangeListener;
import com.ibm.etools.rft.event.internal.PathChangedEvent;
import com.ibm.etools.rft.event.internal.PropertyChangeEvent;
import com.ibm.etools.rft.internal.provisional.AbstractConnectionData;
import com.ibm.etools.rft.internal.provisional.RFTPluginGraphicResources;
import com.ibm.etools.rft.internal.provisional.RemoteFileTransferPlugin;
import com.ibm.etools.rft.internal.util.trace.Logger;

import java.util.Iterator;
import java.util.Vector;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.ContainerSelectionDialog;
import org.eclipse.ui.help.IWorkbenchHelpSystem;

/**
 * Wizard page to edit a remote connection setting for a RFT in the Workbench.
 * 
 */
public class EditConnectionDataWizardPage extends WizardPage implements Listener, IPropertyChangeListener,
		IRequiredWizardPage, IActionWizardPage {

	//Editing member//
	protected IConnectionData connectData;

	/**
	 * Passed to the connection data only inside createControl, so a later call to
	 * setDefaultHostAddress does not reach controls that already exist.
	 */
	private String defaultHostAddress = null;

	/**
	 * Stored only when connectData is non-null; see setDefaultRftConnectData.
	 */
	private IConnectionData defaultRftConnectData = null;

	//System properties//
	//The container file handle for the default container.
	private IContainer defaultContainer;

	/**
	 * May be null. When set, it receives the chosen container, supplies the file extension used in
	 * the name check, and gives the fallback next page.
	 */
	CreationWizardPage creationWizard;

	//SWT Controls//
	Text pathTextField = null;

	//GUI Value storage//
	protected String path;

	//Validation variables//
	protected static final int NAME_VALID_INDEX = 0;

	protected static final int PATH_VALID_INDEX = 1;

	/**
	 * Slot i + 2 of validationErrors holds connection data error i.
	 */
	protected static final int BASE_VALID_ERROR_SIZE = 2; //Number of vaildation errors that are not connection data control errors.

	/**
	 * Grows to 2 + n once the connection data reports n control errors. For example, 3 control
	 * errors give length 5, and control error 1 sits in slot 3.
	 */
	protected String[] validationErrors = new String[BASE_VALID_ERROR_SIZE];

	/**
	 * Holds the listeners that firePropertyChangeEvent notifies. createControl adds the connection
	 * data here when it implements the listener interface.
	 */
	private Vector propertyChangeListenerLst = new Vector();

	/**
	 * Set to true only at the end of createControl.
	 */
	private boolean isVisitedBefore = false;

	/**
	 * Holds the container last resolved from the path field by the modify listener.
	 */
	IContainer selectedContainer = null;

	/**
	 * Flag specifying the front end of finish has already processed.
	 */
	private boolean isFinishing = false;

	/**
	 * The page starts incomplete. curConnectData and curCreationWizard may each be null.
	 */
	public EditConnectionDataWizardPage(String pageId, IConnectionData curConnectData, CreationWizardPage curCreationWizard) {
		super(pageId);
		setImageDescriptor(RFTPluginGraphicResources.getImageDescriptor("rftWiz"));
		setTitle(RemoteFileTransferPlugin.getResourceStr("L-InputInstanceInfoWizardTitle"));
		setDescription(RemoteFileTransferPlugin.getResourceStr("L-InputInstanceInfoWizardDescription"));
		setMessage(RemoteFileTransferPlugin.getResourceStr("L-InputInstanceInfoWizardDescription"));
		setPageComplete(false);

		connectData = curConnectData;
		creationWizard = curCreationWizard;
	}

	/**
	 * Null is ignored. Vector accepts duplicates, so a listener added twice is notified twice.
	 */
	protected void addPropertyChangeListener(IPropertyChangeListener listener) {
		if (listener != null)
			propertyChangeListenerLst.addElement(listener);
	}

	/**
	 * Will allow the user to browse for the container path.
	 */
	protected void browseFolders() {
		try {
			// Returns without showing the dialog when the workspace has no projects.
			IProject[] projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
			if (projects == null || projects.length == 0)
				return;

			ContainerSelectionDialog dialog = new ContainerSelectionDialog(null,
					 null,
					 false,
					RemoteFileTransferPlugin
							.getResourceStr("L-ChooseRFTFolder"));

			dialog.open();
			Object[] containers = dialog.getResult();
			if (containers != null && containers.length > 0) {
				// The dialog returns a workspace-relative path. It is joined to the workspace root
				// location and then mapped back to a container.
				IPath containerPath = (IPath) containers[0];
				if (containerPath != null) {
					containerPath = ResourcesPlugin.getWorkspace().getRoot().getLocation().append(containerPath);
					IContainer container = ResourcesPlugin.getWorkspace().getRoot().getContainerForLocation(containerPath);
					// Changing the text fires the field's modify listener, which validates the
					// path and notifies listeners.
					pathTextField.setText(getContainerText(container));
				}
			}
			// Runs whether or not the user picked a container, so the path message is refreshed
			// even after a cancel.
			validatePath();
		}
		catch (Exception e) {
			if (Logger.ERROR)
				Logger.println("/debug/error", this, "browseFolders()", "Cannot browse folders.", e);
		}
	}

	public void createControl(Composite parent) {
		// Runs first so that path is set before it is handed to the connection data below.
		initializeValues();
		Composite composite = new Composite(parent, SWT.NULL);
		GridLayout layout = new GridLayout();
		layout.numColumns = 3;
		layout.verticalSpacing = 8;
		layout.marginWidth = 7;
		layout.marginHeight = 7;
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.GRAB_VERTICAL | GridData.GRAB_HORIZONTAL
				| GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL));

		IWorkbenchHelpSystem whs = PlatformUI.getWorkbench().getHelpSystem();
		whs.setHelp(composite, "com.ibm.etools.rft.iwde0000");

		Label projectFolderLabel = new Label(composite, SWT.NULL);
		projectFolderLabel.setText(RemoteFileTransferPlugin.getResourceStr("L-CreationPath"));
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		projectFolderLabel.setLayoutData(data);

		pathTextField = new Text(composite, SWT.BORDER);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.widthHint = 200;
		pathTextField.setLayoutData(data);
		// Fills in the default container before the modify listener is attached, so this initial
		// value fires no path change event.
		if (defaultContainer != null)
			pathTextField.setText(getContainerText(defaultContainer));
		// Validates the path, passes the resolved container to the creation wizard, notifies
		// listeners with the new text, shows the path message first, then revalidates the whole
		// page.
		pathTextField.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent me) {
				validatePath();

				selectedContainer = getSelectedContainer();
				if (selectedContainer != null && creationWizard != null)
					creationWizard.setContainer(selectedContainer);

				firePropertyChangeEvent(new PathChangedEvent(pathTextField.getText()));
				validatePage(PATH_VALID_INDEX);
				validatePage();
			}
		});

		pathTextField.addFocusListener(new FocusAdapter() {
			public void focusGained(FocusEvent e) {
				validatePath();
			}
		});
		whs.setHelp(pathTextField, "com.ibm.etools.rft.iwde0001");

		Button browse = new Button(composite, SWT.PUSH);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		browse.setLayoutData(data);
		browse.setText(RemoteFileTransferPlugin.getResourceStr("L-Browse1"));
		browse.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				browseFolders();
			}
		});
		whs.setHelp(browse, "com.ibm.etools.rft.iwde0002");

		// Wiring in both directions: the page forwards path changes to the connection data, and
		// the connection data reports control changes back through handlePropertyChange.
		if (connectData != null) {
			if (connectData instanceof IPropertyChangeListener)
				addPropertyChangeListener((IPropertyChangeListener) connectData);
			if (connectData instanceof AbstractConnectionData) {
				((AbstractConnectionData) connectData).addPropertyChangeListener(this);
				((AbstractConnectionData) connectData).setPath(path);
				((AbstractConnectionData) connectData).setDefaultHostAddress(defaultHostAddress);
				connectData.setDefaultConnectionData(defaultRftConnectData);
			}
			// Same merge as getConnectDataErrors, except that a null array leaves validationErrors
			// at its base size.
			String[] connectDataErrors = connectData.getControlValidationErrors();

			if (connectDataErrors != null) {
				String[] updatedValidationErrors = new String[BASE_VALID_ERROR_SIZE + connectDataErrors.length];

				for (int i = 0; i < BASE_VALID_ERROR_SIZE; i++)
					updatedValidationErrors[i] = validationErrors[i];

				for (int i = 0; i < connectDataErrors.length; i++)
					updatedValidationErrors[i + BASE_VALID_ERROR_SIZE] = connectDataErrors[i];
				validationErrors = updatedValidationErrors;
			}
			// The connection data adds its controls to the same three-column composite, below the
			// path row.
			connectData.createPartControl(composite, true);
		}

		validatePage();
		isVisitedBefore = true;
		Dialog.applyDialogFont(composite);
		setControl(composite);
	}

	protected void enter(int action) {
		validatePage();

	}

	/**
	 * Sends the event synchronously to each registered listener in the order they were added.
	 */
	protected void firePropertyChangeEvent(PropertyChangeEvent event) {
		Iterator propertyChangeListenerIter = propertyChangeListenerLst.iterator();
		while (propertyChangeListenerIter.hasNext()) {
			IPropertyChangeListener listener = (IPropertyChangeListener) propertyChangeListenerIter.next();
			if (listener != null)
				listener.handlePropertyChange(event);
		}
	}

	/**
	 * Rebuilds the array on every call. Slots 0 and 1 are kept and the tail is replaced with the
	 * connection data's current errors.
	 */
	private void getConnectDataErrors() {
		if (connectData != null) {
			String[] connectDataErrors = connectData.getControlValidationErrors();

			String[] updatedValidationErrors = new String[BASE_VALID_ERROR_SIZE + connectDataErrors.length];

			for (int i = 0; i < BASE_VALID_ERROR_SIZE; i++)
				updatedValidationErrors[i] = validationErrors[i];

			for (int i = 0; i < connectDataErrors.length; i++)
				updatedValidationErrors[i + BASE_VALID_ERROR_SIZE] = connectDataErrors[i];
			validationErrors = updatedValidationErrors;
		}
	}

	/**
	 * Drops the leading slash of the full path, so "/proj/sub" is shown as "proj/sub". A null
	 * container gives null.
	 */
	protected String getContainerText(IContainer container) {
		String text = null;

		if (container != null) {
			text = container.getFullPath().toString();
			if (text != null && text.startsWith("/"))
				text = text.substring(1);
		}

		return text;
	}

	@Override
	public IWizardPage getNextPage() {
		IWizardPage nextPage = super.getNextPage();

		// When the wizard has no page after this one, asks the creation wizard for the page that
		// follows.
		if (nextPage == null && creationWizard != null)
			nextPage = creationWizard.getParentNextPage(this);

		return nextPage;
	}

	/**
	 * Reads the text first as a project name, then as a folder path. Only a resource that exists
	 * is returned. An empty field, no match or any exception gives null.
	 */
	protected IContainer getSelectedContainer() {
		try {
			String text = pathTextField.getText();

			if (text == null || text.equals(""))
				return null;

			IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(text);
			if (project != null && project.exists())
				return project;

			IFolder folder = ResourcesPlugin.getWorkspace().getRoot().getFolder(new Path(text));
			if (folder != null && folder.exists())
				return folder;
		}
		catch (Exception e) {
			// Can safely ignore //
		}
		return null;
	}

	public void handleEvent(Event ev) {
		validatePage();
	}

	/**
	 * A control error index is offset by 2 to find its slot, so control index 0 is shown from slot
	 * 2. The errors are refreshed before the message is chosen.
	 */
	public void handlePropertyChange(PropertyChangeEvent event) {
		if (event instanceof ConnectDataControlChangedEvent) {
			int errorIndex = ((ConnectDataControlChangedEvent) event).getChangeErrorIndex();

			getConnectDataErrors();
			validatePage(errorIndex + BASE_VALID_ERROR_SIZE);
			validatePage();
		}
		else if (event instanceof PathChangedEvent) {
			validatePage(PATH_VALID_INDEX);
			validatePage();
		}

	}

	/**
	 * Unlike the text field, path keeps the leading slash, for example "/proj" rather than "proj".
	 * With no default container, or on any exception, it becomes empty.
	 */
	protected void initializeValues() {

		try {
			if (defaultContainer != null) {
				path = defaultContainer.getFullPath().toString();
			}
			else {
				path = "";

			}
		}
		catch (Exception e) {
			path = "";

		}
	}

	/**
	 * The page is complete only when every slot is null. The empty string that validatePath stores
	 * for a blank field blocks completion even though no message is shown.
	 */
	public boolean isPageComplete() {
		getConnectDataErrors();
		boolean isPageComplete = true;

		int i = 0;
		while (isPageComplete && i < validationErrors.length) {
			isPageComplete &= (validationErrors[i] == null);
			i++;
		}

		return isPageComplete;
	}

	public boolean isVisitedBefore() {
		return isVisitedBefore;
	}

	/**
	 * The connection data's own finish runs only when there is no creation wizard. An exception
	 * from it counts as failure.
	 */
	public boolean performFinish() {
		if (isFinishing) {
			return true;
		}

		boolean result = true;
		try {
			if (connectData != null) {
				try {
					if (creationWizard == null)
						result &= connectData.performFinish();
				}
				catch (Exception e) {
					result = false;
				}
				getConnectDataErrors();
			}
		}
		finally {
			isFinishing = false;
		}
		return result;
	}

	protected void removePropertyChangeListener(IPropertyChangeListener listener) {
		if (listener != null)
			propertyChangeListenerLst.removeElement(listener);
	}

	/**
	 * Null is ignored. If the controls exist, the field is updated, which fires the modify
	 * listener.
	 */
	public void setDefaultContainer(IContainer container) {
		if (container != null) {
			defaultContainer = container;
			if (pathTextField != null)
				pathTextField.setText(getContainerText(container));
		}
	}

	public void setDefaultHostAddress(String curDefaultHostAddress) {

		defaultHostAddress = curDefaultHostAddress;
	}

	/**
	 * A null or unchanged value is ignored. When connectData is null, the value is not stored
	 * either.
	 */
	public void setDefaultRftConnectData(IConnectionData curDefaultRftConnectData) {
		if (curDefaultRftConnectData == null)
			return;

		if (curDefaultRftConnectData != defaultRftConnectData) {
			if (connectData != null) {
				defaultRftConnectData = curDefaultRftConnectData;
				connectData.setDefaultConnectionData(curDefaultRftConnectData);
			}
		}
	}

	/**
	 * Combines the results with &= so the connection data's validateControl still runs after the
	 * path check fails. The result sets the page's completion state.
	 */
	protected boolean validatePage() {
		boolean result = validatePath();
		if (connectData != null) {
			result &= connectData.validateControl();
			getConnectDataErrors();
		}

		setPageComplete(result);
		return result;
	}

	/**
	 * Shows the given slot's message if it has one, otherwise the first non-empty message in slot
	 * order. Empty strings count as no message. For example, slot 1 "" and slot 3 "bad" show
	 * "bad". A negative index skips straight to the scan.
	 */
	protected void validatePage(int errorIndex) {

		if (errorIndex >= 0 && validationErrors[errorIndex] != null && validationErrors[errorIndex].length() > 0) {
			setErrorMessage(validationErrors[errorIndex]);
			return;
		}
		int size = validationErrors.length;

		for (int i = 0; i < size; i++) {
			if (validationErrors[i] != null && validationErrors[i].length() > 0) {
				setErrorMessage(validationErrors[i]);
				return;
			}
		}

		setErrorMessage(null);
	}

	protected boolean validatePath() {
		boolean result = true;

		String text = pathTextField.getText();

		// A blank field stores "" rather than a message, so the page cannot complete but no error
		// text appears.
		if (text == null || text.equals("")) {
			validationErrors[PATH_VALID_INDEX] = "";
			validatePage(PATH_VALID_INDEX);
			return false;
		}

		try {
			//Check the container exists and no file with the connection's name is already in it.//
			String selectedPathText = text.startsWith("/") ? text : "/" + text;
			// When the path is the default container, the existence check and the duplicate-name
			// check are both skipped.
			if (defaultContainer != null && (selectedPathText.equals(defaultContainer.getFullPath().toString()))) {
				result = true;
				validationErrors[NAME_VALID_INDEX] = null;
			}
			else {

				IContainer container = getSelectedContainer();
				if (container == null) {
					validationErrors[PATH_VALID_INDEX] = RemoteFileTransferPlugin.getResourceStr("E-InvalidPath");
					validatePage(PATH_VALID_INDEX);
					return false;
				}

				if (connectData != null) {
					// The expected file is the connection name plus the wizard's extension, for
					// example "conn" and "ext" give "conn.ext".
					String fileName = connectData.getName() + "." + creationWizard.getExtension();

					// Checks the file system under the container's location for an existing file
					// with that name.
					if (fileName != null && fileName != "" && container.getLocation().append(fileName).toFile().exists()) {
						validationErrors[NAME_VALID_INDEX] = RemoteFileTransferPlugin.getResourceStr("E-RFTAlreadyExist");
						result = false;
					}
					else {
						validationErrors[NAME_VALID_INDEX] = null;
						result = true;
					}
				}
			}
			// Clears the path error once a container is found, even if the name check failed.
			validationErrors[PATH_VALID_INDEX] = null;
		}
		catch (Exception e) {
			validationErrors[PATH_VALID_INDEX] = RemoteFileTransferPlugin.getResourceStr("E-UnknownError");
			result = false;
		}
		validatePage(PATH_VALID_INDEX);
		return result;
	}
}
