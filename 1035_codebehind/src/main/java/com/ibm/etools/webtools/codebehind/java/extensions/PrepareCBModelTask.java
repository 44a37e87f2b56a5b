/*
 * Sets up code-behind page classes in a Java project on top of a generic model-preparation task.
 * When the parent creates the new type, createType also makes sure a shared page-code base class
 * exists. It builds that class from one of three templates, chosen by the project's Java facet and
 * JSF facet version. addImportsToNewType adds an import for the base type to the new unit. The
 * base type's name and package come from CodeBehindPreferences, falling back to
 * pagecode.PageCodeBase when the configured type cannot be found. Java model errors are printed
 * and swallowed, so a caller can get a null type.
 */
package com.ibm.etools.webtools.codebehind.java.extensions;

import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.webtools.codebehind.api.CodeBehindPreferences;
import com.ibm.etools.webtools.codebehind.java.nls.Messages;
import com.ibm.etools.javamodel.internal.JavaModelPlugin;
import com.ibm.etools.javamodel.model.JavaCodeUtil;
import com.ibm.etools.javamodel.model.JavaModel;
import com.ibm.etools.javamodel.internal.tasks.PrepareModelTask;

import java.util.Iterator;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageDeclaration;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

public class PrepareCBModelTask extends PrepareModelTask {
    
    public PrepareCBModelTask() {
        super();
    }
    
    /**
     * Returns true only when the facet id is registered, the project can be read as a faceted
     * project, and the project has at least one facet version matching the version expression. For
     * example, "jst.java" with "[5.0" matches any installed Java facet from 5.0 upward. A
     * CoreException gives false.
     */
    public static boolean isMinimumFacetDefinedOnProject(IProject project, String facetTypeId, String minVersionRange){
        boolean isDefined = false;
        if( ProjectFacetsManager.isProjectFacetDefined(facetTypeId) ){
            isDefined = false;
            try {
                IFacetedProject fcp = ProjectFacetsManager.create(project);
                IProjectFacet pf = ProjectFacetsManager.getProjectFacet(facetTypeId);
                if( fcp != null && pf != null){
                    // getVersions filters the facet's versions by the expression. The loop stops
                    // at the first version the project has, so isDefined is true exactly when one
                    // matches.
                    Set iv = pf.getVersions(minVersionRange);
                    Iterator i = iv.iterator();
                    while( i.hasNext() ){
                        IProjectFacetVersion ifp = (IProjectFacetVersion) i.next();
                        isDefined = fcp.hasProjectFacet(ifp);
                        if( isDefined )
                            break;
                    }
                }
            } catch (CoreException e) {
                e.printStackTrace();
                isDefined = false;
            }
        }
        return isDefined;
    }

