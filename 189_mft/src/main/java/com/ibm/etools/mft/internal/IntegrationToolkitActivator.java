package com.ibm.etools.mft.internal;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

/**
 * Activator of the integration toolkit core bundle (cycle group C1: mapping model, message flow tools,
 * ESQL, administration, BAR, message set model and editor, sequence flows, terminal models). The
 * group's plug-ins are built as one bundle, so each of their plug-in classes is started here with this
 * bundle's context: their shared instances, preference stores, dialog settings and logs then work as
 * each did when it was a bundle of its own. A plug-in that fails to be made or started is logged and
 * the others still start.
 */
public class IntegrationToolkitActivator implements BundleActivator {

	private final List<Plugin> started = new ArrayList<Plugin>();

	public void start(BundleContext context) throws Exception {
		try {
			start(new com.ibm.etools.fcb.plugin.FCBPlugin(), context);
		} catch (RuntimeException e) {
			log(context, "com.ibm.etools.fcb.plugin.FCBPlugin", e);
		} catch (LinkageError e) {
			log(context, "com.ibm.etools.fcb.plugin.FCBPlugin", e);
		}
		try {
			start(new com.ibm.etools.mft.admin.AdminConsolePlugin(), context);
		} catch (RuntimeException e) {
			log(context, "com.ibm.etools.mft.admin.AdminConsolePlugin", e);
		} catch (LinkageError e) {
			log(context, "com.ibm.etools.mft.admin.AdminConsolePlugin", e);
		}
		try {
			start(new com.ibm.etools.mft.eou.EouPlugin(), context);
		} catch (RuntimeException e) {
			log(context, "com.ibm.etools.mft.eou.EouPlugin", e);
		} catch (LinkageError e) {
			log(context, "com.ibm.etools.mft.eou.EouPlugin", e);
		}
		try {
			start(new com.ibm.etools.mapping.codegen.esql.CodegenPlugin(), context);
		} catch (RuntimeException e) {
			log(context, "com.ibm.etools.mapping.codegen.esql.CodegenPlugin", e);
		} catch (LinkageError e) {
			log(context, "com.ibm.etools.mapping.codegen.esql.CodegenPlugin", e);
		}
		try {
			start(new com.ibm.etools.mapping.emf.MaplangPlugin(), context);
		} catch (RuntimeException e) {
			log(context, "com.ibm.etools.mapping.emf.MaplangPlugin", e);
		} catch (LinkageError e) {
			log(context, "com.ibm.etools.mapping.emf.MaplangPlugin", e);
		}
		try {
			start(new com.ibm.etools.mft.esql.EsqlPlugin(), context);
		} catch (RuntimeException e) {
			log(context, "com.ibm.etools.mft.esql.EsqlPlugin", e);
		} catch (LinkageError e) {
			log(context, "com.ibm.etools.mft.esql.EsqlPlugin", e);
		}
		try {
			start(new com.ibm.etools.mft.bar.editor.BAREditorPlugin(), context);
		} catch (RuntimeException e) {
			log(context, "com.ibm.etools.mft.bar.editor.BAREditorPlugin", e);
		} catch (LinkageError e) {
			log(context, "com.ibm.etools.mft.bar.editor.BAREditorPlugin", e);
		}
		try {
			start(new com.ibm.etools.mft.builder.xsi.XSIModelPlugin(), context);
		} catch (RuntimeException e) {
			log(context, "com.ibm.etools.mft.builder.xsi.XSIModelPlugin", e);
		} catch (LinkageError e) {
			log(context, "com.ibm.etools.mft.builder.xsi.XSIModelPlugin", e);
		}
		try {
			start(new com.ibm.etools.mft.flow.MsgFlowToolingPlugin(), context);
		} catch (RuntimeException e) {
			log(context, "com.ibm.etools.mft.flow.MsgFlowToolingPlugin", e);
		} catch (LinkageError e) {
			log(context, "com.ibm.etools.mft.flow.MsgFlowToolingPlugin", e);
		}
		try {
			start(new com.ibm.etools.mft.jcn.JCNToolingPlugin(), context);
		} catch (RuntimeException e) {
			log(context, "com.ibm.etools.mft.jcn.JCNToolingPlugin", e);
		} catch (LinkageError e) {
			log(context, "com.ibm.etools.mft.jcn.JCNToolingPlugin", e);
		}
		try {
			start(new com.ibm.etools.mft.mapping.migration.MigrationPlugin(), context);
		} catch (RuntimeException e) {
			log(context, "com.ibm.etools.mft.mapping.migration.MigrationPlugin", e);
		} catch (LinkageError e) {
			log(context, "com.ibm.etools.mft.mapping.migration.MigrationPlugin", e);
		}
		try {
			start(new com.ibm.etools.mft.rad.RADPlugin(), context);
		} catch (RuntimeException e) {
			log(context, "com.ibm.etools.mft.rad.RADPlugin", e);
		} catch (LinkageError e) {
			log(context, "com.ibm.etools.mft.rad.RADPlugin", e);
		}
		try {
			start(new com.ibm.etools.mft.navigator.NavigatorPlugin(), context);
		} catch (RuntimeException e) {
			log(context, "com.ibm.etools.mft.navigator.NavigatorPlugin", e);
		} catch (LinkageError e) {
			log(context, "com.ibm.etools.mft.navigator.NavigatorPlugin", e);
		}
		try {
			start(new com.ibm.etools.msg.coremodel.helpers.MSGCoreModelPlugin(), context);
		} catch (RuntimeException e) {
			log(context, "com.ibm.etools.msg.coremodel.helpers.MSGCoreModelPlugin", e);
		} catch (LinkageError e) {
			log(context, "com.ibm.etools.msg.coremodel.helpers.MSGCoreModelPlugin", e);
		}
		try {
			start(new com.ibm.etools.msg.coremodel.utilities.CoreModelUtilitiesPlugin(), context);
		} catch (RuntimeException e) {
			log(context, "com.ibm.etools.msg.coremodel.utilities.CoreModelUtilitiesPlugin", e);
		} catch (LinkageError e) {
			log(context, "com.ibm.etools.msg.coremodel.utilities.CoreModelUtilitiesPlugin", e);
		}
		try {
			start(new com.ibm.etools.msg.coremodel.utilities.ui.CoreModelUIPlugin(), context);
		} catch (RuntimeException e) {
			log(context, "com.ibm.etools.msg.coremodel.utilities.ui.CoreModelUIPlugin", e);
		} catch (LinkageError e) {
			log(context, "com.ibm.etools.msg.coremodel.utilities.ui.CoreModelUIPlugin", e);
		}
		try {
			start(new com.ibm.etools.msg.editor.MSGEditorPlugin(), context);
		} catch (RuntimeException e) {
			log(context, "com.ibm.etools.msg.editor.MSGEditorPlugin", e);
		} catch (LinkageError e) {
			log(context, "com.ibm.etools.msg.editor.MSGEditorPlugin", e);
		}
		try {
			start(new com.ibm.etools.msg.importer.framework.GenMsgDefinitionPlugin(), context);
		} catch (RuntimeException e) {
			log(context, "com.ibm.etools.msg.importer.framework.GenMsgDefinitionPlugin", e);
		} catch (LinkageError e) {
			log(context, "com.ibm.etools.msg.importer.framework.GenMsgDefinitionPlugin", e);
		}
		try {
			start(new com.ibm.etools.msg.msgmodel.utilities.MSGUtilitiesPlugin(), context);
		} catch (RuntimeException e) {
			log(context, "com.ibm.etools.msg.msgmodel.utilities.MSGUtilitiesPlugin", e);
		} catch (LinkageError e) {
			log(context, "com.ibm.etools.msg.msgmodel.utilities.MSGUtilitiesPlugin", e);
		}
		try {
			start(new com.ibm.etools.msg.msgmodel.utils.MSGModelPlugin(), context);
		} catch (RuntimeException e) {
			log(context, "com.ibm.etools.msg.msgmodel.utils.MSGModelPlugin", e);
		} catch (LinkageError e) {
			log(context, "com.ibm.etools.msg.msgmodel.utils.MSGModelPlugin", e);
		}
		try {
			start(new com.ibm.etools.msg.validation.MSGValidationPlugin(), context);
		} catch (RuntimeException e) {
			log(context, "com.ibm.etools.msg.validation.MSGValidationPlugin", e);
		} catch (LinkageError e) {
			log(context, "com.ibm.etools.msg.validation.MSGValidationPlugin", e);
		}
		try {
			start(new com.ibm.etools.msg.validation.physical.PhysicalPlugin(), context);
		} catch (RuntimeException e) {
			log(context, "com.ibm.etools.msg.validation.physical.PhysicalPlugin", e);
		} catch (LinkageError e) {
			log(context, "com.ibm.etools.msg.validation.physical.PhysicalPlugin", e);
		}
		try {
			start(new com.ibm.etools.seqflow.editor.EditorPlugin(), context);
		} catch (RuntimeException e) {
			log(context, "com.ibm.etools.seqflow.editor.EditorPlugin", e);
		} catch (LinkageError e) {
			log(context, "com.ibm.etools.seqflow.editor.EditorPlugin", e);
		}
		try {
			start(new com.ibm.etools.seqflow.editor.SequenceFlowEditorPlugin(), context);
		} catch (RuntimeException e) {
			log(context, "com.ibm.etools.seqflow.editor.SequenceFlowEditorPlugin", e);
		} catch (LinkageError e) {
			log(context, "com.ibm.etools.seqflow.editor.SequenceFlowEditorPlugin", e);
		}
		try {
			start(new com.ibm.etools.sfm.language.LanguagePlugin(), context);
		} catch (RuntimeException e) {
			log(context, "com.ibm.etools.sfm.language.LanguagePlugin", e);
		} catch (LinkageError e) {
			log(context, "com.ibm.etools.sfm.language.LanguagePlugin", e);
		}
		try {
			start(new com.ibm.etools.terminal.common.TerminalPlugin(), context);
		} catch (RuntimeException e) {
			log(context, "com.ibm.etools.terminal.common.TerminalPlugin", e);
		} catch (LinkageError e) {
			log(context, "com.ibm.etools.terminal.common.TerminalPlugin", e);
		}
		try {
			start(new com.ibm.etools.terminal.model.utils.TerminalModelPlugin(), context);
		} catch (RuntimeException e) {
			log(context, "com.ibm.etools.terminal.model.utils.TerminalModelPlugin", e);
		} catch (LinkageError e) {
			log(context, "com.ibm.etools.terminal.model.utils.TerminalModelPlugin", e);
		}
		try {
			start(new com.ibm.etools.bms.wizards.BMSWizardsPlugin(), context);
		} catch (RuntimeException e) {
			log(context, "com.ibm.etools.bms.wizards.BMSWizardsPlugin", e);
		} catch (LinkageError e) {
			log(context, "com.ibm.etools.bms.wizards.BMSWizardsPlugin", e);
		}
		try {
			start(new com.ibm.etools.mft.rdb.plugin.RdbPlugin(), context);
		} catch (RuntimeException e) {
			log(context, "com.ibm.etools.mft.rdb.plugin.RdbPlugin", e);
		} catch (LinkageError e) {
			log(context, "com.ibm.etools.mft.rdb.plugin.RdbPlugin", e);
		}
		try {
			start(new com.ibm.etools.mft.mapping.builder.plugin.MappingBuilderPlugin(), context);
		} catch (RuntimeException e) {
			log(context, "com.ibm.etools.mft.mapping.builder.plugin.MappingBuilderPlugin", e);
		} catch (LinkageError e) {
			log(context, "com.ibm.etools.mft.mapping.builder.plugin.MappingBuilderPlugin", e);
		}
	}

