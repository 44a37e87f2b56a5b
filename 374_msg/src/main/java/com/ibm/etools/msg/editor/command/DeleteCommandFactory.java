/*
 * Builds delete commands for XML Schema components and message-set messages in the editor's domain
 * model. createGenericDeleteCommand dispatches on the runtime type to one type-specific builder.
 * Each builder walks the component's container chain and picks one of three actions: remove a
 * child from a parent list, set a single-valued parent feature to null, or remove a global
 * component from its schema's contents. Every builder returns a new wrapper carrying the delete
 * label. When no case applies, that wrapper comes back without a command set, so callers never
 * receive null.
 */
package com.ibm.etools.msg.editor.command;

import com.ibm.etools.common.command.CompoundCommand;
import com.ibm.etools.emf.ref.RefBaseObject;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.model.DomainModel;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.msgmodel.XSDToMRMapper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDAttributeUse;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDWildcard;

public class DeleteCommandFactory extends BaseCommandFactory {
	/**
	 * Resolved once per factory from the plugin's message resources and shared by every wrapper
	 * this instance creates.
	 */
	private String fDeleteLabel = MSGEditorPlugin.getMSGString("Messages.Action.Delete");

	public DeleteCommandFactory(DomainModel domain) {
		super(domain);
	}

	/**
	 * Types not listed here, such as model groups, particles and wildcards, fall through and get
	 * an empty wrapper; those have their own public builders below.
	 */
	public BaseCommandWrapper createGenericDeleteCommand(Object object) {
		BaseCommandWrapper delCmd = createDeleteCommandWrapper();
		if (object instanceof XSDElementDeclaration) {
			delCmd = createDeleteElementCommand((XSDElementDeclaration) object);

		} else if (object instanceof XSDComplexTypeDefinition) {
			delCmd = createDeleteComplexTypeCommand((XSDComplexTypeDefinition) object);

		} else if (object instanceof XSDSimpleTypeDefinition) {
			delCmd = createDeleteSimpleTypeCommand((XSDSimpleTypeDefinition) object);

		} else if (object instanceof XSDModelGroupDefinition) {
			delCmd = createDeleteModelGroupDefinitionCommand((XSDModelGroupDefinition) object);

		} else if (object instanceof XSDAttributeGroupDefinition) {
			delCmd = createDeleteAttributeGroupCommand((XSDAttributeGroupDefinition) object);

		} else if (object instanceof XSDAttributeDeclaration) {
			delCmd = createDeleteAttributeCommand((XSDAttributeDeclaration) object);
		
		} else if (object instanceof MRMessage) {
		    delCmd = createDeleteMRMessageCommand((MRMessage) object);
		}
		return delCmd;
	}

    /**
     * Precondition: the message's container must be an MRMsgCollection, or the cast throws. Both
     * removals go into one CompoundCommand so the message and its mapper are deleted together.
     */
    public BaseCommandWrapper createDeleteMRMessageCommand(MRMessage message) {
        BaseCommandWrapper delCmd = createDeleteCommandWrapper();
        CompoundCommand cmd = new CompoundCommand();
        
        // Remove the MRMessage and its associated XSDToMRMapping from the msg collection
        MRMsgCollection msgcol = (MRMsgCollection) message.refContainer();
        cmd.append(createRemoveCommand(msgcol, 
                fMSGModelPackage.getMRMsgCollection_MRMessage(), 
                message));
        
        // The mapper is reached as the container of the message definition; if the definition is
        // missing or uncontained, only the message itself is removed.
        RefBaseObject refBO = message.getMessageDefinition();
        if (refBO != null && refBO.refContainer() != null) {
	        XSDToMRMapper mapper = (XSDToMRMapper) refBO.refContainer();
	        cmd.append(createRemoveCommand(msgcol, 
	            	        fMSGModelPackage.getMRMsgCollection_XSDToMRMapper(), 
	            	        mapper));
        }
        
        delCmd.setCommand(cmd);
        return delCmd;
    }
    
	/**
	 * Removes the enclosing particle rather than the group itself, so the parent group is not left
	 * holding an empty particle. A group whose particle sits anywhere other than a model group
	 * gets no command.
	 */
	public BaseCommandWrapper createDeleteModelGroup(XSDModelGroup mgroup) {
		BaseCommandWrapper delCmd = createDeleteCommandWrapper();
		if ( (mgroup.refContainer()) instanceof XSDParticle) {
			XSDParticle parent = (XSDParticle)mgroup.refContainer();
			if ((parent.refContainer()) instanceof XSDModelGroup) {
				XSDModelGroup pmgroup = (XSDModelGroup)parent.refContainer();
				delCmd.setCommand(createRemoveCommand(pmgroup, pmgroup.ePackageXSD().getXSDModelGroup_Contents(), parent));
			}
		} else 
			if ((mgroup.refContainer()) instanceof XSDModelGroupDefinition) {
			XSDModelGroupDefinition parent = (XSDModelGroupDefinition)mgroup.refContainer();
			delCmd.setCommand(createSetCommand(parent, parent.ePackageXSD().getXSDModelGroupDefinition_ModelGroup(), null));
		}
		return delCmd;
	}

