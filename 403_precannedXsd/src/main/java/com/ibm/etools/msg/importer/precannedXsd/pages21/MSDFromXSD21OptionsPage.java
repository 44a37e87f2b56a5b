/*
 * Builds a wizard page that shows and edits the namespace prefix to URI mappings held in the
 * import options for an XSD source file. initializeValues reads the mappings from the source
 * file's DOM into the options, fills a two-column table sorted by prefix, and resets the entry
 * fields and buttons. Selecting a row copies it into the prefix and URI fields and enables Remove
 * and Modify according to two Boolean editability maps. New, Add, Remove and Modify change the
 * three maps in the shared options object and then rebuild the table from them. createControl
 * builds every control, so initializeValues and the handlers rely on it having run first.
 */
package com.ibm.etools.msg.importer.precannedXsd.pages21;

import com.ibm.etools.msg.coremodel.utilities.namespace.URIToPackageGenerator;
import com.ibm.etools.msg.coremodel.utilities.resource.MSGResourceSetHelperFactory;
import com.ibm.etools.msg.coremodel.utilities.ui.wizards.BaseWizardPage;
import com.ibm.etools.msg.importer.precannedXsd.PrecannedXSDDefinitionConstants;
import com.ibm.etools.msg.importer.precannedXsd.pages.PrecannedXSDImportOptions;
import com.ibm.etools.msg.msgmodel.utilities.namespace.refactoring.XSDDOMHelper;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;
import com.ibm.etools.msg.validation.XMLUtilityValidation;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.w3c.dom.Document;

