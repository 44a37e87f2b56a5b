package com.ibm.etools.webedit.common.editdomain;

/**
 * The palette of the page editor as its edit domain hands it out (HTMLEditDomain.getPaletteHandler;
 * the editor's palette viewer when it is one). No caller uses a member of it, so it declares none.
 */
public interface HTMLPaletteHandler {
}
