/*
 * Builds a property page that edits a Broker's settings: queue manager, inter-broker host and
 * port, auth protocols, the SSL connector flag with its keyring and password files, and three
 * quality-of-protection combos. Each widget gets a listener that re-runs inputIsValid on every
 * edit. inputIsValid chains per-field checks through validateInput, which set the page's error
 * message and feed setValid. performOk validates once more. If the input is valid and the page is
 * initialized, update writes every widget value back to the Broker; otherwise it shows a warning
 * and keeps the page open.
 */
package com.ibm.etools.mft.admin.property;

import com.ibm.etools.mft.admin.model.IPropertiesConstants;
import com.ibm.etools.mft.admin.model.MBDAUIMessages;
import com.ibm.etools.mft.admin.model.artifacts.Broker;
import com.ibm.etools.mft.admin.model.artifacts.BrokerTopology;
import com.ibm.etools.mft.admin.model.artifacts.QualityOfProtection;
import com.ibm.etools.mft.admin.ui.BAFileFieldEditor;

import java.util.Vector;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.preference.StringFieldEditor;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbenchPropertyPage;

public class BrokerPropertyPage extends AdminPropertyPage implements IWorkbenchPropertyPage, IPropertiesConstants {

    public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

    /**
     * Field selectors for validateInput's switch; INTER_PORT is also the key used by
     * getInterPortNumber and defaultValueFor.
     */
    private static final int QUEUE_MGR = 0;
    private static final int Q_O_P = 1;
    private static final int SSL_KEYRING_FILE = 2;
    private static final int SSL_PASSWORD_FILE = 3;
    private static final int INTER_HOST = 4;
    private static final int INTER_PORT = 5;
    private static final int SYS_QOP = 6;
    private static final int ISYS_QOP = 7;
    private static final int AUTH_PROTOCOL = 8;
    private static final int SSL_CONNECTOR_ENABLED = 9;

    private Combo qopCombo;
    private Combo sysQopCombo;
    private Combo isysQopCombo;
    private Button sslConnectorEnabledButton;
    private StringFieldEditor qmgrEditor;
    private StringFieldEditor intHostEditor;
    private StringFieldEditor intPortEditor;
    private StringFieldEditor authProtocolEditor;
    private BAFileFieldEditor sslKeyRingFileEditor;
    private BAFileFieldEditor sslPaswordFileEditor;
    
	/**
	 * Raw text controls of the two file editors, kept so checkFilePathValidity can read the typed
	 * path directly.
	 */
	private Text sslKeyRingFileText;
	private Text sslPaswordFileText;
	
    /**
     * Builds the widgets before marking the page initialized, so performOk never calls update
     * while editors are still null.
     */
    protected Control createContents(Composite parent) {
            setParentComposite(parent);
            Composite myTopLevelComposite = getNewGridLayoutComposite(parent, 1);
            addBrokerAttributesTo(myTopLevelComposite);
            // modify listeners etc all processed
            ivIsInitialized = true;
            super.createContents(parent);
            return myTopLevelComposite;
    }

    private Broker getBroker()
	{
		return (Broker) getMBDAElement();
	}
	
	/**
	 * Returns true without any check for Q_O_P, INTER_HOST, SYS_QOP, ISYS_QOP and unknown
	 * selectors; only the queue manager, SSL files, port and auth protocol cases can fail.
	 */
	private boolean validateInput(int inputFieldType)
	{
		boolean isInputValid = true;
		
		switch (inputFieldType)
		{
			case QUEUE_MGR:
				{
					String qigMgrName = getNewQueueManagerName();
					isInputValid = checkStringPresence(qigMgrName, QUEUE_MANAGER_MANDATORY_ERROR);
					if (isInputValid)
					{
						// An unchanged name clears the error and passes at once, skipping the
						// topology lookup.
						if (qigMgrName.equals(getQueueManagerName()))
						{
							setErrorMessage(null);
							return true;
						}
						// The broker element's parent is cast to BrokerTopology, so this case
						// relies on the broker sitting directly under a topology.
						BrokerTopology brokerTopology = (BrokerTopology) getMBDAElement().getParent();
						if (brokerTopology.isQueueNameAlreadyUsed(qigMgrName, getBroker()))
						{
							setErrorMessage(IPropertiesConstants.QUEUE_MANAGER_ALREADY_USED_ERROR);
							isInputValid = false;
						} else
							setErrorMessage(null);
					}
					break;
				}
			case Q_O_P:
				{
					isInputValid = true;
					break;
				}
			case SSL_KEYRING_FILE:
				{
					// The && stops at the first failure, so the path check runs only when the
					// mandatory check passes, and only one error message gets set.
					isInputValid = checkKeyRingFileNameMandatory(sslConnectorEnabledButton, BROKER_SSLCONNECTORENABLED_KEYRINGFILENAME_MANDATORY) && checkFilePathValidity(sslKeyRingFileText, BROKER_SSLKEYRINGFILE_PATH_INVALID);
                    break;
				}
			case SSL_PASSWORD_FILE:
				{
					isInputValid = checkPassWordFileNameMandatory(sslConnectorEnabledButton, BROKER_SSLCONNECTORENABLED_PASSWORDFILENAME_MANDATORY) && checkFilePathValidity(sslPaswordFileText, BROKER_SSLPASSWORDFILE_PATH_INVALID);
                    break;
				}
			case INTER_HOST:
				{
					isInputValid = true;
					break;
				}
			case INTER_PORT:
				{
					isInputValid = checkStringNumericity(intPortEditor.getStringValue(), PORT_NOT_VALID_NUMBER_ERROR, true, 0);
                    break;
				}
			case SYS_QOP:
				{
					isInputValid = true;
					break;
				}
			case ISYS_QOP:
				{
					isInputValid = true;
					break;
				}
			case AUTH_PROTOCOL:
				{
					isInputValid = checkAuthProtocol(authProtocolEditor.getStringValue());
					break;
				}
			default:
				{
					break;
				}
		}
		return isInputValid;
	}

