/*
 * Checks that the shared scanner and colour provider last until the last connected owner
 * disconnects. It also checks that the configuration gives a damager, a repairer and a "//" prefix
 * for the default content type only.
 */
package com.ibm.etools.subuilder.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.presentation.IPresentationReconciler;
import org.eclipse.swt.widgets.Display;
import org.junit.Test;

public class RoutineSourceViewerConfigurationTest {
	@Test
	public void sharedScannerLivesWhileEditorsAreConnected() {
		// Creates the thread's display, which the colour provider's Display.getCurrent needs.
		Display display = Display.getDefault();
		Object a = new Object(), b = new Object();
		RoutineEditorEnvironment.connect(a);
		RoutineEditorEnvironment.connect(b);
		RoutineSourceViewerConfiguration conf = new RoutineSourceViewerConfiguration();
		// A null source viewer is enough to build the reconciler.
		IPresentationReconciler rec = conf.getPresentationReconciler(null);
		assertNotNull(rec.getDamager(IDocument.DEFAULT_CONTENT_TYPE));
		assertNotNull(rec.getRepairer(IDocument.DEFAULT_CONTENT_TYPE));
		assertEquals("//", conf.getDefaultPrefix(null, IDocument.DEFAULT_CONTENT_TYPE));
		assertNull(conf.getDefaultPrefix(null, "other"));
		// One owner still connected keeps the scanner.
		RoutineEditorEnvironment.disconnect(a);
		assertNotNull(RoutineEditorEnvironment.getRoutineCodeScanner());
		RoutineEditorEnvironment.disconnect(b);
		assertNull(RoutineEditorEnvironment.getRoutineCodeScanner());
		assertNull(RoutineEditorEnvironment.getRoutineColorProvider());
		display.dispose();
	}
}
