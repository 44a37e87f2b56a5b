/*
 * Describes the UniversalCmdSubSystemFactory meta class and reuses the remote command subsystem
 * factory meta class for the features it exposes. initInstance names it, binds it to its instance
 * class, makes that meta class its supertype and places it in the universalcmdsubsys.xmi package.
 * Feature accessors, and names not found locally, go to the same meta class, fetched lazily from
 * the subsystems.xmi package. Reflective set and unset are refused, and eCreateInstance builds
 * model objects through the package's factory.
 */
package com.ibm.etools.systems.universalcmdsubsys.meta.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EReference;
import com.ibm.etools.emf.ecore.EcorePackage;
import com.ibm.etools.emf.ecore.gen.EcorePackageGen;
import com.ibm.etools.emf.ecore.impl.EClassImpl;
import com.ibm.etools.emf.ref.InstantiatorCollection;
import com.ibm.etools.emf.ref.InstantiatorDescriptor;
import com.ibm.etools.emf.ref.InternalXMI11;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.impl.InstantiatorArrayImpl;
import com.ibm.etools.emf.ref.impl.InstantiatorDescriptorImpl;
import com.ibm.etools.systems.subsystems.SubsystemsPackage;
import com.ibm.etools.systems.subsystems.gen.SubsystemsPackageGen;
import com.ibm.etools.systems.subsystems.meta.impl.MetaRemoteCmdSubSystemFactoryImpl;
import com.ibm.etools.systems.universalcmdsubsys.UniversalcmdsubsysFactory;
import com.ibm.etools.systems.universalcmdsubsys.UniversalcmdsubsysPackage;
import com.ibm.etools.systems.universalcmdsubsys.gen.UniversalcmdsubsysFactoryGen;
import com.ibm.etools.systems.universalcmdsubsys.meta.MetaUniversalCmdSubSystemFactory;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Meta class for UniversalCmdSubSystemFactory. Its features are delegated to the
 * remote command subsystem factory meta class.
 * 
 * @see MetaUniversalCmdSubSystemFactory
 */

public class MetaUniversalCmdSubSystemFactoryImpl extends EClassImpl implements MetaUniversalCmdSubSystemFactory, EClass, InstantiatorCollection, InternalXMI11
{
	/**
	 * Holds the remote command subsystem factory meta class. It starts null, is filled by the
	 * getter below on its first call, and is reused after that.
	 */
	private MetaRemoteCmdSubSystemFactoryImpl RemoteCmdSubSystemFactoryDelegate =null;
	protected MetaRemoteCmdSubSystemFactoryImpl getMetaRemoteCmdSubSystemFactoryDelegate()
	{
		if (RemoteCmdSubSystemFactoryDelegate == null)
		{
			SubsystemsPackage pkg = (SubsystemsPackage) RefRegister.getPackage("subsystems.xmi");
			RemoteCmdSubSystemFactoryDelegate = (MetaRemoteCmdSubSystemFactoryImpl) ((SubsystemsPackageGen) pkg).metaRemoteCmdSubSystemFactory();
		}
		return RemoteCmdSubSystemFactoryDelegate;
	}
	public static final String copyright = "(c) Copyright Example Corp 2002.";

		/**
		 * Takes the id from the descriptor that lookup(Object) returns for the feature; that
		 * descriptor comes from metaObjects.
		 */
		public int lookupFeature(RefObject feature)
		{
			return lookup(feature).getId();
		}
	/**
	 * Runs initInstanceDelegates before any identity is set. It then sets ID and name, makes
	 * Ecore's EClass the meta object, resolves the instance class, sets the UUID, adds the
	 * supertype, sets the package last and returns this.
	 */
	public RefObject initInstance()
	{
		initInstanceDelegates();
		refSetID("UniversalCmdSubSystemFactory");
		setName("UniversalCmdSubSystemFactory");
		UniversalcmdsubsysPackage pkg = (UniversalcmdsubsysPackage) RefRegister.getPackage("universalcmdsubsys.xmi");
		EcorePackage metaPkg = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		refSetMetaObject(((EcorePackageGen)metaPkg).metaEClass());
		// instanceClass is static and shared by all instances, so Class.forName runs only while it
		// is still null. A missing class surfaces as NoClassDefFoundError, an unchecked Error.
		Class c = instanceClass;
		if (c == null)
		{	try
			{
				c = Class.forName("com.ibm.etools.systems.universalcmdsubsys.UniversalCmdSubSystemFactory");
			}
			catch (ClassNotFoundException e)
			{
				throw new NoClassDefFoundError(e.getMessage());
			}
			instanceClass = c;
		}
		setInstanceClass(c);
        	refSetUUID("com.ibm.etools.systems.universalcmdsubsys/UniversalCmdSubSystemFactory");
		SubsystemsPackage pkgRemoteCmdSubSystemFactory = (SubsystemsPackage) RefRegister.getPackage("subsystems.xmi");
		// The supertype comes from the same package call that the delegate getter uses.
		getSuper().add(((SubsystemsPackageGen) pkgRemoteCmdSubSystemFactory).metaRemoteCmdSubSystemFactory());
		setEPackage(pkg);
		return this;
	}

