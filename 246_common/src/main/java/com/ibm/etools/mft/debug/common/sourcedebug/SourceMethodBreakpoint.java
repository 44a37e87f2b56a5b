/*
 * Models a Java method breakpoint whose extra state is kept entirely as marker attributes rather
 * than in fields, apart from a list of thread names. The full constructor builds the JDT parent
 * breakpoint and marks it not persisted. It then swaps the marker for a copy of a non-persistent
 * marker type and writes the object id, deployed type, source type and an inactive flag onto it.
 * Last, it builds a label from those attributes. Every getter reads the current marker through
 * ensureMarker, and toString returns the stored label, which is how stack frames and the model
 * presentation display the breakpoint.
 */
package com.ibm.etools.mft.debug.common.sourcedebug;

import com.ibm.etools.mft.debug.common.WBIErrorUtils;
import com.ibm.etools.mft.debug.logger.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.internal.debug.core.breakpoints.JavaMethodBreakpoint;

public class SourceMethodBreakpoint extends JavaMethodBreakpoint implements ISourceBreakpoint {

	static Logger logger = Logger.getLogger(SourceMethodBreakpoint.class);

	/**
	 * Suffixes for the last field of the label built by setLabel().
	 */
	public final static String EXIT = "EXIT";
	public final static String ENTRY = "ENTRY";

	/**
	 * Thread names registered against this breakpoint. Only the full constructor creates the
	 * Vector, so after the no-arg constructor the thread-name methods would throw
	 * NullPointerException.
	 */
	protected Vector fWrapperThreadKeys = null;

	public SourceMethodBreakpoint() {
		super();
	}

	public SourceMethodBreakpoint(IResource type, String typeName, String methodName, String signature, boolean entry, boolean exit, boolean unqualifiedName, String deployedType, String objectId, String sourceType)
			throws CoreException {
		// The parent gets no source position (-1 for the line and both character offsets), a hit
		// count of 0 and a fresh attribute map.
		super(type, typeName, methodName, signature, entry, exit, unqualifiedName, -1, -1, -1, 0, false, new HashMap(10));
		setPersisted(false);
		// Created before the try block, so thread tracking works even if the marker steps below
		// fail.
		fWrapperThreadKeys = new Vector();
		try {
			// This subsequent call, get copy and paste is making
			// use of some eclipse functionality to get a breakpoint
			// marker not to be persisted
			SourceMarkerUtils.setSourceTypeAttribute(getMarker(), sourceType);
			setMarker(
				SourceMarkerUtils.copyAndPasteMarker(getMarker(), "com.ibm.etools.mft.debug.common.nonPersistentJavaMethodBreakpointMarker"));
			// The source type is written again here on the replacement marker, so it is present
			// whatever the copy carried over. The active flag always starts false.
			getMarker().setAttributes(
				new String[] { "com.ibm.wbit.model.utils.modelMarker.objectId", "com.ibm.etools.mft.debug.common.generalBreakpointMarker.deployedType", "com.ibm.etools.mft.debug.common.sourceBreakpointMarker.sourceType", "com.ibm.wbit.visual.utils.graphicalMarker.active" },
				new Object[] { objectId, deployedType, sourceType, new Boolean(false)});
			// Must run after the attributes above, because the label is built from them.
			setLabel();
		} catch (CoreException e) {
			// Marker failures are logged and swallowed, so the object is still constructed with
			// whatever steps had completed.
			WBIErrorUtils.log(e);
			logger.error(e);
		}
	}

	/**
	 * Builds "deployedType:objectId:typeName:methodName:ENTRY|EXIT". For example, deployed type D,
	 * object id 42, type a.B and method run on an entry breakpoint give "D:42:a.B:run:ENTRY". A
	 * missing deployed type or object id is concatenated as "null".
	 */
	public void setLabel() {
		try {
			String objectID = getObjectID();
			String wbiBreakpointEvent = "";
			wbiBreakpointEvent += getDeployedType();
			wbiBreakpointEvent += ":";
			wbiBreakpointEvent += objectID;
			wbiBreakpointEvent += ":";
			wbiBreakpointEvent += getTypeName();
			wbiBreakpointEvent += ":";
			wbiBreakpointEvent += getMethodName();
			wbiBreakpointEvent += ":";

			// A breakpoint that is both entry and exit is labelled ENTRY, because isEntry is
			// tested first.
			if (isEntry()) {
				wbiBreakpointEvent += ENTRY;
			} else {
				wbiBreakpointEvent += EXIT;
			}

			setLabel(wbiBreakpointEvent);
		} catch (CoreException e) {
			// Any attribute read failure leaves an empty label instead of a partial one.
			setLabel("");
		}
	}

	public String getLabel() {
		try {
			// Returns null if the attribute was never set, and "" only when the marker access
			// fails.
			return (String) ensureMarker().getAttribute("com.ibm.etools.mft.debug.common.generalBreakpointMarker.breakpointLabel");
		} catch (CoreException ce) {
			return "";
		}
	}

	public void setLabel(String label) {
		try {
			// Failures are ignored, so the previous label stays in place.
			setAttribute("com.ibm.etools.mft.debug.common.generalBreakpointMarker.breakpointLabel", label);
		} catch (CoreException ce) {
		}
	}
	
	public String getPluginId() throws CoreException {
		return (String) ensureMarker().getAttribute("com.ibm.etools.mft.debug.common.generalBreakpointMarker.pluginId");
	}	
	
