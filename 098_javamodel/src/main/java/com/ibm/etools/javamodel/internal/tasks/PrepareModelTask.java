/*
 * Prepares a model by locating, or creating, the Java type backing its file and storing it in the
 * model. Lookup adapts the file to a compilation unit and connects a shared working copy through
 * the editor working copy manager. It then takes the primary type from that working copy;
 * DisposeModelTask later releases these connections. When no type exists, a compilation unit is
 * generated in the package derived from the file's path under the project's first source
 * container. Its content comes from a template and code generation, with a fallback layout, and
 * the lookup is repeated against the new unit.
 */
package com.ibm.etools.javamodel.internal.tasks;

import com.ibm.etools.javamodel.internal.Debug;
import com.ibm.etools.javamodel.internal.JavaModelPlugin;
import com.ibm.etools.javamodel.internal.nls.Messages;
import com.ibm.etools.javamodel.model.AbstractJavaModelTask;
import com.ibm.etools.javamodel.model.JavaCodeUtil;
import com.ibm.etools.javamodel.model.JavaModel;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.jobs.ISchedulingRule;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.ASTParser;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.ui.CodeGeneration;
import org.eclipse.jdt.ui.IWorkingCopyManager;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jem.workbench.utility.JemProjectUtilities;
import org.eclipse.jface.text.IDocument;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.texteditor.IDocumentProvider;

public class PrepareModelTask extends AbstractJavaModelTask {
  // new line used in creating ast nodes
  public static final String LINE_SEP = "\n"; //$NON-NLS-1$
  /**
   * A static family object so that every prepare task shares the same job family.
   */
  private static final Object PREPARE_JOB_FAMILY = new Object();
  protected IType type;

  /**
   * Each prepare job is tagged with the shared family, so the scheduling limit configured on the
   * next line applies across all PrepareModelTask instances.
   */
  public PrepareModelTask() {
    setBackgroundJobFamily(new Object[]{PREPARE_JOB_FAMILY});
    setScheduleOnlyBasedOnJobFamilyCount(PREPARE_JOB_FAMILY, 0);
  }

  public String getDisplayName() {
    return Messages.PrepareModelTask_0;
  }

  public boolean isSystem() {
    return true;
  }

  /**
   * Work is counted as two units. An existing type reports both at once, while creation reports
   * one after createType and one after the second lookup. The second lookup is needed so the
   * stored type comes from the connected working copy rather than from the just-created unit. The
   * stored type stays null if creation failed.
   */
  public void executeTask(JavaModel model, IProgressMonitor allpm) throws JavaModelException {
    allpm.beginTask(null, 2);
    if (model.getType() == null) {
      JavaModel._debugAssertOnlyOneJobRunning();
      if (JavaModelPlugin.getDefault().isDebugging()) {
        Debug.trace("[tasks] Preparing JavaModel now: " + model.getJavaFile(),  "tasks"); //$NON-NLS-1$ //$NON-NLS-2$
      }
      
      try {
        // Depth 0 refreshes only the file itself, so a file changed on disk is seen before the
        // lookup.
        model.getJavaFile().refreshLocal(0, allpm);
      } catch (CoreException e1) {
        e1.printStackTrace();
      }
      
      type = findType(model, allpm);
      if (type == null) {
        type = createType(model, allpm);
        allpm.worked(1);
        type = findType(model, allpm);
        allpm.worked(1);
      } else {
        allpm.worked(2);
      }
      model.setType(type);
    } else {
      if (JavaModelPlugin.getDefault().isDebugging())
        Debug.trace("[tasks] JavaModel already prepared: " + model.getJavaFile(),  "tasks"); //$NON-NLS-1$ //$NON-NLS-2$
    }

    allpm.done();
  }

  /**
   * Returns null when the type is null or its compilation unit has no underlying file.
   */
  protected IEditorInput getEditorInput(IType javaType) {
    if (javaType != null) {
      ICompilationUnit cu = javaType.getCompilationUnit();
      IResource resource = null;
      try {
        resource = cu.getUnderlyingResource();
      } catch (JavaModelException e) {
        e.printStackTrace();
      }
      if (resource instanceof IFile)
        return new FileEditorInput((IFile) resource);
    }
    return null;
  }

