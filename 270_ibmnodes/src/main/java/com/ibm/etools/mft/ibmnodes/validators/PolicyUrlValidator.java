/*
 * Checks a node's policy URL property and adds an error marker to the resource when the URL does
 * not fit the policy type the node expects. validateNodeProperties finds the property value and
 * asks PolicyGenerator for the policy type, using the resource's absolute location and the node's
 * display name. It then passes both to validatePolicyUrl, which accepts two prefix forms, each
 * followed by a name that validatePolicyName checks. validateNodeProperties always returns null,
 * so results are reported only through markers.
 */
package com.ibm.etools.mft.ibmnodes.validators;

import com.ibm.broker.config.appdev.PolicyGenerator;
import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.fcb.validators.INodePropertiesValidator;
import com.ibm.etools.mft.flow.builder.MessageFlowMarkers;
import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesResources;

import java.io.File;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.osgi.util.NLS;

public class PolicyUrlValidator implements INodePropertiesValidator {

	private static final String POLICYURL_PREFIX = "/apiv1/policy/"; //$NON-NLS-1$

	public String validateNodeProperties(FCMNode node, List<EStructuralFeature> props, IResource resource, String message) {
		String propName = POLICYURL_PROPERTY;
		String policyUrl = null;
		Iterator<EStructuralFeature> propsI = props.iterator();

		// Extract property
		// 1. Determine if property has a String value
		FCMBlock block = (FCMBlock) node;
		while (propsI.hasNext()) {
			EStructuralFeature prop = propsI.next();
			// Stops at the first feature with the matching name; if that feature's value is null,
			// policyUrl stays null.
			if (prop != null && prop.getName().equals(propName)) {
				if (block.eGet(prop) != null)
					policyUrl = block.eGet(prop).toString();

				break;
			}
		}

		// Without the property, or with a null value, there is nothing to check and no marker is
		// added.
		if (policyUrl == null)
			return null;

		// Determine the policy type from the project location and node display name
		File projectPath = resource.getRawLocation().makeAbsolute().toFile();
		String policyType = ""; //$NON-NLS-1$
		try {
			PolicyGenerator pg = new PolicyGenerator(projectPath,  ((FCMBlock) node).getDisplayName());
			policyType = pg.getPolicyType();
		}
		catch (Exception e) {
			e.printStackTrace();
		}

		// Set the marker message indicating result of validation
		String validation = validatePolicyUrl(policyUrl, policyType);
		if (validation != null) { 
			MessageFlowMarkers.addNodeMarker(resource, IMarker.SEVERITY_ERROR, validation, message);
		}		

		return null;
	}

	public String validatePolicyUrl(String policyUrl, String policyType) {
		if (policyUrl == null || policyUrl.isEmpty())
			return null;

		// Splitting keeps the leading empty token, so "/apiv1/policy/T/p1" gives five tokens ("",
		// "apiv1", "policy", "T", "p1") and "/T/p1" gives three.
		String[] tokens = policyUrl.split("/"); //$NON-NLS-1$
		String pk1 = POLICYURL_PREFIX + policyType + "/"; //$NON-NLS-1$
		String pk2 = "/" + policyType + "/"; //$NON-NLS-1$ //$NON-NLS-2$

		// With type "T", "/apiv1/policy/T/abc" leaves "abc" for the name check, and "/T/abc"
		// matches the second prefix below.
		if (policyUrl.startsWith(pk1)) {
			return validatePolicyName(policyUrl.substring(pk1.length())); 
		}

		if (policyUrl.startsWith(pk2)) {
			return validatePolicyName(policyUrl.substring(pk2.length())); 
		}

		// A URL with one of the two shapes whose type segment differs from policyType, such as
		// "/apiv1/policy/X/abc" or "/X/abc" for type "T", gets the wrong-type error; any other
		// shape gets the format error.
		if ((tokens.length == 5 && "apiv1".equals(tokens[1]) && "policy".equals(tokens[2]) && !policyType.equals(tokens[3])) || //$NON-NLS-1$ //$NON-NLS-2$
				(tokens.length == 3 && !"apiv1".equals(tokens[1]) && !policyType.equals(tokens[1]))) { //$NON-NLS-1$
			return IBMNodesResources.Error_PolicyUrlIncorrectPolicyType;
		}

		return IBMNodesResources.Error_PolicyUrlIncorrectFormat;
	}

	/**
	 * An empty name is reported with an empty argument; otherwise the first character that is not
	 * a Unicode letter, a digit or '_' fails the whole name, so "a-b" is rejected and "a_b1"
	 * passes.
	 */
	private String validatePolicyName(String policyName) {
		if (policyName == null || policyName.isEmpty()) {
			return NLS.bind(IBMNodesResources.Error_PolicyNameInvalid, ""); //$NON-NLS-1$
		}

		char[] validChars = policyName.toCharArray();
		for (char c : validChars) {
			if (!Character.isDigit(c) && !Character.isLetter(c) && c != '_') {
				return NLS.bind(IBMNodesResources.Error_PolicyNameInvalid, policyName); 
			}
		}

		return null;
	}

	public static final String copyright = 
		  "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp." //$NON-NLS-1$ 
		+ "2014, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use," //$NON-NLS-1$ 
		+ "duplication or disclosure restricted" //$NON-NLS-1$ 
		+ "by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * Property names
	 */
	public static final String POLICYURL_PROPERTY = "policyUrl"; //$NON-NLS-1$

}
