package com.ibm.etools.webtools.dojo.ui.internal.wizard.common;

import com.ibm.etools.webedit.common.commands.CompoundHTMLCommand;
import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.common.editdomain.HTMLCommandTarget;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webtools.dojo.core.DojoSettings;
import com.ibm.etools.webtools.dojo.core.DojoVersion;
import com.ibm.etools.webtools.dojo.ui.DojoUiPlugin;
import com.ibm.etools.webtools.dojo.ui.internal.util.PageUtil;
import com.ibm.etools.webtools.dojo.ui.pagedesigner.ImportDojoSourceCommand;
import com.ibm.etools.webtools.dojo.ui.pagedesigner.commands.InsertDojoBootstrapCommand;
import com.ibm.etools.webtools.dojo.ui.pagedesigner.commands.InsertDojoRequiresCommand;
import com.ibm.etools.webtools.versioned.templates.api.VersionedTemplatesManager;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.templates.Template;
import org.eclipse.jface.text.templates.TemplateBuffer;
import org.eclipse.jface.text.templates.TemplateContext;
import org.eclipse.jface.text.templates.TemplateContextType;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

/**
 * This is a convenience Operation implementation that handles common dojo markup tasks that are
 * shared among the various widgets.
 * 
 * This class uses the Template support to generate the require statements and HTML source to be
 * inserted.
 * 
 */
