/*
 * Represents the bean returned by a code-behind action method. One constructor initializes with no
 * class name and the other with an explicit one. A DOM refresh repopulates the children. A node
 * refresh announces a change from a copy of this node to itself.
 */
package com.ibm.etools.webtools.codebehind.pdm.data.nodes;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.ICodeGenModelFactory;
import com.ibm.etools.webtools.pagedataview.javabean.IJavaBeanResultPDN;

import org.eclipse.jdt.core.IMethod;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;

/**
 *This class represents the bean that serves as the return value from 
 *an Action Method in the Code behind PageListBean
 */
public class CBResultBeanPageDataNode extends CBJavaBeanPageDataNode implements IJavaBeanResultPDN{

    public CBResultBeanPageDataNode(IMethod method,IPageDataNode parent, IPageDataModel pageDataModel, String codeBehindBeanName) {
        super(method,pageDataModel, parent,codeBehindBeanName);
        this.initializeJavaBeanPageDataNode(null,this);
    }
    
    public CBResultBeanPageDataNode(IMethod method,IPageDataNode parent, IPageDataModel pageDataModel, String codeBehindBeanName,String className ) {
        super(method,pageDataModel, parent,codeBehindBeanName );
        // The given className goes to initialization instead of null.
        initializeJavaBeanPageDataNode(className, this);
    }

    public ICodeGenModelFactory getCodeGenModelFactory() {
        IPageDataNode parent = getParent();
        return parent != null ? parent.getCodeGenModelFactory() : super.getCodeGenModelFactory();
    }
    
    public boolean refresh(IDOMNode associatedNode, Object changedFeature, Object oldValue, Object newValue) {
        // populateChildren is inherited. The result is true whatever population finds.
        populateChildren();
        return true;
    }
    
    public void refresh(IPageDataNode cPdn){
        // No re-initialization happens first, so the copy matches the current state and listeners
        // receive it as the old node.
        IPageDataNode myCopy = copy();
        
        this.getPageDataModel().getPageDataNotifier().firePageNodeChanged(myCopy, this);
    }
}
