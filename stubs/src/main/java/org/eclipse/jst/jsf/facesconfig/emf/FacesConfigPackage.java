// Stand-in for JSF Tools' faces-config EMF model (org.eclipse.jst.jsf.facesconfig.emf, which no registry
// serves): the package of the model's classes, with the classes of the elements its callers look up.
package org.eclipse.jst.jsf.facesconfig.emf;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EcoreFactory;

public interface FacesConfigPackage extends EPackage {

	String eNAME = "facesconfig"; //$NON-NLS-1$

	String eNS_URI = "http://www.eclipse.org/webtools/jsf/schema/facesconfig.xsd"; //$NON-NLS-1$

	String eNS_PREFIX = "facesconfig"; //$NON-NLS-1$

	FacesConfigPackage eINSTANCE = Impl.create();

	EClass getFacesConfigType();

	EClass getNavigationRuleType();

	EClass getNavigationCaseType();

	/** The package, built at run time: one EClass a type, registered under the namespace URI. */
	class Impl extends org.eclipse.emf.ecore.impl.EPackageImpl implements FacesConfigPackage {

		private EClass facesConfigType;

		private EClass navigationRuleType;

		private EClass navigationCaseType;

		static FacesConfigPackage create() {
			Impl p = new Impl();
			p.setName(eNAME);
			p.setNsURI(eNS_URI);
			p.setNsPrefix(eNS_PREFIX);
			p.facesConfigType = p.eClass("FacesConfigType", FacesConfigType.class); //$NON-NLS-1$
			p.navigationRuleType = p.eClass("NavigationRuleType", NavigationRuleType.class); //$NON-NLS-1$
			p.navigationCaseType = p.eClass("NavigationCaseType", NavigationCaseType.class); //$NON-NLS-1$
			EPackage.Registry.INSTANCE.put(eNS_URI, p);
			return p;
		}

		private EClass eClass(String name, Class<?> instanceClass) {
			EClass c = EcoreFactory.eINSTANCE.createEClass();
			c.setName(name);
			c.setInstanceClass(instanceClass);
			getEClassifiers().add(c);
			return c;
		}

		public EClass getFacesConfigType() {
			return facesConfigType;
		}

		public EClass getNavigationRuleType() {
			return navigationRuleType;
		}

		public EClass getNavigationCaseType() {
			return navigationCaseType;
		}
	}
}
