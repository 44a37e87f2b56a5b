/*
 * Holds one enrichment rule read from the config: its id, its match expression and the ordered
 * list of field/value updates to apply when it matches. The engine hands each instance to the
 * evaluator as the key for its expression and later passes the same object to the formatting
 * helper, so the instance itself identifies the rule.
 */
package com.ibm.etools.logging.adapter.formatters.eec;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.regex.Pattern;

public class EventEnrichmentBaseObjImpl implements IEventEnrichmentBaseObj{
	private String _id;
	
	private String _expressionStr;
	
	private String _sourceCBEField;
	
	/**
	 * Kept in config order, one entry per Update element; empty when a Rule has none.
	 */
	private List _resultMapping = new ArrayList();
	
	private Pattern _compiledPattern;
	
	public String getExpressionStr() {
		return _expressionStr;
	}
	public void setExpressionStr(String  _pattern) {
		this._expressionStr =  _pattern;
	}
	public String getsourceCBEField() {
		return _sourceCBEField;
	}
	public void setsourceCBEField(String field) {
		this._sourceCBEField = field;
	}
	
	public void addResultMapping(String field, String value){
		_resultMapping.add(new ResultMapping(field,value));
	}
	
	public List getResultMapping(){
		return _resultMapping;
	}
	
	public Pattern getCompiledPattern() {
		return _compiledPattern;
	}

	public void setCompiledPattern(Pattern pattern) {
		_compiledPattern = pattern;
	}
	
	public class ResultMapping{
		private String _field;
		private String _value;
		
		public ResultMapping(String field, String value){
			_field = field;
			_value = value;
		}
		
		public String getField() {
			return _field;
		}
		public void setField(String _field) {
			this._field = _field;
		}
		public String getValue() {
			return _value;
		}
		public void setValue(String _value) {
			this._value = _value;
		}
		
		public List getPath(){
			List path = new ArrayList();
			StringTokenizer s = new StringTokenizer(_field, "/");
			while(s.hasMoreTokens()){
				String subPath = s.nextToken();
				if(subPath.startsWith("@")){
					subPath = subPath.substring(1);
				}
				path.add(subPath);
			}
			return path;
		}
	}
	public String getId() {
		return _id;
	}
	public void setId(String _id) {
		this._id = _id;
	}
	
}
