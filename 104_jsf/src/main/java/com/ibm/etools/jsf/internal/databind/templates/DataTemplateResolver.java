/*
 * Turns data templates into page markup for the code-gen node held by a BaseVariableResolver. Each
 * string-returning method looks up an active template for the page's project: a wrapper, property
 * or iterative template, or any template by id. It wraps the base resolver in a matching context
 * type and context, then calls resolveTemplate. resolveTemplate translates the pattern, registers
 * taglib and id resolvers and library tags, and resolves the variables into the buffer. Each of
 * these methods catches any exception, logs it and returns an empty string.
 */
package com.ibm.etools.jsf.internal.databind.templates;

import com.ibm.etools.jsf.JsfPlugin;
import com.ibm.etools.jsf.internal.databind.BindingCompoundCommand;
import com.ibm.etools.jsf.internal.databind.CommandUtil;
import com.ibm.etools.jsf.internal.databind.PageUtil;
import com.ibm.etools.jsf.internal.databind.templates.contexts.IterativeContext;
import com.ibm.etools.jsf.internal.databind.templates.contexts.IterativeContextType;
import com.ibm.etools.jsf.internal.databind.templates.contexts.PropertyContext;
import com.ibm.etools.jsf.internal.databind.templates.contexts.PropertyContextType;
import com.ibm.etools.jsf.internal.databind.templates.contexts.WrapperContext;
import com.ibm.etools.jsf.internal.databind.templates.contexts.WrapperContextType;
import com.ibm.etools.jsf.internal.databind.templates.resolvers.BaseVariableResolver;
import com.ibm.etools.jsf.palette.commands.JsfCommandUtil;
import com.ibm.etools.jsf.preferences.JsfTagModeUtil;
import com.ibm.etools.jsf.util.EditDomainUtil;
import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webtools.library.common.templates.eclipse.CommonTemplateBuffer;
import com.ibm.etools.webtools.library.common.templates.eclipse.CommonTemplateContext;
import com.ibm.etools.webtools.library.common.templates.eclipse.CommonTemplateTranslator;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.ICodeGenModel;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.ICodeGenNode;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.templates.TemplateException;
import org.eclipse.text.edits.MalformedTreeException;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Node;

public class DataTemplateResolver {
	/**
	 * Shared mutable state. resolveTemplate adds library tags to it, and resolveWrapperTemplates
	 * sets a wrapper template on it. Both effects remain for later calls made with the same
	 * resolver.
	 */
	private BaseVariableResolver baseResolver = null;
	
	public DataTemplateResolver(BaseVariableResolver resolver) {
		super();
		this.baseResolver = resolver;
	}

	public void setBaseResolver(BaseVariableResolver baseResolver) {
		this.baseResolver = baseResolver;
	}

	public String resolveWrapperTemplates(boolean forceObjectFormatting) {
		try {
			IProject project = JsfProjectUtil.getProjectForPage(EditDomainUtil.getEditDomain().getModel().getDocument());
			DataTemplate t;
			// A list node uses the wrapper keyed by its own control id unless object formatting is
			// forced. Otherwise the model's control id is mapped to an object-formatting wrapper
			// id.
			if(baseResolver.getCodeGenNode().isListNode() && forceObjectFormatting == false) {
				t = (DataTemplate) TemplateProvider.getActiveWrapperTemplates(project).get(baseResolver.getCodeGenNode().getControlId());
			}
			else {
				String controlId = baseResolver.getCodeGenNode().getCodeGenModel().getControlId();
				// A null control id skips the mapping and is used unchanged as the lookup key.
				if(controlId != null) {
					controlId = findObjectWrapperTemplate(controlId);
				}
				t =	(DataTemplate) TemplateProvider.getActiveWrapperTemplates(project).get(controlId);
			}
		// No matching template gives an empty string, not an error.
		if(t == null) {
			return ""; //$NON-NLS-1$
		}
		// The wrapper template is recorded on the shared base resolver before resolution and stays
		// set after this call.
		baseResolver.setWrapperTemplate(t);
		
		WrapperContextType wrapperType = new WrapperContextType(baseResolver);
		WrapperContext wrapperContext = new WrapperContext(wrapperType);
		
		CommonTemplateBuffer resultsBuffer = resolveTemplate(t, wrapperType, wrapperContext);
		
		if(resultsBuffer == null) {
			return ""; //$NON-NLS-1$
		}
		return resultsBuffer.getString();
		}
		catch (Exception e) {
			JsfPlugin.log(e);
			return ""; //$NON-NLS-1$
		}
	}

