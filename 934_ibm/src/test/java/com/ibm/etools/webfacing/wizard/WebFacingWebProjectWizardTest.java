/*
 * Builds a chain of proxy models, wizard to facet map to jst.web facet model, each backed by a
 * plain map. It calls checkAndFixupDependentFacetErrors on it and reads the rewritten context root
 * straight from the web map.
 */
package com.ibm.etools.webfacing.wizard;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.wst.common.componentcore.datamodel.properties.IFacetProjectCreationDataModelProperties;
import org.eclipse.wst.common.componentcore.datamodel.properties.IFacetProjectCreationDataModelProperties.FacetDataModelMap;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.junit.Test;

/**
 * The web project wizards' fix-up before the finish page: every character of the web facet's
 * context root that is not a letter, digit, '_', '-', '/' or '.' becomes '_'.
 */
public class WebFacingWebProjectWizardTest {

	/**
	 * setProperty and put store into the map, and any one-argument get method reads from it. Every
	 * other call returns null. The same proxy serves both IDataModel and FacetDataModelMap.
	 */
	private static Object model(Class<?> type, Map<Object, Object> props) {
		return Proxy.newProxyInstance(WebFacingWebProjectWizardTest.class.getClassLoader(), new Class[] { type },
				(p, m, a) -> {
					if (m.getName().equals("setProperty") || m.getName().equals("put")) return props.put(a[0], a[1]);
					if (m.getName().startsWith("get") && a != null && a.length == 1) return props.get(a[0]);
					return null;
				});
	}

	@Test
	public void contextRootGetsSafeCharacters() {
		Map<Object, Object> web = new HashMap<Object, Object>();
		// The space and '#' are replaced with '_'. The '/', '-', '.' and '_' characters stay.
		web.put("IWebFacetInstallDataModelProperties.CONTEXT_ROOT", "my app#1/ok-v1.0_x");
		Map<Object, Object> facets = new HashMap<Object, Object>();
		facets.put("jst.web", model(IDataModel.class, web));
		Map<Object, Object> wizard = new HashMap<Object, Object>();
		// The wizard model reaches the web facet model only through FACET_DM_MAP and the "jst.web"
		// key.
		wizard.put(IFacetProjectCreationDataModelProperties.FACET_DM_MAP, model(FacetDataModelMap.class, facets));

		WebFacingWebProjectWizard.checkAndFixupDependentFacetErrors((IDataModel) model(IDataModel.class, wizard));
		assertEquals("my_app_1/ok-v1.0_x", web.get("IWebFacetInstallDataModelProperties.CONTEXT_ROOT"));

		// a model without the facet map is left alone
		WebFacingWebProjectWizard.checkAndFixupDependentFacetErrors((IDataModel) model(IDataModel.class, new HashMap<Object, Object>()));
	}
}
