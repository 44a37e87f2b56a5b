/*
 * Edits one symptom: a single-line text holds its description, and a multi-line text holds its
 * match-pattern values, one per line. display copies a symptom into the widgets while the
 * isDisplaying flag suppresses the resulting Modify events. User edits are passed to the editor's
 * validateState and, when accepted, raise the editor's UI and model dirty flags.
 * updateCurrentSelection writes the widgets back into a symptom, reusing existing pattern objects
 * in order. init must come first, since it supplies the editor and the factory for new patterns.
 */
package com.ibm.etools.pd.ras.editors;

import com.ibm.etools.pd.ras.RASPlugin;
import com.ibm.etools.pd.ras.help.ContextIds;
import com.ibm.etools.pd.ras.util.GridUtil;
import com.ibm.etools.pd.ras.util.RASWidgetFactory;
import com.ibm.etools.symptomdb.TRCMatchPattern;
import com.ibm.etools.symptomdb.TRCSymptom;
import com.ibm.etools.symptomdb.impl.SymptomDBFactoryImpl;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.help.WorkbenchHelp;

public class SymptomDetails extends Composite implements IDetails, Listener
{
    private static final String kCBIBMCopyright =
    "Example Corp Confidential OCO Source Materials 5724-D14 "
        + "(c) Copyright Example Corp. 2002";

    Text txtSymptom;
    Text lstMatch;
    /**
     * Set in init; updateCurrentSelection needs it only when the text has more lines than the
     * symptom has patterns.
     */
    private SymptomDBFactoryImpl objFactory = null;

    private SymptomDBEditor editor;
    private TRCSymptom currentSel = null;
    /**
     * True only while display is setting widget text, so Modify events fired by those setText
     * calls are not taken as user edits.
     */
    private boolean isDisplaying = false;

    public SymptomDetails(
            RASWidgetFactory widgetFactory,
            Composite parent,
            int styles)
    {
        super(parent, styles);

        GridLayout layout = new GridLayout();
        layout.numColumns = 1;
        this.setLayout(layout);
        this.setLayoutData(GridUtil.createFill());

        widgetFactory.createLabel(this,RASPlugin.getResourceString
                                  ("STR_SYMPTOM_LABEL"),
                                  SWT.NONE);

        txtSymptom =
            widgetFactory.createText(this,
            "",
            SWT.NONE);
        txtSymptom.setLayoutData(GridUtil.createHorizontalFill());



        widgetFactory.createCompositeSeparator(this);

        Label l = widgetFactory.createLabel(this,RASPlugin.getResourceString
                                            ("STR_MATCH_SYMPTOM_LABEL"),
                                            SWT.NONE);
        l.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        lstMatch =
            widgetFactory.createText(this,
            "",
            SWT.NONE | SWT.V_SCROLL | SWT.H_SCROLL | SWT.MULTI);
        GridData gd = new GridData(GridData.FILL_BOTH);
        // The pattern box asks for 45 pixels of height and spans three rows of the one-column
        // grid.
        gd.heightHint = 45;
        gd.verticalSpan = 3;
        lstMatch.setLayoutData(gd);


        WorkbenchHelp.setHelp(
                            txtSymptom,ContextIds.SYMDB_EDITOR_SYMPTOM);

        WorkbenchHelp.setHelp(
                        lstMatch,ContextIds.SYMDB_EDITOR_SYMPTOM_DESCRIPTION);


        // Adding event listeners to widgets.
        txtSymptom.addListener(SWT.Modify, this);
        lstMatch.addListener(SWT.Modify, this);

    }

    public void init(SymptomDBEditor editor)
    {
        this.editor = editor;
        objFactory = RASPlugin.getDefault().getSymptomDBFactory();

    }

    public void display(EObject sel)
    {
        // The flag is set before the setText calls because each call fires Modify on this listener
        // immediately.
        isDisplaying = true;
        // The selection must be a TRCSymptom, otherwise the cast throws.
        currentSel = (TRCSymptom)sel;
        txtSymptom.setText(currentSel.getDescription());
        lstMatch.setText(getMatchPattern());

        isDisplaying = false;
    }

    public void setFocusToTextBox()
    {
        txtSymptom.setFocus();
        // Selecting the whole description lets typing replace it outright.
        txtSymptom.setSelection(0,txtSymptom.getText().length());
    }

