/*
 * Wraps an HTML table as a component that exposes the controls inside it as indexed subfields.
 * Construction runs in a fixed order. The parser, document and root are stored first because
 * findContainedWebComponents uses all three. Namespace-prefixed web components are collected next,
 * and then parseElem collects plain HTML controls through PlainHtmlInputElemFactory. The two lists
 * are kept apart and merged on demand by getVContainedWebUI, whose order defines the indices used
 * by the subfield accessors.
 */
package com.ibm.etools.iseries.webtools.WebInt;

import java.util.Hashtable;
import java.util.Vector;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.w3c.dom.Element;

import com.ibm.etools.iseries.webtools.iwcl.HTMLConstants;

public class PlainHtmlInputElemTable extends PlainHtmlInputElem implements WebUIComponentTable {
	final public static String Copyright = "(C) Copyright Example Systems 2000, 2004, 2005  All Rights Reserved.";
	protected IDOMDocument xdoc;
	protected Element xRoot;

	/**
	 * PlainHtmlInputElemTable constructor comment.
	 */
	public PlainHtmlInputElemTable (IDOMDocument doc, Element root, WebUIParser parser) {
		xdoc = doc;
		xRoot = root;
		xParser = parser;
		String name = HTMLConstants.UI_SIMPLETABLE;
		setName(name);
		findContainedWebComponents();
		parseElem(root);

	}
	
	protected void findContainedWebComponents(){	
		// Nodes found by namespace prefix are turned into components by WebUIComponentFactory;
		// nodes it cannot map come back null and are dropped.
		NodeListForParsing webuiNodesInTable = xParser.findNodesGivenNamespacePrefix(xRoot,null, false );
		Vector tmp = new Vector();
	
		if (webuiNodesInTable != null){												
			for (int i = 0; i<webuiNodesInTable.getLength(); i++){
				WebUIComponent webUIComponentInTable = WebUIComponentFactory.createVCT(xdoc, (Element)webuiNodesInTable.item(i), xParser.getFTLDPrefix());
				if(webUIComponentInTable != null )
					tmp.add(webUIComponentInTable);
			}
		}
		// Replaces the whole list, so a second call discards earlier results rather than appending
		// to them.
		setVWebComponentsInTable(tmp);
	}	
	public int getVCTtype () {
		return 11;
	}
	public String getFieldName () {
		return (String) xParams.get("FieldName");
	}
	/**
		 * Sets the field name
		 */
	public void setFieldName (String strID) {
		if (strID != null) {
			xParams.put("FieldName", strID);
			xRoot.setAttribute("name", strID);
		}
	}
	/**
		 * Return Parameters and values for the table in a Hashtable
		 */
	public Hashtable getParamAndValues () {
		return xParams;
	}
	/**
		 * Table values are not set from the Hashtable
		 */
	public void setParamAndValues (Hashtable tb) {
	}
	public boolean canMapToInput () {
		return true;
	}
	/**
	 * 
	 * Return true since this program object can map to an output field
	 */
	public boolean canMapToOutput () {
		return true;
	}

	protected String xstrInitialValue = null;
	protected WebUIParser xParser;
	private Vector vWebComponentsInTable = new Vector();
	private Vector vPlainHTMLInTable     = new Vector();
	private Vector vContainedWebUI	     = new Vector();

