/*
 * Adapts a rectangular text-block screen descriptor between the screen-recognition library and the
 * terminal EMF model. createElement builds a TerminalBlock from the inherited start and end
 * coordinates, the descriptor strings and the case and invert flags, and caches it in eobj so that
 * later calls return that same object. setElement goes the other way and loads those values from a
 * model block. newcopy duplicates the descriptor values without the cached model object, while
 * equals and hashCode work from the coordinates, block type, case flag and strings.
 */
package com.ibm.etools.terminal.reco.adapter;

import com.ibm.eNetwork.ECL.screenreco.ECLSDBlock;
import com.ibm.eNetwork.ECL.screenreco.ECLScreenDescriptor;
import com.ibm.etools.terminal.common.TerminalSD;
import com.ibm.etools.terminal.common.TerminalScreenDesc;
import com.ibm.etools.terminal.model.ibmterminal.IBMTerminalFactory;
import com.ibm.etools.terminal.model.ibmterminal.PositionReference;
import com.ibm.etools.terminal.model.ibmterminal.PresentationReference;
import com.ibm.etools.terminal.model.ibmterminal.TerminalBlock;
import com.ibm.etools.terminal.model.ibmterminal.TerminalString;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public class TerminalSDBlock extends ECLSDBlock implements TerminalSD
{
	public static final String copyright = 
		"Licensed Materials - Property of IBM "
			+ "AIMCSFM00 "
			+ "(C) Copyright IBM Corp. 2005 All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or "
			+ "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	/**
	 * Model object built by createElement or attached through setEobj; while it is non-null,
	 * createElement returns it unchanged, so edits made later to this descriptor do not reach it.
	 */
	private TerminalBlock eobj = null;
	/**
	 * Stored hash value; zero means it has not been computed yet.
	 */
	private int hashCode = 0;

	/**
	 * Constructor for TerminalSDBlock.
	 */
	public TerminalSDBlock()
	{
		super();
	}

	/**
	 * Constructor for TerminalSDBlock.
	 * @param nSCol
	 * @param nSRow
	 * @param nECol
	 * @param nERow
	 * @param caseSense
	 * @param invertMatch
	 */
	public TerminalSDBlock(int nSCol, int nSRow, int nECol, int nERow, boolean caseSense, boolean invertMatch)
	{
		super(nSCol, nSRow, nECol, nERow, caseSense, invertMatch);
	}

	/**
	 * Constructor for TerminalSDBlock.
	 * @param blockType
	 * @param parmCount
	 * @param caseSense
	 * @param invertMatch
	 */
	public TerminalSDBlock(
		int blockType,
		int parmCount,
		boolean caseSense,
		boolean invertMatch)
	{
		super(blockType, parmCount, caseSense, invertMatch);
	}

	public EObject createElement(TerminalScreenDesc screenDesc)
	{
		if (eobj == null)
		{
			IBMTerminalFactory factory = IBMTerminalFactory.eINSTANCE;
			eobj = factory.createTerminalBlock();
			// The first reference holds the start row and column and the second holds the end;
			// setElement reads them back in that order, so the two adds must stay in this
			// sequence.
			EList positionRefs = eobj.getPositionReference();
			PresentationReference posRef = factory.createPresentationReference();
			PresentationReference posRef2 = factory.createPresentationReference();
			posRef.setRow(new Integer(GetSRow()));
			posRef.setCol(new Integer(GetSCol()));
			posRef2.setRow(new Integer(GetERow()));
			posRef2.setCol(new Integer(GetECol()));
			positionRefs.add(posRef);
			positionRefs.add(posRef2);

			EList terminalStrings = eobj.getTerminalString();

			// One TerminalString is added per descriptor string, keeping the array order.
			String[] strings = GetStrings();
			for (int i = 0; i < strings.length; i++)
			{
				TerminalString str = factory.createTerminalString();
				str.setValue(new String(strings[i]));
				terminalStrings.add(str);
			}

			eobj.setExactCase(new Boolean(IsCaseSense()));
			eobj.setNegate(new Boolean(IsInvertMatch()));
		}

		return eobj;
	}

	public ECLScreenDescriptor newcopy()
	{
		// The copy starts with no cached model object, so its own createElement builds a fresh
		// one.
		TerminalSDBlock sdBlock = new TerminalSDBlock();
		sdBlock.SetSRow(GetSRow());
		sdBlock.SetSCol(GetSCol());
		sdBlock.SetERow(GetERow());
		sdBlock.SetECol(GetECol());

		// The strings go into a new array, so the copy does not share this descriptor's array.
		String[] strings = GetStrings();
		String[] str = new String[strings.length];

		for (int i = 0; i < strings.length; i++)
		{
			str[i] = new String(strings[i]);
		}
		sdBlock.SetStrings(str);

		sdBlock.SetCaseSense(IsCaseSense());
		sdBlock.SetInvertMatch(IsInvertMatch());

		return sdBlock;
	}

	public void setElement(TerminalScreenDesc screenDesc, EObject obj)
	{
		TerminalBlock block = (TerminalBlock) obj;

		EList positionRefs = block.getPositionReference();
		// Coordinates are taken only when there are at least two references and both are
		// presentation references; otherwise the current start and end values stay as they were.
		if (positionRefs.size() >= 2)
		{
			PositionReference posRef = (PositionReference) positionRefs.get(0);
			PositionReference posRef2 = (PositionReference) positionRefs.get(1);
			if ((posRef instanceof PresentationReference)
				&& (posRef2 instanceof PresentationReference))
			{
				PresentationReference presRef = (PresentationReference) posRef;
				SetSRow(presRef.getRow());
				SetSCol(presRef.getCol());

				presRef = (PresentationReference) posRef2;
				SetERow(presRef.getRow());
				SetECol(presRef.getCol());
			}
		}
		// The strings are always replaced, so a model block with no terminal strings leaves an
		// empty array.
		EList terminalStrings = block.getTerminalString();
		String[] strings = new String[terminalStrings.size()];
		for (int i = 0; i < strings.length; i++)
		{
			TerminalString string = (TerminalString) terminalStrings.get(i);
			strings[i] = new String(string.getValue());
		}
		SetStrings(strings);

		SetCaseSense(block.getExactCase());
		SetInvertMatch(block.getNegate());
	}

	public void setEobj(EObject obj)
	{
		eobj = (TerminalBlock) obj;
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
		if (obj instanceof TerminalSDBlock)
		{
			TerminalSDBlock block = (TerminalSDBlock) obj;
			// Block type, both corners, case sensitivity and string count must all match before
			// the strings are compared pairwise in order; the invert flag is not compared.
			if( block.GetBlockType() == GetBlockType() && 
				block.GetECol() == GetECol() &&
				block.GetERow() == GetERow() &&
				block.GetSCol() == GetSCol() &&
				block.GetSRow() == GetSRow() &&
				block.IsCaseSense() == IsCaseSense() &&
				block.GetStrings().length == GetStrings().length )
			{	
				result = true;
				// The loop keeps running after a mismatch, but any single mismatch leaves result
				// false.
				for( int i=0; i<block.GetStrings().length; i++ )
				{
					if( !block.GetStrings()[i].equals(GetStrings()[i]) )
					{
						result = false;
					}
				}
			}
		}
		return result;
	}
	public int hashCode()
	{
		// The sum is computed on the first call and stored, and the setters do not clear it.
		// Example: type t, start row 1 col 10, end row 2 col 20, case sensitive gives t + 20 + 2 +
		// 10 + 1 + 1231, because an Integer hashes to its own value and Boolean true hashes to
		// 1231; each string's hash is then added. A sum of exactly zero is recomputed on every
		// call.
		int result = hashCode;
		if( result == 0 )
		{
			result = new Integer(GetBlockType()).hashCode() + 
						new Integer(GetECol()).hashCode() +
						new Integer(GetERow()).hashCode() +
						new Integer(GetSCol()).hashCode() +
						new Integer(GetSRow()).hashCode() +
						new Boolean(IsCaseSense()).hashCode();
			for( int i=0; i<GetStrings().length; i++ )
			{
				result += GetStrings()[i].hashCode();
			}			
			hashCode = result;
		}
		return result;
	}
}
