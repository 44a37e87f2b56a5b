package com.ibm.etools.webedit.utils;

import org.eclipse.core.resources.IProject;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

import com.ibm.etools.webedit.common.editdomain.HTMLURLContext;
import com.ibm.etools.webedit.common.utils.FileUtil;

/**
 * The helpers of one document of the page editor (made by DocumentUtilFactory): its model, project
 * and web component, link context, and the bean, file, taglib, collector and generator helpers.
 */
public interface DocumentUtil {
	BeanUtil getBeanUtil();
	DocumentCollector getDocumentCollector();
	FileUtil getFileUtil();
	IProject getProject();
	IVirtualComponent getComponent();
	TaglibUtil getTaglibUtil();
	XMLGeneratorUtil getXMLGeneratorUtil();
	IDOMModel getModel();
	boolean isJ2EEProject();
	boolean isJSP12Project();
	boolean isWMLDocument();
	boolean isAttributeAvailable(String tagName, String attrName);
	HTMLURLContext getLinkContext();
}
