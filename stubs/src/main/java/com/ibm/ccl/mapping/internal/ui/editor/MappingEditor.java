// Stand-in for the maker's mapping editor framework (com.ibm.ccl.mapping.internal.ui.editor, not available):
// the framework's map editor. Only the type callers look the editor up by.
package com.ibm.ccl.mapping.internal.ui.editor;

import com.ibm.ccl.mapping.ui.editor.AbstractMappingEditor;

public abstract class MappingEditor extends AbstractMappingEditor {
}
