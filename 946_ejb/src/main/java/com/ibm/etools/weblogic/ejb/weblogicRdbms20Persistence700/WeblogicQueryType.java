package com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700;

import org.eclipse.emf.ecore.EObject;

/**
 * @lastgen interface WeblogicQueryType extends EObject {}
 * 
 */
public interface WeblogicQueryType extends EObject{

	/**
	 * Returns the value of the '<em><b>description</b></em>' element.
	 * <!-- begin-user-doc -->
	 * <p>
	 * The description contains information related to the query, such as what the query does. 
	 */
	String getDescription();
	/**
	 * Descriptive text only. It is kept apart from the weblogic-ql string that holds the query
	 * itself.
	 */
	void setDescription(String value);
	
	/**
	 * Returns the value of the '<em><b>query-method</b></em>' element.
	 * <!-- begin-user-doc -->
	 * <p>
	 * A method-name and method-params element must appear after
				query-method and must contain valid values that refer to an existing
				find<METHOD>, ejbSelect<Method>, or ejbHome<Method> method in
				the EJB's class or home interface, as defined in the EJB 2.0 specification..  
		@return the value of the '<em><b>query-method</b></em>' element.
	 */
	QueryMethodType getQueryMethod();
	/**
	 * The query-method must be followed by a method-name and method-params. Together they must
	 * name an existing finder, ejbSelect or ejbHome method.
	 */
	void setQueryMethod(QueryMethodType value);
	
	/**
	 * Returns the value of the '<em><b>weblogic-ql</b></em>' element.
	 * <!-- begin-user-doc -->
	 * <p>
	 * Contains a weblogic-ql for the associated query. 
	@return the value of the '<em><b>weblogic-ql</b></em>' element.
	 */
	String getWeblogicQl();
	/**
	 * The WebLogic QL text, stored exactly as given. sql-select-distinct applies only when this is
	 * a custom query.
	 */
	void setWeblogicQl(String value);
	
	/**
	 * Returns the value of the '<em><b>group-name</b></em>' element.
	 * <!-- begin-user-doc -->
	 * <p>
	 * Enables any database field groups defined in the <database-map> element
				to be included in the returned object(s). 
				For more information, see Mapping CMP Beans to a Database in 
				Developing WebLogic Server Enterprise JavaBeans.  
	@return the value of the '<em><b>group-name</b></em>' element.
	 */
	String getGroupName();
	/**
	 * Should equal the group-name of a field group in the database map, so that group's fields
	 * load with the results.
	 */
	void setGroupName(String value);
	
	/**
	 * Returns the value of the '<em><b>caching-name</b></em>' element.
	 * <!-- begin-user-doc -->
	 * <p>
	 * Defines a caching strategy for EJB 2.0 CMR fields returned from the finder or ejbSelect query. For more information, see "Configuring Container-Managed Relationships" in Developing WeblLogic Server Applications. 
	@return the value of the '<em><b>caching-name</b></em>' element.
	 */
	String getCachingName();
	/**
	 * Should equal the caching-name of a RelationshipCachingType for CMR caching to apply to these
	 * results.
	 */
	void setCachingName(String value);
	
	/**
	 * Returns the value of the '<em><b>max-elements</b></em>' element.
	 * <!-- begin-user-doc -->
	 * <p>
	 * Specifies a maximum number of beans that WebLogic Server will return
				from a query. If the number of bean in the returned object exceeds 
				max-elements, WebLogic logs an error message, throws an exception, 
				and does not return any beans. The default is 1000.  
	@return the value of the '<em><b>max-elements</b></em>' element.
	 */
	String getMaxElements();
	/**
	 * A number stored as a string. It defaults to 1000. A result larger than this fails the whole
	 * query and returns no beans.
	 */
	void setMaxElements(String value);
	
	/**
	 * Returns the value of the '<em><b>include-updates</b></em>' element.
	 * <!-- begin-user-doc -->
	 * <p>
	 * Specifies whether you want to use the WebLogic Server 
			transaction-based cache to cache the results of the query. 
			Setting to "true" means that this query will reflect any modifications 
			that were made in the current transaction. 
	@return the value of the '<em><b>include-updates</b></em>' element.
	 */
	String getIncludeUpdates();
	/**
	 * A string flag. "true" makes the results reflect modifications made earlier in the current
	 * transaction.
	 */
	void setIncludeUpdates(String value);
	
 	/**
	 * Returns the value of the '<em><b>sql-select-distinct</b></em>' element.
	 * <!-- begin-user-doc -->
	 * true  SELECT DISTINCT
			false  SELECT (default)
			This element is meaningful only for custom WebLogic 
			Query Language (WebLogic QL) queries.
	@return the value of the '<em><b>sql-select-distinct</b></em>' element.
	 */
	String getSqlSelectDistinct();
	/**
	 * A string flag. "true" yields SELECT DISTINCT, and "false" (the default) yields a plain
	 * SELECT. It matters only for custom WebLogic QL queries.
	 */
	void setSqlSelectDistinct(String value);

}
