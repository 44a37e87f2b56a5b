/*
 * Enables a remote queue manager name field according to the node's connection attribute, and
 * checks what it holds. createControls reads that attribute once through validateEnablement,
 * storing an enabled flag and a binding code of "0", "1" or "2". notifyChanged updates both from
 * the connection editor. When the queue name editor changes and no policy file is found, it fills
 * the text from the WSDL instead. isValid reads the binding code, so an empty name passes only
 * under code "0".
 */
package com.ibm.etools.mft.ibmnodes.editors.mq;

import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.mft.api.IPropertyEditor;
import com.ibm.etools.mft.flow.properties.StringNodePropertyEditor;
import com.ibm.etools.mft.ibmnodes.editors.policy.PolicyUtils;
import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesResources;

import java.util.regex.Pattern;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.swt.widgets.Composite;

public class RemoteQueueManagerNameEditor extends StringNodePropertyEditor
  {

  public static final String copyright =
    "Licensed Material - Property of IBM 5724-E11, 5724-E26 " + //$NON-NLS-1$
    "(c)Copyright IBM Corporation 2014, 2015 - All Rights Reserved. " + //$NON-NLS-1$
    "US Government Users Restricted Rights - Use," + //$NON-NLS-1$
    "duplication or disclosure restricted by GSA ADP " + //$NON-NLS-1$
    "Schedule Contract with IBM Corp."; //$NON-NLS-1$

  /**
   * Starts false, so the field stays disabled when the node lacks a connection attribute or that
   * value is null or empty.
   */
  private boolean enabledBasedOnBindingType = false;

  /**
   * Binding code read by isValid. It starts as "0" and keeps its old value when the connection
   * value matches none of the three constants.
   */
  private String currentBindingType = "0"; //$NON-NLS-1$

  // override this so that we can then validate enablement
  @Override
	public void createControls(Composite composite)
    {
    super.createControls(composite);
    setInFieldHelpText(this.getValueForHelpText());

    validateEnablement();
    }

  private void validateEnablement()
    {
    // Without a node the editor stays enabled

    if (this.node == null)
      {
      setEnabled(true);
      return;
      }

    EStructuralFeature structuralFeature = MOF.getEStructuralFeature((FCMBlock) this.node, "connection"); //$NON-NLS-1$
    if (structuralFeature != null && structuralFeature instanceof EAttribute)
      {
      EAttribute eAttribute = (EAttribute) structuralFeature;
      Object connectionType = this.node.eGet(eAttribute);

      if (connectionType != null && !connectionType.toString().isEmpty())
        {
        // Maps SERVER_VALUE to "0", CLIENT_VALUE to "1" and CCDT_VALUE to "2", which are the codes
        // notifyChanged tests for.
        if (MQConstants.SERVER_VALUE.equals(connectionType.toString())){
        	currentBindingType = "0"; //$NON-NLS-1$
        }else if (MQConstants.CLIENT_VALUE.equals(connectionType.toString())){
        	currentBindingType = "1"; //$NON-NLS-1$
        }else if (MQConstants.CCDT_VALUE.equals(connectionType.toString())){
        	currentBindingType = "2"; //$NON-NLS-1$
        }
        if ((connectionType.toString().equals(MQConstants.CLIENT_VALUE)) || (connectionType.toString().equals(MQConstants.SERVER_VALUE)) || (connectionType.toString().equals(MQConstants.CCDT_VALUE)))
          enabledBasedOnBindingType = true;
        else
          enabledBasedOnBindingType = false;
        }

      }
    setEnabled(enabledBasedOnBindingType);

    }

  @Override
	public String isValid()
    {
    if (PolicyUtils.useMQConnectionValues(this.node))
      {

      if (this.text != null && !text.isDisposed() && this.text.getText() != null && isEnabled())
        {
        Object value = getValue();
        // Reads the stored value through getValue rather than the widget text. A null value counts
        // as an empty name.
        String queueName = (value == null) ? "" : value.toString(); //$NON-NLS-1$
        int queueNameLength = queueName.length();

        //Don't need to validate remoteQMName if it is a binding node
        if (queueNameLength == 0 && !"0".equals(currentBindingType)) //$NON-NLS-1$
          return IBMNodesResources.Error_QMNamePropertyEditor_required;

        // Length is checked before characters, so a 49-character name reports the length error.
        // After that the whole name must match the pattern: "*QM1" passes, "QM 1" fails on the
        // space, and "*" alone fails because at least one listed character must follow the
        // optional asterisk.
        if (queueNameLength > 48)
          return IBMNodesResources.Error_QMNamePropertyEditor_exceeds48Chars;

        // check for a valid queue manager name - it can start with an '*'
        if (!queueName.isEmpty() && !Pattern.compile("^\\*?([A-Z,a-z,0-9,%,_,.,/])+").matcher(queueName).matches()) //$NON-NLS-1$
          return IBMNodesResources.Error_QMNamePropertyEditor_invalidCharacter;

        }

      }
    // no error
    return null;
    }

  @Override
	public void notifyChanged(IPropertyEditor editor)
    {
    super.notifyChanged(editor);

    // The connection editor's value string becomes the binding code unchanged, even when it is not
    // "0", "1" or "2". A null value leaves both fields as they were.
    if ((editor.getProperty() instanceof EAttribute) && ("connection".equals(((EAttribute) editor.getProperty()).getName()))) //$NON-NLS-1$
      {
      if (editor.getValue() != null)
        {
      	this.currentBindingType = editor.getValue().toString();
        if (((editor.getValue().toString()).equals("1")) || (editor.getValue().toString()).equals("0") || (editor.getValue().toString()).equals("2")) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
          enabledBasedOnBindingType = true;
        else
          enabledBasedOnBindingType = false;
        }
      }

    else if (editor instanceof MQQueueNameEditor)
      { // is the changed property editor MQQueueNameEditor?

      MQQueueNameEditor queueNameEditor = (MQQueueNameEditor) editor;
      EAttribute attribute = (EAttribute) queueNameEditor.getProperty();

      if (attribute != null && attribute.getName().equals("queueName")) { //$NON-NLS-1$
        Object newValue = queueNameEditor.getValue();

        if (newValue != null && newValue instanceof String) {
          // The WSDL destination name overwrites the text only when no policy location is found
          // and the lookup is non-null. This leaves the enabled flag untouched.
          String policyFileLocation = MQWSDLUtility.getPolicyLocation();

          // If there is no policy file found and the queue has been changed, update the RemoteQueueManagerNameEditor with the latest WSDL destination QMName

          if (policyFileLocation == null) {
            // Get the destination queue manager name from the WSDL
            String fileResult = MQWSDLUtility.getDestinationQMName();
            if (fileResult != null)
              this.text.setText(fileResult);
            }
          }

        }
      }

    // Runs after every change, so unrelated editors just reapply the last flag.
    setEnabled(enabledBasedOnBindingType);
    }

  public String getValueForHelpText()
    {
    // Looks up the key "Property.<attribute name>.inFieldHelp", so an attribute named x gives
    // "Property.x.inFieldHelp". Returns null when the property is not an attribute with a
    // containing class.
    if (getProperty() instanceof EAttribute)
      {
      EAttribute a = (EAttribute) getProperty();
      if (a != null && a.getEContainingClass() != null)
        { return getResourceString("Property." + a.getName() + ".inFieldHelp"); //$NON-NLS-1$ //$NON-NLS-2$
        }
      }
    return null;
    }
  }
