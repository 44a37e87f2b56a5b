package com.ibm.etools.typedescriptor.impl;

import com.ibm.etools.typedescriptor.Bi_DirectionStringTD;
import com.ibm.etools.typedescriptor.NumeralShapes;
import com.ibm.etools.typedescriptor.Orientation;
import com.ibm.etools.typedescriptor.TextShapes;
import com.ibm.etools.typedescriptor.TypeDescriptorPackage;
import com.ibm.etools.typedescriptor.TypeOfText;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.etools.typedescriptor.impl.Bi_DirectionStringTDImpl#getTextType <em>Text Type</em>}</li>
 *   <li>{@link com.ibm.etools.typedescriptor.impl.Bi_DirectionStringTDImpl#getOrientation <em>Orientation</em>}</li>
 *   <li>{@link com.ibm.etools.typedescriptor.impl.Bi_DirectionStringTDImpl#getSymmetric <em>Symmetric</em>}</li>
 *   <li>{@link com.ibm.etools.typedescriptor.impl.Bi_DirectionStringTDImpl#getNumeralShapes <em>Numeral Shapes</em>}</li>
 *   <li>{@link com.ibm.etools.typedescriptor.impl.Bi_DirectionStringTDImpl#getTextShape <em>Text Shape</em>}</li>
 * </ul>
 */
public class Bi_DirectionStringTDImpl extends EObjectImpl implements Bi_DirectionStringTD {
  /**
   * Public constant string kept in the class; it takes no part in behaviour.
   */
  public static final String copyright = "Licensed Material - Property of IBM <<PART NUMBER - 5724-D15>> (C) Copyright IBM Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * The default value of the '{@link #getTextType() <em>Text Type</em>}' attribute.
	 * @see #getTextType()
	 */
  protected static final TypeOfText TEXT_TYPE_EDEFAULT = TypeOfText.IMPLICIT_LITERAL;

	/**
	 * The cached value of the '{@link #getTextType() <em>Text Type</em>}' attribute.
	 * @see #getTextType()
	 */
  protected TypeOfText textType = TEXT_TYPE_EDEFAULT;

	/**
	 * This is true if the Text Type attribute has been set.
	 */
  protected boolean textTypeESet = false;

	/**
	 * The default value of the '{@link #getOrientation() <em>Orientation</em>}' attribute.
	 * @see #getOrientation()
	 */
  protected static final Orientation ORIENTATION_EDEFAULT = Orientation.LTR_LITERAL;

	/**
	 * The cached value of the '{@link #getOrientation() <em>Orientation</em>}' attribute.
	 * @see #getOrientation()
	 */
  protected Orientation orientation = ORIENTATION_EDEFAULT;

	/**
	 * This is true if the Orientation attribute has been set.
	 */
  protected boolean orientationESet = false;

	/**
	 * The default value of the '{@link #getSymmetric() <em>Symmetric</em>}' attribute.
	 * @see #getSymmetric()
	 */
  protected static final Boolean SYMMETRIC_EDEFAULT = new Boolean(true);

	/**
	 * The cached value of the '{@link #getSymmetric() <em>Symmetric</em>}' attribute.
	 * @see #getSymmetric()
	 */
  protected Boolean symmetric = SYMMETRIC_EDEFAULT;

	/**
	 * This is true if the Symmetric attribute has been set.
	 */
  protected boolean symmetricESet = false;

	/**
	 * The default value of the '{@link #getNumeralShapes() <em>Numeral Shapes</em>}' attribute.
	 * @see #getNumeralShapes()
	 */
  protected static final NumeralShapes NUMERAL_SHAPES_EDEFAULT = NumeralShapes.NOMINAL_LITERAL;

	/**
	 * The cached value of the '{@link #getNumeralShapes() <em>Numeral Shapes</em>}' attribute.
	 * @see #getNumeralShapes()
	 */
  protected NumeralShapes numeralShapes = NUMERAL_SHAPES_EDEFAULT;

	/**
	 * This is true if the Numeral Shapes attribute has been set.
	 */
  protected boolean numeralShapesESet = false;

	/**
	 * The default value of the '{@link #getTextShape() <em>Text Shape</em>}' attribute.
	 * @see #getTextShape()
	 */
  protected static final TextShapes TEXT_SHAPE_EDEFAULT = TextShapes.NOMINAL_LITERAL;

	/**
	 * The cached value of the '{@link #getTextShape() <em>Text Shape</em>}' attribute.
	 * @see #getTextShape()
	 */
  protected TextShapes textShape = TEXT_SHAPE_EDEFAULT;

	/**
	 * This is true if the Text Shape attribute has been set.
	 */
  protected boolean textShapeESet = false;

	protected Bi_DirectionStringTDImpl() {
		super();
	}

	protected EClass eStaticClass() {
		// Ties this object to its metaclass from the package singleton, which
		// eDerivedStructuralFeatureID relies on when mapping features to IDs.
		return TypeDescriptorPackage.eINSTANCE.getBi_DirectionStringTD();
	}

	/**
	 * Returns the value of the '<em><b>Text Type</b></em>' attribute.
	 * The literals are from the enumeration {@link com.ibm.etools.typedescriptor.TypeOfText}.
	 * @return the value of the '<em>Text Type</em>' attribute.
	 * @see com.ibm.etools.typedescriptor.TypeOfText
	 * @see #isSetTextType()
	 * @see #unsetTextType()
	 * @see #setTextType(TypeOfText)
	 */
	public TypeOfText getTextType() {
		return textType;
	}

	/**
	 * Sets the value of the '{@link com.ibm.etools.typedescriptor.impl.Bi_DirectionStringTDImpl#getTextType <em>Text Type</em>}' attribute.
	 * @param newTextType the new value of the '<em>Text Type</em>' attribute.
	 * @see com.ibm.etools.typedescriptor.TypeOfText
	 * @see #isSetTextType()
	 * @see #unsetTextType()
	 * @see #getTextType()
	 */
	public void setTextType(TypeOfText newTextType) {
		TypeOfText oldTextType = textType;
		// A null argument is stored as the default, IMPLICIT_LITERAL, so getTextType never returns
		// null; the attribute still counts as set afterwards.
		textType = newTextType == null ? TEXT_TYPE_EDEFAULT : newTextType;
		boolean oldTextTypeESet = textTypeESet;
		textTypeESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldTextType, textType, !oldTextTypeESet));
	}

	/**
	 * Unsets the value of the '{@link com.ibm.etools.typedescriptor.impl.Bi_DirectionStringTDImpl#getTextType <em>Text Type</em>}' attribute.
	 * @see #isSetTextType()
	 * @see #getTextType()
	 * @see #setTextType(TypeOfText)
	 */
	public void unsetTextType() {
		TypeOfText oldTextType = textType;
		boolean oldTextTypeESet = textTypeESet;
		// Restoring the default and clearing the flag together keeps getTextType equal to
		// TEXT_TYPE_EDEFAULT whenever isSetTextType is false.
		textType = TEXT_TYPE_EDEFAULT;
		textTypeESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 0, oldTextType, TEXT_TYPE_EDEFAULT, oldTextTypeESet));
	}

	/**
	 * Returns whether the value of the '{@link com.ibm.etools.typedescriptor.impl.Bi_DirectionStringTDImpl#getTextType <em>Text Type</em>}' attribute is set.
	 * @return whether the value of the '<em>Text Type</em>' attribute is set.
	 * @see #unsetTextType()
	 * @see #getTextType()
	 * @see #setTextType(TypeOfText)
	 */
	public boolean isSetTextType() {
		return textTypeESet;
	}

	/**
	 * Returns the value of the '<em><b>Orientation</b></em>' attribute.
	 * The literals are from the enumeration {@link com.ibm.etools.typedescriptor.Orientation}.
	 * @return the value of the '<em>Orientation</em>' attribute.
	 * @see com.ibm.etools.typedescriptor.Orientation
	 * @see #isSetOrientation()
	 * @see #unsetOrientation()
	 * @see #setOrientation(Orientation)
	 */
	public Orientation getOrientation() {
		return orientation;
	}

	/**
	 * Sets the value of the '{@link com.ibm.etools.typedescriptor.impl.Bi_DirectionStringTDImpl#getOrientation <em>Orientation</em>}' attribute.
	 * @param newOrientation the new value of the '<em>Orientation</em>' attribute.
	 * @see com.ibm.etools.typedescriptor.Orientation
	 * @see #isSetOrientation()
	 * @see #unsetOrientation()
	 * @see #getOrientation()
	 */
	public void setOrientation(Orientation newOrientation) {
		Orientation oldOrientation = orientation;
		// Null falls back to LTR_LITERAL, the same value unsetOrientation restores, but the flag
		// stays true.
		orientation = newOrientation == null ? ORIENTATION_EDEFAULT : newOrientation;
		boolean oldOrientationESet = orientationESet;
		orientationESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldOrientation, orientation, !oldOrientationESet));
	}

	/**
	 * Unsets the value of the '{@link com.ibm.etools.typedescriptor.impl.Bi_DirectionStringTDImpl#getOrientation <em>Orientation</em>}' attribute.
	 * @see #isSetOrientation()
	 * @see #getOrientation()
	 * @see #setOrientation(Orientation)
	 */
	public void unsetOrientation() {
		Orientation oldOrientation = orientation;
		boolean oldOrientationESet = orientationESet;
		orientation = ORIENTATION_EDEFAULT;
		orientationESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 1, oldOrientation, ORIENTATION_EDEFAULT, oldOrientationESet));
	}

	/**
	 * Returns whether the value of the '{@link com.ibm.etools.typedescriptor.impl.Bi_DirectionStringTDImpl#getOrientation <em>Orientation</em>}' attribute is set.
	 * @return whether the value of the '<em>Orientation</em>' attribute is set.
	 * @see #unsetOrientation()
	 * @see #getOrientation()
	 * @see #setOrientation(Orientation)
	 */
	public boolean isSetOrientation() {
		return orientationESet;
	}

	/**
	 * Returns the value of the '<em><b>Symmetric</b></em>' attribute.
	 * @return the value of the '<em>Symmetric</em>' attribute.
	 * @see #isSetSymmetric()
	 * @see #unsetSymmetric()
	 * @see #setSymmetric(Boolean)
	 */
	public Boolean getSymmetric() {
		return symmetric;
	}

	/**
	 * Sets the value of the '{@link com.ibm.etools.typedescriptor.impl.Bi_DirectionStringTDImpl#getSymmetric <em>Symmetric</em>}' attribute.
	 * @param newSymmetric the new value of the '<em>Symmetric</em>' attribute.
	 * @see #isSetSymmetric()
	 * @see #unsetSymmetric()
	 * @see #getSymmetric()
	 */
	public void setSymmetric(Boolean newSymmetric) {
		Boolean oldSymmetric = symmetric;
		// Unlike the enum setters, null is stored as is, so getSymmetric can return null while
		// isSetSymmetric is true; callers unboxing it must check first.
		symmetric = newSymmetric;
		boolean oldSymmetricESet = symmetricESet;
		symmetricESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldSymmetric, symmetric, !oldSymmetricESet));
	}

	/**
	 * Unsets the value of the '{@link com.ibm.etools.typedescriptor.impl.Bi_DirectionStringTDImpl#getSymmetric <em>Symmetric</em>}' attribute.
	 * @see #isSetSymmetric()
	 * @see #getSymmetric()
	 * @see #setSymmetric(Boolean)
	 */
	public void unsetSymmetric() {
		Boolean oldSymmetric = symmetric;
		boolean oldSymmetricESet = symmetricESet;
		// Unset restores true, so getSymmetric returns null only after an explicit
		// setSymmetric(null).
		symmetric = SYMMETRIC_EDEFAULT;
		symmetricESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 2, oldSymmetric, SYMMETRIC_EDEFAULT, oldSymmetricESet));
	}

	/**
	 * Returns whether the value of the '{@link com.ibm.etools.typedescriptor.impl.Bi_DirectionStringTDImpl#getSymmetric <em>Symmetric</em>}' attribute is set.
	 * @return whether the value of the '<em>Symmetric</em>' attribute is set.
	 * @see #unsetSymmetric()
	 * @see #getSymmetric()
	 * @see #setSymmetric(Boolean)
	 */
	public boolean isSetSymmetric() {
		return symmetricESet;
	}

	/**
	 * Returns the value of the '<em><b>Numeral Shapes</b></em>' attribute.
	 * The literals are from the enumeration {@link com.ibm.etools.typedescriptor.NumeralShapes}.
	 * @return the value of the '<em>Numeral Shapes</em>' attribute.
	 * @see com.ibm.etools.typedescriptor.NumeralShapes
	 * @see #isSetNumeralShapes()
	 * @see #unsetNumeralShapes()
	 * @see #setNumeralShapes(NumeralShapes)
	 */
	public NumeralShapes getNumeralShapes() {
		return numeralShapes;
	}

	/**
	 * Sets the value of the '{@link com.ibm.etools.typedescriptor.impl.Bi_DirectionStringTDImpl#getNumeralShapes <em>Numeral Shapes</em>}' attribute.
	 * @param newNumeralShapes the new value of the '<em>Numeral Shapes</em>' attribute.
	 * @see com.ibm.etools.typedescriptor.NumeralShapes
	 * @see #isSetNumeralShapes()
	 * @see #unsetNumeralShapes()
	 * @see #getNumeralShapes()
	 */
	public void setNumeralShapes(NumeralShapes newNumeralShapes) {
		NumeralShapes oldNumeralShapes = numeralShapes;
		// Null falls back to NOMINAL_LITERAL and the attribute still counts as set.
		numeralShapes = newNumeralShapes == null ? NUMERAL_SHAPES_EDEFAULT : newNumeralShapes;
		boolean oldNumeralShapesESet = numeralShapesESet;
		numeralShapesESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldNumeralShapes, numeralShapes, !oldNumeralShapesESet));
	}

	/**
	 * Unsets the value of the '{@link com.ibm.etools.typedescriptor.impl.Bi_DirectionStringTDImpl#getNumeralShapes <em>Numeral Shapes</em>}' attribute.
	 * @see #isSetNumeralShapes()
	 * @see #getNumeralShapes()
	 * @see #setNumeralShapes(NumeralShapes)
	 */
	public void unsetNumeralShapes() {
		NumeralShapes oldNumeralShapes = numeralShapes;
		boolean oldNumeralShapesESet = numeralShapesESet;
		numeralShapes = NUMERAL_SHAPES_EDEFAULT;
		numeralShapesESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 3, oldNumeralShapes, NUMERAL_SHAPES_EDEFAULT, oldNumeralShapesESet));
	}

	/**
	 * Returns whether the value of the '{@link com.ibm.etools.typedescriptor.impl.Bi_DirectionStringTDImpl#getNumeralShapes <em>Numeral Shapes</em>}' attribute is set.
	 * @return whether the value of the '<em>Numeral Shapes</em>' attribute is set.
	 * @see #unsetNumeralShapes()
	 * @see #getNumeralShapes()
	 * @see #setNumeralShapes(NumeralShapes)
	 */
	public boolean isSetNumeralShapes() {
		return numeralShapesESet;
	}

	/**
	 * Returns the value of the '<em><b>Text Shape</b></em>' attribute.
	 * The literals are from the enumeration {@link com.ibm.etools.typedescriptor.TextShapes}.
	 * @return the value of the '<em>Text Shape</em>' attribute.
	 * @see com.ibm.etools.typedescriptor.TextShapes
	 * @see #isSetTextShape()
	 * @see #unsetTextShape()
	 * @see #setTextShape(TextShapes)
	 */
	public TextShapes getTextShape() {
		return textShape;
	}

	/**
	 * Sets the value of the '{@link com.ibm.etools.typedescriptor.impl.Bi_DirectionStringTDImpl#getTextShape <em>Text Shape</em>}' attribute.
	 * @param newTextShape the new value of the '<em>Text Shape</em>' attribute.
	 * @see com.ibm.etools.typedescriptor.TextShapes
	 * @see #isSetTextShape()
	 * @see #unsetTextShape()
	 * @see #getTextShape()
	 */
	public void setTextShape(TextShapes newTextShape) {
		TextShapes oldTextShape = textShape;
		// Null falls back to NOMINAL_LITERAL and the attribute still counts as set.
		textShape = newTextShape == null ? TEXT_SHAPE_EDEFAULT : newTextShape;
		boolean oldTextShapeESet = textShapeESet;
		textShapeESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldTextShape, textShape, !oldTextShapeESet));
	}

	/**
	 * Unsets the value of the '{@link com.ibm.etools.typedescriptor.impl.Bi_DirectionStringTDImpl#getTextShape <em>Text Shape</em>}' attribute.
	 * @see #isSetTextShape()
	 * @see #getTextShape()
	 * @see #setTextShape(TextShapes)
	 */
	public void unsetTextShape() {
		TextShapes oldTextShape = textShape;
		boolean oldTextShapeESet = textShapeESet;
		textShape = TEXT_SHAPE_EDEFAULT;
		textShapeESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 4, oldTextShape, TEXT_SHAPE_EDEFAULT, oldTextShapeESet));
	}

	/**
	 * Returns whether the value of the '{@link com.ibm.etools.typedescriptor.impl.Bi_DirectionStringTDImpl#getTextShape <em>Text Shape</em>}' attribute is set.
	 * @return whether the value of the '<em>Text Shape</em>' attribute is set.
	 * @see #unsetTextShape()
	 * @see #getTextShape()
	 * @see #setTextShape(TextShapes)
	 */
	public boolean isSetTextShape() {
		return textShapeESet;
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// The case numbers must match the feature IDs used in the notifications: 0 text type, 1
		// orientation, 2 symmetric, 3 numeral shapes, 4 text shape.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getTextType();
			case 1:
				return getOrientation();
			case 2:
				return getSymmetric();
			case 3:
				return getNumeralShapes();
			case 4:
				return getTextShape();
		}
		// Features outside this class's own IDs fall through to the dynamic store instead of
		// failing.
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				// The cast throws ClassCastException if newValue has the wrong type; null passes
				// through and becomes the default.
				setTextType((TypeOfText)newValue);
				return;
			case 1:
				setOrientation((Orientation)newValue);
				return;
			case 2:
				setSymmetric((Boolean)newValue);
				return;
			case 3:
				setNumeralShapes((NumeralShapes)newValue);
				return;
			case 4:
				setTextShape((TextShapes)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				unsetTextType();
				return;
			case 1:
				unsetOrientation();
				return;
			case 2:
				unsetSymmetric();
				return;
			case 3:
				unsetNumeralShapes();
				return;
			case 4:
				unsetTextShape();
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return isSetTextType();
			case 1:
				return isSetOrientation();
			case 2:
				return isSetSymmetric();
			case 3:
				return isSetNumeralShapes();
			case 4:
				return isSetTextShape();
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		// A proxy has no loaded attribute values, so only the inherited text is printed.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (textType: ");
		// Unset attributes print as "<unset>" rather than their default, so a default value that
		// was set explicitly can be told apart.
		if (textTypeESet) result.append(textType); else result.append("<unset>");
		result.append(", orientation: ");
		if (orientationESet) result.append(orientation); else result.append("<unset>");
		result.append(", Symmetric: ");
		// This may print "null" when setSymmetric(null) was called, since null is kept for this
		// attribute.
		if (symmetricESet) result.append(symmetric); else result.append("<unset>");
		result.append(", numeralShapes: ");
		if (numeralShapesESet) result.append(numeralShapes); else result.append("<unset>");
		result.append(", textShape: ");
		if (textShapeESet) result.append(textShape); else result.append("<unset>");
		result.append(')');
		return result.toString();
	}

} //Bi_DirectionStringTDImpl
