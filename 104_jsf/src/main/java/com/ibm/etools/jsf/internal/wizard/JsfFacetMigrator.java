/*
 * Migration step for a project's JSF facet. getResourcesToChange lists the files the migration may
 * touch: the facet settings file under .settings, plus WEB-INF/web.xml under the component's root
 * folder when it exists. migrate hands the work to WizardUtil.checkWtpJsfFacet and reports an OK
 * status.
 */
package com.ibm.etools.jsf.internal.wizard;

import com.ibm.etools.common.migration.framework.AbstractMigration;
import com.ibm.etools.common.migration.framework.IMigrationStatus;
import com.ibm.etools.common.migration.framework.MigrationStatus;
import com.ibm.etools.jsf.support.wizard.WizardUtil;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualFolder;

/**
 * Migrates the JSF facet of a project.
 *
 */
public class JsfFacetMigrator extends AbstractMigration{

	/* (non-Javadoc)
	 * @see com.ibm.etools.common.migration.framework.AbstractMigration#getResourcesToChange(org.eclipse.core.resources.IProject, org.eclipse.core.runtime.IProgressMonitor)
	 */
	public List<IFile> getResourcesToChange(IProject project,
			IProgressMonitor monitor) {
		String configFilePath = ".settings/org.eclipse.wst.common.project.facet.core.xml"; //$NON-NLS-1$
    	IFile configFile = project.getFile(configFilePath);
    	List<IFile> files = new ArrayList<IFile>(); 
    	// The facet settings file is added without an existence check, so it is always the first
    	// entry.
    	files.add(configFile);
    	
    	IVirtualComponent component = ComponentCore.createComponent(project);
		// With no virtual component or no root folder, the list holds only the settings file.
		if (component != null)
		{
			IVirtualFolder root = component.getRootFolder();
			if (root != null)
			{
				IFolder webContentFolder = (IFolder)root.getUnderlyingFolder();
				IFile webXml = webContentFolder.getFile("WEB-INF/web.xml"); //$NON-NLS-1$
				
				if (webXml.exists())
					files.add(webXml);
			}
		}
		
		return files;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.common.migration.framework.IMigration#migrate(org.eclipse.core.resources.IProject, org.eclipse.core.runtime.IProgressMonitor)
	 */
	public IMigrationStatus migrate(IProject project, IProgressMonitor monitor) {
		WizardUtil.checkWtpJsfFacet(project);
		// The status is OK whatever checkWtpJsfFacet did, with the dialog OK label as its message.
		return new MigrationStatus(new Status(Status.OK, "com.ibm.etools.jsf", IDialogConstants.OK_LABEL)); //$NON-NLS-1$
	}

}
