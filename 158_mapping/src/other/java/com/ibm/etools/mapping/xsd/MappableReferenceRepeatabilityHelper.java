/*
 * Decides whether a mappable reference expression points at something that can occur more than
 * once. For message map roots it walks the expression's chain of path segments and tests each
 * adjacent pair (previous segment, next component). A pair repeats when the next component's own
 * particle has maxOccurs above 1 or unbounded, or when XSDGroupVisitor finds a repeating group
 * between that particle and the previous segment's content model. Select-statement roots count as
 * repeating and RDB insert, update and delete roots do not. The edit domain supplies the XSD
 * component of the map root when the previous segment is the expression itself.
 */
package com.ibm.etools.mapping.xsd;

import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.maplang.MapPathSegment;
import com.ibm.etools.mapping.maplang.MapRoot;
import com.ibm.etools.mapping.maplang.MaplangPackage;
import com.ibm.etools.mapping.maplang.MappableReferenceExpression;
import com.ibm.etools.mapping.msg.IMsgMapRoot;
import com.ibm.etools.mapping.msg.MsgMappable;
import com.ibm.etools.mapping.msg.MsgPathComponent;
import com.ibm.etools.mapping.rdb.RdbPackage;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.util.Assert;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDPackage;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDWildcard;

public class MappableReferenceRepeatabilityHelper {
    /**
     * Used only to look up the mappable of an IMsgMapRoot when the first pair's previous segment
     * is the expression.
     */
    private final EditDomain editDomain;
    
    public MappableReferenceRepeatabilityHelper(EditDomain editDomain) {
       this.editDomain = editDomain;
    }
    
    public boolean isReferencedMappableRepeat(MappableReferenceExpression expression, boolean ignoreChoice) {
       // A null expression, a missing map root or any other kind of root all give false.
       if (expression == null) return false;

       MapRoot root = expression.getMapRoot();
       if (root != null) {
          EClass rootClass = root.eClass();
          // These are exact EClass comparisons, so a subclass of these statement classes is not
          // matched here and falls through to the IMsgMapRoot test.
          if (rootClass == MaplangPackage.eINSTANCE.getSelectStatement())
             return true;
          else if (rootClass == RdbPackage.eINSTANCE.getInsertStatement() ||
                   rootClass == RdbPackage.eINSTANCE.getUpdateStatement() ||
                   rootClass == RdbPackage.eINSTANCE.getDeleteStatement())
             return false;
          
          if (root instanceof IMsgMapRoot)
             return isReferencedMsgMappableRepeat(expression, ignoreChoice);             
       }
       return false;       
    }
    
    private boolean isReferencedMsgMappableRepeat(MappableReferenceExpression expression, boolean ignoreChoice) {
       // lastSegment starts at the expression, so the first pair tested is (expression, first
       // component); later pairs are (component, following component).
       MapPathSegment lastSegment = expression;
       MsgPathComponent nextSegment = (MsgPathComponent)expression.getNextSegment();
       if (nextSegment == null)
          return false;
       
       boolean isRepeat = false;
       // The loop stops at the first repeating pair. For expression → A → B, if (expression, A)
       // repeats then (A, B) is never examined.
       while (!isRepeat && nextSegment != null) {
          isRepeat = isInstanceRepeatInContainer(lastSegment, nextSegment, ignoreChoice);

          lastSegment = nextSegment;
          nextSegment = (MsgPathComponent)nextSegment.getNextSegment();
       }
       
       return isRepeat; 
    }

    public List getAllRepeatingPathSegments(MappableReferenceExpression expression, boolean ignoreChoice) {
       // Returns a new list each call; it is empty for a null expression, a missing root or a root
       // that is neither a select statement nor a message root.
       List result = new ArrayList();
       if (expression == null) return result;

       MapRoot root = expression.getMapRoot();
       if (root != null) {
          // For a select statement the expression itself stands for the repeating segment.
          if (root.eClass() == MaplangPackage.eINSTANCE.getSelectStatement())
             result.add(expression);
          else if (root instanceof IMsgMapRoot)
             result = getAllRepeatingMsgPathSegments(expression, ignoreChoice);             
       }
       
       return result;
    }

    /**
     * Unlike isReferencedMsgMappableRepeat this does not stop early; it collects every repeating
     * component in path order. For expression → A → B where only B repeats in A, the result is
     * [B].
     */
    private List getAllRepeatingMsgPathSegments(MappableReferenceExpression expression, boolean ignoreChoice) {
       List result = new ArrayList();

       MapPathSegment lastSegment = expression;
       MsgPathComponent nextSegment = (MsgPathComponent)expression.getNextSegment();
       if (nextSegment == null)
          return result;
       
       while (nextSegment != null) {
          if (isInstanceRepeatInContainer(lastSegment, nextSegment, ignoreChoice))
             result.add(nextSegment);
          lastSegment = nextSegment;
          nextSegment = (MsgPathComponent)nextSegment.getNextSegment();
       }
       
       return result; 
    }
    
    /**
     * Tests only the final pair of the path, the last segment and its predecessor, and ignores
     * repeats higher up.
     */
    public boolean isReferencedMsgMappableRepeatInContainer(MappableReferenceExpression expression, boolean ignoreChoice) {
       if (expression == null) 
          return false;

       MapRoot mapRoot = expression.getMapRoot();
       // Fails the assertion for any root that is not a message map root.
       Assert.isTrue(mapRoot instanceof IMsgMapRoot);
       
       // Without a following segment there is no component to test.
       if (expression.getNextSegment() == null)
          return false;
       
       MsgPathComponent nextSegment = (MsgPathComponent)expression.getLastSegment();
       MapPathSegment lastSegment = (MapPathSegment)nextSegment.getPreviousSegment();
       
       return isInstanceRepeatInContainer(lastSegment, nextSegment, ignoreChoice);
    }

