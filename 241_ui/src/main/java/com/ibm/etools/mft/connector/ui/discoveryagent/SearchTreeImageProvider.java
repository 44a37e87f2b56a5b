/*
 * Supplies the icon for a search tree node, taken from the icons that the node's connector
 * registered for each object type.
 */
package com.ibm.etools.mft.connector.ui.discoveryagent;

import com.ibm.adapter.framework.IResultNode;
import com.ibm.adapter.framework.ui.ITreeImageProvider;
import com.ibm.etools.mft.connector.base.ConnectorModelManager;
import com.ibm.etools.mft.connector.base.registry.ConnectorDiscoveryRegistry;
import com.ibm.etools.mft.connector.base.registry.ConnectorRegObject;
import com.ibm.mb.connector.discovery.framework.IDiscoveryTreeElement;
import com.ibm.mb.connector.discovery.framework.impl.ConnectorException;

import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.core.runtime.Platform;

public class SearchTreeImageProvider implements ITreeImageProvider {

	/**
	 * Returns null unless the node is a ResultNode whose connector has a registered icon with the
	 * same object type and a non-null path. A ConnectorException also yields null.
	 */
	public URL getImagePath(IResultNode resultNode) {
		URL iconURL = null;

		try {
			if (resultNode instanceof ResultNode) {
				ResultNode rn = (ResultNode) resultNode;

				ConnectorModelManager modelManager = ConnectorModelManager.getInstance(rn.getQName());

				// Get Icons
				if (modelManager != null) {
					ConnectorRegObject[] regObjects = ConnectorDiscoveryRegistry.getRegistry().getRegisteredConnectors();

					for (int i = 0; i < regObjects.length; i++) {
						ConnectorRegObject regObject = regObjects[i];
						// Registered connectors are matched on the qualified name from the model
						// manager's context. The loop continues after a match, so a later matching
						// entry can replace the URL.
						if(regObject.getQName().equals(modelManager.getContext().getQName())){
							ArrayList<ConnectorRegObject.Icon> icons = regObject.getDiscovery().getSearchTree().getIcons();
							String pluginId = regObject.getDiscovery().getPluginId();

							if (icons.size() > 0) {
								Iterator<ConnectorRegObject.Icon> iter = icons.iterator();
								while (iter.hasNext()) {
									ConnectorRegObject.Icon icon = (ConnectorRegObject.Icon) iter.next();
									String icObjType = icon.getObjectType();
									String icPath = icon.getPathValue();
									String objType = ((IDiscoveryTreeElement)rn.getData()).getObjectType();

									// The first icon whose object type equals the node's and whose
									// path is set is used. Its path is resolved inside the bundle
									// of the plugin that registered it.
									if ((objType != null) && (objType.equals(icObjType)) && (icPath != null)) {
										iconURL = Platform.getBundle(pluginId).getResource(icPath);
										break;
									}
								}

							}
						}
					}
				}
			}
		} catch (ConnectorException e) {
			return null;
		}
		return iconURL;
	}
}