    /**
     * After the parent's imports, adds an import of the code-behind base type. A null unit gets
     * only the parent's imports.
     */
    @Override
    protected void addImportsToNewType(ICompilationUnit cu, IProgressMonitor monitor) {
        super.addImportsToNewType(cu, monitor);
        
        if (cu != null) {
            // The declaration handle is looked up by the configured package prefix, so exists()
            // tells whether this unit already declares the code-behind package.
            IPackageDeclaration cbPack = cu.getPackageDeclaration(CodeBehindPreferences.getCodebehindPackagePrefix(cu.getJavaProject().getProject()));
            IJavaProject jp = cu.getJavaProject();
            String codebehindBase = CodeBehindPreferences.getCodebehindQualifiedType(jp.getProject());
            // The unit is outside the code-behind package: import the configured base type, or
            // pagecode.PageCodeBase if only that one resolves.
            if (!cbPack.exists()) {
                try {
                    if(jp != null){
                        IType baseType = jp.findType(codebehindBase);
                        
                        if(baseType == null){
                            //if the configured base type has not been resolved,
                            //fall back to pagecode.PageCodeBase when it exists
                            if (!"pagecode.PageCodeBase".equals(codebehindBase)) { //$NON-NLS-1$
                                IType pageCodeBase = jp.findType("pagecode.PageCodeBase"); //$NON-NLS-1$
                                if (pageCodeBase != null) {
                                    codebehindBase = "pagecode.PageCodeBase"; //$NON-NLS-1$
                                }
                            }
                        }
                    }
                    
                    // Runs even when neither type resolves, in which case the configured name is
                    // imported unchanged.
                    cu.createImport(codebehindBase, null, monitor);
                } catch (JavaModelException e) {
                    e.printStackTrace();
                }
            } else {
                //the package has already been defined, only import
                //pagecode.PageCodeBase when the configured base type is missing
                try {
                    // Inside the code-behind package, nothing is imported when the configured type
                    // resolves. The fallback is imported only when the configured type is missing
                    // and the fallback is found.
                    if(jp != null){
                        IType baseType = jp.findType(codebehindBase);
                        
                        if(baseType == null){
                            if (!"pagecode.PageCodeBase".equals(codebehindBase)) { //$NON-NLS-1$
                                IType pageCodeBase = jp.findType("pagecode.PageCodeBase"); //$NON-NLS-1$
                                if (pageCodeBase != null) {
                                    cu.createImport("pagecode.PageCodeBase", null, monitor); //$NON-NLS-1$
                                }
                            }
                        }
                    }
                } catch (JavaModelException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Resolves the base type: first the configured name, then pagecode.PageCodeBase. It generates
     * a new base class when neither exists in this same project. It returns the resolved or
     * created type, or null if both resolution and creation fail.
     */
    protected IType createPageCodeBaseType(JavaModel javaModel, IProgressMonitor monitor) {

        IType pageCodeBase = null;

        try {

            String pcbType = CodeBehindPreferences.getCodebehindQualifiedType(javaModel.getProject());
            
            pageCodeBase = getJavaProject(javaModel).findType(pcbType);
            if ((pageCodeBase == null) && (!"pagecode.PageCodeBase".equals(pcbType))){ //$NON-NLS-1$
                pageCodeBase = getJavaProject(javaModel).findType("pagecode.PageCodeBase"); //$NON-NLS-1$
            }
            // Create the page code base class if it doesn't exist in this project
            if ((pageCodeBase == null) || (!pageCodeBase.exists())
                || (pageCodeBase.getJavaProject().getProject() != javaModel.getProject())) {

                // The generation branch is also taken when a match was found but belongs to
                // another project, so each project gets its own copy.
                monitor.subTask(Messages.PrepareCBModelTask_0);

                // Find the source folder
                IPackageFragmentRoot sourceFolder = getPackageFragmentRoot(javaModel);
                if (sourceFolder != null) {

                    String source = null;
                    String cbPathPrefix = CodeBehindPreferences.getCodebehindPackagePrefix(javaModel.getProject());
                    String cbBaseName = CodeBehindPreferences.getCodebehindBaseClass() + ".java"; //$NON-NLS-1$

                    // Make the path relative to the project for validateEdit
                    IPath baseClassPath = sourceFolder.getPath().append(cbPathPrefix).append(cbBaseName);
                    // With source folder /Proj/src, prefix "pagecode" and base name
                    // "PageCodeBase", the path /Proj/src/pagecode/PageCodeBase.java becomes
                    // src/pagecode/PageCodeBase.java. That is the project-relative form getFile
                    // expects.
                    if (baseClassPath.segment(0).equals(javaModel.getProject().getName())) {
                        baseClassPath = baseClassPath.removeFirstSegments(1);
                    }

                    // If the edit is refused, nothing is created and the method returns whatever
                    // was resolved earlier, possibly null or a type from another project.
                    if (JavaModelPlugin.handleValidateEdit(JavaCore.createCompilationUnitFrom(javaModel.getProject().getFile(baseClassPath)), null)) {
                        try {
                            IPackageFragment pkg = sourceFolder.createPackageFragment(cbPathPrefix, false, monitor);
                            // Template choice: a Java facet of 5.0 or later with JSF facet 1.2
                            // uses PageCodeBase12. Java 5.0 or later with any other JSF version,
                            // or none, uses PageCodeBaseJava5. Anything older uses
                            // PageCodeBase.template.
                            if(isMinimumFacetDefinedOnProject(javaModel.getProject(), "jst.java", "[5.0")){ //$NON-NLS-1$ //$NON-NLS-2$
                                String jsfFacetVersion = JsfProjectUtil.getJsfFacetVersion(javaModel.getProject());
                                if(jsfFacetVersion != null && jsfFacetVersion.equals("1.2")){ //$NON-NLS-1$
                                    source = readTemplateFile("com/ibm/etools/webtools/codebehind/java/extensions/PageCodeBase12.template"); //$NON-NLS-1$
                                } else {
                                    source = readTemplateFile("com/ibm/etools/webtools/codebehind/java/extensions/PageCodeBaseJava5.template"); //$NON-NLS-1$
                                }
                            } else {
                                source = readTemplateFile("com/ibm/etools/webtools/codebehind/java/extensions/PageCodeBase.template"); //$NON-NLS-1$
                            }
                                
                            // Parse the template
                            source = replaceTemplateValues(javaModel.getProject(), source, CodeBehindPreferences.getCodebehindBaseClass());
                            
                            // force is true, so an existing file of the same name in the package
                            // is overwritten with the filled-in template.
                            ICompilationUnit icu = pkg.createCompilationUnit(cbBaseName, source, true, monitor);
                            pageCodeBase = icu.findPrimaryType();
                        } catch (JavaModelException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            
        } catch (JavaModelException e) {
            e.printStackTrace();
        }

        return pageCodeBase;

    }

    @Override
    protected IType createType(JavaModel javaModel, IProgressMonitor monitor) {

        // The parent builds the page class first. The base class is then ensured, but its returned
        // type is discarded, so the caller always receives the parent's type even if base
        // generation failed.
        IType type = super.createType(javaModel, monitor);

        // Create the page code base class if it doesn't exist
        createPageCodeBaseType(javaModel, monitor);

        return type;
    }
    
    /**
     * Supplies the template for the page class itself. The base class uses the separate templates
     * chosen in createPageCodeBaseType.
     */
    protected String getCUTemplate() {
        // Read in template
        return readTemplateFile("com/ibm/etools/webtools/codebehind/java/extensions/PageCode.template"); //$NON-NLS-1$
    }
    
    @Override
    protected String replaceTemplateValues(IProject project, String source, String typeName){
        
        // The parent's substitutions run first, then the two code-behind placeholders are replaced
        // with the base class name and the project's package prefix. createPageCodeBaseType passes
        // the base class name as typeName, so the parent's substitutions see that name too.
        String cbPart = super.replaceTemplateValues(project, source, typeName);
        
        cbPart = JavaCodeUtil.replace(cbPart, "${PageCodeBaseTypeName}", CodeBehindPreferences.getCodebehindBaseClass());
        cbPart = JavaCodeUtil.replace(cbPart, "${PageCodeBasePackage}", CodeBehindPreferences.getCodebehindPackagePrefix(project));
        return cbPart;
    }

}
