package com.ibm.etools.team.sclm.bwb.model.view.table;

import com.ibm.etools.team.sclm.bwb.model.sclm.SclmArchdefFilter;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmBaseFilter;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmFilter;

import org.eclipse.emf.ecore.EObject;

/**
 * This class identifies the features that can be stored in the table view
 * of a collection of SclmBaseFilter instances.
 */
public class SclmFilterColumnIdentifier extends SclmColumnIdentifier {
	/**
	 * feature id for the project location
	 */
	public static final int LOCATION        = 1;
	
	/**
	 * feature id for the project name
	 */
	public static final int PROJECT_NAME    = 2;
	
	/**
	 * feature id for the project's alternate
	 */
	public static final int PROJECT_ALTERNATE    = 3;
	
	/**
	 * feature id for the development group
	 */
	public static final int DEVELOPMENT_GROUP  = 4;
	
	/**
	 * feature id for the filter string
	 */
	public static final int FILTER_STRING  = 5;


	/**
	 * @see SclmColumnIdentifier#SclmColumnIdentifier(String, int)
	 */
	public SclmFilterColumnIdentifier(String featureName, int featureId) {
		super(featureName, featureId);
	}


	/**
	 * Compare the column value selected by this identifier's feature id:
	 * the project location, name or alternate, the development group name,
	 * or the filter string.  Missing values compare as empty strings.
	 * @param e1 object 1
	 * @param e2 object 2
	 * @return a negative value if e1<e2,
	 *          a positive value if e1>e2,
	 *          0 if e1==e2.
	 */
	@Override
	public int compareColumnValue(EObject e1, EObject e2) {
		// Both arguments must be SclmBaseFilter instances, otherwise a ClassCastException is
		// thrown.
		SclmBaseFilter f1 = (SclmBaseFilter)e1;
		SclmBaseFilter f2 = (SclmBaseFilter)e2;
		
		switch (this.getFeatureId()) {
		case LOCATION: {
			// Only a null value is replaced by "". A null project or development group is not
			// checked and throws NullPointerException.
			String s1 = (f1.getProject().getLocation() == null? "" : f1.getProject().getLocation());
			String s2 = (f2.getProject().getLocation() == null? "" : f2.getProject().getLocation());
			return s1.compareTo(s2);
		}
		case PROJECT_NAME: {
			String s1 = (f1.getProject().getName() == null? "" : f1.getProject().getName());
			String s2 = (f2.getProject().getName() == null? "" : f2.getProject().getName());
			return s1.compareTo(s2);
		}
		case PROJECT_ALTERNATE: {
			String s1 = (f1.getProject().getAlternate() == null? "" : f1.getProject().getAlternate());
			String s2 = (f2.getProject().getAlternate() == null? "" : f2.getProject().getAlternate());
			return s1.compareTo(s2);
		}
		case DEVELOPMENT_GROUP: {
			String s1 = (f1.getDevelopmentGroup().getName() == null? "" : f1.getDevelopmentGroup().getName());
			String s2 = (f2.getDevelopmentGroup().getName() == null? "" : f2.getDevelopmentGroup().getName());
			return s1.compareTo(s2);
		}
		case FILTER_STRING: {
			// The filter string is built without null checks, so a null part appears as the text
			// "null" and sorts as that text.
			String s1 = getFilterString(f1);
			String s2 = getFilterString(f2);
			return s1.compareTo(s2);
		}
		// Unknown feature ids make every pair compare equal, so sorting on them keeps the existing
		// order.
		default:
			return 0;
		}
	}

	/**
	 * Obtain the filter string for a particular filter.  If it is a project filter,
	 * generate the member, group, type, language, authority code and change code
	 * strings, all separated by " , ".  If it is an arch filter, generate a string
	 * with the project name, followed by the group and type separated by "." and
	 * the archdef name in parentheses.
	 * @param f the filter
	 * @return the associated filter string
	 */
	public static String getFilterString(SclmBaseFilter f) {
		if (f instanceof SclmFilter)
		{
			SclmFilter filter = (SclmFilter)f;
			return filter.getMemberFilter() + " , " +
			       filter.getGroupFilter() + " , " +
			       filter.getTypeFilter() + " , " +
			       filter.getLanguageFilter() + " , " +
			       filter.getAuthorityCodeFilter() + " , " +
			       filter.getChangeCodeFilter();
		} else if (f instanceof SclmArchdefFilter) {
			SclmArchdefFilter filter = (SclmArchdefFilter)f;
			// For an archdef filter the project name, group and type give a result like
			// "PROJ.DEV.SOURCE(NAME)".
			return filter.getProject().getName() + "." + 
			       filter.getArchdefGroupName() + "." +
			       filter.getArchdefTypeName() + "(" +
			       filter.getArchdefName() + ")";
		}
		// Any other filter type yields "", so it sorts before every non-empty filter string.
		return "";
	}
}
