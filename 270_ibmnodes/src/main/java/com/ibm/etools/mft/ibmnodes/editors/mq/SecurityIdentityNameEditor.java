/*
 * Enables a security identity field for every connection type except CCDT. createControls reads
 * the node's connection attribute once. notifyChanged follows later changes from the connection
 * editor, and only the value "2" disables the field there.
 */
package com.ibm.etools.mft.ibmnodes.editors.mq;

import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.mft.api.IPropertyEditor;
import com.ibm.etools.mft.flow.properties.StringNodePropertyEditor;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.swt.widgets.Composite;

public class SecurityIdentityNameEditor extends StringNodePropertyEditor {

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 " + //$NON-NLS-1$
			"(c)Copyright IBM Corporation 2014, 2015 - All Rights Reserved. " + //$NON-NLS-1$
			"US Government Users Restricted Rights - Use," + //$NON-NLS-1$
			"duplication or disclosure restricted by GSA ADP " + //$NON-NLS-1$
			"Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * Starts false. A node lacking a connection attribute therefore leaves the field disabled,
	 * whereas a null or empty connection value enables it.
	 */
	private boolean enabledBasedOnBindingType = false;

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

		EStructuralFeature structuralFeature = MOF.getEStructuralFeature((FCMBlock) this.node, "connection"); //$NON-NLS-1$
		if (structuralFeature != null && structuralFeature instanceof EAttribute) {
			EAttribute eAttribute = (EAttribute) structuralFeature;
			Object connectionType = this.node.eGet(eAttribute);

			// The test is inverted: a null value, an empty value and anything other than
			// CCDT_VALUE all enable the field.
			if (connectionType != null && !connectionType.toString().isEmpty()
					&& connectionType.toString().equals(MQConstants.CCDT_VALUE))
				enabledBasedOnBindingType = false;
			else
				enabledBasedOnBindingType = true;
		}
		setEnabled(enabledBasedOnBindingType);
	}

	@Override
	public void notifyChanged(IPropertyEditor editor) {
		super.notifyChanged(editor);

		if (editor != null) {
			if ((editor.getProperty() instanceof EAttribute) && ("connection".equals(((EAttribute) editor.getProperty()).getName()))) //$NON-NLS-1$
			{
				// A null value enables the field; only "2" disables it.
				if (editor.getValue() != null && ((editor.getValue().toString()).equals("2"))) //$NON-NLS-1$
					enabledBasedOnBindingType = false;
				else
					enabledBasedOnBindingType = true;
			}
		}
		setEnabled(enabledBasedOnBindingType);
	}
}
