/*
 * Builds a property page that shows a broker's multicast settings as a transmission-rate-limit
 * combo plus eight numeric text fields, loads them from the broker's multicast set, and writes
 * them back when OK is pressed. createContents builds the controls through
 * addBrokerAdvancedAttributesTo and only then sets ivIsInitialized, which gates both validation
 * and the write-back. Every text change calls inputIsValid, which runs the per-field range checks
 * in validateInput in a fixed order and updates the page's valid flag. The controls are enabled
 * according to the plug-in preference broker.multicast.enable, read when the page is built and
 * again each time it is shown.
 */
package com.ibm.etools.mft.admin.ui;

import com.ibm.etools.mft.admin.AdminConsolePlugin;
import com.ibm.etools.mft.admin.ui.model.Broker;
import com.ibm.etools.mft.admin.ui.model.MulticastTransRateLimit;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.preference.StringFieldEditor;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IWorkbenchPropertyPage;

public class BrokerAdvancedPropertyPage extends AdminPropertyPage
  implements IWorkbenchPropertyPage, IPropertiesConstants {
  
  public static final String copyright =
	"Licensed Material - Property of Examplesoft " +
	"5724-E11, 5724-E26 " +
    "(c)Copyright Examplesoft 2002, 2003 - All Rights Reserved. " +
    "US Government Users Restricted Rights - Use," +
    "duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft";
	
	
	// fields index
	private static final int TRL_KBP = 0;
	private static final int BACK_TIME = 1;
	private static final int CHECK_PERIOD = 2;
	private static final int PACKET_BUFFER = 3;
	private static final int SOCKET_BUFFER= 4;
	private static final int CLEAN_TIME = 5;
	private static final int HISTO_SIZE = 6;
	private static final int ACCUM_TIME = 7;
	

	/**
	 * The two-column composite that holds every label and editor; each getTextControl call must be
	 * given this same parent, and it differs from the outer composite that createContents returns.
	 */
	private Composite composite;
	
	private Combo TRLCombo;
	private StringFieldEditor TRLkbpEditor;
	private StringFieldEditor backOffEditor;
	private StringFieldEditor checkPeriodEditor;
	private StringFieldEditor packetBufferEditor;
	private StringFieldEditor socketBufferEditor;
	private StringFieldEditor cleanTimeEditor;
	private StringFieldEditor histoSizeEditor;
	private StringFieldEditor accumulationTimeEditor;
	
	/**
	 * Decides whether the kbp field is enabled and range-checked. At creation it needs a static
	 * limit and multicast enabled, but the combo listener later sets it from the combo text alone.
	 */
	private boolean ivTRLKbpEnabled = false;
	
	/**
	 * ivIsInitialized is set only after the controls exist and hold their loaded values, so the
	 * listeners fired meanwhile skip validation, and performOk cannot call update on a half-built
	 * page.
	 */
	protected Control createContents(Composite parent) {
		setParentComposite(parent);
		Composite composite = getNewGridLayoutComposite(parent, 1);
		
		addBrokerAdvancedAttributesTo(composite);
		
		// Set the flag to true now that initialization is complete
		this.ivIsInitialized = true;
		
		super.createContents(parent);
		return composite;
	}

  private Broker getBroker() {
		return (Broker)getMBDAElement();
  }

  
	// Checks the value of the field with the given index against its allowed range.
	// Returns whether the value is acceptable.
	// @param property One of the field index constants
	private boolean validateInput(int property) {
    boolean valid = true;
		// Each case passes the field's text, its range error constant and the lower and upper
		// bounds to checkNumericRange; for example the socket buffer field is checked against 65
		// and 10000.
		switch (property) {
		case TRL_KBP: 
			// While ivTRLKbpEnabled is false the kbp field counts as valid, so the empty string
			// loaded for a non-static limit does not block the page.
			if (ivTRLKbpEnabled)
				valid = checkNumericRange(TRLkbpEditor.getStringValue(), TRANS_RATE_LIMIT_VALUE_INVALID_RANGE_ERROR, 10, 1000000);
			break;
		case BACK_TIME:
      valid = checkNumericRange(backOffEditor.getStringValue(), BACKOFF_TIME_INVALID_RANGE_ERROR, 0, 1000);
      break;
		case CHECK_PERIOD:
      valid = checkNumericRange(checkPeriodEditor.getStringValue(), NACK_CHECK_PERIOD_INVALID_RANGE_ERROR, 10, 1000);
      break;
		case PACKET_BUFFER:
      valid = checkNumericRange(packetBufferEditor.getStringValue(), PACKET_BUFFER_INVALID_RANGE_ERROR, 1, 5000);
      break;
		case SOCKET_BUFFER:
      valid = checkNumericRange(socketBufferEditor.getStringValue(), SOCKET_BUFFER_INVALID_RANGE_ERROR, 65, 10000);
      break;
		case CLEAN_TIME:
      valid = checkNumericRange(cleanTimeEditor.getStringValue(), HISTO_CLEAN_TIME_INVALID_RANGE_ERROR, 1, 20);
      break;
		case HISTO_SIZE:
      valid = checkNumericRange(histoSizeEditor.getStringValue(), MIN_HISTO_SIZE_INVALID_RANGE_ERROR, 1000, 1000000);
      break;
		case ACCUM_TIME:
      valid = checkNumericRange(accumulationTimeEditor.getStringValue(), NACK_ACCUM_TIME_INVALID_RANGE_ERROR, 50, 1000);
      break;

		// An unknown index is treated as valid.
		default:
			break;
		}
    return valid;
	}
	
	/*
	 * Add the Broker Advanced attribute controls to the specified composite.
	 */
	protected boolean addBrokerAdvancedAttributesTo(final Composite parent) {
		// The shared field is assigned here, so the listeners and enableAttributes use this inner
		// composite rather than the outer one.
		composite = getNewGridLayoutComposite(parent, 2);
		
		// The TRL static value
		TRLCombo = createComboWithLabel(composite, BROKER_MULTICAST_TRANSRATE_LIMIT_PROPERTY_LABEL,
			MulticastTransRateLimit.TRL_DISPLAY_VALUES, 1);
    
		// The loaded limit is set before the listener is attached, so the listener does not run
		// while TRLkbpEditor is still null.
		TRLCombo.setText(getBroker().getMulticastSet().getMulticastTRL().getDisplayValue());

		TRLCombo.addModifyListener(new ModifyListener()	{
			public void modifyText(ModifyEvent e) {
                    
				// Only the static display value enables the kbp field; any other choice disables
				// it and removes it from validation.
				if (DISPLAY_VALUE_MULTICAST_TRL_STATIC.equals(TRLCombo.getText()))
					ivTRLKbpEnabled = true;
				else
					ivTRLKbpEnabled = false;
				
				// Change the TRL kbp attribute state
				TRLkbpEditor.getTextControl(composite).setEnabled(ivTRLKbpEnabled);
				// Validation test
				inputIsValid();
      }
		});		
		
		
		//  The TRL kbp value
		TRLkbpEditor = new StringFieldEditor("broker.multicast.transratelimitkbp",  
			BROKER_MULTICAST_TRANSRATE_LIMIT_KBP_PROPERTY_LABEL, composite);
		
		// getTRLKbp reads the combo text set above, so it must run after it; a non-static limit
		// loads an empty string.
		TRLkbpEditor.setStringValue(getTRLKbp());
		// Every editor gets a listener that re-runs the full validation on each text change; the
		// seven editors below repeat this pattern.
		TRLkbpEditor.getTextControl(composite).addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				// Validation test
				inputIsValid();
			}
		});
		
		// The Backoff Time
		backOffEditor   = new StringFieldEditor("broker.multicast.backofftime",  
			BROKER_MULTICAST_BACKOFF_TIME_PROPERTY_LABEL, composite);
		
		backOffEditor.setStringValue(getBackoffTime());
		
		backOffEditor.getTextControl(composite).addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				// Validation test
				inputIsValid();
			}
		});
		
		// The Nack Check Period
		checkPeriodEditor = new StringFieldEditor("broker.multicast.nackcheckperiod", 
			BROKER_MULTICAST_NACK_CHECK_PERIOD_PROPERTY_LABEL, composite);
		
		checkPeriodEditor.setStringValue(getCheckPeriod());
		
		checkPeriodEditor.getTextControl(composite).addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				// Validation test
				inputIsValid();
			}
		});
		
		// The Packet Buffers
		packetBufferEditor = new StringFieldEditor("broker.multicast.packetbuffers", 
			BROKER_MULTICAST_PACKET_BUFFER_PROPERTY_LABEL, composite);
		packetBufferEditor.setStringValue(getPacketBuffer());		
		
		packetBufferEditor.getTextControl(composite).addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				// Validation test
				inputIsValid();
			}
		});
		
		// The Socket Buffer Size
		socketBufferEditor = new StringFieldEditor("broker.multicast.socketbuffersize", 
			BROKER_MULTICAST_SOCKET_BUFFER_PROPERTY_LABEL, composite);
		
		socketBufferEditor.setStringValue(getSocketBuffer());
		
		socketBufferEditor.getTextControl(composite).addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				// Validation test
				inputIsValid();
			}
		});
		
		// The History Cleaning Time
		cleanTimeEditor = new StringFieldEditor("broker.multicast.historycleaningtime", 
			BROKER_MULTICAST_HISTO_CLEAN_TIME_PROPERTY_LABEL, composite);
		
		cleanTimeEditor.setStringValue(getCleanTime());
		
		cleanTimeEditor.getTextControl(composite).addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				// Validation test
				inputIsValid();
			}
		});
		
		// The Minimal History Size
		histoSizeEditor = new StringFieldEditor("broker.multicast.minimalhistorysize", 
			BROKER_MULTICAST_MIN_HISTO_SIZE_PROPERTY_LABEL, composite);
		
		histoSizeEditor.setStringValue(getHistorySize());
		
		histoSizeEditor.getTextControl(composite).addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				// Validation test
				inputIsValid();
			}
		});
		
		// The NACK Accumulation Time
		accumulationTimeEditor = new StringFieldEditor("broker.multicast.nackaccumulationtime",
			BROKER_MULTICAST_NACK_ACCUM_TIME_PROPERTY_LABEL, composite);
		
		accumulationTimeEditor.setStringValue(getAccumulationTime());
		
		accumulationTimeEditor.getTextControl(composite).addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				// Validation test
				inputIsValid();
			}
		});							
		
		// enables or not all attributes with multicast  enabled or disabled
		boolean multicastEnabled = AdminConsolePlugin.getDefault().getPreferenceStore().getBoolean("broker.multicast.enable");

		// For example, a static limit with multicast disabled leaves the kbp field disabled and
		// unchecked, as does any non-static limit.
		ivTRLKbpEnabled = DISPLAY_VALUE_MULTICAST_TRL_STATIC.equals(TRLCombo.getText()) && multicastEnabled;;
    
		enableAttributes(composite, multicastEnabled);
    
		// Always reports success.
		return true;
	}

  /**
   * Returns the stored kbp only when the combo currently shows the static limit.
   */
  protected String getTRLKbp() {
    if (!DISPLAY_VALUE_MULTICAST_TRL_STATIC.equals(TRLCombo.getText()))
      return "";
    
    return getBroker().getMulticastSet().getMulticastTRLKbp();
  }
  
  protected String getBackoffTime() {
    // Each of these getters passes the broker's stored value and the matching field index constant
    // to getStringDefaultValue.
    return getStringDefaultValue(getBroker().getMulticastSet().getMulticastBackoffTime(), BACK_TIME);
  }
  
  protected String getCheckPeriod() {
    return getStringDefaultValue(getBroker().getMulticastSet().getMulticastCheckPeriod(), CHECK_PERIOD);
  }

  protected String getPacketBuffer() {
    return getStringDefaultValue(getBroker().getMulticastSet().getMulticastPacketBuffer(), PACKET_BUFFER);
  }

  protected String getSocketBuffer() {
    return getStringDefaultValue(getBroker().getMulticastSet().getMulticastSocketBuffer(), SOCKET_BUFFER);
  }

  protected String getCleanTime() {
    return getStringDefaultValue(getBroker().getMulticastSet().getMulticastCleanTime(), CLEAN_TIME)  ;
  }
  
  protected String getHistorySize() {
    return getStringDefaultValue(getBroker().getMulticastSet().getMulticastHistoSize(), HISTO_SIZE);
  }

  protected String getAccumulationTime() {
    return getStringDefaultValue(getBroker().getMulticastSet().getMulticastAccuTime(), ACCUM_TIME);
  }
  
  /*
   * @see PreferencePage#performOk()
   */
  public boolean performOk() {
    // Before initialization inputIsValid returns true, so OK then succeeds without writing
    // anything to the broker.
    if (inputIsValid()) {
      if (ivIsInitialized)
        update();
      return true;
      
    } else {
      
      // The warning's title and message are both formatted with the page title; returning false
      // keeps the property dialog open.
      MessageDialog.openWarning(null, MBDAUIMessages.format("PropertyDialog.warning.title", //$NON-NLS-1$
          new Object[] { getTitle() }), MBDAUIMessages.format("PropertyDialog.warning.invalidvalues", //$NON-NLS-1$
          new Object[] { getTitle() }));
      
      return false;
    }
  }

  protected void update() {
    Broker broker = (Broker)getBroker();
    // The limit object is built from the combo's selection index, its position within
    // TRL_DISPLAY_VALUES, not from its text.
    MulticastTransRateLimit TRLObj = new MulticastTransRateLimit(TRLCombo.getSelectionIndex());
    broker.getMulticastSet().setMulticastTRL(TRLObj);
    // The kbp text is written even when the field is disabled, so a non-static limit stores
    // whatever the field holds, often an empty string.
    broker.getMulticastSet().setMulticastTRLKbp(TRLkbpEditor.getStringValue());
    broker.getMulticastSet().setMulticastBackoffTime(backOffEditor.getStringValue());
    broker.getMulticastSet().setMulticastCheckPeriod(checkPeriodEditor.getStringValue());
    broker.getMulticastSet().setMulticastPacketBuffer(packetBufferEditor.getStringValue());
    broker.getMulticastSet().setMulticastSocketBuffer(socketBufferEditor.getStringValue());
    broker.getMulticastSet().setMulticastCleanTime(cleanTimeEditor.getStringValue());
    broker.getMulticastSet().setMulticastHistoSize(histoSizeEditor.getStringValue());
    broker.getMulticastSet().setMulticastAccuTime(accumulationTimeEditor.getStringValue());
  }

  //  checks the validity of the fields content   
  public boolean inputIsValid() {
		// Don't do input validation before the page is initialized 
		if (!ivIsInitialized)
		  return true;
    
    // The && chain stops at the first failing field, so fields after it are not checked on that
    // pass.
    boolean isValid = isTRLkbpValid() && isBackOffTimeValid() && isCheckPeriodValid() &&
        isPacketBufferValid() && isSocketBufferValid() && isCleanTimeValid() && isHistoSizeValid() &&
          isAccumulationTimeValid();  
		
		// On failure the error message is not touched here; it is cleared only when every field
		// passes.
		setValid(isValid);
		if (isValid)
		  setErrorMessage(null);
		
		return isValid;
	}
	
	/**
	 * These wrappers each map one field to its index constant for validateInput.
	 */
	private boolean isTRLkbpValid() {
    return validateInput(TRL_KBP);
	}
	
	private boolean isBackOffTimeValid() {
    return validateInput(BACK_TIME);
	}
	
	private boolean isCheckPeriodValid() {
    return validateInput(CHECK_PERIOD);
	}
	
	private boolean isPacketBufferValid() {
    return validateInput(PACKET_BUFFER);
	}
	
	private boolean isSocketBufferValid() {
    return validateInput(SOCKET_BUFFER);
	}

	private boolean isCleanTimeValid() {
    return validateInput(CLEAN_TIME);
	}
	
	private boolean isHistoSizeValid() {
    return validateInput(HISTO_SIZE);
	}
  
	private boolean isAccumulationTimeValid() {
    return validateInput(ACCUM_TIME);
	}
  
	private Composite getComposite() {
		return composite;
	}
  
  /**
   * Maps a field index to its default text; TRL_KBP and unknown indexes give an empty string. Each
   * default lies inside the range that validateInput checks, e.g. 7 for clean time within 1 to 20,
   * and 60000 for history size within 1000 to 1000000.
   */
  protected String defaultValueFor(int field){
  	String value = "";
  	switch (field) {
  		case BACK_TIME :
  			value ="100" ;
  			break;
  		case CHECK_PERIOD :	
  			value = "300";
  			break;
  		case PACKET_BUFFER :
  			value ="500";
  			break;
  		case SOCKET_BUFFER: 
  			value = "3000";
  			break;
  		case CLEAN_TIME :
  			value = "7";
  			break;
  		case HISTO_SIZE :
  			value ="60000";
  			break;
  		case ACCUM_TIME:
  			value ="500";
  			break;
      default:
        break;
  	}
  	return value;
  }  

  /*
  *	enables or not all fields 
  */
 	private void enableAttributes(Composite composite, boolean enabled) {
 		
 		// The combo and seven of the editors follow the multicast flag, while the kbp field
 		// follows ivTRLKbpEnabled.
 		TRLCombo.setEnabled(enabled);
 		TRLkbpEditor.getTextControl(composite).setEnabled(ivTRLKbpEnabled);
 		backOffEditor.getTextControl(composite).setEnabled(enabled);
 		checkPeriodEditor.getTextControl(composite).setEnabled(enabled);
 		packetBufferEditor.getTextControl(composite).setEnabled(enabled);
 		socketBufferEditor.getTextControl(composite).setEnabled(enabled);
 		cleanTimeEditor.getTextControl(composite).setEnabled(enabled);
  		histoSizeEditor.getTextControl(composite).setEnabled(enabled);
  		accumulationTimeEditor.getTextControl(composite).setEnabled(enabled);   		
 
 	}
  
	public void setVisible(boolean visible) {
		// Enable / disable the controls depending on the current config when the page is displayed.
		if (ivIsInitialized) {
			// The preference is read again each time the page is shown, so a change made elsewhere
			// after creation is applied here; before initialization the controls are left as they
			// are.
			boolean multicastEnabled = AdminConsolePlugin.getDefault().getPreferenceStore().getBoolean("broker.multicast.enable");
			enableAttributes(composite, multicastEnabled);
		}
		// Visibility is applied to the page's top control directly.
		getControl().setVisible(visible);
	}    		
}
