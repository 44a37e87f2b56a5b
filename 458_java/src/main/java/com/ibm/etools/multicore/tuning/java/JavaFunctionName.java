package com.ibm.etools.multicore.tuning.java;

import com.ibm.etools.multicore.tuning.model.languageextensions.IFunctionName;

import org.eclipse.jdt.core.Signature;

/**
 * A Java function name parsed from a signature string of the form
 * [package/]Class.method(params)returnType
 * or, for jview names,
 * L[package/]Class;method(params)returnType
 * 
 * The package may also be separated from the class name by a period.
 * The parameter and return types use the JVM descriptor format, for example
 * Appn.someThing(IDZ)Ljava/lang/Object;
 */
public class JavaFunctionName implements IFunctionName {

	private final String rawName;

	private final String packageName;
	private final String methodName;
	private final String className;
	private final String returnType;
	private final String[] params;
	private static final String EMPTY_STRING = ""; //$NON-NLS-1$
	
	
	/**
	 * 
	 * @param functionName
	 * @throws IllegalArgumentException
	 */
	public JavaFunctionName(String functionName) throws IllegalArgumentException {
		// Assigned first so every IllegalArgumentException can report the original text.
		rawName = functionName;
				
		// For now, I might as well check the sanity at construction time.
		boolean isTprof = true;
		int indexLeftParenthesis = rawName.indexOf('(');
		if(indexLeftParenthesis == -1) {
			throw new IllegalArgumentException(functionName);
		}
		// Only the part before the parenthesis is searched, so dots in parameter types such as
		// java.lang.Object are never taken as the method separator.
		int indexPeriod = rawName.substring(0, indexLeftParenthesis).lastIndexOf('.');
		if(indexPeriod == -1) {
			// No period means the jview form, where ';' ends the class part, e.g.
			// "Lpkg/Cls;run()V".
			indexPeriod = rawName.substring(0, indexLeftParenthesis).lastIndexOf(';');
			if(indexPeriod == -1) {
				throw new IllegalArgumentException(functionName);
			} else {
				// must be jview
				isTprof = false;
			}

		}
		String packageAndClassName;

		packageAndClassName = rawName.substring(0, indexPeriod);

		// okay so packageAndClassName should be [package_name/]class_name
		
		int indexPackageClassNameBorder = packageAndClassName.lastIndexOf('/');

		String packageNamePlaceholder;
		if(indexPackageClassNameBorder != -1) {
			packageNamePlaceholder = packageAndClassName.substring(0, indexPackageClassNameBorder);
		} else {
			// the package may also be separated from the class name by a period
			indexPackageClassNameBorder = packageAndClassName.lastIndexOf('.');
			if(indexPackageClassNameBorder != -1) {
				packageNamePlaceholder = packageAndClassName.substring(0, indexPackageClassNameBorder);
			} else {
				packageNamePlaceholder = EMPTY_STRING;
			}
		}

		if (!isTprof) {
			// JVIEW's signature begins with a "L"
			if (packageNamePlaceholder.charAt(0) == 'L') {
				packageNamePlaceholder = packageNamePlaceholder.substring(1, packageNamePlaceholder.length());
			}
		}
		
		// the class name is everything after the package separator
		className = packageAndClassName.substring(indexPackageClassNameBorder+1, packageAndClassName.length());
		String methodNameAndParams = rawName.substring(indexPeriod+1, rawName.length());
		// Parameters are dropped here, e.g. "run(I)V" gives "run".
		methodName = methodNameAndParams.substring(0, methodNameAndParams.indexOf('('));
		
		
		packageName = packageNamePlaceholder;

		if(packageName == null || className == null || methodName == null
				|| className.isEmpty() || methodName.isEmpty()) {
			throw new IllegalArgumentException(functionName);
		}
		
		// Slashes and dots are both allowed so either package separator passes.
		if(!packageName.isEmpty() && !validateJavaConvention(packageName, EMPTY_STRING, "./")) //$NON-NLS-1$
			throw new IllegalArgumentException(functionName);

		// classes may also be considered identifiers
		if(!Character.isJavaIdentifierStart(className.charAt(0))
				|| (className.length() > 1 && !validateJavaConvention(className.substring(1), EMPTY_STRING, EMPTY_STRING))) { //$NON-NLS-1$
			throw new IllegalArgumentException(functionName);
		}
		
		// method names cannot contain dots, semicolons, brackets, or / except in the constructor <init>
		if(!methodName.equals("<init>") && !methodName.equals("<clinit>") && //$NON-NLS-1$ //$NON-NLS-2$
				(!Character.isJavaIdentifierStart(methodName.charAt(0)) ||
					methodName.length() > 1 && !validateJavaConvention(methodName.substring(1), ".;[/<>", EMPTY_STRING))) { //$NON-NLS-1$
			throw new IllegalArgumentException(functionName);
		}

		// parse the parameter and return types from the descriptor, using dots instead of slashes
		params = Signature.getParameterTypes(functionName.substring(indexLeftParenthesis).replace('/','.'));
		returnType = Signature.toString(Signature.getReturnType(functionName.substring(indexLeftParenthesis).replace('/','.')));
	}

