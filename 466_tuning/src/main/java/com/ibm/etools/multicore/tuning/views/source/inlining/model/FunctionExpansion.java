package com.ibm.etools.multicore.tuning.views.source.inlining.model;

import com.ibm.etools.multicore.tuning.data.model.api.IFunctionModel;
import com.ibm.etools.multicore.tuning.data.model.api.IFunctionSourceInfo;
import com.ibm.etools.multicore.tuning.data.model.api.IInlineEdgeModel;
import com.ibm.etools.multicore.tuning.data.model.api.IInlineNodeModel;
import com.ibm.etools.multicore.tuning.data.model.impl.AnnotatedLineModel;
import com.ibm.etools.multicore.tuning.data.model.impl.AnnotatedLineModelCollection;
import com.ibm.etools.multicore.tuning.views.source.LineTick;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.eclipse.jface.text.BadLocationException;

/**
 * One inlined callee at one call site, shown as extra lines below the call line when expanded;
 * child annotations are the call sites inside that callee.
 */
public class FunctionExpansion {

	private final InliningAnnotation parentAnnotation;
	private List<InliningAnnotation> childAnnotations;
	private IInlineEdgeModel edge;

	private boolean expanded = false;
	/**
	 * Cached on first use and never recomputed, so a change to the callee's source info afterwards
	 * is not seen.
	 */
	private int lineCount = -1; // initialized lazily

	FunctionExpansion(InliningAnnotation parentAnnotation, IInlineEdgeModel edge) {

		this.parentAnnotation = parentAnnotation;

		this.edge = edge;

		this.childAnnotations = new LinkedList<InliningAnnotation>();

	}

	public void addChildAnnotation(InliningAnnotation annotation) {
		childAnnotations.add(annotation);
	}

	public Collection<InliningAnnotation> getChildAnnotations() {

		return childAnnotations;

	}

	public InliningAnnotation getParentAnnotation() {
		return parentAnnotation;
	}

	/**
	 * @return the parent FunctionExpansion if this function is within another
	 *         inline function's body, or null if it is at top level (within the
	 *         parent document)
	 */
	public FunctionExpansion getParent() {
		return getParentAnnotation().getParentFunctionExplansion();
	}

	/** The number of lines in the source for the function of this expansion. */
	public int getLineCount() {

		if (lineCount < 0) {

			IFunctionModel callee = edge.getCallee();

			// A missing start or end counts as 0, so with no source info the raw count is 1.
			int start = 0, end = 0;
			IFunctionSourceInfo info = callee.getFunctionSourceInfo();
			if (info != null) {
				Integer sourceStartLineNumber = info
						.getSourceStartLineNumber();
				if (sourceStartLineNumber != null)
					start = sourceStartLineNumber;
				Integer sourceEndLineNumber = info.getSourceEndLineNumber();
				if (sourceEndLineNumber != null)
					end = sourceEndLineNumber;
			}
			lineCount = 1 + end - start;

		}

		// Clamped only on return; the cached value may still be below 2, e.g. start 10 and end 10
		// gives 1, reported as 2.
		return Math.max(lineCount, 2); // never less than two lines

	}

	/**
	 * @return this expansion's LineCount plus the total line counts of all of
	 *         its expanded nested expansions
	 */
	public int getTotalLineCount() {

		// Sum of expanded descendants only; collapsed children add nothing even if they hold
		// expanded grandchildren, since collapsing clears child annotations.
		int fillerLines = 0;

		// Iterate over each call site within the function corresponding to
		// this expansion.
		for (InliningAnnotation annotation : getChildAnnotations()) {

			// Get the nested function inlines at this call site.
			// There can be more than one if they are inlined on the same line.
			List<FunctionExpansion> functionExpansions = annotation
					.getFunctionExpansions();
			for (FunctionExpansion childExpansion : functionExpansions) {

				// Only expanded nested inlines contribute lines, counted
				// recursively through their own total line count.
				if (childExpansion.isExpanded())
					fillerLines += childExpansion.getTotalLineCount();

			}

		}

		return getLineCount() + fillerLines;

	}

	public int getLineInMasterDocument() {

		try {

			// Starts on the line just after the call-site line, then skips past every expanded
			// sibling inlined on the same call line before this one.
			int line = parentAnnotation.getModel()
					.getLineBelow(parentAnnotation);
			for (FunctionExpansion expansion : getFunctionExpansionsAbove()) {
				if (expansion.isExpanded())
					line += expansion.getTotalLineCount();
			}

			return line;

		} catch (BadLocationException e) {

			// A position that no longer maps into the document yields line 0.
			return 0;

		}

	}

	/**
	 * Call-site line relative to the caller's first line, e.g. caller starting at 40 with the call
	 * on 43 gives 4.
	 */
	public int getRelativeLine() {

		int start = 0;

		IFunctionSourceInfo info = edge.getCaller().getFunctionSourceInfo();
		if (info != null) {
			Integer sourceStartLineNumber = info.getSourceStartLineNumber();
			if (sourceStartLineNumber != null)
				start = sourceStartLineNumber;
		}

		// Throws NumberFormatException if the call-site line number is not a decimal integer.
		int callLine = Integer.parseInt(edge.getCallsiteSourceLineNumber());

		return callLine - start + 1; // 1-based, relative to the caller's start line

	}

