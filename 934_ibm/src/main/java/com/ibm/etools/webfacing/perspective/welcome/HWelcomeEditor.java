/*
 * Shows a locally installed HTML welcome page inside an Eclipse editor. createPartControl wraps a
 * HelpViewComposite in a scrolled composite, and createHelpViewArea builds that view and calls
 * loadPage. loadPage picks a locale-specific HTML file from the plugin install location and falls
 * back to a default page. The editor never has anything to save: isDirty is always false and the
 * save methods do nothing. Cursors made in createPartControl are released in dispose, and the
 * closedByPerspectiveClose flag is only stored here for callers to set and read.
 */
package com.ibm.etools.webfacing.perspective.welcome;

import com.ibm.etools.webfacing.WebFacingPlugin;
import com.ibm.etools.webfacing.locale.WFLocale;
import com.ibm.etools.webfacing.messages.WFResourceBundle;
import com.ibm.etools.webfacing.ui.HelpViewComposite;

import java.io.File;
import java.util.Locale;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.ScrollBar;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.part.EditorPart;

/**
 * Editor that shows the welcome page in a help view.
 *
 */

public class HWelcomeEditor extends EditorPart {

	private static final String copyRight = new String("(C) Copyright Sample Software Corp. 1999-2008 all rights reserved"); //$NON-NLS-1$
	public static final String CLASS_NAME = "com.ibm.hats.studio.perspective.welcome.HWelcomeEditor";
	public static String WELCOME_PAGE_OPEN = "WelcomePageOpen";
	private static final int HORZ_SCROLL_INCREMENT = 20;
	private static final int VERT_SCROLL_INCREMENT = 20;

	private Cursor handCursor;
	private Cursor busyCursor;
	private Color bg;
	private Color fg;
	/**
	 * Starts false in the constructor and changes only through setClosedByPerspectiveClose;
	 * nothing else in this class reads it.
	 */
	private boolean closedByPerspectiveClose;

	public HWelcomeEditor() {
		super();
		setPartName(WFResourceBundle.WELCOME_PAGE_TITLE);	
		closedByPerspectiveClose = false;
	}
	Composite titleComposite;
	Composite introComposite;
	HelpViewComposite helpView;
	ScrolledComposite sc;
	
	
	/**
	 * @see org.eclipse.ui.IWorkbenchPart#setFocus()
	 */
	public void setFocus() {
	}
	/**
	 * Creates the scrollable help view that shows the welcome page.
	 */
	public void createPartControl(Composite parent) {
		// Both cursors are created here and owned by this editor, so dispose must release them;
		// the two colors are display system colors, which are shared and must not be disposed.
		handCursor = new Cursor(parent.getDisplay(), SWT.CURSOR_HAND);
		busyCursor = new Cursor(parent.getDisplay(), SWT.CURSOR_WAIT);
		bg = parent.getDisplay().getSystemColor(SWT.COLOR_LIST_BACKGROUND);
		fg = parent.getDisplay().getSystemColor(SWT.COLOR_BLUE);
		Composite grandComposite = new Composite(parent, SWT.NONE);
		GridLayout lout = new GridLayout();
		lout.marginHeight = 0;
		lout.marginWidth = 0;
		grandComposite.setLayout(lout);
		GridData gd = new GridData(GridData.FILL_BOTH);
		grandComposite.setLayoutData(gd);
		grandComposite.setBackground(bg);
		
		sc = new ScrolledComposite(grandComposite, SWT.H_SCROLL | SWT.V_SCROLL);
		sc.setLayout(new GridLayout());
		sc.setLayoutData(new GridData(GridData.FILL_BOTH));
		// Must run before setContent because it assigns helpView, and it also loads the page into
		// the view.
		createHelpViewArea(sc);
		sc.setContent(helpView);
		// Passing -1 for both hints asks for the preferred size; using it as the minimum size
		// makes scroll bars appear once the visible area is smaller than the page.
		Point p = helpView.computeSize(-1, -1, true);

		sc.setMinHeight(p.y);
		sc.setMinWidth(p.x);
		// With both expand flags on, the content stretches to fill the area whenever the area is
		// larger than the minimum size.
		sc.setExpandHorizontal(true);
		sc.setExpandVertical(true);
		// keep the page increments in step with the visible area
		sc.addControlListener(new ControlAdapter() {
			public void controlResized(ControlEvent e) 
			{
				ScrolledComposite localSC = (ScrolledComposite)e.widget;
				final ScrollBar horizontal = localSC.getHorizontalBar();
				final ScrollBar vertical = localSC.getVerticalBar();
				Rectangle clientArea = localSC.getClientArea();
				// The H_SCROLL and V_SCROLL styles guarantee both bars exist. For example, with a
				// client width of 400 and a bar increment of 20, a page step becomes 380, so one
				// line-step of content stays in view after paging.
				horizontal.setPageIncrement(clientArea.width - horizontal.getIncrement());
				vertical.setPageIncrement(clientArea.height - vertical.getIncrement());
			}
		});
	}
	
