package com.ibm.etools.webedit.commands.utils;

import com.ibm.etools.webedit.commands.utils.WSCUMgr.Param;
import com.ibm.etools.webedit.commands.utils.WSCUMgr.Param_vector;
import com.ibm.etools.webedit.commands.utils.WSCUMgr.UrlAlias;
import com.ibm.etools.webedit.commands.utils.WSCUMgr.UrlAlias_vector;
import com.ibm.etools.webedit.proppage.dialogs.LinkAliasDialog;
import com.ibm.etools.webedit.proppage.dialogs.RegisterAliasDialog;

import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;

/**
 * Wraps the shared WSCUMgr instance: getuurls() holds the URL aliases, getpurls() holds the URL
 * templates whose parameters build query strings.
 */
public class UrlTemplate {
	private WSCUMgr mgr;
	static final String START_DYNAMIC = "$("; //$NON-NLS-1$
	static final String END_DYNAMIC = ")"; //$NON-NLS-1$
	
	public UrlTemplate() {
		super();
		mgr = null;
		mgr = WSCUMgr.getInstance();
	}

	/*
	 * Add new alias
	 */
	public String addAlias(String urlname, String aliasname) {
		mgr.adduurl(mgr.getNewAlias(aliasname, urlname));
		return (aliasname);
	}
	/*
	 * Delete an alias from the list
	 */
	public void deleteAlias(String aliasorg) {
		int rc = 0;
		rc = mgr.deleteuurl(aliasorg);
		if (rc < 0)
			return;
	}

	private String getAction(String aliasname) {
		if ((mgr == null) || (aliasname==null)) {
			return null;
		}
		UrlAlias url = mgr.findbyaliasname(aliasname, mgr.getpurls());
		if (url != null) {
			return url.geturlname();
		}
		return null;
	}

	/**
	 * Builds "url?name=value&name=value" from a template's parameters; with dynamic set, flagged
	 * names or values become "$(x)". Example: url "a.jsp", params p=1 and dynamic q →
	 * "a.jsp?p=1&q=$(q)" (when q's value is flagged).
	 */
	public String getActionValue(String aliasname, boolean dynamic) {
		String action = getAction(aliasname);
		Param_vector params = getParams(aliasname);
		// No template or no parameters list: the bare URL is returned, which is null when the
		// alias name is unknown.
		if (params == null) {
			return action;
		} else {
			for (int x = 0; x < params.size(); x++) {
				Param p = (Param) params.get(x);
				String name = p.getName();
				String value = p.getValue();
				// Null names and values are written as empty text, so a parameter still yields "="
				// rather than the word "null".
				if (name == null)
					name = "";
				if (value == null)
					value = "";
				if (dynamic) {
					if(p.isDynamicName()) {
						name = START_DYNAMIC + name + END_DYNAMIC;
					}
					if(p.isDynamicValue()) {
						value = START_DYNAMIC + value + END_DYNAMIC;
					}
				}
				// Only the first parameter gets "?"; an existing query in the template URL is not
				// checked, so a second "?" can appear.
				if (x == 0)
					action += "?"; //$NON-NLS-1$
				else
					action += "&"; //$NON-NLS-1$
				action += name;
				action += "=";  //$NON-NLS-1$
				action += value;
			}
			return action;
		}
	}

	/**
	 * Returns null, not an empty array, when the vector is null; callers pass that straight into
	 * the dialogs.
	 */
	private String[] getAliasNames(UrlAlias_vector aliases) {
		String[] aliasnames = null;
		if (aliases != null) {
			aliasnames = new String[aliases.size()];
			for (int x = 0; x < aliases.size(); x++) {
				UrlAlias a = (UrlAlias) aliases.get(x);
				aliasnames[x] = new String(a.getaliasname());
			}
		}
		return (aliasnames);
	}

	private String[] getAliasUrls(UrlAlias_vector aliases) {
		String[] aliasurls = null;
		if (aliases != null) {
			aliasurls = new String[aliases.size()];
			for (int x = 0; x < aliases.size(); x++) {
				UrlAlias a = (UrlAlias) aliases.get(x);
				aliasurls[x] = new String(a.geturlname());
			}
		}
		return (aliasurls);
	}

	private Param_vector getParams(String aliasname) {
		if ((mgr == null) || (aliasname == null)) {
			return null;
		}
		UrlAlias url = mgr.findbyaliasname(aliasname, mgr.getpurls());
		if (url != null) {
			return url.getparams();
		}
		return null;
	}

