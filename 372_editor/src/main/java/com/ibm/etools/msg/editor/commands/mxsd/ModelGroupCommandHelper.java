/*
 * Builds compound commands that change the compositor of a complex type, a global group or a local
 * group, keeping the XSD model group and the MR composition value in step. Each setCompositor
 * overload sorts the compositor string into cases through ModelGroupHelper. For an XSD compositor,
 * the value is set on the model group and the MR composition is cleared. For an MR composition
 * kind, the kind is stored as the composition and an existing model group gets choice for
 * "message" or sequence otherwise. For the complex type and global group, any other string removes
 * the model group.
 */
package com.ibm.etools.msg.editor.commands.mxsd;

import com.ibm.etools.msg.coremodel.MRComplexType;
import com.ibm.etools.msg.coremodel.MRGlobalGroup;
import com.ibm.etools.msg.coremodel.MRLocalGroup;
import com.ibm.etools.msg.coremodel.helpers.MRBaseHelper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.ModelGroupHelper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.editor.commands.CommandFactory;
import com.ibm.etools.msg.editor.commands.MSGCompoundCommand;
import com.ibm.etools.msg.editor.model.DomainModel;
import com.ibm.etools.msg.msgmodel.utils.EMFUtil;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.util.Enumerator;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSimpleTypeDefinition;

public class ModelGroupCommandHelper {

  public static final String copyright = "Licensed Material - Property of Example 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  private DomainModel fDomainModel;
  private MRBaseHelper fMRBaseHelper;
  /**
   * Classifies compositor strings, maps them to enumerators, and finds a local group's model
   * group; all three overloads use it.
   */
  private ModelGroupHelper fModelGroupHelper;
  /**
   * Used by the two group overloads; the complex-type overload takes its compound command from the
   * domain model's own factory instead.
   */
  private CommandFactory fCommandFactory;
  
  public ModelGroupCommandHelper(DomainModel domainModel) {
    fDomainModel = domainModel;
    fMRBaseHelper = new MRBaseHelper();
    fModelGroupHelper = XSDHelper.getModelGroupHelper();
    fCommandFactory = new CommandFactory(domainModel);
  }
  
  private EditingDomain getEditingDomain() {
    return fDomainModel.getEditingDomain();
  }
  
  /**
   * Passes null for both occurrence bounds, which the full overload turns into 1.
   */
  public Command setCompositor(MRComplexType mrComplexType, String compositor) {
	  return setCompositor(mrComplexType, compositor, null, null);
  }
  
