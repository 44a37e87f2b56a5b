// Stand-in for JSF Tools' faces-config EMF model (org.eclipse.jst.jsf.facesconfig.emf.impl, which no
// registry serves): the factory, and the element classes it makes (nested here).
package org.eclipse.jst.jsf.facesconfig.emf.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.jst.jsf.facesconfig.emf.*;

public class FacesConfigFactoryImpl extends EFactoryImpl implements FacesConfigFactory {

	/** Makes the element object of the package class, by the class's name. */
	public EObject create(EClass eClass) {
		String name = eClass.getName();
		if ("FacesConfigType".equals(name)) //$NON-NLS-1$
			return createFacesConfigType();
		if ("NavigationRuleType".equals(name)) //$NON-NLS-1$
			return createNavigationRuleType();
		if ("NavigationCaseType".equals(name)) //$NON-NLS-1$
			return createNavigationCaseType();
		if ("ManagedBeanType".equals(name)) //$NON-NLS-1$
			return createManagedBeanType();
		if ("ConverterType".equals(name)) //$NON-NLS-1$
			return createConverterType();
		if ("ValidatorType".equals(name)) //$NON-NLS-1$
			return createValidatorType();
		if ("FromViewIdType".equals(name)) //$NON-NLS-1$
			return createFromViewIdType();
		if ("FromActionType".equals(name)) //$NON-NLS-1$
			return createFromActionType();
		if ("FromOutcomeType".equals(name)) //$NON-NLS-1$
			return createFromOutcomeType();
		if ("ToViewIdType".equals(name)) //$NON-NLS-1$
			return createToViewIdType();
		if ("ManagedBeanNameType".equals(name)) //$NON-NLS-1$
			return createManagedBeanNameType();
		if ("ManagedBeanClassType".equals(name)) //$NON-NLS-1$
			return createManagedBeanClassType();
		if ("ManagedBeanScopeType".equals(name)) //$NON-NLS-1$
			return createManagedBeanScopeType();
		if ("ConverterIdType".equals(name)) //$NON-NLS-1$
			return createConverterIdType();
		if ("ConverterForClassType".equals(name)) //$NON-NLS-1$
			return createConverterForClassType();
		if ("ConverterClassType".equals(name)) //$NON-NLS-1$
			return createConverterClassType();
		if ("ReferencedBeanType".equals(name)) //$NON-NLS-1$
			return new ReferencedBeanImpl();
		if ("ReferencedBeanNameType".equals(name)) //$NON-NLS-1$
			return new ReferencedBeanNameImpl();
		if ("ValidatorIdType".equals(name)) //$NON-NLS-1$
			return createValidatorIdType();
		if ("LifecycleType".equals(name)) //$NON-NLS-1$
			return createLifecycleType();
		if ("PhaseListenerType".equals(name)) //$NON-NLS-1$
			return createPhaseListenerType();
		if ("IfType".equals(name)) //$NON-NLS-1$
			return createIfType();
		if ("RedirectType".equals(name)) //$NON-NLS-1$
			return createRedirectType();
		if ("RedirectViewParamType".equals(name)) //$NON-NLS-1$
			return createRedirectViewParamType();
		if ("NameType".equals(name)) //$NON-NLS-1$
			return createNameType();
		if ("ValueType".equals(name)) //$NON-NLS-1$
			return createValueType();
		if ("ManagedBeanExtensionType".equals(name)) //$NON-NLS-1$
			return createManagedBeanExtensionType();
		if ("ValidatorClassType".equals(name)) //$NON-NLS-1$
			return createValidatorClassType();
		if ("ValidatorExtensionType".equals(name)) //$NON-NLS-1$
			return createValidatorExtensionType();
		if ("ConverterExtensionType".equals(name)) //$NON-NLS-1$
			return createConverterExtensionType();
		if ("ApplicationType".equals(name)) //$NON-NLS-1$
			return createApplicationType();
		if ("LocaleConfigType".equals(name)) //$NON-NLS-1$
			return createLocaleConfigType();
		if ("SupportedLocaleType".equals(name)) //$NON-NLS-1$
			return createSupportedLocaleType();
		if ("VariableResolverType".equals(name)) //$NON-NLS-1$
			return createVariableResolverType();
		if ("ViewHandlerType".equals(name)) //$NON-NLS-1$
			return createViewHandlerType();
		if ("ResourceHandlerType".equals(name)) //$NON-NLS-1$
			return createResourceHandlerType();
		if ("ELResolverType".equals(name)) //$NON-NLS-1$
			return createELResolverType();
		return super.create(eClass);
	}

