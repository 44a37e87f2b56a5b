package com.ibm.etools.webfacing.wsview;

import com.ibm.etools.iseries.dds.dom.Keyword;
import com.ibm.etools.iseries.dds.dom.KeywordId;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationPackage;
import com.ibm.etools.iseries.dds.dom.annotation.ValueLabel;
import com.ibm.etools.iseries.dds.dom.annotation.WSValuesLabels;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.VALUES;
import com.ibm.etools.webfacing.messages.Wsview;

import java.util.Iterator;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.custom.TableEditor;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

/*
 * Web setting category for overriding the labels of VALUES options
 */
public class WSOptionLabelsCategory extends WSCategory
{
	public static final String COPYRIGHT = "(c) Copyright Sample Corp 2005-2007."; //$NON-NLS-1$
	
	private WSValuesLabels ws_values = null;			//WebSetting annotation
		
	private Group valuesGroup;							//Values groups
	private Table valuesTable;							//Values table
	private TableColumn keyColumn;						//Key column in values table
	private TableColumn ovrLabelColumn;					//Label column in values table
	private Composite keyLabelsButtonComp;				//Button composite
	private Composite keyLabelsActionsButtonComp;		//Composite for edit button
	private Composite keyLabelsDefaultsButtonComp;		//Composite for set defaults button
	private Button keyLabelsEditButton;					//Edit button
	private Button keyLabelsDefaultLabelsButton;		//Set defaults button
	
	private WSValuesLabels savedValueLabel;				//Used to record association of current value labels and annotation

	
	/*
	 * WSOptionLabelsCategory Constructor
	 */
	public WSOptionLabelsCategory(WSViewer wsv)  
	{
		name = Wsview.wstreeitem_values;
		wsViewer=wsv;
	}
	
