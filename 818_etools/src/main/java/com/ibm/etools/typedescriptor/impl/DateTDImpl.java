package com.ibm.etools.typedescriptor.impl;

import com.ibm.etools.typedescriptor.AddrUnitValue;
import com.ibm.etools.typedescriptor.AlignType;
import com.ibm.etools.typedescriptor.DateTD;
import com.ibm.etools.typedescriptor.TypeDescriptorPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * Adds a codepage attribute with feature ID 5, after the five inherited IDs 0 to 4.
 */
public class DateTDImpl extends BaseTDTypeImpl implements DateTD {
  public static final String copyright = "Licensed Material - Property of IBM <<PART NUMBER - 5724-D15>> (C) Copyright IBM Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * The default value of the '{@link #getCodepage() <em>Codepage</em>}' attribute.
	 * @see #getCodepage()
	 */
  protected static final String CODEPAGE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getCodepage() <em>Codepage</em>}' attribute.
	 * @see #getCodepage()
	 */
  protected String codepage = CODEPAGE_EDEFAULT;

	/**
	 * This is true if the Codepage attribute has been set.
	 */
  protected boolean codepageESet = false;

	protected DateTDImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return TypeDescriptorPackage.eINSTANCE.getDateTD();
	}

	/**
	 * Returns the value of the '<em><b>Codepage</b></em>' attribute.
	 * @return the value of the '<em>Codepage</em>' attribute.
	 * @see #isSetCodepage()
	 * @see #unsetCodepage()
	 * @see #setCodepage(String)
	 */
	public String getCodepage() {
		return codepage;
	}

	/**
	 * Sets the value of the '{@link com.ibm.etools.typedescriptor.impl.DateTDImpl#getCodepage <em>Codepage</em>}' attribute.
	 * @param newCodepage the new value of the '<em>Codepage</em>' attribute.
	 * @see #isSetCodepage()
	 * @see #unsetCodepage()
	 * @see #getCodepage()
	 */
	public void setCodepage(String newCodepage) {
		String oldCodepage = codepage;
		// Null is stored directly; since the default is also null, only isSetCodepage tells an
		// explicit null from an unset codepage.
		codepage = newCodepage;
		boolean oldCodepageESet = codepageESet;
		codepageESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldCodepage, codepage, !oldCodepageESet));
	}

	/**
	 * Unsets the value of the '{@link com.ibm.etools.typedescriptor.impl.DateTDImpl#getCodepage <em>Codepage</em>}' attribute.
	 * @see #isSetCodepage()
	 * @see #getCodepage()
	 * @see #setCodepage(String)
	 */
	public void unsetCodepage() {
		String oldCodepage = codepage;
		boolean oldCodepageESet = codepageESet;
		// The default is null, so after unsetting getCodepage returns null.
		codepage = CODEPAGE_EDEFAULT;
		codepageESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 5, oldCodepage, CODEPAGE_EDEFAULT, oldCodepageESet));
	}

	/**
	 * Returns whether the value of the '{@link com.ibm.etools.typedescriptor.impl.DateTDImpl#getCodepage <em>Codepage</em>}' attribute is set.
	 * @return whether the value of the '<em>Codepage</em>' attribute is set.
	 * @see #unsetCodepage()
	 * @see #getCodepage()
	 * @see #setCodepage(String)
	 */
	public boolean isSetCodepage() {
		return codepageESet;
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				// Cases 0 to 4 repeat the inherited features; a new inherited feature would move
				// codepage's ID and every case 5 here.
				return getAddrUnit();
			case 1:
				return new Integer(getWidth());
			case 2:
				return getAlignment();
			case 3:
				return getNickname();
			case 4:
				return getBigEndian();
			case 5:
				return getCodepage();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setAddrUnit((AddrUnitValue)newValue);
				return;
			case 1:
				setWidth((Integer)newValue);
				return;
			case 2:
				setAlignment((AlignType)newValue);
				return;
			case 3:
				setNickname((String)newValue);
				return;
			case 4:
				setBigEndian((Boolean)newValue);
				return;
			case 5:
				// A non-String value throws ClassCastException here.
				setCodepage((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				unsetAddrUnit();
				return;
			case 1:
				unsetWidth();
				return;
			case 2:
				unsetAlignment();
				return;
			case 3:
				unsetNickname();
				return;
			case 4:
				unsetBigEndian();
				return;
			case 5:
				unsetCodepage();
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return isSetAddrUnit();
			case 1:
				return isSetWidth();
			case 2:
				return isSetAlignment();
			case 3:
				return isSetNickname();
			case 4:
				return isSetBigEndian();
			case 5:
				return isSetCodepage();
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		// Only the codepage is added to the inherited text; the inherited attributes are described
		// by super.toString.
		result.append(" (codepage: ");
		if (codepageESet) result.append(codepage); else result.append("<unset>");
		result.append(')');
		return result.toString();
	}

} //DateTDImpl
