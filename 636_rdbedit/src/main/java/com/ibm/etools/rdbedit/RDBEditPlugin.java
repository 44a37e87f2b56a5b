/*
 * Acts as the plug-in's entry object: the first instance constructed becomes a static singleton
 * that the rest of the class reads. start runs the older startup hook, which registers a workspace
 * resource-change listener and passes it the editor classes this bundle declares for
 * org.eclipse.ui.editors. Static helpers then serve string lookups through the resource bundle and
 * hand out one shared widget factory.
 */
package com.ibm.etools.rdbedit;

import com.ibm.etools.rdbedit.editors.RDBEditWidgetFactory;
import com.ibm.etools.rsc.core.ui.RSCCoreUIPlugin;
import com.ibm.etools.b2b.gui.ResourceDeleteListener;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.Platform;

public class RDBEditPlugin extends RSCCoreUIPlugin
{
	public static final String copyright = "(c) Copyright IBM Corporation 2000, 2001, 2002.";

    private static RDBEditPlugin inst;
    private ResourceDeleteListener deleteListener = new ResourceDeleteListener();
	private static RDBEditWidgetFactory widgetFactory;

    public RDBEditPlugin() {
        super();
        // Only the first instance is recorded; a later construction leaves inst pointing at the
        // earlier one.
        if (inst == null)
            inst = this;
    }

    public static RDBEditPlugin getRDBEditPlugin() {
        return inst;
    }

    /** The 4.x platform no longer calls startup(): the bundle's start does. */
    public void start(org.osgi.framework.BundleContext context) throws Exception {
        super.start(context);
        startup();
    }

    public void startup() throws CoreException  {
        super.startup();
        ResourcesPlugin.getWorkspace().addResourceChangeListener(deleteListener);
        // Reads inst, not this, so startup relies on the constructor having set the singleton
        // before it runs.
        IExtension[] extensions = Platform.getExtensionRegistry().getExtensions(inst.getBundle().getSymbolicName());
        try {
            for(int i=0; i<extensions.length; i++) {
                if (extensions[i].getExtensionPointUniqueIdentifier().equals("org.eclipse.ui.editors")) {
                    IConfigurationElement[] configurationElements =
                        extensions[i].getConfigurationElements();
                    for (int j=0; j<configurationElements.length; j++) {
                    	String s = configurationElements[j].getAttribute("class");
                        // Only the three named editor classes are registered, matched ignoring
                        // case, while Class.forName loads the name exactly as declared. An element
                        // with no class attribute yields null here, and the resulting exception
                        // ends the scan through the catch below. The listener stays registered
                        // anyway.
                        if(s.equalsIgnoreCase("com.ibm.etools.rdbedit.editors.RDBDatabaseEditor")) {
                        	deleteListener.addEditorPartClass(Class.forName(s));
                    	}
                        else if(s.equalsIgnoreCase("com.ibm.etools.rdbedit.editors.RDBSchemaEditor")) {
                        	deleteListener.addEditorPartClass(Class.forName(s));
                    	}
                        else if(s.equalsIgnoreCase("com.ibm.etools.rdbedit.editors.RDBTableEditor")) {
                        	deleteListener.addEditorPartClass(Class.forName(s));
                    	}
                    }
                }
            }
        } catch (java.lang.Exception e) {
            System.out.println("Exception caught: " + e.getMessage());
        }
    }

    public static String getString( String key ) {
		// Depends on the singleton; if no instance has been constructed, getRDBEditPlugin returns
		// null and this line throws.
		return getRDBEditPlugin().getResourceBundle().getString( key );
	}

    public static RDBEditWidgetFactory getWidgetFactory() {
		// Created on the first call and reused by every later call, so all callers share one
		// factory.
		if(widgetFactory == null) {
			widgetFactory = new RDBEditWidgetFactory();
		}
		return widgetFactory;
	}

}
