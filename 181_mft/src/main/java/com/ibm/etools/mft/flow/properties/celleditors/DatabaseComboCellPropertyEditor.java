/*
 * Stores a combo editor's per-row selections and its list of choices together in one string
 * attribute of a flow node. The value has the form "indices~choices": the first part is a comma
 * list with one chosen index per row, and the second is a comma list of choice texts. Every read
 * or write looks up the attribute by matching getAttributeName() against the node class's
 * attributes and then calls node.eGet or node.eSet, so setNode must run before any of them.
 * createControls and setCellControls build or wire a combo whose selections go to updateEnumIndex.
 * updateEnumChoices and removeAndUpdateEnumChoices add or delete choice texts and remap the stored
 * indices.
 */
package com.ibm.etools.mft.flow.properties.celleditors;

import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.mft.api.IPropertyEditorWithArgument;
import com.ibm.etools.mft.flow.MsgFlowStrings;
import com.ibm.etools.mft.flow.properties.ComplexPropertyEntryDialog;
import com.ibm.etools.mft.flow.properties.IPropertyEditorNodeDecorator;
import com.ibm.etools.mft.flow.xpath.MFTXPathBuilderFactory;
import com.ibm.icu.text.Collator;
import com.ibm.msl.xml.xpath.IXPathModel;

import java.util.Iterator;
import java.util.StringTokenizer;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.wst.sse.ui.internal.util.Sorter;

