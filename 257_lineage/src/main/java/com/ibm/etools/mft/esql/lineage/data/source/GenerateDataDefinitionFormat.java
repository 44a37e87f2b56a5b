/*
 * Builds a CSV-style text describing a set of message-model elements for data lineage, as four
 * marked sections in a fixed order: application, object type, methods and input parameters. The
 * caller sets the object type name and a map from global element name to the xpaths under it, then
 * calls generate. Each global element becomes one method row, and each of its xpaths becomes one
 * parameter row that also names the element. Any field holding a character outside its allowed set
 * is wrapped in double quotes. The progress monitor is polled inside the loops, so a cancel
 * request aborts with OperationCanceledException, and it gets a subtask message per parameter.
 */
package com.ibm.etools.mft.esql.lineage.data.source;

import com.ibm.etools.mft.esql.lineage.DataLineagePluginMessages;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.osgi.util.NLS;

public class GenerateDataDefinitionFormat extends DataSourceConstants {
    
	/**
	 * Keys are global element names; each list holds the xpaths written as parameter rows for that
	 * key. setGlobalElemntMap replaces the whole map.
	 */
	private HashMap<String, ArrayList<String>> fGlobalElemMap = new HashMap<String, ArrayList<String>>();
	
	//Application = WMBMessageModels
	//Object Type = <object type>   ex: "Sample_Project+_Info" (special chars are surrounded by ")
	//Method      = GlobalElement   ex: "ns1:sample.Order"    (special chars are surrounded by ")
	//Parameter   = xpath           ex: "In/ns1:sample:Order/Id" (special chars are surrounded by ")
	
	//Generates CSV format for Application, ObjectType, Method, Parameter (input)
	public static final String copyright = "Licensed Material - Property of Example Corp. (c) Copyright Example Corp. - All Rights Reserved.";
	
	
	/**
	 * Written as the object type column in every row after the application section. It must be set
	 * before generate, since the quoting check reads its length.
	 */
	public String fDataLineageObjectType = null;

	private IProgressMonitor monitor;
	/**
	 * This is false and nothing here sets it, so debug prints nothing.
	 */
	private boolean fDebug = false;

	protected void debug (String str) {
		if (fDebug)		System.out.println (str);
		
	}

	public GenerateDataDefinitionFormat(IProgressMonitor monitor) {
		this.monitor = monitor;
	}

	public String generate()
    {

    	return genDataDefinitionLineage();

    }
	
    public HashMap<String, ArrayList<String>> getGlobalElementMap () {
    	return fGlobalElemMap;
    }
    
    public void setGlobalElemntMap (HashMap<String, ArrayList<String>> globalElementMap) {
    	fGlobalElemMap = globalElementMap;
    }
    
    public String getDataLineageObjectType () {
    	return fDataLineageObjectType;
    }
    
    public void setDataLineageObjectType (String lineageObjectType) {
    	fDataLineageObjectType = lineageObjectType;
    }

   
    /**
     * Produces the application section: begin marker, header, one row holding appType with an
     * empty description (the trailing comma), then the end marker.
     */
    public String genDataLineageApplication (String appType) {
    	StringBuilder appDataLineage = new StringBuilder();
    	appDataLineage.append (App_BEGIN);
    	appDataLineage.append (App_DESC);
    	appDataLineage.append (appType).append (",").append ("\n");   	
    	appDataLineage.append (App_END);
    	return appDataLineage.toString();
    }

    public String genDataLineageObjectType (String objTypeName, String appType) {
    	StringBuilder objTypeLineage = new StringBuilder();
    	objTypeLineage.append (OBJ_TYPE_BEGIN);
    	objTypeLineage.append (OBJ_TYPE_DESC);
    	
    	StringBuilder objTypeData = new StringBuilder(0);
    	// An object type made only of letters, digits and '_' is written unquoted; anything else,
    	// such as the '+' in Sample_Project+_Info, wraps it in quotes.
    	if (hasSpecialCharactersInObjectType (objTypeName))    		objTypeData.append ("\"");
    	objTypeData.append (objTypeName);
    	if (hasSpecialCharactersInObjectType (objTypeName))    		objTypeData.append ("\"");
    	objTypeData.append (",").append (appType).append (",").append ("\n");
    	objTypeLineage.append (objTypeData.toString());
    	
    	objTypeLineage.append (OBJ_TYPE_END);
    	return objTypeLineage.toString();
    }

