/*
 * Builds the physical format collection page. When a description is present it is shown as a
 * single hyperlink; otherwise a not-available label is shown. Clicking the link, or
 * default-selecting it, goes through linkActivated, which opens the message set file from the
 * domain model's helper in an editor. The enter and exit hyperlink callbacks do nothing.
 */
package com.ibm.etools.msg.editor.properties.mxsd;

import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.coremodel.utilities.ui.IHyperlinkListener;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.model.DomainModel;
import com.ibm.etools.msg.editor.properties.CollectionPage;

import org.eclipse.core.resources.IFile;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Link;

public class MXSDPhysicalFormatRepCollectionPage extends CollectionPage implements IHyperlinkListener {

	public static final String copyright = "Licensed Material - Property of Example Vendor. All Rights Reserved."; //$NON-NLS-1$

	private Link fOpenMessageSetHyperlink;

	public MXSDPhysicalFormatRepCollectionPage(DomainModel domainModel) {
		// The title comes from the message resources, and the value 1 is passed unchanged to
		// CollectionPage.
		super(domainModel, MSGEditorPlugin.getMSGString("Messages.Prop.Node.PhysicalFormat"), 1);
		String desc = MSGEditorPlugin.getMSGString("Messages.Prop.Node.MSDPhysicalFormat.Desc");
		this.setDescription(desc);

	}

	protected void createContents(Composite parent) {

		if (fDescription != null) {
			Composite composite = getWidgetFactory().createComposite(parent, SWT.NONE);
			fOpenMessageSetHyperlink = new Link(composite, SWT.NONE);
			// The factory's background colour is applied only when its editor style is on, so that
			// the link blends with the page.
			if (getWidgetFactory().getEditorStyle()) {
				fOpenMessageSetHyperlink.setBackground(getWidgetFactory().getBackgroundColor());
			}
			// SWT Link renders the text between the anchor tags as clickable, so the whole
			// description becomes one link.
			fOpenMessageSetHyperlink.setText("<A>" + fDescription + "</A>");
			fOpenMessageSetHyperlink.addSelectionListener(new SelectionListener() {

				public void widgetDefaultSelected(SelectionEvent arg0) {
					// Default selection, such as pressing Enter on the link, is treated the same
					// as a click.
					widgetSelected(arg0);
				}

				public void widgetSelected(SelectionEvent arg0) {
					linkActivated(fOpenMessageSetHyperlink);

				}
			});
			GridData gd = new GridData();
			fOpenMessageSetHyperlink.setLayoutData(gd);
		} else {
			Composite composite = getWidgetFactory().createComposite(parent, SWT.NONE);
			createLabel(composite, "Messages.Prop.Node.NotAvailable.Title"); //$NON-NLS-1$
		}

	}

	public void linkActivated(Control linkLabel) {
		// Identity check, so a call for any other control does nothing.
		if (linkLabel == fOpenMessageSetHyperlink) {
			IFile file = getDomainModel().getMessageSetHelper().getMessageSetFile();
			WorkbenchUtil.openEditor(file);
		}
	}

	public void linkEntered(Control linkLabel) {
	}

	public void linkExited(Control linkLabel) {
	}
}
