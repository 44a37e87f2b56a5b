package com.ibm.etools.team.sclm.bwb.model.view.table;

import org.eclipse.emf.ecore.EObject;

/**
 * This class identifies a model feature
 * so it can be used for the order of representation 
 * of the features in the columns of a table.
 */
public abstract class SclmColumnIdentifier {

	private final String featureName;
	private final int featureId;
	
    /**
     * Creates an instance.
     * @param featureName the display name of the feature.
     * @param featureId the id of the feature.
     */
    protected SclmColumnIdentifier(String featureName, int featureId) {
        super();
        this.featureName = featureName;
        this.featureId = featureId;
    }
	
	/**
	 * @return Returns the featureName.
	 */
	public String getFeatureName() {
		return featureName;
	}

	/**
	 * @return Returns the featureId.
	 */
	public int getFeatureId() {
		return featureId;
	}
	
	/**
	 * Compares equality with another SclmColumnIdentifier.
	 */
	@Override
	public boolean equals(Object o)
	{
		// Equality depends only on the feature id, so two identifiers with different display names
		// but the same id are equal, and an identifier from the member table equals one from the
		// filter table with the same id. hashCode is not overridden to match.
		if ((o instanceof SclmColumnIdentifier) == false)
		{
			return false;
		}
		SclmColumnIdentifier id = (SclmColumnIdentifier)o;
		if (id.featureId == this.featureId)
		{
			return true;
		}
		return false;
	}
	
	/**
	 * Compares column values.
	 * @param e1 object 1
	 * @param e2 object 2
	 * @return a negative value if e1<e2,
	 *          a positive value if e1>e2,
	 *          0 if e1==e2.
	 */
	public abstract int compareColumnValue(EObject e1, EObject e2);
}
