/*
 * Adds a Dojo event publisher to a portlet page in two phases, driven by values read from the
 * wizard's data model. First it stores Dojo settings for the project, then builds one compound
 * command that edits the page: either script-portlet setup for an .html file or JS object and
 * helper setup for other pages, followed by the publish call and an optional id attribute. It then
 * parses the portlet's JavaScript helper file into an AST and runs a second compound command that
 * adds a connect statement and a publish function. The fields are filled during execute and shared
 * with the private helpers, so initJSRelatedObjects must run before the two command factories that
 * read jsUnit, cu and jsClassName.
 */
package com.ibm.etools.portlet.dojo.ipc.internal.wizard.operations;

import com.ibm.etools.portlet.dojo.core.PortletDojoSettings;
import com.ibm.etools.portlet.dojo.ipc.Logger;
import com.ibm.etools.portlet.dojo.ipc.internal.commands.js.InsertDojoConnectStatementForPublisherCommand;
import com.ibm.etools.portlet.dojo.ipc.internal.commands.js.InsertFunctionInPortletHelperJsCommand;
import com.ibm.etools.portlet.dojo.ipc.internal.commands.jsp.InsertIdAttributeInJSPCommand;
import com.ibm.etools.portlet.dojo.ipc.internal.commands.jsp.InsertPublishSubscribeFunctionCallInJSPCommand;
import com.ibm.etools.portlet.dojo.ipc.internal.templates.PublishFunction;
import com.ibm.etools.portlet.dojo.ipc.nls.DojoIPCMessages;
import com.ibm.etools.portlet.dojo.ipc.util.IPCJavaScriptUtil;
import com.ibm.etools.portlet.dojo.ipc.util.IPCUtil;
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
import org.eclipse.wst.jsdt.core.dom.ASTParser;
import org.eclipse.wst.jsdt.core.dom.JavaScriptUnit;
import org.eclipse.wst.jsdt.core.formatter.CodeFormatter;
import org.eclipse.wst.jsdt.internal.corext.ValidateEditException;
import org.eclipse.wst.jsdt.internal.corext.util.JavaModelUtil;
import org.eclipse.wst.xml.core.internal.document.ElementImpl;

/**
 * Inserts the publisher call in the JSP and creates the changes in the
 * JavaScript file.
 *
 */
public class EventPublisherOperation extends AbstractDataModelOperation {

    /**
     * Set from the model in execute and used when reading and writing the project's Dojo settings.
     */
    IProject project;
    /**
     * The editing target from the model; both compound commands run only when it is also an
     * HTMLEditDomain.
     */
    HTMLCommandTarget target;
    /**
     * JavaScript model element for the helper file; it becomes a working copy while the second
     * command's AST edits are applied.
     */
    IJavaScriptUnit jsUnit;
    /**
     * AST parsed from jsUnit; the two JS commands change it, and its recorded modifications are
     * turned into text edits.
     */
    JavaScriptUnit cu;

    /**
     * Looked up from the target and the stored JS namespace in initJSRelatedObjects.
     */
    IFile jsFile;
    /**
     * Name of the helper class inside jsFile that the connect statement and the new function are
     * added to.
     */
    String jsClassName;


    /**
     * Create an operation with a new data model.
     */
    public EventPublisherOperation() {
        super();
    }

