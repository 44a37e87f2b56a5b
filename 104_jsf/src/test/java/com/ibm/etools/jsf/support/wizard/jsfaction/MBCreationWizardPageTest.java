/*
 * Builds MBCreationWizardPage over a data model proxy that answers null to every call. It checks
 * the order and contents of the property names the page returns for validation.
 */
package com.ibm.etools.jsf.support.wizard.jsfaction;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;
import java.util.Arrays;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.junit.Test;

public class MBCreationWizardPageTest {
	/** The page validates the data model's project, bean, scope, class and action-method properties. */
	@Test
	public void validatesTheActionProperties() {
		// Every model call returns null, so the constructor and getValidationPropertyNames run
		// without any real model values.
		IDataModel model = (IDataModel) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {IDataModel.class},
				(p, m, a) -> null);
		MBCreationWizardPage page = new MBCreationWizardPage(model, "mb") { };
		assertEquals(Arrays.asList(IMBDataModelProperties.PROJECT_NAME, IMBDataModelProperties.BEAN_NAME,
				IMBDataModelProperties.SCOPE, IMBDataModelProperties.BEAN_CLASS, "IMBDataModelProperties.METHODNAME",
				IMBDataModelProperties.RETURNTYPE, IMBDataModelProperties.PARAMS, IMBDataModelProperties.EXCEPTIONS),
				Arrays.asList(page.getValidationPropertyNames()));
	}
}
