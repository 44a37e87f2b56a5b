package com.ibm.etools.model2.faces.wizards.mb;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.Set;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelProvider;
import org.junit.Test;

public class MBCreationWizardTest {
	/** The wizard runs on JSF's managed bean data model, which holds the properties the wizard reads at finish. */
	@Test
	public void usesTheManagedBeanModelWithTheKeysItReads() {
		IDataModel model = (IDataModel) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {IDataModel.class},
				(p, m, a) -> null);
		IDataModelProvider provider = new MBCreationWizard(model).getDefaultProvider();
		assertTrue(provider instanceof com.ibm.etools.jsf.support.wizard.jsfaction.MBDataModelProvider);
		Set names = provider.getPropertyNames();
		assertTrue(names.contains(IMBDataModelProperties.BEAN_CLASS));
		assertTrue(names.contains(IMBDataModelProperties.CONFIG_FILE));
		assertTrue(names.contains(IMBDataModelProperties.COMPONENT));
	}
}
