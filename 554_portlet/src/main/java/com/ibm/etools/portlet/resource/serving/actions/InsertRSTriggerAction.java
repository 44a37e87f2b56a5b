/*
 * Eclipse page-editor action that inserts a portlet 2.0 resource URL tag into a JSP and adds a
 * matching branch to the portlet class's serveResource method. getCommandForExec checks enablement
 * and builds a wizard data model that carries the RSWizardUtil, the portlet id, any binding value
 * taken from the selection, and a generated unique resource id and var name. It then opens the
 * wizard inside a progress dialog runnable; on OK, createFacesLink registers the portlet 2.0
 * taglib, rewrites the Java method through JDT, and runs a compound command that inserts the tag
 * at the selection. Static helpers walk the DOM to gather existing ids and var values so new names
 * do not clash, and facet checks on the project decide whether the action is enabled. The editor
 * target comes from the inherited domain or getTarget(), and every method here resolves it the
 * same way.
 */
package com.ibm.etools.portlet.resource.serving.actions;

import com.ibm.etools.jsf.util.TaglibPrefixUtil;
import com.ibm.etools.portal.model.app20.PortletAppType;
import com.ibm.etools.portlet.PortletArtifactEdit;
import com.ibm.etools.portlet.PortletModelPlugin;
import com.ibm.etools.portlet.appedit.util.RuntimeExtensionUtil;
import com.ibm.etools.portlet.designtime.actions.DesignTimeInsertAction;
import com.ibm.etools.portlet.designtime.internal.utils.CommandUtil;
import com.ibm.etools.portlet.designtime.plugin.PortletDesignTimePlugin;
import com.ibm.etools.portlet.designtime.utils.DesignTimeUtil;
import com.ibm.etools.portlet.ibm.util.Portlet20Util;
import com.ibm.etools.portlet.resource.serving.RSWizardUtil;
import com.ibm.etools.portlet.resource.serving.internal.utils.RSUtil;
import com.ibm.etools.portlet.resource.serving.internal.utils.ResourceURLNodeFactory;
import com.ibm.etools.portlet.resource.serving.nls.InsertResourceURLCommand;
import com.ibm.etools.portlet.resource.serving.nls.ResourceServingUI;
import com.ibm.etools.portlet.resource.serving.templates.FacesTrigger;
import com.ibm.etools.portlet.resource.serving.templates.ServeResourceMethodTemplate;
import com.ibm.etools.portlet.resource.serving.trigger.InsertTriggerActionWizard;
import com.ibm.etools.portlet.resource.serving.trigger.ResourceServingDataModelProvider;
import com.ibm.etools.webedit.commands.InsertLinkCommand;
import com.ibm.etools.webedit.commands.factories.LinkFactory;
import com.ibm.etools.webedit.commands.utils.FragmentCorrector;
import com.ibm.etools.webedit.common.commands.CompoundHTMLCommand;
import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.common.commands.InsertContainerCommand;
import com.ibm.etools.webedit.common.commands.utils.ImportSource;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.CollectionUtil;
import com.ibm.etools.webedit.common.utils.NodeDataAccessor;
import com.ibm.etools.webedit.selection.HTMLSelectionMediator;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.gef.commands.Command;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.ToolFactory;
import org.eclipse.jdt.core.formatter.CodeFormatter;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.text.edits.MalformedTreeException;
import org.eclipse.text.edits.TextEdit;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.xml.core.internal.document.ElementImpl;
import org.eclipse.wst.xml.core.internal.document.TextImpl;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;

public class InsertRSTriggerAction extends DesignTimeInsertAction {

	/**
	 * Frame target names that collectVar leaves out when it gathers var values; the match ignores
	 * case.
	 */
	private static final String[] TARGET_VALUES = {"_blank", "_parent", "_self", "_top"};	
	/**
	 * These four snippets are matched as exact text against the existing serveResource source, so
	 * a statement spaced or written differently is not recognised.
	 */
	private static String CONTEXT_RELEASE = "facesContext.release();"; 
	private static String CONTEXT_RELEASE_NOT_NULL = "if (facesContext != null)"; 
	private static String FACES_CONTEXT = "FacesContext facesContext = FacesContext.getCurrentInstance();"; 
	private static String RESOURCE_ID = "String resourceID = request.getResourceID();";
	public static final String DEFAULT_TAGLIB_PREFIX_IBM = "portletAPI";
	public static final String DEFAULT_TAGLIB_PREFIX_JSR = "portlet";
	private static final String EMPTY_STRING = "";
	/**
	 * Set by getBindingValue to the selected node in the cases where no binding value is returned,
	 * and also for an out tag.
	 */
	private Node selectedNode = null;
	/**
	 * The portlet class name is compared against these base classes to decide whether custom code
	 * generation is on.
	 */
	private static String DEFAULT_SUPER_CLASS= "com.ibm.faces.portlet.FacesPortlet";
	private static String DEFAULT_SUPERJSF20_CLASS= "com.ibm.faces20.portlet.FacesPortlet";
	private static String DEFAULT__BASIC_SUPER_CLASS= "javax.portlet.GenericPortlet";
	/**
	 * True only when the portlet class is exactly one of the faces portlet base classes;
	 * getCommandForExec mirrors it into the data model's generateCustom property.
	 */
	private boolean generate_custom=false;
	
