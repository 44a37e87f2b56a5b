package com.ibm.etools.jsf.facesconfig.model.impl;

import com.ibm.etools.jsf.facesconfig.model.FacesConfigPackage;
import com.ibm.etools.jsf.facesconfig.model.RenderKit;

import java.util.Collection;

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

/**
 * An implementation of the model object '<em><b>Render Kit</b></em>'. <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.jsf.facesconfig.model.impl.RenderKitImpl#getId <em>Id</em>}</li>
 *   <li>{@link com.ibm.etools.jsf.facesconfig.model.impl.RenderKitImpl#getRenderKitClass <em>Render Kit Class</em>}</li>
 *   <li>{@link com.ibm.etools.jsf.facesconfig.model.impl.RenderKitImpl#getRenderKitId <em>Render Kit Id</em>}</li>
 *   <li>{@link com.ibm.etools.jsf.facesconfig.model.impl.RenderKitImpl#getDescription <em>Description</em>}</li>
 *   <li>{@link com.ibm.etools.jsf.facesconfig.model.impl.RenderKitImpl#getDisplayName <em>Display Name</em>}</li>
 *   <li>{@link com.ibm.etools.jsf.facesconfig.model.impl.RenderKitImpl#getIcon <em>Icon</em>}</li>
 *   <li>{@link com.ibm.etools.jsf.facesconfig.model.impl.RenderKitImpl#getRenderer <em>Renderer</em>}</li>
 * </ul>
 * </p>
 *
 */
public class RenderKitImpl extends EObjectImpl implements RenderKit {

