/*
 * Connects a converter element to a Converter model object. It does so through a static, lazily
 * built table that maps each child element name to a model feature. Description, display-name,
 * icon, attribute and property children each carry an adapter class, so nested elements get
 * adapters of their own. converter-id and converter-class map straight to features.
 * AttributeNodeAdapter is one of those child adapters, which makes converters one level above
 * attributes in the adapter tree.
 */
package com.ibm.etools.jsf.facesconfig.mof2dom;

import com.ibm.etools.jsf.facesconfig.model.FacesConfigPackage;
import com.ibm.etools.jsf.facesconfig.model.impl.FacesConfigFactoryImpl;
import com.ibm.etools.mof2dom.AbstractDOMNodeAdapter;
import com.ibm.etools.mof2dom.MapInfo;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.w3c.dom.Node;

public class ConverterNodeAdapter extends AbstractDOMNodeAdapter {
    private static MapInfo[] fMaps;
    public ConverterNodeAdapter(Node node) {
        super(node);
    }
    public ConverterNodeAdapter(EObject object, Node node) {
        super(object, node);
    }
    protected MapInfo[] createMaps() {
        FacesConfigPackage fcp = FacesConfigFactoryImpl.getPackage();
        // The trailing comma after the property entry is legal in a Java array initializer and
        // adds no element, so the array holds seven entries.
        return new MapInfo[] {
            new MapInfo("description", fcp.getConverter_Description(),
            descriptionNodeAdapterClass == null?
            (descriptionNodeAdapterClass = loadClass("com.ibm.etools.jsf.facesconfig.mof2dom.DescriptionNodeAdapter"))
            : descriptionNodeAdapterClass),
            new MapInfo("display-name", fcp.getConverter_DisplayName(),
            displayNameNodeAdapterClass == null?
            (displayNameNodeAdapterClass = loadClass("com.ibm.etools.jsf.facesconfig.mof2dom.DisplayNameNodeAdapter"))
            : displayNameNodeAdapterClass),
            new MapInfo("icon", fcp.getConverter_Icon(),
            iconNodeAdapterClass == null?
            (iconNodeAdapterClass = loadClass("com.ibm.etools.jsf.facesconfig.mof2dom.IconNodeAdapter"))
            : iconNodeAdapterClass),
            new MapInfo("converter-id", fcp.getConverter_ConverterId()),
            new MapInfo("converter-class", fcp.getConverter_ConverterClass()),
            new MapInfo("attribute", fcp.getConverter_Attribute(),
            attributeNodeAdapterClass == null?
            (attributeNodeAdapterClass = loadClass("com.ibm.etools.jsf.facesconfig.mof2dom.AttributeNodeAdapter"))
            : attributeNodeAdapterClass),
            new MapInfo("property", fcp.getConverter_Property(),
            propertyNodeAdapterClass == null?
            (propertyNodeAdapterClass = loadClass("com.ibm.etools.jsf.facesconfig.mof2dom.PropertyNodeAdapter"))
            : propertyNodeAdapterClass),

        };
    }
    /**
     * Fetches the package by its schema URI from the EMF registry, not through
     * FacesConfigFactoryImpl.getPackage() as createMaps does. If nothing is registered under that
     * URI, the lookup returns null and the chained call throws a NullPointerException.
     */
    protected EObject createMOFObject() {
        return ((FacesConfigPackage)EPackage.Registry.INSTANCE.getEPackage("platform:/resource/com.ibm.etools.jsf/com.ibm.etools.jsf.facesconfig.model.xsd")).getFacesConfigFactory().
            createConverter();
    }
    protected MapInfo[] getMaps() {
        if (fMaps == null)
            fMaps = createMaps();
        return fMaps;
    }
    
    
    // Child adapter classes, resolved lazily by name
    static Class descriptionNodeAdapterClass;
    static Class displayNameNodeAdapterClass;
    static Class iconNodeAdapterClass;
    static Class attributeNodeAdapterClass;
    static Class propertyNodeAdapterClass;
    /**
     * Converts a failed lookup into an Error, so the first getMaps call fails and fMaps stays
     * null. A later call will try the whole build again.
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
