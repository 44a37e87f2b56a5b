/*
 * Shows a popup with one image hyperlink per wizard id, and opens the chosen wizard when a link is
 * activated. The constructor stores the ids and the selected object, and createMainContents turns
 * each id into a link through createLinkForWizard. All links share one lazily created FormToolkit
 * and one listener instance. The listener closes the popup, creates the wizard and starts it with
 * a selection built from the selected object. deactivate disposes the toolkit, and a later
 * getOrCreateFormToolkit call builds a new one.
 */
package com.ibm.etools.mft.integration.perspective.internal.dialogs;

import com.ibm.etools.mft.integration.perspective.internal.Activator;
import com.ibm.etools.mft.navigator.NavigatorPlugin;
import com.ibm.etools.mft.navigator.resource.element.lib.NewShortcut;
import com.ibm.etools.mft.util.ui.wizards.NewWizardUtils;
import com.ibm.wbit.visual.utils.widgets.CustomPopup;

import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbenchWizard;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.events.IHyperlinkListener;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ImageHyperlink;
import org.eclipse.ui.internal.wizards.NewWizardRegistry;
import org.eclipse.ui.wizards.IWizardDescriptor;

/**
 * The Resource Actions popup dialog
 * 
 */
public class NewArtifactPopup extends CustomPopup {
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp 2014, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	
	/**
	 * Use the constructor to give the location of the popup 
	 * control the popup should appear under.
	 * 
	 * @param control
	 */
	public NewArtifactPopup(Control control, String title, List<String> wizardIds, Object selected) {
		super(control, 4);
		setTitle(title);
		Display display = Display.getDefault();
        setBackground(display.getSystemColor(SWT.COLOR_LIST_BACKGROUND));
        // The list is kept as given, and a null or empty list produces a popup with no links.
        this.fWizardIds = wizardIds;
        fSelected = selected;
	}
	

	/**
	 * Initial exterior contents of the popup dialog, one link per wizard
	 * 
	 * @param parent parent composite
	 * @return Composite
	 * @see com.ibm.wbit.visual.utils.widgets.CustomPopup#createMainContents(org.eclipse.swt.widgets.Composite)
	 */
	@Override
	protected Composite createMainContents(Composite parent) {
		Composite result = super.createMainContents(parent);
		
		// The null and empty checks let callers pass no ids without error.
		if (fWizardIds != null && fWizardIds.size() > 0 ) {
			for (String wizardId: fWizardIds) {
				createLinkForWizard(result, wizardId);
			}
		}	
		
		return result;
	}

	
	/**
	 * Creates a Hyperlink with an image for the wizard identified by wizardId. 
	 * When activated the wizard identified by the id is opened.
	 * @param wizardId
	 * @param parent
	 * @return hyperlink
	 */
	private ImageHyperlink createLinkForWizard(Composite parent, String wizardId) {
		IWizardDescriptor wizardDescriptor = NewWizardRegistry.getInstance().findWizard(wizardId);
		ImageHyperlink l = new ImageHyperlink(parent, SWT.WRAP | getOrCreateFormToolkit().getOrientation());
		// The descriptor is stored as the link's href so the shared listener can recover it from
		// the event.
		l.setHref(wizardDescriptor);
		l.setText(wizardDescriptor.getLabel());
		// For the Java class creation wizard, the registry label is replaced with the fixed text
		// "Java".
		if("org.eclipse.jdt.ui.wizards.NewClassCreationWizard".equals(wizardId)){
			l.setText("Java"); //$NON-NLS-1$
		}
		// The image is set only when the activator returns one, so a link may show text alone.
		Image image = Activator.getDefault().getOrCreateImageFromDescriptor(wizardDescriptor.getImageDescriptor());
		if (image != null)
			l.setImage(image);
		l.setLayoutData(new GridData(34));
		// Every link gets the same listener instance, so activation behaviour is defined in one
		// place.
		l.addHyperlinkListener(getOrCreateHyperLinkListener());
		// Make the link part of the group
		getOrCreateFormToolkit().getHyperlinkGroup().add(l);
		return l;
	}


	/**
	 * Created on the current display on first use, and created again if deactivate has nulled it.
	 */
	private FormToolkit getOrCreateFormToolkit() {
		if (fFormToolkit == null)
			fFormToolkit = new FormToolkit(Display.getCurrent());
		return fFormToolkit;
	}
	
	public IHyperlinkListener getOrCreateHyperLinkListener() {
		if (fHyperLinkListener == null) {
			fHyperLinkListener = new IHyperlinkListener() {
				public void linkActivated(HyperlinkEvent e) {
					
					// The popup closes first, so it is closed even when the descriptor is null, no
					// wizard is created, or creation throws.
					close(); // always close the popup
					
					IWizardDescriptor descriptor = (IWizardDescriptor) e.getHref();
					if (descriptor == null)
						return;
					try {
						IWorkbenchWizard wizard = descriptor.createWizard();			
						if (wizard == null)
							return;
						// When the selection is a NewShortcut whose parent is a project, the
						// wizard is initialized with that project and shown in a WizardDialog on
						// the active window's shell. Otherwise NewWizardUtils opens it with the
						// selected object, or with a null selection when nothing was selected.
						if (fSelected instanceof NewShortcut && ((NewShortcut)fSelected).getParent() instanceof IProject ) {
							StructuredSelection selection = new StructuredSelection(((NewShortcut)fSelected).getParent());
							wizard.init(PlatformUI.getWorkbench(), selection);					
							WizardDialog dialog = new WizardDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), wizard);
							dialog.open();
						}else{							
							StructuredSelection selection = null;
							
		                	if (fSelected != null )
		                		selection = new StructuredSelection(fSelected);
		                	
		                	
		                	NewWizardUtils.openWizard(descriptor, selection);
		                			                		
		                }
					} catch (CoreException ce) {
						// A null localized message is replaced with an empty string before the
						// error is logged under the navigator plugin.
						String message = ce.getLocalizedMessage();
						if (message == null) message = "";
						NavigatorPlugin.getInstance().log(new Status(IStatus.ERROR, "com.ibm.etools.mft.navigator", IStatus.ERROR, message, ce));
					}
				}
	
				public void linkEntered(HyperlinkEvent e) {
				}
	
				public void linkExited(HyperlinkEvent e) {
				}
			};
		}
		return fHyperLinkListener;
	}
	
	/**
	 * Disposes the form toolkit 
	 * 
	 */
	protected void deactivate() {
	
		// dispose the form toolkit to remove the hyperlinks from the group
		if (fFormToolkit != null ) {
			// Disposing the toolkit removes the links from its hyperlink group. Nulling the field
			// makes the next getOrCreateFormToolkit call build a fresh toolkit.
			fFormToolkit.dispose();
			fFormToolkit = null;
		}
		
	}
	
	private FormToolkit fFormToolkit = null;
	private IHyperlinkListener fHyperLinkListener = null;
	private List<String> fWizardIds = null;
	private Object fSelected;
}
