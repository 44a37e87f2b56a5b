package com.ibm.etools.webpage.template.selection.ui;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IPath;

import com.ibm.etools.webpage.template.selection.core.ITemplateDescriptor;

/**
 * A node of the page template selection tree (written for the build, in no part): either a category
 * (a named folder holding other nodes, made with createCategory) or a template node (made empty and
 * given its template descriptor). Category nodes are of type CATEGORY (0), template nodes of type
 * TEMPLATE (2); a template node is named after its content file (the descriptor's name when the
 * template has no content path).
 */
public class TemplateTreeNode {

	public static final int CATEGORY = 0;
	public static final int TEMPLATE = 2;

	private String name;
	private int nodeType = TEMPLATE;
	private ITemplateDescriptor templateDescriptor;
	private TemplateTreeNode parent;
	private final List<TemplateTreeNode> children = new ArrayList<TemplateTreeNode>();

	public static TemplateTreeNode createCategory(String name) {
		TemplateTreeNode node = new TemplateTreeNode();
		node.nodeType = CATEGORY;
		node.name = name;
		return node;
	}

	public int getNodeType() {
		return nodeType;
	}

	public String getName() {
		if (name != null) return name;
		if (templateDescriptor == null) return ""; //$NON-NLS-1$
		IPath path = templateDescriptor.getContentPath();
		if (path != null && path.lastSegment() != null) return path.lastSegment();
		String descName = templateDescriptor.getName();
		return descName == null ? "" : descName; //$NON-NLS-1$
	}

	public ITemplateDescriptor getTemplateDescriptor() {
		return templateDescriptor;
	}

	public void setTemplateDescriptor(ITemplateDescriptor templateDescriptor) {
		this.templateDescriptor = templateDescriptor;
	}

	public TemplateTreeNode getParent() {
		return parent;
	}

	public TemplateTreeNode[] getChildren() {
		return children.toArray(new TemplateTreeNode[children.size()]);
	}

	public void addChild(TemplateTreeNode child) {
		if (child == null || child == this) return;
		if (child.parent != null) child.parent.children.remove(child);
		child.parent = this;
		children.add(child);
	}

	public void clearChildren() {
		for (TemplateTreeNode child : children) child.parent = null;
		children.clear();
	}
}
