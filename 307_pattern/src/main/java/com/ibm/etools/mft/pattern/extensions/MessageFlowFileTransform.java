/*
 * Handles generated files whose extension is msgflow. getExtension reports that extension so the
 * transform can be chosen for such files. onGenerate hands every argument to a new
 * MessageFlowFileHandler and runs its processFile. A new handler is created on each call, so no
 * state carries from one file to the next.
 */
package com.ibm.etools.mft.pattern.extensions;

import com.ibm.etools.mft.pattern.api.Pattern;
import com.ibm.etools.mft.pattern.api.PatternFile;
import com.ibm.etools.mft.pattern.api.PatternInstance;
import com.ibm.etools.mft.pattern.extensions.api.PatternInstanceFileTransform;
import com.ibm.etools.mft.pattern.extensions.files.MessageFlowFileHandler;

public class MessageFlowFileTransform implements PatternInstanceFileTransform {

	public static final String copyright =
	    "Licensed Material - Property of IBM " +
	    "5724-E11, 5724-E26 " +
	    "(c)Copyright IBM Corp. 2010 - " +
	    "All Rights Reserved. US Government Users Restricted Rights - " +
	    "Use,duplication or disclosure restricted by GSA ADP Schedule " +
	    "Contract with IBM Corp.";
	
	
	/**
	 * Given without a leading dot, so it matches the text after the last dot of a name such as
	 * main.msgflow.
	 */
	public final static String MESSAGE_FLOW_FILE_EXTENSION = 	"msgflow";
	
	public String getExtension() {
		return MESSAGE_FLOW_FILE_EXTENSION;
	}

	@Override
	public void onGenerate(PatternInstance instance, Pattern pattern, PatternFile file, String id, byte[] fileData, String mimeType, String targetFileName) {
		// All processing, including any use of fileData and targetFileName, happens inside the
		// handler.
		new MessageFlowFileHandler(instance, pattern, file, id, fileData, mimeType, targetFileName).processFile();
		
	}

}
