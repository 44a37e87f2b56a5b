/*
 * Shows and edits a broker's multicast settings: a check box that turns multicast on, text fields
 * for the address range, data port, packet size, heartbeat timeout, TTL, interface and maximum key
 * age, and a combo for overlapping topics. createContents builds the controls through
 * addBrokerMulticastAttributesTo, filling each one from the broker's multicast set. Toggling the
 * check box, or editing any text field except the interface field, runs inputIsValid, which chains
 * per-field checks through validateInput and updates the page's validity and error message.
 * performOk writes every value back through update, but only after validation passes. The flag
 * ivEnabled mirrors the check box: it decides which fields are editable and whether the address
 * checks run.
 */
package com.ibm.etools.mft.admin.ui;

import com.ibm.etools.mft.admin.AdminConsolePlugin;
import com.ibm.etools.mft.admin.ui.model.Broker;
import com.ibm.etools.mft.admin.ui.model.MulticastOverlappingTopic;

import java.util.ArrayList;
import java.util.StringTokenizer;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.StringFieldEditor;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IWorkbenchPropertyPage;

/**
 * Property page to update the Multicast attributes of a broker.
 * 
 */
public class BrokerMulticastPropertyPage extends AdminPropertyPage implements IWorkbenchPropertyPage, IPropertiesConstants
{
	
	/* Constants for defining field editor ids */
	private static final int ENABLE = 0;
	/**
	 * Ids 0 to 7 and 11 stand for single fields, and ADR_RANGE stands for the combined min/max
	 * comparison. validateInput switches on these ids, defaultValueFor maps them to default text,
	 * and the getters pass them to getStringDefaultValue.
	 */
	private static final int MIN_ADR_RANGE = 1;
	private static final int MAX_ADR_RANGE = 2;
	private static final int DATA_PORT = 3;		
	private static final int PACKET_SIZE = 4;
	private static final int TIMEOUT = 5;
	private static final int TTL = 6;
	private static final int INTERFACE = 7;
	private static final int OVERLAP_TOPIC = 10;
	private static final int KEY_AGE = 11;
	private static final int ADR_RANGE = 12;

	/**
	 * Holds the two-column composite built in addBrokerMulticastAttributesTo, not the one-column
	 * composite that createContents returns; the check-box listener re-enables fields through it.
	 */
	private Composite composite ;
	private Combo overlapCombo;
    Button enabledButton;

	private StringFieldEditor     minAdRangeEditor;
	private StringFieldEditor     maxAdRangeEditor;
	private StringFieldEditor     dataportEditor;
	private StringFieldEditor     packetSizeEditor;
	private StringFieldEditor     hbtTimeoutEditor;
	private StringFieldEditor     ttlEditor;
	private StringFieldEditor     interfaceEditor;
	private StringFieldEditor     keyAgeEditor;
	/**
	 * Mirrors the check box selection. It is set at build time and on each toggle, and it gates
	 * the address-range checks in validateInput.
	 */
	boolean ivEnabled = false;
	
	
    /**
     * Creates the contents of the property page.
     */
	protected Control createContents(Composite parent)
	{
		setParentComposite( parent );

        // This local variable shadows the composite field.
        Composite composite = getNewGridLayoutComposite( parent , 1 );
        addBrokerMulticastAttributesTo( composite );

        // The flag is set only after all controls exist. Until then inputIsValid returns true
        // without touching the editors, and performOk skips update.
        ivIsInitialized = true;
        super.createContents( parent );
        return composite;
	}

	private Broker getBroker()
	{
		return (Broker)getMBDAElement();
	}