	/**
	 * minOccurs and maxOccurs go onto the particle that holds the model group, and null for either
	 * means 1. For example, if "message" passes isMRCompositionKind, the model group's compositor
	 * becomes choice, its particle gets min 1 and max 1, and the MR composition holds the
	 * enumerator for "message".
	 */
	public Command setCompositor(MRComplexType mrComplexType, String compositor, Integer minOccurs, Integer maxOccurs) {
	
		MSGCompoundCommand command = fDomainModel.getCommandFactory().createMSGCompoundCmd();
		XSDFactory xsdFactory = EMFUtil.getXSDFactory();
		if (minOccurs == null) {
			minOccurs = new Integer(1);
		}
		if (maxOccurs == null) {
			maxOccurs = new Integer(1);
		}
		// A null type yields an empty compound command rather than null, so callers still get a
		// command back.
		if (mrComplexType == null) {
			return command;
		} 
		XSDModelGroup modelGroup = null;
		// If the MR type has no complex type definition, nothing is appended and the empty command
		// is returned.
		XSDComplexTypeDefinition complexType = fMRBaseHelper.getComplexTypeDefinition(mrComplexType);
		if (complexType != null) {
			modelGroup = XSDHelper.getComplexTypeDefinitionHelper().getXSDModelGroup(complexType);
			Enumerator enumerator = fModelGroupHelper.getCompositor(compositor);
			if (fModelGroupHelper.isXSDCompositor(compositor)) {
				if (modelGroup != null) {
					command.appendSetCmd(modelGroup, EMFUtil.getXSDPackage().getXSDModelGroup_Compositor(), enumerator);
					// The cast assumes an existing model group sits directly inside a particle.
					XSDParticle particle = (XSDParticle) modelGroup.eContainer();
					command.appendSetCmd(particle, EMFUtil.getXSDPackage().getXSDParticle_MinOccurs(), minOccurs);
					command.appendSetCmd(particle, EMFUtil.getXSDPackage().getXSDParticle_MaxOccurs(), maxOccurs);
				} else {
				// no xsd model group found, create one and set it
			    XSDParticle particle = EMFUtil.getXSDFactory().createXSDParticle();
					// The new particle and group are filled in directly because they are not yet
					// part of the model; only attaching the particle as content goes through the
					// command, so undo detaches the whole new structure.
					particle.setMinOccurs(minOccurs);
					particle.setMaxOccurs(maxOccurs);
					modelGroup = xsdFactory.createXSDModelGroup();
					modelGroup.setCompositor((XSDCompositor) enumerator);
					particle.setContent(modelGroup);
					command.appendSetCmd(complexType, EMFUtil.getXSDPackage().getXSDComplexTypeDefinition_Content(), particle);
					// reset the basetype of the complex type
					if (complexType.getBaseTypeDefinition() instanceof XSDSimpleTypeDefinition) {
						// Only a simple-type base is cleared; a complex base type is left as it
						// is.
						command.appendSetCmd(complexType, EMFUtil.getXSDPackage().getXSDComplexTypeDefinition_BaseTypeDefinition(), null);
					}
				}
				// Clears the MR composition, since the XSD compositor alone now describes the
				// content.
				command.appendSetCmd(mrComplexType, EMFUtil.getMSGCoreModelPackage().getMRBaseStructure_Composition(), null);
			} else if (fModelGroupHelper.isMRCompositionKind(compositor)) {
				if (modelGroup != null) {
					Enumerator xsdCompositor = null;
					// "message" maps to choice and every other MR kind maps to sequence; the MR
					// value itself is stored in the composition further down.
					if ("message".equals(compositor)) {
						xsdCompositor = fModelGroupHelper.getCompositor(XSDCompositor.CHOICE_LITERAL.getName());
					} else {
						xsdCompositor = fModelGroupHelper.getCompositor(XSDCompositor.SEQUENCE_LITERAL.getName());
					}
					command.appendSetCmd(modelGroup, EMFUtil.getXSDPackage().getXSDModelGroup_Compositor(), xsdCompositor);
					XSDParticle particle = (XSDParticle) modelGroup.eContainer();
					command.appendSetCmd(particle, EMFUtil.getXSDPackage().getXSDParticle_MinOccurs(), minOccurs);
					command.appendSetCmd(particle, EMFUtil.getXSDPackage().getXSDParticle_MaxOccurs(), maxOccurs);
				} else {
			    // Follows the same new-particle path as the XSD branch, but the compositor written
			    // to the new group is the mapped choice or sequence.
			    XSDParticle particle = EMFUtil.getXSDFactory().createXSDParticle();
					particle.setMinOccurs(minOccurs);
					particle.setMaxOccurs(maxOccurs);
					modelGroup = xsdFactory.createXSDModelGroup();
					// if the default to the XML editor is 'message' map it to 'choice'
					Enumerator xsdCompositor = null;
					if ("message".equals(compositor)) {
						xsdCompositor = fModelGroupHelper.getCompositor(XSDCompositor.CHOICE_LITERAL.getName());
					} else {
						xsdCompositor = fModelGroupHelper.getCompositor(XSDCompositor.SEQUENCE_LITERAL.getName());
					}
					modelGroup.setCompositor((XSDCompositor) xsdCompositor);
					particle.setContent(modelGroup);
					command.appendSetCmd(complexType, EMFUtil.getXSDPackage().getXSDComplexTypeDefinition_Content(), particle);
					// reset the basetype of the complex type
					if (complexType.getBaseTypeDefinition() instanceof XSDSimpleTypeDefinition) {
						command.appendSetCmd(complexType, EMFUtil.getXSDPackage().getXSDComplexTypeDefinition_BaseTypeDefinition(), null);
					}
				}	
				// Stores the MR kind itself, not the mapped XSD compositor, so both values are
				// kept side by side.
				command.appendSetCmd(mrComplexType , EMFUtil.getMSGCoreModelPackage().getMRBaseStructure_Composition(), enumerator);
			} else {
				// The string is neither kind, so the content is removed and the composition
				// cleared, leaving the type with no model group.
				command.appendSetCmd(complexType, EMFUtil.getXSDPackage().getXSDComplexTypeDefinition_Content(), null);
				command.appendSetCmd(mrComplexType, EMFUtil.getMSGCoreModelPackage().getMRBaseStructure_Composition(), null);
			}
		}
	    return command;
  	}

