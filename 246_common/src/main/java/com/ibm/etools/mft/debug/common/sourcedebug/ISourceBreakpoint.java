package com.ibm.etools.mft.debug.common.sourcedebug;

import com.ibm.etools.mft.debug.common.breakpoint.IGeneralBreakpoint;

import org.eclipse.core.runtime.CoreException;

/**
 * Common breakpoint interface
 */
public interface ISourceBreakpoint extends IGeneralBreakpoint {
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n5724-I66\n(C) Copyright Example Corporation 2005, 2008. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure\n" +
	"restricted by GSA ADP Schedule Contract with Example Corp.\n\n".intern();
	
	/**
	 * The unique identifier (value <code>"com.ibm.etools.mft.debug.common.sourceBreakpointMarker"</code>)
	 * for the source breakpoint marker type
	 */
	public static final String SOURCE_BREAKPOINT_MARKER_ID = "com.ibm.etools.mft.debug.common.sourceBreakpointMarker";

	/**
	 * The identifier of the source line breakpoint marker type
	 */
	public static final String SOURCE_LINE_BREAKPOINT_MARKER_ID = "com.ibm.etools.mft.debug.common.sourceLineBreakpointMarker";
	
	/**
	 * String associated with "sourceType" attribute
	 */
	public static final String SOURCE_TYPE = SOURCE_BREAKPOINT_MARKER_ID + ".sourceType";
	
    /**
     * String expression for language specific breakpoint to 'break' on.
     */
	public static final String SOURCE_OBJ_NAME = SOURCE_BREAKPOINT_MARKER_ID + ".sourceObjectName";
			
    /**
     * Retrieves the language specific  break point expression identifying the line or method where
     * a breakpoint has been specified. The semantic identified will be
     * language specific
     * @throws CoreException if unable to access the property associated with this breakpoint
     *  @return the language specific breakpoint expression
     */
    public String getSourceObjectName() throws CoreException;
    /**
     * sets the name of the enabling language specific breakpoint expression
     * @param sourceObjectName the language specific breakpoint expression
     * @throws CoreException if unable to access the corresponding property for  this breakpoint
     */
    public void setSourceObjectName(String sourceObjectName) throws CoreException;
    
    /**
     * Returns the source type stored on the marker, or null if it was never set.
     */
    public String getSourceType() throws CoreException;
    
    /**
     * Stores the type that the breakpoint utilities compare with equals when matching and
     * installing breakpoints.
     */
    public void setSourceType(String sourceType) throws CoreException; 
	
}
