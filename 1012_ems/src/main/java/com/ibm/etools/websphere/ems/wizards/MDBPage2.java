/*
 * Wizard page where the user picks the method a message-driven bean will call: either one of the
 * bean's own methods, or a method on a stateless session EJB in another EJB project, reached
 * through an EJB reference. Each widget sends its events to handleEvent, which fills dependent
 * combos and records the choices in the shared wizard model (wiz.model). Two status objects, one
 * for method-shape errors and one for duplicate-reference warnings, are kept apart and merged for
 * the status line. getNextPage copies the reference fields into the model and chooses between page
 * 3 and the summary page.
 */
package com.ibm.etools.websphere.ems.wizards;

import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.ejb.ejbproject.AbstractEJBEditModel;
import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;
import com.ibm.etools.j2ee.workbench.J2EEEditModel;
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
import org.eclipse.jdt.internal.ui.dialogs.StatusInfo;
import org.eclipse.jface.wizard.IWizardPage;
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
 * Acts as the listener for its own widgets, so every selection or key-up event is handled by
 * handleEvent.
 */
public class MDBPage2 extends WizardPage implements Listener, DisplayingPage {
    private final static String copyright = "(c) Copyright IBM Corporation 2002.";
    
  protected Label targetEJBProjectLabel;
  protected Combo ejbProjectsCombo;
  protected Combo targetEJBCombo;
  protected Button targetEJBButton;
  protected Button remoteButton;
  protected Button localButton;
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
  
  protected Group ejbRefGroup;
  protected Label refNameLabel;
  protected Label refTypeLabel;
  protected Label homeLabel;
  protected Label remoteLabel;
  protected Label linkLabel;
  protected Label descLabel;
  protected Label jndiLabel;
  
  /**
   * Wizard cached by setWizard; its model is the state that this page shares with the other pages.
   */
  protected CMMWizard wiz;
  
  /**
   * When true, the own-method controls stay disabled even while the own-method radio button is
   * selected.
   */
  protected boolean disableOwn = false;
  /**
   * Set when a target EJB is chosen, from whether that bean has a remote or a local interface;
   * changeTarget uses them to decide whether the matching radio button may be enabled.
   */
  protected boolean hasRemote;
  protected boolean hasLocal;
  
  /**
   * Error from the method-shape check; kept apart from the reference warning so that fixing one
   * does not clear the other.
   */
  IStatus invalidNonDMMethodStatus;
  /**
   * Warning set when the chosen reference name is already used on the message-driven bean.
   */
  IStatus ejbRefExistsStatus;
    
  public MDBPage2() {
    super(CmmPlugin.getString("update_mdb"));
    setTitle(CmmPlugin.getString("mdb_page2_title"));
    setDescription(CmmPlugin.getString("mdb_page2_description"));
    // Both statuses start as fresh StatusInfo objects so findMostSevereStatus never sees a null
    // before the first check.
    invalidNonDMMethodStatus = new StatusInfo();
    ejbRefExistsStatus = new StatusInfo();
    
    
  }
  
  public void createControl(Composite parent) {
    Composite control = new Composite(parent, SWT.NONE);
    GridLayout layout = new GridLayout();
    layout.numColumns = 1;
    control.setLayout(layout);
    
    // createTargetEJBPanel and createOwnMethodPanel both return the composite they were given
    // rather than a new panel.
    Composite targetComposite = createTargetEJBPanel(control, layout.numColumns);
  
    Composite barComposite = CMMUtils.createHorizontalBar(targetComposite, layout.numColumns);
    
    Composite ownMethodComposite = createOwnMethodPanel(barComposite, layout.numColumns);
    
    // Both groups start disabled; they can only be switched once every widget exists, so this
    // comes after both panels are built.
    changeTarget(false);
    changeOwn(false);
   
  	setPageComplete(false);
    setControl(ownMethodComposite);
    WorkbenchHelp.setHelp(this.getControl(), "com.ibm.etools.websphere.ems.crbm0002");
    // Home and remote/local interface names are filled in from the chosen bean, not typed by the
    // user.
    homeText.setEditable(false);
    remoteText.setEditable(false);
    setWizard();
    CMMBrowserHelper.populateProjectContainerCombo(ejbProjectsCombo);
   
  }
  
