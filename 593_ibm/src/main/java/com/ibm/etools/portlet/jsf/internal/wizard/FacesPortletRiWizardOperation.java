/*
 * Adapts the inherited JSF reference-implementation setup to portlet projects.
 * doBeforeResourceCopy adjusts which jars get copied: it adds the bridge and tag jars when older
 * portlet jars sit in WEB-INF/lib, and it drops the reference-implementation runtime jars unless
 * the JSF facet or the portal runtime component is version "5.1". doAfterResourceCopy defines the
 * Faces servlet if none exists and, only when the bridge jar is present, deletes the obsolete
 * jars. It then moves each portlet off FacesGenericPortlet, either in the portlet descriptor or by
 * rewriting the Java source of a subclass, and finishes with updateFacesConfig and
 * updateClasspath. isExtendOf and getFullyQualifiedSuperclassName walk a portlet class's
 * superclass chain to find the type to rewrite.
 */
package com.ibm.etools.portlet.jsf.internal.wizard;

import com.ibm.etools.jsf.facesconfig.scheme.FacesConfigSchemeUtil;
import com.ibm.etools.jsf.ri.wizard.RiWizardOperation;
import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.jsf.util.constants.JsfContextParams;
import com.ibm.etools.portal.model.app10.PortletAppType;
import com.ibm.etools.portal.model.app10.PortletType;
import com.ibm.etools.portlet.PortletArtifactEdit;
import com.ibm.etools.portlet.ibm.util.Portlet20Util;
import com.ibm.etools.portlet.ibm.util.PortletUtil;
import com.ibm.etools.portlet.jsf.FacesPortletPlugin;
import com.ibm.etools.portlet.jsf.internal.util.FacesBridgeUtil;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTParser;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.ImportDeclaration;
import org.eclipse.jdt.core.dom.Name;
import org.eclipse.jdt.core.dom.SimpleType;
import org.eclipse.jdt.core.dom.TypeDeclaration;
import org.eclipse.jdt.core.dom.rewrite.ASTRewrite;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.Document;
import org.eclipse.jst.j2ee.model.ModelProviderManager;
import org.eclipse.jst.j2ee.web.componentcore.util.WebArtifactEdit;
import org.eclipse.jst.javaee.web.Servlet;
import org.eclipse.jst.jsf.facesconfig.emf.ApplicationType;
import org.eclipse.jst.jsf.facesconfig.emf.FacesConfigFactory;
import org.eclipse.jst.jsf.facesconfig.emf.FacesConfigPackage;
import org.eclipse.jst.jsf.facesconfig.emf.FacesConfigType;
import org.eclipse.jst.jsf.facesconfig.emf.FacesContextFactoryType;
import org.eclipse.jst.jsf.facesconfig.emf.FactoryType;
import org.eclipse.jst.jsf.facesconfig.emf.VariableResolverType;
import org.eclipse.jst.jsf.facesconfig.util.FacesConfigArtifactEdit;
import org.eclipse.text.edits.MalformedTreeException;
import org.eclipse.text.edits.TextEdit;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntimeComponent;

/**
 * Hooks into the inherited wizard operation, which supplies the target project and the copy
 * mappings that the two resource-copy methods change.
 */
public class FacesPortletRiWizardOperation extends RiWizardOperation {
  /**
   * Bundle-relative paths inside RUNTIME_PLUGIN whose copy mappings are removed when neither
   * version check finds "5.1".
   */
  private static final String IMPL_JAR = "/runtime/jsf-impl.jar"; //$NON-NLS-1$
  private static final String COMMONS_DIGESTER = "/lib/commons-digester.jar"; //$NON-NLS-1$
  private static final String COMMONS_BEANUTILS = "/lib/commons-beanutils.jar"; //$NON-NLS-1$
  private static final String COMMONS_COLLECTIONS = "/lib/commons-collections.jar"; //$NON-NLS-1$
  /**
   * Plain file names looked up directly in the project's WEB-INF/lib folder to detect which JSF
   * portlet jars are already deployed.
   */
  private static final String JSF_PORTLET = "jsf-portlet.jar"; //$NON-NLS-1$
  private static final String JSF_WP = "jsf-wp.jar"; //$NON-NLS-1$
  private static final String JSF_PORTLETBRIDGE = "/jsf-portletbridge.jar"; //$NON-NLS-1$
  private static final String JSF_PORTLETTAGS = "jsf-portlettags.jar"; //$NON-NLS-1$
  private static final String RUNTIME_PLUGIN = "com.ibm.etools.jsf.ri"; //$NON-NLS-1$

