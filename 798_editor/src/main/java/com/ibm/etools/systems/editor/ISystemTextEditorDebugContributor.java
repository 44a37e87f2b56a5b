package com.ibm.etools.systems.editor;

/** A parser's answers for debugging: which lines take a breakpoint. */
public interface ISystemTextEditorDebugContributor {

	public boolean isLineDebuggable(int line);

	public void setDebugMode(boolean debugMode);
}
