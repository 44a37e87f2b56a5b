/*
 * Puts the selected workspace resources on the clipboard in four formats at once, then has the
 * paired paste action re-evaluate its selection. updateSelection decides enablement. Only
 * selections made wholly of resources pass, with no namespace, ESQL module or message set element,
 * and with every element of one class. It also sets mode, which run checks before copying.
 */
package com.ibm.etools.mft.navigator.resource.actions;

import com.ibm.etools.mft.navigator.NavigatorMessages;
import com.ibm.etools.mft.navigator.resource.dnd.MFTResourceTransfer;
import com.ibm.etools.mft.navigator.resource.element.DefaultFlowNamespace;
import com.ibm.etools.mft.navigator.resource.element.ESQLModule;
import com.ibm.etools.mft.navigator.resource.element.MessageNamespace;
import com.ibm.etools.mft.navigator.resource.element.MessageSetFile;
import com.ibm.etools.mft.navigator.resource.element.MessageSetFolder;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.FileTransfer;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.ResourceTransfer;

/**
 * Copies the selected resources to the clipboard.
 *
 * @see ResourcePasteAction
 */
public class ResourceCopyAction extends ResourceBaseAction
{
  public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
  /**
   * Mode value for the resource-copy branch of run. updateSelection stores it in mode.
   */
  private int RESOURCES = 0;
  private int mode;

  /**
   * Clipboard passed in by the creator. run writes the copied data to it.
   */
  protected Clipboard clipboard;
  /**
   * Paste action refreshed after each copy. It may be null, which run checks.
   */
  protected ResourcePasteAction pasteAction;
  private String PROPERTY_QUALIFIER = "ResourceCopyAction."; 

  /**
   * Create a new ResourceCopyAction
   */
  public ResourceCopyAction(Shell shell, Clipboard clipboard, ResourcePasteAction pasteAction)
  {
    super(shell);
    this.clipboard = clipboard;
    this.pasteAction = pasteAction;
    // Keys resolve to "ResourceCopyAction.text" and "ResourceCopyAction.toolTip".
    setText(NavigatorMessages.getString(PROPERTY_QUALIFIER + "text"));
    setToolTipText(NavigatorMessages.getString(PROPERTY_QUALIFIER+"toolTip"));

    PlatformUI.getWorkbench().getHelpSystem().setHelp(shell, "com.ibm.etools.mft.navigator.ResourceCopyAction"); 
  }

  /*
   *  (non-Javadoc)
   *  @see org.eclipse.jface.action.Action#run()
   */
  public void run()
  {
    if (mode == RESOURCES) 
    {
	  List selectedList = getSelectedResources();
      IResource[] selectedResources = (IResource[]) selectedList.toArray(new IResource[0]);
      int length = selectedResources.length;
      String[] names = new String[length];
      StringBuffer namesBuf = new StringBuffer();
      for (int i = 0; i < length; i++) 
      {
        // Each resource's absolute file-system path goes to FileTransfer, while namesBuf joins the
        // bare names with newlines for TextTransfer. For example, selecting a.txt and b.txt gives
        // two paths and the text a.txt, newline, b.txt.
        names[i] = selectedResources[i].getLocation().toOSString();
        if (i > 0) namesBuf.append("\n");
        namesBuf.append(selectedResources[i].getName());
      }

      // Data and transfer arrays are paired by index: raw selection elements to
      // MFTResourceTransfer, IResource array to ResourceTransfer, paths to FileTransfer, names to
      // TextTransfer. Reordering only one array would mismatch the formats.
      clipboard.setContents(
          new Object[] {getStructuredSelection().toArray(), selectedResources, names, namesBuf.toString() },
          new Transfer[] { MFTResourceTransfer.getInstance(), ResourceTransfer.getInstance(), FileTransfer.getInstance(), TextTransfer.getInstance()});

      // this is required to initialize the push button else paste remains disabled.
      if ((pasteAction != null) && (pasteAction.getStructuredSelection() != null))
        pasteAction.selectionChanged(pasteAction.getStructuredSelection());
    } 
  }

  /**
   * Returns false for a purely non-resource selection and for a mixed selection. Only a purely
   * resource selection can go on to be enabled.
   */
  protected boolean updateSelection(IStructuredSelection selection)
  {
    if (!super.updateSelection(selection)) {
      return false;
    }

    List resourceSelection = getSelectedResources();
	List nonResourceSelection = getSelectedNonResources();

	// selection includes non-resources and nothing else
    if (nonResourceSelection.size() > 0 && resourceSelection.size() == 0) 
      return false;
	// selection includes resources and nothing else
	if (resourceSelection.size() > 0 && nonResourceSelection.size() == 0) {

		// Walks the raw selection elements rather than the adapted resources, because the excluded
		// types are navigator node classes.
		Iterator elements = selection.iterator();
		
		while (elements.hasNext()) {

			Object next = elements.next();
			// Copy is disabled for namespaces, ESQL modules and message set items
			if( next instanceof DefaultFlowNamespace || next instanceof ESQLModule
			|| next instanceof MessageSetFolder || next instanceof MessageSetFile || next instanceof MessageNamespace ){
				return false;
			}
		}
		// mode is set before the homogeneity test, so it holds RESOURCES even when that test then
		// disables the action.
		mode = RESOURCES;
		return isSelectionHomogeneous(selection);
	} 
    return false;
  }
  
  /**
   * Gives the object itself if it is an IResource, otherwise its IResource adapter. It gives null
   * for objects that are not adaptable or that have no adapter.
   */
  private static IResource getAdaptedResource(Object object) {
	if (object instanceof IResource) {
	  return (IResource) object;
	}
	else if (object instanceof IAdaptable) {
	  return (IResource) ((IAdaptable) object).getAdapter(IResource.class);
	}
	return null;
  }
  
  private boolean isSelectionHomogeneous(IStructuredSelection selection)
  // does selection consist of objects of the same type?
  {
	// Empty and single-element selections count as homogeneous.
	if (selection.size() <= 1) return true;
	boolean struckIsResource = false;
	
	// take type of the first element as the "pattern"
	Object first = selection.getFirstElement();
	IResource firstResource = getAdaptedResource(first);
	//same type
	Class commonClass = first.getClass();
	// When the first element adapts to a resource, classes are compared on the adapted resources.
	// A file and a folder therefore differ, but two files match even if their navigator wrappers
	// are different classes.
	if (firstResource instanceof IResource) {
	  struckIsResource = true;
	  commonClass = firstResource.getClass();
	}

	// go through the elements and see if they "fit" into this
	Iterator elements = selection.iterator();
	while (elements.hasNext()) {
		Object next = elements.next();
		if (struckIsResource) {
		  // if first is instanceof IResource, than all other elements should ALSO be instanceof IResource
		  IResource res = getAdaptedResource(next);
		  // not resource
		  if (res == null) return false;
		  next = res;
		}
		// The first element is compared with itself too, which always matches.
		Class test = next.getClass();
		// wrong type
		if (!test.equals(commonClass)) return false;
	}
	
	return true;
  }
  
}  // end ResourceCopyAction
