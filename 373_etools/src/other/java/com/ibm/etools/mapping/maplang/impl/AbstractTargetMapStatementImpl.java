/*
 * Holds the targetMapName attribute of a map structure statement and routes EMF's reflective get,
 * set, unset and is-set calls by feature ID to typed accessors, inherited or defined here. IDs 0
 * to 3 are the inherited block open container, block contents, in-scope local variables and
 * mappable. ID 4 is targetMapName, the same ID setTargetMapName reports in its change
 * notification. The inverse add and remove methods keep containment two-sided: joining a new block
 * open statement first detaches this object from its current container, and
 * eBasicRemoveFromContainer asks that container to drop it from feature 1 as seen from
 * BlockOpenStatement.
 */
package com.ibm.etools.mapping.maplang.impl;

import com.ibm.etools.mapping.maplang.AbstractTargetMapStatement;
import com.ibm.etools.mapping.maplang.MaplangPackage;
import com.ibm.etools.model.gplang.BlockOpenStatement;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Abstract Target Map Statement</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.mapping.maplang.impl.AbstractTargetMapStatementImpl#getTargetMapName <em>Target Map Name</em>}</li>
 * </ul>
 * </p>
 *
 */
public abstract class AbstractTargetMapStatementImpl extends MapStructureStatementImpl implements AbstractTargetMapStatement {
	/**
	 * The default value of the '{@link #getTargetMapName() <em>Target Map Name</em>}' attribute.
	 * @see #getTargetMapName()
	 */
	protected static final String TARGET_MAP_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getTargetMapName() <em>Target Map Name</em>}' attribute.
	 * @see #getTargetMapName()
	 */
	protected String targetMapName = TARGET_MAP_NAME_EDEFAULT;

	protected AbstractTargetMapStatementImpl() {
		super();
	}

	/**
	 * Links this class to its model metadata, so the IDs that eDerivedStructuralFeatureID returns
	 * line up with the switch cases below.
	 */
	protected EClass eStaticClass() {
		return MaplangPackage.eINSTANCE.getAbstractTargetMapStatement();
	}

	public String getTargetMapName() {
		return targetMapName;
	}

	public void setTargetMapName(String newTargetMapName) {
		// The old value is captured before assigning so the notification can carry both old and
		// new values; assigning an equal value still notifies.
		String oldTargetMapName = targetMapName;
		targetMapName = newTargetMapName;
		// Notifications are built only when some adapter is listening.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldTargetMapName, targetMapName));
	}

	/**
	 * Called by the other end of a bidirectional reference when it links to this object; featureID
	 * is first converted from baseClass's numbering into this class's.
	 */
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					// Detaching from the old container before attaching to otherEnd keeps the
					// object from sitting in two containers at once.
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, 0, msgs);
				case 1:
					// basicAdd inserts without calling back into otherEnd, which has already done
					// its side of the link.
					return ((InternalEList)getBlockContents()).basicAdd(otherEnd, msgs);
				default:
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		// A negative featureID means otherEnd contains this object through a reference with no
		// opposite; the same detach-then-attach order applies.
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					// Clears the container link without calling back into the old container, which
					// is the one doing the removal.
					return eBasicSetContainer(null, 0, msgs);
				case 1:
					return ((InternalEList)getBlockContents()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
				case 0:
					return eContainer.eInverseRemove(this, 1, BlockOpenStatement.class, msgs);
				default:
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		// For a negative stored ID, EOPPOSITE_FEATURE_BASE minus that ID recovers the container's
		// own feature number; with the base of -1, a stored -3 becomes feature 2.
		return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getBlockOpen();
			case 1:
				return getBlockContents();
			case 2:
				return getInScopeLocalVariables();
			case 3:
				return getMappable();
			case 4:
				return getTargetMapName();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setBlockOpen((BlockOpenStatement)newValue);
				return;
			case 1:
				// List features are replaced wholesale by clear then addAll, so newValue must be a
				// non-null Collection holding the complete new content.
				getBlockContents().clear();
				getBlockContents().addAll((Collection)newValue);
				return;
			case 2:
				getInScopeLocalVariables().clear();
				getInScopeLocalVariables().addAll((Collection)newValue);
				return;
			case 3:
				setMappable((EObject)newValue);
				return;
			case 4:
				setTargetMapName((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setBlockOpen((BlockOpenStatement)null);
				return;
			case 1:
				getBlockContents().clear();
				return;
			case 2:
				getInScopeLocalVariables().clear();
				return;
			case 3:
				setMappable((EObject)null);
				return;
			case 4:
				setTargetMapName(TARGET_MAP_NAME_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getBlockOpen() != null;
			case 1:
				// Reads the field rather than the getter so the check does not create the list;
				// null and empty both count as unset.
				return blockContents != null && !blockContents.isEmpty();
			case 2:
				return inScopeLocalVariables != null && !inScopeLocalVariables.isEmpty();
			case 3:
				return mappable != null;
			case 4:
				// The default is null, so any non-null targetMapName counts as set.
				return TARGET_MAP_NAME_EDEFAULT == null ? targetMapName != null : !TARGET_MAP_NAME_EDEFAULT.equals(targetMapName);
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		// A proxy prints only the inherited form; otherwise the name is appended, giving "...
		// (targetMapName: null)" when it has never been set.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (targetMapName: ");
		result.append(targetMapName);
		result.append(')');
		return result.toString();
	}

} //AbstractTargetMapStatementImpl
