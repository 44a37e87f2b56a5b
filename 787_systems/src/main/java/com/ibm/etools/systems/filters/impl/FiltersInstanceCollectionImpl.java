/*
 * Maps indexes 1 to 7 to the filter implementation classes and two names for each, building a
 * descriptor on the first lookup of an index and reusing the inherited stored one afterwards. Each
 * class is loaded by name once and kept in a static field shared by all instances. getInstance
 * creates objects reflectively through a class's no-argument constructor.
 */
package com.ibm.etools.systems.filters.impl;

import com.ibm.etools.emf.ref.InstantiatorDescriptor;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.WrappedException;
import com.ibm.etools.emf.ref.impl.InstantiatorArrayImpl;
import com.ibm.etools.emf.ref.impl.InstantiatorDescriptorImpl;

import java.util.ArrayList;
import java.util.Collection;

public class FiltersInstanceCollectionImpl extends InstantiatorArrayImpl {


	public static final String copyright = "(c) Copyright IBM Corporation 2002."; 


	public FiltersInstanceCollectionImpl() {
		// Passes 7, the same as the number of cases that lookup handles.
		super(7);
	}
	
	/**
	 * Lookup an existing or create a new InstantiatorDescriptor and return it.
	 */
	public InstantiatorDescriptor lookup(int index) {
		// A descriptor already stored for this index is returned as is; the switch runs only when
		// none exists.
		InstantiatorDescriptor descriptor = getDescriptor(index);
		
		if (descriptor == null) {
			Class result = null;
			Collection names = new ArrayList();
			
			// An index outside 1 to 7 matches no case, so a descriptor with a null class and no
			// names is still built and stored.
			switch (index) {
			// Each case reuses the cached static class or loads it with Class.forName and caches
			// it; a ClassNotFoundException is rethrown as NoClassDefFoundError, an unchecked
			// Error.
			case 1: // SystemFilterImpl instance
				result = systemFilterImplClass;
				if (result == null) {
					try {				
						systemFilterImplClass = result = Class.forName("com.ibm.etools.systems.filters.impl.SystemFilterImpl");
					}
					catch (ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
					}
				}
				// Each class is registered under a plain name and the same name prefixed with
				// "Filters.".
				names.add("SystemFilter");
				names.add("Filters.SystemFilter");
				break;
			case 2: // SystemFilterPoolReferenceManagerImpl instance
				result = systemFilterPoolReferenceManagerImplClass;
				if (result == null) {
					try {				
						systemFilterPoolReferenceManagerImplClass = result = Class.forName("com.ibm.etools.systems.filters.impl.SystemFilterPoolReferenceManagerImpl");
					}
					catch (ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
					}
				}
				names.add("SystemFilterPoolReferenceManager");
				names.add("Filters.SystemFilterPoolReferenceManager");
				break;
			case 3: // SystemFilterPoolReferenceImpl instance
				result = systemFilterPoolReferenceImplClass;
				if (result == null) {
					try {				
						systemFilterPoolReferenceImplClass = result = Class.forName("com.ibm.etools.systems.filters.impl.SystemFilterPoolReferenceImpl");
					}
					catch (ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
					}
				}
				names.add("SystemFilterPoolReference");
				names.add("Filters.SystemFilterPoolReference");
				break;
			case 4: // SystemFilterReferenceImpl instance
				result = systemFilterReferenceImplClass;
				if (result == null) {
					try {				
						systemFilterReferenceImplClass = result = Class.forName("com.ibm.etools.systems.filters.impl.SystemFilterReferenceImpl");
					}
					catch (ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
					}
				}
				names.add("SystemFilterReference");
				names.add("Filters.SystemFilterReference");
				break;
			case 5: // SystemFilterPoolImpl instance
				result = systemFilterPoolImplClass;
				if (result == null) {
					try {				
						systemFilterPoolImplClass = result = Class.forName("com.ibm.etools.systems.filters.impl.SystemFilterPoolImpl");
					}
					catch (ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
					}
				}
				names.add("SystemFilterPool");
				names.add("Filters.SystemFilterPool");
				break;
			case 6: // SystemFilterPoolManagerImpl instance
				result = systemFilterPoolManagerImplClass;
				if (result == null) {
					try {				
						systemFilterPoolManagerImplClass = result = Class.forName("com.ibm.etools.systems.filters.impl.SystemFilterPoolManagerImpl");
					}
					catch (ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
					}
				}
				names.add("SystemFilterPoolManager");
				names.add("Filters.SystemFilterPoolManager");
				break;
			case 7: // SystemFilterStringImpl instance
				result = systemFilterStringImplClass;
				if (result == null) {
					try {				
						systemFilterStringImplClass = result = Class.forName("com.ibm.etools.systems.filters.impl.SystemFilterStringImpl");
					}
					catch (ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
					}
				}
				names.add("SystemFilterString");
				names.add("Filters.SystemFilterString");
				break;
			}
			
			// The new descriptor is stored under its index, so later lookups of that index return
			// it without loading again.
			descriptor = new InstantiatorDescriptorImpl(index, result, names);
    		addDescriptor(descriptor);
		}
		
		return descriptor;
	}

	/**
	 * Create an instance of the given class.
	 */	
	public RefObject getInstance(Class theClass) {	
		// A null class skips the try and reaches the throw below.
		if (theClass != null)
			try {
				// Needs an accessible no-argument constructor; any Exception from creating the
				// object, or a ClassCastException when it is not a RefObject, is wrapped in
				// WrappedException.
				return (RefObject)theClass.newInstance();
			}
			catch (Exception e) {
				throw new WrappedException(e);
			}
		
		throw new WrappedException(new InstantiationException());
	}
	
	// lazily loaded implementation classes
	static Class systemFilterImplClass;
	/**
	 * This field, the one above and those below are null until the matching case in lookup first
	 * runs, and are then shared by every instance.
	 */
	static Class systemFilterPoolReferenceManagerImplClass;
	static Class systemFilterPoolReferenceImplClass;
	static Class systemFilterPoolImplClass;
	static Class systemFilterPoolManagerImplClass;
	static Class systemFilterReferenceImplClass;
	static Class systemFilterStringImplClass;
}
