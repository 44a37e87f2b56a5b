/*
 * Property page that edits a topic's multicast settings: an enabled combo with enable, disable and
 * inherit choices, an automatic-address checkbox, an IPv4 group address field, an encryption
 * checkbox and a quality-of-service combo. Widget listeners keep the flags ivEnabled, ivDisabled
 * and ivIPv4Automatic current and call inputIsValid. That method runs the address, encryption and
 * QoS checks in that order and updates the page's valid state. performOk writes every widget value
 * back to the topic through update. Widgets are built before ivIsInitialized is set, so events
 * fired while the page is being filled are ignored.
 */
package com.ibm.etools.mft.admin.property;

import com.ibm.etools.mft.admin.model.IPropertiesConstants;
import com.ibm.etools.mft.admin.model.MBDAUIMessages;
import com.ibm.etools.mft.admin.model.artifacts.MulticastEnabledTopic;
import com.ibm.etools.mft.admin.model.artifacts.MulticastQualityOfSecurity;
import com.ibm.etools.mft.admin.model.artifacts.Topic;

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
import org.eclipse.ui.IWorkbenchPropertyPage;

public class TopicMulticastPropertyPage extends AdminPropertyPage implements IWorkbenchPropertyPage, IPropertiesConstants
{

	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * Field ids passed to validateInput; they only need to be distinct.
	 */
	private final static int IPV4_GROUP_ADDRESS = 1;
	private final static int ENCRYPT = 2;
	private final static int QOS = 3; 
		
	/**
	 * The two-column grid that holds every multicast widget; the group address editor's text
	 * control is fetched with it.
	 */
	private Composite composite;

	protected Combo qosCombo;
	protected Combo enabledCombo;
	protected Button ipv4AutomaticButton;
	protected Button encryptedButton;
	protected StringFieldEditor ipv4groupAdEditor;

	/**
	 * ivEnabled is true only when the combo shows the enable value, and ivDisabled only when it
	 * shows the disable value; both are false for inherit.
	 */
	protected boolean ivEnabled = false;
	/**
	 * Mirrors the automatic-address checkbox; when it is true, update stores "Automatic" instead
	 * of the typed address.
	 */
	protected boolean ivIPv4Automatic = false;

	protected boolean ivDisabled = false;
	/* (non-Javadoc)
	 * @see org.eclipse.jface.preference.PreferencePage#createContents(org.eclipse.swt.widgets.Composite)
	 */
	protected Control createContents(Composite parent)
	{
		// store the parent
		setParentComposite(parent);
		
		// The fields are built before ivIsInitialized is set, so modify events raised by the
		// initial setText and setSelection calls return early in inputIsValid.
		Composite topicMulticastComposite= getNewGridLayoutComposite(parent, 1);
		addTopicMulticastAttributesTo(topicMulticastComposite);		
		
		// the page has been initialized
		ivIsInitialized = true;
		super.createContents(parent);
		return topicMulticastComposite;
	}
	
	private Topic getTopic()
	{
		return (Topic)getMBDAElement();
	}
	
	/**
	 * Fallback source for setInheritValues when no multicast-enabled ancestor exists; the parent
	 * is assumed to be a Topic.
	 */
	private Topic getParent()
	{
		return (Topic)getTopic().getParent();
	}

