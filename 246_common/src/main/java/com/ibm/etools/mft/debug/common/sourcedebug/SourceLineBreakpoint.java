/*
 * Java line breakpoints that also carry, as marker attributes, data about the source object they
 * belong to: deployed type, object ID, source object name and type, line within the object, image,
 * priority, and visible, active and installed flags. The full constructor builds the Java line
 * breakpoint first and then writes these attributes onto its marker in one call. The accessors
 * read and write single attributes through ensureMarker or setAttribute. The condition, enabled,
 * expired, hit count, suspend policy and thread filter setters pass the new value on to every Java
 * breakpoint that SourceDebugController maps to this one before storing it here. setLabel() builds
 * a label from the stored attributes and keeps it as a marker attribute, which getLabel and
 * toString return.
 */
package com.ibm.etools.mft.debug.common.sourcedebug;

import com.ibm.etools.mft.debug.common.WBIDebugPlugin;
import com.ibm.etools.mft.debug.common.WBIErrorUtils;
import com.ibm.etools.mft.debug.logger.Logger;

import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.DebugException;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.model.IBreakpoint;
import org.eclipse.jdt.debug.core.IJavaThread;
import org.eclipse.jdt.internal.debug.core.breakpoints.JavaLineBreakpoint;

/**
 * This implements a line breakpoint during source views
 */
public class SourceLineBreakpoint extends JavaLineBreakpoint implements ISourceBreakpoint {
	/**
	 * Constant text held by the class; no method in this class reads it.
	 */
	public static final String COPYRIGHT = "\n" + //$NON-NLS-1$
		"\n" + //$NON-NLS-1$
		"Licensed Materials - Property of Examplesoft" + "\n" + //$NON-NLS-1$ //$NON-NLS-2$
		"5724-I66" + "\n" + //$NON-NLS-1$ //$NON-NLS-2$
		"(C) Copyright Examplesoft Corporation 2005, 2008. All Rights Reserved." + "\n" + //$NON-NLS-1$ //$NON-NLS-2$
		"US Government Users Restricted Rights - Use, duplication or disclosure" + "\n" + //$NON-NLS-1$ //$NON-NLS-2$
		"restricted by GSA ADP Schedule Contract with Examplesoft Corp." + "\n" + //$NON-NLS-1$ //$NON-NLS-2$
		"\n".intern(); //$NON-NLS-1$

    /**
     * Shared by every instance; several catch blocks report a CoreException here after passing it
     * to WBIErrorUtils.log.
     */
    static Logger logger = Logger.getLogger(SourceLineBreakpoint.class);

    /**
     * Leaves the breakpoint without a marker, so accessors that go through ensureMarker fail until
     * a marker is attached, for instance through setMarker.
     */
    public SourceLineBreakpoint() {
        super();
    }

    /**
     * Passes every argument straight to the Java line breakpoint, so none of the source attributes
     * are written here; they have to be set through the setters afterwards.
     */
    public SourceLineBreakpoint(IResource resource, String typeName, int lineNumber, int charStart, int charEnd, int hitCount, boolean add, Map attributes) throws DebugException {
        super(resource, typeName, lineNumber, charStart, charEnd, hitCount, add, attributes);
    }

    /**
     * Creates the Java line breakpoint with a hit count of 0 and add set to true, then writes the
     * source attributes onto its new marker in a single setAttributes call that pairs each key
     * with the value at the same position.
     */
    public SourceLineBreakpoint(IResource resource, String typeName, int lineNumber, int charStart, int charEnd, Map attributes, boolean persisted, String deployedName, String identifier, String imageName, String sourceObjectName, String sourceType, int priority) throws DebugException {

        super(resource, typeName, lineNumber, charStart, charEnd, 0, true, attributes);

        try {
            getMarker();

            // The identifier stored under IBreakpoint.ID is the same string getModelIdentifier
            // returns.
            getMarker().setAttributes(new String[] { IBreakpoint.ID, IBreakpoint.PERSISTED, IBreakpoint.ENABLED, "com.ibm.wbit.model.utils.modelMarker.objectId", "com.ibm.wbit.visual.utils.uiModelMarker.visible", "com.ibm.wbit.visual.utils.uiModelMarker.priority", "com.ibm.etools.mft.debug.common.generalBreakpointMarker.deployedType", "com.ibm.etools.mft.debug.common.generalBreakpointMarker.image", "com.ibm.etools.mft.debug.common.sourceBreakpointMarker.sourceObjectName", "com.ibm.etools.mft.debug.common.sourceBreakpointMarker.sourceType", "com.ibm.wbit.visual.utils.graphicalMarker.active" }, new Object[] { "com.ibm.etools.mft.debug.common.source", new Boolean(persisted), identifier, new Boolean(true), new Integer(5), deployedName, sourceType, imageName, sourceObjectName, new Boolean(false) }); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$

        }
        catch (CoreException e) {
            // The failure is only logged, so construction still completes and the breakpoint
            // exists even if its marker lacks these attributes.
            WBIErrorUtils.log(e);
            logger.error(e);

        }

    }

