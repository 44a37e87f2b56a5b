/*
 * Describes a message by its element name, kind, optional target domain and a list of
 * AssemblyHeader objects. serialize() turns these into one mb:msg(...) string. Headers come either
 * from a list passed in, which is stored by reference, or are added one string at a time.
 */
package com.ibm.etools.mft.map.proxy;

import com.ibm.etools.mft.map.assembly.AssemblyHeader;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This class is responsible for serializing message information
 * into a string of the form mb:msg(element,kind,domain[,headers]).
 */
public class MBMessageProxy {
	
	public static final String copyright = "Licensed Material - Property of IBM " 
		+ "5724-E11, 5724-E26 "
		+ "(c)Copyright IBM Corporation 2002, 2012 " 
		+ "- All Rights Reserved. "
		+ "US Government Users Restricted Rights - "
		+ "Use,duplication or disclosure restricted by "
		+ "GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
	// the simple name of the message element
	private String messageElement;
	
	// the kind of the message
	private String messageKind;
	
	// the target domain, may be null
	private String targetDomain;
	
	// header
	private List<AssemblyHeader> headers = new ArrayList<AssemblyHeader>();
	
	// construction
	
	public MBMessageProxy(String messageElement, String messageKind, String targetDomain) {
		this.messageElement = messageElement;
		this.messageKind    = messageKind;
		this.targetDomain   = targetDomain;
	}
	
	/**
	 * Keeps the caller's list object itself, so later addHeader calls also change that list.
	 */
	public MBMessageProxy(String messageElement, String messageKind, String targetDomain, List<AssemblyHeader> headers) {
		this.messageElement = messageElement;
		this.messageKind = messageKind;
		this.targetDomain = targetDomain;
		this.headers = headers;
	}
	
	/**
	 * For example, element "Order", kind "k", a null domain and no headers gives
	 * "mb:msg(Order,k,)". Adding domain "D" and one header named "H" gives "mb:msg(Order,k,D,H)".
	 */
	public String serialize() {
		StringBuffer sb = new StringBuffer();
		sb.append("mb:msg"); //$NON-NLS-1$
		sb.append("("); //$NON-NLS-1$
		sb.append(messageElement);
		sb.append(',');
		sb.append(messageKind);
		sb.append(',');
		// A null domain leaves its slot empty, but the comma before it is still written, so the
		// headers start at the fourth position.
		if (targetDomain != null) {
			sb.append(targetDomain);
		}

		if (headers.isEmpty() == false) {
			sb.append(',');
			for (Iterator<AssemblyHeader> i = headers.iterator(); i.hasNext();) {
				AssemblyHeader header = i.next();
				String name = header.getRootElementName();
				// Uses the header's root element name when it is set, and otherwise falls back to
				// the header's own name.
				if (name == null || name.length() == 0) {
					name = header.getName();
				}
				sb.append(name);
				// Writes commas only between headers, so there is no trailing comma before the
				// ")".
				if (i.hasNext()) {
					sb.append(',');
				}
			}
		}

		sb.append(')');
		
		return sb.toString();
	}
	
	public String getMessageElement() {
		return this.messageElement;
	}
	
	public String getMessageKind() {
		return this.messageKind;
	}
	
	public String getTargetDomain() {
		return this.targetDomain;
	}

	public List<AssemblyHeader> getHeaders() {
		return headers;
	}

	public void setHeaders(List<AssemblyHeader> headerStrings) {
		this.headers = headerStrings;
	}	
	
	/**
	 * Wraps the string in a new AssemblyHeader and appends it after the existing headers.
	 */
	public void addHeader(String headerString) {
		headers.add(new AssemblyHeader(headerString));
	}
}
