/*
 * Stores a field-level hyperlink web setting as one contained HyperlinkAction plus an
 * override-appearance flag, and converts it to and from an encoded string. setValue resets both,
 * turns a trailing " 1" into overrideAppearance false, and picks a static or cursor-submit action
 * from the leading type character. It migrates the legacy types 1 and 9 and logs DDW0002 as
 * deprecated, then hands the text to that action's setValue. getValue reverses this: it appends "
 * 1" to the action's string. The reflective switches cover feature IDs 0 to 8, where 7 and 8
 * belong to this class.
 */
package com.ibm.etools.iseries.dds.dom.annotation.impl;

import com.ibm.etools.iseries.dds.dom.AnnotationContainer;
import com.ibm.etools.iseries.dds.dom.DdsLevel;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationErrorLevel;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationPackage;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationPersister;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationType;
import com.ibm.etools.iseries.dds.dom.annotation.HyperlinkAction;
import com.ibm.etools.iseries.dds.dom.annotation.WSHyperlink;
import com.ibm.etools.iseries.dds.dom.annotation.WebSettingType;

import java.util.StringTokenizer;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.ibm.etools.iseries.dds.dom.annotation.impl.WSHyperlinkImpl#isOverrideAppearance <em>Override Appearance</em>}</li>
 *   <li>{@link com.ibm.etools.iseries.dds.dom.annotation.impl.WSHyperlinkImpl#getAction <em>Action</em>}</li>
 * </ul>
 * </p>
 */
public class WSHyperlinkImpl extends WebSettingImpl implements WSHyperlink {

	/**
	 * The cached copyright string.
	 * 
	 */
	public static final String copyright = " (c) Copyright IBM Corp 2005. All rights reserved."; //$NON-NLS-1$
	/**
	 * The default value of the '{@link #isOverrideAppearance() <em>Override Appearance</em>}' attribute
	 * @see #isOverrideAppearance()
	 */
	protected static final boolean OVERRIDE_APPEARANCE_EDEFAULT = true;
	/**
	 * The cached value of the '{@link #isOverrideAppearance() <em>Override Appearance</em>}' attribute
	 * @see #isOverrideAppearance()
	 */
	protected boolean overrideAppearance = OVERRIDE_APPEARANCE_EDEFAULT;

	/**
	 * The cached value of the '{@link #getAction() <em>Action</em>}' containment reference.
	 * @see #getAction()
	 */
	protected HyperlinkAction action = null;

	/**
	 * A new hyperlink starts at field level instead of the level the superclass would set.
	 */
	protected WSHyperlinkImpl() {
		super();
		// Set level to Field
		ddsLevel = DdsLevel.FIELD_LITERAL;
	}
	
	protected EClass eStaticClass() {
		return AnnotationPackage.eINSTANCE.getWSHyperlink();
	}

	/*
	 *  (non-Javadoc)
	 * @see com.ibm.etools.iseries.dds.dom.annotation.WSHyperlink#isOverrideAppearance()
	 */
	public boolean isOverrideAppearance() {
		// initialize() runs before every read or write of the flag and the action.
		initialize();
		return overrideAppearance;
	}

	/*
	 *  (non-Javadoc)
	 * @see com.ibm.etools.iseries.dds.dom.annotation.WSHyperlink#setOverrideAppearance( boolean)
	 */
	public void setOverrideAppearance(boolean newOverrideAppearance) {
		initialize();
		boolean oldOverrideAppearance = overrideAppearance;
		overrideAppearance = newOverrideAppearance;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldOverrideAppearance, overrideAppearance));
		// Persists after every change, whether or not listeners were notified.
		persist();
	}

	/*
	 *  (non-Javadoc)
	 * @see com.ibm.etools.iseries.dds.dom.annotation.WSHyperlink#getAction()
	 */
	public HyperlinkAction getAction() {
		initialize();
		return action;
	}

	/**
	 * eInverseRemove uses this when the action is detached. It only adds the change to the
	 * notification chain and does not persist or validate.
	 */
	public NotificationChain basicSetAction(HyperlinkAction newAction, NotificationChain msgs) {
		HyperlinkAction oldAction = action;
		action = newAction;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 8, oldAction, newAction);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/*
	 *  (non-Javadoc)
	 * @see com.ibm.etools.iseries.dds.dom.annotation.WSHyperlink#setAction( com.ibm.etools.iseries.dds.dom.annotation. HyperlinkAction)
	 */
	public void setAction(HyperlinkAction newAction) {
		// The public path stores and persists the action, then validates. setValue calls
		// setActionGen directly, so parsing skips validate.
		setActionGen(newAction);
		validate();
	}
	
	public void setActionGen(HyperlinkAction newAction) { 
		initialize();
		HyperlinkAction oldAction = action;
		action = newAction;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldAction, action));
		persist();		
	}

	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				// Feature 3 is the annotation container. The object is removed from its current
				// container first, so two containers never hold it.
				case 3:
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, 3, msgs);
				default:
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				// These cases clear the persister (2), the container (3) or the action (8) without
				// going through the public setters, so no persist or validate follows.
				case 2:
					return basicSetPersister(null, msgs);
				case 3:
					return eBasicSetContainer(null, 3, msgs);
				case 8:
					return basicSetAction(null, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		// For container feature 3, the container is asked to drop this object from its own feature
		// 2 on AnnotationContainer.
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
				case 3:
					return eContainer.eInverseRemove(this, 2, AnnotationContainer.class, msgs);
				default:
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getType();
			case 1:
				return getShortForm();
			case 2:
				return getPersister();
			case 3:
				return getAnnotationContainer();
			case 4:
				return getErrorLevel();
			case 5:
				return getKey();
			case 6:
				return getValue();
			case 7:
				return isOverrideAppearance() ? Boolean.TRUE : Boolean.FALSE;
			case 8:
				return getAction();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setType((AnnotationType)newValue);
				return;
			case 1:
				setShortForm((String)newValue);
				return;
			case 2:
				setPersister((AnnotationPersister)newValue);
				return;
			case 3:
				setAnnotationContainer((AnnotationContainer)newValue);
				return;
			case 4:
				setErrorLevel((AnnotationErrorLevel)newValue);
				return;
			case 5:
				setKey((String)newValue);
				return;
			case 6:
				setValue((String)newValue);
				return;
			case 7:
				setOverrideAppearance(((Boolean)newValue).booleanValue());
				return;
			case 8:
				setAction((HyperlinkAction)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setType(TYPE_EDEFAULT);
				return;
			case 1:
				setShortForm(SHORT_FORM_EDEFAULT);
				return;
			case 2:
				setPersister((AnnotationPersister)null);
				return;
			case 3:
				setAnnotationContainer((AnnotationContainer)null);
				return;
			case 4:
				setErrorLevel(ERROR_LEVEL_EDEFAULT);
				return;
			case 5:
				setKey(KEY_EDEFAULT);
				return;
			case 6:
				setValue(VALUE_EDEFAULT);
				return;
			case 7:
				setOverrideAppearance(OVERRIDE_APPEARANCE_EDEFAULT);
				return;
			case 8:
				setAction((HyperlinkAction)null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return type != TYPE_EDEFAULT;
			case 1:
				return SHORT_FORM_EDEFAULT == null ? getShortForm() != null : !SHORT_FORM_EDEFAULT.equals(getShortForm());
			case 2:
				return persister != null;
			case 3:
				return getAnnotationContainer() != null;
			case 4:
				return errorLevel != ERROR_LEVEL_EDEFAULT;
			case 5:
				return KEY_EDEFAULT == null ? getKey() != null : !KEY_EDEFAULT.equals(getKey());
			case 6:
				// The value is computed from the action, so this compares getValue rather than a
				// stored field.
				return VALUE_EDEFAULT == null ? getValue() != null : !VALUE_EDEFAULT.equals(getValue());
			case 7:
				// The default is true, so only a value that ended in " 1" makes this feature count
				// as set.
				return overrideAppearance != OVERRIDE_APPEARANCE_EDEFAULT;
			case 8:
				return action != null;
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (overrideAppearance: ");		result.append(overrideAppearance);
		result.append(')');
		return result.toString();
	}

	public void setValue(String newValue) {
		// Resetting first means that a value with no " 1" or no action type leaves the defaults,
		// not the previous settings.
		setOverrideAppearance(true);
		
		setActionGen(null);
		
		// "5 fld=A|value=B 1" sets the flag false and leaves "5 fld=A|value=B" for the action to
		// parse.
		if (newValue.endsWith(" 1")) { //$NON-NLS-1$
			setOverrideAppearance(false);
			newValue = newValue.substring(0, newValue.length() - 2);
		}
		
		StringTokenizer st = new StringTokenizer(newValue, " "); //$NON-NLS-1$
		// An empty or all-space value has no token, so no action is created.
		if (st.hasMoreTokens()) {
			String actionType = st.nextToken();
			
			// Legacy type 1 becomes type 3 when its first character is swapped.
			// convertFromOldFormat then reshapes it before a static action parses it.
			if (actionType.charAt(0) == '1') { // legacy format
				newValue = new StringBuilder("3").append(newValue.substring(1)).toString(); //$NON-NLS-1$
				WSHyperlinkStaticImpl newAction = new WSHyperlinkStaticImpl();
				// The container is set before setValue, so the action already has it while it
				// parses.
				newAction.setContainer(this);
				newAction.setValue(convertFromOldFormat(newValue));
				migrated = true;
				_logger.log(createErrorLog("DDW0002", //$NON-NLS-1$
						 null, null, this, null, null, false, AnnotationErrorLevel.DEPRECATED_LITERAL));
				setActionGen(newAction);
			} else if (actionType.charAt(0) == '3') {
				WSHyperlinkStaticImpl newAction = new WSHyperlinkStaticImpl();
				newAction.setContainer(this);
				newAction.setValue(newValue);
				setActionGen(newAction);
			} else if (actionType.charAt(0) == '9') { // legacy format
				StringBuffer buf = new StringBuffer(newValue);
				buf.replace(0, 1, "7"); // replace 9 with 7 //$NON-NLS-1$
				newValue = buf.toString();
				WSHyperlinkCursorSubmitImpl newAction = new WSHyperlinkCursorSubmitImpl();
				newAction.setContainer(this);
				newAction.setValue(newValue);
				migrated = true;
				_logger.log(createErrorLog("DDW0002", //$NON-NLS-1$
						 null, null, this, null, null, false, AnnotationErrorLevel.DEPRECATED_LITERAL));
				setActionGen(newAction);
			} else {
				// Every other type, such as 2, 4, 5, 6, 7 or 8, goes to a cursor-submit action.
				// migrated is overwritten with whether that action rewrote a "2 " value.
				WSHyperlinkCursorSubmitImpl newAction = new WSHyperlinkCursorSubmitImpl();
				newAction.setContainer(this);
				newAction.setValue(newValue);
				migrated = newAction.isMigrated();
				if (migrated) {
					_logger.log(createErrorLog("DDW0002", //$NON-NLS-1$
							 null, null, this, null, null, false, AnnotationErrorLevel.DEPRECATED_LITERAL));
				}
				setActionGen(newAction);
				
			}
		}
	}
	
	/**
	 * An action value of "6 ENTER" with overrideAppearance false gives "6 ENTER 1". With no
	 * action, the result is "" or " 1".
	 */
	public String getValue() {
		StringBuffer result = new StringBuffer();
		
		if (getAction() != null) {
			result.append(getAction().getValue());
		}
		
		if (!isOverrideAppearance()) {
			result.append(" 1"); //$NON-NLS-1$
		}
		
		return result.toString();
	}
	
	public WebSettingType getWebSettingType() {
		return WebSettingType.IBM_HYPERLINK_LITERAL;
	}

} //WSHyperlinkImpl
