/*
 * Finds the model groups that lie between an inner element, wildcard or particle and the top
 * content model of a container, and reports whether any of them repeats. The constructor reduces
 * the container (complex type, element or model group definition) to its top model group or group
 * definition, and the inner component to the particle that holds it. Each query walks the content
 * model with AcyclicXSDWalker, whose callbacks into the handle methods record child-to-parent
 * links in child2parent. The query then climbs those links upward from the inner particle. The map
 * is filled as a side effect of the first query and added to by later ones.
 */
package com.ibm.etools.mapping.xsd;

import com.ibm.etools.mft.builder.xsi.xsdwalker.AcyclicXSDWalker;
import com.ibm.etools.mft.builder.xsi.xsdwalker.IXSDModelHandler;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.util.Assert;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDAttributeUse;
import org.eclipse.xsd.XSDComplexTypeContent;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDComponent;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDIdentityConstraintDefinition;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDPackage;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDParticleContent;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDWildcard;

public class XSDGroupVisitor implements IXSDModelHandler {
   /**
    * Built with this visitor as its handler, so walking calls back into the IXSDModelHandler
    * methods below.
    */
   private final AcyclicXSDWalker walker;
   /**
    * Maps each model group's contents to the group, each particle's content to the particle, and a
    * definition's resolved model group to the definition. Because later puts overwrite earlier
    * ones, each key keeps the last parent recorded.
    */
   private final Hashtable child2parent;
   /**
    * Top model group or group definition of the container; null when the complex type has no
    * particle content holding one.
    */
   private final XSDComponent containerContentModel;
   /**
    * Particle holding the inner component; null when that component is not held directly by a
    * particle.
    */
   private final XSDParticle innerParticle;
   
   public XSDGroupVisitor(XSDConcreteComponent container, XSDConcreteComponent inner) {
      // Both arguments must be non-null. An unsupported classifier of either argument raises
      // IllegalArgumentException naming its class.
      Assert.isNotNull(container);
      Assert.isNotNull(inner);
      
      this.walker = new AcyclicXSDWalker(this);
      this.child2parent = new Hashtable();
      int containerClassifierID = container.eClass().getClassifierID();
      int innerClassifierID = inner.eClass().getClassifierID();      
      // classifier IDs: 8 complex type definition, 13 element declaration,
      // 33 model group definition, 38 particle, 55 wildcard
      switch (containerClassifierID) {
         case 8:
            this.containerContentModel = getComplexTypeContentModel((XSDComplexTypeDefinition)container);
            switch (innerClassifierID) {                                
               case 13:
                  this.innerParticle = getXSDContainer((XSDElementDeclaration)inner);
                  break;
               case 38:
                  this.innerParticle = (XSDParticle)inner;
                  break;
               case 55:
                  this.innerParticle = getXSDContainer((XSDWildcard)inner);
                  break;
               default :
                  throw new IllegalArgumentException(inner.getClass().getName());
            }
            break;
         case 13:
            this.containerContentModel = getComplexTypeContentModel((XSDElementDeclaration)container);
            switch (innerClassifierID) {                                
               case 13:
                  this.innerParticle = getXSDContainer((XSDElementDeclaration)inner);
                  break;
               case 38:
                  this.innerParticle = (XSDParticle)inner;
                  break;
               case 55:
                  this.innerParticle = getXSDContainer((XSDWildcard)inner);
                  break;
               default :
                  throw new IllegalArgumentException(inner.getClass().getName());
            }
            break;
         // The resolved definition's model group becomes the content model. Seeding group →
         // definition lets the upward climb reach the definition from the group.
         case 33:
            XSDModelGroupDefinition groupDefinition = ((XSDModelGroupDefinition)container).getResolvedModelGroupDefinition();
            XSDModelGroup group = groupDefinition.getModelGroup();
            this.containerContentModel = group; 
            this.child2parent.put(group, groupDefinition); 
            switch (innerClassifierID) {                                
               case 13:
                  this.innerParticle = getXSDContainer((XSDElementDeclaration)inner);
                  break;
               case 38:
                  this.innerParticle = (XSDParticle)inner;
                  break;
               case 55:
                  this.innerParticle = getXSDContainer((XSDWildcard)inner);
                  break;
               default :
                  throw new IllegalArgumentException(inner.getClass().getName());
            }
            break;
         default :
            throw new IllegalArgumentException(container.getClass().getName());
      }
   }