	private void start(Plugin plugin, BundleContext context) {
		try {
			initializeDefaults(plugin);
			plugin.start(context);
			started.add(0, plugin);
		} catch (Exception e) {
			log(context, plugin.getClass().getName(), e);
		} catch (LinkageError e) {
			log(context, plugin.getClass().getName(), e);
		}
	}

	/**
	 * Registers the preference defaults of the plug-in class (its initializeDefaultPluginPreferences), which the
	 * platform calls only for a bundle's own activator, before the class starts and reads its preferences.
	 */
	private static void initializeDefaults(Plugin plugin) throws ReflectiveOperationException {
		java.lang.reflect.Method init = Plugin.class.getDeclaredMethod("initializeDefaultPluginPreferences"); //$NON-NLS-1$
		init.setAccessible(true);
		init.invoke(plugin);
	}

	private static void log(BundleContext context, String pluginClass, Throwable e) {
		ILog log = Platform.getLog(context.getBundle());
		log.log(new Status(Status.ERROR, context.getBundle().getSymbolicName(),
				"Plug-in class " + pluginClass + " did not start", e)); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public void stop(BundleContext context) throws Exception {
		Exception first = null;
		for (Plugin plugin : started) {
			try {
				plugin.stop(context);
			} catch (Exception e) {
				if (first == null)
					first = e;
			}
		}
		started.clear();
		if (first != null)
			throw first;
	}
}
