/*
 * Stand-in for the maker's decision service model (com.ibm.wmb.rulesmodel, the bound classes of a
 * decision service .rules document), which no registry serves. Plain beans holding the values; only
 * the members the project calls are present.
 */
package com.ibm.wmb.rulesmodel;

public class DecisionService {

	protected String name;
	protected String version;
	protected String description;
	protected String lastModified;
	protected DecisionServiceKind type;
	protected RuleSets ruleSets;
	protected ImportedFileContents importedFileContents;

	public String getName() { return name; }
	public void setName(String value) { this.name = value; }
	public String getVersion() { return version; }
	public void setVersion(String value) { this.version = value; }
	public String getDescription() { return description; }
	public void setDescription(String value) { this.description = value; }
	public String getLastModified() { return lastModified; }
	public void setLastModified(String value) { this.lastModified = value; }
	public DecisionServiceKind getType() { return type; }
	public void setType(DecisionServiceKind value) { this.type = value; }
	public RuleSets getRuleSets() { return ruleSets; }
	public void setRuleSets(RuleSets value) { this.ruleSets = value; }
	public ImportedFileContents getImportedFileContents() { return importedFileContents; }
	public void setImportedFileContents(ImportedFileContents value) { this.importedFileContents = value; }
}
