package com.ibm.etools.msg.reporting.infrastructure.generator;

import com.ibm.etools.msg.reporting.infrastructure.ReportPlugin;
import com.ibm.etools.msg.reporting.infrastructure.ReportingManager;
import com.ibm.etools.msg.reporting.infrastructure.beans.ReportResource;
import com.ibm.etools.msg.reporting.infrastructure.messages.Messages;

import java.util.Iterator;
import java.util.Vector;

import org.eclipse.core.resources.IResource;

/**
 * Provides a mechanism to dispose selected report resources that are required
 * by a Report Unit to generate desired documentation output. This feature
 * detects redundant or duplicate report resources based on their
 * <code>IFile</code> path, logical artifact name, and artifact type.
 * <p>
 * A report resource is determined to be unique and
 * {@link #getNextResource() returned}, if either both the logical artifact name
 * and the artifact type are not set or otherwise distinct even if files are
 * duplicate. If both are set but one is null, the duplicate file resource is
 * also returned. Whereas, if both logical artifact name and artifact type are
 * set and both are equal, the duplicate file resource is discarded and only one
 * result returned.
 */
public class ReportResourceDisposer {

    /**
     * Copyright information statement
     */
    static final String COPYRIGHT = "IBM Confidential \r\n OCO Source Materials \r\n 5724-I66 \r\n \u00a9 Copyright IBM Corporation 2004, 2011."; //$NON-NLS-1$

    /**
     * Starts as an empty vector so the getters and the add method work even when the constructor
     * receives null; it is replaced only by the de-duplicated copy.
     */
    private Vector<ReportResource> reportResources = new Vector<ReportResource>(
	    100);
    /**
     * The value -1 means nothing has been returned yet, so the first getNextResource call moves to
     * index 0.
     */
    private int position = -1;

    /**
     * The disposer class is instantiated with a collection of files that
     * possibly contain duplicate or redundant entries.
     * 
     * @param reportResources
     *            Collection of report resources to be handled by the disposer.
     */
    public ReportResourceDisposer(final Vector<ReportResource> reportResources) {
	if (reportResources != null) {
	    // Duplicates are removed once, here; later calls to add are not checked again, so callers
	    // use isResourceAlreadyInList before adding.
	    this.reportResources = removeDuplicateEntries(reportResources);
	}
    }

    /**
     * Returns the current position within the collection.
     * 
     * @return Integer value of the current position within the collection of
     *         report resources.
     */
    public int getCurrentPosition() {
	return position;
    }

    /**
     * Sets the current position to the default starting value.
     */
    public void setToStartPosition() {
	position = -1;
    }

    /**
     * Returns the current size of the collection.
     * 
     * @return Integer value of the size of the collection of report resources.
     */
    public int getCurrentSize() {
	int count = 0;
	if (this.reportResources != null) {
	    count = this.reportResources.size();
	}
	return count;
    }

    /**
     * Returns the {@link ReportResource} file at the next position inside the
     * collection for which a report unit was identified earlier.
     * <p>
     * The position is -1 by default, when the disposer object was created.
     * Thus, the returned object is the first resource if the collection is not
     * empty.
     * 
     * @return A {@link ReportResource} object with the underlying file to
     *         document, or 'null' if all elements have been traversed.
     */
    public ReportResource getNextResource() {

	ReportResource resource = null;
	// Advances before the bounds check, so each call returns the next element or null once the end
	// is reached.
	position = position + 1;
	if (this.reportResources == null || this.reportResources.size() == 0) {
	    // An empty collection keeps the position at -1, so later calls keep returning null without
	    // the index ever growing.
	    position = -1;
	} else if (position >= this.reportResources.size()) {
	    // Report generation is in this case done.
	    position = this.reportResources.size();
	} else {
	    // Reached only while 0 <= position < size, so get cannot throw here.
	    resource = this.reportResources.get(position);
	}
	return resource;
    }