  /**
   * Returns null unless the file adapts to an existing compilation unit. Every successful call
   * connects the working copy and annotation model once more, which DisposeModelTask balances with
   * matching disconnects.
   */
  protected IType findType(JavaModel context, IProgressMonitor pm) throws JavaModelException {
    IFile javaFile = context.getJavaFile();
    IJavaElement element = (IJavaElement) javaFile.getAdapter(IJavaElement.class);
    if (element != null) {
      if (element.getElementType() == IJavaElement.COMPILATION_UNIT) {
        ICompilationUnit unit = (ICompilationUnit) element;
        if (unit.exists()) {
          pm.subTask(Messages.PrepareModelTask_1);
          // The primary type is taken from the shared working copy rather
          // than from the compilation unit itself. The working copy is
          // obtained through connect/disconnect on the working copy manager,
          // as jdt/ui does, so that other threads connecting the same input
          // share it safely.
          IWorkingCopyManager wcm = JavaUI.getWorkingCopyManager();
          IDocumentProvider dcmp = JavaUI.getDocumentProvider();
          IEditorInput edt = new FileEditorInput(context.getJavaFile());
          // connecting re-uses a working copy that is already connected
          // for the same input.
          try {
            wcm.connect(edt);
          } catch (CoreException e) {
            e.printStackTrace();
          }
          ICompilationUnit wc = wcm.getWorkingCopy(edt);
          IDocument doc = dcmp.getDocument(edt);
          if (doc != null)
            dcmp.getAnnotationModel(edt).connect(doc);
          // The type is read from the shared working copy, so it reflects editor content rather
          // than only the saved file.
          IType wcType = wc.findPrimaryType();
          return wcType;
        }
      }
    }
    return null;
  }

  public IType getType() {
    return type;
  }

  /**
   * The ${TypeName} placeholder is replaced in replaceTemplateValues; subclasses may supply a
   * different template.
   */
  protected String getCUTemplate() {
    return "public class ${TypeName} { \n }"; //$NON-NLS-1$
  }

  /**
   * The type name is the file name without its extension, so a path ending in Foo.java yields Foo.
   */
  protected String getTypeName(JavaModel context) {
    IPath javaPath = context.getJavaPath();
    javaPath = javaPath.removeFileExtension();
    String typeName = javaPath.lastSegment();
    return typeName;
  }

  protected String replaceTemplateValues(IProject project, String template, String typeName) {
    return JavaCodeUtil.replace(template, "${TypeName}", typeName); //$NON-NLS-1$
  }
  /**
   * Builds the source for a new unit. Code generation supplies a type comment and full content,
   * which is parsed with the JLS2 AST level. The generated content is kept only when it parsed to
   * a compilation unit that declares a type and, outside the default package, has a package
   * declaration. Otherwise a plain layout is assembled: package line, blank lines, the comment if
   * any, then the filled template.
   */
  private String constructCUContent(ICompilationUnit cu, JavaModel context) throws CoreException {
    String typeTemplate = getCUTemplate();
    String typeName = getTypeName(context);
    String typeContent = replaceTemplateValues(context.getProject(), typeTemplate, typeName);
    IPackageFragment pack = (IPackageFragment) cu.getParent();
    StringBuffer typeQualifiedName = new StringBuffer();
    // In package com.acme with type Foo this yields com.acme.Foo; in the default package no dot is
    // added, giving Foo.
    typeQualifiedName.append(pack.getElementName());
    if (!pack.isDefaultPackage())
      typeQualifiedName.append('.');
    typeQualifiedName.append(typeName);

    String typeComment = CodeGeneration.getTypeComment(cu, typeQualifiedName.toString(), LINE_SEP);

    String content = CodeGeneration.getCompilationUnitContent(cu, typeComment, typeContent, LINE_SEP);

    if (content != null) {
      ASTParser parser = ASTParser.newParser(AST.JLS2);
      parser.setSource(content.toCharArray());
      ASTNode result = parser.createAST(null);
      if (result instanceof CompilationUnit) {
        CompilationUnit unit = (CompilationUnit) result;
        if ((pack.isDefaultPackage() || unit.getPackage() != null) && !unit.types().isEmpty()) {
          return content;
        }
      }
    }

    StringBuffer buf = new StringBuffer();
    if (!pack.isDefaultPackage()) {
      buf.append("package ").append(pack.getElementName()).append(';');//$NON-NLS-1$
    }
    buf.append(LINE_SEP).append(LINE_SEP);
    if (typeComment != null) {
      buf.append(typeComment).append(LINE_SEP);
    }
    buf.append(typeContent);
    return buf.toString();
  }

  /**
   * Reads a class-path resource in 1024-byte chunks and decodes each chunk with the platform
   * charset. A missing resource, or a read error, returns whatever text was read so far, possibly
   * an empty string.
   */
  protected String readTemplateFile(String file) {
    StringBuffer tmpContent = new StringBuffer();
    InputStream ins = this.getClass().getClassLoader().getResourceAsStream(file);
    if (ins != null) {
      byte availableBytes[] = new byte[1024];
      int result = 0;
      try {
        while ((result = ins.read(availableBytes, 0, 1024)) >= 0)
          tmpContent.append(new String(availableBytes, 0, result));
      } catch (IOException ex) {
        ex.printStackTrace();
      }
    }
    return tmpContent.toString();
  }

