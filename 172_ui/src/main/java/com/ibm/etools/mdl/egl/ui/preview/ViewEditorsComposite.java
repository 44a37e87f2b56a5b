/*
 * An SWT composite that lets the user edit a view's field displays, action triggers and, for list
 * views, pagination settings, and writes those edits back into the view. updateEditors loads the
 * two check-box viewers from the view and its data set, but only when the model reports that data
 * set as changed; updateModel rebuilds the view's lists from the checked rows. The
 * canUpdatePreviewNow flag is false while widgets are built or reloaded, and the selection,
 * text-modify and data-invalid callbacks call updateModel only when it is true. Zoom action
 * triggers are held in zoomActionTriggers between updateEditors and updateModel, so updateModel
 * expects updateEditors to have filled that list first.
 */
package com.ibm.etools.mdl.egl.ui.preview;

import com.ibm.etools.mdl.MdlContext;
import com.ibm.etools.mdl.ModelTool;
import com.ibm.etools.mdl.egl.ui.ContextIds;
import com.ibm.etools.mdl.egl.ui.MdlUIPlugin;
import com.ibm.etools.mdl.model.ActionTrigger;
import com.ibm.etools.mdl.model.DataSet;
import com.ibm.etools.mdl.model.DetailFieldDisplay;
import com.ibm.etools.mdl.model.DetailView;
import com.ibm.etools.mdl.model.DomainActionDescriptor;
import com.ibm.etools.mdl.model.ExtractField;
import com.ibm.etools.mdl.model.ExtractFieldDisplay;
import com.ibm.etools.mdl.model.ExtractView;
import com.ibm.etools.mdl.model.Field;
import com.ibm.etools.mdl.model.FieldDisplay;
import com.ibm.etools.mdl.model.ListFieldDisplay;
import com.ibm.etools.mdl.model.ListView;
import com.ibm.etools.mdl.model.View;
import com.ibm.etools.iseries.webtools.javabean.DataInvalidEvent;
import com.ibm.etools.iseries.webtools.javabean.IDataInvalidListener;

import java.util.Iterator;
import java.util.Vector;

import org.eclipse.emf.common.util.EList;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * ViewEditorsComposite
 * 
 * This composite consists of the fieldViewer, the actionViewer and a property
 * sheet used to edit the field displays and actions of a view.
 */
