/*
 * Keeps a switch and a value for each enum key, so callers can ask whether a kind of output is on
 * and collect the values of the kinds that are. Every key maps to an Encapsulator in one shared
 * Hashtable. addValue stores a value and turns it on. setActive only flips the switch, making an
 * empty entry if none exists. A key counts as active only when its switch is on and it holds a
 * non-null value, and getActiveList gathers those values.
 */
package com.ibm.etools.umlx.udp.log;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.enums.Enum;

/**
 * This class is meant as a filter to dactivate some fields so that for example,
 * when exported, update traces arenent sent if not active.
 * 
 */
public class Filter {

	/**
	 * Holds one on/off switch with its value; the no-argument constructor starts off and empty,
	 * the one-argument constructor starts on.
	 */
	class Encapsulator {
		private boolean flag = false;
		private Object value;

		Encapsulator(boolean b, Object t) {
			this.flag=b;
			this.value=t;
		}
		
		Encapsulator(Object t){
			this.flag=true;
			this.value=t;
		}
		
		Encapsulator(){
			this.flag=false;
			this.value = null;
		}
		public boolean getFlag() {
			return flag;
		}
		public void setFlag(boolean _flag) {
			this.flag = _flag;
		}
		
		public Object getValue() {
			return value;
		}
		public void setValue(Object _value) {
			this.value = _value;
		}
		
		/**
		 * Both parts are needed: an entry turned on by setActive but never given a value stays
		 * invalid.
		 */
		public boolean isValid(){
			if (flag && value != null) return true;
			else return false;
		}
		
		public String toString(){
			return new StringBuilder(flag?" on ":" off ").append(" : ").append(value.toString()).toString();
		}
	}
	
	/**
	 * Raw Hashtable from Enum key to Encapsulator; its iteration order is unspecified, so listings
	 * do not follow insertion order.
	 */
	private Hashtable table = new Hashtable();

	/**
	 * Unknown keys count as inactive rather than failing.
	 */
	public boolean isActive(Enum e){
		Encapsulator tmp = (Encapsulator)table.get(e);
		if (tmp == null) return false;
		else return tmp.isValid();
	}
	
	/**
	 * An existing entry keeps its value and only its switch changes. A new entry has a null value,
	 * so isActive stays false until addValue is called.
	 */
	public void setActive(Enum e, boolean b){
		Encapsulator tmp = (Encapsulator)table.get(e);
		if (tmp != null)
			tmp.setFlag(b);
		else {
			tmp=new Encapsulator();
			tmp.setFlag(b);
			tmp.setValue(null);
			table.put(e, tmp);
		}
	}
	
	/**
	 * Replaces any existing entry, so an earlier setActive(e, false) is dropped and the key is on
	 * again.
	 */
	public void addValue(Enum e, Object t){
		table.put(e,new Encapsulator(t));
	}
	
	public List getActiveList(){
		ArrayList tmp = new ArrayList();
		for(Iterator i = table.values().iterator();i.hasNext();) {
			Encapsulator e = (Encapsulator)i.next();
			if (e.isValid()) tmp.add(e.getValue());
		}
		return tmp;
	}
	
	/**
	 * Returns null for a key never added or set.
	 */
	public Encapsulator getValue(Enum e){
		return (Encapsulator)table.get(e);
	}

	/**
	 * Writes one line per entry, such as "k -> v [ on ]".
	 */
	public String toString(){
		StringBuffer sb = new StringBuffer(512);
		sb.append("{\n");
		for(Iterator i = table.keySet().iterator();i.hasNext();){
			Object e = i.next();
			Encapsulator enc = (Encapsulator)table.get(e);
			String key = e.toString();
			sb.append(key);
			sb.append(" -> ");
			String value = enc.getValue().toString();
			sb.append(value);
			sb.append(" [");
			String flag = enc.getFlag()?" on ":" off ";
			sb.append(flag);
			sb.append("]\n");
		}
		sb.append("\n}");
		return sb.toString();
	}
}
