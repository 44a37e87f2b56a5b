/*
 * Holds the style of a sitemap as an ordered list of level models plus an optional id. It writes
 * them out two ways: toFormattedString builds indented XML text with CRLF line endings, and
 * getElement builds a DOM element with one level child per entry.
 */
package com.ibm.etools.siteedit.style.model;

import com.ibm.etools.siteedit.style.util.StyleUtility;

import java.util.ArrayList;
import java.util.Iterator;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class SitemapModel
	extends StyleComponent
{
	private LevelModel level = LevelModel.newNull();
	private ArrayList level_list = new ArrayList();
	private String id = "";

public boolean isNull() {
	return false;
}

static SitemapModel newNull() {
	return new NullSitemapModel();
}

/**
 * Appends rather than replaces, so level_list keeps every value passed, repeats included, in call
 * order, while level keeps only the latest.
 */
public void setLevel( LevelModel e ) {
	this.level = e;
	level_list.add(e);
}

public ArrayList getLevel() {
	return level_list;
}

public void setIdAttribute(String s) {
	this.id = s;
}

public String getIdAttribute() {
	return this.id;
}

public String toFormattedString(int ident) {
	String child = "";

	String tag = "<sitemap";

	// Levels are rendered at ident+1, so each sits one step deeper than the sitemap tags; with no
	// levels only the open and close tags are produced.
	Iterator levels = level_list.iterator();
	LevelModel e;
	while( levels.hasNext() ) {
		e = (LevelModel)levels.next();
		String leveltag = e.toFormattedString(ident+1);
		child += leveltag;
	}
	
	
	// The id appears only when non-empty, so an id of "nav" gives <sitemap id="nav">.
	if (id!=null&&!id.equals("")) {
		tag += " id=\""+id+"\"";
	}
	tag += ">\r\n";

	String value = StyleUtility.indent(tag, ident);
	value += child;
	value += StyleUtility.indent("</sitemap>\r\n", ident);
	return  value;
}

public Element getElement(Document doc) {
	Element elm = doc.createElement("sitemap");
	addAttributes(elm);
	
	if (level_list==null || level_list.size() == 0) {
		return elm;
	}
	
	for( int i=0; i<level_list.size(); i++ ) {
		LevelModel lvmodel = (LevelModel)level_list.get(i);

		Element lvelm = doc.createElement("level");
		addLevelAttributes(lvelm, lvmodel);

		BackgroundModel bgmodel = lvmodel.getBackground();
		if(bgmodel != null) {
			Element bgelm = doc.createElement("background");
			StyleUtility.addBgAttributes(bgelm, bgmodel);
			lvelm.appendChild(bgelm);
		}
		
		TextModel txtmodel = lvmodel.getText();
		if(txtmodel != null) {
			Element txtelm = doc.createElement("text");
			StyleUtility.addTextAttributes(txtelm, txtmodel);
			lvelm.appendChild(txtelm);
		}

		elm.appendChild( lvelm );

	}
	return elm;
}

private void addAttributes(Element elm) {
	// Unlike toFormattedString, this sets id even when it is empty.
	elm.setAttribute("id", getIdAttribute());
}

private void addLevelAttributes(Element elm, LevelModel m) {
	String state = m.getStateAttribute();
	elm.setAttribute("type", state);
}

public int getType() {
	return SITEMAP;
}
}
