package com.ibm.etools.mft.ibmnodes.editors;

import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.fcb.properties.IResourceAction;
import com.ibm.etools.mapping.dialogs.mappable.util.CreateNewNodeMapRunnable;
import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.model.SymbolTable;
import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesResources;
import com.ibm.etools.mft.map.protocol.MapProtocolComposer;
import com.ibm.etools.mft.uri.IProtocolResolver;
import com.ibm.etools.mft.uri.ISearchMatch;
import com.ibm.etools.mft.uri.URIPlugin;
import com.ibm.etools.mft.uri.protocol.FileProtocolResolver;
import com.ibm.etools.mft.uri.protocol.PlatformProtocolResolver;
import com.ibm.etools.mft.uri.search.MessagingSearchPath;
import com.ibm.etools.mft.uri.search.WorkspaceSearchMatch;
import com.ibm.etools.mft.uri.search.WorkspaceSearchPath;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;

public class MapEditorOpenAction extends Action implements IResourceAction
{
  public static final String copyright =

  "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 "
           + "(c)Copyright Example Vendor Inc. 2002, 2007 - All Rights Reserved. US Government "
           + "Users Restricted Rights - Use,duplication or disclosure restricted by GSA "
           + "ADP Schedule Contract with Example Vendor Inc.";

  /**
   * Identifier of this action.
   */
  private static final String ACTION_ID = "com.ibm.etools.mft.ibmnodes.openMap"; //$NON-NLS-1$

  /**
   * Prefix of the resource keys used by this action.
   */
  private static final String PROPERTY_QUALIFIER = "MapEditorOpenAction."; //$NON-NLS-1$

  //map info
  private SymbolTable symbolTable = URIPlugin.getInstance().getDependencyGraphSchema().getSymbolTable();
  
  private MapProtocolComposer mapProtocolComposer = new MapProtocolComposer();
  private EAttribute property;
  
  private IFile flowFile;   //message flow file
  private IProject project; //project that owns the message flow file

  /**
   * The map reference is resolved once in the constructor; the later lookups reuse these final
   * values.
   */
  private final String mapURI;
  private final String mapName;
  private final String mapSchema;
  
  //constructor
  public MapEditorOpenAction(FCMBlock flowNode, EAttribute property, IEditorInput editorInput)
  {
    this.property = property;
    // The editor input must be a file editor input, otherwise this cast throws.
    flowFile = ((IFileEditorInput)editorInput).getFile();
    project = flowFile.getProject();
    
    // Normalises the node's attribute to a map protocol symbol before the routine and schema names
    // are taken from it.
    mapURI = composeMapURI((String)flowNode.eGet(property));
    mapName   = this.mapProtocolComposer.getRoutineName(mapURI);
    mapSchema = this.mapProtocolComposer.getSchemaName(mapURI);   
    /*
     * Id and label of this action.
     */
    setId(ACTION_ID);
    setText(IBMNodesResources.getString(PROPERTY_QUALIFIER + "label")); //$NON-NLS-1$
  }

  public void run()
  {
    IWorkbenchPage activePage = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
    
    if(activePage == null) return;
    
    // With no routine name there is no map to open or create.
    if(mapName == null) return;
    
    IFile mapFile = getReferencedFile(activePage);
    
    if(mapFile == null) return;
    
    if (mapFile.exists())
    {
    	// A map that exists is opened; otherwise a new map is created for this node type at the
    	// resolved location.
    	Display.getDefault().syncExec(new OpenMapEditor(mapFile));
    }
    else
    {
      String flowName = getNodeType();
      Display.getDefault().syncExec(new CreateNewNodeMapRunnable(mapFile, flowName));		
    }
  }

  /**
   * This method handles the logic to determine the mapping file be requested based on
   * the mapping reference.
   * 
   * It resolves the map protocol symbol to map files and warns the user if there
   * is more than one map.
   * 
   * @param activePage the page whose shell shows the warning
   * @return the map file, or null if the reference is ambiguous
   */
  private IFile getReferencedFile(IWorkbenchPage activePage)
  {
	// Resolve the map protocol symbol (to a single or multiple map files)
    Set mapFileURIs =  resolveMapFiles();
    
    // Stays null when more than one map matches, so callers neither open nor create anything for
    // an ambiguous reference.
    IFile mapFile = null;
    
    // If no actual map file is resolved, return the default file
    if(mapFileURIs.size() == 0)
    {
      mapFile = getDefaultFileForMap();
    }
    // If only one map file is found, reference to that file
    else if(mapFileURIs.size() == 1)
    {
      // Exactly one match: its absolute URI is turned into a workspace file.
      mapFile = PlatformProtocolResolver.resolveFile((String)mapFileURIs.iterator().next());
    }
    // Otherwise, display a warning dialog
  	else if(mapFileURIs.size() > 1)
  	{
      String message = IBMNodesResources.getString(PROPERTY_QUALIFIER + "error.ambiguous.msg", new Object[]{convertToDisplayableName(mapURI)});    //$NON-NLS-1$
      String title   = IBMNodesResources.getString(PROPERTY_QUALIFIER + "error.ambiguous.title");                                //$NON-NLS-1$
      MessageDialog.openWarning(activePage.getWorkbenchWindow().getShell(), title, message);
  	}
  	
  	return mapFile; 
  }

