/*
 * Inserts a cooperative trigger into the page open in the HTML editor, covering both the page
 * markup and the Java code behind it. getCommandForExec opens a wizard and then, inside a progress
 * dialog, reads the wizard's data model and looks up the portlet's WSDL schema and portlet info.
 * Faces portlets get an h:commandLink or h:commandButton, plus a generated page-code action method
 * when the property is not passed in the markup. Other portlets get an HTML link or form, with
 * constants and trigger code added to the portlet's action method. getLocation, read from the WSDL
 * output messages, decides whether the property travels in the markup or in generated Java.
 */
package com.ibm.etools.portlet.cooperative.actions;

import com.ibm.etools.jsf.pagecode.api.CodeBehindUtil;
import com.ibm.etools.jsf.pagecode.java.FacesConfigUtil;
import com.ibm.etools.jsf.palette.commands.ChangeRangeCommand;
import com.ibm.etools.jsf.palette.commands.InsertAsChildCommand;
import com.ibm.etools.jsf.palette.commands.JsfCommandUtil;
import com.ibm.etools.jsf.palette.commands.JsfCompoundCommand;
import com.ibm.etools.jsf.palette.commands.builder.IDropRulesCustomizer;
import com.ibm.etools.jsf.palette.commands.builder.TagInsertionCommandBuilder;
import com.ibm.etools.jsf.registry.ExtensionRegistry;
import com.ibm.etools.jsf.util.EditDomainUtil;
import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.jsf.util.TaglibPrefixUtil;
import com.ibm.etools.portlet.PortletModelPlugin;
import com.ibm.etools.portlet.cooperative.nls.CooperativeUI;
import com.ibm.etools.portlet.cooperative.project.C2AActionInfo;
import com.ibm.etools.portlet.cooperative.project.C2AMessageInfo;
import com.ibm.etools.portlet.cooperative.project.C2APortletInfo;
import com.ibm.etools.portlet.cooperative.project.C2ASchemaInfo;
import com.ibm.etools.portlet.cooperative.project.C2AWSDLFile;
import com.ibm.etools.portlet.cooperative.templates.FacesActionMethodTemplate;
import com.ibm.etools.portlet.cooperative.templates.FacesTrigger;
import com.ibm.etools.portlet.cooperative.templates.IBMBasicTriggerTemplate;
import com.ibm.etools.portlet.cooperative.templates.JSRBasicTriggerTemplate;
import com.ibm.etools.portlet.cooperative.templates.JSRProcessActionMethodTemplate;
import com.ibm.etools.portlet.cooperative.templates.LegacyActionPerformedMethodTemplate;
import com.ibm.etools.portlet.cooperative.trigger.CooperativeTriggerDataModelProvider;
import com.ibm.etools.portlet.cooperative.trigger.InsertTriggerActionWizard;
import com.ibm.etools.portlet.cooperative.utils.C2AUtil;
import com.ibm.etools.portlet.cooperative.utils.C2AWizardUtil;
import com.ibm.etools.portlet.designtime.actions.DesignTimeInsertAction;
import com.ibm.etools.portlet.designtime.plugin.PortletDesignTimePlugin;
import com.ibm.etools.portlet.designtime.utils.DesignTimeUtil;
import com.ibm.etools.portlet.ibm.util.PortletUtil;
import com.ibm.etools.webedit.commands.InsertLinkCommand;
import com.ibm.etools.webedit.commands.factories.FormFactory;
import com.ibm.etools.webedit.commands.factories.LinkFactory;
import com.ibm.etools.webedit.common.commands.CompoundHTMLCommand;
import com.ibm.etools.webedit.common.commands.InsertContainerCommand;
import com.ibm.etools.webedit.common.commands.factories.CustomTagFactory;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.selection.HTMLSelectionMediator;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.gef.commands.Command;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;
import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTParser;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.Name;
import org.eclipse.jdt.core.dom.SimpleType;
import org.eclipse.jdt.core.dom.Type;
import org.eclipse.jdt.core.dom.TypeDeclaration;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.Document;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.text.edits.TextEdit;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;

/**
 * This action inserts code (both html and Java code) to their associated files,
 * make connections among them, and define the trigger events on html artifact.
 */
public class InsertTriggerAction extends DesignTimeInsertAction {
	public InsertTriggerAction() {
		super(CooperativeUI._UI_Insert_a_cooperative_trigger,
				CooperativeUI._UI_Insert_a_cooperative_trigger, null, null);
	}

