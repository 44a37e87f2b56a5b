/*
 * Builds the attribute panel of a Struts configuration editor for one selected action mapping.
 * Each text field or checkbox is bound to one EMF feature of the mapping through a viewer adapter,
 * and refresh rebinds every adapter to the mapping in fActionMapping. Type, forward and include
 * are treated as alternatives: the radio buttons choose which field is enabled, and leaving one of
 * those fields unsets the other two in the model through one compound command. Roles exist only
 * for Struts 1.1 or higher, and catalog, command, extends and cancellable exist only for Struts
 * 1.3; creation, hooking, listener registration and refresh all repeat the same version checks.
 * Proposals for the extends field are rebuilt asynchronously when the item provider adapter
 * factory reports new mappings or changed paths.
 */
package com.ibm.etools.struts.strutsconfig.presentation.sections;

import com.ibm.etools.model2.base.util.CommonDialogManager;
import com.ibm.etools.model2.base.util.WizardUtils;
import com.ibm.etools.struts.core.util.StrutsProjectCoreUtil;
import com.ibm.etools.struts.emf.strutsconfig.ActionMapping;
import com.ibm.etools.struts.emf.strutsconfig.StrutsconfigPackage;
import com.ibm.etools.struts.nls.ResourceHandler;
import com.ibm.etools.struts.strutsconfig.edit.provider.StrutsconfigItemProviderAdapterFactory;
import com.ibm.etools.struts.strutsconfig.presentation.IStrutsconfigEditorData;
import com.ibm.etools.struts.strutsconfig.presentation.StrutsconfigAttributeSection;
import com.ibm.etools.struts.strutsconfig.presentation.vieweradapters.AbstractViewerAdapterListener;
import com.ibm.etools.struts.strutsconfig.presentation.vieweradapters.CheckBoxViewerAdapter;
import com.ibm.etools.struts.strutsconfig.presentation.vieweradapters.TextViewerAdapter;
import com.ibm.etools.struts.ui.contentassist.StrutsContentAssistCommandAdapter;
import com.ibm.etools.struts.util.StrutsUtil;
import com.ibm.etools.struts.wizards.actions.GenericActionWizard;
import com.ibm.etools.struts.wizards.actions.IActionRegionData;
import com.ibm.etools.webtools.flatui.HyperlinkAdapter;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.emf.edit.provider.INotifyChangedListener;
import org.eclipse.jdt.core.IType;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

public class ActionMappingAttributeSection extends StrutsconfigAttributeSection {
	/**
	 * Mapping being edited, or null when nothing is selected; it is the input of every adapter and
	 * the owner of every command built here, and it is set by handleTableSelectionChanged or
	 * setActionMapping.
	 */
	private ActionMapping fActionMapping;
	private Button fBrowseButton;
	/**
	 * Stays null unless the project is Struts 1.3, like the catalog, command and extends widgets
	 * and their adapters.
	 */
	private org.eclipse.swt.widgets.Button fCancellable;

	private CheckBoxViewerAdapter fCancellableAdapter;
	private org.eclipse.swt.widgets.Text fCatalog;
	private TextViewerAdapter fCatalogAdapter;
	private org.eclipse.swt.widgets.Text fCommand;
	private TextViewerAdapter fCommandAdapter;
	private Button fDefault;
	private CheckBoxViewerAdapter fDefaultAdapter;
	private Text fDescription;
	private TextViewerAdapter fDescriptionAdapter;
	private Text fDisplayName;
	private TextViewerAdapter fDisplayNameAdapter;
	private org.eclipse.swt.widgets.Text fExtends;
	private com.ibm.etools.struts.strutsconfig.presentation.vieweradapters.TextViewerAdapter fExtendsAdapter;
	/**
	 * Content assist on the extends field; its proposal list is replaced by
	 * updateExtendsProposals.
	 */
	private StrutsContentAssistCommandAdapter fExtendsContentCommandAdapter;
	/**
	 * Created lazily by getExtendsProposalAdapterFactory; adapting the config and its mappings
	 * with it makes their changes reach handleExtendsListChanged.
	 */
	private com.ibm.etools.struts.strutsconfig.edit.provider.StrutsconfigItemProviderAdapterFactory fExtendsProposalAdapterFactory;
	private Text fForward;
	private TextViewerAdapter fForwardAdapter;
	private Button fForwardRadioButton;
	private Text fInclude;
	private TextViewerAdapter fIncludeAdapter;
	private Button fIncludeRadioButton;
	private Text fParameter;
	private TextViewerAdapter fParameterAdapter;
	private Text fRoles;
	private TextViewerAdapter fRolesAdapter;
	private Text fType;
	private TextViewerAdapter fTypeAdapter;
	private Button fTypeRadioButton;
	private Label fTypeHyperlink;
	/**
	 * Recomputed on every edit of the type text; typeRadioButtonSelected reads it so that
	 * re-enabling the type row keeps the hyperlink disabled for wildcard types.
	 */
	private boolean typeUsesWildcards;
	
