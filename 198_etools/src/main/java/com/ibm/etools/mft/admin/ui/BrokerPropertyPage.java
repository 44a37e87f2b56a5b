/*
 * Shows and edits one Broker's attributes: createContents builds field editors and combos seeded
 * from the Broker model, and each of them calls inputIsValid on every change. inputIsValid runs
 * the per-field checks in validateInput and sets the page's valid state from the result. performOk
 * validates again. If the input is valid and the controls were built, update writes every editor
 * value straight back into the Broker. Otherwise a warning dialog is shown and the page stays
 * open.
 */
package com.ibm.etools.mft.admin.ui;

import com.ibm.etools.mft.admin.model.artifacts.Broker;
import com.ibm.etools.mft.admin.model.artifacts.BrokerTopology;
import com.ibm.etools.mft.admin.model.artifacts.IMBDANavigObject;
import com.ibm.etools.mft.admin.model.artifacts.QualityOfProtection;

import java.util.Vector;

import org.eclipse.jface.dialogs.DialogPage;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.preference.FieldEditor;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.jface.preference.StringFieldEditor;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbenchPropertyPage;
import com.ibm.etools.mft.admin.property.AdminPropertyPage;

/**
 * Property page for a Broker
 * 
 * This page works directly on the data model (Broker).
 */
public class BrokerPropertyPage extends AdminPropertyPage implements IWorkbenchPropertyPage
{
	public final static String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp." ;

	// index of controls use in inputIsValid(int) method
	private final static int QUEUE_MGR        =  0 ;
	private final static int Q_O_P            =  1 ;
	private final static int SSL_KEYRING_FILE =  2 ;
	private final static int SSL_PASSWORD_FILE=  3 ;
	private final static int INTER_HOST       =  4 ;
	private final static int INTER_PORT       =  5 ;
	private final static int SYS_QOP          =  6 ;
	private final static int ISYS_QOP         =  7 ;
	private final static int AUTH_PROTOCOL    =  8 ;

	/**
	 * Combos list QualityOfProtection.QOP_DISPLAY_VALUES in order. update turns the selected index
	 * back into a QualityOfProtection, so the combo order must match the order those values are
	 * indexed by.
	 */
	private Combo qopCombo ;
	private Combo sysQopCombo ;
	private Combo isysQopCombo ;
	private StringFieldEditor qmgrEditor ;
	private StringFieldEditor intHostEditor ;
	private StringFieldEditor intPortEditor ;
	private StringFieldEditor authProtocolEditor ;
	private BAFileFieldEditor sslKeyRingFileEditor ;
	private BAFileFieldEditor sslPaswordFileEditor ;
	/**
	 * Text widgets of the two file editors, kept so validateInput can hand them to
	 * checkFilePathValidity.
	 */
	private Text sslKeyRingFileText ;
	private Text sslPaswordFileText ;

/////////////// super-class overrides //////////////////////////////////////////////////////////////////////////////////////////////
	/////////////// CONTENTS ///////////////////////

	/**
	 * 
	 * Builds the broker attribute controls inside a new one-column composite.
	 * 
	 * @return lContentGroup The composite holding the broker attribute controls
	 */
	protected Control createContents(Composite iParentComposite)
	{
		setParentComposite(iParentComposite) ;

		Composite lContentGroup = getNewGridLayoutComposite(iParentComposite, 1) ;
		addBrokerAttributesTo(lContentGroup) ;

		// The flag is set only after every editor exists. performOk tests it before calling
		// update, so update never runs against editors that were never created.
		ivIsInitialized = true ;
		super.createContents(iParentComposite);
		return lContentGroup ;
	} // createContents //

/////////////// Element Conversion Method /////////////////////

	/**
	 * 
	 * Forces the return of the getMBDAElement() into an Broker
	 * 
	 * @return aBroker 
	 */
	private Broker getBroker(){ return (Broker)getMBDAElement() ; }

	
/////////////// Validation Methods ///////////////////////

