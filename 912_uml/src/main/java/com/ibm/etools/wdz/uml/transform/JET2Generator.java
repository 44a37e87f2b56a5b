package com.ibm.etools.wdz.uml.transform;

import com.ibm.etools.wdz.uml.util.Debug;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jet.JET2Platform;

/**
 * This class is responsible for the running of JET2 translations
 */
public class JET2Generator {

	/**
	 * Stays null unless setMonitor is called; JET2 then runs with a null monitor.
	 */
	private IProgressMonitor monitor = null;
	/**
	 * Stored for callers only; generate never reads it.
	 */
	private IProject targetProject = null;
	private Resource model = null;

	/**
	 * Creates a new generator instance and sets the model that JET2 will process
	 * @param model
	 * 
	 */
	public JET2Generator( Resource model ) {
		super();
		this.model = model;
	}
	
	/**
	 * Runs the given JET2 pattern on the model.
	 * @param string id of the JET2 pattern
	 */
	public void generate(String string) {
		Debug.trace(this, "Running JET2 pattern: " + string );
		IStatus result = null;
		Debug.trace(this,"Running JET2 with a progress monitor");
		// The pattern id is passed through unchecked; result is assumed non-null by the trace
		// below.
		result = JET2Platform.runTransformOnObject(string, model, monitor);
		Debug.trace(this, "Completed running JET2: " + result.getMessage() );
	}


	public IProgressMonitor getMonitor() {
		return monitor;
	}

	public void setMonitor(IProgressMonitor monitor) {
		this.monitor = monitor;
	}


	public IProject getTargetProject() {
		return targetProject;
	}

	public void setTargetProject(IProject targetProject) {
		this.targetProject = targetProject;
	}

}