	public ActionMappingAttributeSection(IStrutsconfigEditorData data) {
		super(data);
		setHeaderText(ResourceHandler.action_mapping_attributes_section_title);
		setDescription(ResourceHandler.action_mapping_attributes_section_description);
	}

	/**
	 * Must be called after createClient, because every adapter is created there and would still be
	 * null before; the version checks match the ones that decide which adapters exist.
	 */
	public void addListener(AbstractViewerAdapterListener listener) {
		fTypeAdapter.addListener(listener);
		fForwardAdapter.addListener(listener);
		fIncludeAdapter.addListener(listener);
		fParameterAdapter.addListener(listener);
		fDefaultAdapter.addListener(listener);
		fDisplayNameAdapter.addListener(listener);
		fDescriptionAdapter.addListener(listener);
		if (fData.isStruts1_1OrHigher()) {
			fRolesAdapter.addListener(listener);
		}
		
		if (StrutsProjectCoreUtil.isStruts1_3(fStrutsProject)) {
			fCatalogAdapter.addListener(listener);
			fCommandAdapter.addListener(listener);
			fExtendsAdapter.addListener(listener);
			fCancellableAdapter.addListener(listener);
		}
	}

	/**
	 * A null path means the class browser was cancelled, and nothing changes; the browser is
	 * restricted to subclasses of the Struts Action class with an "*Action*" filter.
	 */
	private void browseTypeButtonSelected() {
		String aPath =
			CommonDialogManager.openClassBrowser(fData.getComponent().getProject(), "org.apache.struts.action.Action", "*Action*");
		if (aPath != null) {
			fType.setText(aPath);
			fType.setFocus();
			// The text is pushed to the model explicitly, because setText alone does not go
			// through the adapter's focus handling; focusLostOnType then clears forward and
			// include and selects the type radio button.
			fTypeAdapter.updateMOF();
			focusLostOnType();
		}
	}

