package com.ibm.etools.systems.core.ui.actions;

import java.util.Iterator;
import java.util.ResourceBundle;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

import com.ibm.etools.systems.core.SystemBasePlugin;

/**
 * The base of the framework's actions. The label and tooltip come either as text or from a
 * resource bundle under "<prefix>label" / "<prefix>tooltip" (prefix with or without its trailing
 * dot). The action follows a selection: a selection-sensitive action is enabled when the selection
 * is not empty, holds a single object unless multiple selection is allowed, every object passes
 * {@link #checkObjectType(Object)} and {@link #updateSelection(IStructuredSelection)} answers true.
 */
public class SystemBaseAction extends Action implements ISystemAction
{
	protected Shell shell;
	protected Viewer viewer;
	private ISelectionProvider selectionProvider;
	private IStructuredSelection selection = StructuredSelection.EMPTY;
	private Iterator selectionIterator;
	private boolean allowOnMultipleSelection = true;
	private boolean selectionSensitive = true;
	private String contextMenuGroup;
	private String helpId;

	public SystemBaseAction(String label, String tooltip, ImageDescriptor image, Shell shell)
	{
		super(label, image);
		if (tooltip != null)
			setToolTipText(tooltip);
		this.shell = shell;
	}

	public SystemBaseAction(String label, String tooltip, Shell shell)
	{
		this(label, tooltip, (ImageDescriptor)null, shell);
	}

	public SystemBaseAction(String label, ImageDescriptor image, Shell shell)
	{
		this(label, null, image, shell);
	}

	public SystemBaseAction(String label, Shell shell)
	{
		this(label, null, (ImageDescriptor)null, shell);
	}

	public SystemBaseAction(ResourceBundle rb, String prefix, ImageDescriptor image, Shell shell)
	{
		this(getString(rb, key(prefix, "label")), getString(rb, key(prefix, "tooltip")), image, shell);
	}

	public SystemBaseAction(ResourceBundle rb, String prefix, Shell shell)
	{
		this(rb, prefix, (ImageDescriptor)null, shell);
	}

	private static String key(String prefix, String suffix)
	{
		return prefix.endsWith(".") ? prefix + suffix : prefix + "." + suffix;
	}

	/** The bundle's text of the key; the key when the bundle or the key is missing. */
	public static String getString(ResourceBundle rb, String key)
	{
		return SystemBasePlugin.getString(rb, key);
	}

	// ---- inputs

	public void setInputs(Shell shell, Viewer viewer, ISelection selection)
	{
		setShell(shell);
		setViewer(viewer);
		setSelection(selection);
	}

	public void setShell(Shell shell)
	{
		this.shell = shell;
	}

	/** The shell given; else the viewer's; else the active workbench shell. */
	public Shell getShell()
	{
		if (shell != null && !shell.isDisposed())
			return shell;
		if (viewer != null && viewer.getControl() != null && !viewer.getControl().isDisposed())
			return viewer.getControl().getShell();
		return SystemBasePlugin.getActiveWorkbenchShell();
	}

	public void setViewer(Viewer viewer)
	{
		this.viewer = viewer;
	}

	public Viewer getViewer()
	{
		return viewer;
	}

	/** Follows the provider's selection from now on, starting with its current one. */
	public void setSelectionProvider(ISelectionProvider provider)
	{
		if (selectionProvider != null)
			selectionProvider.removeSelectionChangedListener(this);
		selectionProvider = provider;
		if (provider != null)
		{
			provider.addSelectionChangedListener(this);
			setSelection(provider.getSelection());
		}
	}

	public ISelectionProvider getSelectionProvider()
	{
		return selectionProvider;
	}

	// ---- selection

	public void selectionChanged(SelectionChangedEvent event)
	{
		setSelection(event.getSelection());
	}

	public void setSelection(ISelection selection)
	{
		this.selection = (selection instanceof IStructuredSelection) ? (IStructuredSelection)selection : StructuredSelection.EMPTY;
		selectionIterator = null;
		if (selectionSensitive)
			setEnabled(isEnabledFor(this.selection));
	}

	private boolean isEnabledFor(IStructuredSelection sel)
	{
		if (sel.isEmpty())
			return false;
		if (!allowOnMultipleSelection && sel.size() > 1)
			return false;
		for (Iterator i = sel.iterator(); i.hasNext();)
			if (!checkObjectType(i.next()))
				return false;
		return updateSelection(sel);
	}

	public IStructuredSelection getSelection()
	{
		return selection;
	}

	/** The first selected object (and restarts {@link #getNextSelection()}); null when none. */
	public Object getFirstSelection()
	{
		selectionIterator = selection.iterator();
		return selectionIterator.hasNext() ? selectionIterator.next() : null;
	}

	/** The next selected object after the last one handed out; null at the end. */
	public Object getNextSelection()
	{
		if (selectionIterator == null)
			return getFirstSelection();
		return selectionIterator.hasNext() ? selectionIterator.next() : null;
	}

	/** Whether the action may act on the object; subclasses restrict it. */
	public boolean checkObjectType(Object selectedObject)
	{
		return true;
	}

	/** Whether the action is enabled for the (already checked) selection; subclasses decide. */
	public boolean updateSelection(IStructuredSelection selection)
	{
		return true;
	}

	public void allowOnMultipleSelection(boolean allow)
	{
		allowOnMultipleSelection = allow;
	}

	public boolean isMultipleSelectionAllowed()
	{
		return allowOnMultipleSelection;
	}

	/** A selection-insensitive action stays enabled whatever is selected. */
	public void setSelectionSensitive(boolean sensitive)
	{
		selectionSensitive = sensitive;
		if (!sensitive)
			setEnabled(true);
	}

	public boolean isSelectionSensitive()
	{
		return selectionSensitive;
	}

	// ---- menu group and help

	public void setContextMenuGroup(String group)
	{
		contextMenuGroup = group;
	}

	public String getContextMenuGroup()
	{
		return contextMenuGroup;
	}

	public void setHelp(String id)
	{
		helpId = id;
		setHelpListener(e -> {
			if (PlatformUI.isWorkbenchRunning())
				PlatformUI.getWorkbench().getHelpSystem().displayHelp(helpId);
		});
	}

	public String getHelpContextId()
	{
		return helpId;
	}
}
