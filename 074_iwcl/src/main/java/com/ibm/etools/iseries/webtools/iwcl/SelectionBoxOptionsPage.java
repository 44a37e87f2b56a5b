/*
 * Hosts the table editor that lists a selection box's options, acting as the editor's part
 * container by supplying a shell and dialog-unit conversions. create builds the editor through
 * createOptionGroup and lets it span both columns and fill the page in both directions. The editor
 * starts in multiple-choice mode, and optionEditor stays null until createOptionGroup has run.
 */
package com.ibm.etools.iseries.webtools.iwcl;

import com.ibm.etools.webedit.dialogs.insert.IPartContainer;
import com.ibm.etools.webedit.proppage.PropertyPage;
import com.ibm.etools.webedit.proppage.core.PageSpec;
import com.ibm.etools.webedit.proppage.parts.PartsUtil;
import com.ibm.etools.webedit.proppage.parts.PropertyPart;

import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * Option page.
 * <br>Part container holding the table editor for the selection box options.
 */

public class SelectionBoxOptionsPage extends PropertyPage implements
		IPartContainer {

    IVisualizer visualizer;
    private Shell shell;
	/**
	 * Read by the general page's multiselect handler to switch between single and multiple choice.
	 */
	protected OptionPageTableEditor optionEditor = null;

    public SelectionBoxOptionsPage(IVisualizer visualizer, Shell shell) {
        this.visualizer = visualizer;
        this.shell = shell;
    }

    public Composite createOptionGroup(Composite parentArea) {

        // Passes this page as the container, so the editor's sizing calls come back to the DLU
        // methods below.
        optionEditor = new OptionPageTableEditor(this, 1, visualizer);
        Composite composite = optionEditor.createArea(parentArea);
        optionEditor.setMultipleChoice(true);

        return composite;
    }

    public void create() {

        Composite ca = PartsUtil.createAreaComposite(getPane(), 2, 4, 4);
        Control control = createOptionGroup(ca);

        GridData gdTemp = new GridData();
        // Spans both columns of the area so the table takes the full page width and grows
        // vertically.
        gdTemp.horizontalSpan = 2;
        gdTemp.horizontalAlignment = GridData.FILL;
        gdTemp.grabExcessVerticalSpace = true;
        gdTemp.verticalAlignment = GridData.FILL;
        control.setLayoutData(gdTemp);
    }

    public void fireCommand(PropertyPart arg0) {
    }

    public PageSpec getSpec() {
        return null;
    }

    /**
     * @param shell The shell to set.
     */
    public void setShell(Shell shell) {
        this.shell = shell;
    }

    /**
     * @return Returns the shell.
     */
    public Shell getShell() {
        return shell;
    }

    public int horizontalDLUsToPixels(int dlus) {
        // The shell must be set and not disposed before this is called; the GC is disposed before
        // returning.
        GC gc = new GC(shell);
        gc.setFont(shell.getFont());
        int averageWidth = gc.getFontMetrics().getAverageCharWidth();
        gc.getFontMetrics().getHeight();
        gc.dispose();

        // One horizontal DLU is a quarter of the average character width; for an average width of
        // 6 pixels, 10 DLUs give round(0.25 * 6 * 10) = 15 pixels.
        return (int) Math.round(0.25 * averageWidth * dlus);
    }

    public int verticalDLUsToPixels(int dlus) {
        GC gc = new GC(shell);
        gc.setFont(shell.getFont());
        gc.getFontMetrics().getAverageCharWidth();
        int height = gc.getFontMetrics().getHeight();
        gc.dispose();

        // One vertical DLU is an eighth of the font height; for a height of 16 pixels, 10 DLUs
        // give round(0.125 * 16 * 10) = 20 pixels.
        return (int) Math.round(0.125 * height * dlus);
    }
}
