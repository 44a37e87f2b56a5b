package com.ibm.etools.struts.wizards.wrf;

import com.ibm.etools.j2ee.common.dialogs.ProjectSelectionDialog;
import com.ibm.etools.model2.base.util.Model2Util;
import com.ibm.etools.model2.base.util.WidgetUtils;
import com.ibm.etools.model2.base.wizards.IModel2RegionData;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.ReferenceException;
import com.ibm.etools.references.search.SearchEngine;
import com.ibm.etools.references.search.SearchScope;
import com.ibm.etools.references.web.struts.StrutsReferencesUtil;
import com.ibm.etools.struts.Images;
import com.ibm.etools.struts.StrutsPlugin;
import com.ibm.etools.struts.core.util.ActionMappingWildcardUtil;
import com.ibm.etools.struts.core.util.StrutsProjectCoreUtil;
import com.ibm.etools.struts.emf.strutsconfig.ActionMapping;
import com.ibm.etools.struts.emf.strutsconfig.FormBean;
import com.ibm.etools.struts.emf.strutsconfig.RequestScope;
import com.ibm.etools.struts.nls.ResourceHandler;
import com.ibm.etools.struts.strutsconfig.validator.ValidateUtil;
import com.ibm.etools.struts.ui.contentassist.StrutsContentAssistCommandAdapter;
import com.ibm.etools.struts.util.StrutsSearchUtil;
import com.ibm.etools.struts.util.StrutsUtil;
import com.ibm.etools.struts.wizards.StrutsProjectSelectionDialog;
import com.ibm.etools.struts.wizards.actions.ActionDataUtil;
import com.ibm.etools.struts.wizards.actions.GenericActionRegionData;
import com.ibm.etools.struts.wizards.actions.IActionRegionData;
import com.ibm.etools.struts.wizards.formbeans.IFormBeanRegionData;
import com.ibm.etools.struts.wizards.forms.ActionFormRegionData;
import com.ibm.etools.struts.wizards.forms.IActionFormRegionData;
import com.ibm.etools.struts.wizards.mappings.IActionMappingRegionData;
import com.ibm.etools.webtools.wizards.basic.ITypeRegionData;
import com.ibm.etools.webtools.wizards.basic.SuperInterfaceSelectionDialog;
import com.ibm.etools.webtools.wizards.basic.TypeRegionDataPage;
import com.ibm.etools.webtools.wizards.cgen.impl.WebRegionCodeGenModel;
import com.ibm.etools.webtools.wizards.regiondata.IWTRegionData;
import com.ibm.etools.webtools.wizards.util.WizardPageStatus;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.filesystem.EFS;
import org.eclipse.core.filesystem.IFileStore;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.window.Window;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.events.IHyperlinkListener;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Hyperlink;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * Superclass for all Struts region wizard pages.
 */
public abstract class StrutsRegionDataPage extends TypeRegionDataPage {
	protected Button cFSButton = null;
	protected Button dcButton = null;
	private StrutsContentAssistCommandAdapter extendsContentCommandAdapter;
	protected Text extendsText = null;
	private StrutsContentAssistCommandAdapter formBeanContentCommandAdapter;
	protected Text formBeanNameText = null;
	protected Combo formBeanScopeCombo = null;
	protected FormToolkit formToolKit = null;
	protected Button gateButton = null;
	protected static final int DEFAULT_GRID_COLUMNS = 2;
	protected Button iAMButton = null;
	protected Label idLabel = null;
	protected Text idText = null;
	protected Button nothingRadio = null;
	protected WizardPageStatus pageStatus = new WizardPageStatus();
	protected int priority = 0;

	// Project selection controls
	protected Button projButton = null;
	protected Label projLabel = null;
	protected Text projText = null;
	protected Combo scfNameCombo = null;
	protected Label scfNameLabel = null;
	protected Button typeBrowse;

	protected TypeBrowseButtonListener typeBrowseButtonListener = null;
	private StrutsContentAssistCommandAdapter typeContentCommandAdapter;
	protected Hyperlink typeHyperlink;
	protected TypeHyperlinkListener typeHyperlinkListener = null;
	protected Text typeText;
	protected Button wtAbstractButton = null;
	protected Button wtAddSuperInterfaceButton = null;
	protected Button wtFinalButton = null;
	protected Button wtPublicButton = null;
	protected Button wtRemoveSuperInterfaceButton = null;

	protected IStructuredContentProvider wtSuperInterfaceContentProvider = null;

	protected ILabelProvider wtSuperInterfaceLabelProvider = null;

	protected TableViewer wtSuperInterfaceViewer = null;

	/**
	 * Create a new RegionDataPage with whatever is the default page name.  Use
	 * setTitle() to change the title.
	 */
	public StrutsRegionDataPage() {
		// Each page owns its toolkit, which it uses to create the type hyperlink. dispose()
		// releases it.
		this.formToolKit = new FormToolkit(Display.getDefault());
	}

	/**
	 * Create a new RegionDataPage with the given page name.
	 */

	public StrutsRegionDataPage(String pageName) {
		super(pageName);
		this.formToolKit = new FormToolkit(Display.getDefault());
	}

	/**
	 * Create a new RegionDataPage specifying title and image.
	 */
	public StrutsRegionDataPage(String pageName, String title,
			ImageDescriptor titleImage) {
		super(pageName, title, titleImage);
		this.formToolKit = new FormToolkit(Display.getDefault());
	}

	/**
	 * Set the enabled state of all controls on the page.
	 */
	protected abstract void ableAll(boolean b);
	/**
	 * Set the enabled state of all controls on the page EXCEPT the main control (the gate control or
	 * model combo).
	 */
	protected abstract void ableAllButMainControl(boolean b);
	protected void ableBackingControl(boolean b){}

	/**
	 * Check if an attribute has <code>{</code> for start character,
	 * or <code>}</code> for end character.
	 * @param attribute the attribute in action mapping entry
	 * @return true if attribute has '{' and/or '}'
	 */
	protected boolean attributeHasTokens(String attribute) {

		// Null is treated as empty, so it reports no tokens.
		String safeAttr = attribute != null ? attribute : ""; //$NON-NLS-1$

		if (safeAttr.indexOf('{') < 0 && safeAttr.indexOf('}') < 0) {
			return false;
		}

		return true;
	}

	protected void clearStatus() {
		pageStatus.clearAll();
	}

	protected void createAddRemoveButtons(Button add, Button remove) {
		add.setText(ResourceHandler.Button_Add__UI_);
		add.addListener(SWT.Selection, this);
		GridDataFactory.defaultsFor(add).align(SWT.BEGINNING, SWT.BEGINNING)
				.grab(false, false).applyTo(add);

		remove.setText(ResourceHandler.Button_Remove__UI_);
		remove.addListener(SWT.Selection, this);
		GridDataFactory.defaultsFor(remove).align(SWT.BEGINNING, SWT.BEGINNING)
				.grab(false, false).applyTo(remove);
	}

	protected Composite createAdvancedOptions(Composite c, String scn) {
		createModifierControls(c, scn);
		createSuperClassControl(c);
		createSuperInterfaceControl(c);
		createMethodStubsControl(c);
		return c;
	}

	/**
	 * Create the basic stanza controls (struts configuration file selector and mapping text)
	 * through UIComponents.
	 * @param child the parent composite
	 * @param kom the kind of mapping
	 * @param idls the mapping label text
	 * @param idts the mapping text tool tip
	 * @return Map with composites, labels, etc.
	 */
	public Map<String, Object> createBasicStanzaInfoControl(Composite child,
		String kom, String idls,
			String idts) {
		// Keys read by UIComponents for the config file combo and the mapping text; this page
		// listens to both.
		Map<String, Object> inMap = new HashMap<String, Object>(6);
		inMap.put("composite", child); //$NON-NLS-1$
		inMap.put("context.combo.listener", this); //$NON-NLS-1$
		inMap.put("context.combo.tip", //$NON-NLS-1$
				ResourceHandler.wizard_common_SCF_combo_tip);
		inMap.put("mapping.text.listener", this); //$NON-NLS-1$
		inMap.put("mapping.label.text", idls); //$NON-NLS-1$
		inMap.put("mapping.text.tip", idts); //$NON-NLS-1$
		Map<String, Object> om = UIComponents.createBasicStanzaInfoControl(inMap);
		return om;
	}

