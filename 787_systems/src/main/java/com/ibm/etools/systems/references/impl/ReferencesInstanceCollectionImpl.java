/*
 * Builds instantiator descriptors on demand for ids 1 to 5, each pairing an implementation class
 * loaded by name with a bare and a "References."-prefixed name. lookup returns a registered
 * descriptor when one exists, otherwise builds it and registers it. Loaded classes are cached in
 * static fields shared by every instance, so each class name is resolved at most once after a
 * successful load. getInstance then creates objects from those classes through their no-argument
 * constructors.
 */
package com.ibm.etools.systems.references.impl;

import com.ibm.etools.emf.ref.InstantiatorDescriptor;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.WrappedException;
import com.ibm.etools.emf.ref.impl.InstantiatorArrayImpl;
import com.ibm.etools.emf.ref.impl.InstantiatorDescriptorImpl;

import java.util.ArrayList;
import java.util.Collection;

public class ReferencesInstanceCollectionImpl extends InstantiatorArrayImpl {

	public static final String copyright = "(c) Copyright Example Vendor 2002."; //$NON-NLS-1$

	public ReferencesInstanceCollectionImpl(){
		// The 5 passed up equals the number of ids lookup handles.
		super(5);
	}

	/**
	 * An id outside 1 to 5 skips every case, so a descriptor with a null class and no names is
	 * still built and registered for it.
	 */
	public InstantiatorDescriptor lookup(int id){
		InstantiatorDescriptor desc = getDescriptor(id);
		if (desc == null){
			Object obj = null;
			Collection names = new ArrayList();
			switch(id){
				case 1:
					// A cached class is reused here; only the first lookup of this id pays for
					// Class.forName.
					Class className = referenceManagerClass;
					if(className==null){
						try{
							className=Class.forName("com.ibm.etools.systems.references.impl.SystemPersistableReferenceManagerImpl");
						}
						catch(ClassNotFoundException e){
							// Rethrowing as an Error keeps lookup free of checked exceptions.
							throw new NoClassDefFoundError(e.getMessage());
						}
						referenceManagerClass = className;
					}
					obj=className;
					// Two names are registered, so the descriptor matches both the bare type name
					// and the package-qualified form.
					names.add("SystemPersistableReferenceManager");
					names.add("References.SystemPersistableReferenceManager");
					break;
				case 2:
					className = persistableReferencingObjectClass;
					if(className==null){
						try{
							className=Class.forName("com.ibm.etools.systems.references.impl.SystemPersistableReferencingObjectImpl");
						}
						catch(ClassNotFoundException e){
							throw new NoClassDefFoundError(e.getMessage());
						}
						persistableReferencingObjectClass = className;
					}
					obj=className;
					names.add("SystemPersistableReferencingObject");
					names.add("References.SystemPersistableReferencingObject");
					break;
				case 3:
					className = referencingObjectClass;
					if(className==null){
						try{
							className=Class.forName("com.ibm.etools.systems.references.impl.SystemReferencingObjectImpl");//$NON-NLS-1$
						}
						catch(ClassNotFoundException e){
							throw new NoClassDefFoundError(e.getMessage());
						}
						referencingObjectClass = className;
					}
					obj=className;
					names.add("SystemReferencingObject");
					names.add("References.SystemReferencingObject");
					break;
				case 4:
					className = persistableReferencedObjectClass;
					if(className==null){
						try{
							className=Class.forName("com.ibm.etools.systems.references.impl.SystemPersistableReferencedObjectImpl");
						}
						catch(ClassNotFoundException e){
							throw new NoClassDefFoundError(e.getMessage());
						}
						persistableReferencedObjectClass = className;
					}
					obj=className;
					names.add("SystemPersistableReferencedObject");
					names.add("References.SystemPersistableReferencedObject");
					break;
				case 5:
					className = referencedObjectClass;
					if(className==null){
						try{
							className=Class.forName("com.ibm.etools.systems.references.impl.SystemReferencedObjectImpl");
						}
						catch(ClassNotFoundException e){
							throw new NoClassDefFoundError(e.getMessage());
						}
						referencedObjectClass = className;
					}
					obj=className;
					names.add("SystemReferencedObject");
					names.add("References.SystemReferencedObject");
					break;

			}

			// Registering the descriptor makes the next lookup of the same id return it from
			// getDescriptor without reaching the switch.
			desc = new InstantiatorDescriptorImpl(id, obj, names);
			addDescriptor(desc);
		}
		return desc;
	}
	
	/**
	 * Any failure, whether in reflection, in the constructor or in the RefObject cast, is wrapped
	 * in WrappedException; a null class yields one wrapping a fresh InstantiationException.
	 */
	public RefObject getInstance(Class aClass){
		if (aClass != null) {
			try {
				return (RefObject) aClass.newInstance();
			} catch (Exception e) {
				throw new WrappedException(e);
			}
		}
		throw new WrappedException(new InstantiationException());
	}
	
    /**
     * Static, so the cache is shared by all collections, and filled lazily by the matching case of
     * lookup.
     */
    static Class referenceManagerClass; // "com.ibm.etools.systems.references.impl.SystemPersistableReferenceManagerImpl"
    static Class persistableReferencingObjectClass;
    static Class referencingObjectClass;
    static Class persistableReferencedObjectClass;
    static Class referencedObjectClass;

}
