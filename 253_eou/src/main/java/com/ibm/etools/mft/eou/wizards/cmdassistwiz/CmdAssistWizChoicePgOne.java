/*
 * Drives the first page of a command-assistant wizard, where the user picks a component type,
 * names a component, picks an action and, for creation, an installed runtime location. Choosing a
 * type reloads the name list. Typing a name only marks the action list stale; the list is rebuilt
 * when the action combo gains focus, as Change/Delete for a known name or one Create item per
 * runtime version otherwise. Runtime data comes from the wizard as two index-aligned lists:
 * versions (version string, type bit mask) and runtime paths (version, location, level). Listeners
 * are detached around programmatic combo changes, with flags tracking attachment, and getNextPage
 * turns the chosen type and action into the page to jump to.
 */
package com.ibm.etools.mft.eou.wizards.cmdassistwiz;

import com.ibm.etools.mft.eou.operations.EouFindRuntimes;
import com.ibm.etools.mft.eou.widgets.EouCombo;
import com.ibm.etools.mft.eou.widgets.EouDirectoryCombo;
import com.ibm.etools.mft.eou.widgets.EouMQNameCombo;
import com.ibm.etools.mft.eou.widgets.EouMultiLineLabel;
import com.ibm.etools.mft.eou.widgets.EouTextControl;
import com.ibm.etools.mft.eou.widgets.EouWMQINameCombo;
import com.ibm.etools.mft.eou.wizards.EouPage;
import com.ibm.etools.mft.eou.wizards.EouWizard;
import com.ibm.etools.mft.eou.wizards.IEouWizard;

import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.PlatformUI;

/**
 * Choice (page 1) page of the Command Assistant wizard.
 */
