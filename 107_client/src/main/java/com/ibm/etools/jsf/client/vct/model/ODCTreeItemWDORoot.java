/*
 * Represents a WDO page-data root in an ODC tree. The constructor reads the EClass from the node's
 * server data to fill className and label, then sets the checked state. updateChildren keeps one
 * child item wrapping the same pdNode, and getPDNode returns an ODCTreeItemWDOFakeRoot rather than
 * that pdNode.
 */
package com.ibm.etools.jsf.client.vct.model;

import com.ibm.etools.jsf.client.pagedata.ODCPDUtil;
import com.ibm.etools.jsf.client.pagedata.model.IODCPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedataview.wdo.WDOPageDataNode;
import com.ibm.websphere.wdo.mediator.exception.MediatorException;

import java.util.ArrayList;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.w3c.dom.Element;

public class ODCTreeItemWDORoot extends ODCTreeItem {
	private String className;
	private String label;
	private IPageDataNode fakeRoot = new ODCTreeItemWDOFakeRoot(this, null, null);
	
	public ODCTreeItemWDORoot(IODCPageDataNode nodePDNode, ODCTreeItem parent, ODCTreeAdapter ownerAdapter) {
		super(nodePDNode, parent, ownerAdapter);
		// A MediatorException here is caught and ignored, which leaves className and label null.
		try {
			WDOPageDataNode pd = (WDOPageDataNode)nodePDNode.getServerData();
			EClass model = pd.getModel();
			className = ODCPDUtil.makeComplexName(model);
			label = model.getName();
		} catch( MediatorException ex ) {
		}
		setChecked( calcItemState() );
	}
	
	public void updateChildren() {
		setChecked(calcItemState());
		
		if (children==null) {
			children = new ArrayList();
		}

		// A lone child that already wraps this pdNode is refreshed in place. In every path the
		// root ends with exactly one child.
		if (children.size()==1) {
			ODCTreeItem child = (ODCTreeItem)children.get(0);
		
			if (child.pdNode == this.pdNode) {
				// already has single child
				child.updateChildren();
				return;
			}
		}
		
		children.clear();

		ODCTreeItem child = new ODCTreeItem(this.pdNode, this, this.getOwnerAdapter());
		children.add(child);
	}

	public String getClassName() {
		return className;
	}
	
	/**
	 * A non-empty nodeLabel attribute overrides the model name read in the constructor.
	 */
	public String getLabel() {
		Element e = this.getNodeAttrElement();
		if (e!=null) {
			String lbl = e.getAttribute("nodeLabel"); //$NON-NLS-1$
			if (lbl!=null && lbl.length()>0) {
				return lbl;
			}
		}
		return label;
	}
	
	public IPageDataNode getPDNode() {
		return fakeRoot;
	}
	
	/**
	 * Returns an empty string when there are no children. Checked children are joined with ", ".
	 * Each is named by this item's feature name when pdNode is an IODCPageDataNode, and by the
	 * child's label otherwise.
	 */
	public String getReferenceName() {
		if (children==null) return "";
		StringBuffer sb = new StringBuffer();
		for (int i=0; i<children.size(); i++) {
			ODCTreeItem child = (ODCTreeItem)children.get(i);
			if (child.isChecked()) {
				if (sb.length()>0) sb.append(", ");
				
				if (pdNode instanceof IODCPageDataNode) {
					EStructuralFeature feature = ((IODCPageDataNode)pdNode).getEFeature();
					sb.append(feature.getName());
				} else {
					sb.append(child.getLabel());
				}
				
			}
		}
		return sb.toString();
	}

	public boolean hasReference(ODCTreeItem forAPDNode) {
		Element element = this.getNodeAttrElement();
		if (element == null)
			return false;
		// The candidate's name comes from its feature or from ODCPDUtil.getNodeName, and
		// indexOfRefName must find it in this attribute.
		String referenceName = element.getAttribute("referenceName");
		String pdNodeName = null;
		if (forAPDNode.pdNode instanceof IODCPageDataNode)
			pdNodeName = ((IODCPageDataNode) forAPDNode.pdNode).getEFeature().getName();
		else
			pdNodeName = ODCPDUtil.getNodeName(forAPDNode.pdNode);
		if (indexOfRefName(referenceName, pdNodeName) < 0)
			return false;
		return true;
	}
}