	/**
	 * Returns true for an unknown field id. The ENCRYPT and QOS cases set their own error message
	 * when they fail.
	 */
	private boolean validateInput(int aField)
	{
		boolean ivInputIsValid = true;
		switch (aField)
		{
			case TopicMulticastPropertyPage.IPV4_GROUP_ADDRESS:
				// An address is required only when multicast is explicitly enabled and automatic
				// is off; for example, enable with the box unchecked and an empty field fails.
				if (ivEnabled && ! ivIPv4Automatic)
				{
					ivInputIsValid = checkStringPresence(ipv4groupAdEditor.getStringValue(), IPV4_GROUP_ADDRESS_MANDATORY_ERROR);
				}
				break;
			case TopicMulticastPropertyPage.ENCRYPT:
				// The topic model decides whether the chosen encryption conflicts with its parent.
				if (ivEnabled && ((Topic)getMBDAElement()).isInvalidEncryptionValue(encryptedButton.getSelection()))
				{
					setErrorMessage(TOPIC_MULTICAST_ENCRYPT_PARENT_INVALID_ERROR);
					ivInputIsValid = false;
				}
				// The child check runs for the enable and inherit states but not for disable, and
				// only if the parent check passed, so its message cannot overwrite the parent
				// error.
				if (ivInputIsValid && ! ivDisabled)
				{
					ivInputIsValid = isEncryptionValidWithChildren();
				}
				break;
			case TopicMulticastPropertyPage.QOS:
				// The combo index becomes a MulticastQualityOfSecurity, so the combo order must
				// follow QOS_DISPLAY_VALUES.
				if (ivEnabled && ((Topic)getMBDAElement()).isInvalidMulticastQOS(new MulticastQualityOfSecurity(qosCombo.getSelectionIndex())))
				{
					setErrorMessage(TOPIC_MULTICAST_RELIABLE_PARENT_INVALID_ERROR);
					ivInputIsValid = false;
				}				
				if (ivInputIsValid && ! ivDisabled)
				{
					ivInputIsValid = isQOSValidWithChildren();
				}
				break;
		}
		return ivInputIsValid;
	}
	/**
	 * Add the topic multicast page fields
	 * to the given parent composite.
	 * @param parent Composite
	 * @return true for success, false otherwise
	 */
	protected boolean addTopicMulticastAttributesTo(Composite parent)
	{
		// Kept in a field because the listeners and enableAttributes reach the widgets through it.
		composite = getNewGridLayoutComposite(parent, 2);
		
		String[] values = null;
		// type 10 is the topic root
		if (((Topic)getMBDAElement()).getType() == 10)
		{
			values = MulticastEnabledTopic.TOPICROOT_MULTICASTENABLED_DISPLAY_VALUES;
		}
		else
		{
			values = MulticastEnabledTopic.TOPIC_MULTICASTENABLED_DISPLAY_VALUES;
		}
		enabledCombo = createComboWithLabel(composite,TOPIC_MULTICAST_ENABLED_PROPERTY_LABEL,values,1);			
		// The flags are derived from the combo text, not its index, so they compare against the
		// display value constants.
		enabledCombo.setText(getTopic().getMulticastEnabled().getDisplayValue());		
		ivEnabled = DISPLAY_VALUE_TOPIC_MULTICASTENABLED_ENABLE.equals(enabledCombo.getText());
		ivDisabled = DISPLAY_VALUE_TOPIC_MULTICASTENABLED_DISABLE.equals(enabledCombo.getText());		
		// The flags are recomputed first, and inherited values are copied into the widgets before
		// enableAttributes runs, so the text field's state uses the updated ivIPv4Automatic.
		enabledCombo.addModifyListener( new ModifyListener()
		{
			public void modifyText(ModifyEvent e)
			{
				ivEnabled = DISPLAY_VALUE_TOPIC_MULTICASTENABLED_ENABLE.equals(enabledCombo.getText());
				ivDisabled = DISPLAY_VALUE_TOPIC_MULTICASTENABLED_DISABLE.equals(enabledCombo.getText());
				if (DISPLAY_VALUE_TOPIC_MULTICASTENABLED_INHERIT.equals(enabledCombo.getText()))
				{
					setInheritValues();
				}
				enableAttributes(composite, ivEnabled);
				inputIsValid();
			}});
		
		ipv4AutomaticButton = addCheckButtonToComposite(composite, TOPIC_MULTICAST_AUTOMATIC_ADR_PROPERTY_LABEL, 2);
		// getIPv4AutomaticAddress also sets ivIPv4Automatic as a side effect; the assignment below
		// sets it again from the checkbox.
		ipv4AutomaticButton.setSelection(getIPv4AutomaticAddress());
		
		ipv4AutomaticButton.addSelectionListener(
				new SelectionAdapter() {
					public void widgetSelected(SelectionEvent e) {
						ivIPv4Automatic = ipv4AutomaticButton.getSelection();
						// The address text is editable only while automatic is off.
						ipv4groupAdEditor.getTextControl(getComposite()).setEnabled(! ivIPv4Automatic);
						inputIsValid();
					}
				}
		);
		ivIPv4Automatic = ipv4AutomaticButton.getSelection();

		ipv4groupAdEditor = new StringFieldEditor("topic.multicast.groupaddress.ipv4", //$NON-NLS-1$
				TOPIC_MULTICAST_IPV4_GROUPADDRESS_PROPERTY_LABEL,
				composite);
		// set up the editors initial values
		ipv4groupAdEditor.setStringValue(getIPv4GroupAddress());
		// getIPv4GroupAddress blanks "Automatic", so the field never shows that literal.
		ipv4groupAdEditor.getTextControl(getComposite()).setEnabled(! ivIPv4Automatic);
		// Revalidates on each keystroke so the mandatory-address error appears or clears
		// immediately.
		ipv4groupAdEditor.getTextControl(composite).addModifyListener(
					new ModifyListener() {
						public void modifyText(ModifyEvent e)
						{
							inputIsValid();
						}
					});

		encryptedButton = addCheckButtonToComposite(composite, TOPIC_MULTICAST_ENCRYPTED_PROPERTY_LABEL, 2);
		// getEncrypted parses the stored string: "true" in any case gives true, and anything else,
		// including null, gives false.
		encryptedButton.setSelection(getEncrypted());	
		
		encryptedButton.addSelectionListener(
				new SelectionAdapter() {
					public void widgetSelected(SelectionEvent e) {
						inputIsValid();
					}
				}
		);

		qosCombo = createComboWithLabel(composite,TOPIC_MULTICAST_QOS_PROPERTY_LABEL,MulticastQualityOfSecurity.QOS_DISPLAY_VALUES,1);			
		// The QoS combo is also selected by display value, as the enabled combo is.
		qosCombo.setText(getTopic().getMulticastQOS().getDisplayValue());		
		
		qosCombo.addModifyListener( new ModifyListener()
		{
			public void modifyText(ModifyEvent e)
			{
				inputIsValid();
			}
		});
		
		// Set up the values if the enabled combo is set to inherit
		if (DISPLAY_VALUE_TOPIC_MULTICASTENABLED_INHERIT.equals(enabledCombo.getText()))
		{
			setInheritValues();
		}
		// With the disable or inherit choice, ivEnabled is false, so every field starts greyed
		// out.
		enableAttributes(composite, ivEnabled);
		return true;
	}
	