    public String genDataLineageMethodType (HashMap<String, ArrayList<String>> globalElemMap, String appType, String objTypeName) {
    	StringBuilder methodLineage = new StringBuilder();
    	methodLineage.append (METHOD_TYPE_BEGIN);
    	methodLineage.append (METHOD_TYPE_DESC);
    	
    	StringBuilder methodData = new StringBuilder(0);

    	// Rows follow HashMap key order, which is unsorted. The parameter section walks the same
    	// key set, so for an unchanged map both sections list elements in the same order.
    	Iterator<String> itr = globalElemMap.keySet().iterator();    	
    	while (itr.hasNext() ) {    		
    		if (monitor.isCanceled())
    			throw new OperationCanceledException();
    		String parameter = (String) itr.next();    		
    		if (hasSpecialCharactersInGlobalElement(parameter))    			methodData.append ("\"");
    		methodData.append(parameter);
    		if (hasSpecialCharactersInGlobalElement(parameter))    			methodData.append ("\"");
    		// Each row is element,appType,objectType followed by an empty description, e.g.
    		// ns1:Order,WMBMessageModels,Proj_A,.
    		methodData.append (",").append (appType).append (",");
    		if (hasSpecialCharactersInObjectType (objTypeName))    			methodData.append ("\"");
    		methodData.append (objTypeName);
    		if (hasSpecialCharactersInObjectType (objTypeName))    			methodData.append ("\"");
    		methodData.append(",").append ("\n");    		   		
    	}
    	methodLineage.append (methodData.toString());

    	methodLineage.append (METHOD_TYPE_END);
    	return methodLineage.toString(); 
    	
    }

    public String genDataLineageParameterType (HashMap<String, ArrayList<String>> globalElemMap, String appType, String objTypeName) {
    	StringBuilder paramData = new StringBuilder();
    	paramData.append (PARAMETER_TYPE_BEGIN);
    	paramData.append (PARAMETER_TYPE_DESC);
    	
    	StringBuilder itemData = new StringBuilder(0);
    	// 1-based counters for the progress text: iGlobal counts elements across the map, and
    	// iParam restarts at 1 for each element.
    	int iGlobal = 1;
    	int totalGlobal = globalElemMap.keySet().size();

    	Iterator<String> itr = globalElemMap.keySet().iterator();    	
    	while (itr.hasNext() ) {    	
    		if (monitor.isCanceled())
    			throw new OperationCanceledException();
    		String globalElement = (String) itr.next();    		
    		debug (" gen global element: " + globalElement);
    		ArrayList<String> list = (ArrayList<String>)globalElemMap.get(globalElement);
    		int iParam = 1; 
    		int totalParam = list.size();
    		
    		Iterator<String> listItem = list.iterator();
    		while (listItem.hasNext()) {
	    		if (monitor.isCanceled())
	    			throw new OperationCanceledException();
    			String xpath = (String)listItem.next();
    			debug (" gen parameter: " + xpath);

    			// Reports the position in both loops. For example, the first xpath of four under
    			// the second of three elements sends {2, 3, element, 1, 4}.
    			monitor.subTask (NLS.bind (DataLineagePluginMessages.GeneratingParametersForGlobalElement, 
    					                        new Object[] {iGlobal, totalGlobal, globalElement, iParam, totalParam} ));	    		
	    		// Besides letters, digits and '_', an xpath may contain '/' and ':' without being
	    		// quoted.
	    		if (hasSpecialCharactersInParameter(xpath))    			itemData.append ("\"");
	    		itemData.append (xpath);
	    		if (hasSpecialCharactersInParameter(xpath))    			itemData.append ("\"");
	    		itemData.append (",").append (appType).append (",");
	    		if (hasSpecialCharactersInObjectType (objTypeName))    			itemData.append ("\"");
	    		itemData.append (objTypeName);
	    		if (hasSpecialCharactersInObjectType (objTypeName))    			itemData.append ("\"");
	    		itemData.append (",");
	    		if (hasSpecialCharactersInGlobalElement(globalElement))    			itemData.append ("\"");
	    		itemData.append (globalElement);
	    		if (hasSpecialCharactersInGlobalElement(globalElement))    			itemData.append ("\"");
	    		// Row layout is xpath,appType,objectType,element followed by an empty description,
	    		// e.g. In/ns1:Order/Id,WMBMessageModels,Proj_A,ns1:Order,.
	    		itemData.append (",").append ("\n");  
	    		
	    		iParam++;
    		}
    		iGlobal++;
    	}
    	paramData.append (itemData.toString());

    	paramData.append (PARAMETER_TYPE_END);
    	return paramData.toString();
    } 

