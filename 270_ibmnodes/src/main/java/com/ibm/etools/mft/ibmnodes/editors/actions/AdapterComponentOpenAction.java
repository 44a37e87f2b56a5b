/*
 * Opens the file named by a node attribute in its editor, first letting the user pick one through
 * the property editor when the attribute is empty. The constructor keeps the attribute's string
 * value in ivAttrValue. Both resourceExists and run resolve that value through findAdapterFile,
 * which tries a project-relative path and then a search by name through the property editor. run
 * may replace ivAttrValue with the user's choice, and writes it back to the node only when the
 * attribute is still unset.
 */
package com.ibm.etools.mft.ibmnodes.editors.actions;

import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.gef.emf.EMFGraphicalEditorPart;
import com.ibm.etools.mft.ibmnodes.editors.adapters.AdapterComponentPropertyEditor;
import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesPlugin;
import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesResources;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IEditorInput;

public class AdapterComponentOpenAction extends ExternalResourceEditorOpenAction
{
  private final static String ACTION_ID = "com.ibm.etools.mft.ibmnodes.openAdapter"; // $NON-NLS-1$

  /**
   * Supplies file selection and the search by name; the constructor gives it the action's editor
   * input before either is used.
   */
  protected AdapterComponentPropertyEditor  ivPropertyEditor;

  /**
   * Path of the file to open; it stays null when the attribute value isn't a String, and run may
   * fill it from the user's selection.
   */
  protected String                          ivAttrValue;

  public AdapterComponentOpenAction(EMFGraphicalEditorPart graphEdit, FCMBlock node, EAttribute attribute, IEditorInput input,
      AdapterComponentPropertyEditor propEditor)
  {
    super(graphEdit, node, attribute, input);
    ivPropertyEditor = propEditor;
    ivPropertyEditor.setEditorInput(input);
    Object objAttr = node.eGet(attribute);
    if (objAttr instanceof String)
    {
      ivAttrValue = (String) objAttr;
    }

  }

  @Override
  public String getActionId()
  {
    return ACTION_ID;
  }

  @Override
  public String getActionText()
  {
    return IBMNodesResources.AdapterComponentOpenAction_openScdl;
  }

  @Override
  public boolean resourceExists()
  {
    if (getWorkbenchPage() == null)
    {
      return false;
    }

    // With no value there is nothing to resolve, so the action reports no resource here, although
    // run could still prompt for one.
    if (ivAttrValue == null || ivAttrValue.equals("")) // $NON-NLS-1$
    {
      return false;
    }
    else
    {
      IFile scdlFile = findAdapterFile();
      return scdlFile != null;
    }
  }

  @Override
  public void run()
  {
    if (getWorkbenchPage() == null)
    {
      return;
    }

    // Select a file to use if one hasn't been previous selected
    if (ivAttrValue == null || ivAttrValue.equals("")) // $NON-NLS-1$
    {
      Object selectionResult = ivPropertyEditor.selectFile();
      if (selectionResult != null)
      {
        // A cancelled selection leaves ivAttrValue unchanged, so findAdapterFile below returns
        // null for an empty value and nothing opens.
        ivAttrValue = (String) selectionResult;
      }
    }

    IFile adapterFile = findAdapterFile();
    if (adapterFile != null)
    {
      // Only an unset attribute is written; an existing value that resolved through the name
      // search is left as it was.
      Object propAttr = getNode().eGet(getProperty());
      if (propAttr == null)
      {
        // Update the property sheet's property to reflect the value that was
        // actually selected.
        getNode().eSet(getProperty(), ivAttrValue);
      }

      openResourceEditor(adapterFile);
    }

  }

  /**
   * Returns null for an empty value. Otherwise it returns the project file at that relative path,
   * or, if that file doesn't exist, whatever the property editor finds for the last path segment,
   * which may be null. For example, "a/b/C.ext" is searched as "C.ext".
   */
  protected IFile findAdapterFile()
  {
    if (ivAttrValue == null || ivAttrValue.equals("")) // $NON-NLS-1$
    {
      return null;
    }
    IFile adapterFile = getFlowProject().getFile(new Path(ivAttrValue));
    if (adapterFile.exists() == false)
    {
      String name = adapterFile.getName();

      adapterFile = ivPropertyEditor.findSpecificFile(name);
    }
    return adapterFile;
  }

  public ImageDescriptor getImageDescriptor()
  {
    return IBMNodesPlugin.getInstance().getImageDescriptor("icons/full/obj16/eis_adapters.gif"); // $NON-NLS-1$
  }

}
