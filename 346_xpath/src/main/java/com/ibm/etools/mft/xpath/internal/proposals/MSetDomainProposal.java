/*
 * Represents one message domain as a code-assist proposal and narrows its children to the schema
 * features registered on it. Callers register features with addXPathDialogFeature.
 * getModelChildren then turns the global element and attribute declarations found for those
 * features into cache proposals. The dialog getters filter the raw children, and the
 * content-assist getter flattens them. The completion string is treated as a domain name, and
 * isMRMStyle on it decides whether children are reached through nested cache proposals or taken
 * directly.
 */
package com.ibm.etools.mft.xpath.internal.proposals;

import com.ibm.etools.mft.xpath.internal.util.MFTXPathHelper;
import com.ibm.etools.mft.xpath.internal.util.MSetDomainHelper;
import com.ibm.etools.mft.xpath.plugin.MFTXPathPlugin;
import com.ibm.msl.xml.ui.xpath.XPathDomainModel;
import com.ibm.msl.xml.ui.xpath.codeassist.proposals.ElementDeclarationProxyProposal;
import com.ibm.msl.xml.ui.xpath.codeassist.proposals.ExpressionProposal;
import com.ibm.msl.xml.ui.xpath.codeassist.proposals.XSDExpressionProposal;
import com.ibm.msl.xml.xpath.internal.utils.SchemaQNameUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.swt.graphics.Image;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFeature;

public class MSetDomainProposal extends ElementDeclarationProxyProposal {

	/**
	 * Registered features keyed by QName string. Insertion order is kept, and a feature whose
	 * QName is already present replaces the earlier one in place.
	 */
	private Map<String, XSDFeature> fFeatures = new LinkedHashMap<String, XSDFeature>();
	
	public MSetDomainProposal(XPathDomainModel domainIn, String name) {
		super(domainIn,name,name);
		
	}
	
	public boolean isMRMStyle() {
		return MSetDomainHelper.isMRMStyle(this.getCompletion());
	}

	public void addXPathDialogFeature(XSDFeature feature) {
		if (feature != null) {
			// The namespace comes from the resolved feature, so a reference feature is filed under
			// its declaration's namespace, paired with the referencing feature's own name.
			String qName = SchemaQNameUtils.createQNameString(feature.getResolvedFeature().getTargetNamespace(), feature.getName());
			getXPathDialogFeatures().put(qName, feature);
		}
	}
	
	public Map<String, XSDFeature> getXPathDialogFeatures() {
		return fFeatures;
	}
	
	protected Image getImageDelegate() {
		return MFTXPathPlugin.getInstance().getImageFromRegistry("icons/obj16/domain_obj.gif"); //$NON-NLS-1$
	}
	
	public String getCompletionContentAssistFullPath() {
		return XSDExpressionProposal.getCompletionContentAssistFullPathForParticleContent(this.getDomainModel(), this);
	}
	
	public List getXPathDialogGlobalAttributeProposals(boolean flush) {
		String msetDomain = MSetDomainHelper.getMessageSetDomain(getDomainModel().getXPathModel());
		// Only the domain currently selected on the XPath model yields proposals. Every other
		// domain proposal returns the shared immutable empty list.
		if (!msetDomain.equals(this.getCompletion())) {
			return Collections.EMPTY_LIST;
		}
		List children = this.getRawChildren(flush);
		List returnList = new ArrayList();
		for (Object object : children) {
			if (object instanceof ExpressionProposal) {
				// Keeps a child only when its data object is one of the registered features.
				// containsValue scans the map linearly for each child.
				if (fFeatures.containsValue(((ExpressionProposal)object).getData())) {
					returnList.add(object);
				}
				
			}
		}
		return returnList;
	}
	
	public List getXPathDialogGlobalElementProposals(boolean flush) {
		String msetDomain = MSetDomainHelper.getMessageSetDomain(getDomainModel().getXPathModel());
		if (!msetDomain.equals(this.getCompletion())) {
			return Collections.EMPTY_LIST;
		}
		
		List children = this.getRawChildren(flush);
		List returnList = new ArrayList();
		for (Object object : children) {
			if (object instanceof ExpressionProposal) {
				if (fFeatures.containsValue(((ExpressionProposal)object).getData())) {
					returnList.add(object);
				}
				
			}
		}
		return returnList;
	}
	
	public List getContentAssistMessageSetCacheGlobalElementProposals() {
		List children = this.getRawChildren(true);
		List returnList = new ArrayList();
		// For MRM-style domains, each cache or element proposal is replaced in the result by its
		// own children, one level down. Other proposals are dropped.
		if (isMRMStyle()) {
			for (Object object : children) {
				// check for MFT Message Set styled projects
				if (object instanceof MFTElementDeclarationCacheProposal) {
					MFTElementDeclarationCacheProposal options = ( (MFTElementDeclarationCacheProposal)object);
					// resolveCacheObject is called before the cache proposal's children are read
					// and added.
					options.resolveCacheObject();
					returnList.addAll(options.getRawChildren(true));
				} else if (object instanceof MFTElementDeclarationProposal) {
					MFTElementDeclarationProposal pp = ( (MFTElementDeclarationProposal)object);
					returnList.addAll(pp.getRawChildren(true));
				}
				
			}
		} else {// non-MRM messages do not have declarations within the set they declare each particle reference independently.
			returnList.addAll(children);
		}
		return returnList;
	}

	public List getModelChildren(boolean flush) {
		// Each call builds fresh cache proposals, and the flush flag is not consulted. Element
		// caches come first, then attribute caches, each in the order the helper's maps iterate.
		Map globalElements = MFTXPathHelper.getGlobalElementDeclarations(getDomainModel().getXPathModel(), getXPathDialogFeatures().values());
		List returnList = new ArrayList();
		
		Iterator iterator = globalElements.values().iterator();
		while (iterator.hasNext()) {
			XSDElementDeclaration element = (XSDElementDeclaration)iterator.next();
			MFTElementDeclarationCacheProposal elementCache = MFTExpressionProposalFactory.createMFTElementDeclarationCacheProposal(getDomainModel(), element); 
			returnList.add(elementCache);
		}
		Map globalAttributes = MFTXPathHelper.getGlobalAttributeDeclarations(getDomainModel().getXPathModel(), getXPathDialogFeatures().values());
		iterator = globalAttributes.values().iterator();
		while (iterator.hasNext()) {
			XSDAttributeDeclaration attribute = (XSDAttributeDeclaration)iterator.next();
			MFTAttributeDeclarationCacheProposal attributeCache = MFTExpressionProposalFactory.createMFTAttributeDeclarationCacheProposal(getDomainModel(), attribute); 
			returnList.add(attributeCache);
		}
		return returnList;
	}
	
	public List getRawContentAssistChildren(boolean flush) {
		return Collections.EMPTY_LIST;// no children, even elements
	}
}
