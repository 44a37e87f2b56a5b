/*
 * Builds the first page of an MDB wizard: a project combo, a bean combo with a create button,
 * reply and request/reply radio groups, and a data mapping choice with type ID fields.
 * createControl lays every panel into one three-column grid, fills the project combo, binds the
 * wizard and then preselects the project and bean already held in the wizard model. handleEvent
 * receives every widget event: a project choice loads that project's EJB edit model and bean list,
 * the create button runs an EJB creation wizard, and radio changes enable or disable dependent
 * fields. getNextPage copies the choices into the shared model and hands control to page2.
 */
package com.ibm.etools.websphere.ems.wizards;

import com.ibm.etools.ejb.ejbproject.AbstractEJBEditModel;
import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;
import com.ibm.etools.j2ee.workbench.J2EEEditModel;
import com.ibm.etools.websphere.ems.CmmPlugin;
import com.ibm.etools.websphere.ems.util.CMMBrowserHelper;
import com.ibm.etools.websphere.ems.util.CMMUtils;
import com.ibm.etools.websphere.ems.wizards.ejb.CmmEJBCreationWizard;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.internal.ui.dialogs.StatusInfo;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbench;
import com.ibm.etools.websphere.ems.util.WorkbenchHelp;

/**
 * The page registers itself as the one listener for all its widgets, so handleEvent tells them
 * apart by comparing e.widget.
 */
public class MDBPage1 extends WizardPage implements Listener {

	protected IWorkbench workbench;
	protected IStructuredSelection selection;
	protected String seleejbProjectsComboctionName;
	protected Combo ejbProjectsCombo;
	protected Combo ejbCombo;
	protected Button syncReplyButton;
	protected Button asyncReplyButton;
	protected Button noReplyButton;
	protected Button replyButton;
	protected Button requestButton;
	protected Button cmmButton;
	protected Button noDataMappingButton;
	protected Text IDText;
	protected Text replyIDText;
	protected Label idLabel;
	/**
	 * Set by setWizard during createControl; init, handleEvent and getNextPage all read and write
	 * the shared wizard model through it, so they depend on createControl having run.
	 */
	protected CMMWizard wiz;
	protected Button createButton;
	
	/**
	 * Status last applied by the create button: an error when no project is loaded yet, otherwise
	 * a fresh empty StatusInfo.
	 */
	protected IStatus fProject;

	public MDBPage1(IWorkbench aWorkbench, IStructuredSelection aSelection) {
		super(CmmPlugin.getString("update_mdb"));
		setTitle(CmmPlugin.getString("mdb_page1_title"));
		setDescription(CmmPlugin.getString("mdb_page1_description"));
		workbench = aWorkbench;
		selection = aSelection;
	}

	/**
	 * Order matters here: the project combo is filled before init searches it, setControl comes
	 * before getControl, and setWizard comes before init reads wiz.
	 */
	public void createControl(Composite parent) {
		Composite composite = new Composite(parent, SWT.NULL);
		GridLayout layout = new GridLayout();
		// Three columns hold one label, one combo and one button per row, e.g. the EJB line.
		int NUM_COLUMNS = 3;
		layout.numColumns = NUM_COLUMNS;
		composite.setLayout(layout);

		Label projectLabel = new Label(composite, SWT.NULL);
		projectLabel.setText(CmmPlugin.getString("mdb_project"));
		ejbProjectsCombo = new Combo(composite, SWT.BORDER | SWT.READ_ONLY);
		ejbProjectsCombo.addListener(SWT.Selection, this);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		// The project combo spans 2 of the 3 columns so that, with its label, it fills a whole
		// row.
		data.horizontalSpan = NUM_COLUMNS-1;
		ejbProjectsCombo.setLayoutData(data);
		WorkbenchHelp.setHelp(ejbProjectsCombo, "com.ibm.etools.websphere.ems.comn0001");
		
		// The builders in this class return the composite they were given, so each panel is added
		// to the same three-column grid.
		composite = createEJBLine(composite, NUM_COLUMNS);
		composite = CMMUtils.createHorizontalBar(composite, NUM_COLUMNS);			
		composite = createReplyPanel(composite, NUM_COLUMNS);
		composite = createRequestReplyPanel(composite, NUM_COLUMNS);
		composite = CMMUtils.createHorizontalBar(composite, NUM_COLUMNS);		
		composite = createDMPanel(composite, NUM_COLUMNS);
		
		// Filled before init, which looks up the model's project among these items.
		CMMBrowserHelper.populateProjectContainerCombo(ejbProjectsCombo);
		
		setControl(composite);
		
		
		WorkbenchHelp.setHelp(getControl(), "com.ibm.etools.websphere.ems.crbm0000");
		setWizard();
		if(IDText != null) {
			WorkbenchHelp.setHelp(IDText, "com.ibm.etools.websphere.ems.comn0009");
		} 
		if(noDataMappingButton != null) {
			WorkbenchHelp.setHelp(noDataMappingButton, "com.ibm.etools.websphere.ems.crbs0003");
		}
		if(cmmButton != null) {
			WorkbenchHelp.setHelp(cmmButton, "com.ibm.etools.websphere.ems.crbs0003");
		}		
		init();
	}

