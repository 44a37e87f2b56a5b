/*
 * Node of a compilation unit's inlining tree. Its child edges lead on to callee nodes through each
 * edge's getCalleeNode, which lets getEdgeList walk the whole tree below it. The node also holds
 * its owning compilation unit, region id, function, and the annotated call-site lines whose
 * timings getTotalTicks sums. It exposes no dictionary fields.
 */
package com.ibm.etools.multicore.tuning.data.model.impl;

import com.ibm.etools.multicore.tuning.data.api.Dictionary.DictionaryEntry;
import com.ibm.etools.multicore.tuning.data.model.api.IFunctionModel;
import com.ibm.etools.multicore.tuning.data.model.api.IInlineEdgeModel;
import com.ibm.etools.multicore.tuning.data.model.api.IInlineNodeModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;

/**
 * A function in a compilation unit's inlining tree (from the compiler's report): the inlining edges to the
 * functions inlined into it, and the call sites' annotated lines.
 */
public class InlineNodeModel implements IInlineNodeModel {
	/**
	 * The live list is returned by getChildEdges and read by the tree walk.
	 */
	private final ArrayList<IInlineEdgeModel> _childEdges = new ArrayList<IInlineEdgeModel>();
	private final ArrayList<IInlineEdgeModel> _edges = new ArrayList<IInlineEdgeModel>();
	private AnnotatedLineModelCollection _callSiteLines;
	private CompilationUnitModel _owner;
	private String _regionId;
	private IFunctionModel _function;

	public ArrayList<IInlineEdgeModel> getChildEdges() {
		return _childEdges;
	}

	/** Adds an edge to an inlined function (once). */
	public void addChildEdge(IInlineEdgeModel edge) {
		// An edge already present, by equals, is not added again to either list.
		if (!_childEdges.contains(edge)) _childEdges.add(edge);
		if (!_edges.contains(edge)) _edges.add(edge);
	}

	/** Every edge below this node, depth first. */
	public ArrayList<IInlineEdgeModel> getEdgeList() {
		ArrayList<IInlineEdgeModel> all = new ArrayList<IInlineEdgeModel>();
		// The seen set stops a node reached twice, or through a cycle, from being walked again, so
		// its edges are listed once. Each edge is followed directly by the edges below its callee.
		collect(this, all, new HashSet<IInlineNodeModel>());
		return all;
	}

	private static void collect(IInlineNodeModel node, ArrayList<IInlineEdgeModel> all, HashSet<IInlineNodeModel> seen) {
		// Set.add returns false for a node that was already visited.
		if (!seen.add(node)) return;
		for (IInlineEdgeModel edge : node.getChildEdges()) {
			all.add(edge);
			if (edge.getCalleeNode() != null) collect(edge.getCalleeNode(), all, seen);
		}
	}

	public void setAnnotatedLineModelCollection(AnnotatedLineModelCollection callSiteLineModels) {
		_callSiteLines = callSiteLineModels;
	}

	public AnnotatedLineModelCollection getAnnotatedLineModelCollection() {
		return _callSiteLines;
	}

	/** The ticks of the function's call-site lines, or null when none are known. */
	public Double getTotalTicks() {
		if (_callSiteLines == null) return null;
		double total = 0;
		boolean any = false;
		for (Object line : _callSiteLines.getMembers()) {
			// Each member is cast to SimpleTimingModel, so a member of another type throws
			// ClassCastException. Lines with no total are skipped: totals 3.0, null and 2.5 give
			// 5.5, while all null gives null rather than 0.
			Double t = ((SimpleTimingModel) line).getTimeTotal();
			if (t != null) {
				total += t;
				any = true;
			}
		}
		return any ? Double.valueOf(total) : null;
	}

	public void setOwner(CompilationUnitModel owner) {
		_owner = owner;
	}

	public CompilationUnitModel getOwner() {
		return _owner;
	}

	public void setRegionId(String regionId) {
		// A null is ignored, so an id once set cannot be cleared.
		if (regionId != null) _regionId = regionId;
	}

	public String getRegionId() {
		return _regionId;
	}

	/** This node; a node is its own model once read. */
	public IInlineNodeModel getDisambiguatedModel() {
		return this;
	}

	public IFunctionModel getFunction() {
		return _function;
	}

	public void setFunction(IFunctionModel function) {
		_function = function;
	}

	public Object getFieldByName(String name) throws NoSuchFieldException {
		throw new NoSuchFieldException(name);
	}

	public void setFieldByName(String name, Object value) throws NoSuchFieldException {
		throw new NoSuchFieldException(name);
	}

	public void updateDataModel(Object from) {
		// Only a function model is taken; any other object is ignored.
		if (from instanceof IFunctionModel) _function = (IFunctionModel) from;
	}

	public Hashtable<DictionaryEntry, Object> getValidFields() {
		return new Hashtable<DictionaryEntry, Object>();
	}

	public HashSet<DictionaryEntry> getApplicableFields() {
		return new HashSet<DictionaryEntry>();
	}
}
