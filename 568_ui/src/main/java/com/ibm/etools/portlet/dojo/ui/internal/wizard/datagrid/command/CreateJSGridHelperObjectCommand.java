/*
 * Inserts into the portlet JSP a generated block that includes the grid helper JS class and
 * creates its object for one grid id and URL. doExecute takes the structured document of the edit
 * domain, or else of the command target, and turns the JS file path into a dotted class name. It
 * then chooses a context-path expression by isIBMProject and fills one of two include templates.
 * PortletDojoSourceUtil inserts the result. Only the five-argument constructor sets gridId, url
 * and jsFilePath, which doExecute reads.
 */
package com.ibm.etools.portlet.dojo.ui.internal.wizard.datagrid.command;

import com.ibm.etools.portlet.dojo.core.PortletDojoSettings;
import com.ibm.etools.portlet.dojo.ui.internal.templates.GridJSPIBMIncludeTemplate;
import com.ibm.etools.portlet.dojo.ui.internal.templates.GridJSPIncludeTemplate;
import com.ibm.etools.portlet.wizard.dojo.util.CodeGenUtil;
import com.ibm.etools.portlet.wizard.dojo.util.DocumentUtil;
import com.ibm.etools.portlet.dojo.ui.util.PortletDojoSourceUtil;
import com.ibm.etools.webedit.commands.SimpleEditRangeCommand;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;

public class CreateJSGridHelperObjectCommand extends SimpleEditRangeCommand
{
  /**
   * Set only by the two-argument constructor. When present, its active model supplies the document
   * instead of the command target.
   */
  private HTMLEditDomain targetDomain;
  private boolean isIBMProject;
  /**
   * Passed to insertSource. The template's own prefix argument is computed from the document
   * instead.
   */
  private String tagLibPrefix;
  private String gridId;
  private String url;
  /**
   * Workspace path of the helper JS file. doExecute overwrites it with the dotted class name.
   */
  private String jsFilePath;
  
  public CreateJSGridHelperObjectCommand(boolean isIBMProject, String tabLibPrefix,String gridId,
          String url,String jsFilePath)
  {
    super(""); //$NON-NLS-1$
    this.isIBMProject = isIBMProject;
    this.tagLibPrefix = tabLibPrefix;
    this.gridId = gridId;
    this.url = url;
    this.jsFilePath = jsFilePath;
  }

  /**
   * Constructor
   */
  public CreateJSGridHelperObjectCommand(HTMLEditDomain domain, String filePath)
  {
    super(""); //$NON-NLS-1$
    this.targetDomain = domain;
  }
  
  /* (non-Javadoc)
   * @see com.ibm.etools.webedit.commands.SimpleEditRangeCommand#doExecute()
   */
  protected void doExecute()
  {
    IStructuredDocument sdoc;
    if (this.targetDomain != null) 
    {
      sdoc = this.targetDomain.getActiveModel().getStructuredDocument();
      this.targetDomain.getActiveModel().getDocument();
    } 
    else 
    {
      sdoc = this.getCommandTarget().getActiveModel().getStructuredDocument();
      this.getCommandTarget().getActiveModel().getDocument();
    }
    // Without a structured document there is nowhere to insert, so the command stops.
    if (sdoc == null)
    {
      return;
    }
    PortletDojoSourceUtil.findNodeRegionForComment(sdoc," include PortletHelper class and create object ",true); //$NON-NLS-1$
    
    //find connection point in portlet jsp file
    IFile targetIFile = DocumentUtil.getTargetIFile(this.getCommandTarget());
    if (targetIFile == null) 
    {
      return;
    }
    IProject project = targetIFile.getProject();
    if (project == null) 
    {
      return;
    }

    // May be null; it is passed to the template unchanged as args[0].
    String namespace = PortletDojoSettings.getJSNamespace(project);

    // remove project name from the file path
    IContainer container = DocumentUtil.getWebContentFolder(project);
    // Same conversion as the helper command. "/MyProj/WebContent/js/grid/Helper.js" with container
    // "WebContent" ends as "js.grid.Helper" after the substring, slash, dot and replace steps
    // below.
    String containerString = container.getName();
    if (this.jsFilePath.contains(containerString))
    {
      this.jsFilePath = jsFilePath.substring(jsFilePath.indexOf(containerString));
    }

    //remove the pre-pended / in the path - inserted for creating IFile
    if (this.jsFilePath.indexOf("/")!= -1) //$NON-NLS-1$
    {
      this.jsFilePath = jsFilePath.substring(jsFilePath.indexOf("/")+1); //$NON-NLS-1$
    }
    // Cuts at the first dot in the remaining path.
    this.jsFilePath = jsFilePath.substring(0,jsFilePath.indexOf("."));//$NON-NLS-1$
    String toReplace = "/";//$NON-NLS-1$
    this.jsFilePath = jsFilePath.replaceAll(toReplace,"."); //$NON-NLS-1$
    
    //get the portlet jsp file name
    String portletJspName = targetIFile.getName();
    portletJspName = portletJspName.substring(0,portletJspName.indexOf("."));//$NON-NLS-1$
    String contextPath;
    // The context path is a JSP scriptlet placed into the template as args[5]. The two project
    // kinds read it from different portlet objects.
    if (isIBMProject)
    {
      // IBM portlets use the encoded context path
      contextPath = "<%= portletResponse.encodeURL(\"\")%>"; //$NON-NLS-1$
    }
    else
    {
      contextPath = "<%= renderRequest.getContextPath()%>"; //$NON-NLS-1$
    }
    // Order matters: the templates read namespace, tag lib prefix, class name, grid id, URL and
    // context path by these positions.
    String[] args = {
      namespace, //0
       CodeGenUtil.getPortletTagLibPrefix(this.getCommandTarget().getActiveModel().getDocument(),isIBMProject), //1
      jsFilePath, //2
      gridId,   //3
      url,//4
      contextPath
    };
    // No insert position is computed; both branches pass -1 to insertSource.
    int offset = -1;

    if (isIBMProject)
    {
      GridJSPIBMIncludeTemplate gridIBMTemplate = new GridJSPIBMIncludeTemplate();
      PortletDojoSourceUtil.insertSource(sdoc, gridIBMTemplate.generate(args), offset, isIBMProject,tagLibPrefix);
    }
    else
    {
      GridJSPIncludeTemplate gridTemplate = new GridJSPIncludeTemplate();
      PortletDojoSourceUtil.insertSource(sdoc, gridTemplate.generate(args), offset, isIBMProject,tagLibPrefix);
    }
  }
}
