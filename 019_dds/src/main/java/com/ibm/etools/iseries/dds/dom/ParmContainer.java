/*
 * Declares a keyword or parameter node that owns child parameters. Callers find, create, remove or
 * replace children by ParmName or by object. They set a child's value as an int, as a scalar or
 * string, or as a choice within a ParmDefAlternation, and step through the children in order with
 * getNextParmAfter. The node also keeps a flag for whether its source location has been set, and
 * lets a delimiter's SourceLocation be set or merged in.
 */
package com.ibm.etools.iseries.dds.dom;

import com.ibm.etools.iseries.dds.dom.parmdef.ParmDefAlternation;

import org.eclipse.emf.common.util.EList;

/**
 * A contained parameter or keyword is a feature solely of a parameter.
 * 
 */
public interface ParmContainer extends KeywordParmComposite 
{
	public final static String copyright = " © Copyright Sample Software Ltd 2004, 2006. All rights reserved."; //$NON-NLS-1$

	/**
	 * Redeclared from KeywordParmComposite, as are getParmAt and getDdsString below.
	 */
	public EList getParms();

	/**
	 * Get by index parameters within this ParmContainer
	 * 
	 * @param index
	 * 
	 * @return Parm value
	 */
	public KeywordParmComposite getParmAt(int index);

	public KeywordParmComposite findNamedParm(ParmName parmName);

	public KeywordParmComposite createNamedParm(ParmName parmName);

	public KeywordParmComposite removeNamedParm(ParmName parmName);
	
	public KeywordParmComposite removeParm(KeywordParmComposite oldValue);

	public void setNamedParmIntValue(ParmName parmName, int intValue);

	public void setNamedParmValue(ParmName parmName, Object scalarOrString);

	public void setNamedParmAlternative(ParmName parmName, Object scalarOrString,
			ParmDefAlternation parmAlternation);

	public void replaceParm(KeywordParmComposite newParm, KeywordParmComposite oldParm);

	public String getDdsString();

	public boolean isSourceLocationInitialized();
	public void setSourceLocationInitialized(boolean value);

	public KeywordParmComposite getNextParmAfter(KeywordParmComposite priorParm);

	public void setDelimiterSourceLocation(SourceLocation delimiterLocation);

	public void mergeDelimiterSourceLocation(SourceLocation parmLocation);

} // ParmContainer
