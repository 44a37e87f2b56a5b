/*
 * Compiles ESQL source into broker schema text for a URI with the "platform:" scheme, and reports
 * which code-generation compatibility level the last compilation selected. compile picks the
 * project by URI kind, refuses workspace files that carry error markers, records any EsqlFormat
 * property, and hands the content to the object-code plugin's linker. Any other URI, or a marked
 * file, ends in a CoreException with a localized message. The two getters read only whether that
 * property was ever recorded.
 */
package com.ibm.etools.esql.lang.compiler;

import com.ibm.etools.mft.esql.builder.EsqlMarkerUtil;
import com.ibm.etools.esql.lang.plugin.EsqllangPlugin;
import com.ibm.etools.mft.builder.esqlobj.EsqlObjectCodePlugin;
import com.ibm.etools.mft.builder.esqlobj.SubroutineBuilderConstants;
import com.ibm.etools.mft.uri.protocol.PlatformProtocolResolver;

import java.util.Properties;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class EsqlCompiler implements SubroutineBuilderConstants {
  public static final String copyright =
      "Licensed Material - Property of IBM 5724-E11, 5724-E26 "
          + "(c)Copyright IBM Corp. 2002, 2005 - All Rights Reserved. "
      + "US Government Users Restricted Rights - Use,duplication or disclosure restricted by "
      + "GSA ADP Schedule Contract with IBM Corp.";

  /**
   * Resource-bundle key for the message of each CoreException that compile throws.
   */
  protected static String ILLEGAL_ARG_ERROR = "compiler.illegalArgument"; //$NON-NLS-1$

  /**
   * Stays null until compile meets an EsqlFormat property and is never cleared, so after one such
   * call every later getter call on this instance reports the v21 strings.
   */
  private String fCompatibilityLevel;
  
  /**
   * The result is whatever the linker's createBrokerSchema returns; the empty string is only
   * returned if neither branch assigns it.
   */
  public String compile(String content, String uri, IProject contextProject, Properties proper)
      throws CoreException {
    String result = "";  //$NON-NLS-1$

    // The resource test must come first: "platform:/resource/p/a.esql" also starts with
    // "platform:", so checking the plugin prefix first would send workspace files down the
    // contextProject branch.
    if (isResourceProtocol(uri)) {
      IFile resource = PlatformProtocolResolver.resolveFile(uri);
      IProject project = resource.getProject(); 
      
      // A workspace file with an error marker is refused before anything is linked.
      if ( EsqlMarkerUtil.hasErrorMarker( resource)) {
        String message =
          EsqllangPlugin.getInstance().getResourceBundle().getString(ILLEGAL_ARG_ERROR);
        IStatus status = new Status(IStatus.ERROR, "com.ibm.etools.mft.esql.lang", 0, message, null); //$NON-NLS-1$
        throw new CoreException(status);
      }
      
      String compatibility = (String)proper.getProperty("EsqlFormat");  //$NON-NLS-1$
      if(compatibility != null) {
      	setCompatibilityLevel(compatibility);
      }
      
      result =
          EsqlObjectCodePlugin.getInstance().getEsqlLinker().createBrokerSchema(project, uri, content, proper);
    } else if (isPluginProtocol(uri)) {
      String compatibility = (String)proper.getProperty("EsqlFormat");  //$NON-NLS-1$
      if (compatibility != null) {
      	setCompatibilityLevel(compatibility);
      }
      
      // A plugin URI has no workspace file to take a project from, so the caller's contextProject
      // is used instead.
      result =
          EsqlObjectCodePlugin.getInstance().getEsqlLinker().createBrokerSchema(contextProject, uri, content, proper);
    } else {
      String message =
        EsqllangPlugin.getInstance().getResourceBundle().getString(ILLEGAL_ARG_ERROR);
      IStatus status = new Status(IStatus.ERROR, "com.ibm.etools.mft.esql.lang", 0, message, null); //$NON-NLS-1$
      // Any URI without the "platform:" prefix ends here.
      throw new CoreException(status);
    }
    return result;
  }

  protected static boolean isResourceProtocol(String uri) {
    return uri.startsWith("platform:/resource"); //$NON-NLS-1$
  }

  protected static boolean isPluginProtocol(String uri) {
    return uri.startsWith("platform:"); //$NON-NLS-1$
  }

  
	/**
	 * Only whether the field is null matters; its value is never examined, so any EsqlFormat
	 * string selects the v21 text.
	 */
	public String getCompatibilityLevel(){
		if(fCompatibilityLevel == null) {
			return 	EsqllangPlugin.getInstance().getResourceBundle().getString("Preference.CodeGeneration.CompatibilityLevel.v50");
		}
		else {
			return 	EsqllangPlugin.getInstance().getResourceBundle().getString("Preference.CodeGeneration.CompatibilityLevel.v21");
		}
	}
	
	public String getCompatibilityLevelReason(){
		if(fCompatibilityLevel == null) {
			return EsqllangPlugin.getInstance().getResourceBundle().getString("Preference.CodeGeneration.CompatibilityLevel.v50.note");
		}
		else {
			return EsqllangPlugin.getInstance().getResourceBundle().getString("Preference.CodeGeneration.CompatibilityLevel.v21.note");		
		}
	}
	
	private void setCompatibilityLevel(String compatibilityLevel){
		fCompatibilityLevel = compatibilityLevel;
	}
  
}
