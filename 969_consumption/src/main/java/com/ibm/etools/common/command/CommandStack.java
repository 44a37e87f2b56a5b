package com.ibm.etools.common.command;

/**
 * The stack of executed commands, with undo and redo: EMF's CommandStack under the tools' name.
 */
public interface CommandStack extends org.eclipse.emf.common.command.CommandStack {
}
