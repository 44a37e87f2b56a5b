/*
 * Supplies instantiator descriptors for seven filter model classes, keyed by tokens 1 to 7. The
 * first request for a token makes lookup load the implementation class by name, cache it in a
 * static field shared by all instances, and register a new descriptor with the superclass.
 * getInstance creates an object from such a class through its no-argument constructor and wraps
 * any failure in WrappedException.
 */
package com.ibm.etools.systems.filters.meta.impl;

import com.ibm.etools.emf.ref.InstantiatorDescriptor;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.WrappedException;
import com.ibm.etools.emf.ref.impl.InstantiatorArrayImpl;
import com.ibm.etools.emf.ref.impl.InstantiatorDescriptorImpl;

import java.util.ArrayList;
import java.util.Collection;

/**
 *  This is the InstantiatorArrayImpl collection class.
 */
public class FiltersMetaObjectCollection extends InstantiatorArrayImpl {

	public final static String copyright = "(c) Copyright IBM Corporation 2001."; //$NON-NLS-1$


	/**
	 * Filled lazily by lookup; because these fields are static, one load of each class serves
	 * every collection.
	 */
	static Class metaSystemFilterImplClass;
	static Class metaSystemFilterPoolReferenceManagerImplClass;
	static Class metaSystemFilterPoolReferenceImplClass;
	static Class metaSystemFilterReferenceImplClass;
	static Class metaSystemFilterPoolImplClass;
	static Class metaSystemFilterPoolManagerImplClass;
	static Class metaSystemFilterStringImplClass;

public FiltersMetaObjectCollection()
{
	// Seven matches the tokens 1 to 7 that the switch in lookup handles.
	super(7);
}

