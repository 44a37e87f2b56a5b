package com.ibm.etools.iseries.dds.dom.synch;

import com.ibm.etools.iseries.dds.dom.DdsLine;
import com.ibm.etools.iseries.dds.dom.Keyword;

/**
 * This implements ISourceGenerationTarget by simply delegating each method to a 
 * decorated ISourceGenerationTarget, while keeping track of its own current line.
 */
public class SourceGenerationTargetWrapper implements ISourceGenerationTarget {

	public static final String copyright = " \u00a9 Copyright Example Corp 2006. All rights reserved.";
	ISourceGenerationTarget _decoratedTarget;
	private DdsLine _currentLine;

	/**
	 * Only a ListGenerationTarget can be wrapped, though the field is typed by the interface.
	 */
	public SourceGenerationTargetWrapper(ListGenerationTarget target){
		_decoratedTarget = target;
	}
	
	public DdsLine addLineAfter(DdsLine afterMe) {
		return _decoratedTarget.addLineAfter(afterMe);
	}

	public DdsLine addLineAtEnd() {
		return _decoratedTarget.addLineAtEnd();
	}

	public void addLineAtEnd(DdsLine line) {
		_decoratedTarget.addLineAtEnd(line);

	}

	public DdsLine addLineBefore(DdsLine beforeMe) {
		return _decoratedTarget.addLineBefore(beforeMe);
	}

	/**
	 * Not wrapped again here; the decorated target decides what target the child element gets.
	 */
	public ISourceGenerationTarget getGenerationTargetFor(IDdsElementWithSource element) {
		return _decoratedTarget.getGenerationTargetFor(element);
	}

	/**
	 * Delegates to the decorated target.
	 */
	public void prepareForGeneration() {
		_decoratedTarget.prepareForGeneration();
	}

	/**
	 * Sets the current line, kept by this wrapper rather than the decorated target.
	 * @see ISourceGenerationTarget#setCurrentLine(com.ibm.etools.iseries.dds.dom.DdsLine)
	 */
	public void setCurrentLine(DdsLine currentLine) {
		// Kept here so several wrappers over the same list can each follow their own position.
		_currentLine = currentLine;
	}
	
	/**
	 * Returns the last line considered the current line where new source is being appended to.
	 * @see ISourceGenerationTarget#getCurrentLine()
	 */
	public DdsLine getCurrentLine() {
		return _currentLine;
	}
	
	/**
	 * Sets the defining line, which is also used as the current line.
	 * @see ISourceGenerationTarget#setDefiningLine(com.ibm.etools.iseries.dds.dom.DdsLine)
	 */
	public void setDefiningLine(DdsLine definingLine) {
		setCurrentLine(definingLine);
	}
	
	public DdsLine addLineAtParentsEnd() {
		return _decoratedTarget.addLineAtParentsEnd();
	}

	public boolean hasClosingParenthesis(Keyword keyword, SourceIndex insertionPoint) {
		return _decoratedTarget.hasClosingParenthesis(keyword, insertionPoint);
	}
}
