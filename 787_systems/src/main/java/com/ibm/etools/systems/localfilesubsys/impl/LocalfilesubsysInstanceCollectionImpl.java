/*
 * Lazily resolves and caches the two instantiable model classes by index, and creates instances of
 * them reflectively. On first request for an index, lookup builds a descriptor, keeps the loaded
 * Class in a static field and stores the descriptor with addDescriptor. getInstance then calls the
 * class's no-argument constructor.
 */
package com.ibm.etools.systems.localfilesubsys.impl;

import com.ibm.etools.emf.ref.InstantiatorDescriptor;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.WrappedException;
import com.ibm.etools.emf.ref.impl.InstantiatorArrayImpl;
import com.ibm.etools.emf.ref.impl.InstantiatorDescriptorImpl;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Instantiator for localfilesubsys
 */
public class LocalfilesubsysInstanceCollectionImpl extends InstantiatorArrayImpl
{
    public final static String copyright = "(c) Copyright IBM Corporation 2002."; //$NON-NLS-1$

	public LocalfilesubsysInstanceCollectionImpl()
	{
		super(2);
	}
	public InstantiatorDescriptor lookup(int index)
	{
		InstantiatorDescriptor result = getDescriptor(index);
		if (result == null) {
			Object imp = null;
			Collection names = new ArrayList();
			// An index other than 1 or 2 matches no case, yet a descriptor with a null
			// implementation and an empty name list is still created and stored.
			switch (index) {
				case 1 :
					Class clazz = factoryClass;
					if (clazz == null) {
						try {
							clazz =
								factoryClass =
									Class.forName(
										"com.ibm.etools.systems.localfilesubsys.impl.LocalFileSubSystemFactoryImpl");
						} catch (ClassNotFoundException e) {
							// A missing class is rethrown as an Error, so callers that catch only
							// Exception will not catch it.
							throw new NoClassDefFoundError(e.getMessage());
						}
					}
					imp = clazz;
					// Each class is registered under both a short name and a package-qualified
					// name.
					names.add("LocalFileSubSystemFactory");
					names.add("Localfilesubsys.LocalFileSubSystemFactory");
					break;
				case 2 :
					clazz = subSystemClass;
					if (clazz == null) {
						try {
							clazz =
								subSystemClass =
									Class.forName(
										"com.ibm.etools.systems.localfilesubsys.impl.LocalFileSubSystemImpl");
						} catch (ClassNotFoundException e) {
							throw new NoClassDefFoundError(e.getMessage());
						}
					}
					imp = clazz;
					names.add("LocalFileSubSystem");
					names.add("Localfilesubsys.LocalFileSubSystem");
					break;
			}
			result = new InstantiatorDescriptorImpl(index, imp, names);
			addDescriptor(result);
		}
		return result;
	}

	public RefObject getInstance(Class imp)
	{
		if (imp != null) {
			try {
				// Any failure here, including a missing accessible no-argument constructor or a
				// class that is not a RefObject, is wrapped in WrappedException.
				return (RefObject) imp.newInstance();
			} catch (Exception e) {
				throw new WrappedException(e);
			}
		} else throw new WrappedException(new InstantiationException());
	}
/** 
 * Cached class objects for the factory and subsystem implementations
 */

	static Class factoryClass;
	static Class subSystemClass;

}
