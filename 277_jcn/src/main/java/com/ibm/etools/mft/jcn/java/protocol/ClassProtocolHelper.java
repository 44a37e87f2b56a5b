package com.ibm.etools.mft.jcn.java.protocol;

import java.util.ArrayList;
import java.util.Collection;

import org.eclipse.emf.common.util.URI;
import org.eclipse.jdt.core.IClassFile;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;
import org.eclipse.jdt.core.ToolFactory;
import org.eclipse.jdt.core.util.IClassFileReader;
import org.eclipse.jdt.core.util.IMethodInfo;

/**
 * 
 * Helper class for the class: protocol
 * 
 */
public class ClassProtocolHelper {

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$


	/**
	 * The protocol name for this resolver
	 */
	public static final String SCHEME_PROTOCOL = "class";
	public static final String PROTOCOL_SEP = ":"+ "//";
	
	/**
	 * URI Segments.
	 */
	public static final String CLASS_AUTHORITY = "class"; //$NON-NLS-1$
	public static final String MEMBER_AUTHORITY = "member"; //$NON-NLS-1$
	public static final String METHOD_AUTHORITY = "method"; //$NON-NLS-1$
	public static final String SLASH = "/"; //$NON-NLS-1$
	public static final char SLASH_CHAR = '/';
	public static final String DOLLAR = "$"; //$NON-NLS-1$
	public static final char DOLLAR_CHAR = '$';
	public static final String QUESTION_MARK = "?"; //$NON-NLS-1$
	public static final char QUESTION_MARK_CHAR = '?';
	public static final String SHARP = "#"; //$NON-NLS-1$
	public static final char SHARP_CHAR = '#';
	public static final String DOT = "."; //$NON-NLS-1$
	public static final char DOT_CHAR = '.';

	/**
	 * Symbol space prefixes
	 */
	public static final String CLASS_SPACE_PREFIX = SCHEME_PROTOCOL + PROTOCOL_SEP + CLASS_AUTHORITY + SLASH;
	public static final String MEMBER_SPACE_PREFIX = SCHEME_PROTOCOL + PROTOCOL_SEP + MEMBER_AUTHORITY + SLASH;
	public static final String METHOD_SPACE_PREFIX = SCHEME_PROTOCOL + PROTOCOL_SEP + METHOD_AUTHORITY + SLASH;

	/**
	 * The instance is created lazily and without synchronization, so two threads calling
	 * getInstance at the same time may each create an instance; the class holds no state, so
	 * either instance works.
	 */
	public static ClassProtocolHelper singleton = null;
	
	private ClassProtocolHelper() {
		super();
	}
	
	public static ClassProtocolHelper getInstance() {
		if (singleton == null) singleton = new ClassProtocolHelper();
		return singleton;
	}

	/**
	 * Walks down the Java element tree: a root gives its fragments, a fragment its units and class
	 * files, and each of those its types. Any other element kind yields an empty list, never null.
	 */
	public Collection getSymbols(IJavaElement element) throws JavaModelException {
		switch (element.getElementType()) {
			case IJavaElement.PACKAGE_FRAGMENT_ROOT: return getSymbolsForRoot((IPackageFragmentRoot)element);
			case IJavaElement.PACKAGE_FRAGMENT: return getSymbolsForFragment((IPackageFragment)element);
			case IJavaElement.COMPILATION_UNIT: return getSymbolsForCompilationUnit((ICompilationUnit)element);
			case IJavaElement.CLASS_FILE: return getSymbolsForClassFile((IClassFile)element);
			case IJavaElement.TYPE: return getSymbolsForType((IType)element);
			default: return new ArrayList();
		}
	}

	private Collection getSymbolsForRoot(IPackageFragmentRoot jar) throws JavaModelException {
		ArrayList symbols = new ArrayList();
		IJavaElement[] fragments = jar.getChildren();
		for (int i = 0; i < fragments.length; i++) {
			symbols.addAll(getSymbols(fragments[i]));
		}
		return symbols;
	}
	
	private Collection getSymbolsForFragment(IPackageFragment fragment) throws JavaModelException {
		ArrayList symbols = new ArrayList();

		ICompilationUnit[] units = fragment.getCompilationUnits();
		for (int i = 0; i < units.length; i++) {
			symbols.addAll(getSymbols(units[i]));
		}

		// Compilation units and class files are both collected, so a fragment that holds both
		// contributes symbols from each.
		IClassFile[] classFiles = fragment.getClassFiles();
		for (int i = 0; i < classFiles.length; i++) {
			symbols.addAll(getSymbols(classFiles[i]));
		}
		
		return symbols;
	}
	
