/*
 * Lets the user move web service operations between an available list and a selected list, each a
 * WSFunction vector mirrored by an SWT List. internalize loads both vectors from the model, drops
 * already-selected UDFs from the available one, and auto-selects a lone operation. The four arrow
 * buttons then move entries, and every move ends in refreshLists, which rebuilds both lists from
 * the vectors and records whether any selected name exceeds its function's maximum UDF name
 * length. getStatus turns that state into a message, and externalize hands the selected vector
 * back to the model.
 */
package com.ibm.etools.webservice.udf.pages;

import com.ibm.etools.webservice.udf.WSUDFGeneratorModel;
import com.ibm.etools.webservice.udf.nls.WSUDFMessages;
import com.ibm.etools.webservice.udf.wsUDFGen.WSFunction;

import java.text.MessageFormat;
import java.util.Vector;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.command.internal.env.ui.widgets.SimpleWidgetDataContributor;
import org.eclipse.wst.command.internal.env.ui.widgets.WidgetDataEvents;

public class UDFSelectPage extends SimpleWidgetDataContributor implements
		Listener {

	private WSUDFGeneratorModel model;

	private Listener statusListener_;

	// Holds the operations (UDFs) available from selected WSDL file
	private Vector availableOperations = new Vector();
	/**
	 * Functions chosen by the user; after each refreshLists, position i here is row i of
	 * selectedUDFList.
	 */
	private Vector selectedUDFs = new Vector();

	private List selectedUDFList;
	private static final String INFOPOP_SELECTED = "com.ibm.etools.webservice.udf.udf_selected"; //$NON-NLS-1$

	private List availableOperationsList;
	private static final String INFOPOP_AVAILABLE = "com.ibm.etools.webservice.udf.udf_available"; //$NON-NLS-1$

	private Button addAllPB;
	private static final String INFOPOP_ADD_ALL = "com.ibm.etools.webservice.udf.udf_moveallright"; //$NON-NLS-1$
	private Button addUDFPB;
	private static final String INFOPOP_ADD_SELECTED = "com.ibm.etools.webservice.udf.udf_moveright"; //$NON-NLS-1$
	private Button removeAllPB;
	private static final String INFOPOP_REMOVE_ALL = "com.ibm.etools.webservice.udf.udf_moveallleft"; //$NON-NLS-1$
	private Button removeUDFPB;
	private static final String INFOPOP_REMOVE_SELECTED = "com.ibm.etools.webservice.udf.udf_moveleft"; //$NON-NLS-1$

	// Flag used to determine if any of the UDFs in the selected
	// list were truncated
	private boolean isTruncated;

	// The maximum UDF Name Length
	private int maxNameLen;

	public UDFSelectPage(WSUDFGeneratorModel model) {
		super();
		this.model = model;
	}

	public WidgetDataEvents addControls(Composite page, Listener statusListener) {
		statusListener_ = statusListener;

		Composite contentComposite;
		Composite availableComposite;
		Composite buttonsComposite;
		Composite selectedComposite;

		contentComposite = new Composite(page, SWT.NONE); // one composite
															// holds all
		GridLayout gridLayout = new GridLayout();
		// Three columns: the available list, the column of arrow buttons, and the selected list.
		gridLayout.numColumns = 3;
		gridLayout.verticalSpacing = 0;
		gridLayout.horizontalSpacing = 0;
		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 0;
		contentComposite.setLayout(gridLayout);
		contentComposite.setLayoutData(new GridData(GridData.FILL_BOTH)); 

		// =============================
		// Available operations list
		// =============================
		// availableComposite contains the label and list for the available
		// operations
		availableComposite = new Composite(contentComposite, SWT.NONE);
		gridLayout = new GridLayout();
		availableComposite.setLayout(gridLayout);
		availableComposite.setLayoutData(new GridData(GridData.FILL_BOTH));

		Label availableLabel = new Label(availableComposite, SWT.WRAP);
		availableLabel.setText(WSUDFMessages._UI_AVAILABLEOPS);
		availableOperationsList = new List(availableComposite, SWT.MULTI | SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);
		GridData gd;
		gd = new GridData(GridData.FILL_BOTH);
		availableOperationsList.setLayoutData(gd);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(availableOperationsList, INFOPOP_AVAILABLE);

		// =============================
		// Add/Remove operations buttons
		// =============================
		// buttonsComposite contains the buttons for adding operations to
		// and removing from
		// the selections list
		buttonsComposite = new Composite(contentComposite, SWT.NONE);
		GridLayout buttonsLayout = new GridLayout();
		buttonsLayout.verticalSpacing = 10;
		buttonsComposite.setLayout(buttonsLayout);

		addAllPB = new Button(buttonsComposite, SWT.PUSH);
		addAllPB.setText("  >>  "); //$NON-NLS-1$
		addAllPB.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_CENTER));
		addAllPB.addListener(SWT.Selection, this);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(addAllPB, INFOPOP_ADD_ALL);

		addUDFPB = new Button(buttonsComposite, SWT.PUSH);
		addUDFPB.setText("   >   "); //$NON-NLS-1$
		addUDFPB.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_CENTER));
		addUDFPB.addListener(SWT.Selection, this);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(addUDFPB, INFOPOP_ADD_SELECTED);

		removeUDFPB = new Button(buttonsComposite, SWT.PUSH);
		removeUDFPB.setText("   <   "); //$NON-NLS-1$
		removeUDFPB.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_CENTER));
		removeUDFPB.addListener(SWT.Selection, this);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(removeUDFPB, INFOPOP_REMOVE_SELECTED);

		removeAllPB = new Button(buttonsComposite, SWT.PUSH);
		removeAllPB.setText("  <<  "); //$NON-NLS-1$
		removeAllPB.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_CENTER));
		removeAllPB.addListener(SWT.Selection, this);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(removeAllPB, INFOPOP_REMOVE_ALL);

		// =============================
		// Selected operations list
		// =============================
		// selectedComposite contains the label and list for the
		// selected operations
		selectedComposite = new Composite(contentComposite, SWT.NONE);
		gridLayout = new GridLayout();
		selectedComposite.setLayout(gridLayout);
		selectedComposite.setLayoutData(new GridData(GridData.FILL_BOTH));

		Label selectedLabel = new Label(selectedComposite, SWT.WRAP);
		selectedLabel.setText(WSUDFMessages._UI_SELECTEDOPS);
		selectedUDFList = new List(selectedComposite, SWT.MULTI | SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);
		gd = new GridData(GridData.FILL_BOTH);
		selectedUDFList.setLayoutData(gd);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(selectedUDFList, INFOPOP_SELECTED);

		return this;
	}

	/**
	 * Each button runs its own handler, then the status listener is notified. refreshLists also
	 * notifies it when the selected vector exists, so a move notifies it twice.
	 */
	public void handleEvent(Event event) {
		if (event.widget == addAllPB)
			handleAddAllEvent();

		if (event.widget == addUDFPB)
			handleAddEvent();

		if (event.widget == removeUDFPB)
			handleRemoveEvent();

		if (event.widget == removeAllPB)
			handleRemoveAllEvent();

		statusListener_.handleEvent(null);
	}

	private void handleAddAllEvent() {

		// All available entries are appended after the current selection in their existing order,
		// and only then is the available vector emptied.
		if (selectedUDFs != null && availableOperations != null)
			selectedUDFs.addAll(availableOperations);
		if (availableOperations != null)
			availableOperations.removeAllElements();

		refreshLists();
	}

	private void handleAddEvent() {
		int[] selected = availableOperationsList.getSelectionIndices();
		if (availableOperations != null) {
			for (int i = 0; i < availableOperationsList.getSelectionCount(); i++) {
				// Each earlier removal shifts later entries down by one, so subtracting i turns an
				// original index into the current one. For example, with selections {1, 3}, index
				// 1 is moved first, and the entry that was at 3 is now at 3 - 1 = 2.
				selectedUDFs.add(availableOperations.elementAt(selected[i] - i));
				availableOperations.remove(selected[i] - i);
			}
		}
		refreshLists();
	}

	private void handleRemoveEvent() {
		if (availableOperations != null) {
			int[] selected = selectedUDFList.getSelectionIndices();
			for (int i = 0; i < selectedUDFList.getSelectionCount(); i++) {
				// Same index shifting as in handleAddEvent. Returned entries are appended to the
				// end of the available vector rather than put back at their old position.
				availableOperations.add(selectedUDFs.elementAt(selected[i] - i));
				selectedUDFs.remove(selected[i] - i);
			}
			refreshLists();
		}
	}

	private void handleRemoveAllEvent() {
		if (availableOperations != null)
			availableOperations.addAll(selectedUDFs);
		if (selectedUDFs != null)
			selectedUDFs.removeAllElements();
		refreshLists();
	}

	/**
	 * Both SWT lists are rebuilt from scratch from the vectors: available rows show operation
	 * names, and selected rows show UDF names.
	 */
	private void refreshLists() {
		availableOperationsList.removeAll();
		if (availableOperations != null) {
			for (int i = 0; i < availableOperations.size(); i++) {
				availableOperationsList.add(((WSFunction) availableOperations.elementAt(i)).getOperationName());
			}
		}

		selectedUDFList.removeAll();

		if (selectedUDFs != null) {
			WSFunction wsFun;

			isTruncated = false;

			// Once one function's operation name is longer than its limit, isTruncated stays true
			// for the rest of the loop, and every later function overwrites maxNameLen with its
			// own limit. For example, with limits 18 then 10 and only the first name too long,
			// getStatus reports 10.
			maxNameLen = 18;

			for (int i = 0; i < selectedUDFs.size(); i++) {
				wsFun = (WSFunction) selectedUDFs.elementAt(i);

				// The row shows the UDF name, but truncation is judged on the length of the
				// operation name against that function's maximum UDF name length.
				selectedUDFList.add(wsFun.getUDFName());

				// Check to see if the UDF Name is truncated.
				if (isTruncated || wsFun.getOperationName().length() > wsFun.getMaxUdfNameLength()) {
					maxNameLen = wsFun.getMaxUdfNameLength();
					isTruncated = true;
				}
			}
			statusListener_.handleEvent(null);
		}
	}

	/**
	 * Checks run in priority order: an empty selection in the model's vector is an ERROR, then
	 * truncation is INFO naming maxNameLen, then a service whose two lists hold exactly one
	 * operation in total gets an INFO description; otherwise OK.
	 */
	public IStatus getStatus() {
		IStatus status = Status.OK_STATUS;
		// if no UDF is selected
		if(model.getSelectedFunctionsVector().size() < 1)
			status = new Status(IStatus.ERROR, "com.ibm.etools.webservice.udf", IStatus.ERROR, WSUDFMessages._UI_NOUDFSELECTED, null); //$NON-NLS-1$
		// warn user any functions were truncated
		else if(isTruncated){
			status = new Status(IStatus.INFO, "com.ibm.etools.webservice.udf", IStatus.INFO, //$NON-NLS-1$
				MessageFormat.format(WSUDFMessages._UI_UDF_TRUNCATION_MSG, 
								new String[]{Integer.toString(maxNameLen)}), null);
		}
		else if(availableOperations != null && selectedUDFs != null && availableOperations.size()+selectedUDFs.size() == 1)
			status = new Status(IStatus.INFO, "com.ibm.etools.webservice.udf", IStatus.INFO, WSUDFMessages._UI_UDFDESCR, null); //$NON-NLS-1$
		return status;
	}

	public void internalize() {
		availableOperations = model.getAvailableFunctionsVector();
		selectedUDFs = model.getSelectedFunctionsVector();

		// A missing selected vector is replaced by an empty one, so the later size checks and
		// refreshLists can use it without a null test.
		if (selectedUDFs == null) {
			selectedUDFs = new Vector();
		} else if (availableOperations != null && availableOperations.size() > 0) {
			// Remove already selected UDFs from the available operations
			int opCount, udfCount;
			// For each selected UDF, a linear search finds the first available entry with an equal
			// UDF name and removes it. For example, selected {B} and available {A, B, C} match at
			// index 1 and leave {A, C}. The loop stops at the first selected UDF with no match, or
			// once the available vector is empty, so elementAt is never called on an empty vector.
			for (udfCount = 0; udfCount < selectedUDFs.size(); udfCount++) {
				opCount = 0;
				while (!(((WSFunction) (selectedUDFs.elementAt(udfCount)))
						.getUDFName()).equals(((WSFunction) (availableOperations
						.elementAt(opCount))).getUDFName())) {
					opCount++;
					if (opCount >= availableOperations.size())
						break;
				}

				if (opCount >= availableOperations.size())
					break;

				availableOperations.removeElementAt(opCount);
				if (availableOperations.size() == 0)
					break;
			}
		}

		// A service with exactly one remaining operation and nothing selected has that operation
		// moved to the selected side automatically.
		if (availableOperations != null && availableOperations.size() == 1
				&& selectedUDFs.size() == 0) {
			selectedUDFs.addAll(availableOperations);
			availableOperations.removeAll(selectedUDFs);
		}
		model.setLoopCount(0);
		refreshLists();
	}

	/**
	 * Runs when the page is left, so the model sees every add and remove made on this page.
	 */
	public void externalize() {
		// Set the selectedFunctionVector in the model so
		// that it knows which operations the user selected
		model.setSelectedFunctionsVector(selectedUDFs);
	}
}
