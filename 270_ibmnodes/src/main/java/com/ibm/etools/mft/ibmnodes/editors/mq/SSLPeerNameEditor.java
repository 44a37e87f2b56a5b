/*
 * Enables an SSL peer name field only for the client connection type. createControls compares the
 * node's connection attribute with MQConstants.CLIENT_VALUE once. notifyChanged later follows the
 * connection editor, where the value "1" enables the field and anything else disables it.
 */
package com.ibm.etools.mft.ibmnodes.editors.mq;

import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.mft.api.IPropertyEditor;
import com.ibm.etools.mft.flow.properties.StringNodePropertyEditor;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.swt.widgets.Composite;

public class SSLPeerNameEditor extends StringNodePropertyEditor{

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 " + //$NON-NLS-1$
			"(c)Copyright IBM Corporation 2014, 2015 - All Rights Reserved. " + //$NON-NLS-1$
			"US Government Users Restricted Rights - Use," + //$NON-NLS-1$
			"duplication or disclosure restricted by GSA ADP " + //$NON-NLS-1$
			"Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * Starts false, so the field stays disabled until a client connection is seen.
	 */
	private boolean enabledBasedOnBindingType = false;

	// override this so that we can then validate enablement
	@Override
	public void createControls(Composite composite) {
		super.createControls(composite);
		validateEnablement();
	}

	private void validateEnablement() {

		// Without a node the editor stays enabled

		if (this.node == null) {
			setEnabled(true);
			return;
		}

		// If the node has no connection feature, or it is not an attribute, the flag keeps its
		// current value.
		EStructuralFeature structuralFeature = MOF.getEStructuralFeature((FCMBlock) this.node, "connection"); //$NON-NLS-1$
		if (structuralFeature != null && structuralFeature instanceof EAttribute) {
			EAttribute eAttribute = (EAttribute) structuralFeature;
			Object connectionType = this.node.eGet(eAttribute);

			// A null or empty value disables the field, as does any type other than client.
			if (connectionType != null && !connectionType.toString().isEmpty()
					&& connectionType.toString().equals(MQConstants.CLIENT_VALUE))
				enabledBasedOnBindingType = true;
			else
				enabledBasedOnBindingType = false;
		}
		setEnabled(enabledBasedOnBindingType);
	}

	@Override
	public void notifyChanged(IPropertyEditor editor) {
		super.notifyChanged(editor);

		if (editor != null) {
			// Only connection changes alter the flag; a null editor or any other property just
			// reapplies it.
			if ((editor.getProperty() instanceof EAttribute) && ("connection".equals(((EAttribute) editor.getProperty()).getName()))) { //$NON-NLS-1$
				if (editor.getValue() != null && ((editor.getValue().toString()).equals("1"))) //$NON-NLS-1$
					enabledBasedOnBindingType = true;
				else
					enabledBasedOnBindingType = false;
			}
		}
		setEnabled(enabledBasedOnBindingType);
	}
}
