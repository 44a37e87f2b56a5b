package com.ibm.etools.webedit.palette;

import com.ibm.etools.palette.PaletteReader;
import com.ibm.etools.palette.model.PaletteCategoryData;
import com.ibm.etools.palette.model.PaletteItemData;
import com.ibm.etools.webedit.palette.action.ActionContributorFactory;
import com.ibm.etools.webedit.palette.action.FeedbackContributorFactory;
import com.ibm.etools.webedit.palette.model.CategoryData;
import com.ibm.etools.webedit.palette.model.TagData;

import org.eclipse.core.runtime.IConfigurationElement;

/**
 * Reads the palette contributions declared under this plug-in's extension point and builds the
 * HTML palette models (TagData items and CategoryData categories) from them.
 */
public class HTMLPluginRegistryLoader extends PaletteReader {
	private static HTMLPluginRegistryLoader reader = null;
	
	/**
	 * Returns the shared reader, creating it on first use.
	 */
	public static PaletteReader getInstance() {
		// The shared reader is created on first use, and every later call returns that same
		// instance.
		if (reader == null) {
			reader = new HTMLPluginRegistryLoader();
		}
		return reader;
	}
	
	/**
	 * Constructor.
	 */
	protected HTMLPluginRegistryLoader() {
		// The extension point is looked up under this bundle's symbolic name, so contributions are
		// read only from the point that this plug-in declares.
		fPluginID = PalettePlugin.getDefault().getBundle().getSymbolicName();
		fExtensionPointID = "PageDesignerPaletteContributions";	//$NON-NLS-1$
	}
	
	/**
	 * This method creates a new PaletteItemData model.
	 *
	 * @return the new instance of TagData
	 */
	protected PaletteItemData doCreateItem() {

		return new TagData();
	}
	
	/**
	 * This method shall create a new PaletteItemData and add the attributes
	 * defined in the configuration element.
	 * <P>
	 * @param element IConfigurationElement
	 * @return the new instance of PaletteItemData
	 */
	protected PaletteItemData createItem(IConfigurationElement element)  {
		// The cast depends on doCreateItem returning a TagData. The base class fills in the
		// standard fields first, and then the attribute children are copied on top.
		TagData item = (TagData) super.createItem(element);
		addAttributes(item, element);
		return item;
	}
	
	/**
	 * This method will add the PaletteItemDefinition definition defined in the configuration
	 * element.
	 * <P>
	 * @param item PaletteItemData
	 * @param element IConfigurationElement
	 */
	protected void addExtension(PaletteItemData item, IConfigurationElement element) {
		// An extension element can also reach an item that is not a TagData. The base class
		// handles that case, and the attribute children are applied only to TagData items.
		super.addExtension(item, element);
		if (item instanceof TagData) {
			addAttributes ((TagData)item, element);
		}
	}

	/**
	 * Copies every child named "attribute" onto the item. Each XML attribute of that child becomes
	 * an entry in the item's attributes map, and children of it that have both attrname and
	 * attrvalue become properties. Children missing either value are skipped.
	 */
	protected void addAttributes(TagData item, IConfigurationElement element) {
		IConfigurationElement childNodes[] = element.getChildren();
		for (int i = 0;  i < childNodes.length; i++) {
			if (!childNodes[i].getName().equals("attribute")) {	//$NON-NLS-1$
				continue;
			}

			String strs[] = childNodes[i].getAttributeNames();
			for (int j = 0; j < strs.length; j++) {
				// A later "attribute" child that uses the same name replaces the value set by an
				// earlier one, because the map keeps the last put.
				item.addAttribute(strs[j], childNodes[i].getAttribute(strs[j]));

				// The property children are read again for each attribute name. Properties with
				// the same name overwrite each other with the same value, so the end result is the
				// same as reading them once.
				IConfigurationElement grandchildren[] = childNodes[i].getChildren();
				if (grandchildren == null)
					continue;
				int max = grandchildren.length;
				for (int m = 0; m < max; m++) {
					IConfigurationElement e = grandchildren[m];				
					if (e != null) {
						String attrname = e.getAttribute("attrname");  //$NON-NLS-1$
						String attrvalue = e.getAttribute("attrvalue");   //$NON-NLS-1$
						if (attrname != null && attrvalue != null)
							item.addProperty(attrname, attrvalue);
					}
				}

			}
		}
	}

	/**
	 * The name is read before the base class handles the element. The contributor elements are
	 * then registered in addition to whatever the base class does with them.
	 */
	protected void addDefinitionFromExtension(IConfigurationElement element) {
		String name = element.getName();
		super.addDefinitionFromExtension(element);

		if (name.equals("actionContributor")) { //$NON-NLS-1$
			addActionContributor(element);
		} else if (name.equals("feedbackContributor")) { //$NON-NLS-1$
			addFeedbackContributor(element);
		}

	}
	
	/**
	 * Adds an ActionContributor to a dictionary of ActionContributors. This
	 * dictionary lookup will be used later to retrieve the contributor by ID.
	 * 
	 * @param element the element to be added
	 */
	protected void addActionContributor(IConfigurationElement element) {
		// A contributor without an id could never be looked up later. It is logged and skipped
		// rather than registered.
		String id = element.getAttribute("id"); //$NON-NLS-1$
		if (id == null || id.length() < 1) {
			logCreationError ("actionContributor", "no ID specified", element); //$NON-NLS-1$ //$NON-NLS-2$
			return;
		}

		// An empty class attribute is treated the same as a missing one.
		String cl = element.getAttribute("class"); //$NON-NLS-1$
		if (cl == null || cl.length() < 1) {
			logCreationError ("actionContributor", "no class specified", element); //$NON-NLS-1$ //$NON-NLS-2$
			return;
		}

		// The element is passed with the id and class so that the factory can work with the
		// declaration later. Registering the same id again follows whatever rule the factory uses
		// for duplicates.
		ActionContributorFactory.getInstance().addContributor(id, cl, element);

	}


	/**
	 * Adds an FeedbackContributor to a dictionary of FeedbackContributors.
	 * This dictionary lookup will be used later to retrieve the contributor by ID.
	 * 
	 * @param element the element to be added
	 */
	protected void addFeedbackContributor(IConfigurationElement element) {
		// Uses the same checks as addActionContributor. Both an id and a class are required, and
		// anything else is logged and skipped.
		String id = element.getAttribute("id"); //$NON-NLS-1$
		if (id == null || id.length() < 1) {
			logCreationError ("feedbackContributor", "no ID specified", element); //$NON-NLS-1$ //$NON-NLS-2$
			return;
		}
		String cl = element.getAttribute("class"); //$NON-NLS-1$
		if (cl == null || cl.length() < 1) {
			logCreationError ("feedbackContributor", "no class specified", element); //$NON-NLS-1$ //$NON-NLS-2$
			return;
		}
		FeedbackContributorFactory.getInstance().addContributor(id, cl, element);
	}

	/**
	 * This method creates a new PaletteCategoryData model.
	 *
	 * @return the new instance of PaletteCategoryData
	 */
	protected PaletteCategoryData doCreateCategory() {
		return new CategoryData();
	}	
}
