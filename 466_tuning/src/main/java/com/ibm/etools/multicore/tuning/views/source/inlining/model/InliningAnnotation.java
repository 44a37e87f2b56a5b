/*
 * An editor-ruler annotation marking a source line where one or more functions were inlined. It
 * wraps each inlined edge in its own FunctionExpansion, and expansion state lives in those
 * objects. toggleExpansion hands off to the owning InliningAnnotationModel, which expands all of
 * them unless all are already expanded (then it collapses all) and then reports the annotation as
 * modified. The parent link ties annotations on nested call sites to the FunctionExpansion whose
 * body contains them; null means the annotation sits at top level in the master document.
 */
package com.ibm.etools.multicore.tuning.views.source.inlining.model;

import com.ibm.etools.multicore.tuning.data.model.api.IInlineEdgeModel;
import com.ibm.etools.multicore.tuning.data.model.api.IInlineNodeModel;
import com.ibm.etools.multicore.tuning.views.Activator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.text.source.Annotation;
import org.eclipse.jface.text.source.IAnnotationPresentation;
import org.eclipse.jface.text.source.ImageUtilities;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Display;

public class InliningAnnotation extends Annotation implements
		IAnnotationPresentation {

	public static final String ANNOTATION_TYPE = "com.ibm.etools.multicore.tuning.views.source.inlining.InliningAnnotation"; //$NON-NLS-1$

	public static final int ANNOTATION_LAYER = 100;

	public enum InlineType {

		INLINE_CALL_SITE, INLINED_FUNCTION;

		/**
		 * Cached per enum constant, so every annotation of one type shares a single image, created
		 * lazily on the first paint.
		 */
		Image image = null;

		public Image getImage(Display display) {

			if (image == null) {

				image = getImageDescriptor().createImage(display);

				// Runs when the display is disposed, releasing the image and clearing the cache so
				// a later call with a new display creates a fresh one.
				display.disposeExec(new Runnable() {
					public void run() {
						image.dispose();
						image = null;
					}
				});

			}

			return image;

		}

		private ImageDescriptor getImageDescriptor() {

			// Both cases return the same icon path, so the two types paint identically.
			switch (this) {
			case INLINE_CALL_SITE:
				return Activator.getImageDescriptor("icons/obj16/circle_arrow.gif"); //$NON-NLS-1$
			default:
				return Activator.getImageDescriptor("icons/obj16/circle_arrow.gif"); //$NON-NLS-1$
			}

		}
	}

	private final InliningAnnotationModel model;

	private final InlineType type;

	private final List<FunctionExpansion> functionExpansions;

	private FunctionExpansion parent = null;

	InliningAnnotation(InliningAnnotationModel model, InlineType type,
			List<IInlineEdgeModel> functionList) {

		super(ANNOTATION_TYPE, false, null);

		// At least one edge is required, because getCallerInlineNodeModel reads element 0.
		Assert.isTrue(!functionList.isEmpty());

		this.type = type;
		this.model = model;

		// One FunctionExpansion per edge, in list order;
		// FunctionExpansion.getFunctionExpansionsAbove uses this order to stack expanded bodies
		// below the call line.
		this.functionExpansions = new ArrayList<FunctionExpansion>(functionList
				.size());
		for (IInlineEdgeModel edge : functionList)
			functionExpansions.add(new FunctionExpansion(this, edge));

	}

	public InliningAnnotationModel getModel() {
		return model;
	}

	/**
	 * When built by addInlineAnnotations, every edge here comes from the same node's child edges,
	 * so the first edge's caller node stands for all of them.
	 */
	public IInlineNodeModel getCallerInlineNodeModel() {
		return functionExpansions.get(0).getEdge().getCallerNode();
	}

	public void setParentFunctionExpansion(FunctionExpansion parent) {
		this.parent = parent;
	}

	public FunctionExpansion getParentFunctionExplansion() {
		return parent;
	}

	/**
	 * The functions called at this annotation's line of the file.
	 */
	public List<IInlineEdgeModel> getEdges() {

		List<IInlineEdgeModel> functions = new ArrayList<IInlineEdgeModel>(
				functionExpansions.size());
		for (FunctionExpansion expansion : functionExpansions)
			functions.add(expansion.getEdge());
		return functions;

	}

	/**
	 * Read-only view; expansion state is changed through the FunctionExpansion objects or the
	 * model, not through this list.
	 */
	public List<FunctionExpansion> getFunctionExpansions() {
		return Collections.unmodifiableList(functionExpansions);
	}

	public int getFunctionCount() {
		return functionExpansions.size();
	}

	void setAllExpanded() {

		for (FunctionExpansion expansion : functionExpansions)
			expansion.setExpanded(true);

	}

	/**
	 * Collapsing also clears each expansion's nested call-site annotations, via
	 * FunctionExpansion.setExpanded(false).
	 */
	void setAllCollapsed() {

		for (FunctionExpansion expansion : functionExpansions)
			expansion.setExpanded(false);

	}

	public void toggleExpansion() {

		model.toggleExpansion(this);

	}

	public boolean isAllExpanded() {

		for (FunctionExpansion expansion : functionExpansions)
			if (!expansion.isExpanded())
				return false;

		return true;

	}

	public boolean isAllCollapsed() {

		for (FunctionExpansion expansion : functionExpansions)
			if (expansion.isExpanded())
				return false;

		return true;

	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getLayer() {
		return ANNOTATION_LAYER;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void paint(GC gc, Canvas canvas, Rectangle bounds) {
		// The image is owned by the enum's cache and is released only by the display dispose hook,
		// so it is not disposed after drawing.
		Image image = type.getImage(canvas.getDisplay());
		ImageUtilities
				.drawImage(image, gc, canvas, bounds, SWT.CENTER, SWT.TOP);
	}

}
