package com.ibm.etools.iseries.webtools.WebInt;

import com.ibm.etools.iseries.pcmlmodel.PcmlElement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

/**
 * Ordered list of parameters. Order matters, because promote and demote swap neighbours.
 */
public class WTParmsData {

	public static final String Copyright = "(C) Copyright IBM Corp. 2002  All Rights Reserved.";

	/**
	 * Fields
	 */
	private Vector        wtParms;
	protected WTParm      wtCurrentParm = null;

	/**
	 * Methods
	 */

	public WTParmsData() {
		super();
		wtParms = new Vector();
	}

	/**
	 * Add parm to ordered set
	 * @param index
	 * @param field
	 * 
	 * @return void.
	 */
	public void addParm(int index, WTParm field) {
		// add to the indexed vector
		wtParms.add(index, field);
	}

	/**
	 * Add parm to ordered set
	 * @param parm
	 * 
	 * @return void.
	 */
	public void addParm(WTParm parm) {
		// add to the indexed vector
		if (!wtParms.contains(parm))
			wtParms.add(parm);
	}

	/**
	 * Get the current parm
	 * 
	 * @return WTParm
	 */
	public WTParm getCurrentParm() {
		return wtCurrentParm;
	}

	/**
	 * Set the current parm
	 * @param newCurrentParm
	 * 
	 * @return void.
	 */
	public void setCurrentParm(WTParm newCurrentParm) {
		this.wtCurrentParm = newCurrentParm;
	}

	/**
	 * Get the overall parm count.
	 * @return int
	 */
	public int getParmCount() {
		return wtParms.size();
	}

	/**
	 * Get all the parms.
	 * @return Iterator
	 */
	public Iterator getParms() {
		return wtParms.iterator();
	}

	public void removeParms() {
		wtParms.removeAllElements();
	}
	
	/**
	 * Remove a param from the data model.  Only removing
	 * it from the set of selected parms.
	 */
	public void removeParm(WTParm parm) {
		// removeElement drops only the first element equal to parm.
		wtParms.removeElement(parm);
		if (getCurrentParm() == parm)
			setCurrentParm(null);
		return;
	}

	public void removeParm(String parmName) {
		Iterator it = getParms();
		while( it.hasNext() ) {
			String n = ((WTParm)it.next()).getDisplayId(); 
			// Returns as soon as a match is removed, so the current-parm check below runs only
			// when nothing matched.
			if (n.equals(parmName)){
				it.remove();
				return;
			}
		}
		if( getCurrentParm() != null && getCurrentParm().getDisplayId().equals(parmName) )
			setCurrentParm (null);

		return;
	}

	/**
	 * Checks to see if a given parameter is in the list 
	 * 
	 * @param p the given parameter
	 * 
	 * @return true if it's in the list. otherwise, return false
	 * 
	 */
	public boolean isParmInList(WTParm p) {
		boolean ret = false;
		Iterator it = getParms();
		while (it.hasNext()) {
			if (((WTParm) it.next()).getDisplayId().equals(p.getDisplayId())) {
				ret = true;
				break;
			}
		}
		return ret;
	}

	/**
	 * Promote the order of fields in the set.
	 * @param field
	 * 
	 * @return void.
	 */
	public void promoteParm(WTParm field) {

		// Moves the parm one place toward the front; the first element and absent parms are left
		// unchanged. Example: [a,b,c] promoting c gives [a,c,b].
		if (field != null) {
			// find field being promoted
			int fieldIndex = wtParms.indexOf(field);

			// ensure mapped field is in list and isn't at beginning
			if ((fieldIndex != -1) && (fieldIndex != 0)) {
				// swap fields
				wtParms.set(fieldIndex,wtParms.get(fieldIndex - 1));
				wtParms.set(fieldIndex - 1, field);
			}
		}
	}

