package com.ibm.etools.iseries.dds.dom.impl;

import com.ibm.etools.iseries.dds.dom.DdsLine;
import com.ibm.etools.iseries.dds.dom.DomPackage;
import com.ibm.etools.iseries.dds.dom.LineContainer;
import com.ibm.etools.iseries.dds.dom.LineSegment;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation object for line segment information.
 */
public class LineSegmentImpl extends EObjectImpl implements LineSegment {

	public static final String copyright = " (c) Copyright IBM Corp 2005. All rights reserved.";

	protected DdsLine line = null;

	protected static final int FIRST_CHARACTER_EDEFAULT = 0;

	protected int firstCharacter = FIRST_CHARACTER_EDEFAULT;

	protected static final int LENGTH_EDEFAULT = 0;

	protected int length = LENGTH_EDEFAULT;

	protected LineSegmentImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return DomPackage.eINSTANCE.getLineSegment();
	}

	/**
	 * Returns the value of the '<em><b>First Character</b></em>' attribute.
	 * @return the value of the '<em>First Character</em>' attribute.
	 * @see #setFirstCharacter
	 */
	public int getFirstCharacter() {
		return firstCharacter;
	}

	/**
	 * Sets the value of the '<em>First Character</em>' attribute.
	 * @param newFirstCharacter the new value of the '<em>First Character</em>' attribute.
	 * @see #getFirstCharacter()
	 */
	public void setFirstCharacter(int newFirstCharacter) {
		int oldFirstCharacter = firstCharacter;
		firstCharacter = newFirstCharacter;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldFirstCharacter, firstCharacter));
	}

	/**
	 * Returns the value of the '<em><b>Length</b></em>' attribute.
	 * @return the value of the '<em>Length</em>' attribute.
	 * @see #setLength
	 */
	public int getLength() {
		return length;
	}

	/**
	 * Sets the value of the '<em>Length</em>' attribute.
	 * @param newLength the new value of the '<em>Length</em>' attribute.
	 * @see #getLength()
	 */
	public void setLength(int newLength) {
		int oldLength = length;
		length = newLength;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldLength, length));
	}

	/**
	 * Returns the value of the '<em><b>Line</b></em>' reference.
	 * @return the value of the '<em>Line</em>' reference.
	 * @see #setLine
	 */
	public DdsLine getLine() {
		return line;
	}

	/**
	 * Sets the value of the '<em>Line</em>' reference.
	 * @param newLine the new value of the '<em>Line</em>' reference.
	 * @see #getLine()
	 */
	public void setLine(DdsLine newLine) {
		DdsLine oldLine = line;
		line = newLine;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldLine, line));
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// The case numbers are this class's feature IDs: 0 line, 1 first character, 2 length. Any
		// other ID falls through to dynamic handling.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return getLine();
			case 1 :
				return new Integer(getFirstCharacter());
			case 2 :
				return new Integer(getLength());
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setLine((DdsLine)newValue);
				return;
			case 1 :
				setFirstCharacter(((Integer)newValue).intValue());
				return;
			case 2 :
				setLength(((Integer)newValue).intValue());
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setLine((DdsLine)null);
				return;
			case 1 :
				setFirstCharacter(FIRST_CHARACTER_EDEFAULT);
				return;
			case 2 :
				setLength(LENGTH_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return line != null;
			case 1 :
				// A first character or length of 0 counts as unset, because 0 is the default.
				return firstCharacter != FIRST_CHARACTER_EDEFAULT;
			case 2 :
				return length != LENGTH_EDEFAULT;
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * Returns the source string.
	 * @return The String for this line segment, taken from the padded data area of the line.
	 */
	public String getSourceString() {

		// The range is inclusive at both ends, so the last index is first + length - 1; for
		// example first 5 and length 3 cover 5 through 7. A null line throws here.
		return getLine().getUnicodePaddedDataArea(getFirstCharacter(), getFirstCharacter() + getLength() - 1);
	}

	/**
	 * Return a string representation of this line segment.
	 * @return a representation of this model as a string.
	 */
	public String toString() {
		if (eIsProxy())
			return super.toString();

		// The capacity is only a sizing hint for the fixed text plus the segment; the buffer grows
		// if the line data is longer.
		StringBuffer result = new StringBuffer(80 + length + 45);
		result.append(" (lineSeg: '"); //$NON-NLS-1$
		result.append(getSourceString());
		result.append("', "); //$NON-NLS-1$
		result.append("firstChar: "); //$NON-NLS-1$
		result.append(firstCharacter);
		result.append(", "); //$NON-NLS-1$
		result.append("length: "); //$NON-NLS-1$
		result.append(length);
		result.append(", line: '");//$NON-NLS-1$
		result.append(line.getDataArea());
		result.append("')"); //$NON-NLS-1$
		return result.toString();
	}

	/**
	 * Return the index of the line in its line container.
	 * @return The index of the line in its container,
	 * or -1 if the line is not in a container.
	 */
	public int getLineIndex() {

		DdsLine line = getLine();
		// The line must be non-null; a line with no container gives -1 instead of an index.
		LineContainer container = (LineContainer) line.eContainer();
		if (container == null)
			return -1;
		return container.getIndexOfLine(line);
	}

	/**
	 * Return the last character of the line segment.
	 */
	public int getLastCharacter() {
		// Inclusive end, matching getSourceString; a zero length gives first - 1, meaning an empty
		// segment.
		return getFirstCharacter() + getLength() - 1;
	}

	/**
	 * This method removes the points and lengths that were in segmentToBeRemoved.
	 * @param segmentToBeRemoved
	 * @return True if this line segment can be completely removed.
	 */
	public boolean remove(LineSegment segmentToBeRemoved) {

		// Both ranges are inclusive. Removal can only trim the front or the back of this segment;
		// a removed range strictly inside it cuts only the tail it overlaps and never splits the
		// segment in two.
		int removedFirstChar = segmentToBeRemoved.getFirstCharacter();
		int removedLastChar = segmentToBeRemoved.getLastCharacter();

		int fromFirstChar = getFirstCharacter();
		int fromLastChar = getLastCharacter();

		if (removedFirstChar <= fromFirstChar) {
			if (removedLastChar >= fromLastChar)
				return true; // Line segment fully removed.
			else {
				// This range is being removed partially or not at all.
				if (removedLastChar >= fromFirstChar) {
					// There is something to remove.
					int charsToSubtract = removedLastChar - fromFirstChar + 1;
					// Front trim: with this segment at 10..19 and 5..12 removed, 3 characters go,
					// leaving 13..19 with length 7.
					setFirstCharacter(fromFirstChar + charsToSubtract);
					setLength(getLength() - charsToSubtract);
				}
			}
		}
		else {
			// The removed range starts after this segment's first character, so only the length
			// shrinks and the first character stays put.
			if (removedFirstChar <= fromLastChar) {
				// Don't have to remove until last removed char, if less than fromLastChar.
				int lastChar = removedLastChar;
				if (removedLastChar >= fromLastChar)
					lastChar = fromLastChar;

				// The overlap is clamped to this segment's end; for this segment at 10..19 and
				// 15..30 removed, 5 characters go, leaving 10..14.
				int charsToSubtract = lastChar - removedFirstChar + 1;
				setLength(getLength() - charsToSubtract);
			}
		}

		// Check if there are any chars left.
		if (getSourceString().length() == 0)
			return true;

		return false;
	}

}
