/*
 * Shows a multi-select list of four fixed dispatcher names and edits a comma-separated string of
 * them. When the dialog area is built, the string passed in preselects the matching list items. On
 * OK, the selected items are joined back into a comma-separated string, which replaces content and
 * is returned by getContent. After Cancel, getContent returns the string that was passed in. A
 * double-click in the list confirms like OK.
 */
package com.ibm.etools.jsf.library.internal.ui.editor.dialogs;

import com.ibm.etools.jsf.library.internal.nls.Messages;

import java.util.ArrayList;
import java.util.StringTokenizer;

import org.eclipse.jface.dialogs.TrayDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

public class SelectFilterDispatchersDialog  extends TrayDialog  implements SelectionListener{

	private List dispatchersList;
	/**
	 * Comma-separated dispatcher names: the caller's value before OK, and the user's joined choice
	 * after OK.
	 */
	private String content;
	
	public SelectFilterDispatchersDialog(Shell shell, String content){
		super(shell);
		this.content = content;
	}
	
	/**
	 * Builds a grid composite with the given column count that fills its parent both ways.
	 */
	private Composite createBaseComposite(Composite parent, int numColumns, boolean makeColumnsEqualWidth) {
		Composite composite = new Composite(parent, SWT.NONE);
	
		GridLayout layout = new GridLayout();
		layout.numColumns = numColumns;
		layout.makeColumnsEqualWidth = makeColumnsEqualWidth;
		composite.setLayout(layout);
		GridData gd = new GridData(GridData.FILL_BOTH);
		composite.setLayoutData(gd);

		return composite;
	}
	
	/*
	 *  (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets.Composite)
	 */
	protected Control createDialogArea(Composite parent) {
		Composite body = createBaseComposite(parent, 1, false);

		GridData data = new GridData();
		data.grabExcessHorizontalSpace = true;
		data.grabExcessVerticalSpace = true;
		body.setData(data);
		
		Label lab1 = new Label(body, SWT.NONE);
		lab1.setText(Messages.SelectFilterDispatchersDialog_Label); 
		
		// MULTI lets several dispatchers be chosen at once.
		dispatchersList = new List(body,SWT.BORDER|SWT.MULTI|SWT.V_SCROLL);
		data = new GridData();
		data.grabExcessHorizontalSpace = true;
		data.grabExcessVerticalSpace = true;
		data.horizontalAlignment = GridData.FILL;
		data.verticalAlignment = GridData.FILL;
		dispatchersList.setLayoutData(data);
		
		dispatchersList.addSelectionListener(this);
		
		// Double-Click listener
		dispatchersList.addMouseListener(new MouseListener(){
			public void mouseDoubleClick(MouseEvent e) {
				// Confirms immediately with whatever is selected at that moment, taking the same
				// path as the OK button.
				okPressed();
			}

			public void mouseDown(MouseEvent e) {
			}

			public void mouseUp(MouseEvent e) {
			}
			
		});
		// The items must exist before initializeSelection runs, because setSelection can select
		// only items already in the list.
		dispatchersList.add("FORWARD");
		dispatchersList.add("INCLUDE");
		dispatchersList.add("REQUEST");
		dispatchersList.add("ERROR");
		
		initializeSelection();
		
		PlatformUI.getWorkbench().getHelpSystem().setHelp(body, "com.ibm.etools.jsf.library.SelectFilterDispatchersDialog"); 		 				 

		
		return body;			
	}
	
	
	/**
	 * Initialize selection based on content
	 *
	 */
	protected void initializeSelection() {
		// Null content leaves nothing selected. Tokens are trimmed, so "FORWARD, ERROR" selects
		// FORWARD and ERROR. Names that are not among the four items are ignored by
		// List.setSelection.
		if(content !=null ){
			java.util.List selections = new ArrayList();
			StringTokenizer tokenizer = new StringTokenizer(content, ",");
			while(tokenizer.hasMoreTokens()){
				String token = tokenizer.nextToken();
				token = token.trim();
				selections.add(token);				
			}			
			String[] selectedItems = (String[])selections.toArray(new String[]{});
			dispatchersList.setSelection(selectedItems);
		}
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.window.Window#createContents(org.eclipse.swt.widgets.Composite)
	 */
	protected Control createContents(Composite parent) {
		Control contents = super.createContents(parent);		
		return contents;
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.Dialog#okPressed()
	 */
	protected void okPressed() {
		//join the selected dispatchers into a comma-separated value
		StringBuffer sb = new StringBuffer();
		// Joins with a single comma and no spaces, with no separator after the last item: INCLUDE
		// and ERROR give "INCLUDE,ERROR". An empty selection gives "", not null.
		String[] selections  = dispatchersList.getSelection();
		for(int i=0; i<selections.length; i++){			
			sb.append(selections[i]);			
			if(i < selections.length - 1){
				sb.append(",");
			}
		}
		// content must be stored before super.okPressed closes the dialog and disposes the list.
		content = sb.toString();
		super.okPressed();
		
	}
	

	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText(Messages.SelectFilterDispatchersDialog_Title);
	}

	/**
	 * @return Returns the content.
	 */
	public String getContent() {
		// After OK this is the joined selection; otherwise it is the constructor value, which may
		// be null.
		return content;
	}
	
	/*
	 *  (non-Javadoc)
	 * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetDefaultSelected(SelectionEvent e) {
		// Default selection is routed to widgetSelected, which does nothing.
		widgetSelected(e);
		
	}

	/*
	 *  (non-Javadoc)
	 * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent e) {
		
	}
	
	
}
