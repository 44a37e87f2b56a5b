package com.ibm.etools.jsf.facesconfig.emf;

import com.ibm.etools.jsf.facesconfig.emf.impl.FacesConfigFactoryImpl;

import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * The faces-config model: one class for the root element, managed beans, navigation rules and
 * navigation cases. Elements holding only text (from-view-id, managed-bean-class, ...) are String
 * attributes; navigation rules, cases and managed beans are contained objects; the other child
 * elements of a modelled element are kept as the DOM elements read (the artifact edit leaves them
 * in the file as they are).
 * <p>
 * The feature ids the model's listeners switch on (EObject#eDerivedStructuralFeatureID) follow from
 * the order the features are declared in: the elements the schema gives attributes or child
 * elements (description, display-name, icon, managed-bean, ...) first, in the order of the
 * faces-config DTD, then the plain text elements and the empty redirect, by name. That gives
 * faces-config: managed-bean 4,
 * navigation-rule 5; managed-bean: managed-property 3, managed-bean-class 6, managed-bean-name 7;
 * navigation-rule: navigation-case 3, from-view-id 4; navigation-case: from-action 3,
 * from-outcome 4, to-view-id 6.
 */
public interface FacesConfigPackage extends EPackage {

	FacesConfigPackage eINSTANCE = Impl.create();

	EClass getFacesConfigType();

	EClass getManagedBeanType();

	EClass getNavigationRuleType();

	EClass getNavigationCaseType();

	FacesConfigFactory getFacesConfigFactory();

	/** The package, built at run time. */
	class Impl extends EPackageImpl implements FacesConfigPackage {

		/**
		 * The annotation source under which a feature keeps its XML element name (key "name") and a
		 * class the order of its element's children in the DTD (key "content", names split by
		 * blanks).
		 */
		public static final String ELEMENT = "element"; //$NON-NLS-1$

		private EClass facesConfigType;

		private EClass managedBeanType;

		private EClass navigationRuleType;

		private EClass navigationCaseType;

		static FacesConfigPackage create() {
			Impl p = new Impl();
			p.setName("emf"); //$NON-NLS-1$
			p.setEFactoryInstance(new FacesConfigFactoryImpl());

			p.navigationCaseType = p.eClass("NavigationCaseType", NavigationCaseType.class, //$NON-NLS-1$
					"description display-name icon from-action from-outcome to-view-id redirect"); //$NON-NLS-1$
			p.kept(p.navigationCaseType, "description", "description"); //$NON-NLS-1$ //$NON-NLS-2$
			p.kept(p.navigationCaseType, "displayName", "display-name"); //$NON-NLS-1$ //$NON-NLS-2$
			p.kept(p.navigationCaseType, "icon", "icon"); //$NON-NLS-1$ //$NON-NLS-2$
			p.text(p.navigationCaseType, "fromAction", "from-action"); //$NON-NLS-1$ //$NON-NLS-2$
			p.text(p.navigationCaseType, "fromOutcome", "from-outcome"); //$NON-NLS-1$ //$NON-NLS-2$
			p.kept(p.navigationCaseType, "redirect", "redirect"); //$NON-NLS-1$ //$NON-NLS-2$
			p.text(p.navigationCaseType, "toViewId", "to-view-id"); //$NON-NLS-1$ //$NON-NLS-2$

			p.navigationRuleType = p.eClass("NavigationRuleType", NavigationRuleType.class, //$NON-NLS-1$
					"description display-name icon from-view-id navigation-case"); //$NON-NLS-1$
			p.kept(p.navigationRuleType, "description", "description"); //$NON-NLS-1$ //$NON-NLS-2$
			p.kept(p.navigationRuleType, "displayName", "display-name"); //$NON-NLS-1$ //$NON-NLS-2$
			p.kept(p.navigationRuleType, "icon", "icon"); //$NON-NLS-1$ //$NON-NLS-2$
			p.child(p.navigationRuleType, "navigationCase", "navigation-case", p.navigationCaseType); //$NON-NLS-1$ //$NON-NLS-2$
			p.text(p.navigationRuleType, "fromViewId", "from-view-id"); //$NON-NLS-1$ //$NON-NLS-2$

			p.managedBeanType = p.eClass("ManagedBeanType", ManagedBeanType.class, //$NON-NLS-1$
					"description display-name icon managed-bean-name managed-bean-class managed-bean-scope managed-property map-entries list-entries"); //$NON-NLS-1$
			p.kept(p.managedBeanType, "description", "description"); //$NON-NLS-1$ //$NON-NLS-2$
			p.kept(p.managedBeanType, "displayName", "display-name"); //$NON-NLS-1$ //$NON-NLS-2$
			p.kept(p.managedBeanType, "icon", "icon"); //$NON-NLS-1$ //$NON-NLS-2$
			p.kept(p.managedBeanType, "managedProperty", "managed-property"); //$NON-NLS-1$ //$NON-NLS-2$
			p.kept(p.managedBeanType, "mapEntries", "map-entries"); //$NON-NLS-1$ //$NON-NLS-2$
			p.kept(p.managedBeanType, "listEntries", "list-entries"); //$NON-NLS-1$ //$NON-NLS-2$
			p.text(p.managedBeanType, "managedBeanClass", "managed-bean-class"); //$NON-NLS-1$ //$NON-NLS-2$
			p.text(p.managedBeanType, "managedBeanName", "managed-bean-name"); //$NON-NLS-1$ //$NON-NLS-2$
			p.text(p.managedBeanType, "managedBeanScope", "managed-bean-scope"); //$NON-NLS-1$ //$NON-NLS-2$

			p.facesConfigType = p.eClass("FacesConfigType", FacesConfigType.class, //$NON-NLS-1$
					"application factory component converter managed-bean navigation-rule referenced-bean render-kit lifecycle validator"); //$NON-NLS-1$
			p.kept(p.facesConfigType, "application", "application"); //$NON-NLS-1$ //$NON-NLS-2$
			p.kept(p.facesConfigType, "factory", "factory"); //$NON-NLS-1$ //$NON-NLS-2$
			p.kept(p.facesConfigType, "component", "component"); //$NON-NLS-1$ //$NON-NLS-2$
			p.kept(p.facesConfigType, "converter", "converter"); //$NON-NLS-1$ //$NON-NLS-2$
			p.child(p.facesConfigType, "managedBean", "managed-bean", p.managedBeanType); //$NON-NLS-1$ //$NON-NLS-2$
			p.child(p.facesConfigType, "navigationRule", "navigation-rule", p.navigationRuleType); //$NON-NLS-1$ //$NON-NLS-2$

			return p;
		}

