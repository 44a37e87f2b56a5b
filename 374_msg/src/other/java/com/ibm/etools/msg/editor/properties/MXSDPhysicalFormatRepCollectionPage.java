/*
 * Shows the physical format collection page, titled and described from message strings. When the
 * inherited fDescription is non-null, createContents renders it as a hyperlink label with this
 * page as its listener. Clicking that label opens the domain model's message set file in an
 * editor. Without a description, only a not-available label is shown.
 */
package com.ibm.etools.msg.editor.properties;

import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.model.DomainModel;
import com.ibm.etools.msg.editor.ui.IHyperlinkListener;
import com.ibm.etools.msg.utilities.WorkbenchUtil;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

public class MXSDPhysicalFormatRepCollectionPage extends CollectionPage implements IHyperlinkListener {
	
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
	/**
	 * Set only in the description branch of createContents and stays null otherwise; linkActivated
	 * compares clicked controls against it by identity.
	 */
	private Label fOpenMessageSetHyperlink;
	
	public MXSDPhysicalFormatRepCollectionPage(DomainModel domainModel) {
		super(domainModel, MSGEditorPlugin.getMSGString("Messages.Prop.Node.PhysicalFormat"), 1); //$NON-NLS-1$
		setDescription(MSGEditorPlugin.getMSGString("Messages.Prop.Node.MSDPhysicalFormat.Desc")); //$NON-NLS-1$
	}

	/*
	 * @see CollectionPage#createContents(Composite)
	 */
	protected void createContents(Composite content) {

		// The description decides which widgets appear: a clickable hyperlink label, or a plain
		// placeholder label in its own composite.
		if (null != fDescription) {
			Composite noteRow = this.getWidgetFactory().createComposite(content, SWT.NONE);
			this.fOpenMessageSetHyperlink = this.getWidgetFactory().createHyperlinkLabel(noteRow, this.fDescription, this);
			
			GridData gd = new GridData();
			this.fOpenMessageSetHyperlink.setLayoutData(gd);
		}
		else {
			Composite missing = getWidgetFactory().createComposite(content, SWT.NONE);
			this.createLabel(missing, "Messages.Prop.Node.NotAvailable.Title"); //$NON-NLS-1$
		}
	}

	/**
	 * The identity check means only this page's own hyperlink opens the message set file;
	 * linkEntered and linkExited deliberately do nothing.
	 */
	public void linkActivated(Control control) {	
		if (control == this.fOpenMessageSetHyperlink) {
			WorkbenchUtil.openEditor(this.getDomainModel().getMessageSetHelper().getMessageSetFile());
		}
	}

	public void linkEntered(Control control) {
	}

	public void linkExited(Control control) {
	}
}
