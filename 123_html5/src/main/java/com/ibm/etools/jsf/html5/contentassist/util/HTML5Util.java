/*
 * Static tables of tag and attribute names, with lookups over them, likely serving content assist
 * for JSF pages that use HTML5. The boolean checks test a tag name case-insensitively against one
 * table. getAttributesForTag builds a new array from a component-specific list followed by a
 * shared list, while getJSFAttributesForHTMLTag hands back stored arrays directly. Two prefix
 * lookups scan the attributes of a root-level html element for namespace URIs and return the text
 * after the colon in the declaring attribute's name. Nothing here keeps per-call state, so the
 * methods can be called in any order.
 */
package com.ibm.etools.jsf.html5.contentassist.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Every member is static; the class holds no per-instance state.
 */
public class HTML5Util {
	
	/**
	 * Names accepted by hasHTML5Attributes; each of these 15 names has a branch in
	 * getAttributesForTag, and a name added here without a branch there would make that method
	 * return null for a tag this check accepts.
	 */
	private static String [] JSFComponentsWithHTML5Attributes = 
		{"inputText", "form", "inputTextarea", "dataTable", "body", "selectOneMenu", "selectOneListbox", "selectManyListbox", "graphicImage", "link", "commandLink", "outputLink" , "outputLabel", "outputStylesheet", "outputScript"};

	
	/**
	 * Names accepted by isTagRenderedFromJSF; each of these 16 names has a branch in
	 * getJSFAttributesForHTMLTag.
	 */
	private static String [] htmlTagsRenderedFromJSF =  
		{"table", "th", "span", "button", "input", "head", "body", "form", "a", "select", "option", "img", "label"
		, "div", "link", "script"};
	
	/**
	 * Only "view" is listed, and getJSFAttributesForHTMLTag maps it to statelessViewsAttributes.
	 */
	private static String [] TagFromStatlessViews = {"view"};
	
	/**
	 * Appended after every component-specific list by getAttributesForTag, 39 entries in all;
	 * "data-*" is offered as a literal name, not expanded.
	 */
	private static String [] attributesForAllElements = 
		{"contenteditable", "contextmenu", "oncontextmenu", "data-*", "draggable", "ondrag", "ondragend", "ondragenter", "ondragleave", "ondragover", "ondragstart"
			, "ondrop", "dropzone", "hidden", "spellcheck", "translate"
			, "onwheel", "oncanplay", "oncanplaythrough", "oncuechange", "ondurationchange"
			, "onemptied", "onended", "onerror", "onloadeddata", "onloadedmetadata", "onloadstart"
			, "onpause", "onplay", "onplaying", "onprogress", "onratechange", "onseeked", "onseeking", "onstalled"
			, "onsuspend", "ontimeupdate", "onvolumechange", "onwaiting"
			};
	
	//MERGE ATTRIBUTES FROM OTHER ELEMENTS FROM *ALL* ELEMENTS
	private static String [] inputTextAttributes = 
		{"autocomplete", "form", "formaction", "formenctype", "formmethod", "formtarget", "height", "width", "list", "min", "max", "pattern", "placeholder", 
				"step", "spellcheck", "autofocus", "formnovalidate", "required", "multiple", "readonly", "type"
				, "oninput"
				, "onerror"
				};
	
	/**
	 * Like every component list below, this carries only the names specific to one component; the
	 * shared names are added at lookup time.
	 */
	private static String [] inputTextareaAttributes = {"oninput", "onscroll", "autofocus", "disabled", "maxlength", "placeholder", "required", "wrap"};
	
	private static String [] formAttributes = {"novalidate", "autocomplete", "onreset", "onscroll"};
	
	private static String [] dataTableAttributes = {"sortable"}; 
	
	private static String [] bodyAttributes ={"onscroll", "onafterprint", "onbeforeprint", "onbeforeunload", "onerror", "onhashchange", "onmessage", "onoffline"
			, "ononline", "onpagehide", "onpageshow", "onpopstate", "onresize", "onstorage"};
	
	/**
	 * The three select lists hold the same entries but are separate arrays, so one can change
	 * without affecting the others.
	 */
	private static String [] selectOneMenuAttributes = {"onscroll", "autofocus", "form", "required"};
	
	private static String [] selectOneListboxAttributes = {"onscroll", "autofocus", "form", "required"};
	
