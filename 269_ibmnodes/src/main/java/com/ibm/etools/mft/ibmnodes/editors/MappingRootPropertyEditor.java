/*
 * Edits a node property that names a map: the text box shows a dotted "schema.name" form, while
 * the model stores a map protocol symbol built by MapProtocolComposer. setCurrentValue turns a
 * stored value (protocol symbol, dotted name or bare name) into the dotted display form, and
 * getValue splits the typed text at its last dot and composes the symbol again. The browse button
 * lists the map symbols found in the symbol table for the node's type. getPropertyAction hands out
 * a MapEditorOpenAction for a node so the referenced map can be opened or created, and isValid
 * checks the name and schema parts of the composed symbol.
 */
package com.ibm.etools.mft.ibmnodes.editors;

import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.gef.emf.EMFGraphicalEditorPart;
import com.ibm.etools.mapping.plugin.MappingPlugin;
import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.model.SymbolTable;
import com.ibm.etools.mft.esql.EsqlUtil;
import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesResources;
import com.ibm.etools.mft.map.protocol.MapProtocolComposer;
import com.ibm.etools.mft.navigator.utils.NavigatorFlowUtils;
import com.ibm.etools.mft.uri.URIPlugin;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.jface.action.IAction;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Button;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;

public class MappingRootPropertyEditor extends ExternalResourcePropertyEditor implements SelectionListener
{
  public static final String copyright =

  "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 "
           + "(c)Copyright Example Vendor Inc. 2002, 2007 - All Rights Reserved. US Government "
           + "Users Restricted Rights - Use,duplication or disclosure restricted by GSA "
           + "ADP Schedule Contract with Example Vendor Inc.";

  private static final String PROPERTY_QUALIFIER = "MappingRootPropertyEditor."; //$NON-NLS-1$
  
  private static final Image IMG_MAP = MappingPlugin.getInstance().getImage(
      "obj16/data_transform_map_obj.gif"); //$NON-NLS-1$
  
  private static final String MAPPING_NODE      = "ComIbmMapping";      //$NON-NLS-1$
  private static final String EXTRACT_NODE      = "ComIbmExtract";      //$NON-NLS-1$
  private static final String DATADELETE_NODE   = "ComIbmDataDelete";   //$NON-NLS-1$
  private static final String DATAINSERT_NODE   = "ComIbmDataInsert";   //$NON-NLS-1$
  private static final String DATAUPDATE_NODE   = "ComIbmDataUpdate";   //$NON-NLS-1$
  private static final String WAREHOUSE_NODE    = "ComIbmWarehouse";    //$NON-NLS-1$
  private static final String STOREDPROCEDURE_NODE = "ComIbmStoredProcedure";//$NON-NLS-1$

  //map info
  private SymbolTable symbolTable = URIPlugin.getInstance().getDependencyGraphSchema().getSymbolTable();
  private MapProtocolComposer mapProtocolComposer = new MapProtocolComposer();

  /**
   * Create an initial value for a Map Protocol symbol
   * 
   * @param projectName name of the current project
   * @param flowName name of the current flow
   * @param nodeName name of the current data transformation node
   * 
   * @return map protocol symbol. 
   */
  public String createInitialValue(String projectName, String flowName, String nodeName)
  {
    // String.valueOf turns a null flow name into "null" instead of throwing; for flow "F" and node
    // "N" the routine name is "F_N", with the project name as schema.
    String symbol = new StringBuffer(String.valueOf(flowName)).append("_").append(nodeName).toString(); //$NON-NLS-1$

    return mapProtocolComposer.composeMapProtocolSymbol(projectName, symbol);
  }
  
