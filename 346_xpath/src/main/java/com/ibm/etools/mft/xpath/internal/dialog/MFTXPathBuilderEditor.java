/*
 * Keeps the message set domain stored in the XPath model in step with the domain written in the
 * expression being edited, refreshing the builder tree when they differ. The editor registers
 * itself as a model listener in the constructor and removes itself in dispose, so every model
 * change runs xpathModelChange until disposal.
 */
package com.ibm.etools.mft.xpath.internal.dialog;

import com.ibm.etools.mft.xpath.internal.util.MSetDomainHelper;
import com.ibm.msl.xml.ui.xpath.XPathDomainModel;
import com.ibm.msl.xml.ui.xpath.internal.dialog.XPathBuilderEditor;
import com.ibm.msl.xml.ui.xpath.internal.dialog.XPathBuilderTreeSection;
import com.ibm.msl.xml.xpath.IXPathModelChangeListener;
import com.ibm.msl.xml.xpath.IXPathValidationStatus;

import java.util.Set;

public class MFTXPathBuilderEditor extends XPathBuilderEditor implements IXPathModelChangeListener {

	public MFTXPathBuilderEditor(XPathDomainModel domainModel, boolean isReadOnly) {
		super(domainModel, isReadOnly);

		getDomainModel().getXPathModel().addListener(this);
	}

	public void dispose() {
		// The model may already be gone at dispose time, so the listener is only removed while it
		// still exists.
		if (getDomainModel().getXPathModel() != null) {
			getDomainModel().getXPathModel().removeListener(this);
		}
		super.dispose();
	}

	public void xpathModelChange(IXPathValidationStatus status) {

		XPathBuilderTreeSection treeSection = getXPathBuilderTreeSection();
		if (treeSection != null) {

			String domainName = MSetDomainHelper
					.getDomainFromXPath(getDomainModel().getXPathModel(), "UNKNOWN_DOMAIN");
			String modelDomainName = MSetDomainHelper.getMessageSetDomain(getDomainModel().getXPathModel());		
			Set domainsAvailable = MSetDomainHelper.getMessageSetDomains(getDomainModel().getXPathModel());
			// Updates only when the expression names a different domain that is among the
			// available message set domains; the refresh makes the tree follow the new domain.
			if (!domainName.equals(modelDomainName) && !"UNKNOWN_DOMAIN".equals(domainName) && domainsAvailable.contains(domainName)) {
				MSetDomainHelper.setMessageSetDomain(getDomainModel().getXPathModel(), domainName);
                treeSection.refresh();
			}
		}
	}
}
