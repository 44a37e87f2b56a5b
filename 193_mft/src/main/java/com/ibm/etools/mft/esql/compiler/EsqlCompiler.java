/*
 * Turns a node's ESQL location string into the ESQL text to deploy. compile splits a
 * "platform:/resource" location into a workspace file and a module name, checks that the module's
 * generated files exist and that the file has no error markers, and then calls processEsql; other
 * "platform:" locations go to PluginEsqlCompiler. processEsql picks the 2.1 or 5.0 level from a
 * marker on the file's folder. At 2.1 it returns a stored .module_21 file; at 5.0 it builds CREATE
 * SCHEMA, PATH, constants, module and routine text from files under the plugin's state location,
 * for the folder's schema and every schema reached through .path files. processEsql leaves
 * fEsql50Compatible and its reason set, and getCompatibilityLevel and getCompatibilityLevelReason
 * read them afterwards.
 */
package com.ibm.etools.mft.esql.compiler;

import com.ibm.etools.mft.builder.AbstractBuilder;
import com.ibm.etools.mft.esql.EsqlPlugin;
import com.ibm.etools.mft.esql.EsqlUtil;
import com.ibm.etools.mft.esql.builder.EsqlMarkerUtil;
import com.ibm.etools.mft.esql.builder.SubroutineBuilderConstants;
import com.ibm.etools.mft.esql.preference.EsqlCodeGenerationOptions;
import com.ibm.etools.mft.util.MFTAbstractUIPlugin;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.Stack;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;

/**
 * MappingCompiler extends this class, overrides compile and reuses the protected helpers and
 * processEsql.
 */
public class EsqlCompiler implements SubroutineBuilderConstants {
  public static final String copyright =
    "Licensed Material - Property of Example Vendor "     //$NON-NLS-1$
  + "5724-E11, 5724-E26 "     //$NON-NLS-1$
  + "(c)Copyright Example Vendor 2002, 2004 - All Rights Reserved. " //$NON-NLS-1$
  + "US Government Users Restricted Rights - Use," //$NON-NLS-1$
  + "duplication or disclosure restricted by GSA ADP Schedule Contract "     //$NON-NLS-1$
  + "with Example Vendor." ; //$NON-NLS-1$
  

  /**
   * Resource-bundle key of the message thrown when isPathInvalid fails, that is when the module
   * name is not listed or its .module_21 or .module_50 file is absent.
   */
  protected static String LONG_PATH_ERROR = "compiler.tooLongPath";
  /**
   * Key of the message thrown for a non-String specifier or for a file that carries an error
   * marker.
   */
  protected static String ILLEGAL_ARG_ERROR = "compiler.illegalArgument";
  protected static String CREATE_SCHEMA = "CREATE SCHEMA";

  /**
   * Plugin state directory, read once per instance; codeGenPath and codeGenSchema look below it
   * for per-project schema folders laid out as <state>/<project>/<schema path>.
   */
  final String stateLocationPath = EsqlPlugin.getInstance().getStateLocation().toString();
  
  /**
   * Set by each processEsql call: true when the resource's folder carries the 5.0-feature marker,
   * so it reflects the last processed resource.
   */
  protected boolean fEsql50Compatible;
  /**
   * Marker message explaining the 5.0 level; it is assigned only when a marker is found, so
   * otherwise it keeps its earlier value (null on a new instance).
   */
  protected String fEsql50CompatibilityReason;
		
