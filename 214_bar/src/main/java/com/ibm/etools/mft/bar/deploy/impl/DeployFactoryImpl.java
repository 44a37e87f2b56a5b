/*
 * Written for this build: the deploy model's factory implementation (creates the classes of
 * DeployPackageImpl, converts the VersionType enum to and from its literals).
 */
package com.ibm.etools.mft.bar.deploy.impl;

import com.ibm.etools.mft.bar.deploy.BARResource;
import com.ibm.etools.mft.bar.deploy.Deploy;
import com.ibm.etools.mft.bar.deploy.DeployFactory;
import com.ibm.etools.mft.bar.deploy.DeployPackage;
import com.ibm.etools.mft.bar.deploy.Deployable;
import com.ibm.etools.mft.bar.deploy.DeployableStatus;
import com.ibm.etools.mft.bar.deploy.Deployables;
import com.ibm.etools.mft.bar.deploy.Options;
import com.ibm.etools.mft.bar.deploy.Property;
import com.ibm.etools.mft.bar.deploy.VersionType;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

/**
 * Creates the seven model classes by classifier id and converts VersionType values to and from
 * their literal strings. Other data types are handled by EFactoryImpl.
 */
public class DeployFactoryImpl extends EFactoryImpl implements DeployFactory
{
	/**
	 * Returns the factory already registered for the deploy namespace, so callers share the
	 * package's factory. If that lookup returns null or throws, a new factory is returned instead.
	 * DeployFactory.eINSTANCE is set from this method.
	 */
	public static DeployFactory init()
	{
		try {
			// This literal must equal DeployPackage.eNS_URI; otherwise the lookup finds nothing
			// and every call makes its own factory.
			DeployFactory theDeployFactory = (DeployFactory)EPackage.Registry.INSTANCE.getEFactory("http://www.ibm.com/xmlns/prod/wmb/deploy/6.0.0"); //$NON-NLS-1$
			if (theDeployFactory != null) return theDeployFactory;
		} catch (Exception exception) {
			// not registered yet: a new factory below
		}
		return new DeployFactoryImpl();
	}

	public DeployFactoryImpl()
	{
		super();
	}

	public EObject create(EClass eClass)
	{
		// Classifier ids 0 to 6 are the classes. Ids 7 and 8 are data types and fall to default,
		// as does any unknown id, throwing IllegalArgumentException with the class name.
		switch (eClass.getClassifierID()) {
			case DeployPackage.BAR_RESOURCE: return (EObject)createBARResource();
			case DeployPackage.DEPLOY: return (EObject)createDeploy();
			case DeployPackage.DEPLOYABLE: return (EObject)createDeployable();
			case DeployPackage.DEPLOYABLES: return (EObject)createDeployables();
			case DeployPackage.DEPLOYABLE_STATUS: return (EObject)createDeployableStatus();
			case DeployPackage.OPTIONS: return (EObject)createOptions();
			case DeployPackage.PROPERTY: return (EObject)createProperty();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier"); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	public Object createFromString(EDataType eDataType, String initialValue)
	{
		// Both version data types parse the same way: null gives null and "v7" gives V7_LITERAL.
		// Text that is not a literal, such as "v9" or "V8", throws instead of returning null.
		switch (eDataType.getClassifierID()) {
			case DeployPackage.VERSION_TYPE:
			case DeployPackage.VERSION_TYPE_OBJECT: {
				if (initialValue == null) return null;
				VersionType result = VersionType.get(initialValue);
				if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				return result;
			}
			default:
				return super.createFromString(eDataType, initialValue);
		}
	}

	/**
	 * Reverse of createFromString: a VersionType's toString is its literal, so V8_LITERAL becomes
	 * "v8", and null stays null.
	 */
	public String convertToString(EDataType eDataType, Object instanceValue)
	{
		switch (eDataType.getClassifierID()) {
			case DeployPackage.VERSION_TYPE:
			case DeployPackage.VERSION_TYPE_OBJECT:
				return instanceValue == null ? null : instanceValue.toString();
			default:
				return super.convertToString(eDataType, instanceValue);
		}
	}

	/**
	 * Each creator calls the protected constructor of its Impl class, which is reachable because
	 * they share a package.
	 */
	public BARResource createBARResource() { return new BARResourceImpl(); }
	public Deploy createDeploy() { return new DeployImpl(); }
	public Deployable createDeployable() { return new DeployableImpl(); }
	public Deployables createDeployables() { return new DeployablesImpl(); }
	public DeployableStatus createDeployableStatus() { return new DeployableStatusImpl(); }
	public Options createOptions() { return new OptionsImpl(); }
	public Property createProperty() { return new PropertyImpl(); }

	/**
	 * Casts the package set on this factory, which must be a DeployPackage.
	 */
	public DeployPackage getDeployPackage()
	{
		return (DeployPackage)getEPackage();
	}
}
