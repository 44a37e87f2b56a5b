/*
 * Abstract base for tree nodes that stand for an XSD particle, which each subclass supplies
 * through getParticle. Dropping another particle node before or after this one builds a command.
 * If both particles sit in the same model group, the dragged one is reordered within that group.
 * Otherwise it is removed from its own group and inserted into this node's group next to this
 * particle. The occurs-column methods read minOccurs and maxOccurs from the particle and supply
 * cell editors for them. Edits are applied as set commands executed on the domain model's command
 * stack.
 */
package com.ibm.etools.msg.editor.viewers.elements;

import com.ibm.etools.common.command.Command;
import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.emf.ref.RefBaseObject;
import com.ibm.etools.msg.editor.command.DNDCommandWrapper;
import com.ibm.etools.msg.editor.command.RemoveAndInsertAfterCommand;
import com.ibm.etools.msg.editor.command.RemoveAndInsertBeforeCommand;
import com.ibm.etools.msg.editor.command.ReorderAfterCommand;
import com.ibm.etools.msg.editor.command.ReorderBeforeCommand;
import com.ibm.etools.msg.editor.model.DomainModel;
import com.ibm.etools.msg.editor.viewers.MaxOccursCellEditor;
import com.ibm.etools.msg.editor.viewers.MinOccursCellEditor;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.widgets.Composite;

public abstract class ParticleNode extends MXSDElementImpl implements ITableColumnOccursProvider {
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

  /**
   * Class Constructor
   * @param domainModel
   * @param xsdSchema The root XSDSchema object.
   */
  public ParticleNode(DomainModel domainModel, XSDSchema xsdSchema) {
    super(domainModel, xsdSchema);
  }

  /**
   * Example: in a group whose contents are [a, b, c], dropping a after c yields a
   * ReorderAfterCommand for a relative to c on that list. If a came from another group, a
   * RemoveAndInsertAfterCommand takes it from that group's contents and places it after c here. If
   * either particle is not held directly by a model group, or the dragged node is not a
   * ParticleNode, the wrapper carries no command.
   */
  public DNDCommandWrapper createDropAfterCommand(MSGElementImpl elem) {
    DNDCommandWrapper drop = new DNDCommandWrapper(getDomainModel());
    if (elem instanceof ParticleNode) {
      ParticleNode particleNode = (ParticleNode)elem;

      XSDModelGroup otherParentGroup = particleNode.getParentModelGroup();
      XSDModelGroup parentGroup = getParentModelGroup();

      if ((otherParentGroup != null) && (parentGroup != null)) {
        EList otherContents = otherParentGroup.getContents();
        EList parentContents = parentGroup.getContents();

        // are we reordering
        if (otherParentGroup == parentGroup) {
          drop.setCommand(new ReorderAfterCommand(getEditingDomain(), otherContents, particleNode.getParticle(), getParticle()));
        } else {
          drop.setCommand(new RemoveAndInsertAfterCommand(getEditingDomain(), otherContents, particleNode.getParticle(), parentContents, getParticle()));
        }
      }
    }

    return drop;
  }

  /**
   * Mirrors createDropAfterCommand, using the before variants so the dragged particle lands ahead
   * of this one.
   */
  public DNDCommandWrapper createDropBeforeCommand(MSGElementImpl elem) {
    DNDCommandWrapper drop = new DNDCommandWrapper(getDomainModel());

    if (elem instanceof ParticleNode) {
      ParticleNode particleNode = (ParticleNode)elem;

      XSDModelGroup otherParentGroup = particleNode.getParentModelGroup();
      XSDModelGroup parentGroup = getParentModelGroup();

      if ((otherParentGroup != null) && (parentGroup != null)) {
        EList otherContents = otherParentGroup.getContents();
        EList parentContents = parentGroup.getContents();
    
        // are we reordering
        if (otherParentGroup == parentGroup) {
          drop.setCommand(new ReorderBeforeCommand(getEditingDomain(), otherContents, particleNode.getParticle(), getParticle()));
        } else {
          drop.setCommand(new RemoveAndInsertBeforeCommand(getEditingDomain(), otherContents, particleNode.getParticle(), parentContents, getParticle()));
        }
      }
    }

    return drop;
  }

  public abstract XSDParticle getParticle();

  /**
   * @return The XSDModelGroup, if any, that contains this node's particle. If there is no such
   * model group, then null is returned.
   */
  public XSDModelGroup getParentModelGroup()
  {
    XSDModelGroup parentModelGroup = null;
    // The particle's container is returned only when it is a model group. Any other container
    // yields null, which leaves the drop commands above without a command.
    Object parent = ((RefBaseObject)(getParticle())).refContainer();

    if (parent instanceof XSDModelGroup) {
      parentModelGroup = (XSDModelGroup)parent;
    }

    return parentModelGroup;
  }

  // ITableColumnOccursProvider methods.

  /**
   * @return The max occurs value of the particle, or null if there is no particle.
   */
  public Object getCellEditorMaxOccursValue() {
    // Both occurs getters return null instead of failing when the subclass has no particle.
    if  (getParticle() != null) {
      return getParticle().getMaxOccurs();
    } else {
      return null;
    }
  }

  /**
   * @return The min occurs value of the particle, or null if there is no particle.
   */
  public Object getCellEditorMinOccursValue() {
    if  (getParticle() != null) {
      return getParticle().getMinOccurs();
    } else {
      return null;
    }
  }

  public CellEditor getMinOccursCellEditor(Composite viewControl) {
    return new MinOccursCellEditor(viewControl, getDomainModel(), getParticle());
  }

  public CellEditor getMaxOccursCellEditor(Composite viewControl) {
    return new MaxOccursCellEditor(viewControl, getDomainModel(), getParticle());
  }

  /**
   * The edit is applied only when a particle exists, the new value is an Integer and the current
   * minOccurs is non-null; otherwise it is dropped silently. The change is made by a set command
   * on the minOccurs feature, run on the command stack rather than through a direct setter.
   */
  public void modifyTableMinOccursValue(Object newValue) {
    XSDParticle particle = getParticle();

    if (particle != null) {
      Integer currentValue = particle.getMinOccurs();

      if ((newValue instanceof Integer) && (currentValue != null)) {
        if (currentValue != newValue) {
	      Command cmd = getCommandFactory().createSetCmd(particle, fXSDPackage.getXSDParticle_MinOccurs(), newValue);
		  DomainModel dm = getDomainModel();
		  dm.getCommandStack().execute(cmd);
        }
      }
    }
  }

  /**
   * Same conditions and path as the minOccurs edit, applied to the maxOccurs feature.
   */
  public void modifyTableMaxOccursValue(Object newValue) {
    XSDParticle particle = getParticle();

    if (particle != null) {
      Integer currentValue = particle.getMaxOccurs();

      if ((newValue instanceof Integer) && (currentValue != null)) {
        if (currentValue != newValue) {
	      Command cmd = getCommandFactory().createSetCmd(particle, fXSDPackage.getXSDParticle_MaxOccurs(), newValue);
		  DomainModel dm = getDomainModel();
		  dm.getCommandStack().execute(cmd);
        }
      }
    }
  }
}
