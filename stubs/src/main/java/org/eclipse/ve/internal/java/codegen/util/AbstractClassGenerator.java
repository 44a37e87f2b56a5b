/*
 * Stand-in for the Eclipse Visual Editor's code generation utilities
 * (org.eclipse.ve.internal.java.codegen.util), which no registry serves. Only the members the
 * project calls are present.
 */
package org.eclipse.ve.internal.java.codegen.util;

/**
 * Generates the source of a class from a template: the template gets the header comment lines and
 * the package of the class to write and returns the whole compilation unit's text.
 */
public abstract class AbstractClassGenerator {

	/** What a template needs to know of the class it writes. */
	public static class ClassInfo {
		/** Lines of the header comment, or null for none. */
		public String[] fComments;
		/** The package of the class, or null for the default package. */
		public String fPackageName;
		/** The simple name of the class. */
		public String fClassName;
	}

	/** A template that writes a class's source. */
	public interface IClassTemplate {
		String generateClassContent(ClassInfo info);
	}

	protected final String fClassName;
	protected final String fPackageName;
	protected final String[] fComments;

	protected AbstractClassGenerator(String className, String packageName, String[] comments) {
		fClassName = className;
		fPackageName = packageName;
		fComments = comments;
	}

	/** The template of the class this generator writes. */
	protected abstract IClassTemplate getTemplate();

	/** The source of the class: the template applied to this generator's class name, package and comments. */
	public String generateSource() {
		ClassInfo info = new ClassInfo();
		info.fClassName = fClassName;
		info.fPackageName = fPackageName;
		info.fComments = fComments;
		return getTemplate().generateClassContent(info);
	}
}