   /**
    * Resolves the element's type, trying the anonymous type before the named one. It returns the
    * model group or group definition inside the complex type's particle, and null for simple types
    * or for content that is not a particle or holds neither kind.
    */
   private XSDComponent getComplexTypeContentModel(XSDElementDeclaration element) {
      Object contentModel = null;
      XSDElementDeclaration elementDecl = element.getResolvedElementDeclaration();
      XSDTypeDefinition xsdType = elementDecl.getAnonymousTypeDefinition();
      if (xsdType == null)
         xsdType = elementDecl.getTypeDefinition();
      if (xsdType != null && xsdType.eClass() == XSDPackage.eINSTANCE.getXSDComplexTypeDefinition()) {
         XSDComplexTypeContent comlexTypeContent = ((XSDComplexTypeDefinition)xsdType).getContent();
         if (comlexTypeContent != null && comlexTypeContent.eClass() == XSDPackage.eINSTANCE.getXSDParticle()) {
            XSDParticleContent particleContent = ((XSDParticle)comlexTypeContent).getContent();
            if (particleContent != null) {
               EClass particleEClass = particleContent.eClass(); 
               if (particleEClass == XSDPackage.eINSTANCE.getXSDModelGroup())
                  contentModel = (XSDModelGroup)particleContent;
               else if (particleEClass == XSDPackage.eINSTANCE.getXSDModelGroupDefinition())
                  contentModel = (XSDModelGroupDefinition)particleContent;
            }
            
         }
      }
      return (XSDComponent)contentModel;      
   }

   /**
    * Same lookup as the element overload, starting directly from a complex type.
    */
   private XSDComponent getComplexTypeContentModel(XSDComplexTypeDefinition complexType) {
      Object contentModel = null;
      XSDComplexTypeContent comlexTypeContent = complexType.getContent();
      if (comlexTypeContent != null && comlexTypeContent.eClass() == XSDPackage.eINSTANCE.getXSDParticle()) {
         XSDParticleContent particleContent = ((XSDParticle)comlexTypeContent).getContent();
         if (particleContent != null) {
            EClass particleEClass = particleContent.eClass(); 
            if (particleEClass == XSDPackage.eINSTANCE.getXSDModelGroup())
               contentModel = (XSDModelGroup)particleContent;
            else if (particleEClass == XSDPackage.eINSTANCE.getXSDModelGroupDefinition())
               contentModel = (XSDModelGroupDefinition)particleContent;
         }
         
      }
      return (XSDComponent)contentModel;      
   }

   private XSDParticle getXSDContainer(XSDElementDeclaration element) {
      // Returns null when the element's container is not a particle, for example a schema-level
      // declaration.
      XSDConcreteComponent elementContainer = element.getContainer();
      if (elementContainer.eClass() == XSDPackage.eINSTANCE.getXSDParticle())
         return (XSDParticle)elementContainer;
      else
         return null;
   }
   
   private XSDParticle getXSDContainer(XSDWildcard wildcard) {
      XSDConcreteComponent wildcardContainer = wildcard.getContainer();
      if (wildcardContainer.eClass() == XSDPackage.eINSTANCE.getXSDParticle())
         return (XSDParticle)wildcardContainer;
      else
         return null;
   }

