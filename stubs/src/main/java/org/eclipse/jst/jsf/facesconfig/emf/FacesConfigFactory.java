// Stand-in for JSF Tools' faces-config EMF model (org.eclipse.jst.jsf.facesconfig.emf, which no registry
// serves): the factory of the model's elements.
package org.eclipse.jst.jsf.facesconfig.emf;

import org.eclipse.emf.ecore.EFactory;

public interface FacesConfigFactory extends EFactory {

	FacesConfigFactory eINSTANCE = FacesConfigPackage.eINSTANCE.getFacesConfigFactory();

	FacesConfigType createFacesConfigType();

	NavigationRuleType createNavigationRuleType();

	NavigationCaseType createNavigationCaseType();

	ManagedBeanType createManagedBeanType();

	ConverterType createConverterType();

	ValidatorType createValidatorType();

	FromViewIdType createFromViewIdType();

	FromActionType createFromActionType();

	FromOutcomeType createFromOutcomeType();

	ToViewIdType createToViewIdType();

	ManagedBeanNameType createManagedBeanNameType();

	ManagedBeanClassType createManagedBeanClassType();

	ManagedBeanScopeType createManagedBeanScopeType();

	ConverterIdType createConverterIdType();

	ConverterForClassType createConverterForClassType();

	ConverterClassType createConverterClassType();

	ValidatorIdType createValidatorIdType();

	LifecycleType createLifecycleType();

	PhaseListenerType createPhaseListenerType();

	IfType createIfType();

	RedirectType createRedirectType();

	RedirectViewParamType createRedirectViewParamType();

	NameType createNameType();

	ValueType createValueType();

	ManagedBeanExtensionType createManagedBeanExtensionType();

	ValidatorClassType createValidatorClassType();

	ValidatorExtensionType createValidatorExtensionType();

	ConverterExtensionType createConverterExtensionType();

	ApplicationType createApplicationType();

	LocaleConfigType createLocaleConfigType();

	SupportedLocaleType createSupportedLocaleType();

	VariableResolverType createVariableResolverType();

	ViewHandlerType createViewHandlerType();

	ResourceHandlerType createResourceHandlerType();

	ELResolverType createELResolverType();
}
