/*
 * Connects a factory element to a Factory model object. Its only mapped child is
 * faces-context-factory, which goes to FacesContextFactoryNodeAdapter, a class loaded by name and
 * cached when the table is first built. FacesConfigNodeAdapter names this class for its factory
 * entry, which makes this adapter the middle link between the faces-config element and the
 * faces-context-factory leaf.
 */
package com.ibm.etools.jsf.facesconfig.mof2dom;

import com.ibm.etools.jsf.facesconfig.model.FacesConfigPackage;
import com.ibm.etools.jsf.facesconfig.model.impl.FacesConfigFactoryImpl;
import com.ibm.etools.mof2dom.AbstractDOMNodeAdapter;
import com.ibm.etools.mof2dom.MapInfo;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.w3c.dom.Node;

public class FactoryNodeAdapter extends AbstractDOMNodeAdapter {
    private static MapInfo[] fMaps;
    public FactoryNodeAdapter(Node node) {
        super(node);
    }
    public FactoryNodeAdapter(EObject object, Node node) {
        super(object, node);
    }
    protected MapInfo[] createMaps() {
        FacesConfigPackage fcp = FacesConfigFactoryImpl.getPackage();
        // Any other child element of factory has no entry in this table. A faces-context-factory
        // child is handed to the cached adapter class.
        return new MapInfo[] {
            new MapInfo("faces-context-factory", fcp.getFactory_FacesContextFactory(),
            facesContextFactoryNodeAdapterClass == null?
            (facesContextFactoryNodeAdapterClass = loadClass("com.ibm.etools.jsf.facesconfig.mof2dom.FacesContextFactoryNodeAdapter"))
            : facesContextFactoryNodeAdapterClass)
        };
    }
    /**
     * Like the other adapters, this looks up the package by schema URI, so the package must
     * already be in the EMF registry before a Factory object is created.
     */
    protected EObject createMOFObject() {
        return ((FacesConfigPackage)EPackage.Registry.INSTANCE.getEPackage("platform:/resource/com.ibm.etools.jsf/com.ibm.etools.jsf.facesconfig.model.xsd")).getFacesConfigFactory().
            createFactory();
    }
    protected MapInfo[] getMaps() {
        if (fMaps == null)
            fMaps = createMaps();
        return fMaps;
    }
    
    
    // Child adapter class, resolved lazily by name
    static Class facesContextFactoryNodeAdapterClass;
    /**
     * The lookup runs while createMaps evaluates its conditional, so a failure leaves both fMaps
     * and facesContextFactoryNodeAdapterClass null.
     */
    static Class loadClass(String className)
    {
        try 
        {
            return Class.forName(className);
        } 
        catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        } 
    }
}