  /**
   * Caches the wizard; the cast means this page only works inside an UpdateMDBDialog.
   */
  protected void setWizard() {
   
	    wiz = (UpdateMDBDialog) getWizard();
	  
  }
  
  /**
   * Next is allowed only once a method is chosen; in target-EJB mode a reference name and type
   * must also be filled in. Switching radio buttons clears targetMethod, so Next stays disabled
   * until a method is picked again.
   */
  public boolean canFlipToNextPage() {
   
    if (wiz.model.targetMethod == null) {
        return false;
    }
    
    if (targetEJBButton.getSelection() && 
        (!CMMUtils.isTextNonEmpty(refNameText) || !CMMUtils.isTextNonEmpty(refTypeCombo))) {
        return false;
    }
    
      
    return true;
  }

  /**
   * Checks the source widget against each control in turn with separate if blocks, then refreshes
   * the wizard buttons and the status line after every event, whatever its source.
   */
  public void handleEvent(Event event) {
      
    if (event.widget == ownButton || event.widget == targetEJBButton) {
        // A mode change drops any method chosen under the other mode.
        wiz.model.targetMethod = null;
        if (ownButton.getSelection()) {
            if (!disableOwn) {
                changeOwn(true);
            }
            changeTarget(false);
            // Refills the own-method list from the message-driven bean and clears the old
            // signature.
            CMMBrowserHelper.populateMethodsFromMDB(wiz.model.mdbBean, ownMethodNameCombo);
            ownMethodText.setText("");
      } else if (targetEJBButton.getSelection()) {
        changeOwn(false);
        changeTarget(true);
      }
    }
    
    if (event.widget == ownMethodNameCombo) {
        
        
        String ownMethodSignature = "";
        
        // first define method
              Method m = CMMBrowserHelper.getMethod(wiz.model.mdbBean, ownMethodNameCombo.getText(), 3);
              
              // Reports a bad method shape on the status line; the method is still stored as the
              // target.
              isValidNonDataMappingMethod(m);
                
                wiz.model.targetMethod = m;
              
             
             ownMethodSignature = m.getSignature();
             ownMethodText.setText(ownMethodSignature);
            
            
                
    }
    
    if (event.widget == ejbProjectsCombo) {
      
      // Choosing a project swaps the read model used to list its EJBs.
      wiz.model.targetProject = CMMBrowserHelper.handleProjectSelection(ejbProjectsCombo.getText(), this);
      
      EJBNatureRuntime rt = EJBNatureRuntime.getRuntime(wiz.model.targetProject);
      
      
      
      // The previous read model is released before its reference is replaced, so each model taken
      // here is given back once.
      if (wiz.model.targetEJBReadModel != null) {
          ((J2EEEditModel) wiz.model.targetEJBReadModel).releaseAccess();
      }
      
      wiz.model.targetEJBReadModel = rt.getEJBEditModelForRead();
      wiz.model.targetEJBJar = ((AbstractEJBEditModel) wiz.model.targetEJBReadModel).getEJBJar();
      
      // Only stateless session beans of the chosen project are offered as targets.
      CMMBrowserHelper.populateStatelessSessionEJBsFromProject(wiz.model.targetEJBJar, targetEJBCombo);
      
    }
    if (event.widget == targetEJBCombo) {
    	
      // A new target bean invalidates the old method list and signature.
      targetMethodNameCombo.removeAll();
     
      targetMethodText.setText("");
      
      
      List l = wiz.model.targetEJBJar.getEnterpriseBeans();
      Iterator i = l.iterator();
      
      EnterpriseBean eb = null;
      String ejbStr = targetEJBCombo.getText();
      
      // Finds the bean by name; the first bean whose name equals the combo text wins.
      while (i.hasNext()) {
      	eb = (EnterpriseBean) i.next();
      	
      	if (eb.getName().equals(ejbStr)) {
          wiz.model.targetBean = eb;
          break;
      	}
      }
      
      hasRemote = wiz.model.targetBean.getRemoteInterface() != null;
      hasLocal = wiz.model.targetBean.getLocalInterface() != null;
      
      // Each radio button is enabled only if the bean has the matching interface.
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
      
      // If a radio button was already selected for the previous bean, the method list and
      // reference fields are rebuilt for the new bean at once.
      if (hasRemote && remoteButton.getSelection()) {
          prepareRemoteSelection();
          
      }
      
      if (hasLocal && localButton.getSelection()) {
          prepareLocalSelection();
          }
        }
      
      
    
    // The hasRemote and hasLocal guards ignore clicks on a button whose interface is missing.
    if (event.widget == remoteButton && hasRemote) {
       prepareRemoteSelection();
       
       checkReferenceExists();
    }
    
    if (event.widget == localButton && hasLocal) {
        prepareLocalSelection();
        checkReferenceExists();
    }
    
    if (event.widget == targetMethodNameCombo) {
     
          String targetMethodSignature = "";
          
          // Kind passed to getMethod: 0 when neither radio button is selected, 1 for remote, 2 for
          // local; the own-method lookup above passes 3.
          int methodKind = 0;

          if (remoteButton.getSelection()) {
          	methodKind = 1;
          }

          if (localButton.getSelection()) {
          	methodKind = 2;
          }
        

         
          wiz.model.targetMethod = CMMBrowserHelper.getMethod(wiz.model.targetBean, 
                                                        targetMethodNameCombo.getText(), methodKind);
          isValidNonDataMappingMethod(wiz.model.targetMethod);
          
          CMMBrowserHelper.getTargetMethodSignature(wiz.model.targetMethod);
          
          targetMethodSignature = wiz.model.targetMethod.getSignature();
          targetMethodText.setText(targetMethodSignature);
          
          
      }
      
      // Typing a reference name re-runs the duplicate check and recomputes the JNDI name, which
      // depends on the reference name.
      if (event.widget == refNameText) {
      	
          checkReferenceExists();   	
      }
      
      
    
      getWizard().getContainer().updateButtons();
      CMMUtils.applyToStatusLine(this,findMostSevereStatus());
  }

