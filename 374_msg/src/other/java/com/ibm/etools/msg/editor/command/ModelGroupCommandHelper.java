/*
 * Builds compound commands that change how a complex type, global group or local group composes
 * its children. They set both the compositor of the XSD model group and the MR composition
 * attribute of the structure. Each overload finds the underlying XSD component through
 * MRBaseHelper or ModelGroupHelper, then sorts the kind string into an XSD compositor, an MR
 * composition kind or neither, and appends set commands. The model is changed only when the
 * returned command executes. The exception is new particles and model groups: these are filled in
 * directly, because they are still detached from the model. When no XSD component can be found,
 * the returned compound is empty.
 */
package com.ibm.etools.msg.editor.command;

import com.ibm.etools.common.command.Command;
import com.ibm.etools.common.command.CompoundCommand;
import com.ibm.etools.emf.ecore.EEnumLiteral;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.emf.edit.domain.EditingDomain;
import com.ibm.etools.msg.coremodel.MRComplexType;
import com.ibm.etools.msg.coremodel.MRGlobalGroup;
import com.ibm.etools.msg.coremodel.MRLocalGroup;
import com.ibm.etools.msg.coremodel.helpers.IXSDModelConstants;
import com.ibm.etools.msg.msgmodel.utilities.MSGUtilitiesPlugin;
import com.ibm.etools.msg.utilities.msgmodel.MRBaseHelper;
import com.ibm.etools.msg.utilities.xsdhelpers.ModelGroupHelper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSimpleTypeDefinition;

/*
 * Provides only the model group commands required by the MSG Editor:
 * 		setCompositor for complex types, global groups and local groups.
 * 		(a) for an XSDCompositor kind
 * 			-- sets the compositor of the ModelGroup, creating the ModelGroup
 * 				if none exists
 * 			-- sets the MRCompositionKind (of the MRBaseStructure) to null
 * 		(b) for an MR Composition Kind
 * 			-- sets the MRCompositionKind of the MRBaseStructure to the 
 * 				given kind
 * 			-- sets the compositor of the ModelGroup to choice for "message",
 * 				otherwise to sequence
 * 		(c) for any other kind
 * 			-- clears the model group content and the MRCompositionKind
 */


public class ModelGroupCommandHelper {

    public static final String copyright = "Licensed Material - Property of ExampleSoft " +
    "5724-E11, 5724-E26 " + "(c)Copyright ExampleSoft 2002, 2003 - All Rights Reserved. " +
    "US Government Users Restricted Rights - Use," +
    "duplication or disclosure restricted by GSA ADP Schedule " +
    "Contract with ExampleSoft";

    /**
     * The domain that every SetCommand created here is bound to.
     */
    private EditingDomain fEditingDomain;
    private MRBaseHelper fMRBaseHelper;
    private ModelGroupHelper fModelGroupHelper;

    public ModelGroupCommandHelper(EditingDomain editingDomain) {

	super();
	fEditingDomain = editingDomain;

	fMRBaseHelper = new MRBaseHelper();

	fModelGroupHelper = XSDHelper.getModelGroupHelper();
	
    }

    /**
     * Passes null bounds, so the defaults from IXSDModelConstants apply to the particle.
     */
    public Command setCompositor(MRComplexType type, String compositorKind) {
	
	return setCompositor( type,  compositorKind,  null,  null);
    }
    