	/**
	 * Validate each of the input fields
	 */
	private boolean validateInput(int index) {
		boolean	valid = true;

		// An id with no case here, including INTERFACE and OVERLAP_TOPIC in effect, leaves valid
		// true. The address cases are checked only while multicast is enabled, but the numeric
		// cases run even when their fields are disabled.
		switch( index )
		{
			case ENABLE:
			{
				valid = true;
			}
			break;

			case MIN_ADR_RANGE:
			{
				if (ivEnabled)
				{
					valid = checkAddressRange(minAdRangeEditor.getStringValue(), ADDRESS_RANGE_INVALID_RANGE_ERROR);
				}
			}
			break;

			case MAX_ADR_RANGE:
			{
				if (ivEnabled)
				{
					valid = checkAddressRange(maxAdRangeEditor.getStringValue(), ADDRESS_RANGE_INVALID_RANGE_ERROR);
				}
			}
			break;

			case ADR_RANGE:
			{
				if (ivEnabled)
				{
					valid = checkAddressMaxGreaterThanMin(minAdRangeEditor.getStringValue(), maxAdRangeEditor.getStringValue(), ADDRESS_RANGE_MAX_INVALID_ERROR);
				}
			}
			break;

			case DATA_PORT:
			{
				valid =  checkStringNumericity(dataportEditor.getStringValue(),DATAPORT_INVALID_NUMBER_ERROR, true,1);
			}
			break;

			case PACKET_SIZE:
			{
				// Accepts packet sizes from 500 to 32000; TTL below accepts 0 to 255.
				valid = checkNumericRange(packetSizeEditor.getStringValue(),PACKET_SIZE_INVALID_RANGE_ERROR,500, 32000);
			}
			break;

			case TIMEOUT:
			{
				valid = checkStringNumericity(hbtTimeoutEditor.getStringValue(),HBT_TIMEOUT_INVALID_NUMBER_ERROR, true, 0);
			}
			break;

			case TTL:
			{
				valid = checkNumericRange(ttlEditor.getStringValue(), MULTICAST_TTL_INVALID_RANGE_ERROR, 0, 255);
			}
			break;

			case INTERFACE:
			{
				valid = true;
			}
			break;

			case OVERLAP_TOPIC:
			{
				valid = true;
			}
			break;

			case KEY_AGE:
			{
				valid = checkStringNumericity(keyAgeEditor.getStringValue(), MAX_KEY_AGE_NOT_INVALID_NUMBER_ERROR, true, 1);
			}
			break;

		}  
		return valid;
	}

