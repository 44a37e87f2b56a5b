/*
 * Shows and edits a domain's connection parameters (queue manager, host, port, security exit),
 * plus a check box that asks for a connection to the configuration manager. createContents fills
 * the text fields from the domain's CMPConnectionParameters, and every edit runs inputIsValid,
 * which sets the page's error message and valid flag. On OK, performOk writes the typed values
 * back into the domain's parameter object when they differ from the stored ones or the domain is
 * not connected. If the check box is selected it then reconnects the domain and keeps the page
 * open when the connection does not come up. createContents must run before validation or
 * performOk, because both read the widgets it creates.
 */
package com.ibm.etools.mft.admin.ui;

import com.ibm.etools.mft.admin.IAdminConsoleConstants;
import com.ibm.etools.mft.admin.model.cmp.CMPConnectionParameters;
import com.ibm.etools.mft.admin.model.BAElementsModel;
import com.ibm.etools.mft.admin.model.artifacts.Domain;
import com.ibm.etools.mft.admin.model.DomainModel;
import com.ibm.etools.mft.admin.model.artifacts.MBDAElement;
import com.ibm.etools.mft.admin.util.MbdaModelUtil;
import com.ibm.etools.mft.admin.util.AdminConsolePluginUtil;
import com.ibm.etools.mft.admin.util.Trace;

import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbenchPropertyPage;
import com.ibm.etools.mft.admin.property.AbstractAdminPropertyPage;

/**
 * Property page for CMP domains
 */
