// Stand-in for JSF Tools' faces-config EMF model (org.eclipse.jst.jsf.facesconfig.emf, which no registry
// serves): the package of the model's classes, each with the features (child elements) its callers use.
package org.eclipse.jst.jsf.facesconfig.emf;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.jst.jsf.facesconfig.emf.impl.FacesConfigFactoryImpl;

public interface FacesConfigPackage extends EPackage {

	String eNAME = "facesconfig"; //$NON-NLS-1$

	String eNS_URI = "http://www.eclipse.org/webtools/jsf/schema/facesconfig.xsd"; //$NON-NLS-1$

	String eNS_PREFIX = "facesconfig"; //$NON-NLS-1$

	FacesConfigPackage eINSTANCE = Impl.create();

	EClass getFacesConfigType();

	EClass getNavigationRuleType();

	EClass getNavigationCaseType();

	EClass getManagedBeanType();

	FacesConfigFactory getFacesConfigFactory();

	/**
	 * The package, built at run time: one EClass a type, registered under the namespace URI. Element
	 * children are containment references and text is the attribute "textContent"; each feature's
	 * name is the model's, and its annotation "element" holds the XML element name it stands for
	 * (an XML attribute is an EAttribute whose annotation "attribute" holds the attribute's name).
	 * Features are declared in the element order of the faces-config DTD.
	 */
	class Impl extends org.eclipse.emf.ecore.impl.EPackageImpl implements FacesConfigPackage {

		/** The annotation source under which a feature keeps its XML element name (key "name"). */
		public static final String ELEMENT = "element"; //$NON-NLS-1$

		/** The annotation source under which a feature keeps its XML attribute name (key "name"). */
		public static final String ATTRIBUTE = "attribute"; //$NON-NLS-1$

		private EClass facesConfigType;

		private EClass navigationRuleType;

		private EClass navigationCaseType;

		private EClass managedBeanType;

