/*
 * Tree folder listing the UIM help files read from a project definition. It exposes them as an
 * Enumeration, an array or the Vector itself, and setUIMFiles can replace that Vector. The
 * children flag is set only in the constructor, from the size at that time.
 */
package com.ibm.etools.webfacing.core.model.impl;

import com.ibm.etools.webfacing.WFTrace;
import com.ibm.etools.webfacing.WebFacingImagePlugin;
import com.ibm.etools.webfacing.core.model.IUIMFile;
import com.ibm.etools.webfacing.core.model.IUIMFolder;
import com.ibm.etools.webfacing.core.model.IWebFacingProject;
import com.ibm.etools.webfacing.definition.WebFacingProjectDefinition;
import com.ibm.etools.webfacing.messages.WebFacingView;

import java.util.Enumeration;
import java.util.Vector;

public class UIMFolder extends WebFacingElement implements IUIMFolder {

    private Vector fUIMFiles;

    public Enumeration getUIMFiles() {
        return fUIMFiles.elements();
    }
    public UIMFolder(WebFacingProjectDefinition definition, IWebFacingProject project) {
        setWebfacingProject(project);
        setName(WebFacingView.com_ibm_etools_webfacing_core_UIMHelpFolder_name);
        // The Vector is kept as returned. A null result throws NullPointerException at size().
        fUIMFiles = definition.getUIMFiles();
        if (fUIMFiles.size() > 0) {
            this.setHasChildren(true);
        }
    }
    public void initImage() {
        setImage(WebFacingImagePlugin.get("full/obj16/uimfolder.gif"));
    }
    public IUIMFile[] getUIMFilesArray() {
        IUIMFile[] array = null;
        try {
            // If fUIMFiles is null, the exception raised here is logged and null is returned
            // instead of an array.
            WFTrace.logInfo("UIMFolder.getUIMFilesArray() number of cmds = " + fUIMFiles.size());
            // The array is sized from the current number of entries, and copyInto fills it in
            // Vector order.
            array = new IUIMFile[fUIMFiles.size()];
            fUIMFiles.copyInto(array);
        } catch (Exception ex) {
            WFTrace.logError("UIMFolder.getUIMFilesArray()", ex);
        }
        return array;
    }
    public Vector getUIMFilesVector(){
    	// Returns the live Vector, so changes made through it show in the other getters.
    	return fUIMFiles;
    }
    public void setUIMFiles(Vector files){
    	fUIMFiles = files;
    }
}
