/*
 * Wizard page where the user picks the method that runs when the message-driven bean handles an
 * exception. The method is either one of the bean's own methods or a method on a stateless session
 * EJB chosen from a project, and for the latter the page also gathers EJB reference details. Every
 * widget event goes through handleEvent, which writes choices into the shared wiz.model, enables
 * or disables widget groups, and merges two status objects into the status line. The page needs
 * createControl to have run, so that all widgets and wiz exist, before handleEvent, onEnterPage or
 * getNextPage is called. getNextPage copies the reference fields into the model and fills the
 * summary page.
 */
package com.ibm.etools.websphere.ems.wizards;

import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.ejb.ejbproject.AbstractEJBEditModel;
import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;
import com.ibm.etools.j2ee.workbench.J2EEEditModel;
import com.ibm.etools.java.JavaHelpers;
import com.ibm.etools.java.JavaParameter;
import com.ibm.etools.java.Method;
import com.ibm.etools.websphere.ems.CmmPlugin;
import com.ibm.etools.websphere.ems.operations.CMMEJBRefUpdateOperation;
import com.ibm.etools.websphere.ems.util.CMMBrowserHelper;
import com.ibm.etools.websphere.ems.util.CMMGeneratorHelper;
import com.ibm.etools.websphere.ems.util.CMMUtils;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.ENamedElement;
import org.eclipse.jdt.internal.ui.dialogs.StatusInfo;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import com.ibm.etools.websphere.ems.util.WorkbenchHelp;

/**
 *  This class is a separate WizardPage that allows the
 *  user to select the method that is called when the
 *  MDB handles an exception.
 */
public class MDBPage3 extends WizardPage implements Listener, DisplayingPage {


	private static final String copyright = "(c) Copyright Example Vendor 2002.";


	/**
	 * Widgets for the target-EJB path; changeTarget enables or disables all of them together,
	 * except the two radio buttons, which also depend on hasRemote and hasLocal.
	 */
	protected Label targetEJBProjectLabel;
	protected Combo ejbProjectsCombo;
	protected Combo targetEJBCombo;
	protected Button targetEJBButton;
	protected Button remoteButton;
	protected Button localButton;
	
	/**
	 * Widgets for the own-method path, switched by changeOwn.
	 */
	protected Button ownButton;
	protected Combo ownMethodNameCombo;
	protected Label ownMethodLabel;
	protected Text ownMethodText;
	protected Label ownMethodSignatureLabel;
	
	protected Label targetEJBLabel;
	
	protected Label targetMethodLabel;
	protected Combo targetMethodNameCombo;
	protected Text targetMethodText;
	protected Label targetMethodSignatureLabel;
	protected Text refNameText;
	protected Combo refTypeCombo;
	protected Text homeText;
	protected Text remoteText;
	protected Text linkText;
	protected Text descText;
	protected Text jndiText;
	
	protected org.eclipse.swt.widgets.Group ejbRefGroup;
	protected Label refNameLabel;
	protected Label refTypeLabel;
	protected Label homeLabel;
	protected Label remoteLabel;
	protected Label linkLabel;
	protected Label descLabel;
	protected Label jndiLabel;
	
	
	/**
	 * Wizard whose model holds every choice made on this page; assigned by setWizard at the end of
	 * createControl.
	 */
	protected CMMWizard wiz;
	
	//when set, the own method widgets are not enabled
	protected boolean disableOwn = false;
	
	/**
	 * Set whenever a target EJB is picked, from whether that bean has a remote or a local
	 * interface; both start false, so the remote and local buttons stay disabled until a bean is
	 * chosen.
	 */
	protected boolean hasRemote;
	protected boolean hasLocal;
	/** Status of the last exception method validation. */
	IStatus invalidExceptionMethodStatus;
	/**
	 * Warning status that is set when the typed reference name is already used by one of the MDB's
	 * EJB references of the selected kind; otherwise it is an empty status.
	 */
	IStatus ejbRefExistsStatus;
	
