/*
 * Wizard page that shows a checkbox tree of source file paths, with the import definitions of each
 * file beneath it, and writes the user's ticks back into the XSDImportOptions objects.
 * setImportOptions must run before refresh, because refresh reads fImportOptions. refresh must run
 * after createControl, because it uses the viewer. refresh rebuilds two maps: one from a path to
 * its definitions, which feeds the content provider, and one from a definition back to its
 * options. It then restores earlier ticks by matching names. The check listener makes a file tick
 * cascade to its definitions, then groups every ticked definition by its owning options and
 * replaces each option's selections.
 */
package com.ibm.etools.mft.quickstartwizards.wsdlandxsd;

import com.ibm.etools.msg.coremodel.utilities.ui.wizards.BaseWizardPage;
import com.ibm.etools.msg.importer.framework.GenMsgDefinitionPlugin;
import com.ibm.etools.msg.importer.framework.wizards.ImportOptions.ImportDefinitionAndMessageName;
import com.ibm.etools.msg.importer.xsd.pages.XSDImportOptions;
import com.ibm.etools.msg.importer.xsd.pages.XSDImportOptions.XSDImportDefinitionAndMessageName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TreeItem;

public class MultipleXSDMessageSelectionPage extends BaseWizardPage
{
  public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";
  private CheckboxTreeViewer fTreeViewer;
  /**
   * Keyed by each options object's absolute source path (IPath), with its list of import
   * definitions as the value. The same instance is given to the content provider, and refresh
   * refills it in place.
   */
  protected Map fPathToMessages = new HashMap();
  /**
   * Maps each definition object to the XSDImportOptions that produced it, so the listener can
   * route a ticked child to its owner. refresh adds entries to it and never clears it.
   */
  protected Map fMessagesToOptions = new HashMap();
  protected XSDImportOptions [] fImportOptions;

  public MultipleXSDMessageSelectionPage(String message, IStructuredSelection selection)
  {
    super(message, selection);
  }

  /**
   * Clearing the path map here does not redraw the tree; the tree changes only when refresh runs.
   */
  public void setImportOptions(XSDImportOptions[] options)
  {
    fImportOptions = options;
    fPathToMessages.clear();
  }

  public void createControl(Composite parent)
  {

    Composite composite = getWidgetFactory().createComposite(parent, 1);
    
    createMessagesTreeViewer(composite);
    setControl(composite);
    setPageComplete(validatePage());
  }

