/*
 * An EMF model object describing a string type, with seven attributes (codepage, length encoding,
 * prefix length, justification, padding character, character size and DBCS-only) and one
 * containment reference to bidirectional string attributes, beyond the five features it inherits.
 * Each attribute pairs a cached value with an ESet flag, so an attribute explicitly set to its
 * default can be told apart from one never set. Reflective access via eGet, eSet, eUnset and
 * eIsSet maps feature IDs 0 to 4 to inherited accessors and 5 to 12 to this class's own, and
 * passes any other ID to the dynamic fallbacks. Setting the containment reference updates the
 * child's container link and this object's field, then sends their notifications together as one
 * chain.
 */
package com.ibm.etools.typedescriptor.impl;

import com.ibm.etools.typedescriptor.AddrUnitValue;
import com.ibm.etools.typedescriptor.AlignType;
import com.ibm.etools.typedescriptor.Bi_DirectionStringTD;
import com.ibm.etools.typedescriptor.LengthEncodingValue;
import com.ibm.etools.typedescriptor.StringJustificationKind;
import com.ibm.etools.typedescriptor.StringTD;
import com.ibm.etools.typedescriptor.TypeDescriptorPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>String TD</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.typedescriptor.impl.StringTDImpl#getCodepage <em>Codepage</em>}</li>
 *   <li>{@link com.ibm.etools.typedescriptor.impl.StringTDImpl#getLengthEncoding <em>Length Encoding</em>}</li>
 *   <li>{@link com.ibm.etools.typedescriptor.impl.StringTDImpl#getPrefixLength <em>Prefix Length</em>}</li>
 *   <li>{@link com.ibm.etools.typedescriptor.impl.StringTDImpl#getStringJustification <em>String Justification</em>}</li>
 *   <li>{@link com.ibm.etools.typedescriptor.impl.StringTDImpl#getPaddingCharacter <em>Padding Character</em>}</li>
 *   <li>{@link com.ibm.etools.typedescriptor.impl.StringTDImpl#getCharacterSize <em>Character Size</em>}</li>
 *   <li>{@link com.ibm.etools.typedescriptor.impl.StringTDImpl#getDBCSOnly <em>DBCS Only</em>}</li>
 *   <li>{@link com.ibm.etools.typedescriptor.impl.StringTDImpl#getBidiAttributes <em>Bidi Attributes</em>}</li>
 * </ul>
 * </p>
 */
public class StringTDImpl extends BaseTDTypeImpl implements StringTD {
	 public static final String copyright = "Licensed Material - Property of Example Corp. <<PART NUMBER - 0000-X00>> (C) Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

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

	/**
	 * The default value of the '{@link #getLengthEncoding() <em>Length Encoding</em>}' attribute.
	 * @see #getLengthEncoding()
	 */
	protected static final LengthEncodingValue LENGTH_ENCODING_EDEFAULT = LengthEncodingValue.FIXED_LENGTH_LITERAL;

	/**
	 * The cached value of the '{@link #getLengthEncoding() <em>Length Encoding</em>}' attribute.
	 * @see #getLengthEncoding()
	 */
	protected LengthEncodingValue lengthEncoding = LENGTH_ENCODING_EDEFAULT;

	/**
	 * This is true if the Length Encoding attribute has been set.
	 */
	protected boolean lengthEncodingESet = false;

	/**
	 * The default value of the '{@link #getPrefixLength() <em>Prefix Length</em>}' attribute.
	 * @see #getPrefixLength()
	 */
	protected static final int PREFIX_LENGTH_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getPrefixLength() <em>Prefix Length</em>}' attribute.
	 * @see #getPrefixLength()
	 */
	protected int prefixLength = PREFIX_LENGTH_EDEFAULT;

	/**
	 * This is true if the Prefix Length attribute has been set.
	 */
	protected boolean prefixLengthESet = false;

	/**
	 * The default value of the '{@link #getStringJustification() <em>String Justification</em>}' attribute.
	 * @see #getStringJustification()
	 */
	protected static final StringJustificationKind STRING_JUSTIFICATION_EDEFAULT = StringJustificationKind.LEFT_JUSTIFY_LITERAL;

	/**
	 * The cached value of the '{@link #getStringJustification() <em>String Justification</em>}' attribute.
	 * @see #getStringJustification()
	 */
	protected StringJustificationKind stringJustification = STRING_JUSTIFICATION_EDEFAULT;

	/**
	 * This is true if the String Justification attribute has been set.
	 */
	protected boolean stringJustificationESet = false;

	/**
	 * The default value of the '{@link #getPaddingCharacter() <em>Padding Character</em>}' attribute.
	 * @see #getPaddingCharacter()
	 */
	protected static final String PADDING_CHARACTER_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getPaddingCharacter() <em>Padding Character</em>}' attribute.
	 * @see #getPaddingCharacter()
	 */
	protected String paddingCharacter = PADDING_CHARACTER_EDEFAULT;

	/**
	 * This is true if the Padding Character attribute has been set.
	 */
	protected boolean paddingCharacterESet = false;

	/**
	 * The default value of the '{@link #getCharacterSize() <em>Character Size</em>}' attribute.
	 * @see #getCharacterSize()
	 */
	protected static final int CHARACTER_SIZE_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getCharacterSize() <em>Character Size</em>}' attribute.
	 * @see #getCharacterSize()
	 */
	protected int characterSize = CHARACTER_SIZE_EDEFAULT;

	/**
	 * This is true if the Character Size attribute has been set.
	 */
	protected boolean characterSizeESet = false;

	/**
	 * The default value of the '{@link #getDBCSOnly() <em>DBCS Only</em>}' attribute.
	 * @see #getDBCSOnly()
	 */
	protected static final Boolean DBCS_ONLY_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDBCSOnly() <em>DBCS Only</em>}' attribute.
	 * @see #getDBCSOnly()
	 */
	protected Boolean dbcsOnly = DBCS_ONLY_EDEFAULT;

	/**
	 * This is true if the DBCS Only attribute has been set.
	 */
	protected boolean dbcsOnlyESet = false;

	/**
	 * The cached value of the '{@link #getBidiAttributes() <em>Bidi Attributes</em>}' containment reference.
	 * @see #getBidiAttributes()
	 */
	protected Bi_DirectionStringTD bidiAttributes = null;

	/**
	 * Every attribute starts at its default and every ESet flag starts false, so each isSet method
	 * reports false until its setter runs.
	 */
	protected StringTDImpl() {
		super();
	}

	/**
	 * Returns the StringTD metaclass from the package singleton; the feature IDs used in the
	 * reflective switches below are relative to this class.
	 */
	protected EClass eStaticClass() {
		return TypeDescriptorPackage.eINSTANCE.getStringTD();
	}

	/**
	 * Returns the cached value, null until a non-null codepage is set, with no check of the ESet
	 * flag.
	 */
	public String getCodepage() {
		return codepage;
	}

	/**
	 * Stores the value as given, null included, and always marks the attribute set, even when the
	 * value is unchanged. The final notification argument is true only on the first set after an
	 * unset state, e.g. the first call reports true and a second call reports false.
	 */
	public void setCodepage(String newCodepage) {
		String oldCodepage = codepage;
		codepage = newCodepage;
		boolean oldCodepageESet = codepageESet;
		codepageESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldCodepage, codepage, !oldCodepageESet));
	}

	/**
	 * Restores the null default and clears the flag; the notification reports an isSet change only
	 * if the attribute had been set before this call.
	 */
	public void unsetCodepage() {
		String oldCodepage = codepage;
		boolean oldCodepageESet = codepageESet;
		codepage = CODEPAGE_EDEFAULT;
		codepageESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 5, oldCodepage, CODEPAGE_EDEFAULT, oldCodepageESet));
	}

	public boolean isSetCodepage() {
		return codepageESet;
	}

	/**
	 * Never returns null, because both the setter and unset replace null with the
	 * FIXED_LENGTH_LITERAL default.
	 */
	public LengthEncodingValue getLengthEncoding() {
		return lengthEncoding;
	}

	/**
	 * A null argument becomes FIXED_LENGTH_LITERAL, yet the attribute still counts as set: after
	 * setLengthEncoding(null) the getter returns FIXED_LENGTH_LITERAL and isSetLengthEncoding
	 * returns true, unlike after unsetLengthEncoding.
	 */
	public void setLengthEncoding(LengthEncodingValue newLengthEncoding) {
		LengthEncodingValue oldLengthEncoding = lengthEncoding;
		lengthEncoding = newLengthEncoding == null ? LENGTH_ENCODING_EDEFAULT : newLengthEncoding;
		boolean oldLengthEncodingESet = lengthEncodingESet;
		lengthEncodingESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldLengthEncoding, lengthEncoding, !oldLengthEncodingESet));
	}

	/**
	 * Resets to FIXED_LENGTH_LITERAL and clears the flag, so only isSetLengthEncoding separates
	 * this state from an explicit set to the same literal.
	 */
	public void unsetLengthEncoding() {
		LengthEncodingValue oldLengthEncoding = lengthEncoding;
		boolean oldLengthEncodingESet = lengthEncodingESet;
		lengthEncoding = LENGTH_ENCODING_EDEFAULT;
		lengthEncodingESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 6, oldLengthEncoding, LENGTH_ENCODING_EDEFAULT, oldLengthEncodingESet));
	}

	public boolean isSetLengthEncoding() {
		return lengthEncodingESet;
	}

	/**
	 * A result of 0 is ambiguous, since 0 is also the default; callers use isSetPrefixLength to
	 * tell an explicit 0 from an unset value.
	 */
	public int getPrefixLength() {
		return prefixLength;
	}

	/**
	 * Any int is accepted, including negatives; the flag is set and the notification carries the
	 * old and new ints.
	 */
	public void setPrefixLength(int newPrefixLength) {
		int oldPrefixLength = prefixLength;
		prefixLength = newPrefixLength;
		boolean oldPrefixLengthESet = prefixLengthESet;
		prefixLengthESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldPrefixLength, prefixLength, !oldPrefixLengthESet));
	}

	/**
	 * Puts 0 back and clears the flag; the UNSET notification carries 0 as the new value.
	 */
	public void unsetPrefixLength() {
		int oldPrefixLength = prefixLength;
		boolean oldPrefixLengthESet = prefixLengthESet;
		prefixLength = PREFIX_LENGTH_EDEFAULT;
		prefixLengthESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 7, oldPrefixLength, PREFIX_LENGTH_EDEFAULT, oldPrefixLengthESet));
	}

	public boolean isSetPrefixLength() {
		return prefixLengthESet;
	}

	public StringJustificationKind getStringJustification() {
		return stringJustification;
	}

	/**
	 * A null argument is replaced by LEFT_JUSTIFY_LITERAL but still marks the attribute set, the
	 * same rule as the length encoding setter.
	 */
	public void setStringJustification(StringJustificationKind newStringJustification) {
		StringJustificationKind oldStringJustification = stringJustification;
		stringJustification = newStringJustification == null ? STRING_JUSTIFICATION_EDEFAULT : newStringJustification;
		boolean oldStringJustificationESet = stringJustificationESet;
		stringJustificationESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldStringJustification, stringJustification, !oldStringJustificationESet));
	}

	/**
	 * Resets to LEFT_JUSTIFY_LITERAL and clears the flag; the notification's isSet change is true
	 * only if the attribute was set before.
	 */
	public void unsetStringJustification() {
		StringJustificationKind oldStringJustification = stringJustification;
		boolean oldStringJustificationESet = stringJustificationESet;
		stringJustification = STRING_JUSTIFICATION_EDEFAULT;
		stringJustificationESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 8, oldStringJustification, STRING_JUSTIFICATION_EDEFAULT, oldStringJustificationESet));
	}

	public boolean isSetStringJustification() {
		return stringJustificationESet;
	}

	public String getPaddingCharacter() {
		return paddingCharacter;
	}

	/**
	 * The string is stored as given, with no length or null check, and the attribute is marked
	 * set.
	 */
	public void setPaddingCharacter(String newPaddingCharacter) {
		String oldPaddingCharacter = paddingCharacter;
		paddingCharacter = newPaddingCharacter;
		boolean oldPaddingCharacterESet = paddingCharacterESet;
		paddingCharacterESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldPaddingCharacter, paddingCharacter, !oldPaddingCharacterESet));
	}

	/**
	 * Restores the null default and clears the flag, so toString prints <unset> rather than null
	 * afterwards.
	 */
	public void unsetPaddingCharacter() {
		String oldPaddingCharacter = paddingCharacter;
		boolean oldPaddingCharacterESet = paddingCharacterESet;
		paddingCharacter = PADDING_CHARACTER_EDEFAULT;
		paddingCharacterESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 9, oldPaddingCharacter, PADDING_CHARACTER_EDEFAULT, oldPaddingCharacterESet));
	}

	public boolean isSetPaddingCharacter() {
		return paddingCharacterESet;
	}

	/**
	 * As with the prefix length, 0 is both the default and a possible explicit value; the ESet
	 * flag distinguishes the two.
	 */
	public int getCharacterSize() {
		return characterSize;
	}

	/**
	 * Stores any int and marks the attribute set; the notification uses int values for old and
	 * new.
	 */
	public void setCharacterSize(int newCharacterSize) {
		int oldCharacterSize = characterSize;
		characterSize = newCharacterSize;
		boolean oldCharacterSizeESet = characterSizeESet;
		characterSizeESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 10, oldCharacterSize, characterSize, !oldCharacterSizeESet));
	}

	public void unsetCharacterSize() {
		int oldCharacterSize = characterSize;
		boolean oldCharacterSizeESet = characterSizeESet;
		characterSize = CHARACTER_SIZE_EDEFAULT;
		characterSizeESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 10, oldCharacterSize, CHARACTER_SIZE_EDEFAULT, oldCharacterSizeESet));
	}

	public boolean isSetCharacterSize() {
		return characterSizeESet;
	}

	/**
	 * The Boolean is three-valued: TRUE, FALSE, or null when unset or explicitly set to null.
	 */
	public Boolean getDBCSOnly() {
		return dbcsOnly;
	}

	/**
	 * setDBCSOnly(null) leaves the value null but sets the flag, so the getter returns null while
	 * isSetDBCSOnly returns true.
	 */
	public void setDBCSOnly(Boolean newDBCSOnly) {
		Boolean oldDBCSOnly = dbcsOnly;
		dbcsOnly = newDBCSOnly;
		boolean oldDBCSOnlyESet = dbcsOnlyESet;
		dbcsOnlyESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 11, oldDBCSOnly, dbcsOnly, !oldDBCSOnlyESet));
	}

	/**
	 * Restores null and clears the flag, the only way to make isSetDBCSOnly false again.
	 */
	public void unsetDBCSOnly() {
		Boolean oldDBCSOnly = dbcsOnly;
		boolean oldDBCSOnlyESet = dbcsOnlyESet;
		dbcsOnly = DBCS_ONLY_EDEFAULT;
		dbcsOnlyESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 11, oldDBCSOnly, DBCS_ONLY_EDEFAULT, oldDBCSOnlyESet));
	}

	public boolean isSetDBCSOnly() {
		return dbcsOnlyESet;
	}

	/**
	 * Returns the contained child directly, or null when none is attached; no proxy resolution
	 * happens here.
	 */
	public Bi_DirectionStringTD getBidiAttributes() {
		return bidiAttributes;
	}

	/**
	 * Swaps only the field and queues a SET notification for feature 12; it does not touch either
	 * child's container link, so callers must handle the inverse side. When msgs is null the new
	 * notification itself becomes the chain, otherwise it is appended.
	 */
	public NotificationChain basicSetBidiAttributes(Bi_DirectionStringTD newBidiAttributes, NotificationChain msgs) {
		Bi_DirectionStringTD oldBidiAttributes = bidiAttributes;
		bidiAttributes = newBidiAttributes;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 12, oldBidiAttributes, newBidiAttributes);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setBidiAttributes(Bi_DirectionStringTD newBidiAttributes) {
		// Compares by identity; re-setting the same object skips all container work and only emits
		// a SET notification whose old and new values are both that object.
		if (newBidiAttributes != bidiAttributes) {
			NotificationChain msgs = null;
			// The old child is detached first; the negative EOPPOSITE_FEATURE_BASE minus 12 tells
			// the child that this object's feature 12 is the containment being left.
			if (bidiAttributes != null)
				msgs = ((InternalEObject)bidiAttributes).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 12, null, msgs);
			if (newBidiAttributes != null)
				msgs = ((InternalEObject)newBidiAttributes).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 12, null, msgs);
			// The field is updated only after both children have been handled, and the collected
			// notifications are dispatched once so listeners see the whole change together.
			msgs = basicSetBidiAttributes(newBidiAttributes, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 12, newBidiAttributes, newBidiAttributes));
	}

	/**
	 * Called when a contained object leaves this one. A non-negative ID names one of this object's
	 * own features: ID 12 clears bidiAttributes through basicSet, which does not call back into
	 * the child. A negative ID refers to this object's own container link, which is cleared
	 * instead.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 12:
					return basicSetBidiAttributes(null, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * IDs 0 to 4 are inherited features and 5 to 12 are local; int features are boxed with new
	 * Integer. The resolve flag matters only in the dynamic fallback, since getBidiAttributes does
	 * no resolving.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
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
			case 6:
				return getLengthEncoding();
			case 7:
				return new Integer(getPrefixLength());
			case 8:
				return getStringJustification();
			case 9:
				return getPaddingCharacter();
			case 10:
				return new Integer(getCharacterSize());
			case 11:
				return getDBCSOnly();
			case 12:
				return getBidiAttributes();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * Each value is cast to the feature's type; for IDs 1, 7 and 10 a null value throws
	 * NullPointerException at intValue, and a wrongly typed value throws ClassCastException.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setAddrUnit((AddrUnitValue)newValue);
				return;
			case 1:
				setWidth(((Integer)newValue).intValue());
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
				setCodepage((String)newValue);
				return;
			case 6:
				setLengthEncoding((LengthEncodingValue)newValue);
				return;
			case 7:
				setPrefixLength(((Integer)newValue).intValue());
				return;
			case 8:
				setStringJustification((StringJustificationKind)newValue);
				return;
			case 9:
				setPaddingCharacter((String)newValue);
				return;
			case 10:
				setCharacterSize(((Integer)newValue).intValue());
				return;
			case 11:
				setDBCSOnly((Boolean)newValue);
				return;
			case 12:
				setBidiAttributes((Bi_DirectionStringTD)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * The containment has no unset method, so ID 12 sets it to null through setBidiAttributes,
	 * which also detaches the current child from this container.
	 */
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
			case 6:
				unsetLengthEncoding();
				return;
			case 7:
				unsetPrefixLength();
				return;
			case 8:
				unsetStringJustification();
				return;
			case 9:
				unsetPaddingCharacter();
				return;
			case 10:
				unsetCharacterSize();
				return;
			case 11:
				unsetDBCSOnly();
				return;
			case 12:
				setBidiAttributes((Bi_DirectionStringTD)null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * Attributes report their ESet flags, while the containment at ID 12 counts as set whenever a
	 * child is present, because it has no flag.
	 */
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
			case 6:
				return isSetLengthEncoding();
			case 7:
				return isSetPrefixLength();
			case 8:
				return isSetStringJustification();
			case 9:
				return isSetPaddingCharacter();
			case 10:
				return isSetCharacterSize();
			case 11:
				return isSetDBCSOnly();
			case 12:
				return bidiAttributes != null;
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * A proxy prints only the inherited form. Otherwise each attribute's ESet flag decides whether
	 * its value or <unset> is printed, so an explicit null prints as null. For example, after only
	 * setPrefixLength(4), every part reads <unset> except prefixLength: 4. The bidi child is not
	 * included.
	 */
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (codepage: "); //$NON-NLS-1$
		if (codepageESet) result.append(codepage); else result.append("<unset>"); //$NON-NLS-1$
		result.append(", lengthEncoding: "); //$NON-NLS-1$
		if (lengthEncodingESet) result.append(lengthEncoding); else result.append("<unset>"); //$NON-NLS-1$
		result.append(", prefixLength: "); //$NON-NLS-1$
		if (prefixLengthESet) result.append(prefixLength); else result.append("<unset>"); //$NON-NLS-1$
		result.append(", stringJustification: "); //$NON-NLS-1$
		if (stringJustificationESet) result.append(stringJustification); else result.append("<unset>"); //$NON-NLS-1$
		result.append(", paddingCharacter: "); //$NON-NLS-1$
		if (paddingCharacterESet) result.append(paddingCharacter); else result.append("<unset>"); //$NON-NLS-1$
		result.append(", characterSize: "); //$NON-NLS-1$
		if (characterSizeESet) result.append(characterSize); else result.append("<unset>"); //$NON-NLS-1$
		result.append(", DBCSOnly: "); //$NON-NLS-1$
		if (dbcsOnlyESet) result.append(dbcsOnly); else result.append("<unset>"); //$NON-NLS-1$
		result.append(')');
		return result.toString();
	}

} //StringTDImpl
