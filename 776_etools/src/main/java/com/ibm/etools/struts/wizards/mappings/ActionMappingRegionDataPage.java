/*
 * Defines the wizard page where a Struts action mapping is entered: its path, config file,
 * extends, form bean and scope, action type and component project. Widget events reach
 * handleComponents, which writes the edited value into the shared IActionMappingRegionData,
 * announces the change by key through the owning ActionMappingWizard, and then recomputes page
 * completion. handleRegionDataChanged reacts to those keys by deriving dependent values and
 * refreshing the view. A path change sets "prefix", and a prefix change recomputes
 * "actionMappingType", so one edit can cascade through several keys. The page must be hosted by an
 * ActionMappingWizard, because every signal casts getWizard() to that type.
 */
package com.ibm.etools.struts.wizards.mappings;

import com.ibm.etools.model2.base.util.CommonDialogManager;
import com.ibm.etools.model2.base.util.Model2Util;
import com.ibm.etools.model2.base.util.WidgetUtils;
import com.ibm.etools.struts.StrutsPlugin;
import com.ibm.etools.struts.core.util.StrutsProjectCoreUtil;
import com.ibm.etools.struts.internal.util.StrutsProjectUtil;
import com.ibm.etools.struts.nls.ResourceHandler;
import com.ibm.etools.struts.util.StrutsUtil;
import com.ibm.etools.struts.wizards.actions.GenericActionWizard;
import com.ibm.etools.struts.wizards.actions.IActionRegionData;
import com.ibm.etools.struts.wizards.wrf.IStrutsRegionData;
import com.ibm.etools.struts.wizards.wrf.StrutsRegionData;
import com.ibm.etools.struts.wizards.wrf.StrutsRegionDataPage;
import com.ibm.etools.struts.wizards.wrf.WizardUtils;
import com.ibm.etools.webtools.wizards.IRegionAwareWizardPage;
import com.ibm.etools.webtools.wizards.regiondata.DataModelChangedEvent;
import com.ibm.etools.webtools.wizards.regiondata.IDataModelChangedListener;
import com.ibm.etools.webtools.wizards.regiondata.IWTRegionData;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.PlatformUI;

public class ActionMappingRegionDataPage extends StrutsRegionDataPage implements IDataModelChangedListener, ISelectionChangedListener, IRegionAwareWizardPage, SelectionListener { 
	
	/**
	 * Page name taken from the resource bundle; the no-argument constructor uses it.
	 */
	private static final String DEFAULT_NAME = ResourceHandler.wizard_actionmapping_generic_classpage_name;
	private static final String KIND_OF_MAPPING = "action"; 
	private static final String PATH_CONTROL_LABEL = ResourceHandler.wizard_actionmapping_path_label;
	private static final String PATH_CONTROL_TIP = ResourceHandler.wizard_actionmapping_path_tip;
	
	public ActionMappingRegionDataPage() {
		super(DEFAULT_NAME);	
	}
	
	public ActionMappingRegionDataPage(String pageName){
		super(pageName);
	}
	/**
	 * @param pageName
	 * @param title
	 * @param titleImage
	 */
	public ActionMappingRegionDataPage(String pageName, String title, ImageDescriptor titleImage) {
		super(pageName, title, titleImage);
	}
	
	/**
	 * Enables or disables the project browse button as well as every control handled by
	 * ableAllButMainControl.
	 */
	protected void ableAll(boolean b) {
		projButton.setEnabled (b);
		ableAllButMainControl (b);
	}
	
