/*
 * Wraps the shared WSCUMgr singleton to work with two alias lists: user-defined aliases from
 * getuurls and predefined URL templates from getpurls. Name and URL lookups go through
 * findbyaliasname and findbyaliasurl, which ignore case, take the first match and return a new
 * UrlAlias sharing the stored core and parameters. Add, delete and replace change only the
 * in-memory user list. savefiles then writes that list back, while the predefined file is never
 * written.
 */
package com.ibm.etools.webedit.commands.utils;

import com.ibm.etools.webedit.proppage.dialogs.LinkAliasDialog;
import com.ibm.etools.webedit.proppage.dialogs.RegisterAliasDialog;

import org.eclipse.swt.widgets.Shell;

public class UrlTemplate {
	private WSCUMgr mgr = null;
	
	final static String START_DYNAMIC = "$(";
	final static String END_DYNAMIC = ")";


	public UrlTemplate() {
		super();
		this.mgr = WSCUMgr.getInstance();
	}

	/**
	 * The new alias always gets a fresh core, and duplicates are checked by core identity, so it
	 * is appended even when an alias with the same name exists. The given name is returned whether
	 * or not the add succeeded.
	 */
	public String addAlias( String aliasurl, String alias ) {
		mgr.adduurl( mgr.getNewAlias( alias, aliasurl ) );
		return alias;
	}
	
	/**
	 * Names are matched case-sensitively here, unlike the lookups, and only the first match is
	 * removed.
	 */
	public void deleteAlias( String aliasNameOrg ) {
		int ret = mgr.deleteuurl( aliasNameOrg );
		if( ret < 0 )
			return;
	}

	private String getAction( String name ) {
		if( mgr == null || name == null)
				return null;
			// Only the predefined template list is searched, not the user-defined one.
			WSCUMgr.UrlAlias alias = mgr.findbyaliasname( name, mgr.getpurls() );
			if( alias != null )
				return alias.geturlname();
		return null;
	}

	/**
	 * Example: action "a.jsp" with params (id, 1 marked dynamic) and bJSP true gives
	 * "a.jsp?id=$(1)". With bJSP false it gives "a.jsp?id=1". Parameters are appended in stored
	 * order and the read-only flag is not used.
	 */
	public String getActionValue( String name, boolean bJSP ) {

		String action = getAction( name );
		WSCUMgr.Param_vector params = getParams( name );
		
		if( params == null ) {
			return action;
		}
		
		for( int i=0; i<params.size(); i++ ) {
			WSCUMgr.Param param = (WSCUMgr.Param)params.get(i);
			String pName = param.getName();
			String pValue = param.getValue();
			
			// A missing name or value becomes empty, giving for example "x=".
			if( pName == null ) pName = "";
			if( pValue == null )	pValue = "";

			if( bJSP ) {
				if( param.isDynamicName() == true )
					pName = START_DYNAMIC + pName + END_DYNAMIC;

				if( param.isDynamicValue() == true )
					pValue = START_DYNAMIC + pValue + END_DYNAMIC;
			}
		
			if( i == 0 )
				action += "?";
			else
				action += "&";

			action += pName;
			action += "=";
			action += pValue;
		}
		return action;
	}

	/**
	 * A null list yields null rather than an empty array, so callers must check for it.
	 */
	private String[] getAliasNames( WSCUMgr.UrlAlias_vector ret ) {
		String[] array = null;

		if( ret != null ) {
			array = new String[ ret.size() ];
			for( int i=0; i<ret.size(); i++ ) {
				WSCUMgr.UrlAlias alias = (WSCUMgr.UrlAlias)ret.get( i );
				array[ i ] = new String( alias.getaliasname() );
			}
		}

		return array;
	}

	private String[] getAliasUrls( WSCUMgr.UrlAlias_vector ret ) {
		String[] array = null;
		if( ret != null ) {
			array = new String[ ret.size() ];
			for( int i=0; i<ret.size(); i++ ) {
				WSCUMgr.UrlAlias alias = (WSCUMgr.UrlAlias)ret.get( i );
				array[ i ] = new String( alias.geturlname() );
			}
		}
		return array;
	}

