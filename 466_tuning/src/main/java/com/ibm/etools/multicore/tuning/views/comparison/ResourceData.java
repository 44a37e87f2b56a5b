/*
 * Holds one named, typed resource with a score, an optional baseline score, optional details text,
 * a key and a parent link, and works out the change between the two scores. Its natural ordering
 * puts the entries with the largest absolute change first.
 */
package com.ibm.etools.multicore.tuning.views.comparison;

public class ResourceData implements Comparable<ResourceData> {
	String resourceName;
	String resourceType;

	Double score;
	Double baselineScore = null;
	String details = null;

	Object key;
	ResourceData parent;

	/**
	 * The shorter constructors pass a null key and set any score they omit to 0.0 rather than
	 * null.
	 */
	public ResourceData(String type, String name) {
		this(null, type, name, 0.0, 0.0);
	}

	public ResourceData(String type, String name, Double score) {
		this(null, type, name, score, 0.0);
	}

	public ResourceData(String type, String name, Double score,
			Double compScore) {
		this(null, type, name, score, compScore);
	}

	public ResourceData(Object key, String type, String name, Double score,
			Double compScore) {
		this.resourceType = type;
		this.resourceName = name;
		this.score = score;
		this.baselineScore = compScore;
		this.key = key;
	}

	public void setParent(ResourceData p) {
		this.parent = p;
	}

	public ResourceData getParent() {
		return this.parent;
	}

	public void setResourceDetails(String details) {
		this.details = details;
	}

	public String getResourceType() {
		return resourceType;
	}

	public String getResourceName() {
		return resourceName;
	}

	public Double getScore() {
		return score;
	}

	public Double getBaselineScore() {
		return baselineScore;
	}

	public String getResourceDetails() {

		// With no details set, type "Function" and name "foo" give "Function: foo".
		if (details == null)
			return new StringBuilder().append(resourceType).append(": ").append(resourceName).toString();
		else
			return details;
	}

	// difference between the score and the baseline score, missing values count as 0
	public Double getDelta() {
		Double base = baselineScore == null ? 0.0 : baselineScore.doubleValue();
		Double scoreValue = score == null ? 0.0 : score.doubleValue();
		return scoreValue - base;
	}

	// orders by descending absolute delta
	@Override
	public int compareTo(ResourceData o) {
		// Example: if this delta is 3.0 and o's delta is -5.0, the result is round(5.0 - 3.0) = 2,
		// so this entry sorts after o.
		return (int) Math.round(Math.abs(o.getDelta()) - Math.abs(this.getDelta()));
	}

}
