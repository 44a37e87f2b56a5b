/*
 * Edits the form-bean related attributes of one selected action mapping: name, scope, attribute,
 * validate, prefix, suffix and input. Each control is bound to one ActionMapping feature by a
 * viewer adapter that uses the editor's editing domain and edit validator. refresh re-targets
 * every adapter at fActionMapping, which handleTableSelectionChanged or setActionMapping sets. The
 * name field gets content-assist proposals made from the config's form bean names; a listener on a
 * private adapter factory rebuilds them when beans or bean names change. When the name is cleared,
 * the other form bean attributes are unset together in one undoable command.
 */
package com.ibm.etools.struts.strutsconfig.presentation.sections;

import com.ibm.etools.struts.core.util.StrutsProjectCoreUtil;
import com.ibm.etools.struts.emf.strutsconfig.ActionMapping;
import com.ibm.etools.struts.emf.strutsconfig.FormBean;
import com.ibm.etools.struts.emf.strutsconfig.StrutsconfigPackage;
import com.ibm.etools.struts.nls.ResourceHandler;
import com.ibm.etools.struts.strutsconfig.edit.StrutsConfigFilter;
import com.ibm.etools.struts.strutsconfig.edit.provider.StrutsconfigItemProviderAdapterFactory;
import com.ibm.etools.struts.strutsconfig.presentation.IStrutsconfigEditorData;
import com.ibm.etools.struts.strutsconfig.presentation.StrutsconfigAttributeSection;
import com.ibm.etools.struts.strutsconfig.presentation.vieweradapters.AbstractViewerAdapterListener;
import com.ibm.etools.struts.strutsconfig.presentation.vieweradapters.CheckBoxViewerAdapter;
import com.ibm.etools.struts.strutsconfig.presentation.vieweradapters.ScopeCComboViewAdapter;
import com.ibm.etools.struts.strutsconfig.presentation.vieweradapters.TextViewerAdapter;
import com.ibm.etools.struts.ui.contentassist.StrutsContentAssistCommandAdapter;

import java.util.ArrayList;
import java.util.Collections;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.emf.edit.provider.INotifyChangedListener;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryContentProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

public class ActionMappingFormBeanSection extends StrutsconfigAttributeSection {

	/**
	 * Registered on the proposal adapter factory in prefillFormBeanProposals and removed from it
	 * in dispose.
	 */
	INotifyChangedListener changeListener;

	private ActionMapping fActionMapping;

	private TextViewerAdapter fAttributeAdapter;
	private Text fFormBeanAttribute;
	private Text fFormBeanName;
	private TextViewerAdapter fFormBeanNameAdapter;
	/**
	 * True once a non-blank name has been seen. The change from true to a blank name is what
	 * triggers the compound unset in handleFormBeanNameChange.
	 */
	private boolean fFormEnabled = false;
	private TextViewerAdapter fPrefixAdapter;
	private CheckBoxViewerAdapter fFormBeanValidateAdapter;
	private Button fFormBeanValidate;
	private CCombo fFormBeanScope;
	private Text fFormBeanPrefix;
	private Text fFormBeanSuffix;
	private ScopeCComboViewAdapter fScopeAdapter;
	private TextViewerAdapter fSuffixAdapter;
	private Text fInput;
	private TextViewerAdapter fInputAdapter;

	private StrutsconfigItemProviderAdapterFactory fFormBeanProposalAdapterFactory;
	private AdapterFactoryContentProvider fFormBeanProposalContentProvider;
	private StrutsContentAssistCommandAdapter fFormBeanNameContentCommandAdapter;
	/**
	 * Keeps prefillFormBeanProposals from running its body, and registering its listener, more
	 * than once.
	 */
	private boolean proposalPrefilled = false;
	private StrutsconfigPackage wap = getStrutsconfigPackage();

