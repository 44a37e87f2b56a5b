/*
 * Reads the protocol contributions to this plugin's "domainProtocol" extension point once, when
 * the singleton is first requested. Each "protocol" element with a non-empty class attribute
 * becomes a ProtocolExtensionElement, stored in the order the extensions were arranged. Lookups
 * scan that list linearly, either for the first element flagged as default or for a matching
 * protocol id. Provider and generator classes are not created here: each ProtocolExtensionElement
 * keeps its configuration element and creates them lazily from the ATTR_CLASS and
 * ATTR_MANAGER_GENERATOR attributes.
 */
package com.ibm.etools.portlet.personalization.internal.resource.wizard;

import com.ibm.etools.portlet.personalization.PznPlugin;
import com.ibm.etools.portlet.personalization.RegistryReader;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

public class ProtocolRegistryReader extends RegistryReader {
    
    /**
     * Not used on its own: parse prefixes it with the bundle's symbolic name to form the full
     * extension point id.
     */
    public static final String PROTOCOL_EXT_POINT_ID = "domainProtocol";
    public static final String ELEMENT_PROTOCOL = "protocol";

    public static final String ATTR_CLASS = "class";
    public static final String ATTR_PROTOCOL_ID = "protocolId";
    public static final String ATTR_LABEL = "label";
    public static final String ATTR_IS_PROVIDER = "isProvider";
    public static final String ATTR_TABLE_SELECT = "tableSelect";
    public static final String ATTR_ALLOW_JOINS = "allowJoins";
    public static final String ATTR_DESCRIPTION = "description";
    public static final String ATTR_IS_DEFAULT = "isDefault";
    public static final String ATTR_MANAGER_GENERATOR = "managerGenerator";
    
    
    /** Singleton instance. */
    private static ProtocolRegistryReader instance;
    
    /**
     * Filled only while the constructor runs parse. getProtocolExtensions returns this same list,
     * so a caller's change to it affects every later lookup.
     */
    private List protocolExtensions = new ArrayList(3);
    
    
    /**
     * The first call creates the instance, and its constructor reads the registry, so registry
     * contents are read only once for the life of the instance.
     */
    public static ProtocolRegistryReader getInstance() {
        if (instance==null) {
            instance = new ProtocolRegistryReader();
        }
        return instance;
    }
    
    private ProtocolRegistryReader() {
        parse();
    }
    
    public List getProtocolExtensions() {
        return protocolExtensions;
    }
    
    /**
     * Returns the first flagged element in list order, so if several contributions set
     * isDefault="true", only the earliest one is ever returned. Returns null when none is flagged.
     */
    public ProtocolExtensionElement getDefaultProtocol() {
        for (int i=0; i<protocolExtensions.size(); i++) {
            ProtocolExtensionElement element = (ProtocolExtensionElement) protocolExtensions.get(i);
            if (element.isDefault()) {
                return element;
            }
        }
        
        return null;
    }
    
    /**
     * Searches in list order, and the first match wins if ids repeat. Returns null when no
     * contribution has the id.
     */
    public ProtocolExtensionElement getProtocolExtension(String id) {
        for (int i=0; i<protocolExtensions.size(); i++) {
            ProtocolExtensionElement element = (ProtocolExtensionElement) protocolExtensions.get(i);
            if (element.getProtocolId().equals(id)) {
                return element;
            }
        }
        
        return null;
    }
    
    /**
     * If the extension point is not declared, nothing is read and the protocol list stays empty.
     */
    private void parse() {
        String extensionPointId;
        String pluginId = PznPlugin.getDefault().getBundle().getSymbolicName();
        extensionPointId =   pluginId + "." + PROTOCOL_EXT_POINT_ID;
        IExtensionRegistry registry = Platform.getExtensionRegistry();
        IExtensionPoint point = registry.getExtensionPoint(extensionPointId);
        if (point != null) {
            IExtension[] extensions = point.getExtensions();
            // The order produced here fixes the list order, and with it which default or duplicate
            // id is found first.
            extensions = orderExtensions(extensions);
            for (int i = 0; i < extensions.length; i++) {
                readExtension(extensions[i]);
            }
        }
    }

    /**
     * Keeps only "protocol" elements that name a provider class, and returns false for anything
     * else. Boolean.valueOf yields true only for "true" in any letter case, so a missing or
     * misspelled flag reads as false.
     */
    protected boolean readElement(IConfigurationElement element) {
        if (element.getName().equals(ELEMENT_PROTOCOL)) {
            String providerClass = element.getAttribute(ATTR_CLASS);
            if (providerClass != null && !providerClass.equals("")) {
                // The configuration element itself is kept so that the provider and manager
                // generator can be instantiated later, on first use.
                ProtocolExtensionElement ext = new ProtocolExtensionElement(element);
                ext.setProtocolId(element.getAttribute(ATTR_PROTOCOL_ID));
                ext.setLabel(element.getAttribute(ATTR_LABEL));
                ext.setDescription(element.getAttribute(ATTR_DESCRIPTION));
                ext.setIsProvider(Boolean.valueOf(element
                        .getAttribute(ATTR_IS_PROVIDER)).booleanValue());
                ext.setTableSelect(element.getAttribute(ATTR_TABLE_SELECT));
                ext.setAllowJoins(Boolean.valueOf(
                        element.getAttribute(ATTR_ALLOW_JOINS)).booleanValue());
                ext.setIsDefault(Boolean.valueOf(
                        element.getAttribute(ATTR_IS_DEFAULT)).booleanValue());
                
                protocolExtensions.add(ext);
                return true;
            }
        }
        return false;
    }

}