	public BaseCommandWrapper createDeleteTypeDefinitionCommand(XSDTypeDefinition type) {
		BaseCommandWrapper delCmd = createDeleteCommandWrapper();
		if (type instanceof XSDComplexTypeDefinition) {
			delCmd = createDeleteComplexTypeCommand((XSDComplexTypeDefinition) type);
		} else if (type instanceof XSDSimpleTypeDefinition) {
			delCmd = createDeleteSimpleTypeCommand((XSDSimpleTypeDefinition) type);
		}
		return delCmd;
	}

	public BaseCommandWrapper createDeleteSimpleTypeCommand(XSDSimpleTypeDefinition stype) {
		BaseCommandWrapper delCmd = createDeleteCommandWrapper();
		// Only global simple types can be deleted here; an anonymous or local type yields an empty
		// wrapper.
		if (XSDHelper.getSimpleTypeDefinitionHelper().isGlobalSimpleType(stype)) {
			delCmd = createDeleteGlobalContentsCommand(((XSDConcreteComponent) stype).getSchema(), stype);
		}
		return delCmd;
	}

	public BaseCommandWrapper createDeleteComplexTypeCommand(XSDComplexTypeDefinition ctype) {
		BaseCommandWrapper delCmd = createDeleteCommandWrapper();
		// As with simple types, only global complex types get a delete command.
		if (XSDHelper.getComplexTypeDefinitionHelper().isGlobalComplexType(ctype)) {
			delCmd = createDeleteGlobalContentsCommand(((XSDConcreteComponent) ctype).getSchema(), ctype);
		}
		return delCmd;
	}

	public BaseCommandWrapper createDeleteModelGroupDefinitionCommand(XSDModelGroupDefinition mgroup) {
		BaseCommandWrapper delCmd = createDeleteCommandWrapper();
		// A reference lives inside a particle. In a model group the particle is removed; as the
		// whole content of a complex type, the type's content is set to null. A definition that is
		// not a reference is removed from the schema.
		if (mgroup.isModelGroupDefinitionReference()) {
			XSDParticle part = (XSDParticle)mgroup.refContainer();
			if (part.refContainer() instanceof XSDModelGroup) {
				XSDModelGroup parent = (XSDModelGroup)part.refContainer();
				delCmd.setCommand(createRemoveCommand(parent, parent.ePackageXSD().getXSDModelGroup_Contents(), part));
			} else 
				if (part.refContainer() instanceof XSDComplexTypeDefinition) {
				XSDComplexTypeDefinition parent = (XSDComplexTypeDefinition)part.refContainer();
				delCmd.setCommand(createSetCommand(parent, parent.ePackageXSD().getXSDComplexTypeDefinition_Content(), null));
			}
		} else {
			delCmd = createDeleteGlobalContentsCommand(((XSDConcreteComponent) mgroup).getSchema(), mgroup);
		}
		return delCmd;
	}

	public BaseCommandWrapper createDeleteElementCommand(XSDElementDeclaration elem) {
		BaseCommandWrapper delCmd = createDeleteCommandWrapper();
		// Local elements and element references are deleted by removing their particle from the
		// parent model group. Any other container of that particle produces an empty wrapper.
		if (XSDHelper.getElementDeclarationHelper().isLocalOrElementRef(elem)) {
			XSDParticle part = (XSDParticle)elem.refContainer();
			if (part.refContainer() instanceof XSDModelGroup) {
				XSDModelGroup parent = (XSDModelGroup)part.refContainer();
				delCmd.setCommand(createRemoveCommand(parent, parent.ePackageXSD().getXSDModelGroup_Contents(), part));
			}
		} else {
			delCmd = createDeleteGlobalContentsCommand(((XSDConcreteComponent) elem).getSchema(), elem);
		}
		return delCmd;
	}

	public BaseCommandWrapper createDeleteAnyElementCommand(XSDWildcard wcard) {
		BaseCommandWrapper delCmd = createDeleteCommandWrapper();
		// An element wildcard is only handled when it is wrapped in a particle inside a model
		// group.
		RefBaseObject cont = wcard.refContainer();
		if (cont instanceof XSDParticle) {
			XSDParticle part = (XSDParticle)cont;
			if (part.refContainer() instanceof XSDModelGroup) {
				XSDModelGroup parent = (XSDModelGroup)part.refContainer();
				delCmd.setCommand(createRemoveCommand(parent, parent.ePackageXSD().getXSDModelGroup_Contents(), part));
			}
		}
		return delCmd;
	}

