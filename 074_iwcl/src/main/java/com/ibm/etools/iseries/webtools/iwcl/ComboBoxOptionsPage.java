/*
 * Hosts a table editor for a combo box's options and supplies conversions from dialog units to
 * pixels, measured with the shell's font. create() builds the editor through createOptionGroup,
 * passing this page as its container together with the visualizer, and stretches the result over
 * both grid columns. The shell given to the constructor or to setShell must be non-null before
 * either conversion runs.
 */
package com.ibm.etools.iseries.webtools.iwcl;

import com.ibm.etools.webedit.dialogs.insert.IPartContainer;
import com.ibm.etools.webedit.proppage.PropertyPage;
import com.ibm.etools.webedit.proppage.core.PageSpec;
import com.ibm.etools.webedit.proppage.parts.PartsUtil;
import com.ibm.etools.webedit.proppage.parts.PropertyPart;

import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

public class ComboBoxOptionsPage extends PropertyPage implements IPartContainer {

	public static final String Copyright = "(C) Copyright Example Company 2002  All Rights Reserved."; //$NON-NLS-1$

	// Visualizer
	IVisualizer visualizer;

	// Controls
	private Shell shell = null;

	// Listener/Editor
	protected OptionPageTableEditor optionEditor = null;

	// Constructor
	public ComboBoxOptionsPage(IVisualizer visualizer, Shell shell) {

		super();
		this.visualizer = visualizer;
		this.shell = shell;

	}

	/**
	 * Creates Table editor composite.
	 */
	public Composite createOptionGroup(Composite parent) {

		// The editor is kept in a field so it outlives this call, and the page itself is handed
		// over as the IPartContainer.
		optionEditor = new OptionPageTableEditor(this, 2, visualizer);
		return optionEditor.createArea(parent);

	}


	public void create() {

		Composite pane = PartsUtil.createAreaComposite(getPane(), 2, 4, 4);
		Control control = createOptionGroup(pane);
		GridData gd = new GridData();
		// The layout spans both columns and fills vertically so the table takes all the remaining
		// height of the pane.
		gd.horizontalSpan = 2;
		gd.horizontalAlignment=GridData.FILL;
		gd.grabExcessVerticalSpace=true;
		gd.verticalAlignment=GridData.FILL;
		control.setLayoutData(gd);

	}

	public void fireCommand(PropertyPart part) {
	}

	public PageSpec getSpec() {
		return null;
	}


	public void setShell(Shell shell) {

		this.shell = shell;

	}

	public Shell getShell() {

		return shell;

	}

	public int horizontalDLUsToPixels(int dlus) {

		// A fresh GC is made and disposed on every call, so each conversion measures the font
		// again. A horizontal dialog unit is a quarter of the average character width: with a
		// 6-pixel average, 10 DLUs give round(10 × 1.5) = 15 pixels.
		GC gc = new GC(shell);
		gc.setFont(shell.getFont());
		int averageWidth = gc.getFontMetrics().getAverageCharWidth();
		gc.getFontMetrics().getHeight();
		gc.dispose();
		return (int)Math.round(dlus * (averageWidth * 0.25));

	}

	public int verticalDLUsToPixels(int dlus) {

		// A vertical dialog unit is an eighth of the font height: with a 16-pixel height, 10 DLUs
		// give round(10 × 2) = 20 pixels.
		GC gc = new GC(shell);
		gc.setFont(shell.getFont());
		gc.getFontMetrics().getAverageCharWidth();
		int averageHeight = gc.getFontMetrics().getHeight();
		gc.dispose();
		return (int)Math.round(dlus * (averageHeight * 0.125));

	}

}
