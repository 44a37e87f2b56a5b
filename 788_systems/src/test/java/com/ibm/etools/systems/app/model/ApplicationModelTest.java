/*
 * Checks the application model end to end in plain JUnit, registering the file extension by hand.
 * A collected model must survive a save and load with its derived views intact, and the source
 * factory must reuse matching artifacts and relationships. A version 1 file must be refused,
 * naming the element that made it incompatible. Each test builds through the factories' singletons
 * and writes under a temporary folder that JUnit removes after the test.
 */
package com.ibm.etools.systems.app.model;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import org.eclipse.emf.ecore.resource.Resource;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.ibm.etools.systems.app.model.bin.BinFactory;
import com.ibm.etools.systems.app.model.bin.BoundModule;
import com.ibm.etools.systems.app.model.bin.BoundRelationship;
import com.ibm.etools.systems.app.model.bin.Executable;
import com.ibm.etools.systems.app.model.bin.Library;
import com.ibm.etools.systems.app.model.resources.ApplicationModelResourceFactoryImpl;
import com.ibm.etools.systems.app.model.resources.IncompatibleModelFormatException;
import com.ibm.etools.systems.app.model.src.CallableBlock;
import com.ibm.etools.systems.app.model.src.CallsRelationship;
import com.ibm.etools.systems.app.model.src.SourceContainer;
import com.ibm.etools.systems.app.model.src.SrcFactory;

public class ApplicationModelTest {

	/**
	 * A fresh folder for each test, so saved files never clash.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** What the bundle's plugin.xml registers in the platform. */
	@BeforeClass
	public static void registerParser() {
		// Maps the appmdl extension to the model's resource factory for the whole JVM, once before
		// any test, so save and load of files with that extension go through it.
		Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap().put("appmdl", new ApplicationModelResourceFactoryImpl());
	}

	/**
	 * A collector builds a model (sources, their includes and calls, a program bound to a
	 * service program), saves it, and the editor loads it back.
	 */
	@Test
	public void collectedModelSavesAndLoadsBack() throws Exception {
		ApplicationModel model = ModelFactory.eINSTANCE.createApplicationModel();
		model.setModelVersion("2.0");
		SrcFactory src = SrcFactory.eINSTANCE;
		// Both containers land in the model's artifacts in creation order, which the loaded
		// indexes 0 and 1 rely on later.
		SourceContainer main = src.createSourceContainer(model, "ORDERS", "member", "RPGLE", "MYLIB/QRPGLESRC");
		SourceContainer copy = src.createSourceContainer(model, "ORDCPY", "member", "RPGLE", "MYLIB/QRPGLESRC");
		// An include at position 12; it is the model's first relationship, read back at index 0.
		src.createIncludesRelationship(model, main, copy, 12);
		CallableBlock proc = src.createCallableBlock();
		proc.setName("calcTotal");
		proc.setStartPosition(40);
		proc.setEndPosition(90);
		// The block is contained by main, not by the model, so it is not one of the four
		// artifacts.
		main.getCallableblocks().add(proc);
		CallsRelationship call = src.createCallsRelationship();
		call.setSource(main);
		call.setTarget(copy);
		call.setSourcePosition(55);
		call.setQualifiedPath(true);
		// The call is the second relationship, read back at index 1.
		model.getRelationships().add(call);

		BinFactory bin = BinFactory.eINSTANCE;
		Executable pgm = bin.createExecutable();
		pgm.setName("ORDERS");
		BoundModule module = bin.createBoundModule();
		module.setName("ORDERS");
		module.setSourceContainer(main);
		module.setDebuggable(true);
		// The module sits in pgm's modules, not in the model, and refers to main as its source.
		pgm.getModules().add(module);
		Library srvpgm = bin.createLibrary();
		srvpgm.setName("UTILS");
		model.getArtifacts().add(pgm);
		model.getArtifacts().add(srvpgm);
		BoundRelationship bound = bin.createBoundRelationship();
		bound.setSource(pgm);
		bound.setTarget(srvpgm);
		// Totals are now three relationships (include, call, binding) and four artifacts (main,
		// copy, pgm, srvpgm), in that order.
		model.getRelationships().add(bound);

		// These views come from the containment and relationships just built: includes and
		// bindings from relationship targets, usedBy from the opposite end. The asserts also
		// expect pgm, whose module is debuggable, to report debuggable, and srvpgm, with no
		// modules, not to.
		assertSame(main, proc.getSourceContainer());
		assertSame(pgm, module.getBinaryContainer());
		assertEquals(Collections.singletonList(copy), main.getIncludes());
		assertEquals(Collections.singletonList(srvpgm), pgm.getBindings());
		assertEquals(Collections.singletonList(pgm), srvpgm.getUsedBy());
		assertTrue(pgm.isDebuggable());
		assertFalse(srvpgm.isDebuggable());

		String file = new File(tmp.getRoot(), "orders.appmdl").getPath();
		ModelFactory.eINSTANCE.save(model, file);
		ApplicationModel loaded = ModelFactory.eINSTANCE.load(file);

		// The loaded objects are new, so links are checked with assertSame against other loaded
		// objects, proving the references were resolved within the file.
		assertEquals("2.0", loaded.getModelVersion());
		assertEquals(4, loaded.getArtifacts().size());
		assertEquals(3, loaded.getRelationships().size());
		SourceContainer loadedMain = (SourceContainer)loaded.getArtifacts().get(0);
		assertEquals("ORDERS", loadedMain.getName());
		assertEquals("RPGLE", loadedMain.getSubtype());
		CallableBlock loadedProc = (CallableBlock)loadedMain.getCallableblocks().get(0);
		assertEquals("calcTotal", loadedProc.getName());
		assertEquals(90, loadedProc.getEndPosition());
		assertSame(loadedMain, loadedProc.getSourceContainer());
		assertEquals(1, loadedMain.getIncludes().size());
		assertEquals("ORDCPY", ((Artifact)loadedMain.getIncludes().get(0)).getName());
		CallsRelationship loadedCall = (CallsRelationship)loaded.getRelationships().get(1);
		assertTrue(loadedCall.isQualifiedPath());
		assertEquals(55, loadedCall.getSourcePosition());
		Executable loadedPgm = (Executable)loaded.getArtifacts().get(2);
		assertSame(loadedMain, ((BoundModule)loadedPgm.getModules().get(0)).getSourceContainer());
		assertEquals("UTILS", loadedPgm.getBindings().get(0).getName());
	}

