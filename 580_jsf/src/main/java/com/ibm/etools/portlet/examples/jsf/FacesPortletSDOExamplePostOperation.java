/*
 * Fills placeholders in the example project's .wdo-connections file: it reads the file as text,
 * puts the project's WebContent/database folder on disk in place of the database-location marker
 * and the local path of derby.jar from the driver bundle in place of the class-location marker,
 * then writes the text back. The execute entry point runs this inside a workspace operation, and a
 * missing project or file leaves everything unchanged.
 */
package com.ibm.etools.portlet.examples.jsf;

import com.ibm.etools.common.frameworks.internal.datamodel.WTPOperation;
import com.ibm.etools.common.frameworks.internal.datamodel.WTPOperationDataModel;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.osgi.framework.Bundle;

public class FacesPortletSDOExamplePostOperation extends WTPOperation {
    
	private final static String PROJECT_NAME = "FacesPortletSDOExample";
    private final static String WDO_CONNECTIONS_PATH = ".wdo-connections";
    private final static String DATABASE_PATH = "WebContent/database";
    private final static String CLASS_BUNDLE = "com.ibm.datatools.db2.cloudscape.driver";
    private final static String CLASS_PATH = "/driver/derby.jar";
    
    private final static String DATABASE_LOCATION_VARIABLE = "%DATABASE_LOCATION%";
    private final static String CLASS_LOCATION_VARIABLE = "%CLASS_LOCATION%";

    public FacesPortletSDOExamplePostOperation(WTPOperationDataModel model) {
        super(model);
    }

    public FacesPortletSDOExamplePostOperation() {
    }

    /**
     * @see com.ibm.etools.common.frameworks.internal.datamodel.WTPOperation#execute(org.eclipse.core.runtime.IProgressMonitor)
     */
    protected void execute(IProgressMonitor monitor)
            throws CoreException, InvocationTargetException,
            InterruptedException {
	    // WorkspaceModifyOperation groups the file rewrite into one workspace change and batches
	    // its resource change notifications until it ends.
	    new WorkspaceModifyOperation () {
			protected void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException,
				InterruptedException {
			    configureWDOConnections(monitor);
			}
    	} .run(monitor);  
    }
    
    private void configureWDOConnections(IProgressMonitor monitor) {
	    IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(PROJECT_NAME);
	    if (project==null || !project.exists())
	        return;
	    
        IFile file = project.getFile(WDO_CONNECTIONS_PATH);
	    if (file==null || !file.exists())
	        return;
	        
        try {
    	    InputStream stream = file.getContents();
    	    InputStreamReader reader = new InputStreamReader(stream);
    	    StringBuffer buffer = new StringBuffer();
    	    try {
        	    char chars[] = new char[2048];
        	    int len = reader.read(chars);
        	    // read returns -1 at end of stream, which ends the loop, and each pass appends
        	    // only the len characters actually read.
        	    while (len > 0) {
        	        buffer.append(chars, 0, len);
        	        len = reader.read(chars);
        	    }
    	    } finally {
    	        reader.close();
    	    }
    	    
    	    // Only the first occurrence of each marker is replaced, and only when it starts after
    	    // offset 0; a project at /ws/FacesPortletSDOExample gives
    	    // /ws/FacesPortletSDOExample/WebContent/database with OS separators.
    	    int index = buffer.indexOf(DATABASE_LOCATION_VARIABLE);
    	    if (index > 0) {
		        String property = project.getLocation().append(DATABASE_PATH).toOSString();
    		    buffer.replace(index, index+DATABASE_LOCATION_VARIABLE.length(), property);
		    }
    	    
    	    index = buffer.indexOf(CLASS_LOCATION_VARIABLE);
    	    if (index > 0) {
    		    Bundle bundle = Platform.getBundle(CLASS_BUNDLE);
    		    // toFileURL turns the bundle entry into a file: URL on local disk, so getPath
    		    // names a real file; with a null URL the marker stays.
    		    URL url = FileLocator.toFileURL(FileLocator.find(bundle, new Path(CLASS_PATH), null));
    		    if (url != null) {
    		        String property = new Path(url.getPath()).toOSString();
    			    buffer.replace(index, index+CLASS_LOCATION_VARIABLE.length(), property);
    		    }
    	   }
    	   
    	    // The bytes use the platform default charset, as the reader did; with force false, a
    	    // file out of sync with disk makes setContents throw, and the catch skips the write.
    	    file.setContents(new ByteArrayInputStream(buffer.toString().getBytes()), false, false, monitor);          

    	} catch (Exception e) {
    	}
    }
}
