package com.ibm.etools.webtools.codebehind.pdm.data;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;

import org.eclipse.jdt.core.IMethod;

/**
 * A page data node bound to a code-behind method. The synchronizer refreshes, removes or
 * re-resolves these nodes as the Java source changes.
 */
public interface ICBDataNode extends IPageDataNode {
    
    /**
     * Get the codeBehind source method being represented by this node
     */
    public IMethod getCodeBehindMethod();
    
    /**
     * Get the codeBehind name for the data represented by this page data node
     * 
     * @return Java bean name
     */
    public String getCodeBehindName();
    
    /**
     * Convenience routine to get just the class name
     * for the code behind property node being represetned
     * 
     * @return java bean property class name being represented
     */
    public String getClassName();
    
    /**
     * Helper method to see if the java bean property is resolvable
     * 
     * @return true if the java bean property is resolvable
     */
    public boolean isResolvable();

    /**
     * This method is called when the associated java bean property has
     * changed either in name and or class
     * 
     * @param method the code behind method of the java bean property
     */
    public void refresh(IMethod method);
}
