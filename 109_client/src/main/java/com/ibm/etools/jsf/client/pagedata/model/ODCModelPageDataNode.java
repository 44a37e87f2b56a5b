/*
 * Builds the root page-data node for a JSP model variable. updateModel reads the element's value
 * attribute and locates the server data item behind it. It then finds a mediator path for that
 * item's class, loads the mediator's ECore package and EMap, and sets this node's EClass and class
 * map from the matching classifier. When the server item is a WDO, setupWDOModelNode also builds a
 * separate class node for the root data object. refresh ignores its arguments and just reruns
 * updateModel.
 */
package com.ibm.etools.jsf.client.pagedata.model;

import com.ibm.etools.jsf.client.ODCBFToolsPlugin;
import com.ibm.etools.jsf.client.pagedata.ODCPDUtil;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedataview.javabean.JavaBeanPageDataNode;
import com.ibm.etools.webtools.pagedataview.wdo.EClassPageDataNode;
import com.ibm.etools.webtools.pagedataview.wdo.WDOPageDataNode;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import com.ibm.websphere.wdo.mediator.exception.MediatorException;

import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.swt.graphics.Image;
import org.w3c.dom.Element;

public class ODCModelPageDataNode extends ODCClassPageDataNode {
	private IPageDataNode serverData;
	private String  modelName;
	private String mediatorPath;
	private ODCClassPageDataNode wdoRootDataObject;
	
	public ODCModelPageDataNode(IPageDataModel model, IPageDataNode parent, IDOMNode domNode){
		super(model, parent, domNode);
		// Resolving the model here means a new node already has its EClass set. The DOM node must
		// be an Element, because updateModel casts it and reads its value attribute.
		refresh(null, null, null, null);
	}

	public boolean refresh(IDOMNode domNode, Object element, Object scriptPath, Object eClass) {
		return updateModel();
	}

	/**
	 * @return true if model was changed
	 */
	public boolean updateModel() {
		// Captured before clearing, so each early return still reports a change when existing
		// children were dropped.
		boolean hasChildren = children != null && !children.isEmpty();
		while (children != null && !children.isEmpty()) {	/* remove all children */
			children.remove(0);
		}
		IDOMElement modelElement = (IDOMElement)getDOMNode();		/* the jsp element for this model var */
		String modelVbl = ((Element)modelElement).getAttribute("value");
		if (modelVbl == null || modelVbl.length() == 0)
			return hasChildren;
		// Only the text after the last dot is kept as the logical name, so "a.b.customer" becomes
		// "customer". A dot at index 0 is left in place.
		modelName = ODCPDUtil.stripVbl(modelVbl);
		int dotIndex = modelName.lastIndexOf('.');
		if (dotIndex > 0)
			modelName = modelName.substring(dotIndex+1);
		
		/* find server data item for model */
		serverData = ODCPDUtil.findServerData(modelVbl, modelElement);
		
		String cName = ODCPDUtil.getNodeClassName(serverData);		// find class of modelVbl
		
		mediatorPath = ODCPDUtil.findWDO4JSMediator(cName, getDOMNode(), false);
		if (mediatorPath == null || mediatorPath.length() == 0)
			return hasChildren;
		
		/* load ECore package and EMap for the mediator */
		EPackage ep;
		ep = ODCPDUtil.loadECore(mediatorPath);
		if (ep == null) return hasChildren;
		Element eMapDoc = ODCPDUtil.loadEMap(mediatorPath);
		if (eMapDoc == null) return hasChildren;
		
		// With no class map for cName, eClassName stays null and no classifier can match.
		Element eClassMap = ODCPDUtil.findEClassMapByType(eMapDoc, cName);
		String eClassName = eClassMap != null? eClassMap.getAttribute("eclass_name") : null;

		/* create classNode with found eClass */
		EClass eClass = null;
		EList classifiers = ep.getEClassifiers();
		Object eClassifier;
		for (int i = 0; i < classifiers.size(); i++) {
			eClassifier = classifiers.get(i);
			if (eClassifier instanceof EClass && eClassName != null && eClassName.equals(((EClass)eClassifier).getName())) {
				eClass = (EClass)eClassifier;
				break;
			}
		}
		// Called even when eClass is null. The inherited populateChildren then returns false, so
		// the node shows no children.
		setEClass(eClass, eMapDoc);
		
		/* if model value is a wdo, create a child node to represent it */
		if (getServerDataType() == 2) {
			setupWDOModelNode(classifiers, eMapDoc);
		}
		
		// These steps run only after a mediator, ECore package and EMap have all been found. In
		// that case the method returns true even if the model is unchanged.
		setDirty();
		hasChildren();
		getPageDataModel().getPageDataNotifier().firePageNodeChanged(null, this);
		return true;
	}

