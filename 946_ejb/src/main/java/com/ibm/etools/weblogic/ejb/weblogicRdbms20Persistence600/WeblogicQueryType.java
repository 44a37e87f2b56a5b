/*
 * Declares an EMF model object for one query: description, query method, query text, and field
 * group, limit, update and distinct options.
 */
package com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600;

import org.eclipse.emf.ecore.EObject;

public interface WeblogicQueryType extends EObject {
	public String getDescription();
	public void setDescription(String description);
	public QueryMethodType getQueryMethod();
	public void setQueryMethod(QueryMethodType queryMethod);
	public String getWeblogicQl();
	public void setWeblogicQl(String weblogicQl);
	public String getGroupName();
	public void setGroupName(String groupName);
	/**
	 * maxElements, includeUpdates and sqlSelectDistinct are strings, so parsing them is left to
	 * callers.
	 */
	public String getMaxElements();
	public void setMaxElements(String maxElements);
	public String getIncludeUpdates();
	public void setIncludeUpdates(String includeUpdates);
	public String getSqlSelectDistinct();
	public void setSqlSelectDistinct(String sqlSelectDistinct);
}
