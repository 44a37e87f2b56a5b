/*
 * Adapts a cursor-position screen descriptor between the screen-recognition library and the
 * terminal EMF model. createElement builds a TerminalCurPos whose single presentation reference
 * holds the row and column, adds the invert flag, and caches the result in eobj. setElement loads
 * the row, column and invert flag from a model object, and newcopy copies the same three values.
 * Equality and hashing look only at row and column.
 */
package com.ibm.etools.terminal.reco.adapter;

import com.ibm.eNetwork.ECL.screenreco.ECLSDCursor;
import com.ibm.eNetwork.ECL.screenreco.ECLScreenDescriptor;
import com.ibm.etools.terminal.common.TerminalSD;
import com.ibm.etools.terminal.common.TerminalScreenDesc;
import com.ibm.etools.terminal.model.ibmterminal.IBMTerminalFactory;
import com.ibm.etools.terminal.model.ibmterminal.PresentationReference;
import com.ibm.etools.terminal.model.ibmterminal.TerminalCurPos;

import org.eclipse.emf.ecore.EObject;

public class TerminalSDCurPos extends ECLSDCursor implements TerminalSD
{
	public static final String copyright = 
		"Licensed Materials - Property of IBM "
			+ "AIMCSFM00 "
			+ "(C) Copyright IBM Corp. 2005 All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or "
			+ "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	/**
	 * Cached model object; once it is set, createElement returns it as is.
	 */
	private TerminalCurPos eobj = null;
	private int hashCode = 0;

	/**
	 * Constructor for TerminalSDCurPos.
	 */
	public TerminalSDCurPos()
	{
		super();
	}

	/**
	 * Constructor for TerminalSDCurPos.
	 * @param nRow
	 * @param nCol
	 * @param invertMatch
	 */
	public TerminalSDCurPos(int nRow, int nCol, boolean invertMatch)
	{
		super(nRow, nCol, invertMatch);
	}

	public EObject createElement(TerminalScreenDesc screenDesc)
	{
		if (eobj == null)
		{
			IBMTerminalFactory factory = IBMTerminalFactory.eINSTANCE;
			
			// The object is built only on the first call, or when none has been attached through
			// setEobj.
			eobj = factory.createTerminalCurPos();
			
			PresentationReference posRef = factory.createPresentationReference();
			posRef.setRow( new Integer(GetRow()) );
			posRef.setCol( new Integer(GetCol()) );
			eobj.setPositionReference(posRef);
			
			eobj.setInvertMatch(new Boolean(IsInvertMatch()));
		}

		return eobj;
	}
	
	public ECLScreenDescriptor newcopy()
	{
		TerminalSDCurPos sdCurPos = new TerminalSDCurPos ();
		sdCurPos.SetRow(GetRow());
		sdCurPos.SetCol(GetCol());
		sdCurPos.SetInvertMatch(IsInvertMatch());
		
		return sdCurPos;
	}

	public void setElement(TerminalScreenDesc screenDesc, EObject obj)
	{
		TerminalCurPos curPos = (TerminalCurPos) obj;
		// The position reference is cast to a presentation reference, so a model object holding
		// any other reference type throws ClassCastException here.
		PresentationReference posRef = (PresentationReference) curPos
			.getPositionReference();
		
		SetRow( posRef.getRow());
		SetCol( posRef.getCol());
		SetInvertMatch( curPos.getInvertMatch());
	}

	public void setEobj(EObject obj)
	{
		eobj = (TerminalCurPos) obj;
	}

	public EObject getEobj()
	{
		return eobj;
	}
	
	public boolean equals(Object obj)
	{
		if (obj == this)
			return true;
		boolean result = false;
		// Two cursor descriptors are equal when their row and column match, whatever their invert
		// flags.
		if (obj instanceof TerminalSDCurPos)
		{
			TerminalSDCurPos block = (TerminalSDCurPos) obj;
			if( block.GetCol() == GetCol() &&
				block.GetRow() == GetRow() )
			{	
				result = true;
			}
		}
		return result;
	}
	public int hashCode()
	{
		// Example: row 3, column 5 gives 5 + 3 = 8, because an Integer hashes to its own value;
		// row 5, column 3 gives the same 8. Row 0, column 0 sums to zero and is recomputed on each
		// call.
		int result = hashCode;
		if( result == 0 )
		{
			result = new Integer(GetCol()).hashCode() +
					 new Integer(GetRow()).hashCode();
			hashCode = result;
		}
		return result;
	}
}