	/* For ODCModelPageDataNode logical name is name of data model object.
	 */
	public String getLogicalName() {
		return modelName != null? modelName : ODCPageDataNode.LABEL_UNBOUND;
	}

	/**
	 * modelPDNode is always exported.
	 * @see ODCPageDataNode#isExported()
	 */
	public boolean isExported() {
		return true;
	}

	public int getServerDataType(){
		// Yields 0 for no or other server data, 1 for a JavaBean and 2 for a WDO. Callers in the
		// class hierarchy test for 2.
		int nodeType = 0;
		if (serverData != null) {
			if (serverData instanceof JavaBeanPageDataNode)
				nodeType = 1;
			else if (serverData instanceof WDOPageDataNode)
				nodeType = 2;
		}
		return nodeType;
	}

	/**
	 * return server data item (PageDataNode) that is the source of this model value
	 */
	public IPageDataNode getServerData(){
		return serverData;
	}
	
	public Image getIcon(){
		return ODCBFToolsPlugin.getDefault().getImage("obj16/model_obj");
	}
   
	/**
	 * @return Returns the mediatorPath.
	 */
	public String getMediatorPath() {
		return mediatorPath;
	}
	
   /** The rootDataObject for a wdo model bean must be found in emap, similarly 
    * to a class.
    */
	protected void setupWDOModelNode(EList classifiers, Element eMapDoc) {
		WDOPageDataNode wdoRootDataObject = (WDOPageDataNode)getServerData();
		Element eClassMap = null;
		try {
			// A MediatorException leaves eClassMap null, so the method returns without creating a
			// root node.
			eClassMap = ODCPDUtil.findEClassMapByType(eMapDoc, ODCPDUtil.makeComplexName(wdoRootDataObject.getModel()));
		} catch (MediatorException e) {
		}
		if (eClassMap == null)
			return;
		EClass eClass = null;
		Object eClassifier;
		String eClassName = eClassMap.getAttribute("eclass_name");
		for (int i = 0; i < classifiers.size(); i++) {
			eClassifier = classifiers.get(i);
			if (eClassifier instanceof EClass && eClassName.equals(((EClass)eClassifier).getName())) {
				eClass = (EClass)eClassifier;
				break;
			}
		}
		if (eClass == null) return;
		
		EStructuralFeature attribute = null;
		List allFeatures = eClass.getEAllStructuralFeatures();
		// The EMap's EClass is searched for the structural feature whose name equals the WDO root
		// object's class name.
		String wdoRootClassName = ((EClassPageDataNode)wdoRootDataObject).getEClass().getName();
		int j;
		for (j = 0; j < allFeatures.size(); j++) {
			Object next = allFeatures.get(j);
			if (!(next instanceof EStructuralFeature))
				continue; 
			if (wdoRootClassName.equals(((EStructuralFeature)next).getName())) {
				attribute = (EStructuralFeature)next;
				break;
			}
		}
		// These inherited fields make this node describe that feature. attribute stays null when
		// no feature name matched.
		this.eStrFeature = attribute;
		this.sfMap = findAttrMap(eClassMap, attribute);		
		
		// The three-argument constructor sets no EClass. The next call supplies it and looks up
		// the class map from the EMap document.
		this.wdoRootDataObject = new ODCClassPageDataNode(getPageDataModel(), this, (IDOMNode) getDOMNode());
		this.wdoRootDataObject.setEClass(eClass, eMapDoc);
	}

	public ODCClassPageDataNode getWdoRootDataObject() {
		return wdoRootDataObject;
	}
}
