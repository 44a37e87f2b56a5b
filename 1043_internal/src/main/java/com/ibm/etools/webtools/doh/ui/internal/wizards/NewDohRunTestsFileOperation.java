/*
 * Generates the DOH run-tests HTML file described by the data model. execute builds a runner URL
 * from the project's DOH runner location and the class name, then hands it to
 * generateDohRunTestsFile. That method resolves a template for the project's Dojo version, sets
 * the runner reference as a template variable, evaluates the template and writes the result as a
 * new workspace file. No file is written when the path is empty, the file already exists, or no
 * Dojo version is found.
 */
package com.ibm.etools.webtools.doh.ui.internal.wizards;

import com.ibm.etools.webtools.doh.core.internal.model.DohModelUtil;
import com.ibm.etools.webtools.doh.core.internal.templates.DohTemplateContext;
import com.ibm.etools.webtools.doh.ui.internal.DohActivator;
import com.ibm.etools.webtools.versioned.templates.api.VersionedTemplatesManager;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.templates.ContextTypeRegistry;
import org.eclipse.jface.text.templates.Template;
import org.eclipse.jface.text.templates.TemplateBuffer;
import org.eclipse.jface.text.templates.TemplateContext;
import org.eclipse.jface.text.templates.TemplateContextType;
import org.eclipse.jface.text.templates.TemplateException;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.server.core.internal.Trace;

public class NewDohRunTestsFileOperation extends AbstractDataModelOperation {

	private static final String DOH_RUNNER_REFERENCE = "doh_runner_reference"; //$NON-NLS-1$
	private static final String SEPARATOR = "/"; //$NON-NLS-1$

	public NewDohRunTestsFileOperation(IDataModel model) {
		super(model);
	}

	/**
	 * @see org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation#execute(org.eclipse.core.runtime.IProgressMonitor, 
	 * org.eclipse.core.runtime.IAdaptable)
	 */
	public IStatus execute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		IProject project = (IProject) getDataModel().getProperty(IDohClassModelProperties.PROJECT);

		try {
			// Converts the runner's workspace path into a path relative to the server.
			String runnerWorkspaceRelativePath = DohModelUtil.convertPathToServerBasedPath(
					DohModelUtil.getPathToDohRunner(project).toString());
			
			if(!runnerWorkspaceRelativePath.startsWith(SEPARATOR)) {
				runnerWorkspaceRelativePath = new StringBuilder(runnerWorkspaceRelativePath).append(SEPARATOR).toString();
			}
			
			// Adds "?" and the URL parameters built for the class under test, giving the reference
			// that the template's doh_runner_reference variable will hold.
			runnerWorkspaceRelativePath = new StringBuilder(runnerWorkspaceRelativePath).append("?").append( //$NON-NLS-1$
					DohModelUtil.getDohRunnerUrlParameters(project, getDataModel().getStringProperty(IDohClassModelProperties.CLASS_NAME))).toString();
			generateDohRunTestsFile(monitor, runnerWorkspaceRelativePath);
		} catch (Exception e) {
			Trace.trace(Trace.SEVERE, "Error in launchable adapter", e); //$NON-NLS-1$
		}
		return null;
	}

	protected void generateDohRunTestsFile(IProgressMonitor monitor, String dohModuleRunStatement) throws CoreException, BadLocationException, TemplateException, IOException {
		String testFileString = (String) getDataModel().getStringProperty(IDohClassModelProperties.DOH_RUN_TESTS_FILE_PATH);

		// With no target path there is nothing to create, but the monitor still advances one unit
		// so progress accounting stays the same as in the normal path.
		if (testFileString == null || testFileString.isEmpty()) {
			monitor.worked(1);
			return;
		}
		IPath testFilePath = new Path(testFileString);
		IFile testFile = ResourcesPlugin.getWorkspace().getRoot().getFile(testFilePath);

		String dojoVersion = getDojoVersion();
		// The file is only created when it is absent, because IFile.create fails on an existing
		// resource. A missing Dojo version means no versioned template can be chosen.
		if (!testFile.exists() && dojoVersion != null) {
			String templateName = "com.ibm.etools.webtools.versioned.templates.doh.new_run_doh_tests_file"; //$NON-NLS-1$
			// The template is looked up by name and by the project's Dojo version, so each Dojo
			// version can have its own file layout.
			Template testFileTemplate = VersionedTemplatesManager.getTemplate(templateName, dojoVersion);
			TemplateContext context = createDohTemplateContext();
			context.setVariable(DOH_RUNNER_REFERENCE, dohModuleRunStatement);
			createFileUsingTemplate(monitor, testFile, testFileTemplate, context);
		}
		// One unit of work is reported whether or not a file was written.
		monitor.worked(1);
	}

	private String getDojoVersion() throws MalformedURLException, CoreException {
		return DohModelUtil.getDojoVersionString((IProject) getDataModel().getProperty(IDohClassModelProperties.PROJECT));
	}

	protected DohTemplateContext createDohTemplateContext() {
		TemplateContextType contextType = getContextType("doh_all"); //$NON-NLS-1$
		// The context is built on an empty document at offset 0 and length 0, because the template
		// is expanded into a new file rather than into an editor.
		DohTemplateContext context = new DohTemplateContext(contextType, new Document(), 0, 0);
		// Forcing evaluation lets evaluate resolve the template's variables without depending on
		// the contents of the empty document.
		context.setForceEvaluation(true);
		return context;
	}

	private void createFileUsingTemplate(IProgressMonitor monitor, IFile file, Template fileTemplate, TemplateContext context) throws BadLocationException, TemplateException, CoreException, IOException {
		TemplateBuffer resolvedTemplate = context.evaluate(fileTemplate);
		// String.getBytes uses the platform default charset, so the file's bytes depend on the
		// JVM's encoding.
		InputStream inputStream = new ByteArrayInputStream(resolvedTemplate.getString().getBytes());
		// The force flag passed to create lets the file be written even when the local file system
		// is out of sync with the workspace.
		file.create(inputStream, true, monitor);
		inputStream.close();
	}

	protected TemplateContextType getContextType(String contextTypeId) {
		ContextTypeRegistry registry = DohActivator.getDefault().getTemplateContextTypeRegistry();
		// ContextTypeRegistry returns null for an id that is not registered.
		TemplateContextType contextType = registry.getContextType(contextTypeId);
		return contextType;
	}
}
