/*
 * Declares how a navigator node lists the children of a parent element within a named category,
 * either as raw handles or as nodes built by a factory.
 */
package com.ibm.etools.struts.projnavigator.providers;

import com.ibm.etools.struts.projnavigator.IStrutsProjNavNodeFactory;

public interface IStrutsProjNavChildrenProvider {
    boolean isValidParent(Object parentElement);
    Object[] getChildren(Object parentElement, String categoryName, IStrutsProjNavNodeFactory factory,Class resultType);
    Object[] getPrimitiveChildren(Object parentElement, String categoryName);
    boolean hasChildren(Object parentElement, String categoryName);
}