	public void setPluginId(String pluginId) throws CoreException {
		setAttribute("com.ibm.etools.mft.debug.common.generalBreakpointMarker.pluginId", ""); //$NON-NLS-1$
	}
	
	public String getVersion() throws CoreException {
		return (String) ensureMarker().getAttribute("com.ibm.etools.mft.debug.common.generalBreakpointMarker.version");
	}	
	
	public void setVersion(String version) throws CoreException {
		setAttribute("com.ibm.etools.mft.debug.common.generalBreakpointMarker.version", ""); //$NON-NLS-1$
	}
	
	public String getObjectID() throws CoreException {
		// A missing or non-String attribute yields null rather than a ClassCastException.
		Object attribute = ensureMarker().getAttribute("com.ibm.wbit.model.utils.modelMarker.objectId");
		if (attribute instanceof String) {
			return (String) attribute;
		}
		return null;
	}

	public void setObjectID(String id) throws CoreException {
		setAttribute("com.ibm.wbit.model.utils.modelMarker.objectId", id);
	}

	public boolean isVisible() throws CoreException {
		// Defaults to visible when the attribute is absent.
		return ensureMarker().getAttribute("com.ibm.wbit.visual.utils.uiModelMarker.visible", true);
	}

	public void setVisible(boolean visible) throws CoreException {
		if (visible)
			setAttribute("com.ibm.wbit.visual.utils.uiModelMarker.visible", true);
		else
			setAttribute("com.ibm.wbit.visual.utils.uiModelMarker.visible", false);
	}

	public int getPriority() throws CoreException {
		// Defaults to 5 when no priority has been stored.
		return ensureMarker().getAttribute("com.ibm.wbit.visual.utils.uiModelMarker.priority", 5);
	}

	public void setPriority(int priority) throws CoreException {
		setAttribute("com.ibm.wbit.visual.utils.uiModelMarker.priority", priority);
	}

	public void setActive(boolean active) throws CoreException {
		setAttribute("com.ibm.wbit.visual.utils.graphicalMarker.active", active);
	}

	public boolean isActive() throws CoreException {
		// Defaults to false, matching the value the constructor writes.
		return ensureMarker().getAttribute("com.ibm.wbit.visual.utils.graphicalMarker.active", false);
	}

	public String getDeployedType() throws CoreException {
		return (String) ensureMarker().getAttribute("com.ibm.etools.mft.debug.common.generalBreakpointMarker.deployedType");
	}

	public void setDeployedType(String deployedType) throws CoreException {
		setAttribute("com.ibm.etools.mft.debug.common.generalBreakpointMarker.deployedType", deployedType);
	}

	public String getImage() throws CoreException {
		Object attribute = ensureMarker().getAttribute("com.ibm.etools.mft.debug.common.generalBreakpointMarker.image");
		if (attribute instanceof String) {
			return (String) attribute;
		}
		return null;
	}

	public void setImage(String image) throws CoreException {
		ensureMarker().setAttribute("com.ibm.etools.mft.debug.common.generalBreakpointMarker.image", image);
	}

	public boolean isInstalled() throws CoreException {
		return ensureMarker().getAttribute("com.ibm.wbit.visual.utils.graphicalMarker.installed", false);
	}

	public void setInstalled(boolean installed) throws CoreException {
		setAttribute("com.ibm.wbit.visual.utils.graphicalMarker.installed", installed);
	}

	public String getSourceObjectName() throws CoreException {
		return (String) ensureMarker().getAttribute("com.ibm.etools.mft.debug.common.sourceBreakpointMarker.sourceObjectName");
	}

	public void setSourceObjectName(String sourceObjectName) throws CoreException {
		setAttribute("com.ibm.etools.mft.debug.common.sourceBreakpointMarker.sourceObjectName", sourceObjectName);
	}

	public String getSourceType() throws CoreException {
		return (String) ensureMarker().getAttribute("com.ibm.etools.mft.debug.common.sourceBreakpointMarker.sourceType");
	}

	public void setSourceType(String sourceType) throws CoreException {
		setAttribute("com.ibm.etools.mft.debug.common.sourceBreakpointMarker.sourceType", sourceType);
	}

	public void incrementInstallCount() throws CoreException {
		super.incrementInstallCount();
	}

	public void decrementInstallCount() throws CoreException {
		super.decrementInstallCount();
	}

	public void clearInstallCount() throws CoreException {
		// Resets the JDT install-count attribute to 0 in one write, instead of calling
		// decrementInstallCount once per install.
		ensureMarker().setAttribute("org.eclipse.jdt.debug.core.installCount", 0);
	}

	public boolean contains(String threadId) {
		return fWrapperThreadKeys.contains(threadId);
	}

	public synchronized void addThreadName(String threadName) {
		// Vector.add keeps duplicates, and remove deletes only the first match. A name added twice
		// therefore needs two removeThreadName calls before contains returns false.
		fWrapperThreadKeys.add(threadName);
	}

	public synchronized void removeThreadName(String threadName) {
		fWrapperThreadKeys.remove(threadName);
	}

	public synchronized List getThreadNames() {
		// Returns the same Vector that addThreadName and removeThreadName change, not a snapshot.
		return fWrapperThreadKeys;
	}

	public String toString() {
		// SourceStackFrame.getLabel shows this text for the thread's first source breakpoint.
		return getLabel();
	}
}
