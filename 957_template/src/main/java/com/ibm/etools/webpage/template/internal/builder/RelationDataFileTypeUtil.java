/*
 * Sorts resources by the type FileTypeHandler reports: htpl and jtpl files count as templates,
 * html and jsp files as instances, and isValidFileType accepts either kind. Non-file resources and
 * files with no type are rejected.
 */
package com.ibm.etools.webpage.template.internal.builder;

import com.ibm.etools.webpage.template.FileTypeHandler;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;

public class RelationDataFileTypeUtil {

	public boolean isValidFileType(IResource src){
		if(isValidTemplateFileType(src) || isValidInstanceFileType(src))
			return true;
		return false;
	}

	public boolean isValidTemplateFileType(IResource src){

		if(!(src instanceof IFile))
			return false;

		String fileType = FileTypeHandler.getFileType((IFile)src);
		if(fileType == null)
			return false;

		if(fileType != "htpl" && fileType != "jtpl")
			return false;

		return true;
	}

	public boolean isValidInstanceFileType(IResource src){

		if(!(src instanceof IFile))
			return false;

		String fileType = FileTypeHandler.getFileType((IFile)src);
		if(fileType == null)
			return false;

		if(fileType != "html" && fileType != "jsp")
			return false;

		return true;
	}
}
