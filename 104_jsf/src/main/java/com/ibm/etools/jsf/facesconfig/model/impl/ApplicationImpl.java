/*
 * Implements the Application model class from FacesConfigPackage as an EMF object holding a string
 * id and eight containment lists, each created by its getter on first access. Feature IDs tie the
 * code together: 0 is the id and 1 to 8 are the lists in declaration order. The same numbers
 * appear in setId's notification, in each list's constructor, and in the switches of
 * eInverseRemove, eGet, eSet, eUnset and eIsSet. Reflective calls go through those switches to the
 * typed accessors, and any other ID falls through to the dynamic handlers inherited from
 * EObjectImpl.
 */
package com.ibm.etools.jsf.facesconfig.model.impl;

import com.ibm.etools.jsf.facesconfig.model.Application;
import com.ibm.etools.jsf.facesconfig.model.FacesConfigPackage;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

public class ApplicationImpl extends EObjectImpl implements Application {

	/**
	 * The default id is null, so an id that was never set and one set back to null look the same
	 * to eIsSet and eUnset.
	 */
	protected static final String ID_EDEFAULT = null;

	protected String id = ID_EDEFAULT;

	/**
	 * Each list field stays null until its getter runs, and eIsSet reads the field directly, so a
	 * list that was never touched counts as unset.
	 */
	protected EList actionListener = null;

	protected EList messageBundle = null;

	protected EList navigationHandler = null;

	protected EList viewHandler = null;

	protected EList stateManager = null;

	protected EList propertyResolver = null;

	protected EList variableResolver = null;

	protected EList localeConfig = null;

