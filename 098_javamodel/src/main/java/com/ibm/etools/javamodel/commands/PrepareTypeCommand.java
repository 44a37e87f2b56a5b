/*
 * Makes sure a JavaModel has a Java type to work with. If the model has no type yet, it looks up
 * the primary type of the model's Java file, and creates the file from a template when no such
 * unit exists. It then stores the found type on the model. Lookup goes through the JDT UI
 * working-copy manager, so the type returned is taken from a working copy connected to a file
 * editor input, not from the saved file. Subclasses change the generated source through
 * getCUTemplate, getTypeName and addImportsToNewType.
 */
package com.ibm.etools.javamodel.commands;

import com.ibm.etools.javamodel.internal.Debug;
import com.ibm.etools.javamodel.internal.JavaModelPlugin;
import com.ibm.etools.javamodel.internal.nls.Messages;
import com.ibm.etools.javamodel.model.JavaCodeUtil;
import com.ibm.etools.javamodel.model.JavaModel;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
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

/**
 * This class is a base class for PrepareTypeCommand classes.
 *
 */
public class PrepareTypeCommand extends JavaCommand {
	/**
	 * Holds the type most recently found or created by execute; getType returns it, and it is null
	 * before execute runs.
	 */
	protected IType type;	// the type of the java model.
	
	public void execute(JavaModel context, IProgressMonitor progressMonitor) throws JavaModelException {
		// A type that is already present is kept, so running the command again on a prepared model
		// does no further work.
		if (context.getType() != null) {
			return;
		}

		try {
			// Refreshes only the file itself (depth zero), so the exists() check in findType sees
			// its current state on disk; a failed refresh is printed and lookup goes on.
			context.getJavaFile().refreshLocal(IResource.DEPTH_ZERO, progressMonitor);
		} catch (CoreException e1) {
			e1.printStackTrace();
		}
		
		type = findType(context, progressMonitor);
		
		if (type == null) {
			// createType's result is replaced by a second findType, so the stored type comes from
			// the connected working copy, the same as for a file that already existed.
			type = createType(context, progressMonitor);
			type = findType(context, progressMonitor);
		}
		
		// Stores the type, which is null if both creation and lookup failed.
		context.setType(type);
	}
	/**
	 * @param type
	 * @return the editor input
	 */
	protected IEditorInput getEditorInput(IType type) {
		// Returns null for a null type, and also when the unit's underlying resource is not a file
		// or cannot be resolved.
		if (type != null) {
			ICompilationUnit cu = type.getCompilationUnit();
			IResource resource = null;
			try {
				resource = cu.getUnderlyingResource();
			} catch (JavaModelException e) {
				e.printStackTrace();
			}
			if (resource instanceof IFile) {
				return new FileEditorInput((IFile) resource);
			}
		}
		return null;
	}
	
	/**
	 * @param context
	 * @return The type in java project which is corresponding the model. NULL if the compilation unit does not exist.
	 * @throws JavaModelException
	 */
	protected IType findType(JavaModel context, IProgressMonitor progressMonitor) throws JavaModelException {
		
		ICompilationUnit cu = JavaCore.createCompilationUnitFrom(context.getJavaFile());
		// A handle can exist even when no file is behind it, so exists() decides between returning
		// a type and returning null.
		if (cu.exists()) {
			
			progressMonitor.subTask(Messages.PrepareTypeCommand_0);			
			
			IWorkingCopyManager manager = JavaUI.getWorkingCopyManager();
			IDocumentProvider provider = JavaUI.getDocumentProvider();
			IEditorInput input = new FileEditorInput(context.getJavaFile());
			try {
				// A failed connect is only printed; getWorkingCopy is still called afterwards.
				manager.connect(input);
			} catch (CoreException e) {
				e.printStackTrace();
			}
			ICompilationUnit workingCopy = manager.getWorkingCopy(input);
			IDocument document = provider.getDocument(input);
			if (document != null) {
				// Connects the annotation model only when the provider has a document for this
				// input.
				provider.getAnnotationModel(input).connect(document);
			}
			// Returns the type whose name matches the unit's file name, or null if the source
			// declares no such type.
			IType primaryType = workingCopy.findPrimaryType();
			return primaryType;
		}
		return null;
	}
	public IType getType() {
		return type;
	}
	
