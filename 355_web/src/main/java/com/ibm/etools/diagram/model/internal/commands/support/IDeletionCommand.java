/*
 * The diagram model framework (com.ibm.etools.diagram.model) is in no part; the web, Struts and Faces diagrams name it.
 * Only the members its built callers use are written here.
 */
package com.ibm.etools.diagram.model.internal.commands.support;

/** A command that deletes resources; it describes what it deletes so the user can be shown it first. */
public interface IDeletionCommand {
	/** What the command deletes, or null when it deletes nothing. */
	ResourceTree getDeletionTree();
}