    /**
     * @param model an existing data model.
     */
    public EventPublisherOperation(final IDataModel model) {
        super(model);
    }
    /**
     * @see org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation#execute(org.eclipse.core.runtime.IProgressMonitor, org.eclipse.core.runtime.IAdaptable)
     */
    @Override
	public IStatus execute(final IProgressMonitor monitor, final IAdaptable info) throws ExecutionException {
        // turn auto build back on if it is disabled
        IWorkspace workspace = ResourcesPlugin.getWorkspace();
        // Auto-build is switched on only by writing back the workspace description; if that write
        // fails, the error is logged and the operation continues.
        IWorkspaceDescription description = workspace.getDescription();
        if (!description.isAutoBuilding()) {
            description.setAutoBuilding(true);
            try {
                workspace.setDescription(description);
            } catch (CoreException e) {
                Logger.logException(e);
            }
        }

        // The property must hold an HTMLCommandTarget, or the cast fails before any edit is made.
        target = (HTMLCommandTarget) model.getProperty("IPCWizardProperties.command.target");
        project = (IProject) model.getProperty("IPCWizardProperties.project");

        String dojoInitJSP = null;
        // A dojo-init JSP already stored for the project takes precedence, so the model's
        // external-JSPF choice only counts the first time no setting exists.
        dojoInitJSP = PortletDojoSettings.getDojoInitJSP(project);
        String extJspFilePath = dojoInitJSP;

        if (extJspFilePath == null) {
            if (model.getBooleanProperty("IPCWizardProperties.generate.in.external.jspf")) {
                extJspFilePath = model.getStringProperty("IPCWizardProperties.external.jspf");
            } else {
                // Value stored when the wizard does not ask for an external JSPF; it is persisted
                // exactly like a real path.
                extJspFilePath = "__portlet-jsp__";
            }

            try {
                // Persisting the choice means later runs take the stored value at the top of this
                // block and skip this branch.
                DojoSettingsWriter.persistDojoSetting(project, "dojo-init-jspf", extJspFilePath);
            } catch (CoreException e) {
                Logger.logException(e);
            }

        }

        // Decides whether include-directive and script-tag commands are added to the page edits.
        boolean isExternal = CodeGenUtil.isExternalJspf(extJspFilePath);


        String namespace = (String) model.getProperty("IPCWizardProperties.js.namespace");
        // The namespace from the model is stored only when no IPC JS setting exists yet;
        // initJSRelatedObjects later reads the namespace from the project settings, not from the
        // model.
        if (!PortletDojoSettings.isIPCJSSpecified(project)) {
            try {
                DojoSettingsWriter.persistDojoSetting(project, "js-namespace", namespace);
                DojoSettingsWriter.persistDojoSetting(project, "ipc-js-specified", Boolean.toString(true));
            } catch (CoreException e) {
                Logger.logException(e);
            }
        }

        // Create the JSP and JSPF commands
        CompoundHTMLCommand compoundCommand = new CompoundHTMLCommand("Insert dojo event publisher source");

        boolean isIBMProject = CodeGenUtil.isIBMproject(project);
        // The prefix comes from the active document and is handed to every command that writes
        // portlet tags.
        String tagLibPrefix = CodeGenUtil.getPortletTagLibPrefix(target.getActiveModel().getDocument(), isIBMProject);

        InsertPublishSubscribeFunctionCallInJSPCommand insertPublishSubscribeFunctionCallInJSPCommand = new InsertPublishSubscribeFunctionCallInJSPCommand(isIBMProject, tagLibPrefix);
        String htmlName = null;
        IFile file = DocumentUtil.getTargetIFile(target);
        // The page file's name selects the script-portlet path (.html) or the JSP path.
        String portlet = file.getName();
        if (portlet != null && portlet.endsWith(".html")){
            // The name is cut at the first dot, so "myPortlet.html" gives "myPortlet" and
            // "a.b.html" gives "a".
            htmlName = portlet.substring(0, portlet.indexOf("."));
            handleScriptPortletCase(compoundCommand, isIBMProject, tagLibPrefix, namespace, extJspFilePath, isExternal);
            // Only the .html path passes a page name to the publish-call command.
            insertPublishSubscribeFunctionCallInJSPCommand .setHtmlName(htmlName);
        }else{
            // For a JSP the include directive, when needed, is appended first so the later setup
            // commands follow it in the compound command.
            if (isExternal) {
                compoundCommand.append(new PortletInsertDojoIncludeDirectiveCommand(extJspFilePath, isIBMProject, tagLibPrefix));
            }
            compoundCommand.append(new CreateJSPortletObjectCommand(isIBMProject, tagLibPrefix));
            compoundCommand.append(new CreatePortletJsCommand(isIBMProject, tagLibPrefix));
            compoundCommand.append(new CreatePortletHelperJSCommand());
            compoundCommand.append(new CreateJSPortletHelperObjectCommand(isIBMProject, tagLibPrefix));
        }

        // Appended after every setup command, so the publish call is inserted after the objects it
        // relies on have been set up.
        compoundCommand.append(insertPublishSubscribeFunctionCallInJSPCommand);

        // The element is optional; when present it gets the same object id that the connect
        // statement in the JS file refers to.
        ElementImpl node = (ElementImpl) model.getProperty("EventPublisherWizardProperties.element.node");
        if (node != null) {
            compoundCommand.append(new InsertIdAttributeInJSPCommand(node, model.getStringProperty("EventPublisherWizardProperties.object.id")));
        }

        HTMLEditDomain domain = null;
        if (target instanceof HTMLEditDomain) {
            // Ten units in all: six after the page edits and two after the JS objects are loaded;
            // done() finishes the rest.
            monitor.beginTask(DojoIPCMessages.PublisherSubscriberOperation_ProgressMonitorDescription, 10);
            domain = (HTMLEditDomain) target;
            domain.execCommand(compoundCommand);
            monitor.worked(6);
        }

        // Runs after the first compound command has executed, so the helper JS file is looked up
        // only once the page edits are done.
        initJSRelatedObjects();

        monitor.worked(2);
        compoundCommand = new CompoundHTMLCommand("Create changes in JavaScript file");
        // getInsertPublisherFunctionCommand returns null when the function already exists, and
        // that null is appended as is.
        compoundCommand.append(getInsertDojoConnectStatementForPublisherCommand());
        compoundCommand.append(getInsertPublisherFunctionCommand());

        if (target instanceof HTMLEditDomain) {
            domain = (HTMLEditDomain) target;
            try {
                // Edits are buffered in a working copy, which is discarded once the edits have
                // been applied.
                jsUnit.becomeWorkingCopy(new NullProgressMonitor());
            } catch (JavaScriptModelException e) {
                Logger.logException(e);
            }
            // Recording must start before the commands touch cu, or rewrite would have no changes
            // to turn into text edits.
            cu.recordModifications();
            domain.execCommand(compoundCommand);
            try {
                // Produces text edits from the recorded AST changes against jsUnit's current
                // document.
                TextEdit edits = cu.rewrite(IPCJavaScriptUtil.getDocument(jsUnit), JavaScriptCore.getDefaultOptions());
                try {
                    JavaModelUtil.applyEdit(jsUnit, edits, true, new NullProgressMonitor());
                    // The formatter runs only when the first edit reports a changed resource.
                    if (jsUnit.hasResourceChanged()) {
                        CodeFormatter codeFormatter = ToolFactory.createCodeFormatter(JavaScriptCore.getDefaultOptions());
                        String contents = jsUnit.getSource();
                        // Null or empty source is skipped; otherwise the whole text, from offset 0
                        // to its length with indentation 0, is formatted as one region.
                        if (contents != null && !contents.equals("")) { //$NON-NLS-1$
                            TextEdit edit = codeFormatter.format(8, contents, 0, contents.length(), 0, null);
                            if (edit != null) {
                                JavaModelUtil.applyEdit(jsUnit, edit, true, new NullProgressMonitor());
                            }
                        }
                    }
                } catch (ValidateEditException e) {
                    Logger.logException(e);
                } catch (CoreException e) {
                    Logger.logException(e);
                }
                jsUnit.discardWorkingCopy();
            } catch (JavaScriptModelException e) {
                Logger.logException(e);
            }
            monitor.done();
        }

        // Returns null instead of a status; any failure along the way is only logged.
        return null;
    }

