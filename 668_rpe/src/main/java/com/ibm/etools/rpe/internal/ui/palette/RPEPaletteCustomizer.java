package com.ibm.etools.rpe.internal.ui.palette;

import com.ibm.etools.palette.model.PaletteCategoryData;
import com.ibm.etools.palette.model.PaletteItemData;
import com.ibm.etools.rpe.RPEPlugin;
import com.ibm.etools.webedit.palette.customize.HTMLPaletteCustomizer;
import com.ibm.etools.webedit.palette.customize.HTMLPaletteViewerPreferences;
import com.ibm.etools.webedit.palette.customize.PaletteDrawerEntryPage;
import com.ibm.etools.webedit.palette.model.PaletteCategory;
import com.ibm.etools.webedit.palette.model.PaletteCategoryItem;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.eclipse.gef.palette.PaletteDrawer;
import org.eclipse.gef.palette.PaletteEntry;
import org.eclipse.gef.palette.PaletteRoot;
import org.eclipse.gef.ui.palette.customize.EntryPage;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class RPEPaletteCustomizer extends HTMLPaletteCustomizer {
	private List<EntryPage> changedPages = null;
	// keep a record of the PaletteDrawers that have had items modified
	// so we can restore their children lists on revert and write
	// their order into the xml node structure on save
	private Map<PaletteCategory, List> modifiedDrawers = null;

	// keep a record of the paletteRoot and the initial list of children so we can restore them on revert
	// and write the category order into the xml node structure on save
	private PaletteRoot paletteRoot = null;
	private List originalCategories = null;

	
	public RPEPaletteCustomizer() {
	}

	public void performMoveDown(PaletteEntry entry) {
		handleDrawerModified(entry);
		super.performMoveDown(entry);
	}

	public void performMoveUp(PaletteEntry entry) {
		handleDrawerModified(entry);
		super.performMoveUp(entry);
	}

	private void handleDrawerModified(PaletteEntry entry) {
		// Moving an item snapshots its parent drawer; moving a category snapshots the root's
		// category list.
		if (entry instanceof PaletteCategoryItem) {
			PaletteCategory parentCategory = (PaletteCategory) entry.getParent();

			if (modifiedDrawers == null)
				modifiedDrawers = new HashMap<PaletteCategory, List>();

			// The first snapshot per category wins, so later moves keep the order from before any
			// edit and revert can restore it.
			if (modifiedDrawers.get(parentCategory) == null)
				modifiedDrawers.put(parentCategory,
						(List) ((ArrayList) (parentCategory.getChildren())).clone());

		}
		 // need to cache the changes to paletteRoot
		else if(entry instanceof PaletteCategory) {
			// The root and its children are cached once, on the first category move, for the same
			// reason as the drawer snapshots.
			if(paletteRoot == null) {
				paletteRoot = (PaletteRoot)entry.getParent();
				originalCategories = (List)((ArrayList)paletteRoot.getChildren()).clone();
			}
		}
	}

	
	/**
	 * Drawers get a drawer page and every other entry gets a generic page; both share the current
	 * preferences.
	 */
	public EntryPage getPropertiesPage(PaletteEntry entry) {
		EntryPage retVal = null;
		if (entry instanceof PaletteDrawer) {
			PaletteDrawerEntryPage page = new PaletteDrawerEntryPage(this);
			page.setPreferences(prefs);
			retVal = page;
		}
		else{
			PaletteEntryPage page = new PaletteEntryPage(this);
			page.setPreferences(prefs);
			retVal = page;
		}
		return retVal; 
	}


	public void addToChangedPages(EntryPage changedPage) {
		if (changedPages == null)
			changedPages = new ArrayList<EntryPage>();
		changedPages.add(changedPage);
	}


	/**
	 * Pages already handed out keep a reference to the old preferences, so each is told about the
	 * new ones.
	 */
	public void setPreferences(HTMLPaletteViewerPreferences newPrefs) {
		if (prefs != newPrefs) {
			prefs = newPrefs;
			// tell all changedPages that the preferences have changed
			if (changedPages != null) {
				for (int i = 0; i < changedPages.size(); i++) {
					EntryPage entry = (EntryPage) changedPages.get(i);
					if(entry instanceof PaletteEntryPage) {
						((PaletteEntryPage)entry).setPreferences(newPrefs);
					}
					else if(entry instanceof PaletteDrawerEntryPage) {
						((PaletteDrawerEntryPage)entry).setPreferences(newPrefs);
					}
				}
			}
		}
	}

	public void revertToSaved() {
		// ask all the pages to revert

		if (changedPages != null) {
			for(int i = 0; i < changedPages.size(); i++) {
				EntryPage entryPage = (EntryPage)changedPages.get(i);
				if(entryPage instanceof PaletteEntryPage) {
					((PaletteEntryPage)entryPage).undoChanges();
				}
				else if(entryPage instanceof PaletteDrawerEntryPage) {
					((PaletteDrawerEntryPage)entryPage).undoChanges();
				}
			}
			// Clearing each record after reverting stops isDirty from reporting it and stops a
			// later save from writing it.
			changedPages = null;
		}
		
		// need to revert the modified drawers
		
		if(modifiedDrawers != null){
			Iterator it = modifiedDrawers.keySet().iterator();
			while(it.hasNext()){
				PaletteCategory category = (PaletteCategory)it.next();
				// first clear the list of children
				category.getChildren().clear();
				// now restore the children
				category.addAll((List)modifiedDrawers.get(category));			
			}
			modifiedDrawers = null;
		}
		
		// revert the paletteRoot
		if(paletteRoot != null) {
			// The snapshot is written back into the same list, so the root object held elsewhere
			// still shows the restored order.
			paletteRoot.getChildren().clear();
			paletteRoot.addAll(originalCategories);
			paletteRoot = null;
			originalCategories = null;
		}
	}

	private boolean isDirty() {
		// Any pending page edit, drawer reorder or category reorder makes the palette dirty; save
		// does nothing when none is pending.
		return changedPages != null || modifiedDrawers != null || paletteRoot != null;
	}

	/**
	 * Finds the first element of the tag with a matching id, or appends a new one under the root;
	 * either way it leaves with the id set.
	 */
	private Element findOrCreateElement(Document document, String id, String itemOrDrawer) {
		Element itemElement = null;
		NodeList nodeList = document.getElementsByTagName(itemOrDrawer);
		for(int j = 0; j < nodeList.getLength(); j++){
			String elementId = ((Element)nodeList.item(j)).getAttribute("id");
			if(elementId.equals(id)){
				itemElement = (Element)nodeList.item(j);
				break;
			}
		}
		if(itemElement == null){
			itemElement = document.createElement(itemOrDrawer);
			document.getDocumentElement().appendChild(itemElement);
		}
		itemElement.setAttribute("id", id);
		return itemElement;
	}
	
	public void save() {
		if (isDirty()) {
			try {
			Document prefDocument = null;
			String pref = RPEPlugin.getDefault().getPreferenceStore().getString(
					"com.ibm.etools.webedit.palette.overlay");

			DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
			// don't resolve external entities from the stored preference
			builderFactory.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
			builderFactory.setExpandEntityReferences(false);
			DocumentBuilder builder = builderFactory.newDocumentBuilder();

			// An empty stored preference means no overlay yet, so a new document starts with a
			// bare paletteOverlay root.
			if (pref.equals("")) {
				//create a new doc
				prefDocument = builder.newDocument();
				Element paletteOverlayElement = prefDocument.createElement("paletteOverlay");
				prefDocument.appendChild(paletteOverlayElement);
			}
			else {
				// A stored value that fails to parse throws, and the catch below drops the whole
				// save without writing anything.
				prefDocument = builder.parse(new InputSource(new StringReader(pref)));
			}
			if (changedPages != null) {
				for (int i = 0; i < changedPages.size(); i++) {
					EntryPage entryPage = (EntryPage) changedPages.get(i);
					if(entryPage instanceof PaletteEntryPage) {
						PaletteEntryPage paletteEntrypage = (PaletteEntryPage)entryPage;
						// tell the entry to merge in the dom element
						paletteEntrypage.mergeItemElement(prefDocument);

						// apply the page's changes
						paletteEntrypage.doChanges();
					}
					else if(entryPage instanceof PaletteDrawerEntryPage) {
						PaletteDrawerEntryPage paletteDrawerEntrypage = (PaletteDrawerEntryPage)entryPage;
						// tell the entry to merge in the dom element
						paletteDrawerEntrypage.mergeDrawerElement(prefDocument);

						// apply the page's changes
						paletteDrawerEntrypage.doChanges();
					}
				}
				changedPages = null;
			}
			


			// need to loop through the modified drawers and build the item
			// elements based on their modified list of children
			if (modifiedDrawers != null) {
				Iterator it = modifiedDrawers.keySet().iterator();
				while (it.hasNext()) {
					PaletteCategory category = (PaletteCategory) it.next();
					PaletteCategoryData data = (PaletteCategoryData) category.getCategoryData();

					// clear the original list of children
					data.getChildren().clear();

					// for each child entry, record its position in the category data
					// and in the item element of the preferences

					// 1st build the data for the template list					
					List children = category.getChildren();
					for (int i = 0; i < children.size(); i++) {
						// Only category items are expected in a modified drawer; any other child
						// would fail this cast.
						PaletteCategoryItem child = (PaletteCategoryItem) children.get(i);
						PaletteItemData paletteModelObject = (PaletteItemData) (child.getTemplate());
						// The offset is the zero-based position: the third child gets "2" in both
						// the template and the item element.
						paletteModelObject.setPreferredOffset(Integer.toString(i));
						data.add(paletteModelObject);
						// got the paletteModelObject, now decorate the preferences 

						String id = child.getId();
						Element itemElement = findOrCreateElement(prefDocument, id, "item");
						itemElement.setAttribute("category", data.getId());
						itemElement.setAttribute("preferredoffset", Integer.toString(i));
					}
				}
				modifiedDrawers = null;
			}
			
			// need to merge in the category elements
			if(paletteRoot != null){
				List children = paletteRoot.getChildren();
				for(int i = 0; i < children.size(); i++){
				}
		
				// now add our category elements
				for(int i = 0; i < children.size(); i++){
					PaletteCategory category = (PaletteCategory)children.get(i);
					String id = category.getId();
					Element drawerElement = findOrCreateElement(prefDocument, id, "category");
					drawerElement.setAttribute("preferredoffset", Integer.toString(i));
				}
				paletteRoot = null;
			}
			// build the xml string
			TransformerFactory tFactory = TransformerFactory.newInstance();
			Transformer transformer = tFactory.newTransformer();
			DOMSource source = new DOMSource(prefDocument);
			StringWriter sw = new StringWriter();
			StreamResult result = new StreamResult(sw);
			// Serializes the merged document; this full string replaces the previous overlay
			// preference value.
			transformer.transform(source,result);
			String xmlString = sw.toString();
			
			// save the preferences away
			RPEPlugin.getDefault().getPreferenceStore().putValue("com.ibm.etools.webedit.palette.overlay", xmlString);
			}
			catch(Exception e){}
		}
	}

	/**
	 * Snapshots the drawer before a new item goes in, so revert can drop it and save writes the
	 * new order; null is ignored.
	 */
	public void performItemCreation(PaletteCategory parentCategory) {
		if (parentCategory != null) {
			if (modifiedDrawers == null)
				modifiedDrawers = new HashMap<PaletteCategory, List>();

			if (modifiedDrawers.get(parentCategory) == null)
				modifiedDrawers.put(parentCategory,
						(List) ((ArrayList) (parentCategory.getChildren())).clone());
		}
	}

}
