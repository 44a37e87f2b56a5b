/*
 * Holds the four string settings of a hyperlink action that puts data at a cursored field and can
 * then submit it, either by an AID key or by JavaScript. It also converts those settings to and
 * from one encoded string. setValue reads the first two characters ("5 ", "6 ", "7 ", "4 ", "8 ",
 * or the older "2 ", which it rewrites to the "4 " form first) and passes the parts to the four
 * setters. getValue rebuilds the string from whichever settings are not empty. Each setter
 * notifies listeners with a feature ID from 0 to 3, the same IDs that eGet, eSet, eUnset and
 * eIsSet switch on.
 */
package com.ibm.etools.iseries.dds.dom.annotation.impl;

import com.ibm.etools.iseries.dds.dom.annotation.AnnotationPackage;
import com.ibm.etools.iseries.dds.dom.annotation.WSHyperlinkCursorSubmit;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.ibm.etools.iseries.dds.dom.annotation.impl.WSHyperlinkCursorSubmitImpl#getCursoredField <em>Cursored Field</em>}</li>
 *   <li>{@link com.ibm.etools.iseries.dds.dom.annotation.impl.WSHyperlinkCursorSubmitImpl#getDataToSubmit <em>Data To Submit</em>}</li>
 *   <li>{@link com.ibm.etools.iseries.dds.dom.annotation.impl.WSHyperlinkCursorSubmitImpl#getAidKey <em>Aid Key</em>}</li>
 *   <li>{@link com.ibm.etools.iseries.dds.dom.annotation.impl.WSHyperlinkCursorSubmitImpl#getJavascript <em>Javascript</em>}</li>
 * </ul>
 * </p>
 */
public class WSHyperlinkCursorSubmitImpl extends HyperlinkActionImpl implements WSHyperlinkCursorSubmit {

	/**
	 * The cached copyright string.
	 * 
	 */
	public static final String copyright = " (c) Copyright IBM Corp 2005. All rights reserved."; //$NON-NLS-1$
	/**
	 * The default value of the '{@link #getCursoredField() <em>Cursored Field</em>}' attribute
	 * @see #getCursoredField()
	 */
	protected static final String CURSORED_FIELD_EDEFAULT = null;
	/**
	 * The cached value of the '{@link #getCursoredField() <em>Cursored Field</em>}' attribute
	 * @see #getCursoredField()
	 */
	protected String cursoredField = CURSORED_FIELD_EDEFAULT;
	/**
	 * The default value of the '{@link #getDataToSubmit() <em>Data To Submit</em>}' attribute
	 * @see #getDataToSubmit()
	 */
	protected static final String DATA_TO_SUBMIT_EDEFAULT = null;
	/**
	 * The cached value of the '{@link #getDataToSubmit() <em>Data To Submit</em>}' attribute
	 * @see #getDataToSubmit()
	 */
	protected String dataToSubmit = DATA_TO_SUBMIT_EDEFAULT;

	/**
	 * The default value of the '{@link #getAidKey() <em>Aid Key</em>}' attribute
	 * @see #getAidKey()
	 */
	protected static final String AID_KEY_EDEFAULT = null;
	/**
	 * The cached value of the '{@link #getAidKey() <em>Aid Key</em>}' attribute
	 * @see #getAidKey()
	 */
	protected String aidKey = AID_KEY_EDEFAULT;
	/**
	 * The default value of the '{@link #getJavascript() <em>Javascript</em>}' attribute
	 * @see #getJavascript()
	 */
	protected static final String JAVASCRIPT_EDEFAULT = null;
	/**
	 * The cached value of the '{@link #getJavascript() <em>Javascript</em>}' attribute
	 * @see #getJavascript()
	 */
	protected String javascript = JAVASCRIPT_EDEFAULT;
	
	/**
	 * Becomes true only when setValue rewrites a "2 " value, and no later call resets it.
	 * WSHyperlinkImpl reads it through isMigrated to decide whether to log a deprecation.
	 */
	private boolean migrated = false;

	protected WSHyperlinkCursorSubmitImpl() {
		super();
	}
	
	/**
	 * The string is parsed at once, so newValue must not be null, because setValue calls indexOf
	 * on it.
	 */
	protected WSHyperlinkCursorSubmitImpl(String newValue) {
		super();
		setValue(newValue);
	}

	protected EClass eStaticClass() {
		return AnnotationPackage.eINSTANCE.getWSHyperlinkCursorSubmit();
	}

	/*
	 *  (non-Javadoc)
	 * @see com.ibm.etools.iseries.dds.dom.annotation.WSHyperlinkCursorSubmit#getCursoredField()
	 */
	public String getCursoredField() {
		// A null value, which is the default, reads as "", so getValue can test for emptiness
		// without a null check; the other three getters behave the same way.
		if (cursoredField == null) {
			return ""; //$NON-NLS-1$
		} else 
			return cursoredField;
	}

	/*
	 *  (non-Javadoc)
	 * @see com.ibm.etools.iseries.dds.dom.annotation.WSHyperlinkCursorSubmit#setCursoredField( java.lang.String)
	 */
	public void setCursoredField(String newCursoredField) {
		// The old value goes into a SET notification with feature ID 0, the ID that eGet maps to
		// getCursoredField. The other setters follow the same pattern with IDs 1 to 3.
		String oldCursoredField = cursoredField;
		cursoredField = newCursoredField;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldCursoredField, cursoredField));
			// Only the eNotify call is under the if, so the container persists whenever it is
			// non-null, whether or not a notification was sent.
			if (_container != null)
				_container.persist();
			}

	/*
	 *  (non-Javadoc)
	 * @see com.ibm.etools.iseries.dds.dom.annotation.WSHyperlinkCursorSubmit#getDataToSubmit()
	 */
	public String getDataToSubmit() {
		if (dataToSubmit == null) {
			return ""; //$NON-NLS-1$
		} else 
			return dataToSubmit;
	}

	/*
	 *  (non-Javadoc)
	 * @see com.ibm.etools.iseries.dds.dom.annotation.WSHyperlinkCursorSubmit#setDataToSubmit( java.lang.String)
	 */
	public void setDataToSubmit(String newDataToSubmit) {
		String oldDataToSubmit = dataToSubmit;
		dataToSubmit = newDataToSubmit;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldDataToSubmit, dataToSubmit));
			if (_container != null)
				_container.persist();
			}

	/*
	 *  (non-Javadoc)
	 * @see com.ibm.etools.iseries.dds.dom.annotation.WSHyperlinkCursorSubmit#getAidKey()
	 */
	public String getAidKey() {
		if (aidKey == null) {
			return ""; //$NON-NLS-1$
		} else 
			return aidKey;
	}

	/*
	 *  (non-Javadoc)
	 * @see com.ibm.etools.iseries.dds.dom.annotation.WSHyperlinkCursorSubmit#setAidKey( java.lang.String)
	 */
	public void setAidKey(String newAidKey) {
		String oldAidKey = aidKey;
		aidKey = newAidKey;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldAidKey, aidKey));
			if (_container != null)
				_container.persist();
			}

	/*
	 *  (non-Javadoc)
	 * @see com.ibm.etools.iseries.dds.dom.annotation.WSHyperlinkCursorSubmit#getJavascript()
	 */
	public String getJavascript() {
		if (javascript == null) {
			return ""; //$NON-NLS-1$
		} else 
			return javascript;
	}

	/*
	 *  (non-Javadoc)
	 * @see com.ibm.etools.iseries.dds.dom.annotation.WSHyperlinkCursorSubmit#setJavascript( java.lang.String)
	 */
	public void setJavascript(String newJavascript) {
		String oldJavascript = javascript;
		javascript = newJavascript;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldJavascript, javascript));
			if (_container != null)
				_container.persist();
			}

	/*
	 *  (non-Javadoc)
	 * @see com.ibm.etools.iseries.dds.dom.annotation.WSHyperlinkCursorSubmit#isFieldTargeted()
	 */
	public boolean isFieldTargeted() {
		boolean result;
		// This compares references against the null defaults, so it is true when both values are
		// non-null. An empty string still counts here, although getValue treats "" as absent.
		if(cursoredField != CURSORED_FIELD_EDEFAULT && dataToSubmit != DATA_TO_SUBMIT_EDEFAULT) {
			result = true;
		} else {
			result = false;
		}
		return result;
	}

	/*
	 *  (non-Javadoc)
	 * @see com.ibm.etools.iseries.dds.dom.annotation.WSHyperlinkCursorSubmit#isSubmit()
	 */
	public boolean isSubmit() {
		boolean result;
		// False only while both aidKey and javascript are at their null default; either one being
		// non-null makes it true.
		if(aidKey == AID_KEY_EDEFAULT && javascript == JAVASCRIPT_EDEFAULT) {
			result = false;
		} else {
			result = true;
		}
		return result;
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// Feature IDs 0 to 3 match the IDs used in the setters' notifications, and any other
		// feature falls through to the dynamic lookup. The getters turn null into "", so eGet
		// never returns null for these four features.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getCursoredField();
			case 1:
				return getDataToSubmit();
			case 2:
				return getAidKey();
			case 3:
				return getJavascript();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setCursoredField((String)newValue);
				return;
			case 1:
				setDataToSubmit((String)newValue);
				return;
			case 2:
				setAidKey((String)newValue);
				return;
			case 3:
				setJavascript((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				// Unsetting goes through the setter, so listeners are notified and the container
				// persists.
				setCursoredField(CURSORED_FIELD_EDEFAULT);
				return;
			case 1:
				setDataToSubmit(DATA_TO_SUBMIT_EDEFAULT);
				return;
			case 2:
				setAidKey(AID_KEY_EDEFAULT);
				return;
			case 3:
				setJavascript(JAVASCRIPT_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				// All four defaults are null, so each case reduces to a non-null test, and a value
				// of "" counts as set.
				return CURSORED_FIELD_EDEFAULT == null ? cursoredField != null : !CURSORED_FIELD_EDEFAULT.equals(cursoredField);
			case 1:
				return DATA_TO_SUBMIT_EDEFAULT == null ? dataToSubmit != null : !DATA_TO_SUBMIT_EDEFAULT.equals(dataToSubmit);
			case 2:
				return AID_KEY_EDEFAULT == null ? aidKey != null : !AID_KEY_EDEFAULT.equals(aidKey);
			case 3:
				return JAVASCRIPT_EDEFAULT == null ? javascript != null : !JAVASCRIPT_EDEFAULT.equals(javascript);
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		// Raw fields are appended, so an unset value prints as "null" rather than "".
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (cursoredField: ");		result.append(cursoredField);
		result.append(", dataToSubmit: ");		result.append(dataToSubmit);
		result.append(", aidKey: ");		result.append(aidKey);
		result.append(", javascript: ");		result.append(javascript);
		result.append(')');
		return result.toString();
	}
	
	public void setValue(String newValue) {
		// For "5 fld=CUST|value=ABC", the first '=' is at index 5, the '|' at index 10 and the
		// last '=' at index 16. That gives cursoredField "CUST" and dataToSubmit
		// processNlsChars("ABC").
		if (newValue.indexOf("5 ") == 0) { //$NON-NLS-1$
			int fieldIndex = newValue.indexOf('=');
			
			int valueIndex = newValue.indexOf('|');
			int functionIndex = newValue.lastIndexOf('=');
			
			// At least one character must lie between '=' and '|', so an empty field name leaves
			// cursoredField unchanged.
			if (valueIndex > fieldIndex + 1) {
				setCursoredField(newValue.substring(fieldIndex + 1, valueIndex));
			}
			
			// The data is taken only when a '|' exists and the last '=' comes after a name that
			// follows it; otherwise dataToSubmit keeps its previous value.
			if (valueIndex != -1 && functionIndex > valueIndex + 1) {
				setDataToSubmit(processNlsChars(newValue.substring(functionIndex + 1)));
			}
		}
		else if (newValue.indexOf("6 ") == 0) { // $NON-NLS-1$
			// set aid key
			if (newValue.charAt(0) == '6' && newValue.length() > 2) {
				setAidKey(newValue.substring(2));
			}
		} else if(newValue.indexOf("7 ") ==0) { //$NON-NLS-1$
			// set javascript
			if (newValue.charAt(0) == '7' && newValue.length() > 2) {
				// The JavaScript goes through processNlsChars, like the data in form 5.
				setJavascript(processNlsChars(newValue.substring(2)));
			}			
		}
		else {
			int cursorValueIndex;
			int functionIndex;
			// "2 fld=CUST|value=X" becomes "4 fld=&{CUST.REF}|value=X|func=ENTER". The field is
			// wrapped in &{ }.REF unless it already starts with '&', and the AID key becomes
			// ENTER.
			if (newValue.indexOf("2 ") == 0) { //$NON-NLS-1$
				// automigrate
				// Add .REF to value being set at cursor
				// add |func=ENTER
				StringBuffer buf = new StringBuffer(newValue);
				buf.replace(0, 1, "4"); // replace 2 with 4 //$NON-NLS-1$
				// find start position of value being set at cursor and insert stuff
				int cursorValueIndexTemp = buf.indexOf("=");  //$NON-NLS-1$
				if (buf.charAt(cursorValueIndexTemp + 1) != '&') {
					buf.insert(cursorValueIndexTemp + 1, "&{"); //$NON-NLS-1$
					int valueIndexTemp = buf.indexOf("|"); //$NON-NLS-1$
					buf.insert(valueIndexTemp, ".REF}"); //$NON-NLS-1$
				}
				buf.append("|func=ENTER"); //$NON-NLS-1$
				
				newValue = buf.toString();
				migrated = true;
			} 
			// Forms 4 and 8 use the layout "fld=F|value=D|func=K". The first '=' and first '|'
			// bound the field, the second '=' and the last '|' bound the data, and the text after
			// the third '=' is the key or the JavaScript. The migrated example gives
			// "&{CUST.REF}", "X" and "ENTER". Here the data does not go through processNlsChars.
			int fieldIndex = newValue.indexOf('=');
			
			int valueIndex = newValue.indexOf('|');
			functionIndex = newValue.indexOf('=', fieldIndex + 1);
			int functionEnd = newValue.lastIndexOf('|');
			cursorValueIndex = newValue.indexOf('=', functionIndex + 1);
			
			
			if (valueIndex > fieldIndex) {
				setCursoredField(newValue.substring(fieldIndex + 1,
						valueIndex));
			}
			
			if (functionEnd > functionIndex) {
				setDataToSubmit(newValue.substring(functionIndex + 1,
						functionEnd));
			}
			
			if (newValue.indexOf("4 ") == 0) { //$NON-NLS-1$
				// set aidkey
				setAidKey(newValue.substring(cursorValueIndex + 1));
			} else if (newValue.indexOf("8 ") == 0) { //$NON-NLS-1$
				// set javascript
				setJavascript(newValue.substring(cursorValueIndex + 1));
			}
		}
	}
	
	public String getValue() {
		// Because these go through the getters, null and "" are both treated as absent.
		boolean hasCursoredField = !getCursoredField().equals("");
		boolean hasDataToSubmit = !getDataToSubmit().equals("");
		boolean hasAidKey = !getAidKey().equals("");
		boolean hasJavaScript = !getJavascript().equals("");
		// Field or data alone gives form 5, an AID key alone gives 6, JavaScript alone gives 7,
		// field or data with a key gives 4, and field or data with JavaScript gives 8.
		if ((hasCursoredField || hasDataToSubmit)
				&& !hasAidKey && !hasJavaScript) {
			return "5 fld=" + getCursoredField() + "|value=" + getDataToSubmit(); //$NON-NLS-1$//$NON-NLS-2$
		} else {
			if (!hasCursoredField && !hasDataToSubmit
					&& hasAidKey && !hasJavaScript) {
				return "6 " + getAidKey(); //$NON-NLS-1$
			} else {
				if (!hasCursoredField && !hasDataToSubmit
							&& !hasAidKey && hasJavaScript) {
					return "7 " + getJavascript(); //$NON-NLS-1$
				} else {
					if ((hasCursoredField || hasDataToSubmit)
							&& hasAidKey && !hasJavaScript) {
						return "4 fld=" + getCursoredField() + "|value=" + getDataToSubmit()  //$NON-NLS-1$//$NON-NLS-2$
								+ "|func=" + getAidKey(); //$NON-NLS-1$
					} else {
						if ((hasCursoredField || hasDataToSubmit)
										&& !hasAidKey && hasJavaScript) {
							return "8 fld=" + getCursoredField() + "|value=" + getDataToSubmit() //$NON-NLS-1$//$NON-NLS-2$
									+ "|func=" + getJavascript(); //$NON-NLS-1$
						}
					}
				}
			}
			// Reached when every setting is empty, or when a key and JavaScript are both present,
			// because no form carries both.
			return ""; //$NON-NLS-1$
		}
	}

	public boolean isMigrated() {
		return migrated;
	}

} //WSHyperlinkCursorSubmitImpl
