package com.ibm.etools.jsf.client.pagedata.model;

import com.ibm.etools.jsf.client.ODCBFToolsPlugin;
import com.ibm.etools.jsf.client.pagedata.ODCPDUtil;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.impl.PageDataNode;
import com.ibm.etools.webtools.pagedataview.wdo.EClassPageDataNode;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.swt.graphics.Image;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Page data node for an EMF class. Its children are built from the class's attributes, the
 * CalculateAttribute elements of its class map and its references.
 */
public class ODCClassPageDataNode extends ODCPageDataNode {
	protected EClass eClass;
	protected Element classMap;
	protected List allChildren;
	
	public ODCClassPageDataNode(IPageDataModel model, IPageDataNode parent, IDOMNode domNode){
		// used by ODCModelPageDataNode.
		super(model, parent, domNode, null, null);
	}

	/**
	 * Node for a reference feature; its class is the reference's target type, and its class map is
	 * looked up from the root element of the document holding sfMap.
	 */
	public ODCClassPageDataNode(IPageDataModel model, IPageDataNode parent, EReference feature, Element sfMap) {
		super(model, parent, null, feature, sfMap);
		EClass eClass = feature.getEReferenceType();
		Element eMap = null;
		// Without a feature map there is no emap document, so setEClass runs with a null map and
		// classMap may stay null.
		if (sfMap != null) eMap = sfMap.getOwnerDocument().getDocumentElement();
		setEClass(eClass, eMap);
	}

	/* (non-Javadoc)
	 * @see ODCPageDataNode#getType()
	 */
	public String getType() {
		// The class map's app_class wins; otherwise the name comes from the matching server node,
		// and LABEL_UNKNOWN is the fallback.
		if (classMap != null)
			return classMap.getAttribute("app_class");

		// no class map: get class name info from corresponding server node
		IPageDataNode pData = ODCPDUtil.findServerDataNode(this);
		if (pData != null) {
			String cName = ODCPDUtil.getNodeClassName(pData);
			if (cName != null && cName.length() > 0)
				return cName;
		}
		return LABEL_UNKNOWN;
	}

