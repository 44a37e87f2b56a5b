/*
 * Wizard fragment for the execution-group page. It creates the composite, reports completeness
 * from it, and passes the task model's "server" working copy to it on enter. It also bridges to
 * the previous connection-parameters page: each getter reads that page's composite live, so values
 * reflect its current fields. getParams turns those fields into MQ connection parameters for the
 * broker query.
 */
package com.ibm.etools.mft.runtime.core.wizards;

import com.ibm.broker.config.proxy.ConfigManagerConnectionParameters;
import com.ibm.broker.config.proxy.MQConfigManagerConnectionParameters;
import com.ibm.wtp.server.core.IServerWorkingCopy;
import com.ibm.wtp.server.ui.wizard.IWizardHandle;
import com.ibm.wtp.server.ui.wizard.WizardFragment;

import java.util.List;

import org.eclipse.swt.widgets.Composite;

/**
 * Wizard fragment that lets the user choose the broker and execution group
 * of the test server.
 */
public class MBTestServerExecGroupWizardFragment extends WizardFragment {

  public static final String copyright = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 " //$NON-NLS-1$
      + "(c)Copyright Sample Vendor 2002, 2006 - " //$NON-NLS-1$
      + "All Rights Reserved. " //$NON-NLS-1$
      + "US Government Users Restricted Rights - " //$NON-NLS-1$
      + "Use,duplication or disclosure restricted by GSA ADP " //$NON-NLS-1$
      + "Schedule Contract with Sample Vendor."; //$NON-NLS-1$
  
  /**
   * Null until createComposite runs; enter and isComplete depend on it, so enter must follow
   * createComposite.
   */
  protected MBTestServerExecGroupWizardComposite fComponent;

  /**
   * Set only by the one-argument constructor; every getter below goes through it.
   */
  protected MBTestServerConnectionParamsWizardFragment parent;

  protected boolean isCompleted = false;
  
  private EditorWidgetFactory fWidgetFactory;
  
  /**
   * Create a new MBTestServerExecGroupWizardFragment.
   */
  public MBTestServerExecGroupWizardFragment() {
    fWidgetFactory = new EditorWidgetFactory();
  }

  /**
   * Create a new MBTestServerExecGroupWizardFragment reading the connection
   * parameters from the given parent fragment.
   */
  public MBTestServerExecGroupWizardFragment(MBTestServerConnectionParamsWizardFragment parent) {
    this.parent = parent;
    fWidgetFactory = new EditorWidgetFactory();
  }

  /*
   * @see WizardFragment#hasComposite()
   */
  public boolean hasComposite() {
    // Always true, so the wizard shows this fragment's page.
    return true;
  }

  /*
   * @see WizardFragment#createComposite(Composite, IWizardHandle)
   */
  public Composite createComposite(Composite parent, IWizardHandle handle) {
    fComponent = new MBTestServerExecGroupWizardComposite(fWidgetFactory, parent, handle, this);
    return fComponent;
  }

  /*
   * @see WizardFragment#createSubFragments(List)
   */
  public void createSubFragments(List fragments) {
    // no sub-fragments
  }

  /* (non-Javadoc)
   * 
   * Returns true if the user has selected which broker and execution group
   * to use.
   * 
   * @see com.ibm.wtp.server.ui.wizard.WizardFragment#isComplete()
   */
  public boolean isComplete() {

    // A disposed or missing composite means the page is not complete.
    if (fComponent != null && !fComponent.isDisposed()) {
      return fComponent.isCompleted();
    } else {
      return false;
    }
  }

  public void exit() {
    super.exit();
  }

  public void enter() {
    // The working copy is stored in the task model under the key "server" and passed to the
    // composite on each entry.
    IServerWorkingCopy server = (IServerWorkingCopy) getTaskModel().getObject(
        "server"); //$NON-NLS-1$
    fComponent.setServer(server);
  }

  public MBTestServerConnectionParamsWizardComposite getParentComposite() {
    // Returns the composite of the connection-parameters page, which supplies every value read
    // below.
    return parent.getComposite();
  }

  public ConfigManagerConnectionParameters getParams() {
    MBTestServerConnectionParamsWizardComposite comp = getParentComposite();

    ConfigManagerConnectionParameters params = null;
    try {
      // Non-numeric listener text such as "abc" jumps to the catch, so the method returns null.
      int iport = Integer.parseInt(comp.getListener());
    	// if cipher suite is set to none, don't bother with the rest of the SSL stuff.
		if ("NONE".equals(comp.getCipherSuiteValue())) { //$NON-NLS-1$
			params =
				new MQConfigManagerConnectionParameters(
					comp.getHost(),
					iport,
					comp.getQueueManager(),
					comp.getExitClass(),
					MBTestServerConnectionParamsWizardComposite.getExitJarURL(comp.getExitJar()));
		} else {
                       params =
                              new MQConfigManagerConnectionParameters(
                                      comp.getHost(), 
                                      iport,
                                      comp.getQueueManager(),
                                      comp.getExitClass(),
                                      MBTestServerConnectionParamsWizardComposite.getExitJarURL(comp.getExitJar()),
                                      comp.getCipherSuiteValue(), 
                                      comp.getDistingushedNamesValue(),
                                      comp.getKeyStoreValue(),
                                      comp.getTrustStoreValue(),
                                      comp.getCRLNameListValue());
        }
    } catch (NumberFormatException e) {
      // invalid port, no parameters
    }
    return params;

  }

  public String getQueueMgr() {
    MBTestServerConnectionParamsWizardComposite comp = getParentComposite();
    return comp.getQueueManager();
  }

  public String getHost() {
    MBTestServerConnectionParamsWizardComposite comp = getParentComposite();
    return comp.getHost();
  }

  public int getPort() {
    MBTestServerConnectionParamsWizardComposite comp = getParentComposite();
    String val = comp.getListener();
    // Unlike getParams, a non-numeric listener throws NumberFormatException here.
    int port = new Integer(val).intValue();
    return port;
  }

  public String getExitClass() {
    MBTestServerConnectionParamsWizardComposite comp = getParentComposite();
    return comp.getExitClass();
  }
  
  public String getCipherSuiteValue(){
    MBTestServerConnectionParamsWizardComposite comp = getParentComposite();
    return comp.getCipherSuiteValue();
  }
  public String getCRLNameListValue(){
    MBTestServerConnectionParamsWizardComposite comp = getParentComposite();
    return comp.getCRLNameListValue();
  }
  public String getDistingushedNamesValue(){
    MBTestServerConnectionParamsWizardComposite comp = getParentComposite();
    return comp.getDistingushedNamesValue();
  }
  public String getKeyStoreValue(){
    MBTestServerConnectionParamsWizardComposite comp = getParentComposite();
    return comp.getKeyStoreValue();
  }
  public String getTrustStoreValue(){
    MBTestServerConnectionParamsWizardComposite comp = getParentComposite();
    return comp.getTrustStoreValue();
  }
    public String getExitJar() {
        MBTestServerConnectionParamsWizardComposite comp = getParentComposite();
        return comp.getExitJar();
    }

	/**
	 * The composite consults this flag before writing the configmgr file.
	 */
	public boolean createConfigmgrFile() {
		MBTestServerConnectionParamsWizardComposite comp = getParentComposite();
		return comp.createConfigmgrFile();
	}

}
