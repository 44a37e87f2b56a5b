package com.ibm.etools.mft.ibmnodes.editors;

import com.ibm.etools.mft.api.IPropertyEditor;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.swt.widgets.Composite;

/**
 * The WS-Addressing Enablement editor is a Booolean Property Editor with a checkbox in front
 * The default value is false (Not Enabled)
 * However, the Boolean Field is controlled from the "usingWsAddressing" property
 * when that property is false, this field is disabled 
 * If the "usingWsAddressing" property is true, then this field is enabled
 *
 */
public class WSAddressingIntoLocalEnvPropertyEditor extends BooleanEditorWithCheckboxInFront {
	public static final String copyright = "Licensed Material - Property of IBM " //$NON-NLS-1$
			+ "5724-E11, 5724-E26 (c)Copyright IBM Corporation 2002, 2015 - All Rights Reserved. " //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use," //$NON-NLS-1$
			+ "duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	public static final String USING_WSADDRESSING = "usingWsAddressing"; //$NON-NLS-1$

	/**
	 * Starts false so the check box is disabled until a usingWsAddressing notification enables it.
	 */
	protected boolean enabled = false;

	/* (non-Javadoc)
	 * Create the check box and apply the current enablement
	 */
	public void createControls(Composite parent) {
		super.createControls(parent);
		// Applies enablement received before the controls existed.
		checkBox.setEnabled(enabled);
	}

	/** 
	 * Enables or disables the check box according to the value of the
	 * "usingWsAddressing" property.
	 */
	public void notifyChanged(IPropertyEditor propertyEditor) {
		//only handle the notification from the usingWsAddressing property
		if (propertyEditor instanceof BooleanEditorWithCheckboxInFront) {
			BooleanEditorWithCheckboxInFront booleanEditor = (BooleanEditorWithCheckboxInFront) propertyEditor;
			// Other check-box editors are ignored; only the property whose EAttribute name is
			// usingWsAddressing drives enablement.
			if (booleanEditor.getProperty() instanceof EAttribute && ((EAttribute) booleanEditor.getProperty()).getName().equals(USING_WSADDRESSING)) {
				// Stored even when the check box is absent or disposed, so createControls can
				// apply it later.
				enabled = ((Boolean) ((BooleanEditorWithCheckboxInFront) propertyEditor).getValue()).booleanValue();
				if (checkBox != null && !checkBox.isDisposed()) {
					checkBox.setEnabled(enabled);
				}
			}
		}
	}

}
