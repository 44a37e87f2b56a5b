/*
 * Groups several QName instances into one QName so a caller can ask for more than one type at
 * once. The composite passes null to the superclass and reports its own class description as both
 * local name and namespace. Other code uses that marker value to tell a composite from a plain
 * QName. Adding, removing and testing membership all treat a composite argument as the set of its
 * members.
 */
package com.ibm.etools.msg.wsdl.ui.internal.commonselection;

import com.ibm.etools.msg.wsdl.ui.commom.QName;

import java.util.ArrayList;

public class QNameComposite extends QName {

	public final static String copyright = "Licensed Material - Property of Example Corp  5724-I66 (C) Copyright Example Corp 2005, 2012 - All Rights Reserved. Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
			+ "restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
	
	/**
	 * Holds the distinct member names in insertion order; duplicates are filtered on add by
	 * contains.
	 */
	protected ArrayList fQNames;
	
	public QNameComposite(final QName[] qNames) {
		super(null,null);
		fQNames = new ArrayList();
		if (qNames != null ) {
			for (int i=0; i<qNames.length; i++) {
				addQName(qNames[i]);
			}	
		}
	}

	public void addQName(final QName qName) {
		if (qName == null) {
			return;
		}
		
		// A matching local name marks the argument as another composite, so its members are merged
		// one by one instead of nesting the composite itself.
		if (getLocalName().equals(qName.getLocalName())) {
			
			QName[] qNames = ((QNameComposite)qName).getQNames();
			for (int i=0; i<qNames.length; i++) {
				if (!fQNames.contains(qNames[i]))
					fQNames.add(qNames[i]);
			}
		} 
		else {
			if (!fQNames.contains(qName))
				fQNames.add(qName);
		}
	}

	public boolean removeQName(final QName qName) {
		if (qName == null) {
			return false;
		}
		boolean removalDone = false;
		if (getLocalName().equals(qName.getLocalName())) {
			
			QName[] qNames = ((QNameComposite)qName).getQNames();
			for (int i=0; i<qNames.length; i++) {
				if (fQNames.contains(qNames[i])) {
					fQNames.remove(qNames[i]);
					removalDone = true;
				}
			}
		} 
		else {
			if (fQNames.contains(qName)) {
				fQNames.remove(qName);
				removalDone = true;
			}
		}
		return removalDone;
	}
	
	/**
	 * For a composite argument this returns true only when every member is present, so an empty
	 * composite yields true.
	 */
	public boolean containsQName(final QName qName) {
		if (qName == null) {
			return false;
		}
		if (getLocalName().equals(qName.getLocalName())) {
			
			QName[] qNames = ((QNameComposite)qName).getQNames();
			for (int i=0; i<qNames.length; i++) {
				if (!fQNames.contains(qNames[i])) {
					return false;
				}
			}
			return true;
		} 
		else {
			return fQNames.contains(qName);
		}		
	}

	public QName[] getQNames() {
		return (QName[])fQNames.toArray(new QName[fQNames.size()]);
	}
	
	/**
	 * Summing the member hashes makes the result independent of insertion order.
	 */
	public int hashCode() {
		int _hashCode = 0;
		QName[] qNames = getQNames();
		for (int i=0; i<qNames.length; i++) {
			_hashCode += qNames[i].hashCode(); 
		}	
		return _hashCode;
	}
	
	public String toString() {
		StringBuffer buf = new StringBuffer();
		QName[] qNames = getQNames();
		for (int i=0; i<qNames.length; i++) {
			buf.append(qNames[i].toString() + "\n");
		}	
		return buf.toString();
	}

	/**
	 * Returns the class description, which is the marker that other code compares against to
	 * detect a composite.
	 */
	public String getLocalName() {
		return QNameComposite.class.toString();
	}

	public String getNamespace() {
		return QNameComposite.class.toString();	
	}
}
