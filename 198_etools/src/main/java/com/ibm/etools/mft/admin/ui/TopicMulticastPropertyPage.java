/*
 * Property page that edits a topic's multicast settings: enabled, disabled or inherited, an
 * automatic or explicit group address, encryption, and quality of service. createContents builds
 * the controls from the topic's stored values. Every control change reruns inputIsValid, which
 * checks the address, then encryption, then QoS against the topic's ancestors and children, and
 * stops at the first failure. The flags ivEnabled, ivDisabled and ivAutomatic mirror the controls
 * and decide both which controls are enabled and which checks run. performOk writes everything
 * back to the topic only when the input is valid.
 */
package com.ibm.etools.mft.admin.ui;

import com.ibm.etools.mft.admin.ui.model.MBDAElement;
import com.ibm.etools.mft.admin.ui.model.MBDANavigObject;
import com.ibm.etools.mft.admin.ui.model.MulticastEnabledTopic;
import com.ibm.etools.mft.admin.ui.model.MulticastQualityOfSecurity;
import com.ibm.etools.mft.admin.ui.model.Topic;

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

public class TopicMulticastPropertyPage
  extends AdminPropertyPage
  implements IWorkbenchPropertyPage, IPropertiesConstants
{

  public static final String copyright =
    "Licensed Material - Property of IBM "
      + "5724-E11, 5724-E26 "
      + "(c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. "
      + "US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP "
      + "Schedule Contract with IBM Corp.";

  /**
   * Selectors for validateInput. ENABLE has no case there, so passing it returns true.
   */
  private static final int ENABLE = 0;
  private static final int GROUP_ADR = 1;
  private static final int ENCRYPT = 2;
  private static final int QOS = 3;

  private Composite composite;
  private Combo qosCombo;
  private Combo enabledCombo;
  Button automaticButton;
  private Button encryptedButton;
  StringFieldEditor groupAdEditor;

  //
  // page state derived from the enabled combo and the automatic button
  //
  private boolean ivEnabled = false;
  /**
   * When the enabled combo shows the inherit choice, ivEnabled and ivDisabled are both false.
   */
  boolean ivAutomatic = false;
  private boolean ivDisabled = false;

  protected Control createContents(Composite parentComposite)
  {

    setParentComposite(parentComposite);

    Composite lclComposite = getNewGridLayoutComposite(parentComposite, 1);

    addTopicMulticastAttributesTo(lclComposite);

    // inputIsValid skips every check until this flag is true. Listeners that fire while the
    // controls are being built, for example through setInheritValues, therefore do not validate.
    ivIsInitialized = true;

    super.createContents(parentComposite);

    return lclComposite;
  }

  private Topic getTopic()
  {
    return (Topic) getMBDAElement();
  }
  private Topic getParent()
  {
    return (Topic) ((MBDANavigObject) getTopic()).getParent();
  }

  /**
   * @param index specifies which part of the validation needs to be performed.
   * possible values are GROUP_ADR, ENCRYPT and QOS.
   * @return true when the specified value is valid, otherwise false.
   */
  private boolean validateInput(int index)
  {
    boolean lclReturn = true;
    String lclErrorMsg = null;
    switch (index)
    {
      case GROUP_ADR :
        // The address is mandatory only when multicast is explicitly enabled and the automatic box
        // is cleared. For example, enabled with automatic off and an empty field fails with
        // GROUP_ADDRESS_MANDATORY_ERROR.
        if (ivEnabled && !ivAutomatic)
        {
          lclReturn =
            checkStringPresence(
              groupAdEditor.getStringValue(),
              GROUP_ADDRESS_MANDATORY_ERROR);
        }
        break;
      case ENCRYPT :
        if (ivEnabled
          && getTopic().isInvalidEncryptionValue(encryptedButton.getSelection()))
        {
          lclErrorMsg = TOPIC_MULTICAST_ENCRYPT_PARENT_INVALID_ERROR;
          setErrorMessage(lclErrorMsg);
          lclReturn = false;
        }
        // The child check runs for the enabled and inherit states but not for disabled. It runs
        // only if the parent check passed, so at most one error message is set per call.
        if (lclReturn && !ivDisabled)
        { // if default (ie not disabled)
          lclReturn = isEncryptionValidWithChildren();
        }
        break;
      case QOS :
        // The combo's selection index is used as the QoS value, so the order of QOS_DISPLAY_VALUES
        // must match the indexes MulticastQualityOfSecurity expects.
        if (ivEnabled
          && getTopic().isInvalidMulticastQOS(
            new MulticastQualityOfSecurity(qosCombo.getSelectionIndex())))
        {
          lclErrorMsg = TOPIC_MULTICAST_RELIABLE_PARENT_INVALID_ERROR;
          setErrorMessage(lclErrorMsg);
          lclReturn = false;
        }
        if (lclReturn && !ivDisabled)
        { // if default (ie not disabled)
          lclReturn = isQOSValidWithChildren();
        }
        break;
    }
    return lclReturn;
  }

  protected boolean addTopicMulticastAttributesTo(Composite parent)
  {

    //-------------------------------------------------------------------------
    // composite containing topic multicast attributes
    //-------------------------------------------------------------------------
    composite = getNewGridLayoutComposite(parent, 2);

    //-------------------------------------------------------------------------
    // create the enabled combo box
    //-------------------------------------------------------------------------
    String[] possibleValues = null;
    int lclTopicType = getTopic().getType();
    // update stores the chosen entry as new MulticastEnabledTopic(index), so the order of either
    // list must match the indexes that class expects.
    if(lclTopicType == 10) // topic root
    {
      possibleValues = MulticastEnabledTopic.TOPICROOT_MULTICASTENABLED_DISPLAY_VALUES;
    }
    else
    {
      possibleValues = MulticastEnabledTopic.TOPIC_MULTICASTENABLED_DISPLAY_VALUES;
    }
    //
    enabledCombo = createComboWithLabel(
        composite,
        TOPIC_MULTICAST_ENABLED_PROPERTY_LABEL,
        possibleValues,
        1);

    enabledCombo.setText(getTopic().getMulticastEnabled().getDisplayValue());

    // The flags are set from the initial text here because the listener below is attached only
    // after setText has run.
    ivEnabled =
      DISPLAY_VALUE_TOPIC_MULTICASTENABLED_ENABLE.equals(enabledCombo.getText());
    ivDisabled =
      DISPLAY_VALUE_TOPIC_MULTICASTENABLED_DISABLE.equals(enabledCombo.getText());

    enabledCombo.addModifyListener(new ModifyListener() {
      public void modifyText(ModifyEvent e) {
        ivEnabled = DISPLAY_VALUE_TOPIC_MULTICASTENABLED_ENABLE.equals(enabledCombo.getText());
        ivDisabled = DISPLAY_VALUE_TOPIC_MULTICASTENABLED_DISABLE.equals(enabledCombo.getText());
        // Choosing inherit overwrites the address, encryption and QoS controls with the values of
        // the nearest multicast-enabled ancestor.
        if (DISPLAY_VALUE_TOPIC_MULTICASTENABLED_INHERIT.equals(enabledCombo.getText()))
          setInheritValues();
        // When the topic is disabled or inherits, the controls are greyed out but keep their
        // values, and update still writes those values back.
        enableAttributes(getComposite(), ivEnabled);
        inputIsValid();
      }
    });

    //-------------------------------------------------------------------------
    // create automatic address check button
    //-------------------------------------------------------------------------
    automaticButton = this.addCheckButtonToComposite(
      composite,
      TOPIC_MULTICAST_AUTOMATIC_ADR_PROPERTY_LABEL, 2);
    automaticButton.setSelection(getAutomaticAddress());

    automaticButton.addSelectionListener(new SelectionAdapter() {
      public void widgetSelected(SelectionEvent e) {
        ivAutomatic = automaticButton.getSelection();
        ((Control) groupAdEditor.getTextControl(getComposite())).setEnabled(
          !ivAutomatic);
        inputIsValid();
      }
    });
    // getAutomaticAddress has already set ivAutomatic, and reading the button here keeps the flag
    // and the button in step.
    ivAutomatic = automaticButton.getSelection();

    //-------------------------------------------------------------------------
    // create the group address editor
    //-------------------------------------------------------------------------
    groupAdEditor = new StringFieldEditor(
        "topic.multicast.groupaddress",
        TOPIC_MULTICAST_GROUPADDRESS_PROPERTY_LABEL,
        composite);
    // A stored "Automatic" appears as an empty field with the automatic box ticked.
    groupAdEditor.setStringValue(getGroupAd());
    ((Control) groupAdEditor.getTextControl(getComposite())).setEnabled(
      !ivAutomatic);
    groupAdEditor.getTextControl(composite).addModifyListener(
      new ModifyListener() {
      public void modifyText(ModifyEvent e) {
        inputIsValid();
      }
    });

    //-------------------------------------------------------------------------
    // create the encrypted check button
    //-------------------------------------------------------------------------
    encryptedButton = this.addCheckButtonToComposite(
      composite,
      TOPIC_MULTICAST_ENCRYPTED_PROPERTY_LABEL,
      2);
    encryptedButton.setSelection(getEncrypted());

    encryptedButton.addSelectionListener(new SelectionAdapter() {
      public void widgetSelected(SelectionEvent e) {
        inputIsValid();
      }
    });

    //-------------------------------------------------------------------------
    // create the quality of service combo box
    //-------------------------------------------------------------------------
    qosCombo = createComboWithLabel(
        composite,
        TOPIC_MULTICAST_QOS_PROPERTY_LABEL,
        MulticastQualityOfSecurity.QOS_DISPLAY_VALUES,
        1);

    qosCombo.setText(getTopic().getMulticastQOS().getDisplayValue());
    qosCombo.addModifyListener(new ModifyListener() {
      public void modifyText(ModifyEvent e) {
        inputIsValid();
      }
    });

    // This runs only after all four controls exist, because setInheritValues writes to each of
    // them.
    if (DISPLAY_VALUE_TOPIC_MULTICASTENABLED_INHERIT.equals(enabledCombo.getText()))
      setInheritValues();

    // enableAttributes reads ivAutomatic, so this call must come after that flag is set.
    enableAttributes(composite, ivEnabled);

    return true;
  }

  protected boolean getAutomaticAddress()
  {
    // Sets ivAutomatic as a side effect. An empty address or the literal "Automatic" both count as
    // automatic; any other string gives false.
    ivAutomatic = true;
    String lclGroupAd = getTopic().getMulticastGroupAd();
    if (!"".equals(lclGroupAd) && !"Automatic".equals(lclGroupAd))
      ivAutomatic = false;
    return ivAutomatic;
  }

  protected String getGroupAd()
  {
    String lclGroupAd = getTopic().getMulticastGroupAd();

    if ("Automatic".equals(lclGroupAd))
    {
      lclGroupAd = "";
    }

    return lclGroupAd;
  }

    protected boolean getEncrypted()
    {
       // Parsing a String this way gives true only for "true" in any letter case. A null or any
       // other text gives false.
       return new Boolean(getTopic().getMulticastEncrypted()).booleanValue();
    }
    
  public boolean performOk()
  {
    if (inputIsValid())
    {

      // inputIsValid returns true before the page is built, so OK on an unbuilt page accepts
      // without writing anything.
      if (ivIsInitialized)
      {
        update();
      }
      return true;
    }
    MessageDialog.openWarning(
      null,
      MBDAUIMessages.format(
        "PropertyDialog.warning.title",
        new Object[] { getTitle()}),
      MBDAUIMessages.format(
        "PropertyDialog.warning.invalidvalues",
        new Object[] { getTitle()}));
    return false;
  }

  protected void update()
  {
    if (ivAutomatic)
    {
      // Automatic is stored as the literal "Automatic", which getAutomaticAddress and getGroupAd
      // recognize the next time the page opens.
      getTopic().setMulticastGroupAd("Automatic");
    }
    else
    {
      getTopic().setMulticastGroupAd(groupAdEditor.getStringValue());
    }

    getTopic().setMulticastEncrypted(new Boolean(encryptedButton.getSelection()).toString());
    // Both combos are stored by selection index, not by their text.
    getTopic().setMulticastQOS(new MulticastQualityOfSecurity(qosCombo.getSelectionIndex()));
    getTopic().setMulticastEnabled(new MulticastEnabledTopic(enabledCombo.getSelectionIndex()));
  }
  public boolean inputIsValid()
  {

    if (!ivIsInitialized)
    {
      return true;
    }

    //-------------------------------------------------------------------------
    // assume valid until false test discovered.
    //-------------------------------------------------------------------------
    boolean lclReturn =
      isGroupAdValid() && isEncryptedValid() && isQOSValid();

    setValid(lclReturn);

    // The message is cleared only on success. A failing check is left to set its own message.
    if (lclReturn)
    {
      setErrorMessage(null);
    }
    return lclReturn;
  }

  private boolean isGroupAdValid()
  {
    return validateInput(GROUP_ADR);
  }

  private boolean isEncryptedValid()
  {
    return validateInput(ENCRYPT);
  }

  private boolean isQOSValid()
  {
    return validateInput(QOS);
  }

  private void enableAttributes(Composite aComposite, boolean enabled)
  {
    automaticButton.setEnabled(enabled);
    encryptedButton.setEnabled(enabled);
    ((Control) groupAdEditor.getTextControl(getComposite())).setEnabled(
      enabled && !ivAutomatic);
    qosCombo.setEnabled(enabled);
  }

  final Composite getComposite()
  {
    return composite;
  }

  /* (non-Javadoc)
   * @see org.eclipse.jface.dialogs.IDialogPage#setVisible(boolean)
   */
  public void setVisible(boolean visible)
  {

    super.setVisible(visible);
    if (visible)
    {
      // Revalidates every time the page is shown, so the valid state and error message match the
      // current controls.
      inputIsValid();
    }

  }

  private void setInheritValues()
  {
    // Falls back to the direct parent when no ancestor has multicast enabled.
    Topic lclUsedTopic = getParent();
    Topic firstParent = getTopic().getFirstMulticastEnabledParent();
    if(firstParent != null)
    {
      lclUsedTopic = firstParent;
    }
    String lclGroupAd = lclUsedTopic.getMulticastGroupAd();
    // Uses the same rule as getAutomaticAddress: an empty address or "Automatic" both tick the
    // automatic box.
    ivAutomatic = 
       "Automatic".equals(lclGroupAd)
       || "".equals(lclGroupAd);
    if(ivAutomatic)
    {
      lclGroupAd = "";
    }
    automaticButton.setSelection(ivAutomatic);
    groupAdEditor.setStringValue(lclGroupAd);
    encryptedButton.setSelection(new Boolean(lclUsedTopic.getMulticastEncrypted()).booleanValue());
    qosCombo.setText(lclUsedTopic.getMulticastQOS().getDisplayValue());
  }
  
  private boolean isEncryptionValidWithChildren()
  {
    boolean lclReturn = true;
    boolean lclGroupEnabled = false;
    // When enabled, whether the group is encrypted comes from the checkbox. Otherwise it comes
    // from the nearest enabled ancestor's stored value, and with no such ancestor the children are
    // not checked.
    if(ivEnabled) // current selection
    {
      lclGroupEnabled = encryptedButton.getSelection();
    }
    else
    {
      Topic firstParent = getTopic().getFirstMulticastEnabledParent();
      if(firstParent != null)
      {
        lclGroupEnabled = 
           "true".equals(firstParent.getMulticastEncrypted());
      }
    }
    if(lclGroupEnabled)
    {
      // When the group is encrypted, any unencrypted child is an error, and the message names the
      // child that getUnencryptedChild returns.
      MBDAElement invalidChild = getTopic().getUnencryptedChild();
      if(invalidChild != null)
      {
        setErrorMessage(
           MBDAUIMessages.format(
              "PropertyDialog.error.UnencryptedChildInvalidError",
              invalidChild.getLabel()));
        lclReturn = false;
      }
    }
    return lclReturn;
  }
  
  private boolean isQOSValidWithChildren()
  {
    boolean lclReturn = true;
    boolean lclGroupEnabled = false;
    if(ivEnabled) // current selection
    {
      // Compares the displayed text, so the reliable choice must keep exactly this display value.
      lclGroupEnabled =  
        DISPLAY_VALUE_MULTICAST_QOS_RELIABLE.equals(qosCombo.getText());
    }
    else
    {
      Topic firstParent = getTopic().getFirstMulticastEnabledParent();
      if(firstParent != null)
      {
        // The ancestor counts as reliable when its internal QoS value equals the string "true".
        lclGroupEnabled = 
           "true".equals(firstParent.getMulticastQOS().getInternalValue());
      }
    }
    if(lclGroupEnabled)
    {
      // When the group is reliable, any child with unreliable QoS is an error, and the message
      // names the child that getUnreliableQOSChild returns.
      MBDAElement invalidChild = getTopic().getUnreliableQOSChild();
      if(invalidChild != null)
      {
        setErrorMessage(
           MBDAUIMessages.format(
              "PropertyDialog.error.UnreliableChildInvalidError",
              invalidChild.getLabel()));
        lclReturn = false;
      }
    }
    return lclReturn;
  }
}
