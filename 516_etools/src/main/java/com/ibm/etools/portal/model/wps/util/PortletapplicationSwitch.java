package com.ibm.etools.portal.model.wps.util;

import com.ibm.etools.portal.model.wps.Allows;
import com.ibm.etools.portal.model.wps.Cache;
import com.ibm.etools.portal.model.wps.ConcretePortlet;
import com.ibm.etools.portal.model.wps.ConcretePortletApp;
import com.ibm.etools.portal.model.wps.ConfigParam;
import com.ibm.etools.portal.model.wps.Configure;
import com.ibm.etools.portal.model.wps.ContextParam;
import com.ibm.etools.portal.model.wps.Edit;
import com.ibm.etools.portal.model.wps.Help;
import com.ibm.etools.portal.model.wps.Language;
import com.ibm.etools.portal.model.wps.Markup;
import com.ibm.etools.portal.model.wps.Portlet;
import com.ibm.etools.portal.model.wps.PortletApp;
import com.ibm.etools.portal.model.wps.PortletAppDef;
import com.ibm.etools.portal.model.wps.PortletapplicationPackage;
import com.ibm.etools.portal.model.wps.Supports;
import com.ibm.etools.portal.model.wps.View;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * The <b>Switch</b> for the model's inheritance hierarchy.
 * It supports the call {@link #doSwitch(EObject) doSwitch(object)}
 * to invoke the <code>caseXXX</code> method for each class of the model,
 * starting with the actual class of the object
 * and proceeding up the inheritance hierarchy
 * until a non-null result is returned,
 * which is the result of the switch.
 * <!-- end-user-doc -->
 * @see com.ibm.etools.portal.model.wps.PortletapplicationPackage
 * @generated
 */
public class PortletapplicationSwitch {

    /**
     * The cached model package
     * <!-- begin-user-doc -->
	 * The <code>protected</code> modifier allows subclasses to access this field
     * <!-- end-user-doc -->
     * @generated
     */
    protected static PortletapplicationPackage modelPackage;

    /**
     * Creates an instance of the switch.
     * <!-- begin-user-doc -->
	 * The <code>public</code> modifier allows clients to invoke the constructor
     * <!-- end-user-doc -->
     * @generated
     */
    public PortletapplicationSwitch() {
        if (modelPackage == null) {
            modelPackage = PortletapplicationPackage.eINSTANCE;
        }
    }

    /**
     * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the first non-null result returned by a <code>caseXXX</code> call.
     * @generated
     */
    public Object doSwitch(EObject theEObject) {
        EClass theEClass = theEObject.eClass();
        if (theEClass.eContainer() == modelPackage) {
            switch (theEClass.getClassifierID()) {
                case 0:
                    {
                        Allows allows = (Allows)theEObject;
                        Object result = caseAllows(allows);
                        if (result == null) result = defaultCase(theEObject);
                        return result;
                    }
                case 1:
                    {
                        Cache cache = (Cache)theEObject;
                        Object result = caseCache(cache);
                        if (result == null) result = defaultCase(theEObject);
                        return result;
                    }
                case 2:
                    {
                        ConcretePortlet concretePortlet = (ConcretePortlet)theEObject;
                        Object result = caseConcretePortlet(concretePortlet);
                        if (result == null) result = defaultCase(theEObject);
                        return result;
                    }
                case 3:
                    {
                        ConcretePortletApp concretePortletApp = (ConcretePortletApp)theEObject;
                        Object result = caseConcretePortletApp(concretePortletApp);
                        if (result == null) result = defaultCase(theEObject);
                        return result;
                    }
                case 4:
                    {
                        ConfigParam configParam = (ConfigParam)theEObject;
                        Object result = caseConfigParam(configParam);
                        if (result == null) result = defaultCase(theEObject);
                        return result;
                    }
                case 5:
                    {
                        Configure configure = (Configure)theEObject;
                        Object result = caseConfigure(configure);
                        if (result == null) result = defaultCase(theEObject);
                        return result;
                    }
                case 6:
                    {
                        ContextParam contextParam = (ContextParam)theEObject;
                        Object result = caseContextParam(contextParam);
                        if (result == null) result = defaultCase(theEObject);
                        return result;
                    }
                case 7:
                    {
                        Edit edit = (Edit)theEObject;
                        Object result = caseEdit(edit);
                        if (result == null) result = defaultCase(theEObject);
                        return result;
                    }
                case 8:
                    {
                        Help help = (Help)theEObject;
                        Object result = caseHelp(help);
                        if (result == null) result = defaultCase(theEObject);
                        return result;
                    }
                case 9:
                    {
                        Language language = (Language)theEObject;
                        Object result = caseLanguage(language);
                        if (result == null) result = defaultCase(theEObject);
                        return result;
                    }
                case 10:
                    {
                        Markup markup = (Markup)theEObject;
                        Object result = caseMarkup(markup);
                        if (result == null) result = defaultCase(theEObject);
                        return result;
                    }
                case 11:
                    {
                        Portlet portlet = (Portlet)theEObject;
                        Object result = casePortlet(portlet);
                        if (result == null) result = defaultCase(theEObject);
                        return result;
                    }
                case 12:
                    {
                        PortletApp portletApp = (PortletApp)theEObject;
                        Object result = casePortletApp(portletApp);
                        if (result == null) result = defaultCase(theEObject);
                        return result;
                    }
                case 13:
                    {
                        PortletAppDef portletAppDef = (PortletAppDef)theEObject;
                        Object result = casePortletAppDef(portletAppDef);
                        if (result == null) result = defaultCase(theEObject);
                        return result;
                    }
                case 14:
                    {
                        Supports supports = (Supports)theEObject;
                        Object result = caseSupports(supports);
                        if (result == null) result = defaultCase(theEObject);
                        return result;
                    }
                case 15:
                    {
                        View view = (View)theEObject;
                        Object result = caseView(view);
                        if (result == null) result = defaultCase(theEObject);
                        return result;
                    }
                default: return defaultCase(theEObject);
            }
        }
        return defaultCase(theEObject);
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Allows</em>'.
     * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Allows</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public Object caseAllows(Allows object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Cache</em>'.
     * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Cache</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public Object caseCache(Cache object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Concrete Portlet</em>'.
     * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Concrete Portlet</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public Object caseConcretePortlet(ConcretePortlet object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Concrete Portlet App</em>'.
     * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Concrete Portlet App</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public Object caseConcretePortletApp(ConcretePortletApp object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Config Param</em>'.
     * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Config Param</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public Object caseConfigParam(ConfigParam object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Configure</em>'.
     * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Configure</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public Object caseConfigure(Configure object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Context Param</em>'.
     * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Context Param</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public Object caseContextParam(ContextParam object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Edit</em>'.
     * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Edit</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public Object caseEdit(Edit object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Help</em>'.
     * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Help</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public Object caseHelp(Help object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Language</em>'.
     * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Language</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public Object caseLanguage(Language object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Markup</em>'.
     * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Markup</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public Object caseMarkup(Markup object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Portlet</em>'.
     * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Portlet</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public Object casePortlet(Portlet object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>App</em>'.
     * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>App</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public Object casePortletApp(PortletApp object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>App Def</em>'.
     * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>App Def</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public Object casePortletAppDef(PortletAppDef object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Supports</em>'.
     * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Supports</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public Object caseSupports(Supports object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>View</em>'.
     * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>View</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public Object caseView(View object) {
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

} //PortletapplicationSwitch
