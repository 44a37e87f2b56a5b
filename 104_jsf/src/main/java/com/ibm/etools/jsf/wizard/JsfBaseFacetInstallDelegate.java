/*
 * Facet install delegate that runs the "jsf.base" and "jsf.ri" wizard operations on a project and
 * then warns when the project has no usable target runtime. If the project already has the jst.jsf
 * facet, execute first scans the raw classpath for a JSF library container that is not the IBM
 * library. It returns early when such a container exists and a JSF version is detected. The
 * operations are gathered into one ComposedJsfOperation; one that reports it already ran is
 * skipped. The runtime check afterwards runs whether or not anything was executed.
 */
package com.ibm.etools.jsf.wizard;

import com.ibm.etools.jsf.internal.nls.Messages;
import com.ibm.etools.jsf.support.Debug;
import com.ibm.etools.jsf.support.wizard.ComposedJsfOperation;
import com.ibm.etools.jsf.support.wizard.JsfWizardOperationBase;
import com.ibm.etools.jsf.support.wizard.WizardUtil;
import com.ibm.etools.jsf.util.JsfProjectUtil;

import java.text.MessageFormat;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jem.workbench.utility.JemProjectUtilities;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.util.SafeRunnable;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.project.facet.core.IDelegate;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntimeComponent;

public class JsfBaseFacetInstallDelegate implements IDelegate {

	/**
	 * The config argument is used only when it is an IDataModel; any other value leaves the data
	 * model null.
	 */
	public void execute(final IProject project, final IProjectFacetVersion fv, final Object config, final IProgressMonitor monitor) throws CoreException {
		IFacetedProject facetedProject = ProjectFacetsManager.create(project);
		
		// Without the jst.jsf facet definition, or when the project lacks that facet, the
		// classpath scan is skipped and installation always proceeds.
		if(ProjectFacetsManager.isProjectFacetDefined("jst.jsf"))
		{
			IProjectFacet wtpFacet = ProjectFacetsManager.getProjectFacet("jst.jsf"); 
			if(facetedProject.hasProjectFacet(wtpFacet))
			{
				boolean isNonIbmImpl = false;
				IJavaProject javaProject = JemProjectUtilities.getJavaProject(project);
				IClasspathEntry[] cp = javaProject.getRawClasspath();
				for (int i=0;i<cp.length;i++)
				{
					// Only container entries are checked. A non-IBM implementation is one whose
					// path starts with the JSF library container prefix but whose OS path string
					// lacks the IBM library marker. A single such entry sets the flag.
					if (cp[i].getEntryKind() == IClasspathEntry.CPE_CONTAINER)
					{
						if (new Path("org.eclipse.jst.jsf.core.internal.jsflibrarycontainer").isPrefixOf(cp[i].getPath()))if (!cp[i].getPath().toOSString().contains("com.ibm.etools.jsf.util$$ibmjsflib"))
						{
							isNonIbmImpl = true;								
						}
					}
				}
				if (isNonIbmImpl)
				{
					// A non-IBM library plus a detected JSF version means the project is already
					// set up, so nothing is installed. With no version detected, installation
					// continues despite the non-IBM library.
					if (JsfProjectUtil.getJsfVersion(project, false) != null)
					{
						Debug.trace("[wiz] wtp-jsf facet was already present and using non-IBM impl in '" + project.getName() +
								"' - doing nothing", "wizard");
						return;
					}
					else
					{
						Debug.trace("[wiz] wtp-jsf facet was already present and using non-IBM impl in '" + project.getName() +
								"' but no JSF API detected.", "wizard");							
					}
				}
				else
				{
					Debug.trace("[wiz] installing IBM jsf facet after IBM default wtp-jsf library in '" + project.getName() + "'.", "wizard");						
				}
			}
		}
		
		final ComposedJsfOperation operation = new ComposedJsfOperation();
		boolean needsRun = false;
		
		IDataModel dataModel = null;
		if (config instanceof IDataModel)
			dataModel = (IDataModel) config;
				
		JsfWizardOperationBase op = WizardUtil.getWizardOperation("jsf.base", project, dataModel);
		// An operation is added only if one was found and it reports it has not yet run on this
		// project.
		if (op != null && ! op.isAlreadyRun(project))
		{
			needsRun = true;
            op.setTargetProject(project);
			operation.addRunnable(op);
		}

		op = WizardUtil.getWizardOperation("jsf.ri", project, dataModel);
		if (op != null && ! op.isAlreadyRun(project))
		{
			needsRun = true;
            op.setTargetProject(project);
			// Only the RI operation also gets the data model through setDataModel; the base
			// operation receives it only through getWizardOperation.
			if (config instanceof IDataModel) {
				op.setDataModel((IDataModel)config);
			}
			operation.addRunnable(op);
		}

		
		// The composed operation is executed only when at least one step was added; an
		// ExecutionException from it is discarded and install continues to the runtime check.
		if (needsRun)
		{
			try {
				operation.execute(monitor, null);
			}
			catch (ExecutionException e) {
			}			
		}
		
		// In automated or ignore-errors mode no dialog can be shown, so the missing-runtime
		// message is raised as an IllegalStateException instead.
		if (isNullRuntime(project)) 
		{
			if (ErrorDialog.AUTOMATED_MODE || SafeRunnable.getIgnoreErrors()) 
				throw new IllegalStateException(MessageFormat.format(Messages.JsfBaseFacetInstallDelegate_Infotext, new Object [] {project.getName()}));
			if (PlatformUI.isWorkbenchRunning()) {
				final Display display = Display.getDefault();
				if (display != null) {
					final Runnable runnable = new Runnable() {
						public void run() {
							Shell shell = display.getActiveShell();
							String label = MessageFormat.format(Messages.JsfBaseFacetInstallDelegate_Infotext, new Object [] {project.getName()});
							MessageDialog.openInformation(shell, Messages.JsfBaseFacetInstallDelegate_Title, label);
						}
					};
					// syncExec runs the dialog on the UI thread and blocks this call until the
					// user closes it.
					display.syncExec(runnable);
				}
			}
		}
	}

	/**
	 * Returns false as soon as any primary-runtime component has a non-null type id. It returns
	 * true when there is no primary runtime, no such component, or a CoreException occurs.
	 */
	private boolean isNullRuntime(IProject project) {
		try {
			IFacetedProject facetedProject = ProjectFacetsManager.create(project);
			IRuntime primaryRuntime = facetedProject.getPrimaryRuntime();
			if (primaryRuntime == null) 
				return true;
			List runtimeComponents = primaryRuntime.getRuntimeComponents();
			for (Iterator componentsIter = runtimeComponents.iterator(); componentsIter.hasNext();) {
				IRuntimeComponent component = (IRuntimeComponent) componentsIter.next();
				if (component != null && (component.getRuntimeComponentType().getId() != null)) 
					return false;	// found one
			}
		}
		catch (CoreException e) {
		}
		return true;
	}
}
