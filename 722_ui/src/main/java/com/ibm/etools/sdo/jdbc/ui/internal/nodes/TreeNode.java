package com.ibm.etools.sdo.jdbc.ui.internal.nodes;

import org.eclipse.wst.rdb.core.internal.ui.services.IDataToolsUIServiceManager;
import org.eclipse.wst.rdb.server.internal.ui.util.resources.ResourceLoader;

/**
 * Base tree node giving access to the resource loader and image service,
 * and caching the checked and grayed states.
 */
public abstract class TreeNode implements ITreeNode
{
	protected final static ResourceLoader resourceLoader = ResourceLoader.INSTANCE;
	protected final static IDataToolsUIServiceManager imageService = IDataToolsUIServiceManager.INSTANCE;
	
	// cache a grayed state
	private boolean fIsGrayed;
	
	// cache a checked state
	protected boolean fIsChecked;
	
	public boolean isChecked() {
		return fIsChecked;
	}
	/**
	 * Only stores the flag; parent and child states are not updated here.
	 */
	public void setIsChecked(boolean isChecked) {
		fIsChecked = isChecked;
	}
	
	public boolean isGrayed() {
		return fIsGrayed;
	}
	public void setIsGrayed(boolean isGrayed) {
		fIsGrayed = isGrayed;
	}
	
}
