/*
 * Builds and drives a wizard page where the user picks a project, a faces config file, a managed
 * bean name and a backing class, and it keeps those controls in step with the shared
 * IMBRegionData. The class can either reuse an existing class or generate one from a model. Widget
 * events go through handleEvent to handleComponents, which picks a handler by source widget. Each
 * handler changes the region data and calls signalRegionDataChanged, which has the MBWizard fire
 * an event carrying the changed keys. handleRegionDataChanged receives such key collections and
 * routes each key to a handler or to updateView. createComponents must run before any init, update
 * or able method, because those methods use the widget fields it fills.
 */
package com.ibm.etools.model2.faces.wizards.mb;

import com.ibm.etools.jsf.facesconfig.model.ManagedBeanType;
import com.ibm.etools.j2ee.common.dialogs.ProjectSelectionDialog;
import com.ibm.etools.model2.base.Assert;
import com.ibm.etools.model2.base.Logger;
import com.ibm.etools.model2.base.util.Model2Util;
import com.ibm.etools.model2.base.util.WidgetUtils;
import com.ibm.etools.model2.base.util.WizardUtils;
import com.ibm.etools.model2.base.wizards.IModel2RegionData;
import com.ibm.etools.model2.base.wizards.IReuseControl;
import com.ibm.etools.model2.base.wizards.Model2RegionDataPage;
import com.ibm.etools.model2.base.wizards.Model2Status;
import com.ibm.etools.model2.base.wizards.Model2Wizard;
import com.ibm.etools.model2.faces.nls.ResourceHandler;
import com.ibm.etools.model2.faces.util.FacesComponents;
import com.ibm.etools.model2.faces.util.FacesUtils;
import com.ibm.etools.model2.faces.util.FacesWizardUtils;
import com.ibm.etools.model2.faces.wizards.FacesLabelProvider;
import com.ibm.etools.model2.faces.wizards.ReuseBrowser;
import com.ibm.etools.model2.faces.wizards.WizardResourceHandler;
import com.ibm.etools.webtools.wizards.IRegionAwareWizardPage;
import com.ibm.etools.webtools.wizards.impl.WebRegionWizard;
import com.ibm.etools.webtools.wizards.regiondata.IWTRegionData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * Widget fields such as reuseRadio, generateRadio and wtModelCombo are assigned in
 * createMappingBasedRDP; the others (idText, contextCombo, projButton) come from the base page.
 */
