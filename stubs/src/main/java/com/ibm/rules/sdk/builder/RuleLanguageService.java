/*
 * Stand-in for the maker's rules SDK rule language service (com.ibm.rules.sdk.builder, ODM rules SDK),
 * which no registry serves. The project only creates it and hands it around; only the members the
 * project calls are present.
 */
package com.ibm.rules.sdk.builder;

public class RuleLanguageService {

	public RuleLanguageService() {
	}
}
