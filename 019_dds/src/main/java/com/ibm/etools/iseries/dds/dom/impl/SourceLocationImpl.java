package com.ibm.etools.iseries.dds.dom.impl;

import com.ibm.etools.iseries.dds.dom.DdsLine;
import com.ibm.etools.iseries.dds.dom.DomPackage;
import com.ibm.etools.iseries.dds.dom.LineSegment;
import com.ibm.etools.iseries.dds.dom.SourceLocation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>Location</b></em>'. <!--
 * end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.ibm.etools.iseries.dds.dom.impl.SourceLocationImpl#getSegments <em>Segments</em>}</li>
 * </ul>
 * </p>
 */
public class SourceLocationImpl extends EObjectImpl implements SourceLocation {
	/**
	 * EMF-generated implementation; segments are expected to be kept in ascending line index
	 * order, which several searches below rely on to stop early.
	 */
	public final static String copyright = " \u00a9 Copyright Example Company 2003, 2006. All rights reserved."; //$NON-NLS-1$

	/**
	 * The cached value of the '{@link #getSegments() <em>Segments</em>}' containment reference list. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getSegments()
	 * @ordered
	 */
	protected EList segments = null;

	protected SourceLocationImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return DomPackage.eINSTANCE.getSourceLocation();
	}

	public EList getSegments() {
		if (segments == null) {
			// Containment list: adding a segment moves it out of any previous container, so
			// addLocation takes segments away from the other location.
			segments = new EObjectContainmentEList(LineSegment.class, this,
					0);
		}
		return segments;
	}

	// *Convienience* methods to maintain the segements list
	/**
	 * Method to more conveniently add a line segment to the list
	 * 
	 * @param line -
	 *            the line
	 * @param firstColumn -
	 *            the first column (inclusive) that this segment starts on
	 * @param length -
	 *            the number of columns this segment spans
	 */
	public void addSegment(DdsLine line, int firstColumn, int length) {
		// only add segments that span at least one column.
		if (length > 0) {
			LineSegment segment = DomPackage.eINSTANCE.getDomFactory().createLineSegment();
			segment.setLine(line);
			segment.setFirstCharacter(firstColumn);
			segment.setLength(length);
			getSegments().add(segment);
		}
	}

	public void addSegment(LineSegment segment) {
		getSegments().add(segment);
	}

	public String getSegmentSource(int idx) {
		return ((LineSegment)getSegments().get(idx)).getSourceString();
	}

	public String getSourceString() {
		int numLines = getSegments().size();
		if (numLines == 0) {
			return ""; // $NON-NLS-1$
		} else if (1 == numLines) {
			return getSegmentSource(0);
		}
		// Capacity guess of about 35 characters per segment; only a sizing hint.
		StringBuffer result = new StringBuffer(numLines * 35);
		for (int i = 0; i < numLines; ++i) {
			result.append(getSegmentSource(i));
		}
		return result.toString();
	}

	public void addLocation(SourceLocation added) {
		// TODO -this should do merging of segments if overlap occurs
		getSegments().addAll(added.getSegments());
	}

	/**
	 * Merges each segment of the supplied location into the receiver.
	 * 
	 * @param added
	 */
	public void mergeLocation(SourceLocation added) {
		if (added != null) {
			for (Iterator iter = added.getSegments().iterator(); iter.hasNext();) {
				LineSegment newSegment = (LineSegment)iter.next();
				mergeLineSegment(newSegment);
			}
			return;
		}
	}

	public void mergeLineSegment(LineSegment newSegment) {
		mergeLineSegment(newSegment.getLine(), newSegment.getFirstCharacter(), newSegment.getLength());
	}

	/**
	 * Widens an existing segment on the same line to cover the new range, or inserts a new segment in
	 * line order when no segment exists on that line.
	 */
	public void mergeLineSegment(DdsLine newLine, int newFirstCharacter, int newLength) {
		int segmentCount = getSegmentCount();
		for (int i = 0; i < segmentCount; i++) {
			LineSegment oldSegment = getSegmentAt(i);
			if (oldSegment.getLine() == newLine) {
				int firstChar = oldSegment.getFirstCharacter();
				int newEndIndex = newFirstCharacter + newLength;
				int oldEndIndex = oldSegment.getFirstCharacter() + oldSegment.getLength();
				if (newFirstCharacter < oldSegment.getFirstCharacter()) {
					oldSegment.setFirstCharacter(newFirstCharacter);
					firstChar = newFirstCharacter;
				}
				if (newEndIndex < oldEndIndex) {
					oldSegment.setLength(oldEndIndex - firstChar);
				} else {
					oldSegment.setLength(newEndIndex - firstChar);
				}
				return;
			} else if (newLine.getLineIndex() < oldSegment.getLineIndex()) {
				getSegments().add(i, createSegment(newLine, newFirstCharacter, newLength));
				i++;
				return;
			}
		}
		getSegments().add(createSegment(newLine, newFirstCharacter, newLength));
	}

	private LineSegment createSegment(DdsLine line, int firstCharacter, int length) {
		return DomPackage.eINSTANCE.getDomFactory().createLineSegment(line, firstCharacter, length);
	}

	/**
	 * Check to see if this location is overlapped by the location supplied. This is true if any segment
	 * of the location in question overlaps with the receiver.
	 * 
	 * @param leftLocation
	 * @return
	 */
	public boolean isOverlappedBy(SourceLocation leftLocation) {
		boolean isOverlapped = false;

		// For each segment of the left location, check to see if it's overlapped by any segment.
		for (Iterator iter = leftLocation.getSegments().iterator(); iter.hasNext();) {
			LineSegment leftSegment = (LineSegment)iter.next();

			// Check this segment against the other segments.
			for (Iterator rightIter = getSegments().iterator(); rightIter.hasNext();) {
				LineSegment rightSegment = (LineSegment)rightIter.next();
				if (rightSegment.getLine() == leftSegment.getLine()) {
					// Look for any overlap on the same line.
					int firstRightChar = rightSegment.getFirstCharacter();
					int lastLeftChar = leftSegment.getLastCharacter();
					// Only the left segment's last character is compared with the right's first,
					// so a left segment lying wholly after the right one on the same line still
					// counts as overlapping.
					isOverlapped = (lastLeftChar >= firstRightChar);
					if (isOverlapped) {
						// This segment is overlapped by this other location.
						return true;
					}
				} else if (rightSegment.getLineIndex() > leftSegment.getLineIndex()) {
					// The segment we're looking for is now after the line we're looking at.
					break;
				}
			}
		}
		return false;
	}

	/**
	 * This method will subtract the segment supplied from the receiver. The segment info supplied must
	 * have a valid line index.
	 * 
	 * @param segmentToBeSubtracted
	 */
	public void subtractSegment(LineSegment segmentToBeSubtracted) {
		DdsLine line = segmentToBeSubtracted.getLine();
		// The segments are collected into a separate list first, so removing from getSegments
		// inside the loop does not disturb this iteration.
		for (Iterator iter = findSegmentOnSameLine(line).iterator(); iter.hasNext();) {
			LineSegment segmentToSubtractFrom = (LineSegment)iter.next();
			if (segmentToSubtractFrom != null) {
				int subtractedFirstChar = segmentToBeSubtracted.getFirstCharacter();
				int subtractedLastChar = segmentToBeSubtracted.getLastCharacter();
				int fromFirstChar = segmentToSubtractFrom.getFirstCharacter();
				int fromLastChar = segmentToSubtractFrom.getLastCharacter();

				if (subtractedFirstChar <= fromFirstChar) {
					if (subtractedLastChar >= fromLastChar) {
						// The entire from segment is subtracted.
						// remove the entire segment from the location.
						getSegments().remove(segmentToSubtractFrom);
					} else if (subtractedLastChar >= fromFirstChar) {
						// first segment subtracted.
						// lop off the left portion of the from segment and reset the first character.
						int charsToSubtract = (subtractedLastChar - fromFirstChar) + 1;
						segmentToSubtractFrom.setFirstCharacter(fromFirstChar + charsToSubtract);
						segmentToSubtractFrom.setLength(segmentToSubtractFrom.getLength() - charsToSubtract);
					}
				} else if (subtractedFirstChar <= fromLastChar) {
					if (subtractedLastChar >= fromLastChar) {
						// last segment is subtracted.
						// lop off the the last segment and leave the fromfisrt character intact.
						int charsToSubtract = (fromLastChar - subtractedFirstChar) + 1;
						segmentToSubtractFrom.setLength(segmentToSubtractFrom.getLength() - charsToSubtract);
					} else {
						// segment to be subtracted is in the middel of the segment to subtract from.
						// adjust the length of the from segment to the left of the subtracted part.
						int leftSegmentLength = subtractedFirstChar - fromFirstChar;
						segmentToSubtractFrom.setLength(leftSegmentLength);
						// add a segment for the right hand portion of the segment we subtracted from.
						int rightStart = subtractedLastChar + 1;
						// The right-hand remainder is added only if it holds non-blank text; it is
						// appended at the end of the list, not next to its left part.
						if (line.getDataArea().substring(rightStart, fromLastChar + 1).trim().length() != 0) {
							addSegment(line, rightStart, fromLastChar - subtractedLastChar);
						}
					}
				}
				// Runs for every case, including a segment already removed above, where removing
				// it again has no effect.
				if (segmentToSubtractFrom.getSourceString().trim().length() == 0) {
					//segment is completely blank - remove from location.
					getSegments().remove(segmentToSubtractFrom);
				}
			}
		}
	}

	/**
	 * Obtain all source segments that coorespond to the same source line as provided.
	 * 
	 * @param line
	 * @return
	 */
	public List<LineSegment> findSegmentOnSameLine(DdsLine line) {
		List<LineSegment> segments = new ArrayList<LineSegment>();

		// Stops at the first segment on a later line, relying on line order.
		Iterator iter = getSegments().iterator();
		while (iter.hasNext()) {
			LineSegment segment = (LineSegment)iter.next();
			if (segment.getLine() == line) {
				segments.add(segment);
			} else if (segment.getLineIndex() > line.getLineIndex()) {
				break;
			}
		}
		return segments;
	}

	/**
	 * Return a new source location representing the intersection of itself and another range.
	 * 
	 * @param begin
	 * @param end
	 * @return SourceLocation A location representing the intersection of itself and the range; it has no
	 *         segments if the ranges do not intersect
	 */
	public SourceLocation getIntersection(int begin, int end) {
		SourceLocation result = DomPackage.eINSTANCE.getDomFactory().createSourceLocation();

		int beginOfSegment = 0;
		for (Iterator iter = getSegments().iterator(); iter.hasNext();) {
			LineSegment segment = (LineSegment)iter.next();
			int endOfSegment = beginOfSegment + segment.getLength() - 1;
			if (begin <= endOfSegment && end >= beginOfSegment) {
				// add an intersecting segment to our result
				int firstChar = segment.getFirstCharacter();
				int length = segment.getLength();
				if (begin > beginOfSegment) {
					int diff = begin - beginOfSegment;
					firstChar += diff;
					length -= diff;
				}
				if (end < endOfSegment) {
					length -= endOfSegment - end;
				}
				result.addSegment(segment.getLine(), firstChar, length);
			}
			beginOfSegment = endOfSegment + 1;
		}
		return result;
	}

	public boolean containsLine(DdsLine line) {
		for (Iterator iter = getSegments().iterator(); iter.hasNext();) {
			LineSegment segment = (LineSegment)iter.next();
			if (line.equals(segment.getLine())) {
				return true;
			}
		}
		return false;
	}

	public DdsLine getLastLine() {
		if (getSegmentCount() > 0) {
			return getLineAt(getSegmentCount() - 1);
		}
		return null;
	}

	public DdsLine getFirstLine() {
		return getLineAt(0);
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass,
			NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			case 0:
				return ((InternalEList)getSegments()).basicRemove(otherEnd, msgs);
			default:
				return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			return getSegments();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0: {
			getSegments().clear();
			getSegments().addAll((Collection)newValue);
			return;
		}
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			getSegments().clear();
			return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			return segments != null && !segments.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * This method will set the leading blanks of the first segment to reflect the number of leading blank
	 * characters in the source string.
	 * 
	 * @see com.ibm.etools.iseries.dds.dom.SourceLocation#trimLeadingBlanks()
	 */
	public void trimLeadingBlanks() {
		// Fails with an index error when there are no segments; only the first segment is trimmed,
		// even when it is entirely blank.
		String firstSegSource = getSegmentSource(0);
		int i = 0;
		// find the offset of the first non blank character.
		for (; i < firstSegSource.length() && firstSegSource.charAt(i) == ' '; i++)
			;

		if (i > 0) {
			/*
			 * the first i characters are blanks, therefore the first non blank character is located on
			 * column i+1. This adjusts the column and length of the first segment to "trim" the whitespace.
			 */
			LineSegment seg = (LineSegment)getSegments().get(0);
			seg.setFirstCharacter(seg.getFirstCharacter() + i);
			seg.setLength(seg.getLength() - i);
		}

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.iseries.dds.dom.SourceLocation#clear()
	 */
	public void clear() {
		// Dropping the list rather than clearing it sends no removal notifications; getSegments
		// creates a new empty list on next access.
		segments = null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.iseries.dds.dom.SourceLocation#removeLine(com.ibm.etools.iseries.dds.dom.DdsLine)
	 */
	public void removeLine(DdsLine line) {
		// Iterates backwards so removals do not shift the indexes still to be visited; assumes the
		// list already exists.
		for (int i = segments.size() - 1; i >= 0; i--) {
			if (getLineAt(i) == line) {
				segments.remove(i);
			} 
		}
	}

	public LineSegment getSegmentAt(int index) {
		return (LineSegment)getSegments().get(index);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.iseries.dds.dom.SourceLocation#getLastSegment()
	 */
	public LineSegment getLastSegment() {
		return (LineSegment)getSegments().get(getSegmentCount() - 1);
	}

	public DdsLine getLineAt(int index) {
		if (getSegmentCount() > index) {
			return getSegmentAt(index).getLine();
		}
		return null;
	}

	public int getSegmentCount() {
		if (getSegments() == null) {
			return 0;
		}
		return getSegments().size();
	}

	public String toString() {
		return getSegments().toString();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.iseries.dds.dom.SourceLocation#shiftLeftOnLineBy(com.ibm.etools.iseries.dds.dom.DdsLine,
	 *      int)
	 */
	public void shiftLeftOnLineBy(DdsLine line, int offsetToLeft) {
		for (int i = 0; i < getSegmentCount(); i++) {
			LineSegment segment = getSegmentAt(i);
			if (segment.getLineIndex() > line.getLineIndex()) {
				//the segment we're looking for is after the current one. 
				//stop looking.
				break;
			} else if (segment.getLine() == line) {
				segment.setFirstCharacter(segment.getFirstCharacter() - offsetToLeft);
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.iseries.dds.dom.SourceLocation#remove(com.ibm.etools.iseries.dds.dom.SourceLocation)
	 */
	public void remove(SourceLocation removedSource) {
		// Walks both locations in line order at the same time. Segments with line index -1 belong
		// to inserted records and are matched by line identity instead; prevSegmentIndex then
		// rewinds the cursor, since such a search may skip past segments that the next remove
		// segment still needs.
		int segmentIndex = 0;
		int removeSegmentCount = removedSource.getSegmentCount();
		int segmentCount = getSegmentCount();
		int prevSegmentIndex = -1;
		for (int removeSegmentIndex = 0; removeSegmentIndex < removeSegmentCount
				&& segmentIndex < segmentCount; removeSegmentIndex++) {
			int removeLineIndex = removedSource.getSegmentAt(removeSegmentIndex).getLineIndex();
			if (prevSegmentIndex != -1) {
				segmentIndex = prevSegmentIndex;
				prevSegmentIndex = -1;
			}
			if (removeLineIndex == -1) {
				//The remove location has no line index.  It must be an insert record
				prevSegmentIndex = segmentIndex;
				DdsLine removeLine = removedSource.getSegmentAt(removeSegmentIndex).getLine();
				while (segmentIndex < segmentCount && removeLine != getSegmentAt(segmentIndex).getLine()) {
					segmentIndex++;
				}
			} else {
				while (segmentIndex < segmentCount
						&& getSegmentAt(segmentIndex).getLineIndex() < removeLineIndex) {
					segmentIndex++;
				}
			}
			while (segmentIndex < segmentCount
					&& getSegmentAt(segmentIndex).getLineIndex() == removeLineIndex) {
				LineSegment removeSegment = removedSource.getSegmentAt(removeSegmentIndex);
				// LineSegment.remove returning true means the segment was consumed completely, so
				// it is dropped and the count shrinks instead of the index moving.
				if (getSegmentAt(segmentIndex).remove(removeSegment)) {
					getSegments().remove(getSegmentAt(segmentIndex));
					segmentCount--;
				} else {
					//The segment at segmentIndex was not completely removed.
					//This implies that there is more than one remove segment on this source line.
					segmentIndex++;
				}
			}
		}
	}

}
