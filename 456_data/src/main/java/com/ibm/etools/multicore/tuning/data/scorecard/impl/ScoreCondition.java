/*
 * Holds one score condition from a template. It keeps property, pattern, name and value strings,
 * plus a comparison operator and group number that the constructor derives once and the getters
 * return unchanged.
 */
package com.ibm.etools.multicore.tuning.data.scorecard.impl;

public class ScoreCondition implements IConditionEntry{

	private String name;
	private String value;
	private ScoreCardTemplate.CompOPR operator;
	private String property;
	private String pattern;
	/**
	 * -1 marks a condition with no usable group number.
	 */
	private int groupNum = -1;
	public ScoreCondition(String property, String pattern, String name,
			String value, String comparison, String group){
		
		this.property = property;
		this.pattern = pattern;
		this.name = name;
		this.value = value;
		// Comparison text is matched ignoring case against the ScoreCardTemplate constants. Null,
		// blank or unrecognised text gives NA, so getOpr never returns null.
		if(comparison==null||comparison.trim().length()==0){
			this.operator = ScoreCardTemplate.CompOPR.NA;
		}else if(comparison.equalsIgnoreCase(ScoreCardTemplate.EQUAL)){
			this.operator = ScoreCardTemplate.CompOPR.EQUAL;
		}else if(comparison.equalsIgnoreCase(ScoreCardTemplate.EQUALANDABOVE)){
			this.operator = ScoreCardTemplate.CompOPR.EQUALANDABOVE;
		}else if(comparison.equalsIgnoreCase(ScoreCardTemplate.EQUALANDBELOW)){
			this.operator = ScoreCardTemplate.CompOPR.EQUALANDBELOW;
		}else if(comparison.equalsIgnoreCase(ScoreCardTemplate.EXCLUDE)){
			this.operator = ScoreCardTemplate.CompOPR.EXCLUDE;		
		}else{
			this.operator = ScoreCardTemplate.CompOPR.NA;
		}
		try{
			// A non-numeric group such as "" or "a" throws NumberFormatException and leaves -1;
			// "3" gives 3.
			groupNum = new Integer(group);
		}catch(NumberFormatException e){
			groupNum = -1;
		}
	}

	@Override
	public int getGroupNumber(){
		return groupNum;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public ScoreCardTemplate.CompOPR getOpr() {
		return operator;
	}

	@Override
	public String getPattern() {
		return pattern;
	}

	@Override
	public String getProperty() {
		return property;
	}

	@Override
	public String getValue() {
		return value;
	}
	
}
