/*
 * Wires an inlining annotation model into a performance source viewer. It creates the model on the
 * viewer's document, attaches it under a fixed key when the viewer's annotation model accepts
 * sub-models, connects it, and seeds it with the inline data of each function in the file's ticks
 * data. Two listeners follow model changes: one manages the virtual code regions, and the other
 * rebuilds the ruler line provider and repaints the overview ruler. A double-click on the text
 * toggles the call-site annotation on the caret's line.
 */
package com.ibm.etools.multicore.tuning.views.source.inlining;

import com.ibm.etools.multicore.tuning.data.model.api.IFunctionModel;
import com.ibm.etools.multicore.tuning.views.source.SourceFileTicksData;
import com.ibm.etools.multicore.tuning.views.source.editor.IPerformanceEditorInput;
import com.ibm.etools.multicore.tuning.views.source.editor.PerformanceSourceViewer;
import com.ibm.etools.multicore.tuning.views.source.editor.rulers.TicksOverviewRuler;
import com.ibm.etools.multicore.tuning.views.source.inlining.model.InliningAnnotation;
import com.ibm.etools.multicore.tuning.views.source.inlining.model.InliningAnnotationModel;

import java.util.Iterator;

import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.Position;
import org.eclipse.jface.text.source.IAnnotationModel;
import org.eclipse.jface.text.source.IAnnotationModelExtension;
import org.eclipse.jface.text.source.IAnnotationModelListener;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

/**
 * Adds inlining to a performance editor: an annotation at each call site where a function of
 * the file had calls inlined, double-clicking such a line expands or collapses the inlined code,
 * and the ruler data follows the expanded lines.
 */
public class InliningInstaller {

	/**
	 * The key under which the inlining model is added to the viewer's annotation model.
	 */
	private static final Object MODEL_KEY = InliningAnnotation.ANNOTATION_TYPE;

	/** @return the installed model, or null when the viewer has no document */
	public static InliningAnnotationModel installInliningSupport(IPerformanceEditorInput input,
			final PerformanceSourceViewer viewer, final TicksOverviewRuler ticksRuler) {
		final IDocument document = viewer.getDocument();
		if (document == null)
			return null;
		final InliningAnnotationModel model = new InliningAnnotationModel(input, document);
		IAnnotationModel annotationModel = viewer.getAnnotationModel();
		// If the viewer's model does not accept sub-models, the inlining model is still connected
		// and used here, but is not attached to the viewer's model.
		if (annotationModel instanceof IAnnotationModelExtension)
			((IAnnotationModelExtension) annotationModel).addAnnotationModel(MODEL_KEY, model);
		model.connect(document);

		final SourceFileTicksData ticksData = input.getTicksData();
		// The function list may be null, and then the model starts with no call-site annotations.
		if (ticksData != null && ticksData.getFunctions() != null) {
			for (IFunctionModel function : ticksData.getFunctions())
				model.addInlineAnnotations(function.getInlineModel());
		}

		// The region listener gets the profile id so that inlined code is loaded from the same
		// profile.
		model.addAnnotationModelListener(new VirtualCodeRegionListener(model, new CodeLoader(), viewer,
				input.getDataContextId()));
		// Captured at install time, before a double-click can expand anything, so every later tick
		// map is computed against the file's own line count rather than the grown document.
		final int fileLines = document.getNumberOfLines();
		model.addAnnotationModelListener(new IAnnotationModelListener() {
			public void modelChanged(IAnnotationModel changed) {
				// The provider is replaced before the ruler repaints, so the repaint reads ticks
				// mapped to the new document lines.
				if (ticksData != null)
					ticksData.setRulerLineProvider(model.computeTickMap(ticksData, fileLines));
				if (ticksRuler != null)
					ticksRuler.redraw();
			}
		});

		final StyledText text = viewer.getTextWidget();
		text.addListener(SWT.MouseDoubleClick, new Listener() {
			public void handleEvent(Event event) {
				// The line is taken from the caret offset, not from the event's coordinates.
				InliningAnnotation annotation = annotationAt(model, document, text.getLineAtOffset(text.getCaretOffset()));
				if (annotation != null)
					annotation.toggleExpansion();
			}
		});
		return model;
	}

	/** @return the top-level call-site annotation on the (0-based) document line, or null */
	static InliningAnnotation annotationAt(InliningAnnotationModel model, IDocument document, int line) {
		for (Iterator<?> it = model.getAnnotationIterator(); it.hasNext();) {
			Object o = it.next();
			if (o instanceof InliningAnnotation && ((InliningAnnotation) o).getParentFunctionExplansion() == null) {
				Position p = model.getPosition((InliningAnnotation) o);
				try {
					if (p != null && document.getLineOfOffset(p.getOffset()) == line)
						return (InliningAnnotation) o;
				} catch (BadLocationException e) {
					// a stale position names no line
				}
			}
		}
		return null;
	}
}
