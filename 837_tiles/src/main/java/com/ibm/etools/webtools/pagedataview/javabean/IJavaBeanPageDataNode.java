package com.ibm.etools.webtools.pagedataview.javabean;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;

/**
 * A page data node standing for a Java bean (written in: the Java bean page data view is in no part; callers use it
 * only as a type and through IPageDataNode members). Its home is 837_tiles' pagedataview.javabean package.
 */
public interface IJavaBeanPageDataNode extends IPageDataNode {
}
