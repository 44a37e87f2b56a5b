package com.ibm.etools.mft.flow.pdhelp;

import org.eclipse.help.IHelpResource;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.PlatformUI;

/**
 * Static helpers that resolve help content for controls and pages through PDHelpContentRegistry.
 */
public class PDHelpUtils {

	
	/**
	 * Get the title associated with the control
	 * @param controlID - the control's help ID
	 * @return the title
	 */
	public static String getControlTitle(String controlID) {
		String controlTitle = null;
		if (controlID!=null) {
			IPDHelpContent controlText = PDHelpContentRegistry.getPDHelpContent(controlID);
			if (controlText!=null) {
				controlTitle = controlText.getTitle();
			}
		}
		return controlTitle;
	}

	
	/**
	 * Open the info center help associated with the control - shows help for the first link
	 * that was given when the help was created.
	 * @param control - the control
	 */
	public static void openInfoCenterHelpForControl(Control control) {
		if (control!=null) {
			// Only a control that carries a String under the "PDControlHelp" data key can open
			// help.
			String controlID = getControlPDHelpID(control);
			if (controlID!=null) {
				IPDHelpContent controlText = PDHelpContentRegistry.getPDHelpContent(controlID);
				if (controlText!=null) {
					IHelpResource[] infoCenterLinks = controlText.getRelatedHelpTopics();
					if (infoCenterLinks!=null && infoCenterLinks.length>0) {
						// Only the first link is opened; any others are ignored.
						IHelpResource linkResource = infoCenterLinks[0];
						if (linkResource!=null && linkResource.getHref()!=null) {
							// Requires a running workbench, because PlatformUI.getWorkbench() is
							// called here.
							PlatformUI.getWorkbench().getHelpSystem().displayHelpResource(linkResource.getHref());
						}
					}
				}
			}
		}
	}
	
	
	/**
	 * Get the help pages related to the topic.
	 * @param context ID - the topic ID
	 * @return the array of help pages
	 */
	public static IHelpResource[] getRelatedHelpPages(String controlID) {
		IHelpResource[] relatedHelp = null;

		if (controlID!=null) {
			IPDHelpContent helpContent = PDHelpContentRegistry.getPDHelpContent(controlID);
			if (helpContent!=null) {
				relatedHelp = helpContent.getRelatedHelpTopics();
			}
		}
		
		return relatedHelp;
	}


	public static String getPageDescriptiveText(String pageHelpID) {
		String pageDescriptiveText = null;
		// Unlike the other lookups here, pageHelpID is passed to the registry without a null
		// check.
		PDPageHelpContent pageContent = PDHelpContentRegistry.getPageHelpContent(pageHelpID);
		if (pageContent!=null) {
			pageDescriptiveText = pageContent.getShortPageDescription();
		}

		return pageDescriptiveText;
	}

	
	/**
	 * Returns null when the control is null, has no data under "PDControlHelp", or holds a
	 * non-String value there.
	 */
	public static String getControlPDHelpID(Control control) {
		String controlStringID = null;
		if (control!=null) {
			Object controlHelpID = control.getData("PDControlHelp"); //$NON-NLS-1$
			if (controlHelpID!=null && controlHelpID instanceof String) {
				controlStringID = (String)controlHelpID;
			}
		}
		return controlStringID;
	}
	
	
}