	public boolean isGenerate_custom() {
		return generate_custom;
	}
	
	public void setGenerate_custom(boolean generate_custom) {
		this.generate_custom = generate_custom;
	}

	/**
	 * Uses the insert-URL label for both text arguments of the inherited action.
	 */
	public InsertRSTriggerAction(){
		super(ResourceServingUI._UI_Insert_a_resourceServing_URL, ResourceServingUI._UI_Insert_a_resourceServing_URL, null, null);
	}
	
	/**
	 * Every path returns null, so no undoable command reaches the caller; all edits happen as side
	 * effects of the progress runnable below.
	 */
	protected Command getCommandForExec() {
		HTMLEditDomain target = (domain != null ? domain : getTarget());
		if (target == null)	return null;

		// When disabled, the user is told why and no wizard is opened.
		if (!isEnabled()) {
			Display display = Display.getCurrent();
			if (display == null)	
				display = Display.getDefault();
			MessageDialog.openInformation(display.getActiveShell(),
					ResourceServingUI._UI_Insert_a_resourceServing_URL,
					ResourceServingUI._UI_cannot_insert_message);
			return null;
		}

		IVirtualComponent module = DesignTimeUtil.getContainingModule(target.getModel());
		// One RSWizardUtil instance is stored in the data model, so the wizard and the runnable
		// work on the same module and model.
		final RSWizardUtil util = new RSWizardUtil(module);
		util.setIDOMModel(target.getModel());

		final IDataModel aModel;
		ResourceServingDataModelProvider provider = new ResourceServingDataModelProvider();
		IDataModel model = DataModelFactory.createDataModel(provider); 		
		model.setProperty("IResourceServingDataModelProperties.RSWizardUtil",util);
		model.setProperty("IResourceServingDataModelProperties.portlet_id", util.getPortletId());	

		// Pre-fills the value property only when the selection yields a non-empty binding; an
		// absent DOM attribute comes back as an empty string and is skipped here.
		String bindingVal = getBindingValue();
		if (null != bindingVal && bindingVal.length() > 0) {
			model.setStringProperty("IResourceServingDataModelProperties.value", bindingVal);	
		}	
		aModel = model;
		
		final String id = model.getStringProperty("IResourceServingDataModelProperties.portlet_id");
		RSWizardUtil property = (RSWizardUtil) model.getProperty("IResourceServingDataModelProperties.RSWizardUtil");		
		util.getRSPortletEnabler().getPortletInfo(id);
		String className = Portlet20Util.getPortletClassName(util.getModule(),id);
			
		// The name must equal a base class exactly, so a portlet that subclasses FacesPortlet
		// falls into the else branch.
		if ((className.equals(DEFAULT_SUPER_CLASS)) || (className.equals(DEFAULT_SUPER_CLASS)) || (className.equals(DEFAULT_SUPERJSF20_CLASS))) {
			
			model.setBooleanProperty("IResourceServingDataModelProperties.generateCustom", true);
			//only generate custom.
			this.generate_custom = true;
		} else { 
			model.setBooleanProperty("IResourceServingDataModelProperties.generateCustom", false);
			this.generate_custom = false;
		}

		// Default names are made unique against the page, e.g. if an element already has id
		// "resourceID", getUniqueId returns "resourceID0".
		String[] idsInDoc = CollectionUtil.collectIDs(target.getActiveModel().getDocument());
		String id_gen = getUniqueId(target.getActiveModel().getDocument(),"resourceID",idsInDoc);

		// collectVar returns null when the page has no var attributes, and getUniqueId then
		// returns "resourceURL" unchanged.
		String[] varInDoc = collectVar(target.getActiveModel().getDocument());
		String var_gen = getUniqueId(target.getActiveModel().getDocument(),"resourceURL", varInDoc);
		
		model.setProperty("IResourceServingDataModelProperties.resource_id", id_gen);
		model.setProperty("IResourceServingDataModelProperties.resource_var", var_gen);

		// The wizard edits the same model object that the runnable reads after the dialog closes.
		final WizardDialog dialog = new WizardDialog(target.getDialogParent(), new InsertTriggerActionWizard(model));

		ProgressMonitorDialog progressDialog = new ProgressMonitorDialog(Display
				.getDefault().getActiveShell());
		
		// run(false, false, ...) executes on the UI thread without cancel, which lets the runnable
		// open the modal wizard directly.
		IRunnableWithProgress wrunnable = new IRunnableWithProgress() {

			public void run(IProgressMonitor pm)
			throws InvocationTargetException {
				pm.beginTask(ResourceServingUI._UI_Insert_a_resourceServing_URL, 3);
				String id = aModel.getStringProperty("IResourceServingDataModelProperties.portlet_id");
				RSWizardUtil util = (RSWizardUtil) aModel.getProperty("IResourceServingDataModelProperties.RSWizardUtil");
				// Evaluated before the wizard opens, from the portlet type recorded in the portlet
				// deployment model.
				boolean isFaces = isJSRFacesPortlet(util.getModule(), id);
				if (dialog.open() == WizardDialog.OK) {				
					// The sub-monitor takes two of the three ticks begun above.
					createFacesLink(aModel, util, id, new SubProgressMonitor(pm, 2), isFaces);
				}
			}
		};
		try {
			progressDialog.run(false,false,wrunnable);
		}
		catch (InterruptedException ie) {
			PortletDesignTimePlugin.getLogger().log(ie);
		}
		catch (InvocationTargetException ite) {
			PortletDesignTimePlugin.getLogger().log(ite);
		}



		return null;
	}
	
	
	/**
	 * Updates the no-argument serveResource method first, then inserts a portlet:resourceURL link
	 * whose child text is the var name, using two progress ticks.
	 */
	private void createBasicLink(RSWizardUtil util, String id, String resourceId, String var, IProgressMonitor pm) {
		pm.beginTask("", 2); //$NON-NLS-1$
		
		updateBasicActionMethod("serveResource",id,util,resourceId,var);
		pm.worked(1);
		
		LinkFactory factory=null;
		
		CompoundHTMLCommand command = new CompoundHTMLCommand("update Basic JSP");		
		// Normalizes the selection through the inherited helper before the link command reads it.
		convertNodeListToRangeIfNecessary(RANGE_POST);
		factory = new LinkFactory("<portlet:resourceURL id =\""+resourceId+"\"/>",false);
		factory.setTextSourceAsChild(var);
		command.append(new InsertLinkCommand(factory));
		command.setCommandTarget(this.getTarget());
		command.execute();
		pm.worked(1);
	}
	
	
	/**
	 * Finds the portlet class's compilation unit and its serveResource(ResourceRequest,
	 * ResourceResponse) method. If the method exists and has no branch for this resource id, it is
	 * rebuilt with the new trigger code; if it is missing, it is generated from a template. Either
	 * way the unit is committed or saved, and the return value is always null.
	 */
	private String createFacesActionMethod(String methodNameBase, String id, String resourceURLId, String resourceVarId, RSWizardUtil util, boolean isJSF) {
		HTMLEditDomain target = (domain != null ? domain : getTarget());
		if (target == null)
			return null; 

		int methodNameEnd = 1;
		try {
		String className = Portlet20Util.getPortletClassName(util.getModule(),id);
		ICompilationUnit cu = getICompilationUtilForClass(util.getModule(),className);
		IType type =  (IType) cu.findPrimaryType();
		StringBuffer result = new StringBuffer(methodNameBase);
		// methodNameEnd stays 1, so the base name is used without a numeric suffix.
		methodNameBase =(methodNameEnd==1?result.toString():(result.append(methodNameEnd).toString()));
	
		type.getMethods();

		// JDT unresolved signatures ("Q...;") match parameter types written as simple names in
		// source, so a method declared with fully qualified parameter types would not be found.
		IMethod actionMethod = type.getMethod(methodNameBase, new String[]{"QResourceRequest;", "QResourceResponse;"});
		
		if(actionMethod.exists()) {
			
			StringBuffer buf = new StringBuffer();
			buf.append(new FacesTrigger().generate(resourceURLId));
		
			
			if(actionMethod!=null&&actionMethod.exists()) {
				String source = actionMethod.getSource();
				// Skips the rewrite when the source already holds an if comparing resourceID to
				// this id, so running the action twice with the same id adds no second branch.
				if(!codeExists(source,resourceURLId))
				{
					// The null check and the release call are stripped here and re-appended after
					// the new branch, so the faces context is still released at the very end of
					// the method.
					int contextIndex = source.indexOf(CONTEXT_RELEASE_NOT_NULL);
					if ( contextIndex != -1)
					{
						source = source.replace(CONTEXT_RELEASE_NOT_NULL, EMPTY_STRING);
					}
					int index = source.indexOf(CONTEXT_RELEASE);
					if ( index != -1)
					{
						source = source.replace(CONTEXT_RELEASE, EMPTY_STRING);	
					}
				
					// Drops the last character, the method's closing brace, so new statements land
					// inside the body; the copy is taken before the FacesContext and resourceID
					// removals below.
					StringBuffer newSource = new StringBuffer(source.substring(0, source.length()-1));
					// Because newSource was already copied, removing the declaration from source
					// only affects later lookups; an existing declaration stays in place, and a
					// missing one is appended only for JSF.
					int facesIndex = source.indexOf(FACES_CONTEXT);
					if (facesIndex != -1)
					{
						source = source.replace(FACES_CONTEXT, EMPTY_STRING);	
					}
					else  // if FacesContext did not exist and this is JSF project, need to add it
					{
						if (isJSF)
						{
							newSource.append(FACES_CONTEXT);
						}
					}
					// Declares resourceID only when the method lacks the statement; otherwise the
					// trigger code reuses the existing variable.
					int resourceIDIndex = source.indexOf(RESOURCE_ID);
					if (resourceIDIndex != -1) // resource id already exists, do not add it
					{
						source = source.replace(RESOURCE_ID, EMPTY_STRING);
					}
					else // need to add this statement
					{
						newSource.append(RESOURCE_ID);
					}
					newSource.append(buf.toString());		

					// release the faces context
					if(isJSF){
						newSource.append(CONTEXT_RELEASE_NOT_NULL);
						newSource.append("\n");
						newSource.append(CONTEXT_RELEASE);
					}
					
					newSource.append("\n");
					newSource.append("}");
					// The method is replaced by deleting it and creating the formatted text;
					// createMethod with a null sibling adds it at the end of the type.
					String newSource_format = format(newSource.toString());
					actionMethod.delete(true, new NullProgressMonitor());
					type.createMethod(newSource_format, null, true, new NullProgressMonitor());

					// Ensures the types used by the signature resolve in the rewritten file.
					cu.createImport("javax.portlet.ResourceRequest", null, new NullProgressMonitor()); 
					cu.createImport("javax.portlet.ResourceResponse", null, new NullProgressMonitor());
					cu.createImport("javax.portlet.PortletException", null, new NullProgressMonitor());
					
					if (isJSF)  // add import for faces context if it is JSF project
					{
						cu.createImport("javax.faces.context.FacesContext", null, new NullProgressMonitor());
					}
				}
			}
			
		}
			// Reached when the method is missing; the template generates a full method that
			// already contains the trigger for this id.
			if(actionMethod==null || !actionMethod.exists()) 			
			{
				ServeResourceMethodTemplate temp = new ServeResourceMethodTemplate();
				String code = temp.generate(methodNameBase, isJSF, resourceURLId);
				actionMethod = type.createMethod(format(code.toString()), null, true, new NullProgressMonitor());
				cu.createImport("javax.portlet.ResourceRequest", null, new NullProgressMonitor());
				cu.createImport("javax.portlet.ResourceResponse", null, new NullProgressMonitor());
				cu.createImport("javax.portlet.PortletException", null, new NullProgressMonitor());
				if (isJSF)  // add import for faces context if it is JSF project
				{
					cu.createImport("javax.faces.context.FacesContext", null, new NullProgressMonitor());
				}
			}
			
		// Commits a working copy or saves the unit so the edits reach the file on disk.
		if(cu.isWorkingCopy())
			cu.commitWorkingCopy(true, new NullProgressMonitor());
		else
			cu.save(new NullProgressMonitor(), true);
		} catch(JavaModelException e) {
			e.printStackTrace();
		}
		return null;		
	}

