/*
 * Looks up the attribute names tied to a binding name, answering only for the "class" attribute
 * from a fixed table filled once when the class loads. A nested listener, connected in the same
 * static block, empties that table when it handles a memory event. Reads and the clearing both
 * lock on the table itself.
 */
package com.ibm.etools.portlet.designtime.utils;

import com.ibm.etools.portlet.cachecoordinator.MemoryListener;
import com.ibm.etools.portlet.designtime.plugin.PortletDesignTimePlugin;

import java.util.HashMap;

import org.osgi.framework.BundleContext;

public class VctBindingUtil {
    
    /**
     * Keys are binding names and values are String arrays; entries are added only in the static
     * initializer, so once cleared the table stays empty.
     */
    private static final HashMap ClassbindingTable = new HashMap();
    
    static {
        //class binding
        ClassbindingTable.put("visualizer.clientSidec2a.icon.binding",     new String[] { "c2a:source", "c2a:target", "asa.portlet.screen.id"});
		ClassbindingTable.put("visualizer.person.icon.binding",     new String[] { "vcard", "com.ibm.portal.action"});
       
        VctBindingUtilMemoryListener mempanel =  new VctBindingUtilMemoryListener();
 		mempanel.connect();
    }
    
    private static class VctBindingUtilMemoryListener extends MemoryListener {
	
	    protected static BundleContext CONTEXT =
		    (PortletDesignTimePlugin.getDefault() != null)
					    ? PortletDesignTimePlugin.getDefault().getBundle().getBundleContext()
					    : null;
						
	    public VctBindingUtilMemoryListener() {
		    super();
	    }

        /**
         * Clears on every severity, holding the same lock that getBindingNames holds for its read.
         */
        protected void handleMemoryEvent(Severity severity) { 
			synchronized (ClassbindingTable ) {
				ClassbindingTable.clear(); 
			}
		}

    }
    
    public static String[] getBindingNames(String attribute,String binding){
        if(binding==null ||attribute==null ){ return null;}
        // Any attribute other than "class" yields null; for example ("class",
        // "visualizer.person.icon.binding") yields {"vcard", "com.ibm.portal.action"}.
        if(attribute.compareTo("class")==0 ){
            String[] classAttrs =null;
            synchronized (ClassbindingTable){
                classAttrs =(String[])ClassbindingTable.get(binding);
            }
            if(classAttrs == null) {return null;}
            return classAttrs;
        }       
        
     
        return null;
    }
}
