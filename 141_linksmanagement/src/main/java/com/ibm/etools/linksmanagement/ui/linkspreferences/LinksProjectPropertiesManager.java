/*
 * Stores per-project link-management settings as attributes on a single marker of one custom type
 * attached to the project itself, and also removes broken-link problem markers. Every getter and
 * setter first calls getProjectMarker, which finds the project's marker or creates it, then reads
 * or writes one named attribute through a typed getValue or setValue overload. Reads fall back to
 * the caller's default when the marker is missing or the attribute is unset. Writes fail with
 * InvocationTargetException, which the named public setters catch and log. One shared instance is
 * handed out by getManager.
 */
package com.ibm.etools.linksmanagement.ui.linkspreferences;

import com.ibm.etools.linksmanagement.Logger;
import com.ibm.etools.linksmanagement.nls.ResourceHandler;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.osgi.util.NLS;

public final class LinksProjectPropertiesManager {
  


  /**
   * Created by getManager on its first call; every later call returns this same instance.
   */
  private static LinksProjectPropertiesManager inst = null;
  // Project preferences
  static final String PRJ_MARKER = "com.ibm.etools.links.management.projectmarker"; //$NON-NLS-1$ Project markers are singletons

  // Defaults for all project preferences that are not overridden
    static final int PRJ_MARKER_MAXNUMMESSAGES_DEFAULT = 25; 

    /**
     * Returned by getProjectOverrideGlobalPreferencesDefault, and so used by
     * getProjectOverrideGlobalPreferences whenever the attribute has not been set.
     */
    static final boolean PRJ_MARKER_OVERRIDEGLOBAL_DEFAULT = false;
  
   /**
    * Private so that instances come only from getManager.
    */
   private LinksProjectPropertiesManager()
   {
 
   }
   public static LinksProjectPropertiesManager getManager()
   {
	   if (inst == null)
		  inst = new LinksProjectPropertiesManager();
       return inst;
   }
  
  /**
   * This is the factory method that creates, on the fly, a marker associated with the specified project.
   * If the project has an existing marker, that marker will be returned.
   */
  protected IMarker getProjectMarker(IProject project) {
    // Stays null if findMarkers or createMarker throws, so callers get null instead of an
    // exception and must handle that case.
    IMarker marker = null;
    try {
      // Return the first project marker found that matches the name, which is the type
      //  Otherwise, we will create a new preference marker for this project
      IMarker[] allMarkers = project.findMarkers(PRJ_MARKER, false, IResource.DEPTH_ZERO);
      // The lookup asks for this exact type with subtypes excluded, on the project alone
      // (DEPTH_ZERO). With no match a new marker is created, so even a plain read leaves a marker
      // on the project. With several matches, the first one returned is used.
      if (allMarkers == null || allMarkers.length == 0)
        marker = project.createMarker(PRJ_MARKER);
      else
        marker = allMarkers[0];
    }
    catch (CoreException exc) { /* Do not log */ }
    return marker;
  }

  /**
   * Each project overload resolves the marker and then delegates to the matching getValue
   * overload, so the lookup-or-create step runs again on every call.
   */
  protected boolean getProjectValue(IProject project, String attribName, boolean defaultValue) {
    IMarker marker = getProjectMarker(project);
    return getValue(marker, attribName, defaultValue);
  }
  protected int getProjectValue(IProject project, String attribName, int defaultValue) {
    IMarker marker = getProjectMarker(project);
    return getValue(marker, attribName, defaultValue);
  }
  protected String getProjectValue(IProject project, String attribName, String defaultValue) {
    IMarker marker = getProjectMarker(project);
    return getValue(marker, attribName, defaultValue);
  }

