/*
 * Wizard page that collects a category, a project name and plug-in ID, version, name and provider
 * for a node project, or converts an existing project when the wizard supplies one. createControl
 * builds the category group and the plug-in text fields. setVisible later registers this page as
 * listener on those fields and runs a first validation. Each text edit or category change then
 * reruns validatePage, which reports only the first failing check and sets page completeness from
 * it. Losing focus on the project name fills in empty name, ID and provider fields, and the
 * getters read the widgets, so they need createControl to have run.
 */
package com.ibm.etools.mft.node.wizards;

import com.ibm.etools.mft.flow.MsgFlowStrings;
import com.ibm.etools.mft.node.NodeToolingStrings;
import com.ibm.etools.mft.node.UDNUIUtils;
import com.ibm.etools.mft.util.UIMnemonics;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.osgi.util.NLS;
import org.eclipse.pde.internal.core.util.IdUtil;
import org.eclipse.pde.internal.core.util.VersionUtil;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.internal.ide.IDEWorkbenchMessages;

public class NewPluginNodeProjectPageOne extends WizardPage implements ModifyListener, FocusListener {
	public final static String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * Stays null when creating a new project; set in createPluginInfo from the wizard, it disables
	 * the project-name checks in validatePage and selects the convert help context.
	 */
	private IProject projectToConvert = null;
	private Text pluginId, pluginVersion, pluginName, pluginProvider, projectName;
	/**
	 * Lets the anonymous Runnable in setVisible register this page as listener, since inside the
	 * Runnable "this" is the Runnable itself.
	 */
	private NewPluginNodeProjectPageOne fInstance;

	private CategoryComposite categorySettings;

	/**
	 * Constructor for NewPluginNodeProjectPageOne.
	 */
	protected NewPluginNodeProjectPageOne(IWizardPage currentPage) {
		// Page name passed to WizardPage, distinct from the visible title set below.
		super("mft.newnode.pageOne"); //$NON-NLS-1$
		setTitle(NodeToolingStrings.NewPluginNodeProjectPageOne_title);
		setDescription(NodeToolingStrings.NewPluginNodeProjectPageOne_description);
		// The page starts incomplete, so Finish stays disabled until validatePage has passed every
		// check.
		setPageComplete(false);
		fInstance = this;
	}

	/**
	 * @return the help context ID, which differs when an existing project is being converted
	 */
	public String getContextID() {
		// Gives the right answer in createControl only because createPluginInfo has already set
		// projectToConvert by the time setHelp calls this.
		if (projectToConvert != null)
			return "com.ibm.etools.mft.node.ConvertPluginNodeProjectWizard"; //$NON-NLS-1$
		return "com.ibm.etools.mft.node.NewPluginNodeProjectWizard"; //$NON-NLS-1$
	}

