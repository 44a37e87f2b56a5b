/*
 * Runs the event-subscriber wizard by turning on workspace auto-build, saving the project's dojo
 * settings, and then running two compound edit commands. The first inserts dojo setup and a
 * publish/subscribe call into the target page, and a ".html" target takes the script-portlet path.
 * The operation then finds the portlet helper JavaScript file and parses it into an AST. The
 * second command adds a dojo subscribe statement and, when the name is new, a handler function;
 * the recorded AST changes are rewritten into the file and formatted. Fields carry the project,
 * target and parsed unit between steps, so initJSRelatedObjects must run before the two command
 * getters.
 */
package com.ibm.etools.portlet.dojo.ipc.internal.wizard.operations;

import com.ibm.etools.portlet.dojo.core.PortletDojoSettings;
import com.ibm.etools.portlet.dojo.ipc.internal.commands.js.InsertDojoSubscribeStatementCommand;
import com.ibm.etools.portlet.dojo.ipc.internal.commands.js.InsertFunctionInPortletHelperJsCommand;
import com.ibm.etools.portlet.dojo.ipc.internal.commands.jsp.InsertPublishSubscribeFunctionCallInJSPCommand;
import com.ibm.etools.portlet.dojo.ipc.internal.templates.SubscriberHandlerFunction;
import com.ibm.etools.portlet.dojo.ipc.nls.DojoIPCMessages;
import com.ibm.etools.portlet.dojo.ipc.util.IPCJavaScriptUtil;
import com.ibm.etools.portlet.dojo.ipc.util.IPCUtil;
import com.ibm.etools.portlet.dojo.ui.Logger;
import com.ibm.etools.portlet.dojo.ui.codegen.commands.CreateJSPortletHelperObjectCommand;
import com.ibm.etools.portlet.dojo.ui.codegen.commands.CreateJSPortletObjectCommand;
import com.ibm.etools.portlet.dojo.ui.codegen.commands.CreatePortletHelperJSCommand;
import com.ibm.etools.portlet.dojo.ui.codegen.commands.CreatePortletJsCommand;
import com.ibm.etools.portlet.dojo.ui.palette.commands.PortletInsertDojoIncludeDirectiveCommand;
import com.ibm.etools.portlet.dojo.ui.scriptportlet.codegen.commands.InsertDojoParserCommand;
import com.ibm.etools.portlet.dojo.ui.scriptportlet.codegen.commands.InsertScriptTagCommand;
import com.ibm.etools.portlet.dojo.ui.scriptportlet.codegen.commands.PortletInsertDojoScriptJsHelperCommand;
import com.ibm.etools.portlet.wizard.dojo.util.CodeGenUtil;
import com.ibm.etools.portlet.wizard.dojo.util.DocumentUtil;
import com.ibm.etools.portlet.wizard.scriptportlet.js.codegen.templates.DojoJsFunctionsTemplate;
import com.ibm.etools.portlet.wizard.scriptportlet.js.codegen.templates.DojoJsTemplate;
import com.ibm.etools.webedit.common.commands.CompoundHTMLCommand;
import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.common.editdomain.HTMLCommandTarget;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webtools.dojo.core.internal.DojoSettingsWriter;

import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.text.edits.TextEdit;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.jsdt.core.IJavaScriptUnit;
import org.eclipse.wst.jsdt.core.JavaScriptCore;
import org.eclipse.wst.jsdt.core.JavaScriptModelException;
import org.eclipse.wst.jsdt.core.ToolFactory;
import org.eclipse.wst.jsdt.core.dom.AST;
import org.eclipse.wst.jsdt.core.dom.ASTParser;
import org.eclipse.wst.jsdt.core.dom.JavaScriptUnit;
import org.eclipse.wst.jsdt.core.formatter.CodeFormatter;
import org.eclipse.wst.jsdt.internal.corext.ValidateEditException;
import org.eclipse.wst.jsdt.internal.corext.util.JavaModelUtil;

/**
 * Wizard operation that reads its inputs from the IPCWizardProperties keys of the data model.
 */
public class EventSubscriberOperation extends AbstractDataModelOperation{

	/**
	 * Set in execute from the data model and used later by the command getters.
	 */
	IProject project;
	
	HTMLCommandTarget target;
	
	/**
	 * Set by initJSRelatedObjects; execute turns it into a working copy while the second compound
	 * command runs.
	 */
	IJavaScriptUnit jsUnit;
	
	/**
	 * AST parsed from jsUnit; the insert commands edit it, and its recorded modifications are
	 * turned into text edits.
	 */
	JavaScriptUnit cu;
	
