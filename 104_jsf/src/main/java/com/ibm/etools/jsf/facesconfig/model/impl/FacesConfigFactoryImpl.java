/*
 * Builds the objects of the faces-config EMF model. The generic create(EClass) reads the
 * classifier ID of the class it is given and hands off to one of 49 typed creation methods. Each
 * typed method returns a new instance of the matching implementation class, so callers can use
 * either the reflective path or the typed methods and get the same kind of object. The only state
 * involved is the package that EFactoryImpl keeps, which getFacesConfigPackage casts and returns.
 * The static getPackage skips any instance and returns the package singleton.
 */
package com.ibm.etools.jsf.facesconfig.model.impl;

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
import com.ibm.etools.jsf.facesconfig.model.FacesConfigFactory;
import com.ibm.etools.jsf.facesconfig.model.FacesConfigPackage;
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

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.ENamedElement;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

/**
 * Adds no fields of its own. Each call returns a new object and nothing is cached, so a caller
 * that needs the same object twice must keep its own reference.
 */
public class FacesConfigFactoryImpl extends EFactoryImpl implements FacesConfigFactory
{
	/**
	 * This is the reflective entry point that EMF uses, for example when a model is loaded from a
	 * file and a class is known only as an EClass. Every case returns at once, so the code reaches
	 * the throw below only when no case matches.
	 */
	public EObject create(EClass eClass)
	{
		// The switch looks only at the number returned by getClassifierID, so each case number
		// must stay in step with the ID the package gives the matching class. If the classes are
		// reordered and these cases are not, every ID builds the wrong type without any error. For
		// example, a class with ID 10 reaches createApplication and gets an ApplicationImpl, and
		// ID 37 gets a NavigationCaseImpl.
		switch (((EClassifier) eClass).getClassifierID())
		{
			case 0:
				return createActionListener();
			case 1:
				return createMessageBundle();
			case 2:
				return createNavigationHandler();
			case 3:
				return createViewHandler();
			case 4:
				return createStateManager();
			case 5:
				return createPropertyResolver();
			case 6:
				return createVariableResolver();
			case 7:
				return createDefaultLocale();
			case 8:
				return createSupportedLocale();
			case 9:
				return createLocaleConfig();
			case 10:
				return createApplication();
			case 11:
				return createApplicationFactory();
			case 12:
				return createDescription();
			case 13:
				return createDisplayName();
			case 14:
				return createIcon();
			case 15:
				return createAttributeName();
			case 16:
				return createAttributeExtension();
			case 17:
				return createAttribute();
			case 18:
				return createComponentType();
			case 19:
				return createComponentClass();
			case 20:
				return createPropertyExtension();
			case 21:
				return createProperty();
			case 22:
				return createComponentExtension();
			case 23:
				return createComponent();
			case 24:
				return createConverter();
			case 25:
				return createFacesContextFactory();
			case 26:
				return createLifecycleFactory();
			case 27:
				return createRenderKitFactory();
			case 28:
				return createFactory();
			case 29:
				return createMapEntry();
			case 30:
				return createMapEntries();
			case 31:
				return createNullValue();
			case 32:
				return createValue();
			case 33:
				return createListEntries();
			case 34:
				return createManagedProperty();
			case 35:
				return createManagedBean();
			case 36:
				return createRedirect();
			case 37:
				return createNavigationCase();
			case 38:
				return createNavigationRule();
			case 39:
				return createReferencedBean();
			case 40:
				return createSupportedComponentType();
			case 41:
				return createSupportedComponentClass();
			case 42:
				return createRendererExtension();
			case 43:
				return createRenderer();
			case 44:
				return createRenderKit();
			case 45:
				return createPhaseListener();
			case 46:
				return createLifecycle();
			case 47:
				return createValidator();
			case 48:
				return createFacesConfig();
		}
		// Thrown for any ID outside 0 to 48. The message names the class, so an EClass called Foo
		// with ID 49 gives "The class 'Foo' is not a valid classifier". A StringBuffer builds the
		// text, and no partial object is ever returned.
		throw new IllegalArgumentException(
			new StringBuffer()
				.append("The class '")
				.append(((ENamedElement) eClass).getName())
				.append("' is not a valid classifier")
				.toString());
	}

	/**
	 * This and each typed creator below allocates with new on every call. Two calls therefore
	 * never share an instance, and none of these methods can return null.
	 */
	public ActionListener createActionListener()
	{
		return new ActionListenerImpl();
	}

	public MessageBundle createMessageBundle()
	{
		return new MessageBundleImpl();
	}

	public NavigationHandler createNavigationHandler()
	{
		return new NavigationHandlerImpl();
	}

	public ViewHandler createViewHandler()
	{
		return new ViewHandlerImpl();
	}

	public StateManager createStateManager()
	{
		return new StateManagerImpl();
	}

	public PropertyResolver createPropertyResolver()
	{
		return new PropertyResolverImpl();
	}

	public VariableResolver createVariableResolver()
	{
		return new VariableResolverImpl();
	}

	public DefaultLocale createDefaultLocale()
	{
		return new DefaultLocaleImpl();
	}

	public SupportedLocale createSupportedLocale()
	{
		return new SupportedLocaleImpl();
	}