    public void setMarker(IMarker marker) throws CoreException {
        super.setMarker(marker);
    }

    public void setLabel() {
        try {
            String objName = getSourceObjectName();
            // Yields 0 when the line attribute is absent or unreadable, so the label then ends in
            // ":0".
            int line = getLineNumberInObject();
            String sourceType = getSourceType();
            sourceType = " [" + sourceType + "]"; //$NON-NLS-1$ //$NON-NLS-2$
            setLabel(getDeployedType() + ":" + objName + " " + sourceType + " " + WBIDebugPlugin.getResourceString("WBIBreakpoint.line") + ":" + line); //$NON-NLS-1$ //$NON-NLS-2$

        }
        catch (CoreException e) {
            WBIErrorUtils.log(e);
            logger.error(e);
            setLabel(""); //$NON-NLS-1$
        }

    }

    /**
     * Returns the text stored by setLabel, an empty string when the marker can't be reached, and
     * null when no label was ever stored.
     */
    public String getLabel() {
        try {
            return (String) ensureMarker().getAttribute("com.ibm.etools.mft.debug.common.generalBreakpointMarker.breakpointLabel"); //$NON-NLS-1$
        }
        catch (CoreException e) {
            return ""; //$NON-NLS-1$
        }
    }

    /**
     * Write errors are dropped silently, so a failed write leaves the earlier label in place.
     */
    public void setLabel(String label) {
        try {
            setAttribute("com.ibm.etools.mft.debug.common.generalBreakpointMarker.breakpointLabel", label); //$NON-NLS-1$
        }
        catch (CoreException e) {
        }

    }

    /**
     * Registration consists only of adding this breakpoint to the platform breakpoint manager.
     */
    protected void registerBreakpoint() throws CoreException {
        DebugPlugin manager = DebugPlugin.getDefault();
        manager.getBreakpointManager().addBreakpoint(this);

    }

    public void incrementInstallCount() throws CoreException {
        super.incrementInstallCount();
    }

    public void decrementInstallCount() throws CoreException {
        super.decrementInstallCount();
    }

    /**
     * Sets the install count attribute to 0 in one write instead of decrementing it step by step.
     */
    public void clearInstallCount() throws CoreException {
        ensureMarker().setAttribute("org.eclipse.jdt.debug.core.installCount", 0); //$NON-NLS-1$
    }

    /**
     * Matches the value the full constructor stores under IBreakpoint.ID.
     */
    public String getModelIdentifier() {
        return "com.ibm.etools.mft.debug.common.source"; //$NON-NLS-1$
    }

    /**
     * Returns the stored label, so it can be null or empty in the cases described for getLabel.
     */
    public String toString() {
        return getLabel();
    }

    public String getPluginId() throws CoreException {
        return (String) ensureMarker().getAttribute("com.ibm.etools.mft.debug.common.generalBreakpointMarker.pluginId"); //$NON-NLS-1$
    }

    public void setPluginId(String id) throws CoreException {
        setAttribute("com.ibm.etools.mft.debug.common.generalBreakpointMarker.pluginId", ""); //$NON-NLS-1$ //$NON-NLS-2$
    }

    public String getVersion() throws CoreException {
        return (String) ensureMarker().getAttribute("com.ibm.etools.mft.debug.common.generalBreakpointMarker.version"); //$NON-NLS-1$
    }

    public void setVersion(String version) throws CoreException {
        setAttribute("com.ibm.etools.mft.debug.common.generalBreakpointMarker.version", ""); //$NON-NLS-1$ //$NON-NLS-2$
    }

