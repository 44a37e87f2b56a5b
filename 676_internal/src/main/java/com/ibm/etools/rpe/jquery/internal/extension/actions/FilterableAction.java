/*
 * Lets the user attach a jQuery Mobile filter to an element by pointing it at a search input,
 * either one already on the page or a new one. run opens a one-page wizard. The page scans the
 * document for search inputs that have ids and lists them in a combo; if there are none, it
 * proposes a generated id that is unused in the editor. On Finish the wizard copies the radio
 * choice and the id out of the page. run then sets data-filter and data-input on the element, and
 * when a new id was chosen it also creates an INPUT with data-type search just before the element.
 * The wizard and page are inner classes that read the enclosing element and editor context
 * directly.
 */
package com.ibm.etools.rpe.jquery.internal.extension.actions;

import com.ibm.etools.rpe.IEditorContext;
import com.ibm.etools.rpe.jquery.RPEjQueryPlugin;
import com.ibm.etools.rpe.jquery.internal.nls.Messages;
import com.ibm.etools.rpe.jquery.internal.utils.JQueryUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class FilterableAction extends Action {

	/**
	 * Element that receives the filter attributes; its owner document is also scanned for existing
	 * search inputs.
	 */
	private Element element;
	/**
	 * Used only to test generated ids for collisions with nodes already in the editor.
	 */
	private IEditorContext editorContext;
	private String DATAFILTER = "data-filter"; //$NON-NLS-1$
	private String DATAINPUT = "data-input"; //$NON-NLS-1$
	private String DATATYPE = "data-type"; //$NON-NLS-1$
	private String SEARCH = "search"; //$NON-NLS-1$

	public FilterableAction(Element element, IEditorContext editorContext) {
		super();
		this.element = element;
		this.editorContext = editorContext;
	}

	public void run() {
		FilterableWidgetWizard wizard = new FilterableWidgetWizard();
		Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow()
				.getShell();
		WizardDialog dialog = new WizardDialog(shell, wizard);
		// A zero minimum page size lets updateSize, called after create has built the controls,
		// fit the shell to the page content.
		dialog.setPageSize(0, 0);
		dialog.create();
		dialog.updateSize();
		int result = dialog.open();
		// Cancel leaves the element untouched.
		if (result == WizardDialog.OK) {
			// Read from the wizard, not the page, because performFinish has already copied the
			// values out of the page controls.
			String id = wizard.getValue();
			if (wizard.fromPage()) {
				// Add the data-filter attribute
				element.setAttribute(DATAFILTER, "true"); //$NON-NLS-1$
				// A char plus a String concatenates, so the id input2 gives data-input "#input2".
				element.setAttribute(DATAINPUT, '#' + id);
			} else {
				// Add the data-filter attribute
				element.setAttribute(DATAFILTER, "true"); //$NON-NLS-1$
				element.setAttribute(DATAINPUT, '#' + id);
				// Now create the input element of type search
				Document doc = element.getOwnerDocument();
				// The new input carries only an id and data-type; it gets no type attribute.
				Element c = doc.createElement("INPUT"); //$NON-NLS-1$
				c.setAttribute("id", id); //$NON-NLS-1$
				c.setAttribute(DATATYPE, SEARCH);
				// Add to the document, right before the filtered element
				Node parent = element.getParentNode();
				// Relies on the element having a parent; inserting before it places the search box
				// directly above the filtered content.
				parent.insertBefore(c, element);
			}
		}
	}

	public String getText() {
		return Messages.ACTION_ADD_FILTER;
	}

	public String getToolTipText() {
		return getText();
	}

	public ImageDescriptor getImageDescriptor() {
		return RPEjQueryPlugin
				.getImageDescriptor("icons/etool16/add_filter.gif"); //$NON-NLS-1$
	}

	/**
	 * Holds the single page and keeps copies of its results, because the page's SWT controls are
	 * disposed when the dialog closes and cannot be read from run afterwards.
	 */
	private class FilterableWidgetWizard extends Wizard {
		private FilterableWidgetWizardPage filterableWidgetWizardPage;
		private boolean fromPage;
		private String value;

		public FilterableWidgetWizard() {
			this.filterableWidgetWizardPage = new FilterableWidgetWizardPage();
			setWindowTitle(Messages.ACTION_ADD_FILTER);
			setHelpAvailable(false);
		}

		@Override
		public void addPages() {
			addPage(filterableWidgetWizardPage);
		}

		@Override
		public boolean performFinish() {
			// Called only when Finish is pressed, so after a cancel fromPage stays false and value
			// stays null.
			fromPage = filterableWidgetWizardPage.isFromPage();
			value = filterableWidgetWizardPage.getValue();
			return true;
		}

		public boolean fromPage() {
			return fromPage;
		}

		public String getValue() {
			return value;
		}
	}

	private class FilterableWidgetWizardPage extends WizardPage {

		/**
		 * One radio button selects the combo of existing ids and the other selects the free text
		 * field; the push button refills the text field with a generated id.
		 */
		private Button fromPageRadioButtonControl;
		private Combo inputSearchComboControl;
		private Button newRadioButtonControl;
		private Text idSearchInputTextControl;
		private Group optionsGroupControl;
		private Button generateIdControl;

		protected FilterableWidgetWizardPage() {
			super("filterableWidget"); //$NON-NLS-1$
			setTitle(Messages.ACTION_ADD_FILTER);
			setMessage(Messages.FILTERABLE_WIDGET_WIZARD_DESCRIPTION);
		}

		public void createControl(Composite parent) {
			Composite container = new Composite(parent, SWT.NULL);
			container.setLayout(new GridLayout(1, false));
			container.setLayoutData(new GridData(GridData.FILL_BOTH));

			optionsGroupControl = new Group(container, SWT.NONE);
			// Three columns: on the first row the radio button takes one cell and the combo spans
			// the other two; on the second row the radio button, the text field and the generate
			// button take one cell each.
			optionsGroupControl.setLayout(new GridLayout(3, false));
			optionsGroupControl.setLayoutData(new GridData(
					GridData.FILL_BOTH));
			optionsGroupControl
					.setText(Messages.FILTERABLE_WIDGET_WIZARD_SELECT_ID);

			fromPageRadioButtonControl = new Button(optionsGroupControl,
					SWT.RADIO);
			fromPageRadioButtonControl
					.setText(Messages.FILTERABLE_WIDGET_WIZARD_FROM_PAGE);
			inputSearchComboControl = new Combo(optionsGroupControl, SWT.NONE);
			GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
			gridData.horizontalSpan = 2;
			inputSearchComboControl.setLayoutData(gridData);

			newRadioButtonControl = new Button(optionsGroupControl, SWT.RADIO);
			newRadioButtonControl
					.setText(Messages.FILTERABLE_WIDGET_WIZARD_CREATE_NEW);
			idSearchInputTextControl = new Text(optionsGroupControl,
					SWT.BORDER);
			gridData = new GridData(GridData.FILL_HORIZONTAL);
			gridData.minimumWidth = 250;
			idSearchInputTextControl.setLayoutData(gridData);

			generateIdControl = new Button(optionsGroupControl, SWT.PUSH);
			generateIdControl
					.setText(Messages.FILTERABLE_WIDGET_WIZARD_GENERATE_ID);

			// Values are set before the listeners are attached, so the setText on the id field
			// during initialization does not trigger validatePage.
			initializeValues();
			addListeners();

			setControl(container);
		}

		@SuppressWarnings("nls")
		private void initializeValues() {
			List<Node> inputSearchWidgets = new ArrayList<Node>();
			HashSet<Element> inputSearchHashElements = new HashSet<Element>();
			Document doc = element.getOwnerDocument();
			// An element counts as a search input when its data-type is search; only when
			// data-type is absent does its type attribute decide. Both checks ignore case. A
			// data-type other than search excludes the element even if its type is search.
			NodeList nodes = doc.getElementsByTagName("INPUT");
			for (int i = 0; i < nodes.getLength(); i++) {
				Element n = (Element) nodes.item(i);
				// Skips an element that has already been collected.
				if (inputSearchHashElements.contains(n))
					continue;
				String t = n.getAttribute(DATATYPE);
				// DOM getAttribute returns an empty string for a missing attribute, so an empty
				// value means the attribute is absent.
				if (!t.equals("")) {
					if (t.equalsIgnoreCase(SEARCH)) {
						inputSearchWidgets.add(nodes.item(i));
						inputSearchHashElements.add(n);
					}
				} else {
					t = n.getAttribute("type");
					if (!t.equals("")) {
						if (t.equalsIgnoreCase(SEARCH)) {
							inputSearchWidgets.add(nodes.item(i));
							inputSearchHashElements.add(n);
						}
					}
				}
			}
			List<String> inputSearchIds = new ArrayList<String>();
			for (Node n : inputSearchWidgets) {
				Element e = (Element) n;
				String id = e.getAttribute("id");
				// An input without an id cannot be referenced through data-input, so it is left
				// out of the combo.
				if (!id.equals("")) //$NON-NLS-1$
					inputSearchIds.add(id);
			}
			// With at least one candidate the page defaults to reusing the first one. Otherwise
			// the reuse option is disabled and a fresh id is proposed.
			if (inputSearchIds.size() > 0) {
				fromPageRadioButtonControl.setSelection(true);
				inputSearchComboControl.setItems(inputSearchIds
						.toArray(new String[inputSearchIds.size()]));
				inputSearchComboControl.select(0);
				newRadioButtonControl.setEnabled(true);
				idSearchInputTextControl.setEnabled(false);
				generateIdControl.setEnabled(false);
			} else {
				fromPageRadioButtonControl.setEnabled(false);
				inputSearchComboControl.setEnabled(false);
				newRadioButtonControl.setSelection(true);
				idSearchInputTextControl.setEnabled(true);
				String generatedId = generateUniquePageId();
				idSearchInputTextControl.setText(generatedId);
				generateIdControl.setEnabled(true);
			}

		}

		private void addListeners() {
			fromPageRadioButtonControl
					.addSelectionListener(new SelectionAdapter() {
						@Override
						public void widgetSelected(SelectionEvent e) {
							// This fires on both selection and deselection. Selecting also clears
							// any error left by an empty id field and completes the page, since
							// the combo supplies the id.
							boolean selection = fromPageRadioButtonControl
									.getSelection();
							if (selection) {
								setMessage(Messages.FILTERABLE_WIDGET_WIZARD_DESCRIPTION);
								setPageComplete(true);
							}
							inputSearchComboControl.setEnabled(selection);
							// The two radio buttons are kept mutually exclusive by hand.
							newRadioButtonControl.setSelection(!selection);
							idSearchInputTextControl.setEnabled(!selection);
							generateIdControl.setEnabled(!selection);
						}
					});

			newRadioButtonControl.addSelectionListener(new SelectionAdapter() {
				@Override
				public void widgetSelected(SelectionEvent e) {
					boolean selection = newRadioButtonControl.getSelection();
					fromPageRadioButtonControl.setSelection(!selection);
					inputSearchComboControl.setEnabled(!selection);
					idSearchInputTextControl.setEnabled(selection);
					// An id is generated only when the field is empty, so an id the user already
					// typed is kept.
					if (selection
							&& "".equals(idSearchInputTextControl.getText())) { //$NON-NLS-1$
						String generatedId = generateUniquePageId();
						idSearchInputTextControl.setText(generatedId);
					}
					generateIdControl.setEnabled(selection);
				}
			});

			generateIdControl.addSelectionListener(new SelectionAdapter() {
				@Override
				public void widgetSelected(SelectionEvent e) {
					String generatedId = generateUniquePageId();
					idSearchInputTextControl.setText(generatedId);
				}
			});

			idSearchInputTextControl.addModifyListener(new ModifyListener() {

				public void modifyText(ModifyEvent e) {
					// Every edit of the id field revalidates the page.
					validatePage();
				}

			});
		}

		public boolean isFromPage() {
			return fromPageRadioButtonControl.getSelection();
		}

		/**
		 * The result follows the selected radio button. The combo is created without READ_ONLY, so
		 * its text may also be an id the user typed.
		 */
		public String getValue() {
			if (fromPageRadioButtonControl.getSelection())
				return inputSearchComboControl.getText();
			return idSearchInputTextControl.getText();
		}

		@SuppressWarnings("nls")
		private String generateUniquePageId() {
			String idIS = null;
			String baseIS = "input";
			boolean checkIds = true;
			int index = 0;

			// Tries input0, input1 and so on until getNodeById finds no node; if input0 and input1
			// exist, the third try returns input2.
			do {
				idIS = baseIS + (index++);
				checkIds = JQueryUtils.getNodeById(editorContext, idIS) == null;
			} while (!checkIds);

			return idIS;
		}
		
		private void validatePage() {
			// Only the text field is checked here, and an empty id blocks Finish with an error
			// message.
			if("".equals(idSearchInputTextControl.getText())) { //$NON-NLS-1$
				setPageComplete(false);
				setMessage(Messages.FILTERABLE_WIDGET_WIZARD_ID_WARNING, ERROR);
			} else {
				setPageComplete(true);
				setMessage(Messages.FILTERABLE_WIDGET_WIZARD_DESCRIPTION);
			}
		}
	}
}
