/*
 * Model for the wizard that maps a page's content areas onto a template's areas by name. It keeps
 * a reference to the source model and a map from source area to template area. Every change to
 * either sets updateModelForPreview. getErrorInfo checks syntax, cyclic nesting and encoding, each
 * of which stops early. It then checks that every mapped key is an area of the source model, and
 * runs external validation last.
 */
package com.ibm.etools.webpage.template.wizards.model;

import com.ibm.etools.webedit.viewer.internal.utils.ModelManagerUtil;
import com.ibm.etools.webpage.template.wizards.pages.operations.IReplaceTemplateToMultiPageOperation;
import com.ibm.etools.webpage.template.wizards.pages.testpreview.ErrorInfoValidationUtil;
import com.ibm.etools.webpage.template.wizards.util.WizardFileUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

public abstract class ContentMappingTemplateDataModel extends TemplateWizardDataModel {
	private IDOMModel sourceModel;
	/**
	 * Source area key to template area. Null keys are rejected; null values are stored.
	 */
	private Map map = new HashMap();

	public Map getMappingData() {
		return map;
	}

	public void setMapping(Object key, Object value) {
		if(key == null)
			return;
		map.put(key, value);
		updateModelForPreview = true;
	}
	
	/**
	 * Stores the reference only; unlike the apply-template model, it makes no copy and releases
	 * nothing.
	 */
	public void setSourceModel(IDOMModel model) {
		this.sourceModel = model;
		updateModelForPreview = true;
	}

	public IDOMModel getSourceModel() {
		return sourceModel;
	}

	public abstract List getAreasInSourceModel(IDOMModel model);

	public abstract List getAreasInTemplate();

	public abstract boolean replaceable(IFile file);
	
	/**
	 * Maps an area to the template area of the same name, or to null when the template has no such
	 * area.
	 */
	public String getDefaultMapFor(String areaName) {
		if(getAreasInTemplate().contains(areaName))
			return areaName;
		
		return null;
	}

	public ITemplateErrorInfo getErrorInfo(IDOMModel sourceModel) {

		ITemplateErrorInfo info = new ErrorInfo();
		// Checking continues after this flag is set.
		if (sourceModel == null)
			info.setUnexpactedError(true);
		IPath templateLocation = getTemplateLocation();
		IPath destLocation = new Path(ModelManagerUtil.getBaseLocation(sourceModel));
		boolean templateSyntax = WizardFileUtil.isXMLSyntaxJSP(templateLocation);
		boolean destinationSyntax = WizardFileUtil.isXMLSyntaxJSP(destLocation);
		if (templateSyntax != destinationSyntax) {
			info.setSyntaxError(true);
			return info;
		}

		if (ModelManagerUtil.getBaseLocation(sourceModel).equals(getTemplateLocation())) {
			info.setCyclicNestingError(true);
			return info;
		}

		String destEnc = WizardFileUtil.getIANAEncoding(destLocation);
		if (!destEnc.equalsIgnoreCase(getMasterEncoding())) {
			info.setEncodingError(true);
			return info;
		}
		
		Map specifiedMapping = getMappingData();
		List contentAreasList = getAreasInSourceModel(sourceModel);
		if (contentAreasList != null && specifiedMapping != null) {
			Set keyset = specifiedMapping.keySet();
			if (keyset == null) {
				info.setUnexpactedError(true);
			} else if (!contentAreasList.containsAll(keyset)) {
				info.setMappingError(true);
			}
		}
		ErrorInfoValidationUtil.execExternalValidation(info, this, sourceModel);
		return info;
	}

	protected IDOMModel createPreviewModel() {
		return createPreviewModel(getSourceModel());
	}

	public abstract  IReplaceTemplateToMultiPageOperation getMultiPageOperation();
}
