/*
 * Holds the COBOL file templates as four lists: predefined source-file and copybook templates
 * whose patterns come from resource files in the plug-in, and custom ones kept in a JFace
 * TemplateStore backed by the plug-in's preference store. A single instance is created lazily by
 * getInstance; its constructor builds the store and fills the lists. Each change to custom
 * templates edits the store, saves it and then calls initializeTemplateLists, which clears and
 * refills all four lists. The getters other than getCustomTemplates hand out these live lists.
 */
package com.ibm.etools.unix.cobol.projects.templates;

import com.ibm.etools.unix.cobol.projects.Activator;
import com.ibm.etools.unix.cobol.projects.CblMessages;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.text.templates.Template;
import org.eclipse.jface.text.templates.persistence.TemplatePersistenceData;
import org.eclipse.jface.text.templates.persistence.TemplateStore;

public class CobolTemplateManager {

	// Copyright string
	public static final String copyright = "(c) Copyright Sample Vendor 2005, 2009.";//$NON-NLS-1$

	// Class level way to get at single instance

	protected static CobolTemplateManager _instance = null;

	// The keys in the Cobol Preference Store
	public static final String COBOL_PREFERENCE_STORE_TEMPLATE_KEY = "COBOL_PREFERENCE_STORE_TEMPLATES";  //$NON-NLS-1$

	// Template Types

	public static final String TEMPLATETYPE_ROOT = "ROOT"; //$NON-NLS-1$

	/**
	 * The category and predefined ids tag built-in templates; only the two _CUSTOM ids are read
	 * from and accepted into the store, and they equal the contexts CobolTemplateImportExport
	 * accepts on import.
	 */
	public static final String TEMPLATETYPE_SOURCE_FILE_CATEGORY = "COBOL_SOURCE_FILE_TEMPLATE_CATEGORY";  //$NON-NLS-1$
	public static final String TEMPLATETYPE_SOURCE_FILE_PREDEFINED = "COBOL_SOURCE_FILE_TEMPLATE_PREDEFINED";  //$NON-NLS-1$
	public static final String TEMPLATETYPE_BATCH_COBOL_SOURCE_FILE_PREDEFINED = "BATCH_COBOL_SOURCE_FILE_TEMPLATE_PREDEFINED";  //$NON-NLS-1$
	public static final String TEMPLATETYPE_CICS_PROGRAM_SOURCE_FILE_PREDEFINED = "CICS_PROGRAM_SOURCE_FILE_TEMPLATE_PREDEFINED";  //$NON-NLS-1$
	public static final String TEMPLATETYPE_DB2_COBOL_SOURCE_FILE_PREDEFINED = "DB2_COBOL_SOURCE_FILE_TEMPLATE_PREDEFINED";  //$NON-NLS-1$
	public static final String TEMPLATETYPE_SOURCE_FILE_CUSTOM = "COBOL_SOURCE_FILE_TEMPLATE";  //$NON-NLS-1$

	public static final String TEMPLATETYPE_COPYBOOK_FILE_CATEGORY = "COBOL_COPYBOOK_FILE_TEMPLATE_CATEGORY"; //$NON-NLS-1$
	public static final String TEMPLATETYPE_COPYBOOK_FILE_PREDEFINED = "COBOL_COPYBOOK_FILE_TEMPLATE_PREDEFINED";  //$NON-NLS-1$
	public static final String TEMPLATETYPE_COPYBOOK_FILE_CUSTOM = "COBOL_COPYBOOK_FILE_TEMPLATE"; //$NON-NLS-1$

	/**
	 * Rebuilt in place by initializeTemplateLists, so references returned by the getters see each
	 * rebuild.
	 */
	protected ArrayList<Template> _listCustomCopybookTemplates = new ArrayList<Template>();
	protected ArrayList<Template> _listCustomSourceFileTemplates = new ArrayList<Template>();

	protected ArrayList<Template> _listPredefinedCopybookTemplates = new ArrayList<Template>();
	protected ArrayList<Template> _listPredefinedSourceFileTemplates= new ArrayList<Template>();

