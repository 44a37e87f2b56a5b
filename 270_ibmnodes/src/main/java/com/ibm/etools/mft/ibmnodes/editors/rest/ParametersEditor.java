package com.ibm.etools.mft.ibmnodes.editors.rest;

import com.ibm.broker.rest.ApiException;
import com.ibm.broker.rest.ApiProviderFactory;
import com.ibm.broker.rest.Parameter;
import com.ibm.etools.mft.api.IPropertyEditor;
import com.ibm.etools.mft.flow.properties.ComplexPropertyEditor;
import com.ibm.etools.mft.flow.properties.IGetCompletionNotificationEditor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IFileEditorInput;

/**
 * Read-only table of the selected operation's parameters, synchronised with the definition file
 * whenever the type, file or operation changes.
 */
@SuppressWarnings("deprecation")
public class ParametersEditor extends ComplexPropertyEditor implements IGetCompletionNotificationEditor {


  /**
   * The editor used to select the API definition type for the selected API Provider.
   */
  private DefinitionTypeEditor definitionTypeEditor = null;

  /**
   * The editor used to select the API definition file for the request.
   */
  private DefinitionFileEditor definitionFileEditor = null;

  /**
   * The editor used to select the operation for the request.
   */
  private OperationNameEditor operationNameEditor = null;

  /**
   * The selected type of API definition, corresponding to the ID of the selected API provider.
   */
  private String definitionType = null;

  /**
   * The name of the API definition file for the REST Request Node.
   */
  private String definitionFile = null;

  /**
   * The name of the selected operation.
   */
  private String operationName = null;

  /**
   * Keyed by parameter name, so a later parameter with a duplicate name replaces the earlier one;
   * each name identifies one table row.
   */
  private Map<String, Parameter> parameters = new HashMap<String, Parameter>();
  
  /**
   * Table rows are only added, updated or removed once creation is complete; before that, updates
   * only refresh the parameters map.
   */
  private boolean creationComplete = false;


  /**
   * This property value is always read-only, and can be set to this by default.
   * 
   * @see com.ibm.etools.mft.flow.properties.ComplexPropertyEditor#createControls(org.eclipse.swt.widgets.Composite)
   */
  public void createControls(Composite parent) {
    // Must be set before the controls are created so they are built read-only.
    this.readOnly = true;
    super.createControls(parent);
  }

  
  /**
   * @see com.ibm.etools.mft.flow.properties.IGetCompletionNotificationEditor#notifyEditorsCreationComplete()
   */
  public void notifyEditorsCreationComplete()
  {
    creationComplete = true;
    updateParameters();
  }
  
  
  /**
   * @see com.ibm.etools.mft.api.IPropertyEditor#notifyChanged(com.ibm.etools.mft.api.IPropertyEditor)
   */
  public void notifyChanged(IPropertyEditor editor)
  {
    // Any one of the three upstream editors changing triggers a full reload of the parameters.
    if        (editor instanceof DefinitionTypeEditor) {
      definitionTypeEditor = (DefinitionTypeEditor) editor;

    } else if (editor instanceof DefinitionFileEditor) {
      definitionFileEditor = (DefinitionFileEditor) editor;

    } else if (editor instanceof OperationNameEditor) {
      operationNameEditor = (OperationNameEditor) editor;

    } else {
      // This editor is only interested in notifications from specific other editors.  For anything
      // else, it can simply be returned as a no-operation.
      return;
    }

    updateParameters();
  }

  
  /**
   * Return the workspace project containing the definition file.
   *   
   * @return The workspace project containing the definition file for the operation.
   */
  private IProject getProject()
  {
    IEditorInput editorInput = getEditorInput();
    if (editorInput instanceof IFileEditorInput) {
      return ((IFileEditorInput) editorInput).getFile().getProject();
    }
    return null;
  }