	protected ApplicationImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return FacesConfigPackage.eINSTANCE.getApplication();
	}

	public String getId() {
		return id;
	}

	public void setId(String newId) {
		String oldId = id;
		id = newId;
		// The notification carries feature ID 0, matching the id case in the reflective switches,
		// and is built only when eNotificationRequired reports that something is listening.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldId, id));
	}

	public EList getActionListener() {
		if (actionListener == null) {
			// Builds a containment list under feature ID 1, so any object added here gets this
			// object as its container. The element class is loaded on the first call and cached in
			// the static field. The getters below follow the same pattern with IDs 2 to 8.
			actionListener = new EObjectContainmentEList(actionListenerClass == null ? (actionListenerClass = classForName("com.ibm.etools.jsf.facesconfig.model.ActionListener")) : actionListenerClass, this, 1);
		}
		return actionListener;
	}

	public EList getMessageBundle() {
		if (messageBundle == null) {
			messageBundle = new EObjectContainmentEList(messageBundleClass == null ? (messageBundleClass = classForName("com.ibm.etools.jsf.facesconfig.model.MessageBundle")) : messageBundleClass, this, 2);
		}
		return messageBundle;
	}

	public EList getNavigationHandler() {
		if (navigationHandler == null) {
			navigationHandler = new EObjectContainmentEList(navigationHandlerClass == null ? (navigationHandlerClass = classForName("com.ibm.etools.jsf.facesconfig.model.NavigationHandler")) : navigationHandlerClass, this, 3);
		}
		return navigationHandler;
	}

	public EList getViewHandler() {
		if (viewHandler == null) {
			viewHandler = new EObjectContainmentEList(viewHandlerClass == null ? (viewHandlerClass = classForName("com.ibm.etools.jsf.facesconfig.model.ViewHandler")) : viewHandlerClass, this, 4);
		}
		return viewHandler;
	}

	public EList getStateManager() {
		if (stateManager == null) {
			stateManager = new EObjectContainmentEList(stateManagerClass == null ? (stateManagerClass = classForName("com.ibm.etools.jsf.facesconfig.model.StateManager")) : stateManagerClass, this, 5);
		}
		return stateManager;
	}

	public EList getPropertyResolver() {
		if (propertyResolver == null) {
			propertyResolver = new EObjectContainmentEList(propertyResolverClass == null ? (propertyResolverClass = classForName("com.ibm.etools.jsf.facesconfig.model.PropertyResolver")) : propertyResolverClass, this, 6);
		}
		return propertyResolver;
	}

	public EList getVariableResolver() {
		if (variableResolver == null) {
			variableResolver = new EObjectContainmentEList(variableResolverClass == null ? (variableResolverClass = classForName("com.ibm.etools.jsf.facesconfig.model.VariableResolver")) : variableResolverClass, this, 7);
		}
		return variableResolver;
	}

	public EList getLocaleConfig() {
		if (localeConfig == null) {
			localeConfig = new EObjectContainmentEList(localeConfigClass == null ? (localeConfigClass = classForName("com.ibm.etools.jsf.facesconfig.model.LocaleConfig")) : localeConfigClass, this, 8);
		}
		return localeConfig;
	}

	/**
	 * Runs when a contained object is detached from one of the lists from the other end. The ID is
	 * first mapped through eDerivedStructuralFeatureID so that it reaches the right list.
	 * basicRemove then drops the object without starting the inverse handshake again.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 1 :
					return ((InternalEList) getActionListener()).basicRemove(otherEnd, msgs);
				case 2 :
					return ((InternalEList) getMessageBundle()).basicRemove(otherEnd, msgs);
				case 3 :
					return ((InternalEList) getNavigationHandler()).basicRemove(otherEnd, msgs);
				case 4 :
					return ((InternalEList) getViewHandler()).basicRemove(otherEnd, msgs);
				case 5 :
					return ((InternalEList) getStateManager()).basicRemove(otherEnd, msgs);
				case 6 :
					return ((InternalEList) getPropertyResolver()).basicRemove(otherEnd, msgs);
				case 7 :
					return ((InternalEList) getVariableResolver()).basicRemove(otherEnd, msgs);
				case 8 :
					return ((InternalEList) getLocaleConfig()).basicRemove(otherEnd, msgs);
				default :
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		// A negative ID names none of this object's own features, so the link to this object's
		// container is cleared instead.
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * The resolve flag is passed only to eDynamicGet; the typed cases ignore it. Reading a list
	 * feature creates that empty list if it does not exist yet.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return getId();
			case 1 :
				return getActionListener();
			case 2 :
				return getMessageBundle();
			case 3 :
				return getNavigationHandler();
			case 4 :
				return getViewHandler();
			case 5 :
				return getStateManager();
			case 6 :
				return getPropertyResolver();
			case 7 :
				return getVariableResolver();
			case 8 :
				return getLocaleConfig();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * A list feature is replaced wholesale by clearing it and then adding every element of
	 * newValue. For example, setting [a, b] on a list holding [c] leaves [a, b]. A newValue that
	 * is not a Collection throws ClassCastException.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setId((String) newValue);
				return;
			case 1 :
				((List) getActionListener()).clear();
				((List) getActionListener()).addAll((Collection) newValue);
				return;
			case 2 :
				((List) getMessageBundle()).clear();
				((List) getMessageBundle()).addAll((Collection) newValue);
				return;
			case 3 :
				((List) getNavigationHandler()).clear();
				((List) getNavigationHandler()).addAll((Collection) newValue);
				return;
			case 4 :
				((List) getViewHandler()).clear();
				((List) getViewHandler()).addAll((Collection) newValue);
				return;
			case 5 :
				((List) getStateManager()).clear();
				((List) getStateManager()).addAll((Collection) newValue);
				return;
			case 6 :
				((List) getPropertyResolver()).clear();
				((List) getPropertyResolver()).addAll((Collection) newValue);
				return;
			case 7 :
				((List) getVariableResolver()).clear();
				((List) getVariableResolver()).addAll((Collection) newValue);
				return;
			case 8 :
				((List) getLocaleConfig()).clear();
				((List) getLocaleConfig()).addAll((Collection) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Unsetting a list empties it but keeps the list object, which eIsSet then reports as unset
	 * because it is empty.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setId(ID_EDEFAULT);
				return;
			case 1 :
				((List) getActionListener()).clear();
				return;
			case 2 :
				((List) getMessageBundle()).clear();
				return;
			case 3 :
				((List) getNavigationHandler()).clear();
				return;
			case 4 :
				((List) getViewHandler()).clear();
				return;
			case 5 :
				((List) getStateManager()).clear();
				return;
			case 6 :
				((List) getPropertyResolver()).clear();
				return;
			case 7 :
				((List) getVariableResolver()).clear();
				return;
			case 8 :
				((List) getLocaleConfig()).clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				// Because ID_EDEFAULT is null, this reduces to id != null; the equals branch would
				// only apply with a non-null default.
				return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
			case 1 :
				// A list counts as set only when it exists and holds at least one element, so
				// merely calling its getter does not mark it set.
				return actionListener != null && !actionListener.isEmpty();
			case 2 :
				return messageBundle != null && !messageBundle.isEmpty();
			case 3 :
				return navigationHandler != null && !navigationHandler.isEmpty();
			case 4 :
				return viewHandler != null && !viewHandler.isEmpty();
			case 5 :
				return stateManager != null && !stateManager.isEmpty();
			case 6 :
				return propertyResolver != null && !propertyResolver.isEmpty();
			case 7 :
				return variableResolver != null && !variableResolver.isEmpty();
			case 8 :
				return localeConfig != null && !localeConfig.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		// A proxy prints only the base form without the id. Otherwise the id is appended, giving "
		// (id: null)" when no id is set, because StringBuffer writes a null String as the text
		// null.
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (id: ");
		result.append(id);
		result.append(')');
		return result.toString();
	}

	/**
	 * Loads a class by name, turning a missing class into a NoClassDefFoundError.
	 */
	static Class classForName(String className){
	   try{
	      return Class.forName(className); 
	   }
	   catch(ClassNotFoundException ex){
	      throw new NoClassDefFoundError(ex.getMessage());
	   }
	}

	/**
	 * Cached element classes for the eight lists, filled in lazily by the getters and shared by
	 * every instance.
	 */
	static Class actionListenerClass;

	static Class messageBundleClass;

	static Class navigationHandlerClass;

	static Class viewHandlerClass;

	static Class stateManagerClass;

	static Class propertyResolverClass;

	static Class variableResolverClass;

	static Class localeConfigClass;

} //ApplicationImpl
