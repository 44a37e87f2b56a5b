/*
 * Decides whether a selection qualifies: only transform edit parts pass, and only when some input
 * or output designator path contains an array that counts as editable. For each designator,
 * getPathDesignators follows parent links up to the owning mapping and returns the chain with the
 * root first. hasEditableArrays then tests each position with isArray. An array at the head of a
 * path is rejected when the mapping of the path's last designator has a primary refinement with
 * scalar contents.
 */
package com.ibm.etools.sfm.mapping.ui.properties;

import com.ibm.ccl.mapping.Mapping;
import com.ibm.ccl.mapping.MappingDesignator;
import com.ibm.ccl.mapping.internal.validators.ValidatorUtils;
import com.ibm.ccl.mapping.ui.utils.EditPartUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.jface.viewers.IFilter;

/**
 * Filter that selects transforms whose source or target
 * paths contain editable arrays.
 */
public class CardinalityFilter implements IFilter
{
	public static final String copyright = "Licensed Materials - Property of IBM AIMCSFM00 5724T07 (C) Copyright IBM Corp. 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	public boolean select(Object toTest) {
		if (toTest instanceof EditPart) {
			EditPart part = (EditPart) toTest;
			if (EditPartUtils.isEditPartATransform(part)) {
				Mapping mapping = (Mapping) EditPartUtils.getModelObject(part);
				List inputs = mapping.getInputs();
				List outputs = mapping.getOutputs();
				for (Iterator iterator = inputs.iterator(); iterator.hasNext();) {
					MappingDesignator object = (MappingDesignator) iterator.next();
					List<MappingDesignator> designators = getPathDesignators(object);
					if (hasEditableArrays(designators)) {
						return true;
					}
				}
				for (Iterator iterator = outputs.iterator(); iterator.hasNext();) {
					MappingDesignator object = (MappingDesignator) iterator.next();
					List<MappingDesignator> designators = getPathDesignators(object);
					if (hasEditableArrays(designators)) {
						return true;
					}
				}	
				return false;			}
		}
		return false;
	}
	

	/**
	 * Goes two eContainer steps up and returns null when either step is missing or the grandparent
	 * is not a Mapping.
	 */
	protected Mapping getParentMapping(MappingDesignator parent) {
		
		EObject container = parent.eContainer(); // container of the designator
		if (container != null) {
			container = container.eContainer();  // the mapping, if any, owns that container
			if (container != null && container instanceof Mapping) {
				return (Mapping)container;
			}
		}
		return null;
		
	}
	

	/**
	 * Walks from the start designator through getParent, inserting each at index 0, so the list
	 * ends with the start designator. The walk stops after a designator owned directly by the
	 * start mapping or flagged as parent delta, or when a parent is null. Example: start C, whose
	 * parent B is owned by the mapping, gives [B, C]; with no parent mapping the list is empty.
	 */
	protected List<MappingDesignator> getPathDesignators(MappingDesignator startDesignator) {

		List<MappingDesignator> ret = new ArrayList<MappingDesignator>();
		Mapping startMapping = getParentMapping(startDesignator);
		MappingDesignator designator = startDesignator;
		while (startMapping != null && designator != null) {
			ret.add(0, designator);
			if (startMapping == designator.eContainer()) {
				break;
			}
			if (designator.getIsParentDelta()) {
				break;
			}
			designator = designator.getParent();
		}
		return ret;
	}
	
	
	/**
	 * An empty path yields false.
	 */
	protected boolean hasEditableArrays(List<MappingDesignator> designators) {
		for (int i = 0; i < designators.size(); i++) {
			if (isArray(designators, i)) {
				return true;
			}
		}
		return false;
	}
	

	/**
	 * Determine if designator at index i in list is an editable array
	 * @param designators
	 * @param i index to operate on.
	 * @return boolean
	 */
	protected boolean isArray(List<MappingDesignator> designators, int i) {
		
		MappingDesignator designator = designators.get(i);
		if (ValidatorUtils.isArray (designator)) {
			// Only the head of the path gets the scalar-contents check; arrays at later positions
			// always count as editable.
			if (i == 0) {
				// The last element is the start designator, so this resolves the same mapping the
				// walk in getPathDesignators stopped at.
				designator = designators.get(designators.size() - 1);// Last element in the path
				Mapping mapping = getParentMapping (designator);
			
				// With no owning mapping, the head array is treated as editable.
				if (mapping != null) {
					if (ValidatorUtils.hasScalarConents (ValidatorUtils.getPrimaryRefinement (mapping))){
						// scalar contents: the array is not editable
						return false;
					}					
				}
			}
			return true;
		}	
		return false;
	}
}
