/*
 * File browse field whose title is shown as a hyperlink; activating the link, or a selection event
 * from it, calls the subclass's linkClicked().
 */
package com.ibm.etools.webedit.editor.attrview.parts;

import com.ibm.etools.attrview.sdk.AVData;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.events.HyperlinkAdapter;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.widgets.Hyperlink;

public abstract class NewEditBrowseFilePart extends FileBrowsePart{
	private Hyperlink linkLabel;
	public NewEditBrowseFilePart(AVData data, Composite parent, String label) {
		super(data, parent, label);
	}
	public abstract void linkClicked();
	protected void createLabel(){
		// Without a title no link is created and linkLabel stays null.
		if (getTitle() != null) {
			linkLabel = getWidgetFactory().createHyperlink(getContainer(), SWT.NONE);
			linkLabel.setText(getTitle());
			linkLabel.addHyperlinkListener(new HyperlinkAdapter(){
				public void linkActivated(HyperlinkEvent e) {
					linkClicked();
				}
			});
		}
	}
	
	public void widgetSelected(SelectionEvent e) {
		if (e.getSource().equals(linkLabel)) {
			linkClicked();
		}
		// Runs for every event, link events included, so normal browse handling still applies.
		super.widgetSelected(e);
	}
}