	public FacesConfigType createFacesConfigType() {
		return new FacesConfigImpl();
	}

	public NavigationRuleType createNavigationRuleType() {
		return new NavigationRuleImpl();
	}

	public NavigationCaseType createNavigationCaseType() {
		return new NavigationCaseImpl();
	}

	public ManagedBeanType createManagedBeanType() {
		return new ManagedBeanImpl();
	}

	public ConverterType createConverterType() {
		return new ConverterImpl();
	}

	public ValidatorType createValidatorType() {
		return new ValidatorImpl();
	}

	public FromViewIdType createFromViewIdType() {
		return new FromViewIdImpl();
	}

	public FromActionType createFromActionType() {
		return new FromActionImpl();
	}

	public FromOutcomeType createFromOutcomeType() {
		return new FromOutcomeImpl();
	}

	public ToViewIdType createToViewIdType() {
		return new ToViewIdImpl();
	}

	public ManagedBeanNameType createManagedBeanNameType() {
		return new ManagedBeanNameImpl();
	}

	public ManagedBeanClassType createManagedBeanClassType() {
		return new ManagedBeanClassImpl();
	}

	public ManagedBeanScopeType createManagedBeanScopeType() {
		return new ManagedBeanScopeImpl();
	}

	public ConverterIdType createConverterIdType() {
		return new ConverterIdImpl();
	}

	public ConverterForClassType createConverterForClassType() {
		return new ConverterForClassImpl();
	}

	public ConverterClassType createConverterClassType() {
		return new ConverterClassImpl();
	}

	public ValidatorIdType createValidatorIdType() {
		return new ValidatorIdImpl();
	}

	public ManagedBeanExtensionType createManagedBeanExtensionType() {
		return new ManagedBeanExtensionImpl();
	}

	public ValidatorClassType createValidatorClassType() {
		return new ValidatorClassImpl();
	}

	public ValidatorExtensionType createValidatorExtensionType() {
		return new ValidatorExtensionImpl();
	}

	public ConverterExtensionType createConverterExtensionType() {
		return new ConverterExtensionImpl();
	}

	public LifecycleType createLifecycleType() {
		return new LifecycleImpl();
	}

	public PhaseListenerType createPhaseListenerType() {
		return new PhaseListenerImpl();
	}

	public IfType createIfType() {
		return new IfImpl();
	}

	public RedirectType createRedirectType() {
		return new RedirectImpl();
	}

	public RedirectViewParamType createRedirectViewParamType() {
		return new RedirectViewParamImpl();
	}

	public NameType createNameType() {
		return new NameImpl();
	}

	public ValueType createValueType() {
		return new ValueImpl();
	}

	public ApplicationType createApplicationType() {
		return new ApplicationImpl();
	}

	public LocaleConfigType createLocaleConfigType() {
		return new LocaleConfigImpl();
	}

	public SupportedLocaleType createSupportedLocaleType() {
		return new SupportedLocaleImpl();
	}

	public VariableResolverType createVariableResolverType() {
		return new VariableResolverImpl();
	}

	public ViewHandlerType createViewHandlerType() {
		return new ViewHandlerImpl();
	}

	public ResourceHandlerType createResourceHandlerType() {
		return new ResourceHandlerImpl();
	}

	public ELResolverType createELResolverType() {
		return new ELResolverImpl();
	}

	static class ApplicationImpl extends FacesConfigObject implements ApplicationType {
		ApplicationImpl() {
			super((EClass) FacesConfigPackage.eINSTANCE.getEClassifier("ApplicationType")); //$NON-NLS-1$
		}

		public EList getLocaleConfig() {
			return (EList) get("localeConfig"); //$NON-NLS-1$
		}