public abstract class CommonDataModelOperation extends
		AbstractDataModelOperation {

	/**
	 * The shared TemplateContext. This is lazily intialized using getTemplateContext()
	 */
	private TemplateContext sharedTemplateContext = null;

	/**
	 * The constructor.
	 * 
	 * @param model
	 */
	public CommonDataModelOperation(IDataModel model) {
		super(model);
	}

	// Abstract methods
	/**
	 * @return the context-type id for the template context. A TemplateContext of the appropriate
	 *         type will be instantiated and passed to evaluate
	 */
	protected abstract String getTemplateContextTypeId();

	/**
	 * @return the id for the template that produces the dojo source HTML
	 */
	protected abstract String getDojoSourceTemplateId();

	/**
	 * @return the id for a template that produces a series of dojo.require calls for the inserted
	 *         markup
	 */
	protected abstract String getDojoRequiresTemplateId();

	// Customization methods
	protected void modifyTemplateContextBeforeMarkupEvaluation(
			TemplateContext templateContext) {
		// do nothing by default
	}

	/**
	 * Modify the HTML source after calling evaluate() to produce the string of dojo markup, but
	 * before the markup is inserted into the page
	 * 
	 * @param htmlSource -
	 *            source to modify
	 * @return unmodified source by default. Constructs should override as necessary.
	 */
	protected String modifyHTMLMarkupSource(String htmlSource) {
		return htmlSource;
	}

	/**
	 * Provides an advanced level of modification to the ImportDojoSourceCommand that is used to
	 * insert the dojo source. This basic implementation does nothing.
	 * 
	 * @param dojoSourceCommand
	 */
	protected void modifyInsertDojoSourceCommand(
			ImportDojoSourceCommand dojoSourceCommand) {
		// do nothing by default
	}

	protected void modifyTemplateContextBeforeRequiresEvaluation(
			TemplateContext templateContext) {
		// do nothing by default
	}

	/**
	 * Specifies whether the given require statement should be added to the page.
	 * 
	 * @param requiredModule
	 * @return true if the require should be added; true by default
	 */
	protected boolean requiredModuleMustBeAdded(String requiredModule) {
		return true;
	}

	// Command insertion hooks
	/**
	 * @return a command to be run before the dojo markup is inserted into the page. If this is
	 *         null command, no command is run.
	 */
	protected HTMLCommand getCommandForPreMarkupInsertion() {
		return null;
	}

	/**
	 * @return a Command to be run just after the dojo markup is inserted into the page but before
	 *         the dojo.require markup is inserted into the top of the doc. If this is
	 *         null, no command is run.
	 */
	protected HTMLCommand getCommandForPostMarkupAndPreRequiresInsertion() {
		return null;
	}

	/**
	 * @return a Command to be run just after all dojo markup has been inserted along with
	 *         dojo.requires. If this is null, no command is run.
	 */
	protected HTMLCommand getCommandForPostRequiresInsertion() {
		return null;
	}

	/**
	 * Obtain a TemplateContext object to use with the template engine. This method lazily
	 * initializes the context based on the value returned from getTemplateContextTypeId
	 * 
	 * @return a TemplateContext object associated with the constsruct.
	 */
	protected TemplateContext getTemplateContext() {
		// Created once and reused, so both the markup and the requires evaluations share one
		// context and any values the subclass hooks put into it.
		if (sharedTemplateContext == null) {
			// We need to obtain a template context instance
			TemplateContextType templateContextType = DojoUiPlugin
					.getDefault().getTemplateContextRegistry().getContextType(
							getTemplateContextTypeId());
			// The context evaluates templates into its own empty document; nothing here is written
			// into the page being edited.
			IDocument document = new Document();
			// Offset and length of zero give an empty region at the start of that scratch
			// document, and the data model is attached so templates can read the wizard's
			// properties.
			sharedTemplateContext = new CommonTemplateContext(
					templateContextType, document, 0, 0, getDataModel());
		}
		return sharedTemplateContext;
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation#execute(org.eclipse.core.runtime.IProgressMonitor,
	 *      org.eclipse.core.runtime.IAdaptable)
	 */
	public IStatus execute(IProgressMonitor monitor, IAdaptable info)
			throws ExecutionException {
		// All steps are gathered into this one compound command, so they run together in the order
		// appended.
		CompoundHTMLCommand retCommand = new CompoundHTMLCommand(
				"Insert Dojo Widget Command");
		// Get our data model info
		HTMLCommandTarget target = (HTMLCommandTarget) model
				.getProperty(CommonWizardDataModelProperties.COMMAND_TARGET);
		HTMLEditDomain editDomain = (HTMLEditDomain) model
				.getProperty(CommonWizardDataModelProperties.COMMAND_TARGET);
		// Get the template context to use
		TemplateContext templateContext = getTemplateContext();
		try {
			// Find the Dojo version associated with the current project
			IProject project = ((IFile) model
					.getProperty(CommonWizardDataModelProperties.FILE)).getProject();
			// Templates are looked up per Dojo version; when the project has no version, the empty
			// string is passed to the template lookup instead.
			DojoVersion version = DojoSettings.getDojoVersion(project);
			String dojoVersion = version != null ? version.toString() : "";
			// Check and run any command to run before inserting markup
			HTMLCommand commandToRunFirst = getCommandForPreMarkupInsertion();
			// The hooks may return null, and a null hook is simply skipped, so subclasses only
			// supply the steps they need.
			if (commandToRunFirst != null) {
				retCommand.append(commandToRunFirst);
			}
			// Obtain our html source
			Template htmlSourceTemplate = VersionedTemplatesManager
					.getTemplate(getDojoSourceTemplateId(), dojoVersion);
			// Call subclass to modify the template context
			modifyTemplateContextBeforeMarkupEvaluation(templateContext);
			// evaluate the template
			TemplateBuffer htmlSourceBuffer = templateContext
					.evaluate(htmlSourceTemplate);
			// get the html source
			String htmlSource = htmlSourceBuffer.getString();
			// Give subclass a chance to modify the source
			htmlSource = modifyHTMLMarkupSource(htmlSource);
			// obtain the Dojo Source Command
			ImportDojoSourceCommand dojoSourceCommand = new ImportDojoSourceCommand(
					editDomain, htmlSource);
			// Allow extensions to modify the dojo source insertion
			modifyInsertDojoSourceCommand(dojoSourceCommand);
			// Add it to our command
			retCommand.append(dojoSourceCommand);
			// Prepare command privileged post-markup action
			HTMLCommand commandToRunBetween = getCommandForPostMarkupAndPreRequiresInsertion();
			if (commandToRunBetween != null) {
				retCommand.append(commandToRunBetween);
			}
			// Prepare dojo.require command
			InsertDojoRequiresCommand dojoRequiresCommand = new InsertDojoRequiresCommand(
					"Insert Dojo Requires");
			// Obtain our include statements
			Template dojoRequiresTemplate = VersionedTemplatesManager
					.getTemplate(getDojoRequiresTemplateId(), dojoVersion);
			// This hook runs after the markup has been evaluated, so changes made here affect only
			// the requires template, while values set earlier are still present in the shared
			// context.
			modifyTemplateContextBeforeRequiresEvaluation(templateContext);
			String dojoRequires = templateContext.evaluate(
					dojoRequiresTemplate).getString();
			// parse require statements
			String[] htmlRequire = dojoRequires.split("\n");
			for (String reqStmt : htmlRequire) {
				// Subclasses can filter individual modules here; by default every line, including
				// an empty one, is added.
				if (requiredModuleMustBeAdded(reqStmt)) {
					dojoRequiresCommand.addRequiredClass(reqStmt);
				}
			}
			retCommand.append(dojoRequiresCommand);
			// Prepare command privileged post-requires action
			HTMLCommand commandToRunAfter = getCommandForPostRequiresInsertion();
			if (commandToRunAfter != null) {
				retCommand.append(commandToRunAfter);
			}
			// Add dojo bootstrapper
			// Determine where we need to insert the bootstrap JS
			IFile pageFile = PageUtil.getFile(editDomain);
			// The bootstrap script is added only when the page file can be resolved from the edit
			// domain.
			if (pageFile != null) {
				retCommand.append(new InsertDojoBootstrapCommand(pageFile
						.getFullPath()));
			}
			// ready to insert our markup
			retCommand.setCommandTarget(target);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The command runs only when an edit domain is available; the operation reports OK either
		// way.
		if (retCommand != null && editDomain != null) {
			editDomain.execCommand(retCommand);
		}
		return OK_STATUS;
	}
}