	/**
	 * The adapters are created in createClient, so this must be called after the client is built.
	 */
	public void addListener(AbstractViewerAdapterListener listener) {
		fFormBeanNameAdapter.addListener(listener);
		fAttributeAdapter.addListener(listener);
		fPrefixAdapter.addListener(listener);
		fSuffixAdapter.addListener(listener);
		fFormBeanValidateAdapter.addListener(listener);
		fScopeAdapter.addListener(listener);
		fInputAdapter.addListener(listener);
	}
	public ActionMappingFormBeanSection(IStrutsconfigEditorData data) {
		super(data);
		setHeaderText(ResourceHandler.action_mapping_form_bean_section_title);
		setDescription(
			ResourceHandler.action_mapping_form_bean_section_description);
	}
	/**
	 * Builds a two-column grid in which each labelled control is paired with an adapter for one
	 * ActionMapping feature. It ends by hooking the controls and calling refresh, which fills them
	 * from the current mapping or disables them when there is none.
	 */
	protected Composite createClient(Composite c) {

		c.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

		Composite container = fWf.createComposite(c);
		GridLayout gl = new GridLayout();
		gl.numColumns = 2;
		gl.verticalSpacing = 7;
		gl.horizontalSpacing = 6;
		container.setLayout(gl);
		GridData data = new GridData(SWT.FILL, SWT.FILL, true, true);
		container.setLayoutData(data);

		fFormBeanName =
			createText(container, ResourceHandler.Form_Bean_Name_colon__UI_);
		data = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_CENTER);
		fFormBeanName.setLayoutData(data);
		fFormBeanNameAdapter =
			new TextViewerAdapter(
				fFormBeanName,
				fData.getEditingDomain(),
				getStrutsconfigPackage().getActionMapping_Name(),
				fData.getEditValidator());
		PlatformUI.getWorkbench().getHelpSystem().setHelp(
			fFormBeanName,
			"com.ibm.etools.struts.scfe0111");

		// The assist adapter has to exist before prefillFormBeanProposals, which hands it the
		// sorted bean names.
		fFormBeanNameContentCommandAdapter =
			new StrutsContentAssistCommandAdapter(fFormBeanName);
		prefillFormBeanProposals();

