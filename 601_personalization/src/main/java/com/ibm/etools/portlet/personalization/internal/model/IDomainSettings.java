/*
 * Declares domain settings that read themselves from a DOM element and write themselves under a
 * parent node, can attempt a connection and report the outcome as a status, and hold a data model
 * path.
 */
package com.ibm.etools.portlet.personalization.internal.model;

import org.eclipse.core.runtime.IStatus;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public interface IDomainSettings
{
   // Constants for the DOM nodes and attributes for domain settings.
   static final String DOMAIN_SETTINGS_NODE = "DomainSettings"; //$NON-NLS-1$
   static final String CLASS_ATTR = "class"; //$NON-NLS-1$
   static final String ID_ATTR = "id"; //$NON-NLS-1$
   
   public IStatus initializeFromDOM(Element rootElement);
   
   public Node generateContentsToDOM( Node parent );
   
   public boolean connect();
   
   public IStatus getConnectionStatus();
   
   public void setDataModelPath( String path );
   
   public String getDataModelPath();
}
