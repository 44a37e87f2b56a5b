package com.ibm.etools.struts.strutsconfig.validator;

import com.ibm.etools.model2.base.util.Model2Util;
import com.ibm.etools.struts.StrutsPlugin;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashSet;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.ITypeHierarchy;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * The purpose of this class is to hold static methods and fields that are
 * reused in multiple places.
 * 
 */
public class ValidateUtil {

	private static final char[] invalid_special_characters = new char[] { '^' };

	/**
	 * Pattern tokens are always two characters long; isValidPattern accepts a string only if it
	 * can be cut into consecutive pairs from this set.
	 */
	private static final HashSet Valid_Pattern = new HashSet(4);
	static {
		Valid_Pattern.add("$M"); //$NON-NLS-1$
		Valid_Pattern.add("$x"); //$NON-NLS-1$
		Valid_Pattern.add("$$"); //$NON-NLS-1$
		Valid_Pattern.add("$P"); //$NON-NLS-1$
	}

	/*
	 * Returns false for a null or empty string.
	 */
	public static boolean beginsWithSlash(String string) {
		if (isEmpty(string))
			return false;
		return '/' == string.charAt(0);
	}
	/**
	 * @param string
	 * @return
	 */
	public static boolean containsValidMappingPathCharacters(String string) {
		if (string == null)
			return false;
		return isValidSpecialAlphaNumericString(string.toCharArray(), invalid_special_characters);
	}
	public static boolean containsWhitespace(String string) {
		return isStringContainWhiteSpace(string);
	}
	/**
	 * @param file
	 * @param className
	 * @param implementClass
	 * @return
	 */
	public static boolean hasValidImplementClass(IFile file, String className, String implementClass) {
		// Returns true whenever the check cannot be made, meaning no file, no implement class, a
		// class that is not found, a Java model error or no Java project, so that only a proven
		// mismatch is reported.
		if (file == null)
			return true;
		if (implementClass == null)
			return true;
		if (implementClass.length() == 0)
			return true;
		IJavaProject javaProject = JavaCore.create(file.getProject());

		if (javaProject != null) {
			
			try {
				IType targetClassType = javaProject.findType(className);
				if (targetClassType == null) {
					return true;
				}
				ITypeHierarchy hierarchy = targetClassType.newSupertypeHierarchy(null);
				IType[] interfaces = hierarchy.getAllInterfaces();
				if (interfaces == null) {
					return false;
				}
				else {
					// A class that implements no interfaces at all can never satisfy a non-empty
					// implement requirement.
					if (interfaces.length == 0) {
						// There is no inheritance.
						return false;
					}
					else {
						for (int i = 0; i < interfaces.length; i++) {
							// Compares fully qualified names, so a simple name given in
							// implementClass never matches.
							if (implementClass.equals(interfaces[i].getFullyQualifiedName())) {
								return true;
							}
						}
					}
				}
				return false;
			}
			catch (JavaModelException jme) {
				StrutsPlugin.getLogger().log(jme);
				return true;
			}
		}
		// This also indicates that the project does not have the Java
		// nature.
		return true;
	}

	public static boolean isBeginsWithSlash(String placedValue) {
		return beginsWithSlash(placedValue);
	}

	/**
	 * Apparently not all "null" checks are created equal.
	 * @param value
	 * @return
	 */
	public static boolean isEmpty(String value) {
		if (value == null || value.length() < 1) {
			return true;
		}
		return false;
	}