	/**
	 * This method is implemented for portal design time to launch the wizard
	 * and dialog to insert action to source/design page.
	 */
	protected Command getCommandForExec() {
		// The explicitly set domain takes precedence; the current editor target is only a
		// fallback.
		HTMLEditDomain target = (domain != null) ? domain : getTarget();
		if (target == null)
			return null;

		// isEnabled also refreshes the action's enabled state, so this check reflects the current
		// module rather than a stale flag.
		if (!isEnabled()) {
            // Display.getCurrent() is null off the UI thread, so the default display supplies the
            // parent shell for the message.
            Display display = Display.getCurrent();
            if (display==null) display = Display.getDefault();
			MessageDialog.openInformation(display.getActiveShell(),
					CooperativeUI._UI_Insert_a_cooperative_trigger,
					CooperativeUI._UI_cannot_insert_message);
			return null;
		}

		// The wizard helper is bound to the module and DOM model of the edited page; the wizard
		// and the runnable below both read it back from the data model.
		IVirtualComponent module = DesignTimeUtil.getContainingModule(target.getModel());
		C2AWizardUtil util = new C2AWizardUtil(module);
		util.setIDOMModel(target.getModel());

		CooperativeTriggerDataModelProvider provider =
			new CooperativeTriggerDataModelProvider();
		IDataModel model = DataModelFactory.createDataModel(provider);
		model.setProperty("ICooperativeTriggerDataModelProperties.c2aWizardUtil", util);

		// Prefills the wizard's value from the selected element; an empty string, as DOM
		// getAttribute returns for a missing attribute, is not set.
		String bindingVal = getBindingValue();
		if (bindingVal != null && bindingVal.length() > 0) {
			model.setStringProperty("ICooperativeTriggerDataModelProperties.value", bindingVal);
		}
		InsertTriggerActionWizard wizard =
			new InsertTriggerActionWizard(model);
		WizardDialog dialog = new WizardDialog(target.getDialogParent(), wizard);
		int status = dialog.open();
		
		// Nothing is inserted when the wizard is cancelled; the method still returns null.
		if (status == Window.OK) {
			IRunnableContext context = new ProgressMonitorDialog(Display.getDefault().getActiveShell());
			final IDataModel aModel = model;
			IRunnableWithProgress runnable = new IRunnableWithProgress() {
				public void run(IProgressMonitor pm) throws InvocationTargetException {
					try {
						// Three work units: one for the schema and portlet lookups, two for the
						// sub-monitor of each insertion.
						pm.beginTask(CooperativeUI._UI_Insert_a_cooperative_trigger, 3);
						
						String action = (String) aModel.getStringProperty("ICooperativeTriggerDataModelProperties.actionValue");
						String propertyParam = (String) aModel.getStringProperty("ICooperativeTriggerDataModelProperties.propertyParam");
						String value = (String) aModel.getStringProperty("ICooperativeTriggerDataModelProperties.value");
						String id = (String) aModel.getStringProperty("ICooperativeTriggerDataModelProperties.portletId");
						// Link and form are independent flags; when both are set, both triggers
						// are inserted one after the other.
						boolean link = (boolean) aModel.getBooleanProperty("ICooperativeTriggerDataModelProperties.link");
						boolean form = (boolean) aModel.getBooleanProperty("ICooperativeTriggerDataModelProperties.form");
						String actionParam = null;
						C2AWizardUtil util = (C2AWizardUtil) aModel.getProperty("ICooperativeTriggerDataModelProperties.c2aWizardUtil");
						// Selects the IBM portlet API markup and actionPerformed code instead of
						// the JSR portlet:actionURL and processAction code.
						boolean isIBM = PortletUtil.isWPPortletProject(util.getModule());
						
						C2ASchemaInfo sInfo = util.getC2APortletEnabler().getSchemaInfo(util.getWSDLFileName(id));
						// Without schema info for the portlet's WSDL file nothing is inserted and
						// the progress task simply ends.
						if (sInfo == null) return;
						
						// Only JSR projects need an action parameter name; it comes from the first
						// WSDL action whose name matches and whose parameter is non-empty,
						// otherwise it stays null.
						if (!isIBM) {
							C2AWSDLFile wsdlFile = new C2AWSDLFile();
							wsdlFile.load(sInfo.getFile(), true);
							EList actions = wsdlFile.getActions();
							for (Iterator iter = actions.iterator(); iter.hasNext();) {
								C2AActionInfo actionTemp = (C2AActionInfo) iter.next();
								if (actionTemp.getAction().equals(action) &&
									actionTemp.getActionParam() != null &&
									actionTemp.getActionParam().length() > 0) {
									wsdlFile.close();
									actionParam = actionTemp.getActionParam();
									break;
								}
							}
						}
						
						C2APortletInfo c2aInfo = util.getC2APortletEnabler().getPortletInfo(id);
						if (c2aInfo == null) return;
						
						pm.worked(1);
						// The portlet type string decides between Faces components and plain HTML
						// markup.
						if ("com.ibm.etools.portal.designtime.portlet.jsf".equals(c2aInfo.getPortletType())) {
							if (link) {
								createFacesLink(util, id, propertyParam, value, actionParam, action, new SubProgressMonitor(pm, 2));
							}
							if (form) {
								createFacesButton(util, id, propertyParam, value, actionParam, action, new SubProgressMonitor(pm, 2));
							}
						} else {
							if (link) {
								createBasicLink(util, id, propertyParam, value, actionParam, action, isIBM, new SubProgressMonitor(pm, 2));
							}
							if (form) {
								createBasicForm(util, id, propertyParam, value, actionParam, action, isIBM, new SubProgressMonitor(pm, 2));
							}
						}
					} finally {
						pm.done();
					}
				}
			};
			try {
				// fork=false runs the work on the UI thread, which the editor commands executed
				// inside need; cancel is disabled, and failures are only logged.
				context.run(false, false, runnable);
			} catch (InterruptedException e) {
				PortletDesignTimePlugin.getLogger().log(e);
			} catch (InvocationTargetException e) {
				PortletDesignTimePlugin.getLogger().log(e);
			}
		
		}
		// Always null: the insertion commands are executed directly, not handed back to the
		// caller.
		return null;
	}

