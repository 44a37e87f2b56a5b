/*
 * Describes a DADX web service type whose display name and description come from the
 * DADXWAS5AXIS11 message entries. It keeps its own server label, runtime label and two
 * module-required flags, which callers set and then read back.
 */
package com.ibm.etools.webservice.dadxtools.ui.wizard.webservice;

import com.ibm.etools.webservice.dadxtools.ui.nls.DadxtoolsUIMessages;

/**
 * This class represents a type of Web services implementation.
 */
public class WSDADXWASv6Axis11Type extends WebServiceDadxType {

	public static final String copyright = "(c) Copyright IBM Corporation 2000, 2002.";

	/**
	 * These fields are separate from the superclass's private fields of the same names, so the
	 * accessors here read and write only this class's copies.
	 */
	private String serverName_;
	private String runtimeName_;
	private boolean isWebModuleRequired_;
	private boolean isEJBModuleRequired_;

	public String getName() {
		return DadxtoolsUIMessages.WS_NAME_DADXWAS5AXIS11;
	}

	public String getDescription() {
		return DadxtoolsUIMessages.WS_DESC_DADXWAS5AXIS11;
	}

	public String getServerLabel() {
		return serverName_;
	}

	public void setServerLabel(String serverLabel) {
		serverName_ = serverLabel;
	}

	public String getRuntimeLabel() {
		return runtimeName_;
	}

	public void setRuntimeLabel(String runtimeLabel) {
		runtimeName_ = runtimeLabel;
	}

	public String getWebServiceTypeLabel() {
		return DadxtoolsUIMessages.WEBSERVICETYPE_NAME_DADX;
	}

	public boolean isWebModuleRequired() {
		return isWebModuleRequired_;
	}

	public void setWebModuleRequired(boolean requireWebModule) {
		isWebModuleRequired_ = requireWebModule;
	}

	public boolean isEJBModuleRequired() {
		return isEJBModuleRequired_;
	}

	public void setEJBModuleRequired(boolean requireEJBModule) {
		isEJBModuleRequired_ = requireEJBModule;
	}
	
	/**
	 * String conversion yields getName, which here is the DADXWAS5AXIS11 name rather than the
	 * generic DADX one.
	 */
	public String toString()
	{
		return getName();
	}
}
