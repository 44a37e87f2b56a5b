/*
 * Shows the path, filesystem location, size and last-modified time of the file open in a symptom
 * database editor. createContent must run first, because it creates the four value labels in a
 * two-column grid. init then fills those labels from the editor's file through a
 * FilePropertySource and resizes the editor's scrolled container to fit. When the editor has no
 * file, init leaves the labels blank.
 */
package com.ibm.etools.pd.ras.editors;

import com.ibm.etools.pd.ras.RASPlugin;
import com.ibm.etools.pd.ras.util.GridUtil;
import com.ibm.etools.pd.ras.util.RASWidgetFactory;

import java.text.DateFormat;
import java.util.Date;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.views.properties.FilePropertySource;

public class SymptomDBEditorOverviewPage extends EditorPage
{
    /**
     * Value labels are null until createContent runs and are only filled by init, so init before
     * createContent would fail on them.
     */
    Label txtPath;
    Label txtSize;
    Label txtLocation;
    Label txtTimeStamp;

    public SymptomDBEditorOverviewPage(RASWidgetFactory widgetFactory)
    {
        super(widgetFactory);
    }
    public void createContent(Composite parent)
    {

        super.factory.createCompositeSeparator(parent);

        Composite composite = super.factory.createComposite(parent);
        GridLayout layout= new GridLayout();
        // Each caption is followed by its value label, so captions and values must be added
        // alternately to stay in two columns.
        layout.numColumns=2;
        composite.setLayout(layout);
        composite.setLayoutData(GridUtil.createFill());

        factory.createLabel(composite,RASPlugin.getResourceString("STR_PATH_LABEL"),SWT.NONE);

        txtPath=factory.createLabel(composite,"",SWT.NONE);
        txtPath.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        txtPath.setFont(JFaceResources.getFont(JFaceResources.BANNER_FONT));

        factory.createLabel(composite,RASPlugin.getResourceString("STR_LOCATION_LABEL"),SWT.NONE);

        txtLocation=factory.createLabel(composite,"",SWT.NONE);
        txtLocation.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        txtLocation.setFont(JFaceResources.getFont(JFaceResources.BANNER_FONT));


        factory.createLabel(composite,RASPlugin.getResourceString("STR_SIZE_LABEL"),SWT.NONE);

        txtSize=factory.createLabel(composite,"",SWT.NONE);
        txtSize.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        txtSize.setFont(JFaceResources.getFont(JFaceResources.BANNER_FONT));

        factory.createLabel(composite,RASPlugin.getResourceString("STR_TIMESTAMP_LABEL"),SWT.NONE);

        txtTimeStamp=factory.createLabel(composite,"",SWT.NONE);
        txtTimeStamp.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        txtTimeStamp.setFont(JFaceResources.getFont(JFaceResources.BANNER_FONT));


        // An empty composite sits between the grid and the trailing separator and information
        // label.
        factory.createComposite(parent).setLayoutData(GridUtil.createFill());
        factory.createCompositeSeparator(parent);


        Label txtlbl=factory.createLabel(parent,RASPlugin.getResourceString("STR_INFORMATION_LABEL"),SWT.WRAP);
        txtlbl.setFont(JFaceResources.getFont(JFaceResources.BANNER_FONT));

        // This runs after every caption and value label exists, so it reaches all of the grid's
        // children.
        factory.paintChildControlsFor(composite);

    }

    public void init(SymptomDBEditor ed)
    {
        IFile file=ed.getFile();

        if(file!=null)
        {
            FilePropertySource ps=new FilePropertySource((IFile)file);

            // The property source gives path and size as strings under these ids, while location
            // and timestamp come from the file's local filesystem location.
            txtPath.setText((String)ps.getPropertyValue("org.eclipse.ui.path"));

            txtLocation.setText(((IFile)file).getLocation().toOSString());

            // A size property of "2048" is shown as "2048 bytes".
            txtSize.setText((String)ps.getPropertyValue("org.eclipse.ui.size")+" bytes");

            // This uses a long date style and a medium time style in the default locale.
            DateFormat df=DateFormat.getDateTimeInstance(DateFormat.LONG,DateFormat.MEDIUM);

            txtTimeStamp.setText(df.format(new Date(((IFile)file).getLocation().toFile().lastModified())));

            // computeSize(-1, -1) asks for the preferred size now that the labels hold text.
            // Setting it as the minimum on the editor's scrolled container makes scrollbars appear
            // when the page is smaller than its content.
            Point p=getContent().computeSize(-1,-1);
            ((ScrolledComposite)ed.getControl(0)).setMinWidth(p.x);
            ((ScrolledComposite)ed.getControl(0)).setMinHeight(p.y);

        }
    }
}