    /**
     * Returns an MSGCompoundCommand, whereas both group overloads return a plain CompoundCommand.
     * The occurrence bounds apply only in the XSD-compositor and MR-kind branches; the clearing
     * branch ignores them.
     */
    public Command setCompositor(MRComplexType type, String compositorKind, Integer minOccurs, Integer  maxOccurs) {
	
	MSGCompoundCommand cmdFinal = new MSGCompoundCommand(fEditingDomain);
	
	MSGUtilitiesPlugin plugin = MSGUtilitiesPlugin.getPlugin();
	
	XSDFactory xsdFactory = plugin.getXSDFactory();
	
	if (type == null) {
	    return cmdFinal;
	}
	if (minOccurs == null)
	{
	    minOccurs = IXSDModelConstants.DEFAULT_MIN_OCCURS;
	}
	if (maxOccurs == null)
	{
	    maxOccurs = IXSDModelConstants.DEFAULT_MAX_OCCURS;
	}

	XSDModelGroup modelGroup = null;
	// If the type has no XSD complex type definition, nothing is appended and the compound stays
	// empty.
	XSDComplexTypeDefinition xsdComplexType = fMRBaseHelper.getComplexTypeDefinition(type);

	if (xsdComplexType != null) {

	    modelGroup =
		XSDHelper.getComplexTypeDefinitionHelper().getXSDModelGroup(
		    xsdComplexType);
	    // For a kind that is not an XSD compositor this may be null. In the MR branch it is still
	    // the value written to the MR composition.
	    EEnumLiteral newXSDCompositor = fModelGroupHelper.getCompositor(compositorKind); // could be null
	    if (fModelGroupHelper.isXSDCompositor(compositorKind)) {
		if (modelGroup != null) {
		    cmdFinal.appendSetCmd(
			modelGroup,
			modelGroup.ePackageXSD().getXSDModelGroup_Compositor(),
			newXSDCompositor);
			
		    // The container of the existing group is cast to a particle whose bounds are then set.
		    // The new-group path below likewise builds the group as the content of a particle.
		    XSDParticle xsdParticle =  (XSDParticle) modelGroup.refContainer();
		    cmdFinal.appendSetCmd(xsdParticle, MSGUtilitiesPlugin.getPlugin().getXSDPackage().getXSDParticle_MinOccurs(), minOccurs);
		    cmdFinal.appendSetCmd(xsdParticle, MSGUtilitiesPlugin.getPlugin().getXSDPackage().getXSDParticle_MaxOccurs(), maxOccurs);
		} else { // no model group exists
		    // The new particle and group are filled in directly, not through commands, because
		    // they are detached until the content set below attaches them. Undoing that one set
		    // detaches the whole subtree again.
		    XSDParticle xsdParticle;
		    xsdParticle = plugin.getXSDFactory().createXSDParticle();
		    xsdParticle.setMinOccurs(minOccurs);
		    xsdParticle.setMaxOccurs(maxOccurs);


		    modelGroup = xsdFactory.createXSDModelGroup();
		    modelGroup.setCompositor(newXSDCompositor);
		    xsdParticle.setContent(modelGroup);
		    cmdFinal.appendSetCmd(
			xsdComplexType,
			xsdComplexType.ePackageXSD().getXSDComplexTypeDefinition_Content(),
			xsdParticle);

		    // Runs only on the new-content path. Because it is appended after the content set,
		    // undo restores the simple base type before removing the new particle.
		    if (xsdComplexType.getBaseTypeDefinition() instanceof XSDSimpleTypeDefinition) 
		    {
			cmdFinal.appendSetCmd(xsdComplexType,
			    xsdComplexType.ePackageXSD().getXSDComplexTypeDefinition_BaseTypeDefinition(), null);
		    }
		}
		// Once an XSD compositor is chosen, the MR composition is cleared to null.
		cmdFinal.appendSetCmd(
		    type,
		    type.ePackageMSGModel().getMRBaseStructure_Composition(),
		    null);
	    } else if (fModelGroupHelper.isMRCompositionKind(compositorKind)) {
		if (modelGroup != null) {
		    EEnumLiteral newCompositor = null;
		    // Example: the kind "message" gives a choice group, and any other MR kind gives a
		    // sequence group.
		    if("message".equals(compositorKind)){
		    	newCompositor = fModelGroupHelper.getCompositor("choice");
		    }else{
		    	newCompositor = fModelGroupHelper.getCompositor("sequence");
		    }
		    cmdFinal.appendSetCmd(
			modelGroup,
			modelGroup.ePackageXSD().getXSDModelGroup_Compositor(),
			newCompositor);
			
		    XSDParticle xsdParticle =  (XSDParticle) modelGroup.refContainer();
		    cmdFinal.appendSetCmd(xsdParticle, MSGUtilitiesPlugin.getPlugin().getXSDPackage().getXSDParticle_MinOccurs(), minOccurs);
		    cmdFinal.appendSetCmd(xsdParticle, MSGUtilitiesPlugin.getPlugin().getXSDPackage().getXSDParticle_MaxOccurs(), maxOccurs);
		} else { // no model group exists

		    XSDParticle xsdParticle;
		    xsdParticle = plugin.getXSDFactory().createXSDParticle();
		    xsdParticle.setMinOccurs(minOccurs);
		    xsdParticle.setMaxOccurs(maxOccurs);


		    modelGroup = xsdFactory.createXSDModelGroup();
		    
			EEnumLiteral newCompositor = null;
		    if("message".equals(compositorKind)){
		    	newCompositor = fModelGroupHelper.getCompositor("choice");
		    }else{
		    	newCompositor = fModelGroupHelper.getCompositor("sequence");
		    }
		    modelGroup.setCompositor(newCompositor);
		    
		    xsdParticle.setContent(modelGroup);
		    cmdFinal.appendSetCmd(
			xsdComplexType,
			xsdComplexType.ePackageXSD().getXSDComplexTypeDefinition_Content(),
			xsdParticle);

		    if (xsdComplexType.getBaseTypeDefinition() instanceof XSDSimpleTypeDefinition) 
		    {
			cmdFinal.appendSetCmd(xsdComplexType,
			    xsdComplexType.ePackageXSD().getXSDComplexTypeDefinition_BaseTypeDefinition(), null);
		    }
		}
		// The MR composition receives the literal the helper returned for the MR kind string,
		// while the XSD group holds choice or sequence.
		cmdFinal.appendSetCmd(
		    type,
		    type.ePackageMSGModel().getMRBaseStructure_Composition(),
		    newXSDCompositor);
	    } else {
		// For neither kind, setting the content to null removes the particle and its model group
		// in one step, and the MR composition is also cleared.
		cmdFinal.appendSetCmd(xsdComplexType, xsdComplexType.ePackageXSD().getXSDComplexTypeDefinition_Content(), null);
		cmdFinal.appendSetCmd(
		    type,
		    type.ePackageMSGModel().getMRBaseStructure_Composition(),
		    null);
	    }
	}

	return cmdFinal;
    }

