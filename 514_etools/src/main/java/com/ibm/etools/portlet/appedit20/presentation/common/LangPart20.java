/*
 * Builds a language row of a label, a read-only combo and a filter button, either through a
 * WidgetFactory (flat UI) or with plain SWT widgets, and keeps the chosen language in step with a
 * PortletInfoManager20 and with registered sections and dialogs. The language list and the
 * registry of created parts are static, so every instance shares them. The first initialize fills
 * the list from the portlet application model plus the JVM default locale, and the filter dialog
 * replaces it and tells the other registered parts to reload. createPart must run before any
 * method that touches the widgets.
 */
package com.ibm.etools.portlet.appedit20.presentation.common;

import com.ibm.etools.emf.workbench.ui.custom.widgets.ExtendedEditorPageSection;
import com.ibm.etools.portlet.PortletArtifactEdit;
import com.ibm.etools.portlet.appedit.dialogs.AbstractDialogWithLang;
import com.ibm.etools.portlet.appedit.dialogs.LangFilterDialog;
import com.ibm.etools.portlet.appedit.internal.LanguageProvider;
import com.ibm.etools.portlet.appedit.nls.PortletAppEditUI;
import com.ibm.etools.portlet.appedit.plugin.PortletApplicationPlugin;
import com.ibm.etools.portlet.appedit.presentation.common.NLChangeListener;
import com.ibm.etools.portlet.appedit.util.UIPartsUtil;
import com.ibm.etools.portlet.appedit20.presentation.PortletInfoManager20;
import com.ibm.etools.portlet.appedit20.util.PortletapplicationUtil20;
import com.ibm.etools.webtools.flatui.WidgetFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class LangPart20 implements LanguageProvider, NLChangeListener {


	private CCombo fLangCombo;
	private Button fFilterButton;
	private String selectedLang;
	private List listeners;
	private WidgetFactory fWf;
	private PortletArtifactEdit  fEditModel;
	private Label fLangLabel;
	/**
	 * Shared by all instances: null until the first initialize, and set back to null when a flat
	 * combo is disposed, so the next part rebuilds it from the model.
	 */
	private static List fLangs;
	/**
	 * Each part whose initialize has run, so that a filter change made in one part can reload the
	 * combos of the others.
	 */
	private static List fAllLangProvider;
	private PortletInfoManager20 fRManager;
	
	/**
	 * Set only by the constructors that take a WidgetFactory, and it decides which creation method
	 * createPart uses.
	 */
	private boolean onFlat;	
	
	public LangPart20(PortletArtifactEdit editModel)
	{
		super();
		fEditModel = editModel;
	}
	
	/**
	 * 
	 * @param editModel
	 * @param manager PortletInfoManager20
	 */
	public LangPart20(PortletArtifactEdit editModel, PortletInfoManager20 manager)
	{
		super();
		fEditModel = editModel;
		fRManager = manager;
	}
	
	public LangPart20(WidgetFactory wf, PortletArtifactEdit editModel)
	{
		super();
		fWf = wf;
		fEditModel = editModel;
		onFlat = true;
	}
	
	/**
	 * 
	 * @param wf
	 * @param editModel
	 * @param manager	PortletInfoManager20
	 */
	public LangPart20(WidgetFactory wf, PortletArtifactEdit editModel, PortletInfoManager20 manager)
	{
		super();
		fWf = wf;
		fEditModel = editModel;
		fRManager = manager;
		onFlat = true;
	}	
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.portlet.appedit.internal.LanguageProvider#getSelectedLang()
	 */	
	@Override
	public String getSelectedLang()
	{
		// A missing or disabled combo yields null, the same answer as the default label.
		if( fLangCombo == null || !fLangCombo.getEnabled() )
			return null;
		
		int index = fLangCombo.getSelectionIndex();
		// With nothing selected, item 0 is read; that is the default label, so the result is null.
		if( index == -1 )
			index = 0;		
		String lang = fLangCombo.getItem( index );
		if( LanguageProvider.defaultLangLabel.equals( lang ) )
			return null;
		return lang;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.portlet.appedit.internal.LanguageProvider#selectLang(java.lang.String)
	 */	
	@Override
	public void selectLang(String xmlLang)
	{
		// Does nothing when the combo is disabled; when no item matches, the current selection is
		// left as it is.
		if( fLangCombo == null || !fLangCombo.getEnabled() )
			return;
				
		int sz = fLangCombo.getItemCount();
		String lang;
		for( int i=0; i<sz; i++ )
		{
			lang = fLangCombo.getItem( i );
			if( lang.equals( xmlLang ) )
			{
				fLangCombo.select( i );
				return;
			}
		}		
	}

	public Composite createPart( Composite parent, int numColumns )
	{
		Composite comp = null;
		
		if( onFlat )
		{			
			comp = createLangFlatPartArea(parent, numColumns);			
		}
		else
		{			
			comp = createLangPartArea(parent, numColumns);
		}
		return comp;
	}
	/**
	 * Create Language selection widget area for Flat UI
	 */
	protected Composite createLangFlatPartArea(Composite parent, int numColumns) {

		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = numColumns;

		GridLayout gl = new GridLayout();
		gl.numColumns = 3;
		gl.verticalSpacing = 7;		
		gl.horizontalSpacing = 6;
		
		Composite container = fWf.createComposite(parent, SWT.NONE);
		container.setLayout(gl);
		container.setLayoutData(gd);

		fLangLabel = fWf.createLabel( container,  PortletAppEditUI._UI_Language_2);
		gd=new GridData();
		fLangLabel.setLayoutData(gd);
		
		fLangCombo = fWf.createCCombo( container );		
		fLangCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		fFilterButton = fWf.createButton(container, PortletAppEditUI._UI_Filter___, SWT.PUSH);	
		
		fWf.paintBordersFor( container );
		
		// Both widgets start disabled; setEnable(true) turns them on and selects the default
		// label.
		fLangCombo.setEnabled( false );
		fFilterButton.setEnabled( false );
			
		initialize();

		// The flat dispose clears both shared lists as a whole instead of removing just this part
		// from the registry.
		fLangCombo.addDisposeListener(new DisposeListener() {

			public void widgetDisposed(org.eclipse.swt.events.DisposeEvent event) {

				fLangs = null;
				fAllLangProvider = null;
			}
		});	
		return container;
	}
	
	/**
	 * Create Language selection widget area for standard SWT UI
	 */
	protected Composite createLangPartArea(Composite parent, int numColumns){
	

	GridData gd = new GridData(GridData.FILL_HORIZONTAL);
	gd.horizontalSpan = numColumns;

	GridLayout gl = new GridLayout();
	gl.numColumns = 3;

	// Begin creating UI objects
	Composite container = null;
	container = UIPartsUtil.createComposite(parent, SWT.NONE, gl, gd);

	fLangLabel = new Label( container, SWT.NONE);
	fLangLabel.setText( 
			PortletAppEditUI._UI_Language_2);
	gd=new GridData();
	fLangLabel.setLayoutData(gd);
	fLangCombo = new CCombo(container, SWT.BORDER | SWT.READ_ONLY);
	// The temporary Combo exists only to lend its background color to the CCombo and is disposed
	// at once.
	final Combo c = new Combo(container, SWT.BORDER | SWT.READ_ONLY);
	fLangCombo.setBackground(c.getBackground());
	c.dispose();
	fLangCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
	Point prefSize = fLangCombo.computeSize(SWT.DEFAULT, SWT.DEFAULT);
	fLangCombo.setSize(prefSize);
	fFilterButton = new Button(container, SWT.PUSH);
	fFilterButton.setText( 
			PortletAppEditUI._UI_Filter___2);
	
	// initialize before compose finish.
	initialize();
	
	fLangCombo.addDisposeListener( new DisposeListener(){
		  public void widgetDisposed(DisposeEvent event )
		  {
		    // The standard dispose removes only this part, leaving the shared language list in
		    // place for the other parts.
		    fAllLangProvider.remove(LangPart20.this);
		  }
		});	

	return container;
	}

	/*
	  *  Adds the listeners and fills the language combo.
	  */
	private void initialize() {

	fLangCombo.addSelectionListener( new SelectionAdapter() {
		  public void widgetSelected( SelectionEvent e )
		  {
		    // The raw combo text is stored, so the default label itself, not null, is passed to
		    // the manager, whose setCurrentLanguage notifies its NLChangeListeners as a locale
		    // change.
		    LangPart20.this.selectedLang = LangPart20.this.fLangCombo.getText();		    		    
		    if(LangPart20.this.fRManager != null){
		    	LangPart20.this.fRManager.setCurrentLanguage(LangPart20.this.selectedLang);
		    }
		    fireLangSelectionChanged();
		  }
		});

//	 List collection
	if( fLangs == null )
	{
		// Reached only by the first part to initialize; later parts skip this block and reuse the
		// shared list.
		List langs = PortletapplicationUtil20.collectLanguagesUnder( fEditModel.getPortletAppModel() );
	
		// check java default locale is needed to add
		Locale defaultLocale = Locale.getDefault();
		if( defaultLocale != null )
		{
			// The JVM default locale is added only when its language code is not already present
			// and the locale is among Locale.getAvailableLocales.
			String code = PortletapplicationUtil20.locale2lang(defaultLocale);
			if( !langs.contains(code) )
			{
				Locale[] allLocales = Locale.getAvailableLocales();
				boolean found = false;
				for( int i=0; i<allLocales.length ; i++ )
				{
					if( allLocales[i].equals(defaultLocale) )
					{
						found = true;
						break;
					}
				}
				if( found )
				{
					langs.add(code);
				}
			}
		}
		fLangs = langs;
		setLangsToCombo( langs );
	}
	// Fills the combo from the shared list, which is how parts created after the first one get
	// their items.
	setLangsToCombo(fLangs);
	fFilterButton.addSelectionListener(
					new SelectionAdapter() {
						public void widgetSelected(SelectionEvent e) {
							handleButtonSelected(e);
					 	}
					}

	);

	if( fAllLangProvider == null )
		fAllLangProvider = new ArrayList();
	
	fAllLangProvider.add(this);
	}
	/**
	 * Opens the language filter dialog and applies the chosen languages.
	 */
	protected void handleButtonSelected(SelectionEvent e) {

	LangFilterDialog dialog = new LangFilterDialog(fFilterButton.getShell());
	// The dialog starts with the combo's current items preselected, and the default label is one
	// of them.
	List initialSelections = Arrays.asList(fLangCombo.getItems());
	dialog.setInitialElementSelections(initialSelections);

	if (dialog.open() == Window.OK) {

		Object[] results = dialog.getResult();

		Arrays.sort(results);
		// The sorted choice replaces the shared list, and this combo is reset to the default label
		// before the other parts and the manager are told.
		fLangs = Arrays.asList(results);
		setLangsToCombo(fLangs);
		fLangCombo.select(0);
		selectedLang = LanguageProvider.defaultLangLabel;
		selectLang( selectedLang );
		
		Iterator ite = fAllLangProvider.iterator();
		LanguageProvider provider;
		while( ite.hasNext() )
		{
			provider = (LanguageProvider) ite.next();
			// This part is skipped because its own combo was already refilled just above.
			if( !provider.equals(this) )
				provider.updateContents();
		}
		if( fRManager != null )
			fRManager.setCurrentLanguage(selectedLang);
	
		fireLangSelectionChanged();
	}
	}

	/**
	 * Fills the combo with the default label and the sorted languages.
	 * @param selections List
	 */
	private void setLangsToCombo(List selections) {
		try {
			fLangCombo.removeAll();
			// The default label is always the first entry, followed by the sorted languages; a
			// non-String element raises ClassCastException, which is logged and leaves the combo
			// only partly filled.
			fLangCombo.add(LanguageProvider.defaultLangLabel);

			Object[] langs = selections.toArray();
			Arrays.sort(langs);
			for (int i = 0; i < langs.length; i++)
				fLangCombo.add((String) langs[i]);
		} catch (ClassCastException e) {
			PortletApplicationPlugin.getLogger().log(e);
		}
	}
	
	public void addLangSelectionListener( ExtendedEditorPageSection listener ){

		if (listener != null) {
			if (listeners == null)
				listeners = new ArrayList();
			listeners.add(listener);
		}
	
	}

	public void addLangSelectionListener( AbstractDialogWithLang listener ){

		if (listener != null) {
			if (listeners == null)
				listeners = new ArrayList();
			listeners.add(listener);
		}
	
	}


	protected void fireLangSelectionChanged()
	{
		if( listeners == null )
			return;

		Iterator ite = listeners.iterator();
		Object obj;
		while( ite.hasNext() )
		{
			obj = ite.next();
			// Listeners come in two kinds: sections are refreshed and dialogs get
			// handleLangChanged; any other object is ignored.
			if( obj instanceof ExtendedEditorPageSection )
			{
				( (ExtendedEditorPageSection) obj).refresh();
			}
			else if( obj instanceof AbstractDialogWithLang )
			{
				( (AbstractDialogWithLang)obj ).handleLangChanged();
			}
		}
	}


	/**
	 * Enables or disables the language combo and the filter button.
	 */
	public void setEnable(boolean b)
	{
		if( fLangCombo.isDisposed() || fFilterButton.isDisposed() )
			return;
		
		// XOR is true only when the requested state differs from the current one, for example
		// enabled combo and b false; otherwise nothing changes, including the selection.
		boolean stateChanged = fLangCombo.getEnabled() ^ b;
		if (stateChanged) {
			fLangCombo.setEnabled(b);
			fFilterButton.setEnabled(b);
		}
		if (stateChanged) {
			if (b) {
				selectLang(LanguageProvider.defaultLangLabel);
			} else {
				// Clearing the selection while disabled leaves getSelectedLang returning null
				// either way.
				fLangCombo.select(-1);
			}
		}	
	}
	
	public void setLabelWidth( int w )
	{
		if( fLangLabel != null )
		{
			// This relies on the GridData that was set on the label when the part was created.
			GridData data = (GridData) fLangLabel.getLayoutData();
			data.widthHint = w;
			fLangLabel.setLayoutData(data);
		}
	}
	
	public int getLabelWidth()
	{
		if( fLangLabel != null )
			return fLangLabel.computeSize(SWT.DEFAULT, SWT.DEFAULT).x;
		
		return 0;
	}
	
	@Override
	public void updateWithBundleName(String name) {

	}

	@Override
	public void updateWithLocale(String externalLocale) {
		// The manager's locale string is converted to the combo's language form before matching;
		// when no item matches, the selection stays put but listeners are still fired.
		externalLocale = PortletapplicationUtil20.locale2lang(externalLocale);		
		selectLang(externalLocale);			
		fireLangSelectionChanged();
	}

	@Override
	public void updateContents() {

		// Called on the other registered parts after a filter change, to reload this combo from
		// the new shared list.
		setLangsToCombo(fLangs);
	}
	
	
	public void setResourceBundleManager(PortletInfoManager20 manager)
	{
		fRManager = manager;
	}

}
