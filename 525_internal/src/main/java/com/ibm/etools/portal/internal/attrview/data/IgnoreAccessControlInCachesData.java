/*
 * Attribute-view data whose read step passes the selection straight to
 * ContentMetadataUtil.getIgnoreAccessControlInCaches and returns that string, reading cache
 * metadata rather than going through ModelUtil.
 */
package com.ibm.etools.portal.internal.attrview.data;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.portal.internal.utils.ContentMetadataUtil;
import org.eclipse.jface.viewers.ISelection;

public class IgnoreAccessControlInCachesData extends AVEMFData {

	public IgnoreAccessControlInCachesData(AVPage page) {
		super(page);
	}

	protected String read(ISelection selection) {
		return ContentMetadataUtil.getIgnoreAccessControlInCaches(selection);
	}
}
