/*
 * Maps two numeric ids to classes of the universal command subsystem slice, building each
 * descriptor lazily on first lookup and registering it through addDescriptor. Id 1 resolves the
 * factory implementation class and id 2 the subsystem implementation class. Each class is loaded
 * once by name into a static field and listed under a short and a package-qualified name.
 * getInstance then creates objects of such a class through its no-argument constructor, wrapping
 * any failure.
 */
package com.ibm.etools.systems.universalcmdsubsys.impl;

import com.ibm.etools.emf.ref.InstantiatorDescriptor;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.WrappedException;

/** 
 * Instantiator collection for the universal command subsystem classes
 */

public class UniversalcmdsubsysInstanceCollectionImpl extends com.ibm.etools.emf.ref.impl.InstantiatorArrayImpl {
	public static final String copyright =
		"(c) Copyright IBM Corporation 2002."; //$NON-NLS-1$

	static Class factoryImplClass;
	static Class subSystemImplClass;

	public UniversalcmdsubsysInstanceCollectionImpl() {
		super(2);
	}
	
	public com.ibm.etools.emf.ref.InstantiatorDescriptor lookup(int id) {
		com.ibm.etools.emf.ref.InstantiatorDescriptor desc = (InstantiatorDescriptor) getDescriptor(id);
		// Only a miss builds and registers a new descriptor.
		if (desc == null) {
			Object obj = null;
			java.util.Collection names = new java.util.ArrayList();
			switch (id) {
			case 1:
				{
					Class c = factoryImplClass;
					if (c == null) {
						try {
							factoryImplClass =
								Class.forName("com.ibm.etools.systems.universalcmdsubsys.impl.UniversalCmdSubSystemFactoryImpl"); //$NON-NLS-1$
						} catch (ClassNotFoundException e) {
							// A missing class is rethrown as an error, so lookup declares no
							// checked exception.
							throw new NoClassDefFoundError(e.getMessage());
						}
						c = factoryImplClass;
					}
					obj = c;
					names.add("UniversalCmdSubSystemFactory"); //$NON-NLS-1$
					names.add("Universalcmdsubsys.UniversalCmdSubSystemFactory"); //$NON-NLS-1$
					break;
				}
			case 2:
				{
					Class c = subSystemImplClass;
					if (c == null) {
						try {
							subSystemImplClass =
								Class.forName("com.ibm.etools.systems.universalcmdsubsys.impl.UniversalCmdSubSystemImpl"); //$NON-NLS-1$
						} catch (ClassNotFoundException e) {
							throw new NoClassDefFoundError(e.getMessage());
						}
						c = subSystemImplClass;
					}
					obj = c;
					names.add("UniversalCmdSubSystem"); //$NON-NLS-1$
					names.add("Universalcmdsubsys.UniversalCmdSubSystem"); //$NON-NLS-1$
				}
			}
			// Any id other than 1 or 2 still gets a descriptor, with a null class and no names;
			// for example, lookup(3) yields a null class, and getInstance with that class throws.
			desc = new com.ibm.etools.emf.ref.impl.InstantiatorDescriptorImpl(id, obj, names);
			addDescriptor(desc);
		}
		return desc;
	}
	
	/**
	 * Return a new instance of the specified class.
	 *
	 * @param   c  the class of the instance to be created
	 * @return  the newly created instance of <code>c</code>
	 */
	public com.ibm.etools.emf.ref.RefObject getInstance(Class c) {
		if (c != null) {
			try {
				// Needs an accessible no-argument constructor, and the object must be a RefObject;
				// a failed cast is wrapped like any other exception.
				return (RefObject) c.newInstance();
			} catch (Exception e) {
				throw new WrappedException(e);
			}
		} else {
			throw new WrappedException(new InstantiationException());
		}
	}
}
