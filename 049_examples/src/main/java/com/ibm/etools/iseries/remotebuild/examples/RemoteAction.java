package com.ibm.etools.iseries.remotebuild.examples;

import com.ibm.etools.iseries.perspective.model.AbstractISeriesResource;
import com.ibm.etools.iseries.remotebuild.BuildActionDelegate;
import com.ibm.etools.iseries.remotebuild.RBResource;

import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;

import org.eclipse.jface.viewers.IStructuredSelection;

/**
 * This class exists for sole purpose of providing methods which are common
 * across several actions.  This class is optional.
 */
public abstract class RemoteAction extends BuildActionDelegate {

public static final String Copyright =
"(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved.";

// Constructors
/**
 * Creates an instance.
 */
public RemoteAction()
{
}
/**
 * Checks whether every selected element is a local model resource.
 * @return boolean true if the selection is a list of 1 or more local files/folders; false if not.
 */
protected final boolean selectionIsLocal()
{
	// Both null and empty selections count as not local, so an action is never enabled with
	// nothing to act on.
	IStructuredSelection selection = getSelection();
	if (selection == null)
		return false;
	if (selection.isEmpty())
		return false;
	Iterator resources = selection.iterator();
	while (resources.hasNext())
	{
		Object next = resources.next();
		// The first element outside the model ends the scan with false, so a mixed selection is
		// never treated as local.
		if (!(next instanceof AbstractISeriesResource))
			return false;
		AbstractISeriesResource resource = (AbstractISeriesResource)next;
		if (!resource.getIsLocal())
			return false;
	}
	return true;
}
/**
 * Checks whether every selected element is a model resource.
 * @return boolean True if the selection is a list of 1 or more resources in our model; false if not.
 */
protected final boolean selectionIsModelResource()
{
	// The same null and empty rules apply as for the local check; this check skips only the
	// isLocal test.
	IStructuredSelection selection = getSelection();
	if (selection == null)
		return false;
	if (selection.isEmpty())
		return false;
	Iterator resources = selection.iterator();
	while (resources.hasNext())
	{
		Object next = resources.next();
		if (!(next instanceof AbstractISeriesResource))
			return false;
	}
	return true;
}
/**
 * Collects the given resources together with their relatives.
 * @return SortedSet containing all ancestor/descendent relatives of all given files.
 * If any given file is not local, it will not be included in the result.  Thus the result may be
 * empty if no input file is local.
 * @param list List of RBResource objects.
 */
protected final SortedSet getMinimalCompletion(List list)
{
	// The set is keyed by long key, so a resource reached from two given files, such as a shared
	// parent, appears only once.
	SortedSet result = new TreeSet(resourceComparator);
	Iterator iterator = list.iterator();
	while (iterator.hasNext())
	{
		// The cast throws ClassCastException if the list holds anything but RBResource objects.
		RBResource resource = (RBResource)iterator.next();
		result.addAll(complete(resource));
	}
	return result;
}
/**
 * Return a comparator object that sorts resources by their long keys.
 * This comparator is used to sort and retrieve RBResource objects from
 * the model.
 */
private Comparator resourceComparator = new Comparator()
{
    // Ordering is by the long key alone, so two distinct objects with equal keys count as the same
    // element in a TreeSet.
    public int compare(Object first, Object second)
    {
        String keyA = getKey(first);
        String keyB = getKey(second);
        return keyA.compareTo(keyB);
    }
    
    // This two-argument equals does not override Comparator.equals(Object), so TreeSet never calls
    // it.
    public boolean equals(Object first, Object second)
    {
        String keyA = getKey(first);
        String keyB = getKey(second);
        return keyA.equals(keyB);
    }
    
    private String getKey(Object object)
    {
        // Null, non-RBResource and null-key elements are rejected with an exception, so the sets
        // built here cannot hold them.
        if (object == null || !(object instanceof RBResource))
            throw new IllegalArgumentException();
        String key = ((RBResource)object).getLongKey();
        if (key == null)
            throw new IllegalArgumentException();
        return key;
    }
};
/**
 * Collects the given resource together with its relatives.
 * @return SortedSet containing all ancestor/descendent relatives of a given file.
 * If the given file is not local, it will not be included in the result.  Thus the result may be
 * empty if the input file is not local.
 * @param resource RBResource
 */
private final SortedSet complete(RBResource resource)
{
	// A null or non-local resource gives an empty set, so it adds nothing to the caller's union.
	SortedSet result = new TreeSet(resourceComparator);
	if (resource == null)
		return result;
	if (!resource.isLocal())
		return result;
	result.add(resource);
	// Ancestors and descendents are added without their own local check; only the given resource
	// is tested.
	result.addAll(resource.getAncestors());
	result.addAll(resource.getDescendents());
	return result;
}
/**
 * Handles an exception that was thrown by the action.
 * This implementation ignores it.
 */
protected final void handleActionException(Exception exception)
{
}
}
