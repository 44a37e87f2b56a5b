/*
 * Supplies a shared model for Java-like source files and identifies each by the fully qualified
 * name of the type named after the file. getSharedModel accepts a node only when its extension is
 * one of JDT's Java-like extensions and returns null otherwise. getModelInstanceId turns the file
 * into a compilation unit and resolves the type named like the file. The static helpers strip a
 * Java-like extension by comparing each extension with the end of the file name.
 */
package com.ibm.etools.references.web.javaee.internal.providers.node;

import com.ibm.etools.references.management.LinkNode;
import com.ibm.etools.references.services.providers.ILinkNodeModelProvider;
import com.ibm.etools.references.services.providers.SharedModel;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;

public class JavaNodeProvider implements ILinkNodeModelProvider
{
  public JavaNodeProvider()
  {
    super();
  }

  public SharedModel getSharedModel(LinkNode<IResource> linkNode) throws IOException, CoreException
  {
    List<String> ext = Arrays.asList(JavaCore.getJavaLikeExtensions());
    // getFileExtension leaves out the dot, so "Foo.java" gives "java". A name with no extension
    // gives null, which the list does not contain, so the method returns null.
    if (ext.contains(linkNode.getResource().getFullPath().getFileExtension()))
    {
      return new SharedModel("javaee.javatype.nodeid", linkNode.getResource(), linkNode)
      {
        // Release has nothing to do, because the wrapped object is the resource itself.
        @Override
        protected void doRelease()
        {

        };
      };
    }
    return null;
  }

  @Override
  public String getModelInstanceId(LinkNode<IResource> linkNode)
  {
    // Assumes the node's resource is a file. A folder or project resource would throw
    // ClassCastException here.
    IFile file = (IFile)linkNode.getResource();
    ICompilationUnit cu = JavaCore.createCompilationUnitFrom(file);

    return getFullyQualifiedName(cu);
  }

  public static String getFullyQualifiedName(ICompilationUnit cu) {
    // Find the typeName from the cu file, then find the IType from the cu
    if (cu != null) {
        String name = getNameWithoutJavaLikeExtension(cu.getElementName());
        // Looks up the type named after the file: for Foo.java in package a.b, name is "Foo" and
        // the result is "a.b.Foo".
        IType type = cu.getType(name);
        if (type != null) {
            String qualifiedName = type.getFullyQualifiedName();
            return qualifiedName;
        }
    }
    return null;
}

  public static String getNameWithoutJavaLikeExtension(String fileName) {
    int indexOf = indexOfJavaLikeExtension(fileName);
    if (indexOf == -1) {
        return fileName;
    }
    return fileName.substring(0, indexOf);
}

/**
 * Returns the index of the dot before the first matching Java-like extension, or -1. Example: for
 * "Foo.java" with extension "java", extensionStart is 8-4=4 and dotIndex is 3. The dot and all
 * four characters match, so it returns 3, and "Foo" is kept.
 */
private static int indexOfJavaLikeExtension(String fileName) {
    int fileNameLength = fileName.length();
    char[][] javaLikeExtensions = stringArrayToCharArrays(JavaCore.getJavaLikeExtensions());
    for (char[] extension : javaLikeExtensions) {
        int extensionLength = extension.length;
        int extensionStart = fileNameLength - extensionLength;
        int dotIndex = extensionStart - 1;
        // A name no longer than the extension, such as "java", gives a negative dotIndex and is
        // skipped.
        if (dotIndex >= 0 && fileName.charAt(dotIndex) == '.') {
            boolean equals = true;
            for (int j = 0; j < extensionLength; j++) {
                if (fileName.charAt(extensionStart + j) != extension[j]) {
                    equals = false;
                    break;
                }
            }
            if (equals) {
                return dotIndex;
            }
        }
    }
    return -1;
}
  private static char[][] stringArrayToCharArrays(String[] strings) {
    char[][] charArray = new char[strings.length][];
    for (int i = 0; i < strings.length; i++) {
        charArray[i] = strings[i].toCharArray();
    }
    return charArray;
}
}
