/*
 * Static entry points that build a TemplateModelImpl from either a bare document or a structured
 * model, and expose the raw-text node filter gathered from the node factory's contributors.
 */
package com.ibm.etools.webpage.template.internal.model;

import com.ibm.etools.webpage.template.model.TemplateModel;
import com.ibm.etools.webpage.template.model.TemplateModelSession;

import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;

public class TplModelFactory {
	
	public static TemplateModel createTemplateModel(IStructuredDocument doc, String location, TemplateModelSession session) {
		return new TemplateModelImpl(doc, location, session);
	}
	
	public static TemplateModel createTemplateModel(IStructuredModel sModel, String location, TemplateModelSession session) {
		return new TemplateModelImpl(sModel, location, session);
	}
	
	public static String[] getRawTextModelNodeFilter(){
		return TemplateModelImpl.getRawTextNodeFilter();
	}
}
