/*
 * Edits the href, sizes and type attributes of LINK elements through one IconLinksPair, with the
 * style button and style section turned off. create() also captures the DOM document of the
 * editor's active HTML model and exposes it through getDocument. That document is null until
 * create() runs.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.AbstractEditorContextProvider;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.editor.ResourceHandler;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.IconLinksPair;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;

public class IconLinksPage extends HTMLPage {
	private IconLinksPair iconLinkPair;
	private IDOMDocument document;
	
	public IconLinksPage() {
		super("Icon Links");
	}

	protected void create() {
		// pick up html model
		HTMLEditDomain domain = (HTMLEditDomain)(((AbstractEditorContextProvider)getEditorContext()).getWorkbenchPart().getAdapter(HTMLEditDomain.class));
		document = domain.getActiveModel().getDocument();

		// link tag
		tagNames = new String[]{"LINK"}; //$NON-NLS-1$
		// attributes for Icon
		String[] iconAttrs = new String[]{
						"href",  //$NON-NLS-1$
						"sizes",  //$NON-NLS-1$
						"type" //$NON-NLS-1$
						};
		// The field title joins the sizes label and its example with one space.
		String title = ResourceHandler._UI_ICON_LINKS_SIZES + " " + //$NON-NLS-1$ //$NON-NLS-2$
									 ResourceHandler._UI_ICON_LINKS_SIZES_EXAMPLE;

		iconLinkPair = new IconLinksPair(this, tagNames, iconAttrs, getPageContainer(), title);
		addPairComponent(iconLinkPair);
	}

	public boolean canUseStyleButton() {
		return false;
	}

	protected boolean canUseStylePair() {
		return false;
	}
  
   public IDOMDocument getDocument() { 
       return document; 
  } 
}
