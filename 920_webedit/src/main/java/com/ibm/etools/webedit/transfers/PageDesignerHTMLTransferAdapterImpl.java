/*
 * Adapter exposing the shared PageDesignerHTMLTransfer and its format names; getTypeNames returns
 * null when getInstance gives no instance.
 */
package com.ibm.etools.webedit.transfers;

import org.eclipse.swt.dnd.Transfer;

public class PageDesignerHTMLTransferAdapterImpl implements IPageDesignerHTMLTransferAdapter {
	public Transfer getInstance() {
		return PageDesignerHTMLTransfer.getInstance();
	}
	public String[] getTypeNames() {
		PageDesignerHTMLTransfer instance = PageDesignerHTMLTransfer.getInstance();
		if (instance != null)
			return instance.getTypeNames();
		return null;
	} 
}
