package com.ibm.etools.mft.flow.pdhelp;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.help.IContext;
import org.eclipse.help.IHelpResource;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * Builds and holds the ordered help chain for one popup: the hovered control first, then each
 * ancestor that carries a help ID up to the dialog root, then leftover associated help IDs.
 */
class PDHelpPopupContentStack {

	private ArrayList<PDPopupDialogControlContent> controlHelpChain = null;
	private boolean shareParentHelpLinks = true;
	
	/**
	 * Constructs the list of help to display in the popup with the title for each (leaf->parent->root).
	 * 
	 * @param originalTargetControl
	 * @param dialogComp
	 * @param associatedHelpIDs
	 * @param requestShowF1Help
	 * @param requestShowSharedPopupText
	 * @param shareParentHelpLinks whether help links of parent controls may be shown for this control
	 */
	public PDHelpPopupContentStack(Control originalTargetControl, Composite dialogComp, 
			List<String> associatedHelpIDs, boolean requestShowF1Help, boolean requestShowSharedPopupText, boolean shareParentHelpLinks) {
		
		// how we'll display help links, see rule in getFirstAvailableRelatedHelpLinks()
		this.shareParentHelpLinks = shareParentHelpLinks;
		
		List<String> processedContextIDs = new ArrayList<String>();

		// construct ordered list of help information to display
		controlHelpChain = new ArrayList<PDPopupDialogControlContent>();

		// start with informational help on this control or it's associated help tag, if any
		String originalControlHelpID = PDHelpUtils.getControlPDHelpID(originalTargetControl);
		PDPopupDialogControlContent originalControlContent = PDHelpPopupContentStack.getControlContent
				(originalControlHelpID, requestShowF1Help, requestShowSharedPopupText);
		// getControlContent never returns null, so this branch always runs, even when the control
		// has no help ID and no content was found.
		if (originalControlContent!=null) {
			controlHelpChain.add(originalControlContent);
			// Recording the ID keeps the associated-ID pass from adding the same help a second
			// time.
			processedContextIDs.add(originalControlHelpID);
		}
		
		// With a null target there are no ancestors to walk, and the associated IDs are skipped
		// too.
		if (originalTargetControl!=null) {
			// add help content from it's parent/grandparent controls that have associated help (keep going up to dialog root)
			Control currentParent = originalTargetControl.getParent();
			// Stops at dialogComp, so the dialog's own help and anything above it is never added.
			// If dialogComp is not an ancestor, the walk runs up to the shell.
			while ( (currentParent != null) && (currentParent != dialogComp) ) {
				String parentHelpID = PDHelpUtils.getControlPDHelpID(currentParent);
				if (parentHelpID!=null) {
					// The ID is recorded whether or not content is found, so a later associated ID
					// that matches it is still skipped.
					processedContextIDs.add(parentHelpID);
					PDPopupDialogControlContent parentControlContent = PDHelpPopupContentStack.getControlContent
							(parentHelpID, requestShowF1Help, requestShowSharedPopupText);
					if (parentControlContent!=null) {
						controlHelpChain.add(parentControlContent);
					}
				}
				currentParent = currentParent.getParent();	
			}
			
			// add any remaining associated help tags in order with those added, putting IDs not already processed at end of list
			if (associatedHelpIDs!=null) {
				// Walks the list from its end, so associated IDs are appended in reverse of their
				// given order.
				for (int i = associatedHelpIDs.size()-1; i >= 0; i--) {
					String associatedHelpID = associatedHelpIDs.get(i);
					// A duplicate ID inside associatedHelpIDs itself is not recorded here, so it
					// can be added twice.
					if (associatedHelpID!=null && associatedHelpID.length()>0 && !processedContextIDs.contains(associatedHelpID)) {
						PDPopupDialogControlContent associatedHelpIDControlContent = PDHelpPopupContentStack.getControlContent
								(associatedHelpID, requestShowF1Help, requestShowSharedPopupText);
						if (associatedHelpIDControlContent!=null) {
							controlHelpChain.add(associatedHelpIDControlContent);
						}
					}
				}
			}
		}	
	}

	
	/**
	 * Get the complete list of help to display in the popup.
	 * 
	 * @return the ordered list of help content to display
	 */
	public ArrayList<PDPopupDialogControlContent> getControlHelpChain() {
		// Returns the live list, so changes made by the caller change this stack.
		return controlHelpChain;
	}


