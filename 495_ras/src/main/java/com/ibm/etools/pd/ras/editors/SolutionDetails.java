package com.ibm.etools.pd.ras.editors;

import com.ibm.etools.pd.ras.RASPlugin;
import com.ibm.etools.pd.ras.help.ContextIds;
import com.ibm.etools.pd.ras.util.GridUtil;
import com.ibm.etools.pd.ras.util.RASWidgetFactory;
import com.ibm.etools.symptomdb.TRCRuntime;
import com.ibm.etools.symptomdb.TRCSolution;
import com.ibm.etools.symptomdb.TRCSymptom;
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
 * SolutionDetails is the widget for entering/editing a Solution
 */

public class SolutionDetails extends Composite implements IDetails, Listener {
	private static final String kCBIBMCopyright = "Example Corp. Confidential OCO Source Materials 5724-D14 (c) Copyright Example Corp. 2002"; //$NON-NLS-1$

	private Text txtInfo;
	private CCombo cmbSolution;
	private ArrayList solutionRegistry = null;
	private SymptomDBEditor editor;
	private SymptomDBFactoryImpl objFactory = null;
	private TRCSolution currentSel = null;
	private boolean isDisplaying = false;

	/**
	 * Constructor
	 */
	public SolutionDetails(RASWidgetFactory factory, Composite container, int style) {
		super(container, style);
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		setLayout(layout);
		setLayoutData(GridUtil.createFill());

		// Solution section
		factory.createLabel(this, RASPlugin.getResourceString("STR_SOLUTION_LABEL"), SWT.NONE); //$NON-NLS-1$
		cmbSolution = factory.createCombo(this, SWT.READ_ONLY);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.widthHint = 350; // Fix width.
		cmbSolution.setLayoutData(gridData);

		factory.createCompositeSeparator(this);

		factory.createLabel(this, RASPlugin.getResourceString("STR_SI_DETAILS_LABEL"), SWT.NONE).setLayoutData(new GridData(GridData.FILL_HORIZONTAL)); //$NON-NLS-1$

		txtInfo = factory.createText(this, "", SWT.NONE | SWT.V_SCROLL | SWT.H_SCROLL | SWT.MULTI); //$NON-NLS-1$
		gridData = new GridData(GridData.FILL_BOTH);
		gridData.heightHint = 45;
		gridData.widthHint = 350;
		gridData.verticalSpan = 3;
		txtInfo.setLayoutData(gridData);

		// help ids
		WorkbenchHelp.setHelp(cmbSolution, ContextIds.SYMDB_EDITOR_SOLUTION);
		WorkbenchHelp.setHelp(txtInfo, ContextIds.SYMDB_EDITOR_SOLUTION_DESCRIPTION);

		// register listeners
		cmbSolution.addListener(SWT.Selection, this);
		txtInfo.addListener(SWT.Modify, this);
	}

	/**
	 * Fills the combo and the solution registry from the editor's model.
	 */
	public void init(SymptomDBEditor editor) {
		this.editor = editor;

		objFactory = RASPlugin.getDefault().getSymptomDBFactory();

		List items = editor.getModel().getSolutions();

		cmbSolution.add(RASPlugin.getResourceString("STR_NEW_SOLUTION_LABEL")); //$NON-NLS-1$
		for (int i = 0; i < items.size(); i++) {
			String desc = ((TRCSolution) items.get(i)).getDescription();
			String firstLine = getFirstNonBlankLineFrom(desc);
			cmbSolution.add(firstLine);
		}

		solutionRegistry = new ArrayList();
		// add the dummy solution to this registry
		TRCSolution dummyObject = objFactory.createTRCSolution();
		dummyObject.setDescription(RASPlugin.getResourceString("STR_NEW_SOLUTION_LABEL")); //$NON-NLS-1$
		solutionRegistry.add(0, dummyObject);
		solutionRegistry.addAll(items);
	}

