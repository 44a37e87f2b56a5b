/*
 * Converts links in every file under a set of workspace containers, as a workspace-modifying
 * operation. Either constructor fixes the containers and link style; execute then counts the files
 * beneath them to size the progress task and hands the containers, monitor and style to a
 * LinksProcessor. A cancellation from the processor ends the run quietly.
 */
package com.ibm.etools.linksfixup.ui.wizards;

import com.ibm.etools.linkscollection.util.LinksProcessor;
import com.ibm.etools.linksfixup.nls.ResourceHandler;

import java.util.Enumeration;
import java.util.Vector;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

public class LinkConverterOperation extends WorkspaceModifyOperation {
	/**
	 * Set only by execute, so it stays null until the operation runs.
	 */
	private IProgressMonitor				fMonitor;
	private int								fLinkStyle;
	private Vector							fResources		= null;

	/**
	 * Constructor for LinkConverterOperation.
	 * 
	 * @param resources
	 *            Vector of IContainer elements to operate on.
	 * @param linkStyle
	 *            link style passed to the LinksProcessor.
	 */
	public LinkConverterOperation(Vector resources, int linkStyle) {
		fResources = resources;
		fLinkStyle = linkStyle;
	}

	/**
	 * Constructor for LinkConverterOperation.
	 * 
	 * @param project
	 *            Project.
	 * @param linkStyle
	 *            link style passed to the LinksProcessor.
	 */
	public LinkConverterOperation(IProject project, int linkStyle) {
		fResources = new Vector();
		fResources.addElement(project);
		fLinkStyle = linkStyle;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.ui.actions.WorkspaceModifyOperation#execute(org.eclipse.core.runtime.IProgressMonitor)
	 */
	protected void execute(IProgressMonitor monitor) throws CoreException {
		fMonitor = monitor;
		// Total work is the recursive file count, e.g. a project with two files plus a folder
		// holding three gives 5.
		fMonitor.beginTask(ResourceHandler.Converting___UI_,
				getNumberOfFilesToOperation());
		LinksProcessor lp = new LinksProcessor(fResources, fMonitor);
		lp.setLinkStyle(fLinkStyle);
		try {
			lp.convertLinks();
		} catch (OperationCanceledException ignored) {
			// cancellation simply ends the conversion
		}
	}


	int getNumberOfFilesToOperation() {
		int count = 0;
		try {
			Enumeration enm = fResources.elements();
			while (enm.hasMoreElements()) {
				Object res = enm.nextElement();
				// Each element is cast to IContainer; any exception stops the loop and returns the
				// total counted so far.
				count += getNumberOfFilesToOperation((IContainer) res);
			}
			return count;
		} catch (Exception e) {
		}	
		return count;
	}

	int getNumberOfFilesToOperation(IContainer container) {
		int count = 0;
		try {
			IResource res[] = container.members();
			for (int i = 0; i < res.length; i++) {
				IResource r = res[i];
				if (r.getType() == IResource.FILE)
					count++;
				else {
					// Anything that is not a file is recursed into as a container; a failure
					// inside that subtree returns its partial count, and this loop continues.
					count += getNumberOfFilesToOperation((IContainer) r);
				}
			}
			return count;
		} catch (Exception e) {
		}	
		return count;
	}

	public IProgressMonitor getProgressMonitor() {
		return fMonitor;
	}
}
