/*
 * Builds and drives an SWT settings page that edits one image annotation (a WSGraphic) for a
 * field, with a file name, width, height and alternative text. The checkbox decides whether the
 * annotation exists: checking it creates one from the widgets' text and adds it to the annotations
 * of wsViewer.wsc, and clearing it removes it. While persist is true, each text field writes its
 * value straight into ws_image, and focus loss records undo checkpoints. load turns persist off
 * while it fills the widgets, so the listeners it triggers leave the model alone. create must run
 * before addListeners, load, enable or disable, because all of them use the widgets it builds.
 */
package com.ibm.etools.webfacing.wsview;

import com.ibm.etools.iseries.dds.dom.annotation.AnnotationPackage;
import com.ibm.etools.iseries.dds.dom.annotation.WSGraphic;
import com.ibm.etools.webfacing.messages.Wsview;
import com.ibm.etools.webfacing.messages.Wsview_mrm;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Category page for the image setting; sc, wsComposite, wsViewer, wsTreeItem, name, persist and
 * enabled are inherited from WSCategory and are shared with its other methods.
 */
public class WSImageCategory extends WSCategory
{
	public static final String COPYRIGHT = 
		"© IBM Corporation 2005,2007."; //$NON-NLS-1$
	/**
	 * The annotation being edited, or null when the checkbox is clear; listeners write into it
	 * only while it is non-null and persist is true.
	 */
	private WSGraphic ws_image = null;
	private Button  imageCheckbox;
	private Button  staticFileRadio;
	private Button  dynamicFileRadio;
	private Button  browseButton;
	private Button  insertButton;
	private Group   imageGroup;
	private Group   imageSizeGroup;
	private Group   alternativeTextGroup;
	private Label   widthLabel;
	private Label   heightLabel;
	private Label   pixelsLabel;
	private Label   alternativeTextLabel;
	private Text    fileText;
	private Text    widthText;
	private Text    heightText;
	private Text    alternativeText;
	private Composite   imageStack;
	private StackLayout    imageStackLayout;
	/**
	 * Field text captured on focus gain, compared on focus loss to decide whether an undo
	 * checkpoint is needed.
	 */
	private String oldWidth, oldHeight;
	/**
	 * Set by the width or height modify listener when the text is not a positive integer; both
	 * focus-lost handlers read it and then clear it, so the two fields share this one flag.
	 */
	private boolean isInvalidValue = false;

