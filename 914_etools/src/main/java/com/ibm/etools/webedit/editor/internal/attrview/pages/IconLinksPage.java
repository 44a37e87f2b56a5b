/*
 * Builds the attribute page for LINK elements, where a single pair edits the href, sizes and type
 * attributes together. During create it also stores the active model's DOM document, which
 * getDocument hands out afterwards. The style button and the style and class group are both
 * switched off.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.AbstractEditorContextProvider;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.IconLinksPair;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;

/**
 * The attribute view page for the HTML LINK tag.
 * 
 */
public class IconLinksPage extends HTMLPage {
	private IconLinksPair iconLinkPair;
	
	private IDOMDocument document; 
	
public IconLinksPage() {
	super("Icon Links");
}
protected void create() {
	HTMLEditDomain htmlEditDomain = (HTMLEditDomain)((AbstractEditorContextProvider)getEditorContext()).getWorkbenchPart().getAdapter(HTMLEditDomain.class);
	// The document is only set here, so getDocument returns null if called before create has run.
	document = htmlEditDomain.getActiveModel().getDocument();

	tagNames = new String[] { "LINK" };
	
	String[] attrNames = new String[3];
	attrNames[0] = "href";
	attrNames[1] = "sizes";
	attrNames[2] = "type";
	
	String text = ResourceHandler._UI_ICON_LINKS_SIZES + " " + ResourceHandler._UI_ICON_LINKS_SIZES_EXAMPLE;
	iconLinkPair = new IconLinksPair(this, tagNames, attrNames, getPageContainer(), text);
	addPairComponent(iconLinkPair);
}
public boolean canUseStyleButton() {
	return false;
}
/**
 * Returning false stops the inherited preCreate from adding the style and class pairs.
 */
protected boolean canUseStylePair() {
	return false;
}
public IDOMDocument getDocument() {
	return document;
}
}
