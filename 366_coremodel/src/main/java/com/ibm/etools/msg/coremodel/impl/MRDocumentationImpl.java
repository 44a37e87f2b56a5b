/*
 * Holds one optional string feature, description, with id 0, and tracks separately whether it has
 * been set, so that setting it to null still counts as set. The setter and unset fire EMF
 * notifications only when listeners exist. The reflective eGet, eSet, eUnset and eIsSet send id 0
 * to the typed accessors and pass any other id to the superclass.
 */
package com.ibm.etools.msg.coremodel.impl;

import com.ibm.etools.msg.coremodel.MRDocumentation;
import com.ibm.etools.msg.coremodel.MSGCoreModelPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * Implementation of MRDocumentation (written for the build, after the message model's
 * MRDocumentationImpl: one unsettable string feature, description, feature id 0).
 */
public class MRDocumentationImpl extends EObjectImpl implements MRDocumentation {

	protected static final String DESCRIPTION_EDEFAULT = null;

	protected String description = DESCRIPTION_EDEFAULT;

	/**
	 * This flag is separate from the value: after setDescription(null) it is true while
	 * description is still null, so isSetDescription and toString can tell an explicit null from
	 * never set.
	 */
	protected boolean descriptionESet = false;

	protected MRDocumentationImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return MSGCoreModelPackage.eINSTANCE.getMRDocumentation();
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String newDescription) {
		String oldDescription = description;
		description = newDescription;
		boolean oldSet = descriptionESet;
		descriptionESet = true;
		// The last notification argument says whether the feature was unset before: the first set
		// reports true, and later sets report false.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldDescription, description, !oldSet));
	}

	public void unsetDescription() {
		String oldDescription = description;
		boolean oldSet = descriptionESet;
		description = DESCRIPTION_EDEFAULT;
		descriptionESet = false;
		// The notification carries the old set flag, so unsetting a feature that is already unset
		// reports false.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 0, oldDescription, DESCRIPTION_EDEFAULT, oldSet));
	}

	public boolean isSetDescription() {
		return descriptionESet;
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		if (featureID == 0)
			return getDescription();
		return super.eGet(featureID, resolve, coreType);
	}

	public void eSet(int featureID, Object newValue) {
		if (featureID == 0) {
			setDescription((String) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID) {
		if (featureID == 0) {
			unsetDescription();
			return;
		}
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID) {
		if (featureID == 0)
			return isSetDescription();
		return super.eIsSet(featureID);
	}

	public String toString() {
		if (eIsProxy())
			return super.toString();
		// An unset description prints as <unset>, while a description explicitly set to null
		// prints as null.
		return super.toString() + " (description: " + (descriptionESet ? description : "<unset>") + ')';
	}

} //MRDocumentationImpl
