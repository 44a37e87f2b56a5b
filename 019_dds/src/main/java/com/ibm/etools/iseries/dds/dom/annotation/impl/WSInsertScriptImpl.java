/*
 * Holds a record-level web setting that carries a script, whose annotation value is "1 " followed
 * by the script. setValue strips that prefix, or, when it is missing, rewrites the text into the
 * &{name.REF} form, stores it, logs deprecation message DDW0002 and sets migrated. setScript
 * stores through setScriptGen and then calls validate(); setScriptGen calls initialize(), fires a
 * SET notification for feature 7 and calls persist(). getScript returns processNlsChars of the
 * stored text, or "" for null. The reflective switches and inverse-add and inverse-remove methods
 * map features 0 to 6 onto inherited accessors, 7 onto the script, and keep the container (3) and
 * persister (2) links consistent.
 */
package com.ibm.etools.iseries.dds.dom.annotation.impl;

import com.ibm.etools.iseries.dds.dom.AnnotationContainer;
import com.ibm.etools.iseries.dds.dom.DdsLevel;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationErrorLevel;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationPackage;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationPersister;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationType;
import com.ibm.etools.iseries.dds.dom.annotation.WSInsertScript;
import com.ibm.etools.iseries.dds.dom.annotation.WebSettingType;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * \ingroup annotation **/
public class WSInsertScriptImpl extends WebSettingImpl implements WSInsertScript {

	public static final String copyright = " (c) Copyright Example Corp 2005. All rights reserved."; //$NON-NLS-1$

	protected static final String SCRIPT_EDEFAULT = null;

	protected String script = SCRIPT_EDEFAULT;

	protected WSInsertScriptImpl() {
		super();
		// Places this setting at record level; ddsLevel is an inherited field.
		ddsLevel = DdsLevel.RECORD_LITERAL;
	}

	protected EClass eStaticClass() {
		return AnnotationPackage.eINSTANCE.getWSInsertScript();
	}

	public String getScript() {
		initialize();
		if (script == null)
			return ""; //$NON-NLS-1$
		
		// NLS processing is applied on read, so the stored field keeps the text exactly as it was
		// set.
		return processNlsChars(script);
	}

	public void setScript(String newScript) {
		setScriptGen(newScript);
		// validate() runs after the new script is stored and announced, so it checks the new
		// value; setValue bypasses it by calling setScriptGen.
		validate();
	}