   /**
    * Lists the groups met while climbing from the inner particle, followed by the container
    * content model. A model group is added only when it does not sit directly inside a group
    * definition. Particles along the way are passed over. If either field is null, the climb is
    * skipped and the list holds only containerContentModel.
    */
   public List getElementGroups() {
      List result = new ArrayList(1);
      
      if (this.containerContentModel != null && this.innerParticle != null) {
         if (this.containerContentModel instanceof XSDModelGroup) {
            this.walker.walkModelGroup((XSDModelGroup)this.containerContentModel);
         } else if (this.containerContentModel instanceof XSDModelGroupDefinition) {
            this.walker.walkModelGroupDefinition((XSDModelGroupDefinition)this.containerContentModel);
         }
         
         EObject child = (EObject)this.child2parent.get(this.innerParticle);
         while (child != null) {
            EClass testClass = child.eClass();
            if (testClass == XSDPackage.eINSTANCE.getXSDModelGroup()) {
               XSDConcreteComponent group = ((XSDModelGroup)child).getContainer();
               if (group.eClass() != XSDPackage.eINSTANCE.getXSDModelGroupDefinition())
                  result.add(child);
            } else if (testClass == XSDPackage.eINSTANCE.getXSDModelGroupDefinition()) {
               // Reaching a definition already in the list ends the climb, so a chain of links
               // that returns to the same definition does not loop.
               if (result.contains(child))
                  break;
               else
                  result.add(child);
            }
            child = (EObject)this.child2parent.get(child);
         }
      }
      // Added unconditionally, so the list always ends with the container content model.
      result.add(this.containerContentModel);
      return result;
   }
   
   /**
    * Returns true when a particle enclosing the inner particle repeats, meaning maxOccurs is -1 or
    * above 1. With ignoreChoice set, a repeating particle whose group uses the choice compositor
    * does not count. For example, a choice particle with maxOccurs 3 gives true when ignoreChoice
    * is false and is skipped when it is true. It returns false whenever either field is null.
    */
   public boolean hasRepeatingGroup(boolean ignoreChoice) {
      if (this.containerContentModel != null && this.innerParticle != null) {
         // The particle that holds the top content model is checked first, because climbing from
         // the inner particle covers only the links the walk recorded.
         XSDConcreteComponent containerParticle = containerContentModel.getContainer(); 
         if (containerParticle.eClass() == XSDPackage.eINSTANCE.getXSDParticle()) {
            int maxOccurs = ((XSDParticle)containerParticle).getMaxOccurs();
            if (maxOccurs == -1 || maxOccurs > 1) {
               if (!ignoreChoice)
                  return true;
               else {
                  // Under ignoreChoice the compositor decides. For a definition, the compositor of
                  // its resolved model group is used, so sequence and all still count as
                  // repeating.
                  if (this.containerContentModel instanceof XSDModelGroup) {
                     XSDCompositor compositor = ((XSDModelGroup)this.containerContentModel).getCompositor();
                     if (compositor != XSDCompositor.CHOICE_LITERAL)
                        return true;
                  } else if (this.containerContentModel instanceof XSDModelGroupDefinition) {
                     XSDModelGroupDefinition groupDef = ((XSDModelGroupDefinition)this.containerContentModel).getResolvedModelGroupDefinition();
                     XSDModelGroup modelGroup = groupDef.getModelGroup();
                     if (modelGroup.getCompositor() != XSDCompositor.CHOICE_LITERAL) {
                        return true;
                     }
                  }                        
               }
            }
         }
         
         if (this.containerContentModel instanceof XSDModelGroup) {
            this.walker.walkModelGroup((XSDModelGroup)this.containerContentModel);
         } else if (this.containerContentModel instanceof XSDModelGroupDefinition) {
            this.walker.walkModelGroupDefinition((XSDModelGroupDefinition)this.containerContentModel);
         }
         
         // The climb starts at the inner particle's parent, so the inner particle's own maxOccurs
         // is not tested here; the helper's isRepeat covers that case.
         EObject child = (EObject)this.child2parent.get(this.innerParticle);
         // The visited set ends the climb if the parent links ever lead back to a node already
         // seen.
         Set visited = new HashSet(this.child2parent.size());
         while (child != null && !visited.contains(child)) {
            EClass testClass = child.eClass();
            // Only particles carry maxOccurs. Model groups and definitions on the chain are passed
            // through and only move the climb upward.
            if (testClass == XSDPackage.eINSTANCE.getXSDParticle()) {
               int maxOccurs = ((XSDParticle)child).getMaxOccurs();
               if (maxOccurs == -1 || maxOccurs > 1) {
                  if (!ignoreChoice)
                     return true;
                  else {
                     XSDParticleContent particle = ((XSDParticle)child).getContent();
                     if (particle instanceof XSDModelGroup) {
                        XSDCompositor compositor = ((XSDModelGroup)particle).getCompositor();
                        if (compositor != XSDCompositor.CHOICE_LITERAL)
                           return true;
                     } else if (particle instanceof XSDModelGroupDefinition) {
                        XSDModelGroupDefinition groupDef = ((XSDModelGroupDefinition)particle).getResolvedModelGroupDefinition();
                        XSDModelGroup modelGroup = groupDef.getModelGroup();
                        if (modelGroup.getCompositor() != XSDCompositor.CHOICE_LITERAL) {
                           return true;
                        }
                     }                        
                  }
               }
            } 
            visited.add(child);
            child = (EObject)this.child2parent.get(child);
         }
      }
      return false;
   }
   
