/*
 * Converts a FlowProjectSourceContainer to and from the XML memento that a launch configuration
 * stores. getMemento writes a single flowProject element whose name attribute is the project name.
 * createSourceContainer reads that element back and resolves the name to a workspace project
 * handle. For example, a project named Flows is saved as a flowProject element with name="Flows"
 * and is restored through getProject("Flows").
 */
package com.ibm.etools.vfd.launching.sourcelookup;

import com.ibm.etools.vfd.plugin.VFDUtils;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.sourcelookup.ISourceContainer;
import org.eclipse.debug.core.sourcelookup.containers.AbstractSourceContainerTypeDelegate;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class FlowProjectSourceContainerTypeDelegate  extends AbstractSourceContainerTypeDelegate {

	public ISourceContainer createSourceContainer(String memento) throws CoreException {
		Node node = parseDocument(memento);
        // A malformed memento is logged and answered with null rather than an exception.
        if (node.getNodeType() != Node.ELEMENT_NODE) {
            VFDUtils.logError(0, "FlowProjectSourceContainerTypeDelegate::createSourceContainer, invalid format for flow project source container memento.", null); //$NON-NLS-1$
            return null;
        }
        Element element = (Element) node;
        if("flowProject".equals(element.getNodeName())) {
        	String projectName = element.getAttribute("name"); //$NON-NLS-1$
            // DOM getAttribute returns an empty string for an absent attribute, so the length
            // check is what catches a missing name.
            if(projectName == null || projectName.length() == 0) {
            	VFDUtils.logError(0, "FlowProjectSourceContainerTypeDelegate::createSourceContainer, Missing required <name> attribute in flow project source container memento.", null); //$NON-NLS-1$
                return null;
            }    
            IWorkspace workspace = ResourcesPlugin.getWorkspace();
            IWorkspaceRoot root = workspace.getRoot();
            // getProject only builds a handle, so the project need not exist or be open. The
            // container itself checks isOpen before it searches.
            IProject project = root.getProject(projectName);
            
            // A restored container always searches referenced projects, the same as the containers
            // the browser creates.
            return new FlowProjectSourceContainer(project, true);
        }
        else {
	        // A root element with any other name lands here and is logged twice, once here and
	        // once below, before null is returned.
	        VFDUtils.logError(0, "FlowProjectSourceContainerTypeDelegate::createSourceContainer, Missing required <flowProject> attribute in flow project source container memento.", null); //$NON-NLS-1$
        }
        VFDUtils.logError(0, "FlowProjectSourceContainerTypeDelegate::createSourceContainer, invalid format for flow project source container memento.", null); //$NON-NLS-1$
        return null;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.debug.core.sourcelookup.containers.AbstractSourceContainerTypeDelegate#getMemento(org.eclipse.debug.core.sourcelookup.ISourceContainer)
	 */
	public String getMemento(ISourceContainer container) throws CoreException {
		// The cast assumes the caller only passes containers of this delegate's type. getName
		// yields the project name, which is the value createSourceContainer resolves on restore.
		FlowProjectSourceContainer flowProjectContainer = (FlowProjectSourceContainer) container;
		Document doc = newDocument();
		Element nodeEl = doc.createElement("flowProject"); //$NON-NLS-1$
		nodeEl.setAttribute("name", flowProjectContainer.getName() ); //$NON-NLS-1$
		doc.appendChild(nodeEl);
		return serializeDocument(doc);
	}

}
