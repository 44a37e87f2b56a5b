package com.ibm.etools.iseries.dds.dom.synch;

import com.ibm.etools.iseries.dds.dom.DdsLine;
import com.ibm.etools.iseries.dds.dom.DomPackage;
import com.ibm.etools.iseries.dds.dom.Keyword;

import java.util.List;

/**
 * A generation target that collects new lines in a plain list instead of a line container, so
 * nothing outside the list is changed.
 */
public class ListGenerationTarget implements ISourceGenerationTarget {

	public static final String copyright = " \u00a9 Copyright Example Corp 2006. All rights reserved.";
	private List _collection;
	private DdsLine _currentLine;
	
	public ListGenerationTarget(List collection){
		_collection=collection;
	}
	
	public DdsLine addLineAtEnd() {
		DdsLine ddsLine = DomPackage.eINSTANCE.getDomFactory().createDdsLine();
		_collection.add(ddsLine);
		return ddsLine;
	}

	public DdsLine addLineAfter(DdsLine afterMe) {
		DdsLine ddsLine = DomPackage.eINSTANCE.getDomFactory().createDdsLine();
		// If afterMe is not in the list, indexOf gives -1 and the new line goes to the front.
		int index = _collection.indexOf(afterMe);
		_collection.add(index+1, ddsLine);
		return ddsLine;
	}

	public DdsLine addLineBefore(DdsLine beforeMe) {
		DdsLine ddsLine = DomPackage.eINSTANCE.getDomFactory().createDdsLine();
		// If beforeMe is not in the list, indexOf gives -1 and List.add throws
		// IndexOutOfBoundsException.
		int index = _collection.indexOf(beforeMe);
		_collection.add(index, ddsLine);
		return ddsLine;
	}

	public void addLineAtEnd(DdsLine line) {
		_collection.add(line);
	}

	public ISourceGenerationTarget getGenerationTargetFor(IDdsElementWithSource element) {
		// Each element gets its own wrapper so its current line is tracked apart, while lines
		// still go into the same list.
		return new SourceGenerationTargetWrapper(this);
	}

	public void prepareForGeneration() {
		// Nothing to do
	}


	/**
	 * Sets the line where subsequent source is added.
	 */
	public void setCurrentLine(DdsLine currentLine) {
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

	
	/**
	 * A plain list has no parent structure, so the parent's end is simply the list's end.
	 */
	public DdsLine addLineAtParentsEnd() {
		return addLineAtEnd();
	}
	
	
	/**
	 * @return true if the keyword is implicit, false otherwise.
	 * @see ISourceGenerationTarget#hasClosingParenthesis(com.ibm.etools.iseries.dds.dom.Keyword, SourceIndex)
	 */
	public boolean hasClosingParenthesis(Keyword keyword, SourceIndex insertionPoint) {
	    // Only implicit keywords count as closed; the insertion point is ignored.
	    if (keyword!=null && keyword.isImplicit()) {
	        return true;
	    }
	    return false;
	}

}
