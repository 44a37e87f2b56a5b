/*
 * Collects a language name and a type name on a wizard page. Each name sits in an editable combo
 * that is seeded from stored dialog settings and revalidated on every edit. Two lookup buttons
 * share one lazily created listener, which refills a combo from the given project or, when no
 * project was given, from the merged names of all projects built by the static getAll helpers.
 * finish validates both fields and keeps the trimmed, upper-cased values for getLanguageValue and
 * getTypeValue, then appends them to the stored history. An optional checkbox records an include
 * flag that is read through includeSelected.
 */
package com.ibm.etools.team.sclm.bwb.pages;

import com.ibm.etools.team.sclm.bwb.decorator.SCLMLightDecorator;
import com.ibm.etools.team.sclm.bwb.dialog.SCLMDialog;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmLanguage;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmProject;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmType;
import com.ibm.etools.team.sclm.bwb.model.sclm.util.SclmResourceManager;
import com.ibm.etools.team.sclm.bwb.provider.SCLMProvider;
import com.ibm.etools.team.sclm.bwb.util.InputValidator;
import com.ibm.etools.team.sclm.bwb.util.NLS;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.ui.PlatformUI;

/**
 * This page asks the user for a language and type name.
 * 
 */

public class TypeLangPage extends SCLMPage 
{
    public static final String copyright = "Licensed Materials - Property of Example Corp. 5724-T07(C) Copyright Example Corp. 2009 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
    private Combo languageCombo, typeCombo;
    /**
     * These are the results callers read. setLanguage and setType preset them, init pushes them
     * into the combos, and finish overwrites them: upper-cased on success, empty on failure.
     */
    private String languageValue, typeValue;
    private Button lookupLang, lookupType;
    private Listener listener;
    /**
     * This project is used for lookups. When it is null, the lookups draw names from all known
     * projects instead.
     */
    private SclmProject projectInformation = null;
    /**
     * When true, a lone "*" in either combo passes validation without the name check.
     */
    private boolean allowWildCardEntry;
    private boolean hasIncludeCheckBox;
    private Button includeCheckBox;
    /**
     * Mirrors the checkbox selection. It only matters when hasIncludeCheckBox is true.
     */
    private boolean includeResult;
    /**
     * When true, the language lookup lists only project languages that also appear among the
     * project's long-name languages.
     */
    private boolean requireLongNameTypeLang;

    /**
     * Behaves like the five-argument constructor with requireLongNameTypeLang set to false.
     */
    public TypeLangPage(String description, SclmProject projectInformation, boolean allowWildCardEntry, 
            boolean hasIncludeCheckBox)
    {
        super(TypeLangPage.class.getName(), null, null);
        setTitle(NLS.getString("TypeLangPage.Title")); //$NON-NLS-1$
        setDescription(description);
        this.projectInformation = projectInformation;
        this.allowWildCardEntry = allowWildCardEntry;
        this.hasIncludeCheckBox = hasIncludeCheckBox;
        this.requireLongNameTypeLang = false;
    }

    public TypeLangPage(String description, SclmProject projectInformation, boolean allowWildCardEntry, 
            boolean hasIncludeCheckBox, boolean requireLongNameTypeLang)
    {
        super(TypeLangPage.class.getName(), null, null);
        setTitle(NLS.getString("TypeLangPage.Title")); //$NON-NLS-1$
        setDescription(description);
        this.projectInformation = projectInformation;
        this.allowWildCardEntry = allowWildCardEntry;
        this.hasIncludeCheckBox = hasIncludeCheckBox;
        this.requireLongNameTypeLang = requireLongNameTypeLang;
    }

    /**
     * Copies preset values into the combos, overriding the first-history-item default chosen in
     * createControl. It dereferences the combos, so it needs createControl to have run first.
     */
    @Override
    public void init()
    {
        if (languageValue != null)
        {
            languageCombo.setText(languageValue);
        }
        if (typeValue != null)
        {
            typeCombo.setText(typeValue);
        }
    }
    
    /** 
     * Create the parent control
     * 
     */
    @Override
    public void createControl(Composite parent) 
    {
		// set F1 help
		PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, "com.ibm.etools.team.sclm.bwb.cshelp.Lang_Type_Pg");
    	
        // Three columns give each row a label, a combo and a lookup button.
        Composite main = createComposite(parent, 3);

        // Language Name Text
        createLabel(main, NLS.getString("SCLM.Language")); //$NON-NLS-1$
        languageCombo = createEditableCombo(main);
        addItems(languageCombo, getStoredValues("languageCombo"));
        
