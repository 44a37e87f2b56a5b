/*
 * Runs an editor action that collects event-trigger settings in a wizard and then writes both Java
 * code and page markup for a portlet page. getCommandForExec checks that the action is enabled and
 * builds an IDataModel holding an EventWizardUtil. It pre-fills the trigger value from the current
 * selection, opens the wizard, and on OK runs the generators in a progress dialog. JSF portlets
 * take the createFacesLink/createFacesButton path: createFacesActionMethod appends trigger code to
 * a uniquely named code-behind method, and the returned EL expression becomes the tag's action.
 * Other portlets take createBasicLink/createBasicForm: updateBasicActionMethod appends code to
 * processAction or processEvent, and an actionURL link or POST form is inserted. The fields
 * selectedNode and module carry state from the selection and exec step into those helpers.
 */
package com.ibm.etools.portlet.event.actions;

import com.ibm.etools.jsf.pagecode.api.CodeBehindUtil;
import com.ibm.etools.jsf.pagecode.java.FacesConfigUtil;
import com.ibm.etools.jsf.palette.commands.InsertAsChildCommand;
import com.ibm.etools.jsf.palette.commands.InsertAsParentCommand;
import com.ibm.etools.jsf.palette.commands.InsertAsSiblingCommand;
import com.ibm.etools.jsf.palette.commands.JsfCompoundCommand;
import com.ibm.etools.jsf.palette.commands.builder.TagInsertionCommandBuilder;
import com.ibm.etools.portlet.PortletModelPlugin;
import com.ibm.etools.portlet.appedit.util.RuntimeExtensionUtil;
import com.ibm.etools.portlet.designtime.actions.DesignTimeInsertAction;
import com.ibm.etools.portlet.designtime.plugin.PortletDesignTimePlugin;
import com.ibm.etools.portlet.designtime.utils.DesignTimeUtil;
import com.ibm.etools.portlet.event.EventPortletInfo;
import com.ibm.etools.portlet.event.EventWizardUtil;
import com.ibm.etools.portlet.event.nls.EventUI;
import com.ibm.etools.portlet.event.templates.BasicActionMethodTemplate;
import com.ibm.etools.portlet.event.templates.FacesActionMethodTemplate;
import com.ibm.etools.portlet.event.templates.FacesTrigger;
import com.ibm.etools.portlet.event.templates.JSRProcessActionMethodTemplate;
import com.ibm.etools.portlet.event.templates.JSRProcessEventMethodTemplate;
import com.ibm.etools.portlet.event.trigger.EventTriggerDataModelProvider;
import com.ibm.etools.portlet.event.trigger.InsertEventTriggerActionWizard;
import com.ibm.etools.portlet.event.util.EventUtil;
import com.ibm.etools.portlet.ibm.util.Portlet20Util;
import com.ibm.etools.webedit.commands.InsertLinkCommand;
import com.ibm.etools.webedit.commands.factories.FormFactory;
import com.ibm.etools.webedit.commands.factories.LinkFactory;
import com.ibm.etools.webedit.common.commands.CompoundHTMLCommand;
import com.ibm.etools.webedit.common.commands.factories.CustomTagFactory;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.selection.HTMLSelectionMediator;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.gef.commands.Command;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;
import org.eclipse.jdt.core.ToolFactory;
import org.eclipse.jdt.core.formatter.CodeFormatter;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.text.edits.MalformedTreeException;
import org.eclipse.text.edits.TextEdit;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.Range;

/**
 * Insert Event Trigger
 */
