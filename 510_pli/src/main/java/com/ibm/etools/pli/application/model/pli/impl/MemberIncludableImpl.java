/*
 * Includable node that adds one String member name, stored with the usual EMF notify-on-set
 * behaviour and reachable through the reflective eGet, eSet, eUnset and eIsSet switches; other
 * feature IDs fall through to IncludableImpl.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.MemberIncludable;
import com.ibm.etools.pli.application.model.pli.PLIPackage;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>MemberIncludable</b></em>'.
 */
public class MemberIncludableImpl extends IncludableImpl implements MemberIncludable {
	/**
	 * Null default; eUnset puts it back, after which eIsSet reports member as unset, and any
	 * non-null value counts as set.
	 */
	protected static final String MEMBER_EDEFAULT = null;
	protected String member = MEMBER_EDEFAULT;

	protected MemberIncludableImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.MEMBER_INCLUDABLE;
	}

	public String getMember() {
		return member;
	}

	public void setMember(String newMember) {
		String oldMember = member;
		member = newMember;
		// Sends a SET notification with the old and new names only when adapters listen; it is
		// sent even if the value did not change.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PLIPackage.MEMBER_INCLUDABLE__MEMBER, oldMember, member));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case PLIPackage.MEMBER_INCLUDABLE__MEMBER:
			return getMember();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case PLIPackage.MEMBER_INCLUDABLE__MEMBER:
			// The value must be a String or null; it goes through setMember, so reflective writes
			// notify like typed ones.
			setMember((String) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case PLIPackage.MEMBER_INCLUDABLE__MEMBER:
			setMember(MEMBER_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case PLIPackage.MEMBER_INCLUDABLE__MEMBER:
			return MEMBER_EDEFAULT == null ? member != null : !MEMBER_EDEFAULT.equals(member);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// Proxies print only the superclass form; otherwise the member name is appended after it.
		if (eIsProxy()) return super.toString();
		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (member: ");
		result.append(member);
		result.append(')');
		return result.toString();
	}

} //MemberIncludableImpl
