/*
 * Extends the children contract with a lookup that also takes a wildcard string, for parents given
 * as StrutsProjNavNode rather than any Object.
 */
package com.ibm.etools.struts.projnavigator.providers;

import com.ibm.etools.struts.projnavigator.IStrutsProjNavNodeFactory;
import com.ibm.etools.struts.projnavigator.StrutsProjNavNode;

public interface IStrutsProjNavWildcardChildrenProvider extends IStrutsProjNavChildrenProvider {
	public Object[] getChildren(StrutsProjNavNode parentElement, String categoryName, IStrutsProjNavNodeFactory factory, Class resultType, String wildcard);
}
