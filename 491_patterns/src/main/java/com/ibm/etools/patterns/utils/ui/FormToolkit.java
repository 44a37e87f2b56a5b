/*
 * Extends the Eclipse Forms toolkit with a pattern-editor look: at construction it registers named
 * colours in the inherited FormColors, builds a default FormPalette from them and creates four
 * fonts derived from the banner font. Builder methods then create forms, title and subtitle
 * labels, collapsible sections, button and status areas and scrolled composites, colouring them
 * from a palette the caller passes. Sections are outlined by a paint listener that draws a rounded
 * border in the colour held in the shared sectionTitleColor field, which createPOVSection updates
 * each time it builds a section. Layout helpers attach GridData, so parents are expected to use
 * GridLayout.
 */
package com.ibm.etools.patterns.utils.ui;

import com.ibm.etools.patterns.PatternUIMessages;
import com.ibm.etools.patterns.PatternsUIPlugin;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.forms.FormColors;
import org.eclipse.ui.forms.IFormColors;
import org.eclipse.ui.forms.widgets.Form;
import org.eclipse.ui.forms.widgets.Section;
import org.eclipse.ui.forms.widgets.ToggleHyperlink;
import org.eclipse.ui.internal.forms.widgets.FormFonts;

public class FormToolkit extends org.eclipse.ui.forms.widgets.FormToolkit {
		/**
		 * Palettes by ID; createPatternPalette puts only PALETTE_DEFAULT, so any other key,
		 * PALETTE_PLAIN included, reads back as null unless a subclass adds it.
		 */
		protected Map<String,FormPalette> colorPaletteRegistry = new HashMap<String,FormPalette>(10);
		
		public static final String PALETTE_DEFAULT = "PALETTE_DEFAULT";
		public static final String PALETTE_PLAIN = "PALETTE_PLAIN";

		public static final String COLOR_WHITE = "COLOR_WHITE";
		public static final String COLOR_BLACK = "COLOR_BLACK";
		public static final String COLOR_DEFAULT_HEADER = "COLOR_DEFAULT_HEADER";
		public static final String COLOR_LIGHT_STEELBLUE1 = "COLOR_LIGHT_STEELBLUE1";
		public static final String COLOR_LIGHT_STEELBLUE2 = "COLOR_LIGHT_STEELBLUE2";
		public static final String COLOR_LIGHT_STEELBLUE3 = "COLOR_LIGHT_STEELBLUE3";
		public static final String COLOR_LIGHT_STEELBLUE4 = "COLOR_LIGHT_STEELBLUE4";
		public static final String COLOR_KHAKI1 = "COLOR_KHAKI1";
		public static final String COLOR_KHAKI2 = "COLOR_KHAKI2";
		public static final String COLOR_KHAKI3 = "COLOR_KHAKI3";
		public static final String COLOR_KHAKI4 = "COLOR_KHAKI4";
		public static final String COLOR_KHAKI5 = "COLOR_KHAKI5";
		public static final String COLOR_LEMON1 = "COLOR_LEMON1";
		public static final String COLOR_LEMON2 = "COLOR_LEMON2";
		public static final String COLOR_LEMON3 = "COLOR_LEMON3";
		public static final String COLOR_LEMON4 = "COLOR_LEMON4";
		public static final String COLOR_LEMON5 = "COLOR_LEMON5";
		public static final String COLOR_AZURE1 = "COLOR_AZURE1";
		public static final String COLOR_AZURE2 = "COLOR_AZURE2";
		public static final String COLOR_AZURE3 = "COLOR_AZURE3";
		public static final String COLOR_AZURE4 = "COLOR_AZURE4";
		public static final String COLOR_AZURE5 = "COLOR_AZURE5";
		public static final String COLOR_AZURE6 = "COLOR_AZURE6";
		public static final String COLOR_ROYALBLUE3 = "COLOR_ROYALBLUE3";
		public static final String COLOR_ROYALBLUE4 = "COLOR_ROYALBLUE4";
		public static final String COLOR_STEELBLUE3 = "COLOR_STEELBLUE3";
		public static final String COLOR_STEELBLUE4 = "COLOR_STEELBLUE4";
		public static final String COLOR_MISTYROSE1 = "COLOR_MISTYROSE1";
		/**
		 * These three keys are filled in createPatternPalette from values computed at run time (a
		 * shaded system colour and a tray shade) or from the fixed grey 165,165,165.
		 */
		public static final String COLOR_DARK_SHADOW = "dark_shadow";
		public static final String COLOR_TRAY_BACKGROUND= "trayBackground";
		public static final String COLOR_SECTION_DESCRIPTION="sectionDescription";
	    /**
	     * Minimum button width in pixels, five per character of the Apply label, so a 5-character
	     * label gives 25; setButtonLayoutData widens buttons to at least this.
	     */
	    public static final int WIDTH_BUTTON = PatternUIMessages.PatternBrowsingEditor_ButtonLabelApply.length()*5;
	    	
