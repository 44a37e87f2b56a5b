/*
 * Adds, finds and deletes the plugin's web accessibility markers through one shared instance.
 * addMarker stores the message, severity, category, element, attribute, error id, owner class name
 * and reporter id as marker attributes, plus the position when a line number is given. getMarkers
 * and removeTask search a resource to the given depth, and removeTask deletes only when the search
 * finds something. Failures do not propagate from addMarker or getMarkers: the first logs them and
 * the second returns an empty array.
 */
package com.ibm.etools.webaccessibility.result;

import com.ibm.etools.webaccessibility.WebAccessibilityValidatorCorePlugin;
import com.ibm.etools.webaccessibility.internal.util.Logger;

import java.util.HashMap;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.wst.validation.internal.provisional.core.IValidator;

/**
 * Class used to add and remove web accessibility markers.
 */

public class WebAccessibilityTaskListHelper {

	/**
	 * Constructor of WebAccessibilityTaskListHelper Type.
	 *  
	 */
	private WebAccessibilityTaskListHelper() {
		super();
	}

	/**
	 * Created eagerly when the class loads; getHelper always returns this one object.
	 */
	private static final WebAccessibilityTaskListHelper taskListHelper = new WebAccessibilityTaskListHelper();

	public static WebAccessibilityTaskListHelper getHelper() {
		return taskListHelper;
	}

	/**
	 * Keys of the custom marker attributes that addMarker writes; code reading these markers must
	 * use the same strings.
	 */
	public static final String NODE_NAME = "element";
	public static final String ATTRIBUTE_NAME = "attribute";
	public static final String CATEGORY = "category";
	public static final String ERROR_ID = "errorId";
	public static final String REPORTER_NAME = "reporter";
	public static final String OWNER = "owner";
	

	/**
	 * Creates a web accessibility marker on the file.
	 * 
	 * @param severity
	 * @param message
	 * @param issueOffset
	 * @param length
	 */
	public void addMarker(int errorId,int severity ,String category ,String target , String attribute, String message, int issueOffset, int length, int lineNo, IFile file ,IValidator owner,String reporter) {

		// A null message or file skips the marker. The owner must not be null, because its class
		// name is stored.
		if (message == null || file == null)
			return;
		try {
			HashMap map = null;
			// Position attributes are written only when lineNo is not negative. CHAR_END is offset
			// plus length, so offset 120 and length 15 give 135.
			if( lineNo >= 0 ){
				map = new HashMap(6);
				map.put(IMarker.LINE_NUMBER, Integer.valueOf(Integer.toString(lineNo)));
				map.put(IMarker.CHAR_START, Integer.valueOf(Integer.toString(issueOffset)));
				map.put(IMarker.CHAR_END,  new Integer(issueOffset + length));
			}
			else
				map = new HashMap(4);
			map.put(IMarker.MESSAGE, message);
			map.put(IMarker.SEVERITY,new Integer(severity));
			map.put(CATEGORY,category);
			map.put(NODE_NAME,target);
			map.put(ATTRIBUTE_NAME,attribute);
			map.put(ERROR_ID,new Integer(errorId));
			map.put(OWNER, owner.getClass().getName());
			map.put(REPORTER_NAME,reporter);
			// If createMarker or setAttributes throws CoreException, it is logged below, so
			// callers never learn that the marker was not created.
			IMarker wbMarker = file.createMarker(WebAccessibilityValidatorCorePlugin.getWEB_ACCESSIBILITY_MARKER_ID());
			wbMarker.setAttributes(map);
		} catch (CoreException e) {
			Logger.logSevere("Fail to create web accessibility marker.",e);
		}
	}


	/**
	 * Deletes only after getMarkers finds at least one marker; both calls pass includeSubtypes
	 * false and use the same depth.
	 */
	void removeTask(IResource resource, int depth) throws CoreException {
		if( resource == null )
			return;
		IMarker[] existingMarkers = getMarkers(resource ,depth);
		if (existingMarkers.length > 0) {
			resource.deleteMarkers(WebAccessibilityValidatorCorePlugin.getWEB_ACCESSIBILITY_MARKER_ID(), false, depth);
		}
	}

	/**
	 * Never returns null. A CoreException yields an empty array, so callers cannot tell a failure
	 * from having no markers.
	 */
	public IMarker[] getMarkers(IResource resource, int depth) {
		if( resource == null )
			return new IMarker[0];
		IMarker[] markers =  (IMarker[]) null ;
		try {
			markers = resource.findMarkers(WebAccessibilityValidatorCorePlugin.getWEB_ACCESSIBILITY_MARKER_ID(),false ,depth);
		} catch (CoreException e) {
			markers = (IMarker[]) null ;
		}
		if(( markers == null ))
			return new IMarker[0] ;
		return markers ;
	}

}
