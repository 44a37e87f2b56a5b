// Stand-in: for the mapping engine's editor event IEvent (com.ibm.msl.mapping.ui, not available); only the members callers use.
package com.ibm.msl.mapping.ui.editor.actions;

import java.util.Map;

/** An event passed to a map editor action: its named parameters (for example "focus"). */
public interface IEvent {

	/** The parameters of the event by name; never null. */
	Map getParameters();
}