	private static String [] selectManyListboxAttributes = {"onscroll", "autofocus", "form", "required"};
	
	private static String [] graphicImageAttributes ={"onerror", "crossorigin"};
	
	/**
	 * The three link-style lists likewise start equal but are kept apart.
	 */
	private static String [] linkAttributes ={"download", "media"};
	
	private static String [] commandLinkAttributes ={"download", "media"};
	
	private static String [] outputLinkAttributes ={"download", "media"};
	
	private static String [] outputLabelAttributes ={"form"} ;
	
	private static String [] outputStylesheetAttributes = {"crossorigin", "sizes"};
	
	private static String [] outputScriptAttributes = {"onerror", "async"};
	
	
	//ATTRIBUTES FOR RENDERED HTML ELEMENTS FROM JSF 
	private static String [] JSFHeadAttributes = {"id", "dir", "binding", "lang", "rendered"};
	
	/**
	 * This and the following JSF arrays are returned as-is by getJSFAttributesForHTMLTag, not
	 * copied, so a caller that writes into a returned array changes what every later call returns.
	 */
	private static String [] JSFBodyAttributes = {"id", "onclick", "binding", "dir", "rendered", "lang", "ondblclick", "onkeydown",
		"onkeypress", "onkeyup", "onload", "onmousedown" ,"onmousemove", "onmouseout", "onmouseover", "onmouseup", "onunload", "role", "style", "styleClass", "title"};
	
	private static String [] JSFFormAttributes = {"id", "accept", "acceptcharset", "binding", "dir", "enctype", "lang", "onclick", "ondblclick", "onkeydown"
		, "onkeypress", "onkeyup", "onmousedown", "onmousemove", "onmouseout", "onmouseover", "onmouseup", "onunload", "role", "style", "styleClass", "title"};
	
	private static String [] JSFTableAttributes = {"id", "border", "cellpadding",  "cellspacing", "columnClasses", "headerClass", "footerClass", "rowClasses", 
		"styleClass", "bgcolor", "binding", "bodyrows", "captionClass", "captionStyle", "dir", "first", "frame", "lang", "onclick", "ondblclick",
		"onkeydown", "onkeypress", "onkeyup", "onmousedown", "onmousemove", "onmouseout", "onmouseover", "onmouseup", "rendered", "role", "rows",
		"rules", "style", "summary", "title", "value", "var", "width", "columns", "disabledClass", "collectionType", "immediatelabel", "layout", "onblur", "onchange"
		, "onfocus", "onselect", "readonly", "required", "requiredMessage", "selectedClass", "tabindex", "unselectedClass", "validator", "validatorMessage"
		,"valueChangeListener", "enabledClass", "accesskey", "converter", "converterMessage", "disabled", "hideNoSelectionOption", "immediate", "label"};
	
	private static String [] JSFThAttributes = {"id", "styleClass", "binding", "footerClass", "headerClass", "rendered",
		"rowHeader"};
	
	private static String [] JSFSpanAttributes = {"id", "styleClass", "binding", "converter", "dir", "escape", "lang", "rendered", "role", "style",
		"title", "value", "layout"};
	
	/**
	 * Also returned for "button" by getJSFAttributesForHTMLTag.
	 */
	private static String [] JSFInputAttributes = {"id", "styleClass", "value", "accesskey", "alt", "binding", "dir", "disableClientWindow", "fragment",
		"image", "includeViewParams", "lang", "onblur", "onclick", "ondblclick", "onfocus", "onkeydown", "onkeypress", "onkeyup", "onmousedown",
		"onmousemove", "onmouseout", "onmouseover", "onmouseup", "outcome", "rendered", "role", "style", "tabindex", "title", "action", "actionListener"
		, "disabled", "immediate", "label", "onchange", "onselect", "readonly", "autocomplete", "converter", "converterMessage", "maxlength", "redisplay"
		, "required", "requiredMessage", "size", "validator", "validatorMessage", "valueChangeListener", "disabledClass", "collectionType", "immediatelabel",
		"layout", "selectedClass", "unselectedClass", "enabledClass", "border", "hideNoSelectionOption"};
	
