package com.ibm.etools.mapping.viewer.source;

import com.ibm.etools.mft.uri.protocol.PlatformProtocolResolver;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;

/**
 * A structure to hold information about user-defined submaps for display in
 * content assist and for later insertion and request handling.
 */
class ContentAssistUserDefinedSubmap implements IContentAssistFunction {

	private String submapFileUri;
	private String submapSchema;
	private String submapName;
	private String submapSignature;

	ContentAssistUserDefinedSubmap(String submapFileUri,String submapSchema, String submapName, String submapSignature) {
		super();
		this.submapFileUri = submapFileUri;
		this.submapSchema = submapSchema;
		this.submapName = submapName;
		this.submapSignature = submapSignature;
	}

	public String getDisplayString() {
		StringBuffer result = new StringBuffer();
		// exclude the map name from the display string
		if (submapSchema != null && submapSchema.length() != 0)
			result.append(submapSchema).append('.').append(submapName);
		else
			result.append(submapName);
		return result.toString();
	}

	public String getReplacementString() {
		StringBuffer result = new StringBuffer();
		// exclude the map name from the replacement string
		if (submapSchema != null && submapSchema.length() != 0)
			result.append(submapSchema).append('.').append(submapName).append("()");
		else
			result.append(submapName).append("()");
		
		return result.toString();
	}

	/**
	 * Return an offset to indicate where within the replacement string to
	 * position the insertion point after an insertion has been made.
	 */
	public int getReplacementSelectionOffset() {
		// The offset is the length minus one, which puts the insertion point between the
		// parentheses, for example 4 in "s.m()".
		return getReplacementString().length() - 1; // position after the opening paren
	}

	/**
	 * Returns null when the stored URI does not resolve to a workspace file.
	 */
	IProject getHostingProject() {
		IFile submapFile = PlatformProtocolResolver.resolveFile(submapFileUri);
		if (submapFile != null)
			return submapFile.getProject();
		else
			return null;
	}

	public String getFunctionName() {
		return submapName;
	}

	public String getFullName() {
		StringBuffer result = new StringBuffer();
		// The schema is appended without a null check, so a submap with no schema gives
		// "null.name" or ".name".
		result.append(submapSchema).append('.').append(submapName);
		return result.toString();
	}
}
