package com.ibm.etools.iseries.dds.dom;

import com.ibm.etools.iseries.dds.dom.synch.IDdsElementWithSource;
import com.ibm.etools.iseries.dds.dom.synch.SourceIndex;

/**
 * A DDS keyword. Its parameters come from ParmContainer, and it has a name and a link to its
 * source.
 */
public interface Keyword extends ParmContainer, INamedDdsElement,
		IDdsElementWithSource {
	public final static String copyright = " © Copyright Sample Software Ltd 2004, 2006. All rights reserved."; //$NON-NLS-1$

	public KeywordId getId();

	/**
	 * Sets the encoded keyword Id.
	 * 
	 * @param value
	 */
	public void setId(KeywordId value);

	/**
	 * Marks a keyword copied down from another level rather than written on this statement.
	 */
	public boolean isInherited();

	public void setInherited(boolean value);

	public boolean isImplicit();

	public void setImplicit(boolean isImplicit);

	/**
	 * The container and file level build behavior is associated as a feature of
	 * a DDS line, not a keyword.
	 * <p>
	 * The default is <i>ddsType_unspecified</i> for keywords without build
	 * dependency sensitivity.
	 * </p>
	 * 
	 * @return
	 */
	public DdsType getDdsType();

	public void setDdsType(DdsType value);

	public boolean isGenerateOnNewLine();

	/**
	 * @return Container in which this keyword exists
	 */
	public KeywordContainer getKeywordContainer();

	public boolean hasClosingParenthesis(SourceIndex sourceIndex);

	/**
	 * Decides whether this keyword and the other one should be written on one source line.
	 */
	public boolean isGenerateOnSameLine(Keyword otherKeyword);

}
