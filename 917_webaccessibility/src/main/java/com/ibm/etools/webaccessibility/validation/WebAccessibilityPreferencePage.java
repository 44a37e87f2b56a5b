/*
 * Preference page that shows every registered validator as a checkbox row and stores each one's on
 * or off choice. createContents builds a ValidatorListPage, which fills the table from the
 * registry's metadata collection and checks each row from the entry's enabled flag or a stored
 * preference. On OK each checkbox is copied into its entry's enabled flag, which
 * ValidatorOperation reads to skip entries, and into the plugin preference store under the
 * validator's name; the plugin preferences are then saved. Defaults check every row.
 */
package com.ibm.etools.webaccessibility.validation;

import com.ibm.etools.webaccessibility.ResourceHandler;
import com.ibm.etools.webaccessibility.WebAccessibilityValidatorCorePlugin;
import com.ibm.etools.webaccessibility.repair.WebAccessibilityImageProvider;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

/**
 *  Preference page for enabling and disabling the web accessibility validators.
 */
public class WebAccessibilityPreferencePage
	extends PreferencePage
	implements IWorkbenchPreferencePage {

	/**
	 *  Default constructor
	 * 
	 */
	public WebAccessibilityPreferencePage() {
	}

	/**
	 * Contract for a page section that builds its controls and answers the OK and Defaults actions
	 * of the outer page.
	 */
	public interface IValidationPage {
		Composite createPage(Composite parent);
		boolean performOk();
		boolean performDefaults();
		Composite getControl();
		void dispose();
	}

	/**
	 * The viewer's elements are the registry's ValidatorMetaData objects themselves, so checked
	 * state is read and written per metadata object.
	 */
	class ValidatorListPage
		implements IValidationPage {

		/**
		 * Visual representation of the Validator preference page
		 */
		private Composite composite;

		private CheckboxTableViewer validatorList = null;
		private Button selectAllButton = null;
		private Button deselectAllButton = null;

		/**
		 * Controls are built at construction, so validatorList exists before performOk or
		 * performDefaults can run.
		 */
		ValidatorListPage(Composite parent) {
			composite = createPage(parent);
		}

		/**
		 * Puts the content in a scrolled composite and sizes it to its preferred size; when the
		 * table has no rows, a warning image and a read-only message are added below the list.
		 */
		public Composite createPage(Composite parent) {
			ScrolledComposite sc1 =
				new ScrolledComposite(parent, SWT.H_SCROLL | SWT.V_SCROLL);
			GridData data = new GridData(GridData.FILL_BOTH);
			sc1.setLayoutData(data);
			composite = new Composite(sc1, SWT.NULL);
			sc1.setContent(composite);

			GridLayout layout = new GridLayout();
			composite.setLayout(layout);

			// validatorList group
			Composite validatorGroup = new Composite(composite, SWT.NONE);
			GridLayout validatorGroupLayout = new GridLayout();
			validatorGroupLayout.numColumns = 2;
			validatorGroup.setLayout(validatorGroupLayout);

			Label listLabel = new Label(validatorGroup, SWT.NONE);
			GridData listLabelData = new GridData(GridData.FILL_HORIZONTAL);
			listLabelData.horizontalSpan = 2;
			listLabel.setLayoutData(listLabelData);
			listLabel.setText(ResourceHandler._UI_WebAccessibilityPreference_PREF_VALLIST_TITLE);

			GridData validatorListData = new GridData(GridData.FILL_HORIZONTAL);
			validatorListData.horizontalSpan = 2;

			// Single-column checkbox table
			Table chktable = new Table(validatorGroup, SWT.BORDER | SWT.CHECK);
			new TableColumn(chktable, SWT.NONE);
			TableLayout tbllayout = new TableLayout();
			// The one column takes weight 100, so it fills the table's width.
			tbllayout.addColumnData(new ColumnWeightData(100));
			chktable.setLayout(tbllayout);

			validatorList = new CheckboxTableViewer(chktable);

			validatorList.getTable().setLayoutData(validatorListData);

			validatorList.setLabelProvider(new ValidationLabelProvider());
			validatorList.setContentProvider(new ValidationContentProvider());
			// The input is the registry's collection; the content provider turns it into an array,
			// and a null collection gives no rows.
			validatorList.setInput(
				WebAccessibilityValidatorRegistry.getRegistry().getAllValidatorMetaDeta());

			validatorList.getTable().addSelectionListener(
				new SelectionAdapter() {
					public void widgetSelected(SelectionEvent e) {

					}
					// A default selection on a row, such as a double-click or Enter, checks every
					// validator.
					public void widgetDefaultSelected(SelectionEvent e) {

						initializeDefaults();
					}
				});

			// Select all button
			selectAllButton = new Button(validatorGroup, SWT.PUSH);
			selectAllButton.setLayoutData(new GridData());
			selectAllButton.setText(ResourceHandler._UI_WebAccessibilityPreference_PREF_BUTTON_SELECTALL);
			selectAllButton.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent event) {
					performSelectAll();
				}
			});

			// Deselect button
			deselectAllButton = new Button(validatorGroup, SWT.PUSH);
			deselectAllButton.setLayoutData(new GridData());
			deselectAllButton.setText(ResourceHandler._UI_WebAccessibilityPreference_PREF_BUTTON_DESELECTALL);
			deselectAllButton.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent event) {
					performDeselectAll();
				}
			});

			// create proper tab order
			validatorGroup.setTabList(new Control[] {
				validatorList.getTable(),
				selectAllButton,
				deselectAllButton });

			// set initial values
			initializeValues();
			// An empty table means the registry gave either an empty or a null collection.
			if (validatorList.getTable().getItemCount() == 0) {
				Composite errorGroup = new Composite(composite, SWT.NONE);
				GridLayout errorGroupLayout = new GridLayout();
				errorGroupLayout.numColumns = 2;
				errorGroup.setLayout(errorGroupLayout);
				GridData data1 = new GridData();
				errorGroup.setLayoutData(data1);
				Label noValidatorImage = new Label(errorGroup, SWT.NONE);
				data1 = new GridData();
				data1.widthHint = 16;
				noValidatorImage.setLayoutData(data1);
				WebAccessibilityImageProvider provider = new WebAccessibilityImageProvider();
				ImageRegistry registry = provider.createImageRegistry();
				noValidatorImage.setImage(registry.get("warning")); //$NON-NLS-1$
				noValidatorImage.setVisible(true);
				Text noValidatorLabel = new Text(errorGroup, SWT.READ_ONLY);
				GridData data2 = new GridData(GridData.FILL_HORIZONTAL);
				data2.horizontalAlignment = GridData.HORIZONTAL_ALIGN_BEGINNING;
				data2.grabExcessHorizontalSpace = true;
				noValidatorLabel.setLayoutData(data2);
				noValidatorLabel.setText(ResourceHandler._UI_WebAccessibilityPreference_PREF_NO_AVAILABLE_CHECKER);
				errorGroup.setTabList(new Control[] { noValidatorLabel });
			}

			// Passing -1 (SWT.DEFAULT) for both hints asks for the preferred size, which the
			// scrolled composite then shows.
			composite.setSize(composite.computeSize(-1, -1));
			return composite;
		}

		private void initializeValues() {
			getValues();
		}

		/**
		 * Each row is first checked from the entry's enabled flag and then overridden by the
		 * stored string under the validator name when that string is not empty. Example: enabled
		 * true with stored "false" shows unchecked; Boolean.valueOf turns any text but a
		 * case-insensitive "true" into false.
		 */
		private void getValues() {
			// Load any validator selection changes, if any
			IPreferenceStore store = getPreferenceStore();
			WebAccessibilityValidatorRegistry registry = WebAccessibilityValidatorRegistry.getRegistry();
			Collection vmds = registry.getAllValidatorMetaDeta();

			if (vmds == null)
				return;

			Iterator iter = vmds.iterator();
			ValidatorMetaData vmd = null;
			String value = null;

			while (iter.hasNext()) {
				vmd = (ValidatorMetaData) iter.next();

				validatorList.setChecked(vmd, vmd.getEnabled());

				value = store.getString(vmd.getValidatorName());
				if (value.length() != 0) {
					validatorList.setChecked(vmd, Boolean.valueOf(value));
				}
			}
		}

		/**
		 * Initialize the preference page with the default values.
		 */
		private void initializeDefaults() {
			// Defaults mean every validator checked; nothing is written to entries or the store
			// until OK.
			performSelectAll();

		}

		/**
		 * Select All
		 */
		public final boolean performSelectAll() {
			validatorList.setAllChecked(true);

			return true;
		}

		/**
		 * Deactivate all validators
		 */
		public final boolean performDeselectAll() {
			validatorList.setAllChecked(false);

			return true;
		}

		public void dispose() {
		}

		public Composite getControl() {
			return null;
		}

		/**
		 * Only the checkboxes change; entries and the store keep their values until performOk.
		 */
		public boolean performDefaults() {
			initializeDefaults();
			return false;
		}

		/**
		 * setValues writes each choice into the store before savePreferences persists the store.
		 */
		public boolean performOk() {
			setValues();
			savePreferences();
			return true;
		}

		/**
		 * For each registry entry the checkbox sets both the in-memory enabled flag used by later
		 * validation runs and the stored "true" or "false" string keyed by validator name, which
		 * getValues reads back when the page is reopened. Entries with the same name share one
		 * preference key.
		 */
		private void setValues() {
			IPreferenceStore store = getPreferenceStore();
			WebAccessibilityValidatorRegistry registry = WebAccessibilityValidatorRegistry.getRegistry();
			Collection vmds = registry.getAllValidatorMetaDeta();

			if (vmds == null)
				return;

			Iterator iter = vmds.iterator();
			ValidatorMetaData vmd = null;

			while (iter.hasNext()) {
				vmd = (ValidatorMetaData)iter.next();
				vmd.setEnabled(validatorList.getChecked(vmd));
				store.setValue(
					vmd.getValidatorName(),String.valueOf(validatorList.getChecked(vmd)));
			}
		}

		/**
		 * Labels a metadata row with its display name, null with an empty string, and anything
		 * else with the default LabelProvider text.
		 */
		public class ValidationLabelProvider extends LabelProvider {

			public ValidationLabelProvider() {
			}

			public String getText(Object element) {
				if (element == null)
					return ""; //$NON-NLS-1$

				if (element instanceof ValidatorMetaData) {
					return ((ValidatorMetaData)element).getValidatorDisplayName();
				} else { // default case
					return super.getText(element);
				}

			}
		}

		public class ValidationContentProvider
			implements IStructuredContentProvider {
			/**
			 *  Default constructor
			 * 
			 */
			public ValidationContentProvider() {
				super();
			}

			/**
			 * Disposes of this content provider.  This is called by the viewer
			 * when it is disposed, or after the viewer's input has is set to
			 * another model.
			 */
			public void dispose() {
			}

			/**
			 * Returns the elements to display in the viewer.
			 * 
			 * @param inputElement the input element
			 * @return the array of elements to display in the viewer
			 */
			public Object[] getElements(Object inputElement) {

				// Any input that is not a Collection, including null, gives an empty array.
				if (inputElement instanceof Collection) {
					Collection vmd = (Collection)inputElement;
					return vmd.toArray();
				} else {
					return new Object[0];
				}

			}

			/**
			 * Notifies this content provider that the given viewer's input
			 * has been switched to a different element.
			 *
			 * @param viewer the viewer
			 * @param oldInput the old input element, or <code>null</code> if the viewer
			 *   did not previously have an input
			 * @param newInput the new input element, or <code>null</code> if the viewer
			 *   does not have an input
			 */
			public void inputChanged(
				Viewer viewer,
				Object oldInput,
				Object newInput) {
			}
		}

	}

	/**
	 * Cancel leaves entries and the store unchanged, since nothing is written to them before OK.
	 */
	public boolean performCancel() {

		return true;
	}

	/**
	 * Delegates to the list page, which writes and saves the choices; createContents must have run
	 * first, because page is only set there.
	 */
	public boolean performOk() {

		page.performOk();

		return true;
	}

	public void init(IWorkbench workbench) {

	}

	/**
	 * Returns the preference store
	 * 
	 * @return IPreferenceStore
	 */
	public IPreferenceStore getPreferenceStore() {
		// The page reads and writes the core plugin's store rather than a store of its own.
		return WebAccessibilityValidatorCorePlugin.getDefault().getPreferenceStore();
	}

	/**
	 * Saves the preferences
	 */
	private void savePreferences() {
		WebAccessibilityValidatorCorePlugin.getDefault().savePluginPreferences();
	}

	/**
	 * @see org.eclipse.jface.preference.PreferencePage#createContents(Composite)
	 */
	protected Control createContents(Composite parent) {
		// Building the list page creates all of its controls under parent.
		page = new ValidatorListPage(parent);
		return page.getControl();
	}

	protected void performDefaults() {
		page.performDefaults();
	}

	/**
	 * Set only by createContents; performOk and performDefaults use it.
	 */
	private IValidationPage page;
}
