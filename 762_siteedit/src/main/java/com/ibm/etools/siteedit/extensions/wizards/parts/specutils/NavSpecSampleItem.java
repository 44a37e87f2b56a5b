/*
 * Holds one navigation sample: the path of its sample file, an optional preview image path and a
 * description, which the registry reader always passes as null. The getters resolve stored paths
 * through SiteDesignerPlugin.getResourcePath and derive variants of the sample by renaming its
 * parent folder and extension.
 */
package com.ibm.etools.siteedit.extensions.wizards.parts.specutils;

import com.ibm.etools.siteedit.site.editor.SiteDesignerPlugin;

import org.eclipse.core.runtime.IPath;

public class NavSpecSampleItem {
    private final String description;

    private final IPath sampleFileLocation;


    private final IPath imgFileLocation;


    public NavSpecSampleItem(IPath location, IPath imgLocation, String desc ) {
        sampleFileLocation = location;
        imgFileLocation = imgLocation;
        description = desc;
    }

    public String getDescription() { return description; }

    public IPath getImageFileLocation(){ return SiteDesignerPlugin.getResourcePath(imgFileLocation); }


    /**
     * Needs at least a parent folder and a file name, otherwise null. For
     * ".../horizontal/sample1.html", specType 2 gives ".../horizontal_jsf/sample1.jsp", specType 1
     * gives ".../horizontal_jsp/sample1.jsp", and any other type keeps the original folder and
     * extension.
     */
    public IPath getSampleFileLocation(int specType) {
        int count = sampleFileLocation.segmentCount();
        if(count < 2 ) return null;
        String path = sampleFileLocation.segment(count - 2);
        String ext = sampleFileLocation.getFileExtension();
        if(specType == 2) {
            path += "_jsf";
            ext = "jsp";
        }
        else if(specType == 1) {
            path += "_jsp";
            ext = "jsp";
        }
        
        IPath loc = sampleFileLocation.uptoSegment(count - 2)
            .append(path)
            .append(sampleFileLocation.lastSegment())
            .removeFileExtension()
            .addFileExtension(ext);           

        return SiteDesignerPlugin.getResourcePath(loc);
    }
    
    /**
     * Same folder renaming as getSampleFileLocation with a "_css" suffix and .css extension, so
     * ".../vertical/sample1.html" maps to ".../vertical_css/sample1.css".
     */
    public IPath getCSSFileLocation() {
        int count = sampleFileLocation.segmentCount();
        if(count < 2 ) return null;
        String path = sampleFileLocation.segment(count - 2);
        String ext = sampleFileLocation.getFileExtension();

        path += "_css";
        ext = "css";

        IPath loc = sampleFileLocation.uptoSegment(count - 2)
            .append(path)
            .append(sampleFileLocation.lastSegment())
            .removeFileExtension()
            .addFileExtension(ext);      
        String imgPath = "img";
        IPath imgLoc = sampleFileLocation.removeLastSegments(2)
        	.append(imgPath);
        SiteDesignerPlugin.getResourcePath(imgLoc);
        
        return SiteDesignerPlugin.getResourcePath(loc);    	
    }    

}
