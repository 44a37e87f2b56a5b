/* Stand-in for the WTP JSF tools' taglib metadata framework (org.eclipse.jst.jsf, not served): called members only. */
package org.eclipse.jst.jsf.metadataprocessors;

import org.eclipse.jst.jsf.context.structureddocument.IStructuredDocumentContext;

public interface IMetaDataEnabledFeature {
	void setMetaDataContext(MetaDataContext context);
	MetaDataContext getMetaDataContext();
	void setStructuredDocumentContext(IStructuredDocumentContext context);
	IStructuredDocumentContext getStructuredDocumentContext();
}