	/**
	 * Calls the four section builders in order and joins their text. A cancel in the method or
	 * parameter loop throws before anything is appended, so no partial text is returned.
	 */
	public String genDataDefinitionLineage () {
		StringBuilder datasourceLineage = new StringBuilder();
    	
		//use the static appType - "WMBMessageModels";       --- appType
        //build method list using the global elements;        --- methodParam
    	//build parameter list using the method list and xpath;--- xpathParam    	
    	
    	String appLineage = genDataLineageApplication(APPLICATION_TYPE);
    	debug (appLineage);
    	String objTypeLineage = genDataLineageObjectType (getDataLineageObjectType(), APPLICATION_TYPE);
    	debug (objTypeLineage);
    	String methodLineage = genDataLineageMethodType (getGlobalElementMap(), APPLICATION_TYPE, getDataLineageObjectType());
    	debug (methodLineage);
    	String paramLineage = genDataLineageParameterType (getGlobalElementMap(), APPLICATION_TYPE, getDataLineageObjectType());
    	debug (paramLineage);

    	datasourceLineage.append (appLineage);
    	datasourceLineage.append (objTypeLineage);
    	datasourceLineage.append (methodLineage);
    	datasourceLineage.append (paramLineage);

		return datasourceLineage.toString();
	}
	
    /**
     * Builds the same four sections for just the one global element whose name is passed, sending
     * each to debug instead of returning it. The argument serves as both the element name and the
     * map key.
     */
    public void genDataDefinitionLineage (String dataLineageFile) {

    	debug (genDataLineageApplication(APPLICATION_TYPE));
    	debug (genDataLineageObjectType (getDataLineageObjectType(), APPLICATION_TYPE));
    	debug (genDataLineageMethodType (getGlobalElementMap(), APPLICATION_TYPE, getDataLineageObjectType(), dataLineageFile));
    	debug (genDataLineageParameterType (getGlobalElementMap(), APPLICATION_TYPE, getDataLineageObjectType(), dataLineageFile));
        
	}           
    
    /**
     * Single-element form: writes one method row for globalElementName and does not read
     * globalElemMap.
     */
    public String genDataLineageMethodType (HashMap<String, ArrayList<String>> globalElemMap, String appType, String objTypeName, String globalElementName) {
    	StringBuilder methodLineage = new StringBuilder();
    	methodLineage.append (METHOD_TYPE_BEGIN);
    	methodLineage.append (METHOD_TYPE_DESC);
    	
    	StringBuilder methodData = new StringBuilder(0);	
		if (hasSpecialCharactersInGlobalElement(globalElementName))    			methodData.append ("\"");
		methodData.append(globalElementName);
		if (hasSpecialCharactersInGlobalElement(globalElementName))    			methodData.append ("\"");
		methodData.append (",").append (appType).append (",");
		if (hasSpecialCharactersInObjectType (objTypeName))    			methodData.append ("\"");
		methodData.append (objTypeName);
		if (hasSpecialCharactersInObjectType (objTypeName))    			methodData.append ("\"");
		methodData.append(",").append ("\n");    		   				
		methodLineage.append (methodData.toString());

    	methodLineage.append (METHOD_TYPE_END);
    	return methodLineage.toString(); 
   	
    } 