		public EList getVariableResolver() {
			return (EList) get("variableResolver"); //$NON-NLS-1$
		}

		public EList getViewHandler() {
			return (EList) get("viewHandler"); //$NON-NLS-1$
		}

		public EList getResourceHandler() {
			return (EList) get("resourceHandler"); //$NON-NLS-1$
		}

		public EList getELResolver() {
			return (EList) get("eLResolver"); //$NON-NLS-1$
		}
	}

	static class VariableResolverImpl extends FacesConfigObject implements VariableResolverType {
		VariableResolverImpl() {
			super((EClass) FacesConfigPackage.eINSTANCE.getEClassifier("VariableResolverType")); //$NON-NLS-1$
		}

		public String getTextContent() {
			return (String) get("textContent"); //$NON-NLS-1$
		}

		public void setTextContent(String value) {
			set("textContent", value); //$NON-NLS-1$
		}
	}

	static class ViewHandlerImpl extends FacesConfigObject implements ViewHandlerType {
		ViewHandlerImpl() {
			super((EClass) FacesConfigPackage.eINSTANCE.getEClassifier("ViewHandlerType")); //$NON-NLS-1$
		}

		public String getTextContent() {
			return (String) get("textContent"); //$NON-NLS-1$
		}

		public void setTextContent(String value) {
			set("textContent", value); //$NON-NLS-1$
		}
	}

	static class ResourceHandlerImpl extends FacesConfigObject implements ResourceHandlerType {
		ResourceHandlerImpl() {
			super((EClass) FacesConfigPackage.eINSTANCE.getEClassifier("ResourceHandlerType")); //$NON-NLS-1$
		}

		public String getTextContent() {
			return (String) get("textContent"); //$NON-NLS-1$
		}

		public void setTextContent(String value) {
			set("textContent", value); //$NON-NLS-1$
		}
	}

	static class ELResolverImpl extends FacesConfigObject implements ELResolverType {
		ELResolverImpl() {
			super((EClass) FacesConfigPackage.eINSTANCE.getEClassifier("ELResolverType")); //$NON-NLS-1$
		}

		public String getTextContent() {
			return (String) get("textContent"); //$NON-NLS-1$
		}

		public void setTextContent(String value) {
			set("textContent", value); //$NON-NLS-1$
		}
	}

	static class LocaleConfigImpl extends FacesConfigObject implements LocaleConfigType {
		LocaleConfigImpl() {
			super((EClass) FacesConfigPackage.eINSTANCE.getEClassifier("LocaleConfigType")); //$NON-NLS-1$
		}

		public EList getSupportedLocale() {
			return (EList) get("supportedLocale"); //$NON-NLS-1$
		}
	}

	static class SupportedLocaleImpl extends FacesConfigObject implements SupportedLocaleType {
		SupportedLocaleImpl() {
			super((EClass) FacesConfigPackage.eINSTANCE.getEClassifier("SupportedLocaleType")); //$NON-NLS-1$
		}

		public void setTextContent(String value) {
			set("textContent", value); //$NON-NLS-1$
		}
	}

	static class IfImpl extends FacesConfigObject implements IfType {
		IfImpl() {
			super((EClass) FacesConfigPackage.eINSTANCE.getEClassifier("IfType")); //$NON-NLS-1$
		}

		public String getTextContent() {
			return (String) get("textContent"); //$NON-NLS-1$
		}

		public void setTextContent(String value) {
			set("textContent", value); //$NON-NLS-1$
		}
	}

	static class NameImpl extends FacesConfigObject implements NameType {
		NameImpl() {
			super((EClass) FacesConfigPackage.eINSTANCE.getEClassifier("NameType")); //$NON-NLS-1$
		}

		public String getTextContent() {
			return (String) get("textContent"); //$NON-NLS-1$
		}

		public void setTextContent(String value) {
			set("textContent", value); //$NON-NLS-1$
		}
	}

	static class ValueImpl extends FacesConfigObject implements ValueType {
		ValueImpl() {
			super((EClass) FacesConfigPackage.eINSTANCE.getEClassifier("ValueType")); //$NON-NLS-1$
		}

		public String getTextContent() {
			return (String) get("textContent"); //$NON-NLS-1$
		}

