// Stand-in: the mapping engine's command com.ibm.msl.mapping.xml.ui.commands.SetMainMapAttributeCommand (com.ibm.msl.mapping, not available).
package com.ibm.msl.mapping.xml.ui.commands;

import org.eclipse.gef.commands.Command;

import com.ibm.msl.mapping.MappingRoot;

/** Sets the map's "mainMap" annotation ("true" or "false"); undo puts the earlier value back (or takes the annotation away). */
public class SetMainMapAttributeCommand extends Command {
	private static final String MAIN_MAP = "mainMap"; //$NON-NLS-1$

	private final MappingRoot fRoot;
	private final boolean fMainMap;
	private Object fOldValue;
	private boolean fHadValue;

	public SetMainMapAttributeCommand(MappingRoot root, boolean mainMap) {
		fRoot = root;
		fMainMap = mainMap;
	}

	@Override
	public boolean canExecute() {
		return fRoot != null && fRoot.getAnnotations() != null;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void execute() {
		fHadValue = fRoot.getAnnotations().containsKey(MAIN_MAP);
		fOldValue = fRoot.getAnnotations().get(MAIN_MAP);
		fRoot.getAnnotations().put(MAIN_MAP, String.valueOf(fMainMap));
	}

	@Override
	@SuppressWarnings("unchecked")
	public void undo() {
		if (fHadValue) {
			fRoot.getAnnotations().put(MAIN_MAP, fOldValue);
		} else {
			fRoot.getAnnotations().removeKey(MAIN_MAP);
		}
	}
}