	/**
	 * Follows the same three-way classification as the complex-type overload, but works on the
	 * global group's model group definition. There are no occurrence bounds and no base-type
	 * handling here.
	 */
	public Command setCompositor(MRGlobalGroup group, String compositorKind) {
	
		CompoundCommand cmdFinal =
		    new CompoundCommand();
				
		MSGUtilitiesPlugin plugin = MSGUtilitiesPlugin.getPlugin();
		
		XSDFactory xsdFactory = plugin.getXSDFactory();

		if (group == null) {
		    return cmdFinal;
		} 

		XSDModelGroup modelGroup = null;
		XSDModelGroupDefinition xsdModelGroupDef =
		    fMRBaseHelper.getModelGroupDefinition(group);

		// If the group has no model group definition, the compound stays empty.
		if (xsdModelGroupDef != null) {

		    modelGroup = xsdModelGroupDef.getModelGroup();
		    EEnumLiteral newXSDCompositor = fModelGroupHelper.getCompositor(compositorKind); // could be null

		    if (fModelGroupHelper.isXSDCompositor(compositorKind)) {
			if (modelGroup != null) {
			    cmdFinal.append(
			    	    SetCommand.create(fEditingDomain, 
					modelGroup,
					modelGroup.ePackageXSD().getXSDModelGroup_Compositor(),
					newXSDCompositor));
			} else { // no model group exists
				// The group is built detached and is attached when the set of the definition's
				// model group feature runs.
				XSDModelGroup modelGrp =
					xsdFactory.createXSDModelGroup();
				modelGrp.setCompositor(newXSDCompositor);
				cmdFinal.append(
			    	    SetCommand.create(fEditingDomain, 
				    xsdModelGroupDef,
				    xsdModelGroupDef.ePackageXSD().getXSDModelGroupDefinition_ModelGroup(),
				    modelGrp));
			}
				cmdFinal.append(
			    	    SetCommand.create(fEditingDomain, 
					group,
					group.ePackageMSGModel().getMRBaseStructure_Composition(),
					null));
			
		    } else if (fModelGroupHelper.isMRCompositionKind(compositorKind)) {
			if (modelGroup != null) {
			    EEnumLiteral newCompositor = null;
			    if("message".equals(compositorKind)){
			    	newCompositor = fModelGroupHelper.getCompositor("choice");
			    }else{
			    	newCompositor = fModelGroupHelper.getCompositor("sequence");
			    }
			    cmdFinal.append(
			    	    SetCommand.create(fEditingDomain, 
					modelGroup,
					modelGroup.ePackageXSD().getXSDModelGroup_Compositor(),
					newCompositor));
	
			} else { // no model group exists
			    // Unlike the existing-group path above, a new group here gets newXSDCompositor,
			    // which is the literal for the MR kind string, rather than choice or sequence.
			    XSDModelGroup modelGrp =
					xsdFactory.createXSDModelGroup();
				modelGrp.setCompositor(newXSDCompositor);
				cmdFinal.append(
			    	    SetCommand.create(fEditingDomain, 
				    xsdModelGroupDef,
				    xsdModelGroupDef.ePackageXSD().getXSDModelGroupDefinition_ModelGroup(),
				    modelGrp));
			}
			cmdFinal.append(
		    	    SetCommand.create(fEditingDomain, 
			    group,
			    group.ePackageMSGModel().getMRBaseStructure_Composition(),
			    newXSDCompositor));
		    } else {
			    // For neither kind, the definition loses its model group and the MR composition is
			    // cleared.
			    cmdFinal.append(
		    	    SetCommand.create(fEditingDomain, 
				    xsdModelGroupDef,
				    xsdModelGroupDef.ePackageXSD().getXSDModelGroupDefinition_ModelGroup(),
				    null));
		    	cmdFinal.append(
		    			SetCommand.create(fEditingDomain, 
		    			group,
		    			group.ePackageMSGModel().getMRBaseStructure_Composition(),
		    			null));
		    }
		}

		return cmdFinal;
	}
 
