package com.ibm.etools.webedit.transfers;

import org.eclipse.swt.dnd.Transfer;

/**
 * The free layout mode's table clipboard format, as an editor adapter: the transfer its table
 * data is read with.
 */
public interface IFlmTableTransferAdapter {
	Transfer getInstance();
}
