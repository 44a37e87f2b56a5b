/*
 * Saves and restores FlowProjectSourceContainer instances as XML mementos. getMemento writes a
 * single flowProject element whose name attribute is the project name. createSourceContainer reads
 * that exact shape back, and for anything else it logs an error and returns null.
 */
package com.ibm.etools.mft.debug.sourcelookup;

import com.ibm.etools.mft.debug.utils.MBDebugUtils;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.debug.core.sourcelookup.ISourceContainer;
import org.eclipse.debug.core.sourcelookup.containers.AbstractSourceContainerTypeDelegate;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class FlowProjectSourceContainerTypeDelegate extends
    AbstractSourceContainerTypeDelegate {

  public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

  public FlowProjectSourceContainerTypeDelegate() {
  }

  public ISourceContainer createSourceContainer(String memento)
      throws CoreException {
    Element root = null;
    // parseDocument throws CoreException when the memento is not well-formed XML.
    Node node = parseDocument(memento);
    if (node.getNodeType() == Node.ELEMENT_NODE) {
      Element element = (Element) node;
      if ("flowProject".equals(element.getNodeName())) { //$NON-NLS-1$
        root = element;
        String name = root.getAttribute("name"); //$NON-NLS-1$
        // DOM getAttribute returns an empty string for a missing attribute, so the length check
        // covers that case.
        if (name == null || name.length() == 0) {
          MBDebugUtils.logError(IStatus.OK,
              "FlowProjectSourceContainerTypeDelegate::createSourceContainer, Missing required <name> attribute in flow project source container memento.", null); //$NON-NLS-1$
          return null;
        }

        // Example: <flowProject name="Orders"/> gives a container for project Orders; getProject
        // returns a handle whether or not that project exists.
        IProject project = ResourcesPlugin.getWorkspace().getRoot()
            .getProject(name);
        return new FlowProjectSourceContainer(project, true);
      } else {
        // After this log the method falls through, so the generic invalid-format error is also
        // logged and null is returned.
        MBDebugUtils.logError(IStatus.OK,
            "FlowProjectSourceContainerTypeDelegate::createSourceContainer, Missing required <flowProject> attribute in flow project source container memento.", null); //$NON-NLS-1$
      }
    }
    MBDebugUtils.logError(IStatus.OK,
        "FlowProjectSourceContainerTypeDelegate::createSourceContainer, invalid format for flow project source container memento.", null); //$NON-NLS-1$
    return null;
  }

  /**
   * Throws ClassCastException for any other container type. The output round-trips through
   * createSourceContainer, carrying only the project name.
   */
  public String getMemento(ISourceContainer container) throws CoreException {
    FlowProjectSourceContainer projContainer = (FlowProjectSourceContainer) container;
    Document document = newDocument();
    Element node = document.createElement("flowProject"); //$NON-NLS-1$
    node.setAttribute("name", projContainer.getName()); //$NON-NLS-1$
    document.appendChild(node);
    return serializeDocument(document);
  }
}