	protected boolean addBrokerMulticastAttributesTo( Composite parent )
	{
		// Prefix for the preference keys of every field editor, so the check box is stored under
		// "broker.multicast.enable".
		final String basePreferenceName = "broker.multicast."; //$NON-NLS-1$
		composite = getNewGridLayoutComposite( parent , 2);

		// Add Enabled attribute
		
		enabledButton = addCheckButtonToComposite( composite, BROKER_MULTICAST_ENABLED_PROPERTY_LABEL, 2);
		// The check box starts from the broker's stored flag. The same value goes into the plugin
		// preference store here and again on every toggle.
		enabledButton.setSelection( getMulticastEnabled() );
		ivEnabled = enabledButton.getSelection();
		IPreferenceStore preferenceStore =
			AdminConsolePlugin.getDefault().getPreferenceStore();
		preferenceStore.setValue(basePreferenceName+"enable", ivEnabled);
	    setPreferenceStore(preferenceStore);
		enabledButton.addSelectionListener( new SelectionAdapter()
			{
				public void widgetSelected(SelectionEvent e)
				{
					ivEnabled = enabledButton.getSelection();
		            // getComposite returns the two-column composite that holds the editors, so
		            // enabling and disabling reaches every field.
		            enableAttributes( getComposite(), ivEnabled );

		    		IPreferenceStore preferenceStore =
		    			AdminConsolePlugin.getDefault().getPreferenceStore();
		    		preferenceStore.setValue(basePreferenceName+"enable", ivEnabled);
		    	    setPreferenceStore(preferenceStore);

					// Revalidates after a toggle, because turning multicast off drops the address
					// checks and turning it on brings them back.
					inputIsValid();
				}
			}
		);

		// Add Address Range attributes -  min 
		minAdRangeEditor = new StringFieldEditor( basePreferenceName+"minaddress", 		//$NON-NLS-1$
				BROKER_MULTICAST_MIN_ADDRESS_PROPERTY_LABEL,
				composite);
		minAdRangeEditor.setStringValue(getMinAddress());
		minAdRangeEditor.getTextControl(composite).addModifyListener(
	    		new ModifyListener() 
	    		{
	    			public void modifyText(ModifyEvent e)
	    			{
	    				inputIsValid();
	    			}
	    		}
			);

		// Add Address Range attributes - max 
		maxAdRangeEditor = new StringFieldEditor( basePreferenceName+"maxaddress",    		//$NON-NLS-1$
				BROKER_MULTICAST_MAX_ADDRESS_PROPERTY_LABEL,
				composite);
		maxAdRangeEditor.setStringValue(getMaxAddress());
		maxAdRangeEditor.getTextControl(composite).addModifyListener(
	    		new ModifyListener() 
	    		{
	    			public void modifyText(ModifyEvent e)
	    			{
	    				inputIsValid();
	    			}
	    		}
			);

		// Add DataPort attribute
		
		dataportEditor = new StringFieldEditor( basePreferenceName+"dataport",    	// $NON-NLS-1$
				BROKER_MULTICAST_DATAPORT_PROPERTY_LABEL,
				composite);
		dataportEditor.setStringValue(getDataPort());
		dataportEditor.getTextControl(composite).addModifyListener(
	    		new ModifyListener() 
	    		{
	    			public void modifyText(ModifyEvent e)
	    			{
	    				inputIsValid();
	    			}
	    		}
			);

		// Add Packet Size attribute
		
		packetSizeEditor = new StringFieldEditor( basePreferenceName+"packetsize",    		//$NON-NLS-1$
				BROKER_MULTICAST_PACKET_SIZE_PROPERTY_LABEL,
				composite);
		packetSizeEditor.setStringValue(getPacketSize());
		packetSizeEditor.getTextControl(composite).addModifyListener(
	    		new ModifyListener() 
	    		{
	    			public void modifyText(ModifyEvent e)
	    			{
	    				inputIsValid();
	    			}
	    		}
			);

		// Add Heartbeat Timeout attribute
		
		hbtTimeoutEditor = new StringFieldEditor( basePreferenceName+"hbtimeout",    		//$NON-NLS-1$
				BROKER_MULTICAST_HBT_TIMEOUT_PROPERTY_LABEL,
				composite);
		hbtTimeoutEditor.setStringValue(getHbtTimeout());
		hbtTimeoutEditor.getTextControl(composite).addModifyListener(
	    		new ModifyListener() 
	    		{
	    			public void modifyText(ModifyEvent e)
	    			{
	    				inputIsValid();
	    			}
	    		}
			);

		// Add TTL attribute
		
		ttlEditor = new StringFieldEditor( basePreferenceName+"ttl", 				//$NON-NLS-1$
				BROKER_MULTICAST_TTL_PROPERTY_LABEL,
				composite);
		ttlEditor.setStringValue(getTTL());
		ttlEditor.getTextControl(composite).addModifyListener(
	    		new ModifyListener() 
	    		{
	    			public void modifyText(ModifyEvent e)
	    			{
	    				inputIsValid();
	    			}
	    		}
			);

		// Add Interface attribute
		
		interfaceEditor = new StringFieldEditor( basePreferenceName+"interface",  	//$NON-NLS-1$
				BROKER_MULTICAST_INTERFACE_PROPERTY_LABEL,
				composite);
		// The interface field gets no modify listener because validateInput always accepts it.
		interfaceEditor.setStringValue(getInterface());

		// Add Overlapping Topics attribute
		
		overlapCombo = createComboWithLabel(composite,
				BROKER_MULTICAST_OVERLAP_TOPIC_PROPERTY_LABEL,
				MulticastOverlappingTopic.OVERLAP_TOPIC_DISPLAY_VALUES, 1);
		// The combo items are MulticastOverlappingTopic.OVERLAP_TOPIC_DISPLAY_VALUES. update
		// writes back the selection index, so the item order must match what
		// MulticastOverlappingTopic expects for an index.
		overlapCombo.setText( getBroker().getMulticastSet().getMulticastOverlap().getDisplayValue() );

		// Add Maximum Key Age attribute
		
		keyAgeEditor = new StringFieldEditor( basePreferenceName+"maxkeyage",  		//$NON-NLS-1$
				BROKER_MULTICAST_MAX_KEY_AGE_PROPERTY_LABEL,
				composite);
		keyAgeEditor.setStringValue(getMaxKeyAge());
		keyAgeEditor.getTextControl(composite).addModifyListener(
	    		new ModifyListener() 
	    		{
	    			public void modifyText(ModifyEvent e)
	    			{
	    				inputIsValid();
	    			}
	    		}
			);

        // Disables every field at creation when multicast is off; the check box itself stays
        // active.
        enableAttributes( composite, enabledButton.getSelection() );

		return true;
	}

	
	/**
	 * Gets the multicast enabled/disabled
	 */
	protected boolean getMulticastEnabled() 
	{
		// Boolean(String) is true only for "true" in any letter case, so any other stored text, or
		// null, shows the box unchecked.
		return new Boolean( getBroker().getMulticastSet().getMulticastEnabled() ).booleanValue();
	}

