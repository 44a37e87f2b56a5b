package com.ibm.etools.webedit.common.editdomain;

/**
 * The palette of the page editor as its edit domain hands it out (HTMLEditDomain.getPaletteHandler;
 * the editor's palette viewer when it is one).
 */
public interface HTMLPaletteHandler {
	/** Shows the palette of the context (e.g. the page's code behind language's palette context); true when it changed. */
	boolean setContext(String newContext);
}