	/**
	 * A collection type name keeps only the text between the last backquote and the last ')';
	 * otherwise the package prefix is dropped, so "a.b.Foo" gives "Foo".
	 */
	public String getShortTypeName() {
		String typeName = getType();
		int pkgEndIndex = typeName.lastIndexOf('.');	// package name separator
		int scStartIndex = typeName.lastIndexOf('`');	// collection typename start
		int scEndIndex = typeName.lastIndexOf(')');		// collection typename end
		// The index must be greater than 0, so a backquote in the first position is not treated as
		// a collection type.
		if (scStartIndex > 0 && scEndIndex > scStartIndex)
			return typeName.substring(scStartIndex+1, scEndIndex);
		if (pkgEndIndex > 0)
			return typeName.substring(pkgEndIndex+1);
		else
			return typeName;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.webtools.pagedatamodel.impl.PageDataNode#populateChildren()
	 */
	protected boolean populateChildren() {
		// Without an EClass there is nothing to list, and the existing child lists are left
		// untouched.
		if (eClass == null) return false;
		if (children == null)
	    	children = new ArrayList(5); 
		else
			children.clear();
		if (allChildren == null)
			allChildren = new ArrayList(5); 
		else
			allChildren.clear();
			
		// allChildren gets every child, while children gets only the exported ones. The order is
		// attributes, then client attributes, then references.
		List attrList = eClass.getEAllAttributes();
		ODCPageDataNode childNode;
		IPageDataModel model = ((PageDataNode)this).getPageDataModel();
		for (int i = 0; i < attrList.size(); i++) {
			EAttribute eAttr = (EAttribute) attrList.get(i);
			childNode = new ODCAttrPageDataNode(model, this, eAttr, classMap);
			allChildren.add(childNode);
			if (childNode.isExported())
				children.add(childNode);
		}
		if (classMap != null) {
				/* parse child elements of classMap to find client attributes */
		 		for (Node child = classMap.getFirstChild();
		 		child != null;
		 		child = child.getNextSibling() ) {
			 		if (child.getNodeType() == Node.ELEMENT_NODE 
					&& "CalculateAttribute".equals(child.getNodeName()) ) {
						childNode = new ODCClientAttrPageDataNode(model, this, (Element)child);
					allChildren.add(childNode);
						if (childNode.isExported())
							children.add(childNode);
					}
				}
		}
		int nodeType = this.getServerDataType();
		List refList = eClass.getEAllReferences();
		for (int i = 0; i < refList.size(); i++) {
			EReference reference = (EReference)refList.get(i);
			// Server data type 2 marks a WDO root. References whose type already appears among the
			// ancestors are skipped, so the tree does not expand without end.
			if (nodeType == 2) {
				// skip recursive references under a WDO root
				if (isRecursion(reference))
					continue;
			}
			// Each reference gets a new class node, whose constructor finds that node's own class
			// map.
			childNode = new ODCClassPageDataNode(model, this, reference, (Element)classMap);
			allChildren.add(childNode);
			if (childNode.isExported())
				children.add(childNode);
		}
		return true;
	}    

	/**
	 * @param reference
	 * @return true if reference is part of a recursion chain of wdo objects
	 */
	private boolean isRecursion(EReference reference) {
		EClass cls1 = reference.getEReferenceType();
		if (cls1 == null) return false;
		IPageDataNode pNode = getParent();
		while (pNode != null && pNode instanceof ODCClassPageDataNode) {
			EClass cls2 = ((ODCClassPageDataNode)pNode).getEClass();
			if (cls1.equals(cls2)) return true;
			pNode = pNode.getParent();
		}
		return false;
	}

	/** set internal attributes of classPDN (eClass and classMap) */
	protected void setEClass(EClass eClass, Element eMap) {
		this.eClass = eClass;
		this.classMap = findClassMap(eMap, eClass);
	}


	/* (non-Javadoc)
	 * @see ODCPageDataNode#getExportName()
	 */
	public String getExportName() {
		// Without a class map the name is built as "<package name>_<class name>", for example
		// "pkg_Order". This expects eClass to have a package.
		if (classMap != null)
			return classMap.getAttribute("export");
		if (this.eClass != null) {
			EPackage pkg = eClass.getEPackage();
			StringBuffer buf = new StringBuffer();
			buf.append(pkg.getName());
			buf.append('_');
			buf.append(eClass.getName());
			return buf.toString();
		}
		return null;
	}
	
	public EObject getEObject(){
		return eClass;
	}

	/** return the class node data type */
	public int getDataType(){
		// 1 is the class-node data type; client attribute nodes return 3.
		return 1;
	}

	public EClass getEClass(){
		return eClass;
	}

	/**
	 * @see ODCPageDataNode#getIcon()
	 */
	public Image getIcon(){
		/* nodes whose server data is a WDO root data object show the record icon */
		int serverTyp = getServerDataType();
		if (serverTyp == 2)
			return ODCBFToolsPlugin.getDefault().getImage("obj16/record");
		else
			return super.getIcon();
	}

	/**
	 * @return true if this node has any children, exported or not
	 */
	public boolean hasAllChildren() {
		// Non-exported children count as well. allChildren is null until populateChildren has run.
		return (hasChildren() || allChildren != null && allChildren.size() > 0);
	}

	/**
	 * @return all child nodes, including those that are not exported
	 */
	public List getAllChildren() {
		return allChildren;
	}
	/* (non-Javadoc)
	 * @see ODCPageDataNode#getServerData()
	 */
	public IPageDataNode getServerData() {
		/* special handling for a hierarchy of WDOs */
		if (getServerDataType() == 2) {
			// For a WDO hierarchy, the server node is found by searching the model's server tree
			// for an EClass with this node's class name.
			ODCModelPageDataNode modelNode = getModelDataNode();
			if (modelNode != null) {
				IPageDataNode rootObj = modelNode.getServerData();
				return getServerDataForWDOLoop(rootObj);
			}
		}
		return super.getServerData();
	}

	/** For a WDO hierarchy corresponding to repeating structure nodes on the client, 
	 * return the element with same name as this PDN
	 */
	private IPageDataNode getServerDataForWDOLoop(IPageDataNode wdoObj) {
		if (wdoObj instanceof EClassPageDataNode) {
			EClass eClass = ((EClassPageDataNode)wdoObj).getEClass();
			String name = eClass == null? null : eClass.getName();
			String tagName = ((EClass)getEClass()).getName();
			// name is null when the WDO node has no EClass, and this call then throws.
			if (name.equals(tagName))
				return wdoObj; 
		}
		List wChildren = wdoObj.getChildren();
		if (wChildren != null) {
			for (int i = 0; i < wChildren.size(); i++) {
				IPageDataNode node = (IPageDataNode)wChildren.get(i);
				node = getServerDataForWDOLoop(node);
				if (node != null)
					return node;
			}
		}
		return null;
	}

	/** return the nearest ODCModelPageDataNode parent of this node */
	private ODCModelPageDataNode getModelDataNode() {
		// The search starts at this node itself, so a model node returns itself.
		IPageDataNode pNode = this;
		while (pNode != null) {
			if (pNode instanceof ODCModelPageDataNode)
				return (ODCModelPageDataNode)pNode;
			pNode = pNode.getParent();
		}
		return null;
	}
	
	public Element getClassMap() {
		return classMap;
	}
}
