package com.ibm.etools.sca.internal.composite.editor.custom.extensibility.binding.base.controls;

import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.binding.BindingMessages;
import com.ibm.etools.sca.internal.composite.editor.custom.listeners.TableViewerInputSelectionListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.jface.viewers.BaseLabelProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.forms.DetailsPart;
import org.eclipse.ui.forms.IDetailsPage;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.MasterDetailsBlock;
import org.eclipse.ui.forms.SectionPart;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;

/**
 * Master table with Add and Remove buttons, with a details part whose pages are registered by the
 * class of the selected element: the flat-list twin of TreeScrolledMasterProperties.
 */
public class BindingScrolledMasterProperties extends MasterDetailsBlock {

	private final String sectionTitle;

	private final boolean createMasterSection;

	private TableViewer viewer;

	private HashMap<Class<?>, IDetailsPage> pagesToRegister = new HashMap<Class<?>, IDetailsPage>();

	private final List<IDetailsPage> pages = new ArrayList<IDetailsPage>();

	private IStructuredContentProvider masterContentProvider;

	private BaseLabelProvider masterLabelProvider;

	private TableViewerInputSelectionListener addButtonListener;

	private TableViewerInputSelectionListener removeButtonListener;

	/**
	 * When createMasterSection is false, the table is placed directly in the parent and selections
	 * go straight to the details part rather than through the managed form.
	 */
	public BindingScrolledMasterProperties(String title, boolean createMasterSection) {
		sectionTitle = title;
		this.createMasterSection = createMasterSection;
	}

	public TableViewer getViewer() {
		return viewer;
	}

	/** Shows the model in the table and hands it to the details pages; call after createContent. */
	public void setInput(IWorkbenchPart part, Object model) {
		viewer.setInput(model);
		for (IDetailsPage page : pages) {
			page.setFormInput(model);
		}
	}

	protected void createMasterPart(final IManagedForm managedForm, Composite parent) {
		FormToolkit toolkit = managedForm.getToolkit();

		Composite theParent = parent;
		if (createMasterSection) {
			Section section = toolkit.createSection(parent, Section.TITLE_BAR);
			section.setText(sectionTitle);
			section.marginWidth = 10;
			section.marginHeight = 5;
			theParent = section;
		}

		Composite client = toolkit.createComposite(theParent, SWT.WRAP);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginWidth = 2;
		layout.marginHeight = 2;
		client.setLayout(layout);

		Table table = toolkit.createTable(client, SWT.MULTI | SWT.FULL_SELECTION);
		GridData gd = new GridData(GridData.FILL_BOTH);
		gd.heightHint = 20;
		gd.widthHint = 100;
		table.setLayoutData(gd);
		toolkit.paintBordersFor(client);

		Composite buttonComposite = toolkit.createComposite(client);
		buttonComposite.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));
		buttonComposite.setLayout(new GridLayout());

		Button addButton = toolkit.createButton(buttonComposite, BindingMessages.BindingScrolledMasterProperties_0, SWT.PUSH);
		addButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		Button removeButton = toolkit.createButton(buttonComposite, BindingMessages.BindingScrolledMasterProperties_1, SWT.PUSH);
		removeButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		viewer = new TableViewer(table);

		if (createMasterSection) {
			Section section = (Section) theParent;
			section.setClient(client);
			final SectionPart sectionPart = new SectionPart(section);
			managedForm.addPart(sectionPart);
			viewer.addSelectionChangedListener(new ISelectionChangedListener() {
				public void selectionChanged(SelectionChangedEvent event) {
					managedForm.fireSelectionChanged(sectionPart, event.getSelection());
				}
			});
		} else {
			viewer.addSelectionChangedListener(new ISelectionChangedListener() {
				public void selectionChanged(SelectionChangedEvent event) {
					detailsPart.selectionChanged(null, event.getSelection());
				}
			});
		}

		viewer.setContentProvider(masterContentProvider);
		viewer.setLabelProvider(masterLabelProvider);

		if (addButtonListener != null) {
			addButton.addSelectionListener(addButtonListener);
			addButtonListener.setTableViewer(viewer);
		}
		if (removeButtonListener != null) {
			removeButton.addSelectionListener(removeButtonListener);
			removeButtonListener.setTableViewer(viewer);
		}
	}

	public void setPagesToRegister(HashMap<Class<?>, IDetailsPage> map) {
		pagesToRegister = map;
	}

	public void setMasterContentProvider(IStructuredContentProvider provider) {
		masterContentProvider = provider;
	}

	public void setMasterLabelProvider(BaseLabelProvider provider) {
		masterLabelProvider = provider;
	}

	public void setAddButtonListener(TableViewerInputSelectionListener listener) {
		addButtonListener = listener;
	}

	public void setRemoveButtonListener(TableViewerInputSelectionListener listener) {
		removeButtonListener = listener;
	}

	protected void createToolBarActions(IManagedForm managedForm) {
	}

	protected void registerPages(DetailsPart detailsPart) {
		for (Map.Entry<Class<?>, IDetailsPage> entry : pagesToRegister.entrySet()) {
			detailsPart.registerPage(entry.getKey(), entry.getValue());
			pages.add(entry.getValue());
		}
	}

	public void refresh() {
		viewer.refresh();
	}

	public void dispose() {
		for (IDetailsPage page : pages) {
			page.dispose();
		}
		pages.clear();
	}
}
