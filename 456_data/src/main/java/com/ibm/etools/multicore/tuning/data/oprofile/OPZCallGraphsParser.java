package com.ibm.etools.multicore.tuning.data.oprofile;

import com.ibm.vpa.profile.core.model.IResolvedCall;
import com.ibm.vpa.profile.core.model.ISymbolData;
import com.ibm.vpa.profile.core.model.ModelFactory;
import com.ibm.vpa.profile.core.model.ProfileModel;
import com.ibm.vpa.profile.core.readers.ICallGraphParser;
import com.ibm.vpa.profile.core.readers.ProfileReadException;
import com.ibm.vpa.profile.core.util.XMLUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Parser to parse call graphs data from OProfile XML report.
 *
 */
public class OPZCallGraphsParser implements ICallGraphParser {

	private static final String ATTR_SELF  = "self=\"" ;
	private static final String ATTR_IDREF = "idref=\"" ;	

	private OPMProfileReader2 callgraphReader = null ;
	private OPMProfileReader2 detailDataReader = null ;
	private ProfileModel profileModel;
	private HashMap<Integer,Integer> correlationMap;
	
	/**
	 * Constructor.
	 * @param callgraphReader Profile reader for the OProfile XML data.
	 */
	public OPZCallGraphsParser(OPMProfileReader2 callgraphReader, OPMProfileReader2 detailDataReader, ProfileModel profileModel, HashMap<Integer,Integer> call2DetailMap) {
		this.callgraphReader = callgraphReader ;
		this.detailDataReader = detailDataReader ;
		this.profileModel = profileModel;
		// Maps symbol IDs in the call graph report to symbol IDs in the profile model; each
		// referenced ID must be present.
		this.correlationMap = call2DetailMap;
	}

	/**
	 * Parse call graphs data from the OProfile repot.
	 * @param symbolData The contextual symbol data in hand for this call graph data.<br> 
	 * If this API is called as a result of queries to {@link ISymbolData} objects,
	 * this symbol data is already available to the call and will be passed to this
	 * parse call. The implementation can use this parameter to avoid fetching symbol
	 * info again.
	 * @param offset Offset to locate the call graph data within the containing entity.
	 * @param length Length of this call graph data.
	 * @return Resolved symbols representing the call graph.
	 */
	public List<IResolvedCall> parseCallGraphs(ISymbolData symbolData, long offset, int length) throws ProfileReadException {
		List<IResolvedCall> result = null;
		List<IResolvedCall> allResult = new ArrayList<IResolvedCall>();
		
    	// The incoming offset and length are replaced by the positions recorded for the symbol in
    	// the detail report.
    	OPMSymbolData sd = detailDataReader.getInternalSymbolData(symbolData.getId());
    	// Null means the symbol or its call positions are unknown, unlike an empty list, which
    	// means no calls were found.
    	if(sd==null) return null;
    	
    	List<long[]> callsList = sd.getAttachedCalls();
    	if(callsList==null) return null;
    	
    	for(long callPos[]: callsList){
    		offset = callPos[0];
    		length = (int)callPos[1];
    		
			String csXML = callgraphReader.readRawContent(offset, length); 
    		// One unreadable section drops the results of every section before it.
    		if (csXML == null) return null ;
    				
    		result = new ArrayList<IResolvedCall>();
    		int cs = csXML.indexOf("<call") ;
    		while (cs >= 0) {
    			List<IResolvedCall> decodeCS = null ;
    			// Only a section that starts exactly at cs is decoded.
    			if (csXML.indexOf("<callers>", cs) == cs) {
    				int close = csXML.indexOf("</callers>", cs) ;
    				// Both messages say Callees, though this branch is for callers.
    				if (close == -1) throw new RuntimeException("<Callees with no close!") ;
    				decodeCS = decodeCallings(symbolData, csXML.substring(cs, close), false) ;
    				cs = csXML.indexOf("<call", close) ;
    			} else if (csXML.indexOf("<callees>", cs) == cs) {
    				int close = csXML.indexOf("</callees>", cs) ;
    				if (close == -1) throw new RuntimeException("<Callees with no close!") ;
    				decodeCS = decodeCallings(symbolData, csXML.substring(cs, close), true) ;
    				cs = csXML.indexOf("<call", close) ;
    			}
    			if (decodeCS != null){
    				result.addAll(decodeCS) ;
    			}
    		}
    		
    		if(result!= null && result.size()>0) 
    			allResult.addAll(result);
    				
    	}
		return allResult;
	}
	
	/*
	 * Decode the symbol(module) data in this callers or callees section.
	 */
	private List<IResolvedCall> decodeCallings(ISymbolData symbolData, String s, boolean isCallees) {
		ArrayList<IResolvedCall> result = new ArrayList<IResolvedCall>() ;
	    int index = 0 ;
		int moduleEnd = 0 ;
		int symbolEnd = 0 ;
		// indexOf returns -1 when no '>' is left, so adding 1 gives index 0 and ends the loop.
		while (index >= 0) {
			String item = XMLUtils.substringToEndOfTag(s, index) ;
			item = item.trim() ;
			if (item.startsWith("<module")) {
				moduleEnd = s.indexOf("</module", index) ;
				handleSymbolsInCalls(symbolData, result, s.substring(index, moduleEnd), isCallees) ;
				index = s.indexOf('>', moduleEnd) + 1 ;
			} else if (item.startsWith("<symbol")) {
				symbolEnd = s.indexOf("</symbol", index) ;
				// Adding 8, the length of "</symbol", keeps the closing tag in the slice for
				// handleSymbolsInCalls.
				handleSymbolsInCalls(symbolData, result, s.substring(index, symbolEnd + 8), isCallees) ;
				index = s.indexOf('>', symbolEnd) + 1 ;
			} else {
				index = s.indexOf('>', index) + 1 ;
			} 
			if (index == 0) break ;
		}
		return result ;
	}

	private void handleSymbolsInCalls(ISymbolData symbolData, ArrayList<IResolvedCall> resultList, String s, boolean isCallees) {
		int symbolBegin = s.indexOf("<symbol") ;
		int symbolEnd = s.indexOf("</symbol") ;
		while (symbolBegin >= 0) {
			// Skips the 8 characters of "<symbol " so only the attributes and body are passed.
			IResolvedCall call = decodeCallObject(symbolData, s.substring(symbolBegin + 8, symbolEnd) , isCallees) ;
			if (call != null){
				resultList.add(call) ;
			}
			symbolBegin = s.indexOf("<symbol", symbolEnd + 8) ;
			symbolEnd = s.indexOf("</symbol", symbolBegin) ;
		}
	}
	
	private IResolvedCall decodeCallObject(ISymbolData symbolData, String s, boolean callee) {
		String self = XMLUtils.getAttribute(s, 0, ATTR_SELF, "") ;
		// A call from a symbol to itself is left out of the result.
		if ("true".equals(self)) {
			// Self call
			return null ;
		}
		
		String symbolId = XMLUtils.getAttribute(s, 0, ATTR_IDREF, "") ;
		// A missing or non-numeric idref throws NumberFormatException.
		int sid = Integer.parseInt(symbolId) ;
		// If the ID is not in the correlation map, unboxing the null throws.
		ISymbolData target = profileModel.getSymbolData(this.correlationMap.get(sid).intValue());
		// For callees the given symbol is the caller; for callers it is the target.
		if(callee)
			return ModelFactory.createResolvedCall(symbolData, target, null, 0);
		else
			return ModelFactory.createResolvedCall(target, symbolData, null, 0);
		
	}
}