	/**
	 * Gets the AddressRange Minimum.
	 * 
	 */
	protected String getMinAddress() 
	{
		String minAddress = ""; //$NON-NLS-1$
		String adrRange = getBroker().getMulticastSet().getMulticastAdRange();
		StringTokenizer st = new StringTokenizer( adrRange, ";" );
		
		if( st.hasMoreTokens() )
			minAddress = st.nextToken();

		if(minAddress.equals(""))  //$NON-NLS-1$
		{
			minAddress = "224.0.0.0"; //$NON-NLS-1$
		}

		return minAddress;
	}
	
	/**
	 * Gets the AddressRange Maximum.
	 * 
	 */
	protected String getMaxAddress() 
	{
		String maxAddress = ""; //$NON-NLS-1$
		String adrRange = getBroker().getMulticastSet().getMulticastAdRange();
		StringTokenizer st = new StringTokenizer( adrRange, ";" );
		
		int count = 1;
		while( st.hasMoreTokens() )
		{
			String name = st.nextToken();
			if( count == 2){
				maxAddress = name;
				break;
			}
			count++;
		}
		if( maxAddress.equals("")){ //$NON-NLS-1$
			maxAddress = "239.255.255.255"; //$NON-NLS-1$
		}

		return maxAddress;
	}

	/**
	 * Gets the Data Port.
	 * 
	 */
	protected String getDataPort() 
	{
		String dataPort = getBroker().getMulticastSet().getMulticastDataPort();

		return getStringDefaultValue(dataPort, DATA_PORT);
	}

	/**
	 * Gets the Packet Size.
	 * 
	 */
	protected String getPacketSize() 
	{
		String packetSize = getBroker().getMulticastSet().getMulticastPacketSize();

		return getStringDefaultValue(packetSize, PACKET_SIZE);
	}

	/**
	 * Gets the Heartbeat Timeout.
	 * 
	 */
	protected String getHbtTimeout() 
	{
		String hbtTimeout = getBroker().getMulticastSet().getMulticastHbtTimeout();

		return getStringDefaultValue(hbtTimeout, TIMEOUT);
	}

	/**
	 * Gets the Multicast TTL.
	 * 
	 */
	protected String getTTL() 
	{
		String ttl = getBroker().getMulticastSet().getMulticastTTL();

		return getStringDefaultValue(ttl, TTL);
	}

	/**
	 * Gets the Multicast Interface.
	 * 
	 */
	protected String getInterface() 
	{
		String iface = getBroker().getMulticastSet().getMulticastInterface();

		// Shows "None" for a missing interface. update stores whatever text the field holds, so
		// "None" goes back to the broker unless the user changes it.
		if ((iface==null) || iface.equals(""))
			iface = "None";

		return iface;
	}

	/**
	 * Gets the Maximum Key Age.
	 * 
	 */
	protected String getMaxKeyAge() 
	{
		String iface = getBroker().getMulticastSet().getMulticastMaxKeyAge();

		return getStringDefaultValue(iface, KEY_AGE);
	}

	/**
	 * Called when the Ok button is pressed
	 */
	public boolean performOk()
	{
		// inputIsValid returns true before initialization, so the page can be accepted at that
		// point; update then runs only once the controls exist.
		if (inputIsValid())
		{
			if ( ivIsInitialized )
			{
				update();
			}

			return true;
		}
		else
		{
	        // Returning false after the warning keeps the property dialog open so the user can
	        // correct the values.
	        MessageDialog.openWarning(null,
	            MBDAUIMessages.format("PropertyDialog.warning.title", new Object[]{getTitle()}),
	            MBDAUIMessages.format("PropertyDialog.warning.invalidvalues", new Object[]{getTitle()}));
			return false;
		}
    }

