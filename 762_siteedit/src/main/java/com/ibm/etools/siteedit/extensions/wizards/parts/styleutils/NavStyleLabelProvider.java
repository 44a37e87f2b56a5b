/*
 * Supplies the text shown for a style choice in the wizard's viewer. A provider built with a file
 * location labels every element by that file. In sample mode it uses the class derived from the
 * file name; otherwise it uses the shared utility's cached style class, falling back to the file
 * name. Without a location, only FileInfo elements in sample mode get a label, and everything else
 * gets an empty string.
 */
package com.ibm.etools.siteedit.extensions.wizards.parts.styleutils;

import com.ibm.etools.siteedit.extensions.wizards.parts.specutils.AbstractNavLabelProvider;
import com.ibm.iwt.thumbnail.FileInfo;

import org.eclipse.core.runtime.IPath;

/**
 * NavStyleLabelProvider is a LabelProvider for a StyleSelectorViewer 
 * with a specific specType in this wizard.
 */
public class NavStyleLabelProvider extends AbstractNavLabelProvider {
    private boolean selectSample;
    private IPath fileLocation;
    
    public NavStyleLabelProvider(int specType) {
        super(specType);
    }
    public NavStyleLabelProvider(int specType, IPath fileLocation) {
        super(specType);
        this.fileLocation = fileLocation;
    }
    
    /**
     * Switches getText between names derived from file names and classes read from file contents.
     */
    public void selectSample(boolean isSample) {
        selectSample = isSample;
    }
    /**
     * @see org.eclipse.jface.viewers.ILabelProvider#getText(Object)
     */
    public String getText(Object element) {
        if (fileLocation != null) {
            if (selectSample) {
                return NavtagSampleWriter.getSampleStyleClass(fileLocation.lastSegment());
            }
            NavMenuStyleClassUtil styleUtil = NavMenuStyleClassUtil.getInstance();
            return styleUtil.getThumbnailLabel(fileLocation);
       }
      if (selectSample && (element != null) && (element instanceof FileInfo)) {
            IPath path = ((FileInfo) element).getLocation();
            if (path != null) {
                return NavtagSampleWriter.getSampleStyleClass(path.lastSegment());
            }
        }
        return ""; //$NON-NLS-1$
    }
}