  /**
   * Checks the reference name against the bean's remote references when remote is selected and
   * against its local references when local is selected; with neither selected the old warning is
   * kept. A clean check replaces the warning with an empty status.
   */
  private void checkReferenceExists() {
      if (remoteButton.getSelection() ) {
          boolean ejbRefNameExists = CMMEJBRefUpdateOperation.resNameUsed(wiz.model.mdbBean.getEjbRefs(), refNameText.getText());
          StatusInfo status = new StatusInfo();
          
          if (ejbRefNameExists) {
          
          	status.setWarning(CmmPlugin.getString("_WARNING_ejbRefExists"));
          
          }
          
          ejbRefExistsStatus = status;
      }
      if (localButton.getSelection()) {
          boolean ejbRefNameExists = CMMEJBRefUpdateOperation.resNameUsed(wiz.model.mdbBean.getEjbLocalRefs(), refNameText.getText());
          StatusInfo status = new StatusInfo();
          
          if (ejbRefNameExists) {
          	status.setWarning(CmmPlugin.getString("_WARNING_ejbLocalRefExists"));
          }
          
          ejbRefExistsStatus = status;
                
      }
      // Recomputed here because the binding lookup in getJNDIName takes the current reference
      // name.
      jndiText.setText(getJNDIName(homeText.getText()));
  }
 