	public void setScriptGen(String newScript) {
		
		initialize();
		
		String oldScript = script;
		script = newScript;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					7, oldScript,
					script));
		persist();
	}

	public NotificationChain eInverseAdd(InternalEObject otherEnd,
			int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			case 3:
				if (eContainer != null)
					msgs = eBasicRemoveFromContainer(msgs);
				// Any current container is detached before the new one is attached, so the object
				// never has two containers.
				return eBasicSetContainer(otherEnd,
						3,
						msgs);
			default:
				return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd,
			int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			case 2:
				return basicSetPersister(null, msgs);
			case 3:
				return eBasicSetContainer(
						null,
						3,
						msgs);
			default:
				return eDynamicInverseRemove(otherEnd, featureID, baseClass,
						msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
			case 3:
				return eContainer.eInverseRemove(this,
						2, AnnotationContainer.class,
						msgs);
			default:
				return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		// For a negative container feature ID the opposite feature is EOPPOSITE_FEATURE_BASE minus
		// that ID.
		return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE
				- eContainerFeatureID, null, msgs);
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
			return getScript();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			setType((AnnotationType) newValue);
			return;
		case 1:
			setShortForm((String) newValue);
			return;
		case 2:
			setPersister((AnnotationPersister) newValue);
			return;
		case 3:
			setAnnotationContainer((AnnotationContainer) newValue);
			return;
		case 4:
			setErrorLevel((AnnotationErrorLevel) newValue);
			return;
		case 5:
			setKey((String) newValue);
			return;
		case 6:
			setValue((String) newValue);
			return;
		case 7:
			setScript((String) newValue);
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
			setPersister((AnnotationPersister) null);
			return;
		case 3:
			setAnnotationContainer((AnnotationContainer) null);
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
			setScript(SCRIPT_EDEFAULT);
			return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			return type != TYPE_EDEFAULT;
		case 1:
			return SHORT_FORM_EDEFAULT == null ? getShortForm() != null : !SHORT_FORM_EDEFAULT
					.equals(getShortForm());
		case 2:
			return persister != null;
		case 3:
			return getAnnotationContainer() != null;
		case 4:
			return errorLevel != ERROR_LEVEL_EDEFAULT;
		case 5:
			return KEY_EDEFAULT == null ? getKey() != null : !KEY_EDEFAULT
					.equals(getKey());
		case 6:
			// getValue always starts with "1 ", so this never compares against null.
			return VALUE_EDEFAULT == null ? getValue() != null : !VALUE_EDEFAULT
					.equals(getValue());
		case 7:
			// Reads the field directly, so null and an empty script are told apart.
			return SCRIPT_EDEFAULT == null ? script != null : !SCRIPT_EDEFAULT
					.equals(script);
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (script: "); //$NON-NLS-1$
		result.append(script);
		result.append(')');
		return result.toString();
	}

	public void setValue(String newValue) {
		// Any value not starting with "1 ", including an empty string, takes the migration path.
		if (newValue.indexOf("1 ") != 0) { //$NON-NLS-1$

			// Migrate old-format scripts: field references following '&' are
			// rewritten into the &{name.REF} form
			StringBuffer buf = new StringBuffer(newValue);
			// Example: "x &A{B} y" has '&' at 2 and '{' at 4, so '{' becomes '.', a '{' goes in
			// after '&', and ".REF" goes before the next '}', giving "x &{A.B.REF} y".
			int index = buf.indexOf("&");  //$NON-NLS-1$
			int nextIndex = 0;
			while (index != -1) {
				if (index == -1)
					nextIndex = -1;
				else
					nextIndex = buf.indexOf("{", index + 1);  //$NON-NLS-1$
				// When '{' directly follows '&', as in "&{A}", no rewrite is made, but ".REF" is
				// still added, giving "&{A.REF}".
				if (nextIndex == -1 || nextIndex == index + 1) {
				} //no refactor needed
				else {
					buf.replace(nextIndex, nextIndex + 1, ".");  //$NON-NLS-1$
					buf.insert(index + 1, "{");  //$NON-NLS-1$
				}
				// If no '{' was found, nextIndex is -1 and the search runs from the start, so
				// ".REF" goes before the first '}' in the buffer before the loop ends.
				if (buf.indexOf("}", nextIndex) != -1){ //$NON-NLS-1$
					buf.insert(buf.indexOf("}", nextIndex), ".REF"); //$NON-NLS-1$
				}
					

				if (nextIndex != -1)
					index = buf.indexOf("&", nextIndex); //$NON-NLS-1$
				else
					index = -1;
			}
			// Stored through setScriptGen, so the migrated text is not validated here.
			setScriptGen(buf.toString());

			// Logs the deprecated-format message DDW0002 at DEPRECATED level against this
			// annotation.
			_logger.log(createErrorLog("DDW0002", null, null, this, null, //$NON-NLS-1$
					null, false, AnnotationErrorLevel.DEPRECATED_LITERAL));
					
			migrated = true;
			return;
		}
		// A value of exactly "1 " leaves the current script untouched rather than clearing it.
		if (newValue.length() > 2)
			setScriptGen(newValue.substring(2));
	}

	public String getValue() {
		// Adds the "1 " prefix that setValue strips; the script part has passed through
		// processNlsChars.
		return "1 " + getScript(); //$NON-NLS-1$
	}

	public WebSettingType getWebSettingType() {
		return WebSettingType.IBM_INSERT_SCRIPT_LITERAL;
	}

} // WSInsertScriptImpl