	/**
	 *@see InstantiatorArrayImpl#lookup(int)
	 */
	public InstantiatorDescriptor lookup(int token) {
		// A descriptor the superclass already holds for this token is returned unchanged, so the
		// switch below runs only when none exists yet.
		InstantiatorDescriptor desc = getDescriptor(token);
		if (desc == null) {
			Class implClass = null;
			// Each case adds two names: the bare type name and the same name with a Filters.
			// prefix.
			Collection interfaces = new ArrayList();
			// impl classes are loaded lazily and cached in the static fields
			switch (token) {
				// Token 1 is the filter class, 2 the pool reference manager, 3 the pool reference,
				// 4 the filter reference, 5 the pool, 6 the pool manager and 7 the filter string.
				case 1 : {
					if (metaSystemFilterImplClass == null) {
						try {
							metaSystemFilterImplClass = Class.forName("com.ibm.etools.systems.filters.meta.impl.MetaSystemFilterImpl");
						} catch (ClassNotFoundException e) {
							// The checked ClassNotFoundException becomes an Error with the same
							// message, so lookup declares no checked exception. The field stays
							// null, and the next call tries the load again.
							throw new NoClassDefFoundError(e.getMessage());
						}
					}
					implClass = metaSystemFilterImplClass;
					interfaces.add("SystemFilter"); //$NON-NLS-1$
					interfaces.add("Filters.SystemFilter"); //$NON-NLS-1$
					break;
				}
				case 2 : {
					if (metaSystemFilterPoolReferenceManagerImplClass == null) {
						try {
							metaSystemFilterPoolReferenceManagerImplClass = Class.forName("com.ibm.etools.systems.filters.meta.impl.MetaSystemFilterPoolReferenceManagerImpl");
						} catch (ClassNotFoundException e) {
							throw new NoClassDefFoundError(e.getMessage());
						}
					}
					implClass = metaSystemFilterPoolReferenceManagerImplClass;
					interfaces.add("SystemFilterPoolReferenceManager"); //$NON-NLS-1$
					interfaces.add("Filters.SystemFilterPoolReferenceManager"); //$NON-NLS-1$
					break;
				}
				case 3 : {
					if (metaSystemFilterPoolReferenceImplClass == null) {
						try {
							metaSystemFilterPoolReferenceImplClass = Class.forName("com.ibm.etools.systems.filters.meta.impl.MetaSystemFilterPoolReferenceImpl");
						} catch (ClassNotFoundException e) {
							throw new NoClassDefFoundError(e.getMessage());
						}
					}
					implClass = metaSystemFilterPoolReferenceImplClass;
					interfaces.add("SystemFilterPoolReference"); //$NON-NLS-1$
					interfaces.add("Filters.SystemFilterPoolReference"); //$NON-NLS-1$
					break;
				}
				case 4 : {
					if (metaSystemFilterReferenceImplClass == null) {
						try {
							metaSystemFilterReferenceImplClass = Class.forName("com.ibm.etools.systems.filters.meta.impl.MetaSystemFilterReferenceImpl");
						} catch (ClassNotFoundException e) {
							throw new NoClassDefFoundError(e.getMessage());
						}
					}
					implClass = metaSystemFilterReferenceImplClass;
					interfaces.add("SystemFilterReference"); //$NON-NLS-1$
					interfaces.add("Filters.SystemFilterReference"); //$NON-NLS-1$
					break;
				}
				case 5 : {
					if (metaSystemFilterPoolImplClass == null) {
						try {
							metaSystemFilterPoolImplClass = Class.forName("com.ibm.etools.systems.filters.meta.impl.MetaSystemFilterPoolImpl");
						} catch (ClassNotFoundException e) {
							throw new NoClassDefFoundError(e.getMessage());
						}
					}
					implClass = metaSystemFilterPoolImplClass;
					interfaces.add("SystemFilterPool"); //$NON-NLS-1$
					interfaces.add("Filters.SystemFilterPool"); //$NON-NLS-1$
					break;
				}
				case 6 : {
					if (metaSystemFilterPoolManagerImplClass == null) {
						try {
							metaSystemFilterPoolManagerImplClass = Class.forName("com.ibm.etools.systems.filters.meta.impl.MetaSystemFilterPoolManagerImpl");
						} catch (ClassNotFoundException e) {
							throw new NoClassDefFoundError(e.getMessage());
						}
					}
					implClass = metaSystemFilterPoolManagerImplClass;
					interfaces.add("SystemFilterPoolManager"); //$NON-NLS-1$
					interfaces.add("Filters.SystemFilterPoolManager"); //$NON-NLS-1$
					break;
				}
				case 7 : {
					if (metaSystemFilterStringImplClass == null) {
						try {
							metaSystemFilterStringImplClass = Class.forName("com.ibm.etools.systems.filters.meta.impl.MetaSystemFilterStringImpl");
						} catch (ClassNotFoundException e) {
							throw new NoClassDefFoundError(e.getMessage());
						}
					}
					implClass = metaSystemFilterStringImplClass;
					interfaces.add("SystemFilterString"); //$NON-NLS-1$
					interfaces.add("Filters.SystemFilterString"); //$NON-NLS-1$
					break;
				}
			}
			// A token outside 1 to 7 matches no case, so its descriptor gets a null class and no
			// interface names but is still registered; getInstance given that null class throws.
			desc = new InstantiatorDescriptorImpl(token, implClass, this, interfaces);
			addDescriptor(desc);
		}
		return desc;
	}

/**
 * Any exception from newInstance or from the RefObject cast, such as a missing public no-argument
 * constructor or a class that is not a RefObject, is rethrown wrapped in WrappedException.
 */
public RefObject getInstance(Class instanceClass) {
	if ( instanceClass != null ) {
		try {
			return (RefObject) instanceClass.newInstance();
		} catch (Exception e) {
			throw new WrappedException(e);
		}
	}
	// Reached only for a null class; wrapping an InstantiationException gives callers the same
	// exception type as a failed creation.
	throw new WrappedException(new InstantiationException());
}
}
