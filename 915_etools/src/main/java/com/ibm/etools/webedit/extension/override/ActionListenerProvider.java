package com.ibm.etools.webedit.extension.override;

/**
 * Contributed (extension point overrideActions, element actionListenerProvider) to listen to
 * the page editor's actions.
 */
public interface ActionListenerProvider {
}
