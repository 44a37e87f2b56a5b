/*
 * Stand-in for EMF Transaction (org.eclipse.emf.transaction): Debian has none, and Maven Central
 * serves only 1.1.0 (2007), whose lock calls Platform.getJobManager(), gone from the 4.26 platform,
 * so no editing domain of it can be made. Only the members the project calls are present.
 */
package org.eclipse.emf.transaction;

import java.util.Map;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CommandStack;

/** A command stack that runs each command in a transaction, with options. */
public interface TransactionalCommandStack extends CommandStack
{
    void execute(Command command, Map options) throws InterruptedException, RollbackException;
}
