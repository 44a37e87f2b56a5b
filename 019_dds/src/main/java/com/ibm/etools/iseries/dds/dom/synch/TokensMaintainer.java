package com.ibm.etools.iseries.dds.dom.synch;

import com.ibm.etools.iseries.dds.dom.DdsLine;
import com.ibm.etools.iseries.dds.dom.DomPackage;
import com.ibm.etools.iseries.dds.dom.IDdsElement;
import com.ibm.etools.iseries.dds.dom.ISourceLocatable;
import com.ibm.etools.iseries.dds.dom.Keyword;
import com.ibm.etools.iseries.dds.dom.LineSegment;
import com.ibm.etools.iseries.dds.dom.ParmContainer;
import com.ibm.etools.iseries.dds.dom.SourceLocation;

/**
 * Maintains an element's keywords and parameters
 */
public class TokensMaintainer extends AbstractSourceMaintainer {
	
	public final static String copyright = " \u00a9 Copyright Sample Vendor 2006. All rights reserved."; //$NON-NLS-1$
	
	/**
	 * Constructor. 
	 * @param element owning ISourceLocatable
	 */
	public TokensMaintainer(IDdsElementWithSource element) {
		super(element);
		// Other methods cast the model element to ISourceLocatable without checks, so this is
		// required.
		assert (element instanceof ISourceLocatable);
		startListening();
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.dds.dom.synch.AbstractSourceMaintainer#getSourceLocation()
	 */
	public SourceLocation getSourceLocation() {
		return ((ISourceLocatable)getModelElement()).getSourceLocation();
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.dds.dom.synch.AbstractSourceMaintainer#getFirstLine()
	 */
	public DdsLine getFirstLine() {
		// This method tolerates a missing source location, but getLastLine does not.
		return getSourceLocation() != null ? getSourceLocation().getFirstLine() : null;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.dds.dom.synch.AbstractSourceMaintainer#getDefiningLine()
	 */
	public DdsLine getDefiningLine() {
		return getFirstLine();
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.dds.dom.synch.AbstractSourceMaintainer#getLastLine()
	 */
	public DdsLine getLastLine() {
		return getSourceLocation().getLastLine();
	}
	
	/**
	 * @param line is the line in which the token appears
	 * @param firstChar is the position of the first character
	 * @param length is the length of the new token
	 */
	public void addToken(DdsLine line, int firstChar, int length) {
		if (getSourceLocation() == null) {
			// Before the first token, the element has no source location, so it is created here
			// before adding the segment.
			prepareForGeneration();
		}
		getSourceLocation().addSegment(line, firstChar, length);
	}
	
	/**
	 * Prepare the element for generation by initializing its source references.
	 */
	public void prepareForGeneration() {
		((ISourceLocatable)getModelElement()).initializeSourceReferences();
	}
	
	/**
	 * Generate this object into source lines
	 */
	public void generateSource()
	{
		if (getCurrentLine() == null) {
			// Tokens are written onto the owning statement's defining line unless a current line
			// was already set.
			setCurrentLine(getParentSourceMaintainer().getDefiningLine());
		}
		super.generateSource();
	}
	
	/**
	 * @return true if the source reference object records source
	 */
	public boolean hasSource() {
		// A location that exists but has no segments counts as having no source.
		if (getSourceLocation() == null || getSourceLocation().getSegmentCount() == 0) {
			return false;
		}
		return true;
	}
	
	/**
	 * @return object's element more specifically typed
	 */
	public ISourceLocatable getElementWithTokens() {
		return (ISourceLocatable) getModelElement();
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.dds.dom.synch.AbstractSourceMaintainer#getInsertionPoint()
	 */
	SourceIndex getInsertionPoint() {
		return getElementWithTokens().getInsertionPoint();
	}

	
	/**
	 * Remove the parentheses of a keyword that has no parameters.
	 * @param sourceRemoved collects the source that is removed
	 * @return the updated removed source
	 */
	public SourceLocation removeEmptyParentheses(SourceLocation sourceRemoved) {
		Keyword keyword = (Keyword) getModelElement();
		// Parentheses are removed only when the keyword has no parameters; the ')' is removed
		// before the '('.
		if (keyword.getParms().isEmpty()) {
			LineSegment lastSegment = getSourceLocation().getLastSegment();
			sourceRemoved = removeLastChar(lastSegment, ')', sourceRemoved);
			// If removing ')' emptied the last segment, the '(' is in an earlier segment; its
			// line's continuation marker is cleared, since nothing follows it anymore.
			if (lastSegment != getSourceLocation().getLastSegment()) {
				lastSegment = getSourceLocation().getLastSegment();
				if (lastSegment.getLine().isContinued()) {
					lastSegment.getLine().removeContinuation();
				}
			}
			sourceRemoved = removeLastChar(lastSegment, '(', sourceRemoved);
		}
		return sourceRemoved;
	}

	/*
	 * Remove the last character of the segment if it is charToRemove, also from the
	 * source locations of the enclosing parameter containers.
	 */
	private SourceLocation removeLastChar(LineSegment lastSegment, char charToRemove, SourceLocation sourceRemoved) {
		String lastLine = lastSegment.getSourceString();
		// This reads the last character of the segment text, so an empty segment would fail here.
		if (lastLine.charAt(lastLine.length() - 1) == charToRemove) {
			int posLastParen = lastLine.length();
			lastLine = lastLine.substring(0, posLastParen - 1);
			lastLine = lastLine.trim();
			// The location covers one character at the segment's end: with firstChar 40 and a
			// 6-char segment it is column 45, length 1, when length equals the string length.
			SourceLocation removedLocation = DomPackage.eINSTANCE.getDomFactory().createSourceLocation(lastSegment.getLine(), lastSegment.getFirstCharacter() + posLastParen - 1, lastSegment.getLength() - posLastParen + 1);
			removeTokenRange(removedLocation, true, false);
			sourceRemoved.mergeLocation(removedLocation);
			ParmContainer current;
			// The character is also removed from every enclosing parameter container up the parent
			// chain, so their locations stay in step.
			for (IDdsElement currentElement = (IDdsElement) getModelElement(); currentElement != null && currentElement instanceof ParmContainer; currentElement = current.getParent()) {
				current = (ParmContainer) currentElement;
				current.getSourceLocation().remove(removedLocation);
			}
		}
		return sourceRemoved;
	}

	/**
	 * Remove the source managed by this source object from its parent's source maintainer
	 */
	public void removeSource()
	{
		removeTokenRange(getSourceLocation(), true, false);
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.dds.dom.synch.AbstractSourceMaintainer#removeFromSourceMaintainer()
	 */
	public void removeFromSourceMaintainer(ISourceMaintainer sourceMaintainer)
	{
		// Do nothing
	}
}