	/**
	 *
	 *  The constructor sets up the title and description of the page
	 *  and initializes the statuses
	 */
	public MDBPage3() {
		// The page name and both status objects are set before any widget exists, so
		// findMostSevereStatus never sees a null status.
		super(CmmPlugin.getString("update_mdb"));

		setTitle(CmmPlugin.getString("mdb_page3_title"));
		setDescription(CmmPlugin.getString("mdb_page3_description"));
		invalidExceptionMethodStatus = new StatusInfo();
		ejbRefExistsStatus = new StatusInfo();
	}

	/**
	 * The createControl method actually creates the page
	 * widgets that we will use.  
	 */
	public void createControl(Composite parent) {
		// Builds the target-EJB panel first and then the own-method panel under a horizontal
		// separator, all in a one-column grid. Both paths start disabled, and the page starts
		// incomplete.
		Composite superComposite = new Composite(parent, 0);
		GridLayout gl = new GridLayout();
		int ncol = 1;
		gl.numColumns = ncol;

		superComposite.setLayout(gl);

		//create the target EJB panel followed by a separator bar
		Composite propertiesGroup = CMMUtils.createHorizontalBar(createTargetEJBPanel(superComposite, ncol),ncol);
		
		Composite methodGroup = createOwnMethodPanel(propertiesGroup, ncol);
		
		// hasRemote and hasLocal are still false here, so this also disables the remote and local
		// buttons.
		changeTarget(false);
		changeOwn(false);
		setPageComplete(false);
		setControl(methodGroup);
		WorkbenchHelp.setHelp(getControl(),
						"com.ibm.etools.websphere.ems.crbm0002");
						
		// The home and remote interface names are filled in from the chosen bean and cannot be
		// typed over.
		homeText.setEditable(false);			
		remoteText.setEditable(false);
		// wiz must be set before the project combo is filled and before any listener can fire,
		// because handleEvent reads wiz.model.
		setWizard();
		CMMBrowserHelper.populateProjectContainerCombo(ejbProjectsCombo);
	}
	
	protected void setWizard() {
		// Casts the page's wizard to the update-MDB dialog, so this page only works inside that
		// wizard.
		wiz = (UpdateMDBDialog) getWizard();
	}
	
