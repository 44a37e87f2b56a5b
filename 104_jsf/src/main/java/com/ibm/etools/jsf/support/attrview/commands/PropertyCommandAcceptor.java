/*
 * Interface for receivers that run a RangeCommand passed to executeCommand.
 */
package com.ibm.etools.jsf.support.attrview.commands;

import com.ibm.etools.webedit.common.commands.RangeCommand;

public interface PropertyCommandAcceptor {

	public void executeCommand(RangeCommand command);
}
