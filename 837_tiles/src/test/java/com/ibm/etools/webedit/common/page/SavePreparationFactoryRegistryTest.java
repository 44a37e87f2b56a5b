/*
 * Registers two factories on the registry singleton, one of them twice, plus a null one, and
 * checks the merged preparation list returned for a null part. The finally block unregisters both
 * so later tests find the shared registry without them.
 */
package com.ibm.etools.webedit.common.page;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.junit.Test;

/** The save preparation registry asks each registered factory once and merges their preparations. */
public class SavePreparationFactoryRegistryTest {

	/**
	 * Each call gives a new instance, so a and b differ by identity.
	 */
	private static SavePreparation prep() {
		return new SavePreparation() {
			public boolean prepare(IFile s, IFile d, IStructuredModel m, SaveConfiguration c) {
				return false;
			}

			public boolean prepareAfterLinkFixup(IFile s, IFile d, IStructuredModel m, SaveConfiguration c) {
				return false;
			}
		};
	}

	@Test
	public void factoriesAreAskedOnceAndDuplicatesDropped() {
		SavePreparation a = prep(), b = prep();
		SavePreparationFactory f1 = part -> new SavePreparation[] {a, null, b};
		SavePreparationFactory f2 = part -> new SavePreparation[] {b};
		SavePreparationFactoryRegistry reg = SavePreparationFactoryRegistry.getInstance();
		reg.registerSavePreparationFactory(f1);
		reg.registerSavePreparationFactory(f1);
		reg.registerSavePreparationFactory(null);
		reg.registerSavePreparationFactory(f2);
		try {
			List list = reg.getPreparationsFor(null);
			// f1 gives a, null, b and f2 gives b again; the list keeps a then b, dropping the
			// null, the second b and the doubled f1.
			assertEquals(2, list.size());
			assertEquals(a, list.get(0));
			assertEquals(b, list.get(1));
			reg.unregisterSavePreparationFactory(f1);
			assertEquals(1, reg.getPreparationsFor(null).size());
		} finally {
			reg.unregisterSavePreparationFactory(f1);
			reg.unregisterSavePreparationFactory(f2);
		}
	}
}
