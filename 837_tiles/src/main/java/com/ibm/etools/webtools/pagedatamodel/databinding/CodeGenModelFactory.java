package com.ibm.etools.webtools.pagedatamodel.databinding;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.ICodeGenModel;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.SelectionEntry;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.SelectionEntryList;
import com.ibm.etools.webtools.pagedatamodel.databinding.exceptions.UserCancelledException;
import com.ibm.etools.webtools.pagedatamodel.databinding.internal.CodeGenModel;
import com.ibm.etools.webtools.pagedatamodel.databinding.internal.CodeGenNode;
import com.ibm.etools.webtools.pagedatamodel.util.PageDataModelUtil;

import java.util.Collections;
import java.util.Comparator;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;

/**
 * Builds the code-generation model of selected page data nodes: the root is the bean (component node, a
 * direct child of the model's root) that holds them; the code-gen nodes are the selected nodes under it.
 * A selected bean itself adds no property node.
 */
public class CodeGenModelFactory implements ICodeGenModelFactory {

	protected CodeGenModelFactory() {
	}

	/**
	 * @param nodes the selected nodes, all under one bean
	 * @param project the page's project; codeGenType the markup kind ("JSF"); both name the target of the
	 *        generation and are kept on the model
	 * @throws IllegalArgumentException for no nodes, or nodes under different beans
	 */
	public static ICodeGenModel createCodeGenModel(IPageDataNode[] nodes, IProject project, String codeGenType, boolean interactive) throws CoreException, UserCancelledException {
		if (nodes == null || nodes.length == 0 || nodes[0] == null)
			throw new IllegalArgumentException("no page data node"); //$NON-NLS-1$
		IPageDataNode bean = beanOf(nodes[0]);
		CodeGenModel model = new CodeGenModel(project, codeGenType);
		model.setRoot(new CodeGenNode(bean, model));
		for (int i = 0; i < nodes.length; i++) {
			if (beanOf(nodes[i]) != bean)
				throw new IllegalArgumentException("nodes of different beans"); //$NON-NLS-1$
			if (nodes[i] != bean) model.getCodeGenNodes().add(new CodeGenNode(nodes[i], model));
		}
		return model;
	}

	/**
	 * Fills a model whose root is set with a node for each field of the root (the properties of the bean,
	 * or of a list's element), after the nodes it already holds; the fields remembered for the root's type
	 * (CodeGenUtil.saveDialogSettings) are the selected ones when the model was given its dialog settings
	 * (CodeGenUtil.initDialogSettings). A model without a root is left as it is.
	 *
	 * @param interactive whether the user may be asked; this factory asks nothing
	 */
	public static void initializeModel(ICodeGenModel model, boolean interactive) throws CoreException, ClassNotFoundException {
		if (model == null || model.getRoot() == null || model.getRoot().getEnclosedNode() == null)
			return;
		for (Object child : model.getRoot().getEnclosedNode().getChildren())
			model.getCodeGenNodes().add(new CodeGenNode((IPageDataNode) child, model));
		CodeGenUtil.applyDialogSettings(model);
	}

	/** The component node holding node (node itself when it is one, or when it is outside any model). */
	/**
	 * The selection a code-generation model is made from: each selected node with its distance, its depth below
	 * its enclosing component node, sorted by distance (null for a null array). Subclasses add nodes (107's
	 * ODCCodeGenModelFactory adds the common parent of the least deep ones and the parents between).
	 */
	public SelectionEntryList normalizeSelection(IPageDataNode[] selections) {
		if (selections == null)
			return null;
		SelectionEntryList list = new SelectionEntryList(selections.length);
		for (int i = 0; i < selections.length; i++) {
			int depth = 0;
			for (IPageDataNode n = selections[i]; n != null && !PageDataModelUtil.isComponentNode(n); n = n.getParent())
				depth++;
			list.add(new SelectionEntry(selections[i], depth));
		}
		Collections.sort(list, new Comparator() {
			public int compare(Object o1, Object o2) {
				return ((SelectionEntry) o1).distance - ((SelectionEntry) o2).distance;
			}
		});
		return list;
	}

	private static IPageDataNode beanOf(IPageDataNode node) {
		IPageDataNode n = node;
		while (n != null && !PageDataModelUtil.isComponentNode(n))
			n = n.getParent();
		return n == null ? node : n;
	}
}