	/**
	 * Runs after the wizard closes with OK. It adds the taglib command, edits the Java method
	 * immediately, and then executes one compound command that inserts the resource URL tag with
	 * the wizard's id and var.
	 */
	private void createFacesLink(IDataModel model, RSWizardUtil util, String id, IProgressMonitor pm, boolean isJSF) 
	{
		pm.beginTask("", 2); 
		pm.worked(1);
		
		HTMLEditDomain target = (domain != null ? domain : getTarget());
		DesignTimeUtil.getContainingModule(target.getActiveModel());
		
		// Repeats the enablement check and informs the user when the action is disabled.
		if (!isEnabled()) {
			Display display = Display.getCurrent();
			if (display == null)	
				display = Display.getDefault();
			MessageDialog.openInformation(display.getActiveShell(),
					ResourceServingUI._UI__Resource_label,
					ResourceServingUI._UI_cannot_insert_message);
		}	

		// If the portal tlds do not have the portlet 2.0 uri, register this tld
		addTaglibUri("http://java.sun.com/portlet_2_0", "portlet");
	    // The inherited command adds the portlet 2.0 taglib directive; it goes first in the
	    // compound command so the prefix is declared before the tag is inserted.
	    Command tldcmd = super.getCommandForExec();
		
		CompoundHTMLCommand cmd = new CompoundHTMLCommand(this.getText());			
		if(tldcmd!=null) {
		    cmd.append((HTMLCommand) tldcmd);
		}
		
		

		String paTaglibPrefix = null;
			
		// Uses the page's own prefix for the portlet 2.0 URI, falling back to "portlet" when the
		// page has none.
		paTaglibPrefix = DesignTimeUtil.getPrefixForURI("http://java.sun.com/portlet_2_0", target.getActiveModel());
		if (paTaglibPrefix == null) {
			paTaglibPrefix = "portlet";
		}
	
		ResourceURLNodeFactory factory = new ResourceURLNodeFactory(paTaglibPrefix);
		
		boolean addCmd = false;
		String  id_gen;
		String  var_gen;
		String[] idsInDoc = CollectionUtil.collectIDs(target.getActiveModel().getDocument());
		id_gen = getUniqueId(target.getActiveModel().getDocument(),"resourceID",idsInDoc);

		String[] varInDoc = collectVar(target.getActiveModel().getDocument());
		var_gen = getUniqueId(target.getActiveModel().getDocument(),"resourceURL", varInDoc);

		// The values the user confirmed in the wizard replace the freshly computed ones, so tag
		// and Java branch share the wizard's id and var.
		id_gen = model.getStringProperty("IResourceServingDataModelProperties.resource_id");
		var_gen = model.getStringProperty("IResourceServingDataModelProperties.resource_var");

		factory.pushAttribute("var", var_gen);	
		factory.pushAttribute("id", id_gen);
		
		// The Java change is made right away and is not part of the editor command being built.
		createFacesActionMethod("serveResource",id,id_gen,var_gen,util,isJSF);


		// The portal-specific insert command is used when the page supports it; otherwise a
		// generic container insert of the same node factory is used.
		if(CommandUtil.canUsePortalCommand(target.getActiveModel())) 
		{
			cmd.append(new InsertResourceURLCommand(factory));
			addCmd = true;
		}
		
		if(!addCmd)
		{
			cmd.append(new InsertContainerCommand(factory));
		}

		// The selection is converted to a container range before execution so the insert command
		// has a position to work from.
		convertNodeListToRangeIfNecessary(RANGE_CONTAINER);
		
		cmd.execute();

		pm.done();
	}
	
	
	
