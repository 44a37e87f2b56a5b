package com.ibm.etools.webtools.services.internal;

import java.util.ArrayList;
import java.util.List;

/**
 * Describes a Java type that service code generation builds: the fields it is given, each with its
 * type and its getter method.
 */
public class TypeBuilder {

	private final List<FieldData> fFields = new ArrayList<FieldData>();

	/** Adds a field of the built type; fields keep the order they are added in. */
	public FieldData addField(String name, TypeData type, MethodData getter) {
		FieldData field = new FieldData(name, type, getter);
		fFields.add(field);
		return field;
	}

	/** The fields added so far, in order. */
	protected List<FieldData> getFields() {
		return fFields;
	}

	/** A type by its qualified name, with the type arguments written after it (e.g. "<java.lang.String>"), if any. */
	public static class TypeData {
		private final String fQualifiedName;
		private final String fTypeArguments;

		public TypeData(String qualifiedName, String typeArguments) {
			fQualifiedName = qualifiedName;
			fTypeArguments = typeArguments;
		}

		/**
		 * The qualified name; with the type arguments appended when withTypeArguments is true and
		 * there are any, else the raw class name.
		 */
		public String getQualifiedName(boolean withTypeArguments) {
			if (withTypeArguments && fTypeArguments != null) {
				return fQualifiedName + fTypeArguments;
			}
			return fQualifiedName;
		}

		/** The qualified name with its type arguments, if any (getQualifiedName(true)). */
		public String getUntrimmedQName() {
			return getQualifiedName(true);
		}
	}

	/** A method of the built type, by name. */
	public static class MethodData {
		private final String fName;

		public MethodData(String name) {
			fName = name;
		}

		public String getName() {
			return fName;
		}
	}

	/** A field of the built type: its name, its type and its getter (null when it has none). */
	public static class FieldData {
		private final String fName;
		private final TypeData fType;
		private final MethodData fGetter;

		public FieldData(String name, TypeData type, MethodData getter) {
			fName = name;
			fType = type;
			fGetter = getter;
		}

		public String getName() {
			return fName;
		}

		public TypeData getTypeData() {
			return fType;
		}

		public MethodData getGetterMethod() {
			return fGetter;
		}
	}
}
