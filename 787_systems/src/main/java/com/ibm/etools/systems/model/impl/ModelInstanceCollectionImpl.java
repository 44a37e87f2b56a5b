/*
 * Maps numeric meta-instance ids to instantiator descriptors. Each descriptor is built on the
 * first lookup of its id, then cached with addDescriptor and reused. Ids 1 to 4 each load one
 * implementation class by name into a static field and register two meta names, a plain one and
 * one with the "Model." prefix. getInstance then builds objects from a descriptor's class through
 * its no-argument constructor.
 */
package com.ibm.etools.systems.model.impl;

import com.ibm.etools.emf.ref.InstantiatorDescriptor;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.WrappedException;
import com.ibm.etools.emf.ref.impl.InstantiatorArrayImpl;
import com.ibm.etools.emf.ref.impl.InstantiatorDescriptorImpl;

import java.util.ArrayList;
import java.util.Collection;

public class ModelInstanceCollectionImpl extends InstantiatorArrayImpl
{
	public static final String copyright = "(c) Copyright Example Corporation 2002.";


	public ModelInstanceCollectionImpl()
	{
		// The argument 4 matches the number of ids that lookup handles.
		super(4);
	}

	public InstantiatorDescriptor lookup(int metaInstancesId)
	{
		InstantiatorDescriptor descriptor = getDescriptor(metaInstancesId);
		// A cached descriptor skips everything below, so class loading and name lists happen only
		// on a first lookup.
		if (descriptor == null)
		{
			Object itsClass = null;
			Collection newmetaNames = new ArrayList();
			// implementation classes are loaded on first lookup
			switch (metaInstancesId)
			{
				case 1:
				{
					if (systemConnectionImplClass == null)
					{
						// A missing class becomes a NoClassDefFoundError, an unchecked Error, so
						// lookup declares no checked exception.
						try { systemConnectionImplClass = Class.forName("com.ibm.etools.systems.model.impl.SystemConnectionImpl"); } catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); }
					}
					itsClass = systemConnectionImplClass;
					newmetaNames.add("SystemConnection");
					newmetaNames.add("Model.SystemConnection");
				}
				break;
				case 2:
				{
					if (systemConnectionPoolImplClass == null)
					{
						try { systemConnectionPoolImplClass = Class.forName("com.ibm.etools.systems.model.impl.SystemConnectionPoolImpl"); } catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); }
					}
					itsClass = systemConnectionPoolImplClass;
					newmetaNames.add("SystemConnectionPool");
					newmetaNames.add("Model.SystemConnectionPool");
				}
				break;
				case 3:
				{
					if (systemProfileImplClass == null)
					{
						try { systemProfileImplClass = Class.forName("com.ibm.etools.systems.model.impl.SystemProfileImpl"); } catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); }
					}
					itsClass = systemProfileImplClass;
					newmetaNames.add("SystemProfile");
					newmetaNames.add("Model.SystemProfile");
				}
				break;
				case 4:
				{
					if (systemProfileManagerImplClass == null)
					{
						try { systemProfileManagerImplClass = Class.forName("com.ibm.etools.systems.model.impl.SystemProfileManagerImpl"); } catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); }
					}
					itsClass = systemProfileManagerImplClass;
					newmetaNames.add("SystemProfileManager");
					newmetaNames.add("Model.SystemProfileManager");
				}
				break;
				// Any other id still gets a descriptor, with a null class and no names, and it is
				// cached. For example, id 5 gives such a descriptor, and passing its null class to
				// getInstance throws.
				default:
					break;
			}
			descriptor = new InstantiatorDescriptorImpl(metaInstancesId, itsClass, newmetaNames);
			addDescriptor(descriptor);
		}
		return descriptor;
	}
	/**
	 * Shared by all instances; each stays null until its id is first looked up.
	 */
	static Class systemConnectionImplClass;
	static Class systemConnectionPoolImplClass;
	static Class systemProfileImplClass;
	static Class systemProfileManagerImplClass;

	public RefObject getInstance(Class instanceClass)
	{
		if (instanceClass != null)
		{
			// Needs an accessible no-argument constructor; any failure, including a constructor's
			// exception, is wrapped in WrappedException.
			try { return (RefObject) instanceClass.newInstance(); } catch (Exception e) { throw new WrappedException(e); }
		}
		else
		{
			// A null class, such as one from an unknown id, is reported as a wrapped
			// InstantiationException.
			throw new WrappedException(new InstantiationException()); 
		}
	}
}
