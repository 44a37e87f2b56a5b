/*
 * Reads a node's stored WSDL file, port type, binding and port, re-validates the file and decides
 * whether the node's URL property may be overridden. The flag is true only if the stored URL still
 * matches the address derived from the port. Independently, it copies the node's header rows with
 * their check value set to false. Callers run evaluatePropertyUpdates and then read canOverrideURL
 * and getHeaders.
 */
package com.ibm.etools.mft.flow.wsdlUtilities;

import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.mft.flow.WSDLConstants;

import java.util.List;

import org.apache.xerces.util.URI;
import org.eclipse.core.resources.IFile;
import org.eclipse.emf.ecore.EStructuralFeature;

public class WSDLPersistedPropertyData implements WSDLConstants {

	protected FCMNode node = null;
	/**
	 * Starts true and stays true when the WSDL properties are incomplete, validation yields no
	 * data, or the node has no URL value.
	 */
	private boolean overrideURL = true;
	private List headers = null;

	public WSDLPersistedPropertyData(FCMNode node) {
		this.node = node;
	}

	public void evaluatePropertyUpdates() {
		if (node != null) {
			EStructuralFeature fileNameStructuralFeature = MOF.getEStructuralFeature((FCMBlock) node, "wsdlFileName"); //$NON-NLS-1$
			EStructuralFeature portTypeStructuralFeature = MOF.getEStructuralFeature((FCMBlock) node, "selectedPortType"); //$NON-NLS-1$
			EStructuralFeature bindingStructuralFeature = MOF.getEStructuralFeature((FCMBlock) node, "selectedBinding"); //$NON-NLS-1$
			EStructuralFeature portStructuralFeature = MOF.getEStructuralFeature((FCMBlock) node, "selectedPort"); //$NON-NLS-1$
			// The headers property name is resolved per node through WSDLUtils instead of being a
			// fixed feature name.
			EStructuralFeature headersStructuralFeature = MOF.getEStructuralFeature((FCMBlock) node, WSDLUtils.getHeadersPropertyName(node, true));
			Object fileName = node.eGet(fileNameStructuralFeature);
			Object portType = node.eGet(portTypeStructuralFeature);
			Object binding = node.eGet(bindingStructuralFeature);
			Object port = node.eGet(portStructuralFeature);
			if (propertiesNotNull(portType, binding, port, fileName)) {
				IFile wsdlFile = WSDLUtils.findProjectRelativeFile(fileName);
				if (wsdlFile != null) {
					// Validation runs without drag-and-drop or node rules. A null result means the
					// file failed and the URL flag is left unchanged.
					WSDLDropOnFlowCanvasUserData data = WSDLUtils.validateWSDLFile(wsdlFile, false, false);
					if (data != null) {
						data.setBindingAndPort((String) portType, (String) binding, (String) port);
						updateURL(data);
					}
				}
			}
			// Headers are collected whether or not the WSDL checks succeeded.
			updateHeaders(headersStructuralFeature);
		}
	}

	private void updateHeaders(EStructuralFeature headersStructuralFeature) {
		headers = WSDLUtils.initializeList(headers);
		Object complexHeaders = node.eGet(headersStructuralFeature);
		if (complexHeaders != null) {
			List headersAsList = MOF.convertComplexPropertyToList((List) complexHeaders);
			if (headersAsList != null) {
				for (int i = 0; i < headersAsList.size(); i++) {
					List row = (List) headersAsList.get(i);
					// Each row is a List from the complex property, and its check value is cleared
					// before it is added.
					WSDLUtils.updateRowCheckValueToFalse(row);
					headers.add(row);
				}
			}
		}
	}

	protected void updateURL(WSDLDropOnFlowCanvasUserData data) {
		boolean isInput = WSDLUtils.isInputNode(node);
		updateURLonNode(data, isInput);
	}

	protected void updateURLonNode(WSDLDropOnFlowCanvasUserData data, boolean isInput) {
		String URLPropertyName = WSDLUtils.getURLPropertyStringName(isInput, true);
		EStructuralFeature URLPropertyStructuralFeature = MOF.getEStructuralFeature((FCMBlock) node, URLPropertyName);
		Object URL = node.eGet(URLPropertyStructuralFeature);
		if (URL != null) {
			String targetURL = null;
			try {
				targetURL = WSDLUtils.getURLFromPort(data.getPort(), node);
			}
			catch (URI.MalformedURIException e) {
				e.printStackTrace();
			}
			// Only an exact string match with the port-derived URL allows overriding; any edited
			// or differing value sets the flag to false.
			if (((String) URL).equals(targetURL)) {
				overrideURL = true;
			} else {
				overrideURL = false;
			}
		}
	}

	protected boolean propertiesNotNull(Object portType, Object binding, Object port, Object fileName) {
		// Only port is checked for the empty string; the other three properties just have to be
		// non-null.
		if (port == null || "".equals(port) || fileName == null || portType == null || binding == null) { //$NON-NLS-1$
			return false;
		}
		return true;
	}

	public boolean canOverrideURL() {
		return overrideURL;
	}

	public List getHeaders() {
		return headers;
	}
}
