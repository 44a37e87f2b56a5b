package com.ibm.etools.mft.runtime.core.modules;

import com.ibm.etools.mft.bar.util.BAMessageSetUtil;
import com.ibm.etools.mft.runtime.core.modules.resource.MessageSetModuleFile;
import com.ibm.wtp.server.core.model.IModule;

import java.util.List;

import org.eclipse.core.resources.IFile;

/**
 * Makes a MessageSetModuleFile module for each deployable file of the workspace; a module's id is the
 * file's workspace full path, which is also the memento callers look it up by.
 */
public class MessageSetModuleFactory extends MBDeployableModuleFactory {

	protected List getFiles() {
		return BAMessageSetUtil.getMessageSetFiles();
	}

	protected boolean isValidModule(IFile file) {
		return BAMessageSetUtil.isMsetFile(file);
	}

	protected IModule createModule(IFile file) {
		return new MessageSetModuleFile(file);
	}

	public IModule getModule(String memento) {
		if (!cached) {
			cached = true;
			cacheModules();
		}
		return super.getModule(memento);
	}
}