	IFile jsFile;
	
	/**
	 * Helper class name derived from jsFile and the JS namespace, then handed to both JavaScript
	 * insert commands.
	 */
	String jsClassName;
	
	public EventSubscriberOperation(IDataModel model) {
		super(model);
	}

	/**
	 * Returns null on every path, and each CoreException or model exception is logged rather than
	 * thrown, so a failed step does not stop the later ones.
	 */
	@Override
	public IStatus execute(IProgressMonitor monitor, IAdaptable info)
			throws ExecutionException {
		IWorkspace myWorkspace = ResourcesPlugin.getWorkspace();
		IWorkspaceDescription description = myWorkspace.getDescription();
		// The workspace description is only written back when auto-build is currently off.
		if (!description.isAutoBuilding()) {
			description.setAutoBuilding(true);
			try {
				myWorkspace.setDescription(description);
			} catch (CoreException e) {
				Logger.logException(e);
			}
		}
		target = (HTMLCommandTarget) model.getProperty("IPCWizardProperties.command.target");
		project = (IProject) model.getProperty("IPCWizardProperties.project");
		String dojoJspf = PortletDojoSettings.getDojoInitJSP(project);
		
		// A dojo init JSPF is chosen and persisted only the first time, so later runs reuse the
		// saved choice and ignore the wizard's JSPF fields.
		if(dojoJspf == null) {
			if(model.getBooleanProperty("IPCWizardProperties.generate.in.external.jspf")) {
				dojoJspf = model.getStringProperty("IPCWizardProperties.external.jspf");
			} else {
				dojoJspf = "__portlet-jsp__";
			}
			try {
				DojoSettingsWriter.persistDojoSetting(project, "dojo-init-jspf", dojoJspf);
			} catch (CoreException e) {
				Logger.logException(e);
			}
		}
		
		// Decides whether include/script-tag commands target a separate JSPF rather than the
		// portlet page itself.
		boolean generateJspfFile = CodeGenUtil.isExternalJspf(dojoJspf); 
		
		String jsNameSpace = (String) model.getProperty("IPCWizardProperties.js.namespace");

		// Namespace and the ipc-js-specified flag are persisted once per project; later runs keep
		// the first namespace, which initJSRelatedObjects reads back from settings.
		if (false == PortletDojoSettings.isIPCJSSpecified(project)) {
			try {
				DojoSettingsWriter.persistDojoSetting(project, "js-namespace", jsNameSpace);
				DojoSettingsWriter.persistDojoSetting(project, "ipc-js-specified", Boolean.toString(true));
			} catch (CoreException e) {
				Logger.logException(e);
			}
		}

		final CompoundHTMLCommand compoundCommand = new CompoundHTMLCommand(
				"Insert dojo event subscriber source");
		
		
		boolean isIBM = CodeGenUtil.isIBMproject(project);
		// The tag library prefix is read from the active document and passed to every generated
		// JSP command so inserted tags use the page's own prefix.
		String pref = CodeGenUtil.getPortletTagLibPrefix(target.getActiveModel().getDocument(), isIBM);
		InsertPublishSubscribeFunctionCallInJSPCommand insertCmd = new InsertPublishSubscribeFunctionCallInJSPCommand(isIBM, pref);
		String htmlName  =null;
		String name = DocumentUtil.getTargetIFile(target).getName();
		// Base name is cut at the first dot, e.g. "view.html" gives "view" and "a.b.html" gives
		// "a".
		if(name!=null && name.endsWith(".html") ){
			htmlName = name.substring(0, name.indexOf("."));
			handleScriptPortletCase(compoundCommand, isIBM, pref, jsNameSpace, dojoJspf, generateJspfFile);
			
			insertCmd.setHtmlName(htmlName);
		}else{
			// Non-HTML targets get the include directive only when an external JSPF is used,
			// followed by the portlet object, portlet JS and helper JS creation commands.
			if(generateJspfFile){
				compoundCommand.append(new PortletInsertDojoIncludeDirectiveCommand(dojoJspf, isIBM, pref));
			}
			compoundCommand.append(new CreateJSPortletObjectCommand(isIBM, pref));
			compoundCommand.append(new CreatePortletJsCommand(isIBM, pref));	
			compoundCommand.append(new CreatePortletHelperJSCommand());
			compoundCommand.append(new CreateJSPortletHelperObjectCommand(isIBM, pref));
		}
		
		// The publish/subscribe call is appended last, after whichever setup commands were chosen.
		compoundCommand.append(insertCmd);
		
		HTMLEditDomain domain = null;
		// The page edits only run when the target is an HTMLEditDomain; the monitor task of 10
		// units is begun here as well.
		if (target instanceof HTMLEditDomain) {
			monitor.beginTask(DojoIPCMessages.PublisherSubscriberOperation_ProgressMonitorDescription, 10);
			domain = (HTMLEditDomain) target;
			domain.execCommand(compoundCommand);
			monitor.worked(6);
		}
		// Must run after the first compound command, since that command may create the helper JS
		// file this method resolves and parses.
		initJSRelatedObjects();
		monitor.worked(2);
		
		
		HTMLCommand insertDojoSubscribeStatementCommand = getInsertDojoSubscribeStatementCommand();
		HTMLCommand insertSubscriberFunctionCommand = getInsertSubscriberFunctionCommand();
		
		final CompoundHTMLCommand compoundCommand2 = new CompoundHTMLCommand(
				"Create changes in JavaScript file");		
		
		compoundCommand2.append(insertDojoSubscribeStatementCommand);
		compoundCommand2.append(insertSubscriberFunctionCommand);
		if (target instanceof HTMLEditDomain) {

			domain = (HTMLEditDomain) target;
			try {
				// The unit becomes a working copy before edits so the rewrite and formatting apply
				// to it, and it is discarded once they are done.
				jsUnit.becomeWorkingCopy(new NullProgressMonitor());
			} catch (JavaScriptModelException e2) {
				Logger.logException(e2);
			}
			// Recording must start before the second command runs, or cu.rewrite would produce no
			// edits for its AST changes.
			cu.recordModifications();
			domain.execCommand(compoundCommand2);

			try {
				// Turns the recorded AST changes into a TextEdit against the unit's current
				// document using default JavaScript options.
				TextEdit edits = cu.rewrite(IPCJavaScriptUtil
						.getDocument(jsUnit), JavaScriptCore.getDefaultOptions());

				try {
					JavaModelUtil.applyEdit(jsUnit, edits, true,
							new NullProgressMonitor());

					// Format only if the dom has made changes
					if (jsUnit.hasResourceChanged()) {
						// get a code formatter
						CodeFormatter formatter = ToolFactory
								.createCodeFormatter(JavaScriptCore
										.getDefaultOptions());
						String input = jsUnit.getSource();
						// Formatting is skipped for a null or empty source, and a null edit from
						// the formatter is not applied.
						if (null != input && !input.equals("")) { //$NON-NLS-1$
							TextEdit textEdit = formatter.format(
									CodeFormatter.K_JAVASCRIPT_UNIT, input, 0,
									input.length(), 0, null);
							if (textEdit != null) {
								JavaModelUtil.applyEdit(jsUnit, textEdit,
										true, new NullProgressMonitor());
							}
						}
					}
				} catch (ValidateEditException e) {
					Logger.logException(e);
				} catch (CoreException e) {
					Logger.logException(e);
				}
				// Not reached when rewrite throws, because that exception jumps to the outer
				// catch.
				jsUnit.discardWorkingCopy();
			} catch (JavaScriptModelException e1) {
				Logger.logException(e1);
			}
			monitor.done();
		}
		return null;
	}
	