	private boolean validateInput(int inputField)
	{
		boolean lIsValid = true ;

		switch(inputField)
		{
			case QUEUE_MGR:
				String queueMgrName = getNewQueueManagerName();
				
				// The assignment stores the presence result. When the trimmed name is missing,
				// break skips the duplicate check and false is returned.
				if ( !(lIsValid = checkStringPresence(queueMgrName, QUEUE_MANAGER_MANDATORY_ERROR)) )
					break;
				
				// The duplicate check runs only when the name differs from the one stored on the
				// Broker, so an unchanged name is never reported as clashing with itself. The new
				// name is trimmed, so " QM1 " counts as unchanged when "QM1" is stored.
				if (!queueMgrName.equals(getQueueManagerName())) {
					// The queue manager name has been modified, we must revalidate its name.
					
					final BrokerTopology topology = 
						(BrokerTopology)((IMBDANavigObject)getMBDAElement()).getParent();
				
					// Asks the parent topology whether the name is already used, passing this
					// broker along with it.
					if (topology.isQueueNameAlreadyUsed(queueMgrName, getBroker())) {
						setErrorMessage(QUEUE_MANAGER_ALREADY_USED_ERROR);
						// Returns at once instead of breaking, so the duplicate error stays set
						// and the page reports invalid.
						return false;
					} else {
						setErrorMessage(null);
					}
				} else {
					setErrorMessage(null);
				}
				break ;
			// A default label placed before the other cases changes nothing, because Java jumps
			// straight to the matching case label.
			default: break ;
			case Q_O_P:
				// no validation performed for this field
				lIsValid = true ;
				break ;
			case SSL_KEYRING_FILE:
				lIsValid = checkFilePathValidity(sslKeyRingFileText, BROKER_SSLKEYRINGFILE_PATH_INVALID) ;
				break ;
			case SSL_PASSWORD_FILE:
				lIsValid = checkFilePathValidity(sslPaswordFileText, BROKER_SSLPASSWORDFILE_PATH_INVALID) ;
				break ;
			case INTER_HOST:
				// no validation performed for this field
				lIsValid = true ;
				break ;
			case INTER_PORT:
				// Reads the port text fresh from its editor; a non-numeric value fails with the
				// port error message.
				lIsValid = checkStringNumericity(intPortEditor.getStringValue(), PORT_NOT_VALID_NUMBER_ERROR, true, 0) ;
				break ;
			case SYS_QOP:
				// no additional checks performed for this field
				lIsValid = true ;
				break ;
			case ISYS_QOP:
				// Note: Cf. SYS_QOP comment (same thing)
				lIsValid = true ;
				break ;
			case AUTH_PROTOCOL:
				// Delegates to checkAuthProtocol, which also sets the error message when it fails.
				lIsValid = checkAuthProtocol(authProtocolEditor.getStringValue()) ;
				break ;
		} // switch statement on field //


		return lIsValid ;
	} // validateInput //

