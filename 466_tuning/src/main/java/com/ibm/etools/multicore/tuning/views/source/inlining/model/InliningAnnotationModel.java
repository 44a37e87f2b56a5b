package com.ibm.etools.multicore.tuning.views.source.inlining.model;

import com.ibm.etools.multicore.tuning.data.model.api.IInlineEdgeModel;
import com.ibm.etools.multicore.tuning.data.model.api.IInlineNodeModel;
import com.ibm.etools.multicore.tuning.views.hierarchy.IProfileTreeNode;
import com.ibm.etools.multicore.tuning.views.source.LineTick;
import com.ibm.etools.multicore.tuning.views.source.SourceFileTicksData;
import com.ibm.etools.multicore.tuning.views.source.editor.DefaultRulerLineProvider;
import com.ibm.etools.multicore.tuning.views.source.editor.IPerformanceEditorInput;
import com.ibm.etools.multicore.tuning.views.source.editor.IRulerLineProvider;
import com.ibm.etools.multicore.tuning.views.source.inlining.VirtualCodeRegionListener;
import com.ibm.etools.multicore.tuning.views.source.inlining.model.InliningAnnotation.InlineType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.UUID;

import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.Position;
import org.eclipse.jface.text.source.AnnotationModel;

/**
 * An annotation model for {@link InliningAnnotation}s, which places one
 * annotation at each call-site line of a function.
 */
public class InliningAnnotationModel extends AnnotationModel {

	private final IPerformanceEditorInput input;
	private final IDocument document;

	/**
	 * Construct a new model.
	 */
	public InliningAnnotationModel(IPerformanceEditorInput input,
			IDocument document) {
		super();
		Assert.isNotNull(input);
		Assert.isNotNull(document);

		this.input = input;
		this.document = document;
	}

	public UUID getDataContextId() {
		return input.getDataContextId();
	}

	public IProfileTreeNode getFunctionScope() {
		return input.getTicksData().getScope();
	}

	public InliningAnnotation createInlineAnnotation(Position position,
			List<IInlineEdgeModel> functionList, InlineType type) {

		InliningAnnotation annotation = new InliningAnnotation(this, type,
				functionList);
		addAnnotation(annotation, position);
		return annotation;
	}

	public InliningAnnotation createInlineAnnotation(Position position,
			List<IInlineEdgeModel> functionList) {
		return createInlineAnnotation(position, functionList,
				InlineType.INLINE_CALL_SITE);
	}

	void toggleExpansion(InliningAnnotation annotation) {

		if (!annotation.isAllExpanded())
			annotation.setAllExpanded();
		else
			annotation.setAllCollapsed();

		// Fires a change so listeners can rebuild the virtual lines.
		modifyAnnotation(annotation, true);

	}

	void collapse(FunctionExpansion expansion) {

		if (!expansion.isExpanded())
			return;

		expansion.setExpanded(false);

		modifyAnnotation(expansion.getParentAnnotation(), true);

	}

	void expand(FunctionExpansion expansion) {

		if (expansion.isExpanded())
			return;

		expansion.setExpanded(true);

		modifyAnnotation(expansion.getParentAnnotation(), true);

	}

	/**
	 * Returns the 1-based line number of the annotation's line, which as a 0-based index is the
	 * line just below it.
	 */
	public int getLineBelow(InliningAnnotation ia) throws BadLocationException {
		Position pos = getPosition(ia);
		return 1 + document.getLineOfOffset(pos.getOffset());
	}

	public List<InliningAnnotation> addInlineAnnotations(
			IInlineNodeModel inlineNodeModel) {
		return addInlineAnnotations(inlineNodeModel, 0);
	}

	/**
	 * Adds an annotation for each call-site line of the given node, with each
	 * call-site line shifted down by lineDifference.
	 */
	public List<InliningAnnotation> addInlineAnnotations(
			IInlineNodeModel inlineNodeModel, int lineDifference) {

		if (inlineNodeModel == null)
			return Collections.emptyList();

		// Groups edges by call line so callees on the same line share one annotation.
		Map<Integer, List<IInlineEdgeModel>> lineMap = new HashMap<Integer, List<IInlineEdgeModel>>();

		List<IInlineEdgeModel> edgeList = inlineNodeModel.getChildEdges();
		if (edgeList != null) {
			for (IInlineEdgeModel edge : edgeList) {
				// Throws NumberFormatException on a non-numeric call-site line.
				int lineNumber = Integer.parseInt(edge
						.getCallsiteSourceLineNumber());

				List<IInlineEdgeModel> lineFunctionList = lineMap
						.get(lineNumber);
				if (lineFunctionList == null) {
					lineFunctionList = new ArrayList<IInlineEdgeModel>();
					lineMap.put(lineNumber, lineFunctionList);
				}
				lineFunctionList.add(edge);

			}
		}

		List<InliningAnnotation> annotations = new ArrayList<InliningAnnotation>(
				lineMap.size());

		for (Entry<Integer, List<IInlineEdgeModel>> lineEntry : lineMap
				.entrySet()) {

			try {

				int line = lineEntry.getKey().intValue() + lineDifference;

				// Call lines are 1-based and document lines 0-based, hence the minus one.
				Position position = new Position(document.getLineOffset(line
						- 1));

				InliningAnnotation ia = createInlineAnnotation(position,
						lineEntry.getValue());
				annotations.add(ia);

			} catch (BadLocationException e) {
				// call sites outside of the document are skipped
			}

		}

		return annotations;

	}

