/*
 * Sets up link and data compartments of web diagram nodes when they are first created.
 * configureNew tells the two kinds apart through WebProvider. It registers a Comparator adapter on
 * the element that orders its children: OffsetComparator by item offset for link compartments, and
 * StringComparator by collated title text for data compartments. It also adds a hidden, read-only
 * "empty.compartment.label" transient property with the message shown when the compartment has no
 * entries. Existing and loaded elements are left as they are.
 */
package com.ibm.etools.model2.diagram.web.providers.config;

import com.ibm.etools.diagram.model.internal.ItemOffset;
import com.ibm.etools.diagram.model.internal.emf.Adaptable;
import com.ibm.etools.diagram.model.internal.emf.CommonElement;
import com.ibm.etools.diagram.model.internal.emf.DiagramModelFactory;
import com.ibm.etools.diagram.model.internal.emf.IPropertyHolder;
import com.ibm.etools.diagram.model.internal.emf.Property;
import com.ibm.etools.diagram.model.internal.emf.SubItem;
import com.ibm.etools.diagram.model.internal.providers.IConfiguratorProvider;
import com.ibm.etools.model2.diagram.web.nls.Messages;
import com.ibm.etools.model2.diagram.web.internal.providers.WebProvider;
import com.ibm.icu.text.Collator;

import java.util.Comparator;
import java.util.Map;

	public class WebCompartmentConfiguratorProvider
		extends WebProvider
		implements IConfiguratorProvider {
	
		// Orders items by their offset; sub items use the offset of their parent.
		private static class OffsetComparator implements Comparator {
			/**
			 * A sub item takes its parent's offset, so it sorts with its parent. Example: a sub
			 * item whose parent has offset 3, compared with an item at offset 5, gives -2 and
			 * sorts first.
			 */
			public int compare(Object arg0, Object arg1) {
				Adaptable item1 = (Adaptable) arg0;
				int offset1 = 0;
				if (item1 instanceof SubItem) {
					offset1 = getOffset(((SubItem) item1).getParent());
				} else {
					offset1 = getOffset(item1);
				}
				Adaptable item2 = (Adaptable) arg1;
				int offset2 = 0;
				if (item2 instanceof SubItem) {
					offset2 = getOffset(((SubItem) item2).getParent());
				} else {
					offset2 = getOffset(item2);
				}
				return offset1 - offset2;
			}
	
			/**
			 * A null item, or one with no ItemOffset adapter, counts as offset 0.
			 */
			private int getOffset(Adaptable item) {
				int offset = 0;
				if (item == null)
					return offset;
				ItemOffset itemoffset = (ItemOffset) item.getAdapter(ItemOffset.class);
				if (itemoffset != null) {
					offset = itemoffset.getOffset();
				}
				return offset;
			}
		}
	
		// Orders elements by the value of their title property.
		private static class StringComparator implements Comparator {
			/**
			 * One ICU Collator for the default locale is shared by all instances, so the ordering
			 * follows locale rules rather than raw character codes.
			 */
			private static final Collator collator = Collator.getInstance();
	
			public int compare(Object source, Object target) {
				Object s = source;
				Object t = target;
				// Holders are compared by their title property's value; a holder with no title
				// property, or an object that is not a holder, is passed to the collator as it is.
				if (s instanceof IPropertyHolder) {
					Property prop = ((IPropertyHolder) s).getTitleProperty();
					if (prop != null) {
						s = prop.getValue();
					}
				}
				if (t instanceof IPropertyHolder) {
					Property prop = ((IPropertyHolder) t).getTitleProperty();
					if (prop != null) {
						t = prop.getValue();
					}
				}
				return collator.compare(s, t);
			}
		}
	
		public void configureExisting(
			CommonElement element,
			Object existing,
			Map options) {
		}
	
		public void configureLoad(CommonElement element) {
		}
	
		public void configureNew(CommonElement element) {
			// Compartments that are neither link nor data compartments get no comparator and no
			// empty label.
			if (WebProvider.isLinkCompartment(element)) {
				OffsetComparator comparator = new OffsetComparator();
				element.addAdapter(comparator, Comparator.class);
				Property property = DiagramModelFactory.eINSTANCE.createProperty();
				property = DiagramModelFactory.eINSTANCE.createProperty();
				property.setDisplayable(false);
				property.setEditable(false);
				property.setName("empty.compartment.label"); //$NON-NLS-1$
				property.setValue(Messages.NoLinks);
				// The label goes into the transient list, not the persisted one, and it is not
				// displayable or editable.
				element.getTransientProperties().add(property);
			} else if (WebProvider.isDataCompartment(element)) {
				StringComparator comparator = new StringComparator();
				element.addAdapter(comparator, Comparator.class);
				Property property = DiagramModelFactory.eINSTANCE.createProperty();
				property = DiagramModelFactory.eINSTANCE.createProperty();
				property.setDisplayable(false);
				property.setEditable(false);
				property.setName("empty.compartment.label"); //$NON-NLS-1$
				property.setValue(Messages.NoData);
				element.getTransientProperties().add(property);
			}
		}
	
	}
