/*
 * Drives the first page of a wizard that sets up a message-receiving session EJB. The user picks
 * an EJB project and an existing session bean, or opens a nested creation wizard, then sets the
 * iPort name and JNDI name, request or reply receiving, the reply mode, one or many messages, data
 * mapping and type IDs. createControl builds the widgets, then setWizard and init restore earlier
 * choices from the shared wizard.model. Every widget reports to handleEvent, which updates three
 * status fields, enables or disables dependent buttons and shows the most severe status.
 * getNextPage copies the widget state into wizard.model before it hands control to page2.
 */
package com.ibm.etools.websphere.ems.wizards;

import com.ibm.etools.ejb.ejbproject.AbstractEJBEditModel;
import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;
import com.ibm.etools.j2ee.workbench.J2EEEditModel;
import com.ibm.etools.websphere.ems.CmmPlugin;
import com.ibm.etools.websphere.ems.operations.CMMResourceRefUpdateOperation;
import com.ibm.etools.websphere.ems.util.CMMBrowserHelper;
import com.ibm.etools.websphere.ems.util.CMMUtils;
import com.ibm.etools.websphere.ems.wizards.ejb.CmmEJBCreationWizard;

import java.util.ArrayList;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.ENamedElement;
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
import org.eclipse.ui.internal.WorkbenchPlugin;

/**
 * First select session EJB to subclass or create new message-receiving EJB.
 */

public class ReceiverBeanPage1 extends WizardPage implements Listener {

	private static final String copyright = "(c) Copyright IBM Corporation 2002.";

	/**
	 * Assigned in setWizard from getWizard(); its model is the state this page reads in init and
	 * writes in handleEvent, handleProjectSelection and beforeLeavingPage.
	 */
	protected CMMWizard wizard;

	protected IWorkbench workbench;
	protected IStructuredSelection selection;

	protected String selectionName;

	protected Combo ejbProjectsCombo;
	protected Combo ejbCombo;
	protected Button ejbButton;
	protected Button cmmButton, noDataMappingButton;

	protected Text	IDText;
	protected Text	replyIDText;	// ID text for the reply part
	protected Button noReplyButton, syncReplyButton, replyButton, requestButton;

	protected Label ipNameLabel;
	protected Text ipName;
	protected Text jndiName;

	protected Button receiveOneButton, receiveManyButton;

	/**
	 * Stays true until init or the first handled event finishes, and while it is true
	 * canFlipToNextPage returns false.
	 */
	protected boolean firstTime = true;
	/**
	 * Cleared by the first KeyUp in ipName; that first event only refreshes the status line and
	 * returns before the rest of handleEvent runs.
	 */
	protected boolean setInInit = true;

	protected Button createButton;

	/**
	 * The last status of the project selection.
	 */
	protected IStatus fProjectStatus;
	/**
	 * Together with fProjectStatus, these are combined by findMostSevereStatus, so one error or
	 * warning in any area decides what the status line shows.
	 */
	protected IStatus fIPStatus;
	protected IStatus fResourceRefStatus;

	public ReceiverBeanPage1(IWorkbench workbench, IStructuredSelection selection) {
		super(CmmPlugin.getString("add_receiving_method"));	//$NON-NLS-1$
		setTitle(CmmPlugin.getString("rb_page1_title"));	//$NON-NLS-1$
		setDescription(CmmPlugin.getString("rb_page1_description"));	//$NON-NLS-1$
		setPageComplete(false);

		this.workbench = workbench;
		this.selection = selection;

		// All three statuses start as fresh StatusInfo objects, so findMostSevereStatus never
		// receives a null before the first event.
		fProjectStatus = new StatusInfo();
		fIPStatus = new StatusInfo();
		fResourceRefStatus = new StatusInfo();
	}

