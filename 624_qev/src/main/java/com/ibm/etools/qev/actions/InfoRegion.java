package com.ibm.etools.qev.actions;

import org.eclipse.jface.text.Region;

/**
 * A text region tagged with a string; the detectors use it to carry the action id.
 */
public class InfoRegion extends Region {

	private String fInfo;
	
	/**
	 * @param offset
	 * @param length
	 * @param info String (may be null)
	 */
	public InfoRegion(int offset, int length, String info) {
		super(offset, length);
		fInfo = info;
	}
	
	/**
	 * @return Returns the info.
	 */
	public String getInfo() {
		return fInfo;
	}
	
	
	/**
	 * @param info The info to set.
	 */
	public void setInfo(String info) {
		this.fInfo = info;
	}
	
	/**
	 * This is inclusive: offset 5 with length 3 gives 7. A zero length gives offset - 1.
	 */
	public int getEndOffset() {
		return getOffset()+getLength()-1;
	}
	
	
	/**
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object o) {
		if (o instanceof InfoRegion) {
			InfoRegion r = (InfoRegion)o;
			if (super.equals(r) && ((fInfo == null && r.getInfo() == null) || (fInfo != null && fInfo.equals(r.getInfo())))) {
				return true;
			}
			else {
				return false;
			}
		}
		else {
			return false;
		}
	}
	
	/**
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode() {
		int info = (fInfo == null ? 0 : fInfo.hashCode());
		// OR-ing the hashes keeps equal objects with equal hashes, which is what equals requires,
		// though it spreads the values poorly.
		return super.hashCode() | info;
	}

}
