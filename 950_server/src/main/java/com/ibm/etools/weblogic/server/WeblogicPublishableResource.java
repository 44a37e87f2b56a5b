/*
 * Presents a whole application module as one module resource owned by the given enterprise
 * application deployable. Both its name and its relative path come from the module's file name. It
 * sits at the top level with no parent folder.
 */
package com.ibm.etools.weblogic.server;

import com.ibm.wtp.j2ee.servers.EnterpriseApplicationDeployable;
import com.ibm.wtp.server.core.model.IModule;
import com.ibm.wtp.server.core.resources.IModuleFolder;
import com.ibm.wtp.server.core.resources.IModuleResource;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

public class WeblogicPublishableResource implements IModuleResource
{
	protected WeblogicApplicationModule module;
	protected EnterpriseApplicationDeployable deployable;

	public WeblogicPublishableResource(WeblogicApplicationModule module, EnterpriseApplicationDeployable deployable)
	{
		this.module = module;
		this.deployable = deployable;
	}

	public WeblogicApplicationModule getApplicationModule()
	{
		return module;
	}

	public String getName()
	{
		return module.getFilename();
	}

	public IModule getModule()
	{
		return deployable;
	}
	public IModuleFolder getParent()
	{
		return null;
	}
	public IPath getPath()
	{
		return new Path(module.getFilename());
	}
	public long getTimestamp()
	{
		// Returns a fixed -1 rather than reading any file's modification time.
		return -1;
	}

}