		private EClass eClass(String name, Class instanceClass, String content) {
			EClass c = EcoreFactory.eINSTANCE.createEClass();
			c.setName(name);
			c.setInstanceClass(instanceClass);
			c.getEAnnotations().add(annotation("content", content)); //$NON-NLS-1$
			getEClassifiers().add(c);
			return c;
		}

		private static EAnnotation annotation(String key, String value) {
			EAnnotation a = EcoreFactory.eINSTANCE.createEAnnotation();
			a.setSource(ELEMENT);
			a.getDetails().put(key, value);
			return a;
		}

		private static void add(EClass owner, EStructuralFeature feature, String name, String elementName) {
			feature.setName(name);
			feature.getEAnnotations().add(annotation("name", elementName)); //$NON-NLS-1$
			owner.getEStructuralFeatures().add(feature);
		}

		/** A child element holding only text: a String, null when the element is absent. */
		private void text(EClass owner, String name, String elementName) {
			EAttribute a = EcoreFactory.eINSTANCE.createEAttribute();
			a.setEType(EcorePackage.eINSTANCE.getEString());
			add(owner, a, name, elementName);
		}

		/** Child elements the model does not break down: the DOM elements as read. */
		private void kept(EClass owner, String name, String elementName) {
			EAttribute a = EcoreFactory.eINSTANCE.createEAttribute();
			a.setEType(EcorePackage.eINSTANCE.getEJavaObject());
			a.setUpperBound(-1);
			a.setUnique(false);
			add(owner, a, name, elementName);
		}

		/** Child elements that are model objects, in file order. */
		private void child(EClass owner, String name, String elementName, EClass type) {
			EReference r = EcoreFactory.eINSTANCE.createEReference();
			r.setEType(type);
			r.setContainment(true);
			r.setUpperBound(-1);
			add(owner, r, name, elementName);
		}

		/** The XML element name a feature stands for. */
		public static String getElementName(EStructuralFeature feature) {
			return feature.getEAnnotation(ELEMENT).getDetails().get("name"); //$NON-NLS-1$
		}

		/** The names of a class's child elements, in the order the DTD gives them. */
		public static String[] getContent(EClass eClass) {
			return eClass.getEAnnotation(ELEMENT).getDetails().get("content").split(" "); //$NON-NLS-1$ //$NON-NLS-2$
		}

		/** Whether the feature keeps DOM elements as read (the artifact edit writes none of them). */
		public static boolean isKept(EStructuralFeature feature) {
			return feature.getEType() == EcorePackage.eINSTANCE.getEJavaObject();
		}

		public EClass getFacesConfigType() {
			return facesConfigType;
		}

		public EClass getManagedBeanType() {
			return managedBeanType;
		}

		public EClass getNavigationRuleType() {
			return navigationRuleType;
		}

		public EClass getNavigationCaseType() {
			return navigationCaseType;
		}

		public FacesConfigFactory getFacesConfigFactory() {
			return (FacesConfigFactory) getEFactoryInstance();
		}
	}
}
