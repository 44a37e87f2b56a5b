package com.ibm.etools.jsf.client.vct.model;

import com.ibm.etools.jsf.client.internal.pagedata.ClientDataUtil;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedataview.ui.IPageDataNodeUIAttribute;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.graphics.Image;
import org.w3c.dom.Element;

/**
 * One node of the tree model, wrapping a page data node. The checked state follows from the
 * parent's state and from the treeNodeAttr declarations.
 */
public class ODCTreeItem {
	protected IPageDataNode pdNode;
	private boolean checked;
	private ODCTreeItem parent;
	private ODCTreeAdapter ownerAdapter;
	protected List<ODCTreeItem> children;

	ODCTreeItem(IPageDataNode pdNode, ODCTreeItem parent, 
			ODCTreeAdapter ownerAdapter, boolean bCalculate) {
		this.pdNode = pdNode;
		this.parent = parent;
		this.ownerAdapter = ownerAdapter;
		if (bCalculate) {
			setChecked(calcItemState());
		}
	}

	ODCTreeItem(IPageDataNode pdNode, ODCTreeItem parent, 
			ODCTreeAdapter ownerAdapter) {
		this(pdNode, parent, ownerAdapter, true);
	}
	
	/**
	 * Merges in place: children are matched in order to page data children, reused when the node
	 * is the same, and unmatched items are dropped.
	 */
	public void updateChildren() {
		setChecked(calcItemState());
		List pdChildren = pdNode.getChildren();
		if (children == null)
			children = new ArrayList<ODCTreeItem>();
		int itemIdx = 0, datIdx = 0;
		if (pdChildren != null) {
			for (datIdx = 0; datIdx < pdChildren.size(); datIdx++) {
				IPageDataNode pdChild = 
					(IPageDataNode)pdChildren.get(datIdx);
				if (ClientDataUtil.isSingleAttribute(pdChild))
					continue;
				// check for recursion in data.
				// ie the server class name for pdChild does
				// not exist as a server class name of any
				// of its parents or ancestors.
				String serverClassName = ClientDataUtil.getServerClassName(pdChild);
				boolean bInvalidRecursion = false;
				if (serverClassName != null && serverClassName.length() > 0) {
					// The walk starts at the parent, not at this item, so a child with the same
					// class as this item itself is still added.
					ODCTreeItem ancestor = parent;
					while (ancestor != null) {
						if (serverClassName.equals(ancestor.getClassName())) {
							bInvalidRecursion = true;
							break;
						}
						ancestor = ancestor.getParent();
					}
				}
				if (bInvalidRecursion) {
					continue;
				}
				if (itemIdx < children.size()) {
					ODCTreeItem item = (ODCTreeItem)children.get(itemIdx);
					if (item.pdNode == pdChild) {
						item.updateChildren();
						itemIdx++;
					}
					else {
						// drop the stale item and process the same data node again
						children.remove(itemIdx);
						// Lowering datIdx makes the loop see the same data child again, now
						// against the next existing item.
						datIdx--;
					}
				}
				else {
					ODCTreeItem item = new ODCTreeItem(pdChild, this, ownerAdapter);
					children.add(item);
					itemIdx++;
				}
			}
		}
		// Trims items left over after the last matched data child, e.g. 5 items with 3 matches
		// leaves 3.
		for (int remIdx = children.size() - 1; remIdx >= itemIdx; remIdx--) {
			children.remove(remIdx);
		}		
	}
	
	public boolean calcItemState() {
			
			// The item state is false is any of the following conditions applies:
			//		The parent is not checked or
			//		The pdNode is null, or
			//		this item doesn't have a ODCTreeNodeAttr decaration or
			//		the parent does not have this in its referenceName list
			
			ODCTreeItem parent = getParent();
			if (parent != null && !parent.isChecked())
				return false;
			if (pdNode == null)
				return false;
			Element nattr = ownerAdapter.getNodeAttrElement(this);
			if (nattr == null)
				return false;
			if (parent != null && !parent.hasReference(this)) {
				return false;
			}
			
			return true;
		
	}
	
	/**
	 * Finds ref as a whole entry in a comma or space separated list. For "a, ab" and ref "ab", the
	 * match at 0 is rejected because 'b' follows it, and 3 is returned.
	 */
	protected int indexOfRefName(String refName, String ref) {
		if (refName == null || refName.length() == 0 ||
				ref == null || ref.length() == 0)
			return -1;
		for (int fidx = 0; fidx < refName.length(); fidx++) {
			// Jumping to the hit and then the loop increment resumes the search one character past
			// it.
			fidx = refName.indexOf(ref, fidx);
			if (fidx < 0)
				break;
			char before = (fidx == 0) ? ',' : refName.charAt(fidx - 1);
			char after = 
				(fidx + ref.length() >= refName.length()) ? ',' :
					refName.charAt(fidx + ref.length());
			if ((before == ',' || before == ' ') && (after == ',' || after == ' '))
				return fidx;
		}
		return -1;
	}
		
	public String getLabel() {
		Element nattr = getNodeAttrElement();
		if (nattr != null) {
			String label = nattr.getAttribute("nodeLabel"); //$NON-NLS-1$
			if (label != null && label.length() > 0)
				return label;
		}
		return ClientDataUtil.getNodeName(pdNode);
	}
	
	public Image getIcon() {
		IPageDataNodeUIAttribute uiProperty = 
			(IPageDataNodeUIAttribute)pdNode.getAdapter(IPageDataNodeUIAttribute.ADAPTER_KEY);
		return uiProperty.getIcon(pdNode);
	}
	
	public String getClassName() {
		return ClientDataUtil.getServerClassName(pdNode);
	}
	
	public Element getNodeAttrElement() {
		return ownerAdapter.getNodeAttrElement(this);
	}
	
	public String getReferenceName() {
		// this just builds the reference name with all the enabled
		// children. Subclasses may override for alternate behavior.
		if (children == null)
			return ""; //$NON-NLS-1$
		StringBuffer buf = new StringBuffer();
		for (int cidx = 0; cidx < children.size(); cidx++) {
			ODCTreeItem item = (ODCTreeItem)children.get(cidx);
			if (!item.isChecked())
				continue;
			if (buf.length() > 0)
				buf.append(", "); //$NON-NLS-1$
			buf.append(item.getLabel());
		}
		return buf.toString();
	}
	
	public boolean hasReference(ODCTreeItem child) {
		Element nattr = getNodeAttrElement();
		if (nattr == null)
			return false;
		String refName = 
			nattr.getAttribute("referenceName"); //$NON-NLS-1$
		// this just looks for the child's node name in the refName.
		// subclasses may override for alternate behavior
		String target = ClientDataUtil.getNodeName(child.pdNode);
		if (indexOfRefName(refName, target) < 0)
			return false;
		return true;
	}
	
	public boolean isChecked() {
		return checked;
	}
	
	/**
	 * Builds the children lazily the first time they are read.
	 */
	public List<ODCTreeItem> getChildren() {
		// lazy initialization, so the tree need not explicitly call
		// updateChildren for each ODCTreeItem when the tree changes.
		if ( children==null ) {
			updateChildren();
		}
		return children;
	}
	
	public IPageDataNode getPDNode() {
		return pdNode;
	}
	
	public void setChecked(boolean b) {
		checked = b;
	}
	
	public ODCTreeItem getParent() {
		return parent;
	}
	
	public ODCTreeAdapter getOwnerAdapter() {
		return ownerAdapter;
	}
}