        // Defaults the combo to the first stored entry when the history is not empty.
        if (languageCombo.getItemCount() > 0)
        {
            languageCombo.setText(languageCombo.getItem(0));
        }
        // Revalidates on every keystroke so the page message follows the current text.
        languageCombo.addModifyListener(new ModifyListener() 
         {            
            public void modifyText(ModifyEvent e) 
            {
                validateLanguageCombo();
            }
        });
        
        lookupLang = new Button(main, SWT.PUSH);
        lookupLang.setText(NLS.getString("SCLM.RetrieveButton1")); //$NON-NLS-1$
        // Both lookup buttons share one listener, which tells them apart by event.widget.
        lookupLang.addListener(SWT.Selection, getListener());
        if (projectInformation == null)
        {
            // Without a fixed project, the lookup merges all known projects, so the button is
            // disabled when there are none.
            lookupLang.setEnabled(SclmResourceManager.getNumberOfProjects() > 0);
        }

        // Type Name Text
        createLabel(main, NLS.getString("SCLM.Type")); //$NON-NLS-1$
        typeCombo = createEditableCombo(main);
        addItems(typeCombo, getStoredValues("typeCombo"));

        if (typeCombo.getItemCount() > 0)
        {
            typeCombo.setText(typeCombo.getItem(0));
        }
        typeCombo.addModifyListener(new ModifyListener() 
        {            
            public void modifyText(ModifyEvent e) 
            {
                validateTypeCombo();
            }
        });

        lookupType = new Button(main, SWT.PUSH);
        lookupType.setText(NLS.getString("SCLM.RetrieveButton2")); //$NON-NLS-1$
        lookupType.addListener(SWT.Selection, getListener());
        if (projectInformation == null)
        {
            lookupType.setEnabled(SclmResourceManager.getNumberOfProjects() > 0);
        }

