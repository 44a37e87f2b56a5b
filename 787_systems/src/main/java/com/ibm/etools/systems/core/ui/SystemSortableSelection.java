package com.ibm.etools.systems.core.ui;

import java.util.Arrays;
import java.util.Iterator;

import org.eclipse.jface.viewers.IStructuredSelection;

/**
 * A selected object with its position in its parent's list, so that a selection can be handled in
 * list order rather than in the order the user picked the objects (moving up or down).
 */
public class SystemSortableSelection implements Comparable
{
	private final Object selectedObject;
	private int position;

	public SystemSortableSelection(Object selectedObject)
	{
		this.selectedObject = selectedObject;
	}

	public Object getSelectedObject()
	{
		return selectedObject;
	}

	public void setPosition(int position)
	{
		this.position = position;
	}

	public int getPosition()
	{
		return position;
	}

	public int compareTo(Object other)
	{
		return Integer.compare(position, ((SystemSortableSelection)other).position);
	}

	/** One entry per selected object, in selection order (positions still to be set). */
	public static SystemSortableSelection[] makeSortableArray(IStructuredSelection selection)
	{
		SystemSortableSelection[] array = new SystemSortableSelection[selection.size()];
		int idx = 0;
		for (Iterator i = selection.iterator(); i.hasNext();)
			array[idx++] = new SystemSortableSelection(i.next());
		return array;
	}

	/** Sorts the entries by position, lowest first. */
	public static void sortArray(SystemSortableSelection[] array)
	{
		Arrays.sort(array);
	}

	/** Fills the given array with the entries' objects, in the entries' order; answers it. */
	public static Object[] getSortedObjects(SystemSortableSelection[] array, Object[] objects)
	{
		for (int idx = 0; idx < array.length; idx++)
			objects[idx] = array[idx].getSelectedObject();
		return objects;
	}
}