	private WSCUMgr.Param_vector getParams( String name ) {
		if( mgr == null || name == null) {
			return null;
		}
		WSCUMgr.UrlAlias alias = mgr.findbyaliasname( name, mgr.getpurls() );
		if( alias != null ) {
			return alias.getparams();
		}
		return null;
	}

	/**
	 * return HPB URI for given ID.
	 */
	public String getUrl( String name ) {
		if( mgr == null || name == null)
				return null;
			// Uses the user-defined list, loading it from file on first access, and returns the
			// alias's prefix URL.
			WSCUMgr.UrlAlias alias = mgr.findbyaliasname( name, mgr.getuurls() );
			if( alias == null )
				return null;
		return alias.geturlname();
	}
	
	/**
	 * return HPB ID for given URI
	 */
	public String getAliasName( String url ) {
		if( mgr == null || url == null )
				return null;
			WSCUMgr.UrlAlias alias = mgr.findbyaliasurl( url, mgr.getuurls() );
			if( alias == null )
				return null;
			return alias.getaliasname();
	}
	
	public String getUrlAlias( Shell shell ) {
		WSCUMgr.UrlAlias_vector ret = mgr.getuurls();
		String[] aliases = getAliasNames( ret );
	
		String[] aliasUrls = getAliasUrls( ret );
	
		// display dialog
		LinkAliasDialog dlg = new LinkAliasDialog( shell, aliases, aliasUrls );
		// Only a return of 0 from open is taken as acceptance. Any other result yields null.
		if( dlg.open() == 0 ) {
			String url =  LinkAliasDialog.getURL();
			return url;
		}
			
		return null;
	}

	/**
	 * Return the set of ID's (hyperlink pseudo-URI's) that can be used for the commands that work with HPB. 
	 */
	public String[] getUrlAliasNames() {
		if( mgr == null )
				return null;
		WSCUMgr.UrlAlias_vector ret = mgr.getuurls();
		return getAliasNames( ret );
	}

	
	/**
	 * Return the set of URI's that can be used for the commands that work with HPB. 
	 */
	public String[] getUrlAliasUrls() {
		if( mgr == null )
			return null;
		WSCUMgr.UrlAlias_vector ret = mgr.getuurls();
		return getAliasUrls( ret );
	}

	public String[] getUrlTemplateNames() {
		if( mgr == null )
				return null;
		WSCUMgr.UrlAlias_vector ret = mgr.getpurls();
		return getAliasNames( ret );
	}
	
	public void reloadAliases() {
		mgr.getuurls( true );
	}
	
	public String replaceAlias( String aliasurl, String alias, String aliasNameOrg ) {
		mgr.replaceuurl( aliasNameOrg, mgr.getNewAlias( alias, aliasurl ) );
		return alias;
	}
	
	public void saveAlias( String url, String name,  Shell shell ) {
		// Nothing is written unless the dialog was accepted.
		if (showRegisterAliasDialog( url, name, shell ))
			mgr.savefiles();
}
	
	public void saveAliases() {
		mgr.savefiles();
	}

	public boolean showRegisterAliasDialog( String url, String aliasname, Shell shell) {
		WSCUMgr.UrlAlias_vector ret = mgr.getuurls();
		String[] aliases = getAliasNames( ret );
		String[] aliasUrls = getAliasUrls( ret );
		RegisterAliasDialog dlg = new RegisterAliasDialog( shell, url, aliases, aliasUrls );
		if( dlg.open() == 0 ) {
			aliases = dlg.getAliases();
			aliasUrls = dlg.getAliasUrls();
	
			updateAlias( aliases, aliasUrls );
			return true;
		}		
		// On cancel, the list is reloaded from the file, so any unsaved in-memory edits are
		// discarded.
		reloadAliases();
		return false;
	}
	/**
	 * Rebuilds the user list in array order from paired names and URLs. If the two lengths differ,
	 * it returns false and leaves the list unchanged.
	 */
	public boolean updateAlias( String[] names, String[] urls ) {
		int isLen = (names != null) ? names.length:0;
		int ieLen = (urls != null) ? urls.length:0;
	
		if( isLen != ieLen )
				return false;
	
		mgr.clearuurl();
		for( int i=0; i<isLen; i++ ) {
			mgr.adduurl( mgr.getNewAlias( names[i], urls[i] ) );
		}
		return true;
	}
}