	/**
	 * Adds a one-column sub-panel spanning the full width; "no reply" starts selected, which
	 * createDMPanel relies on to disable the reply ID field.
	 */
	protected Composite createReplyPanel(Composite parent, int NUM_COLUMNS) {
		Composite composite = new Composite(parent, SWT.NULL);
		GridLayout layout = new GridLayout();
		int NUM_COLUMNS1 = 1;
		
		layout.numColumns = NUM_COLUMNS1;
		composite.setLayout(layout);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = NUM_COLUMNS;
		composite.setLayoutData(data);
		
		Label linkTypeLabel = new Label(composite, SWT.NULL);
		linkTypeLabel.setText(CmmPlugin.getString("receiver_reply_info"));
		
		noReplyButton = new Button(composite, SWT.RADIO);
		noReplyButton.setSelection(true);
		noReplyButton.setText(CmmPlugin.getString("no_reply_mdb"));
		noReplyButton.addListener(SWT.Selection, this);
		WorkbenchHelp.setHelp(noReplyButton, "com.ibm.etools.websphere.ems.crbm0001");

		syncReplyButton = new Button(composite, SWT.RADIO);
		syncReplyButton.addListener(SWT.Selection, this);
		syncReplyButton.setText(CmmPlugin.getString("sync_reply_mdb"));
		WorkbenchHelp.setHelp(syncReplyButton, "com.ibm.etools.websphere.ems.crbm0001");
		
		// Returns the parent rather than the sub-panel so later panels keep using the outer grid.
		return parent;
	}
	
	/**
	 * Places label, bean combo and create button straight into the parent's grid, one column each,
	 * filling one three-column row.
	 */
	protected Composite createEJBLine(Composite parent, int NUM_COLUMNS) {

		//EJB LINE
		Label ejbLabel = new Label(parent, SWT.NULL);
		ejbLabel.setText(CmmPlugin.getString("mdb"));
	
		ejbCombo = new Combo(parent, SWT.BORDER | SWT.DROP_DOWN | SWT.READ_ONLY);
		GridData data1 = new GridData(GridData.FILL_HORIZONTAL);
		ejbCombo.setLayoutData(data1);
		ejbCombo.addListener(SWT.Selection, this);
	 	WorkbenchHelp.setHelp(ejbCombo, "com.ibm.etools.websphere.ems.comn0002");
		
		createButton =  new Button(parent, SWT.PUSH);
	   	data1 = new GridData(GridData.FILL_HORIZONTAL);
		createButton.setLayoutData(data1);
		createButton.addListener(SWT.Selection, this);
		createButton.setText(CmmPlugin.getString("create_mdb")); //$NON-NLS-1$

		return parent;
	}

