/*
 * Builds the view details panel: a label and text field for the view name above a
 * ColumnAliasGridViewer for column aliases, all inside one composite returned as the control.
 * setInput passes the RDBView on to the alias grid and keeps it as this viewer's input, which
 * handleEvent later reads. Each change to the name field asks the editor to validate. On an error
 * the field is reset to the view's current name, and in both cases the view's resource is marked
 * modified and the editor's dirty status is updated.
 */
package com.ibm.etools.viewbuilder.views;

import com.ibm.etools.sqlquery.RDBView;
import com.ibm.etools.viewbuilder.ViewBuilderEditor;
import com.ibm.etools.viewbuilder.ViewBuilderPlugin;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;

public class DetailsViewer extends Viewer implements Listener{

    public static final String copyright = "(c) Copyright IBM Corporation 2000, 2001, 2002."; 

	private Text nameField;
	private Button createQueryButton;
	private Composite client;
	private GridLayout layout;
	private Label nameLabel;
	private ViewBuilderEditor editor;
	private ColumnAliasGridViewer columnViewer;
	int fieldWidth = 10;
	int mleHeight = 10;
	protected Object input;
	
    
    public DetailsViewer(Composite parent,String name) {
        this(parent, name, null);
    }

    /**
     * The editor is passed to the alias grid and used by handleEvent, so name or alias edits need
     * a non-null editor; the two-argument constructor passes none.
     */
    public DetailsViewer(Composite parent,String name, ViewBuilderEditor editor) {
    	this.editor = editor;
        createControl(parent,name);
    }


	public Control getControl() {
		return client;
	}


	public Object getInput() {
		return this.input;
	}
	
	/**
	 * The grid receives the input first; the input must be an RDBView for the casts in handleEvent
	 * to hold.
	 */
	public void setInput(Object obj){
		columnViewer.setInput(obj);
		input = obj;
	}
	
	public Composite getComposite(){
		return client;
	}
	
	public void createControl(Composite parent,String name) {
		
		// Create main pane
		client = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;		
		client.setLayout(layout);
		GridData data = new GridData();
		data.verticalAlignment = GridData.FILL;
		data.horizontalAlignment = GridData.FILL;	
		client.setLayoutData(data);
			
		nameLabel = new Label(client, SWT.LEFT);
		nameLabel.setText(ViewBuilderPlugin.getVBString("ViewBuilderEditor.viewDetailsViewName_UI_")); //$NON-NLS-1$
		GridData gd = new GridData();
		gd.horizontalAlignment = GridData.FILL;
		nameLabel.setLayoutData(gd);
		
		nameField = new Text(client, SWT.SINGLE | SWT.BORDER);
		nameField.setText(name);
		GridData g = new GridData();
		g.horizontalAlignment = GridData.FILL;
		g.grabExcessHorizontalSpace = true;
		g.widthHint = fieldWidth;
		nameField.setLayoutData(g);
		
		columnViewer = new ColumnAliasGridViewer(client);
		columnViewer.setEditor(editor);
		
		// The listener is added after the initial setText, so building the control does not
		// trigger validation.
		nameField.addListener(SWT.Modify, this);

	}

	public void handleEvent(Event event){		
		IStatus status = editor.getValidateEditListener().validateState();
		if (event.widget == nameField ) {
			if (status.getSeverity()==IStatus.ERROR){
				// Restore the view's name without re-triggering this listener
				nameField.removeListener(SWT.Modify, this);
				String errorname = ((RDBView)getInput()).getName();
				nameField.setText(errorname);	
				nameField.addListener(SWT.Modify, this);
			}
			
			((RDBView)getInput()).refResource().setExtentModified(true);
			editor.updateDirtyStatus();
			
		}
	}

	/**
	 * There is nothing to redraw here; the alias grid refreshes when it receives its input.
	 */
	public void refresh() {
	}

	public ISelection getSelection() {
		return null;
	}


	public void setSelection(ISelection selection, boolean reveal) {
	}
	
	public String getViewName(){
		return nameField.getText();
	}



	
}
