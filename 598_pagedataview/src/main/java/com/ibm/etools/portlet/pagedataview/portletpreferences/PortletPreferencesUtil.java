/*
 * Generates a page script that loads portlet preferences in the browser and writes each preference
 * value into the page element bound to it, and also offers tag-type checks for form elements.
 * Callers record element-id-to-preference bindings in shared static state through setJsonMapping,
 * then call insertFunction. insertFunction builds the script from those bindings plus any ids
 * already in the document that follow the preference id pattern, writes it into a head script
 * element, and clears the state. Because the maps are static, bindings from every caller
 * accumulate until insertFunction or clearJsonMapping runs.
 */
package com.ibm.etools.portlet.pagedataview.portletpreferences;

import com.ibm.etools.jsf.util.TaglibPrefixUtil;
import com.ibm.etools.qev.model.adapters.EventsDocumentAdapter;
import com.ibm.etools.qev.model.adapters.EventsNodeAdapter;
import com.ibm.etools.webedit.common.commands.utils.EditModelQuery;
import com.ibm.etools.webedit.common.commands.utils.EditQueryUtil;
import com.ibm.etools.webedit.taglib.vct.VTDManager;
import com.ibm.etools.webtools.pagedataview.util.TagUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

import org.eclipse.wst.html.core.internal.modelquery.DocumentQuery;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.Text;

public class PortletPreferencesUtil 
{

	/**
	 * Maps an element id to the preference name it displays; being a TreeMap, iteration follows
	 * key order.
	 */
	private static Map jsonMapping = new TreeMap();
	private static List jsonList = new ArrayList();
	
	//returns the prefix if the prefix has been found, else it returns null
	//This function searches for a prefix corresponding to a tld uri ie returns the prefix if it has been declared 
	//in the present document from where it is being used
	public static String getSearchTldPrefix(Document doc,String searchUri)
	{
		String prefix=null;
		
		 // A null document yields null without consulting the taglib mapper.
		 if (doc != null) {
				TaglibPrefixUtil uriMapper = TaglibPrefixUtil.getMapperUtil(doc);
				prefix = uriMapper.getPrefixForUri(searchUri);
				}
		 
		 return prefix;
	}
	
	//To get the prefix for a particular URI present in the Document Object
	public static Vector getDocumentPrefixForUri(String uri, Document document)
	{
		// The cast means callers must pass an IDOMDocument; null is returned when the document has
		// no VTDManager adapter or that manager knows no prefix for the uri.
		VTDManager manager = (VTDManager) ((IDOMDocument)document).getAdapterFor(VTDManager.class);
		if (manager != null) {
			Vector prefixes = manager.getPrefixesByURI(uri);
			if (prefixes != null) {
				return prefixes;
			}
		}
		return null;
	}
	
	//set JSON List
	public static void setJsonList(String listValue)
	{
		jsonList.add(listValue);
	}
	
	//get JSON List
	public static List getJsonList()
	{
		// Callers cannot modify the returned view, but it reflects later additions to and clears
		// of the shared list.
		return Collections.unmodifiableList(jsonList);						
	}
	
	//set JSON Mappings
	public static void setJsonMapping(String key,String value)
	{
		// A repeated key replaces the earlier preference name, so each element id binds to one
		// preference.
		jsonMapping.put(key,value);						
	}
	
	//get JSON Mappings
	public static Map getJsonMapping()
	{
		return Collections.unmodifiableMap(jsonMapping);						
	}
	

	//Clearing Json Mappings
	public static void clearJsonMapping()
	{
		// Called at the end of every insertFunction so bindings from one generation do not carry
		// into the next.
		jsonMapping.clear();						
		jsonList.clear();
	}	

	
	 /**
	  * Builds an unattached SCRIPT element holding one empty text child; insertFunction relies on
	  * that child because it writes the script through getFirstChild.
	  */
	 private static Node createScriptNode(Document doc) {
		 Element newScriptNode = null;
		 
		 //Creation all DOM elements goes through the document
		 newScriptNode = doc.createElement("SCRIPT");
		 newScriptNode.setAttribute("type", "text/javascript");
	
		Text textNode = doc.createTextNode("");
		newScriptNode.appendChild(textNode);
		return newScriptNode;
    }


