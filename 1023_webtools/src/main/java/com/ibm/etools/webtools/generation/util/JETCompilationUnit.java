package com.ibm.etools.webtools.generation.util;

import com.ibm.etools.webtools.generation.GenerationPlugin;

import org.eclipse.emf.codegen.jet.JETCompiler;
import org.eclipse.jdt.core.compiler.CharOperation;
import org.eclipse.jdt.internal.compiler.env.ICompilationUnit;

/**
 * A JETCompilationUnit object represents a JET template source.
 */
public class JETCompilationUnit implements ICompilationUnit {

	/** the java program to compile */
	private char[] contents;

	private JETCompiler compiler;

	/**
	 * Starts as the skeleton's class name. TemplateLoader replaces it when that class already
	 * loads, e.g. "Foo" becomes "Foo0".
	 */
	protected char[] wtMainTypeName = new char[0];

	/**
	 * Constructor for JETCompilationUnit.
	 */
	public JETCompilationUnit(char[] contents, JETCompiler compiler) {
		this.contents = contents;
		this.compiler = compiler;
		// The skeleton is read once here, so a later rename must go through setMainTypeName.
		wtMainTypeName = compiler.getSkeleton().getClassName().toCharArray();
	}

	/**
	 * @see org.eclipse.jdt.internal.compiler.env.ICompilationUnit#getContents()
	 */
	public char[] getContents() {
		return contents;
	}

	/**
	 * @see org.eclipse.jdt.internal.compiler.env.ICompilationUnit#getMainTypeName()
	 */
	public char[] getMainTypeName() {
		return wtMainTypeName;
	}

	/**
	 * Overrides the main type name taken from the skeleton.
	 */

	public void setMainTypeName(char[] name) {
		wtMainTypeName = name;
	}

	/**
	 * @see org.eclipse.jdt.internal.compiler.env.ICompilationUnit#getPackageName()
	 */
	public char[][] getPackageName() {

		// Always taken from the skeleton, e.g. "a.b.c" gives {"a","b","c"}. Renaming the main type
		// does not change it.
		return CharOperation.splitOn('.', compiler.getSkeleton().getPackageName().toCharArray());
	}

	/**
	 * Returns a file name under the plugin state location's temp folder.
	 */
	public char[] getFileName() {
		String tempDir = GenerationPlugin.getDefault().getStateLocation().makeAbsolute().toOSString();
		String fileName = compiler.getSkeleton().getClassName();
		// Built from the skeleton class name, not wtMainTypeName, e.g. "<state>\temp\Foo" even
		// after a rename to Foo0.
		return (tempDir + "\\temp\\" + fileName).toCharArray(); //$NON-NLS-1$
	}
	
	/**
	 * @see org.eclipse.jdt.internal.compiler.env.ICompilationUnit#ignoreOptionalProblems()
	 */
	public boolean ignoreOptionalProblems() {
		// Optional problems are reported like any other problem.
		return false;
	}
}
