package com.ibm.etools.sfm.runtime.cia;

import com.ibm.etools.sfm.generator.AbstractNeoRuntimeDeployer;
import com.ibm.etools.sfm.generator.INeoRuntimeGeneratedFiles;
import com.ibm.etools.sfm.generator.INeoRuntimeLocation;
import com.ibm.etools.sfm.generator.Node;
import com.ibm.etools.sfm.generator.NodeProperty;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * This object is the deployer of the runtime files for CIA.
 * 
 */
public class CiaRuntimeDeployer extends AbstractNeoRuntimeDeployer {
	
	
	
	public static final String copyright = "Licensed Materials - Property of Northwind Systems Ltd. " + "AIMCSFM00 " + "(C) Copyright Northwind Systems Ltd. 2005 All Rights Reserved. " + "US Government Users Restricted Rights - " + "Use, duplication or disclosure restricted by GSA ADP Schedule " + "Contract with Northwind Systems Ltd.";
	private Label jobControlUserIDLabel;
  private Label jobControlAccountLabel;
  private Label jobControlHLQLabel;
  private Text jobControlUserIDText;
  private Text jobControlAccountText;
  private Text jobControlHLQText;
   private String jobControlUserID;
   private String jobControlAccount;
   private String jobControlHLQ;
	 
   private IWizardPage[] generatorWizardPages = null;
   private CiaRuntimeDeployerPage remoteDeploymentPage = null;
	
	 /**
	  * Disposes the control of any earlier page before making a new one, so a reused deployer does
	  * not keep old widgets.
	  */
	 public void init() 
	 {
	  jobControlUserID = "";
	  jobControlAccount = "";
	  jobControlHLQ = "";
	  if (remoteDeploymentPage!=null) 
	  {
	   Control c = remoteDeploymentPage.getControl();
	   if (c!=null) 
	   {
	    c.dispose();
	   }
	  }
	  remoteDeploymentPage = new CiaRuntimeDeployerPage();
	  generatorWizardPages = new IWizardPage[] { remoteDeploymentPage };
	 }
	 
	 /**
	  * Add wizard pages to a deployment wizard
	  */ 
	 public IWizardPage[] getPages(IWizard wiz) 
	 {
	  // Pages exist only after init; before that, null is returned.
	  if (generatorWizardPages!=null) 
	  {
	   for (int i=0; i < generatorWizardPages.length; ++i) 
	   {
	    IWizardPage w = generatorWizardPages[i];
	    // A page keeps the first wizard it is given; later wizards do not replace it.
	    if (w.getWizard()==null) 
	    {
	     w.setWizard(wiz);
	    }
	   }
	   // pre-set high level qualifier with over ride if set
	   String txt = this.getJobControlHLQ();
	   // The qualifier override is pushed only when it is not empty, so the page keeps its own
	   // default otherwise.
	   if (txt!=null && txt.length()>0) {
	    remoteDeploymentPage.setHighLevelQualifer(getJobControlHLQ());
	   }
	  }
	    return generatorWizardPages;
	 }
	 