        if (hasIncludeCheckBox)
        {
            // Include Checkbox
            includeCheckBox = createCheckBox(main, NLS.getString("TypeLangPage.Include")); //$NON-NLS-1$
            includeCheckBox.setSelection(true);
            // Starts true to match the checked box, because SWT does not fire a selection event
            // for a programmatic setSelection.
            includeResult = true;
            includeCheckBox.addSelectionListener(new SelectionListener()
            {
            
            	/*
            	 * (non-Javadoc)
            	 * 
            	 * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
            	 */
                public void widgetDefaultSelected(SelectionEvent e) {}
    
            	/*
            	 * (non-Javadoc)
            	 * 
            	 * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
            	 */
                public void widgetSelected(SelectionEvent e) 
                {
                    includeResult = includeCheckBox.getSelection();
                }
            });
        }
    }
    
    /** 
     * Get the listener
     */
    private Listener getListener() 
    {
        // The listener is built once and reused, so a single instance serves both buttons.
        if (listener == null) 
        {
            listener = new Listener() 
            {
            	/*
            	 * (non-Javadoc)
            	 * 
            	 * @see org.eclipse.swt.widgets.Listener#handleEvent(org.eclipse.swt.widgets.Event)
            	 */
                @Override
                public void handleEvent(Event event) 
                {
                    SclmProject projInfo = null;
                    
                    // projInfo is resolved only when a project was given. Otherwise it stays null
                    // and the branches below fall back to the all-projects helpers.
                    if (projectInformation != null)
                        projInfo = getProjectValues();
                    // Continues when a project was resolved or when no project was given at all,
                    // and does nothing if getProjectValues returned null.
                    if (projInfo != null || projectInformation == null)
                    {
                        if (event.widget == TypeLangPage.this.lookupLang) 
                        {
                            if (projectInformation != null)
                            {
                                String[] langs = projInfo.getLanguageNames();
                                List<SclmLanguage> longNameLangs = projInfo.getLongnameLanguages();

                                // Copies the long-name language names into an array for the
                                // case-insensitive match below.
                                String[] longlangs = new String[longNameLangs.size()];
                                int i = 0;
                                for (Iterator<SclmLanguage> iter = longNameLangs.iterator(); iter.hasNext(); )
                                {
                                    longlangs[i++] = iter.next().getName();
                                }

                                // Keeps each project language that matches a long-name language
                                // ignoring case, upper-cased. For example, names {COBOL, PLI} with
                                // long names {cobol} give {COBOL}.
                                if (requireLongNameTypeLang)                              
                                {
                                    Vector<String> items = new Vector<String>();
                                    for (String lang: langs)
                                    {
                                        for (String llang: longlangs)
                                        {
                                            if (llang.equalsIgnoreCase(lang))
                                            {
                                                items.add(llang.toUpperCase());
                                            }
                                        }
                                    }
                                    languageCombo.setItems(items.toArray(new String[items.size()])); 
                                }
                                else 
                                    languageCombo.setItems(langs);
                            }
                            else
                            {
                                languageCombo.setItems(TypeLangPage.getAllLanguages());
                            }
                            // Sorting before selecting item 0 makes the default the first name in
                            // sorted order.
                            sort(languageCombo);
                            if (languageCombo.getItemCount() > 0)
                            {
                                languageCombo.setText(languageCombo.getItem(0));
                            }
                        }
                        else if (event.widget == TypeLangPage.this.lookupType) 
                        {
                            if (projectInformation != null)
                            {
                                String[] types = projInfo.getTypeNames();
                                typeCombo.setItems(types);
                            }
                            else
                            {
                                typeCombo.setItems(TypeLangPage.getAllTypes());
                            }
                            sort(typeCombo);
                            if (typeCombo.getItemCount() > 0)
                            {
                                typeCombo.setText(typeCombo.getItem(0));
                            }
                        }
                    }
                }
            };
        }
        return listener;
    }

    /**
     * Returns projectInformation. Only if it is still null does it ask the user to pick a
     * workspace project in a selection dialog; the chosen project's information is cached in
     * projectInformation, and cancelling returns null.
     */
    private SclmProject getProjectValues()
    {
        /////////////////////////////////////////////////////////////
        // Obtain the Project Definition and Project Name
        /////////////////////////////////////////////////////////////
        if (projectInformation == null)
        {
            List<IProject> list = SCLMProvider.getSCLMProjects();
            String[] projList = new String[list.size()];
            for (int i = 0; i < list.size(); i++)
            {
                // The dialog shows decorated names, but they are built in list order, so the
                // selected index maps straight back into list.
                projList[i] = SCLMLightDecorator.decorateText(list.get(i).getName(), list.get(i));
            }
            SelectionPage page = new SelectionPage(NLS.getString("TypeLangPage.ProjSel"), projList); //$NON-NLS-1$
            SCLMDialog dialog = new SCLMDialog(Display.getCurrent().getActiveShell(), page);
            if (dialog.open() != Window.OK)
            {
                return null;
            }
            IProject selectedProject = list.get(page.getSelectionIndex());
            projectInformation = SclmResourceManager.getProjectInformation(selectedProject);
        }
        return projectInformation;
    }

    @Override
    public boolean finish() 
    {
        if (isValid()) 
        {
            // Values are trimmed and upper-cased, so " cobol " is returned as "COBOL".
            languageValue = languageCombo.getText().trim().toUpperCase();
            typeValue = typeCombo.getText().trim().toUpperCase();
            
            // Store the combo values
            languageCombo.setItems(getStoredValues("languageCombo"));
            addItem(languageCombo, languageValue);
            getSettings().put("languageCombo", languageCombo.getItems());
            
            typeCombo.setItems(getStoredValues("typeCombo"));
            addItem(typeCombo, typeValue);
            getSettings().put("typeCombo", typeCombo.getItems());

            // Save the dialog settings
            saveDialogSettings();
            return true;
        }
        // On failure the results are cleared, so callers see empty strings rather than stale
        // values.
        languageValue = "";
        typeValue = "";
        return false;
    }

    public boolean isValid() 
    {
        if (!validateLanguageCombo())
        {
            return false;
        }
        if (!validateTypeCombo())
        {
            return false;
        }
        // Restores the description because a "*" wildcard returns early from a validator without
        // clearing an earlier error message.
        setMessage(getDescription());
        return true;
    }

    /**
     * Validate the languageName combo box
     */
    private boolean validateLanguageCombo()
    {
        String value = languageCombo.getText().trim();
        // The wildcard counts only when it is the whole trimmed text, so "A*" still goes through
        // the validator.
        if (allowWildCardEntry && value.equals("*"))
        {
            return true;
        }
        // Hands the name check to InputValidator with the limit argument 8. On failure, focus
        // moves to this combo and the page shows an error.
        if (!InputValidator.validate(value, 8))
        {
            languageCombo.setFocus();
            setMessage(NLS.getString("SCLM.InvalidLang"), IMessageProvider.ERROR);
            return false;
        }
        setMessage(getDescription());
        return true;
    }
    
    /**
     * Validate the typeName combo box
     */
    private boolean validateTypeCombo()
    {
        String value = typeCombo.getText().trim();
        if (allowWildCardEntry && value.equals("*"))
        {
            return true;
        }
        if (!InputValidator.validate(value, 8))
        {
            typeCombo.setFocus();
            setMessage(NLS.getString("SCLM.InvalidType"), IMessageProvider.ERROR);
            return false;
        }
        setMessage(getDescription());
        return true;
    }

    /**
     * Get the language value
     */
    public String getLanguageValue()
    {
        return languageValue;
    }

    /**
     * Get the type value
     */
    public String getTypeValue()
    {
        return typeValue;
    }

    /**
     * Set the language value
     */
    public void setLanguage(String string)
    {
        languageValue = string;
    }

    /**
     * Set the type value
     */
    public void setType(String string)
    {
        typeValue = string;
    }
    
    /**
     * Get include checkbox state
     */
    public boolean includeSelected()
    {
        // Without a checkbox, the include flag is always reported as false.
        if (hasIncludeCheckBox)
        {
            return includeResult;
        }
        return false;
    }
    
    /**
     * Merges language names from every project, dropping duplicates while ignoring case and
     * keeping the first spelling seen. For example, COBOL in one project and cobol in the next
     * yield only COBOL. Each name is compared against all kept names, so the cost grows with the
     * square of the number of distinct names.
     */
    public static String[] getAllLanguages()
    {
        ArrayList<String> allLanguages = new ArrayList<String>();
        List<SclmProject> projInfo = SclmResourceManager.getAllProjects();
        for (Iterator<SclmProject> iter = projInfo.iterator(); iter.hasNext(); )
        {
            SclmProject project = iter.next();
            for (Iterator<SclmLanguage> iter2 = project.getLanguages().iterator(); iter2.hasNext(); )
            {
                SclmLanguage language = iter2.next();
                boolean used = false;
                for (Iterator savedIter = allLanguages.iterator(); savedIter.hasNext(); )
                {
                    String saved = (String) savedIter.next();
                    if (saved.equalsIgnoreCase(language.getName()))
                    {
                        used = true;
                    }
                }
                if (!used)
                {
                    allLanguages.add(language.getName());
                }
            }
        }
        return (String[])allLanguages.toArray(new String[allLanguages.size()]);
    }
    
    /**
     * Applies the same case-insensitive, first-spelling-wins merge as getAllLanguages, but to each
     * project's type names.
     */
    public static String[] getAllTypes()
    {
        ArrayList<String> allTypes = new ArrayList<String>();
        List<SclmProject> projInfo = SclmResourceManager.getAllProjects();
        for (Iterator<SclmProject> iter = projInfo.iterator(); iter.hasNext(); )
        {
            SclmProject project = iter.next();
            for (Iterator<SclmType> iter2 = project.getTypes().iterator(); iter2.hasNext(); )
            {
                SclmType type = iter2.next();
                boolean used = false;
                for (Iterator savedIter = allTypes.iterator(); savedIter.hasNext(); )
                {
                    String saved = (String) savedIter.next();
                    if (saved.equalsIgnoreCase(type.getName()))
                    {
                        used = true;
                    }
                }
                if (!used)
                {
                    allTypes.add(type.getName());
                }
            }
        }
        return (String[])allTypes.toArray(new String[allTypes.size()]);
    }

    /**
     * Applies the same case-insensitive merge as getAllLanguages, but to each project's long-name
     * languages.
     */
    public static String[] getAllLongLanguages()
    {
        ArrayList<String> allLanguages = new ArrayList<String>();
        List<SclmProject> projInfo = SclmResourceManager.getAllProjects();
        for (Iterator<SclmProject> iter = projInfo.iterator(); iter.hasNext(); )
        {
            SclmProject project = iter.next();
            for (Iterator<SclmLanguage> iter2 = project.getLongnameLanguages().iterator(); iter2.hasNext(); )
            {
                SclmLanguage language = iter2.next();
                boolean used = false;
                for (Iterator savedIter = allLanguages.iterator(); savedIter.hasNext(); )
                {
                    String saved = (String) savedIter.next();
                    if (saved.equalsIgnoreCase(language.getName()))
                    {
                        used = true;
                    }
                }
                if (!used)
                {
                    allLanguages.add(language.getName());
                }
            }
        }
        return (String[])allLanguages.toArray(new String[allLanguages.size()]);
    }
}
