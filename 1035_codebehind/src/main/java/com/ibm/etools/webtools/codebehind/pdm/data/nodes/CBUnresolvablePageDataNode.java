package com.ibm.etools.webtools.codebehind.pdm.data.nodes;

import com.ibm.etools.webtools.codebehind.api.CodeBehindUtil;
import com.ibm.etools.webtools.codebehind.pdm.data.CBPageDataNodeFactory;
import com.ibm.etools.webtools.codebehind.pdm.data.ICBDataNode;
import com.ibm.etools.webtools.codebehind.pdm.ui.CBUnresolvableNodeViewAdapter;
import com.ibm.etools.javamodel.model.JavaModel;
import com.ibm.etools.javamodel.model.JavaModelManager;
import com.ibm.etools.javamodel.commands.JavaCommand;
import com.ibm.etools.javamodel.internal.tasks.ExecuteSingleJavaCommandTask;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.impl.PageDataModel;
import com.ibm.etools.webtools.pagedatamodel.impl.PageDataNode;
import com.ibm.etools.webtools.pagedataview.ui.IPageDataNodeUIAttribute;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;

/**
 * This class represents a node which could not be properly constructed/resolved.
 * It is used at runtime to maintain a handle to nodes which cannot be refreshed
 * by the model itself (e.g. for a node of type "int", we cannot get a refresh event
 * because the Java Model does not have an Int type, but we'd like to know when "int"
 * is added properly.  This node will contain the IMethod associated. When that IMethod event
 * is received (and some other checking is done), we will fire a removed event for this node
 * and a new event will be added via the refresh message handling in the CB model
 */
public class CBUnresolvablePageDataNode extends PageDataNode implements ICBDataNode {

    /**
     * Kept so that a later change to this method can rebuild a resolvable node in this one's
     * place.
     */
    private IMethod cbMethod;
    private String codebehindBeanName;
    private IPath cbPath;
    
    public CBUnresolvablePageDataNode(IPageDataModel model, IPageDataNode parent, IMethod cbMethod, String codebehindBeanName,IPath cbPath) {
        super(model,parent);
        this.cbMethod = cbMethod;
        this.codebehindBeanName = codebehindBeanName;
        this.cbPath = cbPath;
    }
    
    public IPageDataNode copy() {
        // Returns no copy, so callers of copy() get null for this node.
        return null;
    }

    public Object getAdapter(Class key) {
        if (key.equals(IPageDataNodeUIAttribute.ADAPTER_KEY)){
            // A new adapter is made for each request.
            return new CBUnresolvableNodeViewAdapter();
        }
        else{
            return super.getAdapter(key);
        }
    }

    public String getClassName() {
        return null;
    }

    public IMethod getCodeBehindMethod() {
        return cbMethod;
    }

    public String getCodeBehindName() {
        return codebehindBeanName;
    }

    public boolean isResolvable() {
        return false;
    }

    public boolean refresh(IDOMNode associatedNode, Object changedFeature, Object oldValue, Object newValue) {
        // DOM changes are ignored; only refresh(IMethod) replaces this node.
        return false;
    }
    
    /**
     * Removes this node from the root first, then runs a command that creates and adds a new node
     * for the method under the same parent. getParent() is still read after the removal.
     */
    public void refresh(IMethod method) {
        this.getPageDataModel().getRoot().removeChild(this);
        
        // The cast assumes the model is a PageDataModel; any other implementation throws
        // ClassCastException.
        IDOMDocument xmlDoc = ((PageDataModel)getPageDataModel()).getIDOMModel().getDocument();
        IFile file = CodeBehindUtil.getFileForPage(xmlDoc);
        JavaModel model = JavaModelManager.getInstance().getModel("codebehind",file.getProject(), cbPath); //$NON-NLS-1$
        
        try {
            JavaCommand cmd = CBPageDataNodeFactory.getInstance().getCreateAndAddNodeCommand(getPageDataModel(), method, this.getParent());
            ExecuteSingleJavaCommandTask task = new ExecuteSingleJavaCommandTask(cmd);
            model.runBlockingJavaTask(task,null,null);
        } finally {
            // Released in finally so the model is freed even if the command fails.
            model.release(); //always release your model
        }
    }
}