  protected IJavaProject getJavaProject(JavaModel context) {
    return JemProjectUtilities.getJavaProject(context.getProject());
  }

  protected IPackageFragmentRoot getPackageFragmentRoot(JavaModel context) {
    IPackageFragmentRoot packageFragmentRoot = null;
    if (context.getProject() != null) {
      IFolder sourceFolder = getSourceFolder(context);
      if (sourceFolder != null) {
        packageFragmentRoot = getJavaProject(context).getPackageFragmentRoot(sourceFolder);
      }
    }
    return packageFragmentRoot;
  }

  /**
   * Only the first source container is used, and null is returned when the project has none.
   */
  private IFolder getSourceFolder(JavaModel context) {
    IPackageFragmentRoot[] sources = JavaCodeUtil.getSourceContainers(context.getProject());
    if (sources == null || sources.length == 0) {
      return null;
    } else { // just take the first source container
      IPackageFragmentRoot sourcePackageFragmentRoot = sources[0];
      IResource o = sourcePackageFragmentRoot.getResource();
      return (IFolder) o;
    }
  }

  /**
   * Errors from Java model or core calls are printed, and null is returned, so executeTask then
   * finds no type. The unit is saved only when validateEdit allows it. Its primary type is read
   * from the created unit itself.
   */
  protected IType createType(JavaModel model, IProgressMonitor pm) {
    IType type = null;
    try {
      pm.subTask(Messages.PrepareModelTask_2);
      IPackageFragment pack = getPackageFragment(model);
      String clName = getTypeName(model);
      // This handle is only used to give code generation a unit in the right package; the real
      // unit is created on the next line.
      ICompilationUnit dummy = pack.getCompilationUnit(clName + Messages.PrepareModelTask_3);
      ICompilationUnit cu = pack.createCompilationUnit((clName) + ".java", constructCUContent(dummy, model), true, pm); //$NON-NLS-1$
      addImportsToNewType(cu, pm);
      if (JavaModelPlugin.handleValidateEdit(cu, null))
        cu.save(pm, false);
      type = cu.findPrimaryType();
    } catch (JavaModelException e) {
      e.printStackTrace();
    } catch (CoreException e) {
      e.printStackTrace();
    }
    return type;
  }
  
  protected void addImportsToNewType(ICompilationUnit cu, IProgressMonitor pm){};

  /**
   * The first call only gets a handle without forcing. If that package does not exist yet, it is
   * created with force set to true. Failures are logged, including the stack trace, and the
   * handle, possibly null, is returned.
   */
  public IPackageFragment getPackageFragment(JavaModel context) {
    String packageName = getPackageName(context);
    IPackageFragment packageFragment = null;
    IPackageFragmentRoot root = getPackageFragmentRoot(context);
    try {
      packageFragment = root.createPackageFragment(packageName, false, null);
      if (!packageFragment.exists())
        root.createPackageFragment(packageFragment.getElementName(), true, null);
    } catch (JavaModelException e) {
      Debug.log(3, e.getMessage());
      StringWriter sout = new StringWriter();
      PrintWriter out = new PrintWriter(sout);
      e.printStackTrace(out);
      Debug.log(1, sout.toString());
    }
    return packageFragment;
  }

  /**
   * The package path is the file's parent path with the leading segments it shares with the source
   * folder removed. For example, src/com/acme/Foo.java under source folder src leaves com/acme,
   * which getPackageFromPath turns into the package name.
   */
  private String getPackageName(JavaModel context) {
    String packageName = "";//$NON-NLS-1$
    IFolder folder = getSourceFolder(context);
    IPath srcpath = folder.getProjectRelativePath();
    IPath cbpath = (IPath) context.getJavaPath().clone();
    cbpath = cbpath.removeFileExtension();
    cbpath = cbpath.removeLastSegments(1);
    cbpath = cbpath.removeFirstSegments(srcpath.matchingFirstSegments(cbpath));
    packageName = JavaCodeUtil.getPackageFromPath(cbpath, context.getProject(), null);
    return packageName;
  }

  /**
   * Locking the workspace root covers creating packages and compilation units anywhere in the
   * workspace.
   */
  public ISchedulingRule getSchedulingRule() {
    return ResourcesPlugin.getWorkspace().getRoot();
  }
}
