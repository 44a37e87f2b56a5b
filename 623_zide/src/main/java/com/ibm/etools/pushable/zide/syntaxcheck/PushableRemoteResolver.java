package com.ibm.etools.pushable.zide.syntaxcheck;

import com.ibm.ftt.projects.local.builders.utils.ZOSLocalMarkerResolver;

public class PushableRemoteResolver extends ZOSLocalMarkerResolver {
	
	public static final String COPYRIGHT = "(C) Copyright Example Corp. 2005, 2010 All Rights Reserved";//$NON-NLS-1$
	
	public static final String RESOLVER_ID = "com.ibm.etools.pushable.zide.syntaxcheck.PushableRemoteResolver"; //$NON-NLS-1$
	
	/**
	 * Keeps only the text before the first colon, so "/proj/a.cbl:HLQ.SRC" becomes "/proj/a.cbl".
	 * A name without a colon is returned unchanged; a null name throws.
	 */
	protected String validateFileName(String sourceFileName) {
		if (sourceFileName.indexOf(':')>-1) {
			// if there is more than one file name associated with the error file name
			// grab the first one
			sourceFileName = sourceFileName.substring(0,sourceFileName.indexOf(':'));
		}
		return sourceFileName;
	}
		
}