	protected boolean addBrokerAttributesTo(Composite iParentComposite)
	{
		// Three columns; each field editor below fills all three, and each combo takes two next to
		// its label.
		Composite lAttributeComposite = getNewGridLayoutComposite(iParentComposite, 3) ;

		qmgrEditor = new StringFieldEditor(
		  "queueManager",
		  QUEUE_MGR_PROPERTY_LABEL,
		  lAttributeComposite);
		qmgrEditor.fillIntoGrid(lAttributeComposite, 3) ;
		qmgrEditor.setStringValue(getQueueManagerName()) ;
		// Every listener in this method reruns full validation, so the error message and the
		// page's valid state follow each keystroke.
		qmgrEditor.getTextControl(lAttributeComposite).addModifyListener(new ModifyListener(){
			public void modifyText(ModifyEvent ae)
			{
				inputIsValid() ;
			}}) ;

		addSeparatorToComposite(lAttributeComposite, 3) ;

		intHostEditor = new StringFieldEditor(
		  "broker.interbrokerhost",
		  BROKER_INTERBRK_HOST_PROPERTY_LABEL,
		  lAttributeComposite);
		intHostEditor.fillIntoGrid(lAttributeComposite, 3) ;
		intHostEditor.setStringValue(getInterHostName()) ;
		intHostEditor.getTextControl(lAttributeComposite).addModifyListener(new ModifyListener(){
			public void modifyText(ModifyEvent ae)
			{
				inputIsValid() ;
			}}) ;

		intPortEditor = new StringFieldEditor(
		  "broker.interbrokerport",
		  BROKER_INTERBRK_PORT_PROPERTY_LABEL,
		  lAttributeComposite);
		intPortEditor.fillIntoGrid(lAttributeComposite, 3) ;
		intPortEditor.setStringValue(getInterPortNumber()) ;
		intPortEditor.getTextControl(lAttributeComposite).addModifyListener(new ModifyListener(){
			public void modifyText(ModifyEvent ae)
			{
				inputIsValid() ;
			}}) ;

		addSeparatorToComposite(lAttributeComposite, 3) ;
		authProtocolEditor = new StringFieldEditor(
		  "broker.authprotocols",
		  BROKER_AUTH_PROTOCOL_PROPERTY_LABEL,
		  lAttributeComposite);
		authProtocolEditor.fillIntoGrid(lAttributeComposite, 3) ;
		authProtocolEditor.setStringValue(getAuthProtocol()) ;
		authProtocolEditor.getTextControl(lAttributeComposite).addModifyListener(new ModifyListener(){
			public void modifyText(ModifyEvent ae)
			{
				inputIsValid() ;
			}}) ;

		addSeparatorToComposite(lAttributeComposite, 3) ;
		sslKeyRingFileEditor =
		new BAFileFieldEditor("broker.sslkeyring", BROKER_SSLKEYRINGFILE_PROPERTY_LABEL, lAttributeComposite) ;
		((StringFieldEditor)sslKeyRingFileEditor).setStringValue(getSslKeyRingFileName()) ;
		// The text widget is captured once here and reused later by the SSL key ring file check.
		sslKeyRingFileText = sslKeyRingFileEditor.getTextControl(lAttributeComposite) ;
		sslKeyRingFileText.addModifyListener(new ModifyListener(){
			public void modifyText(ModifyEvent ae)
			{
				inputIsValid() ;
			}}) ;

		sslPaswordFileEditor =
		new BAFileFieldEditor("broker.sslpassword", BROKER_SSLPASSWORDFILE_PROPERTY_LABEL, lAttributeComposite) ;
		((StringFieldEditor)sslPaswordFileEditor).setStringValue(getSslPasswordFileName()) ;
		sslPaswordFileText = sslPaswordFileEditor.getTextControl(lAttributeComposite) ;
		sslPaswordFileText.addModifyListener(new ModifyListener(){
			public void modifyText(ModifyEvent ae)
			{
				inputIsValid() ;
			}}) ;

		addSeparatorToComposite(lAttributeComposite, 3) ;
		qopCombo = createComboWithLabel(lAttributeComposite, BROKER_TEMP_TOPIC_QOP_NAME_PROPERTY_LABEL, QualityOfProtection.QOP_DISPLAY_VALUES, 2) ;
		// The initial text is the model's display value, but update reads the selection index, not
		// this text.
		qopCombo.setText(getBroker().getQoP().getDisplayValue());
		qopCombo.addModifyListener(new ModifyListener(){
			public void modifyText(ModifyEvent ae)
			{
				inputIsValid() ;
			}}) ;

		sysQopCombo = createComboWithLabel(lAttributeComposite, BROKER_SYS_QOP_PROPERTY_LABEL, QualityOfProtection.QOP_DISPLAY_VALUES, 2) ;
		sysQopCombo.setText(getBroker().getSysQoP().getDisplayValue());
		sysQopCombo.addModifyListener(new ModifyListener(){
			public void modifyText(ModifyEvent ae)
			{
				inputIsValid() ;
			}}) ;

		isysQopCombo = createComboWithLabel(lAttributeComposite, BROKER_ISYS_QOP_PROPERTY_LABEL, QualityOfProtection.QOP_DISPLAY_VALUES, 2) ;
		isysQopCombo.setText(getBroker().getISysQoP().getDisplayValue());
		isysQopCombo.addModifyListener(new ModifyListener(){
			public void modifyText(ModifyEvent ae)
			{
				inputIsValid() ;
			}}) ;

		return true ;
	} // addBrokerAttributesTo //

	protected String getQueueManagerName()
	{
		return getBroker().getQueueMgrName() ;
	} // getQueueManagerName //

	protected String getNewQueueManagerName()
	{
		// Validation and update both use this trimmed value, so surrounding blanks never reach the
		// model.
		return qmgrEditor.getStringValue().trim();
	} // getNewQueueManagerName //
	
	protected String getSslKeyRingFileName()
	{
		return getBroker().getSslKeyRingFileName() ;
	} // getSslKeyRingFileName //

	protected String getSslPasswordFileName()
	{
		return getBroker().getSslPasswordFileName() ;
	} // getSslPasswordFileName //

	protected String getInterHostName()
	{
		return getBroker().getInterbrkHostName() ;
	} // getInterHostName //

	protected String getInterPortNumber()
	{
		// INTER_PORT is the index that defaultValueFor in this class maps to "1507". It is passed
		// so that a fallback value can be looked up for the port.
		return getStringDefaultValue(getBroker().getInterbrkPortNbr(), INTER_PORT) ;
	} // getInterPortNumber //

	protected String getAuthProtocol()
	{
		return getBroker().getAuthProtocol() ;
	} // getAuthProtocol //

////////////////// overrides ////////////////////////////////////////////////////////////////////

	public boolean performOk()
	{
		final boolean lIsValid = inputIsValid() ;

		if (lIsValid)
		{
			// Changes are committed only on a valid page whose controls were built.
			if (ivIsInitialized) update() ;
		} // we copy changes across to the real underlying document object //
		else
		{
			// A null parent shell is passed. The title argument fills the placeholders in both
			// message formats.
			MessageDialog.openWarning(
			  null,
			  MBDAUIMessages.format("PropertyDialog.warning.title", new Object[] { getTitle() }),
			  MBDAUIMessages.format("PropertyDialog.warning.invalidvalues", new Object[] { getTitle() })) ;
		} // we pop-up a msgbox warning of invalid values //

		return lIsValid ;
	} // performOk //

