/*
 * Detaches a node from every promoted attribute of the flow composite that overrides it, and
 * removes whatever becomes empty as a result. execute walks each EAttribute of the composite and
 * each of its attribute links, and removes the node from any link whose overridden nodes include
 * it. A link left overriding nothing is removed from the composite. An attribute left with no
 * links loses its structural feature, its type classifier and its property descriptor. Each
 * removal is a small nested command that is run at once and pushed onto commandStack, and undo
 * pops them so the steps are reversed in the opposite order.
 */
package com.ibm.etools.fcb.commands;

import com.ibm.etools.eflow.Composition;
import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.eflow.FCMPromotedAttributeLink;
import com.ibm.etools.eflow.Node;
import com.ibm.etools.eflow.PropertyDescriptor;
import com.ibm.etools.eflow.PropertyOrganizer;

import java.util.Iterator;
import java.util.List;
import java.util.Stack;
import java.util.Vector;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.gef.commands.Command;

public class FCBRemovePromotedCommand extends Command {
	public static final String copyright =
		"Licensed Material - Property of IBM 5724-E11, 5724-E26 "
			+ "(c)Copyright IBM Corp. 2002, 2007 - All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use,"
			+ "duplication or disclosure restricted by GSA ADP"
			+ " Schedule Contract with IBM Corp.";

	protected FCMComposite fFlow;
	protected EPackage fFlowEPackage;
	/**
	 * Stays null when the constructor receives a node that is not an FCMBlock, which makes
	 * canExecute report false.
	 */
	protected FCMBlock fNode;
	protected PropertyOrganizer fPropertyOrganizer;
	/**
	 * Holds the nested commands in the order they were executed, so popping yields the latest
	 * removal first.
	 */
	protected Stack commandStack;

	public FCBRemovePromotedCommand(Node node, Composition root) {
		super("");
		if (node instanceof FCMBlock) {
			fNode = (FCMBlock) node;
		}

		fFlow = root.getComposite();
		// Without a composite, the remaining fields stay null and canExecute reports false.
		if (fFlow == null)
			return;
		
		fFlowEPackage = fFlow.getEPackage();
	
		fPropertyOrganizer = fFlow.getPropertyOrganizer();
		commandStack = new Stack();
	}

	public boolean canExecute() {
		if (fFlow == null || fNode == null) {
			return false;
		}
		return true;
	}

	public void execute() {
		RemoveFromListCommand removeFromListCommand = null;
		
		EList eAttributes = fFlow.getEAttributes();
		// Copying to an array lets the loop remove attributes from the composite's features
		// without iterating over a list it is changing.
		Object[] attributes = eAttributes.toArray();
		for (int i = 0; i < attributes.length; i++) {
			EAttribute attr = (EAttribute) attributes[i];
			
			// now we need to find if anybody is promoting this node
			EList attributeLinks = fFlow.getAttributeLinks(attr);
			Iterator it = attributeLinks.iterator();
			// The links are copied first so the iteration does not depend on the returned list
			// while links are removed from the composite inside the loop.
			Vector links = new Vector();
			while (it.hasNext()) {
				links.add(it.next());
			}

			// Counts this attribute's links that still exist. Each link that loses its last
			// overridden node lowers it, and zero means the attribute itself goes. Example: two
			// links, each overriding only this node, go 2 to 1 to 0, and the attribute is deleted
			// after the second.
			int numLinks = links.size();
			Iterator linkIterator = links.iterator();
			while (linkIterator.hasNext()) {
				
				FCMPromotedAttributeLink link =
					(FCMPromotedAttributeLink) linkIterator.next();
				EList overriddenNodes = link.getOverriddenNodes();
				
				Object[] nodes = overriddenNodes.toArray();
				
				// Counts down as the node is taken off this link. For overridden nodes [A, node]
				// the count goes 2 to 1 and the link stays. For [node] alone it goes 1 to 0 and
				// the link is removed.
				int numOverridden = overriddenNodes.size();
				for (int k = 0; k < nodes.length; k++) {
					FCMBlock nextNode = (FCMBlock) nodes[k];
					if (nextNode == fNode) {
						// first we remove the node from the list of overridden properties

						removeFromListCommand = new RemoveFromListCommand(this, link.getOverriddenNodes(), nextNode);
						removeFromListCommand.execute();
						// Each step is executed before it is pushed, so the stack only ever holds
						// commands that have already run.
						commandStack.push(removeFromListCommand);

						numOverridden--;
						if (numOverridden == 0) {
							// if there are no more nodes that are being overridden by this link
							RemoveLinkFromCompositeCommand removeLinkFromCompositeCommand =
								new RemoveLinkFromCompositeCommand(this, fFlow, link);
							removeLinkFromCompositeCommand.execute();
							commandStack.push(removeLinkFromCompositeCommand);
			
							numLinks --;
							if (numLinks == 0) {
								// no links remain for this promoted attribute,
								// so delete the attribute itself
								removeFromListCommand = new RemoveFromListCommand(this, fFlow.getEStructuralFeatures(), attr);
								removeFromListCommand.execute();
								commandStack.push(removeFromListCommand);

								EClassifier eClassifier = attr.getEType();
								// An attribute with no type has no classifier to remove from the
								// flow's package.
								if (eClassifier != null) {
									removeFromListCommand = new RemoveFromListCommand(this, fFlowEPackage.getEClassifiers(), eClassifier);
									removeFromListCommand.execute();
									commandStack.push(removeFromListCommand);
								}
								// Walks the singly linked chain of property descriptors that
								// starts at the organizer, keeping the predecessor so the match
								// can be spliced out. prior stays null when the first descriptor
								// matches, and toDelete ends null if nothing matches.
								PropertyDescriptor prior = null;
								PropertyDescriptor toDelete = fPropertyOrganizer.getPropertyDescriptor();
								while (toDelete != null) {
									if (toDelete.getDescribedAttribute().equals(attr)) {
										break;
									}
									prior = toDelete;
									toDelete = toDelete.getPropertyDescriptor();
								}
								RemoveFromOrganizerCommand removeFromOrganizerCommand = new RemoveFromOrganizerCommand(this, fPropertyOrganizer, prior, toDelete);
								removeFromOrganizerCommand.execute();
								commandStack.push(removeFromOrganizerCommand);
							}
						}
					}
				}
			}
		}
	}

