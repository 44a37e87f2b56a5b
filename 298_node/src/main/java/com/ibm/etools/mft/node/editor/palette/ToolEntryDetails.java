/*
 * Shows the details of one palette tool entry in an embedded NodeDetails form with a read-only
 * name field. internalUpdate fills the form from the selected entry, and the form's edits are
 * written back to the PaletteModel under the entry's node URI, refreshing that entry's row in the
 * shared tree.
 */
package com.ibm.etools.mft.node.editor.palette;

import com.ibm.etools.gef.emf.palette.ToolEntry;
import com.ibm.etools.mft.node.UDNUIUtils;
import com.ibm.etools.mft.node.resource.PaletteModel;

import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

public class ToolEntryDetails extends DetailsComposite implements ModifyListener {

	private NodeDetails nodeDetails;
	private ToolEntry entry;
	private TreeViewer navigator;
	
	public ToolEntryDetails(Composite parent, PaletteModel model, TreeViewer navigator) {
		super(parent, model);
		this.navigator = navigator;
	}

	protected void createControl(Composite visual) {
		
		visual.setLayout(new GridLayout());
		// The anonymous subclass runs the base handling first and then forwards text edits and
		// icon imports to the model.
		nodeDetails = new NodeDetails(model.getProject(), null, null, visual, true) {
			protected void createBasic(Composite basic) {
				super.createBasic(basic);
				name.setEditable(false);
			}
			public void modifyText(ModifyEvent e) {
				super.modifyText(e);
				// Writes back only when isInternalUpdate is false; each such edit stores the
				// display name and tooltip together.
				if (!isInternalUpdate) {
					model.setNodeInfo(entry.getNodeURI(), displayName.getText(), toolTip.getText());
					navigator.refresh(entry);
				}
			}
			public void widgetSelected(SelectionEvent e) {
				super.widgetSelected(e);
				// Both small-icon sources store the new location and refresh the tree row;
				// large-icon imports only update the model.
				if (e.getSource() == importSmallIconFromFS) {
					model.updateSmallIcon(entry.getNodeURI(), smallIconLocation);
					navigator.refresh(entry);
				} else if (e.getSource() == importSmallIconFromWS) {
					model.updateSmallIcon(entry.getNodeURI(), smallIconLocation);
					navigator.refresh(entry);
				} else if (e.getSource() == importLargeIconFromFS) {
					model.updateLargeIcon(entry.getNodeURI(), largeIconLocation);
				} else if (e.getSource() == importLargeIconFromWS) {
					model.updateLargeIcon(entry.getNodeURI(), largeIconLocation);
				}
			}
		};
	}

	protected void internalUpdate(Object selection) {
		entry = (ToolEntry)selection;
		nodeDetails.setName(entry.getNodeURI());
		nodeDetails.setDisplayName(UDNUIUtils.getTextBasedOnModel(entry.getEntryLabel(), model));
		nodeDetails.setToolTip(UDNUIUtils.getTextBasedOnModel(entry.getEntryShortDescription(), model));
		nodeDetails.setImplementationKind(entry.getNodeURI());
		// A pending icon location held by the model takes precedence over the entry's stored icon
		// name, so an icon imported but not yet saved is still shown when the entry is selected
		// again.
		String smallLocation = model.getSmallIconToUpdate(entry.getNodeURI());
		nodeDetails.setSmallIcon(smallLocation != null? smallLocation : entry.getIcon16Name());
		String largeLocation = model.getLargeIconToUpdate(entry.getNodeURI());
		nodeDetails.setLargeIcon(largeLocation != null? largeLocation : entry.getIcon32Name());
	}
}