	/**
	 * Needs this when in page.  The current combo selection events
	 * will set some things in the model that are needed in this page 
	 */
	public boolean canFlipToNextPage() {
		// Always true, so Next is available even though setPageComplete(false) was called; checks
		// are reported only through the status line.
		return true;
	}
	/** 
	 * handleEvent does very little here, setting some things in the model and disabling
	 * or enabling some widgets.
	 */
	public void handleEvent(Event event) {
		// Switching between the radio buttons drops any method chosen before, so a method from the
		// other path cannot be carried over.
		if (event.widget == ownButton || event.widget == targetEJBButton) {
			wiz.model.exceptionTargetMethod = null;
			if (ownButton.getSelection()) {
				if (!disableOwn)
					changeOwn(true);
				changeTarget(false);
				// The MDB's methods are reloaded and the signature box is cleared each time the
				// own path is chosen.
				CMMBrowserHelper.populateMethodsFromMDB(wiz.model.mdbBean, ownMethodNameCombo);
				ownMethodText.setText("");
				
			} else if (targetEJBButton.getSelection()) {
				changeOwn(false);
				changeTarget(true);
			}
		}
		if (event.widget == ownMethodNameCombo) {
			String sig = "";
			// Looks up the selected method on the MDB bean. It is checked, stored in the model and
			// its signature is shown even when the check fails; a failed check only sets a status.
			Method method = CMMBrowserHelper.getMethod(wiz.model.mdbBean, ownMethodNameCombo.getText(),3);
			isValidExceptionMethod(method);
			wiz.model.exceptionTargetMethod = method;
			sig = method.getSignature();
			ownMethodText.setText(sig);
		}
		
		//user selects the ejb project (the combo for selecting a project)
		if (event.widget == ejbProjectsCombo) {
			
			// Resolves the selected project and opens a read edit model on it for the EJB jar.
			wiz.model.exceptionTargetProject =  CMMBrowserHelper.handleProjectSelection(ejbProjectsCombo.getText(),this) ;
			
			EJBNatureRuntime n = EJBNatureRuntime.getRuntime(wiz.model.exceptionTargetProject);			
			//releases the old edit model only if there is one
			if(wiz.model.exceptionTargetEJBReadModel != null)
				 ((J2EEEditModel) wiz.model.exceptionTargetEJBReadModel).releaseAccess();
				 
			wiz.model.exceptionTargetEJBReadModel = n.getEJBEditModelForRead();			 			
			
			wiz.model.exceptionTargetEJBJar = ((AbstractEJBEditModel)wiz.model.exceptionTargetEJBReadModel).getEJBJar();
			// The target combo lists only the stateless session beans of the chosen jar.
			CMMBrowserHelper.populateStatelessSessionEJBsFromProject(wiz.model.exceptionTargetEJBJar,targetEJBCombo);				
		}
		//user selects the target ejb (the ejb, home, and remote interface)
		if (event.widget == targetEJBCombo) {
			// A new target bean clears the method list and signature shown for the previous one.
			targetMethodNameCombo.removeAll();
			targetMethodText.setText("");
			EnterpriseBean bean;
			Iterator it = ((List)wiz.model.exceptionTargetEJBJar.getEnterpriseBeans()).iterator();
			bean = null;
			String targetSelection = targetEJBCombo.getText();
			
			// Finds the bean whose name matches the combo text; exceptionTargetBean is assigned
			// only when a name matches.
			while (it.hasNext()) {
				bean = (EnterpriseBean) it.next();
				if (((ENamedElement)bean).getName().equals(targetSelection)) {
					wiz.model.exceptionTargetBean = bean;
					break;
				}
			}		
			hasRemote = wiz.model.exceptionTargetBean.getRemoteInterface() != null;
			hasLocal = wiz.model.exceptionTargetBean.getLocalInterface() != null;
			
			if (hasRemote) {
				remoteButton.setEnabled(true);
			} else {
				remoteButton.setEnabled(false);
			}
			if (hasLocal) {
				localButton.setEnabled(true);
			} else {
				localButton.setEnabled(false);
			}
							
			// If a radio button was already selected, the method list and reference fields are
			// refilled at once for the new bean, provided it has that kind of interface.
			if (hasRemote && remoteButton.getSelection()) {
				prepareRemoteSelection();	
			}
			if (hasLocal && localButton.getSelection()) {
				prepareLocalSelection();
			}
		
			
		}
		
		//if we are using remote then populate the target method dropdown with methods
		if (event.widget == remoteButton && hasRemote) {
			prepareRemoteSelection();			
			checkReferenceExists();		
		}
		//if we are using local then populate the target method dropdown with methods
		if (event.widget == localButton && hasLocal) {
			prepareLocalSelection();			
			checkReferenceExists();		
		}

		//when we select the target method we also get its signature and put
		//that in the target method signature text
		if (event.widget == targetMethodNameCombo) {
			String sig = "";
			//interface type: 1 for remote, 2 for local
			int interfaceType = 0;
			// Both radio buttons sit in the same composite, so at most one is selected; with
			// neither selected the type stays 0.
			if(remoteButton.getSelection()){
				interfaceType = 1;
			}
			if(localButton.getSelection()){
				interfaceType = 2;
			}
			// The target method is looked up on the chosen interface of the target bean, then
			// checked and shown the same way as an own method.
			wiz.model.exceptionTargetMethod = CMMBrowserHelper.getMethod(wiz.model.exceptionTargetBean, targetMethodNameCombo.getText(),interfaceType);
			isValidExceptionMethod(wiz.model.exceptionTargetMethod);
			CMMBrowserHelper.getTargetMethodSignature(wiz.model.exceptionTargetMethod);
			sig = wiz.model.exceptionTargetMethod.getSignature();
			targetMethodText.setText(sig);
		}
		
		// Fires on each key release in the reference name field, so the duplicate warning follows
		// typing.
		if (event.widget == refNameText) {
			checkReferenceExists();
		}
		

		((Wizard) wiz).getContainer().updateButtons();
		CMMUtils.applyToStatusLine(this, findMostSevereStatus());	
	}	
	
