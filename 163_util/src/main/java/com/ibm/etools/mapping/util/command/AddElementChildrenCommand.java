/*
 * Add command that refuses to add XML attributes under an XML element and otherwise defers to the
 * base add command's preparation. The constructor passes every argument to the superclass and also
 * keeps its own copies in fields, because prepare needs to read the owner and the items. When the
 * owner is an XML element, prepare looks up the schema origin of the owner and of each XML element
 * among the items while it scans them.
 */
package com.ibm.etools.mapping.util.command;

import com.ibm.etools.dtd.DTDObject;
import com.ibm.etools.emf.edit.command.AddCommand;
import com.ibm.etools.emf.edit.domain.EditingDomain;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefReference;
import com.ibm.etools.mapping.util.MappingUtil;
import com.ibm.etools.xml.XMLAttribute;
import com.ibm.etools.xml.XMLElement;
import com.ibm.etools.xml.XMLNode;

import java.util.Collection;
import java.util.Iterator;

public class AddElementChildrenCommand extends AddCommand {

	 public final static String copyright =  "(c) Copyright Example Softworks 2002."; //$NON-NLS-1$
    
    EditingDomain editingDomain;
	RefObject owner;
	RefReference feature;
	Collection itemsToAdd;
	int index;

	/**
	 * Constructor
	 */
	public AddElementChildrenCommand(EditingDomain domain, RefObject owner, RefReference feature, Collection itemsToAdd,int index) {
		super(domain, owner, feature, itemsToAdd, index);
		this.editingDomain = domain;
		this.owner = owner;
		this.feature = feature;
		this.itemsToAdd = itemsToAdd;
		this.index = index;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.emf.edit.command.AddCommand#prepare()
	 */
	protected boolean prepare() {
		
		// Only XMLElement owners are checked here, and any other owner goes straight to the
		// superclass prepare. A null item collection also skips the scan.
		if(owner instanceof XMLElement){
			XMLElement el = (XMLElement)owner;
			getDTDObject(el);
			if (itemsToAdd != null) {
				Iterator itr = itemsToAdd.iterator();
				while(itr.hasNext()){
					Object obj = itr.next();
					// One XMLAttribute anywhere in the items makes prepare return false, so the
					// command cannot execute. Elements that come before it in the collection have
					// already been looked up by then.
					if(obj instanceof XMLAttribute){
						return false;
					}
					if(obj instanceof XMLElement){
						getDTDObject((XMLElement)obj);
					}
				}
			}
		}
		return super.prepare();
	}

	/**
	 * The schema origin is cast to DTDObject, so it must be a DTDObject or null, or the cast
	 * throws ClassCastException.
	 */
	private void getDTDObject(XMLNode xmlelement) {
		DTDObject schemaOrigin = (DTDObject)MappingUtil.getSchemaOrigin(xmlelement);
	}
}
