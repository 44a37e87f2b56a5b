/*
 * Converts in both directions between a Siebel search expression and a map from input field names
 * to literal values. assembleParametersMap pairs the fields parsed from the expression's SQL form
 * with its value expressions, quoting each value unless its segment names a boolean-typed field.
 * assembleSearchExpression quotes the map's values, feeds them into the business component's
 * stored search expression through the parser and rebuilds the expression text.
 */
package com.ibm.etools.portlet.eis.siebel.wizard.model.transform;

import com.ibm.etools.portlet.eis.EISSDOToolsFactory;
import com.ibm.etools.portlet.eis.EISToolsPlugin;
import com.ibm.etools.portlet.eis.metadata.SearchExpression;
import com.ibm.etools.portlet.eis.metadata.SearchExpressionSegment;
import com.ibm.etools.portlet.eis.siebel.SiebelSDOToolsFactory;
import com.ibm.etools.portlet.eis.wizard.model.transform.DefaultSearchExprToParamsTransform;
import com.ibm.wps.mediator.CommandMediatorMetaData;
import com.ibm.wps.mediator.InvalidMetaDataException;
import com.ibm.wps.mediator.MediatorException;
import com.ibm.wps.wpai.mediator.siebel.FieldMetaData;
import com.ibm.wps.wpai.mediator.siebel.SiebelMediatorMetaData;
import com.ibm.wps.wpai.mediator.siebel.schema.SearchExpressionParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SiebelSearchExprToParamsTransform  extends DefaultSearchExprToParamsTransform {    
    
    /**
     * Returns null when searchExpression is null; an InvalidMetaDataException from parsing is
     * swallowed, so the result may then be null or only partly filled.
     */
    public Map assembleParametersMap(SearchExpression searchExpression, CommandMediatorMetaData md) {
	   // Values are wrapped in single quotes, except for boolean fields
	    Map parametersMap = null;

	    if (searchExpression != null) {

		   List segs = searchExpression.getExpressionSegments();
		   SiebelMediatorMetaData sMetaData = (SiebelMediatorMetaData)md;
		   List fmdList = sMetaData.getBusinessComponentMetaData().getFieldMetaData();
		   // Collects positions of segments whose field is boolean; j counts the filled slots.
		   short[] boolFieldIndices = new short[0];
		   int j = 0;
		   if (sMetaData != null) {
			   // Segment positions are later compared with positions in the parser's input field
			   // list, so both must list fields in the same order.
			   for(short i=0; i<segs.size(); i++) {
				   SearchExpressionSegment exprSeg = (SearchExpressionSegment)segs.get(i);
				   for (int k=0; k<fmdList.size(); k++) {
					   FieldMetaData fmd = (FieldMetaData)fmdList.get(k);
					   if (fmd.getFieldName().equals(exprSeg.field)) {
					   // check if the field is of boolean type
					   if (fmd.getFieldType().getClassifierID() == 22) {
						   if (boolFieldIndices.length == 0) {
							   boolFieldIndices = new short[1];
						   }
						   // Growth trace: the first boolean field creates a one-slot array, the
						   // second finds j equal to 1 and doubles it to 2, and the third doubles
						   // it to 4.
						   if (boolFieldIndices.length == j) {
							   // need to extend the array first
							   short[] temp = boolFieldIndices;
							   boolFieldIndices = new short[j*2]; // increase to two times of current
							   System.arraycopy(temp, 0, boolFieldIndices, 0, j);
						   }
						   boolFieldIndices[j++] = i;
					   }
					   // Stops at the first metadata field whose name matches, boolean or not.
					   break;
					   }
				   }
				   }
		   }
	       
		   List fieldNames = new ArrayList();
		   List values = new ArrayList();

		   // get field names from the given searchExpression string 
		   String expr = searchExpression.getSearchExpressionInSQL();
		   try {
			   SearchExpressionParser parser = new SearchExpressionParser(expr);
			   fieldNames = parser.getInputFields();
			   // Names and values are paired by index, so values needs at least as many entries as
			   // the parsed fields.
			   values = searchExpression.getValueExpressions();
			   int size = fieldNames.size();
			   parametersMap = new java.util.HashMap(size);
			   for (int i=0; i<size; i++) {
					// check if the current field type is boolean and hence it won't take single quotes
					boolean boolField = false;
					for (int k=0; k<boolFieldIndices.length; k++) {
						if (i == boolFieldIndices[k]) {
							boolField = true;
							break;
						}
					}
					if (boolField) {
						parametersMap.put(fieldNames.get(i),values.get(i));						
					}
					else {
						// For example, a value Smith is stored as 'Smith', while a boolean field's
						// value is stored as given.
						parametersMap.put(fieldNames.get(i),"'"+values.get(i)+"'");
					}
				}    	   
		   } catch (InvalidMetaDataException imd) { /* nothing to do here */ }

		   return parametersMap;
      
	   }
	   return parametersMap;
   }   
    
	public SearchExpression assembleSearchExpression(Map parametersMap, CommandMediatorMetaData md) {
	    // Below code is to add single quotes if they are not added already
	    if(parametersMap != null) { 
	        // Rewrites the caller's map in place.
	        Iterator itr = parametersMap.entrySet().iterator();
	        while(itr.hasNext()) {
	            Map.Entry entry = (Map.Entry)itr.next();
	            String value = (String)entry.getValue();
	            // Quotes are added only when both ends lack one, so abc becomes 'abc' but a value
	            // quoted at just one end is left unchanged.
	            if (!value.startsWith("'") && !value.endsWith("'")) {
	                entry.setValue("'"+value+"'");
	            }
	        }
	    }
	    
	    SiebelMediatorMetaData sblMetaData = (SiebelMediatorMetaData)md;	    
	    if ( sblMetaData != null && sblMetaData.getBusinessComponentMetaData() != null) {
			String searchExpression =  sblMetaData.getBusinessComponentMetaData().getSearchExpression();	
			if (searchExpression != null) {
		        try {			        
		            SearchExpressionParser parser = new SearchExpressionParser(searchExpression);
		            
		            // With no map supplied, each input field of the stored expression gets the
		            // wildcard '*'; if the parser reports no fields, null is returned.
		            if (parametersMap == null) {
		                //create empty map & fill in empty input value '*'
			            List fields = parser.getInputFields();
			            if (fields != null) {
			                parametersMap = new HashMap();
			                for (int i=0; i<fields.size();i++) {
			                    parametersMap.put((String)fields.get(i), "'*'");
			                }
			            }
		            }
			        if (parametersMap == null) { return null; }
		            Iterator entries = parametersMap.entrySet().iterator();
		            while (entries.hasNext()) {
		                Map.Entry entry = (Map.Entry) entries.next();
		                // Keys are passed to the parser as input argument names, so they should
		                // match its input fields.
		                parser.setInputArgumentValue((String)entry.getKey(), (String)entry.getValue());
				    }
		            String expr = parser.getReconstructedExpression();
		            return new SearchExpression(expr);
		        } catch (InvalidMetaDataException imd) {
			        // Parse or mediator failures are reported through the plugin and fall through
			        // to return null, as do missing metadata or a missing stored expression.
			        EISToolsPlugin.handleException(imd);
		        } catch (MediatorException me) {
			        EISToolsPlugin.handleException(me);
		        }
			}
	    }
	    return null;
	}   
    
    protected EISSDOToolsFactory getEISSDOToolsFactory() {
    	return new SiebelSDOToolsFactory();
    }
}
