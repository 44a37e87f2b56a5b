// Stand-in for org.eclipse.wst.css.core.internal.modelhandler.ModelHandlerForCSS (Web Tools CSS core, not served):
// the model handler type of CSS documents. The CSS loaders and charset detector are not served, so they stay abstract.
package org.eclipse.wst.css.core.internal.modelhandler;

import org.eclipse.wst.sse.core.internal.ltk.modelhandler.AbstractModelHandler;
import org.eclipse.wst.sse.core.internal.ltk.modelhandler.IModelHandler;

public abstract class ModelHandlerForCSS extends AbstractModelHandler implements IModelHandler {
	static String AssociatedContentTypeID = "org.eclipse.wst.css.core.csssource";
	private static final String ModelHandlerID = "org.eclipse.wst.css.core.modelhandler";

	public ModelHandlerForCSS() {
		super();
		setId(ModelHandlerID);
		setAssociatedContentTypeId(AssociatedContentTypeID);
	}
}
