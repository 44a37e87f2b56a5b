/*
 * Builds an SWT property panel for an invoke node as one group of fields, each bound to a named
 * node property through the NodeEditComposite. Two GuiJob instances fill the WSBIND and WSDL
 * combos: initRun fetches directory lists from ADMFacade into a field of the job, and guiRun
 * merges those paths into the combo. Each combo's browse button opens a blocking remote folder
 * dialog and writes the chosen absolute path into that combo. The transaction ID field is added
 * only when the node's runtime short name is not "cicssfr".
 */
package com.ibm.etools.sfm.obws.generation.properties;

import com.ibm.etools.sfm.common.CICSResourceVerifier;
import com.ibm.etools.sfm.composites.NodeEditComposite;
import com.ibm.etools.sfm.generator.Node;
import com.ibm.etools.sfm.generator.NodeProperty;
import com.ibm.etools.sfm.neoPlugin;
import com.ibm.etools.sfm.obws.OBWSPlugin;
import com.ibm.etools.sfm.runtime.cia.ADMFacade;
import com.ibm.etools.sfm.runtime.cia.CiaCommonPlugin;
import com.ibm.etools.sfm.runtime.cia.GuiJob;
import com.ibm.ftt.ui.rse.utils.RSEContainerSelectionValidator;
import com.ibm.ftt.ui.rse.utils.RSESelectRemoteFolderDialog;
import com.ibm.ftt.ui.rse.utils.RSESelectionObject;
import com.ibm.ftt.ui.rse.utils.RSEUtilsResources;

import java.util.Iterator;
import java.util.Vector;

import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Property composite for an OBWS invoke node.
 */
