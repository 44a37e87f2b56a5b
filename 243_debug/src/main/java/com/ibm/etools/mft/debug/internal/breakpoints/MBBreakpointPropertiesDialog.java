/*
 * Modal dialog that edits one breakpoint's properties through a single MBBreakpointPropertiesPage
 * placed in a custom page container. The dialog acts as the page's IPreferencePageContainer and
 * supplies an MBBreakpointPropertiesStore. createDialogArea builds a banner with a message and an
 * image, then the page. okPressed lets the page write its field values to the store, then copies
 * the enabled value onto the breakpoint inside a workspace operation. PageLayout sizes the
 * container to its largest child, never smaller than fMinimumPageSize.
 */
package com.ibm.etools.mft.debug.internal.breakpoints;

import com.ibm.etools.mft.debug.internal.model.IMBBreakpoint;
import com.ibm.etools.mft.debug.plugin.IContextIDs;
import com.ibm.etools.mft.debug.plugin.MBDebugPlugin;
import com.ibm.etools.mft.debug.utils.MBDebugUtils;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.preference.IPreferencePageContainer;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.resource.JFaceColors;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Layout;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

/**
 * This class provides a dialog for setting breakpoint properties 
 *
 */
public class MBBreakpointPropertiesDialog extends Dialog implements IPreferencePageContainer 
{
	
	/**
	 * Class CopyRight
	 */
	public static final String copyright=
		"Licensed Material - Property of Example Vendor " + //$NON-NLS-1$
		"5724-E11, 5724-E26 " + //$NON-NLS-1$
		"(c)Copyright Example Vendor Corp. 2002, 2012 - All Rights Reserved. US Government Users " + //$NON-NLS-1$
		"Restricted Rights - Use,duplication or disclosure restricted by GSA ADP " + //$NON-NLS-1$
		"Schedule Contract with Example Vendor Corp."; //$NON-NLS-1$

	/**
	 * Breakpoint given at construction and handed to the page; setBreakpointProperties, however,
	 * applies its changes to the breakpoint the page reports as current.
	 */
	protected IMBBreakpoint fBreakpoint;
	/**
	 * Backing store for the page's field editors; okPressed listens on it to learn which keys were
	 * written.
	 */
	protected MBBreakpointPropertiesStore fBreakpointPreferenceStore;
	/**
	 * Created in createDialogArea, so updateTitle, okPressed and setBreakpointProperties must not
	 * run before the dialog area exists.
	 */
	private MBBreakpointPropertiesPage fPage; 
	private Composite fPageContainer;
	/**
	 * Lower bound for the container size in PageLayout.computeSize; setMinimumPageSize changes
	 * this Point in place rather than replacing it.
	 */
	private Point fMinimumPageSize= new Point(200, 200);

	private Composite fTitleArea;
	private Label fTitleImage;
	private CLabel fMessageLabel;

	protected static final String MBB_BP_PREF_DLG_TITLE_IMG = "breakpoint_preference_dialog_title_image"; //$NON-NLS-1$

	static {
		// Runs once when the class loads, putting the JFace preference title image into the plugin
		// registry under this key so createTitleArea can look it up.
		MBDebugPlugin.getDefault().getImageRegistry().put(MBB_BP_PREF_DLG_TITLE_IMG, JFaceResources.getImage("preference_dialog_title_image"));	//$NON-NLS-1$
	}

	
	public MBBreakpointPropertiesDialog(Shell parentShell, IMBBreakpoint breakpoint) {
		super(parentShell);
		fBreakpoint= breakpoint;
		fBreakpointPreferenceStore = new MBBreakpointPropertiesStore();
	}

	public IPreferenceStore getPreferenceStore() {
		// The page's field editors read and write through this store, and setBreakpointProperties
		// reads ENABLED back from it.
		return fBreakpointPreferenceStore;
	}

	/**
	 * @see IPreferencePageContainer#updateButtons()
	 */
	public void updateButtons() {
	}

	/**
	 * @see IPreferencePageContainer#updateMessage()
	 */
	public void updateMessage() {
	}

	/**
	 * @see IPreferencePageContainer#updateTitle()
	 */
	public void updateTitle() {
		// Reads from fPage, so it depends on createDialogArea having created the page.
		setTitle(fPage.getTitle());
	}

	/**
	 * Sets the minimum page size used in computing the preference dialog's size.
	 *   
	 * @param gridDataValues the minimum width and height of the page
	 */
	public void setMinimumPageSize(Point gridDataValues) {
		// Copies the coordinates into the existing Point, so later changes to the caller's Point
		// have no effect here.
		fMinimumPageSize.x = gridDataValues.x;
		fMinimumPageSize.y = gridDataValues.y;
	}
	
