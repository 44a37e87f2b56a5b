/*
 * Describes the RemoteFileSubSystemFactory metaclass for the EMF ref framework, registered under
 * the subsystems.xmi package. initInstance sets the metaclass's identity, instance interface,
 * supertype and package, and eCreateInstance builds and initializes a model object of the
 * implementation class. The class declares no features of its own. Inherited reference accessors
 * and name lookups fall through to the SubSystemFactory metaclass, which is fetched lazily from
 * the same package, and reflective writes are rejected.
 */
package com.ibm.etools.systems.subsystems.meta.impl;

import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.systems.subsystems.meta.MetaRemoteFileSubSystemFactory;

public class MetaRemoteFileSubSystemFactoryImpl extends com.ibm.etools.emf.ecore.impl.EClassImpl implements
		 MetaRemoteFileSubSystemFactory, com.ibm.etools.emf.ecore.EClass,
		com.ibm.etools.emf.ref.InstantiatorCollection, com.ibm.etools.emf.ref.InternalXMI11 {
	public static final String copyright = "(c) Copyright Example Vendor 2002.";

	/**
	 * Cached SubSystemFactory metaclass used for the inherited features; it stays null until the
	 * first getMetaSubSystemFactoryDelegate call.
	 */
	private MetaSubSystemFactoryImpl SubSystemFactoryDelegate = null;

	protected MetaSubSystemFactoryImpl getMetaSubSystemFactoryDelegate() {
		// Resolved once from the registered subsystems package; afterwards every call returns the
		// same object.
		if (SubSystemFactoryDelegate == null) {
			com.ibm.etools.systems.subsystems.SubsystemsPackage pkg = (com.ibm.etools.systems.subsystems.SubsystemsPackage) com.ibm.etools.emf.ref.RefRegister.getPackage("subsystems.xmi");
			SubSystemFactoryDelegate = (MetaSubSystemFactoryImpl) ((com.ibm.etools.systems.subsystems.gen.SubsystemsPackageGen) pkg)
					.metaSubSystemFactory();
		}
		return SubSystemFactoryDelegate;
	}

	public int lookupFeature(com.ibm.etools.emf.ref.RefObject feature) {
		// feature is a RefObject, so this call binds to lookup(Object) and returns the id of the
		// descriptor matched by its meta data.
		return lookup(feature).getId();
	}

	public com.ibm.etools.emf.ref.RefObject initInstance() {
		// Delegates are initialized before any identity or structure is set on this metaclass.
		super.initInstanceDelegates();
		refSetID("RemoteFileSubSystemFactory");
		setName("RemoteFileSubSystemFactory");
		com.ibm.etools.systems.subsystems.SubsystemsPackage pkg = (com.ibm.etools.systems.subsystems.SubsystemsPackage) com.ibm.etools.emf.ref.RefRegister.getPackage("subsystems.xmi");
		com.ibm.etools.emf.ecore.EcorePackage metaPkg = (com.ibm.etools.emf.ecore.EcorePackage) com.ibm.etools.emf.ref.RefRegister.getPackage("ecore.xmi");
		// The meta object of this metaclass is the ecore EClass metaclass.
		refSetMetaObject(((com.ibm.etools.emf.ecore.gen.EcorePackageGen) metaPkg).metaEClass());
		Class c = remoteFileSubSystemFactoryClass;
		// The interface Class is loaded on first use and cached in the static field, so later
		// initializations skip the reflective load. A ClassNotFoundException is rethrown as
		// NoClassDefFoundError, which is unchecked.
		if (c == null) {
			try {
				c = Class.forName("com.ibm.etools.systems.subsystems.RemoteFileSubSystemFactory");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			remoteFileSubSystemFactoryClass = c;
		}
		this.setInstanceClass(c);
		// The UUID joins the package path and the class name, giving
		// com.ibm.etools.systems.subsystems/RemoteFileSubSystemFactory.
		this.refSetUUID("com.ibm.etools.systems.subsystems" + "/RemoteFileSubSystemFactory");
		// Adding the SubSystemFactory metaclass to the supertype list is what links this class to
		// the features it inherits.
		com.ibm.etools.systems.subsystems.SubsystemsPackage pkgSubSystemFactory = (com.ibm.etools.systems.subsystems.SubsystemsPackage) RefRegister.getPackage("subsystems.xmi");
		((java.util.List) this.getSuper()).add(((com.ibm.etools.systems.subsystems.gen.SubsystemsPackageGen) pkgSubSystemFactory)
				.metaSubSystemFactory());
		this.setEPackage(pkg);
		return this;
	}

	public com.ibm.etools.emf.ecore.EReference metaSubSystemList() {
		// Inherited feature, answered by the delegate rather than stored here.
		return getMetaSubSystemFactoryDelegate().metaSubSystemList();
	}

	public com.ibm.etools.emf.ecore.EReference metaFilterPoolManagerList() {
		return getMetaSubSystemFactoryDelegate().metaFilterPoolManagerList();
	}

	public void refSetValue(com.ibm.etools.emf.ref.RefObject feature, java.lang.Object newValue) {
		// The metaclass is read-only through reflective feature access: both setting and unsetting
		// throw.
		throw new UnsupportedOperationException();
	}

	public void refUnsetValue(com.ibm.etools.emf.ref.RefObject feature) {
		throw new UnsupportedOperationException();
	}

	public com.ibm.etools.emf.ref.RefObject metaObject(String name) {
		// Names known locally are returned first. Otherwise the search continues in the
		// SubSystemFactory metaclass, and null means neither one knows the name.
		com.ibm.etools.emf.ref.RefObject sf = (com.ibm.etools.emf.ref.RefObject) lookup(name).getMetaData();
		if (sf != null) {
			return sf;
		}
		sf = getMetaSubSystemFactoryDelegate().metaObject(name);
		if (sf != null) {
			return sf;
		}
		return null;
	}

	/**
	 * Descriptor table for features declared on this class. It is created with size 0 because the
	 * class declares none of its own.
	 */
	private com.ibm.etools.emf.ref.InstantiatorCollection metaObjects = new com.ibm.etools.emf.ref.impl.InstantiatorArrayImpl(0) {
		public com.ibm.etools.emf.ref.InstantiatorDescriptor lookup(int id) {
			com.ibm.etools.emf.ref.InstantiatorDescriptor desc = getDescriptor(id);
			// A missing id gets a descriptor built on demand and stored, so the next lookup of
			// that id returns the cached one. Here that descriptor carries no object and no names.
			if (desc == null) {
				com.ibm.etools.emf.ref.RefObject obj = null;
				java.util.Collection names = new java.util.ArrayList();
				com.ibm.etools.emf.ref.InstantiatorCollection factory = (com.ibm.etools.emf.ref.InstantiatorCollection) com.ibm.etools.emf.ref.RefRegister.getPackage("ecore.xmi").getFactory();
				desc = (com.ibm.etools.emf.ref.InstantiatorDescriptor) new com.ibm.etools.emf.ref.impl.InstantiatorDescriptorImpl(id, obj, names);
				addDescriptor(desc);
				if (obj != null) {
					obj.initInstance();
				}
			}
			return desc;
		}
	};

	/**
	 * These InstantiatorCollection methods all forward to the metaObjects table.
	 */
	public com.ibm.etools.emf.ref.InstantiatorDescriptor lookup(int id) {
		return metaObjects.lookup(id);
	}

	public com.ibm.etools.emf.ref.InstantiatorDescriptor lookup(Object metaData) {
		return metaObjects.lookup(metaData);
	}

	public com.ibm.etools.emf.ref.InstantiatorDescriptor lookup(String name) {
		return metaObjects.lookup(name);
	}

	public int getSize() {
		return metaObjects.getSize();
	}

	public void addDescriptor(com.ibm.etools.emf.ref.InstantiatorDescriptor c) {
		metaObjects.addDescriptor(c);
	}

	static Class remoteFileSubSystemFactoryClass;

	public com.ibm.etools.emf.ref.RefObject eCreateInstance() {
		// New instances come from the subsystems package factory, viewed as an
		// InstantiatorCollection.
		com.ibm.etools.systems.subsystems.SubsystemsPackage p = (com.ibm.etools.systems.subsystems.SubsystemsPackage) com.ibm.etools.emf.ref.RefRegister.getPackage("subsystems.xmi");
		com.ibm.etools.systems.subsystems.SubsystemsFactory f = ((com.ibm.etools.systems.subsystems.gen.SubsystemsPackageGen) p).getSubsystemsFactory();
		com.ibm.etools.emf.ref.InstantiatorCollection collection = (com.ibm.etools.emf.ref.InstantiatorCollection) f;
		Class c = remoteFileSubSystemFactoryImplClass;
		if (c == null) {
			try {
				c = Class.forName("com.ibm.etools.systems.subsystems.impl.RemoteFileSubSystemFactoryImpl");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			remoteFileSubSystemFactoryImplClass = c;
		}
		// The implementation class is cached in a static field in the same way as in initInstance,
		// and the new object is initialized before it is returned.
		return collection.getInstance(c).initInstance();
	}

	static Class remoteFileSubSystemFactoryImplClass;

	public String getXMI11Name() {
		// Name used for this class in XMI 1.1 form.
		return "RemoteFileSubSystemFactory";
	}

}