  /**
   * Folder prefix inside this plugin's own bundle where the bridge and tag jars are shipped.
   */
  private static final String JSF_PORTLET_RUNTIME_JAR_LOC = "runtime/"; //$NON-NLS-1$

  /**
   * faces-config context-factory entries with exactly this text are removed by updateFacesConfig.
   */
  private static final String PARAM_VALUE_CONTEXTFACTORY = "com.ibm.faces.context.PortletFacesContextFactoryImpl"; //$NON-NLS-1$
  /**
   * The new variable resolver is written into faces-config, and the old one is the text it
   * replaces in projects below JSF 2.0.
   */
  private static final String PARAM_VALUE_VARIABLERESOLVER = "com.ibm.faces.portlet.PortletVariableResolver"; //$NON-NLS-1$
  private static final String OLD_PARAM_VALUE_VARIABLERESOLVER = "com.ibm.faces.application.PortletVariableResolver"; //$NON-NLS-1$

  /**
   * The fully qualified names are matched against descriptor classes and imports, and the simple
   * names are matched against unqualified extends clauses in parsed source.
   */
  private static final String OLD_CLASS = "com.ibm.faces.webapp.FacesGenericPortlet"; //$NON-NLS-1$

  private static final String NEW_CLASS = "com.ibm.faces.portlet.FacesPortlet"; //$NON-NLS-1$
  private static final String OLD_CLASS_SIMPLE = "FacesGenericPortlet"; //$NON-NLS-1$
  private static final String NEW_CLASS_SIMPLE = "FacesPortlet"; //$NON-NLS-1$

  /**
   * Facet id whose installed version string "5.1" keeps the reference-implementation jars in the
   * copy.
   */
  private static final String JSR_FACET = "jsr.faces";
  /**
   * A servlet with this name and mapping is defined only when no existing servlet already uses
   * this class.
   */
  private static final String SERVLET_CLASS = "javax.faces.webapp.FacesServlet"; //$NON-NLS-1$

  private static final String SERVLET_NAME = "Faces Servlet"; //$NON-NLS-1$
  private static final String SERVLET_MAPPING = "/faces/*"; //$NON-NLS-1$

