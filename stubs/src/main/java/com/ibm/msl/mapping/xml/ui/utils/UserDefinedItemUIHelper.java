// Stand-in: the mapping engine's helper com.ibm.msl.mapping.xml.ui.utils.UserDefinedItemUIHelper (com.ibm.msl.mapping, not available).
package com.ibm.msl.mapping.xml.ui.utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

import com.ibm.msl.mapping.CastDesignator;
import com.ibm.msl.mapping.CastTypeType;
import com.ibm.msl.mapping.DeclarationDesignator;
import com.ibm.msl.mapping.MappingDeclaration;
import com.ibm.msl.mapping.MappingDesignator;
import com.ibm.msl.mapping.MappingRoot;
import com.ibm.msl.mapping.internal.ui.editor.MappingEditor;
import com.ibm.msl.mapping.internal.ui.model.MappingIOType;
import com.ibm.msl.mapping.node.DataContentNode;
import com.ibm.msl.mapping.util.ModelUtils;
import com.ibm.msl.mapping.xml.node.UserDefinedContentNode;
import com.ibm.msl.mapping.xml.node.XMLDataContentNode;
import com.ibm.msl.mapping.xml.ui.editpart.UserDefinedEditPart;

/** Stand-in for the mapping engine's user-defined item helpers: finding the boxes and users of a user-defined element. */
public class UserDefinedItemUIHelper {

	/** The box that shows the node in an open map editor, null when none does. */
	public static UserDefinedEditPart getUserDefinedEditPart(XMLDataContentNode node) {
		if (node == null || !PlatformUI.isWorkbenchRunning()) {
			return null;
		}
		for (IWorkbenchWindow window : PlatformUI.getWorkbench().getWorkbenchWindows()) {
			for (IWorkbenchPage page : window.getPages()) {
				for (IEditorReference reference : page.getEditorReferences()) {
					IEditorPart editor = reference.getEditor(false);
					GraphicalViewer viewer = editor instanceof MappingEditor
							? (GraphicalViewer) editor.getAdapter(GraphicalViewer.class) : null;
					if (viewer == null) {
						continue;
					}
					for (Object part : viewer.getEditPartRegistry().values()) {
						if (part instanceof UserDefinedEditPart && ((UserDefinedEditPart) part).getModel() instanceof MappingIOType
								&& ((MappingIOType) ((UserDefinedEditPart) part).getModel()).getModel() == node) {
							return (UserDefinedEditPart) part;
						}
					}
				}
			}
		}
		return null;
	}

	/**
	 * After the user-defined element of the node was renamed: the designators that designate the node and were named
	 * after the element follow the new name (a ref name ending in the old name, a variable that is the old name or the
	 * old name and a number).
	 */
	public static void updateVariables(DataContentNode node, String oldName, String newName) {
		MappingRoot root = node instanceof UserDefinedContentNode ? ModelUtils.getMappingRoot(((UserDefinedContentNode) node).getCastDesignator()) : null;
		if (root == null || oldName == null || newName == null) {
			return;
		}
		for (Iterator<EObject> it = root.eAllContents(); it.hasNext();) {
			EObject object = it.next();
			if (!(object instanceof MappingDesignator) || ((MappingDesignator) object).getObject() != node) {
				continue;
			}
			MappingDesignator designator = (MappingDesignator) object;
			String refName = designator.getRefName();
			if (refName != null && (refName.equals(oldName) || refName.endsWith("/" + oldName))) { //$NON-NLS-1$
				designator.setRefName(refName.substring(0, refName.length() - oldName.length()) + newName);
			}
			String variable = designator.getVariable();
			if (variable != null && variable.startsWith(oldName) && variable.substring(oldName.length()).matches("\\d*")) { //$NON-NLS-1$
				designator.setVariable(newName + variable.substring(oldName.length()));
			}
		}
	}

	/**
	 * The nodes of the map that show the same user-defined element as the node (the node first): the nodes of the
	 * user-defined casts, in all inputs and outputs of the map's declarations, whose element is the node's.
	 */
	public static List<UserDefinedContentNode> getNodesUsingElement(UserDefinedContentNode node) {
		List<UserDefinedContentNode> nodes = new ArrayList<UserDefinedContentNode>();
		nodes.add(node);
		MappingRoot root = ModelUtils.getMappingRoot(node.getCastDesignator());
		if (root == null) {
			return nodes;
		}
		for (MappingDeclaration declaration : ModelUtils.getMappingDeclarations(root)) {
			List<MappingDesignator> designators = new ArrayList<MappingDesignator>(declaration.getInputs());
			designators.addAll(declaration.getOutputs());
			for (MappingDesignator designator : designators) {
				if (!(designator instanceof DeclarationDesignator)) {
					continue;
				}
				for (Object cast : ((DeclarationDesignator) designator).getCasts()) {
					EObject castObject = ((CastDesignator) cast).getCastObject();
					if (((CastDesignator) cast).getCastType() == CastTypeType.USER_DEFINED && castObject instanceof UserDefinedContentNode
							&& ((UserDefinedContentNode) castObject).getObject() == node.getObject() && !nodes.contains(castObject)) {
						nodes.add((UserDefinedContentNode) castObject);
					}
				}
			}
		}
		return nodes;
	}
}
