package com.ibm.etools.pd.ras.editors;

import com.ibm.etools.pd.ras.RASPlugin;
import com.ibm.etools.pd.ras.help.ContextIds;
import com.ibm.etools.pd.ras.util.GridUtil;
import com.ibm.etools.pd.ras.util.RASWidgetFactory;
import com.ibm.etools.symptomdb.TRCDirective;
import com.ibm.etools.symptomdb.TRCRuntime;
import com.ibm.etools.symptomdb.TRCSolution;
import com.ibm.etools.symptomdb.impl.SymptomDBFactoryImpl;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * DirectiveDetails is the widget for entering/editing a Directive
 */

public class DirectiveDetails extends Composite implements IDetails, Listener {
	private static final String kCBIBMCopyright = "Example Corp. Confidential OCO Source Materials 5724-D14 (c) Copyright Example Corp. 2002"; //$NON-NLS-1$

	private CCombo cmbDirective;
	private Text txtInfo;
	private Text txtFFDC;
	private ArrayList directiveRegistry = null;
	private SymptomDBEditor editor;
	private SymptomDBFactoryImpl objFactory = null;
	private TRCDirective currentSel = null;
	private boolean isDisplaying = false;

	private final String NL = System.getProperties().getProperty("line.separator"); //$NON-NLS-1$


	/**
	 * Constructor
	 */
	public DirectiveDetails(RASWidgetFactory factory, Composite container, int style) {
		super(container, style);
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		setLayout(layout);
		setLayoutData(GridUtil.createFill());

		// Directive section
		factory.createLabel(this, RASPlugin.getResourceString("STR_DIRECTIVE_LABEL"), SWT.NONE); //$NON-NLS-1$
		cmbDirective = factory.createCombo(this, SWT.READ_ONLY);
		GridData	gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.widthHint = 350;
		cmbDirective.setLayoutData(gridData);

		factory.createCompositeSeparator(this);

		factory.createLabel(this, RASPlugin.getResourceString("STR_DIRECTIVE_DESC_LABEL"), SWT.NONE).setLayoutData(new GridData(GridData.FILL_HORIZONTAL)); //$NON-NLS-1$
		txtInfo = factory.createText(this, "", SWT.NONE | SWT.V_SCROLL | SWT.H_SCROLL | SWT.MULTI); //$NON-NLS-1$
		gridData = new GridData(GridData.FILL_BOTH);
		gridData.widthHint = 350;
		txtInfo.setLayoutData(gridData);

		factory.createLabel(this, RASPlugin.getResourceString("STR_FFDC_LABEL"), SWT.NONE).setLayoutData(new GridData(GridData.FILL_HORIZONTAL)); //$NON-NLS-1$
		txtFFDC = factory.createText(this, "", SWT.NONE); //$NON-NLS-1$
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.widthHint = 350;
		txtFFDC.setLayoutData(gridData);

		// help ids
		WorkbenchHelp.setHelp(cmbDirective, ContextIds.SYMDB_EDITOR_DIRECTIVE);
		WorkbenchHelp.setHelp(txtInfo, ContextIds.SYMDB_EDITOR_DIRECTIVE_DESCRIPTION);
		WorkbenchHelp.setHelp(txtFFDC, ContextIds.SYMDB_EDITOR_DIRECTIVE_FFDC);

		// register listeners
		cmbDirective.addListener(SWT.Selection, this);
		txtInfo.addListener(SWT.Modify, this);
		txtFFDC.addListener(SWT.Modify, this);
	}

	/**
	 * Fills the combo and the directive registry from the editor's model.
	 */
	public void init(SymptomDBEditor editor) {
		this.editor = editor;

		objFactory = RASPlugin.getDefault().getSymptomDBFactory();

		List items = editor.getModel().getDirectives();

		cmbDirective.add(RASPlugin.getResourceString("STR_NEW_DIRECTIVE_LABEL")); //$NON-NLS-1$
		for (int i = 0; i < items.size(); i++) {
			String desc = ((TRCDirective) items.get(i)).getDescription();
			String firstLine = getFirstLineFrom(desc);
			cmbDirective.add(firstLine);
		}

		directiveRegistry = new ArrayList();
		// add the dummy directive to this registry
		TRCDirective dummyObject = objFactory.createTRCDirective();
		dummyObject.setDescription(RASPlugin.getResourceString("STR_NEW_DIRECTIVE_LABEL")); //$NON-NLS-1$
		dummyObject.setDirectiveString(""); //$NON-NLS-1$
		directiveRegistry.add(0, dummyObject);
		directiveRegistry.addAll(items);
	}

	/**
	 * @see IDetails#display(EObject)
	 */
	public void display(EObject obj) {
		// flag this so that listeners are not triggered
		isDisplaying = true;
		currentSel = (TRCDirective) obj;
		String desc = currentSel.getDescription();
		txtInfo.setText(desc);
		String firstLine = getFirstLineFrom(desc);
		cmbDirective.setText(firstLine);
		txtFFDC.setText(currentSel.getDirectiveString());

		int index = directiveRegistry.indexOf(currentSel);
		if (index > -1) {
			// set the text box info
			desc = currentSel.getDescription();
			txtInfo.setText(desc);
			firstLine = getFirstLineFrom(desc);
			cmbDirective.setText(firstLine);
			cmbDirective.setEnabled(false);
			String ffdc = currentSel.getDirectiveString();
			txtFFDC.setText(ffdc);
		} else {
			cmbDirective.setEnabled(true);
			cmbDirective.select(0); // select new directive
		}

		// turn off the flag so that listeners can be triggered
		isDisplaying = false;
	}