		/**
		 * Created in createFonts from the banner font's face name; titleFont is applied by
		 * createTitleComposite and createTitleLabel.
		 */
		public Font titleFont;
		public Font headerFont;
		public Font descriptionFont;
		public Font propertyFont;

	
		
		public Font getPropertyFont() {
			return propertyFont;
		}
		
	/**
	 * The superclass constructor must run first because createPatternPalette reads the FormColors
	 * it sets up; the fonts come after and do not depend on the palette.
	 */
	public FormToolkit(Display display) {
		super(display);
		createPatternPalette();
		createFonts();
	}
	/**
	 * Builds an expanded, collapsible section with a title bar, a bold title font taken from the
	 * parent's font, and a rounded outline. The section's border colour is copied into
	 * sectionTitleColor before the painter is attached, and every painter reads that one field, so
	 * all sections of this toolkit are outlined in the border colour of the latest section built.
	 * A non-blank description is shown in a wrapped label on a composite set as the description
	 * control; null or blank descriptions add nothing.
	 */
	public PatternGenerateEditorPagePOVSection createPOVSection(Composite parent, String text, String description,
			FormPalette palette) {
		PatternGenerateEditorPagePOVSection section = new PatternGenerateEditorPagePOVSection(parent, Section.TITLE_BAR|Section.EXPANDED|Section.TWISTIE);
		section.setText(text);
		section.marginHeight = 1;
		
		setSectionColors(section, palette);

		section.setFont(FormFonts.getInstance().getBoldFont(
				getColors().getDisplay(), parent.getFont()));

	
		if (section != null && !section.isDisposed()) {
			sectionTitleColor = section.getTitleBarBorderColor();
		}
		section.addListener(SWT.Paint, new GroupBorderPainter());
		if (description!= null && description.trim().length() >0) {
			// One column with left 5, top 1 and bottom 5 margins and no spacing, so the
			// description sits just under the title bar, slightly indented from the section edge.
			GridLayout glayout = new GridLayout(1, false);
			glayout.marginLeft=5;
			glayout.marginTop=1;
			glayout.marginRight=0;
			glayout.marginBottom=5;
			glayout.verticalSpacing=0;
			glayout.horizontalSpacing=0;
			glayout.marginHeight=0;
			Composite headClient = createComposite(section);
			// Both the composite and the label take the section background so the description does
			// not show as a differently coloured block.
			headClient.setBackground(section.getBackground());
			headClient
					.setLayout(glayout);
			headClient.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			Label additionalText = createLabel(headClient,
					description, SWT.WRAP);
			additionalText.setBackground(section.getBackground());
			additionalText.setForeground(palette.getSectionDescription());
		section.setDescriptionControl(headClient);
		}
		return section;
	}

	/**
	 * Adapts the section to the toolkit first, then sets the twistie decoration colours from the
	 * FormColors toolbar keys, and finally sets the four title bar colours from the palette;
	 * getToggle is null when a section has no twistie, hence the check.
	 */
	private void setSectionColors(PatternGenerateEditorPagePOVSection section, FormPalette palette) {
		ToggleHyperlink link = section.getToggle();
		adapt(section,true, true);
		FormColors colors = getColors();
		if (link != null) {
			link.setHoverDecorationColor(colors.getColor(IFormColors.TB_TOGGLE_HOVER));
			link.setDecorationColor(colors.getColor(IFormColors.TB_TOGGLE));
		}
		section.setTitleBarBackground(palette
				.getSectionTitleBackground());
		section.setTitleBarBorderColor(palette.getSectionTitleBorder());
		section.setTitleBarGradientBackground(palette
				.getSectionTitleGradientBackground());
		section.setTitleBarForeground(palette
				.getSectionTitleForeground());
	
	}
	
