package com.ibm.etools.sfm.obws.generation.properties;

import com.ibm.etools.eflow.seqflow.Invoke;
import com.ibm.etools.eflow.seqflow.Sequence;
import com.ibm.etools.sfm.composites.NodeEditComposite;
import com.ibm.etools.sfm.custominvokes.ICustomProperties;
import com.ibm.etools.sfm.generator.Node;
import com.ibm.etools.sfm.generator.NodeProperty;
import com.ibm.etools.sfm.obws.OBWSPlugin;
import com.ibm.etools.sfm.obws.builders.OBWSReferenceTables;
import com.ibm.etools.sfm.runtime.cia.CiaCommonPlugin;
import com.ibm.etools.sfm.util.ResourceLookupUtil;
import com.ibm.etools.terminal.common.util.NCNameValidator;
import com.ibm.etools.terminal.flowoperation.FlowOperationsFileUtil;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.EList;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.wst.wsdl.Binding;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.ExtensibilityElement;
import org.eclipse.wst.wsdl.Operation;
import org.eclipse.wst.wsdl.Port;
import org.eclipse.wst.wsdl.Service;
import org.eclipse.wst.wsdl.binding.soap.SOAPAddress;
import org.eclipse.wst.wsdl.binding.soap.SOAPBinding;

/**
 * Handles the property pages/object and validation for generating an OBWS
 * Invoke.
 */
