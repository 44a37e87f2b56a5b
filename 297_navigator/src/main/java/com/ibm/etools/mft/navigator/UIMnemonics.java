package com.ibm.etools.mft.navigator;

import java.util.ArrayList;
import java.util.Collections;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.ArmListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.forms.widgets.ExpandableComposite;

/**
 * Manages programmatic mnemonics for ui labels. Generates a unique mnemonic for each control/menu item; existing mnemonics are replaced unless replaceExisting is set to false
 * (default = true).
 */
public class UIMnemonics {

	public static final String copyright = "Licensed Material - Property of Example Corp  5724-I66 (C) Copyright Example Corp 2005, 2012 - All Rights Reserved. Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."
			.intern();

	// Label endings that an appended "(&X)" mnemonic is inserted in front of
	private static final String[] TransparentEndings = { "...", ">>", "<<", ">", "<", ":", "\uFF0E\uFF0E\uFF0E", "\uFF1E\uFF1E", "\uFF1C\uFF1C", "\uFF1E", "\uFF1C", "\uFF1A" };

	// Mnemonic character bank. Used as a local cache while walking ui objects
	private StringBuffer mnemonics;

	// Setting this to false will
	// cause this class to not
	// replace mnemonics that
	// already exist in the ui
	private boolean replaceExisting = true;

	// true = print diagnostic output
	private boolean trace = false;

	/** Allowable characters: upper case letters A-Z and digits 0-9 */
	private static final String candidateChars = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

	// Avoid these chars for Preferences page - they're already used
	private String preferencePageMnemonics = null;

	// Avoid these chars for shared wizard pages - they're already used
	private String wizardPageMnemonics = null;

	// Avoid these chars for Refactoring Preview page - they're already used
	private String previewPageMnemonics = null;

	/** A mnemonic character will follow this character in the label string */
	public static final char MNEMONIC_CHAR = '&';

	/**
	 * Set these booleans for special case processing. For example, what mnemonic characters are already used
	 */
	private boolean onPrefPage = false;
	private boolean onWizardPage = false;
	private boolean onPreviewPage = false;

	/**
	 * Preceding labels of, say, a text field will have the mnemonic (textfield handles navigation)
	 */
	private boolean applyMnemonicsToPrecedingLabels = true;

	/**
	 * Helper class
	 * 
	 */
	private class MnemonicCapableWidget implements Comparable {
		private Control widget;
		private String label;

		MnemonicCapableWidget(Control control, String label) {
			this.widget = control;
			this.label = label;
		}

		protected Control getWidget() {
			return widget;
		}

		protected String getLabel() {
			return label;
		}

		/**
		 * Only Group, Button and Label texts are written back. Any other control type ignores the
		 * new label.
		 */
		protected void setLabel(String string) {
			if (widget instanceof Group) {
				((Group) widget).setText(string);
			} else if (widget instanceof Button) {
				((Button) widget).setText(string);
			} else if (widget instanceof Label) {
				((Label) widget).setText(string);
			}
		}

		public int hashCode() {
			return label.hashCode();
		}

		public boolean equals(Object otherObject) {
			if (otherObject instanceof MnemonicCapableWidget) {
				// Equality is by label text only, so two widgets with the same text compare equal.
				// This matches hashCode.
				return (((MnemonicCapableWidget) otherObject).getLabel().equals(label)) ? true : false;
			}
			return super.equals(otherObject);
		}

		/**
		 * Orders by label length, shortest first, so the 'smaller' labels pick a mnemonic before longer labels use up the few characters they have
		 */
		public int compareTo(Object otherObject) {
			if (otherObject instanceof MnemonicCapableWidget) {
				String otherString = ((MnemonicCapableWidget) otherObject).getLabel();
				int otherLength = otherString.length();
				int myLength = label.length();

				if (myLength < otherLength) {
					return -1;
				} else if (myLength > otherLength) {
					return 1;
				}
			}
			return 0;
		}
	}

	/**
	 * Constructor
	 */
	public UIMnemonics() {
		clear();
	}

