/*
 * Modal picker that shows the given choices by their toString text in a single-selection list and
 * reports the chosen position. The first row is preselected. Pressing OK or double-clicking a row
 * copies the list's selection index into selectedIndex before the dialog closes, and callers read
 * it through getSelectedIndex after open returns OK. Title and message can be replaced before the
 * dialog area is built.
 */
package com.ibm.etools.portlet.eis.ui;

import com.ibm.etools.portlet.eis.nls.UIResourceHandler;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;

public class SortSpecEntryDialog extends Dialog {

	private Collection choices; // entries are shown by their toString()
	/**
	 * Position in the collection's iteration order, starting at 0. On OK it is set from the list,
	 * which gives -1 when no row is selected.
	 */
	int selectedIndex;
	private List list;

	private String title = UIResourceHandler.SortSpecEntryDialog_title; 
	private String message = UIResourceHandler.SortSpecEntryDialog_message; 

	public SortSpecEntryDialog(Shell parentShell, Collection choices) {
		super(parentShell);

		this.choices = choices;

		selectedIndex = 0;
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	public void setSelectedIndex(int i) {
		selectedIndex = i;
	}

	/**
	 * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(Composite)
	 */
	protected Control createDialogArea(Composite parent) {
		Composite area = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout(1, true);
		layout.marginHeight = 10;
		layout.marginWidth = 10;
		area.setLayout(layout);
		GridData gData = new GridData();
		gData.horizontalAlignment = GridData.FILL;
		gData.verticalAlignment = GridData.FILL;
		gData.grabExcessHorizontalSpace = true;
		gData.grabExcessVerticalSpace = true;
		gData.horizontalSpan = 1;
		area.setLayoutData(gData);

		// message label
		Label label1 = new Label(area, SWT.NONE);
		label1.setText(message);
		
		// empty label for spacing
		new Label(area, SWT.NONE);
		Iterator choiceStrings = choices.iterator();

		// choices group
		Group choiceArea = new Group(area, SWT.NONE);
		choiceArea.setText(UIResourceHandler.SortSpecEntryDialog_UI_Choices); 
		layout = new GridLayout(1, true);
		layout.marginHeight = 10;
		layout.marginWidth = 10;
		choiceArea.setLayout(layout);
		GridData layoutData = new GridData(GridData.FILL_BOTH);
		choiceArea.setLayoutData(layoutData);

		list = new List(choiceArea, SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
		GridData gData2 = new GridData(GridData.FILL_BOTH);
		list.setLayoutData(gData2);
		while (choiceStrings.hasNext()) {
			list.add((choiceStrings.next()).toString());
		}
		// Preselects the first row so that OK without a click yields index 0.
		list.setSelection(0);
		list.addMouseListener(new MouseListener() {

			public void mouseDoubleClick(MouseEvent e) {
				// Double-click confirms the row through the same okPressed override, so the index
				// is recorded the same way as with OK.
				okPressed();
			}

			public void mouseDown(MouseEvent e) {
			}
			public void mouseUp(MouseEvent e) {
			}
		});

		getShell().setText(title);
		return area;
	}

	protected void okPressed() {
		// Reads the index before super.okPressed closes the dialog and disposes the list widget.
		setSelectedIndex(list.getSelectionIndex());
		super.okPressed();
	}

	/**
	 * Takes effect only when called before the dialog area is created, because the message is read
	 * only there.
	 */
	public void setMessage(String text) {
		this.message = text;
	}

	public void setTitle(String text) {
		this.title = text;
	}
}
