package com.ibm.etools.sfm.composites;

import com.ibm.etools.sfm.models.host.HostConnection;
import com.ibm.etools.sfm.models.host.common.HostLoadHandler;
import com.ibm.etools.sfm.util.StringUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.swt.widgets.Shell;

/**
 * Implementation of the HoverTooltip abstract class for Host connections
 */
public class HostHoverTooltip extends HoverTooltip {
	
	//File Extension used to filter the selected contents in the workspace
	private static final String HOST_EXTENSION = "host";
	
	/**
	 * Constructor for the Hover tooltip that sets the parent shell
	 * @param parent
	 */
	public HostHoverTooltip(Shell parent) {
		super(parent);
	}
	/**
	 * Returns the extension for tooltips created by this object
	 */
	protected String getFileExtension() {
		return HOST_EXTENSION;
	}
	/**
	 * Returns the host's description, or the file name if the
	 * description is missing or blank
	 * 
	 * @param selection The selected workspace resource
	 */
	protected String getHoverText(final IFile selection) {
		//Get the description from the host connection
		HostConnection host = HostLoadHandler.loadHostConnectionFromFile(selection.getFullPath().toOSString());

		// Blank or whitespace-only descriptions count as missing and fall back to the file name.
		String hold = "";

		if (host.getDescription() == null)
		{
			hold = selection.getName();//Default to the label
		}
		else if (StringUtil.trimWhitespace(host.getDescription().getValue()).equals("") ) {
			hold = selection.getName();//Default to the label
		}
		else
		{
			hold = StringUtil.trimWhitespace(host.getDescription().getValue());
		}
		
		return hold;
	}
}
