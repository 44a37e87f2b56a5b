/*
 * A language selector row (label, combo and Filter button) that lets editor sections and dialogs
 * choose which xml:lang entries they show. The combo's first item is the default-language label,
 * which getSelectedLang maps to null. The language list and the registry of initialized instances
 * are static, so all instances share them. The first initialize collects languages from the
 * portlet application model plus the VM default locale, and a filter change in one instance
 * refills the combos of the others. A selection change is pushed to the optional
 * PortletInfoManager, and then registered sections are refreshed and dialogs are told. Until
 * createPart builds the combo, getSelectedLang returns null and selectLang does nothing.
 */
package com.ibm.etools.portlet.appedit.presentation.common;

import com.ibm.etools.emf.workbench.ui.custom.widgets.ExtendedEditorPageSection;
import com.ibm.etools.portlet.PortletArtifactEdit;
import com.ibm.etools.portlet.appedit.dialogs.AbstractDialogWithLang;
import com.ibm.etools.portlet.appedit.dialogs.LangFilterDialog;
import com.ibm.etools.portlet.appedit.internal.LanguageProvider;
import com.ibm.etools.portlet.appedit.nls.PortletAppEditUI;
import com.ibm.etools.portlet.appedit.plugin.PortletApplicationPlugin;
import com.ibm.etools.portlet.appedit.presentation.PortletInfoManager;
import com.ibm.etools.portlet.appedit.util.PortletapplicationUtil;
import com.ibm.etools.portlet.appedit.util.UIPartsUtil;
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

public class LangPart implements LanguageProvider, NLChangeListener {
	
	private CCombo fLangCombo;
	private Button fFilterButton;
	private String selectedLang;//current selected language
	private List listeners;
	private WidgetFactory fWf;
	private PortletArtifactEdit fEditModel;
	private Label fLangLabel;
	/**
	 * Shared by every instance; null until the first initialize, and reset to null when a flat
	 * combo is disposed.
	 */
	private static List/*<String>*/ fLangs;
	/**
	 * Registry of every initialized instance, used to push filter changes to the other combos.
	 */
	private static List/*<LanguageProvider>*/ fAllLangProvider;
	private PortletInfoManager fRManager;
	
	/**
	 * True only for the constructors that take a WidgetFactory, and selects flat widget creation
	 * in createPart.
	 */
	private boolean onFlat;
	
	public LangPart(PortletArtifactEdit editModel){
		fEditModel = editModel;
	}
	public LangPart(PortletArtifactEdit editModel, PortletInfoManager manager){
		fEditModel = editModel;
		fRManager = manager;
	}
	
	public LangPart(WidgetFactory fWf, PortletArtifactEdit editModel){
		this.fWf = fWf;
		fEditModel = editModel;
		onFlat = true;
	}
	
	public LangPart(WidgetFactory fWf, PortletArtifactEdit editModel,PortletInfoManager manager){
		this.fWf = fWf;
		fEditModel = editModel;
		fRManager = manager;
		onFlat = true;
	}
	
	public String getSelectedLang() {
		// A disabled or unbuilt combo reports no language. With no selection, item 0 (the default
		// label) is used, and that label maps to null.
		if (fLangCombo!=null && fLangCombo.getEnabled()){
			int index = fLangCombo.getSelectionIndex();
			String lang = fLangCombo.getItem(index!=-1?index:0);
			return defaultLangLabel.equals(lang)?null:lang;
		} else {
			return null;
		}
	}
	
	public void selectLang(String xmlLang) {
		// Exact string match; an unknown language, or a disabled combo, leaves the selection
		// unchanged.
		if (fLangCombo!=null && fLangCombo.getEnabled()){
			int sz = fLangCombo.getItemCount();
			for(int i=0; i<sz;i++){
				String lang = fLangCombo.getItem(i);
				if (lang.equals(xmlLang)){
					fLangCombo.select(i);					
					return;
				}
			}
		}
		

	}
		
	public Composite createPart(Composite parent, int numColumns){
		Composite comp = null;
		
		if (onFlat){
			comp = createLangFlatPartArea(parent,numColumns);
		} else {
			comp = createLangPartArea(parent,numColumns);
		}
		return comp;
		
	}
	
