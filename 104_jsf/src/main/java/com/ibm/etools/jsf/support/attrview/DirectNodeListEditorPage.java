/*
 * Keeps an SWT table in step with a DOM NodeList, one row per node, and turns delete, up and down
 * requests into commands that remove or swap those nodes. update rebuilds the rows from the list,
 * reusing existing items, trimming extras and restoring a remembered selection. The button
 * handlers first store in savedSelections the rows that should be selected once the command's
 * change comes back through update, then act. enableButtons sets button states from the selection
 * and canBeSwapped, and subclasses turn each node into cell texts through extractValues.
 */
package com.ibm.etools.jsf.support.attrview;

import com.ibm.etools.jsf.support.attrview.commands.DeleteNodeCommand;
import com.ibm.etools.jsf.support.attrview.commands.SwapNodeCommand;

import java.util.Vector;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.TableItem;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public abstract class DirectNodeListEditorPage extends DirectTableEditorPage
{
  protected NodeList nodeList;
  /**
   * Row indices to select on the next update when the table has no selection; set by button
   * handlers and table clicks, cleared by postView, by delete, or when any index is out of range.
   */
  protected int[] savedSelections;

  public DirectNodeListEditorPage(boolean addable, boolean deletable, boolean updown)
  {
    super(addable, deletable, updown);
  }

  // Check whether the nodes can be swapped. e.g. If non-text nodes exist between
  // the nodes, they cannot be swapped.
  protected boolean canBeSwapped(Node node1, Node node2)
  {
    // isUpAvailable and isDownAvailable pass null when the selected row is at an end, so that move
    // is refused.
    if (node1 == null || node2 == null)
    {
      return false;
    }

    Node parent = node1.getParentNode();
    if (parent != node2.getParentNode())
    {
      return false;
    }

    NodeList childNodes = parent.getChildNodes();
    boolean matched = false;
    // Walks the siblings in document order; once one of the two nodes is seen, any non-text node
    // before the other blocks the swap, e.g. [a, text, b] allows it, [a, comment, b] does not.
    for (int i = 0; i < childNodes.getLength(); i++)
    {
      Node child = childNodes.item(i);
      if (child == node1 || child == node2)
      {
        if (matched)
        {
          return true;
        }
        else
        {
          matched = true;
        }
      }
      else
      {
           if (matched)
           {
                if (child.getNodeType() != Node.TEXT_NODE)
                {
                     return false;
                }
           }
      }
    }
 
    return true;
  }

  protected void deleteEntries()
  {
    int[] selections = getTable().getSelectionIndices();
    if (selections == null)
    {
      return;
    }

    Vector v = new Vector();
    for (int i = 0; i < selections.length; i++)
    {
      // Rows past the node list, such as a row still being added, have no node and are skipped.
      if (selections[i] < nodeList.getLength())
      {
        v.add(nodeList.item(selections[i]));
      }
    }

    if (v.size() > 0)
    {
      int itemCount = getTable().getItemCount();
      // When the only selected row is the last, select the row above so one stays selected, e.g. 5
      // rows with row 4 selected gives row 3.
      if (selections.length == 1 && itemCount > 1 && selections[0] == itemCount - 1)
      {
        getTable().select(itemCount - 2);
      }
      Node[] nodes = new Node[v.size()];
      for (int i = 0; i < v.size(); i++)
      {
        nodes[i] = (Node) v.get(i);
      }
      // All chosen nodes go into one command.
      executeCommand(new DeleteNodeCommand(getSpec(), nodes));
    }
    enableButtons();
  }

  protected void doDelete()
  {
    deleteEntries();
  }

  protected void doDown()
  {
    doSwap(getTable().getSelectionIndex(), getTable().getSelectionIndex() + 1);
  }

  /**
   * The selection moves to index2 so the moved row stays selected; both indices must be in the
   * node list, which the availability checks test before enabling the buttons.
   */
  private void doSwap(int index1, int index2)
  {
    executeCommand(
      new SwapNodeCommand(getSpec(), nodeList.item(index1), nodeList.item(index2)));
    getTable().deselect(index1);
    getTable().select(index2);
    enableButtons();
  }

  protected void doUp()
  {
    doSwap(getTable().getSelectionIndex(), getTable().getSelectionIndex() - 1);
  }

  protected void enableButtons()
  {
    int selectedCount = getTable().getSelectionCount();
    deleteButton.setEnabled(selectedCount > 0);
    if (getUpdown())
    {
      upButton.setEnabled(isUpAvailable());
      downButton.setEnabled(isDownAvailable());
    }
  }
  
  protected String[] extractValues(int index)
  {
    return extractValues(nodeList.item(index));
  }

  protected abstract String[] extractValues(Node entryNode);

  protected void handleAddButton(SelectionEvent ev)
  {
    disableCellEditor();
    int newSelections[] = new int[1];
    // The new row is expected after the current last one, e.g. index 3 in a 3-row table.
    newSelections[0] = getTable().getItemCount();
    savedSelections = newSelections;
    super.handleAddButton(ev);
  }

  protected void handleDeleteButton(SelectionEvent ev)
  {
    disableCellEditor();
    savedSelections = null;
    doDelete();
  }

  protected void handleDownButton(SelectionEvent ev)
  {
    disableCellEditor();
    int newSelections[] = new int[1];
    // The moved row ends up one lower, so that index is restored after update.
    newSelections[0] = getTable().getSelectionIndex() + 1;
    savedSelections = newSelections;
    doDown();
  }

  protected void handleTableSelected(SelectionEvent ev)
  {
    savedSelections = getTable().getSelectionIndices();
    enableButtons();
  }

  protected void handleUpButton(SelectionEvent ev)
  {
    disableCellEditor();
    int newSelections[] = new int[1];
    newSelections[0] = getTable().getSelectionIndex() - 1;
    savedSelections = newSelections;
    doUp();
  }

  protected boolean isDownAvailable()
  {
    if (getTable().getSelectionCount() != 1)
    {
      return false;
    }
    
    int index = getTable().getSelectionIndex();
    if (nodeList == null || index >= nodeList.getLength())
    {
      return false;
    }
    
    // The last row has no next node; null makes canBeSwapped refuse.
    return canBeSwapped(nodeList.item(index), (index < nodeList.getLength() - 1) ? nodeList.item(index + 1) : null);
  }

  protected boolean isUpAvailable()
  {
    if (getTable().getSelectionCount() != 1)
    {
      return false;
    }
    
    int index = getTable().getSelectionIndex();
    if (nodeList == null || index >= nodeList.getLength())
    {
      return false;
    }
    
    // The first row has no previous node; null makes canBeSwapped refuse.
    return canBeSwapped(nodeList.item(index), (index > 0) ? nodeList.item(index - 1) : null);
  }

  protected void postView()
  {
    super.postView();
    savedSelections = null;
  }

  public void update(NodeList nodeList)
  {
    this.nodeList = nodeList;

    if (this.nodeList != null)
    {
      int itemCount = getTable().getItemCount();
      for (int i = 0; i < this.nodeList.getLength(); i++)
      {
        String[] vals = extractValues(this.nodeList.item(i));
        TableItem item;
        // Existing items are reused and only missing rows are created.
        if (i < itemCount)
        {
          item = getTable().getItem(i);
        }
        else
        {
          item = new TableItem(getTable(), SWT.NONE);
        }
        item.setText(vals);
      }

      int removeTo = this.nodeList.getLength();
      // While a cell editor is open on the row just past the last node, that row is kept, e.g. 3
      // nodes and editing row 3 gives removeTo 4.
      if (currentCellEditor != null)
      {
        if (currentSelection == removeTo)
        {
          removeTo++;
        }
      }
      if (removeTo < getTable().getItemCount())
      {
        getTable().remove(removeTo, getTable().getItemCount() - 1);
      }

      //
      // If nothing is selected, select most probable candidate(s).
      //
      if (getTable().getSelectionCount() < 1 && savedSelections != null)
      {
        boolean ok = true;
        for (int i = 0; i < savedSelections.length; i++)
        {
            // One out-of-range index discards the whole saved set.
            if (savedSelections[i] < 0 || getTable().getItemCount() <= savedSelections[i])
            {
                ok = false;
                break;
            }
        }
        if (ok)
        {
            getTable().select(savedSelections);
        }
        else
        {
            savedSelections = null;
        }
      }
    }
    else
    {
      // A null list leaves an empty table.
      removeAll();
    }
    enableButtons();
  }
}
