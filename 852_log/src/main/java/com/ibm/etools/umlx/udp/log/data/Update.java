/*
 * Records an update to a model element as a log entry of type update. Along with the element's
 * name, type and owner, it keeps a list of individual changes, which is listed one per line in the
 * message and can be read back joined with semicolons.
 */
package com.ibm.etools.umlx.udp.log.data;

import java.util.Iterator;
import java.util.List;

import org.eclipse.uml2.uml.NamedElement;

/**
 * This class represents a log data for the update (complex update, could be difference
 * analysis) of a model element within the system being monitored
 * 
 *
 */
public class Update extends ModelUpdate {

	/**
	 * Raw list. Each element is written through its toString when the list is joined into text.
	 */
	private List updates;
	
	/**
	 * With updates ["a", "b"] and owner "P", the message ends "updated in P with these updates
	 * :\na\nb\n". A null list gives "{ no updates provided }" instead.
	 */
	public Update(String _elementName, String _elementType, String _elementOwner, List _updates) {
		this.type = LogDataType.update;
		this.elementName = _elementName;
		this.elementType = _elementType;
		this.elementOwner = _elementOwner;
		this.updates = _updates;
		this.message = new StringBuilder("the ").
							append((elementType==null)?" no type provided ":elementType).
							append(" ").
							append((elementName==null)?" no name provided ":elementName).
							append(" has been updated in ").
							append((elementOwner==null)?" ":elementOwner).
							append(" with these updates :\n").
				            append((updates==null)?"{ no updates provided }":linearizeStringList(_updates,'\n')).
				            append("\n").toString();	
	}

	/**
	 * Uses the element's runtime class name as its type and its owner's toString, so the element
	 * must have an owner.
	 */
	public Update(NamedElement element, List _updates) {
		this.type = LogDataType.update;
		this.elementName = element.getName();
		this.elementType = element.getClass().getName();
		this.elementOwner = element.getOwner().toString();
		this.updates = _updates;
		this.message = new StringBuilder("the ").
		append((elementType==null)?" no type provided ":elementType).
		append(" ").
		append((elementName==null)?" no name provided ":elementName).
		append(" has been updated in ").
		append((elementOwner==null)?" ":elementOwner).
		append(" with these updates :\n").
        append((updates==null)?"{ no updates provided }":linearizeStringList(_updates,'\n')).
        append("\n").toString();
	}
	
	/**
	 * Joins each element of the stored update list with the separator, with none after the last.
	 * The starting capacity of five characters per element is only a sizing hint.
	 */
	private String linearizeStringList(List strings,char separator){
		StringBuffer sb = new StringBuffer(5*updates.size());
		for(Iterator i = updates.iterator();i.hasNext();){
			sb.append(i.next());
			if (i.hasNext()) sb.append(separator);
		}
		return sb.toString();
	}
	
	/**
	 * Uses ';', so ["a", "b"] gives "a;b".
	 */
	public String getUpdates(){
		return this.linearizeStringList(updates,';');
	}
}
