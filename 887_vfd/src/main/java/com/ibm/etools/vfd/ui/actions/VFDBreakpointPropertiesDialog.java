/*
 * Shows a single VFDBreakpointPreferencePage for one VFDBreakpoint in a modal dialog, with the
 * dialog acting as the page's container. createDialogArea builds a banner title area and a page
 * container sized by PageLayout, then creates the page against a VFDBreakpointPreferenceStore that
 * the dialog owns. When OK is pressed, the store is watched for property changes while the page
 * performs its OK. The store's ENABLED value is then applied to the breakpoint inside a workspace
 * runnable, and the instance breakpoint manager is notified of the change. fPage is only set in
 * createDialogArea, so updateTitle and okPressed must not run before it.
 */
package com.ibm.etools.vfd.ui.actions;

import com.ibm.etools.vfd.model.VFDBreakpoint;
import com.ibm.etools.vfd.plugin.IContextIDs;
import com.ibm.etools.vfd.plugin.VFDPlugin;
import com.ibm.etools.vfd.plugin.VFDUtils;

import java.util.ArrayList;
import java.util.Iterator;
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
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * Shows VFDBreakpointPreferencePage
 */

public class VFDBreakpointPropertiesDialog extends Dialog implements IPreferencePageContainer
{

	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * Breakpoint being edited; it is handed to the page and updated in setBreakpointProperties.
	 */
	protected VFDBreakpoint fBreakpoint;
	/**
	 * One store per dialog: the page writes its values here, and setBreakpointProperties reads
	 * ENABLED back from it.
	 */
	protected VFDBreakpointPreferenceStore fBreakpointPreferenceStore;
	/**
	 * Null until createDialogArea runs.
	 */
	private VFDBreakpointPreferencePage fPage;
	private Composite fPageContainer;
	/**
	 * Lower bound for PageLayout.computeSize, 200x200 unless setMinimumPageSize changes it.
	 */
	private Point fMinimumPageSize= new Point(200, 200);
	private Composite fTitleArea;
	private Label fTitleImage;
	private CLabel fMessageLabel;

	// Dialog image
	protected static final String VFDB_BP_PREF_DLG_TITLE_IMG = "breakpoint_preference_dialog_title_image"; //$NON-NLS-1$
	/**
	 * Runs once when the class loads, copying the JFace preference dialog banner image into the
	 * plugin registry so createTitleArea can fetch it under this key.
	 */
	static
	{
		VFDPlugin.getDefault().getImageRegistry().put(VFDB_BP_PREF_DLG_TITLE_IMG, JFaceResources.getImage("preference_dialog_title_image"));
	}
	
	/**
	 * Each dialog gets a fresh store, so values never leak from one dialog to the next.
	 */
	protected VFDBreakpointPropertiesDialog(Shell shell, VFDBreakpoint bp)
	{
		super(shell);
		fBreakpoint = bp;
		fBreakpointPreferenceStore = new VFDBreakpointPreferenceStore();
	}
	
	/**
	 * The page reaches this store through its container, so every value it loads or stores passes
	 * through the dialog.
	 */
	public IPreferenceStore getPreferenceStore()
	{
		return fBreakpointPreferenceStore;
	}

	/**
	 * Left empty, so changes in page validity don't alter the OK and Cancel buttons.
	 */
	public void updateButtons() 
	{
		
	}
	/**
	 * Left empty; it is also the target of the banner font listener, so font registry changes
	 * don't reflow the message label.
	 */
	public void updateMessage() 
	{

	}
	/**
	 * Replaces the shell text with the page title; fPage must already exist.
	 */
	public void updateTitle()
	{
		setTitle(fPage.getTitle());
	}

	public void setMinimumPageSize(Point size) 
	{
		// Copies the coordinates into the existing Point instead of keeping the caller's object,
		// so later edits to the argument don't move the layout floor.
		fMinimumPageSize.x= size.x;
		fMinimumPageSize.y= size.y;
	}
	
