package com.ibm.etools.jsf.client.vct.model;

import com.ibm.etools.jsf.client.internal.pagedata.ClientDataUtil;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.impl.PageDataNode;

import java.util.ArrayList;

import org.w3c.dom.Element;

/**
 * Root used for some data types. It puts a page data node in front as a parent of the real root,
 * so the root item can find a treeNodeAttr declaration, and has exactly one child, the real root.
 */
public class ODCTreeItemRoot extends ODCTreeItem {
	private IPageDataNode fakeRoot = null;
	
	public ODCTreeItemRoot(IPageDataNode pdNode, ODCTreeItem parent, 
			ODCTreeAdapter ownerAdapter) {
		// The false flag skips the state calculation in the base constructor, because getClassName
		// needs fakeRoot, which is not yet set at that point.
		super(pdNode, parent, ownerAdapter, false);
		
		// create a dummy fake root node as the parent of pdNode.
		// this is necessary in order to allow the tree display
		// to find the node attribute decoration for the root.
		if (fakeRoot == null) {
			fakeRoot = new PageDataNode(pdNode.getPageDataModel(), pdNode) {
				public IPageDataNode copy() {
					return null;
				}
			};
		}
		setChecked(calcItemState());
	}
	
	public void updateChildren() {
		setChecked(calcItemState());
		if (children == null)
			children = new ArrayList<ODCTreeItem>();
		// The single child is kept only while it still wraps the same page data node; otherwise it
		// is replaced.
		if (children.size() == 1) {
			ODCTreeItem item = (ODCTreeItem)children.get(0);
			if (item.pdNode == pdNode) {
				item.updateChildren();
				return;
			}
		}
		children.clear();
		ODCTreeItem item = 
			new ODCTreeItem(pdNode, this, getOwnerAdapter());
		children.add(item);
		return;
	}
	
	public String getClassName() {
		String sType = ClientDataUtil.getServerClassName(pdNode);
		int index = sType.lastIndexOf('`');
		if(index != -1){
			// Replaces everything after the last '`' with "`DataGraphRoot)", e.g. "x`Order)"
			// becomes "x`DataGraphRoot)".
			sType = sType.substring(0, index) + "`DataGraphRoot)"; //$NON-NLS-1$
		}else{
			sType = ClientDataUtil.getServerClassName(fakeRoot);
		}
		return sType;
	}
	
	public String getLabel() {
		Element nattr = getNodeAttrElement();
		if (nattr != null) {
			String label = nattr.getAttribute("nodeLabel"); //$NON-NLS-1$
			if (label != null && label.length() > 0)
				return label;
		}
		return ClientDataUtil.getNodeName(fakeRoot);
	}
	
	public IPageDataNode getPDNode() {
		return fakeRoot;
	}
	
	public String getReferenceName() {
		// builds the reference name with all the enabled children,
		// using the type name between '`' and ')' of the server class when present.
		if (children == null)
			return ""; //$NON-NLS-1$
		StringBuffer buf = new StringBuffer();
		for (int cidx = 0; cidx < children.size(); cidx++) {
			ODCTreeItem item = (ODCTreeItem)children.get(cidx);
			if (!item.isChecked())
				continue;
			if (buf.length() > 0)
				buf.append(", "); //$NON-NLS-1$
			// The name is taken from this root's own node for every checked child, not from the
			// child.
			String sType = ClientDataUtil.getServerClassName(pdNode);
			int index = sType.lastIndexOf('`');
			int index2 = sType.lastIndexOf(')');
			if(index != -1 && index2 != -1 && index < index2){
				buf.append(sType.substring(index+1, index2));
			}else{
				buf.append(item.getLabel());
			}			
		}
		String referenceName = buf.toString();
		return referenceName;
	}
	
	public boolean hasReference(ODCTreeItem child) {
		Element nattr = getNodeAttrElement();
		if (nattr == null)
			return false;
		String refName = 
			nattr.getAttribute("referenceName"); //$NON-NLS-1$
		// this just looks for the child's server class in the refName.
		String target = null;
		String sType = ClientDataUtil.getServerClassName(child.pdNode);
		// Compares the type name between the last '`' and the last ')', e.g. "Order" from
		// "x`Order)"; otherwise the whole server class name.
		int index = sType.lastIndexOf('`');
		int index2 = sType.lastIndexOf(')');
		if(index != -1 && index2 != -1 && index < index2){
			target = sType.substring(index+1, index2);
		}else {
			target = ClientDataUtil.getServerClassName(child.pdNode);
		}
		if (indexOfRefName(refName, target) < 0)
			return false;
		return true;
	}
}
