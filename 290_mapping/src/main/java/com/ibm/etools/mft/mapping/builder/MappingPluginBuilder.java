package com.ibm.etools.mft.mapping.builder;

import com.ibm.etools.mft.builder.esqlobj.AbstractEsqlObjectCodePluginBuilder;
import com.ibm.etools.mft.builder.model.SymbolTable;
import com.ibm.etools.mft.map.protocol.MapProtocolComposer;
import com.ibm.etools.mft.uri.URIPlugin;

import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.Bundle;

/**
 * Registers map files contributed by plug-ins in the symbol table.
 */
public class MappingPluginBuilder extends AbstractEsqlObjectCodePluginBuilder
{
	// The ID of this builder
	public static final String builderId = "com.ibm.etools.mft.mapping.builder.MappingPluginBuilder"; //$NON-NLS-1$

	/**
	 * Shared by every instance; resolved once when the class is first loaded, so the URI plug-in
	 * must already be available then.
	 */
	public static final SymbolTable symbolTable = URIPlugin.getInstance().getDependencyGraphSchema().getSymbolTable();

	/**
	 * @see com.ibm.etools.mft.builder.esqlobj.AbstractEsqlObjectCodePluginBuilder#getBuilderId()
	 */
	public String getBuilderId()
	{
		return MappingPluginBuilder.builderId;
	}

	/**
	 * IPluginBuilder entry point: hands over the plug-in's bundle.
	 */
	public void processPluginFile(Plugin plugin, String relativeName, String fileType)
	{
		processPluginFile(plugin.getBundle(), relativeName, fileType);
	}

	/**
	 * @see com.ibm.etools.mft.builder.esqlobj.AbstractEsqlObjectCodePluginBuilder#processPluginFile(org.osgi.framework.Bundle, java.lang.String, java.lang.String)
	 */
	public void processPluginFile(Bundle contributor, String relativeName, String fileType)
	{
		int i = relativeName.lastIndexOf('/');
		// A file at the bundle root (no slash, or a leading slash only) gets an empty package
		// name.
		String packageName = i > 0 ? relativeName.substring(0,i).replace('/','.') : ""; //$NON-NLS-1$
		String classFileString = i > 0 ? relativeName.substring(i+1) : relativeName;
		// Assumes a seven-character file extension including the dot; a shorter name would make
		// substring throw.
		String classNameString = classFileString.substring(0, classFileString.length()-7); // Remove the file extension
		String absolutePluginURIStr = "platform:/plugin/" + contributor.getSymbolicName() + "/" + relativeName; //$NON-NLS-1$ //$NON-NLS-2$
		// The symbol is built from package and class name only, so two bundles with the same
		// relative path publish the same symbol.
		String publicSymbol = (new MapProtocolComposer()).composeMapProtocolSymbol(packageName, classNameString);

		// Registered under the bundle's platform URI; the remaining columns are left empty with
		// location -1.
		symbolTable.addSymbol(absolutePluginURIStr, publicSymbol, "", "", "", "", -1); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	}
}
