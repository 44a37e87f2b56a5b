/*
 * Builds the details page shown for a top-level UML model. Its main section holds a job card
 * preferences link, CICS, MVS and USS deployment tabs, an automatic deployment check box and JCL
 * generation controls, and a second section holds four bidi attribute tabs. setFormInput binds a
 * ModelParms object, refresh pushes its values into every widget and child composite, and update
 * pulls them back by asking each child composite to commit. User edits arrive through
 * widgetSelected, modifyText and handleEvent, and each of these marks the page dirty. The bidi
 * section's state is worked out from the MVS composite's codepage, so createMainSection must run
 * before createBidiSection.
 */
package com.ibm.etools.wdz.uml.transform.ui.pages.zapgdata;

import com.ibm.etools.tpm.framework.transform.model.TransformParameter;
import com.ibm.etools.wdz.uml.transform.ui.pages.TPMDetailsPage;
import com.ibm.etools.wdz.uml.transform.ui.util.ContextHelp;
import com.ibm.etools.wdz.uml.transform.ui.util.WidgetUtil;
import com.ibm.etools.wdz.uml.transform.ui.util.ZapgMessages;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.BidiAttributes;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.CicsDeploymentOptions;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.ModelFactory;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.ModelParms;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.MvsDeploymentOptions;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.UssDeploymentOptions;
import com.ibm.etools.wdz.uml.util.BidiUtil;
import com.ibm.etools.wdz.uml.util.Debug;

import org.eclipse.emf.ecore.EModelElement;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.PreferencesUtil;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;
import org.eclipse.ui.forms.widgets.TableWrapData;
import org.eclipse.ui.forms.widgets.TableWrapLayout;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.UMLPackage;

/**
 * The main Model page for Zapg. This is shown when the top level model
 * is selected.
 * 
 */
public class ModelPage extends TPMDetailsPage implements SelectionListener, Listener {

	/**
	 * This is the bound input. It stays null until getDataModel creates an empty one or
	 * setFormInput supplies one, and refresh and update need it to be set.
	 */
	private ModelParms dataModel = null;

	private Link preferencesLink = null;
	private Button generateJCL;
	private Label jclPrefixLabel;
	private Text jclFilePrefix;
	private Button remoteDeployment;
	private CicsDeploymentComposite cicsDeploymentComposite;
	private MvsDeploymentComposite mvsDeploymentComposite;
	private UssDeploymentComposite ussDeploymentComposite;

	private Section bidiSection;
	private BidiAttributeComposite dbBidiAttrPage;
	private BidiAttributeComposite dbMetadataBidiAttrPage;
	private BidiAttributeComposite hostBidiAttrPage;
	private BidiAttributeComposite wsBidiAttrPage;

	/* (non-Javadoc)
	 * @see com.ibm.etools.wdz.uml.transform.ui.pages.TPMDetailsPage#getDataModel()
	 */
	@Override public TransformParameter getDataModel() {
		// The first call builds an empty ModelParms through createDataModel, and later calls
		// return that same object until setFormInput replaces it.
		if (dataModel == null) dataModel = (ModelParms) createDataModel();
		return dataModel;
	}