	/**
	 * Works on a serveResource method with no parameters, creating it from the non-JSF template
	 * when it is absent. The method is then recreated from its own source with only a newline and
	 * closing brace appended, and the ResourceRequest, ResourceResponse and PortletException
	 * imports are added before the unit is saved.
	 */
	protected void updateBasicActionMethod(String methodNameBase,String id, RSWizardUtil util, String resourceURLId, String resourceVarId) {
		
		try {
		HTMLEditDomain target = (domain != null ? domain : getTarget());
		if (target == null)
			return;

		int methodNameEnd = 1;
		String className = Portlet20Util.getPortletClassName(util.getModule(),id);
		ICompilationUnit cu = getICompilationUtilForClass(util.getModule(),className);
		IType type =  (IType) cu.findPrimaryType();
		StringBuffer result = new StringBuffer(methodNameBase);
		methodNameBase =(methodNameEnd==1?result.toString():(result.append(methodNameEnd).toString()));
		// Whatever base name is passed, the method looked up is always serveResource.
		methodNameBase="serveResource";
		IMethod actionMethod = type.getMethod(methodNameBase, new String[]{});
		if(actionMethod==null || !actionMethod.exists()) 
			actionMethod = type.createMethod(new ServeResourceMethodTemplate().generate(methodNameBase,false,resourceURLId), null, true, new NullProgressMonitor());
		
		StringBuffer buf = new StringBuffer();
 		
		if(actionMethod!=null&&actionMethod.exists()) {
			String source = actionMethod.getSource();
			StringBuffer newSource = new StringBuffer(source.substring(0, source.length()-1));
			newSource.append(buf.toString());		
			newSource.append("\n");
			newSource.append("}");
			actionMethod.delete(true, new NullProgressMonitor());
			actionMethod = type.createMethod(newSource.toString(), null, true, new NullProgressMonitor());

			cu.createImport("javax.portlet.ResourceRequest", null, new NullProgressMonitor());
			cu.createImport("javax.portlet.ResourceResponse", null, new NullProgressMonitor());
			cu.createImport("javax.portlet.PortletException", null, new NullProgressMonitor());
		}
		
		if(cu.isWorkingCopy())
			cu.commitWorkingCopy(true, new NullProgressMonitor());
		else
			cu.save(new NullProgressMonitor(), true);
		} catch(JavaModelException e) {
			e.printStackTrace();
		}
		return;	
	}
	
	


