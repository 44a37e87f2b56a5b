/*
 * Maps the two meta class ids of the universalcmdsubsys schema to descriptors: id 1 to the
 * subsystem factory meta class and id 2 to the subsystem meta class. lookup builds each descriptor
 * on first request with its implementation class and two names, one short and one with the schema
 * prefix, then stores it. getInstance creates an object of a given class through its no-argument
 * constructor.
 */
package com.ibm.etools.systems.universalcmdsubsys.meta.impl;

import com.ibm.etools.emf.ref.InstantiatorDescriptor;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.WrappedException;
import com.ibm.etools.emf.ref.impl.InstantiatorArrayImpl;
import com.ibm.etools.emf.ref.impl.InstantiatorDescriptorImpl;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Contains InstantiatorDescriptors for all of the metaobjects in this schema
 */
public class UniversalcmdsubsysMetaObjectCollection extends InstantiatorArrayImpl
{

	public static final String copyright = "(c) Copyright Example Corp 2002.";
	public UniversalcmdsubsysMetaObjectCollection()
	{
		super(2);
	}

	/**
	 * Cached statically, so Class.forName runs only while the matching field is null.
	 */
	static Class factoryClass;
	static Class subSystemClass;

	/**
	 * Any id other than 1 or 2 falls through the switch and still gets a stored descriptor, with a
	 * null class and no names.
	 */
	public InstantiatorDescriptor lookup(int id)
	{
		InstantiatorDescriptor desc = getDescriptor(id);
		if (desc == null)
		{
			Class cls = null;
			Collection names = new ArrayList();
			switch (id)
			{
				case 1:
					cls = factoryClass;
					if (cls == null)
					{
						try
						{
							cls = Class.forName("com.ibm.etools.systems.universalcmdsubsys.meta.impl.MetaUniversalCmdSubSystemFactoryImpl");
						}
						catch (ClassNotFoundException e)
						{
							throw new NoClassDefFoundError(e.getMessage());
						}
						factoryClass = cls;
					}
					names.add("UniversalCmdSubSystemFactory");
					names.add("Universalcmdsubsys.UniversalCmdSubSystemFactory");
					break;
				case 2:
					cls = subSystemClass;
					if (cls == null)
					{
						try
						{
							cls = Class.forName("com.ibm.etools.systems.universalcmdsubsys.meta.impl.MetaUniversalCmdSubSystemImpl");
						}
						catch (ClassNotFoundException e)
						{
							throw new NoClassDefFoundError(e.getMessage());
						}
						subSystemClass = cls;
					}
					names.add("UniversalCmdSubSystem");
					names.add("Universalcmdsubsys.UniversalCmdSubSystem");
					break;
			}
			desc = new InstantiatorDescriptorImpl(id, cls, this, names);
			addDescriptor(desc);
		}
		return desc;
	}

	/**
	 * Both failure paths end in WrappedException. A null class becomes a wrapped
	 * InstantiationException, and any exception from newInstance or from the RefObject cast is
	 * wrapped as it is.
	 */
	public RefObject getInstance(Class c)
	{
		if (c != null)
		{
			try
			{
				return (RefObject) c.newInstance();
			}
			catch (Exception e)
			{
				throw new WrappedException(e);
			}
		}
		else
		{
			throw new WrappedException(new InstantiationException());
		}
	}

}
