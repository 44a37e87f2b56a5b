/*
 * Resolves map calls of the form java:package.Class.method into function declarations, and
 * registers the Java class as an import and extension namespace on the mapping root.
 * getFunctionDeclaration first looks up public method symbols in the dependency graph's symbol
 * table, scoped by MBUtils.getSearchPath. It falls back to a JDT search of all Java projects
 * through MethodSearchRequester only when the table has no match. Candidates are narrowed by
 * argument count, and their parameter types become parameters named arg1, arg2 and so on. When
 * nothing resolves, an unresolved-method annotation is recorded and one untyped parameter per call
 * argument is declared instead.
 */
package com.ibm.etools.mft.map.msgmap.utils;

import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.model.SymbolTable;
import com.ibm.etools.mft.java.protocol.JavaProtocolComposer;
import com.ibm.etools.mft.map.msgmap.analyze.AnnotationConstants;
import com.ibm.etools.mft.uri.URIPlugin;
import com.ibm.etools.model.gplang.FunctionCallExpression;
import com.ibm.msl.mapping.api.gdm.CustomImport;
import com.ibm.msl.mapping.api.gdm.GDMFactoryUtils;
import com.ibm.msl.mapping.api.gdm.MappingRoot;
import com.ibm.msl.mapping.api.gdm.Namespace;
import com.ibm.msl.mapping.domain.FunctionDeclaration;
import com.ibm.msl.mapping.domain.FunctionParameter;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IClassFile;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.search.IJavaSearchConstants;
import org.eclipse.jdt.core.search.IJavaSearchScope;
import org.eclipse.jdt.core.search.MethodDeclarationMatch;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.jdt.core.search.SearchMatch;
import org.eclipse.jdt.core.search.SearchParticipant;
import org.eclipse.jdt.core.search.SearchPattern;
import org.eclipse.jdt.core.search.SearchRequestor;
import org.eclipse.osgi.util.NLS;

public class JavaCallUtils {

	/**
	 * Prefix for generated parameter names, so the first parameter is arg1 and the second arg2.
	 */
	private static final String DefaultArgumentNamePrefix = "arg"; //$NON-NLS-1$

	/**
	 * Collects symbols from a JDT declaration search for methods that match the name, are public
	 * static, declare no thrown types, have a return type, and sit in a type whose name equals the
	 * requested package-qualified class.
	 */
	private static class MethodSearchRequester extends SearchRequestor {
		
		/**
		 * Nested types read from class files are named with this separator, as Outer$Inner, so
		 * they match only when the caller passes that form.
		 */
		private static final char DOLLAR_CHAR = '$';
		
		private String packageQualifiedClass;
		private String methodName;
		private Set<String> methodSymbols;

		public MethodSearchRequester(String packageQualifiedClass, String methodName) {
			this.packageQualifiedClass = packageQualifiedClass;
			this.methodName = methodName;
			this.methodSymbols = new HashSet<String>(1);
		}

