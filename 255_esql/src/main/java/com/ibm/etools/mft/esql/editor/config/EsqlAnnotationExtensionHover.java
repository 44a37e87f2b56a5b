/*
 * Supplies vertical-ruler hover content for a source viewer in two ways. The plain-text path
 * gathers the markers behind marker annotations that start on the hovered line and joins their
 * non-blank messages with line feeds. The extension path takes every annotation starting on the
 * line, drops repeated messages at one position, sorts the rest by offset and layer, and wraps
 * them in an AnnotationExpansionControl input. That input carries a listener that sends selection
 * and context-menu events back to the composite ruler. The controls are built by a creator that
 * gives them this hover's annotation access.
 */
package com.ibm.etools.mft.esql.editor.config;

import com.ibm.etools.mft.esql.EsqlUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IMarker;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.IInformationControl;
import org.eclipse.jface.text.IInformationControlCreator;
import org.eclipse.jface.text.IInformationControlCreatorExtension;
import org.eclipse.jface.text.ITextViewerExtension5;
import org.eclipse.jface.text.Position;
import org.eclipse.jface.text.TextViewer;
import org.eclipse.jface.text.source.Annotation;
import org.eclipse.jface.text.source.CompositeRuler;
import org.eclipse.jface.text.source.IAnnotationAccess;
import org.eclipse.jface.text.source.IAnnotationAccessExtension;
import org.eclipse.jface.text.source.IAnnotationHover;
import org.eclipse.jface.text.source.IAnnotationHoverExtension;
import org.eclipse.jface.text.source.IAnnotationModel;
import org.eclipse.jface.text.source.ILineRange;
import org.eclipse.jface.text.source.ISourceViewer;
import org.eclipse.jface.text.source.IVerticalRulerListener;
import org.eclipse.jface.text.source.LineRange;
import org.eclipse.jface.text.source.VerticalRulerEvent;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.texteditor.DefaultMarkerAnnotationAccess;
import org.eclipse.ui.texteditor.MarkerAnnotation;

