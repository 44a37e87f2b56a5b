package com.ibm.etools.rpe.html.internal.commands;

import com.ibm.etools.rpe.commands.AbstractDOMModifyCommand;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Add table column to the right of the TD node queried
 */
public class AddTableColumnCommand extends AbstractDOMModifyCommand
{

   /**
    * Construct a new <code>AddTableColumnCommand</code> for given node.
    * 
    * @param target
    *           the context node
    */
   public AddTableColumnCommand( Node target )
   {
      setTargetNode(target);
   }

   /*
    * (non-Javadoc)
    * 
    * @see com.ibm.etools.rpe.commands.AbstractDOMModifyCommand#doExecute()
    */
   protected void doExecute()
   {
      // Adds a cell to every row of the enclosing table, just after the column of the target TD,
      // or at the end of each row when the target is not a TD.
      Node node = getTargetNode();
      Document doc = node.getOwnerDocument();
      Node td, th, table, tr, tbody;
      int columnOffset = 0;

      //count the column position of the target TD (0 if the target is not a TD)
      if (node != null && "TD".equalsIgnoreCase(node.getNodeName()))//$NON-NLS-1$ 
      {
         // columnOffset is the 1-based position of the target TD among its TD siblings; e.g. the
         // third TD gives 3. TH siblings are not counted.
         columnOffset++;
         Node currentTdSibling = node.getPreviousSibling();
         while (currentTdSibling != null)
         {
            if ("TD".equalsIgnoreCase(currentTdSibling.getNodeName()))//$NON-NLS-1$ 
            {
               columnOffset++;
            }
            currentTdSibling = currentTdSibling.getPreviousSibling();
         }
      }

      //find the containing table node
      table = node;
      while (table != null && !"TABLE".equalsIgnoreCase(table.getNodeName()))//$NON-NLS-1$
      {
         table = table.getParentNode();
      }

      if (node != null && table != null)
      {
         List newNodes = new ArrayList();
         // Rows are read from the first TBODY when one exists, otherwise straight from the table;
         // rows in THEAD or TFOOT are not visited.
         tbody = table;
         Node currentChild = table.getFirstChild();
         //find the tbody element if it exists to get correct table body row(s)
         while (currentChild != null)
         {
            if ("TBODY".equalsIgnoreCase(currentChild.getNodeName())) //$NON-NLS-1$
            {
               tbody = currentChild;
               break;
            }
            currentChild = currentChild.getNextSibling();
         }
         //Iterate the TR nodes and add new TD/TH node
         tr = tbody.getFirstChild();
         th = td = null;
         while (tr != null)
         {
            //for each row, check the first child to see if it is a TD
            // or TH and insert that type of element
            if ("TR".equalsIgnoreCase(tr.getNodeName()))
            {
               //check for Header Row:
               Node headerRowTest = tr.getFirstChild();
               while (headerRowTest != null)
               {
                  // Node type 3 is a text node; leading whitespace text is skipped so the first
                  // real cell decides whether the row is a header row.
                  if (headerRowTest.getNodeType() != 3)
                  //not a text node, which would typically appear as white space after the tr elem 
                  {
                     break;
                  }
                  headerRowTest = headerRowTest.getNextSibling();
               }
               boolean needTh = false;
               // A row whose first cell is TH gets a TH, and any other row gets a TD, so header
               // rows keep header cells.
               if (headerRowTest != null && "TH".equalsIgnoreCase(headerRowTest.getNodeName()))//$NON-NLS-1$
               {
                  needTh = true;
                  th = doc.createElement("TH");//$NON-NLS-1$
                  newNodes.add(th);
               }
               else
               {
                  td = doc.createElement("TD");//$NON-NLS-1$
                  newNodes.add(td);
               }
               if (columnOffset == 0)//insert after last TH/TD child
               {
                  if (needTh)
                  {
                     tr.appendChild(th);
                  }
                  else
                  {
                     tr.appendChild(td);
                  }
               }
               else
               {//insert column after the target column offset
                  Node tdInsertLoc = tr.getFirstChild();
                  while (tdInsertLoc != null)
                  {
                     if (tdInsertLoc.getNodeType() != 3)
                     //not a text node, which would typically appear as white space after the tr elem 
                     {
                        break;
                     }
                     tdInsertLoc = tdInsertLoc.getNextSibling();
                  }
                  // This steps to the columnOffset-th non-text child, skipping whitespace between
                  // cells; e.g. an offset of 2 stops on the second cell, and the new cell goes
                  // right after it.
                  for (int i = 1; tdInsertLoc != null && i < columnOffset; i++)
                  {
                     tdInsertLoc = tdInsertLoc.getNextSibling();
                     while (tdInsertLoc != null)
                     {
                        if (tdInsertLoc.getNodeType() != 3)
                        //not a text node, which would typically appear as white space after the tr elem 
                        {
                           break;
                        }
                        tdInsertLoc = tdInsertLoc.getNextSibling();
                     }
                  }
                  if (tdInsertLoc != null)
                  {
                     if (needTh)
                     {
                        tr.insertBefore(th, tdInsertLoc.getNextSibling());

                     }
                     else
                     {
                        tr.insertBefore(td, tdInsertLoc.getNextSibling());
                     }
                  }
                  else
                  {//row has fewer cells than the offset: append at the end
                     if (needTh)
                     {
                        tr.appendChild(th);
                     }
                     else
                     {
                        tr.appendChild(td);
                     }
                  }
               }

            }
            tr = tr.getNextSibling();
         }
         setNewNodes((Node[]) newNodes.toArray(new Node[0]));
      }
   }
}
