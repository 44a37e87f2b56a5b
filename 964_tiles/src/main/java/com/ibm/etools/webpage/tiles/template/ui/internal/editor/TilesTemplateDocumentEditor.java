/*
 * Sets up a newly created page as a dynamic Tiles template when the template-creation data model
 * asks for one. shouldRun reads the flag and, only when it is set, caches the project, target file
 * and definition name in fields. editDocument then uses those fields, so shouldRun must have
 * returned true first. editDocument installs the Tiles facet and inserts the Tiles taglib
 * directive. It then adds a dynamic content area to the title and registers the file's web path
 * under the definition name. The taglib goes in as a head directive for ordinary JSP, or onto the
 * root element when the page is in XML syntax.
 */
package com.ibm.etools.webpage.tiles.template.ui.internal.editor;

import com.ibm.etools.tiles.util.TilesDefinitionUtil;
import com.ibm.etools.tiles.util.TilesFacetUtil;
import com.ibm.etools.tiles.util.TilesUtil;
import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.common.commands.InsertHeadObjectCommand;
import com.ibm.etools.webedit.common.commands.JSPRootTaglibDirectiveCommand;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webpage.template.editor.utils.TemplateModifierUtil;
import com.ibm.etools.webpage.tiles.template.core.internal.model.ITilesTemplateDataModelProperties;
import com.ibm.etools.webtools.webpage.core.IDocumentEditor;
import com.ibm.etools.webtools.webpage.template.internal.model.contrib.IWebPageTemplateDataModelProperties;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Element;

public class TilesTemplateDocumentEditor implements IDocumentEditor, IWebPageTemplateDataModelProperties, ITilesTemplateDataModelProperties {
	
	/**
	 * These three fields are set by shouldRun only when it returns true, and editDocument reads
	 * them. If they are used before then, or after shouldRun returned false, they hold the
	 * previous call's values or null.
	 */
	IProject project;
	IFile file;
	String defName;

	public boolean shouldRun(IDataModel pageModel) {
		// Runs only when the property exists, is enabled and is true; the && chain stops before
		// getBooleanProperty when the property is missing or disabled. The key strings are used
		// exactly as written here.
		boolean run = pageModel.isProperty("IWebPageTemplateDataModelProperties.TEMPLTATE_TYPE_TO_GEN_DYNAMIC")
				&& pageModel.isPropertyEnabled("IWebPageTemplateDataModelProperties.TEMPLTATE_TYPE_TO_GEN_DYNAMIC")
				&& pageModel.getBooleanProperty("IWebPageTemplateDataModelProperties.TEMPLTATE_TYPE_TO_GEN_DYNAMIC");
		if (run) {
			project = (IProject) pageModel
					.getProperty("IWebPageCreationDataModelProperties.PROJECT");
			file = (IFile) pageModel
					.getProperty("IWebPageCreationDataModelProperties.FILE");
			defName = pageModel.getStringProperty("IWebPageTemplateDataModelProperties.DEFINITION_NAME");
		}
		return run;
	}

	public boolean editDocument(HTMLEditDomain editDomain) {

		// install tiles facet
		IVirtualComponent component = ComponentCore.createComponent(project);
		// A CoreException from installing the facet is only printed, and editing goes on to insert
		// the taglib and register the definition anyway.
		try {
			TilesFacetUtil.installTilesFacet(component);
		} catch (CoreException e) {
			e.printStackTrace();
		}

		// add tiles taglib directive
		insertTilesTaglib(editDomain, component);
		
		TemplateModifierUtil.addDynamicContentAreaIntoTitle(editDomain.getActiveModel());
		
		// register definition
		IPath jspPath = TilesDefinitionUtil.getWebFilePath(component, file);
		TilesDefinitionUtil util = new TilesDefinitionUtil(component);
		// dispose runs in finally so the definition helper is released even if register throws.
		// The third argument to register is null.
		try {
			util.register(defName, jspPath, null);
		} finally {
			util.dispose();
		}
		
		// Returns false on every path, whatever the steps above did.
		return false;
	}
	
	public void insertTilesTaglib(HTMLEditDomain editDomain, IVirtualComponent component) {
		// A null result means nothing is inserted. Otherwise element 0 is passed as the URI and
		// element 1 as the prefix, matching getTaglibInsertCommand's parameter order.
		String[] taglib = TilesUtil.getTilesTaglibURIAndPrefixToInsert(editDomain, project, editDomain.getActiveModel());
		if (taglib != null) {
			HTMLCommand command = getTaglibInsertCommand(editDomain, taglib[0], taglib[1]);
			if (command != null) {
				command.setCommandTarget(editDomain);
				command.execute();
			}
		}
	}

	/**
	 * Picks the command by page syntax. A page without a JSP root element gets an
	 * InsertHeadObjectCommand filtered to the taglib directive; an XML-syntax page gets the
	 * directive added to its root element.
	 */
	private HTMLCommand getTaglibInsertCommand(HTMLEditDomain editDomain, String uri, String prefix) {
		if (!isXMLSyntax(editDomain.getActiveModel())) {
			InsertHeadObjectCommand command = new InsertHeadObjectCommand();
			command.setSelectionMediator(editDomain.getSelectionMediator());
			command.setElementFilter(command.getDirectiveTaglibFilter(uri, prefix));
			return command;
		}else {
			Element jspRoot = getJSPRootElement(editDomain.getActiveModel());
			JSPRootTaglibDirectiveCommand cmd = new JSPRootTaglibDirectiveCommand("", jspRoot, prefix, uri);
			cmd.setSelectionMediator(editDomain.getSelectionMediator());
			return cmd;
		}

	}


	
	/**
	 * True only when the model is non-null and getJSPRootElement finds a root, so a null model
	 * counts as ordinary JSP syntax.
	 */
	private boolean isXMLSyntax(IDOMModel model) {
		if (model == null || getJSPRootElement(model) == null)
			return false;
		return true;
	}
	
	/**
	 * Returns the document element if it is named "jsp:root", or if it carries both an xmlns:jsp
	 * and a version attribute. For example, an html root with both attributes counts, while one
	 * with only xmlns:jsp does not. In every other case, including a null model or missing root,
	 * it returns null.
	 */
	private Element getJSPRootElement(IDOMModel model) 
	{
		if (model != null) {
			Element element = model.getDocument().getDocumentElement();
			if (element != null) {
				// It is JSP root when the root elemnet's name is jsp:root.
				if(element.getNodeName().equals("jsp:root"))
					return element;
				// It is JSP root when the root elemnet has "jsp" namespace declaration and "version" attribute
				else
				{
					if(null != element.getAttributeNode("xmlns:jsp") && null != element.getAttributeNode("version"))
						return element;
				}
			}
		}
		return null;
	}
}
