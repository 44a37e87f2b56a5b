/*
 * Reads, creates and detaches the XSDAnnotation of an XSD schema component, dispatching on the
 * component's concrete XSD interface because each one declares its own getAnnotation/setAnnotation
 * pair. getAnnotation can create and attach a new annotation with the factory captured at
 * construction, so a caller asking with the flag set gets an annotation that is already part of
 * the model. unsetAnnotation reverses that attachment. A schema is the odd case: its annotations
 * sit among its top-level contents, so the first global annotation is read, and a new one is
 * appended to, or an existing one removed from, the contents list.
 */
package com.ibm.etools.msg.coremodel.resource.mxsd;

import com.ibm.etools.msg.coremodel.helpers.EMFUtilBase;
import com.ibm.etools.msg.coremodel.helpers.MXSDSchemaHelper;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;

import java.util.List;

import org.eclipse.xsd.XSDAnnotation;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFacet;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDIdentityConstraintDefinition;
import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDInclude;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDNotationDeclaration;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDWildcard;
import org.eclipse.xsd.XSDXPathDefinition;

public abstract class XSDAnnotationBaseHelper
{
  /**
   * Copyright notice.
   */
  public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register(XSDAnnotationBaseHelper.class, "WBIMessageModel");

  /**
   * Obtained once in the constructor; every annotation created by getAnnotation comes from this
   * factory.
   */
  protected XSDFactory xsdFactory = null;
  /**
   * Stored by the constructor but not read by the methods of this class; it is protected so
   * subclasses can reach it.
   */
  protected XSDSchema fXSDSchema = null;

  /**
   * The schema is stored without a null check, so a null argument only surfaces where a subclass
   * uses fXSDSchema.
   */
  public XSDAnnotationBaseHelper(XSDSchema xsdSchema)
  {
	  // The trace names are spelled as they stand here and match the exit trace below.
	  tc.entry("XSDAnnotationBaeHelper", new Object[] {xsdSchema});
	  xsdFactory = EMFUtilBase.getXSDFactory();
    fXSDSchema = xsdSchema;
    tc.exit("XSDAnnotationBaeHelper");
  }

