/*
 * Adds the "global JavaScript portlet object creation" block to a page, at most once. If
 * gridFilePath is given, the document comes from that file: it is loaded through its model, or
 * built when no document exists, and saved after the insert. Otherwise the document comes from the
 * edit domain or command target. If the marker comment is already present, nothing happens.
 * Otherwise a namespace is read from project settings, or generated and persisted, and the
 * template chosen by isIBMProject is inserted after the Dojo end comment when one is found.
 */
package com.ibm.etools.portlet.dojo.ui.internal.wizard.datagrid.command;

import com.ibm.etools.portlet.dojo.core.PortletDojoSettings;
import com.ibm.etools.portlet.dojo.ui.Logger;
import com.ibm.etools.portlet.dojo.ui.internal.templates.DojoGridInitIBMJspfTemplate;
import com.ibm.etools.portlet.dojo.ui.internal.templates.DojoGridInitJspfTemplate;
import com.ibm.etools.portlet.wizard.dojo.util.CodeGenUtil;
import com.ibm.etools.portlet.wizard.dojo.util.DocumentUtil;
import com.ibm.etools.portlet.dojo.ui.util.PortletDojoSourceUtil;
import com.ibm.etools.webedit.commands.SimpleEditRangeCommand;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webtools.dojo.core.internal.DojoSettingsWriter;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocumentRegion;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

public class CreateJSGridObjectCommand extends SimpleEditRangeCommand
{
  /**
   * Read only when gridFilePath is null; the constructor leaves it null.
   */
  private HTMLEditDomain targetDomain; 
  private boolean isIBMProject;
  private String tagLibPrefix;
  /**
   * When non-null, selects a separate file to edit and save. It also switches on the "grid."
   * namespace prefix.
   */
  private String gridFilePath;
  
  /**
   * Constructor
   */
  public CreateJSGridObjectCommand(boolean isIBMProject, String tagLibPrefix,String gridFilePath)
  {
    super(""); //$NON-NLS-1$
    this.isIBMProject = isIBMProject;
    this.tagLibPrefix = tagLibPrefix;
    this.gridFilePath = gridFilePath;    
  }

  /* (non-Javadoc)
   * @see com.ibm.etools.webedit.commands.SimpleEditRangeCommand#doExecute()
   */
  protected void doExecute()
  {
    IFile gridFile = null;
    IDOMModel model = null;
    IProject project = DocumentUtil.getTargetProject(this.getCommandTarget());
    IStructuredDocument sdoc;
    if (this.gridFilePath != null)
    {
      gridFile = DocumentUtil.getIFile(gridFilePath);
      model = DocumentUtil.getModel(gridFile);
      if (model != null) {
        sdoc = model.getStructuredDocument();
      } else {
        sdoc = null;
      }
      // With no model, or a model without a document, a fresh document is built from the file. It
      // is attached to the model when one exists, so both refer to the same text.
      if (sdoc == null) {
        sdoc = DocumentUtil.createStructuredDocument(gridFile);
        if (model != null) {
          model.setStructuredDocument(sdoc);
        }
      }
    }
    else
    {
      if (this.targetDomain != null) {
        sdoc = this.targetDomain.getActiveModel().getStructuredDocument();
      } 
      else 
      {
        sdoc = this.getCommandTarget().getActiveModel().getStructuredDocument();
      }
    }
    if (sdoc == null) {
      return;
    }
    //find comment and ensure it does not exist
    IStructuredDocumentRegion cmtRegion = PortletDojoSourceUtil.findNodeRegionForComment(sdoc," global JavaScript portlet object creation ",true); //$NON-NLS-1$
    // Finding the marker comment means the block was already inserted, so returning keeps repeated
    // runs from duplicating it.
    if (cmtRegion != null)
    {
      return;
    }
    String namespace = PortletDojoSettings.getJSNamespace(project);
    if (namespace == null)
    {
     namespace = CodeGenUtil.getUID("portlet.namespace_"); //$NON-NLS-1$
     try {
      DojoSettingsWriter.persistDojoSetting(project,"grid-namespace",namespace); //$NON-NLS-1$
     } catch (CoreException e) {
       Logger.logException(e);
     }
    }
    // The "grid." prefix applies only to the separate grid file, matching the "grid."-prefixed
    // namespace CreateGridJsCommand uses for the grid class.
    if(gridFilePath != null){
      if (namespace != null )
      {
        namespace = new StringBuilder("grid.").append(namespace).toString();//$NON-NLS-1$
      }
    }
    IStructuredDocumentRegion endDojoCommentRegion;
    // Its end offset becomes the insert position; when no region is found, -1 is passed instead.
    endDojoCommentRegion = PortletDojoSourceUtil.findNodeRegionForDojoComment(sdoc,false);

    // Template positions: namespace first, then tag lib prefix.
    String[] args = {
      namespace,
      tagLibPrefix
    };

    if (isIBMProject)
    {
      DojoGridInitIBMJspfTemplate dojoGridInitIBMJspfTemplate = new DojoGridInitIBMJspfTemplate();
      PortletDojoSourceUtil.insertSource(sdoc, dojoGridInitIBMJspfTemplate.generate(args), endDojoCommentRegion!=null?endDojoCommentRegion.getEndOffset():-1, isIBMProject,tagLibPrefix);
    }
    else
    {

      DojoGridInitJspfTemplate dojoGridInitJspfTemplate = new DojoGridInitJspfTemplate();
      PortletDojoSourceUtil.insertSource(sdoc, dojoGridInitJspfTemplate.generate(args), endDojoCommentRegion!=null?endDojoCommentRegion.getEndOffset():-1, isIBMProject,tagLibPrefix);
    }
    if (gridFilePath != null)
    {
      // Only the separately loaded grid file is saved here; edits to the active editor document
      // are not saved by this command.
      DocumentUtil.saveModel(sdoc,gridFile);
    }
  }
}
