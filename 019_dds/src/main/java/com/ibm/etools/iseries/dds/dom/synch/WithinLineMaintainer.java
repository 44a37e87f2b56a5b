package com.ibm.etools.iseries.dds.dom.synch;

import com.ibm.etools.iseries.dds.dom.DdsLine;

/**
 * Maintains a contiguous segment of source within a line such as field data type
 */
public class WithinLineMaintainer extends AbstractSourceMaintainer {

	public final static String copyright = " \u00a9 Copyright Sample Vendor 2006. All rights reserved."; //$NON-NLS-1$

	/**
	 * Position of first character within line
	 */
	private int _firstChar;

	/**
	 * Length of source this object maintains
	 */
	private int _length;
	
	/**
	 * Constructor.
	 * @param modelElement
	 * @param firstChar offset within the current line
	 * @param length length of the data the region maintains
	 */
	public WithinLineMaintainer(IDdsElementWithSource modelElement, int firstChar, int length) {
		// The model element must be ILineResident, because every line accessor here casts to it.
		super(modelElement);
		_firstChar = firstChar;
		_length = length;
		assert(modelElement instanceof ILineResident);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.dds.dom.synch.AbstractSourceMaintainer#generateSource()
	 */
	public void generateSource() {
		// Within-line source always goes on the parent's first line.
		setDefiningLine(getParentSourceMaintainer().getFirstLine());
		super.generateSource();
	}

	/**
	 * @return line that my model element resides on
	 */
	DdsLine getLine() {
		return ((ILineResident)getModelElement()).getLine();
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.dds.dom.synch.AbstractSourceMaintainer#getDefiningLine()
	 */
	public DdsLine getDefiningLine() {
		return getLine();
	}
	
	/**
	 * @param line line that my model element resides on
	 */
	void setLine(DdsLine line) {
		((ILineResident)getModelElement()).setLine(line);
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.dds.dom.synch.AbstractSourceMaintainer#getCurrentLine()
	 */
	public DdsLine getCurrentLine() {
		DdsLine line = getLine();
		if (line == null) {
			// Before a line is assigned, the base class's current line is used.
			line = super.getCurrentLine();
		}
		return line;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.dds.dom.synch.AbstractSourceMaintainer#getFirstLine()
	 */
	public DdsLine getFirstLine() {
		return getLine();
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.dds.dom.synch.AbstractSourceMaintainer#getLastLine()
	 */
	public DdsLine getLastLine() {
		return getLine();
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.dds.dom.synch.AbstractSourceMaintainer#setDefiningLine(com.ibm.etools.iseries.dds.dom.DdsLine)
	 */
	public void setDefiningLine(DdsLine definingLine) {
		setLine(definingLine);
		super.setDefiningLine(definingLine);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.dds.dom.synch.AbstractSourceMaintainer#addLineAfter(com.ibm.etools.iseries.dds.dom.DdsLine)
	 */
	public DdsLine addLineAfter(DdsLine afterMe) {
		// afterMe is ignored: a new line is created and becomes this element's only line, without
		// adjusting the parent's range.
		setLine(createNewLine());
		return getLine();
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.dds.dom.synch.AbstractSourceMaintainer#addLineAtEnd()
	 */
	public DdsLine addLineAtEnd() {
		DdsLine newLine = createNewLine();
		setLine(newLine);
		getParentSourceMaintainer().adjustForInsertedLines(newLine, newLine);
		return newLine;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.dds.dom.synch.AbstractSourceMaintainer#adjustForInsertedLines(com.ibm.etools.iseries.dds.dom.DdsLine, com.ibm.etools.iseries.dds.dom.DdsLine)
	 */
	public void adjustForInsertedLines(DdsLine firstLine, DdsLine lastLine) {
		// This region holds one line, so an insertion must be exactly one line.
		assert firstLine == lastLine;
		setLine(firstLine);
		super.adjustForInsertedLines(firstLine, lastLine);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.dds.dom.synch.AbstractSourceMaintainer#removeSource()
	 */
	public void removeSource() {
		if (getLine() != null) {
			// The span is blanked with spaces instead of deleted, which keeps the fixed columns
			// aligned; _length must not exceed the length of the blank string.
			getLine().replace("                                                                                 ".substring(0, _length), _firstChar); //$NON-NLS-1$
		}
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.dds.dom.synch.AbstractSourceMaintainer#removeFromSourceMaintainer()
	 */
	public void removeFromSourceMaintainer(ISourceMaintainer sourceMaintainer)
	{
		// Do nothing
	}
}
