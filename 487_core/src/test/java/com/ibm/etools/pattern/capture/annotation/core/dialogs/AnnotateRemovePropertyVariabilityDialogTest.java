package com.ibm.etools.pattern.capture.annotation.core.dialogs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertSame;

import com.ibm.etools.eflow.EflowFactory;
import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.mft.pattern.capture.patternannotation.AnnotationTarget;
import com.ibm.etools.mft.pattern.capture.patternannotation.PatternAnnotationFactory;
import com.ibm.etools.mft.pattern.capture.patternannotation.PatternAnnotations;
import com.ibm.etools.mft.pattern.capture.patternannotation.PropertyPatternAnnotation;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.junit.Test;

/** The remove dialog lists the property annotations the flow composite stores in its pattern annotation container. */
public class AnnotateRemovePropertyVariabilityDialogTest {
	@Test
	public void listsTheFlowsStoredAnnotations() {
		FCMComposite flow = EflowFactory.eINSTANCE.createFCMComposite();
		PropertyPatternAnnotation annotation = PatternAnnotationFactory.eINSTANCE.createPropertyPatternAnnotation();
		annotation.setTargetObjectId("Node1");
		annotation.setTargetPropertyId("queueName");
		annotation.setTargetPropertyObject("queueName");
		AnnotationTarget target = PatternAnnotationFactory.eINSTANCE.createAnnotationTarget();
		target.getPatternAnnotation().add(annotation);
		PatternAnnotations container = PatternAnnotationFactory.eINSTANCE.createPatternAnnotations();
		container.getAnnotationTarget().add(target);
		flow.setPatternAnnotations(container);
		assertSame(flow, container.eContainer());

		Display.getDefault();
		AnnotateRemovePropertyVariabilityDialog dialog = new AnnotateRemovePropertyVariabilityDialog(null, "Remove annotation...", null,
				"Select an annotation to remove...", MessageDialog.INFORMATION,
				new String[] { IDialogConstants.OK_LABEL, IDialogConstants.CANCEL_LABEL }, 0);

		assertArrayEquals(new Object[] { annotation }, dialog.getContentProvider().getElements(flow));
	}
}
