/*
 * Describes the RemoteFileSubSystem metaclass for the EMF ref framework, registered under the
 * subsystems.xmi package. It adds one attribute, homeFolder, to what it inherits from the
 * SubSystem metaclass. initInstance sets the identity, instance interface, supertype and package,
 * then appends homeFolder to the local attribute list. That attribute is made on demand through
 * the descriptor table under id 1 and configured once by metaHomeFolder. Inherited attributes, the
 * filter pool reference and unknown names go to the SubSystem metaclass, which is fetched lazily
 * from the same package, and eCreateInstance builds and initializes a model object of the
 * implementation class.
 */
package com.ibm.etools.systems.subsystems.meta.impl;

import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.systems.subsystems.meta.MetaRemoteFileSubSystem;

public class MetaRemoteFileSubSystemImpl extends com.ibm.etools.emf.ecore.impl.EClassImpl implements
		 MetaRemoteFileSubSystem, com.ibm.etools.emf.ecore.EClass,
		com.ibm.etools.emf.ref.InstantiatorCollection, com.ibm.etools.emf.ref.InternalXMI11 {
	public static final String copyright = "(c) Copyright Example Vendor 2002.";

	/**
	 * Cached SubSystem metaclass backing the inherited accessors; it stays null until
	 * getMetaSubSystemDelegate first runs.
	 */
	private MetaSubSystemImpl SubSystemDelegate = null;

	protected MetaSubSystemImpl getMetaSubSystemDelegate() {
		// Resolved once from the subsystems package and reused afterwards.
		if (SubSystemDelegate == null) {
			com.ibm.etools.systems.subsystems.SubsystemsPackage pkg = (com.ibm.etools.systems.subsystems.SubsystemsPackage) com.ibm.etools.emf.ref.RefRegister.getPackage("subsystems.xmi");
			SubSystemDelegate = (MetaSubSystemImpl) ((com.ibm.etools.systems.subsystems.gen.SubsystemsPackageGen) pkg)
					.metaSubSystem();
		}
		return SubSystemDelegate;
	}

	public int lookupFeature(com.ibm.etools.emf.ref.RefObject feature) {
		// A RefObject is neither an int nor a String, so this call binds to lookup(Object) and
		// returns the matched descriptor's id.
		return lookup(feature).getId();
	}

	public com.ibm.etools.emf.ref.RefObject initInstance() {
		// Delegates are initialized first, before identity, supertype and attributes are set.
		super.initInstanceDelegates();
		refSetID("RemoteFileSubSystem");
		setName("RemoteFileSubSystem");
		com.ibm.etools.systems.subsystems.SubsystemsPackage pkg = (com.ibm.etools.systems.subsystems.SubsystemsPackage) com.ibm.etools.emf.ref.RefRegister.getPackage("subsystems.xmi");
		com.ibm.etools.emf.ecore.EcorePackage metaPkg = (com.ibm.etools.emf.ecore.EcorePackage) com.ibm.etools.emf.ref.RefRegister.getPackage("ecore.xmi");
		refSetMetaObject(((com.ibm.etools.emf.ecore.gen.EcorePackageGen) metaPkg).metaEClass());
		// The interface Class is loaded once and kept in the static field. If it cannot be found,
		// the failure surfaces as NoClassDefFoundError.
		Class c = remoteFileSubSystemClass;
		if (c == null) {
			try {
				c = Class.forName("com.ibm.etools.systems.subsystems.RemoteFileSubSystem");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			remoteFileSubSystemClass = c;
		}
		this.setInstanceClass(c);
		// Gives the UUID com.ibm.etools.systems.subsystems/RemoteFileSubSystem.
		this.refSetUUID("com.ibm.etools.systems.subsystems" + "/RemoteFileSubSystem");
		// SubSystem becomes the supertype, the source of the attributes delegated below.
		com.ibm.etools.systems.subsystems.SubsystemsPackage pkgSubSystem = (com.ibm.etools.systems.subsystems.SubsystemsPackage) RefRegister.getPackage("subsystems.xmi");
		((java.util.List) this.getSuper()).add(((com.ibm.etools.systems.subsystems.gen.SubsystemsPackageGen) pkgSubSystem)
				.metaSubSystem());
		this.setEPackage(pkg);
		// The local attribute list is filled only when the framework returns one. Calling
		// metaHomeFolder here also forces the id 1 descriptor and its attribute into existence.
		java.util.List localAttribs = this.getEAttributes();
		if (localAttribs != null) {
			localAttribs.add(metaHomeFolder());
		}
		return this;
	}

	public com.ibm.etools.emf.ecore.EAttribute metaHomeFolder() {
		// lookup(1) yields the descriptor created on demand in metaObjects, whose meta data is a
		// fresh EAttributeImpl. Its settings are applied on the first call only.
		com.ibm.etools.emf.ecore.EAttribute sf = (com.ibm.etools.emf.ecore.EAttribute) lookup(1).getMetaData();
		// The initialized flag is set before the remaining settings, so later calls return the
		// attribute as it stands without redoing them.
		if (!((com.ibm.etools.emf.ecore.gen.EStructuralFeatureGen) sf).isFeatureInitialized()) {
			((com.ibm.etools.emf.ecore.gen.EStructuralFeatureGen) sf).setFeatureInitialized(true);
			((com.ibm.etools.emf.ref.RefBaseObject) sf).refSetID("RemoteFileSubSystem.homeFolder");
			((com.ibm.etools.emf.ecore.gen.ENamedElementGen) sf).setName("homeFolder");
			((com.ibm.etools.emf.ref.RefBaseObject) sf).refSetUUID("com.ibm.etools.systems.subsystems" + "/RemoteFileSubSystem/homeFolder");
			((com.ibm.etools.emf.ref.RefStructuralFeature) sf).refSetIsTransient(false);
			((com.ibm.etools.emf.ref.RefStructuralFeature) sf).refSetIsVolatile(false);
			((com.ibm.etools.emf.ref.RefStructuralFeature) sf).refSetIsChangeable(true);
			// The multiplicity object and the string type both come from the ecore package and its
			// factory.
			com.ibm.etools.emf.ecore.EcorePackage ePkg = (com.ibm.etools.emf.ecore.EcorePackage) com.ibm.etools.emf.ref.RefRegister.getPackage("ecore.xmi");
			com.ibm.etools.emf.ecore.EcoreFactory eFct = (com.ibm.etools.emf.ecore.EcoreFactory) ((com.ibm.etools.emf.ref.RefPackage) ePkg).getFactory();
			com.ibm.etools.emf.ecore.EMultiplicity eMult = ((com.ibm.etools.emf.ecore.gen.EcoreFactoryGen) eFct).createEMultiplicity();
			((com.ibm.etools.emf.ref.RefBaseObject) eMult).refSetID("RemoteFileSubSystem.homeFolder.multiplicity");
			((com.ibm.etools.emf.ecore.gen.EStructuralFeatureGen) sf).setEMultiplicity(eMult);
			((com.ibm.etools.emf.ref.RefStructuralFeature) sf).refSetType(((com.ibm.etools.emf.ecore.gen.EcorePackageGen) ePkg).metaEString());
		}
		return sf;
	}

	public com.ibm.etools.emf.ecore.EAttribute metaName() {
		// Inherited attributes are answered by the SubSystem metaclass; this class holds no copies
		// of them.
		return getMetaSubSystemDelegate().metaName();
	}

	public com.ibm.etools.emf.ecore.EAttribute metaUserId() {
		return getMetaSubSystemDelegate().metaUserId();
	}

	public com.ibm.etools.emf.ecore.EAttribute metaPort() {
		return getMetaSubSystemDelegate().metaPort();
	}

	public com.ibm.etools.emf.ecore.EAttribute metaFactoryId() {
		return getMetaSubSystemDelegate().metaFactoryId();
	}

	public com.ibm.etools.emf.ecore.EAttribute metaHidden() {
		return getMetaSubSystemDelegate().metaHidden();
	}

	public com.ibm.etools.emf.ecore.EReference metaFilterPoolReferenceManager() {
		return getMetaSubSystemDelegate().metaFilterPoolReferenceManager();
	}

	public void refSetValue(com.ibm.etools.emf.ref.RefObject feature, java.lang.Object newValue) {
		// Reflective writes are refused: setting or unsetting any feature throws
		// UnsupportedOperationException.
		throw new UnsupportedOperationException();
	}

	public void refUnsetValue(com.ibm.etools.emf.ref.RefObject feature) {
		throw new UnsupportedOperationException();
	}

	public com.ibm.etools.emf.ref.RefObject metaObject(String name) {
		// Local names such as homeFolder are tried first. Otherwise the SubSystem metaclass is
		// asked, and null is returned when neither one knows the name.
		com.ibm.etools.emf.ref.RefObject sf = (com.ibm.etools.emf.ref.RefObject) lookup(name).getMetaData();
		if (sf != null) {
			return sf;
		}
		sf = getMetaSubSystemDelegate().metaObject(name);
		if (sf != null) {
			return sf;
		}
		return null;
	}

	/**
	 * Descriptor table sized for the single feature declared here; entries are created lazily by
	 * the overridden lookup(int).
	 */
	private com.ibm.etools.emf.ref.InstantiatorCollection metaObjects = new com.ibm.etools.emf.ref.impl.InstantiatorArrayImpl(1) {
		public com.ibm.etools.emf.ref.InstantiatorDescriptor lookup(int id) {
			com.ibm.etools.emf.ref.InstantiatorDescriptor desc = getDescriptor(id);
			// An absent id is built now and cached, so repeated lookups of the same id return one
			// descriptor.
			if (desc == null) {
				com.ibm.etools.emf.ref.RefObject obj = null;
				java.util.Collection names = new java.util.ArrayList();
				com.ibm.etools.emf.ref.InstantiatorCollection f = (com.ibm.etools.emf.ref.InstantiatorCollection) com.ibm.etools.emf.ref.RefRegister.getPackage("ecore.xmi").getFactory();
				// Only id 1 has a case. Any other id gets a descriptor with a null object and no
				// names, and that empty descriptor is cached too.
				switch (id) {
					case 1 :
						// EAttributeImpl is loaded once and cached in a static field, then
						// instantiated through the ecore package factory.
						Class c = eAttributeImplClass;
						if (c == null) {
							try {
								c = Class.forName("com.ibm.etools.emf.ecore.impl.EAttributeImpl");
							} catch (ClassNotFoundException e) {
								throw new NoClassDefFoundError(e.getMessage());
							}
							eAttributeImplClass = c;
						}
						obj = f.getInstance(c);
						// Registering the name homeFolder lets lookup(String) reach this
						// descriptor.
						names.add("homeFolder");
						break;
				}
				desc = (com.ibm.etools.emf.ref.InstantiatorDescriptor) new com.ibm.etools.emf.ref.impl.InstantiatorDescriptorImpl(id, obj, names);
				// The descriptor is stored before the object is initialized, so any lookup of the
				// same id made during initInstance finds it instead of building a second one.
				addDescriptor(desc);
				if (obj != null) {
					obj.initInstance();
				}
			}
			return desc;
		}
	};

	public com.ibm.etools.emf.ref.InstantiatorDescriptor lookup(int id) {
		// These InstantiatorCollection methods forward to the metaObjects table.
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

	static Class eAttributeImplClass;
	static Class remoteFileSubSystemClass;

	public com.ibm.etools.emf.ref.RefObject eCreateInstance() {
		// New instances come from the subsystems package factory, used as an
		// InstantiatorCollection.
		com.ibm.etools.systems.subsystems.SubsystemsPackage p = (com.ibm.etools.systems.subsystems.SubsystemsPackage) com.ibm.etools.emf.ref.RefRegister.getPackage("subsystems.xmi");
		com.ibm.etools.systems.subsystems.SubsystemsFactory f = ((com.ibm.etools.systems.subsystems.gen.SubsystemsPackageGen) p).getSubsystemsFactory();
		com.ibm.etools.emf.ref.InstantiatorCollection collection = (com.ibm.etools.emf.ref.InstantiatorCollection) f;
		Class c = remoteFileSubSystemImplClass;
		if (c == null) {
			try {
				c = Class.forName("com.ibm.etools.systems.subsystems.impl.RemoteFileSubSystemImpl");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			remoteFileSubSystemImplClass = c;
		}
		// The implementation class is cached statically like the interface class, and the object
		// is initialized before it is returned.
		return collection.getInstance(c).initInstance();
	}

	static Class remoteFileSubSystemImplClass;

	public String getXMI11Name() {
		// Name of this class in XMI 1.1 form.
		return "RemoteFileSubSystem";
	}

}
