/*
 * Holds the location of one ESQL symbol found in the workspace: the URI of the file that defines
 * it, its name and schema, and its start and stop offsets in that file. The file and project are
 * not stored. getFile, getProject and isPluginSpaceProxy resolve them from the URI through
 * PlatformProtocolResolver on each call, so the answer follows the current workspace.
 */
package com.ibm.etools.mft.esql.protocol.helper;

import com.ibm.etools.mft.uri.protocol.PlatformProtocolResolver;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;

public class EsqlBaseProxy {    
    public static final String copyright = 
        "Licensed Material - Property of IBM 5724-E11, 5724-E26 " +
        "(c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. " +
        "US Government Users Restricted Rights - Use,duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

    private String filePath;
    private String name;
    private String schema;
    private int startOffset = 0;
    private int stopOffset = 0;    
    
    /**
     * An empty or null offset string leaves that offset at 0. Any other text must be a decimal
     * integer, or Integer.valueOf throws NumberFormatException out of the constructor.
     */
    protected EsqlBaseProxy(String filePath, 
                         String name, 
                         String schema,
                         String locationStart, 
                         String locationStop) {
        this.filePath = filePath;
        this.name = name;
        this.schema = schema;

        if (locationStart != null && locationStart.length() > 0){
            this.startOffset = Integer.valueOf(locationStart).intValue();
        }
        if (locationStop != null && locationStop.length() > 0){
            this.stopOffset = Integer.valueOf(locationStop).intValue();
        } 
    }
    
    public String getName(){
        return name;
    }
    
    /**
     * Drops the platform resource prefix, so "platform:/resource/P/f.esql" becomes "P/f.esql". A
     * URI in any other form is returned unchanged.
     */
    public String getFilePath(){
        if (filePath.startsWith("platform:/resource/")){ //$NON-NLS-1$
            return filePath.substring("platform:/resource/".length()); //$NON-NLS-1$
        }
        return filePath;
    }
    
    public IFile getFile(){
        if(filePath != null) {
            return PlatformProtocolResolver.resolveFile(filePath);
        }
        return null;
    }
    public String getSchema(){
        return schema;
    }
    
    public int getStartOffset(){
        return this.startOffset;
    }

    public int getStopOffset(){
        return this.stopOffset;
    }
    
    /**
     * Resolves the file twice. A null path and an unresolvable URI both give null, which
     * isPluginSpaceProxy reads as a proxy that comes from a plug-in.
     */
    public IProject getProject(){
        if (filePath!= null && PlatformProtocolResolver.resolveFile(filePath) != null){
            return PlatformProtocolResolver.resolveFile(filePath).getProject();
        }
        return null;
    }
    
    /** If a proxy is coming from a plugin, its project will be null
     * @return true if the project is null
     */
    public boolean isPluginSpaceProxy() {
        if (this.getProject() == null){
            return true;
        }
        return false;
    }
}
