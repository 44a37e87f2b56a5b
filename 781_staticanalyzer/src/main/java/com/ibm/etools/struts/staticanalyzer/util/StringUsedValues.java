/*
 * Collects the constant-string members of a used-value set as StringData, each tagged with the
 * same location. Other used-value kinds are skipped, so the result may be empty.
 */
package com.ibm.etools.struts.staticanalyzer.util;

import com.ibm.etools.struts.staticanalyzer.Location;
import com.ibm.etools.struts.staticanalyzer.StringData;
import com.ibm.toad.analyses.usedvalues.UVConstantString;
import com.ibm.toad.analyses.usedvalues.UsedValue;

import java.util.Vector;

public class StringUsedValues {
	public static StringData[] getValues(UsedValue.Set set, Location loc) {
		Vector svec = new Vector();
		

		UsedValue.Iterator uvIter = set.getUVIterator();
		while(uvIter.hasNext()) {
			UsedValue uv = uvIter.next();
			if (uv instanceof UVConstantString) {
				String value = ((UVConstantString)uv).getValue();
				svec.add(new StringData(value, loc));		
			}
		}
		
		// Copied into a typed array to match the return type, keeping the order of the set's
		// iterator.
		int sSize = svec.size();
		StringData[] result = new StringData[sSize];
		for(int i = 0; i < sSize; i++) {
			result[i] = (StringData)svec.get(i);
		}
		return result;
	}
}
