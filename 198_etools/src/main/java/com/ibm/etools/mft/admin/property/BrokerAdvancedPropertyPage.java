package com.ibm.etools.mft.admin.property;

import com.ibm.etools.mft.admin.model.IPropertiesConstants;
import com.ibm.etools.mft.admin.model.MBDAUIMessages;
import com.ibm.etools.mft.admin.model.artifacts.Broker;
import com.ibm.etools.mft.admin.model.artifacts.BrokerMulticastSet;
import com.ibm.etools.mft.admin.model.artifacts.MulticastProtocol;
import com.ibm.etools.mft.admin.model.artifacts.MulticastTransRateLimit;
import com.ibm.etools.mft.admin.util.AdminConsolePluginUtil;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.StringFieldEditor;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IWorkbenchPropertyPage;

/**
 * PropertyPage for configuring advanced aspects of multicast for the Broker.
 */
public class BrokerAdvancedPropertyPage extends AdminPropertyPage
		implements IWorkbenchPropertyPage, IPropertiesConstants 
{
	public static final String copyright = "Licensed Material - Property of "
			+ "IBM 5724-E11, 5724-E26 "
			+ "(c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. "
			+ "US Government Users Restricted Rights - "
			+ "Use,duplication or disclosure restricted by "
			+ "GSA ADP Schedule Contract with IBM Corp.";

	// Field codes
	private static final int TRL_KBP = 0;
	private static final int BACK_TIME = 1;
	private static final int CHECK_PERIOD = 2;
	private static final int PACKET_BUFFER = 3;
	private static final int SOCKET_BUFFER = 4;
	private static final int CLEAN_TIME = 5;
	private static final int HISTO_SIZE = 6;
	private static final int ACCUM_TIME = 7;	
	private static final int MEMORY_SIZE = 8;
	
	// Composite to hold all the  multicastproperties
	private Composite ivComposite;

	// Property fields
	private Combo ivTRLCombo;
	private StringFieldEditor ivTRLkbpEditor;
	private StringFieldEditor ivBackOffEditor;	
	private StringFieldEditor ivCheckPeriodEditor;
	private StringFieldEditor ivPacketBufferEditor;
	private StringFieldEditor ivSocketBufferEditor;
	private StringFieldEditor ivCleanTimeEditor;
	private StringFieldEditor ivHistoSizeEditor;
	private StringFieldEditor ivAccumulationTimeEditor;
	private StringFieldEditor ivMaxClientMemorySizeEditor;

	// Holds the transmit rate limit selected in the combo until
	// the input is validated
	private MulticastTransRateLimit ivTRL;

	private MulticastProtocol ivProtocol;
	
	// Context
	private boolean ivMulticastEnabled;
	
	protected Control createContents(Composite parent)
	{
		setParentComposite(parent);
		// Declare a new composite for these properties
		Composite multiNack = 
			getNewGridLayoutComposite(parent,1);
		// call to create the multicast content property areas
		addBrokerAdvancedAttributesTo(multiNack);
		// We're done initializing, validate and enable error messages
		ivIsInitialized = true;
		super.createContents(parent);
		return multiNack;
	}	
	
	/**
	 * Convenience method
	 * @return BrokerMulticastSet of the broker being edited
	 */
	private BrokerMulticastSet getBrokerMulticastSet()
	{
		return ((Broker) getMBDAElement()).getMulticastSet();
	}
	
	
	/**
	 * Validates user input on the Broker Advanced Property Page
	 * 
	 * @param type
	 *            field code of the input to validate
	 * @return true if input is valid
	 */
	private boolean validateInput(int type)
	{
		boolean valid = true;
		// Validate input based on field code
		switch (type)
		{
		// Transrate Limit
		case TRL_KBP:
			// Only a static rate limit has a kbps value to check; every other choice passes, since
			// the field is disabled and its text is ignored here.
			if (ivTRL.isStatic()){			valid = checkNumericRange(
					ivTRLkbpEditor.getStringValue(),
					TRANS_RATE_LIMIT_VALUE_INVALID_RANGE_ERROR, 10, 1000000);
			}
		break;

		// Back Off Time
		case BACK_TIME:
			valid = checkNumericRange(
					ivBackOffEditor.getStringValue(),
					BACKOFF_TIME_INVALID_RANGE_ERROR, 0, 1000);
			break;
			
		// Check Period
		case CHECK_PERIOD:
			valid = checkNumericRange(
					ivCheckPeriodEditor.getStringValue(),
					NACK_CHECK_PERIOD_INVALID_RANGE_ERROR, 10, 1000);
			break;			
		// Packet Buffer
		case PACKET_BUFFER:
			valid = checkNumericRange(
					ivPacketBufferEditor.getStringValue(),
					PACKET_BUFFER_INVALID_RANGE_ERROR, 1, 5000);
			break;		
		// Socket Buffer
		case SOCKET_BUFFER:
			valid = checkNumericRange(ivSocketBufferEditor.getStringValue(),
					SOCKET_BUFFER_INVALID_RANGE_ERROR, 65, 10000);
			break;			
			
		// Clean Time
		case CLEAN_TIME:
			valid = checkNumericRange(ivCleanTimeEditor.getStringValue(),
					HISTO_CLEAN_TIME_INVALID_RANGE_ERROR, 1, 20);
			break;
		// Histo Size
		case HISTO_SIZE:
			valid = checkNumericRange(ivHistoSizeEditor.getStringValue(),
					MIN_HISTO_SIZE_INVALID_RANGE_ERROR, 1000, 1000000);
			break;
		//Accumulation Time
		case ACCUM_TIME:
			valid = checkNumericRange(ivAccumulationTimeEditor.getStringValue(),
					NACK_ACCUM_TIME_INVALID_RANGE_ERROR, 50, 1000);
			break;
		// MaxClientMemorySize
		case MEMORY_SIZE:
			// Memory size has no range, only a numericity check; the extra arguments are passed
			// straight to checkStringNumericity.
			valid = checkStringNumericity(ivMaxClientMemorySizeEditor.getStringValue(),
		    		MAX_CLIENT_MEMORY_SIZE_NUMERICITY_ERROR, true, 0);
			break;				
		default:
			break;
		}
		return valid;
	}
	
		
		
		
	/**
	 * Creates Broker advanced attributes
	 * 
	 * @param parent
	 *            the parent composite object in which to add the advanced
	 *            attributes
	 * @return True on success
	 */
	protected boolean addBrokerAdvancedAttributesTo(Composite parent)
	{
		// Use a new composite, with 2 cols to hold all the attributes
		ivComposite = getNewGridLayoutComposite(parent,2);
		
		
		// Multicast TRL
		// Create a Label & choice box to hold TRL
		ivTRLCombo = createComboWithLabel(ivComposite,
				BROKER_MULTICAST_TRANSRATE_LIMIT_PROPERTY_LABEL,
				MulticastTransRateLimit.getDisplayValues(), 1);
		// ivTRL holds the combo's working choice and is committed to the model only in update().
		ivTRL = getBrokerMulticastSet().getMulticastTRL();
		ivTRLCombo.setText(ivTRL.getDisplayValue());
		ivTRLCombo.addModifyListener(new ModifyListener(){
		public void modifyText(ModifyEvent e){
			// Rebuilt from the selection index, so the combo items must stay in the same order as
			// MulticastTransRateLimit.getDisplayValues().
			ivTRL = MulticastTransRateLimit.getMulticastTransRateLimit(ivTRLCombo.getSelectionIndex());
			// Enable transmit rate limit field if static is selected
			ivTRLkbpEditor.getTextControl(ivComposite).setEnabled(ivTRL.isStatic());
			inputIsValid();}});
		
		// Multicast TRL Kpbs
		ivTRLkbpEditor = new StringFieldEditor("broker.multicast.transratelimitkbp",
		BROKER_MULTICAST_TRANSRATE_LIMIT_KBP_PROPERTY_LABEL, ivComposite);
		// The kbps value is taken as stored, with no default, matching defaultValueFor which has
		// no entry for TRL_KBP.
		ivTRLkbpEditor.setStringValue(getTRLKbp());
		ivTRLkbpEditor.getTextControl(ivComposite).addModifyListener(
				new ModifyListener(){public void modifyText(ModifyEvent e){
					inputIsValid();}});
		
		
		// Multicast Back Off Time
		ivBackOffEditor = new StringFieldEditor("broker.multicast.backofftime",
				BROKER_MULTICAST_BACKOFF_TIME_PROPERTY_LABEL, ivComposite);
		ivBackOffEditor.setStringValue(getBackoffTime());
		ivBackOffEditor.getTextControl(ivComposite).addModifyListener(
				new ModifyListener(){public void modifyText(ModifyEvent e){
					inputIsValid();}});
	
		// Multicast Check Period
		ivCheckPeriodEditor = new StringFieldEditor("broker.multicast.nackcheckperiod",
				BROKER_MULTICAST_NACK_CHECK_PERIOD_PROPERTY_LABEL, ivComposite);
		ivCheckPeriodEditor.setStringValue(getCheckPeriod());
		ivCheckPeriodEditor.getTextControl(ivComposite).addModifyListener(
				new ModifyListener(){public void modifyText(ModifyEvent e){
					inputIsValid();}});
		
		// Multicast Packet Buffer
		ivPacketBufferEditor = new StringFieldEditor("broker.multicast.packetbuffers",
				BROKER_MULTICAST_PACKET_BUFFER_PROPERTY_LABEL, ivComposite);
		ivPacketBufferEditor.setStringValue(getPacketBuffer());
		ivPacketBufferEditor.getTextControl(ivComposite).addModifyListener(
				new ModifyListener(){public void modifyText(ModifyEvent e){
					inputIsValid();}});
				
		
		// Multicast Socket Buffer
		ivSocketBufferEditor = new StringFieldEditor("broker.multicast.socketbuffersize",
				BROKER_MULTICAST_SOCKET_BUFFER_PROPERTY_LABEL, ivComposite);
		ivSocketBufferEditor.setStringValue(getSocketBuffer());
		ivSocketBufferEditor.getTextControl(ivComposite).addModifyListener(
				new ModifyListener(){public void modifyText(ModifyEvent e){
					inputIsValid();}});        
		
		// Multicast Clean Time
		ivCleanTimeEditor = new StringFieldEditor("broker.multicast.historycleaningtime",
				BROKER_MULTICAST_HISTO_CLEAN_TIME_PROPERTY_LABEL, ivComposite);
		ivCleanTimeEditor.setStringValue(getCleanTime());
		ivCleanTimeEditor.getTextControl(ivComposite).addModifyListener(
				new ModifyListener(){public void modifyText(ModifyEvent e){
					inputIsValid();}});
				
		// Multicast Min Histo Size
		ivHistoSizeEditor = new StringFieldEditor("broker.multicast.minimalhistorysize",
				BROKER_MULTICAST_MIN_HISTO_SIZE_PROPERTY_LABEL, ivComposite);
		ivHistoSizeEditor.setStringValue(getHistorySize());
		ivHistoSizeEditor.getTextControl(ivComposite).addModifyListener(
				new ModifyListener(){public void modifyText(ModifyEvent e){
					inputIsValid();}});
						
		// Multicast Accumulation Time
		ivAccumulationTimeEditor = new StringFieldEditor("broker.multicast.nackaccumulationtime",
				BROKER_MULTICAST_NACK_ACCUM_TIME_PROPERTY_LABEL, ivComposite);
		ivAccumulationTimeEditor.setStringValue(getAccumulationTime());
		ivAccumulationTimeEditor.getTextControl(ivComposite).addModifyListener(
				new ModifyListener(){public void modifyText(ModifyEvent e){
					inputIsValid();}});
		
		// Max Client Memeory Size
		ivMaxClientMemorySizeEditor = new StringFieldEditor("broker.multicast.maxmemoryallowedkbytes",
						BROKER_MULTICAST_MAX_CLIENT_MEMORY_SIZE_PROPERTY_LABEL, ivComposite);
		ivMaxClientMemorySizeEditor.setStringValue(getMaxClientMemorySize());
		ivMaxClientMemorySizeEditor.getTextControl(ivComposite).addModifyListener(
				new ModifyListener(){public void modifyText(ModifyEvent e){
					inputIsValid();}});		
		
		// Must run before enableAttributes, which reads ivMulticastEnabled and ivProtocol.
		setContextFromPreferenceStore();
		enableAttributes(ivComposite, ivMulticastEnabled);
		return true;
	}
	
	protected String getTRLKbp()
	{
		return getBrokerMulticastSet().getMulticastTRLKbp();
	}
	
	protected String getBackoffTime()
	{
		return getStringDefaultValue(
				getBrokerMulticastSet().getMulticastBackoffTime(), BACK_TIME);
	}
	
	protected String getCheckPeriod()
	{
		return getStringDefaultValue(
				getBrokerMulticastSet().getMulticastCheckPeriod(), CHECK_PERIOD);
	}
	protected String getPacketBuffer()
	{
		return getStringDefaultValue(
				getBrokerMulticastSet().getMulticastPacketBuffer(), PACKET_BUFFER);
	}
	protected String getSocketBuffer()
	{
		return getStringDefaultValue(
				getBrokerMulticastSet().getMulticastSocketBuffer(), SOCKET_BUFFER);
	}
	protected String getCleanTime()
	{
		return getStringDefaultValue(
				getBrokerMulticastSet().getMulticastCleanTime(), CLEAN_TIME);
	}
	protected String getHistorySize()
	{
		return getStringDefaultValue(
				getBrokerMulticastSet().getMulticastHistoSize(), HISTO_SIZE);
	}
	protected String getAccumulationTime()
	{
		return getStringDefaultValue(
				getBrokerMulticastSet().getMulticastAccuTime(), ACCUM_TIME);
	}	
	protected String getMaxClientMemorySize()
	{
		return getStringDefaultValue(
				getBrokerMulticastSet().getMulticastMaxClientMemorySize(), MEMORY_SIZE);
	}
		
	/**
	 * performOk is only called when 'ok' or 'apply' are pressed
	 */
	public boolean performOk()
	{
		if (inputIsValid()) {
			// We have initalized, so make sure the model is updated
			if (ivIsInitialized) {
				// Outside initialization the editors may not exist, so the model is not written.
				update();
			};
			return true;
		};
		// A null parent shell is passed, so the dialog has no owner window.
		MessageDialog.openWarning(
				null,
				MBDAUIMessages.getInstance().format(
						"PropertyDialog.warning.title",
						new Object[] { getTitle() }),
				MBDAUIMessages.getInstance().format(
						"PropertyDialog.warning.invalidvalues", //$NON-NLS-1$
						new Object[] { getTitle() }));
		return false;
	}

	
	/**
	 * update Broker
	 */
	protected void update()
	{
		BrokerMulticastSet multi = getBrokerMulticastSet();
		// Reads the combo again rather than ivTRL; both track the same selection.
		multi.setMulticastTRL(MulticastTransRateLimit.
				getMulticastTransRateLimit(ivTRLCombo.getSelectionIndex()));
		
		// Every field is written, including ones disabled by the protocol or rate-limit choice, so
		// their current text is saved as well.
		multi.setMulticastTRLKbp(ivTRLkbpEditor.getStringValue());
		multi.setMulticastBackoffTime(ivBackOffEditor.getStringValue());
		multi.setMulticastCheckPeriod(ivCheckPeriodEditor.getStringValue());
		multi.setMulticastPacketBuffer(ivPacketBufferEditor.getStringValue());
		multi.setMulticastSocketBuffer(ivSocketBufferEditor.getStringValue());
		multi.setMulticastCleanTime(ivCleanTimeEditor.getStringValue());        
		multi.setMulticastHistoSize(ivHistoSizeEditor.getStringValue());
		multi.setMulticastAccuTime(ivAccumulationTimeEditor.getStringValue());	
		multi.setMulticastMaxClientMemorySize(ivMaxClientMemorySizeEditor.getStringValue());		
	}
	
	/**
	 * Updates embedded apply button.
	 * 
	 * @return boolean
	 */
	public boolean inputIsValid()
	{
		// Don't bother if we're not initialized
		if (!ivIsInitialized) {
			// Listeners fire while the fields are being filled in during construction, so this
			// early exit keeps half-built pages from showing errors or touching editors that don't
			// exist yet.
			return true;
		};

		// The && chain stops at the first invalid field, so only that field's validator runs and
		// sets its error message. Note the order differs from the field layout: memory size is
		// checked before accumulation time.
		boolean valid = isTRLkbpValid() && isBackOffTimeValid() && isCheckPeriodValid()
		&& isPacketBufferValid() && isSocketBufferValid() && isCleanTimeValid() 
		&& isHistoSizeValid()  && isMaxClientMemorySizeValid() && isAccumulationTimeValid();
		// The error message is cleared only when everything passes; on failure the message set by
		// the failing validator stays shown.
		setValid(valid);
		if (valid) {
			setErrorMessage(null);
		}
		return valid;
	}	
	
	private boolean isMaxClientMemorySizeValid() { return validateInput(MEMORY_SIZE); }		
	private boolean isTRLkbpValid() { return validateInput(TRL_KBP); }
	private boolean isBackOffTimeValid() { return validateInput(BACK_TIME); }
	private boolean isCheckPeriodValid() { return validateInput(CHECK_PERIOD); }
	private boolean isPacketBufferValid() { return validateInput(PACKET_BUFFER); }	
	private boolean isSocketBufferValid() { return validateInput(SOCKET_BUFFER); }		
	private boolean isCleanTimeValid() { return validateInput(CLEAN_TIME); }	
	private boolean isHistoSizeValid() { return validateInput(HISTO_SIZE); }
	private boolean isAccumulationTimeValid() { return validateInput(ACCUM_TIME); }




	/**
	 * Default values in case model value isn't set
	 * 
	 * @param propertyId
	 * @return
	 */
	protected String defaultValueFor(int propertyId)
	{
		// Unmatched codes, TRL_KBP included, fall back to the empty string.
		String ret = ""; //$NON-NLS-1$
		// TRL - No default
		switch (propertyId){
		case BACK_TIME:
			ret = "100";
			break;
		case CHECK_PERIOD:
			ret = "300";
			break;	
		case PACKET_BUFFER:
			ret = "500";
			break;
		case SOCKET_BUFFER:
			ret = "3000";
			break;	
		case CLEAN_TIME:
			ret = "7";
			break;			   
		case HISTO_SIZE:
			ret = "60000";
			break;
		case ACCUM_TIME:
			ret = "500";
			break;
		case MEMORY_SIZE:
			ret = "262144"; // 256 * 1024
			break;			
		default: break;
		}
		return ret;
	}	


	/**
	 * Convenience method for enabling properties
	 */
	private void enableAttributes(Composite parent, boolean enabled)
	{
		ivTRLCombo.setEnabled(enabled);
		// The kbps field is enabled only when multicast is enabled and the rate limit is static.
		ivTRLkbpEditor.getTextControl(parent).setEnabled((enabled && ivTRL.isStatic()));
		ivBackOffEditor.getTextControl(parent).setEnabled(enabled);
		ivCheckPeriodEditor.getTextControl(parent).setEnabled(enabled);
		ivPacketBufferEditor.getTextControl(parent).setEnabled(enabled);
		ivSocketBufferEditor.getTextControl(parent).setEnabled(enabled);		
		ivCleanTimeEditor.getTextControl(parent).setEnabled(enabled);
		ivHistoSizeEditor.getTextControl(parent).setEnabled(enabled);	
		ivAccumulationTimeEditor.getTextControl(parent).setEnabled(enabled);	
		// Enable Max Client memory only if PGM is selected
		ivMaxClientMemorySizeEditor.getTextControl(parent).setEnabled(enabled && ivProtocol.isPGMType());				
	}		

	/**
	 * Set this property page as visible
	 * @param visible
	 */
	public void setVisible(boolean visible)
	{
		// Set the enabled/disabled state of the property fields
		if (ivIsInitialized) {
			setContextFromPreferenceStore();
			enableAttributes(ivComposite, ivMulticastEnabled);	
			}
		getControl().setVisible(visible);
	}
	
	/**
	 * Reads the multicast enablement and protocol from the preference store
	 */
	private void setContextFromPreferenceStore()
	{
		IPreferenceStore store = AdminConsolePluginUtil.getPreferenceStore();
		// Enablement and protocol come from the shared preference store, not from the broker
		// model.
		ivMulticastEnabled = store.getBoolean("broker.multicast.enable");
		// As opposed ivTRL, protocol is not temporary
		ivProtocol = MulticastProtocol.getMulticastProtocol(store.getInt("broker.multicast.protocoltype"));		
	}	

}
