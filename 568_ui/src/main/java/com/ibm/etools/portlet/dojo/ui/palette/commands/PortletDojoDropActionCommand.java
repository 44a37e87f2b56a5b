/*
 * Builds the editor command that runs when a Dojo widget is dropped from the palette onto a
 * portlet page. getDropActionCommand first stores the edit domain, which getTarget hands to every
 * helper. It then reads the project's Dojo settings, and if the project has the Dojo facet but no
 * init file yet, it asks the user through a dialog and saves the answers. HTML portlets, and JSP
 * portlets whose init file ends in .js, are passed to handleScriptPortletAction. Other pages get
 * widget source, a parser call, require statements and optional helper objects appended to one
 * compound command. A widget with a contributed custom drop action is run at once and null is
 * returned.
 */
package com.ibm.etools.portlet.dojo.ui.palette.commands;

import com.ibm.etools.palette.model.PaletteItemData;
import com.ibm.etools.portlet.dojo.core.PortletDojoSettings;
import com.ibm.etools.portlet.dojo.ui.Logger;
import com.ibm.etools.portlet.dojo.ui.PortletDojoUIPlugin;
import com.ibm.etools.portlet.dojo.ui.codegen.commands.CreateJSPortletHelperObjectCommand;
import com.ibm.etools.portlet.dojo.ui.codegen.commands.CreateJSPortletObjectCommand;
import com.ibm.etools.portlet.dojo.ui.codegen.commands.CreatePortletHelperJSCommand;
import com.ibm.etools.portlet.dojo.ui.codegen.commands.CreatePortletJsCommand;
import com.ibm.etools.portlet.dojo.ui.internal.palette.dialog.ExternalizeDojoFilesDialog;
import com.ibm.etools.portlet.dojo.ui.nls.DojoUIMessages;
import com.ibm.etools.portlet.dojo.ui.scriptportlet.codegen.commands.InsertDojoParserCommand;
import com.ibm.etools.portlet.dojo.ui.scriptportlet.codegen.commands.InsertScriptTagCommand;
import com.ibm.etools.portlet.dojo.ui.scriptportlet.codegen.commands.PortletInsertDojoScriptJsHelperCommand;
import com.ibm.etools.portlet.wizard.dojo.util.CodeGenUtil;
import com.ibm.etools.portlet.wizard.dojo.util.DocumentUtil;
import com.ibm.etools.portlet.dojo.ui.util.PortletDojoSourceUtil;
import com.ibm.etools.portlet.dojo.util.DojoUtil;
import com.ibm.etools.portlet.wizard.scriptportlet.js.codegen.templates.DojoJsFunctionsTemplate;
import com.ibm.etools.portlet.wizard.scriptportlet.js.codegen.templates.DojoJsTemplate;
import com.ibm.etools.webedit.common.commands.CompoundHTMLCommand;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.palette.PaletteItemInfo;
import com.ibm.etools.webedit.palette.PaletteItemInfoRegistry;
import com.ibm.etools.webedit.palette.action.IDropActionCommandDelegate;
import com.ibm.etools.webtools.dojo.core.DojoCorePlugin;
import com.ibm.etools.webtools.dojo.core.internal.DojoSettingsWriter;
import com.ibm.etools.webtools.dojo.core.widgetmodel.widget.IWidgetDescription;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Display;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class PortletDojoDropActionCommand implements
		IDropActionCommandDelegate {

	/**
	 * Set at the start of each getDropActionCommand; every helper reads it through getTarget, so
	 * no helper may run before that assignment.
	 */
	private HTMLEditDomain domain;
	IDataModel model;
	/**
	 * Built once, on the first lookup, and shared by all instances; it maps each dropAction
	 * element's widget id to that element and is never rebuilt.
	 */
	private static HashMap<String,IConfigurationElement> dropActionExtensionPoints;
	// extension point IDs
	private static String DROP_ACTION_EXT_PT_ID = "dropAction";
	
	// extension point element ids
	private static String WIDGET_ID = "widgetID";
	private static String DROP_ACTION_CLASS_NAME = "dropActionClassName";

	private static final String DOJOX_MOBILE = "dojox.mobile"; 
		
	public CompoundHTMLCommand getDropActionCommand(PaletteItemData paletteItem,
			HTMLEditDomain editDomain) {
		domain = editDomain;
		paletteItem.getProperties();
		IProject project = DocumentUtil.getTargetProject(getTarget());
		IWidgetDescription widget = DojoCorePlugin.getWidgetModel().getWidget(project, paletteItem.getId(), new NullProgressMonitor());
		String dojoInitJSP = null;
		boolean hasDojoFacet = DojoUtil.hasDojoFacet(project);
		dojoInitJSP = PortletDojoSettings.getDojoInitJSP(project);
		String extJspFilePath = dojoInitJSP;
		boolean isGenerateHelperClasses = true;
		try {
			// A failure while reading this setting turns helper generation off instead of
			// cancelling the drop.
			isGenerateHelperClasses = PortletDojoSettings.isGenerateJSClasses(project);
		} catch (CoreException e) {
			isGenerateHelperClasses = false;
		}
		// The edited file's name both labels the dialog and selects the script-portlet path below.
		String portlet = DocumentUtil.getTargetIFile(getTarget()).getName();
		
		String namespace = null;
		if (hasDojoFacet ) {
			namespace = PortletDojoSettings.getJSNamespace(project);
			// The user is prompted only when no init file is configured; any dialog result other
			// than 0 cancels the drop with null, so nothing is inserted.
			if (dojoInitJSP == null) {
				ExternalizeDojoFilesDialog dlg = new ExternalizeDojoFilesDialog(editDomain.getEditorSite().getShell(), project, portlet);
				if (dlg.open() != 0) {
					return null;
				}
				extJspFilePath = dlg.getJspFilePath();
				try {
					// A failure to save a setting is only logged; the value chosen in the dialog
					// is still used for this drop.
					DojoSettingsWriter.persistDojoSetting(project, "dojo-init-jspf", extJspFilePath);
				} catch (CoreException e) {
					Logger.logException(e);
				}
				// The helper-class and namespace choices come from the dialog only when no
				// namespace was stored; otherwise the stored settings stand.
				if (namespace == null) {
					isGenerateHelperClasses = dlg.isGenerateJSClasses();
					try {
						DojoSettingsWriter.persistDojoSetting(project, "generate-helper-classes", Boolean.toString(isGenerateHelperClasses));
					} catch (CoreException e) {
						Logger.logException(e);
					}
					if (isGenerateHelperClasses) {
						namespace = dlg.getJsNamespace();
						try {
							DojoSettingsWriter.persistDojoSetting(project, "js-namespace", namespace);
						} catch (CoreException e) {
							Logger.logException(e);
						}
					}
				}
			}
		}
		
		final boolean isExternal = CodeGenUtil.isExternalJspf(extJspFilePath);
		if (isExternal) {
			// Check if the relative path is outside the portlet project
			IFile currentFile = DocumentUtil.getTargetIFile(getTarget());
			IPath path = new Path(extJspFilePath);
			String relPath = PortletDojoSourceUtil.makePathRelativeTo(path, currentFile.getFullPath());
			// An empty relative path means the init file lies outside the portlet project, so an
			// error is shown and the drop is cancelled.
			if ("".equals(relPath)) { //$NON-NLS-1$
				MessageDialog.openError(Display.getDefault().getActiveShell(),
						DojoUIMessages.PortletDojoDropActionCommand_DropErrorInvalidJspTitle,
						DojoUIMessages.PortletDojoDropActionCommand_DropErrorInvalidJspMessage);
				return null;
			}
		}
		
		CompoundHTMLCommand retCommand = new CompoundHTMLCommand(NLS.bind(DojoUIMessages._UI_palette_insert_command_name, paletteItem.getLabel()));
		boolean isIBMProject = CodeGenUtil.isIBMproject(project);
		String tagLibPrefix = CodeGenUtil.getPortletTagLibPrefix(getTarget().getActiveModel().getDocument(), isIBMProject);
		// Two cases take the script-portlet path: an .html target, or a .jsp target whose init
		// file ends in .js, such as view.jsp with js/init.js.
		if (portlet != null && portlet.endsWith(".html") ) {
			return handleScriptPortletAction(widget, retCommand, isIBMProject, tagLibPrefix,
					namespace, extJspFilePath, isExternal);
		}
		if (extJspFilePath != null && extJspFilePath.endsWith(".js") && portlet.endsWith(".jsp")) { //$NON-NLS-1$ //$NON-NLS-2$
			return handleScriptPortletAction(widget, retCommand, isIBMProject, tagLibPrefix,
					namespace, extJspFilePath, isExternal);
		}
		
		// Looking the action up also registers it in PaletteItemInfoRegistry; it is removed again
		// once it has run.
		IAction action = getCustomDojoWidgetAction (paletteItem);
		if (action == null) {
			// With a custom action, that action supplies the widget source and requires; the
			// parser call and helper commands are still appended.
			retCommand.append(new PortletInsertDojoSourceCommand(widget, isIBMProject, tagLibPrefix));
		}	
		// TODO should the parser be enabled on InsertDojoSourceCommand?
		retCommand.append(new PortletInsertDojoParserCallCommand(isIBMProject, tagLibPrefix));		
		if (action == null) {
			addRequiresCommand(widget, retCommand, isIBMProject, tagLibPrefix);
		}
		
		if (isExternal) {
			// The include directive is added only when the init code lives in a separate file.
			retCommand.append(new PortletInsertDojoIncludeDirectiveCommand(extJspFilePath, isIBMProject, tagLibPrefix));
		}
		if (hasDojoFacet && isGenerateHelperClasses) {
			retCommand.append(new CreateJSPortletObjectCommand(isIBMProject, tagLibPrefix));
			retCommand.append(new CreatePortletJsCommand(isIBMProject, tagLibPrefix));
			retCommand.append(new CreatePortletHelperJSCommand());
			retCommand.append(new CreateJSPortletHelperObjectCommand(isIBMProject, tagLibPrefix));
		}
		
		// if the widget has a custom drop action
		if (action != null) {
			// On the custom-action path the compound command runs here, so the page is prepared
			// before action.run(); returning null leaves the caller nothing to execute.
			retCommand.execute();
			action.run();
			PaletteItemInfoRegistry.getInstance().remove(action);
			return null;
		} else {
			return retCommand;
		}	
	}
	
	/**
	 * Appends one import command per require in a fixed order: the parser first, then the mobile
	 * modules, then the widget's own requires. Each entry is wrapped as dojo.require("...") unless
	 * it already contains that text. For example, dojox.mobile.Button on home_Devices.jsp yields
	 * dojox.mobile.parser, dojox.mobile, dojox.mobile.deviceTheme, dojox.mobile.compat, then its
	 * own list.
	 */
	private void addRequiresCommand(IWidgetDescription widget, CompoundHTMLCommand retCommand,
			boolean isIBMProject, String tagLibPrefix) {
		List<String> dojoRequires = null;
		try {
			dojoRequires = widget.getDojoRequires();
		} catch (Exception e) {
			// If the widget model cannot supply its requires, the widget name alone is used as the
			// single require.
			String name = widget.getName();
			dojoRequires = new ArrayList();
			dojoRequires.add(name);
		}
		boolean isMobile = widget.getName().startsWith(DOJOX_MOBILE);
		if ( dojoRequires != null) {
			List<String> additionalRequires = new ArrayList();
			IFile currentFile = DocumentUtil.getTargetIFile(getTarget());
			if (currentFile != null) {
				// Pages named *_Tablets.jsp or *_Devices.jsp get the mobile parser instead of
				// dojo.parser; no parser require is added when the target file is null.
				if ( currentFile.getName().endsWith("_Tablets.jsp") || currentFile.getName().endsWith("_Devices.jsp") ) { //$NON-NLS-1$ //$NON-NLS-2$
					additionalRequires.add("dojox.mobile.parser");
				} else {
					additionalRequires.add("dojo.parser");
				}
			}				
			if (isMobile) {
				additionalRequires.add(DOJOX_MOBILE);
				additionalRequires.add(DOJOX_MOBILE + ".deviceTheme");
				additionalRequires.add(DOJOX_MOBILE + ".compat");	
			}
			
			for (String reqStmt : additionalRequires) {
				if (!reqStmt.contains("dojo.require")) { //$NON-NLS-1$
					reqStmt = new StringBuilder("dojo.require(\"").append(reqStmt).append("\");").toString(); //$NON-NLS-1$ //$NON-NLS-2$
				} 
				// TODO the trim isn't necessary here, but leave it anyway...
				retCommand.append(new PortletImportDojoRequiresSourceCommand(reqStmt.trim(), isIBMProject, tagLibPrefix));
			}
			for (String reqStmt : dojoRequires) {
				if (!reqStmt.contains("dojo.require")) { //$NON-NLS-1$
					reqStmt = new StringBuilder("dojo.require(\"").append(reqStmt).append("\");").toString(); //$NON-NLS-1$ //$NON-NLS-2$
				} 
				// TODO the trim isn't necessary here, but leave it anyway...
				retCommand.append(new PortletImportDojoRequiresSourceCommand(reqStmt.trim(), isIBMProject, tagLibPrefix));
			}
		}	
	}
	
	
	/**
	 * Builds commands for script-style portlets. It generates JavaScript from templates and
	 * inserts it with the parser functions, then adds the widget source, the portlet JS objects
	 * when a namespace is set, the script helper, a script tag for an external file, and the
	 * requires. Tag-library settings are not applied to the object and require commands.
	 */
	private CompoundHTMLCommand handleScriptPortletAction(IWidgetDescription widget, CompoundHTMLCommand retCommand, boolean isIBMProject,
			String tagLibPrefix, String namespace, String extJspFilePath, boolean isExternal) {
		IProject project = DocumentUtil.getTargetProject(getTarget());
		String portlet = DocumentUtil.getTargetIFile(getTarget()).getName();
		String sourceToInsert = null;
		if (portlet!=null) {
		// For index.html the name becomes "index"; for a .jsp it becomes a namespace tag instead,
		// for example "<portlet:namespace/>" when the prefix is "portlet".
		String htmlName = portlet.substring(0, portlet.indexOf("."));
		if (portlet.endsWith(".jsp")){htmlName ="<"+tagLibPrefix+":namespace/>";};
			String external="n";
		
		// The "y"/"n" flag is passed to the template as its last argument.
		if (isExternal){
			external="y";
		}
		
		// generate the jS single file
		String args[] = { "widgetContainer", "mobileWidgetContainer", namespace,htmlName,project.getName(),external};
		// The template calls differ only in their last argument, which names the function to
		// generate: parseContainer, initialize or createPortletNamespace.
		String args2[] = { "widgetContainer", "mobileWidgetContainer", namespace,htmlName,project.getName(),"parseContainer"};
		final String parseContainerSource = new DojoJsFunctionsTemplate().generate(args2);
		// With a namespace the full DojoJsTemplate output is inserted; without one, only the
		// parseContainer function is.
		if(namespace!=null){
			 sourceToInsert = new DojoJsTemplate().generate(args);
		}else{
			sourceToInsert=parseContainerSource;
		}
		
		
		String args3[] = { "widgetContainer", "mobileWidgetContainer", namespace,htmlName,project.getName(),"initialize"};
		final String initializeSource = new DojoJsFunctionsTemplate().generate(args3);
	
		String args4[] = { "widgetContainer", "mobileWidgetContainer", namespace,htmlName,project.getName(),"createPortletNamespace"};
		final String createPortletNamespaceSource = new DojoJsFunctionsTemplate().generate(args4);
		// InsertDojoParserCommand receives the sources in this order: main source, parseContainer,
		// initialize, createPortletNamespace.
		final String argsAll[]={sourceToInsert,parseContainerSource,initializeSource,createPortletNamespaceSource};
		retCommand.append(new InsertDojoParserCommand(extJspFilePath, argsAll, isExternal));
		
		retCommand.append(new PortletInsertDojoSourceCommand(widget, isIBMProject, tagLibPrefix));
		
		
		if(namespace!=null){
			// create the portlet JS object and its helper
			retCommand.append(new CreatePortletJsCommand(false,null));
			retCommand.append(new CreatePortletHelperJSCommand());
			
		}
			
		PortletInsertDojoScriptJsHelperCommand portletInsertDojoScriptJsHelperCommand = new PortletInsertDojoScriptJsHelperCommand(extJspFilePath,project, isExternal);
		portletInsertDojoScriptJsHelperCommand.setProject(project);
		portletInsertDojoScriptJsHelperCommand.setPortletHtmlname(htmlName);
		retCommand.append(portletInsertDojoScriptJsHelperCommand);

		// add the script tag for the external file
		if (isExternal) {
			InsertScriptTagCommand insertScriptTagCommand= new InsertScriptTagCommand(extJspFilePath,project);
			retCommand.append(insertScriptTagCommand);
			
		}
		
		addRequiresCommand(widget, retCommand, false, null);
		}
		return retCommand;	
	}
	
		
	/*
	 * returns an IAction object if the passed-in widget has a contributed custom drop action
	 * if no custom drop action is provided, return null.
	 */
	private IAction getCustomDojoWidgetAction (PaletteItemData paletteItem) {
		IAction action = null;
		// The registry is read only once; later contributions are not picked up.
		if (dropActionExtensionPoints == null) {
			dropActionExtensionPoints = new HashMap<String,IConfigurationElement>();
			//get the IExtensionRegistry
			IExtensionRegistry extensionRegistry = Platform.getExtensionRegistry();
			// map each contributed drop action by its widget id
			IExtensionPoint point = extensionRegistry.getExtensionPoint (PortletDojoUIPlugin.getDefault().getBundle().getSymbolicName(), DROP_ACTION_EXT_PT_ID);
	    	if (point != null) {
	    		for (IConfigurationElement configElem : point.getConfigurationElements()){
	    			dropActionExtensionPoints.put(configElem.getAttribute(WIDGET_ID),configElem);	    			
	    		}
	    	}
		}
		if (dropActionExtensionPoints != null) {
			// Contributions are matched by the palette item's id.
			IConfigurationElement element = dropActionExtensionPoints.get(paletteItem.getId());
			if (element != null ){
				// try to get IAction class
				String name = element.getAttribute(DROP_ACTION_CLASS_NAME);				
				if (name != null) {
					Class clazz = null;
					try {
						// The class is loaded through this plugin's bundle; any of the caught load
						// failures yields no custom action.
						clazz = PortletDojoUIPlugin.getDefault().getBundle().loadClass(name);
					} catch (ClassNotFoundException e) {
						clazz =null;
					}catch (ClassCastException e){
						clazz =null;
					}catch (NullPointerException e){
						clazz =null;
					}
					if (clazz != null) {								
						try {
							// The class needs an accessible no-argument constructor and must
							// implement IAction; instantiation failures are printed and null is
							// returned.
							action = (IAction)clazz.newInstance();
						} catch (InstantiationException e) {
							e.printStackTrace();
						} catch (IllegalAccessException e) {
							e.printStackTrace();
						}	
					}
				}
			}
		}
		if (action != null) {
			// The palette item is recorded against the action so that the action can reach it when
			// it runs.
			PaletteItemInfoRegistry.getInstance().put(action, (PaletteItemInfo)paletteItem, null, null, true);
		}
		return action;
	}
	
	private HTMLEditDomain getTarget() {
		return domain;
	}

	public void setModel(IDataModel model) {
		this.model = model;
	}

	public IDataModel getDataModel() {
		return model;
	}
	

}
