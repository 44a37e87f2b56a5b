/*
 * Models a code-behind action method as a page data node whose child nodes are filled in lazily.
 * Each constructor stores the method signature and then initializes the JavaBean state with no
 * class name. populateChildren finds the method's source file, gets a "codebehind" Java model and
 * runs a blocking populate task on it. The parameter, result and action getters then scan those
 * children by class and cache the first match. Code generation goes to the parent node when there
 * is one.
 */
package com.ibm.etools.webtools.codebehind.pdm.data.nodes;

import com.ibm.etools.webtools.codebehind.pdm.data.binding.CBMethodNodeBindingAttribute;
import com.ibm.etools.webtools.codebehind.pdm.ui.CBMethodNodeViewAdapter;
import com.ibm.etools.webtools.codebehind.pdm.ui.CBUnresolvableNodeViewAdapter;
import com.ibm.etools.webtools.javamodel.api.JavaModel;
import com.ibm.etools.webtools.javamodel.api.JavaModelManager;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.ICodeGenModelFactory;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IBindingAttribute;
import com.ibm.etools.webtools.pagedatamodel.impl.PageActionNode;
import com.ibm.etools.webtools.pagedataview.javabean.IJavaBeanMethodPDN;
import com.ibm.etools.webtools.pagedataview.ui.IPageDataNodeUIAttribute;

import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;

/**
 * CBMethodPageDataNode is the model data node which represents an Action Method in
 * a Code Behind PageListBean.
 */
public class CBMethodPageDataNode extends CBJavaBeanPageDataNode implements IJavaBeanMethodPDN {
    /**
     * Only the map constructor sets this, so after the signature constructor getInfoMap returns
     * null.
     */
    private Map infoMap;
    private String signature;
    /**
     * These three children caches stay null until a lookup finds a match, so a failed lookup is
     * retried on the next call. They are private, so nothing outside this class clears them once
     * set, including refresh.
     */
    private IPageDataNode fParamNode;
    private IPageDataNode fResultNode;
    private IPageDataNode fActionNode;

    /*
     * The "id" entry of infoMap holds the method signature.
     */
    public CBMethodPageDataNode(IMethod method, IPageDataNode parent, IPageDataModel pageDataModel, String codeBehindBeanName, Map infoMap) {
        super(method,pageDataModel, parent,codeBehindBeanName);
        this.infoMap = infoMap;
        // The signature is read from the "id" entry, so a map without that key leaves it null, and
        // a null map throws NullPointerException.
        this.signature = (String)infoMap.get("id"); //$NON-NLS-1$
        this.initializeJavaBeanPageDataNode(null,this);
    }

    public CBMethodPageDataNode(IMethod method, IPageDataNode parent, IPageDataModel pageDataModel, String codeBehindBeanName, String signature) {
        super(method, pageDataModel, parent,codeBehindBeanName);
        this.signature = signature;
        this.initializeJavaBeanPageDataNode(null,this);
    }

    public IPageDataNode getActionNode(){
        if (fActionNode == null){
            // getChildNode returns null when no child matches, and casting null succeeds, so the
            // field simply stays null.
            fActionNode = (PageActionNode) getChildNode(PageActionNode.class);
        }
        return fActionNode;
    }

    public Object getAdapter(Class key) {
        if (key.equals(IBindingAttribute.ADAPTER_KEY))
            return CBMethodNodeBindingAttribute.getInstance();
        else if (key.equals(IPageDataNodeUIAttribute.ADAPTER_KEY) ) {
            // The unresolvable view is used only when no type was resolved and the node reports
            // itself unresolvable. It is a new instance on each call, unlike the shared method
            // view.
            if (this.getType() == null && !isResolvable())
                return new CBUnresolvableNodeViewAdapter();
            return CBMethodNodeViewAdapter.getInstance();
        }
        return super.getAdapter(key);
    }

    protected IBindingAttribute getBinding() {
        return CBMethodNodeBindingAttribute.getInstance();
    }


    /**
     * Linear scan returning the first child whose class equals childClass or is a subclass of it.
     * An empty child list, or no match, gives null.
     */
    private Object getChildNode(Class childClass){
        Object ret = null;

        List children = this.getChildren();
        for (int i = 0; i < children.size(); i++){
            Object child = children.get(i);

            if (childClass.isAssignableFrom(child.getClass())){
                ret = child;
                break;
            }
        }
        return ret;
    }

    public ICodeGenModelFactory getCodeGenModelFactory() {
        IPageDataNode parent = getParent();
        // A parentless node falls back to the inherited factory.
        return parent != null ? parent.getCodeGenModelFactory() : super.getCodeGenModelFactory();
    }

    /**
     * @return Returns the infoMap.
     */
    public Map getInfoMap() {
        return infoMap;
    }

    public List getMethodNodeChildren() {
        return getChildren();
    }

    public String getMethodSignature() {
        return signature;
    }

    public IPageDataNode getParamBean() {
        if (fParamNode == null){
            fParamNode = (CBParamBeanPageDataNode) getChildNode(CBParamBeanPageDataNode.class);
        }
        return fParamNode;
    }

    public IPageDataNode getResultBean() {
        if (fResultNode == null){
            fResultNode = (CBResultBeanPageDataNode) getChildNode(CBResultBeanPageDataNode.class);
        }
        return fResultNode;
    }

    public int getSortOrder() 
    {
        // Fixed rank used for ordering. The other nodes here use 10 (managed bean) and 40
        // (parameter bean).
        return 90;
    }

    public boolean hasChildren() {
        // Always true, so the node can be expanded before populateChildren has run.
        return true;
    }

    protected void populateChildren() {
        //create tasks to populate the child nodes
        IFile file = null;
        try {
            // If the lookup throws, the trace is printed, file stays null and no children are
            // populated.
            file = (IFile)this.getCodeBehindMethod().getCompilationUnit().getCorrespondingResource();
        } catch (JavaModelException e) {
            e.printStackTrace();
        }

        if (file != null){
            // Drops the project segment of the workspace path and makes it absolute, e.g.
            // /Proj/src/a/B.java becomes /src/a/B.java, the form passed to getModel.
            IPath path = file.getFullPath().removeFirstSegments(1).makeAbsolute();
            JavaModel model = JavaModelManager.getInstance().getModel("codebehind",file.getProject(),path); //$NON-NLS-1$

            try {
                CBMethodNodePopulateTask task = new CBMethodNodePopulateTask(this.getPageDataModel(),getCodeBehindMethod(), this);
                model.runBlockingJavaTask(task,null,null);
            } finally {
                // Release in finally so the model is handed back even when the task throws.
                model.release(); //always release your model
            }
        }
    }

    public boolean refresh(IDOMNode associatedNode, Object changedFeature, Object oldValue, Object newValue) {
        // DOM changes are not handled by this node.
        return false;
    }
    
    public void refresh(IPageDataNode cPdn){
        // Re-initializes in place and fires the change with null as the old node.
        initializeJavaBeanPageDataNode(null,this);
        this.getPageDataModel().getPageDataNotifier().firePageNodeChanged(null, this);
    }
}
