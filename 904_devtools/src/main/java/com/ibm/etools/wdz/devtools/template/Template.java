package com.ibm.etools.wdz.devtools.template;

import java.util.Iterator;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ProjectScope;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.preferences.DefaultScope;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.core.runtime.preferences.IPreferencesService;
import org.eclipse.core.runtime.preferences.IScopeContext;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.osgi.service.prefs.BackingStoreException;
import org.osgi.service.prefs.Preferences;

/**
 * Abstract template class that provides an interface for template
 * types to implement.  
 * 
 * 
 */
public abstract class Template extends TemplateResource{
	
	/**
	 * Evaluate the template defined by this object
	 * 
	 * @param context the context in which the template is to be evaluated
	 * @return the body of the template evaluated in the context provided
	 */
	@Override
	public String evaluate(TemplateContext context){

		
		// No project, so only instance and default values are consulted.
		return evaluate(context, getTemplate(), null);
	}

	/**
	 * Evaluate the template defined by this object instance; 
	 * template used will include project-specific preference overrides.
	 * 
	 * @param context the context in which the template is to be evaluated
	 * @param project the project that contains the source in which the template will be used
	 * @return the body of the template evaluated in the context provided
	 */
	public String evaluate(TemplateContext context, IProject project){

		
		return evaluate(context, getTemplate(project), project);
	}
	
	/**
	 * interior method used to actually peform the template evaluation; it's called from
	 * the two uses above.
	 * 
	 * @param context the context in which the template is to be evaluated
	 * @param template the text of the template to be evalutated
	 * @param project either null or the project, if project-overrides need to be honored
	 * @return the body of the template evaluated in the context provided
	 */
	private String evaluate(TemplateContext context, String template, IProject project){

		// A template with no stored value at any scope evaluates to an empty string, which also
		// empties any ${id} that refers to it.
		if(template == null)
			return "";
		
		String result = template;
		
		// Each allowable sub-resource replaces its own ${id} placeholder; replacement happens in
		// iterator order, so text inserted earlier can still be expanded by a later resource.
		Iterator subTemps = getAllowableTemplates().iterator();
		while(subTemps.hasNext()){
			Object obj = subTemps.next();
			TemplateResource temp = null;
			if(obj instanceof TemplateResource){
				temp = (TemplateResource)obj;	
				// The id goes into the regex unquoted, so ids are expected to hold no regex
				// metacharacters.
				Matcher matcher = Pattern.compile("\\$\\{"+temp.getId()+"\\}").matcher(result);
				String subTemp = null;
				if(temp instanceof Template){
					//comment templates are dropped when comments are excluded
					if(!context.isIncludeComments() && ((Template)temp).isComment()){
						subTemp = "";
					}else{
						// The project is passed down so nested templates honor the same project
						// overrides.
						subTemp = (project == null)?((Template)temp).evaluate(context):((Template)temp).evaluate(context, project);
					}
				}else{
					subTemp = temp.evaluate(context);
				}

				// Escaping keeps a '$' or '\' in the substituted text from being read as a group
				// reference, e.g. "a$1" stays literal.
				result = matcher.replaceAll(escapeMatcherReplaceString(subTemp));				
			}
		}
		
		//normalize all line terminators to the context's delimiter
		Matcher matcher = Pattern.compile("(\\r\\n|\\n|\\r|\\u0085|\\u2028|\\u2029)", Pattern.MULTILINE).matcher(result);
		// Runs after every substitution so nested text is normalized too; "\r\n" is listed first
		// so it becomes one delimiter, not two.
		result = matcher.replaceAll(context.getLineDelimiter());
		return result;
	}

	
	public abstract IStatus validate(String test);
	
	public abstract Set getRequiredTemplates();
	
	public abstract boolean isComment();
	
	public void setTemplate(String template){
		// Writes the workspace-wide override; the default scope is left untouched, so
		// getDefaultTemplate still returns the shipped text.
		Preferences node = new InstanceScope().getNode("com.ibm.etools.wdz.devtools");
		node.put("TEMPLATE:"+getId(), template);
		
		//Immediate write to prefs file
		try {
			// Without flush the value would live only in memory until the preferences are saved.
			node.flush();
		} catch (BackingStoreException e) {
			e.printStackTrace();
		}	
	}
	
	/**
	 * set associated preference to specified text
	 * 
	 * @param project project for which override is being set
	 * @param template new text of template
	 */
	public void setTemplate(IProject project, String template) {
		IScopeContext projectScope = new ProjectScope(project);
		IEclipsePreferences node = projectScope.getNode("com.ibm.etools.wdz.devtools");
		node.put("TEMPLATE:" + getId(), template);

		// Immediate write to prefs file
		try {
			node.flush();
		} catch (BackingStoreException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * retrieve default template text
	 * @return default template text
	 */
	public String getDefaultTemplate(){
		Preferences defNode = new DefaultScope().getNode("com.ibm.etools.wdz.devtools");
		// Returns null when the initializer found no file for this id.
		return defNode.get("TEMPLATE:"+getId(), null);		
	}
	/**
	 * retrieve the template to be used
	 * plugin default can be overridden by workspace-specified value
	 * @return template to be used for code generation
	 */
	public String getTemplate(){
		IPreferencesService prefServ = Platform.getPreferencesService();
		Preferences defNode = new DefaultScope().getNode("com.ibm.etools.wdz.devtools");
		Preferences instNode = new InstanceScope().getNode("com.ibm.etools.wdz.devtools");		
		
		// Lookup order is instance first, then default; the first scope holding the key wins.
		return prefServ.get("TEMPLATE:"+getId(), null, new Preferences[]{instNode, defNode});
	}
	
	/**
	 * retrieve the template to be used, accepting project-specific overrides; 
	 * if no project is specified, then return workspace-specific (or default)
	 * template
	 * 
	 * @param project the project, if any, that contains the source under generation
	 * @return the template containing the preference association for this project
	 */
	public String getTemplate(IProject project) {
		
		if (project == null)
			return getTemplate();
		
		IPreferencesService prefServ = Platform.getPreferencesService();
		Preferences defNode = new DefaultScope().getNode("com.ibm.etools.wdz.devtools");
		Preferences instNode = new InstanceScope().getNode("com.ibm.etools.wdz.devtools");
		Preferences projNode = new ProjectScope(project).getNode("com.ibm.etools.wdz.devtools");

		// Project override wins over workspace, which wins over the shipped default.
		return prefServ.get("TEMPLATE:" + getId(), null, 
				new Preferences[] { projNode, instNode, defNode });
	}	
	
	//escapes backslashes and dollar signs so the text is taken literally by Matcher.replaceAll
	protected String escapeMatcherReplaceString(String string){
		String result = null;
		// Backslashes must be doubled before the '$' step, or the backslashes it adds would be
		// doubled again.
		result = Pattern.compile("\\\\").matcher(string).replaceAll("\\\\\\\\");
		result = Pattern.compile("\\$").matcher(result).replaceAll("\\\\\\$");
		
		return result;
	}
}