	/**
	 * Two independent checks: a particle in a model group is removed from its contents, while a
	 * particle that is a complex type's content is cleared by setting that content to null.
	 */
	public BaseCommandWrapper createDeleteParticleCommand(XSDParticle part) {
		BaseCommandWrapper delCmd = createDeleteCommandWrapper();
		RefBaseObject cont = part.refContainer();
		if (cont instanceof XSDModelGroup) {
			XSDModelGroup parent = (XSDModelGroup)cont;
			delCmd.setCommand(createRemoveCommand(parent, parent.ePackageXSD().getXSDModelGroup_Contents(), part));
		}
		if (cont instanceof XSDComplexTypeDefinition) {
			XSDComplexTypeDefinition parent = (XSDComplexTypeDefinition)cont;
			delCmd.setCommand(createSetCommand(parent, parent.ePackageXSD().getXSDComplexTypeDefinition_Content(), null));
		}
		return delCmd;
	}

	public BaseCommandWrapper createDeleteAnyAttributeCommand(XSDWildcard awc) {
		BaseCommandWrapper delCmd = createDeleteCommandWrapper();
		// The attribute wildcard is a single-valued feature on both possible owners, so deletion
		// sets it to null instead of removing it from a list.
		if (awc.refContainer() instanceof XSDComplexTypeDefinition) {
			XSDComplexTypeDefinition parent = (XSDComplexTypeDefinition)awc.refContainer();
			delCmd.setCommand(createSetCommand(parent, parent.ePackageXSD().getXSDComplexTypeDefinition_AttributeWildcardContent(), null));
		} else 
			if (awc.refContainer() instanceof XSDAttributeGroupDefinition) {
			XSDAttributeGroupDefinition parent = (XSDAttributeGroupDefinition)awc.refContainer();
			delCmd.setCommand(createSetCommand(parent, parent.ePackageXSD().getXSDAttributeGroupDefinition_AttributeWildcardContent(), null));
		}
		return delCmd;
	}

	public BaseCommandWrapper createDeleteAttributeCommand(XSDAttributeDeclaration ad) {
		BaseCommandWrapper delCmd = createDeleteCommandWrapper();
		// A local attribute or reference sits inside an XSDAttributeUse, and it is the use that
		// gets removed, from either a complex type's attribute contents or an attribute group's
		// contents.
		if (XSDHelper.getAttributeDeclarationHelper().isLocalOrAttributeRef(ad)) {
			XSDAttributeUse ause = (XSDAttributeUse)ad.refContainer();
			if (ause.refContainer() instanceof XSDComplexTypeDefinition) {
				XSDComplexTypeDefinition parent = (XSDComplexTypeDefinition)ause.refContainer();
				delCmd.setCommand(createRemoveCommand(parent, parent.ePackageXSD().getXSDComplexTypeDefinition_AttributeContents(), ause));
			} else 
				if (ause.refContainer() instanceof XSDAttributeGroupDefinition) {
				XSDAttributeGroupDefinition parent = (XSDAttributeGroupDefinition)ause.refContainer();
				delCmd.setCommand(createRemoveCommand(parent, parent.ePackageXSD().getXSDAttributeGroupDefinition_Contents(), ause));
			}
		} else {
			delCmd = createDeleteGlobalContentsCommand(((XSDConcreteComponent) ad).getSchema(), ad);
		}
		return delCmd;
	}

	public BaseCommandWrapper createDeleteAttributeGroupCommand(XSDAttributeGroupDefinition ag) {
		BaseCommandWrapper delCmd = createDeleteCommandWrapper();
		// For a reference, the group object itself is the entry in the owner's attribute contents
		// and is removed directly. A non-reference definition is treated as global.
		if (XSDHelper.getAttributeGroupDefinitionHelper().isAttributeGroupRef(ag)) {
			if (ag.refContainer() instanceof XSDComplexTypeDefinition) {
				XSDComplexTypeDefinition parent = (XSDComplexTypeDefinition)ag.refContainer();
				delCmd.setCommand(createRemoveCommand(parent, parent.ePackageXSD().getXSDComplexTypeDefinition_AttributeContents(), ag));
			} else 
				if (ag.refContainer() instanceof XSDAttributeGroupDefinition) {
				XSDAttributeGroupDefinition parent = (XSDAttributeGroupDefinition)ag.refContainer();
				delCmd.setCommand(createRemoveCommand(parent, parent.ePackageXSD().getXSDAttributeGroupDefinition_Contents(), ag));
			}
		} else {
			delCmd = createDeleteGlobalContentsCommand(((XSDConcreteComponent) ag).getSchema(), ag);
		}
		return delCmd;
	}

	private BaseCommandWrapper createDeleteGlobalContentsCommand(XSDSchema ns, RefObject onode) {
		BaseCommandWrapper delCmd = createDeleteCommandWrapper();
		// Acts only when the node is a direct child of a schema; otherwise the wrapper stays
		// empty. Callers pass the node's own getSchema() as ns.
		if (onode.refContainer() instanceof XSDSchema) {
			delCmd.setCommand(createRemoveCommand(ns, ((XSDConcreteComponent) ns).ePackageXSD().getXSDSchema_Contents(), onode));
		}
		return delCmd;
	}

	/**
	 * A new wrapper per call, so commands built by separate calls never share state.
	 */
	private BaseCommandWrapper createDeleteCommandWrapper() {
		return new BaseCommandWrapper(this.getDomainModel(), fDeleteLabel);
	}
}
