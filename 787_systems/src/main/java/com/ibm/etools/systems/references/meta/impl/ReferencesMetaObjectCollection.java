/*
 * Builds, on demand, the instantiator descriptor for each of five ids, 1 through 5. Each
 * descriptor ties its id to a class loaded by name and to two lookup names, one plain and one with
 * a "References." prefix. lookup first asks the inherited store for the descriptor; on a miss it
 * loads the class into a static cache field, creates the descriptor with this collection as its
 * owner, and registers it so later calls find it in the store. getInstance then creates objects
 * from such a class through its no-argument constructor.
 */
package com.ibm.etools.systems.references.meta.impl;

import com.ibm.etools.emf.ref.InstantiatorDescriptor;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.WrappedException;
import com.ibm.etools.emf.ref.impl.InstantiatorArrayImpl;
import com.ibm.etools.emf.ref.impl.InstantiatorDescriptorImpl;

import java.util.ArrayList;
import java.util.Collection;

public class ReferencesMetaObjectCollection extends InstantiatorArrayImpl {

	public static final String copyright = 
		"(c) Copyright Acme Systems 2002."; //$NON-NLS-1$

	public ReferencesMetaObjectCollection()
	{
		// Passes 5, matching the five ids that lookup handles.
		super(5);
	}
	/**
	 * Class caches shared by all instances, one per id (cachedClass0 for id 1 through cachedClass4
	 * for id 5), so each class is normally loaded by name only once.
	 */
	static java.lang.Class cachedClass0;
	static java.lang.Class cachedClass1;
	static java.lang.Class cachedClass2;
	static java.lang.Class cachedClass3;
	static java.lang.Class cachedClass4;
	public InstantiatorDescriptor lookup(int id)
	{
		InstantiatorDescriptor desc = this.getDescriptor(id);
		if (desc == null)
		{
			Class descriptorClass = null;
			Collection names = new ArrayList();
			// An id outside 1 to 5 matches no case: descriptorClass stays null and names stays
			// empty, yet a descriptor is still created and stored for it, and getInstance on that
			// null class throws.
			switch (id)
			{
				case 1 :
				{
					Class loadedClass = cachedClass0;
					if (loadedClass == null)
					{
						try
						{
							loadedClass = cachedClass0 = Class.forName("com.ibm.etools.systems.references.meta.impl.MetaSystemPersistableReferenceManagerImpl"); //$NON-NLS-1$
						}
						catch(ClassNotFoundException e) 
						{
							// Rethrows as an unchecked error so lookup needs no throws clause.
							throw new NoClassDefFoundError(e.getMessage());
						}
					}
					descriptorClass = loadedClass;
					// Registers both the short name and the "References."-qualified name for the
					// same id.
					names.add("SystemPersistableReferenceManager"); //$NON-NLS-1$
					names.add("References.SystemPersistableReferenceManager"); //$NON-NLS-1$
				}
				break;
				case 2 :
				{
					Class loadedClass = cachedClass1;
					if (loadedClass == null)
					{
						try
						{
							loadedClass = cachedClass1 = Class.forName("com.ibm.etools.systems.references.meta.impl.MetaSystemPersistableReferencingObjectImpl"); //$NON-NLS-1$
						}
						catch(ClassNotFoundException e) 
						{
							throw new NoClassDefFoundError(e.getMessage());
						}
					}
					descriptorClass = loadedClass;
					names.add("SystemPersistableReferencingObject"); //$NON-NLS-1$
					names.add("References.SystemPersistableReferencingObject"); //$NON-NLS-1$
				}
				break;
				case 3 :
				{
					Class loadedClass = cachedClass2;
					if (loadedClass == null)
					{
						try
						{
							loadedClass = cachedClass2 = Class.forName("com.ibm.etools.systems.references.meta.impl.MetaSystemReferencingObjectImpl"); //$NON-NLS-1$
						}
						catch(ClassNotFoundException e) 
						{
							throw new NoClassDefFoundError(e.getMessage());
						}
					}
					descriptorClass = loadedClass;
					names.add("SystemReferencingObject"); //$NON-NLS-1$
					names.add("References.SystemReferencingObject"); //$NON-NLS-1$
				}
				break;
				case 4 :
				{
					Class loadedClass = cachedClass3;
					if (loadedClass == null)
					{
						try
						{
							loadedClass = cachedClass3 = Class.forName("com.ibm.etools.systems.references.meta.impl.MetaSystemPersistableReferencedObjectImpl"); //$NON-NLS-1$
						}
						catch(ClassNotFoundException e) 
						{
							throw new NoClassDefFoundError(e.getMessage());
						}
					}
					descriptorClass = loadedClass;
					names.add("SystemPersistableReferencedObject"); //$NON-NLS-1$
					names.add("References.SystemPersistableReferencedObject"); //$NON-NLS-1$
				}
				break;
				case 5 :
				{
					Class loadedClass = cachedClass4;
					if (loadedClass == null)
					{
						try
						{
							loadedClass = cachedClass4 = Class.forName("com.ibm.etools.systems.references.meta.impl.MetaSystemReferencedObjectImpl"); //$NON-NLS-1$
						}
						catch(ClassNotFoundException e) 
						{
							throw new NoClassDefFoundError(e.getMessage());
						}
					}
					descriptorClass = loadedClass;
					names.add("SystemReferencedObject"); //$NON-NLS-1$
					names.add("References.SystemReferencedObject"); //$NON-NLS-1$
				}
				break;
			}
			desc = new InstantiatorDescriptorImpl(id, descriptorClass, this, names);
			// Without this step, every lookup of the id would build a new descriptor instead of
			// returning the stored one.
			this.addDescriptor(desc);
		}
		return desc;
	}

public RefObject getInstance(Class c)
	{
		if (c != null)
		{
			try
			{
				// Needs an accessible no-argument constructor; a failed cast to RefObject is
				// wrapped the same way as a failed creation.
				return (RefObject)c.newInstance();
			}
			catch (Exception e)
			{
				throw new WrappedException(e);
			}
		}
		throw new WrappedException(new InstantiationException());
	}

}