public class ViewEditorsComposite extends Composite implements
		ModifyListener, SelectionListener, IDataInvalidListener {
	/** Copyright statement. */
	public static final String copyright = "(c) Copyright IBM Corporation 2003.";

	/**
	 * Red foreground shown in the page-size text while its content is not an integer of at least
	 * 1.
	 */
	private static final org.eclipse.swt.graphics.Color ERROR_COLOR = new org.eclipse.swt.graphics.Color(
			null, 255, 0, 0);

	// flag, indicating whether the underlying data model can be updated
	private boolean canUpdatePreviewNow = false;

	// input data
	private Button paginationCheckbox;

	/**
	 * Holds the page-size label and text, and is shown or hidden with the pagination checkbox.
	 * Like the other pagination controls, it is created only for a ListView and stays null for
	 * other views.
	 */
	private Group paginationGroup;

	private Text pageSizeText;

	/**
	 * Original foreground of the page-size text, captured at creation so modifyText can restore it
	 * once an invalid value is corrected.
	 */
	private org.eclipse.swt.graphics.Color pageSizeTextColor;

	/**
	 * Lists candidate field displays; a row's checked state decides whether updateModel puts that
	 * display into the view.
	 */
	private FieldViewer fieldViewer;

	/**
	 * Lists non-zoom action triggers; updateModel puts checked rows into the view's action
	 * triggers and unchecked rows into its removed actions.
	 */
	private ActionViewer actionViewer;

	private PropertySheet propertySheet;

	private CTabItem propertyTab;

	private CTabFolder propertyFolder;

	/**
	 * Replaced by updateEditors only when both the old and the new view are ExtractViews, so
	 * getView can differ from the constructor argument.
	 */
	private View view;

	private PreviewComposite previewComposite;

	/**
	 * Triggers of type value 2, kept out of the action viewer. updateEditors rebuilds this list
	 * each time it gets past its changed-dataset check, and updateModel adds these triggers to the
	 * view first.
	 */
	private org.eclipse.emf.common.util.EList zoomActionTriggers;

	/**
	 * Three columns: the field viewer, a vertical separator and the action viewer share one row,
	 * while the pagination row and the property folder each span all three. view must be assigned
	 * before createContents, which branches on its type.
	 */
	public ViewEditorsComposite(Composite parent, int style, View view) {
		super(parent, style);

		this.view = view;

		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 3;
		gridLayout.makeColumnsEqualWidth = false;
		setLayout(gridLayout);
		setLayoutData(new GridData(GridData.FILL_BOTH));

		createContents();
	}

	protected ModelTool getModel() {
		return MdlContext.getTechManager().getModelTool();
	}

	/**
	 * Children are created in layout order, because GridLayout places them in the order they are
	 * added. The flag is set only as the last step, so no callback writes to the model during
	 * construction.
	 */
	protected void createContents() {
		if (view instanceof ListView) {
			Composite paginationCheckboxComposite = new Composite(this, SWT.NULL);
			GridLayout gridLayout = new GridLayout();
			gridLayout.numColumns = 2;
			gridLayout.marginWidth = 0;
			gridLayout.marginHeight = 0;
			paginationCheckboxComposite.setLayout(gridLayout);
			GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
			// Spanning three columns puts the pagination row on its own line above the viewers.
			gridData.horizontalSpan = 3;
			paginationCheckboxComposite.setLayoutData(gridData);

			paginationCheckbox = new Button(paginationCheckboxComposite,
					SWT.CENTER | SWT.CHECK);
			paginationCheckbox
					.setText(MdlUIPlugin.getResourceString("_PAGINATION_LABEL")); //$NON-NLS-1$

			// Pagination starts on with the group visible, matching the default page size of 20
			// set below.
			paginationCheckbox.setSelection(true);
			paginationCheckbox.addSelectionListener(this);
			org.eclipse.ui.help.WorkbenchHelp.setHelp(paginationCheckbox,
					ContextIds.PAGINATE_CHECK);

			paginationGroup = new Group(paginationCheckboxComposite, SWT.CENTER);
			paginationGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			GridLayout paginationGridLayout = new GridLayout();
			paginationGridLayout.numColumns = 2;
			paginationGridLayout.makeColumnsEqualWidth = false;
			paginationGroup.setLayout(paginationGridLayout);

			Label pageSizeLabel = new Label(paginationGroup, SWT.NULL);
			pageSizeLabel.setText(MdlUIPlugin
					.getResourceString("_PAGE_SIZE_LABEL")); //$NON-NLS-1$

			pageSizeText = new Text(paginationGroup, SWT.BORDER);
			pageSizeText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			// Set before the modify listener is added, so this initial text fires no modifyText
			// call; 20 is also the fallback value in updateModel.
			pageSizeText.setText("20"); //$NON-NLS-1$
			pageSizeTextColor = pageSizeText.getForeground();
			pageSizeText.addModifyListener(this);
			org.eclipse.ui.help.WorkbenchHelp.setHelp(pageSizeText,
					ContextIds.PAGE_SIZE);
		}

		fieldViewer = new FieldViewer(this, SWT.CHECK | SWT.BORDER
				| SWT.H_SCROLL | SWT.V_SCROLL);
		fieldViewer.getControl();
		fieldViewer.addDataInvalidListener(this);

		Label separator = new Label(this, SWT.SEPARATOR | SWT.VERTICAL);
		GridData separatorData = new GridData(GridData.FILL_VERTICAL);
		separator.setLayoutData(separatorData);

		actionViewer = new ActionViewer(this, SWT.CHECK | SWT.BORDER
				| SWT.H_SCROLL | SWT.V_SCROLL);
		actionViewer.getControl();
		actionViewer.addDataInvalidListener(this);

		propertyFolder = new CTabFolder(this, SWT.BOTTOM);
		GridData gridData = new GridData(GridData.FILL_BOTH);
		// Spans the full width below the viewer row.
		gridData.horizontalSpan = 3;
		propertyFolder.setLayoutData(gridData);
		propertyTab = new CTabItem(propertyFolder, SWT.NULL);
		propertyTab.setText(MdlUIPlugin
				.getResourceString("_PROPERTY_TAB_NAME")); //$NON-NLS-1$
		propertyTab.setImage(MdlUIPlugin.getImage("property.gif")); //$NON-NLS-1$

		propertySheet = new PropertySheet(this);
		propertySheet.createControl(propertyFolder);
		propertyTab.setControl(propertySheet.getControl());
		propertySheet.refresh();
		propertyFolder.setSelection(propertyTab);
		canUpdatePreviewNow = true;
	}

	/**
	 * Writes the editor state into the view. For a ListView, a checked box stores the parsed page
	 * size: "35" gives 35, "abc" gives 20, and any integer, including 0, is stored as parsed. An
	 * unchecked box always stores 20. Field displays are cleared and re-added from the checked
	 * viewer rows in viewer order.
	 */
	public void updateModel() {
		// Update pagination properties
		if (view instanceof ListView) {
			ListView lv = (ListView) view;
			lv.setPaginated(paginationCheckbox.getSelection());
			if (paginationCheckbox.getSelection()) {
				try {
					int pageSize = Integer.parseInt(pageSizeText.getText());
					lv.setPageSize(pageSize);
				} catch (NumberFormatException numberFormatException) {
					// use default page size (20) for any format exception
					lv.setPageSize(20);
				}
			} else {
				lv.setPageSize(20);
			}
		}

		// Clear the old displays, preparing to add the new displays.
		ModelTool.clearFieldDisplays(view);

		// Update field displays
		Vector ccv = null;
		EList fd = null;

		DetailView detailview = null;
		// All rows, checked or not; the loops below keep only the checked ones.
		ccv = fieldViewer.getAllElements();

		// Extract views hold ExtractFieldDisplay rows, while detail and list views hold
		// FieldDisplay rows. Any other view type leaves fd null and adds nothing.
		if (view instanceof ExtractView) {
			fd = ((ExtractView) view).getFieldDisplays();
			if (fd != null) {
				for (int i = 0; i < ccv.size(); i++) {
					ExtractFieldDisplay extractFieldDisplay = (ExtractFieldDisplay) ccv
							.elementAt(i);
					if (fieldViewer.checkboxTableViewer.getChecked(extractFieldDisplay))
						fd.add(extractFieldDisplay);
				}
			}

		} else {
			if (view instanceof DetailView) {
				detailview = (DetailView) this.view;
				fd = detailview.getFieldDisplays();
			} else if (view instanceof ListView) {
				fd = ((ListView) view).getFieldDisplays();
			}
			if (fd != null) {
				for (int i = 0; i < ccv.size(); i++) {
					FieldDisplay fd1 = (FieldDisplay) ccv.elementAt(i);
					if (fieldViewer.checkboxTableViewer.getChecked(fd1))
						fd.add(fd1);
				}

				// Applied only to a detail view that has an action trigger named exactly "Update"
				// (see isUpdatableView).
				if (view instanceof DetailView && isUpdatableView(detailview)) {
					getModel().setReadOnlyFieldDisplays(detailview);
				}
			}
		}

		// Update actions
		EList viewActionTriggers = view.getActionTriggers();
		// Both lists are cleared and rebuilt, so each action in the viewer ends up in exactly one
		// of them, and the zoom triggers always come first.
		EList modActionTriggers = view.getRemovedActions();
		viewActionTriggers.clear();
		modActionTriggers.clear();
		for (int i = 0; i < zoomActionTriggers.size(); i++) {
			viewActionTriggers.add(zoomActionTriggers.get(i));
		}
		ccv = actionViewer.getAllElements();
		int len = ccv.size();
		for (int i = 0; i < len; i++) {
			ActionTrigger action = (ActionTrigger) ccv.elementAt(i);
			if (actionViewer.checkboxTableViewer.getChecked(action))
				viewActionTriggers.add(action);
			else
				modActionTriggers.add(action);
		}
	}

	/**
	 * The argument replaces this.view only for an ExtractView-to-ExtractView swap; otherwise it is
	 * ignored. If the data set is not in the model's changed set, nothing is reloaded, including
	 * zoomActionTriggers. The flag is cleared because setText, setInput and checkElements can fire
	 * callbacks that would otherwise call updateModel while the viewers are half loaded.
	 */
	public void updateEditors(View view) {
		if (this.view instanceof ExtractView
				&& view instanceof ExtractView
				&& view != this.view) {
			this.view = view;
		}
		DataSet ds = this.view.getDataSet();
		if (!getModel().getChangedDatasets().contains(ds)) {
			// Only if the dataset has been modified, refresh the views
			return;
		}
		canUpdatePreviewNow = false;

		// Update pagination properties
		if (this.view instanceof ListView) {
			// This setText fires modifyText, which recolours the text but does not call
			// updateModel while the flag is false.
			pageSizeText.setText("" + ((ListView) this.view).getPageSize()); //$NON-NLS-1$
		}

		// The view's current displays become the checked rows, and the copy below grows with
		// unchecked rows for data-set fields not yet displayed.
		EList fieldDisplays = ModelTool.getFieldDisplays(this.view);

		// Create the initial input for fieldViewer
		EList fieldDisplaysInput = new org.eclipse.emf.common.util.BasicEList();
		// add fieldDisplays to fieldDisplaysInput
		Iterator it = fieldDisplays.iterator();
		while (it.hasNext()) {
			fieldDisplaysInput.add(it.next());
		}

		// Update fieldDisplaysInput and fieldDisplays with the underlying
		// dataset
		if (this.view instanceof ExtractView) {
			EList dsEF = ds.getExtractFields();
			// Update fieldDisplays name
			for (int i = 0; i < dsEF.size(); i++) {
				ExtractField ef = (ExtractField) dsEF.get(i);
				boolean efFound = false;
				for (int j = 0; j < fieldDisplays.size(); j++) {
					// Update the field display name upon extract field name
					// changes, by syncing its name with the extract field name
					ExtractFieldDisplay fd = (ExtractFieldDisplay) fieldDisplays
							.get(j);
					if (fd.getExtractField().equals(ef)) {
						fd.setName(ef.getName());
						efFound = true;
						break;
					}
				}
				if (!efFound) {
					// Add a field display for the extract field that has just
					// been added in the dataset
					fieldDisplaysInput.addAll(MdlContext.getTechManager()
							.getModelTool().createExtractFieldDisplay(
									ef.getName(), this.view, ef));
				}
			}
		} else {
			// Update field display name
			EList dsF = ds.getFields();

			// Same matching for list and detail views, but with one new display per unmatched
			// field; for other view types no rows are added.
			for (int i = 0; i < dsF.size(); i++) {
				Field f = (Field) dsF.get(i);
				boolean fFound = false;
				if (this.view instanceof ListView) {
					for (int j = 0; j < fieldDisplays.size(); j++) {
						ListFieldDisplay fd = (ListFieldDisplay) fieldDisplays
								.get(j);
						if (fd.getField().equals(f)) {
							fd.setName(f.getName());
							fFound = true;
							break;
						}
					}
					if (!fFound) {
						fieldDisplaysInput
								.add(getModel().createFieldDisplay(
										f.getName(), this.view, f, false));
					}
				} else if (this.view instanceof DetailView) {
					for (int j = 0; j < fieldDisplays.size(); j++) {
						DetailFieldDisplay dfd = (DetailFieldDisplay) fieldDisplays
								.get(j);
						if (dfd.getField().equals(f)) {
							dfd.setName(f.getName());
							fFound = true;
							break;
						}
					}
					if (!fFound) {
						fieldDisplaysInput
								.add(getModel().createFieldDisplay(
										f.getName(), this.view, f, false));
					}
				}
			}
		}

		// Copy the input into a vector. This vector is then given as input to
		// the fieldViewer.
		Vector input = new Vector(fieldDisplaysInput);
		fieldViewer.setInput(input);

		// Only displays already in the view are checked, so newly added fields start unchecked.
		fieldViewer.checkElements(fieldDisplays.toArray());

		if (this.view instanceof ExtractView)
			updateExtractFields(fieldDisplaysInput);

		// Copy the allActionTriggers into a vector. This vector is then given
		// as input to the actionViewer.

		EList allActionTriggers = new org.eclipse.emf.common.util.BasicEList();
		EList checkedActionTriggers = new org.eclipse.emf.common.util.BasicEList();

		checkedActionTriggers.addAll(this.view.getActionTriggers());
		
		EList removedActionTriggers = this.view.getRemovedActions();
	
		// The viewer shows current triggers as checked and removed ones as unchecked.
		allActionTriggers.addAll(checkedActionTriggers);
		allActionTriggers.addAll(removedActionTriggers);

		zoomActionTriggers = new org.eclipse.emf.common.util.BasicEList();

		for (int i = 0; i < allActionTriggers.size(); i++) {
			ActionTrigger at = (ActionTrigger) allActionTriggers.get(i);
			// type value 2: zoom action
			if (at.getType().getValue() == 2) {
				zoomActionTriggers.add(at);
			}
		}
		// The zoom action triggers, if any, are not displayed in the
		// ActionViewer; they are kept apart and added back to the view's
		// action triggers when the model is updated.
		for (int i = 0; i < zoomActionTriggers.size(); i++) {
			ActionTrigger zoomAction = (ActionTrigger) zoomActionTriggers
					.get(i);
			// Example: triggers [Update, Zoom] and removed [Delete] give viewer rows Update
			// (checked) and Delete (unchecked). An unchanged updateModel then yields triggers
			// [Zoom, Update] and removed [Delete].
			allActionTriggers.remove(zoomAction);
			checkedActionTriggers.remove(zoomAction);
		}

		Vector actionsInput = new Vector(allActionTriggers);

		actionViewer.setInput(actionsInput);

		actionViewer.checkElements(checkedActionTriggers.toArray());

		canUpdatePreviewNow = true;
	}

	/**
	 * Update the extract fields list by checking in this list the extract
	 * fields defined in the domain action
	 */
	private void updateExtractFields(EList fieldDisplaysInput) {
		EList actionTriggers = view.getActionTriggers();
		int nbTriggers = actionTriggers.size();
		// Only the first trigger of type value 3 is used; the break ignores any later domain
		// actions.
		for (int i = 0; i < nbTriggers; i++) {
			ActionTrigger at = (ActionTrigger) actionTriggers.get(i);
			int type = at.getType().getValue();
			// type value 3: domain action
			if (type == 3) {
				DomainActionDescriptor dad = at
						.getDomainActionDescriptor();
				fieldViewer.checkExtractFields(fieldDisplaysInput,
						dad.getExtractFields());
				break;
			}
		}
	}

	/**
	 * True when any trigger's name equals "Update", compared case-sensitively.
	 */
	private boolean isUpdatableView(DetailView detailview) {
		for (Iterator iter = detailview.getActionTriggers().iterator(); iter
				.hasNext();) {
			ActionTrigger action = (ActionTrigger) iter.next();
			if (action.getName().equals("Update")) { //$NON-NLS-1$
				return true;
			}
		}
		return false;
	}

	/**
	 * Invoked when the field viewer or the action viewer reports changed data.
	 */
	public void handleInvalidData(DataInvalidEvent event) {
		// Ignored while the flag is false. event.data identifies the reporting viewer, and the
		// property sheet is pointed at that viewer's current element before the model is
		// rewritten.
		if (canUpdatePreviewNow) {
			if (event.data == fieldViewer) {
				propertySheet.setField((FieldDisplay) fieldViewer
						.getCurrentElement());
				propertySheet.refreshFieldDisplay();
			} else if (event.data == actionViewer) {
				propertySheet.setAction((ActionTrigger) actionViewer
						.getCurrentElement());
				propertySheet.refreshActionTrigger();
			}
			updateModel();
		}
	}

	void setPreviewComposite(PreviewComposite previewComposite) {
		this.previewComposite = previewComposite;
	}

	/**
	 * The checkbox hides the page-size group when cleared; any selection then rewrites the model
	 * if updates are allowed.
	 */
	public void widgetSelected(SelectionEvent e) {
		if (e.widget == paginationCheckbox) {
			paginationGroup.setVisible(paginationCheckbox.getSelection());
		}
		if (canUpdatePreviewNow) {
			updateModel();
		}
	}

	public void widgetDefaultSelected(SelectionEvent e) {
	}

	/**
	 * The colour is reset first, then set to red when parsing fails or the value is below 1: "0"
	 * and "" both turn red. updateModel still runs, storing 0 for "0" and 20 for "".
	 */
	public void modifyText(ModifyEvent e) {
		if (e.widget == pageSizeText) {
			try {
				pageSizeText.setForeground(pageSizeTextColor);
				if (Integer.parseInt(pageSizeText.getText()) < 1) {
					pageSizeText.setForeground(ERROR_COLOR);
				}
			} catch (NumberFormatException numberFormatException) {
				pageSizeText.setForeground(ERROR_COLOR);
			}
			if (canUpdatePreviewNow) {
				updateModel();
			}
		}
	}

	public View getView() {
		return view;
	}
}