	 /**
	  * Add a panel to the first page of the generator wizard
	  * 
	  * @param parent parent panel
	  * @return a new control an it was to appear as a panel in the wizard
	  */ 
	 public Group addGenerationWizardFirstPageContribution(Composite parent) 
	 {
	  Group parmsGrp = new Group(parent, SWT.NULL);
	  GridLayout grid = new GridLayout();
	  // Three columns are used: label, text and an empty spacer label after each row.
	  grid.numColumns = 3;
	  parmsGrp.setText(CiaCommonPlugin.getString("RUNGEN_WIZ_JOB_CONTROL_GROUP_DESCRIPTION"));
	  parmsGrp.setLayout(grid);
	  parmsGrp.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
	  
	  jobControlUserIDLabel  = new Label(parmsGrp, SWT.NONE);
	  jobControlUserIDLabel.setText(CiaCommonPlugin.getString("RUNGEN_WIZ_JOB_CONTROL_USER_ID"));
	  jobControlUserIDText = new Text(parmsGrp, SWT.BORDER | SWT.SINGLE);
	  jobControlUserIDText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
	  // The user ID field accepts at most 7 characters.
	  jobControlUserIDText.setTextLimit(7);
	  jobControlUserIDText.addFocusListener(new FocusListener() {

	   public void focusGained(FocusEvent e) {
	   }

	   // Values are saved only when a field loses focus, so text typed with no focus change is not
	   // recorded.
	   public void focusLost(FocusEvent e) {
	    setJobControlUserID(jobControlUserIDText.getText());
	   }});
	  
	  new Label(parmsGrp, SWT.NONE);  // spacer
	  jobControlAccountLabel  = new Label(parmsGrp, SWT.NONE);
	  jobControlAccountLabel.setText(CiaCommonPlugin.getString("RUNGEN_WIZ_JOB_CONTROL_ACCOUNT"));
	  jobControlAccountText = new Text(parmsGrp, SWT.BORDER | SWT.SINGLE);
	  jobControlAccountText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
	  jobControlAccountText.addFocusListener(new FocusListener() {

	   public void focusGained(FocusEvent e) {
	   }

	   public void focusLost(FocusEvent e) {
	    setJobControlAccount(jobControlAccountText.getText());
	   }});
	  
	  new Label(parmsGrp, SWT.NONE);  // spacer
	  jobControlHLQLabel  = new Label(parmsGrp, SWT.NONE);
	  jobControlHLQLabel.setText(CiaCommonPlugin.getString("RUNGEN_WIZ_JOB_CONTROL_HLQ"));
	  jobControlHLQText = new Text(parmsGrp, SWT.BORDER | SWT.SINGLE);
	  jobControlHLQText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
	  jobControlHLQText.addFocusListener(new FocusListener() {

	   public void focusGained(FocusEvent e) {
	   }

	   public void focusLost(FocusEvent e) {
	    setJobControlHLQ(jobControlHLQText.getText());
	   }});
	  
	  new Label(parmsGrp, SWT.NONE);  // spacer

	  parmsGrp.setVisible(true);
	  return parmsGrp;
	 }
	 
	 /**
	  * Deploys the generated files to each location chosen on the
	  * deployer wizard page.
	  */
	 public void deploy(IProgressMonitor monitor, INeoRuntimeGeneratedFiles files) 
			 throws InvocationTargetException
	 {
	  // Requires init first; the page supplies the locations and each one gets the whole set of
	  // files.
	  INeoRuntimeLocation[] locations = remoteDeploymentPage.getLocations();
	  for (int i=0; i < locations.length; ++i) 
	  {
	   INeoRuntimeLocation l = locations[i];
	   l.deploy(monitor, files);
	  }
	 }
	 
	 /**
	  * Get accounting information for use in JCL
	  * @return the value
	  */
	 public String getJobControlAccount() {
	  return jobControlAccount;
	 }
	 /**
	  * @param jobControlAccount The jobControlAccount to set.
	  */
	 public void setJobControlAccount(String jobControlAccount) {
	  this.jobControlAccount = jobControlAccount;
	 }
	 /**
	  * Get High Level Qualifier for use in JCL
	  * @return the value
	  */
	 public String getJobControlHLQ() {
	  return jobControlHLQ;
	 }
	 /**
	  * @param jobControlHLQ The jobControlHLQ to set.
	  */
	 public void setJobControlHLQ(String jobControlHLQ) {
	  this.jobControlHLQ = jobControlHLQ;
	 }
	 /**
	  * Get User ID for use in JCL
	  * @return the value
	  */
	 public String getJobControlUserID() {
	  return jobControlUserID;
	 }
	 /**
	  * @param jobControlUserID The jobControlUserID to set.
	  */
	 public void setJobControlUserID(String jobControlUserID) {
	  this.jobControlUserID = jobControlUserID;
	 }
	 
	 /**
	  * Set the default target value presented to the user in a wizard page.
	  * @param dsn A dataset name
	  */
	 public void setDefaultTargetLocation(String dsn) {
	  // Calls through to the page, so this fails if init has not run.
	  remoteDeploymentPage.setDefaultTargetLocation(dsn);
	 }
	 
	 /**
	  * Set the default target value presented to the user in a wizard page.
	  * @param basePath A USS path
	  */
	 public void setDefaultTargetPath(IPath basePath) {
	  remoteDeploymentPage.setDefaultTargetPath(basePath);
	 }
	 
	 /**
	  * Update a node with paramters/properties collected in a wizard page
	  * @param node node to be updated
	  */
	 public void updateProperties(Node node) 
	 {
		 
		// Empty strings are stored when the fields were never filled, because init sets them to
		// empty.
		node.addProperty("jclUserid",new NodeProperty("jclUserid",getJobControlUserID()));
	    node.addProperty("jclAccount",new NodeProperty("jclAccount",getJobControlAccount()));
	    node.addProperty("jclHighLevelQualifier",new NodeProperty("jclHighLevelQualifier",getJobControlHLQ()));
	 }
}
