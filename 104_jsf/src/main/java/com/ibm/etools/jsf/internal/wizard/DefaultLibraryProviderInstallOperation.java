package com.ibm.etools.jsf.internal.wizard;

import com.ibm.etools.jsf.support.wizard.ComposedJsfOperation;
import com.ibm.etools.jsf.support.wizard.JsfWizardOperationBase;
import com.ibm.etools.jsf.support.wizard.WizardUtil;
import com.ibm.etools.jsf.util.JsfProjectUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jst.common.project.facet.core.libprov.LibraryProviderOperation;
import org.eclipse.jst.common.project.facet.core.libprov.LibraryProviderOperationConfig;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.project.facet.core.IFacetedProjectBase;

/**
 * Operation to copy the faces-config.xml template to the target project and
 * run the JSF base and RI install operations. <p>
 * 
 * Fails silently on I/O, core and execution errors.
 *
 */
public class DefaultLibraryProviderInstallOperation extends
		LibraryProviderOperation
{

	@Override
	public void execute(LibraryProviderOperationConfig config,
			IProgressMonitor monitor) throws CoreException {
		
		IFacetedProjectBase project = config.getFacetedProject();
		String jsfFacetVersion = config.getProjectFacetVersion().getVersionString();
		
		// The template copy runs before the RI install operations, so those operations see a
		// faces-config.xml when one was copied.
		checkAndAddFacesConfig(project.getProject(),jsfFacetVersion);
		runRiInstallOperations(project.getProject(), jsfFacetVersion);
	}

	/**
	 * Copies in the faces-config.xml template file if the file doesn't already exist
	 * in the project (based on the WEB-INF folder).
	 * 
	 * Fails silently on I/O and core errors.
	 * 
	 * @param project
	 * @param jsfVersion
	 */
	private void checkAndAddFacesConfig(IProject project, String jsfVersion)
	{
		IFile facesConfigFile = ResourcesPlugin.getWorkspace().getRoot().getFile(
				JsfProjectUtil.getWebInfFolder(project).getFullPath().append(
						new Path("faces-config.xml"))); //$NON-NLS-1$
		
		// An existing faces-config.xml is never overwritten, even if its version differs from the
		// facet version.
		if (facesConfigFile.exists())
			return;
		
		try {
			
			// FileLocator.toFileURL gives a file URL for the template inside the bundle, so it can
			// be read through a plain File.
			String sourcePath = FileLocator.toFileURL(
					FileLocator.find(Platform.getBundle("com.ibm.etools.jsf"), //$NON-NLS-1$
							new Path(getFacesConfigTemplateName(jsfVersion)), null)).getPath().toString(); 
			
			File f = new File(sourcePath);
			
			// If create throws, close is skipped and the stream stays open; either failure leaves
			// the project without a faces-config.xml.
			FileInputStream sourceStream = new FileInputStream(f);
			facesConfigFile.create(sourceStream, true, null);
			sourceStream.close();
			
		} catch (IOException e) {
			// Fail silently and continue
		} catch (CoreException e) {
			// Fail silently and continue
		}

	}

	/**
	 * Extracts a path to use for faces-config.xml generation based on the project 
	 * facet version.
	 * 
	 * Method does not check for nulls, so a null input returns the default value.
	 * 
	 * @param jsfVersion
	 * @return Path to faces-config template file
	 */
	protected String getFacesConfigTemplateName(String jsfVersion)
	{
		// The match is exact: "2.3", "1.1", "2.0.1" and null all fall through to the default
		// template.
		if ("2.2".equals(jsfVersion)) { //$NON-NLS-1$
			return "/template/faces-config-22.xml"; //$NON-NLS-1$
		} else if ("2.1".equals(jsfVersion)) { //$NON-NLS-1$
			return "/template/faces-config-21.xml"; //$NON-NLS-1$
		} else if ("2.0".equals(jsfVersion)) { //$NON-NLS-1$
			return "/template/faces-config-20.xml"; //$NON-NLS-1$
		} else if ("1.2".equals(jsfVersion)) { //$NON-NLS-1$
			return "/template/faces-config-12.xml"; //$NON-NLS-1$
		} else
			return "/template/faces-config.xml"; //$NON-NLS-1$
	}

	private void runRiInstallOperations(IProject project, String jsfFacetVersion)
	{
		ComposedJsfOperation operation = new ComposedJsfOperation();
		JsfWizardOperationBase op;
		boolean needsRun = false;

		// The meta properties record which operations already ran on this component, so each is
		// added only when its key is absent.
		IVirtualComponent component = ComponentCore.createComponent(project);
		Properties props = component.getMetaProperties();
		op = WizardUtil.getWizardOperation("jsf.base", project, null, jsfFacetVersion); //$NON-NLS-1$
		if (op != null && !props.containsKey("jsf.base")) //$NON-NLS-1$
		{
			needsRun = true;
			op.setTargetProject(project);
			operation.addRunnable(op);
		}
		op = WizardUtil.getWizardOperation("jsf.ri", project, null, jsfFacetVersion); //$NON-NLS-1$
		if (op != null && !props.containsKey("jsf.ri")) //$NON-NLS-1$
		{
			needsRun = true;
			op.setTargetProject(project);
			operation.addRunnable(op);
		}

		// With nothing queued, no composed operation is executed at all.
		if (needsRun) {
			try {
				operation.execute(new NullProgressMonitor(), null);
			} catch (ExecutionException e)
			{
				// failed silently
			}
		}
	}
}