		public void setTextContent(String value) {
			set("textContent", value); //$NON-NLS-1$
		}
	}

	static class RedirectImpl extends FacesConfigObject implements RedirectType {
		RedirectImpl() {
			super((EClass) FacesConfigPackage.eINSTANCE.getEClassifier("RedirectType")); //$NON-NLS-1$
		}

		public EList getViewParam() {
			return (EList) get("viewParam"); //$NON-NLS-1$
		}

		public boolean isIncludeViewParams() {
			return ((Boolean) get("includeViewParams")).booleanValue(); //$NON-NLS-1$
		}

		public void setIncludeViewParams(boolean value) {
			set("includeViewParams", Boolean.valueOf(value)); //$NON-NLS-1$
		}
	}

	static class RedirectViewParamImpl extends FacesConfigObject implements RedirectViewParamType {
		RedirectViewParamImpl() {
			super((EClass) FacesConfigPackage.eINSTANCE.getEClassifier("RedirectViewParamType")); //$NON-NLS-1$
		}

		public NameType getName() {
			return (NameType) get("name"); //$NON-NLS-1$
		}

		public void setName(NameType value) {
			set("name", value); //$NON-NLS-1$
		}

		public ValueType getValue() {
			return (ValueType) get("value"); //$NON-NLS-1$
		}

		public void setValue(ValueType value) {
			set("value", value); //$NON-NLS-1$
		}
	}

	static class PhaseListenerImpl extends FacesConfigObject implements PhaseListenerType {
		PhaseListenerImpl() {
			super((EClass) FacesConfigPackage.eINSTANCE.getEClassifier("PhaseListenerType")); //$NON-NLS-1$
		}

		public String getTextContent() {
			return (String) get("textContent"); //$NON-NLS-1$
		}

		public void setTextContent(String value) {
			set("textContent", value); //$NON-NLS-1$
		}
	}

	static class LifecycleImpl extends FacesConfigObject implements LifecycleType {
		LifecycleImpl() {
			super((EClass) FacesConfigPackage.eINSTANCE.getEClassifier("LifecycleType")); //$NON-NLS-1$
		}

		public EList getPhaseListener() {
			return (EList) get("phaseListener"); //$NON-NLS-1$
		}
	}

	static class FromViewIdImpl extends FacesConfigObject implements FromViewIdType {
		FromViewIdImpl() {
			super((EClass) FacesConfigPackage.eINSTANCE.getEClassifier("FromViewIdType")); //$NON-NLS-1$
		}

		public String getTextContent() {
			return (String) get("textContent"); //$NON-NLS-1$
		}

		public void setTextContent(String value) {
			set("textContent", value); //$NON-NLS-1$
		}
	}

	static class FromActionImpl extends FacesConfigObject implements FromActionType {
		FromActionImpl() {
			super((EClass) FacesConfigPackage.eINSTANCE.getEClassifier("FromActionType")); //$NON-NLS-1$
		}

		public String getTextContent() {
			return (String) get("textContent"); //$NON-NLS-1$
		}

		public void setTextContent(String value) {
			set("textContent", value); //$NON-NLS-1$
		}
	}

	static class FromOutcomeImpl extends FacesConfigObject implements FromOutcomeType {
		FromOutcomeImpl() {
			super((EClass) FacesConfigPackage.eINSTANCE.getEClassifier("FromOutcomeType")); //$NON-NLS-1$
		}

		public String getTextContent() {
			return (String) get("textContent"); //$NON-NLS-1$
		}

		public void setTextContent(String value) {
			set("textContent", value); //$NON-NLS-1$
		}
	}

	static class ToViewIdImpl extends FacesConfigObject implements ToViewIdType {
		ToViewIdImpl() {
			super((EClass) FacesConfigPackage.eINSTANCE.getEClassifier("ToViewIdType")); //$NON-NLS-1$
		}

		public String getTextContent() {
			return (String) get("textContent"); //$NON-NLS-1$
		}

		public void setTextContent(String value) {
			set("textContent", value); //$NON-NLS-1$
		}
	}

