package com.ibm.etools.sfm.runtime.hats;

import com.ibm.etools.sfm.generator.INeoRuntimeLocation;
import com.ibm.etools.sfm.generator.NeoLocalFolderRuntimeLocation;

import java.util.ArrayList;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.ContainerSelectionDialog;

/**
 * Page used by the HATS runtime generator
 */
public class HatsRuntimeDeployerPage extends WizardPage {

	public static final String copyright =
		"Licensed Materials - Property of Examplesoft " //$NON-NLS-1$
			+ "AIMCSFM00 " //$NON-NLS-1$
			+ "(C) Copyright Examplesoft Ltd. 2005 All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd.";

	// Internal debug flag
	protected static boolean debug = false;

	// Current selection
	private ISelection selection;

	// The group box for local copy.
	private Group localGroup;
	// Macro location
	private Label localMacroLocationLabel;
	/**
	 * Package visible so the anonymous browse listener can set its text.
	 */
	Text localMacroLocationText;
	// Directory browse button 
	private Button browseMacroLocationButton;

	// Values saved from the deployment page
	private String defaultTargetLocation;
	private IPath defaultTargetPath;
	private String localMacroLocation;

	/**
	 * Default Constructor
	 */
	public HatsRuntimeDeployerPage() {
		super("NeoRuntimeGeneratorPage"); //$NON-NLS-1$
		setTitle(
			HatsRuntimeGeneratorPlugin.getResourceString("RUNGEN_WIZ_HATS_DEPLOY_PAGE_TITLE")); //$NON-NLS-1$
		setDescription(
			HatsRuntimeGeneratorPlugin.getResourceString("RUNGEN_WIZ_HATS_DEPLOY_PAGE_DESCRIPTION")); //$NON-NLS-1$

		// Starts empty, so the page is incomplete until a folder is chosen.
		localMacroLocation = ""; //$NON-NLS-1$
	}