  /**
   * Runs the post-copy steps in a fixed order: context params, the servlet check, jar cleanup, the
   * portlet class migration, then faces-config and classpath. Several early returns skip the later
   * steps. A missing bridge jar skips everything after the servlet check, and a non-portlet module
   * skips the faces-config and classpath updates. Checked exceptions are logged and not rethrown.
   */
  protected void doAfterResourceCopy(IProgressMonitor monitor) {
    // Called before any early return, so the context params are defined on every path through the
    // method.
    defineContextParams(JsfContextParams.WAS_IMPL_CONTEXT_PARAMS);

    ModelProviderManager
        .getModelProvider(getTargetProject());

    // Finds the first servlet whose class is the Faces servlet, so an existing entry is kept under
    // whatever name it already has.
    IVirtualComponent component = ComponentCore.createComponent(getTargetProject());
    WebArtifactEdit webEdit = WebArtifactEdit.getWebArtifactEditForRead(component);
    List servletsList = webEdit.getWebApp().getServlets();
    String servletName = null;
    for (int i = 0; i < servletsList.size(); i++) {
      Servlet servlet = (Servlet) servletsList.get(i);
      if (SERVLET_CLASS.equals(servlet.getServletClass())) {
        servletName = servlet.getServletName();
        break;
      }
    }

    if (servletName == null) {
      defineServlet(SERVLET_NAME, SERVLET_CLASS, SERVLET_MAPPING, "1"); //$NON-NLS-1$
    }

    PortletArtifactEdit artifactEdit = null;
    try {

      // Remove JSF support jars that we don't need or care about.
      IContainer libDir = JsfProjectUtil.getWebInfLibFolder(this.getTargetProject());
      IResource existingWPJar = libDir.findMember(JSF_WP);
      IResource existingPortletJar = libDir.findMember(JSF_PORTLET);
      IResource existingPortletBridge = libDir.findMember(JSF_PORTLETBRIDGE);

      // Without the bridge jar there is nothing to migrate to, so the method leaves the old jars
      // and descriptors untouched; artifactEdit is still null, so the finally block has nothing to
      // dispose.
      if (existingPortletBridge == null || !existingPortletBridge.exists())
        return;

      // Forced deletes with a null monitor; each is guarded so a jar that is absent or already
      // gone is simply skipped.
      if ((existingWPJar != null) && existingWPJar.exists())
        existingWPJar.delete(true, null);
      if ((existingPortletJar != null) && existingPortletJar.exists())
        existingPortletJar.delete(true, null);
      // Only portlet modules get the descriptor migration; any other module returns at the else
      // branch, before the faces-config and classpath updates.
      if (PortletArtifactEdit.isValidPortletModule(component)) { // this is a
                                                                 // Portlet
                                                                 // project
        artifactEdit = PortletArtifactEdit
            .getPortletArtifactEditForWrite(component);
        // A null write edit ends the method quietly; the finally block still runs but has nothing
        // to dispose.
        if (artifactEdit == null)
          return;

        // see is the portlet project JSR168 or 2.0?
        Boolean is168 = artifactEdit.getPortletType().equalsIgnoreCase(
            "JSR168"); //$NON-NLS-1$
        // 168 Portlet
        if (is168) {
          PortletAppType portletApp = (PortletAppType) artifactEdit
              .getPortletAppModel();

          // Portlet names come from the utility map's keys, and each is resolved again in the
          // writable model so changes can be saved through artifactEdit.
          Map portlets = PortletUtil.getPortlets(component);
          Iterator portletIter = portlets.keySet().iterator();
          String portletName;
          while (portletIter.hasNext()) {
            portletName = (String) portletIter.next();
            PortletType portlet = PortletUtil.getPortlet(portletName,
                portletApp);
            if (portlet != null) {
              PortletType portletModel = (PortletType) portlet;
              // A portlet declared directly as FacesGenericPortlet just gets its class renamed in
              // the descriptor, and the descriptor is saved after each such change.
              if (portletModel.getPortletClass().equals(
                  "com.ibm.faces.webapp.FacesGenericPortlet")) {
                portletModel
                    .setPortletClass("com.ibm.faces.portlet.FacesPortlet");
                artifactEdit.saveIfNecessary(new NullProgressMonitor());
              } else if (!portletModel.getPortletClass().equals(
                  "com.ibm.faces.portlet.FacesPortlet")) {
                // Any other class except FacesPortlet may be a user subclass, so the Java project
                // is reached through the project's adapter and the class's superclass chain is
                // searched.
                IJavaElement element = (IJavaElement) this.getTargetProject()
                    .getAdapter(IJavaElement.class);
                IJavaProject proj = null;
                if (element != null) {
                  proj = element.getJavaProject();
                }

                if (proj != null) {
                  // Returns the type in the chain whose declared superclass is
                  // FacesGenericPortlet, which can be an ancestor of the class named in the
                  // descriptor, so that ancestor's source is the one rewritten.
                  IType type = isExtendOf(proj, portletModel.getPortletClass(),
                      OLD_CLASS);

                  if (type != null) {

                    ICompilationUnit typeCu = type.getCompilationUnit();

                    // Edits go into a working copy's buffer first and reach the file only on
                    // commitWorkingCopy below.
                    typeCu.becomeWorkingCopy(null, new NullProgressMonitor());

                    Document document = new Document(typeCu.getBuffer()
                        .getContents());

                    // The parser reads the working copy itself, so node offsets in the tree match
                    // the buffer text that the Document was filled from.
                    ASTParser p = ASTParser.newParser(AST.JLS3);
                    p.setSource(typeCu);
                    CompilationUnit unit = (CompilationUnit) p
                        .createAST(null);

                    // Replacements are recorded in the ASTRewrite and turned into text edits
                    // later, so the parsed tree itself stays unchanged.
                    ASTRewrite rewrite = ASTRewrite.create(unit.getAST());
                    unit.recordModifications();

                    // Only the first import exactly equal to the old class is replaced; for
                    // example, import com.ibm.faces.webapp.FacesGenericPortlet becomes import
                    // com.ibm.faces.portlet.FacesPortlet, while a wildcard import of the package
                    // does not match.
                    List imports = unit.imports();
                    Iterator importIter = imports.iterator();
                    while (importIter.hasNext()) {
                      ImportDeclaration importId = (ImportDeclaration) importIter
                          .next();
                      String importName = importId.getName().toString();
                      if (importName.equals(OLD_CLASS)) {
                        Name newImport = unit.getAST().newName(NEW_CLASS);
                        rewrite.replace(importId.getName(), newImport, null);
                        break;
                      }
                    }

                    // The superclass name must be exactly the simple name FacesGenericPortlet; an
                    // extends clause written with the qualified name does not match, and the loop
                    // stops after the first top-level type it renames.
                    List types = unit.types();
                    Iterator typeIter = types.iterator();
                    while (typeIter.hasNext()) {
                      TypeDeclaration typeDecl = (TypeDeclaration) typeIter
                          .next();
                      SimpleType superClass = (SimpleType) typeDecl
                          .getSuperclassType();
                      if (superClass != null) {                        
                        String superClassName = superClass.getName()
                            .toString();
                        if (superClassName
                            .equals(OLD_CLASS_SIMPLE)) {
                          Name newSuperClassName = unit.getAST()
                              .newName(NEW_CLASS_SIMPLE);
                          rewrite.replace(superClass.getName(),
                              newSuperClassName, null);
                          break;
                        }
                      }
                    }

                    // The text edit is formatted with the project's options, including inherited
                    // ones, then applied to the Document, and the result is pushed back into the
                    // working copy buffer.
                    final TextEdit finalEdit = rewrite.rewriteAST(document,
                        typeCu.getJavaProject().getOptions(true));
                    if (finalEdit != null) {
                      finalEdit.apply(document);
                      typeCu.getBuffer().setContents(document.get());
                    }

                    // Reconcile and commit run as one workspace operation scheduled on the
                    // compilation unit's file, so the file is written in a single step.
                    IWorkspaceRunnable run = new IWorkspaceRunnable() {

                      public void run(IProgressMonitor _monitor)
                          throws CoreException {
                        typeCu.reconcile(ICompilationUnit.NO_AST, false,
                            null, _monitor);
                        typeCu.commitWorkingCopy(true, _monitor);
                      }
                    };

                    ResourcesPlugin.getWorkspace().run(run,
                        typeCu.getResource(), 1, new NullProgressMonitor());
                    // The working copy is released only after the commit has written the new
                    // source to the file.
                    typeCu.discardWorkingCopy();
                  }
                }

              }
            }
          }
        }

        
        // 2.0 portlet
        else {
          // Mirrors the JSR168 branch step for step, with the app20 model types and Portlet20Util
          // in place of the 1.0 ones.
          com.ibm.etools.portal.model.app20.PortletAppType portletApp = (com.ibm.etools.portal.model.app20.PortletAppType) artifactEdit
              .getPortletAppModel();

          Map portlets = Portlet20Util.getPortlets(component);
          Iterator portletIter = portlets.keySet().iterator();
          String portletName;
          while (portletIter.hasNext()) {
            portletName = (String) portletIter.next();
            com.ibm.etools.portal.model.app20.PortletType portlet = Portlet20Util
                .getPortlet(portletName, portletApp);
            if (portlet != null) {
              com.ibm.etools.portal.model.app20.PortletType portletModel = (com.ibm.etools.portal.model.app20.PortletType) portlet;
              if (portletModel.getPortletClass().equals(
                  "com.ibm.faces.webapp.FacesGenericPortlet")) {
                portletModel
                    .setPortletClass("com.ibm.faces.portlet.FacesPortlet");
                artifactEdit.saveIfNecessary(new NullProgressMonitor());
              } else if (!portletModel
                  .getPortletClass()
                  .equals("com.ibm.faces.portlet.FacesPortlet")) {
                IJavaElement element = (IJavaElement) this.getTargetProject()
                    .getAdapter(IJavaElement.class);
                IJavaProject proj = null;
                if (element != null) {
                  proj = element.getJavaProject();
                }

                if (proj != null) {
                  IType type = isExtendOf(proj, portletModel.getPortletClass(),
                      OLD_CLASS);
                  if (type != null) {
                    ICompilationUnit typeCu = type.getCompilationUnit();
                    typeCu.becomeWorkingCopy(null, new NullProgressMonitor());
                    Document document = new Document(typeCu.getBuffer()
                        .getContents());

                    ASTParser p = ASTParser.newParser(AST.JLS3);
                    p.setSource(typeCu);
                    CompilationUnit unit = (CompilationUnit) p
                        .createAST(null);

                    ASTRewrite rewrite = ASTRewrite.create(unit.getAST());
                    unit.recordModifications();

                    List imports = unit.imports();
                    Iterator importIter = imports.iterator();
                    while (importIter.hasNext()) {
                      ImportDeclaration importId = (ImportDeclaration) importIter
                          .next();
                      String importName = importId.getName().toString();
                      if (importName.equals(OLD_CLASS)) {
                        Name newImport = unit.getAST().newName(NEW_CLASS);
                        rewrite.replace(importId.getName(), newImport, null);
                        break;
                      }
                    }

                    List types = unit.types();
                    Iterator typeIter = types.iterator();
                    while (typeIter.hasNext()) {
                      TypeDeclaration typeDecl = (TypeDeclaration) typeIter
                          .next();
                      SimpleType superClass = (SimpleType) typeDecl
                          .getSuperclassType();
                      if (superClass != null) {                        
                        String superClassName = superClass.getName()
                            .toString();
                        if (superClassName
                            .equals(OLD_CLASS_SIMPLE)) {
                          Name newSuperClassName = unit.getAST()
                              .newName(NEW_CLASS_SIMPLE);
                          rewrite.replace(superClass.getName(),
                              newSuperClassName, null);
                          break;
                        }
                      }
                    }

                    final TextEdit finalEdit = rewrite.rewriteAST(document,
                        typeCu.getJavaProject().getOptions(true));
                    if (finalEdit != null) {
                      finalEdit.apply(document);
                      typeCu.getBuffer().setContents(document.get());
                    }

                    IWorkspaceRunnable run = new IWorkspaceRunnable() {

                      public void run(IProgressMonitor _monitor)
                          throws CoreException {
                        typeCu.reconcile(ICompilationUnit.NO_AST, false,
                            null, _monitor);
                        typeCu.commitWorkingCopy(true, _monitor);

                      }
                    };

                    ResourcesPlugin.getWorkspace().run(run,
                        typeCu.getResource(), 1, new NullProgressMonitor());
                    typeCu.discardWorkingCopy();
                  }
                }
              }

            }
          }
        }
      } else {
        return;
      } // End of IS_PORTLET_MODULE

      // Reached only for portlet modules where the bridge jar exists and the write edit was
      // obtained; ExecutionException from either call is logged below.
      updateFacesConfig(component,new NullProgressMonitor());
      updateClasspath(this.getTargetProject());

    } catch (CoreException e) {
      // Failures are logged and the operation continues as if it completed, while the finally
      // block still disposes the portlet edit.
      FacesPortletPlugin.getLogger().log(e);
    } catch (ExecutionException e) {
      FacesPortletPlugin.getLogger().log(e);
    } catch (MalformedTreeException e) {
      FacesPortletPlugin.getLogger().log(e);
    } catch (BadLocationException e) {
      FacesPortletPlugin.getLogger().log(e);
    } finally {
      if (artifactEdit != null)
        artifactEdit.dispose();
    }
  }

