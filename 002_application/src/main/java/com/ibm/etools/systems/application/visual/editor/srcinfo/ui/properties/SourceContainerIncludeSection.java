package com.ibm.etools.systems.application.visual.editor.srcinfo.ui.properties;

import com.ibm.etools.systems.app.model.src.SourceContainer;
import com.ibm.etools.systems.application.visual.editor.SystemGraphicalEditorMessages;
import com.ibm.etools.systems.application.visual.editor.ui.properties.AbstractApplicationModelPropertySection;
import com.ibm.etools.systems.application.visual.editor.ui.properties.DefaultTableLabelSorter;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.IOpenListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.OpenEvent;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

/**
 * Property tab of a source container listing the source containers it includes (name, type,
 * subtype, location), sorted by the clicked column. Subclasses may replace the table's provider
 * and enable the open/browse source actions of the table's menu.
 */
public class SourceContainerIncludeSection extends AbstractApplicationModelPropertySection
{
	private SourceContainerIncludeTableContentProvider tableContentProvider = new SourceContainerIncludeTableContentProvider();

	private Composite composite = null;

	private Table table = null;

	private TableViewer tableViewer = null;

	public SourceContainerIncludeSection() {
		super();
		setPropertiesSectionHelper(new DefaultSourceInfoPropertyNameSectionHelper());
	}

	/** Sets the provider of the table's rows and cells; to be called before createControls. */
	public void setTableContentProvider(SourceContainerIncludeTableContentProvider provider) {
		this.tableContentProvider = provider;
	}

	public void createControls(Composite parent, TabbedPropertySheetPage aTabbedPropertySheetPage) {
		super.createControls(parent, aTabbedPropertySheetPage);
		composite = getWidgetFactory().createComposite(parent, SWT.NONE);
		composite.setLayout(new GridLayout(1, false));

		table = new Table(composite, SWT.MULTI | SWT.FULL_SELECTION | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
		table.setLinesVisible(true);
		table.setHeaderVisible(true);
		GridData gd = new GridData(SWT.FILL, SWT.FILL, true, true);
		gd.heightHint = 300;
		table.setLayoutData(gd);

		String[] keys = SourceContainerIncludeTableContentProvider.COLUMNS;
		for (int i = 0; i < keys.length; i++) {
			TableColumn column = new TableColumn(table, SWT.NONE);
			column.setResizable(true);
			column.setText(getPropertiesSectionHelper().getPropertyDisplayName(keys[i], true));
			column.setWidth(i == 0 ? 200 : 120);
			column.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					DefaultTableLabelSorter sorter = (DefaultTableLabelSorter)tableViewer.getSorter();
					int columnNumber = table.indexOf((TableColumn)e.widget);
					// The same column again reverses the order; another column sorts by it.
					if (columnNumber == sorter.getColumnNumber())
						sorter.setAscend(!sorter.isAscend());
					else
						sorter.setColumnNumber(columnNumber);
					tableViewer.refresh();
				}
			});
		}

		tableViewer = new TableViewer(table);
		tableViewer.setContentProvider(tableContentProvider);
		tableViewer.setLabelProvider(tableContentProvider);
		tableViewer.setSorter(new DefaultTableLabelSorter(tableContentProvider, 0, true));

		if (supportsOpenSourceAction()) {
			final Shell shell = parent.getShell();
			tableViewer.addOpenListener(new IOpenListener() {
				public void open(OpenEvent event) {
					handleOpenSource(shell, event.getSelection());
				}
			});
			Menu popupMenu = new Menu(table);
			MenuItem menuItem = new MenuItem(popupMenu, SWT.PUSH);
			menuItem.setText(SystemGraphicalEditorMessages.OpenSource);
			menuItem.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					handleOpenSource(shell, tableViewer.getSelection());
				}
			});
			if (supportsBrowseSourceAction()) {
				menuItem = new MenuItem(popupMenu, SWT.PUSH);
				menuItem.setText(SystemGraphicalEditorMessages.BrowseSource);
				menuItem.addSelectionListener(new SelectionAdapter() {
					public void widgetSelected(SelectionEvent e) {
						handleBrowseSource(shell, tableViewer.getSelection());
					}
				});
			}
			table.setMenu(popupMenu);
		}
	}

	public Control getControl() {
		return composite;
	}

	protected void update() {
		EObject eObject = getEObject();
		if (eObject == null || tableViewer == null)
			return;
		EObject semanticObject = getSemanticObject(eObject);
		if (semanticObject instanceof SourceContainer)
			tableViewer.setInput(semanticObject);
	}

	protected boolean supportsOpenSourceAction() { return false; }
	protected boolean supportsBrowseSourceAction() { return false; }

	protected void handleOpenSource(Shell shell, ISelection selection) {}
	protected void handleBrowseSource(Shell shell, ISelection selection) {}
}