	protected Composite createLangFlatPartArea(Composite parent, int numColumns){
		
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = numColumns;
		GridLayout gl = new GridLayout();
		gl.numColumns = 3;
		gl.verticalSpacing = 7;
		gl.horizontalSpacing = 6;
		
		Composite container = fWf.createComposite(parent, SWT.NONE);		
		container.setLayout(gl);
		container.setLayoutData(gd);
		fLangLabel = fWf.createLabel(container, PortletAppEditUI._UI_Language_2);
		gd = new GridData();
		fLangLabel.setLayoutData(gd);
		fLangCombo = fWf.createCCombo(container);			
		fLangCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));		
		fFilterButton = fWf.createButton(container, PortletAppEditUI._UI_Filter___, SWT.PUSH);
		
		
		fWf.paintBordersFor(container);				
				
		// The flat variant starts disabled; setEnable(true) later enables it and selects the
		// default label.
		fLangCombo.setEnabled(false);
	    fFilterButton.setEnabled(false);
	    
	    initialize();
		
		// Dispose listener
	    fLangCombo.addDisposeListener(new DisposeListener(){
			public void widgetDisposed(DisposeEvent event) {
				fLangs = null;
				fAllLangProvider = null;
			} 
		});
		
		return container;
	}
	
	protected Composite createLangPartArea(Composite parent, int numColumns){
		
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = numColumns;
		GridLayout gl = new GridLayout();
		gl.numColumns = 3;
		Composite container =null;
		
		container = UIPartsUtil.createComposite(parent,SWT.NONE, gl,gd);
		fLangLabel = new Label(container, SWT.NULL);
		fLangLabel.setText(PortletAppEditUI._UI_Language_2);
		gd = new GridData();
		fLangLabel.setLayoutData(gd);
		fLangCombo = new CCombo(container, SWT.READ_ONLY|SWT.BORDER);		
		// Get the default background of a combobox
		Combo c = new Combo(container, SWT.READ_ONLY|SWT.BORDER);
		fLangCombo.setBackground(c.getBackground());
		c.dispose();
		
		fLangCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));		
		Point prefSize = fLangCombo.computeSize(SWT.DEFAULT,SWT.DEFAULT);
		fLangCombo.setSize(prefSize);
		fFilterButton = new Button(container, SWT.PUSH);
		fFilterButton.setText(PortletAppEditUI._UI_Filter___2);		
		initialize();
		
		// Dispose listener
	    fLangCombo.addDisposeListener(new DisposeListener(){
			public void widgetDisposed(DisposeEvent event) {
				// The non-flat variant only unregisters this instance on disposal.
				fAllLangProvider.remove(LangPart.this);
			} 
		});
		return container;
	}
		 
	private void initialize() {
				
		fLangCombo.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent e) {
				// Stores the raw combo text, so picking item 0 passes the default label string,
				// not null, to the manager.
				selectedLang = fLangCombo.getText();
				if (fRManager!=null)
				    fRManager.setCurrentLanguage(selectedLang);
				fireLangSelectionChanged();
			}
		});

		// Only the first instance to initialize collects languages; later ones reuse the shared
		// list.
		if (fLangs==null){
			List langs = PortletapplicationUtil.collectLanguagesUnder(fEditModel.getPortletAppModel());
			// add the default locale
			Locale defaultLocale = Locale.getDefault();
			if (defaultLocale!=null){
				String code = PortletapplicationUtil.locale2lang(defaultLocale);
				// The VM default locale's code is added only if it is missing and the VM lists
				// that locale among its available locales.
				if (!langs.contains(code)){  
					// only if the VM lists the default locale as available
					boolean found = false;
					Locale[] allLocales = Locale.getAvailableLocales();
					for (int i=0; i<allLocales.length;i++){
						if (allLocales[i].equals(defaultLocale)){
							found = true;
							break;
						}
					}
					if (found)
					    langs.add(code);
				}
			}
			fLangs = langs;
			// set labels and default label selection
	        setLangsToCombo(langs);
		}
		setLangsToCombo(fLangs);
				
		fFilterButton.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent e) {
				handleButtonSelected(e);
			}
		});
		if (fAllLangProvider==null)
			fAllLangProvider = new ArrayList();
		fAllLangProvider.add(this);
	}
	/**
	 * The filter dialog is pre-selected with the current combo items. On OK, the sorted result
	 * replaces the shared list, this combo is reset to the default label, every other registered
	 * provider refills via updateContents, and then the manager and the listeners are notified.
	 * Cancel changes nothing.
	 */
	protected void handleButtonSelected(SelectionEvent e) {
		
		 LangFilterDialog dialog = new LangFilterDialog(fFilterButton.getShell());
		 List initialSelections = Arrays.asList(fLangCombo.getItems());
		 dialog.setInitialElementSelections(initialSelections);
		 if (dialog.open()==Window.OK){
			 Object[] results = dialog.getResult();
			 Arrays.sort(results);
			 fLangs = Arrays.asList(results);
			 setLangsToCombo(fLangs);
			 fLangCombo.select(0); // default
			 // Sets the default label string itself, and selectLang then selects item 0 again.
			 selectedLang=defaultLangLabel;// set to default for Text
		     selectLang(selectedLang);
			 for (Iterator ite = fAllLangProvider.iterator();ite.hasNext();){
				 LanguageProvider provider = (LanguageProvider)ite.next();
				 if (!provider.equals(this)){
					 provider.updateContents();// update the content
				 }
			 }
			 if (fRManager!=null)
				 fRManager.setCurrentLanguage(selectedLang);
			 fireLangSelectionChanged();
		 }
	}
	/**
	 * Refills the combo with the default label first, then the given languages sorted. A
	 * non-String element raises ClassCastException, which is logged, leaving only the items added
	 * before it.
	 */
	private void setLangsToCombo(List selections){
		try{
		     fLangCombo.removeAll();
		     fLangCombo.add(LanguageProvider.defaultLangLabel);
		     Object[] langs = selections.toArray();
 			 Arrays.sort(langs);
		     for (int i=0;i<langs.length;i++){
			    fLangCombo.add((String)langs[i]);
		     }
		     return;
		}catch(ClassCastException e){
			PortletApplicationPlugin.getLogger().log(e);
		}
	}
   
    /**
     * Sections and dialogs have separate overloads because fireLangSelectionChanged dispatches by
     * type. Null is ignored, and a duplicate registration is notified twice.
     */
    public void addLangSelectionListener(ExtendedEditorPageSection listener){
    	if (listener==null)
    		return;
    	if (listeners==null)
    		listeners = new ArrayList();    	
    	listeners.add(listener);
    }
    
    public void addLangSelectionListener(AbstractDialogWithLang listener){
    	if (listener==null)
    		return;
    	if (listeners==null)
    		listeners = new ArrayList();    	
    	listeners.add(listener);
    }
    
    protected void fireLangSelectionChanged(){
    	if (listeners==null)
    		return;    	
		for (Iterator ite = listeners.iterator();ite.hasNext();){
			Object obj = ite.next();			
			// Sections are refreshed; dialogs get handleLangChanged; other kinds cannot be
			// registered.
			if (obj instanceof ExtendedEditorPageSection){
				((ExtendedEditorPageSection)obj).refresh();
			} else if (obj instanceof AbstractDialogWithLang){
				((AbstractDialogWithLang)obj).handleLangChanged();
			}
		}
	}
    
    public void setEnable(boolean b) {
    	if(fLangCombo.isDisposed() || fFilterButton.isDisposed())
    		return;
		// XOR detects a real change. Example: combo enabled and b true gives false, so nothing
		// happens. Enabling selects the default label, and disabling clears the selection.
		boolean stateChanged = fLangCombo.getEnabled()^b;
		if (stateChanged) {
		    fLangCombo.setEnabled(b);
		    fFilterButton.setEnabled(b);
		}
		    if (stateChanged)
		        if (b)
		            selectLang(defaultLangLabel);
		        else
			        fLangCombo.select(-1);
	}
    public void setLabelWidth(int w){
    	if (fLangLabel!=null){
    		// Relies on the label having GridData layout data, which both create paths set.
    		GridData data = (GridData)fLangLabel.getLayoutData();
    		data.widthHint=w;
    		fLangLabel.setLayoutData(data);
    	}
    }
    
    // Preferred width of the <code>Language</code> label
    public int getLabelWidth(){
    	if (fLangLabel!=null){
    		return fLangLabel.computeSize(SWT.DEFAULT, SWT.DEFAULT).x;
    	}
    	return 0;    	
    }
    public void updateWithLocale(String externalLocale) {
        // The external locale is normalized before matching, and listeners are notified even when
        // no item matched.
        externalLocale = PortletapplicationUtil.locale2lang(externalLocale);
        selectLang(externalLocale);
        fireLangSelectionChanged();
    }
    
    public void updateContents() {
        // removeAll drops the selection, so getSelectedLang falls back to item 0 until the user
        // picks again.
        setLangsToCombo(fLangs);

    }
    public void updateWithBundleName(String bundleName){
        
    }
	
	public void setResourceBundleManager(PortletInfoManager manager){
		fRManager = manager;
	}
}
