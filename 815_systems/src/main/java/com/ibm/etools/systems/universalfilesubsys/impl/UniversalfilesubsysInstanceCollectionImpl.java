/*
 * Supplies instantiation descriptors for the file subsystem model: lookup builds and caches a
 * descriptor per index, and getInstance creates objects from a descriptor's class by reflection.
 */
package com.ibm.etools.systems.universalfilesubsys.impl;

import com.ibm.etools.emf.ref.InstantiatorDescriptor;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.WrappedException;
import com.ibm.etools.emf.ref.impl.InstantiatorArrayImpl;
import com.ibm.etools.emf.ref.impl.InstantiatorDescriptorImpl;

import java.util.ArrayList;
import java.util.Collection;

public class UniversalfilesubsysInstanceCollectionImpl extends InstantiatorArrayImpl {
	public static final String copyright = "(c) Copyright Sample Vendor 2002.";

	/**
	 * Loaded classes are cached in static fields, so each class name is resolved once for all
	 * instances.
	 */
	static Class factoryClass = null;
	static Class subSystemClass = null;

	public UniversalfilesubsysInstanceCollectionImpl() {
		super(2);
	}

	/**
	 * Index 1 maps to the subsystem factory class and index 2 to the subsystem class, each with a
	 * short and a package-qualified model name.
	 */
	public InstantiatorDescriptor lookup(int indexparm) {
		InstantiatorDescriptor idesc = getDescriptor(indexparm);
		if (idesc == null) {
			Class clazz = null;
			Collection ecoreNames = new ArrayList();
			switch (indexparm) {
				case 1 : {
					if (factoryClass == null) {
						try {
							factoryClass = Class.forName("com.ibm.etools.systems.universalfilesubsys.impl.UniversalFileSubSystemFactoryImpl");
						} catch (ClassNotFoundException e) {
							throw new NoClassDefFoundError(e.getMessage());
						}
					}
					clazz = factoryClass;
					ecoreNames.add("UniversalFileSubSystemFactory");
					ecoreNames.add("Universalfilesubsys.UniversalFileSubSystemFactory");
				}
				break;

				case 2 : {
					if (subSystemClass == null) {
						try {
							subSystemClass = Class.forName("com.ibm.etools.systems.universalfilesubsys.impl.UniversalFileSubSystemImpl");
						} catch (ClassNotFoundException e) {
							throw new NoClassDefFoundError(e.getMessage());
						}
					}
					clazz = subSystemClass;
					ecoreNames.add("UniversalFileSubSystem");
					ecoreNames.add("Universalfilesubsys.UniversalFileSubSystem");
				}
				break;

				// Any other index still gets a descriptor, added with a null class and no names.
				default :
					break;
			}
			idesc = new InstantiatorDescriptorImpl(indexparm, clazz, ecoreNames);
			addDescriptor(idesc);

		}
		return idesc;
	}

	/**
	 * Uses the public no-argument constructor; a null class or any failure, including a class that
	 * is not a RefObject, ends in WrappedException.
	 */
	public RefObject getInstance(Class klass) {
		try {
			if (klass != null) {
				return (RefObject) klass.newInstance();
			}

		} catch (Exception e) {
			throw new WrappedException(e);
		}
		throw new WrappedException(new InstantiationException());
	}

}
