/*
 * Wizard page that gathers an SCA project, a composite name and namespace, an output file path, an
 * autowire flag and required intent QNames for a new composite. createControl builds the widgets
 * in a three-column grid. initializeControls then picks a starting project from the selection or a
 * fixed target, fills the project combo, loads default intents and runs a first validation.
 * Listeners on the combo and text fields call checkComplete, which turns determinePageComplete's
 * status into the error message and page-complete flag, then notify an optional outside Listener.
 * populateProjectCombo detaches those listeners while it rewrites the widgets.
 */
package com.ibm.etools.sca.internal.composite.creation.ui.wizards;

import com.ibm.etools.sca.internal.composite.creation.ui.Activator;
import com.ibm.etools.sca.internal.composite.creation.ui.Trace;
import com.ibm.etools.sca.internal.core.model.ISCAArtifact;
import com.ibm.etools.sca.internal.core.model.ISCAProject;
import com.ibm.etools.sca.internal.core.model.SCAModelManager;
import com.ibm.etools.sca.internal.core.utils.QNameHelpers;
import com.ibm.etools.sca.internal.core.utils.intents.IntentUtils;
import com.ibm.etools.sca.internal.creation.ui.SCACreationUI;
import com.ibm.etools.sca.internal.ui.controls.common.intents.NewIntentSelectionDialog;
import com.ibm.etools.sca.internal.ui.navigator.ISCANode;
import com.ibm.etools.sca.internal.ui.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.core.internal.resources.Workspace;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

public class CompositeCreationPage extends WizardPage {

	/**
	 * Suffix of the help context id; it is joined to PLUGIN_ID with a dot when help is attached to
	 * the main composite.
	 */
	private static final String INFOPOP_NEWCOMPOSITE_CREATION = "NEWCOMPOSITE_CREATION";

	private Combo projectCombo;
	private Button newSCAProjectButton;

	private Text pathText;
	private Text nameText;
	private Text namespaceText;
	private Button autoWireButton;

	/**
	 * Optional outside listener set through setListener; each field listener calls its handleEvent
	 * with a null event after validating, so it must not rely on the event argument.
	 */
	private Listener listener;

	/**
	 * Read only by initializeControls, where its first element chooses the starting project.
	 */
	private IStructuredSelection selection;

	/**
	 * Fixed project set through setTargetProject. When present before the controls are initialized
	 * it wins over the selection and disables the combo and new-project button.
	 * populateProjectCombo empties the combo if this project is not among the SCA projects.
	 */
	private IProject target;

	/**
	 * These four listeners are built by the create methods but attached only by
	 * enableListeners(true), so the widgets fire no validation until populateProjectCombo has
	 * finished filling them.
	 */
	private SelectionListener projectListener;
	private ModifyListener pathListener;
	private ModifyListener compositeNameListener;
	private ModifyListener namespaceListener;
	
	/**
	 * True only while createMainComposite builds the page; checkComplete returns early while it is
	 * set, so no error shows during setup.
	 */
	private boolean suppressInitialErrorMessage;

	// Intents related
	private List<QName> intents_;
	/**
	 * One row per required intent, showing the QName's local part and keeping the QName itself as
	 * item data under INTENT_QNAME. Rows and intents_ are kept in step by addRequires,
	 * removeRequires and setRequires.
	 */
	private Table requiresTable_;
	
	/**
	 * Key under which each table row keeps its intent QName, read back by removeRequires.
	 */
	private final String INTENT_QNAME = "INTENT_QNAME"; //$NON-NLS-1$
	
	
	public CompositeCreationPage(String pageName, IStructuredSelection selection) {
		super(pageName);
		setTitle(CompositeWizardMessages.PAGE_TITLE_NEWCOMPOSITE);
		setDescription(CompositeWizardMessages.PAGE_DESC_NEWCOMPOSITE);
		this.selection = selection;
		intents_ = new ArrayList<QName>();
		
		// The page starts incomplete; only checkInitialPageStatus or checkComplete can mark it
		// complete, after a successful validation.
		setPageComplete(false);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt
	 * .widgets.Composite)
	 */
	public void createControl(Composite parent) {
		createMainComposite(parent);
	}