	/**
	 * Get the URL Alias URL based on the given alias name.
	 * 
	 * @param aliasname the name of the URL alias to be found
	 * @return the URL corresponding to the given alias name
	 */
	public String getUrl(String aliasname) {
		// Looks in the alias list (getuurls), unlike getAction and getParams, which look in the
		// template list.
		if (mgr == null || aliasname == null) {
			return null;
		}
		UrlAlias url = mgr.findbyaliasname(aliasname, mgr.getuurls());
		if (url == null) {
			return null;
		}
		return url.geturlname();
	}
	/**
	 * Get the URL Alias name based on the given alias URL.
	 * 
	 * @param aliasurl the URL of the URL alias to be found
	 * @return the name corresponding to the given alias URL
	 */
	public String getAliasName(String aliasurl) {
		if (mgr == null || aliasurl == null) {
			return null;
		}
		UrlAlias url = mgr.findbyaliasurl(aliasurl, mgr.getuurls());
		if (url == null) {
			return null;
		}
		return url.getaliasname();
	}
	/*
	 * Invoke the Url Alias Dialog Box
	 */
	public String getUrlAlias(Shell shell) {
		UrlAlias_vector aliases = mgr.getuurls();
		String[] aliasnames = getAliasNames(aliases);
		String[] aliasurls = getAliasUrls(aliases);
		LinkAliasDialog lad = new LinkAliasDialog(shell, aliasnames, aliasurls);
		// The chosen URL is read from a static on LinkAliasDialog, not from this dialog instance.
		if (lad.open() == Window.OK) {
			return LinkAliasDialog.getURL();
		}
		return null;
	}
	/**
	 * Get the URL aliases' names
	 * 
	 * @return an array of URL aliases' names
	 */
	public String[] getUrlAliasNames() {
		if (mgr == null) {
			return null;
		}
		UrlAlias_vector aliases = mgr.getuurls();
		String[] aliasnames = getAliasNames(aliases);
		return (aliasnames);
	}

	/**
	 * Get the URL aliases' associated URLs
	 * 
	 * @return an array of URL aliases' alias URLs
	 */
	public String[] getUrlAliasUrls() {
		if (mgr == null) {
			return null;
		}
		UrlAlias_vector aliases = mgr.getuurls();
		String[] aliasurls = getAliasUrls(aliases);
		return (aliasurls);
	}
	/*
	 * Get the URL templates' names
	 */
	public String[] getUrlTemplateNames() {
		if (mgr == null)
			return null;
		UrlAlias_vector aliases = mgr.getpurls();
		String[] aliasnames = getAliasNames(aliases);
		return (aliasnames);
	}

	/**
	 * Forces the alias list to be re-read, dropping edits not yet saved.
	 */
	public void reloadAliases() {
		mgr.getuurls(true);
	}
	/*
	 * Replace one alias with another one.
	 */
	public String replaceAlias(String urlname, String aliasname, String aliasorg) {
		mgr.replaceuurl(aliasorg, mgr.getNewAlias(aliasname, urlname));
		return (aliasname);
	}
	/**
	 * Display the alias registration dialog box and, if users click "OK",
	 * save the current aliases into the file.
	 * 
	 * @param urlname a new alias URL
	 * @param aliasname a new alias name
	 * @param shell the current working shell
	 */
	public void saveAlias(String urlname, String aliasname, Shell shell) {
		if (showRegisterAliasDialog(urlname, aliasname, shell)) {
			mgr.savefiles();
		}
	}
	/**
	 * Save the current aliases into the file.
	 */
	public void saveAliases() {
		mgr.savefiles();
	}
	/*
	 * Invoke the alias registration dialog.
	 * @param urlname
	 * @param aliasname
	 * @param shell
	 * @return true if OK, false if Cancel is pressed
	 */
	public boolean showRegisterAliasDialog(String urlname, String aliasname, Shell shell) {
		UrlAlias_vector aliases = mgr.getuurls();
		String[] aliasnames = getAliasNames(aliases);
		String[] aliasurls = getAliasUrls(aliases);
		RegisterAliasDialog rad = new RegisterAliasDialog(shell, urlname, aliasnames, aliasurls);
		if (rad.open() == Window.OK) {
			aliasnames = rad.getAliases();
			aliasurls = rad.getAliasUrls();
			updateAlias(aliasnames, aliasurls);
			return true;
		} else {
			// On Cancel the dialog's edits are discarded by reloading the alias list.
			reloadAliases();
			return false;
		}
	}
	/*
	 * Update the aliases based on the given aliases 
	 */
	public boolean updateAlias(String[] aliasnames, String[] urlnames) {
		int alen, ulen;
		alen = 0;
		ulen = 0;
		if (aliasnames!=null)
			alen = aliasnames.length;
		if (urlnames!=null)
			ulen = urlnames.length;
		if (alen!=ulen)
			return false;
		mgr.clearuurl();
		for (int x=0; x<alen; x++) {
			mgr.adduurl(mgr.getNewAlias(aliasnames[x], urlnames[x]));
		}		
		return true;
	}
}
