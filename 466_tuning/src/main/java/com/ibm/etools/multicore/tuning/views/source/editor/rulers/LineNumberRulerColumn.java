package com.ibm.etools.multicore.tuning.views.source.editor.rulers;

/**
 * The performance editor's line number column: it shows the original file's line numbers
 * (blank for inlined lines), as {@link PerformanceLineNumberRulerColumn} computes them.
 */
public class LineNumberRulerColumn extends PerformanceLineNumberRulerColumn {
}
