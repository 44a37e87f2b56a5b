/*
 * Attribute editor whose browse control offers three choices: pick a file, import a file, or bind
 * the attribute to page data. update() takes the first XML node of the attribute data, derives a
 * document utility and a page data model from that node's model, and records the tag and attribute
 * names. browse() depends on that context: with no document utility it returns at once, and
 * binding also needs the model. A picked or imported file is written into the text and fires a
 * value change, while binding runs a command in the active edit domain instead.
 */
package com.ibm.etools.jsf.support.attrview.parts;

import com.ibm.etools.jsf.ResourceHandler;
import com.ibm.etools.jsf.databind.commands.builder.BindingUtil;
import com.ibm.etools.jsf.support.attrview.data.AttributeData;
import com.ibm.etools.jsf.support.attrview.data.IStringData;
import com.ibm.etools.jsf.util.DocumentUtilFactory;
import com.ibm.etools.webedit.common.editdomain.HTMLCommandTarget;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webedit.selection.RangeMediator;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.impl.PageDataModelAdapter;
import com.ibm.etools.webtools.pagedataview.ui.SelectPageDataDialog;
import com.ibm.sed.model.Notifier;
import com.ibm.sed.model.xml.XMLNode;

import org.eclipse.jface.window.Window;
import org.eclipse.swt.events.TypedEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class BindBrowseImportPart extends FileMultiBrowsePart{
	private static final String BROWSE = ResourceHandler.getString("UI_PROPPAGE_PARTS_Browse..._1");
	private static final String IMPORT = ResourceHandler.getString("UI_PROPPAGE_PARTS_Import..._2"); 
	private static final String BIND = ResourceHandler.getString("UI_PROPPAGE_PARTS_Bind..._4"); 
	/**
	 * browse() turns the clicked widget's position in menuItems into one of the indices below, so
	 * this order must stay browse, import, bind to match the constants.
	 */
	private static final String[] MENU_ITEMS = {BROWSE, IMPORT, BIND};
	protected static final int INDEX_BROWSE = 0;
	protected static final int INDEX_IMPORT = 1;
	protected static final int INDEX_BIND   = 2;
	
	/**
	 * Passed unchanged to both selectFile and importFile.
	 */
	protected int fileType;
	protected IPageDataModel model;
	/**
	 * Attribute named in the binding command; distinct from attrName, which update() takes from
	 * the data.
	 */
	protected String attributeName;

	/**
	 * Category filter handed to the page data dialog; browse() puts this default back if the array
	 * was set to null.
	 */
	private String categories[] = new String[]{"Server Side"};

	public BindBrowseImportPart(Composite parent, String label, int fileType, String attributeName) {
		super(parent, label, MENU_ITEMS);
		this.fileType = fileType;	
		this.attributeName = attributeName;
	}

	protected void browse(TypedEvent event) {
		if (docUtil == null) return;
		// Stays -1 when the event widget is none of the menu items, so no branch runs and nothing
		// changes.
		int index = -1;
		for (int i=0; i<menuItems.length; i++) {
			if (event.widget == menuItems[i]) {
				index = i;
				break;
			}
		}
		// let the file util pick or import a file for the chosen menu item
		String file = null;
		if (index == INDEX_BROWSE) { // Browse
			file = docUtil.getFileUtil().selectFile(getParent().getShell(), "IMG", "src", fileType);
		} else if (index == INDEX_IMPORT) { // Import
			file = docUtil.getFileUtil().importFile(getParent().getShell(), "IMG", "src", fileType);
		} else if (index == INDEX_BIND) { // Bind
			// Without a page data model from update() there is nothing to bind against, so the
			// dialog is not opened.
			if (model == null) return;
			// A caller may have set categories to null through the setter; restore the default
			// filter.
			if (categories == null) categories = new String[]{"Server Side"};
			SelectPageDataDialog dialog = new SelectPageDataDialog(getParent().getShell(), model, categories);
			if(dialog.open() == Window.OK){
				// bind the selected page data node to the attribute
				HTMLEditDomain domain = (HTMLEditDomain)ActionUtil.getActiveHTMLEditDomain();
				// The binding target is the end container of the editor's current selection range,
				// not the node found in update().
				Node node = ((RangeMediator)domain.getSelectionMediator()).getRange().getEndContainer();
				IPageDataNode selected = dialog.getSelectedNode();
				// The command edits the document directly; file stays null, so the text is not
				// touched and no value change fires after binding.
				domain.execCommand(BindingUtil.generateBindingCommand(node, attributeName, selected, true));
			}
		}
		// A cancelled dialog gives null or an empty string; only a real path updates the text and
		// notifies listeners.
		if (file != null && file.length() > 0) {	
			setString(file);
			fireValueChange(event);
		}
	}

	protected Button createBrowseButton(Composite parent) {
		return PartsUtil.createMultiBrowseButton(getRoot());
	}

	public void update(IStringData data) {
		// Clear all context first, so data without an XML node leaves browse() inactive instead of
		// reusing the previous node's document.
		docUtil   = null;
		tagName   = null;
		attrName  = null;
		model = null;
		Node node = null;
		if (data instanceof AttributeData) {
			AttributeData ad = (AttributeData)data;
			NodeList l = ad.getNodeList();
			if (l != null) {
				// Only the first XMLNode in the list supplies context; later nodes are ignored.
				for (int i=0; i<l.getLength(); i++)
					if (l.item(i) instanceof XMLNode) {
						node = (XMLNode)l.item(i);
						break;
					}
			}
		}
		
		if (node != null) {
			// Document utility for file selection and import is built from the node's structured
			// model.
			docUtil = DocumentUtilFactory.create(((XMLNode)node).getModel());
			// The page data model is read from the adapter stored on the owning document under
			// PageDataModelAdapter.ADAPTER_KEY.
			PageDataModelAdapter adp =  (PageDataModelAdapter)((Notifier)((XMLNode)node).
					getModel().getDocument()).getAdapterFor(PageDataModelAdapter.ADAPTER_KEY);
			model = adp.getPageDataModel();

			tagName = node.getNodeName();
			if (data instanceof AttributeData)
				attrName = ((AttributeData)data).getAttributeName();
		}
		// The value is applied after the context fields are set, whether or not a node was found.
		setValue(data);
		super.update();
	}

	public String[] getCategories() {
		return categories;
	}

	/**
	 * The array is held by reference; a null set here is replaced with the default on the next
	 * bind.
	 */
	public void setCategories(String categories[]) {
		this.categories = categories;
	}
}
