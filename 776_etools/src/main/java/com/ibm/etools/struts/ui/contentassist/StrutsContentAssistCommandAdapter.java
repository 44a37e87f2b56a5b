/*
 * Wraps a control in a JFace content assist command adapter whose proposals are a sorted list of
 * strings. It can also show a label, which is visible only while the control has focus and assist
 * is enabled. setProposals is where the list is replaced and the adapter is turned on or off, so
 * the label's visibility follows it. Each time the control gains focus, the popup is resized to
 * the control's width.
 */
package com.ibm.etools.struts.ui.contentassist;

import java.util.ArrayList;
import java.util.Collections;

import org.eclipse.jface.fieldassist.ContentProposalAdapter;
import org.eclipse.jface.fieldassist.SimpleContentProposalProvider;
import org.eclipse.jface.fieldassist.TextContentAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.fieldassist.ContentAssistCommandAdapter;

public class StrutsContentAssistCommandAdapter  {

	private ContentAssistCommandAdapter fContentCommandAdapter;
	private SimpleContentProposalProvider fProposalProvider;
	private Control fControl;
	private Label fLabel;
	private final static String[] EMPTY_ITEM_SET = new String[0];
	private static final int POPUP_HEIGHT = 150;
	
	public StrutsContentAssistCommandAdapter(Control aControl) {
		this(aControl, null);
	}
	public StrutsContentAssistCommandAdapter(Control aControl, Label aLabel) {
		super();
		fControl = aControl;
		fLabel = aLabel;
		fControl.addFocusListener(new FocusListener(){
			public void focusGained(FocusEvent e) {
				// For example, a 200-pixel-wide control gives a popup 198 by 150.
				fContentCommandAdapter.setPopupSize(new Point(fControl.getSize().x-2, POPUP_HEIGHT));
				if (fLabel != null)
					fLabel.setVisible(fContentCommandAdapter != null && fContentCommandAdapter.isEnabled());
			}
			public void focusLost(FocusEvent e) {
				if (fLabel != null)
					fLabel.setVisible(false);
			}
		});
		fProposalProvider = new SimpleContentProposalProvider(EMPTY_ITEM_SET);
		
		// TextContentAdapter edits the control as a Text widget; the two nulls leave the command
		// id and the auto-activation characters unset.
		fContentCommandAdapter = new ContentAssistCommandAdapter(fControl, new TextContentAdapter(), fProposalProvider, null, null);
		
		fContentCommandAdapter.setPropagateKeys(true);
		// An accepted proposal replaces the whole field content instead of being inserted at the
		// cursor.
		fContentCommandAdapter.setProposalAcceptanceStyle(ContentProposalAdapter.PROPOSAL_REPLACE);
		
		// The adapter starts disabled, because an empty list turns it off until a non-empty list
		// arrives.
		setProposals(EMPTY_ITEM_SET);
	}
	
	public Control getControl() {
		return fControl;
	}
	
	public void setProposals(String[] items) {
		if (items == null || fControl == null || fControl.isDisposed()) {
			fProposalProvider.setProposals(EMPTY_ITEM_SET);
			fContentCommandAdapter.setEnabled(false);
			return;
		}
		ArrayList proposals = new ArrayList();
		for (int i = 0; i < items.length; i++) {
			proposals.add(items[i]);
		}
		// This uses natural String order, which is case-sensitive, so "B" sorts before "a".
		Collections.sort(proposals);
		fProposalProvider.setProposals((String[]) proposals.toArray(new String[proposals.size()]));
		fContentCommandAdapter.setEnabled(items.length != 0);
	}
}
