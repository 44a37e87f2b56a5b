/*
 * Describes a span on one DdsLine by its first character and length. The last character, line
 * index and source text are read-only, and remove takes another segment away from this one.
 */
package com.ibm.etools.iseries.dds.dom;

import org.eclipse.emf.ecore.EObject;

public interface LineSegment extends EObject 
{
	public final static String copyright = " © Copyright Sample Software Ltd 2004, 2006. All rights reserved."; //$NON-NLS-1$

	public int getFirstCharacter();
	public void setFirstCharacter(int value);

	public int getLength();
	public void setLength(int value);

	public DdsLine getLine();
	public void setLine(DdsLine ddsLine);

	public int getLineIndex();

	public String getSourceString();

	public int getLastCharacter();

	public boolean remove(LineSegment segment);

} // LineSegment