public class MBRegionDataPage extends Model2RegionDataPage
	implements IRegionAwareWizardPage {

	public static final String copyright =
		"Licensed Materials -- Property of Acme\n(c) Copyright Acme, 2000,2002\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme.";

	/**
	 * Prefix for log, trace and assertion messages, so each message names this class.
	 */
	protected static final String FQNAME =
		"com.ibm.etools.model2.faces.wizards.mb.MBRegionDataPage";
	/**
	 * Returned by hasReuseControl, so updateBackingControl in this class always switches between
	 * the reuse and generate modes.
	 */
	protected static final boolean IS_RDP = true;
	/**
	 * Holds the browse button and text for the reused class; setReuseControl replaces it and
	 * getReuseControl recreates it if null.
	 */
	protected ReuseBrowser reuseControl = new ReuseBrowser();

	protected static final String MAPPINGS_LABEL =
		WizardResourceHandler.getString(
			"wizards.common.mappingpage.mapping.label");

	protected static final String FCF_CONTROL_LABEL =
		WizardResourceHandler.getString("wizards.mb.rdp.fcf.label");
	protected static final String NAME_CONTROL_LABEL =
		WizardResourceHandler.getString("wizards.mb.rdp.mbname.label");
	protected static final String NAME_CONTROL_TIP =
		WizardResourceHandler.getString("wizards.mb.rdp.mbname.tip");
	protected static final String DEFAULT_NAME = "fbw_class_page_name";

	protected static final String EXISTING_NAME_ERROR =
		WizardResourceHandler.getString(
			"wizards.common.error.existing",
			"name");

	protected static final String EXISTING_NAME_PROMPT =
		WizardResourceHandler.getString(
			"wizards.common.error.existing.prompt",
			"name");

	protected static final String EMPTY_NAME_ERROR =
		WizardResourceHandler.getString("wizards.common.error.empty", "name");

	protected static final String NO_SCF_ERROR =
		WizardResourceHandler.getString("wizards.common.error.noSCF");

	protected static final String NO_SCF_PROMPT =
		WizardResourceHandler.getString("wizards.common.error.noFCF.prompt");

	protected static final String BAD_MAPPING_NAME =
		WizardResourceHandler.getString(
			"wizards.common.error.badMappingPK.prompt",
			"path",
			"action");

	/**
	 * True until the first time the page is shown; setVisible then enlarges the shell once and
	 * clears it.
	 */
	boolean addHeight = true;

	protected static final String KIND_OF_MAPPING = "managed-bean";

	/*
	 **********************
	 * INITIALIZATION
	 **********************
	 */

	public MBRegionDataPage() {
		this(DEFAULT_NAME);
	}

	public MBRegionDataPage(String pageName) {
		super(pageName);
	}

	public MBRegionDataPage(
		String name,
		String title,
		ImageDescriptor titleImage) {
		super(name, title, titleImage);
	}

	/**
	 * The region data argument is not read here; the method makes a two-column composite and hands
	 * it on with this page's help id and labels.
	 */
	public Composite createComponents(Composite parent, IModel2RegionData mbrd) {

		Composite composite = WidgetUtils.createComposite(parent, 2);

		return createMappingBasedRDP(
			composite,
			"com.ibm.etools.model2.faces.infopop.faw0000",
			FCF_CONTROL_LABEL,
			NAME_CONTROL_LABEL,
			NAME_CONTROL_TIP);
	}

	/**
	 * Order matters: the base mapping controls come first, then a separator, then the backing
	 * group, whose widgets are read out of the returned map by key. If a key is absent, map.get
	 * returns null and the setData call after it throws NullPointerException.
	 */
	public Composite createMappingBasedRDP(
		Composite parent,
		String helpId,
		String fcfText,
		String nameText,
		String nameTip) {

		WorkbenchHelp.setHelp(parent, helpId);

		Composite main = createMappingRDPControls(parent, fcfText, nameText, nameTip);
		WidgetUtils.createSeparator(main, 2);
		Map map = createBackingControl(main);

		reuseRadio = (Button) map.get("reuse.radio");
		// The "name" data tags each widget so it can be told apart by that tag.
		reuseRadio.setData("name","reuseRadio");
		reuseControl.setBrowseButton((Button) map.get("reuse.button"));
		reuseControl.setBrowseText((Text) map.get("reuse.text"));
		reuseControl.setData("name","reuseControl");
		generateRadio = (Button) map.get("generate.radio");
		generateRadio.setData("name","generateRadio");
		wtModelCombo = (Combo) map.get("generate.combo");
		wtModelCombo.setData("name","wtModelCombo");
		// Region data is put into generate mode before the radio is enabled, so the radio's
		// enablement reflects isGenerate() after that switch.
		getMBRegionData().setGenerateBacking();
		generateRadio.setEnabled(getMBRegionData().isGenerate());
		// revalidate the reuse class on every keystroke
		reuseControl.getBrowseText().addModifyListener(new ModifyListener(){
			// The private validateSuperclass calls handleReuseRadioSelected, so every keystroke
			// puts the region data into reuse mode and signals the change.
			public void modifyText(ModifyEvent e){
				validateSuperclass();
			}
		});

		return main;
	}

	/**
	 * Adds no extra controls; returns the container it was given.
	 */
	protected Composite createOtherControls(Composite container) {
		return container;
	}

	/**
	 * Fills a key map with the parent, the listeners and the localized labels and tips;
	 * FacesComponents.createBackingControl consumes it and returns a map in which the widgets can
	 * be found under keys such as "reuse.radio" and "generate.combo".
	 */
	public Map createBackingControl(Composite parent) {
		Map map = new HashMap(16);
		map.put("composite", parent);

		// listeners
		map.put("reuse.radio.listener", this); 
		map.put("reuse.button.listener", reuseControl);  
		
		map.put("generate.srdp", this);
		map.put("generate.radio.listener", this);
		map.put("generate.combo.listener", this); 
		

		// reuse group
		map.put(
			"reuse.group.text",
			WizardResourceHandler.getString(
				"wizards.mb.rdp.backing.reuse.group.label"));
		map.put(
			"reuse.group.tip",
			WizardResourceHandler.getString(
				"wizards.mb.rdp.backing.reuse.group.tip"));

		// radio
		map.put(
			"reuse.radio.text",
			WizardResourceHandler.getString(
				"wizards.mb.rdp.backing.reuse.radio.label"));
		map.put(
			"reuse.radio.tip",
			WizardResourceHandler.getString(
				"wizards.mb.rdp.backing.reuse.radio.tip"));

		// label
		map.put(
			"reuse.label.text",
			WizardResourceHandler.getString(
				"wizards.mb.rdp.backing.reuse.combo.label"));
		map.put(
			"reuse.text.tip",
			WizardResourceHandler.getString(
				"wizards.mb.rdp.backing.reuse.combo.tip"));

		// button
		map.put(
			"reuse.button.text",
			WizardResourceHandler.getString(
				"wizards.mb.rdp.backing.reuse.button.text"));

		// generate group
		map.put(
			"generate.group.text",
			WizardResourceHandler.getString(
				"wizards.mb.rdp.backing.generate.group.label"));
		map.put(
			"generate.group.tip",
			WizardResourceHandler.getString(
				"wizards.mb.rdp.backing.generate.group.tip"));

		// radio
		map.put(
			"generate.radio.text",
			WizardResourceHandler.getString(
				"wizards.mb.rdp.backing.generate.radio.label"));
		map.put(
			"generate.radio.tip",
			WizardResourceHandler.getString(
				"wizards.mb.rdp.backing.generate.radio.tip"));

		// model combo and description
		map.put(
			"generate.combo.tip",
			WizardResourceHandler.getString("wizards.common.model.combo.tip"));

		map.put(
			"generate.description.tip",
			WizardResourceHandler.getString("wizards.common.model.text.tip"));

		return FacesComponents.createBackingControl(map);
	}

	/*
	 **********************
	 * CONTENT
	 **********************
	 */

	protected void initContent(IModel2RegionData rd) {
		initMappingRDP((IMBRegionData) rd);
	}

	/**
	 * Project first, then the mapping fields, then the backing group.
	 */
	protected void initMappingRDP(IMBRegionData rd) {
		initProjectControl(rd);
		initMappingPage(rd);
		initBackingControl(rd);
	}

	protected void initBackingControl(IMBRegionData rd) {
		initReuseControl(rd);
		initModel(rd);
	}

	protected void initReuseControl(IModel2RegionData rd) {
		// The page itself is passed so the reuse control can call back into it.
		reuseControl.init((IMBRegionData) rd, this);
	}

	protected void initIDControl(IModel2RegionData rd) {
		IMBRegionData mbrd = (IMBRegionData) rd;
		// Without the faces feature the name text is left as it is; a disposed or missing text, or
		// a null bean name, is also skipped.
		if (FacesWizardUtils.hasFacesFeature(mbrd)) {
			String s = FacesWizardUtils.getManagedBean(mbrd).getManagedBeanName();
			if (idText != null && !idText.isDisposed() && s != null)
				idText.setText(s);
		}
	}

	protected void initOtherContents(IModel2RegionData regionData) {

	}

	/*
	 **********************
	 * DRAWING
	 **********************
	 */

	protected void updateComponents(IModel2RegionData rd, Event e) {
		// The overloads that take IModel2RegionData cast and forward, so callers holding the
		// general type reach the managed-bean versions.
		updateComponents((IMBRegionData) rd, e);
	}

	protected void updateComponents(IModel2RegionData rd) {
		updateComponents((IMBRegionData) rd);
	}

	protected void updateComponents(IMBRegionData mbrd, Event e) {
		updateMappingRDP(mbrd, e);
	}

	protected void updateComponents(IMBRegionData mbrd) {
		updateMappingRDP(mbrd);
	}

	/**
	 * Refreshes project, mapping fields and backing group in that order, then button states.
	 */
	protected void updateMappingRDP(IMBRegionData mbrd, Event e) {
		updateProjectControl(mbrd);
		updateMappingPageControls(mbrd, e);
		updateBackingControl(mbrd);
		updateButtonStates(mbrd);		
	}

	protected void updateMappingPageControls(IMBRegionData mbrd, Event e) {
		// The name text is always enabled, while the config file combo is enabled only when
		// hasContext is true.
		idText.setEnabled(true);

		boolean b = hasContext(mbrd);
		contextCombo.setEnabled(b);
		if (b) {
			updateContextSelector(mbrd);
		}
		// When the event came from the name text itself, it is not rewritten, so the text the user
		// is typing is not replaced while the event is handled.
		if (e.widget != idText) {
			updateIDControl(mbrd);
		}
		updateOtherControls(mbrd, e);
	}

	/**
	 * Same sequence as the event variant, but it uses the base updateMappingPageControls, which
	 * takes no event.
	 */
	protected void updateMappingRDP(IMBRegionData mbrd) {
		updateProjectControl(mbrd);
		updateMappingPageControls(mbrd);
		updateBackingControl(mbrd);
		updateButtonStates(mbrd);

	}

	protected void updateBackingControl(IMBRegionData mbrd) {
		updateBackingControl(mbrd, false);
	}

	/**
	 * With reload set, the reuse control is first reinitialized from the region data. The mode
	 * shown then follows isNothing, isReuse or isGenerate.
	 */
	protected void updateBackingControl(
		IMBRegionData mbrd,
		boolean reload) {

		if (hasReuseControl()) {
			if (reload) {
				initReuseControl(mbrd);
			}
			if (mbrd.isNothing()) {
				// no backing chosen yet: fall back to generate
				mbrd.setGenerateBacking();
				// The switch to generate is written straight into the region data; no change keys
				// are signalled for it.
				updateForGenerate();
			} else if (mbrd.isReuse()) {
				updateForReuse();
			} else if (mbrd.isGenerate()) {
				updateForGenerate();
			}
		} else {
			updateGenerateControl(mbrd);
		}

	}

	/**
	 * Disables the generate controls, enables the reuse controls and keeps the two radios
	 * exclusive; a radio is set only when its selection differs.
	 */
	protected void updateForReuse() {
		updateGenerateControl(false);
		updateReuseControl(true);
		if (generateRadio.getSelection())
			generateRadio.setSelection(false);
		if (!reuseRadio.getSelection())
			reuseRadio.setSelection(true);
	}

	protected void updateReuseControl(boolean enabled) {
		reuseControl.setEnabled(enabled);
	}

	/**
	 * Mirror of updateForReuse: the generate controls are on and the reuse controls are off.
	 */
	protected void updateForGenerate() {
		updateGenerateControl(true);
		updateReuseControl(false);
		if (reuseRadio.getSelection())
			reuseRadio.setSelection(false);
		if (!generateRadio.getSelection())
			generateRadio.setSelection(true);
	}

	protected void updateBackingControl(IModel2RegionData rd) {
		updateBackingControl((IMBRegionData) rd);
	}

	protected void updateOtherControls(IModel2RegionData mbrd) {}

	protected void updateOtherControls(IModel2RegionData rd, Event e) {
	}

	protected void updateIDControl(IModel2RegionData rd) {
		updateIDControl((IMBRegionData) rd);
	}

	/**
	 * A managed bean must exist. The text is set only when the bean name differs, so an unchanged
	 * name causes no extra modify event.
	 */
	protected void updateIDControl(IMBRegionData mbrd) {
		ManagedBeanType mb = FacesWizardUtils.getManagedBean(mbrd);
		Assert.isNotNull(mb, "bad mb");
		String s = mb.getManagedBeanName();
		if (s != null && !s.equals(idText.getText()))
			idText.setText(s);
	}

	protected void updateModel(IMBRegionData mbrd) {
	}

	protected void updateButtonStates(IModel2RegionData mbrd) {
	}

	/*
	 **********************
	 * VALIDATION
	 **********************
	 */

	protected void validateReuseControl(IModel2RegionData mbrd) {
		validateSuperclass(mbrd);
	}

	/**
	 * Without any backing choice the page gets one error and the mode-specific checks are skipped.
	 */
	protected void validateBackingControl(IModel2RegionData mbrd) {

		if (!mbrd.hasBacking()) {
			pageStatus.addError(
				WizardResourceHandler.getString(
					"wizards.mb.rdp.backing.error.noBacking"),
				getPriority());
			return;
		}
		if (mbrd.isReuse()) {
			validateReuseControl(mbrd);
		} else if (mbrd.isGenerate()) {
			validateGenerateControl(mbrd);
		}
	}

	/**
	 * The bean name is checked by FacesWizardUtils; an error status becomes a page error and a
	 * warning becomes a page warning. Any other status adds nothing.
	 */
	protected void validateIDControl(IModel2RegionData rd) {
		// managed bean config
		IMBRegionData mbrd = (IMBRegionData) rd;
		ManagedBeanType mb = FacesWizardUtils.getManagedBean(mbrd);
		Assert.isNotNull(mb, "bad mb");
		Model2Status status =
			FacesWizardUtils.validateManagedBeanName(
				mb.getManagedBeanName(),
				mbrd);
		Assert.isNotNull(status);

		if (status.isError())
			pageStatus.addError(status, getPriority());
		else if (status.isWarning())
			pageStatus.addWarning(status, getPriority());
	}

	/**
	 * Generating from the reuse model is an error. For example, if the model id equals the reuse
	 * model's id, isReuseModel is true and the message is added.
	 */
	protected void validateGenerateControl(IModel2RegionData rd) {
		IMBRegionData mbrd = (IMBRegionData) rd;
		if (mbrd.isReuseModel(mbrd.getModelId())) {
			pageStatus.addErrorMessage(
				WizardResourceHandler.getString(
					"wizards.mb.rdp.reuse.error.noReuse"));
		}
	}

	/**
	 * Check for errors in the reuse class field.
	 * Error if empty or if the class is read-only.
	 */
	protected void validateSuperclass(IModel2RegionData mbrd) {
		// Reads the class name from the browse text, not from the region data.
		String superclass = ((ReuseBrowser)getReuseControl()).getBrowseText().getText();
		// An empty field is an error; otherwise the class is looked up in the project's Java
		// model.
		if (WizardUtils.isEmpty(superclass)) {
			pageStatus.addErrorMessage(
				ResourceHandler.getString("wizard.error.no.reuse.class"),getPriority());
		} else {
			IJavaProject javaProject;
			try {
				// getNature returns null when the project lacks the Java nature, and the lookup is
				// then skipped; a class that is not found adds no error.
				javaProject =(IJavaProject)getRegionData().getProject().getNature(JavaCore.NATURE_ID);
				if (javaProject != null){    
					IType itype = null;    
					IJavaElement element = javaProject.findType(superclass);    
					if (element != null && element instanceof IType) {
						itype = (IType) element;
						// JDT marks elements it cannot write as read-only, for example a type
						// inside a JAR, and such a class cannot be reused.
						if (itype.isReadOnly()) {
							pageStatus.addErrorMessage(
									ResourceHandler.getString("wizard.error.read.only.class"),getPriority());
						}
					}    
				}
			} catch (JavaModelException e) {
				e.printStackTrace();
			} catch (CoreException e) {
				e.printStackTrace();
			}
		}
	}

	private void validateSuperclass(){
		// Routes the keystroke through the reuse radio handler, which sets reuse mode and signals
		// the change keys.
		handleReuseRadioSelected(this.getMBRegionData());
	}

	protected void validateComponents(IModel2RegionData mbrd) {
		validateMappingRDP(mbrd);
	}

	protected void validateOtherControls(IModel2RegionData mbrd) {
	}

	/**
	 * Without a project the remaining checks are skipped, because each of them reads project data.
	 */
	protected void validateMappingRDP(IModel2RegionData mbrd) {
		if (Model2Util.getProject(mbrd) == null) {
			Logger.log(
				this,
				FQNAME + ".validatePage: ERROR: no project");
			pageStatus.addError(
				WizardResourceHandler.getString("wizard.common.project.select"),
				getPriority());
		} else {
			validateProjectControl(mbrd);
			validateMappingPageControls(mbrd);
			validateBackingControl(mbrd);
		}

	}

	/**
	 * Handle events by delegating to the super class with this page's region data.
	 */
	public void handleEvent(Event e) {
		// Forwards to the base handler together with this page's own region data.
		super.handleEvent(getMBRegionData(), e);
	}

	/**
	 * The rd argument is not used; the page's own region data is used. A source that matches none
	 * of the known widgets is logged and fails Assert.notReached.
	 */
	public void handleComponents(IModel2RegionData rd, Event e) {

		IMBRegionData mbrd = getMBRegionData();

		Widget source = e.widget;

		if (source == idText) {
			handleMappingNameTextKey(mbrd);
		} else if (source == wtModelCombo) {
			handleModelComboSelection(mbrd);
		} else if (source == generateRadio) {
			handleGenerateRadioSelected(mbrd);
		} else if (source == reuseRadio) {
			handleReuseRadioSelected(mbrd);
		} else if (source == projButton) {
			handleProjectBrowseButtonSelected(mbrd);
		} else {
			String msg =
				FQNAME
					+ ".handleComponents: ERROR: unknown source '"
					+ source.toString()
					+ "'";
			Logger.log(4, msg);
			Assert.notReached(msg);
		}
	}

	/**
	 * Handle project browse button selection; only Faces projects are offered.
	 */
	protected void handleProjectBrowseButtonSelected(IModel2RegionData rd) {
		// Only projects for which FacesUtils.isFacesProject is true are offered in the dialog.
		ProjectSelectionDialog dialog = new ProjectSelectionDialog(getShell()) {
			protected boolean includeProject(IProject project) {
				return FacesUtils.isFacesProject(project);
			}
		};

		handleProjectBrowseButtonSelected(rd, dialog);
	}

	/*
	 **********************
	 * AUXILIARY: process changes
	 **********************
	 */

	public void handleRegionDataChanged(
		IWTRegionData rd,
		Collection changed) {

		// A null or empty collection is logged and ignored.
		if (WizardUtils.isEmpty(changed)) {
			Logger.log(4, "handleRegionDataChanged: null changed");
			return;
		}

		IMBRegionData mbrd = (IMBRegionData) rd;

		Iterator iter = changed.iterator();
		String changedKey = null;

		// Keys are handled in iteration order. "configFile" and "managedBean" both go to
		// handleManagedBeanChanged, which is empty here, and keys that are not listed are ignored.
		while (iter.hasNext()) {
			changedKey = (String) iter.next();

			Assert.isNotNull(
				changedKey,
				FQNAME + ": ERROR: null key");

			// regionData
			if (changedKey.equals("configFile")) {
				handleManagedBeanChanged(mbrd);
			} else if (changedKey.equals("prefix")) {
				handlePrefixChanged(mbrd);
			} else if (changedKey.equals("packageFragment")) {
				handlePackageFragmentChanged(mbrd);
			} else if (changedKey.equals("managedBean")) {
				handleManagedBeanChanged(mbrd);
			} else if (changedKey.equals("managedBeanName")) {
				handleMappingNameChanged(mbrd);
			} else if (changedKey.equals("managedBeanClass")) {
				updateView(mbrd);
			} else if (changedKey.equals("reuseRadio")) {
				updateView(mbrd);
			} else if (changedKey.equals("reuseTypeName")) {
				updateView(mbrd);				
			} else if (changedKey.equals("generateRadio")) {
				updateView(mbrd);
			} else if (changedKey.equals("allowCreateMBClass")) {
				updateView(mbrd);
			} else if (changedKey.equals("model")) {
				updateView(mbrd);
			} else if (changedKey.equals("project")) {
				// The project is reinitialized before the view is redrawn, so updateView sees the
				// new project state.
				handleProjectChanged(mbrd);
				updateView(mbrd);
			}
		}
	}

	protected void handleProjectChanged(IModel2RegionData rd) {
		// Sets up the region data for the new project and then refreshes the backing controls
		// without reloading the reuse control.
		FacesWizardUtils.initProjectForMappingBasedPage((IMBRegionData) rd,(Model2Wizard) getWizard());
		updateBackingControl(rd, false);
	}

	public void handleManagedBeanChanged(IMBRegionData mbrd) {

	}

	/**
	 * Recomputes the fully qualified class name from the region data and stores it in the bean
	 * only when it differs, using a null-aware compare. For example, a bean class "a.B" and a
	 * computed "a.C" give setManagedBeanClass("a.C") and a "managedBeanMappingType" signal.
	 */
	protected void checkMappingTypeChange(IMBRegionData mbrd) {
		ManagedBeanType mb = FacesWizardUtils.getManagedBean(mbrd);
		String mtype = mb.getManagedBeanClass();
		String name = FacesWizardUtils.getFQClassname(mbrd);
		if (!Model2Util.stringsEqual(mtype, name)) {
			mb.setManagedBeanClass(name);
			signalRegionDataChanged("managedBeanMappingType");
		}
	}

	/**
	 * Package and prefix changes both can alter the class name, so they share the same check.
	 */
	protected void handlePackageFragmentChanged(IMBRegionData mbrd) {
		checkMappingTypeChange(mbrd);
	}

	protected void handlePrefixChanged(IMBRegionData mbrd) {
		checkMappingTypeChange(mbrd);
	}

	/**
	* Change to name.
	* Unless reusing, derive the prefix from the managed bean name.
	*/
	protected void handleMappingNameChanged(IMBRegionData mbrd) {
		// While reusing a class nothing changes, and the view is not redrawn.
		if (!mbrd.isReuse()) {
			ManagedBeanType mb = FacesWizardUtils.getManagedBean(mbrd);
			Assert.isNotNull(mb,"bad mb");			
			String s = FacesWizardUtils.managedBeanName2Classname(mb.getManagedBeanName());
			// The prefix is set and signalled only when it differs, so the "prefix" event this
			// causes cannot repeat without end.
			if(s!=null && !s.equals(mbrd.getPrefix())){
				mbrd.setPrefix(s);
				signalRegionDataChanged("prefix");
			}			
			updateView(mbrd);
		}
	}

	/**
	 * The wizard must be an MBWizard, or the cast throws ClassCastException; the single key is
	 * wrapped in a list before the event is fired.
	 */
	public void signalRegionDataChanged(String changedKey) {
		((MBWizard) getWizard()).fireRegionDataChangedEvent(WizardUtils.makeList(changedKey));
	}

	public void signalRegionDataChanged(String[] s) {
		((MBWizard) getWizard()).fireRegionDataChangedEvent(WizardUtils.makeList(s));
	}

	public void signalRegionDataChanged(List keys) {
		((MBWizard) getWizard()).fireRegionDataChangedEvent(keys);
	}

	protected void handleMappingNameTextSelected(IMBRegionData mbrd) {
		handleMappingNameTextKey(mbrd);
	}

	/**
	 * Copies the name text into the managed bean and signals "managedBeanName" only when the value
	 * changed, so the later text update does not start a new round.
	 */
	protected void handleMappingNameTextKey(IMBRegionData mbrd) {
		// set the name ("id") of the managed bean
		String s = idText.getText();
		ManagedBeanType mbt = FacesWizardUtils.getManagedBean(mbrd);
		Assert.isNotNull(mbt,"bad mb");
		if(!s.equals(mbt.getManagedBeanName())){
			mbt.setManagedBeanName(s);
			signalRegionDataChanged("managedBeanName");
		}

	}

	/**
	 * Switches to reuse mode and forbids creating a bean class. For example, with model "m1" and
	 * reuse model "r", "r" is selected and the keys reuseRadio, allowCreateMBClass and model are
	 * signalled; if both were "r", model is left out.
	 */
	protected void handleReuseRadioSelected(IMBRegionData mbrd) {
		mbrd.setReuseBacking();
		mbrd.setAllowCreateMBClass(false);  
		String oldid = mbrd.getModelId();
		String newid = mbrd.getReuseModelId();
		if (!Model2Util.stringsEqual(oldid, newid)) {
			handleNewModelSelected(newid);
			signalRegionDataChanged(
				new String[]{"reuseRadio", "allowCreateMBClass", "model"});
		} else {
			signalRegionDataChanged(
				new String[]{"reuseRadio", "allowCreateMBClass"});
		}
	}

	protected void handleGenerateRadioSelected(IModel2RegionData rd) {
		handleGenerateRadioSelected((IMBRegionData) rd);
	}

	/**
	 * Switches to generate mode and allows creating a bean class. If the region data was on the
	 * reuse model, a new managed bean replaces the old one and "managedBean" is added.
	 */
	protected void handleGenerateRadioSelected(IMBRegionData mbrd) {
		mbrd.setGenerateBacking();
		mbrd.setAllowCreateMBClass(true);
		String oldid = mbrd.getModelId();
		// oldid is the region data's model and oldModelId is the page's own model selection; they
		// can differ.
		String oldModelId = getModelId();
		String newid = mbrd.getReuseModelId();

		List changed = new ArrayList(4);
		changed.add("generateRadio");
		changed.add("allowCreateMBClass");
		if (oldid.equals(newid)) {
			// leaving the reuse model: start a fresh managed bean
			String mname = FacesWizardUtils.getFQClassname(mbrd);
			FacesWizardUtils.setNewManagedBean(mbrd);
			mbrd.getManagedBean().setManagedBeanClass(mname);
			changed.add("managedBean");
		}
		// never generate with the reuse model
		if (oldModelId.equals(newid)) {
			// For example, with the page on reuse model "r" and getModelIds() returning ["g",
			// ...], oldModelId becomes "g"; if the region data's model was "r", then "g" is
			// selected and "model" is added.
			oldModelId = getModelIds()[0];
		}
		if (!Model2Util.stringsEqual(oldid, oldModelId)) {
			handleNewModelSelected(oldModelId);
			changed.add("model");
		}

		signalRegionDataChanged(changed);
	}

	public IMBRegionData getMBRegionData() {
		return (IMBRegionData) getRegionData();
	}

	protected void createMethodStubsControl(Composite container) {
	}

	protected void updateMethodStubs(IModel2RegionData rd) {
	}

	/**
	 * The source string is not read; every key press redraws the whole view.
	 */
	public void updateOnKey(String source, IWTRegionData wtrd) {
		IMBRegionData mbrd = (IMBRegionData) wtrd;
		updateView(mbrd);
	}

	/*
	 **********************
	 * ABLING
	 **********************
	 */

	protected void ableAll(boolean b) {
		projButton.setEnabled(b);
		ableAllButMainControl(b);
	}

	/**
	 * Enable/disable all but main control widget.
	 */
	protected void ableAllButMainControl(boolean b) {
		contextCombo.setEnabled(b);
		idText.setEnabled(b);
		reuseRadio.setEnabled(b);
		reuseControl.setEnabled(b);
		generateRadio.setEnabled(b);
		wtModelCombo.setEnabled(b);
		wtModelDescriptionText.setEnabled(b);
	}

	protected TableItem[] getForwardsTableItems() {
		Assert.notReached();
		return null;
	}

	/**
	 * An empty name list leaves the combo untouched. Otherwise the current file is selected, or
	 * index 0 when it is empty or absent; for example, with list [a.xml, b.xml] and current
	 * "c.xml", index 0 is selected.
	 */
	protected void initContextSelector(IModel2RegionData rd) {
		IMBRegionData mbrd = (IMBRegionData) rd;
		List l = FacesWizardUtils.getFacesConfigFileNames(mbrd);
		if (WizardUtils.isEmpty(l)) {
			return;
		}
		String[] a = (String[]) l.toArray(new String[0]);
		contextCombo.setItems(a);
		String s = FacesWizardUtils.getFacesConfigFileName(mbrd);
		int i = 0;
		if (!WizardUtils.isEmpty(s)) {
			i = l.indexOf(s);
			if (i == -1)
				i = 0;
		}
		contextCombo.select(i);
	}

	/**
	 * Unlike initContextSelector, this reads names from the region data directly and disables the
	 * combo when there are none.
	 */
	protected void updateContextSelector(IModel2RegionData rd) {
		IMBRegionData mbrd = (IMBRegionData) rd;
		List scfns = mbrd.getFacesConfigFileNames();

		if (WizardUtils.isEmpty(scfns)) {
			FacesWizardUtils.trace(FQNAME + ".updateContextSelector: ERROR: no scfns");
			contextCombo.setEnabled(false);
			return;
		}

		String[] a = (String[]) scfns.toArray(new String[scfns.size()]);
		String s = mbrd.getFacesConfigFileName();
		contextCombo.setItems(a);
		int i = scfns.indexOf(s);
		if (i < 0)
			i = 0;
		contextCombo.select(i);
		contextCombo.setEnabled(true);
	}

	protected void validateStubs(IModel2RegionData mbrd) {}

	protected void handleCFSCheckbox(IModel2RegionData rd) {
	}

	protected void handleIAMCheckbox(IModel2RegionData rd) {
	}

	protected void handleDCCheckbox(IModel2RegionData rd) {
	}

	/**
	 * Override to use FacesLabelProvider.
	 */
	protected ILabelProvider getSuperInterfaceLabelProvider() {
		if (wtSuperInterfaceLabelProvider == null) {
			wtSuperInterfaceLabelProvider = new FacesLabelProvider();
		}
		return wtSuperInterfaceLabelProvider;
	}
	protected String getNoProjectsError() {
		return FacesWizardUtils.getNoProjectsError();
	}

	/**
	 * True only when the faces feature is present and a faces config exists; without the feature
	 * the config is not checked.
	 */
	protected boolean hasContext(IModel2RegionData mbrd) {
		boolean b = false;
		if(FacesWizardUtils.hasFacesFeature((IMBRegionData)mbrd)){
			b = FacesWizardUtils.hasFacesConfig((IMBRegionData)mbrd);
		}
		return b;
	}
	protected boolean hasReuseControl() {
		return IS_RDP;
	}

	protected void validateContext(IModel2RegionData rd) {
	}

	public IReuseControl getReuseControl() {
		if (reuseControl == null) {
			
			reuseControl = new ReuseBrowser();
		}
		return reuseControl;
	}

	/**
	 * Any IReuseControl that is not a ReuseBrowser throws ClassCastException here.
	 */
	public void setReuseControl(IReuseControl reuseControl) {
		this.reuseControl = (ReuseBrowser) reuseControl;
	}
	public boolean isPageComplete() {
		// Runs the full page validation on every call.
		return validatePage(getModel2RegionData());
	}
	
	/**
	 * On the first show the shell is sized to the page's preferred size plus 200 by 250. Later
	 * shows only grow it, for example a 600x400 shell with a preferred size of 500x450 becomes
	 * 600x450.
	 */
	public void setVisible(boolean v){
		super.setVisible(v);
		if(v){
			Shell s = ((WebRegionWizard)getWizard()).getShell();
			Rectangle r = s.getBounds();
			int w = r.width;
			int h = r.height;
			// -1 is SWT.DEFAULT, so computeSize returns the unconstrained preferred size in both
			// dimensions.
			Point p = getControl().computeSize(-1,-1);
			// enlarge once on first show, afterwards only grow to fit
			if(addHeight){
				((WebRegionWizard)getWizard()).getShell().setSize(p.x+200, p.y+250);
				addHeight = false;
			}else{
				((WebRegionWizard)getWizard()).getShell().setSize(Math.max(w,p.x), Math.max(h,p.y));
			}
			
		}
	}
}