	/**
	 * Constructor that accepts mnemonics
	 * 
	 * @param previousUsedMnemonics
	 *            initial contents of the used mnemonics list
	 */
	public UIMnemonics(String previousUsedMnemonics) {
		// The seeded text is used as given, not upper-cased, so lower case seed characters will
		// not match the bank checks.
		this.mnemonics = new StringBuffer(previousUsedMnemonics);
	}

	/**
	 * Set whether existing mnemonics should be replaced
	 * 
	 * @param replaceExisting
	 *            true = remove the old mnemonic and add a new one if necessary
	 */
	public void setReplaceExistingMnemonics(boolean replaceExisting) {
		this.replaceExisting = replaceExisting;
	}

	/**
	 * Clear used mnemonics list
	 */
	public void clear() {
		mnemonics = new StringBuffer();

		if (trace)
			System.out.println("cleared");
	}

	/**
	 * Append a mnemonic character to the users mnemonic bank
	 * 
	 * @param mnemonic
	 *            character
	 */
	private void appendToUsedList(char mnemonic) {
		mnemonics.append(Character.toUpperCase(mnemonic));

		if (trace)
			System.out.println("Appended '" + Character.toUpperCase(mnemonic) + "' : '" + mnemonics + "'");
	}

	/**
	 * Removes a mnemonic character from the users mnemonic bank
	 * 
	 * @param mnemonic
	 *            character
	 */
	private void removeFromUsedList(char mnemonic) {
		boolean found = false;
		// The bank holds upper case characters
		char upperMnemonic = Character.toUpperCase(mnemonic);

		// Only the first matching entry is removed. A duplicate letter in the bank stays marked as
		// used.
		for (int i = 0; !found && i < mnemonics.length(); i++) {
			if (mnemonics.charAt(i) == upperMnemonic) {
				found = true;
				mnemonics.deleteCharAt(i);
			}
		}

		if (trace)
			System.out.println("Removed '" + mnemonic + "' : '" + mnemonics + "'");
	}

	/**
	 * Inserts the mnemonic character before any transparent endings in the string being inspected.
	 * 
	 * @param controlString
	 * @param mnemonic
	 */
	private static void insertMnemonic(StringBuffer controlString, String mnemonic) {
		// The insert point starts at the end of the string, then moves back past trailing blanks
		// and at most one transparent ending (only the first match in array order is used), then
		// past blanks again. For example "Browse... " gets "(&B)" inserted in front of "...".
		int insertPoint = controlString.length();

		// Back up past any trailing blanks that follow the string
		while ((insertPoint > 0) && (controlString.charAt(insertPoint - 1) == ' ')) {
			insertPoint--;
		}
		String transparentEnding;
		for (int j = 0; j < TransparentEndings.length; j++) {
			transparentEnding = TransparentEndings[j];
			int len = transparentEnding.length();
			int start = insertPoint - len;
			if (start >= 0) {
				if (controlString.substring(start, start + len).equals(transparentEnding)) {
					insertPoint = start;
					break;
				}
			}
		}
		// Back up past any blanks again
		while ((insertPoint > 0) && (controlString.charAt(insertPoint - 1) == ' ')) {
			insertPoint--;
		}

		// A label made only of blanks or an ending gets nothing inserted, since insertPoint
		// reaches 0.
		if (insertPoint > 0)
			controlString.insert(insertPoint, mnemonic);
	}

	/**
	 * Sets a mnemonic character for the given string into the first character that is still free as a mnemonic
	 * 
	 * @param controlString
	 *            label text
	 * @param controlAlreadyUseMnemonics
	 *            true = keep a mnemonic already in the label when existing mnemonics are not replaced
	 * @return initial label with or without a mnemonic character set into it
	 */
	protected String setUniqueMnemonic(String controlString, boolean controlAlreadyUseMnemonics) {
		// When replacing, any existing '&' is dropped first. Without this, a second '&' would be
		// inserted into the label.
		if (replaceExisting) {
			controlString = removeMnemonic(controlString);
		} else if (controlAlreadyUseMnemonics && getMnemonic(controlString) != ' ') {
			return controlString;
		}

		int controlStringLength = controlString.length();
		if (controlStringLength == 0) {
			return controlString;
		} else if (controlStringLength == 1 && controlString.equals("?")) {
			// A lone "?" (help) label gets no mnemonic
			return controlString;
		}

		StringBuffer initialControlString = new StringBuffer(controlString);
		// findUniqueMnemonic also records the chosen letter in the bank. A label with no usable
		// free character stays without a mnemonic.
		int MnemonicIndex = findUniqueMnemonic(controlString);
		if (MnemonicIndex != -1) {
			initialControlString.insert(MnemonicIndex, MNEMONIC_CHAR);
		}

		return initialControlString.toString();
	}