    /**
     * Unlike getDeployedType, this answers null instead of failing on a cast when the attribute is
     * missing or not a String.
     */
    public String getObjectID() throws CoreException {
        Object value = ensureMarker().getAttribute("com.ibm.wbit.model.utils.modelMarker.objectId"); //$NON-NLS-1$
        if (value instanceof String) {
            return (String) value;

        }
        return null;
    }

    public void setObjectID(String id) throws CoreException {
        setAttribute("com.ibm.wbit.model.utils.modelMarker.objectId", id); //$NON-NLS-1$

    }

    /**
     * Defaults to true when the attribute was never set.
     */
    public boolean isVisible() throws CoreException {

        return ensureMarker().getAttribute("com.ibm.wbit.visual.utils.uiModelMarker.visible", true); //$NON-NLS-1$

    }

    public void setVisible(boolean visible) throws CoreException {
        if (visible) {
            setAttribute("com.ibm.wbit.visual.utils.uiModelMarker.visible", true); //$NON-NLS-1$
        }
        else {
            setAttribute("com.ibm.wbit.visual.utils.uiModelMarker.visible", false); //$NON-NLS-1$
        }

    }

    /**
     * Defaults to 5 when absent, the same value SourceMarkerUtils.modifyLineMarker gives markers
     * that are not active; active ones get 1.
     */
    public int getPriority() throws CoreException {

        return ensureMarker().getAttribute("com.ibm.wbit.visual.utils.uiModelMarker.priority", 5); //$NON-NLS-1$

    }

    public void setPriority(int value) throws CoreException {
        setAttribute("com.ibm.wbit.visual.utils.uiModelMarker.priority", value); //$NON-NLS-1$

    }

    public void setCondition(String expression) throws CoreException {
        // Each mapped Java breakpoint gets the condition before this one does. If one of them
        // throws, the loop stops and this breakpoint keeps its old value. The other setters below
        // follow the same order.
        List list = SourceDebugController.getDefault().getRealJavaBpFromSourceBp(this);
        for (int i = 0; i < list.size(); i++) {
            ((JavaLineBreakpoint) list.get(i)).setCondition(expression);

        }
        super.setCondition(expression);
    }

    public void setConditionEnabled(boolean enabled) throws CoreException {
        List list = SourceDebugController.getDefault().getRealJavaBpFromSourceBp(this);
        for (int i = 0; i < list.size(); i++) {
            ((JavaLineBreakpoint) list.get(i)).setConditionEnabled(enabled);

        }
        super.setConditionEnabled(enabled);
    }

    public void setConditionSuspendOnTrue(boolean suspendOnTrue) throws CoreException {
        List list = SourceDebugController.getDefault().getRealJavaBpFromSourceBp(this);
        for (int i = 0; i < list.size(); i++) {
            ((JavaLineBreakpoint) list.get(i)).setConditionSuspendOnTrue(suspendOnTrue);

        }
        super.setConditionSuspendOnTrue(suspendOnTrue);
    }

    public void setEnabled(boolean enabled) throws CoreException {
        // Enabling or disabling here also switches every mapped Java breakpoint, so they change
        // state together with this one.
        List list = SourceDebugController.getDefault().getRealJavaBpFromSourceBp(this);
        for (int i = 0; i < list.size(); i++) {
            ((JavaLineBreakpoint) list.get(i)).setEnabled(enabled);

        }
        super.setEnabled(enabled);
    }

    public void setExpired(boolean expired) throws CoreException {
        List list = SourceDebugController.getDefault().getRealJavaBpFromSourceBp(this);
        for (int i = 0; i < list.size(); i++) {
            ((JavaLineBreakpoint) list.get(i)).setExpired(expired);

        }
        super.setExpired(expired);
    }

    public void setHitCount(int hitCount) throws CoreException {
        List list = SourceDebugController.getDefault().getRealJavaBpFromSourceBp(this);
        for (int i = 0; i < list.size(); i++) {
            ((JavaLineBreakpoint) list.get(i)).setHitCount(hitCount);

        }
        super.setHitCount(hitCount);
    }

    public void setSuspendPolicy(int suspendPolicy) throws CoreException {
        List list = SourceDebugController.getDefault().getRealJavaBpFromSourceBp(this);
        for (int i = 0; i < list.size(); i++) {
            ((JavaLineBreakpoint) list.get(i)).setSuspendPolicy(suspendPolicy);

        }
        super.setSuspendPolicy(suspendPolicy);
    }