	/*
	 * Create the initial composite and elements
	 * 
	 * Series of composites and control elements are loaded - all stored in variables for easy reference
	 */
	public void create()
	{		
		//Top composite -> scrollable, parent is control composite, result is wsComposite
		sc = new ScrolledComposite(wsViewer.getComposite(), SWT.H_SCROLL | SWT.V_SCROLL);
		sc.setMinSize(450, 100);
		wsComposite = new Composite(sc, SWT.NONE);
		wsComposite.setLayout(new GridLayout());
		wsComposite.setLayoutData(new GridData(GridData.FILL_BOTH));
		sc.setContent(wsComposite);
		sc.setExpandVertical(true);
		sc.setExpandHorizontal(true);
		
		//Top group -> values group, parent is wsComposite
		valuesGroup = addGroup(SWT.NONE, 2, Wsview.wstreeitem_values);
		
		//Values table
		valuesTable = new Table(valuesGroup, SWT.V_SCROLL | SWT.H_SCROLL | SWT.BORDER | SWT.FULL_SELECTION);
		valuesTable.setLayoutData(new GridData(GridData.FILL_BOTH));
		valuesTable.setHeaderVisible(true);
		valuesTable.setLinesVisible(true);
		keyColumn = new TableColumn(valuesTable, SWT.NONE);
		keyColumn.setWidth(100);
		keyColumn.setText(Wsview.column_optionvalue);
		ovrLabelColumn = new TableColumn(valuesTable, SWT.NONE);
		ovrLabelColumn.setWidth(150);
		ovrLabelColumn.setText(Wsview.column_optionlabel);
						
		//Composite -> button composite, parent is valuesGroup
		keyLabelsButtonComp = new Composite(valuesGroup, SWT.NONE);
		keyLabelsButtonComp.setLayout(new GridLayout(1, false));
		((GridLayout)keyLabelsButtonComp.getLayout()).marginHeight = 0;
		((GridLayout)keyLabelsButtonComp.getLayout()).marginWidth = 0;
		keyLabelsButtonComp.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL));
						
		//Composite -> actions button composite, parent is keyLabelsButtonComp
		keyLabelsActionsButtonComp = new Composite(keyLabelsButtonComp, SWT.NONE);
		keyLabelsActionsButtonComp.setLayout(new GridLayout(1, false));
		((GridLayout)keyLabelsActionsButtonComp.getLayout()).marginHeight = 0;
		((GridLayout)keyLabelsActionsButtonComp.getLayout()).marginWidth = 0;
		keyLabelsActionsButtonComp.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_CENTER | GridData.GRAB_VERTICAL));
		
		//Composite -> defaults button composite, parent is keyLabelsButtonComp
		keyLabelsDefaultsButtonComp = new Composite(keyLabelsButtonComp, SWT.NONE);
		keyLabelsDefaultsButtonComp.setLayout(new GridLayout(1, false));
		((GridLayout)keyLabelsDefaultsButtonComp.getLayout()).marginHeight = 0;
		((GridLayout)keyLabelsDefaultsButtonComp.getLayout()).marginWidth = 0;
		keyLabelsDefaultsButtonComp.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL));
				
		//Button -> edit button, parent is keyLabelsActionsButtonComp, result is keyLabelsEditButton
		keyLabelsEditButton = new Button(keyLabelsActionsButtonComp, SWT.NONE);
		keyLabelsEditButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_CENTER));
		keyLabelsEditButton.setText(Wsview.button_editlabel);

		//Button -> defaults button, parent is keyLabelsDefaultsButtonComp, result is keyLabelsDefaultLabelsButton
		keyLabelsDefaultLabelsButton = new Button(keyLabelsDefaultsButtonComp, SWT.NONE);
		keyLabelsDefaultLabelsButton.setText(Wsview.button_clearlabels);
		keyLabelsDefaultLabelsButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_END));

	}
	
	
	public void load()
	{
		// While persist is false, updateOptionLabel never creates a new annotation and the
		// defaults button leaves the annotation list alone, so filling the table here cannot
		// itself write web settings.
		persist = false;
		
		//If previously disabled, make sure editable
		if (!enabled)
			enable();
		
		// Rows are rebuilt from the VALUES keyword on every load, so a row exists only for a value
		// the keyword currently has; with no VALUES keyword the table stays empty.
		valuesTable.removeAll();

		//Discover the VALUES keyword and the number of values it has, and load of values labels will match
		boolean foundvalues = false;
		Keyword keyword = null;
		TableItem item = null;
		Iterator iter = wsViewer.getStatement().getKeywordContainer().getKeywords().iterator();
		// Only the first VALUES keyword is used; the loop stops as soon as one is found.
		while (iter.hasNext() && !foundvalues)
		{
			keyword = (Keyword)iter.next();
			if (keyword.getId() == KeywordId.VALUES_LITERAL)
			{
				foundvalues = true;
				int keywordcount = ((VALUES)keyword).getNumberOfValues();
				for (int i=0; i < keywordcount; i++)
				{
					item = new TableItem(valuesTable, SWT.NONE);
					// Column 0 holds the decorated value and is the key used to match stored
					// labels; column 1 starts empty, meaning no override.
					item.setText(new String[]{((VALUES)keyword).getDecoratedValueAt(i), "" }); //$NON-NLS-1$
				}
			}
		}
		
		
		//Load existing annotation
		//Go through the values labels and set appropriate column label appropriately
		ws_values = (WSValuesLabels)wsViewer.wsc.getValidWebSetting(14);
		if (ws_values != null)
		{
			item = null;
			int itemcount = valuesTable.getItemCount();
			for (int i=0; i < itemcount; i++)
			{
				item = valuesTable.getItem(i);
				ValueLabel lbl = (ValueLabel)ws_values.get(item.getText(0));
				if (lbl != null)
					item.setText(1, lbl.getLabel());
			}
			
			//Mark tree item as good
			wsTreeItem.setImage(wsViewer.images[1]);
			
		}
		
		// Re-armed only after the table matches the annotation, so later edits write to the model
		// again.
		persist = true;
	}
	

	public void addListeners() 
	{
		// A single editor is shared by double-click and the edit button, so each path disposes of
		// any open text control before making a new one.
		final TableEditor editor = new TableEditor(valuesTable);
		editor.horizontalAlignment = SWT.LEFT;
		editor.grabHorizontal = true;
		editor.minimumWidth = 50;
		
		//Direct table editing
		valuesTable.addSelectionListener(new SelectionAdapter() 
		{
			// Default selection (double-click or Enter on a row) opens an inline editor on the
			// label column only; the value column is never editable.
			public void widgetDefaultSelected(SelectionEvent e) 
			{
				//Reset the edit control
				Control oldEditor = editor.getEditor();
				if (oldEditor != null) 
					oldEditor.dispose();

				//Data that is selected
				final TableItem item = (TableItem)e.item;
				if (item == null) return;

				//Build the editor that will appear and change the appropriate item
				final Text newEditor = new Text(valuesTable, SWT.NONE);
				newEditor.setText(item.getText(1));
				
				//Key listener for escape to control editor
				newEditor.addKeyListener(new KeyAdapter() 
				{
					public void keyPressed(KeyEvent e)
					{
						// Escape disposes of the editor without copying its text, so the label
						// keeps its prior value.
						if (e.character == SWT.ESC)
						{
							Control oldEditor = editor.getEditor();
							if (oldEditor != null) oldEditor.dispose();							
						}
					}
				});
				
				//Selection listener for 'enter'
				newEditor.addSelectionListener(new SelectionAdapter() 
				{
					public void widgetDefaultSelected(SelectionEvent e) 
					{
						Text text = (Text)editor.getEditor();
						
						//Set the new text home and update
						editor.getItem().setText(1, text.getText());
						// An empty label removes the key from the annotation; a non-empty one adds
						// or replaces it.
						updateOptionLabel(editor.getItem().getText(0), editor.getItem().getText(1));
						
						//Verify the tree item does not indicate a change
						boolean changes = false;
						int itemcount = valuesTable.getItemCount();
						for (int i=0; i < itemcount; i++)
						{
							String lbl = valuesTable.getItem(i).getText(1);
							if (lbl.length() > 0)
								changes = true;
							else
								valuesTable.getItem(i).setImage((Image)null);
						}
						if (changes)
							wsTreeItem.setImage(wsViewer.images[1]);
						else
							wsTreeItem.setImage(wsViewer.images[0]);
						
						//Dispose of the editor and set the table selection back to original index
						Control oldEditor = editor.getEditor();
						if (oldEditor != null) oldEditor.dispose();
						valuesTable.setSelection(valuesTable.getSelectionIndex());
					}
				});
				
				//Selection listener for lost focus
				newEditor.addFocusListener(new FocusAdapter() 
				{
					// Losing focus commits the text like Enter does, so clicking elsewhere keeps
					// the edit instead of discarding it.
					public void focusLost(FocusEvent e) 
					{
						Text text = (Text)editor.getEditor();
						
						//Set the new text home and update
						editor.getItem().setText(1, text.getText());
						updateOptionLabel(editor.getItem().getText(0), editor.getItem().getText(1));
						
						//Verify the tree item does not indicate a change
						boolean changes = false;
						int itemcount = valuesTable.getItemCount();
						for (int i=0; i < itemcount; i++)
						{
							String lbl = valuesTable.getItem(i).getText(1);
							if (lbl.length() > 0)
								changes = true;
							else
								valuesTable.getItem(i).setImage((Image)null);
						}
						if (changes)
							wsTreeItem.setImage(wsViewer.images[1]);
						else
							wsTreeItem.setImage(wsViewer.images[0]);
						
						//Dispose of the editor
						Control oldEditor = editor.getEditor();
						if (oldEditor != null) oldEditor.dispose();
					}
				});
				
				//Load and set focus 
				newEditor.selectAll();
				newEditor.setFocus();
				editor.setEditor(newEditor, item, 1);
			}
		});
		
		
		//Add a listener for 'delete' that will dynamically update
		valuesTable.addKeyListener(new KeyAdapter()
		{
			public void keyPressed(KeyEvent e)
			{
				// Delete clears only the first selected row, which is the only one since the table
				// allows a single selection.
				if (valuesTable.getSelectionCount() > 0)
				{
					if (e.character == SWT.DEL)
					{
						//Reset the text and update
						boolean changes = false;
						valuesTable.getSelection()[0].setText(1, ""); //$NON-NLS-1$
						valuesTable.getSelection()[0].setImage((Image)null);
						
						//Verify the tree item does not indicate a change
						int itemcount = valuesTable.getItemCount();
						// Stops at the first non-empty label; the icon is reset only when no
						// labels remain, otherwise it is left as is.
						for (int i=0; !changes && i < itemcount; i++)
						{
							String lbl = valuesTable.getItem(i).getText(1);
							if (lbl.length() > 0)
								changes = true;
						}
						if (!changes)
							wsTreeItem.setImage(wsViewer.images[0]);
						
						// Called with an empty label, which removes the key and drops the
						// annotation once it has no labels left.
						updateOptionLabel(valuesTable.getSelection()[0].getText(0), ""); //$NON-NLS-1$
					}
				}
			}
		});
		
		
		//Listener for edit button
		keyLabelsEditButton.addSelectionListener(new SelectionAdapter()
		{
			public void widgetSelected(SelectionEvent e)
			{
				//Reset the edit control
				Control oldEditor = editor.getEditor();
				if (oldEditor != null) 
					oldEditor.dispose();

				//Proceed only if selection
				if (valuesTable.getSelection() == null || valuesTable.getSelection().length < 1)
					return;
				
				//Only one object is selectable so issue editor directly
				final TableItem item = valuesTable.getSelection()[0];

				//Build the editor that will appear and change the appropriate item
				final Text newEditor = new Text(valuesTable, SWT.NONE);
				newEditor.setText(item.getText(1));
								
				//Key listener for escape to control editor
				newEditor.addKeyListener(new KeyAdapter() 
				{
					public void keyPressed(KeyEvent e)
					{
						if (e.character == SWT.ESC)
						{
							Control oldEditor = editor.getEditor();
							if (oldEditor != null) oldEditor.dispose();							
						}
					}
				});
				
				//Selection listener for 'enter'
				newEditor.addSelectionListener(new SelectionAdapter() 
				{
					public void widgetDefaultSelected(SelectionEvent e) 
					{
						Text text = (Text)editor.getEditor();
						
						//Set the new text home and update
						editor.getItem().setText(1, text.getText());
						updateOptionLabel(editor.getItem().getText(0), editor.getItem().getText(1));
						
						//Verify the tree item does not indicate a change
						boolean changes = false;
						int itemcount = valuesTable.getItemCount();
						for (int i=0; i < itemcount; i++)
						{
							String lbl = valuesTable.getItem(i).getText(1);
							if (lbl.length() > 0)
								changes = true;
							else
								valuesTable.getItem(i).setImage((Image)null);
						}
						if (changes)
							wsTreeItem.setImage(wsViewer.images[1]);
						else
							wsTreeItem.setImage(wsViewer.images[0]);
						
						//Dispose of the editor and set the table selection back to original index
						Control oldEditor = editor.getEditor();
						if (oldEditor != null) oldEditor.dispose();
						valuesTable.setSelection(valuesTable.getSelectionIndex());
					}
				});
				
				//Selection listener for lost focus
				newEditor.addFocusListener(new FocusAdapter() 
				{
					public void focusLost(FocusEvent e) 
					{
						Text text = (Text)editor.getEditor();
						
						//Set the new text home and update
						editor.getItem().setText(1, text.getText());
						updateOptionLabel(editor.getItem().getText(0), editor.getItem().getText(1));
						
						//Verify the tree item does not indicate a change
						boolean changes = false;
						int itemcount = valuesTable.getItemCount();
						for (int i=0; i < itemcount; i++)
						{
							String lbl = valuesTable.getItem(i).getText(1);
							if (lbl.length() > 0)
								changes = true;
							else
								valuesTable.getItem(i).setImage((Image)null);
						}
						if (changes)
							wsTreeItem.setImage(wsViewer.images[1]);
						else
							wsTreeItem.setImage(wsViewer.images[0]);
						
						//Dispose of the editor
						Control oldEditor = editor.getEditor();
						if (oldEditor != null) oldEditor.dispose();
					}
				});
				
				//Load and set focus 
				newEditor.selectAll();
				newEditor.setFocus();
				editor.setEditor(newEditor, item, 1);				
			}
		});

		
		//Listener for default labels button
		keyLabelsDefaultLabelsButton.addSelectionListener(new SelectionAdapter()
		{
			// Restoring defaults rebuilds the rows from the VALUES keyword with empty labels and
			// discards the whole annotation rather than removing labels one at a time.
			public void widgetSelected(SelectionEvent e)
			{
				//Clear the values table and reload - basic load without annotation data
				valuesTable.removeAll();
				
				//Discover the VALUES keyword and the number of values that it has
				boolean foundvalues = false;
				Keyword keyword = null;
				TableItem item = null;
				Iterator iter = wsViewer.getStatement().getKeywordContainer().getKeywords().iterator();
				while (iter.hasNext() && !foundvalues)
				{
					keyword = (Keyword)iter.next();
					if (keyword.getId() == KeywordId.VALUES_LITERAL)
					{
						foundvalues = true;
						int keywordcount = ((VALUES)keyword).getNumberOfValues();
						for (int i=0; i < keywordcount; i++)
						{
							item = new TableItem(valuesTable, SWT.NONE);
							item.setText(new String[]{((VALUES)keyword).getDecoratedValueAt(i), "" }); //$NON-NLS-1$
						}
					}
				}
				
				//Verify the tree item does not indicate a change
				wsTreeItem.setImage(wsViewer.images[0]);
				
				//Throw out the current annotation if present if okay
				if (persist)
				{
					//Check for values labels annotation
					wsViewer.wsc.getAnnotations().remove(ws_values);
					setUndoCheckpoint();
				}
				// Cleared even when persist is false, so the next label typed starts a fresh
				// annotation.
				ws_values = null;
			}
		});
	}

	/**
	 * editing true means the setting is being pulled from the model; its annotation is held in
	 * savedValueLabel so enable can restore it.
	 */
	public void disable(boolean editing)
	{
		// Repeated calls are ignored, so savedValueLabel cannot be overwritten by a second
		// disable.
		if (!enabled)
			return;
		enabled = false;
		
		
		//Disable and gray controls				
		valuesGroup.setEnabled(false);
		Control[] children = valuesGroup.getChildren();
		for (int i=0; i < children.length; i++)
			children[i].setEnabled(false);
		
		// images[2] marks the category as unavailable, unlike images[0] (no setting) and images[1]
		// (setting present).
		wsTreeItem.setImage(wsViewer.images[2]);
		wsTreeItem.setForeground(Display.getCurrent().getSystemColor(SWT.COLOR_GRAY));
		
		
		//Pull current WebSetting if any
		if (ws_values != null && editing)
		{
			savedValueLabel = ws_values;
			if (persist)
				wsViewer.wsc.getAnnotations().remove(ws_values);
			ws_values = null;
		}
			
	}
	public void enable()
	{
		if (enabled)
			return;
		enabled = true;

		
		//Enable and black controls				
		valuesGroup.setEnabled(true);
		Control[] children = valuesGroup.getChildren();
		for (int i=0; i < children.length; i++)
			children[i].setEnabled(true);
		
		wsTreeItem.setForeground(Display.getCurrent().getSystemColor(SWT.COLOR_BLACK));
		// Shows no setting by default; replaced below when an annotation was held by disable.
		wsTreeItem.setImage(wsViewer.images[0]);		
		
		//Load the current WebSetting if any
		if (savedValueLabel != null)
		{
			wsTreeItem.setImage(wsViewer.images[1]);
			// The held annotation is put back in the model only when persist is true; otherwise it
			// is dropped, though the icon still shows a setting.
			if (persist)
			{
				ws_values = savedValueLabel;
				// Reconnected before being added back, matching the order used when a new
				// annotation is created.
				wsViewer.wsc.connectToSource(ws_values);
				wsViewer.wsc.getAnnotations().add(ws_values);
			}
			savedValueLabel = null;
		}

	}
	
	
	/**Update the ValuesLabel annotation and place appropriate tags on tree item.  
	 * @param key
	 * @param ovrLabel
	 */
	private void updateOptionLabel(String key, String ovrLabel)
	{
		// A new annotation is created only for a non-empty label while persist is true; otherwise
		// nothing is stored until a label is entered.
		if (ws_values == null && !ovrLabel.equals("") && persist) //$NON-NLS-1$
		{
			ws_values = AnnotationPackage.eINSTANCE.getAnnotationFactory().createWSValuesLabels();
			ws_values.setDdsLevel("FLD");  //$NON-NLS-1$
			ws_values.put(key, ovrLabel);
			wsViewer.wsc.connectToSource(ws_values);
			wsViewer.wsc.getAnnotations().add(ws_values);
		}
		else if (ws_values == null && ovrLabel.equals("")) //$NON-NLS-1$
		{
			return;
		}
		else if (ws_values != null && ovrLabel.equals("")) //$NON-NLS-1$
		{
			// Removing the last label also removes the now-empty annotation from the model, so no
			// empty setting is left behind.
			ws_values.getValuesLabels().remove(ws_values.get(key));
			
			//Verify some annotations remain
			if (ws_values.getValuesLabels().isEmpty())
			{
				wsTreeItem.setImage(wsViewer.images[0]);
				
				//No saved annotation
				if (persist)
					wsViewer.wsc.getAnnotations().remove(ws_values);
				ws_values = null;
			}
		}
		else if (ws_values != null && !ovrLabel.equals("")) //$NON-NLS-1$
		{
			ws_values.put(key, ovrLabel);
		}
		// Reached by every path except an empty label with no annotation, so clearing an unset
		// label records no undo step.
		setUndoCheckpoint();
		
	}

}
