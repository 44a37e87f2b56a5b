/*
 * Creates one node or an array of nodes from root, display and type.
 */
package com.ibm.etools.struts.projnavigator;

public interface IStrutsProjNavNodeFactory {

	Object createNode(Object root, Object display, Class type);

	Object[] createNodes(Object root, Object display, Class type);
}