	/** The factory hands back what the model already holds instead of adding a duplicate. */
	@Test
	public void factoryReusesExistingArtifactsAndRelationships() {
		ApplicationModel model = ModelFactory.eINSTANCE.createApplicationModel();
		SrcFactory src = SrcFactory.eINSTANCE;
		SourceContainer a = src.createSourceContainer(model, "PGM1", "member", "CLLE", "LIB/QCLSRC");
		// The lookup ignores case in name, type, subtype and path, so this answers the existing
		// PGM1.
		assertSame(a, src.createSourceContainer(model, "pgm1", "MEMBER", "clle", "lib/qclsrc"));
		// The trailing true forces a new container even though a match exists.
		assertNotSame(a, src.createSourceContainer(model, "pgm1", "MEMBER", "clle", "lib/qclsrc", true));
		SourceContainer b = src.createSourceContainer(model, "PGM2", "member", "CLLE", "LIB/QCLSRC");
		// Same ends, position and kinds give back one relationship; position 4 differs, so a
		// second is added, making two.
		assertSame(src.createInvokesRelationship(model, a, b, 3, "invokes", "CALL"),
				src.createInvokesRelationship(model, a, b, 3, "invokes", "CALL"));
		src.createInvokesRelationship(model, a, b, 4, "invokes", "CALL");
		assertEquals(2, model.getRelationships().size());
	}

	/** A version 1 model (a main entry point element) is refused so that the editor can migrate it. */
	@Test
	public void version1ModelIsRefused() throws Exception {
		File file = tmp.newFile("old.appmdl");
		// A hand-written version 1 file whose source container holds a mainEntryPoint element.
		Files.write(file.toPath(), ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
				+ "<CoreModel:ApplicationModel xmi:version=\"2.0\" xmlns:xmi=\"http://www.omg.org/XMI\""
				+ " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\""
				+ " xmlns:CoreModel=\"http://www.ibm.com/etools/systems/app/model/CoreModel\""
				+ " xmlns:SourceModel=\"http://www.ibm.com/etools/systems/app/model/SourceModel\" modelVersion=\"1.0\">\n"
				+ "  <artifacts xsi:type=\"SourceModel:SourceContainer\" name=\"ORDERS\">\n"
				+ "    <mainEntryPoint name=\"ORDERS\" startPosition=\"1\" endPosition=\"9\"/>\n"
				+ "  </artifacts>\n"
				+ "</CoreModel:ApplicationModel>\n").getBytes("UTF-8"));
		try {
			ModelFactory.eINSTANCE.load(file.getPath());
			fail("a version 1 model loaded");
		} catch (RuntimeException e) {
			// The load wraps the handler's exception, so the loop walks to the innermost cause,
			// which must be the incompatibility naming the refused element.
			Throwable cause = e;
			while (cause.getCause() != null) cause = cause.getCause();
			assertTrue(String.valueOf(cause), cause instanceof IncompatibleModelFormatException);
			assertEquals("mainEntryPoint", ((IncompatibleModelFormatException)cause).getElementName());
		}
	}
}
