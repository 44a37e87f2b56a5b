/*
 * Provides the form section that edits the attributes of the Forward selected in a struts-config
 * editor table. createClient builds a two-column grid of text fields and checkboxes and binds each
 * one, through a viewer adapter, to one Forward feature in the editing domain. Which rows exist
 * depends on the project's Struts version, and addListener, hookControls and refresh repeat the
 * same version checks so they touch only adapters that were created. A table selection sets
 * fForward, and refresh then rebinds every adapter to it. Proposals for the extends and module
 * fields are rebuilt asynchronously on the UI thread: extends proposals when forward lists or
 * forward names change, module proposals from the project's modules.
 */
package com.ibm.etools.struts.strutsconfig.presentation.sections;

import com.ibm.etools.references.web.struts.StrutsReferencesUtil;
import com.ibm.etools.struts.core.util.StrutsProjectCoreUtil;
import com.ibm.etools.struts.emf.strutsconfig.ActionMapping;
import com.ibm.etools.struts.emf.strutsconfig.Forward;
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.edit.provider.INotifyChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

public class ForwardAttributeSection extends StrutsconfigAttributeSection {

	private Text fCatalog;
	private TextViewerAdapter fCatalogAdapter;
	private Text fCommand;
	private TextViewerAdapter fCommandAdapter;
	private Button fContextRelative;
	private CheckBoxViewerAdapter fContextRelativeAdapter;
	private Text fDescription;
	private TextViewerAdapter fDescriptionAdapter;
	private Text fDisplayName;
	private TextViewerAdapter fDisplayNameAdapter;
	private Text fExtends;
	private TextViewerAdapter fExtendsAdapter;
	/**
	 * Content assist on the extends field; updateExtendsProposals fills it with sorted candidate
	 * names.
	 */
	private StrutsContentAssistCommandAdapter fExtendsContentCommandAdapter;
	/**
	 * Created lazily by getExtendsProposalAdapterFactory. Its listener receives change
	 * notifications from every model object adapted in inputChanged or handleExtendsListChanged.
	 */
	private StrutsconfigItemProviderAdapterFactory fExtendsProposalAdapterFactory;
	/**
	 * Forward being edited, or null when nothing is selected; refresh disables the whole section
	 * while it is null.
	 */
	private Forward fForward;
	private Text fModule;
	private TextViewerAdapter fModuleAdapter;
	private StrutsContentAssistCommandAdapter fModuleContentCommandAdapter;
	private Text fPath;
	private TextViewerAdapter fPathAdapter;
	private Button fRedirect;
	private CheckBoxViewerAdapter fRedirectAdapter;

	public ForwardAttributeSection(IStrutsconfigEditorData data) {
		super(data);
		setHeaderText(ResourceHandler.forward_attributes_section_title);
		setDescription(ResourceHandler.forward_attributes_section_description);
	}

	/**
	 * Adapters are assigned in createClient, so this must run after it. The version checks match
	 * the ones that decide which adapters were built; an adapter for a row that was not created is
	 * null.
	 */
	public void addListener(AbstractViewerAdapterListener listener) {
		if (StrutsProjectCoreUtil.isStruts1_2OrHigher(fStrutsProject)) {
			fModuleAdapter.addListener(listener);
		}
		if (StrutsProjectCoreUtil.isStruts1_3(fStrutsProject)) {
			fCatalogAdapter.addListener(listener);
			fCommandAdapter.addListener(listener);
			fExtendsAdapter.addListener(listener);
		}
		fPathAdapter.addListener(listener);
		fDisplayNameAdapter.addListener(listener);
		fDescriptionAdapter.addListener(listener);
		fRedirectAdapter.addListener(listener);
		if (StrutsProjectCoreUtil.isStruts1_1(fStrutsProject) || StrutsProjectCoreUtil.isStruts1_2(fStrutsProject)) {
			fContextRelativeAdapter.addListener(listener);
		}
	}

	private void createCatalogEntry(Composite container) {
		fCatalog = createText(4, container, ResourceHandler.Catalog_colon__UI_); 
		GridData data = new GridData(772);
		fCatalog.setLayoutData(data);
		fCatalogAdapter =
			new TextViewerAdapter(
					fCatalog,
					fData.getEditingDomain(),
					getStrutsconfigPackage().getForward_Catalog(),
					fData.getEditValidator());
		
		PlatformUI.getWorkbench().getHelpSystem().setHelp(fCatalog, "com.ibm.etools.struts.scfe0211");
	}


