/*
 * Connects an attribute element in a faces-config document to an Attribute model object.
 * createMOFObject builds that object through the factory of the package registered under the
 * model's schema URI. createMaps pairs each child element name with a model feature. The
 * description, display-name and icon entries also carry the adapter class for that child, found by
 * name on first use and kept in static fields. The map array is built once and then shared by
 * every instance through the static fMaps.
 */
package com.ibm.etools.jsf.facesconfig.mof2dom;

import com.ibm.etools.jsf.facesconfig.model.FacesConfigPackage;
import com.ibm.etools.jsf.facesconfig.model.impl.FacesConfigFactoryImpl;
import com.ibm.etools.mof2dom.AbstractDOMNodeAdapter;
import com.ibm.etools.mof2dom.MapInfo;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.w3c.dom.Node;

public class AttributeNodeAdapter extends AbstractDOMNodeAdapter {
    private static MapInfo[] fMaps;
    public AttributeNodeAdapter(Node node) {
        super(node);
    }
    public AttributeNodeAdapter(EObject object, Node node) {
        super(object, node);
    }
    /**
     * attribute-name and attribute-class pass only a feature, so unlike the first three entries
     * they get no child adapter class. The array order is the order written below.
     */
    protected MapInfo[] createMaps() {
        FacesConfigPackage fcp = FacesConfigFactoryImpl.getPackage();
        return new MapInfo[] {
            new MapInfo("description", fcp.getAttribute_Description(),
            descriptionNodeAdapterClass == null?
            (descriptionNodeAdapterClass = loadClass("com.ibm.etools.jsf.facesconfig.mof2dom.DescriptionNodeAdapter"))
            : descriptionNodeAdapterClass),
            new MapInfo("display-name", fcp.getAttribute_DisplayName(),
            displayNameNodeAdapterClass == null?
            (displayNameNodeAdapterClass = loadClass("com.ibm.etools.jsf.facesconfig.mof2dom.DisplayNameNodeAdapter"))
            : displayNameNodeAdapterClass),
            new MapInfo("icon", fcp.getAttribute_Icon(),
            iconNodeAdapterClass == null?
            (iconNodeAdapterClass = loadClass("com.ibm.etools.jsf.facesconfig.mof2dom.IconNodeAdapter"))
            : iconNodeAdapterClass),
            new MapInfo("attribute-name", fcp.getAttribute_AttributeName()),
            new MapInfo("attribute-class", fcp.getAttribute_AttributeClass())
        };
    }
    protected EObject createMOFObject() {
        return ((FacesConfigPackage)EPackage.Registry.INSTANCE.getEPackage("platform:/resource/com.ibm.etools.jsf/com.ibm.etools.jsf.facesconfig.model.xsd")).getFacesConfigFactory().
            createAttribute();
    }
    /**
     * The array is built on the first call only; later calls return that same instance, so changes
     * to it reach every adapter of this class.
     */
    protected MapInfo[] getMaps() {
        if (fMaps == null)
            fMaps = createMaps();
        return fMaps;
    }
    
    
    // Child adapter classes, resolved lazily by name
    static Class descriptionNodeAdapterClass;
    static Class displayNameNodeAdapterClass;
    static Class iconNodeAdapterClass;
    /**
     * Wraps the checked ClassNotFoundException in a NoClassDefFoundError, so the conditional
     * expressions in createMaps need no try block. A class name that cannot be resolved fails when
     * the maps are first built, and only the exception message is kept.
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
