package com.ibm.etools.systems.core.ui.uda;

import com.ibm.etools.systems.subsystems.SubSystem;

import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.widgets.Composite;

/**
 * Tree viewer for managing UDA subsystem's type manager contents, ie, user-defined types.
 */
public class SystemUDTypeTreeView extends TreeViewer
{
	public static final String copyright = "(c) Copyright IBM Corporation 2002.";
	private SystemUDTypeManager udtManager;
	private SubSystem subsystem;

	public SystemUDTypeTreeView(Composite parent, SubSystem ss)
	{
		super(parent);
		subsystem = ss;
		udtManager = subsystem.getUDActionSubsystem().getUDTypeManager();
		this.setContentProvider(udtManager);
		this.setLabelProvider(new LabelProvider());
		// getElements treats a String input as the root
		this.setInput("0"); //$NON-NLS-1$
	}

	/** The type manager whose types this tree shows. */
	public SystemUDTypeManager getTypeManager()
	{
		return udtManager;
	}

	/** Refreshes the given element (the whole tree for null), for the wizards that add types. */
	public void internalRefresh(Object element)
	{
		super.internalRefresh(element);
	}
}
