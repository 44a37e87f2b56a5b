/*
 * Navigates the flow model from exit points to the links, references and targets that continue the
 * flow. Lookups climb containment with ModelUtil.getContainingEntity, often two levels from an
 * exit point to its owner and then to the enclosing flow entity, and match exit points by object
 * identity rather than by name. getLink combines a direct search of a flow entity's links with an
 * outward step through flow exit references into the containing component. The three
 * getForwardElement overloads turn the found link into its target flow occurrence, filtered
 * through ModelUtil.getGeneratableEntity.
 */
package com.ibm.etools.rad.common.model.util;

import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.impl.EListImpl;
import com.ibm.etools.rad.model.core.BusinessLogicUnit;
import com.ibm.etools.rad.model.core.ComponentEntryPoint;
import com.ibm.etools.rad.model.core.EntityType;
import com.ibm.etools.rad.model.core.ExitPoint;
import com.ibm.etools.rad.model.core.FlowEntityType;
import com.ibm.etools.rad.model.core.FlowExitPoint;
import com.ibm.etools.rad.model.core.FlowExitReference;
import com.ibm.etools.rad.model.core.FlowOccurrence;
import com.ibm.etools.rad.model.core.InteractionUnit;
import com.ibm.etools.rad.model.core.RADBase;
import com.ibm.etools.rad.model.core.RADComponent;
import com.ibm.etools.rad.model.core.RADLink;
import com.ibm.etools.rad.model.core.RADView;
import com.ibm.etools.rad.model.core.gen.FlowEntityTypeGen;
import com.ibm.etools.rad.model.core.gen.FlowEntryReferenceGen;
import com.ibm.etools.rad.model.core.gen.FlowExitPointGen;
import com.ibm.etools.rad.model.core.gen.FlowExitReferenceGen;
import com.ibm.etools.rad.model.core.gen.RADComponentGen;
import com.ibm.etools.rad.model.core.gen.RADEntityGen;
import com.ibm.etools.rad.model.core.gen.RADLinkGen;

import java.util.Iterator;
import java.util.List;

public class FlowUtil {

  /**
   * Returns the link of the enclosing flow entity whose source refers to the given exit point.
   **/
  public static RADLink getRADLinksFromExitPoint(ExitPoint exitPoint) {
    RADLink link = null;
    // Climbs two levels, from the exit point to its owner and then to the owner's container; an
    // exit point owned directly by a component has no enclosing flow entity to search, so null is
    // returned.
    RADBase parentEntity = (RADBase) ModelUtil.getContainingEntity(exitPoint);
    if (parentEntity == null || parentEntity instanceof RADComponent)
      return null;
    FlowEntityTypeGen flowEntity = (FlowEntityType) ModelUtil.getContainingEntity(parentEntity);
    if (flowEntity == null)
      return null;

    List radLinks = flowEntity.getRADLinks();
    for (Iterator iter = radLinks.iterator(); iter.hasNext();) {
      RADLink element = (RADLink) iter.next();
      // Each link's source is cast to FlowExitReferenceGen and compared with ==, so only the very
      // same exit point object matches; the first such link is returned, otherwise null.
      if (((FlowExitReferenceGen) ((RADLinkGen) element).getSource()).getExitPoint() == exitPoint) {
        link = element;
        break;
      }

    }
    return link;
  }

  public static FlowExitReference getReferenceToExitPoint(ExitPoint exitPoint) {
    //find the flow exit reference of the enclosing flow entity that points to this exit point
    if (exitPoint == null)
      return null;

    RefObject parentEntity = (RefObject) ModelUtil.getContainingEntity(exitPoint);
    if (parentEntity == null || parentEntity instanceof RADComponent)
      return null;
    FlowEntityTypeGen flowEntity = (FlowEntityType) ModelUtil.getContainingEntity(parentEntity);
    if (flowEntity == null)
      return null;
    // Searches every exit reference of every flow exit point of the enclosing flow entity and
    // returns the first that points to this exit point, by identity.
    List exitPoints = flowEntity.getExitPoints();
    for (Iterator iter = exitPoints.iterator(); iter.hasNext();) {
      FlowExitPoint element = (FlowExitPoint) iter.next();
      List flowExitRefs = element.getFlowExitReferences();
      for (Iterator iter2 = flowExitRefs.iterator(); iter2.hasNext();) {
        FlowExitReference element2 = (FlowExitReference) iter2.next();
        if (((FlowExitReferenceGen) element2).getExitPoint() == exitPoint)
          return element2;
      }
    }

    return null;

  }
  //get an entry point given a name
  public static ComponentEntryPoint getComponentEntryPoint(RADComponent component, String entryPointName) {
    List entryPoints = ((RADComponentGen) component).getEntryPoints();
    for (Iterator iter = entryPoints.iterator(); iter.hasNext();) {
      ComponentEntryPoint element = (ComponentEntryPoint) iter.next();
      // entryPointName must be non-null because equals is called on it; entry points with a null
      // name never match.
      if (entryPointName.equals(((RADEntityGen) element).getName()))
        return element;

    }
    return null;
  }

