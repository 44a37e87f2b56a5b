/*
 * An annotation marker button that shows one icon normally and a second icon under rollover, and
 * that records the flow editor, the annotations edit part and the edit part of the annotated model
 * object. Both icons are static, so every decorator draws the same two shared images.
 */
package com.ibm.etools.mft.pattern.capture.annotation.ui.figures;

import com.ibm.etools.fcb.plugin.FCBGraphicalEditorPart;
import com.ibm.etools.mft.pattern.capture.annotation.ui.Activator;
import com.ibm.etools.mft.pattern.capture.annotation.ui.edit.PropertyAnnotationsEditPart;

import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.swt.graphics.Image;

public class AnnotationDecorator extends ImageButton {

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 " + //$NON-NLS-1$
			"(c)Copyright IBM Corp. 2010, 2012 - All Rights Reserved. " + //$NON-NLS-1$
			"US Government Users Restricted Rights - Use," + //$NON-NLS-1$
			"duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * Both images are built once, when the class loads, from the plugin's image descriptors, and
	 * every instance reuses them.
	 */
	public static final Image IMAGE_ANNOTATION = Activator.getImageDescriptor(
			"icons/full/obj/annotation.gif").createImage(); //$NON-NLS-1$
	public static final Image IMAGE_ANNOTATION_HOVER = Activator
			.getImageDescriptor("icons/full/obj/annotationHover.gif").createImage(); //$NON-NLS-1$

	private FCBGraphicalEditorPart editor = null;
	private PropertyAnnotationsEditPart targetEditPart = null;
	private GraphicalEditPart modelEditPart = null;

	/**
	 * With this constructor the editor and both edit parts stay null, so getReferencedEditPart and
	 * getEditor return null.
	 */
	public AnnotationDecorator() {
		super(IMAGE_ANNOTATION, IMAGE_ANNOTATION_HOVER);
	}

	/**
	 * Annotation decorator for a model object
	 * 
	 * @param editor
	 *            the editor
	 * @param targetEditPart
	 *            the target edit part
	 * @param modelEditPart 
	 * 				the edit part of the model object (i.e. composite/node) 
	 */
	public AnnotationDecorator(FCBGraphicalEditorPart editor,
			PropertyAnnotationsEditPart targetEditPart,
			GraphicalEditPart modelEditPart) {
		// Passing a hover image selects the rollover-enabled ImageButton constructor, so the hover
		// icon is drawn while the button is pressed, selected or under the mouse.
		super(IMAGE_ANNOTATION, IMAGE_ANNOTATION_HOVER);
		this.editor = editor;
		this.targetEditPart = targetEditPart;
		this.modelEditPart = modelEditPart;
	}
	
	public GraphicalEditPart getReferencedEditPart() {
		return modelEditPart;
	}
	
	public FCBGraphicalEditorPart getEditor() {
		return editor;
	}
}