   /////////////////////////////////////////////////////////
   // IXSDModelHandler
   /////////////////////////////////////////////////////////
   
   public void handleAttributeUse(XSDAttributeUse attributeUse) {
   }

   /**
    * The attribute callbacks record nothing, because attributes take no part in the group
    * structure being climbed.
    */
   public void handleAttributeGroupDefinition(XSDAttributeGroupDefinition attributeGroupDefinition) {
   }

   public void handleAttributeDeclaration(XSDAttributeDeclaration attributeDeclaration) {
   }

   public void handleAttributeWildcard(XSDWildcard attributeWildcard) {
   }

   /**
    * Links the resolved model group to the referencing definition and walks it only the first time
    * that group is seen. A group reached from several references therefore keeps its first parent
    * and is walked once.
    */
   public void handleModelGroupDefinition(XSDModelGroupDefinition groupDef) {
      XSDModelGroupDefinition groupDefinition = groupDef.getResolvedModelGroupDefinition();
      XSDModelGroup modelGroup = groupDefinition.getModelGroup();
      if (!this.child2parent.containsKey(modelGroup)) {
         this.child2parent.put(modelGroup, groupDef);
         this.walker.walkModelGroupDefinition(groupDef);
      }
   }

   public void handleModelGroup(XSDModelGroup group) {
      // Each content of the group, normally a particle, is linked to the group before the walker
      // descends, so the links exist for the nested callbacks.
      for(Iterator i = group.getContents().iterator(); i.hasNext();) {
         this.child2parent.put(i.next(), group);
      }
      this.walker.walkModelGroup(group);
   }

   public void handleParticle(XSDParticle particle) {
      // Links the particle's content (element, wildcard, group or definition) to the particle,
      // which lets the climb from a group reach the particle that carries its maxOccurs.
      this.child2parent.put(particle.getContent(), particle);
      this.walker.walkParticle(particle);
   }

   /**
    * Element declarations and wildcards are leaves here; the climb starts from their particle, so
    * they need no link of their own.
    */
   public void handleElementDeclaration(XSDElementDeclaration element) {
   }

   public void handleElementWildcard(XSDWildcard elementWildcard) {
   }

   public void handleIdentityConstraintDefinition(XSDIdentityConstraintDefinition icDefinition) {
   }

   public void handleSimpleTypeDefinition(XSDSimpleTypeDefinition simpleType) {
   }

   public void handleComplexTypeDefinition(XSDComplexTypeDefinition complexType) {
   }

}