	/**
	 * Created once in the constructor and kept for the instance's life; every custom-template
	 * change passes through it.
	 */
	protected TemplateStore _templateStore= null;
	
	/**
	 * Only the CobolTemplateManager class should construct one of these guys
	 * Set up the mechanism for getting at the templates
	 */

	private CobolTemplateManager() {
		// Binds the store to the plug-in's preference store under
		// COBOL_PREFERENCE_STORE_TEMPLATES, so custom templates persist as that preference's
		// value.
		IPreferenceStore preferenceStore= Activator.getDefault().getPreferenceStore();
		_templateStore= new TemplateStore(preferenceStore, COBOL_PREFERENCE_STORE_TEMPLATE_KEY);
		
		// constitue the template lists of Custom and Predefined templates
		initializeTemplateLists();
	}
		
	// Get the single instance. If it does not exist then create it.
	public static CobolTemplateManager getInstance() {
		// The first call builds the instance, which reads the plug-in resources and the stored
		// templates; later calls return the same object.
		if (_instance == null) {
			_instance= new CobolTemplateManager();
		}
		return _instance;
	}

	/**
	 * Each mutator keeps this order: change the store, save, then rebuild; the rebuild calls load,
	 * which rereads the preference store, so saving first keeps the change.
	 */
	public void addCustomTemplate(Template template) {
		addCustomTemplateToTemplateStore(template);
		save();
		initializeTemplateLists();
	}
	
	/**
	 * Templates whose context is neither custom id are dropped silently, and one whose name and
	 * context match an existing custom template is skipped, e.g. MAIN in
	 * COBOL_SOURCE_FILE_TEMPLATE adds nothing when MAIN already exists there, even with a
	 * different pattern.
	 */
	public void addCustomTemplates(ArrayList<Template> templates)
	{
		ArrayList<Template> listValidTemplates= new ArrayList<Template>();
		for (Template template : templates)
		{
			if (template.getContextTypeId().equals(TEMPLATETYPE_SOURCE_FILE_CUSTOM))
			{
				// don't add duplicates
				if (exists(template, this._listCustomSourceFileTemplates))
				{
					continue;
				}
				listValidTemplates.add(template);
			}
			if (template.getContextTypeId().equals(TEMPLATETYPE_COPYBOOK_FILE_CUSTOM))
			{
				// don't add duplicates
				if (exists(template, this._listCustomCopybookTemplates))
				{
					continue;
				}
				listValidTemplates.add(template);
			}			
		}
		// if nothing to add then just return.
		if (listValidTemplates.size() > 0)
		{
			// Save and rebuild run once for the whole batch, and not at all when nothing was
			// accepted.
			for (Template template : listValidTemplates)
			{
				this.addCustomTemplateToTemplateStore(template);
			}
			this.save();
			this.initializeTemplateLists();
		}
	}
	
	protected void addCustomTemplateToTemplateStore(Template template) {
		// The true flag stores the template as enabled, which lets getTemplates in
		// initializeTemplateLists return it.
		TemplatePersistenceData persistentData= new TemplatePersistenceData(template, true);
		_templateStore.add(persistentData);
	}

	protected String createPredefinedCopybookTemplate() {

		// Each predefined pattern is the text of a resource file bundled with the plug-in, read
		// again on every rebuild of the lists.
		InputStream inputStream= Activator.getPluginFileInputStream("templates/copybook.cbl" ); //$NON-NLS-1$
		
		return getTemplateFromInputStream(inputStream); 
	}

	protected String createPredefinedSourceFileTemplate() {

		InputStream inputStream= Activator.getPluginFileInputStream("templates/defaultsource.cbl" ); //$NON-NLS-1$

        return getTemplateFromInputStream(inputStream); 		
	}
	
	protected String createPredefinedSourceFileBatchCobolTemplate() {

		InputStream inputStream= Activator.getPluginFileInputStream("templates/batchcob.cbl" ); //$NON-NLS-1$
		
		return getTemplateFromInputStream(inputStream); 
	}

