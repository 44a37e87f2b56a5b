/*
 * Builds an editor page made of a header control with a banner image, title text and an optional
 * home button. Inside the header sits a content composite that the widget factory creates.
 * PageLayout places the header's first child below a title strip. The strip's height comes from
 * the header font and the heading image. The constructor registers the page as a JFace preference
 * listener and dispose removes it again. In between, changes to the hyperlink colours make the
 * factory update its colours. Icons load from the icons folder under the plugin bundle's root.
 */
package com.ibm.etools.subuilder.editor;

import com.ibm.etools.subuilder.SUBuilderPlugin;

import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.core.runtime.Plugin;
import org.eclipse.jface.preference.JFacePreferences;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontMetrics;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Layout;
import org.eclipse.swt.widgets.Scrollable;

public class RLEditorPage extends RLEditorScrollablePage implements IPropertyChangeListener {

	static class PageLayout extends Layout {

		private final RLEditorPage page; 	

		PageLayout (RLEditorPage _page) {
			page = _page;
		}
		
		/**
		 * If both hints are given they are returned unchanged. Otherwise the result is the first
		 * child's preferred size, plus the title height when the heading is shown.
		 */
		protected Point computeSize(Composite composite, int wHint, int hHint, boolean flush) {
			if (wHint != SWT.DEFAULT && hHint != SWT.DEFAULT)
				return new Point(wHint, hHint);

			int extra = 0;
				
			Point result = composite.getChildren()[0].computeSize(SWT.DEFAULT, SWT.DEFAULT, flush);			
			if(page.headingVisible)
				result.y += page.getTitleHeight();
			return result;
		}

		protected void layout(Composite composite, boolean flush) {
			Rectangle rect = ((Scrollable) composite).getClientArea();
			// Only the first child is placed: it fills the client area below the title strip.
			Control button = composite.getChildren()[0];
			int titleOffset = page.headingVisible ? page.getTitleHeight() : 0;
			// For example, a client area of (0,0,400,300) with a title height of 30 puts the child
			// at y 30 with height 270.
			button.setBounds(rect.x, rect.y + titleOffset, rect.width, rect.height - titleOffset);
		}
	}

	private String title = "";
	private Font titleFont;

	private int TITLE_HMARGIN = 10;
	private int TITLE_VMARGIN = 5;

	private Composite control;
	
	private RLRoutineEditWidgetFactory factory;

	private int readOnly;
	private Color headingBackground;
	private Color headingForeground;
	private Image headingImage;
	private boolean headingVisible = true;
	
	RLEditorHeader header;

	/**
	 * Resolved once per page against the bundle root. Image paths are built as ICONS_PATH followed
	 * by the file name.
	 */
	private final URL BASE_URL = ((Plugin) SUBuilderPlugin.getPlugin()).getBundle().getEntry("/");
	protected String ICONS_PATH = "icons/" ; 
	protected final int SIZING_CLIENT_AREA_WIDTH = 450; 
		
	/**
	 * The listener added here stays registered until dispose is called.
	 */
	public RLEditorPage(RLRoutineEditWidgetFactory epf) {
		factory = epf;
		
		titleFont = JFaceResources.getHeaderFont();
		JFacePreferences.getPreferenceStore().addPropertyChangeListener(this);		
	}

	public Control getContent(Composite parent, boolean isHome) {

		return (Composite) super.createContent(parent, isHome);
	}

	/**
	 * Order matters here. The header and its layout come first, then the factory composite is
	 * created as a child of the header, then createPageContent lays it out. Finally the header is
	 * stored in control, which getTitleHeight and setTitle need.
	 */
	public Control createChildContent(Composite parent, boolean isHome) {
		Composite pageComposite;
		
		header = new RLEditorHeader(parent, SWT.NONE );
		header.setLayout(new PageLayout(this));
		Image image=create(ICONS_PATH, "page_banner.gif");
		header.setBackgroundImage(image);
		header.setText(title);
		if(isHome)
		{
			Image homeNavImage=create(ICONS_PATH, "home_nav.gif");
			header.setButtonImage(homeNavImage);
		}
		pageComposite = factory.createComposite(header);						

		createPageContent(pageComposite);

		control = header;
		return header;
	}

	/**
	 * Subclasses may override this. The default is a one-column grid that fills in both
	 * directions.
	 */
	protected void createPageContent(Composite pageComposite) {

		GridLayout layout = new GridLayout();
		layout.numColumns=1;		
		pageComposite.setLayout(layout);
		pageComposite.setLayoutData(new GridData(GridData.FILL_BOTH));
	}
		
	public String getTitle() {
		return title;
	}
	
	/**
	 * For example, a header-font line height of 16 plus two margins of 5 gives 26. A 40-pixel
	 * heading image would raise that to 40. The image is not counted on the motif platform.
	 */
	private int getTitleHeight() {
		int imageHeight = 0;
		if (headingImage != null  &&  !SWT.getPlatform().equals("motif"))
			imageHeight = headingImage.getBounds().height;
		// The GC is drawn on control, so createChildContent must have run first. The GC is
		// disposed at once because it holds a native resource.
		GC gc = new GC(control);
		gc.setFont(JFaceResources.getHeaderFont());
		FontMetrics fm = gc.getFontMetrics();
		int lineHeight = fm.getHeight();
		gc.dispose();
		return Math.max(lineHeight + TITLE_VMARGIN + TITLE_VMARGIN, imageHeight);				
	}
	
	/**
	 * Before the header exists the title is only stored, and createChildContent applies it later.
	 * After that the header's text is updated and the header is redrawn.
	 */
	public void setTitle(String aString) {
		title = aString;
		if (control != null) {
			if(control instanceof RLEditorHeader)
				((RLEditorHeader)control).setText(title);
			control.redraw();
		}
	}
	  
	public Image create(String strpath, String fileName)
	{
		return ImageDescriptor.createFromURL(makeImageURL(strpath,fileName)).createImage();
	}
	 /**
	  * Joins the path and file name and resolves them against BASE_URL. Returns null if the URL is
	  * malformed.
	  */
	 private URL makeImageURL(String strpath, String fileName)
	  {
		  String fullPath = new StringBuffer().append(strpath).append(fileName).toString();
		URL url = null;
		 try {
			  url = new URL(BASE_URL, fullPath);
		} catch (MalformedURLException e) {		
			return null;  
		} 
	  	  return url; 
	  }  	
	public void addSelectionListenerToHeader(SelectionListener listener)
	{
		header.addSelectionListener(listener);
	}
	
	/**
	 * Only the two hyperlink colour preferences trigger a refresh; all other preference changes
	 * are ignored.
	 */
	public void propertyChange(PropertyChangeEvent event) {
		
		if (event.getProperty().equals(JFacePreferences.HYPERLINK_COLOR)  ||
			event.getProperty().equals(JFacePreferences.ACTIVE_HYPERLINK_COLOR) ) {
				
			factory.updateHyperlinkColors();
		}			
	}

	/**
	 * Requires createChildContent to have run, because header is dereferenced here.
	 */
	public void dispose() {
		header.dispose();
		JFacePreferences.getPreferenceStore().removePropertyChangeListener(this);
	}
}
