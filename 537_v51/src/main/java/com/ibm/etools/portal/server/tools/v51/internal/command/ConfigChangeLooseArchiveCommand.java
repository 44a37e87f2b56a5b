/*
 * Publish operation that only carries a label and description naming a loose archive; its execute
 * does nothing and it cannot be undone. The configuration passed to the constructor is not kept.
 */
package com.ibm.etools.portal.server.tools.v51.internal.command;

import com.ibm.etools.websphere.tools.v51.internal.WASServerConfiguration;
import com.ibm.ws.ast.st.core.internal.WebSphereCorePlugin;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.wst.server.core.model.PublishOperation;

/**
 * Publish operation describing a loose archive change; it makes no
 * configuration change itself.
 */
public class ConfigChangeLooseArchiveCommand extends PublishOperation {
	/**
	 * This name is inserted into both the label and the description resource strings.
	 */
	private String looseArchiveName;

	public ConfigChangeLooseArchiveCommand(WASServerConfiguration config,
			String curLooseArchiveName) {
		super();
		looseArchiveName = curLooseArchiveName;
	}

	public boolean canUndo() {
		return false;
	}

	/**
	 * The empty body means running this operation leaves the configuration unchanged.
	 */
	public void execute(IProgressMonitor monitor, IAdaptable info) {
	}

	public String getDescription() {
		return WebSphereCorePlugin.getResourceStr(
				"L-ConfigChangeLooseArchiveCommandDescription", looseArchiveName);
	}

	public String getLabel() {
		return WebSphereCorePlugin.getResourceStr(
				"L-ConfigChangeLooseArchiveCommandLabel", looseArchiveName);
	}

	public int getOrder() {
		return 0;
	}

	public void undo() {
	}
}