    /**
     * lastSegment can be a MappableReferenceExpression
     * or a MsgPathComponent.
     */
    private boolean isInstanceRepeatInContainer(MapPathSegment lastSegment, MsgPathComponent nextSegment, boolean ignoreChoice) {
       // The next component's XSD component comes from its first mappable; with no mappable or no
       // component the pair is not repeating.
       XSDConcreteComponent component = null;
       MsgMappable mappable = nextSegment.getFirstMappable();
       if (mappable != null)
          component = mappable.getXsdComponent();
       if (component == null) 
           return false;

       XSDConcreteComponent particle = null;
       EClass componentClass = component.eClass();
       // For an element, the mappable's head element replaces the declaration when present, so the
       // particle checked is the one that contains the head element.
       if (componentClass == XSDPackage.eINSTANCE.getXSDElementDeclaration()) {
          mappable = nextSegment.getFirstMappable();
          if (mappable != null) {
             XSDConcreteComponent headElement = mappable.getHeadElement();
             if (headElement != null)
                component = headElement;
          }
          XSDConcreteComponent container = ((XSDElementDeclaration)component).getContainer(); 
          // An element not held directly by a particle cannot repeat through its own occurrence,
          // so the pair is not repeating.
          if (container.eClass() != XSDPackage.eINSTANCE.getXSDParticle())
             return false;
          // A repeating particle of its own settles the answer without looking at the groups
          // around it.
          if (this.isRepeat((XSDParticle)container))
             return true;
          particle = (XSDElementDeclaration)component;
       } else if (componentClass == XSDPackage.eINSTANCE.getXSDAttributeDeclaration()) {
          // Attributes never count as repeating.
          return false;
       } else if (componentClass == XSDPackage.eINSTANCE.getXSDWildcard()) {
          XSDConcreteComponent container = ((XSDWildcard)component).getContainer(); 
          if (container.eClass() != XSDPackage.eINSTANCE.getXSDParticle())
             return false;
          if (this.isRepeat((XSDParticle)container))
             return true;
          particle = (XSDWildcard)component;
       }
       // Any other component kind leaves particle null and gives false.
       if (particle == null)
          return false;
       
       XSDConcreteComponent container = null;
       EObject lastComponent = null;
       // The previous segment's XSD component comes from the edit domain for the expression, or
       // from the previous component's first mappable.
       if (lastSegment instanceof MappableReferenceExpression) {
          MapRoot mapRoot = ((MappableReferenceExpression)lastSegment).getMapRoot();
          if (mapRoot instanceof IMsgMapRoot)
            lastComponent = editDomain.getMappable((IMsgMapRoot)mapRoot);
       } else if (lastSegment instanceof MsgPathComponent) {
          mappable = ((MsgPathComponent)lastSegment).getFirstMappable();
          if (mappable != null)
             lastComponent = mappable.getXsdComponent();
       }
       if (lastComponent == null)
          return false;

       XSDComplexTypeDefinition complexType = null;
       componentClass = lastComponent.eClass();
       // An element yields a container only if its resolved type is complex. The anonymous type is
       // tried first and then the named one.
       if (componentClass == XSDPackage.eINSTANCE.getXSDElementDeclaration()) {
          if (lastSegment instanceof MsgPathComponent) {
             mappable = ((MsgPathComponent)lastSegment).getFirstMappable();
             if (mappable != null) {
                XSDConcreteComponent headElement = mappable.getHeadElement();
                if (headElement != null)
                   lastComponent = headElement;
             }
          }
          XSDElementDeclaration elementDecl = ((XSDElementDeclaration)lastComponent).getResolvedElementDeclaration();
          XSDTypeDefinition xsdType = elementDecl.getAnonymousTypeDefinition();
          if (xsdType == null)
             xsdType = elementDecl.getTypeDefinition();
          if (xsdType != null && xsdType.eClass() == XSDPackage.eINSTANCE.getXSDComplexTypeDefinition())
             complexType = (XSDComplexTypeDefinition)xsdType;
       } else if (componentClass == XSDPackage.eINSTANCE.getXSDComplexTypeDefinition()) {
          complexType = (XSDComplexTypeDefinition)lastComponent;
       } else if (componentClass == XSDPackage.eINSTANCE.getXSDAttributeDeclaration()) {
          ;
       } else if (componentClass == XSDPackage.eINSTANCE.getXSDWildcard()) {
          ;
       } else if (componentClass == XSDPackage.eINSTANCE.getXSDModelGroupDefinition()) {
          // A model group definition is handed to the visitor directly as the container.
          container = (XSDModelGroupDefinition)lastComponent;
       }
       if (complexType == null && container == null)
          return false;
       
       // At most one of container and complexType is set at this point, so the choice only selects
       // which one is passed.
       XSDGroupVisitor visitor = container != null ?
             new XSDGroupVisitor(container, particle) :
             new XSDGroupVisitor(complexType, particle);
       return visitor.hasRepeatingGroup(ignoreChoice);
    }
    
    /**
     * Unbounded is -1 in the XSD model, so -1 and any value above 1 count as repeating. For
     * example, 1 and 0 give false and 5 gives true.
     */
    private boolean isRepeat(XSDParticle particle) {
       int maxOccurs = particle.getMaxOccurs();
       if (maxOccurs != -1 && maxOccurs <= 1)
          return false;
       return true;
    }
}
