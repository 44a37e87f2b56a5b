package com.ibm.etools.websphere.ems.wizards;

import com.ibm.etools.ejb.ejbproject.AbstractEJBEditModel;
import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;
import com.ibm.etools.j2ee.workbench.J2EEEditModel;
import com.ibm.etools.websphere.ems.CmmPlugin;
import com.ibm.etools.websphere.ems.operations.CMMResourceRefUpdateOperation;
import com.ibm.etools.websphere.ems.util.CMMBrowserHelper;
import com.ibm.etools.websphere.ems.util.CMMUtils;
import com.ibm.etools.websphere.ems.wizards.ejb.CmmEJBCreationWizard;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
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
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbench;
import com.ibm.etools.websphere.ems.util.WorkbenchHelp;
import org.eclipse.ui.internal.WorkbenchPlugin;

/**
 * SenderBeanPage1 launches the EJB selection needed for the send bean. It sets a series of attributes
 * in the CMMWizard model. One of those is the ID information.
 */
public class SenderBeanPage1
	extends WizardPage
	implements Listener {
	private static final String copyright = "(c) Copyright Example Corp 2002.";

	protected CMMWizard wizard;
	protected IWorkbench workbench;
	protected IStructuredSelection selection;
	protected String selectionName;
	protected Combo ejbProjectsCombo;
	protected Combo ejbCombo;
	protected Text ejbText;
	protected Button ejbButton;
	protected Button noDataMappingButton;
	protected Button cmmButton;
	protected Text IDText;
	protected Button noReplyButton;
	protected Button syncReplyButton;
	protected Button asyncReplyButton;
	protected Label opNameLabel;
	protected Text opName;
	protected Text jndiName;

	protected boolean firstTime = true;
	//The first opName event is consumed without checking the resource references.
	protected boolean setInInit = true;
	protected Button lateReplyButton;

	// Status of the project, timeout, output port and resource reference checks
	protected IStatus fProjectStatus;
	protected IStatus fTimeoutStatus;
	protected IStatus fOPStatus;
	protected IStatus fResourceRefStatus;

	protected Button createButton;

	// Constructor - builds the window and refers back to the wizard model
	public SenderBeanPage1(IWorkbench workbench, IStructuredSelection selection) {
		super(CmmPlugin.getString("add_sending_method"));
		this.setTitle(CmmPlugin.getString("sb_page1_title"));
		this.setDescription(CmmPlugin.getString("sb_page1_description"));

		//Default this to false so that the Finish and Next menus don't appear until we've
		//  established that the information is complete.
		this.setPageComplete(false);
		this.workbench = workbench;
		this.selection = selection;
		fProjectStatus = new StatusInfo();
		fTimeoutStatus = new StatusInfo();
		fOPStatus = new StatusInfo();
		fResourceRefStatus = new StatusInfo();
	}

	//Layout the widget panel.
	public void createControl(Composite parent) {
		// outer composite
		Composite outer = new Composite(parent, SWT.NONE);
		// Grid of three columns: each label takes one cell and the widget beside it spans the
		// other two, so every row fills numColumns cells.
		GridLayout gl = new GridLayout();
		//Build a grid with 3 columns.  Labels are going to get 1 each and things we populate with
		// ComboBox, Text or Button need to get 2 of 3 to fill in.
		final int numColumns = 3;
		gl.numColumns = numColumns;
		outer.setLayout(gl);

		// ----------------------------------------- outer row 1
		Label gapLabel = new Label(outer, SWT.NONE);
		gapLabel.setText(CmmPlugin.getString("ejb_project"));
		ejbProjectsCombo = new Combo(outer, SWT.BORDER | SWT.READ_ONLY);
		ejbProjectsCombo.addListener(SWT.Selection, this);
		GridData gllD = new GridData(GridData.FILL_HORIZONTAL);
		gllD.horizontalSpan = numColumns - 1;
		ejbProjectsCombo.setLayoutData(gllD);
		WorkbenchHelp.setHelp(ejbProjectsCombo, "com.ibm.etools.websphere.ems.comn0001");

		// Dividing line and ejb 
		Composite jsl2 =
			CMMUtils.createHorizontalBar(
				createDataMappingGroup(
					CMMUtils.createHorizontalBar(
						createReplyGroup(
							CMMUtils.createHorizontalBar(
								createOPGroup(
									CMMUtils.createHorizontalBar(
										createEJBLine(outer, numColumns),
										numColumns),
									numColumns),
								numColumns),
							numColumns),
						numColumns),
					numColumns),
				numColumns);

		// Disabled at first because no reply is the default; handleEvent enables it once a sync or
		// async reply is chosen.
		lateReplyButton = new Button(jsl2, SWT.CHECK);
		lateReplyButton.setEnabled(false);
		lateReplyButton.setText(CmmPlugin.getString("handle_late_replies"));
		GridData lrD = new GridData(GridData.FILL_HORIZONTAL);
		lrD.horizontalSpan = numColumns;
		lateReplyButton.setLayoutData(lrD);

		// Last row
		this.setControl(jsl2);
		WorkbenchHelp.setHelp(this.getControl(), "com.ibm.etools.websphere.ems.csbn0000");

		//Add selections to the project combo box
		CMMBrowserHelper.populateProjectContainerCombo(ejbProjectsCombo);

		// cache the wizard
		this.setWizard();

		// UI controls
		WorkbenchHelp.setHelp(cmmButton, "com.ibm.etools.websphere.ems.comn0008");
		WorkbenchHelp.setHelp(noDataMappingButton, "com.ibm.etools.websphere.ems.comn0008");

		//Init the screen
		this.init();

		// Done after init() so that setInInit is still true; handleEvent ignores the first opName
		// event without checking the resource references.
		opName.setText("ems/oPort");
	}

	/**
	 * Create group that will allow user to specify the name and JNDI info about the output port
	 * @param numColumns
	 * @return the parent composite
	 */
	protected Composite createOPGroup(Composite parent, int numColumns) {
		int opCols = 2;
		Composite opComp = new Composite(parent, SWT.NONE);
		GridLayout gl = new GridLayout();
		gl.numColumns = opCols;
		opComp.setLayout(gl);
		GridData opLayout = new GridData(GridData.FILL_HORIZONTAL);
		// Spans all outer columns so the group takes a full row of its own.
		opLayout.horizontalSpan = numColumns;
		opComp.setLayoutData(opLayout);

		Label outputPortLabel = new Label(opComp, SWT.NONE);
		GridData olL = new GridData(GridData.FILL_HORIZONTAL);
		olL.horizontalSpan = opCols;
		outputPortLabel.setText(CmmPlugin.getString("output_port_info"));
		outputPortLabel.setLayoutData(olL);

		opNameLabel = new Label(opComp, SWT.NONE);
		opNameLabel.setText(CmmPlugin.getString("use_output_port_name"));
		opName = new Text(opComp, SWT.BORDER);
		GridData onL = new GridData(GridData.FILL_HORIZONTAL);
		opName.setLayoutData(onL);
		opName.addListener(SWT.KeyUp, this);
		WorkbenchHelp.setHelp(opName, "com.ibm.etools.websphere.ems.csbn0001");

		// Second row to hold JNDI name info
		Label jndiLabel = new Label(opComp, SWT.NONE);
		jndiLabel.setText(CmmPlugin.getString("op_jndi_name"));
		jndiName = new Text(opComp, SWT.BORDER);
		GridData jndiL = new GridData(GridData.FILL_HORIZONTAL);
		jndiName.setLayoutData(jndiL);
		jndiName.addListener(SWT.KeyUp, this);
		WorkbenchHelp.setHelp(jndiName, "com.ibm.etools.websphere.ems.csbn0001");

		return parent;
	}

	/**
	 * Create group that will hold Reply Method Information. 
	 * @param numColumns
	 * @return the parent composite
	 */
	protected Composite createReplyGroup(Composite parent, int numColumns) {
		Composite replyComp = new Composite(parent, SWT.NONE);
		GridLayout gl = new GridLayout();
		gl.numColumns = 1;
		replyComp.setLayout(gl);
		GridData replyLayout = new GridData(GridData.FILL_HORIZONTAL);
		replyLayout.horizontalSpan = numColumns;
		replyComp.setLayoutData(replyLayout);

		Label sendMechanismLabel = new Label(replyComp, SWT.NONE);
		GridData smgd = new GridData(GridData.FILL_HORIZONTAL);
		sendMechanismLabel.setText(CmmPlugin.getString("reply_information"));
		sendMechanismLabel.setLayoutData(smgd);

		noReplyButton = new Button(replyComp, SWT.RADIO);
		// Exactly one reply radio is selected from the start, so getNextPage always finds a chosen
		// branch as long as the selection is left alone.
		noReplyButton.setSelection(true);
		noReplyButton.setText(CmmPlugin.getString("no_reply"));
		noReplyButton.addListener(SWT.Selection, this);

		syncReplyButton = new Button(replyComp, SWT.RADIO);
		syncReplyButton.addListener(SWT.Selection, this);
		syncReplyButton.setText(CmmPlugin.getString("sync_reply"));

		asyncReplyButton = new Button(replyComp, SWT.RADIO);
		asyncReplyButton.addListener(SWT.Selection, this);
		asyncReplyButton.setText(CmmPlugin.getString("async_reply"));

		WorkbenchHelp.setHelp(noReplyButton, "com.ibm.etools.websphere.ems.csbn0003");
		WorkbenchHelp.setHelp(syncReplyButton, "com.ibm.etools.websphere.ems.csbn0003");
		WorkbenchHelp.setHelp(asyncReplyButton, "com.ibm.etools.websphere.ems.csbn0003");

		return parent;
	}

	protected Composite createDataMappingGroup(Composite parent, int numColumns) {
		Composite dataMappingComp = new Composite(parent, SWT.NONE);
		GridLayout gl = new GridLayout();
		int gridCols = 2;//We know we're going to do this one, two up.
		gl.numColumns = gridCols;
		dataMappingComp.setLayout(gl);
		GridData dataLayout = new GridData(GridData.FILL_HORIZONTAL);
		dataLayout.horizontalSpan = numColumns;
		dataMappingComp.setLayoutData(dataLayout);

		Label dataMappingLabel = new Label(dataMappingComp, SWT.NONE);
		GridData dml = new GridData(GridData.FILL_HORIZONTAL);
		dataMappingLabel.setText(CmmPlugin.getString("data_mapping_choice"));
		dml.horizontalSpan = gridCols;
		dataMappingLabel.setLayoutData(dml);

		noDataMappingButton = new Button(dataMappingComp, SWT.RADIO);
		noDataMappingButton.setText(CmmPlugin.getString("no_data_mapping"));
		noDataMappingButton.setSelection(false);
		noDataMappingButton.addListener(SWT.Selection, this);
		GridData n = new GridData();
		n.horizontalSpan = gridCols;
		noDataMappingButton.setLayoutData(n);
		WorkbenchHelp.setHelp(noDataMappingButton, "com.ibm.etools.websphere.ems.csbn0004");

		cmmButton = new Button(dataMappingComp, SWT.RADIO);
		cmmButton.setText(CmmPlugin.getString("cmm_data_mapping"));
		cmmButton.addListener(SWT.Selection, this);
		// Data mapping is on by default; getNextPage reads this button to set model.dataMapping.
		cmmButton.setSelection(true);
		GridData cmmL = new GridData();
		cmmL.horizontalSpan = gridCols;
		cmmButton.setLayoutData(cmmL);
		WorkbenchHelp.setHelp(cmmButton, "com.ibm.etools.websphere.ems.comn0008");

		// ID text and its label. Gather the ID information here.
		Label IDLabel = new Label(dataMappingComp, SWT.NONE);
		IDLabel.setText(CmmPlugin.getString("type_id"));
		IDText = new Text(dataMappingComp, SWT.BORDER);
		// Seeded from the model; canFlipToNextPage refuses to go on while this field is empty.
		IDText.setText(((CMMWizard)getWizard()).model.ID);
		GridData idD = new GridData(GridData.FILL_HORIZONTAL);
		// Takes the one column left after the label in this two-column group.
		idD.horizontalSpan = gridCols - 1;
		IDText.setLayoutData(idD);
		IDText.addListener(SWT.Modify, this);
		WorkbenchHelp.setHelp(IDText, "com.ibm.etools.websphere.ems.comn0009");

		//Subclasses may override createReplyID to populate the next row
		// with further data source ID information.
		createReplyID(dataMappingComp, gridCols);
		return parent;
	}

	/**
	 * Method in case you're going to extend this with a new Data Source ID
	 */
	protected Composite createReplyID(Composite parent, int numColumns) {
		return parent;
	}

	/**
	 * createEJBLine creates the panel and widgets to help the user pick an EJB.
	 * 
	 * Result
	 *    ejbCombo - widget
	 *    createButton - widget 
	 */
	protected Composite createEJBLine(Composite parent, int numColumns) {

		// ---------------------------------------------------------- EJB row
		Label ejbLabel = new Label(parent, SWT.NONE);
		ejbLabel.setText(CmmPlugin.getString("ejb"));
		ejbCombo = new Combo(parent, SWT.BORDER | SWT.READ_ONLY);
		GridData comboD = new GridData(GridData.FILL_HORIZONTAL);
		// Three columns less the label and the create button leaves one cell for the combo.
		comboD.horizontalSpan = numColumns - 2;
		ejbCombo.setLayoutData(comboD);
		ejbCombo.addListener(SWT.Selection, this);
		WorkbenchHelp.setHelp(ejbCombo, "com.ibm.etools.websphere.ems.comn0002");

		// ---------------------------------------------------------- EJB row - end
		createButton = new Button(parent, SWT.PUSH);
		createButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		createButton.addListener(SWT.Selection, this);
		createButton.setText(CmmPlugin.getString("create_sender"));

		return parent;
	}

	//  Cache the wizard as the sender dialog.
	protected void setWizard() {
		wizard = (UpdateSenderDialog) getWizard();
	}

	/**
	 * init()
	 * initialize the widgets - select the project and EJB already held
	 * in the wizard model, if any
	 */
	protected void init() {
		String tmpString;

		if (wizard.model.sendingProject != null) {
			// The returned items are not used.
			ejbProjectsCombo.getItems();

			// remove leading '/'
			tmpString = wizard.model.sendingProject.getFullPath().toString();
			// getFullPath() on a project gives "/name"; the combo lists bare names, so the leading
			// slash is removed before the lookup.
			if (tmpString.startsWith("/")) {
				tmpString = tmpString.substring(1, tmpString.length());
			}

			if (ejbProjectsCombo.indexOf(tmpString) != -1) {
				ejbProjectsCombo.setText(
					ejbProjectsCombo.getItem(ejbProjectsCombo.indexOf(tmpString)));

				// get the corresponding list of EJBs
				J2EEEditModel localModel;

				EJBNatureRuntime nature =
					EJBNatureRuntime.getRuntime(wizard.model.sendingProject);
				// Get the new write model before releasing the old one, so each model is released
				// once and the model field never points at a released model.
				localModel = wizard.model.sendEJBModel;
				wizard.model.sendEJBModel = nature.getEJBEditModelForWrite();

				if (localModel != null) {
					localModel.releaseAccess();
				}

				wizard.model.sendEJBJar =
					((AbstractEJBEditModel) wizard.model.sendEJBModel).getEJBJar();
				CMMBrowserHelper.populateSessionEJBsFromProject(wizard.model.sendEJBJar, ejbCombo);
			}
		}
		if (wizard.model.sendingBean != null) {
			// get the list of EJBs
			ejbCombo.getItems();
			String name = wizard.model.sendingBean.getName();
			if (ejbCombo.indexOf(name) != -1) {
				ejbCombo.setText(ejbCombo.getItem(ejbCombo.indexOf(name)));
			}
		}
		// Clearing firstTime lets canFlipToNextPage do the real checks from now on.
		firstTime = false;
		canFlipToNextPage();
	}

	/**
	 * Process the selections to produce the next page.
	 */
	public IWizardPage getNextPage() {

		Button ids = cmmButton;//default
		boolean dataMapping = ids.getSelection();

		//Create the model fields based on the current selection and data present
		UpdateSenderDialog cmmWizard = (UpdateSenderDialog) wizard;

		//Easier to access
		SenderBeanPage2 page2 = cmmWizard.page2;
		SenderBeanPage3 page3 = cmmWizard.page3;
		SenderBeanPage4 page4 = cmmWizard.page4;
		wizard.model.dataMapping = dataMapping;

		// Late reply settings are only recorded when a reply is expected; with no reply the model
		// keeps its earlier values.
		if( ! noReplyButton.getSelection() ){
			wizard.model.handleLateReply = lateReplyButton.getSelection();
			wizard.model.lateReplyMethodAlreadyGenerated =
				CMMUtils.isLateReplyMethodPresent(wizard.model.sendingBean, wizard.model.sendingProject);
		}
		//Record which client views the sending bean has
		wizard.model.sbHasRemote = (wizard.model.sendingBean.getRemoteInterface() != null);
		wizard.model.sbHasLocal = (wizard.model.sendingBean.getLocalInterface() != null);

		wizard.model.ID = IDText.getText();

		//If there was nothing provided, leave the JNDI name unset.
		String jndi = jndiName.getText().trim();
		// A blank or whitespace-only field leaves oPortJNDIName null, not "".
		wizard.model.oPortJNDIName = null;
		if (!("".equals(jndi))) {
			wizard.model.oPortJNDIName = jndi;
		}
		final String insertID = CmmPlugin.getString("hint_method_signature");
		final String noInsertID = CmmPlugin.getString("method_signature");

		wizard.model.useOPName = true;
		wizard.model.opName = opName.getText().trim();

		if (noReplyButton.getSelection() == true) {
			page2.dm = dataMapping;
			// Reply types used by the model: 1 no reply, 2 sync, 3 async.
			wizard.model.senderReplyType = 1; // simple sender
			Label label = page2.sendLabel;
			if (dataMapping) {
				label.setText(insertID);
			} else {
				label.setText(noInsertID);
			}
			//Force the controls to inform their parents so they reset their size to include the new labels
			Composite ct = (Composite) page2.getControl();
			// Lay out every ancestor up to the shell so the changed label text gets room before
			// the shell is packed.
			while (ct != null) {
				ct.layout();
				ct = ct.getParent();
			}
			page2.getControl().getShell().pack();
			page2.onEnterPage();
			return page2;
		} else if (syncReplyButton.getSelection() == true) {
			wizard.model.senderReplyType = 2; // send/receive sync
			page3.dm = dataMapping;
			Label label1 = page3.send1Label;
			Label label2 = page3.send2Label;
			Label label3 = page3.send3Label;
			if (dataMapping) {
				label1.setText(insertID);
				label2.setText(insertID);
				label3.setText(insertID);
			} else {
				label1.setText(noInsertID);
				label2.setText(noInsertID);
				label3.setText(noInsertID);
			}
			//Force the controls to inform their parents so they reset their size to include the new labels
			Composite ct = (Composite) page3.getControl();
			while (ct != null) {
				ct.layout();
				ct = ct.getParent();
			}
			page3.getControl().getShell().pack();
			page3.onEnterPage();
			return page3;
		} else if (asyncReplyButton.getSelection() == true) {
			wizard.model.senderReplyType = 3; // send/receive async
			page4.dm = dataMapping;
			Label sendL = page4.sendLabel;
			Label rec1L = page4.rec1Label;
			Label rec2L = page4.rec2Label;
			Label rec3L = page4.rec3Label;
			if (dataMapping) {
				rec1L.setText(insertID);
				rec2L.setText(insertID);
				rec3L.setText(insertID);
				sendL.setText(insertID);
			} else {
				rec1L.setText(noInsertID);
				rec2L.setText(noInsertID);
				rec3L.setText(noInsertID);
				sendL.setText(noInsertID);
			}
			//Force the controls to inform their parents so they reset their size to include the new labels
			Composite ct = (Composite) page4.getControl();
			while (ct != null) {
				ct.layout();
				ct = ct.getParent();
			}
			page4.getControl().getShell().pack();
			page4.onEnterPage();
			return page4;
		}
		// Only reached if no reply radio is selected.
		return null;
	}

	/**
	 * handleEvent handles 'selection' type events from within the current
	 * panel.
	 *
	 * @param event
	 */
	public void handleEvent(Event event) {
		//Action handler definitions, in the order they appear
		//Handler for creating a send/receive bean
		//Handler for opName field keystroke entry
		//Handler for projects combo box selection
		//Handler for SessionEJB combo box selection

		//Create bean handler
		
		CmmEJBCreationWizard c = null;
		// The create button opens a nested wizard; if no EJB jar is loaded yet the project error
		// is shown and the rest of the handling is skipped.
		if ((event.widget == createButton)) {

			StatusInfo jj = new StatusInfo();
			if (wizard.model.sendEJBJar != null) {
				fProjectStatus = jj;
				c = new CmmEJBCreationWizard(wizard.model.sendingProject, 1);
				Shell shell = this.getShell();
				WizardDialog wd = new WizardDialog(shell, c);
				wd.create();
				c.init(wizard.workbench, wizard.selection);
				wd.open();
			} else {
				jj.setError(CmmPlugin.getString("_EXC_select_the_project_first"));
				fProjectStatus = jj;
				CMMUtils.applyToStatusLine(this, findMostSevereStatus());
				return;
			}
		}
		//Pick up the newly created bean, if any
		if (c != null && c.getEjbProject() != null && c.getNewEJBName() != null) {
			//Need to force update the projects combo box and the ejb combo.
			String projectName = c.getEjbProject().getName();

			//Select the EJB project unless it is also the CMM project
			if ((c.getCmmProject() == null) || !(c.getCmmProject().getName().equals(projectName))) {
				ejbProjectsCombo.setText(projectName);
			}
			// Reload the EJB list before selecting the new bean's name, otherwise the name would
			// not be in the combo.
			handleProjectSelection();
			String ejbName = c.getNewEJBName();
			ejbCombo.setText(ejbName);
			handleEJBSelection();
			firstTime = false;
		}

		//Handler for opName field keystroke entry
		if (CMMUtils.isTextNonEmpty(opName) == false) {
			StatusInfo jj = new StatusInfo();
			jj.setError(CmmPlugin.getString("_EXC_opName_required"));
			fOPStatus = jj;
			CMMUtils.applyToStatusLine(this, findMostSevereStatus());
		} else {
			StatusInfo jj = new StatusInfo();
			fOPStatus = jj;
			CMMUtils.applyToStatusLine(this, findMostSevereStatus());
		}

		//Handler for project combo box selection
		if (event.widget == ejbProjectsCombo) {
			handleProjectSelection(); // pick up the EJB list
		}

		//Handler for SessionEJB combo box selection
		if (event.widget == ejbCombo) {
			handleEJBSelection();

			//Now use the update to check the resource reference table
			checkReferenceExists();
		}

		//Turn on or off late reply button
		if( noReplyButton.getSelection() ){
			lateReplyButton.setEnabled(false);
		}else{
			lateReplyButton.setEnabled(true);
		}
		
		//LAst set of things we need to do
		if (event.widget == opName) {
			// Skip the resource reference check for the first opName event; at that point a
			// sending bean may not yet be chosen.
			if (setInInit) {
				setInInit = false; //Consume event
				CMMUtils.applyToStatusLine(this, findMostSevereStatus());
				firstTime = false;
				return;
			}
			checkReferenceExists();
		}

		//Now any common things that must be checked... the next button may be enabled...
		wizard.getContainer().updateButtons();
		CMMUtils.applyToStatusLine(this, findMostSevereStatus());
		firstTime = false;
	}

	/**
	 * Internal routine to check if the Resource Reference exists.
	 * If it does exist, report it as a warning status and fill in its JNDI binding.
	 */
	private void checkReferenceExists() {
		// Throws if no sending bean is chosen yet.
		boolean exists =
			CMMResourceRefUpdateOperation.resNameUsed(
				wizard.model.sendingBean.getResourceRefs(),
				opName.getText());
		StatusInfo jj = new StatusInfo();
		if (exists) {
			// A name already in use only warns, and the existing JNDI binding is copied into the
			// JNDI field.
			jj.setWarning(CmmPlugin.getString("_WARNING_resRefExists"));
			// Now fill in the actual JNDI binding information
			String jndiBinding = CMMResourceRefUpdateOperation.getJNDIBindingName(wizard.model.sendingBean, opName.getText());
			if (jndiBinding != null) {
				jndiName.setText(jndiBinding);
			}
		}
		fResourceRefStatus = jj;
	}

	/**
	 *  
	 * handleEJBSelection manages a change of the EJB that is going to be targeted in this panel.
	 * 
	 *
	 */
	public void handleEJBSelection() {
		StatusInfo jj = new StatusInfo();
		// Throws on the line after when the jar is null: the error status is recorded but not
		// checked before the lookup.
		if (wizard.model.sendEJBJar == null) {
			jj.setError(CmmPlugin.getString("_EXC_select_the_project_first"));
		}
		fProjectStatus = jj;

		String ejbName = ejbCombo.getText();

		// Gives null if the combo text matches no bean in the jar.
		wizard.model.sendingBean = wizard.model.sendEJBJar.getEnterpriseBeanNamed(ejbName);
		
	}

	/**
	 * handleProjectSelection changes the list of EJB components in the combo box ejbCombo.
	 * 
	 * Outcome 
	 *      ejbCombo populated
	 */
	public void handleProjectSelection() {
		// The results of this processing go to the model:
		//  sendingProject, sendEJBModel and sendEJBJar
		StatusInfo jj = new StatusInfo();
		// Each failing check clears sendingProject and returns before the EJB model is changed, so
		// the old model and jar stay as they were.
		if (CMMUtils.isTextNonEmpty(ejbProjectsCombo) == false) {
			jj.setError(CmmPlugin.getString("_EXC_project_does_not_exist"));
			wizard.model.sendingProject = null;
			fProjectStatus = jj;
			return;
		}

		// fetch the selected project
		String selectedName = ejbProjectsCombo.getText();
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		IProject project = workspace.getRoot().getProject(selectedName);
		if (!project.exists()) {
			jj.setError(CmmPlugin.getString("_EXC_project_does_not_exist"));
			wizard.model.sendingProject = null;
			fProjectStatus = jj;
			return;
		}
		if (!project.isOpen()) {
			jj.setError(CmmPlugin.getString("_EXC_project_closed"));
			wizard.model.sendingProject = null;
			fProjectStatus = jj;
			return;
		}
		fProjectStatus = jj;
		wizard.model.sendingProject = project;

		// get the corresponding list of EJBs
		J2EEEditModel localModel;
		
		EJBNatureRuntime nature = EJBNatureRuntime.getRuntime(wizard.model.sendingProject);
		localModel = wizard.model.sendEJBModel;
		// Same order as in init(): get the new write model first, then release the old one.
		wizard.model.sendEJBModel = nature.getEJBEditModelForWrite();
		
		if (localModel != null) {
			 localModel.releaseAccess();
		}
		wizard.model.sendEJBJar =
			((AbstractEJBEditModel) wizard.model.sendEJBModel).getEJBJar();
		CMMBrowserHelper.populateSessionEJBsFromProject(wizard.model.sendEJBJar, ejbCombo);
	}

	/**
	 * canFlipToNextPage is called to see if all the widgets hold valid data. 
	 * @return boolean - true if the fields have the information needed to produce the next panel
	 *            false if any fields are incomplete
	 */
	public boolean canFlipToNextPage() {
		// False until init() has run, whatever the fields hold.
		if (firstTime == true) {
			return false;
		}

		// Any error in the status line blocks Next; warnings, such as an existing resource
		// reference, do not.
		if (getErrorMessage() != null) {
			return false;
		}

		if (!CMMUtils.isTextNonEmpty(IDText)) {
			return false;
		}

		if (!CMMUtils.isTextNonEmpty(ejbProjectsCombo)) {
			return false;
		}

		if (!CMMUtils.isTextNonEmpty(ejbCombo)) {
			return false;
		}

		return true;
	}

	/**
	 * getSelectedProject returns the project object that has been selected.
	 * @return Project value
	 */
	protected IProject getSelectedProject() {
		IWorkspace workspace = org.eclipse.core.resources.ResourcesPlugin.getWorkspace();
		String selectedName = ejbProjectsCombo.getText();
		// fetch the selected project
		if (workspace.getRoot().getProject(selectedName) != null) {
			return workspace.getRoot().getProject(selectedName);
		} else {
			return null;
		}
	}

	/**
	 * Returns the most severe status from the status list.
	 */
	protected IStatus findMostSevereStatus() {
		// The timeout status is never set on this page, so it stays at its starting value.
		return CMMUtils.getMostSevere(
			new IStatus[] {
				fProjectStatus,
				fTimeoutStatus,
				fOPStatus,
				fResourceRefStatus });
	}

}