public class InsertEventTriggerAction
        extends DesignTimeInsertAction {

    /**
     * Set by getBindingValue when the selection is an element whose name ends with "out", or a
     * jsp:expression with no text. createBasicLink then wraps this node in the new action link
     * instead of inserting fresh link text.
     */
    private Node selectedNode = null;
    /**
     * Module that contains the edited page, assigned on each getCommandForExec run.
     * createFacesActionMethod reads it to choose which PortletResponseWrapper import the
     * code-behind gets.
     */
    private IVirtualComponent module = null;

    /**
     * Passes the same localized trigger text for the first two superclass arguments and null for
     * the remaining two.
     */
    public InsertEventTriggerAction() {
        super(EventUI._UI_Insert_an_event_trigger,
                EventUI._UI_Insert_an_event_trigger, null, null);
    }

    /**
     * Does the whole insertion itself, interactively, and returns null on every path. The Java
     * edits and page commands are executed directly by the helpers, so nothing is handed back for
     * the caller to run.
     */
    protected org.eclipse.gef.commands.Command getCommandForExec() {

        // Prefers the inherited domain field and falls back to getTarget(). Without either there
        // is no page to edit, so nothing happens.
        final HTMLEditDomain target = (domain != null) ? domain : getTarget();
        if (target == null)
            return null;
        // A disabled action explains itself with an information dialog instead of doing nothing
        // silently. Display.getCurrent() is null off the UI thread, hence the fallback to the
        // default display.
        if (!isEnabled()) {
        	Display display = Display.getCurrent();
			    if (display == null)
			    	display = Display.getDefault();
        	MessageDialog.openInformation(display.getActiveShell(), 
        			EventUI._UI_Insert_an_event_trigger
	                ,EventUI._UI_cannot_insert_trigger_message );
        	return null;
        }
        
        // Stored in the field as well as passed to EventWizardUtil, because
        // createFacesActionMethod later checks the project's JSF facet through it.
        module = DesignTimeUtil.getContainingModule(target.getModel());
        EventWizardUtil util = new EventWizardUtil(
                module);
        // Gives the wizard helper the page's DOM model so the wizard can work against the page
        // being edited.
        util.setIDOMModel(target.getModel());

        EventTriggerDataModelProvider provider = new EventTriggerDataModelProvider();
        final IDataModel model = DataModelFactory.createDataModel(provider);
        // Property keys are plain strings. They must match exactly the keys read back inside the
        // runnable below, or the values come back as the provider's defaults.
        model.setProperty("IEventTriggerDataModelProperties.eventWizardUtil", //$NON-NLS-1$

                util);
        // Only a non-empty binding from the selection overrides the wizard's default value.
        // Calling this may also set selectedNode as a side effect.
        String bindingVal = getBindingValue();
        if (bindingVal != null && bindingVal.length() > 0) {
        	model.setStringProperty("IEventTriggerDataModelProperties.value", //$NON-NLS-1$
        			bindingVal);
        }

        InsertEventTriggerActionWizard wizard = new InsertEventTriggerActionWizard(
                model);
        WizardDialog dialog = new WizardDialog(target.getDialogParent(),
                wizard);
        // Only OK continues; Cancel leaves the page and the Java sources untouched and returns
        // null.
        int returnCode = dialog.open();
        if (returnCode == WizardDialog.OK) {
            IRunnableContext context = new ProgressMonitorDialog(Display
                    .getDefault().getActiveShell());

            // Final alias so the anonymous runnable can read the wizard's data model.
            final IDataModel aModel = model;

            IRunnableWithProgress runnable = new IRunnableWithProgress() {
                public void run(IProgressMonitor pm)
                        throws InvocationTargetException {
                    
                    try {
                        // The task is sized at two units, and each generator is handed a
                        // SubProgressMonitor claiming both units.
                        pm.beginTask(EventUI._UI_Insert_an_event_trigger,
                                2);
                        String eventName = aModel
                                .getStringProperty("IEventTriggerDataModelProperties.eventName"); //$NON-NLS-1$

                        boolean isQname = (eventName.indexOf("#") != -1); //$NON-NLS-1$

                        String valueType = aModel
                                .getStringProperty("IEventTriggerDataModelProperties.valueType"); //$NON-NLS-1$

                        String value = aModel
                                .getStringProperty("IEventTriggerDataModelProperties.value"); //$NON-NLS-1$

                        String id = aModel
                                .getStringProperty("IEventTriggerDataModelProperties.portletId"); //$NON-NLS-1$

                        boolean link = aModel.getBooleanProperty("IEventTriggerDataModelProperties.link"); //$NON-NLS-1$

                        boolean form = aModel.getBooleanProperty("IEventTriggerDataModelProperties.form"); //$NON-NLS-1$

                        boolean isActionPhase = aModel.getBooleanProperty("IEventTriggerDataModelProperties.isAction"); //$NON-NLS-1$

                        EventWizardUtil util = (EventWizardUtil) aModel
                                .getProperty("IEventTriggerDataModelProperties.eventWizardUtil"); //$NON-NLS-1$

                        // The wizard's portlet id is resolved to event metadata. An unknown id
                        // ends the run with no code or markup generated, though the finally block
                        // still completes the monitor.
                        EventPortletInfo eventInfo = util
                                .getEventPortletEnabler().getPortletInfo(id);
                        if (eventInfo == null)
                            return;

                        // The portlet type string picks the JSF generators. Every other type falls
                        // through to the plain portlet generators.
                        if ("com.ibm.etools.portal.designtime.portlet.jsf".equals(eventInfo.getPortletType())) { //$NON-NLS-1$

                            // JSF Portlet
                            if (link)
                                createFacesLink(util, id, eventName, valueType,
                                        isQname, value, new SubProgressMonitor(
                                                pm, 2));
                           
                            // The link and form flags are independent. When both are set, the link
                            // is generated first and then the button or form, each with its own
                            // action method.
                            if (form)
                                createFacesButton(util, id, eventName, valueType,
                                        isQname, value, new SubProgressMonitor(
                                                pm, 2));

                        } else {
                            // regular or other portlet

                            if (link)
                                createBasicLink(util, id, eventName, valueType,
                                        value, isQname, isActionPhase,
                                        new SubProgressMonitor(pm, 2));

                           
                            if (form)
                                createBasicForm(util, id, eventName, valueType,
                                        value, isQname, isActionPhase,
                                        new SubProgressMonitor(pm, 2));
                            

                        }
                    } finally {
                        // Runs on normal return, on the early return for a missing portlet, and on
                        // exceptions alike.
                        pm.done();
                    }

                }
            };
            try {
                // With fork false the runnable executes in the UI thread, the same thread the edit
                // commands and dialog lookups in the generators run in. Passing false for the
                // cancel flag means the user cannot stop it midway.
                context.run(false, false, runnable);
            } catch (InterruptedException e) {
                // Both failure kinds are only logged. The user gets no message, and any edits made
                // before the failure stay in place.
                PortletDesignTimePlugin.getLogger().log(e);
            } catch (InvocationTargetException e) {
                PortletDesignTimePlugin.getLogger().log(e);
            }

        }
        return null;
    }

    /**
     * Creates the code-behind action method first, so its EL expression is available for the
     * h:commandLink action attribute. If no managed bean is found, the link is inserted without an
     * action.
     */
    private void createFacesLink(EventWizardUtil util, String id,
            String eventName, String valueType, boolean isQname, String value,
            IProgressMonitor pm) {
        try {
            pm.beginTask("", 2); //$NON-NLS-1$

            // create action method

            String facesAction = createFacesActionMethod(
            		"doEventTriggerLinkAction", util, eventName, valueType, isQname, value); //$NON-NLS-1$

            pm.worked(1);

            // create h:commandLink
            JsfCompoundCommand command = new JsfCompoundCommand(
                    EventUI._UI_Insert_an_event_trigger);

            Map<String, String> linkMap = new HashMap<String, String>();
            if (facesAction != null) {
                linkMap.put("action", //$NON-NLS-1$
                        facesAction);
            }
            
            // The selection is normalized with the inherited FACES_RANGE_CONTAINER mode before the
            // tag command is built. The button path uses RANGE_POST instead.
            convertNodeListToRangeIfNecessary(FACES_RANGE_CONTAINER);
            
            // Builds the insertion of an h:commandLink from the JSF HTML tag library, using prefix
            // "h" and the collected attributes.
            TagInsertionCommandBuilder.buildCommand(command,
                    "http://java.sun.com/jsf/html", "h", "commandLink", linkMap); //$NON-NLS-1$ //$NON-NLS-2$
            // Targets must be set on every subcommand before execute, so they act on the current
            // editor.
            command.setAllCommandTargets(getTarget());
            command.execute();
            pm.worked(1);

        } finally {
            pm.done();
        }
    }

    /**
     * Works on the code-behind class of the active page. It finds a free method name, creates the
     * method from FacesActionMethodTemplate if needed, and splices FacesTrigger code in before the
     * closing brace. It then recreates the method, adds imports, and saves. The return is
     * "#{bean.method}", or null when there is no edit domain, no managed bean, or a Java model
     * error.
     */
    private String createFacesActionMethod(String methodNameBase,
            EventWizardUtil util, String eventName, String valueType,
            boolean isQname, String value) {
        final HTMLEditDomain target = (domain != null) ? domain : getTarget();
        if (target == null)
            return null;
        
        // A value of 1 means the plain base name is free. Any other value becomes a numeric suffix
        // appended to the base name.
        int methodNameEnd = 1;
        try {
            IFile pageJavaFile = CodeBehindUtil
                    .getPageCodeFile(target.getActiveModel().getDocument());
            ICompilationUnit cu = JavaCore
                    .createCompilationUnitFrom(pageJavaFile);
            IType type = cu.findPrimaryType();
            IMethod[] methods = type.getMethods();
            List<String> sampleNames = new ArrayList<String>();
            StringBuffer result = new StringBuffer(methodNameBase);

            // Scans every method once, both to gather existing sampleName tokens and to raise the
            // suffix. For example, with methods doEventTriggerLinkAction then
            // doEventTriggerLinkAction3, the first sets the counter to 2, and the second parses
            // suffix 3 (3-2>=0), giving 4. The new method is then doEventTriggerLinkAction4.
            for (int i = 0; i < methods.length; i++) {
                String source = methods[i].getSource();
                sampleNames.addAll(addsampleObjects(source, "sampleName")); //$NON-NLS-1$

                // This branch can fire only while the counter is still 1. Once a suffix is in use,
                // a matching name goes through the numeric branch instead.
                if (methodNameEnd == 1
                        && methodNameBase.equals(methods[i].getElementName()))
                    methodNameEnd++;
                else if (methods[i].getElementName().startsWith(
                        result.toString())) {

                    String str_suffix = methods[i].getElementName().substring(
                            result.toString().length());
                    int tmp = (Integer.valueOf(str_suffix)).intValue();
                    if (tmp - methodNameEnd >= 0)
                        methodNameEnd = tmp + 1;

                }
            }

            // Picks a sampleName variant that none of the collected tokens use, so the generated
            // trigger code does not clash with variables from earlier triggers in the same class.
            String uniqueQname = EventUtil.getUniqueString("sampleName", //$NON-NLS-1$
                    sampleNames);

            // With only doEventTriggerLinkAction present the counter is 2, so the name becomes
            // doEventTriggerLinkAction2. With no match at all, the base name is kept.
            methodNameBase = (methodNameEnd == 1) ? result.toString() : result
                    .append(methodNameEnd).toString();
            // Looks up a no-argument method with that name. Since the name was just chosen to be
            // unused, the handle normally does not exist and the template creates it.
            IMethod actionMethod = type.getMethod(methodNameBase, new String[] {});

            if (actionMethod == null || !actionMethod.exists()) {

                actionMethod = type.createMethod(new FacesActionMethodTemplate()
                        .generate(methodNameBase), null, true,
                        new NullProgressMonitor());

            }

            StringBuffer buf = new StringBuffer();
            buf.append(new FacesTrigger().generate(eventName, valueType,
                    isQname, uniqueQname, value));

            if (actionMethod != null && actionMethod.exists()) {

                String source = actionMethod.getSource();
                // Drops the last character of the source, which is taken to be the method's
                // closing brace. The trigger code is then appended and a newline and "}" close the
                // body again, so "{...}" becomes "{..." plus trigger code plus "\n}".
                StringBuffer newSource = new StringBuffer(source.substring(0,
                        source.length() - 1));
                newSource.append(buf.toString());
                newSource.append("\n"); //$NON-NLS-1$
                newSource.append("}"); //$NON-NLS-1$
                // The old method is deleted and the new source created with sibling null and force
                // true, so the rewritten method is added to the type after its other members.
                actionMethod.delete(true, new NullProgressMonitor());

                type.createMethod(newSource.toString(), null, true,
                        new NullProgressMonitor());

                // create imports for resp and QName's
                if (module != null && module.getProject() != null && isJSF20OrHigherProject(module.getProject()))
                cu.createImport("com.ibm.faces20.portlet.httpbridge.PortletResponseWrapper", null, //$NON-NLS-1$

                        new NullProgressMonitor());
                else
                	cu.createImport("com.ibm.faces.portlet.httpbridge.PortletResponseWrapper", null,
                            new NullProgressMonitor());
                cu.createImport("javax.portlet.ActionResponse", null, //$NON-NLS-1$

                        new NullProgressMonitor());

                // QName is only referenced by the generated code for qualified event names, so the
                // import is added only then.
                if (isQname)
                    cu.createImport("javax.xml.namespace.QName", null, //$NON-NLS-1$

                            new NullProgressMonitor());

            }
            // A working copy is committed, otherwise the unit is saved directly, so the generated
            // source ends up in the underlying file.
            if (cu.isWorkingCopy())
                cu.commitWorkingCopy(true, new NullProgressMonitor());
            else
                cu.save(new NullProgressMonitor(), true);

            // Finds the managed bean that faces config declares for the code-behind class. With a
            // bean named myBean and method doEventTriggerLinkAction2, the result is
            // "#{myBean.doEventTriggerLinkAction2}".
            String managedBeanName = FacesConfigUtil.managedBeanNameForClass(
                    util.getModule().getProject(), null, type
                            .getFullyQualifiedName());
            if (managedBeanName != null && managedBeanName.length() > 0) {

                return new StringBuilder("#{").append(managedBeanName).append( //$NON-NLS-1$
                        ".").append(methodNameBase).append("}").toString(); //$NON-NLS-1$ //$NON-NLS-2$
            }
            // Without a bean name the Java code is still written, but the tag gets no usable
            // action.
            return null;

        } catch (JavaModelException e) {
            // Java model failures are printed and turned into a null result. Changes already
            // applied to the unit are not rolled back.
            e.printStackTrace();

        }

        return null;
    }

    /**
     * Same flow as createFacesLink, but it produces an h:commandButton from a method based on
     * doEventTriggerButtonAction, and it normalizes the selection with RANGE_POST.
     */
    private void createFacesButton(EventWizardUtil util, String id,
            String eventName, String valueType, boolean isQname, String value,
            IProgressMonitor pm) {
        try {
            pm.beginTask("", 2); //$NON-NLS-1$

            // create action method

            String facesAction = createFacesActionMethod(
            		"doEventTriggerButtonAction", util, eventName, valueType, isQname, value); //$NON-NLS-1$

            pm.worked(1);

            // create h:commandButton
            JsfCompoundCommand command = new JsfCompoundCommand(
                    EventUI._UI_Insert_an_event_trigger);

            Map<String, String> linkMap = new HashMap<String, String>();
            
            // Unlike the link path, the action entry is put even when createFacesActionMethod
            // returned null, so the map may hold a null value.
            linkMap.put("action", facesAction); //$NON-NLS-1$

            convertNodeListToRangeIfNecessary(RANGE_POST);
            
            TagInsertionCommandBuilder.buildCommand(command,
                    "http://java.sun.com/jsf/html", "h", "commandButton", linkMap); //$NON-NLS-1$ //$NON-NLS-2$
            command.setAllCommandTargets(getTarget());
            command.execute();

            pm.worked(1);

        } finally {
            pm.done();
        }

    }

    /**
     * Derives the request parameter name, then updates the portlet class through
     * updateBasicActionMethod. Only in the action phase does it also insert a portlet:actionURL
     * link into the page; the event phase changes Java code only.
     */
    private void createBasicLink(EventWizardUtil util, String id,
            String eventName, String valueType, String value, boolean isQname,
            boolean isActionPhase, IProgressMonitor pm) {

        try {
            pm.beginTask("", 2); //$NON-NLS-1$

            // create action
            // OR
            // event method
            String portletClassName = null;
            LinkFactory factory = null;
            String eventParam = null;
            
			if (isQname) {
				String[] paramName = eventName.split("#"); //$NON-NLS-1$
				String[] customPart = paramName[0].split("//"); //$NON-NLS-1$
				eventParam = new StringBuilder(paramName[1].toUpperCase())
						.append(customPart[1].toUpperCase()).append("_PARAM").toString(); //$NON-NLS-1$
			} else
				eventParam = new StringBuilder(eventName.toUpperCase())
						.append("_PARAM").toString(); //$NON-NLS-1$

            // Resolves the portlet's implementation class from the module and portlet id. When it
            // cannot be found the method returns at once, and the finally block still completes
            // the monitor.
            portletClassName = Portlet20Util.getPortletClassName(util
                    .getModule(), id);
          
            if(portletClassName == null){
            	return;
            }
            // A code-generation failure is only printed. The page link is still inserted
            // afterwards, so the markup can exist without matching Java code.
            try {
                updateBasicActionMethod(util.getModule(), portletClassName,
                        eventName, valueType, value, eventParam, isQname,
                        isActionPhase, id);

            } catch (ExecutionException e) {
            	e.printStackTrace();
            }

            pm.worked(1);
            if (isActionPhase) {

                // create link
                CompoundHTMLCommand cmd = new CompoundHTMLCommand("updateJSP"); //$NON-NLS-1$ 

                convertNodeListToRangeIfNecessary(RANGE_POST);
               
                String valueToSend = (value == null) ? "" : value; //$NON-NLS-1$

                // The link target is a portlet:actionURL carrying one portlet:param. With
                // eventParam EVT_PARAM and value "42" it reads <portlet:actionURL><portlet:param
                // name="EVT_PARAM" value="42"/></portlet:actionURL>, and a null value is sent as
                // "".
                factory = new LinkFactory(new StringBuilder(
                        "<portlet:actionURL><portlet:param name=\"") //$NON-NLS-1$

                        .append(eventParam).append("\" value=\"").append(valueToSend).append("\"/></portlet:actionURL>") //$NON-NLS-1$ //$NON-NLS-2$

                        .toString(), false);

                // There are three cases. A remembered selected node is wrapped as the link's
                // parent. Otherwise a non-empty value becomes the link text, and otherwise an
                // empty-text link is inserted.
                if (selectedNode != null) {
                    if (factory != null) {
                        cmd.append(new InsertAsParentCommand(factory,
                                selectedNode));
                    }
                } else if (value != null && !value.equals("")) { //$NON-NLS-1$
                    if ((factory != null) && (value != null) //$NON-NLS-1$
                            && (!value.equals(""))) {
                        factory.setTextSourceAsChild(value);
                        cmd.append(new InsertLinkCommand(factory));
                    }
                } else {
                    factory.setTextSourceAsChild(""); //$NON-NLS-1$
                    cmd.append(new InsertLinkCommand(factory));
                }
                
                // The compound command runs right away against the current editor rather than
                // being returned for later execution.
                cmd.setCommandTarget(getTarget());
                cmd.execute();

            }
            pm.worked(1);

        } finally {
            pm.done();
        }
    }

    /**
     * Shares the parameter naming and portlet class update with createBasicLink. In the action
     * phase it inserts a POST form posting to portlet:actionURL, containing a submit button and a
     * hidden input that carries the parameter and value.
     */
    private void createBasicForm(EventWizardUtil util, String id,
            String eventName, String valueType, String value, boolean isQname,
            boolean isActionPhase, IProgressMonitor pm) {

        try {
            pm.beginTask("", 2); //$NON-NLS-1$

            // create action
            // OR
            // event method
            String portletClassName = null;
            FormFactory factory = new FormFactory();
            String eventParam = null;

			if (isQname) {
				String[] paramName = eventName.split("#"); //$NON-NLS-1$
				String[] customPart = paramName[0].split("//"); //$NON-NLS-1$
				eventParam = new StringBuilder(paramName[1]).append(
						customPart[1].toUpperCase()).append("_PARAM").toString(); //$NON-NLS-1$
			} else
				eventParam = new StringBuilder(eventName.toUpperCase())
						.append("_PARAM").toString(); //$NON-NLS-1$

            // A missing portlet class ends the method before any Java or page change; finally
            // still marks the monitor done.
            portletClassName = Portlet20Util.getPortletClassName(util
                    .getModule(), id);
            if(portletClassName == null){
            	return;
            }
            try {
                updateBasicActionMethod(util.getModule(), portletClassName,
                        eventName, valueType, value, eventParam, isQname,
                        isActionPhase, id);

            } catch (ExecutionException e) {
            	e.printStackTrace();
            }

            pm.worked(1);

            // The selection is normalized before the phase check, so it is converted even when the
            // event phase inserts no form.
            convertNodeListToRangeIfNecessary(RANGE_POST);
            
            if (isActionPhase) {
           
                // create form
                IDOMNode targetNode = (IDOMNode) getTargetNode();

                CompoundHTMLCommand cmd = new CompoundHTMLCommand("EventTrigger"); //$NON-NLS-1$ 

                factory.pushAttribute("method", "POST"); //$NON-NLS-1$ //$NON-NLS-2$

                // The action attribute holds the actionURL tag itself, so the form posts back to
                // the portlet's action phase.
                factory.pushAttribute("action", "<portlet:actionURL/>"); //$NON-NLS-1$ //$NON-NLS-2$
                
                 if (targetNode instanceof IDOMDocument){
                	cmd.append(new InsertAsChildCommand(factory));
				}else{
					cmd.append(new InsertAsSiblingCommand(factory,
							(short) 2));
             }

                
                // A null value is sent as an empty string in the hidden input.
                String valueToSend = (value == null) ? "" : value; //$NON-NLS-1$
                //form input submit
                
                CustomTagFactory factory3 = new CustomTagFactory(
     					"input"); //$NON-NLS-1$                    
				// A submit input named "submit" labelled "Submit", inserted with
				// InsertAsChildCommand after the form command.
				factory3.pushAttribute("name", "submit"); //$NON-NLS-1$ //$NON-NLS-2$
				factory3.pushAttribute("value", "Submit"); //$NON-NLS-1$ //$NON-NLS-2$
				factory3.pushAttribute("type", "submit"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				

				cmd.append(new InsertAsChildCommand(factory3));
                
                //form parameter 
                CustomTagFactory factory4 = new CustomTagFactory(
						"input"); //$NON-NLS-1$
                
				// The hidden input's name is the same parameter name that the generated Java code
				// and static field use, so the value arrives under that request parameter.
				factory4.pushAttribute("name", eventParam); //$NON-NLS-1$ //$NON-NLS-2$
				factory4.pushAttribute("value", valueToSend); //$NON-NLS-1$ //$NON-NLS-2$
				factory4.pushAttribute("type", "hidden"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

				cmd.append(new InsertAsChildCommand(factory4));
              
				// Executed immediately as one compound command: form, submit button, then hidden
				// parameter.
				cmd.setCommandTarget(getTarget());
                cmd.execute();

            }
           
            pm.worked(1);
      	
		} 
        finally {
            pm.done();
        }

    }

    /**
     * Opens the portlet class and makes sure processAction(ActionRequest, ActionResponse) or
     * processEvent(EventRequest, EventResponse) exists, creating it from a template if not. It
     * then splices in BasicActionMethodTemplate code, formats and replaces the method, adds a
     * constant for the parameter, and saves. Any exception in these steps is rethrown as
     * ExecutionException.
     */
    protected void updateBasicActionMethod(IVirtualComponent module,
            String className, String eventName, String valueType,
            String value, String eventParam, boolean isQname,
            boolean isActionPhase, String id) throws ExecutionException {

        ICompilationUnit cu = getICompilationUtilForClass(module, className);
        IType type = cu.findPrimaryType();
        IMethod actionMethod;
        try {
            if (isQname)
                cu.createImport("javax.xml.namespace.QName", null, //$NON-NLS-1$

                        new NullProgressMonitor());

            actionMethod = null;
            if (isActionPhase) {
                // Signature.createTypeSignature with false builds unresolved simple-name
                // signatures such as "QActionRequest;", matching a method declared with the simple
                // type names.
                actionMethod = type.getMethod(new StringBuilder(
                        "process") //$NON-NLS-1$

                        .append("Action").toString(), //$NON-NLS-1$

                        new String[] {
                                Signature
                                        .createTypeSignature(
                                                "ActionRequest", //$NON-NLS-1$
                                                false),
                                Signature
                                        .createTypeSignature(
                                                "ActionResponse", //$NON-NLS-1$
                                                false) });
                // If no matching method exists, one is generated from the JSR action template, so
                // there is always a body to append to.
                if (actionMethod == null || !actionMethod.exists()) {
                    actionMethod = type.createMethod(
                            new JSRProcessActionMethodTemplate().generate(null),
                            null, true, new NullProgressMonitor());
                }
            } else {
                actionMethod = type.getMethod(new StringBuilder(
                        "process") //$NON-NLS-1$

                        .append("Event").toString(), //$NON-NLS-1$

                        new String[] {
                                Signature
                                        .createTypeSignature(
                                                "EventRequest", //$NON-NLS-1$
                                                false),
                                Signature
                                        .createTypeSignature(
                                                "EventResponse", //$NON-NLS-1$
                                                false) });
                if (actionMethod == null || !actionMethod.exists()) {
                	// The event-phase template is told whether the portlet is a JSR faces portlet,
                	// so the generated processEvent suits that portlet type.
                	boolean isJSF = EventUtil.isJSRFacesPortlet(module, id);
                    actionMethod = type.createMethod(
                            new JSRProcessEventMethodTemplate()
                                    .generate(null, isJSF), null, true,
                            new NullProgressMonitor());
                }

            }

            if (actionMethod != null && actionMethod.exists()) {
                String source = actionMethod.getSource();
                String uniqueQName = null;
                StringBuffer buf = new StringBuffer();

                // A unique sampleName is only needed for QName code. The candidates are the
                // space-separated tokens of this one method's source.
                if (isQname)
                    uniqueQName = EventUtil.getUniqueString("sampleName", //$NON-NLS-1$
                            addsampleObjects(source, "sampleName"));//$NON-NLS-1$

                // The generated code refers to the request by the existing method's first
                // parameter name, whatever the class calls it.
                String request = actionMethod.getParameterNames()[0];
                String sourceStr = new BasicActionMethodTemplate().generate(
                        request, eventName, valueType, value, eventParam,
                        isQname, uniqueQName);
                buf.append(sourceStr);

                // As in the faces path, the final character, taken to be the closing brace, is cut
                // off so the new code lands inside the body before "\n}" closes it again.
                StringBuffer newSource = new StringBuffer(source.substring(0,
                        source.length() - 1));
                newSource.append(buf.toString());
                newSource.append("\n"); // $NON-NLS-1$
                newSource.append("}"); // $NON-NLS-1$
                String code = newSource.toString();
                // The rebuilt method is reformatted with the workspace JavaCore options before it
                // replaces the original.
                code = format(code);

                actionMethod.delete(true, new NullProgressMonitor());
                type.createMethod(code, null, true, new NullProgressMonitor());

                //add event parameter static field
                if(eventParam != null){
                	// Adds a constant whose name and value are both the parameter, e.g. public
                	// static final String EVT_PARAM = "EVT_PARAM";.
                	createField(type,eventParam,eventParam,new NullProgressMonitor());
 				}

            }
            // Persists the unit either by committing the working copy or by saving it directly.
            if (cu.isWorkingCopy())
                cu.commitWorkingCopy(true, new NullProgressMonitor());
            else
                cu.save(new NullProgressMonitor(), true);
        } catch (Exception e) {
            // Every failure, including a missing source file, is wrapped so callers only need to
            // handle ExecutionException.
            throw new ExecutionException("Error in Event code in portlet class", e); //$NON-NLS-1$
        }

    }

    /**
     * Enabled only for a project with the jsr.base 2.0 facet, and disabled again when JSF 2.0 is
     * combined with WAS 7 or WP 7. setEnabled is updated as a side effect, except when the module
     * or project is null, where false is returned without calling it.
     */
    public boolean isEnabled() {

        boolean status = false;
        HTMLEditDomain target = getTarget();
        if (target == null) {
            setEnabled(status);
            return status;
        }

        // Uses the active model, while getCommandForExec resolves the module from getModel().
        IVirtualComponent module = DesignTimeUtil
                .getContainingModule(target.getActiveModel());
        if (module != null) {
            IProject project = module.getProject();
            if (project != null) {
                // if portlet project
                status = RuntimeExtensionUtil.hasFacetForVersion(project,
                        "jsr.base", "2.0"); //$NON-NLS-1$ //$NON-NLS-2$
              if ((isJSF20Project(project) && isWAS7Project(project)) || (isJSF20Project(project) &&  isWP7Project(project)))
                status = false;
                setEnabled(status);
            }
        }

        return status;
    }

    /**
     * Maps a dotted class name to a source path, e.g. "com.x.MyPortlet" becomes
     * "com/x/MyPortlet.java". It checks the module's Java source folders in order and the first
     * folder holding that file wins. Returns null when no folder has it or a Java model error is
     * logged.
     */
    protected ICompilationUnit getICompilationUtilForClass(
            IVirtualComponent module, String className) {
        IFile javaClass = null;
        ICompilationUnit cUtil = null;

        try {
            IFolder[] folders = PortletModelPlugin
                    .getJavaSourceFolders(module);
            if ((folders != null) && (folders.length > 0)) {
                String classPath = className.replace('.', '/');

                classPath = new StringBuilder(classPath).append(".java") //$NON-NLS-1$

                        .toString();

                for (int j = 0; j < folders.length; j++) {
                    IFile temp = folders[j].getFile(classPath);
                    if (temp.exists()) {
                        javaClass = temp;
                        break;
                    }
                }
            }
            if (javaClass != null)
                cUtil = JavaCore
                        .createCompilationUnitFrom(javaClass);
            return cUtil;
        } catch (JavaModelException e) {
            PortletDesignTimePlugin.getLogger().log(e);
        }

        return null;
    }

    /**
     * No update command; this action always acts through getCommandForExec.
     */
    protected Command getCommandForUpdate() {
        return null;
    }

    /**
     * Splits on single spaces and keeps every token containing the sample text, punctuation
     * included. For "QName sampleName1 = x;" it returns ["sampleName1"], and a token such as
     * "sampleName;" is kept as is.
     */
    private List<String> addsampleObjects(String source, String sample) {
        String[] words = source.split(" "); //$NON-NLS-1$
        List<String> list = new ArrayList<String>(50);
        for (int i = 0; i < words.length; i++) {
            if (words[i].contains(sample)) {
                list.add(words[i]);

            }
        }

        return list;

    }

    /**
     * Reads the initial trigger value from the selection. A JSF-bindable element gives its value
     * attribute. An element whose name ends with "out" gives its value attribute and is remembered
     * in selectedNode. A jsp:expression gives its concatenated text, or is remembered when it has
     * none.
     */
    private String getBindingValue() {

        Node node = getTargetNode();
        if (node == null) {
            return null;
        }
        if (EventUtil.isJSFBindableTarget(node)
                && (node instanceof org.w3c.dom.Element)) {
            return ((Element) node).getAttribute("value"); //$NON-NLS-1$

        } else if (node.getNodeName().endsWith("out")) { //$NON-NLS-1$

            if (node instanceof org.w3c.dom.Element) {
                selectedNode = node;
                return ((Element) node).getAttribute("value"); //$NON-NLS-1$

            }
        } else if (node.getNodeName().startsWith("jsp:expression")) { //$NON-NLS-1$
            // Concatenates the values of all direct children, each passed through
            // EventUtil.convertNull.
            StringBuffer buf = new StringBuffer();
            org.w3c.dom.Node child = node.getFirstChild();
            while (child != null) {
                buf.append(EventUtil.convertNull(child.getNodeValue()));
                child = child.getNextSibling();
            }
            if (buf.length() > 0) {
                return buf.toString();
            }
            // With no text the expression is remembered for wrapping, and null is returned so the
            // wizard keeps its default value.
            selectedNode = node;
            return null;

        }
        return null;

    }

    /**
     * Inserts the constant without forcing. A JavaModelException from createField is caught here,
     * so the caller's declared exception is not raised from this call.
     */
    private void createField(IType type, String fieldName, String value, IProgressMonitor monitor) throws JavaModelException{
    	try {
			type.createField(new StringBuilder("public static final String ") //$NON-NLS-1$

					.append(fieldName).append(" = \"") //$NON-NLS-1$
					.append(value).append("\";").toString(), null, false, //$NON-NLS-1$

					monitor);

		} catch (JavaModelException e) {
		}

    }
    
    /**
     * With a range selection the range's end container is returned. Otherwise the first node of
     * the selected node list is returned, or null when nothing is selected or there is no edit
     * domain.
     */
    private org.w3c.dom.Node getTargetNode() {

        final HTMLEditDomain target = (domain != null) ? domain : getTarget();
        if (target == null)
            return null;
        HTMLSelectionMediator mediator = target.getSelectionMediator();
        Range range = mediator.getRange();
        org.w3c.dom.Node node = null;
        if (range == null) {
            org.w3c.dom.NodeList list = mediator.getNodeList();
            if (list != null && list.getLength() > 0)
                node = list.item(0);
        } else {
            return range.getEndContainer();

        }
        return node;
    }

    /**
     * Formats the string as an existing compilation-unit fragment from offset 0 to its length,
     * with indentation level 0.
     */
    private static String format(String code) {
        Hashtable<String, String> options = JavaCore.getOptions();
        CodeFormatter codeFormatter = ToolFactory.createCodeFormatter(options,
                ToolFactory.M_FORMAT_EXISTING);
        TextEdit edit = codeFormatter.format(
                0, code, 0, code.length(), 0,
                null);

        // When the formatter yields no edit, a trace is printed and the unformatted code is
        // returned, so generation goes on.
        if (edit == null) {
            new IllegalArgumentException("cannot format this: " + code) //$NON-NLS-1$
                    .printStackTrace();
            return code;
        }
        IDocument document = new Document(code);
        try {
            edit.apply(document);
        } catch (MalformedTreeException e) {
        	e.printStackTrace();

        } catch (BadLocationException e) {
        	e.printStackTrace();
        }
        // If applying the edit fails, the document may be unchanged or partly edited, and its
        // current content is returned as is.
        return document.get();
    }

    /**
     * True only when the project has the "jst.jsf" facet at exactly version string "2.0".
     */
    static public boolean isJSF20Project(IProject project){
        try {
        	Set <IProjectFacetVersion> existingFacets = ProjectFacetsManager.create(project).getProjectFacets();
            for (Iterator iterator = existingFacets.iterator(); iterator.hasNext();) {
                IProjectFacetVersion iter = (IProjectFacetVersion) iterator.next();
                // A project with "jst.jsf" 2.2 does not match here, unlike in
                // isJSF20OrHigherProject.
                if( iter.getProjectFacet().getId().equals("jst.jsf") && iter.getVersionString().equals("2.0") ) //$NON-NLS-1$ //$NON-NLS-2$
                                 return true;
            }
        } catch (CoreException e) {
        	e.printStackTrace();
        }
        return false;
     }
    /**
     * Accepts any "jst.jsf" facet whose version string compares at or above "2.0" ignoring case.
     * "2.2" matches and "1.2" does not. A null project gives false.
     */
    static public boolean isJSF20OrHigherProject(IProject project){
        try {
        	if(project != null){
        	Set <IProjectFacetVersion> existingFacets = ProjectFacetsManager.create(project).getProjectFacets();
            for (Iterator iterator = existingFacets.iterator(); iterator.hasNext();) {
                IProjectFacetVersion iter = (IProjectFacetVersion) iterator.next();
                // The comparison is on the strings, not parsed numbers.
                if( iter.getProjectFacet().getId().equals("jst.jsf") && //$NON-NLS-1$ 
                		(iter.getVersionString().compareToIgnoreCase("2.0")) >= 0) //$NON-NLS-1$
                    return true;
            }
        	}
        } catch (CoreException e) {
        	PortletDesignTimePlugin.getLogger().log(e);
        }
        return false;
     }
    
    /**
     * True when the project has the "jsr.was" facet at version 7.0. Errors are printed and give
     * false.
     */
    private boolean isWAS7Project(IProject project){
        try {
            if (project == null)
        	return false;
        	    IFacetedProject fProject = ProjectFacetsManager.create(project);
        	    return fProject.hasProjectFacet(ProjectFacetsManager.getProjectFacet("jsr.was").getVersion("7.0")); //$NON-NLS-1$ //$NON-NLS-2$
        } catch (CoreException e) {
        	e.printStackTrace();
        }
        return false;
     }
    /**
     * True when the project has the "jsr.portal" facet at version 7.0. Errors are printed and give
     * false.
     */
    private boolean isWP7Project(IProject project){
        try {
            if (project == null)
        	return false;
        	    IFacetedProject fProject = ProjectFacetsManager.create(project);
        	    return fProject.hasProjectFacet(ProjectFacetsManager.getProjectFacet("jsr.portal").getVersion("7.0")); //$NON-NLS-1$ //$NON-NLS-2$
        } catch (CoreException e) {
        	e.printStackTrace();
        }
        return false;
     }
}