	/**
	 * Creates a script element directly after the prefix:init tag of the portlet client model
	 * taglib, returning null when the edit query gives no head insertion target.
	 */
	private static Node addHeadScriptNode(Document doc) {

		Node nd = null;
		TaglibPrefixUtil util = TaglibPrefixUtil.getMapperUtil(doc);
		String uri_prefix = util.getPrefixForUri("http://www.ibm.com/xmlns/prod/websphere/portal/v6.1/portlet-client-model");
		String tagName = uri_prefix + ":init";
		// getId returns the last node visited when no tag matches, and that node then decides
		// where the script is placed.
		Node node=PortletPreferencesUtil.getId(doc, tagName);
		EditModelQuery query = EditQueryUtil.getEditQuery(doc);
		// Passes true only when the document is not a fragment; the returned node is not kept.
		query.getHeadCorrespondentNode(doc, !query.isFragment(doc));
		DocumentQuery.InsertionTarget target = query.getHeadInsertionTarget(doc);
		if (target != null) {
				// the new script goes right after the init tag
				Node newScriptNode = createScriptNode(doc);
				Node parent = target.getParent();
				// When the init tag has no next sibling, insertBefore receives null and appends
				// the script as the parent's last child.
				parent.insertBefore(newScriptNode, node.getNextSibling());
				return newScriptNode;
		}
		return nd;
		
	}

	
	/**
	 * Regenerates the preference script from the current bindings and page ids and makes it the
	 * whole text of the first usable head script, or of a newly added one.
	 */
	public static void insertFunction(IDOMDocument d)
	{

		EventsDocumentAdapter adapterFor= (EventsDocumentAdapter)d.getAdapterFor(EventsDocumentAdapter.class);
		EventsDocumentAdapter eventsEditorInfo = (EventsDocumentAdapter) d.getAdapterFor(EventsDocumentAdapter.class);
		Node nodeToScript = null;
		Node nodeToScriptText = null;
		StringBuffer additionalScriptToInsert = new StringBuffer();
		eventsEditorInfo.getFunctionNames();
		additionalScriptToInsert.append(generateScript(d));
		if (additionalScriptToInsert.length() > 0) {
			nodeToScript = getFirstHeadScriptableNode(d);
			if (nodeToScript != null) {
				nodeToScriptText = nodeToScript.getFirstChild();
				// Blanking the text first means earlier content of that script is replaced, not
				// extended; the result is a newline followed by the generated script.
				nodeToScriptText.setNodeValue("");
				StringBuffer currentScript = new StringBuffer(nodeToScriptText.getNodeValue());
				currentScript.append("\n");
				currentScript.append(additionalScriptToInsert);
				nodeToScriptText.setNodeValue(currentScript.toString());	
				((IDOMNode)nodeToScript).getAdapterFor(EventsNodeAdapter.class);
			}
		}
		// Runs whether or not a script node was found, so the recorded bindings are discarded
		// either way.
		clearJsonMapping();
	}
 
	
	//getFirstHeadScriptableNode --head
	private static  Node getFirstHeadScriptableNode(IDOMDocument d) {
		Node scriptNode = null;
		EventsDocumentAdapter pageInfo = (EventsDocumentAdapter) d.getAdapterFor(EventsDocumentAdapter.class);
		List scriptNodesList = pageInfo.getScriptNodes();
		
		boolean scriptFound = false;
		for (int i=0; i<scriptNodesList.size() && !scriptFound; i++) {
			scriptNode = (Node)scriptNodesList.get(i);
			NamedNodeMap nodeAttributes =scriptNode.getAttributes();
			if (nodeAttributes !=null &&
					nodeAttributes.getNamedItem("src") == null 	&&
					scriptNode.getParentNode() != null &&
					( !(scriptNode instanceof IDOMNode)  || ((IDOMNode)scriptNode).isChildEditable())) {
				scriptFound = true;
			}
		}
	   if (!scriptFound) {

		scriptNode = addHeadScriptNode(d);
	   }
		return scriptNode;
	}

	
	/**
	 * Produces "function " + name + script + "}", so the script argument must supply the parameter
	 * list and opening brace, e.g. name "f" with "(){x();" gives "function f(){x();}";
	 * extraComment is not written.
	 */
	private String generateFunctionText(String functionName,String script,String extraComment) {
		
		StringBuffer buf = new StringBuffer();
		
		buf.append("function ");
		buf.append(functionName);
		buf.append(script);
		buf.append("}");
		return buf.toString();
	}
	
