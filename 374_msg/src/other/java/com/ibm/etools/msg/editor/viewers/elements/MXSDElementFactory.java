/*
 * Builds display nodes for message-model and XML Schema objects by choosing a node class from the
 * object's model type and, within a type, from whether the declaration is global, local, a
 * reference or anonymous. createMXSDElement runs the inherited doSwitch, which calls back into one
 * of the visit methods; each returns a new node built with the factory's shared domain model and
 * root schema. When the object is not a RefObject or the visit method returns null, a plain
 * MXSDElementImpl is used instead, and the original object is then attached with setData.
 * getTextDelegate and getImageDelegate build a new node on every call and ask it for its label
 * text or image.
 */
package com.ibm.etools.msg.editor.viewers.elements;

import com.ibm.etools.emf.ref.RefBaseObject;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.msg.editor.model.DomainModel;
import com.ibm.etools.msg.editor.model.MSGModelXSDModelSwitch;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.utilities.msgmodel.WMQI21Helper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDWildcard;

import org.eclipse.swt.graphics.Image;

public class MXSDElementFactory extends MSGModelXSDModelSwitch implements IMSGElementFactory {
      public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";
      
      private DomainModel fDomainModel;
      private XSDSchema   fRootSchema;
     
      public MXSDElementFactory(DomainModel aDomainModel, XSDSchema aRootSchema)
      {
          fDomainModel = aDomainModel;
          fRootSchema = aRootSchema;
      }
    
      /**
       * Input that is not a RefObject, including null, skips the switch and gets the generic node.
       */
      public MXSDElementImpl createMXSDElement(Object obj)
      {
         MXSDElementImpl xsdNode = null;
      
         if(obj instanceof RefObject)
         {
            // The doSwitch method calls back into an appropriate visitXxx
            // method and returns the result.
            //
            xsdNode = (MXSDElementImpl)doSwitch((RefObject)obj);
         }
            
         // instanceof is false for null, so this catches the null returned by visitXSDModelGroup
         // for a non-local group and by visitXSDWildcard for an unknown container.
         if( ! ( xsdNode instanceof MXSDElementImpl) )
         {
            xsdNode = new MXSDElementImpl(fDomainModel, fRootSchema);
         }
   
         // The visit methods build nodes without the object, so the data is set here once the node
         // class is chosen.
         xsdNode.setData(obj);
         return xsdNode;
      }
      
      /**
       * A null label is turned into an empty string, so callers always receive non-null text.
       */
      public String getTextDelegate(Object obj) {
         MXSDElementImpl xsdNode = createMXSDElement(obj);
         String txt = xsdNode.getText();
         if( txt == null )
         {
            txt = "";
         }
         return txt;
      }
      
      
      public Image getImageDelegate(Object obj) {
             MXSDElementImpl xsdNode = createMXSDElement(obj);
         return xsdNode.getImage();
      }

   public Object visitMRMessage(MRMessage mo)
   {
      return new MRMessageNode(fDomainModel, fRootSchema);
   }

   /**
    * Checks run in order: a global declaration wins first, then a reference, and anything that is
    * neither is treated as a local attribute.
    */
   protected Object visitXSDAttributeDeclaration(XSDAttributeDeclaration xsd)
   {
      if( XSDHelper.getAttributeDeclarationHelper().isGlobalAttribute(xsd) )
      {
         return new GlobalAttributeNode(fDomainModel, fRootSchema);
      }
      
      if( XSDHelper.getAttributeDeclarationHelper().isAttributeRef(xsd) )
      {
          return new AttributeRefNode(fDomainModel, fRootSchema);
      }
      
      return new LocalAttributeNode(fDomainModel, fRootSchema);
   }

