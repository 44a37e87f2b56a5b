package com.ibm.etools.mft.runtime.core.modules;

import com.ibm.etools.mft.bar.util.BAMessageFlowUtil;
import com.ibm.etools.mft.runtime.core.modules.resource.MessageFlowModuleFile;
import com.ibm.wtp.server.core.model.IModule;

import java.util.List;

import org.eclipse.core.resources.IFile;

/**
 * Makes a MessageFlowModuleFile module for each deployable file of the workspace; a module's id is the
 * file's workspace full path, which is also the memento callers look it up by.
 */
public class MessageFlowModuleFactory extends MBDeployableModuleFactory {

	protected List getFiles() {
		return BAMessageFlowUtil.getMessageFlowFiles();
	}

	protected boolean isValidModule(IFile file) {
		return BAMessageFlowUtil.isMsgFlowFile(file);
	}

	protected IModule createModule(IFile file) {
		return new MessageFlowModuleFile(file);
	}

	public IModule getModule(String memento) {
		if (!cached) {
			cached = true;
			cacheModules();
		}
		return super.getModule(memento);
	}
}
