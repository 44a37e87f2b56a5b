/*
 * Content describer for connector files whose describe method reports every stream as invalid
 * content.
 */
package com.ibm.etools.mft.connector.ui.editor;

import java.io.IOException;
import java.io.InputStream;

import org.eclipse.core.runtime.QualifiedName;
import org.eclipse.core.runtime.content.IContentDescriber;
import org.eclipse.core.runtime.content.IContentDescription;

public class ConnectorEditorContentDescriber implements IContentDescriber
	{
	/*
	 * (non-Javadoc)
	 * @see org.eclipse.core.runtime.content.IContentDescriber#describe(java.io.InputStream, org.eclipse.core.runtime.content.IContentDescription)
	 */
	public int describe(InputStream contents, IContentDescription description) throws IOException
	{
		// Zero is IContentDescriber.INVALID, so content matching through this describer never
		// succeeds.
		return 0;
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.core.runtime.content.IContentDescriber#getSupportedOptions()
	 */
	public QualifiedName[] getSupportedOptions()
	{
		// Null means no content description options are supported.
		return null;
	}
}
