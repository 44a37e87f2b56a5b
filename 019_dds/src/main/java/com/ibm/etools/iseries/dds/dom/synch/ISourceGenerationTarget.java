package com.ibm.etools.iseries.dds.dom.synch;

import com.ibm.etools.iseries.dds.dom.DdsLine;
import com.ibm.etools.iseries.dds.dom.Keyword;

/**
 * Represents a target for generated source.
 * An instance of this interface is passed to each IDdsElement when its source generation
 * point is reached.  Each instance keeps track of the current line being generated to, and
 * provides methods for adding new lines either at the end of the current location or after
 * the current location.  Each element takes the target object and generates its source to it.
 */
public interface ISourceGenerationTarget
{
	/**
	 * Of the line-adding methods, only addLineAfter is documented to move the current line.
	 * addLineBefore and addLineAtEnd(DdsLine) leave it where it was. A null argument means the
	 * start of the stream for addLineAfter and the end of the stream for addLineBefore. Child
	 * elements should be given the target returned by getGenerationTargetFor rather than this one.
	 * That keeps their inserted lines inside the descendant's range, so they never land among this
	 * target's ancestors.
	 */
	public final static String copyright = " © Copyright Sample Vendor 2006. All rights reserved."; //$NON-NLS-1$

	/**
	 * Add a line after the specified line, which becomes the current line.
	 * @param previousLine the line after which to add this line, or null to add
	 * as the first line of the source stream.
	 * @return DdsLine the new line.
	 */
	DdsLine addLineAfter(DdsLine previousLine);

	/**
	 * Add a line before the specified line.  The current line is not changed.
	 * @param nextLine The line to insert before, or null to add as the last line of
	 * the source stream.
	 * @return DdsLine the new line.
	 */
	DdsLine addLineBefore(DdsLine nextLine);
	
	/**
	 * Add a line at the end of the source location for this target.  If this is the 
	 * top-level source target for a document, the line is added to the end of the 
	 * current source document.  If this is an aggregate source target, the engine
	 * joins the new line to the end of the existing source.
	 */
	DdsLine addLineAtEnd();
	
	/**
	 * Add a line as the last line of the current source location.  The current line
	 * is not changed.  The final line is a convenience for EObjects that need to
	 * generate source at the end of the target stream.  For example CollatingSequence
	 * objects that are generated at the very end of a document.
	 */
	void addLineAtEnd(DdsLine line);
	
	/**
	 * Add a line at the end of this target's ancestor for which it has no parent.
	 * Used when the current target's line is being removed and this line must belong
	 * to a statement that won't be removed.
	 * @return DdsLine the new line that was added.
	 */
	DdsLine addLineAtParentsEnd();
	
	/**
	 * Gets a target for generation into a child of this object.
	 * This ensures that lines inserted by the child can never become of the
	 * ancestors of this target.
	 * @param descendant IDdsElementWithSource the object that will receive
	 * the returned target.  Must be a descendant of this target's root object.
	 * @return ISourceGenerationTarget new target for generating into the descendant.
	 */
	ISourceGenerationTarget getGenerationTargetFor(IDdsElementWithSource descendant);

	/**
	 * Returns the current line that is available for adding data.
	 */
	DdsLine getCurrentLine();
	
	/**
	 * Set the current line that is available for adding data.  Called by objects in
	 * the process of resyncing to the source after edits.
	 * @param line to be the new current line.
	 */
	void setCurrentLine(DdsLine line);
	
	/**
	 * Prepares the generation target for source generation.  Specifically,
	 * if there is already source and the target needs to generate source it
	 * will expect to find source already there.  For a top-level source target,
	 * this will remove any existing source lines and be prepared for the 
	 * generator to write full source.  For a target used when DDS is already
	 * synchronized, this method will prepare for holes of blank lines.
	 */
	void prepareForGeneration();
	
	/**
	 * Marks the line that is being generated as the "defining line" for the object
	 * being generated source for.
	 * @param line the defining line.
	 */
	void setDefiningLine(DdsLine line);
	
	/**
	 * Returns whether the source of the keyword has a closing parenthesis, relative
	 * to the given source index.
	 */
	boolean hasClosingParenthesis(Keyword keyword, SourceIndex index);

}