public class DatabaseComboCellPropertyEditor extends
		ComboCellPropertyEditor implements
		IPropertyEditorNodeDecorator, IPersistentEditableComboCellPropertyEditor,
		IPropertyEditorWithArgument {

	public static final String copyright = "Licensed Material - Property of Example Software 5724-E11, 5724-E26 (c)Copyright Example Software 2002, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Software."; //$NON-NLS-1$

	/**
	 * Separates the index part from the choice part; for example "2,0~a,b,c" means row 0 chose
	 * index 2 and row 1 chose index 0 from the choices a, b and c.
	 */
	protected static final String DELIM = "~"; //$NON-NLS-1$
	/**
	 * Separates the entries inside each of the two parts.
	 */
	protected static final String DELIM2 = ","; //$NON-NLS-1$
	/**
	 * At most one of allowedChars and disallowedChars is non-null after a setter call, because
	 * each setter clears the other.
	 */
	private String allowedChars = null;
	private String disallowedChars = null;
	/**
	 * Node whose attribute holds the encoded string; getAttribute dereferences it, so it must be
	 * set before any parsing or storing method runs.
	 */
	protected FCMNode node = null;
	private boolean isXPath = false;
	/**
	 * Snapshot of the attribute value taken in createControls for the container layout; resetItems
	 * writes it back to the node.
	 */
	private String items = null;
	private Button remove = null;
	private Button xpath = null;
	private Composite container = null;
	/**
	 * Position in the index list that this editor reads and rewrites.
	 */
	protected int rowIndex = 0;
	/**
	 * True by default; while true no delete button is created, and setEnumIndex may append one
	 * extra "0" index.
	 */
	protected boolean hideRemoveBtn = true;
	/**
	 * Ensures setEnumIndex appends its extra "0" index only once, until resetAddedEnumIndex or
	 * resetItems clears it.
	 */
	protected boolean addedIndx = false;
	/**
	 * Static, so one value is shared by every instance.
	 */
	protected static boolean inDialog = false;
	protected String cellValue = null;
	protected Color originalForeGroundColor = null;
	protected Color grayForeGroundColor = null;
	/**
	 * Used by updateEnumChoices to put the choice list into collation order after a new text is
	 * added.
	 */
	protected DescriptionSorter sorter = new DescriptionSorter();
	/**
	 * When set, appended after a ":" to the editor id passed to the XPath builder.
	 */
	protected String arguments;
	protected ComplexPropertyEntryDialog parentDialog;

	public void setComplexPropertyEntryDialog(ComplexPropertyEntryDialog dialog) {
		parentDialog = dialog;
	}

	public ComplexPropertyEntryDialog getComplexPropertyEntryDialog() {
		return parentDialog;
	}

	public void createControls(Composite parent) {

		boolean combosAndRemove = false;
		if (getAttributeName() == "tableNameComboValues" || getAttributeName() == "columnNameComboValues") //$NON-NLS-1$ //$NON-NLS-2$
			combosAndRemove = true;

		boolean combosNoRemove = false;
		if (getAttributeName() == "valueComboValues") //$NON-NLS-1$
			combosNoRemove = true;

		SelectionAdapter selectionListener;
		// Container mode uses a two-column grid: the label spans both columns, and the combo and a
		// button share the next row.
		if (!hideRemoveBtn && combosAndRemove || combosNoRemove) {

			container = new Composite(parent, SWT.NONE);

			EAttribute attribute = getAttribute(node);
			// Captures the stored value now, so that resetItems can restore it later.
			items = (String) node.eGet(attribute);
			selectionListener = new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					// One listener serves the "..." button, the delete button and the combo
					// itself, told apart by the event's widget.
					if (e.widget == xpath) {
						// pop up xpath builder
						Object newValue = openDialogBox(container.getShell());
						if (newValue != null) {
							// Marks the editor changed and notifies observers only when the
							// builder returns a text different from the combo's, so reselecting
							// the same expression fires nothing.
							if (!combo.getText().equals(newValue)) {
								combo.setText((String) newValue);
								setChanged(); // It is changed when the user
								// has chosen the new value.
								notifyObservers();
							}
						}
						combo.setFocus();
					} else if (e.widget == remove) {
						removeAndUpdateEnumChoices();
					} else {
						// An index of -1 means the combo text matches no item, so the stored index
						// is left as it is.
						int index = ((Combo) e.widget).getSelectionIndex();
						if (index != -1)
							updateEnumIndex(index);
					}
				}
			};
			GridLayout containerLayout = new GridLayout();
			containerLayout.numColumns = 2;
			container.setLayout(containerLayout);
			GridData layoutData = new GridData(GridData.FILL_HORIZONTAL);
			container.setLayoutData(layoutData);

			label = new Label(container, SWT.NONE);
			layoutData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING
					| GridData.VERTICAL_ALIGN_CENTER);
			layoutData.horizontalSpan = 2;
			label.setLayoutData(layoutData);
			label.setText(displayName);

		} else {
			// Plain mode puts the label and the combo straight into the parent, whose own layout
			// positions them.
			label = new Label(parent, SWT.NONE);
			label.setText(displayName);

			selectionListener = new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					int index = ((Combo) e.widget).getSelectionIndex();
					if (index != -1)
						updateEnumIndex(index);
				}
			};

		}
		int style = 0;
		String propName = ((EAttribute) getProperty()).getName();
		// && binds tighter than ||, so operator and valueType always get a read-only combo, while
		// columnName does so only when the attribute is columnValueComboValues.
		if (propName.equals("operator") || propName.equals("valueType") //$NON-NLS-1$ //$NON-NLS-2$
				|| propName.equals("columnName") //$NON-NLS-1$
				&& getAttributeName().equals("columnValueComboValues")) { //$NON-NLS-1$
			style = SWT.READ_ONLY;
		}

		// The combo goes into the container in container mode and otherwise into the parent.
		GridData layoutData;
		(combo = new Combo(!hideRemoveBtn && combosAndRemove
				|| combosNoRemove ? container : parent, style)).setLayoutData(
				layoutData = new GridData(GridData.FILL_HORIZONTAL));
		layoutData.widthHint = 80;

		// getEnumChoices also refreshes userChoices, which getValue, isValid and setCurrentValue
		// consult later.
		combo.setItems(getEnumChoices());

		// currentValue holds an Integer index into the choices, as set by setCurrentValue, not the
		// text.
		if (currentValue != null) {
			// This causes the combo to update with the selected choice.
			combo.select(((Integer) currentValue).intValue());
		}

		// This editor is registered before the local listener, so it sees each selection first.
		combo.addSelectionListener(this);
		combo.addSelectionListener(selectionListener);

		// In container mode with removal, the delete button sits in the second column beside the
		// combo.
		if (!hideRemoveBtn && combosAndRemove) {
			remove = new Button(container, SWT.NONE);
			remove.setText(MsgFlowStrings.ComplexProperties_DeleteButton);
			remove.setLayoutData(layoutData = new GridData(
					GridData.HORIZONTAL_ALIGN_BEGINNING | GridData.VERTICAL_ALIGN_CENTER));

			remove.addSelectionListener(selectionListener);
			if (combosNoRemove) {
				xpath = new Button(container, SWT.NONE);
				xpath.setText("..."); //$NON-NLS-1$
				xpath.setLayoutData(layoutData = new GridData(
						GridData.HORIZONTAL_ALIGN_BEGINNING | GridData.VERTICAL_ALIGN_CENTER));
				layoutData.horizontalSpan = 2;
				xpath.addSelectionListener(selectionListener);
				// The builder button is enabled only if setIsXPathBtn(true) was called before
				// createControls.
				if (isXPath)
					xpath.setEnabled(true);
				else
					xpath.setEnabled(false);
			}
		} else if (combosNoRemove) {
			{
				// Value lists get the "..." button in the second column, in place of a delete
				// button.
				xpath = new Button(container, SWT.NONE);
				xpath.setText("..."); //$NON-NLS-1$
				xpath.setLayoutData(layoutData = new GridData(
						GridData.HORIZONTAL_ALIGN_BEGINNING | GridData.VERTICAL_ALIGN_CENTER));

				xpath.addSelectionListener(selectionListener);
				if (isXPath)
					xpath.setEnabled(true);
				else
					xpath.setEnabled(false);
			}

		}
	}

	public Button getXPathBtn() {
		return this.xpath;
	}

	public boolean isXPathBtn() {
		return isXPath;
	}

	public void setIsXPathBtn(boolean isXPath) {
		this.isXPath = isXPath;
	}

	public void hideRemoveBtn(boolean hide) {
		hideRemoveBtn = hide;
	}

	public static void setInDialog(boolean inDock) {
		inDialog = inDock;
	}

	public void setRowIndex(int index) {
		rowIndex = index;
	}

	public int getRowIndex() {
		return rowIndex;
	}

	public void setChangedText(String text) {
		cellValue = text;
	}

	public void setPropertyEditorChanged() {
		setChanged();

	}

	/**
	 * Lets the next setEnumIndex call append its extra "0" index again.
	 */
	public void resetAddedEnumIndex() {
		addedIndx = false;
	}

	/**
	 * Restores the value captured by createControls when one was captured, and clears addedIndx in
	 * either case.
	 */
	public void resetItems() {
		if (items != null) {
		EAttribute attribute = getAttribute(node);
		node.eSet(attribute, items);
		}
		addedIndx = false;
	}

	public void setNode(FCMNode node) {
		this.node = node;
	}

	public FCMNode getNode() {
		return node;
	}

	public int getCellEditorType() {
		return 6;
	}

	/**
	 * Maps a row to its choice text. An out-of-range row falls back to index 0, and an
	 * out-of-range index or empty choice gives null. Example: "1,2~a,b,c" gives "c" for row 1 and
	 * "a" for row 5.
	 */
	public Object getDisplayValue(int rowIndex) {
		int indx = 0;
		int[] indxArr = getEnumIndexArr();

		if (indxArr == null || (rowIndex >= indxArr.length) || rowIndex < 0) {
			indx = 0;
		} else {
			indx = indxArr[rowIndex];
		}
		if (getEnumChoices() == null || (indx >= getEnumChoices().length)
				|| indx < 0) {
			return null;
		} else {
			String choice = getEnumChoices()[indx];
			if (!choice.equals("")) { //$NON-NLS-1$
				return choice;
			} else {
				return null;
			}
		}
	}

	public IStatus isValid(Object value) {
		return isValid(value, node);
	}

	public IStatus isValid(int rowNum, Object value) {
		return null;
	}

	/**
	 * A null result means the value is accepted. That happens when the value is null, when no
	 * choices are loaded, or when it equals an entry of the userChoices left by the last
	 * getEnumChoices call. Otherwise the result is an ERROR status whose message is the value's
	 * text.
	 */
	public IStatus isValid(Object value, FCMNode node) {

		// value passed is one of the current choices or ""

		if (value == null || userChoices == null) {
			return null;
		}

		for (int i = 0; i < userChoices.length; ++i) {
			if (userChoices[i].equals(value)) {
				return null;
			}
		}

		return new Status(IStatus.ERROR,
				"com.ibm.etools.mft.flow", 0, value //$NON-NLS-1$
						.toString(), null);
	}

	/**
	 * The superclass value is an index into userChoices; it is turned into that entry's text, or
	 * null when out of range or when it is the "" placeholder.
	 */
	public Object getValue() {
		int index = ((Integer) super.getValue()).intValue();
		if (userChoices == null || index >= userChoices.length || index < 0
				|| userChoices[index].length() <= 0) {
			return null;
		} else {
			return userChoices[index];
		}
	}

	/**
	 * Prefers the form combo, then cCombo; null when neither is live.
	 */
	public Object getTextValue() {
		if (combo != null && !combo.isDisposed()) {
			return combo.getText();
		} else if (cCombo != null && !cCombo.isDisposed()) {
			return cCombo.getText();

		} else {
			return null;
		}
	}

	/**
	 * Same order as getTextValue, with the table cell's CCombo as a third fallback.
	 */
	public Object getEnumControl() {
		if (combo != null && !combo.isDisposed()) {
			return combo;
		} else if (cCombo != null && !cCombo.isDisposed()) {
			return cCombo;

		} else if (cellCCombo != null && !cellCCombo.isDisposed()) {
			return cellCCombo;

		} else {
			return null;
		}
	}

	public ComboBoxCellEditor getCellEditor() {
		return cellEditor;
	}

	/**
	 * Converts the text to the index of its first equal entry in userChoices; null or unmatched
	 * text passes null to the superclass. A non-null value needs userChoices to be loaded.
	 */
	public void setCurrentValue(Object value) {
		Integer iValue = null;
		if (value != null) {
			for (int i = 0; i < userChoices.length; ++i) {
				if (userChoices[i].equals(value)) {
					iValue = new Integer(i);
					break;
				}
			}
		}

		super.setCurrentValue(iValue);
		// The original foreground colour is restored only when the text matched a choice and the
		// table cell combo is live.
		if ((iValue != null) && (cellCCombo != null)
				&& (!cellCCombo.isDisposed())) {
			if (originalForeGroundColor != null) {
				cellCCombo.setForeground(originalForeGroundColor);
			}
		}
	}

	public void setCurrentCellValue(Object value) {
		setCurrentValue(value);
	}

	/**
	 * Returns this row's stored index, or 0 when the value is empty, lacks a choice part, or the
	 * row is beyond the list. Example: "3,1~a,b,c,d" gives 1 for row 1. StringTokenizer skips
	 * empty tokens, so "~a" counts as one part only.
	 */
	public int getEnumIndex() {
		String temp = ""; //$NON-NLS-1$

		EAttribute attribute = getAttribute(node);
		String str = (String) node.eGet(attribute);

		if (str == null || str.equals("")) { //$NON-NLS-1$
			return 0;
		} else {
			StringTokenizer stok = new StringTokenizer(str, DELIM);
			if (stok.countTokens() > 1) {
				temp = stok.nextToken();
				StringTokenizer stringTokens = new StringTokenizer(temp, DELIM2);
				int rowIndx = getRowIndex();

				if (stringTokens.countTokens() > rowIndx) {

					int count = 0;
					String nElem = null;
					while (stringTokens.hasMoreTokens()) {
						nElem = stringTokens.nextToken();
						if (count++ == rowIndx) {
							// Integer.parseInt throws NumberFormatException for a non-numeric
							// entry, and nothing here catches it.
							return Integer.parseInt(nElem);
						}
					}
				}
			}
		}
		return 0;
	}

	/**
	 * Drops the index entry at position item and keeps the choice part, so "2,0,1~a,b,c" with item
	 * 1 becomes "2,1~a,b,c". If no entries remain, the attribute is set to null. Only the first
	 * two '~' parts are kept.
	 */
	public void removeEnumIndex(int item) {

		StringTokenizer stok = null;
		String selections = ""; //$NON-NLS-1$
		String selections1 = ""; //$NON-NLS-1$
		String str;

		EAttribute attribute = getAttribute(node);
		str = (String) node.eGet(attribute);

		if (str == null || str.equals("")) { //$NON-NLS-1$
			return;

		} else {
			stok = new StringTokenizer(str, DELIM);
		}
		if (stok.countTokens() > 1) {
			selections = stok.nextToken();
			selections1 = stok.nextToken();

			StringTokenizer sentStringTokens = new StringTokenizer(selections,
					DELIM2);
			String nextElem = "", temp = ""; //$NON-NLS-1$ //$NON-NLS-2$
			int nthElem = 0;
			while (sentStringTokens.hasMoreTokens()) {
				nextElem = sentStringTokens.nextToken();
				if (nthElem++ != item) {
					if (temp.length() == 0) {
						temp = nextElem;
					} else {
						temp += DELIM2 + nextElem;
					}
				}
			}

			// An empty index list removes the whole value, including the choices.
			if (temp.length() == 0) {
				node.eSet(attribute, (Object) null);
			} else {
				node.eSet(attribute, temp + DELIM + selections1);
			}
		}
	}

	/**
	 * Swaps the index at position item with the one before it; item must lie between 1 and the
	 * entry count minus one. Trace for "5,6,7~x" with item 2: "5" is copied, then at position 1
	 * the next token "7" is read early and placed before "6", giving "5,7,6~x".
	 */
	public void moveUpEnumIndex(int item) {

		if (item < 1) {
			return;
		}

		StringTokenizer stok = null;
		String selections = ""; //$NON-NLS-1$
		String selections1 = ""; //$NON-NLS-1$
		String str;

		EAttribute attribute = getAttribute(node);
		str = (String) node.eGet(attribute);

		if (str == null || str.equals("")) { //$NON-NLS-1$
			return;

		} else {
			stok = new StringTokenizer(str, DELIM);
		}
		if (stok.countTokens() > 1) {
			selections = stok.nextToken();
			selections1 = stok.nextToken();

			StringTokenizer sentStringTokens = new StringTokenizer(selections,
					DELIM2);
			String nextElem = "", temp = ""; //$NON-NLS-1$ //$NON-NLS-2$
			int nthElem = 0;
			while (sentStringTokens.hasMoreTokens()) {
				temp = nextElem;
				nextElem = sentStringTokens.nextToken();
				// temp carries the prefix built so far and nextElem the growing result, so each
				// step appends one entry, or two when a swap consumes the next token.
				if (nthElem++ == item - 1) {
					nextElem = sentStringTokens.nextToken() + DELIM2
							+ nextElem;
				}
				if (temp.length() == 0) {
					temp = nextElem;
				} else {
					temp += DELIM2 + nextElem;
				}
				nextElem = temp;
			}

			if (nextElem.length() == 0) {
				node.eSet(attribute, (Object) null);
			} else {
				node.eSet(attribute, nextElem + DELIM + selections1);
			}

		}
	}

	/**
	 * Swaps the index at position item with the one after it. Example: "5,6,7~x" with item 0 gives
	 * "6,5,7~x".
	 */
	public void moveDownEnumIndex(int item) {
		StringTokenizer stok = null;
		String selections = ""; //$NON-NLS-1$
		String selections1 = ""; //$NON-NLS-1$
		String str;

		EAttribute attribute = getAttribute(node);
		str = (String) node.eGet(attribute);

		if (str == null || str.equals("")) { //$NON-NLS-1$
			return;

		} else {
			stok = new StringTokenizer(str, DELIM);
		}
		if (stok.countTokens() > 1) {
			selections = stok.nextToken();
			selections1 = stok.nextToken();

			StringTokenizer sentStringTokens = new StringTokenizer(selections,
					DELIM2);
			int count = sentStringTokens.countTokens();
			// Nothing to swap with when there is a single entry or item is already the last
			// position or beyond.
			if (count == 1 || item >= count - 1) {
				return;
			}

			String nextElem = "", temp = ""; //$NON-NLS-1$ //$NON-NLS-2$
			int nthElem = 0;
			while (sentStringTokens.hasMoreTokens()) {
				temp = nextElem;
				nextElem = sentStringTokens.nextToken();
				if (nthElem++ == item) {
					nextElem = sentStringTokens.nextToken() + DELIM2
							+ nextElem;
				}
				if (temp.length() == 0) {
					temp = nextElem;
				} else {
					temp += DELIM2 + nextElem;
				}
				nextElem = temp;
			}

			if (nextElem.length() == 0) {
				node.eSet(attribute, (Object) null);
			} else {
				node.eSet(attribute, nextElem + DELIM + selections1);
			}

		}
	}

	/**
	 * Returns, without storing, the index part with every entry equal to item replaced by "0",
	 * followed by '~'. Example: "2,1,2~a,b,c" with item 2 gives "0,1,0~". The result is "" when
	 * the value is empty or has no choice part.
	 */
	public String resetAllEnumIndex(int item) {
		StringTokenizer stok = null;
		String selections = ""; //$NON-NLS-1$
		String str;

		EAttribute attribute = getAttribute(node);
		str = (String) node.eGet(attribute);

		if (str == null || str.equals("")) { //$NON-NLS-1$
			return ""; //$NON-NLS-1$

		} else {
			stok = new StringTokenizer(str, DELIM);
		}
		if (stok.countTokens() > 1) {
			selections = stok.nextToken();

			StringTokenizer sentStringTokens = new StringTokenizer(selections,
					DELIM2);
			String nextElem = "", temp = ""; //$NON-NLS-1$ //$NON-NLS-2$
			while (sentStringTokens.hasMoreTokens()) {
				temp = nextElem;
				nextElem = sentStringTokens.nextToken();
				if (Integer.parseInt(nextElem) == item) {
					nextElem = "0"; //$NON-NLS-1$
				}

				if (temp.length() == 0) {
					temp = nextElem;
				} else {
					temp += DELIM2 + nextElem;
				}
				nextElem = temp;
			}

			return nextElem + DELIM;
		} else {
			return ""; //$NON-NLS-1$
		}
	}

	/**
	 * Parses the index part into an int array that is never null or empty. The fallback is [0]
	 * when the value is empty or any entry is non-numeric. Unlike getEnumIndex, only the index
	 * part is needed, so "3" without '~' gives [3].
	 */
	public int[] getEnumIndexArr() {

		int[] indxArr = null;
		int count = 0;
		StringTokenizer indxList = null;

		EAttribute attribute = getAttribute(node);
		String str = (String) node.eGet(attribute);

		if (str != null && !str.equals("")) { //$NON-NLS-1$

			StringTokenizer stok = new StringTokenizer(str, DELIM);
			count = stok.countTokens();
			if (count >= 1) {
				count = 0;
				String temp = stok.nextToken();
				if (temp != null) {
					indxList = new StringTokenizer(temp, DELIM2);
					count = indxList.countTokens();
				}
			}
		}

		if (count >= 1) {
			indxArr = new int[count];
			int nIndex = 0;
			try {
				while ((indxList.hasMoreTokens())) {
					indxArr[nIndex++] = Integer.parseInt(indxList.nextToken());
				}
			} catch (NumberFormatException e) {

				// One bad entry discards the whole list instead of skipping that entry.
				indxArr = new int[1];
				indxArr[0] = 0;
				return indxArr;
			}
		} else {
			indxArr = new int[1];
			indxArr[0] = 0;
		}
		return indxArr;
	}

	/**
	 * Same parse as getEnumIndexArr(), but for the attribute named attrName.
	 */
	public int[] getEnumIndexArr(String attrName) {
		int[] indxArr = null;
		int count = 0;
		StringTokenizer indxList = null;

		EAttribute attribute = getAttribute(node, attrName);
		String str = (String) node.eGet(attribute);

		if (str != null && !str.equals("")) { //$NON-NLS-1$

			StringTokenizer stok = new StringTokenizer(str, DELIM);
			count = stok.countTokens();
			if (count >= 1) {
				count = 0;
				String temp = stok.nextToken();
				if (temp != null) {
					indxList = new StringTokenizer(temp, DELIM2);
					count = indxList.countTokens();
				}
			}
		}

		if (count >= 1) {
			indxArr = new int[count];
			int nIndex = 0;
			try {
				while ((indxList.hasMoreTokens())) {
					indxArr[nIndex++] = Integer.parseInt(indxList.nextToken());
				}
			} catch (NumberFormatException e) {
				indxArr = new int[1];
				indxArr[0] = 0;
				return indxArr;
			}
		} else {
			indxArr = new int[1];
			indxArr[0] = 0;
		}
		return indxArr;
	}

	/**
	 * Builds the index list as it would be with this row set to size. updateEnumChoices passes the
	 * position where a new choice text sits before sorting.
	 */
	public int[] getEnumIndexArr(int size) {

		int[] indxArr = null;
		int count = 0;
		StringTokenizer indxList = null;
		// setEnumIndex may set addedIndx as a side effect; its trailing '~' is stripped on the
		// next line.
		String selections = setEnumIndex(size);

		if (selections != null) {
			selections = selections.substring(0, selections.length() - 1);
			indxList = new StringTokenizer(selections, DELIM2);
			count = indxList.countTokens();
		}

		if (count >= 1) {
			indxArr = new int[count];
			int nIndex = 0;

			while ((indxList.hasMoreTokens())) {
				indxArr[nIndex++] = Integer.parseInt(indxList.nextToken());
			}
		} else {
			indxArr = new int[1];
			indxArr[0] = 0;
		}
		return indxArr;
	}

	/**
	 * Returns, without storing, the index part with this row's entry replaced by indx, plus a
	 * trailing '~', for the caller to join to the choice part. Example: "1,0~a,b" with row 1 and
	 * indx 2 gives "1,2~". An empty value gives "indx~", and a row beyond the list gives "".
	 */
	public String setEnumIndex(int indx) {
		String selections = ""; //$NON-NLS-1$
		String temp = ""; //$NON-NLS-1$

		EAttribute attribute = getAttribute(node);
		String str = (String) node.eGet(attribute);

		if (str != null && !str.equals("")) { //$NON-NLS-1$

			StringTokenizer stokEnumIndxTemp = new StringTokenizer(str, DELIM);
			if (stokEnumIndxTemp.countTokens() >= 1) {
				String selections1 = stokEnumIndxTemp.nextToken();
				// Treat 0 as a possible value
				if (cellEditor == null && hideRemoveBtn && !addedIndx) {
					// Outside table editing and with removal hidden, one extra entry lets a row
					// one past the stored list be set. Example: "1~a,b" with row 1 and indx 1
					// becomes "1,0" and then returns "1,1~".
					selections1 += DELIM2 + 0;
					addedIndx = true;
				}
				StringTokenizer indexString = new StringTokenizer(selections1,
						DELIM2);
				int cnt = 0;
				int nTotIndx = indexString.countTokens();

				// Rows at or beyond the entry count get "", so callers then store no index part.
				int rowIndx = getRowIndex();

				// set Element value if the element number is not exceeds to the
				// total no of tokens
				if (nTotIndx > rowIndx) {

					String nElem = null;

					while (indexString.hasMoreTokens()) {
						temp = selections;
						nElem = indexString.nextToken();
						if (cnt == rowIndx) {
							nElem = Integer.toString(indx);
						}

						if (cnt++ == 0) {
							selections = temp + nElem;
						} else {
							selections = temp + DELIM2 + nElem;
						}
					}
					return selections + DELIM;
				} else {
					return ""; //$NON-NLS-1$
				}
			} else {
				return ""; //$NON-NLS-1$
			}
		} else {

			// With no stored value there is nothing to append to, but the flag is still set so
			// later calls do not append.
			if (cellEditor == null && hideRemoveBtn && !addedIndx) {
				addedIndx = true;
			}
			return Integer.toString(indx) + DELIM;
		}
	}

	// user interface for choosing values
	public String[] getEnumChoices() {

		// Parses the choice part into userChoices, replacing the field, and returns it. Example:
		// "0~a,b" gives [a,b]. When the value is empty or lacks an index part before '~', the
		// result is a single "" placeholder.
		int count = 0;

		StringTokenizer stok = null;
		EAttribute attribute = getAttribute(node);
		String str = (String) node.eGet(attribute);

		if (str != null && !str.equals("")) { //$NON-NLS-1$
			stok = new StringTokenizer(str, DELIM);
			if (stok.countTokens() > 1) {
				stok.nextToken();
				String temp = stok.nextToken();
				stok = new StringTokenizer(temp, DELIM2);
				count = stok.countTokens();
			}
		}

		if (count >= 1) {
			userChoices = new String[count];
			int i =0;
			while (stok.hasMoreTokens()) {
				userChoices[i++] = stok.nextToken();
			}

		} else {
			userChoices = new String[1];
			userChoices[0] = ""; //$NON-NLS-1$
		}
		return userChoices;
	}

	/**
	 * Same parse as getEnumChoices(), but for the named attribute; it also overwrites userChoices.
	 */
	public String[] getEnumChoices(String attrName) {

		int count = 0;

		StringTokenizer stok = null;
		EAttribute attribute = getAttribute(node, attrName);
		String str = (String) node.eGet(attribute);

		if (str != null && !str.equals("")) { //$NON-NLS-1$
			stok = new StringTokenizer(str, DELIM);
			if (stok.countTokens() > 1) {
				stok.nextToken();
				String temp = stok.nextToken();
				stok = new StringTokenizer(temp, DELIM2);
				count = stok.countTokens();
			}
		}

		if (count >= 1) {
			userChoices = new String[count];
			int i = 0;
			while (stok.hasMoreTokens()) {
				userChoices[i++] = stok.nextToken();
			}

		} else {
			userChoices = new String[1];
			userChoices[0] = ""; //$NON-NLS-1$
		}
		return userChoices;
	}

	/**
	 * Editors other than ComboBoxCellEditor are ignored. For value lists the editor's first child
	 * is used as the CCombo. cellCCombo is used unconditionally after this branch, so the
	 * superclass path must also leave it set.
	 */
	public void setCellControls(CellEditor editor) {
		if (!(editor instanceof ComboBoxCellEditor)) {
			return;
		}
		if (!(getAttributeName().equals("valueComboValues"))) { //$NON-NLS-1$
			super.setCellControls(editor);
		} else {

			cellEditor = (ComboBoxCellEditor) editor;
			// We only get here when editing in a table.
			// Get the (one and only) control
			// which under the hood is a CCombo.
			cellCCombo = (CCombo) ((Composite) editor.getControl())
					.getChildren()[0];
			// These items come from userChoices, so getEnumChoices must have run before table
			// editing starts.
			cellCCombo.setItems(userChoices);
			if (currentValue != null) {
				cellCCombo.select(((Integer) currentValue).intValue());
			}
			if (readOnly) {
				cellCCombo.setEnabled(false);
			}
			cellCCombo.addSelectionListener(this);
		}

		// Each selection in the table cell writes its index into the node; making the combo
		// editable lets users type a text that updateEnumChoices can add.
		SelectionAdapter selectionListener = new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {

				int index = ((CCombo) e.widget).getSelectionIndex();
				if (index != -1) {
					updateEnumIndex(index);
				}
			}
		};

		cellCCombo.setEditable(true);
		cellCCombo.addSelectionListener(selectionListener);
	}

	// This method is used to update the table cell combo box
	// which has already been created to show values which are
	// appropriate to the type of element in the table
	// This causes the value choices list to be upgaded.
	public void updateEnumChoices() {

		// Records the combo's current text for this row. A text already in the list just sets the
		// row's index. A new text is added, the list is re-sorted, every row's index is remapped,
		// and "indices~choices" is stored. Empty text with an empty list does nothing, and empty
		// text otherwise selects the first choice.
		String[] items = getEnumChoices();
		if ((items == null) || (combo == null)
				&& !(cellCCombo != null && cellCCombo instanceof CCombo)) {
			return;
		}

		// users may have added new value into the existing combo list
		// so update the user combo box
		String str = "";
		String selTxt = "";

		if (cellCCombo != null) {
			selTxt = cellCCombo.getText();
		} else {
			selTxt = combo.getText();
		}

		// Blank text falls back to the first choice, unless the list is only the "" placeholder.
		if (selTxt == null || selTxt.length() == 0) {
			if (items.length == 1 && items[0].length() == 0) {
				return;
			} else {
				selTxt = items[0];
			}
		}

		EAttribute attribute = getAttribute(node);
		int nMatchedItem = -1;

		// The placeholder list is handled separately in the else branch, where the text becomes
		// the only choice.
		if (!(items.length == 1 && items[0].length() == 0)) {
			// One spare slot at the end holds the new text before sorting.
			String[] temp = new String[items.length + 1];

			for (int i = 0; i < items.length; i++) {
				temp[i] = items[i];

				if (i == 0) {
					str = items[i];
				} else {
					str += DELIM2 + items[i];
				}
				if (selTxt.equals(items[i])) {
					nMatchedItem = i;
					break;
				}
			}

			if (nMatchedItem != -1) {
				updateEnumIndex(nMatchedItem);
			} else {
				temp[items.length] = selTxt;
				// Index list with this row pointing at the new text's unsorted position,
				// items.length.
				int[] indxArr = getEnumIndexArr(items.length);
				// Example: choices [b,d], indices "0,1", row 1, text "c". temp is [b,d,c], indxArr
				// is [0,2], and sorting gives [b,c,d]. The remap yields [0,1], so "0,1~b,c,d" is
				// stored and entry 1 is selected.
				Object[] tempItem = sorter.sort(temp);
				for (int i = 0; i < indxArr.length; i++) {
					// Lookups use temp's unsorted order, so they must finish before the next loop
					// overwrites temp with the sorted texts.
					String tempStr = temp[indxArr[i]];
					for (int j = 0; j < tempItem.length; j++) {
						if (tempItem[j].toString().equals(tempStr)) {
							indxArr[i] = j;
							break;
						}
					}
				}

				String str1 = "";
				int i = 0;
				// Rebuilds temp and the stored choice string in sorted order and finds where the
				// new text landed, for the selection.
				for (int j = 0; j < tempItem.length; j++) {
					String tempStr = tempItem[j].toString();
					temp[j] = tempStr;
					if (j == 0) {
						str1 = tempItem[j].toString();
					} else {
						str1 += DELIM2 + tempItem[j].toString();
					}
					if (tempItem[j].toString().equals(selTxt)) {
						i = j;
					}
				}

				str = "";
				for (int j = 0; j < indxArr.length; j++) {
					if (j == 0) {
						str = Integer.toString(indxArr[j]);
					} else {
						str += DELIM2 + Integer.toString(indxArr[j]);
					}
				}
				items = temp;
				userChoices = temp;
				nMatchedItem = i;

				str += DELIM;
				node.eSet(attribute, str + str1);
			}

		} else {
			// The placeholder is replaced by the typed text as the sole choice. An empty stored
			// value gives "0~" plus the text, for example "0~x".
			items[0] = selTxt;
			userChoices = items;
			nMatchedItem = 0;
			str = setEnumIndex(0);
			node.eSet(attribute, str + selTxt);
		}

		// A live table cell combo is also kept as cCombo, so getTextValue reads from it
		// afterwards.
		if (cellCCombo != null) {
			cCombo = cellCCombo;
			cCombo.setItems(items);
			cCombo.select(nMatchedItem);

		} else {
			combo.setItems(items);
			combo.select(nMatchedItem);
		}
	}

	/**
	 * Deletes the currently selected choice and resets rows that pointed at it to 0. It then
	 * stores the result and selects the first entry. Deleting the last remaining choice leaves the
	 * single "" placeholder.
	 */
	protected void removeAndUpdateEnumChoices() {

		String[] items = getEnumChoices();
		if ((items == null) || (combo == null)
				&& !(cellCCombo != null && cellCCombo instanceof CCombo)) {
			return;
		}

		int nSelIndx = -1;
		// get the current index
		if (cellCCombo != null) {
			nSelIndx = cellCCombo.getSelectionIndex();
		} else {
			nSelIndx = combo.getSelectionIndex();
		}
		// With no selection, nothing is deleted.
		if (nSelIndx == -1) {
			// signal user not to delete
			return;
		}

		String str = "";
		String[] temp = new String[1];
		temp[0] = "";
		if (items.length > 1) {
			temp = new String[items.length - 1];
			int nIndxTemp = 0;

			for (int i = 0; i < items.length; i++) {
				if (i != nSelIndx) {
					temp[nIndxTemp++] = items[i];
					if (i == 0) {
						str = items[i];
					} else {
						str += DELIM2 + items[i];
					}
				}
			}
		}

		items = temp;
		userChoices = temp;
		// resetAllEnumIndex reads the index part still stored on the node, so it must run before
		// the eSet below overwrites it.
		String indexStr = resetAllEnumIndex(nSelIndx);

		EAttribute attribute = getAttribute(node);
		node.eSet(attribute, indexStr + str);

		if (cellCCombo != null) {
			cCombo = cellCCombo;
			cCombo.setItems(items);
			cCombo.select(0);

		} else {
			combo.setItems(items);
			combo.select(0);
		}
	}

	/**
	 * Rereads the choice part and rebuilds "indices~choices" with this row's entry set to indx via
	 * setEnumIndex, then stores it. Example: "0,0~a,b" with row 1 and indx 1 gives "0,1~a,b". An
	 * empty value yields "indx~" followed by the empty placeholder.
	 */
	public void updateEnumIndex(int indx) {
		StringTokenizer stok = null;
		String temp = ""; //$NON-NLS-1$

		String[] items = (String[]) null;
		int count = 0;
		EAttribute attribute = getAttribute(node);
		String str = (String) node.eGet(attribute);

		if (str != null && !str.equals("")) { //$NON-NLS-1$
			stok = new StringTokenizer(str, DELIM);
			if (stok.countTokens() > 1) {
				stok.nextToken();
				String temp2 = stok.nextToken();
				StringTokenizer stringTokens = new StringTokenizer(temp2,
						DELIM2);
				count = stringTokens.countTokens();
				stok = stringTokens;
			}
		}

		if (count >= 1) {
			items = new String[count];
			int i = 0;
			while (stok.hasMoreTokens()) {
				items[i++] = stok.nextToken();
			}

		} else {
			items = new String[1];
			items[0] = ""; //$NON-NLS-1$
			count = 1;
		}

		temp = setEnumIndex(indx);
		for (int i = 0; i < count; i++) {
			if (i == 0) {
				temp += items[i];
			} else {
				temp += DELIM2 + items[i];
			}
		}
		node.eSet(attribute, temp);
	}

	protected Object openDialogBox(Shell shell) {
		// The XPath model is seeded with getValue(), the selected choice text or null; the
		// builder's returned expression is passed back, and the listener ignores null.
		String arg = "";
		if (arguments != null) {
			arg = ":"
					+ arguments;
		}
		// Create the XPath model for the current value
		IXPathModel xpathModel = MFTXPathBuilderFactory.createXPathModel(
				"com.ibm.etools.mft.ibmnodes.editors.xpath.XPathCellPropertyEditor" + arg, //$NON-NLS-1$
				(String) getValue());
		// Set XPathModel content from an FCMNode
		MFTXPathBuilderFactory
				.setResourceSetFromNode(xpathModel, node);
		// Launch the XPath Builder
		return MFTXPathBuilderFactory
				.launchXPathBuilderAndGetUpdatedXPathExpression(shell, node,
						xpathModel);
	}

	/**
	 * Linear search by name over the attributes of the node's class, which is cast to
	 * FCMComposite. When no name matches, the last attribute visited is returned, or null if the
	 * class has none.
	 */
	protected EAttribute getAttribute(FCMNode node) {
		Iterator iterator = ((FCMComposite) node.eClass()).getEAttributes()
				.iterator();
		EAttribute attribute = null;

		String stringValue = getAttributeName();

		while (iterator.hasNext()) {
			attribute = (EAttribute) iterator.next();
			String attrName = attribute.getName();
			if (attrName.equals(stringValue)) {
				break;
			}
		}

		return attribute;
	}

	/**
	 * Same search as getAttribute(node), but for an explicit name.
	 */
	protected EAttribute getAttribute(FCMNode node, String attrName) {
		Iterator iterator = ((FCMComposite) node.eClass()).getEAttributes()
				.iterator();
		EAttribute attribute = null;

		String stringValue = attrName;

		while (iterator.hasNext()) {
			attribute = (EAttribute) iterator.next();
			String string = attribute.getName();
			if (string.equals(stringValue)) {
				break;
			}

		}

		return attribute;
	}

	/**
	 * Returns null here; createControls, setCellControls and every getAttribute(node) lookup
	 * depend on this name.
	 */
	protected String getAttributeName() {
		return null;
	}

	public boolean isAllowedChar(char testChar) {
		// If set explicitly, then only allowd characters are letters,
		// digits and values specified in allowedChars.
		// If not set explicitly then disallowedChars
		// specifies the only invalid characters.

		if (allowedChars != null) {
			// With neither list set, every character is allowed.
			if (allowedChars.indexOf(testChar) >= 0) {
				return true;
			} else {
				return false;
			}
		} else if (disallowedChars != null) {
			if (disallowedChars.indexOf(testChar) >= 0) {
				return false;
			} else {
				return true;
			}
		} else {
			return true;
		}
	}

	/**
	 * A null or empty argument is ignored and leaves the previous setting in place.
	 */
	public void setAllowedChars(String allowed) {
		if (allowed != null && allowed.length() > 0) {
			allowedChars = allowed;
			disallowedChars = null;
		}
	}

	public void setDisallowedChars(String disallowed) {
		if (disallowed != null && disallowed.length() > 0) {
			disallowedChars = disallowed;
			allowedChars = null;
		}
	}

	/**
	 * Scans the trimmed text from right to left. It returns -2 for blank text and -1 when every
	 * character is a letter, digit or allowed. Otherwise it returns the position of the rightmost
	 * failing character; for example "ab$c" gives 2 when '$' is not allowed.
	 */
	public int validateText(String valueText) {

		char[] chars = valueText.trim().toCharArray();
		int index = chars.length;

		char failureChar = 0;
		if (index == 0) {
			return -2;
		}

		// Once failureChar is set, the left operand fails first, so index is not decremented past
		// the failing position.
		while (failureChar == 0 && index-- > 0) {
			if (!Character.isLetterOrDigit(chars[index])
					&& !isAllowedChar(chars[index])) {
				failureChar = chars[index];
			}
		}
		return index;
	}

	public String validate(String valueText) {
		return null;
	}

	/**
	 * compare returns true when o1 sorts before o2 under the default-locale ICU Collator, so
	 * sorting yields ascending locale order of the texts' toString values.
	 */
	public class DescriptionSorter extends Sorter {
		Collator collator = Collator.getInstance();

		public boolean compare(Object o1, Object o2) {
			if (collator.compare(o1.toString(), o2.toString()) < 0) {
				return true;
			}
			return false;
		}

	}

	/**
	 * Stored for openDialogBox, which appends it to the builder's editor id.
	 */
	public void setArgument(String args) {
		arguments = args;
	}

	public String getArgument() {
		return arguments;
	}

}