	private void checkReferenceExists() {
		// Checks the typed name against the MDB's remote references when remote is selected, and
		// against its local references when local is selected; with neither selected, the old
		// status stays.
		if (remoteButton.getSelection()) {
			boolean referenceExists = CMMEJBRefUpdateOperation.resNameUsed(wiz.model.mdbBean.getEjbRefs(),refNameText.getText());
			StatusInfo status = new StatusInfo();
			if (referenceExists) {
				status.setWarning(CmmPlugin.getString("_WARNING_ejbRefExists"));
			}
			ejbRefExistsStatus = status;
		}
		if (localButton.getSelection()) {
			boolean referenceExists = CMMEJBRefUpdateOperation.resNameUsed(wiz.model.mdbBean.getEjbLocalRefs(),refNameText.getText());
			StatusInfo status = new StatusInfo();
			if (referenceExists) {
				status.setWarning(CmmPlugin.getString("_WARNING_ejbLocalRefExists"));
			}
			ejbRefExistsStatus = status;		
		}
		// The JNDI field is rebuilt on every check, so any text the user typed into it is replaced
		// whenever the reference name changes.
		jndiText.setText(getJNDIName(homeText.getText()));
		
	}	
	/**  Gets the next page to flip to...which is final summary page
	 * and also puts the final summary text in the text area of the final summary page
	 */
	public IWizardPage getNextPage() {
								
		// Copies the reference fields into the model each time the page is left forward, so edits
		// made after an earlier visit are saved too.
		wiz.model.exceptionEjbHome = homeText.getText();
		wiz.model.exceptionEjbRef = refNameText.getText();
		wiz.model.exceptionEjbRemote = remoteText.getText();
		wiz.model.exceptionEjbLink = linkText.getText();
		// A JNDI name that is blank after trimming is stored as null rather than as an empty
		// string; for example, "  " becomes null.
		String jndiName = jndiText.getText().trim();
		wiz.model.exceptionEjbRefJNDIName = null;
		if(!"".equals(jndiName)) {
			wiz.model.exceptionEjbRefJNDIName = jndiName;
		}
		wiz.model.exceptionEjbDescription = descText.getText();
		// Which path was chosen, and whether the remote interface is used, is taken from the radio
		// buttons at this moment.
		wiz.model.exceptionOwnMethod = ownButton.getSelection();
		wiz.model.exceptionCallRemoteMethod = remoteButton.getSelection();

		// The summary text is built from the whole model, including the fields set above, so it
		// must be generated after they are copied.
		String finalSummary = CMMGeneratorHelper.getFinalPageTextForMDB(wiz.model);
		SummaryPage summaryPage = wiz.lastPage;
		summaryPage.setErrorMessage(null);
		summaryPage.bigLabel.setText(finalSummary);
		summaryPage.setComplete(true);
		
		// Links the summary page back to this page so that it can return here.
		summaryPage.cmmPreviousPage = this;
		((Wizard) wiz).getContainer().updateButtons();

		return summaryPage;
	}


	/**
	 *  Creates the controls for calling a method of the MDB itself.
	 *  
	 */
	protected Composite createOwnMethodPanel(Composite parent, int ncol) {
		// Builds the own-method radio button, the method combo spanning two columns, and a
		// three-column composite for the read-only signature box, all added to the given parent.
		int numcol = 3;
		ownButton = new Button(parent, SWT.RADIO);
		ownButton.setText(CmmPlugin.getString("call_own_method_exception"));
		ownButton.addListener(SWT.Selection, this);
		WorkbenchHelp.setHelp(ownButton, "com.ibm.etools.websphere.ems.crbm0003");
 
		ownMethodNameCombo = new Combo(parent, SWT.DROP_DOWN | SWT.READ_ONLY | SWT.BORDER);
		ownMethodNameCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		ownMethodNameCombo.addListener(SWT.Selection, this);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);		
		gd.horizontalSpan = numcol - 1;
		ownMethodNameCombo.setLayoutData(gd);	
		
		Composite p = new Composite(parent, 0);
		GridLayout layout = new GridLayout();
		layout.numColumns = numcol;
		p.setLayout(layout);
		
