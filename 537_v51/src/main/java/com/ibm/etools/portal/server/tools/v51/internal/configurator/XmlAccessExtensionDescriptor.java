package com.ibm.etools.portal.server.tools.v51.internal.configurator;

import com.ibm.etools.portal.server.tools.v51.WPSDebugPluginV51;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;

/**
 *
 * Wrapper class for IConfigurationElement that reads the properties of an 
 * IConfigurationElement and creates the class defined for the element as an
 * IXmlAccessExtension. This also can be sorted by its ordinal.  If one 
 * element's ordinal is less than another element's ordinal it will be less than it.
 * 
 * The ordinal property is an integer that is used to determine execution order
 * for multiple extensions.
 * 
 * The when property must be either postSet or postReset.
 *
 */
public class XmlAccessExtensionDescriptor implements Comparable{
    private String when = null;
    /**
     * Default order when the ordinal attribute is absent. A value that is not an integer makes the
     * constructor throw NumberFormatException.
     */
    private int ordinal = 50;
    private String name = null;
    private boolean verboseLogging = false;
    
    IXmlAccessExtension extensionClass = null;
    
    public XmlAccessExtensionDescriptor(IConfigurationElement element) {
        
        String ordinalStr = element.getAttribute(XmlAccessExtensionConstants.XMLACCESS_EXTENSION_ORDINAL);
        if(ordinalStr != null)
            ordinal = Integer.parseInt(ordinalStr);
        
        when = element.getAttribute(XmlAccessExtensionConstants.XMLACCESS_EXTENSION_WHEN);
        // when must be postSet or postReset, and name must be present; otherwise the descriptor
        // keeps a null extension and the problem is only logged.
        if(when != null && 
                (when.equals(XmlAccessExtensionConstants.XMLACCESS_EXTENSION_WHEN_RESET) || 
                        when.equals(XmlAccessExtensionConstants.XMLACCESS_EXTENSION_WHEN_SET))) {
            name = element.getAttribute(XmlAccessExtensionConstants.XMLACCESS_EXTENSION_NAME);
            if(name != null &&
                    (when.equals(XmlAccessExtensionConstants.XMLACCESS_EXTENSION_WHEN_RESET) || 
                            when.equals(XmlAccessExtensionConstants.XMLACCESS_EXTENSION_WHEN_SET))) {
                String verboseLoggingStr = element.getAttribute(XmlAccessExtensionConstants.XMLACCESS_EXTENSION_LOGGING);
                if(verboseLoggingStr != null) 
                    verboseLogging = new Boolean(verboseLoggingStr).booleanValue();
                
                Object execExtension = null;
                try {
                    execExtension = element.createExecutableExtension(XmlAccessExtensionConstants.XMLACCESS_EXTENSION_CLASS);
                    // On failure extensionClass stays null, so callers must check
                    // getClassObject().
                    extensionClass = (IXmlAccessExtension)execExtension;
                } catch (CoreException ce) {
                    WPSDebugPluginV51.getInstance().log(ce);
                } catch (ClassCastException cce) {
                    WPSDebugPluginV51.getInstance().log(cce);
                }
            } else {
                WPSDebugPluginV51.getInstance().log("'" + XmlAccessExtensionConstants.XMLACCESS_EXTENSION_NAME + "' attribute not specified for XmlAccess Extension.");
            }
        } else {
            WPSDebugPluginV51.getInstance().log("'" + XmlAccessExtensionConstants.XMLACCESS_EXTENSION_WHEN + "' attribute not specified for XmlAccess Extension.");
        }       
    }

    public int getOrdinal() {return ordinal;}
    public String getWhen() {return when;}
    public boolean isVerboseLogging() { return verboseLogging; }
    public IXmlAccessExtension getClassObject() { return extensionClass; }
    public String getName() { return name; }
    
    
    /** 
     * If one this is less than o, result -1
     * If one this is greater than o, result 1
     * if this is equal to o, result 0
     * @see java.lang.Comparable#compareTo(java.lang.Object)
     * 
     */
    public int compareTo(Object o) {
        
        if(o instanceof XmlAccessExtensionDescriptor) {
            XmlAccessExtensionDescriptor comp = (XmlAccessExtensionDescriptor)o;
            
            int compOrdinal = comp.getOrdinal();
            if(compOrdinal == this.ordinal)
                return 0;
            else if(compOrdinal < this.ordinal)
                return 1;
            else
                return -1;
        }
        
        return 0;
    }

}
