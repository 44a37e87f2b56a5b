package com.ibm.etools.model2.base.flatmodel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocumentRegion;

/**
 * Walks the regions of a structured document through a stack of rule states and returns the
 * regions the rules pass. A rule may push a next state or pop back to the previous one; the
 * initial state is never popped.
 */
public class FlatModelFilter {

	private final NodeFilterRuleMap initialState;

	public FlatModelFilter(NodeFilterRuleMap initialState) {
		this.initialState = initialState;
	}

	public IStructuredDocumentRegion[] filter(IStructuredDocument model, IFile file) {
		List passed = new ArrayList();
		if (model == null)
			return new IStructuredDocumentRegion[0];
		Stack states = new Stack();
		states.push(initialState);
		for (IStructuredDocumentRegion node = model.getFirstStructuredDocumentRegion(); node != null; node = node.getNext()) {
			String type = FlatModelUtil.getNodeType(node);
			if (type == null)
				continue;
			NodeFilterRuleMap state = (NodeFilterRuleMap) states.peek();
			for (Iterator it = state.getRules(type).iterator(); it.hasNext();) {
				NodeFilterRule rule = (NodeFilterRule) it.next();
				setProperties(rule);
				NodeFilterRuleResult result = rule.apply(node);
				if (!result.matched())
					continue;
				if (result.passNode())
					passed.add(result.getNode());
				if (result.popState() && states.size() > 1)
					states.pop();
				if (result.pushState())
					states.push(result.getNextState());
				break;
			}
		}
		return (IStructuredDocumentRegion[]) passed.toArray(new IStructuredDocumentRegion[passed.size()]);
	}

	/**
	 * The regions of the file's flat model that the rules pass; none when the file cannot be read.
	 */
	public IStructuredDocumentRegion[] filter(IFile file) {
		return filter(getFlatModel(file), file);
	}

	/**
	 * The flat model (structured document) of the file's contents, or null when the file cannot be
	 * read.
	 */
	public IStructuredDocument getFlatModel(IFile file) {
		try {
			return StructuredModelManager.getModelManager().createStructuredDocumentFor(file);
		} catch (IOException e) {
			return null;
		} catch (CoreException e) {
			return null;
		}
	}

	/**
	 * Called with each rule before it is applied, so subclasses can hand it the state of the
	 * current run.
	 */
	public void setProperties(NodeFilterRule rule) {
	}
}