	/**
	 * The scope combo is enabled only when b is true and the form bean name is non-empty. The
	 * extends field is touched only for Struts 1.3 projects; in other projects its state is left
	 * alone.
	 */
	protected void ableAllButMainControl(boolean b) {
		scfNameCombo.setEnabled(b);
		idText.setEnabled(b);
		formBeanNameText.setEnabled(b);
		formBeanScopeCombo.setEnabled(b && (formBeanNameText.getText() != null) && !formBeanNameText.getText().isEmpty ()); 
		typeText.setEnabled(b);
		typeHyperlink.setEnabled(b);		
		typeBrowse.setEnabled(b);
		if (StrutsProjectCoreUtil.isStruts1_3(getStrutsRegionData().getProject())){
			extendsText.setEnabled(b);
		}
	}
	/**
	 * Returns false whatever the validation state, so Next stays disabled on this page.
	 */
	public boolean canFlipToNextPage() {
		return false;
	}
	/**
	 * Recomputes the fully qualified class name from the region data and compares it null-safely
	 * with the stored mapping type. Only when they differ is the new value stored and
	 * "actionMappingType" signalled. For example, stored null and computed "a.b.FooAction" leads
	 * to a store and a signal, while both null does nothing.
	 */
	private void checkMappingTypeChange(IActionMappingRegionData amrd) {
		String ot = amrd.getMappingType();
		String nt = WizardUtils.getFQClassname(amrd);
		if (!Model2Util.isEqualOrBothNull(ot,nt)) {
			amrd.setMappingType(nt);
			signalRegionDataChanged("actionMappingType");
		}		
	}
	/**
	 * Both checks apply only when the region data belongs to the action mapping wizard id. The
	 * first rejects the "spfActionMappingModel" model in a project that is not a Struts portlet
	 * project. The second rejects "reuseModel" when generate backing is selected.
	 */
	private void checkModelSetting(IStrutsRegionData srd) {
		String modelId = srd.getCurrentCodeGenModel ().getId ();
		String wid = srd.getWizardId();
		if (wid.equals("com.ibm.etools.struts.ActionMappingWizard") &&//$NON-NLS-1$
			modelId.equals("spfActionMappingModel") &&//$NON-NLS-1$
		    !StrutsProjectUtil.isStrutsPortlet (srd.getProject(), true, null)) {
			pageStatus.addErrorMessage(ResourceHandler.wizard_action_error_invalidmodel);
		}		
		if (wid.equals("com.ibm.etools.struts.ActionMappingWizard") &&//$NON-NLS-1$
			modelId.equals("reuseModel") && //$NON-NLS-1$
			getActionMappingRegionData().isGenerate()) {
			pageStatus.addErrorMessage(ResourceHandler.wizard_common_error_noReuse);
		}		
	}
	/**
	 * @see com.ibm.etools.struts.wizards.wrf.StrutsRegionDataPage#createComponents(Composite, IStrutsRegionData)
	 */
	public Composite createComponents(Composite parent, IStrutsRegionData srd) {
		// Two-column container that holds the type/class entry section.
		Composite child = WidgetUtils.createComposite(parent, 2);		
		return createTypeClassEntrySection(child, "com.ibm.etools.struts.sgam0000", "action", PATH_CONTROL_LABEL, PATH_CONTROL_TIP);//$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Intentionally empty: this page has no method stub controls.
	 */
	protected void createMethodStubsControl(Composite c) {
	}
	/**
	 * The form bean selector is the only extra control; the composite passed in is returned
	 * unchanged.
	 */
	protected Composite createOtherControls(Composite c, String kot) {		
		createFormBeanSelector(c);
		return c;
	}
	public void dataModelChanged(DataModelChangedEvent changedEvent) {
	}
	/**
	 * Opens or creates the action class behind the type link. An empty type field falls back to a
	 * class name derived from the mapping path. If the type is found in the Java project, nothing
	 * happens. Otherwise a nested GenericActionWizard is prefilled with this page's module,
	 * component, class name and config file. When that wizard finishes with OK, its class name is
	 * written back into the type field. A JavaModelException during lookup is logged and treated
	 * as not found.
	 */
	protected void doTypeHyperlinkClickAction() {
		String typeName = typeText.getText();
		if (com.ibm.etools.model2.base.util.WizardUtils.isEmpty(typeName)) {
			String path = idText.getText();
			if (path == null) path = ""; //$NON-NLS-1$
			typeName = WizardUtils.path2Classname(path);
		}		
		IJavaProject jp = JavaCore.create(getStrutsRegionData().getProject());
		IType type = null;
		try { 
			type = jp.findType(typeName);
		} catch (JavaModelException e1) {
			StrutsPlugin.getLogger().log(e1);
		}
		if (type == null) {
			GenericActionWizard wizard = new GenericActionWizard (false);
			IActionRegionData ard = (IActionRegionData) wizard.getRegionData();
			String mn = StrutsUtil.transposeModuleName (getStrutsRegionData().getModuleName ());
			ard.setModuleName (mn);
			// The nested wizard skips its own action mapping page, since the mapping is being
			// entered on this page.
			ard.setSkipActionMappingPage(true);
			StructuredSelection ss = new StructuredSelection(getStrutsRegionData().getComponent());
			wizard.init(PlatformUI.getWorkbench(), ss);
			WizardUtils.setFQClassname(ard,typeName);
			String scfn = getStrutsRegionData().getStrutsConfigFileName();
			// The config file name is passed on only when non-empty; otherwise the nested wizard
			// keeps its own value.
			if (!com.ibm.etools.model2.base.util.WizardUtils.isEmpty(scfn)) { 
				WizardUtils.setStrutsConfigFileName(ard, scfn);
			}
			WizardDialog dialog = new WizardDialog (
				getShell(), wizard);
			dialog.create();
			int rc = dialog.open();
			// Cancelling leaves the type field unchanged.
			if (rc == WizardDialog.OK) {	
				typeName = ard.getFQClassname();
				typeText.setText (typeName);
				typeText.setFocus();
			}
		}
	}
	
	public IActionMappingRegionData getActionMappingRegionData() {
		return (IActionMappingRegionData) getRegionData();
	}
	protected String getCreateTypeToolTip() {
		return ResourceHandler.wizard_common_action_create_type_tooltip;
	}
	protected String getExistsTypeToolTip() {
		return ResourceHandler.wizard_common_action_exists_type_tooltip;
	}

	protected StrutsUtil.ElementType getExtendsContentAssistType() {
		return com.ibm.etools.struts.util.StrutsUtil.ElementType.ACTION;
	}
	protected String getExtendsTypeLabel() {
		return ResourceHandler.wizard_common_extends_action;
	}
	protected String getExtendsTypeSpecificLabel() {
		return ResourceHandler.wizard_common_extends_action;
	}
	protected String[] getOurThingies(IStrutsRegionData srd) {
		return ((IActionMappingRegionData) srd).getActions();
	}
	/*
	 * @see ISuperTypeRDP#getSuperClass(IStrutsRegionData)
	 */
	public IType getSuperClass(IStrutsRegionData srd){		
		// Not expected to be called: with assertions enabled this fails, otherwise it returns
		// null.
		assert false; 
		return null;
	}
	
	protected String[] getTypeContentAssistValues(StrutsRegionData srd) {
		// Content-assist values come from the region data's actions queried with the Struts Action
		// base class name.
		return ((IActionMappingRegionData) srd).getActions("org.apache.struts.action.Action");//$NON-NLS-1$
	}
	protected String getTypeText() {
		return ResourceHandler.wizard_common_action_type;
	}
	protected String getWildcardsTypeToolTip() {
		return ResourceHandler.wizard_common_action_wildcards_type_tooltip;
	}
	/**
	 * The order is combo handling in the superclass, then model-specific setup, then a button
	 * refresh, and finally the "model" broadcast, so listeners see the page already updated for
	 * the new model.
	 */
	protected void handleCgmChange(IStrutsRegionData srd, String oldCgmId, String newCgmId) {
		super.handleModelComboSelection ();
		handleNewModelSelected(newCgmId);
		getWizard().getContainer().updateButtons();
		signalRegionDataChanged(new String[]{"model"});//$NON-NLS-1$
	}
	/**
	 * Routes the event by source widget to the matching handler. An unrecognised widget trips the
	 * assertion. Page completion is recomputed after every event, including unrecognised ones.
	 */
	public void handleComponents(IStrutsRegionData srd, org.eclipse.swt.widgets.Event e) {
		IActionMappingRegionData amrd = getActionMappingRegionData();
		Widget source = e.widget;		
		if (source == idText) {
			handleMappingPathTextKey(amrd);
		} else if (source == scfNameCombo) {
			handleSCFNameComboSelected(amrd);
		} else if (source == extendsText) {
			handleExtendsTextChanged(amrd);
		} else if (source == formBeanNameText) {
			handleFormBeanTextChanged(amrd);		
		} else if (source == formBeanScopeCombo) {
			handleFormBeanScopeComboSelected(amrd);
		}else if (source == typeText)  {
			handleTypeChanged();
		} else if (source == projButton)  {
			handleComponentBrowseButtonSelected(amrd);
		} else {
			assert false;
		}
		setPageComplete(validatePage (getActionMappingRegionData()));
	}
	public void handleEvent(Event e) {
		super.handleEvent(getActionMappingRegionData(), e);
	}
	/**
	 * Derives a class name from the mapping path and stores it as the prefix only when it is
	 * non-null and differs. The "prefix" signal then leads, through handlePrefixChanged, to a
	 * mapping type recompute. The view is refreshed in every case.
	 */
	private void handleMappingPathChanged(IActionMappingRegionData amrd) {
		String cn = WizardUtils.path2Classname(WizardUtils.getActionMappingPath(amrd));
		if ((cn != null) && !cn.equals(amrd.getPrefix())) {
			amrd.setPrefix(cn);
			signalRegionDataChanged("prefix");//$NON-NLS-1$
		}
		updateView (amrd);
	}
	/**
	 * The comparison with the stored path keeps the region data from being rewritten and
	 * re-signalled when the text merely echoes a value that came from the region data itself.
	 */
	private void handleMappingPathTextKey(IActionMappingRegionData amrd) {
		String mpt = idText.getText();
		if (!mpt.equals(WizardUtils.getActionMappingPath(amrd))) {
			WizardUtils.setActionMappingPath(amrd, mpt);
			signalRegionDataChanged("actionMappingPath");//$NON-NLS-1$
		}				
	}
	
	/**
	 * Runs the superclass handling first, then the overload that takes this page's region data.
	 */
	protected void handleNewModelSelected (String newModelID) {
		super.handleNewModelSelected (newModelID);
		IActionMappingRegionData amrd = getActionMappingRegionData();
		handleNewModelSelected(amrd);
	}
	
	/**
	 * Package and prefix changes both end in the same mapping type recomputation.
	 */
	private void handlePackageFragmentChanged(IActionMappingRegionData amrd) {
		checkMappingTypeChange(amrd);
	}
	private void handlePrefixChanged(IActionMappingRegionData amrd) {
		checkMappingTypeChange(amrd);
	}
	/**
	 * A null or empty change collection is logged and ignored. Each key is handled in turn, and
	 * keys not listed are ignored. Several keys only refresh the view. The data must be an
	 * IActionMappingRegionData, or the cast fails.
	 */
	public void handleRegionDataChanged(IWTRegionData data, Collection changed ) {
		if (com.ibm.etools.model2.base.util.WizardUtils.isEmpty(changed)) {
			StrutsPlugin.getLogger().log("handleRegionDataChanged: null changed"); //$NON-NLS-1$
			return;
		}
		
		IActionMappingRegionData amrd  = (IActionMappingRegionData) data;
		Iterator it = changed.iterator ();
		while (it.hasNext()) {
			String key = (String) it.next();
			assert key != null;
			if (key.equals("strutsConfigFileName")) {//$NON-NLS-1$
				handleStrutsConfigFileNameChanged(amrd);
			}
			else if (key.equals ("reuseRadio")) { //$NON-NLS-1$
				updateView (amrd);
			}
			else if (key.equals ("generateRadio")) { //$NON-NLS-1$
				updateView (amrd);
			}
			else if (key.equals ("allowCreateActionClass")) { //$NON-NLS-1$
				updateView (amrd);
			}
			else if (key.equals("prefix")) {//$NON-NLS-1$
				handlePrefixChanged(amrd);
			}
			else if (key.equals("packageFragment")) {//$NON-NLS-1$
				handlePackageFragmentChanged(amrd);
			}
			else if (key.equals("actionMappingType")) {//$NON-NLS-1$
				updateView(amrd);
			}
			else if (key.equals("actionMappingPath")) {//$NON-NLS-1$
				handleMappingPathChanged(amrd);
			}
			else if (key.equals ("formBean")) { //$NON-NLS-1$
				updateView (amrd);
			} else if (key.equals("forwards")) {//$NON-NLS-1$
				// updateButtonStates does nothing in this class, so here only the view refresh has
				// an effect.
				updateButtonStates(amrd);
				updateView(amrd);
			} else if (key.equals("model")) { //$NON-NLS-1$
				// Re-runs model setup with the id now stored in the region data before refreshing.
				handleNewModelSelected(amrd.getModelId());
				updateView(amrd);
			} else if (key.equals("project")) { //$NON-NLS-1$
				handleProjectChanged(amrd);
			}
		}
	}
	/**
	 * After the superclass handles the new config file, the mapping type is recomputed, and
	 * "actionMappingType" is signalled if it changed.
	 */
	private void handleStrutsConfigFileNameChanged(IActionMappingRegionData amrd) {
		super.handleStrutsConfigFileNameChanged(amrd);
		checkMappingTypeChange(amrd);
	}
	/**
	 * Opens the class browser on the component's project with the Struts Action base class. A null
	 * result, such as a cancelled dialog, leaves the field as it is.
	 */
	protected void handleTypeBrowseButtonSelected() {
		String aPath = CommonDialogManager.openClassBrowser(
			getStrutsRegionData().getComponent().getProject(),
			"org.apache.struts.action.Action");//$NON-NLS-1$
		if (aPath != null) {
			typeText.setText(aPath);
			typeText.setFocus();
		}		
	}
	protected void handleTypeChanged() {
		super.handleTypeChanged();		
		IActionMappingRegionData amrd = getActionMappingRegionData();
		// The typed name becomes the reuse type name, which ReuseCodeGenContrib reads when it
		// composes the mapping.
		amrd.setReuseTypeName(typeText.getText());
		signalRegionDataChanged("reuseTypeName");//$NON-NLS-1$
	}
	private void initContent(IActionMappingRegionData amrd) {	
		initMappingRDP(amrd);
	}
	protected void initContent(IStrutsRegionData srd) {
		initContent((IActionMappingRegionData) srd);
	}
	/*
	 * @see IStrutsRegionDataPage#initIDControl(IStrutsRegionData)
	 */
	protected void initIDControl(IStrutsRegionData srd){
		IActionMappingRegionData amrd = (IActionMappingRegionData) srd;
		String amp = WizardUtils.getActionMappingPath(amrd);
		// Skips a missing or disposed text widget and a null path, so the field keeps its current
		// content in those cases.
		if ((idText != null) && (!idText.isDisposed()) && (amp != null)) {
			idText.setText(amp);
		}
	}
	/*
	 * @see IStrutsRegionDataPage#initOtherContents(IStrutsRegionData)
	 */
	protected void initOtherContents(IStrutsRegionData srd){
		IActionMappingRegionData amrd = (IActionMappingRegionData) srd;
		initFormBeanContents(amrd);
		initTypeControl();
	}
	
	/**
	 * Puts the region data into reuse mode: reuse backing, no action class creation, and the reuse
	 * model id as the current model. It then runs the model setup and announces all three changes
	 * in one event. A CoreException from any step is logged, and steps completed before it keep
	 * their effect.
	 */
	protected void initTypeControl() {
		try {
			IActionMappingRegionData ard = getActionMappingRegionData();
			ard.setReuseBacking();
			ard.setAllowCreateActionClass (false);
			ard.setModelId(ard.getReuseModelId());
			handleNewModelSelected(ard.getReuseModelId());
			signalRegionDataChanged (new String []
			    {"reuseRadio", "allowCreateActionClass", "model"}); //$NON-NLS-1$
		} catch (CoreException e) {
			StrutsPlugin.getLogger().log(e);
		}		
	}
	/*
	 * @see IStrutsRegionDataPage#signalRegionDataChanged(List)
	 */	
	public void signalRegionDataChanged(List changed){
		((ActionMappingWizard)getWizard()).fireRegionDataChangedEvent(changed);  		
	}
	/*
	 * @see IStrutsRegionDataPage#signalRegionDataChanged(String)
	 */
	public void signalRegionDataChanged(String changed) {
		((ActionMappingWizard)getWizard()).fireRegionDataChangedEvent(com.ibm.etools.model2.base.util.WizardUtils.makeList(changed));
	}
	/*
	 * @see IStrutsRegionDataPage#signalRegionDataChanged(String[])
	 */	
	public void signalRegionDataChanged(String[] changed){
		((ActionMappingWizard)getWizard()).fireRegionDataChangedEvent(com.ibm.etools.model2.base.util.WizardUtils.makeList(changed));
	}
	/**
	 * 	Override as necessary.
	 */
	public void updateButtonStates(IStrutsRegionData rd) {
	}
	private void updateComponents(IActionMappingRegionData amrd){
		updateMappingRDP (amrd);
	}
	private void updateComponents(IActionMappingRegionData amrd, Event e){
		updateMappingRDP (amrd, e);
	}
	protected void updateComponents (IStrutsRegionData srd){
		updateComponents ((IActionMappingRegionData) srd);
	}
	protected void updateComponents (IStrutsRegionData srd, Event e){
		updateComponents ((IActionMappingRegionData) srd, e);
	}
	/**
	 * The cast selects the IActionRegionData overload; without it, this method would call itself
	 * without end.
	 */
	private void updateFormBeanControl (IActionMappingRegionData amrd) {
		updateFormBeanControl((IActionRegionData)amrd);
	}
	private void updateIDControl(IActionMappingRegionData amrd) {
		String newP = WizardUtils.getActionMappingPath(amrd);
		String oldP = idText.getText();
		// The field is written only when the path is non-null and different, which avoids
		// redundant text changes.
		if ((newP != null) && !newP.equals(oldP)) {
			idText.setText(newP);
		}		
	}
	protected void updateIDControl(IStrutsRegionData srd) {
		updateIDControl((IActionMappingRegionData) srd);
	}
	protected void updateMethodStubs(IStrutsRegionData srd){
	}
	/**
	 * Any key, whatever its value, leads to a full view refresh.
	 */
	public void updateOnKey (String key, IWTRegionData rd) {
		updateView ((IStrutsRegionData)rd);
	}
	/**
	 * The event variant refreshes only the form bean control, while the variant without an event
	 * does nothing.
	 */
	private void updateOtherControls(IActionMappingRegionData amrd, Event e){
		updateFormBeanControl(amrd);
	}
	protected void updateOtherControls(IStrutsRegionData srd){
	}
	protected void updateOtherControls(IStrutsRegionData srd, Event e){
		updateOtherControls((IActionMappingRegionData)srd, e);
	}
	protected void updateTypeHyperlinkState(){
		String typeName = typeText.getText();
		if (typeName == null) {
			typeName = ""; //$NON-NLS-1$
			typeText.setText(typeName);
		}
		// A brace anywhere marks a wildcard type such as "x.{1}Action", which cannot be opened as
		// a class. In that case the link is disabled, its underline removed, and the wildcard
		// tooltip shown on both the link and the field. Other names are handled by the superclass.
		boolean usesWildCards = (typeName.indexOf('{') >= 0) || (typeName.indexOf('}') >= 0);
		if (usesWildCards) {
			typeHyperlink.setEnabled(false);
			typeHyperlink.setUnderlined(false);
			typeHyperlink.setToolTipText(getWildcardsTypeToolTip());
			typeText.setToolTipText(getWildcardsTypeToolTip());
		} else {
			super.updateTypeHyperlinkState();
		}		
	}
	/*
	 * @see IStrutsRegionDataPage#validateBackingControl
	 */
	protected void validateBackingControl(IStrutsRegionData srd) {
		// Missing backing is an error. Generate backing gets the generate checks, and reuse
		// backing gets no further check here.
		if (!srd.hasBacking ()) {
			pageStatus.addErrorMessage(ResourceHandler.wizard_actionmapping_error_noBacking);
		} else if (srd.isGenerate ()) {
			validateGenerateControl(srd);
		}
	}
	protected void validateComponents(IStrutsRegionData srd) {
		// Mapping checks run first, then the model restrictions.
		validateMappingRDP(srd);
		checkModelSetting(srd);
	}
	protected void validateFormBeanControl (IActionRegionData ard) {
		super.validateFormBeanControl (ard);
		// After the superclass checks, the form bean name is checked as the "name" attribute's
		// tokens.
		validateAttributeTokens (ard.getProject(),"name", formBeanNameText.getText ()); //$NON-NLS-1$		
	}
	/*
	 * @see IStrutsRegionDataPage#validateIDControl
	 */
	protected void validateIDControl(IStrutsRegionData srd) {
		IActionRegionData ard = (IActionRegionData) srd;
		super.validateIDControl(ard);
	}
	/*
	 * @see IStrutsRegionDataPage#validateOtherControls(IStrutsRegionData)
	 */
	protected void validateOtherControls(IStrutsRegionData srd) {
		super.validateOtherControls((IActionMappingRegionData) srd);
	}
	/*
	 * @see IStrutsRegionDataPage#validateSuperclass
	 */
	protected void validateSuperclass(IStrutsRegionData srd) {
	}
	protected void validateType(IProject project) {
		super.validateType (project);
		// The type text is also checked as the "type" attribute's tokens.
		validateAttributeTokens (project, "type", typeText.getText ()); //$NON-NLS-1$
	}

	/**
	 * Both selection callbacks only refresh button states.
	 */
	public void widgetDefaultSelected(SelectionEvent e) {
		updateButtonStates (getStrutsRegionData ());		
	}

	public void widgetSelected(SelectionEvent e) {
		updateButtonStates (getStrutsRegionData ());		
	}
}