  /**
   * Changes the set of files that will be copied; it must act after the superclass registers its
   * mappings so the removals below have entries to remove.
   */
  @Override
  protected void doBeforeResourceCopy(IProgressMonitor monitor) {
    // The inherited mappings are registered first, which the removals further down depend on.
    super.doBeforeResourceCopy(monitor);

    boolean is51 = false;
    try {
      IContainer libDir = JsfProjectUtil.getWebInfLibFolder(this.getTargetProject());
      IResource wpJar = libDir.findMember(JSF_WP);
      IResource portletJar = libDir.findMember(JSF_PORTLET);
      IResource bridgeJar = libDir.findMember(JSF_PORTLETBRIDGE);
      IResource tagJar = libDir.findMember(JSF_PORTLETTAGS);

      // The bridge jar is mapped when either the old portlet jar or the bridge jar is already
      // deployed; the bundle URL is turned into a file path through FileLocator.toFileURL, and the
      // target is the WEB-INF lib path plus a trailing slash.
      if ((portletJar != null && portletJar.exists())
          || (bridgeJar != null && bridgeJar.exists())) {
        URL url = FileLocator.find(FacesPortletPlugin.getDefault()
            .getBundle(), new Path(JSF_PORTLET_RUNTIME_JAR_LOC
            + JSF_PORTLETBRIDGE), null);
        String portletJarSourcePath = FileLocator.toFileURL(url).getPath()
            .toString();
        String deployLocation = WebArtifactEdit.WEBLIB.toString() + '/';
        addWizardDirectoryMapping(portletJarSourcePath, deployLocation);
      }

      // The tag jar is mapped under the same kind of rule, triggered by the WP jar or the tag jar.
      if ((wpJar != null && wpJar.exists())
          || (tagJar != null && tagJar.exists())) {
        URL url = FileLocator.find(FacesPortletPlugin.getDefault()
            .getBundle(), new Path(JSF_PORTLET_RUNTIME_JAR_LOC
            + JSF_PORTLETTAGS), null);
        String taglibSourcePath = FileLocator.toFileURL(url).getPath()
            .toString();
        String deployLocation = WebArtifactEdit.WEBLIB.toString() + '/';
        addWizardDirectoryMapping(taglibSourcePath, deployLocation);
      }

      // change the jars copied over depending on faces version
      IFacetedProject fproj = ProjectFacetsManager.create(this
          .getTargetProject());
      IProjectFacetVersion jsfVersion = null;
      if (fproj != null) {
        jsfVersion = fproj.getInstalledVersion(ProjectFacetsManager
            .getProjectFacet(JSR_FACET));
      }
      if ((jsfVersion != null) && (jsfVersion.getVersionString().equals("5.1")))
        is51 = true;
    } catch (CoreException e) {
      FacesPortletPlugin.getLogger().log(e);
    } catch (IOException e) {
      FacesPortletPlugin.getLogger().log(e);
    }

    try {
      // A second, independent check: a primary runtime with a portal runtime component at version
      // "5.1" also sets is51, so either check alone is enough.
      IRuntime primaryRuntime = ProjectFacetsManager.create(
          getTargetProject()).getPrimaryRuntime();
      if (primaryRuntime != null) {
        Iterator runtimeComponents = primaryRuntime.getRuntimeComponents()
            .iterator();
        while (runtimeComponents.hasNext()) {
          IRuntimeComponent component = (IRuntimeComponent) runtimeComponents
              .next();

          if ("com.ibm.etools.portal.runtime".equals(component
              .getRuntimeComponentType().getId())
              && "5.1".equals(component.getRuntimeComponentVersion()
                  .getVersionString())) {
            is51 = true;
          }

        }
      }

      // When neither check found "5.1", the four runtime jars are unmapped; each is skipped if the
      // bundle has no such entry.
      if (!is51) {
        // Do not copy the RI runtime jars
        URL url = FileLocator.find(Platform.getBundle(RUNTIME_PLUGIN), //$NON-NLS-1$ //$NON-NLS-2$
            new Path(IMPL_JAR), null);
        if (url != null) {
          String riPath = FileLocator.toFileURL(url).getPath().toString();
          removeWizardDirectoryMapping(riPath);
        }

        url = FileLocator.find(Platform.getBundle(RUNTIME_PLUGIN), //$NON-NLS-1$ //$NON-NLS-2$
            new Path(COMMONS_DIGESTER), null);
        if (url != null) {
          String riPath2 = FileLocator.toFileURL(url).getPath().toString();
          removeWizardDirectoryMapping(riPath2);
        }

        url = FileLocator.find(Platform.getBundle(RUNTIME_PLUGIN), //$NON-NLS-1$ //$NON-NLS-2$
            new Path(COMMONS_BEANUTILS), null);
        if (url != null) {
          String riPath3 = FileLocator.toFileURL(url).getPath().toString();
          removeWizardDirectoryMapping(riPath3);
        }

        url = FileLocator.find(Platform.getBundle(RUNTIME_PLUGIN), //$NON-NLS-1$ //$NON-NLS-2$
            new Path(COMMONS_COLLECTIONS), null);
        if (url != null) {
          String riPath4 = FileLocator.toFileURL(url).getPath().toString();
          removeWizardDirectoryMapping(riPath4);
        }
      }

    } catch (IOException e) {
      FacesPortletPlugin.getLogger().log(e);
    } catch (CoreException e) {
      FacesPortletPlugin.getLogger().log(e);
    }
  }