	/**
	 * Overrides the default implementation to determine what condition must be
	 * meet before the action is enabled.
	 */
	public boolean isEnabled() {
		boolean status = false;
		HTMLEditDomain target = getTarget();
		if (target == null) {
			setEnabled(status);
			return status;
		}
		// The action is enabled only when a target exists and its module passes
		// C2AUtil.canEnableCooperativePortlet.
		IVirtualComponent module = DesignTimeUtil.getContainingModule(target.getActiveModel());
		status = C2AUtil.canEnableCooperativePortlet(module);
		setEnabled(status);
		return status;
	}

	/**
	 * No update command is provided for this action.
	 */
	protected Command getCommandForUpdate() {
		return null;
	}

	/**
	 * Inserts a link whose URL invokes the chosen portlet action, first adding the Java code for
	 * that action when the property is not carried in the URL.
	 */
	private void createBasicLink(C2AWizardUtil util, String id, String propertyParam, String value, String actionParam, String action, boolean isIBM, IProgressMonitor pm) {
		try {
			pm.beginTask("", 2);
			String portletClassName = null;
			LinkFactory factory = null;
			// -1 when no matching output message exists; any value other than 1 takes the
			// Java-code path.
			int location = getLocation(util, id, action, propertyParam);
			if (location != 1) {
				portletClassName = PortletUtil.getPortletClassName(util.getModule(), id);
				// If the portlet class name cannot be resolved, the method returns before any
				// markup is inserted.
				if (portletClassName == null) return;
				updateBasicActionMethod(util.getModule(), portletClassName, action, actionParam, propertyParam, value, location, isIBM);
			}
			pm.worked(1);
			
			CompoundHTMLCommand cmd = new CompoundHTMLCommand("updateJSP");
			
			// Prepares the selection before the insert commands are built, since they act on it.
			convertNodeListToRangeIfNecessary(DesignTimeInsertAction.RANGE_POST);
			
			if (isIBM) {
				if (location == 1) {
					// With location 1 the property name and value ride in the URI itself, so no
					// Java code was generated for it.
					factory = new LinkFactory("<portletAPI:createURI><portletAPI:URIAction name=\"" + action + "\"/><portletAPI:URIParameter name=\"" + propertyParam + "\" value=\"" + value + "\"/></portletAPI:createURI>", false);
				} else {
					factory = new LinkFactory("<portletAPI:createURI><portletAPI:URIAction name=\"" + action + "\"/></portletAPI:createURI>", false);
				}
				factory.setTextSourceAsChild("link");
				cmd.append(new InsertLinkCommand(factory));
			} else {
				if (location == 1) {
					// The JSR URL carries the action as the value of a parameter named
					// actionParam; for example, actionParam "act" and action "send" give
					// name="act" value="send".
					factory = new LinkFactory("<portlet:actionURL><portlet:param name=\"" + actionParam + "\" value=\"" + action + "\"/><portlet:param name=\"" + propertyParam + "\" value=\"" + value + "\"/></portlet:actionURL>", false);
				} else {
					factory = new LinkFactory("<portlet:actionURL><portlet:param name=\"" + actionParam + "\" value=\"" + action + "\"/></portlet:actionURL>", false);
				}
				factory.setTextSourceAsChild("link");
				cmd.append(new InsertLinkCommand(factory));
			}
			// The command is executed here against the current target rather than returned to the
			// edit framework.
			cmd.setCommandTarget(getTarget());
			cmd.execute();
			pm.worked(1);
		} finally {
			pm.done();
		}
	}

	/**
	 * Inserts a POST form with a submit button as the trigger; the action and, for location 1, the
	 * property travel as form data.
	 */
	private void createBasicForm(C2AWizardUtil util, String id, String propertyParam, String value, String actionParam, String action, boolean isIBM, IProgressMonitor pm) {
		try {
			pm.beginTask("", 2);
			String portletClassName = null;
			FormFactory factory = new FormFactory();
			int location = getLocation(util, id, action, propertyParam);
			if (location != 1) {
				portletClassName = PortletUtil.getPortletClassName(util.getModule(), id);
				if (portletClassName == null) return;
				updateBasicActionMethod(util.getModule(), portletClassName, action, actionParam, propertyParam, value, location, isIBM);
			}
			pm.worked(1);
			
			convertNodeListToRangeIfNecessary(DesignTimeInsertAction.RANGE_POST);
			CompoundHTMLCommand cmd = new CompoundHTMLCommand("trigger");
			
			if (isIBM) {
				factory.pushAttribute("method", "POST");
				// The IBM form encodes the action in its action URI, so only the submit button
				// and, for location 1, the property need inputs.
				factory.pushAttribute("action", "<portletAPI:createURI><portletAPI:URIAction name=\"" + action + "\"/></portletAPI:createURI>");
				cmd.append(new InsertContainerCommand(factory));
				
				CustomTagFactory factory3 = new CustomTagFactory("input");
				factory3.pushAttribute("name", "submit");
				factory3.pushAttribute("value", "Submit");
				factory3.pushAttribute("type", "submit");
				// InsertAsChildCommand places the input inside the container inserted by the
				// previous command in the same compound.
				cmd.append(new InsertAsChildCommand(factory3));
				
				if (location == 1) {
					CustomTagFactory factory4 = new CustomTagFactory("input");
					factory4.pushAttribute("name", propertyParam);
					factory4.pushAttribute("value", value);
					factory4.pushAttribute("type", "hidden");
					cmd.append(new InsertAsChildCommand(factory4));
				}
				cmd.setCommandTarget(getTarget());
				cmd.execute();
			} else {
				factory.pushAttribute("method", "POST");
				// The JSR form posts to a bare action URL, so the action name must travel as a
				// hidden input named actionParam.
				factory.pushAttribute("action", "<portlet:actionURL/>");
				cmd.append(new InsertContainerCommand(factory));
				
				CustomTagFactory factory3 = new CustomTagFactory("input");
				factory3.pushAttribute("name", "submit");
				factory3.pushAttribute("value", "Submit");
				factory3.pushAttribute("type", "submit");
				cmd.append(new InsertAsChildCommand(factory3));
				
				CustomTagFactory factory4 = new CustomTagFactory("input");
				factory4.pushAttribute("name", actionParam);
				factory4.pushAttribute("value", action);
				factory4.pushAttribute("type", "hidden");
				cmd.append(new InsertAsChildCommand(factory4));
				
				// Location 1 adds the property and its value as a hidden input.
				if (location == 1) {
					CustomTagFactory factory5 = new CustomTagFactory("input");
					factory5.pushAttribute("name", propertyParam);
					factory5.pushAttribute("value", value);
					factory5.pushAttribute("type", "hidden");
					cmd.append(new InsertAsChildCommand(factory5));
				}
				cmd.setCommandTarget(getTarget());
				cmd.execute();
			}
			pm.worked(1);
		} finally {
			pm.done();
		}
	}

