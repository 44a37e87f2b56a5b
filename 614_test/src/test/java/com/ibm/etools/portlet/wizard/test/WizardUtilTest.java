/*
 * Checks two WizardUtil helpers against data models built as dynamic proxies. commitModel must
 * flip the COMMIT property on each call. validateNestedDataModels must compare a model's nested
 * tree with an expected FakeDataModel tree by ids and counts, and report a mismatch by throwing
 * AssertionFailedError.
 */
package com.ibm.etools.portlet.wizard.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import junit.framework.AssertionFailedError;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.junit.Test;

/** The wizard test helpers: the commit toggle and the nested data model tree check. */
public class WizardUtilTest {

	/**
	 * The proxy answers only getID, getNestedModels and boolean get and set backed by props; every
	 * other IDataModel method returns null, so the helpers under test may call nothing else that
	 * they rely on.
	 */
	private static IDataModel model(final String id, final Map<String, Object> props, final Collection<IDataModel> nested) {
		return (IDataModel) Proxy.newProxyInstance(WizardUtilTest.class.getClassLoader(), new Class[] { IDataModel.class },
				(p, m, a) -> {
					switch (m.getName()) {
					case "getID": return id;
					case "getNestedModels": return nested;
					// An unset property reads as false, which is why the first commitModel call is
					// expected to write TRUE.
					case "getBooleanProperty": return Boolean.TRUE.equals(props.get(a[0]));
					case "setBooleanProperty": props.put((String) a[0], a[1]); return null;
					default: return null;
					}
				});
	}

	@Test
	public void commitModelTogglesTheCommitProperty() {
		Map<String, Object> props = new HashMap<String, Object>();
		IDataModel dm = model("portlet", props, new ArrayList<IDataModel>());
		WizardUtil.commitModel(dm);
		assertEquals(Boolean.TRUE, props.get("IPortletCreationDataModelProperties.COMMIT"));
		// The second call reads the TRUE written before and writes FALSE.
		WizardUtil.commitModel(dm);
		assertEquals(Boolean.FALSE, props.get("IPortletCreationDataModelProperties.COMMIT"));
	}

	@Test
	public void nestedModelTreeMustMatchInIdsAndCounts() {
		List<IDataModel> children = new ArrayList<IDataModel>();
		children.add(model("child", new HashMap<String, Object>(), new ArrayList<IDataModel>()));
		IDataModel root = model("root", new HashMap<String, Object>(), children);

		FakeDataModel expected = new FakeDataModel("root");
		expected.addNestedModel(new FakeDataModel("child"));
		WizardUtil.validateNestedDataModels(root, expected);

		// The expected tree now has two children while root has one, so the count check must fail.
		expected.addNestedModel(new FakeDataModel("other"));
		try {
			WizardUtil.validateNestedDataModels(root, expected);
			fail("a missing nested model must fail the check");
		} catch (AssertionFailedError e) {
			// expected
		}
	}
}