	static class ManagedBeanNameImpl extends FacesConfigObject implements ManagedBeanNameType {
		ManagedBeanNameImpl() {
			super((EClass) FacesConfigPackage.eINSTANCE.getEClassifier("ManagedBeanNameType")); //$NON-NLS-1$
		}

		public String getTextContent() {
			return (String) get("textContent"); //$NON-NLS-1$
		}

		public void setTextContent(String value) {
			set("textContent", value); //$NON-NLS-1$
		}
	}

	static class ManagedBeanClassImpl extends FacesConfigObject implements ManagedBeanClassType {
		ManagedBeanClassImpl() {
			super((EClass) FacesConfigPackage.eINSTANCE.getEClassifier("ManagedBeanClassType")); //$NON-NLS-1$
		}

		public String getTextContent() {
			return (String) get("textContent"); //$NON-NLS-1$
		}

		public void setTextContent(String value) {
			set("textContent", value); //$NON-NLS-1$
		}
	}

	static class ManagedBeanScopeImpl extends FacesConfigObject implements ManagedBeanScopeType {
		ManagedBeanScopeImpl() {
			super((EClass) FacesConfigPackage.eINSTANCE.getEClassifier("ManagedBeanScopeType")); //$NON-NLS-1$
		}

		public String getTextContent() {
			return (String) get("textContent"); //$NON-NLS-1$
		}

		public void setTextContent(String value) {
			set("textContent", value); //$NON-NLS-1$
		}
	}

	static class ConverterIdImpl extends FacesConfigObject implements ConverterIdType {
		ConverterIdImpl() {
			super((EClass) FacesConfigPackage.eINSTANCE.getEClassifier("ConverterIdType")); //$NON-NLS-1$
		}

		public String getTextContent() {
			return (String) get("textContent"); //$NON-NLS-1$
		}

		public void setTextContent(String value) {
			set("textContent", value); //$NON-NLS-1$
		}
	}

	static class ConverterForClassImpl extends FacesConfigObject implements ConverterForClassType {
		ConverterForClassImpl() {
			super((EClass) FacesConfigPackage.eINSTANCE.getEClassifier("ConverterForClassType")); //$NON-NLS-1$
		}

		public String getTextContent() {
			return (String) get("textContent"); //$NON-NLS-1$
		}

		public void setTextContent(String value) {
			set("textContent", value); //$NON-NLS-1$
		}
	}

	static class ConverterClassImpl extends FacesConfigObject implements ConverterClassType {
		ConverterClassImpl() {
			super((EClass) FacesConfigPackage.eINSTANCE.getEClassifier("ConverterClassType")); //$NON-NLS-1$
		}

		public String getTextContent() {
			return (String) get("textContent"); //$NON-NLS-1$
		}

		public void setTextContent(String value) {
			set("textContent", value); //$NON-NLS-1$
		}
	}

	static class ValidatorIdImpl extends FacesConfigObject implements ValidatorIdType {
		ValidatorIdImpl() {
			super((EClass) FacesConfigPackage.eINSTANCE.getEClassifier("ValidatorIdType")); //$NON-NLS-1$
		}

		public String getTextContent() {
			return (String) get("textContent"); //$NON-NLS-1$
		}

		public void setTextContent(String value) {
			set("textContent", value); //$NON-NLS-1$
		}
	}

	static class ManagedBeanExtensionImpl extends FacesConfigObject implements ManagedBeanExtensionType {
		ManagedBeanExtensionImpl() {
			super((EClass) FacesConfigPackage.eINSTANCE.getEClassifier("ManagedBeanExtensionType")); //$NON-NLS-1$
		}

		public String getTextContent() {
			return (String) get("textContent"); //$NON-NLS-1$
		}

		public void setTextContent(String value) {
			set("textContent", value); //$NON-NLS-1$
		}
	}

	static class ValidatorClassImpl extends FacesConfigObject implements ValidatorClassType {
		ValidatorClassImpl() {
			super((EClass) FacesConfigPackage.eINSTANCE.getEClassifier("ValidatorClassType")); //$NON-NLS-1$
		}

		public String getTextContent() {
			return (String) get("textContent"); //$NON-NLS-1$
		}

		public void setTextContent(String value) {
			set("textContent", value); //$NON-NLS-1$
		}
	}