		fFormBeanScope = createCombo(container, ResourceHandler.Scope_colon__UI_);
		data = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_CENTER);
		fFormBeanScope.setLayoutData(data);
		fScopeAdapter =
			new ScopeCComboViewAdapter(
				fFormBeanScope,
				fData.getEditingDomain(),
				getStrutsconfigPackage().getActionMapping_Scope(),
				fData.getEditValidator());
		PlatformUI.getWorkbench().getHelpSystem().setHelp(
			fFormBeanScope,
			"com.ibm.etools.struts.scfe0112");

		fFormBeanAttribute =
			createText(SWT.SINGLE, container, ResourceHandler.Attribute_colon__UI_);
		data = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_CENTER);
		fFormBeanAttribute.setLayoutData(data);
		fAttributeAdapter =
			new TextViewerAdapter(
				fFormBeanAttribute,
				fData.getEditingDomain(),
				getStrutsconfigPackage().getActionMapping_Attribute(),
				fData.getEditValidator());
		PlatformUI.getWorkbench().getHelpSystem().setHelp(
			fFormBeanAttribute,
			"com.ibm.etools.struts.scfe0113");

		fFormBeanValidate =
			fWf.createButton(container, ResourceHandler.Validate__UI_, SWT.CHECK);
		data = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_CENTER);
		data.horizontalSpan = 2;
		fFormBeanValidate.setLayoutData(data);
		fFormBeanValidateAdapter =
			new CheckBoxViewerAdapter(
				fFormBeanValidate,
				fData.getEditingDomain(),
				getStrutsconfigPackage().getActionMapping_Validate(),
				fData.getEditValidator());
		PlatformUI.getWorkbench().getHelpSystem().setHelp(
			fFormBeanValidate,
			"com.ibm.etools.struts.scfe0114");
		// Only in Struts 1.3 projects does checking Validate also run handleValidateSelection,
		// which sets cancellable.
		if (StrutsProjectCoreUtil.isStruts1_3(fStrutsProject)) {
			fFormBeanValidate.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					handleValidateSelection();
				}
			});
		}

		fFormBeanPrefix =
			createText(
				SWT.SINGLE,
				container,
				ResourceHandler.Prefix__UI_);
		data = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_CENTER);
		fFormBeanPrefix.setLayoutData(data);
		fPrefixAdapter =
			new TextViewerAdapter(
				fFormBeanPrefix,
				fData.getEditingDomain(),
				getStrutsconfigPackage().getActionMapping_Prefix(),
				fData.getEditValidator());
		PlatformUI.getWorkbench().getHelpSystem().setHelp(
			fFormBeanPrefix,
			"com.ibm.etools.struts.scfe0115");

		fFormBeanSuffix =
			createText(
				SWT.SINGLE,
				container,
				ResourceHandler.Suffix_colon__UI_);
		data = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_CENTER);
		fFormBeanSuffix.setLayoutData(data);
		fSuffixAdapter =
			new TextViewerAdapter(
				fFormBeanSuffix,
				fData.getEditingDomain(),
				getStrutsconfigPackage().getActionMapping_Suffix(),
				fData.getEditValidator());
		PlatformUI.getWorkbench().getHelpSystem().setHelp(
			fFormBeanSuffix,
			"com.ibm.etools.struts.scfe0116");
			
		fInput =
			createText(
				SWT.SINGLE,
				container,
				ResourceHandler.Input__UI_);
		data = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_CENTER);
		fInput.setLayoutData(data);
		fInputAdapter =
			new TextViewerAdapter(
				fInput,
				fData.getEditingDomain(),
				getStrutsconfigPackage().getActionMapping_Input(),
				fData.getEditValidator());
		// The input field's help id depends on whether the config is Struts 1.1 or later.
		if (fData.isStruts1_1OrHigher()) {
		  PlatformUI.getWorkbench().getHelpSystem().setHelp(
			  fInput,
			  "com.ibm.etools.struts.scfe0105");
		} else {
		  PlatformUI.getWorkbench().getHelpSystem().setHelp(
			  fInput,
			  "com.ibm.etools.struts.scfe0132");
		}
		

		fWf.paintBordersFor(container);
		hookControls();
		refresh();
		return container;
	}
	/**
	 * The getter creates the factory if it does not exist yet, so the removal call always has a
	 * factory to work on.
	 */
	public void dispose() {
		getFormBeanProposalAdapterFactory().removeListener(changeListener);
		super.dispose();
	}

	/**
	 * Puts the new text in the field, then sends the input adapter a synthetic focus-lost event
	 * built on fInput. The adapter then handles the new value as if the user had typed it and left
	 * the field.
	 */
	public void externallyUpdateInput(String newInputPath) {
		fInput.setText(newInputPath);
		Event event = new Event();
		event.widget = fInput;
	
		fInputAdapter.focusLost(new FocusEvent(event));
	}
	
	public Text getFInput() {
		return fInput;
	}
	public String getFormBeanName() {
		return fFormBeanName.getText();
	}
	/**
	 * Created lazily and shared by the content provider below, the listener registration and the
	 * adapt calls.
	 */
	private StrutsconfigItemProviderAdapterFactory getFormBeanProposalAdapterFactory() {
		if (fFormBeanProposalAdapterFactory == null) {
			fFormBeanProposalAdapterFactory =
				new StrutsconfigItemProviderAdapterFactory();
		}
		return fFormBeanProposalAdapterFactory;
	}
	private AdapterFactoryContentProvider getFormBeanProposalContentProvider() {
		if (fFormBeanProposalContentProvider == null) {
			fFormBeanProposalContentProvider =
				new AdapterFactoryContentProvider(
					getFormBeanProposalAdapterFactory());

		}
		return fFormBeanProposalContentProvider;
	}
	public String getFormBeanScope() {
		return fFormBeanScope.getText();
	}
	/**
	 * Rebuilds the proposals on the UI thread through asyncExec, because notifications may arrive
	 * from outside it. A newly added object is adapted first so that its own later changes, such
	 * as a rename, also reach changeListener. An empty name list leaves the previous proposals in
	 * place.
	 */
	private void handleFormBeanListChanged(final Notification notification) {
		Display.getDefault().asyncExec(new Runnable() {
				public void run() {
					int eventType = notification.getEventType();
					if (eventType == Notification.ADD) {
						Object newValue = notification.getNewValue();
						getFormBeanProposalAdapterFactory().adapt(
							newValue,
							newValue);
					}
					Object[] result =
						getFormBeanProposalContentProvider().getElements(
							fStrutsConfig);
					
					// The FormBean cast below relies on this filter returning only form beans.
					result = (new StrutsConfigFilter(4)).filter(null, new Object(), result);
					
					ArrayList<String> beanProposals = new ArrayList<String>();
					int size = result.length;
					for (int i = 0; i < size; i++) {
						String name = ((FormBean) result[i]).getName();
						// Null and empty names are skipped. For beans named "b", "" and "a" the
						// proposals become ["a", "b"].
						if (name != null && !name.equals("")) {
							beanProposals.add(name);
						}
					}
					if (beanProposals.size() > 0) {
						Collections.sort(beanProposals);
						String[] beanProposalsArray =
							new String[beanProposals.size()];
						beanProposalsArray =
							beanProposals.toArray(
								beanProposalsArray);
						fFormBeanNameContentCommandAdapter.setProposals(
							beanProposalsArray);
					}

				}
			});
	}
	/**
	 * When the form bean name is cleared, unsets all form bean related
	 * attributes of the action mapping.
	 */
	private void handleFormBeanNameChange() {
		// A name that is only whitespace counts as cleared because of trim. For example, with
		// scope and input set and the name cleared after being non-blank, one command unsets both,
		// so a single undo restores them.
		if (fActionMapping != null) {

			if (fFormBeanName.getText() != null
				&& fFormBeanName.getText().trim().length() > 0) {
				if (!fFormEnabled) {
					fFormEnabled = true;
				}
			} else {
				if (fFormEnabled) {
					CompoundCommand cmd =
						new CompoundCommand(
							ResourceHandler.form_bean_name_changed);

					if (fActionMapping.isSetScope())
						cmd.append(
							SetCommand.create(
								fEditingDomain,
								fActionMapping,
								wap.getActionMapping_Scope(),
								SetCommand.UNSET_VALUE));
					if (fActionMapping.isSetAttribute())
						cmd.append(
							SetCommand.create(
								fEditingDomain,
								fActionMapping,
								wap.getActionMapping_Attribute(),
								SetCommand.UNSET_VALUE));
					if (fActionMapping.isSetValidate())
						cmd.append(
							SetCommand.create(
								fEditingDomain,
								fActionMapping,
								wap.getActionMapping_Validate(),
								SetCommand.UNSET_VALUE));
					if (fActionMapping.isSetPrefix())
						cmd.append(
							SetCommand.create(
								fEditingDomain,
								fActionMapping,
								wap.getActionMapping_Prefix(),
								SetCommand.UNSET_VALUE));
					if (fActionMapping.isSetSuffix())
						cmd.append(
							SetCommand.create(
								fEditingDomain,
								fActionMapping,
								wap.getActionMapping_Suffix(),
								SetCommand.UNSET_VALUE));
						
					if (fActionMapping.isSetInput()) {
						cmd.append(
							SetCommand.create(
								fEditingDomain,
								fActionMapping,
								wap.getActionMapping_Input(),
								SetCommand.UNSET_VALUE));					
					}

					// The flag is cleared before validation, so a rejected validateState does not
					// make a later refresh try the unset again.
					fFormEnabled = false;

					if (!cmd.isEmpty()) {
						IStatus status =
							fData.getEditValidator().validateState();
						// A null status is treated like OK.
						if (status == null
							|| status.getSeverity() == IStatus.OK)
							fEditingDomain.getCommandStack().execute(cmd);
					}
				}
			}
		}
	}
	/**
	 * A null selection leaves no mapping, and refresh then disables the section.
	 */
	protected void handleTableSelectionChanged(SelectionChangedEvent e) {
		Object o = getSelectedObject(e);
		fActionMapping = (o != null) ? (ActionMapping) o : null;
		refresh();
	}
	/**
	 * Checking the box sets cancellable and validate to true in one compound command, so a single
	 * undo reverts both. Unchecking adds no command here.
	 */
	protected void handleValidateSelection() {
		if (fFormBeanValidate != null && fFormBeanValidate.getSelection()) {

			StrutsconfigPackage wap = getStrutsconfigPackage();
			CompoundCommand cmd =
				new CompoundCommand(ResourceHandler.type_change);
			cmd.append(
				SetCommand.create(
					fEditingDomain,
					fActionMapping,
					wap.getActionMapping_Cancellable(),
					Boolean.valueOf(true)));
			cmd.append(
				SetCommand.create(
					fEditingDomain,
					fActionMapping,
					wap.getActionMapping_Validate(),
					Boolean.valueOf(true)));
			IStatus status = fData.getEditValidator().validateState();
			if (status == null || status.getSeverity() == IStatus.OK)
				fEditingDomain.execute(cmd);
		}
	}
	protected void hookControls() {
		hookControl(fFormBeanName);
		hookControl(fFormBeanScope);
		hookControl(fFormBeanAttribute);
		hookControl(fFormBeanValidate);
		hookControl(fFormBeanPrefix);
		hookControl(fFormBeanSuffix);
		hookControl(fInput);
	}
	/**
	 * The content provider is limited to the ActionMapping class.
	 */
	public void initialize(IStrutsconfigEditorData data) {
		super.initialize(data);
		AdapterFactory adapterFactory = getAdapterFactory();
		fMOFAFContentProvider =
			new MOFAdapterFactoryContentProvider(
				adapterFactory,
				getStrutsconfigPackage().getActionMapping());
		setProviders(adapterFactory);

	}
	private boolean isProposalPrefilled() {
		return proposalPrefilled;
	}
	/**
	 * Collects the non-empty form bean names, sorts them and hands them to the assist adapter. It
	 * then registers a listener that reacts only to changes in the config's form bean list or in a
	 * bean's name.
	 */
	private void prefillFormBeanProposals() {
		if (!isProposalPrefilled()) {
			setProposalPrefilled(true);
			
			Object[] result =
				getFormBeanProposalContentProvider().getElements(fStrutsConfig);
			Object obj = new Object();
			obj = null;
			result = (new StrutsConfigFilter(4)).filter(null, obj, result);
			
			ArrayList<String> beanProposals = new ArrayList<String>();
			int size = result.length;
			for (int i = 0; i < size; i++) {
				String name = ((FormBean) result[i]).getName();
				if (name != null && !name.equals("")) {
					beanProposals.add(name);
				}
			}
			if (beanProposals.size() > 0) {
				Collections.sort(beanProposals);
				String[] beanProposalsArray =
					new String[beanProposals.size()];
				beanProposalsArray =
					beanProposals.toArray(beanProposalsArray);
				fFormBeanNameContentCommandAdapter.setProposals(
					beanProposalsArray);
			}

			changeListener = new INotifyChangedListener() {
				public void notifyChanged(Notification notification) {
					Object feature = notification.getFeature();
					if (feature
						== getStrutsconfigPackage().getStrutsConfig_FormBeans()
						|| feature
							== getStrutsconfigPackage().getFormBean_Name()) {
						handleFormBeanListChanged(notification);
					}

				}
			};
			getFormBeanProposalAdapterFactory().addListener(changeListener);
		}
	}

	/**
	 * Adapting the config to the proposal factory lets its notifications reach changeListener.
	 */
	protected void inputChanged(Object input, Object oldInput) {
		super.inputChanged(input, oldInput);
		getFormBeanProposalAdapterFactory().adapt(fStrutsConfig, fStrutsConfig);
	}

	/**
	 * Returns early until createClient has built the controls. The name is updated first because
	 * enabling the other fields and the clear check both read the name text.
	 */
	public void refresh() {
		if (fFormBeanName == null)
			return;

		updateFormBeanName();

		setEnabled(fActionMapping != null);

		updateFormBeanScope();
		updateFormBeanAttribute();
		updateFormBeanValidate();
		updateFormBeanPrefix();
		updateFormBeanSuffix();
		updateInput();
	}
	public void setActionMapping(ActionMapping mapping) {
		fActionMapping = mapping;
	}
	/**
	 * The name field follows enabled. The other fields are enabled only when a mapping is present
	 * and the name text is non-empty: with a mapping selected and name "", scope through input are
	 * disabled.
	 */
	protected void setEnabled(boolean enabled) {

		setEnabled(fFormBeanName, enabled);
		setHeaderEnabled(enabled);
		if (enabled) {
			if (fFormBeanName.getText() != null
				&& fFormBeanName.getText().length() > 0) {
				setFormBeanInputAttributes(true);
			} else {
				setFormBeanInputAttributes(false);
			}
		} else {
			setFormBeanInputAttributes(false);
		}
	}
	private void setFormBeanInputAttributes(boolean enabled) {
		setEnabled(fFormBeanScope, enabled);
		setEnabled(fFormBeanAttribute, enabled);
		setEnabled(fFormBeanPrefix, enabled);
		setEnabled(fFormBeanSuffix, enabled);
		setEnabled(fFormBeanValidate, enabled);
		setEnabled(fInput, enabled);
	}

	/**
	 * Sets whether the form bean proposals have been prefilled.
	 * @param proposalPrefilled The proposalPrefilled to set
	 */
	private void setProposalPrefilled(boolean proposalPrefilled) {
		this.proposalPrefilled = proposalPrefilled;
	}
	private void updateFormBeanAttribute() {

		fAttributeAdapter.setInput(fActionMapping);
	}
	/**
	 * The adapter's input is set before handleFormBeanNameChange so that the check reads the text
	 * of the newly selected mapping.
	 */
	private void updateFormBeanName() {

		fFormBeanNameAdapter.setInput(fActionMapping);
		handleFormBeanNameChange();
	}
	private void updateFormBeanPrefix() {

		fPrefixAdapter.setInput(fActionMapping);
	}
	private void updateFormBeanScope() {

		fScopeAdapter.setInput(fActionMapping);
	}
	private void updateFormBeanSuffix() {

		fSuffixAdapter.setInput(fActionMapping);
	}
	private void updateFormBeanValidate() {

		fFormBeanValidateAdapter.setInput(fActionMapping);
	}
	/**
	 * Like the other update methods, this accepts a null mapping, which the adapter receives as
	 * its input.
	 */
	private void updateInput() {
		fInputAdapter.setInput(fActionMapping);
	}
}
