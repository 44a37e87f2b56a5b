package com.ibm.etools.iseries.dds.dom.synch;

import com.ibm.etools.iseries.dds.dom.DdsLine;
import com.ibm.etools.iseries.dds.dom.SourceLocation;

import org.eclipse.emf.ecore.EObject;

/**
 * This interface is implemented by any model element objects that either contribute
 * themselves to the source stream, or are created by looking at other elements
 * in the source stream (such as dds object specs).
 */
public interface ISourceMaintainer extends ISourceGenerationTarget
{
	/**
	 * A maintainer is itself an ISourceGenerationTarget, so the object that tracks an element's
	 * lines is also what receives its generated source. adjustForInsertedLines and
	 * adjustForRemovedLines require the first changed line to be the same as, or just before, the
	 * first line of this range. setSourceAlreadyGenerated marks lines that already exist so they
	 * are not written again. For example, IndicatorConditionSynchronizer sets it when it builds a
	 * condition from edited lines. getParentSourceMaintainer may return null for an element with
	 * no parent. FUNCTION_AREA and POSITIONAL_AREA share one boolean: true is the function area
	 * and false is the positional area.
	 */
	public final static String copyright = " © Copyright Sample Vendor 2006. All rights reserved."; //$NON-NLS-1$

	/**
	 *
	 * Returns the IDdsElement object known about the source lines.
	 */
	IDdsElementWithSource getModelElement();
	
	/**
	 * Returns the first line of the entire source for this object.  Provides
	 * more information than getDefiningLine(), which just identifies the
	 * first line that was parsed to create this element. 
	 */
	DdsLine getFirstLine();
	
	/**
	 * Returns the last line of the entire source for this object.  Provides
	 * more information than getDefiningLine(), which just identifies the
	 * last line that was parsed to create this element. 
	 */
	DdsLine getLastLine();
	
	/**
	 * Returns the line used to define this object during initial synchronization,
	 * if there is a one.
	 */
	DdsLine getDefiningLine();
	
	/**
	 * Returns the source engine for which the model element is the parent.
	 * May be null if the model element has no parent.
	 */
	ISourceMaintainer getParentSourceMaintainer();
	
	/**
	 * Adjusts the source maintainer for inserted lines.  If the start line is
	 * part of this control points range, and the end the end line is not,
	 * adjust the end of the source engine's range.  If the start line is not
	 * part of this control points range, and the end line is, then adjust
	 * the starting point of the source engine's range.
	 * 
	 * This method assumes that the firstAdded line is the same as, or is 
	 * just before the first line in this object's range.
	 * @param firstAdded line
	 * @param lastAdded line
	 */
	void adjustForInsertedLines(DdsLine firstAdded, DdsLine lastAdded);
	
	/**
	 * Adjusts the source maintainer for removed lines.  If the start line is
	 * part of this control points range, and the end is not, adjust the end
	 * of the source engine's range, and adjust the first line of the range
	 * for the text that has been moved from the end line.  If the start line 
	 * is not part of this control points range, and the end line is, then 
	 * adjust the starting point of the source engine's range.
	 * 
	 * This method assumes that the firstRemoved line is the same as, or is 
	 * just before the first line in this object's range.
	 * @param firstRemoved line
	 * @param lastRemoved line
	 */
	void adjustForRemovedLines(DdsLine firstRemoved, DdsLine lastRemoved);

	/**
	 * Generates the first-level source for this object from the source's tree of
	 * source maintenance objects.  Generated source becomes the source for this
	 * object.
	 */
	void generateSource();
	/**
	 * Removes the source for this object and any child objects.
	 */
	void removeSource();
	/**
	 * Removes source for just this object, using the parent source maintainer and
	 * telling them to remove this object's source from the parent source location.
	 */
	void removeFromSourceMaintainer(ISourceMaintainer parentMaintainer);
	/**
	 * Removes listeners from the model element that are used to track changes to the model 
	 * element.
	 */
	void stopListening();
	/**
	 * Starts listening to the model element.
	 */
	void startListening();
	
	/**
	 * Returns whether this object has source in the underlying model of lines.
	 */
	boolean hasSource();
	
	/**
	 * Starts listening for changes to the specified object.
	 * @param source object to listen to.
	 */
	void startListeningTo(EObject source);
	
	/**
	 * Remove the specified range of text from the source.  The state of this object
	 * is that the text will become part of a new object, between state for the original
	 * object which is now finished, and the original source is being modified to belong
	 * to the new object. 
	 * 
	 * @param from the location from which to remove tokens
	 * @param caretInFront whether the caret of the location to remove from follows or
	 * preceeds the location.
	 * @return the source location of the removed tokens.
	 */
	SourceLocation removeTokenRange(SourceLocation from, boolean removeInclusive, boolean caretInFront);
	
	/**
	 * Flag this maintainer as having already generated its source.  Done all of a sudden when
	 * source previously marked as not generated. 
	 */
	void setSourceAlreadyGenerated();
	
	/**
	 * Returns whether the source for a child has already been generated.
	 * @return boolean
	 */
	boolean isSourceAlreadyGenerated();
	
	/**
	 * A flag to mark the source range as being in the function area.
	 */
	boolean FUNCTION_AREA = true;
	/**
	 * A flag to mark the source range as being in the positional area.
	 */
	boolean POSITIONAL_AREA = false;
}
