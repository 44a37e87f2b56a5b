/*
 * Collects VectorReference objects into one growable list that can be built empty, from an array
 * or from a Vector, and read back as an enumeration or as a typed array. Every route into the list
 * goes through addBranch, which drops null entries and creates the backing Vector on first use, so
 * the list stays null until a non-null reference arrives.
 */
package com.ibm.etools.seqflow.reader;

import java.util.Enumeration;
import java.util.Vector;

/**
 * A Branch object contains a vector of vector references.
 *
 */
public class Branch {
	public final static String copyright = "Licensed Materials - Property of Acme AIMCSFM00 5724T07 (C) Copyright Acme Corp. 2005, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";
	
	/**
	 * Branch default constructor.
	 */
	public Branch() {
	}

	/**
	 * Branch  constructor.
	 */
	public Branch(VectorReference[] vectorReferences)
	{
		setBranches(vectorReferences);
	}

	/**
	 * Branch  constructor.
	 */
	public Branch(Vector vector)
	{
		setBranches(vector);
	}

	/**
	 * addBranch.
	 */
	public void addBranch(VectorReference newBranch)
	{
		// Null references are dropped without notice, so an array such as {a, null, b} leaves two
		// entries.
		if (newBranch == null)
		{
			return;
		}
		else if (branchSet == null)
		{
			branchSet = new Vector();
		}
		
		branchSet.addElement(newBranch);
	}

	private String errorMsg = ""; /* error message */
	private String traceMsg = ""; /* trace message */

	/**
	 * branches.
	 */
	public Enumeration branches()
	{
		// Callers must check for null, because an instance that never received a non-null
		// reference gives null rather than an empty enumeration.
		if (branchSet == null)
		{
			return null;
		}
		else
		{
			Enumeration e = branchSet.elements();
			return e;
		}
	}

	/**
	 * getBranches.
	 */
	public VectorReference[] getBranches()
	{
		// A list that was never created and a list that has been emptied both give null, never a
		// zero-length array.
		if ((branchSet != null) && (branchSet.size() != 0))
		{
			Object branchArray[]   = null;
			branchArray = new Object[branchSet.size()];
			// copyInto fills a plain Object array, and System.arraycopy then stores each entry
			// into a VectorReference array, checking each element's type as it is stored.
			branchSet.copyInto(branchArray);
			VectorReference vr[] = new VectorReference[branchArray.length];
			System.arraycopy(branchArray,0,vr,0,branchArray.length);
			return vr;
		}
		else
		{
			return null;
		}
	}

	/**
	 * setBranches.
	 */
	public void setBranches(VectorReference[] newBranches)
	{
		if (newBranches == null)
		{
			return;
		}

		// Appends to whatever is already held rather than replacing it.
		for (int i=0; i < newBranches.length; i++)
		{
			addBranch(newBranches[i]);
		}
		
		return;
	}

	/**
	 * setBranches.
	 */
	public void setBranches(Vector newBranches)
	{
		if (newBranches == null)
		{
			return;
		}

		Enumeration e = newBranches.elements();

		while (e.hasMoreElements())
		{
			// Each element is cast to VectorReference; an element of another type throws
			// ClassCastException, and the elements before it stay added.
			addBranch((VectorReference) e.nextElement());
		}

		return;
	}

	public Vector branchSet = null;
}
