/*
 * Adds one tool entry to the palette's page data drawer for each data element type that suits the
 * current web content. contributeToPalette asks the element type registry for every type matching
 * a throwaway data node and drops the generic webmodel.data type. It then filters specialization
 * types by the facets the WebPaletteContent reports, sorts the rest by display name, and appends
 * one PaletteToolEntry per type to the drawer whose id is pageDataDrawer. All entries share one
 * DataPaletteFactory instance, setContributions reads nothing, and provides answers false for
 * every operation.
 */
package com.ibm.etools.model2.diagram.web.ui.internal.providers;

import com.ibm.etools.model2.diagram.web.ui.internal.ide.WebPaletteContent;
import com.ibm.etools.model2.diagram.web.ui.internal.palette.DataPaletteFactory;
import com.ibm.etools.webtools.model.ModelFactory;
import com.ibm.etools.webtools.model.api.WebModelSpecializationType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.palette.PaletteContainer;
import org.eclipse.gef.palette.PaletteEntry;
import org.eclipse.gef.palette.PaletteRoot;
import org.eclipse.gmf.runtime.common.core.service.AbstractProvider;
import org.eclipse.gmf.runtime.common.core.service.IOperation;
import org.eclipse.gmf.runtime.common.ui.services.icon.IconService;
import org.eclipse.gmf.runtime.diagram.ui.internal.services.palette.PaletteToolEntry;
import org.eclipse.gmf.runtime.diagram.ui.services.palette.IPaletteProvider;
import org.eclipse.gmf.runtime.emf.type.core.ElementTypeRegistry;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.IEditorPart;

public class DataPaletteProvider extends AbstractProvider implements
		IPaletteProvider {
	
	/**
	 * Default constructor for DataPaletteProvider.
	 */	
	public DataPaletteProvider() {	
	}	

	public void contributeToPalette(IEditorPart editor, Object content,
			PaletteRoot root, Map predefinedEntries) {
		
		// The content argument must be a WebPaletteContent; any other type fails this cast.
		WebPaletteContent webContent = (WebPaletteContent)content;
		
		DataPaletteFactory factory = new DataPaletteFactory();
		List<IElementType> dataTypes = new ArrayList<IElementType>();
		// The data node serves only as the sample for getAllTypesMatching and is never attached to
		// a model or to the palette.
		EObject dummyNode = ModelFactory.eINSTANCE.createDataNode(null);
		IElementType[] allTypes = ElementTypeRegistry.getInstance().getAllTypesMatching(dummyNode);
		IElementType data = ElementTypeRegistry.getInstance().getType("webmodel.data"); //$NON-NLS-1$	
		dataTypes.addAll(Arrays.asList(allTypes));
		// Removing the base type leaves only the more specific data types; if the registry
		// returned no webmodel.data entry, remove changes nothing.
		dataTypes.remove(data);

		for (Iterator<IElementType> iterator = dataTypes.iterator(); iterator.hasNext();) {
			IElementType dType = iterator.next();
			if (dType instanceof WebModelSpecializationType) {
				WebModelSpecializationType stype = (WebModelSpecializationType)dType;
				
				// A specialization type is kept when the content has at least one of its required
				// facet ids; with an empty list hasId stays false and the type is dropped. Types
				// that are not WebModelSpecializationType are kept without any check.
				List<String> list = stype.getRequiresAnyFacetIds();
				boolean hasId = false; //Must have one of the fact ids in list to be valid (the list is of ORs - or condition)
				for (Iterator<String> iterator2 = list.iterator(); iterator2.hasNext();) {
					String facetId = iterator2.next();
					hasId |= webContent.hasAnyFacetId(facetId);
					if (hasId)
						break;
				}				
				
				if( !hasId ) {
					// Removing through the iterator is what allows the list to be pruned while it
					// is being walked.
					iterator.remove();
				}
			} 
		}
			
		
		// Sorting uses String.compareTo, so the order is case-sensitive and uppercase letters sort
		// before lowercase ones.
		Collections.sort(dataTypes, new Comparator()  { public int compare(Object arg0, Object arg1){
			return ((IElementType)arg0).getDisplayName().compareTo( ((IElementType)arg1).getDisplayName());
			}});
	    
		PaletteContainer pageDataDrawer = null;
		List<PaletteEntry> children = root.getChildren();
	    // Only direct children of the root are searched; if several match, the last one wins, and
	    // if none matches no entries are added.
	    for( PaletteEntry child : children ){	    	
	    	if( "pageDataDrawer".equals(child.getId()) && child instanceof PaletteContainer){ //$NON-NLS-1$
	    		pageDataDrawer = (PaletteContainer)child;
	    	}
	    }
		if( null != pageDataDrawer){
		
		    
			for (IElementType eType : dataTypes) {		
				PaletteToolEntry entry = new PaletteToolEntry(
						eType.getId(),					
						eType.getDisplayName(),
						factory);
				// A type with no icon still gets an entry, just without a small icon.
				Image image = IconService.getInstance().getIcon(eType);
				if( image != null ){
					ImageDescriptor desc = ImageDescriptor.createFromImage(image);
					entry.setSmallIcon(desc);
				}					
				pageDataDrawer.add(entry);
			}
		}		
	}

	public void setContributions(IConfigurationElement arg0) {
		
	}

	public boolean provides(IOperation arg0) {
		return false;
	}
}