	private Collection getSymbolsForCompilationUnit(ICompilationUnit compilationUnit) throws JavaModelException {
		ArrayList symbols = new ArrayList();
		// getAllTypes also returns nested types, so each inner class gets its own class symbol and
		// method symbols.
		IType[] types = compilationUnit.getAllTypes();
		for (int i = 0; i < types.length; i++) {
			IType type = types[i];
			symbols.addAll(getSymbols(type));
		}
		return symbols;
	}

	private Collection getSymbolsForClassFile(IClassFile classFile) throws JavaModelException {
		ArrayList symbols = new ArrayList();
		symbols.addAll(getSymbols(classFile.getType()));
		return symbols;
	}

	private Collection getSymbolsForType(IType type) throws JavaModelException {
		ArrayList symbols = new ArrayList();
		// Nested types are joined with '$', e.g. a.B$C, which matches the binary name used in the
		// class file.
		String className = type.getFullyQualifiedName(DOLLAR_CHAR);
		symbols.add(composeJavaClassSymbol(className));
		// A type that does not exist in the model has no usable getMethods, so its methods are
		// read straight from the class file's method table instead.
		if (type.exists()) {
			IMethod[] methods = type.getMethods();
			for (int i = 0; i < methods.length; i++) {
				IMethod method = methods[i];
				symbols.add(composeJavaMethodSymbol(className, method));
			}
		} else {
			IClassFile classFile = type.getClassFile();
			if (classFile != null) {
				// Only method infos are decoded here. The reader lists every method in the class
				// file, so constructors and static initializers may appear as well.
				IClassFileReader reader = ToolFactory.createDefaultClassFileReader(classFile, IClassFileReader.METHOD_INFOS);
				IMethodInfo[] methodInfos = reader.getMethodInfos();
				for (int i = 0; i < methodInfos.length; i++) {
					IMethodInfo methodInfo = methodInfos[i];
					symbols.add(composeJavaMethodSymbol(className, methodInfo));
				}
			}
		}
		return symbols;
	}
	
	/**
	 * Return the symbol space of the specified URI, where the specified URI is a 
	 * class: protocol URI.
	 * <p>
	 * NOTE: This method does not verify that the specified URI is a class: protocol URI.
	 * 
	 * @param uri A URI.
	 * 		  <p>
	 *        NOTE: Must be of the form 'class://{class|member|method}/...' and not contain URI encoded characters.
	 * @return The symbol space of the specified URI.
	 */
	public String getSymbolSpaceFromURI(URI uri) {
		return uri.authority();
	}
	
	/**
	 * Return the symbol space of the specified URI, where the specified URI is a 
	 * class: protocol URI.
	 * <p>
	 * NOTE: This method does not verify that the specified URI is a class: protocol URI.
	 * 
	 * @param uriString A string representing a URI.
	 * 		  <p>
	 *        NOTE: Must be of the form 'class://{class|member|method}/...' and not contain URI encoded characters.
	 * @return The symbol space of the specified URI.
	 */
	public String getSymbolSpaceFromURI(String uriString) {
		return getSymbolSpaceFromURI(URI.createURI(uriString));
	}

	/**
	 * Return the fully qualified class name from '{class|member|method}' class: protocol URI.
	 * 
	 * @param uri A URI.
	 * 		  <p>
	 *        NOTE: Must be of the form 'class://{class|member|method}/...' and not contain URI encoded characters.
	 * @return The class name from the specified URI, where the specified URI has been validated.
	 */
	public String getClassNameFromURI(URI uri) {
		String path = uri.path();
		if (path != null && path.startsWith(SLASH))
			return path.substring(1);
		else
			return null;
	}
	
	/**
	 * Return the fully qualified class name from '{class|member|method}' class: protocol URI.
	 * 
	 * @param uriString A string representing a URI.
	 * 		  <p>
	 *        NOTE: Must be of the form 'class://{class|member|method}/...' and not contain URI encoded characters.
	 * @return The class name from the specified URI, where the specified URI has been validated.
	 */
	public String getClassNameFromURI(String uriString) {
		return getClassNameFromURI(URI.createURI(uriString));
	}

	/**
	 * Return the method signature from '{class|member|method}' class: protocol URI.
	 * 
	 * @param uri A URI.
	 * 		  <p>
	 *        NOTE: Must be of the form 'class://{class|member|method}/...' and not contain URI encoded characters.
	 * @return The method signature from the specified URI, where the specified URI has been validated.
	 */
	public String getMethodSignatureFromURI(URI uri) {
		// Returns null when the URI has no '#' part, as in a plain class symbol.
		return uri.fragment();
	}
	
