package com.ibm.etools.systems.application.visual.editor.srcinfo.ui.properties;

import com.ibm.etools.systems.app.model.ApplicationModel;
import com.ibm.etools.systems.app.model.Artifact;
import com.ibm.etools.systems.app.model.Relationship;
import com.ibm.etools.systems.app.model.src.CallsRelationship;
import com.ibm.etools.systems.app.model.src.InvokesRelationship;
import com.ibm.etools.systems.application.visual.editor.ui.properties.AbstractApplicationModelPropertySection;
import com.ibm.etools.systems.application.visual.editor.ui.properties.DefaultTableLabelSorter;
import com.ibm.etools.systems.application.visual.editor.ui.properties.IApplicationModelPropertiesConstants;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.viewers.IOpenListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.OpenEvent;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

/**
 * Property tab of a callable block or main entry point listing its calls and invocations of one
 * direction (the rows are the relationships; the columns name, type, subtype and location of the
 * artifact at the other end). The table's context menu is filled by addActions; double-click goes
 * to handleOpenSource when the subclass supports it.
 */
public abstract class SourceInfoRelationshipSection extends AbstractApplicationModelPropertySection
{
	private static final String[] COLUMNS = { IApplicationModelPropertiesConstants.NAME_PROP,
			IApplicationModelPropertiesConstants.TYPE_PROP, IApplicationModelPropertiesConstants.SUBTYPE_PROP,
			IApplicationModelPropertiesConstants.LOCATION_PROP };

	private Composite composite = null;

	private Table table = null;

	private TableViewer tableViewer = null;

	public SourceInfoRelationshipSection() {
		super();
		setPropertiesSectionHelper(new DefaultSourceInfoPropertyNameSectionHelper());
	}

	/** Whether the relationship is a row of the element's table. */
	protected abstract boolean isListed(Relationship relationship, EObject element);

	/** The artifact of the row's relationship whose properties the columns show. */
	protected abstract Artifact getOtherEnd(Relationship relationship);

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

		for (int i = 0; i < COLUMNS.length; i++) {
			TableColumn column = new TableColumn(table, SWT.NONE);
			column.setResizable(true);
			column.setText(getPropertiesSectionHelper().getPropertyDisplayName(COLUMNS[i], true));
			column.setWidth(i == 0 ? 200 : 120);
			column.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					DefaultTableLabelSorter sorter = (DefaultTableLabelSorter)tableViewer.getSorter();
					int columnNumber = table.indexOf((TableColumn)e.widget);
					if (columnNumber == sorter.getColumnNumber())
						sorter.setAscend(!sorter.isAscend());
					else
						sorter.setColumnNumber(columnNumber);
					tableViewer.refresh();
				}
			});
		}

		RelationshipTableProvider provider = new RelationshipTableProvider();
		tableViewer = new TableViewer(table);
		tableViewer.setContentProvider(provider);
		tableViewer.setLabelProvider(provider);
		tableViewer.setSorter(new DefaultTableLabelSorter(provider, 0, true));

		MenuManager menuManager = new MenuManager();
		menuManager.setRemoveAllWhenShown(true);
		menuManager.addMenuListener(new IMenuListener() {
			public void menuAboutToShow(IMenuManager manager) {
				addActions(manager, tableViewer.getSelection());
			}
		});
		table.setMenu(menuManager.createContextMenu(table));

		if (supportsOpenSourceAction()) {
			final Shell shell = parent.getShell();
			tableViewer.addOpenListener(new IOpenListener() {
				public void open(OpenEvent event) {
					handleOpenSource(shell, event.getSelection());
				}
			});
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
		if (semanticObject != null)
			tableViewer.setInput(semanticObject);
	}

	/** Fills the table's context menu for the selected rows; nothing by default. */
	protected void addActions(IMenuManager manager, ISelection selection) {}

	protected boolean supportsOpenSourceAction() { return false; }

	protected void handleOpenSource(Shell shell, ISelection selection) {}

	/** The calls and invocations of the model holding the input element that the section lists. */
	private class RelationshipTableProvider extends LabelProvider implements IStructuredContentProvider, ITableLabelProvider {

		private final SourceArtifactPropertiesAdapter sourceAdapter = new SourceArtifactPropertiesAdapter();

		public Object[] getElements(Object inputElement) {
			List rows = new ArrayList();
			EObject model = (EObject)inputElement;
			while (model != null && !(model instanceof ApplicationModel))
				model = model.eContainer();
			if (model != null) {
				for (Iterator i = ((ApplicationModel)model).getRelationships().iterator(); i.hasNext();) {
					Relationship r = (Relationship)i.next();
					if ((r instanceof CallsRelationship || r instanceof InvokesRelationship) && isListed(r, (EObject)inputElement))
						rows.add(r);
				}
			}
			return rows.toArray();
		}

		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		}

		public Image getColumnImage(Object element, int columnIndex) {
			return null;
		}

		public String getColumnText(Object element, int columnIndex) {
			Artifact other = getOtherEnd((Relationship)element);
			if (other == null || columnIndex < 0 || columnIndex >= COLUMNS.length)
				return ""; //$NON-NLS-1$
			// Source artifacts through the source adapter, others through the adapters the helper finds.
			String value = sourceAdapter.getPropertyValueAsString(COLUMNS[columnIndex], other);
			if (value == null)
				value = getPropertiesSectionHelper().getPropertyValueAsString(COLUMNS[columnIndex], other);
			return value == null ? "" : value; //$NON-NLS-1$
		}
	}
}
