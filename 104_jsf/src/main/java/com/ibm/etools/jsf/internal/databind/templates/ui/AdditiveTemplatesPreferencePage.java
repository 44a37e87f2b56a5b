/*
 * Builds the preference page that lists child templates. Its content provider asks the template
 * store for templates of context "jsf_iterative" under "jsf.additive", narrowed to the contributor
 * picked in the inherited filter unless that filter is "filter.all". A text filter and a
 * comparator then trim and order the rows. Picking a row shows the template's description and a
 * pattern in a read-only preview: the pattern of the iterative template the store pairs with it if
 * there is one, or its own otherwise. Editing opens a JsfEditTemplateDialog with the input, class
 * and default options hidden, and the add button is disabled.
 */
package com.ibm.etools.jsf.internal.databind.templates.ui;

import com.ibm.etools.jsf.internal.databind.templates.DataTemplate;
import com.ibm.etools.jsf.internal.databind.templates.JsfTemplateStore;
import com.ibm.etools.jsf.internal.databind.templates.eclipse.JsfTemplatePersistenceData;
import com.ibm.etools.jsf.internal.nls.Messages;
import com.ibm.etools.jsf.support.JsfAccessibleAdapter;

import java.util.Map;

import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerComparator;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.window.Window;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbenchPreferencePage;

/**
 * The preference page for Child (Box tag) templates
 * 
 * 
 */
public class AdditiveTemplatesPreferencePage extends JsfTemplatePreferencePage implements IWorkbenchPreferencePage {
	
	/**
	 * Read-only multi-line preview, created in createPreview and refilled by updatePreview on each
	 * selection.
	 */
	protected Text iterativePreview;
	protected CLabel iterativePreviewLabel;
	/**
	 * Accessibility listener now attached to the preview text. It is kept so the old one can be
	 * removed before a new label is attached.
	 */
	private JsfAccessibleAdapter accIterativePreviewLabel = null;
	
	/**
	 * Creates a new <code>AdditiveTemplatesPreferencePage</code>.
	 */
	public AdditiveTemplatesPreferencePage() {
		super();
		setDescription(Messages.JSF_PreferencePage_Child_Templates_Description);
		setTitle(Messages.JSF_PreferencePage_Child_Templates_Title);
		setHelpId("com.ibm.etools.jsf.ChildTemplatePreferencePage");
	}
	
	
	/**
	 * The superclass must build the page first, because that is where fAddButton is created; only
	 * then can it be disabled.
	 */
	protected Control createContents(Composite ancestor) {
		Control c = super.createContents(ancestor);
		
		fAddButton.setEnabled(false);
		
		return c;
	}

	/**
	 * The name column has weight 2 and the parent tag column weight 1, so the name gets two thirds
	 * of any spare width. Each column's minimum width comes from its header text.
	 */
	protected void createTableColumns(Table table, JsfColumnLayout columnLayout) {
		TableColumn column1 = new TableColumn(table, SWT.NONE);
		column1.setText(Messages.TemplatePreferencePage_column_name);

		int minWidth = computeMinimumTextWidth(Messages.TemplatePreferencePage_column_name, 10);
		columnLayout.addColumnData(new ColumnWeightData(2, minWidth, true));
		
		TableColumn column2 = new TableColumn(table, SWT.NONE);
		column2.setText(Messages.TemplatePreferencePage_column_parent_tag);

		minWidth = computeMinimumTextWidth(Messages.TemplatePreferencePage_column_parent_tag, 10);
		columnLayout.addColumnData(new ColumnWeightData(1, minWidth, true));
	}	
	
	protected IBaseLabelProvider getTemplateLabelProvider() {
		return new LabelProvider() {
			// Column 0 shows the template name and column 1 the parent tag worked out from the
			// template id. Any other index falls back to the inherited label provider.
			public String getColumnText(Object element, int columnIndex) {
				JsfTemplatePersistenceData data = (JsfTemplatePersistenceData) element;
				DataTemplate template = data.getTemplate();
				
				switch (columnIndex) {
					case 0 : return template.getName();
					case 1 : return findParentTag(template.getId());
					default : return super.getColumnText(element, columnIndex);
				}
			}
		};
	}
	
