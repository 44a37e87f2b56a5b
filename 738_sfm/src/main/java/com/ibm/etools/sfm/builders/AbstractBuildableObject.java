package com.ibm.etools.sfm.builders;

/**
 * Base abstract implementation of the BuildableObject interface
 */
public abstract class AbstractBuildableObject implements BuildableObject {

	/**
	 * The wrapped key, normally a platform resource URI string; equality, hash code and the string
	 * form all come from it, so it must not be null.
	 */
	protected Object object;

	public AbstractBuildableObject(Object object) {
        this.object = object;
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.sfm.builders.BuildableObject#build()
     */
    public abstract void build();

    /* (non-Javadoc)
     * @see com.ibm.etools.sfm.builders.BuildableObject#createSFMDependencyNode()
     */
    public abstract SFMDependencyNode createSFMDependencyNode();

    /* (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object obj) {
        boolean result = false;
        // Any two subclasses wrapping equal objects compare equal, so a generic object built from
        // a URI finds the node of a flow or mapping at that URI.
        if (obj instanceof AbstractBuildableObject) {
        	AbstractBuildableObject bo = (AbstractBuildableObject)obj;
            result = this.object.equals(bo.getObject());           
        }
        return result;
    }
    
    /**
     * @return the wrapped object
     */
    public Object getObject() {
        return object;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {
        // Kept consistent with equals by hashing only the wrapped object.
        return this.object.hashCode();
    }
    
    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    public String toString() {
        return object.toString();
    }
}
