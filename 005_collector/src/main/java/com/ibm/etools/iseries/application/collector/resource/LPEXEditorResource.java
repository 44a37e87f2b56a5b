/*
 * Describes the source shown in an LPEX editor view, taking the IFile, the editor title and the
 * connection from the view's parser. The constructor sorts the file's origin into one of the
 * LOCATIONTYPE codes: it checks for an iSeries project first and then the remote subsystem
 * recorded in the file's properties. For files outside a project it also caches the profile and
 * connection names. getLocation uses that code to return either a workspace path or an RSE
 * location whose factory id depends on the origin.
 */
package com.ibm.etools.iseries.application.collector.resource;

import com.ibm.etools.iseries.application.collector.util.CollectorHelper;
import com.ibm.etools.iseries.core.api.ISeriesConnection;
import com.ibm.etools.iseries.core.util.ISeriesProjectUtil;
import com.ibm.etools.iseries.editor.ISeriesEditorCobolILESqlCicsParser;
import com.ibm.etools.iseries.editor.ISeriesEditorParser;
import com.ibm.etools.systems.application.collector.resource.SourceContainerResource;
import com.ibm.etools.systems.as400filesubsys.impl.FileSubSystemImpl;
import com.ibm.etools.systems.as400ifsfilesubsys.impl.AS400ifsFileSubSystemImpl;
import com.ibm.etools.systems.core.SystemIFileProperties;
import com.ibm.etools.systems.core.SystemPlugin;
import com.ibm.etools.systems.model.SystemRegistry;
import com.ibm.etools.systems.subsystems.SubSystem;
import com.ibm.lpex.core.LpexParser;
import com.ibm.lpex.core.LpexView;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;

/** 
 * This class contains information about a LPEX Editor.
 */
public class LPEXEditorResource extends SourceContainerResource implements ISeriesConnectionProvider{
	public static final String copyright = "\u00a9 Copyright Sample Vendor 2006, 2008.";
	/**
	 * These codes are set by the constructor and read by getLocation. MEMBER is 0, the default
	 * value of an int field, so it is also the result whenever no branch assigns one.
	 */
	public static final int LOCATIONTYPE_MEMBER = 0;
	public static final int LOCATIONTYPE_ISERIESPROJECT = 1;
	public static final int LOCATIONTYPE_IFS = 2;
	public static final int LOCATIONTYPE_LOCAL = 3;
	
	private LpexView lpexView;
	private LpexParser parser;
	private ISeriesConnection connection;	
	private IFile iFile;
	private int locationType;
	
	private String profileName;
	private String connectionName;
	
	public LPEXEditorResource(LpexView lpexView){
		super();
		this.lpexView = lpexView;
		parser = this.lpexView.parser();
		String name;
		
		// Any parser that is not the COBOL/SQL/CICS type is cast to ISeriesEditorParser, so the
		// view's parser must be one of these two types or the cast throws ClassCastException.
		if (parser instanceof ISeriesEditorCobolILESqlCicsParser){
			iFile = ((ISeriesEditorCobolILESqlCicsParser)parser).getIFile();
			name = ((ISeriesEditorCobolILESqlCicsParser)parser).getEditor().getTitle();
			connection = ((ISeriesEditorCobolILESqlCicsParser)parser).getISeriesConnection(false);
		}
		else{
			iFile = ((ISeriesEditorParser)parser).getIFile();
			name = ((ISeriesEditorParser)parser).getEditor().getTitle();
			connection = ((ISeriesEditorParser)parser).getISeriesConnection(false);
		}

		// When the editor has no title, the file name is used instead.
		if (name == null){
			name = iFile.getName(); 
		}
		
		int pos = name.lastIndexOf('.');
		// With pos > 0, a name with a leading dot such as ".profile" is kept whole, while
		// "PAYROLL.RPGLE" becomes "PAYROLL".
		if (pos > 0){
			this.setName(name.substring(0, pos));
		}
		else{
			this.setName(name);
		}
		this.setPath(iFile.getLocation().toOSString());
		SystemIFileProperties prop = new SystemIFileProperties(iFile);
		SystemRegistry registry = SystemPlugin.getTheSystemRegistry();
		
		try {
		    // The project check takes precedence over the subsystem check, and a CoreException
		    // from it sets the type to LOCAL.
		    if (ISeriesProjectUtil.isISeriesProject(iFile.getProject())){
				locationType = LOCATIONTYPE_ISERIESPROJECT;
			}
		    else if (registry != null) {
				String strSubSystem = prop.getRemoteFileSubSystem();
				// If there is no registry or no recorded subsystem, locationType keeps its default
				// MEMBER value.
				if (strSubSystem != null) {
					SubSystem subsystem = registry.getSubSystem(strSubSystem);
					if (subsystem instanceof AS400ifsFileSubSystemImpl) {
						locationType = LOCATIONTYPE_IFS;
					} else if (subsystem instanceof FileSubSystemImpl) {
						locationType = LOCATIONTYPE_MEMBER;
					} else {
						locationType = LOCATIONTYPE_LOCAL;
					}
				}
		    }
		} catch(CoreException ce) {
			locationType = LOCATIONTYPE_LOCAL;
		}
		
		// The names are cached only for files outside a project that have a registry and a
		// recorded subsystem; otherwise they stay null and are passed to getLocation as null.
		if (locationType != LOCATIONTYPE_ISERIESPROJECT && registry != null) {	
			String strSubSystem = prop.getRemoteFileSubSystem();
			if (strSubSystem != null) {
				SubSystem subsystem = registry.getSubSystem(strSubSystem);
				profileName = subsystem.getSystemProfileName();
				connectionName = subsystem.getSystemConnectionName();
			}
		}
	}
	
	/**
	 * @return Returns the LPEX view. 
	 */
	public LpexView getLPEXView(){
		return lpexView;
	}
	
	/**
	 * @return Returns the hostname. 
	 */
	public String getHostName(){
		if (connection != null){
			return connection.getHostName();			
		}
		else{
			return null;
		}
	}
	
	/**
	 * @return Returns the version. 
	 */
	public String getVersion(){
		return null;
	}
	
	/**
	 * @return Returns the location. 
	 */
	public String getLocation(){	
		SystemIFileProperties prop = new SystemIFileProperties(iFile);
		
		// Project files return their workspace path. LOCAL and IFS map to fixed factory ids, and
		// MEMBER, including the default case, reaches the final return.
		if (locationType == LOCATIONTYPE_ISERIESPROJECT){
			return iFile.getFullPath().toOSString();
		}
		else if (locationType == LOCATIONTYPE_LOCAL){
			return CollectorHelper.getRSELocation(profileName, connectionName, "ibm.filesLocal", prop.getRemoteFilePath());
		}
		else if (locationType == LOCATIONTYPE_IFS){
			return CollectorHelper.getRSELocation(profileName, connectionName, "ibm.filesIFS", prop.getRemoteFilePath());
		}
		return CollectorHelper.getRSELocation(profileName, connectionName, "ibm.files400", prop.getRemoteFilePath());
	}
	
	/**
	 * @return Returns the file extension.
	 */
	public String getType(){
		if (iFile != null){
			return iFile.getFileExtension();
		}
		else{
			return null;
		}
	}
	
	public String getAbsolutePath(){
		return iFile.getFullPath().toString();
	}
	
	public ISeriesConnection getISeriesConnection(){
		return connection;
	}
	
	public int getLocationType(){
		return locationType;
	}

}