	/**
	 * Get help to display at the index from the list of help to display in the popup.
	 * Index 0 is first, e.g. the help for the field to the right of the help decoration that was
	 * hovered.  Then help for its first parent, etc.
	 * 
	 * @param popupIndex
	 * @return the PDPopupDialogControlContent, or null
	 */
	public PDPopupDialogControlContent getControlHelpAtIndex(int popupIndex) {
		PDPopupDialogControlContent controlHelp = null;
		// An out-of-range index gives null rather than an exception.
		if (popupIndex>=0 && controlHelpChain!=null && popupIndex < controlHelpChain.size()) {
			controlHelp = controlHelpChain.get(popupIndex);
		}
		return controlHelp;
	}
	
	
	/**
	 * Get the control's help at the index in the stack of help to display.
	 * Index 0 is first, e.g. the help for the field to the right of the help decoration that was
	 * hovered.  Then help for its first parent, etc.
	 * 
	 * @param popupIndex
	 * @return the control help, or null
	 */
	public IPDHelpContent getAssociatedHelpForIndex(int popupIndex) {
		IPDHelpContent controlHelp = null;
		PDPopupDialogControlContent controlContent = getControlHelpAtIndex(popupIndex);
		if (controlContent!=null) {
			controlHelp = controlContent.getPDHelpContent();
		}
		return controlHelp;
	}
	

	/**
	 * Get the control's title at the index in the stack of help to display.
	 * Index 0 is first, e.g. the help for the field to the right of the help decoration that was
	 * hovered.  Then help for its first parent, etc.
	 * 
	 * @param index
	 * @return the control title, or null
	 */
	public String getControlTitleAtIndex(int index) {
		String controlText = null;
		IPDHelpContent controlHelp = getAssociatedHelpForIndex(index);
		if (controlHelp!=null) {
			controlText = controlHelp.getTitle();
		}
		return controlText;
	}

	
	/**
	 * Get the information center link(s) at the index in the stack of help to display.
	 * Index 0 is first, e.g. the help for the field to the right of the help decoration that was
	 * hovered.  Then help for its first parent, etc.
	 * 
	 * @param popupIndex
	 * @return the information center links
	 */
	public IHelpResource[] getFirstAvailableRelatedHelpLinks(int popupIndex) {
		// Walks from popupIndex toward the root and returns the first non-empty link array.
		// Example: with 3 entries, index 0 and sharing on, entries 0, 1 and 2 are checked in turn.
		IHelpResource[] infoCenterLinks = null;
		
		// check the related info center links starting at the given index of this popup
		// but only one set will be displayed...let the hovered field take precedence
		if (this.controlHelpChain!=null) {
			int endIndex;
			// With sharing off, only the entry at popupIndex is checked.
			if (shareParentHelpLinks) {
				// consider the help of all parents up to the dialog
				endIndex = controlHelpChain.size();				
			} else {
				// only the popup index itself is considered
				endIndex = popupIndex + 1;
			}
			// popupIndex is not range-checked here. A negative value, or a value at or beyond the
			// size when sharing is off, makes get() throw IndexOutOfBoundsException.
			for (int i = popupIndex; i < endIndex; i++){
				PDPopupDialogControlContent controlContent = controlHelpChain.get(i);
				if (controlContent!=null) {
					infoCenterLinks = controlContent.getRelatedHelpTopics();
					if (infoCenterLinks!=null && infoCenterLinks.length>0) {
						return infoCenterLinks;
					}
				}
			}	
		}
		
		// If nothing is found this may be an empty array from the last entry checked, not null.
		return infoCenterLinks;
	}

	
	/*
	 * Get the content to display when this control gets the popup dialog.
	 * 
	 * @param context ID, if associated with informational help
	 * @param if user prefers showing F1 help for all fields
	 * @param if user prefers showing shared F1 text for fields that don't have specific descriptive text 
	 */
    private static PDPopupDialogControlContent getControlContent(String controlHelpID, boolean userPrefersShowF1HelpForAllFields, boolean userPrefersShowSharedF1TextForFields) {

		// check cached descriptive text for this control
		IPDHelpContent controlHelp = PDHelpContentRegistry.getPDHelpContent(controlHelpID);
		
		// use F1 help content, if set by user preference and no other descriptive text has been set
		if ((controlHelp==null) && userPrefersShowF1HelpForAllFields) {
			// Registry content takes precedence; F1 context is used only when no registry entry
			// exists and the preference allows it.
			IContext controlF1Context = F1HelpUtils.getF1HelpForID(controlHelpID);
			if (controlF1Context!=null) {
				controlHelp = new PDFieldHelpContent(controlHelpID, controlF1Context);
			}
		}

		// use shared help topics if user's preference is set to show them and they are available
		IHelpResource[] sharedText = null;
		if (userPrefersShowSharedF1TextForFields) {
			if (userPrefersShowSharedF1TextForFields) {
				sharedText = getSharedF1HelpPageLinks(controlHelpID);
			}
		}
		
		// Always returns an object, even when both the help and the shared links are null.
		return new PDPopupDialogControlContent(controlHelp, sharedText);
    }
	    
    
    /*
     * Get the shared help page links to append to the usual descriptive text and info center links.
     */
    private static IHelpResource[] getSharedF1HelpPageLinks(String contextID) {
    	IHelpResource[] sharedHelpLinks = null;
    	
    	// A null ID gives null without asking F1HelpUtils.
    	if (contextID!=null) {
    		sharedHelpLinks = F1HelpUtils.getRelatedF1HelpTopics(contextID);
    	}
    	
    	return sharedHelpLinks;
    }
}