		/**
		 * The shared pattern matches every method declaration, so all filtering happens here; any
		 * Throwable raised while inspecting one match is caught, and the search goes on with the
		 * next.
		 */
		public void acceptSearchMatch(SearchMatch match) throws CoreException {
			
			try {
			
				if (match instanceof MethodDeclarationMatch) {
					MethodDeclarationMatch declMatch = (MethodDeclarationMatch)match;
					
					IMethod m = (IMethod)declMatch.getElement();
					
					if (this.methodName.equals(m.getElementName())) {
						
						int flags = m.getFlags();
						// Only public static methods are kept as callable from the map.
						if(!Flags.isPublic(flags) || !Flags.isStatic(flags))
							return;
						
						String[] exceptions = m.getExceptionTypes();
						// A method declaring any thrown type is rejected as well.
						if (exceptions.length > 0) {
							return;
						}
						
						String returnType = m.getReturnType();
						if (returnType == null) {
							return;
						}
						
						String mappedTypeName = null;						
						// Binary methods take the name from the class file's type. Source methods
						// rebuild it from the compilation unit file name and its package, e.g.
						// Foo.java in package com.x gives com.x.Foo, and the default package gives
						// just Foo.
						IClassFile clssFile = m.getClassFile();
						if (null != clssFile) {
							
							mappedTypeName = clssFile.getType().getFullyQualifiedName(DOLLAR_CHAR);
						} else {
							
							ICompilationUnit cu = m.getCompilationUnit();
							String name = cu.getElementName();
							
							mappedTypeName = name.substring(0, name.indexOf(".java")); //$NON-NLS-1$
							
							IPackageFragment pf = (IPackageFragment)cu.getAncestor(IJavaElement.PACKAGE_FRAGMENT);
							if (pf.getElementName().length() > 0) {
								mappedTypeName = pf.getElementName() + "." + mappedTypeName; //$NON-NLS-1$
							}
						}
						
						// The symbol is composed by JavaProtocolComposer, so getInputArgumentTypes
						// can later read its parameter types.
						if (this.packageQualifiedClass.equals(mappedTypeName)) {
							
							String methodSymbol = JavaProtocolComposer.getInstance().composeJavaMethodSymbol(mappedTypeName, m);
							
							this.methodSymbols.add(methodSymbol);
						}
					}
				}				
			} catch (Throwable e) {
				// no op
			}								
		}
		
		Set<String> getMethodSymbols() {	return this.methodSymbols;	}
	}
	
	/**
	 * One shared pattern for the declaration of every method; the name and class narrowing is left
	 * to the requester.
	 */
	private static final SearchPattern searchMethodPattern = 
		SearchPattern.createPattern("*", IJavaSearchConstants.METHOD,//$NON-NLS-1$
									     IJavaSearchConstants.DECLARATIONS,
									     SearchPattern.R_EXACT_MATCH);
	
	/**
	 * @param fce a function call expression; supported identifier format is:
	 *  java:&lt;package-qualified-static-method&gt;
	 *  
	 * @return a 3-element string: { &lt;package-qualified-type-name&gt;, 
	 *   &lt;type-name&gt;, &lt;method-name&gt; }
	 */
	public static String[] getJavaIdentifier(FunctionCallExpression fce) {
		// Trace: java:com.x.Util.run drops the five-character prefix, the last dot splits method
		// run from class com.x.Util, and the next last dot gives short name Util; java:Util.run
		// yields Util as both class and short name.
		String nm = fce.getName();
		if (nm.startsWith("java:")) { //$NON-NLS-1$
			
			String str = nm.substring(5);
			
			int pos = str.lastIndexOf("."); //$NON-NLS-1$
			// A name with no dot, or one ending in a dot, has no method part and gives null, as
			// names without the java: prefix do.
			if (pos > -1 && pos + 1 < str.length()) {
			
				String methodName = str.substring(pos + 1);
				String clsName = str.substring(0, pos);
				pos = clsName.lastIndexOf("."); //$NON-NLS-1$
				
				if (pos > -1 && pos + 1 < clsName.length()) {
					
					String clsShortName = clsName.substring(pos + 1);
					return new String[] { clsName, clsShortName, methodName };
				}
				else 
					return new String[] { clsName, clsName, methodName };
			}
		}
		
		return null;
	}
	
	public static String addImportAndNamespace(MappingRoot mr, String JClsName, String prfxBase) {
		
		String uri = null;
		Iterator<CustomImport> itr = mr.getImports().iterator();
		while (itr.hasNext()) {
			CustomImport ci = (CustomImport)itr.next();
			if ("java".equals(ci.getLanguage())) { //$NON-NLS-1$
				if (JClsName.equals(ci.getLocation())) {
					uri = ci.getNamespace();
					break;
				}
			}
		}
		
		if (uri == null) {
			
			uri = "xalan://" + JClsName; //$NON-NLS-1$
			mr.addImport(CustomImport.LanguageType.JAVA, JClsName, uri);
		}
		
		String prefix = null;
		Namespace ns = GDMFactoryUtils.getNamespaceByURI(mr, uri);
		if (ns != null) {
			prefix = ns.getPrefix();
		} 
		else {
			
			prefix = GDMFactoryUtils.generateUniquePrefix(mr, prfxBase);
			mr.addNamespace(Namespace.NamespaceType.EXTENSION, prefix, uri);
		}
				
		return prefix;
	}
	
