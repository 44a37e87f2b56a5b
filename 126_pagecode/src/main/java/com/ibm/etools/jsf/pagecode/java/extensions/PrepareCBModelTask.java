/*
 * Extends the code-behind model preparation so that creating a page's code-behind type also makes
 * sure a page-code base class exists in the same project. createType delegates to the superclass
 * and then calls createPageCodeBaseType. That method looks up the configured base type, falls back
 * to pagecode.PageCodeBase, and, if neither is found in this project, writes a new compilation
 * unit from a template chosen by the project's Java and JSF facets. replaceTemplateValues adds the
 * base type's name and package to the superclass's placeholder substitution. addImportsToNewType
 * imports the base type into new page code units.
 */
package com.ibm.etools.jsf.pagecode.java.extensions;

import com.ibm.etools.webtools.codebehind.api.CodeBehindPreferences;
import com.ibm.etools.jsf.pagecode.java.nls.Messages;
import com.ibm.etools.jsf.util.JsfProjectUtil;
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
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

@SuppressWarnings("restriction")
public class PrepareCBModelTask extends PrepareModelTask {
	
	/**
	 * Returns the superclass's type; the base type's result is discarded, so failing to create it
	 * never changes what this returns.
	 */
	protected IType createType(JavaModel model, IProgressMonitor monitor) {
		  
		  IType rc = super.createType(model, monitor);
		  createPageCodeBaseType(model,monitor);
		  
		  return rc;
	}
	
	
	
	
	/**
	 * When creating a CodeBehind Type in a CodeBehind model, we'll also create
	 * our base type.  If the base type exists but is outside the current project,
	 * then another will be created in the current project.
	 */
	protected IType createPageCodeBaseType(JavaModel model, IProgressMonitor monitor)
	{
		// Stays null when the lookup finds nothing and creation is skipped or throws; in those
		// cases null is returned.
		IType baseType = null;
		try {
			String baseTypeCBName = CodeBehindPreferences.getCodebehindQualifiedType(model.getProject());
			baseType = getJavaProject(model).findType(baseTypeCBName);
			// fall back to the default pagecode.PageCodeBase type
			if ((baseType==null) && !"pagecode.PageCodeBase".equals(baseTypeCBName))
				baseType = getJavaProject(model).findType("pagecode.PageCodeBase");
			// A type found on the build path but owned by another project also triggers creation,
			// because project identity is compared with != rather than by name.
			if (baseType==null || !baseType.exists() || baseType.getJavaProject().getProject()!=model.getProject())
			{
					monitor.subTask(Messages.PrepareCBModelTask_0);
					IPackageFragmentRoot srcRoot = getPackageFragmentRoot(model);
					if (srcRoot != null) {
						String pkgPrefix = CodeBehindPreferences.getCodebehindPackagePrefix(model.getProject());
						String fileName = CodeBehindPreferences.getCodebehindBaseClass() + ".java";
						// For example, source root /Web/src, prefix pagecode and class
						// PageCodeBase give /Web/src/pagecode/PageCodeBase.java; stripping the
						// project segment leaves src/pagecode/PageCodeBase.java, which getFile
						// resolves against the project.
						IPath javaPath = srcRoot.getPath().append(pkgPrefix).append(fileName);
						IPath relPath = javaPath;
						String firstSegment = relPath.segment(0); // Should be project name
						if (firstSegment.equals(model.getProject().getName())) {  // Remove leading project segment
							relPath = relPath.removeFirstSegments(1);
						}
				        // The file is written only when edit validation for the target compilation
				        // unit returns true; otherwise nothing is created and baseType keeps its
				        // lookup value.
				        if (JavaModelPlugin.handleValidateEdit(JavaCore.createCompilationUnitFrom(model.getProject().getFile(relPath)), null)) {
			                
							try {
				            	String fileContents = null;
								IPackageFragment frag = srcRoot.createPackageFragment(pkgPrefix, false, monitor);
								
								// The expression "[5.0" matches Java facet versions 5.0 and above;
								// those projects get the JSF 1.2 template if that facet is
								// present, else the Java 5 template, and older projects get the
								// plain template.
								if (isMinimumFacetDefinedOnProject(model.getProject(), "jst.java", "[5.0")) {
									if (JsfProjectUtil.hasJsf12Facet(model.getProject()))
										fileContents = readTemplateFile("com/ibm/etools/jsf/pagecode/java/extensions/PageCodeBase12.template");
									else
										fileContents = readTemplateFile("com/ibm/etools/jsf/pagecode/java/extensions/PageCodeBaseJava5.template");
								} else
								{
									fileContents = readTemplateFile("com/ibm/etools/jsf/pagecode/java/extensions/PageCodeBase.template");
								}
								fileContents = replaceTemplateValues(model.getProject(), fileContents, CodeBehindPreferences.getCodebehindBaseClass());
									
								
				            	// Passing true for force overwrites an existing file of the same
				            	// name.
				            	ICompilationUnit cu = frag.createCompilationUnit(fileName, fileContents, true, monitor);
								baseType = cu.findPrimaryType();
								
							} catch (JavaModelException e) {
								e.printStackTrace();
							}
				        }
					}
			}
		} catch (JavaModelException e1) {
			e1.printStackTrace();
		}

		return baseType;
	}
	