  /**
   * Returns the XSDAnnotation of the given XSD component.
   * For an XSDSchema the first global annotation is used.
   * @param xsdConcreteComponent the component whose annotation is wanted.
   * @param isReturnNewAnnotationIfNull if set, a new XSDAnnotation is created and attached when there is none.
   * @return XSDAnnotation the XSDAnnotation found for the component. Returns null if there is no XSDAnnotation and flag not set.
   */
	public XSDAnnotation getAnnotation(XSDConcreteComponent xsdConcreteComponent, boolean isReturnNewAnnotationIfNull)
  {
    // Stays null when no branch matches, and that null is what the final return hands back.
    XSDAnnotation retAnnotation = null;
    // The instanceof checks run in this order and the first matching branch returns, so a later
    // branch is only reached when every earlier type test failed.
    if (xsdConcreteComponent instanceof XSDElementDeclaration)
    {
      retAnnotation = ((XSDElementDeclaration)xsdConcreteComponent).getAnnotation();
      // Example: an element with no annotation and the flag true gets a fresh annotation set on it
      // and returned; with the flag false, null is returned and the element is left unchanged.
      if ((retAnnotation == null) && isReturnNewAnnotationIfNull)
      {
        retAnnotation = xsdFactory.createXSDAnnotation();
        ((XSDElementDeclaration)xsdConcreteComponent).setAnnotation(retAnnotation);
      }
      return retAnnotation;
    }
    if (xsdConcreteComponent instanceof XSDAttributeDeclaration)
    {
      retAnnotation = ((XSDAttributeDeclaration)xsdConcreteComponent).getAnnotation();
      if ((retAnnotation == null) && isReturnNewAnnotationIfNull)
      {
        retAnnotation = xsdFactory.createXSDAnnotation();
        ((XSDAttributeDeclaration)xsdConcreteComponent).setAnnotation(retAnnotation);
      }
      return retAnnotation;
    }
    // XSDTypeDefinition is the common supertype of simple and complex type definitions, so both
    // kinds are handled by this one branch.
    if (xsdConcreteComponent instanceof XSDTypeDefinition)
    {
      retAnnotation = ((XSDTypeDefinition)xsdConcreteComponent).getAnnotation();
      if ((retAnnotation == null) && isReturnNewAnnotationIfNull)
      {
        retAnnotation = xsdFactory.createXSDAnnotation();
        ((XSDTypeDefinition)xsdConcreteComponent).setAnnotation(retAnnotation);
      }
      return retAnnotation;
    }
    // Model group definitions and attribute group definitions get separate branches because they
    // are distinct interfaces, each with its own annotation accessor.
    if (xsdConcreteComponent instanceof XSDModelGroupDefinition)
    {
      retAnnotation = ((XSDModelGroupDefinition)xsdConcreteComponent).getAnnotation();
      if ((retAnnotation == null) && isReturnNewAnnotationIfNull)
      {
        retAnnotation = xsdFactory.createXSDAnnotation();
        ((XSDModelGroupDefinition)xsdConcreteComponent).setAnnotation(retAnnotation);
      }
      return retAnnotation;
    }
    if (xsdConcreteComponent instanceof XSDAttributeGroupDefinition)
    {
      retAnnotation = ((XSDAttributeGroupDefinition)xsdConcreteComponent).getAnnotation();
      if ((retAnnotation == null) && isReturnNewAnnotationIfNull)
      {
        retAnnotation = xsdFactory.createXSDAnnotation();
        ((XSDAttributeGroupDefinition)xsdConcreteComponent).setAnnotation(retAnnotation);
      }
      return retAnnotation;
    }
    if (xsdConcreteComponent instanceof XSDIdentityConstraintDefinition)
    {
      retAnnotation = ((XSDIdentityConstraintDefinition)xsdConcreteComponent).getAnnotation();
      if ((retAnnotation == null) && isReturnNewAnnotationIfNull)
      {
        retAnnotation = xsdFactory.createXSDAnnotation();
        ((XSDIdentityConstraintDefinition)xsdConcreteComponent).setAnnotation(retAnnotation);
      }
      return retAnnotation;
    }
    // Facets are components of a simple type, so an annotation created here is attached to the
    // facet itself, not to its type.
    if (xsdConcreteComponent instanceof XSDFacet)
    {
      retAnnotation = ((XSDFacet)xsdConcreteComponent).getAnnotation();
      if ((retAnnotation == null) && isReturnNewAnnotationIfNull)
      {
        retAnnotation = xsdFactory.createXSDAnnotation();
        ((XSDFacet)xsdConcreteComponent).setAnnotation(retAnnotation);
      }
      return retAnnotation;
    }
    if (xsdConcreteComponent instanceof XSDNotationDeclaration)
    {
      retAnnotation = ((XSDNotationDeclaration)xsdConcreteComponent).getAnnotation();
      if ((retAnnotation == null) && isReturnNewAnnotationIfNull)
      {
        retAnnotation = xsdFactory.createXSDAnnotation();
        ((XSDNotationDeclaration)xsdConcreteComponent).setAnnotation(retAnnotation);
      }
      return retAnnotation;
    }
    if (xsdConcreteComponent instanceof XSDWildcard)
    {
      retAnnotation = ((XSDWildcard)xsdConcreteComponent).getAnnotation();
      if ((retAnnotation == null) && isReturnNewAnnotationIfNull)
      {
        retAnnotation = xsdFactory.createXSDAnnotation();
        ((XSDWildcard)xsdConcreteComponent).setAnnotation(retAnnotation);
      }
      return retAnnotation;
    }
    // This branch covers the sequence, choice or all group itself, as opposed to a named model
    // group definition matched earlier.
    if (xsdConcreteComponent instanceof XSDModelGroup)
    {
      retAnnotation = ((XSDModelGroup)xsdConcreteComponent).getAnnotation();
      if ((retAnnotation == null) && isReturnNewAnnotationIfNull)
      {
        retAnnotation = xsdFactory.createXSDAnnotation();
        ((XSDModelGroup)xsdConcreteComponent).setAnnotation(retAnnotation);
      }
      return retAnnotation;
    }
    if (xsdConcreteComponent instanceof XSDXPathDefinition)
    {
      retAnnotation = ((XSDXPathDefinition)xsdConcreteComponent).getAnnotation();
      if ((retAnnotation == null) && isReturnNewAnnotationIfNull)
      {
        retAnnotation = xsdFactory.createXSDAnnotation();
        ((XSDXPathDefinition)xsdConcreteComponent).setAnnotation(retAnnotation);
      }
      return retAnnotation;
    }
    if (xsdConcreteComponent instanceof XSDImport)
    {
      retAnnotation = ((XSDImport)xsdConcreteComponent).getAnnotation();
      if ((retAnnotation == null) && isReturnNewAnnotationIfNull)
      {
        retAnnotation = xsdFactory.createXSDAnnotation();
        ((XSDImport)xsdConcreteComponent).setAnnotation(retAnnotation);
      }
      return retAnnotation;
    }
    if (xsdConcreteComponent instanceof XSDInclude)
    {
      retAnnotation = ((XSDInclude)xsdConcreteComponent).getAnnotation();
      if ((retAnnotation == null) && isReturnNewAnnotationIfNull)
      {
        retAnnotation = xsdFactory.createXSDAnnotation();
        ((XSDInclude)xsdConcreteComponent).setAnnotation(retAnnotation);
      }
      return retAnnotation;
    }
    // A schema has no single annotation property, so this branch works on its list of global
    // annotations instead of a getter and setter.
    if (xsdConcreteComponent instanceof XSDSchema)
    {
      // Only the first global annotation is used; any further ones are ignored by this method.
      List annotations = MXSDSchemaHelper.getInstance().getGlobalAnnotations((XSDSchema)xsdConcreteComponent);
      if (!annotations.isEmpty())
        retAnnotation = (XSDAnnotation)annotations.get(0);
        
      // The new annotation is appended to the end of the schema contents, which makes it a global
      // annotation that a later call will find through the helper above, provided no other
      // annotation precedes it.
      if ((retAnnotation == null) && isReturnNewAnnotationIfNull)
      {
        retAnnotation = xsdFactory.createXSDAnnotation();
        ((XSDSchema)xsdConcreteComponent).getContents().add(retAnnotation);
      }
      return retAnnotation;
    }
    // Reached for a null component, since instanceof is false for null, or for an unsupported
    // type; null is returned even when the flag asks for a new annotation.
    tc.error("getAnnotation(..), should not have arrived here.");  
    return retAnnotation;
  }

  
  
