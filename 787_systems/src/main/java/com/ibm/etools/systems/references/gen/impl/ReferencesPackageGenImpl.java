package com.ibm.etools.systems.references.gen.impl;

import com.ibm.etools.emf.ecore.EPackage;
import com.ibm.etools.emf.ecore.EcorePackage;
import com.ibm.etools.emf.ecore.gen.EPackageGen;
import com.ibm.etools.emf.ecore.gen.EcorePackageGen;
import com.ibm.etools.emf.ecore.gen.impl.EPackageGenImpl;
import com.ibm.etools.emf.ecore.impl.EPackageImpl;
import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.emf.ref.Extent;
import com.ibm.etools.emf.ref.InstantiatorCollection;
import com.ibm.etools.emf.ref.InstantiatorDescriptor;
import com.ibm.etools.emf.ref.PackageNotRegisteredException;
import com.ibm.etools.emf.ref.RefBaseObject;
import com.ibm.etools.emf.ref.RefFactory;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.impl.ExtentAutoKeyImpl;
import com.ibm.etools.emf.ref.impl.RefBaseObjectImpl;
import com.ibm.etools.emf.resource.Resource;
import com.ibm.etools.emf.resource.ResourceFactoryRegister;
import com.ibm.etools.systems.references.ReferencesFactory;
import com.ibm.etools.systems.references.ReferencesPackage;
import com.ibm.etools.systems.references.gen.ReferencesPackageGen;
import com.ibm.etools.systems.references.impl.ReferencesFactoryImpl;
import com.ibm.etools.systems.references.impl.ReferencesPackageImpl;
import com.ibm.etools.systems.references.meta.MetaSystemPersistableReferenceManager;
import com.ibm.etools.systems.references.meta.MetaSystemPersistableReferencedObject;
import com.ibm.etools.systems.references.meta.MetaSystemPersistableReferencingObject;
import com.ibm.etools.systems.references.meta.MetaSystemReferencedObject;
import com.ibm.etools.systems.references.meta.MetaSystemReferencingObject;
import com.ibm.etools.systems.references.meta.impl.ReferencesMetaObjectCollection;

import java.util.List;

/**
 * Represents the dedicated static data for the references.xmi package.
 */
public abstract class ReferencesPackageGenImpl extends com.ibm.etools.emf.ecore.impl.EPackageImpl implements ReferencesPackageGen, com.ibm.etools.emf.ecore.EPackage, com.ibm.etools.emf.ref.InstantiatorCollection {
	public static final String copyright =
			"(c) Copyright Example Vendor 2002.";

	protected ReferencesPackageGenImpl() {
		super("references.xmi");
		// With a null factory none is attached now; getFactory() creates one on first use.
		initializePackage((ReferencesFactory)null);
	}

	protected ReferencesPackageGenImpl(final ReferencesFactory factory) {
		super("references.xmi");
		initializePackage(factory);
	}

	/**
	 * This constructor skips initializePackage, so the namespace, ID, meta-object and factory stay
	 * unset unless a subclass sets them.
	 */
	protected ReferencesPackageGenImpl(final String uri) {
		super(uri);
	}

	/**
	 * Initializes the Ecore data for this package
	 */
	protected void initializePackage(final ReferencesFactory factory) {
		((com.ibm.etools.emf.ecore.gen.impl.EPackageGenImpl)this).setNsName("references");
		((com.ibm.etools.emf.ecore.gen.impl.EPackageGenImpl)this).setNsURI("references.xmi");
		((RefBaseObjectImpl)this).refSetUUID("com.ibm.etools.systems.references");
		((RefBaseObjectImpl)this).refSetID("references.xmi");

		// The Ecore package must already be registered under "ecore.xmi" before this package can
		// be initialized.
		final com.ibm.etools.emf.ecore.EcorePackage ePkg =
				(com.ibm.etools.emf.ecore.EcorePackage) RefRegister.getPackage("ecore.xmi");
		((RefBaseObjectImpl)this).refSetMetaObject(((com.ibm.etools.emf.ecore.gen.EcorePackageGen)ePkg).metaEPackage());

		if (factory != null) {
			((com.ibm.etools.emf.ecore.gen.impl.EPackageGenImpl)this).setEFactory(factory);
			((com.ibm.etools.emf.ref.RefBaseObject)factory).refSetMetaObject(((com.ibm.etools.emf.ecore.gen.EcorePackageGen)ePkg).metaEFactory());
		}
	}

