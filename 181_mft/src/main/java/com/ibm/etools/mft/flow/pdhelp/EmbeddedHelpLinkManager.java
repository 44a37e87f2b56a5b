package com.ibm.etools.mft.flow.pdhelp;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.help.IHelpResource;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.widgets.Hyperlink;
import org.eclipse.ui.forms.widgets.ScrolledForm;

/**
 * Manages the relatedHelp links that are shwoen in the help popup.
 *
 */
class EmbeddedHelpLinkManager {
	ScrolledForm parentScrolledForm;
	Composite parentComp;
	
	/**
	 * Kept index-aligned with backingListeners: the listener at position i drives the link at
	 * position i, so both lists must always grow together.
	 */
	List <Hyperlink> existingLinks = new ArrayList<Hyperlink>();
	
	List <OpenHelpPageLinkListner> backingListeners = new ArrayList<OpenHelpPageLinkListner>();
	

	public EmbeddedHelpLinkManager(ScrolledForm parentScrolledForm, Composite parentComp) {
		super();
		this.parentScrolledForm = parentScrolledForm;
		this.parentComp = parentComp;
	}
	
	public void addHelpLink(Hyperlink link, OpenHelpPageLinkListner backingListener) {
		existingLinks.add(link);
		this.backingListeners.add(backingListener);
	}
	
	/**
	 * Reuses existing links before creating new ones; surplus links are blanked and hidden rather
	 * than disposed, so the lists never shrink. A null array hides every link.
	 */
	public void updateExistingLinks(IHelpResource[] candidateLinks) {
		
		int newLinksCount = candidateLinks == null ? 0 : candidateLinks.length;
		int existingLinksCount = existingLinks.size();
		
		// if we have enough extra existing links show the links
		int i=0;
		for (i = 0; i < existingLinksCount && i<newLinksCount; i++) {
			IHelpResource candidateLink = candidateLinks[i];
			Hyperlink existingHyperlink = existingLinks.get(i);
			OpenHelpPageLinkListner listener = backingListeners.get(i);
			
			
			PDHelpPopup.updateHelpLinkText(existingHyperlink, candidateLink.getLabel());
			listener.setHelpPageURL(candidateLink.getHref());
			PDHelpPopup.updateControlVisibility(existingHyperlink, true);
		}
		
		
		
		// if we need more links
		while (i < newLinksCount) {
			IHelpResource candidateLink = candidateLinks[i];
			OpenHelpPageLinkListner listener = new OpenHelpPageLinkListner();
			listener.setHelpPageURL(candidateLink.getHref());
			Hyperlink relatedTopiclLink = PDHelpPopup.createHyperLink(this.parentComp, candidateLink.getLabel() , true, listener);
			existingLinks.add(relatedTopiclLink);
			backingListeners.add(listener);
			
			i++;
		}
		
		// if we need to make some of eh links dissapear
		while (i < existingLinksCount) {
			
			Hyperlink existingHyperlink = existingLinks.get(i);
			PDHelpPopup.updateHelpLinkText(existingHyperlink, "");
			PDHelpPopup.updateControlVisibility(existingHyperlink, false);

			i++;
		}
		
		
		// now we have created all the controls we need and resized them.
		// time to do truncation.  the problem with truncation is that we we can only get
		// the width assuming the controls are unwrapped.  so we have to keep tweaking:
		
		int parentWidth = getMaxWidth();
		// A width of 0 means the form is missing, disposed or not yet laid out, so no truncation
		// is attempted.
		if (parentWidth > 0) {
			for (i = 0; i < existingLinks.size(); i++) {
				Hyperlink aHyperLink = existingLinks.get(i);
				int desiredWidth = aHyperLink.computeSize(-1,-1).x;
				String text = aHyperLink.getText();
				boolean chopedSomething = false;
				// Drops one character at a time and re-measures with changed=true so the size is
				// not taken from a cache; stops at an empty string.
				while (desiredWidth > parentWidth && text.length() > 0){ 
					chopedSomething = true;
					text = text.substring(0, text.length() - 1);
					aHyperLink.setText(text);
					desiredWidth = aHyperLink.computeSize(-1,-1,true).x;
				}
				
				// Replaces the last three kept characters with "..." so the result stays within
				// the width; with 3 or fewer characters left the ellipsis is skipped.
				if (chopedSomething && (text.length() > 3)) {
					String chopFillter =  "...";
					text = text.substring(0, text.length() - chopFillter.length());
					aHyperLink.setText(text + chopFillter);
				}
			}
		}
	}
	
	
	/**
	 * Returns 0 when no usable width is known; callers treat 0 as "do not truncate".
	 */
	private int getMaxWidth() {
		int parentWidth = 0;
		if (parentScrolledForm != null && !parentScrolledForm.isDisposed()) {
			Rectangle parentBound = parentScrolledForm.getBounds();			
			if ((parentBound != null) && parentBound.width > 0) {
				parentWidth = parentScrolledForm.getBounds().width;
			} else {
				// fall back to the client area when the bounds have no width
				Rectangle parentClient = parentScrolledForm.getClientArea();
				if (parentClient != null && parentClient.width > 0) {
						parentWidth = parentClient.width;
				}
			}
		}
		return parentWidth;
	}
}
