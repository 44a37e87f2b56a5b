/*
 * Describes one language's UI support: id, display name, inlining flag, performance editor
 * configuration.
 */
package com.ibm.etools.multicore.tuning.views;

import com.ibm.etools.multicore.tuning.views.source.editor.IPerformanceEditorConfiguration;

public interface ILanguageUI {

	String getID();
	
	String getName();
	
	boolean supportsInlining();
	
	IPerformanceEditorConfiguration getPerformanceEditorConfiguration();
	
}