    /**
     * Appends the commands that set up the Dojo parser and helper scripts
     * for a script portlet.
     */
    private void handleScriptPortletCase(CompoundHTMLCommand retCommand, boolean isIBMProject, String tagLibPrefix, String namespace, String extJspFilePath, boolean isExternal) {
        // Reads the target and project again from the model instead of using the fields set in
        // execute.
        HTMLCommandTarget target = (HTMLCommandTarget) model.getProperty("IPCWizardProperties.command.target");
        IProject project = DocumentUtil.getTargetProject(target);
        IFile file = DocumentUtil.getTargetIFile(target);
        String portlet = file.getName();
        if (portlet != null){
            // The name up to the first dot is used as the page name; execute calls this only for
            // .html files, so a dot is present.
            String htmlName = portlet.substring(0, portlet.indexOf("."));

            // For a .jsp file the page name becomes a namespace tag, for example prefix "portlet"
            // gives "<portlet:namespace/>".
            if (portlet.endsWith(".jsp"))
                htmlName = new StringBuilder("<").append(tagLibPrefix).append(":namespace/>").toString(); //$NON-NLS-1$
            // The template takes the external flag as the string "y" or "n".
            String external = "n";
            if (isExternal)
                external = "y";
            final String[] args = new String[]{"widgetContainer", "mobileWidgetContainer", namespace, htmlName, project.getName(), external};
            // args2, args3 and args4 differ only in their last element, which selects the function
            // the functions template generates: parseContainer, initialize or
            // createPortletNamespace.
            final String[] args2 = new String[]{"widgetContainer", "mobileWidgetContainer", namespace, htmlName, project.getName(), "parseContainer"};
            String parseContainerSource = new DojoJsFunctionsTemplate().generate(args2);
            String sourceToInsert;
            // With no namespace, the first inserted source is the parse-container function itself,
            // so that source appears twice in argsAll.
            if (namespace != null)
                sourceToInsert = new DojoJsTemplate().generate(args);
            else
                sourceToInsert = parseContainerSource;
            final String[] args3 = new String[]{"widgetContainer", "mobileWidgetContainer", namespace, htmlName, project.getName(), "initialize"};
            String initializeSource = new DojoJsFunctionsTemplate().generate(args3);
            final String[] args4 = new String[]{"widgetContainer", "mobileWidgetContainer", namespace, htmlName, project.getName(), "createPortletNamespace"};
            String createPortletNamespaceSource = new DojoJsFunctionsTemplate().generate(args4);
            // The order of argsAll is main source, parseContainer, initialize, then
            // createPortletNamespace.
            final String[] argsAll = new String[]{sourceToInsert, parseContainerSource, initializeSource, createPortletNamespaceSource};
            retCommand.append(new InsertDojoParserCommand(extJspFilePath, argsAll, isExternal));
            // The portlet JS and helper files are created here only when a namespace is given.
            if (namespace != null){
                retCommand.append(new CreatePortletJsCommand(false, null));
                retCommand.append(new CreatePortletHelperJSCommand());
            }
            PortletInsertDojoScriptJsHelperCommand flowKeyJsCommand = new PortletInsertDojoScriptJsHelperCommand(extJspFilePath, project, isExternal);
            flowKeyJsCommand.setProject(project);
            flowKeyJsCommand.setPortletHtmlname(htmlName);
            // The script helper command gets the same page name used in the generated sources.
            retCommand.append(flowKeyJsCommand);
            // A script tag is added only when the setup goes into an external JSPF.
            if (isExternal){
                InsertScriptTagCommand insertScriptTagCommand = new InsertScriptTagCommand(extJspFilePath, project);
                retCommand.append(insertScriptTagCommand);
            }
        }

    }