  /**
   * True only when the project has the "jsr.base" facet; a CoreException while reading the facets
   * is logged and counts as false.
   */
  public boolean isCorrectOperation() {
    IProjectFacet jsrFacet;
    IFacetedProject fproj;
    try {
      fproj = ProjectFacetsManager.create(this.getTargetProject());      
      jsrFacet = ProjectFacetsManager
          .getProjectFacet("jsr.base");
      return fproj.hasProjectFacet(jsrFacet);
    } catch (CoreException e) {
      FacesPortletPlugin.getLogger().log(e);
      return false;
    }
  }

  /**
   * Edits the faces-config model in place in three steps: it removes the portlet context factory
   * entries, makes sure an application element exists, and then replaces or adds the portlet
   * variable resolver. Saving happens only on the resolver paths.
   */
  private void updateFacesConfig(IVirtualComponent comp, IProgressMonitor monitor) throws ExecutionException {
    // delete any line that has faces context factory
    FacesConfigArtifactEdit edit = null;
    FacesConfigType facesConfig = null;
    try {
      edit = FacesConfigSchemeUtil
          .getFacesConfigArtifactEditOtherForWrite(comp.getProject());
      facesConfig = edit.getFacesConfig();
      FacesConfigFactory fcf = FacesConfigPackage.eINSTANCE
          .getFacesConfigFactory();

      // Each factory's context-factory list is scanned by index and entries whose text equals the
      // portlet context factory are removed.
      List factories = facesConfig.getFactory();
      for (int i = 0; i < factories.size(); i++) {
        FactoryType factory = (FactoryType) factories.get(i);
        List contextFactories = factory.getFacesContextFactory();
        for (int j = 0; j < contextFactories.size(); j++) {
          FacesContextFactoryType contextFactory = (FacesContextFactoryType) contextFactories
              .get(j);
          if (PARAM_VALUE_CONTEXTFACTORY.equals(contextFactory.getTextContent())) {
            contextFactories.remove(contextFactory);
          }
        }
      }

      EList applications = facesConfig.getApplication();
      // there is no application yet so we just add one
      if (applications.isEmpty()) {
        ApplicationType application = fcf.createApplicationType();
        applications.add(application);
        // return early, no need to go on
        return;
      }

      // there is already an application type, so check for a variable resolver
      boolean done = false;
      // Only in projects below JSF 2.0, the first resolver whose text is the old resolver class is
      // rewritten to the new class and saved, and done ends both loops.
      for (int i = 0; i < applications.size(); i++) {
        EList resolvers = ((ApplicationType) applications.get(i))
            .getVariableResolver();
        for (int j = 0; j < resolvers.size(); j++) {
          if (!FacesBridgeUtil.isJSF20OrHigherProject(comp.getProject())) {
            if (resolvers.get(j) != null
                && OLD_PARAM_VALUE_VARIABLERESOLVER
                    .equals(((VariableResolverType) resolvers.get(j))
                        .getTextContent())) {
              // already there we replace it
              VariableResolverType type = (VariableResolverType) resolvers
                  .get(j);
              type.setTextContent(PARAM_VALUE_VARIABLERESOLVER);
              edit.save(monitor);
              done = true;
              break;
            }
          }
        }
        if (done) {
          break;
        }
      }

      // For a project below JSF 2.0 the condition holds even after a replacement. For a JSF 2.0 or
      // higher project the loop never sets done. So a new resolver is appended to the first
      // application and saved in either case.
      if (!done || !FacesBridgeUtil.isJSF20OrHigherProject(comp.getProject())) {
        ApplicationType application = (ApplicationType) applications.get(0);

        VariableResolverType variableResolver = fcf.createVariableResolverType();
        variableResolver.setTextContent(PARAM_VALUE_VARIABLERESOLVER);
        application.getVariableResolver().add(variableResolver);
        edit.save(monitor);
      }

    } catch (Exception e) {
      FacesPortletPlugin.getLogger().log(e);
    } finally {
      edit.dispose();
    }
  }

