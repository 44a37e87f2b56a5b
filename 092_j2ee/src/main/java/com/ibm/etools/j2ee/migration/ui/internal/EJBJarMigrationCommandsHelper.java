/*
 * Builds the command chains that migrate EJB 1.1 CMP entities and their relationships to EJB 2.0
 * form. setupCodeGenCommands reads the 1.1 CMP list from the data model and opens one writable
 * artifact edit. For each entity it builds an update root command, configures attribute commands
 * against it, and appends the root to the create chain. Relationship role commands then look up
 * each source entity's root in createCommandMap, so entities must be set up before relationships.
 * Delete commands are gathered in a separate chain.
 */
package com.ibm.etools.j2ee.migration.ui.internal;

import com.ibm.etools.j2ee.commands.CreatePersistentAttributeCommand;
import com.ibm.etools.j2ee.commands.EnterpriseBeanCommand;
import com.ibm.etools.j2ee.commands.IEJBCommand;
import com.ibm.etools.j2ee.commands.IRootCommand;
import com.ibm.etools.j2ee.commands.UpdateContainerManagedEntityCommand;
import com.ibm.etools.j2ee13.commands.CreateEJB20RelationshipCommand;
import com.ibm.etools.j2ee13.commands.CreatePersistent20RoleCommand;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.jst.j2ee.ejb.CMPAttribute;
import org.eclipse.jst.j2ee.ejb.CommonRelationship;
import org.eclipse.jst.j2ee.ejb.CommonRelationshipRole;
import org.eclipse.jst.j2ee.ejb.ContainerManagedEntity;
import org.eclipse.jst.j2ee.ejb.EnterpriseBean;
import org.eclipse.jst.j2ee.ejb.componentcore.util.EJBArtifactEdit;
import org.eclipse.jst.j2ee.ejb.internal.impl.LocalModelledPersistentAttributeFilter;
import org.eclipse.jst.j2ee.internal.EjbModuleExtensionHelper;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class EJBJarMigrationCommandsHelper {

	protected IRootCommand deleteCommand;
	protected IRootCommand createCommand;
	/**
	 * Maps each EnterpriseBean to its root create command; appendCreateCommand fills it and
	 * getCreateCommand(EnterpriseBean) reads it.
	 */
	protected Map createCommandMap = new java.util.HashMap();
	/**
	 * Type name given to the CMR field of a navigable, many-valued role.
	 */
	protected final String COLLECTION_TYPE = "java.util.Collection";
	protected EjbModuleExtensionHelper modHelper;
	/**
	 * Opened for write on the first setupCodeGenCommands call that has CMPs, then reused by later
	 * calls.
	 */
	protected EJBArtifactEdit ejbArtifactEdit = null;

	public IRootCommand getCreateCommand() {
		return createCommand;
	}

	public IRootCommand getDeleteCommand() {
		return deleteCommand;
	}

	/**
	 * @param ejb
	 */
	public EnterpriseBeanCommand getCreateCommand(EnterpriseBean ejb) {
		return (EnterpriseBeanCommand) createCommandMap.get(ejb);
	}

	/**
	 * @param cmd
	 */
	public void appendCreateCommand(IEJBCommand cmd) {
		// The first root command starts the chain; after that, append returns the new chain head,
		// which replaces the field.
		if (createCommand == null && cmd.isRootCommand()) {
			createCommand = (IRootCommand) cmd;
		} else
			createCommand = createCommand.append(cmd);
		// Only enterprise-bean root commands are indexed, keyed by their bean; a second command
		// for the same bean replaces the earlier entry.
		if (cmd.isEnterpriseBeanRootCommand())
			createCommandMap.put(((EnterpriseBeanCommand) cmd).getEjb(), cmd);
	}

	/**
	 * @param rootCommand
	 */
	public void appendDeleteCommand(IRootCommand rootCommand) {
		// The first delete command becomes the head; later ones are appended and the head is
		// replaced by append's result.
		if (deleteCommand == null)
			deleteCommand = rootCommand;
		else
			deleteCommand = deleteCommand.append(rootCommand);
	}

	/**
	 * @param att
	 */
	public void setupAttributeCodeCommands(CMPAttribute att, IRootCommand rootDelete, IRootCommand rootCreate) {
		// The attribute command receives rootCreate in its constructor and is neither stored nor
		// returned here, so any link to the root comes from that constructor.
		CreatePersistentAttributeCommand cmd = new CreatePersistentAttributeCommand(rootCreate, att.getName(), true, false);
		cmd.setSourceMetaType(att);
		cmd.setKey(att.isKey());
		cmd.setGenerateAccessors(true);
	}

	/**
	 * @param cmp
	 */
	private void setupAttributeCodeGenCommands(ContainerManagedEntity cmp, EJBArtifactEdit artifactEdit) {
		UpdateContainerManagedEntityCommand rootDelete = new UpdateContainerManagedEntityCommand(cmp, artifactEdit);
		UpdateContainerManagedEntityCommand rootCreate = new UpdateContainerManagedEntityCommand(cmp, artifactEdit);
		// Only the create root is flagged as migration cleanup.
		rootCreate.setIsMigrationCleanup(true);
		// Only attributes accepted by LocalModelledPersistentAttributeFilter get commands.
		List attributes = cmp.getFilteredFeatures(LocalModelledPersistentAttributeFilter.singleton());
		int size = attributes.size();
		for (int i = 0; i < size; i++) {
			CMPAttribute att = (CMPAttribute) attributes.get(i);
			setupAttributeCodeCommands(att, rootDelete, rootCreate);
		}
		appendCreateCommand(rootCreate);
	}

	public void setupCodeGenCommands(IDataModel config) {
		// create cmp attribute commands
		List cmps = (List) config.getProperty("EJBJarMigrationConfig.get11CMPs");
		// With no 1.1 CMPs this returns at once, so no artifact edit is opened and relationships
		// are skipped as well.
		if (cmps.isEmpty())
			return;
		int size = cmps.size();
		IVirtualComponent comp = (IVirtualComponent) config.getProperty("IArtifactEditOperationDataModelProperties.TARGET_COMPONENT");
		if (ejbArtifactEdit == null)
			ejbArtifactEdit = EJBArtifactEdit.getEJBArtifactEditForWrite(comp);
		for (int i = 0; i < size; i++) {
			ContainerManagedEntity cmp = (ContainerManagedEntity) cmps.get(i);
			setupAttributeCodeGenCommands(cmp, ejbArtifactEdit);
		}
		// Runs after every entity root is appended, because role commands need those roots from
		// createCommandMap.
		setupRelationshipCreationCommands(config);
	}

	public void setupRelationshipCreationCommands(IDataModel config) {
		// relationship create commands
		List rels = (List) config.getProperty("EJBJarMigrationConfig.get11Relationships");
		if (rels.isEmpty())
			return;
		int size = rels.size();
		for (int i = 0; i < size; i++) {
			CommonRelationship rel = (CommonRelationship) rels.get(i);
			setupRelationshipCreationCommands(config, rel);
		}
	}

	public void setupRelationshipCreationCommands(IDataModel config, CommonRelationship rel) {
		CreatePersistent20RoleCommand first = createRelationshipRoleCreationCommand(config, rel.getFirstCommonRole());
		CreatePersistent20RoleCommand second = createRelationshipRoleCreationCommand(config, rel.getSecondCommonRole());
		createRelationshipCreationCommand(config, rel, first, second);
	}

	/**
	 * @param config
	 * @param rel
	 */
	public void createRelationshipCreationCommand(IDataModel config, CommonRelationship rel, CreatePersistent20RoleCommand firstRole, CreatePersistent20RoleCommand secondRole) {
		CreateEJB20RelationshipCommand cmd = new CreateEJB20RelationshipCommand(rel.getName(), firstRole, secondRole);
		appendCreateCommand(cmd);
	}

	public CreatePersistent20RoleCommand createRelationshipRoleCreationCommand(IDataModel config, CommonRelationshipRole role) {
		ContainerManagedEntity sourceCmp = role.getSourceEntity();
		IRootCommand root = getCreateCommand(sourceCmp);
		// An entity with no root command gives a null role, and that null is still passed on to
		// the relationship command.
		if(root == null){
		    return null;
		}
		CreatePersistent20RoleCommand cmd = new CreatePersistent20RoleCommand(root, role.getName());
		CommonRelationshipRole op = role.getOppositeAsCommonRole();
		// Multiplicity comes from the opposite role: if the opposite end is many, this role
		// command is marked many.
		cmd.setIsMany(op.isMany());
		// Only navigable roles get a CMR field named after the role; a many-valued one is typed as
		// java.util.Collection.
		if (role.isNavigable()) {
			cmd.setCmrFieldName(role.getName());
			if (role.isMany()) {
				cmd.setCmrFieldCollectionTypeName(COLLECTION_TYPE);
			}
		}
		cmd.setForward(role.isForward());
		cmd.setKey(role.isKey());
		return cmd;
	}

	/**
	 * Stays null until setupCodeGenCommands has run with a non-empty CMP list.
	 */
	public EJBArtifactEdit getEjbArtifactEdit() {
		return ejbArtifactEdit;
	}

}