    /**
     * Must run before getInsertDojoConnectStatementForPublisherCommand and
     * getInsertPublisherFunctionCommand, which read the four fields set here.
     */
    private void initJSRelatedObjects() {
        // retreive the js file
        String namespace = PortletDojoSettings.getJSNamespace(project);
        jsFile = IPCUtil.getJsFileForPortletJsp(target, namespace);

        // retrieve the name of the portlet helper class
        jsClassName = IPCUtil.getPortletHelperClassName(jsFile, namespace);

        // The JavaScript unit and its AST both come from the same file, so the commands edit the
        // AST of the unit that is later rewritten.
        jsUnit = (IJavaScriptUnit) JavaScriptCore.create(jsFile);
        ASTParser parser = ASTParser.newParser(3);
        parser.setSource(jsUnit);
        // Parsed without a progress monitor; the resulting tree is what recordModifications later
        // watches.
        cu = (JavaScriptUnit) parser.createAST(null);
    }

    /**
     * Builds the command that connects the element's event to the publisher function inside the
     * helper class.
     */
    private HTMLCommand getInsertDojoConnectStatementForPublisherCommand() {
        // retrieve the publisher's info
        String id = model.getStringProperty("EventPublisherWizardProperties.object.id");
        String eventName = model.getStringProperty("EventPublisherWizardProperties.event.name");
        // The same function name is checked against the available functions in
        // getInsertPublisherFunctionCommand.
        String functionName = model.getStringProperty("IPCWizardProperties.function.name");

        InsertDojoConnectStatementForPublisherCommand retCommand = new InsertDojoConnectStatementForPublisherCommand(project, jsUnit, cu, jsClassName, id, eventName, functionName);
        return retCommand;
    }

    /**
     * Creates the HTML command to add the publisher function to the currently targeted
     * portlet JS helper class.  If the function is already in the list of available
     * functions, no command is returned.  Otherwise a command to create a new
     * publisher function is returned.
     *
     * @return Command to add a new publisher function or null if one already exists
     */
    private HTMLCommand getInsertPublisherFunctionCommand() {
        // retrieve the function's info
        String functionName = model.getStringProperty("IPCWizardProperties.function.name");
        String topicName = model.getStringProperty("IPCWizardProperties.topic.name");

        // The model must hold this list; a missing list would fail at the contains call.
        @SuppressWarnings("unchecked")
        List<String> availableFunctions = (List<String>) model.getProperty("IPCWizardProperties.list.available.function");

        // Reusing an existing function avoids inserting a second copy of it into the helper class.
        if (availableFunctions.contains(functionName)) {
            return null;
        }

        // The template receives the function name first and the topic name second.
        String functionSource = new PublishFunction().generate(new String[]{functionName, topicName});
        HTMLCommand retCommand = new InsertFunctionInPortletHelperJsCommand(project, jsUnit, cu, jsClassName, functionSource);

        return retCommand;
    }

}