	// when press OK
	protected void okPressed()
	{
		// The listener must be registered before performOk, because performOk is what writes the
		// values and fires the events whose property names are collected here.
		final ArrayList changedProperties= new ArrayList(5);
		getPreferenceStore().addPropertyChangeListener(new IPropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent event) {
				changedProperties.add(event.getProperty());
			}
		});
		
		// The page pushes its field values into the store here.
		fPage.performOk();
		
		// Applies the store to the breakpoint before super.okPressed closes the dialog.
		setBreakpointProperties(changedProperties);
		
		super.okPressed();
	}
		
	// Set properties to the bp
	protected void setBreakpointProperties(final List changedProperties)
	{
		// Running inside an IWorkspaceRunnable lets the workspace batch the marker changes into
		// one operation.
		IWorkspaceRunnable wr= new IWorkspaceRunnable()
		{
			public void run(IProgressMonitor monitor) throws CoreException 
			{
				VFDBreakpoint breakpoint = fBreakpoint;

				Iterator it= changedProperties.iterator();
				while (it.hasNext()) 
				{
					String property= (String)it.next();
				}
				// Only the ENABLED key is applied, whatever the changed list holds; for example, a
				// store value of true on a disabled breakpoint enables it and notifies the
				// manager, while an equal value does nothing.
				boolean enabled= getPreferenceStore().getBoolean("ENABLED"); //$NON-NLS-1$
				if (enabled != breakpoint.isEnabled())
				{
					breakpoint.setEnabled(enabled);
					// notify the views
					VFDPlugin.getDefault().getInstanceBreakpointManager().changeBreakpoint(breakpoint);

				}
			}
		};
			
		try {
			// A null monitor means no progress is reported; a CoreException is only logged, and
			// okPressed still closes the dialog.
			ResourcesPlugin.getWorkspace().run(wr, null);
		} catch (CoreException ce) {
			VFDUtils.logError(IStatus.OK, "ResourcesPlugin.getWorkspace().run(wr, null)", ce); //$NON-NLS-1$
		}
	}	
	
	public void setTitle(String title) 
	{
		Shell shell= getShell();
		// createDialogArea calls this while the shell exists; the guard turns a call with no
		// shell, or a disposed one, into a no-op.
		if (shell == null || shell.isDisposed())
		{
			return;
		}
		shell.setText(title);
	}

	/**
	 * Create the page container
	 */
	private Composite createPageContainer(Composite parent, int style) 
	{
		// The only child, the page control, is stretched by PageLayout to fill this composite.
		Composite result= new Composite(parent, 0);
		result.setLayout(new PageLayout(this));
		return result;	
	}

	/**
	 * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(Composite)
	 */
	protected Control createDialogArea(Composite parent) 
	{
		// The cast relies on the base dialog area using a GridLayout.
		Composite result= (Composite)super.createDialogArea(parent);

		((GridLayout)result.getLayout()).numColumns= 1;
		
		// Stacks the banner and a horizontal rule with zero margins and spacing, so they sit flush
		// against each other.
		Composite separator= new Composite(result, 0);
		GridLayout layout= new GridLayout();
		layout.marginHeight= 0;
		layout.marginWidth= 0;
		layout.verticalSpacing= 0;
		layout.horizontalSpacing= 0;
		separator.setLayout(layout);
		separator.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		createTitleArea(separator);
		
		// The initial title comes from the plugin's resources; updateTitle can later replace it
		// with the page title.
		setTitle(VFDPlugin.getDefault().getResourceString("VFDBreakpointPropertiesDialog.title")); //$NON-NLS-1$		
		// page seperator
		(new Label(separator, SWT.SEPARATOR | SWT.HORIZONTAL)).setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		// FILL_BOTH lets the page area take whatever space the dialog gains when resized.
		fPageContainer= createPageContainer(result, 2);
		fPageContainer.setLayoutData(new GridData(GridData.FILL_BOTH));
		fPageContainer.setFont(parent.getFont());

		fPage = new VFDBreakpointPreferencePage(fBreakpoint);
		// The container is set before createControl, so any container calls the page makes while
		// building its controls reach this dialog.
		fPage.setContainer(this);
		fPage.createControl(fPageContainer);

		// dialog bottom seperator
		Label label= new Label(result, SWT.SEPARATOR | SWT.HORIZONTAL);
		GridData data= new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan= 2;
		label.setLayoutData(data);
		WorkbenchHelp.setHelp(result, IContextIDs.BREAKPOINT_PROPERTIES_DIALOG);
		return result;
	}

	/**
	 * Builds a two-column banner in the JFace banner colours: the message label fills the left and
	 * the title image is right-aligned.
	 */
	private Composite createTitleArea(Composite parent) 
	{
		// Create the color and layout for the receiver
		fTitleArea= new Composite(parent, 0);
		GridLayout layout= new GridLayout();
		layout.marginHeight= 0;
		layout.marginWidth= 0;
		layout.verticalSpacing= 0;
		layout.horizontalSpacing= 0;
		layout.numColumns= 2;
		Display display= parent.getDisplay();	
		Color bg= JFaceColors.getBannerBackground(display);
		Color fg= JFaceColors.getBannerForeground(display);
		
		GridData layoutData= new GridData(GridData.FILL_BOTH);
		fTitleArea.setLayout(layout);
		fTitleArea.setLayoutData(layoutData);
		fTitleArea.setBackground(bg);

		// Create the message label.
		fMessageLabel= new CLabel(fTitleArea, SWT.LEFT);
		fMessageLabel.setBackground(bg);
		fMessageLabel.setForeground(fg);
		fMessageLabel.setText(VFDPlugin.getDefault().getResourceString("VFDBreakpointPropertiesDialog.messageLabel")); //$NON-NLS-1$
		fMessageLabel.setFont(JFaceResources.getBannerFont());

		// Reacts only to the banner and dialog font keys.
		final IPropertyChangeListener fontListener = new IPropertyChangeListener(){
			public void propertyChange(PropertyChangeEvent event) {
				if (JFaceResources.BANNER_FONT.equals(event.getProperty())
					|| JFaceResources.DIALOG_FONT.equals(event.getProperty())) {
						updateMessage();
					}
			}
		};
		
		// Removing the listener on dispose keeps the global font registry from holding on to a
		// closed dialog.
		fMessageLabel.addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent event) {
				JFaceResources.getFontRegistry().removeListener(fontListener);
			}
		});
		JFaceResources.getFontRegistry().addListener(fontListener);		

		layoutData= new GridData(GridData.FILL_BOTH);
		fMessageLabel.setLayoutData(layoutData);

		fTitleImage= new Label(fTitleArea, SWT.LEFT);
		fTitleImage.setBackground(bg);
		// The image was registered by the static block.
		fTitleImage.setImage(VFDPlugin.getDefault().getImageRegistry().get(VFDB_BP_PREF_DLG_TITLE_IMG));
		GridData data= new GridData();
		data.horizontalAlignment= GridData.END;
		fTitleImage.setLayoutData(data);
		
		return fTitleArea;
	}	////////////////////////////////////////////////////////////////////
	// inner class
	////////////////////////////////////////////////////////////////////
	private static class PageLayout extends Layout 
	{
		/**
		 * Sizes every child to the full client area of the composite; the preferred size is the
		 * largest child's preferred size, but never smaller than the dialog's minimum page size.
		 */
		public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
		private final VFDBreakpointPropertiesDialog dialog;

		private PageLayout(VFDBreakpointPropertiesDialog dialog)
		{
			this.dialog = dialog;
		}
		
		public void layout(Composite parent, boolean flushCache) 
		{
			Rectangle bounds= parent.getClientArea();
			Control[] children= parent.getChildren();
			for (int i= 0; i < children.length; i++) {
				children[i].setSize(bounds.width, bounds.height);
			}
		}
	
		public Point computeSize(Composite composite, int wHint, int hHint, boolean flushCache) 
		{
			// When both hints are given, they are returned as they are.
			if (wHint != SWT.DEFAULT && hHint != SWT.DEFAULT) 
			{
				return new Point(wHint, hHint);
			}
			// Example: with a minimum of 200x200 and a child that prefers 350x150, the result is
			// 350x200; a wHint of 400 would make it 400x200.
			int x= dialog.fMinimumPageSize.x;
			int y= dialog.fMinimumPageSize.y;
	
			Control[] children= composite.getChildren();
			for (int i= 0; i < children.length; i++) 
			{
				Point size= children[i].computeSize(SWT.DEFAULT, SWT.DEFAULT, flushCache);
				x= Math.max(x, size.x);
				y= Math.max(y, size.y);
			}
			if (wHint != SWT.DEFAULT) 
			{
				x= wHint;
			}
			if (hHint != SWT.DEFAULT) 
			{
				y= hHint;
			}
			return new Point(x, y);
		}
	}
}
