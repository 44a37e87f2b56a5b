/*
 * Presents JET template source to the JDT compiler as a compilation unit. The contents are
 * supplied by the caller, while the type name, package and file name all come from the JET
 * compiler's skeleton. The main type name is copied at construction and can be replaced with
 * setMainTypeName. The package and file name are read from the skeleton on every call.
 */
package com.ibm.etools.sqlj.template.generation.internal;

import com.ibm.etools.sqlj.SQLJPlugin;

import org.eclipse.emf.codegen.jet.JETCompiler;
import org.eclipse.jdt.core.compiler.CharOperation;
import org.eclipse.jdt.internal.compiler.env.ICompilationUnit;

/**
 * Wrapper class that presents a JET template source as a compilation unit
 * for the Java compiler.
 */ 
public class JETCompilationUnit implements ICompilationUnit
{
    private char[] contents;
    private JETCompiler compiler;
    protected char[] wtMainTypeName = new char[0];

    public JETCompilationUnit(char[] contents, JETCompiler compiler)
    {
      this.contents = contents;
      this.compiler = compiler;
      // The compiler must already have a skeleton with a class name, or construction fails.
      wtMainTypeName = compiler.getSkeleton().getClassName().toCharArray();
    }

    public char[] getContents()
    {
      return contents;
    }

    public char[] getMainTypeName()
    {
      return wtMainTypeName;
    }
    
    public void setMainTypeName(char[] mainName)
    {
      wtMainTypeName = mainName;
    }

    public char[][] getPackageName()
    {
      char[] name = compiler.getSkeleton().getPackageName().toCharArray();
      // For example, package "a.b.c" becomes {"a","b","c"}.
      return CharOperation.splitOn('.', name);
    }

    public char[] getFileName()
    {
      String abPath = SQLJPlugin.getDefault().getStateLocation().makeAbsolute().toOSString();
      String clsName = compiler.getSkeleton().getClassName();
      // The result is the plug-in state location plus "\temp\" and the bare class name, joined
      // with backslashes whatever the platform separator.
      return (abPath + "\\temp\\" + clsName).toCharArray();
    }
}