	protected void okPressed() {
		
		// The listener is added before performOk so that every property the page writes during
		// performOk is recorded.
		final ArrayList changedProperties = new ArrayList(5);
		getPreferenceStore().addPropertyChangeListener(new IPropertyChangeListener() {

			public void propertyChange(PropertyChangeEvent event) {
				changedProperties.add(event.getProperty());
			}
		});
		
		// The field editors write their values into the store here; the breakpoint itself changes
		// only in the next step.
		fPage.performOk();
		
		setBreakpointProperties(changedProperties);

		// The dialog closes last, so the page and its widgets stay alive while the values are
		// applied.
		super.okPressed();
	}

	protected void setBreakpointProperties(final List changedProperties) {
		// Runs as a workspace operation, so resource change notifications from setEnabled are
		// batched. Only the enabled flag is copied back to the breakpoint.
		IWorkspaceRunnable wr= new IWorkspaceRunnable() {
			public void run(IProgressMonitor monitor) throws CoreException {

				IMBBreakpoint breakpoint = fPage.getCurrentBreakpoint();
				
				// Apply the stored enabled state to a registered breakpoint
				
				boolean enableStoredValue = getPreferenceStore().getBoolean("ENABLED"); //$NON-NLS-1$
				// Nothing changes when the stored value already matches or when the breakpoint is
				// not registered, so an unregistered breakpoint keeps its enabled state.
				if (enableStoredValue != breakpoint.isEnabled() && breakpoint.isRegistered()) {
					// update change
					breakpoint.setEnabled(enableStoredValue);
					MBDebugPlugin.getDefault().getBreakpointManager().changeBreakpoint(breakpoint);
				}
			}
		};
		try {
			// A null monitor means no progress is reported; a CoreException is logged rather than
			// rethrown, and the dialog still closes.
			ResourcesPlugin.getWorkspace().run(wr, null);
		} catch (CoreException x) {
			MBDebugUtils.logError(IStatus.OK, "ResourcesPlugin.getWorkspace().run(wr, null)", x); //$NON-NLS-1$
		}
	}

	/**
	 * Sets the title to display in this dialog.
	 *
	 * @param title the title to display
	 */
	public void setTitle(String title) {
		Shell shell= getShell();
		// Before the shell exists, or after it is disposed, the title is silently dropped.
		if (shell == null || shell.isDisposed())
			return;
		shell.setText(title);
	}

	/**
	 * Creates the composite that holds the breakpoint properties page.
	 */
	private Composite createPageContainer(Composite parent, int containerStyle) {
		Composite p = new Composite(parent, 0);
		// PageLayout stretches each child to fill this composite.
		p.setLayout(new PageLayout());
		return p;
	} 

	/**
	 * @see Dialog#createDialogArea(Composite)
	 */
	protected Control createDialogArea(Composite parent) {
	       
		// The cast relies on the inherited dialog area using a GridLayout; forcing one column
		// stacks the banner, the page and the bottom separator vertically.
		Composite dialogArea = (Composite)super.createDialogArea(parent);

		((GridLayout)dialogArea.getLayout()).numColumns= 1;

		// create a composite with standard margins and spacing
		Composite composite = new Composite(dialogArea, SWT.NONE);
		// Zero margins and spacing let the banner and its separator run edge to edge.
		GridLayout layout = new GridLayout();
		layout.marginHeight= 0;
		layout.marginWidth = 0;
		layout.verticalSpacing= 0;
		layout.horizontalSpacing= 0;
		composite.setLayout(layout);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		composite.setLayoutData(gd); 

		createTitleArea(composite);
		// Set once the shell exists; updateTitle can later replace it with the page title.
		setTitle(MBDebugPlugin.getDefault().getResourceString("MBBreakpointPropertiesPage.title")); //$NON-NLS-1$

		Label lbl = new Label(composite, SWT.HORIZONTAL | SWT.SEPARATOR);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		lbl.setLayoutData(gd); 
		
		fPageContainer = createPageContainer(dialogArea, 2);
		// FILL_BOTH sends any extra dialog space to the page container.
		gd = new GridData(GridData.FILL_BOTH);
		fPageContainer.setLayoutData(gd); 
		fPageContainer.setFont(parent.getFont());
		
		fPage = new MBBreakpointPropertiesPage(fBreakpoint); // Here is the PreferencePage
		// The page must have this dialog as its container before createControl, so that its
		// preference store resolves through getPreferenceStore to fBreakpointPreferenceStore.
		fPage.setContainer(this);
		fPage.createControl(fPageContainer);
				
		Label label = new Label(dialogArea, SWT.HORIZONTAL | SWT.SEPARATOR);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan= 2;
		label.setLayoutData(gd); 

		// Attaches the dialog's context help to the whole dialog area.
		PlatformUI.getWorkbench().getHelpSystem().setHelp(dialogArea, IContextIDs.BREAKPOINT_PROPERTIES_DIALOG);

		return dialogArea;
	}
	
