/*
 * Wizard page for choosing display-file source members. When processing finishes, each row of its
 * member table becomes a DDSFile, with columns 0, 1 and 2 giving library, source file and member,
 * and the host taken from the last connection. These records are merged into the project
 * definition, and rows already there are skipped. Before the page is shown, setVisible lines its
 * connection combo up with the UIM page's.
 */
package com.ibm.etools.webfacing.wizard.project;

import com.ibm.etools.iseries.core.api.ISeriesConnection;
import com.ibm.etools.webfacing.WFTrace;
import com.ibm.etools.webfacing.core.model.impl.DDSFile;
import com.ibm.etools.webfacing.definition.WebFacingProjectDefinition;
import com.ibm.etools.webfacing.wizard.util.NLText;

import java.util.Vector;

import org.eclipse.swt.widgets.TableItem;

public class DSPFSourceSelectionPage extends SourceSelectionPage {
	private static final String copyRight = new String(
			"(C) Copyright Sample Software Ltd. 1999-2003 all rights reserved");

	public DSPFSourceSelectionPage() {
		super("DSPFSourcePage");
		setDescription(NLText.getString("DSPF_SELECTION_DESP"));
		setTitle(NLText.getString("DSPF_SELECTION_TITLE"));
	}

	/**
	 * Two records match when host, library, source file and member are all equal ignoring case, so
	 * "QGPL" matches "qgpl".
	 */
	private boolean compareDDSFiles(Object vdd1, Object vdd2) {
		DDSFile dd1 = (DDSFile) vdd1;
		DDSFile dd2 = (DDSFile) vdd2;
		if (dd1.getAs400Name().equalsIgnoreCase(dd2.getAs400Name())
				&& dd1.getLibraryName().equalsIgnoreCase(dd2.getLibraryName())
				&& dd1.getSrcpfName().equalsIgnoreCase(dd2.getSrcpfName())
				&& dd1.getMemberName().equalsIgnoreCase(dd2.getMemberName())) {
			return true;
		}
		return false;
	}

	public void processDone(Object pProcess) {
		// Objects that are not a WebFacingProjectDefinition are ignored.
		if (pProcess instanceof WebFacingProjectDefinition) {
			WebFacingProjectDefinition wfDef = (WebFacingProjectDefinition) pProcess;
			System.out.println("wfDef = " + wfDef);
			int itemCount = table.getTable().getItemCount();
			if (itemCount > 0) {
				listOfDspf = new Vector<DDSFile>();
				// If building any row fails, the error is logged and the rows built so far still
				// go on to the merge.
				try {
					for (int i = 0; i < itemCount; i++) {
						DDSFile dspf = new DDSFile();
						TableItem item = table.getTable().getItem(i);
						dspf.setAs400Name(lastConnection.getConnectionName());
						dspf.setLibraryName(item.getText(0)
								.trim());
						dspf
								.setSrcpfName(item
										.getText(1)
										.trim());
						dspf.setMemberName(item
								.getText(2).trim());
						dspf.setWebfacingProject(wfProject);
						listOfDspf.addElement(dspf);
					}
				} catch (Exception e) {
					WFTrace.logError("DSPFSourceSelectionPage.processDone()", e);
				}

				Vector existenceDDS = wfDef.getDDSFiles();
				if (existenceDDS != null && existenceDDS.size() > 0) {
					WFTrace.logInfo("Adding more dds");
					int newDDSLength = listOfDspf.size();
					Vector repeatedIndex = new Vector();
					// Indexes are collected in ascending order of i.
					for (int i = 0; i < newDDSLength; i++) {
						for (int j = 0; j < existenceDDS.size(); j++) {
							if (compareDDSFiles(listOfDspf.elementAt(i),
									existenceDDS.elementAt(j))) {
								repeatedIndex.addElement(new Integer(i));
							}
						}
					}
					if (repeatedIndex.size() > 0) {
						// Removing from the highest index down keeps lower indexes valid. For
						// repeats at 1 and 3, removing 3 first leaves index 1 still pointing at
						// the right entry.
						for (int m = repeatedIndex.size() - 1; m >= 0; m--) {
							listOfDspf.remove(((Integer) repeatedIndex
									.elementAt(m)).intValue());
						}
					}
					if (listOfDspf.size() > 0) {
						for (int i = 0; i < listOfDspf.size(); i++) {
							// New records are added into the definition's existing vector in
							// place, with no new vector.
							existenceDDS.addElement(listOfDspf.elementAt(i));
						}
					}
				} else {
					if (listOfDspf.size() > 0) {
						// With no existing list, the new vector becomes the definition's list.
						// From the update wizard, it is also handed to the project's DDS folder.
						wfDef.setDDSFiles(listOfDspf);
						// add dds from update wizard
						if (updateSelectionWizard) {
							wfProject.getDDSFolder().setDDSFiles(listOfDspf);
						}
					}
				}
			} else {
				// An empty table resets the definition's DDS list to an empty vector.
				wfDef.setDDSFiles(new Vector());
			}
		}
	}

	/**
	 * @see IDialogPage
	 */
	public void setVisible(boolean visible) {
		// The UIM page is looked up by its page name. It may be null, and its combo unbuilt, in
		// which case all syncing is skipped.
		UIMSourceSelectionPage uimPage = (UIMSourceSelectionPage) getWizard()
				.getPage("UIMSourcePage");

		if (visible && uimPage != null && uimPage.connCombo != null) {
			ISeriesConnection currentConn = uimPage.getCurrentAS400Connection();
			if (uimPage.hasMembersSelected()) {
				if (!hasMembersSelected()) {
					if (currentConn != null) {

						// If the UIM connection is on a different host, the tree and table are
						// emptied so that members from the old host are not kept.
						if (getCurrentAS400Connection() != null
								&& !currentConn.getHostName().equals(
										getCurrentAS400Connection()
												.getHostName())) {
							clearTreeView();
							this.removeAllTableItems();
						}
						connCombo.select(currentConn);
					}
					// When the UIM page already has members and this page has none, the combo is
					// locked so both pages use the same connection.
					connCombo.setEnabled(false);
				} else {
					if (!connCombo.getEnabled())
						connCombo.setEnabled(true);
				}
			} else { // uim page has no members selected
				connCombo.setEnabled(true);
			}
		}

		// The parent call comes after the combo is adjusted, so the page appears in its final
		// state.
		super.setVisible(visible);
	}

}
