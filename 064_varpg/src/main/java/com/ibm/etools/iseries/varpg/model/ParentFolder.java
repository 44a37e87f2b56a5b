/*
 * Represents a directory path and lists the .ivg files directly inside it as ProjectFile objects
 * that point back to this folder. The list is built on the first getFiles call and again after
 * refresh(); otherwise the cached Vector is returned.
 */
package com.ibm.etools.iseries.varpg.model;

import com.ibm.etools.iseries.varpg.Constants;

import java.io.File;
import java.util.Vector;

import org.eclipse.swt.graphics.Image;

public class ParentFolder {
	private String name;
	private static Image icon;
	
	private Vector vFiles;
	
	private boolean refresh = true;
	
	private boolean hasChildren = true;
public ParentFolder(String folderName) {
    super();
	name = folderName;
}
public Vector getFiles() {
    // The flag is cleared before scanning, so a scan that throws is not retried until refresh() is
    // called.
    if (refresh){
		refresh = false;
		findFiles();
    }
	return vFiles;
}
/**
 * Returns the name.
 * @return String
 */
public String getName() {
	return name;
}
public Image getImage() {
    return Constants.getImage(Constants.ICON_FOLDER);
}
/**
 * Collects the .ivg project files found directly in this folder.
 */
private void findFiles() {
    vFiles = new Vector();
	try {
		File f = new File(name);
		File[] fs = f.listFiles();		
		for (int i=0; i<fs.length; i++){
			if (fs[i].isFile()){
			    // Lower-casing lets names ending in .IVG or .Ivg match as well.
			    String fileName = fs[i].getName().toLowerCase();
			    if (fileName.endsWith(".ivg")){
			        // Only the bare name is passed, because ProjectFile joins it to this folder's
			        // name to form the full path.
			        ProjectFile prj = new ProjectFile(fs[i].getName(), this);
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
public void refresh(){
    refresh = true;
}
public boolean hasChildren(){
    return hasChildren;
}
}
