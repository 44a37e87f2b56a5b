/*
 * Reads and stores the message domain selected for an XPath model and classifies domain names. The
 * selected domain is kept on the model's extension handler, which must be an
 * MFTXPathModelExtensionHandler. With a null model the getters fall back to XMLNSC, false or an
 * empty collection. Other methods find a model's message set projects, or a message set by project
 * or folder name, and ask MRMessageSetHelper for supported and default domains. getDomainFromXPath
 * reads the domain straight from the expression's tokens, and isMRMStyle and isNonMRMStyle test
 * names against fixed lists.
 */
package com.ibm.etools.mft.xpath.internal.util;

import com.ibm.etools.mft.xpath.internal.MFTXPathModelExtensionHandler;
import com.ibm.etools.mft.xpath.plugin.IMFTXPathConstants;
import com.ibm.etools.msg.coremodel.utilities.MRMessageSetHelper;
import com.ibm.msl.xml.ui.xpath.codeassist.proposals.ExpressionProposal;
import com.ibm.msl.xml.ui.xpath.internal.util.WorkbenchUtil;
import com.ibm.msl.xml.xpath.IXPathModel;
import com.ibm.msl.xml.xpath.XPathTokenNode;
import com.ibm.msl.xml.xpath.internal.XPathModel;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;

public class MSetDomainHelper implements IMFTXPathConstants {

	public static void setMessageSetDomain(IXPathModel model, String domain) {
		// A null model makes this a no-op. Any other handler type fails the cast with
		// ClassCastException.
		if (model == null) {
			return;
		}
		((MFTXPathModelExtensionHandler)model.getXPathModelOptions().getXPathModelExtensionHandler()).setMessageSetDomain(domain);
	}
	
	public static String getMessageSetDomain(IXPathModel model) {
		if (model == null) {
			return "XMLNSC";
		}
		return ((MFTXPathModelExtensionHandler)model.getXPathModelOptions().getXPathModelExtensionHandler()).getMessageSetDomain();
	}
	
	public static boolean isMessageSetDomainSet(IXPathModel model) {
		if (model == null) {
			return false;
		}
		return ((MFTXPathModelExtensionHandler)model.getXPathModelOptions().getXPathModelExtensionHandler()).isMessageSetDomainSet();
	}
	
	public static Set<String> getMessageSetDomains(IXPathModel model) {
		Set domains = new HashSet();
		if (model == null) {
			// A null model gets an immutable empty set. Otherwise the result is a fresh mutable
			// union of the supported domains of every message set project.
			return Collections.emptySet();
		}
		Set msetProjects = MFTXPathHelper.getAllMessageSetProjects(model);
		for (IProject iProject : (Iterable<IProject>)msetProjects) {
			domains.addAll(MSetDomainHelper.getMessageSetDomains(iProject.getName()));
		}
		return domains;
	}
	
	public static boolean isNonMRMStyleFromMSetProject(IXPathModel model) {		
		if (model == null) {
			return false;
		}
		// Returns true as soon as any project supports any name in the non-MRM list. A project
		// supporting both kinds can make this and isMRMStyleFromMSetProject both true.
		Iterator iterator = MFTXPathHelper.getAllMessageSetProjects(model).iterator();
		
		while (iterator.hasNext()) {
			Object object = iterator.next();
			if (object instanceof IProject) {
				Iterator domains = MSetDomainHelper.getMessageSetDomains(((IProject) object).getName()).iterator();
				while (domains.hasNext()) {
					if (isNonMRMStyle((String)domains.next())) {
						return true;
					}
					
				}
			}			
		}
		return false;
	}
	
	public static boolean isMRMStyleFromMSetProject(IXPathModel model) {		
		if (model == null) {
			return false;
		}
		Iterator iterator = MFTXPathHelper.getAllMessageSetProjects(model).iterator();
		
		while (iterator.hasNext()) {
			Object object = iterator.next();
			if (object instanceof IProject) {
				Iterator domains = MSetDomainHelper.getMessageSetDomains(((IProject) object).getName()).iterator();
				while (domains.hasNext()) {
					if (isMRMStyle((String)domains.next())) {
						return true;
					}
					
				}
			}			
		}
		return false;
	}
	
	
	public static List<String> getMessageSetDomainsFromMSetName(String msetName) {
		if (msetName == null) {
			return Collections.EMPTY_LIST;
		}
		// Looks the set up by folder name across the whole workspace, unlike
		// getMessageSetDomains(String), which takes a project name.
		IFolder messageSet = BrokerArtifactsUtils.getFirstMessageSet(msetName);
		MRMessageSetHelper messageSetHelper = new MRMessageSetHelper(messageSet);
		messageSetHelper.getDefaultMessageSetDomain();

		List <String> messageSetDomains = messageSetHelper.getSupportedMessageDomains();
		// NO_DOMAIN is appended to the list the helper returned, so it ends up as the last entry.
		messageSetDomains.add(NO_DOMAIN);
		return messageSetDomains;
	}
	
	
	public static List<String> getMessageSetDomains(String msetName) {
		if (msetName == null) {
			return Collections.EMPTY_LIST;
		}
		IProject project = WorkbenchUtil.getProject(msetName);
		if (project == null) {
			return Collections.EMPTY_LIST;
		}
		// Uses only the project's first message set folder. Its supported domains are returned
		// without the NO_DOMAIN entry.
		IFolder messageSet = BrokerArtifactsUtils.getFirstMessageSet(project);
		MRMessageSetHelper messageSetHelper = new MRMessageSetHelper(messageSet);
		messageSetHelper.getDefaultMessageSetDomain();

		List <String> messageSetDomains = messageSetHelper.getSupportedMessageDomains();
		return messageSetDomains;
		
	}
	