	@Override protected Model getUMLModelObject() {
		EModelElement uml2ModelElement = getFormPage().getEModelElementFromSelection();
		// EClasses are compared by identity, so only an element whose EClass is exactly the UML
		// Model class passes. Any other element, including one whose EClass is a subtype of Model,
		// yields null.
		if (uml2ModelElement.eClass() != UMLPackage.eINSTANCE.getModel())
			return null;
		return  (Model) uml2ModelElement;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.wdz.uml.transform.ui.pages.TPMDetailsPage#createCustomContents(org.eclipse.swt.widgets.Composite)
	 */
	public void createCustomContents(Composite parent, FormToolkit toolkit) {
		TableWrapLayout myLayout = new TableWrapLayout();
		parent.setLayout(myLayout);
		GridData gd = new GridData();
		gd.grabExcessHorizontalSpace = true;
		gd.grabExcessVerticalSpace = true;
		gd.horizontalAlignment = GridData.FILL;
		gd.verticalAlignment = GridData.FILL;
		parent.setLayoutData(gd);
		toolkit.paintBordersFor(parent);
		
		// The order matters: createBidiSection calls enableBidiSection, which reads the codepage
		// from mvsDeploymentComposite, and that composite is built in createMainSection.
		createMainSection(parent, toolkit);
		createBidiSection(parent, toolkit);
	}
	
	private void createMainSection(Composite parent, FormToolkit toolkit) {
		GridData gd;
		// Add Main section to the Parent
		Section mainSection = toolkit.createSection(parent, Section.TWISTIE
				| Section.EXPANDED);
		TableWrapLayout fl = new TableWrapLayout();
		mainSection.setLayout(fl);
		TableWrapData td = new TableWrapData();
		td.align = TableWrapData.FILL;
		td.valign = TableWrapData.FILL;
		td.grabHorizontal = true;
		td.grabVertical = true;
		mainSection.setLayoutData(td);
		mainSection.marginWidth = 10;
		mainSection.setText(ZapgMessages.MainSectionTitle);
		toolkit.createCompositeSeparator(mainSection);
		mainSection.setDescription(ZapgMessages.MainSectionDescription);
		
		Composite client = toolkit.createComposite(mainSection);
		GridLayout glayout = new GridLayout();
		glayout.makeColumnsEqualWidth = false;
		glayout.marginHeight = 0;
		glayout.marginWidth = 0;
		// The grid has three columns. The link, the tab folder and both check boxes span all
		// three, while the JCL prefix label and field sit side by side in one row.
		glayout.numColumns = 3;
		client.setLayout(glayout);
		gd = new GridData();
		gd.grabExcessHorizontalSpace = true;
		gd.grabExcessVerticalSpace = true;
		gd.horizontalAlignment = GridData.FILL;
		gd.verticalAlignment = GridData.FILL;
		client.setLayoutData(gd);
		
		mainSection.setClient(client);
		preferencesLink = new Link(client, SWT.NONE);
		// Wrapping the message in an anchor tag makes it the clickable part of the Link, and a
		// click reaches widgetSelected.
		preferencesLink.setText("<A>" + ZapgMessages.ConfigureJobCard + "</A>"); //$NON-NLS-1$ //$NON-NLS-2$
		preferencesLink.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER,
				false, false, 3, 1));
		preferencesLink.addSelectionListener(this);
		preferencesLink.setToolTipText(ZapgMessages.ConfigureJobCard_tooltip);
		ContextHelp.setHelp(preferencesLink, "zapg_model_jobcard"); //$NON-NLS-1$
		
		// Deployment Options
		CTabFolder folder = new CTabFolder(client, SWT.BORDER | SWT.FLAT);
		gd = new GridData(GridData.FILL, GridData.FILL, true, true);
		gd.horizontalSpan = 3;
		folder.setLayoutData(gd);

		// This one GridData object is given to all three deployment composites below.
		gd = new GridData();
		gd.grabExcessHorizontalSpace = true;
		gd.grabExcessVerticalSpace = true;
		gd.horizontalAlignment = GridData.FILL;
		gd.verticalAlignment = GridData.FILL;

		cicsDeploymentComposite = new CicsDeploymentComposite(folder, toolkit, SWT.NONE);
		// Registering the page for SWT.Modify routes such events from this composite to
		// handleEvent, which marks the page dirty and re-evaluates the bidi section.
		cicsDeploymentComposite.addListener(SWT.Modify, this);
		cicsDeploymentComposite.setLayoutData(gd);
		WidgetUtil.createTabItem(
				folder, 
				ZapgMessages.CicsTab, 
				null, 
				cicsDeploymentComposite);

		mvsDeploymentComposite = new MvsDeploymentComposite(folder, toolkit, SWT.NONE);
		mvsDeploymentComposite.addListener(SWT.Modify, this);
		mvsDeploymentComposite.setLayoutData(gd);
		WidgetUtil.createTabItem(
				folder, 
				ZapgMessages.MvsTab, 
				null, 
				mvsDeploymentComposite);

