package com.ibm.etools.msg.msgmodel.impl;

import com.ibm.etools.msg.msgmodel.MRBaseAuxiliaryInfo;
import com.ibm.etools.msg.msgmodel.MRMessage;
import com.ibm.etools.msg.msgmodel.MRMessageCategoryMember;
import com.ibm.etools.msg.msgmodel.MRWSDLRoleKind;
import com.ibm.etools.msg.msgmodel.MSGModelPackage;
import com.ibm.etools.msg.utilities.cache.MRMessageCache;
import com.ibm.etools.msg.utilities.cache.MessageSetCacheManager;
import com.ibm.etools.msg.utilities.msgmodel.MRMessageHelper;
import com.ibm.etools.msg.utilities.msgmodel.MessageSetUtils;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.core.resources.IFolder;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.InternalEList;

public class MRMessageCategoryMemberImpl extends MRBaseImpl implements MRMessageCategoryMember {

	/**
	 * This license text is kept as a public constant in the class.
	 */
	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * The default value of the '{@link #getRoleName() <em>Role Name</em>}' attribute
	 * @see #getRoleName()
	 */
	protected static final String ROLE_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getRoleName() <em>Role Name</em>}' attribute
	 * @see #getRoleName()
	 */
	protected String roleName = ROLE_NAME_EDEFAULT;

	/**
	 * This is true if the Role Name attribute has been set
	 */
	protected boolean roleNameESet = false;

	/**
	 * The default value of the '{@link #getWsdlRole() <em>Wsdl Role</em>}' attribute
	 * @see #getWsdlRole()
	 */
	protected static final MRWSDLRoleKind WSDL_ROLE_EDEFAULT = MRWSDLRoleKind.INPUT_LITERAL;

	/**
	 * The cached value of the '{@link #getWsdlRole() <em>Wsdl Role</em>}' attribute
	 * @see #getWsdlRole()
	 */
	protected MRWSDLRoleKind wsdlRole = WSDL_ROLE_EDEFAULT;

	/**
	 * This is true if the Wsdl Role attribute has been set
	 */
	protected boolean wsdlRoleESet = false;

	/**
	 * The default value of the '{@link #getDocRole() <em>Doc Role</em>}' attribute
	 * @see #getDocRole()
	 */
	protected static final String DOC_ROLE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDocRole() <em>Doc Role</em>}' attribute
	 * @see #getDocRole()
	 */
	protected String docRole = DOC_ROLE_EDEFAULT;

	/**
	 * This is true if the Doc Role attribute has been set
	 */
	protected boolean docRoleESet = false;

	protected MRMessageCategoryMemberImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return MSGModelPackage.eINSTANCE.getMRMessageCategoryMember();
	}

	public String getRoleName() {
		return getRoleNameImpl();
	}

	public void setRoleName(String newRoleName) {
		String oldRoleName = roleName;
		roleName = newRoleName;
		boolean oldRoleNameESet = roleNameESet;
		// The set flag is kept apart from the value, so a role name explicitly set to null still
		// counts as set. The notification's last argument reports whether this set changed that
		// flag.
		roleNameESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldRoleName, roleName, !oldRoleNameESet));
	}

	/**
	 * The attribute returns to its default of null and counts as not set. getRoleName then falls
	 * back to the message name.
	 */
	public void unsetRoleName() {
		String oldRoleName = roleName;
		boolean oldRoleNameESet = roleNameESet;
		roleName = ROLE_NAME_EDEFAULT;
		roleNameESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 5, oldRoleName, ROLE_NAME_EDEFAULT, oldRoleNameESet));
	}

	public boolean isSetRoleName() {
		return roleNameESet;
	}

	public MRWSDLRoleKind getWsdlRole() {
		return wsdlRole;
	}

	public void setWsdlRole(MRWSDLRoleKind newWsdlRole) {
		MRWSDLRoleKind oldWsdlRole = wsdlRole;
		// A null role is stored as INPUT_LITERAL, yet the attribute still counts as set, so
		// isSetWsdlRole returns true.
		wsdlRole = newWsdlRole == null ? WSDL_ROLE_EDEFAULT : newWsdlRole;
		boolean oldWsdlRoleESet = wsdlRoleESet;
		wsdlRoleESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldWsdlRole, wsdlRole, !oldWsdlRoleESet));
	}

	public void unsetWsdlRole() {
		MRWSDLRoleKind oldWsdlRole = wsdlRole;
		boolean oldWsdlRoleESet = wsdlRoleESet;
		wsdlRole = WSDL_ROLE_EDEFAULT;
		wsdlRoleESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 6, oldWsdlRole, WSDL_ROLE_EDEFAULT, oldWsdlRoleESet));
	}

	public boolean isSetWsdlRole() {
		return wsdlRoleESet;
	}

	public String getDocRole() {
		return docRole;
	}

	public void setDocRole(String newDocRole) {
		String oldDocRole = docRole;
		docRole = newDocRole;
		boolean oldDocRoleESet = docRoleESet;
		docRoleESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldDocRole, docRole, !oldDocRoleESet));
	}

	public void unsetDocRole() {
		String oldDocRole = docRole;
		boolean oldDocRoleESet = docRoleESet;
		docRole = DOC_ROLE_EDEFAULT;
		docRoleESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 7, oldDocRole, DOC_ROLE_EDEFAULT, oldDocRoleESet));
	}

	public boolean isSetDocRole() {
		return docRoleESet;
	}

	/**
	 * Feature IDs 0 to 4 belong to MRBaseImpl and 5 to 8 to this class; the switch cases here must
	 * stay in step with the package's feature numbering. A negative ID means the other end is the
	 * container.
	 */
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					return ((InternalEList)getEAnnotations()).basicAdd(otherEnd, msgs);
				default:
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		// The object is detached from its old container before it is attached to the new one, so
		// it never has two containers at once.
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					return ((InternalEList)getEAnnotations()).basicRemove(otherEnd, msgs);
				case 3:
					return ((InternalEList)getAlternateDescription()).basicRemove(otherEnd, msgs);
				case 4:
					return basicSetMRBaseAuxiliaryInfo(null, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getEAnnotations();
			case 1:
				return getName();
			case 2:
				return getDescription();
			case 3:
				return getAlternateDescription();
			case 4:
				return getMRBaseAuxiliaryInfo();
			case 5:
				return getRoleName();
			case 6:
				return getWsdlRole();
			case 7:
				return getDocRole();
			case 8:
				// With resolve false, the basic getter is used, but it runs the same name lookup
				// as getMRMessage.
				if (resolve) return getMRMessage();
				return basicGetMRMessage();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				getEAnnotations().clear();
				getEAnnotations().addAll((Collection)newValue);
				return;
			case 1:
				setName((String)newValue);
				return;
			case 2:
				setDescription((String)newValue);
				return;
			case 3:
				getAlternateDescription().clear();
				getAlternateDescription().addAll((Collection)newValue);
				return;
			case 4:
				setMRBaseAuxiliaryInfo((MRBaseAuxiliaryInfo)newValue);
				return;
			case 5:
				setRoleName((String)newValue);
				return;
			case 6:
				setWsdlRole((MRWSDLRoleKind)newValue);
				return;
			case 7:
				setDocRole((String)newValue);
				return;
			case 8:
				setMRMessage((MRMessage)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				getEAnnotations().clear();
				return;
			case 1:
				// Name has no set flag, so unsetting it means restoring the default value, and
				// eIsSet compares the name against that default.
				setName(NAME_EDEFAULT);
				return;
			case 2:
				unsetDescription();
				return;
			case 3:
				getAlternateDescription().clear();
				return;
			case 4:
				setMRBaseAuxiliaryInfo((MRBaseAuxiliaryInfo)null);
				return;
			case 5:
				unsetRoleName();
				return;
			case 6:
				unsetWsdlRole();
				return;
			case 7:
				unsetDocRole();
				return;
			case 8:
				setMRMessage((MRMessage)null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return eAnnotations != null && !eAnnotations.isEmpty();
			case 1:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case 2:
				return isSetDescription();
			case 3:
				return alternateDescription != null && !alternateDescription.isEmpty();
			case 4:
				return mrBaseAuxiliaryInfo != null;
			case 5:
				return isSetRoleName();
			case 6:
				return isSetWsdlRole();
			case 7:
				return isSetDocRole();
			case 8:
				// This triggers a message-set lookup, so checking whether the feature is set can
				// itself find and cache the message.
				return basicGetMRMessage() != null;
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (roleName: ");
		// Unset attributes are printed as <unset> rather than by their values, so an unset role
		// and a role explicitly set to null read differently.
		if (roleNameESet) result.append(roleName); else result.append("<unset>");
		result.append(", wsdlRole: ");
		if (wsdlRoleESet) result.append(wsdlRole); else result.append("<unset>");
		result.append(", docRole: ");
		if (docRoleESet) result.append(docRole); else result.append("<unset>");
		result.append(')');
		return result.toString();
	}

	private MRMessage fMRMessage; //Cache of the associated MRMessage

	/**
	 * @see com.ibm.etools.msg.msgmodel.MRMessageCategoryMember#basicGetMRMessage()
	 * @return the associated MRMessage object or null if no such object is associated
	 *
	 * Resolves the association in the same way as getMRMessage().
	 */
	public MRMessage basicGetMRMessage() {
		return getMRMessageImpl();
	}

	/**
	 * @see com.ibm.etools.msg.msgmodel.MRMessageCategoryMember#getMRMessage()
	 * @return the associated MRMessage object or null if no such object is associated
	 *
	 * If MRMessage association exists this method automatically resolves the association and returns the MRMessage
	 */
	public MRMessage getMRMessage() {
		return (getMRMessageImpl());
	}

	/**
	 * Return the MRMessage associated with the receiver. The answer will be null if no MRMessage is associated
	 * @return the associated MRMessage
	 *
	 * The answer can be null if:
	 * <ul>
	 *   <li>The receiver has no name
	 *   <li>No message set folder is associated
	 *   <li>No message in the message set has the receiver's name
	 * </ul>
	 */
	protected MRMessage getMRMessageImpl() {
		// Once found, the message is cached in fMRMessage and never looked up again, even if the
		// name changes; only setMRMessageImpl replaces it. A lookup that finds nothing caches
		// nothing, so each later call searches the message set again.
		if (fMRMessage != null)
			return fMRMessage;

		if (getName() != null) {
			String messageName = getName();
			IFolder msgSetFolder = MessageSetUtils.getMessageSetFolderFromEMFObject(this);
			if (msgSetFolder == null)
				return null;
			// Every message in the set is fetched with the "*" pattern and compared by exact name
			// here, case-sensitive; the first cache entry whose name matches wins, so duplicate
			// names resolve to whichever the iterator yields first.
			Iterator messageCaches = MessageSetCacheManager.getInstance().getMessageSetCache(msgSetFolder).getMRMessages("*").iterator(); //$NON-NLS-1$
			while (messageCaches.hasNext()) {
				MRMessageCache messageCache = (MRMessageCache) messageCaches.next();
				if (messageName.equals(messageCache.getName())) {
					// The message object is loaded into this member's own resource set, which
					// requires the member to be in a resource. The result is cached even if it is
					// null.
					fMRMessage = messageCache.getMRMessageObject(this.eResource().getResourceSet());
					return fMRMessage;
				}
			}

		}

		return null;
	}

	/**
	 * Return the role name of the category member.
	 * If the role name attribute is explicitly set, it is returned.  Otherwise the name of the targeted MRMessage is returned.
	 * @return the role name of the category member
	 */
	protected String getRoleNameImpl() {
		// A local shadows the field here, so this.roleName is the stored attribute and roleName is
		// the value to return.
		String roleName = null;
		// An explicit role name takes priority over the message name. A role name set to null
		// falls back to the message name, just as an unset one does.
		if (this.roleName != null)
			roleName = this.roleName;
		else {
			MRMessage mrMessage = getMRMessage();
			if (mrMessage != null)
				roleName = MRMessageHelper.getInstance().getMRMessageName(mrMessage);
		}

		//Returns an empty string if the actual value is null.
		if (roleName == null)
			roleName = ""; //$NON-NLS-1$

		return roleName;

	}

	/**
	 * Associate the input MRMessage object with the receiver. If the MRMessage is already associated, then its association will be replaced
	 * @param messageSetMember - The input MRMessage object that is associated with the receiver
	 */
	public void setMRMessage(MRMessage messageSetMember) {
		setMRMessageImpl(messageSetMember);
	}

	/**
	 * Set the associated message to the input argument and the receiver's name to the message's name
	 * @param messageSetMember
	 */
	protected void setMRMessageImpl(MRMessage messageSetMember) {
		// Passing null clears the cache, so the next getMRMessage searches by name again.
		fMRMessage = messageSetMember;
		// The member's name is overwritten with the message's name, so the name and the cached
		// message stay consistent for later lookups in getMRMessageImpl.
		this.setName(MRMessageHelper.getInstance().getMRMessageName(messageSetMember));
	}

}