  protected boolean getValue(IMarker marker, String attribName, boolean defaultValue) {
    // A null marker means getProjectMarker failed, and the default is returned without touching
    // the workspace.
    if (marker == null) return defaultValue;
    try {
      // getAttribute gives null for an attribute never set, and that maps to defaultValue. A read
      // failure is logged with code 201 and also yields the default.
      Boolean result = (Boolean)marker.getAttribute(attribName);
      return result==null ? defaultValue : result.booleanValue();
    }
    catch (CoreException exc) {
      Logger.log(201, "PreferenceManager.getBoolean("+attribName+", "+defaultValue+")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
      return defaultValue;
    }
  }
  protected int getValue(IMarker marker, String attribName, int defaultValue) {
    if (marker == null) return defaultValue;
    try {
      // Same pattern as the boolean form: an unset attribute or a CoreException gives
      // defaultValue.
      Integer result = (Integer)marker.getAttribute(attribName);
      return result==null ? defaultValue : result.intValue();
    }
    catch (CoreException exc) {
      Logger.log(201, "PreferenceManager.getInt("+attribName+", "+defaultValue+")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
      return defaultValue;
    }
  }
  protected String getValue(IMarker marker, String attribName, String defaultValue) {
    if (marker == null) return defaultValue;
    try {
      // Same pattern again: an unset attribute or a CoreException returns defaultValue.
      String result = (String)marker.getAttribute(attribName);
      return result==null ? defaultValue : result;
    }
    catch (CoreException exc) {
      Logger.log(201, "PreferenceManager.getString("+attribName+", "+defaultValue+")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
      return defaultValue;
    }
  }

  /**
   * The public setters share the lookup-or-create path with the getters, so the first write to a
   * project creates its settings marker.
   */
  public void setProjectValue(IProject project, String attribName, int defaultValue) throws InvocationTargetException {
    IMarker marker = getProjectMarker(project);
    setValue(marker, attribName, defaultValue);
  }
  public void setProjectValue(IProject project, String attribName, String value) throws InvocationTargetException {
    IMarker marker = getProjectMarker(project);
    setValue(marker, attribName, value);
  }
  public void setProjectValue(IProject project, String attribName, boolean value) throws InvocationTargetException {
    IMarker marker = getProjectMarker(project);
    setValue(marker, attribName, value);
  }

  protected void setValue(IMarker marker, String attribName, int value)  throws InvocationTargetException {
    // A null marker means both lookup and creation failed. It is reported as an
    // InvocationTargetException with no target exception. A CoreException from setAttribute is
    // wrapped as the target instead, with a message that names the attribute.
    if (marker == null)
      throw new InvocationTargetException(null, ResourceHandler.Cannot_create_marker_10); 
    try {
      marker.setAttribute(attribName, value);
    }
    catch (CoreException exc) {
      throw new InvocationTargetException(exc, NLS.bind(ResourceHandler._EXC_Cannot_set_attribute__1,
                                                               new Object[]{attribName}) + ResourceHandler._on_marker_2  );
    }
  }
  protected void setValue(IMarker marker, String attribName, String value)  throws InvocationTargetException {
    // Same as the int form, but it uses its own message texts for the null-marker and failure
    // cases.
    if (marker == null)
      throw new InvocationTargetException(null, ResourceHandler.Cannot_create_marker_on_workspace_root_13); 
    try {
      marker.setAttribute(attribName, value);
    }
    catch (CoreException exc) {
      throw new InvocationTargetException(exc, NLS.bind(ResourceHandler._EXC_Cannot_set_attribute__1,
                                                               new Object[]{attribName}) + ResourceHandler._on_marker_4  );
    }
  }
  protected void setValue(IMarker marker, String attribName, boolean value)  throws InvocationTargetException {
    // Same as the int form, with a third pair of message texts.
    if (marker == null)
      throw new InvocationTargetException(null, ResourceHandler.Cannot_create_marker_16); 
    try {
      marker.setAttribute(attribName, value);
    }
    catch (CoreException exc) {
      throw new InvocationTargetException(exc, NLS.bind(ResourceHandler._EXC_Cannot_set_attribute__1,
                                                               new Object[]{attribName}) + ResourceHandler._on_marker_6  );
    }
  }

  public int getProjectMaximumMessagesAllowed(IProject project) {
    // Returns 25 until maxNumMessages has been set; for example, after
    // setProjectMaximumMessages(p, 50) it returns 50.
    return getProjectValue(project, "maxNumMessages", getProjectMaximumMessagesAllowedDefault()); //$NON-NLS-1$
  }

  public int getProjectMaximumMessagesAllowedDefault() {
    return PRJ_MARKER_MAXNUMMESSAGES_DEFAULT;
  }

  public boolean getProjectAutoRenameLinks(IProject project) {
	// Unlike maxNumMessages and overrideGlobalPreferences, this flag and the other boolean flags
	// below default to a literal true rather than a named constant.
	return getProjectValue(project, "autoRename", true); //$NON-NLS-1$
  }
  public boolean getProjectOverrideGlobalPreferences(IProject project) {
    // Falls back to getProjectOverrideGlobalPreferencesDefault, which returns false for any
    // project.
    return getProjectValue(project, "overrideGlobalPreferences", getProjectOverrideGlobalPreferencesDefault(project)); //$NON-NLS-1$
  }
  public boolean getProjectEnableLinksBuilder(IProject project) {
	return getProjectValue(project, "enableLinksBuilder", true); //$NON-NLS-1$
  }
  public boolean getProjectInterpretRelativeJspTags(IProject project) {
	return getProjectValue(project, "interpretRelativeJsp", true); //$NON-NLS-1$
  }
  public boolean getProjectIgnoreUnresolvedDynamic(IProject project) {
	return getProjectValue(project, "ignoreUnresolvedDynamic", true); //$NON-NLS-1$
  }
  public boolean getProjectIgnoreUnresolvedBase(IProject project) {
	return getProjectValue(project, "ignoreUnresolvedBase", true); //$NON-NLS-1$
  }
  public boolean getProjectShowConfirmation(IProject project) {
    return getProjectValue(project, "showConfirmation", true); //$NON-NLS-1$
  }
  /**
   * Each named setter logs an InvocationTargetException with code 201 and swallows it, so callers
   * never learn that a write failed.
   */
  public void setProjectEnableLinksBuilder (IProject project, boolean isAutoValidate) {
    try {
      setProjectValue(project, "enableLinksBuilder", isAutoValidate); //$NON-NLS-1$
    }
    catch (InvocationTargetException exc) {
      Logger.log(201, "InternalPreferenceManager.setProjectAutoValidate(" + project + ", " + isAutoValidate + ")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    }
  }
  public void setProjectAutoRenameLinks (IProject project, boolean isAutoValidate) {
    try {
      setProjectValue(project, "autoRename", isAutoValidate); //$NON-NLS-1$
    }
    catch (InvocationTargetException exc) {
      Logger.log(201, "InternalPreferenceManager.setProjectAutoValidate(" + project + ", " + isAutoValidate + ")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    }
  }
  public void setProjectIgnoreUnresolvedBase (IProject project, boolean ignore) {
    try {
      setProjectValue(project, "ignoreUnresolvedBase", ignore); //$NON-NLS-1$
    }
    catch (InvocationTargetException exc) {
      Logger.log(201, "InternalPreferenceManager.setProjectAutoValidate(" + project + ", " + ignore + ")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    }
  }
  public void setProjectIgnoreUnreolvedDynamic (IProject project, boolean ignore) {
    try {
      setProjectValue(project, "ignoreUnresolvedDynamic", ignore); //$NON-NLS-1$
    }
    catch (InvocationTargetException exc) {
      Logger.log(201, "InternalPreferenceManager.setProjectAutoValidate(" + project + ", " + ignore + ")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    }
  }

  /**
   * Writes the interpretRelativeJsp attribute that getProjectInterpretRelativeJspTags reads back,
   * with true as that getter's default.
   */
  public void setProjectInterpretRelativeJspTags (IProject project, boolean interpret) {
	    try {
	      setProjectValue(project, "interpretRelativeJsp", interpret); //$NON-NLS-1$
	    }
	    catch (InvocationTargetException exc) {
	      Logger.log(201, "InternalPreferenceManager.setProjectAutoValidate(" + project + ", " + interpret + ")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	    }
  }
  public void setProjectShowConfirmation(IProject project, boolean isAutoValidate) {
    try {
      setProjectValue(project, "showConfirmation", isAutoValidate); //$NON-NLS-1$
    }
    catch (InvocationTargetException exc) {
      Logger.log(201, "InternalPreferenceManager.setProjectAutoValidate(" + project + ", " + isAutoValidate + ")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    }
  }

  /**
   * The prj parameter is not read, so every project gets the same false.
   */
  public boolean getProjectOverrideGlobalPreferencesDefault(IProject prj) {
      return PRJ_MARKER_OVERRIDEGLOBAL_DEFAULT;
  }
  /**
   * Stores the int exactly as given; no range check is applied here.
   */
  public void setProjectMaximumMessages(IProject project, int maximum) {
    try {
      setProjectValue(project, "maxNumMessages", maximum); //$NON-NLS-1$
    }
    catch (InvocationTargetException exc) {
      Logger.log(201, "InternalPreferenceManager.setProjectMaximumMessages(" + project + ", " + maximum + ")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    }
  }
  public void setProjectOverrideGlobalPreferences(IProject project, boolean override) {
    try {
      setProjectValue(project, "overrideGlobalPreferences", override); //$NON-NLS-1$
    }
    catch (InvocationTargetException exc) {
      Logger.log(201, "InternalPreferenceManager.setProjectOverrideGlobalPreferences(" + project + ", " + override + ")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    }
  }

/**
* Removes all broken-link problem markers for the given project.
 */
  public void removeAllValidationMarkers(IProject project) {
    // Null or closed projects are skipped, so deleteMarkers is only called on an open project.
    if (project == null || !project.isOpen()) return;
    try {
      // DEPTH_INFINITE clears markers of this exact type, subtypes excluded, on the project and on
      // every resource beneath it. The settings marker has a different type and is left in place.
      project.deleteMarkers("com.ibm.etools.links.management.brokenlinks_problem", false, IResource.DEPTH_INFINITE); //$NON-NLS-1$
    }
    catch (CoreException exc) {
      // A failure here is only logged, and some problem markers may remain.
      Logger.log(201, "WorkbenchMonitor.removeAllValidationMarkers(IProject)"); //$NON-NLS-1$
    }
  }
}