		ussDeploymentComposite = new UssDeploymentComposite(folder, toolkit, SWT.NONE);
		ussDeploymentComposite.addListener(SWT.Modify, this);
		ussDeploymentComposite.setLayoutData(gd);
		WidgetUtil.createTabItem(
				folder, 
				ZapgMessages.UssTab, 
				null, 
				ussDeploymentComposite);

		// The folder opens on the CICS tab, the first one added.
		folder.setSelection(0);

		remoteDeployment = toolkit.createButton(client, 
				ZapgMessages.AutomaticDeployment, SWT.CHECK | SWT.FLAT);
		gd = new GridData();
		gd.horizontalSpan = 3;
		remoteDeployment.setLayoutData(gd);
		remoteDeployment.setToolTipText(ZapgMessages.AutomaticDeployment_tooltip);
		// Toggling this box only marks the page dirty; update reads the value back into the
		// deployment options.
		remoteDeployment.addSelectionListener(this);
		ContextHelp.setHelp(remoteDeployment, "zapg_model_remotedeploy"); //$NON-NLS-1$

		generateJCL = toolkit.createButton(client, 
				ZapgMessages.GenerateJcl, SWT.CHECK | SWT.FLAT);
		gd = new GridData();
		gd.horizontalSpan = 3;
		generateJCL.setLayoutData(gd);
		generateJCL.setToolTipText(ZapgMessages.GenerateJcl_tooltip);
		// Its handler also enables or disables the prefix label and field to match the check box.
		generateJCL.addSelectionListener(this);

		jclPrefixLabel = toolkit.createLabel(client, ZapgMessages.JclPrefix);
		gd = new GridData();
		gd.horizontalIndent = 10;
		jclPrefixLabel.setLayoutData(gd);
		
		jclFilePrefix = toolkit.createText(client, "", SWT.FLAT); //$NON-NLS-1$
		gd = new GridData();
		// The prefix is capped at four characters.
		jclFilePrefix.setTextLimit(4);
		jclFilePrefix.setLayoutData(gd);
		jclFilePrefix.setToolTipText(ZapgMessages.JclPrefix_tooltip);
		jclFilePrefix.addModifyListener(this);
		
