/*
 * Holds a flow as a list of rows, each row a Vector of VectorElement objects, with currentRow
 * holding the index of the last row added. The constructor creates row 0, addSubFlow opens a new
 * row and returns its index, and the addSubFlowElement overloads append to a given row or to the
 * last one. Because currentRow only ever increases, size() = currentRow + 1 matches the row count
 * as long as rows are added only through these methods.
 */
package com.ibm.etools.seqflow.reader;

import java.util.Enumeration;
import java.util.Vector;

/**
 * A vector of rows, each row being a vector of flow elements.
 */
public class FlowVector
{
	public final static String copyright = "Licensed Materials - Property of Acme AIMCSFM00 5724T07 (C) Copyright Acme Corp. 2005, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";
	/**
	 * FlowVector constructor, starts with one empty row.
	 */
	public FlowVector()
	{
		flowVector = new Vector();
		flowVector.addElement(new Vector());
		currentRow++;
	}

	/**
	 * addSubFlow
	 */
	public int addSubFlow()
	{
		Vector v = new Vector();
		if (flowVector == null)
		{
			flowVector = new Vector();
		}
		flowVector.addElement(v);
		currentRow++;
		return currentRow;
	}

	/**
	 * addSubFlow
	 */
	public int addSubFlow(VectorElement ve)
	{
		Vector v = new Vector();
		v.addElement(ve);
		if (flowVector == null)
		{
			flowVector = new Vector();
		}
		flowVector.addElement(v);
		currentRow++;
			
		return currentRow;
	}

	/**
	 * addSubFlowElement
	 */
	public int addSubFlowElement(int rowIndex, VectorElement ve)
	{
		// An index outside 0 to rows minus 1 throws ArrayIndexOutOfBoundsException from elementAt.
		Vector v = (Vector) flowVector.elementAt(rowIndex);
		v.addElement(ve);
		return rowIndex;
	}

    /**
     * addSubFlowElement
     */
    public int addSubFlowElement(VectorElement ve)
	{
        // Appends to the last row and returns currentRow, which is that row's index.
        Vector rowVector = (Vector)flowVector.lastElement();
        rowVector.addElement(ve);
         
		return currentRow;
	}

	/**
	 * getCurrentRow
	 */
	public int getCurrentRow()
	{
		return currentRow;
	}

	/**
	 * getFirstElement
	 */
	public VectorElement getFirstElement(int rowIndex)
	{
		Vector v = (Vector) flowVector.elementAt(rowIndex);
		// firstElement throws NoSuchElementException on an empty row, which is the state of row 0
		// right after construction.
		return (VectorElement) v.firstElement();
	}

	/**
	 * getFlowVector
	 */
	public java.util.Vector getFlowVector()
	{
		return flowVector;
	}

	/**
	 * getRow
	 */
	public Vector getRow(int rowIndex)
	{
		Enumeration e = null;
		Vector v = null;
		int rowCounter = 0;

		if (rowIndex < 0)
		{
			return null;
		}

		e = flowVector.elements();
		// Row 0 always exists from the constructor, so this first nextElement succeeds.
		v = (Vector) e.nextElement();

		while (rowCounter != rowIndex && e.hasMoreElements() == true)
		{
			v = (Vector) e.nextElement();
			rowCounter++;
		}

		// Rows are walked in order. With two rows, index 1 returns the second row, while index 2
		// stops with rowCounter at 1 and returns null.
		if (e.hasMoreElements() == false && rowCounter != rowIndex)
		{
			return null;
		}

		return v;
	}

	/**
	 * size
	 */
	public int size()
	{
		return currentRow + 1;
	}

	/**
	 * toString
	 */
	public String toString()
	{
		String outputStr = "";
		Vector v = null;
		Enumeration e = null;
		Enumeration row = null;
		int rowIndex = -1;

		outputStr = "Contents of FlowVector\n\n";

		e = flowVector.elements();
		while (e.hasMoreElements() == true)
		{
			rowIndex++;
			outputStr += "\n\n" + rowIndex + ": ";

			v = (Vector) e.nextElement();
			row = v.elements();
			while (row.hasMoreElements() == true)
			{
				outputStr +=
					((VectorElement) row.nextElement()).toString();
			}
		}

		return outputStr;
	}

	private Vector flowVector = null;
	private int    currentRow = -1;
}
