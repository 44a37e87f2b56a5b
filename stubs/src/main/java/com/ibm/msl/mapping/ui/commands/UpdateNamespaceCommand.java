package com.ibm.msl.mapping.ui.commands;

import org.eclipse.gef.commands.Command;

import com.ibm.msl.mapping.MappingRoot;

/** Stand-in for the mapping engine's command UpdateNamespaceCommand (com.ibm.msl.mapping, not available): sets the map's namespace; undo puts the old one back. */
public class UpdateNamespaceCommand extends Command {
	private final MappingRoot fRoot;
	private final String fNamespace;
	private String fOldNamespace;

	public UpdateNamespaceCommand(MappingRoot root, String namespace) {
		fRoot = root;
		fNamespace = namespace;
	}

	@Override
	public void execute() {
		fOldNamespace = fRoot.getTargetNamespace();
		fRoot.setTargetNamespace(fNamespace);
	}

	@Override
	public void undo() {
		fRoot.setTargetNamespace(fOldNamespace);
	}
}
