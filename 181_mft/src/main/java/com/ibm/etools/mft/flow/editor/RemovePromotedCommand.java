/*
 * Undoably removes one node from the attribute promotions of a composite flow. primExecute walks
 * each attribute of the flow and drops the node from each promotion link's overridden-node list.
 * It removes a link once that link overrides no nodes, and it removes the attribute, its type
 * classifier and its property descriptor once no links remain for it. Each step runs as a small
 * nested command that is executed at once and pushed on commandStack, and primUndo pops and undoes
 * them in reverse order.
 */
package com.ibm.etools.mft.flow.editor;

import com.ibm.etools.eflow.Composition;
import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.eflow.FCMPromotedAttributeLink;
import com.ibm.etools.eflow.Node;
import com.ibm.etools.eflow.PropertyDescriptor;
import com.ibm.etools.eflow.PropertyOrganizer;
import com.ibm.etools.emf.ecore.EAttribute;
import com.ibm.etools.emf.ecore.EClassifier;
import com.ibm.etools.emf.ecore.EDataStructure;
import com.ibm.etools.emf.ecore.EPackage;
import com.ibm.etools.emf.ecore.ETypedElement;
import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.emf.ref.RefBaseObject;
import com.ibm.etools.fcb.commands.FCBAbstractCommand;

import java.util.Iterator;
import java.util.List;
import java.util.Stack;
import java.util.Vector;

public class RemovePromotedCommand extends FCBAbstractCommand {

	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	protected FCMComposite fFlow;
	protected EPackage fFlowEPackage;
	protected FCMBlock fNode;
	protected PropertyOrganizer fPropertyOrganizer;
	protected Stack commandStack;

	/**
	 * fNode is set only when the node is an FCMBlock; otherwise it stays null and primCanExecute
	 * reports false. If the flow has no composite, the constructor returns early and leaves the
	 * package, organizer and stack null.
	 */
	public RemovePromotedCommand(Node node, Composition flow){
		super("");
		if (node instanceof FCMBlock){
			fNode = (FCMBlock)node;
		}
		fFlow = flow.getComposite();
		if (fFlow == null){
			return;
		}
		fFlowEPackage = (EPackage)( ((RefBaseObject)fFlow).refPackage());
		fPropertyOrganizer = fFlow.getPropertyOrganizer();
		commandStack = new Stack();
	}
		
	protected boolean primCanExecute() {
		if (fFlow != null && fNode != null){
			return true;
		}
		return false;
	}

	protected void primExecute() {
		// The attributes are copied to an array first, because a nested command may remove an
		// attribute from getEAttributes while this loop is still running.
		Object[] attributes = ((List)((EDataStructure)fFlow).getEAttributes()).toArray();
		for (int i = 0; i < attributes.length; i++){
			EAttribute anAttribute = (EAttribute)attributes[i];
			List linkList = (List)fFlow.getAttributeLinks(anAttribute);
			Iterator iter = linkList.iterator();
			// The links are copied into a Vector, so the walk runs over a fixed sequence even
			// while nested commands remove links from the composite.
			Vector links = new Vector();
			while (iter.hasNext()) {
				links.add(iter.next());
			}
			// number of links still promoting this attribute
			int count = links.size();
			Iterator promotedIterator = links.iterator();
			while (promotedIterator.hasNext()) {
				FCMPromotedAttributeLink aLink = (FCMPromotedAttributeLink) promotedIterator.next();
				List overriddenList = aLink.getOverriddenNodes();
				Object[] overridden = overriddenList.toArray();
				// number of nodes still overridden by this link
				int subCount = overriddenList.size();
				for (int k = 0; k < overridden.length; k++){
					FCMBlock aNode = (FCMBlock)overridden[k];
					if (aNode == fNode){
						RemoveFromListCommand cmd = new RemoveFromListCommand(aLink.getOverriddenNodes(), aNode);
						cmd.execute();
						commandStack.push(cmd);
						subCount--;
						if (subCount == 0){
							RemoveLinkFromCompositeCommand subCommand = new RemoveLinkFromCompositeCommand(fFlow,aLink);
							subCommand.execute();
							commandStack.push(subCommand);
							// count falls only for links removed here, so the attribute is dropped
							// only when every link that promoted it has been removed by this
							// command.
							count--;
							if (count == 0){
								RemoveFromListCommand attributeCmd = new RemoveFromListCommand(((EDataStructure)fFlow).getEAttributes(), anAttribute);
								attributeCmd.execute();
								commandStack.push(attributeCmd);
								EClassifier type = ((ETypedElement)anAttribute).getETypeClassifier();
								if (type != null) {
									RemoveFromListCommand cmd2 = new RemoveFromListCommand(fFlowEPackage.getEMetaObjects(), type);
									cmd2.execute();
									commandStack.push(cmd2);
								}
								// find the descriptor of the attribute and the one chained before it
								PropertyDescriptor ilk = null;
								PropertyDescriptor descriptor = fPropertyOrganizer.getPropertyDescriptor();
								// The descriptors form a singly linked chain that starts at the
								// organizer. ilk trails one step behind, and it stays null when
								// the match is the head.
								while (descriptor != null && !((Object)descriptor.getDescribedAttribute()).equals(anAttribute)){
									ilk = descriptor;
									descriptor = descriptor.getPropertyDescriptor();
								}
								RemoveFromOrganizerCommand cmd3 = new RemoveFromOrganizerCommand(fPropertyOrganizer, ilk, descriptor);
								cmd3.execute();
								commandStack.push(cmd3);
							}
						}
					}
				}
			}
		}
	}