	/**
	 * Treats an empty or "Automatic" address as automatic. Any other string, and also null, gives
	 * false, because neither equals call matches.
	 */
	protected boolean getIPv4AutomaticAddress()
	{
		ivIPv4Automatic = true;
		String address = getTopic().getMulticastIPv4GroupAddress();
		if (! "".equals(address) && ! "Automatic".equals(address)) //$NON-NLS-1$ //$NON-NLS-2$
		{
			ivIPv4Automatic = false;
		}
		return ivIPv4Automatic;
	}
	
	protected String getIPv4GroupAddress()
	{
		String groupAddress = getTopic().getMulticastIPv4GroupAddress();

		// the group address should appear as blank, not 'Automatic'
		if ("Automatic".equals(groupAddress)) //$NON-NLS-1$
		{
			groupAddress = ""; //$NON-NLS-1$
		}

		return groupAddress;
	}
	
	protected boolean getEncrypted()
	{
		// new Boolean(String) is true only for a case-insensitive "true".
		return new Boolean(getTopic().getMulticastEncrypted()).booleanValue();
	}
	
	/*
	 * @see PreferencePage#performOk()
	 */
	public boolean performOk()
	{
        // A false return leaves the page open, after the warning dialog shown with no parent
        // shell. The values are stored only once the widgets exist.
        if (inputIsValid())
		{
			// Store the values
			if (ivIsInitialized)
            {
                update();
			}
            return true;
		}

		MessageDialog.openWarning(
			null,
			MBDAUIMessages.getInstance().format(
				"PropertyDialog.warning.title",
				new Object[] { getTitle()}),
			MBDAUIMessages.getInstance().format(
				"PropertyDialog.warning.invalidvalues",
				new Object[] { getTitle()}));
		return false;
	}
	
	protected void update()
	{
		// The literal "Automatic" is what getIPv4AutomaticAddress and setInheritValues read back
		// as automatic.
		if (this.ivIPv4Automatic)
		{
			getTopic().setMulticastIPv4GroupAddress("Automatic"); //$NON-NLS-1$
		}
		else
		{
			getTopic().setMulticastIPv4GroupAddress(ipv4groupAdEditor.getStringValue()); 
		}

		// Encryption is stored as the string "true" or "false".
		getTopic().setMulticastEncrypted(new Boolean(encryptedButton.getSelection()).toString());
	
		getTopic().setMulticastQOS(new MulticastQualityOfSecurity(qosCombo.getSelectionIndex()));

		// Every field is written regardless of the enabled choice, so values copied from a parent
		// under inherit are also saved on this topic.
		getTopic().setMulticastEnabled(new MulticastEnabledTopic(enabledCombo.getSelectionIndex()));
	}
	
	/**
	 * The && chain stops at the first failing check, so its error message stays; for example, a
	 * missing address skips the encryption and QoS checks.
	 */
	public boolean inputIsValid()
	{
		// There may be events triggered during the initial page creation.
		// Until the page has been created completely, disregard them.
		if (!ivIsInitialized)
			return true;

		// validate all input
		boolean isValid = 
			isIPv4GroupAddressValid() &&
			isEncryptedValid() &&
			isQOSValid();
	
		// update the status
		setValid(isValid);
		
		// The error is cleared only on success; on failure the message set by the failing check
		// remains.
		if (isValid)
		{
			setErrorMessage(null);
		}
		
		return isValid;
	}
	