public class OBWSInvokePropertiesComposite extends Composite implements
		OBWSConstants {
	public static final String copyright = "Licensed Materials - Property of Sample Vendor AIMCSFM00 5724T07 (C) Copyright Sample Vendor 2006, 2008 All Rights Reserved. US Government Users Restricted Rights "
			+ "- Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

	/**
	 * Stores the NodeComposite that provides services for this composite.
	 */
	private NodeEditComposite nodeComposite;

	/**
	 * This is used for retrieving defaults.
	 */
	private Node node;

	/**
	 * The button used to browse for the WSBIND file.
	 */
	private Button browseWSBINDButton;

	/**
	 * The button used to browse for the WSDL file.
	 */
	private Button browseWSDLButton;
	
	/**
	 * The combo used to enter a WSBIND file location.
	 */
	private Combo wsBindCombo;

	/**
	 * The combo used to enter a WSDL file location.
	 */
	private Combo wsdlCombo;

	/**
	 * Text for the adapter transaction ID; not used.
	 */
	private Text adapterTxnId;

	/**
	 * The constructor
	 * 
	 * 
	 * @param parent
	 *            the parent Composite
	 * @param node
	 *            the Node that this composite is to represent
	 */
	public OBWSInvokePropertiesComposite(Composite parent, Node node,
			NodeEditComposite nodeComposite) {
		super(parent, SWT.NONE);
		// Both node and nodeComposite must be assigned before the group is built below, because
		// createWebServiceRequestGroup reads them to look up properties and create bound fields.
		this.node = node;
		this.nodeComposite = nodeComposite;

		// Prepare the layout data for proper position.
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		setLayout(layout);
		setBackground(parent.getBackground());

		// Create the Web Service Request group and ensure it resizes.
		Group group = createWebServiceRequestGroup();
		GridData data = new GridData(GridData.FILL_BOTH);
		group.setLayoutData(data);
	}

	/**
	 * Creates the group for the Web Service Request
	 */
	private Group createWebServiceRequestGroup() {
		// Create the Web Service Request group.
		Group group = new Group(this, SWT.NONE);
		GridLayout layout = new GridLayout();
		// Three columns: each text field is followed by an empty Label and each combo by a browse
		// Button, which fill out its row.
		layout.numColumns = 3;
		group.setLayout(layout);
		group.setBackground(getBackground());
		group.setText(OBWSPlugin.getString("OBWS_GROUP"));

		NodeProperty np = node.get("obwsResource");
		Text text = nodeComposite.createText(group, np.getDisplayName(), np);
		text.setTextLimit(32);
		new Label(group, SWT.NONE);

		np = node.get("obwsUri");
		text = nodeComposite.createText(group, np.getDisplayName(), np);
		new Label(group, SWT.NONE);

		np = node.get("obwsOperation");

		text = nodeComposite.createText(group, np.getDisplayName(), np);
		new Label(group, SWT.NONE);

		
		// For the "cicssfr" runtime the transaction ID row is left out entirely, so no property
		// field or verifiers exist for it.
		if (!(node.getRuntimeShortName().equals("cicssfr"))) {
			np = node.get("obwsTransactionID");

			text = nodeComposite.createText(group, np.getDisplayName(), np);
			text.setTextLimit(4);
			// Typed or pasted text is uppercased before it is inserted, so typing "ab" stores
			// "AB"; the limit set above caps the ID at 4 characters.
			text.addVerifyListener(new VerifyListener() {
				public void verifyText(VerifyEvent event) {
					event.text = event.text.toUpperCase();
				}
			});
			// Registered after the uppercasing listener, so this verifier receives the already
			// uppercased text.
			text.addVerifyListener(new CICSResourceVerifier());
			new Label(group, SWT.NONE);
		}

		np = node.get("obwsRemoteWSBIND");
		// The property's current value becomes the combo's initial text; the pickup directories
		// fetched later are only added as list items.
		String defaultVal = np.getValue();

		wsBindCombo = nodeComposite.createChangeableCombo(group, np
				.getDisplayName(), np, defaultVal);
		wsBindCombo.setTextLimit(255);

		GridData dataWSBind = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		// A fixed width hint keeps long paths (up to 255 characters) from stretching the row.
		dataWSBind.widthHint = 250;
		wsBindCombo.setLayoutData(dataWSBind);
		wsBindCombo.pack();

		browseWSBINDButton = new Button(group, SWT.PUSH);
		browseWSBINDButton.setText(neoPlugin
				.getString("PROJWIZARD_FILE_PAGE_BROWSE")); //$NON-NLS-1$
		browseWSBINDButton.setEnabled(true);
		browseWSBINDButton.setFont(group.getParent().getFont());

		browseWSBINDButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// A null result means the dialog returned nothing usable, so the combo keeps its
				// text.
				RSESelectionObject selectionObj = createUSSBrowseWindow();
				if (selectionObj != null) {
					wsBindCombo.setText(selectionObj.getContainerPath());
				}
			}
		});
		// Fill the combo with the known pickup directories
		GuiJob WsBindJob = new GuiJob(CiaCommonPlugin
				.getString("RUNGEN_WIZ_PICKUP_JOB")) {
			// Filled by initRun and read by guiRun; if the fetch in initRun threw, it stays null
			// and the resulting exception in guiRun is swallowed, leaving the combo unchanged.
			Vector<String[]> wsBinds;

			protected void initRun() {
				try {
					wsBinds = ADMFacade.getInstance()
							.getAllPickupDirectories();
				} catch (Exception e) {
					// Don't display anything
				}
			}

			protected void guiRun() {
				try {
					String currentDirectory;
					boolean existsInDropDown;
					for (int i = 0; i < wsBinds.size(); i++) {
						// Only the element at index 2 of each entry is used, as the directory
						// path.
						currentDirectory = ((String[]) wsBinds.get(i))[2];
						if (!currentDirectory.equals("")) {
							existsInDropDown = false;
							// Linear duplicate check against items already present, e.g. items
							// ["/u/a"] with incoming "/u/a" and "/u/b" adds only "/u/b".
							for (int j = 0; j < wsBindCombo.getItemCount(); j++) {
								if (wsBindCombo.getItem(j).equals(
										currentDirectory)) {
									existsInDropDown = true;
									break;
								}
							}
							if (!existsInDropDown)
								wsBindCombo.add(currentDirectory);
						}
					}

					// When no directory was added and the combo had no items, one empty item is
					// added so the drop-down list is not empty.
					if(wsBindCombo.getItemCount() == 0)
						wsBindCombo.add("");
					// Clears only the highlighted range in the combo's text field; the text itself
					// and the list items stay.
					wsBindCombo.clearSelection();

				} catch (Exception e) {
					// Don't display anything
				}
			}
		};
		WsBindJob.setSystem(true);
		// Scheduling lets the panel appear with the property's default text while the list of
		// directories is filled later.
		WsBindJob.schedule();

		np = node.get("obwsRemoteWSDLLocation");
		defaultVal = np.getValue();

		wsdlCombo = nodeComposite.createChangeableCombo(group, np
				.getDisplayName(), np, defaultVal);

		wsdlCombo.setTextLimit(255);
		
		GridData data_wsdl = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		data_wsdl.widthHint = 250;
		wsdlCombo.setLayoutData(data_wsdl);
		wsdlCombo.pack();

		browseWSDLButton = new Button(group, SWT.PUSH);
		browseWSDLButton.setText(neoPlugin
				.getString("PROJWIZARD_FILE_PAGE_BROWSE")); //$NON-NLS-1$
		browseWSDLButton.setEnabled(true);
		browseWSDLButton.setFont(group.getParent().getFont());

		browseWSDLButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				RSESelectionObject selectionObj = createUSSBrowseWindow();
				if (selectionObj != null) {
					wsdlCombo.setText(selectionObj.getContainerPath());
				}
			}
		});

		//Add combo box list to show local WSDL file directories
		GuiJob WsdlJob = new GuiJob(CiaCommonPlugin
				.getString("RUNGEN_WIZ_WSDL_JOB")) {
			// Holds the directory list between initRun and guiRun; if the fetch failed it stays
			// null and guiRun's catch absorbs the error.
			Iterator iter;

			protected void initRun() 
			{
				try {
					iter =
					ADMFacade.getInstance().getAllWSDLFileDirectories().iterator();
				} catch (Exception e) {
					// Don't display anything
				}
			}

			protected void guiRun() {
			
				try {
					String currentDirectory;
					boolean existsInDropDown;
					while (iter.hasNext()) {
						currentDirectory = (String) iter.next();
						// Empty paths are skipped and duplicates are checked the same way as for
						// the WSBIND combo above.
						if (!currentDirectory.equals("")) {
							existsInDropDown = false;
							for (int j = 0; j < wsdlCombo.getItemCount(); j++) {
								if (wsdlCombo.getItem(j).equals(currentDirectory)) {
									existsInDropDown = true;
									break;
								}
							}
							if (!existsInDropDown)
								wsdlCombo.add(currentDirectory);
						}
					}

					// Same fallback as the WSBIND combo: a single empty item when the list ended
					// up empty.
					if(wsdlCombo.getItemCount() == 0)
						wsdlCombo.add("");

					wsdlCombo.clearSelection();

				} catch (Exception e) {
					// Don't display anything
				}
			}
		};
		WsdlJob.setSystem(true);
		WsdlJob.schedule();
		
		
		return group;
	}

	/**
	 * Opens the remote folder dialog and blocks until it closes, then wraps the output in an
	 * RSESelectionObject only when it is an IRemoteFile; cancelling or any other output type
	 * returns null.
	 */
	private RSESelectionObject createUSSBrowseWindow() {

		String dlgTitle = RSEUtilsResources.RSEUtil_browse_dialog_title;
		String titleMessage = RSEUtilsResources.RSEUtil_browse_dialog_message;
		// Passed as the second argument to setShowPropertySheet below and not used elsewhere.
		boolean onlyDir = false;
		RSESelectRemoteFolderDialog dlg = new RSESelectRemoteFolderDialog(
				getShell(), dlgTitle, false, false, false, false, true, false);
		dlg.setNeedsProgressMonitor(true);
		dlg.setMessage(titleMessage);
		dlg.setShowNewConnectionPrompt(false);
		dlg.setShowPropertySheet(true, onlyDir);
		dlg.setSelectionValidator(new RSEContainerSelectionValidator(null, true));
		// Blocking on open makes dlg.open() return only after the dialog closes, so
		// getOutputObject below reads the final choice.
		dlg.setBlockOnOpen(true);
		dlg.open();

		Object selectedObject = dlg.getOutputObject();
		RSESelectionObject sO = null;
		// A null output fails this test too, so sO stays null.
		if (selectedObject instanceof IRemoteFile) {
			IRemoteFile selectedFolder = (IRemoteFile) selectedObject;

			sO = new RSESelectionObject();
			// The container path is the folder's absolute remote path, which the browse listeners
			// copy into the combo text.
			sO.setContainerPath(selectedFolder.getAbsolutePath());
			sO.setLocalOrRemoteObject(selectedObject);
			sO.setRemote(true);
		}

		return sO;
	}

}
