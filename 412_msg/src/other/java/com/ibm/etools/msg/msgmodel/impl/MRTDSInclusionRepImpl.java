/*
 * Implements an EMF model object that adds three features to its superclass: a repeating element
 * delimiter string with its own set/unset flag, a data pattern string, and a length reference to
 * an XSD feature that may be a proxy. The typed getters and setters update cached fields and, when
 * listeners are attached, send change notifications with feature IDs 12, 13 and 14. The reflective
 * eGet, eSet, eUnset and eIsSet methods dispatch on those same IDs to the typed accessors and pass
 * any other ID to the superclass, so the numbering must match in both places.
 */
package com.ibm.etools.msg.msgmodel.impl;

import com.ibm.etools.msg.coremodel.impl.MRInclusionRepImpl;
import com.ibm.etools.msg.msgmodel.MRTDSInclusionRep;
import com.ibm.etools.msg.msgmodel.MSGModelPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.xsd.XSDFeature;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>MRTDS Inclusion Rep</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRTDSInclusionRepImpl#getRepeatingElementDelimiter <em>Repeating Element Delimiter</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRTDSInclusionRepImpl#getDataPattern <em>Data Pattern</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRTDSInclusionRepImpl#getLengthReference <em>Length Reference</em>}</li>
 * </ul>
 */