	/**
	 * Handles the same three cases for a global group, but with no particle and no occurrence
	 * bounds: the model group hangs directly off the group definition.
	 */
	public Command setCompositor(MRGlobalGroup mrGlobalGroup, String compositor) {
	
		MSGCompoundCommand compCmd = fCommandFactory.createMSGCompoundCmd();
		XSDFactory xsdFactory = EMFUtil.getXSDFactory();
		if ( mrGlobalGroup == null )
			return compCmd;
			
		XSDModelGroup modelGroup = null;
		// A missing group definition also leaves the command empty.
		XSDModelGroupDefinition group = fMRBaseHelper.getModelGroupDefinition(mrGlobalGroup);
		if ( group != null ) {
			modelGroup = modelGroup = group.getModelGroup();
			Enumerator enumerator = fModelGroupHelper.getCompositor(compositor);
			if (fModelGroupHelper.isXSDCompositor(compositor)) {
				if ( modelGroup != null ) {
					compCmd.appendSetCmd(modelGroup, EMFUtil.getXSDPackage().getXSDModelGroup_Compositor(), enumerator);
				} else {
					// The new model group is created detached and attached as the definition's
					// model group through the command, so undo can remove it.
					modelGroup = xsdFactory.createXSDModelGroup();
					modelGroup.setCompositor((XSDCompositor) enumerator);
					compCmd.appendSetCmd((XSDModelGroupDefinition) group, EMFUtil.getXSDPackage().getXSDModelGroupDefinition_ModelGroup(), modelGroup);
				}
				// Clears the MR composition, since the XSD compositor alone now applies.
				compCmd.appendSetCmd(mrGlobalGroup, EMFUtil.getMSGCoreModelPackage().getMRBaseStructure_Composition(), null);
			} else if ( fModelGroupHelper.isMRCompositionKind(compositor)) {
				if ( modelGroup != null ) {
					Enumerator xsdCompositor = null;
					if ("message".equals(compositor)) {
						xsdCompositor = fModelGroupHelper.getCompositor(XSDCompositor.CHOICE_LITERAL.getName());
					} else {
						xsdCompositor = fModelGroupHelper.getCompositor(XSDCompositor.SEQUENCE_LITERAL.getName());
					}
					compCmd.appendSetCmd(modelGroup, EMFUtil.getXSDPackage().getXSDModelGroup_Compositor(), xsdCompositor);
				} else {
					modelGroup = xsdFactory.createXSDModelGroup();
					modelGroup.setCompositor((XSDCompositor) enumerator);
					compCmd.appendSetCmd((XSDModelGroupDefinition) group, EMFUtil.getXSDPackage().getXSDModelGroupDefinition_ModelGroup(), modelGroup);
				}
				// The composition keeps the MR kind, while the model group carries the XSD form.
				compCmd.appendSetCmd(mrGlobalGroup, EMFUtil.getMSGCoreModelPackage().getMRBaseStructure_Composition(), enumerator);
			} else {
				// Removes both the model group and the composition.
				compCmd.appendSetCmd((XSDModelGroupDefinition) group, EMFUtil.getXSDPackage().getXSDModelGroupDefinition_ModelGroup(), null);
				compCmd.appendSetCmd(mrGlobalGroup, EMFUtil.getMSGCoreModelPackage().getMRBaseStructure_Composition(), null);
			}
		}
	    return compCmd;
  	}
  	

    /**
     * Works only on a local group's existing model group; it never creates or removes one, so
     * occurrence bounds are not involved.
     */
    public Command setCompositor(MRLocalGroup mrLocalGroup, String compositor) {
        MSGCompoundCommand compCmd = fCommandFactory.createMSGCompoundCmd();
        XSDModelGroup modelGroup = fModelGroupHelper.getModelGroup(mrLocalGroup);
        // Returns an empty compound when either the group or its model group is missing.
        if (mrLocalGroup == null || modelGroup == null) {
            return compCmd;
        }
        Enumerator enumerator = fModelGroupHelper.getCompositor(compositor);
        // A string whose enumerator is null also takes this branch, which writes null as the model
        // group's compositor.
        if (fModelGroupHelper.isXSDCompositor(compositor) || enumerator == null ) {
            compCmd.appendSetCmd(modelGroup, EMFUtil.getXSDPackage().getXSDModelGroup_Compositor(),  enumerator);
            compCmd.appendSetCmd(mrLocalGroup, EMFUtil.getMSGCoreModelPackage().getMRBaseStructure_Composition(), null);
        } else if ( fModelGroupHelper.isMRCompositionKind(compositor)) {
        	// The MR kind goes into the composition, and the model group gets the mapped XSD
        	// compositor on the next lines.
        	compCmd.appendSetCmd(mrLocalGroup, EMFUtil.getMSGCoreModelPackage().getMRBaseStructure_Composition(), enumerator);
			Enumerator xsdCompositor = null;
    	    // "message" maps to choice; every other MR kind maps to sequence.
    	    if ("message".equals(compositor)) {
                xsdCompositor = fModelGroupHelper.getCompositor(XSDCompositor.CHOICE_LITERAL.getName());
            } else {
                xsdCompositor = fModelGroupHelper.getCompositor(XSDCompositor.SEQUENCE_LITERAL.getName());
            }
		    compCmd.appendSetCmd(modelGroup, EMFUtil.getXSDPackage().getXSDModelGroup_Compositor(),  xsdCompositor);	
        }
        // A string with a non-null enumerator that fits neither kind reaches here with nothing
        // appended, so the command is empty.
        return compCmd;
    }

}
