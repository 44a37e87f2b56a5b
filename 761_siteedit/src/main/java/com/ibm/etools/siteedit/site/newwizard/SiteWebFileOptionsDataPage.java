/*
 * Adds a site.css style sheet to the inherited web file options page each time that page sets up
 * its initial style sheets or restores them. getSiteCssFile finds the file under the project's
 * publishable root, using the region data's destination folder and its project's web nature.
 * addSiteCss adds the file to the region data and refreshes the style sheet viewer when one
 * exists. Both overrides call addSiteCss after the superclass step.
 */
package com.ibm.etools.siteedit.site.newwizard;

import com.ibm.etools.webtools.wizards.regiondata.IWTRegionData;
import com.ibm.etools.webtools.wizards.webfilewizard.WebFileOptionsDataPage;
import com.ibm.itp.wt.nature.IBaseWebNature;
import com.ibm.itp.wt.nature.WebNatureRuntimeUtilities;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;

/**
 * Web file options page that adds the site style sheet.
 */
public class SiteWebFileOptionsDataPage
           extends
             WebFileOptionsDataPage
{
  
  /**
   * Returns null when the region data has no destination folder or the project has no web nature.
   * The absolute path root/site-comp/style/site.css becomes project-relative by dropping the
   * leading segments it shares with the project location and clearing the device; e.g. project at
   * C:/ws/p and root C:/ws/p/Web give Web/site-comp/style/site.css.
   */
  private IFile getSiteCssFile() {
    IResource folder = ((IWTRegionData)getWebFileRegionData()).getDestinationFolder();
    if (folder != null) {
      IProject project = folder.getProject();
      IBaseWebNature webNature = WebNatureRuntimeUtilities.getRuntime(project);
      if (webNature != null) {
        IPath wtToppath = ((IResource)webNature.getRootPublishableFolder()).getLocation();
        IPath path = wtToppath.append("site-comp/").append("style").append("site.css");
        IPath relPath = path.removeFirstSegments(path.matchingFirstSegments(((IResource)project).getLocation())).setDevice("");
        return project.getFile(relPath.toString());
      }
    }
    return null;
  }
  
  private void addSiteCss() {
    IFile file = getSiteCssFile();
    if (file != null) {
      getWebFileRegionData().addStyleSheetEntry(file);
      // The entry is added to the region data whether or not the viewer has been created, so only
      // the refresh is guarded.
      if (wtStyleSheetViewer != null) {
      wtStyleSheetViewer.refresh();
      }
    }
  }
  
  protected void addInitialStyleSheetEntry() {
    // The superclass adds its own initial entries first, and the site style sheet is added after
    // them.
    super.addInitialStyleSheetEntry();
    addSiteCss();
  }

  protected void restoreStyleSheet(){
    super.restoreStyleSheet();
    addSiteCss();
  }
}