  //get exit points for flow entities, BLUs and views
  public static EList getExitPoints(EntityType e) {
    // Types are tested in this order, so an entity matching several kinds takes the first branch;
    // unsupported types get a new empty list.
    if (e instanceof FlowEntityType) {
      FlowEntityType flowE = (FlowEntityType) e;
      return flowE.getExitPoints();
    } else if (e instanceof BusinessLogicUnit) {
      BusinessLogicUnit blu = (BusinessLogicUnit) e;
      return blu.getExitStates();
    } else if (e instanceof RADView) {
      RADView radView = (RADView) e;
      return radView.getTriggers();
    } else
      return new EListImpl();

  }
  //get the entry points of a component, an interaction unit or a BLU
  public static EList getEntryPoints(EntityType type) {
    // Unlike getExitPoints, every branch returns a new list: a component adds all its entry
    // points, and an interaction unit or BLU adds at most its single entry point when set.
    EList entryPoints = new EListImpl();
    if (type instanceof RADComponent) {
      entryPoints.addAll(((RADComponent) type).getEntryPoints());
      return entryPoints;
    } else if (type instanceof InteractionUnit) {
      InteractionUnit iu = (InteractionUnit) type;
      if (iu.getEntryPoint() != null)
        entryPoints.add(iu.getEntryPoint());

      return entryPoints;

    } else if (type instanceof BusinessLogicUnit) {
      BusinessLogicUnit blu = (BusinessLogicUnit) type;

      if (blu.getEntryPoint() != null)
        entryPoints.add(blu.getEntryPoint());

      return entryPoints;
    }

    return new EListImpl();
  }

  public static FlowExitPoint getFlowEntityTypeExitPointByName(FlowEntityType entity, String name) {
    // Returns the first exit point whose name equals name; name must be non-null.
    List exitPoints = ((FlowEntityTypeGen) entity).getExitPoints();
    for (Iterator iter = exitPoints.iterator(); iter.hasNext();) {
      FlowExitPoint element = (FlowExitPoint) iter.next();
      if (name.equals(((RADEntityGen) element).getName()))
        return element;

    }
    return null;
  }

  public static ExitPoint getCorrespondingExitPoint(String exitPointName, EntityType source) {
    List compExitPoints;
    // Going through getExitPoints means the name is matched against BLU exit states and view
    // triggers as well as flow exit points; an unsupported source yields null.
    compExitPoints = getExitPoints(source);
    for (Iterator iter3 = compExitPoints.iterator(); iter3.hasNext();) {
      ExitPoint componentExitPoint = (ExitPoint) iter3.next();
      String navMapExitPointName = exitPointName;
      if (navMapExitPointName.equals(((RADEntityGen) componentExitPoint).getName()))
        return componentExitPoint;
    }
    return null;
  }

  public static RADLink getLink(FlowEntityType entity, ExitPoint exitPoint, boolean all, int maxIter) {
    RADLink link = null;
    List radLinks = null;

    // When all is false, only the links that ModelUtil.getGeneratedEntities keeps for maxIter are
    // searched.
    if (all)
      //Get all of the RADLinks
      radLinks = ((FlowEntityTypeGen) entity).getRADLinks();
    else
      //Get only the generatable RADLinks
      radLinks = ModelUtil.getGeneratedEntities(((FlowEntityTypeGen) entity).getRADLinks(), maxIter);

    int foundLink = 0;
    //Find the RADLink that points back to this exit point
    for (int i = 0; i < radLinks.size() && foundLink == 0; i++) {
      RADLink tempRADLink = (RADLink) radLinks.get(i);
      if (((FlowExitReferenceGen) tempRADLink.getSource()).getExitPoint() == exitPoint) {
        foundLink = 1;
        link = tempRADLink;
        break;
      }
    }

    // Fallback when the entity has no such link: if one of its own flow exit points passes this
    // exit point on through a flow exit reference, the search moves out to the containing
    // component and looks for the link leaving that flow exit point.
    if (link == null) //if there is no link in the same flow entity where the exit point is located, then
      { foundLink = 0; //check if we can get a flowExitReference from this exit point (for perform, for example)
      List ePoints = ((FlowEntityTypeGen) entity).getExitPoints();
      for (int j = 0; j < ePoints.size() && foundLink == 0; j++) {
        FlowExitPoint ePoint = (FlowExitPoint) ePoints.get(j);
        List ref = ((FlowExitPointGen) ePoint).getFlowExitReferences();
        if (ref != null)
          { for (int c = 0; (c < ref.size()) & (foundLink == 0) ; c++) {
          ref.get(c);
          if (((FlowExitReference) ref.get(c)).getExitPoint() == exitPoint) //flowExitRef corresponds to that exit point
            { foundLink = 1;
          // The container is cast to RADComponent, and with no container the method returns null.
          // Example: BLU exit state X with no link in flow entity F, where F's exit point P
          // references X, resolves to the link in F's component whose source refers to P.
          RADComponent container = (RADComponent) ModelUtil.getContainingEntity(entity);
          if (container == null)
            return null;
          // The recursive call may step outward again, so the depth follows the component nesting;
          // the first matching reference ends both loops.
          link = getLink(container, ePoint, all, maxIter);
          }
        }
      }

       } }
    return link;
  }

