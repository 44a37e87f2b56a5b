/*
 * Extends the JavaBean page data node contract with a flag that is read and written by
 * implementers.
 */
package com.ibm.etools.webtools.codebehind.pdm.data.nodes;

import com.ibm.etools.webtools.pagedataview.javabean.IJavaBeanPageDataNode;

public interface IManagedBeanPageDataNode extends IJavaBeanPageDataNode {

    public boolean isFromJar();

    public void setFromJar(boolean fromJar);

}
