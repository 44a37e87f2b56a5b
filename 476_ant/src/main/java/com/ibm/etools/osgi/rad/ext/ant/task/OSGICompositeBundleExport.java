/*
 * Ant task that exports a workspace project with the osgi.comp facet to an archive file through
 * CompositeBundleExportCommand. execute builds the target path from the inherited exportFilePath
 * and derives a timestamp. It then gives the command the project, the source-export flag and the
 * included bundles, and runs it under the task's progress monitor. validateProject rejects
 * projects that lack the facet.
 */
package com.ibm.etools.osgi.rad.ext.ant.task;

import com.ibm.etools.aries.internal.core.datatransfer.DataTransferUtils;
import com.ibm.etools.aries.internal.core.datatransfer.commands.CompositeBundleExportCommand;
import com.ibm.etools.osgi.rad.ext.ant.messages.Messages;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.tools.ant.BuildException;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.common.project.facet.core.FacetedProjectFramework;

/**
 * An OSGICompositeBundleExport task, which exports a composite bundle project to a file 
 */
public class OSGICompositeBundleExport extends OSGIApplicationExport {
		
	/**
	 * Constructor
	 */
	public OSGICompositeBundleExport() {
		super();
		
		setTaskName("osgiCompositeBundleExport"); //$NON-NLS-1$
	}
	
	@Override
	public void execute() throws BuildException
	{
		IProgressMonitor mon = OSGIMonitorHelper.getProgressMonitor(this);
			
		validateAttributes();
			
		try
		{
			IPath exportPath = new Path(exportFilePath);
					
			// The pattern yields twelve digits, from year through minute, taken from the current
			// clock. reconcileTimestamp receives it together with the file name both without and
			// with its extension.
			SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmm"); //$NON-NLS-1$
			String timestamp = format.format(new Date());
			String ts = DataTransferUtils.reconcileTimestamp(exportPath.removeFileExtension().lastSegment(), ".eba", exportPath.lastSegment(), timestamp); //$NON-NLS-1$
										
			CompositeBundleExportCommand command = new CompositeBundleExportCommand(
				ResourcesPlugin.getWorkspace().getRoot().getProject(projectToExport),
				exportPath, ts );
			
			command.setExportSource(exportSourceFiles);
			
			Object[] bundles = getIncludedBundles(false);
			command.setBundles(bundles);		
			
			command.run(mon);
					
		} catch (Exception e) {
			// Every failure, including one raised by the command itself, surfaces as a
			// BuildException that carries only the exception's toString text.
			throw new BuildException(e.toString());
		}
	}
	
	@Override
	protected void validateProject() throws BuildException
	{
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(projectToExport);
				
		try {
			if (FacetedProjectFramework.hasProjectFacet(project, "osgi.comp")) {			 //$NON-NLS-1$
				//we have a composite bundle
				
			} else {
				throw new BuildException(Messages.bind(Messages.PROJECT_DOES_NOT_HAVE_COMPOSITE_BUNDLE_FACET, project.toString()));
			}
		} catch (CoreException e) {
			// A CoreException from the facet lookup gets its own message, separate from the
			// missing-facet case above.
			throw new BuildException(Messages.bind(Messages.UNABLE_TO_VALIDATE_COMPOSITE_BUNDLE_PROJECT_FACET, project.toString())) ;
		}
	}
}