	static class ValidatorExtensionImpl extends FacesConfigObject implements ValidatorExtensionType {
		ValidatorExtensionImpl() {
			super((EClass) FacesConfigPackage.eINSTANCE.getEClassifier("ValidatorExtensionType")); //$NON-NLS-1$
		}

		public String getTextContent() {
			return (String) get("textContent"); //$NON-NLS-1$
		}

		public void setTextContent(String value) {
			set("textContent", value); //$NON-NLS-1$
		}
	}

	static class ConverterExtensionImpl extends FacesConfigObject implements ConverterExtensionType {
		ConverterExtensionImpl() {
			super((EClass) FacesConfigPackage.eINSTANCE.getEClassifier("ConverterExtensionType")); //$NON-NLS-1$
		}

		public String getTextContent() {
			return (String) get("textContent"); //$NON-NLS-1$
		}

		public void setTextContent(String value) {
			set("textContent", value); //$NON-NLS-1$
		}
	}

	static class FacesConfigImpl extends FacesConfigObject implements FacesConfigType {
		FacesConfigImpl() {
			super((EClass) FacesConfigPackage.eINSTANCE.getEClassifier("FacesConfigType")); //$NON-NLS-1$
		}

		public EList getApplication() {
			return (EList) get("application"); //$NON-NLS-1$
		}

		public EList getConverter() {
			return (EList) get("converter"); //$NON-NLS-1$
		}

		public EList getValidator() {
			return (EList) get("validator"); //$NON-NLS-1$
		}

		public EList getNavigationRule() {
			return (EList) get("navigationRule"); //$NON-NLS-1$
		}

		public EList getManagedBean() {
			return (EList) get("managedBean"); //$NON-NLS-1$
		}

		public EList getReferencedBean() {
			return (EList) get("referencedBean"); //$NON-NLS-1$
		}

		public EList getLifecycle() {
			return (EList) get("lifecycle"); //$NON-NLS-1$
		}

		public boolean isMetadataComplete() {
			return ((Boolean) get("metadataComplete")).booleanValue(); //$NON-NLS-1$
		}
	}

	static class ReferencedBeanImpl extends FacesConfigObject implements ReferencedBeanType {
		ReferencedBeanImpl() {
			super((EClass) FacesConfigPackage.eINSTANCE.getEClassifier("ReferencedBeanType")); //$NON-NLS-1$
		}

		public ReferencedBeanNameType getReferencedBeanName() {
			return (ReferencedBeanNameType) get("referencedBeanName"); //$NON-NLS-1$
		}

		public void setReferencedBeanName(ReferencedBeanNameType value) {
			set("referencedBeanName", value); //$NON-NLS-1$
		}
	}

	static class ReferencedBeanNameImpl extends FacesConfigObject implements ReferencedBeanNameType {
		ReferencedBeanNameImpl() {
			super((EClass) FacesConfigPackage.eINSTANCE.getEClassifier("ReferencedBeanNameType")); //$NON-NLS-1$
		}

		public String getTextContent() {
			return (String) get("textContent"); //$NON-NLS-1$
		}

		public void setTextContent(String value) {
			set("textContent", value); //$NON-NLS-1$
		}
	}

	static class NavigationRuleImpl extends FacesConfigObject implements NavigationRuleType {
		NavigationRuleImpl() {
			super((EClass) FacesConfigPackage.eINSTANCE.getEClassifier("NavigationRuleType")); //$NON-NLS-1$
		}

		public FromViewIdType getFromViewId() {
			return (FromViewIdType) get("fromViewId"); //$NON-NLS-1$
		}

		public void setFromViewId(FromViewIdType value) {
			set("fromViewId", value); //$NON-NLS-1$
		}

		public EList getNavigationCase() {
			return (EList) get("navigationCase"); //$NON-NLS-1$
		}
	}

	static class NavigationCaseImpl extends FacesConfigObject implements NavigationCaseType {
		NavigationCaseImpl() {
			super((EClass) FacesConfigPackage.eINSTANCE.getEClassifier("NavigationCaseType")); //$NON-NLS-1$
		}

