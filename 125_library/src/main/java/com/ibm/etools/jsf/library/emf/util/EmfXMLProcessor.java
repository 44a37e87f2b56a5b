/*
 * Sets up an EMF XML processor over the global package registry that loads and saves resources
 * through EmfResourceFactoryImpl.
 */
package com.ibm.etools.jsf.library.emf.util;

import com.ibm.etools.jsf.library.emf.FacesLibraryPackage;

import java.util.Map;

import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.util.XMLProcessor;

public class EmfXMLProcessor
        extends XMLProcessor
{
    public EmfXMLProcessor()
    {
        super(EPackage.Registry.INSTANCE);
        // Touching eINSTANCE makes the faces library package initialise before any resource is
        // processed.
        FacesLibraryPackage.eINSTANCE.eClass();
    }

    @Override
    protected Map<String, Resource.Factory> getRegistrations()
    {
        // Built once. The superclass creates and fills the map, then both extension entries are
        // replaced; later calls return the same map.
        if (registrations == null)
        {
            super.getRegistrations();
            registrations.put(XML_EXTENSION, new EmfResourceFactoryImpl());
            registrations.put(STAR_EXTENSION, new EmfResourceFactoryImpl());
        }
        return registrations;
    }
}
