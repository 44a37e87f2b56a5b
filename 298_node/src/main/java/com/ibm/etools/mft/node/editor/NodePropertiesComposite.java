/*
 * Shows two check boxes in a two-column grid, each followed by its caption label and each bound to
 * one boolean flag of the EditorNodeSpec. The boxes start from the flags' current values. Ticking
 * or clearing a box writes the new value back to the node, then tells the owning editor that its
 * contents changed.
 */
package com.ibm.etools.mft.node.editor;

import com.ibm.etools.mft.node.NodeToolingStrings;
import com.ibm.etools.mft.widgets.EditorWidgetFactory;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

public class NodePropertiesComposite extends Composite {
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
	Button fDefaultButton;
	Button fInputNodeButton;
	private EditorWidgetFactory fFactory;
	EditorNodeSpec fNode;
	PluginNodeEditor fEditor;

	/**
	 * Creates a NodePropertiesComposite instance.
	 */
	public NodePropertiesComposite(PluginNodeEditor editor, Composite parent, int style, EditorNodeSpec input, EditorWidgetFactory widgetFactory) {
		super(parent, style);
		fEditor = editor;
		fNode = input; 
		fFactory = widgetFactory;
		// createLayout reads fNode and fFactory, so both must be assigned before this call.
		createLayout();
	}

	private void createLayout() {
		GridLayout layout = new GridLayout();
		// With two columns, widgets fill cells in creation order, so each check box shares a row
		// with the label created after it.
		layout.numColumns = 2;
		layout.verticalSpacing = 7;
		setLayout(layout);
		setLayoutData(new GridData(GridData.FILL_BOTH));
		
		// The button has no text of its own; the label in the next cell supplies its caption.
		fDefaultButton = fFactory.createButton(this, null, SWT.CHECK);
		fDefaultButton.setSelection(fNode.isUseDefaults());
		fFactory.createLabel(this, NodeToolingStrings.PluginNodeEditor_pageTwo_propertiesGroup_useDefaults);
	
		fInputNodeButton = fFactory.createButton(this, null, SWT.CHECK);
		fInputNodeButton.setSelection(fNode.isInputNode());
		fFactory.createLabel(this, NodeToolingStrings.PluginNodeEditor_pageTwo_propertiesGroup_inputNode);
	
		fDefaultButton.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent e){
				// The node is updated before the editor is notified, so the editor sees the new
				// value.
				fNode.setUseDefaults(fDefaultButton.getSelection());
				fEditor.editorContentsChanged();
			}
		});
	
		fInputNodeButton.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent e){
				fNode.setInputNode(fInputNodeButton.getSelection());
				fEditor.editorContentsChanged();
			}
		});
	
		fFactory.paintBordersFor(this);
	}
	}
