package com.ibm.etools.webedit.transfers;

import org.eclipse.swt.dnd.Transfer;

/**
 * The page designer's own HTML clipboard format, as an editor adapter: the transfer and its type
 * names.
 */
public interface IPageDesignerHTMLTransferAdapter {
	Transfer getInstance();

	String[] getTypeNames();
}
