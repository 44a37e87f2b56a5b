/*
 * Drives the two PacDesign-to-UML batch subcommands the way the launcher hands them a command
 * line. A CommandLineParser built from each command's own option list parses the arguments, and
 * executeInWorkbench then runs with a NullProgressMonitor. One case shows that a fractional
 * -spaceCoeff ends the folder run with NumberFormatException. The other installs an extension
 * registry with no contributions, so the file run finds no conversion method and must return
 * status 1.
 */
package com.ibm.etools.pacdesign.batch;

import static org.junit.Assert.*;

import com.ibm.pdp.product.tools.commandline.CommandLineParser;
import com.ibm.pdp.product.tools.extension.IRppOption;
import com.ibm.pdp.product.tools.extension.IRppSubCommandResult;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.RegistryFactory;
import org.eclipse.core.runtime.spi.IRegistryProvider;
import org.junit.Test;

/** The PacDesign batch subcommands, as the batch launcher hands them their command line. */
public class PacdesignToUmlSubCommandTest {

	/**
	 * Builds a parser that knows only the given options, parses the arguments, and returns the
	 * parser for executeInWorkbench to read.
	 */
	static CommandLineParser parse(List<IRppOption> options, String... args) {
		CommandLineParser parser = new CommandLineParser(options);
		parser.parse(args);
		return parser;
	}

	@Test
	public void folderSubCommandRefusesASpacingThatIsNoWholeNumber() throws Exception {
		PacdesignToUmlDirectorySubCommand command = new PacdesignToUmlDirectorySubCommand();
		// The first entry of the subcommand options is the folder command's own name on the
		// command line.
		assertEquals("pacdUmlDirectoryConvert", command.getSubCommandOptions().get(0).getName());
		CommandLineParser parser = parse(command.getOptionsForSubCommand(null), "-data", "/tmp/ws", "-umlProject", "Sales",
				"-pacdesignDirectory", "/tmp/pacd", "-spaceCoeff", "2.5");
		try {
			// The spacing 2.5 has to be read as a whole number, and that read throws. Reaching
			// fail would mean the value was taken.
			command.executeInWorkbench(parser, Logger.getLogger("test"), new NullProgressMonitor());
			fail("a spacing of 2.5 was taken");
		} catch (NumberFormatException e) {
			// the run ends before any import starts
		}
	}

	@Test
	public void fileSubCommandFailsWhenNoMethodIsInstalled() throws Exception {
		// an extension registry with no contribution: no conversion method (merise) is installed
		final IExtensionRegistry registry = RegistryFactory.createRegistry(null, new Object(), new Object());
		try {
			// A default registry provider can be set only once in a JVM. If the call is refused,
			// the provider set earlier in the run stays in use.
			RegistryFactory.setDefaultRegistryProvider(new IRegistryProvider() {
				public IExtensionRegistry getRegistry() {
					return registry;
				}
			});
		} catch (IllegalStateException e) {
			// a provider is set already (another test of this run)
		}
		PacdesignToUmlFileSubCommand command = new PacdesignToUmlFileSubCommand();
		// The options are copied into a new ArrayList before the parser receives them.
		List<IRppOption> options = new ArrayList<IRppOption>(command.getOptionsForSubCommand(null));
		CommandLineParser parser = parse(options, "-data", "/tmp/ws", "-umlProject", "Sales", "-pacdesignFile", "/tmp/graphs.pacd");
		IRppSubCommandResult result = command.executeInWorkbench(parser, Logger.getLogger("test"), new NullProgressMonitor());
		assertNotNull(result);
		// With no method contributed, the command still returns a result, and its status 1 marks
		// the failed run.
		assertEquals(1, result.getStatus());
	}
}
