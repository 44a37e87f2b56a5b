package com.ibm.etools.rad.model.visual.gen.impl;

import com.ibm.etools.emf.ecore.EFactory;
import com.ibm.etools.emf.ecore.EcorePackage;
import com.ibm.etools.emf.ecore.InternalEPackage;
import com.ibm.etools.emf.ecore.impl.EFactoryImpl;
import com.ibm.etools.emf.ref.InstantiatorCollection;
import com.ibm.etools.emf.ref.InstantiatorDescriptor;
import com.ibm.etools.emf.ref.PackageNotRegisteredException;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.rad.model.visual.VisualFactory;
import com.ibm.etools.rad.model.visual.VisualPackage;
import com.ibm.etools.rad.model.visual.VisualStore;
import com.ibm.etools.rad.model.visual.WebVisualPart;
import com.ibm.etools.rad.model.visual.gen.VisualFactoryGen;
import com.ibm.etools.rad.model.visual.gen.VisualPackageGen;
import com.ibm.etools.rad.model.visual.impl.VisualInstanceCollectionImpl;

/**
 * Serves as the InstantiatorCollection itself by passing every lookup, size and add call to a
 * lazily created VisualInstanceCollectionImpl.
 */
public abstract class VisualFactoryGenImpl extends EFactoryImpl implements VisualFactoryGen, EFactory, InstantiatorCollection {
	public static final String copyright = "(c) Copyright IBM Corporation 2002.";

	/**
	 * Protected, so instances come only from subclasses.
	 */
	protected VisualFactoryGenImpl() {
		try {
			// Its meta object is the EFactory of the registered "ecore.xmi" package; if that
			// package is not registered the exception is swallowed and the meta object stays
			// unset.
			this.refSetMetaObject(((EcorePackage)(RefRegister.getPackage("ecore.xmi"))).getEFactory());
		} catch (PackageNotRegisteredException ex) {
		}
	}
	/** 
	 * The following method <code>lookupClassConstant</code> is used for
	 * returning the index of <code>Class</code> descriptor in the 
	 * <code>InstantiatorCollection</code>. It uses the method <code>lookup</code>
	 * of <code>InstatiatorCollection</code> to get the descriptor based on the
	 * input String.
	 */
public int lookupClassConstant(String className) {
  // Callers can tell an unknown class name apart because a missing descriptor gives -1 rather than
  // an exception.
  InstantiatorDescriptor instDescriptor = lookup(className);

  if (instDescriptor != null) {
    return instDescriptor.getId();
  } else {
    return -1;
  }
}
	private InstantiatorCollection instantiatorCollection;

	/**
	 * The delegate is created on first use, so the constructor never needs it.
	 */
	private InstantiatorCollection getInstantiatorCollection() {
		// The check and the assignment are not synchronized, so two threads calling at once could
		// each create a collection.
		if (instantiatorCollection == null) {
			instantiatorCollection = new VisualInstanceCollectionImpl();
		}
		return instantiatorCollection;
	}

	/**
	 * Return descriptor for specified id
	 */
	public InstantiatorDescriptor lookup(int id) {
		return getInstantiatorCollection().lookup(id);
	}

	/**
	 * Return descriptor for specified class, or ancestors
	 */
	public InstantiatorDescriptor lookup(Object object) {
		return getInstantiatorCollection().lookup(object);
	}

	/**
	 * Return descriptor for specified name
	 */
	public InstantiatorDescriptor lookup(String className) {
		return getInstantiatorCollection().lookup(className);
	}

	/**
	 * Returns the size of this collection
	 */
	public int getSize() {
		return getInstantiatorCollection().getSize();
	}

	/**
	 * Add a descriptor to this collection
	 */
	public void addDescriptor(InstantiatorDescriptor d) {
		getInstantiatorCollection().addDescriptor(d);
	}

	/**
	 * Return an instance of the given class.
	 */
	public RefObject getInstance(Class theClass) {
		return getInstantiatorCollection().getInstance(theClass);
	}

	/**
	 * The implementation classes are loaded by name on first use and cached in these static
	 * fields.
	 */
	static Class webVisualPartImplClass;//com.ibm.etools.rad.model.visual.impl.WebVisualPartImpl

	static Class visualStoreImplClass;//com.ibm.etools.rad.model.visual.impl.VisualStoreImpl

	/**
	 * Creates an instance of the appropriate object based by looking up the name in the EClassifier.
	 */
	public Object create(String classifierName) {
		// Only Web Visual Part and Visual Store are built here; Visual Part has no case, and it
		// and any other name fall through to the superclass.
		switch (((InternalEPackage)getVisualPackage()).getEMetaObjectId(classifierName)) {
			case VisualPackage.WEB_VISUAL_PART :
				return createWebVisualPart();
			case VisualPackage.VISUAL_STORE :
				return createVisualStore();

			default :
				return super.create(classifierName);
		}
	}

	/**
	 * Create an instance of Web Visual Part object defined in package.
	 */
	public WebVisualPart createWebVisualPart() {
		// The class is cached after the first load; a missing class throws NoClassDefFoundError
		// from loadClass.
		WebVisualPart webVisualPart = (WebVisualPart) getInstance((webVisualPartImplClass == null ? (webVisualPartImplClass = loadClass("com.ibm.etools.rad.model.visual.impl.WebVisualPartImpl")) : webVisualPartImplClass)).initInstance();
		// The new object is adapted before it is returned, so callers always get it adapted.
		adapt(webVisualPart);
		return webVisualPart;
	}

	/**
	 * Create an instance of Visual Store object defined in package.
	 */
	public VisualStore createVisualStore() {
		// Built the same way as createWebVisualPart, with its own cached class.
		VisualStore visualStore = (VisualStore) getInstance((visualStoreImplClass == null ? (visualStoreImplClass = loadClass("com.ibm.etools.rad.model.visual.impl.VisualStoreImpl")) : visualStoreImplClass)).initInstance();
		adapt(visualStore);
		return visualStore;
	}

	public VisualPackage getVisualPackage() {
		// A ClassCastException is thrown if the factory's package is not a VisualPackage.
		return (VisualPackage)this.refPackage();
	}
/**
 * Returns the factory of the registered visual package, or null if there is none.
 */
public static VisualFactory getActiveFactory() {
	// The package is looked up in the register on every call, never cached.
	VisualPackageGen visualPackage = getPackage();
	if (visualPackage != null) {
	return visualPackage.getVisualFactory();
	}
	return null;
}
	/**
	 * Returns the registered visual package.
	 */
	public static VisualPackage getPackage() {
		// The lookup key is the same string as VisualPackageGen.packageURI, so the two must stay
		// equal.
		return (VisualPackage) RefRegister.getPackage("visual.xmi");
	}

	// Loads the named class, rethrowing a missing class as NoClassDefFoundError
	static Class loadClass(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException ex) {
			// A missing implementation class is thrown as an Error, so callers that catch only
			// exceptions will not stop it.
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}

}
