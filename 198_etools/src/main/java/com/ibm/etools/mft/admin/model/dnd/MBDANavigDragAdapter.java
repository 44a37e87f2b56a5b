/*
 * Drag source for the navigator tree that lets a drag start only when the selected navigator
 * object allows it, then supplies the selection as workspace resources. Both dragStart and
 * dragSetData read the current selection from the provider given at construction, so the data
 * matches what the user dragged. Each selected object is asked for its resource view through
 * getAdapter with the IMBDANavigResource class, which navigResourceClass loads once by name and
 * caches.
 */
package com.ibm.etools.mft.admin.model.dnd;

import com.ibm.etools.mft.admin.model.artifacts.IMBDANavigObject;
import com.ibm.etools.mft.admin.model.artifacts.IMBDANavigResource;
import com.ibm.etools.mft.admin.util.MbdaModelUtil;

import java.util.Iterator;

import org.eclipse.core.resources.IResource;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.dnd.DragSourceAdapter;
import org.eclipse.swt.dnd.DragSourceEvent;
import org.eclipse.ui.part.ResourceTransfer;

/**
 * Drag support for administered object navigator.
 *
 */
public class MBDANavigDragAdapter extends DragSourceAdapter
{
	public static final String copyright =
		"Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 " +
		"(c)Copyright Examplesoft Corp. 2002, 2006 - All Rights Reserved. US Government" +
		" Users Restricted Rights - Use,duplication or disclosure restricted by" +
		" GSA ADP Schedule Contract with Examplesoft Corp.";


	ISelectionProvider ivSelectionProvider;

	public MBDANavigDragAdapter(ISelectionProvider provider)
	{
		ivSelectionProvider = provider;
	}

	/**
	 * Method dragStart.
	 * @param event
	 */
	public void dragStart(DragSourceEvent event)
	{
		// Setting doit to false cancels the drag.
		event.doit = canDrag();
	}

	/**
	 * Method dragSetData.
	 * @param event
	 */
	public void dragSetData(DragSourceEvent event)
	{
		// only resource transfers are supplied
		if (ResourceTransfer.getInstance().isSupportedType(event.dataType))
		{

			// get selected objects			
			ISelection selection = ivSelectionProvider.getSelection();
			// An empty or unstructured selection leaves event.data unset.
			if (selection.isEmpty() || !(selection instanceof IStructuredSelection))
				return;

			// convert the selection to an array of resources	
			IStructuredSelection ssel = (IStructuredSelection) selection;
			Iterator iterator = ssel.iterator();
			IResource[] data = new IResource[ssel.size()];
			int i = 0;

			while (iterator.hasNext())
			{
				IMBDANavigObject o = (IMBDANavigObject) iterator.next();

				// get the resource to which the object is adapted
				IMBDANavigResource r = (IMBDANavigResource) o.getAdapter(navigResourceClass());
				// Objects with no resource adapter are skipped and contribute no resource.
				if (r == null)
					continue;
				data[i++] = r.getResource();
			}
			event.data = data;
		}
	}

	/**
	 * Method dragFinished.
	 * @param event
	 */
	public void dragFinished(DragSourceEvent event)
	{
		if (!event.doit)
			return;
	}

	/**
	 * Method canDrag.
	 * @return boolean
	 */
	protected boolean canDrag()
	{
		boolean result = false;

		ISelection selection = ivSelectionProvider.getSelection();
		if (selection instanceof IStructuredSelection)
		{
			// Only the object that MbdaModelUtil picks from the selection decides, through its own
			// canDrag.
			IMBDANavigObject o = MbdaModelUtil.getSelectedMBDAObject((IStructuredSelection) selection);
			result = o.canDrag();
		}

		return result;
	}

	static Class navigResourceClass;
	/**
	 * Loads the interface by name on the first call and caches it in the static field; a missing
	 * class surfaces as NoClassDefFoundError rather than a checked exception.
	 */
	static Class navigResourceClass()
	{
		if (navigResourceClass == null)
		{
			Class cls;
			try
			{
				cls = Class.forName("com.ibm.etools.mft.admin.model.artifacts.IMBDANavigResource");
			}
			catch (ClassNotFoundException e)
			{
				throw new NoClassDefFoundError(e.getMessage());

			}
			navigResourceClass = cls;
		}
		return navigResourceClass;
	}
}
