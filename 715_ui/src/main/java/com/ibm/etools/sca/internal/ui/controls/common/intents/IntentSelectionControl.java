/*
 * Builds a two-column form where the user either picks predefined intents from a table or types
 * one intent name. The constructor wraps the given QNames as LockableQName rows. createControlArea
 * must then run before saveCompositeValues or getUserDefinedIntentText, because the widget fields
 * stay null until it does. The owning dialog calls saveCompositeValues on OK, and
 * getSelectedQNames then returns the result. When a NewIntentSelectionDialog is passed in,
 * switching radios clears its message area.
 */
package com.ibm.etools.sca.internal.ui.controls.common.intents;

import com.ibm.etools.sca.internal.core.utils.intents.IntentUtils;
import com.ibm.etools.sca.internal.core.utils.intents.LockableQName;
import com.ibm.etools.sca.internal.ui.controls.ControlMessages;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.eclipse.wst.ws.service.policy.IServicePolicy;

public class IntentSelectionControl extends Composite {
	private Text userDefinedIntentText;
	private Button usePredefinedIntents;
	private List<QName> selectedQNameList;
	/**
	 * The viewer receives this array as its input, and the content provider returns this array
	 * whatever input it is given.
	 */
	private LockableQName[] intentsToShow;
	private TableViewer viewer;
	private Text description;
	private NewIntentSelectionDialog dialog;

	public IntentSelectionControl(Composite parent, int style, List<QName> intentsToShow) {
		super(parent, style);
		this.intentsToShow = new LockableQName[intentsToShow.size()];
		IntentUtils.copyToLockableArray(this.intentsToShow, intentsToShow, 0, false);
	}
	
