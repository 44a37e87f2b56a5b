package com.ibm.etools.siteedit.internal.builder.site.bean;

public class SiteId {
	
    private int id;
    private String prefix;

    public SiteId(String prefix) {
    	// The counter starts at zero, so the first getId() returns prefix + "1", for example
    	// "siteid1".
    	this.id = 0;
        this.prefix = prefix;
    }
    
    public SiteId() {
        this("siteid");
    }
    /**
     * Increments the counter and returns the next id.
     * @return prefix followed by the new counter value
     */
    public String getId() {
        return prefix + ++id;
    }

	public void setId(String id) {
		try{
			// When the value cannot be parsed the counter keeps its old value, so the next getId()
			// carries on from there.
			this.id = Integer.parseInt(id); 
		}catch(NumberFormatException exc){
			// set nothing
		}
	}
	
	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}

}
