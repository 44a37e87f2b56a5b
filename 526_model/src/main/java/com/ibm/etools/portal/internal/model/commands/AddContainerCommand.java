/*
 * Adds a new topology container and keeps undo and redo for it. When the owner is a LayoutElement,
 * execute rebuilds the element's root directly: the new container becomes the root and takes over
 * the old children, or, if it has the same type as the current root, a new root of the other type
 * wraps both. For any other owner, CommandUtil.addOrdinal is called with +100 and an EMF
 * AddCommand inserts the container; undo calls it with -100. execute must run first, because undo,
 * redo, getResult and getAffectedObjects all read the command and container it sets.
 */
package com.ibm.etools.portal.internal.model.commands;

import com.ibm.etools.portal.internal.model.ModelUtil;
import com.ibm.etools.portal.internal.model.base.Title;
import com.ibm.etools.portal.internal.model.topology.Container;
import com.ibm.etools.portal.internal.model.topology.ContainerType;
import com.ibm.etools.portal.internal.model.topology.LayoutElement;
import com.ibm.etools.portal.internal.model.topology.TopologyFactory;
import com.ibm.etools.portal.internal.model.topology.TopologyPackage;

import java.util.Collection;
import java.util.Collections;

import org.eclipse.emf.common.command.AbstractCommand;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.domain.EditingDomain;

/**
 * Command state is filled in by execute: container is the new container, rootType the owner's root
 * type seen at execute time, rootContainer the wrapper made only in the same-type case.
 */