  /**
   * resolve the map to the file URIs of the real map files defining the map
   * protocol symbol.
   * 
   * @return A non-null <code>Set</code> where each object is the String URI
   *         of the map file.
   */
  private Set resolveMapFiles()
  {
    String[] columnsToMatch   = new String[]{"PUBLIC_SYMBOL"}; //$NON-NLS-1$
    String[] valuesForColumns = new String[]{mapURI};
    
    MessagingSearchPath searchPath = new MessagingSearchPath(project);
    
    // Public symbols are matched against the full map URI, limited to the projects on the flow
    // project's messaging search path.
    IRow []rows = symbolTable.selectRowsWithSearchPath(columnsToMatch, valuesForColumns, searchPath);

    // A set is used so that several rows for the same file count as one match.
    Set mapFileURIs = new HashSet();

    //Find each matched map file
    for(int i = 0; i < rows.length; i ++ )
    {
      IRow row = rows[i];
      String uri =  (String)row.getColumnValue(symbolTable.OBJ_ABSOLUTE_URI_COLUMN);
      
      mapFileURIs.add(uri);
    }

    return mapFileURIs;
  }

  private IFile getDefaultFileForMap()
  {
    //Generate the default file
    String rootName_default = new StringBuffer(mapName).append(".msgmap").toString();                   //$NON-NLS-1$    
    // The schema's dots become folders, e.g. schema "a.b" and map "m" give "a/b/m.msgmap".
    String folderPath_default = mapSchema.replace('.', '/');
 
    IPath path_default = new Path(folderPath_default).append(rootName_default);
    URI uri = URI.createURI(path_default.toString());
    
    //Next, search for possible existing map files using protocol resolvers
    WorkspaceSearchPath searchPath = new WorkspaceSearchPath(project);
    IProtocolResolver resolver = new FileProtocolResolver();
    ISearchMatch[] matches = resolver.resolveURI(uri, searchPath);
    
    if(matches.length == 0)
    {
      // No existing file: the default path in the flow's own project is returned, which may not
      // exist yet.
      return project.getFile(path_default); //not found, use the default path
    }
    else
    {
      for(int i = 0, n = matches.length; i < n; i ++)
      {
        ISearchMatch match = matches[i];
        IProject matchProject = (IProject)((WorkspaceSearchMatch)match).getWorkspaceContainer(); //project that matches
        // A match in the flow's own project wins; otherwise the first match is used.
        if(matchProject == project)
        {
          return ((WorkspaceSearchMatch)match).getFileHandle();
        }
      }
      
      return ((WorkspaceSearchMatch)matches[0]).getFileHandle();
    }    
  }

  private String composeMapURI(String mapAttribute)
  {
    // Older-format attributes are converted, values already in map protocol form are kept, and
    // plain names get the flow's folder as schema.
    if(mapProtocolComposer.isMapProtocolV6002(mapAttribute))
    {
      return mapProtocolComposer.convert(mapAttribute);
    }
    else if(mapProtocolComposer.isMapProtocol(mapAttribute))
    {
      return mapAttribute;
    }
    else{
    
	    // The flow's folder path becomes the schema, e.g. "x/y/f.msgflow" gives "x.y".
	    String schema = flowFile.getProjectRelativePath().removeLastSegments(1).toString().replace('/', '.');
	    String mapName = mapAttribute;
	    int index = mapAttribute.lastIndexOf('.');
	    
	    // Only the part after the last dot is kept as the map name, e.g. "p.q.map1" gives "map1".
	    if(index > -1 && index < mapAttribute.length())
	    {
	      mapName = mapAttribute.substring(index + 1);
	    }
	    
	    String mapURI = mapProtocolComposer.composeMapProtocolSymbol(schema, mapName);
	    return mapURI;
    }
  }

  private String convertToDisplayableName(String fqName)
  {
    if(mapProtocolComposer.isMapProtocol(fqName))
    {
      String routineName = mapProtocolComposer.getRoutineName(fqName);
      String routineSchema = mapProtocolComposer.getSchemaName(fqName);
      if(routineSchema != null && routineSchema.trim().length() > 0)
        routineName = new StringBuffer(routineSchema).append(".").append(routineName).toString();   //$NON-NLS-1$     
      return routineName;
    }
    else return fqName;
  }
  
  private String getNodeType()
 {
   FCMComposite nodeType = (FCMComposite)property.getEContainingClass();   
   return MOF.getFlowName(nodeType);
 }
  
  /*
   * (non-Javadoc)
   * @see com.ibm.etools.fcb.properties.IResourceAction#resourceExists()
   */
  public boolean resourceExists()
  {
    boolean returnVal = false;
    
    IWorkbenchPage activePage = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
    // Uses the same resolution as run, so an ambiguous reference shows the warning dialog here too
    // and reports false.
    if(activePage != null && mapName != null)
    {
      IFile mapFile = getReferencedFile(activePage);
      
      if(mapFile != null)
      {
   	    returnVal = mapFile.exists();    	    	  	
      }
    }
  	  
    return returnVal;
  }
  
}