	/**
	 * Applies a mnemonic to the given string. If the mnemonic character does not appear in the string, it is added in parenthesis at the end of the label (eg: View (&V)). Uniqueness is
	 * not tested; callers will need to watch for duplicates appearing in the ui
	 * 
	 * @param controlString
	 *            label text
	 * @param mnemonicChar
	 *            character to add in parenthesis at the end of the string. If in the string, simply apply to the first such label character
	 * @return initial label with or without a mnemonic character set into it
	 */
	public static String applyMnemonic(String controlString, char mnemonicChar) {
		if (controlString.length() == 0)
			return controlString;

		StringBuffer initialControlString = new StringBuffer(controlString);
		// Only the first occurrence is used, and the match is case-sensitive. If the character is
		// absent, " (&X)"-style text is added before any transparent ending.
		int mustUseIndex = findCharPos(controlString, mnemonicChar);
		if (mustUseIndex != -1) {
			initialControlString.insert(mustUseIndex, MNEMONIC_CHAR);
		} else {
			insertMnemonic(initialControlString, new String("(" + MNEMONIC_CHAR + mnemonicChar + ")"));
		}

		return initialControlString.toString();
	}

	private static int findCharPos(String controlString, char mustUseChar) {
		int mustUseIndex = -1;
		boolean found = false;
		for (int j = 0; !found && j < controlString.length(); j++) {
			if (controlString.charAt(j) == mustUseChar) {
				mustUseIndex = j;
				found = true;
			}
		}

		return mustUseIndex;
	}

	/**
	 * Tests the mnenonic character for uniqueness
	 * 
	 * @param labelMnemonic
	 *            the mnemonic character to test
	 * @return true if mnemonic character is unique for this instance of all tested labels
	 */
	protected boolean isUniqueMnemonic(char labelMnemonic) {
		boolean unique = true;

		for (int i = 0; unique && i < mnemonics.length(); i++) {
			if (mnemonics.charAt(i) == labelMnemonic) {
				unique = false;
			}
		}

		if (trace) {

			System.out.println("Testing '" + labelMnemonic + "' for uniqueness: " + unique);
		}

		return unique;
	}

	/**
	 * Attempts to create a new mnemonic character for the given string
	 * 
	 * @param controlString
	 *            label text
	 * @return index of the new mnemonic character in the string. Otherwise, -1
	 */
	protected int findUniqueMnemonic(String controlString) {
		int length = controlString.length();
		if (length == 0)
			return -1;

		int MnemonicIndex = -1;
		int index = 0;
		// Upper-casing keeps every lookup consistent with the bank and candidateChars, which hold
		// only upper case characters. The returned index is applied to the original,
		// un-upper-cased string.
		controlString = controlString.toUpperCase();

		char labelMnemonic = controlString.charAt(0);

		// Each reserved set is computed once, on first use, and then cached for the lifetime of
		// this instance.
		if (onPrefPage) {
			if (preferencePageMnemonics == null) {
				preferencePageMnemonics = getPreferencePageMnemonics();
			}
		}

		if (onWizardPage) {
			if (wizardPageMnemonics == null) {
				wizardPageMnemonics = getWizardPageMnemonics();
			}
		}

		if (onPreviewPage) {
			if (previewPageMnemonics == null) {
				previewPageMnemonics = getRefactoringPreviewPageMnemonics();
			}
		}

		while (index < length && MnemonicIndex == -1) {
			labelMnemonic = controlString.charAt(index);

			// A character qualifies only if it is not reserved by the active page buttons, is an
			// upper case letter or digit, and is not already in the bank. Because the label was
			// upper-cased, the index found here is still valid in the original label.
			if (!onPrefPage || (preferencePageMnemonics.indexOf(labelMnemonic) == -1)) {
				if (!onWizardPage || (wizardPageMnemonics.indexOf(labelMnemonic) == -1)) {
					if (!onPreviewPage || (previewPageMnemonics.indexOf(labelMnemonic) == -1)) {
						if (candidateChars.indexOf(labelMnemonic) != -1) {
							if (isUniqueMnemonic(labelMnemonic)) {
								// Found one. Good. Get out
								appendToUsedList(labelMnemonic);
								MnemonicIndex = index;
							}
						}
					}
				}
			}

			index++;
		}

		return MnemonicIndex;
	}

