package com.ibm.etools.mft.flow.promotion;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.ui.model.IWorkbenchAdapter;

/**
 * Permits drag and drop rearrangements plus dragging a subflow property
 * into the promotion dialog.
 * 
 */
public class PromotionDropAdapter extends RearrangementDropAdapter {
	public static final String copyright = 
		"Licensed Material - Property of Acme Software 5724-E11, 5724-E26 "  //$NON-NLS-1$
			+ "(c)Copyright Acme Software 2002, 2006 - All Rights Reserved. " //$NON-NLS-1$
			+ "US Government Users Restricted Rights - " //$NON-NLS-1$
			+ "Use,duplication or disclosure restricted by " //$NON-NLS-1$
			+ "GSA ADP Schedule Contract with Acme Software.";  //$NON-NLS-1$ 

	protected PromotionDialog dialog;

	/**
	 * Constructor.
	 * 
	 * @param viewer Tree viewer in the promotion dialog
	 * @param dialog Promotion dialog to drop onto
	 */
	public PromotionDropAdapter(NodeTreeViewer viewer, PromotionDialog dialog) {
		super(viewer);
		this.dialog = dialog;
	}

	/**
	 * Determines whether the proposed drag and drop leads to a valid
	 * rearrangement or promotion.
	 * 
	 * @param sourceElements List of items being dragged
	 * @param target Item being dropped on
	 * 
	 * @return A boolean indicating whether the proposed drag and drop is valid
	 */
	@Override
	protected boolean isValidDrop(List sourceElements, Object target) {
		// Only the first dragged item decides whether the whole drag is local, so mixed selections
		// are classified by that item alone; an empty list throws here.
		if (isSourceLocal(sourceElements.get(0))) {
			return super.isValidDrop(sourceElements, target);
		}
		else {
			// Dropping subflow properties into the promotion dialog
			return isValidPromotion(sourceElements, target, false);
		}
	}

	/**
	 * Determines whether the proposed drag and drop leads to a valid
	 * rearrangement.
	 * 
	 * @param sourceElements List of items being dragged
	 * @param target Item being dropped on
	 * 
	 * @return A boolean indicating whether the proposed drag and drop is valid
	 */
	@Override
	protected boolean isValidRearrangement(List sourceElements, Object target) {
		// Superclass rules are checked first, so the property-specific rules below can only narrow
		// what it already accepts.
		if (!super.isValidRearrangement(sourceElements, target))
			return false;
		
		Object firstSourceElement = sourceElements.get(0);
		if (firstSourceElement instanceof PropertySpec) {
			boolean containsOverriddenProperties = false;
			boolean containsPromotedProperties = false;
			Iterator iterator = sourceElements.iterator();

			while (iterator.hasNext()) {
				PropertySpec property = (PropertySpec) iterator.next();

				if (property.isOverridden())
					containsOverriddenProperties = true;
				else
					containsPromotedProperties = true;
				
				// Once both kinds have been seen the answer cannot change, so the rest of the list
				// need not be scanned.
				if (containsOverriddenProperties && containsPromotedProperties)
					break;
			}

			// Dragging both promoted and overridden properties as one
			if (containsOverriddenProperties && containsPromotedProperties) {
				return false;
			}

			// A drop onto a group or node is not limited here; only a property target is checked
			// for being overridden.
			if (containsPromotedProperties && (target instanceof PropertySpec)) {
				// Dragging promoted properties onto an overridden property
				// is illegal
				if (((PropertySpec) target).isOverridden())
					return false;
			}
			
			// Overridden properties are skipped by the promotable check, since hasToBeOverridden
			// is passed as true.
			if (containsOverriddenProperties) {
				// Rearrangement of properties leads to promotion of only
				// overridden properties

				return isValidPromotion(sourceElements, target, true);
			}
			else
				return true;
		}
		else
			return true;
	}

