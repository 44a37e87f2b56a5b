/*
 * Holds a name, a type string and an image path for one service operation implementation, and
 * offers them to an Eclipse properties view by adapting to IPropertySource. Each call to getImage
 * or getImageDescriptor looks up BrokerImages with the stored path, and toString returns the name
 * so viewers label the model by name.
 */
package com.ibm.etools.mft.broker.runtime.model;

import com.ibm.etools.mft.broker.runtime.BrokerImages;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.views.properties.IPropertySource;

public class ServiceOperationImplModel implements IAdaptable {
	private String name;
	private String type;
	private String imagePath;
	protected ServiceOpImplModelPropertySource serviceOpImplModelPropertySource;

	public ServiceOperationImplModel(String type, String name, String _imagePath) {
		this.name = name;
		this.type = type;
		imagePath = _imagePath;
	}

	public String getImagePath() {
		return imagePath;
	}

	/**
	 * Only IPropertySource is supported, and any other class gives null. The property source is
	 * created once on first request and then reused. It is bound to this model again on every
	 * request before being returned.
	 */
	public Object getAdapter(Class c) {
		if (c == IPropertySource.class) {
			if (serviceOpImplModelPropertySource == null)
				serviceOpImplModelPropertySource = new ServiceOpImplModelPropertySource();

			if (serviceOpImplModelPropertySource != null) {
				serviceOpImplModelPropertySource.setModel(this);
			}
			return serviceOpImplModelPropertySource;
		}
		return null;
	}

	public String getName() {
		return name;
	}

	public void setName(String _name) {
		name = _name;
	}

	public ImageDescriptor getImageDescriptor() {
		return BrokerImages.getImageDescriptor(imagePath);
	}

	public Image getImage() {
		return BrokerImages.getImage(imagePath);
	}

	public String toString() {
		return getName();
	}

	public String getType() {
		return type;
	}

}