		public FromActionType getFromAction() {
			return (FromActionType) get("fromAction"); //$NON-NLS-1$
		}

		public void setFromAction(FromActionType value) {
			set("fromAction", value); //$NON-NLS-1$
		}

		public FromOutcomeType getFromOutcome() {
			return (FromOutcomeType) get("fromOutcome"); //$NON-NLS-1$
		}

		public void setFromOutcome(FromOutcomeType value) {
			set("fromOutcome", value); //$NON-NLS-1$
		}

		public IfType getIf() {
			return (IfType) get("if"); //$NON-NLS-1$
		}

		public void setIf(IfType value) {
			set("if", value); //$NON-NLS-1$
		}

		public ToViewIdType getToViewId() {
			return (ToViewIdType) get("toViewId"); //$NON-NLS-1$
		}

		public void setToViewId(ToViewIdType value) {
			set("toViewId", value); //$NON-NLS-1$
		}

		public RedirectType getRedirect() {
			return (RedirectType) get("redirect"); //$NON-NLS-1$
		}

		public void setRedirect(RedirectType value) {
			set("redirect", value); //$NON-NLS-1$
		}
	}

	static class ManagedBeanImpl extends FacesConfigObject implements ManagedBeanType {
		ManagedBeanImpl() {
			super((EClass) FacesConfigPackage.eINSTANCE.getEClassifier("ManagedBeanType")); //$NON-NLS-1$
		}

		public ManagedBeanNameType getManagedBeanName() {
			return (ManagedBeanNameType) get("managedBeanName"); //$NON-NLS-1$
		}

		public void setManagedBeanName(ManagedBeanNameType value) {
			set("managedBeanName", value); //$NON-NLS-1$
		}

		public ManagedBeanClassType getManagedBeanClass() {
			return (ManagedBeanClassType) get("managedBeanClass"); //$NON-NLS-1$
		}

		public void setManagedBeanClass(ManagedBeanClassType value) {
			set("managedBeanClass", value); //$NON-NLS-1$
		}

		public ManagedBeanScopeType getManagedBeanScope() {
			return (ManagedBeanScopeType) get("managedBeanScope"); //$NON-NLS-1$
		}

		public void setManagedBeanScope(ManagedBeanScopeType value) {
			set("managedBeanScope", value); //$NON-NLS-1$
		}

		public EList getManagedBeanExtension() {
			return (EList) get("managedBeanExtension"); //$NON-NLS-1$
		}
	}

	static class ConverterImpl extends FacesConfigObject implements ConverterType {
		ConverterImpl() {
			super((EClass) FacesConfigPackage.eINSTANCE.getEClassifier("ConverterType")); //$NON-NLS-1$
		}

		public ConverterIdType getConverterId() {
			return (ConverterIdType) get("converterId"); //$NON-NLS-1$
		}

		public void setConverterId(ConverterIdType value) {
			set("converterId", value); //$NON-NLS-1$
		}

		public ConverterForClassType getConverterForClass() {
			return (ConverterForClassType) get("converterForClass"); //$NON-NLS-1$
		}

		public void setConverterForClass(ConverterForClassType value) {
			set("converterForClass", value); //$NON-NLS-1$
		}

		public void setConverterClass(ConverterClassType value) {
			set("converterClass", value); //$NON-NLS-1$
		}

		public EList getConverterExtension() {
			return (EList) get("converterExtension"); //$NON-NLS-1$
		}
	}

	static class ValidatorImpl extends FacesConfigObject implements ValidatorType {
		ValidatorImpl() {
			super((EClass) FacesConfigPackage.eINSTANCE.getEClassifier("ValidatorType")); //$NON-NLS-1$
		}

		public ValidatorIdType getValidatorId() {
			return (ValidatorIdType) get("validatorId"); //$NON-NLS-1$
		}

		public void setValidatorId(ValidatorIdType value) {
			set("validatorId", value); //$NON-NLS-1$
		}

		public void setValidatorClass(ValidatorClassType value) {
			set("validatorClass", value); //$NON-NLS-1$
		}

		public EList getValidatorExtension() {
			return (EList) get("validatorExtension"); //$NON-NLS-1$
		}
	}
}
