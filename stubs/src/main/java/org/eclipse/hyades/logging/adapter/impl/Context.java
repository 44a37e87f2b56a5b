/*
 * Stand-in for Eclipse TPTP's Generic Log Adapter runtime (org.eclipse.hyades.logging.adapter),
 * which no registry serves. Only the members the project calls are present.
 */
package org.eclipse.hyades.logging.adapter.impl;

import org.eclipse.hyades.logging.adapter.AdapterInvalidConfig;
import org.eclipse.hyades.logging.adapter.IContext;

/**
 * A context of an adapter: its sensor, parser, formatters and outputters (its components, in
 * order). Properties: charset (of the log), continuousOperation ("true": keep reading as the log grows).
 */
public class Context extends ProcessUnit implements IContext {
    private String charset;
    private boolean continuousOperation;

    public void update() throws AdapterInvalidConfig {
        super.update();
        Object value = getProperties().get("charset");
        if (value != null && value.toString().length() > 0)
            charset = value.toString();
        value = getProperties().get("continuousOperation");
        if (value != null)
            continuousOperation = Boolean.valueOf(value.toString().trim()).booleanValue();
    }

    public String getCharset() {
        return charset;
    }

    public void setCharset(String charset) {
        this.charset = charset;
    }

    public boolean getContinuousOperation() {
        return continuousOperation;
    }

    public void setContinuousOperation(boolean continuousOperation) {
        this.continuousOperation = continuousOperation;
    }
}