	/**
	 * The default value of the '{@link #getId() <em>Id</em>}' attribute.
	 * @see #getId()
	 */
	protected static final String ID_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getId() <em>Id</em>}' attribute.
	 * @see #getId()
	 */
	protected String id = ID_EDEFAULT;

	/**
	 * The default value of the '{@link #getRenderKitClass() <em>Render Kit Class</em>}' attribute.
	 * @see #getRenderKitClass()
	 */
	protected static final String RENDER_KIT_CLASS_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getRenderKitClass() <em>Render Kit Class</em>}' attribute.
	 * @see #getRenderKitClass()
	 */
	protected String renderKitClass = RENDER_KIT_CLASS_EDEFAULT;

	/**
	 * The default value of the '{@link #getRenderKitId() <em>Render Kit Id</em>}' attribute.
	 * @see #getRenderKitId()
	 */
	protected static final String RENDER_KIT_ID_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getRenderKitId() <em>Render Kit Id</em>}' attribute.
	 * @see #getRenderKitId()
	 */
	protected String renderKitId = RENDER_KIT_ID_EDEFAULT;

	/**
	 * The cached value of the '{@link #getDescription() <em>Description</em>}' containment reference list.
	 * @see #getDescription()
	 */
	protected EList description = null;

	/**
	 * The cached value of the '{@link #getDisplayName() <em>Display Name</em>}' containment reference list.
	 * @see #getDisplayName()
	 */
	protected EList displayName = null;

	/**
	 * The cached value of the '{@link #getIcon() <em>Icon</em>}' containment reference list.
	 * @see #getIcon()
	 */
	protected EList icon = null;

	/**
	 * The cached value of the '{@link #getRenderer() <em>Renderer</em>}' containment reference list.
	 * @see #getRenderer()
	 */
	protected EList renderer = null;

	/**
	 * Protected constructor; instances come from the package factory.
	 */
	protected RenderKitImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return FacesConfigPackage.eINSTANCE.getRenderKit();
	}

	public String getId() {
		return id;
	}

	public void setId(String newId) {
		String oldId = id;
		id = newId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldId, id));
	}

	public String getRenderKitClass() {
		return renderKitClass;
	}

	public void setRenderKitClass(String newRenderKitClass) {
		String oldRenderKitClass = renderKitClass;
		renderKitClass = newRenderKitClass;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldRenderKitClass, renderKitClass));
	}

	public String getRenderKitId() {
		return renderKitId;
	}

	public void setRenderKitId(String newRenderKitId) {
		String oldRenderKitId = renderKitId;
		renderKitId = newRenderKitId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldRenderKitId, renderKitId));
	}

	/**
	 * Cached on first use and shared by all instances of this class.
	 */
	static Class descriptionClass;

	public EList getDescription() {
		if (description == null) {
			description = new EObjectContainmentEList(descriptionClass == null ? (descriptionClass = loadClass("com.ibm.etools.jsf.facesconfig.model.Description")) : descriptionClass, this, 3);
		}
		return description;
	}

	static Class displayNameClass;

	public EList getDisplayName() {
		if (displayName == null) {
			displayName = new EObjectContainmentEList(displayNameClass == null ? (displayNameClass = loadClass("com.ibm.etools.jsf.facesconfig.model.DisplayName")) : displayNameClass, this, 4);
		}
		return displayName;
	}

	static Class iconClass;

	public EList getIcon() {
		if (icon == null) {
			icon = new EObjectContainmentEList(iconClass == null ? (iconClass = loadClass("com.ibm.etools.jsf.facesconfig.model.Icon")) : iconClass, this, 5);
		}
		return icon;
	}

	static Class rendererClass;

	public EList getRenderer() {
		if (renderer == null) {
			// Renderer is feature 6, the one list this class adds to the 3 to 5 it shares in
			// layout with other beans.
			renderer = new EObjectContainmentEList(rendererClass == null ? (rendererClass = loadClass("com.ibm.etools.jsf.facesconfig.model.Renderer")) : rendererClass, this, 6);
		}
		return renderer;
	}

	/**
	 * Feature IDs 3 to 6 detach the child from its list without a reverse notification; any other
	 * non-negative ID goes to the dynamic path.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 3 :
					return ((InternalEList)getDescription()).basicRemove(otherEnd, msgs);
				case 4 :
					return ((InternalEList)getDisplayName()).basicRemove(otherEnd, msgs);
				case 5 :
					return ((InternalEList)getIcon()).basicRemove(otherEnd, msgs);
				case 6 :
					return ((InternalEList)getRenderer()).basicRemove(otherEnd, msgs);
				default :
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		// A negative feature ID refers to the container side, so the container link is cleared.
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return getId();
			case 1 :
				return getRenderKitClass();
			case 2 :
				return getRenderKitId();
			case 3 :
				return getDescription();
			case 4 :
				return getDisplayName();
			case 5 :
				return getIcon();
			case 6 :
				return getRenderer();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * For lists, the current contents are cleared before the new collection is added, so the
	 * result holds exactly the passed elements in order.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setId((String)newValue);
				return;
			case 1 :
				setRenderKitClass((String)newValue);
				return;
			case 2 :
				setRenderKitId((String)newValue);
				return;
			case 3 :
				getDescription().clear();
				getDescription().addAll((Collection)newValue);
				return;
			case 4 :
				getDisplayName().clear();
				getDisplayName().addAll((Collection)newValue);
				return;
			case 5 :
				getIcon().clear();
				getIcon().addAll((Collection)newValue);
				return;
			// The new value must be a Collection; any other type fails the cast before the old
			// renderers are cleared.
			case 6 :
				getRenderer().clear();
				getRenderer().addAll((Collection)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Unsetting a list empties it but keeps the list object, which eIsSet then reports as unset.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setId(ID_EDEFAULT);
				return;
			case 1 :
				setRenderKitClass(RENDER_KIT_CLASS_EDEFAULT);
				return;
			case 2 :
				setRenderKitId(RENDER_KIT_ID_EDEFAULT);
				return;
			case 3 :
				getDescription().clear();
				return;
			case 4 :
				getDisplayName().clear();
				return;
			case 5 :
				getIcon().clear();
				return;
			case 6 :
				getRenderer().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
			case 1 :
				return RENDER_KIT_CLASS_EDEFAULT == null ? renderKitClass != null : !RENDER_KIT_CLASS_EDEFAULT.equals(renderKitClass);
			case 2 :
				// Each attribute counts as set once non-null, since all defaults are null.
				return RENDER_KIT_ID_EDEFAULT == null ? renderKitId != null : !RENDER_KIT_ID_EDEFAULT.equals(renderKitId);
			case 3 :
				return description != null && !description.isEmpty();
			case 4 :
				return displayName != null && !displayName.isEmpty();
			case 5 :
				return icon != null && !icon.isEmpty();
			case 6 :
				// A renderer list never created is treated the same as an empty one.
				return renderer != null && !renderer.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		// Proxies print only the base text because their attributes are not resolved.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (id: ");
		result.append(id);
		result.append(", renderKitClass: ");
		result.append(renderKitClass);
		result.append(", renderKitId: ");
		result.append(renderKitId);
		result.append(')');
		return result.toString();
	}
	
	/**
	 * Loads the named class, turning a missing class into a NoClassDefFoundError.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		}
		catch (ClassNotFoundException e) {
			// The checked lookup failure is rethrown as an error so the getters stay free of
			// throws clauses.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}
