/*
 * Adds grid-helper JavaScript for one data grid to a target .js file. doExecute resolves the
 * project and its JS namespace. When the target is the portlet's generated JS file, or already
 * holds a dojo.provide for the class name derived from its path, insertInJsFile adds the
 * filterDataFor<gridId> and populate<gridId> functions by rewriting the file's JavaScript AST.
 * Otherwise a whole helper class from GridHelperJsTemplate is appended to the file. The store
 * type, grid id and HTTP method set by the five-argument constructor feed the templates; the
 * one-argument constructor leaves them null.
 */
package com.ibm.etools.portlet.dojo.ui.internal.wizard.datagrid.command;

import com.ibm.etools.portlet.dojo.core.PortletDojoSettings;
import com.ibm.etools.portlet.dojo.ui.Logger;
import com.ibm.etools.portlet.dojo.ui.internal.templates.GridHelperInsertFilterDataTemplate;
import com.ibm.etools.portlet.dojo.ui.internal.templates.GridHelperInsertPopulateGridTemplate;
import com.ibm.etools.portlet.dojo.ui.internal.templates.GridHelperJsTemplate;
import com.ibm.etools.portlet.wizard.dojo.util.CodeGenUtil;
import com.ibm.etools.portlet.wizard.dojo.util.DocumentUtil;
import com.ibm.etools.portlet.dojo.ui.util.JavaScriptUtil;
import com.ibm.etools.webedit.commands.SimpleEditRangeCommand;
import com.ibm.etools.webedit.common.commands.CompoundHTMLCommand;
import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.common.editdomain.HTMLCommandTarget;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.text.edits.TextEdit;
import org.eclipse.wst.jsdt.core.IJavaScriptUnit;
import org.eclipse.wst.jsdt.core.JavaScriptCore;
import org.eclipse.wst.jsdt.core.JavaScriptModelException;
import org.eclipse.wst.jsdt.core.ToolFactory;
import org.eclipse.wst.jsdt.core.dom.AST;
import org.eclipse.wst.jsdt.core.dom.ASTParser;
import org.eclipse.wst.jsdt.core.dom.JavaScriptUnit;
import org.eclipse.wst.jsdt.core.formatter.CodeFormatter;
import org.eclipse.wst.jsdt.internal.corext.ValidateEditException;
import org.eclipse.wst.jsdt.internal.corext.util.JavaModelUtil;

public class CreateGridHelperJSCommand extends SimpleEditRangeCommand
{
  /**
   * Workspace path of the JS file. doExecute overwrites it with the dotted class name derived from
   * that path.
   */
  private String jsFile;
  /**
   * Used to locate the portlet's generated JS file. When it is an HTMLEditDomain, it also runs the
   * insert commands. The one-argument constructor leaves it null.
   */
  private HTMLCommandTarget target;
  private String jsClassName;
  /**
   * Set together with cu by initJSRelatedObjects: the JavaScript model unit for the file, whose
   * working copy receives the rewritten source.
   */
  private IJavaScriptUnit jsUnit;
  /**
   * Parsed AST of jsUnit. insertInJsFile records changes on it and turns them into text edits.
   */
  private JavaScriptUnit cu;
  private String storeType;
  private String gridId;
  private String httpMethod;
  
  /**
   * Constructor
   */
  public CreateGridHelperJSCommand(String jsFile)
  {
    super(""); //$NON-NLS-1$
    this.jsFile = jsFile;
  }
  
  public CreateGridHelperJSCommand(String jsFile, HTMLCommandTarget target, String storeType,String gridId, String httpMethod)
  {
    super(""); //$NON-NLS-1$
    this.jsFile = jsFile;
    this.target = target;
    this.storeType = storeType;
    this.gridId = gridId;
    this.httpMethod = httpMethod;
  }

