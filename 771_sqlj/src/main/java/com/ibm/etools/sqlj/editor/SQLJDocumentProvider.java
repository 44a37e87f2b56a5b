package com.ibm.etools.sqlj.editor;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.compiler.IProblem;
import org.eclipse.jdt.internal.core.JavaModelManager;
import org.eclipse.jdt.internal.core.PackageFragment;
import org.eclipse.jdt.internal.core.util.Util;
import org.eclipse.jdt.internal.ui.javaeditor.CompilationUnitDocumentProvider;
import org.eclipse.jface.text.source.IAnnotationModel;
import org.eclipse.jface.text.source.IAnnotationModelListener;

/**
 * This document provider is used to provide the new type of compilation unit
 * & to link up SQLJ annotation models.
 */
public class SQLJDocumentProvider extends CompilationUnitDocumentProvider {
	public static final String copyright = 
			"(c) Copyright Acme Widgets 2003.";
	/**
	 * Forwards global annotation model events to the registered listeners.
	 */
	private GlobalAnnotationModelListener fGlobalAnnotationModelListener= new GlobalAnnotationModelListener();
	/**
	 * Subclass of the annotation model that only passes on errors that result from
	 * Java problems that are actually in Java code.
	 */
	public static class SQLJCompilationUnitAnnotationModel extends CompilationUnitAnnotationModel {
		final SQLJDocumentProvider documentProvider;
		public SQLJCompilationUnitAnnotationModel(SQLJDocumentProvider provider, IResource resource) {
			super(resource);
			documentProvider = provider;
		}
		/**
		 * Drops the problem ids that are caused by the blanked-out SQLJ clauses
		 * and passes all other problems on.
		 */
		public void acceptProblem(IProblem problem) {
			// These problem ids are dropped, as the class comment says, because the blanked
			// clauses produce them; any other problem is reported as usual.
			switch(problem.getID()) {
			case 16777218:
			case 33554782:
			case 67109234:
			case 0x00000032:
			case 83886247:
			case 536870963:
			case 268435844:
			case 67109244:
				return;
			}
			super.acceptProblem(problem);
		}
	}
	public SQLJDocumentProvider() {
		super(); 
	}
	
	public ICompilationUnit createCompilationUnit(IFile file) {
		
		if (file == null)
			return null;
		
		// test if the file is a SQLJ file.
		
		String fileExtension = file.getFileExtension();
		// The Java project is created before the extension check, so it is created even for
		// non-SQLJ files.
		IJavaProject javaProject = JavaCore.create(file.getProject());
		
		if (fileExtension == null || !fileExtension.equalsIgnoreCase("sqlj"))
			return null;
		
		// The extension check above guarantees a dot, so lastIndex is never -1 here.
		int lastIndex = file.getName().lastIndexOf('.');
		String name = file.getName().substring(0, lastIndex);
		name += ".java";
		if (!Util.isValidCompilationUnitName(name, javaProject.getOption(JavaCore.COMPILER_SOURCE, true),
				javaProject.getOption(JavaCore.COMPILER_COMPLIANCE, true))) {
			return null;
		}
		
		// Files off the classpath fall back to the default package of the root made from the
		// file's parent folder.
		PackageFragment pkg = (PackageFragment) JavaModelManager.determineIfOnClasspath(file, javaProject);
		
		if (pkg == null) {
			IPackageFragmentRoot packageFragmentRoot = javaProject.getPackageFragmentRoot(file.getParent());
			pkg = (PackageFragment) packageFragmentRoot.getPackageFragment("");//$NON-NLS-1$
		}
		
		// Each call returns a new handle owned by the SQLJ primary owner, which isPrimary relies
		// on.
		ICompilationUnit unit = new SQLJCompilationUnit(pkg, file.getName(), SQLJWorkingCopyOwner.PRIMARY);
		return unit;
	}
	/**
	 * Adds a listener for global annotation model changes.
	 */
	public void addGlobalAnnotationModelListener(IAnnotationModelListener listener){
		fGlobalAnnotationModelListener.addListener(listener);
	}
	/**
	 * Removes a listener for global annotation model changes.
	 */
	public void removeGlobalAnnotationModelListener(IAnnotationModelListener listener){
		fGlobalAnnotationModelListener.removeListener(listener);
	}
	/**
	 * (non-Javadoc)
	 * 
	 * @see CompilationUnitDocumentProvider
	 */
	protected IAnnotationModel createAnnotationModel(IFile file) {
		// The SQLJ model is used so that problems from blanked clauses are filtered out.
		return new SQLJCompilationUnitAnnotationModel(this, file);
	}
}