	public Composite createClassBasedPage(Composite parent, String scn, String infopopID) {
		PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, infopopID);
		return createClassPageControls(parent, scn);
	}

	public Composite createClassBasedRDP(Composite parent, String scn, String infopopID) {
		PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, infopopID);
		Composite child = createClassRDPControls(parent, scn);
		return child;
	}

	/**
	 * The basic class controls are the controls common to the class-based region pages (and not
	 * the other region data pages).  Create them to the Composite, and return it.
	 */
	protected Composite createClassBasicControls(Composite c, String scn) { // scn == super class name
		createPackageSelectionControl(c, scn);
		createClassNameControl(c, scn);
		return c;
	}

	protected Composite createClassNameControl(Composite c, String classname) {
		// Create Class name label and text.

		wtClassNameLabel = new Label(c, SWT.NONE);
		wtClassNameLabel.setText(NLS.bind(
				ResourceHandler.wizard_common_type_name_label, classname));

		wtClassNameText = new Text(c, SWT.BORDER);

		// Setting fPrefix
		String p = getRegionData().getPrefix();
		if (p != null) {
			wtClassNameText.setText(p);
		}
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.grabExcessHorizontalSpace = true;
		wtClassNameText.setLayoutData(data);
		wtClassNameText.addListener(SWT.Modify, this);

		wtClassNameText.setToolTipText(NLS.bind(
				ResourceHandler.wizard_common_typename_text_tip, classname));
		return c;
	}

	public Composite createClassPageControls(Composite c, String scn) {
		createClassBasicControls(c, scn);
		WidgetUtils.createSeparator(c, 2);
		createAdvancedOptions(c, scn);
		return c;
	}

	protected Composite createClassRDPBasicControls(Composite c, String scn) {
		// Save off the return values because we have to listen to them later.
		Object[] projControl = createProjectControl(c, scn);
		projLabel = (Label) projControl[0];
		projText = (Text) projControl[1];
		projButton = (Button) projControl[2];
		return createClassBasicControls(c, scn);
	}

	public Composite createClassRDPControls(Composite c, String scn) {
		createClassRDPBasicControls(c, scn);
		WidgetUtils.createSeparator(c, 2);
		createAdvancedOptions(c, scn);
		WidgetUtils.createSeparator(c, 2);
		createGenerationControl(c, scn);
		return c;
	}

	public abstract Composite createComponents(Composite c, IStrutsRegionData ard);

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
	 * Creates the the components depending on the content of the supplied
	 * RegionData
	 */

	public void createControl(Composite parent) {
		IStrutsRegionData ard = getStrutsRegionData();
		formToolKit.setBackground(parent.getBackground());
		Composite c = createComponents(parent, ard);

		// If the wizard was canceled during initialization, set an error message
		AbstractStrutsWizard wizard = (AbstractStrutsWizard) getWizard();
		if (!wizard.isCanceled()) {
			initContent(ard);
			updateView(ard);
		} else {
			this.setErrorMessage(ResourceHandler.wizard_init_canceled);
		}

		setControl(c);
	}

	protected void createDescriptionControl(Composite c) {
		WidgetUtils.createLabel(c, ResourceHandler.wizard_common_models_textarea_label);
		wtModelDescriptionText = new Text(c, SWT.READ_ONLY | SWT.MULTI | SWT.WRAP
				| SWT.BORDER | SWT.V_SCROLL);

		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.heightHint = 40;
		wtModelDescriptionText.setLayoutData(data);

		String md = getRegionData().getModelDescription();
		if (md != null) {
			// The description text is filled in only after the composite has been resized. The
			// update runs asynchronously, once the width exceeds 10 pixels, and is skipped if the
			// text widget was disposed meanwhile. With a null description no listener is added,
			// and the field stays empty.
			c.addControlListener(new ControlAdapter() {
				@Override
				public void controlResized(ControlEvent e) {
					int width = ((Composite) e.widget).getSize().x;
					Display.getDefault().asyncExec(new Runnable() {
						public void run() {
							if (width > 10) {
								if(wtModelDescriptionText!=null && !wtModelDescriptionText.isDisposed()){
								wtModelDescriptionText.setText(md);
								}
							}

						}
					});

				}
			});
		}
	}

	protected final void createFormBeanSelector(Composite c) {
		Object[] out = UIComponents.createLabeledText(c,
				ResourceHandler.wizard_common_fbname_label, this,
				ResourceHandler.wizard_actionmapping_fbname_tip);
		formBeanNameText = (Text) out[1];
		formBeanContentCommandAdapter = new StrutsContentAssistCommandAdapter(
				formBeanNameText);
		formBeanNameText.addFocusListener(new FocusAdapter() {
			public void focusGained(FocusEvent e) {
				String[] values = getFormBeanNameContentAssist();
				formBeanContentCommandAdapter.setProposals(values);
			}
		});
		
		formBeanNameText.addModifyListener(new ModifyListener(){
			public void modifyText(ModifyEvent e) {
				Event newE = new Event();
				newE.widget = e.widget;
				handleComponents(getStrutsRegionData(), newE);
			}
			
		});
		out = UIComponents.createLabeledCombo(
				c,
				ResourceHandler.wizard_common_fbscope_label,
				this,
				""); //$NON-NLS-1$
		formBeanScopeCombo = (Combo) out[1];
	}

	protected Composite createGatedClassBasedPage(Composite c, String scn, String infopopID,
			String gateTip) {
		PlatformUI.getWorkbench().getHelpSystem().setHelp(c, infopopID);

		gateButton = UIComponents.createGateControl(c, 2,
		NLS.bind(ResourceHandler.wizard_common_class_label,scn), this, gateTip);
		WidgetUtils.createSeparator(c, 2);

		return createClassPageControls(c, scn);
	}

	protected Composite createGatedMappingBasedPage(Composite c, String infopopID, String kom,
			String idls, String gateLabel, String gateTip, String idts) {
		PlatformUI.getWorkbench().getHelpSystem().setHelp(c, infopopID);

		Object[] o = UIComponents.createGateInPage(c, gateLabel, gateTip, this);
		Composite child = (Composite) o[0];
		gateButton = (Button) o[1];
		WidgetUtils.createSeparator(child, 2);

		return createMappingPageControls(child, kom, idls, idts);
	}

	protected Composite createGenerationControl(Composite c, String classname) {

		// Sanity checks.
		IWTRegionData wtrd = (IWTRegionData) getRegionData();
		// Assertions are disabled by default in Java, so a null region data would fail later
		// instead.
		assert (wtrd != null);

		// If there are no models or none is not defined, don't create this section.

		GridData data = null;
		String[] modelLabels = getModelLabels();

		// The model section is skipped when the only label is "None". It is also skipped when
		// every label is "None", which the loop below checks. An empty label array passes this
		// test, and the loop then finds allNone still true.
		if (modelLabels.length != 1 || !modelLabels[0].equals("None")) { //$NON-NLS-1$
			//First check if all entries are "None". Don't create this section, in that case, similarly

			boolean allNone = true;
			for (int i = 0; i < modelLabels.length; i++) {
				if (!modelLabels[i].equals("None")) { //$NON-NLS-1$
					allNone = false;
					break;
				}
			}

			if (!allNone) {
				// Set only when a real choice exists, so other code can tell whether the combo was
				// shown.
				fHasModelSection = true;

				// Create the code generation model controls.

				WidgetUtils
						.createLabel(c,
								com.ibm.etools.model2.base.nls.ResourceHandler.wizards_common_rdp_models_combo_label);

				WebRegionCodeGenModel currentCGM = wtrd.getCurrentCodeGenModel();
				wtModelCombo = new Combo(c, SWT.READ_ONLY);
				wtModelCombo.setItems(getModelLabels());
				if (currentCGM != null) {
					String currentModelLabel = currentCGM.getLabel();
					int index = wtModelCombo.indexOf(currentModelLabel);
					// A current model whose label is not in the combo falls back to the first
					// entry rather than leaving nothing selected.
					if (index == -1) {
						index = 0;
					}
					wtModelCombo.select(index);
				} else {
					wtModelCombo.select(getRegionData()
							.getDefaultCodeGenModelIndex());
				}
				// Selecting programmatically fires no Selection event, so the model is set up by
				// calling the handler directly.
				handleModelComboSelection();

				data = new GridData(GridData.FILL_HORIZONTAL);
				wtModelCombo.setLayoutData(data);
				wtModelCombo.addListener(SWT.Selection, this);

				createDescriptionControl(c);				
				
			}
		} else {
			// We don't show the combo anymore, but we still need to set up the model, so
			// send in a selection event to do that.

			if (fCodeGenModelIds != null && fCodeGenModelIds.length >= 1) {
				// With the combo hidden, the first model id is applied directly, so the region
				// data still gets a model.
				handleNewModelSelected(fCodeGenModelIds[0]);
			}
		}
		// These tooltips are set whichever branch ran. When the section was skipped, the widgets
		// come from earlier setup or stay null.
		wtModelCombo.setToolTipText(ResourceHandler.wizard_common_model_combo_tip);
		wtModelDescriptionText.setToolTipText(ResourceHandler.wizard_common_model_text_tip);

		return c;
	}

	protected final Composite createMappingBasedPage(Composite parent, String infopopID, String kom,
			String idls, String idts) {
		PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, infopopID);
		return createMappingPageControls(parent, kom, idls, idts);
	}

	/**
	 * The basic mapping controls are the controls common to the mapping-based region pages (and not
	 * the other region data pages).  Create them to the Composite, and return it.
	 */
	protected final Composite createMappingPageControls(Composite c, String kom, String idls, String idts) {
		Object[] objs = (Object[]) null;

		objs = UIComponents.createLabeledCombo(c,
				ResourceHandler.wizard_common_mappingpage_scfname_label, this,
				ResourceHandler.wizard_common_SCF_combo_tip);
		scfNameLabel = (Label) objs[0];
		scfNameCombo = (Combo) objs[1];

		objs = UIComponents.createLabeledText(c, idls, this, idts);

		idLabel = (Label) objs[0];
		idText = (Text) objs[1];
		UIComponents.tag(idText, "idText"); //$NON-NLS-1$

		objs = UIComponents.createLabeledText(c,NLS.bind(
				ResourceHandler.wizard_common_extends_label, getExtendsTypeSpecificLabel()), this,
				NLS.bind(ResourceHandler.wizard_common_extends_tool_tip, getExtendsTypeSpecificLabel()));
		extendsText = (Text) objs[1];
		extendsContentCommandAdapter = new StrutsContentAssistCommandAdapter(
				extendsText);
		extendsText.addFocusListener(new FocusAdapter() {
			public void focusGained(FocusEvent e) {
				extendsContentCommandAdapter
						.setProposals(getExtendsContentAssistValues(getStrutsRegionData()));
			}
		});
		extendsContentCommandAdapter
				.setProposals(getExtendsContentAssistValues(getStrutsRegionData()));
		extendsText.addModifyListener(new ModifyListener(){
			public void modifyText(ModifyEvent e) {
				Event newE = new Event();
				newE.widget = e.widget;
				handleComponents(getStrutsRegionData(), newE);
			}
			
		});

		IStrutsRegionData data = getStrutsRegionData();
		boolean st13 = StrutsProjectCoreUtil.isStruts1_3(data
				.getProject());
		// Extends is disabled at creation for non-1.3 projects. Project changes re-enable it
		// through handleProjectChanged.
		if (!st13) {
			extendsText.setEnabled(false);
		}

		return createOtherControls(c, kom);
	}

	/**
	 * The basic mapping controls are the controls common to the mapping-based region pages that
	 * operate on a project (and not the other region data pages).  Create them to the
	 * Composite, and return it.
	 */
	protected Composite createMappingRDPControls(Composite c, String kom, String idls, String idts) {
		// Save off the return values because we have to listen to them later.
		Object[] projOut = createProjectControl(c, kom);
		projLabel = (Label) projOut[0];
		projText = (Text) projOut[1];
		projButton = (Button) projOut[2];

		return createMappingPageControls(c, kom, idls, idts);
	}

	/*
	 * Create stuff specific to derived page type.
	 */
	protected abstract void createMethodStubsControl(Composite c);

	protected Object[] createModelSelectionControl(Composite c) {

		// Sanity checks.
		IWTRegionData wtrd = (IWTRegionData) getRegionData();
		assert (wtrd != null);

		// Create the code generation model controls.

		Label modelLabel = new Label(c, SWT.NONE);
		modelLabel.setText(ResourceHandler.Model_9);
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		modelLabel.setLayoutData(data);

		wtModelCombo = new Combo(c, SWT.READ_ONLY);
		wtModelCombo.setItems(getModelLabels());

		// Select the current code gen model (if any, or none).
		WebRegionCodeGenModel currentCGM = wtrd.getCurrentCodeGenModel();
		if (currentCGM != null) {
			String currentModelLabel = currentCGM.getLabel();
			int index = wtModelCombo.indexOf(currentModelLabel);
			if (index == -1) {
				index = 0;
			}
			wtModelCombo.select(index);
		} else {
			wtModelCombo.select(wtrd.getDefaultCodeGenModelIndex());
		}
		handleModelComboSelection();

		data = new GridData(GridData.FILL_HORIZONTAL);
		wtModelCombo.setLayoutData(data);

		wtModelCombo.addListener(SWT.Selection, this);

		createDescriptionControl(c);
		return new Object[] { wtModelCombo };

	}

	/**
	 * Create the model selection label, combo and description text, configured by the
	 * supplied Map.  Keys that are absent get default values.
	 * 
	 * unwrap the values
	 * <pre>
	 * <code>
	 * 	Map om = createModelSelectionControl(inMap);
	 * 	Label l = (Label) om.get("modelSelectionControl.label");
	 * 	Combo c = (Combo) om.get("modelSelectionControl.combo");
	 * </code>
	 * </pre>
	 * @param inMap the configuration values
	 * @return Map with label control and combo control
	 */
	protected Map<String, Object> createModelSelectionControl(Map<String, Object> inMap) {

		String key = null;
		String val = null;

		// Sanity checks.
		IWTRegionData wtrd = (IWTRegionData) getRegionData();
		assert (wtrd != null);

		// Create the code generation model controls.

		Composite c0 = null;
		key = "composite"; //$NON-NLS-1$
		// "composite" is required. Every other key has a default: the Model_9 label text, a
		// left-aligned label, the model labels as items, full-width layout, this page as listener,
		// and empty tooltips.
		if (inMap.containsKey(key)) {
			c0 = (Composite) inMap.get(key);
		} else {
			assert (false);
		}

		Label l = new Label(c0, SWT.NONE);
		key = "label.text"; //$NON-NLS-1$
		val = ResourceHandler.Model_9;
		if (inMap.containsKey(key)) {
			val = (String) inMap.get(key);
		}
		l.setText(val);

		GridData gd = null;
		key = "label.gridData"; //$NON-NLS-1$
		if (inMap.containsKey(key)) {
			gd = (GridData) inMap.get(key);
		} else {
			// Default layout for the label.
			gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		}
		l.setLayoutData(gd);

		wtModelCombo = new Combo(c0, SWT.READ_ONLY);
		assert (wtModelCombo != null);

		String[] items = (String[]) null;
		key = "combo.items"; //$NON-NLS-1$
		if (inMap.containsKey(key)) {
			items = (String[]) inMap.get(key);
		} else {
			items = getModelLabels();
		}
		wtModelCombo.setItems(items);

		// Select the current code gen model (if any, or none).
		WebRegionCodeGenModel currentCGM = wtrd.getCurrentCodeGenModel();
		if (currentCGM != null) {
			String currentModelLabel = currentCGM.getLabel();
			int index = wtModelCombo.indexOf(currentModelLabel);
			if (index == -1) {
				index = 0;
			}
			wtModelCombo.select(index);
		} else {
			wtModelCombo.select(wtrd.getDefaultCodeGenModelIndex());
		}
		handleModelComboSelection();

		key = "combo.gridData"; //$NON-NLS-1$
		// The full-width layout is created first and replaced if the caller supplies one.
		gd = new GridData(GridData.FILL_HORIZONTAL);
		if (inMap.containsKey(key)) {
			gd = (GridData) inMap.get(key);
		}
		wtModelCombo.setLayoutData(gd);

		key = "combo.listener"; //$NON-NLS-1$
		if (inMap.containsKey(key)) {
			wtModelCombo.addListener(SWT.Selection, (Listener) inMap.get(key));
		} else {
			wtModelCombo.addListener(SWT.Selection, this);
		}

		key = "combo.tip"; //$NON-NLS-1$
		val = "";
		if (inMap.containsKey(key)) {
			val = (String) inMap.get(key);
		}
		wtModelCombo.setToolTipText(val);

		createDescriptionControl(c0);
		assert (wtModelDescriptionText != null);

		key = "description.tip"; //$NON-NLS-1$
		val = "";
		if (inMap.containsKey(key)) {
			val = (String) inMap.get(key);
		}
		wtModelDescriptionText.setToolTipText(val);

		HashMap<String, Object> ret = new HashMap<String, Object>(2);
		ret.put("modelSelectionControl.label", l); //$NON-NLS-1$

		assert (wtModelCombo != null);

		ret.put("modelSelectionControl.combo", wtModelCombo); //$NON-NLS-1$
		return ret;
	}

	protected void createModifierControls(Composite c, String scn) {

		Object[] controls = UIComponents.createCheckboxRowControl(c, 3,
				new String[] {
						ResourceHandler.wizard_common_modifiers_group_label,
						ResourceHandler.wizard_common_modifiers_public_label,
						ResourceHandler.wizard_common_modifiers_abstract_label,
						ResourceHandler.wizard_common_modifiers_final_label });

		wtPublicButton = (Button) controls[1];
		wtAbstractButton = (Button) controls[2];
		wtFinalButton = (Button) controls[3];

		// Activate the listeners.
		wtPublicButton.addListener(SWT.Selection, this);
		wtPublicButton.setToolTipText(NLS.bind(ResourceHandler.wizard_common_modifiers_public_tip,scn));

		// Access the button itself to add a listener
		wtAbstractButton.addListener(SWT.Selection, this);
		wtAbstractButton.setToolTipText(NLS.bind(ResourceHandler.wizard_common_modifiers_abstract_tip,scn));

		wtFinalButton.addListener(SWT.Selection, this);
		wtFinalButton.setToolTipText(NLS.bind(ResourceHandler.wizard_common_modifiers_final_tip,scn));

	}

	/*
	 * Subclasses create bottom controls depending on the content of the supplied RegionData.
	 */
	protected abstract Composite createOtherControls(Composite c, String kom);

	protected Composite createPackageSelectionControl(Composite c, String scn) {
		// Create Java package field with the label 

		Label javaPackageLabel = new Label(c, SWT.NONE);
		javaPackageLabel.setText(
				ResourceHandler.wizard_common_javaPackage_label);

		Composite javaPackageComposite = createBaseComposite(c, 2);

		wtJavaPackageText = WidgetUtils.createText(javaPackageComposite);
		wtJavaPackageText.addListener(SWT.Modify, this);
		GridDataFactory.defaultsFor(wtJavaPackageText)
				.align(SWT.FILL, SWT.CENTER).grab(true, false)
				.applyTo(wtJavaPackageText);
		wtJavaPackageBrowseButton = new Button(javaPackageComposite, SWT.PUSH);
		wtJavaPackageBrowseButton.setText(ResourceHandler.Browse__UI_);
		wtJavaPackageBrowseButton.addListener(SWT.Selection, this);
		GridDataFactory
				.defaultsFor(wtJavaPackageBrowseButton)
				.align(SWT.BEGINNING, SWT.CENTER)
				.grab(false, false).applyTo(wtJavaPackageBrowseButton);
		wtJavaPackageText.setToolTipText(NLS.bind(ResourceHandler.wizard_common_destinationPackage_text_tip,scn));
		wtJavaPackageBrowseButton
				.setToolTipText(ResourceHandler.wizard_common_destinationPackage_browse_tip);
		wtJavaPackageBrowseButton
				.setText(ResourceHandler.Button_Browse1__UI_);
		return c;
	}

	protected Object[] createProjectControl(Composite c, String kom) {
		return UIComponents.createProjectControl(c, ResourceHandler.strutsExceptionWizard_project_label,
			NLS.bind(ResourceHandler.wizard_common_project_text_tip,kom),
			ResourceHandler.Browse__UI_,
			this,NLS.bind(ResourceHandler.wizard_common_project_button_tip,kom));
	}

	protected void createSuperClassControl(Composite c) {

		IStrutsRegionData ard = getStrutsRegionData();

		// Create SuperClass field with the label
		Label containerLabel = new Label(c, SWT.NONE);
		containerLabel.setText(ResourceHandler.wizard_common_superclass_label);
		Composite superClassComposite = createBaseComposite(c, 2);
		wtSuperClassText = new Text(superClassComposite, SWT.BORDER);

		String scn = com.ibm.etools.model2.base.util.WizardUtils.getSuperClassName(ard);
		if (wtSuperClassText != null && !wtSuperClassText.isDisposed() && scn != null) {
			wtSuperClassText.setText(scn);
		}

		wtSuperClassText
				.setToolTipText(ResourceHandler.wizard_common_supername_text_tip);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.grabExcessHorizontalSpace = true;
		wtSuperClassText.setLayoutData(data);
		wtSuperClassText.addListener(SWT.Modify, this);

		wtSuperClassButton = new Button(superClassComposite, SWT.PUSH);
		wtSuperClassButton.setText(ResourceHandler.Button_Browse2__UI_);
		wtSuperClassButton
				.setToolTipText(ResourceHandler.wizard_common_supername_browse_tip);

		wtSuperClassButton.addListener(SWT.Selection, this);
		GridDataFactory.defaultsFor(wtSuperClassButton)
				.align(SWT.BEGINNING, SWT.BEGINNING).grab(false, false)
				.applyTo(wtSuperClassButton);

	}

	protected void createSuperInterfaceControl(Composite c) {

		Label superInterfaceLabel = new Label(c, SWT.NONE);
		superInterfaceLabel
				.setText(ResourceHandler.wizard_common_interfaces_group_label);
		Composite superInterfaceComposite = createBaseComposite(c, 2);
		wtSuperInterfaceViewer = new TableViewer(superInterfaceComposite, SWT.BORDER);
		wtSuperInterfaceViewer
				.setContentProvider(getSuperInterfaceContentProvider());
		wtSuperInterfaceViewer.setLabelProvider(getSuperInterfaceLabelProvider());
		wtSuperInterfaceViewer.addSelectionChangedListener(this);
		wtSuperInterfaceViewer.setInput(getTypeRegionData());

		GridData data = new GridData(GridData.FILL_BOTH
				| GridData.GRAB_HORIZONTAL);
		data.heightHint = 60;
		wtSuperInterfaceViewer.getTable().setLayoutData(data);

		Composite buttonComposite = createBaseComposite(
				superInterfaceComposite, 1, GridData.HORIZONTAL_ALIGN_CENTER);

		wtAddSuperInterfaceButton = new Button(buttonComposite, SWT.PUSH);
		wtRemoveSuperInterfaceButton = new Button(buttonComposite, SWT.PUSH);
		createAddRemoveButtons(wtAddSuperInterfaceButton,
				wtRemoveSuperInterfaceButton);

		wtAddSuperInterfaceButton
				.setToolTipText(ResourceHandler.wizard_common_interfaces_add_tip);
		wtRemoveSuperInterfaceButton
				.setToolTipText(ResourceHandler.wizard_common_interfaces_remove_tip);

	}

	protected Composite createTypeClassEntrySection(Composite parent, String infopopID, String kom,
			String idls, String idts) {
		PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, infopopID);
		Composite child = createMappingRDPControls(parent, kom, idls, idts);
		typeHyperlink = formToolKit.createHyperlink(child, getTypeText(),
				SWT.NONE);
		typeHyperlink.setToolTipText(getCreateTypeToolTip());
		typeHyperlink.setBackground(parent.getBackground());
		typeHyperlinkListener = new TypeHyperlinkListener();
		typeHyperlink.addHyperlinkListener(typeHyperlinkListener);

		Composite typeComposite = WidgetUtils.createSkinnyComposite(child, 2);
		GridData data = new GridData(GridData.FILL,
				GridData.CENTER, true, false);
		typeText = WidgetUtils.createText(typeComposite, SWT.BORDER);
		typeText.setLayoutData(data);
		typeText.setToolTipText(getCreateTypeToolTip());
		typeContentCommandAdapter = new StrutsContentAssistCommandAdapter(
				typeText);
		typeText.addFocusListener(new FocusAdapter() {
			public void focusGained(FocusEvent e) {
				typeContentCommandAdapter.setProposals(getTypeContentAssist());
			}
		});
		typeContentCommandAdapter.setProposals(getTypeContentAssist());
		typeText.addModifyListener(new ModifyListener(){
			public void modifyText(ModifyEvent e) {
				Event newE = new Event();
				newE.widget = e.widget;
				handleComponents(getStrutsRegionData(), newE);
			}
			
		});
		typeBrowse = WidgetUtils.createPushButton(typeComposite, ResourceHandler.Browse__UI_);
		typeBrowseButtonListener = new TypeBrowseButtonListener();
		typeBrowse.addSelectionListener(typeBrowseButtonListener);
		return child;
	}

	/**
	 * Find the worst status message, and display that.  All other messages will be ignored.
	 */
	protected void displayStatus() {
		String worst = getWorstMessage();
		if (com.ibm.etools.model2.base.util.WizardUtils.isEmpty(worst)) {
			// We allow only INFO messages here .
			String status = null;
			if (pageStatus.isError()) {
				status = "error"; // impossible case, but left as documentation
			} else if (pageStatus.isWarning()) {
				status = "warning"; // impossible case, but left as documentation
			}
			if (status == null) {
				setMessage(null);
			} else {
				assert (false);
			}
		} else if (pageStatus.isError()) {
			setMessage(worst, IMessageProvider.ERROR);
		} else if (pageStatus.isWarning()) {
			setMessage(worst, IMessageProvider.WARNING);
		} else {
			// Deliberately leaving out the information message section.
			setMessage(null);
		}
	}

	public void dispose() {
		// The toolkit reference is cleared after disposal, so it must not be used after dispose().
		this.formToolKit.dispose();
		this.formToolKit = null;
	}
	protected void doTypeHyperlinkClickAction() {
	}
	protected String getClassnameText() {
		return (this.wtClassNameText != null) ? this.wtClassNameText.getText()
				: ""; //$NON-NLS-1$
	}

	protected String getCreateTypeToolTip() {
		return ""; //$NON-NLS-1$
	}

	protected String getDefaultSuperclassName(IStrutsRegionData ard) {
		String ret = null;
		if (ard == null) {
			return null;
		} else if (ard instanceof GenericActionRegionData) {
			// All three branches call the same helper; only the first passes the action interface
			// type.
			ret = WizardUtils.getDefaultSuperclassName((IActionRegionData) ard);
		} else if (ard instanceof ActionFormRegionData) {
			ret = WizardUtils.getDefaultSuperclassName(ard);
		} else {
			ret = WizardUtils.getDefaultSuperclassName(ard);
		}
		return ret;
	}

	protected String getExistsTypeToolTip() {
		return ""; //$NON-NLS-1$
	}

	protected StrutsUtil.ElementType getExtendsContentAssistType() {
		return null;
	}

	/**
	 * Get an array of Strings for content assist
	 * 
	 * @param ard
	 * @return Strings
	 */
	@SuppressWarnings("unchecked")
	protected final String[] getExtendsContentAssistValues(IStrutsRegionData ard) {
		IProject project = ard.getProject();
		String module = ard.getModuleName();
		Set<ILink> configFiles = StrutsReferencesUtil
				.getStrutsConfigFilesInAModule(project, module, null);
		ArrayList<String> extendValues = new ArrayList<String>();
		for (ILink configLink : configFiles) {
			extendValues.addAll(StrutsUtil.getAllExtendsValues((IFile) configLink.getContainer().getResource(), getExtendsContentAssistType()));
		}
		// Values from all config files of the module are gathered, then sorted together. A value
		// found in two files appears twice.
		Collections.sort(extendValues);
		return extendValues.toArray(new String[extendValues.size()]);
	}

	protected String getExtendsTypeLabel() {
		return ""; //$NON-NLS-1$
	}
	protected String getExtendsTypeSpecificLabel() {
		return "";
	}

	protected String getFolderText() {
		return super.getContainerText();
	}

	protected String[] getFormBeanNameContentAssist() {
		return getFormBeanNameContentAssistValues();
	}

	/**
	 * Get an array of Strings for content assist
	 * 
	 * @return Strings
	 */
	@SuppressWarnings("unchecked")
	protected final String[] getFormBeanNameContentAssistValues() {
		StrutsRegionData ard = getStrutsRegionData();
		String module = ard.getModuleName();
		Set<ILink> configLinks = StrutsReferencesUtil.getStrutsConfigFilesInAModule(ard.getProject(), module, null);
		ArrayList<IResource> configFiles = new ArrayList<IResource>();
		for (ILink configLink : configLinks) {
			configFiles.add(configLink.getContainer().getResource());
		}
		SearchScope scope = SearchEngine.createSearchScope(configFiles);
		Set<ILink> beanLinks = StrutsSearchUtil.getAllFormBeans(scope, null);
		List<String> beanNames = new ArrayList<String>(); 
		for (ILink link : beanLinks) {
			beanNames.add(link.getName());
		}
		// Names are sorted as plain strings, so upper-case names come before lower-case ones.
		Collections.sort(beanNames);
		return (String[]) beanNames.toArray(new String[beanNames.size()]);
	}
	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.wizard.WizardPage#getMessage()
	 */
	public String getMessage() {
		AbstractStrutsWizard wizard = (AbstractStrutsWizard) getWizard();
		// While the wizard is cancelled, the cancel message overrides any message set by
		// validation, and is always reported as an error.
		if (wizard.isCanceled()) {
			return ResourceHandler.wizard_init_canceled;
		}
		return super.getMessage();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.dialogs.DialogPage#getMessageType()
	 */
	public int getMessageType() {
		AbstractStrutsWizard wizard = (AbstractStrutsWizard) getWizard();
		if (wizard.isCanceled()) {
			return IMessageProvider.ERROR;
		}
		return super.getMessageType();
	}

	protected String getModelId() {
		String ret = null;
		if (wtModelCombo != null) {
			int i = wtModelCombo.getSelectionIndex();
			if (i >= 0) {
				String[] mIDs = getModelIds();
				if (!com.ibm.etools.model2.base.util.WizardUtils.isEmpty(mIDs)
						&& i < mIDs.length) {
					ret = mIDs[i];
				}
			}
		}
		return ret;
	}

	protected abstract String[] getOurThingies(IStrutsRegionData ard);

	@SuppressWarnings("deprecation")
	protected String getPackageText() {
		return super.getPackageText();
	}

	/**
	 * Get the next priority.
	 */

	protected int getPriority() {
		// Post-increment: the caller gets the current value, and the field moves on. Starting from
		// 0, three calls return 0, 1 and 2, leaving the field at 3.
		return priority++;
	}

	public StrutsRegionData getStrutsRegionData() {
		return (StrutsRegionData) getRegionData();
	}

	/**
	 * Get the text of the superclass field, or an empty string if it doesn't exist.
	 * return String
	 */
	protected String getSuperclassText() {
		return (this.wtSuperClassText != null) ? this.wtSuperClassText.getText()
				: ""; //$NON-NLS-1$
	}

	protected IStructuredContentProvider getSuperInterfaceContentProvider() {
		if (wtSuperInterfaceContentProvider == null) {
			wtSuperInterfaceContentProvider = new IStructuredContentProvider() {
				public void dispose() {
					// Nothing to dispose.
				}

				public Object[] getElements(Object inputElement) {
					Object[] ret = new Object[0];
					// Any input that is not type region data shows an empty table.
					if (inputElement instanceof ITypeRegionData) {
						ret = ((ITypeRegionData) inputElement)
								.getSuperInterfaces();
					}
					return ret;
				}

				public void inputChanged(Viewer viewer, Object oldInput,
						Object newInput) {
					// Nothing to do.
				}
			};
		}
		return wtSuperInterfaceContentProvider;
	}

	protected ILabelProvider getSuperInterfaceLabelProvider() {
		if (wtSuperInterfaceLabelProvider == null) {
			wtSuperInterfaceLabelProvider = new ILabelProvider() {
				public void addListener(ILabelProviderListener listener) {
				}

				public void dispose() {
				}

				public Image getImage(Object element) {
					return Images.getInterface16();
				}

				public String getText(Object element) {
					String ret = ""; //$NON-NLS-1$
					if (element instanceof IType) {
						// Elements that are not types show an empty label.
						ret = ((IType) element).getFullyQualifiedName();
					}
					return ret;
				}

				public boolean isLabelProperty(Object element, String property) {
					// Every property change counts as a label change, so the viewer always
					// refreshes labels.
					return true;
				}

				public void removeListener(ILabelProviderListener listener) {
				}
			};
		}
		return wtSuperInterfaceLabelProvider;
	}

	protected String[] getTypeContentAssist() {
		String[] typeContentAssistValues = getTypeContentAssistValues(getStrutsRegionData());
		if (typeContentAssistValues != null && typeContentAssistValues.length != 0) {
			List<String> sortedList = new ArrayList<String>();
			for (String s: typeContentAssistValues) {
				sortedList.add(s);
			}
			Collections.sort(sortedList);
			// The sorted list has the same length as the source array, so toArray writes the
			// sorted values back into that array and returns it. Example: {"b","a"} becomes
			// {"a","b"} in place.
			typeContentAssistValues = (String[]) sortedList.toArray(typeContentAssistValues);
		} else {
			typeContentAssistValues = (String[])null;
			// Callers always receive an array, empty when there are no proposals, never null.
			typeContentAssistValues = new String[0];
		}
		
		return typeContentAssistValues;
	}

	protected String[] getTypeContentAssistValues(StrutsRegionData data) {
		return new String[0];
	}
	protected String getTypeText() {
		return ""; //$NON-NLS-1$
	}
	protected String getViewCgmLabel() {
		String ret = null;
		assert (wtModelCombo != null);
		int viewCGMindex = wtModelCombo.getSelectionIndex();
		// The guard is index > 0, so index 0 and "no selection" (-1) both yield the first item. An
		// empty combo has no item 0.
		if (viewCGMindex > 0) {
			ret = wtModelCombo.getItem(viewCGMindex);
		} else {
			ret = wtModelCombo.getItem(0);
		}
		return ret;
	}

	protected String getWildcardsTypeToolTip() {
		return ""; //$NON-NLS-1$
	}

	public String getWizardPageID() {
		return null;
	}

	protected String getWorstMessage() {
		IStatus status = getWorstStatus();
		if (status != null) {
			return status.getMessage();
		}
		return null;
	}

	protected IStatus getWorstStatus() {
		// Priority order: any error, then any warning, then the first information status. Null
		// means a clean page.
		IStatus status = pageStatus.getError();
		if (status == null) {
			status = pageStatus.getWarning();
		}
		if (status == null && !(pageStatus.getInformationList().isEmpty())) {
			status = (IStatus) pageStatus.getInformationList().firstElement();
		}
		return status;
	}

	@SuppressWarnings("deprecation")
	protected void handleAbstractBoxChecked(IStrutsRegionData ard) {
		boolean b = wtAbstractButton.getSelection();
		if (b != ard.isAbstract()) {
			ard.setAbstract(b);
			signalRegionDataChanged("abstract"); //$NON-NLS-1$
		}
	}

	/**
	 * Handle a modification to the CFS box.  Make any appropriate changes to the RD, and raise the appropriate event(s).
	 * 
	 * Raised Events:
	 * "cFS" - raised if the CFS value changed
	 * "dc" - raised as well if the DC value was switched on with it
	 */
	@SuppressWarnings("deprecation")
	protected void handleCFSCheckbox(IStrutsRegionData ard) {
		boolean cfs = cFSButton.getSelection();
		if (cfs != ard.getCFS()) {
			ard.setCFS(cfs);
			// Changing CFS can also change the DC property.  If that happens, raise events for both.
			if (ard.isCFS() && !ard.isDC()) {
				ard.setDC(true);
				String[] events = new String[]{"cFS","dc"}; //$NON-NLS-1$ //$NON-NLS-2$
				signalRegionDataChanged(events);
			} else {
				signalRegionDataChanged("cFS"); //$NON-NLS-1$
			}
		}
	}

	/**
	 * Hook method for when there is a model change.
	 * @param ard
	 * @param oldCgmId
	 * @param newCgmId
	 */
	protected void handleCgmChange(IStrutsRegionData ard, String oldCgmId, String newCgmId) {
		super.handleModelComboSelection();
		getWizard().getContainer().updateButtons();
		signalRegionDataChanged(new String[] {"model"}); //$NON-NLS-1$
	}

	protected void handleClassNameText(IStrutsRegionData ard) {
		String newCn = getClassnameText();
		String oldCn = ard.getClassname();
		if (!Model2Util.isEqualOrBothNull(newCn, oldCn)) {
			ard.setClassname(newCn);
			signalRegionDataChanged("prefix"); //$NON-NLS-1$
		}
	}

	/*
	 * Subclasses handle class page automatically. (It's no longer necessary to handle the event, then
	 * call super.handleClassPage to do the auto-handling.
	 */
	public void handleClassPage(IStrutsRegionData ard, Event e) {
		Widget source = e.widget;

		// Dispatch is by identity of the source widget. Fields that are still null never match a
		// non-null source.
		if (source == wtClassNameText)
			handleClassNameText(ard);
		else if (source == wtSuperClassText)
			handleSuperclassText(ard);
		else if (source == wtSuperClassButton)
			handleSuperClassBrowseButtonPressed(ard);
		else if (source == wtAddSuperInterfaceButton)
			handleSuperInterfaceAddButtonPressed(ard);
		else if (source == wtRemoveSuperInterfaceButton)
			handleSuperInterfaceRemoveButtonPressed(ard);
		else if (source == wtPublicButton)
			handlePublicBoxChecked(ard);
		else if (source == wtAbstractButton)
			handleAbstractBoxChecked(ard);
		else if (source == wtFinalButton)
			handleFinalBoxChecked(ard);
		else if (source == cFSButton)
			handleCFSCheckbox(ard);
		else if (source == iAMButton)
			handleIAMCheckbox(ard);
		else if (source == dcButton)
			handleDCCheckbox(ard);
		else if (source == wtJavaPackageBrowseButton)
			handlePackageBrowseButtonPressed(ard);
		else if (source == wtJavaPackageText)
			handlePackageText(ard);
		else
			super.handleEvent(e); // This is actually TypeRegionDataPage
	}

	/**
	 * Class pages for regions automatically handle the following events:
	 * (projButton)
	 */
	public void handleClassRDP(IStrutsRegionData ard, Event e) {
		Widget source = e.widget;
		if (source == projButton) {
			handleComponentBrowseButtonSelected(ard);
		} else {
			handleClassPage(ard, e);
		}
	}

	protected void handleComponentBrowseButtonSelected(IStrutsRegionData ard) {
		// Get a new ProjectSelectionDialog, set the args, then deal with it.
		ProjectSelectionDialog dialog = new StrutsProjectSelectionDialog(
				getShell());
		if (dialog.open() == Window.OK) {
			IProject newProject = dialog.getProject();
			IVirtualComponent newComp = Model2Util.findComponent(newProject);
			IVirtualComponent oldComp = ard.getComponent();
			// Choosing the same component again, or one that resolves to the same null, raises
			// nothing.
			if (!Model2Util.isEqualOrBothNull(oldComp, newComp)) {
				ard.setComponent(newComp);

               // A new component changes the project, the destination folder and the package
               // fragment together. All three keys go out in one signal.
               signalRegionDataChanged(new String[] {"project", "destinationFolder", "packageFragment"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			}
		}
	}

	public abstract void handleComponents(IStrutsRegionData ard, Event e);

	/**
	 * Handle a modification to the DC box.  Make any appropriate changes to the RD, and raise the appropriate event(s).
	 * 
	 * Raised Events:
	 * "dc" - raised if the DC value changed
	 */
	@SuppressWarnings("deprecation")
	protected void handleDCCheckbox(IStrutsRegionData ard) {
		boolean dc = dcButton.getSelection();
		if (dc != ard.getDC()) {
			ard.setDC(dc);
			signalRegionDataChanged("dc"); //$NON-NLS-1$
		}
	}

	public void handleEvent(IStrutsRegionData ard, Event e) {
		if(e==null){
			return;
		}
		
		// The event is recorded before the radio-deselection filter. updateView later replays it
		// through getLastEvent(), so even an ignored deselection becomes the "last event".
		ard.setLastEvent(e);
		// Ignore the deselection of a radio button
		if (e.type == SWT.Selection) {
			// Switching radio buttons fires Selection on both the newly selected and the
			// deselected button. Only the one whose getSelection() is true is passed on, so each
			// switch is handled once.
			if (WizardUtils.isRadio(e.widget)) {
				if (!((Button) e.widget).getSelection()) {
					return;
				}
			}
		}
		handleComponents(ard,e);
	}

	private void  handleExtendsTextChanged(ActionMapping am) {
		String extendsValue = extendsText.getText();

		if (am != null) {
			// An empty field removes the extends attribute instead of storing "". The mapping is
			// written only when the value actually differs.
			if (extendsValue == null || extendsValue.equals("")) { //$NON-NLS-1$
				if (am.isSetExtends0()) {
					am.unsetExtends0();
					// extends has been removed.
				}
			} else {
				if (!am.isSetExtends0()
						|| !am.getExtends0().equals(extendsValue)) {
					am.setExtends0(extendsValue);
					// extends has changed.
				}
			}
		}
	}

	private void handleExtendsTextChanged(FormBean bean) {
		String extendsValue = extendsText.getText();
		
		if (bean != null) {
			// Same rule as for action mappings, applied to form beans.
			if (extendsValue == null || extendsValue.equals("")) { //$NON-NLS-1$
				if (bean.isSetExtends0()) {
					bean.unsetExtends0();
					// extends has been removed.
				}
			} else {
				if (!bean.isSetExtends0()
						|| !bean.getExtends0().equals(extendsValue)) {
					bean.setExtends0(extendsValue);
					// extends has changed.
				}
			}
		}
		
		
	}
	
	protected final void handleExtendsTextChanged(IActionFormRegionData afrd) {
		// Form region data exposes its mapping as a form bean, so the form-bean overload handles
		// it.
		handleExtendsTextChanged(afrd.getMapping());
	}

	protected final void handleExtendsTextChanged(IActionMappingRegionData ard) {
		ActionMapping am = ard.getActionMapping();
		handleExtendsTextChanged(am);
	}

	protected final void handleExtendsTextChanged(IActionRegionData ard) {
		ActionMapping am = ard.getActionMapping();
		handleExtendsTextChanged(am);

	}

	protected final void handleExtendsTextChanged(IFormBeanRegionData afrd) {
		handleExtendsTextChanged(afrd.getMapping());
	}
	@SuppressWarnings("deprecation")
	protected void handleFinalBoxChecked(IStrutsRegionData ard) {
		boolean b = wtFinalButton.getSelection();
		if (b != ard.isFinal()) {
			ard.setFinal(b);
			signalRegionDataChanged("final"); //$NON-NLS-1$
		}
	}

	protected void handleFormBeanScopeComboSelected(IActionRegionData ard) {
		String newScope = formBeanScopeCombo.getText();
		ActionMapping am = ard.getActionMapping();
		// An empty scope removes the attribute. RequestScope.get may return null for text that
		// matches no literal.
		if (newScope == null || "".equals(newScope)) { //$NON-NLS-1$
			am.unsetScope();
			//Scope has been removed.
		} else {
			am.setScope(RequestScope.get(newScope));
			//Scope has changed.
		}
	}

	private void handleFormBeanTextChanged(ActionMapping am) {
		String formBeanNameValue = formBeanNameText.getText();
		if (am != null) {
			// Clearing the name also clears and disables the scope, since a scope has no meaning
			// without a form bean.
			if (formBeanNameValue == null || formBeanNameValue.equals("")) { //$NON-NLS-1$
				if (am.isSetName()) {
					am.unsetName();
					// Name has been removed.
				}
				formBeanScopeCombo.setEnabled(false);
				formBeanScopeCombo.clearSelection();
				formBeanScopeCombo.setText(""); //$NON-NLS-1$
			} else {
				if (!am.isSetName()
						|| !am.getName().equals(formBeanNameValue)) {
					am.setName(formBeanNameValue);
					// Name has changed .
				}
				formBeanScopeCombo.setEnabled(true);
			}
		}
	}

	protected void handleFormBeanTextChanged(IActionMappingRegionData amrd) {
		// Handle the change in formbean name.
		handleFormBeanTextChanged(amrd.getActionMapping());

		// The name is written again after the helper. An empty field therefore ends up set to ""
		// on the mapping rather than unset.
		amrd.getActionMapping().setName(formBeanNameText.getText());
	}

	protected void handleFormBeanTextChanged(IActionRegionData ard) {
		// Handle the change in formbean name.
		handleFormBeanTextChanged(ard.getActionMapping());

		ard.getActionMapping().setName(formBeanNameText.getText());
	}

	@SuppressWarnings("deprecation")
	protected void handleIAMCheckbox(IStrutsRegionData ard) {
		boolean iam = iAMButton.getSelection();
		if (iam != ard.getIAMs()) {
			ard.setIAMs(iam);
			signalRegionDataChanged("iAMs"); //$NON-NLS-1$
		}
	}

	/**
	 * Handle the selection of a new codeGenModel for an action region data.  Update the associated superclass with
	 * the new default in response to the change.
	 * 
	 * @param ard the action region data
	 */
	protected void handleNewModelSelected(IActionRegionData ard) {
		// Avoid unnecessary signalRegionDataChanged calls
		IType oldSCT = ard.getSuperClass();
		String defSCN = WizardUtils.getDefaultSuperclassName(ard);

		if (!com.ibm.etools.model2.base.util.WizardUtils.isEmpty(defSCN)) {
			ard.setDefaultSuperclass(defSCN);

			IType newSCT = ard.getSuperClass();
			if (!Model2Util.typesEqual(oldSCT,newSCT)) {
				ard.setDefaultSuperClassName(defSCN);
				signalRegionDataChanged("superclass"); //$NON-NLS-1$
			}
		}
	}

	/**
	 * Hook for handling a newly-selected model.
	 */
	protected void handleNewModelSelected(String newModelID) {
		super.handleNewModelSelected(newModelID);
	}

	protected void handlePackageBrowseButtonPressed(IStrutsRegionData ard) {
		// Avoid unnecessary signalRegionDataChanged calls
		IPackageFragment oldPF = ard.getJavaPackageFragment();

		// The inherited browse handler updates the region data. The fragments read before and
		// after the call decide whether an event is raised.
		super.handleJavaPackageBrowseButtonPressed();

		IPackageFragment newPF = ard.getJavaPackageFragment();
		newPackageSelection(newPF,oldPF, ard);
	}

	/**
	 * Raised Events:
	 * "packageFragment" - raised if the package fragment changed
	 */
	protected void handlePackageText(IStrutsRegionData ard) {

		// Avoid unnecessary signalRegionDataChanged calls
		IPackageFragment oldPF = com.ibm.etools.model2.base.util.WizardUtils.getJavaPackageFragment(ard);

		String newPN = getPackageText();
		String error = null;
		// The fragment is updated even when the name was rejected, so the region data follows the
		// text field. The error is recorded afterwards.
		error = whyCanINotUsePackageText(newPN);
		IPackageFragmentRoot ipfr = com.ibm.etools.model2.base.util.WizardUtils.getJavaPackageFragmentRoot(ard);
		if (ipfr != null) {
			setPackageFragment(ipfr.getPackageFragment(newPN), newPN);
		}
		if (error != null) {
			pageStatus.addErrorMessage(error);
		}

		// The old fragment is read before the text is applied and the new one after, so
		// "packageFragment" is raised only on a real change.
		IPackageFragment newPF = com.ibm.etools.model2.base.util.WizardUtils.getJavaPackageFragment(ard);
		newPackageSelection(newPF,oldPF, ard);
	}

	/**
	 * A new project has been selected.  Resynch all RD data to the new project,
	 * and update the controls.
	 * 
	 * Raised Events:
	 * "strutsConfig" - always raised
	 * "superclassName" - raised if oldSCN and newSCN are different
	 * "superclassType" - raised if oldSCT and newSCT are different
	 * "cgm" - raised if oldCGM and newCGM are different
	 */
	protected final void handleProjectChanged(IActionRegionData ard) {
		// Avoid unnecessary signalRegionDataChanged calls
		List<String> changed = new ArrayList<String>(4);

		String oldSCN = ard.getSuperClassName();
		String newSCN = null;
		IType oldSCT = ard.getSuperClass();
		IType newSCT = null;
		WebRegionCodeGenModel oldCGM = ard.getCurrentCodeGenModel();
		WebRegionCodeGenModel newCGM = null;

		WizardUtils.initProject(ard);
		changed.add("strutsConfig"); //$NON-NLS-1$

		newSCN = com.ibm.etools.model2.base.util.WizardUtils.getSuperClassName(ard);
		if (!Model2Util.isEqualOrBothNull(oldSCN,newSCN)) {
			changed.add("superclassName"); //$NON-NLS-1$
		}

		newSCT = com.ibm.etools.model2.base.util.WizardUtils.getSuperClass(ard);
		if (!Model2Util.typesEqual(oldSCT,newSCT)) {
			changed.add("superclassType"); //$NON-NLS-1$
		}

		newCGM = WizardUtils.getCodeGenModel(ard);
		if (!com.ibm.etools.model2.base.util.WizardUtils.cgmsEqual(oldCGM, newCGM)) {
			// The events are collected first, then sent in one signal. "strutsConfig" is always
			// included, so the list is never empty here.
			changed.add("cgm"); //$NON-NLS-1$
		}

		if (!com.ibm.etools.model2.base.util.WizardUtils.isEmpty(changed)) {
			signalRegionDataChanged(changed);
		}

		/*
		 * Check that the type added to action is in the same project
		 * as the action.  This checks every time a new project is selected
		 */
		updateUpdateTypeClass(ard, true);
		
		boolean st13 = StrutsProjectCoreUtil.isStruts1_3(getStrutsRegionData().getProject());
		if (extendsText != null){
			// Extends is available only on Struts 1.3 projects. Elsewhere the field is disabled
			// and cleared, so no stale value is kept.
			extendsText.setEnabled(st13);
			if (st13) {
				extendsContentCommandAdapter.setProposals(getExtendsContentAssistValues(ard));
			}else{
				extendsText.setText(""); //$NON-NLS-1$
			}
		}
	}

	/**
	 * A new project has been selected.  Resynch all RD data to the new project,
	 * and update the controls.
	 * 
	 */
	protected void handleProjectChanged(IStrutsRegionData ard) {
		WizardUtils.initProject(ard);
		signalRegionDataChanged("strutsConfig"); //$NON-NLS-1$
		updateUpdateTypeClass(ard,true);
		boolean st13 = StrutsProjectCoreUtil.isStruts1_3(getStrutsRegionData().getProject());
		if (extendsText != null){
			extendsText.setEnabled(st13);
			if (st13) {
				extendsContentCommandAdapter.setProposals(getExtendsContentAssistValues(getStrutsRegionData()));
			}else{
				extendsText.setText(""); //$NON-NLS-1$
			}
		}
	}

	@SuppressWarnings("deprecation")
	protected void handlePublicBoxChecked(IStrutsRegionData ard) {
		boolean b = wtPublicButton.getSelection();
		if (b != ard.isPublic()) {
			ard.setPublic(b);
			signalRegionDataChanged("public"); //$NON-NLS-1$
		}
	}

	/**
	 * Notification that a region data has changed.  This method dispatches changes to {@link #updateOnKey(String,IWTRegionData)}
	 * for each key, and updates the view when the package fragment changed.
	 * @param rd the region data that changed
	 * @param changed the collection of String keys
	 */
	@SuppressWarnings("unchecked")
	// Legacy support - not much we can do about it other than ignore the warnings.
	public void handleRegionDataChanged(IWTRegionData rd, Collection changed) {

		// An empty or null key collection is logged and ignored.
		if (com.ibm.etools.model2.base.util.WizardUtils.isEmpty(changed)) {
			StrutsPlugin.getLogger().log("handleRegionDataChanged: null changed"); //$NON-NLS-1$
			return;
		}
		IStrutsRegionData ard = (IStrutsRegionData) rd;

		for (Iterator it = changed.iterator(); it.hasNext();) {
			String key = (String) it.next();
			assert (key != null);
			updateOnKey(key, rd);
			// A package change triggers a full view refresh. It runs once per "packageFragment"
			// key, after updateOnKey has handled that key.
			if(key.equals("packageFragment")){ //$NON-NLS-1$
				updateView(ard);
			}
		}
	}

	/**
	 * The wtSCFNameCombo itself has been modified by the user, so do necessary 
	 * housekeeping.
	 * <p>  Callers should use this to chain super calls.
	 */
	protected final void handleSCFNameComboSelected(IStrutsRegionData ard) {
		// Get the new Module Name Text.
		int i = scfNameCombo.getSelectionIndex();
		// Assumes an item is selected; with -1, getItem throws.
		String scfn = scfNameCombo.getItem(i);

		String SCFN = ard.getStrutsConfigFileName();

		// Compare the values and push it to RegionData if necessary
		if (!scfn.equals(SCFN)) {
			WizardUtils.setStrutsConfigFileName(ard, scfn);

			// Signal only if name has changed
			signalRegionDataChanged(new String[] {"strutsConfigFileName", "strutsConfig"}); //$NON-NLS-1$ //$NON-NLS-2$
		}
		boolean st13 = StrutsProjectCoreUtil.isStruts1_3(ard.getProject());
		if (st13) {
			extendsContentCommandAdapter.setProposals(getExtendsContentAssistValues(ard));
		}
	}

	/**
	 * Process a strutsConfigFileName change as a region data change.
	 * @param ard region data
	 */
	protected void handleStrutsConfigFileNameChanged(IStrutsRegionData ard) {
		String scfn = ard.getStrutsConfigFileName();
		// An empty name reinitialises the module from defaults. Otherwise only the two named
		// region data types are reinitialised for that file.
		if (com.ibm.etools.model2.base.util.WizardUtils.isEmpty(scfn)) {
			WizardUtils.initModule(ard);
		} else {
			if (ard instanceof GenericActionRegionData) {
				WizardUtils.initModule((GenericActionRegionData) ard, scfn);
			} else if (ard instanceof ActionFormRegionData) {
				WizardUtils.initModule((ActionFormRegionData) ard, scfn);
			}
		}
		updateView(ard);
	}

	/**
	 * Handle a click to the "Browse" button for the supertype.  Update the super class name.
	 * Side effects:
	 * "superclassType" - raised if oldSCT and newSCT are different, subject to contraints detailed in newSuperclassSelection
	 */
	protected void handleSuperClassBrowseButtonPressed(IStrutsRegionData ard) {
		IType oldSCT = ard.getSuperClass();
		super.handleSuperClassBrowseButtonPressed();

		IType newSCT = ard.getSuperClass();
		// A cancelled or empty browse leaves a null or unnamed type in the region data. The old
		// superclass is put back, and no event is raised in that case.
		if(newSCT == null || WizardUtils.isEmpty(newSCT.getElementName())) {
			// No usable selection, so restore the old superclass
			ard.setSuperClass(oldSCT);
		} else {
			newSuperclassSelection(newSCT, oldSCT, ard);
		}
	}

	/**
	 * Make changes to the RegionData based on a user-entered superclass name.  Set the appropriate type in the
	 * RegionData if one can be found for the name.
	 * 
	 * Raised Events:
	 * "superclassName" - if the name changed but the type did not
	 * "superclassType" - if the type changed
	 * @param ard region data
	 */
	protected void handleSuperclassText(IStrutsRegionData ard) {
		boolean stringChange = false;
		boolean typeChange = false;
		
		String nscn = getSuperclassText();
		String oscn = null;
		IType osc = ard.getSuperClass();
		if (osc != null) {
			oscn = osc.getFullyQualifiedName();
		}
		// If these are different, update the type and signal a change to anyone who cares.
		if (!Model2Util.isEqualOrBothNull(oscn, nscn)) {
            stringChange = true;           
			IType nsc = null;

			// We can only work if we have a project
			IProject p = ard.getProject();
			// Without a project, no type lookup is possible. A changed name then raises only
			// "superclassName", and the stored type is left as it was.
			if (p != null) {
				try {
					IJavaProject ijp = Model2Util.getJavaProject(p);
					if (ijp == null) {
						StrutsPlugin.getLogger().log("handleSuperclassText: JavaProject is null"); //$NON-NLS-1$
					} else {
						// findType may return null for an unknown name. That null is stored as the
						// new superclass, which validateSuperclassName later reports as a bad
						// name.
						nsc = ijp.findType(nscn);
						if (!Model2Util.typesEqual(osc, nsc)) {
							typeChange = true;
							ard.setSuperClass(nsc);
						}
					}
				} catch (JavaModelException e) {
					StrutsPlugin.getLogger().log("handleSuperclassText: JavaModelException finding type for \"" + nscn + "\""); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				}
			}
		}
		// No change at all means no event. A type change wins over a plain name change, so at most
		// one event is raised.
		if (!stringChange && !typeChange) {
			return ;
		}
		
        // Signal appropriate stuff
		if (stringChange && !typeChange) {
			signalRegionDataChanged("superclassName"); //$NON-NLS-1$
		} else {
			signalRegionDataChanged("superclassType"); //$NON-NLS-1$
		}
		
	}

	/**
	 * Open a dialog to add implemented interfaces.
	 */
	protected void handleSuperInterfaceAddButtonPressed(IStrutsRegionData ard){

		IPackageFragmentRoot root = ard.getJavaPackageFragmentRoot();
		// Without a source root, the add button does nothing.
		if(root != null)
		{
			SuperInterfaceSelectionDialog dialog = new SuperInterfaceSelectionDialog(
																					 getShell(), getWizard().getContainer(),
																					 ard, root.getJavaProject(), wtSuperInterfaceViewer);
			dialog.setTitle(ResourceHandler.Implemented_Interfaces_Selection_29);
			dialog.setMessage(ResourceHandler.Choose_interfaces__30);
			dialog.open();
		}
	}

	/**
	 * Remove selected items from the list
	 */
	protected void handleSuperInterfaceRemoveButtonPressed(IStrutsRegionData ard){

		IStructuredSelection selection = (IStructuredSelection) wtSuperInterfaceViewer.getSelection();
		// Only types are removed; other selected elements are skipped. The viewer refreshes even
		// when nothing was selected.
		if(!selection.isEmpty())
		{
			Iterator<?> iterator = selection.iterator();
			while(iterator.hasNext())
			{
				Object next = iterator.next();
				if(next instanceof IType)
					ard.removeSuperInterface((IType) next);
			}
		}
		wtSuperInterfaceViewer.refresh();
	}

	protected void handleTypeBrowseButtonSelected() {
		
	}

	protected void handleTypeChanged() {
		updateTypeHyperlinkState();
	}

	/**
	 * Initialize the abstract button with the information in the specified RegionData.
	 */
	protected void initAbstractButton(IStrutsRegionData ard) {
		if (wtAbstractButton != null) {
			wtAbstractButton.setSelection(ard.isAbstract());
		}
	}

	protected final void initBasicStanzaInfoControl(IStrutsRegionData ard) {
			initSCFSelector(ard);
			initIDControl(ard);
			boolean st13 = StrutsProjectCoreUtil.isStruts1_3(ard.getProject());
			if (st13) {
				extendsContentCommandAdapter.setProposals(getExtendsContentAssistValues(ard));
			}
	}

	protected void initClassNameText(IStrutsRegionData ard) {
		String p = ard.getPrefix();
		if (wtClassNameText != null && p != null) {
			wtClassNameText.setText(p);
		}
	}

	protected void initClassPage(IStrutsRegionData ard) {
		initPackageText(ard);
		super.initContent();
		initModelCombo(ard);
		initClassNameText(ard);
		initPublicButton(ard);
		initAbstractButton(ard);
		initFinalButton(ard);
		initSuperClassText(ard);
	}

	protected void initClassRDP(IStrutsRegionData ard) {
		initProjectControl(ard);	// Subclasses won't replicate
		initClassPage(ard);			// derived class stuff
	}

	protected abstract void initContent(IStrutsRegionData ard);

	/**
	 * Initialize the final button with the information in the specified RegionData.
	 */
	protected void initFinalButton(IStrutsRegionData ard) {
		if (wtFinalButton != null) {
			wtFinalButton.setSelection(ard.isFinal());
		}
	}

	protected void initFormBeanContents(IActionRegionData amrd) {
		// Initialize the items if the project has already been set. Else
		// the items will be initialized once project is set
		if (amrd.getProject() != null) {
			formBeanContentCommandAdapter.setProposals(getFormBeanNameContentAssist());
			initFormBeanScopeContents(amrd);
		}
    }

	protected void initFormBeanScopeContents(IActionRegionData amrd) {
		formBeanScopeCombo.setItems(WizardUtils.getAllFormBeanScopes(amrd));
		formBeanScopeCombo.setText(WizardUtils
				.getDefaultFormBeanScope(amrd));
    }

	protected void initGatedClassPage(IStrutsRegionData ard) {
		initClassPage(ard);
	}

	protected void initGatedMappingPage(IStrutsRegionData ard) {
		initMappingPage(ard);
	}

	/**
	 * Initiailize the id controls
	 * @param srd the struts wizard region data
	 */
	protected abstract void initIDControl(IStrutsRegionData srd);

	protected void initMappingPage(IStrutsRegionData ard) {
		initBasicStanzaInfoControl(ard);
		initIDControl(ard);
		initOtherContents(ard);
	}

	protected void initMappingRDP(IStrutsRegionData ard) {
		initProjectControl(ard);	// derived classes won't replicate
		initMappingPage(ard);
	}

	protected void initModelCombo(IStrutsRegionData ard) {
		String mId = ard.getModelId();
		if (wtModelCombo != null && mId != null) {
			int index = wtModelCombo.indexOf(mId);
			// An id not found in the combo leaves the current selection. The model for whatever is
			// selected is still applied below.
			if (index != -1) {
				wtModelCombo.select(index);
			}
			// The name has been set from the RegionData, so make sure the model -- normally set up in
			// the combo listener -- is set up too.
			String[] modelIDs = getModelIds();
			int i = wtModelCombo.getSelectionIndex();
			// The bounds check covers a combo with no selection (-1), and a combo holding more
			// labels than there are model ids.
			if (i >= 0 && i < modelIDs.length) {
				handleNewModelSelected(modelIDs[i]); // getSelectionIndex calls earlier validated i
			}
		}
	}

	/**
	 * Init other controls
	 * @param srd
	 */
	protected abstract void initOtherContents(IStrutsRegionData srd);

	protected void initPackageText(IStrutsRegionData ard) {
		IPackageFragment newPF = ard.getJavaPackageFragment();
		if (newPF == null || WizardUtils.isEmpty(newPF.getElementName())) {
			newPF = WizardUtils.getDefaultJavaPackageFragment(ard);
		}
		String jpn = ""; //$NON-NLS-1$
		if (newPF == null) {
			com.ibm.etools.model2.base.util.WizardUtils.trace(this, "got null package"); //$NON-NLS-1$
		} else {
			jpn = newPF.getElementName();
			if (jpn == null) {
				com.ibm.etools.model2.base.util.WizardUtils.trace(this, "got null package name"); //$NON-NLS-1$
				jpn = ""; //$NON-NLS-1$
			}
		}
		if (wtJavaPackageText != null && !wtJavaPackageText.isDisposed()) {
			wtJavaPackageText.setText(jpn);
		}
	}

	protected void initProjectControl(IStrutsRegionData ard) {
		IProject p = ard.getProject();
		String pn = ""; //$NON-NLS-1$
		if (p != null) {
			pn = p.getName();
		}
		// Without a project, the field is set to "".
		if (projText != null && !projText.isDisposed() && pn != null) {
			projText.setText(pn);
		}
	}

	/**
	 * Public button initializer using values from RegionData
	 */
	protected void initPublicButton(IStrutsRegionData ard) {
		if (wtPublicButton != null) {
			wtPublicButton.setSelection(ard.isPublic());
		}
	}

	protected void initSCFSelector(IStrutsRegionData ard) {
		//Set the items in the combo selector
		List<String> scfns = ard.getStrutsConfigFileNames();
		// With no config files, the combo keeps its previous items and selection.
		if (com.ibm.etools.model2.base.util.WizardUtils.isEmpty(scfns)) {
			// We already know there isn't an SCF; set up anything else
			return;
		}
		String[] ret = (String[]) scfns.toArray(new String[0]);
		scfNameCombo.setItems(ret);

		//Select the item
		String scfn = ard.getStrutsConfigFileName();
		int i = 0;
		if (!com.ibm.etools.model2.base.util.WizardUtils.isEmpty(scfn)) {
			i = scfns.indexOf(scfn);
			// An unknown stored config file name falls back to the first file, so something is
			// always selected.
			if (i == -1) {
				i = 0;
			}
		}
		scfNameCombo.select(i);
	}

	/**
	 * Superclass initializer using values from RegionData
	 */
	protected void initSuperClassText(IStrutsRegionData ard) {
		IType sct = ard.getSuperClass();
		String scn = getDefaultSuperclassName(ard);
	
		// A type whose name is empty falls back to the default superclass name. A null name leaves
		// the field unchanged.
		if (sct != null) {
			scn = sct.getFullyQualifiedName();
			if (com.ibm.etools.model2.base.util.WizardUtils.isEmpty(scn)) {
				scn = getDefaultSuperclassName(ard);
			}
		}
		if (wtSuperClassText != null && !wtSuperClassText.isDisposed() && scn != null) {
			wtSuperClassText.setText(scn);
		}
	}

	protected boolean isError() {
		return pageStatus.isError();
	}
	
	/**
	 * Compare the old and new values of the supplied items, and signal a change as necessary.
	 * 
	 * @param newPF the new package fragment
	 * @param oldPF the old package fragment
	 * @param ard the region data for which we should signal new data
	 */
	protected void newPackageSelection(IPackageFragment newPF, IPackageFragment oldPF,IStrutsRegionData ard) {
		// Signals "packageFragment" when exactly one side is null, or when both are non-null and
		// not equal by equals(). Two nulls, or two equal fragments, signal nothing.
		if (newPF == null && oldPF == null) {
			return;
		} else if (newPF == null && oldPF != null || newPF != null && oldPF == null ||
			newPF != null && !newPF.equals(oldPF)) {
			signalRegionDataChanged("packageFragment"); //$NON-NLS-1$
		}
	}

	/**
	 * Compare the old and new values of the supplied items, and signal a change as necessary.
	 * 
	 * @param newSCT the new supertype
	 * @param oldSCT the old supertype
	 * @param ard the region data for which we should signal new data
	 */
	protected void newSuperclassSelection(IType newSCT, IType oldSCT, IStrutsRegionData ard) {
		// Same rule as newPackageSelection, applied to supertypes. The ard argument is not used to
		// decide.
		if (newSCT == null && oldSCT == null) {
			return;
		} else if (newSCT == null && oldSCT != null || newSCT != null && oldSCT == null ||
			newSCT != null && !newSCT.equals(oldSCT)) {
			signalRegionDataChanged("superclassType"); //$NON-NLS-1$
		}
	}

	protected void setHelp(){}

	/*
	 * Accessor for the combo tool tip.
	 */
	public void setModelComboToolTipText(String ttt) {
		wtModelCombo.setToolTipText(ttt);
	}

	/*
	 * Accessor for the text field tool tip.
	 */
	public void setModelDescriptionToolTipText(String ttt) {
		wtModelDescriptionText.setToolTipText(ttt);
	}

	/**
	 * Override to set focus on the class name or id control.
	 */
	@SuppressWarnings("deprecation")
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		// Focus is set on every showing, not just the first. The class name field is preferred;
		// mapping pages without one fall back to the id field.
		if (visible) {
			// Set the focus to the class name control . 
			// Do it here instead of in updateView so that focus
			// will be in the correct place when the user returns
			// to the page. Also, only do it if class name is non-null.
			if (wtClassNameText != null) {
				wtClassNameText.setFocus();
				wtClassNameText.selectAll();
			} else if (idText != null){

				idText.setFocus();
				idText.selectAll();
			}

		}
	}

	public abstract void signalRegionDataChanged(List<String> changed);

	public abstract void signalRegionDataChanged(String name);

	public abstract void signalRegionDataChanged(String[] names);

	protected abstract void updateButtonStates(IStrutsRegionData ard);

	protected void updateClassname(IStrutsRegionData srd) {
		String oldCn = wtClassNameText.getText();
		String newCn = WizardUtils.getClassname(srd);
		// The text is not overwritten while it has focus, so the caret stays put while the user
		// types. A null derived name leaves the field alone.
		if (!wtClassNameText.isFocusControl() && newCn != null && !newCn.equals(oldCn)) {
			wtClassNameText.setText(newCn);
		}
	}

	protected void updateClassPage(IStrutsRegionData ard, Event e, boolean gateEnabled) {
		// A closed gate disables everything except the gate, without refreshing field contents.
		if (gateEnabled) {
			ableAll(true);
			updateClassPageControls(ard, e);
		} else {
			ableAllButMainControl(false);
		}
		updateButtonStates(ard);
	}

	protected void updateClassPageButtonStates(IStrutsRegionData ard, boolean gateEnabled) {
		// Set fields for final button states.
		if (gateEnabled) {
			// The inherited method decides the button states while the gate is open; when it is
			// closed, both browse buttons are disabled.
			super.updateButtonStates();
		} else {
			wtJavaPackageBrowseButton.setEnabled(false);
			wtSuperClassButton.setEnabled(false);
		}
	}

	protected void updateClassPageControls(IStrutsRegionData ard, Event e) {
		Widget source = e.widget;
		// The widget that raised the event is not refreshed from the region data. Writing back
		// into the field being edited would reset the caret or the user's input.
		if (source != wtJavaPackageText) {
			updatePackage(ard);
		}
		if (source != wtClassNameText) {
			updateClassname(ard);
		}
		if (source != wtSuperClassText) {
			updateSuperclass(ard);
		}
		updateMethodStubs(ard);
		updateOtherControls(ard, e);
	}

	protected void updateClassRDP(IStrutsRegionData ard) {
		ableAll(true);

	}

	protected void updateClassRDP(IStrutsRegionData ard, Event e) {
		ableAll(true);

		// Update the project control
		updateProjectControl(ard);

		updateClassPageControls(ard, e);
	}

	/*
	 * updateComponents selects all the components on the page depending on the
	 * state of the supplied RegionData
	 */
	protected abstract void updateComponents(IStrutsRegionData ard);

	protected abstract void updateComponents(IStrutsRegionData ard, Event e);

	protected void updateFormBeanControl(IActionRegionData ard) {
	    List<String> fbnl = WizardUtils.getFormBeanNames(ard);
		// With no form beans in the module, both controls are disabled and not refilled.
		if (com.ibm.etools.model2.base.util.WizardUtils.isEmpty(fbnl)) {
			// No formbeans here, nothing to do
			formBeanNameText.setEnabled(false);
			formBeanScopeCombo.setEnabled(false);
			StrutsPlugin.getLogger().log("formBeanNameCombo has no formbeans"); //$NON-NLS-1$
			return;
		}
		
		// Update the formBeannames now
					
		updateFormBeanNameControl(ard);

		// Set up the formbean scope
		updateFormBeanScopeControl(ard);
    }

	protected void updateFormBeanNameControl(IActionRegionData ard) {
		initFormBeanContents(ard);
    }

	protected void updateFormBeanScopeControl(IActionRegionData ard) {
		
		String fbn = WizardUtils.getFormBeanName(ard);
      
		// The blank placeholder name counts as no form bean, so the scope stays disabled.
		if (WizardUtils.isEmpty(fbn)
				|| fbn.equals(WizardUtils.getBlankFormBeanName())) {
			// No form bean, so no scope
			formBeanScopeCombo.setEnabled(false);
			return;
		}
		formBeanScopeCombo.setEnabled(true);

		String fbs = null;
		int index = -1;
		fbs = WizardUtils.getFormBeanScope(ard);
		
		String defaultScope = WizardUtils.getDefaultFormBeanScope(ard);
		if (fbs != null) {
			// Use the formbean from the actionRegionData.
			index = formBeanScopeCombo.indexOf(fbs);
		}

		// Fallback order: the stored scope, then the default scope, then the first entry. With an
		// empty combo, index 0 still selects nothing.
		if (index == -1) {
			// Scope not found, resort to the default.
			index = formBeanScopeCombo.indexOf(defaultScope);
		}

		if (index == -1) {
			//Since we could not find the default, default
			//the index to 0.
			index = 0;
		}

		formBeanScopeCombo.select(index);
    }

	/**
	 * Set the state of the gate control to the supplied boolean.  This operation does not have any frills, or side effects other than
	 * setting the state of the control.
	 */
	protected void updateGate(boolean moduleCreated) {
		gateButton.setSelection(moduleCreated);
	}

	protected void updateGatedClassPage(IStrutsRegionData ard, Event e, boolean gateEnabled) {
		updateGate(gateEnabled);
		updateClassPage(ard, e, gateEnabled);
	}

	protected void updateGenerateControl(int cgmIndex) {
		// Select the code gen model with the given index in the combo box.
		if (getModelLabels().length > cgmIndex) {
			String modelLabel = getModelLabels()[cgmIndex];
			int index = wtModelCombo.indexOf(modelLabel);
			if (index == -1) {
				assert (false);
			} else {
				wtModelCombo.select(index);
			}
		}
	}

	protected void updateGenerateControl(IStrutsRegionData ard) {
		updateGenerateControl(ard,ard.isGenerate());
	}

	protected void updateGenerateControl(IStrutsRegionData ard, boolean isActiveControl) {
		if (isActiveControl) {
			String viewCGMlabel = getViewCgmLabel();
			WebRegionCodeGenModel currCGM = WizardUtils.getCodeGenModel(ard);
			// The label comes from the code generation model of the region data. A differing label
			// moves the combo to that model's entry.
			String currCGMlabel = currCGM.getLabel();
			if (!Model2Util.isEqualOrBothNull(viewCGMlabel, currCGMlabel)) {
				int currCGMindex = wtModelCombo.indexOf(currCGMlabel);
				if (currCGMindex == -1) {
					assert (false);
				} else {
					updateGenerateControl(currCGMindex);
				}
			}
		}
		// The combo is enabled only while the control is active; its selection is synchronised
		// only in that state.
		wtModelCombo.setEnabled(isActiveControl);
	}

	protected abstract void updateIDControl(IStrutsRegionData srd);

	/**
	 * Action Mapping - Overview
	 * @param ard
	 */
	protected void updateMappingPage(IStrutsRegionData ard, Event e) {
		if (ard.hasStrutsConfigFile()) {
			updateMappingPageControls(ard, e);
		} else {
			ableAllButMainControl(false);
		}
		updateButtonStates(ard);
	}

	protected void updateMappingPageControls(IStrutsRegionData ard) {
		updateSCFSelector(ard);
		updateIDControl(ard);
		updateOtherControls(ard);
	}

	/**
	 * Action Mapping - Details
	 * @param ard
	 * @param e
	 */
	protected void updateMappingPageControls(IStrutsRegionData ard, Event e) {
		updateSCFSelector(ard);
		// Same rule for the mapping id field.
		if (e.widget != idText) {
			updateIDControl(ard);
		}
		updateOtherControls(ard, e);
	}

	protected void updateMappingRDP(IStrutsRegionData ard) {
		// Without a config file, the config file combo is re-enabled after the bulk disable, so
		// the user can still pick one.
		if (ard.hasStrutsConfigFile()) {
			ableAll(true);
		} else {
			ableAllButMainControl(false);
			scfNameCombo.setEnabled(true);
		}
		updateButtonStates(ard);
	}

	protected void updateMappingRDP(IStrutsRegionData ard, Event e) {
		// Project, mapping and type-link state are refreshed only when a config file exists. The
		// project field is updated either way.
		if (ard.hasStrutsConfigFile()) {
			ableAll(true);
			updateProjectControl(ard);
			updateMappingPageControls(ard, e);
			updateUpdateTypeClass(ard,true);
		} else {
			updateProjectControl(ard);
			ableAllButMainControl(false);
		}
		updateButtonStates(ard);

	}

	protected abstract void updateMethodStubs(IStrutsRegionData ard);

	public abstract void updateOnKey(String key, IWTRegionData ard);

	protected abstract void updateOtherControls(IStrutsRegionData ard);

	protected abstract void updateOtherControls(IStrutsRegionData ard, Event e);

	protected void updatePackage(IStrutsRegionData srd) {
		String oldP = wtJavaPackageText.getText();
		String newP = WizardUtils.getJavaPackageName(srd);
		// Same focus rule as the class name. A null package name never replaces the text.
		if (!wtJavaPackageText.isFocusControl() && newP != null && !newP.equals(oldP)) {
			// Change only if they're different.
			// This would place the cursor at the end of the
			// string - even if the origin text is invalid.
			wtJavaPackageText.setText(newP);
		}
	}

	protected void updateProjectControl(IStrutsRegionData ard) {
		String pn = WizardUtils.getProjectName(ard);
		if (projText != null && !projText.isDisposed() && pn != null) {
			projText.setText(pn);
		}
	}

	protected void updateSCFSelector(IStrutsRegionData ard) {
		//Refresh the SCF selector
		List<String> scfns = WizardUtils.getStrutsConfigFileNames(ard);
		// Disabling without clearing keeps the old items visible but unusable.
		if (com.ibm.etools.model2.base.util.WizardUtils.isEmpty(scfns)) {
			scfNameCombo.setEnabled(false);
			return;
		}
		// Select the sfc name from RD
		//Convert the items to a string array and set the items
		String[] scfna = (String[]) scfns.toArray(new String[scfns.size()]);
		String scfn = WizardUtils.getStrutsConfigFileName(ard);
		scfNameCombo.setItems(scfna);

		// A null or unknown name gives -1, and the first entry is selected instead.
		int i = scfns.indexOf(scfn);
		if (i < 0)
			i = 0;
		// Select the index
		scfNameCombo.select(i);
		scfNameCombo.setEnabled(true);
	}

	protected void updateSuperclass(IStrutsRegionData ard) {
		String newScn = com.ibm.etools.model2.base.util.WizardUtils.getSuperClassName(ard);
		String oldScn = wtSuperClassText.getText();
		// Unlike the class name and package, this overwrites even a focused field.
		// updateClassPageControls avoids that case only when the event came from this field.
		if (newScn != null && !newScn.equals(oldScn)) {
			wtSuperClassText.setText(newScn);
		}
	}

	/**
	 * Update the state of the Create Type hyperlink.  If the type named in <code>typeText</code>
	 * exists, disable the hyperlink.  Otherwise, enable it.
	 */
	protected void updateTypeHyperlinkState() {
		// May run before the type field exists, for example from project-change handling; nothing
		// happens then.
		if (typeText != null) { // Sometimes the typeText is called before it is created, then it is null
			String typeName = typeText.getText();
			if (typeName == null) {
				typeName = ""; //$NON-NLS-1$
				typeText.setText(typeName);
			}
			// The project is read from the region data each time, so the check follows project
			// changes. A JavaModelException counts as "type does not exist".
			IJavaProject jp = JavaCore.create(getStrutsRegionData().getProject());
			IType type = null;
			boolean typeExists = false;
			try {
				type = jp.findType(typeName);
				if (type != null) {
					typeExists = true;
				}
			} catch (JavaModelException e) {
				StrutsPlugin.getLogger().log(e);
			}
			// An existing type disables the create link; a missing one enables it. Both tooltips
			// switch together.
			if (typeExists) {
				typeHyperlink.setEnabled(false);
				typeHyperlink.setUnderlined(false);
				typeHyperlink.setToolTipText(getExistsTypeToolTip());
				typeText.setToolTipText(getExistsTypeToolTip());
			} else {
				typeHyperlink.setEnabled(true);
				typeHyperlink.setUnderlined(true);
				typeHyperlink.setToolTipText(getCreateTypeToolTip());
				typeText.setToolTipText(getCreateTypeToolTip());
			}
		}
	}

	private void updateUpdateTypeClass(IActionRegionData ard, boolean b) {
		updateTypeHyperlinkState();
	}

	private void updateUpdateTypeClass(IStrutsRegionData ard, boolean b) {
		updateTypeHyperlinkState();
	}

	/**
	 * updateView updates the components when there are Struts components, and disables
	 * all controls otherwise.  It also updates the button state and page completeness.
	 */
	protected void updateView(IStrutsRegionData ard) {

		assert (ard != null);

		// Without Struts components, every control is disabled, but buttons and validation still
		// run. Validation then reports the no-projects error.
		if (WizardUtils.hasStrutsComponents()) {
			// With no recorded event, the event-free update runs; this is the case on first
			// display. Otherwise the update can skip refreshing the widget that raised the event.
			Event e = ard.getLastEvent();
			if (e == null) {
				updateComponents(ard);
			} else {
				updateComponents(ard, e);
			}
		} else {
			ableAll(false);
		}

		updateButtonStates(ard);
		// The page is complete exactly when validation recorded no error. Warnings do not block
		// it.
		setPageComplete(validatePage(ard));
	}

	@SuppressWarnings("deprecation")
	protected void validateAttributeTokens(IProject project, String attribute,
			String attributeValue) {
		
		// if there isn't a valid Action Path, then we cannot validate Wildcard Tokens
		String path = (idText.getText() != null) ? idText.getText() : ""; //$NON-NLS-1$
		String attrValueSafe = (attributeValue != null) ? attributeValue : ""; //$NON-NLS-1$
		ActionMappingWildcardUtil wcUtil = new ActionMappingWildcardUtil(project, path);

		// A token like {1} in an attribute is an error if the path has no wildcard. With
		// wildcards, each token must fit the wildcard count, which is passed to the message.
		if (!wcUtil.actionHasWildcards() && wcUtil.attributeHasTokens(attrValueSafe)) {
			// Wildcard Token and Action Mapping Wildcard mis-match
			pageStatus.addErrorMessage(
				NLS.bind(ResourceHandler.scValidation_attribute_uses_token_with_no_wildcards_in_action, attribute));
			
		} else if (wcUtil.actionHasWildcards() && !wcUtil.isAttributeTokenUseValid(attrValueSafe)) {
			// 'ILLEGAL TOKEN USE' in token mapping entry based on wildcard value
			pageStatus.addErrorMessage(
				NLS.bind(ResourceHandler.scValidation_actionMapping_invalid_token_in_attribute,
					new Object[] { attribute, Integer.valueOf(wcUtil.getNumberWildcards())}));
		}
	}

	/**
	 * Validate Backing file (existence).  Only about running the validation logic.  Checks for null should be
	 * done by callers.
	 * @param srd region data
	 */
	protected abstract void validateBackingControl(IStrutsRegionData srd);

	protected void validateClassName(IStrutsRegionData srd) {

		assert (srd != null);

		String cn = srd.getClassname();
		String msg = null;
		if (com.ibm.etools.model2.base.util.WizardUtils.isEmpty(cn)) {
			msg = ResourceHandler.wizard_common_type_emptyname;
			pageStatus.addErrorMessage(msg);
		} else {
			IPackageFragment pf = com.ibm.etools.model2.base.util.WizardUtils.getJavaPackageFragment(srd);
			if (pf == null) {
				// No package fragment could be found for the project, so ask the user to try again.
				msg = ResourceHandler.wizard_common_project_tryagain;
				pageStatus.addErrorMessage(msg);
			} else {
				ICompilationUnit file = pf.getCompilationUnit(com.ibm.etools.model2.base.util.WizardUtils.prefix2filename(cn));
				if (file.exists()) {
					msg = NLS.bind(ResourceHandler.wizard_common_file_exists,
						file.getElementName());
					pageStatus.addErrorMessage(msg);
					// Each existence error returns early, so the Java-name validity message is not
					// added on top of it.
					return;
				}
				URI uri = file.getResource().getLocationURI();
				try {
					IFileStore store = EFS.getStore(uri);
					// The workspace handle said the unit does not exist, yet the file store at the
					// same location does. The code reports this as a file that exists under a
					// different letter case. A CoreException from the store lookup is ignored, and
					// the name check continues.
					if (store != null && store.fetchInfo().exists()) {
						msg = NLS.bind(ResourceHandler.wizard_common_file_exists_in_different_case,
							file.getElementName());
						pageStatus.addErrorMessage(msg);
						return;
					}
				} catch (CoreException e) {
				}
				msg = com.ibm.etools.model2.base.util.WizardUtils.whyIsJavaClassNameInvalid(cn, srd);
				if (msg != null) {
					pageStatus.addErrorMessage(msg);
				}
			}
		}
	}

	protected void validateClassPage(IStrutsRegionData ard) {
		if (ard.getProject() == null) {
			pageStatus.addErrorMessage(ResourceHandler.wizard_common_project_select);
		} else {

			validateClassPageControls(ard);
		}
	}

	protected void validateClassPageControls(IStrutsRegionData ard) {
		validatePackage(ard);
		validateClassName(ard);
		validateSuperclass(ard);
		validateModifiers(ard);
		validateStubs(ard);
		validateOtherControls(ard);
	}

	/**
	 * Validate an RDP.
	 * @param srd region data
	 */
	protected void validateClassRDP(IStrutsRegionData srd) {
		if (srd.getProject() == null) {
			pageStatus.addErrorMessage(ResourceHandler.wizard_common_project_select);
		} else if (!srd.hasStrutsConfigFile()) {
			pageStatus.addErrorMessage(ResourceHandler.wizard_common_mapping_error_noSCF);
			ableAllButMainControl(false);
		} else {
			validateClassPageControls(srd);
			validateBackingControl(srd);
		}
	}

	protected abstract void validateComponents(IStrutsRegionData ard);

    protected void validateFormBeanControl(IActionRegionData ard) {
		// if there isn't a valid Action Path, then we cannot validate Wildcard Tokens
		String actionPath = (idText.getText() != null) ? idText.getText() : ""; //$NON-NLS-1$
		ActionMappingWildcardUtil wcUtil = new ActionMappingWildcardUtil(ard.getProject(), actionPath);

		// With wildcards in the path, the form bean name may contain tokens, and those are checked
		// by the token validation instead.
		if (wcUtil.actionHasWildcards()) {
			//previous validations will handle illegal token or a valid string with no boolean (true/false) instances after the last wildcard entry,                 		
			return;
		} else {
			
			if (!ActionDataUtil.hasFormBean(ard)) {
				return;
			}
			
			FormBean fb = WizardUtils.getFormBean(ard);
			// The blank placeholder bean is never name-checked.
			if (WizardUtils.isBlankFormBean(fb)) {
				return;
			}
			String fbn = fb.getName();
			
			IStatus status = ValidateUtil.validateFormBeanName(fbn);
			if (status.getSeverity() == IStatus.ERROR) {
				pageStatus.addErrorMessage(status.getMessage());
			}
		}			
	}

	/**
	 * Make sure that we don't use a reuse model as the source of our new code.
	 */
	protected void validateGenerateControl(IStrutsRegionData ard) {

		String mid = ard.getModelId();
		// A reuse model cannot be used as the source of new code.
		if (ard.isReuseModel(mid)) {
			pageStatus.addErrorMessage(ResourceHandler.wizard_common_error_noReuse);
		}
	}

	/**
	 * @param afrd the action form region data
	 */
	protected void validateIDControl(IActionFormRegionData afrd) {

		String mn = WizardUtils.getModuleName(afrd);
		String name = WizardUtils.getFormBeanName(afrd);
		IStatus s = WizardUtils.validateMappingName(name);
		
		// Duplicate names are looked up only when the name itself is valid, so at most one problem
		// is reported. A failed lookup leaves the list empty, and the duplicate check then finds
		// nothing.
		if (s.isOK()) {
			/*
			 * Run this check only if mapping suffix text is ok.
			 */
			List<String> nameslist = new ArrayList<String>();
			
			try{
			      IProject project = afrd.getComponent().getProject();
			      SearchScope scope = StrutsReferencesUtil.getModuleScope(project, mn, null);	
			      Set<ILink> formBeans = StrutsSearchUtil.getAllFormBeans(scope, null);
			      Iterator<ILink> elements = formBeans.iterator();		
			      while(elements.hasNext()){
			    	  ILink link = (ILink)elements.next();
			    	  nameslist.add(link.getName());
			      }
			      
			      } catch (ReferenceException refE) {
			    	  refE.printStackTrace();
			    	  }
			
			s = WizardUtils.validateDuplicateEntries(name, nameslist);
		}
		if (s.getSeverity() == IStatus.ERROR) {
			pageStatus.addError(s);
		} else if (s.getSeverity() == IStatus.WARNING) {
			pageStatus.addWarning(s);
		}
	}

	/**
	 * Validate the action mapping path: it must be valid, and another mapping with the
	 * same path is not allowed in the same module.
	 * @param ard region data
	 */

	protected void validateIDControl(IActionRegionData ard) {

		ActionMapping am = ard.getMapping();
		String mpt = am.getPath();
		IStatus s = WizardUtils.validateMappingPath(mpt);
		// Module paths are scanned for duplicates only when the path is well formed.
		if (s.isOK()) {
			String mn = WizardUtils.getModuleName(ard);
			List<String> nameslist = StrutsUtil.getModuleActionPaths(ard.getComponent(), mn);
			
			/*
			 * Only validate duplicates if the mapping path is ok
			 */
			s = WizardUtils.validateDuplicateEntries(mpt, nameslist);
		}
		if (s.getSeverity() == IStatus.ERROR) {
			pageStatus.addError(s);
		} else if (s.getSeverity() == IStatus.WARNING) {
			pageStatus.addWarning(s);
		}
	}

	/**
	 * Validate the Mapping controls.
	 * @param srd region data
	 */
	protected abstract void validateIDControl(IStrutsRegionData srd);

	protected void validateMappingPage(IStrutsRegionData srd) {
		validateMappingPageControls(srd);
	}

	/**
	 * Validate contents of the action mapping page.  Try to use the same flow of control as
	 * validateClassPageControls, so that one provides a model for the other.
	 * @param srd region data.
	 */
	protected void validateMappingPageControls(IStrutsRegionData srd) {
		
		validateSCFName(srd);
		validateIDControl(srd);
		validateOtherControls(srd);
		
	}

	protected void validateMappingRDP(IStrutsRegionData srd) {
		// The project check here uses the component, while the class RDP check uses getProject().
		if (srd.getComponent() == null) {
			pageStatus.addErrorMessage(ResourceHandler.wizard_common_project_select);
		} else if (!srd.hasStrutsConfigFile()) {
			pageStatus.addErrorMessage(ResourceHandler.wizard_common_mapping_error_noSCF);
		} else {
			validateMappingPageControls(srd);
			validateBackingControl(srd);
			validateType(srd.getProject());
		}
	}

	protected void validateModifiers(IStrutsRegionData srd) {
		String msg = com.ibm.etools.model2.base.util.WizardUtils.areModifiersInvalid(srd);
		if (msg != null) {
			pageStatus.addErrorMessage(msg);
		}
	}

	/**
	 * Validate the form bean control.
	 * @see #validateFormBeanControl(IActionRegionData)
	 */
	protected void validateOtherControls(IActionRegionData ard) {
		validateFormBeanControl(ard);
	}

	/**
	 * Validate controls not addressed by the common validation.
	 * @param srd region data
	 */
	protected abstract void validateOtherControls(IStrutsRegionData srd);

	protected void validatePackage(IStrutsRegionData srd) {
		String pt = getPackageText();
		if (pt == null) {
			pt = ""; //$NON-NLS-1$
		}
		String msg = whyCanINotUsePackageText(pt);
		if (!com.ibm.etools.model2.base.util.WizardUtils.isEmpty(msg)) {
			pageStatus.addErrorMessage(msg);
		}
	}

	/**
	 * Not recommended for use.  RDPs should use the other one.
	 */
	protected boolean validatePage() {
		return super.validatePage();
	}

	/**
	 * Validate the page components, and display the worst status if it changed.
	 */
	protected boolean validatePage(IStrutsRegionData srd) {

		// Only clear the status if something is present.
		IStatus then = getWorstStatus();
		// The status is cleared, and the message reset, only when a previous status exists. A page
		// with no earlier problems keeps its current message untouched until validation adds
		// something.
		if (then != null) {
			clearStatus();
			setMessage(null);
		}

		if (WizardUtils.hasStrutsComponents()) {
			validateComponents(srd);
		} else {
			// Reset priority to give precedence to the project warning.
			priority = 0;

			pageStatus.addErrorMessage(ResourceHandler.wizard_common_error_noStrutsProjects);
			displayStatus();
			return false;
		}


		IStatus now = getWorstStatus();
		// Statuses are compared by identity, not by message. The message area is redrawn only when
		// validation produced a different worst-status object than before. If nothing was present
		// before, `then` is null, so any new status triggers a redraw.
		if (now != then) {
			displayStatus();
		}
		return !isError();
	}

	/**
	 * Validate that the struts configuration file name is valid.
	 * @param srd the struts region data
	 */
	protected void validateSCFName(IStrutsRegionData srd) {
	}

	/**
	 * Check to see if the strings for the stubs check boxes are OK.
	 * 
	 * @param srd the region data for which we should validate stubs
	 */
	protected void validateStubs(IStrutsRegionData srd) {
		String msg = WizardUtils.areStubsInvalid(srd);
		if (msg != null) {
			pageStatus.addErrorMessage(msg);
		}
	}

	/**
	 * Validate the given superclass name.  Use superclass name and type in RD
	 * 
	 * @param srd region data
	 */
	protected abstract void validateSuperclass(IStrutsRegionData srd);

	/**
	 * Check the RegionData for a null superclass type, and if one exists,
	 * display the appropriate error message.  Otherwise, fall through,
	 * and return to caller.
	 */
	protected void validateSuperclassName(IStrutsRegionData srd) {
		
		IType sct = srd.getSuperClass();
		String scn = wtSuperClassText.getText();

		// Only a missing type is reported. An empty field is named in the message through the
		// empty-name text.
		if (sct == null) {
			String specific = null;
			if (com.ibm.etools.model2.base.util.WizardUtils.isEmpty(scn)) {
				specific = ResourceHandler.wizard_common_type_emptyname;
			} else {
				specific = scn;
			}
			pageStatus.addErrorMessage(NLS.bind(ResourceHandler.wizard_common_superclass_badname_prefix, specific));
		}
	}

	/**
	 * Validate the superclass type against the given fully qualified class name,
	 * unless an error has already been reported.
	 * Preconditions:
	 * RD.getSuperClass - not null
	 */
	protected void validateSuperclassType(IStrutsRegionData srd, String fqcn) {

		// The type check runs only if no error has been recorded yet. Callers must therefore run
		// it after the name checks; otherwise a missing type could reach the assertion below.
		if (!pageStatus.isError()) {
			IType sct = srd.getSuperClass();
			assert (sct != null);
			IStatus ret = Model2Util.validateSuperclassType(sct, fqcn);
			if (!ret.isOK()) {
				pageStatus.addError(ret);
			}
		}
	}
	
	/**
	 * Validates that either <code>type</code> or <code>extends</code> contain valid data
	 */
	protected void validateType(IProject project) {

		String type = typeText.getText();
		if (type == null)
			type = ""; //$NON-NLS-1$

		type = type.trim();
		boolean hasType = !(type.equals("")); //$NON-NLS-1$
		String extendsValue = extendsText.getText();
		if (extendsValue == null)
			extendsValue = ""; //$NON-NLS-1$

		extendsValue = extendsValue.trim();
		boolean hasExtends = !(extendsValue.equals("")); //$NON-NLS-1$

		// At least one of type or extends must be non-blank after trimming. Either one alone is
		// enough.
		if (!hasType && !hasExtends)
			pageStatus.addErrorMessage(ResourceHandler.wizard_common_empty_type);
	}

	/**
	 * Check to see whether the current Java Package text is acceptable, by trying to get a corresponding package fragment.
	 * Where possible, test whether being in the given package would be OK for a  given model.   
	 * 
	 * @param srd the region data.
	 * @return null if the package is OK, String if not
	 */
	protected String whyCanINotUsePackageText(IModel2RegionData srd,
			String packName) {
		String ret = null;

		// Check Java package name with Java conventions before proceeding
	
	    if (!com.ibm.etools.model2.base.util.WizardUtils.isEmpty(packName)) {
	          // The project's Java level is passed as both source and compliance level, so the
	          // package name is judged by the language rules of that project.
	          IStatus val = JavaConventions.validatePackageName(packName, StrutsProjectCoreUtil.getJavaVersion(srd.getProject()), StrutsProjectCoreUtil.getJavaVersion(srd.getProject()));
	          // An ERROR returns at once, and the model and output-folder checks are skipped. A
	          // WARNING is recorded, and checking continues with ret still null.
	          if (val.getSeverity() == IStatus.ERROR) {
				ret = NLS
						.bind(
								val.getMessage(),
								ResourceHandler.Invalid_Java_Package__26);
				fPageStatus.addErrorMessage(ret);
				return ret;
	          } else if (val.getSeverity() == IStatus.WARNING) {
	        	  fPageStatus.addWarning(val);
	          }
	    }
	
		// A model that requires a package needs a package name.
		WebRegionCodeGenModel cgm = srd.getCurrentCodeGenModel();
		// An empty package name is accepted by the convention check above. It is rejected here
		// only when the current code generation model requires a package.
		if (cgm != null && cgm.isRequiresPackage()
				&& com.ibm.etools.model2.base.util.WizardUtils.isEmpty(packName)) {
			ret = ResourceHandler.MUST_SPECIFY_JAVA_PACKAGE;
			fPageStatus.addErrorMessage(ret);
			return ret;
		}
	
		// The package must not be inside the output folder.
		IPackageFragmentRoot root = com.ibm.etools.model2.base.util.WizardUtils.getJavaPackageFragmentRoot(srd);
		if (root != null) {
			IPackageFragment pack = root.getPackageFragment(packName);
			try {
				IPath rootPath = root.getPath();
				IPath outputPath = root.getJavaProject().getOutputLocation();
				// Applies only when the output folder sits strictly inside the source root, for
				// example root /P/src with output /P/src/bin. A package whose resource lies under
				// /P/src/bin is then rejected.
				if (rootPath.isPrefixOf(outputPath)
						&& !rootPath.equals(outputPath)) {
					IPath packagePath = pack.getUnderlyingResource()
							.getFullPath();
					if (outputPath.isPrefixOf(packagePath)) {
						ret = ResourceHandler.Invalid_Java_Package__27
								+ ResourceHandler.Package_cannot_include_the_output_folder_28;
						fPageStatus.addErrorMessage(ret);
					}
				}
			} catch (JavaModelException e) {
				com.ibm.etools.model2.base.util.WizardUtils.trace(this, "EXCEPTION: getting package path"); //$NON-NLS-1$
			}
		} else {
			ret = ResourceHandler.Source_Folder_cannont_be_null_29;
			fPageStatus.addErrorMessage(ret);
		}
		// Returns the last message found, or null. The same messages are also added to
		// fPageStatus, so callers that add ret to pageStatus record it a second time on that
		// status object.
		return ret;
	}

	/**
	 * Check to see whether the current Java Package text is acceptable, by trying to get a corresponding package fragment.
	 * Where possible, test whether being in the given package would be OK for a  given model.   
	 * 
	 * @param jpn the java package name
	 * @return null if the package is OK, String if not
	 */
	protected String whyCanINotUsePackageText(String jpn) {
		return whyCanINotUsePackageText(getStrutsRegionData(),jpn);
	}

	protected class TypeBrowseButtonListener implements SelectionListener {
		/* (non-Javadoc)
		 * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
		 */
		public void widgetDefaultSelected(SelectionEvent e) {
			// Not used
			
		}

		/* (non-Javadoc)
		 * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
		 */
		public void widgetSelected(SelectionEvent e) {
			StrutsRegionDataPage.this.handleTypeBrowseButtonSelected();
		}

	}

	protected class TypeHyperlinkListener implements IHyperlinkListener {
		/* (non-Javadoc)
		 * @see org.eclipse.ui.forms.events.IHyperlinkListener#linkActivated(org.eclipse.ui.forms.events.HyperlinkEvent)
		 */
		public void linkActivated(HyperlinkEvent e) {
			StrutsRegionDataPage.this.doTypeHyperlinkClickAction();
		}

		/* (non-Javadoc)
		 * @see org.eclipse.ui.forms.events.IHyperlinkListener#linkEntered(org.eclipse.ui.forms.events.HyperlinkEvent)
		 */
		public void linkEntered(HyperlinkEvent e) {
			StrutsRegionDataPage.this.updateTypeHyperlinkState();
		}

		/* (non-Javadoc)
		 * @see org.eclipse.ui.forms.events.IHyperlinkListener#linkExited(org.eclipse.ui.forms.events.HyperlinkEvent)
		 */
		public void linkExited(HyperlinkEvent e) {
			// Ignore
			
		}
		
	}

}
