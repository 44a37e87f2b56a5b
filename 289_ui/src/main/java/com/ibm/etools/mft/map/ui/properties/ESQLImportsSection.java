/*
 * Shows a mapping root's ESQL imports as a two-column table of file and prefix, with add and
 * remove buttons beside it. Table selections and button clicks all arrive at handleEvent, which
 * updates the remove button or runs add and remove through the editor's command stack so each
 * change can be undone. refresh reinstalls the content and label providers and resets the input to
 * the root on every call. setModel turns a selected mapping into its root first, so every mapping
 * of one map shows the same list.
 */
package com.ibm.etools.mft.map.ui.properties;

import com.ibm.etools.mft.map.ui.GDMExtrensionHelpContextIds;
import com.ibm.etools.mft.map.ui.MapUIPluginMessages;
import com.ibm.etools.mft.map.util.CustomESQLUtils;
import com.ibm.msl.mapping.CustomImport;
import com.ibm.msl.mapping.Mapping;
import com.ibm.msl.mapping.MappingRoot;
import com.ibm.msl.mapping.Namespace;
import com.ibm.msl.mapping.internal.ui.editor.MappingEditor;
import com.ibm.msl.mapping.ui.commands.AddCustomImportCommand;
import com.ibm.msl.mapping.ui.utils.WorkbenchUtil;
import com.ibm.msl.mapping.util.ModelUtils;
import com.ibm.msl.mapping.xml.ui.commands.RemoveCustomImportCommand;
import com.ibm.msl.mapping.xml.ui.properties.AbstractTableViewerSection;

import java.util.List;

import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.help.IWorkbenchHelpSystem;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetWidgetFactory;

public class ESQLImportsSection extends AbstractTableViewerSection
{	
	/**
	 * Both composites are created in the constructor but get their widgets only in
	 * assembleUIComposites, so table and button access must wait until that has run.
	 */
	CommonTableViewComposite esqlImportsTableViewComposite = null;
	CommonButtonsComposite esqlImportsButtonComposite = null;

	// ESQL table columns
	final static int ESQL_IMPORTS_COLUMN_FILE = 0;
	/**
	 * Column indexes follow the order of the column titles given in the constructor: file first,
	 * prefix second.
	 */
	final static int ESQL_IMPORTS_COLUMN_PREFIX = 1;
	

	public ESQLImportsSection() {
		super();
		String title = MapUIPluginMessages.PropertyEsqlImport_TableTitle;
		int height = 200;
		int width = 400;
		String[] columnTitles = {
				MapUIPluginMessages.PropertyEsqlImport_TableColumnFile,
				MapUIPluginMessages.PropertyEsqlImport_TableColumnPrefix
		};
		esqlImportsTableViewComposite = new CommonTableViewComposite(this, title, width, height, columnTitles);
		esqlImportsButtonComposite = new CommonButtonsComposite(this, MapUIPluginMessages.PropertyEsqlImport_TableAddButton, MapUIPluginMessages.PropertyEsqlImport_TableRemoveButton);
	}
	
