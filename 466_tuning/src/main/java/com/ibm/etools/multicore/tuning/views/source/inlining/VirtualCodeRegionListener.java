/*
 * Shows inlined callee code inside a source viewer, driven by an inlining annotation model. When a
 * function expansion becomes expanded, blank filler lines are inserted into the document that
 * hosts it and into every enclosing expansion's document, and an embedded code region control is
 * placed over that gap; collapsing removes both. vcrMap links each expanded FunctionExpansion to
 * its region, and parent lookups expect the parent's region to already be in the map. Document
 * listeners and scroll-bar listeners shift or relocate the regions, and all widget work runs on
 * the display thread through syncExec.
 */
package com.ibm.etools.multicore.tuning.views.source.inlining;

import com.ibm.etools.multicore.tuning.data.model.api.IFunctionSourceInfo;
import com.ibm.etools.multicore.tuning.data.model.api.IInlineEdgeModel;
import com.ibm.etools.multicore.tuning.model.Activity;
import com.ibm.etools.multicore.tuning.model.TuningManager;
import com.ibm.etools.multicore.tuning.views.Activator;
import com.ibm.etools.multicore.tuning.views.source.inlining.model.FunctionExpansion;
import com.ibm.etools.multicore.tuning.views.source.inlining.model.InliningAnnotation;
import com.ibm.etools.multicore.tuning.views.source.inlining.model.InliningAnnotationModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.DocumentEvent;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.IDocumentListener;
import org.eclipse.jface.text.ITextViewer;
import org.eclipse.jface.text.ITextViewerExtension5;
import org.eclipse.jface.text.source.Annotation;
import org.eclipse.jface.text.source.AnnotationModelEvent;
import org.eclipse.jface.text.source.IAnnotationModel;
import org.eclipse.jface.text.source.IAnnotationModelListener;
import org.eclipse.jface.text.source.IAnnotationModelListenerExtension;
import org.eclipse.jface.text.source.ISourceViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

public class VirtualCodeRegionListener implements IAnnotationModelListener, IAnnotationModelListenerExtension {
	private final ISourceViewer viewer;
	private final ICodeLoader codeLoader;
	private final UUID dataContextId;
	/**
	 * Holds one region per expanded expansion; entries are added only after expandVCR returns and
	 * removed after collapseVCR, so an entry means its filler lines are in place.
	 */
	private final Map<FunctionExpansion, VirtualCodeRegion> vcrMap = new HashMap<FunctionExpansion, VirtualCodeRegion>();