public class MSDFromXSD21OptionsPage 
	extends BaseWizardPage 
	{

	
	
	/**
	 * Trace component; when Add or Modify reject input they only write an info message here, and
	 * the page itself shows nothing.
	 */
	private static final MsgModelTraceComponent tc =
			MsgModelTraceComponentFactory.register(MSDFromXSD21OptionsPage.class, 
					"WBIMessageModel");

	
	
	private Table fTable ;
	
	private Button fButtonNew;
	
	private Button fButtonAdd;
	
	private Button fButtonRemove;
	
	private Button fButtonModify;
	
	private Label fLabelPrefix;
	
	private Label fLabelNRURI;

	private Text fTextPrefix;
	
	private Text fTextNSURI;
	
	/**
	 * Shared with the wizard; holds the prefix to URI map plus one editability map keyed by prefix
	 * and one keyed by URI, which the handlers below read and write.
	 */
	private PrecannedXSDImportOptions fXSDImportOptions;
	
	/**
	 * Constructs an instance
	 * 
	 * @param name
	 *            The page name.
	 * @param initialSelection
	 *            The initial selection in the workbench.
	 * @param importOptions
	 *            The import options edited by this page.
	 */
	public MSDFromXSD21OptionsPage(String name, IStructuredSelection initialSelection,  PrecannedXSDImportOptions importOptions) {

		super(name, initialSelection);
		fXSDImportOptions = importOptions;
	}

	public void createControl(Composite parent) {

		// First create a container for the page
		Composite pageComposite = new Composite(parent, SWT.NONE);
		pageComposite.setLayout(new GridLayout());

		
		// Now the top composite
		Composite topComposite = new Composite(pageComposite, SWT.NONE);
		topComposite.setLayout(new GridLayout(2, false));
		topComposite.setLayoutData(new org.eclipse.swt.layout.GridData(org.eclipse.swt.layout.GridData.FILL_HORIZONTAL));

				
		// We need another composite lying inside top composite to get the controls to line up
		Composite innerSubTopComposite = new Composite(topComposite, SWT.NONE);
		// The top composite has two columns: this inner grid holds the label and text pairs, two
		// cells per row, and the button column sits beside it.
		innerSubTopComposite.setLayout(new GridLayout(2, false));
		innerSubTopComposite.setLayoutData(new org.eclipse.swt.layout.GridData(org.eclipse.swt.layout.GridData.FILL_HORIZONTAL | org.eclipse.swt.layout.GridData.HORIZONTAL_ALIGN_BEGINNING));
		
		// Create NS Prefix
		fLabelPrefix = new Label(innerSubTopComposite, SWT.NONE);
		fLabelPrefix.setText(NLS.bind(PrecannedXSDDefinitionConstants._UI_WIZARD_PAGE_XSD21_IMPORT_OPTIONS_PAGE_NSPREFIX_LABEL, null));
		
		// Create Text Field for Name For Namespace Prefix
		fTextPrefix = new Text(innerSubTopComposite, SWT.NONE);
		fTextPrefix.setLayoutData(new org.eclipse.swt.layout.GridData(org.eclipse.swt.layout.GridData.FILL_HORIZONTAL));

		// Create  label for Namespace URI
		fLabelNRURI = new Label(innerSubTopComposite, SWT.NONE);
		fLabelNRURI.setText(NLS.bind(PrecannedXSDDefinitionConstants._UI_WIZARD_PAGE_XSD21_IMPORT_OPTIONS_PAGE_NSURI_LABEL, null));
		
		// Create Text Field for Namespace URI
		fTextNSURI = new Text(innerSubTopComposite,SWT.NONE);
		fTextNSURI.setLayoutData(new org.eclipse.swt.layout.GridData(org.eclipse.swt.layout.GridData.FILL_HORIZONTAL));
		
		// create the subbottom composite to house the buttons
		// Create the buttons and configure them
		Composite buttonComposite = new Composite(topComposite, SWT.NONE);
		buttonComposite.setLayout(new GridLayout(1, false));
		buttonComposite.setLayoutData(new org.eclipse.swt.layout.GridData(org.eclipse.swt.layout.GridData.HORIZONTAL_ALIGN_END));
		
		fButtonNew = new Button(buttonComposite, SWT.NONE);
		fButtonNew.setText(NLS.bind(PrecannedXSDDefinitionConstants._UI_WIZARD_PAGE_XSD21_IMPORT_OPTIONS_PAGE_NEW_LABEL, null));
		fButtonNew.setLayoutData(new org.eclipse.swt.layout.GridData(org.eclipse.swt.layout.GridData.FILL_BOTH));
		fButtonNew.addSelectionListener(new SelectionListener()	{
			public void widgetDefaultSelected(SelectionEvent e)
			{
				
			}
			public void  widgetSelected(SelectionEvent e)
			{
				
				// Clears the selection and fields so the next Add starts from an empty entry;
				// Remove and Modify act on a selected row, so they are disabled here.
				fTable.deselectAll();
				fButtonAdd.setEnabled(true);
				fButtonRemove.setEnabled(false);
				fButtonModify.setEnabled(false);
				clearTextFields();
			}
			
		} );
		
		fButtonAdd = new Button(buttonComposite, SWT.NONE);
		fButtonAdd.setText(NLS.bind(PrecannedXSDDefinitionConstants._UI_WIZARD_PAGE_XSD21_IMPORT_OPTIONS_PAGE_ADD_LABEL, null));
		fButtonAdd.setLayoutData(new org.eclipse.swt.layout.GridData(org.eclipse.swt.layout.GridData.FILL_BOTH));
		fButtonAdd.addSelectionListener(new SelectionListener()	{
			public void widgetDefaultSelected(SelectionEvent e)
			{
				
			}
			public void  widgetSelected(SelectionEvent e)
			{
				
				String newPrefix =  fTextPrefix.getText();
				String newURI = fTextNSURI.getText();
				// Duplicates are refused before any syntax check: a prefix already used as a key,
				// or a URI already used as a value. For example, if "xsd" is already mapped,
				// adding "xsd" with any URI returns and leaves the fields as they are.
				if (fXSDImportOptions.getPrefixes().containsKey(newPrefix))
				{
					MSDFromXSD21OptionsPage.tc.info("Prefix is already in use");
					return;
				}
				if (fXSDImportOptions.getPrefixes().containsValue(newURI))
				{
					MSDFromXSD21OptionsPage.tc.info("URI is already in use");
					return;
				}
				if (!XMLUtilityValidation.getInstance().isValidNCName(newPrefix))
				{
					MSDFromXSD21OptionsPage.tc.info("Invalid Prefix");
					return;
				}
				if (!URIToPackageGenerator.getInstance().isValidURI(newURI))
				{
					MSDFromXSD21OptionsPage.tc.info("Invalid Namespace URI");
					return;
				}
					
				// Entries added by hand mark both prefix and URI as editable, whereas entries read
				// from the source file get a locked URI in initializePrefixes.
				fXSDImportOptions.getPrefixes().put(newPrefix, newURI);
				fXSDImportOptions.getPrefixesEditable().put(newPrefix, new Boolean(true));
				fXSDImportOptions.getNSURIEditable().put(newURI, new Boolean(true));
				// The table is rebuilt from the maps, so the new row appears in its sorted place,
				// and the fields are cleared for the next entry.
				fTable.deselectAll();
				initializeTableValues();
				clearTextFields();
				
			}
			
		} );
		
		
		fButtonRemove = new Button(buttonComposite, SWT.NONE);
		fButtonRemove.setText(NLS.bind(PrecannedXSDDefinitionConstants._UI_WIZARD_PAGE_XSD21_IMPORT_OPTIONS_PAGE_REMOVE_LABEL, null));
		fButtonRemove.setLayoutData(new org.eclipse.swt.layout.GridData(org.eclipse.swt.layout.GridData.FILL_BOTH));
		fButtonRemove.addSelectionListener(new SelectionListener()	{
			public void widgetDefaultSelected(SelectionEvent e)
			{
				
			}
			public void  widgetSelected(SelectionEvent e)
			{
				// The prefix comes from the text field, which the table listener filled when the
				// row was selected; Remove is only enabled when that row's URI is editable.
				String delPrefix = fTextPrefix.getText();
				fXSDImportOptions.getPrefixes().remove(delPrefix);
				fXSDImportOptions.getPrefixesEditable().remove(delPrefix);
				fXSDImportOptions.getNSURIEditable().remove(delPrefix);
				fTable.deselectAll();
				initializeTableValues();
				clearTextFields();
				
			}
			
		} );
		
		// Now create the Modify button
		fButtonModify = new Button(buttonComposite, SWT.NONE);
		fButtonModify.setText(NLS.bind(PrecannedXSDDefinitionConstants._UI_WIZARD_PAGE_XSD21_IMPORT_OPTIONS_PAGE_MODIFY_LABEL, null));
		fButtonModify.setLayoutData(new org.eclipse.swt.layout.GridData(org.eclipse.swt.layout.GridData.FILL_BOTH));
		fButtonModify.addSelectionListener(new SelectionListener()	{
			public void widgetDefaultSelected(SelectionEvent e)
			{
				
			}
			public void  widgetSelected(SelectionEvent e)
			{
				String newPrefix =  fTextPrefix.getText();
				String newURI = fTextNSURI.getText();
				
				// Unlike Add, there is no duplicate check, so a new prefix equal to an existing
				// key overwrites that mapping when it is put below.
				if (!XMLUtilityValidation.getInstance().isValidNCName(newPrefix))
				{
					MSDFromXSD21OptionsPage.tc.info("Invalid Prefix");
					return;
				}
				if (!URIToPackageGenerator.getInstance().isValidURI(newURI))
				{
					MSDFromXSD21OptionsPage.tc.info("Invalid Namespace URI");
					return;
				}
				
				// The old key is read from column 0 of the selected row, not from the text field,
				// because the user may have edited the prefix; the old entry is removed first so
				// renaming leaves no stale key. The table listener only enables Modify while a row
				// is selected.
				TableItem selectedTableItem = fTable.getSelection()[0];
				String selectedPrefix = selectedTableItem.getText(0);
				
						
				fXSDImportOptions.getPrefixes().remove(selectedPrefix);
				fXSDImportOptions.getPrefixesEditable().remove(selectedPrefix);
				fXSDImportOptions.getNSURIEditable().remove(selectedPrefix);
				
				
				// A disabled URI field means the selected URI was locked (it came from the source
				// file), so the new entry keeps the URI locked when the row is selected again;
				// otherwise it stays editable.
				if (fTextNSURI.getEnabled() == false)
				{
					fXSDImportOptions.getPrefixes().put(newPrefix, newURI);
					fXSDImportOptions.getPrefixesEditable().put(newPrefix, new Boolean(true));
					fXSDImportOptions.getNSURIEditable().put(newURI, new Boolean(false));
				}
				else
				{
					fXSDImportOptions.getPrefixes().put(newPrefix, newURI);
					fXSDImportOptions.getPrefixesEditable().put(newPrefix, new Boolean(true));
					fXSDImportOptions.getNSURIEditable().put(newURI, new Boolean(true));
				}
				
				fTable.deselectAll();
				initializeTableValues();
				clearTextFields();
				
			}
			
		} );
		
		buttonComposite.pack();
		
		// Create the table with the right style
		fTable = new Table(pageComposite, SWT.SINGLE|SWT.FULL_SELECTION|SWT.H_SCROLL|SWT.V_SCROLL);
		GridData tableLayout = new org.eclipse.swt.layout.GridData(org.eclipse.swt.layout.GridData.FILL_BOTH);
		tableLayout.widthHint = 500;
		
		fTable.setLayoutData(tableLayout);
		fTable.setLinesVisible(true);
		fTable.setHeaderVisible(true);
		fTable.addSelectionListener(new SelectionListener()	{
			public void widgetDefaultSelected(SelectionEvent e)
			{
				
			}
			public void  widgetSelected(SelectionEvent e)
			{
				// Only acts when a row is actually selected; an index of -1 means no selection.
				if ((e.getSource() instanceof Table) && (((Table)(e.getSource())).getSelectionIndex() != -1))
				{
					String selectedPrefix = fTable.getSelection()[0].getText(0);
					fTextPrefix.setText(selectedPrefix);
					// The casts assume every prefix and URI shown has an entry in the editability
					// maps; Add, Modify and initializePrefixes always write them together with the
					// mapping.
					fTextPrefix.setEnabled(((Boolean)(fXSDImportOptions.getPrefixesEditable().get(selectedPrefix))).booleanValue() );

					String selectedUri = fTable.getSelection()[0].getText(1);
					fTextNSURI.setText(selectedUri);
					fTextNSURI.setEnabled(((Boolean)(fXSDImportOptions.getNSURIEditable().get(selectedUri))).booleanValue() );

					// Both locked: neither Remove nor Modify. Prefix editable but URI locked, as
					// for entries from the source file: Modify only, to rename the prefix.
					// Otherwise both. In every case Add is disabled while a row is selected, and
					// New re-enables it.
					if ( (!fTextPrefix.getEnabled()) && (!fTextNSURI.getEnabled()) )
					{
						fButtonRemove.setEnabled(false);
						fButtonModify.setEnabled(false);
					}
					else if ((fTextPrefix.getEnabled()) && (!fTextNSURI.getEnabled()) )
					{
						fButtonRemove.setEnabled(false);
						fButtonModify.setEnabled(true);
					}
					else
					{
						fButtonRemove.setEnabled(true);
						fButtonModify.setEnabled(true);
					}
					fButtonAdd.setEnabled(false);
					
					
				}
			}
		} );
		
		TableLayout layout = new TableLayout(); 
		   
		// Now the columns
		TableColumn tcPrefix = new TableColumn(fTable, SWT.LEFT, 0);
		tcPrefix.setText(NLS.bind(PrecannedXSDDefinitionConstants._UI_WIZARD_PAGE_XSD21_IMPORT_OPTIONS_PAGE_NSPREFIX_LABEL, null));
		

		TableColumn tcNSURI = new TableColumn(fTable, SWT.LEFT, 1);
		tcNSURI.setText(NLS.bind(PrecannedXSDDefinitionConstants._UI_WIZARD_PAGE_XSD21_IMPORT_OPTIONS_PAGE_NSURI_LABEL, null));
		
		tcPrefix.pack();
		tcNSURI.pack();
		this.setControl(pageComposite);
		
		// Weights 30 and 70 give the URI column about seven tenths of the table width.
		layout.addColumnData(new ColumnWeightData(30, true));
		layout.addColumnData(new ColumnWeightData(70, true));
		fTable.setLayout(layout);

	}
	
	/**
	 * Re-enables both fields as well as emptying them, because selecting a locked row may have
	 * disabled them.
	 */
	public void clearTextFields()
	{
		fTextPrefix.setText("");
		fTextPrefix.setEnabled(true);
		fTextNSURI.setText("");
		fTextNSURI.setEnabled(true);		
	}

	/**
	 * Order matters: the maps must be loaded into the options before the table is filled from
	 * them. The buttons are then set to the no-selection state.
	 */
	public void initializeValues() {
		
	    initializePrefixes();
	    initializeTableValues();
	    clearTextFields();
		fButtonNew.setEnabled(true);
		fButtonAdd.setEnabled(true);
		fButtonRemove.setEnabled(false);
		fButtonModify.setEnabled(false);			 
	}
	
	/**
	 * Initialize the table values again because a change needs to be done.
	 * 
	 */
	private void initializeTableValues()
	{
		// Emptied first so that each rebuild shows exactly the current map entries.
		fTable.removeAll();
		// fill prefixes in table in alphabetical order
		Map prefixes = fXSDImportOptions.getPrefixes();
		  
		// TreeSet orders prefixes by natural String order, so "abc" is listed before "xsd" and any
		// upper-case prefix before lower-case ones.
		TreeSet<String> sorted = new TreeSet<String>(prefixes.keySet());		    
		
		//Iterate on this and add them
		for (String prefix: sorted)
		{
			TableItem item = new TableItem(fTable, 0);
			item.setText(0, prefix);
			item.setText(1, (String)(prefixes.get(prefix)));
		}
		
	}
	
	/**
	 * Replaces all three maps in the options with fresh ones built from the source file's
	 * namespace declarations. Prefixes from the file are editable and their URIs are locked. If
	 * the loaded document is null, the method returns and leaves the options as they were.
	 */
	private  void initializePrefixes() 
	{
			try {
				Document theDocument = 
						MSGResourceSetHelperFactory.getResourceSetHelper( 
								fXSDImportOptions.getSourceFile()).loadXSDFile(fXSDImportOptions.getSourceFile()).getDocument();
				if (theDocument == null) 
				{
					return;
				}
				Map map = XSDDOMHelper.getPrefixesToNamespacesMap(theDocument);
				fXSDImportOptions.setPrefixes(map);
				fXSDImportOptions.setPrefixesEditable(new HashMap());
				fXSDImportOptions.setNSURIEditable(new HashMap());
				Set set = map.keySet();
				for (Iterator iter = set.iterator(); iter.hasNext();) 
				{
					String key = (String) iter.next();
					
						fXSDImportOptions.getPrefixesEditable().put(key,new Boolean(true));
						// The URI map is keyed by URI, so two prefixes bound to the same URI share
						// one flag.
						fXSDImportOptions.getNSURIEditable().put(map.get(key),new Boolean(false));
					
				}
				

			} catch (Exception e) 
			{
				
			}
			

		}
	
	
	/**
	 * The handlers read this field when they run, so later edits go to the new object; the table
	 * only reflects it after initializeValues.
	 */
	public void setImportOptions(PrecannedXSDImportOptions definition)
	{
		this.fXSDImportOptions = definition;
	}
	
}