	public String resolvePropertyTemplates() {
		try {
			IProject project = JsfProjectUtil.getProjectForPage(EditDomainUtil.getEditDomain().getModel().getDocument());
			DataTemplate t = (DataTemplate) TemplateProvider.getActivePropertyTemplates(project).get(baseResolver.getCodeGenNode().getControlId());
			if(t == null) {
				return ""; //$NON-NLS-1$
			}
			
			PropertyContextType propertyType = new PropertyContextType(baseResolver);
			PropertyContext propertyContext = new PropertyContext(propertyType);
			
			CommonTemplateBuffer resultsBuffer = resolveTemplate(t, propertyType, propertyContext);
			
			if(resultsBuffer == null) {
				return ""; //$NON-NLS-1$
			}
			return resultsBuffer.getString();
		}
		catch (Exception e) {
			JsfPlugin.log(e);
			return ""; //$NON-NLS-1$
		}
	}
	
	/**
	 * Returns an empty string for a null iterative template, without adding any resources.
	 */
	public String generateChildControls(BindingCompoundCommand compoundCommand, Node target, DataTemplate iterativeTemplate, boolean addResources) {
		try {
			StringBuffer buffer = new StringBuffer();
			if(iterativeTemplate == null) {
				return ""; //$NON-NLS-1$
			}
			
			IterativeContext iterativeContext;
			String parentName = null;
			String var = null;
			for(int i=0, numNodes = baseResolver.getCodeGenModel().getCodeGenNodes().size(); i<numNodes; i++) {
				ICodeGenNode childNode = (ICodeGenNode) baseResolver.getCodeGenModel().getCodeGenNodes().get(i);
				// Only selected nodes produce markup, appended in model order. Each selected child
				// gets its own resolver, with the base node as root and the base var as both
				// parent name and var.
				if(childNode.isSelected()) {
					ICodeGenNode rootNode = baseResolver.getCodeGenNode();
					parentName = baseResolver.getVar();
					var = baseResolver.getVar();
					BaseVariableResolver resolver = new BaseVariableResolver(childNode, rootNode, parentName, var, null);
					IterativeContextType iterativeType = new IterativeContextType(resolver);
					iterativeContext = new IterativeContext(iterativeType);
					
					CommonTemplateBuffer iterativeResults = resolveTemplate(iterativeTemplate, iterativeType, iterativeContext);
					if(iterativeResults != null) {
						buffer.append(iterativeResults.getString());
					}
				}
			}
			
			// Resources are added after all children are generated. If this step throws, the catch
			// returns an empty string and the generated markup is discarded.
			if(addResources) {
				addResources(baseResolver.getCodeGenModel(), compoundCommand, target);
			}
			
			return buffer.toString();
		}
		catch (Exception e) {
			JsfPlugin.log(e);
			return ""; //$NON-NLS-1$
		}
	}

	public String resolveTemplateById(String templateId) {
		try {		
			IProject project = JsfProjectUtil.getProjectForPage(EditDomainUtil.getEditDomain().getModel().getDocument());
			DataTemplate t = (DataTemplate) TemplateProvider.getAllActiveTemplates(project).get(templateId);
			if(t == null) {
				return ""; //$NON-NLS-1$
			}
			DataTemplateContextType contextType = null;
			CommonTemplateContext context = null;
			CommonTemplateBuffer resultsBuffer = null;
			// The context classes are chosen by the template's context type id. Any other id
			// leaves resultsBuffer null, so an empty string is returned.
			if("jsf_property".equals(t.getContextTypeId())) { //$NON-NLS-1$
				contextType = new PropertyContextType(baseResolver);
				context = new PropertyContext((PropertyContextType) contextType);
				resultsBuffer = resolveTemplate(t, contextType, context);
			}
			else if("jsf_iterative".equals(t.getContextTypeId())) { //$NON-NLS-1$
				contextType = new IterativeContextType(baseResolver);
				context = new IterativeContext(( IterativeContextType) contextType);
				resultsBuffer = resolveTemplate(t, contextType, context);
			}
			else if("jsf_wrapper".equals(t.getContextTypeId())) { //$NON-NLS-1$
				contextType = new WrapperContextType(baseResolver);
				context = new WrapperContext((WrapperContextType) contextType);
				resultsBuffer = resolveTemplate(t, contextType, context);
			}
			
			if(resultsBuffer == null) {
				return ""; //$NON-NLS-1$
			}
			return resultsBuffer.getString();
		}
		catch (Exception e) {
			JsfPlugin.log(e);
			return ""; //$NON-NLS-1$
		}
	}
	
