// Stand-in for the maker's model transformation framework user interface (com.ibm.xtools.transform.ui),
// the maker's library: how a transformation's configuration is shown; by default every suggested
// target container is offered.
package com.ibm.xtools.transform.ui;

import com.ibm.xtools.transform.core.ITransformationDescriptor;

public abstract class AbstractTransformGUI {
	public boolean showInTargetContainerTree(ITransformationDescriptor descriptor, Object suggestedTargetContainer) {
		return suggestedTargetContainer != null;
	}
}
