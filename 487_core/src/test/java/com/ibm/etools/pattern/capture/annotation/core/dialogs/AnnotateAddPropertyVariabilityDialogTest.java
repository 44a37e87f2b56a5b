package com.ibm.etools.pattern.capture.annotation.core.dialogs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.eflow.EflowFactory;
import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.eflow.FCMBlock;

import java.lang.reflect.Proxy;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.junit.Test;

/** The add dialog's tree offers the nodes of the selected msgflow's composition as annotatable objects. */
public class AnnotateAddPropertyVariabilityDialogTest {
	@Test
	public void treeRootsAreTheFlowsNodes() {
		FCMComposite flow = EflowFactory.eINSTANCE.createFCMComposite();
		flow.setComposition(EflowFactory.eINSTANCE.createComposition());
		FCMBlock node = EflowFactory.eINSTANCE.createFCMBlock();
		flow.getComposition().getNodes().add(node);
		IFile file = (IFile) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { IFile.class },
				(p, m, a) -> m.getName().equals("getFileExtension") ? "msgflow" : null);

		Display.getDefault();
		AnnotateAddPropertyVariabilityDialog dialog = new AnnotateAddPropertyVariabilityDialog(null, "Add annotation...", null,
				"Select a node - property to annotate:", MessageDialog.INFORMATION,
				new String[] { IDialogConstants.OK_LABEL, IDialogConstants.CANCEL_LABEL }, 0);
		dialog.setSelectedFile(file);

		assertArrayEquals(new Object[] { node }, dialog.getContentProvier().getElements(flow));
		assertTrue(dialog.getContentProvier().hasChildren(flow));
	}
}
