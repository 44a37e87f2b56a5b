package com.ibm.etools.portlet.jsf.internal.builder;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.ibm.etools.portal.model.app10.JSRPortletFactory;
import com.ibm.etools.portal.model.app10.PortletAppType;
import com.ibm.etools.portal.model.app10.PortletType;
import com.ibm.etools.portal.model.app10.SupportedLocaleType;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jst.jsf.facesconfig.emf.ApplicationType;
import org.eclipse.jst.jsf.facesconfig.emf.FacesConfigFactory;
import org.eclipse.jst.jsf.facesconfig.emf.FacesConfigType;
import org.eclipse.jst.jsf.facesconfig.emf.LocaleConfigType;
import org.junit.Test;

/** The builder copies the portlets' supported locales into faces-config's locale-config. */
public class LocaleConfigBuilderTest {

	private static PortletType portlet(String... locales) {
		PortletType p = JSRPortletFactory.eINSTANCE.createPortletType();
		for (String l : locales) {
			SupportedLocaleType sl = JSRPortletFactory.eINSTANCE.createSupportedLocaleType();
			sl.setValue(l);
			p.getSupportedLocale().add(sl);
		}
		return p;
	}

	@Test
	public void localesOfAllPortletsGoToTheFirstLocaleConfig() {
		PortletAppType app = JSRPortletFactory.eINSTANCE.createPortletAppType();
		app.getPortlet().add(portlet("en", "de"));
		app.getPortlet().add(portlet("de", "", "fr"));
		LocaleConfigBuilder builder = new LocaleConfigBuilder();
		String[] locales = builder.getLocales(app);
		assertArrayEquals(new String[] { "en", "de", "fr" }, locales);

		FacesConfigType fc = FacesConfigFactory.eINSTANCE.createFacesConfigType();
		builder.setLocales(fc, locales);
		builder.setLocales(fc, new String[] { "ja", "en" });
		assertEquals(1, fc.getApplication().size());
		LocaleConfigType lc = (LocaleConfigType) ((ApplicationType) fc.getApplication().get(0)).getLocaleConfig().get(0);
		assertEquals(2, lc.getSupportedLocale().size());
		EObject first = (EObject) lc.getSupportedLocale().get(0);
		assertEquals("ja", first.eGet(first.eClass().getEStructuralFeature("textContent")));
	}
}