	private static String [] JSFAAttributes = {"id", "styleClass", "value", "accesskey", "binding", "charset", "coords", "dir",
		"disableClientWindow", "disabled", "fragment", "hreflang", "includeViewParams", "lang", "onblur", "onclick", "ondblclick", "onfocus", "onkeydown",
		"onkeypress", "onkeyup", "onmousedown", "onmousemove", "onmouseout", "onmouseover", "onmouseup", "outcome", "rel", "rendered", "rev",
		"role", "shape", "style", "tabindex", "target", "title", "type", "action", "actionListener", "immediate", "converter", "oblur", "up"};
	
	private static String [] JSFSelectAttributes = {"id", "styleClass", "accesskey", "binding", "converter", "converterMessage", "dir"
		, "disabled", "disabledClass", "enabledClass", "hideNoSelectionOption", "immediate", "label", "lang", "onblur", "onchange", "onclick", "ondblclick"
		, "onfocus", "onkeydown", "onkeypress", "onkeyup", "onmousedown", "onmousemove", "onmouseout", "onmouseover", "onmouseup", "onselect", "readonly"
		, "rendered", "required", "requiredMessage", "role", "style", "tabindex", "title", "validator", "validatorMessage", "value"
		, "valueChangeListener", "size", "collectionType"};
	
	private static String [] JSFOptionAttributes = {"id", "itemValue", "itemLabel", "binding", "itemDescription", "itemDisabled"
			, "itemEscaped", "noSelectionOption", "value"};
	
	private static String [] JSFImgAttributes = {"id", "styleClass", "alt", "binding", "dir", "height", "ismap", "lang",
		"library", "longdesc", "name", "onclick", "ondblclick", "onkeydown", "onkeypress", "onkeyup", "onmousedown", "onmousemove", "onmouseout", "onmouseover",
		"onmouseup", "rendered", "role", "style", "title", "url", "usemap", "value", "width"};
	
	private static String [] JSFLabelAttributes = {"id", "value", "styleClass", "accesskey", "binding", "converter", "dir", "escape",
		"for", "lang", "onblur", "onclick", "ondblclick", "onfocus", "onkeydown", "onkeypress", "onkeyup", "onmousedown",
		"onmousemove", "onmouseout", "onmouseover", "onmouseup", "rendered", "role", "style", "tabindex", "title"};
	
	private static String [] JSFDivAttributes = {"id", "styleClass", "binding", "dir", "errorClass", "errorStyle","fatalClass"
			, "fatalStyle", "for", "globalOnly", "infoClass", "infoStyle", "lang", "layout", "rendered", "role", "showDetail"
			, "showSummary", "style", "title", "tooltip", "warnClass", "warnStyle"};
	
	private static String [] JSFLinkAttributes = {"id", "styleClass", "binding", "converter", "library", "name", "rendered", "role", "value"};
	
	private static String [] JSFScriptAttributes = {"id", "styleClass", "binding", "converter", "library", "name", "rendered", "role",
	"target", "value"};
	
	/**
	 * Returned for the "view" tag.
	 */
	private static String [] statelessViewsAttributes = {"transient"};
	
	/**
	 * Null gives false; otherwise a linear case-insensitive scan, so "INPUTTEXT" and "inputtext"
	 * both match "inputText".
	 */
	public static boolean hasHTML5Attributes(String tagName){
		if (tagName != null) {
			for (String tag : JSFComponentsWithHTML5Attributes){
				if(tagName.equalsIgnoreCase(tag)){
					return true;
				}
			}
			return false;
		}
		else
			return false;
	}
	
	/**
	 * Same null handling and case-insensitive scan as hasHTML5Attributes, over the rendered HTML
	 * tag table.
	 */
	public static boolean isTagRenderedFromJSF(String tagName){
		if (tagName != null) {
			for (String tag : htmlTagsRenderedFromJSF){
				if(tagName.equalsIgnoreCase(tag)){
					return true;
				}
			}
			return false;
		}
		else
			return false;
	}
	
	/**
	 * Same pattern over the single-entry view table.
	 */
	public static boolean isTagFromStatlessViews(String tagName){
		if (tagName != null) {
			for (String tag : TagFromStatlessViews){
				if(tagName.equalsIgnoreCase(tag)){
					return true;
				}
			}
			return false;
		}
		else
			return false;
	}
		
