/*
 * Holds the state of one data-binding drop: the code-gen model, the attribute to bind, the
 * simple-binding flag and an optional bean-name override. Setting a model caches the page-data
 * node enclosed by each of its code-gen nodes, in the model's order. The name, reference and type
 * getters derive their results from that cache through each node's IBindingAttribute adapter,
 * using the model root as the base. When a bean name has been set, full names are built by
 * prefixing it to relative names instead of asking each node for its own reference.
 */
package com.ibm.etools.jsf.databind.commands.builder;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IBindingAttribute;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.ICodeGenModel;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.ICodeGenNode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BindingContext {
    
    /**
     * Source of the root bean node and the code-gen nodes; while it is null, getBeanNode returns
     * null and the name getters return empty arrays.
     */
    private ICodeGenModel    model;
    private String           targetAttribute;
    private boolean 		 simpleBinding;
    
    private String           beanName; // used when only the bean name is necessary.
                                       // Otherwise BindingContext is based on
                                       // getting abstracted, containmentally
                                       // ordered data from ic model.
    private IPageDataNode [] propertyNodes; // within the model info. available as ICodeGenNode
                                            // ICodeGenNode is more abstract than IPageDataNode

    public BindingContext(ICodeGenModel model, String targetAttribute, boolean simpleBinding) {
        // setModel runs here, so propertyNodes is already filled when the constructor returns.
        setModel(model);
        this.simpleBinding = simpleBinding;
        this.targetAttribute = targetAttribute;
    }

    public String getBeanName(){
        // With no override, the name is the root node's own reference from its adapter; it is not
        // stored, so every call works it out again.
        if ( beanName == null ){
            IPageDataNode node = getBeanNode();
            IBindingAttribute attr = (IBindingAttribute) node.getAdapter(IBindingAttribute.ADAPTER_KEY);
            return attr.getReferenceString(node);
        }
        return this.beanName;
    }

    public IPageDataNode getBeanNode() {
        if (model != null && model.getRoot() != null) {
            return model.getRoot().getEnclosedNode();
        }
        return null;
    }
    
    public ICodeGenModel getModel() {
        return model;
    }
    
    public boolean isSimpleBinding() {
    	return simpleBinding;
    }
    
    public void setBeanName(String name) {
        beanName = name;
    }
    
    /**
     * processPropertyNodes runs only for a non-null model, so passing null leaves propertyNodes as
     * it was.
     */
    public void setModel(ICodeGenModel model) {
        this.model = model;
        if (model != null) {
            processPropertyNodes();
        }
    }
    
    public String getTargetAttribute(){
        return targetAttribute;
    }
    
    /**
     * Builds one entry per code-gen node, in the same order, so index i here lines up with index i
     * of the name and type arrays.
     */
    private void processPropertyNodes() {
        List<ICodeGenNode> cgNodes = model.getCodeGenNodes();
        if (cgNodes != null) {
            List<IPageDataNode> propNodes = new ArrayList<IPageDataNode>();
            for (int i=0; i<cgNodes.size(); i++) {
                propNodes.add(cgNodes.get(i).getEnclosedNode());
            }
            propertyNodes = propNodes.toArray(new IPageDataNode[0]);
        } else {
            // A null node list gives an empty array, not null, so the getters then return empty
            // arrays.
            propertyNodes = new IPageDataNode[0];
        }
    }

    @SuppressWarnings("rawtypes")
    public String [] getPropertyNames() {
        if( propertyNodes == null ){
            return new String[0];
        }
        List<String> names = new ArrayList<String>();
        IPageDataNode root = model.getRoot().getEnclosedNode();
        for (int i=0; i<propertyNodes.length; i++) {
            IBindingAttribute attr = (IBindingAttribute) propertyNodes[i].getAdapter(IBindingAttribute.ADAPTER_KEY);
            // The name is relative to the root node rather than a full reference, so it leaves out
            // the bean's own reference.
            String name = attr.getRelativeReferenceString(root, propertyNodes[i]);
            names.add(name);
        }
        if (names.isEmpty()) {
            return new String[0];
        }
        return names.toArray(new String[0]);
    }

    @SuppressWarnings("rawtypes")
    public String [] getFullPropertyNames() {
        if (propertyNodes == null) {
            return new String[0];
        }
        List<String> names = new ArrayList<String>();
        // Example with an override: beanName "row" and relative name "address.city" give
        // "row.address.city", and an empty or null relative name, as when the root itself is
        // bound, gives just "row".
        if (beanName == null) {
            for (int i=0; i<propertyNodes.length; i++) {
                IBindingAttribute attr = (IBindingAttribute) propertyNodes[i].getAdapter(IBindingAttribute.ADAPTER_KEY);
                String name = attr.getReferenceString(propertyNodes[i]);
                // A node with no reference of its own takes the bean's reference, so the result
                // still has one entry per property node.
                if (name == null) {
                    IPageDataNode beanNode = getBeanNode();
                    attr = (IBindingAttribute) beanNode.getAdapter(IBindingAttribute.ADAPTER_KEY);
                    name = attr.getReferenceString(beanNode);
                }
                names.add(name);
            }
        } else {
            IPageDataNode root = model.getRoot().getEnclosedNode();
            for (int i=0; i<propertyNodes.length; i++) {
                IBindingAttribute attr = (IBindingAttribute) propertyNodes[i].getAdapter(IBindingAttribute.ADAPTER_KEY);
                String name = attr.getRelativeReferenceString(root, propertyNodes[i]);
                // name will be null when a root node is being bound
                if (name != null && !name.equals("")) //$NON-NLS-1$
                {
                    name = beanName + "." + name; //$NON-NLS-1$
                }
                else {
                    name = beanName;
                }
                names.add(name);
            }
        }
        if (names.isEmpty()) {
            return new String[0];
        }
        return names.toArray(new String[0]);
    }

    @SuppressWarnings("rawtypes")
    public String [] getPropertyTypes() {
        if ( propertyNodes == null ){
            return new String[0];
        }
        List<String> types = new ArrayList<String>();
        for (int i=0; i<propertyNodes.length; i++) {
            // Each type comes from BindingUtil.getType, in the same order as getPropertyNodes.
            types.add(BindingUtil.getType(propertyNodes[i]));
        }
        if (types.isEmpty()) {
            return new String[0];
        }
        return types.toArray(new String[0]);
    }
    
    public IPageDataNode [] getPropertyNodes(){
        // Returns the cached array itself; it is null until a non-null model has been set.
        return this.propertyNodes;
    }
    
    @SuppressWarnings("rawtypes")
    public String getBeanType(){
        return BindingUtil.getType(model.getRoot().getEnclosedNode());
    }
    
    @SuppressWarnings("rawtypes")
    public boolean isListNode(IPageDataNode node) {
        // A node found in neither the root nor the code-gen nodes counts as not a list.
        ICodeGenNode cgNode = findCodeGenNode(node);
        if (cgNode != null) {
            return cgNode.isListNode();
        }
        return false;
    }
    
    @SuppressWarnings({ "rawtypes", "unchecked" })
    private ICodeGenNode findCodeGenNode(IPageDataNode pdNode) {
        // The root is checked first, so the bean node can be tested as well as its properties;
        // after that, the first code-gen node whose enclosed node equals pdNode wins, and null is
        // returned if none matches.
        if (model.getRoot().getEnclosedNode().equals(pdNode)) {
            return model.getRoot();
        }
        List<ICodeGenNode> children = (List<ICodeGenNode>) model.getCodeGenNodes();
        Iterator<ICodeGenNode> iter = children.iterator();
        ICodeGenNode cgNode = null;
        do {
            if (!iter.hasNext()) {
                return null;
            }
            cgNode = iter.next();
        } while (!cgNode.getEnclosedNode().equals(pdNode));
        return cgNode;
    }

	/**
	 * The property caches do not depend on this value, so changing it after construction does not
	 * rebuild them.
	 */
	public void setTargetAttribute(String targetAttr) {
		targetAttribute = targetAttr;
	}
    
}