  private void createMessagesTreeViewer(Composite parentComposite)
  {

    Composite rightPanel = getWidgetFactory().createComposite(parentComposite, 1);
    rightPanel.setLayout(new GridLayout(1, false));

    Label label = new Label(rightPanel, SWT.LEFT);
    label.setText(GenMsgDefinitionPlugin.getMSGString("GenMsgDefinition.WizardPage.Message.Selection.Global.Element.Label"));
    label.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));

    fTreeViewer = new CheckboxTreeViewer(rightPanel, SWT.BORDER);
    MessagesTreeContentProvider contentProvider = new MessagesTreeContentProvider(fPathToMessages);
    fTreeViewer.setContentProvider(contentProvider);
    fTreeViewer.setLabelProvider(new MessagesTreeLabelProvider(contentProvider));
    
    GridData layoutData = new GridData(GridData.FILL_BOTH);
    layoutData.horizontalIndent=15;
    fTreeViewer.getTree().setLayoutData(layoutData);
    
    // Each tick change runs three steps in order: it resolves grayed or file ticks, regroups every
    // ticked definition, and rewrites all options objects.
    fTreeViewer.addCheckStateListener(new ICheckStateListener()
      {
        public void checkStateChanged(CheckStateChangedEvent event)
        {
          // Grayed elements are the files that refresh found to have no definitions, so a tick on
          // one of them is undone at once.
          if(fTreeViewer.getGrayed(event.getElement()))
          {
            fTreeViewer.setChecked(event.getElement(), false);
          }
          else
          {
            
            //support for tri-state
            if(event.getElement() instanceof IPath) //user checked/unchecked a file
            {
              Object[] checked = fTreeViewer.getCheckedElements();
              Set subDefs = new HashSet();
              for(int i=0; i< checked.length; i++)
                subDefs.add(checked[i]);
              // Example: a file with definitions A and B is ticked, so the set gains A and B and
              // all three end up checked. Unticking the file removes A and B, while other files'
              // ticks are kept.
              List selectedChildren = (List)fPathToMessages.get(event.getElement());
              if(selectedChildren != null && event.getChecked())
              {
                for(int i=0; i< selectedChildren.size(); i++)
                  subDefs.add(selectedChildren.get(i));
              }
              else
              {
                if(selectedChildren != null && !event.getChecked())
                {
                  for(int i=0; i< selectedChildren.size(); i++)
                    subDefs.remove(selectedChildren.get(i));
                  
                }
              }  
              
              fTreeViewer.setCheckedElements(subDefs.toArray());  
            
            }
          }
          // The checked elements are read again so that the cascade applied above is taken into
          // account. Path elements are skipped, and only definitions are grouped by owner.
          Object[] checked = fTreeViewer.getCheckedElements();
          Map optionsToSelectedMessages = new HashMap();

          for(int i=0; i< checked.length; i++)
          {
            if(checked[i] instanceof ImportDefinitionAndMessageName)
            {
              ImportDefinitionAndMessageName childImportDefinition = (ImportDefinitionAndMessageName)checked[i];
              
              XSDImportOptions parentImportOptions = (XSDImportOptions)fMessagesToOptions.get(childImportDefinition);

              List selectedMessages = null;

              if(optionsToSelectedMessages.containsKey(parentImportOptions))
              {
                selectedMessages = (List)optionsToSelectedMessages.get(parentImportOptions);
              }
              else
              {
                selectedMessages = new ArrayList();
                optionsToSelectedMessages.put(parentImportOptions, selectedMessages);
              }
              
              selectedMessages.add(childImportDefinition);
            }
          }
          
          // Every options object is cleared, even one with nothing ticked now, so definitions that
          // were unticked do not stay selected. Each remaining ticked definition is then marked
          // both selected and as one to create a message for.
          for(int i = 0; i < fImportOptions.length; i++)
          {
            //clear all previous choices
            fImportOptions[i].clearAllSelections();
            fImportOptions[i].clearAllMessageSelections();
            
            List selectedMessages = (List)optionsToSelectedMessages.get(fImportOptions[i]);

            if(selectedMessages != null)
            {
              for(int childNum = 0; childNum < selectedMessages.size(); childNum++)
              {

                ImportDefinitionAndMessageName child = (ImportDefinitionAndMessageName)selectedMessages.get(childNum);
                fImportOptions[i].setDefinitionToSelected(child.getDefinitionName());
                fImportOptions[i].setCreateMessageForDefinition(child.getDefinitionName());
              }
            }
          }
          
          // validatePage always returns true here, so the page stays complete whatever is ticked.
          setPageComplete(validatePage());
        }
      });

    // The workspace root is only the input object; the rows come from fPathToMessages through the
    // content provider.
    fTreeViewer.setInput(ResourcesPlugin.getWorkspace().getRoot());
  }
  
  /**
   * Reads just two levels, the top-level items and their direct children. refresh calls it after
   * expandAll so that the child TreeItems have been created.
   */
  protected List getAllTreeItems()
  {
    List returnList = new ArrayList();
    TreeItem[] topLevel = fTreeViewer.getTree().getItems();
    for(int i = 0; i < topLevel.length; i++)
    {
      returnList.add(topLevel[i].getData());
      TreeItem[] children = topLevel[i].getItems();
      for(int childNum = 0; childNum < children.length; childNum++)
      {
        returnList.add(children[childNum].getData());
      }
    }
    
    return returnList;
    
  }

  public void refresh()
  {
    // The ticks are captured before the maps are rebuilt, because the definition lists may hold
    // new objects that no longer equal the old checked ones.
    Object[] checkedObjects = fTreeViewer.getCheckedElements();
    fPathToMessages.clear();
    List grayed = new ArrayList();
    for (int i = 0; i < fImportOptions.length; i++)
    {
      List importDefnObjects = fImportOptions[i].getImportDefinitions();
      fPathToMessages.put(fImportOptions[i].getSourceResourceAbsolutePath(), importDefnObjects);
      for(int childNum = 0; childNum < importDefnObjects.size(); childNum++)
        fMessagesToOptions.put(importDefnObjects.get(childNum), fImportOptions[i]);
      // A file whose definition list is empty is collected so that it can be grayed after the
      // viewer refreshes.
      if (importDefnObjects.size() == 0)
        grayed.add(fImportOptions[i].getSourceResourceAbsolutePath());
    }


    fTreeViewer.refresh();
    fTreeViewer.expandAll();

    //ensure that files with no global elements are grayed out
    fTreeViewer.setGrayedElements(grayed.toArray());
    
    List allItems = getAllTreeItems();
    
    Set checkedItems = new HashSet();
    
    // Old ticks are restored by value. A definition is checked again when both its definition name
    // and its message name match an old checked one, for example definition "Order" with message
    // "OrderMsg". A path is checked again when it equals an old checked path.
    for(int i=0; i< allItems.size(); i++)
    {
      if(allItems.get(i) instanceof XSDImportDefinitionAndMessageName)
      {
        String def = ((XSDImportDefinitionAndMessageName)allItems.get(i)).getDefinitionName();
        String msg = ((XSDImportDefinitionAndMessageName)allItems.get(i)).getMessageName();
        for(int childNum = 0; childNum < checkedObjects.length; childNum++)
        {
          if(checkedObjects[childNum] instanceof XSDImportDefinitionAndMessageName)
          {
            if(def.equals( ((XSDImportDefinitionAndMessageName)checkedObjects[childNum]).getDefinitionName()) &&  
               msg.equals( ((XSDImportDefinitionAndMessageName)checkedObjects[childNum]).getMessageName()))
            {
              checkedItems.add(allItems.get(i));
              break;
            }
          }
        }
      }
      else if(allItems.get(i) instanceof IPath)
      {
        IPath path = (IPath) allItems.get(i);
        for(int childNum = 0; childNum < checkedObjects.length; childNum++)
        {
  
            if(path.equals(checkedObjects[childNum]))
            {
              checkedItems.add(allItems.get(i));
              break;
            }
          
        }
      }
    }
    // setCheckedElements does not raise check events, so the listener does not run here and the
    // options objects keep whatever they held before.
    fTreeViewer.setCheckedElements(checkedItems.toArray());
    
  }

  /**
   * This is public and non-final, so a subclass can replace the always-true result with real
   * validation.
   */
  public boolean validatePage()
  {
    return true;
  }
}
