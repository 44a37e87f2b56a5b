package com.ibm.etools.wdz.common.bidi;

/**
 * This class so far only needs to hold onto two maps, which essentially express
 * the ordering relationship between the source and destination strings.
 * 
 * srcToDest: key: array position in src, value: array position in dest 
 * destToSrc: key: array position in dest, value: array position in src
 * 
 */
public class BidiTransformMap {

	int[] src;
	int[] dest;
	// Local copy of the shared EMPTY marker
	int EMPTY = CommonBidiTools.EMPTY;
    String result;

    /** 
     * Holds the result of the last transformation
     * 
     * @param value - String The result of the last transformation
     */
	public void setResult(String value){
		result = value;
	}
	public String getResult(){
		return result;
	}
	
	/** 
	 * The map is interpreted as if it is a logical to visual mapping - position of
	 * the element in the index is the corresponding "logical" position and the value at that position
	 * essentially the visual index of the "logical" element in question.
	 * @param map - int[] map where the position of each element is the String character index and the value
	 * is the array position of the corresponding string character after transforming
	 * @param isSourceMap - boolean "true" if the map is the source to destination map
	 */
	public void setOneMap(int[] map, boolean isSourceMap){
		if (map == null)
			return;
		if (isSourceMap){
			// The map is copied, so later changes to the caller's array do not affect this object.
			src = new int[map.length];
			System.arraycopy(map, 0, src, 0, map.length);
		}
		else {
			dest = new int[map.length];
			System.arraycopy(map, 0, dest, 0, map.length);
		}
		return;
	}
	/** 
	 * Allow the caller to set up the maps in one fell swoop.  
	 * Keys in the one map should be values in the other.
	 * @param srcMap - source to destination position map
	 * @param destMap - destination to source position map
	 */
	public void setMaps(int[] srcMap, int[] destMap){
			
			if (srcMap != null){
				src = new int[srcMap.length];
				System.arraycopy(srcMap, 0, src, 0, srcMap.length);
			}
			if (destMap != null){
				dest = new int[destMap.length];
				System.arraycopy(destMap, 0, dest, 0, destMap.length);
			}
			return;
	}
	/** 
	 * returns the source to dest Int array position map or null if never set
	 * 
	 */
	public int[] getSourceToDestMap(){
		return src;
	}
	/** 
	 * returns the dest to source Int array position map
	 */
	public int[] getDestToSourceMap(){
		return dest;
	}
	/**
	 * Look up the position of the element at the incoming position of the source element and return the 
	 * position of the result element.
	 * 
	 * @param pos - position (starting at 0) of one of the elements in the source data
	 * @return position of the result element (starting at 0), or EMPTY if pos is out of range
	 */
	public int getSourceToDestPos(int pos){
		// This throws NullPointerException if the source map was never set.
		if (pos < 0 || pos >= src.length)
			return EMPTY;
		return src[pos];
	}
	
	/**
	 * Look up the position of the element at the incoming position of the destination element and return the 
	 * position of the source element.
	 * 
	 * @param pos - position (starting at 0) of one of the elements returned by the last reordering transformation
	 * @return position of the corresponding element in the source, or EMPTY if pos is out of range
	 */
	public int getDestToSourcePos(int pos){
		if (pos < 0 || pos >= dest.length)
			return EMPTY;
		return dest[pos];
	}
	/**
	 *  Given the reference arrays - source, dest and parse - generate
	 *  the positional maps for the two directions of movement. Every non-EMPTY
	 *  entry of the parse array contributes the corresponding source reference to the
	 *  source map, and the destination map records the reverse reference.
	 *  Destination positions which are not referenced stay EMPTY.
	 *  
	 *  @param rSrc[] - source references, taken at the non-EMPTY positions of the parse array
	 *  @param rDest[] - destination array - only its length is used
	 *  @param rParse[] - parse array - EMPTY elements are skipped
	 */
	public void createMapsFromReferences(int[] rSrc, int[] rDest, int[] rParse){
		if (rSrc == null || rDest == null || rParse == null)
			return;
		
		// Allocate the return arrays - src is allocated to match the non-EMPTY entries in rParse
		// - so, compute once up front
		
		int lenSrc = 0;
		// The source map has one entry per non-EMPTY parse entry; for example a parse of [3,
		// EMPTY, 7] gives a source map of length 2.
		for (int i=0;i<rParse.length;i++){
			if (rParse[i]!= EMPTY)
				lenSrc++;
		}
		src = new int[lenSrc];
		dest = new int[rDest.length];
		// fill the array with EMPTY to allow populating the sparse array
		for (int i=0;i<dest.length;i++){
			dest[i]=EMPTY;
		}
		int j=-1;
		// j counts only the accepted entries, so src is packed while i walks every parse position.
		for (int i=0;i<rParse.length && j < src.length;i++){
			if (rParse[i]!= EMPTY){
				j++;
				// The value is taken from rSrc at the same index as the parse entry, not from its
				// packed position.
				src[j]=rSrc[i];
				// Each source reference must lie inside the destination array, or this throws; for
				// src[0]=4, dest[4] becomes 0.
				dest[src[j]] = j;
			}
		}
		
		return;
	}

	
}
