package com.ibm.etools.model2.diagram.web.ui.ide;

/** Older-package name of the web diagram file helper (in no part): the same as the internal one. */
public class WebEditorUtil extends com.ibm.etools.model2.diagram.web.ui.internal.ide.WebEditorUtil {
}