  /**
   * Copies the reference fields into the model on the way forward, so edits made after the last
   * event are still saved.
   */
  public IWizardPage getNextPage() {
    CMMWizard w = wiz;
    w.model.ejbHome = homeText.getText();
    w.model.ejbRef = refNameText.getText();
    w.model.ejbRemote = remoteText.getText();
    w.model.ejbLink = linkText.getText();
    // A blank or whitespace-only JNDI name is stored as null rather than as an empty string.
    String bindingName = jndiText.getText().trim();
    
    w.model.ejbRefJNDIName = null;
    if (!"".equals(bindingName)) {
    	w.model.ejbRefJNDIName = bindingName;
    }
    
    w.model.ejbDescription = descText.getText();
    w.model.ownMethod = ownButton.getSelection();
    w.model.callRemoteMethod = remoteButton.getSelection();
    
    // When the model does not receive requests, page 3 comes next; otherwise the summary page is
    // filled in and returned.
    if (!w.model.receiveRequests) {
    	try {
    		return ((UpdateMDBDialog) w).page3;
    	} catch (Exception e) {
    		// continue to use summary page
    	}
        
    }
    
    
    
    // Summary text is built from the model values set just above, so it must come after them.
    String finalText = CMMGeneratorHelper.getFinalPageTextForMDB(w.model);
    
    SummaryPage sp = w.lastPage;
    
    sp.setErrorMessage(null);
    
    sp.bigLabel.setText(finalText);
    
    sp.setComplete(true);
    
    // Lets the summary page's Back go to this page.
    sp.cmmPreviousPage = this;
    
    getContainer().updateButtons();
    return sp;
  }
  
  protected Composite createOwnMethodPanel(Composite parent, int columnCount) {
       
  	// The own-method controls use a three-column grid: the combo spans two columns and the
  	// signature text spans all three.
  	int panelColumnCount = 3;
  	
    ownButton = new Button(parent, SWT.RADIO);
    ownButton.setText(CmmPlugin.getString("call_own_method"));
    ownButton.addListener(SWT.Selection, this);
    
    WorkbenchHelp.setHelp(ownButton, "com.ibm.etools.websphere.ems.crbm0003");
    
    ownMethodNameCombo = new Combo(parent, SWT.READ_ONLY | SWT.BORDER | SWT.DROP_DOWN);
    ownMethodNameCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    ownMethodNameCombo.addListener(SWT.Selection, this);
    GridData gd = new GridData(GridData.FILL_HORIZONTAL);
    gd.horizontalSpan = panelColumnCount - 1;
    ownMethodNameCombo.setLayoutData(gd); 
    
    Composite methodComposite = new Composite(parent, SWT.NONE);
    GridLayout composite1Layout = new GridLayout();
    composite1Layout.numColumns = panelColumnCount;
    methodComposite.setLayout(composite1Layout);
    
    GridData methodGD = new GridData(GridData.FILL_BOTH);
    methodGD.horizontalSpan = columnCount;
    methodComposite.setLayoutData(methodGD);
    
    ownMethodSignatureLabel = new Label(methodComposite, SWT.NONE);
    ownMethodSignatureLabel.setText(CmmPlugin.getString("target_method_signature"));
    
    // Empty label added to the parent as a spacer cell.
    new Label(parent, SWT.NONE);
    
    ownMethodText = new Text(methodComposite, SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL | SWT.SINGLE);
    GridData methodTextGD = new GridData(GridData.FILL_HORIZONTAL);
    methodTextGD.horizontalSpan = panelColumnCount;
    ownMethodText.setLayoutData(methodTextGD);
    ownMethodText.setEditable(false);
    
    WorkbenchHelp.setHelp(ownMethodNameCombo, "com.ibm.etools.websphere.ems.crbm0004");
    WorkbenchHelp.setHelp(ownMethodText, "com.ibm.etools.websphere.ems.crbm0004");
    
    
    
    
    return parent;
    
 }
  