	/**
	 * Updates the element with the attributes entered into this page.
	 */
	protected void update()
	{
		getBroker().getMulticastSet().setMulticastEnabled( new Boolean( enabledButton.getSelection() ).toString() );

		StringBuffer adRangeBuf = new StringBuffer();
		// Joins the two addresses as "min;max", the exact form that getMinAddress and
		// getMaxAddress split on ";".
		adRangeBuf.append( minAdRangeEditor.getStringValue()  ).append( ";" ).append( maxAdRangeEditor.getStringValue()           );
		getBroker().getMulticastSet().setMulticastAdRange( adRangeBuf.toString() );

		getBroker().getMulticastSet().setMulticastDataPort( dataportEditor.getStringValue() );
		getBroker().getMulticastSet().setMulticastPacketSize( packetSizeEditor.getStringValue() );
		getBroker().getMulticastSet().setMulticastHbtTimeout( hbtTimeoutEditor.getStringValue() );		
		getBroker().getMulticastSet().setMulticastTTL( ttlEditor.getStringValue() );
    	getBroker().getMulticastSet().setMulticastInterface( interfaceEditor.getStringValue() );
    	// getSelectionIndex returns -1 when no combo item is selected, and that value is passed on
    	// to MulticastOverlappingTopic as it is.
    	getBroker().getMulticastSet().setMulticastOverlap( new MulticastOverlappingTopic( overlapCombo.getSelectionIndex() ) );
		getBroker().getMulticastSet().setMulticastMaxKeyAge( keyAgeEditor.getStringValue() );
	}

	public boolean inputIsValid()
	{
		if (!ivIsInitialized)
			return true;

		// The && chain stops at the first failing check, so only that check's error message is
		// set. The order also matters: the ADR_RANGE comparison indexes four octets of each
		// address, and it runs only after both single-address checks have passed.
		boolean valid = isAdRangeMinValid()
		&& isAdRangeMaxValid()
		&& isAdrRangeValid()
		&& isDataPortValid() && isPacketSizeValid() 
		&& isHbtTimeoutValid() && isTTLValid() && isMaxKeyAgeValid();
		setValid( valid );

		// The message is cleared only on success; when a check fails, its message stays.
		if(valid==true)
			setErrorMessage(null);
				
		return valid;
	}

	private boolean isDataPortValid() {
		return validateInput(DATA_PORT);
	}

	private boolean isAdRangeMinValid() {
		return validateInput(MIN_ADR_RANGE);
	}

	private boolean isAdRangeMaxValid() {
		return validateInput(MAX_ADR_RANGE);
	}

	private boolean isAdrRangeValid() {
		return validateInput(ADR_RANGE);
	}

	private boolean isPacketSizeValid() {
		return validateInput(PACKET_SIZE);
	}

	private boolean isHbtTimeoutValid() {
		return validateInput(TIMEOUT);
	}

	private boolean isTTLValid() {		
		return validateInput(TTL);
	}

	private boolean isMaxKeyAgeValid() {
		return validateInput(KEY_AGE);
	}

	final void enableAttributes(Composite composite, boolean enabled)
	{
		// Switches every field editor and the combo together; the enabled check box is not
		// touched.
		minAdRangeEditor.getTextControl(composite).setEnabled( enabled );
		maxAdRangeEditor.getTextControl(composite).setEnabled( enabled );		
    	dataportEditor.getTextControl(composite).setEnabled( enabled );
    	packetSizeEditor.getTextControl(composite).setEnabled( enabled );
    	hbtTimeoutEditor.getTextControl(composite).setEnabled( enabled );
    	ttlEditor.getTextControl(composite).setEnabled( enabled );
        interfaceEditor.getTextControl(composite).setEnabled( enabled );
        overlapCombo.setEnabled( enabled );
        keyAgeEditor.getTextControl(composite).setEnabled( enabled );
	}
	
	final Composite getComposite()
	{
		return composite;
	}
		
	protected String defaultValueFor( int type )
	{
		// Ids without a default, such as MIN_ADR_RANGE or INTERFACE, return an empty string. For
		// example, TTL gives "1" and KEY_AGE gives "360".
		String defaultValue = "";
		    	
		switch(type) 
		{
			case DATA_PORT:
			{
				defaultValue = "34343";
			}
			break;
					
			case PACKET_SIZE:
			{
				defaultValue = "7000";
			}
			break;
						
			case TIMEOUT:
			{
				defaultValue = "20";
			}
			break;
						
			case TTL:
			{
				defaultValue = "1";
			}
			break;
						
			case KEY_AGE:
			{
				defaultValue = "360";
			}
			break;
						
		}
		return defaultValue;
	}