	/**
	 * This returns the value of the metaSubSystemList
	* 
	 */
	
	public EReference metaSubSystemList(){
		// Returns the delegate's own EReference object, so comparisons against the remote
		// factory's feature match.
		return getMetaRemoteCmdSubSystemFactoryDelegate().metaSubSystemList();

	}

	/**
	 * This returns the value of the metaFilterPoolManagerList
	* 
	 */
	
	public EReference metaFilterPoolManagerList(){
		return getMetaRemoteCmdSubSystemFactoryDelegate().metaFilterPoolManagerList();

	}
	/**
	 * Every call throws, whatever the feature or value, so this meta object cannot be changed
	 * through the reflective setter. refUnsetValue below does the same.
	 */
	public void refSetValue(RefObject feature, Object newValue)
	{
		throw new UnsupportedOperationException();
	}
	public void refUnsetValue(RefObject feature)
	{
		throw new UnsupportedOperationException();
	}
	/**
	 * Calls getMetaData on the result of lookup without a null check, so lookup(name) must yield a
	 * descriptor. Null meta data sends the name on to the delegate, and null is returned when
	 * neither side knows the name.
	 */
	public RefObject metaObject(String name)
	{
		RefObject sf = (RefObject) lookup(name).getMetaData();
		if (sf != null)
		{
			return sf;
		}
		sf = getMetaRemoteCmdSubSystemFactoryDelegate().metaObject(name);
		if (sf != null)
		{
			return sf;
		}
		return null;
	}

			// Descriptors created here carry no meta object of their own
			private InstantiatorCollection metaObjects = new InstantiatorArrayImpl(0)
			{
				public InstantiatorDescriptor lookup(int id)
				{
					InstantiatorDescriptor desc = getDescriptor(id);
					if (desc == null)
					{
						RefObject obj = null;
						Collection names = new ArrayList();
						InstantiatorCollection factory = (InstantiatorCollection) RefRegister.getPackage("ecore.xmi").getFactory();
						desc = new InstantiatorDescriptorImpl(id, obj, names);
						addDescriptor(desc);
						if (obj != null)
						{
							obj.initInstance();
						}
					}
					return desc;
				}
			};
			static Class instanceClass;
			/**
			 * These InstantiatorCollection methods all forward to metaObjects, so lookups by id,
			 * meta data or name, and additions, go through one store.
			 */
			public InstantiatorDescriptor lookup(int id)
			{
				return metaObjects.lookup(id);
			}

			public InstantiatorDescriptor lookup(Object metaData)
			{
				return metaObjects.lookup(metaData);
			}

			public InstantiatorDescriptor lookup(String name)
			{
				return metaObjects.lookup(name);
			}

			public int getSize()
			{
				return metaObjects.getSize();
			}

			public void addDescriptor(InstantiatorDescriptor c)
			{
				metaObjects.addDescriptor(c);
			}
	public MetaUniversalCmdSubSystemFactoryImpl()
	{
		super();
	}

	/**
	 * Builds a UniversalCmdSubSystemFactory model object, not another meta class. It goes through
	 * the universalcmdsubsys.xmi package's factory, which must be the generated factory type for
	 * the cast to succeed.
	 */
	public RefObject eCreateInstance()
	{	
		UniversalcmdsubsysPackage p = (UniversalcmdsubsysPackage)RefRegister.getPackage("universalcmdsubsys.xmi");
		UniversalcmdsubsysFactory f = p.getUniversalcmdsubsysFactory();
			return ((UniversalcmdsubsysFactoryGen)f).createUniversalCmdSubSystemFactory();
	}



	/**
	 * Matches the ID and name set in initInstance.
	 */
	public String getXMI11Name()
	{
		return "UniversalCmdSubSystemFactory";
	}
}