		gd = new GridData(GridData.FILL_BOTH);
		gd.horizontalSpan = ncol;
		p.setLayoutData(gd);
		ownMethodSignatureLabel = new Label(p, SWT.NONE);
		ownMethodSignatureLabel.setText(CmmPlugin.getString("target_method_signature_exception"));
		// An empty label in the parent, not in p, acting as a filler cell in the parent's grid.
		new Label(parent, SWT.NONE);		
		ownMethodText = new Text(p, SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = numcol;	
		ownMethodText.setLayoutData(gd);			
		ownMethodText.setEditable(false);		

		WorkbenchHelp.setHelp(ownMethodNameCombo, "com.ibm.etools.websphere.ems.crbm0004");
		WorkbenchHelp.setHelp(ownMethodText, "com.ibm.etools.websphere.ems.crbm0004");
		
		// Returns the parent, not the inner composite, and createControl passes it to setControl.
		return parent;

	}
	
	/**
	 *  Creates the controls for calling a method of a target EJB,
	 *  including the EJB reference information.
	 *  
	 */
	protected Composite createTargetEJBPanel(Composite parent, int ncol) {
		// Lays out the target path in a three-column grid: the project and bean combos each take a
		// label plus two columns, and the radio buttons follow an empty filler cell so that they
		// line up under the combos.
		int numcol = 3;
		targetEJBButton = new Button(parent, SWT.RADIO);
		targetEJBButton.setText(CmmPlugin.getString("call_target_exception"));
		targetEJBButton.addListener(SWT.Selection, this);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);		
		gd.horizontalSpan = ncol;
		targetEJBButton.setLayoutData(gd);
		WorkbenchHelp.setHelp(targetEJBButton, "com.ibm.etools.websphere.ems.crbm0003");
		
		//new window properties group that houses all these nice widgets in it
		Composite p = new Composite(parent, 0);
		GridLayout layout = new GridLayout();
		layout.numColumns = numcol;
		p.setLayout(layout);
		
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = ncol;
		p.setLayoutData(gd);
		targetEJBProjectLabel = new Label(p, SWT.NONE);
		targetEJBProjectLabel.setText(CmmPlugin.getString("target_ejb_project_exception"));	
		ejbProjectsCombo = new Combo(p, SWT.READ_ONLY | SWT.BORDER);
		ejbProjectsCombo.addListener(SWT.Selection, this);
		ejbProjectsCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = numcol - 1;
		
		ejbProjectsCombo.setLayoutData(gd);
		WorkbenchHelp.setHelp(ejbProjectsCombo, "com.ibm.etools.websphere.ems.crbm0005");
			
		targetEJBLabel = new Label(p, SWT.NONE);
		targetEJBLabel.setText(CmmPlugin.getString("target_ejb_exception"));
		targetEJBCombo = new Combo(p, SWT.DROP_DOWN | SWT.READ_ONLY | SWT.BORDER);
		targetEJBCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		targetEJBCombo.addListener(SWT.Selection, this);		
		
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = numcol - 1;
		targetEJBCombo.setLayoutData(gd);
		
		WorkbenchHelp.setHelp(targetEJBCombo, "com.ibm.etools.websphere.ems.crbm0006");
		
		new Label(p, SWT.NONE);
		
		remoteButton = new Button(p, SWT.RADIO);
		remoteButton.setText(CmmPlugin.getString("remote_target"));
		remoteButton.addListener(SWT.Selection, this);
		
		localButton = new Button(p, SWT.RADIO);
		localButton.setText(CmmPlugin.getString("local_target"));
		localButton.addListener(SWT.Selection, this);
		
		targetMethodLabel = new Label(p, SWT.NONE);
		targetMethodLabel.setText(CmmPlugin.getString("target_method_exception"));
		targetMethodNameCombo = new Combo(p, SWT.DROP_DOWN | SWT.READ_ONLY | SWT.BORDER);
		targetMethodNameCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		targetMethodNameCombo.addListener(SWT.Selection, this);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = numcol - 1;
		targetMethodNameCombo.setLayoutData(gd);
		
		WorkbenchHelp.setHelp(targetMethodNameCombo, "com.ibm.etools.websphere.ems.crbm0004");
		