	/**
	 * Derives a pre-fill value from the selected node. A JSF-bindable element or a tag whose name
	 * ends in "out" gives its value attribute, and a jsp:expression gives its children's text
	 * joined. Every other case returns null and records the node in selectedNode.
	 */
	private String getBindingValue() {
		
		Node node = getTargetNode();
		if(node==null)
		{
			return null;
		}

		if(RSUtil.isJSFBindableTarget(node) && node instanceof Element) {
			return ((Element)node).getAttribute("value");
		} 
	
		if(node.getNodeName().endsWith("out")) {
			if(node instanceof Element) {
				selectedNode = node;
				return ((Element)node).getAttribute("value");
			}
		} else if(node.getNodeName().startsWith("jsp:expression")) {
			StringBuffer buf = new StringBuffer();
			Node child = node.getFirstChild();
			while(child!=null) {
				// convertNull is applied so each child's value can be appended without a null
				// check here.
				buf.append(RSUtil.convertNull(child.getNodeValue()));
				child = child.getNextSibling();
			}
			if(buf.length()>0) {
				return buf.toString();
			}
			else {
				selectedNode = node;
				return null;
			}
		}
		else {
			selectedNode = node;
			return null;
		}
		
		selectedNode = node;
		
		return null;
	}	
	
	/**
	 * Enabled only for projects that have the jsr.base facet at version 2.0, and not for JSF 2.0
	 * projects that also target WAS 7 or Portal 7. Early returns for a missing module or project
	 * give false without calling setEnabled.
	 */
	public boolean isEnabled() {
			
		boolean status = false;
		{
			HTMLEditDomain target = getTarget();
			if ( target == null ) 
			{
				setEnabled(status);		
				return status;
			}
			
			IVirtualComponent module = DesignTimeUtil.getContainingModule(target.getActiveModel());
			if(module==null) 	
			{
				return status;
			}
			IProject project = module.getProject();	
			if (project == null)
				return status;

			status = RuntimeExtensionUtil.hasFacetForVersion(project, "jsr.base", "2.0");

			// disabled for JSF 2.0 projects on WAS 7 or WP 7
			if ((isJSF20Project(project) && isWAS7Project(project)) || ((isJSF20Project(project) && isWP7Project(project)))){
				status = false;
			}
			
			setEnabled(status);
		}

		return status;
	}


