/*
 * Recognizes files that sit as non-Java resources inside an existing Java package folder, such as
 * a properties bundle, and wraps their package fragment in a shared model. Every node gets the
 * same constant model instance id.
 */
package com.ibm.etools.references.web.javaee.internal.providers.node;

import com.ibm.etools.references.management.LinkNode;
import com.ibm.etools.references.services.providers.ILinkNodeModelProvider;
import com.ibm.etools.references.services.providers.SharedModel;

import java.io.IOException;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.JavaCore;

public class JavaPropertiesNodeProvider implements ILinkNodeModelProvider
{
  public JavaPropertiesNodeProvider()
  {
    super();
  }
  /**
   * A shared model whose release does no work; it only holds the package fragment element.
   */
  public static class JavaSharedModel extends SharedModel
  {
    public JavaSharedModel(String nodeId,Object sharedModel,LinkNode<IResource> linkNode)
    {
      super(nodeId,  sharedModel, linkNode);
    }
    @Override
    protected void doRelease()
    {

    }
  };

  public SharedModel getSharedModel(LinkNode<IResource> linkNode) throws IOException, CoreException{
    // Assumes the resource is a file; other resource types throw ClassCastException.
    IFile file = (IFile)linkNode.getResource();

    IContainer parent = linkNode.getResource().getParent();
    // A file whose parent is a project rather than a folder gets no model and null is returned.
    if(parent.getType() == IResource.FOLDER){
      // JavaCore.create gives null for folders that are not Java elements, so the null check ends
      // the search.
      IJavaElement element = JavaCore.create((IFolder)parent);
      if(element!=null){
        if(element.getElementType() == IJavaElement.PACKAGE_FRAGMENT){
          IPackageFragment fragment = (IPackageFragment)element;
          if(fragment.exists()){
            Object[] resources = fragment.getNonJavaResources();
            for(Object object:resources){
              // Only the package's non-Java resources are compared, so compilation units never
              // match here.
              if(file.equals(object)){
                return new JavaSharedModel("javaee.javaproperties",element, linkNode);
              }
            }
          }
        }
      }
    }
    return null;
  }
  @Override
  public String getModelInstanceId(LinkNode<IResource> linkNode)
  {
    // Every properties node shares one instance id, whatever its file.
    return "javaee.properties.nodeid";
  }

}
