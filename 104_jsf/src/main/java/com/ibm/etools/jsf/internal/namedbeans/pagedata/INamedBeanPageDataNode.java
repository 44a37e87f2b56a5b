package com.ibm.etools.jsf.internal.namedbeans.pagedata;

import com.ibm.etools.webtools.pagedataview.javabean.IJavaBeanPageDataNode;

/**
 * Marks named bean nodes so jar-supplied entries can be told apart from project ones when the tree
 * is rebuilt.
 */
public interface INamedBeanPageDataNode extends IJavaBeanPageDataNode {

	/**
	 * @return true if the named bean's definition came from a jar
	 * 	false otherwise
	 */
	boolean isFromJar();

	/**
	 * Sets the fromJar property of a named bean.
	 * @param fromJar
	 *            true if the named bean definition came from a jar,
	 *            false otherwise
	 */
	void setFromJar(boolean fromJar);

}
