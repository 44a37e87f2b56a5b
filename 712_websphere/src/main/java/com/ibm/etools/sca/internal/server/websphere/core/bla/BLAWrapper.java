package com.ibm.etools.sca.internal.server.websphere.core.bla;

import java.util.ArrayList;
import java.util.List;

/**
 * The business-level application published for a contribution: its id, its assets and its
 * composition units. A bean, so that BLASerializer can write and read it with XMLEncoder/XMLDecoder.
 */
public class BLAWrapper {

	private String bla;
	private List<String> assets = new ArrayList<String>();
	private List<String> cus = new ArrayList<String>();

	public BLAWrapper() {
	}

	public BLAWrapper(String bla, List<String> assets, List<String> cus) {
		this.bla = bla;
		this.assets = assets;
		this.cus = cus;
	}

	public String getBla() {
		return bla;
	}

	public void setBla(String bla) {
		this.bla = bla;
	}

	public List<String> getAssets() {
		return assets;
	}

	public void setAssets(List<String> assets) {
		this.assets = assets;
	}

	public List<String> getCus() {
		return cus;
	}

	public void setCus(List<String> cus) {
		this.cus = cus;
	}
}
