/*
 * Supplies Faces helper objects as Eclipse adapters. initialize fills a map from each helper class
 * to a small delegate that builds that helper around the adaptable object, and getAdapter looks up
 * the delegate by the requested adapter type. Helper classes are resolved once through loadClass
 * and kept in static fields shared by all instances. FacesNavigationHelper and
 * FacesManagedBeanHelper are built from an IProject, and BeanInfoHelper is built from an IType.
 */
package com.ibm.etools.model2.faces;

import com.ibm.etools.model2.faces.graphical.providers.model.BeanInfoHelper;
import com.ibm.etools.model2.faces.graphical.providers.model.FacesManagedBeanHelper;
import com.ibm.etools.model2.faces.index.collection.FacesNavigationHelper;

import java.util.HashMap;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.jdt.core.IType;

/**
 * A <code>IAdaptableFactory</code> for adapting types to Faces model
 * helper adapters.
 * <p>
 * Currently the following adapters supported:
 * <ul>
 * <li><code>FacesNavigationHelper</code></li>
 * <li><code>FacesManagedBeanHelper</code></li>
 * <li><code>BeanInfoHelper</code></li>
 * </ul>
 * <p>
 */
public class FacesAdapterFactory implements IAdapterFactory {
    /*
     * Private helper interface to encapsulate the adapter creation logic
     * per adapter type.
     */
    private interface DelegateFactory {
        public Object getAdapter(Object adaptableObject);
    }

    /**
     * Keyed by helper Class. Each value builds a fresh helper on every request, so no adapter
     * instance is reused between calls.
     */
    private HashMap delegateFactories = new HashMap();
    private Class[] adapterList;

    public FacesAdapterFactory() {
        super();
        initialize();
    }

    /**
     * Allocate the private members with the delegate, reflectionless factory
     * behaviors.
     */
    private void initialize() {
        // Add adapter
        delegateFactories.put(facesNavigationHelperClass == null ? (facesNavigationHelperClass = loadClass("com.ibm.etools.model2.faces.index.collection.FacesNavigationHelper")) : facesNavigationHelperClass, new DelegateFactory() {
            public Object getAdapter(Object adaptableObject) {
                return new FacesNavigationHelper((IProject)adaptableObject);
            }
        });
        
        // Add adapter
        delegateFactories.put(facesManagedBeanHelperClass == null ? (facesManagedBeanHelperClass = loadClass("com.ibm.etools.model2.faces.graphical.providers.model.FacesManagedBeanHelper")) : facesManagedBeanHelperClass, new DelegateFactory() {
            public Object getAdapter(Object adaptableObject) {
                return new FacesManagedBeanHelper((IProject)adaptableObject);
            }
        });

        // Add adapter
        delegateFactories.put(beanInfoHelperClass == null ? (beanInfoHelperClass = loadClass("com.ibm.etools.model2.faces.graphical.providers.model.BeanInfoHelper")) : beanInfoHelperClass, new DelegateFactory() {
            public Object getAdapter(Object adaptableObject) {
                return new BeanInfoHelper((IType)adaptableObject);
            }
        });

        // Taken from the key set after all three puts, so the list matches the map. Its order
        // follows HashMap iteration, not the order of the puts.
        adapterList = (Class[]) delegateFactories.keySet().toArray(new Class[0]);
    }

    public Object getAdapter(Object adaptableObject, Class adapterType) {
        // Only types from getAdapterList have a delegate. The adaptable must be the kind that
        // delegate casts to, for example an IType when BeanInfoHelper is requested.
        return ((DelegateFactory) delegateFactories.get(adapterType)).getAdapter(adaptableObject);
    }

    public Class[] getAdapterList() {
        return adapterList;
    }
    /**
     * Filled lazily by the conditional expressions in initialize, so Class.forName runs at most
     * once per helper class while the field stays set.
     */
    static Class facesNavigationHelperClass;
    static Class facesManagedBeanHelperClass;
    static Class beanInfoHelperClass;

    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // Rethrows as an Error, so a missing helper class is unchecked and aborts construction
            // of the factory.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
