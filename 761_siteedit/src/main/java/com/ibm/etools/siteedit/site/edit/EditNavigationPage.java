/*
 * Opens the page behind one part of a parsed layout in an editor, and first offers to copy it when
 * the part is shared. The caller builds it with a shell, project, layout and part index, then must
 * call setLayoutUrl and setWorkbenchPage before process(). For a shared part, a dialog picks
 * either the original page or a new target. For a new target, the page and the layout file are
 * copied and the copied layout is rewritten to point at the copied page. The editor is then
 * launched on the chosen URL, and getNewLayoutUrl reports where the copied layout went.
 */
package com.ibm.etools.siteedit.site.edit;

import com.ibm.etools.siteedit.site.ui.SelectEditTargetDialog;
import com.ibm.etools.siteedit.site.util.CopyFile;
import com.ibm.etools.siteedit.site.util.LayoutParser;
import com.ibm.etools.siteedit.site.util.LayoutPart;
import com.ibm.etools.siteedit.site.util.OpenEditor;
import com.ibm.etools.siteedit.site.util.SiteModelUtil;
import com.ibm.etools.siteedit.site.util.UpdateLayoutFile;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchPage;

public class EditNavigationPage  {
  protected Shell                   shell;
  protected LayoutParser            layoutPart;
  protected int                     index;
  protected String                  strLayUrl;
  protected String                  strNewLayoutUrl;
  protected IWorkbenchPage          wpage;
  protected IProject                project;


  public EditNavigationPage(Shell shell, 
                            IProject project, 
                            LayoutParser layoutPart,int index)
  {
     this.shell = shell;
     this.project = project;
     this.layoutPart = layoutPart;
     this.index = index;
  }

  public void setLayoutUrl(String url)
  {
     strLayUrl = url;
  }
   
   public void setWorkbenchPage(IWorkbenchPage page)
   {
      wpage = page;
   }
   
  
  public void process()
  {
   
     // An index at or past the part count returns quietly. Nothing is opened and no error is
     // reported.
     if ( layoutPart.getPartArray().size() <= index )
     {
        return;
     }
     LayoutPart part = (LayoutPart)layoutPart.getPartArray().get(index);
     String strOrgUrl = part.getContent();
     String strUrl = strOrgUrl;

     // A missing project or workbench page also ends the call silently. This check comes after the
     // part's URL is read, so the part lookup still runs.
     if(project == null)
     {
        return;
     }
     if (wpage == null)
     {
        return;
     }
         
     // Create OpenEditor object
     OpenEditor oe = new OpenEditor(project, wpage);


     // Parts that are not shared skip the dialog and open at their original URL.
     if ( part.shared() )
     {
        SelectEditTargetDialog seDialog = new SelectEditTargetDialog(shell);
        seDialog.setLayoutFileUrl(strLayUrl);
        seDialog.setSharedPageUrl(strOrgUrl);
        // Cancelling the dialog ends the whole operation, so nothing is copied or opened.
        if ( seDialog.open() != Window.OK)
        {
           return ;
        }
        // If the user keeps the original, strUrl stays strOrgUrl and strNewLayoutUrl is left
        // unchanged.
        if (!seDialog.targetIsOriginal())
        {
           strUrl = seDialog.getSharedPageUrl();
           strNewLayoutUrl = seDialog.getLayoutFileUrl();
           
           SiteModelUtil modelUtil = new SiteModelUtil(project);
           IFile target_pageFile = modelUtil.getIFileFromUrl(strUrl);
           IFile target_layoutFile = modelUtil.getIFileFromUrl(strNewLayoutUrl);
           IFile original_pageFile = modelUtil.getIFileFromUrl(strOrgUrl);        
           
           CopyFile copyFile = new CopyFile(project);
           // Copies the original page onto the path of the target page. That path is resolved from
           // the URL the dialog returned.
           copyFile.doCopy(original_pageFile,target_pageFile.getFullPath());
           // Copies the current layout file, taken from strLayUrl, to the new layout path. This is
           // why setLayoutUrl must be called before process.
           copyFile.doCopy (modelUtil.getIFileFromUrl(strLayUrl) , target_layoutFile.getFullPath() );
           UpdateLayoutFile updateLayoutFile = new UpdateLayoutFile(project,target_layoutFile);
           // In the copied layout, the shared reference is switched from the original page URL to
           // the copied page URL.
           updateLayoutFile.setSharedUrl(strOrgUrl,strUrl);
           
        }
     }

     //Open PD
     oe.launchPD(strUrl);
  }
  
  /**
   * Stays null until a copy is made. It is never reset, so a later call that keeps the original
   * still returns the earlier value.
   */
  public String getNewLayoutUrl()
  {
     return strNewLayoutUrl;
  }
}