  /**
   * For every non-schema component the annotation argument is ignored and the component's
   * annotation is simply set to null; only for a schema is the given annotation used, being
   * removed from the contents list. An unsupported type leaves the model untouched apart from
   * tracing.
   */
  public void unsetAnnotation(XSDConcreteComponent xsdObject, XSDAnnotation xsdAnnotation)
  {
    tc.entry("unsetAnnotation", new Object[] {xsdObject, xsdAnnotation});
    // Uses the same type order as getAnnotation, so whatever branch created an annotation there is
    // the branch that detaches it here.
    if (xsdObject instanceof XSDElementDeclaration)
    {
      ((XSDElementDeclaration)xsdObject).setAnnotation(null);
    }
    else if (xsdObject instanceof XSDAttributeDeclaration)
    {
      ((XSDAttributeDeclaration)xsdObject).setAnnotation(null);
    }
    else if (xsdObject instanceof XSDTypeDefinition)
    {
      ((XSDTypeDefinition)xsdObject).setAnnotation(null);
    }
    else if (xsdObject instanceof XSDModelGroupDefinition)
    {
      ((XSDModelGroupDefinition)xsdObject).setAnnotation(null);
    }
    else if (xsdObject instanceof XSDAttributeGroupDefinition)
    {
      ((XSDAttributeGroupDefinition)xsdObject).setAnnotation(null);
    }
    else if (xsdObject instanceof XSDIdentityConstraintDefinition)
    {
      ((XSDIdentityConstraintDefinition)xsdObject).setAnnotation(null);
    }
    else if (xsdObject instanceof XSDFacet)
    {
      ((XSDFacet)xsdObject).setAnnotation(null);
    }
    else if (xsdObject instanceof XSDNotationDeclaration)
    {
      ((XSDNotationDeclaration)xsdObject).setAnnotation(null);
    }
    else if (xsdObject instanceof XSDWildcard)
    {
      ((XSDWildcard)xsdObject).setAnnotation(null);
    }
    else if (xsdObject instanceof XSDModelGroup)
    {
      ((XSDModelGroup)xsdObject).setAnnotation(null);
    }
    else if (xsdObject instanceof XSDXPathDefinition)
    {
      ((XSDXPathDefinition)xsdObject).setAnnotation(null);
    }
    else if (xsdObject instanceof XSDImport)
    {
      ((XSDImport)xsdObject).setAnnotation(null);
    }
    else if (xsdObject instanceof XSDInclude)
    {
      ((XSDInclude)xsdObject).setAnnotation(null);
    }
    else if (xsdObject instanceof XSDSchema)
    {
      ((XSDSchema)xsdObject).getContents().remove(xsdAnnotation);
    }
    // The exit trace is written on every path, including when no branch matched.
    tc.exit("unsetAnnotation");
  } 
   

}
