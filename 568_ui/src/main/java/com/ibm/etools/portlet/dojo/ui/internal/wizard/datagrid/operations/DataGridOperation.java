/*
 * Inserts a Dojo data grid into the portlet JSP open in the target edit domain, driven by the
 * wizard's data model. execute evaluates version-specific templates through one
 * DataGridWizardTemplateContext. The context's variables are set step by step, so later templates
 * see values that earlier steps computed. Each generated piece (markup, parser call, requires, CSS
 * and, optionally, JavaScript) becomes an insert command appended to one compound command. That
 * compound command runs once at the end, so all page edits are applied together.
 */
package com.ibm.etools.portlet.dojo.ui.internal.wizard.datagrid.operations;

import com.ibm.etools.portlet.dojo.core.PortletDojoSettings;
import com.ibm.etools.portlet.dojo.ui.PortletDojoUIPlugin;
import com.ibm.etools.portlet.dojo.ui.internal.wizard.datagrid.command.CreateGridHelperJSCommand;
import com.ibm.etools.portlet.dojo.ui.internal.wizard.datagrid.command.CreateJSGridHelperObjectCommand;
import com.ibm.etools.portlet.dojo.ui.internal.wizard.datagrid.command.GridConditionalInsertPortletHelperCommand;
import com.ibm.etools.portlet.dojo.ui.internal.wizard.datagrid.command.PortletGridImportDojoRequiresSourceCommand;
import com.ibm.etools.portlet.dojo.ui.internal.wizard.datagrid.command.PortletInsertCssCommand;
import com.ibm.etools.portlet.dojo.ui.internal.wizard.datagrid.command.PortletInsertJsCommand;
import com.ibm.etools.portlet.dojo.ui.internal.wizard.datagrid.templates.DataGridTemplateConstants;
import com.ibm.etools.portlet.dojo.ui.internal.wizard.datagrid.templates.DataGridWizardTemplateContext;
import com.ibm.etools.portlet.dojo.ui.palette.commands.PortletInsertDojoParserCallCommand;
import com.ibm.etools.portlet.dojo.ui.palette.commands.PortletInsertDojoSourceCommand;
import com.ibm.etools.portlet.dojo.ui.palette.commands.factories.DojoSourceFactory;
import com.ibm.etools.portlet.dojo.ui.palette.util.DropActionUtil;
import com.ibm.etools.portlet.wizard.dojo.util.CodeGenUtil;
import com.ibm.etools.portlet.wizard.dojo.util.DocumentUtil;
import com.ibm.etools.portlet.dojo.util.DojoUtil;
import com.ibm.etools.webedit.common.commands.CompoundHTMLCommand;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webtools.dojo.core.DojoAttributeUtils;
import com.ibm.etools.webtools.dojo.core.DojoSettings;
import com.ibm.etools.webtools.versioned.templates.api.VersionedTemplatesManager;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.templates.Template;
import org.eclipse.jface.text.templates.TemplateBuffer;
import org.eclipse.jface.text.templates.TemplateContext;
import org.eclipse.jface.text.templates.TemplateContextType;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.w3c.dom.Node;

@SuppressWarnings("restriction")
public class DataGridOperation extends AbstractDataModelOperation {

	/**
	 * Edit domain of the page being changed; getTarget reads it to supply the document model,
	 * unique id generation and the helper JS command.
	 */
	private HTMLEditDomain domain;
	/**
	 * HTTP method text handed to the templates and to the JS helper command; execute normalizes it
	 * to "Post" or "Get" and writes the result back into this field.
	 */
	private String httpMethod = "Get"; //$NON-NLS-1$

	public DataGridOperation(IDataModel model, HTMLEditDomain domain ) {
		super(model);
		this.domain = domain;
	}
	
	public void setHttpMethod(String httpMethod){
		this.httpMethod = httpMethod;
	}

	public void setTarget(HTMLEditDomain domain) {
		this.domain = domain;
	}

	public HTMLEditDomain getTarget() {
		return domain;
	}
	
	/**
	 * Builds and runs the compound command and returns OK_STATUS even when a step failed, because
	 * exceptions inside the try are printed and swallowed. The monitor and info arguments are not
	 * read. The data model must hold an IFile under the current-file property; otherwise the cast
	 * or getProject call here fails outside the try and the exception propagates.
	 */
	public IStatus execute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		
		CompoundHTMLCommand retCommand = new CompoundHTMLCommand("Insert DataGrid Command");
		// Project of the JSP being edited; it selects the Dojo version, the IBM or non-IBM code
		// paths and the JS namespace.
		IProject project = ((IFile)model.getProperty("DataGridWizardProperties.current.file")).getProject(); //$NON-NLS-1$
		boolean isIBMProject = CodeGenUtil.isIBMproject(project);
	