public class DomainPropertyPage extends  AbstractAdminPropertyPage
                                implements IWorkbenchPropertyPage,
                                           IAdminConsoleConstants {

  /** copyright */
  public static final String copyright =  "Licensed Material - Property of Example Vendor " //$NON-NLS-1$
                                 + "5724-E11, 5724-E26 " //$NON-NLS-1$
                                 + "(c)Copyright Example Vendor 2002, 2003 - All Rights Reserved. " //$NON-NLS-1$
                                 + "US Government Users Restricted Rights - " //$NON-NLS-1$
                                 + "Use,duplication or disclosure restricted by GSA ADP Schedule " //$NON-NLS-1$
                                 + "Contract with Example Vendor."; //$NON-NLS-1$

  // input type used for input validation request
  private final static int INPUT_HOST    = 0;
  /**
   * Codes passed to validateInput to choose which single field is checked.
   */
  private final static int INPUT_PORT    = 1;
  private final static int INPUT_QUEUE_MGR = 2;
  private final static int INPUT_SECURITY_EXIT = 3;

  // Used for connecting to the config manager
  private Text connParamHostText;
  private Text connParamPortText;
  private Text connParamQueueMgrText;
  private Text securityExitText;

  private Button connectionToConfigManager;

  /**
   * Get the UUID of the domain being edited
   */
  protected String getUuid() {
    // getDomain yields null when the page element is not a Domain, so the UUID is null in that
    // case too.
    MBDAElement domain = getDomain();
    if (domain != null) {return domain.getUuid();}
    return null;
  }

  /**
   * @see PreferencePage#createContents(Composite)
   */
  protected Control createContents(Composite parent) {
    setParentComposite(parent);

    // retrieve domain connection parameters
    String host      = getHost();
    String port      = getPort();
    String queueName = getQueueName();
    String secuExit  = getSecuExit();

    GridData gridData;
    // A one-column outer composite holds the category label, and a two-column inner composite
    // pairs each label with its field.
    Composite mainComposite = getNewGridLayoutComposite(parent, 1);

    // CONNECTION CATEGORY
    gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
    addLabelToComposite(IPropertiesConstants.CONNECTION_CATEGORY_LABEL, mainComposite, gridData, true);

    // field composite
    Composite fieldComposite = getNewGridLayoutComposite(mainComposite, 2);

    // queue manager: label and text box
    gridData = new GridData(GridData.VERTICAL_ALIGN_CENTER |
                            GridData.HORIZONTAL_ALIGN_FILL |
                            GridData.GRAB_HORIZONTAL |
                            GridData.GRAB_VERTICAL);
    addLabelToComposite(IPropertiesConstants.QUEUE_MGR_PROPERTY_LABEL,
                        fieldComposite, gridData, false);
    gridData = new GridData(GridData.FILL_HORIZONTAL);
    gridData.widthHint = 200;
    connParamQueueMgrText = (Text)addTextToComposite(queueName, fieldComposite,
                                               gridData, false);
    // Each field's listener rechecks all four fields, so the message shown belongs to the first
    // failing field in the order queue manager, host, port, security exit.
    connParamQueueMgrText.addModifyListener (new ModifyListener () {
       public void modifyText (ModifyEvent e) {inputIsValid();}
    });

    // host: label and text box
    gridData = new GridData(GridData.VERTICAL_ALIGN_CENTER |
                            GridData.HORIZONTAL_ALIGN_FILL |
                            GridData.GRAB_HORIZONTAL |
                            GridData.GRAB_VERTICAL);
    addLabelToComposite(IPropertiesConstants.HOST_PROPERTY_LABEL,
                        fieldComposite, gridData, false);
    gridData = new GridData(GridData.FILL_HORIZONTAL);
    gridData.widthHint = 250;
    connParamHostText = (Text)addTextToComposite(host, fieldComposite, gridData, true);
    connParamHostText.addModifyListener (new ModifyListener () {
       public void modifyText (ModifyEvent e) {inputIsValid();}
    });

    // port: label and text box
    gridData = new GridData(GridData.VERTICAL_ALIGN_CENTER |
                            GridData.HORIZONTAL_ALIGN_FILL |
                            GridData.GRAB_HORIZONTAL |
                            GridData.GRAB_VERTICAL);
    addLabelToComposite(IPropertiesConstants.PORT_PROPERTY_LABEL,
                        fieldComposite, gridData, false);
    // The port field grabs space but does not fill it, so it stays near its 70-pixel width hint
    // while the other fields stretch.
    gridData = new GridData(GridData.GRAB_HORIZONTAL);
    gridData.widthHint = 70;
    connParamPortText = (Text)addTextToComposite(port, fieldComposite, gridData, false);
    connParamPortText.addModifyListener (new ModifyListener () {
       public void modifyText(ModifyEvent e) {inputIsValid();}
    });

    // security exit: label and text box
    gridData = new GridData(GridData.VERTICAL_ALIGN_CENTER | GridData.HORIZONTAL_ALIGN_FILL
                            | GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL);
    addLabelToComposite(IPropertiesConstants.SECURITY_EXIT_PROPERTY_LABEL, fieldComposite, gridData, false);
    gridData      = new GridData(GridData.FILL_HORIZONTAL);
    gridData.widthHint = 200;
    securityExitText = (Text)addTextToComposite(secuExit, fieldComposite, gridData, false);
    securityExitText.addModifyListener(new ModifyListener() {
       public void modifyText(ModifyEvent e) {inputIsValid();}
    });

       gridData      = new GridData(GridData.VERTICAL_ALIGN_CENTER | GridData.HORIZONTAL_ALIGN_FILL
                                    | GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL);

       connectionToConfigManager = addCheckButtonToComposite( fieldComposite,
                       IPropertiesConstants.CONFIG_MANAGER_CONNECTION_CB_LABEL, 3);

       MBDAElement element = getDomain();
       // A connected domain shows the box checked and locked; otherwise it starts unchecked, and
       // ticking it makes performOk try to connect.
       if ( (element != null) && ((MBDAElement)element).isConnected() ){
           connectionToConfigManager.setSelection(true);

           // once the domain is connected, the check box can no longer be changed
           connectionToConfigManager.setEnabled(false);
       } else {
           connectionToConfigManager.setSelection(false);
       }
       // The superclass contents are added after the fields, but the page returns its own main
       // composite.
       super.createContents(parent);

    return mainComposite;
  }

  // private accessors

  private boolean isHostValid() {return validateInput(INPUT_HOST);}

  private boolean isPortValid() {return validateInput(INPUT_PORT);}

  private boolean isQmgrValid() {return validateInput(INPUT_QUEUE_MGR);}

  private boolean isSecurityExitValid() {return validateInput(INPUT_SECURITY_EXIT);}

  /**
   * Builds a fresh parameter object from the current text, trimming host and queue manager but not
   * port or security exit. Each *InError call is treated as passing only when it returns -1. A
   * passing check, or a code no case matches, clears the error message and returns true.
   */
  private boolean validateInput(int input) {
    // build CMP parameter object from connection properties composite
    CMPConnectionParameters cmpParam = new CMPConnectionParameters(connParamHostText.getText().trim(),
                                                                   connParamPortText.getText(),
                                                                   connParamQueueMgrText.getText().trim(),
                                                                   securityExitText.getText());

    switch (input) {
      case INPUT_HOST: // host is mandatory
        if (cmpParam.hostInError() != -1) {
          this.setErrorMessage(IPropertiesConstants.HOST_NAME_MANDATORY_ERROR);
          return false;
        }
        break;

      case INPUT_PORT: // port must be an integer value
        if (cmpParam.portInError() != -1) {
          this.setErrorMessage(IPropertiesConstants.PORT_NOT_VALID_NUMBER_ERROR);
          return false;
        }
        break;

      case INPUT_QUEUE_MGR:
        if (cmpParam.queueNameInError() != -1) {
          this.setErrorMessage(IPropertiesConstants.QUEUE_MANAGER_MANDATORY_ERROR);
          return false;
        }
        break;

      case INPUT_SECURITY_EXIT:
        if (cmpParam.securityExitInError() != -1) {
          this.setErrorMessage(IPropertiesConstants.SECURITY_EXIT_NOT_VALID_ERROR);
          return false;
        }
        break;
    }

    this.setErrorMessage(null);
    return true;
  }

  public boolean performOk() {
    // Returning false keeps the dialog open with the error message that inputIsValid has already
    // set.
    if (! inputIsValid() )
    	return false;

    // Check Domain self and its Connection state
    if (
    		connectionParamChanged() ||
    		(getDomain() != null && getDomain().isConnected() != true )
    	)
    {
    	// This branch runs when any field differs from the stored value, or the domain exists but
    	// is not connected. The stored values are overwritten before any connection attempt, so
    	// they are kept even if the check box is clear or the connection later fails.
    	updateConnectionParameters();

    	if (connectionToConfigManager.getSelection()) {
        	try {
        		Domain domain = getDomain();
        		// The domain model for this domain is reconnected, and its isConnected state
        		// afterwards decides whether OK succeeds.
        		DomainModel domainModel = BAElementsModel.getInstance().getDomainModelWith(domain);
        		MbdaModelUtil.reconnectDomainToCMP(getShell(), domainModel);

        		if (!domainModel.isConnected()) {
        			setErrorMessage(IPropertiesConstants.CONFIG_MANAGER_UNREACHABLE_ERROR);
        			return false;
        		}
        		return true;
        	} catch (NumberFormatException nfe) {
        		return false;
        	} finally {
        		// Runs on every exit from the try, including both returns, so the shell's cursor
        		// is always reset.
        		AdminConsolePluginUtil.setCursorToDefault(getShell());
        	}
    	}
    }

    return true;
  }
  /**
   * Check to see if the connection parameters have changed
   */
  public boolean connectionParamChanged() {
    // Compares the raw text, untrimmed, with the stored values. For example, a stored host "h" and
    // typed "h " count as changed. A null stored value, when there is no domain or no parameters,
    // always counts as changed because equals(null) is false.
    return   !connParamHostText.getText().equals(getHost())
          || !connParamPortText.getText().equals(getPort())
          || !connParamQueueMgrText.getText().equals(getQueueName())
          || !securityExitText.getText().equals(getSecuExit());
  }

  public boolean inputIsValid() {
    // The && stops at the first failure, so later checks cannot replace its error message with
    // null.
    boolean valid = isQmgrValid() && isHostValid() && isPortValid() && isSecurityExitValid();
    setValid(valid);
    return valid;
  }

  /**
   * Returns null when there is no domain; the four getters below pass that on as null values.
   */
  private CMPConnectionParameters getConnParams() {
    Domain domain = getDomain();
    CMPConnectionParameters value = null;
    if (domain != null) {
      value = domain.getConnectionParameters();
    }
    return value;
  }

  private String getHost() {
    String host =null;
    CMPConnectionParameters params = getConnParams();
    if (null != params) {host = params.getHost();}
    return host;
  }

  private String getPort() {
    String port = null;
    CMPConnectionParameters params = getConnParams();
    if (null != params) {port = params.getPort();}
    return port;
  }

  private String getQueueName() {
    String qname = null;
    CMPConnectionParameters params = getConnParams();
    if (null != params) {qname = params.getQueueName();}
    return qname;
  }

  private String getSecuExit() {
    String sexit = null;
    CMPConnectionParameters params = getConnParams();
    if (null != params) {sexit = params.getSecurityExit();}
    return sexit;
  }

  /**
   * A non-Domain element is traced and yields null; a null element casts to null without an
   * exception.
   */
  private Domain getDomain() {
    Domain index = null;
    try {
      index = (Domain)getMBDAElement();
    } catch (ClassCastException ex) {
      Trace.traceMethodError("DomainPropertyPage.getDomain()",
                             "Expected Domain class for property page element " + getMBDAElement()); // $NON-NLS-2$
    }
    return index;
  }

  /**
   * Copies the untrimmed text into the object returned by the domain's getConnectionParameters.
   * When that is null, nothing is saved and only a trace entry is written.
   */
  private void updateConnectionParameters() {
    CMPConnectionParameters connParams = getConnParams();
    if (null != connParams) {
      connParams.setHost(connParamHostText.getText());
      connParams.setPort(connParamPortText.getText());
      connParams.setQueueName(connParamQueueMgrText.getText());
      connParams.setSecurityExit(securityExitText.getText());
    } else {
        Trace.traceMethodInfo("DomainPropertyPage.updateConnectionParameters()",
                "Connection parameters should not be null for domain " + getDomain()); // $NON-NLS-2$
    }
  }
}