	/**
	 * Registers fixed RGB colours in FormColors and derives three more from the system widget
	 * background or a fixed grey. It then fills a single FormPalette from these and from the
	 * built-in FormColors keys, and stores it as PALETTE_DEFAULT.
	 */
	protected void createPatternPalette() {
	
		FormColors colors = getColors();

		colors.createColor(COLOR_WHITE,255,255,255);
		colors.createColor(COLOR_BLACK,0,0,0);
		colors.createColor(COLOR_LIGHT_STEELBLUE1,202,225,255);
		colors.createColor(COLOR_LIGHT_STEELBLUE4,110,123,139);
		colors.createColor(COLOR_KHAKI1,255,246,143);
		colors.createColor(COLOR_KHAKI2,238,230,133);
		colors.createColor(COLOR_KHAKI3,205,198,115);
		colors.createColor(COLOR_KHAKI4,139,134,78);
		colors.createColor(COLOR_KHAKI5,79,79,47);
		colors.createColor(COLOR_LEMON1,255,250,205);
		colors.createColor(COLOR_LEMON2,245,240,195);
		colors.createColor(COLOR_LEMON3,238,233,191);
		colors.createColor(COLOR_LEMON4,205,201,165);
		colors.createColor(COLOR_LEMON5,139,137,112);
		colors.createColor(COLOR_AZURE1,240,255,255);
		colors.createColor(COLOR_AZURE4,193,205,205);
		colors.createColor(COLOR_AZURE5,131,139,139);
		colors.createColor(COLOR_AZURE6,114,122,122);
		colors.createColor(COLOR_STEELBLUE3,79,148,205);
		colors.createColor(COLOR_STEELBLUE4,70,130,180);
		colors.createColor(COLOR_LIGHT_STEELBLUE2,188,210,238);
		colors.createColor(COLOR_LIGHT_STEELBLUE3,162,181,205);
		colors.createColor(COLOR_AZURE2,224,238,238);
		colors.createColor(COLOR_AZURE3,208,225,225);
		colors.createColor(COLOR_AZURE4,193,205,205);
		colors.createColor(COLOR_ROYALBLUE3,58,95,205);
		colors.createColor(COLOR_ROYALBLUE4,39,64,139);
		colors.createColor(COLOR_MISTYROSE1,255,228,225);


			
			
			FormPalette pal = new FormPalette();
	
		// Page and title colours come from the light steel blue range, while the section title
		// colours further down come from the built-in FormColors keys.
		pal.setPageBackground(colors.getColor(COLOR_LIGHT_STEELBLUE2));

		pal.setTitleBackground(colors.getColor(COLOR_LIGHT_STEELBLUE3));
		pal.setTitleForeground(colors.getColor(COLOR_WHITE));

		pal.setHeadeForeground(colors.getColor(COLOR_AZURE2));

		pal.setSectionBackground(colors.getColor(COLOR_AZURE3));
		pal.setSectionToggleColor(colors.getColor(COLOR_ROYALBLUE3));
		pal.setWatermarkBackground(colors.getColor(COLOR_MISTYROSE1));
		pal.setWatermarkForegColor(colors.getDisplay().getSystemColor(SWT.COLOR_DARK_GRAY));
		
		   
		// Base for the derived colours is the system widget background; Display.getCurrent() is
		// null off the UI thread, so this toolkit has to be built on the display thread.
		RGB shrgb = Display.getCurrent().getSystemColor(
				SWT.COLOR_WIDGET_BACKGROUND).getRGB();

		  
		
		PatternEditorUtils.getShadeRGB(shrgb, -0.09019605F);

		// The dark shadow is the widget background passed to getShadeRGB with factor -0.2,
		// registered under COLOR_DARK_SHADOW before the palette reads it back.
		RGB shadowRGB = PatternEditorUtils.getShadeRGB(shrgb, -0.2F);
		PatternEditorUtils.getShadeRGB(shrgb, -0.1921568F);
		

		 
	    colors.createColor(COLOR_DARK_SHADOW, shadowRGB);
	    pal.setDarkShadowColor(colors.getColor(COLOR_DARK_SHADOW));	
	
	
	    pal.setGradientFormTopColor(colors.getColor(IFormColors.H_GRADIENT_START));

	    pal.setGradientFormLineColor(colors.getColor(IFormColors.H_BOTTOM_KEYLINE1));
	    // The sash background depends on the colour scheme: with an inverted scheme it is the
	    // widget background shaded by -32/256, that is -0.125; otherwise it comes from
	    // getLightShade with arguments 2 and 3.
	    if (PatternEditorUtils.isInvertedColorScheme()) {
	    	colors.createColor(COLOR_TRAY_BACKGROUND, PatternEditorUtils.getShadeRGB(shrgb,(float) -32/256));
	      
	      }
	    else {	  
	    RGB oRGB = PatternEditorUtils.getLightShade(shrgb, 2, 3);  
	    colors.createColor(COLOR_TRAY_BACKGROUND, oRGB);
	    }
	    pal.setSashBackground(colors.getColor(COLOR_TRAY_BACKGROUND));	

	  
	// The TB_ keys read below are set up by this call, so it has to come before the section title
	// colours are taken; the title gradient reuses TB_BG, the same colour as the plain title
	// background.
	colors.initializeSectionToolBarColors();

		
		pal.setSectionTitleBackground(colors.getColor(IFormColors.TB_BG));
		pal.setSectionTitleBorder(colors.getColor(IFormColors.TB_BORDER));

		pal.setSectionTitleGradientBackground(colors
				.getColor(IFormColors.TB_BG));

		pal.setSectionTitleForeground(colors.getColor(IFormColors.TITLE));

	
	    colors.createColor(COLOR_SECTION_DESCRIPTION,165,165,165);
		pal.setSectionDescription(colors.getColor(COLOR_SECTION_DESCRIPTION));
	
	
		// Column 0 gets the title bar background and column 1 gets white; a single foreground is
		// added, so only getColumnForeground(0) is valid for this palette.
		pal.addColumnBackground(colors.getColor(IFormColors.TB_BG));
		pal.addColumnBackground(colors.getColor(COLOR_WHITE));
		pal.addColumnForeground(colors.getColor(COLOR_ROYALBLUE4));
		colorPaletteRegistry.put(PALETTE_DEFAULT, pal);
	}


			    	  

