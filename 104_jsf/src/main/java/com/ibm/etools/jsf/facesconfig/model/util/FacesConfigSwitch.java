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
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * The <b>Switch</b> for the model's classes.
 * It supports the call {@link #doSwitch(EObject) doSwitch(object)}
 * to invoke the <code>caseXXX</code> method for the actual class of the object;
 * if that returns null, {@link #defaultCase(EObject) defaultCase(object)}
 * is the result of the switch.
 * <!-- end-user-doc -->
 * @see com.ibm.etools.jsf.facesconfig.model.FacesConfigPackage
 * @generated
 */
public class FacesConfigSwitch {
    /**
     * The cached model package
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    protected static FacesConfigPackage modelPackage;

    /**
     * Creates an instance of the switch.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public FacesConfigSwitch() {
        if (modelPackage == null) {
            modelPackage = FacesConfigPackage.eINSTANCE;
        }
    }

    /**
     * Calls the <code>caseXXX</code> method for the class of the object; if it returns null, yields the result of <code>defaultCase</code>.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the result of the <code>caseXXX</code> call, or of <code>defaultCase</code> if that was null.
     * @generated
     */
    public Object doSwitch(EObject theEObject) {
        EClass theEClass = theEObject.eClass();
        if (theEClass.eContainer() == modelPackage) {
            switch (theEClass.getClassifierID()) {
                case 0: {
                    ActionListener actionListener = (ActionListener)theEObject;
                    Object result = caseActionListener(actionListener);
                    if (result == null) result = defaultCase(theEObject);
                    return result;
                }
                case 1: {
                    MessageBundle messageBundle = (MessageBundle)theEObject;
                    Object result = caseMessageBundle(messageBundle);
                    if (result == null) result = defaultCase(theEObject);
                    return result;
                }
                case 2: {
                    NavigationHandler navigationHandler = (NavigationHandler)theEObject;
                    Object result = caseNavigationHandler(navigationHandler);
                    if (result == null) result = defaultCase(theEObject);
                    return result;
                }
                case 3: {
                    ViewHandler viewHandler = (ViewHandler)theEObject;
                    Object result = caseViewHandler(viewHandler);
                    if (result == null) result = defaultCase(theEObject);
                    return result;
                }
                case 4: {
                    StateManager stateManager = (StateManager)theEObject;
                    Object result = caseStateManager(stateManager);
                    if (result == null) result = defaultCase(theEObject);
                    return result;
                }
                case 5: {
                    PropertyResolver propertyResolver = (PropertyResolver)theEObject;
                    Object result = casePropertyResolver(propertyResolver);
                    if (result == null) result = defaultCase(theEObject);
                    return result;
                }
                case 6: {
                    VariableResolver variableResolver = (VariableResolver)theEObject;
                    Object result = caseVariableResolver(variableResolver);
                    if (result == null) result = defaultCase(theEObject);
                    return result;
                }
                case 7: {
                    DefaultLocale defaultLocale = (DefaultLocale)theEObject;
                    Object result = caseDefaultLocale(defaultLocale);
                    if (result == null) result = defaultCase(theEObject);
                    return result;
                }
                case 8: {
                    SupportedLocale supportedLocale = (SupportedLocale)theEObject;
                    Object result = caseSupportedLocale(supportedLocale);
                    if (result == null) result = defaultCase(theEObject);
                    return result;
                }
                case 9: {
                    LocaleConfig localeConfig = (LocaleConfig)theEObject;
                    Object result = caseLocaleConfig(localeConfig);
                    if (result == null) result = defaultCase(theEObject);
                    return result;
                }
                case 10: {
                    Application application = (Application)theEObject;
                    Object result = caseApplication(application);
                    if (result == null) result = defaultCase(theEObject);
                    return result;
                }
                case 11: {
                    ApplicationFactory applicationFactory = (ApplicationFactory)theEObject;
                    Object result = caseApplicationFactory(applicationFactory);
                    if (result == null) result = defaultCase(theEObject);
                    return result;
                }
                case 12: {
                    Description description = (Description)theEObject;
                    Object result = caseDescription(description);
                    if (result == null) result = defaultCase(theEObject);
                    return result;
                }
                case 13: {
                    DisplayName displayName = (DisplayName)theEObject;
                    Object result = caseDisplayName(displayName);
                    if (result == null) result = defaultCase(theEObject);
                    return result;
                }
                case 14: {
                    Icon icon = (Icon)theEObject;
                    Object result = caseIcon(icon);
                    if (result == null) result = defaultCase(theEObject);
                    return result;
                }
                case 15: {
                    AttributeName attributeName = (AttributeName)theEObject;
                    Object result = caseAttributeName(attributeName);
                    if (result == null) result = defaultCase(theEObject);
                    return result;
                }
                case 16: {
                    AttributeExtension attributeExtension = (AttributeExtension)theEObject;
                    Object result = caseAttributeExtension(attributeExtension);
                    if (result == null) result = defaultCase(theEObject);
                    return result;
                }
                case 17: {
                    Attribute attribute = (Attribute)theEObject;
                    Object result = caseAttribute(attribute);
                    if (result == null) result = defaultCase(theEObject);
                    return result;
                }
                case 18: {
                    ComponentType componentType = (ComponentType)theEObject;
                    Object result = caseComponentType(componentType);
                    if (result == null) result = defaultCase(theEObject);
                    return result;
                }
                case 19: {
                    ComponentClass componentClass = (ComponentClass)theEObject;
                    Object result = caseComponentClass(componentClass);
                    if (result == null) result = defaultCase(theEObject);
                    return result;
                }
                case 20: {
                    PropertyExtension propertyExtension = (PropertyExtension)theEObject;
                    Object result = casePropertyExtension(propertyExtension);
                    if (result == null) result = defaultCase(theEObject);
                    return result;
                }
                case 21: {
                    Property property = (Property)theEObject;
                    Object result = caseProperty(property);
                    if (result == null) result = defaultCase(theEObject);
                    return result;
                }
                case 22: {
                    ComponentExtension componentExtension = (ComponentExtension)theEObject;
                    Object result = caseComponentExtension(componentExtension);
                    if (result == null) result = defaultCase(theEObject);
                    return result;
                }
                case 23: {
                    Component component = (Component)theEObject;
                    Object result = caseComponent(component);
                    if (result == null) result = defaultCase(theEObject);
                    return result;
                }
                case 24: {
                    Converter converter = (Converter)theEObject;
                    Object result = caseConverter(converter);
                    if (result == null) result = defaultCase(theEObject);
                    return result;
                }
                case 25: {
                    FacesContextFactory facesContextFactory = (FacesContextFactory)theEObject;
                    Object result = caseFacesContextFactory(facesContextFactory);
                    if (result == null) result = defaultCase(theEObject);
                    return result;
                }
                case 26: {
                    LifecycleFactory lifecycleFactory = (LifecycleFactory)theEObject;
                    Object result = caseLifecycleFactory(lifecycleFactory);
                    if (result == null) result = defaultCase(theEObject);
                    return result;
                }
                case 27: {
                    RenderKitFactory renderKitFactory = (RenderKitFactory)theEObject;
                    Object result = caseRenderKitFactory(renderKitFactory);
                    if (result == null) result = defaultCase(theEObject);
                    return result;
                }
                case 28: {
                    Factory factory = (Factory)theEObject;
                    Object result = caseFactory(factory);
                    if (result == null) result = defaultCase(theEObject);
                    return result;
                }
                case 29: {
                    MapEntry mapEntry = (MapEntry)theEObject;
                    Object result = caseMapEntry(mapEntry);
                    if (result == null) result = defaultCase(theEObject);
                    return result;
                }
                case 30: {
                    MapEntries mapEntries = (MapEntries)theEObject;
                    Object result = caseMapEntries(mapEntries);
                    if (result == null) result = defaultCase(theEObject);
                    return result;
                }
                case 31: {
                    NullValue nullValue = (NullValue)theEObject;
                    Object result = caseNullValue(nullValue);
                    if (result == null) result = defaultCase(theEObject);
                    return result;
                }
                case 32: {
                    Value value = (Value)theEObject;
                    Object result = caseValue(value);
                    if (result == null) result = defaultCase(theEObject);
                    return result;
                }
                case 33: {
                    ListEntries listEntries = (ListEntries)theEObject;
                    Object result = caseListEntries(listEntries);
                    if (result == null) result = defaultCase(theEObject);
                    return result;
                }
                case 34: {
                    ManagedProperty managedProperty = (ManagedProperty)theEObject;
                    Object result = caseManagedProperty(managedProperty);
                    if (result == null) result = defaultCase(theEObject);
                    return result;
                }
                case 35: {
                    ManagedBean managedBean = (ManagedBean)theEObject;
                    Object result = caseManagedBean(managedBean);
                    if (result == null) result = defaultCase(theEObject);
                    return result;
                }
                case 36: {
                    Redirect redirect = (Redirect)theEObject;
                    Object result = caseRedirect(redirect);
                    if (result == null) result = defaultCase(theEObject);
                    return result;
                }
                case 37: {
                    NavigationCase navigationCase = (NavigationCase)theEObject;
                    Object result = caseNavigationCase(navigationCase);
                    if (result == null) result = defaultCase(theEObject);
                    return result;
                }
                case 38: {
                    NavigationRule navigationRule = (NavigationRule)theEObject;
                    Object result = caseNavigationRule(navigationRule);
                    if (result == null) result = defaultCase(theEObject);
                    return result;
                }
                case 39: {
                    ReferencedBean referencedBean = (ReferencedBean)theEObject;
                    Object result = caseReferencedBean(referencedBean);
                    if (result == null) result = defaultCase(theEObject);
                    return result;
                }
                case 40: {
                    SupportedComponentType supportedComponentType = (SupportedComponentType)theEObject;
                    Object result = caseSupportedComponentType(supportedComponentType);
                    if (result == null) result = defaultCase(theEObject);
                    return result;
                }
                case 41: {
                    SupportedComponentClass supportedComponentClass = (SupportedComponentClass)theEObject;
                    Object result = caseSupportedComponentClass(supportedComponentClass);
                    if (result == null) result = defaultCase(theEObject);
                    return result;
                }
                case 42: {
                    RendererExtension rendererExtension = (RendererExtension)theEObject;
                    Object result = caseRendererExtension(rendererExtension);
                    if (result == null) result = defaultCase(theEObject);
                    return result;
                }
                case 43: {
                    Renderer renderer = (Renderer)theEObject;
                    Object result = caseRenderer(renderer);
                    if (result == null) result = defaultCase(theEObject);
                    return result;
                }
                case 44: {
                    RenderKit renderKit = (RenderKit)theEObject;
                    Object result = caseRenderKit(renderKit);
                    if (result == null) result = defaultCase(theEObject);
                    return result;
                }
                case 45: {
                    PhaseListener phaseListener = (PhaseListener)theEObject;
                    Object result = casePhaseListener(phaseListener);
                    if (result == null) result = defaultCase(theEObject);
                    return result;
                }
                case 46: {
                    Lifecycle lifecycle = (Lifecycle)theEObject;
                    Object result = caseLifecycle(lifecycle);
                    if (result == null) result = defaultCase(theEObject);
                    return result;
                }
                case 47: {
                    Validator validator = (Validator)theEObject;
                    Object result = caseValidator(validator);
                    if (result == null) result = defaultCase(theEObject);
                    return result;
                }
                case 48: {
                    FacesConfig facesConfig = (FacesConfig)theEObject;
                    Object result = caseFacesConfig(facesConfig);
                    if (result == null) result = defaultCase(theEObject);
                    return result;
                }
                default: return defaultCase(theEObject);
            }
        }
        return defaultCase(theEObject);
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Action Listener</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Action Listener</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     * @generated
     */
    public Object caseActionListener(ActionListener object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Message Bundle</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Message Bundle</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     * @generated
     */
    public Object caseMessageBundle(MessageBundle object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Navigation Handler</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Navigation Handler</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     * @generated
     */
    public Object caseNavigationHandler(NavigationHandler object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>View Handler</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>View Handler</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     * @generated
     */
    public Object caseViewHandler(ViewHandler object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>State Manager</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>State Manager</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     * @generated
     */
    public Object caseStateManager(StateManager object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Property Resolver</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Property Resolver</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     * @generated
     */
    public Object casePropertyResolver(PropertyResolver object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Variable Resolver</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Variable Resolver</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     * @generated
     */
    public Object caseVariableResolver(VariableResolver object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Default Locale</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Default Locale</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     * @generated
     */
    public Object caseDefaultLocale(DefaultLocale object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Supported Locale</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Supported Locale</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     * @generated
     */
    public Object caseSupportedLocale(SupportedLocale object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Locale Config</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Locale Config</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     * @generated
     */
    public Object caseLocaleConfig(LocaleConfig object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Application</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Application</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     * @generated
     */
    public Object caseApplication(Application object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Application Factory</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Application Factory</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     * @generated
     */
    public Object caseApplicationFactory(ApplicationFactory object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Description</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Description</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     * @generated
     */
    public Object caseDescription(Description object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Display Name</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Display Name</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     * @generated
     */
    public Object caseDisplayName(DisplayName object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Icon</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Icon</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     * @generated
     */
    public Object caseIcon(Icon object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Attribute Name</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Attribute Name</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     * @generated
     */
    public Object caseAttributeName(AttributeName object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Attribute Extension</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Attribute Extension</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     * @generated
     */
    public Object caseAttributeExtension(AttributeExtension object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Attribute</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Attribute</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     * @generated
     */
    public Object caseAttribute(Attribute object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Component Type</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Component Type</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     * @generated
     */
    public Object caseComponentType(ComponentType object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Component Class</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Component Class</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     * @generated
     */
    public Object caseComponentClass(ComponentClass object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Property Extension</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Property Extension</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     * @generated
     */
    public Object casePropertyExtension(PropertyExtension object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Property</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Property</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     * @generated
     */
    public Object caseProperty(Property object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Component Extension</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Component Extension</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     * @generated
     */
    public Object caseComponentExtension(ComponentExtension object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Component</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Component</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     * @generated
     */
    public Object caseComponent(Component object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Converter</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Converter</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     * @generated
     */
    public Object caseConverter(Converter object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Faces Context Factory</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Faces Context Factory</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     * @generated
     */
    public Object caseFacesContextFactory(FacesContextFactory object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Lifecycle Factory</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Lifecycle Factory</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     * @generated
     */
    public Object caseLifecycleFactory(LifecycleFactory object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Render Kit Factory</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Render Kit Factory</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     * @generated
     */
    public Object caseRenderKitFactory(RenderKitFactory object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Factory</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Factory</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     * @generated
     */
    public Object caseFactory(Factory object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Map Entry</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Map Entry</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     * @generated
     */
    public Object caseMapEntry(MapEntry object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Map Entries</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Map Entries</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     * @generated
     */
    public Object caseMapEntries(MapEntries object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Null Value</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Null Value</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     * @generated
     */
    public Object caseNullValue(NullValue object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Value</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Value</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     * @generated
     */
    public Object caseValue(Value object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>List Entries</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>List Entries</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     * @generated
     */
    public Object caseListEntries(ListEntries object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Managed Property</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Managed Property</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     * @generated
     */
    public Object caseManagedProperty(ManagedProperty object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Managed Bean</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Managed Bean</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     * @generated
     */
    public Object caseManagedBean(ManagedBean object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Redirect</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Redirect</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     * @generated
     */
    public Object caseRedirect(Redirect object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Navigation Case</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Navigation Case</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     * @generated
     */
    public Object caseNavigationCase(NavigationCase object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Navigation Rule</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Navigation Rule</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     * @generated
     */
    public Object caseNavigationRule(NavigationRule object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Referenced Bean</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Referenced Bean</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     * @generated
     */
    public Object caseReferencedBean(ReferencedBean object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Supported Component Type</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Supported Component Type</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     * @generated
     */
    public Object caseSupportedComponentType(SupportedComponentType object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Supported Component Class</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Supported Component Class</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     * @generated
     */
    public Object caseSupportedComponentClass(SupportedComponentClass object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Renderer Extension</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Renderer Extension</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     * @generated
     */
    public Object caseRendererExtension(RendererExtension object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Renderer</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Renderer</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     * @generated
     */
    public Object caseRenderer(Renderer object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Render Kit</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Render Kit</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     * @generated
     */
    public Object caseRenderKit(RenderKit object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Phase Listener</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Phase Listener</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     * @generated
     */
    public Object casePhaseListener(PhaseListener object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Lifecycle</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Lifecycle</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     * @generated
     */
    public Object caseLifecycle(Lifecycle object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Validator</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Validator</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     * @generated
     */
    public Object caseValidator(Validator object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Faces Config</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Faces Config</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     * @generated
     */
    public Object caseFacesConfig(FacesConfig object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>EObject</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch, but this is the last case anyway.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>EObject</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     * @generated
     */
    public Object defaultCase(EObject object) {
        return null;
    }

}
