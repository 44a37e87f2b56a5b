/*
 * Serves as the document-level adapter tied to an XMLDOMResource. It maps the single faces-config
 * element to FacesConfigNodeAdapter through an ExtentMapInfo with null in place of a feature. It
 * has just one constructor, and that constructor requires the resource. It does not override
 * createMOFObject, unlike the other adapters here.
 */
package com.ibm.etools.jsf.facesconfig.mof2dom;

import com.ibm.etools.common.mof2dom.RootDOMNodeAdapter;
import com.ibm.etools.common.mof2dom.XMLDOMResource;
import com.ibm.etools.mof2dom.ExtentMapInfo;
import com.ibm.etools.mof2dom.MapInfo;

import org.w3c.dom.Node;

public class FacesConfigRootDOMNodeAdapter extends RootDOMNodeAdapter {
    private static MapInfo[] fMaps;
    public FacesConfigRootDOMNodeAdapter(Node node, XMLDOMResource resource) {
        super(node, resource);
    }
    protected MapInfo[] createMaps() {
        // There is one entry only. FacesConfigNodeAdapter is resolved by name and cached in the
        // static field below.
        return new MapInfo[] {new ExtentMapInfo("faces-config",
        null, facesConfigNodeAdapterClass == null?
        (facesConfigNodeAdapterClass = loadClass("com.ibm.etools.jsf.facesconfig.mof2dom.FacesConfigNodeAdapter"))
        : facesConfigNodeAdapterClass)};
    }
    protected MapInfo[] getMaps() {
        if (fMaps == null)
            fMaps = createMaps();
        return fMaps;
    }
    
    
    // Child adapter class, resolved lazily by name
    static Class facesConfigNodeAdapterClass;
    /**
     * A faces-config adapter class that cannot be found surfaces here as a NoClassDefFoundError on
     * the first getMaps call.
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
