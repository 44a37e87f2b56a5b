/*
 * Builds a style property page where two radio buttons choose between default and custom styling,
 * and four label-and-Edit-button rows each open a dialog on the visualizer's current node.
 * Choosing the default disables those rows and deletes the StyleInfo child node, named by the
 * visualizer prefix, from the model. updateStylesAttributeView works the other way: it sets the
 * radios and enabled state from whether that node exists. create must run before the update or
 * enable methods, because the widget fields stay null until it does.
 */
package com.ibm.etools.iseries.webtools.iwcl;

import com.ibm.etools.webedit.proppage.PropertyPage;
import com.ibm.etools.webedit.proppage.core.PageSpec;
import com.ibm.etools.webedit.proppage.parts.PartsUtil;
import com.ibm.etools.webedit.proppage.parts.PropertyPart;

import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class StylesPage extends PropertyPage 
{
	public static final String Copyright = "(C) Copyright IBM Corp. 2002  All Rights Reserved."; //$NON-NLS-1$

	Button useDefaultButton;
	private Button useCustomButton;
	private Button fontsButton;
	private Button fontsStylesButton;
	private Button backgroundButton;
	private Button textLayoutButton;
	private Label fontsLabel;
	private Label fontsStylesLabel;
	private Label backgroundLabel;
	private Label textLayoutLabel;
	/**
	 * Both are handed to every dialog this page opens, so all edits go through the same visualizer
	 * and parent shell.
	 */
	protected IVisualizer visualizer;
	protected Shell shell;

	public StylesPage(IVisualizer visualizer, Shell shell) 
	{
		super();

		this.visualizer = visualizer;
		this.shell = shell;
	}

	public void fireCommand(PropertyPart part) 
	{
		// There is nothing to do here
	}

	public PageSpec getSpec() 
	{
		return null;
	}

	public void create() 
	{
		// The two-column grid lets each radio button span a full row, while the styles container
		// below takes a single cell.
		Composite parent = PartsUtil.createPartComposite(getPane(),1, 4);
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		parent.setLayout(gridLayout);

		GridData gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		gridData.horizontalSpan = 2;

		useDefaultButton = new Button(parent, SWT.RADIO);
		useDefaultButton.setLayoutData(gridData);
		useDefaultButton.setText(IWCLPlugin.getResourceString("iwcl.style.useDefault")); //$NON-NLS-1$
		// In an SWT radio group, selecting one button also sends a selection event to the button
		// being deselected. Choosing useCustomButton therefore reaches this listener with
		// getSelection false and re-enables the rows, which is why useCustomButton needs no
		// listener of its own.
		useDefaultButton.addSelectionListener(new SelectionAdapter() 	
		{
			 public void widgetSelected(SelectionEvent e) 
			 {
				if (useDefaultButton.getSelection())
				{
					setEnabledStylesComposite(false);
					// The StyleInfo node is removed as soon as the default is picked. Switching
					// back to custom only enables the rows and does not recreate the node here.
					removeStyleInfoNode();
				}
				else
				{
					setEnabledStylesComposite(true);
				}
			}
		});

		// A fresh GridData is built for each control instead of reusing the earlier one, because
		// SWT layout data must not be shared between controls.
		gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		gridData.horizontalSpan = 2;

		useCustomButton = new Button(parent, SWT.RADIO);
		useCustomButton.setLayoutData(gridData);
		useCustomButton.setText(IWCLPlugin.getResourceString("iwcl.style.useCustom")); //$NON-NLS-1$

		createStylesComposite(parent);
	}

	/**
	 * Builds an inner two-column grid of label and Edit-button pairs. Each button's listener
	 * builds a new dialog on each click, so no dialog is kept between clicks.
	 */
	public void createStylesComposite(Composite baseComposite)
	{
		// Outer container
		Composite container = new Composite(baseComposite, SWT.NONE);

		// Create a grid layout with the desired number of columns
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 0;
		// The 18-pixel side margin indents the rows under the radio buttons, and the zero height
		// margin keeps them tight against the radios.
		layout.marginWidth = 18;
		container.setLayout(layout);

		fontsLabel = new Label(container, SWT.NONE);
		fontsLabel.setText(IWCLPlugin.getResourceString("iwcl.style.fonts")); //$NON-NLS-1$

		fontsButton = new Button(container, SWT.PUSH);
		fontsButton.setText(IWCLPlugin.getResourceString("iwcl.style.editButton")); //$NON-NLS-1$
		GridData gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		fontsButton.setLayoutData(gridData);
		fontsButton.addSelectionListener(new SelectionAdapter()
		{
			public void widgetSelected(SelectionEvent evt)
			{
				// visualizer.getNode() is read at click time, so the dialog edits whichever node
				// the visualizer holds then. The return value of open is ignored, and the page
				// does not refresh itself afterwards.
				Window dialog = new FontsDialog(shell, visualizer, visualizer.getNode());
				dialog.open();
			}
		});

		fontsStylesLabel = new Label(container, SWT.NONE);
		fontsStylesLabel.setText(IWCLPlugin.getResourceString("iwcl.style.fontsStyle")); //$NON-NLS-1$

		fontsStylesButton = new Button(container, SWT.PUSH);
		fontsStylesButton.setText(IWCLPlugin.getResourceString("iwcl.style.editButton")); //$NON-NLS-1$
		gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		fontsStylesButton.setLayoutData(gridData);
		fontsStylesButton.addSelectionListener(new SelectionAdapter()
		{
			public void widgetSelected(SelectionEvent evt)
			{
				Window dialog = new FontsStylesDialog(shell, visualizer, visualizer.getNode());
				dialog.open();
			}
		});

		backgroundLabel = new Label(container, SWT.NONE);
		backgroundLabel.setText(IWCLPlugin.getResourceString("iwcl.color.background")); //$NON-NLS-1$

		backgroundButton = new Button(container, SWT.PUSH);
		backgroundButton.setText(IWCLPlugin.getResourceString("iwcl.style.editButton")); //$NON-NLS-1$
		gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		backgroundButton.setLayoutData(gridData);
		backgroundButton.addSelectionListener(new SelectionAdapter()
		{
			public void widgetSelected(SelectionEvent evt)
			{
				Window dialog = new BackgroundDialog(shell, visualizer, visualizer.getNode());
				dialog.open();
			}
		});

		textLayoutLabel = new Label(container, SWT.NONE);
		textLayoutLabel.setText(IWCLPlugin.getResourceString("iwcl.style.textLayout")); //$NON-NLS-1$

		textLayoutButton = new Button(container, SWT.PUSH);
		textLayoutButton.setText(IWCLPlugin.getResourceString("iwcl.style.editButton")); //$NON-NLS-1$
		gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		textLayoutButton.setLayoutData(gridData);
		textLayoutButton.addSelectionListener(new SelectionAdapter()
		{
			public void widgetSelected(SelectionEvent evt)
			{
				Window dialog = new TextLayoutDialog(shell, visualizer, visualizer.getNode());
				dialog.open();
			}
		});
	}

	/**
	 * Toggles all eight label and button controls of the styles container but leaves the two radio
	 * buttons alone. It dereferences those fields, so createStylesComposite must have run first.
	 */
	public void setEnabledStylesComposite(boolean enabled)
	{
		fontsLabel.setEnabled(enabled);
		fontsButton.setEnabled(enabled);
		fontsStylesLabel.setEnabled(enabled);
		fontsStylesButton.setEnabled(enabled);
		backgroundLabel.setEnabled(enabled);
		backgroundButton.setEnabled(enabled);
		textLayoutLabel.setEnabled(enabled);
		textLayoutButton.setEnabled(enabled);
	}

	// The view must be updated after the model data has changed
	public void updateStylesAttributeView(Element tagElement) 
	{
		// Looks up the first child (index 0) named by the prefix plus StyleInfo. If there is none,
		// the page shows default styling and the rows are greyed out.
		Node styleInfoNode = visualizer.getChildNodeOfName(visualizer.getPrefixValue()+"StyleInfo",0); //$NON-NLS-1$
		if (styleInfoNode == null)
		{
			useDefaultButton.setSelection(true);
			useCustomButton.setSelection(false);
			setEnabledStylesComposite(false);
		}
		else
		{
			useDefaultButton.setSelection(false);
			useCustomButton.setSelection(true);
			setEnabledStylesComposite(true);
		}
	}

	/**
	 * Package-private and final, and called from the default-button listener. It does nothing when
	 * no StyleInfo child exists, so repeated default selections are harmless.
	 */
	final void removeStyleInfoNode()
	{
		Node styleInfoNode = visualizer.getChildNodeOfName(visualizer.getPrefixValue()+"StyleInfo",0); //$NON-NLS-1$
		if (styleInfoNode!=null)
			visualizer.removechildNode(styleInfoNode);
	}
}