	/**
	 * Tests string for existence of a mnemonic character in the given string (&?)
	 * 
	 * @param controlString
	 *            label to test
	 * @return true if a mnemonic exists, and may or may not be unique. Callers will decide if the duplicate needs processing
	 */
	protected boolean hasMnemonic(String controlString) {
		int mnemonicIndex = controlString.indexOf(MNEMONIC_CHAR);
		if (mnemonicIndex >= 0) {
			return true;
		}
		return false;
	}

	/**
	 * The used mnemonic characters in the preference page (ie: Defaults and Apply)
	 */
	private String getPreferencePageMnemonics() {
		// The strings are fetched from JFace resources and upper-cased, so they can be compared
		// against the upper-cased label characters.
		String[] usedResources = JFaceResources.getStrings(new String[] { "defaults", "apply" }); //$NON-NLS-2$ //$NON-NLS-1$
		String usedMnemonics = getMnemonicsFromStrings(usedResources).toUpperCase();
		return usedMnemonics;
	}

	/**
	 * The used mnemonic characters in the refactoring page (ie: Preview and OK)
	 */
	private String getRefactoringPreviewPageMnemonics() {
		String[] usedResources = JFaceResources.getStrings(new String[] { NavigatorPluginMessages.PreviewButtonLabel, NavigatorPluginMessages.RefactorOKButtonLabel });
		String usedMnemonics = getMnemonicsFromStrings(usedResources).toUpperCase();
		return usedMnemonics;
	}

	/**
	 * The used mnemonic characters on the wizard page (ie: Back, Next and Finish)
	 */
	private String getWizardPageMnemonics() {
		String[] usedResources = new String[] { IDialogConstants.BACK_LABEL, IDialogConstants.NEXT_LABEL, IDialogConstants.FINISH_LABEL };
		String usedMnemonics = getMnemonicsFromStrings(usedResources).toUpperCase();
		return usedMnemonics;
	}

	/**
	 * Gets the mnemonic characters from a list of strings
	 * 
	 * @param someStrings
	 *            Array of strings with presumably mnemonics defined with & characters
	 * @return the mnemonic characters found
	 */
	private String getMnemonicsFromStrings(String someStrings[]) {
		StringBuffer mnemonics = new StringBuffer();

		for (int i = 0; i < someStrings.length; i++) {
			int index = someStrings[i].indexOf(MNEMONIC_CHAR);
			if (index != -1) {
				// The character after the first '&' is taken, so each string yields at most one
				// mnemonic. A trailing '&' would index past the end.
				mnemonics.append(someStrings[i].charAt(index + 1));
			}
		}

		return mnemonics.toString();
	}

	/**
	 * Replace the mnemonic of the button with a new unique one
	 * 
	 * @param button
	 */
	protected void setMnemonic(Button button) {
		removeMnemonic(button);

		String label = button.getText();
		if (label == null || label.trim().length() <= 0)
			return;

		String newLabel = setUniqueMnemonic(label, false);
		button.setText(newLabel);
	}

	/**
	 * Remove mnemonic character from button text
	 * 
	 * @param button
	 */
	protected void removeMnemonic(Button button) {
		String label = button.getText();
		if (label == null)
			return;

		int mnemonicIndex = label.indexOf(MNEMONIC_CHAR);
		if (mnemonicIndex >= 0) {
			StringBuffer newLabel = new StringBuffer(label);
			// This reads the character after '&', so a label ending in '&' would fail here. Only
			// the first '&' is removed.
			char mnemonic = newLabel.charAt(mnemonicIndex + 1);
			newLabel.deleteCharAt(mnemonicIndex);
			removeFromUsedList(mnemonic);

			label = newLabel.toString();

			button.setText(label);
		}
	}

