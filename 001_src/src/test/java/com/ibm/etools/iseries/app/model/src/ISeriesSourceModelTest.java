/*
 * Builds a model with the IBM i CL source objects, saves it to a temporary file and loads it back,
 * then checks the loaded copies' values and their link to the source container. A second test
 * checks which create method the source adapter factory picks for each class. The unqualified
 * SrcFactory, CLMainEntryPoint and the other iSeries types come from this test's own package,
 * while the fully qualified SrcFactory is the generic source model's factory.
 */
package com.ibm.etools.iseries.app.model.src;

import static org.junit.Assert.*;

import java.io.File;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.ecore.resource.Resource;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.ibm.etools.iseries.app.model.src.util.SrcAdapterFactory;
import com.ibm.etools.systems.app.model.ApplicationModel;
import com.ibm.etools.systems.app.model.ModelFactory;
import com.ibm.etools.systems.app.model.resources.ApplicationModelResourceFactoryImpl;
import com.ibm.etools.systems.app.model.src.CallableBlock;
import com.ibm.etools.systems.app.model.src.SourceContainer;

public class ISeriesSourceModelTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@BeforeClass
	public static void registerParser() {
		// Maps the "appmdl" file extension to the application model's resource factory in the
		// global EMF registry; the save and load below name a file with that extension and rely on
		// this mapping.
		Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap().put("appmdl", new ApplicationModelResourceFactoryImpl());
	}

	/**
	 * What the CL collector puts in a model (the program's main entry point and a subroutine in
	 * its source's callable blocks) saves and loads back as iSeries source model objects.
	 */
	@Test
	public void collectedCLSourceSavesAndLoadsBack() throws Exception {
		ApplicationModel model = ModelFactory.eINSTANCE.createApplicationModel();
		model.setModelVersion("2.0");
		// The container is created against the model, and the test later reads it as the loaded
		// model's first artifact, so it depends on this call putting the container in the model.
		SourceContainer src = com.ibm.etools.systems.app.model.src.SrcFactory.eINSTANCE
				.createSourceContainer(model, "ORDCL", "member", "CLLE", "MYLIB/QCLSRC");
		CLMainEntryPoint main = SrcFactory.eINSTANCE.createCLMainEntryPoint();
		main.setName("ORDCL");
		main.setStartPosition(1);
		main.setEndPosition(80);
		main.setExported(true);
		// The main entry point is added first and the subroutine second; after loading they are
		// read back at positions 0 and 1.
		src.getCallableblocks().add(main);
		CLSubroutine subr = SrcFactory.eINSTANCE.createCLSubroutine();
		subr.setName("CHKORD");
		subr.setStartPosition(40);
		src.getCallableblocks().add(subr);

		String file = new File(tmp.getRoot(), "ordcl.appmdl").getPath();
		ModelFactory.eINSTANCE.save(model, file);
		ApplicationModel loaded = ModelFactory.eINSTANCE.load(file);

		// The casts rely on the loaded objects keeping their iSeries classes; a generic object in
		// their place fails with a ClassCastException.
		SourceContainer loadedSrc = (SourceContainer) loaded.getArtifacts().get(0);
		CLMainEntryPoint loadedMain = (CLMainEntryPoint) loadedSrc.getCallableblocks().get(0);
		assertEquals("ORDCL", loadedMain.getName());
		assertEquals(80, loadedMain.getEndPosition());
		assertTrue(loadedMain.isExported());
		// Checks that loading restores the back reference from the entry point to the very
		// container that holds it.
		assertSame(loadedSrc, loadedMain.getSourceContainer());
		CLSubroutine loadedSubr = (CLSubroutine) loadedSrc.getCallableblocks().get(1);
		assertEquals(40, loadedSubr.getStartPosition());
	}

	/** The adapter factory serves the iSeries classes: each falls back to its supertypes' adapters. */
	@Test
	public void adapterFactoryFallsBackToSupertypes() {
		// Two distinct adapters, so assertSame can tell which create method the factory called.
		final Adapter entryAdapter = new AdapterImpl();
		final Adapter blockAdapter = new AdapterImpl();
		SrcAdapterFactory factory = new SrcAdapterFactory() {
			public Adapter createCLMainEntryPointAdapter() {
				return entryAdapter;
			}
			public Adapter createCallableBlockAdapter() {
				return blockAdapter;
			}
		};
		CLMainEntryPoint main = SrcFactory.eINSTANCE.createCLMainEntryPoint();
		RPGSubroutine subr = SrcFactory.eINSTANCE.createRPGSubroutine();
		CallableBlock plain = com.ibm.etools.systems.app.model.src.SrcFactory.eINSTANCE.createCallableBlock();

		assertTrue(factory.isFactoryForType(main));
		assertFalse(factory.isFactoryForType(plain));
		assertSame(entryAdapter, factory.createAdapter(main));
		// RPGSubroutine has no overridden create method of its own, so createAdapter falls back
		// along its supertypes to the CallableBlock one.
		assertSame(blockAdapter, factory.createAdapter(subr));
		// No overridden create method is reached for this type, so the result is null.
		assertNull(factory.createAdapter(SrcFactory.eINSTANCE.createI5OSDataType()));
	}
}