	protected IContentProvider getTemplateContentProvider() {
		return new IStructuredContentProvider() {
			
			// The viewer input is the template store. A null filter or "filter.all" lists
			// templates from every contributor; any other value lists only that contributor's
			// templates.
			public Object[] getElements(Object obj) {
				JsfTemplateStore fStore = (JsfTemplateStore)obj;
				String contributor = getCurrentFilter();
				Map<String, JsfTemplatePersistenceData> templates;
				if (contributor != null && !contributor.equals("filter.all")) {
					templates = fStore.getAllTemplatesFromContributor(contributor, "jsf_iterative", false, "jsf.additive");
				} else {
					templates = fStore.getAllTemplates("jsf_iterative", false, "jsf.additive");
				}
				return templates.values().toArray();
			}
			
			public void dispose() {
			}

			public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
			}
		};
	}
	
	
	protected DataTemplate editTemplate(DataTemplate iterativeTemplate, boolean edit, boolean isNameModifiable) {
			JsfEditTemplateDialog dialog = new JsfEditTemplateDialog(getShell(), iterativeTemplate, edit, isNameModifiable, getContextTypeRegistry());
			dialog.setShowIsInput(false);
			dialog.setShowClass(false);
			dialog.setShowDefault(false);
			dialog.setHelpId("com.ibm.etools.jsf.ChildTemplateDialog");
			if (dialog.open() == Window.OK) {
				return dialog.getTemplate();
			}
			return null;
	}
	
	protected ViewerFilter getViewerFilter() {
		return new ViewerFilter() {
			// An empty filter shows every row. Otherwise a row stays if the name or data type
			// contains the filter, ignoring case. For example, "row" keeps a template named "Table
			// Row" with any data type.
			public boolean select(Viewer viewer, Object parentElement, Object element) {
				String filter = filterText.getText();
				if (filter == null || filter.length() == 0) {
					return true;
				}
				
				JsfTemplatePersistenceData data = (JsfTemplatePersistenceData) element;
				DataTemplate template = data.getTemplate();
				if (!template.getName().toLowerCase().contains(filter.toLowerCase()) && !template.getDataType().toLowerCase().contains(filter.toLowerCase())) {
					return false;
				} else {
					return true;
				}
			}
	
		};
	}
	
	protected ViewerComparator getViewerComparator() {
		return new ViewerComparator() {
			// Rows sort by data type, then by name, both ignoring case. For example, a type "int"
			// sorts before "String" because 'i' comes before 's'. Elements that are not template
			// data use the default comparison.
			public int compare(Viewer viewer, Object object1, Object object2) {
				if ((object1 instanceof JsfTemplatePersistenceData) && (object2 instanceof JsfTemplatePersistenceData)) {
				
					DataTemplate left = ((JsfTemplatePersistenceData) object1).getTemplate();
					DataTemplate right = ((JsfTemplatePersistenceData) object2).getTemplate();
					
					int result = left.getDataType().compareToIgnoreCase(right.getDataType());
		
					if (result != 0)
						return result;
					
					return left.getName().compareToIgnoreCase(right.getName());
				}
				
				return super.compare(viewer, object1, object2);
			}
			
			// Returning true makes a change to any property count as one that affects sorting.
			public boolean isSorterProperty(Object element, String property) {
				return true;
			}
		};
	}
	
	/**
	 * The label and the text each span two columns of the parent's grid, and the text is given a
	 * height of five character rows.
	 */
	protected void createPreview(Composite parent) {
		iterativePreviewLabel = new CLabel(parent, SWT.NONE);
		iterativePreviewLabel.setText(Messages.ChildTemplatesPreferencePage_Preview);
		GridData layout = new GridData(GridData.FILL_HORIZONTAL);
		layout.horizontalSpan = 2;
		layout.grabExcessHorizontalSpace = true;
		iterativePreviewLabel.setLayoutData(layout);
		
		iterativePreview = new Text(parent, SWT.H_SCROLL | SWT.V_SCROLL | SWT.READ_ONLY | SWT.MULTI | SWT.BORDER);
		layout = new GridData(GridData.FILL_BOTH);
		layout.horizontalSpan = 2;
		layout.heightHint = convertHeightInCharsToPixels(5);
		iterativePreview.setLayoutData(layout);
	}
	
	/**
	 * With no data or no template, the label goes back to its plain preview text, the accessible
	 * name follows it, and the preview is emptied.
	 */
	protected void updatePreview(JsfTemplatePersistenceData data) {
		DataTemplate template= null;
		if (data != null)
			template = data.getTemplate();
		if (template == null) {
			iterativePreviewLabel.setText(Messages.ChildTemplatesPreferencePage_Preview);
			setIterativePreviewAccLabel(Messages.ChildTemplatesPreferencePage_Preview);
			iterativePreview.setText("");
		} else {
			
			// Each '&' is doubled so the label shows it literally instead of treating it as a
			// mnemonic marker. For example, "A & B" becomes "A && B" and is shown as "A & B".
			String label = NLS.bind(Messages.TemplatePreferencePage_PreviewDescription, template.getDescription().replace("&", "&&"));
			iterativePreviewLabel.setText(label);
			setIterativePreviewAccLabel(label);
			
			// The template's own pattern is shown first and is replaced only if the store has a
			// paired iterative template.
			iterativePreview.setText(template.getPattern());
			
			DataTemplate iterativeTemplate = getIterativeTemplate(template);
			if (iterativeTemplate != null) {
				iterativePreview.setText(iterativeTemplate.getPattern());				
			}
		}
	}
	
	/**
	 * "filter.all" becomes null so the store lookup is not limited to one contributor. Returns
	 * null when the store finds no pairing.
	 */
	protected DataTemplate getIterativeTemplate(DataTemplate wrapperTemplate) {
		String contributor = getCurrentFilter();
		if (contributor != null && contributor.equals("filter.all")) {
			contributor = null;
		}
		JsfTemplatePersistenceData iterativeTemplateData= getTemplateStore().getIterativeTemplate(contributor, wrapperTemplate);
		if (iterativeTemplateData != null) {
			return iterativeTemplateData.getTemplate();
		}
		return null;
	}
	
	/**
	 * The previous listener is removed before a new one is added, so the preview reports only the
	 * current label. On the first call there is nothing to remove.
	 */
	private void setIterativePreviewAccLabel(String label) {
		if (accIterativePreviewLabel != null) {
			iterativePreview.getAccessible().removeAccessibleListener(accIterativePreviewLabel);
		}
		accIterativePreviewLabel = new JsfAccessibleAdapter(label);
		iterativePreview.getAccessible().addAccessibleListener(accIterativePreviewLabel);
	}
	
	protected DataTemplate createNewTemplate() {
		
		return null;
	}
	
	/**
	 * A null id gives an empty string. Five fixed ids map to the table, data table and form box
	 * labels, and every other id goes to the library lookup.
	 */
	private String findParentTag(String templateId) {
		if (templateId == null)
			return "";

		if ("jsf.additive.tableRowHx".equals(templateId)) {
			return Messages.ChildTemplatesPreferencePage_Table;
		}
		if ("jsf.additive.tableRow".equals(templateId)) {
			return Messages.ChildTemplatesPreferencePage_Table;
		}
		if ("jsf.additive.columnEx".equals(templateId)) {
			return Messages.ChildTemplatesPreferencePage_DataTable;
		}
		if ("jsf.additive.column".equals(templateId)) {
			return Messages.ChildTemplatesPreferencePage_DataTable;
		}
		if ("jsf.additive.formItem".equals(templateId)) {
			return Messages.ChildTemplatesPreferencePage_FormBox;
		}
		
		return findLibraryParentTag(templateId);
	}
	
	/**
	 * Returns the text after the first "::". For example, "lib::panelGrid" gives "panelGrid". An
	 * id with no separator, or one ending in "::", gives an empty string.
	 */
	private String findLibraryParentTag(String templateId) {
		int separatorIndex = templateId.indexOf("::");
		if (separatorIndex != -1) {
			String tagName = templateId.substring(separatorIndex + 2, templateId.length());
			if (tagName != null)
				return tagName;			
		}
		return "";
	}
}