	/**
	 * Creation order sets the row order in the two-column grid: extends, module, path, catalog,
	 * command, redirect, context relative, display name, description. Reordering these calls moves
	 * rows on screen.
	 */
	protected Composite createClient(Composite c) {
		c.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		Composite container = fWf.createComposite(c, SWT.NONE);
		GridLayout gl = new GridLayout();
		gl.numColumns = 2;
		gl.verticalSpacing = 7;
		gl.horizontalSpacing = 6;
		container.setLayout(gl);
		
		GridData data = new GridData(SWT.FILL, SWT.FILL, true, true);
		container.setLayoutData(data);
		
		/*
		 * Extends: only created for 1.3 projects
		 */
		if (StrutsProjectCoreUtil.isStruts1_3(fStrutsProject)) {
			createExtendsEntry(container);
		}

		/*
		 * Module: only created for 1.2+ projects
		 */
		if (StrutsProjectCoreUtil.isStruts1_2OrHigher(fStrutsProject)) {
			createModuleEntry(container);
		}
		
		fPath = createText(4, container, ResourceHandler.Path_colon__UI_);
		data = new GridData(772);
		fPath.setLayoutData(data);
		fPathAdapter =
			new TextViewerAdapter(
				fPath,
				fData.getEditingDomain(),
				getStrutsconfigPackage().getForward_Path(),
				fData.getEditValidator());
		// The path field gets a different help id for 1.1+ projects than for older ones.
		if (StrutsProjectCoreUtil.isStruts1_1OrHigher(fStrutsProject)) {
			PlatformUI.getWorkbench().getHelpSystem().setHelp(fPath, "com.ibm.etools.struts.scfe0201");		
		} else {
			PlatformUI.getWorkbench().getHelpSystem().setHelp(fPath, "com.ibm.etools.struts.scfe0220");		
		}
		
		/*
		 * Catalog and Command: only created for 1.3 projects
		 */
		if (StrutsProjectCoreUtil.isStruts1_3(fStrutsProject)) {
			createCatalogEntry(container);
			createCommandEntry(container);
		}

		fRedirect = fWf.createButton(container, ResourceHandler.Redirect__UI_, SWT.CHECK);
		// The empty label fills the second grid column beside the checkbox, so the next row starts
		// in the first column again.
		fWf.createLabel(container, "");
		GridData gd = new GridData(4);
		fRedirect.setLayoutData(gd);
		fRedirectAdapter =
			new CheckBoxViewerAdapter(
					fRedirect,
					fData.getEditingDomain(),
					getStrutsconfigPackage().getForward_Redirect(),
					fData.getEditValidator());
		
		PlatformUI.getWorkbench().getHelpSystem().setHelp(fRedirect, "com.ibm.etools.struts.scfe0202");		
		/*
		 * Context Relative: only created for 1.1 and 1.2 projects.
		 */
		if (StrutsProjectCoreUtil.isStruts1_1(fStrutsProject) || StrutsProjectCoreUtil.isStruts1_2(fStrutsProject)) {
			fContextRelative = fWf.createButton(container, ResourceHandler.context_relative__UI_, SWT.CHECK);
			// Filler cell, for the same reason as the one after the redirect checkbox.
			fWf.createLabel(container, "");
			gd = new GridData(4);
			fContextRelative.setLayoutData(gd);
			fContextRelativeAdapter =
			 	new CheckBoxViewerAdapter(
			 			fContextRelative,
					fData.getEditingDomain(),
					getStrutsconfigPackage().getForward_ContextRelative(),
					fData.getEditValidator());
			
			PlatformUI.getWorkbench().getHelpSystem().setHelp(fContextRelative, "com.ibm.etools.struts.scfe0203");		

		}
		
		fDisplayName = createText(container, ResourceHandler.Display_Name_colon__UI_);
		fDisplayNameAdapter = new TextViewerAdapter(
			fDisplayName,
			fData.getEditingDomain(),
			getStrutsconfigPackage().getDisplayableSetPropertyContainer_DisplayName(),
			fData.getEditValidator());			
		PlatformUI.getWorkbench().getHelpSystem().setHelp(fDisplayName, "com.ibm.etools.struts.scfe0204");		

		fDescription = createText(container, ResourceHandler.Description_colon__UI_ );
		fDescriptionAdapter = new TextViewerAdapter(
			fDescription,
			fData.getEditingDomain(),
			getStrutsconfigPackage().getDisplayableSetPropertyContainer_Description(),
			fData.getEditValidator());
		PlatformUI.getWorkbench().getHelpSystem().setHelp(fDescription, "com.ibm.etools.struts.scfe0205");		
		// hookControls is called last because it needs every version-dependent text field to exist
		// already.
		fWf.paintBordersFor(container);
		hookControls();
		return container;
	}