	protected void parseElem (Element root) {
		// find the other supported plainHTML components
		NodeListForParsing possiblySupportedPlainHTMLNodesInTable =  WebUIParser.findPlainHTMLNodes(xRoot, false );
		Vector tmp = new Vector();		//temp vector to hold on to our plain html input elements found in table
		if ( possiblySupportedPlainHTMLNodesInTable != null ) {												
			for (int i  =0; i < possiblySupportedPlainHTMLNodesInTable.getLength() ; i++ ) { 
				// Each node's own name drives the factory, so a nested table yields another
				// PlainHtmlInputElemTable that parses its own contents, while unsupported tags
				// such as a reset input are skipped.
				PlainHtmlInputElem plainHTMLInTable = PlainHtmlInputElemFactory.createElem(possiblySupportedPlainHTMLNodesInTable.item(i).getNodeName(), 
						  xdoc, (Element) possiblySupportedPlainHTMLNodesInTable.item(i), xParser );
				if ( plainHTMLInTable != null ) {
					tmp.add( plainHTMLInTable );
				}
			}
			// Only reached when the search returned a list; otherwise the plain HTML list keeps
			// its previous contents, which are empty on first construction.
			setVPlainHTMLInTable( tmp );			
		}
		// add the web components just found inside this table and all the supported ph elements
		vContainedWebUI = new Vector();
		vContainedWebUI.addAll(getVPlainHTMLInTable());
		vContainedWebUI.addAll(getVWebComponentsInTable());
	}	
	
	/**
	 * Returns the number of components contained in the table
	 */	
	public int getFieldCount() { 
		// Counts plain HTML controls plus web components, so for example 2 inputs and 3 web
		// components give 5.
		return getVContainedWebUI().size();
	}	
	
	public String getFieldType( int i ) { 
		Object o = (Object) getVContainedWebUI().get(i); 
		// Codes without a case, such as 3 or the radio button's 8, map to an empty string.
		switch ( ((WebUIComponent)o).getVCTtype() ) {
		case 1  :
			return "label";
		case 2  :
			return "textEntry";
		case 4  :
			return "listBox";
		case 5  :
			return "comboBox";
		case 6  :
			return "checkBox";
		case 7  :
			return "button";
		case 9  :
			return "RBGroup";
		case 10 :
			return "textArea";
		case 11 :
			return "table";
		case 12 :
			return "image";
		case 13 :
			return "imageButton";
		case 14 :
			return "hyperlink";

		} 
		return "";
	}
	
	public String getSubfieldName( int index ) {
        // Indices follow getVContainedWebUI, with plain HTML first and web components after, so
        // with 2 plain and 3 web elements index 2 is the first web component; an out-of-range
        // index throws from Vector.get.
        return ( (WebUIComponent) getVContainedWebUI().get(index) ).getName();
	}
	
	public void setSubfieldName( int index, String newName ) {
		// Null or empty names are ignored, so a subfield never has its name cleared through this
		// method.
		if (( newName == null ) || (newName.length()== 0 ) ) return;
        WebUIComponent subField = (WebUIComponent)getVContainedWebUI().get(index);
        subField.setName(newName);
	}
	
	public WebUIComponent getSubfield( int i ) { 
		return ((WebUIComponent)getVContainedWebUI().get(i));
	
	} 
		
	protected void Debug(String strFunction, String strMsg) {
		System.out.println(strFunction + " --> " + strMsg);
	}		

	public Vector /* of WebUIComponent */getVWebComponentsInTable() { 
		return vWebComponentsInTable; 
	}
	public void setVWebComponentsInTable( Vector v) { 
		vWebComponentsInTable=v; 
		// This setter merges web components first, but getVContainedWebUI rebuilds the list with
		// plain HTML first, so callers reading through the getter see that order.
		vContainedWebUI = new Vector();
		vContainedWebUI.addAll(vWebComponentsInTable);
		vContainedWebUI.addAll(vPlainHTMLInTable);
	}
	public Vector /* of PlainHTMLInputElem */getVPlainHTMLInTable() { return vPlainHTMLInTable; }
	public void setVPlainHTMLInTable(Vector vector ) { 
		vPlainHTMLInTable =vector; 
		vContainedWebUI = new Vector();
		vContainedWebUI.addAll(vector);
		vContainedWebUI.addAll(vWebComponentsInTable);
	}
	public Vector /* of WebUIComponent */getVContainedWebUI() { 
		// Rebuilt on every call so it reflects the current two lists. The returned Vector is new,
		// so adding to it does not change the table's own lists.
		vContainedWebUI = new Vector();
		vContainedWebUI.addAll(vPlainHTMLInTable);
		vContainedWebUI.addAll(vWebComponentsInTable);	
		return vContainedWebUI;
	}
	
	}
