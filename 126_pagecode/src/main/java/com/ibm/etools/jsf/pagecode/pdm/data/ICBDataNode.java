package com.ibm.etools.jsf.pagecode.pdm.data;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;

import org.eclipse.jdt.core.IMethod;

/**
 * This contract represents a page data node that is linked to a code-behind
 * method.
 */
public interface ICBDataNode extends IPageDataNode {
    /**
     * Name of the linked code behind element.
     */
    String getCodeBehindName();
    IMethod getCodeBehindMethod(); 
    String getClassName();
    /**
     * Refreshes the pageDataNode to reflect the given method.
     * 
     * @param updatedMethod
     *            the updated method on the code behind
     */
    void refresh(IMethod updatedMethod);    
    /**
     * Whether the node's type could be resolved; unresolved nodes are refreshed again when imports
     * are added.
     */
    boolean isResolvable();
}