  public Object getValue()
  {
    String mapSymbol = null;

    // Blank or whitespace-only text yields null rather than a symbol.
    if (text.getText() != null && text.getText().trim().length() > 0)
    {
      String str = text.getText().trim();

      String routineName = null;
      String routineSchema = null;
      
      // Splitting at the last dot keeps a multi-level schema whole: "a.b.MyMap" gives schema "a.b"
      // and name "MyMap", while "MyMap" gives an empty schema.
      int dotIndex = str.lastIndexOf('.');
      
      if(dotIndex == -1)
      {
        routineSchema = "";         //$NON-NLS-1$
        routineName   = str;
      }
      else
      {
        routineSchema = str.substring(0, dotIndex);
        routineName = str.substring(dotIndex + 1);
      }    

      mapSymbol = mapProtocolComposer.composeMapProtocolSymbol(routineSchema, routineName);      
    }
    
    return mapSymbol;
  }
  
  public void setCurrentValue(Object originVal)
  {
    String newVal = null;
    
    if(originVal != null)
    {
      String mapSymbol = originVal.toString();
      
      // A value that is already a protocol symbol is kept as is; other values are first composed
      // into a symbol, so the display conversion below works from a symbol.
      if(!mapProtocolComposer.isMapProtocol(mapSymbol))
      {
        // A dotted value is split at its last dot, the same way getValue splits typed text.
        int dotIndex = mapSymbol.lastIndexOf('.');
        if(dotIndex > -1)
        {
          //fqn
          String routineSchema = mapSymbol.substring(0, dotIndex);
          String routineName  =  mapSymbol.substring(dotIndex + 1);
          
          mapSymbol =  mapProtocolComposer.composeMapProtocolSymbol(routineSchema, routineName);
        }
        else
        {                 
          // A bare name takes the flow's folder path as its schema, so for a flow in folder "a/b"
          // the name "M" becomes schema "a.b", name "M".
          String parentSchema = getFlowSchema(); 
          mapSymbol = mapProtocolComposer.composeMapProtocolSymbol(parentSchema, mapSymbol);
        }
      }
      
      // currentValue holds the displayable form, and a null input leaves it null.
      newVal = convertToDisplayableName(mapSymbol);
    }
    
    currentValue = newVal;
  }
  
  public void widgetSelected(SelectionEvent event)
  {
    if(event.getSource() instanceof Button)
    {
      // The dialog offers one selection from unique names; the chosen dotted name only goes into
      // the text box and becomes a symbol when getValue runs.
      ElementListSelectionDialog dialog = new ElementListSelectionDialog(browseButton.getShell(),
          new ExternalResourcePropertyEditor.ElementLabelProvider(this, IMG_MAP));
      String[] maps = getMaps();
      dialog.setAllowDuplicates(false);
      dialog.setMultipleSelection(false);
      dialog.setElements(maps);
      dialog.setTitle(IBMNodesResources.getString(PROPERTY_QUALIFIER + "selectTitle"));     //$NON-NLS-1$
      dialog.setMessage(IBMNodesResources.getString(PROPERTY_QUALIFIER + "selectMessage")); //$NON-NLS-1$
      dialog.open();
      
      Object selection = dialog.getFirstResult();
      // getFirstResult gives null when the dialog is cancelled or nothing is picked, leaving the
      // text unchanged.
      if(selection != null)
      {
        text.setText((String)selection);
      }
    }
  }
  
  private String[] getMaps()
  {
    // The node type is the flow name of the composite that declares the edited attribute.
    String nodeName = MOF.getFlowName((FCMComposite)((EAttribute)getProperty()).getEContainingClass());
    
    // symbol table query type for the node kind
    int queryType = 0;
    // Each listed node type selects a query value for getMapPublicSymbolRows, and some types share
    // a value; any other type keeps 0.
    if(MAPPING_NODE.equals(nodeName))
    {
      queryType = 2;
    }
    else if(EXTRACT_NODE.equals(nodeName))
    {
      queryType = 2;
    }
    else if(DATADELETE_NODE.equals(nodeName))
    {
      queryType = 16;
    }
    else if(DATAINSERT_NODE.equals(nodeName))
    {
      queryType = 4;
    }
    else if(DATAUPDATE_NODE.equals(nodeName))
    {
      queryType = 8;
    }
    else if(WAREHOUSE_NODE.equals(nodeName))
    {
      queryType = 4;
    }
    else if(STOREDPROCEDURE_NODE.equals(nodeName))
    {
      queryType = 32;
    }
    
    IRow [] rows = mapProtocolComposer.getMapPublicSymbolRows(queryType);
    
    // A set collapses repeated rows for one map, so each display name appears once; the array
    // follows HashSet order and is not sorted.
    Set mapSet = new HashSet();
    for(int i = 0; i < rows.length; i ++)
    {
      IRow row = rows[i];
      //NOTE: it is possible there are multiple rows for the same map
      String publicSymbol = (String)row.getColumnValue(symbolTable.PUBLIC_SYMBOL_COLUMN);    
      
      mapSet.add(convertToDisplayableName(publicSymbol));
    }
    
    return (String[])mapSet.toArray(new String [mapSet.size()]);
  }

