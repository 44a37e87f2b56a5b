/*
 * EMF object describing one query. It holds the method the query belongs to as a nested object,
 * along with the query text and tuning settings such as field group, caching name, maximum
 * elements and distinct selection. Every value except the method is stored as a string.
 */
package com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810;

import org.eclipse.emf.ecore.EObject;

public interface WeblogicQueryType extends EObject {
	
	String getDescription();
	void setDescription(String value);
	
	QueryMethodType getQueryMethod();
	void setQueryMethod(QueryMethodType value);
	
	String getWeblogicQl();
	void setWeblogicQl(String value);
	
    String getGroupName();
	void setGroupName(String value);
	
	String getCachingName();
	void setCachingName(String value);
	
	String getMaxElements();
	void setMaxElements(String value);
	
	String getIncludeUpdates();
	void setIncludeUpdates(String value);
	
	String getSqlSelectDistinct();
	void setSqlSelectDistinct(String value);

}
