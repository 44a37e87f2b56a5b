/*
 * Disables a boolean property editor while the httpVersion enumeration is set to the literal named
 * 1.0, and enables it for any other literal. notifyChanged ignores editors that are not enum
 * editors or not for httpVersion. It stores the decision in enabled, so createControls or
 * createMessageNodeControls applies it to whichever control is built later.
 */
package com.ibm.etools.mft.ibmnodes.editors;

import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.mft.api.IPropertyEditor;
import com.ibm.etools.mft.flow.properties.BooleanPropertyEditor;
import com.ibm.etools.mft.flow.properties.EnumPropertyEditor;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.swt.widgets.Composite;

/*
 * Simple listener that disables this property editor
 * when the httpVersion property is set to 1.0.
 */
public class HttpVersionListenerPropertyEditor extends BooleanPropertyEditor {

	public static final String copyright = "Licensed Material - Property of Example Vendor Ltd. 5724-E11, 5724-E26 (c)Copyright Example Vendor Ltd. 2002, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Ltd.";
	
	protected boolean enabled = true; 
	
	public void createControls(Composite parent) {
		super.createControls(parent);
		checkBox.setEnabled(enabled);
	}
	
	public void createMessageNodeControls(Composite parent) {
		super.createMessageNodeControls(parent);
		combo.setEnabled(enabled);
	}

	public void notifyChanged(IPropertyEditor pe) {
		
		if (!(pe instanceof EnumPropertyEditor)){
			return;
		}
		EnumPropertyEditor epe = (EnumPropertyEditor)pe;
		EAttribute eAttr = (EAttribute)epe.getProperty();
		
		if (eAttr != null && eAttr.getName().equals("httpVersion")) {
			
			Object peValue = epe.getValue();
			if (peValue != null && eAttr.getEType().eClass() == MOF.ecorePackage.getEEnum()){
				EEnum eEnum = (EEnum)eAttr.getEType();
				// The value is an index into the enum's list of literals. Both controls are
				// null-checked because either one may not exist yet.
				EEnumLiteral eLiteral = (EEnumLiteral)eEnum.getELiterals().get(((Integer)peValue).intValue());
				enabled = !eLiteral.getName().equals("1.0"); //$NON-NLS-1$
				
				if (checkBox!=null) {
					checkBox.setEnabled(enabled);
				}
				if (combo!=null) {		
					combo.setEnabled(enabled);
				}
			}
		}
	}
}
