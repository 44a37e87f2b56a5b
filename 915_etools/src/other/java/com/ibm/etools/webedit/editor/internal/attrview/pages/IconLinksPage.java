/*
 * Edits the href, sizes and type attributes of LINK tags through one IconLinksPair, with the style
 * pair and style button turned off. create fetches the active model's DOM document through the
 * edit domain and caches it, and getDocument returns it.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.AbstractEditorContextProvider;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.IconLinksPair;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;

public class IconLinksPage extends HTMLPage {
	private IconLinksPair iconLinkPair;
	private IDOMDocument document;
	
	public IconLinksPage(){
		super("Icon Links"); //$NON-NLS-1$
	}

	protected void create() {
		// The casts and the adapter lookup assume an AbstractEditorContextProvider whose workbench
		// part adapts to HTMLEditDomain; if any of these differ, this line throws.
		HTMLEditDomain edit_domain = (HTMLEditDomain)((AbstractEditorContextProvider)getEditorContext()).getWorkbenchPart().getAdapter(HTMLEditDomain.class);
		document = edit_domain.getActiveModel().getDocument();
		tagNames = new String[]{"LINK"};		//$NON-NLS-1$
		String[] attrNames = new String[] {"href", "sizes", "type" };	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		// The label joins the sizes text and its example text with a single space.
		String title = ResourceHandler._UI_ICON_LINKS_SIZES+" "+ResourceHandler._UI_ICON_LINKS_SIZES_EXAMPLE;  //$NON-NLS-1$ 
		iconLinkPair = new IconLinksPair(this, tagNames, attrNames,getPageContainer(), title);
		addPairComponent(iconLinkPair);
	}

	protected boolean canUseStylePair() {
		return false;
	}
	
	public boolean canUseStyleButton(){
		return false;
	}
	
	public IDOMDocument getDocument() {
		return document;
	}
}
