/*
 * Edits the DOM of a newly created page through an HTMLEditDomain, reading every choice from the
 * IDataModel that shouldRun stores. editDocument is the entry point. For XML syntax it adds
 * jsp:output and jsp:root elements, then adds taglib directives. Unless a fragment with a non-jsp
 * extension is requested, it then adds a page directive and optional jspInit/jspDestroy stubs.
 * Each helper builds a tag factory, wraps it in an insert command, positions the shared
 * CommandRunner's range and executes the command. The runner must therefore be created, by
 * editDocument or makeJSPFromHTMLTemplate, before any helper runs, and shouldRun must come first
 * because the model is null until then.
 */
package com.ibm.etools.webtools.webpage.javaee.core.internal.editors;

import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.common.commands.InsertContainerCommand;
import com.ibm.etools.webedit.common.commands.InsertHeadObjectCommand;
import com.ibm.etools.webedit.common.commands.InsertSolidCommand;
import com.ibm.etools.webedit.common.commands.TaglibDirectiveCommand;
import com.ibm.etools.webedit.common.commands.factories.CustomTagFactory;
import com.ibm.etools.webedit.common.commands.factories.DirectivePageFactory;
import com.ibm.etools.webedit.common.commands.factories.JspFactory;
import com.ibm.etools.webedit.common.commands.utils.HeadElementModifier;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webpage.template.commands.CommandRunner;
import com.ibm.etools.webpage.template.selection.core.ITemplateDescriptor;
import com.ibm.etools.webtools.taglib.TaglibRecordWrapper;
import com.ibm.etools.webtools.webpage.core.IDocumentEditor;
import com.ibm.etools.webtools.webpage.core.internal.InternalConstants;
import com.ibm.etools.webtools.webpage.core.internal.generation.NodeFinder;
import com.ibm.etools.webtools.webpage.core.internal.generation.RangeFactory;
import com.ibm.etools.webtools.webpage.core.internal.util.WebPageModelUtil;
import com.ibm.etools.webtools.webpage.javaee.core.internal.nls.Messages;
import com.ibm.etools.webtools.wizards.markuplanguage.IMarkupLanguageConetntType;

import java.util.Iterator;
import java.util.List;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.html.core.internal.document.HTMLConverter;
import org.eclipse.wst.html.core.internal.document.HTMLDocumentTypeEntry;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocumentType;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.Range;

public class JSPPageEditor implements IDocumentEditor {

	/**
	 * Page settings captured by shouldRun; every helper reads its property keys from here, and the
	 * subclass reads it too.
	 */
	protected IDataModel model;
	/**
	 * Built fresh around the given edit domain on each entry point; helpers set its range before
	 * executing, so insert positions come from that call rather than from the user's selection.
	 */
	private CommandRunner commandRunner;

	/**
	 * Always accepts the page and keeps the model for the later editDocument call.
	 */
	public boolean shouldRun(IDataModel pageModel) {
		this.model = pageModel;
		return true;
	}