	public void enableControls(boolean flag)
	{
		super.enablePageVIHelp();
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.msl.mapping.xml.ui.properties.AbstractTableViewerSection#createControls(org.eclipse.swt.widgets.Composite, org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage)
	 */
	public void createControls(Composite parent, TabbedPropertySheetPage aTabbedPropertySheetPage) {
		super.createControls(parent, aTabbedPropertySheetPage);
		IWorkbench workbench = PlatformUI.getWorkbench();
		IWorkbenchHelpSystem helpSystem = workbench.getHelpSystem(); 
		// Attaches the ESQL imports help context to the section's parent, so help requests there
		// open that topic.
		helpSystem.setHelp(parent, GDMExtrensionHelpContextIds.PROPERTY_SECTION_ESQL_IMPORTS);
	}
	
	
	public void setModel(Object input){
		if (input instanceof Mapping)
		{
			// The table lists imports held by the root, so a mapping is replaced by its root
			// before the base class stores it.
			input=ModelUtils.getMappingRoot((Mapping)input);
		}
		super.setModel(input);
	}

	
	public void assembleUIComposites(Composite parent, TabbedPropertySheetWidgetFactory factory) 
	{
		// create table composite & button composite
		Composite composite = factory.createComposite(parent);
		// Two columns place the table on the left and the buttons on the right; the section
		// registers itself as listener on both so their events reach handleEvent.
		composite.setLayout(new GridLayout(2, false));
	    GridData layoutData = new GridData(GridData.FILL_BOTH);
	    composite.setLayoutData(layoutData);

		esqlImportsTableViewComposite.createTableViewComposite(composite, factory);
		esqlImportsTableViewComposite.addSelectionListener(this);
		esqlImportsButtonComposite.createButtonsComposite(composite, factory);
		esqlImportsButtonComposite.addSelectionListener(this);
	}
	
	
	public void refreshAddDelBtnEnabled(){
		
		/* Add button is enabled while the table can take more rows */
		if (esqlImportsTableViewComposite.getTable().getItemCount() >= 0 &&
				(esqlImportsTableViewComposite.getTable().getItemCount() < Integer.MAX_VALUE))
			esqlImportsButtonComposite.getAddBtn().setEnabled(true);
			
		/* Remove button is enabled if a row is selected */
		if(esqlImportsTableViewComposite.getTable().getSelectionCount()<=0)
			esqlImportsButtonComposite.getDelBtn().setEnabled(false);
		else
			esqlImportsButtonComposite.getDelBtn().setEnabled(true);
	}	
	
	public void handleEvent(Event event) 
	{
		if(event.widget==esqlImportsTableViewComposite.getTable())
		{
			refreshAddDelBtnEnabled();
		}
		
		else if (event.widget == esqlImportsButtonComposite.getAddBtn())
		{
			// The dialog gets the section's mapping root for browsing and prefix checks; only OK
			// adds an import, using the trimmed file name and prefix it collected.
			ESQLAddPrefixFileDialog addDialog = new ESQLAddPrefixFileDialog(
					WorkbenchUtil.getActiveWorkbenchShell(),getMappingRoot());

			if (addDialog.open() == Window.OK) {
				addESQLImport(addDialog.getFileName(), addDialog.getPrefixName());
			}
		}
		else if(event.widget==esqlImportsButtonComposite.getDelBtn())
		{
			// The remove path uses the first selected row and acts only when that row's data is a
			// CustomImport.
			int selectionIndex = esqlImportsTableViewComposite.getTable().getSelectionIndex();
			TableItem item = esqlImportsTableViewComposite.getTable().getItem(selectionIndex);
			final Object objSelected = item.getData();
			if (objSelected instanceof CustomImport) {
				RemoveCustomImportCommand removeCommand = 
					new RemoveCustomImportCommand(getMappingRoot(), (CustomImport)objSelected);
				getCommandStack().execute(removeCommand);
			}
		}
	}
	
	public void refresh() 
	{
		super.refresh();
		// Providers and input are reset on every refresh, so the table shows the current root's
		// imports after commands change them.
		esqlImportsTableViewComposite.getfTableViewer().setContentProvider(new ESQLImportsContentProvider());
		esqlImportsTableViewComposite.getfTableViewer().setLabelProvider(new ESQLImportsLabelProvider());
		esqlImportsTableViewComposite.getfTableViewer().setInput(getMappingRoot());
		
		if (esqlImportsTableViewComposite.getTable().getSelectionCount() == 0) 
		{
			// select first one in the list
			esqlImportsTableViewComposite.getTable().select(0);
			refreshAddDelBtnEnabled();
		}       
	 
		if (!(esqlImportsTableViewComposite.getfTableViewer() != null
				  && esqlImportsTableViewComposite.getfTableViewer() != null
				  && !isDisposed(esqlImportsTableViewComposite.getTable())))
				return;
	}
	
	
	/**
	 * Adds a custom import for the ESQL file and prefix
	 * @param fileName
	 * @param prefix
	 */
	private void addESQLImport(String fileName,String prefix)
	{
		// The import is created with type "esql", the file name passed twice and the chosen
		// prefix, and is run on the command stack so it can be undone.
		MappingRoot root = ((MappingEditor)getPart()).getMappingRoot();
		AddCustomImportCommand command = new AddCustomImportCommand(root,"esql",fileName,fileName,prefix);
		getCommandStack().execute(command);
	}
	
	
	class ESQLImportsContentProvider implements IStructuredContentProvider
	{
		/* (non-Javadoc)
		 * @see org.eclipse.jface.viewers.IContentProvider#dispose()
		 */
		public void dispose() {
		}

		/* (non-Javadoc)
		 * @see org.eclipse.jface.viewers.IContentProvider#inputChanged(org.eclipse.jface.viewers.Viewer, java.lang.Object, java.lang.Object)
		 */
		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		}

		/* (non-Javadoc)
		 * @see org.eclipse.jface.viewers.IStructuredContentProvider#getElements(java.lang.Object)
		 */
		public Object[] getElements(Object inputElement) {
			// Accepts either a root or a mapping and reads ESQL imports from the root in both
			// cases; any other input or an empty result gives an empty array.
			List<CustomImport> imports = null;
			if(inputElement instanceof MappingRoot){
				MappingRoot root = (MappingRoot)inputElement;
				
				 imports = CustomESQLUtils.getESQLImports(root);
			}
			else if (inputElement instanceof Mapping)
			{
				Mapping mapping = (Mapping)inputElement;
				MappingRoot root = ModelUtils.getMappingRoot(mapping);
				imports = CustomESQLUtils.getESQLImports(root);
			}
			
			if(imports == null || imports.isEmpty())
			{
				return new Object[0];
			}
			
			return imports.toArray();
		}
	}
	
