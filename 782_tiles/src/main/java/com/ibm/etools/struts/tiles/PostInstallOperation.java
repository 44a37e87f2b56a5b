/*
 * Adds a Tiles plugin entry to every struts-config file of a project unless one already lists the
 * expected definitions file. execute stores the project, data model, monitor and virtual component
 * in fields, then asks the subclass hooks isPseudoInstall and hasRequiredFacet whether to go on.
 * updateStrutsConfig opens each config file for write, builds at most one add command, runs it on
 * that file's command stack, saves and disposes. Subclasses supply the definitions path, which is
 * both searched for and written.
 */
package com.ibm.etools.struts.tiles;

import com.ibm.etools.struts.core.util.StrutsProjectCoreUtil;
import com.ibm.etools.struts.emf.strutsconfig.Plugin0;
import com.ibm.etools.struts.emf.strutsconfig.SetProperty;
import com.ibm.etools.struts.emf.strutsconfig.StrutsconfigFactory;
import com.ibm.etools.struts.emf.strutsconfig.StrutsconfigPackage;
import com.ibm.etools.struts.util.StrutsArtifactEdit;
import com.ibm.etools.struts.util.StrutsSearchUtil;
import com.ibm.etools.tiles.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.project.facet.core.IDelegate;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

public abstract class PostInstallOperation implements IDelegate, IStrutsTilesConstants {

	/**
	 * These fields are assigned by execute before any hook runs, so subclasses may read them in
	 * hasRequiredFacet, isPseudoInstall and getDefinitionConfigPath.
	 */
	protected IProject project;
	protected IVirtualComponent component;
	/**
	 * Left unchanged, so null on first use, when the config passed to execute is not an
	 * IDataModel; subclasses check for null.
	 */
	protected IDataModel model;
	protected IProgressMonitor monitor;

	/**
	 * Returns null when nothing was collected, so updateStrutsConfig skips execution and only
	 * saves.
	 */
	private Command createUpdateStrutsConfigCommand(StrutsArtifactEdit strutsConfig) {
		List commands = new ArrayList();
		createUpdateStrutsConfigCommands(commands, strutsConfig);
		switch (commands.size()) {
		case 0:
			return null;
		case 1:
			return (Command) commands.get(0);
		default:
			return new CompoundCommand(commands);
		}
	}

	private void createUpdateStrutsConfigCommands(List commands, StrutsArtifactEdit strutsConfig) {
		// Builds no command when the project's Struts version reads as 0.
		if(StrutsProjectCoreUtil.getStrutsVersion(strutsConfig.getComponent().getProject()) == 0) {
			return;
		}
		// Stays true unless some TilesPlugin entry's definitions-config value lists the path
		// exactly.
		boolean needCommand = true;
		List plugins = strutsConfig.getStrutsConfig().getPlugins();
		for(Iterator pit = plugins.iterator(); pit.hasNext(); ) {
			Plugin0 plugin = (Plugin0) pit.next();
			if(TILES_PLUGIN.equals(plugin.getClassName())) {
				List setProperties = plugin.getSetProperties();
				for(Iterator sit = setProperties.iterator(); sit.hasNext(); ) {
					SetProperty setProp = (SetProperty) sit.next();
					//we only care about definitions-config prop
					if("definitions-config".equals(setProp.getProperty())) { //$NON-NLS-1$
						// Splits on spaces and commas, so "/WEB-INF/a.xml,
						// /WEB-INF/tiles-defs.xml" gives two tokens and the second matches
						// "/WEB-INF/tiles-defs.xml".
						StringTokenizer tokenizer = new StringTokenizer(setProp.getValue()," ,"); //$NON-NLS-1$
						while(tokenizer.hasMoreTokens()) {
							String path = tokenizer.nextToken();	
							if(getDefinitionConfigPath().equals(path)) {
								needCommand = false;
							}
						}
						if(!needCommand) {
							break;
						}
					}
				}
			}
			// Stops the plugin scan as soon as a match is found.
			if(!needCommand) {
				break;
			}
		}

		// The new plugin gets three set-property children: definitions-config set to the path, and
		// definitions-parser-validate and moduleAware both set to "true".
		if(needCommand) {
			StrutsconfigFactory factory = StrutsconfigPackage.eINSTANCE.getStrutsconfigFactory();
			Plugin0 plugin = factory.createPlugin0();
			plugin.setClassName(TILES_PLUGIN);
			SetProperty setProp = factory.createSetProperty();
			setProp.setProperty("definitions-config"); //$NON-NLS-1$
			setProp.setValue(getDefinitionConfigPath());
			plugin.getSetProperties().add(setProp);
			setProp = factory.createSetProperty();
			setProp.setProperty("definitions-parser-validate"); //$NON-NLS-1$
			setProp.setValue("true"); //$NON-NLS-1$
			plugin.getSetProperties().add(setProp);
			setProp = factory.createSetProperty();
			setProp.setProperty("moduleAware"); //$NON-NLS-1$
			setProp.setValue("true"); //$NON-NLS-1$
			plugin.getSetProperties().add(setProp);
			// The AddCommand appends the plugin to the config's plugins list through an editing
			// domain over this file's command stack.
			commands.add(AddCommand.create(getEditingDomain(strutsConfig), strutsConfig.getStrutsConfig(), StrutsconfigPackage.eINSTANCE.getStrutsConfig_Plugins(), plugin));
		}
	}

