package com.ibm.etools.iseries.dds.dom;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * An element's source text, made of line segments that may span several lines.
 */
public interface SourceLocation extends EObject {
	public final static String copyright = " © Copyright Sample Software Ltd 2004, 2006. All rights reserved."; //$NON-NLS-1$

	/**
	 * Returns the line segments of this location.
	 * 
	 * @return the list of segments.
	 */
	public EList getSegments();

	public void addSegment(DdsLine line, int firstCharacter, int length);

	public void addSegment(LineSegment newValue);

	public int getSegmentCount();

	/**
	 * Returns the source text of the segment at the given index only.
	 */
	public String getSegmentSource(int index);

	public String getSourceString();

	public void addLocation(SourceLocation location);

	/**
	 * Unlike addLocation, this merges the given location into the existing segments.
	 */
	public void mergeLocation(SourceLocation location);

	/**
	 * Returns only the parts that fall between the two character positions.
	 */
	public SourceLocation getIntersection(int firstCharacter, int lastCharacter);

	public void trimLeadingBlanks();

	/**
	 * Clear the SourceLocation without deleting any lines and potentially no
	 * positions.
	 * 
	 */
	public void clear();

	public void removeLine(DdsLine ddsLine);

	public LineSegment getSegmentAt(int index);

	/**
	 * The last segment in the list.
	 */
	public LineSegment getLastSegment();

	public DdsLine getLineAt(int index);

	/**
	 * The last or highest index line in the location.
	 * @return
	 */
	public DdsLine getLastLine();

	/**
	 * The first or lowest index line in the location.
	 * 
	 * @return DDS line with the lowest index in source; otherwise, <i>null</i> if
	 *         no lines exist.
	 */
	public DdsLine getFirstLine();

	public boolean containsLine(DdsLine targetLine);

	/**
	 * Tells whether the other location shares characters with this one.
	 */
	public boolean isOverlappedBy(SourceLocation intersectingLocation);

	/**
	 * The specified segment will be removed from the current segment assuming
	 * it is within the same line.
	 * 
	 * @param segmentToRemove
	 */
	public void subtractSegment(LineSegment segmentToRemove);

	/**
	 * Moves the location on the line left.
	 * 
	 * @param line
	 * @param pointCount
	 *            a point is original column position
	 */
	public void shiftLeftOnLineBy(DdsLine line, int pointCount);

	/**
	 * Remove the entire SourceLocation from the source location.
	 * 
	 * @param inLocation
	 */
	public void remove(SourceLocation inLocation);

	/**
	 * Merges this range into the segment on the same line where possible, rather than adding a new
	 * segment.
	 */
	public void mergeLineSegment(DdsLine ddsLine, int firstCharacter, int length);

} // SourceLocation