	/**
	 * Builds the parameter list for a call to JClsName.MName. Symbols are matched by the method
	 * symbol without parameters, so every overload is found. One row is used directly. With
	 * several rows, the first whose parameter count equals the call's argument count wins; if none
	 * matches, the result is the unresolved fallback without trying JDT. Only an empty table
	 * result triggers the workspace search, which follows the same rules.
	 */
	public static FunctionDeclaration getFunctionDeclaration(IFile prjFile, String JClsName, String MName, 
			FunctionCallExpression fce, AnnotationCollection anntnColltn) {

		JavaProtocolComposer composer = new JavaProtocolComposer();
		
		final String javaSymbolPrefix = composer.composeJavaMethodSymbolWithoutParameters(JClsName, MName);
				
		// matches any public symbol starting with the method symbol prefix
		Object predicate = new Object() {			
			public boolean equals(Object obj) {
				
				String str = obj.toString();
				return str.startsWith(javaSymbolPrefix);
			}			
		};

		SymbolTable publicSymTbl = URIPlugin.getInstance().getDependencyGraphSchema().getSymbolTable();
		IRow[] rows = publicSymTbl.selectRowsWithSearchPath(new String[] { "PUBLIC_SYMBOL" }, //$NON-NLS-1$
												  new Object[] { predicate },
												  MBUtils.getSearchPath(prjFile.getProject()));	
		if (rows.length > 1) {
			
			// Rows holding the same symbol collapse in the set before the count match.
			Set<String> set = new HashSet<String>(rows.length);
			for (int i = 0; i < rows.length; ++i) {
				
				set.add(rows[i].getColumnValue(publicSymTbl.PUBLIC_SYMBOL_COLUMN).toString());
			}
			
			List<String> types = getArgumentsOfMatchingMethod(
					set, fce.getArgumentList().size());
			if (types != null) {
				return getFunctionDeclaration(types);
			}
		}
		else if (rows.length == 1) {
			
			// A single row is taken as is, even if its parameter count differs from the call's
			// argument count.
			List<String> types = composer
					.getInputArgumentTypes(rows[0].getColumnValue(
							publicSymTbl.PUBLIC_SYMBOL_COLUMN).toString());
			return getFunctionDeclaration(types);
		}
		else {
		
			Set<String> set = searchJavaMethods(JClsName, MName);
			if (set.isEmpty()) {
				
				return getDeclarationFromExpression(prjFile, JClsName, MName, fce, anntnColltn);
			}
			else if (set.size() == 1) {
				
				List<String> types = composer
						.getInputArgumentTypes(set.iterator().next());
				return getFunctionDeclaration(types);
			}
			else {
				
				List<String> types = getArgumentsOfMatchingMethod(
						set, fce.getArgumentList().size());
				if (types != null) {
					return getFunctionDeclaration(types);
				}
			}
		}
		
		return getDeclarationFromExpression(prjFile, JClsName, MName, fce, anntnColltn);
	}