		try {
			/*
			 * Determine which HTTP method to use
			 */
			if(httpMethod != null){
				// Only the exact string "POST" maps to "Post"; "post", "PUT" and null all become
				// "Get".
				if (httpMethod.equals("POST")) {
					httpMethod = "Post"; //$NON-NLS-1$
				} else {
					httpMethod = "Get"; //$NON-NLS-1$
				}
			} else {
				httpMethod = "Get"; //$NON-NLS-1$
			}
			
			// load template context type
			String dojoVersion = DojoSettings.getDojoVersion(project).toString();
			// Every insert command gets this prefix, so the generated tags match the portlet
			// taglib prefix the page uses.
			String tagLibPrefix = CodeGenUtil.getPortletTagLibPrefix(getTarget().getActiveModel().getDocument(), isIBMProject);
			TemplateContextType dataGridTemplateContextType = 
				PortletDojoUIPlugin.getDefault().getTemplateContextRegistry()
				.getContextType("dojo_portlet_datagrid"); //$NON-NLS-1$
			
			// create document, context, and template
			IDocument document = new Document();
			// Templates are looked up by the project's Dojo version string, so each Dojo version
			// can supply its own markup, requires and CSS.
			Template htmlSourceTemplate = VersionedTemplatesManager.getTemplate(
				"com.ibm.etools.portlet.dojo.ui.datagrid.markup", dojoVersion); //$NON-NLS-1$
			// Offset and length 0 on a fresh empty document: the context is used only to evaluate
			// templates into strings, and nothing is written into this document.
			TemplateContext dataGridContext = new DataGridWizardTemplateContext(
				dataGridTemplateContextType, document, 0, 0, getDataModel());
			// The markup is evaluated before GRID_ID and HTTP_METHOD are set, so those two
			// variables reach only the templates evaluated later.
			TemplateBuffer htmlSourceBuffer = dataGridContext.evaluate(htmlSourceTemplate);
			String htmlSource = htmlSourceBuffer.getString();
			
			// Transform dojo attributes on the HTML source so that the markup is
			// on the page
			htmlSource = DojoAttributeUtils.transformDojoAttributes(
				getTarget().getModel(), htmlSource, new NullProgressMonitor());
			
			// The id's form differs between IBM and non-IBM projects, and the gridId parsing
			// further down depends on that form.
			String uniqueGridId = DropActionUtil.generateUniqueId(htmlSource, isIBMProject, getTarget());
			
			// Now update the HTML source with an id suffix and variable value
			dataGridContext.setVariable(DataGridTemplateConstants.GRID_ID, uniqueGridId);
			dataGridContext.setVariable(DataGridTemplateConstants.HTTP_METHOD, httpMethod);
			// The markup insert is appended before the parser-call insert, so the compound command
			// adds the widget before the call that parses it.
			Node htmlSourceNodeWithId = DropActionUtil.getHtmlSourceWithId(htmlSource, isIBMProject, getTarget());
			// Insert the data grid markup first into the jsp
			retCommand.append(new PortletInsertDojoSourceCommand(
					new DojoSourceFactory(htmlSourceNodeWithId), isIBMProject, tagLibPrefix));
			// Insert the Dojo widget parser call
			retCommand.append(new PortletInsertDojoParserCallCommand(isIBMProject, tagLibPrefix));
			
			DojoUtil.hasDojoFacet(project);
	
			try {
				PortletDojoSettings.isGenerateJSClasses(project);
			} catch (CoreException e) {
			}
			
			// Set the store type
			dataGridContext.setVariable(DataGridTemplateConstants.STORE_TYPE, 
					model.getPropertyDescriptor("DataGridWizardProperties.store").getPropertyDescription()); //$NON-NLS-1$
			
			// Get the store type
			String storeType = model.getPropertyDescriptor("DataGridWizardProperties.store").getPropertyDescription(); //$NON-NLS-1$
			
			// STORE_TYPE is set just before this, so the requires template can depend on the
			// chosen store.
			Template dojoRequiresTemplate =	VersionedTemplatesManager.getTemplate(
					"com.ibm.etools.portlet.dojo.ui.datagrid.requires", dojoVersion); //$NON-NLS-1$
			// Each line of the evaluated requires becomes its own import command; trim removes
			// surrounding whitespace such as a trailing carriage return.
			String dojoRequires = dataGridContext.evaluate(dojoRequiresTemplate).getString();
			
			String[] htmlRequire = null;
			if (dojoRequires != null) {
				// Add requires by splitting on newlines and inserting
				htmlRequire = dojoRequires.split("\n"); //$NON-NLS-1$
				for (String reqStmt : htmlRequire){
					retCommand.append(new PortletGridImportDojoRequiresSourceCommand(reqStmt.trim(), isIBMProject, tagLibPrefix));
				}
			}
	
			// import css imports
			Template cssImportTemplate = VersionedTemplatesManager.getTemplate(
				"com.ibm.etools.portlet.dojo.ui.datagrid.cssimports", dojoVersion);  //$NON-NLS-1$
			// The CSS template yields one URL per line; all of them go to a single insert command
			// as one array.
			String cssURLs = dataGridContext.evaluate(cssImportTemplate).getString();
			
			// Split css URLs based on newline and insert them
			String[] cssURLsArray = cssURLs.split("\n"); //$NON-NLS-1$
			if(cssURLsArray != null){
				retCommand.append(new PortletInsertCssCommand(
					cssURLsArray, isIBMProject, tagLibPrefix));
			}
			
			// When this is false, only the markup, parser call, requires and CSS are inserted.
			boolean doJavaScriptGeneration = model.getBooleanProperty("DataGridWizardProperties.generate.js"); //$NON-NLS-1$
			
			if (doJavaScriptGeneration) {
				
				// The url, function names and data store id must all be set before the population
				// template below is evaluated.
				dataGridContext.setVariable(DataGridTemplateConstants.GRID_DATA_URL, 
					model.getStringProperty("DataGridWizardProperties.url")); //$NON-NLS-1$
				
				String filterData = "filterData"; //$NON-NLS-1$
				dataGridContext.setVariable(DataGridTemplateConstants.NAMESPACED_FILTERDATA, filterData);
				
				String listener = "addListeners"; //$NON-NLS-1$
				dataGridContext.setVariable(DataGridTemplateConstants.NAMESPACED_ADD_LISTENERS, listener);
				
				// set up namespacing if need be
				String dataStoreId = DropActionUtil.createNamespacedVariable(
					tagLibPrefix, isIBMProject, "dataStoreId");
				dataGridContext.setVariable(DataGridTemplateConstants.NAMESPACE_DATASTOREID, dataStoreId);
				
				// We have markup AND JavaScript, add them as part of the compound commands
				// append the entire JavaScript call
				Template javaScriptTemplate = VersionedTemplatesManager.getTemplate(
						"com.ibm.etools.portlet.versioned.templates.dojo.grid.population", dojoVersion); //$NON-NLS-1$
				String javaScriptSource = dataGridContext.evaluate(javaScriptTemplate).getString();
				
				// Either the JavaScript goes inline into a script element, or helper code is
				// written to a separate file that the page then references.
				if (model.getBooleanProperty("DataGridWizardProperties.gen.into.script.elem")) { //$NON-NLS-1$
					retCommand.append(new PortletInsertJsCommand(javaScriptSource, true, isIBMProject, tagLibPrefix));
				} else {
					
					// Otherwise create a utility function and add it 
					
					//TODO make this a util method in the CodeGenUtil
					String gridId = "";
					// Non-IBM ids keep the text before the first underscore, e.g. "grid1_x" gives
					// "grid1"; with no underscore, indexOf returns -1, substring throws, and the
					// outer catch stops further commands from being appended.
					if (!isIBMProject) {
						gridId = uniqueGridId.substring(0, uniqueGridId.indexOf("_"));
					} else {
						//get string value
						gridId = uniqueGridId.substring(uniqueGridId.indexOf("value"));
						//eat value=
						gridId = gridId.substring(gridId.indexOf("'")+1);
						// IBM ids are cut from "value", then past the first quote, then up to the
						// next quote, e.g. "id value='grid1'" gives "grid1".
						gridId = gridId.substring(0, gridId.indexOf("'"));
						
					}
					
					//get path
					String path = model.getStringProperty("DataGridWizardProperties.path.to.js.file"); //$NON-NLS-1$
					// Writes the helper code for this grid into the JS file at path, using the
					// store type and HTTP method.
					retCommand.append(new CreateGridHelperJSCommand(path, getTarget(), storeType, gridId, httpMethod));
					
					//Determine if additional helper objects are needed (i.e., if a JS namespace is configured)
					String namespace = PortletDojoSettings.getJSNamespace(project);
					IPath portletJsFilePath = null;
					IFile file = null;
					IFile portletJsFile = null;
					// file and portletJsFile are resolved only when a namespace is configured;
					// with no namespace both stay null and the else branch below runs.
					if (namespace != null) {
						portletJsFilePath = CodeGenUtil.getJsPathForPortletJsp(getTarget(), namespace);
						file = DocumentUtil.getIFile(path);
						portletJsFile = ResourcesPlugin.getWorkspace().getRoot().getFile(portletJsFilePath);
					} //else do nothing
					
					// if the portlet JS file exists, and they're generating into that same file
					if (file != null && portletJsFile != null && portletJsFile.exists()
							&& portletJsFile.toString().equals(file.toString())) {
						
						// Just insert the declarations to the document
						retCommand.append(new GridConditionalInsertPortletHelperCommand(
								gridId, model.getStringProperty("DataGridWizardProperties.url"), //$NON-NLS-1$
								isIBMProject, tagLibPrefix));
					} else {					
						// Otherwise a helper object is created in the chosen file and a script
						// include for that file is added to the page.
						retCommand.append(new CreateJSGridHelperObjectCommand(
								isIBMProject, tagLibPrefix, gridId,
								model.getStringProperty("DataGridWizardProperties.url"), //$NON-NLS-1$
								path));				
						retCommand.append(new PortletInsertJsCommand(path, isIBMProject,
								tagLibPrefix));
					}
				}
			}
	
		} catch (Exception e) {
			// Commands appended before the exception still execute below, so a partial insert can
			// reach the page.
			e.printStackTrace();
		}
		
		
		if (retCommand != null) {
			// Runs all appended inserts in one execution, in the order they were appended.
			retCommand.execute();
		}
		return OK_STATUS;
	}

}
