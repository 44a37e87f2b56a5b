/*
 * Builds an SWT composite laid out as a two-column grid that fills and grabs spare space in its
 * parent, with borders handled by a supplied widget factory. The constructor stores the factory
 * before building the layout, because the layout step calls into it.
 */
package com.ibm.etools.mft.flow.editor.udp;

import com.ibm.etools.mft.flow.editor.MFTGraphicalEditorPart;
import com.ibm.etools.mft.flow.promotion.NodeSpec;
import com.ibm.etools.mft.widgets.EditorWidgetFactory;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

public class NodePropertiesComposite extends Composite 
{
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
	private EditorWidgetFactory fFactory;
	
	public NodePropertiesComposite( MFTGraphicalEditorPart editor, 
									Composite parent, 
									int style,
									NodeSpec node,
									EditorWidgetFactory factory  )
	{
		super( parent, style );
		
		// The factory for the widgets in this composite
		fFactory = factory;
		
		// Must run after fFactory is assigned, since createLayout calls paintBordersFor on it.
		createLayout();
	}
	
	// set up the layout of the composite
	private void createLayout()
	{
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.verticalSpacing = 7;
		setLayout( layout );
		// These grid settings only take effect if the parent itself uses a GridLayout.
		GridData gridData = new GridData( GridData.HORIZONTAL_ALIGN_FILL | 
		                                  GridData.VERTICAL_ALIGN_FILL |
		                                  GridData.GRAB_HORIZONTAL |
		                                  GridData.GRAB_VERTICAL );
		
		setLayoutData( gridData );
		
		fFactory.paintBordersFor(this);
	}
	
}
