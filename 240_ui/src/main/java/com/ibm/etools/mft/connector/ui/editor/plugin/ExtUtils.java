/*
 * Maps connector types to editor classes and config property names declared by extensions of the
 * TestConnectionWidget extension point. Each public getter first calls init, which fills both
 * static maps on the first call. Later lookups are plain map reads that return null for a type
 * that no extension declared.
 */
package com.ibm.etools.mft.connector.ui.editor.plugin;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.Bundle;

public class ExtUtils {

	public static final String EXT_POINT_ID = "com.ibm.etools.mft.connector.editor.TestConnectionWidget"; //$NON-NLS-1$

	private static Map<String, Class> connectorTypeToEditor = new HashMap<String, Class>();
	private static Map<String, String> connectorTypeToConfigElement = new HashMap<String, String>();

	private static boolean initialized = false;

	private static void init() {
		
		if (initialized)
			return;
		
		try {
			IExtensionRegistry registry = Platform.getExtensionRegistry();
			IExtensionPoint point = registry.getExtensionPoint(EXT_POINT_ID);
			IConfigurationElement[] elements = point.getConfigurationElements();

			if (elements != null) {

				for (int i = 0; i < elements.length; i++) {
					
					IConfigurationElement currentElement = elements[i];
					
					String connType = currentElement
							.getAttribute("connectorType"); //$NON-NLS-1$
					String editorClassName = currentElement
							.getAttribute("className"); //$NON-NLS-1$
					String configElement = currentElement
							.getAttribute("configProperty"); //$NON-NLS-1$
					Bundle bundle = Platform.getBundle(currentElement
							.getAttribute("bundleName")); //$NON-NLS-1$
					
					// The class is loaded through the bundle named by the element's bundleName
					// attribute, so it resolves against that bundle's class path; an element
					// without className adds only a config property.
					if (editorClassName != null){

						Class editor = (Class) bundle.loadClass(editorClassName);
						connectorTypeToEditor.put(connType, editor);
					}
						
					if (configElement != null){
						connectorTypeToConfigElement.put(connType,configElement);
					}
				}
			}

		} catch (Exception e) {
			// Any exception, such as a missing bundle or class, ends the loop; entries added
			// before it stay in the maps and the message is logged to this plugin's log.
			ConnectorEditorPlugin.getDefault().getLog().log(
					new Status(IStatus.ERROR,
							ConnectorEditorPlugin.PLUGIN_ID, e.getMessage()));
		}
		
		// Reached after the catch as well, so a failed read is not retried and later getters see
		// only what was loaded before the failure.
		initialized = true;
	}

	public static Class getEditorForConnector(String connType) {
		init();
		return connectorTypeToEditor.get(connType);
	}
	
	public static String getConfigElementForConnector(String connType) {
		init();
		return connectorTypeToConfigElement.get(connType);
	}

}