	/**
	 * @see IDialogPage#createControl(Composite)
	 */
	public void createControl(Composite parent) {
		Runnable asyncCheck = new Runnable() {
			public void run() {
				UDNUIUtils.init();
			}
		};
		// showWhile runs the Runnable on the calling thread under a busy cursor and returns when
		// it ends, so UDNUIUtils.init completes before any widget is created.
		BusyIndicator.showWhile(Display.getDefault(), asyncCheck);
		Composite container = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		layout.makeColumnsEqualWidth = false;
		layout.marginHeight = 20;
		container.setLayout(layout);
		container.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// Creation order fixes layout order: the category controls sit above the plug-in group in
		// the single column.
		createUDNInfo(container);
		createPluginInfo(container);

		setControl(container);

		// Runs after both groups exist so mnemonics cover every label.
		UIMnemonics.setCompositeMnemonics(parent, true);

		PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, getContextID());
	}

	private void createPluginInfo(Composite container) {
		Group pluginSettings = UDNUIUtils.createGroup(container, NodeToolingStrings.pluginInfo);

		GridLayout layout = new GridLayout(2, false);
		pluginSettings.setLayout(layout);

		projectName = UDNUIUtils.createText(pluginSettings, NodeToolingStrings.projectName);

		pluginId = UDNUIUtils.createText(pluginSettings, NodeToolingStrings.pluginId);

		// The default version
		pluginVersion = UDNUIUtils.createText(pluginSettings, NodeToolingStrings.pluginVersion, "1.0.0.qualifier"); //$NON-NLS-1$

		pluginName = UDNUIUtils.createText(pluginSettings, NodeToolingStrings.pluginName);

		pluginProvider = UDNUIUtils.createText(pluginSettings, NodeToolingStrings.pluginProvider);

		// Assumes the owning wizard is a NewPluginNodeProjectWizard; a non-null project means
		// convert mode.
		projectToConvert = ((NewPluginNodeProjectWizard) getWizard()).getProject();

		if (projectToConvert != null) {
			projectName.setText(projectToConvert.getName());
			// The name is fixed to the existing project, and validatePage skips its name checks
			// because projectToConvert is set.
			projectName.setEnabled(false);
			// The field is disabled and never loses focus, so defaults are derived here instead of
			// in focusLost.
			setDefaultValuesFor_pluginName_pluginId_pluginProvider();
		}
	}

	private void createUDNInfo(Composite container) {

		// Overriding changed() sends every category edit through the same validation as text
		// edits.
		categorySettings = new CategoryComposite(container) {
			protected void changed() {
				validatePage();
			}
		};
	}

	/**
	 * Gets getCategoryId.
	 * @return Returns the categoryId.
	 */
	public String getCategoryId() {
		return categorySettings.getCategoryId();
	}

	/**
	 * @see IWizardPage#getNextPage()
	 */
	public IWizardPage getNextPage() {
		// No further page, so this is the wizard's last page and completeness alone governs
		// Finish.
		return null;
	}

	/**
	 * Gets the pluginProjectName
	 */
	public String getPluginProjectName() {
		return projectName.getText();
	}

	/**
	 * @return true to create a Java project
	 */
	public boolean isJavaProject() {
		return true;
	}

	/**
	 * @return value of "pluginId" field
	 */
	public String getPluginId() {
		return pluginId.getText();
	}

	/**
	 * Gets the pluginVersion
	 */
	public String getPluginVersion() {
		return pluginVersion.getText();
	}

	/**
	 * Gets the pluginName
	 */
	public String getPluginName() {
		return pluginName.getText();
	}

	/**
	 * Gets the pluginProvider
	 */
	public String getProvider() {
		return pluginProvider.getText();
	}

	/*
	 * A helper method, which allows us to set an error message, but also reflect that in setPageComplete as well
	 */
	protected void showErrorMessage(String message) {
		// A non-null message makes the page incomplete; passing null makes it complete.
		setErrorMessage(message);
		setPageComplete(getErrorMessage() == null);
	}

	/*
	 * Validate that this Page is completely configured by the user
	 */
	protected void validatePage() {
		// Clears the last error first so a field fixed since the previous run leaves no stale
		// message.
		setErrorMessage(null);

		// Returns while the category composite is still unassigned, leaving completeness as it
		// was.
		if (categorySettings == null)
			return;

		// Validate the categories...
		String categoryErrorMsg = categorySettings.validate();
		if (categoryErrorMsg != null) {
			showErrorMessage(categoryErrorMsg);
			return;
		}

		// Validate the ProjectName/Location, only if we aren't converting an existing project
		if (projectToConvert == null) {
			// Trimmed first, so a name of only spaces counts as empty.
			String thisProjectName = projectName.getText().trim();
			if (thisProjectName.length() == 0) {
				showErrorMessage(NodeToolingStrings.error_project_name_empty);
				return;
			}

			String projectErrorMsg = validateProject(thisProjectName);
			if (projectErrorMsg != null) {
				showErrorMessage(projectErrorMsg);
				return;
			}

			IWorkspace workspace = ResourcesPlugin.getWorkspace();
			// getProject returns a handle whether or not the project exists; exists() checks the
			// workspace.
			IProject projectHandle = workspace.getRoot().getProject(thisProjectName);
			if (projectHandle.exists()) {
				showErrorMessage(IDEWorkbenchMessages.WizardNewProjectCreationPage_projectExistsMessage);
				return;
			}
		}

		// Validate the Plug-in ID
		String thisPluginId = pluginId.getText().trim();
		if (thisPluginId.length() == 0) {
			showErrorMessage(NodeToolingStrings.error_plugin_id_empty);
			return;
		}

		String pluginIdErrorMsg = validatePluginId(thisPluginId);
		if (pluginIdErrorMsg != null) {
			showErrorMessage(pluginIdErrorMsg);
			return;
		}

		// Underscores are rejected by this separate check even when the composite ID check passes,
		// e.g. "my_node" gives error_plugin_id_invalid.
		if (thisPluginId.indexOf('_') != -1) {
			showErrorMessage(NodeToolingStrings.error_plugin_id_invalid);
			return;
		}

		// Validate the Plug-in Version
		String thisPluginVersion = pluginVersion.getText().trim();
		if (thisPluginVersion.length() == 0) {
			showErrorMessage(NodeToolingStrings.error_plugin_version_empty);
			return;
		}

		String versionErrorMsg = validatePluginVersion(thisPluginVersion);
		if (versionErrorMsg != null) {
			showErrorMessage(versionErrorMsg);
			return;
		}

		// Validate the plug in Name
		String thisPluginName = pluginName.getText().trim();
		if (thisPluginName.length() == 0) {
			showErrorMessage(NodeToolingStrings.error_plugin_name_empty);
			return;
		}

		// Every failing check returned early and the error was cleared at the start, so reaching
		// here marks the page complete; the provider field is never checked.
		setPageComplete(getErrorMessage() == null);

	}

	// Validate the Plug-in ProjectName for a root-relative path

	protected String validateProject(String path) {
		// Returns the invalid-path message for null, an empty string or a lone "/".
		if (path == null || path.equals("") || path.equals("/")) //$NON-NLS-1$ //$NON-NLS-2$
			return MsgFlowStrings.MFTFileCreationWizardPage_error_invalidProjectPath;

		// One leading and one trailing slash are stripped, so "/proj/" is validated as "proj".
		if (path.startsWith("/")) //$NON-NLS-1$
			path = path.substring(1, path.length());

		if (path.endsWith("/")) //$NON-NLS-1$
			path = path.substring(0, path.length() - 1);

		// Checks the name against the workspace rules for a project resource and returns the
		// status message on failure.
		IStatus result = ResourcesPlugin.getWorkspace().validateName(path, IResource.PROJECT);

		if (!result.isOK())
			return result.getMessage();
		else
			return null;
	}

	// Validate the Plug in ID using the pre-defined PDE rules for composite IDs

	protected String validatePluginId(String pluginId) {
		// Null gives no error; validatePage only passes trimmed, non-empty text.
		if (pluginId != null && !IdUtil.isValidCompositeID3_0(pluginId))
			return NodeToolingStrings.error_plugin_id_invalid;
		else
			return null;
	}

	// Validate the Plug in Version using the pre-defined PDE rules for version IDs

	protected String validatePluginVersion(String Version) {
		if (Version != null) {
			// Any severity other than OK, a warning included, rejects the version.
			if (VersionUtil.validateVersion(Version).getSeverity() != IStatus.OK)
				return NodeToolingStrings.error_plugin_version_invalid;
		}
		return null;
	}

	/*
	 * @see ModifyListener#modifyText(ModifyEvent)
	 */
	public void modifyText(ModifyEvent e) {
		validatePage();
	}

	/*
	 * @see IDialogPage#setVisible(boolean)
	 */
	public void setVisible(boolean visible) {
		// Shows the control directly, then defers wiring until the page is on screen.
		getControl().setVisible(visible);

		Display display = Display.getDefault();
		// asyncExec runs the block later on the UI thread, so setText calls made earlier, such as
		// the convert-mode defaults, fire no listener or validation.
		display.asyncExec(new Runnable() {
			public void run() {
				// set the focus to the category options
				categorySettings.setFocus();
				projectName.addFocusListener(fInstance);
				projectName.addModifyListener(fInstance);
				pluginId.addModifyListener(fInstance);
				pluginVersion.addModifyListener(fInstance);
				pluginName.addModifyListener(fInstance);
				pluginProvider.addModifyListener(fInstance);
				// First validation once all listeners are attached, which also sets the initial
				// error message and completeness.
				validatePage();
			}
		});

		NewPluginNodeProjectWizard wizard = (NewPluginNodeProjectWizard) getWizard();
		// In convert mode the window, page title and description switch to the conversion texts.
		if (wizard != null && wizard.getProject() != null) {
			wizard.setWindowTitle(NodeToolingStrings.ConvertToUDNProject_wizard_Title);
			setTitle(NodeToolingStrings.ConvertToUDNProject_wizardPage_Title);
			setDescription(NodeToolingStrings.ConvertToUDNProject_wizardPage_Description);

		}
	}

	public String getCategoryName() {
		return categorySettings.getCategoryName();
	}

	/**
	 * Only focus loss matters to this page.
	 */
	public void focusGained(FocusEvent e) {
	}

	/**
	 * This method sets the default values for the following fields:
	 * 
	 * pluginName pluginId pluginProvider
	 */
	private void setDefaultValuesFor_pluginName_pluginId_pluginProvider() {
		// Each default is applied only to an empty field, so user entries survive. For project "My
		// Node_1" the ID becomes "My.Node.1", with spaces and underscores turned into dots.
		if (pluginName.getText().trim().length() == 0)
			pluginName.setText(NLS.bind(NodeToolingStrings.default_plugin_name, projectName.getText().trim()));

		if (pluginId.getText().trim().length() == 0)
			pluginId.setText(projectName.getText().trim().replace(' ', '.').replace('_', '.'));

		if (pluginProvider.getText().trim().length() == 0)
			pluginProvider.setText(NLS.bind(NodeToolingStrings.default_provider_name, projectName.getText().trim()));
	}

	public void focusLost(FocusEvent e) {
		// Only projectName has this page as focus listener, but the source is still checked before
		// filling defaults.
		if (e.getSource() == projectName)
			setDefaultValuesFor_pluginName_pluginId_pluginProvider();
	}

	/**
	 * Helpers that set fields directly; once setVisible has attached listeners, each setText
	 * triggers validatePage through modifyText.
	 */
	public void setCategoryIdForJUnit(String id) {
		categorySettings.setCategoryId(id);
	}

	public void setPluginIdForJUnit(String id) {
		pluginId.setText(id);
	}

	public void setPluginVersionForJUnit(String version) {
		pluginVersion.setText(version);
	}

	public void setPluginProviderForJUnit(String provider) {
		pluginProvider.setText(provider);
	}

	public void setProjectNameForJUnit(String pn) {
		projectName.setText(pn);
	}

}