	/**
	 * Returns null for any ID that has not been put in the registry.
	 */
	public FormPalette getFormPalette(String id) {
		FormPalette tf  = colorPaletteRegistry.get(id);
		return tf;
	}
	 
	protected void createFonts(){
		// Only the face name of the first FontData entry is used; sizes and styles are fixed: 12
		// bold for the title, 9 bold for the header, 8 bold for properties and 8 italic for
		// descriptions. Each call makes new Font objects and overwrites the fields.
		FontData fontData[]=JFaceResources.getFontRegistry().get(JFaceResources.BANNER_FONT).getFontData();
		// Set title font
		titleFont =new Font(getColors().getDisplay(),fontData[0].getName(),12,SWT.BOLD);
		headerFont =new Font(getColors().getDisplay(),fontData[0].getName(),9,SWT.BOLD);
		propertyFont = new Font(getColors().getDisplay(),fontData[0].getName(),8,SWT.BOLD);
		descriptionFont =new Font(getColors().getDisplay(),fontData[0].getName(),8,SWT.ITALIC);

	
	}
	

		
	 /**
	  * Creates a form that fills its GridLayout cell, with the title font, the given image and the
	  * toolkit's heading decoration; its body gets a one-column layout with zero margins so
	  * children line up with the form edges.
	  */
	 public Form createTitleComposite(Composite parent,Image image){
		 	Form  header = createForm(parent);
			header.setLayoutData(new GridData(GridData.FILL_BOTH));
			header.setFont(titleFont);
			header.setImage(image);
			 decorateFormHeading(header);
			 GridLayout headlayout=new GridLayout(1,false);
			 headlayout.marginHeight=0;
			 headlayout.marginWidth=0;
			 Composite body =header.getBody();
			 body.setLayout(headlayout);
			 GridData datah= new GridData(GridData.FILL_HORIZONTAL);
			 body.setLayoutData(datah);
			 return header;
	 }
	 
	 
	 
	 
	 protected FormPalette getPalette() {
			FormPalette palette = getFormPalette(FormToolkit.PALETTE_DEFAULT);
			return palette;
		}
	
	 
	    /**
  	   * Creates a subtitle label in the head of the form.
  	   * 
  	   * @param parent
  	   *            the form
  	   * @return the subtitle label, or null if the text is empty
  	   */
  	  public Label createSubtitleLabel(Form parent, String titleStr,FormPalette palette) {
  		if (titleStr== null || titleStr.trim().length()==0) {
  		   return 	null;	
  		}
  		  // The subtitle uses the palette's section title foreground and is installed as the
  		  // form's head client, so it sits in the form header.
  		  Color headeForegColor = palette.getSectionTitleForeground();
  		 Label la = new Label(parent.getHead(), SWT.WRAP);
  		 la.setText(titleStr);
  		 la.setForeground(headeForegColor);
      	 parent.setHeadClient(la);
  		 return la;    
  	  }
  	