	protected String createPredefinedSourceFileCICSProgTemplate() {
		
		InputStream inputStream= Activator.getPluginFileInputStream("templates/cicsprog.cbl" ); //$NON-NLS-1$
		
		return getTemplateFromInputStream(inputStream);
		
	}

	protected String createPredefinedSourceFileDB2CobolTemplate()
	{
		InputStream inputStream= Activator.getPluginFileInputStream("templates/DB2COB.cbl"); //$NON-NLS-1$
		return getTemplateFromInputStream( inputStream);
	}
		
	protected String createPredefinedSourceFileTyphonTemplate()
	{
		InputStream inputStream= Activator.getPluginFileInputStream("templates/TyphonCICS.cbl"); //$NON-NLS-1$
		return getTemplateFromInputStream(inputStream);

	}
	
	/**
	 * Reads line by line and ends every line with one \n, so CRLF line ends become LF and any
	 * non-empty result ends with a newline; e.g. A\r\nB gives A\nB\n. The reader uses the
	 * platform's default charset.
	 */
	protected String getTemplateFromInputStream(InputStream inputStream)
	{
		StringBuffer strb = new StringBuffer();
		try {
			BufferedReader br= new BufferedReader(new InputStreamReader(inputStream));
			String line = null;
			while ( (line = br.readLine() ) != null)
			{
				strb.append(line);
				strb.append("\n"); //$NON-NLS-1$
			}
			br.close();
			
		
		} catch (FileNotFoundException e) {
			// log and return default string.
			Activator.logError(e.getMessage());
		} catch (IOException e) {
			// log and return default string.
			Activator.logError(e.getMessage());
		}
		// On an IOException the error is logged and the text read so far, possibly empty, is
		// returned.
		return strb.toString();
	}

	/**
	 * Matches on name and context id only; description and pattern are ignored.
	 */
	protected boolean exists(Template template, ArrayList<Template> listTemplates)
	{
		for (Iterator iterator= listTemplates.iterator(); iterator.hasNext();) {
			Template templateExisting= (Template) iterator.next();
			if ( template.getName().equals(templateExisting.getName())
			  &&
			     template.getContextTypeId().equals(templateExisting.getContextTypeId()))
				return true;
		}
		return false;
	}

	
	public List<Template> getCustomCopybookTemplates() {
		return _listCustomCopybookTemplates;
	}

	public List<Template> getCustomSourceFileTemplates() {
		return _listCustomSourceFileTemplates;
	}

	public List<Template> getPredefinedCopybookTemplates() {
		return _listPredefinedCopybookTemplates;
	}

	/**
	 * Returns a new list, source-file templates first, then copybook ones, so changing it leaves
	 * the manager's lists untouched.
	 */
	public ArrayList<Template> getCustomTemplates()
	{
		ArrayList<Template> templates= new ArrayList<Template>(); 
		for (Template template : _listCustomSourceFileTemplates)
		{
			templates.add(template);
		}
		for (Template template : _listCustomCopybookTemplates)
		{
			templates.add(template);
		}
		return templates;
		
	}
	