  /**
   * Walks className1's superclass chain recursively and stops at the first of these: a null name;
   * a type the project cannot find; a type whose qualified name equals className2; or a type whose
   * declared superclass is written as the simple name FacesGenericPortlet. For example, if
   * MyPortlet extends com.acme.Base and Base extends FacesGenericPortlet, the second call returns
   * Base, not MyPortlet.
   */
  private static IType isExtendOf(IJavaProject proj, String className1,
      String className2) {
    if (className1 == null)
      return null;
    IType type = null;
    try {
      // A lookup failure is printed and treated the same as a type the project does not have.
      type = proj.findType(className1);
    } catch (JavaModelException e) {
      e.printStackTrace();
      type = null;
    }

    if (type == null)
      return null;

    if (type.getFullyQualifiedName().equals(className2)) {
      return type;
    }
    String superClassName = null;

    try {
      superClassName = type.getSuperclassName();
    } catch (JavaModelException ex) {
      ex.printStackTrace();
    }
    
    // This compares the superclass exactly as written in the source, so a simple-name extends
    // clause is matched without resolving its import.
    if(OLD_CLASS_SIMPLE.equals(superClassName)){
      return type;
    }

    // Continue the search with the fully qualified super class name
    superClassName = getFullyQualifiedSuperclassName(type);
    return isExtendOf(proj, superClassName, className2);
  }

