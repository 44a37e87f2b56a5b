package com.ibm.etools.team.sclm.bwb.view.compare;

import com.ibm.etools.team.sclm.bwb.connection.ISCLMConnectorPlugin;
import com.ibm.etools.team.sclm.bwb.connection.ISCLMLocation;
import com.ibm.etools.team.sclm.bwb.decorator.SCLMImages;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.view.ITreeRootElement;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.graphics.Image;

/**
 * The root of one side of a synchronization in the compare view: the workspace project compared,
 * the SCLM location (as its string), and the view that shows it.
 */
public abstract class CompareTreeRootElement extends CompareTreeElement implements ITreeRootElement {

	private static final long serialVersionUID = 1L;

	private final transient IProject project;

	private final transient SCLMCompareView view;

	private String location;

	public CompareTreeRootElement(String name, IProject project, SCLMCompareView view) {
		super(name, ""); //$NON-NLS-1$
		this.project = project;
		this.view = view;
	}

	public IProject getIProject() {
		return project;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	/** The location, as the selected connector reads its string; null without a connector. */
	@Override
	public ISCLMLocation getLocation() {
		ISCLMConnectorPlugin plugin = SCLMTeamPlugin.getConnectionPlugin();
		if (location == null || plugin == null) {
			return null;
		}
		return plugin.createLocationFromString(location);
	}

	/** Shows the tree again in its view after elements were removed. */
	public void refreshView() {
		if (view != null) {
			view.refreshView();
		}
	}

	@Override
	public Image getImage() {
		return SCLMImages.getSharedImage("IMG_OBJ_PROJECT"); //$NON-NLS-1$
	}
}