	/**
	 * Determines whether the proposed movement of properties leads to a
	 * valid promotion.
	 * 
	 * @param sourceProperties List of properties being dragged
	 * @param target Item being dropped on or created
	 * @param hasToBeOverridden A boolean indicating whether all the source
	 *                          properties have to be overridden or not
	 * 
	 * @return A boolean indicating whether the proposed movement of properties
	 *         leads to a valid promotion
	 */
	protected boolean isValidPromotion(List sourceProperties, Object target,
			boolean hasToBeOverridden) {
		// When every source is an overridden property, the promotable and compatible checks on the
		// sources are skipped; only the target checks below still apply.
		if (!hasToBeOverridden) {
			// Do not perform this check in case the sourceProperties
			// all have to be overridden

			if (!PromotionPolicy.arePropertiesPromotable(sourceProperties)) {
				// This property is not promotable
				return false;
			}
		}

		// A null target stands for dropping onto empty space, which creates a new node, so it is
		// accepted like a node or group.
		if ((target instanceof NodeSpec) || (target instanceof GroupSpec)
				|| (target == null)) {
			// Properties can be promoted to group spec, node spec or a new node
			// (case when target == null)
			return true;
		}
		else if (target instanceof PropertySpec) {
			// Dragging onto another property means there'll be one promoted group

			PropertySpec property = (PropertySpec) target;
			if (property.isOverridden())
				// Can not promote a group with any overridden property
				return false;

			if (!hasToBeOverridden) {
				// Do not perform this check in case the sourceProperties
				// all have to be overridden

				if (!PromotionPolicy.arePropertiesCompatible(sourceProperties)) {
					// All source properties are not of the same attribute
					return false;
				}
			}

			// An empty target group accepts any compatible sources, since there is nothing to
			// compare against.
			List properties = property.getSubElements();
			if (properties == null || properties.isEmpty()) {
				// No sub elements
				return true;
			}

			// Check if the 1st source property is compatible with the 1st
			// promoted property specified as the target

			List subProperties = new ArrayList(2);
			// Only the first source is compared with the first member of the target; the sources
			// were already checked against each other above, so this covers the whole set.
			// Example: sources A,B that match each other, and target members X,Y, need only A
			// checked against X.
			subProperties.add(sourceProperties.get(0));
			subProperties.add(properties.get(0));

			if (PromotionPolicy.arePropertiesCompatible(subProperties)) {
				return true;
			}
		}
		// Reached for an incompatible property target and for any target of another type.
		return false;
	}

	/**
	 * Performs the drop.
	 * 
	 * @param sourceElements List of items being dragged
	 * @param target Item being dropped on
	 */
	@Override
	protected void doDrop(List sourceElements, Object target) {
		if (isSourceLocal(sourceElements.get(0))) {
			super.doDrop(sourceElements, target);
		}
		else {
			// Dropping subflow properties into the promotion dialog
			performPromotion(sourceElements, target);
		}
	}

	/**
	 * Performs the rearrangement.
	 * 
	 * @param sourceElements List of items being dragged
	 * @param target Item being dropped on
	 */
	@Override
	protected void performRearrangement(List sourceElements, Object target) {
		Object firstSourceElement = sourceElements.get(0);
		
		// An overridden first source marks the whole selection as overridden, because
		// isValidRearrangement rejects mixed selections.
		if ((firstSourceElement instanceof PropertySpec)
				&& ((PropertySpec) firstSourceElement).isOverridden()) {
			
			// Overridden properties dropped anywhere other than a group or property are neither
			// moved nor passed to the superclass.
			if ((target instanceof GroupSpec) || (target instanceof PropertySpec)) {
				// Dropping overridden properties onto a group or property
	
				// Remove property value override(s) of sourceElements
				Iterator iterator = sourceElements.iterator();
				while (iterator.hasNext()) {
					PropertySpec property = (PropertySpec) iterator.next();
					// The parent of an overridden property is assumed to be a PropertySpec; any
					// other parent type throws ClassCastException.
					PropertySpec parent = (PropertySpec) property.getParent(null);
					// Overrides are removed before promotion so a property is not listed both
					// under its old parent and at the new location.
					parent.destroySubElement(property);
				}
	
				// Perform promotion of these properties to a new location
				performPromotion(sourceElements, target);
			}
		}
		else
			super.performRearrangement(sourceElements, target);
	}

	/**
	 * Performs the promotion.
	 * 
	 * @param sourceProperties List of items being dragged
	 * @param target Item being dropped on
	 */
	protected void performPromotion(List sourceProperties, Object target) {
		GroupSpec targetGroup = null;
		PropertySpec targetProperty = null;

		if (target instanceof PropertySpec) {
			targetProperty = (PropertySpec) target;
		}
		else if (target instanceof GroupSpec) {
			targetGroup = (GroupSpec) target;
		}

		// A property target is preferred; otherwise targetGroup is passed, and it is null for node
		// or null targets.
		if (targetProperty != null) {
			dialog.promoteProperties(sourceProperties, targetProperty);
		}
		else {
			dialog.promoteProperties(sourceProperties, targetGroup);
		}
	}

	/**
	 * Determines whether the specified source object belongs to the local
	 * tree or the subflow properties tree.
	 * 
	 * @param sourceItem A node, group or property spec
	 * @return A boolean indicating whether the source object belongs to the
	 * local tree in the promotion dialog or not
	 */
	private boolean isSourceLocal(Object sourceItem) {
		// Any item that is not an IWorkbenchAdapter counts as foreign, and so does a null parent,
		// which also ends the recursion.
		if (!(sourceItem instanceof IWorkbenchAdapter))
			return false;
		
		// Walks up parents until it reaches a NodeSpec; the item is local only if that node's
		// parent is this viewer's input.
		if (sourceItem instanceof NodeSpec) {
			Object root = ((NodeSpec) sourceItem).getParent(null); 
			if (root == viewer.getInput())
				return true;
			else
				return false;
		}
		else {
			return isSourceLocal(((IWorkbenchAdapter) sourceItem).getParent(null));
		}
	}
}