	private void createCommandEntry(Composite container) {
		fCommand = createText(4, container, ResourceHandler.Command_colon__UI_); 
		GridData data = new GridData(772);
		fCommand.setLayoutData(data);
		fCommandAdapter =
			new TextViewerAdapter(
					fCommand,
					fData.getEditingDomain(),
					getStrutsconfigPackage().getForward_Command(),
					fData.getEditValidator());
		PlatformUI.getWorkbench().getHelpSystem().setHelp(fCommand, "com.ibm.etools.struts.scfe0210");		
	}

	private void createExtendsEntry(Composite container) {
		fExtends = createText(container, ResourceHandler.Extends_colon__UI_);
		GridData data = new GridData(772);
		fExtends.setLayoutData(data);
		fExtendsAdapter =
			new TextViewerAdapter(
				fExtends,
				fData.getEditingDomain(),
				getStrutsconfigPackage().getForward_Extends0(),
				fData.getEditValidator());
		PlatformUI.getWorkbench().getHelpSystem().setHelp(fExtends, "com.ibm.etools.struts.scfe0212");		
		// This adapter exists only for 1.3 projects, like the extends field;
		// updateExtendsProposals checks fExtends before it uses it.
		fExtendsContentCommandAdapter = new StrutsContentAssistCommandAdapter(fExtends);
		
		// One listener serves every object adapted by the factory: the config, its global
		// forwards, its action mappings and their forwards.
		INotifyChangedListener changeListener = new INotifyChangedListener() {
			public void notifyChanged(Notification notification) {
				handleExtendsListChanged(notification);
			}
		};
		getExtendsProposalAdapterFactory().addListener(changeListener);

		// Queues the first proposal fill. While fForward is still null the queued run does
		// nothing, and refresh fills the list after a selection.
		updateExtendsProposals();
	}

	/**
	 * Adapts the config, each global forward, each action mapping and each forward inside a
	 * mapping with the proposal factory. This lets later list changes and renames reach
	 * handleExtendsListChanged. It runs on every input change, whatever the Struts version.
	 */
	protected void inputChanged(Object input, Object oldInput) {
		super.inputChanged(input, oldInput);
		getExtendsProposalAdapterFactory().adapt(fStrutsConfig, fStrutsConfig);
		for (Iterator i = fStrutsConfig.getGlobalForwards().iterator();
			i.hasNext();
			) {
			Forward forward = (Forward) i.next();
			getExtendsProposalAdapterFactory().adapt(forward, forward);
		}
		for (Iterator j = fStrutsConfig.getActionMappings().iterator();
			j.hasNext();
			) {
			ActionMapping actionMapping = (ActionMapping) j.next();
			getExtendsProposalAdapterFactory().adapt(
				actionMapping,
				actionMapping);
			for (Iterator k = actionMapping.getForwards().iterator();
				k.hasNext();
				) {
				Forward forward = (Forward) k.next();
				getExtendsProposalAdapterFactory().adapt(forward, forward);
			}
		}
	}