	private void createMainComposite(Composite parent) {
		
		setErrorMessage(null);
		setMessage(null);
		// Set before any widget is built, because initialization reaches checkComplete through
		// populateProjectCombo and setTextFields.
		suppressInitialErrorMessage = true;
		
		// Create the composite to hold the widgets
		UIUtils uiUtils = new UIUtils(Activator.PLUGIN_ID);
		Composite mainComposite = uiUtils.createComposite(parent, 3);

		// The help id becomes PLUGIN_ID followed by ".NEWCOMPOSITE_CREATION".
		PlatformUI.getWorkbench().getHelpSystem().setHelp(mainComposite, Activator.PLUGIN_ID+ "."+ INFOPOP_NEWCOMPOSITE_CREATION);
		setControl(mainComposite);

		// Create the project combo box.
		createProjectsCombo(uiUtils, mainComposite);

		// Create the project button
		createNewProjectButton(uiUtils, mainComposite);

		// Create the composite name text box.
		createCompositeNameText(uiUtils, mainComposite);

		// Create the namespace text box.
		createNamespaceText(uiUtils, mainComposite);

		// Create the path text box.
		createCompositePathText(uiUtils, mainComposite);

		// Empty label taking one cell of the three-column grid, like the spacers placed after the
		// name and namespace fields.
		Label spacer = new Label(mainComposite, SWT.NULL);

		// Create Advanced Settings label. 
		createAdvancedSettingsSeparator(mainComposite);

		// Create Advanced Settings composite. 
		createAdvancedSettingsComposite(uiUtils, mainComposite);

		// Create Intent Composite
		createIntentComposite(uiUtils, mainComposite);
		
		// Initialise the controls.
		initializeControls();

		// Called after every widget exists so the dialog font reaches all of them.
		Dialog.applyDialogFont(mainComposite);
		
		// Now turn on error message validation
		suppressInitialErrorMessage = false;
		
	}

