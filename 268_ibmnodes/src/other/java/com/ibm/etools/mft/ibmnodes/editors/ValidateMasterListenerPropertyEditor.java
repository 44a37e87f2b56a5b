package com.ibm.etools.mft.ibmnodes.editors;

import com.ibm.etools.emf.ecore.EAttribute;
import com.ibm.etools.emf.ecore.EEnum;
import com.ibm.etools.mft.api.IPropertyEditor;
import com.ibm.etools.mft.flow.properties.EnumPropertyEditor;

import org.eclipse.swt.widgets.Composite;

/**
 * Enum editor that is enabled or disabled depending on the value
 * of the validateMaster property.
 */
public class ValidateMasterListenerPropertyEditor extends EnumPropertyEditor {
	
	public static final String copyright = 
    	"Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 " +
		"(c)Copyright Examplesoft Inc. 2002, 2003 - All Rights Reserved. " +
		"US Government Users Restricted Rights - Use,duplication or disclosure " +
      	"restricted by GSA ADP Schedule Contract with Examplesoft Inc.";

	/**
	 * Starts enabled until a validateMaster change says otherwise.
	 */
	protected boolean enabled = true;

	public ValidateMasterListenerPropertyEditor() {
		super();
	}

	public void createControls(Composite parent) {
		super.createControls(parent);
		// Applies any state set by notifyChanged before the combo existed.
		this.combo.setEnabled(this.enabled);
	}

	// Notified when the value of the EnumPropertyEditor attached with
	// the validateMaster property has changed; disables this editor
	// when validateMaster is "none"
	public void notifyChanged(IPropertyEditor client) {
		if (client instanceof EnumPropertyEditor) {
			EnumPropertyEditor enumClient = (EnumPropertyEditor) client;
			EAttribute feature = (EAttribute)enumClient.getProperty();
			if ((feature!=null)&&(feature.getName().equals("validateMaster"))) {
				Object obj = enumClient.getValue();
				if ((obj!=null)&&(feature.refType() instanceof EEnum)) {
					// The value is an index into the enum's literals; any literal but "none"
					// enables this editor.
					this.enabled = !((EEnum)feature.refType()).refEnumLiterals().get(((Integer)obj).intValue()).equals("none");
					// The combo is null before createControls; the flag is kept for then.
					if (this.combo != null)
						this.combo.setEnabled(this.enabled);
				}
			}
		}
	}
}