    public void setThreadFilter(IJavaThread thread) throws CoreException {
        List list = SourceDebugController.getDefault().getRealJavaBpFromSourceBp(this);
        for (int i = 0; i < list.size(); i++) {
            ((JavaLineBreakpoint) list.get(i)).setThreadFilter(thread);

        }
        super.setThreadFilter(thread);

    }

    /**
     * Sets this source breakpoints active attribute.
     * 
     * 
     * @exception CoreException
     */
    public void setActive(boolean active) throws CoreException {
        // Stored under the key isActive reads, which falls back to false when the key is absent.
        setAttribute("com.ibm.wbit.visual.utils.graphicalMarker.active", active); //$NON-NLS-1$
    }

    /**
     * Returns whether this breakpoint is active
     * 
     * 
     * @exception CoreException
     */
    public boolean isActive() throws CoreException {
        return ensureMarker().getAttribute("com.ibm.wbit.visual.utils.graphicalMarker.active", false); //$NON-NLS-1$
    }

    /**
     * setLabel uses this as the first part of the label; when it is unset, string concatenation
     * prints "null" there.
     */
    public String getDeployedType() throws CoreException {
        return (String) ensureMarker().getAttribute("com.ibm.etools.mft.debug.common.generalBreakpointMarker.deployedType"); //$NON-NLS-1$
    }

    public void setDeployedType(String type) throws CoreException {
        setAttribute("com.ibm.etools.mft.debug.common.generalBreakpointMarker.deployedType", type); //$NON-NLS-1$
    }

    /**
     * Like getObjectID, returns null for a missing or non-String value instead of failing on a
     * cast.
     */
    public String getImage() throws CoreException {
        Object value = ensureMarker().getAttribute("com.ibm.etools.mft.debug.common.generalBreakpointMarker.image"); //$NON-NLS-1$
        if (value instanceof String) {
            return (String) value;

        }
        return null;
    }

    public void setImage(String value) throws CoreException {

        // Writes directly on the marker instead of going through setAttribute as most other
        // setters do.
        ensureMarker().setAttribute("com.ibm.etools.mft.debug.common.generalBreakpointMarker.image", value); //$NON-NLS-1$
    }

    /**
     * Defaults to false when absent. This flag is kept apart from the install count attribute that
     * clearInstallCount resets.
     */
    public boolean isInstalled() throws CoreException {
        return ensureMarker().getAttribute("com.ibm.wbit.visual.utils.graphicalMarker.installed", false); //$NON-NLS-1$
    }

    public void setInstalled(boolean isInstalled) throws CoreException {
        setAttribute("com.ibm.wbit.visual.utils.graphicalMarker.installed", isInstalled); //$NON-NLS-1$
    }

    /**
     * setLabel uses this as the object name part of the label.
     */
    public String getSourceObjectName() throws CoreException {
        return (String) ensureMarker().getAttribute("com.ibm.etools.mft.debug.common.sourceBreakpointMarker.sourceObjectName"); //$NON-NLS-1$
    }

    public void setSourceObjectName(String name) throws CoreException {
        setAttribute("com.ibm.etools.mft.debug.common.sourceBreakpointMarker.sourceObjectName", name); //$NON-NLS-1$
    }

    public String getSourceType() throws CoreException {
        return (String) ensureMarker().getAttribute("com.ibm.etools.mft.debug.common.sourceBreakpointMarker.sourceType"); //$NON-NLS-1$
    }

    public void setSourceType(String type) throws CoreException {
        setAttribute("com.ibm.etools.mft.debug.common.sourceBreakpointMarker.sourceType", type); //$NON-NLS-1$
    }

    /**
     * Returns 0 both when the attribute is absent and when the marker can't be read, so 0 can mean
     * either a stored 0 or an unknown line.
     */
    public int getLineNumberInObject() {
        try {
            return ensureMarker().getAttribute("com.ibm.wbit.visual.utils.textMarker.lineNumInObject", 0); //$NON-NLS-1$

        }
        catch (CoreException e) {
            WBIErrorUtils.log(e);
            logger.error(e);
        }
        return 0;
    }

    /**
     * Unlike most setters here, errors are logged instead of thrown.
     */
    public void setLineNumberInObject(int lineNumberInObject) {
        try {
            setAttribute("com.ibm.wbit.visual.utils.textMarker.lineNumInObject", lineNumberInObject); //$NON-NLS-1$
        }
        catch (CoreException e) {
            WBIErrorUtils.log(e);
            logger.error(e);
        }

    }

}