	public VirtualCodeRegionListener(final InliningAnnotationModel model, ICodeLoader codeLoader, ISourceViewer sourceViewer, UUID contextId) {
		this.viewer = sourceViewer;
		this.codeLoader = codeLoader;
		this.dataContextId = contextId;
		// The custom layout lets later layout() calls place the region controls within the text
		// widget.
		sourceViewer.getTextWidget().setLayout(new VirtualCodeRegionLayout());
		sourceViewer.getDocument().addDocumentListener(new TextScrollFixer(sourceViewer.getTextWidget()));
		sourceViewer.getTextWidget().getHorizontalBar().addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				viewer.getTextWidget().layout();
			}
		});
		// Vertical scrolling recomputes the Y position of regions whose expansion has no parent.
		sourceViewer.getTextWidget().getVerticalBar().addListener(SWT.Selection, new Listener() {
			@Override
			public void handleEvent(Event event) {
				refreshAllLocations(model);
			}
		});
	}

	/**
	 * Blocks the calling thread until the runnable has run on the widget's display thread.
	 */
	private void syncExec(Runnable runnable) {
		viewer.getTextWidget().getDisplay().syncExec(runnable);
	}

	private class TextScrollFixer implements IDocumentListener {
		private final StyledText textWidget;

		public TextScrollFixer(StyledText textWidget) {
			this.textWidget = textWidget;
		}

		/**
		 * Returns the number of line breaks in the inserted text; only when that is zero and a
		 * range is being replaced does it return minus the breaks in the replaced text. For
		 * example, deleting "a\nb\n" with no new text gives -2.
		 */
		private int countLines(DocumentEvent event) {
			int lines = lineCount(event.getText());
			if (lines == 0 && event.getLength() > 0) {
				try {
					String s = event.getDocument().get(event.getOffset(), event.getLength());
					lines = -lineCount(s);
				} catch (BadLocationException e) {
					/* Ignore */
				}
			}
			return lines;
		}

		@Override
		public void documentChanged(DocumentEvent event) {
			/* Not needed */
		}

		@Override
		public void documentAboutToBeChanged(final DocumentEvent event) {
			textWidget.getDisplay().syncExec(new Runnable() {
				@Override
				public void run() {
					Iterator<?> iter = viewer.getAnnotationModel().getAnnotationIterator();
					while (iter.hasNext()) {
						Object o = iter.next();
						if (o instanceof InliningAnnotation) {
							for (FunctionExpansion fa: ((InliningAnnotation)o).getFunctionExpansions()) {
								VirtualCodeRegion vcr = vcrMap.get(fa);
								if (vcr != null && vcr.getControl() != null) {
									IDocument eventDocument = event.getDocument();
									FunctionExpansion parent = vcr.getFunction().getParent();
									boolean doIt = false;
									// A top-level region lives in the main viewer's document,
									// while a nested one lives in its parent region's document;
									// only changes to that host document move the region.
									if (parent == null) {
										if (eventDocument.equals(viewer.getDocument())) {
											doIt = true;
										}
									} else {
										// Expects the parent expansion to have a region in the
										// map.
										IDocument parentDocument = vcrMap.get(parent).getSourceViewer().getDocument();
										if (eventDocument.equals(parentDocument)) {
											doIt = true;
										}
									}
									if (doIt) {
										int lines = countLines(event);
										// For example, 2 inserted lines at a line height of 16
										// give 32 pixels, and the region is moved by -32 when its
										// line is above the edit line.
										int totalPixels = lines*textWidget.getLineHeight();
										int insertionLine = textWidget.getLineAtOffset(event.getOffset());
										int vcrLine = vcr.getFunction().getLineRelativeToParent();
										if (vcrLine < insertionLine) {
											vcr.adjustY(-totalPixels);
										}
									}
								}
							}
						}
					}
				}
			});
		}
	}
	
	/**
	 * Converts each top-level expansion's relative line to a widget pixel; a failed line lookup is
	 * logged and the remaining regions are still handled.
	 */
	public void refreshAllLocations(InliningAnnotationModel model) {
		for (Map.Entry<FunctionExpansion, VirtualCodeRegion> entry: vcrMap.entrySet()) {
			FunctionExpansion expansion = entry.getKey();
			if (expansion.getParent() == null) {
				try {
					int line = getRelativeLine(model, expansion);
					int pixel = viewer.getTextWidget().getLinePixel(line);
					VirtualCodeRegion vcr = entry.getValue();
					vcr.setY(pixel);
				} catch (BadLocationException e) {
					Activator.logError(e.getMessage(), e);
				}
			}
		}
	}
	
	@Override
	public void modelChanged(IAnnotationModel model) {
		/* Not implemented */
	}

	/**
	 * Builds a region for each expansion that is expanded but has none, and collapses each region
	 * whose expansion is no longer expanded. The text widget is laid out once at the end, and only
	 * if something changed.
	 */
	@Override
	public void modelChanged(AnnotationModelEvent event) {
		final InliningAnnotationModel model = (InliningAnnotationModel)event.getAnnotationModel();
		boolean layout = false;
		Annotation[] changedAnnotations;
		for (Annotation annotation: changedAnnotations = event.getChangedAnnotations()) {
			if (annotation instanceof InliningAnnotation) {
				InliningAnnotation inliningAnnotation = (InliningAnnotation) annotation;
				List<FunctionExpansion> functions = inliningAnnotation.getFunctionExpansions();
				for (final FunctionExpansion expansion: functions) {
					final VirtualCodeRegion vcr = vcrMap.get(expansion);
					if (expansion.isExpanded() && vcr == null) {
						syncExec(new Runnable() {
							public void run() {
								try {
									VirtualCodeRegion vcr = expandVCR(model, expansion);
									// The map entry is added only after expandVCR, so while the
									// region is being built its own expansion is not yet counted
									// by getVCRLineOffset.
									vcrMap.put(expansion, vcr);
								} catch (BadLocationException e) {
									Activator.logError(e.getMessage(), e);
								}
							}
						});
						layout = true;
					} else if (!expansion.isExpanded() && vcr != null) {
						syncExec(new Runnable() {
							public void run() {
								try {
									collapseVCR(model, vcr);
									vcrMap.remove(expansion);
								} catch (BadLocationException e) {
									Activator.logError(e.getMessage(), e);
								}
							}
						});
						layout = true;
					}
				}
			}
		}
		if (layout) {
			syncExec(new Runnable() {
				public void run() {
					viewer.getTextWidget().layout();
				}
			});
		}
	}

	private VirtualCodeRegion expandVCR(InliningAnnotationModel model, FunctionExpansion function) throws BadLocationException {
		VirtualCodeRegion vcr = new VirtualCodeRegion(function);
		vcr.createControl(getParentTextViewer(function).getTextWidget());
		int lineCount = function.getLineCount();
		String filler = getFiller(lineCount);
		FunctionExpansion current = function;
		boolean first = true;
		int offset = 0;
		do {
			FunctionExpansion parent = current.getParent();
			int fillerLine = getRelativeLine(model, current);
			ITextViewer textViewer = getTextViewer(parent);
			IDocument document = textViewer.getDocument();
			// The accumulated offset turns the line relative to the inner level into a line of the
			// outer document.
			int docOffset = document.getLineOffset(fillerLine + offset);
			document.replace(docOffset, 0, filler);
			offset += fillerLine;
			if (parent != null) {
				VirtualCodeRegion parentVcr = vcrMap.get(parent);
				parentVcr.adjustHeight(lineCount);
			}
			StyledText textWidget = textViewer.getTextWidget();
			// Only the innermost level positions the new region, using the widget line so that
			// folded model lines are taken into account.
			if (first) {
				first = false;
				
				if (textViewer instanceof ITextViewerExtension5) {
					fillerLine = ((ITextViewerExtension5)textViewer).modelLine2WidgetLine(fillerLine);
				}
				vcr.setPositionAndHeight(textWidget.getLinePixel(fillerLine), lineCount);
			}
			textWidget.layout();
		} while ((current = current.getParent()) != null);
		// Once the code has loaded, the region's own document gets a scroll fixer, and annotations
		// for the callee's inlined calls are created so they can be expanded in turn.
		vcr.startLoadingCode(codeLoader, new ICodeLoaderCallback() {
			public void codeLoaded(VirtualCodeRegion vcr) {
				IDocument document = vcr.getSourceViewer().getDocument();
				document.addDocumentListener(new TextScrollFixer(vcr.getSourceViewer().getTextWidget()));				
				createAnnotations(function);
			}
		});
		return vcr;
	}

	/**
	 * Mirrors expandVCR. At each level it removes the lineCount filler lines and shrinks each
	 * ancestor region, and afterwards it drops the annotations whose parent expansion is this one.
	 */
	private void collapseVCR(InliningAnnotationModel model, VirtualCodeRegion vcr) throws BadLocationException {
		int lineCount = vcr.getLineCount();
		FunctionExpansion function = vcr.getFunction();
		FunctionExpansion current = function;
		int offset = 0;
		do {
			FunctionExpansion parent = current.getParent();
			int fillerLine = getRelativeLine(model, current);
			ITextViewer textViewer = getTextViewer(parent);
			IDocument document = textViewer.getDocument();
			int startOffset = document.getLineOffset(fillerLine + offset);
			// The end offset is the start of the line after the filler, so the removed range spans
			// exactly lineCount line breaks.
			int endOffset = document.getLineOffset(fillerLine + offset + lineCount);
			offset += fillerLine;
			vcr.dispose();
			document.replace(startOffset, endOffset - startOffset, "");
			if (parent != null) {
				VirtualCodeRegion parentVcr = vcrMap.get(parent);
				parentVcr.adjustHeight(-lineCount);
			}
		} while ((current = current.getParent()) != null);
		removeAnnotations(model, function);
	}

	/**
	 * A top-level result is the annotation's line plus the lines of expanded regions above it. A
	 * nested result subtracts the parent's model line and the parent's above-height, which gives a
	 * line inside the parent's document. For example, 20 - 12 - 3 + 2 = 7.
	 */
	private int getRelativeLine(InliningAnnotationModel model, FunctionExpansion function) throws BadLocationException {
		InliningAnnotation ia = function.getParentAnnotation();
		int annotationLine = model.getLineBelow(ia);
		int heightOfVCRsAbove = getVCRLineOffset(function);
		FunctionExpansion parent = ia.getParentFunctionExplansion();
		if (parent == null) {
			return annotationLine + heightOfVCRsAbove;
		}
		int parentAnnotationLine = model.getLineBelow(parent.getParentAnnotation());
		int heightOfVCRsAboveParent = getVCRLineOffset(parent);
		return annotationLine - parentAnnotationLine - heightOfVCRsAboveParent + heightOfVCRsAbove;
	}

	private ITextViewer getParentTextViewer(FunctionExpansion function) {
		FunctionExpansion parent = function.getParent();
		return parent == null ? viewer : vcrMap.get(parent).getSourceViewer();
	}

	private ITextViewer getTextViewer(FunctionExpansion function) {
		return function == null ? viewer : vcrMap.get(function).getSourceViewer();
	}

	/**
	 * The callee's start line defaults to 0 when no source info or start line is given. For
	 * example, masterDocLine 30 and a callee start line of 100 pass 30 + 1 - 100 = -69 to
	 * addInlineAnnotations. Each returned annotation is linked to this expansion in both
	 * directions.
	 */
	private void createAnnotations(FunctionExpansion function) {
		InliningAnnotationModel model = function.getParentAnnotation().getModel();
		IInlineEdgeModel edge = function.getEdge();
		int calleeStartLine = 0;
		IFunctionSourceInfo info = edge.getCalleeNode().getFunction().getFunctionSourceInfo();
		if (info != null) {
			Integer sourceStartLineNumber = info.getSourceStartLineNumber();
			if (sourceStartLineNumber != null) {
				calleeStartLine = sourceStartLineNumber.intValue();
			}
		}
		int masterDocLine;
		try {
			masterDocLine = model.getLineBelow(function.getParentAnnotation()) + getVCRLineOffset(function);
		} catch (BadLocationException e) {
			Activator.logError(e.getMessage(), e);
			return;
		}
		List<InliningAnnotation> annotations = model.addInlineAnnotations(edge.getCalleeNode(), masterDocLine + 1 - calleeStartLine);
		for (InliningAnnotation ia: annotations) {
			ia.setParentFunctionExpansion(function);
			function.addChildAnnotation(ia);
		}
	}

	/**
	 * Only direct children, whose parent expansion equals this one, are collected; they are
	 * removed in a single replaceAnnotations call that adds nothing.
	 */
	private void removeAnnotations(InliningAnnotationModel model, FunctionExpansion function) {
		List<Annotation> toRemove = new ArrayList<Annotation>();
		Iterator<?> iter = model.getAnnotationIterator();
		while (iter.hasNext()) {
			Object o = iter.next();
			if (o instanceof InliningAnnotation) {
				InliningAnnotation ia = (InliningAnnotation) o;
				FunctionExpansion parent = ia.getParentFunctionExplansion();
				if (parent != null && parent.equals(function)) {
					toRemove.add(ia);
				}
			}
		}
		model.replaceAnnotations(toRemove.toArray(new Annotation[toRemove.size()]), null);
	}

	/**
	 * Sums the line counts of expanded sibling expansions above this one that have a region; a
	 * null expansion gives 0.
	 */
	private int getVCRLineOffset(FunctionExpansion expansion) {
		if (expansion == null) {
			return 0;
		}
		int expansionLineOffset = 0;
		for (FunctionExpansion above: expansion.getFunctionExpansionsAbove()) {
			if (above.isExpanded()) {
				VirtualCodeRegion vcr = vcrMap.get(above);
				if (vcr != null) {
					expansionLineOffset += vcr.getLineCount();
				}
			}
		}
		return expansionLineOffset;
	}
	
	private IProject getProject() {
		// Finds the activity for dataContextId through the tuning manager's session root and
		// returns its session's project.
		Activity activity = TuningManager.instance().getSessionRoot().getActivityByID(dataContextId);
		IProject project = activity.getSession().getProject();
		return project;
	}

	/**
	 * Returns the live map itself, so callers see later expansions and collapses.
	 */
	Map<FunctionExpansion, VirtualCodeRegion> getVCRMap() {
		return vcrMap;
	}

	/**
	 * Counts "\r\n", a lone "\r" and a lone "\n" each as one line break; for example,
	 * "a\r\nb\rc\n" gives 3.
	 */
	private static int lineCount(String s) {
		int lines = 0;
		int n = s.length();
		for (int i=0; i<n; i++) {
			char c = s.charAt(i);
			if (c == '\r') {
				if (i+1 < n) {
					char c2 = s.charAt(i+1);
					if (c2 == '\n') i++;
				}
			} else if (c != '\n') {
				continue;
			}
			lines++;
		}
		return lines;
	}
	
	/**
	 * Builds one newline per filler line; 0 lines gives an empty string.
	 */
	private String getFiller(int lines) {
		StringBuilder sb = new StringBuilder(lines);
		for (int i=0; i<lines; i++) {
			sb.append('\n');
		}
		return sb.toString();
	}
}
