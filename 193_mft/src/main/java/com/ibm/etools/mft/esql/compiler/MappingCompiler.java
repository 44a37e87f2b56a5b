/*
 * Compiles mapping nodes the same way EsqlCompiler compiles ESQL nodes, using the inherited
 * location parsing, checks and processEsql. The only difference is the module name: the node name
 * after '#' gets the prefix "IBM_WBIMB_" before the .modulenames lookup and the validity checks.
 */
package com.ibm.etools.mft.esql.compiler;

import com.ibm.etools.mft.esql.EsqlPlugin;
import com.ibm.etools.mft.esql.builder.EsqlMarkerUtil;
import com.ibm.etools.mft.util.MFTAbstractUIPlugin;

import java.util.ResourceBundle;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;

public class MappingCompiler extends EsqlCompiler {
  public static final String copyright =
    "Licensed Material - Property of Example Vendor "     //$NON-NLS-1$
  + "5724-E11, 5724-E26 "     //$NON-NLS-1$
  + "(c)Copyright Example Vendor 2002, 2004 - All Rights Reserved. " //$NON-NLS-1$
  + "US Government Users Restricted Rights - Use," //$NON-NLS-1$
  + "duplication or disclosure restricted by GSA ADP Schedule Contract "     //$NON-NLS-1$
  + "with Example Vendor." ; //$NON-NLS-1$
  
    /**
     * Same flow and exceptions as EsqlCompiler.compile; a String that matches neither protocol
     * returns "".
     */
    public String compile(Object mappingSpecifier) throws CoreException{
		String esql = "";
		if (mappingSpecifier instanceof String){
			String esqlLocation = (String) mappingSpecifier;
			// Tested first, because "platform:/resource" locations also match isPluginProtocol.
			if(isResourceProtocol(esqlLocation)){
				// platform:/resource/Project01/MappingESQL01.msgmap#MappingESQLDemoMapNode
				String fileUri = getFileUriFromProtocol(esqlLocation);

				// prefix mapping node name with IBM_WBIMB_
    			String moduleName = "IBM_WBIMB_" + getModuleFromProtocol(esqlLocation);

    			IPath iPath = new Path(fileUri);
    			Plugin resourcesPlugin = (ResourcesPlugin)ResourcesPlugin.getPlugin();
    			IFile file = ((IContainer)ResourcesPlugin.getWorkspace().getRoot()).getFile(iPath);

    			// The prefixed name must be the key in .modulenames, so a node whose module is
    			// indexed under the bare name fails here with LONG_PATH_ERROR.
    			if(isPathInvalid(file, moduleName)){
    				ResourceBundle b = ((MFTAbstractUIPlugin) EsqlPlugin.getInstance()).getResourceBundle();
    				String message = b.getString(LONG_PATH_ERROR);
    				IStatus iStatus = new Status(IStatus.ERROR, "com.ibm.etools.mft.esql", 0, message, null);
    				throw new CoreException(iStatus);
    			}

    			if(EsqlMarkerUtil.hasErrorMarker(file)){
    				ResourceBundle b =	((MFTAbstractUIPlugin) EsqlPlugin.getInstance()).getResourceBundle();
    				String message = b.getString(ILLEGAL_ARG_ERROR);
    				IStatus iStatus = new Status(IStatus.ERROR, "com.ibm.etools.mft.esql", 0, message, null);
    				throw new CoreException(iStatus);
    			} else {
    				esql = processEsql(file, moduleName);
    			}
			} else if (isPluginProtocol(esqlLocation)) {
				// Plugin locations are passed on unchanged, without the prefix.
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

}