	/**
	 * The action never updates an existing tag, so there is no update command.
	 */
	protected Command getCommandForUpdate() {
		return null;
	}

	
	/**
	 * Formats Java source with the workspace formatter settings; K_UNKNOWN lets the formatter
	 * decide what kind of snippet it is. When the formatter returns no edit, the input is returned
	 * unformatted.
	 */
	private static String format(String code) 
	{
		  Hashtable options = JavaCore.getOptions();
		  CodeFormatter codeFormatter = ToolFactory.createCodeFormatter(options,ToolFactory.M_FORMAT_EXISTING); 
		  
		  TextEdit edit = codeFormatter.format(CodeFormatter.K_UNKNOWN, code, 0, code.length(), 0, null);
		  if (edit == null) {
			   new IllegalArgumentException("cannot format this: "+code).printStackTrace();
			   return code;
		  }
		  
		 IDocument document = new org.eclipse.jface.text.Document(code);
		 try {
			// If applying the edit fails, the exception is printed and the document text is
			// returned as it stands.
			edit.apply(document);
		} catch (MalformedTreeException e) {
			e.printStackTrace();
		} catch (BadLocationException e) {
			e.printStackTrace();
		}
		return document.get();
	}

	/**
	 * Detects an existing trigger branch by regex. For id "resourceID0", the line `if
	 * (resourceID.equals("resourceID0"))` matches. "." does not match line breaks, so the if and
	 * the id must be on one line. The id is inserted into the pattern as is, so a "." in it
	 * matches any character.
	 */
	private static boolean codeExists(String code, String id)
	{
		String regex = "if(.)*resourceID(.)*.(.)*equals(.)*" + id;
		Pattern p = Pattern.compile(regex);
		StringBuffer text = new StringBuffer(code);
		Matcher matcher = p.matcher(text);
		if ( matcher.find())
		{
			return true;
		}
		return false;
	}
	

	/**
	 * Callback that collect invokes once per element to add values to the list.
	 */
	interface Extractor {
		public void extractAttributes(Node node, List v);
	}

	/**
	 * Returns originalId unless it appears in idsInDoc by exact match; otherwise it appends 0, 1,
	 * 2 and so on until isUnique accepts the name. The presence test is case-sensitive but
	 * isUnique ignores case, so a page holding only "ResourceID" keeps "resourceID".
	 */
	private static String getUniqueId(Document document, String originalId, String[] idsInDoc) {

		getPortletTagLibPrefix(document);
		boolean found = false;
		if(idsInDoc==null) 
			return originalId;
		for(int i=0; i<idsInDoc.length; i++) {			
			if(idsInDoc[i].equals(originalId)) {
				found = true;
			}
		}
		
		if(!found) return originalId;
		
		String id = originalId;
		for(int i=0; !isUnique(id,idsInDoc); i++)
			id = originalId+Integer.toString(i);
		
		return id;
	}

	/**
	 * Looks up the prefix bound to the portlet 1.0 taglib URI, with "portlet" as the default for a
	 * null document or an unmapped URI.
	 */
	public static String getPortletTagLibPrefix(Document document) {
		if(document==null) return DEFAULT_TAGLIB_PREFIX_JSR;

		
		TaglibPrefixUtil uriMapper = TaglibPrefixUtil.getMapperUtil(document);
		String portletTagPrefix = uriMapper.getPrefixForUri("http://java.sun.com/portlet"); //$NON-NLS-1$

		if(portletTagPrefix==null) 
			portletTagPrefix = DEFAULT_TAGLIB_PREFIX_JSR;

		return portletTagPrefix;
	}


	/**
	 * Joins the id, "_<" and the prefix, e.g. ("portlet", "r1") gives "r1_<portlet"; a null id
	 * becomes "null".
	 */
	public static String getPortletTypeSpecificId(String portletTagPrefix, String id) {
		if(portletTagPrefix==null) portletTagPrefix = DEFAULT_TAGLIB_PREFIX_JSR;
		return new StringBuilder(String.valueOf(id)).append("_").append("<").append(portletTagPrefix).toString();
	}


