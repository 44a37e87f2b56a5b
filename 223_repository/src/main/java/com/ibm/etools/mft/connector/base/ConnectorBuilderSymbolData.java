package com.ibm.etools.mft.connector.base;

/**
 * One symbol a connector service's builder records in the symbol table for the service file: the
 * symbol, its reference, data and signature columns.
 */
public class ConnectorBuilderSymbolData {

	private final String symbol;
	private final String reference;
	private final String data;
	private final String signature;

	public ConnectorBuilderSymbolData(String symbol, String reference, String data, String signature) {
		this.symbol = symbol;
		this.reference = reference;
		this.data = data;
		this.signature = signature;
	}

	public String getSymbol() {
		return symbol;
	}

	public String getReference() {
		return reference;
	}

	public String getData() {
		return data;
	}

	public String getSignature() {
		return signature;
	}
}