  	  /**
  	   * Unlike createSubtitleLabel, this label is not placed in a form head: it is a plain wrapped
  	   * label in the given parent, using titleFont, the page background and the title foreground;
  	   * null or blank text returns null and creates nothing.
  	   */
  	  public Label createTitleLabel(Composite parent, String titleStr,FormPalette palette) {
  		if (titleStr== null || titleStr.trim().length()==0) {
   		   return 	null;	
   		}
  		  Color titleBackColor = palette.getPageBackground();
  		  Color titleForegColor = palette.getTitleForeground();
  		  
  		 Label la = new Label(parent, SWT.WRAP);
  		 la.setFont(titleFont);
  		 la.setText(titleStr);
  		 la.setBackground(titleBackColor);
  		 la.setForeground(titleForegColor);
  		 return la;
  	  }
  	  
  	  @Override
  	  public Label createSeparator(Composite parent,
  				int orientation) {
  			// The superclass separator gets GridData that fills and grabs horizontal space, so it
  			// spans the parent's full width; the parent must use GridLayout.
  			Label separator = super.createSeparator(parent,orientation);
  			GridData gdata = new GridData();
  			gdata.horizontalAlignment = GridData.FILL;
  			gdata.grabExcessHorizontalSpace=true;
  			separator.setLayoutData(gdata);
  			return separator;
  		}
	/**
	 * Paint listener for sections that draws a rounded rectangle with 10-pixel corner arcs around
	 * the whole widget. Width and height are reduced by 1 so the right and bottom lines fall
	 * inside the widget; when sectionTitleColor is null the GC's current foreground is used.
	 */
	public final  class GroupBorderPainter implements Listener {
		public void handleEvent(Event e) {
			Point size = ((Composite) e.widget).getSize();
			GC gc = e.gc;		
			
			if (sectionTitleColor!=null) {
				gc.setForeground(sectionTitleColor);
			}
			gc.drawRoundRectangle(0, 0, size.x - 1, size.y - 1, 10, 10);
			
		}
	}
	/**
	 * Border colour shared by every GroupBorderPainter of this toolkit; createPOVSection writes it
	 * and each paint reads it.
	 */
	protected Color sectionTitleColor;

	public void setButtonLayoutData(Button button) {
        GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
        Point minSize = button.computeSize(SWT.DEFAULT, SWT.DEFAULT, true);
        // The width is the larger of WIDTH_BUTTON and the button's preferred width, so labels are
        // not clipped: with WIDTH_BUTTON at 25 and a preferred width of 60 the hint is 60, while a
        // preferred width of 18 gives 25.
        data.widthHint = Math.max(WIDTH_BUTTON, minSize.x);
        button.setLayoutData(data);
    }
    
	
	
    /**
     * Sets the layout data of a column control depending on its column index.
     * 
     * @param column
     *            the control to be laid out.
     */
    public void setColumnLayoutData(Control column,int columnIndex,boolean twoColumns) {
    	// Column 0 fills vertically without grabbing extra width, and in single-column mode it
    	// also gets a width hint of 150; every other index fills horizontally. In two-column mode
    	// any index spans 2 cells, so (0, true) gives a vertical-fill cell across two columns with
    	// no width hint.
    	GridData data = null;
    	 
    	switch(columnIndex) {
    	  case 0:
    		  data = new GridData(GridData.FILL_VERTICAL);
              data.grabExcessHorizontalSpace=false;
              if (twoColumns==false) {
            	  data.widthHint=150;
              }
              break;
    	  default :
              data = new GridData(GridData.FILL_HORIZONTAL);
              break;    	
    	}
    	 
        if (data != null ) {
        	if (twoColumns==true) {
        	   data.horizontalSpan=2;
            }
            column.setLayoutData(data);
        }
    }


    /**
     * Creates a scrolled composite that expands horizontally and vertically
     * and shows the focused control.
     */
    public  ScrolledComposite createScrolledComposite(Composite parent, int style) {
        // Expands to fill both directions and scrolls to show the focused control; the content and
        // its minimum size are left for the caller to set.
        ScrolledComposite  sc = new ScrolledComposite(parent, style);
        sc.setShowFocusedControl(true);
        sc.setExpandHorizontal(true);
        sc.setExpandVertical(true);
        adapt(sc);
        return sc;
    }
    