		targetMethodSignatureLabel = new Label(p, SWT.NONE);		
		targetMethodSignatureLabel.setText(CmmPlugin.getString("target_method_signature_exception"));
		// Fills the two cells after the signature label so that the signature box starts on its
		// own full-width row.
		for (int i=1;i<numcol;i++) {
			new Label(p, SWT.NONE);			
		}

		
		targetMethodText = new Text(p, SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = numcol;	
		targetMethodText.setLayoutData(gd);
		targetMethodText.setEditable(false);
		WorkbenchHelp.setHelp(targetMethodText, "com.ibm.etools.websphere.ems.crbm0004");
		
		// Two-column group, label and field per row, holding the EJB reference details that are
		// stored in the model by getNextPage.
		ejbRefGroup = new org.eclipse.swt.widgets.Group(p, 0);
		GridLayout gl = new GridLayout();
		int nc = 2;
		gl.numColumns = nc;
		ejbRefGroup.setLayout(gl);
		ejbRefGroup.setText(CmmPlugin.getString("ejb_ref_info"));
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = numcol;
		ejbRefGroup.setLayoutData(gd);
	
		
		refNameLabel = new Label(ejbRefGroup, SWT.NONE);
		refNameLabel.setText(CmmPlugin.getString("ejb-ref-name"));
		// Only key releases in this field run the duplicate-name check; the other text fields send
		// key releases too, but these only refresh buttons and status.
		refNameText = new Text(ejbRefGroup, SWT.SINGLE | SWT.BORDER);
		refNameText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		refNameText.addListener(SWT.KeyUp, this);
			
		jndiLabel = new Label(ejbRefGroup, SWT.NONE);
		jndiLabel.setText(CmmPlugin.getString("jndi_name"));
		jndiText = new Text(ejbRefGroup, SWT.SINGLE | SWT.BORDER);
		jndiText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		jndiText.addListener(SWT.KeyUp, this);
		

		refTypeLabel = new Label(ejbRefGroup, SWT.NONE);
		refTypeLabel.setText(CmmPlugin.getString("ejb-ref-type"));
		refTypeCombo = new Combo(ejbRefGroup, SWT.DROP_DOWN | SWT.READ_ONLY | SWT.BORDER);
		refTypeCombo.addListener(SWT.Selection, this);
		// The reference type combo has a single localized entry.
		String[] items = new String[]{CmmPlugin.getString("session")};
		refTypeCombo.setItems(items);
		refTypeCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		homeLabel= new Label(ejbRefGroup,SWT.NONE);
		homeLabel.setText(CmmPlugin.getString("home"));
		homeText= new Text(ejbRefGroup, SWT.SINGLE | SWT.BORDER);
		homeText.addListener(SWT.KeyUp, this);
		homeText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		remoteLabel = new Label(ejbRefGroup, SWT.NONE);
		remoteLabel.setText(CmmPlugin.getString("remote"));
		remoteText = new Text(ejbRefGroup, SWT.SINGLE | SWT.BORDER);
		remoteText.addListener(SWT.KeyUp, this);
		remoteText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		
		linkLabel = new Label(ejbRefGroup, SWT.NONE);
		linkLabel.setText(CmmPlugin.getString("ejb-link"));
		linkText = new Text(ejbRefGroup, SWT.SINGLE | SWT.BORDER);
		linkText.addListener(SWT.KeyUp, this);
		linkText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		
		// The description field has no listener; its text is read only in getNextPage.
		descLabel = new Label(ejbRefGroup, SWT.NONE);
		descLabel.setText(CmmPlugin.getString("ejb-ref-description"));
		descText = new Text(ejbRefGroup, SWT.SINGLE | SWT.BORDER);
		descText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

 
		WorkbenchHelp.setHelp(ejbRefGroup, "com.ibm.etools.websphere.ems.crbm0007");
		WorkbenchHelp.setHelp(refNameText, "com.ibm.etools.websphere.ems.crbm0007");
		WorkbenchHelp.setHelp(jndiText, "com.ibm.etools.websphere.ems.crbm0007");
		WorkbenchHelp.setHelp(refTypeCombo, "com.ibm.etools.websphere.ems.crbm0007");
		WorkbenchHelp.setHelp(homeText, "com.ibm.etools.websphere.ems.crbm0007");
		WorkbenchHelp.setHelp(remoteText, "com.ibm.etools.websphere.ems.crbm0007");
		WorkbenchHelp.setHelp(linkText, "com.ibm.etools.websphere.ems.crbm0007");
		WorkbenchHelp.setHelp(descText, "com.ibm.etools.websphere.ems.crbm0007");

		
		return parent;

	}
		