	/**
	 * @see IDetails#display(EObject)
	 */
	public void display(EObject obj) {
		// flag this so that listeners are not triggered
		isDisplaying = true;
		currentSel = (TRCSolution) obj;
		int index = solutionRegistry.indexOf(currentSel);
		if (index > -1) {
			// set the text box info
			txtInfo.setText(currentSel.getDescription());
			String firstLine = getFirstNonBlankLineFrom(currentSel.getDescription());
			cmbSolution.setText(firstLine);
			cmbSolution.setEnabled(false);
		} else {
			txtInfo.setText(currentSel.getDescription());
			cmbSolution.setEnabled(true);
			cmbSolution.select(0); // select new solution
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
	 * @see Listener#handleEvent(Event)
	 */
	public void handleEvent(Event event) {
		Widget widget = event.widget;
		if (widget == cmbSolution || widget == txtInfo) {
			boolean validModification = false;

			if (widget == cmbSolution) {
				int index = cmbSolution.getSelectionIndex();
				txtInfo.setText(((TRCSolution) solutionRegistry.get(index)).getDescription());
				currentSel = (TRCSolution)solutionRegistry.get(index);
			}
			if (widget == txtInfo && !isDisplaying) {
				validModification = editor.validateState(txtInfo, this, currentSel.getDescription());
			}

			if (currentSel != null && !isDisplaying && validModification) {
				editor.updateUIDirtyStatus(true);
				editor.updateModelDirtyStatus(true);
			}
		}
	}

	/**
	 * @see IDetails#updateCurrentSelection(EObject)
	 */
	public boolean updateCurrentSelection(EObject obj) {
		if (cmbSolution.getSelectionIndex() == 0) { //"ADD NEW SOLUTION"
			currentSel = (TRCSolution) obj;
			currentSel.setDescription(txtInfo.getText());

			if (solutionRegistry.indexOf(currentSel) < 0) {
				// add this to the registry
				updateSolutionRegistry(currentSel, true);
			}
		} else if (cmbSolution.isEnabled()) { // if it is edit mode
			// [a]add this object as child, also add parent to this object as a
			// reference
			TRCSymptom sympParent = (TRCSymptom) editor.detailsPage.getParentOfCurrentSel();
			TRCRuntime runtime = (TRCRuntime) editor.detailsPage.getTreeRoot();

			// [a1]remove the old selection from the solution registry
			updateSolutionRegistry(currentSel, false);
			currentSel.setDescription(txtInfo.getText());
			((List)sympParent.getSolutions()).add(currentSel);
			((List)currentSel.getSymptoms()).add(sympParent);
			// [a2]add the new selection to the combo and solution registry
			updateSolutionRegistry(currentSel, true);

			// [b]remove the dummy solution you created in the core model
			removeNewSolution((TRCSolution)obj, sympParent, runtime);

		} else {
			// [a1]remove the old selection from the solution registry
			updateSolutionRegistry(currentSel, false);
			currentSel = (TRCSolution) obj;
			currentSel.setDescription(txtInfo.getText());
			// [a2]add the new selection to the combo and solution registry
			updateSolutionRegistry(currentSel, true);

		}
		return true;
	}

	/**
	 * registers or unregisters this solution
	 * @param solution
	 */
	protected void updateSolutionRegistry(TRCSolution solution, boolean isToAdd) {

		if (isToAdd) {
			// add this to the solution registry
			solutionRegistry.add(solution);
			// add this also to the combo box
			cmbSolution.add(getFirstNonBlankLineFrom(solution.getDescription()));
		} else {
			if (solutionRegistry.indexOf(solution) > -1) {
				cmbSolution.remove(solutionRegistry.indexOf(solution));
				// remove this from solution registry
				solutionRegistry.remove(solution);
			}

		}
	}

	/**
	 * Remove the new solution, that you added in the core model
	 */
	private void removeNewSolution(TRCSolution tSolution, TRCSymptom tSymp, TRCRuntime tRuntime){
		((List)tSymp.getSolutions()).remove(tSolution);
		((List)tRuntime.getSolutions()).remove(tSolution);
		((List)tSolution.getSymptoms()).remove(tSymp);

		// also remove this solution that you added to the registry
		solutionRegistry.remove(tSolution);
	}

	/**
	 * @return the solution registry
	 */
	protected ArrayList getSolutionRegistry() {
		return solutionRegistry;
	}

	/**
	 * As the name suggests, this returns the first non-blank line
	 * from the given String
	 * @return
	 */
	private String getFirstNonBlankLineFrom(String desc) {

		int start, end;
		String l_substring = ""; //$NON-NLS-1$

		// See if it is Windows environment
		String separator = "\r\n";		 //$NON-NLS-1$

		if (desc.indexOf(separator) < 0) {
			// for now, if it is not a Windows similated environment, see if it
			// is a Linux system
			separator = "\n"; //$NON-NLS-1$
			if (desc.indexOf(separator) < 0) {
				return desc;
			}
		}

		start = 0;
		end = 0;
		while (start <= desc.length()) {

			end = desc.indexOf(separator, start);

			if (end > -1) {
				l_substring = desc.substring(start, end);
				// if the string is not a blank, break from the loop
				if (!(l_substring.equals(""))) { //$NON-NLS-1$
					break;
				}
				start = end + separator.length();
			} else {
				// if the end is reached (end is not found to be >-1), break the loop
				l_substring = desc.substring(start);
				break;

			}
		}

		return l_substring;
	}
}