	/**
	 * Remove mnemonic character from a label
	 * 
	 * @param label
	 *            to remove the mnemonic from
	 * @return the updated label not containing a mnemonic
	 */
	public static String removeMnemonic(String label) {
		int mnemonicIndex = label.indexOf(MNEMONIC_CHAR);
		if (mnemonicIndex >= 0) {
			StringBuffer newLabel = new StringBuffer(label);
			newLabel.deleteCharAt(mnemonicIndex);
			// After deleting '&', index mnemonicIndex holds the mnemonic letter, so a ")" one past
			// it and a "(" just before it mark an appended "(&X)" form; the whole parenthesis
			// group is then removed. For example "View (&V)" becomes "View (V)" and then "View ".
			// The mnemonicIndex > 1 test means a "(" at the very start is never stripped.
			if ((newLabel.length() > (mnemonicIndex + 1)) && (mnemonicIndex > 1)) // (mnemonicIndex+1) ignores what we just deleted
			{
				if ((newLabel.charAt(mnemonicIndex + 1) == ')') && (newLabel.charAt(mnemonicIndex - 1) == '(')) {
					newLabel.delete(mnemonicIndex - 1, mnemonicIndex + 2);
				}
			}
			label = newLabel.toString();
		}

		return label;
	}

	/**
	 * Removes the mnemonic from the label and frees its character in the used mnemonics list
	 * 
	 * @param label
	 *            to remove mnemonic char from
	 * @return the label without the mnemonic character
	 */
	protected String removeAndFreeMnemonic(String label) {
		int mnemonicIndex = label.indexOf(MNEMONIC_CHAR);
		if (mnemonicIndex >= 0) {
			StringBuffer newLabel = new StringBuffer(label);
			char mnemonic = newLabel.charAt(mnemonicIndex + 1);
			newLabel.deleteCharAt(mnemonicIndex);
			removeFromUsedList(mnemonic);
			label = newLabel.toString();
		}

		return label;
	}

	/**
	 * Fetch the mnemonic for the given label
	 * 
	 * @param label
	 *            string to extract mnemonic from
	 * @return mnemonic character. Otherwise returns a space character
	 */
	protected static char getMnemonic(String label) {
		if (label == null)
			return ' ';

		int mnemonicIndex = label.indexOf(MNEMONIC_CHAR);
		if (mnemonicIndex >= 0) {
			return label.charAt(mnemonicIndex + 1);
		}

		return ' ';
	}

	/**
	 * Appends to the used mnemonics list the mnemonics for all of the given objects that have mnemonics defined
	 * 
	 * @param mnemonicCapableWidgets
	 */
	protected void getMnemonics(ArrayList mnemonicCapableWidgets) {
		for (int i = 0; i < mnemonicCapableWidgets.size(); i++) {
			MnemonicCapableWidget button = (MnemonicCapableWidget) mnemonicCapableWidgets.get(i);
			String widgetLabel = button.getLabel();
			char mnemonic = getMnemonic(widgetLabel);
			if (mnemonic != ' ') {
				appendToUsedList(mnemonic);
			}
		}
	}

