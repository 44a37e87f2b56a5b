/*
 * A workbench preference page that edits two connection line colors, one for outcomes and one for
 * action references. Each color is shown as a swatch image on a push button, and clicking the
 * button opens a color chooser. The chosen RGB is held in a page field and is written to the
 * preference provider only by performOk. The provider is looked up by the provider's class name
 * each time it is needed. createContents builds the buttons and images before setInitialValues
 * paints them, and performDefaults repaints them with the provider's defaults without saving.
 */
package com.ibm.etools.model2.faces.graphical.providers.preferences;

import com.ibm.etools.model2.faces.nls.ResourceHandler;
import com.ibm.etools.web.diagram.contributions.preference.providers.WebDiagramPreferencesProviderContributionManager;
import com.ibm.etools.web.diagram.providers.preference.IWebDiagramPreferenceProvider;

import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.ColorDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

/**
 * Preference page for the line colors of Faces outcome and action reference
 * connections. The values are read from and written to the Faces providers
 * preference provider.
 */

public class FacesProvidersPreferencesPage extends PreferencePage implements IWorkbenchPreferencePage {

	/**
	 * The swatch size is shared by both buttons and read by updateColorImage; it is recomputed for
	 * each button from the same group font, so both swatches get the same value.
	 */
	private Point fExtent;
	/**
	 * The last Color created for a swatch; only one is kept, and the previous one is disposed each
	 * time a new one is made.
	 */
	private Color fColor;
	Button fFacesOutcomeLineColorButton;
	RGB fFacesOutcomeColorValue;
	Image fFacesOutcomeImage;
	
	Button fFacesActionRefLineColorButton;
	RGB fFacesActionRefColorValue;
	Image fFacesActionRefImage;

	/**
	 * Create the preference page
	 */
	public  FacesProvidersPreferencesPage() {
		super();
	}

	protected Control createContents(Composite parent) {
		Composite container = new Composite(parent, SWT.NONE);
		GridLayout gL = new GridLayout();
		container.setLayout(gL);

		GridData gd = new GridData();
        gd.verticalAlignment = GridData.FILL;
        gd.horizontalAlignment = GridData.FILL;
		container.setLayoutData(gd);
		
		createLineColorTypeArea(container);
        // Must run after the widgets exist, since it paints into the two images and sets them on
        // the buttons.
        setInitialValues();

		return container;
	}

	private void createLineColorTypeArea(Composite parent) 
    {
        Group group = new Group(parent, SWT.SHADOW_ETCHED_IN);
        group.setText(ResourceHandler.getString("Preferences.line.representation")); //$NON-NLS-1$
        GridLayout layout = new GridLayout();
        // Two columns give each row a label that takes the spare width and a swatch button beside
        // it.
        layout.numColumns = 2;
        group.setLayout(layout);
        GridData data = new GridData();
        data.horizontalAlignment = GridData.FILL;
        data.grabExcessHorizontalSpace = true;
        group.setLayoutData(data);
        
        createFacesOutcomeLineColorArea(group);
        createFacesActionRefLineColorArea(group);
    }
    
	private void createFacesOutcomeLineColorArea(Group group) 
	{
        Label label = new Label(group, SWT.LEFT);
        label.setText(ResourceHandler.getString("Preferences.faces.outcome.line.color")); //$NON-NLS-1$
        GridData data = new GridData();
        data.horizontalAlignment = GridData.FILL;
        data.grabExcessHorizontalSpace = true;
        label.setLayoutData(data);
        fFacesOutcomeLineColorButton = new Button(group, SWT.PUSH);
        fExtent = computeImageSize(group);
        // The new image is first filled with the button background, so it looks blank until
        // setInitialValues paints the real color.
        fFacesOutcomeImage= new Image(group.getDisplay(), fExtent.x, fExtent.y);
        GC gc = new GC(fFacesOutcomeImage);
        gc.setBackground(fFacesOutcomeLineColorButton.getBackground());
        gc.fillRectangle(0, 0, fExtent.x, fExtent.y);
        gc.dispose();
        fFacesOutcomeLineColorButton.setImage(fFacesOutcomeImage);
        fFacesOutcomeLineColorButton.addSelectionListener(new SelectionAdapter() {
             public void widgetSelected(SelectionEvent event) {
               // The chooser starts at the current value; open returns null on cancel, which
               // leaves the value and the swatch unchanged.
               ColorDialog colorChooser = new ColorDialog(fFacesOutcomeLineColorButton.getShell());
               colorChooser.setRGB(fFacesOutcomeColorValue);
               RGB newColor = colorChooser.open();
               if (newColor != null) {
                   fFacesOutcomeColorValue = newColor;
                   // Repaints the same image object in place rather than creating a new image.
                   updateColorImage(fFacesOutcomeLineColorButton,fFacesOutcomeColorValue,fFacesOutcomeImage);
               } // if
             } // widgetSelected
          });
     }

	private void createFacesActionRefLineColorArea(Group group) 
	{
        Label label = new Label(group, SWT.LEFT);
        label.setText(ResourceHandler.getString("Preferences.faces.action.ref.line.color")); //$NON-NLS-1$
        GridData data = new GridData();
        data.horizontalAlignment = GridData.FILL;
        data.grabExcessHorizontalSpace = true;
        label.setLayoutData(data);
        fFacesActionRefLineColorButton = new Button(group, SWT.PUSH);
        fExtent = computeImageSize(group);
        fFacesActionRefImage = new Image(group.getDisplay(), fExtent.x, fExtent.y);
        GC gc = new GC(fFacesActionRefImage);
        gc.setBackground(fFacesActionRefLineColorButton.getBackground());
        gc.fillRectangle(0, 0, fExtent.x, fExtent.y);
        gc.dispose();
        fFacesActionRefLineColorButton.setImage(fFacesActionRefImage);
        fFacesActionRefLineColorButton.addSelectionListener(new SelectionAdapter() {
             public void widgetSelected(SelectionEvent event) {
               // Same flow as the outcome button, but it works on the action-reference value and
               // image.
               ColorDialog colorChooser = new ColorDialog(fFacesActionRefLineColorButton.getShell());
               colorChooser.setRGB(fFacesActionRefColorValue);
               RGB newColor = colorChooser.open();
               if (newColor != null) {
                   fFacesActionRefColorValue = newColor;
                   updateColorImage(fFacesActionRefLineColorButton,fFacesActionRefColorValue,fFacesActionRefImage);
               } // if
             } // widgetSelected
          });
     }

