/*
 * Generates Faces user interfaces for business-process portlets from a WSDL file. setUp creates
 * four portlet projects (jsrInit, legacyInit, jsrTask, legacyTask) plus a project named "temp"
 * that holds a copy of TravelRequestProcess.wsdl read from the test bundle, and keeps that file in
 * the wsdl field. The test then builds a UI in each project: the JSR ones are addressed by project
 * and portlet name, the legacy ones by the view JSP in their web module's root folder. Each build
 * uses the operation "travelRequestOperation" and fails the test if the factory returns false, so
 * setUp must complete first because both helpers read wsdl.
 */
package com.ibm.etools.portlet.bp.util.test;

import com.ibm.etools.portlet.bp.util.BusinessProcessFacesUIFactory;
import com.ibm.etools.portlet.bp.util.BusinessProcessPortletProjectFactory;

import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;

import junit.framework.TestCase;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.osgi.framework.Bundle;

public class CreateBPPortletWithFacesUITest extends TestCase {

	/**
	 * Assigned in setUp and read by both _testCreateBPPortletUI overloads.
	 */
	private IFile wsdl;
	public CreateBPPortletWithFacesUITest() {
	}
	
	 protected void setUp() throws Exception {
	 	
	 	// Uses the active workbench window's shell as parent, so setUp needs a running workbench
	 	// with an open window.
	 	ProgressMonitorDialog dialog = new ProgressMonitorDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell());
	 	IRunnableWithProgress run = new IRunnableWithProgress(){

			public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
				try{
					// Init projects receive "TravelRequest" as the third argument, while the task
					// projects below receive null.
					BusinessProcessPortletProjectFactory factory = new BusinessProcessPortletProjectFactory("JSR168", true, "TravelRequest");
					factory.setProjectName("jsrInit");
					factory.setSilentMode(true);
					factory.createPortletProject(monitor);
					
					factory = new BusinessProcessPortletProjectFactory("WP4", true, "TravelRequest");
					factory.setProjectName("legacyInit");
					factory.setSilentMode(true);
					factory.createPortletProject(monitor);
					
					factory = new BusinessProcessPortletProjectFactory("JSR168", false, null);
					factory.setProjectName("jsrTask");
					factory.setSilentMode(true);
					factory.createPortletProject(monitor);
					
					factory = new BusinessProcessPortletProjectFactory("WP4", false, null);
					factory.setProjectName("legacyTask");
					factory.setSilentMode(true);
					factory.createPortletProject(monitor);
					
					IProject temp = ResourcesPlugin.getWorkspace().getRoot().getProject("temp");
					// The project is opened right after creation because files cannot be created
					// inside a closed project.
					temp.create(monitor);
					temp.open(monitor);
					wsdl = temp.getFile("TravelRequestProcess.wsdl");
					Bundle bundle = Platform.getBundle("com.ibm.etools.portlet.util.test");
					// Reads the WSDL from the bundle's /data folder; false turns off path variable
					// substitution.
					InputStream input = FileLocator.openStream(bundle, new Path("/data/TravelRequestProcess.wsdl"), false);
					wsdl.create(input, false, monitor);
					
					
				}
				catch(Exception e){
					e.printStackTrace();
					// Wrapping the failure lets dialog.run rethrow it, so setUp throws and the
					// test errors out instead of running without a WSDL.
					throw new InvocationTargetException(e);
				}
			}
	 		
	 	};
	 	// Not forked and not cancelable, so the work runs on the calling thread and wsdl is set
	 	// before dialog.run returns.
	 	dialog.run(false, false, run);
	 }

	public void testBPPortletWithFacesUICreation() {
		
		try {
			ProgressMonitorDialog dialog = new ProgressMonitorDialog(null);
			dialog.run(true, true, new IRunnableWithProgress() {
				public void run(IProgressMonitor monitor) {
					monitor.beginTask("Create Portlet UI", 100);
					try {
						monitor.subTask("Create JSR init portlet UI");
						// JSR portlets are named the same as their projects.
						_testCreateBPPortletUI("jsrInit", "jsrInit", monitor);
						monitor.worked(25);
						monitor.subTask("Create JSR task portlet");
						_testCreateBPPortletUI("jsrTask", "jsrTask", monitor);
						monitor.worked(25);
						monitor.subTask("Create legacy init portlet");
						IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("legacyInit");
						// The virtual component's root folder is the web content folder where the
						// legacy view JSP, named project name plus "View.jsp", is looked up.
						IVirtualComponent module = ComponentCore.createComponent(project);
						IFile jsp = module.getRootFolder().getUnderlyingFolder().getFile(new Path("legacyInitView.jsp"));
						// true marks the legacy init portlet; the legacy task call below passes
						// false.
						_testCreateBPPortletUI(jsp, true, monitor);
						monitor.worked(25);
						monitor.subTask("Create legacy task portlet");
						project = ResourcesPlugin.getWorkspace().getRoot().getProject("legacyTask");
						module = ComponentCore.createComponent(project);
						jsp = module.getRootFolder().getUnderlyingFolder().getFile(new Path("legacyTaskView.jsp"));

						_testCreateBPPortletUI(jsp, false, monitor);
							
					} catch (ExecutionException e) {
						e.printStackTrace();
						fail(e.getMessage());
					}
					finally {
						monitor.done();
					}
				}});
		} catch (Exception e) {
			e.printStackTrace();
			fail(e.getMessage());
		}
		
	}

	/**
	 * Addresses the portlet by project and portlet name and passes "view" as the third constructor
	 * argument.
	 */
	private void _testCreateBPPortletUI(String project, String portlet, IProgressMonitor monitor) throws ExecutionException{
		BusinessProcessFacesUIFactory factory = new BusinessProcessFacesUIFactory(project, portlet, "view");
		// Both overloads make the same call with the same WSDL, operation and two true flags; only
		// the factory's construction differs.
		boolean success = factory.createBusinessProcessFacesPortletUI(wsdl, "travelRequestOperation", true, true, monitor);
		if(!success)
			fail("Did not successfully created Faces UI");
	}
	
	/**
	 * Overload for legacy portlets, which are located by their JSP file plus a flag for init
	 * versus task instead of by name.
	 */
	private void _testCreateBPPortletUI(IFile jsp, boolean isInit, IProgressMonitor monitor) throws ExecutionException{
		BusinessProcessFacesUIFactory factory = new BusinessProcessFacesUIFactory(jsp, isInit);
		boolean success = factory.createBusinessProcessFacesPortletUI(wsdl, "travelRequestOperation", true, true, monitor);
		if(!success)
			fail("Did not successfully created Faces UI");
	}
}