	public void undo() {
		// Popping until empty undoes the nested commands last to first. A link is restored before
		// the node is put back into its overridden list.
		while (!commandStack.isEmpty()) {
			FCBModelEditCommand next = (FCBModelEditCommand) commandStack.pop();
			next.undo();
		}
	}
	
	/**
	 * Removes one item from a list and remembers whether the removal happened. undo re-adds the
	 * item only in that case, and List.add appends it at the end of the list, not at its old
	 * position.
	 */
	public static class RemoveFromListCommand extends FCBModelEditCommand {
		public static final String copyright =
			"Licensed Material - Property of IBM 5724-E11, 5724-E26 "
				+ "(c)Copyright IBM Corp. 2002, 2007 - All Rights Reserved. "
				+ "US Government Users Restricted Rights - Use,"
				+ "duplication or disclosure restricted by GSA ADP"
				+ " Schedule Contract with IBM Corp.";
		
		private Object itemRemoved;
		private List listRemovedFrom;
		private boolean removeSuccessful = false;
	
		public RemoveFromListCommand(
				FCBRemovePromotedCommand owner,
				List listRemovedFrom,
				Object itemRemoved) {
			super();
			this.itemRemoved = itemRemoved;
			this.listRemovedFrom = listRemovedFrom;
		}
		
		public void execute() {
			removeSuccessful = listRemovedFrom.remove(itemRemoved);
		}
	
		public void undo() {
			if (removeSuccessful) {
				listRemovedFrom.add(itemRemoved);
			}
		}
	}

	/**
	 * Removes a promoted attribute link from the composite's attribute links. Any exception during
	 * removal leaves removeSuccessful false, so undo then adds nothing back.
	 */
	public static class RemoveLinkFromCompositeCommand extends FCBModelEditCommand {
		public static final String copyright =
			"Licensed Material - Property of IBM 5724-E11, 5724-E26 "
				+ "(c)Copyright IBM Corp. 2002, 2007 - All Rights Reserved. "
				+ "US Government Users Restricted Rights - Use,"
				+ "duplication or disclosure restricted by GSA ADP"
				+ " Schedule Contract with IBM Corp.";
		
		private FCMComposite fComposite;
		private FCMPromotedAttributeLink fLink;
		private boolean removeSuccessful = false;
	
		public RemoveLinkFromCompositeCommand(
				FCBRemovePromotedCommand owner,
				FCMComposite composite,
				FCMPromotedAttributeLink link) {
			super();
			this.fComposite = composite;
			this.fLink = link;
		}
		
		public void execute() {
			try {
				removeSuccessful = fComposite.getAttributeLinks().remove(fLink);
			}
			catch (Exception e) {
				
			}
		}
	
		public void undo() {
			if (removeSuccessful) {
				fComposite.getAttributeLinks().add(fLink);
			}
		}
	}

	/**
	 * Unlinks one descriptor from the organizer's descriptor chain. A null previous means the
	 * descriptor is the head, which the organizer itself points to.
	 */
	public static class RemoveFromOrganizerCommand extends FCBModelEditCommand {
		public static final String copyright =
			"Licensed Material - Property of IBM 5724-E11, 5724-E26 "
				+ "(c)Copyright IBM Corp. 2002, 2007 - All Rights Reserved. "
				+ "US Government Users Restricted Rights - Use,"
				+ "duplication or disclosure restricted by GSA ADP"
				+ " Schedule Contract with IBM Corp.";
		
		private PropertyOrganizer organizer = null;
		private PropertyDescriptor previous = null;
		private PropertyDescriptor removed = null;
		private PropertyDescriptor next = null;
	
		public RemoveFromOrganizerCommand(
				FCBRemovePromotedCommand owner,
				PropertyOrganizer po,
				PropertyDescriptor prior,
				PropertyDescriptor toDelete) {
			super();
			this.organizer = po;
			this.previous = prior;
			this.removed = toDelete;
			// The successor is captured when the command is built, so undo can relink the removed
			// descriptor to it.
			next = toDelete.getPropertyDescriptor();
		}
		
		public void execute() {
			if (previous == null) {
				// Bypasses the removed descriptor by pointing its predecessor, or the organizer
				// when it was the head, at the descriptor after it.
				organizer.setPropertyDescriptor(removed.getPropertyDescriptor());
			}
			else {
				previous.setPropertyDescriptor(removed.getPropertyDescriptor());
			}
		}
	
		public void undo() {
			if (previous == null) {
				organizer.setPropertyDescriptor(removed);
			}
			else {
				previous.setPropertyDescriptor(removed);
			}
			// Restoring the removed descriptor's own link completes the splice back into the
			// chain.
			removed.setPropertyDescriptor(next);
		}
	}
}
