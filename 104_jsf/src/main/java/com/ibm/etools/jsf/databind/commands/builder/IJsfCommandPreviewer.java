package com.ibm.etools.jsf.databind.commands.builder;

/**
 * A data binding command that can tell, without changing the page, what it would bind: the
 * binding previewer shows this text for the command built from a preview-only model.
 */
public interface IJsfCommandPreviewer {

    /**
     * The value reference the command would set, or null when it would set none.
     */
    String getCommandPreview();
}