	/**
	 * Translation comes first so that the buffer exists for setupIdResolver. Variables are
	 * resolved only after the taglib resolvers, library tags and id resolver are in place. A
	 * template with null taglib dependencies throws here, which the public callers catch.
	 */
	private CommonTemplateBuffer resolveTemplate(DataTemplate template, DataTemplateContextType contextType, CommonTemplateContext context) throws MalformedTreeException, BadLocationException, TemplateException {
		CommonTemplateTranslator translator = new CommonTemplateTranslator();
		CommonTemplateBuffer buffer = translator.translate(template);
		
		// Taglib resolvers are built from the shared base resolver. This holds even in
		// generateChildControls, where the context type wraps a per-child resolver.
		contextType.addResolvers(template.getRequiredTaglibs().createTaglibResolvers(baseResolver));
		baseResolver.addLibraryTags(template.getLibraryTags());
		CommandUtil.setupIdResolver(buffer, contextType, template);
		
		contextType.resolve(buffer, context);
		return buffer;
	}
	
	/**
	 * The document is null when there is no edit domain or active model, and it is still passed to
	 * PageUtil.addResources. The inner command is executed right here. The parent compound command
	 * only receives the form flags.
	 */
	private void addResources(ICodeGenModel model, BindingCompoundCommand parentCompoundCommand, Node target) {

		IDOMDocument doc = null;
		HTMLEditDomain editDomain = EditDomainUtil.getEditDomain();
		if(editDomain != null) {
			IDOMModel dom = editDomain.getActiveModel();
			if(dom != null) {
				doc = dom.getDocument();
			}
		}
		
		BindingCompoundCommand innerCommand = new BindingCompoundCommand(""); //$NON-NLS-1$
		PageUtil.addResources(doc, model, innerCommand, target);
		
		//Insert a form when the model requires one or for control types 1 and 2
		if(Boolean.TRUE == model.getCustomProperty("requires_form") ||  //$NON-NLS-1$
				model.getControlType() == 2 || model.getControlType() == 1) {
			boolean formNeeded = JsfCommandUtil.insertForm(innerCommand, target);
			// The parent records whether insertForm reported a new form. When no form is required,
			// reparenting is switched off instead.
			parentCompoundCommand.setNewForm(formNeeded);
		}
		else {
			parentCompoundCommand.setReparentForm(false);
		}
			
		innerCommand.execute();
	}
	
	/**
	 * Maps "formattedControls" to a table formatting id, using the accessible variant when
	 * add_label_component is set. Any other id maps to an unformatted id. The "Hx" variants are
	 * used when the page's project uses IBM tags. Example: "formattedControls", with no label
	 * property and IBM tags, gives "jsf.objectFormatting.tableHx".
	 */
	private String findObjectWrapperTemplate(String controlId) {
		boolean useHx = JsfTagModeUtil.isUsingIbmTags(JsfProjectUtil.getProjectForPage(EditDomainUtil.getEditDomain().getModel().getDocument()));
		if(controlId.equals("formattedControls")) { //$NON-NLS-1$
			if(Boolean.TRUE == baseResolver.getCodeGenModel().getCustomProperty("add_label_component")) { //$NON-NLS-1$
				if(useHx) {
					controlId = "jsf.objectFormatting.tableAccHx"; //$NON-NLS-1$
				}
				else {
					controlId = "jsf.objectFormatting.tableAcc"; //$NON-NLS-1$
				}
			}
			else if(useHx) {
				controlId = "jsf.objectFormatting.tableHx"; //$NON-NLS-1$
			}
			else {
				controlId = "jsf.objectFormatting.table"; //$NON-NLS-1$
			}
		}
		else if(useHx) {
			controlId = "jsf.objectFormatting.unformattedHx"; //$NON-NLS-1$
		}
		else {
			controlId = "jsf.objectFormatting.unformatted"; //$NON-NLS-1$
		}
		// The existence check passes a null project, not the page's project. A chosen id with no
		// active wrapper falls back to "jsf.default.formatting.wrapper".
		DataTemplate t = (DataTemplate) TemplateProvider.getActiveWrapperTemplates(null).get(controlId);
		if(t == null) {
			return "jsf.default.formatting.wrapper"; //$NON-NLS-1$
		}
		else {
			return controlId;
		}
	}
}