	/**
	 * Returns 1 only for equal names; any other name, Java or not, scores 0.
	 */
	public float correlate(IFunctionName functionName) {
		
		
		if(this.equals(functionName)) {
			return 1.0f;
		}
		if(!(functionName instanceof JavaFunctionName)) {
			return 0.0f;
		}
		
		return 0.0f;
	}
	
	public String getRawName() {
		return rawName;
	}
	
	public String getName() {
		return toString();
	}
	
	// returns the entire name in a single, dot separated string
	// usually package.Class.method(arg0, arg1, etc.)
	public String getFullyQualifiedName() {
		StringBuilder sb = new StringBuilder();
		if(packageName.length() > 0) {
			sb.append(getPackage() + "."); //$NON-NLS-1$
		}
		sb.append(className + "." + methodName + "(" + this.getParameters() + ")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		return sb.toString();
	}
	
	public String toString() {
		return className + "." + methodName + "(" + this.getParametersSimple() + ")"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}
	
	/**
	 * Signature.toString rejects plain package names, so the dotted text is returned unchanged in
	 * that case.
	 */
	public String getPackage() {
		String dotbased = packageName.replace('/','.');
		
		
		String sig;
		try {
			sig = Signature.toString(dotbased);
		} catch (IllegalArgumentException e) {
			sig = dotbased;
		}
		
		return sig;
	}
	
	public String getReturnType() {
		return returnType;
	}
	
	public String getReturnTypeSimple() {
		
		String sig;
		try {
			sig = Signature.getSimpleName(returnType);
		} catch (IllegalArgumentException e) {
			sig = ""; //$NON-NLS-1$
		}
		return sig;
	}
		
	public int getParameterCount() {
		int returnCnt;
		try {
			returnCnt = params.length;
		} catch (IllegalArgumentException e) {
			returnCnt = 0;
		}
		return returnCnt;		
	}

	/**
	 * @return the parameters, comma separated
	 */
	public String getParameters() {
		String returnString;
		try {
			returnString = getParameters(false);
		} catch (IllegalArgumentException e) {
			returnString = ""; //$NON-NLS-1$
		}
		return returnString;
	}
	
	/**
	 * @return the parameters without package, comma separated
	 */
	public String getParametersSimple() {
		String returnString;
		try {
			returnString = getParameters(true);
		} catch (IllegalArgumentException e) {
			returnString = ""; //$NON-NLS-1$
		}
		return returnString;
	}	
	
	/**
	 * With getSimple, "Ljava.lang.String;" becomes "String"; otherwise it becomes
	 * "java.lang.String".
	 */
	private String getParameters(boolean getSimple) throws IllegalArgumentException {
		StringBuilder nameBuilder = new StringBuilder();
		
		int cnt = getParameterCount();
		
		for(int i = 0; i < cnt; i++) {
			if(getSimple) {
				nameBuilder.append(Signature.getSimpleName(Signature.toString(params[i])));
			} else {
				nameBuilder.append(Signature.toString(params[i]));
			}
			if(i != cnt - 1) {
				nameBuilder.append(", "); //$NON-NLS-1$
			}
		}
		
		return nameBuilder.toString();	
	}
	
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		final JavaFunctionName other = (JavaFunctionName) obj;
		// getName compares class, method and simple parameters; return type and full parameters
		// are checked below.
		if(!getName().equals(other.getName()))
			return false;
		if(!getClass().equals(other.getClass()))
			return false;
		if(!getPackage().equals(other.getPackage()))
			return false;
		if (!getReturnType().equals(other.getReturnType()))
			return false;
		if (!getParameters().equals(other.getParameters()))
			return false;

		return true;
	}

	/**
	 * Uses fields that equal also compares, so equal names keep equal hashes.
	 */
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((methodName == null) ? 0 : methodName.hashCode());
		result = prime * result + ((className == null) ? 0 : className.hashCode());
		result = prime * result + ((packageName == null) ? 0 : packageName.hashCode());
		return result;
	}
	
	/**
	 * Characters in badChars are rejected even if they are identifier parts; goodchars adds
	 * accepted characters that are not.
	 */
	private boolean validateJavaConvention(String in, String badChars, String goodchars) {
			for (int i = 0; i < in.length(); i++) {
				char c = in.charAt(i);
				
				if(badChars.indexOf(c) != -1)
					return false;
				
				// explicitly allow characters
				if(Character.isJavaIdentifierPart(c) || goodchars.indexOf(c) != -1) {
					continue;
				}
				
				// unicode high surrogate
				if(Character.isHighSurrogate(c))
					continue;
				
				// unicode low surrogate
				if(Character.isLowSurrogate(c)) {
					continue;
				}
					
				return false;
			}
			
			return true;
	}

}
