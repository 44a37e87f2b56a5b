/*
 * Base class for query actions whose results live under a QueryElement. saveActionProperties
 * stores the action and a snapshot of its properties on that element so the query can be rerun
 * later. findQueryElement finds an existing query by name under a parent.
 */
package com.ibm.etools.webservice.uddiexplorer.actions;

import com.ibm.etools.webservice.datamodel.BasicProperty;
import com.ibm.etools.webservice.datamodel.Element;
import com.ibm.etools.webservice.uddiexplorer.datamodel.QueryElement;
import com.ibm.etools.webservice.viewmodel.HtmlImage;

import java.util.Enumeration;
import java.util.Hashtable;

import javax.servlet.http.HttpServletResponse;

public abstract class QueryAction extends HtmlImageAction {
	
	/**
	 * The copy is shallow: new keys put into fPropertyTable later stay out of the snapshot, but
	 * changes inside the Vectors it refers to will show in it.
	 */
	public void saveActionProperties(QueryElement queryElement) {
		Hashtable propertyTable = new Hashtable();
		Enumeration enumeration = fPropertyTable.keys();
		while (enumeration.hasMoreElements()) {
			Object key = enumeration.nextElement();
			Object property = fPropertyTable.get(key);
			propertyTable.put(key, property);
		}
	
		queryElement.setProperty(new BasicProperty(QueryElement.PROP_QUERY_ACTION, this));
		queryElement.setProperty(new BasicProperty(QueryElement.PROP_QUERY_ACTION_PROPERTIES, propertyTable));
	}

	/**
	 * Returns the first child under relationship whose name equals queryName, or null when none
	 * matches.
	 */
	protected QueryElement findQueryElement(Element parentElement, String relationship, String queryName) {
		Enumeration queryElements = parentElement.getElements(relationship);
		QueryElement queryElement;
		
		while (queryElements.hasMoreElements()) {
			queryElement = (QueryElement)queryElements.nextElement();
			
			if (queryElement.getName().equals(queryName))
				return queryElement;
		}
		
		return null;
	}

  	public String getReadOnlyHtmlForm(HtmlImage htmlImage, int inputIndex, HttpServletResponse response) {
		return "";
	}
	
	public QueryAction(HtmlImage htmlImage) {
		super (htmlImage);
		fInputsRequired = 3;
	}

}