	/**
	 * Builds the complete JavaScript: a bindings object, a callback that copies each bound
	 * preference into its element, and an onload hook that requests the preferences for this
	 * portlet window.
	 */
	private static String generateScript(IDOMDocument d)
	{
		
		 StringBuffer sBuffer = new StringBuffer();
		 sBuffer.append("//auto-generated \n");
		// check if PDV has given a prefix before
		 String prefix = getSearchTldPrefix(d,"http://java.sun.com/portlet_2_0");
		 // The portlet 2.0 taglib prefix is preferred, with the 1.0 uri as fallback; s is the
		 // namespace tag, which renders per portlet so names like s_getPref stay distinct when
		 // several portlets share a page.
		 if (prefix == null)
			prefix = getSearchTldPrefix(d,"http://java.sun.com/portlet");
		 String s = "<" + prefix + ":namespace/>";
		 String scriptVar= " var "+s+"_preferenceJSONObject= {"+"\"bindings\": [";
		 sBuffer.append(scriptVar);
            
		 //Add the mapping
		 String jsonMappings = generateUniqueIdMap(d);
		 // Remove trailing ','
           int lastComma = jsonMappings.lastIndexOf(",");
           if (lastComma >= 0)
               jsonMappings = jsonMappings.substring(0, lastComma);
           
           sBuffer.append(jsonMappings);
		 sBuffer.append("\n\t");
		 sBuffer.append("]");
		 sBuffer.append("\n");
		 sBuffer.append("};\n");
		 
		 // In the emitted callback, DIV elements receive the preference value as innerHTML and any
		 // other element receives it as its value, with an empty string for unset preferences.
		 String content="function "+s+"_getPref(portletWindow, status, portletPrefs){\n"+
							"if (status==ibm.portal.portlet.PortletWindow.STATUS_OK) {\n\t"+
							" portletWindow.setAttribute(\"preferences\", portletPrefs);\n\t"+
							" var portletPref_ = portletPrefs;\n\t"+
							" var len = "+s+"_preferenceJSONObject.bindings.length;\n\t"+
							" for(var i=0; i<len ; i++)\n\t"+
							"  {\n\t"+
							"   var pref = "+s+"_preferenceJSONObject.bindings[i].pref;\n\t"+
							"   var pref_val = portletPref_.getValue(pref,\"\");\n\t"+
							"   var id = document.getElementById("+s+"_preferenceJSONObject.bindings[i].id)\n\t"+
							"   if(id.nodeName == 'DIV' || id.nodeName == 'div')\n\t"+
							"     id.innerHTML=pref_val;\n\t"+
							"   else \n\t"+
							"     id.value=pref_val;\n\t"+
							"  }\n\t"+ 
							" }\n\t"+
							" else { alert(\"error loading feed\"); }\n\t"+
							"}\n";
		 
		 sBuffer.append(content);
		 sBuffer.append("function callOnLoad(){");
		 sBuffer.append("\n\t");
		 sBuffer.append(s+"_portletWindow =");
		 sBuffer.append("new ibm.portal.portlet.PortletWindow(\"");
		 // The window id is a JSP expression, so the page must define portletWindowID when it is
		 // rendered.
		 sBuffer.append("<%=portletWindowID%>\");");
		 sBuffer.append("\n\t");
		 sBuffer.append(s+"_portletWindow.getPortletPreferences(");
		 sBuffer.append(s+"_getPref);");
		 sBuffer.append("\n");
		 sBuffer.append("}");
		 sBuffer.append("\n");
		 sBuffer.append("dojo.addOnLoad(callOnLoad);\n");
		 return sBuffer.toString();
	}
	
	/**
	 * Breadth-first search from the document for the first node whose name equals tag exactly,
	 * case included; when nothing matches, the last node visited is returned rather than null.
	 */
	private static Node getId(Document d, String tag)
	  {
		Node currentNode = null;
		List<Node> nodes = new ArrayList<Node>();
		nodes.add(d);
		while(!nodes.isEmpty())
		{
			currentNode = nodes.remove(0);
			if(currentNode.getNodeName().equals(tag))
				break;
			Node child = currentNode.getFirstChild();
		
			while (child != null)
			{
				nodes.add(child);
				child = child.getNextSibling();
			}
		}
		return currentNode;
	  }
	
	/**
	 * Emits one entry per binding in key order, with the preference name as JSON key and the
	 * element id as value, e.g. id "x" bound to "color" gives {"color":"x"}, each followed by a
	 * comma.
	 */
	private static String getJsonMappingsVar()
	{
		StringBuffer buffer = new StringBuffer();
		Map jsonMap = getJsonMapping();
		
	    Iterator iter = jsonMap.keySet().iterator();
	    while (iter.hasNext()){
	        String key = (String) iter.next();
	        String pref = (String) jsonMap.get(key);
	        String jsonMapping="\n\t{\""+pref+"\":\""+key+"\"}"+",";
	        buffer.append(jsonMapping);
	    }
	    return buffer.toString();
	}
	
