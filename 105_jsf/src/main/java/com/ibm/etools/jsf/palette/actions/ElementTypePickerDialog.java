/*
 * Shows a list of type names with a wrapping label that describes the selected entry, and records
 * the chosen name when OK is pressed. Before the dialog opens, callers set the type names, an
 * optional array of descriptions matched to them by index, and the length of the longest
 * description. createDialogArea uses these to fill the list and size the label. Selecting an entry
 * by mouse or arrow key copies the description at the same index into the label, and a
 * double-click confirms at once.
 */
package com.ibm.etools.jsf.palette.actions;

import com.ibm.etools.jsf.ResourceHandler;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;

/**
 * Dialog for displaying a choice of object types for creation.
 */
public class ElementTypePickerDialog extends Dialog {
	/**
	 * Must be set before the dialog opens, because createDialogArea fills the list from it and
	 * reads its length.
	 */
	private String[] availableTypes = null;
	private String[] availableTypesDescr = null;
	private String selectedType = null;
	private List lst = null;
	private Label descrText = null;
	/**
	 * Length of the longest description; the sizing code looks for a description of exactly this
	 * length to measure.
	 */
	private int maxLen = 1;

	public ElementTypePickerDialog(Shell shell) {
		super(shell);
	}

	protected Control createDialogArea( Composite parent ) {
		Composite composite = (Composite) super.createDialogArea(parent);
		GridLayout gl = new GridLayout(1, false); gl.marginWidth=5; gl.marginHeight=2; gl.verticalSpacing=7;
		composite.setLayout(gl);										
		Label header = new Label(composite, SWT.NONE );
		header.setText(ResourceHandler.getString("ElementTypePickerDialog_Select_the_required_type__1")); //$NON-NLS-1$
		header.setLayoutData( new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING) );
		lst = new List( composite,SWT.SINGLE | SWT.BORDER );
		lst.setLayoutData( new GridData(GridData.FILL_BOTH) );
		lst.setItems( availableTypes );	
		Label descrLabel = new Label( composite,SWT.NONE );
		descrLabel.setText(ResourceHandler.getString("ElementTypePickerDialog.Description__1")); //$NON-NLS-1$
		descrText = new Label( composite,SWT.WRAP | SWT.BORDER );
		// height in lines of about 30 characters, width in characters
		int height = maxLen/30 > 0 ? maxLen/30 : 1;
		int width = 30;
		if( maxLen/(height) >= 30 ) height+=1;
		if( availableTypesDescr != null ) {
			GC gc = new GC(descrText);

			gc.getFontMetrics();			
			Font f = JFaceResources.getFontRegistry().get(JFaceResources.DEFAULT_FONT);
			gc.setFont(f);	
			String max = null;
			// When several descriptions share the longest length, the last one is kept as the
			// sample to measure.
			for( int i =0; i < availableTypesDescr.length;i++ ){
				if( availableTypesDescr[i].length()==maxLen) max=availableTypesDescr[i];
			}
			// A short sample is measured whole; a longer one has its first 30 characters measured
			// for width, and its height is the line count times one text line. For example, 3
			// lines of 15 pixels give 3*15+3 = 48.
			if( maxLen < 30 ) {
				Point size = gc.textExtent(max);
				width = size.x+4;
				height = size.y+3;
			}
			else { 
				Point size = gc.textExtent(max.substring(0,30));
				width=size.x+4;
				height = height*size.y+3;
			}
			// The GC holds a native graphics resource, so it is released as soon as the measuring
			// is done.
			gc.dispose();
		}
		GridData gd = new GridData();
		gd.heightHint = height;
		gd.widthHint = width;
		gd.horizontalAlignment = GridData.FILL; gd.grabExcessHorizontalSpace=true;
		gd.verticalAlignment = GridData.FILL; gd.grabExcessVerticalSpace=true;
		descrText.setLayoutData(gd);
		// Placeholder text that updateDescription replaces when the first entry is preselected
		// below, if descriptions exist.
		descrText.setText("dummy text"); //$NON-NLS-1$
		lst.addMouseListener(new MouseListener(){		
			public void mouseDoubleClick(MouseEvent e) {	
				okPressed();
			}
			
			public void mouseDown(MouseEvent e) {
				if( lst.getSelectionIndex() !=-1 && availableTypesDescr != null ) {
					updateDescription(lst.getSelectionIndex());
				}
			}
			
			public void mouseUp(MouseEvent e) {
			}			
		});
		lst.addKeyListener(new KeyListener(){
			public void keyReleased( KeyEvent e) {}
						
			// Only arrow keys refresh the description; other keys leave the label unchanged.
			public void keyPressed(KeyEvent e) {
				boolean fromKeys=false;
				if( e.keyCode == SWT.ARROW_RIGHT ){
					fromKeys=true;
				}else if( e.keyCode == SWT.ARROW_LEFT ) {
					fromKeys=true;}
				  else if( e.keyCode==SWT.ARROW_DOWN){
					fromKeys=true;;
				}
				else if( e.keyCode ==SWT.ARROW_UP ) {
					fromKeys=true;
				}				
				if( fromKeys && lst.getSelectionIndex() != -1 && availableTypesDescr != null ) {
					updateDescription(lst.getSelectionIndex());
				}
				
			}			
		});
		
		// Preselects the first entry so OK works without a click and the label starts with its
		// description.
		if( availableTypes.length >0) {
			lst.setSelection(0);
			updateDescription(lst.getSelectionIndex());
		}
		
		return composite;
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.window.Window#configureShell(org.eclipse.swt.widgets.Shell)
	 */
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText(ResourceHandler.getString("ElementTypePickerDialog_Select_Component_Type_3")); //$NON-NLS-1$
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.Dialog#okPressed()
	 */
	protected void okPressed() {
		String[] selection = lst.getSelection();
		// With nothing selected the dialog stays open and selectedType keeps its previous value.
		if( lst.getSelection().length==0 ) return;
		selectedType = selection[0];
		super.okPressed();
	}

	/**
	 * @return Returns the selectedType.
	 */
	public String getSelectedType() {
		return selectedType;
	}
	/**
	 * @param availableTypes The availableTypes to set.
	 */
	public void setAvailableTypes(String[] availableTypes) {
		this.availableTypes = availableTypes;
	}
	
	public void setAvailableTypesDescr(String[] descr) {
		this.availableTypesDescr = descr;
	}
	
	private void updateDescription(int index) {
		// Indexes past the end of the description array leave the label unchanged instead of
		// throwing.
		if(availableTypesDescr!=null && availableTypesDescr.length>index )
			descrText.setText(availableTypesDescr[index]);
	}
	public void setMaxLen(int i) {
		maxLen = i;
	}
}
