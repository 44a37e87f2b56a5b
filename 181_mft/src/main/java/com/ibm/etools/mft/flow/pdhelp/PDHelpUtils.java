package com.ibm.etools.mft.flow.pdhelp;

import org.eclipse.help.IHelpResource;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.PlatformUI;

/**
 * Static helpers that resolve help content for controls and pages through PDHelpContentRegistry.
 * <p>
 * The wizard page members (getUniqueContextIDForWizardPageField, activateProgressiveDisclosureForWizardPageFields)
 * are written for the decision service wizards of com.ibm.etools.mft.decision.service.ui (ContainerSelector,
 * the ODM archive import pages, XSDExtractWizardPage). The help registry keys
 * field help as pluginID + "." + fieldHelp id (PDHelpContentContributor, PDHelpFileUtil), so the id of a wizard page
 * field is pluginId + "." + pageClassId + "." + fieldId.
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
	
	

	/**
	 * The PD help id of a field of a wizard page: pluginId + "." + pageClassId + "." + fieldId, the
	 * plugin-qualified key under which the help registry holds field help.
	 */
	public static String getUniqueContextIDForWizardPageField(String pluginId, String pageClassId, String fieldId) {
		return pluginId + "." + pageClassId + "." + fieldId; //$NON-NLS-1$ //$NON-NLS-2$
	}


	/**
	 * Attaches indicated PD help, through one PDHelpManager for the page, to every control under
	 * the composite that carries a PD help ID under "PDControlHelp".
	 */
	public static void activateProgressiveDisclosureForWizardPageFields(Composite pageComposite) {
		if (pageComposite!=null && !pageComposite.isDisposed()) {
			attachProgressiveDisclosureHelp(new PDHelpManager(pageComposite), pageComposite);
		}
	}


	private static void attachProgressiveDisclosureHelp(PDHelpManager helpManager, Composite composite) {
		Control[] children = composite.getChildren();
		for (int i = 0; i < children.length; i++) {
			Control child = children[i];
			String helpID = getControlPDHelpID(child);
			if (helpID!=null) {
				helpManager.attachIndicatedProgressiveDisclosureHelp(child, helpID);
			}
			if (child instanceof Composite) {
				attachProgressiveDisclosureHelp(helpManager, (Composite)child);
			}
		}
	}

}
