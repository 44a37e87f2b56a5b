/*
 * Turns a JSP page built from a page template into an IWCL page. When the page has no Foundation
 * tag yet, it wraps content in a new prefix:Foundation element. Page-specific taglib directives
 * for the IWCL tag library that end up inside that element are moved in front of it. It then
 * uncomments commented-out page directives. doExecute takes its model from the command target and
 * its settings from static fields of PageTemplateIWCLCustomizer, which must be filled first.
 * doApplyIWCLTemplate does the same DOM work on a model and type supplied by the caller, without
 * the encoding step.
 */
package com.ibm.etools.iseries.webtools.template.commands;

import com.ibm.etools.iseries.webtools.WebInt.WebUIParser;
import com.ibm.etools.linksmanagement.util.FileURL;
import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.common.commands.utils.RemoveTag;
import com.ibm.etools.webedit.common.editdomain.HTMLCommandTarget;
import com.ibm.etools.webpage.template.model.TemplateModelSession;
import com.ibm.etools.webpage.template.model.TplNode;
import com.ibm.etools.webpage.template.model.util.TemplateModelUtil;
import com.ibm.sse.model.xml.document.XMLDocument;
import com.ibm.sse.model.xml.document.XMLModel;

import java.util.List;

import org.eclipse.core.resources.IFile;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This command will apply the specified template to the current web page.
 * 
 * @see PageTemplateIWCLCustomizer
 * 
 * the caller of this command should make sure the customizer has properly filled all fields 
 * before using this command.
 * 
 *
 */
public class ApplyIWCLTemplateCommand extends HTMLCommand {
	public static final String Copyright = "(C) Copyright Example Corporation 2004.  All Rights Reserved.";
	
	private final boolean keepUseFoundation = true; 
	private FileURL newTemplateFileURL = null;
	private IFile templateFile = null;
	


	/**
	 * Default constructor
	 *
	 */
	public ApplyIWCLTemplateCommand() {
		super(""); //$NON-NLS-1$
	}