  /**
   * Lays out the target-EJB controls in a three-column grid: each label takes one column and its
   * combo spans the other two.
   */
  protected Composite createTargetEJBPanel(Composite parent, int columnCount) {
	  
	    
	  	int panelColumnCount = 3;
	    
	    targetEJBButton = new Button(parent, SWT.RADIO);
	    targetEJBButton.setText(CmmPlugin.getString("call_target"));
	    targetEJBButton.addListener(SWT.Selection, this);
	    GridData gd1 = new GridData(GridData.FILL_HORIZONTAL);
	   
	    gd1.horizontalSpan = columnCount;
	    targetEJBButton.setLayoutData(gd1);
	    
	    WorkbenchHelp.setHelp(targetEJBButton, "com.ibm.etools.websphere.ems.crbm0003");
	    
	    Composite panel = new Composite(parent, SWT.NONE);
	    GridLayout p = new GridLayout();
	    p.numColumns = panelColumnCount;
	    panel.setLayout(p);
	    
	    
	    GridData panelGD = new GridData(GridData.FILL_HORIZONTAL);
	    panelGD.horizontalSpan = columnCount;
	    panel.setLayoutData(panelGD);
	    
	    targetEJBProjectLabel = new Label(panel, SWT.NONE);
	    targetEJBProjectLabel.setText(CmmPlugin.getString("target_ejb_project"));
	    
	    ejbProjectsCombo = new Combo(panel, SWT.READ_ONLY | SWT.BORDER);
	    ejbProjectsCombo.addListener(SWT.Selection, this);
	    ejbProjectsCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
	    
	    GridData gd = new GridData(GridData.FILL_HORIZONTAL);
	    gd.horizontalSpan = panelColumnCount - 1;
	    ejbProjectsCombo.setLayoutData(gd);
	    
	    WorkbenchHelp.setHelp(ejbProjectsCombo, "com.ibm.etools.websphere.ems.crbm0005");
	 
	    targetEJBLabel = new Label(panel, SWT.NONE);
	    targetEJBLabel.setText(CmmPlugin.getString("target_ejb"));
	    targetEJBCombo = new Combo(panel, SWT.READ_ONLY | SWT.BORDER | SWT.DROP_DOWN);
	    targetEJBCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
	    targetEJBCombo.addListener(SWT.Selection, this);
	    
	    GridData gd2 = new GridData(GridData.FILL_HORIZONTAL);
	    gd2.horizontalSpan = panelColumnCount - 1;
	    targetEJBCombo.setLayoutData(gd2);
	    
	    WorkbenchHelp.setHelp(targetEJBCombo, "com.ibm.etools.websphere.ems.crbm0006");
	    
	    
	    // Blank first cell so the remote and local radio buttons fill the second and third columns
	    // of that row.
	    new Label(panel, SWT.NONE);
	    
	    
	    
	    remoteButton = new Button(panel, SWT.RADIO);
	    remoteButton.setText(CmmPlugin.getString("remote_target"));
	    remoteButton.addListener(SWT.Selection, this);
	    
	    localButton = new Button(panel, SWT.RADIO);
	    localButton.setText(CmmPlugin.getString("local_target"));
	    localButton.addListener(SWT.Selection, this);
	  
	    targetMethodLabel = new Label(panel, SWT.NONE);
	    targetMethodLabel.setText(CmmPlugin.getString("target_method"));
	    
	    targetMethodNameCombo = new Combo(panel, SWT.READ_ONLY | SWT.BORDER | SWT.DROP_DOWN);
	    targetMethodNameCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
	    targetMethodNameCombo.addListener(SWT.Selection, this);
	    GridData gd3 = new GridData(GridData.FILL_HORIZONTAL);
	    gd3.horizontalSpan = panelColumnCount - 1;
	    targetMethodNameCombo.setLayoutData(gd3); 
	    
	    WorkbenchHelp.setHelp(targetMethodNameCombo, "com.ibm.etools.websphere.ems.crbm0004");
	    
	    
	    targetMethodSignatureLabel = new Label(panel, SWT.NONE);
	    targetMethodSignatureLabel.setText(CmmPlugin.getString("target_method_signature"));
	    
	    // Fills the rest of the signature label's row; with three columns, i runs 1 to 2 and adds
	    // two blank labels, so the signature text starts on a new row.
	    for (int i = 1; i < panelColumnCount; i++) {
	    new Label(panel, SWT.NONE);
	    }
	    
	    targetMethodText = new Text(panel, SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL | SWT.SINGLE);
	    GridData methodTextGD = new GridData(GridData.FILL_HORIZONTAL);
	    methodTextGD.horizontalSpan = panelColumnCount;
	    targetMethodText.setLayoutData(methodTextGD);
	    targetMethodText.setEditable(false);
	    
	    WorkbenchHelp.setHelp(targetMethodText, "com.ibm.etools.websphere.ems.crbm0004");
	   
	  
	    // Reference fields are laid out as label and field pairs in a two-column group that spans
	    // the whole panel.
	    ejbRefGroup = new Group(panel, SWT.NONE);
	    
	    GridLayout groupLayout = new GridLayout();
	    groupLayout.numColumns = 2;
	    
	    ejbRefGroup.setLayout(groupLayout);
	    
	    ejbRefGroup.setText(CmmPlugin.getString("ejb_ref_info"));
	    GridData groupData = new GridData(GridData.FILL_HORIZONTAL);
	    groupData.horizontalSpan = panelColumnCount;
	    ejbRefGroup.setLayoutData(groupData);
	    
	    refNameLabel = new Label(ejbRefGroup, SWT.NONE);
	    refNameLabel.setText(CmmPlugin.getString("ejb-ref-name"));
	    refNameText = new Text(ejbRefGroup, SWT.BORDER | SWT.SINGLE);
	    refNameText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
	    // Key-up on the reference name runs the duplicate check in handleEvent.
	    refNameText.addListener(SWT.KeyUp, this);
	    
	    jndiLabel = new Label(ejbRefGroup, SWT.NONE);
	    jndiLabel.setText(CmmPlugin.getString("jndi_name"));
	    jndiText = new Text(ejbRefGroup, SWT.BORDER | SWT.SINGLE);
	    jndiText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
	    jndiText.addListener(SWT.KeyUp, this);
	    
	    refTypeLabel = new Label(ejbRefGroup, SWT.NONE);
	    refTypeLabel.setText(CmmPlugin.getString("ejb-ref-type"));
	    refTypeCombo = new Combo(ejbRefGroup, SWT.READ_ONLY | SWT.BORDER | SWT.DROP_DOWN);
	    refTypeCombo.addListener(SWT.Selection, this);
	    	// Session is the only reference type offered, matching the stateless session beans
	    	// listed as targets.
	    	refTypeCombo.setItems(new String[] {CmmPlugin.getString("session") });
	    refTypeCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
	    
	    homeLabel = new Label(ejbRefGroup, SWT.NONE);
	    homeLabel.setText(CmmPlugin.getString("home"));
	    homeText = new Text(ejbRefGroup, SWT.BORDER | SWT.SINGLE);
	    homeText.addListener(SWT.KeyUp, this);
	    homeText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
	  
	    
	    remoteLabel = new Label(ejbRefGroup, SWT.NONE);
	    remoteLabel.setText(CmmPlugin.getString("remote"));
	    remoteText = new Text(ejbRefGroup, SWT.BORDER | SWT.SINGLE);
	    remoteText.addListener(SWT.KeyUp, this);
	    remoteText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
	    
	    linkLabel = new Label(ejbRefGroup, SWT.NONE);
	    linkLabel.setText(CmmPlugin.getString("ejb-link"));
	    linkText = new Text(ejbRefGroup, SWT.BORDER | SWT.SINGLE);
	    linkText.addListener(SWT.KeyUp, this);
	    linkText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
	    
	    descLabel = new Label(ejbRefGroup, SWT.NONE);
	    descLabel.setText(CmmPlugin.getString("ejb-ref-description"));
	    descText = new Text(ejbRefGroup, SWT.BORDER | SWT.SINGLE);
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
    
  
  /**
   * Enables or disables the method combo, signature label and signature text of the own-method
   * group.
   */
  protected void changeOwn(boolean active) {
      ownMethodNameCombo.setEnabled(active);
      ownMethodSignatureLabel.setEnabled(active);
      ownMethodText.setEnabled(active);
  }
  
  /**
   * Enables or disables every control of the target-EJB group together.
   */
  protected void changeTarget(boolean active) {
    targetEJBCombo.setEnabled(active);
    targetEJBLabel.setEnabled(active);
    targetEJBProjectLabel.setEnabled(active);
    ejbProjectsCombo.setEnabled(active);
    targetMethodLabel.setEnabled(active);
    targetMethodNameCombo.setEnabled(active);
    targetMethodSignatureLabel.setEnabled(active);
    targetMethodText.setEnabled(active);
    refNameText.setEnabled(active);
    refTypeCombo.setEnabled(active);
    homeText.setEnabled(active);
    remoteText.setEnabled(active);
    linkText.setEnabled(active);
    descText.setEnabled(active);
    ejbRefGroup.setEnabled(active);
    refNameLabel.setEnabled(active);
    refTypeLabel.setEnabled(active);
    homeLabel.setEnabled(active);
    remoteLabel.setEnabled(active);
    linkLabel.setEnabled(active);
    descLabel.setEnabled(active);
    jndiLabel.setEnabled(active);
    jndiText.setEnabled(active);
    
    // When enabling, a radio button is switched on only if the current bean has that interface;
    // both start false, so neither is enabled until a bean is chosen. When disabling, both are
    // switched off.
    if (active) {
        if (hasRemote) {
            remoteButton.setEnabled(active);
        }
        if (hasLocal) {
            localButton.setEnabled(active);
        }
    } else {
    	remoteButton.setEnabled(active);
        localButton.setEnabled(active);
    }
   
   
    
  }

  /**
   * Fills the method list from the remote interface and defaults the reference fields: for a bean
   * named Pricer the reference name becomes ejb/Pricer.
   */
  protected void prepareRemoteSelection() {
      CMMBrowserHelper.populateMethodsFromRemoteInterface(wiz.model.targetBean, targetMethodNameCombo);
         
      refNameText.setText("ejb/" + targetEJBCombo.getText());
      refTypeCombo.setText("Session");
      // The home name must be set before getJNDIName, whose fallback is derived from it; the
      // reference name set above is also read there.
      homeText.setText(wiz.model.targetBean.getHomeInterface().getJavaName());
      
      jndiText.setText(getJNDIName(homeText.getText()));
      
     
      remoteText.setText(wiz.model.targetBean.getRemoteInterface().getJavaName());
      homeLabel.setText(CmmPlugin.getString("home"));
      remoteLabel.setText(CmmPlugin.getString("remote"));
      ejbRefGroup.setText(CmmPlugin.getString("ejb_ref_info"));
          
      targetMethodText.setText("");
      
      // The method list has changed, so any earlier choice no longer holds.
      wiz.model.targetMethod = null;
  }
  
  /**
   * Same as prepareRemoteSelection but with the local home and local interfaces, and relabels the
   * fields and group for a local reference.
   */
  protected void prepareLocalSelection() {
      CMMBrowserHelper.populateMethodsFromLocalInterface(wiz.model.targetBean, targetMethodNameCombo);
          
      refNameText.setText("ejb/" + targetEJBCombo.getText());
      refTypeCombo.setText("Session");
      homeText.setText(wiz.model.targetBean.getLocalHomeInterface().getJavaName());
      
      jndiText.setText(getJNDIName(homeText.getText()));
   
      remoteText.setText(wiz.model.targetBean.getLocalInterface().getJavaName());	  
      homeLabel.setText(CmmPlugin.getString("local_home"));
      remoteLabel.setText(CmmPlugin.getString("local"));
      ejbRefGroup.setText(CmmPlugin.getString("ejb_local_ref_info"));
          
      wiz.model.targetMethod = null;
      targetMethodText.setText("");
      
      
  }
  
  /**
   * When data mapping is off, the method must take exactly one parameter of type javax.jms.Message
   * or java.lang.Object and, unless mdbReplyType is 1, return javax.jms.Message. For example, a
   * method with one javax.jms.Message parameter and that return type passes, while one with a
   * single String parameter fails at the parameter type check. Each failure stores an error and
   * pushes it to the status line at once; a pass clears the stored error.
   */
  protected boolean isValidNonDataMappingMethod(Method m) {
      if (!wiz.model.dataMapping) {
          List parms = m.getParameters();
          StatusInfo status = new StatusInfo();
          // Zero or two or more parameters fail here before the type is examined.
          if (parms.size() != 1) {
              status.setError(CmmPlugin.getString("_EXC_no_dm_method_expected"));
              
              invalidNonDMMethodStatus = status;
             
              
              CMMUtils.applyToStatusLine(this,findMostSevereStatus());
             return false;
          }
          
          // next, we have one parameter. Either javax.jms.Message or java.lang.Object is OK
          
          JavaParameter p = (JavaParameter) parms.iterator().next();
          String paramType = p.getJavaType().getJavaName();
          if (!paramType.equals("javax.jms.Message") && !paramType.equals("java.lang.Object")) {
              status.setError(CmmPlugin.getString("_EXC_no_dm_method_expected"));
              
              
              invalidNonDMMethodStatus = status;
              
              CMMUtils.applyToStatusLine(this,findMostSevereStatus());
               return false;              
          }
          
          if (wiz.model.mdbReplyType != 1) {
              // check return type
              if (!"javax.jms.Message".equals(m.getReturnType().getJavaName())) {
                   status.setError(CmmPlugin.getString("_EXC_no_dm_method_expected_reply"));
                   
                   
                   invalidNonDMMethodStatus = status;
                   
                   CMMUtils.applyToStatusLine(this,findMostSevereStatus());
                   return false; 
              }
          }
          invalidNonDMMethodStatus = status;
         
          
        
      }
      return true;
  }

  /**
   * Reapplies the enablement for whichever radio button is selected when the page is shown again.
   */
  public void onEnterPage() {
    
    if (ownButton.getSelection()) {
         if (!disableOwn) {
             changeOwn(true);
         }
         changeTarget(false);
      // The own-method list is refilled only when no method is chosen, so a choice made earlier
      // survives leaving and returning.
      if (wiz.model.targetMethod == null) {
          CMMBrowserHelper.populateMethodsFromMDB(wiz.model.mdbBean, ownMethodNameCombo);
      }
      
  } else if (targetEJBButton.getSelection()) {
    changeOwn(false);
    changeTarget(true);
  }
  
   getWizard().getContainer().updateButtons();
   
    
  }
  
  /**
   * Asks CMMEJBRefUpdateOperation for a binding name from the two beans, the reference name and
   * the remote/local choice. If none is returned, the home name is used with dots turned into
   * slashes: pkg.sub.OrderHome becomes ejb/pkg/sub/OrderHome.
   */
  private String getJNDIName(String homeName) {
      
      
      String bindingName = CMMEJBRefUpdateOperation.getJNDIBindingName(wiz.model.mdbBean, wiz.model.targetBean, refNameText.getText(), remoteButton.getSelection());
      
      if (bindingName == null) {
      // fall back to a name derived from the home interface
      String s = homeName.replace('.', '/');
      
      s.indexOf("Local");
      
      bindingName = ("ejb/").concat(s); 
      }
      
      return bindingName; 
      
  }
  
  /**
   * Combines both statuses so the status line shows whichever is most severe, such as the method
   * error over the reference warning.
   */
  protected IStatus findMostSevereStatus() {
      IStatus statuses[] = {invalidNonDMMethodStatus, ejbRefExistsStatus};
      
    
      return CMMUtils.getMostSevere(statuses);
  }
  
}
