/*
 * Holds two optional string properties, a DD name and a member, on an includable node of the PLI
 * model. It exposes them both through typed getters and setters and through the reflective
 * feature-ID switches of EMF. Each setter stores the value first and then, if any adapter listens,
 * sends one SET notification carrying the old and new value. Feature IDs not handled here are
 * passed to the superclass.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.DDNameIncludable;
import com.ibm.etools.pli.application.model.pli.PLIPackage;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>DDNameIncludable</b></em>'.
 */
public class DDNameIncludableImpl extends IncludableImpl implements DDNameIncludable {
	/**
	 * Default for both string features is null, so a fresh object reports them as unset and eUnset
	 * puts null back.
	 */
	protected static final String DD_NAME_EDEFAULT = null;
	protected String ddName = DD_NAME_EDEFAULT;
	protected static final String MEMBER_EDEFAULT = null;
	protected String member = MEMBER_EDEFAULT;

	protected DDNameIncludableImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.DD_NAME_INCLUDABLE;
	}

	public String getDdName() {
		return ddName;
	}

	/**
	 * There is no equality check, so setting the same value again still fires a SET notification
	 * with equal old and new values.
	 */
	public void setDdName(String newDdName) {
		String oldDdName = ddName;
		ddName = newDdName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PLIPackage.DD_NAME_INCLUDABLE__DD_NAME, oldDdName, ddName));
	}

	public String getMember() {
		return member;
	}

	public void setMember(String newMember) {
		String oldMember = member;
		member = newMember;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PLIPackage.DD_NAME_INCLUDABLE__MEMBER, oldMember, member));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case PLIPackage.DD_NAME_INCLUDABLE__DD_NAME:
			return getDdName();
		case PLIPackage.DD_NAME_INCLUDABLE__MEMBER:
			return getMember();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case PLIPackage.DD_NAME_INCLUDABLE__DD_NAME:
			setDdName((String) newValue);
			return;
		case PLIPackage.DD_NAME_INCLUDABLE__MEMBER:
			setMember((String) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case PLIPackage.DD_NAME_INCLUDABLE__DD_NAME:
			setDdName(DD_NAME_EDEFAULT);
			return;
		case PLIPackage.DD_NAME_INCLUDABLE__MEMBER:
			setMember(MEMBER_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case PLIPackage.DD_NAME_INCLUDABLE__DD_NAME:
			// With a null default this reduces to ddName != null, so an empty string still counts
			// as set.
			return DD_NAME_EDEFAULT == null ? ddName != null : !DD_NAME_EDEFAULT.equals(ddName);
		case PLIPackage.DD_NAME_INCLUDABLE__MEMBER:
			return MEMBER_EDEFAULT == null ? member != null : !MEMBER_EDEFAULT.equals(member);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only the superclass form, without the two feature values.
		if (eIsProxy()) return super.toString();
		// Example: ddName "LIBA" and member null give the superclass text followed by " (ddName:
		// LIBA, member: null)".
		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (ddName: ");
		result.append(ddName);
		result.append(", member: ");
		result.append(member);
		result.append(')');
		return result.toString();
	}

} //DDNameIncludableImpl