	/**
	 * Returns one JSON binding per preference element, each followed by a comma: ids already in
	 * the page that begin with namespace + "_ibm__pref_", plus every recorded binding, with the
	 * recorded one winning when ids collide.
	 */
	public static String generateUniqueIdMap(Document page)
	{
		String prefix = getSearchTldPrefix(page,"http://java.sun.com/portlet_2_0");
		 if (prefix == null)
			prefix = getSearchTldPrefix(page,"http://java.sun.com/portlet");
		 String s = "<" + prefix + ":namespace/>";
		Map existingIds = new HashMap();
		List<String> allIds = getAllIds(page);
		String tag = s+"_"+"ibm__pref_";
		for(int i = 0; i < allIds.size(); i++)
		{
			String id = allIds.get(i);
			if(id.startsWith(tag))
			{
				// The preference name lies between "ibm__pref_" (10 characters) and "_uq_", e.g.
				// "<portlet:namespace/>_ibm__pref_color_uq_1" yields "color"; a matching id must
				// contain "_uq_" after the name.
				String pref = id.substring(id.indexOf("ibm__pref_")+10, id.indexOf("_uq_"));
				existingIds.put(id, pref);
			}
		}
		Map jsonMap = getJsonMapping();
		
	    Iterator iter = jsonMap.keySet().iterator();
	    while (iter.hasNext()){
	        String key = (String) iter.next();
	        String pref = (String) jsonMap.get(key);
	        existingIds.put(key, pref);
	    }
		
		StringBuffer buffer = new StringBuffer();
	    // existingIds is a HashMap, so entries come out in no fixed order.
	    iter = existingIds.keySet().iterator();
	    while (iter.hasNext()){
	    	String key = (String) iter.next();
	        String pref = (String)existingIds.get(key);
	        String jsonMapping="\n\t{\"pref\":\""+pref+"\",\"id\":\""+key+"\"}"+",";
	        buffer.append(jsonMapping);
	    }
	    return buffer.toString();
	}
	
	/**
	 * Breadth-first walk collecting every id attribute value; nodes without an attribute map, such
	 * as the document and text nodes, are skipped after their children are queued.
	 */
	private static List<String> getAllIds(Document d)
	{
		List<String> idsList = new ArrayList<String>();
		List<Node> nodes = new ArrayList<Node>();
		nodes.add(d);
		while(!nodes.isEmpty())
		{
			Node currentNode = nodes.remove(0);
			Node child = currentNode.getFirstChild();
			while (child != null)
			{
				nodes.add(child);
				child = child.getNextSibling();
			}
			NamedNodeMap attrs = currentNode.getAttributes();
			if(attrs == null)
				continue;
			Node idAttr = attrs.getNamedItem("id");
			if(idAttr != null)
				idsList.add(idAttr.getNodeValue());
		}
		return idsList;
	}
	
	public static boolean isSelect(Node target) {
		return isOfType(target, "SELECT");
	}
	public static boolean isTextArea(Node target) {
		return isOfType(target, "TEXTAREA");
	}
	/**
	 * Climbs from target to the nearest element, itself included, and compares its name ignoring
	 * case, so a text node inside a SELECT counts as a SELECT.
	 */
	private static boolean isOfType(Node target, String type) {
		Node check = target;
		while (check != null && check.getNodeType() != Node.ELEMENT_NODE) {
			check = check.getParentNode();
		}
		if (check != null) {
			if (check.getNodeName().equalsIgnoreCase(type)) {
				return true;
			}
		}
		return false;
	}
	private static boolean isInput(Node target) {
		// Unlike isOfType, only the node's own name is checked, with no climb to a parent element.
		return target.getNodeName().equalsIgnoreCase("INPUT");		
	}
		
	/**
	 * Is an INPUT of the modifier type
	 * @param inputTag 
	 * @param type the input type, compared ignoring case
	 * @return true or false
	 */
	private static boolean isInputOfType(Node inputTag, String type) {
		// A missing type attribute yields false, so an INPUT without an explicit type is not
		// treated as text or password.
		Attr attr = TagUtil.getAttribute(inputTag,"type");
		if (attr != null && attr.getValue().equalsIgnoreCase(type)) {
			return true;
		}
		return false;
	}
	/**
	 * Is an INPUT of type TEXT
	 * @param inputTag 
	 * @return true or false
	 */
	public static boolean isInputText(Node inputTag) {
		if (isInput(inputTag)) {
			return isInputOfType(inputTag, "text");
		}
		return false;
	}
	/**
	 * Is an INPUT of type PASSWORD 
	 * @param inputTag 
	 * @return true or false
	 */
	public static boolean isInputPassword(Node inputTag) {
		if (isInput(inputTag)) {
			return isInputOfType(inputTag, "password");
		}
		return false;
	}
}