	/**
	 * Walks the control hierarchy and creates a list of mnemonic capable widgets
	 * 
	 * @param composite
	 *            widget to evaluate for mnemonic capable controls
	 * @param mnemonicCapableWidgets
	 *            storage for mnemonic labels
	 * @return the list of mnemonic capable widgets, sorted by label length
	 */
	private ArrayList getAllMnemonicCapableWidgets(Composite composite, ArrayList mnemonicCapableWidgets) {
		if (mnemonicCapableWidgets == null)
			mnemonicCapableWidgets = new ArrayList();

		Control[] controls = composite.getChildren();
		for (int i = 0; controls != null && i < controls.length; i++) {
			Control control = controls[i];

			// A group carries its own label; its children are still searched below
			if (control instanceof Group) {
				String groupString = ((Group) control).getText();
				if (groupString != null && groupString.trim().length() > 0)
					mnemonicCapableWidgets.add(new MnemonicCapableWidget(control, groupString));
			}

			// Composites are walked recursively, except StyledText, Combo, Table and Tree when
			// preceding labels are used. Those are treated as input controls so that the label
			// before them can receive the mnemonic.
			if (control instanceof Composite
					&& (!applyMnemonicsToPrecedingLabels || (applyMnemonicsToPrecedingLabels && (!(control instanceof StyledText) && !(control instanceof Combo) && !(control instanceof Table) && !(control instanceof Tree))))) {
				getAllMnemonicCapableWidgets((Composite) control, mnemonicCapableWidgets);
			} else {
				// Add all of the mnemonic capable widgets with their useful labels
				if (control instanceof Button) {
					String buttonString = ((Button) control).getText();
					if (buttonString != null && buttonString.trim().length() > 0)
						mnemonicCapableWidgets.add(new MnemonicCapableWidget(control, buttonString));
				}
				else if (control instanceof Label && control.getParent() instanceof ExpandableComposite) {
					// Only labels of an expandable composite; other simple labels are skipped here
					String controlString = ((Label) control).getText();
					if (controlString != null && controlString.trim().length() > 0)
						mnemonicCapableWidgets.add(new MnemonicCapableWidget(control, controlString));
				}

				// A label directly preceding an input control carries the mnemonic for that control
				else if (applyMnemonicsToPrecedingLabels) {
					// Only a Label immediately before the input control among the same parent's
					// children is used. The i > 0 test keeps the first child from indexing before
					// the array.
					if (i > 0 && (control instanceof Text || control instanceof Combo || control instanceof Table || control instanceof Tree || control instanceof StyledText)) {
						if (controls[i - 1] instanceof Label) {
							String controlString = ((Label) controls[i - 1]).getText();
							if (controlString != null && controlString.trim().length() > 0)
								mnemonicCapableWidgets.add(new MnemonicCapableWidget(controls[i - 1], controlString));
						}
					}
				}
			}
		}

		// Put the shortest labels first
		Collections.sort(mnemonicCapableWidgets);

		if (trace) {
			System.out.println("_____________");
			for (int i = 0; i < mnemonicCapableWidgets.size(); i++) {
				MnemonicCapableWidget mnemonicWidget = (MnemonicCapableWidget) mnemonicCapableWidgets.get(i);
				System.out.println("  widget_label: " + mnemonicWidget.getLabel());
			}

			System.out.println();
		}

		return mnemonicCapableWidgets;
	}

	/**
	 * Set mnemonics for the composite and all of its mnemonic capable children
	 * 
	 * @param composite
	 *            hierachy to walk for mnemonic setting
	 */
	public void setMnemonics(Composite composite) {
		ArrayList mnemonicCapableWidgets = getAllMnemonicCapableWidgets(composite, null);

		// When existing mnemonics are kept, their letters are banked first so that new ones avoid
		// them. Every label in the list is still passed to setUniqueMnemonic.
		if (!replaceExisting)
			getMnemonics(mnemonicCapableWidgets);

		// Add a unique mnemonic to each label
		for (int i = 0; i < mnemonicCapableWidgets.size(); i++) {
			MnemonicCapableWidget mnemonicWidget = (MnemonicCapableWidget) mnemonicCapableWidgets.get(i);
			String widgetLabel = mnemonicWidget.getLabel();
			mnemonicWidget.setLabel(setUniqueMnemonic(widgetLabel, true));
		}

		if (mnemonicCapableWidgets.size() > 0) {
			// The labels may have grown by "&" only; layout(true) recomputes sizes after text
			// changes.
			composite.layout(true);
		}

		return;
	}

	/**
	 * Search a menu for already existing mnemonics
	 * 
	 * @param menu
	 */
	protected void getMnemonics(Menu menu) {
		MenuItem[] menuItemsArray = menu.getItems();

		if (menuItemsArray != null && menuItemsArray.length > 0) {
			MenuItem menuItem = null;
			String label = null;
			for (int i = 0, l = menuItemsArray.length; i < l; i++) {
				menuItem = menuItemsArray[i];
				label = menuItem.getText();
				char mnemonic = getMnemonic(label);
				if (mnemonic != ' ') {
					appendToUsedList(mnemonic);
				}
			}
		}
	}

