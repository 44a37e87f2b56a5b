package com.ibm.etools.linksfixup;

/**
 * A Java type found by the type name search of the suggestion index: its simple name and its
 * fully qualified name (enclosing types joined with '.').
 */
public class LinkFixupTypeInfo {

	private final String typeName;
	private final String fullyQualifiedName;

	public LinkFixupTypeInfo(char[] packageName, char[] simpleTypeName, char[][] enclosingTypeNames) {
		typeName = new String(simpleTypeName);
		StringBuffer name = new StringBuffer();
		if (packageName != null && packageName.length > 0) {
			name.append(packageName).append('.');
		}
		if (enclosingTypeNames != null) {
			for (int i = 0; i < enclosingTypeNames.length; i++) {
				name.append(enclosingTypeNames[i]).append('.');
			}
		}
		fullyQualifiedName = name.append(simpleTypeName).toString();
	}

	public String getTypeName() {
		return typeName;
	}

	public String getFullyQualifiedName() {
		return fullyQualifiedName;
	}
}