    /**
     * OK, INFO and any unknown severity map to the info image; only WARNING and ERROR get their
     * own images.
     */
    public Image getStatusImage(int statusType) {
    	ISharedImages images = PlatformUI.getWorkbench().getSharedImages();
    	switch (statusType) {	
    		case IStatus.OK: return images.getImage(ISharedImages.IMG_OBJS_INFO_TSK);
    		case IStatus.INFO : return images.getImage(ISharedImages.IMG_OBJS_INFO_TSK);
    		case IStatus.WARNING:return images.getImage(ISharedImages.IMG_OBJS_WARN_TSK);
            case IStatus.ERROR:return images.getImage(ISharedImages.IMG_OBJS_ERROR_TSK);
    		default : return images.getImage(ISharedImages.IMG_OBJS_INFO_TSK);
    	}
    }
    
    /**
     * OK and INFO share the COLOR_DEFAULT_HEADER entry, WARNING uses dark magenta and ERROR dark
     * red from the system colours; any other severity, such as IStatus.CANCEL, returns null, so
     * callers must allow for a null colour.
     */
    public Color getStatusColor(int statusType) {
    	switch (statusType) {	
    		case IStatus.OK: return getColors().getColor(COLOR_DEFAULT_HEADER);
    		case IStatus.INFO : return getColors().getColor(COLOR_DEFAULT_HEADER);
    		case IStatus.WARNING:return getColors().getDisplay().getSystemColor(SWT.COLOR_DARK_MAGENTA);
            case IStatus.ERROR:return getColors().getDisplay().getSystemColor(SWT.COLOR_DARK_RED);
    		default : return null;
    	}
    }
    
	public Label createStatusArea(Composite parent) {
  		
  		
        // The widgets are created with the plugin's shared toolkit rather than this instance; the
        // returned label starts empty and fills the width of a one-column composite, ready for
        // status text.
        FormToolkit toolkit2=PatternsUIPlugin.getInstance().getToolkit();
	   
	    GridLayout alayout = new GridLayout(1, false);
	     Composite alfaArea = toolkit2.createComposite(parent, SWT.NULL);
		alfaArea.setLayout(alayout);
		alfaArea.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
	    Label alfaLabel = toolkit2.createLabel(alfaArea,"");
	    alfaLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
	    return alfaLabel;
  		}
	 
  	  public Composite createButtonArea(Composite composite, int alignment) {
  		  // Three columns with 5-pixel side margins; alignment is passed as GridData style bits,
  		  // for example HORIZONTAL_ALIGN_BEGINNING from the one-argument overload, and the area
  		  // copies the parent's font.
  		  GridLayout gridLayout = new GridLayout();
  		  gridLayout.numColumns = 3;
  		  gridLayout.marginWidth = 5;
  		  Composite buttonArea = createComposite(composite, SWT.NULL);
  		  buttonArea.setLayout(gridLayout);
  		  buttonArea.setLayoutData(new GridData(alignment));
  		  buttonArea.setFont(composite.getFont());
  		
  		  return buttonArea;
  	  }
	      /**
	   * Creates the button area, aligned to the beginning.
	   * 
	   * @param parent
	   *            the parent composite
	   * @return the button area composite
	   */
	  public Composite createButtonArea(Composite parent) {
		return createButtonArea(parent, GridData.HORIZONTAL_ALIGN_BEGINNING);
	  }
	  
	  
	    /**
	  	   * Creates a subtitle link in the head of the form.
	  	   * 
	  	   * @param parent
	  	   *            the form
	  	   * @return the subtitle link, or null if the text is empty
	  	   */
	  	  public Link createSubtitleLink(Form parent, String titleStr,FormPalette palette) {
	  		if (titleStr== null || titleStr.trim().length()==0) {
	  		   return 	null;	
	  		}
	  		  // Works like createSubtitleLabel but uses an SWT Link, so anchor-tagged text becomes
	  		  // clickable; selection listeners are left to the caller.
	  		  Color headeForegColor = palette.getSectionTitleForeground();
	  		 Link la = new Link(parent.getHead(), SWT.WRAP);
	  		 la.setText(titleStr);
	  		 la.setForeground(headeForegColor);
	      	 parent.setHeadClient(la);
	  		 return la;    
	  	  }
	  	
}
