/*
 * Base for builder validators of relational schema model files. The builder's add and change
 * callbacks both load the file as an EMF resource and pass it to the subclass hook rdbFileChanged,
 * which records composed name strings in the change and required sets. Empty files and files that
 * yield no resource are skipped. The build start, build end, removal and dependency callbacks do
 * nothing here. loadReferencedObject lets subclasses read an object that lives in another file,
 * looked up in the same folder as the file being built.
 */
package com.ibm.etools.mft.esql.builder;

import com.ibm.etools.mft.builder.emf.BuilderResourceSet;
import com.ibm.etools.mft.builder.emf.BuilderResources;
import com.ibm.etools.mft.builder.filetype.FiletypeValidator;
import com.ibm.etools.mft.esql.EsqlUtil;
import com.ibm.etools.mft.esql.emf.MappingResourceLoader;

import java.io.FileNotFoundException;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.common.util.WrappedException;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * Base class used for RDB Schema validations
 */

public abstract class RDBBaseValidator implements FiletypeValidator
{
  public static final String copyright =
    "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,"+
    "duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

  /**
   * Constructor for the rdb base validator class.
   */
  public RDBBaseValidator()
  {
  }

  /** 
   * @see com.ibm.etools.mft.builder.filetype.FiletypeValidator#buildStart(BuilderResources)
   */
  public void buildStart(BuilderResources builderResources)
  {
  }

  /** 
   * @see com.ibm.etools.mft.builder.filetype.FiletypeValidator#buildEnd()
   */
  public void buildEnd()
  {
  }

  /** 
   * @see com.ibm.etools.mft.builder.filetype.FiletypeValidator#fileAdded(IFile, BuilderResourceSet, Set, Set)
   */
  public void fileAdded(IFile iFile, BuilderResourceSet builderResourceSet, Set changeSet, Set requiredSet) throws Exception
  {
    // An added file is handled exactly like a changed one, so subclasses only need to implement
    // the change path.
    fileChanged(iFile, builderResourceSet, changeSet, requiredSet);
  }

  /** 
   * @see com.ibm.etools.mft.builder.filetype.FiletypeValidator#fileChanged(IFile, BuilderResourceSet, Set, Set)
   */
  public void fileChanged(IFile iFile, BuilderResourceSet builderResourceSet, Set changeSet, Set requiredSet) throws Exception
  {
    // Files that EsqlUtil.isEmpty reports as empty add nothing to either set.
    if (!EsqlUtil.isEmpty(iFile))
    {
      MappingResourceLoader loader = new MappingResourceLoader(builderResourceSet);
      Resource resource = loader.loadResource(iFile);
      
      // A null resource means nothing was loaded; the subclass hook is then not called and both
      // sets stay untouched.
      if (resource != null)
      {
        rdbFileChanged(builderResourceSet, resource, changeSet, requiredSet);
      }
    }
  }

  /** 
   * @see com.ibm.etools.mft.builder.filetype.FiletypeValidator#fileRemoved(IFile, BuilderResourceSet)
   */
  public void fileRemoved(IFile iFile, BuilderResourceSet builderResources) throws Exception
  {
  }

  
  /**
   * @see com.ibm.etools.mft.builder.filetype.FiletypeValidator#dependencyChanged(IFile, BuilderResourceSet)
   */
  public void dependencyChanged(IFile iFile, BuilderResourceSet builderResources) throws Exception
  {
  }

  /**
   * Called only with a non-null loaded resource; the subclasses shown add composed names to
   * changeSet for what the file supplies and to requiredSet for what it depends on.
   */
  protected abstract void rdbFileChanged(BuilderResourceSet builderResourceSet, Resource resource, Set changeSet, Set requiredSet) throws Exception;

  protected Object loadReferencedObject(BuilderResourceSet builderResourceSet, URI uri, EObject eo)
  {
    if (eo == null)
      return null;

    // Rebuilds the referenced object's file URI next to the referencing file: for uri a/b/t and an
    // object whose URI is x/y/s#frag, the parent is a/b, the fragment-free URI is x/y/s, and the
    // result is a/b/s.
    URI parentUri = uri.trimSegments(1);
    URI uri2 = EcoreUtil.getURI(eo).trimFragment();
    
    if (parentUri.segmentCount() > 0)
    {
      uri2 = parentUri.appendSegment(uri2.lastSegment());
    }
    else
    {
      // With no parent folder, only the last segment of the object's URI is kept, so x/y/s becomes
      // the relative URI s; a URI with no segments is used unchanged.
      if (uri2.segmentCount() > 0)
      {
        String lastSegment = uri2.lastSegment();
        uri2 = URI.createURI(lastSegment);
      }
    }
      
    Resource refResource = null;

    try
    {
      // The cast requires the builder resource set to be a ResourceSetImpl; passing true asks EMF
      // to demand-load the file when the set does not already hold it.
      refResource = ((ResourceSetImpl) builderResourceSet).getResource(uri2, true);
    }
    catch (WrappedException ex)
    {
      // A missing file leaves refResource null, so the method returns null; any other load failure
      // is rethrown to the caller.
      if (!(ex.exception() instanceof FileNotFoundException))
      {
        throw ex;
      }
    }
    
    Object ret = null;

    if (refResource != null)
    {
      // Returns the first top-level object of the same EClass as eo, or null when the file holds
      // none.
      ret = EcoreUtil.getObjectByType(refResource.getContents(), eo.eClass());
    }

    return ret;
  }

}