  /* (non-Javadoc)
   * @see com.ibm.etools.webedit.commands.SimpleEditRangeCommand#doExecute()
   */
  protected void doExecute() 
  {
    // Nothing is generated unless the command target resolves to a workspace file inside a
    // project.
    IFile targetIFile = DocumentUtil.getTargetIFile(getCommandTarget());
    if (targetIFile == null) {
      return;
    }
    IProject project = targetIFile.getProject();
    if (project == null) {
      return;
    }
    // A null namespace skips the portlet-file check and goes straight to deriving the class name
    // from the path.
    String namespace = PortletDojoSettings.getJSNamespace(project);
    IFile file = DocumentUtil.getIFile(jsFile);    
    if (namespace != null )
    {
      IPath portletJsFilePath = CodeGenUtil.getJsPathForPortletJsp(target, namespace);
      IFile portletJsFile = ResourcesPlugin.getWorkspace().getRoot().getFile(portletJsFilePath);
      if ((portletJsFile != null) && (portletJsFile.exists())) 
      {
        // Paths are compared by their string form. A match means the wizard targets the generated
        // portlet JS file, so functions go into its existing class instead of a new class being
        // appended.
        if (portletJsFile.toString().equals(file.toString()))
        {
          //added check to skip if generated portlet js = target file
          insertInJsFile(portletJsFile, namespace, project);
          return;
        }
      }
    }
    //need to compute class name
    
    // remove project name from the file path
    IContainer container = DocumentUtil.getWebContentFolder(project);
    // Example trace: for "/MyProj/WebContent/js/grid/Helper.js" with container "WebContent", this
    // step gives "WebContent/js/grid/Helper.js". The next steps give "js/grid/Helper.js", then
    // "js/grid/Helper", then "js.grid.Helper".
    String containerString = container.getName();
    if (jsFile.contains(containerString))
    {
      jsFile = jsFile.substring(jsFile.indexOf(containerString));
    }

    //remove the pre-pended / in the path - inserted for creating IFile
    if (jsFile.indexOf('/')!= -1)
    {
      jsFile = jsFile.substring(jsFile.indexOf('/')+1);
    }
    // Cuts at the first dot anywhere in the remaining path, not only at the extension.
    jsFile = jsFile.substring(0,jsFile.indexOf("."));//$NON-NLS-1$
    String toReplace = "/";//$NON-NLS-1$
    jsFile = jsFile.replaceAll(toReplace,".");//$NON-NLS-1$
    boolean classAlreadyExists = false;
    // The class counts as present only if a line contains exactly dojo.provide("<class>"), for
    // example dojo.provide("js.grid.Helper"). Other quoting or spacing does not match.
    String dojoProvideStatement = new StringBuilder("dojo.provide(\"").append(jsFile).append("\")").toString(); //$NON-NLS-1$ //$NON-NLS-2$
    try {
      // The true flag forces reading even when the resource is out of sync with the file system.
      InputStream is = file.getContents(true);
      BufferedReader reader = new BufferedReader(
              new InputStreamReader(is));
      try {
        String line;
        while ((line = reader.readLine()) != null) {
          if (line.contains(dojoProvideStatement)) 
          {
            reader.close();
            classAlreadyExists = true;
            break;
          }
        }
        reader.close();
      } catch (IOException e1) {
        Logger.logException(e1);
      }
    } catch (CoreException e) {
      Logger.logException(e);
    }

    if (classAlreadyExists)
    {
      // An existing class receives only its missing functions. The namespace is passed as null on
      // this path.
      insertInJsFile(file,null,project);
      return;
    }
    // Writes straight to the file system location rather than through the workspace API. That is
    // why the refresh below is needed for the workspace to see the new contents.
    File javaFile = file.getLocation().toFile();
    FileOutputStream file_output;
    try {
      // The true flag opens the stream in append mode, so existing content is kept and the class
      // goes after it.
      file_output = new FileOutputStream(javaFile, true);
      OutputStreamWriter out = new OutputStreamWriter(
              file_output, file.getCharset());
      //and append the js class
      String args[] = new String[5];
      // Argument positions match the template: namespace, dotted class name, store type, grid id,
      // HTTP method.
      args[0] = namespace;
      args[1] = jsFile;
      args[2] = storeType;
      args[3] = gridId;
      args[4] = httpMethod;

      GridHelperJsTemplate template = new GridHelperJsTemplate();
      out.write(template.generate(args));
      out.close();
    } catch (Exception e) {
      Logger.logException(e);
    } 
    // refresh the contents
    try {
      // DEPTH_ZERO refreshes only this file, not its folder.
      file.refreshLocal(IResource.DEPTH_ZERO, null);
    } catch (CoreException e) {
      Logger.logException(e);
    }
  }
  
