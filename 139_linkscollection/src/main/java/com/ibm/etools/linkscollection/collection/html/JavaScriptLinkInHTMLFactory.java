/*
 * Finds links in script content and script-related attributes of an HTML tag, using a
 * JavaScriptParser created and initialized once per factory. getLinks first resets the inherited
 * linkTagArray. checkAttributes then turns a src attribute into a SCRIPT link and hands every
 * other attribute value to the parser. Body text is parsed too, but only when the tag is marked as
 * JavaScript. setAttributes fixes the flags on each src link.
 */
package com.ibm.etools.linkscollection.collection.html;

import com.ibm.etools.linkscollection.Logger;
import com.ibm.etools.linkscollection.collection.IGeneralLinkTag;
import com.ibm.etools.linkscollection.javascript.JavaScriptParser;
import com.ibm.etools.linkscollection.linksmodel.Link;
import com.ibm.etools.linksmanagement.collection.LinkLocation;
import com.ibm.etools.linksmanagement.collection.LinkTagAttribute;

import java.util.Vector;

public class JavaScriptLinkInHTMLFactory extends HTMLLinkFactory {
	
	private JavaScriptParser jsp;
	
	public JavaScriptLinkInHTMLFactory(){
		jsp = new JavaScriptParser();
		jsp.initialize();
	}

	/**
	 * With non-empty text, the result holds the attribute links plus the parsed text links, or
	 * nothing at all when neither type="text/javascript" nor language="JavaScript" is present.
	 * Attribute names match ignoring case, but values must match exactly.
	 */
	public IGeneralLinkTag[] getLinks (String tagName, LinkTagAttribute[] attributes, String text,
		LinkLocation textLocation) {
			
			linkTagArray.initialize();
		
		//	<STYLE> content</STYLE>
		//	<SCRIPT src="link"> content</SCRIPT>
		//	type="text/javascript"
		//	language="JavaScript" 
		if(jsp==null){
			Logger.log(4,"ERROR_JavaScriptParser_not_initialized___2");
			return new IGeneralLinkTag[0];
		}
		
		if(text!=null && text.length()>0){
			checkAttributes(attributes);
			int attrLen = attributes.length;
			boolean isJavaScript = false;
			for(int i=0; i<attrLen; i++){
				String attrName = attributes[i].name;
				if(0==attrName.compareToIgnoreCase("type")){
					String attrValue = attributes[i].value;
					if(0==attrValue.compareTo("text/javascript")){
						isJavaScript = true;
						break;
					}
				}
				else if(0==attrName.compareToIgnoreCase("language")){
					String attrValue = attributes[i].value;
					if(0==attrValue.compareTo("JavaScript")){
						isJavaScript = true;
						break;
					}
				}
			}
			// Returning here discards the links that checkAttributes has already added.
			if(!isJavaScript) return new IGeneralLinkTag[0];
			
			Vector scripts = jsp.reParse(text, textLocation.getColumnStart(), textLocation.getLineOffset());
			if(scripts!=null && !scripts.isEmpty()){
		 		linkTagArray.addAllLinks(scripts);
			}
			return linkTagArray.getLinkArray();
		}
		
		//	src attribute 
		checkAttributes(attributes); 
		// With empty or null text only the attribute links are returned, and no type or language
		// check is made.
		return linkTagArray.getLinkArray();
	}
	
	
	private void checkAttributes(LinkTagAttribute[] attributes){
		int attrLen = attributes.length;
		for(int i=0; i<attrLen; i++){
			String content = attributes[i].value;
			String attrName = attributes[i].name.trim();
			
			// The name was trimmed above, so " src " also counts; a src attribute with a null
			// value yields no link.
			if(0==attrName.compareToIgnoreCase("src")){
				if(content!=null){
					boolean couldBeDynamic = attributes[i].valueCouldBeDynamic;
					Link link = new Link("SCRIPT", attrName, content, couldBeDynamic);
					setAttributes("SCRIPT", attrName, link);
					link.setLocation(attributes[i].location);
					linkTagArray.addLink(link);
				}
			}	//	source code
			else {
				// Any other attribute, such as an event handler, is parsed as script at its own
				// location.
				Vector vec = jsp.reParse(content, attributes[i].location.getColumnStart(),
					attributes[i].location.getLineOffset());
				if(vec!=null && !vec.isEmpty()){
					linkTagArray.addAllLinks(vec);
				}
			}
		}
	}
	
	
	/**
	 * Both names are ignored. Unlike the XML factories, these links honour an HTML base href and
	 * are server-context-root sensitive.
	 */
	protected void setAttributes(String tagName, String attributeName, Link link) {
		link.setClassLink(false);
		link.setFullpath2WebApp(false);
		link.setIgnoreHTMLBaseHref(false);
		link.setRelative2WebApp(false);
		link.setServletMapping(false);
		link.setUseServerContextRootSensitive(true);
		link.setCodebaseRelative(false);
		link.setAllowExternalValidation(true);
	}

}