		static FacesConfigPackage create() {
			Impl p = new Impl();
			p.setName(eNAME);
			p.setNsURI(eNS_URI);
			p.setNsPrefix(eNS_PREFIX);
			p.setEFactoryInstance(new FacesConfigFactoryImpl());
			EClass fromViewId = p.text("FromViewIdType", FromViewIdType.class); //$NON-NLS-1$
			EClass fromAction = p.text("FromActionType", FromActionType.class); //$NON-NLS-1$
			EClass fromOutcome = p.text("FromOutcomeType", FromOutcomeType.class); //$NON-NLS-1$
			EClass toViewId = p.text("ToViewIdType", ToViewIdType.class); //$NON-NLS-1$
			EClass beanName = p.text("ManagedBeanNameType", ManagedBeanNameType.class); //$NON-NLS-1$
			EClass beanClass = p.text("ManagedBeanClassType", ManagedBeanClassType.class); //$NON-NLS-1$
			EClass beanScope = p.text("ManagedBeanScopeType", ManagedBeanScopeType.class); //$NON-NLS-1$
			EClass referencedBeanName = p.text("ReferencedBeanNameType", ReferencedBeanNameType.class); //$NON-NLS-1$
			EClass converterId = p.text("ConverterIdType", ConverterIdType.class); //$NON-NLS-1$
			EClass converterForClass = p.text("ConverterForClassType", ConverterForClassType.class); //$NON-NLS-1$
			EClass converterClass = p.text("ConverterClassType", ConverterClassType.class); //$NON-NLS-1$
			EClass validatorId = p.text("ValidatorIdType", ValidatorIdType.class); //$NON-NLS-1$
			EClass validatorClass = p.text("ValidatorClassType", ValidatorClassType.class); //$NON-NLS-1$
			EClass validatorExtension = p.text("ValidatorExtensionType", ValidatorExtensionType.class); //$NON-NLS-1$
			EClass converterExtension = p.text("ConverterExtensionType", ConverterExtensionType.class); //$NON-NLS-1$
			EClass beanExtension = p.text("ManagedBeanExtensionType", ManagedBeanExtensionType.class); //$NON-NLS-1$
			EClass phaseListener = p.text("PhaseListenerType", PhaseListenerType.class); //$NON-NLS-1$
			EClass ifType = p.text("IfType", IfType.class); //$NON-NLS-1$
			EClass name = p.text("NameType", NameType.class); //$NON-NLS-1$
			EClass value = p.text("ValueType", ValueType.class); //$NON-NLS-1$
			EClass supportedLocale = p.text("SupportedLocaleType", SupportedLocaleType.class); //$NON-NLS-1$
			EClass localeConfig = p.eClass("LocaleConfigType", LocaleConfigType.class); //$NON-NLS-1$
			p.child(localeConfig, "supportedLocale", "supported-locale", supportedLocale, true); //$NON-NLS-1$ //$NON-NLS-2$
			EClass viewHandler = p.text("ViewHandlerType", ViewHandlerType.class); //$NON-NLS-1$
			EClass elResolver = p.text("ELResolverType", ELResolverType.class); //$NON-NLS-1$
			EClass variableResolver = p.text("VariableResolverType", VariableResolverType.class); //$NON-NLS-1$
			EClass resourceHandler = p.text("ResourceHandlerType", ResourceHandlerType.class); //$NON-NLS-1$
			EClass application = p.eClass("ApplicationType", ApplicationType.class); //$NON-NLS-1$
			p.child(application, "viewHandler", "view-handler", viewHandler, true); //$NON-NLS-1$ //$NON-NLS-2$
			p.child(application, "eLResolver", "el-resolver", elResolver, true); //$NON-NLS-1$ //$NON-NLS-2$
			p.child(application, "variableResolver", "variable-resolver", variableResolver, true); //$NON-NLS-1$ //$NON-NLS-2$
			p.child(application, "resourceHandler", "resource-handler", resourceHandler, true); //$NON-NLS-1$ //$NON-NLS-2$
			p.child(application, "localeConfig", "locale-config", localeConfig, true); //$NON-NLS-1$ //$NON-NLS-2$
			EClass viewParam = p.eClass("RedirectViewParamType", RedirectViewParamType.class); //$NON-NLS-1$
			p.child(viewParam, "name", "name", name, false); //$NON-NLS-1$ //$NON-NLS-2$
			p.child(viewParam, "value", "value", value, false); //$NON-NLS-1$ //$NON-NLS-2$
			EClass redirect = p.eClass("RedirectType", RedirectType.class); //$NON-NLS-1$
			p.child(redirect, "viewParam", "view-param", viewParam, true); //$NON-NLS-1$ //$NON-NLS-2$
			p.attribute(redirect, "includeViewParams", "include-view-params", EcorePackage.eINSTANCE.getEBoolean()); //$NON-NLS-1$ //$NON-NLS-2$
			EClass lifecycle = p.eClass("LifecycleType", LifecycleType.class); //$NON-NLS-1$
			p.child(lifecycle, "phaseListener", "phase-listener", phaseListener, true); //$NON-NLS-1$ //$NON-NLS-2$
			EClass converter = p.eClass("ConverterType", ConverterType.class); //$NON-NLS-1$
			p.child(converter, "converterId", "converter-id", converterId, false); //$NON-NLS-1$ //$NON-NLS-2$
			p.child(converter, "converterForClass", "converter-for-class", converterForClass, false); //$NON-NLS-1$ //$NON-NLS-2$
			p.child(converter, "converterClass", "converter-class", converterClass, false); //$NON-NLS-1$ //$NON-NLS-2$
			p.child(converter, "converterExtension", "converter-extension", converterExtension, true); //$NON-NLS-1$ //$NON-NLS-2$
			EClass validator = p.eClass("ValidatorType", ValidatorType.class); //$NON-NLS-1$
			p.child(validator, "validatorId", "validator-id", validatorId, false); //$NON-NLS-1$ //$NON-NLS-2$
			p.child(validator, "validatorClass", "validator-class", validatorClass, false); //$NON-NLS-1$ //$NON-NLS-2$
			p.child(validator, "validatorExtension", "validator-extension", validatorExtension, true); //$NON-NLS-1$ //$NON-NLS-2$
			p.navigationCaseType = p.eClass("NavigationCaseType", NavigationCaseType.class); //$NON-NLS-1$
			p.child(p.navigationCaseType, "fromAction", "from-action", fromAction, false); //$NON-NLS-1$ //$NON-NLS-2$
			p.child(p.navigationCaseType, "fromOutcome", "from-outcome", fromOutcome, false); //$NON-NLS-1$ //$NON-NLS-2$
			p.child(p.navigationCaseType, "if", "if", ifType, false); //$NON-NLS-1$ //$NON-NLS-2$
			p.child(p.navigationCaseType, "toViewId", "to-view-id", toViewId, false); //$NON-NLS-1$ //$NON-NLS-2$
			p.child(p.navigationCaseType, "redirect", "redirect", redirect, false); //$NON-NLS-1$ //$NON-NLS-2$
			p.navigationRuleType = p.eClass("NavigationRuleType", NavigationRuleType.class); //$NON-NLS-1$
			p.child(p.navigationRuleType, "fromViewId", "from-view-id", fromViewId, false); //$NON-NLS-1$ //$NON-NLS-2$
			p.child(p.navigationRuleType, "navigationCase", "navigation-case", p.navigationCaseType, true); //$NON-NLS-1$ //$NON-NLS-2$
			p.managedBeanType = p.eClass("ManagedBeanType", ManagedBeanType.class); //$NON-NLS-1$
			p.child(p.managedBeanType, "managedBeanName", "managed-bean-name", beanName, false); //$NON-NLS-1$ //$NON-NLS-2$
			p.child(p.managedBeanType, "managedBeanClass", "managed-bean-class", beanClass, false); //$NON-NLS-1$ //$NON-NLS-2$
			p.child(p.managedBeanType, "managedBeanScope", "managed-bean-scope", beanScope, false); //$NON-NLS-1$ //$NON-NLS-2$
			p.child(p.managedBeanType, "managedBeanExtension", "managed-bean-extension", beanExtension, true); //$NON-NLS-1$ //$NON-NLS-2$
			EClass referencedBean = p.eClass("ReferencedBeanType", ReferencedBeanType.class); //$NON-NLS-1$
			p.child(referencedBean, "referencedBeanName", "referenced-bean-name", referencedBeanName, false); //$NON-NLS-1$ //$NON-NLS-2$
			p.facesConfigType = p.eClass("FacesConfigType", FacesConfigType.class); //$NON-NLS-1$
			p.child(p.facesConfigType, "application", "application", application, true); //$NON-NLS-1$ //$NON-NLS-2$
			p.child(p.facesConfigType, "converter", "converter", converter, true); //$NON-NLS-1$ //$NON-NLS-2$
			p.child(p.facesConfigType, "managedBean", "managed-bean", p.managedBeanType, true); //$NON-NLS-1$ //$NON-NLS-2$
			p.child(p.facesConfigType, "navigationRule", "navigation-rule", p.navigationRuleType, true); //$NON-NLS-1$ //$NON-NLS-2$
			p.child(p.facesConfigType, "referencedBean", "referenced-bean", referencedBean, true); //$NON-NLS-1$ //$NON-NLS-2$
			p.child(p.facesConfigType, "lifecycle", "lifecycle", lifecycle, true); //$NON-NLS-1$ //$NON-NLS-2$
			p.child(p.facesConfigType, "validator", "validator", validator, true); //$NON-NLS-1$ //$NON-NLS-2$
			p.attribute(p.facesConfigType, "metadataComplete", "metadata-complete", EcorePackage.eINSTANCE.getEBoolean()); //$NON-NLS-1$ //$NON-NLS-2$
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

		/** A class whose element holds only text. */
		private EClass text(String name, Class<?> instanceClass) {
			EClass c = eClass(name, instanceClass);
			EAttribute a = EcoreFactory.eINSTANCE.createEAttribute();
			a.setName("textContent"); //$NON-NLS-1$
			a.setEType(EcorePackage.eINSTANCE.getEString());
			c.getEStructuralFeatures().add(a);
			return c;
		}

		/** A child element of the owner's element: one (many false) or a list (many true). */
		private void child(EClass owner, String name, String elementName, EClass type, boolean many) {
			EReference r = EcoreFactory.eINSTANCE.createEReference();
			r.setName(name);
			r.setEType(type);
			r.setContainment(true);
			r.setUpperBound(many ? -1 : 1);
			org.eclipse.emf.ecore.EAnnotation a = EcoreFactory.eINSTANCE.createEAnnotation();
			a.setSource(ELEMENT);
			a.getDetails().put("name", elementName); //$NON-NLS-1$
			r.getEAnnotations().add(a);
			owner.getEStructuralFeatures().add(r);
		}

		/** An XML attribute of the owner's element, of the given data type. */
		private void attribute(EClass owner, String name, String attributeName, org.eclipse.emf.ecore.EDataType type) {
			EAttribute a = EcoreFactory.eINSTANCE.createEAttribute();
			a.setName(name);
			a.setEType(type);
			org.eclipse.emf.ecore.EAnnotation an = EcoreFactory.eINSTANCE.createEAnnotation();
			an.setSource(ATTRIBUTE);
			an.getDetails().put("name", attributeName); //$NON-NLS-1$
			a.getEAnnotations().add(an);
			owner.getEStructuralFeatures().add(a);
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

		public EClass getManagedBeanType() {
			return managedBeanType;
		}

		public FacesConfigFactory getFacesConfigFactory() {
			return (FacesConfigFactory) getEFactoryInstance();
		}
	}
}
