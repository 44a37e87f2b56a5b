/*
 * Compose info for the apply-template step, adding the apply data model and a place to store and
 * read back the files that failed to apply.
 */
package com.ibm.etools.webpage.template.wizards.pages.composer;

import com.ibm.etools.webpage.template.wizards.model.ApplyTemplateDataModel;

import java.util.List;

/**
 * The interface abstract component info.
 * 
 */
public interface IApplyTplComposeInfo extends ISelectTplComposeInfo{
	public ApplyTemplateDataModel getApplyTemplateDataModel();
	
	public void setApplyErrorFiles(List errorList);
	
	public List getApplyErrorFiles();
	

}
