/*
 * Gathers message map roots and the XSD schemas behind them while visiting, then merges those
 * schemas' prefix-to-namespace maps into one. Each root visit appends the root to a
 * caller-supplied source or target list and records its schema once. getNamespaceMap reads only
 * the schemas gathered so far, so it gives a full result only after the visits. Select statements
 * are ignored.
 */
package com.ibm.etools.mapping.codegen.esql;

import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.maplang.MapOperation;
import com.ibm.etools.mapping.maplang.SelectStatement;
import com.ibm.etools.mapping.msg.IMsgMapRoot;
import com.ibm.etools.mapping.msg.IMsgMapRootVisitor;
import com.ibm.etools.mapping.msg.MessageKind;
import com.ibm.etools.mapping.msg.MsgSourceMapRoot;
import com.ibm.etools.mapping.msg.MsgTargetMapRoot;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.xsd.XSDComponent;
import org.eclipse.xsd.XSDSchema;

public class EsqlMsgRDBMapRootVisitor implements IMsgMapRootVisitor {
	private EditDomain editDomain;
	MapOperation mapOperation;
	private ArrayList msgSourceRoots;
	private ArrayList msgTargetRoots;
	/**
	 * Distinct schemas in first-visit order; that order decides which namespace keeps an
	 * unsuffixed prefix when two schemas clash.
	 */
	private ArrayList schemaObjects;

	/**
	 * The two root lists are the caller's own and are appended to in place, so the caller sees
	 * every visited root.
	 */
	public EsqlMsgRDBMapRootVisitor(ArrayList sourceRoots,
			ArrayList targetRoots, MapOperation operation, EditDomain domain) {
		super();
		msgSourceRoots = sourceRoots;
		msgTargetRoots = targetRoots;
		schemaObjects = new ArrayList();
		mapOperation = operation;
		editDomain = domain;
	}
	/**
	 * @return HashMap representing the prefix to namespace mapping of the
	 *         visited XSDSchemas, or null if none has any
	 */
	public HashMap getNamespaceMap() {
		// Holds, per original prefix, the highest numeric suffix handed out so far, so later
		// clashes continue from it.
		HashMap prefixNumbers = new HashMap();
		HashMap prefixToNamespaceMappings = null;
		for (Iterator iterator = schemaObjects.iterator(); iterator.hasNext();) {
			XSDSchema next = (XSDSchema) iterator.next();
			Map map = next.getQNamePrefixToNamespaceMap();
			if (map.size() > 0) {
				Collection namespaces = map.values();
				Collection prefixes = map.keySet();
				Iterator iter1 = namespaces.iterator();
				Iterator iter2 = prefixes.iterator();
				// The first schema with any prefixes is copied whole and all its prefixes start at
				// counter 0.
				if (prefixToNamespaceMappings == null) {
					prefixToNamespaceMappings = new HashMap(map);
					while (iter2.hasNext()) {
						prefixNumbers.put(iter2.next(), new Integer(0));
					}
					continue;
				}
				// Pairs each namespace with the key at the same position of the key iterator.
				while (iter1.hasNext()) {
					Object ns = iter1.next();
					Object pfix = iter2.next();
					if (!prefixToNamespaceMappings.containsKey(pfix)) {
						prefixToNamespaceMappings.put(pfix, ns);
						prefixNumbers.put(pfix, new Integer(0));
					} else if (!(prefixToNamespaceMappings.get(pfix).equals(ns))) {
						boolean valSet = false;
						Integer tempint = (Integer) prefixNumbers.get(pfix);
						Integer lastUsed = new Integer(tempint.intValue() + 1);
						String tempstring = new StringBuffer().append(pfix)
								.append(lastUsed.toString()).toString();
						while (!valSet) {
							if (prefixToNamespaceMappings.get(tempstring) == null) {
								prefixToNamespaceMappings.put(tempstring, ns);
								prefixNumbers.put(pfix, lastUsed);
								valSet = true;
							} else {
								lastUsed = new Integer(lastUsed.intValue() + 1);
								tempstring = new StringBuffer().append(pfix)
										.append(lastUsed.toString()).toString();
							}
						}
					}
				}
			}
		}
		// Null when no visited schema declared any prefix.
		return prefixToNamespaceMappings;
	}

	/**
	 * Perform 'default' processing for an MsgSourceMapRoot. This is to keep
	 * track of referenced schemas and map roots
	 * 
	 * @see com.ibm.etools.mapping.msg.IMsgMapRootVisitor#visit(com.ibm.etools.mapping.msg.MsgSourceMapRoot)
	 */
	public void visit(MsgSourceMapRoot msgSourceMapRoot) {
		msgSourceRoots.add(msgSourceMapRoot);
		XSDComponent next = null;
		MessageKind messageKind = msgSourceMapRoot.getHandle().getMessageKind();
		// Property-and-body and headers-and-body kinds take their schema from the message body;
		// every other kind uses the root's mappable component.
		if (messageKind == MessageKind.PROPERTY_AND_BODY_LITERAL
				|| messageKind == MessageKind.HEADERS_AND_BODY_LITERAL){
			next = (XSDComponent) editDomain
					.getMessageBody(msgSourceMapRoot);
		}else{
			next = (XSDComponent) editDomain
					.getMappable((IMsgMapRoot) msgSourceMapRoot);
		}	
		// A root with no component adds no schema but is still kept in the root list.
		if (next != null) {
			XSDSchema s = next.getSchema();
			// Keeps the list duplicate-free so each schema's prefixes are merged only once.
			if (!(schemaObjects.contains(s)))
				schemaObjects.add(s);
		}
	}

	/**
	 * Perform 'default' processing for an MsgTargetMapRoot. This is to keep
	 * track of referenced schemas and map roots
	 * 
	 * @see com.ibm.etools.mapping.msg.IMsgMapRootVisitor#visit(com.ibm.etools.mapping.msg.MsgTargetMapRoot)
	 */
	public void visit(MsgTargetMapRoot msgTargetMapRoot) {
		// Mirrors the source visit, but records into the target root list.
		msgTargetRoots.add(msgTargetMapRoot);
		XSDComponent next = null;
		MessageKind messageKind = msgTargetMapRoot.getHandle().getMessageKind();
		if (messageKind == MessageKind.PROPERTY_AND_BODY_LITERAL
				|| messageKind == MessageKind.HEADERS_AND_BODY_LITERAL){
			next = (XSDComponent) editDomain
					.getMessageBody(msgTargetMapRoot);
		}else{
			next = (XSDComponent) editDomain
					.getMappable((IMsgMapRoot) msgTargetMapRoot);
		}	
		if (next != null) {
			XSDSchema s = next.getSchema();
			if (!(schemaObjects.contains(s)))
				schemaObjects.add(s);
		}
	}

	/**
	 * Override to do nothing for a select statement
	 * 
	 * @param selectStatement
	 */
	public void visit(SelectStatement selectStatement) {
		// nothing to do here
	}
}