	/**
	 * Works on the active model of the command target, so it does nothing when there is no target
	 * or the active model is null; the cast assumes the active model is an XMLModel.
	 */
	protected void doExecute() {
		HTMLCommandTarget target = (HTMLCommandTarget)getCommandTarget();
		XMLModel model = target != null ? (XMLModel)target.getActiveModel() : null;

		if (model == null) {
			return;
		}
		
		Document doc = model.getDocument();
		TemplateModelSession ms = new TemplateModelSession();
		// A page that is not based on a template has no template node, and the command then leaves
		// the document untouched.
		TplNode tplNode = TemplateModelUtil.findTemplateNodeOf(ms.getTemplateModel(model));
		if(tplNode == null)
			return;
		Node tplRefNode = tplNode.getRefNode().getDomNode();

		
		// Used below to detach a taglib directive before it is reinserted elsewhere in the tree.
		RemoveTag remover =new RemoveTag(null,true);
		
		NodeList directives = doc.getElementsByTagName("jsp:directive.page"); //$NON-NLS-1$
		Node pageDirective = null;
		if(directives!=null && directives.getLength()>0){
			pageDirective = directives.item(0);
		}
		
		// Only pages without an existing Foundation usage are wrapped, so running the command
		// twice does not nest a second Foundation element.
		if(PageTemplateIWCLCommandUtil.getUseFoundationNode(model)==null){
			String iwclPrefix = PageTemplateIWCLCommandUtil.getIWCLPrefix(model);
			
			// Without a prefix no element name can be built, so the whole wrapping and taglib step
			// is skipped; with prefix "iwcl" the new element is named "iwcl:Foundation".
			if(iwclPrefix!=null && iwclPrefix.length()>0){
				Element foundation =doc.createElement(iwclPrefix+":Foundation"); //$NON-NLS-1$
				NodeList taglibs = doc.getElementsByTagName("jsp:directive.taglib"); //$NON-NLS-1$
				Element taglib = PageTemplateIWCLCommandUtil.findTaglibDirectiveWithSpecifiedPrefix(taglibs,iwclPrefix);
				// When the taglib for the prefix is declared in the template rather than in this
				// page, the Foundation element goes inside the last put node of the template model
				// instead of around the template reference.
				if(taglib!=null && !PageTemplateIWCLCommandUtil.isPageSpecificNode(taglib)){
					// The session is cleared before the template model is read again.
					ms.clear();
					List putNodes = TemplateModelUtil.collectPutNode(ms.getTemplateModel(model));
					Node putNode = putNodes!=null?(putNodes.size()>0?((TplNode)putNodes.get(putNodes.size()-1)).getRefNode().getDomNode():null):null;
					// appendChild moves each child out of the put node, so the loop ends once the
					// put node is empty and the children keep their original order inside the
					// Foundation element.
					while(putNode.getFirstChild()!=null){
						foundation.appendChild(putNode.getFirstChild());
					}
					// The line delimiter of the structured document frames the new element so it
					// sits on its own line in the source.
					putNode.appendChild(doc.createTextNode(model.getStructuredDocument().getLineDelimiter()));
					putNode.appendChild(foundation);
					putNode.appendChild(doc.createTextNode(model.getStructuredDocument().getLineDelimiter()));
				}else{
					// Otherwise the Foundation element is placed just before the template
					// reference node, and that node is then moved into it between two line
					// delimiters.
					doc.insertBefore(foundation,tplRefNode);
					foundation.appendChild(doc.createTextNode(model.getStructuredDocument().getLineDelimiter()));
					foundation.appendChild(tplRefNode);
					foundation.appendChild(doc.createTextNode(model.getStructuredDocument().getLineDelimiter()));
				}
				if(taglibs!=null){
					for(int index=0;index<taglibs.getLength();index++){
						Node taglib1 = taglibs.item(index);
						// Only page-specific taglib directives whose uri is the IWCL TLD path are
						// considered.
						if(PageTemplateIWCLCommandUtil.isPageSpecificNode(taglib1) && "/WEB-INF/IWCLTagLib.tld".equals(((Element)taglib1).getAttribute("uri"))){ //$NON-NLS-1$ //$NON-NLS-2$
							// A matching directive that now lies inside the Foundation element is
							// removed and reinserted just before it, followed by a line delimiter,
							// so the declaration sits ahead of the Foundation element rather than
							// within it.
							if(PageTemplateIWCLCommandUtil.isContainer(foundation,taglib1)){
								remover.removeNode(taglib1,true);
								foundation.getParentNode().insertBefore(taglib1,foundation);
								foundation.getParentNode().insertBefore(doc.createTextNode(model.getStructuredDocument().getLineDelimiter()),foundation);
							}
						}
					}
				}

			}
		}

		
		// A page encoding directive with the template's encoding is added only when both encodings
		// are known and they differ.
		if(PageTemplateIWCLCustomizer.targetFileEncoding!=null && PageTemplateIWCLCustomizer.templateFileEncoding!=null){
			if(!PageTemplateIWCLCustomizer.targetFileEncoding.equals(PageTemplateIWCLCustomizer.templateFileEncoding)){
				PageTemplateIWCLCommandUtil.createPageEncodingTag((XMLDocument)doc,PageTemplateIWCLCustomizer.templateFileEncoding);
			}
		}


		// For the "jtpl" type only commented-out errorPage directives are restored.
		if(PageTemplateIWCLCustomizer.templateType == "jtpl"){ //$NON-NLS-1$
			// uncomment the commented-out errorPage directive
			NodeList pageDrivers = WebUIParser.findNodesGivenName(doc, "jsp:directive.page", true); //$NON-NLS-1$
			
			String[] errorPageTags = {"%--<%@page errorPage="}; //$NON-NLS-1$
			PageTemplateIWCLCommandUtil.uncommentPageDirectiveTag((XMLDocument)doc, errorPageTags);
		}else{//jpage
			NodeList pageDrivers = WebUIParser.findNodesGivenName(doc, "jsp:directive.page", true); //$NON-NLS-1$
			// For other types, commented page directives are restored only when the page now has
			// fewer page directives than the customizer recorded in pageDirectiveNodes.
			if(pageDrivers.getLength()<PageTemplateIWCLCustomizer.pageDirectiveNodes.getLength()){
				String[] errorPageTags = {"%--<%@page"}; //$NON-NLS-1$
				PageTemplateIWCLCommandUtil.uncommentPageDirectiveTag((XMLDocument)doc, errorPageTags);
			}
		}


	}	
	