  /**
   * Empty strings for the file and operation count as unset (null), so a cleared selection loads
   * nothing.
   */
  private void updateParameters()
  {
    parameters.clear();
    
    if (definitionTypeEditor != null) {
      Object value = definitionTypeEditor.getValue();
      if (value != null) {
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
        if (definitionFile.isEmpty()) {
          definitionFile = null;
        }
      } else {
        definitionFile = null;
      }
    }

    if (operationNameEditor != null) {
      Object value = operationNameEditor.getValue();
      if (value != null) {
        operationName = value.toString();
        if (operationName.isEmpty()) {
          operationName = null;
        }
      } else {
        operationName = null;
      }
    }

    // All three values are required; otherwise the map stays empty and, once creation is complete,
    // every existing row is removed below.
    if (definitionType != null && definitionFile != null && operationName != null) {

      try
      {
        // Relies on getProject returning a project here; getOperation is assumed to find the
        // stored operation name.
        IFile file = getProject().getFile(definitionFile);
        
        for(Parameter parameter : (List<Parameter>) (List) ApiProviderFactory.instance().get(definitionType)
            .load(file.getLocationURI()).getOperation(operationName).getParameters()) {
          parameters.put(parameter.getName(), parameter);
        }
      }
      catch (ApiException e)
      {
        // Failures are only printed, and the empty map then removes all rows.
        e.printStackTrace();
      }

    }
    
    if (creationComplete) {
      for (Parameter parameter : parameters.values()) {
        
        // Create a table row filter expression to locate the row associated with the
        // current parameter name; the *AnyValue entries match any column value.
        List<String> filter = Arrays.asList(parameter.getName(), "*AnyValue", "*AnyValue", "*AnyValue");
        // Matches on the name column alone; the other three columns are wildcards.
        EObject optionsRow = getViewModel().findRow(filter);
        
        if (optionsRow == null) {
          
          // Add new table row for the new parameter in the definition file
          List<String> values = Arrays.asList(parameter.getName(), parameter.getType().toString(), parameter.getDescription(), "");
          // New rows hold name, type, description and an empty fourth column.
          getViewModel().addRow(values);

        } else {
          
          // Table row exists, so we check the current parameter type and description values
          // (features index 1 and 2, respectively) with the information supplied in the parameters
          // definition.  If any of them differ, then we update the table with the new row column values.
          for (int featureIndex = 1; featureIndex < 3; featureIndex++) {
            // Only columns 1 (type) and 2 (description) are compared; the loop stops before 3, so
            // the case 3 branch is never reached.
            Object ivValue = optionsRow.eGet(optionsRow.eClass().getEStructuralFeature(featureIndex));

            // Variable to represent the the original value of the table row column for the
            // bound parameter property specified by the featureIndex. 
            String tableValue = null;
            if (ivValue != null)
              tableValue = optionsRow.eGet(optionsRow.eClass().getEStructuralFeature(featureIndex)).toString();
  
            String newValue = null;
            switch (featureIndex) {
            case 1:
              newValue = parameter.getType().toString();
              break;
            case 2:
              newValue = parameter.getDescription();
              break;
            case 3:
              // Example value not displayed in table - nothing to do
            }          
            // Writes to a cell only when its value differs, including when the table value is
            // null.
            if (tableValue == null || !tableValue.equals(newValue)) {
              updateTableCell(filter, featureIndex, newValue);
            }
          }
        }
      }


      // Remove all table rows whose parameters are no longer in the definition file.
      List<EObject> rows = new ArrayList<EObject>();
      
      // Rows are copied into a separate list first so that removeRow does not change the list
      // being iterated.
      for(EObject row : (List<EObject>) (List) getViewModel().getRows()) {
        rows.add(row);
      }
      
      for(EObject row : rows) {
        // Column 0 holds the parameter name; a row whose name is not in the current parameters is
        // removed.
        String parameterName = row.eGet(row.eClass().getEStructuralFeature(0)).toString();
        if(!parameters.containsKey(parameterName)) {
          getViewModel().removeRow(row);
        }
      }
    }
  }

}
