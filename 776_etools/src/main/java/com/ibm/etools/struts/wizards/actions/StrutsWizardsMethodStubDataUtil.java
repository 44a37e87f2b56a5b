package com.ibm.etools.struts.wizards.actions;

import com.ibm.etools.webtools.wizards.basic.ITypeRegionData;
import com.ibm.etools.webtools.wizards.basic.JMethod;
import com.ibm.etools.webtools.wizards.basic.JType;
import com.ibm.etools.webtools.wizards.basic.MethodStubDataUtil;
import com.ibm.etools.webtools.wizards.basic.TypeWizardUtil;

import org.eclipse.jdt.core.Signature;

public class StrutsWizardsMethodStubDataUtil extends MethodStubDataUtil {
	/**
	 * @param typeRegionData com.ibm.etools.webtools.wizards.basic.ITypeRegionData
	 */
	public StrutsWizardsMethodStubDataUtil(ITypeRegionData typeRegionData) {
		super(typeRegionData);
	}
	/**
	 * Constructor for StrutsWizardsMethodStubDataUtil.
	 * @param method
	 * @param typeWizardUtil
	 */
	public StrutsWizardsMethodStubDataUtil(JMethod method, TypeWizardUtil typeWizardUtil) {
		super(method, typeWizardUtil);
	}
	/**
	* Create a fully specified JType object from the contents of the String.
	*
	* @return JType The specified type as a JType.
	* @param paramType The name of the type.
	*/
	protected JType createJType(String paramType) {
		// When no class type can be resolved, the type is marked simple and given the type name
		// without array dimensions.
		JType jType = super.createJType(paramType);
	
		if (jType.getClassType() == null) {
			jType.setIsSimple(true);
			String paramSignature = Signature.createTypeSignature(paramType, true);
	
			// E.g. "String[][]" gives a signature with two leading '[', which are cut off before
			// turning it back into a name.
			int arrayCount = Signature.getArrayCount(paramSignature);
			jType.setSimpleType(Signature.toString(paramSignature.substring(arrayCount)));
		}
	
		return jType;
	}
}
