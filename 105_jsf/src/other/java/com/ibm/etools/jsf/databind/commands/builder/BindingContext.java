/*
 * Holds what a binding provider needs: the code generation model, the target attribute, the
 * simple-binding flag and an optional bean name override. Setting the model derives the property
 * nodes from the model's code gen nodes. The name getters turn those nodes into references through
 * each node's IBindingAttribute adapter, either relative to the model root's enclosed bean node or
 * prefixed with the bean name when one is set. setBeanName therefore changes what later calls to
 * getBeanName and getFullPropertyNames return.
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

    private ICodeGenModel model;
    private String targetAttribute;
    private String beanName;
    private boolean simpleBinding;
    /**
     * Enclosed page data nodes of the model's code gen nodes, in model order; null until a
     * non-null model is set.
     */
    private IPageDataNode[] propertyNodes;
    
    public BindingContext(ICodeGenModel model, String targetAttribute, boolean isSimpleBinding) {
        super();
        setModel(model);
        this.simpleBinding = isSimpleBinding;
        this.targetAttribute = targetAttribute;
    }
    
    public String getBeanName() {
        if (this.beanName == null) {
            IPageDataNode beanNode = getBeanNode();
            // Without an override, the bean's own reference string is looked up on each call and
            // not stored.
            return ((IBindingAttribute) beanNode.getAdapter(IBindingAttribute.ADAPTER_KEY)).getReferenceString(beanNode);
        }
        return this.beanName;
    }

    public IPageDataNode getBeanNode() {
        return model.getRoot().getEnclosedNode();
    }
    
    public ICodeGenModel getModel() {
        return this.model;
    }
    
    public boolean isSimpleBinding() {
        return this.simpleBinding;
    }
    
    public void setBeanName(String name) {
        this.beanName = name;
    }
    
	/**
	 * Property nodes are recomputed only for a non-null model.
	 */
	public void setModel(ICodeGenModel model) {
		this.model = model;
        if (model != null)
            processPropertyNodes();
	}
	
	public String getTargetAttribute() {
	    return this.targetAttribute;
	}
        
    private void processPropertyNodes() {
        List nodes = model.getCodeGenNodes();
        if (nodes != null) {
            List pureNodes = new ArrayList();
            for (int i = 0; i < nodes.size(); i++) {
                pureNodes.add(((ICodeGenNode) nodes.get(i)).getEnclosedNode());
            }
            this.propertyNodes = (IPageDataNode[]) pureNodes.toArray(new IPageDataNode[0]);
        }
        else 
            this.propertyNodes = new IPageDataNode[0];
    }
    
    /**
     * Returns one reference per property node, in order, relative to the root's enclosed bean
     * node. The model is non-null here because property nodes exist only after a non-null model
     * was set.
     */
    public String[] getPropertyNames() {
        if (propertyNodes == null)
            return new String[0];
        List names = new ArrayList();
        IPageDataNode bean = model.getRoot().getEnclosedNode();
        for (int i = 0; i < propertyNodes.length; i++) {
            names.add(((IBindingAttribute) propertyNodes[i].getAdapter(IBindingAttribute.ADAPTER_KEY)).getRelativeReferenceString(bean, propertyNodes[i]));
        }
        return (names.isEmpty())? new String[0] : (String[])names.toArray(new String[0]);
    }

    public String[] getFullPropertyNames() {
        if (propertyNodes == null)
            return new String[0];
        List names = new ArrayList();
        
        // if no bean name is set, use the fully qualified references
        if (this.beanName == null) {
            for (int i = 0; i < propertyNodes.length; i++) {
                // get fully qualified name 
                String s = 
                ((IBindingAttribute) propertyNodes[i].getAdapter(IBindingAttribute.ADAPTER_KEY)).getReferenceString(propertyNodes[i]);
                // fall back to the bean reference
                if (s == null) {
                    IPageDataNode bean = getBeanNode();
                    s = ((IBindingAttribute) bean.getAdapter(IBindingAttribute.ADAPTER_KEY)).getReferenceString(bean);
                }
                names.add(s);
            }
        }
        else {
            IPageDataNode bean = model.getRoot().getEnclosedNode();
            for (int i = 0; i < propertyNodes.length; i++) {
                // get relative name
                String relRef = 
                    ((IBindingAttribute) propertyNodes[i].getAdapter(IBindingAttribute.ADAPTER_KEY)).
                    getRelativeReferenceString(bean, propertyNodes[i]);
                // Example: bean name "row" with relative reference "name" gives "row.name"; a null
                // or empty relative reference gives just "row".
                String full = (relRef == null || relRef.equals(""))? this.beanName : this.beanName+"."+relRef; 
                names.add(full);
            }
        }
        
        return (names.isEmpty())? new String[0] : (String[]) names.toArray(new String[0]);
    }
    
    public String[] getPropertyTypes() {
        if (propertyNodes == null)
            return new String[0];
        List types = new ArrayList();
        for (int i = 0; i < propertyNodes.length; i++) 
            types.add(BindingUtil.getType(propertyNodes[i]));
        return (types.isEmpty())? new String[0] : (String[])types.toArray(new String[0]);
    }
    
    /**
     * Returns the internal array itself, or null when no model was ever set, whereas the name
     * getters return an empty array in that case.
     */
    public IPageDataNode[] getPropertyNodes() {
        return this.propertyNodes;
    }
    
    public String getBeanType() {
        return BindingUtil.getType(model.getRoot().getEnclosedNode());
    }
    
    public boolean isListNode(IPageDataNode node) {
        ICodeGenNode codeNode = findCodeGenNode(node);
        if (codeNode != null)
            return codeNode.isListNode();
        return false;
    }
    
    /**
     * The root is matched first, then each code gen node by equals on its enclosed node; null when
     * none matches, which isListNode reports as false.
     */
    private ICodeGenNode findCodeGenNode(IPageDataNode node) {
        
        if (model.getRoot().getEnclosedNode().equals(node))
            return model.getRoot();
        
        Iterator it = model.getCodeGenNodes().iterator();
        ICodeGenNode codeNode = null;
        while (it.hasNext()) {
            codeNode = (ICodeGenNode) it.next();
            if (codeNode.getEnclosedNode().equals(node)) 
                return codeNode;
        }
        return null;
    }
}
