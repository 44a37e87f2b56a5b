/*
 * Select-style attribute-view data offering three items: undefined, SHARED and NON-SHARED. Its
 * read step returns ContentMetadataUtil.getRemoteCacheScope for the selection as the current
 * value.
 */
package com.ibm.etools.portal.internal.attrview.data;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.portal.internal.utils.ContentMetadataUtil;
import org.eclipse.jface.viewers.ISelection;

public class RemoteCacheScopeData extends AVEMFSelectData {

	public RemoteCacheScopeData(AVPage page) {
		super(page, new String[] {"undefined", "SHARED", "NON-SHARED"});
	}

	protected String read(ISelection selection) {
		return ContentMetadataUtil.getRemoteCacheScope(selection);
	}
}
