/*
 * Singleton that reads the editorActions extension point and builds one descriptor for each action
 * child element, passing along the parserName attribute of the parent element. The array is cached
 * after the first successful read and returned on later calls.
 */
package com.ibm.etools.systems.editor.internal;

import com.ibm.etools.systems.editor.SystemEditorPlugin;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

/**
 * This class reads the action definitions registered against the editorActions extension point.
 */
public class SystemEditorPluginActionBuilder 
{
	public static final String copyright = "(c) Copyright IBM Corporation 2006."; //$NON-NLS-1$
	
	private static final String SOURCE_EXTENSION_POINT = "com.ibm.etools.systems.editor.editorActions"; //$NON-NLS-1$
    private static final String ACTION_ELEMENT = "action"; //$NON-NLS-1$

    private static final String ATT_PARSER_NAME = "parserName"; //$NON-NLS-1$
    
	private static SystemEditorPluginActionBuilder instance;
    private SystemEditorPluginActionDescriptor[] descriptors;
    
	private SystemEditorPluginActionBuilder()
	{
	}
	
	/**
	 * Synchronized so concurrent first calls still create a single builder.
	 */
	public static synchronized SystemEditorPluginActionBuilder getInstance()
	{
		if (instance == null)
		{
			instance = new SystemEditorPluginActionBuilder();
		}
		return instance;
	}
	
	public SystemEditorPluginActionDescriptor[] getActionExtensions()
	{
        // When the extension point is missing, an empty array is returned without caching, so each
        // later call looks again; when getConfigurationElements gives null, descriptors stays null
        // and null is returned.
        if (descriptors == null)
        {
		    IExtensionRegistry registry = Platform.getExtensionRegistry();
            IExtensionPoint point = registry.getExtensionPoint(SOURCE_EXTENSION_POINT);
            if (point == null)
            {
                SystemEditorPlugin.logError("Extension-point " + SOURCE_EXTENSION_POINT + " not found"); //$NON-NLS-1$ //$NON-NLS-2$
                return new SystemEditorPluginActionDescriptor[0];
            }
            
            //Loop over each registered element and its actions in the extension point.
            IConfigurationElement[] elements = point.getConfigurationElements();
            if (elements != null)
            {
                // For two elements with two and one action children the result holds three
                // descriptors in registry order.
                List descriptorList = new ArrayList(elements.length);
                for (int i = 0; i < elements.length; i++)
                {
                	IConfigurationElement element = elements[i];
                	IConfigurationElement[] actionElements = element.getChildren(ACTION_ELEMENT);
                	if (actionElements != null)
                	{
                		// The parent's parserName may be null, which
                		// SystemEditorPluginAction.editorChanged treats as matching every editor.
                		String parserName = element.getAttribute(ATT_PARSER_NAME);
                		for (int j = 0; j < actionElements.length; j++)
                		{
		                    // Each descriptor builds its SystemEditorPluginAction right away in
		                    // its constructor.
		                    SystemEditorPluginActionDescriptor descriptor = new SystemEditorPluginActionDescriptor(actionElements[j], parserName);
		                    descriptorList.add(descriptor);
                		}
                	}
                }
                
                descriptors = new SystemEditorPluginActionDescriptor[descriptorList.size()];
                descriptorList.toArray(descriptors);
            }
        }
        return descriptors;
	}
	
}