	/**
	 * Returns true only when the facet id is defined, the project is faceted, and the project has
	 * at least one version matched by the expression; any CoreException yields false.
	 */
	public static boolean isMinimumFacetDefinedOnProject(IProject project, String facetName, String expression) {
		boolean isDefined = ProjectFacetsManager.isProjectFacetDefined(facetName) ;
		if (isDefined) {
			isDefined = false;
			try {
				IFacetedProject facetedProject = ProjectFacetsManager.create(project);
				IProjectFacet facet = ProjectFacetsManager.getProjectFacet(facetName);
				if (facetedProject != null && facet != null ){
					Set<IProjectFacetVersion> f5 = facet.getVersions(expression);
					Iterator i = f5.iterator();
					// Stops at the first matching version, so the remaining versions are not
					// checked.
					while (i.hasNext() && !isDefined) {
						IProjectFacetVersion projectFacetVersion = (IProjectFacetVersion)i.next();
						isDefined = facetedProject.hasProjectFacet(projectFacetVersion);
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
	 * Supplies the page code unit template in place of the superclass's.
	 */
	protected String getCUTemplate()
	{
		return readTemplateFile("com/ibm/etools/jsf/pagecode/java/extensions/PageCode.template");
	}

	/**
	 * When called from createPageCodeBaseType, simpleName is the configured base class name.
	 */
	protected String replaceTemplateValues(IProject project, String template, String simpleName)
	{
		String rc = super.replaceTemplateValues(project, template, simpleName);
		 // general template support for preference based type.
		rc = JavaCodeUtil.replace(rc, "${PageCodeBaseTypeName}", CodeBehindPreferences.getCodebehindBaseClass());
		rc = JavaCodeUtil.replace(rc, "${PageCodeBasePackage}", CodeBehindPreferences.getCodebehindPackagePrefix(project));
		return rc;
		
	}

	
	protected void addImportsToNewType(ICompilationUnit cu, IProgressMonitor monitor)
	{
		super.addImportsToNewType(cu, monitor);
		if (cu!=null)
		{
			// for compatibility, add the import for pagecode.PageCodeBase, if that class
			// exists in the build path, and the imported class doesn't exist within the project.
			IPackageDeclaration pageCodePackage = cu.getPackageDeclaration(CodeBehindPreferences.getCodebehindPackagePrefix(cu.getJavaProject().getProject()));
			IJavaProject jproject = cu.getJavaProject();
			String baseTypeCBName = CodeBehindPreferences.getCodebehindQualifiedType(jproject.getProject());

			// Outside the base package the configured type needs an import; if that type is not
			// found but pagecode.PageCodeBase is, the import switches to the latter, and if
			// neither is found the configured name is still imported.
			if (!pageCodePackage.exists())
			{
				// the code behind package declaration is missing, so add the import
				try
				{
					if (jproject != null)
					{
						IType pageCodeBase = jproject.findType(baseTypeCBName);
						if ((pageCodeBase == null) && !"pagecode.PageCodeBase".equals(baseTypeCBName))
						{
							pageCodeBase = jproject.findType("pagecode.PageCodeBase");
							if (pageCodeBase!=null)
								baseTypeCBName = "pagecode.PageCodeBase";
						}
							
					}
					cu.createImport(baseTypeCBName, null, monitor);
				}
				catch (JavaModelException jme)
				{
					jme.printStackTrace();
				}
			}
			else
			{
				try
				{
					if (jproject != null)
					{

						IType pageCodeBase = jproject.findType(baseTypeCBName);
						if ((pageCodeBase == null) && !"pagecode.PageCodeBase".equals(baseTypeCBName))
						{
							pageCodeBase = jproject.findType("pagecode.PageCodeBase");
							if (pageCodeBase!=null)
								cu.createImport("pagecode.PageCodeBase", null, monitor);
						}
					}
				}
				catch (JavaModelException jme)
				{
					jme.printStackTrace();
				}
			}
		} 
	}
	
	
}
