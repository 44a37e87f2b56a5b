/*
 * Wraps JET-generated Java source as a JDT compilation unit, taking the package and class names
 * from the JETCompiler's skeleton. The main type name is copied from the skeleton once in the
 * constructor and can be replaced with setMainTypeName, while the package and file names are read
 * from the skeleton on every call.
 */
package com.ibm.etools.webtools.generation.internal;

import com.ibm.etools.webtools.generation.GenerationPlugin;

import org.eclipse.emf.codegen.jet.JETCompiler;
import org.eclipse.jdt.core.compiler.CharOperation;
import org.eclipse.jdt.internal.compiler.env.ICompilationUnit;

/**
 * A representation of a JET compilation unit, backed by the given contents
 * and the skeleton of the JET compiler.
 */

public class JETCompilationUnit implements ICompilationUnit {

  private char[] contents;
  private JETCompiler compiler;
  protected char[] wtMainTypeName =  new char[0];

  public JETCompilationUnit(char[] contents, JETCompiler compiler) {
    this.contents = contents;
    this.compiler = compiler;
    this.wtMainTypeName = compiler.getSkeleton().getClassName().toCharArray();
  }

  public char[] getContents() {
    return contents;
  }

  public char[] getMainTypeName() {
    return wtMainTypeName;
  }

  public void setMainTypeName(char[] name) {
    this.wtMainTypeName = name;
  }

  public char[][] getPackageName() {
    // Splits the dotted package into segments, e.g. "a.b" becomes {"a","b"}.
    return CharOperation.splitOn('.', compiler.getSkeleton().getPackageName().toCharArray());
  }

  public char[] getFileName() {
    String tempDir = GenerationPlugin.getDefault().getStateLocation().makeAbsolute().toOSString();
    String fileName = compiler.getSkeleton().getClassName();
    // Joins the plugin state location, "\temp\" and the skeleton class name.
    return (tempDir+"\\temp\\"+fileName).toCharArray();
  }
}