    /**
     * With a 39x15 extent, the border is drawn at (0,2) with size 38x11 and the color is filled at
     * (1,3) with size 37x10, which leaves a one-pixel black frame with a two-pixel margin above
     * and below.
     */
    protected void updateColorImage(Button button, RGB color, Image image) 
    {
        Display display = button.getDisplay();
        GC gc = new GC(image);

        gc.setForeground(display.getSystemColor(SWT.COLOR_BLACK));
        gc.drawRectangle(0, 2, fExtent.x - 1, fExtent.y - 4);

        // SWT colors hold system resources, so the previous swatch color is released before the
        // new one replaces it.
        if (fColor != null) fColor.dispose();
        fColor = new Color(display, color);

        gc.setBackground(fColor);
        gc.fillRectangle(1, 3, fExtent.x - 2, fExtent.y - 5);
        gc.dispose();

        // Setting the image again makes the button show the repainted pixels.
        button.setImage(image);
     }
    
    /**
     * The width is three times the height minus six: a default-font height of 14 gives a 36x14
     * swatch.
     */
    protected Point computeImageSize(Control control) {
        GC gc = new GC(control); 
        Font f = JFaceResources.getFontRegistry().get(JFaceResources.DEFAULT_FONT);
        gc.setFont(f);
        int height= gc.getFontMetrics().getHeight();
        gc.dispose();
        return new Point(height*3-6, height);
    }
   
    public void setInitialValues() 
    {
        IWebDiagramPreferenceProvider pref = getPreferences();
        RGB lineRGB = (RGB) pref.getPreferenceValue(IFacesProvidersPreferenceConstants.FACES_OUTCOME_LINE_COLOR);
        // If the provider has no value, the swatch falls back to black, the provider's shared
        // fallback constant.
        if (lineRGB == null) lineRGB = FacesProvidersPreferencesProvider.COLOR_DEFAULT_DEFAULT; 
        
        this.fFacesOutcomeColorValue = lineRGB;
        this.updateColorImage(this.fFacesOutcomeLineColorButton,fFacesOutcomeColorValue,this.fFacesOutcomeImage);
        
        lineRGB = (RGB) pref.getPreferenceValue(IFacesProvidersPreferenceConstants.FACES_ACTION_REF_LINE_COLOR);
        if (lineRGB == null) lineRGB = FacesProvidersPreferencesProvider.COLOR_DEFAULT_DEFAULT; 
        
        this.fFacesActionRefColorValue = lineRGB;
        this.updateColorImage(this.fFacesActionRefLineColorButton,fFacesActionRefColorValue,this.fFacesActionRefImage);
    } 
    
	/**
	 * Each color is written only when it differs from the stored value; returning true lets the
	 * page close.
	 */
	public boolean performOk() 
	{
        IWebDiagramPreferenceProvider pref = getPreferences();
        RGB lineRGB = (RGB) pref.getPreferenceValue(IFacesProvidersPreferenceConstants.FACES_OUTCOME_LINE_COLOR); 
        if (!lineRGB.equals(fFacesOutcomeColorValue)) {
           pref.setPreferenceValue(IFacesProvidersPreferenceConstants.FACES_OUTCOME_LINE_COLOR,this.fFacesOutcomeColorValue);
        } // ENDIF
        
        lineRGB = (RGB) pref.getPreferenceValue(IFacesProvidersPreferenceConstants.FACES_ACTION_REF_LINE_COLOR); 
        if (!lineRGB.equals(fFacesActionRefColorValue)) {
           pref.setPreferenceValue(IFacesProvidersPreferenceConstants.FACES_ACTION_REF_LINE_COLOR,this.fFacesActionRefColorValue);
        } // ENDIF
        
        return true;
	}
    
    /**
     * Only the page fields and swatches change here; the defaults reach the stored preferences
     * when performOk runs.
     */
    protected void performDefaults() 
    {
        IWebDiagramPreferenceProvider pref = getPreferences();

        fFacesOutcomeColorValue = (RGB) pref.getDefaultValue(IFacesProvidersPreferenceConstants.FACES_OUTCOME_LINE_COLOR);
        this.updateColorImage(this.fFacesOutcomeLineColorButton,fFacesOutcomeColorValue,this.fFacesOutcomeImage);

        fFacesActionRefColorValue = (RGB) pref.getDefaultValue(IFacesProvidersPreferenceConstants.FACES_ACTION_REF_LINE_COLOR);
        this.updateColorImage(this.fFacesActionRefLineColorButton,fFacesActionRefColorValue,this.fFacesActionRefImage);

    } 
   
    /**
     * The provider is found through the contribution manager under the provider's fully qualified
     * class name.
     */
    protected IWebDiagramPreferenceProvider getPreferences() 
    {
        return WebDiagramPreferencesProviderContributionManager.getPreferenceProviderInstance(FacesProvidersPreferencesProvider.class.getName());
    } 
    
	/**
	 * Nothing to set up; all state is built in createContents.
	 */
	public void init(IWorkbench workbench) 
    {
	}

}
