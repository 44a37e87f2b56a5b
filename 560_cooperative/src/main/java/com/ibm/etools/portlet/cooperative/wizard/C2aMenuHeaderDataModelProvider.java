/*
 * Declares the two data-model property names this provider supports, the menu header value and the
 * wizard utility, returned in a new set on each call.
 */
package com.ibm.etools.portlet.cooperative.wizard;

import java.util.HashSet;
import java.util.Set;

public class C2aMenuHeaderDataModelProvider
	extends SemanticDataModelProvider
	implements ICooperativeDataModelProperties {

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.wst.common.frameworks.datamodel.IDataModelProvider#getPropertyNames()
	 */
	public Set getPropertyNames() {
		Set ret = new HashSet(20);
		ret.add("ICooperativeDataModelProperties.c2amenuheaderValue");
		ret.add("ICooperativeDataModelProperties.c2aWizardUtil");
		return ret;
	}
}