	protected void primRedo() {
		primExecute();
	}

	/**
	 * Popping undoes the steps in reverse, so the descriptor, classifier and attribute come back
	 * before the link and the overridden entry. The stack ends empty, so primRedo can rebuild it.
	 */
	protected void primUndo() {
        while (!commandStack.isEmpty()){
        	ModelEditCommand aCommand = (ModelEditCommand) commandStack.pop();
        	aCommand.undo();
       }
   }
    
   /**
    * Unlinks one descriptor from the chain. When previous is null, the removed descriptor is the
    * head, which the organizer holds.
    */
   public class RemoveFromOrganizerCommand extends ModelEditCommand {
		public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
		private PropertyOrganizer organizer = null;
		private PropertyDescriptor previous = null;
		private PropertyDescriptor removed = null;
		private PropertyDescriptor next = null;
		
		public RemoveFromOrganizerCommand(PropertyOrganizer organizer, 
				                     PropertyDescriptor  previous,
				                      PropertyDescriptor  removed) {
			this.organizer           =  organizer;
			this.previous   =  previous;
			this.removed   =  removed;
			// The successor is captured at construction, before execute changes the chain, so that
			// undo can relink the removed descriptor to it.
			this.next       =  removed.getPropertyDescriptor();
		}
		
		public void execute() {
			if (previous == null) {
				organizer.setPropertyDescriptor(removed.getPropertyDescriptor());
			} else {
			    previous.setPropertyDescriptor(removed.getPropertyDescriptor());
			}
		}
 
		/**
		 * For a chain A→B→C with B removed, execute sets A→C. Undo then sets A→B and B→C again.
		 */
		public void undo() {
			if (previous == null) {
				organizer.setPropertyDescriptor(removed);
			} else {
			    previous.setPropertyDescriptor(removed);
			}
			removed.setPropertyDescriptor(next);
		}
	}


	public class RemoveLinkFromCompositeCommand extends ModelEditCommand{
			
			public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
			private FCMComposite fComposite;
			private FCMPromotedAttributeLink fLink;
					
			public RemoveLinkFromCompositeCommand(FCMComposite composite, FCMPromotedAttributeLink link){
				fComposite = composite;
				fLink = link;
			}
			 private boolean removeSuccessful = false;
			 
			/**
			 * Any exception is swallowed and leaves removeSuccessful false, so a later undo does
			 * nothing.
			 */
			public void execute() {
				try {
					removeSuccessful = ((List) fComposite.getAttributeLinks()).remove(fLink);

				} catch (Exception ex) {
				}
			}
			
			public void undo() {
					// List.add appends, so the link returns at the end of the list rather than at
					// its former position.
					if(removeSuccessful){
						((List) fComposite.getAttributeLinks()).add(fLink);
					}
			}
		}

	/**
	 * Removes one item from a model list and remembers whether it was present.
	 */
	public class RemoveFromListCommand extends ModelEditCommand {
		public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
		private Object itemRemoved;
		private EList listRemovedFrom;

		public RemoveFromListCommand(EList listRemovedFrom, Object itemRemoved) {
			this.itemRemoved = itemRemoved;
			this.listRemovedFrom = listRemovedFrom;
		}

		private boolean removeSuccessful = false;

		public void execute() {
			removeSuccessful = ((List) listRemovedFrom).remove(itemRemoved);
		}

		public void undo() {
			// The item is re-added only if the removal really happened, so undoing a removal that
			// did nothing cannot add an item that was never in the list.
			if (removeSuccessful) {
				((List) listRemovedFrom).add(itemRemoved);
			}
		}
	}
}