	/**
	 * The default extent of this package is an AutoKey relative ExtentImpl.
	 */
	public com.ibm.etools.emf.ref.Extent refExtent() {
		com.ibm.etools.emf.ref.Extent ext = super.refExtent();
		// On first use an extent is created, wrapped in a resource from the factory registered for
		// "references.xmi", and given this package as content, so refResource() can reach it.
		if (ext == null) {
			ext = new com.ibm.etools.emf.ref.impl.ExtentAutoKeyImpl();
			com.ibm.etools.emf.resource.ResourceFactoryRegister.getFactory("references.xmi").makeResource("references.xmi", ext);
			((List) ext).add(this);
		}
		return ext;
	}

	/**
	 * The default Resource of this package. The resource is contained in the
	 * package's extent.
	 */
	public com.ibm.etools.emf.resource.Resource refResource() {
		com.ibm.etools.emf.resource.Resource res = super.refResource();

		if (res == null) {
			// This may create the extent and its resource as a side effect.
			final com.ibm.etools.emf.ref.Extent ext = refExtent();
			res = ext.getResource();
		}
		return res;
	}

	/**
	 * The default factory of this package is the impl implementation.
	 * On the first call this factory is lazy created.
	 */
	public com.ibm.etools.emf.ref.RefFactory getFactory() {
		final com.ibm.etools.emf.ref.RefFactory existingFactory = ((com.ibm.etools.emf.ecore.gen.impl.EPackageGenImpl)this).getEFactory();
		// A factory is created only when none is set, and is then kept for later calls.
		if (existingFactory!=null) return existingFactory;
		final ReferencesFactory factory = new com.ibm.etools.systems.references.impl.ReferencesFactoryImpl();
		((com.ibm.etools.emf.ecore.gen.impl.EPackageGenImpl)this).setEFactory(factory);
		return factory;
	}

	/**
	 * Static, so it is shared by every instance. Once it is true, init() does nothing more for
	 * this class.
	 */
	private static boolean isPackageInitialized = false;

	protected static boolean isPackageInitialized() {
		return isPackageInitialized;
	}

	protected static void markPackageInitialized() {
		isPackageInitialized = true;
	}

	public static void init() {
		// Check if already initialized
		if (isPackageInitialized()) {
			return;
		}

		// Obtain or create package
		ReferencesPackage p = null;

		// The flag is raised before the package is looked up or built. Any init() call made while
		// the package is being created then returns at the check above instead of building a
		// second package. A failed creation is also never retried.
		markPackageInitialized();
		try {
			// A package already registered under "references.xmi" is reused. Only
			// PackageNotRegisteredException leads to creating one here.
			p = (ReferencesPackage) RefRegister.getPackage("references.xmi");
		} catch (com.ibm.etools.emf.ref.PackageNotRegisteredException e) {
			p = new ReferencesPackageImpl();
			// The new package's constructor may already have attached a factory. A fresh
			// ReferencesFactoryImpl is set only when it has not.
			if (((com.ibm.etools.emf.ecore.gen.EPackageGen)p).getEFactory() == null) {
				((com.ibm.etools.emf.ecore.gen.EPackageGen)p).setEFactory(new com.ibm.etools.systems.references.impl.ReferencesFactoryImpl());
			}
		}
	}

	public MetaSystemPersistableReferenceManager metaSystemPersistableReferenceManager() {
		// The ids 1 to 5 used by these accessors must match the ids under which
		// ReferencesMetaObjectCollection registers each meta-object.
		return (MetaSystemPersistableReferenceManager)((RefObject)lookup(1).getMetaData());
	}

	public MetaSystemPersistableReferencingObject metaSystemPersistableReferencingObject() {
		return (MetaSystemPersistableReferencingObject)((RefObject)lookup(2).getMetaData());
	}

	public MetaSystemReferencingObject metaSystemReferencingObject() {
		return (MetaSystemReferencingObject)((RefObject)lookup(3).getMetaData());
	}

	public MetaSystemPersistableReferencedObject metaSystemPersistableReferencedObject() {
		return (MetaSystemPersistableReferencedObject)((RefObject)lookup(4).getMetaData());
	}

