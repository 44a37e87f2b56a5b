/*
 * Implements the EMF object that holds a single description string under feature ID 0. A separate
 * descriptionESet flag records whether the value was ever set, so a description explicitly set to
 * null is told apart from one never set. setDescription and unsetDescription update the value and
 * the flag together and notify listeners when required. The reflective methods and toString all
 * report the set state from that flag.
 */
package com.ibm.etools.msg.msgmodel.impl;

import com.ibm.etools.msg.msgmodel.MRDocumentation;
import com.ibm.etools.msg.msgmodel.MSGModelPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/** <p>
 * An MRDocumentation is the Model Repository representation of documentation.
 * </p>
 *
 */
public class MRDocumentationImpl 
    extends EObjectImpl
    implements MRDocumentation
{
	public static final String copyright =
		"Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 (c)Copyright Examplesoft 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";
	
	/**
     * The default value of the description field, which is null.
	 */
	protected static final String DESCRIPTION_EDEFAULT = null;

	/**
	 * The description of the object.
	 */
	protected String description = DESCRIPTION_EDEFAULT;

	/**
	 * Cached to determine whether description has been set.
	 */
	protected boolean descriptionESet = false;

/**
 * MRDocumentationImpl constructor.
 */
protected MRDocumentationImpl() {
	super();
}
/**
 * @see org.eclipse.emf.ecore.impl.EObjectImpl#eStaticClass()
 */
protected EClass eStaticClass() {
	return MSGModelPackage.eINSTANCE.getMRDocumentation();
}
/**
 * @see com.ibm.etools.msg.msgmodel.MRDocumentation#getDescription()
 */
public String getDescription() {
	return description;
}
/**
 * @see com.ibm.etools.msg.msgmodel.MRDocumentation#setDescription(String)
 */
public void setDescription(String newDescription) {
    // Old value and old flag are captured before the update so the notification can carry both.
    // Its last argument is true only when this call turns an unset description into a set one.
    String oldDescription = description;
	description = newDescription;
	boolean oldSet = descriptionESet;
	descriptionESet = true;
	if (eNotificationRequired())
		eNotify(new ENotificationImpl(this, Notification.SET, 0, oldDescription, description, !oldSet));
}
/**
 * @see com.ibm.etools.msg.msgmodel.MRDocumentation#unsetDescription()
 */
public void unsetDescription() {
	// Restores the null default and clears the flag; the UNSET notification's last argument is
	// true only if the description had been set.
	String oldDescription = description;
	boolean oldDescriptionESet = descriptionESet;
	description = DESCRIPTION_EDEFAULT;
	descriptionESet = false;
	if (eNotificationRequired())
		eNotify(new ENotificationImpl(this, Notification.UNSET, 0, oldDescription, DESCRIPTION_EDEFAULT, oldDescriptionESet));
}
/**
 * @see com.ibm.etools.msg.msgmodel.MRDocumentation#isSetDescription()
 */
public boolean isSetDescription() {
	// Example: after setDescription(null) this returns true although the value is null; after
	// unsetDescription it returns false.
	return descriptionESet;
}
/*
 * @see EObject#eGet(EStructuralFeature, boolean)
 */
public Object eGet(EStructuralFeature feature, boolean resolve)
{
	// Feature 0 is the only one this class handles itself; every other ID goes to the dynamic
	// methods.
	switch (eDerivedStructuralFeatureID(feature)) {
		case 0:
			return getDescription();
	}
	return eDynamicGet(feature, resolve);
}
/*
 * @see EObject#eSet(EStructuralFeature, Object)
 */
public void eSet(EStructuralFeature feature, Object newValue)
{
	switch (eDerivedStructuralFeatureID(feature)) {
		case 0:
			setDescription((String)newValue);
			return;
	}
	eDynamicSet(feature, newValue);
}
/*
 * @see EObject#eUnset(EStructuralFeature)
 */
public void eUnset(EStructuralFeature feature)
{
	switch (eDerivedStructuralFeatureID(feature)) {
		case 0:
			unsetDescription();
			return;
	}
	eDynamicUnset(feature);
}
/*
 * @see EObject#eIsSet(EStructuralFeature)
 */
public boolean eIsSet(EStructuralFeature feature)
{
	switch (eDerivedStructuralFeatureID(feature)) {
		case 0:
			return isSetDescription();
	}
	return eDynamicIsSet(feature);
}
/*
 * @see Object#toString()
 */
public String toString()
{
	// A proxy shows only the inherited text, without its field values.
	if (eIsProxy()) return super.toString();

	StringBuffer result = new StringBuffer(super.toString());
	result.append(" (description: ");
	// Example: never set prints "(description: <unset>)", while set to "abc" prints "(description:
	// abc)".
	if (descriptionESet) result.append(description); else result.append("<unset>");
	result.append(')');
	return result.toString();
}
}