	/**
	 * Two-column block spanning the full main row. A label row sits on top, then the intent table
	 * on the left and a top-aligned column of Add and Remove buttons on the right.
	 */
	private void createIntentComposite(UIUtils uiUtils, Composite mainComposite) {
		Composite intentComposite = uiUtils.createComposite(mainComposite, 2);
		GridData griddata = new GridData(GridData.FILL_BOTH);
		griddata.horizontalSpan = 3;
		intentComposite.setLayoutData(griddata);

		uiUtils.createLabel(intentComposite, CompositeWizardMessages.LABEL_NEWCOMPOSITE_REQUIRES,
				null, SWT.NONE);

		// Blank label fills the second column of the header row, so the table starts on the next
		// row under the label.
		Label label = new Label(intentComposite, SWT.NULL);

		requiresTable_ = uiUtils.createTable(intentComposite,
				CompositeWizardMessages.TOOLTIP_NEWCOMPOSITE_REQUIRES,
				null, SWT.BORDER);
		griddata = new GridData(GridData.FILL_BOTH);
		requiresTable_.setLayoutData(griddata);

		// A zero-margin single-column grid stacks the buttons vertically.
		Composite buttonComposite = new Composite(intentComposite, SWT.NULL);
		GridLayout layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		buttonComposite.setLayout(layout);
		buttonComposite.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));

		Button addIntents = uiUtils.createPushButton(buttonComposite,
				CompositeWizardMessages.CompositeCreationPage_BUTTON_ADD,
				null, null);
		addIntents.addSelectionListener(new SelectionAdapter() {
			/* (non-Javadoc)
			 * @see org.eclipse.swt.events.SelectionAdapter#widgetSelected(org.eclipse.swt.events.SelectionEvent)
			 */
			public void widgetSelected(SelectionEvent e) {
				// Candidates are the interaction intents plus the implementation intents,
				// converted to QNames. Those already in intents_ are removed, so the dialog never
				// offers an intent the composite already requires.
				List<String> intentsNames = IntentUtils.getInteractionNames();
				intentsNames.addAll(IntentUtils.getImplementationNames());
				List<QName> intentsToShow = IntentUtils.convertToQName(intentsNames);
				intentsToShow.removeAll(intents_);
				NewIntentSelectionDialog dialog = new NewIntentSelectionDialog(getShell(), intentsToShow);
				int rc = dialog.createAndOpen();
				// Only an OK result adds anything; cancelling leaves the table and intents_
				// unchanged.
				if (rc == Window.OK) {
					List<QName> selectedIntents = dialog.getSelectedQNames();
					addRequires(selectedIntents);
				}
			}
		});
		Button removeIntents = uiUtils.createPushButton(buttonComposite,
				CompositeWizardMessages.CompositeCreationPage_BUTTON_REMOVE,
				null, null);
		removeIntents.addSelectionListener(new SelectionAdapter() {
			/* (non-Javadoc)
			 * @see org.eclipse.swt.events.SelectionAdapter#widgetSelected(org.eclipse.swt.events.SelectionEvent)
			 */
			public void widgetSelected(SelectionEvent e) {
				removeRequires();
			}
		});
	
		// DialogPage helper that gives each button a width hint of at least the standard dialog
		// button width for the current font.
		setButtonLayoutData(addIntents);
		setButtonLayoutData(removeIntents);
		
		
	}

	/**
	 * Appends one row per QName in list order, then adds the same QNames to intents_. It does no
	 * duplicate check; duplicates are kept out only because the add dialog is offered intents not
	 * already in intents_.
	 */
	private void addRequires(List<QName> intents) {
		for (QName intent : intents) {
			TableItem item = new TableItem(requiresTable_, SWT.NONE);
			item.setText(intent.getLocalPart());
			item.setData(INTENT_QNAME, intent);
		}
		intents_.addAll(intents);
	}
	
	/**
	 * Collects the QNames of the selected rows, removes each row, then drops those QNames from
	 * intents_. The loop walks the array returned by getSelection, not the live table, so no row
	 * is skipped. indexOf is looked up per item because earlier removals shift the indices.
	 */
	private void removeRequires() {
		List<QName> intents = new ArrayList<QName>();
		for (TableItem item : requiresTable_.getSelection()) {
			QName intent = (QName)item.getData(INTENT_QNAME);
			intents.add(intent);
			requiresTable_.remove(requiresTable_.indexOf(item));
		}
		intents_.removeAll(intents);
	}

	/**
	 * Holds the autowire checkbox in a two-column block spanning all three columns of the main
	 * grid.
	 */
	private void createAdvancedSettingsComposite(UIUtils uiUtils, Composite mainComposite) {
		Composite advancedSettingsComposite = uiUtils.createComposite(mainComposite, 2);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 3;
		advancedSettingsComposite.setLayoutData(gridData);

		// Create the autowire button.
		autoWireButton = uiUtils.createCheckbox(advancedSettingsComposite,
				CompositeWizardMessages.LABEL_NEWCOMPOSITE_AUTOWIRE,
				CompositeWizardMessages.TOOLTIP_NEWCOMPOSITE_AUTOWIRE, null);
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gridData.horizontalSpan = 3;
		autoWireButton.setLayoutData(gridData);
	}

	/**
	 * Horizontal rule across all three columns, separating the file fields from the advanced
	 * settings.
	 */
	private void createAdvancedSettingsSeparator(Composite mainComposite) {
		Label advancedSettingsSeparator = new Label(mainComposite,
				SWT.SEPARATOR | SWT.HORIZONTAL);

		GridData griddata = new GridData(GridData.FILL_HORIZONTAL);
		griddata.horizontalSpan = 3;
		griddata.verticalIndent = 12; // Add some space between the path text. and the
		// 'Advanced settings' label.
		advancedSettingsSeparator.setLayoutData(griddata);

	}

	/**
	 * The path listener only re-validates and notifies; unlike the name listener it rewrites no
	 * other field.
	 */
	private void createCompositePathText(UIUtils uiUtils, Composite mainComposite) {
		// Create path text.
		pathText = uiUtils
				.createText(
						mainComposite,
						CompositeWizardMessages.LABEL_NEWCOMPOSITE_OUTPUT_LOCATION,
						CompositeWizardMessages.TOOLTIP_NEWCOMPOSITE_OUTPUT_LOCATION,
						null, SWT.BORDER);

		pathListener = new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				checkComplete();
				if (listener != null)
					listener.handleEvent(null);
			}
		};

	}

	/**
	 * Namespace edits re-validate the page and notify the outside listener; the namespace does not
	 * feed into the path.
	 */
	private void createNamespaceText(UIUtils uiUtils, Composite mainComposite) {
		namespaceText = uiUtils
				.createText(
						mainComposite,
						CompositeWizardMessages.LABEL_NEWCOMPOSITE_TARGET_NAMESPACE,
						CompositeWizardMessages.TOOLTIP_NEWCOMPOSITE_TARGET_NAMESPACE,
						null, SWT.BORDER);

		// Force the text box to be on a new line
		final Label spacer = new Label(mainComposite, SWT.NULL);

		namespaceListener = new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				checkComplete();
				if (listener != null)
					listener.handleEvent(null);
			}
		};

	}

	/**
	 * The name listener validates, then, when a project is selected, rewrites the path as the
	 * project's full path plus the name and ".composite": project "Demo" and name "Order" give
	 * "/Demo/Order.composite". That setText fires pathListener when listeners are attached, so
	 * validation runs again with the new path after the first check saw the old one.
	 */
	private void createCompositeNameText(UIUtils uiUtils, Composite mainComposite) {
		nameText = uiUtils.createText(mainComposite,
				CompositeWizardMessages.LABEL_NEWCOMPOSITE_COMPOSITE_NAME,
				CompositeWizardMessages.TOOLTIP_NEWCOMPOSITE_COMPOSITE_NAME,
				null, SWT.BORDER);

		// Force the text box to be on a new line.
		final Label spacer = new Label(mainComposite, SWT.NULL);

		// The name field gets the initial focus.
		nameText.setFocus();

		compositeNameListener = new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				checkComplete();
				IProject project = getProject();
				if (project != null) {
					pathText.setText(project.getFullPath() + "/" + nameText.getText() + "." + "composite");
				}
				if (listener != null)
					listener.handleEvent(null);
			}
		};
	}

	/**
	 * Opens the new SCA project wizard; a null result means it was cancelled. Otherwise the combo
	 * is rebuilt with the new project selected, provided it appears in the SCA project list.
	 */
	private void createNewProjectButton(UIUtils uiUtils, Composite mainComposite) {
		newSCAProjectButton = uiUtils
				.createPushButton(
						mainComposite,
						CompositeWizardMessages.LABEL_NEWCOMPOSITE_NEW_PROJECT,
						CompositeWizardMessages.TOOLTIP_NEWCOMPOSITE_NEW_PROJECT,
						null);
		newSCAProjectButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				IProject newSCAProject = SCACreationUI
						.invokeNewSCAProjectWizard();

				if (newSCAProject == null)
					return; // User cancelled.

				// Update the project combo box.
				populateProjectCombo(newSCAProject);
			}
		});
	}

	/**
	 * Read-only combo whose items are project names. populateProjectCombo stores the matching
	 * IProject list under the "projects" data key so getProject can map the selection index back.
	 */
	private void createProjectsCombo(UIUtils uiUtils, Composite mainComposite) {
		projectCombo = uiUtils.createCombo(mainComposite,

		CompositeWizardMessages.LABEL_NEWCOMPOSITE_PROJECT,

		CompositeWizardMessages.TOOLTIP_NEWCOMPOSITE_PROJECT, null,
				SWT.BORDER | SWT.READ_ONLY);

		GridData griddata = new GridData(GridData.FILL_HORIZONTAL);
		griddata.verticalIndent = 10; // Add some space between the project
		// combo and the 'New project' button.
		projectCombo.setLayoutData(griddata);

		// A project change first rewrites the path for the new project (setTextFields also
		// validates), validates again, then notifies the outside listener.
		projectListener = new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				setTextFields();
				checkComplete();
				if (listener != null)
					listener.handleEvent(null);
			}
		};		
	}

	/**
	 * Always removes all four listeners first, so calling it with true repeatedly never registers
	 * a listener twice; with false the widgets stay silent. Every widget must already exist.
	 */
	private void enableListeners(boolean enable) {
		projectCombo.removeSelectionListener(projectListener);
		namespaceText.removeModifyListener(namespaceListener);
		pathText.removeModifyListener(pathListener);
		nameText.removeModifyListener(compositeNameListener);
		
		if (enable) {
			projectCombo.addSelectionListener(projectListener);
			namespaceText.addModifyListener(namespaceListener);
			pathText.addModifyListener(pathListener);
			nameText.addModifyListener(compositeNameListener);
		}
	}
	
	/*
	 * Initialize the state of the controls.
	 */
	private void initializeControls() {
		
		// The starting project comes from the first selected element: an ISCANode's project, an
		// ISCAArtifact's parent, or the IProject itself. Any other element, or a null selection,
		// leaves it null.
		IProject initialProject = null;
		
		// Figure out the project to select before setting up the listeners
		if (selection != null) {
			Object element = selection.getFirstElement();

			if (element instanceof ISCANode) {
				ISCANode node = (ISCANode) element;
				initialProject = node.getProject();
			}

			else if (element instanceof ISCAArtifact<?>) {
				ISCAArtifact<?> artifact = (ISCAArtifact<?>) element;
				initialProject = artifact.getParent();
			}

			else if (element instanceof IProject) {
				initialProject = (IProject) element;
			}
		}

		// A target project overrides the selection and locks the project controls, so no other
		// project can be picked.
		if (target != null) {
			initialProject = target;
			projectCombo.setEnabled(false);
			newSCAProjectButton.setEnabled(false);
		}

		// Populate the project combo box.
		populateProjectCombo(initialProject);
		
		
		
		// Now set up the other stuff
		setRequires(IntentUtils.getDefaultIntentsForComposite(initialProject));
		
		// Validate the initial page state.
		checkInitialPageStatus();
		
	}

	/**
	 * Replaces intents_ with the given list itself, not a copy, and rebuilds every table row from
	 * it; later add and remove calls modify that list.
	 */
	private void setRequires(List<QName> intents) {
		intents_ = intents;
		requiresTable_.removeAll();
		for (QName intent : intents_) {
			TableItem item = new TableItem(requiresTable_, SWT.NONE);
			item.setText(intent.getLocalPart());
			item.setData(INTENT_QNAME, intent);
		}
		
	}

	/**
	 * Marks the page complete only when validation passes. A failing status is not shown, so a
	 * fresh page opens without an error and stays incomplete as set in the constructor.
	 */
	private void checkInitialPageStatus() {
		
		// If a valid composite name and project have been provided, then 
		// don't display an error message.
		IStatus status = determinePageComplete();
		// The identity check works because determinePageComplete returns the Status.OK_STATUS
		// constant only on its success path; each failure returns another status object.
		if (status == Status.OK_STATUS){
			setErrorMessage(null);	
			setPageComplete(true);
		}

	}

	/**
	 * With no project selected the path is left as it is; validation runs either way.
	 */
	private void setTextFields() {
		IProject project = getProject();
		if ( project != null ) {
			pathText.setText(project.getFullPath() + "/" + nameText.getText() + "." + "composite");
		}
		checkComplete();
	}

	/**
	 * Get the selected project.
	 * 
	 * @return
	 */
	public IProject getProject() {
		
		// Index -1 means nothing is selected, for example after the combo was cleared, and yields
		// null.
		int index = projectCombo.getSelectionIndex();
		if (index < 0)
			return null;
		
		@SuppressWarnings("unchecked")
		List<IProject> projects = (List<IProject>) projectCombo.getData("projects");
		
		// Items and the stored list are built in the same loop, so the combo index is also the
		// list index.
		return projects.get(index);
	}

	/**
	 * Get the path to store the composite.
	 * 
	 * @return
	 */
	public String getPath() {
		return pathText.getText();
	}

	/**
	 * Get the composite name.
	 * 
	 * @return
	 */
	public String getCompositeName() {
		return nameText.getText();
	}

	/**
	 * Get the composite namespace
	 * 
	 * @return
	 */
	public String getCompositeNamespace() {
		return namespaceText.getText();
	}

	/**
	 * Get whether the composite is local or not.
	 * 
	 * @return
	 */
	public boolean getLocal() {
		return false;
	}

	/**
	 * Get whether autowire is selected.
	 * 
	 * @return
	 */
	public boolean getAutoWire() {
		return autoWireButton.getSelection();
	}

	/**
	 * Set the target project.
	 * 
	 * @param target
	 *            Project to add to.
	 */
	public void setTargetProject(IProject target) {
		// Before createControl this only records the target for initializeControls; afterwards it
		// also rebuilds the combo, selecting the target if it is an SCA project.
		this.target = target;
		if (projectCombo != null)
			populateProjectCombo(target);
	}

	/**
	 * Set the name and namespace of the composite
	 * 
	 * @param name
	 */
	public void setName(QName name) {
		// A null name is ignored. Once listeners are attached, each setText fires its field's
		// listener, and setting the name also rewrites the path.
		if (name == null)
			return;
			
		namespaceText.setText(name.getNamespaceURI());
		nameText.setText(name.getLocalPart());
	}

	private void checkComplete() {
		
		// Skips both the message and the page-complete update during construction.
		if(suppressInitialErrorMessage){
			return;
		}

		IStatus status = determinePageComplete();

		if (status == Status.OK_STATUS){
			setErrorMessage(null);
			setPageComplete(true);
		} else {
			setErrorMessage(status.getMessage());
			setPageComplete(false);
		}
			
		

	}

	/**
	 * Checks run in a fixed order and the first failure is returned: projects exist and one is
	 * selected; the name is non-blank and an NCName; the namespace is non-blank and valid; name
	 * plus ".composite" is a valid file name; the path is non-blank and a valid file path; the
	 * path's project exists; no file already exists there; and on a case-insensitive workspace no
	 * sibling differs only by case. Success returns Status.OK_STATUS. It only reads widget state
	 * and sets no messages.
	 */
	public IStatus determinePageComplete(){
		IProject project = getProject();
		IStatus currentStatus = null;
		String name;

		// Check that there are SCA projects to choose from.
		if (projectCombo.getItemCount() == 0) {
			currentStatus = new Status(IStatus.ERROR, Activator.PLUGIN_ID, CompositeWizardMessages.NO_APPLICABLE_PROJECTS);
			return currentStatus;
		}

		else if (project == null){
			currentStatus = new Status(IStatus.ERROR, Activator.PLUGIN_ID, CompositeWizardMessages.PLEASE_SELECT_A_PROJECT);
			return currentStatus;
		}

		// Check that the composite name is specified.
		name = getCompositeName();
		if ((name == null)
				|| (name.trim().length() == 0)) {
			currentStatus = new Status(IStatus.ERROR, Activator.PLUGIN_ID, CompositeWizardMessages.PLEASE_SPECIFY_COMPOSITE_NAME);
			return currentStatus;
		}
		
		if (!QNameHelpers.isValidNCName(name)) {
			currentStatus = new Status(IStatus.ERROR, Activator.PLUGIN_ID, CompositeWizardMessages.ERROR_COMPOSITE_NAME_NOT_NCNAME);
			return currentStatus;
		}
		
				
		// Check that the namespace is specified.
		name = getCompositeNamespace();
		if ((name == null)
				|| (name.trim().length() == 0)) {
			currentStatus = new Status(IStatus.ERROR, Activator.PLUGIN_ID, CompositeWizardMessages.PLEASE_SPECIFY_NAMESPACE);
			return currentStatus;
		}
		
		if (!QNameHelpers.isValidNamespace(name)) {
			currentStatus = new Status(IStatus.ERROR, Activator.PLUGIN_ID, CompositeWizardMessages.ERROR_INVALID_NAMESPACE);
			return currentStatus;
		}
		
		
		// Check the composite name.
		name = getCompositeName();
		name = name.trim();
		name += "." + "composite";  
		IStatus valueStatus = ResourcesPlugin.getWorkspace().validateName(name, IResource.FILE);
		// Only ERROR severity blocks; a lower-severity status from the workspace is passed over.
		if (valueStatus.getSeverity() == IStatus.ERROR){
			currentStatus = valueStatus;
			return currentStatus;
		}
		
		// Get the output location
		String location = getPath();
		if ((location == null)
				|| (location.trim().length() == 0)) {
			currentStatus = new Status(IStatus.ERROR, Activator.PLUGIN_ID, CompositeWizardMessages.SPECIFY_OUTPUT_LOCATION);
			return currentStatus;
		}
		
		// check if the path is valid
		valueStatus = ResourcesPlugin.getWorkspace().validatePath(location, IResource.FILE);
		// validatePath with IResource.FILE rejects paths of fewer than two segments, so the path
		// below names a project and at least one more segment.
		if ( valueStatus.getSeverity() == IStatus.ERROR){
			currentStatus = valueStatus;
			return currentStatus;
		}
		IPath path = new Path(location);
		// verify the project named in the path exists
		String projectNameFromPath = path.segment(0);
		// The project comes from the first path segment, not from the combo, so an edited path can
		// point at a different project; that project must exist.
		project = ResourcesPlugin.getWorkspace().getRoot().getProject( projectNameFromPath );
		if( !project.exists()) {
			currentStatus = new Status(IStatus.ERROR, Activator.PLUGIN_ID, CompositeWizardMessages.PROJECT_DOES_NOT_EXIST);
			return currentStatus;
		} else {
			IContainer container = null;
			// Example: "/Demo/src/Order.composite" gives relPath "src/Order.composite", so the
			// container is folder "src" of Demo; "/Demo/Order.composite" leaves one segment, so
			// the container is the project itself.
			IPath relPath = path.removeFirstSegments(1);
			String compName = path.lastSegment();
			if (relPath.segmentCount() == 1){
				container = project;
			} else {
				IPath containerPath = relPath.removeLastSegments(1);
				container = project.getFolder(containerPath);
			}
			
			IFile composite = project.getFile(relPath);
			if( composite.exists() ) {
				currentStatus = new Status(IStatus.ERROR, Activator.PLUGIN_ID, CompositeWizardMessages.COMPOSITE_FILE_ALREADY_EXISTS);
			} else {
				//Check that a file of different case doesn't already exist
				boolean ok = true;
				// On a case-insensitive workspace, a container member whose name equals the new
				// file name ignoring case, such as "order.composite" for "Order.composite", fails
				// validation.
				if(!Workspace.caseSensitive){
					try {
						for(IResource resource : container.members()){
							if(resource.getName().equalsIgnoreCase(compName)){
								currentStatus = new Status(IStatus.ERROR, Activator.PLUGIN_ID, CompositeWizardMessages.COMPOSITE_FILE_WITH_DIFFERENT_CASE_EXISTS);
								ok = false;
								break;
							}
						}
					} catch (CoreException e) {
						// If listing the container's members fails, for example because the folder
						// does not exist yet, the exception is traced only when debug tracing is
						// on. ok stays true and the page is reported valid.
						if(Trace.DEBUG){
							Activator.getTrace().trace(null, e.getMessage(), e);
						}
					} 
				}
				if(ok){
					currentStatus = Status.OK_STATUS;
				}
			}
		} 
		
		return currentStatus;
	}

	/**
	 * Returns the live list, not a copy, so later edits on the page show up in it.
	 */
	public List<QName> getIntents() {
		return intents_;
	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	/**
	 * Recomputes the status on each call without changing the page's message or complete flag.
	 */
	public IStatus getCurrentStatus() {
		return determinePageComplete();
	}
	
	// Helper Methods

	private void populateProjectCombo(IProject sel) {
		// Rebuilds the combo from the workspace's SCA projects and selects sel when its name
		// matches. Listeners are detached for the whole rebuild so removeAll, select and setText
		// do not fire field listeners.
		int selectionIndex = -1;

		// Disable the listeners while the combo is repopulated
		enableListeners(false);
		
		// Get the SCA projects in the workspace.
		List<ISCAProject> sca_projects = null;
		List<IProject> projects = new ArrayList<IProject>();
		
		// If the project list cannot be read, the error is logged and an empty list is used, so
		// validation then reports that no projects are available.
		try {
			sca_projects = SCAModelManager.getSCAProjectsList();
		} catch (CoreException e) {
			IStatus errStatus = new Status(IStatus.ERROR, Activator.PLUGIN_ID, 
					CompositeWizardMessages.MSG_ERROR_INITIALIZE_COMPOSITE_WIZARD,
				e);
			Activator.getDefault().getLog().log(errStatus);
			
			sca_projects = new ArrayList<ISCAProject>();
		}

		// Populate combo box.
		projectCombo.removeAll();
		
		for (ISCAProject scaProject : sca_projects) {
			
			IProject project = scaProject.getProject();
			String projectName = project.getName();
			
			// Add the project name and the IProject object to the list.
			projects.add(project);
			projectCombo.add(projectName);

			// check if this is the desired project
			if (sel != null) {
				// Matching is by name; when sel is null nothing matches here.
				if (projectName.equals(
						sel.getName())) {
					selectionIndex = projects.size() - 1;
				}
			}
		}
		
		// Add the IProject objects.
		projectCombo.setData("projects", projects);

		// With no match and a target set, the combo is emptied so no other project is silently
		// chosen; otherwise the first project is selected if there is one. The "projects" data
		// list stays set either way.
		if (selectionIndex == -1) {
			if (target != null) {
				// No project selected - clear the combo instead of
				// leaving the first one as the default
				projectCombo.removeAll();
			} else if (projectCombo.getItemCount() > 0)
				// Only select the first item if there are items.
				selectionIndex = 0;
		}

		if (selectionIndex != -1)
			projectCombo.select(selectionIndex);
		
		// Now set the initial paths
		setTextFields();
		
		// Reattached only after setTextFields, so the path rewrite above does not trigger
		// pathListener; setTextFields still validates through checkComplete.
		enableListeners(true);
	}
	
}