	/**
	 * Searches method declarations in every Java project of the workspace, including application
	 * libraries, and returns the collected symbols. An empty set comes back when there is no Java
	 * project or when anything thrown during the search is caught.
	 */
	private static Set<String> searchJavaMethods(String clsName, String methodName) {
		
		try {
			
			IProject[] projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
			IJavaElement[] elements = new IJavaElement[projects.length];
			
			int pos = 0;
			for (int i = 0; i < projects.length; i++) {

				// Non-Java projects are skipped, so elements may be only partly filled and is
				// trimmed to pos entries before the search.
				if (projects[i].hasNature(JavaCore.NATURE_ID)) {

					IJavaProject ijp = JavaCore.create(projects[i]);
					elements[pos++] = ijp;
				}
			}

			if (pos > 0) {

				IJavaElement[] javaElements = Arrays.copyOf(elements, pos);			
				SearchParticipant[] participants = new SearchParticipant[] { SearchEngine.getDefaultSearchParticipant() };				
				IJavaSearchScope scope = SearchEngine.createJavaSearchScope(javaElements, IJavaSearchScope.APPLICATION_LIBRARIES);
				
				MethodSearchRequester requestor = new MethodSearchRequester(clsName, methodName);
				SearchEngine searchEngine = new SearchEngine();
				IProgressMonitor monitor = new NullProgressMonitor();				
				searchEngine.search(searchMethodPattern, participants, scope, requestor, monitor);				
				return requestor.getMethodSymbols();
			}
						
		} catch (Throwable e) {
			// no-op
		}
		
		return Collections.emptySet();
	}
	
	/**
	 * Returns the types of the first symbol, in set iteration order, whose parameter count equals
	 * numParams, or null when none does; with two overloads of the same arity, that order decides
	 * which one is chosen.
	 */
	private static List<String> getArgumentsOfMatchingMethod(Set<String> symbols, int numParams) {
		
		Iterator<String> it = symbols.iterator();
		JavaProtocolComposer jpc = new JavaProtocolComposer();
		while (it.hasNext()) {
			
			String symbol = it.next();
			List<String> types = jpc.getInputArgumentTypes(symbol);
			if (numParams == types.size()) {
				return types;
			}
		}
		
		return null;
	}

	/**
	 * Fallback when no method resolves: records the unresolved-method annotation against the
	 * project file, then declares one required parameter per call argument, so a two-argument call
	 * gets arg1 and arg2.
	 */
	private static FunctionDeclaration getDeclarationFromExpression(IFile prjFile, 
            												 String JClsName, 
            												 String MName,
            	                                             FunctionCallExpression fce,
            	                                             AnnotationCollection anntnColltn) {
		
		int id = AnnotationConstants.PrioritizedId_UnresolvedJavaMethod;
		anntnColltn.recordAnnotation(
				id, 
				prjFile.getFullPath().toString(),
				NLS.bind(AnnotationConstants.getDocumentationDescriptionKey(id), MName, JClsName), 
				NLS.bind(AnnotationConstants.getDocumentationTextKey(id), new String[] { MName, JClsName, prjFile.getName() }));
		
		FunctionDeclaration decl = new FunctionDeclaration();		
		// The empty QName leaves each parameter without a type.
		QName nl = new QName(""); //$NON-NLS-1$
		boolean isOptional = false;
		int min = 1;
		int max = 1;
		
		List<?> args = fce.getArgumentList();
		for (int i = 0; i < args.size(); ++i) {
			
			String nm = new StringBuilder(DefaultArgumentNamePrefix).append(String.valueOf(i + 1)).toString();
			decl.addInputParameter(new FunctionParameter(nm, nl, isOptional, min, max));
		}
		
		return decl;
	}
	
	/**
	 * Each type string becomes one required, single-occurrence parameter in list order, so a
	 * two-element list gives arg1 and arg2 typed from the first and second entries; an empty list
	 * gives a declaration with no inputs.
	 */
	private static FunctionDeclaration getFunctionDeclaration(List<String> types) {

		FunctionDeclaration decl = new FunctionDeclaration();
		boolean isOptional = false;
		int min = 1;
		int max = 1;
		int nmIdx = 1;
		Iterator<String> itr = types.iterator();
		while (itr.hasNext()) {

			String type = itr.next();
			String nm = new StringBuilder(DefaultArgumentNamePrefix)
					.append(String.valueOf(nmIdx++)).toString();
			decl.addInputParameter(new FunctionParameter(nm, new QName(type),
					isOptional, min, max));
		}

		return decl;
	}
}