  public static FlowOccurrence getForwardElement(InteractionUnit entity, ExitPoint exitPoint, boolean getAll, int maxIterations) {

    FlowOccurrence borderValue = null;
    // Without a link there is no forward element, so null is returned.
    RADLinkGen tempRADLink = getLink(entity, exitPoint, getAll, maxIterations);

    if (tempRADLink != null) {
      FlowEntryReferenceGen target = tempRADLink.getTarget();
      //Determine whether the flow is pointing to an FlowOccurrence or a Component
      if (target.getFlowOccurrence() != null) {
        borderValue = (FlowOccurrence) ModelUtil.getGeneratableEntity(target.getFlowOccurrence(), maxIterations);
      }
      if (borderValue == null) {
        borderValue = (FlowOccurrence) ModelUtil.getGeneratableEntity((RADBase) ModelUtil.getContainingEntity(target.getEntryPoint()), maxIterations);
      }
    }
    return borderValue;
  }
  /**
   * For BusinessLogicUnits the link is looked up in the containing FlowEntityType.
   */
  public static FlowOccurrence getForwardElement(BusinessLogicUnit entity, ExitPoint exitPoint, boolean getAll, int maxIterations) {
    FlowOccurrence borderValue = null;
    // An interaction-unit container is handled by the InteractionUnit overload with this BLU's
    // exit point; any other container is cast to RADComponent and its links are searched directly,
    // with the same target resolution.
    FlowEntityType containingEntity = (FlowEntityType) ModelUtil.getContainingEntity(entity);
    if (containingEntity instanceof InteractionUnit) {
      borderValue = getForwardElement((InteractionUnit) containingEntity, exitPoint, getAll, maxIterations);
    } else {
      //the containing entity is a component
      RADLinkGen tempRADLink = getLink(((RADComponent) containingEntity), exitPoint, getAll, maxIterations);

      if (tempRADLink != null) {
        FlowEntryReferenceGen target = tempRADLink.getTarget();
        //Determine whether the flow is pointing to an FlowOccurrence or a Component
        if (target.getFlowOccurrence() != null) {
          borderValue = (FlowOccurrence) ModelUtil.getGeneratableEntity(target.getFlowOccurrence(), maxIterations);
        }
        if (borderValue == null) {
          borderValue = (FlowOccurrence) ModelUtil.getGeneratableEntity((RADBase) ModelUtil.getContainingEntity(target.getEntryPoint()), maxIterations);
        }
      }
    }
    return borderValue;
  }

  public static FlowOccurrence getForwardElement(RADComponent entity, ExitPoint exitPoint, boolean getAll, int maxIterations) {
    FlowOccurrence borderValue = null;
    // Same target resolution as the InteractionUnit overload, with the link searched in the
    // component itself.
    RADLinkGen tempRADLink = getLink(entity, exitPoint, getAll, maxIterations);

    if (tempRADLink != null) {
      FlowEntryReferenceGen target = tempRADLink.getTarget();
      //Determine whether the flow is pointing to an FlowOccurrence or a Component
      if (target.getFlowOccurrence() != null) {
        borderValue = (FlowOccurrence) ModelUtil.getGeneratableEntity(target.getFlowOccurrence(), maxIterations);
      }
      if (borderValue == null) {
        borderValue = (FlowOccurrence) ModelUtil.getGeneratableEntity((RADBase) ModelUtil.getContainingEntity(target.getEntryPoint()), maxIterations);
      }
    }
    return borderValue;
  }

}
