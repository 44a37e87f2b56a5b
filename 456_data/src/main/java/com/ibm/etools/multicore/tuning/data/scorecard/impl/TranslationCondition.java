/*
 * Holds one translation condition: property, pattern, name and group number, with no operator or
 * value.
 */
package com.ibm.etools.multicore.tuning.data.scorecard.impl;

public class TranslationCondition implements IConditionEntry{

	private String name;

	private String property;
	private String pattern;
	private int groupNum = 0;
	public TranslationCondition(String property, String pattern, String name, int group){
		
		this.property = property;
		this.pattern = pattern;
		this.name = name;
		this.groupNum = group;
		}

	@Override
	public int getGroupNumber(){
		// Negative group numbers read back as 0, so a stored -2 is reported as 0.
		return groupNum<0?0:groupNum;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public ScoreCardTemplate.CompOPR getOpr() {
		// A translation condition has no operator, so this always returns null, as getValue does
		// below.
		return null;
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
		return null;
	}
	
}