	public List<Template> getPredefinedSourceFileTemplates() {
		return _listPredefinedSourceFileTemplates;
	}

		
	/**
	 * All four lists are cleared first so repeated calls do not duplicate entries; then four
	 * predefined source-file templates and one copybook template are added, each using one message
	 * as both name and description.
	 */
	protected void initializeTemplateLists() {
		
		_listPredefinedSourceFileTemplates.clear();
		_listPredefinedCopybookTemplates.clear();
		_listCustomSourceFileTemplates.clear();
		_listCustomCopybookTemplates.clear();

		// Setup predefined templates
		Template template = new Template(CblMessages.CobolPreferenceTemplateManager_Default_Cobol_source_template, 
				                   CblMessages.CobolPreferenceTemplateManager_Default_Cobol_source_template, 
				                   TEMPLATETYPE_SOURCE_FILE_PREDEFINED, 
				                   this.createPredefinedSourceFileTemplate(),
				                   false);
		_listPredefinedSourceFileTemplates.add(template);

		template = new Template(CblMessages.CobolPreferenceTemplateManager_Batch_Cobol_source_template, 
                CblMessages.CobolPreferenceTemplateManager_Batch_Cobol_source_template, 
                TEMPLATETYPE_BATCH_COBOL_SOURCE_FILE_PREDEFINED, 
                this.createPredefinedSourceFileBatchCobolTemplate(),
                false);
        _listPredefinedSourceFileTemplates.add(template);

		template = new Template(CblMessages.CobolPreferenceTemplateManager_CICSProgram_Cobol_source_template, 
                CblMessages.CobolPreferenceTemplateManager_CICSProgram_Cobol_source_template, 
                TEMPLATETYPE_CICS_PROGRAM_SOURCE_FILE_PREDEFINED, 
                this.createPredefinedSourceFileCICSProgTemplate(),
                false);
        _listPredefinedSourceFileTemplates.add(template);

		template = new Template(CblMessages.CobolPreferenceTemplateManager_DB2_Cobol_source_template, 
                CblMessages.CobolPreferenceTemplateManager_DB2_Cobol_source_template, 
                TEMPLATETYPE_DB2_COBOL_SOURCE_FILE_PREDEFINED, 
                this.createPredefinedSourceFileDB2CobolTemplate(),
                false);
        _listPredefinedSourceFileTemplates.add(template);

		template = new Template(CblMessages.CobolPreferenceTemplateManager_Default_Cobol_copybook_template, 
                CblMessages.CobolPreferenceTemplateManager_Default_Cobol_copybook_template, 
                TEMPLATETYPE_COPYBOOK_FILE_PREDEFINED, 
                this.createPredefinedCopybookTemplate(),
                false);
        _listPredefinedCopybookTemplates.add(template);

		// Now load and constitute custom templates
		
		try {
			// load clears the store's in-memory templates and rereads the preference; an
			// IOException is ignored and the lists are filled from whatever the store holds
			// afterwards.
			_templateStore.load();
		} catch (IOException e) {
			// do nothing, template will be empty list
		}
			
		// getTemplates with a context id returns only the enabled templates of that context, so
		// disabled custom entries are left out of these lists.
		Template[] templatesSourceFile= _templateStore.getTemplates(TEMPLATETYPE_SOURCE_FILE_CUSTOM);
		for(Template templateSourceFile : templatesSourceFile)
		{
			_listCustomSourceFileTemplates.add(templateSourceFile);
		}
		Template[] templatesCopybook= _templateStore.getTemplates(TEMPLATETYPE_COPYBOOK_FILE_CUSTOM);
		for (Template templateCopybook : templatesCopybook)
		{
			_listCustomCopybookTemplates.add(templateCopybook);			
		}		
	}

	/**
	 * Follows the same store, save, rebuild order as addCustomTemplate.
	 */
	public void removeCustomTemplate(Template template) {
		this.removeCustomTemplateFromTemplateStore(template);
		this.save();
		initializeTemplateLists();
	}
	
	protected void removeCustomTemplateFromTemplateStore(Template template) {
		// false excludes entries already marked deleted; only the first entry whose template
		// equals the argument is deleted, and with no match the store is left unchanged.
		TemplatePersistenceData[] data= _templateStore.getTemplateData(false);
		
		for (int i= 0; i < data.length; i++) {
			if (data[i].getTemplate().equals(template)) {
				_templateStore.delete(data[i]);
				break;
			}
		}
	}

	/**
	 * Removal and addition share one save and one rebuild; if the original is not found in the
	 * store, the replacement is still added.
	 */
	public void replaceCustomTemplate(Template template, Template templateReplacement)
	{
		this.removeCustomTemplateFromTemplateStore(template);
		this.addCustomTemplateToTemplateStore(templateReplacement);
		this.save();
		this.initializeTemplateLists();
	}
	
	public void save()
	{
		
		// Now persist them.
		try
		{
		   // Writes the store into the preference store; an IOException is dropped without any
		   // message.
		   _templateStore.save();
		} catch (IOException e)
		{
		}	
	}
	
}
