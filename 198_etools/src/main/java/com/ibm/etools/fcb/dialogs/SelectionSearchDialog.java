/*
 * Lets the user pick one entry from a vector of SelectionSearchEntry items, listed by name in a
 * single-select list that an optional search field filters. The constructor sorts the base items
 * by locale collation. createDialogArea builds the widgets, and refreshList rebuilds both the
 * visible list and fCurrentItems from fBaseItems whenever the search text or the match case box
 * changes. okPressed maps the list's selected index back into fCurrentItems, so the two must stay
 * in the same order. Subclasses turn on the search field by setting fDisplaySearchText before the
 * dialog area is created.
 */
package com.ibm.etools.fcb.dialogs;

import com.ibm.etools.fcb.plugin.FCBPlugin;

import java.text.Collator;
import java.util.StringTokenizer;
import java.util.Vector;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 *	SelectionSearchDialog is a generic dialog displays a selection search window.  A dialog is
 *	a simple dialog that allows one to pick an item from a list
 */
public class SelectionSearchDialog extends Dialog implements Listener, ModifyListener, SelectionListener {
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	/**
	 *	text string of search
	 */
	protected	String		fTextString= null;
	/**
	 *	text string for list of items to choose
	 */
	protected	String		fListString= null;
	private 	String		fTitle= null;
	protected	Text		fText= null;
	protected	List		fList= null;
	protected 	Button 		okButton=null;
	protected   Button		cancelButton = null;
	/**
	 * Created only when fDisplaySearchText is true, and read only under that condition.
	 */
	protected	Button 		matchCaseButton = null;
	
	/**
	 *	flag to display search text box
	 */
	protected	boolean		fDisplaySearchText=false;
	
	/**
	 *	base vector of entries to select from
	 */
	protected	Vector		fBaseItems= new Vector();
	
	/**
	 *	current vector of items to display
	 */
	protected Vector fCurrentItems= new Vector();
	
	/**
	 *	selected entry
	 */	
	protected SelectionSearchEntry	fSelectionItem = null;
	/**
	 * Whether or not to match case
	 */
	private boolean matchCase=false;
	