  /**
   * A protocol symbol becomes "schema.name", or just "name" when the schema is null, empty or
   * blank; any other string is returned unchanged.
   */
  private String convertToDisplayableName(String fqName)
  {
    if(mapProtocolComposer.isMapProtocol(fqName))
    {
      String routineName   = mapProtocolComposer.getRoutineName(fqName);
      String routineSchema = mapProtocolComposer.getSchemaName(fqName);
      if(routineSchema != null && routineSchema.trim().length() > 0)
        routineName = new StringBuffer(routineSchema).append(".").append(routineName).toString(); //$NON-NLS-1$
      return routineName;
    }
    else return fqName;
  }
  
  private IProject getFlowProject()
  {
    IProject flowProject = null;
    
    IEditorInput editorInput = getEditorInput();
    if(editorInput instanceof IFileEditorInput)
    {
      IFileEditorInput fileEditorInput = (IFileEditorInput)editorInput;
      flowProject = fileEditorInput.getFile().getProject();
    }
    
    return flowProject;
  }
  
  private String getFlowSchema()
  {
    String flowSchema =  "";         //$NON-NLS-1$
    
    IEditorInput editorInput = getEditorInput();
    if(editorInput instanceof IFileEditorInput)
    {
      IFileEditorInput fileEditorInput = (IFileEditorInput)editorInput;
      // Dropping the last segment removes the file name, and the folder path becomes a dotted
      // schema; editor input that is not file based gives an empty schema.
      flowSchema = fileEditorInput.getFile().getProjectRelativePath().removeLastSegments(1).toString();
      flowSchema = flowSchema.replace('/', '.');
    }
    
    return flowSchema;
  }
  
  //Validate the format : correct map protocol symbol?
  public String isValid()
  {
    String msg = super.isValid();
    
    if(msg != null)
      return msg;
    
    // The checks run on the composed symbol, so the schema and name tested are exactly those
    // getValue would store.
    String mapProtocolSymbol = (String) getValue();
    
    String mapSchema = mapProtocolComposer.getSchemaName(mapProtocolSymbol);
    String mapName =mapProtocolComposer.getRoutineName(mapProtocolSymbol);
    
    // A reserved ESQL word is rejected before any format check runs.
    if(EsqlUtil.isESQLReservedWord(mapName))
    {
      msg = IBMNodesResources.getString(PROPERTY_QUALIFIER + "errorOnKeyword"); //$NON-NLS-1$
      return msg;
    }    
    
    // An empty name skips both checks, and the schema is only validated once the name has passed.
    if(mapName.length() > 0)
    {
      msg = NavigatorFlowUtils.validateMappingName(mapName);
      if(msg == null && mapSchema.length() > 0)
      {
        msg = NavigatorFlowUtils.validateSchemaName(mapSchema);      
      }
    }
    
    return msg;
  }
  
  public IAction getPropertyAction(EMFGraphicalEditorPart editor, FCMBlock flowNode, EAttribute property, IEditorInput editorInput)
  {    
    // The action works on the node's own value of this property, resolving it to a map file when
    // run.
    return new MapEditorOpenAction(flowNode, property, editorInput); 
  }
  
  public IAction getPropertyAction(EMFGraphicalEditorPart editor, FCMComposite flow, EAttribute property, IEditorInput editorInput)
  {
    // Properties of a whole flow have no map action, so none is offered.
    return null;
  }
  
}
