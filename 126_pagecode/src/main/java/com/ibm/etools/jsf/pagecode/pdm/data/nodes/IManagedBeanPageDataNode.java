package com.ibm.etools.jsf.pagecode.pdm.data.nodes;

import com.ibm.etools.webtools.pagedataview.javabean.IJavaBeanPageDataNode;

/**
 * Page data node for a JSF managed bean that also records whether the bean came from a jar.
 */
public interface IManagedBeanPageDataNode extends IJavaBeanPageDataNode {
    /**
     * Return whether this ManagedBean was found in a jar file on the classpath.
     */
    public boolean isFromJar();
    
    /**
     * Set the fromJar flag
     * @param b true if this Managed Bean came from a jar file on the classpath
     */
    public void setFromJar(boolean b);
}