	public static String getDefaultMessageSetDomain(IXPathModel model) {		
		if (model == null) {
			return "XMLNSC";
		}
		// Only the first IProject the iteration reaches decides the result. Its name goes to the
		// name-based lookup, which gives XMLNSC when no folder of that name exists.
		Iterator iterator = MFTXPathHelper.getAllMessageSetProjects(model).iterator();
		
		while (iterator.hasNext()) {
			Object object = iterator.next();
			if (object instanceof IProject) {
				return getDefaultMessageSetDomain(((IProject) object).getName());
			}			
		}
		
		return "XMLNSC";
	}
	
	public static String getDefaultMessageSetDomainFromMSetName(String msetName) {		
		if (msetName == null) {
			return "XMLNSC";
		}
		// Same lookup as getDefaultMessageSetDomain(String): the first workspace folder with this
		// name, or XMLNSC when there is none.
		IFolder messageSet = BrokerArtifactsUtils.getFirstMessageSet(msetName);
		if (messageSet != null) {
			MRMessageSetHelper helper = new MRMessageSetHelper(messageSet);
			return helper.getDefaultMessageSetDomain();
		} else {
			return "XMLNSC";
		}	
	}
	
	public static String getDefaultMessageSetDomain(String msetName) {		
		if (msetName == null) {
			return "XMLNSC";
		}
		IFolder messageSet = BrokerArtifactsUtils.getFirstMessageSet(msetName);
		if (messageSet != null) {
			MRMessageSetHelper helper = new MRMessageSetHelper(messageSet);
			return helper.getDefaultMessageSetDomain();
		} else {
			return "XMLNSC";
		}	
	}
	
	public static String getDefaultMessageSetDomain(ExpressionProposal proposal) {
		if (proposal == null) {
			return "XMLNSC";
		}
		Iterator iterator = MFTXPathHelper.getAllMessageSetProjects(proposal.getDomainModel().getXPathModel()).iterator();
		// Takes the first message set project of the proposal's model and casts that entry to
		// IProject without a type check.
		if (iterator.hasNext()) {
			IProject msetProject = (IProject)iterator.next();
			return MSetDomainHelper.getDefaultMessageSetDomain(msetProject.getName());
		}
		return "XMLNSC";
	}
	
	public static String getDomainFromXPath(IXPathModel model, String defaultDomain) {		
		if (model == null) {
			return defaultDomain;
		}
		// Requires the concrete XPathModel to read the tokens. The first qualifying domain token
		// in expression order wins.
		Iterator iterator = ((XPathModel)model).getXPathTokens().iterator();
		
		while (iterator.hasNext()) {
			XPathTokenNode tokenNode = (XPathTokenNode)iterator.next();
			// For $InputRoot/MRM/a, the MRM token qualifies when isRootVariable accepts the
			// feature token before it, giving "MRM". A domain name elsewhere in the path is
			// skipped.
			if (isMSetDomainNode((XPathModel)model, tokenNode)) {
				return tokenNode.toString();
			}							
		}
		
		return defaultDomain;
	}
	
	
	public static boolean isDomainToken(XPathTokenNode node) {
		if (node == null) {
			return false;
		}
		String token = node.toString();
		// Exact, case-sensitive match against ten domain names, so "xmlnsc" or a trailing space
		// gives false.
		if ("MRM".equals(token) ||
			"SOAP".equals(token) ||
			"XML".equals(token) ||
			"XMLNS".equals(token) ||
			"MIME".equals(token) ||
			"JMSMap".equals(token) ||
			"JMSStream".equals(token) ||
			"IDOC".equals(token) ||
			"DataObject".equals(token) ||
			"XMLNSC".equals(token)) {
			return true;
			
		} else {
			return false;
		}		
	}
	
	public static boolean isMSetDomainNode(IXPathModel model, XPathTokenNode node) {
		if (	node != null && 
				model != null &&
				isDomainToken(node) &&
				MFTXPathHelper.isRootVariable(node.previousFeatureToken())) {
			return true;
		} else {
			return false;
		}		
	}
	
	public static boolean isMIMEDomain(String domain) {
		
		if (domain == null) {
			return false;
		}
		
		if ("MIME".equals(domain)) {
			return true;
		} else {
			return false;
		}		
	}
	
	public static boolean isSOAPDomain(String domain) {
		
		if (domain == null) {
			return false;
		}
		
		if ("SOAP".equals(domain)) {
			return true;
		} else {
			return false;
		}		
	}
	
	public static boolean isNonMRMStyle(String domain) {
		if (domain == null) {
			return false;
		}
		
		// Five XML and JMS domain names, matched case-sensitively. A null domain gives false
		// rather than an exception.
		if ("XML".equals(domain) || 
			"XMLNS".equals(domain) ||
			"XMLNSC".equals(domain) ||
			"JMSStream".equals(domain) ||
			"JMSMap".equals(domain)) {
			return true;
		} else {
			return false;
		}		
	}
	
	public static boolean isMRMStyle(String domain) {
		if (domain == null) {
			return false;
		}		
		// MIME, IDOC and SOAP count as MRM style alongside MRM. DataObject is in neither this list
		// nor the non-MRM one, so both tests return false for it.
		if ("MRM".equals(domain) || 
			"MIME".equals(domain) ||
			"IDOC".equals(domain) ||
			"SOAP".equals(domain)) {
			return true;
		} else {
			return false;
		}		
	}
}
