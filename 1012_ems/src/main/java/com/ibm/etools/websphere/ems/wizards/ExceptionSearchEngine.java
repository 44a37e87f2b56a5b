package com.ibm.etools.websphere.ems.wizards;

import com.ibm.etools.j2ee.ui.J2EEEditorUtility;
import com.ibm.etools.websphere.ems.util.CMMUtils;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.ITypeHierarchy;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.search.IJavaSearchScope;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.jdt.internal.core.BinaryType;
import org.eclipse.jdt.internal.core.ClassFile;
import org.eclipse.jdt.internal.core.JarPackageFragmentRoot;
import org.eclipse.jdt.internal.core.PackageFragment;
import org.eclipse.jdt.internal.core.PackageFragmentRoot;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.jface.operation.IRunnableWithProgress;

/**
 * Instead of a real search, this lists the Throwable hierarchy taken from rt.jar.
 */
public class ExceptionSearchEngine extends SearchEngine {

	private static final String copyright = "(c) Copyright Example Ltd 2002.";

	private IWorkspace fWorkspace;
    private IProject project;
	
	public ExceptionSearchEngine(IWorkspace workspace, IProject project) {
		fWorkspace = workspace;
        this.project = project;
	}

	/**
	 * Adds a TypeRef for every subtype of java.lang.Throwable found in the
	 * rt.jar on the project's class path. Nothing is added if the project is
	 * not a Java project or rt.jar cannot be found.
	 * 
	 * @param resultCollector
	 *            the list that will be added to with the search results.
	 * @param scope
	 *            the search scope
	 * @param style
	 *            the search style
	 * @param monitor
	 *            the progress monitor
	 */
	public void searchTypes(List resultCollector, IJavaSearchScope scope,
			int style, IProgressMonitor monitor) {

		PackageFragmentRoot theJar = null;
 		ClassFile c = null;
        BinaryType bt = null;

		try {
            boolean isJavaProject = project.hasNature(JavaCore.NATURE_ID);

            if (!isJavaProject) {
                return;
            }
                        
            IPackageFragmentRoot[] roots = (J2EEEditorUtility.getJavaProject(project)).getPackageFragmentRoots();
            for (int i=0; i < roots.length; i++) {
                if (roots[i] instanceof JarPackageFragmentRoot) {
                    JarPackageFragmentRoot jar = (JarPackageFragmentRoot) roots[i];
                    // Hack to get rt.jar
                    if ((jar.getElementName()).indexOf("rt.jar")>0) {
                        theJar = jar;
                        break;
                    }
                }
            }
            
            if (theJar == null)
                return;

			PackageFragment langPF = (PackageFragment) theJar
					.getPackageFragment("java.lang");
			c = (ClassFile) langPF.getClassFile("Throwable.class");
			bt = (BinaryType) c.getType();
			// If we can't resolve java.lang.Throwable then we give up and
			// return with no elements.
			if (!bt.exists())
				return;

			// Get the entire type hierarchy below Throwable and make that the
			// collection of types.
			ITypeHierarchy th = bt.newTypeHierarchy(null);

			// getAllTypes puts the hierarchy focus first, so the loop starts at 1 to leave
			// Throwable itself out.
			IType typeRefAry[] = th.getAllTypes();

			TypeRef currentRef = null;

			for (int i = 1; i < typeRefAry.length; i++) {
				// Get the fully quallified name of the i-th type
				IType currentType = typeRefAry[i];
				String fqn = currentType.getFullyQualifiedName();
				// Separate the package from the simple name of the class.
				int index = fqn.lastIndexOf(".");
				String packageName = fqn.substring(0, index);
				String simpleName = fqn.substring(index + 1);

				IJavaElement pf = bt.getPackageFragment();
				String projectName = "";
				String folderName = "";
				String extraStuff = "";
				if (pf.getParent() != null)
				    projectName = pf.getParent().getElementName();
				// For example, java.io.IOException gives the folder java/io and the entry
				// "<root>|java/io/IOException.Class".
				folderName = new String(packageName).replace('.', '/');
				
				
				    extraStuff = new StringBuffer()
						.append(projectName)
						.append("|")
						.append(folderName)
						.append("/")
						.append(simpleName)
						.append(".Class")
						.toString();

				char[][] enclosingTypes = new char[0][];

				currentRef = new TypeRef(packageName.toCharArray(), simpleName
						.toCharArray(), enclosingTypes, extraStuff, currentType
						.isInterface());

				resultCollector.add(currentRef);

			}

		} catch (Exception ce) {
			CMMUtils.logException( ce);
			return;
		}

	}

	/**
	 * Runs the search in the given context and returns the types found.
	 * 
	 * @param runnableContext
	 *            where the action will take place.
	 * @param scope
	 *            search scope for this search
	 * @param style
	 *            the search style
	 * @return a list of TypeRef objects that represent all the types (Exceptions)
	 *         that we want to be available to be chosen for mapping.
	 */
	public List searchTypes(IRunnableContext runnableContext,
			final IJavaSearchScope scope, final int style) {
		final ArrayList typesFound = new ArrayList(1000);
		IRunnableWithProgress runnable = new IRunnableWithProgress() {
			public void run(IProgressMonitor monitor) {
				searchTypes(
						typesFound,
						scope,
						style,
						monitor);
			}
		};

		try {
			// Runs in a forked thread and can be cancelled; the list is filled in place, so
			// whatever was added before a cancel or a failure is still returned.
			runnableContext.run(true, true, runnable);
		} catch (InvocationTargetException e) {
			CMMUtils.logException(e.getTargetException());
		} catch (InterruptedException e) {
			// cancelled by user, return what was found
		}
		return typesFound;
	}

}