	public LocaleConfig createLocaleConfig()
	{
		return new LocaleConfigImpl();
	}

	/**
	 * Reached through case 10. It returns a new ApplicationImpl typed as the Application
	 * interface, so callers that use the typed method need no cast.
	 */
	public Application createApplication()
	{
		return new ApplicationImpl();
	}

	public ApplicationFactory createApplicationFactory()
	{
		return new ApplicationFactoryImpl();
	}

	public Description createDescription()
	{
		return new DescriptionImpl();
	}

	public DisplayName createDisplayName()
	{
		return new DisplayNameImpl();
	}

	public Icon createIcon()
	{
		return new IconImpl();
	}

	public AttributeName createAttributeName()
	{
		return new AttributeNameImpl();
	}

	public AttributeExtension createAttributeExtension()
	{
		return new AttributeExtensionImpl();
	}

	public Attribute createAttribute()
	{
		return new AttributeImpl();
	}

	public ComponentType createComponentType()
	{
		return new ComponentTypeImpl();
	}

	public ComponentClass createComponentClass()
	{
		return new ComponentClassImpl();
	}

	public PropertyExtension createPropertyExtension()
	{
		return new PropertyExtensionImpl();
	}

	public Property createProperty()
	{
		return new PropertyImpl();
	}

	public ComponentExtension createComponentExtension()
	{
		return new ComponentExtensionImpl();
	}

	public Component createComponent()
	{
		return new ComponentImpl();
	}

	public Converter createConverter()
	{
		return new ConverterImpl();
	}

	/**
	 * This and the next two creators fill cases 25 to 27, and createFactory fills case 28, which
	 * keeps the factory-related classes together in the ID order.
	 */
	public FacesContextFactory createFacesContextFactory()
	{
		return new FacesContextFactoryImpl();
	}

	public LifecycleFactory createLifecycleFactory()
	{
		return new LifecycleFactoryImpl();
	}

	public RenderKitFactory createRenderKitFactory()
	{
		return new RenderKitFactoryImpl();
	}

	public Factory createFactory()
	{
		return new FactoryImpl();
	}

	public MapEntry createMapEntry()
	{
		return new MapEntryImpl();
	}

	public MapEntries createMapEntries()
	{
		return new MapEntriesImpl();
	}

	/**
	 * Reached through case 31. Like the others it builds a real model object, so an explicit
	 * null-value element is a node in its own right and not a Java null.
	 */
	public NullValue createNullValue()
	{
		return new NullValueImpl();
	}

	public Value createValue()
	{
		return new ValueImpl();
	}

	public ListEntries createListEntries()
	{
		return new ListEntriesImpl();
	}

	public ManagedProperty createManagedProperty()
	{
		return new ManagedPropertyImpl();
	}

	/**
	 * Reached through case 35. Every call yields a separate ManagedBeanImpl, so two beans with
	 * equal settings are still distinct objects.
	 */
	public ManagedBean createManagedBean()
	{
		return new ManagedBeanImpl();
	}

	public Redirect createRedirect()
	{
		return new RedirectImpl();
	}

	public NavigationCase createNavigationCase()
	{
		return new NavigationCaseImpl();
	}

	public NavigationRule createNavigationRule()
	{
		return new NavigationRuleImpl();
	}

	public ReferencedBean createReferencedBean()
	{
		return new ReferencedBeanImpl();
	}

	public SupportedComponentType createSupportedComponentType()
	{
		return new SupportedComponentTypeImpl();
	}

	public SupportedComponentClass createSupportedComponentClass()
	{
		return new SupportedComponentClassImpl();
	}

	public RendererExtension createRendererExtension()
	{
		return new RendererExtensionImpl();
	}

	public Renderer createRenderer()
	{
		return new RendererImpl();
	}

	/**
	 * Reached through case 44. It sits next to createRenderer (43) and createRendererExtension
	 * (42), which follow the same one-ID-one-method pattern.
	 */
	public RenderKit createRenderKit()
	{
		return new RenderKitImpl();
	}

	public PhaseListener createPhaseListener()
	{
		return new PhaseListenerImpl();
	}

	public Lifecycle createLifecycle()
	{
		return new LifecycleImpl();
	}

	public Validator createValidator()
	{
		return new ValidatorImpl();
	}

	/**
	 * Reached through case 48, the highest ID in the switch. A new model class needs both a new
	 * typed method here and a matching case above, or create(EClass) will throw for it.
	 */
	public FacesConfig createFacesConfig()
	{
		return new FacesConfigImpl();
	}

	/**
	 * Casts the package that EFactoryImpl holds for this factory to the model's own package
	 * interface. The cast holds only while this factory is tied to a FacesConfigPackage; any other
	 * package makes it throw ClassCastException.
	 */
	public FacesConfigPackage getFacesConfigPackage()
	{
		return (FacesConfigPackage) getEPackage();
	}

	/**
	 * Static, so it works without a factory instance. It returns the eINSTANCE constant from the
	 * package interface and does not read the package stored in any factory object.
	 */
	public static FacesConfigPackage getPackage()
	{
		return FacesConfigPackage.eINSTANCE;
	}
}
