package com.ibm.etools.iseries.dds.tui.commands;

/**
 * The designer's bridge between the EMF commands of the DDS model and the GEF commands of the
 * design page: a command of one kind is shown as the other by a wrapper, and a wrapper handed
 * back is unwrapped rather than wrapped again.
 */
public class SdCommandStackForEmf {

	private SdCommandStackForEmf() {
	}

	/** The GEF form of an EMF command (null stays null). */
	public static org.eclipse.gef.commands.Command convertToGef(org.eclipse.emf.common.command.Command command) {
		if (command == null)
			return null;
		if (command instanceof SdEmfWrapperForGefCommand)
			return ((SdEmfWrapperForGefCommand) command).unwrap();
		return new SdGefWrapperForEmfCommand(command);
	}

	/** The EMF form of a GEF command (null stays null). */
	public static org.eclipse.emf.common.command.Command convertToEmf(org.eclipse.gef.commands.Command command) {
		if (command == null)
			return null;
		if (command instanceof SdGefWrapperForEmfCommand)
			return ((SdGefWrapperForEmfCommand) command).unwrap();
		return new SdEmfWrapperForGefCommand(command);
	}
}
