/*
 * Decides whether a model object has become detached from its loaded model. isStale treats the
 * four kinds accepted by isRootModelObject as allowed to have no container. For a schema component
 * it judges by the original schema's resource. The instance itself only keeps the collection given
 * to the constructor.
 */
package com.ibm.etools.msg.validation;

import com.ibm.etools.msg.coremodel.MRMessageCategory;
import com.ibm.etools.msg.coremodel.MRMessageSet;
import com.ibm.etools.msg.coremodel.MRMsgCollection;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.core.runtime.Assert;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDSchema;

public class MSGReferenceChecker {
  public static final String copyright = "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 (c)Copyright Examplesoft 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";

  protected MRMsgCollection fMRMsgCollection;

  public MSGReferenceChecker(MRMsgCollection mrMsgCollection) {
    super();
    // The Eclipse Assert throws when given null, so fMRMsgCollection is never null after
    // construction.
    Assert.isNotNull(mrMsgCollection);
    fMRMsgCollection = mrMsgCollection;
  }

  public static boolean isStale(EObject eobj) {
    if (eobj == null)
      return true;

    // A root kind with no container is not judged stale here; it goes on to the resource checks
    // below.
    if (eobj.eContainer() == null && isRootModelObject(eobj) == false)
      return true;

    if (eobj instanceof XSDConcreteComponent) {
      XSDConcreteComponent xsdCmp = (XSDConcreteComponent) eobj;
      XSDSchema schema = xsdCmp.getSchema();
      // A component whose getSchema() is null returns false, even if it has no resource of its
      // own.
      if (schema != null && schema.getOriginalVersion().eResource() == null) {
        return true;
      } else {
        return false;
      }
    }

    // Any other object counts as live only while it belongs to a resource.
    if (eobj.eResource() == null)
      return true;
    else
      return false;
  }

  /**
   * Returns true if eobj is one of the root model object types.
   */
  public static boolean isRootModelObject(EObject eobj) {
    if (eobj instanceof MRMsgCollection)
      return true;
    if (eobj instanceof XSDSchema)
      return true;
    if (eobj instanceof MRMessageSet)
      return true;
    if (eobj instanceof MRMessageCategory)
      return true;

    return false;
  }
}