	/**
	 * The items vector is stored without copying, and sort reorders it in place, so the caller's
	 * vector changes order.
	 */
	public SelectionSearchDialog(String title, String textString, String listString, int x, int y, Vector items, Shell parentShell) {
		super(parentShell);
		
  		setShellStyle(SWT.CLOSE | SWT.RESIZE | SWT.APPLICATION_MODAL);

		fTextString = textString;
		fListString = listString;		
		fTitle = title;
		fBaseItems = items;

		// sort can be overridden and runs before any subclass constructor body, so an override
		// must not depend on subclass fields.
		sort();		
	}

	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		shell.setText(fTitle);
	}

	protected void createButtonsForButtonBar(Composite parent) {
		okButton = createButton(parent, IDialogConstants.OK_ID,
				IDialogConstants.OK_LABEL, true);
		okButton.addListener(SWT.Selection, this);
		cancelButton = createButton(parent, IDialogConstants.CANCEL_ID,
				IDialogConstants.CANCEL_LABEL, false);
		cancelButton.addListener(SWT.Selection, this);
		getShell().setDefaultButton(okButton);		
		// Dialog builds the button bar after the dialog area, so fText already exists here when
		// search is on.
		if (fDisplaySearchText) 
			fText.setFocus();
		else
			okButton.setFocus();
			
	}
	
	protected Control createDialogArea(Composite parent) {
		Composite top = new Composite(parent, SWT.NONE);
		 GridLayout theTopLayout=new GridLayout();
		 top.setLayout(theTopLayout);
		 GridData theTopGridData=new GridData(GridData.FILL_BOTH);
		 top.setLayoutData(theTopGridData);
		 
		if (fDisplaySearchText) {
			Group group = new Group(top,SWT.NONE);
			GridLayout gridLayout = new GridLayout();
			group.setLayout(gridLayout);
			GridData groupGridData = new GridData(GridData.FILL_HORIZONTAL|GridData.VERTICAL_ALIGN_FILL);
			group.setLayoutData(groupGridData);
			group.setText(fTextString);
			Label label = new Label(group, SWT.NONE);
			label.setText(FCBPlugin.getString("slsd0001")); //$NON-NLS-1$
			
			fText = new Text(group,SWT.BORDER);
	        fText.addModifyListener(this);	
	        GridData textData = new GridData(GridData.FILL_HORIZONTAL);
	        fText.setLayoutData(textData);	
	        
	        //Create the match case check box
	        Composite buttonComposite=new Composite(group,SWT.NONE);
	        GridLayout layout=new GridLayout();
	        layout.numColumns=2;
	        layout.makeColumnsEqualWidth=false;
	        buttonComposite.setLayout(layout);
	        GridData buttonData=new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
	        buttonComposite.setLayoutData(buttonData);
	        matchCaseButton=new Button(buttonComposite,SWT.CHECK);
	        matchCaseButton.addListener(SWT.Selection,this);
	        Label matchCaseLabel=new Label(buttonComposite,SWT.NONE);
	        matchCaseLabel.setText(FCBPlugin.getString("slsd0002"));
	        
	       	        
		}
		//create list
		Label label = new Label(top, SWT.NONE);
		label.setText(fListString);
		
		fList = new List(top, SWT.H_SCROLL | SWT.V_SCROLL | SWT.SINGLE | SWT.BORDER);
		GridData listData = new GridData(GridData.FILL_BOTH);
		fList.setLayoutData(listData);
		fList.addSelectionListener(this);
		refreshList();
		return top;
	}
	
	protected Point getInitialSize() {
		return getShell().computeSize(300, 350, true);
	}

	/**
	 *	get the selected item.
	 *	@return SelectionSearchEntry
	 */
	public SelectionSearchEntry getSelectionItem() {
		return fSelectionItem;	
	}

	/**
	 *	handle Event
	 *	@param Event event
	 */
	public void handleEvent(Event event) {
		if(event.widget==matchCaseButton)
			{
				// Refreshes only when the box state differs from the value refreshList last
				// stored, so an event that changes nothing leaves the list as it is.
				if(matchCase!=matchCaseButton.getSelection())
					refreshList();
				// OK is enabled only while a row is selected.
				if ((fList.getSelectionCount() == 0)) {
				okButton.setEnabled(false);
				} else{
				okButton.setEnabled(true);
				}
			}
		
	}
	
	public void modifyText(ModifyEvent e) {
		if(e.widget==fText){
			refreshList();
			
			if ((fList.getSelectionCount() == 0)) {
			okButton.setEnabled(false);
			} else{
			okButton.setEnabled(true);
			}
		}
	}

	protected void okPressed() {
		int index = fList.getSelectionIndex();
		if (index >= 0) {
			// Without a selection, fSelectionItem keeps its earlier value, which is null at first.
			fSelectionItem = (SelectionSearchEntry)fCurrentItems.elementAt(index);
		}
		super.okPressed();
	}

	/**
	 *	Refresh the list based on search string
	 */
	public void refreshList() {
		// Both lists are cleared and refilled together, so row i of fList always names element i
		// of fCurrentItems.
		fList.removeAll();
		fCurrentItems.removeAllElements();
		String searchText= "";
		if (fDisplaySearchText) {
			matchCase=matchCaseButton.getSelection();
		}
		// Without match case, both the search text and each name are lowercased, so "ab" matches
		// "AbC".
		if (fDisplaySearchText) {
			if(matchCase)
				searchText= fText.getText();
			else
				searchText= fText.getText().toLowerCase();
		}
		for (int x = 0; x < fBaseItems.size(); x++) {
			SelectionSearchEntry entry = (SelectionSearchEntry)fBaseItems.elementAt(x);
			String entryText="";
			if(matchCase)
				entryText= entry.getName();
			else	
				entryText= entry.getName().toLowerCase();
				
			boolean doesNameApply = false;
			// With a '*', the text splits into tokens that must occur in order, each searched
			// after the end of the previous match. For "a*c" against "abcd": "a" is found at 0, so
			// the position becomes 1; "c" is found at offset 1 in "bcd", so the position becomes
			// 3, and the entry matches. Text after the last token is allowed. A search of only '*'
			// has no tokens and matches every entry.
			if (searchText.indexOf('*') != -1) {
				StringTokenizer st = new StringTokenizer(searchText, "*"); //$NON-NLS-1$
				int entryTextPos=0;
				// every token must be found in order; any miss rejects the entry
				doesNameApply = true;
				while (st.hasMoreTokens()) {
					String cToken=st.nextToken();
					// Unless the search begins with '*', the first token must sit at the start of
					// the name. entryTextPos is 0 only before the first token is consumed, because
					// tokens are never empty.
					if (entryTextPos==0 &&
					    searchText.startsWith("*")==false &&
						!entryText.startsWith(cToken)) {
						doesNameApply = false;
						break;
					}
					int foundPos=entryText.substring(entryTextPos).indexOf(cToken);					
					
					if (foundPos== -1) {
						doesNameApply = false;
						break;
					}
					entryTextPos += foundPos + cToken.length();
				}
			} else {
				// Without a '*', the search is a plain prefix match.
				doesNameApply = entryText.startsWith(searchText);
			}
			// An empty search lists every entry.
			if (searchText.equals("") || doesNameApply) {
				fCurrentItems.addElement(entry);
				fList.add(entry.getName());
			}
		}
		// Selects the first row after each rebuild so OK has a target.
		fList.setSelection(0);
	}
			
	/**
	 *	sort the entries
	 */
	protected void sort() {
			
		// Exchange sort with the default locale's Collator. For each position x, any later entry
		// that collates before the current holder is swapped into x, so after the inner loop x
		// holds the smallest remaining name. This takes O(n²) comparisons.
		Collator collator=Collator.getInstance();
		
		for (int x=0; x<fBaseItems.size(); x++) {
			SelectionSearchEntry ssEntry1= (SelectionSearchEntry)fBaseItems.elementAt(x);
			
			for (int y=x; y<fBaseItems.size(); y++) {
				SelectionSearchEntry ssEntry2= (SelectionSearchEntry)fBaseItems.elementAt(y);
				if (collator.compare(ssEntry2.getName(),ssEntry1.getName())<0) {
					// switch elements
					fBaseItems.setElementAt(ssEntry2, x);
					fBaseItems.setElementAt(ssEntry1, y);
					ssEntry1= ssEntry2;
				}
			}	
		}
	}

	/**
	 * Double-clicking a row, or pressing Enter on it, accepts it as if OK were pressed.
	 */
	public void widgetDefaultSelected(SelectionEvent e) {
		okPressed();
	}

	public void widgetSelected(SelectionEvent e) {
	}
}
