package com.ibm.etools.model2.diagram.web.internal.providers.config;

import com.ibm.etools.diagram.model.internal.ItemOffset;
import com.ibm.etools.diagram.model.internal.emf.Adaptable;
import com.ibm.etools.diagram.model.internal.emf.CommonElement;
import com.ibm.etools.diagram.model.internal.emf.DiagramModelFactory;
import com.ibm.etools.diagram.model.internal.emf.IPropertyHolder;
import com.ibm.etools.diagram.model.internal.emf.Property;
import com.ibm.etools.diagram.model.internal.emf.SubItem;
import com.ibm.etools.diagram.model.internal.providers.IConfiguratorProvider;
import com.ibm.etools.model2.diagram.web.internal.nls.Messages;
import com.ibm.etools.model2.diagram.web.internal.providers.WebProvider;
import com.ibm.icu.text.Collator;

import java.util.Comparator;
import java.util.Map;

/**
 * IConfiguratoryProvider for the compartments. We are adding an adapter
 * for links which adds an offset adapter based on the offset of the link
 * and adds a compartment comparator to add sorting. We do this so that the
 * links come out sorted by the location in the file.
 * 
 *
 */
public class WebCompartmentConfiguratorProvider extends WebProvider implements IConfiguratorProvider {
	
	/**
	 * Constructor
	 */
	public WebCompartmentConfiguratorProvider() {
		super();
	}

	/**
	 * @see com.ibm.etools.diagram.model.internal.providers.IConfiguratorProvider#configureExisting(com.ibm.etools.diagram.model.internal.emf.CommonElement,
	 *      java.lang.Object, java.util.Map)
	 */
	public void configureExisting(CommonElement element, Object existing,
			Map options) {
		// do nothing
	}

	/**
	 * @see com.ibm.etools.diagram.model.internal.providers.IConfiguratorProvider#configureLoad(com.ibm.etools.diagram.model.internal.emf.CommonElement)
	 */
	public void configureLoad(CommonElement element) {
		// do nothing
	}

	/**
	 * @see com.ibm.etools.diagram.model.internal.providers.IConfiguratorProvider#configureNew(com.ibm.etools.diagram.model.internal.emf.CommonElement)
	 */
	public void configureNew(CommonElement element) {
		// Link compartments sort by file offset and data compartments sort alphabetically. Other
		// compartments get no comparator and no empty label.
		if(isLinkCompartment(element)) {
			// links need to be refreshed in the right order based on their offset in the file
			element.addAdapter(new OffsetComparator(), Comparator.class);
			// The first created property is replaced at once, so only the second one is used.
			Property property = DiagramModelFactory.eINSTANCE.createProperty();
			property = DiagramModelFactory.eINSTANCE.createProperty();
			property.setDisplayable(false);
			property.setEditable(false);
			// The empty-compartment label is transient, so it is rebuilt on configure rather than
			// saved with the diagram.
			property.setName("empty.compartment.label"); //$NON-NLS-1$
			property.setValue(Messages.NoLinks);
			element.getTransientProperties().add(property);
		} else if(isDataCompartment(element)) {
			// data needs to be refreshes in alphabetical order
			element.addAdapter(new StringComparator(), Comparator.class);
			Property property = DiagramModelFactory.eINSTANCE.createProperty();
			property = DiagramModelFactory.eINSTANCE.createProperty();
			property.setDisplayable(false);
			property.setEditable(false);
			property.setName("empty.compartment.label"); //$NON-NLS-1$
			property.setValue(Messages.NoData);
			element.getTransientProperties().add(property);
		}
	}

	/**
	 * String based Comparator for sorting compartments coming from strings, like data.
	 * 
	 *
	 */
	private static class StringComparator implements Comparator {
		
		/** Collator for comparing strings, this insures that we are showing them sorted in the right way for the language **/
		private static final Collator collator = Collator.getInstance();

		/**
		 * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
		 */
		public int compare(Object source, Object target) {
			// get the values from the possible title properties and compare them
			Object s = source;
			Object t = target;
			// When a holder has a title property, that value is compared. Otherwise the object
			// itself is passed to the collator, which fails for anything that is not a string.
			if(source instanceof IPropertyHolder) {
				Property prop = ((IPropertyHolder) s).getTitleProperty();
				if(prop != null) {
					s = prop.getValue();
				}
			}
			if(target instanceof IPropertyHolder) {
				Property prop = ((IPropertyHolder) t).getTitleProperty();
				if(prop != null) {
					t = prop.getValue();
				}
			}
			return collator.compare(s, t);
		}
	}
	
	/**
	 * Comparator used by the link compartment. Each link has a little offset
	 * adapter that gives it a number based on location in the original file.
	 * This is added as an adapter to each node, the comparator uses these
	 * numbers to determine how to compare two links. Then it is sorted based
	 * on this, making the nodes in the right order. 
	 */
	private static class OffsetComparator implements Comparator {

		/**
		 * @see java.util.Comparator#compare(java.lang.Object,
		 *      java.lang.Object)
		 */
		public int compare(Object arg0, Object arg1) {
			// find the offsets for each node
			Adaptable item1 = (Adaptable) arg0;
			// Items with no ItemOffset adapter count as offset 0, so they sort before every link
			// that has an offset.
			int offset1 = 0;
			// A sub-item uses its parent's offset, so it stays next to its parent link.
			if(item1 instanceof SubItem) {
				offset1 = getOffset(((SubItem) item1).getParent());
			} else {
				offset1 = getOffset(item1);
			}
			
			Adaptable item2 = (Adaptable) arg1;
			int offset2 = 0;
			if(item2 instanceof SubItem) {
				offset2 = getOffset(((SubItem) item2).getParent());
			} else {
				offset2 = getOffset(item2);
			}
			// The result is a subtraction, which is safe from overflow only while offsets stay
			// non-negative file positions.
			return offset1 - offset2;
		}
		
		/**
		 * Get the offset number from the ItemOffset adapter
		 * @param item to get offset 
		 * @return the offset if found, otherwise 0
		 */
		private int getOffset(Adaptable item) {
			// A null item counts as offset 0, like an item with no adapter.
			int offset = 0;
			if(item == null) {
				return offset;
			}
			ItemOffset itemoffset = (ItemOffset) item.getAdapter(ItemOffset.class);
			if(itemoffset != null) {
				offset = itemoffset.getOffset();
			}
			return offset;
		}
		
	}

}
