/*
 * Shows a broker's multicast settings as a two-column grid of controls filled from the broker's
 * multicast set, and writes the edited values back when OK is pressed. createContents builds the
 * controls through addBrokerMulticastAttributesTo and only then sets ivIsInitialized, so
 * inputIsValid does nothing before every editor exists. After that, each text edit, checkbox click
 * and protocol change calls inputIsValid, which runs the per-field checks through validateInput
 * and marks the page valid or invalid. The enabled checkbox drives ivEnabled, which switches the
 * address-range checks on or off and greys out every other control. performOk copies all values
 * into the multicast set only when validation passes, and otherwise shows a warning dialog.
 */
package com.ibm.etools.mft.admin.property;

import com.ibm.etools.mft.admin.model.IPropertiesConstants;
import com.ibm.etools.mft.admin.model.MBDAUIMessages;
import com.ibm.etools.mft.admin.model.artifacts.Broker;
import com.ibm.etools.mft.admin.model.artifacts.MulticastOverlappingTopic;
import com.ibm.etools.mft.admin.model.artifacts.MulticastProtocol;
import com.ibm.etools.mft.admin.util.AdminConsolePluginUtil;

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
 * Multicast property page for broker.
 */
public class BrokerMulticastPropertyPage
  extends AdminPropertyPage
  implements IWorkbenchPropertyPage, IPropertiesConstants
{

  /**
   * Attribute identifiers used for validation and default values.
   */
  private static final int ENABLE              = 0;
  /**
   * These ids are switch keys for validateInput and defaultValueFor; only their distinctness
   * matters. IPV4_ADR_RANGE is not a single field but the check that compares the minimum address
   * with the maximum.
   */
  private static final int IPV4_MIN_ADR_RANGE  = 1;
  private static final int IPV4_MAX_ADR_RANGE  = 2;
  private static final int DATA_PORT           = 3;
  private static final int PACKET_SIZE         = 4;
  private static final int TIMEOUT             = 5;
  private static final int TTL                 = 6;
  private static final int IPV4_INTERFACE      = 7;
  private static final int OVERLAP_TOPIC       = 10;
  private static final int KEY_AGE             = 11;
  private static final int IPV4_ADR_RANGE      = 12;
  private static final int PROTOCOL            = 13;
  
  /**
   * Represents properties within the page.
   */
  private Composite     ivComposite         = null;
  /**
   * The two-column grid created in addBrokerMulticastAttributesTo holds every control on the page;
   * getComposite hands it to the checkbox listener.
   */
  private Combo         ivOverlapCombo      = null;
  protected Button      ivEnabledButton     = null;
  protected Combo       ivProtocolCombo     = null;
  
  /**
   *  Edit fields within dialog.
   */
  private StringFieldEditor     ivIPv4MinAdRangeEditor;
  private StringFieldEditor     ivIPv4MaxAdRangeEditor;
  private StringFieldEditor     ivDataportEditor;
  private StringFieldEditor     ivPacketSizeEditor;
  private StringFieldEditor     ivHbtTimeoutEditor;
  private StringFieldEditor     ivTtlEditor;
  private StringFieldEditor     ivIPv4InterfaceEditor;
  private StringFieldEditor     ivKeyAgeEditor;

  /**
   * Mirrors the checkbox. validateInput reads it so that the address checks run only while
   * multicast is on; the numeric checks ignore it and run in either state.
   */
  protected boolean             ivEnabled           = false;
  /**
   * Kept in step with the protocol combo by its modify listener; update writes this field, not the
   * combo text.
   */
  protected MulticastProtocol   ivProtocol;

  /**
   * Create contents of the property page
   * @param parent
   */
  protected Control createContents(Composite parent) {
    // ivIsInitialized is set only after addBrokerMulticastAttributesTo has created every editor,
    // because inputIsValid reads those editors once the flag is true.
    this.setParentComposite(parent);
    
    Composite labelComposite = getNewGridLayoutComposite(parent, 1);
    
    addBrokerMulticastAttributesTo(labelComposite);
    
    ivIsInitialized = true;
    super.createContents(parent);
    
    return labelComposite;
  }
  
  /**
   * The cast throws ClassCastException if the page's element is not a Broker; every getter and
   * update depend on it.
   */
  private Broker getBroker() {
    return (Broker) getMBDAElement();
  }
  
  /**
   * Validate contents of property page dependent on attribute.
   * @param theAttribute
   * @return whether the value of the attribute is valid
   */
  private boolean validateInput(final int theAttribute) {
    
	// Attributes without a check (ENABLE, IPV4_INTERFACE, OVERLAP_TOPIC, PROTOCOL and unknown ids)
	// keep this true. The two address checkers set the page error message themselves when they
	// fail.
	boolean rc = true;  
    
    switch(theAttribute) {
    case ENABLE:
        rc = true;  
        break;
    case IPV4_MIN_ADR_RANGE:
    	// While multicast is disabled the address fields are not checked at all, so any text in
    	// them passes.
    	if (ivEnabled) {
    	  rc = checkAddressRange(ivIPv4MinAdRangeEditor.getStringValue(), IPV4_ADDRESS_RANGE_INVALID_RANGE_ERROR);
    	}
        break;
    case IPV4_MAX_ADR_RANGE:
    	if (ivEnabled) { 
    	  rc = checkAddressRange(ivIPv4MaxAdRangeEditor.getStringValue(), IPV4_ADDRESS_RANGE_INVALID_RANGE_ERROR);
    	}
        break;
    case IPV4_ADR_RANGE:
    	if (ivEnabled) {
      	  // This cross-field check assumes both addresses already parse to four octets;
      	  // inputIsValid guarantees that by running the min and max checks first and stopping at
      	  // the first failure.
      	  rc = checkAddressMaxGreaterThanMin(ivIPv4MinAdRangeEditor.getStringValue(), 
    			                                  ivIPv4MaxAdRangeEditor.getStringValue(),
    			                                  IPV4_ADDRESS_RANGE_MAX_INVALID_ERROR);
    	}
        break;
    case DATA_PORT:
        rc = checkStringNumericity(ivDataportEditor.getStringValue(),
                DATAPORT_INVALID_NUMBER_ERROR, true, 1);
        break;  
    case PACKET_SIZE:
      // The packet size bounds passed to checkNumericRange are 500 and 32000; the TTL case below
      // passes 0 and 255.
      rc = checkNumericRange(ivPacketSizeEditor.getStringValue(),
        PACKET_SIZE_INVALID_RANGE_ERROR, 500, 32000);
      break;
    case TIMEOUT:
      rc = checkStringNumericity(ivHbtTimeoutEditor.getStringValue(),
          HBT_TIMEOUT_INVALID_NUMBER_ERROR, true, 0);
      break;
    case TTL:
      rc = checkNumericRange(ivTtlEditor.getStringValue(),
          MULTICAST_TTL_INVALID_RANGE_ERROR, 0, 255);
      break;
    case IPV4_INTERFACE:
    	rc = true;
    	break;
    case OVERLAP_TOPIC:
    	rc = true;
    	break;
    case KEY_AGE:
      rc = checkStringNumericity(ivKeyAgeEditor.getStringValue(),
          MAX_KEY_AGE_NOT_INVALID_NUMBER_ERROR, true, 1);
      break;
    case PROTOCOL:
    	// PROTOCOL falls through into default, which only breaks, so the result stays true.
    	rc = true;
    default:
      break;    
    }
    
    return rc;
  }
  
  /**
   * Adds the multicast attribute controls to the given composite.
   * 
   * @param labelComposite
   * @return always true
   */
  protected boolean addBrokerMulticastAttributesTo(Composite labelComposite) {
	
	boolean               rc = true;
	
	// Each StringFieldEditor and labelled combo fills one row as label plus field; the checkbox
	// below asks for a span of 2 so it takes a whole row.
	ivComposite = getNewGridLayoutComposite(labelComposite, 2);
        
	IPreferenceStore preferenceStore = AdminConsolePluginUtil.getPreferenceStore ();
	
    ivEnabledButton = addCheckButtonToComposite(ivComposite, 
    		BROKER_MULTICAST_ENABLED_PROPERTY_LABEL, 2);
    // The initial state comes from the broker and is copied into ivEnabled and the preference
    // store, so validation and the store agree with the checkbox before the user touches anything.
    ivEnabledButton.setSelection(getMulticastEnabled());
    ivEnabled = ivEnabledButton.getSelection();
    preferenceStore.setValue("broker.multicast.enable", ivEnabled);
    
    // ivEnabled is updated before inputIsValid runs, so the address checks follow the new checkbox
    // state on the same click.
    ivEnabledButton.addSelectionListener(new SelectionAdapter() {
      public void widgetSelected(SelectionEvent selectionEvent) {
			//when the button is pressed we should enable the rest of the property page.
            ivEnabled = ivEnabledButton.getSelection();
            enableAttributes(getComposite(), ivEnabled);
            IPreferenceStore preferenceStore = AdminConsolePluginUtil.getPreferenceStore ();
            preferenceStore.setValue("broker.multicast.enable", ivEnabled);
        	setPreferenceStore(preferenceStore);	
            inputIsValid();
		}
	});
    
    ivProtocolCombo = createComboWithLabel(ivComposite,
    	    BROKER_MULTICAST_PROTOCOL_TYPE_PROPERTY_LABEL, MulticastProtocol.getDisplayValues(),
        1);
    // The protocol text is set before the modify listener is added, so this first fill does not
    // change ivProtocol or trigger validation.
    ivProtocol = getBroker().getMulticastSet().getMulticastProtocol();
    ivProtocolCombo.setText(ivProtocol.getDisplayValue());	
	preferenceStore.setValue("broker.multicast.protocoltype", ivProtocolCombo.getSelectionIndex());
	
	ivProtocolCombo.addModifyListener(new ModifyListener() {
		/**
		 * @see org.eclipse.swt.events.ModifyListener#modifyText(ModifyEvent)
		 */
		public void modifyText(ModifyEvent e) {
			//make sure the value of the protocol is correct
		    int protNum = ivProtocolCombo.getSelectionIndex();
			// Maps the combo index back to a protocol, which relies on getMulticastProtocol using
			// the same order as getDisplayValues, the list that filled the combo.
			ivProtocol = MulticastProtocol.getMulticastProtocol(protNum);
            IPreferenceStore preferenceStore = AdminConsolePluginUtil.getPreferenceStore ();
            preferenceStore.setValue("broker.multicast.protocoltype", protNum);
        	setPreferenceStore(preferenceStore);	
            inputIsValid();
		}
	});

    // The editors' values are set directly from the broker rather than loaded from the preference
    // store. Each modify listener is attached after setStringValue, so the initial fill is not
    // validated.
    ivIPv4MinAdRangeEditor = new StringFieldEditor("broker.multicast.addressrange.ipv4.minimum",
    		BROKER_MULTICAST_IPV4_MIN_ADDRESS_PROPERTY_LABEL, ivComposite);
    ivIPv4MinAdRangeEditor.setStringValue(getIPv4MinAddress());
    ivIPv4MinAdRangeEditor.getTextControl(ivComposite).addModifyListener(new ModifyListener() {
      public void modifyText(ModifyEvent e) {
      	inputIsValid();  
      }
    });


    ivIPv4MaxAdRangeEditor = new StringFieldEditor("broker.multicast.addressrange.ipv4.maximum",
    		BROKER_MULTICAST_IPV4_MAX_ADDRESS_PROPERTY_LABEL, ivComposite);
    ivIPv4MaxAdRangeEditor.setStringValue(getIPv4MaxAddress());
    ivIPv4MaxAdRangeEditor.getTextControl(ivComposite).addModifyListener(new ModifyListener() {
      public void modifyText(ModifyEvent e) {
        inputIsValid();  
      }
    });

    
    ivDataportEditor = new StringFieldEditor("broker.multicast.dataport",
    		BROKER_MULTICAST_DATAPORT_PROPERTY_LABEL, ivComposite);
    ivDataportEditor.setStringValue(getDataPort());
    ivDataportEditor.getTextControl(ivComposite).addModifyListener(new ModifyListener() {
      public void modifyText(ModifyEvent e) {
      	inputIsValid();  
      }
    });


    ivPacketSizeEditor = new StringFieldEditor("broker.multicast.packetsize",
    		BROKER_MULTICAST_PACKET_SIZE_PROPERTY_LABEL, ivComposite);
    ivPacketSizeEditor.setStringValue(getPacketSize());
    ivPacketSizeEditor.getTextControl(ivComposite).addModifyListener(new ModifyListener() {
      public void modifyText(ModifyEvent e) {
        inputIsValid();  
      }
    });
    
    ivHbtTimeoutEditor = new StringFieldEditor("broker.multicast.hbtimeout",
    		BROKER_MULTICAST_HBT_TIMEOUT_PROPERTY_LABEL, ivComposite);
    ivHbtTimeoutEditor.setStringValue(getHbtTimeout());
    ivHbtTimeoutEditor.getTextControl(ivComposite).addModifyListener(new ModifyListener() {
      public void modifyText(ModifyEvent e) {
        inputIsValid();  
      }
    });
    
    ivTtlEditor = new StringFieldEditor("broker.multicast.ttl",BROKER_MULTICAST_TTL_PROPERTY_LABEL, ivComposite);
    ivTtlEditor.setStringValue(getTTL());
    ivTtlEditor.getTextControl(ivComposite).addModifyListener(new ModifyListener() {
      public void modifyText(ModifyEvent e) {
        inputIsValid();  
      }
    });

    // The interface editor has no modify listener, matching validateInput, which never rejects
    // IPV4_INTERFACE.
    ivIPv4InterfaceEditor = new StringFieldEditor("broker.multicast.interface.ipv4",
    		BROKER_MULTICAST_IPV4_INTERFACE_PROPERTY_LABEL, ivComposite);
    ivIPv4InterfaceEditor.setStringValue(getIPv4InterfaceDisplay());

    // The overlap combo has no listener; its selection index is read only in update.
    ivOverlapCombo = createComboWithLabel(ivComposite,
    	    BROKER_MULTICAST_OVERLAP_TOPIC_PROPERTY_LABEL, MulticastOverlappingTopic.getDisplayValues(),
            1);
    ivOverlapCombo.setText((getBroker().getMulticastSet().getMulticastOverlap()).getDisplayValue());

    ivKeyAgeEditor = new StringFieldEditor("broker.multicast.maxkeyage",
    		BROKER_MULTICAST_MAX_KEY_AGE_PROPERTY_LABEL, ivComposite);
    ivKeyAgeEditor.setStringValue(getMaxKeyAge());
    ivKeyAgeEditor.getTextControl(ivComposite).addModifyListener(new ModifyListener() {
      public void modifyText(ModifyEvent e) {
        inputIsValid();  
      }
    });
    
    setPreferenceStore(preferenceStore);

    // Applies the initial checkbox state so that all other controls start greyed out when
    // multicast is off.
    enableAttributes(ivComposite,ivEnabledButton.getSelection());
    // rc is never changed after its declaration, so this method always returns true.
    return rc;
  }
  
  protected boolean getMulticastEnabled() {
    // Boolean(String) yields true only for "true" in any letter case; null or any other text gives
    // false.
    return new Boolean(getBroker().getMulticastSet().getMulticastEnabled()).booleanValue();
  }

  protected String getIPv4MinAddress() {
	  String address = getBroker().getMulticastSet().getMulticastIPv4MinAddress();
	  if ("".equals(address)) {
		  address = "239.255.0.0";
	  }
	  return address;
  }
  
  protected String getIPv4MaxAddress() {
	  String address = getBroker().getMulticastSet().getMulticastIPv4MaxAddress();
	  if ("".equals(address)) {
		  address = "239.255.255.255";
	  }
	  return address;
  }

  protected String getDataPort() {
	  // The attribute id is passed with the stored value; defaultValueFor maps DATA_PORT to
	  // "34343" and the ids used by the next getters to "7000", "20", "1" and "360".
	  return getStringDefaultValue(getBroker().getMulticastSet().getMulticastDataPort(), 
			                       DATA_PORT);    
  }
  
  protected String getPacketSize() {
	  return getStringDefaultValue(getBroker().getMulticastSet().getMulticastPacketSize(), 
			                       PACKET_SIZE);    
  }

  protected String getHbtTimeout() {
	  return getStringDefaultValue(getBroker().getMulticastSet().getMulticastHbtTimeout(),
			                       TIMEOUT);    
  }
  
  protected String getTTL() {
	  return getStringDefaultValue(getBroker().getMulticastSet().getMulticastTTL(), 
			                       TTL);    
  }
  
  protected String getIPv4InterfaceDisplay() {
	 String interFace = getBroker().getMulticastSet().getMulticastIPv4Interface();
	 // Null, empty or "None" in any case is shown as the none display constant;
	 // getIPv4InterfaceInternal turns that constant back into "None" when saving.
	 if (interFace == null || "".equals(interFace) || "None".equalsIgnoreCase(interFace)) {
		 interFace = BROKER_MUTLICAST_IPV4_INTERFACE_NONE_DISPLAY_VALUE; 
	 }
	 return interFace;
  }
  
  protected String getMaxKeyAge() {
	return getStringDefaultValue(getBroker().getMulticastSet().getMulticastMaxKeyAge(), 
			                         KEY_AGE);
  }

  /**
   * This method will be called when the Ok button is pressed.
   * 
   * 
   * @see com.ibm.etools.mft.admin.property.AdminPropertyPage#performOk()
   */
  public boolean performOk() {
	  
	boolean rc; 
	
	// If the page contents were never built, ivIsInitialized is false: inputIsValid returns true
	// and nothing is written, so OK succeeds without changing the broker.
	if (inputIsValid()) {
        if (ivIsInitialized) {
            update();
        }
        rc = true;
    } else {
        rc = false;
        // The warning is opened with a null parent shell; both texts are formatted with the page
        // title.
        MessageDialog
            .openWarning(
                null,
                MBDAUIMessages
                    .getInstance()
                    .format(
                        "PropertyDialog.warning.title", new Object[] { getTitle() }), //$NON-NLS-1$
                MBDAUIMessages
                    .getInstance()
                    .format(
                        "PropertyDialog.warning.invalidvalues", new Object[] { getTitle() })); //$NON-NLS-1$
    }
    return rc;
  }

  protected void update() 
  {
    // The enabled state is stored as the string "true" or "false", the form getMulticastEnabled
    // parses back.
    getBroker().getMulticastSet().setMulticastEnabled((new Boolean(ivEnabledButton.getSelection())).toString());
	getBroker().getMulticastSet().setMulticastIPv4MinAddress(ivIPv4MinAdRangeEditor.getStringValue());
    getBroker().getMulticastSet().setMulticastIPv4MaxAddress(ivIPv4MaxAdRangeEditor.getStringValue());
	getBroker().getMulticastSet().setMulticastDataPort(ivDataportEditor.getStringValue());
	getBroker().getMulticastSet().setMulticastPacketSize(ivPacketSizeEditor.getStringValue());
    getBroker().getMulticastSet().setMulticastHbtTimeout(ivHbtTimeoutEditor.getStringValue());
    getBroker().getMulticastSet().setMulticastTTL(ivTtlEditor.getStringValue());
	// The interface is converted back from its display form, so the none display constant is saved
	// as "None".
	getBroker().getMulticastSet().setMulticastIPv4Interface(getIPv4InterfaceInternal());
	// The overlap index is mapped back to a value through getMulticastOverlappingTopic, which
	// relies on the same order as getDisplayValues.
	getBroker().getMulticastSet().setMulticastOverlap(MulticastOverlappingTopic.getMulticastOverlappingTopic(ivOverlapCombo.getSelectionIndex()));
	getBroker().getMulticastSet().setMulticastMaxKeyAge(ivKeyAgeEditor.getStringValue());
	getBroker().getMulticastSet().setMulticastProtocol(ivProtocol);
  }
  
  /**
   * Called in the case of any modifyListener of the GUI elements
   * This ensures that the validity of each attribute that can
   * be altered is appropriately checked.
   * 
   * @return whether the values entered in page are valid.
   */
    public boolean inputIsValid() {
        // Returning early keeps modify events fired during setup from reading editors that may
        // still be null.
        if (!ivIsInitialized)
            return true;
        
        boolean isValid = true;

        // The && chain stops at the first failing check, so the error message left on the page
        // belongs to the first invalid field in this order. The min and max checks must come
        // before isAdrRangeValid, which reads four octets from each address. Interface, overlap
        // and protocol are never checked.
        isValid = (isAdRangeMinValid()
        		&& isAdRangeMaxValid()
        		&& isAdrRangeValid()
				&& isDataPortValid()
                && isPacketSizeValid()
                && isHbtTimeoutValid()
                && isTTLValid()
                && isMaxKeyAgeValid()
                );
        
        // The error message is cleared only when everything passes; on failure the message set by
        // the failing checker stays on the page.
        setValid(isValid);
        if (isValid) {
            setErrorMessage(null);
        }
        return isValid;
    }
    
    private boolean isDataPortValid() {
    	return validateInput(DATA_PORT);
    }
    
    private boolean isAdRangeMinValid() {
    	return validateInput(IPV4_MIN_ADR_RANGE);
    }
    
    private boolean isAdRangeMaxValid() {
    	return validateInput(IPV4_MAX_ADR_RANGE);
    }
    
    private boolean isAdrRangeValid() {
    	return validateInput(IPV4_ADR_RANGE);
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

  /**
   * called to enable broker attributes
   * @param composite
   * @param enable
   */
  protected void enableAttributes(Composite composite, boolean enable) 
  {    
	// The checkbox itself is not disabled here, so the user can always switch multicast back on.
	ivProtocolCombo.setEnabled(enable);
    ivIPv4MinAdRangeEditor.getTextControl(composite).setEnabled(enable);
    ivIPv4MaxAdRangeEditor.getTextControl(composite).setEnabled(enable);
    ivDataportEditor.getTextControl(composite).setEnabled(enable);
    ivPacketSizeEditor.getTextControl(composite).setEnabled(enable);
    ivHbtTimeoutEditor.getTextControl(composite).setEnabled(enable);
    ivTtlEditor.getTextControl(composite).setEnabled(enable);
    ivIPv4InterfaceEditor.getTextControl(composite).setEnabled(enable);
    ivOverlapCombo.setEnabled(enable);
    ivKeyAgeEditor.getTextControl(composite).setEnabled(enable);
  }

  /**
   * Method to return the composite
   * 
   * @return ivComposite
   */
  protected Composite getComposite() {
    // Called from the checkbox listener so that enableAttributes receives the same grid that owns
    // the text controls.
    return ivComposite;
  }

  protected String defaultValueFor(int index) {
    // Attributes without a case here, such as the address fields and ENABLE, get an empty string.
    String result = "";
    switch (index) 
    {
      case DATA_PORT:
        result = "34343";
        break;
      case PACKET_SIZE:
        result = "7000";
        break;
      case TIMEOUT:
        result = "20";
        break;
      case TTL:
        result = "1";
        break;
      case KEY_AGE:
        result = "360";
        break;
    }
   return result;
  }
  
  /**
   * Check the string value to see that it is valid.
   * 
   * @param theAddressRangeValue
   * @param theErrorMessage
   * @return whether the address range value is valid
   */ 
  private boolean checkAddressRange(String theAddressRangeValue, String theErrorMessage) {
  
      boolean rc = false;

	  // If it is empty then don't continue. 
	   if (theAddressRangeValue == null || "".equals(theAddressRangeValue)) {
		   rc = false;
	   }
	   else
	   {	

           // Check to see that the address is between 224.0.0.0 and 239.255.255.255   
           final ArrayList octets = getIPAddress(theAddressRangeValue);
           
           // An empty list means the text did not parse as four octets, so rc stays false and the
           // error message is set.
           if (!octets.isEmpty()) {
    	     final int octet1 = ((Integer) octets.get(0)).intValue();
    	     final int octet2 = ((Integer) octets.get(1)).intValue();
    	     final int octet3 = ((Integer) octets.get(2)).intValue();
    	     final int octet4 = ((Integer) octets.get(3)).intValue();
               
    	     if ((octet1 >= 224 && octet1 <= 239)
    	         && (octet2 >= 0 && octet2 <= 255)
    	         && (octet3 >= 0 && octet3 <= 255)
    	         && (octet4 >= 0 && octet4 <= 255)) {
    	       rc = true;
    	     }
    	  }
       }
   
	   // finally if none of these conditions is true set the error message.
	   if (!rc) {
	     // Both the empty input and the out-of-range cases reach this point, so every rejection
	     // sets the message given by the caller.
	     setErrorMessage(theErrorMessage);
	   }
	   return rc;
  }
  
  /**
   * This function parses the ip address in the form aaa.bbb.ccc.ddd
   * and returns a ArrayList containing the values as integers in the same
   * order as the strings appeared.
   * 
   * @param theIPAddress the ip address
   * @return an ArrayList containing the 4 contituent elements on success.else, an empty ArrayList is returned.
   */
  private ArrayList getIPAddress(final String theIPAddress) {
    // On any failure a list of size zero is returned rather than null, so callers test isEmpty
    // instead of null.
    final ArrayList octets = new ArrayList(4);
    boolean rc = true;
    
    if (theIPAddress == null || "".equals(theIPAddress)) {
      return octets;
    }
    
    String octet;
    int i = 0;
    // StringTokenizer skips empty tokens, so consecutive dots collapse: "239..255.0.0" yields four
    // tokens and parses as 239, 255, 0, 0.
    for (final StringTokenizer dotTokenizer = new StringTokenizer(theIPAddress, "."); dotTokenizer
      .hasMoreTokens();) {
      octet = dotTokenizer.nextToken();
      try {
        int num = Integer.parseInt(octet);
        // Each token must be an integer from 0 to 255; a non-number or an out-of-range value stops
        // the loop, and a fresh empty list is returned.
        if (num < 0 || num > 255) {
          rc = false;
          break;
        }
      } catch (NumberFormatException nfe) {
        rc = false;
        break;
      }
      // The token is parsed again here; the range check above has already accepted it.
      octets.add(i, new Integer(octet));
      i++;
    }

        // i counts the accepted tokens, so both "1.2.3" with three and "1.2.3.4.5" with five are
        // rejected as a fresh empty list.
        if (!rc || i != 4) {
          return new ArrayList(4);
        }
  
    return octets;
  }

  /**
   * Check to see that the maximum address of the pair is greater than the minimum.
   * 
   * @param theMinAddress
   * @param theMaxAddress
   * @param theErrorMessage
   * @return whether the maximum address is greater than the minimum address
   */
  private boolean checkAddressMaxGreaterThanMin(final String theMinAddress, 
           final String theMaxAddress, final String theErrorMessage) {
  
     // Precondition: both strings must parse to four octets, or get(0) on an empty list throws
     // IndexOutOfBoundsException. If ivEnabled is false, rc stays false and the message is set,
     // but validateInput calls this only while enabled.
     boolean rc = false;
    
     // no checks performed for the disabled state.
     if (ivEnabled) {
           final ArrayList minValues = getIPAddress(theMinAddress);
           final ArrayList maxValues = getIPAddress(theMaxAddress);
    
           final int minOctet1 = ((Integer) minValues.get(0)).intValue();
           final int minOctet2 = ((Integer) minValues.get(1)).intValue();
           final int minOctet3 = ((Integer) minValues.get(2)).intValue();
           final int minOctet4 = ((Integer) minValues.get(3)).intValue();
    
           final int maxOctet1 = ((Integer) maxValues.get(0)).intValue();
           final int maxOctet2 = ((Integer) maxValues.get(1)).intValue();
           final int maxOctet3 = ((Integer) maxValues.get(2)).intValue();
           final int maxOctet4 = ((Integer) maxValues.get(3)).intValue();
    
           // compare octet by octet, most significant first
           if (maxOctet1 > minOctet1) {
             rc = true;
           }
           else if ((maxOctet1 >= minOctet1) && (maxOctet2 > minOctet2)) { 
             rc = true;
           }
           else if ((maxOctet1 >= minOctet1) && (maxOctet2 >= minOctet2) && (maxOctet3 > minOctet3)) {
             rc = true;
           }
           else if ((maxOctet1 >= minOctet1) && (maxOctet2 >= minOctet2) && (maxOctet3 >= minOctet3)
                   && (maxOctet4 > minOctet4)) {
             rc = true;
           }
     }
     
     if (!rc) {
       setErrorMessage(theErrorMessage);
     }
             
     return rc;
  }
  
  /**
   * Converts the ui text String into what is needed for internal representation
   */
  protected String getIPv4InterfaceInternal() {
    // Any text other than the none display constant is stored exactly as typed, including an empty
    // string.
    final String rc = ivIPv4InterfaceEditor.getStringValue();
    
    if (BROKER_MUTLICAST_IPV4_INTERFACE_NONE_DISPLAY_VALUE.equalsIgnoreCase(rc)) {
      return "None";
    }
    
    return rc;
  }
}
