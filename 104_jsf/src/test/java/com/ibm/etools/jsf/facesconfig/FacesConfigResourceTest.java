/*
 * Loads a faces-config document from an in-memory string through FacesConfigResourceImpl and
 * checks the managed bean and navigation rule it yields. It also checks that saving and reloading
 * keeps an edit and the rule count. Finally it checks that faces-config files get the DOM resource
 * factory once that factory is registered.
 */
package com.ibm.etools.jsf.facesconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Collections;

import org.eclipse.emf.common.util.URI;
import org.junit.Test;

import com.ibm.etools.j2ee.common.impl.J2EEResourceFactoryRegistry;
import com.ibm.etools.jsf.facesconfig.model.FacesConfig;
import com.ibm.etools.jsf.facesconfig.model.FacesConfigPackage;
import com.ibm.etools.jsf.facesconfig.model.ManagedBean;
import com.ibm.etools.jsf.facesconfig.model.NavigationCase;
import com.ibm.etools.jsf.facesconfig.model.NavigationRule;

/** faces-config.xml files read through the faces-config resource and its node adapters' element maps. */
public class FacesConfigResourceTest {
	/**
	 * One managed bean with a described name, class and scope, and one navigation rule with a
	 * single case.
	 */
	private static final String XML = "<?xml version=\"1.0\"?>\n<faces-config>\n"
			+ " <managed-bean><description lang=\"en\">The cart</description><managed-bean-name>cart</managed-bean-name>"
			+ "<managed-bean-class>shop.Cart</managed-bean-class><managed-bean-scope>session</managed-bean-scope></managed-bean>\n"
			+ " <navigation-rule><from-view-id>/cart.jsp</from-view-id>"
			+ "<navigation-case><from-outcome>checkout</from-outcome><to-view-id>/pay.jsp</to-view-id></navigation-case></navigation-rule>\n"
			+ "</faces-config>";

	private FacesConfig load(String xml) throws Exception {
		// Accessing eINSTANCE initialises the faces-config package, so its classes exist before
		// the resource maps elements to them.
		FacesConfigPackage.eINSTANCE.getFacesConfig();
		// The platform URI only names the resource; the content comes from the stream.
		FacesConfigResourceImpl r = new FacesConfigResourceImpl(URI.createURI("platform:/resource/web/WEB-INF/faces-config.xml"));
		r.load(new ByteArrayInputStream(xml.getBytes("UTF-8")), Collections.EMPTY_MAP);
		// The single root object is the FacesConfig.
		return (FacesConfig) r.getContents().get(0);
	}

	@Test
	public void readsBeansAndNavigationRules() throws Exception {
		FacesConfig config = load(XML);
		ManagedBean bean = (ManagedBean) config.getManagedBean().get(0);
		assertEquals("cart", bean.getManagedBeanName());
		assertEquals("shop.Cart", bean.getManagedBeanClass());
		assertEquals("session", bean.getManagedBeanScope());
		NavigationRule rule = (NavigationRule) config.getNavigationRule().get(0);
		assertEquals("/cart.jsp", rule.getFromViewId());
		NavigationCase c = (NavigationCase) rule.getNavigationCase().get(0);
		assertEquals("checkout", c.getFromOutcome());
		assertEquals("/pay.jsp", c.getToViewId());
	}

	@Test
	public void savedModelReadsBackTheSame() throws Exception {
		FacesConfig config = load(XML);
		((ManagedBean) config.getManagedBean().get(0)).setManagedBeanName("basket");
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Saves through the resource the model was loaded into.
		config.eResource().save(out, Collections.EMPTY_MAP);
		String saved = out.toString("UTF-8");
		// The saved text must carry the faces-config 1.0 DTD reference; on failure the message
		// shows the whole output.
		assertTrue(saved, saved.contains("web-facesconfig_1_0.dtd"));
		// Reading the saved text back closes the round trip.
		FacesConfig again = load(saved);
		assertEquals("basket", ((ManagedBean) again.getManagedBean().get(0)).getManagedBeanName());
		assertEquals(1, again.getNavigationRule().size());
	}

	@Test
	public void facesConfigFilesGetTheDomResourceFactory() {
		// Registration has to happen before the lookup below.
		FacesConfigResourceDOMFactory.register();
		assertTrue(J2EEResourceFactoryRegistry.INSTANCE.getFactory(URI.createURI("platform:/resource/web/WEB-INF/faces-config.xml"))
				instanceof FacesConfigResourceDOMFactory);
	}
}
