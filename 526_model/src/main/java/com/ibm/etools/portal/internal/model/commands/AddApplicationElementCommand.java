/*
 * Creates an application element and adds it to an application tree, optionally first creating a
 * nested tree under owner. execute picks or creates the target tree, builds the element from the
 * stored type, title, description and parameters, and runs one AddCommand. When a nested tree is
 * created, its add runs first as a separate pre-command. undo and redo replay both commands in
 * mirrored order. Result and affected objects come from the element's add command, so they are
 * only available after execute.
 */
package com.ibm.etools.portal.internal.model.commands;

import com.ibm.etools.portal.internal.model.ModelUtil;
import com.ibm.etools.portal.internal.model.base.Description;
import com.ibm.etools.portal.internal.model.base.Title;
import com.ibm.etools.portal.internal.model.topology.ApplicationElement;
import com.ibm.etools.portal.internal.model.topology.ApplicationElementType;
import com.ibm.etools.portal.internal.model.topology.ApplicationTree;
import com.ibm.etools.portal.internal.model.topology.IbmPortalTopology;
import com.ibm.etools.portal.internal.model.topology.TopologyFactory;
import com.ibm.etools.portal.internal.model.topology.TopologyPackage;

import java.util.Collection;

import org.eclipse.emf.common.command.AbstractCommand;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.domain.EditingDomain;

public class AddApplicationElementCommand extends AbstractCommand
{
	protected EditingDomain domain;
	protected EObject owner;
	protected ApplicationTree applicationTree;
	protected ApplicationElementType type;
	protected Title title;
	protected Description desc;
	protected Collection parameters;
	protected int index;
	/**
	 * By default this comes from ModelUtil.getUID on the type's name.
	 */
	protected String uniqueName;
	
	/**
	 * Set through setParentUniqueName. When set and owner sits directly in the topology, execute
	 * creates a child tree with this name.
	 */
	private String parentUniqueName;
	private Command command;
	private Command preCommand;

	public AddApplicationElementCommand(EditingDomain domain, EObject owner, ApplicationElementType type, Title title)
	{
		// An index of -1 makes the add append to the end of the tree's element list.
		this(domain, owner, type, title, null, -1);
	}
	
	public AddApplicationElementCommand(EditingDomain domain, EObject owner, ApplicationElementType type, Title title, Collection parameters)
	{
		this(domain, owner, type, title, parameters, -1);
	}
	
	public AddApplicationElementCommand(EditingDomain domain, EObject owner, ApplicationElementType type, Title title, Collection parameters, int index)
	{
		this(domain, owner, type, title, parameters, index, ModelUtil.getUID(type.getName()));
	}
	
	public AddApplicationElementCommand(EditingDomain domain, EObject owner, ApplicationElementType type, Title title, Collection parameters, int index, String uniqueName)
	{
		this.domain = domain;
		this.owner = owner;
		this.type = type;
		// A missing title is replaced with an "en" title with empty text, so the element always
		// has a title.
		this.title = title != null ? title : ModelUtil.createTitle("en", "");
		this.parameters = parameters;
		this.index = index;
		this.uniqueName = uniqueName;
	}

	public boolean canExecute() {
		if (!(owner instanceof ApplicationTree || owner instanceof IbmPortalTopology)) {
			return false;
		}
		
		return true;
	}
	
	public void execute() 
	{
		// Here owner is the parent of the new tree. The tree's add runs immediately so the element
		// can then be added to it.
		if (owner.eContainer() instanceof IbmPortalTopology && parentUniqueName != null) {
			applicationTree = createApplicationTree();
			EReference feature = TopologyPackage.eINSTANCE.getApplicationTree_ApplicationTree();
			if (domain != null) {
				preCommand = AddCommand.create(domain, owner, feature, applicationTree);
			}
			else {
				preCommand = new AddCommand(domain, owner, feature, applicationTree);
			}
			preCommand.execute();
		}
		else if (owner instanceof ApplicationTree) {
			applicationTree = (ApplicationTree)owner;
		}
		
		ApplicationElement value = createApplicationElement();
		
		EReference feature = TopologyPackage.eINSTANCE.getApplicationTree_ApplicationElement();
		if (domain != null) {
			command = AddCommand.create(domain, applicationTree, feature, value, index);
		}
		else {
			command = new AddCommand(domain, applicationTree, feature, value, index);
		}
		command.execute();
	}
	
	public void undo()
	{
		// The element is removed before the tree that holds it, the reverse of redo's order.
		command.undo();
		if (preCommand != null) {
			preCommand.undo();
		}
	}
	
	public void redo()
	{
		if (preCommand != null) {
			preCommand.redo();
		}
		command.redo();
	}
	
	public Collection getResult() {
		// command is set only in execute, so this must not be called before execution.
		return command.getResult();
	}

	public Collection getAffectedObjects() {
		return command.getAffectedObjects();
	}
	
	protected void setParentUniqueName(String parentUniqueName) {
		this.parentUniqueName = parentUniqueName;
	}
	
	private ApplicationTree createApplicationTree() {
		TopologyFactory factory = TopologyFactory.eINSTANCE;
		ApplicationTree at = factory.createApplicationTree();
		if (at != null) {
			at.setUniqueName(parentUniqueName);
		}
		
		return at;
	}
	
	private ApplicationElement createApplicationElement() {
		TopologyFactory factory = TopologyFactory.eINSTANCE;
		ApplicationElement ae = factory.createApplicationElement();
		if (ae != null) {
			ae.setUniqueName(uniqueName);
			ae.setType(type);
			ae.setTitle(title);
			// The description and parameters are applied only when present.
			if (desc != null) {
				ae.setDescription(desc);
			}
			if (parameters != null) {			
				ae.getParameter().addAll(parameters);
			}
		}
		return ae;
	}
	
}
