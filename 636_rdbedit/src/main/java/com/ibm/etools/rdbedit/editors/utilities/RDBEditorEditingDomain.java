/*
 * Routes EMF commands through a separately supplied RDB command stack instead of the stack of the
 * base adapter-factory editing domain. The base class receives null for its own stack. Execution
 * flows from execute(command) to execute(label, command), which checks canExecute, relabels the
 * command, and hands it to executeViaStack. The domain also keeps a reference to its owning
 * editor, which starts as null and is attached later through setEditor.
 */
package com.ibm.etools.rdbedit.editors.utilities;

import com.ibm.etools.rsc.core.ui.extensions.edit.IRDBCommandStack;
import com.ibm.etools.rsc.core.ui.extensions.edit.RDBCommandStack;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.edit.command.AbstractOverrideableCommand;
import org.eclipse.emf.edit.command.OverrideableCommand;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;

public class RDBEditorEditingDomain extends AdapterFactoryEditingDomain {

	/**
	 * This keeps track of the command stack for this domain.
	 */
	protected IRDBCommandStack iCommandStack;
	
	/**
	 * Stays null until setEditor is called, so callers of getEditor must handle null.
	 */
	protected RDBEditor iEditor; 
	
	public RDBEditorEditingDomain(AdapterFactory adapterFactory, IRDBCommandStack commandStack) {
		// The base class gets a null command stack; every execution in this class goes through
		// iCommandStack instead.
		super(adapterFactory,null);
		iCommandStack = commandStack;
		iEditor = null;
	}

	/**
	 * Same as the first constructor, but takes the concrete RDBCommandStack and passes a resource
	 * set to the base class.
	 */
	public RDBEditorEditingDomain(AdapterFactory adapterFactory, RDBCommandStack commandStack, ResourceSet resourceSet) {
		super(adapterFactory,null, resourceSet);
		iCommandStack = commandStack;
		iEditor = null;
	}

	/**
	 * This executes the command through the {@link #getRDBCommandStack()}.
	 */
	public void execute(OverrideableCommand command) {
		execute(command.getLabel(), command);
	}

	/**
	 * This executes the command through the {@link #getRDBCommandStack()}.
	 */
	public void execute(String label, OverrideableCommand command) {
		// A command that cannot execute is dropped without notice. The next line's cast requires
		// the command to be an AbstractOverrideableCommand; any other type throws
		// ClassCastException.
		if (command.canExecute()) {
			((AbstractOverrideableCommand) command).setLabel(label);
			executeViaStack(command);
		}
	}

	public void executeViaStack(OverrideableCommand command) {
		getRDBCommandStack().execute(command);
	}

	public IRDBCommandStack getRDBCommandStack() {
		return iCommandStack;
	}

	public RDBEditor getEditor() {
		return iEditor;
	}

	public void setEditor(RDBEditor editor) {
		this.iEditor = editor;
	}

}
