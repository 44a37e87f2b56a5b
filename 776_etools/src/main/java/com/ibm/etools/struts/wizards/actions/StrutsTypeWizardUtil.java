package com.ibm.etools.struts.wizards.actions;

import com.ibm.etools.webtools.wizards.basic.ITypeRegionData;
import com.ibm.etools.webtools.wizards.basic.JMethod;
import com.ibm.etools.webtools.wizards.basic.TypeWizardUtil;

/**
 * StrutsTypeWizardUtil extends TypeWizardUtil so as to provide specialized support
 * for Struts.
 */

public class StrutsTypeWizardUtil extends TypeWizardUtil {
/**
 * @param data com.ibm.etools.webtools.wizards.basic.ITypeRegionData
 */
public StrutsTypeWizardUtil(ITypeRegionData data) {
	// Keeps the region data in typeRegionData, which createJMethod passes on.
	super(data);
}
/**
 * Create a JMethod out of the specified data.
 * @return com.ibm.etools.webtools.wizards.basic.JMethod
 * @param accessSpecifier String
 * @param methodName String
 * @param parameterTypes java.lang.String[]
 * @param parameterNames java.lang.String[]
 * @param returnType String
 * @param exceptions java.lang.String[]
 * @param isConstructor boolean
 */
public JMethod createJMethod(String accessSpecifier, String methodName, String[] parameterTypes, String[] parameterNames, String returnType, String[] exceptions, boolean isConstructor) {
		// Methods are built through the Struts method stub util, so types without a class are
		// still given a simple type name.
		StrutsWizardsMethodStubDataUtil dataUtil = new StrutsWizardsMethodStubDataUtil(typeRegionData);
		return dataUtil.createJMethod(accessSpecifier, methodName, parameterTypes, parameterNames, returnType, exceptions, isConstructor);
}
}
