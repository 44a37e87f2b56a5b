/*
 * Checks two parts of the legacy portal portlet wizard. The first test covers the
 * NamingConventions helpers, which build unique ids, hrefs and servlet URL patterns from a portlet
 * class or display name. The second test covers the empty legacy portlet type's provider, which
 * yields one class file entry only while GENERATECUST is on. That test builds the nested data
 * model tree by hand, and the expected target path follows from the class name set on the
 * outermost model.
 */
package com.ibm.etools.portlet.wizard.ibm.internal.empty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.junit.Test;

import com.ibm.etools.portlet.wizard.ibm.ext.NamingConventions;
import com.ibm.etools.portlet.wizard.ibm.internal.empty.templates.EmptyLegacyPortletClassTemplate;
import com.ibm.etools.portlet.wizard.internal.PortletCreationResourceEntry;

/** The legacy portal portlet naming rules and the empty legacy portlet type's generated files. */
public class PortalWizardRulesTest {

	@Test
	public void legacyNames() {
		String uid = NamingConventions.getAbstractPortletAppUID("com.acme.MyPortlet");
		// The uid must keep the full class name as a prefix, followed by a dot and something more;
		// passing uid as the message shows its value if the check fails.
		assertTrue(uid, uid.startsWith("com.acme.MyPortlet."));
		// An 80-character name must still give a uid of at most 64 characters, so the helper is
		// required to bound its result however long the name is.
		assertTrue(NamingConventions.getAbstractPortletAppUID(longName(80)).length() <= 64);
		// The space in the display name is dropped in both hrefs: the abstract href points into
		// WEB-INF/web.xml, and the concrete href is a bare fragment.
		assertEquals("WEB-INF/web.xml#MyPortlet", NamingConventions.getAbstractPortletHref("My Portlet"));
		assertEquals("#MyPortlet", NamingConventions.getConcretePortletHref("My Portlet"));
		assertTrue(NamingConventions.getServletUrlPattern("My Portlet").matches("/MyPortlet.+/\\*"));
	}

	/**
	 * Grows "p." with x's until the string reaches n characters; for example, n = 80 gives "p."
	 * followed by 78 x's.
	 */
	private static String longName(int n) {
		StringBuilder b = new StringBuilder("p.");
		while (b.length() < n)
			b.append('x');
		return b.toString();
	}

	@Test
	public void emptyLegacyPortletMakesOnlyItsClass() {
		EmptyLegacyPortletCreationDataModelProvider provider = new EmptyLegacyPortletCreationDataModelProvider();
		IDataModel model = DataModelFactory.createDataModel(provider);
		// The portlet model declares no properties of its own; it only carries the type model
		// nested in it.
		IDataModel portlet = DataModelFactory.createDataModel(new org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider() {});
		// The class model adds CLASSNAME to its declared names so the class name can be set on it
		// below.
		IDataModel portletClass = DataModelFactory.createDataModel(new org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider() {
			public java.util.Set getPropertyNames() {
				java.util.Set s = super.getPropertyNames();
				s.add("IPortletAPIExtensionDataModelProperties.CLASSNAME");
				return s;
			}
		});
		portletClass.setStringProperty("IPortletAPIExtensionDataModelProperties.CLASSNAME", "com.acme.MyPortlet");
		// the type model is nested in the portlet model, which is nested in the portlet API (class) model
		portlet.addNestedModel("type", model);
		portletClass.addNestedModel("portlet", portlet);

		// With customization on, the only entry is the class, and its path turns the package dots
		// into slashes and appends ".java".
		model.setBooleanProperty("IPortletTypeExtensionDataModelProperties.GENERATECUST", true);
		PortletCreationResourceEntry[] entries = provider.getPortletResourceEntries();
		assertEquals(1, entries.length);
		assertEquals("com/acme/MyPortlet.java", entries[0].getTargetFilePath());
		assertTrue(entries[0].getSourceContentTemplate() instanceof EmptyLegacyPortletClassTemplate);

		// With customization off, no entry is produced, not even the class.
		model.setBooleanProperty("IPortletTypeExtensionDataModelProperties.GENERATECUST", false);
		assertEquals(0, provider.getPortletResourceEntries().length);
	}
}