	/**
	 * Looks only at direct children of the Document, not deeper nodes. For a root html element
	 * declaring xmlns:p with the passthrough URI, the attribute name "xmlns:p" yields "p". Returns
	 * null when there is no html child or no attribute carries either passthrough URI.
	 */
	public static String getPassthroughNamespacePrefix(Document document){		
		NodeList allNodes = document.getChildNodes();
		String passthroughPrefix = null;
		for(int i=0; i < allNodes.getLength(); i++){
			Node node = allNodes.item(i);
			if(node.getNodeName().equalsIgnoreCase("html") && node.getAttributes() != null){
				NamedNodeMap attribs = node.getAttributes();
				for (int j=0; j<attribs.getLength(); j++){
					Node attrib = attribs.item(j);
					// For an attribute node getNodeValue is the attribute's value, here compared
					// case-insensitively against both passthrough namespace URIs.
					if(attrib.getNodeValue().equalsIgnoreCase("http://xmlns.jcp.org/jsf/passthrough")
							|| attrib.getNodeValue().equalsIgnoreCase("http://java.sun.com/jsf/passthrough")){
						// A matching attribute whose name has no colon, such as a plain xmlns,
						// leaves split with one element, so index 1 is out of range and an
						// exception is thrown.
						passthroughPrefix = attrib.getNodeName().split(":")[1];
						break;
					}
				}
				// Leaves after the first html child whether or not a match was found, so later
				// html siblings are never examined.
				break;
			}
		}
		return passthroughPrefix;
	}
	
	/**
	 * Same scan as getPassthroughNamespacePrefix but for the JSF elements namespace URIs. Values
	 * are compared whole, so the passthrough URI does not match here. It returns as soon as a
	 * match is found and otherwise keeps checking later html children, unlike the passthrough
	 * version.
	 */
	public static String getPassthroughElementsNamespacePrefix(Document document){
		NodeList allNodes = document.getChildNodes();
		String passthroughPrefix = null;
		for(int i=0; i < allNodes.getLength(); i++){
			Node node = allNodes.item(i);
			if(node.getNodeName().equalsIgnoreCase("html") && node.getAttributes() != null){
				NamedNodeMap attribs = node.getAttributes();
				for (int j=0; j<attribs.getLength(); j++){
					Node attrib = attribs.item(j);
					if(attrib.getNodeValue().equalsIgnoreCase("http://xmlns.jcp.org/jsf")
							|| attrib.getNodeValue().equalsIgnoreCase("http://java.sun.com/jsf")){
						// Same colon split as the passthrough lookup, with the same exception when
						// the declaring attribute name has no colon.
						passthroughPrefix = attrib.getNodeName().split(":")[1];
						return passthroughPrefix;
					}
				}
			}
		}
		return null;
	}
	
	/**
	 * tagName must be non-null, since equalsIgnoreCase is called on it. Each call builds a new
	 * array with the component list first and the 39 shared names after. For example, "dataTable"
	 * gives 40 entries starting with "sortable". An unknown tag gives null.
	 */
	public static String [] getAttributesForTag(String tagName){
		if(tagName.equalsIgnoreCase("inputText")){
			// Names present in both lists, such as spellcheck and onerror, are not merged, so they
			// appear twice in the result.
			return concatenateArrays(inputTextAttributes, attributesForAllElements);		
		}
		else if (tagName.equalsIgnoreCase("form")){
			// "form", "body" and "link" are also handled by getJSFAttributesForHTMLTag with
			// different lists; which list is wanted depends on which method the caller uses.
			return concatenateArrays(formAttributes, attributesForAllElements);
		}
		else if (tagName.equalsIgnoreCase("inputTextarea")){
			return concatenateArrays(inputTextareaAttributes, attributesForAllElements);
		}
		else if (tagName.equalsIgnoreCase("dataTable")){
			return concatenateArrays(dataTableAttributes, attributesForAllElements);
		}
		else if (tagName.equalsIgnoreCase("body")){
			return concatenateArrays(bodyAttributes, attributesForAllElements);
		}
		else if (tagName.equalsIgnoreCase("selectOneMenu")){
			return concatenateArrays(selectOneMenuAttributes, attributesForAllElements);
		}
		else if (tagName.equalsIgnoreCase("selectOneListbox")){
			return concatenateArrays(selectOneListboxAttributes, attributesForAllElements);
		}
		else if (tagName.equalsIgnoreCase("selectManyListbox")){
			return concatenateArrays(selectManyListboxAttributes, attributesForAllElements);
		}
		else if (tagName.equalsIgnoreCase("graphicImage")){
			return concatenateArrays(graphicImageAttributes, attributesForAllElements);
		}
		else if (tagName.equalsIgnoreCase("link")){
			return concatenateArrays(linkAttributes, attributesForAllElements);
		}
		else if (tagName.equalsIgnoreCase("commandLink")){
			return concatenateArrays(commandLinkAttributes, attributesForAllElements);
		}
		else if (tagName.equalsIgnoreCase("outputLink")){
			return concatenateArrays(outputLinkAttributes, attributesForAllElements);
		}
		else if (tagName.equalsIgnoreCase("outputLabel")){
			return concatenateArrays(outputLabelAttributes, attributesForAllElements);
		}
		else if (tagName.equalsIgnoreCase("outputStylesheet")){
			return concatenateArrays(outputStylesheetAttributes, attributesForAllElements);
		}
		else if (tagName.equalsIgnoreCase("outputScript")){
			return concatenateArrays(outputScriptAttributes, attributesForAllElements);
		}
		else {
			return null;
		}
	}
	