	public void createControl(Composite parent) {

		Composite panel = new Composite(parent, SWT.NONE);

		GridLayout layout = new GridLayout();
		layout.numColumns = 3;
		panel.setLayout(layout);

        Label eJBProjectLabel = new Label(panel, SWT.NONE);
		eJBProjectLabel.setText(CmmPlugin.getString("ejb_project"));	//$NON-NLS-1$

		ejbProjectsCombo = new Combo(panel, SWT.BORDER | SWT.READ_ONLY);
		ejbProjectsCombo.addListener(SWT.Selection, this);
		GridData eJBProjectGridData = new GridData(GridData.FILL_HORIZONTAL);
		// The label takes one of the three columns, so the combo spans the other two and fills the
		// row.
		eJBProjectGridData.horizontalSpan = layout.numColumns - 1;
		ejbProjectsCombo.setLayoutData(eJBProjectGridData);
        WorkbenchHelp.setHelp(ejbProjectsCombo, "com.ibm.etools.websphere.ems.comn0001");

		// With three columns the EJB combo spans 3 - 2 = 1 column, and the create button takes the
		// last one.
		createEJBLine(panel, layout.numColumns);

		// The returned composite becomes the parent of the next section, so each later section
		// nests inside the previous bar.
		Composite ipMainPanel = CMMUtils.createHorizontalBar(panel, layout.numColumns);

		panel = new Composite(ipMainPanel, SWT.NONE);
		layout = new GridLayout();
		layout.numColumns = 3;
		panel.setLayout(layout);
		GridData gd = new GridData(GridData.FILL_BOTH);
		gd.horizontalSpan = layout.numColumns;
		panel.setLayoutData(gd);

		Label ipInfoLabel = new Label(panel, SWT.NONE);
		ipInfoLabel.setText(CmmPlugin.getString("ip_info"));
		GridData ipInfoData = new GridData(GridData.FILL_HORIZONTAL);
		ipInfoData.horizontalSpan = layout.numColumns;
		ipInfoLabel.setLayoutData(ipInfoData);
		// Infobus name
		ipNameLabel = new Label(panel, SWT.NONE);
		ipNameLabel.setText(CmmPlugin.getString("use_ip_name"));	//$NON-NLS-1$

		ipName = new Text(panel, SWT.BORDER);
		gd = new GridData();
		gd.horizontalAlignment = GridData.FILL;
		gd.grabExcessHorizontalSpace = true;
		gd.horizontalSpan = layout.numColumns-1;
		ipName.setLayoutData(gd);
		// KeyUp fires only for typing, so setText calls such as the default name set at the end of
		// createControl do not reach handleEvent.
		ipName.addListener(SWT.KeyUp, this);

		// JNDI name for the ip name above
		Label jndiLabel = new Label(panel, SWT.NONE);
		jndiLabel.setText(CmmPlugin.getString("ip_jndi_name"));	//$NON-NLS-1$
		jndiName = new Text(panel, SWT.BORDER);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = layout.numColumns-1;
		jndiName.setLayoutData(gd);
		jndiName.addListener(SWT.KeyUp, this);


		// iport
		WorkbenchHelp.setHelp(ipName, "com.ibm.etools.websphere.ems.crbs0001");
		WorkbenchHelp.setHelp(jndiName, "com.ibm.etools.websphere.ems.crbs0001");

		ipMainPanel = CMMUtils.createHorizontalBar(ipMainPanel, layout.numColumns);
		// createRequestReplyPanel returns the container it was given, so replyPanel is the same
		// bar as ipMainPanel and the reply section is added below the request/reply choice.
		Composite replyPanel = createRequestReplyPanel(ipMainPanel, layout.numColumns); // Request or reply selection

		replyPanel = CMMUtils.createHorizontalBar(replyPanel, layout.numColumns);
		panel = new Composite(replyPanel, SWT.NONE);
		layout = new GridLayout();
		layout.numColumns = 3;
		panel.setLayout(layout);
		GridData panelData = new GridData(GridData.FILL_BOTH);
		panelData.horizontalSpan = layout.numColumns;
		panel.setLayoutData(panelData);

		Label replyInfoLabel = new Label(panel, SWT.NONE);
		replyInfoLabel.setText(CmmPlugin.getString("rb_reply_info"));
		GridData replyInfoData = new GridData(GridData.FILL_HORIZONTAL);
		replyInfoData.horizontalSpan = layout.numColumns;
		replyInfoLabel.setLayoutData(replyInfoData);
		noReplyButton = new Button(panel, SWT.RADIO);
		// The two radio buttons share one parent, so SWT treats them as one group, and no reply is
		// the default.
		noReplyButton.setSelection(true);
		noReplyButton.setText(CmmPlugin.getString("no_reply_rb"));	//$NON-NLS-1$
		noReplyButton.addListener(SWT.Selection, this);
		GridData noReplyData = new GridData(GridData.FILL_HORIZONTAL);
		noReplyData.horizontalSpan = layout.numColumns;
		noReplyButton.setLayoutData(noReplyData);

		syncReplyButton = new Button(panel, SWT.RADIO);
		syncReplyButton.addListener(SWT.Selection, this);
		syncReplyButton.setText(CmmPlugin.getString("sync_reply_rb")); //$NON-NLS-1$
		GridData syncReplyData = new GridData(GridData.FILL_HORIZONTAL);
		syncReplyData.horizontalSpan = layout.numColumns;
		syncReplyButton.setLayoutData(syncReplyData);

		WorkbenchHelp.setHelp(noReplyButton, "com.ibm.etools.websphere.ems.crbm0001");
		WorkbenchHelp.setHelp(syncReplyButton, "com.ibm.etools.websphere.ems.crbm0001");

		// The bar is placed inside the reply panel rather than replyPanel, so the one/many choice
		// nests under the reply section.
		replyPanel = CMMUtils.createHorizontalBar(panel, layout.numColumns);
		panel = new Composite(replyPanel, SWT.NONE);	// container for receiving method choice buttons
		layout = new GridLayout();
		layout.numColumns = 3;
		panel.setLayout(layout);
		panelData = new GridData(GridData.FILL_BOTH);
		panelData.horizontalSpan = layout.numColumns;
		panel.setLayoutData(panelData);

		Label oneMoreLabel = new Label(panel, SWT.NONE);
		oneMoreLabel.setText(CmmPlugin.getString("receive_one_more"));
		GridData oneMoreData = new GridData(GridData.FILL_HORIZONTAL);
		oneMoreData.horizontalSpan = layout.numColumns;
		oneMoreLabel.setLayoutData(oneMoreData);
		receiveOneButton = new Button(panel, SWT.RADIO);
		// Receiving one message is the default, but handleEvent can force the many option when
		// sync reply and data mapping are both selected.
		receiveOneButton.setSelection(true);
		receiveOneButton.setText(CmmPlugin.getString("receive_one"));	//$NON-NLS-1$
		receiveOneButton.addListener(SWT.Selection, this);
		GridData receiveOneData = new GridData(GridData.FILL_HORIZONTAL);
		receiveOneData.horizontalSpan = layout.numColumns;
		receiveOneButton.setLayoutData(receiveOneData);

		receiveManyButton = new Button(panel, SWT.RADIO);
		receiveManyButton.addListener(SWT.Selection, this);
		receiveManyButton.setText(CmmPlugin.getString("receive_many"));	//$NON-NLS-1$
		GridData receiveManyData = new GridData(GridData.FILL_HORIZONTAL);
		receiveManyData.horizontalSpan = layout.numColumns;
		receiveManyButton.setLayoutData(receiveManyData);

		WorkbenchHelp.setHelp(receiveOneButton, "com.ibm.etools.websphere.ems.crbs0002");
		WorkbenchHelp.setHelp(receiveManyButton, "com.ibm.etools.websphere.ems.crbs0002");

		// separator panel
		Composite mappingBar = CMMUtils.createHorizontalBar(ipMainPanel, layout.numColumns);
		panel = new Composite(mappingBar, SWT.NONE);
		layout = new GridLayout();
		layout.numColumns = 2;
		panel.setLayout(layout);
		panelData = new GridData(GridData.FILL_BOTH);
		// the spans below keep the three columns of the outer panels
		panelData.horizontalSpan = 3;
		panel.setLayoutData(panelData);

		Label dataMappingLabel;	// whether to use data mappings
		GridData dataMappingLabelData;			// whether to use data mappings
		dataMappingLabel = new Label(panel, SWT.NONE);
		dataMappingLabelData = new GridData(GridData.FILL_HORIZONTAL);
		dataMappingLabel.setText(CmmPlugin.getString("data_mapping_choice")); //$NON-NLS-1$
		dataMappingLabelData.horizontalSpan = 3;
		dataMappingLabel.setLayoutData(dataMappingLabelData);

		GridData noWSIFButtonData;
		GridData JMSButtonData;
		noDataMappingButton = new Button(panel, SWT.RADIO);
		noDataMappingButton.setText(CmmPlugin.getString("no_data_mapping")); //$NON-NLS-1$
		noDataMappingButton.setSelection(false);
		noDataMappingButton.addListener(SWT.Selection, this);
		noWSIFButtonData = new GridData();
		noWSIFButtonData.horizontalSpan = 3;
		noDataMappingButton.setLayoutData(noWSIFButtonData);

		cmmButton = new Button(panel, SWT.RADIO);
		cmmButton.setText(CmmPlugin.getString("cmm_data_mapping"));	//$NON-NLS-1$
		cmmButton.addListener(SWT.Selection, this);
		// Data mapping is on by default, so the one/many buttons start enabled.
		cmmButton.setSelection(true);
		JMSButtonData = new GridData();
		JMSButtonData.horizontalSpan = 3;
		cmmButton.setLayoutData(JMSButtonData);
		WorkbenchHelp.setHelp(cmmButton, "com.ibm.etools.websphere.ems.comn0008");

		Label IDLabel;
		IDLabel = new Label(panel, SWT.NONE);
		IDLabel.setText(CmmPlugin.getString("type_id")); //$NON-NLS-1$

		IDText = new Text(panel, SWT.BORDER);
		// wizard is still unassigned here, so the wizard is read through getWizard() and cast to
		// CMMWizard.
		IDText.setText(((CMMWizard) getWizard()).model.ID);
		IDText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// The listener is added after setText, so the initial value does not call handleEvent
		// while wizard is still null.
		IDText.addListener(SWT.Modify, this);
		WorkbenchHelp.setHelp(IDText, "com.ibm.etools.websphere.ems.comn0009");

		IDLabel = new Label(panel, SWT.NONE);
		IDLabel.setText(CmmPlugin.getString("reply_type_id")); //$NON-NLS-1$
		replyIDText = new Text(panel, SWT.BORDER);
		replyIDText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		replyIDText.setText(((CMMWizard) getWizard()).model.replyID);
		replyIDText.addListener(SWT.Modify, this);
		WorkbenchHelp.setHelp(replyIDText, "com.ibm.etools.websphere.ems.comn0009");

		// The page is never marked complete; whether Next is enabled depends on canFlipToNextPage.
		setPageComplete(false);
		setControl(mappingBar);

		// set F1 help
		WorkbenchHelp.setHelp(getControl(), "com.ibm.etools.websphere.ems.crbs0000");

		// The order matters: the project combo must be filled before init searches it, and
		// setWizard must run before init reads wizard.model.
		CMMBrowserHelper.populateProjectContainerCombo(ejbProjectsCombo);
		setWizard();
		init();

		// Because ipName listens only for KeyUp, this default does not trigger handleEvent, and
		// fIPStatus stays as the constructor left it.
		ipName.setText("ems/iPort");
	}	// end createControl