	/**
	 * Case-insensitive, so "resourceid" clashes with "resourceID"; a null array counts as unique.
	 */
	public static boolean isUnique(String nameId, String[] ids) {

		if(ids==null) return true;		

		for(int j=0; j<ids.length; j++) {			
			if(nameId.equalsIgnoreCase(ids[j]))
				return false;
		}

		return true;
	}

	/**
	 * Uses the end container of the selection range, or the first node of the node selection when
	 * there is no range; it returns null when neither exists.
	 */
	private Node getTargetNode() {
		HTMLEditDomain target = (domain != null ? domain : getTarget());
		if (target == null)
			return null;

		HTMLSelectionMediator mediator = target.getSelectionMediator();
		Range range = mediator.getRange();
		Node node = null;
		if (range == null) {
			NodeList list = mediator.getNodeList();
			if(list!=null&&list.getLength()>0) {
				node = list.item(0);
			}
		} else {
			node = range.getEndContainer();
		}
		return node;
	}

	/**
	 * Parses markup into a fragment for the active model and corrects it. It returns the first
	 * element, skipping at most one leading text node, and returns null when the fragment or
	 * element is missing.
	 */
	public static Node getHtmlSourceWithId(String htmlSource, HTMLEditDomain domain) {
		Document doc = domain.getActiveModel().getDocument();
		ImportSource imp = new ImportSource(doc, domain.getActiveSubModelContext());

		DocumentFragment frag = imp.getFragment(htmlSource);
		if (frag == null)
			return null;
		FragmentCorrector corrector = new FragmentCorrector(frag);
		corrector.correct();
		Node node = frag.getFirstChild();
		if (node instanceof TextImpl) {
			node = node.getNextSibling();
		}
		if (node != null && node instanceof ElementImpl) {
			return node;
		}
		return null;
	}


	/**
	 * Collects the distinct var attribute values under the root found from node, leaving out frame
	 * target names. It returns null rather than an empty array when nothing is found.
	 */
	public static String[] collectVar(Node node) {


		Node root = findRoot(node);
		if(root==null) return null;

		List v = new ArrayList();
		Extractor extractor = new Extractor() {
			public void extractAttributes(Node node, List v) {
				if(node!=null) {
					String value = getAttributeValue(node, "var");

					if(value!=null) {
						if(!v.contains(value)&&!isPredefinedTarget(value))
							v.add(value);
					}
				}
			}
		};
		collect(root, v, extractor);

		if(v.size()<1) return null;

		String[] values = new String[v.size()];
		v.toArray(values);
		return values;	
	}


	public static boolean isPredefinedTarget(String value) {
		if(value!=null) {
			for(int i=0; i<TARGET_VALUES.length; i++) {
				if(value.equalsIgnoreCase(TARGET_VALUES[i]))
					return true;
			}
			return false;
		}
		return false;
	}

	/**
	 * Stops at a document, a document fragment or a BODY element (case-insensitive), and returns
	 * null when none is reached.
	 */
	private static Node findRoot(Node node) {

		// walk up to the document, a document fragment or the body
		while (node != null) {

			if(node.getNodeType() == Node.DOCUMENT_NODE) {
				return node;
			}
			// a JSP fragment has a document fragment as its root
			if (node.getNodeType() == Node.DOCUMENT_FRAGMENT_NODE) {
				return node;
			}

			String nodeName = node.getNodeName().toUpperCase(Locale.US);			

			if(nodeName.equals("BODY")) 
				return node;

			node = node.getParentNode();
		}
		return null;
	}


	/**
	 * Only element nodes carry attributes here; any other node type, or a missing attribute,
	 * yields null.
	 */
	public static String getAttributeValue(Node node, String name) {

		if(node==null) return null;

		if(node.getNodeType() == Node.ELEMENT_NODE) {

			Attr attr = ((Element)node).getAttributeNode(name);

			if(attr==null) return null;

			return NodeDataAccessor.getAttribute(attr);

		} else {
			return null;
		}
	}

	/**
	 * Pre-order depth-first walk; only element children are descended into, so text and comment
	 * nodes are never passed to the extractor.
	 */
	private static void collect(Node node, List v, Extractor extractor) {
		if(node!=null) {				
			extractor.extractAttributes(node,v);

			NodeList children = node.getChildNodes();

			if(children!=null) {			
				for(int i=0; i<children.getLength(); i++) {				
					Node child = children.item(i);				
					if(child.getNodeType()==Node.ELEMENT_NODE)
						collect(children.item(i),v,extractor);
				}
			} else return;
		} else return;
	}


