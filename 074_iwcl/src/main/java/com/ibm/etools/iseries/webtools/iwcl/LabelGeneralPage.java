/*
 * Builds the general property page for a label tag: a grid of three rows, each a caption and a
 * control, for name, orientation and initial value, with captions taken from the plugin's resource
 * strings. Each control is tagged with a string through setData and reports edits through one of
 * two listeners that the constructor binds to the given IVisualizer. create must therefore run
 * after construction, and both text fields share one modify listener.
 */
package com.ibm.etools.iseries.webtools.iwcl;

import com.ibm.etools.webedit.proppage.PropertyPage;
import com.ibm.etools.webedit.proppage.core.PageSpec;
import com.ibm.etools.webedit.proppage.parts.PartsUtil;
import com.ibm.etools.webedit.proppage.parts.PropertyPart;
import com.ibm.ps.iwcl.tags.core.IWCLConstants;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * This class takes care of building the general page for .LABEL tag.
 */
public class LabelGeneralPage extends PropertyPage {

	public static final String Copyright = "(C) Copyright Example Corp. 2002  All Rights Reserved.";

	protected Text nameText;
	protected Text initialValueText;
	protected Combo orientationCombo;
	
	private VisualizerSelectionListener selectionListener = null;
	private VisualizerModifyListener modifyListener = null;

	public LabelGeneralPage(IVisualizer visualizer) {
		super();
		this.selectionListener = new VisualizerSelectionListener(visualizer);
		this.modifyListener = new VisualizerModifyListener(visualizer);
	}

	public void create() {

		Composite mainComposite = PartsUtil.createPartComposite(getPane(), 2, 4);

        Label nameLabel = new Label(mainComposite, SWT.NONE);
        nameLabel.setText(IWCLPlugin.getResourceString("iwcl.general.name"));
        nameText = new Text(mainComposite, SWT.BORDER);
        GridData gd = new GridData();
        gd.horizontalAlignment = SWT.FILL;
        // Only the name field takes extra horizontal space; the other two rows fill their cell
        // without growing it.
        gd.grabExcessHorizontalSpace = true;
        nameText.setLayoutData(gd);
        nameText.setData("name");
        nameText.addModifyListener(modifyListener);

        Label orientationLabel = new Label(mainComposite, SWT.NONE);
        orientationLabel.setText(IWCLPlugin.getResourceString("iwcl.general.orientation"));
        orientationCombo = new Combo(mainComposite, SWT.DROP_DOWN | SWT.READ_ONLY);
        GridData gd2 = new GridData();
        gd2.horizontalAlignment = SWT.FILL;
        orientationCombo.setLayoutData(gd2);
        
        orientationCombo.setItems(IWCLPluginConstants.orientation);
        // Selecting index 0 makes the first entry of IWCLPluginConstants.orientation the shown
        // value before the user picks anything.
        orientationCombo.select(0);
        orientationCombo.setData("componentOrientation");
        // SWT keeps keyed data apart from the default data set just above, so the combo carries
        // both the plain tag string and IWCLConstants.VAL_componentOrientation stored under the
        // same key name.
        orientationCombo.setData("componentOrientation", IWCLConstants.VAL_componentOrientation);
        orientationCombo.addSelectionListener(selectionListener);

        Label valueLabel2 = new Label(mainComposite, SWT.NONE);
        valueLabel2.setText(IWCLPlugin.getResourceString("iwcl.general.initialValue"));
        initialValueText = new Text(mainComposite, SWT.BORDER);
        GridData gd1 = new GridData();
        gd1.horizontalAlignment = SWT.FILL;
        initialValueText.setLayoutData(gd1);
        initialValueText.setData("text");
        initialValueText.addModifyListener(modifyListener);
	}

	/**
	 * Returns null, so this page supplies no PageSpec, and fireCommand below takes no action.
	 */
	public PageSpec getSpec(){
		return null;
	}

	public void fireCommand(PropertyPart part) {	
	}
}
