/*
 * Adapter that hands out the shared FlmTableTransfer instance.
 */
package com.ibm.etools.webedit.transfers;

import org.eclipse.swt.dnd.Transfer;

public class FlmTableTransferAdapterImpl implements IFlmTableTransferAdapter {
	public Transfer getInstance() {
		return FlmTableTransfer.getInstance();
	}
}