	protected String getCUTemplate(){
		return "public class ${TypeName} { \n }"; //$NON-NLS-1$
	}	
	
	protected String getTypeName(JavaModel context){
		// Takes the last path segment without its extension, for example "Foo" from
		// ".../a/b/Foo.java".
		return context.getJavaPath().removeFileExtension().lastSegment();
	}
	
	protected String replaceTemplateValues(String template, String typeName){
		// Replaces the ${TypeName} placeholder in the template with the type name.
		return JavaCodeUtil.replace(template, "${TypeName}", typeName); //$NON-NLS-1$
	}
	
	private String constructCUContent(ICompilationUnit cu, JavaModel context) throws CoreException {
		String template = getCUTemplate();
		String typeName = getTypeName(context);

		String templateClass = replaceTemplateValues(template, typeName);
		
		IPackageFragment pack= (IPackageFragment) cu.getParent();
		// Builds the qualified name "pkg.Foo", or just "Foo" in the default package, which needs
		// no dot.
		final StringBuffer typeQualifiedName= new StringBuffer(pack.getElementName());
		if (!pack.isDefaultPackage()) {
			typeQualifiedName.append('.');
		}
		typeQualifiedName.append(typeName);
		String lineDelim = "\n"; //$NON-NLS-1$
		// Both calls apply the project's code templates for the type comment and the whole unit.
		String comment= CodeGeneration.getTypeComment(cu, typeQualifiedName.toString(), lineDelim);
		String result= CodeGeneration.getCompilationUnitContent(cu, comment, templateClass, lineDelim);

		if (result != null) {
			ASTParser parser= ASTParser.newParser(AST.JLS2);
			parser.setSource(result.toCharArray());
			ASTNode root= parser.createAST(null);

			// The generated text is kept only if it parses as a compilation unit with at least one
			// type and, outside the default package, with a package declaration.
			if ((root instanceof CompilationUnit) && (pack.isDefaultPackage() || ((CompilationUnit) root).getPackage() != null) && !((CompilationUnit) root).types().isEmpty())
				return result;
		}

		// Fallback source: a package line unless in the default package, two blank lines, the type
		// comment if there is one, then the class template.
		StringBuffer buf= new StringBuffer();
		if (!pack.isDefaultPackage()) { // not for default package
			buf.append("package ").append(pack.getElementName()).append(';'); //$NON-NLS-1$
		}
		buf.append(lineDelim).append(lineDelim);
		if (comment != null) {
			buf.append(comment).append(lineDelim);
		}
		buf.append(templateClass);

		return buf.toString();
	}
	
	protected String readTemplateFile(String templateName){
		StringBuffer contents = new StringBuffer();
		// Loads a resource through this class's class loader; an empty string is returned when the
		// resource is not found.
		InputStream is = getClass().getClassLoader().getResourceAsStream(templateName);
		if(is != null ){
			byte[] byteLimit = new byte[1024];
			int readStatus = 0;
			try{
				// Reads in blocks of up to 1024 bytes until read returns -1, turning each block
				// into text with the platform's default charset.
				while((readStatus = is.read(byteLimit, 0, 1024)) >= 0){
					contents.append(new String(byteLimit, 0, readStatus));
				}
			} catch(IOException e){
				e.printStackTrace();
			}
		}
		return contents.toString();
	}
	
	protected IJavaProject getJavaProject(JavaModel context){
		return JemProjectUtilities.getJavaProject(context.getProject());
	}
	
