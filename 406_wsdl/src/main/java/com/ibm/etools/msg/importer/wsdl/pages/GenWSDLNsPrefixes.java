package com.ibm.etools.msg.importer.wsdl.pages;

import com.ibm.etools.msg.coremodel.utilities.ui.tables.WSDLTable;
import com.ibm.etools.msg.coremodel.utilities.ui.wizards.BaseWizardPage;
import com.ibm.etools.msg.importer.wsdl.WsdlImporterDefinitionConstants;
import com.ibm.etools.msg.importer.wsdl.WsdlPlugin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardContainer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TableItem;

/**
 * This page displays the prefixes for all the namespaces referenced by the selected wsdl document.
 */
public class GenWSDLNsPrefixes extends BaseWizardPage implements ICellModifier {

	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * Page for editing namespace prefixes. The options map is edited in place through its
	 * Map.Entry rows.
	 */
	static public final String DEFAULT_NAMESPACE_PREFIX = "ns"; //$NON-NLS-1$
	static public final String XML_SCHEMA_PREFIX = "xsd"; //$NON-NLS-1$

	/**
	 * Instance variable for the table showing the namespace prefixes.
	 */
	private WSDLTable fTable;

	/**
	 * Instance variable for the import options for a wsdl.
	 */
	private WSDLImportOptions fImportOptions;

	/**
	 * Instance variable for the container.
	 */
	private IWizardContainer fContainer;
	
	/**
	 * Property name of the editable column.
	 */
	private final static String EDITABLE_COLUMN = "0";

	/**
	 * GenWSDLNsPrefixes Constructor.
	 */
	public GenWSDLNsPrefixes(String pageName, IStructuredSelection selection, WSDLImportOptions options) {
		super(pageName, selection);
		fImportOptions = options;
	}