	private void initJSRelatedObjects(){
		String jsNameSpace = PortletDojoSettings.getJSNamespace(project);
		jsFile = IPCUtil.getJsFileForPortletJsp(target, jsNameSpace);
		jsClassName = IPCUtil.getPortletHelperClassName(jsFile, jsNameSpace);
		jsUnit = (IJavaScriptUnit) JavaScriptCore.create(jsFile);
		// Parses with the JLS3 level into a JavaScriptUnit; a null monitor means no progress
		// reporting.
		ASTParser parser = ASTParser.newParser(AST.JLS3);
		parser.setSource(jsUnit);
		cu = (JavaScriptUnit) parser
				.createAST(null);
	}
	
	/**
	 * Topic and function names come straight from the data model; the command receives the parsed
	 * unit and class name set by initJSRelatedObjects.
	 */
	private HTMLCommand getInsertDojoSubscribeStatementCommand() {
		String topicName = model.getStringProperty("IPCWizardProperties.topic.name");
		String functionName = model.getStringProperty("IPCWizardProperties.function.name");
		return new InsertDojoSubscribeStatementCommand(project, jsUnit, cu, jsClassName, topicName, functionName);
	}
	
	/**
	 * Returns null when the function name is already in the list of available functions, so an
	 * existing handler is not generated twice.
	 */
	private HTMLCommand getInsertSubscriberFunctionCommand() {
		String functionName = model.getStringProperty("IPCWizardProperties.function.name");
		Integer numOfArgs = model.getIntProperty("EventSubscriberWizardProperties.num.of.args");
		@SuppressWarnings("unchecked")
		List<String> available = (List<String>) model.getProperty("IPCWizardProperties.list.available.function");
		if (available.contains(functionName)) {
			return null;
		}
		// Template arguments are the function name and the argument count as text, e.g.
		// {"onEvent", "2"}.
		String fnSource = new SubscriberHandlerFunction().generate(new String[]{functionName, numOfArgs.toString()});
		return new InsertFunctionInPortletHelperJsCommand(project, jsUnit, cu, jsClassName, fnSource);
	}

						
	/**
	 * Appends script-portlet setup commands: a dojo parser block, optional portlet JS files, the
	 * dojo script helper and, for an external JSPF, a script tag.
	 */
	private void handleScriptPortletCase(CompoundHTMLCommand retCommand, boolean isIBM, String pref, String namespace, String dojoJspf, boolean generateJspfFile){
		HTMLCommandTarget target = (HTMLCommandTarget) model.getProperty("IPCWizardProperties.command.target");
		// Reads the target and project again from the target document instead of using the fields.
		IProject project = DocumentUtil.getTargetProject(target);
		String portlet = DocumentUtil.getTargetIFile(target).getName();
		if (portlet!=null) {		
			// Base name up to the first dot; for a ".jsp" file it is replaced by a namespace tag
			// built from pref, e.g. "<portlet:namespace/>".
			String htmlName = portlet.substring(0, portlet.indexOf("."));
			
			if (portlet.endsWith(".jsp")) {
				htmlName = "<" + pref + ":namespace/>";
			}
			
			// Flag passed to the template as "y" when an external JSPF is generated and "n"
			// otherwise.
			String useFullQualifiedName = "n";
			if (generateJspfFile){
				useFullQualifiedName = "y";
			}
			
			String[] args = {"widgetContainer", 
					"mobileWidgetContainer", 
					namespace, 
					htmlName,
					project.getName(),
					useFullQualifiedName};
	
			// Each function template call uses the same first five arguments and differs only in
			// the last, which selects parseContainer, initialize or createPortletNamespace.
			String[] nsArgs = {"widgetContainer", 
					"mobileWidgetContainer", 
					namespace, 
					htmlName,
					project.getName(),
					"parseContainer"};
			
			String parseContainer = new DojoJsFunctionsTemplate().generate(nsArgs);

			String fnSource = parseContainer;
			// Without a namespace, the parseContainer output also serves as the main parser source
			// instead of the DojoJsTemplate output.
			if (namespace!=null) {
				fnSource = new DojoJsTemplate().generate(args);
			}

			String[] nsArgs2 = {"widgetContainer", 
					"mobileWidgetContainer", 
					namespace, 
					htmlName,
					project.getName(),
					"initialize"};
			
			String initialize = new DojoJsFunctionsTemplate().generate(nsArgs2);

			String[] nsArgs3 = {"widgetContainer", 
					"mobileWidgetContainer", 
					namespace, 
					htmlName,
					project.getName(),
					"createPortletNamespace"};
			
			String createPortletNamespace = new DojoJsFunctionsTemplate().generate(nsArgs3);

			// Order of the parser arguments: main source, parseContainer, initialize,
			// createPortletNamespace.
			String[] parserArgs = {fnSource, parseContainer, initialize, createPortletNamespace};
			retCommand.append(new InsertDojoParserCommand(dojoJspf, parserArgs, generateJspfFile));
			
			
			// Portlet JS and helper JS creation is added only when a namespace is given; these
			// calls pass false and a null prefix.
			if (namespace!=null) {
				retCommand.append(new CreatePortletJsCommand(false, null));
				retCommand.append(new CreatePortletHelperJSCommand());
			}	
			
			// Project and HTML name are also set through setters after construction, so the helper
			// command uses the derived htmlName.
			PortletInsertDojoScriptJsHelperCommand portletInsertDojoScriptJsHelperCommand = new PortletInsertDojoScriptJsHelperCommand(dojoJspf, project, generateJspfFile);
			portletInsertDojoScriptJsHelperCommand.setProject(project);
			portletInsertDojoScriptJsHelperCommand.setPortletHtmlname(htmlName);
			retCommand.append(portletInsertDojoScriptJsHelperCommand);
			
			
			
			// Adds the script tag only when an external JSPF is generated, matching the flag
			// passed to the parser command.
			if (generateJspfFile){
				InsertScriptTagCommand cmd2 = new InsertScriptTagCommand(dojoJspf, project);
				retCommand.append(cmd2);
			}
			
		}
		
	}
		
}
