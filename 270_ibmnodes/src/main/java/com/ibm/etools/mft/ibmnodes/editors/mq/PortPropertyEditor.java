package com.ibm.etools.mft.ibmnodes.editors.mq;

import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.mft.api.IPropertyEditor;
import com.ibm.etools.mft.flow.properties.AbstractStringNodePropertyEditor;
import com.ibm.etools.mft.ibmnodes.editors.policy.PolicyUtils;
import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesResources;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.swt.widgets.Composite;

/**
 * An editor for the Port node property.  This adds validation to ensure that
 * this value is valid
 */
public class PortPropertyEditor extends AbstractStringNodePropertyEditor {

	public static final String copyright =
		"Licensed Material - Property of IBM 5724-E11, 5724-E26 " + //$NON-NLS-1$
		"(c)Copyright IBM Corporation 2014, 2015 - All Rights Reserved. " + //$NON-NLS-1$
		"US Government Users Restricted Rights - Use," + //$NON-NLS-1$
		"duplication or disclosure restricted by GSA ADP " + //$NON-NLS-1$
		"Schedule Contract with IBM Corp."; //$NON-NLS-1$

	private boolean enabledBasedOnBindingType = false;

	// override this so that we can then validate enablement
	@Override
	public void createControls(Composite composite) {
		super.createControls(composite);
		validateEnablement();
	}

	/**
	 * Reads the node's "connection" attribute once when the controls are built; later changes
	 * arrive through notifyChanged. If the node has no such attribute, the flag keeps its last
	 * value, false at first, so the editor starts disabled.
	 */
	private void validateEnablement() {

		// Without a node the editor stays enabled

		if (this.node == null) {
			setEnabled(true);
			return;
		}

		EStructuralFeature structuralFeature = MOF.getEStructuralFeature((FCMBlock) this.node, "connection"); //$NON-NLS-1$
		if (structuralFeature != null && structuralFeature instanceof EAttribute) {
			EAttribute eAttribute = (EAttribute) structuralFeature;
			Object connectionType = this.node.eGet(eAttribute);
			// Enabled only when the connection equals MQConstants.CLIENT_VALUE; any other value or
			// a null value disables the port field.
			if (connectionType != null && !connectionType.toString().isEmpty()
					&& connectionType.toString().equals(MQConstants.CLIENT_VALUE)) {
				enabledBasedOnBindingType = true;
			} else
				enabledBasedOnBindingType = false;
		}
		setEnabled(enabledBasedOnBindingType);
	}

	@Override
	public String isValid() {

		// Validation runs only when PolicyUtils.useMQConnectionValues allows it for this node, and
		// only for a live, enabled text field; a disabled field never reports an error.
		if (PolicyUtils.useMQConnectionValues(this.node)) {
			if (this.text != null && !text.isDisposed() && this.text.isEnabled()) {
				// check for a valid port value
				if (this.text.getText() == null || this.text.getText().isEmpty())
					return IBMNodesResources.Error_PortPropertyEditor_required;

				try {
					// This first parse only rejects non-numeric text such as "abc" or "80a"; the
					// range check below relies on it having succeeded.
					Integer.valueOf(this.text.getText());
				} catch (NumberFormatException e) {
					return IBMNodesResources.Error_PortPropertyEditor_invalidValue;

				}

				// Parsing again cannot throw here because the same text has just parsed. A value
				// such as 0 or 70000 still fails the 1 to 65535 check.
				int val = Integer.parseInt(this.text.getText());

				// Valid port range is between 1 and 65535
				// Out of range values will not be accepted
				if (val > 65535 || val < 1)
					return IBMNodesResources.Error_PortPropertyEditor_invalidValue;
			}

		}

		return null;
	}

	@Override
	public void notifyChanged(IPropertyEditor editor) {

		super.notifyChanged(editor);

		if (editor instanceof MQQueueNameEditor) { // is the changed property
													// editor MQQueueNameEditor?

			MQQueueNameEditor queueNameEditor = (MQQueueNameEditor) editor;
			// The editor fills the port from the WSDL listener port only when no policy file
			// location is found and the queue name has changed to a String value.
			EAttribute attribute = (EAttribute) queueNameEditor.getProperty();

			if (attribute != null && attribute.getName().equals("queueName")) { //$NON-NLS-1$
				Object newValue = queueNameEditor.getValue();

				if (newValue != null && newValue instanceof String) {
					String policyFileLocation = MQWSDLUtility.getPolicyLocation();

					// If there is no policy file found and the queue has been
					// changed, update the PortName editor with the latest WSDL port

					if (policyFileLocation == null) {
						// Get the listener port from the WSDL
						String fileResult = MQWSDLUtility.getListenerPort();
						if (fileResult != null)
							this.text.setText(fileResult);
					}

				}

			}

		} else { // is the changed property binding type
			// Here the connection value arrives as a code string, and only "1" enables the field.
			// This differs from validateEnablement, which compares against
			// MQConstants.CLIENT_VALUE.
			if ((editor.getProperty() instanceof EAttribute)
					&& ("connection".equals(((EAttribute) editor.getProperty()).getName()))) { //$NON-NLS-1$
				if (editor.getValue() != null && ((editor.getValue().toString()).equals("1"))) //$NON-NLS-1$
					enabledBasedOnBindingType = true;
				else
					enabledBasedOnBindingType = false;
			}
		}
		// Applied after every notification, so an unrelated change also reapplies the last known
		// enablement.
		setEnabled(enabledBasedOnBindingType);
	}
}