public class AddContainerCommand 
	extends AbstractCommand
{
	protected EditingDomain domain;
	protected EObject owner;
	protected ContainerType type;
	protected ContainerType rootType;
	protected Title title;
	protected Collection parameters;
	protected int index;
	protected String uniqueName;
	protected Container container;
	protected Container rootContainer;
	private EReference feature;
	private Command command;
	
	public AddContainerCommand(EditingDomain domain, EObject owner, ContainerType type, Title title) {
		this(domain, owner, type, title, null, -1);
	}
	
	public AddContainerCommand(EditingDomain domain, EObject owner, ContainerType type, Title title, Collection parameters) {
		this(domain, owner, type, title, parameters, -1);
	}	

	public AddContainerCommand(EditingDomain domain, EObject owner, ContainerType type, Title title, Collection parameters, int index) {
		this.domain = domain;
		this.owner = owner;
		this.type = type;
		this.title = title;
		this.parameters = parameters;
		this.index = index;
		this.uniqueName = ModelUtil.getUID(type.getName());
		// The Container-to-Container containment reference, used both by the plain AddCommand path
		// and by addContainer.
		this.feature = TopologyPackage.eINSTANCE.getContainer_Container();
	}
	
	/**
	 * Checks only feature and type; the owner is not checked.
	 */
	public boolean canExecute() {
		if ((feature != null) && (type != null)) 
			return true;
		
		return false;
	}
	
	public void execute() {
		// Built before branching so every path, and getResult, refers to the same instance.
		container = createContainer(type, title, parameters);
		if (owner instanceof LayoutElement) {
			// Collects the undoable steps queued by addContainer; on the two addRootContainer-only
			// paths it stays empty and the root rewrite is done outside it.
			command = new CompoundCommand();
			rootType = getRootContainerType((LayoutElement)owner);
			if (rootType == null) 
				addRootContainer((LayoutElement)owner, container);
			else {
				// Types are compared by enum value, not by instance.
				if (rootType.getValue() != type.getValue()) 
					addRootContainer((LayoutElement)owner, container);
				else {
					// wrap the existing root in a new root of the opposite type
					ContainerType ct = rootType.getValue() == 0 ? ContainerType.COLUMN_LITERAL : ContainerType.ROW_LITERAL;
					// Hook for subclasses; the base version returns null, so the wrapper gets no
					// extra parameters.
					rootContainer = createContainer(ct, null, getParametersForParent());
					addRootContainer((LayoutElement)owner, rootContainer);						
					// rootType was non-null, so W already holds R here and addContainer always
					// queues its steps.
					addContainer(rootContainer, container, index);
				}
			}			
		} else {
			CommandUtil.addOrdinal(owner, index, 100);
			// AddCommand.create goes through the domain's createCommand; with no domain the
			// AddCommand is built directly.
			if (domain != null) 
				command = AddCommand.create(domain, owner, feature, container, index);
			else
				command = new AddCommand(domain, owner, feature, container, index);
		}
		command.execute();		
	}	
	
	/**
	 * command.undo runs first so C is taken out of the wrapper before the wrapper's children are
	 * lifted back to the owner; the reverse order would move C back to the owner along with R.
	 */
	public void undo() {
		command.undo();
		if (owner instanceof LayoutElement) {
			// No root existed at execute time, so emptying the owner restores its original state.
			if (rootType == null) 
				((LayoutElement)owner).getContainer().clear();
			else {
				if (rootType.getValue() != type.getValue()) 
					removeRootContainer((LayoutElement)owner, container);
				else 
					removeRootContainer((LayoutElement)owner, rootContainer);
			}
		} else 
			CommandUtil.addOrdinal(owner, index, -100);		
	}
	
	/**
	 * Mirrors undo in reverse: the root structure is restored first so that command.redo can put C
	 * back into a wrapper that is attached again.
	 */
	public void redo() {
		if (owner instanceof LayoutElement) {
			if (rootType == null) 
				addRootContainer((LayoutElement)owner, container);
			else {
				if (rootType.getValue() != type.getValue())
					addRootContainer((LayoutElement)owner, container);
				else
					addRootContainer((LayoutElement)owner, rootContainer);
			}
		} else 
			CommandUtil.addOrdinal(owner, index, 100);		
		command.redo();
	}	
	
	/**
	 * For a LayoutElement owner the result is the new container, never the wrapper.
	 */
	public Collection getResult() {
		if (owner instanceof LayoutElement) 
			return Collections.singleton(container);
		else
			return command.getResult();
	}	
	
	public Collection getAffectedObjects() {	
		if (owner instanceof LayoutElement) 
			return Collections.singleton(container);
		else 
			return command.getAffectedObjects();
	}	
	
	protected Collection getParametersForParent() { return null; }
	
	/**
	 * A fresh unique name is derived from the type name; a null title or parameter collection is
	 * simply skipped.
	 */
	private Container createContainer(ContainerType ct, Title t, Collection params) {
		TopologyFactory factory = TopologyFactory.eINSTANCE;
		Container cont = factory.createContainer();		
		if (cont != null) {
			cont.setUniqueName(ModelUtil.getUID(ct.getName()));
			cont.setType(ct);
			if (t != null)
				cont.setTitle(t);						
			if (params != null) 
				cont.getParameter().addAll(params);
		}
		return cont;				
	}
	
	/**
	 * The new root gets ordinal -1; only the first existing child is given ordinal 100. Once the
	 * children have moved under root, the clear leaves root as the owner's sole container.
	 */
	private void addRootContainer(LayoutElement o, Container root) {		
		ModelUtil.setParameter(root.getParameter(), "ordinal", "-1");
		EList containers = o.getContainer();
		if ((containers != null) && !containers.isEmpty()) {
			ModelUtil.setParameter(((Container)containers.get(0)).getParameter(), "ordinal", "100");
			root.getContainer().addAll(containers);
		}
		o.getContainer().clear();
		o.getContainer().add(root);		
	}
	
	/**
	 * Inverse of addRootContainer: the root's children go back to the owner and the first of them
	 * gets ordinal -1 again.
	 */
	private void removeRootContainer(LayoutElement o, Container root) {
		o.getContainer().clear();
		EList containers = root.getContainer();
		if ((containers != null) && !containers.isEmpty()) {
			ModelUtil.setParameter(((Container)containers.get(0)).getParameter(), "ordinal", "-1");
			o.getContainer().addAll(containers);
		}			
	}	
	
	/**
	 * Returns null when the element has no containers; that null is what execute and undo test to
	 * choose the no-root path.
	 */
	private ContainerType getRootContainerType(LayoutElement o) {
		EList containers = o.getContainer();
		if ((containers != null) && !containers.isEmpty()) {
			return ((Container)containers.get(0)).getType();
		}
		return null;
	}
	
	/**
	 * idx 0 gives the new container ordinal 100 and the existing first child 200, so the new one
	 * sorts first; any other idx swaps them. These are queued as SetParameterCommands so undo
	 * restores the ordinals.
	 */
	private void addContainer(Container o, Container cont, int idx) {
		EList containers = o.getContainer();
		if ((containers != null) && !containers.isEmpty()) {			
			if (idx == 0) {
				((CompoundCommand)command).append(new SetParameterCommand(domain, cont, "ordinal", "100")); 
				((CompoundCommand)command).append(new SetParameterCommand(domain, (EObject)containers.get(0), "ordinal", "200"));					
			} else {
				((CompoundCommand)command).append(new SetParameterCommand(domain, cont, "ordinal", "200")); 
				((CompoundCommand)command).append(new SetParameterCommand(domain, (EObject)containers.get(0), "ordinal", "100"));					
			}
			((CompoundCommand)command).append(new AddCommand(domain, o, feature, cont, idx));
		}
	}
}
