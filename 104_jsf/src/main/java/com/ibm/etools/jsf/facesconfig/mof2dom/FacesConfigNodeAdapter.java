/*
 * Connects the faces-config element to the FacesConfig model object that holds the document's
 * top-level content. Its table maps the factory, converter, managed-bean, navigation-rule and
 * validator children to FacesConfig features. Every entry names a child adapter class, loaded by
 * name when the table is first built and cached in a static field. The root adapter hands the
 * faces-config element to this class, and this class in turn hands each child element to the
 * adapter named in its entry.
 */
package com.ibm.etools.jsf.facesconfig.mof2dom;

import com.ibm.etools.jsf.facesconfig.model.FacesConfigPackage;
import com.ibm.etools.jsf.facesconfig.model.impl.FacesConfigFactoryImpl;
import com.ibm.etools.mof2dom.AbstractDOMNodeAdapter;
import com.ibm.etools.mof2dom.MapInfo;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.w3c.dom.Node;

public class FacesConfigNodeAdapter extends AbstractDOMNodeAdapter {
    private static MapInfo[] fMaps;
    public FacesConfigNodeAdapter(Node node) {
        super(node);
    }
    public FacesConfigNodeAdapter(EObject object, Node node) {
        super(object, node);
    }
    protected MapInfo[] createMaps() {
        FacesConfigPackage fcp = FacesConfigFactoryImpl.getPackage();
        // Each of the five entries carries an adapter class, so none of these children map
        // straight to a value. All five classes are resolved during this one call. If one name
        // cannot be found, the whole array is never built and no entry is available.
        return new MapInfo[] {
            new MapInfo("factory", fcp.getFacesConfig_Factory(),
            factoryNodeAdapterClass == null?
            (factoryNodeAdapterClass = loadClass("com.ibm.etools.jsf.facesconfig.mof2dom.FactoryNodeAdapter"))
            : factoryNodeAdapterClass),
            new MapInfo("converter", fcp.getFacesConfig_Converter(),
            converterNodeAdapterClass == null?
            (converterNodeAdapterClass = loadClass("com.ibm.etools.jsf.facesconfig.mof2dom.ConverterNodeAdapter"))
            : converterNodeAdapterClass),
            new MapInfo("managed-bean", fcp.getFacesConfig_ManagedBean(),
            managedBeanNodeAdapterClass == null?
            (managedBeanNodeAdapterClass = loadClass("com.ibm.etools.jsf.facesconfig.mof2dom.ManagedBeanNodeAdapter"))
            : managedBeanNodeAdapterClass),
            new MapInfo("navigation-rule", fcp.getFacesConfig_NavigationRule(),
            navigationRuleNodeAdapterClass == null?
            (navigationRuleNodeAdapterClass = loadClass("com.ibm.etools.jsf.facesconfig.mof2dom.NavigationRuleNodeAdapter"))
            : navigationRuleNodeAdapterClass),
            new MapInfo("validator", fcp.getFacesConfig_Validator(),
            validatorNodeAdapterClass == null?
            (validatorNodeAdapterClass = loadClass("com.ibm.etools.jsf.facesconfig.mof2dom.ValidatorNodeAdapter"))
            : validatorNodeAdapterClass)
        };
    }
    /**
     * The model object is created through the package registered under the schema URI. An
     * unregistered URI yields null from the registry and a NullPointerException here.
     */
    protected EObject createMOFObject() {
        return ((FacesConfigPackage)EPackage.Registry.INSTANCE.getEPackage("platform:/resource/com.ibm.etools.jsf/com.ibm.etools.jsf.facesconfig.model.xsd")).getFacesConfigFactory().
            createFacesConfig();
    }
    protected MapInfo[] getMaps() {
        if (fMaps == null)
            fMaps = createMaps();
        return fMaps;
    }
    
    
    // Child adapter classes, resolved lazily by name
    static Class factoryNodeAdapterClass;
    static Class converterNodeAdapterClass;
    static Class managedBeanNodeAdapterClass;
    static Class navigationRuleNodeAdapterClass;
    static Class validatorNodeAdapterClass;
    /**
     * Class.forName uses this class's own class loader, so every adapter named above must be
     * visible to it.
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