    /**
     * Checks whether the given report resource was already handled by the
     * disposer so that the file is either documented now or in a next pass.
     * 
     * @param reportResource
     *            The report resource that is/ was compared for duplicates and
     *            should be @link {@link #add(int, ReportResource) inserted} back
     *            into the collection.
     * 
     * @return
     *         <ul>
     *         <li><code>false</code>; if the resource could previously not be
     *         disposed and re-adding as a new entry into the collection is
     *         still necessary.</li>
     *         <li><code>true</code>; if a duplicate was detected and thus no
     *         need to insert the resource into the collection</li>
     *         </ul>
     */
    public boolean isResourceAlreadyHandled(final ReportResource reportResource) {

	boolean isResourceHandled = false;
	IResource resourceToFind = reportResource.getResource();

	String logicalArtifactNameToFind = reportResource
		.getLogicalArtifactName();

	String artifactTypeToFind = reportResource.getArtifactType();

	// Scans only the entries already handed out, indices 0 through position inclusive; with
	// position at -1 the loop does not run and the result is false.
	for (int i = 0; i <= position; i++) {
	    ReportResource compareResource = (ReportResource) this.reportResources
		    .get(i);

	    IResource compareResourceFile = compareResource.getResource();

	    String compareLogicalArtifactName = compareResource
		    .getLogicalArtifactName();

	    String compareArtifactType = compareResource.getArtifactType();

	    // The resource's own entry is skipped by equals, so it never counts as its own duplicate;
	    // matching then compares file locations as strings.
	    if (!reportResource.equals(compareResource)
		    && compareResourceFile.getLocation().toString()
			    .equals(resourceToFind.getLocation().toString())) {
		// When an artifact type is set, only an entry with the same type and the same logical name
		// counts as a duplicate. The name is dereferenced here, so it must not be null whenever a
		// type is set.
		if (artifactTypeToFind != null
			&& artifactTypeToFind.length() > 0) {
		    if (artifactTypeToFind.equals(compareArtifactType)
			    && logicalArtifactNameToFind
				    .equals(compareLogicalArtifactName)) {
			isResourceHandled = true;
			break;
		    }
		} else {
		    // With no type set, a named resource matches the same name or any whole-file entry,
		    // one with no logical name; other named entries of the same file do not match.
		    if (logicalArtifactNameToFind != null
			    && logicalArtifactNameToFind.length() > 0) {
			// the instance of the resource with the same name
			// stops processing now ...
			if (logicalArtifactNameToFind
				.equals(compareLogicalArtifactName)) {
			    isResourceHandled = true;
			    break;
			} else if (compareLogicalArtifactName != null
				&& compareLogicalArtifactName.length() > 0) {
			    // keep iterating ...
			} else {
			    // a main resource stops processing now ...
			    isResourceHandled = true;
			    break;
			}
		    } else {
			// With neither type nor name, only another whole-file entry of the same file counts as
			// handled.
			if (compareLogicalArtifactName != null
				&& compareLogicalArtifactName.length() > 0) {
			    // keep iterating ...
			} else {
			    // a main resource stops processing now ...
			    isResourceHandled = true;
			    break;
			}
		    }
		}
	    }
	}
	return isResourceHandled;
    }

    /**
     * Checks whether the given report resource is already in the list of
     * resources to be handled.
     * <p>
     * Although this class removes duplicate entries, newly added report
     * resources are not checked if equivalent entries already exist in the list
     * and would thus be duplicates again.
     * <p>
     * Opposite to the call {@link #isResourceAlreadyHandled(ReportResource)},
     * this check goes through the remaining list of report resources after the
     * current position.
     * 
     * @param reportResource
     *            The report resource that is compared to the collection of
     *            resources.
     * 
     * @return
     *         <ul>
     *         <li><code>false</code>; if the resource could not be found in the
     *         collection</li>
     *         <li><code>true</code>; if the resource already exists in the
     *         collection</li>
     *         </ul>
     */
    public boolean isResourceAlreadyInList(final ReportResource reportResource) {
	boolean alreadyInList = false;
	IResource resourceToFind = reportResource.getResource();

	String logicalArtifactNameToFind = reportResource
		.getLogicalArtifactName();

	String artifactTypeToFind = reportResource.getArtifactType();

	if (this.reportResources != null) {
	    // Searches the entries after the current position, the ones not yet handed out, using the
	    // same matching rules as isResourceAlreadyHandled but without skipping an equal entry.
	    for (int i = position + 1; i < this.reportResources.size(); i++) {
		ReportResource compareResource = (ReportResource) this.reportResources
			.get(i);

		IResource compareResourceFile = compareResource.getResource();

		String compareLogicalArtifactName = compareResource
			.getLogicalArtifactName();

		String compareArtifactType = compareResource.getArtifactType();

		if (compareResourceFile
			.getLocation()
			.toString()
			.equals(resourceToFind.getLocation().toString())) {
		    if (artifactTypeToFind != null
			    && artifactTypeToFind.length() > 0) {
			if (artifactTypeToFind.equals(compareArtifactType)
				&& logicalArtifactNameToFind
					.equals(compareLogicalArtifactName)) {
			    alreadyInList = true;
			    break;
			}
		    } else {
			if (logicalArtifactNameToFind != null
				&& logicalArtifactNameToFind.length() > 0) {
			    // the instance of the resource with the same name
			    // stops processing now ...
			    if (logicalArtifactNameToFind
				    .equals(compareLogicalArtifactName)) {
				alreadyInList = true;
				break;
			    } else if (compareLogicalArtifactName != null
				    && compareLogicalArtifactName.length() > 0) {
				// keep iterating ...
			    } else {
				// a main resource stops processing now ...
				alreadyInList = true;
				break;
			    }
			} else {
			    if (compareLogicalArtifactName != null
				    && compareLogicalArtifactName.length() > 0) {
				// keep iterating ...
			    } else {
				// a main resource stops processing now ...
				alreadyInList = true;
				break;
			    }
			}
		    }
		}
	    }
	}
	return alreadyInList;
    }