	public final void execute(IProject project, IProjectFacetVersion fv, Object config, IProgressMonitor monitor) throws CoreException {
		this.project = project;
		if(config instanceof IDataModel ) {
			this.model = (IDataModel)config;
		}
		this.monitor = monitor;
		this.component = ComponentCore.createComponent(project);

		// The component check comes first, so the hooks only run once component is set.
		if(null != component && !isPseudoInstall() && hasRequiredFacet()) {
			updateStrutsConfig();
		}
	}


	/**
	 * Must be the exact token expected in a definitions-config value, since matching compares
	 * whole tokens.
	 */
	protected abstract String getDefinitionConfigPath();

	/**
	 * Editing domain over the struts config command stack, backed by an adapter factory that adapts nothing.
	 */
	protected EditingDomain getEditingDomain(StrutsArtifactEdit strutsConfig) {
		return new AdapterFactoryEditingDomain(new AdapterFactory(){
			public Adapter adapt(Notifier target, Object type) {
				return null;
			}

			public Object adapt(Object object, Object type) {
				return null;
			}

			public void adaptAllNew(Notifier notifier) {
				
			}

			public Adapter adaptNew(Notifier target, Object type) {
				return null;
			}

			public boolean isFactoryForType(Object type) {
				return false;
			}
	 	},strutsConfig.getCommandStack());
	}

	protected abstract boolean hasRequiredFacet();

	protected abstract boolean isPseudoInstall();

	/**
	 * Files that cannot be opened for write are skipped; any Throwable from building, running or
	 * saving is logged so the remaining files are still processed, and finally always disposes the
	 * edit.
	 */
	private void updateStrutsConfig() {
		Collection<IFile> files = StrutsSearchUtil.getStrutsConfigIFiles(component.getProject());
		for(IFile file : files) {
			StrutsArtifactEdit strutsConfig = StrutsArtifactEdit.getStrutsArtifactEditForWrite(file);
			if(null == strutsConfig) {
				continue;
			}

			try {
				//---- Update the struts-config.xml file
				Command command = createUpdateStrutsConfigCommand(strutsConfig);
				if(null != command) {
					strutsConfig.getCommandStack().execute(command);
				}
				strutsConfig.saveIfNecessary(monitor);
			}
			catch(Throwable ex) {
				Logger.logException(ex);
			}
			finally {
				strutsConfig.dispose();
			}
		}
	}
}
