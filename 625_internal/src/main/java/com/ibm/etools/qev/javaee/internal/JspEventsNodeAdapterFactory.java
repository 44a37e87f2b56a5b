/*
 * Extends the base events refresh for prefixed JSP tags by resolving the tag's content-model
 * document to a tag library URI, then letting each builder from getBuildersForPrefix for that URI
 * contribute events to the adapter.
 */
package com.ibm.etools.qev.javaee.internal;

import com.ibm.etools.qev.Debug;
import com.ibm.etools.qev.model.adapters.EventsNodeAdapter;
import com.ibm.etools.qev.model.adapters.EventsNodeAdapterFactory;
import com.ibm.etools.qev.model.impl.ITagEventModelBuilder;

import java.util.Iterator;

import org.eclipse.jst.jsp.core.internal.contentmodel.tld.provisional.TLDDocument;
import org.eclipse.wst.xml.core.internal.contentmodel.CMDocument;
import org.eclipse.wst.xml.core.internal.modelquery.ModelQueryUtil;
import org.eclipse.wst.xml.core.internal.provisional.contentmodel.CMNodeWrapper;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;

public class JspEventsNodeAdapterFactory extends EventsNodeAdapterFactory {

	@Override
	public void refreshModel(EventsNodeAdapter adapter) {
		// The superclass refresh runs before any builder contributes.
		super.refreshModel(adapter);
		IDOMNode node = adapter.getNode();
		String tagPrefix = node.getPrefix();
		// Unprefixed elements get only the base refresh.
		if (tagPrefix != null) {
			CMDocument cmdoc = ModelQueryUtil.getModelQuery(
					node.getOwnerDocument()).getCorrespondingCMDocument(node);
			// The origin node of a wrapper is cast back to a CMDocument before the type checks.
			if (cmdoc instanceof CMNodeWrapper) {
				cmdoc = (CMDocument) ((CMNodeWrapper) cmdoc).getOriginNode();
			}
			String taglibURI = null;
			// A TLD gives its URI; otherwise the namespace URI is used, and a null document or
			// namespace leaves no builders to run.
			if (cmdoc instanceof TLDDocument) {
				taglibURI = ((TLDDocument) cmdoc).getUri();
			} else if(cmdoc != null && cmdoc.getNamespace() != null) {
				taglibURI = cmdoc.getNamespace().getURI();
			}
			if (taglibURI != null) {
				Iterator builders = getBuildersForPrefix(taglibURI);
				while(builders.hasNext()) {
					ITagEventModelBuilder builder = (ITagEventModelBuilder)builders.next();
					// A failing builder is logged and skipped, so later builders still run.
					try {
						builder.contributeEvents(adapter);
					} catch (Exception e) {
						Debug.log(202, e.getMessage(), e);
					}
				}
			}
		}
	}
}