	public MetaSystemReferencedObject metaSystemReferencedObject() {
		return (MetaSystemReferencedObject)((RefObject)lookup(5).getMetaData());
	}

	public ReferencesFactory getReferencesFactory() {
		return (ReferencesFactory) getFactory();
	}

	/**
	 * The multiplexor accepts also the unqualified name of the attribute
	 */
	public com.ibm.etools.emf.ref.RefObject metaObject(final String name) {

		// The name is split at the last dot, so "A.b.c" gives class "A.b" and attribute "c". A
		// name with no dot is taken whole as the class name.
		final int pos = name.lastIndexOf(".");
		final String className;
		final String attribName;
		if (pos < 0) {
			className = name;
			attribName = null;
		} else {
			className = name.substring(0, pos);
			attribName = name.substring(pos+1);
		}

		final com.ibm.etools.emf.ref.RefObject metaClass =
				(com.ibm.etools.emf.ref.RefObject) lookup(className).getMetaData();

		// If no meta-class is found for the class part, the full name is handed to the superclass
		// unchanged.
		if (metaClass != null) {
			return attribName == null ? metaClass : ((com.ibm.etools.emf.ref.RefBaseObject) metaClass).metaObject(attribName);
		}
		return super.metaObject(name);
	}

	private boolean isEMetaObjectListInitialized = false;

	public com.ibm.etools.emf.ref.EList getEMetaObjects() {
		if (!isEMetaObjectListInitialized) {
			// The flag is set before the accessors run, so a call back into this method during
			// resolution goes straight to the list.
			isEMetaObjectListInitialized = true;
			// Resolve each meta-object once before the list is returned
			metaSystemPersistableReferenceManager();
			metaSystemPersistableReferencingObject();
			metaSystemReferencingObject();
			metaSystemPersistableReferencedObject();
			metaSystemReferencedObject();
		}

		final com.ibm.etools.emf.ref.EList list = super.getEMetaObjects();
		return list;

	}

	private com.ibm.etools.emf.ref.InstantiatorCollection metaObjectCollection;

	private com.ibm.etools.emf.ref.InstantiatorCollection getMetaObjectCollection() {
		// Created lazily; every lookup, size, add and getInstance call goes through this one
		// collection.
		if (this.metaObjectCollection == null) {
			this.metaObjectCollection = new ReferencesMetaObjectCollection();
		}
		return this.metaObjectCollection;
	}

	/**
	 * Search in the internal meta-model collection for the first descriptor that 
	 * matches to the given meta-object.
	 *
	 * @return The first descriptor that mathes to the given meta-object
	 */
	public com.ibm.etools.emf.ref.InstantiatorDescriptor lookup(final Object instance) {
		return getMetaObjectCollection().lookup(instance);
	}

	/**
	 * Search in the internal meta-model collection for the descriptor that 
	 * macthes exactly to the given name.
	 *
	 * @return The descriptor that mathes to the given name.
	 */
	public com.ibm.etools.emf.ref.InstantiatorDescriptor lookup(final String name) {
		return getMetaObjectCollection().lookup(name);
	}

	/**
	 * The number of different registered meta-objects
	 */
	public int getSize() {
		return getMetaObjectCollection().getSize();
	}

	/**
	 * Adds a descriptor to the internal meta-model collection.
	 */
	public void addDescriptor(final com.ibm.etools.emf.ref.InstantiatorDescriptor descriptor) {
		getMetaObjectCollection().addDescriptor(descriptor);
	}

	/**
	 * Creates an instance of a registered class.
	 *
	 * @return the instance created by the internal meta-model collection.
	 */
	public com.ibm.etools.emf.ref.RefObject getInstance(final java.lang.Class instanceClass) {
		return getMetaObjectCollection().getInstance(instanceClass);
	}

	/**
	 * Search in the internal meta-model collection for the descriptor that 
	 * macthes exactly to the given id.
	 *
	 * @return The descriptor that mathes to the given id.
	 */
	public com.ibm.etools.emf.ref.InstantiatorDescriptor lookup(final int id) {
		final com.ibm.etools.emf.ref.InstantiatorDescriptor desc = getMetaObjectCollection().lookup(id);
		return desc;
	}
}