	/**
	 * Builds a two-column panel with a spanning label and the request and reply radio buttons,
	 * request selected by default. It returns the given container rather than the new panel.
	 */
	protected Composite createRequestReplyPanel(Composite container, int columns) {
		Composite panel = new Composite(container, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		panel.setLayout(layout);
		GridData gd2 = new GridData(GridData.FILL_HORIZONTAL);
		gd2.horizontalSpan = columns;
		panel.setLayoutData(gd2);

		Label choiceLabel = new Label(panel, SWT.NONE);
		GridData choiceLabelData = new GridData(GridData.FILL_HORIZONTAL);
		choiceLabel.setText(CmmPlugin.getString("receive_request_reply_choice"));
		choiceLabelData.horizontalSpan = layout.numColumns;
		choiceLabel.setLayoutData(choiceLabelData);

		requestButton = new Button(panel, SWT.RADIO);
		requestButton.setText(CmmPlugin.getString("receive_request"));
		requestButton.setSelection(true);
		requestButton.addListener(SWT.Selection, this);
		GridData requestData = new GridData();
		requestData.horizontalSpan = layout.numColumns;
		requestButton.setLayoutData(requestData);

		replyButton = new Button(panel, SWT.RADIO);
		replyButton.setText(CmmPlugin.getString("receive_reply"));
		replyButton.addListener(SWT.Selection, this);
		replyButton.setSelection(false);
		GridData replyData = new GridData();
		replyData.horizontalSpan = layout.numColumns;
		replyButton.setLayoutData(replyData);

		WorkbenchHelp.setHelp(replyButton, "com.ibm.etools.websphere.ems.crbm0008");
		WorkbenchHelp.setHelp(requestButton, "com.ibm.etools.websphere.ems.crbm0008");

		return container;
	}

	/**
	 * Creates the ejb components
	 */
	protected void createEJBLine(Composite panel, int columns) {
		Label nameLabel = new Label(panel, SWT.NONE);
		nameLabel.setText(CmmPlugin.getString("ejb")); //$NON-NLS-1$
		ejbCombo = new Combo(panel, SWT.BORDER | SWT.READ_ONLY );
		GridData nameLabelData = new GridData(GridData.FILL_HORIZONTAL);
		// With the three columns passed by createControl, the combo spans one column, leaving one
		// for the label and one for the create button.
		nameLabelData.horizontalSpan = columns - 2;
		ejbCombo.setLayoutData(nameLabelData);
		ejbCombo.addListener(SWT.Selection, this);	// selection
		WorkbenchHelp.setHelp(ejbCombo, "com.ibm.etools.websphere.ems.comn0002");

		createButton = new Button(panel, SWT.PUSH);
		createButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		createButton.addListener(SWT.Selection ,this);
		createButton.setText(CmmPlugin.getString("create_rb_short")); //$NON-NLS-1$

	}

	/*
	* Sets the wizard that calls this (i.e. upon the "create button")
	*/
	protected void setWizard() {
		// The page must be hosted by an UpdateReceiverDialog, otherwise this cast throws
		// ClassCastException.
		wizard = (UpdateReceiverDialog) getWizard();
	}

	/*
	 * Initialization that must takes place after the wizard is created
	 */
	protected void init() {
		// pre-set the button according to the model that may have been recovered
		// from a previous run

		if(wizard.model.receivingProject != null) {
			String[] items = ejbProjectsCombo.getItems();

			// For a project named Foo the full path is "/Foo". The leading slash is removed to
			// give "Foo", which matches the combo's item names.
			String rbProjectName = wizard.model.receivingProject.getFullPath().toString();

			if(rbProjectName.startsWith("/"))
				rbProjectName = rbProjectName.substring(1, rbProjectName.length());
			int index = ejbProjectsCombo.indexOf(rbProjectName);
			// If the stored project is not among the combo items, no edit model is taken and the
			// EJB combo stays empty.
			if(index != -1) {
				ejbProjectsCombo.setText(ejbProjectsCombo.getItem(index));

	        	EJBNatureRuntime rbRuntime = EJBNatureRuntime.getRuntime(wizard.model.receivingProject);

	        	J2EEEditModel oldModel = wizard.model.receiveEJBModel;
	        	// The new write-access model is obtained before the previous one is released, so
	        	// the model always refers to a live edit model.
	        	wizard.model.receiveEJBModel = rbRuntime.getEJBEditModelForWrite();
				if (oldModel != null) {
					oldModel.releaseAccess();
					oldModel = null;
				}
				// The jar read from the edit model is what handleEvent and beforeLeavingPage use
				// to look up beans by name.
				wizard.model.receiveJar = ((AbstractEJBEditModel)wizard.model.receiveEJBModel).getEJBJar();
	           	CMMBrowserHelper.populateSessionEJBsFromProject(wizard.model.receiveJar, ejbCombo);
            }
		}
		if(wizard.model.receivingBean != null) {
			String[] items = ejbCombo.getItems();
			String bean = ((ENamedElement) wizard.model.receivingBean).getName();

			// The bean is reselected only if its name is among the session beans just loaded into
			// ejbCombo.
			int index = ejbCombo.indexOf(bean);
			if(index != -1) {
				ejbCombo.setText(ejbCombo.getItem(index));
			}
		}

		firstTime = false;
		canFlipToNextPage();
	}

	/**
	 * Event handler
	 */
	public void handleEvent(Event event) {

		CmmEJBCreationWizard wizard2 = null;
		if(event.widget == createButton) {
			StatusInfo status;
			status = new StatusInfo();

			// Without a loaded jar the creation wizard cannot start, so the error is shown at once
			// and the rest of the handler is skipped.
			if(wizard.model.receiveJar == null) {
				status.setError(CmmPlugin.getString("_EXC_select_the_project_first")); //$NON-NLS-1$
				fProjectStatus = status;
				CMMUtils.applyToStatusLine(this, findMostSevereStatus());
				return;
			}
			else {
				status = new StatusInfo();
				fIPStatus = status;
            }
            wizard2 = new CmmEJBCreationWizard(wizard.model.receivingProject, 3);
			WizardDialog dialog2 = new WizardDialog(getShell(), wizard2);
			dialog2.create();
			wizard2.init(((CMMWizard)this.wizard).workbench, ((CMMWizard)this.wizard).selection);
			// WizardDialog blocks in open until it closes, so the checks below see what the nested
			// wizard produced.
			dialog2.open();

		}
		// wizard2 stays null for every other widget, so this block runs only after the create
		// button, and only when the nested wizard reported both a project and a new bean name.
		if(wizard2 != null) // a session EJB has just been created
		if(wizard2.getEjbProject() != null)
		if(wizard2.getNewEJBName() != null) {
			String projectName = wizard2.getEjbProject().getName();
			// The project combo changes only when the creation wizard's project is absent or has a
			// different name from the EJB project.
			if(wizard2.getCmmProject() == null || ! wizard2.getCmmProject().getName().equals(projectName))
				ejbProjectsCombo.setText(projectName);
			// load the EJBs from that project (even if it was last selected) - easier
			handleProjectSelection();

			String bean = wizard2.getNewEJBName();

			ejbCombo.setText(bean);
			// The lookup uses the jar just reloaded by handleProjectSelection, so the newly
			// created bean can be found.
			wizard.model.receivingBean = wizard.model.receiveJar.getEnterpriseBeanNamed(bean);

		}

		// Runs on every event, so fIPStatus always reflects the current iPort name whichever
		// widget fired.
		if(!CMMUtils.isTextNonEmpty(ipName)) {
			StatusInfo status;
			status = new StatusInfo();
			status.setError(CmmPlugin.getString("_EXC_ipName_required")); //$NON-NLS-1$
			fIPStatus = status;
		}
		else {
			StatusInfo status;
			status = new StatusInfo();
			fIPStatus = status;
		}

		if(event.widget == ejbProjectsCombo) {
			handleProjectSelection();
		}

		if(event.widget == ejbCombo) { // select EJB being edited
			if(wizard.model.receiveJar == null) {
				StatusInfo status;
				status = new StatusInfo();
				status.setError(CmmPlugin.getString("_EXC_select_the_project_first")); //$NON-NLS-1$
				fProjectStatus = status;
			}
			// Changing the bean also changes which resource references exist, so the reference
			// check runs again.
			wizard.model.receivingBean = wizard.model.receiveJar.getEnterpriseBeanNamed(ejbCombo.getText());

			checkReferenceExists();
		}

		if(event.widget == noDataMappingButton || event.widget == cmmButton) {
			// With no data mapping both one/many buttons are disabled and the choice is forced
			// back to one.
			if(noDataMappingButton.getSelection()) {
                changeOneManyGroup(false);
				receiveManyButton.setSelection(false);
				receiveOneButton.setSelection(true);
            }
			else {
				changeOneManyGroup(true);
            }
        }

		if(noDataMappingButton != null && syncReplyButton != null) {
			// With data mapping and sync reply, receiving many is forced. With no data mapping,
			// receiveOneButton is re-enabled here even though the block above disabled it, so only
			// the many button stays disabled.
			if (noDataMappingButton.getSelection() || !syncReplyButton.getSelection()) {
				receiveOneButton.setEnabled(true);
            }
			else {
				receiveOneButton.setEnabled(false);
				receiveOneButton.setSelection(false);
				receiveManyButton.setEnabled(true);
				receiveManyButton.setSelection(true);
            }
        }

		if(event.widget == ipName) {
			// The first typed key only refreshes the status line. Later keystrokes run the
			// reference check against the typed name.
			if(setInInit) {
				setInInit = false;
				CMMUtils.applyToStatusLine(this, findMostSevereStatus());
				firstTime = false;
				return;
			}
			checkReferenceExists();
		}

		if(replyButton != null) {
			// Receiving replies disables sync reply, the reply ID and the no-mapping option.
			// Choosing no mapping disables the reply button, so the two choices exclude each
			// other.
			if(replyButton.getSelection()) {
				syncReplyButton.setEnabled(false);
				replyIDText.setEnabled(false);
				noDataMappingButton.setEnabled(false);
            }
			else {
				syncReplyButton.setEnabled(true);
				replyIDText.setEnabled(true);
				noDataMappingButton.setEnabled(true);
            }
            if (noDataMappingButton.getSelection()) {
                replyButton.setEnabled(false);
            }
            else {
				replyButton.setEnabled(true);
            }
        }

		// change completion status according to Project and EJB selection
		setPageComplete(false);
		canFlipToNextPage();
		firstTime = false;
		getWizard().getContainer().updateButtons();

		// The status line shows the most severe of the project, iPort and resource-reference
		// statuses.
		CMMUtils.applyToStatusLine(this, findMostSevereStatus());

	}

	/*
	 * Check if a resource reference has the same name as the new one to be added.
	 * If it does, that means a message listener connects to the same iport, and
	 * we need to show the user a warning.
	 */
	private void checkReferenceExists() {
		// Requires receivingBean to be set. It looks for an existing resource reference on that
		// bean with the typed iPort name.
		boolean exists = CMMResourceRefUpdateOperation.resNameUsed(wizard.model.receivingBean.getResourceRefs(), ipName.getText());
		StatusInfo status = new StatusInfo();
		if(exists) {
			status.setWarning(CmmPlugin.getString("_WARNING_resRefExists")); //$NON-NLS-1$
            String bindingName = CMMResourceRefUpdateOperation.getJNDIBindingName(wizard.model.receivingBean, ipName.getText());
            // When a matching reference has a JNDI binding, its name is copied into the JNDI
            // field, so the existing binding is shown.
            if(bindingName != null)
            	jndiName.setText(bindingName);
        }

		// When no match exists the status is replaced with a fresh one, which clears any earlier
		// warning.
		fResourceRefStatus = status;
    }

	/**
	 * Enables or disables the "one-many" receiving choice buttons
	 */
	protected void changeOneManyGroup(boolean newState) {

		// Both buttons always change together.
		receiveManyButton.setEnabled(newState);
		receiveOneButton.setEnabled(newState);
	}

    public void handleProjectSelection() {
    	// An empty combo sets an error and returns without changing receivingProject.
    	StatusInfo status = new StatusInfo();
    	if(!CMMUtils.isTextNonEmpty(ejbProjectsCombo)) {
			status.setError(CmmPlugin.getString("_EXC_project_does_not_exist")); //$NON-NLS-1$
    		fProjectStatus = status;
    		return;
        }

		String newText = ejbProjectsCombo.getText();
		IProject projectHandle = ResourcesPlugin.getWorkspace().getRoot().getProject(newText);

		// A missing or closed project clears receivingProject and sets an error, but
		// receiveEJBModel and receiveJar keep their earlier values.
		if(!projectHandle.exists()) {
			status.setError(CmmPlugin.getString("_EXC_project_does_not_exist")); //$NON-NLS-1$
			wizard.model.receivingProject = null;
			fProjectStatus = status;
		} else if (!projectHandle.isOpen()) {
			status.setError(CmmPlugin.getString("_EXC_project_closed")); //$NON-NLS-1$
			wizard.model.receivingProject = null;
			fProjectStatus = status;
		}else {
			// For an open project the status is replaced, clearing earlier project errors, and the
			// edit model is swapped the same way as in init.
			fProjectStatus = status;
			wizard.model.receivingProject = projectHandle;

        	EJBNatureRuntime rbRuntime = EJBNatureRuntime.getRuntime(wizard.model.receivingProject);

        	J2EEEditModel oldModel = wizard.model.receiveEJBModel;
        	wizard.model.receiveEJBModel = rbRuntime.getEJBEditModelForWrite();
			if (oldModel != null) {
				oldModel.releaseAccess();
				oldModel = null;
			}
			wizard.model.receiveJar = ((AbstractEJBEditModel)wizard.model.receiveEJBModel).getEJBJar();
           	CMMBrowserHelper.populateSessionEJBsFromProject(wizard.model.receiveJar, ejbCombo);

		}
    }

    /*
     * If all the components are within a safety subset of their possible values, allow flipping to the next page.
     */
	public boolean canFlipToNextPage() {

		if(getErrorMessage() != null) return false;
        if(firstTime) return false; // first appearance
        if(! CMMUtils.isTextNonEmpty(IDText))
            return false;

		return CMMUtils.isTextNonEmpty(ejbProjectsCombo) && CMMUtils.isTextNonEmpty(ejbCombo) ;
	}

	/**
	 * Copies the widget state into wizard.model; getNextPage calls it every time it runs.
	 */
	protected void beforeLeavingPage() {
		wizard.model.receiverReply = syncReplyButton.getSelection();
		if(receiveOneButton != null)
			wizard.model.receiveOne = receiveOneButton.getSelection() && ! wizard.model.receiverReply;
		wizard.model.useIPName = true;
		wizard.model.ipName = ipName.getText().trim();
		String jndiText = jndiName.getText().trim();
		wizard.model.iPortJNDIName = null;
		// The test uses the untrimmed text, so iPortJNDIName stays null only when the field is
		// completely empty; otherwise the trimmed text is stored.
		if(!"".equals(jndiName.getText()))
			wizard.model.iPortJNDIName = jndiText;

		if(cmmButton != null)
			wizard.model.dataMapping = cmmButton.getSelection();
        if(wizard.model.dataMapping)
        if(!wizard.model.receiveOne || wizard.model.receiverReply) { // method for receiving multiple messages
            if(wizard.model.lmfMethods == null)
				wizard.model.lmfMethods = new ArrayList<>();
			wizard.model.lmfCorrIncluded = false;
			}
		// receivingBean must be set by this point, since its interfaces are read directly.
		wizard.model.rbHasRemote = wizard.model.receivingBean.getRemoteInterface() != null;
		wizard.model.rbHasLocal = wizard.model.receivingBean.getLocalInterface() != null;
		// ID prefix
		if(IDText != null) // it may be null initially
			wizard.model.ID = IDText.getText();
		if(replyIDText != null) {
			wizard.model.replyID = replyIDText.getText();
        }
		if(requestButton != null) {
			wizard.model.receiveRequests = requestButton.getSelection();
        }
		// If it does not receive requests, no reply ID!
		if (! wizard.model.receiveRequests) {
			wizard.model.replyID = null;
        }

	}

	public IWizardPage getNextPage() {
		// executed before leaving the page
		beforeLeavingPage();
		// page2 is read from the UpdateReceiverDialog. Its reply section is shown according to the
		// sync reply choice just stored, and onEnterPage runs before it is returned.
		ReceiverBeanPage2 another = ((UpdateReceiverDialog) wizard).page2;
		another.changeReplySectionVisibility(wizard.model.receiverReply);

		another.onEnterPage();
		return another;
	}

    /**
     * Returns a workspace handle for the combo's text. The handle may name a project that does not
     * exist, so callers needing a real project should check exists as handleProjectSelection does.
     */
    protected IProject getSelectedProject() {

		IWorkspace workspace = org.eclipse.core.resources.ResourcesPlugin.getWorkspace();

		String newText = ejbProjectsCombo.getText();

		if(workspace.getRoot().getProject(newText) != null)
			return workspace.getRoot().getProject(newText);

		return null;
    }

	/**
	 * Always passes the project, iPort and resource-reference statuses, in that order, to
	 * CMMUtils.getMostSevere.
	 */
	protected IStatus findMostSevereStatus() {
		return CMMUtils.getMostSevere(new IStatus[] { fProjectStatus, fIPStatus, fResourceRefStatus });
	}
}
