/*
 * Builds the Options tab of the radio-button-group property page, which holds one
 * OptionPageTableEditor filling the page area. create makes a composite on the page pane and
 * passes it to createOptionGroup, which builds a fresh editor with this page as its part
 * container. The page also converts dialog units to pixels using the shell's font, so a shell must
 * be set before those conversions run.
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

public class RadioButtonGroupOptionsPage extends PropertyPage implements IPartContainer {

	IVisualizer visualizer;
	private Shell shell;
	protected OptionPageTableEditor optionEditor = null;
	
	public RadioButtonGroupOptionsPage(IVisualizer vis, Shell shell0) {
		visualizer = vis;
		shell = shell0;
	}

	public Composite createOptionGroup(Composite parent) 
	{
		// Each call replaces the editor held in optionEditor with a new one.
		optionEditor = new OptionPageTableEditor(this, 2,visualizer);
		Composite composite = optionEditor.createArea(parent);
		return composite;

	}

	public void create(){
			
			Composite composite =	 PartsUtil.createAreaComposite(this.getPane(), 2,4,4);
			Control optionsGroup = createOptionGroup(composite);
			GridData gd = new GridData();
			gd.horizontalSpan = 2;
			gd.horizontalAlignment = GridData.FILL;
			// The group spans both columns and takes any spare height, so the table grows with the
			// page.
			gd.grabExcessVerticalSpace = true;
			gd.verticalAlignment = GridData.FILL;
			optionsGroup.setLayoutData(gd);
	}

	public PageSpec getSpec() {
		return null;
	}

	public void fireCommand(PropertyPart arg0) {
		
	}
	/**
	 * @param shell0 The shell to set.
	 */
	public void setShell(Shell shell0) {
		shell = shell0;
	}
	/**
	 * @return Returns the shell.
	 */
	public Shell getShell() {
		return shell;
	}
	

	public int horizontalDLUsToPixels(int dlus) {
		// A new GC is opened on the shell for every call and disposed right after the metrics are
		// read, so nothing is held between calls.
		GC gc = new GC(shell);
		gc.setFont(shell.getFont());
		int averageWidth = gc.getFontMetrics().getAverageCharWidth();
		int height = gc.getFontMetrics().getHeight();
		gc.dispose();
		// A horizontal unit is a quarter of the average character width; for example, an 8-pixel
		// average turns 10 DLUs into round(10 * 2.0) = 20 pixels.
		double horizontalDialogUnitSize = averageWidth * 0.25;
		return (int) Math.round(dlus * horizontalDialogUnitSize);
	}

	public int verticalDLUsToPixels(int dlus) {
		GC gc = new GC(shell);
		gc.setFont(shell.getFont());
		int averageWidth = gc.getFontMetrics().getAverageCharWidth();
		int height = gc.getFontMetrics().getHeight();
		gc.dispose();
		// A vertical unit is an eighth of the font height; for example, a 16-pixel height turns 10
		// DLUs into round(10 * 2.0) = 20 pixels.
		double verticalDialogUnitSize = height * 0.125;
		return (int) Math.round(dlus * verticalDialogUnitSize);
	}

}