	public WSImageCategory(WSViewer wsv)
	{
		name = Wsview.wstreeitem_image;
		wsViewer = wsv;
	}
	/**
	 * Every control except the checkbox starts disabled; the checkbox listener and enable() switch
	 * them on later.
	 */
	public void create()
	{
		sc = new ScrolledComposite(wsViewer.getComposite(), SWT.H_SCROLL | SWT.V_SCROLL);
		// Because both expand flags are set, scrollbars appear only once the visible area is
		// smaller than 450 by 220 pixels.
		sc.setMinSize(450, 220);
		wsComposite = new Composite(sc, SWT.NULL);
		wsComposite.setLayout(new GridLayout()); 
		wsComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.FILL_VERTICAL));
		sc.setContent(wsComposite);
		sc.setExpandVertical(true);
		sc.setExpandHorizontal(true);				
		
		imageCheckbox = new Button(wsComposite, SWT.CHECK);
		imageCheckbox.setText(Wsview.checkbox_insertimage);
		
		// Three columns give two rows: the two radios plus a filler label, then the file label,
		// the text field and the button stack.
		imageGroup = addGroup(SWT.NORMAL, 3, Wsview.group_file);
		imageGroup.setEnabled(false);
		staticFileRadio = new Button(imageGroup, SWT.RADIO);
		staticFileRadio.setText(Wsview.radio_static);
		staticFileRadio.setSelection(true);
		staticFileRadio.setEnabled(false);
		dynamicFileRadio = new Button(imageGroup, SWT.RADIO);
		dynamicFileRadio.setText(Wsview.radio_dynamic);
		dynamicFileRadio.setEnabled(false);
		addEmptyLabels(imageGroup, 1);
		final Label fileLabel = new Label(imageGroup, SWT.NORMAL);
		fileLabel.setText(Wsview.label_filename);
		fileLabel.setEnabled(false);
		fileText = new Text(imageGroup, SWT.BORDER);
		fileText.setEnabled(false);
		fileText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_FILL));
		// Browse (static file) and insert (dynamic file) buttons share one slot
		imageStack = new Composite(imageGroup, SWT.NULL); 
		imageStackLayout = new StackLayout();
		imageStack.setLayout(imageStackLayout); 
		browseButton = new Button(imageStack,SWT.NORMAL);
		browseButton.setText(Wsview.button_browse);
		browseButton.setEnabled(false);
		insertButton = new Button(imageStack,SWT.NORMAL);
		insertButton.setText(Wsview.button_insertfieldattr);
		insertButton.setEnabled(false);
		// Static file is the default radio, so browse is shown first; layout() is what makes the
		// stack show a new top control.
		imageStackLayout.topControl = browseButton;
		imageStack.layout();
		
		// Each row holds a label, a 50-pixel text field and a pixels label, first for width and
		// then for height.
		imageSizeGroup = addGroup(SWT.NORMAL, 3, Wsview.group_size);
		imageSizeGroup.setEnabled(false);
		widthLabel = new Label(imageSizeGroup, SWT.NORMAL);
		widthLabel.setText(Wsview.label_width);
		widthLabel.setEnabled(false);
		widthText = new Text(imageSizeGroup, SWT.BORDER);
		widthText.setEnabled(false);
		GridData gd = new GridData();
		gd.widthHint = 50;
		widthText.setLayoutData(gd);
		pixelsLabel = new Label(imageSizeGroup, SWT.NORMAL);
		pixelsLabel.setText(Wsview.label_pixels);
		pixelsLabel.setEnabled(false);
		heightLabel = new Label(imageSizeGroup, SWT.NORMAL);
		heightLabel.setText(Wsview.label_height);
		heightLabel.setEnabled(false);
		heightText = new Text(imageSizeGroup, SWT.BORDER);
		heightText.setEnabled(false);
		gd = new GridData();
		gd.widthHint = 50;
		heightText.setLayoutData(gd);
		pixelsLabel = new Label(imageSizeGroup, SWT.NORMAL);
		pixelsLabel.setText(Wsview.label_pixels);
		pixelsLabel.setEnabled(false);
		
		alternativeTextGroup = addGroup(SWT.NORMAL, 3, Wsview.group_alternative);
		alternativeTextGroup.setEnabled(false);
		alternativeTextLabel = new Label(alternativeTextGroup, SWT.NORMAL);
		alternativeTextLabel.setText(Wsview.label_alternativeText);
		alternativeTextLabel.setEnabled(false);
		alternativeText = new Text(alternativeTextGroup, SWT.BORDER);
		alternativeText.setEnabled(false);
		alternativeText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));		
	}
	/**
	 * Clearing the checkbox fires its listener, which disables the groups and drops ws_image,
	 * removing it from the annotations only if persist is true. setSelection on the radios fires
	 * no event, so the stack is swapped here directly.
	 */
	private void reset()
	{
		if (imageCheckbox.getSelection()) {
			imageCheckbox.setSelection(false);
			imageCheckbox.notifyListeners(SWT.Selection, null);
		}
		if (!staticFileRadio.getSelection()) {
				staticFileRadio.setSelection(true);
				dynamicFileRadio.setSelection(false);
				imageStackLayout.topControl = browseButton;
				imageStack.layout();
		}
		fileText.setText("");//$NON-NLS-1$
		widthText.setText("");//$NON-NLS-1$
		heightText.setText("");//$NON-NLS-1$
		alternativeText.setText("");//$NON-NLS-1$
	}
	public void load()
	{
		// With persist false, the notifications and setText calls below only update widgets and
		// never create, change or remove an annotation.
		persist = false;
		if (!enabled)
			enable();
		reset();
		// A null result leaves the panel in the cleared state that reset produced.
		ws_image = (WSGraphic)wsViewer.wsc.getValidWebSetting(13);

		if (ws_image != null) {
			imageCheckbox.setSelection(true);
			imageCheckbox.notifyListeners(SWT.Selection, null);
			// A file value containing the Wsview_mrm.static_attropen text counts as dynamic;
			// notifying the dynamic radio swaps the stack to the insert button.
			if (ws_image.getFile().indexOf(Wsview_mrm.static_attropen) >= 0){
				staticFileRadio.setSelection(false);
				dynamicFileRadio.setSelection(true);
				dynamicFileRadio.notifyListeners(SWT.Selection, null);
			}
			fileText.setText(ws_image.getFile());
			alternativeText.setText(ws_image.getAlternativeText());
			// Values of zero or less show as an empty field, matching the -1 that the modify
			// listeners store for missing or invalid sizes.
			if (ws_image.getHeight() > 0)
				heightText.setText(Integer.toString(ws_image.getHeight()));
			else
				heightText.setText(""); //$NON-NLS-1$
			if (ws_image.getWidth() > 0)
				widthText.setText(Integer.toString(ws_image.getWidth()));
			else
				widthText.setText(""); //$NON-NLS-1$
		}
		persist = true;
	}
	public void addListeners()
	{
		imageCheckbox.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// The browse and insert buttons sit inside imageStack, not directly in imageGroup,
				// so the child loop does not reach them; they are set explicitly.
				if (!imageCheckbox.getSelection()) {
					wsTreeItem.setImage(WSViewer.images[0]);
					imageGroup.setEnabled(false);
					Control childControls[] = imageGroup.getChildren();
					for (int i = 0; i < childControls.length; i++)
						childControls[i].setEnabled(false);
					browseButton.setEnabled(false);
					insertButton.setEnabled(false);
					imageSizeGroup.setEnabled(false);
					childControls = imageSizeGroup.getChildren();
					for (int i = 0; i < childControls.length; i++)
						childControls[i].setEnabled(false);
					alternativeTextGroup.setEnabled(false);
					childControls = alternativeTextGroup.getChildren();
					for (int i = 0; i < childControls.length; i++)
						childControls[i].setEnabled(false);
					// The annotation leaves the model only while persisting, but the field is
					// always dropped, so the next check starts from a new object.
					if (ws_image != null) {
						if (persist) 
							wsViewer.wsc.getAnnotations().remove(ws_image);								
						ws_image = null;
					}
				}
				else {						
					wsTreeItem.setImage(WSViewer.images[1]);
					imageGroup.setEnabled(true);
					Control childControls[] = imageGroup.getChildren();
					for (int i = 0; i < childControls.length; i++)
						childControls[i].setEnabled(true);
					browseButton.setEnabled(true);
					insertButton.setEnabled(true);
					imageSizeGroup.setEnabled(true);
					childControls = imageSizeGroup.getChildren();
					for (int i = 0; i < childControls.length; i++)
						childControls[i].setEnabled(true);
					alternativeTextGroup.setEnabled(true);
					childControls = alternativeTextGroup.getChildren();
					for (int i = 0; i < childControls.length; i++)
						childControls[i].setEnabled(true);
					// The annotation reuses ws_image if present or is a new field-level graphic,
					// filled from the widgets. Size text that fails to parse is skipped, leaving
					// the object's own value. Only a new object is connected and added, so
					// re-checking never adds it twice.
					if (persist) {
						boolean addWS = false;
						if (ws_image == null) {
							ws_image = AnnotationPackage.eINSTANCE.getAnnotationFactory().createWSGraphic();
							ws_image.setDdsLevel("FLD"); //$NON-NLS-1$
							addWS = true;			    			
						}
						ws_image.setFile(fileText.getText());
						ws_image.setAlternativeText(alternativeText.getText());
						if (widthText.getText().length() > 0)
							try { ws_image.setWidth( Integer.parseInt(widthText.getText()));} catch (NumberFormatException nfe) {}
						if (heightText.getText().length() > 0) 
							try { ws_image.setHeight( Integer.parseInt (heightText.getText()));} catch (NumberFormatException nfe) {}
						if (addWS) {
							wsViewer.wsc.connectToSource(ws_image);
							wsViewer.wsc.getAnnotations().add(ws_image);
						}	    	
					}
				}				
				// Runs in both branches, including notifications sent by reset and load.
				setUndoCheckpoint();
			}
		});
		staticFileRadio.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// SWT sends selection events to the radio being cleared as well as the one being
				// selected, so only the selected radio changes the top control.
				if (staticFileRadio.getSelection()) 
					imageStackLayout.topControl = browseButton;
				imageStack.layout();
			}
		});
		dynamicFileRadio.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (dynamicFileRadio.getSelection())
					imageStackLayout.topControl = insertButton;
				imageStack.layout();
			}
		});
		// Stores the path on every keystroke; the undo checkpoint waits for focus loss.
		fileText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				if(ws_image != null && persist)
					ws_image.setFile(fileText.getText());
			}
		});
		fileText.addFocusListener(new FocusListener() {
			public void focusGained (FocusEvent e) {fileText.selectAll();}
			public void focusLost(FocusEvent e) {setUndoCheckpoint();}
		});		
		browseButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e)
			{
				FileDialog fileBrowse = new FileDialog(wsViewer.getControl().getShell());
				fileBrowse.setText(Wsview.label_filedialog);
				// A cancelled dialog returns null, leaving the field unchanged; setText fires the
				// modify listener that stores the path.
				String fullpath = fileBrowse.open();
				if (fullpath != null && fullpath.length() > 0)
				{
					fileText.setText(fullpath);
				}			
			}
		});
		insertButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e)
			{
				// A non-empty value replaces the selection at the caret, so the modify listener
				// stores the new path before the checkpoint.
				InsertFieldAttrDialog insertFieldValueDialog = createInsertDialog(new String [] { Wsview.static_initialvalue }, 0);
				insertFieldValueDialog.open();
				if (insertFieldValueDialog.getValue().length() > 0) {
					fileText.insert(insertFieldValueDialog.getValue());	
					setUndoCheckpoint();
				}
				fileText.setFocus();
			}	
		});
		// Example: "120" stores 120; "0", "abc" or empty text stores -1 and sets isInvalidValue,
		// so the next focus loss records no checkpoint.
		widthText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				if(ws_image != null && persist) {
					// -1 marks a missing or invalid width
					try {
						int width = Integer.parseInt(widthText.getText());
						if(width > 0) 
							ws_image.setWidth(Integer.parseInt(widthText.getText()));
						else {
							ws_image.setWidth(-1);
							isInvalidValue = true; 
						}	
					}
					catch(NumberFormatException nfe) {
						ws_image.setWidth(-1);
						isInvalidValue = true;
					}
				}
			}
 		});
		// Example: changing "100" to "150" records a checkpoint; changing "100" to "" does not,
		// because the modify listener flagged the empty value.
		widthText.addFocusListener(new FocusAdapter() {
			public void focusGained(FocusEvent e) {
				widthText.selectAll();
				oldWidth = widthText.getText();
			}
			public void focusLost(FocusEvent e) {
				if (!widthText.getText().equals(oldWidth) && !isInvalidValue) {
					setUndoCheckpoint();
				}
				isInvalidValue = false;
			}
		});		 		
		// Same rule as width: only a positive integer is stored, and anything else stores -1 and
		// sets the shared flag.
		heightText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				if(ws_image != null && persist) {
					// -1 marks a missing or invalid height
					try {
						int height = Integer.parseInt(heightText.getText());
						if(height > 0)
							ws_image.setHeight(height);	
						else {
							ws_image.setHeight(-1);
							isInvalidValue = true; 
						}	
					}
					catch(NumberFormatException nfe) {
				 		ws_image.setHeight(-1);
						isInvalidValue = true;
					}
				}
			}
		});	
		// Mirrors the width focus handling, comparing against oldHeight.
		heightText.addFocusListener(new FocusAdapter(){
			public void focusGained(FocusEvent e) {
				heightText.selectAll();
				oldHeight = heightText.getText();
			}
			public void focusLost(FocusEvent e) {
				if (!heightText.getText().equals(oldHeight) && !isInvalidValue) {
					setUndoCheckpoint();		
				}
				isInvalidValue = false;
			}
		});
		// Writes the text through on each keystroke; unlike the size fields, any text is accepted.
		alternativeText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				if (ws_image != null && persist) 
					ws_image.setAlternativeText(alternativeText.getText());				
			}
		});
		// Records a checkpoint on every focus loss, whether or not the text changed.
		alternativeText.addFocusListener(new FocusListener() {
			public void focusGained (FocusEvent e) {alternativeText.selectAll();}
			public void focusLost(FocusEvent e) {setUndoCheckpoint();}
		});			
	}
	/**
	 * Does nothing when already disabled. Greys every control, including the checkbox, but leaves
	 * the checkbox selection as it is. Only when editing is true is the annotation dropped,
	 * removed from the model if persisting; otherwise it is kept so that enable() can show it
	 * again.
	 */
	public void disable(boolean editing) {
		if (!enabled)
			return;
		enabled = false;
		imageCheckbox.setEnabled(false);
		imageGroup.setEnabled(false);
		Control childControls[] = imageGroup.getChildren();
		for (int i = 0; i < childControls.length; i++)
			childControls[i].setEnabled(false);
		browseButton.setEnabled(false);
		insertButton.setEnabled(false);
		imageSizeGroup.setEnabled(false);
		childControls = imageSizeGroup.getChildren();
		for (int i = 0; i < childControls.length; i++)
			childControls[i].setEnabled(false);
		alternativeTextGroup.setEnabled(false);
		childControls = alternativeTextGroup.getChildren();
		for (int i = 0; i < childControls.length; i++)
			childControls[i].setEnabled(false);
		wsTreeItem.setImage(WSViewer.images[2]);
		wsTreeItem.setForeground(Display.getCurrent().getSystemColor(SWT.COLOR_GRAY));
		if (ws_image != null && editing) {
			if (persist)
				wsViewer.wsc.getAnnotations().remove(ws_image);
			ws_image = null;				
		}
		
	}
	/**
	 * Does nothing when already enabled. Re-enables the checkbox, and the groups too if the
	 * checkbox is still selected.
	 */
	public void enable()
	{
		if (enabled)
			return;
		enabled = true;
		imageCheckbox.setEnabled(true);
		wsTreeItem.setImage(WSViewer.images[0]);
		wsTreeItem.setForeground(Display.getCurrent().getSystemColor(SWT.COLOR_BLACK));
		if (imageCheckbox.getSelection()) {
			wsTreeItem.setImage(WSViewer.images[1]);
			imageGroup.setEnabled(true);
			Control childControls[] = imageGroup.getChildren();
			for (int i = 0; i < childControls.length; i++)
				childControls[i].setEnabled(true);
			browseButton.setEnabled(true);
			insertButton.setEnabled(true);
			imageSizeGroup.setEnabled(true);
			childControls = imageSizeGroup.getChildren();
			for (int i = 0; i < childControls.length; i++)
				childControls[i].setEnabled(true);
			alternativeTextGroup.setEnabled(true);
			childControls = alternativeTextGroup.getChildren();
			for (int i = 0; i < childControls.length; i++)
				childControls[i].setEnabled(true);
			// If disable(true) dropped the annotation while persisting, a new one is built from
			// the widgets' current text, the same way the checkbox listener builds one.
			if (ws_image == null && persist) {
				ws_image= AnnotationPackage.eINSTANCE.getAnnotationFactory().createWSGraphic();
				ws_image.setDdsLevel("FLD"); //$NON-NLS-1$
				ws_image.setFile(fileText.getText());
				ws_image.setAlternativeText(alternativeText.getText());
				if (widthText.getText().length() > 0)
					try { ws_image.setWidth( Integer.parseInt(widthText.getText()));} catch (NumberFormatException nfe) {}
				if (heightText.getText().length() > 0) 
					try { ws_image.setHeight( Integer.parseInt (heightText.getText()));} catch (NumberFormatException nfe) {}
				wsViewer.wsc.connectToSource(ws_image);
				wsViewer.wsc.getAnnotations().add(ws_image);
			}
		}
	}
}