	/**
	 * This overload only changes a model group that already exists and never creates one. A null
	 * compositor from the helper takes the XSD branch, so the group compositor is set to null. A
	 * kind that is neither an XSD compositor nor an MR kind, and has a non-null compositor,
	 * appends nothing.
	 */
	public Command setCompositor(MRLocalGroup group, String compositorKind) {
	
		CompoundCommand cmdFinal =
			    new CompoundCommand();

		XSDConcreteComponent modelGroup = fModelGroupHelper.getModelGroup(group);

		if (group != null && modelGroup != null) {

		    EEnumLiteral newXSDCompositor =
			fModelGroupHelper.getCompositor(compositorKind); // could be null
		    if (fModelGroupHelper.isXSDCompositor(compositorKind)
			|| newXSDCompositor == null) {
			cmdFinal.append(
			    SetCommand.create(fEditingDomain,
				modelGroup,
				modelGroup.ePackageXSD().getXSDModelGroup_Compositor(),
				newXSDCompositor));
			cmdFinal.append(
				SetCommand.create(fEditingDomain,
			    group,
			    group.ePackageMSGModel().getMRBaseStructure_Composition(),
			    null));
	
		    } else if (fModelGroupHelper.isMRCompositionKind(compositorKind)) {
				// Here the MR composition is set before the group compositor, the reverse of the
				// first branch. The compound undoes its commands in reverse order.
				cmdFinal.append(
				    SetCommand.create(fEditingDomain,
					group,
					group.ePackageMSGModel().getMRBaseStructure_Composition(),
					newXSDCompositor));
	
				EEnumLiteral newCompositor = null;
			    if("message".equals(compositorKind)){
			    	newCompositor = fModelGroupHelper.getCompositor("choice");
			    }else{
			    	newCompositor = fModelGroupHelper.getCompositor("sequence");
			    }
				cmdFinal.append(
					SetCommand.create(fEditingDomain,
					modelGroup,
					modelGroup.ePackageXSD().getXSDModelGroup_Compositor(),
					newCompositor));
		    }
		}

		return cmdFinal;
	}

}