    /**
     * Single-element form: globalElementName must be a key of globalElemMap, or get returns null
     * and the iterator call throws NullPointerException. It prints the element and each xpath to
     * standard output whatever the debug flag says, and it builds the rows before wrapping them in
     * the section markers.
     */
    public String genDataLineageParameterType (HashMap<String, ArrayList<String>> globalElemMap, String appType, String objTypeName, String globalElementName) {

    	StringBuilder paramData = new StringBuilder();
    	StringBuilder itemData = new StringBuilder(0);
    	
		System.out.println (	"-- Global Element ---> " + globalElementName);
		ArrayList<String> list = (ArrayList<String>)globalElemMap.get(globalElementName);
		Iterator<String> listItem = list.iterator();
		while (listItem.hasNext()) {
    		if (monitor.isCanceled())
    			throw new OperationCanceledException();
			String xpath = (String)listItem.next();
    		if (hasSpecialCharactersInParameter(xpath))    			itemData.append ("\"");
    		itemData.append (xpath);
    		if (hasSpecialCharactersInParameter(xpath))    			itemData.append ("\"");
    		itemData.append (",").append (appType).append (",");
    		if (hasSpecialCharactersInObjectType (objTypeName))    			itemData.append ("\"");
    		itemData.append (objTypeName);
    		if (hasSpecialCharactersInObjectType (objTypeName))    			itemData.append ("\"");
    		itemData.append (",");
    		if (hasSpecialCharactersInGlobalElement(globalElementName))    			itemData.append ("\"");
    		itemData.append (globalElementName);
    		if (hasSpecialCharactersInGlobalElement(globalElementName))    			itemData.append ("\"");
    		itemData.append (",").append ("\n");   	    		

			System.out.println (	"     --> " + xpath);
		}
		
		
    	paramData.append (PARAMETER_TYPE_BEGIN);
    	paramData.append (PARAMETER_TYPE_DESC);
	   	paramData.append (itemData.toString());
    	paramData.append (PARAMETER_TYPE_END);
    	return paramData.toString();
    }    

    /**
     * Returns true when any character is neither a letter or digit nor '_'; an empty string gives
     * false. The three checks differ only in the extra characters they allow: ':' for global
     * elements, and ':' and '/' for parameters.
     */
    private boolean hasSpecialCharactersInObjectType (String str) {
    	boolean result = false;
    	
    	for (int i=0; i<str.length(); i++) {
    		if (((Character.isLetterOrDigit(str.charAt(i))) != true) && (str.charAt(i) != '_')) {
    			result = true;
    			break;
    		}	   		
    	}
    	
		return result;
	}
    
    /**
     * Also allows ':', so ns1:Order stays unquoted while ns1:sample.Order is quoted because of its
     * '.'.
     */
    private boolean hasSpecialCharactersInGlobalElement (String str) {
    	boolean result = false;
    	
    	for (int i=0; i<str.length(); i++) {
    		if (((Character.isLetterOrDigit(str.charAt(i))) != true) && (str.charAt(i) != '_') && (str.charAt(i) != ':')) {
    			result = true;
    			break;
    		}	   		
    	}
    	
		return result;
	}
    
    /**
     * Also allows ':' and '/', so a plain xpath such as In/ns1:Order/Id stays unquoted.
     */
    private boolean hasSpecialCharactersInParameter (String str) {
    	boolean result = false;
    	
    	for (int i=0; i<str.length(); i++) {
    		if (((Character.isLetterOrDigit(str.charAt(i))) != true) && (str.charAt(i) != '_') && (str.charAt(i) != ':') && (str.charAt(i) != '/')) {
    			result = true;
    			break;
    		}	   		
    	}
    	
		return result;
	}
}
