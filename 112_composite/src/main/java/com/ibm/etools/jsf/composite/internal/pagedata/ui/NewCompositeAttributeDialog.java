/*
 * Adds a new componentAttribute element to the page, using the values entered in the dialog form.
 * finish reads the fields into this dialog's own fields and builds the element through a tag
 * factory. It then inserts the element beside the page's component tag in one compound command and
 * refreshes that tag's visualization. The getters return what finish stored, so they hold values
 * only after a finish that got past the prefix check.
 */
package com.ibm.etools.jsf.composite.internal.pagedata.ui;

import com.ibm.etools.jsf.composite.internal.nls.Messages;
import com.ibm.etools.jsf.composite.internal.util.CompositeUtil;
import com.ibm.etools.jsf.palette.commands.InsertAsSiblingCommand;
import com.ibm.etools.jsf.palette.commands.JsfCompoundCommand;
import com.ibm.etools.jsf.palette.commands.RestoreRangeCommand;
import com.ibm.etools.jsf.support.visualization.VisualizerUtil;
import com.ibm.etools.jsf.util.TaglibPrefixUtil;
import com.ibm.etools.webedit.common.commands.factories.CustomTagFactory;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.widgets.Shell;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.DocumentRange;
import org.w3c.dom.ranges.Range;

/**
 * Dialog for defining a new composite attribute. 
 *
 */
public class NewCompositeAttributeDialog extends AbstractCompositeAttributeDialog
{
    protected Element el;
    protected String name;
    protected String type;
    protected String description;
    protected boolean required;

    public NewCompositeAttributeDialog(final Shell shell, 
                                       final IProject project, 
                                       final Document page, 
                                       final Node node)
    {
        super(shell, project, page, node);
    }
    
    protected String getTitle()
    {
        return Messages.NewCompositeAttributeDialog_Title; 
    }

    protected void configureShell(final Shell newShell) 
    {
        super.configureShell(newShell);
        newShell.setText(Messages.NewCompositeAttributeDialog_Title);
    }

    public void finish()
    {
        final Document doc = getPage();
        final TaglibPrefixUtil mapper = TaglibPrefixUtil.getMapperUtil(doc);
        final String prefix = mapper.getPrefixForUri("http://www.ibm.com/jsf/customcomponent"); //$NON-NLS-1$
        // With no prefix mapped to the custom component URI, no tag name can be formed. Nothing is
        // read or inserted, and the getters keep null and false.
        if (prefix == null)
            return;
        
        name = getContentsComposite().getNameTextField().getText().trim();
        type = getContentsComposite().getType().getText().trim();
        description = getContentsComposite().getDescription().getText().trim();
        required = getContentsComposite().getRequired().getSelection();
        
        final Node composite = CompositeUtil.findCompositeTag(doc);

        // For a prefix of "cc", the tag built is "cc:componentAttribute", which is the name
        // extractCompositeAttributes searches for.
        final CustomTagFactory factory = new CustomTagFactory(prefix + ":" +  //$NON-NLS-1$
                "componentAttribute"); //$NON-NLS-1$
        factory.pushAttribute("name", name);     //$NON-NLS-1$
        factory.pushAttribute("type", type);     //$NON-NLS-1$
        // Description is pushed only when non-empty and required only when true, so an unchecked
        // box leaves no required attribute at all.
        if (description != null && !description.equals(""))    // $NON-NLS-1$
        {
            factory.pushAttribute("description", description);    // $NON-NLS-1$
        }        
        if (required)
        {
            factory.pushAttribute("required", Boolean.TRUE.toString());   //$NON-NLS-1$
        }
        

        final JsfCompoundCommand command = new JsfCompoundCommand(
                Messages.NewCompositeAttributeDialog_AddAttributeCommand);

        final DocumentRange doc2 = (DocumentRange) composite.getOwnerDocument();
        // A collapsed range at offset 0 inside the component tag is captured before the insert.
        // RestoreRangeCommand is appended after the insert, so that range is put back when the
        // command runs.
        final Range oldRange = doc2.createRange();
        oldRange.setStart(composite, 0);
        oldRange.setEnd(composite, 0);
        command.append(new InsertAsSiblingCommand(factory, composite, (short) 1));
        command.append(new RestoreRangeCommand(oldRange));
        
        command.execute();
        
        VisualizerUtil.refreshNodeVisualization(composite);
    }

    public Element getElement()
    {
        return el;
    }
    
    public String getName()
    {
        return name;
    }
    
    public String getType()
    {
        return type;
    }
    
    public String getDescription()
    {
        return description;
    }
    
    public boolean isRequired()
    {
        return required;
    }
}
