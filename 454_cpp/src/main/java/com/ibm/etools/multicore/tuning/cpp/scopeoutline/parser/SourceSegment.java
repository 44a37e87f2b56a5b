/*
 * Builds a scope tree from a CScopeParser: each segment keeps a handle's text as its signature
 * plus its line range, and one ending in "{" collects child segments up to its closing "}".
 * Constructors recurse on the shared parser and read its terminatedBy after each child to find
 * where a block ends.
 */
package com.ibm.etools.multicore.tuning.cpp.scopeoutline.parser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SourceSegment {

	private List<SourceSegment> elements;
	private String signature;
	private int startLine, endLine;

	SourceSegment(CScopeParser parser) {
		CScopeParser.Handle handle = parser.nextContextFreeHandle();
		if (handle != null) {
			startLine = handle.startLine;
			endLine = handle.endLine;
			signature = handle.toString();
			elements = Collections.emptyList();
		}
		// Only an opening brace starts a block; ";", "}" and EOF leave a leaf.
		if (parser.terminatedBy != CLexicalAnalyzer.Token.LEFT_CURLY) {
			return;
		}

		elements = new ArrayList<SourceSegment>();
		CLexicalAnalyzer.Token token = null;
		SourceSegment lastSeg = null;
		while (token != CLexicalAnalyzer.Token.EOF && token != CLexicalAnalyzer.Token.RIGHT_CURLY) {
			SourceSegment seg = new SourceSegment(parser);
			token = parser.terminatedBy;

			if (seg.isValid()) {
				if (lastSeg != null && seg.startLine == seg.endLine && lastSeg.startLine==lastSeg.endLine && seg.startLine == lastSeg.endLine ) {
					//collapse them together onto just one line
					lastSeg.signature = lastSeg.signature + " " + seg.getSignature();
				} else {
					elements.add(seg);
					lastSeg = seg;
					endLine = seg.endLine;
				}
			}
		}
		// Clears this block's closing RIGHT_CURLY so the enclosing loop does not end on it.
		parser.terminatedBy = null;
	}

	/**
	 * 
	 * @return true if this is a valid segment with startLine and endLine set
	 */
	public boolean isValid() {
		if (signature != null) {
			return true;
		}
		return false;
	}

	SourceSegment(CScopeParser parser, boolean rootSegment) {
		elements = new ArrayList<SourceSegment>();
		CLexicalAnalyzer.Token token = null;

		while (token != CLexicalAnalyzer.Token.EOF) {

			SourceSegment seg = new SourceSegment(parser);
			token = parser.terminatedBy;

			if (seg.isValid()) {
				elements.add(seg);
			}
		}
	}

	public boolean hasChildren() {
		// More than one child is required; a body collapsed onto the closing-brace line leaves
		// just one.
		if (elements != null && elements.size() > 1) {
			return true;
		}
		return false;
	}

	public List<SourceSegment> getChildren() {
		return elements;
	}

	public String getText() {
		return getSignature();
	}

	public String getSignature() {
		return signature;
	}

	public int getEndLine() {
		return endLine;
	}

	public int getStartLine() {
		return startLine;
	}

}
