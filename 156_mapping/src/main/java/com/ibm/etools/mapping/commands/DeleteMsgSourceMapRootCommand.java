package com.ibm.etools.mapping.commands;

import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.msg.MsgSourceMapRoot;

import org.eclipse.emf.common.command.CompoundCommand;

/**
 * Deletes a message source root: its message handle and its parameter of the map operation, the
 * two things the add-mappables helper creates for a message source.
 */
public class DeleteMsgSourceMapRootCommand extends CompoundCommand {

	public DeleteMsgSourceMapRootCommand(EditDomain editDomain, MsgSourceMapRoot root) {
		super();
		if (root.getHandle() != null)
			append(new DeleteMessageHandleCommand(editDomain, root.getHandle()));
		append(new DeleteMapParameterCommand(editDomain, root));
	}
}