	/**
	 * Return the method signature from '{class|member|method}' class: protocol URI.
	 * 
	 * @param uriString A string representing a URI.
	 * 		  <p>
	 *        NOTE: Must be of the form 'class://{class|member|method}/...' and not contain URI encoded characters.
	 * @return The method signature from the specified URI, where the specified URI has been validated.
	 */
	public String getMethodSignatureFromURI(String uriString) {
		return getMethodSignatureFromURI(URI.createURI(uriString));
	}

	public String composeJavaClassSymbol(String javaClassName) {
		//class://class/<java.class.name>
		return CLASS_SPACE_PREFIX + javaClassName;
	}

	public String composeJavaMethodSymbol(String javaClassName, IMethod method) throws JavaModelException {
		//class://method/<java.class.name>?<java.method.name>#<java.method.signature>
		StringBuffer buffer = new StringBuffer();
		buffer.append(METHOD_SPACE_PREFIX);
		buffer.append(javaClassName);
		// The '?' and '#' put the method name in the URI query and the signature in the fragment,
		// and the getters above rely on exactly this.
		buffer.append(QUESTION_MARK_CHAR);
		buffer.append(method.getElementName());
		buffer.append(SHARP_CHAR);
		//IMethod.getSignature() returns slash separated signature
		buffer.append(getDotSeparated(method.getSignature()));
		return buffer.toString();
	}

	public String composeJavaMethodSymbol(String javaClassName, IMethodInfo methodInfo) {
		//class://method/<java.class.name>?<java.method.name>#<java.method.signature>
		StringBuffer buffer = new StringBuffer();
		buffer.append(METHOD_SPACE_PREFIX);
		buffer.append(javaClassName);
		buffer.append(QUESTION_MARK_CHAR);
		buffer.append(methodInfo.getName());
		buffer.append(SHARP_CHAR);
		//IMethodInfo.getDescriptor() returns slash separated signature
		char[] methodDescriptor = getDotSeparated(methodInfo.getDescriptor());
		buffer.append(org.eclipse.jdt.core.Signature.createMethodSignature(
		                                                                   org.eclipse.jdt.core.Signature.getParameterTypes(methodDescriptor),
		                                                                   org.eclipse.jdt.core.Signature.getReturnType(methodDescriptor)));
		return buffer.toString();
	}

	/**
	 * Maps null to null; otherwise the result is a new array of the same length.
	 */
	private char[] getDotSeparated(String input) {
		if (input == null ) return null;
		return getDotSeparated(input.toCharArray());
	}
	
	public char[] getDotSeparated(char[] input) {
		if (input == null ) return null;
		int inputLength = input.length;
		char[] output = new char[inputLength];
		for (int i = 0; i < inputLength; i++) {
			char inputAtI = input[i];
			// Only '/' is replaced, so '$', ';' and '[' are kept as they are.
			output[i] = inputAtI == SLASH_CHAR ? DOT_CHAR : inputAtI;
		}
		return output;
	}

	/**
	 * Convenience method that will create a class: protocol URL containing the description of 
	 * a method signature.
	 * 
	 * @param javaMethodName       The fully qualified Java method name.
	 * @param esqlParameters     The method parameters in the format: <IN|OUT|INOUT> <ESQL data type>.
	 * @param esqlReturnType 	   The method return type.
	 * @return                   If method signature can be created, a class: protocol URL containing the descripton 
	 *                           of the method signature, otherwise <code>null</code>.
	 * 		  
	 * @see org.eclipse.emf.common.util.URI
	 */
	public String composeJavaMethodSymbolFromEsql(String javaMethodName, String[] esqlParameters, String esqlReturnType) {
		//class://method/<java.class.name>?<java.method.name>#<java.method.signature>
		StringBuffer buffer = new StringBuffer();
		buffer.append(METHOD_SPACE_PREFIX);
		// The class and the method are split at the last dot, so "a.b.C.m" gives class "a.b.C" and
		// method "m". A name with no dot returns null.
		int idx = javaMethodName.lastIndexOf('.');
		if (idx != -1) {
			try {
				buffer.append(javaMethodName.substring(0, idx));
				buffer.append(QUESTION_MARK_CHAR);
				buffer.append(javaMethodName.substring(idx+1));				
			}
			catch (IndexOutOfBoundsException e) { 
				return null; 
			}
			
			// If any parameter or the return type cannot be mapped, the whole symbol is null
			// rather than a partial URI.
			String methodSignature = ESQLToJavaTypeUtil.createMethodSignature(esqlParameters, esqlReturnType);
			if (methodSignature == null) return null; //unresolvable
			else {
				buffer.append(SHARP_CHAR);
				buffer.append(methodSignature);
			}
			return buffer.toString();
		}
		else {
			return null;
		}
	}
}