		toolkit.paintBordersFor(mainSection);
		toolkit.paintBordersFor(client);

	}

	protected void createBidiSection(Composite parent, FormToolkit toolkit) {
		GridData gd;
		bidiSection = toolkit.createSection(parent, Section.TWISTIE
				| Section.EXPANDED | Section.DESCRIPTION);
		TableWrapLayout fl = new TableWrapLayout();
		bidiSection.setLayout(fl);
		TableWrapData td = new TableWrapData();
		td.align = TableWrapData.FILL;
		td.valign = TableWrapData.FILL;
		td.grabHorizontal = true;
		td.grabVertical = true;
		bidiSection.setLayoutData(td);
		bidiSection.marginWidth = 10;
		bidiSection.setText(ZapgMessages.BidiSectionTitle);
		toolkit.createCompositeSeparator(bidiSection);
		bidiSection.setDescription(ZapgMessages.BidiSectionDescription);

		Composite client = toolkit.createComposite(bidiSection);
		GridLayout glayout = new GridLayout();
		glayout.makeColumnsEqualWidth = false;
		glayout.marginHeight = 0;
		glayout.marginWidth = 0;
		glayout.numColumns = 1;
		client.setLayout(glayout);
		gd = new GridData();
		gd.grabExcessHorizontalSpace = true;
		gd.grabExcessVerticalSpace = true;
		gd.horizontalAlignment = GridData.FILL;
		gd.verticalAlignment = GridData.FILL;
		client.setLayoutData(gd);
		bidiSection.setClient(client);

		CTabFolder folder = new CTabFolder(client, SWT.BORDER | SWT.FLAT);
		folder.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true,
				true));

		// All four bidi pages are created with the same flags. Each reports modifications to
		// handleEvent, as the deployment composites do.
		dbBidiAttrPage = WidgetUtil.createBidiPage(folder, toolkit, false, true);
		dbBidiAttrPage.addListener(SWT.Modify, this);
		WidgetUtil.createTabItem(folder, ZapgMessages.DatabaseBidiFormat, null,
				dbBidiAttrPage);

		dbMetadataBidiAttrPage = WidgetUtil.createBidiPage(folder, toolkit, false, true);
		dbMetadataBidiAttrPage.addListener(SWT.Modify, this);
		WidgetUtil.createTabItem(folder, ZapgMessages.BidiMetadataFormat, null,
				dbMetadataBidiAttrPage);

		hostBidiAttrPage = WidgetUtil.createBidiPage(folder, toolkit, false, true);
		hostBidiAttrPage.addListener(SWT.Modify, this);
		WidgetUtil.createTabItem(folder, ZapgMessages.HostBidiFormat, null,
				hostBidiAttrPage);

		wsBidiAttrPage = WidgetUtil.createBidiPage(folder, toolkit, false, true);
		wsBidiAttrPage.addListener(SWT.Modify, this);
		WidgetUtil.createTabItem(folder, ZapgMessages.WebServiceBidiFormat, null,
				wsBidiAttrPage);

		folder.setSelection(0);
		
		toolkit.paintBordersFor(client);
		toolkit.paintBordersFor(folder);
		
		// The section is shown at creation whatever the codepage, with the Arabic flag taken from
		// the MVS composite's current codepage. handleEvent hides the section later if that
		// codepage is not a bidi one.
		enableBidiSection(true);
	}
	
	protected void enableBidiSection(boolean enabled) {
		// When disabled, the section is only hidden: the bidi pages keep their models, and update
		// still commits them.
		bidiSection.setVisible(enabled);
		
		if (enabled) {
			String codepage = getCodePage();
			// One Arabic flag is computed and applied alike to all four bidi pages.
			boolean isArabic = BidiUtil.isArabicCodepage(codepage);

			dbBidiAttrPage.setIsArabic(isArabic);
			dbMetadataBidiAttrPage.setIsArabic(isArabic);
			hostBidiAttrPage.setIsArabic(isArabic);
			wsBidiAttrPage.setIsArabic(isArabic);
		}
	}
	
	protected void updateBidiInputFields() {
		
	}

	public TransformParameter createDataModel() {
		return ModelFactory.eINSTANCE.createModelParms();
	}

	public String getDescription() {
		return ZapgMessages.ModelPageDescription;
	}

	public String getTitle() {
		return ZapgMessages.ModelPageTitle;
	}

	public boolean setFormInput(TransformParameter input) {
	    // Assume we get an input object of the correct type.
	    try {
	      ModelParms newModel = (ModelParms) input;
	      // Passing in the object that is already bound returns true without a refresh, so the
	      // widgets keep their current contents.
	      if (newModel != dataModel) {
	        dataModel = newModel;
	        refresh();
	      }
	      return true;
	    }
	    catch (ClassCastException e) {
	      // An input of the wrong type is only traced; the current model stays bound and false is
	      // returned.
	      Debug.trace(this, "Expected an object of class 'ModelParms'", e); //$NON-NLS-1$
	    }
	    return false;
	}
	
	public void dispose() {
		
	}

	public void refresh() {
	    // ignoreEvents is raised while the widgets are loaded from the model and cleared after the
	    // last step.
	    ignoreEvents = true;
	    remoteDeployment.setSelection(dataModel.getDeploymentOptions().isAutomaticDeployment());
		generateJCL.setSelection(dataModel.isGenerateJCL());
		jclFilePrefix.setText(safeString(dataModel.getJclPrefix()));
		// The prefix controls follow the check box value just set, the same way widgetSelected
		// handles them.
		jclPrefixLabel.setEnabled(generateJCL.getSelection());
		jclFilePrefix.setEnabled(generateJCL.getSelection());
		
		// The child composites receive the nested option objects themselves. update later stores
		// whatever each commit returns.
		cicsDeploymentComposite.setModel(dataModel.getDeploymentOptions().getCicsDeployment());
		mvsDeploymentComposite.setModel(dataModel.getDeploymentOptions().getMvsDeployment());
		ussDeploymentComposite.setModel(dataModel.getDeploymentOptions().getUssDeployment());

		dbBidiAttrPage.setModel(dataModel.getDbBidiAttributes());
		dbMetadataBidiAttrPage.setModel(dataModel.getDbMetadataBidiAttributes());
		hostBidiAttrPage.setModel(dataModel.getHostBidiAttributes());
		wsBidiAttrPage.setModel(dataModel.getWebServiceBidiAttributes());
		
		updateBidiSection();
	    ignoreEvents = false;
	}

	public void update() {
		// This reverses refresh: widget and child composite state is written into dataModel. The
		// deployment setters receive the objects returned by commit, cast to the concrete option
		// types.
		dataModel.getDeploymentOptions().setAutomaticDeployment(remoteDeployment.getSelection());
		dataModel.getDeploymentOptions().setCicsDeployment((CicsDeploymentOptions) cicsDeploymentComposite.commit());
		dataModel.getDeploymentOptions().setMvsDeployment((MvsDeploymentOptions) mvsDeploymentComposite.commit());
		dataModel.getDeploymentOptions().setUssDeployment((UssDeploymentOptions) ussDeploymentComposite.commit());

		dataModel.setDbBidiAttributes((BidiAttributes)dbBidiAttrPage.commit());
		dataModel.setDbMetadataBidiAttributes((BidiAttributes)dbMetadataBidiAttrPage.commit());
		dataModel.setHostBidiAttributes((BidiAttributes)hostBidiAttrPage.commit());
		dataModel.setWebServiceBidiAttributes((BidiAttributes)wsBidiAttrPage.commit());
		
		dataModel.setGenerateJCL(generateJCL.getSelection());
		// The prefix is stored even when JCL generation is off, because the disabled field keeps
		// its text.
		dataModel.setJclPrefix(jclFilePrefix.getText());
	}

	public void setFocus() {
		
	}

	public void widgetDefaultSelected(SelectionEvent e) {
		return;
	}

	public void widgetSelected(SelectionEvent e) {
		// Any selection marks the page dirty, including a click on the preferences link that
		// changes no model value.
		setDirty(true);
		if (e.widget == generateJCL) {
			jclPrefixLabel.setEnabled(generateJCL.getSelection());
			jclFilePrefix.setEnabled(generateJCL.getSelection());
		}
		if (preferencesLink != null && preferencesLink.equals(e.widget)) {
			// Opens the preference dialog on the named page. Passing that page as the only
			// displayed id limits the dialog to it.
			PreferencesUtil.createPreferenceDialogOn(preferencesLink.getShell(),
				"com.ibm.etools.wdz.uml.transform.ui.preferences.ZapgPreferences", //$NON-NLS-1$
				new String[]{"com.ibm.etools.wdz.uml.transform.ui.preferences.ZapgPreferences"}, //$NON-NLS-1$
				Boolean.FALSE).open();
		}

	}

	public void modifyText(ModifyEvent e) {
		// Within this class only the JCL prefix field registers this listener, so typing a prefix
		// marks the page dirty.
		setDirty(true);
	}
	
    protected String getCodePage() {
    	// Bidi decisions always use the MVS tab's codepage, whichever deployment tab is in use.
    	return mvsDeploymentComposite.getCodepage();
    }
    
	public void handleEvent(Event event) {
		setDirty(true);
		// Runs on a modify from any of the three deployment composites or the four bidi pages. The
		// section is shown only when the MVS codepage is a bidi one, and the Arabic flag is
		// applied again in that case.
		enableBidiSection(BidiUtil.isBidiCodepage(getCodePage()));
	}
}