	/**
	 * Returns true only for a non-WP project whose portlet model lists portlets and records this
	 * portlet's type as the JSF portlet type. The artifact edit is disposed in finally, which also
	 * covers the early returns.
	 */
	public static boolean isJSRFacesPortlet(IVirtualComponent module, String portletId) {		
		
		if (DesignTimeUtil.isWPPortletProject(module))
		{
			return false; 
		}
		PortletArtifactEdit portletModel = PortletArtifactEdit.getPortletArtifactEditForRead(module);
		
		try
		{
			if (null == portletModel)
			{
				return false; 
			}
			PortletAppType appType = (PortletAppType) portletModel.getPortletAppModel();	
			EList portlets = appType.getPortlet();
			if (null == portlets || portlets.isEmpty())
			{
				return false;
			}
			String portletType = Portlet20Util.getPortletType(portletModel, module, portletId);
			return ("com.ibm.etools.portal.designtime.portlet.jsf".equals(portletType));
		}
		finally
		{
			if (null != portletModel)
			{
				portletModel.dispose();
			}
		}
		
	}
	
	/**
	 * Maps the class name to a path, e.g. "a.b.MyPortlet" to "a/b/MyPortlet.java". It takes the
	 * first source folder that contains that file and returns null when none does or the lookup
	 * fails.
	 */
	protected ICompilationUnit getICompilationUtilForClass(IVirtualComponent module, String className) {
		
		IFile javaClass = null;
		ICompilationUnit cUtil = null;				
		try {
			IFolder[] folders = PortletModelPlugin.getJavaSourceFolders(module);		
			if(folders!=null&&folders.length>0)
			{
				String classPath = (className.replace('.', '/')) + ".java"; //$NON-NLS-1$		
				for(int j=0; j<folders.length; j++) {			
					IFile temp = folders[j].getFile(classPath);		
					if(temp.exists()) {
						javaClass = temp;	
						break;
					}
				}
			}				
			if(javaClass!=null)
				cUtil = JavaCore.createCompilationUnitFrom(javaClass);	
			
		} catch (JavaModelException ce) {
			PortletDesignTimePlugin.getLogger().log(ce);
		}				
		return cUtil;
	}
	
	/**
	 * True when the project has the jsr.was facet at version 7.0; errors give false.
	 */
	private boolean isWAS7Project(IProject project) {
		
		
		try 
		{
			if (project==null) {
				return false;
	    }
			IFacetedProject fProject = ProjectFacetsManager.create(project);
			
			IProjectFacet projectFacet =ProjectFacetsManager.getProjectFacet("jsr.was");//$NON-NLS-1$
			IProjectFacetVersion targetFacetVersion = projectFacet.getVersion("7.0"); //$NON-NLS-1$
			
			
			boolean has = fProject.hasProjectFacet(targetFacetVersion);
		
			return has;
	    }
		catch(CoreException ex) 
		{
			ex.printStackTrace();
			return false;
	    }
	}
	
	/**
	 * Matches the jst.jsf facet at exactly version "2.0"; later JSF versions give false.
	 */
	public static boolean isJSF20Project(IProject project)
	{
		try 
		{
			Set<IProjectFacetVersion> existingFacets = ProjectFacetsManager.create(project).getProjectFacets();
			for ( IProjectFacetVersion iter : existingFacets ) 
			{
				if ( ( ( IProjectFacetVersion ) iter ).getProjectFacet().getId().equals("jst.jsf") && ((IProjectFacetVersion)iter).getVersionString().equals("2.0")) //$NON-NLS-1$ //$NON-NLS-2$
				{
					return true;
				}
			}
		} 
		catch (CoreException e) 
		{
			e.printStackTrace();
		}
		return false;
	}
	
	
  /**
   * Compares version strings, not numbers, against "2.2", so "2.2" and "2.3" both count; a null
   * project or an error gives false.
   */
  public static boolean isJSF22OrHigherProject(IProject project)
  {
    if (project != null)
    {
      try 
      {
  	  Set<IProjectFacetVersion> existingFacets = ProjectFacetsManager.create(project).getProjectFacets();
  	  for ( IProjectFacetVersion iter : existingFacets ) 
  	  {
  	  		if ( ( ( IProjectFacetVersion ) iter ).getProjectFacet().getId().equals("jst.jsf") ) //$NON-NLS-1$
  			{
  	  			if ((((IProjectFacetVersion)iter).getVersionString()).compareToIgnoreCase("2.2") >= 0)
  	  			{ 
  	  				return true;
  				}
  		}
  	  }
      } 
      catch (CoreException e) 
      {
  	    PortletDesignTimePlugin.getLogger().log(e);
      }
    }
	return false;
	}
	
	/**
	 * True when the project has the jsr.portal facet at version 7.0; errors give false.
	 */
	private boolean isWP7Project(IProject project) {
		
		
		try 
		{
			if (project==null) {
				return false;
	    }
			IFacetedProject fProject = ProjectFacetsManager.create(project);
			
			IProjectFacet projectFacet =ProjectFacetsManager.getProjectFacet("jsr.portal");//$NON-NLS-1$
			
			IProjectFacetVersion targetFacetVersion = projectFacet.getVersion("7.0"); //$NON-NLS-1$
			
			
			boolean has = fProject.hasProjectFacet(targetFacetVersion);
		
			return has;
	    }
		catch(CoreException ex) 
		{
			ex.printStackTrace();
			return false;
	    }
	} 	
}