	/**
	 * Adds a two-column panel where the heading and radio buttons span both columns and each ID
	 * label sits beside its text field; the texts start from the model's ID and replyID.
	 */
	protected Composite createDMPanel(Composite parent, int NUM_COLUMNS) {
		Composite composite = new Composite(parent, SWT.NULL);
		GridLayout layout = new GridLayout();
		int NUM_COLUMNS1 = 2;
		
		layout.numColumns = NUM_COLUMNS1;
		composite.setLayout(layout);

		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = NUM_COLUMNS;
		composite.setLayoutData(data);

		Label label1 = new Label(composite, SWT.NULL);
		data = new GridData(GridData.FILL_HORIZONTAL);
		label1.setText(CmmPlugin.getString("data_mapping_choice"));
		data.horizontalSpan = NUM_COLUMNS1;
		label1.setLayoutData(data);

		noDataMappingButton = new Button(composite, SWT.RADIO);
		noDataMappingButton.setText(CmmPlugin.getString("no_data_mapping"));
		noDataMappingButton.setSelection(false);
		noDataMappingButton.addListener(SWT.Selection, this);
		data = new GridData();
		data.horizontalSpan = NUM_COLUMNS1;
		noDataMappingButton.setLayoutData(data);

		cmmButton = new Button(composite, SWT.RADIO);
		cmmButton.setText(CmmPlugin.getString("cmm_data_mapping"));
		cmmButton.addListener(SWT.Selection, this);
		cmmButton.setSelection(true);
		data = new GridData();
		data.horizontalSpan = NUM_COLUMNS1;
		cmmButton.setLayoutData(data);
		WorkbenchHelp.setHelp(cmmButton, "com.ibm.etools.websphere.ems.comn0008");

		Label IDLabel = new Label(composite, SWT.NULL);
		IDLabel.setText(CmmPlugin.getString("type_id"));
		IDText = new Text(composite, SWT.BORDER);
		IDText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		IDText.setText(((CMMWizard) getWizard()).model.ID);
		IDText.addListener(SWT.Modify, this);	
		WorkbenchHelp.setHelp(IDText, "com.ibm.etools.websphere.ems.comn0009");

		Label IDReplyLabel = new Label(composite, SWT.NULL);
		IDReplyLabel.setText(CmmPlugin.getString("reply_type_id"));
		replyIDText = new Text(composite, SWT.BORDER);
		replyIDText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		replyIDText.setText(((CMMWizard) getWizard()).model.replyID);
		replyIDText.addListener(SWT.Modify, this);	
		WorkbenchHelp.setHelp(replyIDText, "com.ibm.etools.websphere.ems.comn0009");
		// createReplyPanel runs first, so with its default "no reply" choice the reply ID field
		// starts disabled.
		if (noReplyButton != null && noReplyButton.getSelection())
			this.replyIDText.setEnabled(false);

		return parent;
	}

	/**
	 * Adds the request/reply choice panel, with "receive request" selected by default.
	 */
	protected Composite createRequestReplyPanel(Composite parent, int NUM_COLUMNS) {
		Composite composite = new Composite(parent, SWT.NULL);
		// The grid layout and span below are applied to the composite returned by
		// createHorizontalBar.
		composite = CMMUtils.createHorizontalBar(composite, NUM_COLUMNS);
	
		GridLayout layout = new GridLayout();
		int NUM_COLUMNS1 = 2;
		
		layout.numColumns = NUM_COLUMNS1;
		composite.setLayout(layout);

		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = NUM_COLUMNS;
		composite.setLayoutData(data);

		Label label1 = new Label(composite, SWT.NULL);
		data = new GridData(GridData.FILL_HORIZONTAL);
		label1.setText(CmmPlugin.getString("receive_request_reply_choice"));
		data.horizontalSpan = NUM_COLUMNS1;
		label1.setLayoutData(data);

		requestButton = new Button(composite, SWT.RADIO);
		requestButton.setText(CmmPlugin.getString("receive_request"));
		requestButton.setSelection(true);
		requestButton.addListener(SWT.Selection, this);
		data = new GridData();
		data.horizontalSpan = NUM_COLUMNS1;
		requestButton.setLayoutData(data);

		replyButton = new Button(composite, SWT.RADIO);
		replyButton.setText(CmmPlugin.getString("receive_reply"));
		replyButton.addListener(SWT.Selection, this);
		replyButton.setSelection(false);
		data = new GridData();
		data.horizontalSpan = NUM_COLUMNS1;
		replyButton.setLayoutData(data);
		WorkbenchHelp.setHelp(replyButton, "com.ibm.etools.websphere.ems.crbm0008");
		WorkbenchHelp.setHelp(requestButton, "com.ibm.etools.websphere.ems.crbm0008");
		return parent;
	}
	