 /**
  * Throws CoreException for a non-String argument, for a module whose generated files are missing
  * and for a file with an error marker; a String that matches neither protocol yields the empty
  * string.
  */
 public String compile(Object mbNodeEsqlSpecifier) throws CoreException{
	String esql = "";
	if (mbNodeEsqlSpecifier instanceof String){
		String esqlLocation = (String) mbNodeEsqlSpecifier;
		
		// Must be tested before isPluginProtocol, because every "platform:/resource" location also
		// starts with "platform:".
		if(isResourceProtocol(esqlLocation)){
			// For "platform:/resource/P/f/a.esql#Mod", fileUri is "/P/f/a.esql" and moduleName is
			// "Mod".
			String fileUri = getFileUriFromProtocol(esqlLocation);
			String moduleName = getModuleFromProtocol(esqlLocation);
			
			IPath iPath = new Path(fileUri);
			Plugin resourcesPlugin = (ResourcesPlugin)ResourcesPlugin.getPlugin();
			// Resolves the path against the workspace root; the returned handle need not exist on
			// disk.
			IFile file = ((IContainer)ResourcesPlugin.getWorkspace().getRoot()).getFile(iPath);
			
			// Checked before markers: the module must be listed in the .modulenames index and have
			// both .module_21 and .module_50 files.
			if(isPathInvalid(file, moduleName)){
				ResourceBundle b = ((MFTAbstractUIPlugin) EsqlPlugin.getInstance()).getResourceBundle();
				String message = b.getString(LONG_PATH_ERROR);
				IStatus iStatus = new Status(IStatus.ERROR, "com.ibm.etools.mft.esql", 0, message, null);
				throw new CoreException(iStatus);
			}
			
			// Any error marker on the file stops compilation with ILLEGAL_ARG_ERROR.
			if(EsqlMarkerUtil.hasErrorMarker(file)){
				ResourceBundle b =	((MFTAbstractUIPlugin) EsqlPlugin.getInstance()).getResourceBundle();
				String message = b.getString(ILLEGAL_ARG_ERROR);
				IStatus iStatus = new Status(IStatus.ERROR, "com.ibm.etools.mft.esql", 0, message, null);
				throw new CoreException(iStatus);
			} else {
				esql = processEsql(file, moduleName);
			}
		} else if (isPluginProtocol(esqlLocation)){
			// Plugin locations are passed on whole, module part included.
			esql = PluginEsqlCompiler.getInstance().compile(esqlLocation);
		}
	} else {
		//a loud failure
		ResourceBundle b = ((MFTAbstractUIPlugin) EsqlPlugin.getInstance()).getResourceBundle();
		String message = b.getString(ILLEGAL_ARG_ERROR);
		IStatus iStatus = new Status(IStatus.ERROR, "com.ibm.etools.mft.esql", 0, message, null);
		throw new CoreException(iStatus);
	}
	return esql;
 }
 
  
  /**
   * Plain case-sensitive prefix test.
   */
  protected static boolean isResourceProtocol(String location){
		return location.startsWith("platform:/resource");
  }
	
   /**
    * Also true for resource locations, so callers test isResourceProtocol first.
    */
   protected static boolean isPluginProtocol(String location){
	  return location.startsWith("platform:");
  }
   
   /**
    * Returns the text between the token and the first '#', and expects a '#' after the token
    * because hashIndex is used as the end index; without the token it returns "".
    */
   protected static String getFileUriFromProtocol(String esqlLocation){
		String rscToken = "platform:/resource";
		int rscIndex =  esqlLocation.indexOf(rscToken);
		int hashIndex = esqlLocation.indexOf("#");
		
		if(rscIndex != -1){
			return  esqlLocation.substring(rscIndex + rscToken.length(), hashIndex);
		} else {
			//how should we report this error
			return "";
		}
	}
   
   /**
    * Everything after the first '#', so "x#A#B" gives "A#B"; "" when there is no '#'.
    */
   protected static String getModuleFromProtocol(String esqlLocation){
		int hashIndex = esqlLocation.indexOf("#");
		if(hashIndex != -1){
			return esqlLocation.substring(hashIndex+1);
		} else {
			return "";
		}
	}


