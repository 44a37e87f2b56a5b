/*
 * Wraps one plugin bundle as a search root, looking paths up inside it with FileLocator.find. The
 * match method wraps each found path in a PluginspaceSearchMatch that points back at this root.
 * containsAbsUri decides whether a platform:/plugin URI names this bundle, using the symbolic name
 * cached at construction.
 */
package com.ibm.etools.mft.uri.search;

import com.ibm.etools.mft.builder.internal.Trace;
import com.ibm.etools.mft.uri.ISearchConstants;
import com.ibm.etools.mft.uri.ISearchMatch;
import com.ibm.etools.mft.uri.ISearchRoot;
import com.ibm.etools.mft.uri.protocol.PlatformProtocol;

import java.net.URL;
import java.util.logging.Level;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IPath;
import org.osgi.framework.Bundle;

/**
 * Defines a search root for pluginspaces
 *
 *
 */
public class PluginspaceSearchRoot implements ISearchRoot, ISearchConstants {

	// ==============================================================
	// INSTANCE VARIABLES
	// ==============================================================

	// the plugin bundle searched by this root
	private Bundle fPlugin;
	/**
	 * Symbolic name read once in the constructor and compared against the URI segment after the
	 * prefix in containsAbsUri.
	 */
	private String fPluginId;



	// ==============================================================
	// CONSTRUCTORS
	// ==============================================================

	/**
	 * Create this search root for the supplied plugin bundle, which must not be null.
	 */
	public PluginspaceSearchRoot(Bundle extPlugin) {
		super();

		// A null bundle is traced at SEVERE before the exception is thrown, so the failure is
		// logged even if a caller swallows it.
		if (extPlugin==null) {
			NullPointerException npe = new NullPointerException("Null plugin used as search root");
			Trace.trace(Level.SEVERE, "Null plugin used as search root", npe);
			throw npe;
		}

		fPlugin = extPlugin;
		fPluginId = extPlugin.getSymbolicName();
	}


	// ==============================================================
	// METHODS
	// ==============================================================

	/**
	 * @see ISearchRoot#existsPath(IPath)
	 */
	@Override
	public boolean existsPath(IPath path) {
		// A null override map applies the bundle's default lookup, and a null URL means the path
		// is absent.
		URL url = FileLocator.find(fPlugin, path, null);

		if(url!=null)
			return true;
		else
			return false;
	}

	/**
	 * @see ISearchRoot#containsAbsUri(String)
	 */
	@Override
	public boolean containsAbsUri(String absUri) {
		int current;

		// URIs with any other prefix, including workspace platform:/resource URIs, are rejected at
		// once.
		if(!absUri.startsWith("platform:/plugin")) //$NON-NLS-1$
			return false;

		current = PlatformProtocol.PROTOCOL_PLUGIN_LENGTH;
		if(absUri.length()<=current || absUri.charAt(current)!='/')
			return false;
		current++;

		// The id must directly follow the slash, and the next character must again be '/'. For id
		// a.b, platform:/plugin/a.bc/x fails that second check, and platform:/plugin/a.b with
		// nothing after it fails the length test.
		if(!absUri.regionMatches(current, fPluginId, 0, fPluginId.length()))
			return false;
		current+=fPluginId.length();

		if(absUri.length()<=current || absUri.charAt(current)!='/')
			return false;

		return true;
	}

	/**
	 * @see ISearchRoot#getType()
	 */
	@Override
	public int getType() {
		return 2;
	}


	@Override
	public ISearchMatch match(IPath path) {
		if (FileLocator.find(fPlugin, path, null)!=null)
			return new PluginspaceSearchMatch(this, path);
		else
			return null;
	}

	/** The contributing plugin's bundle (as getPlugin). */
	public Bundle getBundle() {
		return fPlugin;
	}

	public Bundle getPlugin() {
		return fPlugin;
	}

	@Override
	public Bundle getPluginspaceContainer() {
		return fPlugin;
	}

	@Override
	public IContainer getWorkspaceContainer() {
		// Plugin roots have no workspace container, so callers must not ask one for it.
		throw new IllegalStateException("Not a WorkspaceSearchRoot");
	}

}