	/**
	 * Preselects the model's project and bean, if any, and loads that project's bean list.
	 */
	protected void init() {
		if (wiz.model.mdbProject != null) {
			String [] projectList = ejbProjectsCombo.getItems();
			String projectName = wiz.model.mdbProject.getFullPath().toString();
			// Full paths start with a slash while combo items do not, e.g. "/MyEJBs" becomes
			// "MyEJBs" before the lookup.
			if(projectName.startsWith("/"))
				projectName = projectName.substring(1,projectName.length());
			 
			int index = ejbProjectsCombo.indexOf(projectName );
			if (index != -1) {
				ejbProjectsCombo.setText(ejbProjectsCombo.getItem(index));
				// Takes a write edit model for the project and releases the previous one after the
				// new one is stored, so the page does not keep access to both.
				EJBNatureRuntime nature = EJBNatureRuntime.getRuntime(wiz.model.mdbProject);	
				J2EEEditModel temp = wiz.model.mdbEJBModel;
				wiz.model.mdbEJBModel = nature.getEJBEditModelForWrite();
				if (temp != null)
					temp.releaseAccess();
				wiz.model.mdbEJBJar = ((AbstractEJBEditModel)wiz.model.mdbEJBModel).getEJBJar();
				// The bean combo must be filled here, before the bean lookup below can find a
				// match.
				CMMBrowserHelper.populateMDBsFromProject(wiz.model.mdbEJBJar, ejbCombo);
			}
		}
		// A bean name that is not in the combo leaves the selection unchanged.
		if (wiz.model.mdbBean != null) {
			String [] beanList = ejbCombo.getItems();
			String beanName = wiz.model.mdbBean.getName();
			int index = ejbCombo.indexOf(beanName);
			if (index != -1) {
				ejbCombo.setText(ejbCombo.getItem(index));
			}
		}
	
	}
	
	protected void setWizard() {
		// Binds wiz to the containing UpdateMDBDialog so the page can reach the shared model.
		wiz = (UpdateMDBDialog) getWizard();
	}
	
	
	 /**
	  * Stores the choices made on this page in the wizard model and moves on to the second page.
	  */
	 public IWizardPage getNextPage() {
			// Reply type is recorded as 1 for no reply and 2 for synchronous reply; dataMapping is
			// decided finally by the no-data-mapping button below.
			wiz.model.dataMapping = cmmButton.getSelection();
			if (noReplyButton.getSelection()) 
				wiz.model.mdbReplyType = 1;
			if (syncReplyButton.getSelection()) 
				wiz.model.mdbReplyType = 2;
			
			if (noDataMappingButton != null && noDataMappingButton.getSelection()) 
				wiz.model.dataMapping = false;
			else
				wiz.model.dataMapping = true;
			wiz.model.ID = IDText.getText();
			wiz.model.replyID = replyIDText.getText();
			wiz.model.receiveRequests = requestButton.getSelection();
			// With no reply chosen the reply ID is cleared to null whatever the field holds.
			if (noReplyButton.getSelection())
				wiz.model.replyID = null;
			((UpdateMDBDialog)wiz).page2.onEnterPage();
			return ((UpdateMDBDialog)wiz).page2;
		}
		