	private void createModuleEntry(Composite container) {
		fModule = createText(container, ResourceHandler.Module_colon__UI_);
		GridData data = new GridData(772);
		fModule.setLayoutData(data);
		fModuleAdapter =
			new TextViewerAdapter(
				fModule,
				fData.getEditingDomain(),
				getStrutsconfigPackage().getForward_Module(),
				fData.getEditValidator());
		PlatformUI.getWorkbench().getHelpSystem().setHelp(fModule, "com.ibm.etools.struts.scfe0209");		
		fModuleContentCommandAdapter =	new StrutsContentAssistCommandAdapter(fModule);
		// Every text change in the module field, including each keystroke, resets the
		// context-relative checkbox through handleModuleSelectionEvent.
		fModule.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				handleModuleSelectionEvent(e);
				}
		});

		// Queued asynchronously, so the proposals arrive after createClient returns.
		refreshModuleProposals();
	}

	/**
	 * @return StrutsconfigItemProviderAdapterFactory
	 */
	private StrutsconfigItemProviderAdapterFactory 
		getExtendsProposalAdapterFactory() {
		// Lazy creation lets createExtendsEntry and inputChanged share one factory, whichever of
		// them runs first.
		if (fExtendsProposalAdapterFactory == null) {
			fExtendsProposalAdapterFactory =
				new StrutsconfigItemProviderAdapterFactory();
		}
		return fExtendsProposalAdapterFactory;
	}

	/**
	 * An ADD to global forwards, action mappings or a mapping's forwards adapts the new element,
	 * so its own later changes are observed. For example, adding a global forward adapts it and
	 * rebuilds the proposals. Adding an action mapping only adapts it, because its forwards arrive
	 * later as ActionMapping_Forwards changes. Renaming any adapted forward rebuilds the
	 * proposals. Removals and other event types on these lists also trigger a rebuild but adapt
	 * nothing.
	 */
	private void handleExtendsListChanged(Notification notification) {
		Object feature = notification.getFeature();
		StrutsconfigPackage scp = getStrutsconfigPackage();
		boolean updateExtendsProposals = false;
		if (feature == scp.getStrutsConfig_GlobalForwards()
			|| feature == scp.getStrutsConfig_ActionMappings()
			|| feature == scp.getActionMapping_Forwards()) {
			int eventType = notification.getEventType();
			if (eventType == Notification.ADD) {
				Object newValue = notification.getNewValue();
				getExtendsProposalAdapterFactory().adapt(newValue, newValue);
			}
			if (feature != scp.getStrutsConfig_ActionMappings()) {
				updateExtendsProposals = true;
			}
		} else if (
			feature == scp.getForward_Name()) {
			updateExtendsProposals = true;
		}
		if (updateExtendsProposals) {
			updateExtendsProposals();
		}
	}

	/**
	 * The checkbox is unchecked and the change is written to the model through updateMOF. It is
	 * then enabled only if the module text is empty and the module field itself is enabled. Typing
	 * "admin" unchecks and disables it; clearing the text enables it again but leaves it
	 * unchecked.
	 */
	private void handleModuleSelectionEvent(ModifyEvent e) {
		if (e.getSource() instanceof Text){
			boolean defaultModuleSelected = true;
			Text srcText = (Text) e.getSource();
			String module = srcText.getText();
			defaultModuleSelected = (module == null  || module.equals(""));
			// Context relative is cleared and only enabled for the default module
			if (StrutsProjectCoreUtil.isStruts1_1(fStrutsProject) || StrutsProjectCoreUtil.isStruts1_2(fStrutsProject)) {
				fContextRelative.setSelection( false);
				fContextRelativeAdapter.updateMOF();
				setEnabled(fContextRelative, defaultModuleSelected && srcText.isEnabled());
			}
		}
	}

	/**
	 * A non-null selection is cast to Forward, so this section expects its table to list only
	 * Forward elements.
	 */
	protected void handleTableSelectionChanged(SelectionChangedEvent e) {
		Object o = getSelectedObject(e);
		fForward = o != null ? (Forward) o : null;
		refresh();
	}

	/**
	 * Only the text fields are hooked, each under the same version condition used when it was
	 * created; the checkboxes are not hooked.
	 */
	private void hookControls() {
		if (StrutsProjectCoreUtil.isStruts1_2OrHigher(fStrutsProject)) {
			hookControl(fModule);
		}
		if (StrutsProjectCoreUtil.isStruts1_3(fStrutsProject)) {
			hookControl(fCatalog);
			hookControl(fCommand);
			hookControl(fExtends);
		}
		hookControl(fPath);
		hookControl(fDisplayName);
		hookControl(fDescription);
	}	

	public void initialize(IStrutsconfigEditorData data) {
		super.initialize(data);
		AdapterFactory adapterFactory = getAdapterFactory();
		// Builds the content provider from this editor's adapter factory, then installs the
		// providers with setProviders.
		fMOFAFContentProvider = new MOFAdapterFactoryContentProvider(
				adapterFactory,
				getStrutsconfigPackage().getFormBean()
			);
		setProviders(adapterFactory);

			}

	/**
	 * fPath is null until createClient runs, so calls made before the controls exist do nothing.
	 * Each adapter is rebound to the current fForward, and for 1.3 projects the extends proposals
	 * are recomputed for the new forward.
	 */
	public void refresh() {
		if (fPath != null) {
			setEnabled(fForward != null);
			if (StrutsProjectCoreUtil.isStruts1_2OrHigher(fStrutsProject)) {
				updateModule();
			}
			if (StrutsProjectCoreUtil.isStruts1_3(fStrutsProject)) {
				updateCatalog();
				updateCommand();
				updateExtends();
				updateExtendsProposals();
			}
			updatePathName();
			updateDisplayName();
			updateDescription();
			updateRedirect();
			if (StrutsProjectCoreUtil.isStruts1_1(fStrutsProject) || StrutsProjectCoreUtil.isStruts1_2(fStrutsProject)) { 
				updateContextRelative();
			}

		}
	}

	/**
	 * Deferred with asyncExec to the UI thread. Null and empty module names are skipped and the
	 * rest are sorted. If the module field is null or disposed, the proposals are set to an empty
	 * array.
	 */
	private void refreshModuleProposals() {
		Display.getDefault().asyncExec(new Runnable() {
			public void run() {
				ArrayList sortedNames = new ArrayList();
				String[] fModuleNames = null;
				if (fModule != null && !fModule.isDisposed()) {
					Set modules =
						StrutsReferencesUtil.getModulesForProject(
							fStrutsProject,
							null);
					if (modules != null) {
						for (Iterator it = modules.iterator();
							it.hasNext();
							) {
							String currentModuleName = (String) it.next();
							if((currentModuleName!=null)&&(!currentModuleName.equals(""))){
								sortedNames.add(currentModuleName);
							}
						}
					}
				}
				if (sortedNames != null) {
					Collections.sort(sortedNames);
					fModuleNames =
						new String[sortedNames.size()];
				}
				fModuleContentCommandAdapter.setProposals((String[]) (sortedNames.toArray(fModuleNames)));
			}
		});

	}
	/**
	 * Only stores the forward; the controls show it after the next refresh.
	 */
	public void setForward(Forward forward) {
		this.fForward = forward;
	}

	private void updateCatalog() {
		fCatalogAdapter.setInput(fForward);
	}

	private void updateCommand() {
		fCommandAdapter.setInput(fForward);
	}

	private void updateContextRelative() {
		fContextRelativeAdapter.setInput(fForward);
	}

	private void updateDescription() {
		fDescriptionAdapter.setInput(fForward);
	}

	private void updateDisplayName() {
		fDisplayNameAdapter.setInput(fForward);
	}

	private void updateExtends() {
		fExtendsAdapter.setInput(fForward);
	}

	/**
	 * Runs later on the UI thread. It returns without changing anything when no forward is
	 * selected or the extends field is missing or disposed. Otherwise the names from
	 * StrutsUtil.getAcyclicExtendValues for the config and this forward are sorted and set as
	 * proposals. A null list leaves the previous proposals in place.
	 */
	private void updateExtendsProposals() {
		Display.getDefault().asyncExec(new Runnable() {
			public void run() {
				String[] extendsProposals = null;
				if (fForward == null || fExtends == null || fExtends.isDisposed() ) {
					return;
				} else {
					List sortedNames = StrutsUtil.getAcyclicExtendValues(fStrutsConfig, fForward);
					if (sortedNames != null) {
						Collections.sort(sortedNames);
						extendsProposals =
							new String[sortedNames.size()];
						extendsProposals =
							(String[]) (sortedNames.toArray(extendsProposals));
						fExtendsContentCommandAdapter.setProposals(extendsProposals);
					}
				}
			}
		});

	}

	private void updateModule() {
		fModuleAdapter.setInput(fForward);
	}

	private void updatePathName() {
		fPathAdapter.setInput(fForward);
	}

	private void updateRedirect() {
		this.fRedirectAdapter.setInput(fForward);
	}

}
