package com.ibm.etools.mft.ibmnodes.editors.rest;

import com.ibm.broker.rest.ApiException;
import com.ibm.broker.rest.ApiProviderFactory;
import com.ibm.broker.rest.Operation;
import com.ibm.etools.mft.api.IPropertyEditor;
import com.ibm.etools.mft.flow.properties.IGetCompletionNotificationEditor;
import com.ibm.etools.mft.ibmnodes.editors.AbstractComboTextPropertyEditor;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IFileEditorInput;

/**
 * Editor for API operation name.  This editor listens for changes in the API definition type
 * and definition file properties [via the IPropertyEditor interface and notifyChanged()], in
 * order to load the selected API definition file (via the appropriate API provider) and find the
 * list of operations for the MessageFlow REST Nodes.
 */
@SuppressWarnings("deprecation")
public class OperationNameEditor extends AbstractComboTextPropertyEditor implements IGetCompletionNotificationEditor
{
  /**
   * The editor used to select the API definition type for the request.
   */
  private DefinitionTypeEditor definitionTypeEditor = null;

  /**
   * The editor used to select the API definition file for the request.
   */
  private DefinitionFileEditor definitionFileEditor = null;

  /**
   * The selected type of API definition, corresponding to the ID of the selected API provider.
   */
  private String definitionType = null;

  /**
   * The name of the API definition file for the REST Request Node.
   */
  private String definitionFile = null;

  /**
   * Keyed by operation name; the TreeMap keeps operations sorted by name, and a later operation
   * with a duplicate name replaces the earlier one.
   */
  private Map<String, Operation> operations = new TreeMap<String, Operation>();
  
  /**
   * Stays false until all editors exist; until then updates only fill the map and leave the
   * current value and UI alone.
   */
  private boolean creationComplete = false;

  /**
   * Create an instance of an operation name property editor with the following
   * settings:
   * <ul>
   *   <li>Write value is not enabled so not allowed to be entered by user - list selection instead</li>
   * </ul>  
   */
  public OperationNameEditor()
  {
    this.mode = 1;
    this.readOnly = true;
  }

  
  /**
   * No operation -- This property value is always read-only, so this
   * method has no effect.
   *  
   * @see com.ibm.etools.mft.ibmnodes.editors.AbstractComboTextPropertyEditor#setReadOnly(boolean)
   */
  @Override
  public void setReadOnly(boolean readonly)
  {
    // This property value is always read-only, so the set operation is not permitted.
  }


  @Override
  protected String getDisplayName(String value)
  {
    Operation operation = operations.get(value);
    if (operation != null)
    {
      // Shown as "name - summary", for example "getItems - List items"; an unknown value is shown
      // unchanged.
      return operation.getName() + " - " + operation.getSummary();
    }
    return value;
  }


  @Override
  protected String[] getComboValues(Vector values)
  {
    // The labels are sorted independently of the names added to the vector; both follow name order
    // only while the labels sort the same way as the names.
    Set<String> names = new TreeSet<String>();
    for(Operation operation : operations.values())
    {
      values.add(operation.getName());
      names.add(operation.getName() + " - " + operation.getSummary());
    }

    return names.toArray(new String[] {});
  }


  /**
   * @see com.ibm.etools.mft.flow.properties.IGetCompletionNotificationEditor#notifyEditorsCreationComplete()
   */
  public void notifyEditorsCreationComplete()
  {
    creationComplete = true;
    updateOperations();
  }
  
  /**
   * @see com.ibm.etools.mft.api.IPropertyEditor#notifyChanged(com.ibm.etools.mft.api.IPropertyEditor)
   */
  public void notifyChanged(IPropertyEditor editor)
  {
    // Only the type and file editors matter; the stored reference is read again on each update
    // rather than caching its value.
    if        (editor instanceof DefinitionTypeEditor) {
      definitionTypeEditor = (DefinitionTypeEditor) editor;

    } else if (editor instanceof DefinitionFileEditor) {
      definitionFileEditor = (DefinitionFileEditor) editor;

    } else {
      // This editor is only interested in notifications from specific other editors.  For anything
      // else, it can simply be returned as a no-operation.
      return;
    }

    updateOperations();
  }

  
  /**
   * Return the workspace project containing the definition file.
   *   
   * @return The workspace project containing the definition file for the operation.
   */
  private IProject getProject()
  {
    // Returns null when the editor input is not a workspace file.
    IEditorInput editorInput = getEditorInput();
    if (editorInput instanceof IFileEditorInput) {
      return ((IFileEditorInput) editorInput).getFile().getProject();
    }
    return null;
  }


  private void updateOperations()
  {
    try
    {
      // Marked in-field help work for the whole reload and always cleared in the finally block,
      // even if loading throws.
      setPerformingInFieldHelpTextWork(true);

      operations.clear();
      
      if (definitionTypeEditor != null) {
        Object value = definitionTypeEditor.getValue();
        if (value != null) {
          // Without a type editor the type falls back to swagger_20, so a file alone is still
          // enough to load operations.
          definitionType = value.toString();
        } else {
          definitionType = null;
        }
      } else {
        
        // Without a definition type editor, default to swagger_20.
        definitionType = "swagger_20";
      }
  
      if (definitionFileEditor != null) {
        Object value = definitionFileEditor.getValue();
        if (value != null) {
          definitionFile = value.toString();
        } else {
          definitionFile = null;
        }
      }
      
      if (definitionType != null && definitionFile != null) {
        
        try
        {
          // Relies on getProject returning a project here; a non-file editor input would fail at
          // this point.
          IFile file = getProject().getFile(definitionFile);
          
          for(Operation operation : (List<Operation>) (List) ApiProviderFactory.instance().get(definitionType)
              .load(file.getLocationURI()).getOperations()) {
            operations.put(operation.getName(), operation);
          }
        }
        catch (ApiException e)
        {
          // A definition that fails to load just leaves the operation list empty.
          e.printStackTrace();
        }

      } else {

        // Because either the API definition type or the API definition file have been
        // deselected, clear the selection in the current available operations list, to
        // indicate that this value is now blank.
        if (creationComplete) {
          setCurrentValue(null);
        }
      }
      
      if (creationComplete) {
        // Forces the translation for the display name, now that the map has been 
        // initialized (otherwise, the translation map will be out of sync with the 
        // cached display name on property editor creation).
        valueNeedsTranslation = true;
        // The display name is translated again because the map may have been empty when the cached
        // name was first built.
        updateUI();
      }
    }
    finally
    {
      setPerformingInFieldHelpTextWork(false);
    }
  }

}