  /**
   * Returns the ESQL for moduleName of resource; the 5.0 branch returns "" when the module is not
   * listed in .modulenames.
   */
  public String processEsql(IResource resource, String moduleName) throws CoreException {
    Date start = null;
    // Fixed at false, so start stays null; the blocks that read it run only when this is true.
    final boolean profilingOn = false;  // do not check in turned on
    if (profilingOn) {
	    Calendar cal = Calendar.getInstance();
	    start = cal.getTime(); 
    }
    Date end;	
    long elapsedTimeMillis;
    long elapsedTimeSec;
    if (profilingOn) System.out.println("%%%%EsqlCompiler.processEsql()  + start processing at " + start.toString() + " for " 
         + resource.getName() );

    IContainer container = resource.getParent();
    // The level is decided by a marker on the parent folder, not on the resource itself.
    IMarker marker = EsqlMarkerUtil.getMarkerForV5EsqlFeature(container);
    fEsql50Compatible = marker != null;
    if (marker != null) {
	  fEsql50CompatibilityReason = (String) marker.getAttribute(IMarker.MESSAGE);
    }

    end = Calendar.getInstance().getTime();
    if (profilingOn) {
      elapsedTimeMillis = end.getTime() - start.getTime();
      elapsedTimeSec = elapsedTimeMillis/1000L;
      System.out.println("%%%%                            + compute usesSchemas " + elapsedTimeSec + " seconds.");
    }

    String moduleFileName;
	// At the 2.1 level the stored module text is returned as it is, with no schema assembly.
	if (!fEsql50Compatible) {
	    moduleFileName = readModuleFilename(resource, moduleName);
		// .modulenames stores base names; the level suffix is appended here.
		String esql = readUTF8File(moduleFileName + ".module_21");
	    if (profilingOn) {
 			Date readEnd = Calendar.getInstance().getTime();
 			elapsedTimeMillis = readEnd.getTime() - end.getTime();
 			elapsedTimeSec = elapsedTimeMillis/1000L;
 		    System.out.println("%%%%                            + readUTF8 21 module  " + elapsedTimeSec + " seconds.");
	    }
		return esql;
	}  

	// do the code generation here
    String curProjName = container.getProjectRelativePath().toString().replace('/', '.');
    // Projects whose state folders are searched for this schema's files.
    Collection downProjects = AbstractBuilder.getDownProjects(resource);
	StringBuffer codeGenStr50 = new StringBuffer();
	moduleFileName = readModuleFilename(resource, moduleName);
	if (moduleFileName == null) {
      return "";  // return empty string
	}
	moduleFileName = moduleFileName + ".module_50";
    
	// we need to generate the code in a slightly different order
    
	Stack stackOfSchemasToGenCode = new Stack();
	// Worklist of schemas still to emit, seeded with the resource's own schema so it is written
	// first; codeGen50Esql pushes every schema named in its .path files.
	stackOfSchemasToGenCode.push(curProjName);
	// Schemas already emitted; it stops schemas that name each other from being processed again
	// and again.
	Set genCodeForSchemas = new HashSet();
	while (!stackOfSchemasToGenCode.isEmpty()) {
	  String curSchemaName = (String) stackOfSchemasToGenCode.pop();
	  // A .path entry made of two double-quote characters names the default schema; turning it
	  // into "" lets it match the seed for a root-level file.
	  if (curSchemaName.equals("\"\"")) curSchemaName = "";  // switch to "" to empty string
	  if (genCodeForSchemas.contains(curSchemaName)) {
	    continue;	// skip this one as we processed it
	  }
	  genCodeForSchemas.add(curSchemaName);
      Set callsTo = new HashSet();
	  // Dots become separators to find the schema's folder, e.g. "com.acme" becomes "com/acme" on
	  // Unix.
	  codeGen50Esql(codeGenStr50, curSchemaName, curSchemaName.replace('.', File.separatorChar), moduleFileName, stackOfSchemasToGenCode, downProjects);
	  // Only the first schema, the resource's own, receives the module text; later schemas get
	  // only their constants and routines.
	  moduleFileName = null;  // generate the module only once
	  for (Object o : callsTo) {
	    stackOfSchemasToGenCode.push(o);
	  }
	}
    
    return codeGenStr50.toString();
  }

  
/**
 * Emits one schema block in the order CREATE SCHEMA, PATH, constants, module, routines; the called
 * schemas are pushed here but popped only after this returns.
 */
private void codeGen50Esql
  (StringBuffer codeGenStr50, 
  		String curSchemaName, String curSchemaNameAsPath,
  		String moduleFileName, Stack stackOfSchemasToGenCode, Collection downProjects) {
	codeGenCreateSchema(codeGenStr50, curSchemaName); 
	Set callsToSchemasFromSchema = new HashSet();
	codeGenPath(codeGenStr50, curSchemaNameAsPath, downProjects, callsToSchemasFromSchema);
	stackOfSchemasToGenCode.addAll(callsToSchemasFromSchema);
	codeGenSchema(codeGenStr50, curSchemaNameAsPath, moduleFileName, downProjects);
}

/**
 * Each schema block starts on a new line; the default schema is written as CREATE SCHEMA followed
 * by a pair of double quotes.
 */
private void codeGenCreateSchema(StringBuffer codeGenStr50, String curSchemaName) {
  if (!curSchemaName.equals("")) {    
    codeGenStr50.append('\n');
    codeGenStr50.append(CREATE_SCHEMA);
    codeGenStr50.append(' ');
    codeGenStr50.append(curSchemaName);
    codeGenStr50.append("\n\n");  // a safety to make to keep the grammar working.
  } else {
	codeGenStr50.append('\n');
	codeGenStr50.append(CREATE_SCHEMA);
	codeGenStr50.append(" \"\"\n\n");
  }
}
    
/**
 * Gathers the schemas named in every .path file of this schema's folder in each project, split on
 * commas; the set keeps a repeated name once, so files holding "A,B" and "B,C" give PATH with A, B
 * and C in the set's unspecified iteration order.
 */
private void codeGenPath
  (StringBuffer codeGenStr50, String curSchemaNameAsPath, 
    Collection downProjects, Collection callsToSchemas) {
    Iterator iter = downProjects.iterator();
	while (iter.hasNext()) {
	  IProject downProj = (IProject) iter.next();
	  String pathFilter = stateLocationPath + File.separatorChar + 
        downProj.getName() + File.separatorChar + curSchemaNameAsPath;
      File dir = new File(pathFilter);
      if (! dir.exists() || dir.isFile()) continue;  // skip if no such dir or not a dir
      
      // collect the schema names listed in the path files
      String fileNames[] = 
        dir.list(new FilenameFilter() {
              public boolean accept(File dir, String name) {
                if (name.endsWith(".path")) {
                     return true;
                } else {
                  return false;
                }
              }
        });
      // File.list returns null on an I/O error; a null or empty listing skips the folder.
      if (fileNames == null || fileNames.length == 0) continue;
      
      for (int i = 0; i < fileNames.length; i++) {
        String fileName = fileNames[i];
        
        // read in the schemas to be called by this schema
        String callsToEsql = readUTF8File(pathFilter + File.separatorChar + fileName);
        // Tokens are not trimmed, so "A, B" yields " B" with its leading space.
        StringTokenizer st = new StringTokenizer(callsToEsql, ",");
		while (st.hasMoreTokens()) {
		  callsToSchemas.add(st.nextToken());
		}
      }
    }    //  iter.hasNext() for generate schema path
    // No PATH clause is written when nothing is called.
    if (callsToSchemas.size() > 0) {
	  codeGenStr50.append("PATH ");
      Iterator it = callsToSchemas.iterator();
      while (it.hasNext()) {
	    codeGenStr50.append((String) it.next());
        if (it.hasNext()) codeGenStr50.append(',');
      }
      codeGenStr50.append("\n\n");  // a safety to make to keep the grammar working.
    }
}
  
    
/**
 * Two passes over the projects, so the constants of every project come before the module text and
 * all routines come after it.
 */
private void codeGenSchema
  (StringBuffer codeGenStr50, String curSchemaNameAsPath, String moduleFileName, Collection downProjects) {
	Iterator iter = downProjects.iterator();
	while (iter.hasNext()) {
	  IProject downProj = (IProject) iter.next();
	  String pathFilter = stateLocationPath + File.separatorChar + 
        downProj.getName() + File.separatorChar + curSchemaNameAsPath;
      File dir = new File(pathFilter);
      if (! dir.exists() || dir.isFile()) continue;  // skip if no such dir or not a dir
      
      // we need to read the contents of the constants files and cat them together
      codeGenSchemaConstants(codeGenStr50, pathFilter, dir);
    }

    // generate the module code of this schema

	if (moduleFileName != null) {
	  // moduleFileName is null for every schema after the first, see processEsql.
	  codeGenStr50.append(
	      readUTF8File(moduleFileName)
	  );
	}
    
	// the routines come last, after the constants and the module code
	iter = downProjects.iterator();
	while (iter.hasNext()) {
	  IProject downProj = (IProject) iter.next();
	  String pathFilter = stateLocationPath + File.separatorChar + 
        downProj.getName() + File.separatorChar + curSchemaNameAsPath;
      File dir = new File(pathFilter);
      if (! dir.exists() || dir.isFile()) continue;  // skip if no such dir or not a dir
	  // we need to read the contents of the routines file and cat them together
	  codeGenSchemaRoutines(codeGenStr50, pathFilter, dir);
	}
}    
    

/**
 * Appends each .schemaConstants file of the folder, each followed by a newline, in File.list
 * order, which is not guaranteed to be sorted.
 */
private void codeGenSchemaConstants(StringBuffer codeGenStr50, String pathFilter, File dir) {
    String fileNames[] = 
      dir.list(new FilenameFilter() {
            public boolean accept(File dir, String name) {
	          if (name.endsWith(".schemaConstants")) {
	               return true;
		      } else {
		        return false;
		      }
            }
      });
    if (fileNames == null || fileNames.length == 0) return;
    
    for (int i = 0; i < fileNames.length; i++) {
      String fileName = fileNames[i];
      
      codeGenStr50.append(
          readUTF8File(pathFilter + File.separatorChar + fileName)
      );
      codeGenStr50.append('\n');
    }
}
    

/**
 * Works like codeGenSchemaConstants, for .schemaRoutines files.
 */
private void codeGenSchemaRoutines(StringBuffer codeGenStr50, String pathFilter, File dir) {
  String fileNames[] = 
    dir.list(new FilenameFilter() {
      public boolean accept(File dir, String name) {
        if (name.endsWith(".schemaRoutines")) {
          return true;
        } else {
          return false;
        }
      }
    });
  if (fileNames == null || fileNames.length == 0) return;
      
  for (int i = 0; i < fileNames.length; i++) {
    String fileName = fileNames[i];
    codeGenStr50.append(
      readUTF8File(pathFilter + File.separatorChar + fileName)
    );
    codeGenStr50.append('\n');
  }
}

/**
 * Looks up the base file name stored for moduleName. The index at <state>/<resource full
 * path>.module/.modulenames holds an int count followed by that many key/value pairs written with
 * writeUTF. Returns null when the index is absent or unreadable, or when it lacks the key.
 */
private String readModuleFilename(IResource resource, String moduleName) {
	String path = EsqlPlugin.getInstance().getStateLocation().toOSString();
	String metaDataPath = path + File.separatorChar + 
	     resource.getFullPath().toOSString() + ".module";
	
	String moduleNamesFile = metaDataPath + File.separatorChar + ".modulenames";

	File file = new File(moduleNamesFile);
    if (!file.exists()) {
      return null;
    }

	DataInputStream in = null;
	try {
		in = new DataInputStream(new FileInputStream(file));

	    final int size = in.readInt();
	    for(int i=0;i<size;i++){
	    	String key = in.readUTF();
	    	String value = in.readUTF();

      	    // Keys compare ignoring case, and the first match wins, so later duplicates are never
      	    // read.
      	    if(key.equalsIgnoreCase(moduleName)){
	    		in.close();
	    		return value;
	      	    }  		
	    }
		in.close();
	} catch(IOException ioe){
		return null;
	}
	return null;
}



/**
 * Reads a whole file as UTF-8 in 4096-char chunks; any failure to open, read or close is logged
 * and yields "", so callers cannot tell a failed read from an empty file.
 */
private String readUTF8File(String fileName) {
  File file = new File(fileName);
  InputStreamReader input = null;
  try {
    input = new InputStreamReader(new FileInputStream(file), "UTF-8");
  } catch (IOException e) {
    EsqlUtil.logError(e);
    return ""; //$NON-NLS-1$
  }
  // Capacity comes from the byte length, which is at least the UTF-8 char count, so the buffer
  // need not grow.
  StringBuffer localCodeGenStr50 = new StringBuffer((int) file.length());
  final int BUFFER_SIZE = 4096;
  char localCharArray[] = new char[BUFFER_SIZE];
  try {
    int numOfReadChars = input.read(localCharArray);
    while (numOfReadChars != -1) {
      localCodeGenStr50.append(localCharArray, 0, numOfReadChars);
      numOfReadChars = input.read(localCharArray);
    }
  } catch (IOException e) {
    EsqlUtil.logError(e);
    return ""; //$NON-NLS-1$
  } finally {
    try {
      input.close();
    } catch (IOException e) {			
      EsqlUtil.logError(e);
      // A return inside finally replaces the result, so a close failure discards text already
      // read.
      return ""; //$NON-NLS-1$
    }
  }

  return localCodeGenStr50.toString();
}




/**
 * Reflects the most recent processEsql call; reports 2.1 when none has run.
 */
public String getCompatibilityLevel(){
	if(fEsql50Compatible){
		return EsqlCodeGenerationOptions.choiceCompLevel50;
	} else {
		return EsqlCodeGenerationOptions.choiceCompLevel21;
	}
}

public String getCompatibilityLevelReason() {
    return fEsql50CompatibilityReason;	
}

/**
 * True when the module name is not indexed or when either level file is missing; both files must
 * exist whatever the level, since processEsql may read either one.
 */
protected boolean isPathInvalid(IResource resource, String moduleName){
	boolean result = false;
    String moduleFileName = readModuleFilename(resource, moduleName);
    if (moduleFileName == null) {
    	result = true;
    } else {
        String v21File = moduleFileName + ".module_21" ;
        File localFile = new File(v21File);
        if (!localFile.exists()) {
          result = true;
        } else {
          String v50File = moduleFileName + ".module_50";
          localFile = new File(v50File);
          if (!localFile.exists()) {
          	result = true;
          }
        }
    }
    return(result);		
}
  
}