    /**
     * Inserts a report resource at the specified position of the collection.
     * This method is typically called when a report resource was not processed
     * and is thus re-inserted into the collection at the specified position.
     * 
     * @param position
     *            Zero-based index position to insert the resource at.
     * @param reportResource
     *            The file resource to insert into the collection.
     * 
     * @return <code>true</code> if the file was successfully added to the
     *         collection; <code>false</code> otherwise, or if the collection
     *         was not initialized.
     */
    public boolean add(int position, final ReportResource reportResource) {
	boolean added = false;

	if (this.reportResources != null) {
	    try {
		// Vector.add throws ArrayIndexOutOfBoundsException for an index below 0 or above size;
		// that case is reported through handleFault and false is returned.
		this.reportResources.add(position, reportResource);
		added = true;
	    } catch (ArrayIndexOutOfBoundsException e) {
		ReportingManager
			.handleFault(
				ReportResourceDisposer.class.getName()
					+ "_1", //$NON-NLS-1$
				1,
				5,
				null,
				ReportPlugin.getDefault(),
				Messages.ReportResourceDisposer_ArrayOutOfBounds,
				Messages.getString_en("ReportResourceDisposer_ArrayOutOfBounds"), //$NON-NLS-1$
				null, null, e);
	    }
	}
	return added;
    }

    /**
     * Ensures that each file exists only once in the collection of report
     * resources.
     * <p>
     * To be removed, the logical artifact names are compared, as well as their
     * underlying file. If the logical name is set to 'null', the entry is
     * kept, as it refers to the entire file. Otherwise, the entry is only kept
     * if no entry for the complete file exists in the collection.
     * 
     * @param vector
     *            The collection of report resources to process.
     */
    private Vector<ReportResource> removeDuplicateEntries(
	    final Vector<ReportResource> vector) {

	Vector<ReportResource> newList = new Vector<ReportResource>(
		100);

	if (vector != null) {
	    Iterator<ReportResource> iterator = vector.iterator();
	    while (iterator.hasNext()) {
		ReportResource entry = (ReportResource) iterator.next();
		// Exact duplicates, by equals, are dropped first, and the first occurrence keeps its place
		// in the order.
		if (!newList.contains(entry)) {
		    // A null logical name means the whole file and is always kept. Only a null name counts
		    // here, so an empty string is treated like a named artifact.
		    if (entry.getLogicalArtifactName() == null) {
			newList.add(entry);
		    } else if (!containsCompleteResource(vector, entry)) {
			newList.add(entry);
		    }
		}
	    }
	}
	return newList;
    }

    /**
     * Checks whether the entire overall document is already included inside a
     * list of report resources and therefore may be ignored to avoid content
     * duplication.
     * <p>
     * Each resource check has two stages. Initially, the underlying file is
     * compared. If a second instance of the file is found, the logical artifact
     * name of the second resource is checked. If the second instance does not
     * have a logical artifact name and thus refers to the complete resource,
     * any duplicate is not required.
     * 
     * @param list
     *            The collection of report resources to be checked.
     * @param element
     *            A single report resource that was previously retrieved.
     * 
     * @return
     *         <ul>
     *         <li><code>false</code>; if the resource does not yet exist
     *         completely, a duplicate may be added later for distinct artifact
     *         processing</li>
     *         <li><code>true</code>; if the complete resource already exists in
     *         the collection and thus should not be added twice</li>
     *         </ul>
     */
    private boolean containsCompleteResource(final Vector<ReportResource> list,
	    final ReportResource element) {

	boolean containsResource = false;

	if (list != null && element != null) {
	    Iterator<ReportResource> iterator = list.iterator();
	    // Stops at the first whole-file entry for the same resource. Resources are compared by
	    // toString, unlike the location strings used elsewhere, and the element's own resource
	    // must not be null.
	    while (iterator.hasNext() && !containsResource) {
		ReportResource compareEntry = (ReportResource) iterator.next();
		// check the first instance
		if (compareEntry.getResource() != null
			&& compareEntry.getResource().toString()
				.equals(element.getResource().toString())) {
		    // check the second instance
		    if (compareEntry.getLogicalArtifactName() == null) {
			containsResource = true;
		    }
		}
	    }
	}
	return containsResource;
    }

    /**
     * Checks whether the collection of resources contains any entries that have
     * not been documented yet. In this case, processing of the collection
     * should continue.
     * 
     * @return
     *         <ul>
     *         <li><code>false</code>; if all objects are marked as already
     *         documented</li>
     *         <li><code>true</code>; any object is not yet marked as being
     *         documented</li>
     *         </ul>
     */
    public boolean containsResourceToBeDocumented() {
	boolean containsResourceToBeDocumented = false;

	if (this.reportResources != null) {
	    Iterator<ReportResource> iterator = this.reportResources.iterator();
	    // Stops at the first entry not yet documented; an empty or missing collection gives false.
	    while (iterator.hasNext() && !containsResourceToBeDocumented) {
		ReportResource compareResource = (ReportResource) iterator
			.next();
		if (!compareResource.isAlreadyDocumented()) {
		    containsResourceToBeDocumented = true;
		}
	    }
	}
	return containsResourceToBeDocumented;
    }

}
