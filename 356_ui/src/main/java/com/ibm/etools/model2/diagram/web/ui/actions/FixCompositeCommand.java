/*
 * Runs its child operations in list order and rolls back as soon as one goes wrong. Each child
 * gets one unit of work through a sub monitor, and its status is collected. An ERROR or CANCEL
 * status, a cancelled monitor, or an ExecutionException hands the shared list iterator to
 * unwindFailedExecute, which walks it backwards undoing children. The collected statuses are
 * merged into the returned result with the children's return values, while the ran and exe flags
 * note that an execution attempt ended and that a child passed its checks.
 */
package com.ibm.etools.model2.diagram.web.ui.actions;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.IUndoableOperation;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.core.command.CompositeCommand;
import org.eclipse.gmf.runtime.common.core.internal.CommonCoreDebugOptions;
import org.eclipse.gmf.runtime.common.core.internal.CommonCorePlugin;
import org.eclipse.gmf.runtime.common.core.internal.l10n.CommonCoreMessages;
import org.eclipse.gmf.runtime.common.core.util.Log;
import org.eclipse.gmf.runtime.common.core.util.Trace;

/**
 * Composite command that undoes the already executed children when a child
 * fails, is cancelled or throws.
 */
public class FixCompositeCommand extends CompositeCommand {
        /**
         * Set in the finally block, so it is true after any attempt, including one that threw.
         */
        private boolean ran = false;
        /**
         * Becomes true once a child passes both checks, and stays false if the first child fails.
         */
        private boolean exe = false;

		public FixCompositeCommand(String label) {
                super(label);
        }

        protected CommandResult doExecuteWithResult(
                        IProgressMonitor progressMonitor, IAdaptable info)
                        throws ExecutionException {

                // One status per executed child, plus a cancel status when the monitor was
                // cancelled.
                List result = new ArrayList(size());

                progressMonitor.beginTask(getLabel(), size());
                try {
                        ListIterator iter = listIterator();
                        while (iter.hasNext()) {
                                IUndoableOperation next = (IUndoableOperation) iter.next();

                                try {
                                        IStatus status = next.execute(new SubProgressMonitor(
                                                        progressMonitor, 1), info);
                                        result.add(status);
                                        int severity = status.getSeverity();
                                        // WARNING, INFO and OK statuses count as success, and the
                                        // loop goes on.
                                        if (severity == IStatus.CANCEL || severity == IStatus.ERROR) {
                                                // Execute recovery required.
                                                Trace.trace(CommonCorePlugin.getDefault(), "Composite operation execution recovery: child command status is CANCEL or ERROR."); //$NON-NLS-1$
                                                /*
                                                 * Step back over current command so that it will later
                                                 * be undone when we run over it in backward iteration.
                                                 */
                                                iter.previous();
                                                // With children A, B, C and B returning ERROR, the
                                                // step back leaves the cursor before B, so the
                                                // unwinding loop's first previous returns A: A is
                                                // undone, B is not, and C never runs.
                                                unwindFailedExecute(iter, info);
                                                // After this recovery the method still returns a
                                                // result built from the statuses rather than
                                                // throwing.
                                                break;
                                        }

                                        if (progressMonitor.isCanceled()) {
                                                // Redo recovery required.
                                                Trace.trace(CommonCorePlugin.getDefault(), "Composite operation redo recovery: child command monitor is cancelled."); //$NON-NLS-1$
                                                // Cancellation is seen only after a child has run,
                                                // so that child's status stays in the result next to
                                                // the cancel status. With A, B, C and cancellation
                                                // after B, the cursor sits after B, so B and then A
                                                // are undone, and C never runs.
                                                CommandResult cancelResult = CommandResult
                                                                .newCancelledCommandResult();
                                                result.add(cancelResult.getStatus());
                                                /*
                                                 * The list iterator is not backed up here; the
                                                 * unwinding starts with the current command.
                                                 */
                                                unwindFailedExecute(iter, info);
                                                break;
                                        }
                                        exe = true;
                                } catch (ExecutionException e) {
                                        // Execute recovery required.
                                        /*
                                         * Step back over current command so that it will later
                                         * be undone when we run over it in backward iteration.
                                         */
                                        iter.previous();
                                        unwindFailedExecute(iter, info);
                                        Trace.throwing(CommonCorePlugin.getDefault(),
                                                        CommonCoreDebugOptions.EXCEPTIONS_THROWING,
                                                        CompositeCommand.class, "execute", e); //$NON-NLS-1$
                                        // The same cursor step as in the ERROR case applies, so
                                        // the throwing child is not undone. The exception then
                                        // propagates and no result is built, while the finally
                                        // block still ends the monitor and sets ran.
                                        throw e;
                                }
                        }
                } finally {
                        progressMonitor.done();
                        ran = true;
                }
                
                // Reached after full success or after a status-driven unwind; the exception path
                // never gets here.
                return new CommandResult(aggregateStatuses(result), getReturnValues());
        }
        
    /**
     * Undo starts at the child just before the cursor and moves towards the start of the list. It
     * stops at the first child that cannot undo or whose undo throws, logging an error, and leaves
     * that child and all earlier ones executed.
     */
    private void unwindFailedExecute(ListIterator iter, IAdaptable info) {
        // Undo each previously done command in backwards order to recover
        while (iter.hasPrevious()) {
                IUndoableOperation prev = (IUndoableOperation) iter.previous();
                if (!prev.canUndo()) {
                        Log
                                        .error(
                                                        CommonCorePlugin.getDefault(),
                                                        20,
                                                        CommonCoreMessages
                                                                        .bind(
                                                                                        CommonCoreMessages.executeRecoveryFailed,
                                                                                        CommonCoreMessages.cannotUndoExecuted));
                        break;
                }

                try {
                        // Undo gets a NullProgressMonitor, so it reports nothing to the caller's
                        // monitor.
                        prev.undo(new NullProgressMonitor(), info);
                } catch (ExecutionException inner) {
                        Log
                                        .error(
                                                        CommonCorePlugin.getDefault(),
                                                        20,
                                                        CommonCoreMessages
                                                                        .bind(
                                                                                        CommonCoreMessages.executeRecoveryFailed,
                                                                                        inner.getLocalizedMessage()));
                        // A failed undo is only logged; its exception does not reach the caller.
                        break;
                }
        }
    }
}