public final class CmdAssistWizChoicePgOne
		extends
			EouPage {
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Bit flags tested against the Integer mask in element 1 of each runtime-versions entry. A
	 * runtime supports a component type when the AND of that mask with the type's flag is
	 * non-zero, and iTypeInstalled holds the flag for the current type.
	 */
	public static final int brokers = 0x0001;
	public static final int cfgmgrs = 0x0002;
	public static final int uns = 0x0004;
	/**
	 * Prefix for every resource key this page reads, and also the page name passed to the
	 * superclass. The target pages looked up in getNextPage are named with the same trailing-dot
	 * pattern.
	 */
	private static final String nlPageKey = "CmdAssistWizChoicePgOne.";

	/**
	 * These indices serve two roles. In iChoice they are actions (Create, Change, Delete, Others).
	 * In iType and iActualType they are component-type indices matching the type combo's selection
	 * index, where the switch comments read 0 as Broker, 1 as Configuration Manager and 2 as User
	 * Name Server.
	 */
	private static final int iCreate = 0;
	private static final int iChange = 1;
	private static final int iDelete = 2;
	private static final int iOthers = 3;

	/** Indicates the type of component selected in the wizard. */
	private int iType = iCreate;
	/**
	 * Bit mask matching installed runtimes of the selected component type.
	 */
	private int iTypeInstalled = 1;
	/**
	 * The actual type of a named component whose type differs from the
	 * selected one.
	 */
	private int iActualType;
	/** Indicates the action taken in the wizard. */
	private int iChoice = iCreate;

	/**
	 * Indicates whether the action combo box holds "Create" actions.
	 */
	private boolean bCreating = true;
	/**
	 * Initially true; false if the component name provided by the user matches
	 * the name of a component of a different type. Used to control whether the
	 * wizard can be used to configure the named component.
	 */
	private boolean bcorrectType = true;
	/**
	 * Indicates whether the action combo box should be refreshed when it
	 * gains focus.
	 */
	private boolean bProcessAction = false;
	/**
	 * Indicates whether a Modify Listener has been added to the component
	 * name combo.
	 */
	private boolean bCompModListener = false;
	/**
	 * Indicates whether a Focus Listener has been added to the action
	 * combo.
	 */
	private boolean bActnFcsListener = false;
	/**
	 * Contains the versions of the selected component type that can be created.
	 */
	private Vector<String> createVersions = null;

	/**
	 * Created in createControl. Every other method casts getControl() on these to an SWT Combo, so
	 * none of those methods may run before createControl.
	 */
	private EouCombo combo_componentType;
	private EouWMQINameCombo combo_componentName;
	private EouMQNameCombo combo_componentAction;
	private EouDirectoryCombo combo_installedLocation;

	/**
	 * Kept in fields so they can be removed and re-added by identity. bCompModListener and
	 * bActnFcsListener record whether each is currently attached.
	 */
	private ModifyListener componentModifyListener;
	private FocusListener actionFocusListener;

	public CmdAssistWizChoicePgOne() {
		// The key prefix doubles as this page's name.
		super(nlPageKey);
	}

	/**
	 * Refresh the contents of the combo_installedLocation control with data from
	 * the Runtimes type array.
	 *
	 * @param selectedVersion
	 *            - the version of type iType that has been selected.
	 * @param iSelectedIndex
	 *            - the index of the selected version in the versions vector, to
	 *            be used if selectedVersion is null.
	 */
	private void refreshInstalledLocations(String selectedVersion,
			int iSelectedIndex) {
		// Lists the installed locations whose runtime has the wanted version and supports the
		// current type (iTypeInstalled), scanning from iSelectedIndex, and preselects the first
		// one found. Entry i of the versions list and entry i of the runtimes list describe the
		// same installation, which the loop relies on when it reads both at the same index.
		String sPath = null;
		String sSelectedVersion = selectedVersion;

		List versions = ((IEouWizard) getWizard()).getRuntimeVersions();
		// The flag passed is true only when the caller names a version explicitly, which is the
		// action-selection path; the FAD-level path in refreshModifyActions passes null with a
		// list index.
		List runtimes = ((IEouWizard) getWizard()).getRuntimePaths(selectedVersion != null);

		if (runtimes != null && versions != null) {
			// With no version given, the version is read from the runtime entry at iSelectedIndex,
			// so that entry is always the first candidate of the scan.
			if (sSelectedVersion == null) {
				Object data[] = (Object[]) runtimes.get(iSelectedIndex);
				sSelectedVersion = (String) data[0];
			}

			((Combo) combo_installedLocation.getControl()).removeAll();
			// Entries before iSelectedIndex are never considered. Example: runtimes ("6.0","/a"),
			// ("6.0","/b"), ("7.0","/c"), where 6.0 supports the type, with start index 0 and
			// version 6.0 give items /a and /b, with /a shown.
			for (int i = iSelectedIndex; i < runtimes.size(); i++) {
				Object data[] = (Object[]) runtimes.get(i);
				String rt_Version = (String) data[0];
				String rt_Location = (String) data[1];

				// An entry is listed only when both its version matches and its type mask includes
				// the current type's bit.
				if (rt_Version.equals(sSelectedVersion))
					if ((((Integer) (((Object[]) (Object[]) versions.get(i))[1]))
							.intValue() & iTypeInstalled) != 0) {
						if (sPath == null)
							sPath = rt_Location;

						((Combo) combo_installedLocation.getControl()).add(rt_Location);
					}
			}

			((Combo) combo_installedLocation.getControl()).setText(sPath);
			// A single candidate leaves nothing to choose, so the combo is disabled; two or more
			// candidates, or none, leave it enabled.
			if (((Combo) combo_installedLocation.getControl()).getItemCount() == 1)
				((Combo) combo_installedLocation.getControl()).setEnabled(false);
			else
				((Combo) combo_installedLocation.getControl()).setEnabled(true);

			return;
		}
		else {
			return;
		}
	}

	/**
	 * Refresh the contents of the combo_action control
	 * ("&lt;<i>version</i>&gt; Create")
	 *
	 */
	private void refreshCreateActions() {
		// Marks the action combo as holding Create items, which tells the selection listener to
		// map a selected index into createVersions.
		bCreating = true;
		List versions = null;
		List runtimes = null;
		Integer[] availableTypes = null;

		// Get the installed runtime versions.
		availableTypes = (Integer[]) ((IEouWizard) getWizard()).getSingleTaskResults(
				-3, null);
		
		// Do we have any types?
		if (availableTypes != null) {
			// A null or empty result from the wizard leaves both combos and createVersions exactly
			// as they were.
			if (availableTypes.length > 0) {
				// Store the installed runtime versions.
				((IEouWizard) getWizard()).setRuntimeVersions(availableTypes);
				// The result is stored first because both lists read next are obtained from the
				// wizard after that store.
				versions = ((IEouWizard) getWizard()).getRuntimeVersions();
				runtimes = ((IEouWizard) getWizard()).getRuntimePaths(false);

				((Combo) combo_componentAction.getControl()).removeAll();
				((Combo) combo_installedLocation.getControl()).removeAll();
				((Combo) combo_installedLocation.getControl()).setEnabled(true);

				// Rebuilt in step with the combo items: item n of the action combo is created for
				// createVersions.elementAt(n), which the selection listener relies on.
				createVersions = new Vector<String>();

				for (int i = 0; i < versions.size(); i++) {
					Object data[] = (Object[]) runtimes.get(i);
					// Only installations whose level (element 2 of the runtime-path entry) is
					// above 2 can offer a Create action.
					if (((Integer) data[2]).intValue() > 2) {
						Object versData[] = (Object[]) versions.get(i);
						String rtVersion = (String) versData[0];

						// If the version supports this type and has not already
						// been added to the combo_componentAction control..
						if ((((Integer) versData[1]).intValue() & iTypeInstalled) != 0) {
							// Several installations can share a version, so indexOf keeps one
							// Create item per version. Example: entries 6.0, 6.0, 7.0, all
							// supporting brokers, yield two items and createVersions [6.0, 7.0].
							if (createVersions.indexOf(rtVersion) == -1) {
								// ..add the version to the control's data, and
								// ..add an item to the control.
								createVersions.add(rtVersion);
								((Combo) combo_componentAction.getControl())
										.add(getMessage(
												nlPageKey + "combo_componentAction.create",
												new Object[]{rtVersion}));
							}
						}
					}
				} // for(int i=0; i < versions.size(); i++)
			} // if(availableTypes.length > 0)
			return;
		} // if(availableTypes != null)
	}

	/**
	 * Refresh the contents of the combo_action control
	 * ("Change/Delete" etc.)
	 *
	 * @param componentName
	 *            - The name of the component against which actions will be
	 *            performed.
	 */
	private void refreshModifyActions(String componentName) {
		// Builds the Change/Delete list for an existing component name after checking that the
		// component is of the selected type and that an installed runtime can handle it. On a
		// runtime mismatch it shows the error in the page header and in a popup, and marks the
		// page incomplete. Clearing bCreating stops action selections from indexing
		// createVersions.
		bCreating = false;
		boolean sameType = false;
		List versions = null;
		List runtimes = null;
		Integer[] availableTypes = null;
		HashMap componentInfo = null;

		((Combo) combo_componentAction.getControl()).removeAll();
		((Combo) combo_installedLocation.getControl()).removeAll();
		((Combo) combo_installedLocation.getControl()).setEnabled(true);

		// Get the installed runtime versions.
		availableTypes = (Integer[]) ((IEouWizard) getWizard()).getSingleTaskResults(
				-3, null);

		// Do we have any types?
		if (availableTypes != null) {
			// As in refreshCreateActions, a null or empty runtime-version result leaves the action
			// combo empty.
			if (availableTypes.length > 0) {
				// Store the installed runtime versions.
				((IEouWizard) getWizard()).setRuntimeVersions(availableTypes);
				// The component's properties come from the wizard keyed by name; a null map skips
				// all checks, and the action combo stays empty.
				versions = ((IEouWizard) getWizard()).getRuntimeVersions();

				// Get properties associated with the selected component.
				componentInfo = (HashMap) ((IEouWizard) getWizard())
						.getSingleTaskResults(-8,
								componentName);

				// Reset on each call so an earlier mismatch does not persist into this check.
				bcorrectType = true;
				if (componentInfo != null) {
					// The selected type decides which property key proves the component matches.
					// Broker expects DataSourceName, Configuration Manager expects DataBaseName,
					// and the remaining type expects AuthProtocolDataSource. If the key is absent,
					// a second key guesses the actual type for the message shown by getNextPage.
					switch (iType) {
						// Expected type was Broker
						case iCreate :
							bcorrectType = componentInfo
									.containsKey("DataSourceName");

							if (!bcorrectType) {
								if (componentInfo.containsKey("DataBaseName"))
									// Type seems to be a Configuration Manager
									iActualType = 1;
								else
									iActualType = 2;
							}
							else {
								// A null runtime list ends the method before any action items are
								// added.
								runtimes = ((IEouWizard) getWizard())
										.getRuntimePaths(false);
								if (runtimes == null)
									return;

								// A component carrying a FAD level is matched against the version
								// strings that can host that level, in the order
								// getVersionsForFadLevel returns them.
								if (componentInfo.containsKey("FADLevel")) {
									String sFADLevel = (String) componentInfo
											.get("FADLevel");
									int iFADLevel = Integer.valueOf(sFADLevel);
									String sVersions[] = getVersionsForFadLevel(iFADLevel);
									Integer typeOfMATCH = null;
									boolean bMATCHconflict = false;
									int iMATCHIndex = 0;
									int iFirstIndex = 0;

									// For each candidate version in order, the first installed
									// entry with that version that supports brokers ends both
									// loops; the outer loop is ended by setting i past its end.
									// Until such an entry turns up, the first entry with any
									// candidate version is kept as a fallback. Example: candidates
									// [6.1], entry 0 = 6.1 without the broker bit, entry 1 = 6.1
									// with it: index 0 is held, then replaced by index 1, and the
									// search stops.
									for (int i = 0; i < sVersions.length; i++) {
										for (int j = 0; j < versions.size(); j++) {
											Object data[] = (Object[]) versions.get(j);
											if (sVersions[i].equals((String) data[0])) {
												if ((((Integer) data[1]).intValue() & brokers) != 0) {
													typeOfMATCH = (Integer) data[1];
													iMATCHIndex = j;
													i = sVersions.length;
													break;
												}
												else if (typeOfMATCH == null) {
													typeOfMATCH = (Integer) data[1];
													iMATCHIndex = j;
												}
											}
										}
									}

									// Looks before the matched index for an entry that supports
									// brokers and whose level (element 2 of its runtime-path
									// entry) exceeds the component's FAD level. The first such
									// entry is recorded for the conflict messages.
									for (int k = 0; k < iMATCHIndex; k++) {
										Object data[] = (Object[]) versions.get(k);
										Object versData[] = (Object[]) runtimes
														.get(k);

										if ((((Integer) data[1]).intValue() & brokers) != 0) {
											if (iFADLevel < ((Integer) versData[2])
													.intValue()) {
												// an earlier runtime of this type has a higher level
												bMATCHconflict = true;
												iFirstIndex = k;
												break;
											}
										}
									}

									if (typeOfMATCH != null) {
										// Success path: the matched entry supports brokers, so its
										// locations are listed from that index on. The break
										// leaves the switch, skipping setPageComplete(false)
										// below, so Change and Delete are added.
										if ((typeOfMATCH.intValue() & brokers) != 0) {
											// A matching runtime of this type is installed.
											sameType = true;
											refreshInstalledLocations(null, iMATCHIndex);
											break;
										}
										else {
											// the matching version does not support this type
											if (bMATCHconflict) {
												// Elements 0 and 1 of a runtime-path entry, its
												// version and location, are the message arguments.
												// Each failure is reported both in the page header
												// and in a modal information dialog.
												Object data[] = (Object[]) runtimes
														.get(iMATCHIndex);
												Object versData[] = (Object[]) runtimes
														.get(iFirstIndex);

												setErrorMessage(getMessage(
																(nlPageKey + "combo_componentAction.errormsg1"),
																new Object[]{data[0],
																		versData[0]}));
												MessageDialog
														.openInformation(
																getShell(),
																getResourceString("CmdAssistWizChoicePgOne.error_dlg_title1"),
																getMessage("CmdAssistWizChoicePgOne.combo_componentAction.popup.errormsg1",
																		new Object[]{
																				data[0],
																				data[1],
																				versData[0],
																				versData[1]}));
											}
											else {
												Object data[] = (Object[]) runtimes
														.get(iMATCHIndex);

												// The matched version cannot host a broker and no
												// earlier higher-level runtime was found, so only
												// the matched runtime is named.
												setErrorMessage(getMessage(
																(nlPageKey + "combo_componentAction.errormsg2"),
																new Object[]{data[0]}));
												MessageDialog
														.openInformation(
																getShell(),
																getResourceString("CmdAssistWizChoicePgOne.error_dlg_title1"),
																getMessage("CmdAssistWizChoicePgOne.combo_componentAction.popup.errormsg2",
																		new Object[]{
																				data[0],
																				data[1]}));
											}
										}
									}
									else // no runtime of this fad level exists
									if (bMATCHconflict) {
										Object versData[] = (Object[]) runtimes
												.get(iFirstIndex);

										setErrorMessage(getMessage(
														(nlPageKey + "combo_componentAction.errormsg3"),
														new Object[]{
																Integer.toString(iFADLevel),
																sVersions.toString(),
																versData[0]}));
										MessageDialog
												.openInformation(
														getShell(),
														getResourceString("CmdAssistWizChoicePgOne.error_dlg_title1"),
														getMessage("CmdAssistWizChoicePgOne.combo_componentAction.popup.errormsg3",
																new Object[]{
																		Integer.toString(iFADLevel),
																		sVersions.toString(),
																		versData[0],
																		versData[1]}));
									}
									else {
										// No installed version matches any candidate, so the
										// messages name the FAD level itself.
										setErrorMessage(getMessage(
														(nlPageKey + "combo_componentAction.errormsg4"),
														new Object[]{
																Integer.toString(iFADLevel),
																sVersions.toString()}));
										MessageDialog
												.openInformation(
														getShell(),
														getResourceString("CmdAssistWizChoicePgOne.error_dlg_title1"),
														getMessage("CmdAssistWizChoicePgOne.combo_componentAction.popup.errormsg4",
																new Object[]{
																		Integer.toString(iFADLevel),
																		sVersions.toString()}));
									}
									// Reached for every FAD-level outcome except the successful
									// match, so the page stays incomplete until the name or type
									// changes.
									setPageComplete(false);
								}
								else if (!componentInfo.containsKey("CurrentVersion")) {
									// Component without FADLevel and without CurrentVersion: the
									// action list stays empty and the messages point to a runtime
									// instead. A component that has CurrentVersion but no FADLevel
									// gets neither a message nor any action items.
									Object data[];
									boolean bFound = false;

									// Look for a runtime of this type; otherwise note
									// the last entry of the first listed version.
									int iFirstPosition = -1;
									int iLAST = -1;
									// Walks installations with level above 2 in order. The first
									// one supporting brokers goes into iFirstPosition. Otherwise
									// iLAST records the last index before the version string first
									// changes. Example: eligible entries 6.0, 6.0, 7.0 without
									// broker support give iLAST 1.
									for (int j = 0; j < versions.size(); j++) {
										Object versData[] = (Object[]) runtimes
														.get(j);

										if (((Integer) versData[2]).intValue() > 2) {
											data = (Object[]) versions.get(j);
											String sVersion = (String) data[0];

											if ((((Integer) data[1]).intValue() & brokers) != 0) {
												bFound = true;
												iFirstPosition = j;
												break;
											}
											else {
												if ((j + 1 >= versions.size())
														|| (!sVersion
																.equals((String) ((Object[]) versions
																		.get(j + 1))[0])))
													if (iLAST == -1)
														iLAST = j;
											}
										}
									}

									// errormsg5 is used when a broker-capable runtime exists, and
									// errormsg6 names the last entry of the first version when
									// none does.
									if (bFound) {
										data = (Object[]) runtimes.get(iFirstPosition);

										setErrorMessage(getMessage(
														(nlPageKey + "combo_componentAction.errormsg5"),
														new Object[]{data[0]}));
										MessageDialog
												.openInformation(
														getShell(),
														getResourceString("CmdAssistWizChoicePgOne.error_dlg_title1"),
														getMessage("CmdAssistWizChoicePgOne.combo_componentAction.popup.errormsg5",
																new Object[]{
																		data[0],
																		data[1]}));
									}
									else {
										data = (Object[]) runtimes.get(iLAST);

										setErrorMessage(getMessage(
														(nlPageKey + "combo_componentAction.errormsg6"),
														new Object[]{data[0]}));
										MessageDialog
												.openInformation(
														getShell(),
														getResourceString("CmdAssistWizChoicePgOne.error_dlg_title1"),
														getMessage("CmdAssistWizChoicePgOne.combo_componentAction.popup.errormsg6",
																new Object[]{
																		data[0],
																		data[1]}));
									}

									// As in the FAD-level case, the page cannot complete.
									setPageComplete(false);
								}
							}
							break;
						// Expected type was Configuration Manager
						case iChange :
							// Same procedure as the Broker case, using the cfgmgrs bit and the
							// DataBaseName key; a Broker is recognised here by DataSourceName.
							bcorrectType = componentInfo
									.containsKey("DataBaseName");

							if (!bcorrectType) {
								if (componentInfo.containsKey("DataSourceName"))
									// Type seems to be a Broker
									iActualType = 0;
								else
									iActualType = 2;
							}
							else {
								runtimes = ((IEouWizard) getWizard())
										.getRuntimePaths(false);
								if (runtimes == null)
									return;

								if (componentInfo.containsKey("FADLevel")) {
									String sFADLevel = (String) componentInfo
											.get("FADLevel");
									int iFADLevel = Integer.valueOf(sFADLevel);
									String sVersions[] = getVersionsForFadLevel(iFADLevel);
									Integer typeOfMATCH = null;
									boolean bMATCHconflict = false;
									int iMATCHIndex = 0;
									int iFirstIndex = 0;

									for (int i = 0; i < sVersions.length; i++) {
										for (int j = 0; j < versions.size(); j++) {
											Object data[] = (Object[]) versions.get(j);
											if (sVersions[i].equals((String) data[0])) {
												if ((((Integer) data[1]).intValue() & cfgmgrs) != 0) {
													typeOfMATCH = (Integer) data[1];
													iMATCHIndex = j;
													break;
												}
												else if (typeOfMATCH == null) {
													typeOfMATCH = (Integer) data[1];
													iMATCHIndex = j;
												}
											}
										}
									}

									for (int k = 0; k < iMATCHIndex; k++) {
										Object data[] = (Object[]) versions.get(k);
										Object versData[] = (Object[]) runtimes
														.get(k);

										if ((((Integer) data[1]).intValue() & cfgmgrs) != 0) {
											if (iFADLevel < ((Integer) versData[2])
													.intValue()) {
												// an earlier runtime of this type has a higher level
												bMATCHconflict = true;
												iFirstIndex = k;
												break;
											}
										}
									}

									if (typeOfMATCH != null) {
										if ((typeOfMATCH.intValue() & cfgmgrs) != 0) {
											// A matching runtime of this type is installed.
											sameType = true;
											refreshInstalledLocations(null, iMATCHIndex);
											break;
										}
										else {
											// the matching version does not support this type
											if (bMATCHconflict) {
												Object data[] = (Object[]) runtimes
														.get(iMATCHIndex);
												Object versData[] = (Object[]) runtimes
														.get(iFirstIndex);

												setErrorMessage(getMessage(
																(nlPageKey + "combo_componentAction.errormsg1"),
																new Object[]{data[0],
																		versData[0]}));
												MessageDialog
														.openInformation(
																getShell(),
																getResourceString("CmdAssistWizChoicePgOne.error_dlg_title1"),
																getMessage("CmdAssistWizChoicePgOne.combo_componentAction.popup.errormsg1",
																		new Object[]{
																				data[0],
																				data[1],
																				versData[0],
																				versData[1]}));
											}
											else {
												Object data[] = (Object[]) runtimes
														.get(iMATCHIndex);

												setErrorMessage(getMessage(
																(nlPageKey + "combo_componentAction.errormsg2"),
																new Object[]{data[0]}));
												MessageDialog
														.openInformation(
																getShell(),
																getResourceString("CmdAssistWizChoicePgOne.error_dlg_title1"),
																getMessage("CmdAssistWizChoicePgOne.combo_componentAction.popup.errormsg2",
																		new Object[]{
																				data[0],
																				data[1]}));
											}
										}
									}
									else // no runtime of this fad level exists
									if (bMATCHconflict) {
										Object versData[] = (Object[]) runtimes
												.get(iFirstIndex);

										setErrorMessage(getMessage(
														(nlPageKey + "combo_componentAction.errormsg3"),
														new Object[]{
																Integer.toString(iFADLevel),
																sVersions.toString(),
																versData[0]}));
										MessageDialog
												.openInformation(
														getShell(),
														getResourceString("CmdAssistWizChoicePgOne.error_dlg_title1"),
														getMessage("CmdAssistWizChoicePgOne.combo_componentAction.popup.errormsg3",
																new Object[]{
																		Integer.toString(iFADLevel),
																		sVersions.toString(),
																		versData[0],
																		versData[1]}));
									}
									else {
										setErrorMessage(getMessage(
														(nlPageKey + "combo_componentAction.errormsg4"),
														new Object[]{
																Integer.toString(iFADLevel),
																sVersions.toString()}));
										MessageDialog
												.openInformation(
														getShell(),
														getResourceString("CmdAssistWizChoicePgOne.error_dlg_title1"),
														getMessage("CmdAssistWizChoicePgOne.combo_componentAction.popup.errormsg4",
																new Object[]{
																		Integer.toString(iFADLevel),
																		sVersions.toString()}));
									}
									setPageComplete(false);
								}
								else if (!componentInfo.containsKey("CurrentVersion")) {
									Object data[];
									boolean bFound = false;

									// Look for a runtime of this type; otherwise note
									// the last entry of the first listed version.
									int iFirstPosition = -1;
									int iLAST = -1;
									for (int j = 0; j < versions.size(); j++) {
										Object versData[] = (Object[]) runtimes
														.get(j);

										if (((Integer) versData[2]).intValue() > 2) {
											data = (Object[]) versions.get(j);
											String sVersion = (String) data[0];

											if ((((Integer) data[1]).intValue() & cfgmgrs) != 0) {
												bFound = true;
												iFirstPosition = j;
												break;
											}
											else {
												if ((j + 1 >= versions.size())
														|| (!sVersion
																.equals((String) ((Object[]) versions
																		.get(j + 1))[0])))
													if (iLAST == -1)
														iLAST = j;
											}
										}
									}

									if (bFound) {
										data = (Object[]) runtimes.get(iFirstPosition);

										setErrorMessage(getMessage(
														(nlPageKey + "combo_componentAction.errormsg5"),
														new Object[]{data[0]}));
										MessageDialog
												.openInformation(
														getShell(),
														getResourceString("CmdAssistWizChoicePgOne.error_dlg_title1"),
														getMessage("CmdAssistWizChoicePgOne.combo_componentAction.popup.errormsg5",
																new Object[]{
																		data[0],
																		data[1]}));
									}
									else {
										data = (Object[]) runtimes.get(iLAST);

										setErrorMessage(getMessage(
														(nlPageKey + "combo_componentAction.errormsg6"),
														new Object[]{data[0]}));
										MessageDialog
												.openInformation(
														getShell(),
														getResourceString("CmdAssistWizChoicePgOne.error_dlg_title1"),
														getMessage("CmdAssistWizChoicePgOne.combo_componentAction.popup.errormsg6",
																new Object[]{
																		data[0],
																		data[1]}));
									}

									setPageComplete(false);
								}
							}
							break;
						// Expected type was User Name Server
						default :
							// Same procedure for the remaining type, using the uns bit and the
							// AuthProtocolDataSource key.
							bcorrectType = componentInfo
									.containsKey("AuthProtocolDataSource");

							if (!bcorrectType) {
								if (componentInfo.containsKey("DataSourceName"))
									// Type seems to be a Broker
									iActualType = 0;
								else
									iActualType = 1;
							}
							else {
								runtimes = ((IEouWizard) getWizard())
										.getRuntimePaths(false);
								if (runtimes == null)
									return;

								if (componentInfo.containsKey("FADLevel")) {
									String sFADLevel = (String) componentInfo
											.get("FADLevel");
									int iFADLevel = Integer.valueOf(sFADLevel);
									String sVersions[] = getVersionsForFadLevel(iFADLevel);
									Integer typeOfMATCH = null;
									boolean bMATCHconflict = false;
									int iMATCHIndex = 0;
									int iFirstIndex = 0;

									for (int i = 0; i < sVersions.length; i++) {
										for (int j = 0; j < versions.size(); j++) {
											Object data[] = (Object[]) versions.get(j);
											if (sVersions[i].equals((String) data[0])) {
												if ((((Integer) data[1]).intValue() & uns) != 0) {
													typeOfMATCH = (Integer) data[1];
													iMATCHIndex = j;
													break;
												}
												else if (typeOfMATCH == null) {
													typeOfMATCH = (Integer) data[1];
													iMATCHIndex = j;
												}
											}
										}
									}

									for (int k = 0; k < iMATCHIndex; k++) {
										Object data[] = (Object[]) versions.get(k);
										Object versData[] = (Object[]) runtimes
														.get(k);

										if ((((Integer) data[1]).intValue() & uns) != 0) {
											if (iFADLevel < ((Integer) versData[2])
													.intValue()) {
												// an earlier runtime of this type has a higher level
												bMATCHconflict = true;
												iFirstIndex = k;
												break;
											}
										}
									}

									if (typeOfMATCH != null) {
										if ((typeOfMATCH.intValue() & uns) != 0) {
											// A matching runtime of this type is installed.
											sameType = true;
											refreshInstalledLocations(null, iMATCHIndex);
											break;
										}
										else {
											// the matching version does not support this type
											if (bMATCHconflict) {
												Object data[] = (Object[]) runtimes
														.get(iMATCHIndex);
												Object versData[] = (Object[]) runtimes
														.get(iFirstIndex);

												setErrorMessage(getMessage(
																(nlPageKey + "combo_componentAction.errormsg1"),
																new Object[]{data[0],
																		versData[0]}));
												MessageDialog
														.openInformation(
																getShell(),
																getResourceString("CmdAssistWizChoicePgOne.error_dlg_title1"),
																getMessage("CmdAssistWizChoicePgOne.combo_componentAction.popup.errormsg1",
																		new Object[]{
																				data[0],
																				data[1],
																				versData[0],
																				versData[1]}));
											}
											else {
												Object data[] = (Object[]) runtimes
														.get(iMATCHIndex);

												setErrorMessage(getMessage(
																(nlPageKey + "combo_componentAction.errormsg2"),
																new Object[]{data[0]}));
												MessageDialog
														.openInformation(
																getShell(),
																getResourceString("CmdAssistWizChoicePgOne.error_dlg_title1"),
																getMessage("CmdAssistWizChoicePgOne.combo_componentAction.popup.errormsg2",
																		new Object[]{
																				data[0],
																				data[1]}));
											}
										}
									}
									else // no runtime of this fad level exists
									if (bMATCHconflict) {
										Object versData[] = (Object[]) runtimes
												.get(iFirstIndex);

										setErrorMessage(getMessage(
														(nlPageKey + "combo_componentAction.errormsg3"),
														new Object[]{
																Integer.toString(iFADLevel),
																sVersions.toString(),
																versData[0]}));
										MessageDialog
												.openInformation(
														getShell(),
														getResourceString("CmdAssistWizChoicePgOne.error_dlg_title1"),
														getMessage("CmdAssistWizChoicePgOne.combo_componentAction.popup.errormsg3",
																new Object[]{
																		Integer.toString(iFADLevel),
																		sVersions.toString(),
																		versData[0],
																		versData[1]}));
									}
									else {
										setErrorMessage(getMessage(
														(nlPageKey + "combo_componentAction.errormsg4"),
														new Object[]{
																Integer.toString(iFADLevel),
																sVersions.toString()}));
										MessageDialog
												.openInformation(
														getShell(),
														getResourceString("CmdAssistWizChoicePgOne.error_dlg_title1"),
														getMessage("CmdAssistWizChoicePgOne.combo_componentAction.popup.errormsg4",
																new Object[]{
																		Integer.toString(iFADLevel),
																		sVersions.toString()}));
									}
									setPageComplete(false);
								}
								else if (!componentInfo.containsKey("CurrentVersion")) {
									Object data[];
									boolean bFound = false;

									// Look for a runtime of this type; otherwise note
									// the last entry of the first listed version.
									int iFirstPosition = -1;
									int iLAST = -1;
									for (int j = 0; j < versions.size(); j++) {
										Object versData[] = (Object[]) runtimes
														.get(j);

										if (((Integer) versData[2]).intValue() > 2) {
											data = (Object[]) versions.get(j);
											String sVersion = (String) data[0];

											if ((((Integer) data[1]).intValue() & uns) != 0) {
												bFound = true;
												iFirstPosition = j;
												break;
											}
											else {
												if ((j + 1 >= versions.size())
														|| (!sVersion
																.equals((String) ((Object[]) versions
																		.get(j + 1))[0])))
													if (iLAST == -1)
														iLAST = j;
											}
										}
									}

									if (bFound) {
										data = (Object[]) runtimes.get(iFirstPosition);

										setErrorMessage(getMessage(
														(nlPageKey + "combo_componentAction.errormsg5"),
														new Object[]{data[0]}));
										MessageDialog
												.openInformation(
														getShell(),
														getResourceString("CmdAssistWizChoicePgOne.error_dlg_title1"),
														getMessage("CmdAssistWizChoicePgOne.combo_componentAction.popup.errormsg5",
																new Object[]{
																		data[0],
																		data[1]}));
									}
									else {
										data = (Object[]) runtimes.get(iLAST);

										setErrorMessage(getMessage(
														(nlPageKey + "combo_componentAction.errormsg6"),
														new Object[]{data[0]}));
										MessageDialog
												.openInformation(
														getShell(),
														getResourceString("CmdAssistWizChoicePgOne.error_dlg_title1"),
														getMessage("CmdAssistWizChoicePgOne.combo_componentAction.popup.errormsg6",
																new Object[]{
																		data[0],
																		data[1]}));
									}

									setPageComplete(false);
								}
							}
							break;
					}

					// Change and Delete are offered for a wrong-type component too; getNextPage
					// then reports the mismatch when Next is pressed, because bcorrectType is
					// false. sameType is set only by a successful FAD-level match, so a
					// correct-type component without a FAD level gets no items.
					if (!bcorrectType || sameType) {
						((Combo) combo_componentAction.getControl())
								.add(getResourceString(nlPageKey
										+ "combo_componentAction.change"));
						((Combo) combo_componentAction.getControl())
								.add(getResourceString(nlPageKey
										+ "combo_componentAction.delete"));
					}
					return;
				}
			}
		}
		return;
	}

	/**
	 * Obtains the runtime-finding operation from the wizard's plugin and delegates to it. The
	 * returned array is searched in order by refreshModifyActions.
	 */
	private String[] getVersionsForFadLevel(int fadLevel) {
		EouFindRuntimes fop = (EouFindRuntimes) ((EouWizard) getWizard()).plugin
				.getInstanceOf("findruntimesoperation",
				com.ibm.etools.mft.eou.operations.EouFindRuntimes.class);
		return fop.getVersionsForFadLevel(fadLevel);
	}

	/**
	 * Refresh the contents of the combo_componentName control
	 *
	 * @param newType
	 *            - The new component type selected.
	 */
	private void refreshComponentNames(int newType) {
		// Reloads the name list for the chosen type and records the type in iType and
		// iTypeInstalled. It also empties the action and location combos, since both depended on
		// the previous type and name.
		String sComponentNameEntries[] = (String[]) null;

		// Remove the listeners while refreshing.
		boolean bLfound = false;
		boolean bAfound = false;
		// Detached so that removeAll and setText below do not run componentModifyListener or
		// actionFocusListener mid-refresh. The bLfound and bAfound locals remember what to
		// reattach.
		if (bCompModListener) {
			combo_componentName.removeModifyListener(componentModifyListener);
			bCompModListener = false;
			bLfound = true;
		}
		if (bActnFcsListener) {
			((Combo) combo_componentAction.getControl())
					.removeFocusListener(actionFocusListener);
			bActnFcsListener = false;
			bAfound = true;
		}

		((Combo) combo_componentAction.getControl()).removeAll();
		((Combo) combo_installedLocation.getControl()).removeAll();
		((Combo) combo_componentName.getControl()).setEnabled(true);
		((Combo) combo_installedLocation.getControl()).setEnabled(true);
		// Work out whether the type has changed and the current entry
		//position in the combo_componentName list.
		boolean typeChanged = !(newType == iType);
		// -1 means the typed text is not an item of the current list.
		int iComponentNameEntry = ((Combo) combo_componentName.getControl())
				.indexOf(combo_componentName.getText());
		if (iComponentNameEntry == -1) {
			// On win32, names compare case-insensitively. A match sets the index to 0 only to mark
			// that some item matched, not to give its position.
			if (getPlatformString().equals("win32")) {
				String items[] = ((Combo) combo_componentName.getControl())
						.getItems();
				for (int i = 0; i < items.length; i++) {
					if (items[i] != null) {
						if (combo_componentName.getText().toUpperCase()
								.equals(items[i].toUpperCase())) {
							iComponentNameEntry = 0;
							break;
						}
					}
				}
			}
		}

		// If the type has changed, clear the combo_componentName field,
		//ready for upcoming refresh.
		if (iComponentNameEntry != -1 && typeChanged)
			((Combo) combo_componentName.getControl()).setText("");

		// newType is the type combo's selection index, and iTypeInstalled takes the matching flag:
		// 1, 2 or 4. An index outside 0..2, such as -1 with nothing selected, leaves iType
		// unchanged and loads no names.
		switch (newType) {
			case iCreate :
				// Expected type: Broker.
				iType = iCreate;
				iTypeInstalled = 0x0001;
				// The type index is passed to the wizard as a decimal string, and the wizard
				// returns that type's known names.
				sComponentNameEntries = (String[]) ((IEouWizard) getWizard())
						.getSingleTaskResults(-7,
								Integer.toString(iCreate));
				break;
			case iChange :
				// Expected type: Configuration Manager.
				iType = iChange;
				iTypeInstalled = 0x0002;
				sComponentNameEntries = (String[]) ((IEouWizard) getWizard())
						.getSingleTaskResults(-7,
								Integer.toString(iChange));
				break;
			case iDelete :
				// Expected type: User Name Server.
				iType = iDelete;
				iTypeInstalled = 0x0004;
				sComponentNameEntries = (String[]) ((IEouWizard) getWizard())
						.getSingleTaskResults(-7,
								Integer.toString(iDelete));
				break;
		}

		// Read after the clearing above, so a name that matched the old type's list is not carried
		// to the new type, while free text that matched nothing is kept.
		String previous = combo_componentName.getText();

		// Add names to the combo_componentName control..
		((Combo) combo_componentName.getControl()).removeAll();
		if (sComponentNameEntries != null) {
			for (int i = 0; i < sComponentNameEntries.length; i++) {
				// A null element ends the list, and any later entries are ignored.
				if (sComponentNameEntries[i] == null)
					break;
				((Combo) combo_componentName.getControl())
						.add(sComponentNameEntries[i]);
			}
		}

		// Restore ModifyListener if required.
		if (bLfound) {
			// Reattached before the text is restored below, so restoring a name fires the listener
			// and marks the action list for rebuilding on focus.
			combo_componentName.addModifyListener(componentModifyListener);
			bCompModListener = true;
		}

		// Reset first; it is turned back on below only when the list is empty.
		combo_componentName.setAlternatePromptMsg(false);

		// For type index 2, the name field shows a fixed resource text in place of a chosen name
		// and cannot be edited.
		if (newType == iDelete) {
			// User Name Server: show the fixed name and disable the field.
			((Combo) combo_componentName.getControl())
					.setText(getResourceString(nlPageKey
							+ "combo_componentName"));
			((Combo) combo_componentName.getControl()).setEnabled(false);
		}
		else {
			if (((Combo) combo_componentName.getControl()).getItemCount() == 0)
				// Show the alternate prompt when no components of this
				// type exist.
				combo_componentName.setAlternatePromptMsg(true);

			// Restore the previous text unless it was the fixed
			//name text, which is cleared instead.
			if (previous.length() > 0) {
				// The fixed text can only be left over from type index 2, so it is cleared instead
				// of being kept as a name for another type.
				if (!getResourceString(nlPageKey + "combo_componentName")
						.equals(previous))
					((Combo) combo_componentName.getControl()).setText(previous);
				else
					((Combo) combo_componentName.getControl()).setText("");
			}
			else
				validatePage();
		}

		// Restore Focus Listener if required.
		if (bAfound) {
			((Combo) combo_componentAction.getControl())
					.addFocusListener(actionFocusListener);
			// Restores the attachment state found on entry.
			bActnFcsListener = true;
		}
	}

	/**
	 * @see com.ibm.etools.mft.eou.wizards.IEouPage#getNLPageKey()
	 */
	@Override
	public String getNLPageKey() {
		return nlPageKey;
	}

	/**
	 * Intercept <i>Next</i> button, to ensure that only valid target pages are
	 * returned.
	 */
	@Override
	public IWizardPage getNextPage() {
		// The base class's next page is the default target. Redirection happens only when the page
		// is not being validated and Next was pressed on the current page; every other call
		// returns the default target unchanged.
		IWizardPage target = super.getNextPage();
		if (target != null && !validatingPage()) {
			if (isNextPressed() && isCurrentPage()) {
				// A wrong-type component blocks navigation. The message chosen by iActualType
				// names the detected type, and returning this keeps the wizard on this page.
				if (!bcorrectType) {
					setMessage(null);
					switch (iActualType) {
						case iCreate :
							// The named component is actually a Broker.
							setErrorMessage(getResourceString(nlPageKey
									+ "combo_componentType.errormsg1"));
							break;
						case iChange :
							// The named component is actually a Configuration Manager.
							setErrorMessage(getResourceString(nlPageKey
									+ "combo_componentType.errormsg2"));
							break;
						default :
							// The named component is of another type.
							setErrorMessage(getResourceString(nlPageKey
									+ "combo_componentType.errormsg3"));
							break;
					}
					// Page NOT COMPLETE: ensure that wizard remains open.
					setPageComplete(false);
					return this;
				}
				// Establish task selected by user.
				String action = ((Combo) combo_componentAction.getControl())
						.getText();
				// The action text is compared with the localized Change and Delete strings.
				// Anything else, including an empty selection or a versioned Create item, counts
				// as Create.
				if (action
						.equals(getResourceString(nlPageKey
								+ "combo_componentAction.change")))
					iChoice = iChange;
				else if (action
						.equals(getResourceString(nlPageKey
								+ "combo_componentAction.delete")))
					iChoice = iDelete;
				else
					// Any other action item is a "Create" action
					iChoice = iCreate;

				IWizard wizard = getWizard();
				if (wizard == null)
					return target;

				// We use this Task value to navigate through the wizard..
				IWizardPage possibleTarget = null;
				// The choice and the type together pick the target page by name. Example: type
				// index 1 with Change goes to CmdAssistWizChangeCnfgMgrPgOne., and type 0 with
				// Create keeps the default target.
				switch (iChoice) {
					case iCreate :
						switch (iType) {
							case iCreate :
								// "CreateBrkr" page.
								possibleTarget = target;
								break;
							case iChange :
								// "CreateCnfgMgr" page.
								possibleTarget = wizard
										.getPage("CmdAssistWizCreateCnfgMgrPgOne.");
								break;
							default :
								// "CreateUns" page.
								possibleTarget = wizard
										.getPage("CmdAssistWizCreateUnsPgOne.");
								break;
						}
						break;
					case iChange :
						switch (iType) {
							case iCreate :
								// "ChangeBrkr" page.
								possibleTarget = wizard
										.getPage("CmdAssistWizChangeBrkrPgOne.");
								break;
							case iChange :
								// "ChangeCnfgMgr" page.
								possibleTarget = wizard
										.getPage("CmdAssistWizChangeCnfgMgrPgOne.");
								break;
							default :
								// "ChangeUns page.
								possibleTarget = wizard
										.getPage("CmdAssistWizChangeUnsPgOne.");
								break;
						}
						break;
					case iDelete :
						switch (iType) {
							case iCreate :
								// "DeleteBrkr" page.
								possibleTarget = wizard
										.getPage("CmdAssistWizDeleteBrkrPgOne.");
								break;
							case iChange :
								// "DeleteCnfgMgr" page.
								possibleTarget = wizard
										.getPage("CmdAssistWizDeleteCnfgMgrPgOne.");
								break;
							default :
								// "DeleteUns" page.
								possibleTarget = wizard
										.getPage("CmdAssistWizDeleteUnsPgOne.");
								break;
						}
						break;
					case iOthers :
						// "Summary" page..
						possibleTarget = wizard
								.getPage("CmdAssistWizSummaryPgOne.");
						break;
					default :
						possibleTarget = target;
						break;
				}

				// A page name the wizard does not know yields null, which is returned as is.
				if (possibleTarget == null)
					return possibleTarget;

				// Pages from the default target up to the chosen one are marked complete so the
				// skipped pages do not hold back completion. Each page on that chain must be an
				// EouPage, and the walk stops early if a page's getNextPage returns null first.
				IWizardPage currentpage = target;
				// Mark the intervening pages complete until the
				//selected target page has been reached.
				while (currentpage != possibleTarget) {
					((EouPage) currentpage).setPageComplete(true);
					currentpage = ((EouPage) currentpage).getNextPage();
					if (currentpage == null)
						break;
				}

				return possibleTarget;
			}
		}

		return target;
	}

	/**
	 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	@Override
	public void createControl(Composite parent) {
		// Builds a two-column grid of explanation labels and label/combo rows in the order type,
		// name, action, location. The listeners are wired so that each choice refreshes the fields
		// that follow it.
		Composite composite = new Composite(parent, SWT.NONE);
		SelectionAdapter selectionListener;

		super.createControl(composite);

		// Selection listener for the type and action combos
		selectionListener = new SelectionAdapter() {
			/**
			 * Refresh dependent fields when a type or action is selected.
			 *
			 * @param 	se SelectionEvent
			 */
			public void widgetSelected(SelectionEvent se) {
				// A type selection reloads the names for the selected index.
				if (se.widget == combo_componentType.getControl())
					refreshComponentNames(((Combo) se.widget).getSelectionIndex());
				if (se.widget == combo_componentAction.getControl()) {
					// Only Create items map to versions. Selecting Change or Delete leaves the
					// location list as refreshModifyActions set it. Example: with createVersions
					// [6.0, 7.0], choosing the second item lists the 7.0 locations, scanning from
					// entry 0.
					if (bCreating) {
						int iSelectedIndex = ((Combo) se.widget).getSelectionIndex();
						if (iSelectedIndex >= 0) {
							String sSelectedVersion = createVersions
									.elementAt(iSelectedIndex);

							refreshInstalledLocations(sSelectedVersion, 0);
						}
					}
				}
			}
		};

		// Runs on every edit of the name field, including programmatic setText while attached.
		componentModifyListener = new ModifyListener() {
			/**
			 * Handle the modified value of the combo_componentName
			 * combo box.
			 *
			 * @param 	me ModifyEvent
			 */
			public void modifyText(ModifyEvent me) {
				// The inherited modifyListener runs first so the base page's own handling still
				// happens. The action list is then only marked stale; the wizard is not queried
				// until the action combo gains focus.
				modifyListener.modifyText(me);
				bProcessAction = true;

				boolean bAfound = false;
				// Detached around the clearing, with bActnFcsListener kept in step, as in the
				// other methods that clear the action combo.
				if (bActnFcsListener) {
					((Combo) combo_componentAction.getControl())
							.removeFocusListener(actionFocusListener);
					bActnFcsListener = false;
					bAfound = true;
				}
				((Combo) combo_componentAction.getControl()).removeAll();
				((Combo) combo_installedLocation.getControl()).removeAll();
				((Combo) combo_installedLocation.getControl()).setEnabled(true);
				if (bAfound) {
					((Combo) combo_componentAction.getControl())
							.addFocusListener(actionFocusListener);
					bActnFcsListener = true;
				}
			}
		};

		actionFocusListener = new FocusListener() {
			/**
			 * Methods required to implement the FocusListener interface.
			 */
			public void focusGained(FocusEvent me) {
				// Runs once per name change: the flag is cleared at once, so later focus visits
				// keep the list already built.
				if (bProcessAction) {
					bProcessAction = false;

					boolean matchFound = false;
					boolean bAfound = false;
					String componentName = ((Combo) combo_componentName
							.getControl()).getText();
					if (componentName == null)
						return;

					if (bActnFcsListener) {
						((Combo) combo_componentAction.getControl())
								.removeFocusListener(actionFocusListener);
						bActnFcsListener = false;
						bAfound = true;
					}
					// An empty name leaves nothing to act on, so both combos stay empty.
					if (componentName.length() == 0) {
						((Combo) combo_componentAction.getControl()).removeAll();
						((Combo) combo_installedLocation.getControl()).removeAll();
						((Combo) combo_installedLocation.getControl()).setEnabled(true);
					}
					else {
						// An exact match with a listed name gives Change/Delete. On win32 a
						// case-insensitive match is also accepted: the list's spelling is used for
						// the query and written back into the name field.
						if (((Combo) combo_componentName.getControl())
								.indexOf(componentName) != -1) {
							matchFound = true;
							refreshModifyActions(componentName);
						}
						else if (getPlatformString().equals("win32")) {
							String items[] = ((Combo) combo_componentName
									.getControl()).getItems();
							for (int i = 0; i < items.length; i++) {
								if (items[i] != null) {
									if (componentName.toUpperCase().equals(
											items[i].toUpperCase())) {
										matchFound = true;
										refreshModifyActions(items[i]);
										((Combo) combo_componentName.getControl())
												.setText(items[i]);
										break;
									}
								}
							}
						}
						// A name matching no known component is treated as a new one, so Create
						// items are offered.
						if (!matchFound)
							refreshCreateActions();
					}
					if (bAfound) {
						((Combo) combo_componentAction.getControl())
								.addFocusListener(actionFocusListener);
						bActnFcsListener = true;
					}
				}
			}

			// Focus loss needs no handling.
			public void focusLost(FocusEvent me) {}
		}; // FocusListener

		GridLayout layout = new GridLayout();
		// Each label/combo pair fills one row of the two columns, while the explanation labels and
		// the spacer separators span both columns.
		layout.numColumns = 2;
		Label spaceholder;

		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		EouMultiLineLabel mlbl_componentType = new EouMultiLineLabel(composite,
				SWT.MULTI | SWT.READ_ONLY, this);
		GridData gdLabel = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		mlbl_componentType.setLayoutData(gdLabel);
		// Setting the span after setLayoutData still takes effect, because the widget holds this
		// same GridData object and the layout reads it when it lays out.
		gdLabel.horizontalSpan = 2;
		mlbl_componentType.setText(getResourceString(nlPageKey
				+ "mlbl_componentType"));

		Label l1 = new Label(composite, SWT.READ_ONLY);
		l1.setText(getResourceString(nlPageKey + "lbl_componentType"));

		combo_componentType = new EouCombo(composite, SWT.READ_ONLY | SWT.BORDER | SWT.DROP_DOWN,
				"combo_componentType", this);
		combo_componentType.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		combo_componentType.addModifyListener(modifyListener);
		((Combo) combo_componentType.getControl())
				.addSelectionListener(selectionListener);

		// Type names are read from numbered resource keys 0, 1, 2 and so on until a lookup returns
		// the key itself, which this loop treats as missing. The item order therefore fixes the
		// type indices used by iType.
		String cType;
		int index = 0;
		while (true) {
			String cTypeKey = nlPageKey + "combo_componentType" + Integer.toString(index);

			cType = getResourceString(cTypeKey);
			if ((cTypeKey).equals(cType))
				break;

			((Combo) combo_componentType.getControl()).add(cType);
			index++;
		}
		// Invisible separator spanning both columns, used only as vertical space between groups.
		spaceholder = new Label(composite, SWT.SEPARATOR | SWT.HORIZONTAL);
		GridData spaceholderGridData = new GridData(
				GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_CENTER);
		spaceholder.setLayoutData(spaceholderGridData);
		spaceholderGridData.horizontalSpan = 2;
		spaceholder.setVisible(false);

		EouMultiLineLabel mlbl_componentName = new EouMultiLineLabel(composite,
				SWT.MULTI | SWT.READ_ONLY, this);
		gdLabel = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		mlbl_componentName.setLayoutData(gdLabel);
		gdLabel.horizontalSpan = 2;
		mlbl_componentName.setText(getResourceString(nlPageKey
				+ "mlbl_componentName"));

		l1 = new Label(composite, SWT.READ_ONLY);
		l1.setText(getResourceString(nlPageKey + "lbl_componentName"));

		combo_componentName = new EouWMQINameCombo(composite, SWT.BORDER | SWT.DROP_DOWN,
				"combo_componentName", this);
		combo_componentName.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// The name combo gets its own listener instead of the inherited one; that listener calls
		// the inherited one first.
		combo_componentName.addModifyListener(componentModifyListener);
		// Records the attachment so refreshComponentNames can detach and restore it.
		bCompModListener = true;

		spaceholder = new Label(composite, SWT.SEPARATOR | SWT.HORIZONTAL);
		spaceholderGridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_CENTER);
		spaceholder.setLayoutData(spaceholderGridData);
		spaceholderGridData.horizontalSpan = 2;
		spaceholder.setVisible(false);

		EouMultiLineLabel mlbl_componentAction = new EouMultiLineLabel(composite,
				SWT.MULTI | SWT.READ_ONLY, this);
		gdLabel = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		mlbl_componentAction.setLayoutData(gdLabel);
		gdLabel.horizontalSpan = 2;
		mlbl_componentAction.setText(getResourceString(nlPageKey
				+ "mlbl_componentAction"));

		l1 = new Label(composite, SWT.READ_ONLY);
		l1.setText(getResourceString(nlPageKey + "lbl_componentAction"));
		// Read-only, so its text always comes from items built by refreshCreateActions or
		// refreshModifyActions.
		combo_componentAction = new EouMQNameCombo(composite, SWT.READ_ONLY | SWT.BORDER | SWT.DROP_DOWN,
				"combo_componentAction", this);
		// The widget's allowed characters are widened with square brackets here and with a space
		// further down.
		String aCh = combo_componentAction.getAllowedChars();
		String aCh2 = aCh + "[]";
		combo_componentAction.setAllowedChars(aCh2);
		combo_componentAction
				.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		combo_componentAction.addModifyListener(modifyListener);
		((Combo) combo_componentAction.getControl())
				.addSelectionListener(selectionListener);
		((Combo) combo_componentAction.getControl())
				.addFocusListener(actionFocusListener);
		// Records the attachment for the detach/reattach pattern used wherever the action combo is
		// cleared.
		bActnFcsListener = true;
		((EouTextControl) combo_componentAction)
				.setAllowedChars(((EouTextControl) combo_componentAction)
				.getAllowedChars()
				+ " ");

		spaceholder = new Label(composite, SWT.SEPARATOR | SWT.HORIZONTAL);
		spaceholderGridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_CENTER);
		spaceholder.setLayoutData(spaceholderGridData);
		spaceholderGridData.horizontalSpan = 2;
		spaceholder.setVisible(false);

		EouMultiLineLabel mlbl_installedLocation = new EouMultiLineLabel(
				composite, SWT.MULTI | SWT.READ_ONLY, this);
		gdLabel = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		mlbl_installedLocation.setLayoutData(gdLabel);
		gdLabel.horizontalSpan = 2;
		mlbl_installedLocation.setText(getResourceString(nlPageKey
				+ "mlbl_installedLocation"));

		l1 = new Label(composite, SWT.READ_ONLY);
		l1.setText(getResourceString(nlPageKey + "lbl_installedLocation"));
			// Read-only; its items come only from refreshInstalledLocations.
			combo_installedLocation = new EouDirectoryCombo(composite, SWT.READ_ONLY | SWT.BORDER | SWT.DROP_DOWN,
					"combo_installedLocation", this);

			combo_installedLocation.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			combo_installedLocation.addModifyListener(modifyListener);
		// Attaches the page's context-help identifier to the whole composite.
		PlatformUI.getWorkbench().getHelpSystem().setHelp(composite,
				"com.ibm.etools.mft.eou.caw");

		// Tab order follows the order in which the fields depend on each other.
		composite.setTabList(new Control[]{combo_componentType,
				combo_componentName, combo_componentAction,
				combo_installedLocation});

		setControl(composite);
		// Validation runs once after every widget exists, before the user has entered anything.
		validatePage();
	}

	/**
	 * Controls the visibility of the page.
	 */
	@Override
	public void setVisible(boolean visible) {
		// Each time the page is shown, earlier choices are discarded: names, actions and locations
		// are emptied and the type selection is cleared, so the user starts again from the type
		// combo. The focus listener is detached meanwhile and restored according to its flag.
		super.setVisible(visible);

		if (visible) {
			boolean bAfound = false;
			if (bActnFcsListener) {
				((Combo) combo_componentAction.getControl())
						.removeFocusListener(actionFocusListener);
				bActnFcsListener = false;
				bAfound = true;
			}

			((Combo) combo_componentName.getControl()).removeAll();
			((Combo) combo_componentAction.getControl()).removeAll();
			((Combo) combo_installedLocation.getControl()).removeAll();
			((Combo) combo_componentType.getControl()).clearSelection();
			((Combo) combo_componentType.getControl()).deselectAll();

			if (bAfound) {
				((Combo) combo_componentAction.getControl())
						.addFocusListener(actionFocusListener);
				bActnFcsListener = true;
			}
			// The type combo gets focus first because every later field depends on it.
			combo_componentType.setFocus();
		}
	}
}