	/**
	 * Adds or extends a no-argument action method on the page code class and returns its EL
	 * binding "#{bean.method}", or null when location is 1, no managed bean maps the class, or the
	 * Java model fails.
	 */
	private String createFacesActionMethod(String methodNameBase, int location, C2AWizardUtil util, String propertyParam, String value) {
		HTMLEditDomain target = (domain != null) ? domain : getTarget();
		if (target == null)
			return null;
		
		// Numbering starts at 1, meaning "no suffix"; for methods doCooperativeLinkAction followed
		// by doCooperativeLinkAction3, the base match raises it to 2, then suffix 3 gives 4, so
		// the new name is doCooperativeLinkAction4.
		int methodNameEnd = 1;
		try {
			if (location != 1) {
				ICompilationUnit cu = JavaCore.createCompilationUnitFrom(CodeBehindUtil.getPageCodeFile(target.getActiveModel().getDocument()));
				IType type = cu.findPrimaryType();
				IMethod[] methods = type.getMethods();
				StringBuffer result = new StringBuffer(methodNameBase);
				for (int i=0; i<methods.length; i++) {
					if (methodNameEnd == 1 && 
						methodNameBase.equals(methods[i].getElementName())) {
						methodNameEnd++;
					} else {
						if (methods[i].getElementName().startsWith(result.toString())) {
							String str_suffix = methods[i].getElementName().substring(result.toString().length());
							int tmp = Integer.valueOf(str_suffix).intValue();
							if (tmp - methodNameEnd >= 0) {
								methodNameEnd = tmp + 1;
							}
						}
					}
				}
				// With no clash the bare base name is used; otherwise the counter is appended, as
				// in doCooperativeLinkAction2 when only the base name existed.
				methodNameBase = (methodNameEnd == 1) ? result.toString() : result.append(methodNameEnd).toString();
				IMethod actionMethod = type.getMethod(methodNameBase, new String[0]);
				// A fresh method body from the template is created only when no method of that
				// name exists yet.
				if (actionMethod == null || !actionMethod.exists()) {
					actionMethod = type.createMethod(new FacesActionMethodTemplate().generate(methodNameBase), null, true, new NullProgressMonitor());
				}
				StringBuffer buf = new StringBuffer();
				// The trigger code depends on the property, value and location chosen in the
				// wizard.
				buf.append(new FacesTrigger().generate(propertyParam, value, location));
				if (actionMethod != null && actionMethod.exists()) {
					String source = actionMethod.getSource();
					// Drops the method's final closing brace and appends the trigger code and a
					// new brace, so "void m() {\n}" becomes "void m() {\n" + code + "\n}".
					StringBuffer newSource = new StringBuffer(source.substring(0, source.length() - 1));
					newSource.append(buf.toString());
					newSource.append("\n");
					newSource.append("}");
					// JDT members cannot be edited in place, so the old method is deleted and the
					// spliced source is created again as the last member of the type.
					actionMethod.delete(true, new NullProgressMonitor());
					type.createMethod(newSource.toString(), null, true, new NullProgressMonitor());
					// Only location 4 needs the ActionResponse and ActionResponseWrapper imports
					// that the generated trigger code uses.
					if (location == 4) {
						cu.createImport("javax.portlet.ActionResponse", null, new NullProgressMonitor());
						cu.createImport("com.ibm.faces.portlet.httpbridge.ActionResponseWrapper", null, new NullProgressMonitor());
					}
				}
				// Commits when editing a working copy, otherwise saves the underlying file, so the
				// change is written to disk.
				if (cu.isWorkingCopy()) {
					cu.commitWorkingCopy(true, new NullProgressMonitor());
				} else {
					cu.save(new NullProgressMonitor(), true);
				}
				// The EL expression is built only when the page code class is registered as a
				// managed bean.
				String managedBeanName = FacesConfigUtil.managedBeanNameForClass(util.getModule().getProject(), null, type.getFullyQualifiedName());
				if (managedBeanName != null && managedBeanName.length() > 0) {
					return "#{" + managedBeanName + "." + methodNameBase + "}";
				} else {
					return null;
				}
			} else {
				// Location 1 carries the property in the markup, so no action method is generated.
				return null;
			}
		} catch (JavaModelException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Inserts an h:commandButton bound to a generated action method, with hidden inputs for the
	 * action and, for location 1, the property.
	 */
	private void createFacesButton(C2AWizardUtil util, String id, String propertyParam, String value, String actionParam, String action, IProgressMonitor pm) {
		try {
			pm.beginTask("", 2);
			String facesAction = null;
			int location = getLocation(util, id, action, propertyParam);
			facesAction = createFacesActionMethod("doCooperativeButtonAction", location, util, propertyParam, value);
			pm.worked(1);
			
			JsfCompoundCommand command = new JsfCompoundCommand(CooperativeUI._UI_Insert_a_cooperative_trigger);
			Map linkMap = new HashMap();
			
			// The action attribute is set only when an action method binding was produced.
			if (location != 1 && facesAction != null)
				linkMap.put("action", facesAction);
			
			convertNodeListToRangeIfNecessary(DesignTimeInsertAction.RANGE_POST);
			// The builder appends the commandButton insertion to the compound command; the
			// following inputs are appended after it.
			TagInsertionCommandBuilder.buildCommand(command,
							"http://java.sun.com/jsf/html", "h", "commandButton", linkMap);
			
			// Portal-server (WP) projects skip the action parameter, matching the IBM branch of
			// the basic form.
			if (actionParam != null && actionParam.length()>0 && action != null && action.length()>0 && !PortletUtil.isWPPortletProject(util.getModule())) {
				CustomTagFactory factory4 = new CustomTagFactory("input");
				factory4.pushAttribute("name", actionParam);
				factory4.pushAttribute("value", action);
				factory4.pushAttribute("type", "hidden");
				command.append(new InsertAsChildCommand(factory4));
			}
			
			if (location == 1 && propertyParam != null && propertyParam.length() > 0 && value != null && value.length() > 0) {
				// Adjusts the range before the property input is inserted as a child.
				command.append(new ChangeRangeCommand(1, (short)1));
				CustomTagFactory factory4 = new CustomTagFactory("input");
				factory4.pushAttribute("name", propertyParam);
				factory4.pushAttribute("value", value);
				factory4.pushAttribute("type", "hidden");
				command.append(new InsertAsChildCommand(factory4));
			}
			
			// All commands in the compound share the current target before execution.
			command.setAllCommandTargets(getTarget());
			command.execute();
			pm.worked(1);
		} finally {
			pm.done();
		}
	}

	/**
	 * Inserts an h:commandLink bound to a generated action method, with f:param children for the
	 * action and, for location 1, the property.
	 */
	private void createFacesLink(C2AWizardUtil util, String id, String propertyParam, String value, String actionParam, String action, IProgressMonitor pm) {
		try {
			pm.beginTask("", 2);
			String facesAction = null;
			int location = getLocation(util, id, action, propertyParam);
			facesAction = createFacesActionMethod("doCooperativeLinkAction", location, util, propertyParam, value);
			pm.worked(1);
			
			JsfCompoundCommand command = new JsfCompoundCommand(CooperativeUI._UI_Insert_a_cooperative_trigger);
			// JSF 1.2 projects get a default link label unless the selection already provides one.
			boolean isJSF12 = JsfProjectUtil.hasJsf12Facet(util.getModule().getProject());

			// Unlike the button and basic triggers, the Faces link prepares the selection in its
			// container form.
			convertNodeListToRangeIfNecessary(DesignTimeInsertAction.FACES_RANGE_CONTAINER);
			Map linkMap = new HashMap();
			if (location != 1 && facesAction != null) {
				
				linkMap.put("action", facesAction);
				// A link that wraps a label tag already has visible content, so only links without
				// one get the "link label" value.
				if (isJSF12 && !wrappingLabelTag()) {
					// Give the h:commandLink a default label when it does not wrap a label tag.
					linkMap.put("value", "link label");
				}
			
			}
			TagInsertionCommandBuilder.buildCommand(command,
							"http://java.sun.com/jsf/html", "h", "commandLink", linkMap);
			
			// The action parameter becomes an f:param inside the link, again skipped for WP
			// projects.
			if (actionParam != null && actionParam.length() > 0 && action != null && action.length()> 0 && !PortletUtil.isWPPortletProject(util.getModule())) {
				Map propertyMap = new HashMap();
				propertyMap.put("name", actionParam);
				propertyMap.put("value", action);
				TagInsertionCommandBuilder.buildCommand(command,
								"http://java.sun.com/jsf/core", "f", "param", propertyMap);
			}
			
			// For location 1 the property is passed as another f:param after the range change.
			if (location == 1 && propertyParam != null && propertyParam.length() > 0 && value != null && value.length() > 0) {
				command.append(new ChangeRangeCommand(1, (short)1));
				Map propertyMap = new HashMap();
				propertyMap.put("name", propertyParam);
				propertyMap.put("value", value);
				TagInsertionCommandBuilder.buildCommand(command,
								"http://java.sun.com/jsf/core", "f", "param", propertyMap);
			}
			
			command.setAllCommandTargets(getTarget());
			command.execute();
			pm.worked(1);
		} finally {
			pm.done();
		}
	}
	
	/**
	 * Returns true only when the selection is inside a label tag (h:graphicImage, h:outputText,
	 * h:outputFormat, f:verbatim or graphicImageEx) and every enclosing JSF tag accepts an
	 * h:commandLink child.
	 */
	private boolean wrappingLabelTag() {
		
        Range currentRange = EditDomainUtil.getEditDomain().getSelectionMediator().getRange();
        Node trueTarget = JsfCommandUtil.getTargetNode(currentRange);
        Node cursorNode = trueTarget;
        TaglibPrefixUtil mapper = TaglibPrefixUtil.getMapperUtil(getDocument());
        boolean validTarget = false;

	    // Walks from the selected node towards the document root until a label tag is found;
	    // non-JSF and other JSF tags are passed over.
	    while (cursorNode != null && !validTarget)	    {
	    	
	        if (JsfComponentUtil.isJsfTag(cursorNode)) {
	            String targetTaglibUri = mapper.getUriForPrefix(cursorNode.getPrefix());
	            String targetTagName = cursorNode.getLocalName();
	            // Tags are matched by the taglib URI their prefix maps to, plus local name, so any
	            // prefix works.
	            if (targetTaglibUri.equals("http://java.sun.com/jsf/html") && 
	                (targetTagName.equals("graphicImage") || targetTagName.equals("outputText") || targetTagName.equals("outputFormat"))) 
	            {
	        		validTarget = true;
	            	break;
	            }
	            if (targetTaglibUri.equals("http://java.sun.com/jsf/core") && 
	                targetTagName.equals("verbatim")) 
	            {
	        		validTarget = true;
	            	break;
	            } 
	            if (targetTaglibUri.equals("http://www.ibm.com/jsf/html_extended") &&
	                targetTagName.equals("graphicImageEx")) 
	            {
	        		validTarget = true;
	            	break;
	            } 
	            //otherwise, just ignore it.
	        }
	        
	        // When no label tag is found the loop ends with cursorNode null and validTarget false,
	        // so the second walk is skipped.
	        cursorNode = cursorNode.getParentNode();
	    }
	    
	    // Search is complete. If a label tag was found, check its parent nodes as well.
	    
	    if (validTarget) {
		    // Re-initialize the search from the parent of the clicked-on tag.
	    	// For all parent tags, if included in Faces palette, check that the node is allowed
	    	// to have a commandLink as a child.  If not, return false.
		    cursorNode = cursorNode.getParentNode();
		    // cursorNode is the label tag here, because the first loop broke on it; the check
		    // starts at its parent.
		    while (cursorNode != null) {
		    	if (JsfComponentUtil.isJsfTag(cursorNode)) {
			    	IDropRulesCustomizer customizer = 
			    		ExtensionRegistry.getRegistry().getDropCustomizer(mapper.getUriForPrefix(cursorNode.getPrefix()));
			    	// Each JSF ancestor's drop customizer for its taglib decides; one refusal
			    	// makes the result false.
			    	if (!customizer.isAllowedAsChild(cursorNode.getLocalName(), "http://java.sun.com/jsf/html", "commandLink")) {
			    		validTarget = false;
			    		break;
			    	}
		    	}
		    	cursorNode = cursorNode.getParentNode();
		    }
	    }
	    
	    return validTarget;
	}

	/**
	 * Returns the DOM document of the active edit domain, or null when no domain is active;
	 * wrappingLabelTag uses it to map prefixes to URIs.
	 */
	protected static IDOMDocument getDocument() {
	    HTMLEditDomain target = EditDomainUtil.getEditDomain();
	    IDOMDocument result = null;
	    if (target != null) {
	        result = (IDOMDocument) target.getActiveModel().getDocument();
	    }
	    return result;
	}
	
	/**
	 * Returns the bound-to value of the first output message whose action and parameter match, or
	 * -1 when the action is empty or nothing matches.
	 */
	private int getLocation(C2AWizardUtil util, String id, String action, String propertyParam) {
		if (action != null && action.length() > 0) {
			C2ASchemaInfo sInfo = util.getC2APortletEnabler().getSchemaInfo(util.getWSDLFileName(id));
			List infos = util.getC2APortletEnabler().getMessageInfos(sInfo);
			for (Iterator infoIter=infos.iterator(); infoIter.hasNext();) {
				C2AMessageInfo info = (C2AMessageInfo) infoIter.next();
				// Input messages are skipped; only output messages describe where the trigger's
				// property goes.
				if (!info.isInput() && info.getAction().equals(action) && info.getParameter().equals(propertyParam)) {
					return info.getBoundTo();
				}
			}
		}
		return -1;
	}
	/**
	 * Sets an attribute only when it must change: a missing attribute gets a non-empty new value,
	 * an equal value is left as is, and a different value is replaced, or removed when the new
	 * value is null or empty.
	 */
	protected void setAttributeIfNecessary(Element element, String attrName, String newValue) {
		if (!element.hasAttribute(attrName)) {
			if (newValue != null && newValue.length() > 0)
				element.setAttribute(attrName, newValue);
			return;
		}
		String currentValue = element.getAttribute(attrName);
		// Leaving an equal value untouched avoids a needless DOM change.
		if (currentValue.equals(newValue)) {
			// we're OK.
		} else {
			if (newValue != null && newValue.length() > 0)
				element.setAttribute(attrName, newValue);
			else
				element.removeAttribute(attrName);
		}
	}

	/**
	 * Finds the source file of a class in the module's Java source folders and wraps it as a
	 * compilation unit; returns null if no folder contains it.
	 */
	protected ICompilationUnit getICompilationUtilForClass(IVirtualComponent module, String className)
	{
		IFile javaClass = null;
		ICompilationUnit cUtil = null;
		try {
			IFolder[] folders = PortletModelPlugin.getJavaSourceFolders(module);
			if (folders != null && folders.length > 0) {
				// Maps the class name to a relative path, so "a.b.MyPortlet" becomes
				// "a/b/MyPortlet.java".
				String classPath = className.replace('.', '/');
				classPath += ".java";
				// Folders are searched in order; the first folder containing the file wins.
				for (int j=0; j<folders.length; j++) {
					IFile temp = folders[j].getFile(classPath);
					if (temp.exists()){
						javaClass = temp;
						break;
					}
				}
			}
			if (javaClass != null)
				cUtil = JavaCore.createCompilationUnitFrom(javaClass);
			return cUtil;
		} catch (JavaModelException e) {
			PortletDesignTimePlugin.getLogger().log(e);
		}
		return null;
	}

	/**
	 * Adds action-name constants and trigger code to the portlet's processAction (JSR) or
	 * actionPerformed (IBM) method, creating that method from a template when missing, then saves.
	 */
	protected void updateBasicActionMethod(IVirtualComponent module, String className, String actionName, String actionNameParam, String property, String value, int location, boolean isIBM) {
		
		ICompilationUnit cu = getICompilationUtilForClass(module, className);
		IType type = cu.findPrimaryType();
		try {
			// For IBM projects the class must implement ActionListener before actionPerformed is
			// added; JSR classes are left unchanged.
			ensureTypeValidity(cu, isIBM);
			String fieldNameBase = null;
			String fieldNameBaseParam = null;
			// IBM code refers to the action by name only; JSR code also needs a constant for the
			// action parameter name.
			if (isIBM) {
				fieldNameBase = getValidFieldName("ACTION_NAME", actionName, type);
				if (fieldNameBase != null)
					createField(type, fieldNameBase, actionName, new NullProgressMonitor());
			} else {
				fieldNameBase = getValidFieldName("ACTION_NAME", actionName, type);
				fieldNameBaseParam = getValidFieldName("ACTION_NAME_PARAM", actionNameParam, type);
				// getValidFieldName may return the name of an existing constant with the same
				// value; creating it again fails inside createField and is ignored, so the
				// existing field stays.
				if (fieldNameBase != null)
					createField(type, fieldNameBase, actionName, new NullProgressMonitor());
				if (fieldNameBaseParam != null)
					createField(type, fieldNameBaseParam, actionNameParam, new NullProgressMonitor());
			}
			IMethod actionMethod = null;
			if (!isIBM) {
				// Parameter types are unqualified signatures, so the lookup matches methods
				// declared with simple type names.
				actionMethod = type.getMethod("processAction", new String[] {Signature.createTypeSignature("ActionRequest", false), Signature.createTypeSignature("ActionResponse", false)});
			} else {
				actionMethod = type.getMethod("actionPerformed", new String[] {Signature.createTypeSignature("ActionEvent", false)});
			}
			// A missing action method is generated from the template for the project's API.
			if (actionMethod == null || !actionMethod.exists()) {
				if (!isIBM) {
					actionMethod = type.createMethod(new JSRProcessActionMethodTemplate().generate(null), null, true, new NullProgressMonitor());
				} else {
					actionMethod = type.createMethod(new LegacyActionPerformedMethodTemplate().generate(null), null, true, new NullProgressMonitor());
				}
			}
			StringBuffer buf = new StringBuffer();
			if (isIBM) {
				// The generated code uses the method's actual parameter names, so a user-renamed
				// parameter still works.
				String paramName = actionMethod.getParameterNames()[0];
				buf.append(new IBMBasicTriggerTemplate().generate(paramName, null, fieldNameBase, null, property, value, location));
			} else {
				String request = actionMethod.getParameterNames()[0];
				String response = actionMethod.getParameterNames()[1];
				buf.append(new JSRBasicTriggerTemplate().generate(request, response, fieldNameBase, fieldNameBaseParam, property, value, location));
			}
			if (actionMethod != null && actionMethod.exists()) {
				// Same splice as the Faces method: the last character, the closing brace, is
				// replaced by the trigger code and a new brace before the method is recreated.
				String source = actionMethod.getSource();
				StringBuffer newSource = new StringBuffer(source.substring(0, source.length() - 1));
				newSource.append(buf.toString());
				newSource.append("\n");
				newSource.append("}");
				actionMethod.delete(true, new NullProgressMonitor());
				type.createMethod(newSource.toString(), null, true, new NullProgressMonitor());
			}
			// Saving also persists the buffer edit made by ensureTypeValidity.
			if (cu.isWorkingCopy()) {
				cu.commitWorkingCopy(true, new NullProgressMonitor());
			} else {
				cu.save(new NullProgressMonitor(), true);
			}
		} catch (Exception e) {
			// Any failure only prints its stack trace; changes made before it stay in place.
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns a field name for a string constant: an existing field whose quoted value equals
	 * fieldValue is reused, otherwise the base name, numbered when taken.
	 */
	public String getValidFieldName(String fieldNameBase, String fieldValue, IType type) {
		try {
			IField[] fields = type.getFields();
			StringBuffer result = new StringBuffer(fieldNameBase);
			int fieldNameEnd=0;
			for (int i=0; i<fields.length; i++) {
				// Only a field whose name equals the current name is inspected; others leave the
				// counter unchanged.
				if (fields[i].getElementName().equals(result.toString())) {
					String contents = fields[i].getSource();
					// Takes the text between the first and last quote after "=", so ACTION_NAME =
					// "send" yields send.
					contents = contents.substring(contents.indexOf("=") + 1);
					int first = contents.indexOf("\"");
					int last = contents.lastIndexOf("\"");
					contents = contents.substring(first + 1, last);
					if (contents.equals(fieldValue)) {
						return fields[i].getElementName();
					}
					// For the single field ACTION_NAME = "bar" and fieldValue "foo", the empty
					// suffix counts as 0, the counter becomes 1, and the result is ACTION_NAME1.
					if (fields[i].getElementName().startsWith(result.toString())) {
						String str_suffix = fields[i].getElementName().substring(result.toString().length());
						int tmp = 0;
						if (!str_suffix.equals("")) tmp = Integer.valueOf(str_suffix).intValue();
						if (tmp - fieldNameEnd >= 0) {
							fieldNameEnd = tmp + 1;
						}
					}
				}
				fieldNameBase = (fieldNameEnd == 0) ? result.toString() : result.append(fieldNameEnd).toString();
			}
			// With no field named like the base, the base name itself is returned unchanged.
			return fieldNameBase;
		} catch (JavaModelException e) {
			e.printStackTrace();
		}
		return fieldNameBase;
	}
	
	/**
	 * For IBM projects, rewrites the compilation unit's buffer so its first type implements
	 * ActionListener; JSR projects are returned untouched.
	 */
	private void ensureTypeValidity(ICompilationUnit cu, boolean isIBM) throws JavaModelException, BadLocationException {
		if (!isIBM) {
			return;
		}
		
		String source = cu.getBuffer().getContents();
		Document document = new Document(source);
		// The parser reads the compilation unit itself, while the rewrite is applied to a separate
		// Document copy of its buffer text.
		ASTParser parser = ASTParser.newParser(AST.JLS3);
		parser.setSource(cu);
		CompilationUnit astRoot = (CompilationUnit) parser.createAST(null);
		// Recording must start before the AST is changed, or rewrite would produce no edits.
		astRoot.recordModifications();
		addSuperInterfaceIfNecessary(astRoot);
		// The project's formatter options shape the inserted text.
		TextEdit edits = astRoot.rewrite(document, cu.getJavaProject().getOptions(true));
		edits.apply(document);
		String newSource = document.get();
		// Only the buffer is updated here; the caller saves it.
		cu.getBuffer().setContents(newSource);
	}
	
	/**
	 * Adds ActionListener to the first type's super-interfaces unless one already ends with that
	 * name.
	 */
	private void addSuperInterfaceIfNecessary(CompilationUnit astRoot) {
		String interfaceName = "ActionListener";
		TypeDeclaration typeDeclaration = (TypeDeclaration) astRoot.types().get(0);
		List interfaces = typeDeclaration.superInterfaceTypes();
		boolean existing = false;
		// Only simple type names are checked, and an endsWith match also accepts a qualified
		// ActionListener.
		for (int i=0; interfaces != null && i<interfaces.size(); i++) {
			Type oneInterface = (Type) interfaces.get(i);
			if (oneInterface instanceof SimpleType && 
				((SimpleType) oneInterface).getName().getFullyQualifiedName().endsWith(interfaceName)) {
				existing = true;
				break;
			}
		}
		// The interface is added by simple name, so the source relies on an ActionListener import.
		if (!existing) {
			Name newName = astRoot.getAST().newSimpleName(interfaceName);
			interfaces.add(astRoot.getAST().newSimpleType(newName));
		}
	}

	/**
	 * Adds a public static final String constant holding value, without forcing over an existing
	 * member.
	 */
	private void createField(IType type, String fieldName, String value, IProgressMonitor monitor) throws JavaModelException
	{
		// A JavaModelException here, such as a name clash with an existing field, is swallowed.
		try {
			type.createField("public static final String " + fieldName + " = \"" + value + "\";", null, false, monitor);
		} catch (JavaModelException e) {
		}
	}

	/**
	 * Derives a default value from the selected node: a JSF bindable element or a tag named "…out"
	 * gives its value attribute, a jsp:expression gives its text; otherwise null.
	 */
	private String getBindingValue() {

		HTMLEditDomain target = (domain != null) ? domain : getTarget();
		if (target == null)
			return null;

		HTMLSelectionMediator mediator = (HTMLSelectionMediator) target.getSelectionMediator();
		Range range = mediator.getRange();
		Node node = null;
		
		// Without a range, the first node of the selected node list is used; with a range, its end
		// container.
		if (range == null) {
			NodeList list = mediator.getNodeList();
			if (list != null && list.getLength() > 0) {
				node = list.item(0);
			}
		} else {
			node = range.getEndContainer();
		}

		if (node == null)
			return null;

		// DOM getAttribute returns an empty string for a missing attribute, which the caller
		// treats like null.
		if (C2AUtil.isJSFBindableTarget(node) && node instanceof Element) {
			return ((Element) node).getAttribute("value");
		}

		// Matches any node name ending in "out", so a prefixed tag such as c:out qualifies.
		if (node.getNodeName().endsWith("out")) {
			if (node instanceof Element) {
				return ((Element) node).getAttribute("value");
			}
		} else if (node.getNodeName().startsWith("jsp:expression")) {
			StringBuffer buf = new StringBuffer();
			for (Node child=node.getFirstChild(); child != null; child = child.getNextSibling()) {
				buf.append(C2AUtil.convertNull(child.getNodeValue()));
			}
			if (buf.length() > 0) return buf.toString();
		}
		// Other selections give no value, and the wizard starts with its own default.
		return null;
	}
}