	/** Enables or disables the widgets for calling a method of the MDB itself
	
	 */
	protected void changeOwn(boolean state) {
		
		// Turns the own-method widgets on or off together; the own radio button itself stays
		// enabled.
		ownMethodNameCombo.setEnabled(state);						
		ownMethodSignatureLabel.setEnabled(state);
		ownMethodText.setEnabled(state);

	}
	
	/** If the target EJB is selected then we enable the various widgets so they can be edited
	
	 */
	protected void changeTarget(boolean state) {
		
		targetEJBCombo.setEnabled(state);			
		targetEJBLabel.setEnabled(state);
		targetEJBProjectLabel.setEnabled(state);
		ejbProjectsCombo.setEnabled(state);
		targetMethodLabel.setEnabled(state);
		targetMethodNameCombo.setEnabled(state);			
		targetMethodSignatureLabel.setEnabled(state);
		targetMethodText.setEnabled(state);
		refNameText.setEnabled(state);
		refTypeCombo.setEnabled(state);
		homeText.setEnabled(state);
		remoteText.setEnabled(state);
		linkText.setEnabled(state);			
		descText.setEnabled(state);	
		ejbRefGroup.setEnabled(state);
		refNameLabel.setEnabled(state);
		refTypeLabel.setEnabled(state);
		homeLabel.setEnabled(state);
		remoteLabel.setEnabled(state);
		linkLabel.setEnabled(state);
		
		descLabel.setEnabled(state);
		jndiLabel.setEnabled(state);
		jndiText.setEnabled(state);
		// On enable, each radio button is enabled only if the current target bean has that
		// interface; on disable, both are turned off whatever the bean has.
		if (state) {
			if (hasRemote) {
				remoteButton.setEnabled(state);
			}
			if (hasLocal) {
				localButton.setEnabled(state);
			}
		} else {
			remoteButton.setEnabled(state);
			localButton.setEnabled(state);
		}
			
	}
	
	protected void prepareRemoteSelection() {
		// Lists the remote interface's methods and fills the reference fields from the bean. For a
		// bean named Audit, the reference name becomes "ejb/Audit".
		CMMBrowserHelper.populateMethodsFromRemoteInterface(wiz.model.exceptionTargetBean,targetMethodNameCombo);				
		refNameText.setText("ejb/" + targetEJBCombo.getText());
		refTypeCombo.setText("Session");
		// The home text is set before the JNDI name is computed, because getJNDIName falls back on
		// it. The reference name is set even earlier, because the JNDI lookup reads it.
		homeText.setText(((JavaHelpers)wiz.model.exceptionTargetBean.getHomeInterface()).getJavaName());
		jndiText.setText(getJNDIName(homeText.getText()));
		remoteText.setText(((JavaHelpers)wiz.model.exceptionTargetBean.getRemoteInterface()).getJavaName());		
		homeLabel.setText(CmmPlugin.getString("home"));
		remoteLabel.setText(CmmPlugin.getString("remote"));
		ejbRefGroup.setText(CmmPlugin.getString("ejb_ref_info"));		
		targetMethodText.setText("");
		// Any method chosen from the previous interface is dropped, because the method list has
		// just been replaced.
		wiz.model.exceptionTargetMethod = null;
	}
	
