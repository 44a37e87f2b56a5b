/*
 * Compares property values that may each be one object or a collection of them. Two values match
 * when they share an element, and hasIntersectionString can first lowercase any strings, using
 * asCollection to turn single values into lists.
 */
package com.ibm.etools.webpage.template.validation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class PropertyValueUtil {
		
	public static boolean hasIntersection(Object valueA, Object valueB){
		// Null on either side counts as a match, so an absent property never fails a comparison.
		if(valueA == null || valueB == null)
			return true;
		if(valueA instanceof Collection){
			if(valueB instanceof Collection){
				for(Iterator iter = ((Collection)valueB).iterator(); iter.hasNext(); ){
					Object element = iter.next();
					if(((Collection)valueA).contains(element))
						return true;
				}
				return false;
			}else{
				// A single value matches if the collection contains it.
				return ((Collection)valueA).contains(valueB);
			}
		}else if(valueB instanceof Collection){
			return ((Collection)valueB).contains(valueA);
		}else{
			// Two single values match only by equals, so "UTF-8" and "utf-8" differ here.
			return valueA.equals(valueB);
		}
	}
	
	public static boolean hasIntersectionString(Object valueA, Object valueB, boolean caseInsencitive){
		if(valueA == null || valueB == null)
			return true;
		if(!caseInsencitive){
			return hasIntersection(valueA, valueB);
		}else{
			Collection collectionA = asCollection(valueA);
			List newListA = new ArrayList(collectionA.size());
			for(Iterator iter = collectionA.iterator(); iter.hasNext(); ){
				Object element = iter.next();
				// Non-string elements are kept unchanged; e.g. "UTF-8" and ["utf-8"] become
				// ["utf-8"] on both sides and match.
				newListA.add((element instanceof String) ? ((String)element).toLowerCase(Locale.US): element);
			}
			Collection collectionB = asCollection(valueB);
			List newListB = new ArrayList(collectionB.size());
			for(Iterator iter = collectionB.iterator(); iter.hasNext(); ){
				Object element = iter.next();
				newListB.add((element instanceof String) ? ((String)element).toLowerCase(Locale.US): element);
			}
			
			return hasIntersection(newListA, newListB);
		}
	}
	
	public static Collection asCollection(Object value){
		if(value instanceof Collection)
			return (Collection)value;
		if(value == null){
			return Collections.EMPTY_LIST;
		}
		Collection result = new ArrayList(1);
		result.add(value);
		return result;
	}
}