  /**
   * Removes the first raw classpath entry whose absolute path ends with
   * WEB-INF/lib/jsf-portlet.jar. For example, the entry
   * /Proj/WebContent/WEB-INF/lib/jsf-portlet.jar is dropped. If the jar is still found in the lib
   * folder, the method returns OK without touching the classpath.
   */
  protected IStatus updateClasspath(IProject project) throws ExecutionException {
    // Remove the jsf-portlet.jar entry from the raw classpath
    IJavaProject javaProject = JavaCore.create(project);

    IContainer libDir = JsfProjectUtil.getWebInfLibFolder(this.getTargetProject());
    IResource existingPortletJar = libDir.findMember(JSF_PORTLET);
    // In doAfterResourceCopy the jar has already been deleted by this point, so findMember no
    // longer finds it and the classpath is updated.
    if (existingPortletJar != null)
      return Status.OK_STATUS;

    IClasspathEntry[] existingRawClasspath = new IClasspathEntry[0];
    try {
      existingRawClasspath = javaProject.getRawClasspath();
    } catch (JavaModelException e) {
      throw new ExecutionException(null, e);
    }

    List resolvedClasspath = new ArrayList();
    resolvedClasspath.addAll(Arrays.asList(existingRawClasspath));
    for (int i = 0; i < resolvedClasspath.size(); i++) {
      IClasspathEntry entry = (IClasspathEntry) resolvedClasspath.get(i);
      IPath path = entry.getPath();
      // makeAbsolute adds a leading slash, so relative and absolute entries are compared in the
      // same form.
      path = path.makeAbsolute();
      if (path.toString().endsWith("WEB-INF/lib/jsf-portlet.jar")) {
        resolvedClasspath.remove(i);
        break;
      }
    }

    try {
      // The raw classpath is written back even when no entry matched; Java model failures are
      // wrapped in ExecutionException for the caller.
      javaProject.setRawClasspath((IClasspathEntry[]) resolvedClasspath
          .toArray(new IClasspathEntry[resolvedClasspath.size()]), null);
    } catch (JavaModelException e) {
      throw new ExecutionException(null, e);
    }

    return Status.OK_STATUS;
  }

  /**
   * Turns a type's declared superclass into a qualified name. Binary types already report it
   * qualified, so it is returned as is. Source types resolve it through resolveType and use the
   * first candidate, joining its package and type parts. For example, {"com.acme", "Base"} gives
   * com.acme.Base, and an empty package part gives just the type name.
   */
  private static String getFullyQualifiedSuperclassName(IType type) {
    try {
      String superclassName = type.getSuperclassName();
      if (superclassName == null) {
        return null;
      }
      if (type.isBinary()) {
        return superclassName;
      }
      String[][] fullResolvedSuperClass = type.resolveType(superclassName);
      // No resolution, such as an unknown type, yields null, which stops isExtendOf's recursion.
      if (fullResolvedSuperClass == null) {
        return null;
      }
      if (fullResolvedSuperClass[0][0].equals("")) { //$NON-NLS-1$
        return fullResolvedSuperClass[0][1];
      }
      return fullResolvedSuperClass[0][0] + '.' + fullResolvedSuperClass[0][1];
    } catch (JavaModelException e) {
      // Errors are logged as text, and the method then falls through to return null.
      FacesPortletPlugin.getLogger().log(e.toString());
    }
    return null;
  }

}
