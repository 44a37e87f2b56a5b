package com.ibm.etools.mft.flow.refactoring.primary;

import com.ibm.etools.mft.flow.refactor.FlowRefactorPluginMessages;
import com.ibm.etools.mft.refactor.ui.change.BaseElementChange;
import com.ibm.wbit.refactor.elementlevel.IElement;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.osgi.util.NLS;

public class FlowMovePrimaryChange extends BaseElementChange {
    public static final String copyright = "Licensed Material - Property of Acme Software  5724-I66 (C) Copyright Acme Software 2006, 2012. - All Rights Reserved. Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
            + "restricted by GSA ADP Schedule Contract with Acme Software.".intern(); //$NON-NLS-1$

    private String moved;
    private String oldContainer;
    private String newContainer;
    private String descriptionKey;
    private String detailsKey;

	/**
	 * A change to move a flow.
	 *  
	 */
	public FlowMovePrimaryChange(IFile file, IPath newPath, 
			String moved, String oldContainer, String newContainer) {
		super(file, newPath);
		this.moved = moved;
		this.oldContainer = oldContainer;
		this.newContainer = newContainer;
		// The file form is built by the participant for cross-project moves, where the containers
		// are project names.
		descriptionKey = FlowRefactorPluginMessages.FlowMovePrimaryFileChange_description;
		detailsKey = FlowRefactorPluginMessages.FlowMovePrimaryFileChange_details;
	}
	
	/**
	 * A change to move a flow.
	 * 
	 * @param element the flow element being moved
	 * @param movedImpl the resource the flow is moved to
	 * @param moved name of the flow being moved
	 * @param oldContainer old broker schema of the element
	 * @param newContainer new broker schema of the element
	 */
	public FlowMovePrimaryChange(IElement element, IResource movedImpl, 
			String moved, String oldContainer, String newContainer) {
		super(element, movedImpl);
		this.moved = moved;
		this.oldContainer = oldContainer;
		this.newContainer = newContainer;
		// The element form carries broker schemas as containers, so it uses its own message pair.
		descriptionKey = FlowRefactorPluginMessages.FlowMovePrimaryElementChange_description;
		detailsKey = FlowRefactorPluginMessages.FlowMovePrimaryElementChange_details;
	}

	/**
	 * Binds {0} to the old container and {1} to the new one; the name of the moved flow appears
	 * only in the details text.
	 */
	public String getChangeDescription() {
		return NLS.bind(descriptionKey, oldContainer, newContainer);
	}

	/**
	 * Binds {0} moved name, {1} old container, {2} new container.
	 */
	public String getChangeDetails() {
		return NLS.bind(detailsKey, new Object[] { moved, oldContainer, newContainer});
	}

	/**
	 * Returns null, so this change has no undo change.
	 */
	public Change perform(IProgressMonitor pm) throws CoreException {
		return null;
	}

}