  /**
   * Must run before getInsertPublisherFunctionCommand, which reads jsClassName, jsUnit and cu. The
   * AST is parsed from the model unit, so it reflects the unit's current source.
   */
  private void initJSRelatedObjects(IFile portletJsFile,String namespace,IProject project){
    jsClassName = CodeGenUtil.getClassName(portletJsFile, namespace, project);
    jsUnit = (IJavaScriptUnit) JavaScriptCore.create(portletJsFile);
    ASTParser parser = ASTParser.newParser(AST.JLS3);
    parser.setSource(jsUnit);
    cu = (JavaScriptUnit) parser.createAST(null);        
  }
  /**
   * Returns null when the helper class already has a function of that name, so nothing is
   * duplicated. Otherwise the template is chosen by the name: one containing "populate" uses store
   * type, grid id and HTTP method, and any other name gets the filter template with the grid id
   * only.
   */
  private HTMLCommand getInsertPublisherFunctionCommand(IProject project,IFile portletJsFile,String functionToInsert){
    List<String> availablefunctionNames = JavaScriptUtil
            .getAllFunctionsOfPortletHelperClass(portletJsFile, jsClassName);
    if (availablefunctionNames.contains(functionToInsert))
      return null;
    String functionSource;
    if (functionToInsert.contains("populate"))//$NON-NLS-1$
    {
      String[] args = {storeType,gridId,httpMethod};
      GridHelperInsertPopulateGridTemplate populateGridTemplate = new GridHelperInsertPopulateGridTemplate();
      functionSource = populateGridTemplate.generate(args);
    }
    else
    {
      String[] args = {gridId};
      GridHelperInsertFilterDataTemplate filterDataTemplate = new GridHelperInsertFilterDataTemplate();
      functionSource = filterDataTemplate.generate(args);
    }
    // The returned command works on the shared jsUnit and cu, so its AST changes are picked up by
    // the recording started in insertInJsFile.
    return new InsertFunctionInPortletHelperJsCommand(project, jsUnit, cu, jsClassName,
            functionSource);
  }
  
  /**
   * Builds both insert commands; either may be null when its function already exists, and both are
   * appended as returned. Only when target is an HTMLEditDomain are they executed inside a working
   * copy, rewritten back into source and reformatted. Otherwise the file is left unchanged.
   */
  public void insertInJsFile(IFile jsFile,String namespace,IProject project){
    initJSRelatedObjects(jsFile,namespace, project);
    CompoundHTMLCommand compoundCommand = new CompoundHTMLCommand("Create changes in JavaScript file");//$NON-NLS-1$
    HTMLCommand commandForFilterData = getInsertPublisherFunctionCommand(project, jsFile, "filterDataFor"+gridId);//$NON-NLS-1$
    HTMLCommand commandForPopulateGrid = getInsertPublisherFunctionCommand(project, jsFile,"populate"+gridId);//$NON-NLS-1$
    compoundCommand.append(commandForFilterData);
    compoundCommand.append(commandForPopulateGrid);
    if (target instanceof HTMLEditDomain) {
      HTMLEditDomain domain = (HTMLEditDomain) target;
      TextEdit edits;
      try {
        // Edits go to a working copy until it is discarded below. A failure here is only logged
        // and the steps continue.
        jsUnit.becomeWorkingCopy(new NullProgressMonitor());
      } catch (JavaScriptModelException e2) {
        Logger.logException(e2);
      }
      // Recording must start before execCommand, or the AST changes made by the insert commands
      // would not be collected by rewrite.
      cu.recordModifications();
      domain.execCommand(compoundCommand);
      try {
        // Converts the recorded AST changes into text edits against the unit's current document.
        edits = cu.rewrite(JavaScriptUtil.getDocument(jsUnit), JavaScriptCore
                .getDefaultOptions());
        // Execute the edit modification
        try {
          JavaModelUtil.applyEdit(jsUnit, edits, true, new NullProgressMonitor());          
          // Formatting runs only when the unit reports a resource change and the source is
          // non-empty. It covers the whole text from offset 0 at indentation level 0.
          if (jsUnit.hasResourceChanged()) {
            CodeFormatter codeFormatter = ToolFactory.createCodeFormatter(JavaScriptCore
                    .getDefaultOptions());
            String contents = jsUnit.getSource();
            if (!(contents == null || contents.equals(""))) { //$NON-NLS-1$

              TextEdit edit = codeFormatter.format(
                      CodeFormatter.K_JAVASCRIPT_UNIT, contents, 0,
                      contents.length(), 0, null);
              // The formatter returns null when it cannot format the source, and the contents are
              // then kept as they are.
              if (edit != null) {
                // change contents
                JavaModelUtil.applyEdit(jsUnit, edit, true, new NullProgressMonitor());
              }
            }
          }
        } catch (ValidateEditException e) {
          Logger.logException(e);
        } catch (CoreException e) {
          Logger.logException(e);
        }
        // Releases the working copy opened before the commands ran.
        jsUnit.discardWorkingCopy();
      } catch (JavaScriptModelException e1) {
        Logger.logException(e1);
      }
    }
  }  
}