	/**
	 * Repeats the DOM changes of doExecute on the given model, returning early on a null model or
	 * a page without a template node. It skips the page encoding step, and for any type other than
	 * "jtpl" it uncomments page directives without the directive count check.
	 */
	public void doApplyIWCLTemplate(XMLModel model, String type) {		

		if (model == null) {
			return;
		}
		
		Document doc = model.getDocument();
		TemplateModelSession ms = new TemplateModelSession();
		TplNode tplNode = TemplateModelUtil.findTemplateNodeOf(ms.getTemplateModel(model));
		if(tplNode == null)
			return;
		Node tplRefNode = tplNode.getRefNode().getDomNode();

		
		RemoveTag remover =new RemoveTag(null,true);
		
		NodeList directives = doc.getElementsByTagName("jsp:directive.page"); //$NON-NLS-1$
		Node pageDirective = null;
		if(directives!=null && directives.getLength()>0){
			pageDirective = directives.item(0);
		}
		
		if(PageTemplateIWCLCommandUtil.getUseFoundationNode(model)==null){
			String iwclPrefix = PageTemplateIWCLCommandUtil.getIWCLPrefix(model);
			
			if(iwclPrefix!=null && iwclPrefix.length()>0){
				Element foundation =doc.createElement(iwclPrefix+":Foundation"); //$NON-NLS-1$
				NodeList taglibs = doc.getElementsByTagName("jsp:directive.taglib"); //$NON-NLS-1$
				Element taglib = PageTemplateIWCLCommandUtil.findTaglibDirectiveWithSpecifiedPrefix(taglibs,iwclPrefix);
				if(taglib!=null && !PageTemplateIWCLCommandUtil.isPageSpecificNode(taglib)){
					ms.clear();
					List putNodes = TemplateModelUtil.collectPutNode(ms.getTemplateModel(model));
					Node putNode = putNodes!=null?(putNodes.size()>0?((TplNode)putNodes.get(putNodes.size()-1)).getRefNode().getDomNode():null):null;
					while(putNode.getFirstChild()!=null){
						foundation.appendChild(putNode.getFirstChild());
					}
					putNode.appendChild(doc.createTextNode(model.getStructuredDocument().getLineDelimiter()));
					putNode.appendChild(foundation);
					putNode.appendChild(doc.createTextNode(model.getStructuredDocument().getLineDelimiter()));
				}else{
					doc.insertBefore(foundation,tplRefNode);
					foundation.appendChild(doc.createTextNode(model.getStructuredDocument().getLineDelimiter()));
					foundation.appendChild(tplRefNode);
					foundation.appendChild(doc.createTextNode(model.getStructuredDocument().getLineDelimiter()));
				}
				if(taglibs!=null){
					for(int index=0;index<taglibs.getLength();index++){
						Node taglib1 = taglibs.item(index);
						if(PageTemplateIWCLCommandUtil.isPageSpecificNode(taglib1) && "/WEB-INF/IWCLTagLib.tld".equals(((Element)taglib1).getAttribute("uri"))){ //$NON-NLS-1$ //$NON-NLS-2$
							if(PageTemplateIWCLCommandUtil.isContainer(foundation,taglib1)){
								remover.removeNode(taglib1,true);
								foundation.getParentNode().insertBefore(taglib1,foundation);
								foundation.getParentNode().insertBefore(doc.createTextNode(model.getStructuredDocument().getLineDelimiter()),foundation);
							}
						}
					}
				}

			}
		}

	


		// Here the template type comes from the caller rather than from
		// PageTemplateIWCLCustomizer.
		if(type == "jtpl"){ //$NON-NLS-1$
			// uncomment the commented-out errorPage directive
			NodeList pageDrivers = WebUIParser.findNodesGivenName(doc, "jsp:directive.page", true); //$NON-NLS-1$
			
			String[] errorPageTags = {"%--<%@page errorPage="}; //$NON-NLS-1$
			PageTemplateIWCLCommandUtil.uncommentPageDirectiveTag((XMLDocument)doc, errorPageTags);
		}else{//jpage
			NodeList pageDrivers = WebUIParser.findNodesGivenName(doc, "jsp:directive.page", true); //$NON-NLS-1$
			String[] errorPageTags = {"%--<%@page"}; //$NON-NLS-1$
			PageTemplateIWCLCommandUtil.uncommentPageDirectiveTag((XMLDocument)doc, errorPageTags);
		}


	}

}
