package com.ibm.etools.iseries.edit.propertysheet.dds;

import com.ibm.etools.iseries.dds.dom.IDdsElement;
import com.ibm.etools.iseries.dds.dom.provider.DomUiUtil;

import java.util.List;

import org.eclipse.emf.edit.ui.provider.AdapterFactoryContentProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertySource;
import org.eclipse.ui.views.properties.IPropertySourceProvider;
import org.eclipse.ui.views.properties.PropertyDescriptor;
import org.eclipse.ui.views.properties.PropertySheetPage;

/**
 * The property sheet of the DDS editors (one page, handed out by getInstance): it shows the
 * properties of the DDS element selected in the active editor (through the DDS model's item
 * providers) and follows that editor's selections. A read-only editor's element is shown without
 * cell editors.
 */
public class DdsPropertySheetPage extends PropertySheetPage implements IDdsElementSelectionListener {

	private static DdsPropertySheetPage instance;

	/** The editor whose selections the page follows. */
	private IDdsPropertySheetAdapter adapter;

	/** Whether the properties are shown without cell editors. */
	private boolean readOnly;

	/** The page; a new one once the last one's control is gone. */
	public static DdsPropertySheetPage getInstance() {
		if (instance == null || (instance.getControl() != null && instance.getControl().isDisposed()))
			instance = new DdsPropertySheetPage();
		return instance;
	}

	private DdsPropertySheetPage() {
		final AdapterFactoryContentProvider sources = new AdapterFactoryContentProvider(DomUiUtil.getItemProviderAdapterFactory());
		setPropertySourceProvider(new IPropertySourceProvider() {
			public IPropertySource getPropertySource(Object object) {
				IPropertySource source = sources.getPropertySource(object);
				return readOnly && source != null ? new ReadOnlySource(source) : source;
			}
		});
	}

	/** Shows the element's properties (none when the element is null). */
	public void elementSelected(IDdsElement element, IDdsPropertySheetAdapter editor, boolean bTest) {
		if (getControl() == null || getControl().isDisposed())
			return;
		selectionChanged(null, element == null ? StructuredSelection.EMPTY : new StructuredSelection(element));
	}

	/** A part was activated: a DDS editor's selections are followed from now on, starting with its current one. */
	public void partActivated(IWorkbenchPart part) {
		IDdsPropertySheetAdapter partAdapter = part instanceof IDdsPropertySheetAdapter ? (IDdsPropertySheetAdapter) part
				: (IDdsPropertySheetAdapter) part.getAdapter(IDdsPropertySheetAdapter.class);
		if (partAdapter == null)
			return;
		if (partAdapter != adapter) {
			if (adapter != null)
				adapter.removeDdsElementSelectionListener(this);
			adapter = partAdapter;
			adapter.addDdsElementSelectionListener(this);
		}
		List selected = adapter.getSelectedElement();
		elementSelected(selected == null || selected.isEmpty() ? null : (IDdsElement) selected.get(0), adapter, false);
	}

	/** Shows the current values again. */
	public void update() {
		if (getControl() != null && !getControl().isDisposed())
			refresh();
	}

	/** Shows the properties with cell editors (false) or without (true). */
	public void setReadOnly(boolean bReadOnly) {
		readOnly = bReadOnly;
		update();
	}

	/** A property source whose properties cannot be edited (descriptors without cell editors). */
	private static class ReadOnlySource implements IPropertySource {
		private final IPropertySource source;

		ReadOnlySource(IPropertySource source) {
			this.source = source;
		}

		public Object getEditableValue() {
			return source.getEditableValue();
		}

		public IPropertyDescriptor[] getPropertyDescriptors() {
			IPropertyDescriptor[] descriptors = source.getPropertyDescriptors();
			IPropertyDescriptor[] shown = new IPropertyDescriptor[descriptors.length];
			for (int i = 0; i < descriptors.length; i++) {
				PropertyDescriptor d = new PropertyDescriptor(descriptors[i].getId(), descriptors[i].getDisplayName());
				d.setCategory(descriptors[i].getCategory());
				d.setDescription(descriptors[i].getDescription());
				d.setLabelProvider(descriptors[i].getLabelProvider());
				shown[i] = d;
			}
			return shown;
		}

		public Object getPropertyValue(Object id) {
			return source.getPropertyValue(id);
		}

		public boolean isPropertySet(Object id) {
			return source.isPropertySet(id);
		}

		public void resetPropertyValue(Object id) {
			// a read-only property keeps its value
		}

		public void setPropertyValue(Object id, Object value) {
			// a read-only property keeps its value
		}
	}
}