	/**
	 * Adds a labelled catalog field whose text spans the three columns after its label in the
	 * four-column grid.
	 */
	private void createCatalogEntry(Composite container) {
		fCatalog = createText(4,container,ResourceHandler.Catalog_colon__UI_);
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL | GridData.VERTICAL_ALIGN_CENTER);
		data.horizontalSpan = 3;
		fCatalog.setLayoutData(data);
		fCatalogAdapter = new TextViewerAdapter(
			fCatalog,
			fData.getEditingDomain(),
			getStrutsconfigPackage().getActionMapping_Catalog(), 
			fData.getEditValidator());
		PlatformUI
			.getWorkbench()
			.getHelpSystem()
			.setHelp(fCatalog, "com.ibm.etools.struts.scfe0133");
	}

	/**
	 * Lays out a four-column grid: an optional extends row, then a radio group in the first column
	 * spanning three rows, beside which sit type plus browse button (2 + 1 columns), forward (3)
	 * and include (3), followed by the remaining labelled fields.
	 */
	protected Composite createClient(Composite c) {
		c.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, true));
		Composite container = fWf.createComposite(c,SWT.NONE);
		GridLayout gl = new GridLayout();
		gl.numColumns = 4;
		gl.verticalSpacing = 7;
		gl.horizontalSpacing = 6;
		container.setLayout(gl);
		GridData data = new GridData(GridData.FILL, GridData.FILL, true, true);
		container.setLayoutData(data);
		
		// Extends is the first row only for Struts 1.3, so on other versions the radio group
		// starts the grid.
		if (StrutsProjectCoreUtil.isStruts1_3(fStrutsProject)) {
			createExtendsEntry(container);
		}

		Composite radioButtonsGroup = fWf.createComposite(container);
		gl = new GridLayout();
		gl.numColumns = 2;
		radioButtonsGroup.setLayout(gl);
		GridData gd = new GridData();
		// Spanning three rows lets the three radio buttons line up with the type, forward and
		// include fields created next.
		gd.verticalSpan = 3;
		radioButtonsGroup.setLayoutData(gd);

		// Type
		fTypeRadioButton = fWf.createButton(radioButtonsGroup, "", SWT.RADIO);
		gd = new GridData(GridData.BEGINNING, GridData.VERTICAL_ALIGN_BEGINNING, false, false);
		fTypeRadioButton.setLayoutData(gd);
		addSelectionListener(fTypeRadioButton);
		fTypeHyperlink = fWf.createHyperlinkLabel(radioButtonsGroup, ResourceHandler.Type_colon__UI_, new HyperlinkAdapter() {
			public void linkActivated(org.eclipse.swt.widgets.Control linkLabel) {
				editTypeButtonSelected();
			}
		});

		// Forward
		fForwardRadioButton = fWf.createButton(radioButtonsGroup, "", SWT.RADIO);
		gd = new GridData(GridData.BEGINNING, GridData.VERTICAL_ALIGN_BEGINNING, false, false);
		fForwardRadioButton.setLayoutData(gd);
		addSelectionListener(fForwardRadioButton);
		fWf.createLabel(radioButtonsGroup, ResourceHandler.Forward_colon__UI_);

		// Include
		fIncludeRadioButton = fWf.createButton(radioButtonsGroup, "", SWT.RADIO);
		gd = new GridData(GridData.BEGINNING, GridData.VERTICAL_ALIGN_BEGINNING, false, false);
		fIncludeRadioButton.setLayoutData(gd);
		addSelectionListener(fIncludeRadioButton);
		fWf.createLabel(radioButtonsGroup, ResourceHandler.Include_colon__UI_);

		PlatformUI
			.getWorkbench()
			.getHelpSystem()
			.setHelp(radioButtonsGroup, "com.ibm.etools.struts.scfe0101");

		fWf.paintBordersFor(radioButtonsGroup);

		// Type
		fType = createText(container,1);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL | GridData.VERTICAL_ALIGN_CENTER);
		data.horizontalSpan = 2;
		fType.setLayoutData(data);
		fTypeAdapter = new TextViewerAdapter(
			fType,
			fData.getEditingDomain(),
			getStrutsconfigPackage().getActionMapping_Type(), fData.getEditValidator());
		PlatformUI.getWorkbench().getHelpSystem().setHelp(fType, "com.ibm.etools.struts.scfe0102");
		// Leaving the type field clears forward and include in the model, keeping type as the only
		// one set.
		fTypeAdapter.getFFocusListener().registenerListener(new FocusListener() {
			public void focusGained(FocusEvent e) {
			}
		
			public void focusLost(FocusEvent e) {
				focusLostOnType();
			}
		});
		// Runs on every keystroke so the hyperlink state follows the text immediately.
		fType.addModifyListener(new ModifyListener(){
			public void modifyText(ModifyEvent e) {
				updateTypeHyperlinkState();
			}
		});

		fBrowseButton = fWf.createButton(container, ResourceHandler.struts_config_Browse____UI_, SWT.PUSH);
		addSelectionListener(fBrowseButton);
		GridDataFactory.defaultsFor(fBrowseButton).align(SWT.BEGINNING, SWT.CENTER).grab(false, false).applyTo(fBrowseButton);

		// Forward
		fForward = createText(container,1);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_CENTER);
		data.horizontalSpan = 3;
		fForward.setLayoutData(data);
		fForwardAdapter = new TextViewerAdapter(fForward, fData.getEditingDomain(), getStrutsconfigPackage().getActionMapping_Forward(), fData.getEditValidator());
		// The help context depends on the Struts version.
		if (fData.isStruts1_1OrHigher()) {
			PlatformUI.getWorkbench().getHelpSystem().setHelp(fForward, "com.ibm.etools.struts.scfe0103");
		} else {
			PlatformUI.getWorkbench().getHelpSystem().setHelp(fForward, "com.ibm.etools.struts.scfe0130");
		}
		
		fForwardAdapter.getFFocusListener().registenerListener(new FocusListener() {
			public void focusGained(FocusEvent e) {
			}
		
			public void focusLost(FocusEvent e) {
				focusLostOnForward();
			}
		});

		// Include
		fInclude = createText(container,1);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_CENTER);
		data.horizontalSpan = 3;
		fInclude.setLayoutData(data);
		fIncludeAdapter = new TextViewerAdapter(fInclude, fData.getEditingDomain(), getStrutsconfigPackage().getActionMapping_Include(), fData.getEditValidator());
		if (fData.isStruts1_1OrHigher()) {
			PlatformUI.getWorkbench().getHelpSystem().setHelp(fInclude, "com.ibm.etools.struts.scfe0104");
		} else {
			PlatformUI.getWorkbench().getHelpSystem().setHelp(fInclude, "com.ibm.etools.struts.scfe0131");
		}
		fIncludeAdapter.getFFocusListener().registenerListener(new FocusListener() {
			public void focusGained(FocusEvent e) {
			}

			public void focusLost(FocusEvent e) {
				focusLostOnInclude();
			}
		});

		// Action Parameter
		fParameter = createText(4,container,ResourceHandler.Parameter_colon__UI_);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_CENTER);
		data.horizontalSpan = 3;
		fParameter.setLayoutData(data);
		fParameterAdapter = new TextViewerAdapter(fParameter, fData.getEditingDomain(), getStrutsconfigPackage().getActionMapping_Parameter(), fData.getEditValidator());
		PlatformUI.getWorkbench().getHelpSystem().setHelp(fParameter, "com.ibm.etools.struts.scfe0106");

		// Roles is created only for Struts 1.1 or higher, so fRoles and fRolesAdapter stay null
		// otherwise.
		if (fData.isStruts1_1OrHigher()) {
			fRoles = createText(4,container,ResourceHandler.roles_colon__UI_);
			data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_CENTER);
			data.horizontalSpan = 3;
			fRoles.setLayoutData(data);
			fRolesAdapter = new TextViewerAdapter(fRoles, fData.getEditingDomain(), getStrutsconfigPackage().getActionMapping_Roles(), fData.getEditValidator());
			PlatformUI.getWorkbench().getHelpSystem().setHelp(fRoles, "com.ibm.etools.struts.scfe0107");
		}

		if (StrutsProjectCoreUtil.isStruts1_3(fStrutsProject)) {
			createCatalogEntry(container);
			createCommandEntry(container);
		}
		
		fDisplayName = createText(container,ResourceHandler.Display_Name_colon__UI_);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_CENTER);
		data.horizontalSpan = 3;
		fDisplayName.setLayoutData(data);
		fDisplayNameAdapter =
			new TextViewerAdapter(fDisplayName, fData.getEditingDomain(), getStrutsconfigPackage().getDisplayableSetPropertyContainer_DisplayName(), fData.getEditValidator());
		PlatformUI.getWorkbench().getHelpSystem().setHelp(fDisplayName, "com.ibm.etools.struts.scfe0108");

		fDescription = createText(container,ResourceHandler.Description_colon__UI_);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_CENTER);
		data.horizontalSpan = 3;
		fDescription.setLayoutData(data);
		fDescriptionAdapter =
			new TextViewerAdapter(fDescription, fData.getEditingDomain(), getStrutsconfigPackage().getDisplayableSetPropertyContainer_Description(), fData.getEditValidator());
		PlatformUI.getWorkbench().getHelpSystem().setHelp(fDescription, "com.ibm.etools.struts.scfe0109");

		fDefault = fWf.createButton(container, ResourceHandler.Default__UI_, SWT.CHECK);
		gd = new GridData(GridData.VERTICAL_ALIGN_CENTER);
		fDefault.setLayoutData(gd);
		fDefaultAdapter = new CheckBoxViewerAdapter(fDefault, fData.getEditingDomain(), getStrutsconfigPackage().getActionMapping_Default(), fData.getEditValidator());
		PlatformUI.getWorkbench().getHelpSystem().setHelp(fDefault, "com.ibm.etools.struts.scfe0110");
		
		if (StrutsProjectCoreUtil.isStruts1_3(fStrutsProject)) {
			fCancellable = fWf.createButton(container, ResourceHandler.Cancellable__UI_, SWT.CHECK);
			gd = new GridData(GridData.VERTICAL_ALIGN_CENTER);
			fCancellable.setLayoutData(gd);
			fCancellableAdapter = new CheckBoxViewerAdapter(fCancellable, fData.getEditingDomain(), getStrutsconfigPackage().getActionMapping_Cancellable(), fData.getEditValidator());
			PlatformUI.getWorkbench().getHelpSystem().setHelp(fCancellable, "com.ibm.etools.struts.scfe0135");
			// Unchecking cancellable also updates the validate attribute through
			// handleCancellableSelection; checking it is left to the checkbox adapter.
			fCancellable.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					handleCancellableSelection();
				}
			});
		}

		fWf.paintBordersFor(radioButtonsGroup);
		fWf.paintBordersFor(container);
		// Order matters: refresh binds the adapters, which fills in the texts, and updateCButtons
		// picks the radio button from those texts, so it must come after refresh.
		hookControls();
		refresh();
		updateCButtons();
		return container;
	}

	private void createCommandEntry(Composite container) {
		fCommand = createText(4,container,ResourceHandler.Command_colon__UI_);
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL | GridData.VERTICAL_ALIGN_CENTER);
		data.horizontalSpan = 3;
		fCommand.setLayoutData(data);
		fCommandAdapter = new TextViewerAdapter(
			fCommand,
			fData.getEditingDomain(),
			getStrutsconfigPackage().getActionMapping_Command(), 
			fData.getEditValidator());
		PlatformUI
			.getWorkbench()
			.getHelpSystem()
			.setHelp(fCommand, "com.ibm.etools.struts.scfe0134");
	}

	/**
	 * The span of 3 is set after the GridData is attached; it still applies because it is the same
	 * object, read when the layout runs.
	 */
	private void createExtendsEntry(Composite container) {
		fExtends = createText(container,ResourceHandler.Extends_colon__UI_);
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL | GridData.VERTICAL_ALIGN_CENTER);
		fExtends.setLayoutData(data);
		data.horizontalSpan = 3;
		fExtendsAdapter = new TextViewerAdapter(
			fExtends,
			fData.getEditingDomain(),
			getStrutsconfigPackage().getActionMapping_Extends0(), 
			fData.getEditValidator());
		PlatformUI
			.getWorkbench()
			.getHelpSystem()
			.setHelp(fExtends, "com.ibm.etools.struts.scfe0136");
		fExtendsContentCommandAdapter = new StrutsContentAssistCommandAdapter(fExtends);
		// Any notification from objects adapted by the proposal factory is routed here, and the
		// handler filters by feature.
		INotifyChangedListener changeListener = new INotifyChangedListener() {
			public void notifyChanged(Notification notification) {
				handleExtendsListChanged(notification);
			}
		};
		getExtendsProposalAdapterFactory().addListener(changeListener);
		// Fills in the first proposals; the work is deferred to the display thread.
		updateExtendsProposals();		
	}

	/**
	 * After the base class switches input, the config and each existing mapping are adapted so
	 * that additions to the mapping list and path changes send notifications; mappings added later
	 * are adapted in handleExtendsListChanged.
	 */
	protected void inputChanged(Object input, Object oldInput) {
		super.inputChanged(input, oldInput);
		getExtendsProposalAdapterFactory().adapt(fStrutsConfig, fStrutsConfig);
		Iterator iter = fStrutsConfig.getActionMappings().iterator();
		while (iter.hasNext()) {
			ActionMapping actionMapping = (ActionMapping) iter.next();
			getExtendsProposalAdapterFactory().adapt(actionMapping, actionMapping);
		}
	}

	/**
	 * With an empty type field, a class name is derived from the mapping path, or from an empty
	 * path when none is set; if no Java type has that name, the action wizard is opened to create
	 * it.
	 */
	private void editTypeButtonSelected() {
		String typeName = fType.getText();
		IType type;
		if (WizardUtils.isEmpty(typeName)) {
			if (fActionMapping != null && fActionMapping.isSetPath()) {
				typeName =
					com.ibm.etools.struts.wizards.wrf.WizardUtils.path2Classname(fActionMapping.getPath());
			} else {
				typeName =
					com.ibm.etools.struts.wizards.wrf.WizardUtils.path2Classname("");
			}
		}
		type = fData.getJavaResourceFinder().getITypeResource(typeName);
		if (type == null) {
			GenericActionWizard wizard = new GenericActionWizard(false);
			IActionRegionData ard = (IActionRegionData) wizard.getRegionData();
			// The wizard is prefilled with the module name, the class name and, when known, the
			// config file name, and skips its action mapping page because the mapping already
			// exists.
			String mn = StrutsUtil.transposeModuleName(fData.getModuleName());
			ard.setModuleName(mn);
			ard.setSkipActionMappingPage(true);
			StructuredSelection ss = new StructuredSelection(fData.getComponent());
			wizard.init(PlatformUI.getWorkbench(), ss);
			com.ibm.etools.struts.wizards.wrf.WizardUtils.setFQClassname(ard, typeName);
			
			String scfn = fData.getInitParamFilename();
			if (!WizardUtils.isEmpty(scfn)) {
				com.ibm.etools.struts.wizards.wrf.WizardUtils.setStrutsConfigFileName(
					ard,
					scfn
				);
			}
			WizardDialog dialog = new WizardDialog(fDefault.getShell(), wizard);
			dialog.create();
			int rc = dialog.open();
			// A return code of 0 is JFace's OK, meaning the wizard finished; the created class
			// name then replaces the field text and is written to the model like a browse result.
			if (rc == 0) {
				typeName = ard.getFQClassname();
				fType.setText(typeName);
				fType.setFocus();
				fTypeAdapter.updateMOF();
				focusLostOnType();
			}
		}
		// Runs in every case, opening whatever class name the field holds after the steps above.
		CommonDialogManager.openJavaEditor(fType.getText(), fData.getJavaResourceFinder());
	}

	/**
	 * Unsets type and include if they are set, and runs the command only when something needs
	 * unsetting and the edit validator gives a null or OK status; then it selects the forward
	 * radio button and returns focus to the forward field.
	 */
	private void focusLostOnForward() {
		StrutsconfigPackage wap = getStrutsconfigPackage();
		org.eclipse.emf.common.command.CompoundCommand cmd =
			new org.eclipse.emf.common.command.CompoundCommand(ResourceHandler.action_mapping_forward_attribute_changed);
		// With no mapping selected nothing happens, not even the radio button update.
		if (fActionMapping == null)
			return;
		if (fActionMapping.getType() != null) {
			cmd.append(
				SetCommand.create(
					fEditingDomain,
					fActionMapping,
					wap.getActionMapping_Type(),
					SetCommand.UNSET_VALUE));
		}
		if (fActionMapping.getInclude() != null) {
			cmd.append(
				SetCommand.create(
					fEditingDomain,
					fActionMapping,
					wap.getActionMapping_Include(),
					SetCommand.UNSET_VALUE));
		}
		if (!cmd.isEmpty()) {
			IStatus status = fData.getEditValidator().validateState();
			if (status == null || status.getSeverity() == IStatus.OK) {
				fEditingDomain.execute(cmd);
			}
		}
		fForwardRadioButton.setSelection(true);
		fTypeRadioButton.setSelection(false);
		fIncludeRadioButton.setSelection(false);
		forwardRadioButtonSelected();
		fForward.forceFocus();
	}

	/**
	 * Same pattern as focusLostOnForward, with include kept and type and forward unset.
	 */
	private void focusLostOnInclude() {
		StrutsconfigPackage wap = getStrutsconfigPackage();
		org.eclipse.emf.common.command.CompoundCommand cmd =
			new org.eclipse.emf.common.command.CompoundCommand(ResourceHandler.action_mapping_include_attribute_changed);
		if (fActionMapping == null)
			return;
		if (fActionMapping.getType() != null) {
			cmd.append(
				SetCommand.create(
					fEditingDomain,
					fActionMapping,
					wap.getActionMapping_Type(),
					SetCommand.UNSET_VALUE));
		}
		if (fActionMapping.getForward() != null) {
			cmd.append(
				SetCommand.create(
					fEditingDomain,
					fActionMapping,
					wap.getActionMapping_Forward(),
					SetCommand.UNSET_VALUE));
		}
		if (!cmd.isEmpty()) {
			IStatus status = fData.getEditValidator().validateState();
			if (status == null || status.getSeverity() == IStatus.OK) {
				fEditingDomain.execute(cmd);
			}
		}
		fIncludeRadioButton.setSelection(true);
		fForwardRadioButton.setSelection(false);
		fTypeRadioButton.setSelection(false);
		includeRadioButtonSelected();
		fInclude.forceFocus();
	}

	/**
	 * Same pattern, with type kept and forward and include unset; the browse and wizard paths call
	 * it too, after writing a new class name.
	 */
	private void focusLostOnType() {
		StrutsconfigPackage wap = getStrutsconfigPackage();
		org.eclipse.emf.common.command.CompoundCommand cmd =
			new org.eclipse.emf.common.command.CompoundCommand(ResourceHandler.type_change);
		if (fActionMapping == null)
			return;
		if (fActionMapping.getForward() != null) {
			cmd.append(
				SetCommand.create(
					fEditingDomain,
					fActionMapping,
					wap.getActionMapping_Forward(),
					SetCommand.UNSET_VALUE));
		}
		if (fActionMapping.getInclude() != null) {
			cmd.append(
				SetCommand.create(
					fEditingDomain,
					fActionMapping,
					wap.getActionMapping_Include(),
					SetCommand.UNSET_VALUE));
		}
		if (!cmd.isEmpty()) {
			IStatus status = fData.getEditValidator().validateState();
			if (status == null || status.getSeverity() == IStatus.OK) {
				fEditingDomain.execute(cmd);
			}
		}
		fTypeRadioButton.setSelection(true);
		fForwardRadioButton.setSelection(false);
		fIncludeRadioButton.setSelection(false);
		typeRadioButtonSelected();
		fType.forceFocus();
	}

	/**
	 * Changes only enablement, not the model; disabling type also disables its browse button and
	 * hyperlink.
	 */
	private void forwardRadioButtonSelected() {
		setEnabled(fForward,true);
		setEnabled(fType,false);
		setEnabled(fInclude,false);
		setEnabled(fBrowseButton,false);
		setEnabled(fTypeHyperlink, false);
	}

	private com.ibm.etools.struts.strutsconfig.edit.provider.StrutsconfigItemProviderAdapterFactory getExtendsProposalAdapterFactory() {
		if (fExtendsProposalAdapterFactory == null) {
			fExtendsProposalAdapterFactory = new StrutsconfigItemProviderAdapterFactory();
		}
		return fExtendsProposalAdapterFactory;
	}

	/**
	 * Only the browse button and the three radio buttons are dispatched here; the checkboxes are
	 * handled by their adapters and their own listeners.
	 */
	protected void handleButtonSelected(SelectionEvent e) {
		Button b = (Button) e.widget;
		if (b == fBrowseButton) {
			browseTypeButtonSelected();
		} else if (b == fForwardRadioButton) {
			forwardRadioButtonSelected();
		} else if (b == fIncludeRadioButton) {
			includeRadioButtonSelected();
		} else if (b == fTypeRadioButton) {
			typeRadioButtonSelected();
		}
	}
	/**
	 * Acts only when cancellable is unchecked: it sets cancellable to false, and sets validate to
	 * false when both validate and name are set, otherwise unsets validate. Example: a mapping
	 * with validate and name set gets validate=false; one without a name has validate removed.
	 */
	private void handleCancellableSelection() {
		if (fCancellable != null && !fCancellable.getSelection()){
			StrutsconfigPackage wap = getStrutsconfigPackage();
			org.eclipse.emf.common.command.CompoundCommand cmd =
				new org.eclipse.emf.common.command.CompoundCommand(ResourceHandler.type_change);
			cmd.append(SetCommand.create(
					fEditingDomain,
					fActionMapping,
					wap.getActionMapping_Cancellable(),
					Boolean.FALSE));
			if (fActionMapping.isSetValidate() && fActionMapping.isSetName()){
				cmd.append(SetCommand.create(
						fEditingDomain,
						fActionMapping,
						wap.getActionMapping_Validate(),
						Boolean.FALSE));				
			} else {
				cmd.append(SetCommand.create(
						fEditingDomain,
						fActionMapping,
						wap.getActionMapping_Validate(),
						SetCommand.UNSET_VALUE));				
			}
			// As in the focus handlers, the command runs only on a null or OK validator status.
			IStatus status = fData.getEditValidator().validateState();
			if (status == null || status.getSeverity() == IStatus.OK) {
				fEditingDomain.getCommandStack().execute(cmd);
			}
		}
	}
	/**
	 * A mapping added to the config is adapted first, so later edits to its path also notify, and
	 * then the proposals are rebuilt; a path change rebuilds them too. Removals and other features
	 * are ignored.
	 */
	private void handleExtendsListChanged(Notification notification) {
		Object feature = notification.getFeature();
		StrutsconfigPackage scp = getStrutsconfigPackage();
		if (feature == scp.getStrutsConfig_ActionMappings()) {
			int eventType = notification.getEventType();
			if (eventType == Notification.ADD){
				Object newValue = notification.getNewValue();
				getExtendsProposalAdapterFactory().adapt(newValue, newValue);
				updateExtendsProposals();
			}
			return;
		} else if (feature == scp.getActionMapping_Path()) {
			updateExtendsProposals();
			return;
		}		
	}

	/**
	 * Rebinds every field to the newly selected mapping, or disables the section when the
	 * selection is empty.
	 */
	protected void handleTableSelectionChanged(SelectionChangedEvent e) {
		Object o = getSelectedObject(e);
		fActionMapping = o != null ? (ActionMapping) o : null;
		refresh();
	}

	/**
	 * Uses the same version checks as createClient, so only controls that were created are hooked.
	 */
	private void hookControls() {
		hookControl(fTypeRadioButton);
		hookControl(fForwardRadioButton);
		hookControl(fIncludeRadioButton);
		hookControl(fType);
		hookControl(fForward);
		hookControl(fInclude);
		hookControl(fParameter);
		hookControl(fDisplayName);
		hookControl(fDescription);
		if (fData.isStruts1_1OrHigher()) {
			hookControl(fRoles);
		}
		if (StrutsProjectCoreUtil.isStruts1_3(fStrutsProject)) {
			hookControl(fCatalog);
			hookControl(fCommand);
			hookControl(fExtends);
		}
	}

	private void includeRadioButtonSelected() {
		setEnabled(fForward,false);
		setEnabled(fType,false);
		setEnabled(fInclude,true);
		setEnabled(fBrowseButton,false);
		setEnabled(fTypeHyperlink, false);
	}

	/**
	 * Builds the content provider from the adapter factory and the package's ActionMapping class
	 * before the providers are installed.
	 */
	public void initialize(IStrutsconfigEditorData data) {
		super.initialize(data);
		AdapterFactory adapterFactory = getAdapterFactory();
		fMOFAFContentProvider = new MOFAdapterFactoryContentProvider(adapterFactory, getStrutsconfigPackage().getActionMapping());
		setProviders(adapterFactory);
	}

	/**
	 * Does nothing until createClient has created the widgets, which fType being non-null shows;
	 * the field updates run before updateCButtons because it reads their texts.
	 */
	public void refresh() {
		if (fType != null) {
			setEnabled(fActionMapping != null);
			updateType();
			updateForward();
			updateInclude();
			updateCButtons();
			updateParameter();
			updateDefault();
			updateDisplayName();
			updateDescription();
			if (fData.isStruts1_1OrHigher()) {
				updateRoles();
			}
			if (StrutsProjectCoreUtil.isStruts1_3(fStrutsProject)) {
				updateCatalog();
				updateCommand();
				updateExtends();
				// Proposals depend on the selected mapping, so they are recomputed on every
				// refresh.
				updateExtendsProposals();
				updateCancellable();
			}
		}
	}

	/**
	 * Only stores the mapping; callers must call refresh to rebind the fields.
	 */
	public void setActionMapping(ActionMapping mapping) {
		fActionMapping = mapping;
	}

	/**
	 * With no mapping all three rows are disabled; otherwise type and browse are enabled and the
	 * hyperlink only if the type has no wildcard.
	 */
	private void typeRadioButtonSelected() {
		if (fActionMapping == null) {
			setEnabled(fForward,false);
			setEnabled(fType,false);
			setEnabled(fInclude,false);
			setEnabled(fBrowseButton,false);
			setEnabled(fTypeHyperlink, false);
		}
		else {
			setEnabled(fType,true);
			setEnabled(fBrowseButton,true);
			setEnabled(fTypeHyperlink, !typeUsesWildcards);
			setEnabled(fForward,false);
			setEnabled(fInclude,false);
		}
	}

	private void updateCancellable() {
		fCancellableAdapter.setInput(fActionMapping);
	}

	private void updateCatalog() {
		fCatalogAdapter.setInput(fActionMapping);
	}

	/**
	 * Picks the radio button from the field texts with type first, then forward, then include, and
	 * type when all are empty. Example: type "", forward "/a.jsp", include "/b.jsp" selects
	 * forward and enables only the forward field.
	 */
	private void updateCButtons() {
		if ((fType.getText()).length()==0 && (fForward.getText()).length()==0 && (fInclude.getText()).length()==0 ) {
			fTypeRadioButton.setSelection(true);
			fForwardRadioButton.setSelection(false);
			fIncludeRadioButton.setSelection(false);
			typeRadioButtonSelected();
		}
		else {
			if ((fType.getText()).length()>0) {
				fTypeRadioButton.setSelection(true);
				fForwardRadioButton.setSelection(false);
				fIncludeRadioButton.setSelection(false);
				typeRadioButtonSelected();
			}
			else {
				if ((fForward.getText()).length()>0) {
					fTypeRadioButton.setSelection(false);
					fForwardRadioButton.setSelection(true);
					fIncludeRadioButton.setSelection(false);
					forwardRadioButtonSelected();
				}
				else {
					if ((fInclude.getText()).length()>0) {
						fTypeRadioButton.setSelection(false);
						fForwardRadioButton.setSelection(false);
						fIncludeRadioButton.setSelection(true);
						includeRadioButtonSelected();
					}
				}
			}
		}
	}

	private void updateCommand() {
		fCommandAdapter.setInput(fActionMapping);		
	}

	private void updateDefault() {
		fDefaultAdapter.setInput(fActionMapping);
	}

	private void updateDescription() {
		fDescriptionAdapter.setInput(fActionMapping);
	}

	private void updateDisplayName() {
		fDisplayNameAdapter.setInput(fActionMapping);
	}

	private void updateExtends() {
		fExtendsAdapter.setInput(fActionMapping);
	}

	/**
	 * Deferred with asyncExec so it runs later on the UI thread; the mapping and widget are
	 * checked again at that point because the selection may have cleared or the field may have
	 * been disposed.
	 */
	private void updateExtendsProposals() {
		org.eclipse.swt.widgets.Display.getDefault().asyncExec(
				new Runnable() {
					public void run() {
						if (fActionMapping != null && fExtends != null
								&& !fExtends.isDisposed()) {
							// The candidates from getAcyclicExtendValues are sorted in natural
							// String order, which sorts the returned list in place; a null result
							// leaves the previous proposals unchanged.
							List<String> sortedNames = StrutsUtil.getAcyclicExtendValues(
									fStrutsConfig, fActionMapping);
							if (sortedNames != null) {
								Collections.sort(sortedNames);
								String[] extendsProposals = new String[sortedNames.size()];
								extendsProposals = sortedNames.toArray(extendsProposals);
								fExtendsContentCommandAdapter.setProposals(extendsProposals);
							}
						}
					}
				}
		);		
	}

	private void updateForward() {
		fForwardAdapter.setInput(fActionMapping);
	}

	private void updateInclude() {
		fIncludeAdapter.setInput(fActionMapping);
	}

	private void updateParameter() {
		fParameterAdapter.setInput(fActionMapping);
	}

	private void updateRoles() {
		fRolesAdapter.setInput(fActionMapping);
	}

	private void updateType() {
		fTypeAdapter.setInput(fActionMapping);
	}
	
	/**
	 * Example: a type of "{1}Action" contains a brace, so typeUsesWildcards becomes true and the
	 * hyperlink is disabled; "a.b.MyAction" enables it.
	 */
	protected void updateTypeHyperlinkState(){
		String typeName = fType.getText();
		if(typeName == null){
			typeName = "";
			fType.setText(typeName);
		}
		// a type containing curly-brace wildcards cannot be opened through the hyperlink
		typeUsesWildcards = typeName.indexOf('{') >= 0 || typeName.indexOf('}') >= 0;
		fTypeHyperlink.setEnabled(!typeUsesWildcards);
	}
}
