/*
 * Shows a prompt for arranging a diagram, with read-only combos for line style and orientation and
 * a check box for saving both as preferences. createInner builds the widgets, then populateDialog
 * fills the combos, then initDialogSettings preselects the entries whose text matches the strings
 * given to the constructor. On OK, processOK copies the combo choices into fields that the caller
 * reads through isVertical and getLineStyle. If the box is ticked, it also writes both displayed
 * texts to the plugin preference store.
 */
package com.ibm.etools.systems.application.visual.editor.actions.ui;

import com.ibm.etools.systems.application.visual.editor.AppDiagramActivator;
import com.ibm.etools.systems.application.visual.editor.SystemGraphicalEditorMessages;
import com.ibm.etools.systems.application.visual.editor.utils.SystemGraphicalEditorUtils;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.rse.ui.dialogs.SystemPromptDialog;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

public class ArrangeAllPromptDialog extends SystemPromptDialog 
{
	public static final String copyright = "(c) Copyright IBM Corporation 2006, 2008.";

	private Combo orientationCombo = null;
	private Combo lineStyleCombo = null;
	private Button setAsPreferenceButton = null;

	private boolean isVertical = false;
	private String lineStyle = null;
	private String orientation = null;
	/**
	 * Taken from the activator's default instance at construction; processOK writes to it only
	 * when the check box is selected.
	 */
	private IPreferenceStore preferenceStore = null;
	
	public ArrangeAllPromptDialog(Shell shell, String title, String lineStyle, String orientation) 
	{
		super(shell, title);
		this.lineStyle = lineStyle;
		this.orientation = orientation;
		preferenceStore = AppDiagramActivator.getDefault().getPreferenceStore();		
	}
	
	protected Control createInner(Composite parent) 
	{
		// Create composite
		int layoutCompositeNumberOfColumns = 2;
		// Two columns, so the separators, which are given the same count, span the full width of
		// the label and combo rows.
		Composite layoutComposite = SystemWidgetHelpers.createComposite(parent, layoutCompositeNumberOfColumns);
		((GridData) layoutComposite.getLayoutData()).horizontalAlignment = GridData.FILL;
		((GridData) layoutComposite.getLayoutData()).verticalAlignment = GridData.BEGINNING;

		// add empty separator line for spacing
		SystemGraphicalEditorUtils.installSeparator(layoutComposite,10,layoutCompositeNumberOfColumns);

		// line style
		lineStyleCombo = SystemWidgetHelpers.createLabeledReadonlyCombo(
				layoutComposite,
				null,
				SystemGraphicalEditorMessages.Diagram_preference_lineStyle,
				SystemGraphicalEditorMessages.Diagram_preference_lineStyle_tooltip);

		// add empty separator line for spacing
		SystemGraphicalEditorUtils.installSeparator(layoutComposite,5,layoutCompositeNumberOfColumns);
		
		orientationCombo = SystemWidgetHelpers.createLabeledReadonlyCombo(
				layoutComposite,
				null,
				SystemGraphicalEditorMessages.Diagram_preference_orientation,
				SystemGraphicalEditorMessages.Diagram_preference_orientation_tooltip);
		
		// add empty separator line for spacing
		SystemGraphicalEditorUtils.installSeparator(layoutComposite,5,layoutCompositeNumberOfColumns);
		
		setAsPreferenceButton = SystemWidgetHelpers.createCheckBox(
				layoutComposite,
				null,
			    SystemGraphicalEditorMessages.Set_as_preferences,
			    SystemGraphicalEditorMessages.Set_as_preferences_tooltip);
		
		setHelp("com.ibm.etools.systems.application.visual.editor.arrangeAllDialog");
	
		// Must run before initDialogSettings, because indexOf on an empty combo finds nothing to
		// select.
		populateDialog();
		initDialogSettings();
		
		return layoutComposite;
		
	}
	
	protected Control getInitialFocusControl()
	{
	   return orientationCombo;
	}
	
	protected void populateDialog() {
		String orientations[] = new String[] {
				SystemGraphicalEditorMessages.Diagram_orientation_horizontal,
				SystemGraphicalEditorMessages.Diagram_orientation_vertical};

		for (int i = 0; i < orientations.length; i++) {
			// Inserts at index i, so horizontal is index 0 and vertical is index 1; processOK
			// relies on this order.
			orientationCombo.add(orientations[i],i);
		} 
		
		String lineStyles[] = new String[] {
				SystemGraphicalEditorMessages.Diagram_lineStyle_oblique,				
				SystemGraphicalEditorMessages.Diagram_lineStyle_rectilinear};

		for (int i = 0; i < lineStyles.length; i++) {
			lineStyleCombo.add(lineStyles[i],i);
		}
	}
	
	protected boolean processOK()
	{
		// Any index other than 0 counts as vertical, including -1 when nothing is selected.
		if (orientationCombo.getSelectionIndex() == 0) {
			isVertical = false;
		} else {
			isVertical = true;
		}
		lineStyle = lineStyleCombo.getText();
		orientation = orientationCombo.getText();
		if (setAsPreferenceButton.getSelection()) {
			// The stored values are the displayed labels, not indexes, so readers of these keys
			// must compare them against the same message strings.
			preferenceStore.setValue("com.ibm.etools.systems.application.visual.editor.preference.orientation", orientationCombo.getText());
			preferenceStore.setValue("com.ibm.etools.systems.application.visual.editor.preference.linestyle", lineStyleCombo.getText());
		}
		return true;
	}

   /**
    * Return the orientation value entered by the user.
    * True is vertical, False is horizontal
    */
   public boolean isVertical() {
	   return isVertical;
   }

   /**
    * Return the line style entered by the user.
    */
   public String getLineStyle() {
	   return lineStyle;
   }
   
	protected void initDialogSettings() {
		// If the constructor's orientation or line style matches no item, indexOf returns -1,
		// which SWT's select ignores, so that combo starts with no selection.
		orientationCombo.select(orientationCombo.indexOf(orientation));
		lineStyleCombo.select(lineStyleCombo.indexOf(lineStyle));
		
		// Cleared every time the dialog opens, so preferences are written only when the user ticks
		// the box in that session.
		setAsPreferenceButton.setSelection(false);
		orientationCombo.setFocus();
	}

}
