/*
 * Declares a visitable node in a tree of keywords and parameters that can be located in source and
 * written back out. Each node gives its DDS text, its SourceLocation and the first and last line
 * indexes it covers. It holds ordered child parms reached by index or iterator, and links to its
 * siblings through getNext and getPrevious.
 */
package com.ibm.etools.iseries.dds.dom;

import com.ibm.etools.iseries.dds.dom.parmdef.ParmDefinition;
import com.ibm.etools.iseries.dds.dom.synch.IDdsElementWithSource;
import com.ibm.etools.iseries.dds.dom.synch.ISourceGenerationTarget;
import com.ibm.etools.iseries.dds.dom.synch.SourceIndex;

import java.util.Iterator;
import java.util.List;

public interface KeywordParmComposite extends IVisitableDdsElement,
		ISourceLocatable, IDdsElementWithSource {
	public final static String copyright = " © Copyright Sample Software Ltd 2004, 2006. All rights reserved."; //$NON-NLS-1$

	public String getDdsString();

	public String getDdsString(boolean indentParms, boolean singleLine);

	public String getDecoratedValue();

	public SourceLocation getSourceLocation();

	/**
	 * ISourceLocatable already declares getSourceLocation; this interface adds the matching
	 * setter.
	 */
	public void setSourceLocation(SourceLocation value);

	/**
	 * The first line of the location.
	 * 
	 * @return DDS line index between and including zero and the number of lines
	 *         in source; otherwise zero if no lines exist
	 */
	public int getFirstLineIndex();

	/**
	 * Counterpart of getFirstLineIndex, for the last line of the location.
	 */
	public int getLastLineIndex();

	public int size();

	public Iterator iterator();

	public KeywordParmComposite getParmAt(int index);

	public org.eclipse.emf.common.util.EList getParms();
	
	public void addParmAt(int index, KeywordParmComposite value);

	public ParmDefinition getParmDefinition();

	public void setParmDefinition(final ParmDefinition value);

	public Object adaptTo(Class superClass);

	public SourceIndex insertParm(SourceIndex index,
			List<KeywordParmComposite> newParmOrKeywordList, ISourceGenerationTarget target);

	public KeywordParmComposite getNext();
	public KeywordParmComposite getPrevious();
	
	public boolean hasRequiredOpeningParenthesis(SourceIndex sourceIndex);
	public boolean hasSource();
}
