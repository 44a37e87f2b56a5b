package com.ibm.etools.iseries.webtools.template.commands;

import com.ibm.etools.iseries.webtools.template.util.PageTemplateIWCLUtil;
import com.ibm.etools.webpage.template.model.TemplateModel;
import com.ibm.etools.webpage.template.model.TemplateModelSession;
import com.ibm.etools.webpage.template.model.TplNode;
import com.ibm.etools.webpage.template.model.TplReference;
import com.ibm.etools.webpage.template.model.util.TemplateModelUtil;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.sse.core.internal.encoding.EncodingMemento;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

/**
 * What the IWCL template commands need to know about one page before a template is applied or
 * replaced: whether the page holds the IWCL Foundation tag, its location, and the encodings of the
 * page and of the template it refers to.
 */
public class PageTemplateCommandInfoWrapper {

	private boolean iwclTagFound = false;
	private IPath instanceModelPath = null;
	private String targetFileEncoding = null;
	private String templateFileEncoding = null;

	/** Reads the page (instance) model; a null model leaves everything unset. */
	public void prepareInfoForTemplateCommand(IDOMModel instanceModel) {
		if (instanceModel == null)
			return;
		iwclTagFound = PageTemplateIWCLUtil.getUseFoundationNode(instanceModel) != null;
		if (instanceModel.getBaseLocation() != null)
			instanceModelPath = new Path(instanceModel.getBaseLocation());
		targetFileEncoding = charsetOf(instanceModel.getStructuredDocument());
		TemplateModel tplModel = new TemplateModelSession().getTemplateModel(instanceModel);
		TplNode tplNode = tplModel == null ? null : TemplateModelUtil.findTemplateNodeOf(tplModel, false);
		if (tplNode instanceof TplReference) {
			TemplateModel template = ((TplReference) tplNode).getReferedModel();
			if (template != null)
				templateFileEncoding = charsetOf(template.getFlatModel());
		}
	}

	private static String charsetOf(IStructuredDocument doc) {
		EncodingMemento memento = doc == null ? null : doc.getEncodingMemento();
		return memento == null ? null : memento.getDetectedCharsetName();
	}

	public boolean isIWCL_TAG_FOUND() {
		return iwclTagFound;
	}

	public IPath getInstanceModelPath() {
		return instanceModelPath;
	}

	public String getTargetFileEncoding() {
		return targetFileEncoding;
	}

	public String getTemplateFileEncoding() {
		return templateFileEncoding;
	}
}
