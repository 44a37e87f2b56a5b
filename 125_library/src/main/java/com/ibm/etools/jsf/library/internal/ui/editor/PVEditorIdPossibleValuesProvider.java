/*
 * Returns the editor ids that LibraryPropertiesUtil reports as available for JSF. It ignores the
 * current value, node and resource, so every field gets the same choices.
 */
package com.ibm.etools.jsf.library.internal.ui.editor;

import com.ibm.etools.webtools.library.common.propsview.LibraryPropertiesUtil;
import com.ibm.xwt.dde.customization.ICustomPossibleValuesObject;

import java.util.Map;

import org.eclipse.core.resources.IResource;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Provides the list of available JSF editor ids.
 */
public class PVEditorIdPossibleValuesProvider implements ICustomPossibleValuesObject {
	public Map getPosibleValues(String value, Node itemNode,
			Element closestAncestor, IResource resource) {
		return LibraryPropertiesUtil.getAvailableEditorIdsMap("JSF");
	}
}
