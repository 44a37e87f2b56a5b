package com.ibm.etools.wdz.devtools.template;

import java.util.HashMap;
import java.util.Map;

/**
 * Context is the area in which a template variable can be translated into readable text.
 * Variables are places holders in the templates that will be replaced with the actual
 * values at generation time.  For example, when generating a template a ${date} variable
 * would be replaced with the current calendar date.  The TemplateContext holds all the
 * values of the variables at the time of generation.
 * 
 * 
 */
public class TemplateContext {
	private String filename;
	private HashMap map = new HashMap(8);
	private boolean includeComments;
	private String lineDelimiter;

	public TemplateContext( String filename ){
		// Comment templates are excluded unless asked for.
		this(filename, false);
	}
	
	public TemplateContext(String filename, boolean includeComments){
		this.filename = filename;
		this.includeComments = includeComments;
		// Default delimiter until setLineDelimiter is given a recognized terminator.
		lineDelimiter = "\n";
		//always store the filename as a context var
		putVariable("filename", this.filename);
	}
	
	public void putVariable(String key, String value){
		// Overwrites any earlier value for the key, including "filename".
		map.put(key, value);
	}
	
	public String getVariable(String key){
		return (String)map.get(key);
	}
	
	public String getFilename(){
		return filename;
	}
	
	public void putAll(Map map){
		// Entries from the given map replace same-named variables already stored.
		this.map.putAll(map);
	}

	/**
	 * @return Returns the includeComments.
	 */
	public boolean isIncludeComments() {
		return includeComments;
	}

	/**
	 * @param includeComments The includeComments to set.
	 */
	public void setIncludeComments(boolean includeComments) {
		this.includeComments = includeComments;
	}
	
	public String getLineDelimiter(){
		return lineDelimiter;
	}	
	
	/**
	 * Any other value, including null, is ignored and the previous delimiter kept.
	 */
	public void setLineDelimiter(String lineDelimiter){
		//only recognized line terminators are accepted
		if(	("\n".equals(lineDelimiter)) ||  //newline character
			("\r\n".equals(lineDelimiter)) ||//carriage return followed by newline
			("\r".equals(lineDelimiter)) ||  //carriage return
			("\u0085".equals(lineDelimiter)) || //next-line character
			("\u2028".equals(lineDelimiter)) || //line-separator
			("\u2029".equals(lineDelimiter))	  //paragraph-separator
			){
			this.lineDelimiter = lineDelimiter;
		}
	}
}
