package com.ibm.etools.multicore.tuning.views.hotspots.comparison;

/**
 * Holds data representing hotspots for 
 * a resource (or subelement in its hierarchy). A resource is 
 * typically an activity, a filter/scope, a thread, a function 
 * in the hotspots, table etc.
 */

public class ResourceData {
	
	String resourceType;
	String resourceName;
	Double score;
	/**
	 * Null means the resource has no baseline measurement, as for a resource that is new in this
	 * run.
	 */
	Double baselineScore = null;
	String details = null;
	Object key;

	ResourceData parent;
	
	
	public ResourceData(String resourceType, String resourceName){
		// Without a score, both the score and the baseline default to 0, not null.
		this(null,resourceType, resourceName, 0D,0D);
	}
	
	public ResourceData(String resourceType, String resourceName, Double score){
		this(null,resourceType, resourceName, score,0D);
	}
	
	public ResourceData(String resourceType, String resourceName, Double score, Double baselineScore){
		this(null, resourceType,resourceName, score,baselineScore);
	}
	
	/**
	 * A resource data has a resource type (thread, module, function etc)
	 * a resource name, a measurement, and a measurement
	 * in the baseline (could be null).
	 */
	public ResourceData(Object key, String resourceType, String resourceName, Double score, Double baselineScore){
		this.resourceType = resourceType;
		this.resourceName = resourceName;
		this.score = score;
		this.baselineScore = baselineScore;
		
		this.key = key;
	}
	
	public void setParent(ResourceData parent){
		this.parent = parent;
	}
	
	public ResourceData getParent(){
		return parent;
	}
	
	public void setResourceDetails(String details){
		this.details = details;
	}
	
	public String getResourceType(){
		return resourceType;
	}
	
	public String getResourceName(){
		return resourceName;
	}
	
	public Double getScore(){
		return score;
	}
	
	public Double getBaselineScore(){
		return baselineScore;
	}
	
	
	public String getResourceDetails(){
		// Falls back to "type: name" when no details were set.
		if(details == null){
			return resourceType + ": " + resourceName;
		}
		
		return details;
	}
	
	public Double getDelta(){
		// A missing side counts as 0, so a new resource reports its full score as the delta and a
		// removed one its negated baseline.
		Double base = (baselineScore == null) ? 0 : baselineScore;
		Double currentScore = (score == null) ? 0 : score;
		
		return currentScore - base;
	}
}
