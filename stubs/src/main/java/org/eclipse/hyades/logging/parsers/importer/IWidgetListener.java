/*
 * Stand-in for Eclipse TPTP's log import wizard extension API (org.eclipse.hyades.logging.parsers.importer),
 * which no registry serves: reacts to events of the import page's widgets,
 * which it is handed by their ids.
 */
package org.eclipse.hyades.logging.parsers.importer;

import java.util.Map;

import org.eclipse.swt.widgets.Event;

public interface IWidgetListener {
    void takeAction(Event event);

    void storeWidgets(Map widgets);
}