	protected IPackageFragmentRoot getPackageFragmentRoot(JavaModel context){
		return JavaCodeUtil.getPackageFragmentRoot(context.getProject());
	}
	
	protected IType createType(JavaModel context, IProgressMonitor progressMonitor){
		IType type = null;
		try{

			progressMonitor.subTask(Messages.PrepareTypeCommand_1);
			
			IPackageFragment fragment = getPackageFragment(context);
			String clsName = getTypeName(context);
			
			// This handle only names the unit that is to be created, so constructCUContent can
			// read its package and name before any file exists.
			ICompilationUnit dummy= fragment.getCompilationUnit(clsName+".java"); //$NON-NLS-1$
			
			// Passing true as force replaces the content of a unit that already has this name.
			ICompilationUnit cu = fragment.createCompilationUnit(clsName + ".java", //$NON-NLS-1$
				constructCUContent(dummy, context),true, progressMonitor);
			
			addImportsToNewType(cu, progressMonitor);
						
			// The unit is saved only when the validate-edit check allows it.
			if (JavaModelPlugin.handleValidateEdit(cu, null)){
				cu.save(progressMonitor, false);
			}
			// Returns null if any step above threw an exception, since the exception is printed
			// and not passed on.
			type = cu.findPrimaryType();
		} catch(JavaModelException e){
			e.printStackTrace();
		} catch (CoreException ce){
			ce.printStackTrace();
		}
		return  type;
	}
	
	/**
	 * An empty hook that runs after the unit is created and before it is saved.
	 */
	protected void addImportsToNewType(ICompilationUnit cu, IProgressMonitor progressMonitor){}
	
	public IPackageFragment getPackageFragment(JavaModel context) {
		String packageName = getPackageName(context);
		IPackageFragment packageFragment = null;
		IPackageFragmentRoot root = getPackageFragmentRoot(context);

		try {
				packageFragment = root.createPackageFragment(packageName, false, null);
				if (!packageFragment.exists()) {
					// If the returned fragment does not exist yet, it is created under the same
					// name with force set to true.
					root.createPackageFragment(packageFragment.getElementName(), true, null);
				}
		} catch (JavaModelException e) {
			// The message is logged at level 3 and the full stack trace at level 1; the fragment
			// may then be null.
			Debug.log(3, e.getMessage());
			StringWriter sout = new StringWriter();
			PrintWriter out = new PrintWriter(sout);
			e.printStackTrace(out);
			Debug.log(1, sout.toString());
		}
		return packageFragment;
	}
	/**
	 * This method is used for derive a package name for a model which does not have a package name defined for.
	 * If we found a className with full path as: 
	 * "/Project2/WebContent/Sourcefloder1/classFolder1/classFolder2/sampleClassName.xmi"
	 * then this method will derive a package name from the file path:
	 * "classfolder1.classfolder2" (the classfolder1 and classfolder2 are case sensitivity).
	 * the "Sourcefloder1" is the folder configured in classpath. 
	 * @return The package name corresponding to the model
	 */
	private String getPackageName(JavaModel context) {
		String packageName = ""; //$NON-NLS-1$
		IFolder folder = JavaCodeUtil.getWebSourceFolder(context.getProject());
		IPath srcpath = folder.getProjectRelativePath();
		// Cloned so the path held by the model is not changed by the edits below.
		IPath cbpath = (IPath) context.getJavaPath().clone();
		cbpath = cbpath.removeFileExtension();
		cbpath = cbpath.removeLastSegments(1);
		// Drops the extension and file name, then any leading segments shared with the source
		// folder's project-relative path; with source folder "WebContent/Src" and path
		// "WebContent/Src/a/b/Foo.java", this leaves "a/b".
		cbpath = cbpath.removeFirstSegments(srcpath.matchingFirstSegments(cbpath));
		packageName = JavaCodeUtil.getPackageFromPath(cbpath, context.getProject(), null);
		return packageName;
	}
}
