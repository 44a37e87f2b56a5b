/*
 * Adapts a profile tree node to IPropertySource. Once, in the constructor, it picks a
 * node-specific source from the node's model type, then forwards descriptor and value requests to
 * that source. Both the property map and the model type come from the ProcessHierarchyHelper
 * singleton. The editing methods do nothing.
 */
package com.ibm.etools.multicore.tuning.views.properties;

import com.ibm.etools.multicore.tuning.views.hierarchy.IProfileTreeNode;
import com.ibm.etools.multicore.tuning.views.hotspots.view.ProcessHierarchyHelper;

import java.util.HashMap;

import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertySource;

public class ProfileTreeNodePropertySource implements IPropertySource {

	/**
	 * Final and assigned in every switch branch, so it is never null after construction.
	 */
	private final IProfileTreeNodePropertySource _propertySource;

	public ProfileTreeNodePropertySource(IProfileTreeNode node) {

		HashMap<String, String> properties = ProcessHierarchyHelper.getInstance().getProfileTreeNodeProperties(node);

		int nodeType = ProcessHierarchyHelper.getInstance().getModelType(node);

		// Model types: 2 = process, 3 = thread, 5 = module, 7 = category result
		switch (nodeType) {
		case 2:
			_propertySource = new ProcessPropertySource(properties);
			break;
		case 3:
			_propertySource = new ThreadPropertySource(properties);
			break;
		case 5:
			_propertySource = new ModulePropertySource(properties);
			break;
		case 7:
			_propertySource = new CategoryResultPropertySource(properties);
			break;
		// Any other model type gets a DummyPropertySource, and the fetched properties map is not
		// passed to it.
		default:
			_propertySource = new DummyPropertySource();
			break;
		}
	}

	public Object getEditableValue() {
		return null;
	}

	public IPropertyDescriptor[] getPropertyDescriptors() {
		return _propertySource.getPropertyDescriptors();
	}

	public Object getPropertyValue(Object id) {
		return _propertySource.getPropertyValue(id);
	}

	public boolean isPropertySet(Object id) {
		return false;
	}

	public void resetPropertyValue(Object id) {
	}

	public void setPropertyValue(Object id, Object value) {
	}
}
