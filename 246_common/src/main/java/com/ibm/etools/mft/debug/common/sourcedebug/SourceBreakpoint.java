/*
 * Breakpoint that stores its source expression, source type and line-within-object number as
 * attributes on its workspace marker. Getters read through ensureMarker() and setters write
 * through the inherited setAttribute. The source-name and source-type accessors pass CoreException
 * on to the caller. The line-number accessors log the failure to both WBIErrorUtils and the logger
 * and carry on.
 */
package com.ibm.etools.mft.debug.common.sourcedebug;

import com.ibm.etools.mft.debug.common.WBIErrorUtils;
import com.ibm.etools.mft.debug.common.breakpoint.WBIBreakpoint;
import com.ibm.etools.mft.debug.logger.Logger;

import org.eclipse.core.runtime.CoreException;

public class SourceBreakpoint extends WBIBreakpoint implements ISourceBreakpoint {
	
	static Logger logger = Logger.getLogger(SourceBreakpoint.class);
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n5724-I66\n(C) Copyright Example Corporation 2005, 2008. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure\n" +
	"restricted by GSA ADP Schedule Contract with Example Corp.\n\n".intern();
	
	/**
	 * Returns the language specific breakpoint expression
	 * for this breakpoint instance.
	 * 
	 * (non-Javadoc)
	 * @see com.ibm.etools.mft.debug.common.sourcedebug.ISourceBreakpoint#getSourceObjectName()
	 */
	public String getSourceObjectName() throws CoreException{		
		// IMarker.getAttribute returns null when the attribute was never set, so callers may
		// receive null here.
		return (String)ensureMarker().getAttribute(SOURCE_OBJ_NAME);
	}
	
    /**
     * Sets or changes the language specific breakpoint expression.
     * Does not enforce language specific uniqueness.
     */
	public void setSourceObjectName(String sourceObjectName) throws CoreException{
		setAttribute(SOURCE_OBJ_NAME, sourceObjectName);
	}
	
	public String getSourceType() throws CoreException{
		return (String)ensureMarker().getAttribute(SOURCE_TYPE);
	}
	
	public void setSourceType(String srcType) throws CoreException{
		setAttribute(SOURCE_TYPE, srcType);
	}

	public int getLineNumberInObject() {
		int lNum = 0;
		try {
			// Returns 0 when the attribute is absent and also when reading fails, so a 0 result
			// cannot tell an unset line from an error.
			lNum = ensureMarker().getAttribute("com.ibm.wbit.visual.utils.textMarker.lineNumInObject", 0); //$NON-NLS-1$
		} catch (CoreException e) {
			WBIErrorUtils.log(e);
			logger.error(e);
		}
		return lNum;
	}

	public void setLineNumberInObject(int lineNum) {
		try {
			// Stored as an int attribute so that the int read in getLineNumberInObject, with its
			// default of 0, finds it.
			setAttribute("com.ibm.wbit.visual.utils.textMarker.lineNumInObject", lineNum); //$NON-NLS-1$
		} catch (CoreException ce) {
			WBIErrorUtils.log(ce);
			logger.error(ce);
		}
		
	}
}
