package com.ibm.etools.mft.map.ui.commands;

import com.ibm.etools.mft.map.util.MBDesignatorSwitchUtil;
import com.ibm.msl.mapping.MappingDeclaration;
import com.ibm.msl.mapping.MappingDesignator;
import com.ibm.msl.mapping.internal.ui.editor.MappingEditor;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.gef.commands.Command;

/**
 * Takes the Environment tree out of the map declaration the given Environment designator belongs to: the reverse of
 * AddEnvironmentMappingCommand, it removes every Environment input and output designator of that declaration; undo
 * puts them back at their places.
 */
public class RemoveEnvironmentMappingCommand extends Command {

	private MappingEditor fEditor;
	private MappingDeclaration fDeclaration;

	private List<MappingDesignator> fRemoved = new ArrayList<MappingDesignator>();
	private List<EList<MappingDesignator>> fOwners = new ArrayList<EList<MappingDesignator>>();
	private List<Integer> fIndexes = new ArrayList<Integer>();

	public RemoveEnvironmentMappingCommand(MappingEditor editor, MappingDesignator designator) {
		fEditor = editor;
		// Taken now: once the designator is deleted it no longer knows its declaration.
		fDeclaration = designator != null && designator.eContainer() instanceof MappingDeclaration
				? (MappingDeclaration) designator.eContainer() : null;
	}

	@Override
	public boolean canExecute() {
		return fDeclaration != null;
	}

	@Override
	public void execute() {
		fRemoved.clear();
		fOwners.clear();
		fIndexes.clear();
		remove(fDeclaration.getInputs());
		remove(fDeclaration.getOutputs());
		fEditor.refreshEditor();
	}

	private void remove(EList<MappingDesignator> designators) {
		for (int i = designators.size() - 1; i >= 0; i--) {
			if (MBDesignatorSwitchUtil.isEnvironmentDesignator(designators.get(i))) {
				fRemoved.add(designators.remove(i));
				fOwners.add(designators);
				fIndexes.add(Integer.valueOf(i));
			}
		}
	}

	@Override
	public void undo() {
		for (int i = fRemoved.size() - 1; i >= 0; i--) {
			fOwners.get(i).add(fIndexes.get(i).intValue(), fRemoved.get(i));
		}
		fEditor.refreshEditor();
	}
}