	class ESQLImportsLabelProvider implements ITableLabelProvider{

		/* (non-Javadoc)
		 * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnImage(java.lang.Object, int)
		 */
		public Image getColumnImage(Object element, int columnIndex) {
			return null;
		}

		/* (non-Javadoc)
		 * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnText(java.lang.Object, int)
		 */
		public String getColumnText(Object element, int columnIndex) {
			String text = null;
			if (element instanceof CustomImport)
			{
				CustomImport imp =(CustomImport)element;
				// Column 0 shows the import location and column 1 its prefix; any other index
				// leaves the text null.
				switch(columnIndex)
				{
				case ESQL_IMPORTS_COLUMN_FILE:
					text = imp.getLocation();
					break;
					
				case ESQL_IMPORTS_COLUMN_PREFIX:
					
					Namespace namespace = ModelUtils.getExtensionNamespace(imp);
					// The prefix comes from the import's extension namespace whenever one exists.
					if (namespace!=null)
					{
						text= namespace.getPrefix();
					}
					else
					{
						/*
						 * If the namespace extension doesn't exist,
						 * generate the prefix on the fly.
						 */
						String esqlPrefix = ESQLPrefixHelper.generateUniquePrefix(ModelUtils.getMappingRoot(imp), imp.getNamespace());
						// The generated prefix is built from the root and the import's namespace
						// and is only displayed; nothing is written back to the model.
						text=esqlPrefix;
					}
					
					
					break;
				}
			}
			return text;
		}

		/* (non-Javadoc)
		 * @see org.eclipse.jface.viewers.IBaseLabelProvider#addListener(org.eclipse.jface.viewers.ILabelProviderListener)
		 */
		public void addListener(ILabelProviderListener listener) {
		}

		/* (non-Javadoc)
		 * @see org.eclipse.jface.viewers.IBaseLabelProvider#dispose()
		 */
		public void dispose() {
		}

		/* (non-Javadoc)
		 * @see org.eclipse.jface.viewers.IBaseLabelProvider#isLabelProperty(java.lang.Object, java.lang.String)
		 */
		public boolean isLabelProperty(Object element, String property) {
			// Returning false means no property change alone forces a label update; refresh resets
			// the input instead.
			return false;
		}

		/* (non-Javadoc)
		 * @see org.eclipse.jface.viewers.IBaseLabelProvider#removeListener(org.eclipse.jface.viewers.ILabelProviderListener)
		 */
		public void removeListener(ILabelProviderListener listener) {
		}

	}
}
