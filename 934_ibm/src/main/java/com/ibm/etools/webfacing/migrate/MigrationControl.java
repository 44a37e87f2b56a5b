package com.ibm.etools.webfacing.migrate;

import com.ibm.etools.webfacing.WFTrace;
import com.ibm.etools.webfacing.WebFacingPlugin;
import com.ibm.etools.webfacing.core.WebfacingModelManager;

import java.lang.reflect.InvocationTargetException;
import java.util.Vector;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;

/**
 * Finds the projects of the old install, creates them in the workspace and cleans up afterwards.
 * Changes in the Webfacing model are not handled while this runs.
 */
public class MigrationControl implements IRunnableWithProgress 
{
	private static final String copyRight =
		new String("(C) Copyright Example Vendor 1999-2003 all rights reserved");
	
   private void execute(IProgressMonitor m) throws CoreException, InvocationTargetException, InterruptedException
	{
		// Stop handling changes in webfacingModel
		WebfacingModelManager.getWebfacingModelManager().skipChange();
		
		// -1 is IProgressMonitor.UNKNOWN, so progress is indeterminate even though sub-monitors
		// count 1000 ticks each.
		m.beginTask(  "Installing Service Pack.", -1); // don't enforce a number on the terminal here
		
		FindProjects f = new FindProjects();
		Vector proj = f.getProjectDetails();
		CreateProjects c = new CreateProjects(m);
		c.create(proj);		
		
		// Must follow project creation, since it deletes the old install. It clears only
		// .metadata, jre, plugins and plain files in itp, so the project directories used as
		// locations remain.
		cleanUp();
		m.done();

		// Start handling changes in webfacingModel
		WebfacingModelManager.getWebfacingModelManager().listenForChange();
	}
   
	/**
	 * This process removes the old install information. This should be the last service done 
	 * before ending this migrate session.
	 */
	private void cleanUp()
	{ 
		String tail = WebFacingPlugin.getPlugin().getWDTInstallLocation();
		new DeleteOldInfo(tail).run();
		
	}

	public void run(IProgressMonitor m) 
	{
		try
		{
			execute(m);
		}
		
		catch (Throwable t)
		{
			// Every failure is logged here, so the dialog's own catch sees only errors from
			// ModalContext.
			WFTrace.logError("MigrationControl.run()", t);
		}
	}
}
