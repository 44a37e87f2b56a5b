/*
 * Picks the delete behaviour from the selection. updateSelection clears the previous child actions
 * and rejects empty selections and any message set item. It then takes the single class shared by
 * all selected elements and registers one matching delete action: for flow namespaces, message
 * namespaces, ESQL modules, or adaptable folders, files and projects. The inherited compound run
 * executes that child, and enablement also requires the base check and an enabled child.
 */
package com.ibm.etools.mft.navigator.resource.actions;

import com.ibm.etools.mft.navigator.NavigatorMessages;
import com.ibm.etools.mft.navigator.interfaces.IMessageSetUtilsWrapper;
import com.ibm.etools.mft.navigator.resource.element.ESQLModule;
import com.ibm.etools.mft.navigator.resource.element.FlowNamespace;
import com.ibm.etools.mft.navigator.resource.element.MessageNamespace;
import com.ibm.etools.mft.navigator.resource.element.MessageSetFile;
import com.ibm.etools.mft.navigator.resource.element.MessageSetFolder;
import com.ibm.etools.mft.navigator.utils.NavigatorMessageSetExtensions;

import java.util.Iterator;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

public class ResourceDeleteAction extends ResourceBaseCompoundAction
{
  public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
  protected final static String PROPERTY_QUALIFIER = "ResourceDeleteAction.";

    /**
     * Creates action.
     */
    public ResourceDeleteAction(Shell shell)
    {
      super(shell);
      setText(NavigatorMessages.getString(PROPERTY_QUALIFIER + "text"));
      setToolTipText(NavigatorMessages.getString(PROPERTY_QUALIFIER + "toolTip"));

      PlatformUI.getWorkbench().getHelpSystem().setHelp(shell, "com.ibm.etools.mft.navigator.ResourceDeleteAction");
    }

  /**
   * @see ResourceBaseAction#updateSelection(IStructuredSelection)
   */
  protected boolean updateSelection(IStructuredSelection s) 
  {
	// reset the actions
	clearActions();
	// check for no selection or non-deletable message set items
	if (s.isEmpty() || selectionHasNonDeletableMSetItem(s)) {
	  return false;
	}
	// get class of objects in selection
	Class selectionClass = getCommonClass(s.toList());
	// no common class for selection
	if (selectionClass == null) {
	  return false;
	}
		
	// add actions based on class
	if (FlowNamespace.class == selectionClass) {
		addAction( new FlowDeleteNamespaceAction(this.shell), s );
	} else if (MessageNamespace.class == selectionClass) {
		addAction( new MessageDeleteNamespaceAction(this.shell), s );
	} else if (ESQLModule.class == selectionClass) {
		addAction( new FlowDeleteESQLModuleAction(this.shell), s );
	} else if (MessageSetFile.class == selectionClass) {
	    return false;
	} else if (MessageSetFolder.class == selectionClass) {
	    return false;
	} else if ((IAdaptable.class.isAssignableFrom(selectionClass)) && selectionIsOfType(IResource.FOLDER|IResource.FILE|IResource.PROJECT)) {
		addAction( new DeleteResourceAction(this.shell), s );
	} 

	// When no branch added a child, canRun sees an empty list and returns false, which is the same
	// outcome as the early returns for message set files and folders.
	return super.updateSelection(s) && canRun();
  }
  
  private boolean selectionHasNonDeletableMSetItem(IStructuredSelection selection)
  {
    IMessageSetUtilsWrapper messageSetUtils = NavigatorMessageSetExtensions.getInstance().getMessageSetUtils();
    // Without message set utilities the method returns false before examining any element, so even
    // message set nodes pass here. The class branches in updateSelection still reject selections
    // made wholly of them.
    if (messageSetUtils == null) // cannot check - assume 'no'
    {
      return false;
    }
      
    Iterator it = selection.iterator();
    Object current;
    while (it.hasNext())
    {
      current = it.next();
      if (current instanceof MessageSetFolder || current instanceof MessageSetFile) // message set node
      {
        return true;
      }
      else if (current instanceof IFolder // resource namespace
        && messageSetUtils.getMessageSetFolder((IFolder)current) != null)
      {
        // Reached for a workspace folder that the utilities map to a message set folder, so such a
        // folder blocks the delete.
        return true;
      }
    }
    
    return false;
  }

}
