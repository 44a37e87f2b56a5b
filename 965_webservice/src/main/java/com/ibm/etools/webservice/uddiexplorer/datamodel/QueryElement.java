/*
 * Holds the results of a query as three relations: business entities, business services and
 * service interfaces. removeAllChildren detaches every result from this query and from its
 * registry. The constructor stores the query name as the element's key.
 */
package com.ibm.etools.webservice.uddiexplorer.datamodel;

import com.ibm.etools.webservice.datamodel.BasicElement;
import com.ibm.etools.webservice.datamodel.Model;

import java.util.Enumeration;
import java.util.Vector;

public class QueryElement extends BasicElement 
{
	public static String REL_BUSINESS_ENTITIES = "result business entities";
	public static String REL_BUSINESS_SERVICES = "result business services";
	public static String REL_SERVICE_INTERFACES = "result service interfaces";
	public static String REL_OWNER = "owner";
	
	public static String PROP_QUERY_ACTION = "query action";
	public static String PROP_QUERY_ACTION_PROPERTIES = "query action properties";


	/**
	 * Processes each result type in turn. Every entity, service and interface loses both its query
	 * link and its owning registry link.
	 */
	public void removeAllChildren()
	{
		Enumeration enumeration = getElements(REL_BUSINESS_ENTITIES);
		// Results are copied out first so that disconnecting does not change a collection the loop
		// is still enumerating. The same vector is cleared and reused for each type.
		Vector killList = new Vector();
		while (enumeration.hasMoreElements())
		{
			killList.addElement(enumeration.nextElement());	
		}
		for(int index= 0; index < killList.size(); index ++ )
		{
			BusinessEntityElement killBusinessEntityElement = (BusinessEntityElement)killList.elementAt(index);
			killBusinessEntityElement.disconnectRel(BusinessEntityElement.REL_OWNING_QUERY);
			killBusinessEntityElement.disconnectRel("owning registry");
		}

		enumeration = getElements(REL_BUSINESS_SERVICES);
		killList.removeAllElements();
		while (enumeration.hasMoreElements())
		{
			killList.addElement(enumeration.nextElement());	
		}
		for(int index= 0; index < killList.size(); index ++ )
		{
			BusinessServiceElement killBusinessServiceElement = (BusinessServiceElement)killList.elementAt(index);
			killBusinessServiceElement.disconnectRel(BusinessServiceElement.REL_OWNING_QUERY);
			killBusinessServiceElement.disconnectRel(BusinessServiceElement.REL_OWNING_REGISTRY);
		}			

		enumeration = getElements(REL_SERVICE_INTERFACES);
		killList.removeAllElements();
		while (enumeration.hasMoreElements())
		{
			killList.addElement(enumeration.nextElement());	
		}
		for(int index= 0; index < killList.size(); index ++ )
		{
			ServiceInterfaceElement killServiceInterfaceElement = (ServiceInterfaceElement)killList.elementAt(index);
			killServiceInterfaceElement.disconnectRel(ServiceInterfaceElement.REL_OWNING_QUERY);
			killServiceInterfaceElement.disconnectRel(ServiceInterfaceElement.REL_OWNING_REGISTRY);
		}			
		
	}
	public QueryElement(String name, Model model)
	{
		super(name, model);
		// The key property holds the query name, so the query can be found by key like other tree
		// elements.
		this.setPropertyAsString( TreeElementProperties.PROP_KEY, name );

	}

}