	/**
	 * tagName must be non-null. Returns the stored arrays themselves, not copies, and null for any
	 * tag without a branch.
	 */
	public static String [] getJSFAttributesForHTMLTag(String tagName){
		if(tagName.equalsIgnoreCase("head")){
			return JSFHeadAttributes;		
		}
		else if (tagName.equalsIgnoreCase("body")){
			return JSFBodyAttributes;		
		}
		else if (tagName.equalsIgnoreCase("form")){
			return JSFFormAttributes;		
		}
		else if (tagName.equalsIgnoreCase("table")){
			return JSFTableAttributes;		
		}
		else if (tagName.equalsIgnoreCase("th")){
			return JSFThAttributes;		
		}
		else if (tagName.equalsIgnoreCase("span")){
			return JSFSpanAttributes;		
		}
		else if (tagName.equalsIgnoreCase("input")){
			return JSFInputAttributes;		
		}
		else if (tagName.equalsIgnoreCase("a")){
			return JSFAAttributes;		
		}
		else if (tagName.equalsIgnoreCase("select")){
			return JSFSelectAttributes;		
		}
		else if (tagName.equalsIgnoreCase("option")){
			return JSFOptionAttributes;		
		}
		else if (tagName.equalsIgnoreCase("img")){
			return JSFImgAttributes;		
		}
		else if (tagName.equalsIgnoreCase("label")){
			return JSFLabelAttributes;		
		}
		else if (tagName.equalsIgnoreCase("div")){
			return JSFDivAttributes;		
		}
		else if (tagName.equalsIgnoreCase("link")){
			return JSFLinkAttributes;		
		}
		else if (tagName.equalsIgnoreCase("script")){
			return JSFScriptAttributes;		
		}
		else if (tagName.equalsIgnoreCase("button")){
			// Reuses the input array, so a change to JSFInputAttributes affects both tags.
			return JSFInputAttributes; //same attributes as input		
		}
		else if (tagName.equalsIgnoreCase("view")){
			// Comes from the stateless-view table rather than the rendered HTML table, so
			// isTagRenderedFromJSF is false for "view" even though this method answers it.
			return statelessViewsAttributes;		
		}
		else {
			return null;
		}
	}
	
	/**
	 * Returns only the second colon-separated segment. "p:placeholder" gives "placeholder",
	 * "a:b:c" gives "b", and "placeholder" gives null. "p:" also gives null because split drops
	 * trailing empty strings, leaving one element. A null argument throws.
	 */
	public static String splitAttributeNameFromPrefix(String fullAttributeName){
		if(fullAttributeName.split(":").length > 1){
			return fullAttributeName.split(":")[1];
		}
		else{
			return null;
		}
	}
	
	/**
	 * Keeps the order of array1 then array2, keeps duplicates, and returns a new array, so neither
	 * input is modified. A null array makes Arrays.asList throw.
	 */
	public static String [] concatenateArrays(String [] array1, String [] array2){
		List<String> list = new ArrayList<String>(Arrays.asList(array1));
		list.addAll(new ArrayList<String>(Arrays.asList(array2)));
		// The target array is sized exactly, so toArray fills and returns it rather than
		// allocating another.
		String[] result = list.toArray(new String[list.size()]);
		return result;
	}
}
