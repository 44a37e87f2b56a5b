/*
 * Static queries over a project's Java model. One builds a duplicate-free list, and two detect
 * whether a single type or any source type in the project declares a method whose signature
 * mentions DataObject. The detection methods return false for projects without the Java nature and
 * for model errors. Those errors are traced only when the WSDL2JAVA trace option is on.
 */
package com.ibm.etools.sca.internal.java.creation.core.commands;

import com.ibm.etools.sca.internal.java.creation.core.Activator;
import com.ibm.etools.sca.internal.java.creation.core.Trace;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;

public class SDOUtil {

	private static final String DATA_OBJECT = "DataObject"; //$NON-NLS-1$
	
	/**
	 * Filters out duplicates from a collection
	 * @param T the type of <tt>col</tt>'s elements
	 * @param col the list or set to filter
	 * @return a list containing the unique entries from col
	 */
	public static <T> List<T> makeUniqueList(Collection<T> col) {
		// Linear contains checks keep the first occurrence of each element and preserve encounter
		// order, at quadratic cost in the collection size.
		List<T> list = new ArrayList<T>();
		
		for (T t : col) {
			if (! list.contains(t)) {
				list.add(t);
			}
		}
		return list;
	}
	
	/**
	 * Returns true when the named type exists and at least one of its methods has a signature
	 * containing DataObject; returns false otherwise or on any lookup failure.
	 */
	public static boolean isSDOUsed(IProject project, String className) {
		try {
			if (!project.isNatureEnabled(JavaCore.NATURE_ID)) {
				return false;
			}
		} catch (CoreException e) {
			if (Trace.WSDL2JAVA) {
				Activator.getTrace().trace(null, e.getMessage(), e);
			}
			return false;
		}
		IJavaProject javaProject = JavaCore.create(project);
		try {
			IType type = javaProject.findType(className);
			if (type == null) {
				return false;
			}
			IMethod[] methods = type.getMethods();
			for (IMethod method : methods) {
				// Source signatures are unresolved, e.g. (QDataObject;)V, so the substring test
				// matches a parameter or return type written as DataObject, qualified or not.
				String sig = method.getSignature();
				if (sig.contains(DATA_OBJECT)) {
					return true;
				}
			}
		} catch (JavaModelException e) {
			if (Trace.WSDL2JAVA) {
				Activator.getTrace().trace(null, e.getMessage(), e);
			}
		}
		
		return false;
	}
	
	/**
	 * Scans every source package fragment, every type in each unit including nested ones, and
	 * every method. Stops at the first signature containing DataObject.
	 */
	public static boolean isSDOUsed(IProject project) {
		try {
			if (!project.isNatureEnabled(JavaCore.NATURE_ID)) {
				return false;
			}
		} catch (CoreException e) {
			if (Trace.WSDL2JAVA) {
				Activator.getTrace().trace(null, e.getMessage(), e);
			}
			return false;
		}
		IJavaProject javaProject = JavaCore.create(project);
		try {
			IPackageFragment[] frag = javaProject.getPackageFragments();
			for (IPackageFragment fragment : frag) {
				// Fragments from binary roots are skipped, so only types with source in the
				// project are checked.
				if (fragment.getKind() == IPackageFragmentRoot.K_SOURCE) {
					ICompilationUnit[] units = fragment.getCompilationUnits();
					for (ICompilationUnit unit : units) {
						IType[] types = unit.getAllTypes();
						for (IType type : types) {
							IMethod[] methods = type.getMethods();
							for (IMethod method : methods) {
								String sig = method.getSignature();
								if (sig.contains(DATA_OBJECT)) {
									return true;
								}
							}
						}
					}
				}
			}
		} catch (JavaModelException e) {
			if (Trace.WSDL2JAVA) {
				Activator.getTrace().trace(null, e.getMessage(), e);
			}
		}
		
		return false;
	}

}
