package com.ibm.etools.team.sclm.bwb.model.sclm.impl;

import com.ibm.etools.team.sclm.bwb.model.sclm.SclmFilter;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Sclm Filter</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.etools.team.sclm.bwb.model.sclm.impl.SclmFilterImpl#getMemberFilter <em>Member Filter</em>}</li>
 *   <li>{@link com.ibm.etools.team.sclm.bwb.model.sclm.impl.SclmFilterImpl#getGroupFilter <em>Group Filter</em>}</li>
 *   <li>{@link com.ibm.etools.team.sclm.bwb.model.sclm.impl.SclmFilterImpl#getTypeFilter <em>Type Filter</em>}</li>
 *   <li>{@link com.ibm.etools.team.sclm.bwb.model.sclm.impl.SclmFilterImpl#getLanguageFilter <em>Language Filter</em>}</li>
 *   <li>{@link com.ibm.etools.team.sclm.bwb.model.sclm.impl.SclmFilterImpl#getAuthorityCodeFilter <em>Authority Code Filter</em>}</li>
 *   <li>{@link com.ibm.etools.team.sclm.bwb.model.sclm.impl.SclmFilterImpl#getChangeCodeFilter <em>Change Code Filter</em>}</li>
 * </ul>
 */
public class SclmFilterImpl extends SclmBaseFilterImpl implements SclmFilter {
	/**
	 * The default value of the '{@link #getMemberFilter() <em>Member Filter</em>}' attribute.
	 * @see #getMemberFilter()
	 */
	protected static final String MEMBER_FILTER_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getMemberFilter() <em>Member Filter</em>}' attribute.
	 * @see #getMemberFilter()
	 */
	protected String memberFilter = MEMBER_FILTER_EDEFAULT;

	/**
	 * The default value of the '{@link #getGroupFilter() <em>Group Filter</em>}' attribute.
	 * @see #getGroupFilter()
	 */
	protected static final String GROUP_FILTER_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getGroupFilter() <em>Group Filter</em>}' attribute.
	 * @see #getGroupFilter()
	 */
	protected String groupFilter = GROUP_FILTER_EDEFAULT;

	/**
	 * The default value of the '{@link #getTypeFilter() <em>Type Filter</em>}' attribute.
	 * @see #getTypeFilter()
	 */
	protected static final String TYPE_FILTER_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getTypeFilter() <em>Type Filter</em>}' attribute.
	 * @see #getTypeFilter()
	 */
	protected String typeFilter = TYPE_FILTER_EDEFAULT;

	/**
	 * The default value of the '{@link #getLanguageFilter() <em>Language Filter</em>}' attribute.
	 * @see #getLanguageFilter()
	 */
	protected static final String LANGUAGE_FILTER_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getLanguageFilter() <em>Language Filter</em>}' attribute.
	 * @see #getLanguageFilter()
	 */
	protected String languageFilter = LANGUAGE_FILTER_EDEFAULT;

	/**
	 * The default value of the '{@link #getAuthorityCodeFilter() <em>Authority Code Filter</em>}' attribute.
	 * @see #getAuthorityCodeFilter()
	 */
	protected static final String AUTHORITY_CODE_FILTER_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getAuthorityCodeFilter() <em>Authority Code Filter</em>}' attribute.
	 * @see #getAuthorityCodeFilter()
	 */
	protected String authorityCodeFilter = AUTHORITY_CODE_FILTER_EDEFAULT;

	/**
	 * The default value of the '{@link #getChangeCodeFilter() <em>Change Code Filter</em>}' attribute.
	 * @see #getChangeCodeFilter()
	 */
	protected static final String CHANGE_CODE_FILTER_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getChangeCodeFilter() <em>Change Code Filter</em>}' attribute.
	 * @see #getChangeCodeFilter()
	 */
	protected String changeCodeFilter = CHANGE_CODE_FILTER_EDEFAULT;

	/**
	 * Instances are meant to come from the factory, which is why the constructor is protected.
	 */
	protected SclmFilterImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return SclmPackage.Literals.SCLM_FILTER;
	}

	@Override
	public String getMemberFilter() {
		return memberFilter;
	}

	@Override
	public void setMemberFilter(String newMemberFilter) {
		// The old value is captured before assignment so the notification can carry both the old
		// and the new value.
		String oldMemberFilter = memberFilter;
		memberFilter = newMemberFilter;
		// Building the notification is skipped when nothing listens, so a set costs only the field
		// write; the event is sent even when the new value equals the old one.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldMemberFilter, memberFilter));
	}

	@Override
	public String getGroupFilter() {
		return groupFilter;
	}

	@Override
	public void setGroupFilter(String newGroupFilter) {
		String oldGroupFilter = groupFilter;
		groupFilter = newGroupFilter;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldGroupFilter, groupFilter));
	}

	@Override
	public String getTypeFilter() {
		return typeFilter;
	}

	@Override
	public void setTypeFilter(String newTypeFilter) {
		String oldTypeFilter = typeFilter;
		typeFilter = newTypeFilter;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldTypeFilter, typeFilter));
	}

	@Override
	public String getLanguageFilter() {
		return languageFilter;
	}

	@Override
	public void setLanguageFilter(String newLanguageFilter) {
		String oldLanguageFilter = languageFilter;
		languageFilter = newLanguageFilter;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldLanguageFilter, languageFilter));
	}

	@Override
	public String getAuthorityCodeFilter() {
		return authorityCodeFilter;
	}

	@Override
	public void setAuthorityCodeFilter(String newAuthorityCodeFilter) {
		String oldAuthorityCodeFilter = authorityCodeFilter;
		authorityCodeFilter = newAuthorityCodeFilter;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldAuthorityCodeFilter, authorityCodeFilter));
	}

	@Override
	public String getChangeCodeFilter() {
		return changeCodeFilter;
	}

	@Override
	public void setChangeCodeFilter(String newChangeCodeFilter) {
		String oldChangeCodeFilter = changeCodeFilter;
		changeCodeFilter = newChangeCodeFilter;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldChangeCodeFilter, changeCodeFilter));
	}

	/**
	 * Feature IDs 2 to 7 are handled here, and any other ID is passed to the superclass, so
	 * renumbering features in the package means updating every switch in this class together.
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 2:
				return getMemberFilter();
			case 3:
				return getGroupFilter();
			case 4:
				return getTypeFilter();
			case 5:
				return getLanguageFilter();
			case 6:
				return getAuthorityCodeFilter();
			case 7:
				return getChangeCodeFilter();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 2:
				// The cast throws ClassCastException if a non-String value is set reflectively;
				// null passes through and clears the filter.
				setMemberFilter((String)newValue);
				return;
			case 3:
				setGroupFilter((String)newValue);
				return;
			case 4:
				setTypeFilter((String)newValue);
				return;
			case 5:
				setLanguageFilter((String)newValue);
				return;
			case 6:
				setAuthorityCodeFilter((String)newValue);
				return;
			case 7:
				setChangeCodeFilter((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 2:
				setMemberFilter(MEMBER_FILTER_EDEFAULT);
				return;
			case 3:
				setGroupFilter(GROUP_FILTER_EDEFAULT);
				return;
			case 4:
				setTypeFilter(TYPE_FILTER_EDEFAULT);
				return;
			case 5:
				setLanguageFilter(LANGUAGE_FILTER_EDEFAULT);
				return;
			case 6:
				setAuthorityCodeFilter(AUTHORITY_CODE_FILTER_EDEFAULT);
				return;
			case 7:
				setChangeCodeFilter(CHANGE_CODE_FILTER_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 2:
				// With a null default, an attribute counts as set exactly when it is non-null, so
				// an empty string still counts as set.
				return MEMBER_FILTER_EDEFAULT == null ? memberFilter != null : !MEMBER_FILTER_EDEFAULT.equals(memberFilter);
			case 3:
				return GROUP_FILTER_EDEFAULT == null ? groupFilter != null : !GROUP_FILTER_EDEFAULT.equals(groupFilter);
			case 4:
				return TYPE_FILTER_EDEFAULT == null ? typeFilter != null : !TYPE_FILTER_EDEFAULT.equals(typeFilter);
			case 5:
				return LANGUAGE_FILTER_EDEFAULT == null ? languageFilter != null : !LANGUAGE_FILTER_EDEFAULT.equals(languageFilter);
			case 6:
				return AUTHORITY_CODE_FILTER_EDEFAULT == null ? authorityCodeFilter != null : !AUTHORITY_CODE_FILTER_EDEFAULT.equals(authorityCodeFilter);
			case 7:
				return CHANGE_CODE_FILTER_EDEFAULT == null ? changeCodeFilter != null : !CHANGE_CODE_FILTER_EDEFAULT.equals(changeCodeFilter);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only the superclass form, which avoids showing empty fields of an object
		// that has not been resolved.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (memberFilter: ");
		// Null fields print as the text null, so the output cannot tell an unset filter apart from
		// a literal "null" string.
		result.append(memberFilter);
		result.append(", groupFilter: ");
		result.append(groupFilter);
		result.append(", typeFilter: ");
		result.append(typeFilter);
		result.append(", languageFilter: ");
		result.append(languageFilter);
		result.append(", authorityCodeFilter: ");
		result.append(authorityCodeFilter);
		result.append(", changeCodeFilter: ");
		result.append(changeCodeFilter);
		result.append(')');
		return result.toString();
	}

} //SclmFilterImpl