	/**
	 * Returns the line in the master document for top-level expansions, or
	 * the call line relative to the calling function for nested expansions.
	 */
	public int getLineRelativeToParent() {

		return getParent() == null ? getLineInMasterDocument()
				: getRelativeLine();

	}

	/**
	 * Keys are lines relative to this function's start, with expanded nested inlines already
	 * spliced in; empty when collapsed.
	 */
	public Map<Integer, LineTick> getMappedTicks() {

		if (!expanded)
			return Collections.emptyMap();

		// Get the annotated line model data from the inlined function that this
		// expansion corresponds to, with lines relative to its start line
		IInlineNodeModel calleeNode = edge.getCalleeNode();
		AnnotatedLineModelCollection lineModelCollection = calleeNode
				.getAnnotatedLineModelCollection();
		int sourceStartLineNumber = 0;
		IFunctionModel calleeFunction = calleeNode.getFunction();
		IFunctionSourceInfo info = calleeFunction.getFunctionSourceInfo();
		if (info != null) {
			Integer start = info.getSourceStartLineNumber();
			if (start != null)
				sourceStartLineNumber = start;
		}
		Map<Integer, AnnotatedLineModel> lineModelMap = getLineModelMap(
				lineModelCollection, sourceStartLineNumber);

		Map<Integer, LineTick> mappedTicks = new HashMap<Integer, LineTick>();

		// First, add in mapped ticks for each of the expanded functions
		// inlined in this function, shifted to their call-site lines, and
		// shift this function's own lines below each call site accordingly.
		for (InliningAnnotation annotation : getChildAnnotations()) {
			List<FunctionExpansion> functionExpansions = annotation
					.getFunctionExpansions();

			// Each nested expansion is placed at its call line and this function's own lines at or
			// after it are pushed down by its full height, so the two never share a key.
			for (FunctionExpansion childExpansion : functionExpansions) {
				if (childExpansion.isExpanded()) {

					Map<Integer, LineTick> nestedTicks = childExpansion
							.getMappedTicks();
					int startLine = childExpansion.getRelativeLine();
					for (Entry<Integer, LineTick> lineEntry : nestedTicks
							.entrySet()) {
						int line = lineEntry.getKey();
						line += startLine;
						mappedTicks.put(line, lineEntry.getValue());
					}

					int totalLineCount = childExpansion.getTotalLineCount();
					// Shifted again for every expanded child, so later children move lines already
					// shifted by earlier ones.
					lineModelMap = InliningAnnotationModel.adjust(lineModelMap,
							startLine, totalLineCount);

				}
			}

		}

		// ...then the existing lines of this function,
		// with the correct increased offsets
		for (Entry<Integer, AnnotatedLineModel> lineEntry : lineModelMap
				.entrySet()) {

			int ticks = lineEntry.getValue().getTimeTotal().intValue();
			// Own lines are written last and overwrite a nested tick on the same key; all are
			// marked not accurate.
			mappedTicks.put(lineEntry.getKey().intValue(), new LineTick(ticks,
					false));

		}

		return mappedTicks;

	}

	private static Map<Integer, AnnotatedLineModel> getLineModelMap(
			AnnotatedLineModelCollection lineModelCollection,
			int sourceStartLineNumber) {

		if (lineModelCollection == null)
			return Collections.emptyMap();

		Map<Integer, AnnotatedLineModel> map = lineModelCollection
				.getModelsAsMap();

		Map<Integer, AnnotatedLineModel> adjusted = new HashMap<Integer, AnnotatedLineModel>(
				map.size());

		for (Entry<Integer, AnnotatedLineModel> entry : map.entrySet()) {

			// Make the modeled lines relative to the function's start line.
			adjusted.put(entry.getKey().intValue() - sourceStartLineNumber,
					entry.getValue());

		}

		return adjusted;

	}

	public IInlineEdgeModel getEdge() {
		return edge;
	}

	public boolean isExpanded() {
		return expanded;
	}

	/**
	 * Package-private so expansion state changes go through the model, which fires the annotation
	 * change.
	 */
	void setExpanded(boolean expanded) {
		this.expanded = expanded;

		if (!expanded) {

			// Collapsing discards the annotations of the nested call sites.
			childAnnotations.clear();

		}
	}

	public void expand() {
		parentAnnotation.getModel().expand(this);
	}

	public void collapse() {
		parentAnnotation.getModel().collapse(this);
	}

	public String getName() {
		return getEdge().getCallee().getFunctionName().toString();
	}

	public List<FunctionExpansion> getFunctionExpansionsAbove() {
		List<FunctionExpansion> expansions = parentAnnotation
				.getFunctionExpansions();
		List<FunctionExpansion> result = new ArrayList<FunctionExpansion>(
				expansions.size());
		for (FunctionExpansion expansion : expansions) {
			// Stops at this expansion, so the result keeps only the siblings before it, in list
			// order.
			if (equals(expansion))
				break;
			result.add(expansion);
		}
		return result;
	}

	@Override
	public String toString() {

		return "FunctionExpansion [" + getName() + "]";

	}

}
