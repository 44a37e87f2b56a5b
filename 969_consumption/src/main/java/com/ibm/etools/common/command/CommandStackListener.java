package com.ibm.etools.common.command;

/**
 * Told when a command stack changes: EMF's CommandStackListener under the tools' name.
 */
public interface CommandStackListener extends org.eclipse.emf.common.command.CommandStackListener {
}
