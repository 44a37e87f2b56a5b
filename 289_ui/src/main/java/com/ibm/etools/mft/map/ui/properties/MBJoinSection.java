/*
 * Replaces the "more" hyperlink of JoinSection with one that opens a popup of
 * message-assembly-specific text. The link is attached to the right of compositeText through its
 * form data. On mouse release a MessagePopup anchored on the link is built and opened; press and
 * double-click do nothing.
 */
package com.ibm.etools.mft.map.ui.properties;

import com.ibm.etools.mft.map.ui.MapUIPluginMessages;
import com.ibm.msl.mapping.ui.utils.popup.MessagePopup;
import com.ibm.msl.mapping.ui.utils.popup.Messages;
import com.ibm.msl.mapping.xml.ui.messages.XMLUIMessages;
import com.ibm.msl.mapping.xml.ui.properties.JoinSection;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.widgets.FormText;
import org.eclipse.ui.forms.widgets.Hyperlink;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetWidgetFactory;

/**
 * A customized version of JoinSection that shows a message assembly specific help popup
 *
 */
public class MBJoinSection extends JoinSection {
	@Override
	protected Hyperlink createMoreLink(
			final TabbedPropertySheetWidgetFactory factory, Composite parent,
			FormText compositeText) {
		
		// Created in the inherited fComposite; the parent argument is not used.
		final Hyperlink moreLink = factory.createHyperlink(fComposite, XMLUIMessages.JoinSection_EXAMPLE_LINK, SWT.NONE);
		final FormData linkFormData = new FormData();
		linkFormData.left = new FormAttachment(compositeText, 0);
		moreLink.setLayoutData(linkFormData);
		moreLink.addMouseListener(new MouseListener() {
			public void mouseUp(MouseEvent e) {
				// A new popup is built on every release, so each click shows a fresh one.
				MessagePopup messagePopup = new MessagePopup(moreLink, 4194320,
						131200, 5, 0);
				{
					messagePopup.setMessageType(2);
					messagePopup.setTitle(Messages.MessagePopup_moreInformation);
					messagePopup.setText(MapUIPluginMessages.PropertyJoin_MoreDesc);
					// The width hint of 250 controls where the help text wraps.
					messagePopup.setWidthHint(250);
					messagePopup.open();
				}
			}

			public void mouseDown(MouseEvent e) {
			}

			public void mouseDoubleClick(MouseEvent e) {
			}
		});
		return moreLink;
	}		
}
