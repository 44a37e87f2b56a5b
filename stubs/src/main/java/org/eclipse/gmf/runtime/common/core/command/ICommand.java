/*
 * Stand-in for the GMF runtime (org.eclipse.gmf.runtime.*), which neither Debian serves nor Maven
 * Central at a release that runs on the 4.26 platform (Central's GMF 2.0 rests on EMF Transaction 1.1).
 * Only the members the project calls are present.
 */
package org.eclipse.gmf.runtime.common.core.command;

import java.util.Collection;

import org.eclipse.core.commands.operations.IUndoableOperation;

/** An undoable operation that reports its outcome as a command result. */
public interface ICommand extends IUndoableOperation
{
    CommandResult getCommandResult();

    Collection getAffectedFiles();

    ICommand compose(IUndoableOperation operation);

    ICommand reduce();
}
