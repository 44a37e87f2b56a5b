package com.ibm.etools.siteedit.extensions.wizards.parts.specutils;

import com.ibm.iwt.thumbnail.FileInfo;

import java.util.List;

import org.eclipse.core.runtime.IPath;

/**
 * This Label provider returns the template file names
 */
public class NavSpecLabelProvider extends AbstractNavLabelProvider{
  // Model contents displayed in the view
  private List sampleItems = null;
	
  /**
   * A model that is not a List is ignored, leaving no sample items, so every label falls back to
   * the image file name.
   */
  public NavSpecLabelProvider(Object model, int specType){
	  super(specType);
	  if(model!=null && model instanceof List ){
		 sampleItems = (List)model;
	  } 
  }
 
  /**
   * Return the template file: title to display
   */
  public String getText(Object element) {
    // Elements that are not FileInfo or have no location get an empty label.
    String filename = ""; //$NON-NLS-1$
    if ((element != null) && (element instanceof FileInfo)) {
      IPath name = ((FileInfo)element).getLocation();
      if(name!=null){
          filename = getFilename(name);
      }
    }
    return filename; 
  }
  /**
   * private function: called by public function to retrieve filename.
   */
  private String getFilename(IPath image){
	for(int i=0;sampleItems!=null && i< sampleItems.size();i++){
	  NavSpecSampleItem item = (NavSpecSampleItem)sampleItems.get(i);
	  if(image.equals(item.getImageFileLocation())){
	    IPath spec = item.getSampleFileLocation(specType);
	    if(spec!=null){
	      return spec.lastSegment();   // name of the spec file for the current spec type
	    }else{
	      return "NOT_EXIST";
	    }
	  }
	}
	return image.lastSegment();   // Default is tail of image file name		
  }

}
