package com.ibm.etools.iseries.webtools.migration;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.junit.Test;

import com.ibm.etools.diagram.model.internal.emf.CommonElement;

public class WebDiagramMigratorTest {

	/** A diagram element that only keeps its type. */
	private static CommonElement element(final String type) {
		final String[] t = { type };
		return (CommonElement) Proxy.newProxyInstance(CommonElement.class.getClassLoader(),
				new Class[] { CommonElement.class }, new InvocationHandler() {
					public Object invoke(Object proxy, Method m, Object[] args) {
						if (m.getName().equals("getType"))
							return t[0];
						if (m.getName().equals("setType"))
							t[0] = (String) args[0];
						return null;
					}
				});
	}

	@Test
	public void oldActionMappingNodesBecomeStrutsActionNodes() {
		WebDiagramMigrator migrator = new WebDiagramMigrator();
		CommonElement old = element(MappingConstants.ACTION_MAPPING_PROVIDER_ID);
		CommonElement other = element("com.ibm.etools.model2.diagram.web.WebPage");
		migrator.migrateElement(old, "6.0");
		migrator.migrateElement(other, "6.0");
		assertEquals("com.ibm.etools.model2.diagram.struts.StrutsActionNode", old.getType());
		assertEquals("com.ibm.etools.model2.diagram.web.WebPage", other.getType());
	}
}
