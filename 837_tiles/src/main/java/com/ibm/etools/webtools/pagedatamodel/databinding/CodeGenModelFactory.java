package com.ibm.etools.webtools.pagedatamodel.databinding;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IBindingAttribute;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.ICodeGenModel;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.ICodeGenNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.SelectionEntry;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.SelectionEntryList;
import com.ibm.etools.webtools.pagedatamodel.databinding.exceptions.UserCancelledException;
import com.ibm.etools.webtools.pagedatamodel.util.PageDataModelUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
	 *        generation, which this model does not vary by
	 * @throws IllegalArgumentException for no nodes, or nodes under different beans
	 */
	public static ICodeGenModel createCodeGenModel(IPageDataNode[] nodes, IProject project, String codeGenType, boolean interactive) throws CoreException, UserCancelledException {
		if (nodes == null || nodes.length == 0 || nodes[0] == null)
			throw new IllegalArgumentException("no page data node"); //$NON-NLS-1$
		IPageDataNode bean = beanOf(nodes[0]);
		Model model = new Model(new Node(bean, null));
		for (int i = 0; i < nodes.length; i++) {
			if (beanOf(nodes[i]) != bean)
				throw new IllegalArgumentException("nodes of different beans"); //$NON-NLS-1$
			if (nodes[i] != bean) model.nodes.add(new Node(nodes[i], model));
		}
		return model;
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

	private static class Node implements ICodeGenNode {
		private final IPageDataNode node;
		private Model model;
		private Model childModel;

		Node(IPageDataNode node, Model model) {
			this.node = node;
			this.model = model;
		}

		public IPageDataNode getEnclosedNode() {
			return node;
		}

		public boolean isListNode() {
			IBindingAttribute attr = (IBindingAttribute) node.getAdapter(IBindingAttribute.ADAPTER_KEY);
			return attr != null && (attr.isArrayType(node) || attr.getCollectionType(node) != 0);
		}

		public ICodeGenModel getCodeGenModel() {
			return model;
		}

		public ICodeGenModel getChildCodeGenModel() {
			if (childModel == null && isListNode()) {
				childModel = new Model(this);
				for (Object child : node.getChildren())
					childModel.nodes.add(new Node((IPageDataNode) child, childModel));
			}
			return childModel;
		}
	}

	private static class Model implements ICodeGenModel {
		private final ICodeGenNode root;
		final List<ICodeGenNode> nodes = new ArrayList<ICodeGenNode>();
		private final Map<String, Object> properties = new HashMap<String, Object>();

		Model(Node root) {
			this.root = root;
			if (root.model == null)
				root.model = this;
		}

		public ICodeGenNode getRoot() {
			return root;
		}

		public List<ICodeGenNode> getCodeGenNodes() {
			return nodes;
		}

		public Object getCustomProperty(String key) {
			return properties.get(key);
		}

		public void addCustomProperty(String key, Object value) {
			properties.put(key, value);
		}

		public boolean isList() {
			return root.isListNode();
		}
	}
}