	/**
	 * @see BaseWizardPage#createControl(Composite)
	 */
	public void createControl(Composite parent) {

		Composite composite = getWidgetFactory().createComposite(parent, SWT.NULL);
		GridLayout layout = new GridLayout();
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));

		// Create control group.
		List columns = new ArrayList();
		columns.add(WsdlPlugin.getInstance().getString(WsdlImporterDefinitionConstants._UI_WIZARD_PAGE_WSDL_NS_PREFIXES_GROUP1_NSPREFIX));
		columns.add(WsdlPlugin.getInstance().getString(WsdlImporterDefinitionConstants._UI_WIZARD_PAGE_WSDL_NS_PREFIXES_GROUP1_NSLABEL));
		List weights = new ArrayList();
		weights.add(new Integer(25));
		weights.add(new Integer(75));
		
		// Create a ResourceSet Viewer with a namespace prefix and label for each row
		fTable = new WSDLTable(composite, SWT.NONE, columns, weights, this, new NsPrefixesContentProvider(), new NsPrefixesLabelProvider(), 200);

		composite.pack();
		
		setPageComplete(true);
		setControl(composite);
	}

	/**
	 * This method populates the table.
	 */
	public void populateTable() {
		HashMap namespaceURIMap = fImportOptions.getSupplimentalNamespaces();
		if (namespaceURIMap == null) return;
		// The table rows are the map's own entries, so setValue on a row writes straight into the
		// import options map.
		Object[] keys = new Object[namespaceURIMap.size()];
		Iterator mapIter = namespaceURIMap.entrySet().iterator();
		int mapCtr = 0;
        while (mapIter.hasNext()) keys[mapCtr++] = mapIter.next();
        // Outsource population of the table to the helper.
		fTable.populateTable(keys);
		// Validate the page just as a nicety to see if we have to flag someone with errors up front.
		validatePage();
		return;
	}

	/**
	 * Set the import options instance.
	 * @param importOptions
	 */
	public void setImportOptions(WSDLImportOptions importOptions) {
		fImportOptions = importOptions;
	}

	/**
	 * @see ICellModifier#canModify(Object, String)
	 */
	public boolean canModify(Object element, String property) {
		// Only the column whose property is "0" can be edited.
		if (property.equals(EDITABLE_COLUMN)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * @see ICellModifier#getValue(Object, String)
	 */
	public Object getValue(Object element, String property) {
		Object ret = "";
		if (element instanceof Map.Entry && property.equals(EDITABLE_COLUMN)) {
			ret = ((Map.Entry)element).getValue();
		}
		return ret;
	}

	/**
	 * @see ICellModifier#modify(Object, String, Object)
	 */
	public void modify(Object element, String property, Object value) {
		// The cell editor passes the TableItem rather than the row element, so the Map.Entry is
		// taken from the item's data.
		if (element instanceof TableItem) {
			TableItem item = (TableItem)element;
			Object data = item.getData();
			if (data instanceof Map.Entry) {
				Map.Entry row = (Map.Entry)data;

				/*
				 * Update the map with the value set earlier with a call to getValue.
				 */
				if (property.equals(EDITABLE_COLUMN)) {

					/*
					 * Update the current value if it has changed.
					 */
					if (!((String)row.getValue()).equals(value)) {
						// The cast above assumes the stored prefix value is a String; any other
						// value type would cause a ClassCastException.
						row.setValue(value);
						fTable.refresh();
					}
				}

				/*
				 * Invoke validate.
				 */
				validatePage();
			}
		}
    }

	/**
	 * @see BaseWizardPage#validatePage()
	 */
	public boolean validatePage() {
		/*
		 * Verify errors.  Check for the following:
		 *	1. Empty namespace prefix values
		 * 	2. Check against the XML schema namespace prefix
		 * 	3. Check for duplicated values
		 */
		boolean isValid = true;
		String errorMessage = null;
		// The map is used without a null check, unlike populateTable, so it must be non-null
		// before validation runs.
		Map prefixes = fImportOptions.getSupplimentalNamespaces();
		HashSet values = new HashSet();
		Iterator prefixIter = prefixes.values().iterator();
        while (prefixIter.hasNext()) {
			// Checking stops at the first problem found, so only one error message is ever shown.
			// For example, with prefixes "ns", "ns", "" the result depends on the map's iteration
			// order.
			String nsPrefix = (String)prefixIter.next();

			/*
			 * Check for empty prefix values.
			 */
			if (nsPrefix.equals("")) { //$NON-NLS-1$
				errorMessage = WsdlPlugin.getInstance().getString(WsdlImporterDefinitionConstants._UI_WIZARD_PAGE_WSDL_NS_PREFIXES_EMPTY_PREFIX);
				break;
			}
			
			/*
			 * Check for the XML schema namespace prefix.
			 */
			if (nsPrefix.equals(GenWSDLNsPrefixes.XML_SCHEMA_PREFIX)) {
				errorMessage = WsdlPlugin.getInstance().getString(WsdlImporterDefinitionConstants._UI_WIZARD_PAGE_WSDL_NS_PREFIXES_XSD_PREFIX);
				break;
			}
			
			/*
			 * Check for duplicated values
			 */
			if (!values.add(nsPrefix)) {
				errorMessage = WsdlPlugin.getInstance().getString(WsdlImporterDefinitionConstants._UI_WIZARD_PAGE_WSDL_NS_PREFIXES_CLASHING_PREFIX);
				break;
			}
        }

		/*
		 * Set error message as appropriate.
		 */
		if (errorMessage != null) {
			isValid = false;
		}
		// Passing null clears any earlier error message once the prefixes become valid again.
		setErrorMessage(errorMessage);
		
		/*
		 * Page complete is set to false if an error condition exists.  This disables the Next button in the wizard.
		 */
		setPageComplete(isValid);

		return isValid;
	}

	/**
	 * Sets the container for this page
	 * @param container
	 */
	public void setContainer(IWizardContainer container) {
		fContainer = container;
	}
	
}