	/* (non-Javadoc)
	 * @see com.ibm.etools.webtools.webpage.core.IDocumentEditor#editDocument(com.ibm.etools.webedit.common.editdomain.HTMLEditDomain)
	 */
	public boolean editDocument(HTMLEditDomain editDomain) {
		commandRunner = new CommandRunner(editDomain);
		ITemplateDescriptor template = (ITemplateDescriptor) model.getProperty("IWebPageDataModelProperties.TEMPLATE"); //$NON-NLS-1$
		
		// The page type is compared to STATIC exactly, so a null or differently cased value counts
		// as non-static.
		boolean isStatic = "STATIC".equals(model.getStringProperty("IWebPageDataModelProperties.PAGE_TYPE"));		 //$NON-NLS-1$ //$NON-NLS-2$
		// Tiles applies only to non-static pages, either when the template is tiles or when the
		// convert property exists, is enabled and is true; a STATIC page gives false without
		// consulting the template.
		boolean isTiles = !isStatic  && ((template.isTiles() || (model.isProperty("IWebPageDataModelProperties.CONVERT_TEMPLATE_TO_TILES")  //$NON-NLS-1$
				&&  model.isPropertyEnabled("IWebPageDataModelProperties.CONVERT_TEMPLATE_TO_TILES") //$NON-NLS-1$
				&& model.getBooleanProperty("IWebPageDataModelProperties.CONVERT_TEMPLATE_TO_TILES")))); //$NON-NLS-1$
		
		// XML syntax requires both enablement and a true value; jsp:output is inserted before
		// jsp:root.
		if(model.isPropertyEnabled("IJSPWebPageDataModelProperties.XML_SYNTAX") && model.getBooleanProperty("IJSPWebPageDataModelProperties.XML_SYNTAX")) { //$NON-NLS-1$ //$NON-NLS-2$
			addJSPOutput(editDomain);
			addJSPRoot(editDomain);
		}
		addTaglibs(editDomain);
		// The directive and stubs are skipped only for a fragment whose extension is not jsp in
		// any case; e.g. a fragment with extension jspf skips them, while one with extension JSP
		// still gets them.
		if(!model.getBooleanProperty("IJSPWebPageDataModelProperties.GENERATE_FRAGMENT") || "jsp".equalsIgnoreCase(model.getStringProperty("IWebPageDataModelProperties.FILE_EXTENSION"))) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			addPageDirective(editDomain);
			// Stubs are added only when at least one of the init or destroy flags is set.
			if(model.getBooleanProperty("IServletDataModelProperties.INIT_STUB") || model.getBooleanProperty("IServletDataModelProperties.DESTROY_STUB")) //$NON-NLS-1$ //$NON-NLS-2$
				addMethodStubs(editDomain);	
		}
		return true;
	}
	
	private void addJSPOutput(HTMLEditDomain editDomain) {
		// The chosen doctype's name, public ID and system ID become the jsp:output doctype
		// attributes.
		HTMLDocumentTypeEntry docType = (HTMLDocumentTypeEntry)model.getProperty("IWebPageDataModelProperties.DOCTYPE"); //$NON-NLS-1$
		CustomTagFactory factory = new CustomTagFactory("jsp:output"); //$NON-NLS-1$
		factory.pushAttribute("doctype-root-element", docType.getName());	 //$NON-NLS-1$
		factory.pushAttribute("doctype-public", docType.getPublicId());	 //$NON-NLS-1$
		factory.pushAttribute("doctype-system", docType.getSystemId());	 //$NON-NLS-1$
		// Setting false asks the JSP container to emit the XML declaration in the output.
		factory.pushAttribute("omit-xml-declaration", "false");	 //$NON-NLS-1$ //$NON-NLS-2$
		InsertSolidCommand jspOutputCommand = new InsertSolidCommand(factory);
		
		// Reuses the selection range but makes it span the whole first jsp:root node as the
		// insertion point.
		Range range = editDomain.getSelectionMediator().getRange();
		Node jspRoot = NodeFinder.findFirst(editDomain, "jsp:root"); //$NON-NLS-1$
		range.setStartBefore(jspRoot);
		range.setEndAfter(jspRoot);
		commandRunner.setRange(range);
		
		commandRunner.executeCommand(jspOutputCommand);
		
	}


	/**
	 * Makes a JSP file from an HTML template by adding the page directive.
	 * @param editDomain
	 */
	public void makeJSPFromHTMLTemplate(HTMLEditDomain editDomain) {
		// This path skips editDocument, so it needs its own runner; the model must still have been
		// set by shouldRun.
		commandRunner = new CommandRunner(editDomain);
		addPageDirective(editDomain);
	}
	
	
	private void addPageDirective(HTMLEditDomain editDomain) {
		DirectivePageFactory factory = new DirectivePageFactory();
		factory.pushAttribute("language", model.getStringProperty("IJSPWebPageDataModelProperties.PAGE_LANGUAGE"));	 //$NON-NLS-1$ //$NON-NLS-2$
		IMarkupLanguageConetntType contentType = (IMarkupLanguageConetntType)model.getProperty("IWebPageDataModelProperties.CONTENT_TYPE"); //$NON-NLS-1$
		// Encoding comes from WebPageModelUtil rather than the raw ENCODING property, unlike
		// addMetaTags and convertDocType.
		String encoding = WebPageModelUtil.getEncoding(model);
		// E.g. label text/html and encoding UTF-8 give "text/html; charset=UTF-8".
		String contentTypeValue = contentType.getLabel() + "; charset=" + encoding; //$NON-NLS-1$
		factory.pushAttribute("contentType", contentTypeValue);	 //$NON-NLS-1$
		// pageEncoding is added for any version string other than exactly "1.1", because the JSP
		// 1.1 page directive has no such attribute.
		if(!model.getStringProperty("IJSPWebPageDataModelProperties.JSP_VERSION").equals("1.1")){ //$NON-NLS-1$ //$NON-NLS-2$
			factory.pushAttribute("pageEncoding", encoding); //$NON-NLS-1$
		}
		
		InsertSolidCommand pdCmd = new InsertSolidCommand(factory);
		if(model.isPropertyEnabled("IJSPWebPageDataModelProperties.XML_SYNTAX") && model.getBooleanProperty("IJSPWebPageDataModelProperties.XML_SYNTAX")) { //$NON-NLS-1$ //$NON-NLS-2$
			// In XML syntax the directive goes inside the jsp:root element.
			commandRunner.setRange(RangeFactory.getInsideElement(editDomain, "jsp:root")); //$NON-NLS-1$
		} else {
			Range range = editDomain.getSelectionMediator().getRange();
			Node baseNode = NodeFinder.findDoctypeNode(editDomain);

			// With no doctype, the range collapses just before the root element; otherwise it
			// collapses just after the doctype, so the directive always lands at the top of the
			// page.
			if(baseNode == null) { //if there is no doc type
				baseNode = editDomain.getActiveModel().getDocument().getDocumentElement();
				range.setStartBefore(baseNode);
				range.setEndBefore(baseNode);
			} else {
				range.setStartAfter(baseNode);
				range.setEndAfter(baseNode);
			}
			commandRunner.setRange(range);
		}
		
		commandRunner.executeCommand(pdCmd);		
	}
	
	/**
	 * Builds a Content-Type http-equiv meta filter for the head; the filter lets the head command
	 * add or update the matching meta element.
	 */
	private void addMetaTags(HTMLEditDomain editDomain) {
		//<META http-equiv="Content-Type" content="text/html; charset=EUC-KR">
		IMarkupLanguageConetntType contentType = (IMarkupLanguageConetntType)model.getProperty("IWebPageDataModelProperties.CONTENT_TYPE"); //$NON-NLS-1$
		String encoding = model.getStringProperty("IWebPageDataModelProperties.ENCODING"); //$NON-NLS-1$
		
		InsertHeadObjectCommand metaCmd = new InsertHeadObjectCommand();
		HeadElementModifier he = new HeadElementModifier();
		// Uses the same label-plus-charset format as the page directive, but with the raw ENCODING
		// property.
		metaCmd.setElementFilter(he.getMetaEquivFilter(editDomain.getActiveModel().getDocument(), "Content-Type", contentType.getLabel() + "; charset=" + encoding));  //$NON-NLS-1$ //$NON-NLS-2$
		
		commandRunner.setRange(RangeFactory.getInsideHeadElement(editDomain));
		commandRunner.executeCommand(metaCmd);
	}



	private void addJSPRoot(HTMLEditDomain editDomain) {
		JspFactory factory = new JspFactory((short) 15);
		// Declares the standard JSP namespace so that jsp: prefixed elements in XML syntax
		// resolve.
		factory.pushAttribute("xmlns:jsp", "http://java.sun.com/JSP/Page"); //$NON-NLS-1$ //$NON-NLS-2$
		factory.pushAttribute("version", model.getStringProperty("IJSPWebPageDataModelProperties.JSP_VERSION")); //$NON-NLS-1$ //$NON-NLS-2$
		HTMLCommand command = new InsertContainerCommand(factory);
		// The range starts after the doctype and runs to the end, so the new container wraps
		// everything except the doctype.
		Range range = RangeFactory.getEntireRange(editDomain);
		range.setStartAfter(NodeFinder.findDoctypeNode(editDomain));
		commandRunner.setRange(range);
		commandRunner.executeCommand(command);
	}

	private void convertDocType(HTMLEditDomain editDomain) {
		// A NONE doctype means the page gets no doctype, so any existing one is removed.
		if(InternalConstants.NONE_DOCTYPE_ENTRY.equals(model.getProperty("IWebPageDataModelProperties.DOCTYPE"))) { //$NON-NLS-1$
			//an empty document, so remove the doctype
			IDOMDocumentType domDoctype = (IDOMDocumentType) editDomain.getActiveModel().getDocument().getDoctype();
			if(domDoctype != null)
				domDoctype.getParentNode().removeChild(domDoctype);
		} else {
			
			
			HTMLDocumentTypeEntry docType = (HTMLDocumentTypeEntry)model.getProperty("IWebPageDataModelProperties.DOCTYPE"); //$NON-NLS-1$
			String publicID = docType.getPublicId();
			boolean removeURI = false;
			// The with-URI variant is replaced by the plain public ID and keeps its system ID; the
			// plain ID instead sets removeURI, so its system ID is cleared after conversion.
			if(publicID.equals(InternalConstants.HTML401TRANS_WITHURI_PUBLIC_ID)) {
				publicID = "-//W3C//DTD HTML 4.01 Transitional//EN"; //$NON-NLS-1$
			} else if(publicID.equals("-//W3C//DTD HTML 4.01 Transitional//EN")) { //$NON-NLS-1$
				removeURI = true;
			}
			String xmlDeclaration = null;
			// Only XHTML and WML get an XML declaration, e.g. 'version="1.0" encoding="UTF-8" ';
			// other types pass null to the converter.
			if (docType.isXHTMLType() || docType.isWMLType()) {
				String encoding = model.getStringProperty("IWebPageDataModelProperties.ENCODING"); //$NON-NLS-1$
				
				xmlDeclaration = "version=\"1.0\" encoding=\"" + encoding + "\" "; //$NON-NLS-1$ //$NON-NLS-2$
			}
			HTMLConverter converter = new HTMLConverter();
			converter.convert(editDomain.getActiveModel(), xmlDeclaration, publicID);
			
			if(removeURI) {
				IDOMDocumentType domDoctype = (IDOMDocumentType) editDomain.getActiveModel().getDocument().getDoctype();
				if(domDoctype != null)
					domDoctype.setSystemId(null);
			}
			// add a no-frames message paragraph to the body
			if (docType.hasFrameset())
			{
				CustomTagFactory paragraphFactory = new CustomTagFactory("P"); //$NON-NLS-1$
				paragraphFactory.setTextSourceAsChild(Messages.BasicPageEditor_browser_does_not_support_frames);
				InsertContainerCommand insertNoFrames = new InsertContainerCommand(paragraphFactory);
				
				// Frameset doctypes get the fallback paragraph placed inside BODY.
				commandRunner.setRange(RangeFactory.getInsideElement(editDomain, "BODY")); //$NON-NLS-1$
				commandRunner.executeCommand(insertNoFrames);
			}
		}
	}

	private void addMethodStubs(HTMLEditDomain editDomain) {
		JspFactory factory = new JspFactory((short) 3);
		// Stubs are appended in a fixed order: init first, then destroy. With both flags set, the
		// text holds both empty methods.
		String stubs = ""; //$NON-NLS-1$
		if(model.getBooleanProperty("IServletDataModelProperties.INIT_STUB")) { //$NON-NLS-1$
			stubs += "\t\npublic void jspInit() {\n}\n"; //$NON-NLS-1$
		}
		if(model.getBooleanProperty("IServletDataModelProperties.DESTROY_STUB")) { //$NON-NLS-1$
			stubs += "\t\npublic void jspDestroy() {\n}\n"; //$NON-NLS-1$
		}
		factory.setTextSourceAsChild(stubs);
		InsertSolidCommand cmd = new InsertSolidCommand(factory);
		// The stub block is inserted inside the head element.
		commandRunner.setRange(RangeFactory.getInsideHeadElement(editDomain));
		commandRunner.executeCommand(cmd);
	}
	
	private void addTaglibs(HTMLEditDomain editDomain) {
		// Each wrapper adds one taglib directive from its prefix and URI; a null or empty list
		// adds nothing.
		List taglibs = (List)model.getProperty("IJSPWebPageDataModelProperties.TAGLIBS"); //$NON-NLS-1$
		if(taglibs != null && taglibs.size() > 0) {
			Iterator taglibIter = taglibs.iterator();
			while(taglibIter.hasNext()) {
				TaglibRecordWrapper current = (TaglibRecordWrapper) taglibIter.next();
				String uri = current.getURI();
				String prefix = current.getPrefix();
				TaglibDirectiveCommand cmd = TaglibDirectiveCommand.toAdd(prefix, uri);
				commandRunner.executeCommand(cmd);
			}
		}
	}
	
}
