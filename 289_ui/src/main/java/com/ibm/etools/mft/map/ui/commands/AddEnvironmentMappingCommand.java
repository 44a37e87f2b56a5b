package com.ibm.etools.mft.map.ui.commands;

import com.ibm.etools.mft.map.util.MBDesignatorSwitchUtil;
import com.ibm.etools.mft.map.util.MessageAssemblyUtil;
import com.ibm.msl.mapping.MappingDeclaration;
import com.ibm.msl.mapping.MappingDesignator;
import com.ibm.msl.mapping.MappingFactory;
import com.ibm.msl.mapping.internal.ui.editor.MappingEditor;

import java.util.List;

import org.eclipse.gef.commands.Command;

/**
 * Adds the Environment tree to the top level map declaration: an input designator below the input message assembly
 * and an output designator below the output message assembly, both put first among the declaration's inputs/outputs.
 */
public class AddEnvironmentMappingCommand extends Command {

	private MappingEditor fEditor;
	private MappingDeclaration fDeclaration;

	private MappingDesignator fSourceEnvironment;
	private MappingDesignator fTargetEnvironment;

	public AddEnvironmentMappingCommand(MappingEditor editor, MappingDeclaration declaration) {
		fEditor = editor;
		fDeclaration = declaration;
	}

	@Override
	public boolean canExecute() {
		return fDeclaration != null && !MessageAssemblyUtil.hasEnvironmentMapping(fDeclaration)
				&& getAssembly(fDeclaration.getInputs()) != null && getAssembly(fDeclaration.getOutputs()) != null;
	}

	@Override
	public void execute() {
		fSourceEnvironment = createEnvironment(getAssembly(fDeclaration.getInputs()));
		fTargetEnvironment = createEnvironment(getAssembly(fDeclaration.getOutputs()));
		redo();
	}

	@Override
	@SuppressWarnings("unchecked")
	public void redo() {
		fDeclaration.getInputs().add(0, fSourceEnvironment);
		fDeclaration.getOutputs().add(0, fTargetEnvironment);
		fEditor.refreshEditor();
	}

	@Override
	public void undo() {
		fDeclaration.getInputs().remove(fSourceEnvironment);
		fDeclaration.getOutputs().remove(fTargetEnvironment);
		fEditor.refreshEditor();
	}

	private static MappingDesignator createEnvironment(MappingDesignator assembly) {
		MappingDesignator environment = MappingFactory.eINSTANCE.createMappingDesignator();
		environment.setRefName(MBDesignatorSwitchUtil.ENVIRONMENT);
		environment.setParent(assembly);
		return environment;
	}

	/** The first message assembly designator of the top map among the given designators, or null. */
	private static MappingDesignator getAssembly(List<?> designators) {
		for (Object designator : designators) {
			if (designator instanceof MappingDesignator
					&& MBDesignatorSwitchUtil.isAssemblyDesignatorInTopMap((MappingDesignator) designator)) {
				return (MappingDesignator) designator;
			}
		}
		return null;
	}
}
