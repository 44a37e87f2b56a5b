// Stand-in: the mapping engine's XML domain UI handler com.ibm.msl.mapping.xml.ui.domain.XMLMappingDomainUIHandler (com.ibm.msl.mapping, not available).
package com.ibm.msl.mapping.xml.ui.domain;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDSchema;

import com.ibm.msl.mapping.MappingRoot;
import com.ibm.msl.mapping.internal.ui.editpart.MappingIOEditPart;
import com.ibm.msl.mapping.internal.ui.model.MappingIOType;
import com.ibm.msl.mapping.node.DataContentNode;
import com.ibm.msl.mapping.ui.editor.AbstractMappingEditor;
import com.ibm.msl.mapping.xml.ui.dialogs.XSDNamedComponentInfoLabelProvider;
import com.ibm.msl.mapping.xml.ui.dialogs.XSDNamedComponentSelectionDialog;

/** Stand-in for the mapping engine's UI handler of XML maps: the schemas a map can use and the cast type dialog. */
public class XMLMappingDomainUIHandler {

	/** The XML domain UI handler of the map. */
	public static XMLMappingDomainUIHandler getXMLMappingDomainHandler(MappingRoot root) {
		return new XMLMappingDomainUIHandler();
	}

	/** The schemas loaded for the map: those in the resource set of the map's resource. */
	public List<XSDSchema> getAvailableSchemas(MappingRoot root) {
		List<XSDSchema> schemas = new ArrayList<XSDSchema>();
		if (root != null && root.eResource() != null && root.eResource().getResourceSet() != null) {
			for (Resource resource : root.eResource().getResourceSet().getResources()) {
				for (Object content : resource.getContents()) {
					if (content instanceof XSDSchema) {
						schemas.add((XSDSchema) content);
					}
				}
			}
		}
		return schemas;
	}

	/** Lets the user choose the type to cast the selected input or output part to; null when cancelled. */
	public XSDNamedComponent openCastSelectionDialog(AbstractMappingEditor editor, IStructuredSelection selection) {
		Object selected = selection == null ? null : selection.getFirstElement();
		Object model = selected instanceof MappingIOEditPart ? ((MappingIOEditPart) selected).getModel() : null;
		Object node = model instanceof MappingIOType ? ((MappingIOType) model).getModel() : null;
		XSDNamedComponentSelectionDialog dialog = new XSDNamedComponentSelectionDialog(editor.getSite().getShell(),
				getAvailableSchemas(editor.getMappingRoot()), node instanceof DataContentNode ? ((DataContentNode) node).getType() : null,
				new XSDNamedComponentInfoLabelProvider(16), new XSDNamedComponentInfoLabelProvider(32));
		if (dialog.open() == Window.OK && dialog.getResult() != null && dialog.getResult().length > 0
				&& dialog.getResult()[0] instanceof XSDNamedComponent) {
			return (XSDNamedComponent) dialog.getResult()[0];
		}
		return null;
	}
}