	/**
	 * Creates the controls of the page
	 */
	public void createControl(Composite parent)
	{
		GridData gd;

		Composite container = new Composite(parent, SWT.NULL);
		container.setLayout(new GridLayout());
		container.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));

		Group barGroup = new Group(container, SWT.NULL);
		{
			GridLayout layout = new GridLayout();
			layout.numColumns = 1;
			barGroup.setText(
				HatsRuntimeGeneratorPlugin.getResourceString("RUNGEN_WIZ_REMOTE_DEPLOY_GROUP_SELECTION")); //$NON-NLS-1$
			barGroup.setLayout(layout);
		}
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		barGroup.setLayoutData(gridData);

		// Local copy of data
		{
			// Create the group box for the local location.
			localGroup = new Group(barGroup, SWT.NULL);
			GridLayout layout = new GridLayout();
			layout.numColumns = 3;
			localGroup.setText(
				HatsRuntimeGeneratorPlugin.getResourceString(
					"RUNGEN_WIZ_REMOTE_DEPLOY_GROUP_DESCRIPTION")); //$NON-NLS-1$
			localGroup.setLayout(layout);
		}
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		localGroup.setLayoutData(gridData);

		// First file name
		localMacroLocationLabel = new Label(localGroup, SWT.NULL);
		localMacroLocationLabel.setText(
			HatsRuntimeGeneratorPlugin.getResourceString("RUNGEN_WIZ_HATS_MACRO_LOCATION")); //$NON-NLS-1$

		// Read only, so the location can only be changed through the browse button.
		localMacroLocationText =
			new Text(
				localGroup,
				/* Read only, so the location can only be chosen through the browse button */
				SWT.BORDER | SWT.READ_ONLY);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		localMacroLocationText.setLayoutData(gd);
		// *ONLY* disable edit but not selection.
		localMacroLocationText.setEditable(false);
		browseMacroLocationButton = new Button(localGroup, SWT.PUSH);
		browseMacroLocationButton.setText(
			HatsRuntimeGeneratorPlugin.getResourceString("RUNGEN_WIZ_BUTTON_BROWSE")); //$NON-NLS-1$
		browseMacroLocationButton.setFont(parent.getFont());
		browseMacroLocationButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// A cancelled dialog yields an empty string, which clears the location and marks
				// the page as incomplete.
				localMacroLocationText.setText(selectFolder());
				dialogChanged();
			}
		});

		// Enable the local group
		enableLocalProjectGroup();

		setControl(container);

	}

	/**
	 * Disable the local project group
	 */
	private void disableLocalProjectGroup() {
		localGroup.setEnabled(false);
		localMacroLocationLabel.setEnabled(false);
		localMacroLocationText.setEnabled(false);
		browseMacroLocationButton.setEnabled(false);
		localMacroLocation = ""; //$NON-NLS-1$
	}

	/**
	 * Enable the local project group
	 */
	private void enableLocalProjectGroup() {
		localGroup.setEnabled(true);
		localMacroLocationLabel.setEnabled(true);
		localMacroLocationText.setEnabled(true);
		browseMacroLocationButton.setEnabled(true);
	}

	/**
	 * Check/validate the data in the page
	 */
	protected void dialogChanged() {
		String containerName = null;
		verifyLocalFields();
	}

	/**
	 * Check/validate the data in the local fields 
	 */
	protected void verifyLocalFields() {
		verifyLocalFields(false);
	}

	/**
	 * Check/validate the data in the local fields 
	 * @param ignoreErrors If true, ALWAYS return valid.
	 */
	protected void verifyLocalFields(boolean ignoreErrors) {
		String error = null;

		// The field is re-read on every check, so the saved location always follows the text
		// shown.
		localMacroLocation = localMacroLocationText.getText();
		if (localMacroLocation.length() == 0) {
			error =
				HatsRuntimeGeneratorPlugin.getResourceString(
					"RUNGEN_WIZ_SELECT_MACRO_LOCATION");
		}

		updateLocalStatus(error, ignoreErrors);
	}

	/**
	 * Show STATUS in fields.
	 * <p>The message is not displayed in a status box but in the message zone.
	 */
	protected void updateLocalStatus(String message, boolean ignoreErrors) {
		// When errors are ignored the message is dropped and the page is marked complete, even if
		// the location is empty.
		if (ignoreErrors) {
			message = null;
		}
		// Set error message and page completion for the wizard
		setErrorMessage(message);
		setPageComplete(message == null);
	}

	/**
	 * @see IWizardPage#isPageComplete()
	 */
	public boolean isPageComplete() {
		// The page is complete if the super is complete
		// and the location name is not empty.
		boolean superComplete = super.isPageComplete();
		// An empty location keeps the page incomplete, even when the superclass reports it
		// complete.
		return superComplete && localMacroLocation != null && localMacroLocation.length() != 0;
	}

	/*
	 * __________________________________________________________
	 *   Getters and Setter 
	 *   Everything below is public API implementation (some 
	 *   calls are done directly to access member)
	 *   MAKE PUBLIC METHODS HERE ONLY !!
	 * __________________________________________________________
	 */

	/**
	 * @return Returns the LocalMacroLocation.
	 */
	public String getLocalMacroLocation() {
		return localMacroLocation;
	}

	/**
	 * @param localMacroLocation The local Macro FileLocation to set.
	 */
	public void setLocalMacroLocation(String localMacroLocation) {
		this.localMacroLocation = localMacroLocation;
	}

	/**
	 * @return Returns the DefaultTargetLocation .
	 */
	public String getDefaultTargetLocation() {
		return defaultTargetLocation;
	}

	/**
	 * @param defaultTargetLocation The Target Location to use.
	 */
	public void setDefaultTargetLocation(String defaultTargetLocation) {
		this.defaultTargetLocation = defaultTargetLocation;
	}

	/**
	 * @return Returns the defaultTargetPath.
	 */
	public IPath getDefaultTargetPath() {
		return defaultTargetPath;
	}

	/**
	 * @param defaultTargetPath The defaultTargetPath to set.
	 */
	public void setDefaultTargetPath(IPath defaultTargetPath) {
		this.defaultTargetPath = defaultTargetPath;
	}

	/**
	 * @return Returns the locations.
	 */
	public INeoRuntimeLocation[] getLocations() {
		// Up to two locations are returned: the default target path, if set and non-empty, first
		// and then the chosen local folder; when both are missing the array is empty and nothing
		// is deployed.
		ArrayList locations = new ArrayList();
		IPath dp = getDefaultTargetPath();
		if ((dp != null) && (!dp.isEmpty())) {
			locations.add(new NeoLocalFolderRuntimeLocation(dp));
		}

		if ((localMacroLocation != null) && localMacroLocation.length() > 0) {
			locations.add(new NeoLocalFolderRuntimeLocation(new Path(localMacroLocation)));
		}
		return (INeoRuntimeLocation[]) locations.toArray(
			new INeoRuntimeLocation[locations.size()]);
	}

	/*
	 * __________________________________________________________
	 *   Utilities 
	 *   Below are different utilities
	 * __________________________________________________________
	 */

	/**
	 * Choose the output local location
	 * @return the selected path, or an empty string if none was selected
	 */
	public String selectFolder() {
		ContainerSelectionDialog dialog;
		String path = ""; //$NON-NLS-1$
		dialog =
			new ContainerSelectionDialog(
				getShell(),
				ResourcesPlugin.getWorkspace().getRoot(),
				false,
				HatsRuntimeGeneratorPlugin.getResourceString(
					"RUNGEN_WIZ_LOCAL_PROJECT_FOLDER"));

		// The dialog allows a single selection, so only the first result is used.
		if (dialog.open() == ContainerSelectionDialog.OK) {
			Object[] result = dialog.getResult();
			if (result == null) {
				path = ""; //$NON-NLS-1$
			} else {
				IPath p = new Path(result[0].toString());
				path = p.toString();
			}
		}
		return path;
	}
}
