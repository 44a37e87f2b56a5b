/*
 * Decides per tag whether to render: when needsVisualization is false a blank is put, otherwise
 * visualize runs.
 */
package com.ibm.etools.portal.internal.vct;

import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;

import java.util.List;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public abstract class AbstractConditionalVisualizer extends AbstractVisualizer {
	
	@Override
	public VisualizerReturnCode doStart(Context context) {
		if(!needsVisualization(context)) {
			return putBlank(context);
		} else {
			return visualize(context);
		}
	}
	
	protected abstract boolean needsVisualization(Context context);
	
	
	/**
	 * By default puts the tag's existing child nodes, as a list, as the visual; subclasses may
	 * override it.
	 */
	protected VisualizerReturnCode visualize(Context context) {
		Node self = context.getSelf();
		NodeList body = self.getChildNodes();
		List nodes = VctUtil.getList(body);
		context.putVisual(nodes);
		
		return VisualizerReturnCode.OK;		
	}


}
