/*
 * Holds a documentation element with ordered content, separate wildcard content and a lang
 * attribute. It extends EObjectImpl directly, so every reflective ID not declared here goes to the
 * base EMF implementation. The mixed and any feature maps are independent and created lazily. lang
 * is a plain string with a notifying setter.
 */
package com.ibm.etools.sca.impl;

import com.ibm.etools.sca.Documentation;
import com.ibm.etools.sca.ScaPackage;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.BasicFeatureMap;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * Implementation of the model object '<em><b>Documentation</b></em>'.
 */
public class DocumentationImpl extends EObjectImpl implements Documentation {

	/**
	 * Created lazily by getMixed; holds the element's content entries in order.
	 */
	protected FeatureMap mixed;
	/**
	 * Wildcard content, created lazily by getAny and kept apart from mixed.
	 */
	protected FeatureMap any;
	/**
	 * Null default, so lang counts as set exactly when it is non-null, and eUnset restores null.
	 */
	protected static final String LANG_EDEFAULT = null;
	protected String lang = LANG_EDEFAULT;

	protected DocumentationImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ScaPackage.Literals.DOCUMENTATION;
	}

	public FeatureMap getMixed() {
		if (mixed == null) {
			mixed = new BasicFeatureMap(this, ScaPackage.DOCUMENTATION__MIXED);
		}
		return mixed;
	}

	public FeatureMap getAny() {
		if (any == null) {
			any = new BasicFeatureMap(this, ScaPackage.DOCUMENTATION__ANY);
		}
		return any;
	}

	public String getLang() {
		return lang;
	}

	/**
	 * Stores without comparing, then sends a SET with the old and new language when listeners are
	 * attached.
	 */
	public void setLang(String newLang) {
		String oldLang = lang;
		lang = newLang;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ScaPackage.DOCUMENTATION__LANG, oldLang, lang));
	}

	/**
	 * Both content maps drop a detached child with basicRemove, which skips any inverse call back
	 * into the child.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case ScaPackage.DOCUMENTATION__MIXED:
				return ((InternalEList<?>) getMixed()).basicRemove(otherEnd, msgs);
			case ScaPackage.DOCUMENTATION__ANY:
				return ((InternalEList<?>) getAny()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * Each map is returned raw when coreType is true and as its wrapper otherwise.
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case ScaPackage.DOCUMENTATION__MIXED:
				if (coreType) return getMixed();
				return ((FeatureMap.Internal) getMixed()).getWrapper();
			case ScaPackage.DOCUMENTATION__ANY:
				if (coreType) return getAny();
				return ((FeatureMap.Internal) getAny()).getWrapper();
			case ScaPackage.DOCUMENTATION__LANG:
				return getLang();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * Each map is replaced whole through FeatureMap.Internal.set; lang must be a String or null.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case ScaPackage.DOCUMENTATION__MIXED:
				((FeatureMap.Internal) getMixed()).set(newValue);
				return;
			case ScaPackage.DOCUMENTATION__ANY:
				((FeatureMap.Internal) getAny()).set(newValue);
				return;
			case ScaPackage.DOCUMENTATION__LANG:
				setLang((String) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case ScaPackage.DOCUMENTATION__MIXED:
				getMixed().clear();
				return;
			case ScaPackage.DOCUMENTATION__ANY:
				getAny().clear();
				return;
			case ScaPackage.DOCUMENTATION__LANG:
				setLang(LANG_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * The map fields are read directly, so asking whether an unused map is set does not create it;
	 * an empty map counts as not set.
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case ScaPackage.DOCUMENTATION__MIXED:
				return mixed != null && !mixed.isEmpty();
			case ScaPackage.DOCUMENTATION__ANY:
				return any != null && !any.isEmpty();
			case ScaPackage.DOCUMENTATION__LANG:
				return LANG_EDEFAULT == null ? lang != null : !LANG_EDEFAULT.equals(lang);
		}
		return super.eIsSet(featureID);
	}

	/**
	 * A non-proxy prints the superclass text followed by, for lang "en", " (lang: en)".
	 */
	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();
		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (lang: ");
		result.append(lang);
		result.append(')');
		return result.toString();
	}

}