	/**
	 * Returns a list of all of the top-level (within the parent function), or
	 * "master document" {@link InliningAnnotation}s, ordered by the
	 * corresponding position of each within the current version of the
	 * document.
	 */
	public List<InliningAnnotation> getTopLevelInlineAnnotations() {

		List<InliningAnnotation> list = new LinkedList<InliningAnnotation>();

		@SuppressWarnings("unchecked")
		Iterator<?> iter = getAnnotationIterator();
		while (iter.hasNext()) {

			Object annotation = iter.next();
			if (annotation instanceof InliningAnnotation) {
				InliningAnnotation inliningAnnotation = (InliningAnnotation) annotation;
				if (inliningAnnotation.getParentFunctionExplansion() == null)
					list.add(inliningAnnotation);
			}

		}

		Collections.sort(list, new Comparator<InliningAnnotation>() {
			public int compare(InliningAnnotation ia1, InliningAnnotation ia2) {
				// Offsets are non-negative document offsets, so the subtraction cannot overflow.
				return getPosition(ia1).getOffset()
						- getPosition(ia2).getOffset();
			}
		});

		return list;

	}

	public IRulerLineProvider computeTickMap(SourceFileTicksData originalData,
			int totalFileLines) {

		// Built afresh on each call from the current expansion state.
		TickMap tickMap = new TickMap();

		Map<Integer, LineTick> lineModelMap = originalData.asMap();

		int offset = 0;
		int fileLine = 0;
		int docLine = 0;

		boolean hasExpanded = false;

		for (InliningAnnotation annotation : getTopLevelInlineAnnotations()) {

			for (FunctionExpansion child : annotation.getFunctionExpansions()) {

				if (child.isExpanded()) {

					hasExpanded = true;

					// This is the inlined function's line data.
					// Shift line numbers to map to global doc numbering
					Map<Integer, LineTick> nestedTicks = child.getMappedTicks();
					// Turns the 1-based value from getLineInMasterDocument into the document line
					// where the inlined body begins.
					int childLine = child.getLineInMasterDocument() + 1;
					for (Entry<Integer, LineTick> lineEntry : nestedTicks
							.entrySet()) {
						int line = lineEntry.getKey();
						line += childLine; // adjust function-relative to global
						tickMap.putLineTick(line, lineEntry.getValue());
					}

					// offset tracks the total inserted lines so far, so fileLine equals docLine
					// minus every inserted line above it.
					int size = child.getTotalLineCount(); // lines added below
															// call-site
					offset += size;

					// Shift the original lines below the call site.
					lineModelMap = adjust(lineModelMap, childLine, size);

					// Add the lines from the document from last inline call
					// site up until *this* call site. This ensures that ONLY
					// lines within the document get a mapping for them, and
					// "inline" lines that were inserted do not.
					int n = childLine - docLine;
					// Maps only the real lines between the previous inserted block and this one;
					// inserted lines get no file mapping.
					for (int i = 0; i < n; i++)
						tickMap.putLineMapping(fileLine + i, docLine + i);

					docLine = childLine + size; // next doc line to map is AFTER
												// the current call lines
					fileLine = docLine - offset; // and next file line to map is
													// its effective source file
													// line

				}

			}

		}

		// With nothing expanded, the document and file lines match, so the plain provider is used.
		if (hasExpanded) {

			// Lastly, add remaining lines from original document (post last
			// call site): n - fileLine + 1 (for 1 based line #)
			int n = totalFileLines - fileLine + 1;
			for (int i = 0; i < n; i++)
				tickMap.putLineMapping(fileLine + i, docLine + i);

			// Then add the original ticks at their shifted lines
			for (Entry<Integer, LineTick> lineEntry : lineModelMap.entrySet()) {
				tickMap.putLineTick(lineEntry.getKey(), lineEntry.getValue());
			}

			return tickMap;

		} else
			return new DefaultRulerLineProvider(originalData);

	}

	/*
	 * Shifts every line at or below relativeLine down by totalLineCount.
	 */
	static <T> Map<Integer, T> adjust(Map<Integer, T> lineModelMap,
			int relativeLine, int totalLineCount) {

		// Returns the same map when empty; otherwise always returns a new map.
		if (lineModelMap.isEmpty())
			return lineModelMap;

		Map<Integer, T> adjusted = new HashMap<Integer, T>(lineModelMap.size());

		for (Entry<Integer, T> lineEntry : lineModelMap.entrySet()) {

			int line = lineEntry.getKey();
			// A line equal to relativeLine moves too; with relativeLine 5 and count 3, line 5
			// becomes 8 and line 4 stays.
			if (line >= relativeLine) {
				line += totalLineCount;
			}

			adjusted.put(line, lineEntry.getValue());

		}

		return adjusted;

	}

	VirtualCodeRegionListener getVirtualCodeRegionListener() {

		// Only the first VirtualCodeRegionListener registered is used.
		for (Object listener : fAnnotationModelListeners) {

			if (listener instanceof VirtualCodeRegionListener)
				return (VirtualCodeRegionListener) listener;

		}

		return null;

	}

	public void refreshAllLocations() {

		VirtualCodeRegionListener vcrl = getVirtualCodeRegionListener();
		if (vcrl != null)
			vcrl.refreshAllLocations(this);

	}

}
