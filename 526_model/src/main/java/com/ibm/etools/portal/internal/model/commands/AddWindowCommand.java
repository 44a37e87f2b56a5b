/*
 * Adds a new Window that points to an application element, placing it in a Container by wrapping
 * an EMF AddCommand. The constructor stores the data and picks the Container window feature.
 * execute calls CommandUtil.addOrdinal with +100 at the index, builds the window, and then creates
 * and runs the inner AddCommand. undo, redo, getResult and getAffectedObjects delegate to that
 * inner command, so they need execute to have run first.
 */
package com.ibm.etools.portal.internal.model.commands;

import com.ibm.etools.portal.internal.model.ModelUtil;
import com.ibm.etools.portal.internal.model.base.Title;
import com.ibm.etools.portal.internal.model.topology.Container;
import com.ibm.etools.portal.internal.model.topology.TopologyFactory;
import com.ibm.etools.portal.internal.model.topology.TopologyPackage;
import com.ibm.etools.portal.internal.model.topology.Window;

import java.util.Collection;

import org.eclipse.emf.common.command.AbstractCommand;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.domain.EditingDomain;

public class AddWindowCommand extends AbstractCommand {
	protected EditingDomain domain;
	protected EObject owner;
	protected Title title;
	protected String elementRef;
	protected Collection parameters;
	protected int index;
	protected String uniqueName;
	private EReference feature;
	private Command command;

	public AddWindowCommand(EditingDomain domain, EObject owner, String elementRef, Title title) {
		this(domain, owner, elementRef, title, null, -1);
	}

	public AddWindowCommand(EditingDomain domain, EObject owner, String elementRef, Title title, Collection parameters) {
		this(domain, owner, elementRef, title, parameters, -1);
	}

	/**
	 * The unique name is generated once here, so a redo adds a window with the same name. feature
	 * stays null for any owner that is not a Container, which makes canExecute return false.
	 */
	public AddWindowCommand(EditingDomain domain, EObject owner, String elementRef, Title title, Collection parameters, int index) {
		this.domain = domain;
		this.owner = owner;
		this.title = title;
		this.elementRef = elementRef;
		this.parameters = parameters;
		this.index = index;
		this.uniqueName = ModelUtil.getUID("window"); //$NON-NLS-1$
		if (owner instanceof Container) {
			feature = TopologyPackage.eINSTANCE.getContainer_Window();
		} 
	}

	public boolean canExecute() {
		if (feature != null) 
			return true;
		return false;
	}

	public void execute() {
		// Ordinals are adjusted before the add. undo reverses the steps in the opposite order: it
		// undoes the add, then applies -100. redo repeats execute's order.
		CommandUtil.addOrdinal(owner, index, 100);
		Window value = createWindow();
		// With a domain, AddCommand.create goes through the domain's command factory; without one,
		// the AddCommand is built directly with a null domain.
		if (domain != null) { 
			command = AddCommand.create(domain, owner, feature, value, index);
		} else {
			command = new AddCommand(domain, owner, feature, value, index);
		}
		command.execute();
	}

	public void undo() {
		command.undo();		
		CommandUtil.addOrdinal(owner, index, -100);
	}

	public void redo() {
		CommandUtil.addOrdinal(owner, index, 100);
		command.redo();
	}

	/**
	 * command is null until execute runs, so calling these earlier throws a NullPointerException.
	 */
	public Collection getResult() {
		return command.getResult();
	}

	public Collection getAffectedObjects() {
		return command.getAffectedObjects();
	}

	/**
	 * Title and parameters are set only when non-null; the unique name and element reference are
	 * always set, even if elementRef is null.
	 */
	private Window createWindow() {
		TopologyFactory factory = TopologyFactory.eINSTANCE;
		Window window = factory.createWindow();
		if (window != null) {
			window.setUniqueName(uniqueName);
			window.setApplicationElementRef(elementRef);
			if (title != null)
				window.setTitle(title);
			if (parameters != null)
				window.getParameter().addAll(parameters);
		}
		return window;
	}
}
