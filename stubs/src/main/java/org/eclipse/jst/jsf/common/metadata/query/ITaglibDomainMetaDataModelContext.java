/* Stand-in for the WTP JSF tools' taglib metadata framework (org.eclipse.jst.jsf, not served): called members only. */
package org.eclipse.jst.jsf.common.metadata.query;

import org.eclipse.core.resources.IProject;

/** The project and taglib uri a metadata query runs in. */
public interface ITaglibDomainMetaDataModelContext {
	IProject getProject();
	String getURI();
}
