/*
 * Page of the add-mappables wizard that forwards source and target tree selections to the owning
 * AddMappablesWizard and decides whether the current selection is acceptable. The constructor
 * records whether the map already has a message source root and any target root. validateSelection
 * combines these flags with the wizard's operation kind and map kind. Each selection change is
 * pushed into the wizard, which then notifies its listeners, and this page's own listener reacts
 * to map-kind and operation-kind changes.
 */
package com.ibm.etools.mapping.wizards.mappable;

import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.maplang.MapOperation;
import com.ibm.etools.mapping.msg.MsgSourceMapRoot;

import java.util.Iterator;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.widgets.Composite;

/*<p> This class handles validation and data retrieval of source mappables and target mappables.
 * It supports selecting and adding mappables to map
 */
public class AddMappablesWizardMappablePage extends AbstractMappablesWizardPage {
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
	/**
	 * Set only in the constructor, from the map's existing roots; both flags decide the "none or
	 * at most one" limits in validateSelection.
	 */
	private boolean fMsgSourceExist;
	private boolean fTargetExist;

	class SourceChangeListener extends AbstractMappablesWizardPage.SourceTreeSelectionChangedListener {
		public void selectionChanged(SelectionChangedEvent event) {
			ISelection sel = event.getSelection();
			if (sel instanceof IStructuredSelection) {
				((AddMappablesWizard) getWizard()).setSelectedSourceMappables(
					getSourceSelectedMappables(),
					getSourceMappableProjects());
			}
		}
	}
	
	class TargetChangeListener extends AbstractMappablesWizardPage.TargetTreeSelectionChangedListener {
		public void selectionChanged(SelectionChangedEvent event) {
			ISelection sel = event.getSelection();
			if (sel instanceof IStructuredSelection) {
				((AddMappablesWizard) getWizard()).setSelectedTargetMappables(
					fTargetSelectedMappables,
					getTargetMappableProjects());
			}
		}
	}
	
	class WizardListener implements IMappableWizardListener {
		public void updatePageContent(MappableWizardEvent event) {
			switch (event.type) {
				case MappableWizardEvent.MAPKIND_CHANGED : {
					handleMapKindChange(event.wizardData.getMapKind());
					break;
				}
				case MappableWizardEvent.OPERATIONKIND_CHANGED :
				// An RDB target kind change is handled like an operation kind change, using the
				// wizard's current operation kind.
				case MappableWizardEvent.RDBTARGETKIND_CHANGED:{
					handleOperationKindChange(event.wizardData.getOperationKind());
					break;
				}
			}
		}
	}

	public AddMappablesWizardMappablePage(String pageName, EditDomain editDomain) {
		super(pageName);

		MapOperation mapOperation = editDomain.getMapOperation();
		Iterator iter = mapOperation.getSourceMapRoots().iterator();
		// The loop does not stop at the first match; a MsgSourceMapRoot anywhere in the list sets
		// the flag.
		while (iter.hasNext()) {
			Object next = iter.next();
			if (next instanceof MsgSourceMapRoot) {
				fMsgSourceExist = true;
			}
		}
		
		fTargetExist = mapOperation.getTargetMapRoots().size()>0; 

	}
	
	public void createContent(Composite pageComposite) {

		super.createContent(pageComposite);

		// The cast requires this page to belong to an AddMappablesWizard; the listeners are
		// attached only after the base content has been created.
		AddMappablesWizard wizard = (AddMappablesWizard) getWizard();
		addSourceViewerSelectionListener(new SourceChangeListener());
		addTargetViewerSelectionListener(new TargetChangeListener());
		wizard.addMappableWizardListener(new WizardListener());
	}
	
	protected boolean validateSelection() {
		// With no message source, RDB source or target selected, the page is invalid whatever the
		// operation kind.
		if ((fSourceSelectedMsgMappables.size() == 0) &&
			(fSourceSelectedRdbMappables.size() == 0) &&
			(fTargetSelectedMappables.size() == 0)) {
			return false;
		} else {
			// Operation kind values
			switch (((IMappableWizard) getWizard()).getOperationKind().getValue()) {
				case 1:
				case 4:
				case 7:
				case 9: {
					// Assembly map kinds have bit 0x10 set: property-and-body 0x11 and
					// headers-and-body 0x111 pass, message-parts 0x1 does not. For these kinds
					// only new message sources are limited: none if the map already has one,
					// otherwise at most one.
					if(((IMappableWizard) getWizard()).getMapKind().isMapMessageAssembly()) {
						if(fMsgSourceExist) {
							if(fSourceSelectedMsgMappables.size()>0) {
								return false;
							}			
						} else {
							if(fSourceSelectedMsgMappables.size()>1) {
								return false;
							}
						}
					} else {
						// For non-assembly map kinds the same limit applies to targets instead: no
						// new target if the map has one, otherwise at most one.
						if(fTargetExist) {
							if(fTargetSelectedMappables.size()>0) {
								return false;
							}			
						} else {
							if(fTargetSelectedMappables.size()>1) {
								return false;
							}
						}
					}					
					break;
				}
				case 2:
				case 5:{
					// These operation kinds limit only message sources, and only for assembly map
					// kinds; targets are not checked.
					if(((IMappableWizard) getWizard()).getMapKind().isMapMessageAssembly()) {
						if(fMsgSourceExist) {
							if(fSourceSelectedMsgMappables.size()>0) {
								return false;
							}			
						} else {
							if(fSourceSelectedMsgMappables.size()>1) {
								return false;
							}
						}
					}					
					break;
				}
				// Any other operation kind accepts every non-empty selection.
				default : {
					break;
				}
			}
		}		
		return true;
	}
}