	/**
	 * Lays every editor out in one three-column composite. Each value is loaded before its
	 * listener is attached, so filling in the initial values does not trigger validation. Always
	 * returns true.
	 */
	protected boolean addBrokerAttributesTo(Composite topLevelComposite)
    {
        /* The first row should be queueMgr.
         */
        Composite queueManagerName = getNewGridLayoutComposite(topLevelComposite,3);
        
        qmgrEditor = new StringFieldEditor("queueManager", QUEUE_MGR_PROPERTY_LABEL , queueManagerName); //$NON-NLS-1$
        qmgrEditor.fillIntoGrid(queueManagerName, 3);
        qmgrEditor.setStringValue(getQueueManagerName());
        qmgrEditor.getTextControl(queueManagerName).addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent e) {inputIsValid(); }
        });
        
        addSeparatorToComposite(queueManagerName,3);
        intHostEditor = new StringFieldEditor("broker.interbrokerhost",BROKER_INTERBRK_HOST_PROPERTY_LABEL , queueManagerName); //$NON-NLS-1$
        intHostEditor.fillIntoGrid(queueManagerName, 3);
        intHostEditor.setStringValue(getInterHostName());
        intHostEditor.getTextControl(queueManagerName).addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent e) {inputIsValid(); }
        });
        intPortEditor = new StringFieldEditor("broker.interbrokerport",BROKER_INTERBRK_PORT_PROPERTY_LABEL , queueManagerName); //$NON-NLS-1$
        intPortEditor.fillIntoGrid(queueManagerName, 3);
        intPortEditor.setStringValue(getInterPortNumber());
        intPortEditor.getTextControl(queueManagerName).addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent e) {inputIsValid(); }
        });
        
        addSeparatorToComposite(queueManagerName,3);
        authProtocolEditor = new StringFieldEditor("broker.authprotocols",BROKER_AUTH_PROTOCOL_PROPERTY_LABEL , queueManagerName); //$NON-NLS-1$
        authProtocolEditor.fillIntoGrid(queueManagerName, 3);
        authProtocolEditor.setStringValue(getAuthProtocol());
        authProtocolEditor.getTextControl(queueManagerName).addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent e) {inputIsValid(); }
        });
        
        addSeparatorToComposite(queueManagerName,3);
    	sslConnectorEnabledButton = addCheckButtonToComposite(queueManagerName,BROKER_SSLCONNECTORENABLED_PROPERTY_LABEL,3);
    	sslConnectorEnabledButton.setSelection(getSSLConnectorEnabled());
    	sslConnectorEnabledButton.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {inputIsValid(); }
        });

        sslKeyRingFileEditor = new BAFileFieldEditor("broker.sslkeyring",BROKER_SSLKEYRINGFILE_PROPERTY_LABEL , queueManagerName); //$NON-NLS-1$
        sslKeyRingFileEditor.setStringValue(getSslKeyRingFileName());
        sslKeyRingFileText= sslKeyRingFileEditor.getTextControl(queueManagerName);
        sslKeyRingFileText.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent e) {inputIsValid(); }
        });
        
        sslPaswordFileEditor = new BAFileFieldEditor("broker.sslpassword",BROKER_SSLPASSWORDFILE_PROPERTY_LABEL , queueManagerName); //$NON-NLS-1$
        sslPaswordFileEditor.setStringValue(getSslPasswordFileName());
        sslPaswordFileText = sslPaswordFileEditor.getTextControl(queueManagerName);
        sslPaswordFileText.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent e) {inputIsValid(); }
        });

    	addSeparatorToComposite(queueManagerName,3);
        // The combo shows QOP_DISPLAY_VALUES, but update rebuilds the stored value with new
        // QualityOfProtection(selectionIndex), so the order of that array decides which QoP gets
        // saved.
        qopCombo = createComboWithLabel(queueManagerName, BROKER_TEMP_TOPIC_QOP_NAME_PROPERTY_LABEL,QualityOfProtection.QOP_DISPLAY_VALUES, 2);
        qopCombo.setText(getBroker().getQoP().getDisplayValue());
        qopCombo.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent e) {inputIsValid(); }
        });
        
        sysQopCombo = createComboWithLabel(queueManagerName, BROKER_SYS_QOP_PROPERTY_LABEL,QualityOfProtection.QOP_DISPLAY_VALUES, 2);
        sysQopCombo.setText(getBroker().getSysQoP().getDisplayValue());
        sysQopCombo.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent e) {inputIsValid(); }
        });
        
        isysQopCombo = createComboWithLabel(queueManagerName, BROKER_ISYS_QOP_PROPERTY_LABEL,QualityOfProtection.QOP_DISPLAY_VALUES, 2);
        isysQopCombo.setText(getBroker().getISysQoP().getDisplayValue());
        isysQopCombo.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent e) {inputIsValid(); }
        });
        return true;
    }

    protected String getQueueManagerName() {
        return getBroker().getQueueMgrName();
    }
    
    protected String getNewQueueManagerName()
	{
		// Trimmed, so the comparison with the stored name and the value saved by update both
		// ignore surrounding spaces.
		return qmgrEditor.getStringValue().trim();
	}
    
    protected boolean getSSLConnectorEnabled() {
        // The Boolean wrapper is unboxed into the primitive return value.
        return new Boolean(getBroker().getSSLConnectorEnabled());
    }

	protected String getSslKeyRingFileName() {
        return getBroker().getSslKeyRingFileName();
    }

    protected String getSslPasswordFileName() {
        return getBroker().getSslPasswordFileName();
    }
    
    protected String getInterHostName() {
        return getBroker().getInterbrkHostName();
    }

    protected String getInterPortNumber() {
        // The stored port is passed with the INTER_PORT key; defaultValueFor gives "1507" for that
        // key.
        return getStringDefaultValue(getBroker().getInterbrkPortNbr(), INTER_PORT);
    }
    
    
    protected String getAuthProtocol() {
        return getBroker().getAuthProtocol();
    }

    /*
     * Called when OK button is pressed.
     */
    public boolean performOk() {
        if (inputIsValid()) {
            if (ivIsInitialized)
                update();
            return true;
        } else {
            // No parent shell is passed; after the warning, false keeps the dialog open with the
            // entered values.
            MessageDialog.openWarning(
                    null,
                    MBDAUIMessages.getInstance().format("PropertyDialog.warning.title", new Object[] { getTitle()}), //$NON-NLS-1$
                    MBDAUIMessages.getInstance().format("PropertyDialog.warning.invalidvalues",new Object[] { getTitle()})); //$NON-NLS-1$
        }
        return false;
    }

    /*
     * Called from PerformOK, actually saves the current state of properties page.
     */
    protected void update() {
    	// Writes every field back, changed or not. The three QoP values are rebuilt from combo
    	// indices, and the SSL flag is stored as String.valueOf the checkbox, giving "true" or
    	// "false".
    	getBroker().setQueueMgrName(getNewQueueManagerName());
    	getBroker().setQoP(new QualityOfProtection(qopCombo.getSelectionIndex()));
    	getBroker().setSSLConnectorEnabled(String.valueOf(sslConnectorEnabledButton.getSelection()));
    	getBroker().setSslKeyRingFileName(sslKeyRingFileEditor.getStringValue());
    	getBroker().setSslPasswordFileName(sslPaswordFileEditor.getStringValue());
    	getBroker().setInterbrkHostName(intHostEditor.getStringValue());
        getBroker().setInterbrkPortNbr(intPortEditor.getStringValue());
        getBroker().setSysQoP(new QualityOfProtection(sysQopCombo.getSelectionIndex()));
        getBroker().setISysQoP(new QualityOfProtection(isysQopCombo.getSelectionIndex()));
        getBroker().setAuthProtocol(authProtocolEditor.getStringValue());
    }
        
    /*
    * Validation logic goes here.
    */
    public boolean inputIsValid(){
    	// Listeners can fire before the queue manager editor exists; returning false here skips
    	// setValid and leaves the page state alone.
    	if (qmgrEditor == null)
        {
            return false;
        }
        // Short-circuit order matters: a valid queue manager clears the error message first, and
        // the first later check to fail sets its own message and stops the chain. For example, a
        // good name with a bad port shows only the port error.
        boolean result = (isQmgrValid() && isSSLKeyRingFileNameValid() && isSSLPasswordFileNameValid() 
        		&& isInterHostNameValid() && isInterPortNumberValid()  && isAuthProtocolValid());
        setValid(result);
        return result;
    }
    

    private boolean isQmgrValid()
	{
		return validateInput(QUEUE_MGR);
	}
    
    private boolean isSSLKeyRingFileNameValid()
	{
		return validateInput(SSL_KEYRING_FILE);
	}
    
    private boolean isSSLPasswordFileNameValid()
	{
		return validateInput(SSL_PASSWORD_FILE);
	}
    
    private boolean isInterHostNameValid()
	{
		return validateInput(INTER_HOST);
	}
    
    private boolean isInterPortNumberValid()
	{
		return validateInput(INTER_PORT);
	}
    
    private boolean isAuthProtocolValid()
    {
    	return validateInput(AUTH_PROTOCOL);
    }
    
    /**
     * Only INTER_PORT has a default ("1507"); every other selector gets the empty string.
     */
    protected String defaultValueFor(int whichField)
	{	
		String defaultValueForField = "";
		switch (whichField)
		{
			case INTER_PORT:
				{	
					defaultValueForField = "1507";
					break;
				}
			default:
				{
					break;
				}
		}
		return defaultValueForField;
	}
    
    /**
     * Checks a set of auth protocols: at most four letters, each one of
     * P, M, R or S, with no letter repeated. Sets the error message if not.
     * @param authPassed String value to be checked
     * @return true if the value is empty, missing or valid
     */
    private boolean checkAuthProtocol(String authPassed){
		String errMsg = "";
		boolean valid = true;
		Vector l = new Vector(4);

		/*
			If the property is not supplied, or it is an empty string, - as far as
			the broker is concerned - there are no problems
		 */
		if ((null != authPassed) && (!"".equals(authPassed))){
			int len = authPassed.length();
 
			// The loop stops at the first failing character, so at most one error message is
			// chosen.
			for (int i = 0; valid && i < len; i++){
				char c = authPassed.charAt(i);
				Character character = new Character(c);
		 
				// The length test comes before the letter test, so for "PMRSX" the fifth character
				// reports a length error even though X is also an invalid letter.
				if (i >= 4){
					valid = false;
					errMsg = IPropertiesConstants.AUTH_PROTOCOL_INVALID_LENGTH_ERROR;
					
				}
				else if ("PMRS".indexOf(c) < 0) {
					valid = false;
					errMsg = IPropertiesConstants.AUTH_PROTOCOL_INVALID_LETTER_ERROR;
				}
				else if (l.contains(character)) {
					valid = false;
					errMsg = IPropertiesConstants.AUTH_PROTOCOL_DUPLICATE_LETTER_ERROR;
				}
				l.add(character);
			}		
		}
	 
		// A valid value leaves any existing error message untouched; clearing it is left to the
		// queue manager check earlier in inputIsValid.
		if (!valid)
		{
			setErrorMessage(errMsg);
		}
		return valid;	
	}
    
    
    /**
	 * Checks keyring file name is not empty when the SSL connector is enabled.
	 * @param value check button enabling the SSL connector
	 * @param message error message
	 * @return true or false depending on keyring file name is not empty
	 */
	protected boolean checkKeyRingFileNameMandatory(Button value, String message)
	{
		// Reads the file editor's own value, not the stored Broker value, so it checks what the
		// user has typed.
		if (((value.getSelection()) && (sslKeyRingFileEditor.getStringValue().length() == 0)))
		{
			setErrorMessage(message);
			return false;
		}
		return true;
	}
	
	/**
	 * Checks whether Password file name is not empty when the SSL connector is enabled.
	 * @param value check button enabling the SSL connector
	 * @param message error message
	 * @return true or false depending on password file name is not empty
	 */
	protected boolean checkPassWordFileNameMandatory(Button value, String message)
	{
		if (((value.getSelection()) && (sslPaswordFileEditor.getStringValue().length() == 0)))
		{
			setErrorMessage(message);
			return false;
		}
		return true;
	}
}