	private Composite createTitleArea(Composite parent) {
	
		// Create the title area which will contain
		// a title, message, and image.
		fTitleArea = new Composite(parent, 0);
		GridLayout layout= new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		layout.verticalSpacing = 0;
		layout.horizontalSpacing = 0;
		// Two columns: the message label on the left takes the spare room, and the image is pinned
		// right by END alignment.
		layout.numColumns = 2;
		
		// Get the colors
		Display display = parent.getDisplay();
		// Banner colours come from JFace for this display, so the title area matches other
		// banner-style dialogs.
		Color background = JFaceColors.getBannerBackground(display);
		Color foreground = JFaceColors.getBannerForeground(display);
	
		// Determine the layout for the fTitleArea composite
		GridData layoutData = new GridData(GridData.FILL_BOTH);
	
		
		fTitleArea.setLayout(layout);
		fTitleArea.setLayoutData(layoutData);    
		fTitleArea.setBackground(background);

		// Message label
		fMessageLabel = new CLabel(fTitleArea, SWT.LEFT);
		fMessageLabel.setBackground(background);
		fMessageLabel.setForeground(foreground);
		fMessageLabel.setText(MBDebugPlugin.getDefault().getResourceString("MBBreakpointPropertiesPage.messageLabel")); //$NON-NLS-1$
		fMessageLabel.setFont(JFaceResources.getBannerFont());
		
		// Hook a resource listener so that we can deal with font changes
		final IPropertyChangeListener fontListener = new IPropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent event) {
				// Reacts only to changes of the banner font or the dialog font.
				if (JFaceResources.BANNER_FONT.equals(event.getProperty()))
					updateMessage();
				if (JFaceResources.DIALOG_FONT.equals(event.getProperty()))
					updateMessage();
			}
		};
		// Removes the registry listener when the label is disposed, so the listener does not
		// outlive the dialog.
		fMessageLabel.addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				JFaceResources.getFontRegistry().removeListener(fontListener);
			}
		});
		JFaceResources.getFontRegistry().addListener(fontListener);
	
		layoutData = new GridData(GridData.FILL_BOTH);
		fMessageLabel.setLayoutData(layoutData);
	
		// Title image
		fTitleImage = new Label(fTitleArea, SWT.LEFT);
		fTitleImage.setBackground(background);
		// Uses the image registered by the static initializer above.
		fTitleImage.setImage(MBDebugPlugin.getDefault().getImageRegistry().get(MBB_BP_PREF_DLG_TITLE_IMG));
		layoutData = new GridData();
		layoutData.horizontalAlignment = GridData.END;
		fTitleImage.setLayoutData(layoutData);
	
		return fTitleArea;
	}	
	
	/* 
	 * Used to hold the page container widget. Computes the size for the
	 * container as the maximum of the sizes of all pages contained in the
	 * composite.
	 */
	private class PageLayout extends Layout {
		
		/**
		 * Class CopyRight
		 */
		public static final String copyright=
			"Licensed Material - Property of Example Vendor " + //$NON-NLS-1$
			"5724-E11, 5724-E26 " + //$NON-NLS-1$
			"(c)Copyright Example Vendor Corp. 2002, 2011 - All Rights Reserved. US Government Users " + //$NON-NLS-1$
			"Restricted Rights - Use,duplication or disclosure restricted by GSA ADP " + //$NON-NLS-1$
			"Schedule Contract with Example Vendor Corp."; //$NON-NLS-1$
		
		/**
		 * Create a new PageLayout.
		 */
		PageLayout() {
		}
		/**
		 * @see Layout#layout(Composite, boolean)
		 */
		public void layout(Composite composite, boolean force) {
			// Every child is sized to the full client area, so children overlap rather than stack;
			// with the single page this simply fills the container.
			Rectangle rect = composite.getClientArea();
			Control children[] = composite.getChildren();
			for (int i= 0; i < children.length; i++) {
				children[i].setSize(rect.width, rect.height);
			}
		}
    
		/**
		 * @see Layout#computeSize(Composite, int, int, boolean)
		 */
		public Point computeSize(Composite composite, int wHint, int hHint,
				boolean force) {
			// When both hints are given they are returned as is, without measuring any children.
			if (wHint != SWT.DEFAULT && hHint != SWT.DEFAULT)
				return new Point(wHint, hHint);      
			// Starts from the minimum and grows to the largest child in each dimension
			// independently; for example, a 200x200 minimum and a page of 350x150 give 350x200.
			int x = MBBreakpointPropertiesDialog.this.fMinimumPageSize.x;  
			int y = MBBreakpointPropertiesDialog.this.fMinimumPageSize.y;
			Control[] children = composite.getChildren();
			for (int i= 0; i < children.length; i++) {
				Point size = children[i].computeSize(SWT.DEFAULT, SWT.DEFAULT, force);
				x= Math.max(x, size.x);
				y= Math.max(y, size.y);
			}               
			// A single explicit hint overrides only its own dimension, after measuring.
			if (wHint != SWT.DEFAULT)
				x = wHint;
			if (hHint != SWT.DEFAULT)
				y = hHint;
			return new Point(x, y);
		}
	}
}
