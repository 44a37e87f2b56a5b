/*
 * Scans a file for tag regions selected by a faces taglib rule and returns them wrapped as
 * TagAdapter objects; createCollector builds the one-rule map and filterTags runs the inherited
 * filter.
 */
package com.ibm.etools.model2.faces.index.collection;

import com.ibm.etools.model2.base.flatmodel.FlatModelFilter;
import com.ibm.etools.model2.base.flatmodel.NodeFilterRuleMap;
import com.ibm.etools.model2.base.flatmodel.TagAdapter;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocumentRegion;

import org.eclipse.core.resources.IFile;

public class FacesCollector extends FlatModelFilter {
	public static FacesCollector createCollector() {
		FacesTaglibFilter taglibFilter = new FacesTaglibFilter();
		NodeFilterRuleMap ruleMap = new NodeFilterRuleMap();
		ruleMap.addRule(taglibFilter);

		return new FacesCollector(ruleMap);
	}

	protected FacesCollector(NodeFilterRuleMap rule) {
		super(rule);
	}

	public TagAdapter[] filterTags(IFile file) {
		IStructuredDocumentRegion[] tags = filter(file);
		// Each matched region gets one adapter at the same index, so order follows filter's output
		// and a file with no matches yields an empty array.
		TagAdapter[] tagAdapters = new TagAdapter[tags.length];

		for (int i = 0; i < tagAdapters.length; i++) {
			tagAdapters[i] = new TagAdapter(tags[i]);
		}

		return tagAdapters;
	}

}