public class MRTDSInclusionRepImpl extends MRInclusionRepImpl implements MRTDSInclusionRep {
	/**
	 * The default value of the '{@link #getRepeatingElementDelimiter() <em>Repeating Element Delimiter</em>}' attribute.
	 * @see #getRepeatingElementDelimiter()
	 */
	protected static final String REPEATING_ELEMENT_DELIMITER_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getRepeatingElementDelimiter() <em>Repeating Element Delimiter</em>}' attribute.
	 * @see #getRepeatingElementDelimiter()
	 */
	protected String repeatingElementDelimiter = REPEATING_ELEMENT_DELIMITER_EDEFAULT;

	/**
	 * This is true if the Repeating Element Delimiter attribute has been set.
	 */
	protected boolean repeatingElementDelimiterESet;

	/**
	 * The default value of the '{@link #getDataPattern() <em>Data Pattern</em>}' attribute.
	 * @see #getDataPattern()
	 */
	protected static final String DATA_PATTERN_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDataPattern() <em>Data Pattern</em>}' attribute.
	 * @see #getDataPattern()
	 */
	protected String dataPattern = DATA_PATTERN_EDEFAULT;

	/**
	 * The cached value of the '{@link #getLengthReference() <em>Length Reference</em>}' reference.
	 * @see #getLengthReference()
	 */
	protected XSDFeature lengthReference;

    protected MRTDSInclusionRepImpl() {
		super();
	}

    @Override
	protected EClass eStaticClass() {
		return MSGModelPackage.Literals.MRTDS_INCLUSION_REP;
	}

	public String getRepeatingElementDelimiter()
	{
		 return this.repeatingElementDelimiter;
	}
	
	public void setRepeatingElementDelimiter ( String newRepeatingElementDelimiter )
	{
		String oldRepeatingElementDelimiter = this.repeatingElementDelimiter ;
		this.repeatingElementDelimiter = newRepeatingElementDelimiter;
		// Setting always marks the attribute as set, even when the new value is null. The final
		// notification argument is true only when the flag was false before, so listeners can tell
		// that the set state changed.
		boolean oldRepeatingElementDelimiterESet = repeatingElementDelimiterESet ;
		repeatingElementDelimiterESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 12, oldRepeatingElementDelimiter, this.repeatingElementDelimiter, !oldRepeatingElementDelimiterESet));
	}
	
	public void unsetRepeatingElementDelimiter()
	{
		String oldRepeatingElementDelimiter = this.repeatingElementDelimiter ;
		boolean oldRepeatingElementDelimiterESet = repeatingElementDelimiterESet ;
		// Unsetting restores the null default and clears the flag. This lets
		// isSetRepeatingElementDelimiter tell an explicit null apart from a value that was never
		// set.
		this.repeatingElementDelimiter = REPEATING_ELEMENT_DELIMITER_EDEFAULT;
		repeatingElementDelimiterESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 12, oldRepeatingElementDelimiter, REPEATING_ELEMENT_DELIMITER_EDEFAULT, oldRepeatingElementDelimiterESet));
	}

	public boolean isSetRepeatingElementDelimiter()
	{
		return repeatingElementDelimiterESet;
	}

	public String getDataPattern()
	{
		 return this.dataPattern;
	}
	
	public void setDataPattern ( String newDataPattern )
	{
		// Data pattern has no set flag, so its set state comes only from whether the value differs
		// from the null default.
		String oldDataPattern = this.dataPattern ;
		this.dataPattern = newDataPattern;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 13, oldDataPattern, this.dataPattern));
	}
	
	public XSDFeature getLengthReference()
	{
		// A proxy is resolved lazily on first access, and the resolved object replaces the cached
		// field. A RESOLVE notification is sent only if resolution returned a different object.
		if (lengthReference != null && lengthReference.eIsProxy())
		{
			InternalEObject oldLengthReference = (InternalEObject)lengthReference;
			lengthReference = (XSDFeature)eResolveProxy(oldLengthReference);
			if (lengthReference != oldLengthReference)
			{
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 14, oldLengthReference, lengthReference));
			}
		}
		return lengthReference;
	}

	/**
	 * Returns the cached value without resolving it, so the result may still be an unresolved
	 * proxy.
	 */
	public XSDFeature basicGetLengthReference()
	{
		return lengthReference;
	}

	public void setLengthReference(XSDFeature newLengthReference)
	{
		XSDFeature oldLengthReference = lengthReference;
		lengthReference = newLengthReference;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 14, oldLengthReference, lengthReference));
	}

    @Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 12:
				return getRepeatingElementDelimiter();
			case 13:
				return getDataPattern();
			case 14:
				// When resolve is false, callers get the raw cached reference, which may be a
				// proxy, and no resolve notification is sent.
				if (resolve) return getLengthReference();
				return basicGetLengthReference();
		}
		return super.eGet(featureID, resolve, coreType);
	}

    @Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 12:
				setRepeatingElementDelimiter((String)newValue);
				return;
			case 13:
				setDataPattern((String)newValue);
				return;
			case 14:
				setLengthReference((XSDFeature)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

    @Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 12:
				unsetRepeatingElementDelimiter();
				return;
			case 13:
				// Unsetting data pattern only assigns the null default through the setter, so
				// listeners receive a SET notification rather than UNSET.
				setDataPattern(DATA_PATTERN_EDEFAULT);
				return;
			case 14:
				setLengthReference((XSDFeature)null);
				return;
		}
		super.eUnset(featureID);
	}

    @Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 12:
				return isSetRepeatingElementDelimiter();
			case 13:
				// Because the default is null, this reduces to dataPattern != null. For example,
				// an empty string counts as set, but null does not.
				return DATA_PATTERN_EDEFAULT == null ? dataPattern != null : !DATA_PATTERN_EDEFAULT.equals(dataPattern);
			case 14:
				// The length reference counts as set whenever it is non-null, whether or not it is
				// an unresolved proxy.
				return lengthReference != null;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only the superclass form, because its own field values are not
		// meaningful.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (repeatingElementDelimiter: ");
		// If the delimiter was never set, this prints "<unset>", giving e.g. "
		// (repeatingElementDelimiter: <unset>, dataPattern: null)". The length reference is not
		// included in the output.
		if (repeatingElementDelimiterESet) result.append(repeatingElementDelimiter); else result.append("<unset>");
		result.append(", dataPattern: ");
		result.append(dataPattern);
		result.append(')');
		return result.toString();
	}

} //MRTDSInclusionRepImpl
