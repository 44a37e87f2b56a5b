package com.ibm.etools.wdz.devtools.template;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Iterator;

public class TemplateExporter {
	
	/**
	 * Keyed by Template; setting the same template again replaces its text.
	 */
	private HashMap map = new HashMap();
	
	
	public void clear(){
		map.clear();
	}

	/**
	 * Sets the new text associated with the given template.
	 * 
	 * @param templateId the template id to set the new text of
	 * @param templateText the new text to be associated with the template
	 */
	public void setTemplateText(String templateId, String templateText){
		// Throws ClassCastException if the factory returns a resource that is not a Template.
		setTemplateText((Template)TemplateFactory.getFactory().getTemplate(templateId), templateText);
	}
	
	/**
	 * Sets the new text associated with the given template.
	 * 
	 * @param template the template to set the new text of
	 * @param templateText the new text to be associated with the template
	 */
	public void setTemplateText(Template template, String templateText){
		map.put(template, templateText);
	}
	
	public void exportToFile(File file) throws IOException{

		// Creates or truncates the file; the charset matches the XML declaration below.
		PrintWriter writer = new PrintWriter(file, "UTF-8");
		writer.println("<?xml version=\"1.0\" encoding=\"UTF-8\" ?> ");
		writer.println("<templates>");
		
		Iterator keys = map.keySet().iterator();
		
		while(keys.hasNext()){
			Object key = keys.next();
			// Order of entries follows HashMap iteration, not insertion.
			if(key instanceof Template){
				Template temp = (Template)key;
				writer.print("\t"+"<template id=\""+temp.getId()+"\">");
				writer.print("<![CDATA[");
				// Text is written raw inside CDATA; a "]]>" in it would end the section early.
				writer.print(map.get(key));
				writer.println("]]></template>");
			}
		}
		
		writer.println("</templates>");
		writer.close();
	}
}
