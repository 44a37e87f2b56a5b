// Stand-in: the visual editor renderer (com.ibm.etools.xve.renderer), the table model layout
package com.ibm.etools.xve.renderer.layout.html;

/** The layout of a figure acting as a table. */
public class TableModelLayout extends BlockFlowLayout {
}
