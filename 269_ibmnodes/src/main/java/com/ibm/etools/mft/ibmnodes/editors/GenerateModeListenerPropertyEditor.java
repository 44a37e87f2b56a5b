/*
 * Enables or disables an enumeration editor for the copyMessage or copyLocalEnv property,
 * depending on the value chosen in the generateMode editor. notifyChanged receives changes from
 * other property editors and keeps the result in enabled, so createControls can apply it when the
 * combo is built later.
 */
package com.ibm.etools.mft.ibmnodes.editors;

import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.mft.api.IPropertyEditor;
import com.ibm.etools.mft.flow.properties.EnumPropertyEditor;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.swt.widgets.Composite;

public class GenerateModeListenerPropertyEditor extends EnumPropertyEditor {

	public static final String copyright = "Licensed Material - Property of Example Vendor Ltd. 5724-E11, 5724-E26 (c)Copyright Example Vendor Ltd. 2002, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Ltd.";
	
	protected boolean enabled = true; 
	
	public void createControls(Composite parent) {
		super.createControls(parent);
		this.combo.setEnabled(enabled);
	}

	public void notifyChanged(IPropertyEditor pe) {
		
		if (pe instanceof EnumPropertyEditor){
			EnumPropertyEditor epe = (EnumPropertyEditor)pe;
			EAttribute eAttr = (EAttribute)epe.getProperty();
			
			if (eAttr != null && eAttr.getName().equals("generateMode")) {
				
				Object peValue = epe.getValue();
				// The enum editor's value is the literal's index; index 2, for example, picks the
				// third literal. copyMessage is enabled for message or messageAndLocalEnvironment,
				// and copyLocalEnv for localEnvironment or messageAndLocalEnvironment. Other
				// properties keep their previous state.
				if (peValue != null && eAttr.getEType().eClass() == MOF.ecorePackage.getEEnum()){
					EEnum eEnum = (EEnum)eAttr.getEType();
					EEnumLiteral eLiteral = (EEnumLiteral)eEnum.getELiterals().get(((Integer)peValue).intValue());
					String name = ((EAttribute)getProperty()).getName();
					if (name.equals("copyMessage")) {
						enabled = eLiteral.getName().equals("message") || eLiteral.getName().equals("messageAndLocalEnvironment");
					} else if (name.equals("copyLocalEnv")) {
						enabled = eLiteral.getName().equals("localEnvironment") || eLiteral.getName().equals("messageAndLocalEnvironment");		
					}
					
					if (combo!=null) {		
						combo.setEnabled(enabled);
					}
				}
			}
		}
	}


}
