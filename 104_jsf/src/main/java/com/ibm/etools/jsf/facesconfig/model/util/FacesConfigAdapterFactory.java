/*
 * Maps each faces-config model object to an adapter. createAdapter passes the target to a
 * FacesConfigSwitch whose case methods each forward to the matching create...Adapter method, and
 * defaultCase forwards to createEObjectAdapter. Every create method here returns null, so this
 * class builds no adapters itself; a subclass gets adapters only for the types whose create
 * methods it overrides. isFactoryForType limits the factory to this model's package and its
 * objects. The static modelPackage is filled by the first constructor and shared by every
 * instance.
 */
package com.ibm.etools.jsf.facesconfig.model.util;

import com.ibm.etools.jsf.facesconfig.model.ActionListener;
import com.ibm.etools.jsf.facesconfig.model.Application;
import com.ibm.etools.jsf.facesconfig.model.ApplicationFactory;
import com.ibm.etools.jsf.facesconfig.model.Attribute;
import com.ibm.etools.jsf.facesconfig.model.AttributeExtension;
import com.ibm.etools.jsf.facesconfig.model.AttributeName;
import com.ibm.etools.jsf.facesconfig.model.Component;
import com.ibm.etools.jsf.facesconfig.model.ComponentClass;
import com.ibm.etools.jsf.facesconfig.model.ComponentExtension;
import com.ibm.etools.jsf.facesconfig.model.ComponentType;
import com.ibm.etools.jsf.facesconfig.model.Converter;
import com.ibm.etools.jsf.facesconfig.model.DefaultLocale;
import com.ibm.etools.jsf.facesconfig.model.Description;
import com.ibm.etools.jsf.facesconfig.model.DisplayName;
import com.ibm.etools.jsf.facesconfig.model.FacesConfig;
import com.ibm.etools.jsf.facesconfig.model.FacesContextFactory;
import com.ibm.etools.jsf.facesconfig.model.Factory;
import com.ibm.etools.jsf.facesconfig.model.Icon;
import com.ibm.etools.jsf.facesconfig.model.Lifecycle;
import com.ibm.etools.jsf.facesconfig.model.LifecycleFactory;
import com.ibm.etools.jsf.facesconfig.model.ListEntries;
import com.ibm.etools.jsf.facesconfig.model.LocaleConfig;
import com.ibm.etools.jsf.facesconfig.model.ManagedBean;
import com.ibm.etools.jsf.facesconfig.model.ManagedProperty;
import com.ibm.etools.jsf.facesconfig.model.MapEntries;
import com.ibm.etools.jsf.facesconfig.model.MapEntry;
import com.ibm.etools.jsf.facesconfig.model.MessageBundle;
import com.ibm.etools.jsf.facesconfig.model.NavigationCase;
import com.ibm.etools.jsf.facesconfig.model.NavigationHandler;
import com.ibm.etools.jsf.facesconfig.model.NavigationRule;
import com.ibm.etools.jsf.facesconfig.model.NullValue;
import com.ibm.etools.jsf.facesconfig.model.PhaseListener;
import com.ibm.etools.jsf.facesconfig.model.Property;
import com.ibm.etools.jsf.facesconfig.model.PropertyExtension;
import com.ibm.etools.jsf.facesconfig.model.PropertyResolver;
import com.ibm.etools.jsf.facesconfig.model.Redirect;
import com.ibm.etools.jsf.facesconfig.model.ReferencedBean;
import com.ibm.etools.jsf.facesconfig.model.RenderKit;
import com.ibm.etools.jsf.facesconfig.model.RenderKitFactory;
import com.ibm.etools.jsf.facesconfig.model.Renderer;
import com.ibm.etools.jsf.facesconfig.model.RendererExtension;
import com.ibm.etools.jsf.facesconfig.model.StateManager;
import com.ibm.etools.jsf.facesconfig.model.SupportedComponentClass;
import com.ibm.etools.jsf.facesconfig.model.SupportedComponentType;
import com.ibm.etools.jsf.facesconfig.model.SupportedLocale;
import com.ibm.etools.jsf.facesconfig.model.Validator;
import com.ibm.etools.jsf.facesconfig.model.Value;
import com.ibm.etools.jsf.facesconfig.model.VariableResolver;
import com.ibm.etools.jsf.facesconfig.model.ViewHandler;
import com.ibm.etools.jsf.facesconfig.model.FacesConfigPackage;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * Adapter factory of the faces-config model (written for the build, in EMF's generated pattern): the
 * model switch sends each object to its create...Adapter method, which subclasses such as the item
 * provider adapter factory override; the defaults create no adapter.
 */
public class FacesConfigAdapterFactory extends AdapterFactoryImpl {
	/**
	 * Static and filled by the first constructor, so every instance, including subclasses,
	 * compares against the same package singleton.
	 */
	protected static FacesConfigPackage modelPackage;

	public FacesConfigAdapterFactory() {
		// The null check means only the first construction assigns it; later instances reuse the
		// stored package.
		if (modelPackage == null)
			modelPackage = FacesConfigPackage.eINSTANCE;
	}

	/**
	 * True for the package object itself or for any EObject whose EClass belongs to this package.
	 * Objects from other packages, non-EObjects and null all give false.
	 */
	public boolean isFactoryForType(Object object) {
		if (object == modelPackage)
			return true;
		if (object instanceof EObject)
			return ((EObject) object).eClass().getEPackage() == modelPackage;
		return false;
	}

	/**
	 * Each case method ignores the object it receives and calls only the create method for its
	 * type. The adapter choice therefore depends on the type alone, and overriding one create
	 * method is enough to change what that type gets.
	 */
	protected FacesConfigSwitch modelSwitch = new FacesConfigSwitch() {
		public Object caseActionListener(ActionListener object) {
			return createActionListenerAdapter();
		}
		public Object caseMessageBundle(MessageBundle object) {
			return createMessageBundleAdapter();
		}
		public Object caseNavigationHandler(NavigationHandler object) {
			return createNavigationHandlerAdapter();
		}
		public Object caseViewHandler(ViewHandler object) {
			return createViewHandlerAdapter();
		}
		public Object caseStateManager(StateManager object) {
			return createStateManagerAdapter();
		}
		public Object casePropertyResolver(PropertyResolver object) {
			return createPropertyResolverAdapter();
		}
		public Object caseVariableResolver(VariableResolver object) {
			return createVariableResolverAdapter();
		}
		public Object caseDefaultLocale(DefaultLocale object) {
			return createDefaultLocaleAdapter();
		}
		// SupportedLocale objects, which hold a text value and an id, are routed to
		// createSupportedLocaleAdapter.
		public Object caseSupportedLocale(SupportedLocale object) {
			return createSupportedLocaleAdapter();
		}
		public Object caseLocaleConfig(LocaleConfig object) {
			return createLocaleConfigAdapter();
		}
		public Object caseApplication(Application object) {
			return createApplicationAdapter();
		}
		public Object caseApplicationFactory(ApplicationFactory object) {
			return createApplicationFactoryAdapter();
		}
		public Object caseDescription(Description object) {
			return createDescriptionAdapter();
		}
		public Object caseDisplayName(DisplayName object) {
			return createDisplayNameAdapter();
		}
		public Object caseIcon(Icon object) {
			return createIconAdapter();
		}
		// AttributeName is the element type of the attribute-name lists held by
		// SupportedComponentClass and SupportedComponentType, so those list elements are routed
		// here.
		public Object caseAttributeName(AttributeName object) {
			return createAttributeNameAdapter();
		}
		public Object caseAttributeExtension(AttributeExtension object) {
			return createAttributeExtensionAdapter();
		}
		public Object caseAttribute(Attribute object) {
			return createAttributeAdapter();
		}
		// ComponentType and ComponentClass are the single contained children, under feature 1, of
		// SupportedComponentType and SupportedComponentClass.
		public Object caseComponentType(ComponentType object) {
			return createComponentTypeAdapter();
		}
		public Object caseComponentClass(ComponentClass object) {
			return createComponentClassAdapter();
		}
		public Object casePropertyExtension(PropertyExtension object) {
			return createPropertyExtensionAdapter();
		}
		public Object caseProperty(Property object) {
			return createPropertyAdapter();
		}
		public Object caseComponentExtension(ComponentExtension object) {
			return createComponentExtensionAdapter();
		}
		public Object caseComponent(Component object) {
			return createComponentAdapter();
		}
		public Object caseConverter(Converter object) {
			return createConverterAdapter();
		}
		public Object caseFacesContextFactory(FacesContextFactory object) {
			return createFacesContextFactoryAdapter();
		}
		public Object caseLifecycleFactory(LifecycleFactory object) {
			return createLifecycleFactoryAdapter();
		}
		public Object caseRenderKitFactory(RenderKitFactory object) {
			return createRenderKitFactoryAdapter();
		}
		public Object caseFactory(Factory object) {
			return createFactoryAdapter();
		}
		public Object caseMapEntry(MapEntry object) {
			return createMapEntryAdapter();
		}
		public Object caseMapEntries(MapEntries object) {
			return createMapEntriesAdapter();
		}
		public Object caseNullValue(NullValue object) {
			return createNullValueAdapter();
		}
		public Object caseValue(Value object) {
			return createValueAdapter();
		}
		public Object caseListEntries(ListEntries object) {
			return createListEntriesAdapter();
		}
		public Object caseManagedProperty(ManagedProperty object) {
			return createManagedPropertyAdapter();
		}
		public Object caseManagedBean(ManagedBean object) {
			return createManagedBeanAdapter();
		}
		public Object caseRedirect(Redirect object) {
			return createRedirectAdapter();
		}
		public Object caseNavigationCase(NavigationCase object) {
			return createNavigationCaseAdapter();
		}
		public Object caseNavigationRule(NavigationRule object) {
			return createNavigationRuleAdapter();
		}
		public Object caseReferencedBean(ReferencedBean object) {
			return createReferencedBeanAdapter();
		}
		// The two supported-component entries have separate cases, so a subclass can adapt them
		// differently even though their fields are alike.
		public Object caseSupportedComponentType(SupportedComponentType object) {
			return createSupportedComponentTypeAdapter();
		}
		public Object caseSupportedComponentClass(SupportedComponentClass object) {
			return createSupportedComponentClassAdapter();
		}
		public Object caseRendererExtension(RendererExtension object) {
			return createRendererExtensionAdapter();
		}
		public Object caseRenderer(Renderer object) {
			return createRendererAdapter();
		}
		public Object caseRenderKit(RenderKit object) {
			return createRenderKitAdapter();
		}
		public Object casePhaseListener(PhaseListener object) {
			return createPhaseListenerAdapter();
		}
		public Object caseLifecycle(Lifecycle object) {
			return createLifecycleAdapter();
		}
		public Object caseValidator(Validator object) {
			return createValidatorAdapter();
		}
		public Object caseFacesConfig(FacesConfig object) {
			return createFacesConfigAdapter();
		}
		// Used when the switch reaches its default case; it hands the decision to
		// createEObjectAdapter.
		public Object defaultCase(EObject object) {
			return createEObjectAdapter();
		}
	};

	/**
	 * The target must be an EObject, or the cast throws ClassCastException. The switch's result is
	 * cast to Adapter, and null means no adapter is made for this target.
	 */
	public Adapter createAdapter(Notifier target) {
		return (Adapter) modelSwitch.doSwitch((EObject) target);
	}

	/**
	 * Returns null, so ActionListener objects get no adapter unless a subclass overrides this
	 * method. Every create method below follows the same rule for its own type.
	 */
	public Adapter createActionListenerAdapter() {
		return null;
	}

	public Adapter createMessageBundleAdapter() {
		return null;
	}

	public Adapter createNavigationHandlerAdapter() {
		return null;
	}

	public Adapter createViewHandlerAdapter() {
		return null;
	}

	public Adapter createStateManagerAdapter() {
		return null;
	}

	public Adapter createPropertyResolverAdapter() {
		return null;
	}

	public Adapter createVariableResolverAdapter() {
		return null;
	}

	public Adapter createDefaultLocaleAdapter() {
		return null;
	}

	/**
	 * Override this to give SupportedLocale objects an adapter; as shown, they get none.
	 */
	public Adapter createSupportedLocaleAdapter() {
		return null;
	}

	public Adapter createLocaleConfigAdapter() {
		return null;
	}

	public Adapter createApplicationAdapter() {
		return null;
	}

	public Adapter createApplicationFactoryAdapter() {
		return null;
	}

	public Adapter createDescriptionAdapter() {
		return null;
	}

	public Adapter createDisplayNameAdapter() {
		return null;
	}

	public Adapter createIconAdapter() {
		return null;
	}

	/**
	 * Returning null here leaves every AttributeName in the supported-component lists without an
	 * adapter from this factory.
	 */
	public Adapter createAttributeNameAdapter() {
		return null;
	}

	public Adapter createAttributeExtensionAdapter() {
		return null;
	}

	public Adapter createAttributeAdapter() {
		return null;
	}

	/**
	 * No adapter for the ComponentType child of a SupportedComponentType unless overridden.
	 */
	public Adapter createComponentTypeAdapter() {
		return null;
	}

	/**
	 * No adapter for the ComponentClass child of a SupportedComponentClass unless overridden.
	 */
	public Adapter createComponentClassAdapter() {
		return null;
	}

	public Adapter createPropertyExtensionAdapter() {
		return null;
	}

	public Adapter createPropertyAdapter() {
		return null;
	}

	public Adapter createComponentExtensionAdapter() {
		return null;
	}

	public Adapter createComponentAdapter() {
		return null;
	}

	public Adapter createConverterAdapter() {
		return null;
	}

	public Adapter createFacesContextFactoryAdapter() {
		return null;
	}

	public Adapter createLifecycleFactoryAdapter() {
		return null;
	}

	public Adapter createRenderKitFactoryAdapter() {
		return null;
	}

	/**
	 * Factory objects get no adapter by default; a subclass must override this separately from the
	 * other factory-type methods to adapt them.
	 */
	public Adapter createFactoryAdapter() {
		return null;
	}

	public Adapter createMapEntryAdapter() {
		return null;
	}

	public Adapter createMapEntriesAdapter() {
		return null;
	}

	public Adapter createNullValueAdapter() {
		return null;
	}

	public Adapter createValueAdapter() {
		return null;
	}

	public Adapter createListEntriesAdapter() {
		return null;
	}

	public Adapter createManagedPropertyAdapter() {
		return null;
	}

	public Adapter createManagedBeanAdapter() {
		return null;
	}

	public Adapter createRedirectAdapter() {
		return null;
	}

	public Adapter createNavigationCaseAdapter() {
		return null;
	}

	public Adapter createNavigationRuleAdapter() {
		return null;
	}

	public Adapter createReferencedBeanAdapter() {
		return null;
	}

	/**
	 * Override this to adapt SupportedComponentType entries, for example to track their id, child
	 * and attribute-name changes.
	 */
	public Adapter createSupportedComponentTypeAdapter() {
		return null;
	}

	/**
	 * Override this to adapt SupportedComponentClass entries; returning null leaves them without
	 * an adapter.
	 */
	public Adapter createSupportedComponentClassAdapter() {
		return null;
	}

	public Adapter createRendererExtensionAdapter() {
		return null;
	}

	public Adapter createRendererAdapter() {
		return null;
	}

	public Adapter createRenderKitAdapter() {
		return null;
	}

	public Adapter createPhaseListenerAdapter() {
		return null;
	}

	public Adapter createLifecycleAdapter() {
		return null;
	}

	public Adapter createValidatorAdapter() {
		return null;
	}

	/**
	 * FacesConfig objects get no adapter unless a subclass overrides this method.
	 */
	public Adapter createFacesConfigAdapter() {
		return null;
	}

	/**
	 * Fallback used by defaultCase; because it also returns null, objects that reach the default
	 * case get no adapter from this class.
	 */
	public Adapter createEObjectAdapter() {
		return null;
	}
}