   /**
    * Any attribute group definition that is not global is shown as a reference to a group.
    */
   protected Object visitXSDAttributeGroupDefinition(XSDAttributeGroupDefinition xsd)
   {
      if( XSDHelper.getAttributeGroupDefinitionHelper().isGlobalAttributeGroup(xsd) )
      {  
          return new GlobalAttributeGroupNode(fDomainModel, fRootSchema);
      }
      else
      {
          return new AttributeGroupRefNode(fDomainModel, fRootSchema);
      }
   }

   protected Object visitXSDComplexTypeDefinition(XSDComplexTypeDefinition xsd)
   {
      if( XSDHelper.getComplexTypeDefinitionHelper().isGlobalComplexType(xsd) )    
      {
         return new GlobalComplexTypeNode(fDomainModel, fRootSchema);
      }
      return new AnonymousComplexTypeNode(fDomainModel, fRootSchema);
   }

   /**
    * A global element is tested first; a local element is then narrowed further, with the embedded
    * simple type check taking precedence over the base type check; an element that is neither
    * global nor local is treated as a reference.
    */
   protected Object visitXSDElementDeclaration(XSDElementDeclaration xsd)
   {
      if( XSDHelper.getElementDeclarationHelper().isGlobalElement(xsd) )
      {
         return new GlobalElementNode(fDomainModel, fRootSchema);
      }

      if( XSDHelper.getElementDeclarationHelper().isLocalElement(xsd) )
      {
      //
      // We'll have to peek down some more.
      //
         if( WMQI21Helper.getInstance().isMRMEmbeddedSimpleType(xsd) )
         {
            return new MRMEmbeddedSimpleTypeNode(fDomainModel, fRootSchema);
         }         
         
         if( WMQI21Helper.getInstance().hasMRMMBaseType(xsd) )
         {
            return new LocalElementWithMRMBaseTypeNode(fDomainModel, fRootSchema);
         }         
         
         return new LocalElementNode(fDomainModel, fRootSchema);
      }
      
      return new ElementRefNode(fDomainModel, fRootSchema);
   }

   /**
    * Only local groups get their own node; for any other group null is returned, and
    * createMXSDElement falls back to the generic node.
    */
   protected Object visitXSDModelGroup(XSDModelGroup xsd)
   {
       if( XSDHelper.getModelGroupHelper().isLocalGroup(xsd))
       {
              return new LocalGroupNode(fDomainModel, fRootSchema);
       }
       return null;
   }   
   
   /**
    * A group definition that is not global is taken to be a reference to a global group.
    */
   protected Object visitXSDModelGroupDefinition(XSDModelGroupDefinition xsd)
   {
      if( XSDHelper.getModelGroupDefinitionHelper().isGlobalGroup(xsd) )    
      {
         return new GlobalGroupNode(fDomainModel, fRootSchema);
      }
      
      return new GroupRefNode(fDomainModel, fRootSchema);
   }

   protected Object visitXSDSimpleTypeDefinition(XSDSimpleTypeDefinition xsd)
   {
      if( XSDHelper.getSimpleTypeDefinitionHelper().isGlobalSimpleType(xsd) )    
      {
         return new GlobalSimpleTypeNode(fDomainModel, fRootSchema);
      }
      return new AnonymousSimpleTypeNode(fDomainModel, fRootSchema);
   }

   /**
    * The wildcard's meaning comes from its container: under a particle it stands for any element,
    * while under a complex type or attribute group it stands for any attribute.
    */
   protected Object visitXSDWildcard(XSDWildcard xsd)
   {
      RefBaseObject container = (RefBaseObject)xsd.refContainer();
      if( container instanceof XSDParticle )
         return new AnyElementNode(fDomainModel, fRootSchema);
      
      if( container instanceof XSDComplexTypeDefinition )
         return new AnyAttributeNode(fDomainModel, fRootSchema);      
         
      if( container instanceof XSDAttributeGroupDefinition )
         return new AnyAttributeNode(fDomainModel, fRootSchema);      
         
      // Any other container gives null, which leads to the generic node.
      return null;
   }
   
}