	/**
	 * Demote the order of fields in the set.
	 * @param field
	 * 
	 * @return void.
	 */
	public void demoteParm(WTParm field) {

		if (field != null) {
			// find field being demoted
			int fieldIndex = wtParms.indexOf(field);

			// ensure field is in list and isn't at end
			if (fieldIndex != -1 && fieldIndex != wtParms.size() - 1) {
				// swap fields
				wtParms.set(fieldIndex, wtParms.get(fieldIndex + 1));
				wtParms.set(fieldIndex + 1, field);
			}
		}
	}

	/**
	 * 
	 * @param param
	 * @return WTParm which references the PCMLParam in the List
	 * otherwise, return null
	 * 
	 */
	public WTParm isPCMLParamInList(WebIntPCMLParam param) {
		Iterator it = getParms();
		WTParm p;
		while (it.hasNext()) {
			p = (WTParm) it.next();
			if (p.getWebIntPCMLParam() != null){
				if (comparePCMLParm(p.getWebIntPCMLParam(), param)) {
					return p;
				}
			}
		}
		return null;
	}
	
	/**
	 * 
	 * @param in
	 * @return WTParm The matching parameter
	 * otherwise, return null
	 * 
	 */
	public WTParm findParm(WTParm in) {
		WTParm tem;
		WTParm ret = null;
		Iterator it = getParms();
		while (it.hasNext()) {
			tem = (WTParm) it.next();
			if (tem.getDisplayId().compareTo(in.getDisplayId()) == 0) {
				ret = tem;
				break;
			}
		}
		return ret;
	}

	/**
	 * Finds the message Control parameter
	 * 
	 * @return WTParm The matching parameter
	 * otherwise, return null
	 * 
	 */
	public WTParm messageCtrlParm() {
		WTParm tem;
		WTParm ret = null;
		Iterator it = getParms();
		while (it.hasNext()) {
			tem = (WTParm) it.next();
			if (tem.msgCtrl()) {
				ret = tem;
				break;
			}
		}
		return ret;
	}


	/**
	 * Keeps the first of each run of equal parms, as decided by WTParm.equals, and preserves
	 * order. The comparison is quadratic in the list size.
	 */
	public void removeDuplicate() {
		ArrayList wtFixedParms = new ArrayList();
		Object [] wtCurrentParms = wtParms.toArray();
		WTParm temCurrent = null;
		WTParm temNew = null;
		for (int i = 0; i < wtCurrentParms.length; i++) {
			temCurrent = (WTParm)wtCurrentParms[i];
			Iterator itNew = wtFixedParms.iterator();
			boolean bFound = false;
			while (itNew.hasNext()) {
				temNew = (WTParm)itNew.next();
				if (temCurrent.equals(temNew)) {
					bFound = true;
					break;
				}
			}
			if (!bFound) {
				wtFixedParms.add(temCurrent);
			}
		}
		wtParms = new Vector(wtFixedParms);
	}
	
	/**
	 * compare whether the two PCMLParam objects are same or not
	 * 
	 * @param  p1 the first parm to be compared
	 * @param  p2 the second parm to be compared
	 * 
	 * @return boolean if they are same, then return true; otherwise, return false.
	 * 
	 */
	private boolean comparePCMLParm(WebIntPCMLParam p1, WebIntPCMLParam p2){
		boolean bRC = false;
		
		// The names must match
		if (!p1.getPCMLParam().getElementAttribute("name").equals(p2.getPCMLParam().getElementAttribute("name"))){
			return bRC;
		}
		
		Vector ancestor1 = p1.getAncestors();
		Vector ancestor2 = p2.getAncestors();
		
		if (ancestor1 == null || ancestor2 == null || ancestor1.size() != ancestor2.size())
			return bRC;
		
		int count = ancestor1.size();
		
		// Same name, same ancestor size.
		if(count == 0)
			return true;
		
		//check each ancestor
		for (int i=0; i<count; i++) {
			PcmlElement parm1 = (PcmlElement) ancestor1.elementAt(i);
			PcmlElement parm2 = (PcmlElement) ancestor2.elementAt(i);
			if (!parm1.getElementAttribute("name").equals(parm2.getElementAttribute("name")))
				return bRC;
		}
		//they are same
		return true;
		
	}
}