    public void handleEvent(Event e)
    {
            Widget curr = e.widget;
            if (curr == txtSymptom ||
                curr == lstMatch )
            {
                // While display is running, both branches are skipped, so update stays false and
                // nothing is marked dirty.
                boolean update = false;
                if (curr == txtSymptom && !isDisplaying)
                {
                    // The value passed is the model's description, which is not yet overwritten,
                    // because write-back happens only in updateCurrentSelection.
                    update = editor.validateState(
                        txtSymptom,
                        this,
                        currentSel.getDescription());
                }

                if (curr == lstMatch && !isDisplaying)
                {
                    update = editor.validateState(
                        lstMatch,
                        this,
                        getMatchPattern());
                }
                // Both dirty flags are raised together, and only for an edit the editor accepted.
                if (currentSel != null && !isDisplaying && update)
                {
                    editor.updateUIDirtyStatus(true);
                    editor.updateModelDirtyStatus(true);
                }
            }

    }

    /**
     * Joins the pattern values with the platform line separator, with none after the last. With
     * "\n", values "a" and "b" give "a\nb", and an empty pattern list gives "".
     */
    private String getMatchPattern()
    {
        String result = "";

        List pList = currentSel.getPattern();
        String nl =
            System.getProperties().getProperty("line.separator");

        int last = pList.size();
        for (int i=0; i<last; i++)
        {
            TRCMatchPattern pLine = (TRCMatchPattern)pList.get(i);
            result += pLine.getValue() + (i==last-1 ? "" : nl);
        }
        return result;
    }

    /**
     * Splits the pattern text on the platform separator. With "\n", the text "a\nb\n" gives ["a",
     * "b", ""], and empty text gives [""], never an empty list.
     */
    private ArrayList getPatternLines()
    {
        ArrayList lines = new ArrayList();

        String currStr = lstMatch.getText();
        String nl =  System.getProperties().getProperty("line.separator");
        int begin = 0;
        int currPos;
        // Using <= lets a trailing separator yield a final empty line instead of ending the loop
        // early.
        while (begin<=currStr.length ()) {
            currPos = currStr.indexOf(nl, begin);
            if (currPos>-1)
            {
                lines.add(currStr.substring(begin, currPos));
                begin = currPos + nl.length();
            } else {
                lines.add(currStr.substring(begin));
                break;
            }
        }
        return lines;
    }

    public boolean updateCurrentSelection(EObject selection)
    {
        // Rebinds currentSel, so later events validate against this symptom.
        currentSel = (TRCSymptom)selection;
        // Get symptom description & values.
        currentSel.setDescription(txtSymptom.getText());

        // Get resource pattern; existing patterns are updated in place,
        // surplus ones removed and missing ones added.
        List pList = currentSel.getPattern();

        // The old count is taken before any change, so the list can be compared with the new
        // lines.
        int oldCount = pList.size();

        ArrayList lines = getPatternLines();
        int count = lines.size();

        // A lone empty line means the box is empty, so every pattern is removed. A symptom whose
        // only pattern is empty therefore loses it on write-back.
        if (count == 1 &&
            ((String)lines.get(0)).equals(""))
        {
            ((List)currentSel.getPattern()).clear();
            return true;
        }

        // With 3 patterns and 1 line, the first pattern is overwritten, then patterns 1 and 2 are
        // collected and removed together.
        if (oldCount > count)
        {
            for (int i=0; i<count; i++)
            {
                ((TRCMatchPattern)pList.get(i)).setValue((String)lines.get(i));
            }
            // Removal waits until the indexes are collected, because removing during the index
            // loop would shift later elements.
            ArrayList removeItems = new ArrayList ();
            for (int i=count; i<oldCount; i++)
            {
                removeItems.add(pList.get(i));
            }
            ((List)currentSel.getPattern()).removeAll(removeItems);

        }
        else
        {
            for (int i=0; i<oldCount; i++)
            {
                ((TRCMatchPattern)pList.get(i)).setValue((String)lines.get(i));
            }
            if (oldCount < count)
            {
                for (int i=oldCount; i<count; i++)
                {
                    TRCMatchPattern obj = objFactory.createTRCMatchPattern();
                    obj.setValue((String)lines.get(i));
                    ((List)currentSel.getPattern()).add(obj);
                }
            }
        }
        // Every path returns true.
        return true;
    }
}
