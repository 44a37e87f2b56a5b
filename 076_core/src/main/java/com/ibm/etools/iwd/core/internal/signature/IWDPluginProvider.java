package com.ibm.etools.iwd.core.internal.signature;

import com.ibm.etools.iwd.core.internal.common.IWDComponentUpdateContext;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.server.core.internal.IMemento;

/**
 * Creates plugins and delegates persistence to the signature registry; the update hooks do nothing
 * here so subclasses can override them.
 */
public class IWDPluginProvider
{
    /**
     * Returns an IWDPlugin instance given the input parameters. Note that when returned it's
     * enabled by default.
     *
     * @param fullName plugin full name, short name and version separated by '/' (ie java/1.3.1)
     * @param status plugin (current) status
     * @param ptPackage plugin pattern type package
     *
     * @return a non null IWDPlugin instance
     */
    public IWDPlugin createIWDPlugin( final String fullName, final String status, final String ptPackage )
    {
        // Splits at the first '/': "java/1.3.1" gives short name "java" and version "1.3.1".
        // Without a '/' j is -1 and substring throws StringIndexOutOfBoundsException.
        final int j = fullName.indexOf( '/' );
        return this.createIWDPlugin(fullName.substring(0, j), fullName.substring(j + 1), status, ptPackage);
    }

    /**
     * Returns an IWDPlugin instance given the input parameters. Note that when returned it's
     * enabled by default.
     *
     * @param shortName plugin short name ie java
     * @param version plugin version
     * @param status plugin (current) status
     * @param ptPackage plugin pattern type package
     *
     * @return a non null IWDPlugin instance
     */
    public IWDPlugin createIWDPlugin( final String shortName, final String version,
                                           final String status, final String ptPackage )
    {
        final IWDPlugin plugin = new IWDPlugin();

        plugin.setShortName(shortName);
        plugin.setVersion(version);
        // The full name is rebuilt from its parts, so input like "java/1/x" becomes short name
        // "java", version "1/x".
        plugin.setFullName(new StringBuffer(shortName).append('/').append(version).toString());
        plugin.setStatus(status);
        plugin.setPatternTypePackage(ptPackage);
        plugin.setEnabled( true );
        // Each plugin gets fresh lists from the default methods, so plugins never share a
        // component or VM list.
        plugin.setComponents(this.getDefaultSupportedComponents());
        plugin.setVMs(this.getDefaultVMs());

        return plugin;
    }

    /**
     * Returns components supported by the plugin. Subclasses may override this method to return the
     * exact list of components (short names) supported; an empty list rather than null must be
     * returned when none is supported.
     *
     * @return the default list of components supported by the plugin, an empty list.
     */
    public List<String> getDefaultSupportedComponents()
    {
        return new ArrayList<String>( 0 );
    }

    /**
     * Returns the default list of products this plugin supports. Subclasses may override this method to
     * return the exact list of products supported; an empty list rather than null must be returned
     * when none is supported.
     *
     * @return the default list of products supported by the plugin, an empty list.
     */
    public List<String> getDefaultVMs()
    {
        return new ArrayList<String>( 0 );
    }

    /**
     * Persists the provided plugin status.
     *
     * @param plugin The plugin whose characteristics must be persisted in the memento.
     * @param pluginsNode The parent memento node of all plugins.
     *
     * @return true if success otherwise false.
     */
    public boolean persistPlugin( final IWDPlugin plugin, final IMemento pluginsNode )
    {
        return IWDSignatureRegistry.getInstance().persistPlugin( plugin, pluginsNode );
    }

    /**
     * Loads a persisted plugin and updates the provided plugin instance.
     *
     * @param plugin The instance to be updated with the persisted data.
     * @param pluginNode The node representing the plugin.
     *
     * @return true if the configuration was successfully updated; otherwhise false.
     */
    public boolean loadPersistedPlugin( final IWDPlugin plugin, final IMemento pluginNode )
    {
        return IWDSignatureRegistry.getInstance().loadPersistedPlugin( plugin, pluginNode );
    }

    /**
     * Returns true if the plugin supports updating components of the given types. By default the result
     * is 'false'; subclasses may override it.
     *
     * @param apiVersion The API version being processed.
     * @param componentTypes The component's types WAR, EAR and so forth.
     *
     * @return true if an update is supported otherwise false.
     */
    public boolean supportComponentsUpdate( final String apiVersion, final List<String> componentTypes )
    {
        // Default is no support, so the update methods below are not expected to run for the base
        // provider.
        return false;
    }

    /**
     * Called when the corresponding plugin must update the VAP components.
     *
     * @param context A non null IWDComponentUpdateContext instance which provides all parameters.
     * @param monitor An monitor for user interaction and cancellation.
     *
     * @return A non null status instance.
     */
    public IStatus performUpdateVAPComponents( final IWDComponentUpdateContext context,
                                                   final IProgressMonitor monitor ) throws Exception
    {
        // Does nothing and reports success; the context and monitor are ignored.
        return Status.OK_STATUS;
    }

    /**
     * Called to update VAI components for the various resource types such as EAR, WAR and so forth.
     *
     * @param context A non null IWDComponentUpdateContext instance which provides all parameters.
     * @param monitor An monitor for user interaction and cancellation.
     *
     * @return A non null status instance.
     */
    public IStatus performUpdateVAIComponents( final IWDComponentUpdateContext context,
                                                   final IProgressMonitor monitor ) throws Exception
    {
        return Status.OK_STATUS;
    }
}
