package com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl;

import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.PersistenceUseType;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.Weblogic700EjbJarPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Persistence Use Type</b></em>'.
 * <p> The following features are implemented: <ul> <li>{@link
 * com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.PersistenceUseTypeImpl#getTypeIdentifier
 * <em>Type Identifier</em>}</li> <li>{@link
 * com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.PersistenceUseTypeImpl#getTypeVersion <em>Type
 * Version</em>}</li> <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.PersistenceUseTypeImpl#getTypeStorage
 * <em>Type Storage</em>}</li> </ul> </p>
 * 
 * 
 */
public class PersistenceUseTypeImpl extends EObjectImpl implements PersistenceUseType
{
	/**
	 * The default value of the '{@link #getTypeIdentifier() <em>Type Identifier</em>}' attribute.
	 * @see #getTypeIdentifier()
	 */
	protected static final String TYPE_IDENTIFIER_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getTypeIdentifier() <em>Type Identifier</em>}' attribute.
	 * @see #getTypeIdentifier()
	 */
	protected String typeIdentifier = TYPE_IDENTIFIER_EDEFAULT;

	/**
	 * The default value of the '{@link #getTypeVersion() <em>Type Version</em>}' attribute.
	 * @see #getTypeVersion()
	 */
	protected static final String TYPE_VERSION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getTypeVersion() <em>Type Version</em>}' attribute.
	 * @see #getTypeVersion()
	 */
	protected String typeVersion = TYPE_VERSION_EDEFAULT;

	/**
	 * The default value of the '{@link #getTypeStorage() <em>Type Storage</em>}' attribute.
	 * @see #getTypeStorage()
	 */
	protected static final String TYPE_STORAGE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getTypeStorage() <em>Type Storage</em>}' attribute.
	 * @see #getTypeStorage()
	 */
	protected String typeStorage = TYPE_STORAGE_EDEFAULT;

	/**
	 * Only the package's factory should create instances, which is why the constructor is
	 * protected.
	 */
	protected PersistenceUseTypeImpl()
	{
		super();
	}

	/**
	 * The Persistence Use Type metaclass fixes feature ids 0 to 2 used below.
	 */
	protected EClass eStaticClass()
	{
		return Weblogic700EjbJarPackage.eINSTANCE.getPersistenceUseType();
	}

	public String getTypeIdentifier()
	{
		return typeIdentifier;
	}

	/**
	 * Feature id 0; the event is created only when listeners are attached.
	 */
	public void setTypeIdentifier(String newTypeIdentifier)
	{
		String oldTypeIdentifier = typeIdentifier;
		typeIdentifier = newTypeIdentifier;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldTypeIdentifier, typeIdentifier));
	}

	public String getTypeVersion()
	{
		return typeVersion;
	}

	/**
	 * Feature id 1; old and new values are both reported.
	 */
	public void setTypeVersion(String newTypeVersion)
	{
		String oldTypeVersion = typeVersion;
		typeVersion = newTypeVersion;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldTypeVersion, typeVersion));
	}

	public String getTypeStorage()
	{
		return typeStorage;
	}

	/**
	 * Feature id 2; null returns the attribute to its unset state.
	 */
	public void setTypeStorage(String newTypeStorage)
	{
		String oldTypeStorage = typeStorage;
		typeStorage = newTypeStorage;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldTypeStorage, typeStorage));
	}

	/**
	 * Reflective read by feature id; anything beyond 2 goes to dynamic features.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0 :
				return getTypeIdentifier();
			case 1 :
				return getTypeVersion();
			case 2 :
				return getTypeStorage();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * Reflective write; a non-String value throws ClassCastException.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0 :
				setTypeIdentifier((String) newValue);
				return;
			case 1 :
				setTypeVersion((String) newValue);
				return;
			case 2 :
				setTypeStorage((String) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Unsetting assigns the null default and still notifies listeners.
	 */
	public void eUnset(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0 :
				setTypeIdentifier(TYPE_IDENTIFIER_EDEFAULT);
				return;
			case 1 :
				setTypeVersion(TYPE_VERSION_EDEFAULT);
				return;
			case 2 :
				setTypeStorage(TYPE_STORAGE_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * Set means non-null, because every default here is null.
	 */
	public boolean eIsSet(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0 :
				return TYPE_IDENTIFIER_EDEFAULT == null ? typeIdentifier != null : !TYPE_IDENTIFIER_EDEFAULT.equals(typeIdentifier);
			case 1 :
				return TYPE_VERSION_EDEFAULT == null ? typeVersion != null : !TYPE_VERSION_EDEFAULT.equals(typeVersion);
			case 2 :
				return TYPE_STORAGE_EDEFAULT == null ? typeStorage != null : !TYPE_STORAGE_EDEFAULT.equals(typeStorage);
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * A proxy prints only its identity; otherwise all three attributes are shown, with null
	 * printed as "null".
	 */
	public String toString()
	{
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (typeIdentifier: ");
		result.append(typeIdentifier);
		result.append(", typeVersion: ");
		result.append(typeVersion);
		result.append(", typeStorage: ");
		result.append(typeStorage);
		result.append(')');
		return result.toString();
	}

}
//PersistenceUseTypeImpl