	/**
	 * Returns true if the IPv4 group address is valid, false otherwise.
	 */
	private boolean isIPv4GroupAddressValid()
	{
		return validateInput(TopicMulticastPropertyPage.IPV4_GROUP_ADDRESS);
	}
	
	/**
	 * Returns true if the encryption setting is valid, false otherwise.
	 */
	private boolean isEncryptedValid()
	{
		return validateInput(TopicMulticastPropertyPage.ENCRYPT);
	}

	/**
	 * Returns true if the quality of service setting is valid, false otherwise.
	 */
	private boolean isQOSValid()
	{
		return validateInput(TopicMulticastPropertyPage.QOS);
	}
	
	protected void enableAttributes(Composite composite, boolean enable)
	{
		ipv4AutomaticButton.setEnabled(enable);
		encryptedButton.setEnabled(enable);
		// Disabling multicast greys out the address text too, whatever the checkbox says.
		ipv4groupAdEditor.getTextControl(getComposite()).setEnabled(enable && ! ivIPv4Automatic);
		qosCombo.setEnabled(enable);
	}

	protected Composite getComposite()
	{
		return composite;	
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.DialogPage#setVisible(boolean)
	 */
	public void setVisible(boolean visible)
	{
		// The page is revalidated each time it becomes visible, so its error and valid state
		// reflect current model values.
		super.setVisible(visible);

		if (visible)
		{
			inputIsValid();
		}
	}

	protected void setInheritValues()
	{
		// Values come from the first multicast-enabled ancestor if there is one, otherwise from
		// the direct parent; the enabled combo itself is left unchanged.
		Topic inherit = getParent();
		Topic firstEnabledParent = getTopic().getFirstMulticastEnabledParent();
		if (firstEnabledParent != null)
		{
			inherit = firstEnabledParent;
		}
		String address = inherit.getMulticastIPv4GroupAddress();
		// An ancestor address that is empty or "Automatic" checks the box and blanks the field.
		ivIPv4Automatic = "Automatic".equals(address) || "".equals(address); //$NON-NLS-1$ //$NON-NLS-2$
		if (ivIPv4Automatic)
			address = ""; //$NON-NLS-1$
		ipv4AutomaticButton.setSelection(ivIPv4Automatic);
		ipv4groupAdEditor.setStringValue(address);
		encryptedButton.setSelection(new Boolean(inherit.getMulticastEncrypted()).booleanValue());
		qosCombo.setText(inherit.getMulticastQOS().getDisplayValue());
	}
	
	/**
	 * Works out the effective encryption: the checkbox when enabled, otherwise the first enabled
	 * ancestor's stored value. With no such ancestor the effective encryption is false and the
	 * check passes. When encrypted, any unencrypted child found by the model fails the check, with
	 * an error naming that child.
	 */
	private boolean isEncryptionValidWithChildren()
	{
		boolean rc = true;
		
		boolean encrypted = false;
		if (ivEnabled)
		{
			encrypted = encryptedButton.getSelection();
		}
		else
		{
			Topic enabledParent = getTopic().getFirstMulticastEnabledParent();
			if (enabledParent != null)
			{
				// This is an exact, case-sensitive match against "true".
				encrypted = "true".equals(enabledParent.getMulticastEncrypted()); //$NON-NLS-1$
			}
		}

		if (encrypted)
		{
			Topic child = getTopic().getUnencryptedChild();
			if (child != null)
			{
					setErrorMessage(MBDAUIMessages.getInstance().format("PropertyDialog.error.UnencryptedChildInvalidError", child.getLabel())); //$NON-NLS-1$
					rc = false;
			}
		}
		
		return rc;
	}

	/**
	 * The effective QoS is reliable when the combo shows the reliable display value under enable,
	 * or when the first enabled ancestor's internal QoS value equals "true". A reliable setting
	 * fails if the model reports a child with unreliable QoS.
	 */
	private boolean isQOSValidWithChildren()
	{
		boolean rc = true;
		
		boolean reliable = false;
		if (ivEnabled)
		{
			reliable = DISPLAY_VALUE_MULTICAST_QOS_RELIABLE.equals(qosCombo.getText());
		}
		else
		{
			Topic enabledParent = getTopic().getFirstMulticastEnabledParent();
			if (enabledParent != null)
			{
				reliable = "true".equals(enabledParent.getMulticastQOS().getInternalValue()); //$NON-NLS-1$
			}
		}

		if (reliable)
		{
			Topic child = getTopic().getUnreliableQOSChild();
			if (child != null)
			{
				setErrorMessage(MBDAUIMessages.getInstance().format("PropertyDialog.error.UnreliableChildInvalidError", child.getLabel())); //$NON-NLS-1$
				rc = false;
			}
		}
		
		return rc;
	}
}