	/**
	 * Checks that an IP Address is valid, and within the multicast Address Range.
	 * Returns true if valid and the first octet is between 224 and 239.
	 */
	private boolean checkAddressRange( String ipAddress, String message ) 
	{
		boolean valid = false;

		if( ipAddress==null || ipAddress.equals("") )
		{
			valid =  false;
		}
		else
		{
			ArrayList octets = getIPAddress( ipAddress );
			if( !octets.isEmpty() )
			{
				int octet1 = ((Integer)octets.get(0)).intValue();
				int octet2 = ((Integer)octets.get(1)).intValue();
				int octet3 = ((Integer)octets.get(2)).intValue();
				int octet4 = ((Integer)octets.get(3)).intValue();
					
				if (((octet1>=224) && (octet1<=239)) &&  // first octet between 224 and 239
					((octet2>=0) && (octet2<=255)) &&	 // second octet between 0 and 255
					((octet3>=0) && (octet3<=255)) &&	 // third octet between 0 and 255
					((octet4>=0) && (octet4<=255)) )	 // fourth octet between 0 and 255
				{
					valid = true;
				}
				else
				{
					valid = false;
				}
			}
			else
			{
				valid = false;
			}
		}

		// Every failure, including empty input, puts the caller's message on the page.
		if( !valid )
			setErrorMessage( message );

		return valid;
	}

	/**
	 * Return an array list of the 4 octets of an IP Address
	 */
	private ArrayList getIPAddress(String ipAddress)
	{
		boolean isValid = false;
		int count = 0;
		ArrayList octets = new ArrayList(4);
	
		if( (ipAddress==null) || ipAddress.equals("") )
		{
			// Return empty array list
		}
		else
		{
			// StringTokenizer merges consecutive dots, so "224.0..0.1" still yields four octets,
			// 224, 0, 0 and 1.
			StringTokenizer octetString = new StringTokenizer (ipAddress,".");

			while( octetString.hasMoreTokens() )
			{
				String token = octetString.nextToken();
				try {
					int octetInt = Integer.parseInt(token);
					// A single bad token, either out of range or not a number, stops parsing and
					// marks the whole address invalid.
					if( (octetInt >= 0) && (octetInt <= 255) )
					{
						isValid = true;
					}
					else
					{
						isValid = false;
						break;
					}
		        }
		        catch (NumberFormatException nfe)
		        {
		        	isValid = false;
		        	break;
		        }

		        octets.add( count, new Integer(token) );
		        count++;
			}

			// Exactly four valid tokens are needed. Three or five tokens, or any bad token, reset
			// the list to empty.
			if( (isValid==true) && (count==4) )
			{
				// Valid address: keep the collected octets
			}
			else
			{
				octets = new ArrayList(4);
			}
		}

		return octets;
	}

	/**
	 * Compare the minumum and maximum IP Address range.
	 * Returns true if maximum address range is greater than the minimum.
	 */
	private boolean checkAddressMaxGreaterThanMin( String min_ipAddress, String max_ipAddress, String message ) 
	{
		boolean valid = false;

		// When multicast is off this returns false and sets the message, but validateInput calls
		// it only while ivEnabled is true.
		if (ivEnabled)
		{
			// Both addresses must already be valid. An empty list from getIPAddress would make
			// get(0) throw, which inputIsValid prevents by checking each address first.
			ArrayList minOctets = getIPAddress( min_ipAddress );
			ArrayList maxOctets = getIPAddress( max_ipAddress );
			int minOctet1 = ((Integer)minOctets.get(0)).intValue();
			int minOctet2 = ((Integer)minOctets.get(1)).intValue();
			int minOctet3 = ((Integer)minOctets.get(2)).intValue();
			int minOctet4 = ((Integer)minOctets.get(3)).intValue();
			
			int maxOctet1 = ((Integer)maxOctets.get(0)).intValue();
			int maxOctet2 = ((Integer)maxOctets.get(1)).intValue();
			int maxOctet3 = ((Integer)maxOctets.get(2)).intValue();
			int maxOctet4 = ((Integer)maxOctets.get(3)).intValue();

			if( maxOctet1 > minOctet1 )
			{
				valid =  true;
			}
			else if( (maxOctet1 >= minOctet1) && (maxOctet2 > minOctet2) )
			{
				valid = true;
			}
			else if( (maxOctet1 >= minOctet1) && (maxOctet2 >= minOctet2) && (maxOctet3 > minOctet3) )
			{
				valid = true;
			}
			else if( (maxOctet1 >= minOctet1) && (maxOctet2 >= minOctet2) && (maxOctet3 >= minOctet3) && (maxOctet4 > minOctet4) )
			{
				valid = true;
			}
		}

		if( !valid )
			setErrorMessage( message );

		return valid;
	}
 
}