public class OBWSGenerationProperties implements ICustomProperties,
		OBWSConstants {

	/**
	 * copyright string
	 */
	public final static String copyright = "Licensed Materials - Property of Example Vendor AIMCSFM00 5724T07 (C) Copyright Example Vendor 2006, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.sfm.custominvokes.ICustomProperties#getCustomInvokeExtensionId()
	 */
	public String getCustomInvokeExtensionId() {
		return "com.ibm.etools.sfm.obws";//$NON-NLS-1$
	}

	public NodeProperty[] getFlowProperties(Sequence flow) {
		// if there is some information to be found at the flow (module) level
		// here is the place where it can be generated
		return new NodeProperty[0];
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.sfm.custominvokes.ICustomProperties#validateFlowProperties(com.ibm.etools.sfm.generator.Node)
	 */
	public void validateFlowProperties(Node node) {

	}

	public Composite createFlowPropertiesComposite(Composite parent, Node node,
			NodeEditComposite nodeEditComposite) {
		// null is returned to indicate that no flow level
		// properties are used

		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.sfm.custominvokes.ICustomProperties#getCustomInvokeType()
	 */
	public String getCustomInvokeType() {
		return OBWSConstants.OBWS_INVOKE_TYPE;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.sfm.custominvokes.ICustomProperties#getCustomInvokeTypeDisplayName()
	 */
	public String getCustomInvokeTypeDisplayName() {
		return OBWSPlugin.getString("OBWS_INVOKE_TYPE"); //$NON-NLS-1$
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.sfm.custominvokes.ICustomProperties#getCustomInvokeProperties(com.ibm.etools.eflow.seqflow.Invoke)
	 */
	public NodeProperty[] getCustomInvokeProperties(Invoke cinvoke) {

		Vector nodeProperties = new Vector();

		IFile modelWSDL = null;
		IFile originalWSDL = null;
		IFile wsbind = null;
		// modelWSDL is null when the operation has no backing file; the original WSDL and WSBIND
		// then stay null and their properties default to blank.
		modelWSDL = ResourceLookupUtil.getFileFor(cinvoke.getOperation());
		if (modelWSDL != null) {
			originalWSDL = OBWSReferenceTables.getInstance(
					modelWSDL.getProject()).getOriginalWSDL(modelWSDL);
			wsbind = OBWSReferenceTables.getInstance(modelWSDL.getProject())
					.getWSBIND(modelWSDL);
		}
		// Yields null when no original WSDL exists or no SOAP address is found, and is stored as
		// "".
		String uri = getServiceURI(originalWSDL);
		nodeProperties
				.add(new NodeProperty(OBWS_URI, uri == null ? "" : uri, //$NON-NLS-1$
						OBWSPlugin.getString("OBWS_URI"))); //$NON-NLS-1$

		Operation op = cinvoke.getOperation();
		nodeProperties.add(new NodeProperty(OBWS_OPERATION, op != null
				&& op.getName() != null ? op.getName() : "", //$NON-NLS-1$
				OBWSPlugin.getString("OBWS_OPERATION"))); //$NON-NLS-1$
		// The transaction ID defaults to OBWS_DEFAULT_TRANSXN, which is the one C-prefixed value
		// that validation accepts.
		nodeProperties.add(new NodeProperty(OBWS_TXN_ID,
				OBWSConstants.OBWS_DEFAULT_TRANSXN, OBWSPlugin
						.getString("OBWS_TXN_ID"))); //$NON-NLS-1$

		// Use the WSBIND file name, without its extension, as the default
		// web service resource.
		String defaultOBWSResource = wsbind != null ? wsbind.getFullPath()
				.removeFileExtension().lastSegment() : "";

		nodeProperties
				.add(new NodeProperty(OBWSConstants.OBWS_RESOURCE, //$NON-NLS-1$
						defaultOBWSResource, OBWSPlugin
								.getString("OBWS_RESOURCE"))); //$NON-NLS-1$

		// The remote locations start blank, so a new invoke needs no USS deployment until the user
		// fills them in.
		nodeProperties.add(new NodeProperty(OBWSConstants.OBWS_REMOTEWSBIND, //$NON-NLS-1$
				"", //$NON-NLS-1$
				OBWSPlugin.getString("OBWS_REMOTEWSBIND"))); //$NON-NLS-1$

		nodeProperties.add(new NodeProperty(OBWSConstants.OBWS_REMOTEWSDLLOCATION, //$NON-NLS-1$
				"", //$NON-NLS-1$
				OBWSPlugin
						.getString("OBWS_REMOTEWSDLLOCATION"))); //$NON-NLS-1$

		// The value of the WSDLFILE property is the path to the original WSDL
		// file.
		if (originalWSDL == null) {
			nodeProperties.add(new NodeProperty(
					OBWSConstants.OBWS_WSDLFILE, ""));//$NON-NLS-1$
		} else {
			nodeProperties.add(new NodeProperty(
					OBWSConstants.OBWS_WSDLFILE, //$NON-NLS-1$
					originalWSDL.getFullPath().toString()));
		}

		// The value of the WSBINDFILE property is the path to the generated
		// WSBIND file.
		if (wsbind == null) {
			nodeProperties.add(new NodeProperty(
					OBWSConstants.OBWS_WSBINDFILE, ""));//$NON-NLS-1$
		} else {
			nodeProperties.add(new NodeProperty(
					OBWSConstants.OBWS_WSBINDFILE, //$NON-NLS-1$
					wsbind.getFullPath().toString()));
		}

		return (NodeProperty[]) nodeProperties.toArray(new NodeProperty[0]);
	}

	/**
	 * Returns the SOAP address location of the first service in the given WSDL
	 * that has one, or null.
	 */
	private String getServiceURI(IFile originalWSDL) {
		String uri = null;
		boolean uriFound = false;

		if (null == originalWSDL)
			return null;

		Definition def = (Definition) FlowOperationsFileUtil
				.getFlowOperationsDefinition(originalWSDL);
		if (null == def)
			return null;

		EList eServices = def.getEServices();
		// uriFound ends the outer loop once an address is taken; a service without one lets the
		// search go on to the next service.
		for (int i = 0; i < eServices.size() && !uriFound; i++) {
			Service wsdlService = (Service) eServices.get(i);
			Port soapPort = null;
			EList ePorts = wsdlService.getEPorts();
			for (int j = 0; j < ePorts.size(); j++) {
				Port p = (Port) ePorts.get(j);
				if (isSoapPort(p)) {
					soapPort = p;
					break;
				}
			}
			if (soapPort != null) {
				EList eExtensibilityElements = soapPort
						.getEExtensibilityElements();
				for (int j = 0; j < eExtensibilityElements.size(); j++) {
					ExtensibilityElement ee = (ExtensibilityElement) eExtensibilityElements
							.get(j);
					if (ee instanceof SOAPAddress) {
						SOAPAddress address = (SOAPAddress) ee;
						uri = address.getLocationURI();
						uriFound = true;
						break;
					}
				}
			}
		}
		return uri;
	}

	/**
	 * Returns true if the binding of the given port is a SOAP binding.
	 */
	private boolean isSoapPort(Port p) {
		boolean rc = false;
		// Assumes every port has a binding; a port with no binding would throw
		// NullPointerException here.
		Binding binding = p.getEBinding();
		EList eExtensibilityElements = binding.getEExtensibilityElements();
		for (int i = 0; i < eExtensibilityElements.size(); i++) {
			ExtensibilityElement ee = (ExtensibilityElement) eExtensibilityElements
					.get(i);
			if (ee instanceof SOAPBinding) {
				rc = true;
				break;
			}
		}

		return rc;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.sfm.custominvokes.ICustomProperties#validateCustomInvokeProperties(com.ibm.etools.sfm.generator.Node)
	 */
	public void validateCustomInvokeProperties(Node node) {
		NodeProperty nodeProperty = null;
		String value = null;
		String errMsg = null;

		// An OBWS invoke must have the OBWS resource specified as a minimum
		if (!node.assertNonBlank(OBWSConstants.OBWS_RESOURCE, OBWSPlugin
				.getString("OBWS_RESOURCE"))) //$NON-NLS-1$
			return;

		nodeProperty = node.get(OBWSConstants.OBWS_URI);
		// Assumes the URI property exists; a node without it throws NullPointerException.
		value = nodeProperty.getValue().trim();
		// A blank URI is allowed; only a non-blank value has to parse as a java.net.URI.
		if (!value.equals("")) { //$NON-NLS-1$
			try {
				// The URI is built only to check its syntax; the object itself is not used.
				@SuppressWarnings("unused")
				URI dummy = new URI(value);
			} catch (URISyntaxException e) {
				node.setValid(false);
				node.setErrorMessage(OBWSPlugin.getString("OBWS_URI_BADURI")); //$NON-NLS-1$
				return;
			}
		}

		if (!node.assertNonBlank(OBWSConstants.OBWS_OPERATION, OBWSPlugin
				.getString("OBWS_OPERATION"))) //$NON-NLS-1$
			return;

		nodeProperty = node.get(OBWSConstants.OBWS_OPERATION);
		value = nodeProperty.getValue().trim();

		NCNameValidator validator = new NCNameValidator(value);
		// The validity codes come from NCNameValidator: 1 means an illegal character anywhere and
		// 2 means an illegal first character. Any other value passes.
		switch (validator.getValidity()) {
		case 1: // illegal character
			node.setValid(false);
			node.setErrorMessage(OBWSPlugin.getString(
					"OBWS_OPERATION_BAD_CHAR", //$NON-NLS-1$
					new Object[] { new Character(validator.getIllegalChar()) })); 
			return;
		case 2: // illegal start character
			node.setValid(false);
			node.setErrorMessage(OBWSPlugin
					.getString("OBWS_OPERATION_BAD_STARTCHAR", //$NON-NLS-1$
							new Object[] { new Character(value.charAt(0)) }));
			return;
		default:
			break;
		}

		if (!node.assertNonBlank(OBWSConstants.OBWS_TXN_ID, OBWSPlugin
				.getString("OBWS_TXN_ID"))) //$NON-NLS-1$
			return;

		// The reserved-prefix check is skipped if an earlier validation already marked the node
		// invalid.
		if (node.isValid()) {
			// Transaction IDs starting with C are reserved, except for the
			// default transaction
			if (!node.get(OBWSConstants.OBWS_TXN_ID).getValue().toUpperCase()
					.equals(OBWSConstants.OBWS_DEFAULT_TRANSXN)
					&& node.get(OBWSConstants.OBWS_TXN_ID).getValue()
							.toUpperCase().startsWith("C")) {//$NON-NLS-1$
				// This does not return, so the remote path checks below can overwrite this
				// message.
				node.setErrorMessage(CiaCommonPlugin
						.getString("RESERVED_TRANSID")); //$NON-NLS-1$
				node.setValid(false);
			}
		}

		nodeProperty = node.get(OBWSConstants.OBWS_REMOTEWSBIND);
		value = nodeProperty.getValue().trim();
		// The null test comes after trim() has already been called, so it can never catch a null
		// value.
		if (null != value && !value.equals("")) { //$NON-NLS-1$
			// We first check to see that the USS paths look OK.
			errMsg = validateUSSPath(value, nodeProperty.getDisplayName());
			if (null != errMsg) {
				node.setValid(false);
				node.setErrorMessage(errMsg);
				return;
			}
		}

		nodeProperty = node.get(OBWSConstants.OBWS_REMOTEWSDLLOCATION);
		value = nodeProperty.getValue().trim();
		if (null != value && !value.equals("")) { //$NON-NLS-1$
			// We first check to see that the USS paths look OK.
			errMsg = validateUSSPath(value, nodeProperty.getDisplayName());
			if (null != errMsg) {
				node.setValid(false);
				node.setErrorMessage(errMsg);
				return;
			}
		}
		
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.sfm.custominvokes.ICustomProperties#createCustomInvokePropertiesComposite(org.eclipse.swt.widgets.Composite,
	 *      com.ibm.etools.sfm.generator.Node,
	 *      com.ibm.etools.sfm.composites.NodeEditComposite)
	 */
	public Composite createCustomInvokePropertiesComposite(Composite parent,
			Node node, NodeEditComposite nodeEditComposite) {
		return new OBWSInvokePropertiesComposite(parent, node,
				nodeEditComposite);
	}

	/**
	 * validateUSSPath - this method validates a USS Path to make sure that the
	 * path is well-formed. Well formedness means that the path is absolute
	 * and that its file/directory elements are all valid according to USS
	 * naming rules.
	 * 
	 * @param path
	 *            (String) The path to be validated.
	 * @param propDisplayName
	 *            (String) The display name of the property, used in the error
	 *            message.
	 * @return String If string returned is not null then it is a properly
	 *         formatted error message. If string is null then validation
	 *         succeeded.
	 */
	private String validateUSSPath(String path, String propDisplayName) {
		// Returns the first rule broken: not absolute first, then the first segment with a bad
		// character.
		String[] segments;
		java.lang.String rc = null;
		// Rule # 1 - path must start with '/'
		if (!path.startsWith("/")) //$NON-NLS-1$
			rc = OBWSPlugin.getString("OBWS_USSPATH_NOT_ABSOLUTE", //$NON-NLS-1$
					new Object[] { propDisplayName });
		// Rule #2 - each segment do not contain any special chars
		// Check only done if Rule #1 Succeded.
		if (null == rc) {
			// Path drops empty segments, so "//a//b" is accepted as the two segments "a" and "b".
			IPath ipath = new Path(path);
			segments = ipath.segments();
			for (int i = 0; i < segments.length; i++) {
				// Because matches() needs a full match, each segment may contain only letters,
				// digits, '.' and '_'. For example, "my-dir" fails and "my_dir.v1" passes.
				if (!segments[i].matches("^[A-Za-z0-9._]+")) { //$NON-NLS-1$
					rc = OBWSPlugin.getString("OBWS_USSPATH_BAD_CHARS",//$NON-NLS-1$
							new Object[] { propDisplayName });
					break;
				}
			}
		}

		return rc;
	}
}
