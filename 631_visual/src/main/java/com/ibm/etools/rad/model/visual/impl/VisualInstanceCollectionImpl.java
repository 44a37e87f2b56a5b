package com.ibm.etools.rad.model.visual.impl;

import com.ibm.etools.emf.ref.InstantiatorDescriptor;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.WrappedException;
import com.ibm.etools.emf.ref.impl.InstantiatorArrayImpl;
import com.ibm.etools.emf.ref.impl.InstantiatorDescriptorImpl;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Maps the EClasses in the Visual package to instantiation Java Classes.
 */

public class  VisualInstanceCollectionImpl extends InstantiatorArrayImpl{
	
    /**
     * The copyright statement.
     */
    public static final String copyright = "(c) Copyright Example Vendor 2002.";



    /**
     * Constructs an instantiator collection for 3 components.
     */
    public  VisualInstanceCollectionImpl() {
        // The capacity of 3 matches the three ids, 0 to 2, that lookup handles.
        super(3);
    }

    /**
     * Returns the InstantiatorDescriptor for the component whose ID is provided.  The InstantiatorDescriptor maintains the list of names by which this component can be identified for instantiation and the real instantiator class for this package. 
     */
    public InstantiatorDescriptor lookup(int id) {
        // Descriptors are built lazily on first lookup and cached through addDescriptor.
        InstantiatorDescriptor result= getDescriptor(id);
        if (result == null) {
            // For an unknown id the switch matches nothing, so a descriptor with a null class and
            // no names is still cached.
            Class realInstantiator= null; InstantiatorDescriptor descriptor= null;
            Collection names= new ArrayList();
            switch (id) {

                case 0:
                    // The implementation class is loaded once and kept in a static field; later
                    // lookups reuse it.
                    realInstantiator= visualPartImplClass == null? (visualPartImplClass = classForName("com.ibm.etools.rad.model.visual.impl.VisualPartImpl")): visualPartImplClass;
                    // Each component can be found by its short name and by its package-qualified
                    // name.
                    names.add("VisualPart");
                    names.add("Visual.VisualPart");
                    break;

                case 1:
                    realInstantiator= webVisualPartImplClass == null? (webVisualPartImplClass = classForName("com.ibm.etools.rad.model.visual.impl.WebVisualPartImpl")): webVisualPartImplClass;
                    names.add("WebVisualPart");
                    names.add("Visual.WebVisualPart");
                    break;

                case 2:
                    realInstantiator= visualStoreImplClass == null? (visualStoreImplClass = classForName("com.ibm.etools.rad.model.visual.impl.VisualStoreImpl")): visualStoreImplClass;
                    names.add("VisualStore");
                    names.add("Visual.VisualStore");
                    break;

            }
            descriptor= new InstantiatorDescriptorImpl(id, realInstantiator, names);
            addDescriptor(descriptor);
            result= descriptor;
        }
        return result;
    }

    /**
     * Instantiates an object of the provided class using the parameterless constructor of the class.  This is like calling aClass.newInstance.
     */
    public RefObject getInstance(Class clazz) {
        // Instantiation fails unless the class has an accessible no-argument constructor; any
        // failure is rethrown as WrappedException.
        if (clazz != null)
            try { return (RefObject) clazz.newInstance(); } catch (Exception e) { throw new WrappedException(e); }
        else
            throw new WrappedException(new InstantiationException());
    }

    static Class classForName(String name) {
        // A missing class is rethrown as an Error, which unchecked callers cannot overlook.
        try { return Class.forName(name); } catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); }
    }

    static Class visualPartImplClass;


    static Class webVisualPartImplClass;

    static Class visualStoreImplClass;

}
