package com.ibm.etools.references.internal.management;

import com.ibm.etools.references.internal.services.LinkDetectorService;
import com.ibm.etools.references.internal.services.LinkTransformerService;
import com.ibm.etools.references.management.SpecializedType;

import java.util.List;

import org.eclipse.core.resources.IResource;

/**
 * How much other work depends on an item to index.
 */
final class DependencyUtil {

	private DependencyUtil() {
	}

	/**
	 * @return the number of link types whose transformation depends on the link types the item's
	 *         resource can hold (0 for items without a resource)
	 */
	static int getDepedentLinks(ItemToIndex item, LinkTransformerService.TransformerCache cache) {
		if (item.change == null || item.change.getResource() == null || item.modelIds == null) {
			return 0;
		}
		IResource resource = item.change.getResource();
		int count = 0;
		for (String modelId : item.modelIds) {
			List<SpecializedType> types = LinkDetectorService.getInstance().getLinksAvailableForLinkModel(modelId);
			if (types == null) {
				continue;
			}
			for (SpecializedType type : types) {
				count += LinkTransformerService.getInstance().getDependentLinkIds(type.getId(), resource.getProject(), cache).size();
			}
		}
		return count;
	}
}