	public static boolean isFirstLetterLowerCase(String value) {
		if (value != null && value.length() > 0) {
			char first = value.charAt(0);
			// Characters that have no case also count as lower case, for example "_x" or "1a"
			// return true.
			if (first == Character.toLowerCase(first)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Checks whether incoming string contains any of the standard white space characters.
	 * returns true if the String contains any of the white space characters or returns false if it doesn't contain any of them
	 *
	 * @param incomingString
	 */
	public static boolean isStringContainWhiteSpace(String incomingString) {
		// Check whether the string is not empty.
		// Checking for empty string is not the focus of this method though. It could be done separately.
		if (isEmpty(incomingString))
			return false;
		for (int i = 0; i < ValidateEntityConstants.WHITE_SPACE.length; i++) {
			//If incoming string contains just one of the white spaces, return true;
			if (incomingString.indexOf(ValidateEntityConstants.WHITE_SPACE[i]) >= 0) {
				return true;
			}
		}
		return false;
	}

	public static boolean isValidAttributeName(String value) {
		return true;
	}

	/**
	 * This method should check if the name is a valid bean name or not.
	 */
	public static boolean isValidBeanName(String value) {
		return isValidJavaIdentifier(value);
	}

	public static boolean isValidBeanPropertyName(String value) {
		// If the first character of a bean property name is not lowercase
		// return false
		if (isFirstLetterLowerCase(value) == false)
			return false;
		if (isValidJavaIdentifier(value) == false)
			return false;
		return true;
	}
	public static boolean isValidBooleanValue(String value) {
		return true;
	}

	public static boolean isValidCDataString(String value) {
		return true;
	}

	/**
	 * Verifies that the given String represents a valid class String.
	 *
	 * @param value
	 * @return
	 */
	public static boolean isValidClassNameString(String value) {
		IStatus stat = JavaConventions.validateJavaTypeName(value);
		// Only ERROR severity rejects the name; a WARNING from JavaConventions, such as one about
		// naming style, still passes.
		if (stat.getSeverity() == IStatus.ERROR) {
			return false;
		}
		return true;
	}

	public static boolean isValidContextRelativeURIPathString(String value, IFile file) {
		if (isValidRelativePathString(value, file)) {
			return beginsWithSlash(value);
		}
		else{ 
			return false;
		}
	}
	/**
	 * This method is used to check the validity of the file sizes
	 * for example {file-size}
	 * @param attributevalue
	 * @return
	 */
	public static boolean isValidFileSize(String attributevalue) {
		// Throws on a null or empty value, because it reads the last character. With a unit
		// suffix, "10M" checks "10", while "M" alone checks "" and fails.
		char lastChar = attributevalue.charAt(attributevalue.length() - 1);
		if (Character.isDigit(lastChar))
			/* The last char is a digit then check if it is a valid integer */
			return isValidIntegerString(attributevalue);
		else if ((lastChar == 'M') || (lastChar == 'G') || (lastChar == 'K')) {
			attributevalue = attributevalue.substring(0, attributevalue.length() - 1);
			return isValidIntegerString(attributevalue);
		}
		else
			return false;
	}
	public static boolean isValidFileSizeField(NamedNodeMap nodeMap, String attribName, String mofValue) {
		String fileSizeStr = null;
		// A value that is present in the raw XML attribute takes precedence over the model value,
		// so the text the user typed is what gets validated.
		Node fileSizeNode = (nodeMap == null) ? null : nodeMap.getNamedItem(attribName);

		if (fileSizeNode == null) {
			fileSizeStr = mofValue;
		} else {
			fileSizeStr = fileSizeNode.getNodeValue();
		}
		return isValidFileSize(fileSizeStr);
	}
	public static boolean isValidIntegerField(NamedNodeMap nodeMap, String attribName, String mofValue) {
		String integerString = null;
		Node integerNode = (nodeMap == null) ? null : nodeMap.getNamedItem(attribName);

		if (integerNode == null) {
			integerString = mofValue;
		} else {
			integerString = integerNode.getNodeValue();
		}
		return isValidIntegerString(integerString);
	}
	/**
	 * Verifies whether the given String is a valid integer.
	 * @param value
	 * @return
	 */
	public static boolean isValidIntegerString(String value) {
		try {
			// Values outside the int range, such as "3000000000", fail here, as do signs placed
			// anywhere except at the start.
			Integer.parseInt(value);
		}
		catch (NumberFormatException nfe) {
			return false;
		}
		return true;
	}

	public static boolean isValidJavaIdentifier(String name) {
		IStatus stat = JavaConventions.validateFieldName(name);
		if (stat.getSeverity() == IStatus.ERROR)
			return false;
		return true;
	}
	public static boolean isValidLocationString(String value, IFile file) {
		return isValidRelativePathString(value, file);
	}

	/**
	 * @param string
	 * @return
	 */
	public static boolean isValidMappingPath(String string) {
		if (string == null)
			return false;
		// Check if begins with "/" and Check for invalid special
		// characters String invalid_special_characters = "^";
		if (beginsWithSlash(string) && isValidSpecialAlphaNumericString(string.toCharArray(), invalid_special_characters))
			return true;
		else
			return false;
	}
	/**
	 * Method isValidPattern.
	 * @param patternStr
	 * @return boolean
	 */
	public static boolean isValidPattern(String patternStr) {
		// Pattern should not be of odd length
		if (patternStr.length() % 2 != 0)
			return false;
		int begin = 0;
		int end = 2;
		while (end <= patternStr.length()) {
			String subStr = patternStr.substring(begin, end);
			// checking for valid pattern string
			if (!(Valid_Pattern.contains(subStr))) {
				return false;
			}
			begin = end;
			end += 2;
		}
		// Since all the substrings returned true, function leaves while
		// loop and returns true
		return true;
	}
	public static boolean isValidPropNameString(String value) {
		// Bean property rules are compliant with propname rules.
		String strutsFBP = value;
		return ValidateUtil.isValidBeanPropertyName(strutsFBP);
	}

	/**
	 * Checks whether the value can be resolved as a URL relative to the given file.
	 *
	 * @param value must be valid string, represents the uri path (eg, /foo/bar.jsp)
	 * @param file use to compose the actual uri value (must fully qualified to the file systems).
	 * @return
	 */
	public static boolean isValidRelativePathString(String value, IFile file) {

		if (value != null && value.length() > 0) {
			// now build the file string
			StringBuffer fileBuffer = new StringBuffer("file:///"); //$NON-NLS-1$

			fileBuffer.append(file.getFullPath().toString());

			//create the URL for that part
			URL context = null;
			try {
				context = new URL(fileBuffer.toString());
			}
			catch (MalformedURLException e) {
				// Do nothing. We use the null URL below.
			}

			if (context != null) {
				try {
					// The result is discarded; the value counts as valid when java.net.URL can
					// resolve it against the file's URL without a MalformedURLException.
					new URL(context, value);
					return true;
				}
				catch (MalformedURLException e) {
					return false;
				}
			}
		}
		return false;
	}

	public static boolean isValidRequestPathForRedirectedForward(String redirectString, IFile file) {
		return true;
	}

	public static boolean isValidRequestScope(String scopeRequest) {
		return true;
	}

	/**
	 * Check to see if incoming string contains any characters other than ASCII letters and digits.
	 * If it does, then compare them to the characters in invalid_characters. If there is any
	 * common character, then it is an invalid string.
	 * Input string would be - &^
	 * Input characters - ^
	 * Result would be - false;
	 * @param incomingString - input string
	 * @param invalid_characters - set of characters that are not allowed in input string.
	 * @return
	 */
	public static boolean isValidSpecialAlphaNumericString(char[] incomingString, char[] invalid_characters) {
		if (incomingString == null)
			return false;
		// Need to do an exhaustive check for each character
		// in incomingString with the characters in
		// invalid_characters array.
		boolean valid = true;
		/*
		 * ASCII letters and digits are always valid
		 */
		for (int i = 0; i < incomingString.length; i++) {
			// ASCII letters and digits are skipped at once, so only other characters are compared
			// with invalid_characters.
			if ((incomingString[i] >= 'A' && incomingString[i] <= 'Z') || (incomingString[i] >= 'a' && incomingString[i] <= 'z') || (incomingString[i] >= '0' && incomingString[i] <= '9'))
				continue;
			/* Each invalid character is compared here */
			for (char element : invalid_characters) {
				// At the first forbidden character both loops stop and the result is false; an
				// empty input returns true.
				if (element == incomingString[i]) {
					valid = false;
					break;
				}
			}
			if (valid == false) {
				break;
			}
		}
		return valid;
	}

	/**
	 * Verifies whether the given class name String qualifies as a class name
	 * that extends the given superclass.
	 *
	 * @param proj
	 * @param className
	 * @param superclassName
	 * @return true or false
	 */
	public static boolean isValidSubClass(IProject proj, String className, String superclassName) {
		if (proj == null)
			return true;
		if (superclassName == null || superclassName.length() == 0) {
			return true;
		}
		// A class counts as a subclass of itself, so a value equal to the required superclass is
		// accepted without looking up the type.
		if (superclassName.equals(className)) {
			return true;
		}
		IJavaProject javaProject = JavaCore.create(proj);
		if (javaProject != null) {
			try {
				
				IType targetClassType = javaProject.findType(className);
				if (targetClassType == null) {
					return true;
				}
				// Returns true when the project cannot check the type, so that an unresolved or
				// unreadable class is not reported as a wrong subclass.
				if (Model2Util.isExtenderOf(targetClassType, superclassName)) {
					return true;
				}
				return false;
			}
			catch (JavaModelException jme) {
				StrutsPlugin.getLogger().log(jme);
				return true;
			}
		}
		// This also indicates that the project does not have the Java
		// nature.
		return true;
	}

	public static boolean isValidTypeReference(IFile file, String classname) {
		if (!isValidClassNameString(classname)) {
			return false;
		}

		IProject project = file.getProject();
		IJavaProject javaProject = JavaCore.create(project);
		if (javaProject != null) {
			try {
				// Unlike isValidSubClass, a type that is missing or unreadable here makes the
				// reference invalid.
				IType targetClassType = javaProject.findType(classname);
				if (targetClassType == null) {
					return false;
				}
				return true;
			}
			catch (JavaModelException jme) {
				StrutsPlugin.getLogger().log(jme);
				return false;
			}
		}
		return false;
	}

	/**
	 * Check to see if the string has wildcard character - either '*' or '\'
	 *
	 * @param string
	 * @return
	 */
	public static boolean mappingPathHasWildcardCharacters(String string) {
		if (containsValidMappingPathCharacters(string)) {
			// Checks for either '*' or '\\'; a path containing '^' returns false before this
			// check, since it fails containsValidMappingPathCharacters.
			if (string.indexOf('*') > -1 || string.indexOf('\\') > -1)
				return true;
			return false;
		}
		return false;
	}

	/**
	 * check to see if the given form bean name is valid.
	 */
	public static IStatus validateFormBeanName(String fbn) {
		return JavaConventions.validateFieldName(fbn);
	}
	
	/**
	 * check to see if the given property name is a valid Java identifier.
	 */
	public static IStatus validateJavaIdentifier(String name) {
		return JavaConventions.validateFieldName(name);
	}

}
