/*
 * Represents one .ivg project file inside a ParentFolder. On construction and on refresh it builds
 * the full path from the parent's name, reads the file's sourceDir= entry, and records whether
 * that directory directly holds any .ivg file, which hasChildren reports. getFiles lists those
 * files as child ProjectFile objects, each with its own ParentFolder for the source directory, so
 * the tree can nest further. The tooltip text is built once from the last-modified time.
 */
package com.ibm.etools.iseries.varpg.model;

import com.ibm.etools.iseries.varpg.Constants;
import com.ibm.etools.iseries.varpg.VARPGPlugin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.text.DateFormat;
import java.util.Date;
import java.util.Vector;

import org.eclipse.swt.graphics.Image;

public class ProjectFile {
    
    private ParentFolder parent;
    private String name;
    private static Image icon;
    private long lLastMod;
    private String toolTipText;
    /**
     * Starts true so the first getFiles call scans the source directory.
     */
    private boolean refresh = true;
    private boolean hasChildren;  
	private String fileName;
	private String locationName; 
	private Vector vFiles;
    public ProjectFile(String fileName, ParentFolder parentFolder) {
        super();
        name = fileName;
        parent = parentFolder;
        // The constructor opens and reads the project file on disk right away to set hasChildren.
        checkForChildren();
    }
    public ParentFolder getParent(){
        return parent;
    }

	public String getName() {
		return name;
	}
	public Image getImage() {
	    return Constants.getImage(Constants.ICON_PRJFOLDER);
	}
    public void setLastModified(long l) {
        lLastMod = l;	
    }
	public String getToolTipText() {
		// The text is cached, so a later setLastModified call has no effect once the tooltip has
		// been built.
		if (toolTipText == null){   
		    toolTipText = VARPGPlugin.getPlugin().getResourceKey("projectfile.tooltip") + " "; //$NON-NLS-1$
		    Date d = new Date(lLastMod);
		    DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM);
		    toolTipText = toolTipText + df.format(d);
		}       
		return toolTipText;
	}
    public void refresh(){
        refresh = true;
        // fileName and locationName are already cached here, so refresh reuses the source
        // directory read earlier and only rescans that directory for .ivg files.
        checkForChildren();
    }
    public boolean hasChildren(){
        return hasChildren;
    }
    private void checkForChildren(){      
        try {
		       fileName = getFullFileName();
		       locationName = getSourceLocation(fileName);
		       if (hasKids(locationName)){
		           hasChildren = true;
		       }
		       else{
		           hasChildren = false;
		       }
        }   
        catch (Exception e){
        }
    }   
	private String getFullFileName(){
	    if (fileName != null){
	        return fileName;
	    }
	    String fullFileName = parent.getName();
	    // A separator is added only when missing; for example, a parent of C:\proj and a name of
	    // a.ivg give C:\proj\a.ivg.
	    if (!fullFileName.endsWith(File.separator)){
	        fullFileName = fullFileName.concat(File.separator);  
	    }
	    fullFileName = fullFileName.concat(name);
	    return fullFileName;
	}
	/**
	 * Reads the sourceDir= entry from the project file.
	 */
	private String getSourceLocation(String fullName){
	    if (locationName != null){
	        return locationName;
	    }
	    String locationValue = null;
		try{
		    BufferedReader in = new BufferedReader(new FileReader(fullName));
		    String line = in.readLine();
		    while (line != null){
		        // The match is case-sensitive, requires the key at the very start of the line, and
		        // uses the first matching line.
		        if (line.startsWith("sourceDir=")){ //$NON-NLS-1$
		            // Index 10 skips the ten characters of "sourceDir=", so the line "sourceDir=
		            // D:\src " yields "D:\src" after the trim below.
		            locationValue = line.substring(10);
		            break;
		        }
		        line = in.readLine();
		    }
		    in.close();
		}	 
		catch (Exception e) {
		}		
		return locationValue.trim();
	}
    private boolean hasKids(String dirLocation){
        try{
            File f = new File (dirLocation);
            File[] fs = f.listFiles(); 
            for (int i=0; i<fs.length; i++){
                // Only files directly in the directory count; subdirectories are not searched.
                if (fs[i].isFile()){
                    String kidFileName = fs[i].getName().toLowerCase();
                    if (kidFileName.endsWith(".ivg")){
                        return true;
                    }
                }
            }
        }   
        catch (Exception e){
            return false;
        }
        return false;
    }
    public Vector getFiles() {
        if (refresh){
            refresh = false;
            findFiles();
        }
        return vFiles;
    }
    private void findFiles() {
        vFiles = new Vector();
        try {
            File f = new File(getSourceLocation(getFullFileName()));        
            File[] fs = f.listFiles();        
            for (int i=0; i<fs.length; i++){
                if (fs[i].isFile()){
                    String fileName = fs[i].getName().toLowerCase();
                    if (fileName.endsWith(".ivg")){    
                        // Each child gets a ParentFolder for the source directory, so its full
                        // path is resolved against that directory rather than this project's
                        // folder.
                        ParentFolder pf = new ParentFolder(locationName);   
                        ProjectFile prj = new ProjectFile(fs[i].getName(), pf);
                        prj.setLastModified(fs[i].lastModified()); 
                        vFiles.addElement(prj);
                    }
                }
            }
        }
        catch (Exception e){
            e.printStackTrace(System.out);
        }
    }
}
