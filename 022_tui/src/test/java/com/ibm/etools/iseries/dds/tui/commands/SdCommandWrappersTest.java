/*
 * Checks the two command wrappers by running GEF and EMF test commands that append "do" and "undo"
 * entries to one shared log. The assertions read the order of those entries.
 */
package com.ibm.etools.iseries.dds.tui.commands;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.command.AbstractCommand;
import org.junit.Test;

/** The design page's GEF commands and the DDS model's EMF commands run through each other's wrappers. */
public class SdCommandWrappersTest {

	private final List<String> log = new ArrayList<String>();

	private org.eclipse.gef.commands.Command gef(final String name) {
		return new org.eclipse.gef.commands.Command(name) {
			public void execute() { log.add("do " + name); }
			public void undo() { log.add("undo " + name); }
		};
	}

	/**
	 * An EMF command whose prepare returns true, so AbstractCommand reports it as executable. Its
	 * redo logs the same entry as execute.
	 */
	private org.eclipse.emf.common.command.Command emf(final String name) {
		return new AbstractCommand(name) {
			protected boolean prepare() { return true; }
			public void execute() { log.add("do " + name); }
			public void undo() { log.add("undo " + name); }
			public void redo() { execute(); }
		};
	}

	@Test
	public void aGefCommandChainedToAnEmfCommandRunsBothAndUndoesInReverse() {
		// Chaining the wrapped EMF command with a GEF command executes them in order and undoes
		// the last one first, as the logged order shows.
		org.eclipse.gef.commands.Command chained = new SdGefWrapperForEmfCommand(emf("set name")).chain(gef("move"));
		chained.execute();
		chained.undo();
		assertEquals("[do set name, do move, undo move, undo set name]", log.toString());
	}

	@Test
	public void theEmfFormOfAGefCommandDelegatesAndUnwraps() {
		org.eclipse.gef.commands.Command move = gef("move");
		move.setLabel("Move");
		SdEmfWrapperForGefCommand wrapper = new SdEmfWrapperForGefCommand(move);
		// The wrapper takes both its label and its description from the GEF command's label.
		assertEquals("Move", wrapper.getLabel());
		assertEquals("Move", wrapper.getDescription());
		assertSame(move, wrapper.unwrap());
		assertFalse(wrapper.getResult() == wrapper.getResult()); // a new empty list each time
		wrapper.execute();
		assertEquals("[do move]", log.toString());
	}
}
