/*
 * Editor annotation for one broken reference: its annotation type string is chosen from a
 * severity, and it keeps the id of the reference's source link. AnnotationUpdater matches that id
 * to remove a link's annotations, and reads the reference back when turning annotations into
 * markers. paint draws the workbench's shared error or warning icon for those two types and
 * nothing for the info type.
 */
package com.ibm.etools.references.ui.internal.annotations;

import com.ibm.etools.references.management.BrokenReference;

import org.eclipse.core.resources.IMarker;
import org.eclipse.jface.text.source.Annotation;
import org.eclipse.jface.text.source.IAnnotationPresentation;
import org.eclipse.jface.text.source.ImageUtilities;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;

public class BrokenLinkAnnotation extends Annotation implements IAnnotationPresentation  {
	private final int linkId;
	private final BrokenReference brokenReference;
	private static final String BROKEN_ANNOTATION_TYPE_INFO = "com.ibm.etools.references.brokenlink.info"; //$NON-NLS-1$
	private static final String BROKEN_ANNOTATION_TYPE_WARNING = "com.ibm.etools.references.brokenlink.warning"; //$NON-NLS-1$
	private static final String BROKEN_ANNOTATION_TYPE_ERROR = "com.ibm.etools.references.brokenlink.error"; //$NON-NLS-1$

	public BrokenLinkAnnotation(int severity, BrokenReference brokenReference, String text) {
		super(getSeverityName(severity), false, text); //second parameter marks the annotation as not persistent
		// The source link id is captured once here and stays fixed, since removal matching relies
		// on it.
		this.linkId = brokenReference.getSource().getId();
		this.brokenReference = brokenReference;
	}

	/**
	 * IMarker.SEVERITY_WARNING and IMarker.SEVERITY_ERROR map to their own types; every other
	 * value, IMarker.SEVERITY_INFO included, gives the info type.
	 */
	private static String getSeverityName(int severity) {
        String severityName = null;
        switch (severity) {
        case IMarker.SEVERITY_WARNING:
        	severityName = BROKEN_ANNOTATION_TYPE_WARNING;
        	break;
        case IMarker.SEVERITY_ERROR:
        	severityName = BROKEN_ANNOTATION_TYPE_ERROR;
        	break;
        default:
        	severityName = BROKEN_ANNOTATION_TYPE_INFO;
            break;
        } 
        
		return severityName;
	}
	
	public BrokenReference getBrokenReference(){
		return brokenReference;
	}
	
	/*
	 * @see org.eclipse.jface.text.source.IAnnotationPresentation#getLayer()
	 */
	public int getLayer() {
		return 0;		
	}
	
	public int getLinkId(){
		return linkId;
	}
	/*
	 * @see org.eclipse.jface.text.source.IAnnotationPresentation#paint(org.eclipse.swt.graphics.GC, org.eclipse.swt.widgets.Canvas, org.eclipse.swt.graphics.Rectangle)
	 */
	public void paint(GC gc, Canvas canvas, Rectangle drawingArea) {
		// Info annotations get no image, so nothing is drawn for them; the images used belong to
		// the workbench's shared set.
		Image image = null;
		if (BROKEN_ANNOTATION_TYPE_ERROR.equals(getType())) {
			image = PlatformUI.getWorkbench().getSharedImages().getImage(ISharedImages.IMG_OBJS_ERROR_TSK);
		} else if (BROKEN_ANNOTATION_TYPE_WARNING.equals(getType())) {
			image = PlatformUI.getWorkbench().getSharedImages().getImage(ISharedImages.IMG_OBJS_WARN_TSK);
		}
		if (image != null) {
			// The icon is centred horizontally and aligned to the top of the drawing area.
			ImageUtilities.drawImage(image, gc, canvas, drawingArea, SWT.CENTER, SWT.TOP);
		}
	}

}