	/**
	 * Update the labels of a menu to include mnemonics
	 * 
	 * @param menu
	 */
	public void setMnemonics(Menu menu) {
		if (!replaceExisting)
			getMnemonics(menu);

		MenuItem[] menuItemsArray = menu.getItems();

		if (menuItemsArray != null && menuItemsArray.length > 0) {
			MenuItem menuItem = null;
			String label = null;
			for (int i = 0, l = menuItemsArray.length; i < l; i++) {
				menuItem = menuItemsArray[i];
				label = menuItem.getText();
				if (label != null && label.length() > 0) {
					int mnemonicIndex = label.indexOf(MNEMONIC_CHAR);
					if (mnemonicIndex < 0) {
						// The image is reapplied after setText because changing the text may drop
						// the item icon on some platforms.
						Image icon = menuItem.getImage();
						menuItem.setText(setUniqueMnemonic(label, false));

						if (icon != null) {
							menuItem.setImage(icon);
						}
					} else {
						if (replaceExisting) {
							Image icon = menuItem.getImage();
							menuItem.setText(setUniqueMnemonic(removeAndFreeMnemonic(label), false));
							if (icon != null) {
								menuItem.setImage(icon);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Update the labels of a menu to include mnemonics and register the arm listener on its items
	 * 
	 * @param menu
	 */
	public void setMnemonicsAndArmListener(Menu menu, ArmListener armListener) {
		if (!replaceExisting)
			getMnemonics(menu);

		MenuItem[] menuItemsArray = menu.getItems();

		if (menuItemsArray != null && menuItemsArray.length > 0) {
			MenuItem menuItem = null;
			String label = null;
			for (int i = 0, l = menuItemsArray.length; i < l; i++) {
				menuItem = menuItemsArray[i];
				label = menuItem.getText();
				if (label != null && label.length() > 0) {
					int mnemonicIndex = label.indexOf(MNEMONIC_CHAR);
					if (mnemonicIndex < 0) {
						Image icon = menuItem.getImage();
						menuItem.setText(setUniqueMnemonic(label, false));
						if (icon != null) {
							menuItem.setImage(icon);
						}

						menuItem.addArmListener(armListener);
					} else {
						if (replaceExisting) {
							Image icon = menuItem.getImage();
							char mnemonicChar = label.charAt(mnemonicIndex + 1);
							// If another item already holds this letter, earlier items using it
							// are given new mnemonics before this item is reassigned. The
							// removeMnemonic call in that loop does not free the letter in the
							// bank.
							if (!isUniqueMnemonic(mnemonicChar)) {
								for (int k = 0; k < i; k++) {
									MenuItem previousMenuItem = menuItemsArray[k];
									String previousLabel = previousMenuItem.getText();
									if (getMnemonic(previousLabel) == mnemonicChar) {
										previousMenuItem.setText(setUniqueMnemonic(removeMnemonic(previousLabel), false));
									}
								}
							}
							menuItem.setText(setUniqueMnemonic(removeAndFreeMnemonic(label), false));
							if (icon != null) {
								menuItem.setImage(icon);
							}
						}
						// The listener is removed before it is added again, so an item processed
						// twice does not get a duplicate listener.
						menuItem.removeArmListener(armListener);
						menuItem.addArmListener(armListener);
					}
				}
			}
		}

		return;
	}

	public UIMnemonics setOnPreferencePage(boolean yes) {
		onPrefPage = yes;
		return this;
	}

	public UIMnemonics setOnWizardPage(boolean yes) {
		onWizardPage = yes;
		return this;
	}

	public UIMnemonics setOnRefactoringPreviewPage(boolean yes) {
		onPreviewPage = yes;
		return this;
	}

	public UIMnemonics setApplyMnemonicsToPrecedingLabels(boolean yes) {
		applyMnemonicsToPrecedingLabels = yes;
		return this;
	}

	public static UIMnemonics setCompositeMnemonics(Composite composite) {
		UIMnemonics mnemonicsTemp = new UIMnemonics();
		mnemonicsTemp.setMnemonics(composite);
		return mnemonicsTemp;
	}

	public static UIMnemonics setCompositeMnemonics(Composite composite, boolean applyMnemonicsToPrecedingLabels) {
		UIMnemonics mnemonicsTemp = new UIMnemonics();
		mnemonicsTemp.setApplyMnemonicsToPrecedingLabels(applyMnemonicsToPrecedingLabels);
		mnemonicsTemp.setMnemonics(composite);
		return mnemonicsTemp;
	}

	public static UIMnemonics setCompositeMnemonics(UIMnemonics mnemonics, Composite composite) {
		mnemonics.setMnemonics(composite);
		return mnemonics;
	}

	public static UIMnemonics setWizardPageMnemonics(Composite composite) {
		UIMnemonics mnemonicsTemp = new UIMnemonics();
		mnemonicsTemp.setOnWizardPage(true);
		mnemonicsTemp.setMnemonics(composite);
		return mnemonicsTemp;
	}

	public static UIMnemonics setWizardPageMnemonics(Composite composite, boolean applyMnemonicsToPrecedingLabels) {
		UIMnemonics mnemonicsTemp = new UIMnemonics();
		mnemonicsTemp.setOnWizardPage(true);
		mnemonicsTemp.setApplyMnemonicsToPrecedingLabels(applyMnemonicsToPrecedingLabels);
		mnemonicsTemp.setMnemonics(composite);
		return mnemonicsTemp;
	}

	public static UIMnemonics setPreferencePageMnemonics(Composite composite) {
		UIMnemonics mnemonicsTemp = new UIMnemonics();
		mnemonicsTemp.setOnPreferencePage(true);
		mnemonicsTemp.setMnemonics(composite);
		return mnemonicsTemp;
	}

	public static UIMnemonics setPreferencePageMnemonics(Composite composite, boolean applyMnemonicsToPrecedingLabels) {
		UIMnemonics mnemonicsTemp = new UIMnemonics();
		mnemonicsTemp.setOnPreferencePage(true);
		mnemonicsTemp.setApplyMnemonicsToPrecedingLabels(applyMnemonicsToPrecedingLabels);
		mnemonicsTemp.setMnemonics(composite);
		return mnemonicsTemp;
	}

	public static UIMnemonics setRefactoringPreviewPageMnemonics(Composite composite) {
		UIMnemonics mnemonicsTemp = new UIMnemonics();
		mnemonicsTemp.setOnRefactoringPreviewPage(true);
		mnemonicsTemp.setMnemonics(composite);
		return mnemonicsTemp;
	}

	public static UIMnemonics setRefactoringPreviewPageMnemonics(Composite composite, boolean applyMnemonicsToPrecedingLabels) {
		UIMnemonics mnemonicsTemp = new UIMnemonics();
		mnemonicsTemp.setOnRefactoringPreviewPage(true);
		mnemonicsTemp.setApplyMnemonicsToPrecedingLabels(applyMnemonicsToPrecedingLabels);
		mnemonicsTemp.setMnemonics(composite);
		return mnemonicsTemp;
	}

	/**
	 * Set mnemonics for this Menu and, recursively, for its sub menus
	 * 
	 * @param menu
	 * @param replaceExistingMnemonics
	 */
	public static void setMenuMnemonics(Menu menu, boolean replaceExistingMnemonics) {
		if (menu == null)
			return;

		// Each menu level gets its own instance, so uniqueness is enforced within one menu level
		// but not across submenus.
		UIMnemonics menumnemonics = new UIMnemonics();
		menumnemonics.setReplaceExistingMnemonics(replaceExistingMnemonics);
		menumnemonics.setMnemonics(menu);
		MenuItem[] menuItems = menu.getItems();
		for (int i = 0; i < menuItems.length; i++) {
			Menu m = menuItems[i].getMenu();
			if (m != null) {
				setMenuMnemonics(m, replaceExistingMnemonics);
			}
		}
	}
}
