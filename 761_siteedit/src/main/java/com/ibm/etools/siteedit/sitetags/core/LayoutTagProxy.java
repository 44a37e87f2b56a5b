/*
 * Holds a layout tag's site file name, rendering context and a map from area names to content. It
 * renders the tag by parsing a site description into a DOM and passing that DOM, the context and
 * the map to TableGenerator. The site defaults to SiteManager's current site file.
 */
package com.ibm.etools.siteedit.sitetags.core;

import com.ibm.etools.siteedit.site.model.ParsingException;
import com.ibm.etools.siteedit.site.model.SiteManager;
import com.ibm.etools.siteedit.util.SiteParseUtil;
import com.ibm.etools.webedit.vct.Context;

import java.util.HashMap;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class LayoutTagProxy {
	
	private final boolean DEBUG = false;
	private Context context = null;
	private String site = null;
	/**
	 * A later put for the same area replaces the earlier content.
	 */
	private HashMap areaMap = null;
	
	public LayoutTagProxy() {
		super();
		context = null;
		site = SiteManager.getSiteFile();
		areaMap = new HashMap();
	}
	
	public void setSite(String param) {
		site = param;
	}
	
	public String getSite() {
		return site;
	}
	
	public void setContext(Context context) {
		this.context = context;
	}
	
	public void putAreaContent(String area, Object content) { 
		areaMap.put(area, content);
	}
	
	public Object getAreaContent(String area) {
		return areaMap.get(area);
	}

	/**
	 * Parses the argument, not the site field, and wraps any failure in a ParsingException that
	 * carries only the message. setContext and putAreaContent must be called first for their
	 * values to reach TableGenerator.
	 */
	public Node getHTML(String param) throws ParsingException {
		
		SiteParseUtil spu = new SiteParseUtil(param);
		Document doc = null;
		try {
			doc = spu.getDocument();	
		} catch (Exception e) {
			throw new ParsingException(e.getMessage());
		}
		return new TableGenerator(context, doc, areaMap).generate();
	}
}
