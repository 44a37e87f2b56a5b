package com.ibm.etools.webtools.cea.scriptgrammar.core.provider;

import com.ibm.etools.webtools.cea.scriptgrammar.core.IContentModelHandler;

import org.eclipse.wst.xml.core.internal.contentmodel.CMDocument;
import org.eclipse.wst.xml.core.internal.contentmodel.CMNode;
import org.eclipse.wst.xml.core.internal.contentmodel.modelquery.ModelQuery;
import org.eclipse.wst.xml.core.internal.contentmodel.modelquery.ModelQueryCMProvider;
import org.eclipse.wst.xml.core.internal.contentmodel.modelqueryimpl.ModelQueryImpl;
import org.eclipse.wst.xml.core.internal.contentmodel.modelqueryimpl.SimpleAssociationProvider;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Base of content model handlers: offers nothing by itself, and a model query over the handler's
 * own content model document for subclasses that have one.
 */
public abstract class AbstractContentModelHandler implements IContentModelHandler {

	private ModelQuery fModelQuery;

	/** The content model document of the handler; none here. */
	protected CMDocument getCMDocument() {
		return null;
	}

	/** A model query that takes every node's content model from getCMDocument(). */
	protected synchronized ModelQuery getBasicModelQuery() {
		if (fModelQuery == null) {
			fModelQuery = new ModelQueryImpl(new SimpleAssociationProvider(new ModelQueryCMProvider() {
				public CMDocument getCorrespondingCMDocument(Node node) {
					return getCMDocument();
				}
			}));
		}
		return fModelQuery;
	}

	public CMNode[] getAvailableElementContent(Element element, String namespace, int includeOptions) {
		return new CMNode[0];
	}
}