	/**
	* call the model to update the properties of the underlying Broker
	*/
	protected void update()
	{
		// Each setter writes directly to the live Broker, and nothing is copied back if a later
		// setter throws.
		getBroker().setQueueMgrName(getNewQueueManagerName()) ;
		getBroker().setQoP(new QualityOfProtection(qopCombo.getSelectionIndex())) ;
		getBroker().setSslKeyRingFileName(((StringFieldEditor)sslKeyRingFileEditor).getStringValue()) ;
		getBroker().setSslPasswordFileName(((StringFieldEditor)sslPaswordFileEditor).getStringValue()) ;
		getBroker().setInterbrkHostName(intHostEditor.getStringValue()) ;
		getBroker().setInterbrkPortNbr(intPortEditor.getStringValue()) ;
		getBroker().setSysQoP(new QualityOfProtection(sysQopCombo.getSelectionIndex())) ;
		getBroker().setISysQoP(new QualityOfProtection(isysQopCombo.getSelectionIndex())) ;
		getBroker().setAuthProtocol(authProtocolEditor.getStringValue()) ;
	} // update //

	/*
	 * Validate the input fields' values.
	 * 
	 * @return aCheckState True if all fields are valid. False otherwise
	 */
	public boolean inputIsValid()
	{
		// the editors have not been created yet
		if (qmgrEditor == null) return false ;

		// The checks are joined with && and so stop at the first failing field. The error message
		// therefore belongs to the first failure in this order. The three QoP combos are not part
		// of this chain.
		final boolean lIsValid =
		 isQmgrValid()
		  && isSSLKeyRingFileNameValid()
		  && isSSLPasswordFileNameValid()
		  && isInterHostNameValid()
		  && isInterPortNumberValid()
		  && isAuthProtocolValid();

		// The page's valid state drives whether the dialog lets the user confirm.
		setValid(lIsValid) ;

		return lIsValid ;
	} // inputIsValid //

	private boolean isQmgrValid()
	{
		return validateInput(QUEUE_MGR) ;
	} // isQmgrValid //

	private boolean isSSLKeyRingFileNameValid()
	{
		return validateInput(SSL_KEYRING_FILE) ;
	} // isSSLKeyRingFileNameValid //

	private boolean isSSLPasswordFileNameValid()
	{
		return validateInput(SSL_PASSWORD_FILE) ;
	} // isSSLPasswordFileNameValid //

	private boolean isInterHostNameValid()
	{
		return validateInput(INTER_HOST) ;
	} // isInterHostNameValid //

	private boolean isInterPortNumberValid()
	{
		return validateInput(INTER_PORT) ;
	} // isInterPortNumberValid //

	private boolean isAuthProtocolValid()
	{
		return validateInput(AUTH_PROTOCOL) ;
	} // isAuthProtocolValid //

	protected String defaultValueFor(int inputField)
	{
		// Every field except INTER_PORT gets the empty string.
		String lValue = "" ;
		switch(inputField)
		{
			default : break ;
			case INTER_PORT: lValue = "1507"; break ;
		}
		return lValue ;
	} // defaultValueFor //
	
	// At most four distinct letters, each one of P, M, R or S
	private boolean checkAuthProtocol(String aString) 
	{
		// Null or empty input skips the loop and is accepted. The error message is set only on
		// failure; on success the current message is left as it is.
		String errorMessage = "";
		boolean result = true;
		Vector aVector = new Vector(4);
		if ((aString != null) && (!("".equals(aString)))) 
		{
			int max = aString.length();
			// The loop stops after the first failure. Tracing examples: "PMR" passes, "PX" fails
			// on the letter X, "PP" fails as a duplicate. "PMRSX" fails on length at index 4,
			// because length is checked before the letter.
			for (int i=0; ((result) && (i<max)); i++) 
			{
				
				char aChar = aString.charAt(i);
				Character aCharacter = new Character(aChar);
				if (!(i<4)) {
					result = false;
					errorMessage = AUTH_PROTOCOL_INVALID_LENGTH_ERROR;
				} else if (("PMRS".indexOf(aChar)) < 0) {
					errorMessage = AUTH_PROTOCOL_INVALID_LETTER_ERROR;
					result = false;
				} else if ((aVector.contains(aCharacter))) {
					errorMessage = AUTH_PROTOCOL_DUPLICATE_LETTER_ERROR;
					result = false;
				}
				// The character is recorded even after a failure, but the loop condition then ends
				// the scan.
				aVector.add(aCharacter);
			}
		}
		
		if (result == false) setErrorMessage(errorMessage);
		return result;
	}
} // class BrokerPropertyPage //