	protected void prepareLocalSelection() {
		// Same as prepareRemoteSelection, but uses the local home and local interfaces and
		// switches labels and group title to their local forms.
		CMMBrowserHelper.populateMethodsFromLocalInterface(wiz.model.exceptionTargetBean,targetMethodNameCombo);				
		refNameText.setText("ejb/" + targetEJBCombo.getText());
		refTypeCombo.setText("Session");
		homeText.setText(((JavaHelpers)wiz.model.exceptionTargetBean.getLocalHomeInterface()).getJavaName());
		jndiText.setText(getJNDIName(homeText.getText()));
		remoteText.setText(((JavaHelpers)wiz.model.exceptionTargetBean.getLocalInterface()).getJavaName());		
		homeLabel.setText(CmmPlugin.getString("local_home"));
		remoteLabel.setText(CmmPlugin.getString("local"));		
		ejbRefGroup.setText(CmmPlugin.getString("ejb_local_ref_info"));		
		wiz.model.exceptionTargetMethod = null;
		targetMethodText.setText("");
	}
	
	
	/** 
	  * Checks that the method takes exactly one parameter of type
	  * java.lang.Exception or java.lang.Object.
	  * @return true if the method can be used as exception handler.
	  */
	protected boolean isValidExceptionMethod(Method method) {
		// Exactly one parameter is required. A wrong count is an error, while a single parameter
		// of another type, such as String, only raises a warning, and both cases return false.
		List parms = method.getParameters();
		StatusInfo status = new StatusInfo();
		if (parms.size() != 1) {
			//incorrect number of parameters
			status.setError(CmmPlugin.getString("_EXC_no_valid_error_method"));
			invalidExceptionMethodStatus = status;
			// A failing check updates the status line at once; a passing one only clears the
			// stored status, and handleEvent updates the status line afterwards.
			CMMUtils.applyToStatusLine(this, findMostSevereStatus());
			return false;
		}
		Iterator it = parms.iterator();
		JavaParameter jp = (JavaParameter)it.next();
		String sig = jp.getJavaType().getJavaName();
		if (!sig.equals("java.lang.Exception") && !sig.equals("java.lang.Object")) {
			status.setWarning(CmmPlugin.getString("_EXC_no_valid_error_method"));
			invalidExceptionMethodStatus = status;
			CMMUtils.applyToStatusLine(this, findMostSevereStatus());
			return false;
		}
		invalidExceptionMethodStatus = status;
		return true;		
	}
	/**
	 * When this page is entered, the widgets are enabled according to the
	 * selected option and the MDB methods are loaded if needed	 */
	public void onEnterPage() {
		
		// Matches the enabling done by the radio handler, so returning to the page brings back the
		// right widget state.
		if (ownButton.getSelection()) {
			if (!disableOwn)
				changeOwn(true);
			changeTarget(false);
			// The MDB's methods are reloaded only while no exception method has been chosen.
			if (wiz.model.exceptionTargetMethod == null) 	{		
				CMMBrowserHelper.populateMethodsFromMDB(wiz.model.mdbBean, ownMethodNameCombo);
			}
		} else if (targetEJBButton.getSelection()) {
			changeOwn(false);
			changeTarget(true);
		}
		((Wizard)wiz).getContainer().updateButtons();
	}		
	
	private String getJNDIName(String homeName) {
		// Asks for an existing JNDI binding for this MDB, target bean, reference name and
		// interface kind; the home name is used only when no binding is found.
		String jndiName = CMMEJBRefUpdateOperation.getJNDIBindingName(wiz.model.mdbBean, wiz.model.exceptionTargetBean,refNameText.getText(),remoteButton.getSelection());
		if (jndiName == null) {
			// Fallback: dots in the home interface name become slashes, and "ejb/" is put in
			// front, so pkg.sub.AuditHome gives "ejb/pkg/sub/AuditHome".
			jndiName = homeName.replace('.','/');
			jndiName.indexOf("Local");
			jndiName = "ejb/" + jndiName;
		}
		return jndiName;
	}	
	
	/**
	 * Finds the most severe status from the status list. 
	 */
	protected IStatus findMostSevereStatus() {
		// Only the exception-method status and the duplicate-reference status are combined; their
		// worst severity is what the status line shows.
		IStatus[] stati= new IStatus[] { invalidExceptionMethodStatus,ejbRefExistsStatus};
		return CMMUtils.getMostSevere(stati);
	}	

}
