/*
 * Labels discovery tree elements with their display name and with an image looked up by object
 * type in a map the caller supplies. Anything else gets null text and no image.
 */
package com.ibm.etools.mft.connector.ui.wizard.simple;

import com.ibm.mb.connector.discovery.framework.IDiscoveryTreeElement;

import java.util.Map;

import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

public class ConnectorSimpleLabelProvider extends LabelProvider {

	/**
	 * The map is keyed by object type strings, and null means no images are shown. The images are
	 * not released here, because dispose is empty.
	 */
	Map<String, Image> objectTypeImageMap = null;

	public Map<String, Image> getObjectTypeImageMap() {
		return objectTypeImageMap;
	}

	public void setObjectTypeImageMap(Map<String, Image> objectTypeImageMap) {
		this.objectTypeImageMap = objectTypeImageMap;
	}

	public void addListener(ILabelProviderListener listener) {
	}

	public void dispose() {
	}

	/**
	 * Returning false means no property change ever forces a label refresh.
	 */
	public boolean isLabelProperty(Object element, String property) {
		return false;
	}

	public void removeListener(ILabelProviderListener listener) {
	}
	
	/**
	 * Returns null when the map is unset, the element is not a discovery element, or its type has
	 * no entry.
	 */
	public Image getImage(Object elem) {
		Image img = null;
		if (objectTypeImageMap != null) {
			if (elem instanceof IDiscoveryTreeElement) {
				img = objectTypeImageMap.get(((IDiscoveryTreeElement)elem).getObjectType());
			}
		}
		
		return img;
	}
	
	public String getText(Object elem) {
		if (elem instanceof IDiscoveryTreeElement) {
			IDiscoveryTreeElement de = (IDiscoveryTreeElement)elem;
			return de.getDisplayName();
		}
		else {
			return null;
		}
	}

}