public class EsqlAnnotationExtensionHover 
	implements IAnnotationHover, IAnnotationHoverExtension {

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	/**
	 * Kept as one instance because canReplace only accepts this same creator object, so the hover
	 * control can be reused across hovers.
	 */
	private final IInformationControlCreator fgCreator= new EsqlInformationControlCreator();
	/**
	 * Passed to every hover input; its methods dereference fCompositeRuler, so the ruler must be
	 * non-null by the time the control fires events.
	 */
	protected final IVerticalRulerListener fgListener= new EsqlVerticalRulerListener();
	/** The vertical ruler. */
	protected CompositeRuler fCompositeRuler;
	/**
	 * Used by getOrder to rank annotations that share an offset, and handed to each
	 * AnnotationExpansionControl the creator builds.
	 */
	protected IAnnotationAccess fAnnotationAccess;
	
	/**
	 * Constructor for EsqlAnnotationExtensionHover.
	 */
	public EsqlAnnotationExtensionHover(CompositeRuler ruler) {		
		this.fCompositeRuler = ruler;
		// getOrder reads layers only if this access implements IAnnotationAccessExtension;
		// otherwise every annotation gets order 0 and ties keep their list order.
		fAnnotationAccess= new DefaultMarkerAnnotationAccess();
	}
	
	/*
	 * @see IAnnotationHover#getHoverInfo(ISourceViewer, int)
	 */
	
	public String getHoverInfo(ISourceViewer sourceViewer, int lineNumber) {
		String s = new String();
		// Null only when the viewer has no annotation model; a line without markers yields an
		// empty list and so a null result below.
		List markerList = getMarkersForLine(sourceViewer, lineNumber);	
		boolean firstMessage = true;
		
		if (markerList == null)
			return null;
		
		for(Iterator iter = markerList.iterator();iter.hasNext();) { 
			IMarker m = (IMarker) iter.next();
			// The null default means markers with no message attribute are skipped, not turned
			// into the text "null".
			String t = m.getAttribute(IMarker.MESSAGE, (String) null);
			// Skip empty messages
			if (t != null) {
				t = t.trim();
				if (t.length() > 0) {
					// The first message is taken without a separator so the text has no leading
					// line feed; messages "a" and " b " give "a", LINE_FEED, "b".
					if (firstMessage) {
						firstMessage = false;
						s = t;
					} else {
						s = s + EsqlUtil.LINE_FEED+ t;
					}
				}
			}
		}
	
		// Null rather than an empty string, so no hover appears when the line has no markers or
		// only blank messages.
		return s.length() > 0 ? s : null;
	}
	
	/**
	 * Returns the hover info for the presented information in the vertical ruler.
	 * 
	 * @param sourceViewer the source viewer
	 * @param lineNumber the line of interest
	 * @return The annotation hover information to use
	 */
	protected Object getHoverInfoForLine(ISourceViewer sourceViewer, int lineNumber) {
		
		IAnnotationModel model= sourceViewer.getAnnotationModel();
		IDocument doc = sourceViewer.getDocument();
		if (model == null)
			return null;
		
		List exactAnnotations= new ArrayList();
		// Maps each position to its message, or to a list of messages once a second distinct one
		// arrives; it is rebuilt on every call, so duplicates are only removed within one line.
		HashMap messageBucket = new HashMap();
		for (Iterator iter= model.getAnnotationIterator(); iter.hasNext();) {
			Annotation anAnnotation= (Annotation) iter.next();
			Position pos= model.getPosition(anAnnotation);
			if (pos == null)
				continue;
			// Only a result of 1 counts: annotations that merely span this line (result 2) are
			// left out of the hover.
			if (compareRulerLine(pos, doc, lineNumber) == 1) // Only consider annotations that are on **this** line
				if (!isDuplicateMessage(messageBucket, pos, anAnnotation.getText()))
					exactAnnotations.add(anAnnotation);
		}
		/*
		 * Annotation list will never be null
		 */
		if (exactAnnotations.size() < 1)
			return null;
		
		sort(exactAnnotations, model);
		if (exactAnnotations.size() > 0) {
			// Records the top of the hovered line as the ruler's last mouse location before the
			// input is returned.
			setLastRulerMouseLocation(sourceViewer, lineNumber);
		}
		
		AnnotationExpansionControl.AnnotationHoverInput input= new AnnotationExpansionControl.AnnotationHoverInput();
		input.fAnnotations= (Annotation[]) exactAnnotations.toArray(new Annotation[0]);
		input.fViewer= sourceViewer;
		input.fRulerInfo= fCompositeRuler;
		input.fAnnotationListener= fgListener;
		// No double-click handling is given to the expansion control.
		input.fDoubleClickListener = null;
		input.model = model;
		return input;
	}
	
	protected void sort(final List exactAnnotations, final IAnnotationModel model) {
		class AnnotationComparator implements Comparator {
			public int compare(Object a, Object b) {
				Annotation left= (Annotation) a;
				Annotation right= (Annotation) b;
				Position pl= model.getPosition(left);
				Position pr= model.getPosition(right);
				// At equal offsets the higher layer sorts first: layers 3 and 1 give 1 - 3 = -2
				// when the layer-3 annotation is on the left.
				if (pl.offset == pr.offset)
					return getOrder(right) - getOrder(left);
				// Otherwise annotations run in ascending offset; offsets 40 and 12 give 28,
				// putting 12 first.
				return pl.offset - pr.offset;
			}
		}
		
		Collections.sort(exactAnnotations, new AnnotationComparator());
	}
	
	protected int getOrder(Annotation annotation) {
		if (fAnnotationAccess instanceof IAnnotationAccessExtension)
			return ((IAnnotationAccessExtension)fAnnotationAccess).getLayer(annotation);
		return 0;
	}
	
	/**
	 * Returns true when the message was already seen at this position and records it otherwise.
	 * Trace at one position: "x" is stored as a String; "y" turns the entry into the list [x, y];
	 * a later "x" fails the direct equals against the list but is found by contains.
	 */
	protected boolean isDuplicateMessage(Map buckets, Position position, String message) {
		if (buckets.containsKey(position)) {
			Object value = buckets.get(position);
			// A null message counts as a duplicate once the position has any entry, so at most one
			// null-text annotation is kept per position.
			if (message == null || message.equals(value))
				return true; 
			if (value instanceof List) {
				List messageList = (List)value;
				if (messageList.contains(message))
					return true;
				else
					messageList.add(message);
			} else {
				List messages = new ArrayList();
				messages.add(value);
				messages.add(message);
				buckets.put(position, messages);
			}
		} else {
			// The first message at a position is stored as a plain String, which may be null.
			buckets.put(position, message);
		}
		return false;
	}
	
	protected void setLastRulerMouseLocation(ISourceViewer sourceViewer, int lineNumber) {
		if (fCompositeRuler != null) {
			StyledText text = sourceViewer.getTextWidget();
			// A missing or disposed widget cannot map lines to pixels, so the ruler location is
			// left unchanged.
			if (text == null || text.isDisposed())
				return;
			
			if (sourceViewer instanceof ITextViewerExtension5) {
				// The model line is turned into a widget line first, because the widget's line
				// numbers can differ from the document's when only part of it is shown.
				int offset = text.getOffsetAtLine(((ITextViewerExtension5)sourceViewer).modelLine2WidgetLine(lineNumber));
				Point p = text.getLocationAtOffset(offset);
				// Only the vertical coordinate matters to the ruler, so x is passed as 0.
				fCompositeRuler.setLocationOfLastMouseButtonActivity(0, p.y);
			} else if (sourceViewer instanceof TextViewer) {
				int offset = text.getOffsetAtLine(((TextViewer)sourceViewer).modelLine2WidgetLine(lineNumber));
				Point p = text.getLocationAtOffset(offset);
				fCompositeRuler.setLocationOfLastMouseButtonActivity(0, p.y);
			}
		}
	}
	
			/**
			 * Compares an annotation's position with the given line.
			 * @param pos
			 * @param doc
			 * @param line
			 * @return 1 if the position starts on the line, 2 if it spans the line, 0 otherwise
			 */			
			protected int compareRulerLine(Position pos, IDocument doc, int line) {
				// Positions with a negative offset or length never match any line.
				if (pos.getOffset() > -1 && pos.getLength() > -1) {
					try {
						int lineNumber = doc.getLineOfOffset(pos.getOffset());
						if (line == lineNumber) {
							return 1;
						} else if (lineNumber <= line && line <= doc.getLineOfOffset(pos.getOffset() + pos.getLength())) {
							return 2;
						} else {
							return 0;
						}
					} catch (BadLocationException e) {
					}
				}
				// Reached for invalid positions and when the document rejects an offset.
				return 0;
			}
	

	/* (non-Javadoc)
	 * @see org.eclipse.jface.text.source.IAnnotationHoverExtension#getHoverControlCreator()
	 */
	public IInformationControlCreator getHoverControlCreator() {
		return fgCreator;
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.text.source.IAnnotationHoverExtension#getHoverInfo(org.eclipse.jface.text.source.ISourceViewer, org.eclipse.jface.text.source.ILineRange, int)
	 */
	public Object getHoverInfo(ISourceViewer sourceViewer, ILineRange lineRange, int visibleNumberOfLines) {
		// Only the start line is used; the visible line count plays no part.
		return getHoverInfoForLine(sourceViewer, lineRange.getStartLine());
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.text.source.IAnnotationHoverExtension#getHoverLineRange(org.eclipse.jface.text.source.ISourceViewer, int)
	 */
	public ILineRange getHoverLineRange(ISourceViewer viewer, int lineNumber) {
		// Hovers always cover exactly one line.
		return new LineRange(lineNumber, 1);
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.text.source.IAnnotationHoverExtension#canHandleMouseCursor()
	 */
	public boolean canHandleMouseCursor() {
		return true;
	}
	
	/**
	 * Unlike getHoverInfoForLine, this keeps only MarkerAnnotation instances, does no
	 * de-duplication or sorting, and returns markers in the model's iteration order.
	 */
	private List getMarkersForLine(ISourceViewer sourceViewer, int lineNumber) {
		IDocument doc = sourceViewer.getDocument();
		IAnnotationModel model = sourceViewer.getAnnotationModel();
		
		if (model == null)
			return null;
		
		List exactAnnotations = new ArrayList();
		
		for(Iterator iter = model.getAnnotationIterator(); iter.hasNext();) {
			MarkerAnnotation annotation;
			Object next = iter.next();
			if (next instanceof MarkerAnnotation) {
				annotation = (MarkerAnnotation) next;
			} else {
				continue;
			}
			Position pos = model.getPosition((MarkerAnnotation) annotation);
			int start = pos.getOffset();
			try {
				// Only the start offset's line is compared, so a marker spanning several lines
				// shows only on its first line.
				if (start > -1 && pos.getLength() > -1) {
					int line = doc.getLineOfOffset(start);
					if (lineNumber == line)
						exactAnnotations.add(annotation.getMarker());
				}
			} catch (BadLocationException e) {
			}
 		}
		return exactAnnotations;
	}
	
		
	private class EsqlVerticalRulerListener implements IVerticalRulerListener {
		public void annotationSelected(VerticalRulerEvent event) {
			fCompositeRuler.fireAnnotationSelected(event);
		}

		public void annotationDefaultSelected(VerticalRulerEvent event) {
			fCompositeRuler.fireAnnotationDefaultSelected(event);

			// select the text range of the chosen annotation
			Position position = fCompositeRuler.getModel().getPosition(event.getSelectedAnnotation());
			// After forwarding the event, the annotation's whole text range is selected in the
			// ruler's viewer.
			fCompositeRuler.getTextViewer().setSelectedRange(position.getOffset(), position.getLength());
		}

		public void annotationContextMenuAboutToShow(VerticalRulerEvent event, Menu menu) {
			fCompositeRuler.fireAnnotationContextMenuAboutToShow(event, menu);
		}
		
	}
	
	private class EsqlInformationControlCreator implements IInformationControlCreator, IInformationControlCreatorExtension {
	
		public IInformationControl createInformationControl(Shell parent) {
			// Style 0 is passed, and the control shares this hover's annotation access.
			return new AnnotationExpansionControl(parent, 0, fAnnotationAccess);

		}
		
		public boolean canReuse(IInformationControl control) {
			// Any AnnotationExpansionControl can be reused, no matter which creator made it.
			return (control instanceof AnnotationExpansionControl);
		}
		
		public boolean canReplace(IInformationControlCreator newCreator) {
			return (newCreator == this);
		}
	}

}
