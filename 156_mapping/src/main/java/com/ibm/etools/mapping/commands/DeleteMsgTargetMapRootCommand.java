package com.ibm.etools.mapping.commands;

import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.maplang.MapOperation;
import com.ibm.etools.mapping.msg.MsgTargetMapRoot;
import com.ibm.etools.mapping.msg.MsgTargetMapStatement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.command.CompoundCommand;

/**
 * Deletes a message target root: the message target map statements (message composers) that use
 * it, then its message handle and its parameter of the map operation.
 */
public class DeleteMsgTargetMapRootCommand extends CompoundCommand {

	public DeleteMsgTargetMapRootCommand(EditDomain editDomain, MsgTargetMapRoot root) {
		super();
		MapOperation operation = editDomain.getMapOperation();
		List statements = new ArrayList();
		for (Iterator i = operation.getTargetMaps().iterator(); i.hasNext();) {
			Object statement = i.next();
			if (statement instanceof MsgTargetMapStatement
				&& ((MsgTargetMapStatement) statement).getMapRoot(operation) == root)
				statements.add(statement);
		}
		for (Iterator i = statements.iterator(); i.hasNext();)
			append(new DeleteMsgTargetMapCommand(editDomain, (MsgTargetMapStatement) i.next()));
		if (root.getHandle() != null)
			append(new DeleteMessageHandleCommand(editDomain, root.getHandle()));
		append(new DeleteMapParameterCommand(editDomain, root));
	}
}