	/**
	 * Create the title area.
	 */
	private void createTitleArea(Composite parent) 
	{
		// create the composite to hold the widgets
		titleComposite = new Composite(parent, SWT.NONE);
		// Two columns: the banner text fills the row, the image label sits at the end, and the
		// separator below spans both columns.
		GridLayout layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		layout.verticalSpacing = 0;
		layout.horizontalSpacing = 0;
		layout.numColumns = 2;
		titleComposite.setLayout(layout);
		titleComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		titleComposite.setBackground(bg);

		// Message label
		CLabel messageLabel = new CLabel(titleComposite, SWT.LEFT);
		messageLabel.setBackground(bg);
		messageLabel.setText(getBannerTitle());
		// The text comes from getBannerTitle, and the header font is the shared JFace font, so it
		// is not disposed here.
		messageLabel.setFont(JFaceResources.getHeaderFont());
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		messageLabel.setLayoutData(gd);

		// Title image
		Label titleImage = new Label(titleComposite, SWT.LEFT);
		gd = new GridData();
		gd.horizontalAlignment = GridData.END;
		titleImage.setLayoutData(gd);
		// Title bar horizontal separator
		Label titleBarSeparator = new Label(titleComposite, SWT.HORIZONTAL | SWT.SEPARATOR);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 2;
		titleBarSeparator.setLayoutData(gd);
	}
	
	/**
	 * Create the help view area.
	 */
	private void createHelpViewArea(Composite parent) {
		helpView = new HelpViewComposite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		layout.verticalSpacing = 0;
		layout.horizontalSpacing = 0;
		
		helpView.setLayout(layout);
		GridData data = new GridData(0);
		data.widthHint = 300;
		data.heightHint = 300;
		// FILL_BOTH lets the help view take the whole area of the scrolled composite's grid
		// layout.
		helpView.setLayoutData(new GridData(GridData.FILL_BOTH));

		helpView.setBackground(bg);
		// Loads the page as soon as the view exists, so the content is in place before the caller
		// measures it with computeSize.
		loadPage();

	}
	
	public void loadPage()
	{
	    // The JVM default locale is mapped by WFLocale to a locale that has a page. Its toString,
	    // for example en_US, gives the file Welcome2WF_en_US.html in the plugin install directory.
	    // This method uses helpView and must not be called before createHelpViewArea.
	    WFLocale wfl = WFLocale.getInstance();
		Locale client = Locale.getDefault();
		Locale clientLocale = wfl.getFullySupportedLocale(client);
	    String supportedLocale = clientLocale.toString();
	    File file = new File(WebFacingPlugin.getPlugin().getInstallLocation() 
		                + File.separator + "Welcome2WF" + "_" + supportedLocale + ".html" );
	    
	    // no localized file - use the default page
	    if (file.exists() == false) {
			file = new File(WebFacingPlugin.getPlugin().getInstallLocation() 
			        + File.separator + "Welcome2WF" + ".html" );
	    }
	    // If neither the localized page nor the default page exists, the view is left empty and no
	    // error is reported.
	    if (file.exists()) {
			try {
				// The file is converted to a file: URL string for the help view; any failure is
				// printed and not rethrown.
				helpView.navigate(file.toURL().toString());
			}	
			catch (Exception e) {
				e.printStackTrace();
			}
	    }
	}

	
/**
 * not implemented
 */
public boolean isSaveAsAllowed() {
	return false;
}	
public boolean isDirty() {
	return false;
}
/**
 * @see org.eclipse.ui.IEditorPart#init(IEditorSite, IEditorInput)
 */
public void init(IEditorSite site, IEditorInput input)
	 throws PartInitException {
	// The site and input are stored as given; the input's type is not checked and nothing else
	// reads the input in this class.
	setSite(site);
	setInput(input);
}	
public void gotoMarker(IMarker marker) {
}
/**
 * not implemented
 */
public void doSaveAs() {
}
/**
 * not implemented
 */
public void doSave(IProgressMonitor monitor) {
}
public void dispose() {
	// The null checks cover an editor that is disposed before createPartControl has made the
	// cursors.
	super.dispose();
	if (busyCursor != null)
		busyCursor.dispose();
	if (handCursor != null) 
		handCursor.dispose();
}
/**
 * Gets the banner title
 */
private String getBannerTitle() {
	String title = "";
	// The empty string is overwritten at once, so the result is always the resource-bundle banner
	// text.
	title = WFResourceBundle.WELCOME_PAGE_BANNER;
	return title;
}

public boolean isClosedByPerspectiveClose() {
	return closedByPerspectiveClose;
}

public void setClosedByPerspectiveClose(boolean closedByPerspectiveClose) {
	this.closedByPerspectiveClose = closedByPerspectiveClose;
}
}
