/*
 * Checks the faces-config EMF model. Covers the package's ManagedBean class and feature lookup by
 * id, the xmlns default, containment and reflective access on objects from the factory, and the
 * item provider's label for a managed bean.
 */
package com.ibm.etools.jsf.facesconfig.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.junit.Test;

import com.ibm.etools.jsf.facesconfig.model.provider.FacesConfigItemProviderAdapterFactory;

import org.eclipse.emf.edit.provider.IItemLabelProvider;

/** The faces-config model: its package (built from the merged FacesConfigPackageImpl parts), factory and item providers. */
public class FacesConfigModelTest {

	@Test
	public void packageBuildsFeaturesInTheOrderTheIdsName() {
		FacesConfigPackage p = FacesConfigPackage.eINSTANCE;
		EClass bean = p.getManagedBean();
		assertEquals("ManagedBean", bean.getName());
		// The feature found at MANAGED_BEAN__MANAGED_BEAN_NAME must be the same object the named
		// getter returns, so the ids and the feature order agree.
		assertSame(p.getManagedBean_ManagedBeanName(), bean.getEStructuralFeature(FacesConfigPackage.MANAGED_BEAN__MANAGED_BEAN_NAME));
		EStructuralFeature xmlns = p.getFacesConfig().getEStructuralFeature(FacesConfigPackage.FACES_CONFIG__XMLNS);
		assertEquals("http://java.sun.com/JSF/Configuration", xmlns.getDefaultValueLiteral());
	}

	@Test
	public void navigationRuleHoldsCasesAndReflectiveAccessFollowsFeatureIds() {
		FacesConfigFactory f = FacesConfigPackage.eINSTANCE.getFacesConfigFactory();
		NavigationRule rule = f.createNavigationRule();
		NavigationCase c = f.createNavigationCase();
		c.setFromOutcome("success");
		c.setToViewId("/done.jsp");
		rule.getNavigationCase().add(c);
		// Adding the case to the rule's list makes the rule its container, as a containment
		// reference does.
		assertSame(rule, c.eContainer());
		// eGet with the feature returns what setToViewId stored.
		assertEquals("/done.jsp", c.eGet(FacesConfigPackage.eINSTANCE.getNavigationCase_ToViewId()));
		FacesConfig config = f.createFacesConfig();
		config.getNavigationRule().add(rule);
		// A non-empty containment list counts as set.
		assertTrue(config.eIsSet(FacesConfigPackage.eINSTANCE.getFacesConfig_NavigationRule()));
	}

	@Test
	public void itemProviderLabelsAManagedBeanByName() {
		ManagedBean bean = FacesConfigPackage.eINSTANCE.getFacesConfigFactory().createManagedBean();
		bean.setManagedBeanName("cart");
		FacesConfigItemProviderAdapterFactory af = new FacesConfigItemProviderAdapterFactory();
		// The adapter factory supplies the label provider for the bean.
		IItemLabelProvider label = (IItemLabelProvider) af.adapt(bean, IItemLabelProvider.class);
		String text = label.getText(bean);
		// Only checks that the name appears; the rest of the label text is not fixed here.
		assertTrue(text, text.contains("cart"));
	}
}
