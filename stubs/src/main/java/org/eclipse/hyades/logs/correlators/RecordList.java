// Stand-in for Eclipse TPTP outside code (org.eclipse.hyades.logs.correlators), which no registry serves.
package org.eclipse.hyades.logs.correlators;

import org.eclipse.emf.common.util.EList;

/** The records (common base events) of one log, with the log's type. */
public class RecordList {
    private final String logType;
    private final EList list;

    public RecordList(String logType, EList list) {
        this.logType = logType;
        this.list = list;
    }

    public String getLogType() {
        return logType;
    }

    public EList getList() {
        return list;
    }
}
