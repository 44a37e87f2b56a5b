/*
 * Receives each method declaration found by JavaMethodSearch and records only methods that are
 * public static, declare no exceptions and do not return the MbElement type. For an accepted
 * method it derives the declaring class name and resource path, adds a method symbol carrying the
 * project path to the symbol table, and adds one reference from the resource's URI to that project
 * path unless the pair is already there. A failure on one match is printed and the search carries
 * on with the next.
 */
package com.ibm.etools.mft.java.search;

import com.ibm.etools.mft.builder.model.DependencyGraphSchema;
import com.ibm.etools.mft.builder.model.ReferencedTable;
import com.ibm.etools.mft.builder.model.SymbolTable;
import com.ibm.etools.mft.java.protocol.JavaProtocolComposer;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IClassFile;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.search.MethodDeclarationMatch;
import org.eclipse.jdt.core.search.SearchMatch;
import org.eclipse.jdt.core.search.SearchRequestor;

public class JavaMethodSearchRequestor extends SearchRequestor {

	public static final String copyright = "Licensed Material - Property of IBM " + "5724-E11, 5724-E26 (c)Copyright IBM Corporation 2002, 2012" + " - All Rights Reserved. US Government Users Restricted Rights -" + " Use,duplication or disclosure restricted by GSA ADP Schedule" + " Contract with IBM Corp.";

	/**
	 * Separator between outer and nested type names in binary class names, e.g. a.b.Outer$Inner.
	 */
	public static final char DOLLAR_CHAR = '$';

	/**
	 * Both tables are fetched once when the class loads and shared by every requestor instance.
	 */
	private static SymbolTable SYMBOL_TABLE = DependencyGraphSchema.getInstance().getSymbolTable();
	private static ReferencedTable REFERENCE_TABLE = DependencyGraphSchema.getInstance().getReferencedTable();

	public JavaMethodSearchRequestor() {
		super();
	}

	public void acceptSearchMatch(SearchMatch match) throws CoreException {
		String className = ""; //$NON-NLS-1$
		IPath resource = null;

		// Matches of any other kind are ignored.
		if (match instanceof org.eclipse.jdt.core.search.MethodDeclarationMatch) {
			try {

				// Build class name
				MethodDeclarationMatch methodMatch = (MethodDeclarationMatch) match;
				IMethod method = (IMethod) methodMatch.getElement();
				int flags = method.getFlags();
				// Each test returns early, so a method reaches the tables only if it passes all of
				// them.
				if (!(Flags.isPublic(flags) && Flags.isStatic(flags))) {
					return;
				}
				if (method.getExceptionTypes().length != 0) {
					return;
				}
				if (!isReturnTypeValid(method.getReturnType())) {
					return;
				}
				if (!isAllParameterTypesValid(method.getParameterTypes())) {
					return;
				}

				IJavaProject javaProject = (IJavaProject) method.getAncestor(IJavaElement.JAVA_PROJECT);
				IClassFile classFile = (IClassFile) method.getAncestor(IJavaElement.CLASS_FILE);

				// Binary types take the qualified name from the class file; source types build it
				// from the unit name minus .java plus the package, e.g. Foo.java in a.b gives
				// a.b.Foo and in the default package just Foo, so methods of nested source types
				// are recorded under the file's top-level name.
				if (classFile != null) { // binary class file
					className = classFile.getType().getFullyQualifiedName(DOLLAR_CHAR);
					resource = classFile.getPath();
				} else { // source class file
					ICompilationUnit cu = ((ICompilationUnit) method.getCompilationUnit());
					resource = cu.getPath();
					String cuName = cu.getElementName();
					className = cuName.substring(0, cuName.indexOf(".java")); //$NON-NLS-1$

					// get the full class name
					IPackageFragment pkgFragment = (IPackageFragment) cu.getAncestor(IJavaElement.PACKAGE_FRAGMENT);
					String pkgName = pkgFragment.getElementName();
					if (pkgName.length() > 0) {
						className = pkgName + "." + className; //$NON-NLS-1$
					}
				}

				// Add to symbol table
				String methodSymbolName = JavaProtocolComposer.getInstance().composeJavaMethodSymbol(className, method);
				// The project path stored here is the value JavaBuilder deletes by when a
				// project's classpath changes or is removed.
				SYMBOL_TABLE.addSymbol(resource, methodSymbolName, "", javaProject.getPath().toPortableString()); //$NON-NLS-1$

				String absoluteUriPrefix = "platform:/resource"; //$NON-NLS-1$
				// Workspace paths have no device and start with a slash, e.g. /P/a/Foo.java gives
				// platform:/resource/P/a/Foo.java; a path with a device gets a slash added, e.g.
				// C:/lib/x.jar gives platform:/resource/C:/lib/x.jar.
				String absoluteUri = resource.getDevice() == null ? absoluteUriPrefix + resource.toString() : absoluteUriPrefix + "/" + resource.toString(); //$NON-NLS-1$

				// Add to referenced table unless already there
				String[] predicateColumns = new String[] { "OBJ_ABSOLUTE_URI", "REFERENCED_SYMBOL" };
				String[] predicateValues = new String[] { absoluteUri, javaProject.getPath().toPortableString() };
				// Many methods share one resource, so this lookup keeps to one reference row per
				// resource and project pair.
				if (REFERENCE_TABLE.selectRows(predicateColumns, predicateValues).length <= 0) {
					REFERENCE_TABLE.addReference(absoluteUri, javaProject.getPath().toPortableString(), "", "", "", "", -1);
				}
			} catch (Throwable t) {
				t.printStackTrace();
			}
		}
	}

	/**
	 * The test is a substring match, so any type string containing the MbElement name, such as an
	 * array of it, is also rejected; a null type is rejected too.
	 */
	private boolean isReturnTypeValid(String fullyQualifiedReturnTypeName) {
		if (fullyQualifiedReturnTypeName == null) {
			return false;
		}
		// don't allow MbElement as return type of method
		if (fullyQualifiedReturnTypeName.indexOf("com.ibm.broker.plugin.MbElement") >= 0) { //$NON-NLS-1$
			return false;
		}
		return true;
	}

	private boolean isAllParameterTypesValid(String[] fullyQualifiedParameterTypeNames) {
		return true;
	}

	@Override
	public void beginReporting() {
		super.beginReporting();
	}

	@Override
	public void endReporting() {
		super.endReporting();
	}
}
