/*
 * Supplies one shared store-utility object for the index, created on the first getInstance call;
 * the constructor is protected, so code outside the package and its subclasses must use
 * getInstance. Every date, token and QName conversion method returns null. The only method with
 * real logic is isWildcardMatch, which rewrites a simple wildcard pattern into a regular
 * expression.
 */
package com.ibm.etools.mft.index.internal;

import com.ibm.bpm.index.internal.AbstractIndexStoreUtils;
import com.ibm.bpm.index.internal.IIndexStoreUtils;
import com.ibm.bpm.index.util.QName;

import java.util.Date;
import java.util.regex.Pattern;

public class MBIndexStoreUtils extends AbstractIndexStoreUtils implements
		IIndexStoreUtils
{
	/**
	 * Holds the lazily created instance; it is set on the first getInstance call and never reset.
	 */
	protected static MBIndexStoreUtils _instance = null;
	
	public static MBIndexStoreUtils getInstance()
	{
		if (_instance == null)
			_instance = new MBIndexStoreUtils();
		return _instance;
	}
	
	protected MBIndexStoreUtils()
	{
	}
	
	/**
	 * Each conversion method from here to convertTokenToFileString returns null whatever its
	 * input, including the two QName factories, which never throw.
	 */
	public String convertDateToString(Date date) {
		return null;
	}

	public Date convertStringToDate(String s) {
		return null;
	}

	public String convertFileRefTypeToSearchToken(String fileRefType) {
		return null;
	}

	public String convertElementNameToSearchToken(String elementName) {
		return null;
	}

	public String convertHandlerInfoToSearchToken(String handlerInfo) {
		return null;
	}

	public String convertNamespaceToSearchToken(String namespace) {
		return null;
	}

	public String convertPropertyToSearchToken(String property) {
		return null;
	}

	public String convertQNameToSearchToken(QName qname) {
		return null;
	}

	public String convertFileStringToSearchToken(String fileString) {
		return null;
	}

	public String convertFileRefTypeToToken(String fileRefType) {
		return null;
	}

	public String convertElementNameToToken(String elementName) {
		return null;
	}

	public String convertHandlerInfoToToken(String handlerInfo) {
		return null;
	}

	public String convertNamespaceToToken(String namespace) {
		return null;
	}

	public String convertPropertyToToken(String property) {
		return null;
	}

	public String convertQNameToToken(QName qname) {
		return null;
	}

	public String convertFileStringToToken(String fileString) {
		return null;
	}

	public String convertTokenToFileRefType(String fileRefType) {
		return null;
	}

	public String convertTokenToElementName(String elementName) {
		return null;
	}

	public String convertTokenToHandlerVersion(String handlerVersion) {
		return null;
	}

	public String convertTokenToNamespace(String namespace) {
		return null;
	}

	public String convertTokenToProperty(String property) {
		return null;
	}

	public QName createQNameFromToken(String qname)
			throws IllegalArgumentException {
		return null;
	}

	public QName createSymbolicQNameFromToken(String qname)
			throws IllegalArgumentException {
		return null;
	}

	public String convertTokenToFileString(String fileString) {
		return null;
	}

	/**
	 * Builds a regex by escaping dots, replacing a leading * by (.)*, replacing each * together
	 * with the non-backslash character before it by (.)*, and escaping braces; Pattern.matches
	 * then needs the whole value to match. Example: "*.xsd" becomes (.)*\.xsd, which matches
	 * "a.xsd" but not "a.xsdx".
	 */
	public boolean isWildcardMatch(String value, String pattern) 
	{
		return Pattern.matches(pattern.replaceAll("\\.", "\\\\.").replaceAll("[^\\\\]\\*", "(\\.)\\*").replaceAll("^\\*", "(\\.)\\*").replaceAll("\\{","\\\\{").replaceAll("\\}","\\\\}"), value);
	}	
}