	/**
	 * Gives the focus to the description box and selects its text.
	 */
	public void setFocusToTextBox() {
		txtInfo.setFocus();
		txtInfo.setSelection(0, txtInfo.getText().length());
	}

	/**
	 * @see IDetails#updateCurrentSelection(EObject)
	 */
	public boolean updateCurrentSelection(EObject obj) {

		if (cmbDirective.getSelectionIndex() == 0) { //"ADD NEW DIRECTIVE"
			currentSel = (TRCDirective) obj;
			currentSel.setDescription(txtInfo.getText());
			currentSel.setDirectiveString(txtFFDC.getText());

			if (directiveRegistry.indexOf(currentSel) < 0) {
				// add this to the registry
				updateDirectiveRegistry(currentSel, true);
			}
		} else if (cmbDirective.isEnabled()) { // if it is edit mode
			// [a]add this object as child, also add parent to this object as a
			// reference
			TRCSolution solParent = (TRCSolution) editor.detailsPage.getParentOfCurrentSel();
			TRCRuntime runtime = (TRCRuntime) editor.detailsPage.getTreeRoot();

			// [a1]remove the old selection from the directive registry
			updateDirectiveRegistry(currentSel, false);
			currentSel.setDescription(txtInfo.getText());
			currentSel.setDirectiveString(txtFFDC.getText());
			((List)currentSel.getSolutions()).add(solParent);
			// [a2]add the new selection to the combo and directive registry
			updateDirectiveRegistry(currentSel, true);

			// [b]remove the dummy directive you created in the core model
			removeNewDirective((TRCDirective)obj, solParent, runtime);

		} else {
			// [a1]remove the old selection from the directive registry
			updateDirectiveRegistry(currentSel, false);
			currentSel = (TRCDirective) obj;
			currentSel.setDescription(txtInfo.getText());
			currentSel.setDirectiveString(txtFFDC.getText());
			// [a2]add the new selection to the combo and directive registry
			updateDirectiveRegistry(currentSel, true);

		}
		return true;
	}

	/**
	 * @see Listener#handleEvent(Event)
	 */
	public void handleEvent(Event event) {
		Widget widget = event.widget;
		if (widget == cmbDirective ||
			widget == txtInfo ||
			widget == txtFFDC) {

			boolean validModification = false;


			if (widget == cmbDirective) {
				int index = cmbDirective.getSelectionIndex();
				currentSel = (TRCDirective)directiveRegistry.get(index);
				txtInfo.setText(currentSel.getDescription());
				txtFFDC.setText(currentSel.getDirectiveString());
			}

			if (widget == txtInfo && !isDisplaying) {
				validModification = editor.validateState(txtInfo, this, currentSel.getDescription());
			}
			if (widget == txtFFDC && !isDisplaying) {
				validModification = editor.validateState(txtFFDC, this, currentSel.getDirectiveString());
			}

			if (currentSel != null && !isDisplaying && validModification) {
				editor.updateUIDirtyStatus(true);
				editor.updateModelDirtyStatus(true);
			}
		}
	}

	/**
	 * Remove the new directive, that you added in the core model
	 */
	private void removeNewDirective(TRCDirective tDirective, TRCSolution tSolution, TRCRuntime tRuntime){
		((List)tSolution.getDirectives()).remove(tDirective);
		((List)tRuntime.getDirectives()).remove(tDirective);
		((List)tDirective.getSolutions()).remove(tSolution);

		// also remove this directive that you added to the registry
		directiveRegistry.remove(tDirective);
	}
	/**
	 * registers or unregisters this directive
	 * @param directive
	 */
	protected void updateDirectiveRegistry(TRCDirective directive, boolean isToAdd) {

		if (isToAdd) {
			// add this to the directive registry
			directiveRegistry.add(directive);
			// add this also to the combo box
			cmbDirective.add(getFirstLineFrom(directive.getDescription()));
		} else {
			if (directiveRegistry.indexOf(directive) > -1) {
				cmbDirective.remove(directiveRegistry.indexOf(directive));
				// remove this from directive registry
				directiveRegistry.remove(directive);
			}

		}
	}

	/**
	 * @return the text up to the first line break, or the whole text if there is none
	 */
	private String getFirstLineFrom(String desc) {
		int index = 0;
		index = desc.indexOf("\r\n"); //$NON-NLS-1$

		// for now, if it is not a Windows similated environment, see if it is a Linux system
		if (index < 0) {
			index = desc.indexOf("\n"); //$NON-NLS-1$
		}

		String firstLine = desc;

		// if no line seperator is found just return the desc
		if (index > -1) {
			firstLine = desc.substring(0, index);
		}

		return firstLine;
	}

	/**
	 * @return the text after the first line break, or an empty string if there is none
	 */
	private String getDirectiveStringFrom(String desc) {

		int index = 0;
		String separator = "\r\n"; //$NON-NLS-1$
		index = desc.indexOf(separator);

		// for now, if it is not a Windows similated environment, see if it is a Linux system
		if (index < 0) {
			separator = "\n"; //$NON-NLS-1$
			index = desc.indexOf(separator);
		}

		String restOfthedirective = ""; //$NON-NLS-1$

		// if no line seperator is found return an empty string
		if (index > -1) {
			restOfthedirective = desc.substring(index + separator.length());
		}

		return restOfthedirective;
	}
}
