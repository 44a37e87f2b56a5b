/*
 * Compose info for the replace-template step, adding the initial template path, the
 * content-mapping data model and a store for files that failed to be replaced.
 */
package com.ibm.etools.webpage.template.wizards.pages.composer;

import com.ibm.etools.webpage.template.wizards.model.ContentMappingTemplateDataModel;

import java.util.List;

import org.eclipse.core.runtime.IPath;

/**
 * The interface abstract replace template compose info.
 * 
 */
public interface IReplaceTemplateComposeInfo extends ISelectTplComposeInfo{
	public IPath getInitialTemplate();
	public ContentMappingTemplateDataModel getContentMappingTemplateDataModel();
	
	public List getReplaceErrorFiles();
	public void setReplaceErrorFiles(List errorFiles);
}