	 /**
	  * Handles every widget event, running the create, selection and enablement steps in order,
	  * then refreshes the wizard buttons.
	  */
	 public void handleEvent(Event e) {
		 CmmEJBCreationWizard wiz2 = null;

		 if (e.widget == createButton) {
			 StatusInfo status = new StatusInfo();
			 // No EJB jar means no project has been loaded yet, so the error is shown and no
			 // wizard opens.
			 if (wiz.model.mdbEJBJar == null) {
	        	 status.setError(CmmPlugin.getString("_EXC_select_the_project_first"));
	        	 fProject = status; 
				 CMMUtils.applyToStatusLine(this, fProject);
				 return; 				 
			 }
			 // Replaces any earlier error with an empty status before the creation wizard runs.
			 fProject = status;
			 
	         wiz2 = new CmmEJBCreationWizard(wiz.model.mdbProject, 2);
	         WizardDialog dlg = new WizardDialog(getShell(), wiz2);
	         dlg.create();
	         wiz2.init(wiz.workbench, wiz.selection);
	         
	         // The dialog blocks, so the checks below run once it has closed.
	         dlg.open();

		 }
		 // wiz2 is non-null only after the create button ran; a project and bean name mean a bean
		 // was created.
		 if (wiz2 != null && wiz2.getEjbProject() != null && wiz2.getNewEJBName() != null) {
			 	String tempProjectName = wiz2.getEjbProject().getName();
				// select the new bean's project unless it is the CMM project
				if (wiz2.getCmmProject() == null || ! wiz2.getCmmProject().getName().equals(tempProjectName)) {
					ejbProjectsCombo.setText(tempProjectName);
				}
				// Called even when the project text is unchanged, so the bean list is reloaded and
				// contains the new bean.
				handleProjectSelection();
				String tempEJBName = wiz2.getNewEJBName();
				ejbCombo.setText(tempEJBName);
				wiz.model.mdbBean = wiz.model.mdbEJBJar.getEnterpriseBeanNamed(tempEJBName);
		 } //end if wiz2
		// A project change returns early, skipping the enablement logic and the button refresh.
		if (e.widget == ejbProjectsCombo) {
			 handleProjectSelection();
			 return;
		 }
		 if (e.widget == ejbCombo) {
			 // Looks up the chosen bean in the jar loaded for the current project.
			 wiz.model.mdbBean = wiz.model.mdbEJBJar.getEnterpriseBeanNamed(ejbCombo.getText());
		 }
		 if (replyButton != null) {
			 // Choosing "receive reply" disables sync reply, the reply ID and the no-data-mapping
			 // option; choosing "receive request" enables them again.
			 if (replyButton.getSelection()) { // a reply method is being sent
				 // syncReplyButton must be disabled, and no reply type should be sent.
				 syncReplyButton.setEnabled(false);
				 replyIDText.setEnabled(false);
				 noDataMappingButton.setEnabled(false);
			 } else { // request method selection is being made
				 syncReplyButton.setEnabled(true);
				 replyIDText.setEnabled(true);
				 noDataMappingButton.setEnabled(true);
			 }
			 if (noReplyButton != null) {
				 // The reply ID field follows the no-reply choice last, overriding the enablement
				 // set just above.
				 if (noReplyButton.getSelection()) { // disable reply ID field.
					 replyIDText.setEnabled(false);		
				 } else { // enable reply ID field.
					 replyIDText.setEnabled(true);
				 }
			 }
		 }
		 this.canFlipToNextPage();
		 // Makes the container query canFlipToNextPage again after each change.
		 getWizard().getContainer().updateButtons();
		 
		 return;
	 }
	 
	/**
	 * Next is allowed only when both the project and bean combos show text.
	 */
	public boolean canFlipToNextPage() {
		return (CMMUtils.isTextNonEmpty(ejbProjectsCombo) && CMMUtils.isTextNonEmpty(ejbCombo));
	}
	 
 	/**
 	 * Loads the chosen project, swaps in its write edit model, releasing the old one afterwards,
 	 * and refills the bean combo from its EJB jar.
 	 */
 	protected void handleProjectSelection() {
		 wiz.model.mdbProject = CMMBrowserHelper.handleProjectSelection(ejbProjectsCombo.getText(), this);
		 EJBNatureRuntime nature = EJBNatureRuntime.getRuntime(wiz.model.mdbProject);	
		 J2EEEditModel temp = wiz.model.mdbEJBModel;
		 wiz.model.mdbEJBModel = nature.getEJBEditModelForWrite();
		 if (temp != null)
			 temp.releaseAccess();
		 wiz.model.mdbEJBJar = ((AbstractEJBEditModel)wiz.model.mdbEJBModel).getEJBJar();
		 CMMBrowserHelper.populateMDBsFromProject(wiz.model.mdbEJBJar, ejbCombo);
		 return;
	 }
 		
}
