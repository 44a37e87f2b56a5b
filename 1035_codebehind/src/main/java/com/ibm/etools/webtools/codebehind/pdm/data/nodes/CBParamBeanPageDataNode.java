/*
 * Represents the bean passed as input to a code-behind action method. It initializes with no class
 * name, takes its code generation factory from the parent node when there is one, and returns the
 * fixed sort rank 40.
 */
package com.ibm.etools.webtools.codebehind.pdm.data.nodes;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.ICodeGenModelFactory;
import com.ibm.etools.webtools.pagedataview.javabean.IJavaBeanParamPDN;

import org.eclipse.jdt.core.IMethod;

/**
 * This class represents the bean that serves as the parameter input to 
 * an Action Method in the Code behindBean
 */
public class CBParamBeanPageDataNode extends CBJavaBeanPageDataNode implements IJavaBeanParamPDN{

    public CBParamBeanPageDataNode(IMethod method,IPageDataNode parent, IPageDataModel pageDataModel, String codeBehindBeanName ) {
        super(method,pageDataModel, parent,codeBehindBeanName );
        this.initializeJavaBeanPageDataNode(null,this);
    }

    public ICodeGenModelFactory getCodeGenModelFactory() {
        IPageDataNode parent = getParent();
        // A parentless node uses the inherited factory.
        return parent != null ? parent.getCodeGenModelFactory() : super.getCodeGenModelFactory();
    }

    public int getSortOrder() 
    {
        return 40;
    }

}
