package com.ibm.etools.iseries.dds.dom;

import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * The ordered DDS source lines, with their CCSID and sequence-number settings.
 */
public interface LineContainer extends EObject {
	public final static String copyright = " © Copyright Sample Software Ltd 2003, 2006. All rights reserved."; //$NON-NLS-1$

	/**
	 * The value used when no line is found by an index lookup.
	 */
	public final static int INDEX_NOT_FOUND = -1;

	public boolean isHasSequenceNumbers();

	public void setHasSequenceNumbers(boolean hasSequenceNumbers);

	/**
	 * Returns the CCSID of the source.
	 * 
	 * @return the CCSID.
	 * @see #setCcsid(int)
	 */
	public int getCcsid();

	/**
	 * Returns the lines of this container.
	 * 
	 * @return the list of lines.
	 */
	public EList getLines();

	public DdsLine getLineAt(int index);

	/**
	 * Add a source line to the container, then parse the source line and
	 * return the newly created DDS line.
	 * 
	 * @param sourceLine
	 * @return newly created DDS line; <i>null</i> if sourceLine exists in
	 *         container
	 */
	public DdsLine add(String sourceLine);

	public void setCcsid(int value);

	/**
	 * Return true if line sequence numbers are maintained
	 * 
	 * @return
	 */
	public boolean isMaintainSequenceNumbers();

	public void setMaintainSequenceNumbers(boolean value);

	public void add(DdsLine newLine);

	public void addAt(final DdsLine newValue, int index);

	public void insertAfter(DdsLine previousSibling, DdsLine newLine);

	public void insertLines(DdsLine previousSibling, List linesToInsert);

	public void removeLines(DdsLine firstLine, DdsLine lastLine);

	public int getIndexOfLine(DdsLine targetLine);

	public int getSequenceNumberIncrement();
	public void setSequenceNumberIncrement(int value);
	
	/**
	 * Converts a sequence number into a line index in this container.
	 */
	public int findIndexOfSequenceNumber(int sequenceNumber);

	public void reserveSequenceNumbers(int fromIndex, int toIndex);

	/**
	 * Keeps the numbering consistent with the start and increment settings.
	 */
	public void updateSequenceNumbers(int firstSequenceNumber,
			int numbersInUse);

	public int getSequenceNumberStart();

	public void setSequenceNumberStart(int value);

} // LineContainer