	// Constructor for use in a NewIntentSelectionDialog, whose message area is cleared on radio changes
	public IntentSelectionControl(Composite parent, int style, List<QName> intentsToShow, NewIntentSelectionDialog dialog) {
		super(parent, style);
		this.intentsToShow = new LockableQName[intentsToShow.size()];
		IntentUtils.copyToLockableArray(this.intentsToShow, intentsToShow, 0, false);
		this.dialog = dialog;
	}
	
	
	/**
	 * Returns null until saveCompositeValues has run.
	 */
	public List<QName> getSelectedQNames() {
		return selectedQNameList;
	}

	
	/**
	 * GridLayout fills two columns row by row: the predefined radio sits beside the description
	 * label, the table beside the description box, and the user-defined radio beside a blank
	 * label. The text field is also followed by a blank label, the hint spans both columns, and a
	 * last blank label ends the form. The blank labels keep the text field under its radio.
	 */
	public Control createControlArea() {
		GridData data = new GridData(GridData.FILL_BOTH);
		data.minimumWidth = 400;
		data.minimumHeight = 200;
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		setLayoutData(data);
		setLayout(layout);
		usePredefinedIntents = new Button(this, SWT.RADIO);
		usePredefinedIntents.setText(ControlMessages.IntentSelectionControl_1);
		
		Label descriptionLabel = new Label(this, SWT.NONE);
		descriptionLabel.setText(ControlMessages.IntentSelectionControl_4);
		
		final Table table = new Table(this, SWT.MULTI | SWT.BORDER);
		viewer = new TableViewer (table);
		GridData gd = new GridData(GridData.FILL_BOTH);
		gd.horizontalIndent=17;
		gd.heightHint=30;
		gd.grabExcessVerticalSpace = true;
		table.setLayoutData(gd);
		
		viewer.setLabelProvider(new IntentQNameLabelProvider());
		viewer.setContentProvider(new IStructuredContentProvider() {
			public void dispose() {
			}

			public Object[] getElements(Object inputElement) {
				return intentsToShow;
			}

			public void inputChanged(Viewer viewer, Object oldInput,
					Object newInput) {
			}
		});
		// description is assigned further down in this method, before any user selection can reach
		// this listener.
		viewer.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				List<LockableQName> lockableQNames = ((IStructuredSelection) viewer
						.getSelection()).toList();
				// Exactly one selected row shows that intent's policy description, looked up by
				// local name. Selecting zero or two rows clears the box.
				if (lockableQNames.size() == 1) {
					String intentName = lockableQNames.get(0).getQname()
							.getLocalPart();
					IServicePolicy policy = IntentUtils.getPolicyFromName(intentName);
					description.setText(policy.getDescriptor().getDescription());
				} else
					description.setText("");
			}
		});
		viewer.setInput(intentsToShow);

		description = new Text(this, SWT.BORDER | SWT.V_SCROLL | SWT.WRAP
				| SWT.READ_ONLY);
		gd = new GridData(GridData.FILL_BOTH);
		gd.heightHint = 100;
		gd.widthHint = 100;
		gd.grabExcessVerticalSpace=true;
		description.setLayoutData(gd);

		Button useUserDefinedIntent = new Button(this, SWT.RADIO);
		useUserDefinedIntent.setText(ControlMessages.IntentSelectionControl_2);
		
		new Label(this, SWT.NONE);	
		this.userDefinedIntentText = new Text(this, SWT.SINGLE|SWT.BORDER);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalIndent=17;
		data.widthHint = 100;
		this.userDefinedIntentText.setLayoutData(data);
		
		new Label(this, SWT.NONE);	
		Text hintText = new Text(this, SWT.READ_ONLY);
		hintText.setText(ControlMessages.IntentSelectionControl_3);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalIndent=17;
		data.horizontalSpan=2;
		hintText.setLayoutData(data);
		hintText.setBackground(getBackground());

		new Label(this, SWT.NONE);		

		// Radios in one parent form a group, so choosing the other radio also sends this button a
		// selection event with getSelection() false. That makes one listener enough for both
		// switches.
		usePredefinedIntents.addSelectionListener(new SelectionListener () {
			public void widgetDefaultSelected(SelectionEvent e) {
			}

			public void widgetSelected(SelectionEvent e) {
				handleRadioSelection (table, usePredefinedIntents.getSelection());
			}
		}
		);
		
		// setSelection sends no event, so the initial enabled state is applied by an explicit
		// call.
		usePredefinedIntents.setSelection(true);
		handleRadioSelection (table, true);
		return this;
	}
	
	/**
	 * Enables only the input that matches the chosen radio. When switching to a typed intent, it
	 * also clears the description of a table row.
	 */
	private void handleRadioSelection (Table table, boolean isPredefined) {
		table.setEnabled(isPredefined);
		this.userDefinedIntentText.setEnabled(!isPredefined);
		if (dialog != null) {
			dialog.setMessage ("");
		}
		if (!isPredefined) {
			description.setText("");
		}
	}
	
	/*
	 * Called by the dialog to store the entered intents.
	 */
	public void saveCompositeValues () {
		// With the table chosen, the selected rows become QNames. Otherwise an empty field gives
		// an empty list, not null, and any other text becomes a one-element list. A conversion
		// exception reaches the caller and leaves the previous list unchanged.
		if (usePredefinedIntents.getSelection()) {
			List<LockableQName> lockableQNames = ((IStructuredSelection) viewer
					.getSelection()).toList();
			this.selectedQNameList = IntentUtils.convertLockableToQName(lockableQNames);
		} else {
			String userIntent = this.userDefinedIntentText.getText();
			// Only an exactly empty string counts as no intent; text of spaces goes on to
			// conversion.
			if (userIntent.equals("")) {
				selectedQNameList = new ArrayList<QName>();
			} else {
				List<String> intentList = new ArrayList<String>(1);
				intentList.add(userIntent);
				selectedQNameList = IntentUtils.convertToQName(intentList);
			}
		}
	}
	
	/*
	 * Returns the text of the user defined intent
	 */
	public  String getUserDefinedIntentText () {
		// Returns the raw text without trimming.
		return this.userDefinedIntentText.getText();
	}
}
