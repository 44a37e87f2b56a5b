/*
 * Written for this build: the deploy model's BARResource implementation (the name of a
 * deployable's entry in the archive, feature 0), in the style of the generated OptionsImpl.
 */
package com.ibm.etools.mft.bar.deploy.impl;

import com.ibm.etools.mft.bar.deploy.BARResource;
import com.ibm.etools.mft.bar.deploy.DeployPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * Holds a single string, the entry name, as feature 0 (DeployPackage.BAR_RESOURCE__NAME). The
 * reflective methods below route id 0 to that field and pass every other id to EObjectImpl.
 */
public class BARResourceImpl extends EObjectImpl implements BARResource
{
	protected static final String NAME_EDEFAULT = null;

	protected String name = NAME_EDEFAULT;

	/**
	 * Protected; callers get instances from DeployFactory.createBARResource.
	 */
	protected BARResourceImpl()
	{
		super();
	}

	protected EClass eStaticClass()
	{
		return DeployPackage.Literals.BAR_RESOURCE;
	}

	public String getName()
	{
		return name;
	}

	/**
	 * Sends a SET notification carrying the old and new values whenever listeners exist, even if
	 * the value did not change.
	 */
	public void setName(String newName)
	{
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldName, name));
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType)
	{
		if (featureID == 0) return getName();
		return super.eGet(featureID, resolve, coreType);
	}

	public void eSet(int featureID, Object newValue)
	{
		if (featureID == 0) { setName((String)newValue); return; }
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID)
	{
		// Writes the null default through setName, so listeners see the unset.
		if (featureID == 0) { setName(NAME_EDEFAULT); return; }
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID)
	{
		// With a null default this reduces to name != null, so "" counts as set and null as unset.
		if (featureID == 0) return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
		return super.eIsSet(featureID);
	}

	public String toString()
	{
		// A proxy prints only its base form, without the name.
		if (eIsProxy()) return super.toString();
		return super.toString() + " (name: " + name + ')'; //$NON-NLS-1$
	}
}
