package com.ibm.etools.common.command;

/**
 * The tools' undoable command. The tools' command framework is the one EMF's common command package
 * carries, so this is EMF's Command under the tools' name; chain answers a command of this kind.
 */
public interface Command extends org.eclipse.emf.common.command.Command {

	Command chain(org.eclipse.emf.common.command.Command command);
}
