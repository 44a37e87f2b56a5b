/*
 * Node for a navigator tree that holds a label, an image path, a parent and an ordered list of
 * child objects added through add. The parent decides whether the node has an ApplicationProxy:
 * the proxy is passed through only when the parent is a ServiceModel.
 * ServiceTreeNodePropertySource uses that proxy to choose which properties to show.
 */
package com.ibm.etools.mft.broker.runtime.model;

import com.ibm.broker.config.proxy.ApplicationProxy;
import com.ibm.etools.mft.broker.runtime.BrokerImages;
import com.ibm.etools.mft.navigator.AbstractTreeElement;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.views.properties.IPropertySource;

public class ServiceTreeNode extends AbstractTreeElement {
	private String name;
	private Object parent;
	private String imagePath;
	private List children = new ArrayList();
	protected ServiceTreeNodePropertySource serviceTreeNodeProperty;

	public ServiceTreeNode(Object parent, String _name, String _imagePath) {
		this.parent = parent;
		name = _name;
		imagePath = _imagePath;
	}

	public String getImagePath() {
		return imagePath;
	}

	/**
	 * Creates one ServiceTreeNodePropertySource on first request, then reuses it and binds it to
	 * this node on every request. Other adapter classes get null.
	 */
	public Object getAdapter(Class c) {
		if (c == IPropertySource.class) {
			if (serviceTreeNodeProperty == null)
				serviceTreeNodeProperty = new ServiceTreeNodePropertySource();
			if (serviceTreeNodeProperty != null)
				serviceTreeNodeProperty.setModel(this);
			return serviceTreeNodeProperty;
		}
		return null;
	}

	public ImageDescriptor getImageDescriptor() {
		return BrokerImages.getImageDescriptor(imagePath);
	}

	public Image getImage() {
		return BrokerImages.getImage(imagePath);
	}

	/**
	 * Returns a new array copy, so changes a caller makes to it do not alter this node's children.
	 */
	public Object[] getChildren() {
		return children.toArray();
	}

	public Object getParent() {
		return parent;
	}

	public String getText() {
		return name;
	}

	public void add(Object object) {
		children.add(object);
	}

	public String toString() {
		return getText();
	}

	public ApplicationProxy getProxy() {
		if (parent instanceof ServiceModel)
			return ((ServiceModel) parent).getProxy();
		return null;
	}

}
