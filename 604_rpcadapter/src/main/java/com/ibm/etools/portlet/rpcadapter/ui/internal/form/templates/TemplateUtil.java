package com.ibm.etools.portlet.rpcadapter.ui.internal.form.templates;

import com.ibm.etools.portlet.rpcadapter.RPCAdapterActivator;

import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.templates.Template;
import org.eclipse.jface.text.templates.TemplateBuffer;
import org.eclipse.jface.text.templates.TemplateContext;
import org.eclipse.jface.text.templates.TemplateException;
import org.eclipse.jface.text.templates.persistence.TemplateStore;

public class TemplateUtil {

	/**
	 * 
	 * @param templateId
	 * @param contextObject
	 * @return Retrieves a template from the template store and resolves any variables in the template.
	 * @throws BadLocationException
	 * @throws TemplateException
	 */
	public static String resolveTemplate(String templateId, Object contextObject) throws BadLocationException, TemplateException {
		//get the html source
		String resolvedTemplate = ""; //$NON-NLS-1$
		
		//Check contextObject instance
		TemplateContext context = null;
		if (contextObject instanceof TemplateContext) {
			context = (TemplateContext) contextObject;
		}
		
		//Get the Template
		TemplateStore templateStore = RPCAdapterActivator.getDefault().getTemplateStore();
		// Returns the template stored under templateId, or null when the store holds no such id.
		Template htmlSourceTemplate =  templateStore.findTemplateById(templateId);
		// Evaluation substitutes every variable using the resolvers registered for the context's
		// type.
		TemplateBuffer htmlSourceBuffer = context.evaluate(htmlSourceTemplate);
		resolvedTemplate = htmlSourceBuffer.getString();
		return resolvedTemplate;
	}
	
}
